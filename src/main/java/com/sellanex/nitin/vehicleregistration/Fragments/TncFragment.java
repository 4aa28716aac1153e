/*
 * Static terms screen that inflates fragment_tnc and applies the app font to its only text view;
 * the text is defined in the layout.
 */
package com.sellanex.nitin.vehicleregistration.Fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellanex.nitin.vehicleregistration.R;

/**
 * Shows the terms and conditions of the registration service.
 */
public class TncFragment extends Fragment {

    /**
     * A fragment is rebuilt by the framework through a public no-argument constructor, for example
     * after a rotation.
     */
    public TncFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tnc, container, false);
        TextView textView = (TextView) view.findViewById(R.id.tnc_textView);
        // getActivity is non-null while the view is being created, so the assets can be read here.
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf"));
        return view;
    }
}
