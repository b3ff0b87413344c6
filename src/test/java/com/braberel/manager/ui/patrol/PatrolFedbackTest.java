/*
 * Tests the device patrol feedback screen. open() takes the first backend device, stores it
 * locally with status 1 and launches PatrolFedbackActivity with patrol type 2. fillReadings()
 * types a value into each meter panel. The submit-now test expects an uploaded photo, a posted
 * form, an RxBus status event, result status 2 and an updated local row. Save-for-later must give
 * status 5 and a JSON row in manager_save.db. The last test shows an empty reading or a missing
 * photo is refused with a toast and changes nothing.
 */
package com.braberel.manager.ui.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.braberel.manager.R;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.patrol.events.DevicePatrolTaskStatusChangedEvent;
import com.braberel.manager.uitls.RxBus;
import com.braberel.manager.widget.NormalUpload4PatrolFeedBackLayoutTest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.TestBackend;
import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class PatrolFedbackTest {
    /**
     * JUnit builds a new instance for each test, so each test reads the backend through this
     * field.
     */
    private final Backend backend = TestBackend.get();

    /** The screen on device d1 of the stand-in (two meters, camera only), found by QR code. */
    private PatrolFedbackActivity open() {
        PatrolDeviceBean device = new Gson().fromJson(backend.data.getAsJsonArray("devices").get(0), PatrolDeviceBean.class);
        // Resetting to status 1 and saving lets the refusal test show the stored status was left
        // unchanged.
        device.setPatrolStatus(1);
        FlowManager.getModelAdapter(PatrolDeviceBean.class).save(device);
        PatrolTypeEnum type = new PatrolTypeEnum();
        // This type id is expected back as patrolType "2" in the posted form.
        type.setTypeID(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PatrolFedbackActivity.class)
                .putExtra("device", device).putExtra("type", type);
        return Robolectric.buildActivity(PatrolFedbackActivity.class, intent).setup().get();
    }

    private static void click(PatrolFedbackActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fillReadings(PatrolFedbackActivity activity) {
        // Panel i gets "1." followed by i, e.g. the second meter gets "1.1", which the submit test
        // looks for.
        for (int i = 0; i < activity.llPanel.getChildCount(); i++) {
            ((PatrolPanelView) activity.llPanel.getChildAt(i)).getEtPatrolPanel().setText("1." + i);
        }
    }

    private static PatrolDeviceBean stored() {
        // "p1" must be the patrolID of the first backend device that open() stores.
        return SQLite.select().from(PatrolDeviceBean.class).where(PatrolDeviceBean_Table.patrolID.eq("p1")).querySingle();
    }

    @Test
    public void submitNowUploadsThePhotoPostsTheFormAndMarksTheTaskDone() throws IOException {
        List<Object> events = new ArrayList<>();
        // Subscribing before open() captures the event the submit raises; disposing afterwards
        // stops this subscription from collecting events from later tests.
        Disposable subscription = RxBus.getInstance().toObservable().subscribe(events::add);
        PatrolFedbackActivity activity = open();
        NormalUpload4PatrolFeedBackLayoutTest.takePhoto(activity, activity.uploadLayout);
        fillReadings(activity);
        click(activity, R.id.commit_now);
        TestBackend.until(activity::isFinishing);
        subscription.dispose();

        JsonArray sent = backend.data.getAsJsonArray("patrolFeedbacks");
        JsonObject form = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("p1", form.get("patrolID").getAsString());
        assertEquals("2", form.get("patrolType").getAsString());
        // panelContent is itself a JSON string, so the second meter's value is checked by
        // substring.
        assertTrue(form.get("panelContent").getAsString().contains("\"panelData\":\"1.1\""));
        String url = JsonParser.parseString(form.get("imageUrls").getAsString()).getAsJsonArray().get(0).getAsString();
        assertTrue(new File(backend.fileDir, url.substring(url.lastIndexOf('/') + 1)).length() > 0);
        String completeTime = form.get("completeTime").getAsString();
        // Nineteen characters fits a time such as 2026-12-14 09:30:00; the same string must reach
        // the event and the local row.
        assertEquals(19, completeTime.length());

        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("status", 0));
        DevicePatrolTaskStatusChangedEvent event = (DevicePatrolTaskStatusChangedEvent) events.get(0);
        assertEquals(2, event.status);
        assertEquals(completeTime, event.finishTime);
        TestBackend.until(() -> stored().getPatrolStatus() == 2);
        assertEquals(completeTime, stored().getLastFinishedTime());
        // The submitted task's local row also gets sort "2".
        assertEquals("2", stored().getSort());
    }

    @Test
    public void saveForLaterStoresTheFeedbackAndMarksTheTaskSaved() throws IOException {
        PatrolFedbackActivity activity = open();
        File photo = NormalUpload4PatrolFeedBackLayoutTest.takePhoto(activity, activity.uploadLayout);
        fillReadings(activity);
        click(activity, R.id.commit_latter);

        // Save-for-later makes no network call, so the screen has already finished once the
        // click's work has run.
        assertTrue(activity.isFinishing());
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra("status", 0));
        TestBackend.until(() -> stored().getPatrolStatus() == 5);
        File file = RuntimeEnvironment.getApplication().getDatabasePath("manager_save.db");
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
             Cursor cursor = database.rawQuery("SELECT patrolFedBackJson FROM PatrolFedBackEntity", null)) {
            assertTrue(cursor.moveToFirst());
            JsonObject saved = JsonParser.parseString(cursor.getString(0)).getAsJsonObject();
            assertEquals("p1", saved.get("patrolID").getAsString());
            // The saved path is the layout's local image path, not an uploaded url.
            assertEquals(activity.uploadLayout.getImagePaths().get(0),
                    JsonParser.parseString(saved.get("path").getAsString()).getAsJsonArray().get(0).getAsString());
        }
    }

    @Test
    public void anEmptyReadingOrAMissingPhotoIsRefused() {
        // Baseline count of posted feedbacks; has() covers the case where nothing has been posted
        // yet.
        int sent = backend.data.has("patrolFeedbacks") ? backend.data.getAsJsonArray("patrolFeedbacks").size() : 0;
        PatrolFedbackActivity activity = open();
        ((PatrolPanelView) activity.llPanel.getChildAt(0)).getEtPatrolPanel().setText("0.3");
        click(activity, R.id.commit_now);
        assertEquals("抄表度数不可为空", ShadowToast.getTextOfLatestToast());

        fillReadings(activity);
        // With all readings filled but no photo, save-for-later is refused as well.
        click(activity, R.id.commit_latter);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(1, stored().getPatrolStatus());
        // No feedback was posted by either refused click.
        assertEquals(sent, backend.data.has("patrolFeedbacks") ? backend.data.getAsJsonArray("patrolFeedbacks").size() : 0);
    }
}
