/*
 * Binds MainActivity's coordinatorLayout field to the view with id coordinatorLayout in the
 * source, through ButterKnife's findRequiredView, which fails when that view is absent, and sets
 * the field back to null on unbind.
 */
package com.sellanex.nitin.vehicleregistration.Activities;

import android.view.View;

import butterknife.ButterKnife;

import com.sellanex.nitin.vehicleregistration.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
  }

  @Override public void unbind(T target) {
    target.coordinatorLayout = null;
  }
}
