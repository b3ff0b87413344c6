/*
 * Exercises the maintenance feedback screen under Robolectric against TestBackend. open() stores
 * the second maintTasks entry with status 1 in the local DBFlow table and launches
 * MaintFedbackActivity with it as the "maintBean" extra. commit() adds a photo and a remark,
 * clicks the given button, drains the main looper, waits for the screen to finish and returns the
 * task from the result intent. The commit_now test expects status 4 on the backend and in the
 * local row, plus a posted feedback with one uploaded image. The commit_latter test expects status
 * 6 and a JSON row in manager_save.db.
 */
package com.braberel.manager.ui.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.braberel.manager.R;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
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

import java.io.File;
import java.io.IOException;

import backend.Backend;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MaintFedbackTest {

    /** The screen on task m2 of the stand-in (camera only), with its row in the local table. */
    public static MaintFedbackActivity open() {
        // get(1) is the second array element; storedStatus() looks up "m2", so this must be that
        // task's maintID. Status is forced to 1 and the row saved before launch, so both tests
        // start from the same local state whatever the backend holds.
        MaintBean task = new Gson().fromJson(TestBackend.get().data.getAsJsonArray("maintTasks").get(1), MaintBean.class);
        task.setMaintStatus(1);
        FlowManager.getModelAdapter(MaintBean.class).save(task);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintFedbackActivity.class).putExtra("maintBean", task);
        return Robolectric.buildActivity(MaintFedbackActivity.class, intent).setup().get();
    }

    private static int storedStatus() {
        // querySingle yields no row unless open() has saved the task first, so this must only run
        // after open().
        return SQLite.select().from(MaintBean.class).where(MaintBean_Table.maintID.eq("m2")).querySingle().getMaintStatus();
    }

    private static MaintBean commit(int button) throws IOException {
        MaintFedbackActivity activity = open();
        NormalUpload4PatrolFeedBackLayoutTest.takePhoto(activity, activity.uploadLayout);
        activity.etRemark.setText("已更换曳引绳");
        activity.findViewById(button).performClick();
        // idle() runs the work the click posted; the screen may finish only after background
        // network calls, which is why the wait on isFinishing follows.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned task carries the status the screen set, so callers assert on it directly.
        return (MaintBean) shadowOf(activity).getResultIntent().getSerializableExtra("maintBean");
    }

    @Test
    public void submitNowSendsTheFeedbackAndMarksTheTaskDone() throws IOException {
        Backend backend = TestBackend.get();
        assertEquals(4, commit(R.id.commit_now).getMaintStatus());

        JsonArray sent = backend.data.getAsJsonArray("maintFeedbacks");
        // The last element is the most recent post; earlier tests in the same backend may already
        // have added entries.
        JsonObject feedback = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("m2", feedback.get("maintID").getAsString());
        assertEquals("已更换曳引绳", feedback.get("remark").getAsString());
        // imageUrls holds a JSON array encoded as a string, hence the second parse.
        JsonArray urls = JsonParser.parseString(feedback.get("imageUrls").getAsString()).getAsJsonArray();
        assertEquals(1, urls.size());
        String url = urls.get(0).getAsString();
        // The file name is the part after the last '/', e.g. ".../files/a.jpg" gives "a.jpg"; a
        // non-empty file in backend.fileDir proves the photo bytes arrived.
        assertTrue(new File(backend.fileDir, url.substring(url.lastIndexOf('/') + 1)).length() > 0);
        assertEquals(4, backend.data.getAsJsonArray("maintTasks").get(1).getAsJsonObject().get("maintStatus").getAsInt());
        // The local row may be updated after the screen finishes, so the test waits instead of
        // asserting once.
        TestBackend.until(() -> storedStatus() == 4);
    }

    @Test
    public void saveForLaterKeepsTheFeedbackAndMarksTheTaskSaved() throws IOException {
        assertEquals(6, commit(R.id.commit_latter).getMaintStatus());

        TestBackend.until(() -> storedStatus() == 6);
        // The save-for-later data is read with plain SQLite from its own database file, not
        // through DBFlow.
        File file = RuntimeEnvironment.getApplication().getDatabasePath("manager_save.db");
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
             Cursor cursor = database.rawQuery("SELECT maintFedBackJson FROM MaintFedBackBean", null)) {
            assertTrue(cursor.moveToFirst());
            JsonObject saved = JsonParser.parseString(cursor.getString(0)).getAsJsonObject();
            assertEquals("m2", saved.get("maintID").getAsString());
            // "path" is also a string holding a JSON array; one entry matches the one photo taken.
            assertEquals(1, JsonParser.parseString(saved.get("path").getAsString()).getAsJsonArray().size());
        }
    }
}
