/*
 * Fills the fragment's seven view fields by looking up each id in the source view, and nulls them
 * again on unbind. Each lookup goes through findRequiredViewAsType, which fails with the quoted
 * field name when a view is missing or has another type.
 */
package com.braberel.manager.ui.parameter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.view.RikimaruTextView;

public class ParameterFragmentTab2_ViewBinding implements Unbinder {
  private ParameterFragmentTab2 target;

  /**
   * The fields must already exist in the fragment with package-level access, because they are
   * assigned directly.
   */
  public ParameterFragmentTab2_ViewBinding(ParameterFragmentTab2 target, View source) {
    this.target = target;

    target.tvPatrolCycle = Utils.findRequiredViewAsType(source, R.id.tv_patrol_cycle, "field 'tvPatrolCycle'", RikimaruTextView.class);
    target.tvPatroDate = Utils.findRequiredViewAsType(source, R.id.tv_patro_date, "field 'tvPatroDate'", RikimaruTextView.class);
    target.tvPatrolContent = Utils.findRequiredViewAsType(source, R.id.tv_patrol_content, "field 'tvPatrolContent'", RikimaruTextView.class);
    target.tvPanelContent = Utils.findRequiredViewAsType(source, R.id.tv_panel_content, "field 'tvPanelContent'", RikimaruTextView.class);
    target.llPtrol = Utils.findRequiredViewAsType(source, R.id.ll_ptrol, "field 'llPtrol'", LinearLayout.class);
    target.tv_no_log = Utils.findRequiredViewAsType(source, R.id.tv_no_log, "field 'tv_no_log'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, com.wishare.butlerforlanlv.R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ParameterFragmentTab2 target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatrolCycle = null;
    target.tvPatroDate = null;
    target.tvPatrolContent = null;
    target.tvPanelContent = null;
    target.llPtrol = null;
    target.tv_no_log = null;
    target.recycler_view = null;
  }
}
