/*
 * Connects ParameterFragmentTab3's annotated fields to the views found under a root view, and
 * forwards clicks on the phone view and on the last-maintenance row to the fragment's onClick. The
 * constructor needs an inflated layout that holds every listed ID. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.braberel.manager.ui.parameter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.RikimaruTextView;

public class ParameterFragmentTab3_ViewBinding implements Unbinder {
  private ParameterFragmentTab3 target;

  /**
   * Kept so unbind can remove the click listeners, including the one on the row that has no field.
   */
  private View tvChargerNameTelView;
  private View rlLastMaintenanceTimeView;

  public ParameterFragmentTab3_ViewBinding(final ParameterFragmentTab3 target, View source) {
    this.target = target;

    View view;
    // A missing ID makes this throw; the description string names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_charger_name_tel, "field 'tvChargerNameTel' and method 'onClick'");
    target.tvChargerNameTel = Utils.castView(view, R.id.tv_charger_name_tel, "field 'tvChargerNameTel'", RikimaruTextView.class);
    tvChargerNameTelView = view;
    // The debouncing listener ignores a rapid repeat click before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", RikimaruTextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", RikimaruTextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", RikimaruTextView.class);
    target.tvCycletime = Utils.findRequiredViewAsType(source, R.id.tv_cycletime, "field 'tvCycletime'", RikimaruTextView.class);
    target.tvPlanetime = Utils.findRequiredViewAsType(source, R.id.tv_planetime, "field 'tvPlanetime'", RikimaruTextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", RikimaruTextView.class);
    target.llCare = Utils.findRequiredViewAsType(source, R.id.ll_care, "field 'llCare'", LinearLayout.class);
    target.ntMaintType = Utils.findRequiredViewAsType(source, R.id.nt_maint_type, "field 'ntMaintType'", RikimaruTextView.class);
    target.tv_no_log = Utils.findRequiredViewAsType(source, R.id.tv_no_log, "field 'tv_no_log'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, com.wishare.butlerforlanlv.R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // This row is looked up only to attach the listener, and no field is set.
    view = Utils.findRequiredView(source, R.id.rl_last_maintenance_time, "method 'onClick'");
    rlLastMaintenanceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ParameterFragmentTab3 target = this.target;
    // Clearing the target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargerNameTel = null;
    target.tvCompany = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.tvCycletime = null;
    target.tvPlanetime = null;
    target.tvLastTime = null;
    target.llCare = null;
    target.ntMaintType = null;
    target.tv_no_log = null;
    target.recycler_view = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    tvChargerNameTelView.setOnClickListener(null);
    tvChargerNameTelView = null;
    rlLastMaintenanceTimeView.setOnClickListener(null);
    rlLastMaintenanceTimeView = null;
  }
}
