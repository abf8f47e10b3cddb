/*
 * Shows a video answer for a hunt task, lets the user record or pick a replacement, and submits
 * it. onCreate reads intent extras and preferences, and initialize shows the thumbnail left by
 * VideoTaskActivity. A submit button, sometimes after a first-time dialog and an overwrite
 * confirmation, reaches uploadBitmapOnServer; that runs UploadVideoAsync, whose response goes to
 * UploadImagehandler, then GetSubmitAsync, then GetSubmithandler, which deletes local copies and
 * closes both screens. A retake goes through selectVideo, onActivityResult and VideoCompressor,
 * which replace filepath and tempFile. The static AppConstant.request_for_camera and
 * request_for_gallery flags, together with isSave, decide what deleteTempFile removes on every
 * exit.
 */
package com.velrino.ui.video_task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.velrino.data.network.CallServer;
import com.velrino.data.parser.QuestionsParser;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.base.dialog.AllertErrorDialog;
import com.velrino.ui.base.dialog.CameraAllertDialog;
import com.velrino.utils.AppConstant;
import com.velrino.utils.AppCrashLog;
import com.velrino.utils.JsonParsingUtil;

import file.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Before this screen starts, VideoTaskActivity.bitmapToUpload and
 * VideoTaskActivity.mVideoTaskActivity must already be set, because initialize and
 * GetSubmithandler read them without checks.
 */
public class VideoUploadActivity extends BaseActivity implements View.OnClickListener {
    // vk log path
    String workFolder = null;
    String demoVideoFolder = null;
    String demoVideoPath = null;
    String vkLogPath = null;

    public static final String STRING_ALERT_DIALOG_TITLE = "Confirmation";
    public static final String STRING_ALERT_DIALOG_CANCEL = "No";
    public static final String STRING_ALERT_DIALOG_OK = "Yes";

    private static String TAG = "VideoToUploadActivity";

