/*
 * Connects MaintFedbackActivity's annotated fields and its click handler to views under a given
 * root. Each view is looked up by id with ButterKnife's required lookups and cast to the field's
 * type. Both commit buttons forward their clicks to target.onClick through a debouncing listener.
 * unbind clears every bound field and both button listeners, and can run only once.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.widget.NormalUpload4PatrolFeedBackLayout;

public class MaintFedbackActivity_ViewBinding implements Unbinder {
  private MaintFedbackActivity target;

  /**
   * Both commit buttons are kept so that unbind can remove their click listeners.
   */
  private View view2131296872;

  private View view2131296871;

  public MaintFedbackActivity_ViewBinding(MaintFedbackActivity target) {
    // Uses the window's decor view as the root, so the views are found only after setContentView
    // has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public MaintFedbackActivity_ViewBinding(final MaintFedbackActivity target, View source) {
    this.target = target;

    View view;
    target.camareImg1 = Utils.findRequiredViewAsType(source, R.id.camare_img1, "field 'camareImg1'", ImageView.class);
    target.camareImg2 = Utils.findRequiredViewAsType(source, R.id.camare_img2, "field 'camareImg2'", ImageView.class);
    target.camareImg3 = Utils.findRequiredViewAsType(source, R.id.camare_img3, "field 'camareImg3'", ImageView.class);
    target.camareImg4 = Utils.findRequiredViewAsType(source, R.id.camare_img4, "field 'camareImg4'", ImageView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_now, "field 'commitNow' and method 'onClick'");
    target.commitNow = Utils.castView(view, R.id.commit_now, "field 'commitNow'", TextView.class);
    view2131296872 = view;
    // ButterKnife's debouncing listener suppresses repeated clicks in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_latter, "field 'commitLatter' and method 'onClick'");
    target.commitLatter = Utils.castView(view, R.id.commit_latter, "field 'commitLatter'", TextView.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.image_upload_layout, "field 'uploadLayout'", NormalUpload4PatrolFeedBackLayout.class);
  }

  @Override
  public void unbind() {
    MaintFedbackActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camareImg1 = null;
    target.camareImg2 = null;
    target.camareImg3 = null;
    target.camareImg4 = null;
    target.etRemark = null;
    target.commitNow = null;
    target.commitLatter = null;
    target.uploadLayout = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
  }
}
