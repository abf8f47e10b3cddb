/*
 * Shows the photo taken for a hunt task, lets the user take it again from the camera or gallery,
 * and submits it to the server in two steps. The bitmap arrives through a static field of
 * PhotoTaskActivity, and any retake in onActivityResult replaces it. A submit click may pass
 * through one or two confirmation dialogs, chosen by statusValue and stored preference flags,
 * before UploadPhotoAsync sends the photo. The server reply reaches UploadImagehandler, which
 * starts GetSubmitAsync to record the answer, and GetSubmithandler then closes both screens. The
 * fields filled from the upload reply (imageResponseString, message, imagePath) are shared state
 * that the later submission step reads.
 */
package com.velrino.ui.photo_task;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.velrino.data.network.CallServer;
import com.velrino.data.parser.QuestionsParser;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.QuestionDetailPhotoModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.base.dialog.AllertErrorDialog;
import com.velrino.ui.base.dialog.CameraAllertDialog;
import com.velrino.utils.AppConstant;
import com.velrino.utils.ExifUtils;
import com.velrino.utils.JsonParsingUtil;

import file.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoUploadActivity extends BaseActivity {
    @BindView(R.id.image_photo)
    ImageView imagePhoto;
    @BindView(R.id.text_Name)
    TextView textName;
    @BindView(R.id.points_TextView)
    TextView pointsTextView;
    private static final String TAG = "PhotoUploadActivity";
    private AlertDialog.Builder builder = null;
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares requestCode with
     * them to tell a camera result (35) from a gallery pick (55).
     */
    private static final int REQUEST_CAMERA = 35;
    private static final int REQUEST_GALLARY = 55;
    private static final String PERMISSION = "publish_actions";
    public static final String STRING_ALERT_DIALOG_TITLE = "Confirmation";
    public static final String STRING_ALERT_DIALOG_OK = "Yes";
    public static final String STRING_ALERT_DIALOG_CANCEL = "No";
    /**
     * The photo used by both the preview and every upload; onCreate takes it from
     * PhotoTaskActivity, and a successful retake replaces it.
     */
    private Bitmap bitmapToUpload;
    private Context context;
    public ProgressDialog pDialog;
    public File f = null;
    public String filepath = "";
    private String statusValue, clientHunt, taskName, huntClientHunt_id, hunt_id;
    /**
     * Set by the clicked button (true for submit-and-save) and read only after the answer is
     * submitted, in GetSubmithandler.
     */
    private boolean isSave = false;
    private String teamID, teamName;
    private String userName, userID;
    /**
     * Static, so a share text fetched by getShareMessages stays for later instances of this screen
     * until it is replaced.
     */
    private static String shareMessage = "";
    /**
     * Set from the upload reply's photo_path; it starts empty and keeps its last value when a
     * reply cannot be parsed.
     */
    private String imagePath = "";
    private QuestionDetailPhotoModel questionDetailPhotoModel;
    /**
     * Server-side image path taken from the upload reply by JsonParsingUtil; GetSubmitAsync sends
     * it as the answer, and the submission starts only when it is non-null.
     */
    private String imageResponseString;
    /**
     * Text from the upload reply, shown as a toast once the submission succeeds.
     */
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lifts every thread-policy check for the main thread, so StrictMode reports no disk or
        // network access made on it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Binds the @BindView fields; it must come before initialize, which writes to imagePhoto,
        // textName and pointsTextView.
        ButterKnife.bind(this);
        Boolean sentToSettings = false;
        context = this;
        builder = new AlertDialog.Builder(this);

        userName = AppPreferenceClass.getInstance().getString("username");
        userID = AppPreferenceClass.getInstance().getString("id");
        teamID = userID;
        teamName = AppPreferenceClass.getInstance().getString("team_name");
        // Restores the camera target path when the screen is recreated while the camera app is
        // open, so onActivityResult can still find the captured file.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath");
        }

        Log.e(TAG, "useName:::" + userName);
        Log.e(TAG, "userID:::" + userID);
        Log.e(TAG, "teamID:::" + teamID);
        Log.e(TAG, "teamName:::" + teamName);
        // Taken from a static field of PhotoTaskActivity rather than from the intent; initialize
        // scales it at once, so it must be set before this screen starts.
        bitmapToUpload = PhotoTaskActivity.bitmapToUpload;
        // Each extra is read only when present, so a missing one leaves its field at the default:
        // null for these strings, empty for filepath.
        if (getIntent().getStringExtra("status") != null)
            statusValue = getIntent().getStringExtra("status");
        if (getIntent().getStringExtra("clienthunt") != null)
            clientHunt = getIntent().getStringExtra("clienthunt");
        if (getIntent().getStringExtra("taskName") != null)
            taskName = getIntent().getStringExtra("taskName");
        if (getIntent().getStringExtra("huntClientHuntid") != null)
            huntClientHunt_id = getIntent().getStringExtra("huntClientHuntid");
        if (getIntent().getStringExtra("huntId") != null)
            hunt_id = getIntent().getStringExtra("huntId");
        if (getIntent().getStringExtra("imagefile") != null) {
            filepath = getIntent().getStringExtra("imagefile");
        }

        initialize();
    }

    public void initialize() {
        // The preview is squeezed to 300 by 300 pixels whatever the source ratio is, while
        // bitmapToUpload itself keeps its full size for the upload.
        Bitmap bitmap = Bitmap.createScaledBitmap(bitmapToUpload, 300, 300, true);
        imagePhoto.setImageBitmap(bitmap);
        textName.setText(getIntent().getStringExtra("taskName"));
        // taskName is read again from the same extra here and overwrites the value set in
        // onCreate, becoming null if the extra is absent.
        taskName = getIntent().getStringExtra("taskName");
        pointsTextView.setText(getIntent().getStringExtra("taskPoints"));
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.comman_video_photo_upload_layout;
    }

    /**
     * One handler serves all five buttons, told apart by view id. The two submit buttons differ
     * only in isSave and in which first-time dialog they show. statusValue "0" means an open
     * answer and "1" a completed one; on the direct path any other value does nothing.
     */
    @OnClick({R.id.backBtn, R.id.cancelBtn, R.id.submitBtn, R.id.takeAgainBtn, R.id.submitAndSaveBtn})
    public void onClick(View v) {
        if (v.getId() == R.id.cancelBtn) {
            cancelSubmission();
        } else if (v.getId() == R.id.submitBtn) {
            isSave = false;
            // The confirmation dialog appears only while the stored flag is false. The flag is
            // saved right after the dialog is shown, before the user answers, so a dismissed
            // dialog still counts as seen. The next click then goes straight to
            // uploadBitmapOnServer or submitTheAnswerCompleted.
            if (!AppPreferenceClass.getInstance().getPhotoSubPopup()) {
                submit();
                AppPreferenceClass.getInstance().savePhotoSubPopup(true);
            } else {
                if (statusValue.equalsIgnoreCase("0")) {
                    uploadBitmapOnServer();
                } else if (statusValue.equalsIgnoreCase("1")) {
                    submitTheAnswerCompleted();
                }
            }
        } else if (v.getId() == R.id.takeAgainBtn) {
            takeAPhotoAgain();
        } else if (v.getId() == R.id.submitAndSaveBtn) {
            // isSave is set before any dialog, so GetSubmithandler, which runs much later, knows
            // which button started the flow.
            isSave = true;
            if (!AppPreferenceClass.getInstance().getPhotoSubSavePopup()) {
                submitAndSave();
                AppPreferenceClass.getInstance().savePhotoSubSavePopup(true);
            } else {
                if (statusValue.equalsIgnoreCase("0")) {
                    uploadBitmapOnServer();
                } else if (statusValue.equalsIgnoreCase("1")) {
                    submitTheAnswerCompleted();
                }
            }
        } else if (v.getId() == R.id.backBtn) {
            finish();
        }
    }

    private void cancelSubmission() {
        PhotoUploadActivity.this.finish();
    }

    private void takeAPhotoAgain() {
        selectImage();
    }

    /**
     * For an open task (status "0") this leads to a second confirmation in submitTheAnswerOpen
     * before uploading, whereas submit() uploads straight after its own dialog. A completed task
     * gets the overwrite question from submitTheAnswerCompleted in both cases.
     */
    public void submitAndSave() {
        Bundle bundle = new Bundle();
        bundle.putString("button_name", getString(R.string.OK));
        bundle.putString("button_name_2", getString(R.string.cancel));
        bundle.putString("title", getString(R.string.submit_and_save));
        bundle.putString("message", getString(R.string.submit_save_photo_allert));
        final AllertErrorDialog allertErrorDialog = AllertErrorDialog.getInstance(bundle);
        allertErrorDialog.setListener(new AllertErrorDialog.ErrorDialogListener() {
            @Override
            public void onYesClicked() {
                if (statusValue.equalsIgnoreCase("0")) {
                    submitTheAnswerOpen();
                } else if (statusValue.equalsIgnoreCase("1")) {
                    submitTheAnswerCompleted();
                }
            }

            @Override
            public void onNoClicked() {
                // No only closes the dialog; nothing is uploaded, and isSave keeps its value until
                // the next click.
                allertErrorDialog.dismiss();
            }
        });
        allertErrorDialog.show(getSupportFragmentManager(), AllertErrorDialog.class.getSimpleName());
    }

    public void submit() {
        Bundle bundle = new Bundle();
        bundle.putString("button_name", getString(R.string.OK));
        bundle.putString("button_name_2", getString(R.string.cancel));
        bundle.putString("title", getString(R.string.submit));
        bundle.putString("message", getString(R.string.submit_photo_allert));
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
        allertErrorDialog.show(getSupportFragmentManager(), AllertErrorDialog.class.getSimpleName());
    }

    /**
     * Asks before replacing an answer already submitted for this task; only Yes reaches
     * uploadBitmapOnServer.
     */
    public void submitTheAnswerCompleted() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.overwrite_title));
        bundle.putString("button_name", getString(R.string.yes));
        bundle.putString("button_name_2", getString(R.string.no));
        bundle.putString("message", getString(R.string.overwrite_allert));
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
        allertErrorDialog.show(getSupportFragmentManager(), AllertErrorDialog.class.getSimpleName());
    }

    public void submitTheAnswerOpen() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.confirmation));
        bundle.putString("button_name", getString(R.string.yes));
        bundle.putString("button_name_2", getString(R.string.no));
        bundle.putString("message", getString(R.string.are_you_submit_answer_allert));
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
        allertErrorDialog.show(getSupportFragmentManager(), AllertErrorDialog.class.getSimpleName());
    }

    /**
     * Starts the upload only when AppConstant reports a connection. Otherwise the user sees a
     * message, no request is made, and the click can be repeated.
     */
    private void uploadBitmapOnServer() {
        if (AppConstant.checkNetworkState(PhotoUploadActivity.this)) {
            new UploadPhotoAsync().execute();
        } else {
            AppConstant.showAlertDialog(" You have no data connection. Please find a 3G or wifi signal to proceed. ",
                    PhotoUploadActivity.this);
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 60 in memory, then writes those bytes to a new file
     * named hunt_ plus the current milliseconds plus .jpg at the external storage root and returns
     * it. Failures from createNewFile or the stream reach the caller as IOException.
     */
    public File savebitmap(Bitmap bmp) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
        File f = new File(Environment.getExternalStorageDirectory()
                + File.separator + "hunt_" + System.currentTimeMillis() + ".jpg");
        f.createNewFile();
        FileOutputStream fo = new FileOutputStream(f);
        fo.write(bytes.toByteArray());
        fo.close();

        return f;
    }

    /**
     * Encodes as PNG; PNG is lossless, so the quality argument 50 has no effect on the bytes
     * produced.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
        return stream.toByteArray();
    }

    /**
     * Offers camera, gallery or cancel through CameraAllertDialog. Both picture choices come back
     * through onActivityResult, keyed by REQUEST_CAMERA or REQUEST_GALLARY.
     */
    private void selectImage() {
        final String[] items = getResources().getStringArray(R.array.select_photo_array);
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
                // ACTION_PICK on the external image store lets the user choose an existing photo;
                // onActivityResult later resolves the returned URI to a file path with
                // FileUtils.getPath.
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(
                        Intent.createChooser(intent, "Select File"),
                        REQUEST_GALLARY);
            }

            @Override
            public void onCancelClicked() {
                cameraAllertDialog.dismiss();
            }
        });
        cameraAllertDialog.show(getSupportFragmentManager(), CameraAllertDialog.class.getSimpleName());
    }

    private void shareimage() {
        shareIntsagram(filepath);
    }

    /**
     * Sends the image at filepath, with shareMessage as its text, through a chooser. This happens
     * only when appInstalledOrNot finds its fixed package; otherwise a toast is shown and nothing
     * is sent.
     */
    protected void shareIntsagram(String filepath) {
        boolean installed = appInstalledOrNot();
        if (installed) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filepath)));
            startActivity(Intent.createChooser(shareIntent, "Share to"));
        } else {
            Toast.makeText(
                    this,
                    "You don't seem to have instagram installed on this device. Please install the Instagram application",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks the package up by name; NameNotFoundException is the only sign that it is absent, so
     * it is caught and turned into false.
     */
    private boolean appInstalledOrNot() {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 final Intent data) {
        // bitmapToUpload is replaced only when the result is OK and decoding produced a bitmap. A
        // cancelled picker or any exception leaves the current photo and preview unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // Marks that the latest photo came from the camera, and GetSubmithandler reads
                // this mark to decide whether to store a copy. The gallery branch does not reset
                // it.
                AppConstant.request_for_camera = 1;
                // imageFilePath is set by createImageFile() just before the camera starts and kept
                // in the saved state if this screen is recreated meanwhile; if it is null, the
                // storage root is used as a fallback path.
                File f = new File(imageFilePath != null ? imageFilePath
                        : Environment.getExternalStorageDirectory().toString());
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The decoder rounds inSampleSize down to a power of two, so 5 acts as 4: a
                    // 4000 by 3000 capture decodes to about 1000 by 750, a sixteenth of the
                    // pixels.
                    options.inSampleSize = 5;
                    Bitmap sampleBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                    bitmap = ExifUtils.rotateBitmap(f.getAbsolutePath(), sampleBitmap);
                    // filepath now points at the captured file, the path that a later share uses.
                    filepath = imageFilePath;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_GALLARY) {
                try {
                    // A null result intent or a URI that cannot be resolved throws into the catch
                    // below, which leaves bitmap null.
                    Uri selectedImage = data.getData();
                    String path = FileUtils.getPath(selectedImage, this);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 5;
                    Bitmap sampleBitmap = BitmapFactory.decodeFile(path, options);
                    bitmap = ExifUtils.rotateBitmap(path, sampleBitmap);
                    filepath = path;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (null != bitmap) {
            try {
                bitmapToUpload = null;
                bitmapToUpload = bitmap;
                imagePhoto.setImageBitmap(bitmapToUpload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fetches the share text in the background, then shares the image on the main thread in
     * onPostExecute, with a progress dialog shown in between. Status 0 selects a fixed text and 1
     * takes data.ClientHunt.share_message. Any other status, or an error, leaves shareMessage as
     * it was, and the share still goes ahead.
     */
    class getShareMessages extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject json = QuestionsParser.get().getShareText("client_hunts/get_share_message", clientHunt);
                int status = json.getInt("status");
                switch (status) {
                    case 0:
                        shareMessage = "I took this photo using #scavengerhuntanywhere";
                        break;
                    case 1:
                        JSONObject data = json.getJSONObject("data");
                        JSONObject ClientHunt = data.getJSONObject("ClientHunt");
                        shareMessage = ClientHunt.getString("share_message");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error::" + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            dismissProgressDialog();
            shareimage();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Absolute path of the file the camera writes to; createImageFile sets it before each capture,
     * and onSaveInstanceState keeps it across recreation.
     */
    String imageFilePath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a screen rebuilt while the camera was in front would lose the target path,
        // and onActivityResult would fall back to the storage root.
        outState.putString("imageFilePath", imageFilePath);
    }

    /**
     * createTempFile puts random characters between prefix and suffix, so two captures in the same
     * second still get distinct names, such as IMG_<stamp>_<digits>.jpg. The file is placed in the
     * app's own external Pictures folder.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */".jpg",         /* suffix */storageDir      /* directory */);
        // Recorded before the camera starts, because the camera writes to the EXTRA_OUTPUT
        // location and onActivityResult reads the image from this field, not from the result
        // intent.
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    private void openCameraIntent() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera app gets a content URI from FileProvider, and the authority string must
            // match the provider declared for this app for getUriForFile to succeed.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.velrino.ui.provider", createImageFile()));
            startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        } catch (IOException e) {
            // If the file cannot be created, the stack trace is printed and the camera is not
            // started.
            e.printStackTrace();
        }
    }

    /**
     * Created during construction on the main thread with no looper given, so it is bound to the
     * main looper and handleMessage runs there, where starting an AsyncTask is allowed. It takes
     * the upload reply as msg.obj, cast to String.
     */
    Handler UploadImagehandler = new Handler() {
        public void handleMessage(Message msg) {
            String mResponse = (String) msg.obj;
            System.out.println("Response String : " + mResponse);
            imageResponseString = JsonParsingUtil.getImagePath(mResponse);
            System.out.println("imageResponseString : " + imageResponseString);
            try {
                // A reply that is not a JSON object, or lacks message or photo_path, throws
                // JSONException, which is ignored, and those fields keep their earlier values. The
                // same happens with the empty string that uploadImageTask sends for a null body.
                JSONObject jsonObject = new JSONObject(mResponse);
                message = jsonObject.getString("message");
                imagePath = jsonObject.getString("photo_path");
                System.out.println("imagePath: " + imagePath);
            } catch (JSONException e) {
            }
            // The submission step starts only when JsonParsingUtil found an image path; otherwise
            // the flow stops here and both screens stay open.
            if (imageResponseString != null) {
                new GetSubmitAsync().execute();
            }
        }
    };

    /**
     * Runs after the answer is submitted. It closes PhotoTaskActivity through its static instance,
     * if that screen is still there, then this activity. A copy of the photo is saved only for
     * "submit and save" when the last image came from the camera.
     */
    Handler GetSubmithandler = new Handler() {
        public void handleMessage(Message msg) {
            String mResponse = (String) msg.obj;
            Log.e(TAG, "Submit phot task ::" + mResponse);
            if (PhotoTaskActivity.mPhotoTaskActivity != null) {
                PhotoTaskActivity.mPhotoTaskActivity.finish();
            }
            PhotoUploadActivity.this.finish();
            // finish() only schedules the close, so the save below still runs after it, using
            // whatever bitmapToUpload holds at that moment.
            if (isSave) {
                if (AppConstant.request_for_camera == 1) {
                    FileUtils.saveBitmapImage(PhotoUploadActivity.this, bitmapToUpload);
                }
            }
        }
    };

    /**
     * Records the answer once the photo is on the server. doInBackground sends the user id, both
     * hunt ids, the server image path, statusValue and the type "p" with a number from
     * AppConstant.getARandomNumber. Any exception leaves res null, which onPostExecute treats as
     * failure.
     */
    class GetSubmitAsync extends AsyncTask<Void, Void, Void> {
        String res;

        public GetSubmitAsync() {
        }

        @Override
        protected void onPreExecute() {
            // No progress dialog is shown once the activity is finishing.
            if (!isFinishing())
                showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                QuestionsParser questionsParser = QuestionsParser.get();
                res = questionsParser.callSubmitQuestion(userID, huntClientHunt_id, hunt_id, imageResponseString, statusValue, "p", AppConstant.getARandomNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            if (res == null || res.isEmpty()) {
                // The answer did not reach the server: both screens stay for another try.
                dismissProgressDialog();
                AppConstant.showAlertDialog(AppConstant.ERROR, context);
                return;
            }
            try {
                // Shows the message taken from the upload reply; onPostExecute already runs on the
                // main thread, so runOnUiThread runs the toast at once.
                dismissProgressDialog();
                if (!imagePath.equals("")) {
                    PhotoUploadActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(PhotoUploadActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    PhotoUploadActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(PhotoUploadActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result reaches GetSubmithandler as a message rather than a direct call, so the
            // screens close in a later pass of the main loop, after this method returns.
            Message message = GetSubmithandler.obtainMessage();
            message.obj = res;
            GetSubmithandler.sendMessage(message);

            super.onPostExecute(result);
        }

    }


    /**
     * Sends bitmapToUpload with clientHunt, teamName and teamID through
     * QuestionsParser.uploadPhoto, which gets UploadImagehandler for the reply. The return value
     * plays no part in that path: res is null after a normal call and empty after an exception,
     * and onPostExecute only closes the progress dialog.
     */
    class UploadPhotoAsync extends AsyncTask<String, String, String> {
        String res;

        public UploadPhotoAsync() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                byte[] photo = getBytes(bitmapToUpload);
                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(photo, 0, photo.length, options);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, 1000, 800, false);

                QuestionsParser questionsParser = QuestionsParser.get();
                questionsParser.uploadPhoto(clientHunt, teamName, teamID, bitmapToUpload, UploadImagehandler);

            } catch (Exception e) {
                e.printStackTrace();
                res = "";
            }
            return res;
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            dismissProgressDialog();
            super.onPostExecute(result);
        }

    }

    /**
     * Uploads the file at filePath as a multipart request through Retrofit: the file goes in a
     * part named "file" and the three ids go as text parts, all typed multipart/form-data. The
     * call is queued, so this method returns at once with the progress dialog showing, and the
     * callbacks close it.
     */
    void uploadImageTask(String userID, String huntID, String clientHuntId, String filePath) {
        showProgressDialog();
        final File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        RequestBody mUserId = RequestBody.create(MediaType.parse("multipart/form-data"), userID);
        RequestBody mHuntId = RequestBody.create(MediaType.parse("multipart/form-data"), huntID);
        RequestBody mClientHuntId = RequestBody.create(MediaType.parse("multipart/form-data"), clientHuntId);
        Log.d("UploadVideoResponse", "UploadVideoResponse uri::" + filePath);
        Call<JsonObject> uploadImageResponse = CallServer.get().getAPIName().uploadImage(mUserId, mHuntId, body, mClientHuntId);
        uploadImageResponse.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("UploadVideoResponse::", String.valueOf(response.body()));
                dismissProgressDialog();
                Message message = UploadImagehandler.obtainMessage();
                // A null body, as Retrofit gives for an error status, is passed on as an empty
                // string. UploadImagehandler then keeps its earlier fields and starts the
                // submission only if JsonParsingUtil yields a path.
                message.obj = response.body() == null ? "" : response.body().toString();
                UploadImagehandler.sendMessage(message);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // After a network or conversion failure the flow ends here: no reply reaches
                // UploadImagehandler, so no answer is submitted.
                dismissProgressDialog();
                t.printStackTrace();
            }
        });
    }

}
