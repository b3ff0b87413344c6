/*
 * Binds two Donate rows into a RecyclerView in a plain activity and checks the fields each row
 * shows. It then records every listener callback as a string while editing the second row. Finally
 * it removes the first row and checks that callbacks report the row's new position.
 */
package com.braberel.manager.ui.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.ui.donate.adpter.DonateAdapter;
import com.braberel.manager.ui.donate.bean.Donate;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DonateAdapterTest {

    @Test
    public void rowsReportCountNameTypeAndDeleteWithTheirPosition() {
        // Gson reads the unquoted keys and single quotes leniently; type 1 shows as the goods
        // choice and type 0 as the money choice.
        Donate[] rows = new Gson().fromJson("[{resName:'大米',unit:'一社区',amount:2,type:1},"
                + "{resName:'现金',unit:'二社区',remark:'月捐',amount:5,type:0}]", Donate[].class);
        List<Donate> data = new ArrayList<>(Arrays.asList(rows));
        DonateAdapter adapter = new DonateAdapter(R.layout.item_donate, data);
        List<String> calls = new ArrayList<>();
        adapter.setNumChangedListener((value, pos) -> calls.add("count " + value + " " + pos));
        adapter.setTextChangedListener((type, value, pos) -> calls.add("text " + type + " " + value + " " + pos));
        adapter.setRbtnChangedListener((value, pos) -> calls.add("type " + value + " " + pos));
        // Each listener records its kind, its arguments and the position, so the list below fixes
        // both the order and the values of the callbacks.
        adapter.setListener((item, id, pos) -> calls.add("delete " + item.getResName() + " " + pos));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling lets the layout pass run, so both rows exist as children 0 and 1.
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.getChildAt(1);
        assertEquals("5", ((EditText) row.findViewById(R.id.et_goods_count)).getText().toString());
        assertEquals("月捐", ((EditText) row.findViewById(R.id.et_remark)).getText().toString());
        assertTrue(((RadioButton) row.findViewById(R.id.rbtn_money)).isChecked());
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.rbtn_goods)).isChecked());

        // Trace for amount 5: plus gives 6, reported as text type 4 with value 6 and then as count
        // 6; minus goes back to 5 in the same two calls. The name edit reports type 1, the other
        // choice reports type 2, and delete passes the row's item.
        row.findViewById(R.id.iv_sum_num).performClick();
        row.findViewById(R.id.iv_cut_num).performClick();
        ((EditText) row.findViewById(R.id.et_donateName)).setText("面粉");
        row.findViewById(R.id.rbtn_other).performClick();
        row.findViewById(R.id.iv_del).performClick();
        assertEquals(Arrays.asList("text 4 6 1", "count 6 1", "text 4 5 1", "count 5 1",
                "text 1 面粉 1", "type 2 1", "delete 现金 1"), calls);

        // After the first row is removed, the former second row sits at position 0, and its edits
        // must report 0 rather than the earlier 1.
        data.remove(0);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing first leaves only the callback from the next edit.
        calls.clear();
        ((EditText) list.getChildAt(0).findViewById(R.id.et_donateName)).setText("白面");
        assertEquals(Arrays.asList("text 1 白面 0"), calls);
    }
}
