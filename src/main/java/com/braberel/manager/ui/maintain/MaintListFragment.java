/*
 * Lists maintenance tasks of one status, stores each in the local MaintBean table and filters them
 * by the search text. load fetches the list for status into tasks, and goSearch copies the
 * matching tasks into shown, which the adapter draws. A status change from the filter view and a
 * returned feedback both end in goSearch. In edit mode, taps build selectedTasks and report them
 * to the host through AssignTaskListener; goChooseExecutor and then assign send the selected tasks
 * to the chosen person. The host activity must implement AssignTaskListener and can call
 * toggleFilterDialog, goSearch, setInEditMode and goChooseExecutor.
 */
package com.braberel.manager.ui.maintain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.UserInfoBean;
import com.braberel.manager.ui.maintain.api.MaintService;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.parameter.BaseFragment;
import com.braberel.manager.uitls.CustomToast;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

/**
 * The maintenance tasks of one status, loaded from the server and kept in the MaintBean table.
 * Tapping a task opens its feedback; in edit mode a tap selects it for assigning to an executor.
 */
public class MaintListFragment extends BaseFragment {
    /**
     * Request code that ties the feedback screen's result back to onActivityResult.
     */
    private static final int REQUEST_FEEDBACK = 1;

    /**
     * Implemented by the host activity; onAttach casts the context to it.
     */
    public interface AssignTaskListener {
        void onSelectedTaskListChange(List<? extends MaintBean> data, boolean selected);

        void onAssignSuccess();
    }

    /**
     * Every task from the last successful load, before the name filter is applied.
     */
    private final List<MaintBean> tasks = new ArrayList<>();
    /**
     * The adapter holds this very list, so it is cleared and refilled in place, never replaced.
     */
    private final List<MaintBean> shown = new ArrayList<>();
    /**
     * Tasks ticked in edit mode, in tap order; membership uses MaintBean.equals.
     */
    private final List<MaintBean> selectedTasks = new ArrayList<>();
    private AssignTaskListener listener;
    private MaintService service;
    /**
     * Status sent to getMaintList; picking an option in the filter view replaces it.
     */
    private String status;
    private boolean inEditMode;
    private EditText etSearch;
    private FrameLayout filterContainer;
    private BaseQuickAdapter<MaintBean> adapter;

