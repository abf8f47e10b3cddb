/*
 * Shows one video task and turns a recorded or picked video into a compressed file that is handed
 * to VideoUploadActivity. onCreate reads the task from the intent and asks VideoTaskViewModel for
 * its details. The observed result is posted to VideoTaskHandler, which parses it, saves the ids
 * to the SAVEQUESTIONDETAILS preferences and fills the views through initialize. The take-video
 * button checks permissions and then offers camera or gallery; onActivityResult copies the chosen
 * video to tempFile and runs VideoCompressor, whose output path goes to startVideoUpload.
 * startVideoUpload reads the task values back from preferences, so they are empty strings unless a
 * details response was handled first.
 */
package com.velrino.ui.video_task;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.data.network.Resource;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.QuestionDetailPhotoModel;
import com.velrino.model.TaskListModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.base.dialog.CameraAllertDialog;
import com.velrino.ui.flag_task.FlagsActivity;
import com.velrino.ui.video_task.view_model.VideoTaskViewModel;
import com.velrino.utils.AppConstant;
import com.velrino.utils.FontFitTextView;
import com.velrino.utils.JsonParsingUtil;

import file.FileUtils;

import java.io.File;

import video.MediaController;

/**
 * Relies on inherited helpers that are not defined here: showProgressDialog, dismissProgressDialog
 * and checkPermissions. The layout comes from getResourceLayout.
 */
public class VideoTaskActivity extends BaseActivity {

    private Context context;
    /**
     * onCreate sets this to the current instance. Because it is static, the instance stays
     * reachable from any class after it finishes, until the next onCreate replaces it.
     */
    public static VideoTaskActivity mVideoTaskActivity;
    private final String TAG = "VideoTaskActivity";
    /**
     * These request codes let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int REQUEST_CAMERA = 0x000F;
    private static final int REQUEST_GALLARY = 0x0019;


    /**
     * Holds the task details between VideoTaskHandler, which writes them, and startVideoUpload,
     * which reads them back.
     */
    private SharedPreferences saveQuestionDetailsPref;
    /**
     * statusValue comes from the "status" intent extra and is passed unchanged to
     * VideoUploadActivity. It stays null when the extra is absent.
     */
    private String userID, statusValue;
    protected String huntChild_id, hunt_ClientHuntid, hunt_id;
    private String taskName, taskPoints, teamId, clientHunt;
    /**
     * VideoTaskActivity_ViewBinding assigns these fields during ButterKnife.bind, and unbind sets
     * them back to null.
     */
    @BindView(R.id.text_Name)
    FontFitTextView nameText;
    @BindView(R.id.text_Type)
    FontFitTextView typeText;
    @BindView(R.id.text_Status)
    FontFitTextView statusText;
    @BindView(R.id.points_TextView)
    TextView pointsText;
    @BindView(R.id.mainQuestion_TextView)
    TextView questionText;
    @BindView(R.id.flagthistask)
    Button flagthistask;
    @BindView(R.id.takeCameraBtn)
    Button takeCameraBtn;

    private QuestionDetailPhotoModel questionDetailPhotoModel;
    private VideoTaskViewModel model;
    private ProgressBar progressBar;
    /**
     * Stays null unless the intent carries a "tasklist" extra. onCreate, VideoTaskHandler,
     * initialize and the flag intent all dereference it.
     */
    private TaskListModel taskListModel = null;
    private AlertDialog.Builder builder = null;

