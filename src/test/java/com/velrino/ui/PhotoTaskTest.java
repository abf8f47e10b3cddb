package com.velrino.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;
import com.velrino.HuntTest;
import com.velrino.data.parser.QuestionsParser;
import com.velrino.ui.main_task_screen.TaskListActivity;
import com.velrino.ui.photo_task.PhotoTaskActivity;
import com.velrino.ui.photo_task.PhotoUploadActivity;
import com.velrino.utils.AppConstant;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;

import static com.velrino.ui.SignInTest.alertMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoTaskTest extends HuntTest {

    private static final int UPRIGHT = ExifInterface.ORIENTATION_NORMAL;

    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps the folders it resolved in a static cache; each test has its own folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Job 15: a camera photo of an open task is uploaded and saved as its answer; the task is completed. */
    @Test
    public void cameraPhotoIsSubmitted() throws Exception {
        signedIn();
        grant();
        PhotoTaskActivity task = photoTask(false);
        assertEquals("Photo Task", text(task, R.id.text_Type));
        assertEquals(task.getString(R.string.incomplete), text(task, R.id.text_Status));
        PhotoUploadActivity upload = takePhoto(task, 0, jpeg(UPRIGHT));
        assertEquals("30", text(upload, R.id.points_TextView));

        click(upload, R.id.submitBtn);
        press(upload, R.string.submit, R.id.btn_yes);
        waitFor(upload::isFinishing);
        assertTrue(task.isFinishing());
        assertEquals("Photo uploaded for Red Foxes", ShadowToast.getTextOfLatestToast());
        assertTrue(answer("101").startsWith("uploads/"));
        task = photoTask(true);
        assertEquals(task.getString(R.string.complete), text(task, R.id.text_Status));
    }

    /** Job 15: Take the photo first asks for the permissions (a refusal says so); a gallery photo is turned upright by its
     * EXIF orientation and can be taken again by camera; Cancel and Back send nothing. */
    @Test
    public void permissionsGalleryTakeAgainCancelAndBack() throws Exception {
        signedIn();
        PhotoTaskActivity task = photoTask(false);
        click(task, R.id.takeCameraBtn);
        ShadowActivity.PermissionsRequest asked = shadowOf(task).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[1]);
        int denied = PackageManager.PERMISSION_DENIED;
        task.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{denied, denied, denied});
        assertEquals("Permission denied ", ShadowToast.getTextOfLatestToast());
        grant();
        task.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]);
        choose(task, 1);
        deliver(task, jpeg(ExifInterface.ORIENTATION_ROTATE_90));
        PhotoUploadActivity upload = follow(task, PhotoUploadActivity.class);
        Bitmap picked = PhotoTaskActivity.bitmapToUpload;
        assertTrue(picked.getHeight() > picked.getWidth());

        click(upload, R.id.takeAgainBtn);
        choose(upload, 0);
        deliver(upload, jpeg(UPRIGHT));
        Bitmap shown = ((BitmapDrawable) ((ImageView) upload.findViewById(R.id.image_photo)).getDrawable()).getBitmap();
        assertTrue(shown.getWidth() > shown.getHeight());

        click(upload, R.id.cancelBtn);
        assertTrue(upload.isFinishing());
        upload = takePhoto(task, 1, jpeg(UPRIGHT));
        click(upload, R.id.backBtn);
        assertTrue(upload.isFinishing());
        assertFalse(task.isFinishing());
        assertNull(answer("101"));
    }

    /** Job 15: Submit and save (popup, confirmation) keeps the camera photo; a completed task asks to overwrite (No, then Yes). */
    @Test
    public void submitAndSaveThenOverwrite() throws Exception {
        signedIn();
        grant();
        PhotoUploadActivity upload = takePhoto(photoTask(false), 0, jpeg(UPRIGHT));
        click(upload, R.id.submitAndSaveBtn);
        press(upload, R.string.submit_and_save, R.id.btn_yes);
        press(upload, R.string.confirmation, R.id.btn_yes);
        waitFor(upload::isFinishing);
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
        String first = answer("101");

        PhotoTaskActivity done = photoTask(true);
        upload = takePhoto(done, 0, jpeg(UPRIGHT));
        click(upload, R.id.submitAndSaveBtn);
        press(upload, R.string.overwrite_title, R.id.btn_no);
        click(upload, R.id.submitBtn);
        press(upload, R.string.submit, R.id.btn_yes);
        press(upload, R.string.overwrite_title, R.id.btn_yes);
        waitFor(upload::isFinishing);
        assertTrue(done.isFinishing());
        assertNotEquals(first, answer("101"));
    }

    /** Issue 7: an upload whose reply has no photo_path stores no answer: no save step starts, the screen stays. */
    @Test
    public void uploadWithoutPhotoPathSavesNothing() throws Exception {
        signedIn();
        grant();
        PhotoUploadActivity upload = takePhoto(photoTask(false), 0, jpeg(UPRIGHT));
        // the stand-in hunt server replies so only to an empty file part, which the app never sends
        HttpServer noPhoto = uploadsOnly("{\"message\":\"No photo received\"}");
        try {
            int dialogs = ShadowDialog.getShownDialogs().size();
            click(upload, R.id.submitBtn);
            press(upload, R.string.submit, R.id.btn_yes);
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(dialogs + 2, ShadowDialog.getShownDialogs().size()); // the popup and the upload's progress only
            assertFalse(upload.isFinishing());
        } finally {
            noPhoto.stop(0);
        }
    }

    /** Job 15: when the answer cannot be saved after the upload, the failure is shown and both screens stay. */
    @Test
    public void failedSaveIsShown() throws Exception {
        signedIn();
        grant();
        PhotoTaskActivity task = photoTask(false);
        PhotoUploadActivity upload = takePhoto(task, 0, jpeg(UPRIGHT));
        HttpServer failing = uploadsOnly("{\"message\":\"Photo uploaded\",\"photo_path\":\"uploads/1.jpg\"}");
        try {
            click(upload, R.id.submitBtn);
            press(upload, R.string.submit, R.id.btn_yes);
            assertSaveFailed(upload, task);
        } finally {
            failing.stop(0);
        }
    }

    /** Job 15: with only storage allowed, the camera is asked for first; a camera photo still arrives when Android rebuilds
     * the task screen, or the upload screen taking it again, while the camera app is in front. */
    @Test
    public void cameraPermissionAndRebuiltScreens() throws Exception {
        signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoTaskActivity task = photoTask(false);
        click(task, R.id.takeCameraBtn);
        ShadowActivity.PermissionsRequest asked = shadowOf(task).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[1]);
        grant();
        task.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[3]);
        choose(task, 0);
        task = rebuilt(task);
        deliver(task, jpeg(UPRIGHT));
        PhotoUploadActivity upload = follow(task, PhotoUploadActivity.class);
        click(upload, R.id.takeAgainBtn);
        choose(upload, 0);
        upload = rebuilt(upload);
        deliver(upload, jpeg(ExifInterface.ORIENTATION_ROTATE_90));
        Bitmap shown = ((BitmapDrawable) ((ImageView) upload.findViewById(R.id.image_photo)).getDrawable()).getBitmap();
        assertTrue(shown.getHeight() > shown.getWidth());
    }

    /** The screen as Android builds it again from its saved state, as after it was destroyed in the background. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T rebuilt(T screen) {
        Bundle saved = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, saved);
        return Robolectric.buildActivity((Class<T>) screen.getClass(), screen.getIntent()).setup(saved).get();
    }

    /** Points the app at a server that takes any upload with the reply and fails every other request with 500. */
    static HttpServer uploadsOnly(String reply) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            while (exchange.getRequestBody().read(new byte[8192]) > 0) ;
            byte[] body = reply.getBytes();
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().contains("upload") ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("velrino.server", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Waits for the save to end and checks that it showed the failure and left both screens open. */
    static void assertSaveFailed(Activity upload, Activity task) throws Exception {
        waitFor(() -> upload.isFinishing() || AppConstant.ERROR.equals(alertMessage()));
        assertFalse(upload.isFinishing());
        assertFalse(task.isFinishing());
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the named task from the signed-in team's open or completed list, once its details have loaded. */
    static <T extends Activity> T openTask(String name, boolean completed, Class<T> type) throws Exception {
        TaskListActivity list = taskList();
        if (completed) {
            click(list, R.id.view_Button);
        }
        View tutorial = list.findViewById(R.id.tutorialIV);
        RecyclerView rows = list.findViewById(R.id.listView1);
        waitFor(() -> {
            if (tutorial.getVisibility() == View.VISIBLE) tutorial.performClick();
            return row(rows, name) >= 0;
        });
        View row = rows.getLayoutManager().findViewByPosition(row(rows, name));
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // scrolls the list to it
        idleFor(Duration.ofSeconds(1));
        tapRow(list, rows, row(rows, name));
        T task = follow(list, type);
        waitFor(() -> name.equals(text(task, R.id.text_Name)));
        return task;
    }

    private static int row(RecyclerView rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.title_TextView)).getText())) {
                return rows.getChildAdapterPosition(rows.getChildAt(i));
            }
        }
        return -1;
    }

    /** Taps the button once the previous tap's debouncing has passed. */
    static void click(Activity screen, int id) {
        idle();
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the chooser's item: 0 camera, 1 camera roll, 2 cancel. */
    static void choose(Activity screen, int item) {
        idle();
        DialogFragment chooser = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("CameraAllertDialog");
        shadowOf((AlertDialog) chooser.getDialog()).clickOnItem(item);
        idle();
    }

    /** Answers the app's dialog with the given title by the given button. */
    static void press(Activity screen, int title, int button) {
        idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("AllertErrorDialog");
        assertEquals(screen.getString(title), ((TextView) dialog.getView().findViewById(R.id.tv_titleText)).getText().toString());
        dialog.getView().findViewById(button).performClick();
        idle();
    }

    private static PhotoTaskActivity photoTask(boolean completed) throws Exception {
        return openTask("Duck Pond Selfie", completed, PhotoTaskActivity.class);
    }

    private static PhotoUploadActivity takePhoto(PhotoTaskActivity task, int item, File jpeg) throws Exception {
        click(task, R.id.takeCameraBtn);
        choose(task, item);
        deliver(task, jpeg);
        return follow(task, PhotoUploadActivity.class);
    }

    /** Answers the camera or gallery the screen started with the file, as the device's app would. */
    static void deliver(Activity screen, File file) throws IOException {
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        Intent result = new Intent().setData(Media.URI);
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction())) {
            Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.velrino.ui.provider", output.getAuthority());
            Files.copy(file.toPath(), new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            result = null;
        } else {
            Media.file = file;
            Robolectric.setupContentProvider(Media.class, Media.URI.getAuthority());
            byte[] content = Files.readAllBytes(file.toPath());
            shadowOf(screen.getContentResolver()).registerInputStreamSupplier(Media.URI, () -> new ByteArrayInputStream(content));
        }
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        idle();
    }

    private static File jpeg(int orientation) throws IOException {
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getExternalCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }

    /** The team's stored answer to the task as the server's get_question gives it; null when none. */
    static String answer(String taskId) throws Exception {
        JSONArray answers = new JSONArray(QuestionsParser.get().callGetQuestion("3", taskId, "11", "1"))
                .getJSONObject(0).getJSONArray("TaskHuntAnswer");
        return answers.length() == 0 ? null : answers.getJSONObject(0).getString("answer");
    }

    /** Stands in for the device's media store: the one picked file, with the columns the app reads. */
    public static class Media extends ContentProvider {
        static final Uri URI = Uri.parse("content://media/external/file/1");
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getPath(), file.getName(), file.length()});
            return cursor;
        }

        // nothing else is asked of it
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
