/*
 * Connects each view in the DemoFragment layout to the matching fragment field, and later clears
 * those fields. bind looks up every id in the source, casts the view to the field's type and
 * stores it. It also gives the proceed button a click handler that calls onClickProceedButton.
 * unbind sets the same seventeen fields back to null. The fragment reads these fields right after
 * binding, so bind has to run first, and the fields are only valid between the two calls.
 */
package com.sellanex.nitin.vehicleregistration.Fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sellanex.nitin.vehicleregistration.R;

public class DemoFragment$$ViewBinder<T extends DemoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * With ButterKnife, findRequiredView throws when the id is absent from the source, and castView
   * throws when the view has the wrong type. The quoted description goes into that error message,
   * so the failing field can be named. All lookups happen in one pass, so one missing id stops the
   * whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local is reused for each lookup, because each view only has to live long enough to
    // be cast and assigned.
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.statecode_spinner, "field 'stateCodeSpinner'");
    target.stateCodeSpinner = finder.castView(view, R.id.statecode_spinner, "field 'stateCodeSpinner'");
    view = finder.findRequiredView(source, R.id.first_editText, "field 'firstText'");
    target.firstText = finder.castView(view, R.id.first_editText, "field 'firstText'");
    view = finder.findRequiredView(source, R.id.second_editText, "field 'secondText'");
    target.secondText = finder.castView(view, R.id.second_editText, "field 'secondText'");
    view = finder.findRequiredView(source, R.id.third_editText, "field 'thirdText'");
    target.thirdText = finder.castView(view, R.id.third_editText, "field 'thirdText'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_textView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.title_spinner, "field 'titleSpinner'");
    target.titleSpinner = finder.castView(view, R.id.title_spinner, "field 'titleSpinner'");
    view = finder.findRequiredView(source, R.id.firstname_editText, "field 'firstNameEditText'");
    target.firstNameEditText = finder.castView(view, R.id.firstname_editText, "field 'firstNameEditText'");
    view = finder.findRequiredView(source, R.id.firstname_textView, "field 'firstNameTextView'");
    target.firstNameTextView = finder.castView(view, R.id.firstname_textView, "field 'firstNameTextView'");
    view = finder.findRequiredView(source, R.id.middlename_textView, "field 'middleNameTextView'");
    target.middleNameTextView = finder.castView(view, R.id.middlename_textView, "field 'middleNameTextView'");
    view = finder.findRequiredView(source, R.id.middlename_editText, "field 'middleNameEditText'");
    target.middleNameEditText = finder.castView(view, R.id.middlename_editText, "field 'middleNameEditText'");
    view = finder.findRequiredView(source, R.id.lastname_editText, "field 'lastNameEditText'");
    target.lastNameEditText = finder.castView(view, R.id.lastname_editText, "field 'lastNameEditText'");
    view = finder.findRequiredView(source, R.id.lastname_textView, "field 'lastNameTextView'");
    target.lastNameTextView = finder.castView(view, R.id.lastname_textView, "field 'lastNameTextView'");
    view = finder.findRequiredView(source, R.id.phone_textView, "field 'phoneTextView'");
    target.phoneTextView = finder.castView(view, R.id.phone_textView, "field 'phoneTextView'");
    view = finder.findRequiredView(source, R.id.phone_editText, "field 'phoneEditText'");
    target.phoneEditText = finder.castView(view, R.id.phone_editText, "field 'phoneEditText'");
    // The description names both the field and the click method, because a missing button would
    // leave both unset.
    view = finder.findRequiredView(source, R.id.proceed_button, "field 'proceed' and method 'onClickProceedButton'");
    target.proceed = finder.castView(view, R.id.proceed_button, "field 'proceed'");
    // The debouncing listener ignores clicks that follow another too quickly. This keeps a double
    // tap from starting two registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickProceedButton();
      }
    });
    view = finder.findRequiredView(source, R.id.owner_details_textView, "field 'ownerDetailsTextView'");
    target.ownerDetailsTextView = finder.castView(view, R.id.owner_details_textView, "field 'ownerDetailsTextView'");
  }

  /**
   * Nulls every field set in bind, so the fragment holds no views once its layout is gone. After
   * this, any fragment code that touches a field throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.coordinatorLayout = null;
    target.stateCodeSpinner = null;
    target.firstText = null;
    target.secondText = null;
    target.thirdText = null;
    target.titleTextView = null;
    target.titleSpinner = null;
    target.firstNameEditText = null;
    target.firstNameTextView = null;
    target.middleNameTextView = null;
    target.middleNameEditText = null;
    target.lastNameEditText = null;
    target.lastNameTextView = null;
    target.phoneTextView = null;
    target.phoneEditText = null;
    target.proceed = null;
    target.ownerDetailsTextView = null;
  }
}
