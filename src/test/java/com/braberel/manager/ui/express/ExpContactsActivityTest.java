/*
 * Opens the contact chooser with two contacts, the second marked as current, and checks the title,
 * the names, which row shows the checked icon and the call action for an empty and a non-empty
 * number. Tapping a row must finish the screen with that contact as the result.
 */
package com.braberel.manager.ui.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.UserInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExpContactsActivityTest {

    @Test
    public void listsTheContactsMarksTheCurrentOneAndReturnsTheTappedOne() {
        UserInfoBean[] people = new Gson().fromJson("[{userId:'1',userName:'张三',userPhone:'13800000001'},"
                + "{userId:'2',userName:'李四',userPhone:''}]", UserInfoBean[].class);
        // The list goes in as a Serializable ArrayList, and the second contact is passed as the
        // current selection.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpContactsActivity.class)
                .putExtra("data", new ArrayList<>(Arrays.asList(people))).putExtra("bean", people[1]);
        Activity activity = Robolectric.buildActivity(ExpContactsActivity.class, intent).setup().get();
        assertEquals("选择收件人", activity.getTitle().toString());

        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("张三", ((TextView) first.findViewById(R.id.mName)).getText().toString());
        assertEquals("李四", ((TextView) second.findViewById(R.id.mName)).getText().toString());
        // getCreatedFromResId tells which mipmap each row's icon background was made from.
        assertEquals(R.mipmap.un_checked_icon, shadowOf(first.findViewById(R.id.mCheckIcon).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.checked_icon, shadowOf(second.findViewById(R.id.mCheckIcon).getBackground()).getCreatedFromResId());

        // The empty number gives a toast; a valid number opens a confirmation dialog rather than
        // calling.
        second.findViewById(R.id.callLayout).performClick();
        assertEquals("电话号码无效", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.callLayout).performClick();
        assertEquals("确认拨打收件人电话？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        first.findViewById(R.id.layout).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result holds the tapped contact, id 1, not the one passed in as current.
        assertEquals("1", ((UserInfoBean) shadowOf(activity).getResultIntent().getSerializableExtra("bean")).getUserId());
    }
}