    private static final int REQUEST_VIDEO_CAPTURE = 1;
    /**
     * Set only for camera results. startVideoUpload uses it to delete the recorded original.
     */
    private Uri videoUri;
    private static final int RESULT_CODE_COMPRESS_VIDEO = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs a VM policy with no detections enabled, which replaces any earlier VM policy
        // for the whole process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Fills the @BindView fields and the click handlers through VideoTaskActivity_ViewBinding.
        // Binding throws if a required view id is missing from the layout.
        ButterKnife.bind(this);
        context = this;
        mVideoTaskActivity = this;
        // Any exception in the setup below is printed and then swallowed. For example, a missing
        // "tasklist" extra leaves the screen unfilled and no request is sent.
        try {
            userID = AppPreferenceClass.getInstance().getString("id");
            saveQuestionDetailsPref = getSharedPreferences("SAVEQUESTIONDETAILS", MODE_PRIVATE);

            if (getIntent().getSerializableExtra("tasklist") != null) {
                taskListModel = (TaskListModel) getIntent().getSerializableExtra("tasklist");
            }

            if (getIntent().getStringExtra("status") != null) {
                statusValue = getIntent().getStringExtra("status");
            }

            takeCameraBtn.setText(getString(R.string.take_the_video));
            // This call must come before getVideoDetailsTask, because it is what assigns model.
            subscribeViewModel();
            if (AppConstant.checkNetworkState(this)) {
                // The request uses clientHuntId, huntId and userID, plus a fresh value from
                // AppConstant.getARandomNumber as the fourth parameter.
                getVideoDetailsTask(taskListModel.getClientHuntId(), taskListModel.getHuntId(), userID, AppConstant.getARandomNumber());
            } else {
                AppConstant.showAlertDialog("You have no data connection. Please find a 3G or wifi signal to proceed. ", VideoTaskActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_video_task;
    }

    private void subscribeViewModel() {
        // The observer is tied to this activity's lifecycle, so results are delivered only while
        // the activity is started.
        model = ViewModelProviders.of(this).get(VideoTaskViewModel.class);
        model.getQuestionTask().observe(this, new Observer<Resource<String>>() {

            @Override
            public void onChanged(@Nullable Resource<String> resource) {
                if (resource == null) {
                    return;
                }
                // Every status dismisses the progress dialog that getVideoDetailsTask showed,
                // except statuses not listed here, which are ignored.
                switch (resource.status) {
                    case SUCCESS:
                        dismissProgressDialog();
                        // The response string is handed to VideoTaskHandler and processed on a
                        // later pass of the main looper rather than inline.
                        Message message = VideoTaskHandler.obtainMessage();
                        message.obj = resource.data;
                        VideoTaskHandler.sendMessage(message);
                        break;
                    case ERROR:
                        dismissProgressDialog();
                        break;
                }
            }
        });
    }


    /**
     * A Handler built with no Looper uses the Looper of the constructing thread. This field is
     * initialised during activity construction on the main thread, so handleMessage runs on the UI
     * thread.
     */
    Handler VideoTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            // A null or empty response leaves the fields, the preferences and the views untouched.
            if (response != null && !response.equalsIgnoreCase("")) {
                questionDetailPhotoModel = JsonParsingUtil.getQuestionDetailPhoto(response);
                taskName = questionDetailPhotoModel.getHunt_TaskName();
                taskPoints = questionDetailPhotoModel.getHunt_Points();
                teamId = questionDetailPhotoModel.getHunt_Id();
                // clientHunt is taken from the intent's task, not from the response. teamId and
                // hunt_id both come from getHunt_Id.
                clientHunt = taskListModel.getClientHuntId();
                huntChild_id = questionDetailPhotoModel.getHuntChild_Id();
                hunt_ClientHuntid = questionDetailPhotoModel.getHunt_ClientHunId();
                hunt_id = questionDetailPhotoModel.getHunt_Id();
                Log.e(TAG, "hunt_id::" + hunt_id);
                // The values are also stored in preferences, because startVideoUpload reads them
                // back from there rather than from these fields.
                SharedPreferences.Editor editor = saveQuestionDetailsPref.edit();
                editor.putString("taskName", taskName);
                editor.putString("taskPoints", taskPoints);
                editor.putString("teamId", teamId);
                editor.putString("clientHunt", clientHunt);
                editor.putString("huntChild_id", huntChild_id);
                editor.putString("hunt_ClientHuntid", hunt_ClientHuntid);
                editor.putString("hunt_id", hunt_id);
                // apply updates the in-memory preferences at once and writes to disk later, so a
                // later startVideoUpload sees these values.
                editor.apply();
                initialize();

            }
        }
    };

