/*
 * Shows one photo task of a hunt and passes a chosen photo on to the upload screen. onCreate reads
 * the task list item from the intent and, when online, asks PhotoTaskViewModel for the task
 * detail. The observer forwards a successful response string through GetQuestionhandler, which
 * parses it, stores the key ids in the SAVEQUESTIONDETAILS preferences and fills the views through
 * initView. The take-photo button checks permissions, then offers camera or gallery.
 * onActivityResult decodes the picked image at reduced size, corrects its rotation, puts it in the
 * static bitmapToUpload and starts PhotoUploadActivity with ids read back from those preferences.
 */
package com.velrino.ui.photo_task;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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
import com.velrino.ui.photo_task.view_model.PhotoTaskViewModel;
import com.velrino.utils.AppConstant;
import com.velrino.utils.ExifUtils;
import com.velrino.utils.FontFitTextView;
import com.velrino.utils.JsonParsingUtil;

import file.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoTaskActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.text_Name)
    FontFitTextView nameText;
    @BindView(R.id.text_Type)
    TextView typeText;
    @BindView(R.id.text_Status)
    TextView statusText;
    @BindView(R.id.points_TextView)
    TextView pointsText;
    @BindView(R.id.mainQuestion_TextView)
    TextView questionText;
    @BindView(R.id.flagthistask)
    Button flagthistask;
    @BindView(R.id.takeCameraBtn)
    Button takeCameraBtn;
    private final String TAG = "PhotoTaskActivity";

    /**
     * Absolute path of the file the camera writes to; set by createImageFile, saved in
     * onSaveInstanceState and restored in onCreate under the key "imageFilePath".
     */
    String imageFilePath;
    public static final String STRING_ALERT_DIALOG_TITLE = "Save Answer";
    public static final String STRING_ALERT_DIALOG_CORRECT = "Your Answer";
    public static final String STRING_ALERT_DIALOG_OK = "Submit";
    public static final String STRING_ALERT_DIALOG_CANCEL = "Cancel";
    public static final String STRING_ALERT_DIALOG_SUBMIT = "Ok";
    /**
     * Request codes that onActivityResult uses to tell a gallery pick (25) from a camera capture
     * (15).
     */
    private static final int REQUEST_GALLARY = 25;
    private static final int REQUEST_CAMERA = 15;

    /**
     * Static hand-off for the last decoded photo, set just before PhotoUploadActivity starts; that
     * intent itself carries only the file path and the ids.
     */
    public static Bitmap bitmapToUpload;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this instance, so a
     * newer instance that registered first is not wiped.
     */
    public static PhotoTaskActivity mPhotoTaskActivity;
    private AlertDialog.Builder builder = null;
    private String userID;
    protected String hunt_id;
    protected String hunt_ClientHuntid;
    protected String huntChild_id;

    /**
     * Path passed on as the "imagefile" extra: the camera branch sets it to imageFilePath, the
     * gallery branch to the path resolved from the content URI.
     */
    public String filepath = "";
    private String selectedIndex;
    private TaskListModel taskListModel = null;
    private QuestionDetailPhotoModel questionDetailPhotoModel;
    private String clientHunt;
    private PhotoTaskViewModel model;
    /**
     * Because onActivityResult reads the ids back from this file rather than from fields, they are
     * there even if the activity was recreated and the new fetch has not finished yet.
     */
    private SharedPreferences saveQuestionDetailsPref;
    private String taskName;
    private String taskPoints;
    private String teamId;
    /**
     * Status extra from the starting intent, passed unchanged to PhotoUploadActivity; null if the
     * extra is absent.
     */
    private String statusValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty VmPolicy.Builder enables no checks, so this call turns off every VM policy
        // detection for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Binding must come before any bound field is used; takeCameraBtn is set a few lines
        // below.
        ButterKnife.bind(this);
        context = PhotoTaskActivity.this;
        mPhotoTaskActivity = PhotoTaskActivity.this;
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath");
        }
        try {
            userID = AppPreferenceClass.getInstance().getString("id");
            saveQuestionDetailsPref = getSharedPreferences("SAVEQUESTIONDETAILS", MODE_PRIVATE);
            // If the extra is missing, taskListModel stays null and the getClientHuntId call below
            // throws into the catch, so no request is sent.
            if (getIntent().getSerializableExtra("tasklist") != null) {
                taskListModel = (TaskListModel) getIntent().getSerializableExtra("tasklist");
            }

            if (getIntent().getStringExtra("status") != null) {
                statusValue = getIntent().getStringExtra("status");
            }

            takeCameraBtn.setText(getString(R.string.take_the_photo));
            // The view model must be assigned and observed before getQuestionTask, which calls
            // model.getQuestionTask and whose answer arrives only through that observer.
            subscribeViewModel();
            if (AppConstant.checkNetworkState(this)) {
                getQuestionTask(taskListModel.getClientHuntId(), taskListModel.getHuntId(),userID,AppConstant.getARandomNumber());

            } else {
                // Offline, only an alert is shown and no request is made, so initView never runs
                // and the views keep their layout text.
                AppConstant.showAlertDialog(" You have no data connection. Please find a 3G or wifi signal to proceed. ", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is tied to the
     * main thread's looper and handleMessage may touch views.
     */
    Handler GetQuestionhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String responseString = (String) msg.obj;
            // A null or empty response is ignored, leaving the views and the saved preferences
            // unchanged.
            if (responseString != null && !responseString.equalsIgnoreCase("")) {

                questionDetailPhotoModel = JsonParsingUtil.getQuestionDetailPhoto(responseString);

                taskName = questionDetailPhotoModel.getHunt_TaskName();
                taskPoints = questionDetailPhotoModel.getHunt_Points();
                teamId = questionDetailPhotoModel.getHunt_Id();
                // clientHunt comes from the intent's task list item, not from the parsed response.
                clientHunt = taskListModel.getClientHuntId();
                huntChild_id = questionDetailPhotoModel.getHuntChild_Id();
                hunt_ClientHuntid = questionDetailPhotoModel.getHunt_ClientHunId();
                hunt_id = questionDetailPhotoModel.getHunt_Id();

                Log.e(TAG, "TaskName::" + taskName);
                Log.e(TAG, "TaskName::" + taskName);

                // apply writes to disk in the background, but the in-memory values change at once,
                // so the reads in onActivityResult already see them.
                SharedPreferences.Editor editor = saveQuestionDetailsPref.edit();

                editor.putString("taskName", taskName);
                editor.putString("taskPoints", taskPoints);
                editor.putString("teamId", teamId);
                editor.putString("clientHunt", clientHunt);
                editor.putString("huntChild_id", huntChild_id);
                editor.putString("hunt_ClientHuntid", hunt_ClientHuntid);
                editor.putString("hunt_id", hunt_id);
                editor.apply();
                // Runs only after parsing, because initView reads questionDetailPhotoModel.
                initView();
            }
        }
    };

    /**
     * The view model is scoped to this activity and survives configuration changes; observing with
     * this activity as owner means callbacks arrive only while it is started and stop at destroy.
     */
    private void subscribeViewModel() {
        model = ViewModelProviders.of(this).get(PhotoTaskViewModel.class);

        model.getQuestionTask().observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> response) {

                if (response == null) {
                    return;
                }

                // Any status other than SUCCESS and ERROR is ignored and leaves the progress
                // dialog showing.
                switch (response.status) {
                    case SUCCESS:
                        dismissProgressDialog();

                        // onChanged already runs on the main thread, so routing through the
                        // handler only queues the parsing for the next loop pass.
                        Message message = GetQuestionhandler.obtainMessage();
                        message.obj = response.data;
                        GetQuestionhandler.sendMessage(message);
                        break;

                    case ERROR:
                        // On error only the dialog closes; no message is shown and the views keep
                        // their layout text.
                        dismissProgressDialog();
                        break;
                }
            }
        });


    }


    /**
     * Fills the views from questionDetailPhotoModel and offers the flag button only when the task
     * status is "0" and the intent's task type is "0", "1" or "5".
     */
    public void initView() {
        nameText.setText(questionDetailPhotoModel.getHunt_TaskName());
        typeText.setText("Photo Task");
        // A status other than "0" or "1" leaves statusText at its layout text.
        if (questionDetailPhotoModel.getO_tStatus().equalsIgnoreCase("0")) {
            statusText.setText(getString(R.string.incomplete));
        } else if (questionDetailPhotoModel.getO_tStatus().equalsIgnoreCase("1")) {
            statusText.setText(getString(R.string.complete));
        }
        pointsText.setText(questionDetailPhotoModel.getHunt_Points());
        questionText.setText(Html.fromHtml(questionDetailPhotoModel.getHunt_Description()));

        if (questionDetailPhotoModel.getO_tStatus().equalsIgnoreCase("0") && statusText.getText().toString().equalsIgnoreCase(getString(R.string.incomplete))) {

            if (taskListModel.getHuntTaskType().equalsIgnoreCase("0") || taskListModel.getHuntTaskType().equalsIgnoreCase("1") || taskListModel.getHuntTaskType().equalsIgnoreCase("5")) {
                flagthistask.setVisibility(View.VISIBLE);
                // flagThisTask only attaches the listener; the visibility set here decides whether
                // the button can be pressed at all.
                flagThisTask();
            } else {
                flagthistask.setVisibility(View.GONE);
            }
        } else {
            flagthistask.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the request values in a fixed order (client hunt id, hunt id, user id, random number)
     * and starts the fetch; the observer from subscribeViewModel closes the progress dialog opened
     * here.
     */
    private void getQuestionTask(String clienthuntid, String hun_id, String userId,String randomNumber) {
        String[] value = new String[4];
        value[0] = clienthuntid;
        value[1] = hun_id;
        value[2] = userId;
        value[3] = randomNumber;
        model.getQuestionTask(value);
        showProgressDialog();
    }

    /**
     * Shows responseString in a one-button dialog; OK dismisses it when status is 0 and finishes
     * the activity for any other value.
     */
    public void correctTheAnswerOpen(String responseString, int status) {
        final AlertDialog alertDialog = new AlertDialog.Builder(PhotoTaskActivity.this).create();

        // Setting Dialog Title
        alertDialog.setTitle(STRING_ALERT_DIALOG_CORRECT);

        alertDialog.setMessage(responseString);
        // Setting "OK" Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                   if (status==0)
                   {
                       alertDialog.dismiss();
                   }else {
                       finish();
                   }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }


    /**
     * Attaches a listener that opens FlagsActivity; the extras are read from
     * questionDetailPhotoModel and taskListModel at click time, not when the listener is set.
     */
    private void flagThisTask() {
        flagthistask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(PhotoTaskActivity.this, FlagsActivity.class);
                mIntent.putExtra("phototype", "phototype");
                mIntent.putExtra("taskName", questionDetailPhotoModel.getHunt_TaskName());
                mIntent.putExtra("location", questionDetailPhotoModel.getHunt_Location());
                mIntent.putExtra("clientHuntId", taskListModel.getClientHuntId());
                mIntent.putExtra("taskType", taskListModel.getHuntTaskType());
                mIntent.putExtra("status", taskListModel.getHuntStatus());
                mIntent.putExtra("userId", userID);
                mIntent.putExtra("hunt_id", questionDetailPhotoModel.getHunt_Id());

                mIntent.putExtra("points", questionDetailPhotoModel.getHunt_Points());
                mIntent.putExtra("description", questionDetailPhotoModel.getHunt_Description());
                mIntent.putExtra("archive", questionDetailPhotoModel.getHunt_Archive());
                mIntent.putExtra("feature", questionDetailPhotoModel.getHunt_Featured());
                startActivity(mIntent);
                // Fade animations replace the default transition for this start.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Shows CameraAllertDialog with the entries of R.array.select_photo_array; camera goes through
     * openCameraIntent under REQUEST_CAMERA, the roll choice opens a gallery chooser under
     * REQUEST_GALLARY, and cancel only dismisses.
     */
    private void selectImage() {
        String[] items = getResources().getStringArray(R.array.select_photo_array);
        Bundle bundle = new Bundle();
        bundle.putStringArray("items", items);
        final CameraAllertDialog cameraAllertDialog = CameraAllertDialog.getInstance(bundle);

        cameraAllertDialog.setListener(new CameraAllertDialog.SuccessDialogListener() {

            @Override
            public void onCameraClicked() {
                openCameraIntent();
            }

            @Override
            public void onCameraRollClicked() {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "Select File"), REQUEST_GALLARY);
            }

            @Override
            public void onCancelClicked() {
                cameraAllertDialog.dismiss();
            }

        });
        cameraAllertDialog.show(getSupportFragmentManager(), "CameraAllertDialog");
    }

    /**
     * Nothing is started when the result is not RESULT_OK, the request code is unknown, or
     * decoding fails so that bm stays null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bm = null;

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                AppConstant.request_for_camera = 1;
                Log.e(TAG,"imageFilePath:"+imageFilePath);
                // imageFilePath is set by createImageFile just before the camera starts, and kept in
                // the saved state if this screen is recreated meanwhile. The camera writes the full
                // image there through EXTRA_OUTPUT, so data carries no bitmap.
                File imgFile = new  File(imageFilePath);
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The decoder rounds inSampleSize down to a power of two, here 4, so a
                    // 4000x3000 photo decodes to 1000x750, a sixteenth of the full pixel count.
                    options.inSampleSize = 5;
                    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath(),options);
                    // decodeFile returns null for an unreadable file, and that null is what
                    // rotateBitmap then receives.
                    bm = ExifUtils.rotateBitmap(imgFile.getAbsolutePath(), bitmap);
                    filepath = imageFilePath;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == REQUEST_GALLARY) {
                try {

                    // A null data intent makes getData throw into the catch, leaving bm null and
                    // skipping the upload.
                    Uri uri = data.getData();

                    // decodeFile and the "imagefile" extra both need a file path, so the content
                    // URI is turned into one here.
                    String realpath = FileUtils.getPath(uri, PhotoTaskActivity.this);

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 5;
                    Bitmap bitmap = BitmapFactory.decodeFile(realpath,options);
                    bm = ExifUtils.rotateBitmap(realpath, bitmap);
                    filepath = realpath;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        if (bm != null) {
            try {
                // Set before startActivity, so it already holds this photo when
                // PhotoUploadActivity is created.
                bitmapToUpload = null;
                bitmapToUpload = bm;
                Intent pdIntent = new Intent(this, PhotoUploadActivity.class);

                // Each id defaults to the empty string if GetQuestionhandler never stored it.
                taskName = saveQuestionDetailsPref.getString("taskName", "");
                taskPoints = saveQuestionDetailsPref.getString("taskPoints", "");
                teamId = saveQuestionDetailsPref.getString("teamId", "");
                clientHunt = saveQuestionDetailsPref.getString("clientHunt", "");
                huntChild_id = saveQuestionDetailsPref.getString("huntChild_id", "");
                hunt_ClientHuntid = saveQuestionDetailsPref.getString("hunt_ClientHuntid", "");
                hunt_id = saveQuestionDetailsPref.getString("hunt_id", "");

                // The extra keys differ from the preference keys (for example "clienthunt",
                // "huntChildId"); the receiving screen must read these exact names.
                pdIntent.putExtra("taskName", taskName);
                pdIntent.putExtra("taskPoints", taskPoints);
                pdIntent.putExtra("teamId", teamId);
                pdIntent.putExtra("clienthunt", clientHunt);
                pdIntent.putExtra("status", statusValue);
                pdIntent.putExtra("huntChildId", huntChild_id);
                pdIntent.putExtra("huntClientHuntid", hunt_ClientHuntid);
                pdIntent.putExtra("huntId", hunt_id);
                pdIntent.putExtra("imagefile", filepath);
                startActivity(pdIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    // convert from bitmap to byte array
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 50 is ignored; the whole encoded image is held in
        // memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
        return stream.toByteArray();
    }

    /**
     * Bound to both the take-photo and back buttons; the view id picks the action.
     */
    @OnClick({R.id.takeCameraBtn, R.id.backBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.takeCameraBtn) {
            // The picker opens directly only if all three permissions are granted; otherwise all
            // three are requested together under code 1 and onRequestPermissionsResult continues.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    ) {

                // Permission is not granted
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        1);
            } else {
                selectImage();
            }

        } else if (id == R.id.backBtn) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Only request code 1, used by onClick, is handled; other codes are ignored.
        switch (requestCode) {
            case 1: {

                // The camera result, second in the order requested, decides. Newer system versions
                // grant neither storage permission, and the photo is written to the app's own
                // folder.
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    selectImage();
                } else {
                    // An empty grantResults, as when the request is interrupted, also ends here.
                    Toast.makeText(this, "Permission denied ", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera path is saved; the task ids survive recreation through the preferences
        // instead.
        outState.putString("imageFilePath", imageFilePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPhotoTaskActivity == this) {
            mPhotoTaskActivity = null;
        }
    }

    /**
     * Creates a new empty .jpg in the app's external Pictures folder and records its path in
     * imageFilePath before returning, so the path is set before the camera starts.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random digits after the prefix, giving names like
        // IMG_yyyyMMdd_HHmmss_<digits>.jpg, so two shots in the same second still differ.
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        imageFilePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * The camera app receives a content URI from the FileProvider authority
     * "com.velrino.ui.provider" instead of a raw file path, so it can write into this app's
     * folder.
     */
    private void openCameraIntent() {
        try {
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //Create a file to store the image
            File photoFile = createImageFile();
            Uri photoURI = FileProvider.getUriForFile(this,
                    "com.velrino.ui.provider",
                    photoFile);
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(pictureIntent, REQUEST_CAMERA);
        }catch (IOException e){
            // If the file cannot be created, the camera is not started and nothing else happens.
            e.printStackTrace();
        }

    }

    /**
     * Every id bound in PhotoTaskActivity_ViewBinding must exist in this layout, since each
     * required lookup throws when an id is missing.
     */
    @Override
    protected int getResourceLayout() {
        return R.layout.activity_photo_task;
    }
}
