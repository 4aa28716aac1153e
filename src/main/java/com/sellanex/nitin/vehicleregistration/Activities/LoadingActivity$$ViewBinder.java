/*
 * Connects LoadingActivity's two TextView fields to the views with ids sellanex_textView and
 * loading_textView, and sets both fields back to null on unbind.
 */
package com.sellanex.nitin.vehicleregistration.Activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sellanex.nitin.vehicleregistration.R;

public class LoadingActivity$$ViewBinder<T extends com.sellanex.nitin.vehicleregistration.Activities.LoadingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the view is absent, so the
    // layout must contain both ids before LoadingActivity.onCreate calls ButterKnife.bind.
    view = finder.findRequiredView(source, R.id.sellanex_textView, "field 'sellanexTextView'");
    target.sellanexTextView = finder.castView(view, R.id.sellanex_textView, "field 'sellanexTextView'");
    view = finder.findRequiredView(source, R.id.loading_textView, "field 'loadingTextView'");
    target.loadingTextView = finder.castView(view, R.id.loading_textView, "field 'loadingTextView'");
  }

  @Override
  public void unbind(T target) {
    target.sellanexTextView = null;
    target.loadingTextView = null;
  }
}