    /**
     * Fills the views from questionDetailPhotoModel, so it only works after VideoTaskHandler has
     * parsed a response.
     */
    public void initialize() {

        nameText.setText(questionDetailPhotoModel.getHunt_TaskName());
        typeText.setText("Video Task");
        // Status "0" shows incomplete and "1" shows complete. Any other value leaves the status
        // text as the layout set it.
        if (questionDetailPhotoModel.getO_tStatus().equalsIgnoreCase("0")) {
            statusText.setText(getString(R.string.incomplete));
        } else if (questionDetailPhotoModel.getO_tStatus().equalsIgnoreCase("1")) {
            statusText.setText(getString(R.string.complete));
        }
        // The flag button is shown only for an incomplete task whose type is "0", "1" or "5". An
        // incomplete task of another type keeps the layout's visibility, and any non-"0" status
        // hides the button.
        if ((questionDetailPhotoModel.getO_tStatus().equalsIgnoreCase("0") && (statusText.getText().toString()).equalsIgnoreCase(getString(R.string.incomplete)))) {
            if (taskListModel.getHuntTaskType().equalsIgnoreCase("0") || taskListModel.getHuntTaskType().equalsIgnoreCase("1") || taskListModel.getHuntTaskType().equalsIgnoreCase("5")) {
                flagthistask.setVisibility(View.VISIBLE);
                flagThisTask();
            }
        } else {
            flagthistask.setVisibility(View.GONE);
        }
        pointsText.setText(questionDetailPhotoModel.getHunt_Points());
        // The description is parsed as HTML, so tags in it are rendered rather than shown
        // literally.
        questionText.setText(Html.fromHtml(questionDetailPhotoModel.getHunt_Description()));
    }


