/*
 * Robolectric tests of the home inspection screens against a test backend. They cover the delivery
 * hub and its saved and server records, delivery confirmation with proof photos, and formal
 * inspection entry. They also cover the question editor, the inspection sheet with its signature
 * pad, uploading a saved record, and the building picker. Helpers open activities with Parcelable
 * extras built from lenient JSON and launch whatever a screen started. They lay out RecyclerViews
 * until a wanted row exists and click through the dialogs. Results are read from backend.data
 * JSON, the backend's file folder and the HomeInspectionUploadList preference where records saved
 * for later are kept.
 */
package com.example.home.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.home.inspection.R;
import com.example.home.inspection.fragment.BottomBuildingDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.wi.share.common.storage.SPrefsManager;
import com.wi.share.xiang.yuan.entity.AddCheckBody;
import com.wi.share.xiang.yuan.entity.AddQuestionsDto;
import com.wi.share.xiang.yuan.entity.DeliverDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDto;
import com.wi.share.xiang.yuan.entity.Photo1;
import com.wi.share.xiang.yuan.entity.SpaceDto;
import com.wi.share.xiang.yuan.entity.body.HomeInspectionUploadBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeInspectionScreensTest {
    /**
     * lastCheck and the fileDir checks read through this field, so tests fetch it again from
     * TestBackend after a whileDown block.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.get();
    }

    private static Bundle extras(String houseId) {
        Bundle bundle = new Bundle();
        SpaceDto space = new SpaceDto();
        space.setId(houseId);
        bundle.putParcelable("SpaceDto", space);
        // Gson.fromJson on a String parses leniently, so unquoted keys and the bare houseId work,
        // as long as the id is a plain token such as h101.
        bundle.putParcelable("DeliverDetailDto", new Gson().fromJson("{houseId:" + houseId + ",houseName:'房屋" + houseId + "'}", DeliverDetailDto.class));
        bundle.putParcelable("HouseInfoDto", new Gson().fromJson("{ownerId:o1,ownerName:'张明'}", HouseInfoDto.class));
        return bundle;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start and resume, and the looper is then
        // idled so posted work and first loads run.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras));
    }

    /** Opens the screen the given one started. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This consumes the next started intent, so calling next twice in a row follows two
        // different starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // Data may arrive after the screen opens, so this measures and lays out a 480x2000 frame
        // on each poll until the holder for position exists.
        TestBackend.until(() -> {
            recyclerView.measure(0, 0);
            recyclerView.layout(0, 0, 480, 2000);
            return recyclerView.findViewHolderForAdapterPosition(position) != null;
        });
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    /**
     * Creates the folder if needed and writes an 8x8 JPEG, just enough to be a real image file for
     * pickers and uploads.
     */
    private static File jpeg(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Scans every entry in the backend's checks array and keeps the last one whose houseId
     * matches, so it returns null when no check was sent.
     */
    private JsonObject lastCheck(String houseId) {
        JsonObject found = null;
        for (JsonElement check : backend.data.getAsJsonArray("checks")) {
            if (check.getAsJsonObject().get("houseId").getAsString().equals(houseId)) {
                found = check.getAsJsonObject();
            }
        }
        return found;
    }

    private static String saved() {
        // Returns an empty string when nothing is saved, which callers treat as containing no
        // record.
        return SPrefsManager.getDefaultPrefs(RuntimeEnvironment.getApplication()).getString("HomeInspectionUploadList", "");
    }

    private static void save(HomeInspectionUploadBean bean) {
        // Overwrites the stored list with a JSON array holding only this bean.
        SPrefsManager.getDefaultPrefs(RuntimeEnvironment.getApplication()).putString("HomeInspectionUploadList", new Gson().toJson(Collections.singletonList(bean)));
    }

    /** A question without photos, for the given standard item. */
    private static AddQuestionsDto question() {
        return new Gson().fromJson("{name:'客厅-墙面',checkRemark:'有裂缝',picUrls1:[],houseStandardQuestionDto:{id:s1,name:'客厅'}}", AddQuestionsDto.class);
    }

    private static HomeInspectionListActivity sheet(String houseId, AddQuestionsDto question) {
        // The check body sent to the sheet has electricity on with reading 12.50, one question and
        // an empty no-problem list.
        Bundle bundle = extras(houseId);
        bundle.putParcelable("AddCheckBody", AddCheckBody.AddCheckBodyBuilder.anAddCheckBody().withHouseId(houseId)
                .withElectricity(1).withElectricityNum("12.50").withQuestions(new ArrayList<>(Arrays.asList(question)))
                .withQuestionsNoProblem(new ArrayList<>()).build());
        return open(HomeInspectionListActivity.class, bundle);
    }

    /** Signs an upright L as owner and inspector on the signature screen the sheet opens. */
    private static void sign(HomeInspectionListActivity sheet) {
        // The dialog confirmed here precedes the signature pad start that next() then picks up.
        click(sheet, R.id.tv_sign);
        click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        OnlineFitmentSignatureActivity pad = next(sheet, OnlineFitmentSignatureActivity.class);
        View signView = ((ViewGroup) pad.findViewById(R.id.flSign)).getChildAt(0);
        int left = signView.getWidth() / 10;
        int bottom = signView.getHeight() * 9 / 10;
        // Draws the same L twice: down at (w/10, h/10), down the left edge to 9h/10, then right to
        // 9w/10, saving after each. For a 400x200 pad that is (40, 20) to (40, 180) to (360, 180).
        // The first save is the owner's signature and the second the inspector's.
        for (int i = 0; i < 2; i++) {
            signView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left, signView.getHeight() / 10, 0));
            signView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, left, bottom, 0));
            signView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, signView.getWidth() - left, bottom, 0));
            click(pad, R.id.tvSave);
        }
        // The pad finishes only after the second save.
        assertTrue(pad.isFinishing());
    }

    /** Whether the bitmap has ink around the given fractions of its width and height. */
    private static boolean inkAt(Bitmap bitmap, float x, float y) {
        int cx = (int) (x * bitmap.getWidth());
        int cy = (int) (y * bitmap.getHeight());
        // Checks a square of half-width reach around the point, clamped to the bitmap. For 400x200
        // at (0.1, 0.5), the center is (40, 100), reach is 20 and the box is x 20..59, y 80..119.
        int reach = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 20;
        for (int px = Math.max(0, cx - reach); px < Math.min(bitmap.getWidth(), cx + reach); px++) {
            for (int py = Math.max(0, cy - reach); py < Math.min(bitmap.getHeight(), cy + reach); py++) {
                // A red channel under 128 counts as ink, since the signature background is light.
                if (Color.red(bitmap.getPixel(px, py)) < 128) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void hubShowsTheHouseAndListsSavedThenServerRecords() {
        HomeInspectionUploadBean local = new HomeInspectionUploadBean();
        local.setHouseId("h102");
        local.setTime("2024-05-01 09:00:00");
        // A saved local record should be listed ahead of the backend's records for the same house.
        save(local);
        Bundle bundle = extras("h102");
        bundle.putInt("type", 3);
        DeliveryConfirmationActivity hub = open(DeliveryConfirmationActivity.class, bundle);

        View saved = row(hub, R.id.rvHomeInspectionInformation, 0);
        // The owner name shown differs from the one in the extras, so the hub takes it from the
        // backend.
        assertEquals("李华", text(hub.getWindow().getDecorView(), R.id.tvOwnerName));
        assertEquals("2024-05-01 09:00:00", text(saved, R.id.tvTime));
        // A saved record offers to upload now, while a server record offers a view.
        assertEquals("立即上传", text(saved, R.id.tvState));
        View server = row(hub, R.id.rvHomeInspectionInformation, 1);
        assertEquals("查看", text(server, R.id.tvState));

        server.performClick();
        HomeInspectionDetailActivity detail = next(hub, HomeInspectionDetailActivity.class);
        // The detail screen shows the reading the backend holds for that check, not the 12.50 used
        // elsewhere in these tests.
        assertEquals("1024.50", text(detail.getWindow().getDecorView(), R.id.tv_electricity_meter));
    }

    @Test
    public void confirmDeliveryRefusesABlankRemarkThenSendsRemarkTheKeptProofAndState2() throws IOException {
        jpeg(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "proof.jpg");
        jpeg(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "keys.jpg");
        Bundle bundle = extras("h101");
        bundle.putInt("type", 1);
        DeliveryConfirmationActivity hub = open(DeliveryConfirmationActivity.class, bundle);
        // Submitting with an empty remark only raises the enter-a-remark toast and sends nothing.
        click(hub, R.id.tvBottom);
        assertEquals("请输入交付说明", ShadowToast.getTextOfLatestToast());

        row(hub, R.id.rvDeliveryCertificate, 0).performClick();
        EasyPhotosActivity album = next(hub, EasyPhotosActivity.class);
        ArrayList<View> views = new ArrayList<>();
        // The album labels its images by file name in content descriptions, so both photos are
        // found without relying on grid positions.
        album.getWindow().getDecorView().findViewsWithText(views, "proof.jpg", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        album.getWindow().getDecorView().findViewsWithText(views, "keys.jpg", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        views.get(0).performClick();
        views.get(1).performClick();
        // findViewsWithText appends to the same list, so the done button showing 2 of 4 becomes
        // index 2.
        album.getWindow().getDecorView().findViewsWithText(views, "完成 2/4", View.FIND_VIEWS_WITH_TEXT);
        views.get(2).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog covers the proof uploads, and its closing marks them done.
        TestBackend.until(() -> !loading.isShowing());
        // Deleting row 0 removes the first proof, so only the second photo should reach the
        // backend.
        row(hub, R.id.rvDeliveryCertificate, 0).findViewById(R.id.tvDelete).performClick();

        type(hub, R.id.etDeliveryInstructions, "钥匙已交付");
        click(hub, R.id.tvBottom);
        TestBackend.until(hub::isFinishing);
        JsonObject house = backend.data.getAsJsonArray("houses").get(0).getAsJsonObject();
        // Confirming delivery sets the house state to 2 and stores the remark and the remaining
        // proof. The proof's fileKey must name a file the backend received.
        assertEquals(2, house.get("state").getAsInt());
        assertEquals("钥匙已交付", house.get("deliverRemark").getAsString());
        JsonArray proofs = house.getAsJsonArray("picUrls");
        assertEquals(1, proofs.size());
        assertEquals("keys.jpg", proofs.get(0).getAsJsonObject().get("name").getAsString());
        assertTrue(new File(backend.fileDir, proofs.get(0).getAsJsonObject().get("fileKey").getAsString()).isFile());
    }

    @Test
    public void formalInspectionHandsTheSheetMetersQuestionsAndNoProblemItems() {
        InputFormalHomeInspectionActivity entry = open(InputFormalHomeInspectionActivity.class, extras("h102"));
        // Waiting for row 3 ensures the status items are loaded before the meter switches are
        // touched.
        row(entry, R.id.rvStatus, 3);
        click(entry, R.id.rbElectricityMeterOn);
        type(entry, R.id.etElectricityMeter, "123.45");
        click(entry, R.id.rbWaterOn);

        click(entry, R.id.tvAddQuestion);
        // The intent is peeked, not consumed, so next() can still launch it and the editor's
        // result can be routed back against it.
        Intent ask = shadowOf(entry).peekNextStartedActivityForResult().intent;
        QuestionActivity editor = next(entry, QuestionActivity.class);
        row(editor, R.id.rvPlace, 0);
        type(editor, R.id.etQuestion, "墙面空鼓");
        click(editor, R.id.tvSubmit);
        // Robolectric does not carry a result across on its own, so the editor's code and intent
        // are fed to the entry screen by hand.
        shadowOf(entry).receiveResult(ask, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        click(entry, R.id.tvFinish);
        AddCheckBody body = shadowOf(entry).getNextStartedActivity().getExtras().getParcelable("AddCheckBody");
        assertEquals(1, body.getElectricity());
        assertEquals("123.45", body.getElectricityNum());
        assertEquals(1, body.getWater());
        // The gas switch was never touched, so it stays 0.
        assertEquals(0, body.getGas());
        assertEquals("h102", body.getHouseId());
        assertEquals("客厅-墙面", body.getQuestions().get(0).getName());
        List<String> noProblem = new ArrayList<>();
        for (AddQuestionsDto item : body.getQuestionsNoProblem()) {
            noProblem.add(item.getName());
        }
        // The item that got a question is left out; the other items are sent as no-problem entries
        // in list order.
        assertEquals(Arrays.asList("卫生间", "阳台", "入户门"), noProblem);
    }

    @Test
    public void questionEditorReturnsItemPlaceCheckedQuestionsAndRemark() {
        QuestionActivity editor = open(QuestionActivity.class, new Bundle());
        row(editor, R.id.rvPlace, 1).performClick();
        row(editor, R.id.rvQuestion, 0).performClick();
        row(editor, R.id.rvQuestion, 1).performClick();
        // Checking questions without a remark only shows the toast and keeps the editor open.
        click(editor, R.id.tvSubmit);
        assertEquals("请输入问题说明", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        type(editor, R.id.etQuestion, "地面起砂");
        click(editor, R.id.tvSubmit);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        AddQuestionsDto question = shadowOf(editor).getResultIntent().getExtras().getParcelable("AddQuestionsDto");
        // The name joins the chosen item and place with a hyphen, and the checked question ids are
        // joined with a comma.
        assertEquals("客厅-地面", question.getName());
        assertEquals("q3,q4", question.getQuestionIds());
        assertEquals("s12", question.getStandardId());
        assertEquals("地面起砂", question.getCheckRemark());
    }

    @Test
    @Config(qualifiers = "land")
    public void sheetShowsTheLandscapeSignatureUprightAndSavesTheRecordForLater() {
        HomeInspectionListActivity sheet = sheet("h101", question());
        ((ViewGroup) sheet.findViewById(R.id.rbQualitySatisfy)).getChildAt(3).performClick();
        click(sheet, R.id.tv_confirm);
        // Confirming before any signature is refused with the owner-signature toast.
        assertEquals("请业主签名", ShadowToast.getTextOfLatestToast());

        sign(sheet);
        ImageView shown = sheet.findViewById(R.id.iv_sign1);
        TestBackend.until(() -> shown.getDrawable() instanceof BitmapDrawable);
        Bitmap l = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // In landscape the displayed signature is wider than tall, and the ink checks show the L
        // upright. The ink is at the left middle and the bottom middle, with none at (0.5, 0.3).
        assertTrue(l.getWidth() > l.getHeight());
        assertTrue(inkAt(l, 0.1f, 0.5f));
        assertTrue(inkAt(l, 0.5f, 0.9f));
        assertFalse(inkAt(l, 0.5f, 0.3f));
        click(sheet, R.id.tv_confirm);
        // The positive button keeps the record for later, and one second of idling lets the
        // delayed finish run.
        click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sheet.isFinishing());
        HomeInspectionUploadBean record = new Gson().fromJson(saved(), HomeInspectionUploadBean[].class)[0];
        assertEquals("h101", record.getHouseId());
        assertEquals(4, record.getQualitySatisfy());
        // Both signatures are stored as local file paths, and the record stays marked as not
        // uploaded.
        assertTrue(new File(record.getOwnerSignLocal()).isFile());
        assertTrue(new File(record.getInspectUserSignLocal()).isFile());
        assertEquals("o1", record.getOwnerId());
        assertFalse(record.isUpload());
    }

    @Test
    public void sheetSubmitsNowAfterBothSignaturesUpload() {
        HomeInspectionListActivity sheet = sheet("h101", question());
        sign(sheet);
        click(sheet, R.id.tv_confirm);
        // The negative button submits now, uploading both signatures before sending the check.
        click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        TestBackend.until(sheet::isFinishing);

        JsonObject check = lastCheck("h101");
        assertEquals("o1", check.get("ownerId").getAsString());
        assertEquals("张明", check.get("ownerName").getAsString());
        // Owner fields come from the extras, and each signature key must name a file the backend
        // received.
        assertTrue(new File(backend.fileDir, check.get("ownerSign").getAsString()).isFile());
        assertTrue(new File(backend.fileDir, check.get("inspectUserSign").getAsString()).isFile());
        assertEquals("有裂缝", check.getAsJsonArray("questions").get(0).getAsJsonObject().get("checkRemark").getAsString());
    }

    @Test
    public void sheetShowsAFailedSignatureOrPhotoUploadAndSubmitsOnTheNextTry() throws IOException {
        AddQuestionsDto question = question();
        question.setPicUrls1(Collections.singletonList(new Photo1("crack.jpg",
                jpeg(RuntimeEnvironment.getApplication().getFilesDir(), "crack.jpg").getPath(), 0, 8, 8, 0, 0, "image/jpeg")));
        HomeInspectionListActivity sheet = sheet("h101", question);
        sign(sheet);
        click(sheet, R.id.tv_confirm);
        // Inside TestBackend.whileDown the uploads fail, and the failure toast is awaited before
        // the block ends.
        TestBackend.whileDown(() -> {
            click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
            TestBackend.until(() -> "上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        });

        // Only the photo fails: the signatures go through once the stand-in is back.
        ShadowToast.reset();
        click(sheet, R.id.tv_confirm);
        TestBackend.whileDown(() -> {
            click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
            Dialog loading = ShadowDialog.getLatestDialog();
            TestBackend.until(() -> !loading.isShowing());
        });
        // The failure toast arrives only after the block, which reset made visible. No check was
        // sent, and the sheet stays open for another try.
        backend = TestBackend.get();
        TestBackend.until(() -> "上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isFinishing());
        assertNull(lastCheck("h101"));

        // With the backend reachable, the third try uploads the photo and finishes the sheet.
        click(sheet, R.id.tv_confirm);
        click(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        TestBackend.until(sheet::isFinishing);
        JsonArray photos = lastCheck("h101").getAsJsonArray("questions").get(0).getAsJsonObject().getAsJsonArray("picUrls");
        // The question's photo reaches the backend under its original file name.
        assertEquals("crack.jpg", photos.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void hubUploadsASavedRecordAndDropsTheLocalCopy() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        HomeInspectionUploadBean local = new HomeInspectionUploadBean();
        local.setHouseId("h101");
        local.setTime("2024-05-02 10:00:00");
        local.setOwnerSignLocal(jpeg(dir, "owner.jpg").getPath());
        local.setInspectUserSignLocal(jpeg(dir, "inspector.jpg").getPath());
        local.setQuestions(Collections.singletonList(question()));
        save(local);
        Bundle bundle = extras("h101");
        // Type 2 opens the hub listing the saved record as its first row.
        bundle.putInt("type", 2);
        DeliveryConfirmationActivity hub = open(DeliveryConfirmationActivity.class, bundle);

        View row = row(hub, R.id.rvHomeInspectionInformation, 0);
        TestBackend.whileDown(() -> {
            row.performClick();
            // A failed upload shows the failure toast and keeps the record in preferences, as the
            // next assertion checks.
            TestBackend.until(() -> "上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        });
        backend = TestBackend.get();
        assertTrue(saved().contains("2024-05-02 10:00:00"));
        row(hub, R.id.rvHomeInspectionInformation, 0).performClick();
        // A successful upload removes the local copy, found by the time string the record was
        // saved with.
        TestBackend.until(() -> !saved().contains("2024-05-02 10:00:00"));
        JsonObject check = lastCheck("h101");
        assertNotNull(check.get("ownerSign"));
        JsonArray questions = check.getAsJsonArray("questions");
        assertEquals("客厅-墙面", questions.get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void buildingPickerReportsTheTappedSpace() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<SpaceDto> spaces = new ArrayList<>();
        for (String id : new String[]{"h101", "h102"}) {
            SpaceDto space = new SpaceDto();
            space.setId(id);
            space.setName(id + "室");
            spaces.add(space);
        }
        BottomBuildingDialogFragment picker = BottomBuildingDialogFragment.newInstance(spaces);
        // The lambda can only capture effectively final locals, so the tapped space goes into a
        // one-element array.
        SpaceDto[] tapped = new SpaceDto[1];
        picker.setOnBottomBuildingItemClickListener((view, position, dto) -> tapped[0] = dto);
        picker.show(host.getSupportFragmentManager(), "building");
        idle();

        RecyclerView list = picker.getDialog().findViewById(R.id.rv);
        // The dialog's list fills after showing, so it is laid out at 480x400 until both rows
        // exist.
        TestBackend.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 400);
            return list.getChildCount() == 2;
        });
        assertEquals("h102室", text(list.getChildAt(1), R.id.tvName));
        // The listener receives the SpaceDto at the tapped position, checked here by its id.
        list.getChildAt(1).performClick();
        assertEquals("h102", tapped[0].getId());
    }
}
