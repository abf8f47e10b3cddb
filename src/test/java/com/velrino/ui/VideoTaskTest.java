/*
 * Robolectric tests drive the video task flow from task screen to saved answer. The setup in
 * camera registers a recording app and grants permissions, and it must run before any video is
 * taken. video writes a small file and registers the frame the media retriever returns for it.
 * takeVideo walks from the task screen through the source chooser to the upload screen. Each test
 * then reads the preference entries the activities write (video_path, video_task) to find the
 * pending file and checks whether it survives submit, a failed save, overwrite or task removal.
 */
package com.velrino.ui;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.velrino.HuntTest;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.ui.video_task.VideoTaskActivity;
import com.velrino.ui.video_task.VideoUploadActivity;
import com.velrino.ui.video_task.service.TaskRemovalService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import static com.velrino.ui.SignInTest.alertMessage;
import static com.velrino.ui.PhotoTaskTest.answer;
import static com.velrino.ui.PhotoTaskTest.assertSaveFailed;
import static com.velrino.ui.PhotoTaskTest.choose;
import static com.velrino.ui.PhotoTaskTest.click;
import static com.velrino.ui.PhotoTaskTest.deliver;
import static com.velrino.ui.PhotoTaskTest.openTask;
import static com.velrino.ui.PhotoTaskTest.press;
import static com.velrino.ui.PhotoTaskTest.text;
import static com.velrino.ui.PhotoTaskTest.uploadsOnly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTaskTest extends HuntTest {

    static final String VIDEO = "Bird Song Video";
    private Application app;
    /**
     * The 64x48 bitmap that every video yields as its frame; assertions compare widths against its
     * 64.
     */
    private Bitmap frame;

    /** A camera app that records video, and the permissions, as on a device. */
    @Before
    public void camera() throws Exception {
        app = RuntimeEnvironment.getApplication();
        frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // An activity declaring ACTION_VIDEO_CAPTURE with CATEGORY_DEFAULT is needed so an
        // implicit capture intent can resolve to it through startActivity.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Record");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter record = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        record.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, record);
        // Reuses the permission granting from PhotoTaskTest so both task types start from the same
        // state.
        PhotoTaskTest.grant();
    }

    /** Job 16: a camera recording is copied, compressed, uploaded and saved as the answer; files go, the task is completed. */
    @Test
    public void cameraVideoIsSubmitted() throws Exception {
        signedIn();
        VideoTaskActivity task = openTask(VIDEO, false, VideoTaskActivity.class);
        assertEquals("Video Task", text(task, R.id.text_Type));
        // The recording sits in the app's DCIM folder; the check below shows it is deleted once
        // the app has made its own copy.
        File recording = video("recording.mp4");
        VideoUploadActivity upload = takeVideo(task, 0, recording);
        File compressed = new File(pref("video_path"));
        assertTrue(compressed.exists());
        assertEquals("true", pref("video_task"));
        assertFalse(recording.exists());
        // The bitmap kept for upload keeps the frame's 64 px width, while the preview is shown 300
        // px wide, so only the preview is rescaled.
        assertEquals(frame.getWidth(), VideoTaskActivity.bitmapToUpload.getWidth());
        assertEquals(300, ((BitmapDrawable) ((ImageView) upload.findViewById(R.id.image_photo)).getDrawable()).getBitmap().getWidth());

        click(upload, R.id.submitBtn);
        press(upload, R.string.submit, R.id.btn_yes);
        // Finishing does not happen synchronously with the confirm press, so the test polls until
        // it does.
        waitFor(upload::isFinishing);
        assertTrue(task.isFinishing());
        assertEquals("Video uploaded for Red Foxes", ShadowToast.getTextOfLatestToast());
        assertFalse(compressed.exists());
        // The answer stored under key "106" must be a server path starting with "uploads/".
        assertTrue(answer("106").startsWith("uploads/"));
        // Reopening with the second argument true shows the task's status as Complete.
        task = openTask(VIDEO, true, VideoTaskActivity.class);
        assertEquals(task.getString(R.string.complete), text(task, R.id.text_Status));
    }

    /** Job 16: a gallery video over 45 MB is refused; removing the app's task deletes the pending video; take again, then Submit and save deletes the gallery copy. */
    @Test
    public void galleryLimitRemovalAndTakeAgain() throws Exception {
        signedIn();
        VideoTaskActivity task = openTask(VIDEO, false, VideoTaskActivity.class);
        VideoUploadActivity upload = takeVideo(task, 1, video("clip.mp4"));
        File first = new File(pref("video_path"));
        try (RandomAccessFile file = new RandomAccessFile(first, "rw")) {
            // 46L << 20 is 46 × 1,048,576 = 48,234,496 bytes, which is over the 45 MB limit named
            // in the alert.
            file.setLength(46L << 20);
        }
        click(upload, R.id.submitAndSaveBtn);
        press(upload, R.string.submit_and_save, R.id.btn_yes);
        assertEquals("You cannot upload the video more then 45 MB size", alertMessage());

        // Calling onTaskRemoved directly stands for the user removing the app's task; the pending
        // video file must be deleted by it.
        Robolectric.buildService(TaskRemovalService.class).create().get().onTaskRemoved(new Intent());
        assertFalse(first.exists());

        click(upload, R.id.takeAgainBtn);
        choose(upload, 1);
        deliver(upload, video("clip2.mp4"));
        // The replacement copy is not written at once, so the test waits until video_path no
        // longer names the first file.
        waitFor(() -> !first.getPath().equals(pref("video_path")));
        File second = new File(pref("video_path"));
        assertTrue(second.exists());
        click(upload, R.id.submitAndSaveBtn);
        waitFor(upload::isFinishing);
        // For a gallery video, Submit and save deletes the app's copy, unlike the camera case in
        // overwriteKeepsSavedCameraVideo.
        assertFalse(second.exists());
        assertTrue(answer("106").startsWith("uploads/"));
    }

    /** Job 16: a completed video task asks to overwrite; Submit and save keeps the camera video. */
    @Test
    public void overwriteKeepsSavedCameraVideo() throws Exception {
        signedIn();
        VideoUploadActivity upload = takeVideo(openTask(VIDEO, false, VideoTaskActivity.class), 0, video("one.mp4"));
        click(upload, R.id.submitBtn);
        press(upload, R.string.submit, R.id.btn_yes);
        waitFor(upload::isFinishing);
        String earlier = answer("106");

        // A second run on the completed task is what brings up the overwrite dialog answered
        // below.
        upload = takeVideo(openTask(VIDEO, true, VideoTaskActivity.class), 0, video("two.mp4"));
        File compressed = new File(pref("video_path"));
        click(upload, R.id.submitAndSaveBtn);
        press(upload, R.string.submit_and_save, R.id.btn_yes);
        press(upload, R.string.overwrite_title, R.id.btn_yes);
        waitFor(upload::isFinishing);
        // With a camera video, Submit and save keeps the file, whereas plain Submit deletes it.
        assertTrue(compressed.exists());
        assertNotEquals(earlier, answer("106"));
    }

    /** Job 16: when the answer cannot be saved after the upload, the failure is shown; the video and both screens stay. */
    @Test
    public void failedSaveKeepsTheVideo() throws Exception {
        signedIn();
        VideoTaskActivity task = openTask(VIDEO, false, VideoTaskActivity.class);
        VideoUploadActivity upload = takeVideo(task, 0, video("clip.mp4"));
        File compressed = new File(pref("video_path"));
        // uploadsOnly starts a server that answers the upload with this success body;
        // assertSaveFailed then checks that saving the answer fails after it.
        HttpServer failing = uploadsOnly("{\"status\":\"1\",\"message\":\"Video uploaded\",\"video_path\":\"uploads/1.mp4\"}");
        try {
            click(upload, R.id.submitBtn);
            press(upload, R.string.submit, R.id.btn_yes);
            assertSaveFailed(upload, task);
            assertTrue(compressed.exists());
        } finally {
            // Stopping the server in finally, with no delay, keeps it from outliving this test
            // even when an assertion fails.
            failing.stop(0);
        }
    }

    /**
     * Item 0 of the chooser is the camera and item 1 the gallery. The file is delivered as the
     * picked result, and the test waits until the upload screen has been queued before following
     * it.
     */
    private VideoUploadActivity takeVideo(VideoTaskActivity task, int item, File video) throws Exception {
        click(task, R.id.takeCameraBtn);
        choose(task, item);
        deliver(task, video);
        waitFor(() -> shadowOf(task).peekNextStartedActivity() != null);
        return follow(task, VideoUploadActivity.class);
    }

    /** A small video in the camera's folder, whose frame the media retriever gives. */
    private File video(String name) throws Exception {
        // Files.write fills the file with 4096 zero bytes. addFrame registers the shared frame for
        // PhotoTaskTest.Media.URI at time 1, so each video read through that URI gives the same
        // bitmap.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), name);
        Files.write(file.toPath(), new byte[4096]);
        ShadowMediaMetadataRetriever.addFrame(app, PhotoTaskTest.Media.URI, 1, frame);
        return file;
    }

    /**
     * Reads the singleton preferences in which the activities record the video path and flags.
     */
    private static String pref(String key) {
        return AppPreferenceClass.getInstance().getString(key);
    }
}