    /**
     * Attaches the click listener only when initialize makes the button visible.
     */
    private void flagThisTask() {

        flagthistask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The task's details are copied into extras for FlagsActivity. The "videotype"
                // extra tells it which kind of task is being flagged.
                Intent intentCommingtoFlaggedTaskreuqest = new Intent(VideoTaskActivity.this, FlagsActivity.class);
                intentCommingtoFlaggedTaskreuqest.putExtra("videotype", "videotype");
                intentCommingtoFlaggedTaskreuqest.putExtra("taskName", questionDetailPhotoModel.getHunt_TaskName());
                intentCommingtoFlaggedTaskreuqest.putExtra("location", questionDetailPhotoModel.getHunt_Location());
                intentCommingtoFlaggedTaskreuqest.putExtra("clientHuntId", taskListModel.getClientHuntId());
                intentCommingtoFlaggedTaskreuqest.putExtra("taskType", taskListModel.getHuntTaskType());
                intentCommingtoFlaggedTaskreuqest.putExtra("status", taskListModel.getHuntStatus());
                intentCommingtoFlaggedTaskreuqest.putExtra("userId", userID);
                intentCommingtoFlaggedTaskreuqest.putExtra("hunt_id", taskListModel.getHuntId());
                intentCommingtoFlaggedTaskreuqest.putExtra("points", questionDetailPhotoModel.getHunt_Points());
                intentCommingtoFlaggedTaskreuqest.putExtra("description", questionDetailPhotoModel.getHunt_Description());
                intentCommingtoFlaggedTaskreuqest.putExtra("archive", questionDetailPhotoModel.getHunt_Archive());
                intentCommingtoFlaggedTaskreuqest.putExtra("feature", questionDetailPhotoModel.getHunt_Featured());
                startActivity(intentCommingtoFlaggedTaskreuqest);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void getVideoDetailsTask(String clntHunt, String tskId, String tId, String randNum) {

        // The order of the array is the parameter order expected by model.getQuestionTask: client
        // hunt, task id, user id and random number.
        String[] params = {clntHunt, tskId, tId, randNum};
        Log.e(TAG, "clntHunt::" + params[0]);
        Log.e(TAG, "tskId::" + params[1]);
        Log.e(TAG, "tId::" + params[2]);
        Log.e(TAG, "randNum::" + params[3]);
        // Starts the load. The result arrives through the LiveData observed in subscribeViewModel,
        // which dismisses the dialog shown next.
        model.getQuestionTask(params);
        showProgressDialog();

    }

    @OnClick({R.id.backBtn, R.id.takeCameraBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.takeCameraBtn:
                if (!checkPermissions()) {
                    // Request code 1 matches the case that onRequestPermissionsResult handles.
                    ActivityCompat.requestPermissions(VideoTaskActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                            1);
                } else {
                    selectVideo();
                }

            default:
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE given the
                // order of the requested array. If a later permission is refused, selectVideo
                // still runs.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectVideo();
                } else {
                    Toast.makeText(this, "Permission denied ", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void selectVideo() {
        // The dialog's items come from the select_video_array resource. Its listener maps the
        // choices to camera, gallery or cancel.
        String[] cameraItems = getResources().getStringArray(R.array.select_video_array);
        Bundle args = new Bundle();
        args.putStringArray("items", cameraItems);
        final CameraAllertDialog cameraAllertDialog = CameraAllertDialog.getInstance(args);
        cameraAllertDialog.setListener(new CameraAllertDialog.SuccessDialogListener() {
            @Override
            public void onCameraClicked() {
                Intent captureVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // If no app can record video, the tap does nothing and gives no feedback.
                if (captureVideoIntent.resolveActivity(getPackageManager()) != null) {
                    // A quality of 0 asks the camera app for low-quality video.
                    captureVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    if (captureVideoIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(captureVideoIntent, REQUEST_CAMERA);
                    }

                }
            }

            @Override
            public void onCameraRollClicked() {

                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("video/mp4,video/3gp");
                // The chooser wraps the pick intent, and its result comes back under
                // REQUEST_GALLARY.
                startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_GALLARY);
            }
            @Override
            public void onCancelClicked() {
                cameraAllertDialog.dismiss();
            }
        });
        cameraAllertDialog.show(getSupportFragmentManager(), "CameraAllertDialog");
    }



    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Set in onActivityResult and read by VideoCompressor.doInBackground, so each execute must
     * follow a successful copy.
     */
    private File tempFile;

    /**
     * Sends the compressed video path and the stored task details to VideoUploadActivity.
     */
    private void startVideoUpload(String videoPath) {
        Intent intent = new Intent(this, VideoUploadActivity.class);
        // Values are read from preferences with "" as the default. If no details response was
        // handled, every task extra is an empty string.
        taskName = saveQuestionDetailsPref.getString("taskName", "");
        taskPoints = saveQuestionDetailsPref.getString("taskPoints", "");
        teamId = saveQuestionDetailsPref.getString("teamId", "");
        clientHunt = saveQuestionDetailsPref.getString("clientHunt", "");
        huntChild_id = saveQuestionDetailsPref.getString("huntChild_id", "");
        hunt_ClientHuntid = saveQuestionDetailsPref.getString("hunt_ClientHuntid", "");
        hunt_id = saveQuestionDetailsPref.getString("hunt_id", "");
        Log.e(TAG, "hunt_id::" + hunt_id);
        // The extra keys differ from the preference keys, for example "clienthunt" and
        // "huntChildId". The video path travels under "imagefile".
        intent.putExtra("taskName", taskName);
        intent.putExtra("taskPoints", taskPoints);
        intent.putExtra("teamId", teamId);
        intent.putExtra("clienthunt", clientHunt);
        intent.putExtra("status", statusValue);
        intent.putExtra("huntChildId", huntChild_id);
        intent.putExtra("huntClientHuntid", hunt_ClientHuntid);
        intent.putExtra("huntId", hunt_id);
        intent.putExtra("imagefile", videoPath);
        startActivity(intent);
        // a freshly recorded camera video is removed once handed on for upload
        if (AppConstant.request_for_camera == 1) {
            // The original capture is resolved through videoUri. The compressed copy that was
            // passed on is not touched, and the result of delete is ignored.
            String path = FileUtils.getPath(videoUri, this);
            File file = new File(path).getAbsoluteFile();
            file.delete();
        }

    }

    /**
     * The thumbnail of the latest chosen video is held statically so it outlives this instance.
     * Each new camera or gallery result overwrites it.
     */
    public static Bitmap bitmapToUpload;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so a later tap starts the flow again.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (requestCode == REQUEST_CAMERA) {
                if (uri != null) {
                    bitmapToUpload = AppConstant.getThumbNailImageFromUrint(this, uri);

                    Cursor returnCursor = this.getContentResolver().query(uri, null, null, null, null, null);
                    videoUri = uri;
                    // request_for_camera 1 marks a camera capture, which makes startVideoUpload
                    // delete the original.
                    AppConstant.request_for_camera = 1;
                    AppConstant.request_for_gallery = 2;
                    try {
                        if (returnCursor != null && returnCursor.moveToFirst()) {
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);


                            String displayName = returnCursor.getString(nameIndex);
                            Log.i(TAG, "Display Name: " + displayName);

                            String size = null;
                            // The size is only logged; a null size is shown as "Unknown".
                            if (!returnCursor.isNull(sizeIndex)) {
                                size = returnCursor.getString(sizeIndex);
                            } else {
                                size = "Unknown";
                            }
                            Log.i(TAG, "Size: " + size);
                            Log.i(TAG, "uri: " + uri.toString());
                            // Copies the content into a local temp file named after DISPLAY_NAME,
                            // because the compressor works on a file path rather than a URI.
                            tempFile = FileUtils.saveTempFile(displayName, this, uri);
                            System.out.println("zzzzzzz" + tempFile);

                            new VideoCompressor().execute();
                        } else {

                            // Fallback when the provider returns no row: the temp file is named
                            // after the URI path's last segment.
                            File file = new File(uri.getPath());

                            System.out.println("zzzzzzz" +tempFile);
                            tempFile = FileUtils.saveTempFile(file.getName(), this, uri);

                            new VideoCompressor().execute();

                        }
                    } finally {
                        // The cursor is closed on every path, including when the copy or the
                        // compressor start throws.
                        if (returnCursor != null) {
                            returnCursor.close();
                        }
                    }
                }
            } else if (requestCode == REQUEST_GALLARY) {
                // uri is the content URI for the selected video
                if (uri != null) {
                    bitmapToUpload = AppConstant.getThumbNailImageFromUrint(this, uri);
                    Cursor returnCursor = this.getContentResolver().query(uri, null, null, null, null, null);
                    // Setting request_for_camera to 2 stops startVideoUpload from deleting the
                    // user's gallery video.
                    AppConstant.request_for_camera = 2;
                    AppConstant.request_for_gallery = 0;
                    try {
                        if (returnCursor != null && returnCursor.moveToFirst()) {

                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            String displayName = returnCursor.getString(nameIndex);
                            Log.i(TAG, "Display Name: " + displayName);
                            String size = null;
                            if (!returnCursor.isNull(sizeIndex)) {
                                size = returnCursor.getString(sizeIndex);
                            } else {
                                size = "Unknown";
                            }
                            Log.i(TAG, "Size: " + size);
                            Log.i(TAG, "uri::" + uri.toString());

                            // The first copy only tests whether copying works. A null result shows
                            // error_video, and a second copy becomes tempFile. If the provider
                            // returns no row, nothing further happens.
                            File firstCopy = FileUtils.saveTempFile(displayName, this, uri);
                            if (firstCopy != null) {
                                tempFile = FileUtils.saveTempFile(displayName, this, uri);
                                new VideoCompressor().execute();
                            } else {
                                AppConstant.showAlertDialog(getString(R.string.error_video), VideoTaskActivity.this);
                            }
                        }
                    } finally {
                        if (returnCursor != null) {
                            returnCursor.close();
                        }
                    }
                    Log.i(TAG, "URI:: " + uri.toString());
                }
            }

        }

    }

