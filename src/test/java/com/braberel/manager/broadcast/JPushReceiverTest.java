/*
 * Tests how the app handles push broadcasts: a broadcast goes to the Robolectric application and
 * the test checks which activity, if any, is started next. open() sends a notification-opened
 * broadcast with the JSON payload, idles the main looper so the receiver runs, and takes the next
 * started activity. signIn() writes a token and permission codes to the "lm_manager" preferences,
 * which decides between the sign-in, permission and destination paths. All tests use the one
 * Backend from TestBackend; the notice test reads and waits on its notices data.
 */
package com.braberel.manager.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.ui.allapps.ApplicationDetailActivity;
import com.braberel.manager.ui.notification.NoticeDetailWebView;
import com.braberel.manager.ui.order.OrderDetailActivity;
import com.braberel.manager.ui.user.SignInCopyActivity;
import com.google.gson.JsonObject;
import com.wi.share.xiang.yuan.entity.AllApplicationModuleListDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;

import backend.Backend;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        // Starts the backend once per run and sets butler.host; later tests get the same instance.
        backend = TestBackend.get();
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens a notification with these extras; answers the screen it started. */
    private Intent open(String extras) {
        // The payload goes in as the raw JSON string under the push extra key.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", extras));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent and returns null when nothing was started,
        // which the tests use to assert that a push opened nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private void signIn(String... permissionCodes) {
        // commit() writes synchronously, so the next broadcast sees the new values; with no codes
        // an empty permission set is stored, and a later call replaces it.
        app.getSharedPreferences("lm_manager", Context.MODE_PRIVATE).edit().putString("token", "t1")
                .putStringSet("permissionCodes", new HashSet<>(Arrays.asList(permissionCodes))).commit();
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_record)).getText().toString();
    }

    @Test
    public void withoutTokenSignInGetsThePush() {
        String extras = "{\"type\":\"1\",\"orderType\":\"0\",\"caseId\":\"c9\"}";
        // Without signIn no token is stored, so the push is sent to the sign-in screen carrying
        // the payload unchanged.
        Intent intent = open(extras);

        assertEquals(SignInCopyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("from_push", intent.getStringExtra("from_push"));
        assertEquals(extras, intent.getStringExtra("cn.jpush.android.EXTRA"));
    }

    @Test
    public void orderPushOpensTheOrder() {
        signIn();
        Intent intent = open("{\"type\":\"1\",\"orderType\":\"0\",\"caseId\":\"c9\"}");

        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The order screen is built from the intent the receiver produced, so the case id reaches
        // tv_record through those extras.
        assertEquals("工单号：c9", text(Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get()));
    }

    @Test
    public void noticePushOpensTheNoticeAndMarksItRead() throws Exception {
        signIn();
        // A notice push without a noticeId starts nothing.
        assertNull(open("{\"type\":\"5\"}"));

        Intent intent = open("{\"type\":\"5\",\"noticeId\":7,\"noticeScope\":1}");
        JsonObject notice = backend.data.getAsJsonArray("notices").get(0).getAsJsonObject();
        // Marking the notice read is checked on the backend's own data; until() runs the main
        // looper for up to ten seconds until its read flag is true.
        TestBackend.until(() -> notice.get("read").getAsBoolean());
        NoticeDetailWebView screen = Robolectric.buildActivity(NoticeDetailWebView.class, intent).setup().get();
        // The web view is taken as the first child of the content view.
        WebView webView = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(webView).getLastLoadedUrl();
        // The page is then fetched from the backend itself, and its body must contain the expected
        // notice title.
        assertEquals(backend.url() + "h5/notice/detail?noticeId=7&noticeScope=1", url);
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("停水通知"));
        }
    }

    @Test
    public void modulePushNeedsThePermission() {
        signIn();
        // Type 52 needs permission code 3701003; with the empty set nothing starts and a
        // no-permission toast is shown instead.
        assertNull(open("{\"type\":\"52\"}"));
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());

        signIn("3701003");
        Intent intent = open("{\"type\":\"52\"}");
        assertEquals(ApplicationDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The started screen gets the module as a Serializable extra whose code equals the granted
        // permission.
        assertEquals("3701003", ((AllApplicationModuleListDto) intent.getSerializableExtra("module")).getCode());
    }

    @Test
    public void notificationButtonPutsTheUnreadCountOnTheLauncherIcon() {
        app.getSharedPreferences("lm_manager", Context.MODE_PRIVATE).edit().putInt("readCount", 3).commit();
        Intent counter = new Intent("com.anddoes.launcher.COUNTER_CHANGED");
        // Both the home query and the counter action resolve to the same launcher package, so the
        // app's launcher lookup finds it and the counter broadcast has a receiver.
        for (Intent intent : new Intent[]{new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), counter}) {
            ResolveInfo home = new ResolveInfo();
            home.activityInfo = new ActivityInfo();
            home.activityInfo.packageName = "com.anddoes.launcher";
            home.activityInfo.name = "com.anddoes.launcher.Launcher";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, home);
        }

        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION").putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", "my_extra1"));
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the click broadcast sent by the test itself, so the badge update is the next
        // one recorded.
        Intent badge = shadowOf(app).getBroadcastIntents().get(1);
        assertEquals(counter.getAction(), badge.getAction());
        assertEquals(3, badge.getIntExtra("count", 0));
        // The badge carries the stored readCount of 3 and names the sign-in activity as the
        // launched class.
        assertEquals(SignInCopyActivity.class.getName(), badge.getStringExtra("class"));
    }
}
