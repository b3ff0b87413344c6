/*
 * Tests the maintenance task list screen. open() writes permission codes to the "lm_manager"
 * preferences, starts MaintMainActivity with a status extra and waits until the visible row names
 * equal names(status), which is computed from the backend's maintTasks. rows() reads one view from
 * each visible RecyclerView row, giving text for TextViews and "true"/"false" visibility for
 * checkboxes. The first test uses status "1" with no permissions: it checks filtering, search, and
 * that a feedback result changes a row's status label. The second test grants DEVICE_MAINT_ASSIGN
 * and walks select mode: toggling a row, picking an executor from a dialog, and the screen
 * returning to its normal state.
 */
package com.braberel.manager.ui.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.core.util.SpecificPermissionManager;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MaintMainActivityTest {

    private static MaintMainActivity open(String status, Set<String> permissionCodes) {
        List<String> expected = names(status);
        // commit() writes synchronously, so the codes are in place before the activity is created
        // and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("lm_manager", 0).edit().putStringSet("permissionCodes", permissionCodes).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintMainActivity.class).putExtra("status", status);
        MaintMainActivity activity = Robolectric.buildActivity(MaintMainActivity.class, intent).setup().get();
        TestBackend.until(() -> rows(activity, R.id.tv_name).equals(expected));
        return activity;
    }

    /** The names of the stand-in's tasks of the status (all without one). */
    private static List<String> names(String status) {
        List<String> names = new ArrayList<>();
        for (JsonElement task : TestBackend.get().data.getAsJsonArray("maintTasks")) {
            // Both sides are compared as strings, so "4" matches a numeric maintStatus of 4; a
            // null status keeps every task.
            if (status == null || task.getAsJsonObject().get("maintStatus").getAsString().equals(status)) {
                names.add(task.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    private static List<String> rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        // getChildCount counts only the rows currently laid out, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            // The CheckBox test must come first because CheckBox is a TextView; isShown is false
            // if the box or any ancestor is hidden.
            texts.add(view instanceof CheckBox ? String.valueOf(view.isShown()) : ((TextView) view).getText().toString());
        }
        return texts;
    }

    private static void click(View view) {
        view.performClick();
        // Drains the main looper so work the click posted has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheTasksOfTheStatusFiltersSearchesAndTakesBackTheFeedback() {
        MaintMainActivity activity = open("1", Collections.emptySet());
        // Without DEVICE_MAINT_ASSIGN the assign button stays hidden.
        assertEquals(View.GONE, activity.assignButton.getVisibility());
        assertTrue(rows(activity, R.id.tv_status).stream().allMatch("待维保"::equals));
        // Loading the list also stores the tasks locally, so m1 is found in the DBFlow table.
        assertNotNull(SQLite.select().from(MaintBean.class).where(MaintBean_Table.maintID.eq("m1")).querySingle());

        click(activity.filterButton);
        click(activity.findViewById(R.id.filter_done));
        // Picking a filter hides the filter panel; filter_done then lists exactly the tasks with
        // status "4".
        assertEquals(View.GONE, activity.filterViewContainer.getVisibility());
        TestBackend.until(() -> rows(activity, R.id.tv_name).equals(names("4")));

        click(activity.filterButton);
        click(activity.findViewById(R.id.filter_all));
        TestBackend.until(() -> rows(activity, R.id.tv_name).equals(names(null)));
        ((EditText) activity.findViewById(R.id.et_search)).setText("电梯");
        click(activity.searchButton);
        // Search narrows the already loaded list at once, so no wait is needed and the result must
        // be exactly one row.
        assertEquals(Collections.singletonList("2号电梯"), rows(activity, R.id.tv_name));

        click(((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0));
        // Tapping a row starts MaintFedbackActivity for a result, passing the task under ARG_BEAN.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        MaintBean task = (MaintBean) started.intent.getSerializableExtra(MaintMainActivity.ARG_BEAN);
        assertEquals(MaintFedbackActivity.class.getName(), started.intent.getComponent().getClassName());
        task.setMaintStatus(6);
        // Returning the task with status 6 must update that row's status label; the search left a
        // single row, so the whole column is one label.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(MaintMainActivity.ARG_BEAN, task));
        TestBackend.until(() -> rows(activity, R.id.tv_status).equals(Collections.singletonList("待提交")));
    }

    @Test
    public void assignModeSelectsTasksAndAssignsThemToAnExecutor() {
        MaintMainActivity activity = open(null, Collections.singleton(SpecificPermissionManager.DEVICE_MAINT_ASSIGN));
        assertTrue(activity.assignButton.isShown() && activity.assignButton.isEnabled());

        click(activity.assignButton);
        // Entering select mode disables the button until a task is chosen; the three clicks below
        // check select, deselect and select again.
        assertFalse(activity.assignButton.isEnabled());
        assertEquals("选择执行人", activity.assignButton.getText().toString());
        assertTrue(activity.cancelButton.isShown());
        // Checkbox visibility is checked through rows(), which reports "true" once the boxes show.
        TestBackend.until(() -> rows(activity, R.id.cb_select).contains("true"));
        View first = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        click(first);
        assertTrue(activity.assignButton.isEnabled());
        click(first);
        assertFalse(activity.assignButton.isEnabled());
        click(first);
        assertTrue(activity.assignButton.isEnabled());

        click(activity.assignButton);
        TestBackend.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Item 1 is the dialog's second executor choice; the name it assigns is checked on the
        // backend below.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // The title returning marks the end of select mode; afterwards the button reads its normal
        // label again, is enabled, cancel is hidden and no checkbox shows.
        TestBackend.until(() -> activity.titleView.getText().toString().equals("设备维保"));
        assertEquals("分配", activity.assignButton.getText().toString());
        assertTrue(activity.assignButton.isEnabled() && !activity.cancelButton.isShown());
        assertFalse(rows(activity, R.id.cb_select).contains("true"));
        // The first row is the first entry of names(null), which is maintTasks[0], the task
        // selected above.
        JsonObject task = TestBackend.get().data.getAsJsonArray("maintTasks").get(0).getAsJsonObject();
        assertEquals("周师傅", task.get("executorName").getAsString());
    }
}
