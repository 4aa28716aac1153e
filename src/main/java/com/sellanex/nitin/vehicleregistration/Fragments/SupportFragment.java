/*
 * Static support screen that inflates fragment_support and sets the app font on its single text
 * view; the wording itself comes from the layout.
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
 * Shows how to reach support.
 */
public class SupportFragment extends Fragment {

    /**
     * The framework re-creates fragments through this no-argument constructor, so it has to stay
     * public and take no arguments.
     */
    public SupportFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support, container, false);
        TextView textView = (TextView) view.findViewById(R.id.support_textView);
        // The font is loaded from the assets each time the view is created.
        textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf"));
        return view;
    }
}
