/*
 * Fills the three BaseRatingBar fields of a HomeInspectionListActivity from its layout and clears
 * them again. Construction must come after the content view is set. unbind nulls the fields and
 * may run only once; any later call throws IllegalStateException.
 */
package com.example.home.inspection.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.home.inspection.R;
import com.wi.share.widget.ratingbar.BaseRatingBar;

public class HomeInspectionListActivity_ViewBinding implements Unbinder {
  private HomeInspectionListActivity target;

  public HomeInspectionListActivity_ViewBinding(HomeInspectionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeInspectionListActivity_ViewBinding(HomeInspectionListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a BaseRatingBar, naming the field
    // in the message.
    target.rbQualitySatisfy = Utils.findRequiredViewAsType(source, R.id.rbQualitySatisfy, "field 'rbQualitySatisfy'", BaseRatingBar.class);
    target.rbGreenSatisfy = Utils.findRequiredViewAsType(source, R.id.rbGreenSatisfy, "field 'rbGreenSatisfy'", BaseRatingBar.class);
    target.rbServiceSatisfy = Utils.findRequiredViewAsType(source, R.id.rbServiceSatisfy, "field 'rbServiceSatisfy'", BaseRatingBar.class);
  }

  @Override
  public void unbind() {
    HomeInspectionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbQualitySatisfy = null;
    target.rbGreenSatisfy = null;
    target.rbServiceSatisfy = null;
  }
}
