/*
 * Tests two device-record fragments and DownloadDbService. host() attaches a fragment to a bare
 * AppCompatActivity, so each fragment is checked alone. ParameterFragmentTab2 must show the same
 * patrol summary online and, after device.db is downloaded, offline, and must keep its empty state
 * for d2. ParameterFragmentTab3 shows care details, dials the carer's number after confirmation
 * and opens MaintDetailActivity. download() starts the service with a url and returns its last
 * broadcast, which the failure and queued-download tests inspect.
 */
package com.braberel.manager.ui.parameter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.service.DownloadDbService;
import com.braberel.manager.ui.maintain.MaintDetailActivity;
import com.braberel.manager.ui.query.DisplayActivity;
import com.wi.share.xiang.yuan.entity.ParameterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import java.util.List;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class DeviceRecordTabsTest {

    private static Activity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static ParameterBean device(String id) {
        ParameterBean pb = new ParameterBean();
        pb.setDeviceID(id);
        pb.setName("1号生活水泵");
        pb.setCareNameTel("赵工 13900000001");
        // The dial test expects "tel:" with this mobile number, not the combined name-and-phone
        // text.
        pb.setCarerMobile("13900000001");
        return pb;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void untilShown(Activity activity, int id) {
        // Content must be visible and the loading view gone; either alone could hold while loading
        // is still in progress.
        TestBackend.until(() -> activity.findViewById(id).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.load_view).getVisibility() == View.GONE);
    }

    private static void assertPatrolSummary(Activity activity) {
        untilShown(activity, R.id.ll_ptrol);
        assertEquals("巡检周期：每周一次", text(activity, R.id.tv_patrol_cycle));
        assertEquals("巡检日期：2026-12-14", text(activity, R.id.tv_patro_date));
        assertEquals("巡检内容：检查运行声音；检查阀门有无渗漏", text(activity, R.id.tv_patrol_content));
        // Shared by the online and offline tests, so both data sources must yield exactly these
        // strings.
        assertEquals("抄表读数：出水压力：0.45MPa；运行电流：12.5A", text(activity, R.id.tv_panel_content));
    }

    /** Runs DownloadDbService on the url and gives its last broadcast. */
    private static Intent download(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first keeps broadcasts from earlier runs out of the list; the "7" passed as
        // lastModifyTime is expected back under DOWNLOAD_DB_EXTRA_LMT.
        shadowOf(app).clearBroadcastIntents();
        Robolectric.buildService(DownloadDbService.class, new Intent().putExtra("url", url).putExtra("lastModifyTime", "7"))
                .create().startCommand(0, 1);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Waits until the last broadcast carries a status above DOWNING, the in-progress value; a
        // missing status reads as 0.
        TestBackend.until(() -> !sent.isEmpty() && sent.get(sent.size() - 1).getIntExtra(DownloadDbService.DOWNLOAD_DB_EXTRA_STATUS, 0) > DownloadDbService.DOWNING);
        return sent.get(sent.size() - 1);
    }

    @Test
    public void patrolTabOnlineShowsTheSummaryAndTheLogWithItsPhotos() {
        String host = TestBackend.get().url();
        Activity activity = host(ParameterFragmentTab2.newInstance(device("d1")));
        assertPatrolSummary(activity);
        RecyclerView logs = activity.findViewById(R.id.recycler_view);
        // d1 has two log entries; the checks below read text from each row.
        TestBackend.until(() -> logs.getChildCount() == 2);
        assertEquals("巡检结果：运行正常", ((TextView) logs.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("执行人：周师傅", ((TextView) logs.getChildAt(1).findViewById(R.id.tv_executor_name)).getText().toString());

        logs.getChildAt(0).findViewById(R.id.tv_check_pic).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayActivity.class.getName(), photos.getComponent().getClassName());
        // The photo viewer gets full urls made of the backend url plus "files/", and starts at
        // position 0.
        List<ImageBean> imgs = (List<ImageBean>) photos.getSerializableExtra("imgs");
        assertEquals(host + "files/pump-1.png", imgs.get(0).getName());
        assertEquals(host + "files/pump-2.png", imgs.get(1).getName());
        assertEquals(0, photos.getIntExtra("position", -1));
    }

    @Test
    public void patrolTabOfflineReadsTheDownloadedDeviceDatabase() {
        String host = TestBackend.get().url();
        // A null active network makes the fragment take its offline path.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity activity = host(ParameterFragmentTab2.newInstance(device("d1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无网络连接", text(activity, R.id.load_message));
        assertTrue(activity.findViewById(R.id.load_empty).isShown());

        // The service saves the file in the app's databases folder under its own name, which is
        // where the fragment's offline read looks.
        Intent done = download(host + "files/device.db");
        assertEquals(DownloadDbService.DOWN_SUCCESS, done.getIntExtra(DownloadDbService.DOWNLOAD_DB_EXTRA_STATUS, 0));
        assertEquals("7", done.getStringExtra(DownloadDbService.DOWNLOAD_DB_EXTRA_LMT));
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("device.db").exists());

        // Clicking the empty view retries the load, which now reads the downloaded database.
        activity.findViewById(R.id.load_empty).performClick();
        assertPatrolSummary(activity);
    }

    @Test
    public void patrolTabKeepsTheEmptyStateWhenTheDeviceHasNoPatrolInfo() {
        TestBackend.get();
        Activity activity = host(ParameterFragmentTab2.newInstance(device("d2")));
        // Only the progress view is awaited, since for d2 the content never appears.
        TestBackend.until(() -> activity.findViewById(R.id.load_progress).getVisibility() == View.GONE);
        assertTrue(activity.findViewById(R.id.load_empty).isShown());
        assertEquals("该设备暂无巡检信息", text(activity, R.id.load_message));
    }

    @Test
    public void careTabOnlineShowsTheCareInfoAndOpensTheLastMaintenance() {
        TestBackend.get();
        Activity activity = host(ParameterFragmentTab3.newInstance(device("d1")));
        untilShown(activity, R.id.ll_care);
        assertEquals("负责人：赵工 13900000001", text(activity, R.id.tv_charger_name_tel));
        assertEquals("维保单位：宏达机电维保有限公司", text(activity, R.id.tv_company));
        assertEquals("合同开始：2026-01-01", text(activity, R.id.tv_starttime));
        assertEquals("合同结束：2026-12-31", text(activity, R.id.tv_endtime));
        assertEquals("计划维保：2026-12-20", text(activity, R.id.tv_planetime));
        assertEquals("最近维保：2026-09-18 10:20:00", text(activity, R.id.tv_last_time));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        activity.findViewById(R.id.tv_charger_name_tel).performClick();
        // The positive button confirms the dial; the started intent's data then holds the carer's
        // number.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:13900000001", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.rl_last_maintenance_time).performClick();
        // The intent the click started is used to build a real MaintDetailActivity, so the detail
        // screen's own load is checked as well.
        Activity detail = Robolectric.buildActivity(MaintDetailActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestBackend.until(() -> text(detail, R.id.tv_remarks).equals("维保结果：绝缘良好，已清理风扇"));
        assertEquals("1号生活水泵", detail.getTitle().toString());
        assertEquals("维保类型：季度保养", text(detail, R.id.tv_maint_type));
        assertEquals("完成时间：2026-09-18 10:20:00", text(detail, R.id.tv_finish_time));
    }

    @Test
    public void failedDownloadsBroadcastFailureWithTheUrl() {
        String missing = TestBackend.get().url() + "files/missing.db";
        Intent failed = download(missing);
        assertEquals(DownloadDbService.DOWN_FAIL, failed.getIntExtra(DownloadDbService.DOWNLOAD_DB_EXTRA_STATUS, 0));
        assertEquals(missing, failed.getStringExtra(DownloadDbService.DOWNLOAD_DB_EXTRA_URL));
        // A failed download must leave no file behind.
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("missing.db").exists());

        String device = TestBackend.get().url() + "files/device.db";
        // Even with the backend down, the last broadcast still names the url that was requested.
        TestBackend.whileDown(() -> assertEquals(device, download(device).getStringExtra(DownloadDbService.DOWNLOAD_DB_EXTRA_URL)));
    }

    @Test
    public void aDownloadQueuedBehindAnotherFetchesItsOwnFile() throws Exception {
        String host = TestBackend.get().url();
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<DownloadDbService> service = Robolectric.buildService(DownloadDbService.class,
                new Intent().putExtra("url", host + "files/pump-1.png")).create();
        // The service's worker looper is read from its private field mServiceLooper; pausing it
        // keeps both start requests queued before either runs.
        Looper worker = ReflectionHelpers.getField(service.get(), "mServiceLooper");
        shadowOf(worker).pause();
        service.startCommand(0, 1);
        // onStartCommand is called directly to queue a second intent with start id 2 behind the
        // first.
        service.get().onStartCommand(new Intent().putExtra("url", host + "files/device.db"), 0, 2);
        shadowOf(worker).unPause();
        TestBackend.until(() -> shadowOf(app).getBroadcastIntents().stream()
                .filter(sent -> sent.getIntExtra(DownloadDbService.DOWNLOAD_DB_EXTRA_STATUS, 0) == DownloadDbService.DOWN_SUCCESS).count() == 2);
        // The saved pump-1.png must match the backend's file byte for byte, showing the first
        // request fetched its own url rather than the later one.
        assertArrayEquals(Files.readAllBytes(new File(TestBackend.get().fileDir, "pump-1.png").toPath()),
                Files.readAllBytes(app.getDatabasePath("pump-1.png").toPath()));
    }
}