    /**
     * Arguments survive the fragment being recreated, which fields set through a constructor would
     * not.
     */
    public static MaintListFragment newInstance(boolean inEditMode, String status) {
        Bundle args = new Bundle();
        args.putBoolean("inEditMode", inEditMode);
        args.putString("status", status);
        MaintListFragment fragment = new MaintListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AssignTaskListener makes this cast throw
        // ClassCastException.
        listener = (AssignTaskListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maint_list, container, false);
        // Arguments are read here, each time the view is built, before load uses status.
        inEditMode = getArguments().getBoolean("inEditMode");
        status = getArguments().getString("status");
        service = RetrofitManager.createService(MaintService.class);
        etSearch = view.findViewById(R.id.et_search);
        adapter = new BaseQuickAdapter<MaintBean>(R.layout.item_maint_task, shown) {
            @Override
            protected void convert(BaseViewHolder helper, final MaintBean item) {
                // Status 4 shows as done, 6 as saved and any other value as to-do; e.g. 5 shows as
                // to-do.
                int state = item.getMaintStatus() == 4 ? R.string.maint_status_done
                        : item.getMaintStatus() == 6 ? R.string.maint_status_saved : R.string.maint_status_todo;
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_info, getString(R.string.maint_task_info, item.getMaintType(), item.getMaintDate()))
                        .setText(R.id.tv_status, getString(state));
                CheckBox mark = helper.getView(R.id.cb_select);
                mark.setVisibility(inEditMode ? View.VISIBLE : View.GONE);
                // Rows are rebound on notifyDataSetChanged, so the ticks follow selectedTasks.
                mark.setChecked(selectedTasks.contains(item));
                // The listener is set on each bind, so a recycled row always acts on its current
                // item.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTaskClick(item);
                    }
                });
            }
        };
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The first load starts as soon as the view exists.
        load();
        return view;
    }

    /** A row saved for later (6) keeps that state over the server's. */
    private void load() {
        AdvancedRetrofitHelper.enqueue(this, service.getMaintList(status), new SimpleRetrofitCallback<SimpleResp<List<MaintBean>>>() {
            @Override
            public void onSuccess(Call<SimpleResp<List<MaintBean>>> call, SimpleResp<List<MaintBean>> resp) {
                // The old list is dropped only once a successful response arrives, so a failed
                // load keeps the previous rows.
                tasks.clear();
                for (MaintBean task : resp.getData()) {
                    // The stored copy is found by maintID. E.g. a task sent as 4 but stored as 6
                    // stays 6, while a task sent as 4 and stored as 1 becomes 4.
                    MaintBean stored = SQLite.select().from(MaintBean.class).where(MaintBean_Table.maintID.eq(task.getMaintID())).querySingle();
                    if (stored != null && stored.getMaintStatus() == 6) {
                        task.setMaintStatus(6);
                    }
                    // save inserts the row or updates the existing one, so the table follows the
                    // server except for the saved states kept above.
                    FlowManager.getModelAdapter(MaintBean.class).save(task);
                    tasks.add(task);
                }
                // The current search text still applies to the freshly loaded rows.
                goSearch();
            }

            @Override
            public void onError(Call<SimpleResp<List<MaintBean>>> call, String errorCode, String errorMessage) {
                CustomToast.makeNetErrorToast(mContext, errorMessage, getString(R.string.net_server_error));
            }
        });
    }

    private void onTaskClick(MaintBean task) {
        // Outside edit mode, a tap opens the feedback screen with the task and waits for its
        // result.
        if (!inEditMode) {
            startActivityForResult(new Intent(mContext, MaintFedbackActivity.class).putExtra(MaintMainActivity.ARG_BEAN, task), REQUEST_FEEDBACK);
            return;
        }
        // remove returns true when the task was already ticked, so that tap unticks it and
        // selected is false; otherwise the task is added and selected is true.
        boolean selected = !selectedTasks.remove(task);
        if (selected) {
            selectedTasks.add(task);
        }
        adapter.notifyDataSetChanged();
        // The host gets the whole current selection and whether this tap added or removed a task.
        listener.onSelectedTaskListChange(selectedTasks, selected);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a feedback that finishes with RESULT_OK counts; the returned bean replaces every
        // task with the same maintID.
        if (requestCode == REQUEST_FEEDBACK && resultCode == Activity.RESULT_OK) {
            MaintBean bean = (MaintBean) data.getSerializableExtra(MaintMainActivity.ARG_BEAN);
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).getMaintID().equals(bean.getMaintID())) {
                    tasks.set(i, bean);
                }
            }
            // Re-filtering also redraws, so the row shows the returned state.
            goSearch();
        }
    }

    public void toggleFilterDialog(FrameLayout container) {
        // Kept so that dismissFilterView can close the container later, from an option click or a
        // container click.
        filterContainer = container;
        // Acts as a toggle: when the container already holds the options, this call closes them
        // instead.
        if (container.getChildCount() > 0) {
            dismissFilterView();
            return;
        }
        ViewGroup options = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_maint_filter, container, false);
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            // Each option's tag is a status. The option whose tag equals the current status, or ""
            // when status is null or empty, starts selected. Every child needs a tag for equals to
            // be called on it.
            option.setSelected(option.getTag().equals(TextUtils.isEmpty(status) ? "" : status));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking an option switches status, closes the view and reloads from the
                    // server.
                    status = (String) v.getTag();
                    dismissFilterView();
                    load();
                }
            });
        }
        container.addView(options);
        // A tap on the container outside the options closes it without changing status.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissFilterView();
            }
        });
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until toggleFilterDialog has stored a container.
     */
    public void dismissFilterView() {
        if (filterContainer != null) {
            filterContainer.removeAllViews();
            filterContainer.setVisibility(View.GONE);
        }
    }

    /** Shows the loaded tasks whose name holds the text typed in the search box. */
    public void goSearch() {
        // The text is trimmed, e.g. " A1 " matches "Pump A1" but not "Pump A2"; empty text matches
        // every task whose name is not null.
        String name = etSearch.getText().toString().trim();
        shown.clear();
        for (MaintBean task : tasks) {
            // Tasks with a null name are never shown.
            if (task.getName() != null && task.getName().contains(name)) {
                shown.add(task);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setInEditMode(boolean inEditMode) {
        // Switching mode in either direction drops the selection and redraws, so the checkboxes
        // appear or hide.
        this.inEditMode = inEditMode;
        selectedTasks.clear();
        adapter.notifyDataSetChanged();
    }

    /** Lets the user pick one of the people, then assigns the selected tasks to them. */
    public void goChooseExecutor() {
        // The list of people is fetched fresh on each call.
        AdvancedRetrofitHelper.enqueue(this, service.getExecutors(), new SimpleRetrofitCallback<SimpleResp<List<UserInfoBean>>>() {
            @Override
            public void onSuccess(Call<SimpleResp<List<UserInfoBean>>> call, SimpleResp<List<UserInfoBean>> resp) {
                final List<UserInfoBean> people = resp.getData();
                // names has the same order as people, so the tapped position picks the same
                // person.
                String[] names = new String[people.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = people.get(i).getUserName();
                }
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.device_patrol_choose_executor)
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                assign(people.get(which));
                            }
                        })
                        .show();
            }

            @Override
            public void onError(Call<SimpleResp<List<UserInfoBean>>> call, String errorCode, String errorMessage) {
                CustomToast.makeNetErrorToast(mContext, errorMessage, getString(R.string.net_server_error));
            }
        });
    }

    private void assign(UserInfoBean executor) {
        // The selected IDs go as one comma-joined string, e.g. "12,15".
        List<String> ids = new ArrayList<>();
        for (MaintBean task : selectedTasks) {
            ids.add(task.getMaintID());
        }
        AdvancedRetrofitHelper.enqueue(this, service.assignMaint(TextUtils.join(",", ids), executor.getUserId()), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> resp) {
                CustomToast.makeToast(mContext, R.string.maint_assign_success);
                // The host is told of the success; this fragment keeps its list and selection as
                // they are.
                listener.onAssignSuccess();
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMessage) {
                CustomToast.makeNetErrorToast(mContext, errorMessage, getString(R.string.net_server_error));
            }
        });
    }
}
