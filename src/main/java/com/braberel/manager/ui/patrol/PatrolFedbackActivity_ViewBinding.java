/*
 * Connects PatrolFedbackActivity's views to its fields, ButterKnife style. Both commit buttons are
 * looked up, cast to TextView and wired through debouncing listeners to the activity's single
 * onClick, which receives the tapped view to tell them apart. The four image slots, the memo
 * field, the panel container and the upload layout are only assigned. unbind may run once; it
 * nulls every field and detaches the two listeners.
 */
package com.braberel.manager.ui.patrol;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;
import com.braberel.manager.widget.NormalUpload4PatrolFeedBackLayout;

/**
 * Binds the buttons, slots, memo, panel list and upload layout; both buttons go to onClick.
 */
public class PatrolFedbackActivity_ViewBinding implements Unbinder {
  private PatrolFedbackActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's commitLatter field points to the
   * same view.
   */
  private View commitLatterView;

  private View commitNowView;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  public PatrolFedbackActivity_ViewBinding(PatrolFedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatrolFedbackActivity_ViewBinding(final PatrolFedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming 'commitLatter' if the layout lacks this id; castView then throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.commit_latter, "field 'commitLatter' and method 'onClick'");
    target.commitLatter = Utils.castView(view, R.id.commit_latter, "field 'commitLatter'", TextView.class);
    commitLatterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_now, "field 'commitNow' and method 'onClick'");
    target.commitNow = Utils.castView(view, R.id.commit_now, "field 'commitNow'", TextView.class);
    commitNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check together, and throws if the id is
    // missing or the view is of another class.
    target.camareImg1 = Utils.findRequiredViewAsType(source, R.id.camare_img1, "field 'camareImg1'", ImageView.class);
    target.camareImg2 = Utils.findRequiredViewAsType(source, R.id.camare_img2, "field 'camareImg2'", ImageView.class);
    target.camareImg3 = Utils.findRequiredViewAsType(source, R.id.camare_img3, "field 'camareImg3'", ImageView.class);
    target.camareImg4 = Utils.findRequiredViewAsType(source, R.id.camare_img4, "field 'camareImg4'", ImageView.class);
    target.memoEdit = Utils.findRequiredViewAsType(source, R.id.memo_edit, "field 'memoEdit'", EditText.class);
    target.llPanel = Utils.findRequiredViewAsType(source, R.id.ll_panel, "field 'llPanel'", LinearLayout.class);
    target.uploadLayout = Utils.findRequiredViewAsType(source, R.id.image_upload_layout, "field 'uploadLayout'", NormalUpload4PatrolFeedBackLayout.class);
  }

  @Override
  public void unbind() {
    PatrolFedbackActivity target = this.target;
    // A second call to unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commitLatter = null;
    target.commitNow = null;
    target.camareImg1 = null;
    target.camareImg2 = null;
    target.camareImg3 = null;
    target.camareImg4 = null;
    target.memoEdit = null;
    target.llPanel = null;
    target.uploadLayout = null;

    commitLatterView.setOnClickListener(null);
    commitLatterView = null;
    commitNowView.setOnClickListener(null);
    commitNowView = null;
  }
}
