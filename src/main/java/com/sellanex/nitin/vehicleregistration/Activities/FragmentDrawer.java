/*
 * Navigation drawer fragment. onCreateView builds the profile header and the menu list. The host
 * then calls setUp with the DrawerLayout and Toolbar so the toolbar icon opens and closes the
 * drawer, and calls populateProfilePic once a profile is at hand. A row tap goes with its position
 * to the listener given to setDrawerListener and then closes the drawer, so setDrawerListener and
 * setUp must both have run before the first tap.
 */
package com.sellanex.nitin.vehicleregistration.Activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sellanex.nitin.vehicleregistration.Pojo.UserProfileStandVehicleRegistration;
import com.sellanex.nitin.vehicleregistration.R;

/**
 * The navigation drawer: the user's profile in its header and the screens in a list (0 Home,
 * 1 Profile, 2 Terms and Conditions, 3 Support). A tapped row goes to the listener by position.
 */
public class FragmentDrawer extends Fragment {

    /**
     * Set only in setUp; the row click handler closes the drawer through it.
     */
    private DrawerLayout mDrawerLayout;
    /**
     * The drawer's own view in the activity layout, found by the fragment id passed to setUp;
     * closeDrawer needs it to know which drawer to close.
     */
    private View containerView;
    private FragmentDrawerListener drawerListener;

    /**
     * Header views are kept as fields so that populateProfilePic can fill them after the view is
     * built.
     */
    TextView name;
    TextView email;
    TextView phone;
    ImageView avatar;

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // The font file is loaded from the app's assets; the same file is used on every screen.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        name = (TextView) layout.findViewById(R.id.profile_name_textView);
        email = (TextView) layout.findViewById(R.id.profile_email_textView);
        phone = (TextView) layout.findViewById(R.id.profile_phone_textView);
        avatar = (ImageView) layout.findViewById(R.id.avatar_imageView);
        name.setTypeface(font);
        email.setTypeface(font);
        phone.setTypeface(font);

        ListView listView = (ListView) layout.findViewById(R.id.drawer_listView);
        // The labels come from a string array resource, so their order decides the position
        // numbers the listener receives.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.nav_drawer_labels)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the row index in nav_drawer_labels, so reordering that array
                // changes which screen each row opens.
                drawerListener.onDrawerItemSelected(view, position);
                mDrawerLayout.closeDrawer(containerView);
            }
        });
        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // The toggle ties the toolbar's drawer icon to this drawer and animates the icon as the
        // drawer opens and closes.
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        // syncState is posted so that it runs after the layout pass, once the drawer's open or
        // closed state is settled.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }

    /**
     * Shows the profile in the header; the picture is Base64 encoded image data.
     */
    public void populateProfilePic(UserProfileStandVehicleRegistration userProfile) {
        name.setText(userProfile.getName());
        email.setText(userProfile.getEmail());
        phone.setText(userProfile.getPhone());
        // The text fields are set even when their values are null; the picture is decoded only
        // when one is present, and otherwise the avatar keeps its layout image.
        if (userProfile.getPicture() != null) {
            byte[] picture = Base64.decode(userProfile.getPicture(), Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and that clears the
            // avatar.
            Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            avatar.setImageBitmap(bitmap);
        }
    }

    /**
     * Receives the tapped row's view and its zero-based position.
     */
    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }
}
