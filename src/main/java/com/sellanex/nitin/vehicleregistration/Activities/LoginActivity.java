/*
 * Login screen. onCreate wires up the field and the button, and login trims the entry, rejects a
 * blank one with a toast, stores it and moves on. The value is not checked against any server, so
 * any non-blank text is accepted.
 */
package com.sellanex.nitin.vehicleregistration.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sellanex.nitin.vehicleregistration.R;

/**
 * Logs in by the phone number or e-mail alone: the value is saved under "phoneoremail" in
 * "MyPref", where MainActivity reads it, and MainActivity opens.
 */
public class LoginActivity extends AppCompatActivity {

    EditText phoneOrEmailEditText;
    Button loginButton;
    Typeface font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        phoneOrEmailEditText = (EditText) findViewById(R.id.phoneoremail_editText);
        loginButton = (Button) findViewById(R.id.login_button);
        font = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        phoneOrEmailEditText.setTypeface(font);
        loginButton.setTypeface(font);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    public void login() {
        // The entry is trimmed first, so input made only of spaces counts as empty;
        // LoadingAndLoginTest checks this with two spaces.
        String phoneoremail = phoneOrEmailEditText.getText().toString().trim();
        if (phoneoremail.equals("")) {
            Toast.makeText(LoginActivity.this, "Enter Phone Number or Email", Toast.LENGTH_LONG).show();
            return;
        }
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // apply writes to disk in the background, but the new value can be read at once;
        // VehicleInfoFragment later reads it as the record's creator and user.
        sharedPreferences.edit().putString("phoneoremail", phoneoremail).apply();

        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing takes login off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
