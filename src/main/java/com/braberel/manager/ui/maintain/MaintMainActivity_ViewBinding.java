/*
 * Connects MaintMainActivity's views to its fields and click handlers, ButterKnife style. The
 * constructor looks up each view by id and stores it in the activity's field. For each view that
 * has a handler, it also installs a DebouncingOnClickListener that calls the matching activity
 * method. The binding keeps its own reference to every view that got a listener, so unbind can
 * null the activity's fields and detach those listeners. unbind may run only once.
 */
package com.braberel.manager.ui.maintain;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.manager.R;

/**
 * Binds the title bar and the filter container; each button and the title bar go to their own
 * method through a debouncing listener.
 */
public class MaintMainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MaintMainActivity target;

  private View backButtonView;

  private View assignButtonView;

  private View cancelButtonView;

  private View searchButtonView;

  private View filterButtonView;

  /**
   * The title bar has a click handler but no activity field, so this reference is the only way
   * unbind reaches it.
   */
  private View titlebarView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public MaintMainActivity_ViewBinding(MaintMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintMainActivity_ViewBinding(final MaintMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with the description string in
    // its message, so a renamed layout id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBackClick'");
    target.backButton = view;
    backButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks, on this or any other debouncing
    // listener, until a re-enable posted to the main thread runs, so a quick double tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.assignButton, "field 'assignButton' and method 'onAssignButtonClick'");
    // castView throws if the view with this id is not a TextView.
    target.assignButton = Utils.castView(view, R.id.assignButton, "field 'assignButton'", TextView.class);
    assignButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssignButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancelButton = view;
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchButton, "field 'searchButton' and method 'onSearchClick'");
    target.searchButton = view;
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterButton, "field 'filterButton' and method 'onFilterClick'");
    target.filterButton = view;
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    target.filterViewContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'filterViewContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.titlebar, "method 'onTitleBarClick'");
    titlebarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBarClick();
      }
    });
  }

  @Override
  public void unbind() {
    MaintMainActivity target = this.target;
    // A second call to unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.titleView = null;
    target.assignButton = null;
    target.cancelButton = null;
    target.searchButton = null;
    target.filterButton = null;
    target.filterViewContainer = null;

    // Listeners are removed through the stored views, because the activity's fields were nulled
    // just above.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    assignButtonView.setOnClickListener(null);
    assignButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    titlebarView.setOnClickListener(null);
    titlebarView = null;
  }
}
