/*
 * Hosts the maintenance task list fragment under a title bar with back, search, filter, assign and
 * cancel controls. onCreate shows the assign button only when the user has the device maintenance
 * assign permission, and places a MaintListFragment under a fixed tag with the status extra from
 * start. Later actions look the fragment up by that tag and skip it when it is absent. Assigning
 * takes two taps: the first enters edit mode and disables the button until the fragment reports a
 * non-empty selection, and the next asks the fragment to choose an executor. Cancel or a
 * successful assignment returns to normal mode.
 */
package com.braberel.manager.ui.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.uitls.UIHelper;
import com.wishare.butlerforlanlv.R;

import java.util.List;

public class MaintMainActivity extends BaseActivity implements MaintListFragment.AssignTaskListener {

    /**
     * Extra key under which MaintFedbackActivity returns the updated bean to its caller.
     */
    public static final String ARG_BEAN = "maintBean";
    private static final String FRAGMENT_TAG = "maint_home";
    @BindView(com.braberel.manager.R.id.backButton)
    View backButton;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.assignButton)
    TextView assignButton;
    @BindView(com.braberel.manager.R.id.cancelButton)
    View cancelButton;
    @BindView(com.braberel.manager.R.id.searchButton)
    View searchButton;
    @BindView(com.braberel.manager.R.id.filterButton)
    View filterButton;
    @BindView(com.braberel.manager.R.id.filter_container)
    FrameLayout filterViewContainer;

    /**
     * True from the first assign tap until cancel or assignment success; it decides what the next
     * assign tap does.
     */
    private boolean inEditMode = false;

    private static final String EXTRA_STATUS = "status";

    public static void start(Context context, String status) {
        Intent intent = new Intent(context, MaintMainActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        UIHelper.jump(context, intent);
    }

    public static void startForResult(Context context, int requestCode) {
        // No status extra is sent here, so getStringExtra in onCreate yields null for the
        // fragment.
        UIHelper.jumpForResult(context, MaintMainActivity.class, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.braberel.manager.R.layout.activity_maint_main);
        ButterKnife.bind(this);
        if (SpecificPermissionManager.hasDeviceMaintAssignPermission()) {
            assignButton.setVisibility(View.VISIBLE);
        } else {
            assignButton.setVisibility(View.GONE);
        }
        // Replacing with FRAGMENT_TAG lets getFragment find this same instance later.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.braberel.manager.R.id.fragment_container, MaintListFragment.newInstance(false, getIntent().getStringExtra(EXTRA_STATUS)),
                        FRAGMENT_TAG)
                .commit();
    }

    private MaintListFragment getFragment() {
        return (MaintListFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @OnClick(R.id.filterButton)
    public void onFilterClick() {
        MaintListFragment fragment = getFragment();
        // The filter toggles only while the fragment is visible.
        if (fragment != null && fragment.isVisible()) {
            fragment.toggleFilterDialog(filterViewContainer);
        }
    }

    @OnClick(R.id.searchButton)
    public void onSearchClick() {
        MaintListFragment fragment = getFragment();
        if (fragment != null) {
            fragment.goSearch();
        }
        // Any open filter view is closed after the search starts, even if the fragment is missing.
        dismissFilterView();
    }

    @OnClick(R.id.titlebar)
    public void onTitleBarClick() {
        dismissFilterView();
    }

    private void dismissFilterView() {
        MaintListFragment fragment = getFragment();
        if (fragment != null) {
            fragment.dismissFilterView();
        }
    }

    @OnClick(R.id.backButton)
    public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.assignButton)
    public void onAssignButtonClick() {
        // In edit mode the tap asks a visible fragment to pick an executor; outside edit mode it
        // only switches the title bar into edit mode.
        if (inEditMode) { // 在编辑里
            MaintListFragment fragment = getFragment();
            if (fragment != null && fragment.isVisible()) {
                fragment.goChooseExecutor();
            }
        } else {
            assignButton.setText(com.braberel.manager.R.string.device_patrol_choose_executor);
            // The button stays disabled until onSelectedTaskListChange reports at least one
            // selected task.
            assignButton.setEnabled(false);
            setTitleBarEditState();
        }
    }

    @OnClick(R.id.cancelButton)
    public void onCancelButtonClick() {
        // Restores the assign label and re-enables the button before leaving edit mode.
        assignButton.setText(com.braberel.manager.R.string.device_patrol_assign_task);
        assignButton.setEnabled(true);
        setTitleBarNormalState();
    }

    /**
     * Hides back, search and filter while tasks are being selected, shows cancel, and switches a
     * visible fragment to edit mode.
     */
    private void setTitleBarEditState() {
        inEditMode = true;
        backButton.setVisibility(View.GONE);
        searchButton.setVisibility(View.GONE);
        filterButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        titleView.setText(com.braberel.manager.R.string.device_patrol_title_in_edit_mode);
        MaintListFragment fragment = getFragment();
        if (fragment != null && fragment.isVisible()) {
            fragment.setInEditMode(true);
        }
    }

    private void setTitleBarNormalState() {
        inEditMode = false;
        backButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);
        filterButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        titleView.setText(com.braberel.manager.R.string.device_maint_title);
        MaintListFragment fragment = getFragment();
        if (fragment != null && fragment.isVisible()) {
            fragment.setInEditMode(false);
        }
    }

    @Override
    public void onSelectedTaskListChange(List<? extends MaintBean> data, boolean selected) {
        // Enables assign only when the selection is non-empty. Example: deselecting the last task
        // gives size 0 and disables it.
        assignButton.setEnabled(data.size() > 0);
    }

    @Override
    public void onAssignSuccess() {
        // A finished assignment leaves edit mode exactly as a cancel tap does.
        onCancelButtonClick();
    }
}