    private Context context;
    private File file_2;
    private SharedPreferences userPrefs;
    /**
     * teamID holds the "id" preference and userID the saved user's id. statusValue, from the
     * "status" extra, picks the submit path: "0" uploads directly, "1" asks to overwrite first.
     * imageResponseString is the raw upload reply, and videoResponseString is the video path read
     * from it for the answer submission.
     */
    private String userName, userID, teamID, statusValue, videoResponseString, imageResponseString,clientHunt,teamName,size, hunt_id, huntClientHunt_id;
    private ProgressDialog progressDialog;
    private AlertDialog.Builder builder = null;
    public File f = null;
    /**
     * Path of the video that is sized, uploaded, scanned and deleted: first the intent's imagefile
     * extra, then whatever VideoCompressor produces after a retake.
     */
    public String filepath = "";
    /**
     * Output of the gallery-branch compression; it also becomes tempFile, so both names point at
     * one file.
     */
    public File compressFile = null;
    MediaController mc;
    /**
     * Local copy of the chosen video that compression reads; until a retake it is new
     * File(filepath).
     */
    private File tempFile;
    /**
     * Thumbnail of a newly chosen video, shown only once compression finishes.
     */
    private Bitmap bitmap;
    @BindView(R.id.takeAgainBtn)
    Button takeVideoAgainBtn;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.submitAndSaveBtn)
    Button submitAndSaveVideoBtn;
    @BindView(R.id.submitBtn)
    Button submitVideoBtn;

    @BindView(R.id.text_Name)
    TextView nameTextView;
    @BindView(R.id.points_TextView)
    TextView pointsTextView;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.image_photo)
    ImageView photoView;

    /**
     * Content URI of the last camera recording, kept so VideoCompressor can delete the original
     * after compressing a copy.
     */
    private Uri videoUri;
    private boolean fbloginflag = false;

    private static final String PERMISSION = "publish_actions";
    /**
     * isSave becomes true only through the submit-and-save button; deleteTempFile then keeps a
     * camera recording instead of deleting it.
     */
    private Boolean mPendingAction,isSave = false;
    private static final int REQUEST_VIDEO_CAPTURE = 1;
    private static final int REQUEST_GALLARY = 55;
    /**
     * Both are filled by UploadImagehandler and read later by GetSubmitAsync.
     */
    String message = "",imagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // permitAll lifts every StrictMode thread check on the main thread, so disk or network
        // work there is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Binding runs after super.onCreate; every @BindView field is null before this line.
        ButterKnife.bind(this);
        context = this;
        takeVideoAgainBtn.setText(getString(R.string.take_video_again));
        takeVideoAgainBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_youtube, 0, 0, 0);
        mPendingAction = false;
        mc = new MediaController(this);
        builder = new AlertDialog.Builder(VideoUploadActivity.this);

        workFolder = getApplicationContext().getFilesDir().getAbsolutePath() + "/";
        demoVideoFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/videokit/";
        demoVideoPath = demoVideoFolder + "in.mp4";
        vkLogPath = workFolder + "vk.log";
        Log.i(TAG, "vk log (native log) path: " + vkLogPath);
        userPrefs = getSharedPreferences("USERDETAIL", Context.MODE_PRIVATE);
        userName = AppPreferenceClass.getInstance().getString("username");
        userID = AppPreferenceClass.getInstance().getString("id");
        // Order matters here: teamID copies the "id" preference before userID is replaced by the
        // saved user's id, so the two can differ and teamID is what the upload sends.
        teamID = userID;
        teamName = AppPreferenceClass.getInstance().getString("team_name");
        userID = AppPreferenceClass.getInstance().getSavedUserData().getId();

        // Every extra is written to the log, one "[key=value]" line each.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Iterator<String> iterator = extras.keySet().iterator();
            Log.e(TAG, "Dumping Intent start");
            while (iterator.hasNext()) {
                String key = iterator.next();
                Log.e(TAG, "[" + key + "=" + extras.get(key) + "]");
            }
            Log.e(TAG, "Dumping Intent end");
        }
        // Each field is set only when its extra exists and otherwise stays null; statusValue is
        // later called with equalsIgnoreCase, so the "status" extra is required for the submit
        // buttons.
        if (getIntent().getStringExtra("status") != null)
            statusValue = getIntent().getStringExtra("status");
        if (getIntent().getStringExtra("clienthunt") != null)
            clientHunt = getIntent().getStringExtra("clienthunt");
        if (getIntent().getStringExtra("huntChildId") != null)
                getIntent().getStringExtra("huntChildId");
        if (getIntent().getStringExtra("huntClientHuntid") != null)
            huntClientHunt_id = getIntent().getStringExtra("huntClientHuntid");
        if (getIntent().getStringExtra("huntId") != null)
            hunt_id = getIntent().getStringExtra("huntId");
        if (getIntent().getStringExtra("imagefile") != null)
            filepath = getIntent().getStringExtra("imagefile");
        // Runs last because it reads filepath from the extras above.
        initialize();
    }

    public void initialize(){
        Log.v(TAG,"filepath before playing in videoview" +filepath);
        Uri uri = Uri.parse("file://"+filepath);
        System.out.println("check"+uri.toString());

        // Scales the previous screen's static bitmap to a fixed 300x300 with filtering, ignoring
        // aspect ratio, so it must be non-null by now.
        Bitmap scaled = Bitmap.createScaledBitmap(VideoTaskActivity.bitmapToUpload, 300, 300, true);
        photoView.setImageBitmap(scaled);
        nameTextView.setText(getIntent().getStringExtra("taskName"));
        getIntent().getStringExtra("taskName");
        pointsTextView.setText(getIntent().getStringExtra("taskPoints"));
        cancelBtn.setOnClickListener(this);
        submitAndSaveVideoBtn.setOnClickListener(this);
        takeVideoAgainBtn.setOnClickListener(this);
        submitVideoBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        tempFile = new File(filepath);
    }
    @Override
    public void onClick(View view) {
        // Routes each button. Both submit buttons record isSave first, so deleteTempFile later
        // knows which one started the upload.
        if (view == cancelBtn) {
            cancelSubmission();
        } else if (view == submitAndSaveVideoBtn) {
            isSave = true;
            // A per-install flag shows the explanatory dialog only the first time; the flag is
            // saved right after the dialog opens, whatever the user answers.
            if (!AppPreferenceClass.getInstance().getVideoSubSavePopup()) {
                submitAndSave();
                AppPreferenceClass.getInstance().saveVideoSubSavePopup(true);
            } else {
                // "0" uploads at once, "1" goes through the overwrite confirmation, and any other
                // status does nothing.
                if (statusValue.equalsIgnoreCase("0")) {
                    uploadBitmapOnServer();
                } else if (statusValue.equalsIgnoreCase("1")) {
                    submitTheAnswerCompleted();
                }
            }
        } else if (view == submitVideoBtn) {
            isSave = false;
            if (!AppPreferenceClass.getInstance().getVideoSubPopup()) {
                submit();
                AppPreferenceClass.getInstance().saveVideoSubPopup(true);
            } else {
                if (statusValue.equalsIgnoreCase("0")) {
                    uploadBitmapOnServer();
                } else if (statusValue.equalsIgnoreCase("1")) {
                    submitTheAnswerCompleted();
                }
            }

        } else if (view == takeVideoAgainBtn) {
            takeVideoAgain();
        }else if (view == backBtn) {
            finish();
        }

    }

    //submitTheAnswerCompleted
    public void  submitTheAnswerCompleted(){
        Bundle bundle = new Bundle();
        bundle.putString("title",getString(R.string.overwrite_title));
        bundle.putString("button_name",getString(R.string.yes));
        bundle.putString("button_name_2",getString(R.string.no));
        bundle.putString("message",getString(R.string.overwrite_allert));

        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                uploadBitmapOnServer();
            }

            @Override
            public void onNoClicked() {
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }
    //submitTheAnswerOpen
    public void  submitTheAnswerOpen(){
        Bundle bundle = new Bundle();
        bundle.putString("title",getString(R.string.confirmation));
        bundle.putString("button_name",getString(R.string.yes));
        bundle.putString("button_name_2",getString(R.string.no));
        bundle.putString("message",getString(R.string.are_you_submit_answer_allert));

        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                uploadBitmapOnServer();
            }

            @Override
            public void onNoClicked() {
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    //submitAndsave
    public void  submitAndSave(){
        Bundle bundle = new Bundle();
        bundle.putString("button_name",getString(R.string.OK));
        bundle.putString("button_name_2",getString(R.string.cancel));
        bundle.putString("title",getString(R.string.submit_and_save));
        bundle.putString("message",getString(R.string.submit_save_video_allert));

        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                if (statusValue.equalsIgnoreCase("0")) {
                    uploadBitmapOnServer();
                } else if (statusValue.equalsIgnoreCase("1")) {
                    submitTheAnswerCompleted();
                }
            }

            @Override
            public void onNoClicked() {
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    //submit
    public void  submit(){
        Bundle bundle = new Bundle();
        bundle.putString("button_name",getString(R.string.OK));
        bundle.putString("button_name_2",getString(R.string.cancel));
        bundle.putString("title",getString(R.string.submit));
        bundle.putString("message",getString(R.string.submit_video_allert));

        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                if (statusValue.equalsIgnoreCase("0")) {
                    uploadBitmapOnServer();
                } else if (statusValue.equalsIgnoreCase("1")) {
                    submitTheAnswerCompleted();
                }
            }

            @Override
            public void onNoClicked() {
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), "AllertErrorDialog");
    }

    /**
     * START OF UPLOAD VIDEO ON SERVER
     */
    private void uploadBitmapOnServer() {
        long Size = 0, Size_mb = 0;
        String sizeText;
        if (AppConstant.checkNetworkState(this)) {
            // Kilobytes by integer division; Size_mb below is whole megabytes, rounded down.
            Size = getFolderSize(new File(filepath)) / 1024;
            if ((getFolderSize(new File(filepath)) / 1024) >= 1024) {
                Size_mb = (Size / 1024);
                sizeText = Size_mb + " Mb";
                Size = 0;
            } else {
                sizeText = (Size + " Kb");
                Size_mb = 0;
            }
            // Refuses only above 45 whole MB. For example, 48,234,495 bytes gives 47,103 KB, then
            // 45 MB, and uploads, while 48,234,496 bytes gives 47,104 KB, then 46 MB, and is
            // refused.
            if (Size == 0 && Size_mb > 45) {
                AppConstant.showAlertDialog("You cannot upload the video more then 45 MB size", this);
            } else {
                new UploadVideoAsync().execute();
            }
        } else {
            AppConstant.showAlertDialog(" You have no data connection. Please find a 3G or wifi signal to proceed. ", this);
        }
    }

    // Async Task for send data to server
    class UploadVideoAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected void onPostExecute(String s) {
            dismissProgressDialog();
            super.onPostExecute(s);
        }

        @Override
        protected String doInBackground(String... strings) {
            Log.e(TAG, "filepath" + filepath);
            try {
                // Hands over UploadImagehandler, whose handleMessage takes the response text from
                // msg.obj and continues the flow.
                QuestionsParser.get().uploadVideo(clientHunt, teamName, teamID, filepath, UploadImagehandler);
            } catch (Exception e) {
                AppCrashLog.appendLog("Upload video : " + e.getMessage());
                Log.e(TAG, "Exception in upload video async");
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Runs on the main thread with the upload response text. message and imagePath are stored for
     * GetSubmitAsync to use. If the JSON cannot be parsed, both keep their previous values. The
     * answer is submitted only when a video path can be read from the response; otherwise, as when
     * the upload failed, an error is shown and the screen stays open.
     */
    Handler UploadImagehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            imageResponseString = (String) msg.obj;
            Log.d(TAG, "Video Response::" + imageResponseString);

            // This parsed path, not the status parsed below, decides whether the answer is
            // submitted, and it is the value GetSubmitAsync sends.
            videoResponseString = JsonParsingUtil.getVideoPath(imageResponseString);
            Log.d(TAG, "videoResponseString:" + videoResponseString);
            try {
                JSONObject jsonObject = new JSONObject(imageResponseString);
                message = jsonObject.getString("message");
                String status_ = jsonObject.getString("status");
                // Only status "1" yields a video_path; any other status clears imagePath.
                if(status_.equals("1")) {
                    imagePath = jsonObject.getString("video_path");
                }else{
                    imagePath = "";
                }


            } catch (JSONException e) {

            }
            if (!videoResponseString.isEmpty()) {
                new GetSubmitAsync().execute();
            } else {
                AppConstant.showAlertDialog(AppConstant.ERROR, context);
            }
        }
    };

    /**
     * END OF UPLOAD VIDEO ON SERVER
     * START OF GET SUBMIT
     */
    class GetSubmitAsync extends AsyncTask<Void, Void, Void> {
        String res;

        @Override
        protected void onPreExecute() {
            showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Sends the user, the two hunt ids, the uploaded video path, the task status, the
                // answer type "v" and a fresh random number from AppConstant.
                res = QuestionsParser.get().callSubmitQuestion(userID,huntClientHunt_id,hunt_id, videoResponseString, statusValue, "v", AppConstant.getARandomNumber());
            } catch (Exception e) {
                AppCrashLog.appendLog("Get Submit : " + e.getMessage());
                Log.e(TAG, "Exception in get submit async");
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                dismissProgressDialog();
            } catch (Exception e) {
                Log.e(TAG, "Exception in get submit async onPostExucute");
                e.printStackTrace();
            }
            if (res == null || res.isEmpty()) {
                // The answer did not reach the server: the video and both screens stay for another
                // try.
                AppConstant.showAlertDialog(AppConstant.ERROR, context);
                return;
            }
            // Both branches toast the server message; onPostExecute already runs on the UI thread,
            // so runOnUiThread runs each Runnable at once.
            if(!imagePath.equals("")) {
                VideoUploadActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }else{
                VideoUploadActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Closing the screens goes through the handler's queue, so it runs only after this
            // method returns, and the media scan below is requested first.
            Message msg = GetSubmithandler.obtainMessage();
            msg.obj = res;
            GetSubmithandler.sendMessage(msg);


            // Registers filepath with the media store as video/mp4; the callback only logs the
            // resulting URI.
            MediaScannerConnection.scanFile(context,
                    new String[]{filepath}, new String[]{"video/mp4"},
                    new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.v("FragCameraScan",
                                    "file " + path
                                            + " was scanned seccessfully: " + uri);
                        }
                    });



            super.onPostExecute(aVoid);

        }
    }

    /**
     * Deletes the local copies, then finishes VideoTaskActivity through its static reference, then
     * this screen. onDestroy calls deleteTempFile again, but by then the files are gone and delete
     * just returns false.
     */
    Handler GetSubmithandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            deleteTempFile();
            VideoTaskActivity.mVideoTaskActivity.finish();
            VideoUploadActivity.this.finish();

        }
    };

    /**
     * END OF GET SUBMIT
     */


    private void deleteTempFile() {
        if (AppConstant.request_for_camera == 1) {
            if (isSave == false) {
                Log.e(TAG, "video is save Path::"+tempFile.getPath());
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
                // Removes the compressed output too, which after a camera retake is a separate
                // file from tempFile.
                if (!filepath.isEmpty()) {
                    File fdelete = new File(filepath)
                            .getAbsoluteFile();
                    fdelete.delete();
                }
                Log.e(TAG, "capture video is not save ");
            } else {
                Log.e(TAG, "capture video from ic_photo is save");
            }
        }

        // Only the app's own copies in filepath and tempFile are deleted here, never the picked
        // original.
        if (AppConstant.request_for_gallery == 0) {
            if (!filepath.isEmpty()) {
                File fdelete = new File(filepath)
                        .getAbsoluteFile();
                fdelete.delete();
            }
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
            Log.e(TAG, "gallery image is not save");
        }

    }

    /**
     * finish runs through super first; cleanup follows, and onDestroy repeats it.
     */
    public void onBackPressed() {
            super.onBackPressed();
            deleteTempFile();
    }

    /**
     * Start Of Video Compression
     *
     * @param view
     */
    public void compress(View view) {
        new VideoCompressor().execute();
    }

    /**
     * Compresses tempFile in the background and makes the result the new filepath;
     * onActivityResult sets the flags before starting it, so doInBackground sees the source.
     */
    class VideoCompressor extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
            Log.d("VIdeo Compress>>>>>>", "Start video compression");
        }

        @Override
        protected String doInBackground(Void... paths) {
            if (AppConstant.request_for_gallery == 0) {
                // Gallery branch: the File result replaces tempFile and filepath together, and the
                // flags are rewritten to the gallery values they already hold.
                compressFile = video.MediaController.getInstance().convertVideo(tempFile.getPath(), true);
                tempFile = compressFile;
                filepath = compressFile.getPath();
                AppConstant.request_for_camera = 2;
                AppConstant.request_for_gallery = 0;
            } else {
                // Camera branch: only filepath moves to the compressed path, so tempFile still
                // names the uncompressed copy and deleteTempFile removes both.
                filepath = video.MediaController.getInstance().convertVideo(tempFile.getPath());
                AppConstant.request_for_camera = 1;
                AppConstant.request_for_gallery = 2;
            }
            return filepath;
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);
            dismissProgressDialog();

            Log.d(TAG, "Compression successfully!");
            // A null path skips saving the preferences and swapping the thumbnail.
            if (compressedFilePath != null) {
                Log.d(TAG, "Compression successfully!");
                try {
                    Log.d("VIdeo Compress>>>>>>", "Compression successfully!");
                    // Stores the compressed path and a "true" marker in preferences for later
                    // reads.
                    AppPreferenceClass.getInstance().putString("video_path", filepath, VideoUploadActivity.this);
                    AppPreferenceClass.getInstance().putString("video_task", "true", VideoUploadActivity.this);
                    photoView.setImageBitmap(bitmap);
                    // After a camera retake, the recording behind videoUri is deleted, since only
                    // the compressed copy is kept.
                    if (AppConstant.request_for_camera == 1) {
                        String path = FileUtils.getPath(videoUri, VideoUploadActivity.this);
                        File fdelete = new File(path)
                                .getAbsoluteFile();
                        fdelete.delete();
                        Log.d("VIdeo Compress>>>>>>", "Delete ic_photo Compression successfully!");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Total size of a file, or of all files inside a directory, in bytes.
     **/

    public static long getFolderSize(File f) {
        long size = 0;
        if (f.isDirectory()) {
            for (File file : f.listFiles()) {
                size += getFolderSize(file);
            }
        } else {
            size = f.length();
        }
        return size;
    }


    /**
     * Drops the current local copy before the chooser opens; filepath keeps its value until a new
     * video is compressed.
     */
    private void takeVideoAgain() {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        selectVideo();
    }

    /**
     * The local copies are removed afterwards by onDestroy.
     */
    private void cancelSubmission() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs on every destruction, so whatever the flags and isSave allow is deleted
        // even without a submit.
        super.onDestroy();
            deleteTempFile();
    }

    /**
     * Rename file extension.
     *
     * @param source             the source
     * @param newExtension       the new extension
     * @return the boolean
     */
    public static boolean renameFileExtension(String source, String newExtension)
    {
        String target;
        String currentExtension = getFileExtension(source);

        if (currentExtension.equals("")){
            target = source + "." + newExtension;
        }
        else {
            target = source.replaceFirst(Pattern.quote("." +
                    currentExtension) + "$", Matcher.quoteReplacement("." + newExtension));
        }

        return new File(source).renameTo(new File(target));
    }

    /**
     * Gets the file extension.
     *
     * @param path the file path
     * @return the file extension
     */
    public static String getFileExtension(String path) {
        String ext = "";
        int i = path.lastIndexOf('.');

        if (i > 0 &&  i < path.length() - 1) {
            ext = path.substring(i + 1);
        }
        return ext;
    }


    // convert from bitmap to byte array
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
        return stream.toByteArray();
    }


    /**
     * Offers the resource list of choices. Camera starts a recording with REQUEST_VIDEO_CAPTURE
     * and camera roll a pick with REQUEST_GALLARY; both return through onActivityResult.
     */
    private void selectVideo() {
        final String[] items = getResources().getStringArray(R.array.select_video_array);
        Bundle bundle = new Bundle();
        bundle.putStringArray("items", items);

        final CameraAllertDialog cameraAllertDialog = CameraAllertDialog.getInstance(bundle);
        cameraAllertDialog.setListener(new CameraAllertDialog.SuccessDialogListener() {
            @Override
            public void onCameraClicked() {
                Intent captureVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if (captureVideoIntent.resolveActivity(getPackageManager()) != null) {
                    // MediaStore's EXTRA_VIDEO_QUALITY 0 asks the camera app for low quality.
                    captureVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    if (captureVideoIntent.resolveActivity(getPackageManager()) != null) {
                        // We can handle it, so go for it.
                        startActivityForResult(captureVideoIntent, REQUEST_VIDEO_CAPTURE);
                    }
                }
            }

            @Override
            public void onCameraRollClicked() {
                Intent videoIntent = new Intent(Intent.ACTION_PICK);
                // Limits the picker to MP4 and 3GP videos, shown through a system chooser.
                videoIntent.setType("video/mp4,video/3gp");
                startActivityForResult(Intent.createChooser(videoIntent, "Select File"), REQUEST_GALLARY);
            }

            @Override
            // Handle the action
            public void onCancelClicked() {
                cameraAllertDialog.dismiss();
            }
        });
        cameraAllertDialog.show(getSupportFragmentManager(), "CameraAllertDialog");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri outputFileUri = data.getData();
            if (requestCode == REQUEST_VIDEO_CAPTURE) {

                if (outputFileUri != null) {
                    bitmap = AppConstant.getThumbNailImageFromUrint(this,
                            outputFileUri);


                    ContentResolver contentResolver = getContentResolver();
                    Cursor cursor = contentResolver.query(outputFileUri, null, null, null, null, null);

                    // The flags are set before compression starts, because VideoCompressor
                    // branches on them.
                    videoUri = outputFileUri;
                    AppConstant.request_for_camera = 1;
                    AppConstant.request_for_gallery = 2;
                    try {
                        if (cursor != null && cursor.moveToFirst()) {

                            String displayName = cursor.getString(
                                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            Log.i(TAG, "Display Name: " + displayName);

                            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            String size = null;
                            if (!cursor.isNull(sizeIndex)) {
                                size = cursor.getString(sizeIndex);
                            } else {
                                size = "Unknown";
                            }
                            Log.i(TAG, "Size: " + size);

                            tempFile = FileUtils.saveTempFile(displayName, this, outputFileUri);
                            System.out.println("zzzzzzz" + tempFile);
                            new VideoCompressor().execute();
                        } else {
                            // With no cursor row, the file name falls back to the last segment of
                            // the URI path.
                            tempFile = FileUtils.saveTempFile(new File(outputFileUri.getPath()).getName(), this, outputFileUri);
                            new VideoCompressor().execute();
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }


                }
            } else if (requestCode == REQUEST_GALLARY) {
                if (outputFileUri != null) {
                    bitmap = AppConstant.getThumbNailImageFromUrint(this,
                            outputFileUri);

                    ContentResolver contentResolver = getContentResolver();
                    Cursor cursor = contentResolver.query(outputFileUri, null, null, null, null, null);
                    AppConstant.request_for_camera = 2;
                    AppConstant.request_for_gallery = 0;

                    try {
                        if (cursor != null && cursor.moveToFirst()) {

                            String displayName = cursor.getString(
                                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            Log.i(TAG, "Display Name: " + displayName);

                            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                            String size = null;
                            if (!cursor.isNull(sizeIndex)) {
                                size = cursor.getString(sizeIndex);
                            } else {
                                size = "Unknown";
                            }
                            Log.i(TAG, "Size: " + size);

                            //check for valid file
                            if (FileUtils.saveTempFile(displayName, this, outputFileUri) != null) {
                                tempFile = FileUtils.saveTempFile(displayName, this, outputFileUri);
                                new VideoCompressor().execute();
                            } else {
                                AppConstant.showAlertDialog(getString(R.string.error_video), this);
                            }
                            System.out.println("zzzzzzz" + tempFile);

                        } else {
                            tempFile = FileUtils.saveTempFile(new File(outputFileUri.getPath()).getName(), this, outputFileUri);
                            new VideoCompressor().execute();
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }


                }

            } else if (requestCode == 64206) {
                onActivityResult(requestCode,resultCode,data);
            }
        }


        }


    /**
     * Retrofit multipart upload of the file plus client hunt id, team name and team id as text
     * parts, each with type multipart/form-data. It reports through the same UploadImagehandler as
     * UploadVideoAsync.
     */
    void uploadVideoTask(String clientHuntId, String teamName, String teamId, String path) {
        Log.d(TAG, "cid:: "+clientHuntId);
        Log.d(TAG, "TName:: "+teamName);
        Log.d(TAG, "tID:: "+teamId);
        showProgressDialog();
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);



        RequestBody cid = RequestBody.create(MediaType.parse( "multipart/form-data"), clientHuntId);
        RequestBody tname = RequestBody.create(MediaType.parse( "multipart/form-data"), teamName);
        RequestBody id = RequestBody.create(MediaType.parse( "multipart/form-data"), teamId);

        Log.d("UploadVideoResponse","UploadVideoResponse uri::"+path);
        Call <JsonObject> fileUpload = CallServer.get().getAPIName().uploadVideo(cid,tname,body,id);
        fileUpload.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("UploadVideoResponse::",String.valueOf(response.body()));
                dismissProgressDialog();
                Message msg = UploadImagehandler.obtainMessage();
                // A null body is passed on as "", which fails JSON parsing in the handler.
                msg.obj = response.body() == null ? "" : response.body().toString();
                UploadImagehandler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                dismissProgressDialog();
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches the welcome-video data for hunt_id and only logs it; errors go to the crash log.
     */
    class getVideoUrl extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject receivedData = QuestionsParser.get().getShareText("client_hunts/get_welcome_video", hunt_id);
                Log.d("response", "" + receivedData);
            } catch (Exception e) {
                AppCrashLog.appendLog("Share Text : " + e.getMessage());
                Log.e(TAG, "Exception in getvideo url");
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.comman_video_photo_upload_layout;
    }

}