    public File compressFile = null;
    String path = "";
    public String filepath = "";


    /**
     * Runs the compression off the UI thread, between a progress dialog and the hand-off to
     * startVideoUpload.
     */
    class VideoCompressor extends AsyncTask<Void, Void, String> {

        public VideoCompressor() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
            Log.d("VIdeo Compress>>>>>>", "Start video compression");

        }

        @Override
        protected String doInBackground(Void... paths) {

            // Runs on a worker thread. filepath is written here and read back in onPostExecute,
            // and it stays null when convertVideo returns null.
            filepath = MediaController.getInstance().convertVideo(tempFile.getPath());
            return filepath;
        }


        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);


            Log.d(TAG, "Compression successfully!");
            dismissProgressDialog();
            // A null result stops here: no preference is written, no upload screen opens, and
            // there is no message to the user.
            if (compressedFilePath != null) {
                Log.d(TAG, "Compression successfully!");

                    // Records the compressed path and a "video_task" flag in app preferences
                    // before the upload screen starts.
                    AppPreferenceClass.getInstance().putString("video_path", filepath, VideoTaskActivity.this);
                    AppPreferenceClass.getInstance().putString("video_task", "true", VideoTaskActivity.this);
                    try {
                        // Exceptions from startVideoUpload are printed instead of ending the
                        // activity. One example is FileUtils.getPath failing for the camera
                        // original.
                        startVideoUpload(filepath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }
        }

    }

}
