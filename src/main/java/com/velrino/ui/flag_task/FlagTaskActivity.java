/*
 * Lets a player flag a hunt task as broken by choosing a reason and posting it as JSON to the
 * server's hunts/flag_task endpoint. onCreate copies the task's details from the launching intent
 * into string fields, builds one Volley request queue, finds the views and then wires the
 * listeners, in that order. Picking a radio button opens a confirm dialog for the fixed reasons,
 * or a text-input dialog for any later option. Confirming builds a JSON body from the shared task
 * fields plus either the chosen label or the typed comment, and queues a POST. A successful post
 * closes the activity.
 */
package com.velrino.ui.flag_task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velrino.model.QuestionDetailPhotoModel;
import com.velrino.ui.R;
import com.velrino.utils.AppConstant;
import com.yarolegovich.lovelydialog.LovelyTextInputDialog;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FlagTaskActivity extends Activity {

    ImageView ivBack;
    /**
     * Task details copied from the intent extras; they stay null when no known type marker is
     * present, and a null value passed to JSONObject.put is left out of the request body.
     */
    String taskName, location, taskType,
            clientHuntId, status, userId, hunt_id, points, description, archive, feature;
    RadioGroup rgFlagTask;
    RadioButton rbArea, rbItem, rbVenue, rbOther;
    Context context;
    String dateFlagged;
    ProgressBar pbLoader;
    /**
     * Built once when the activity is created, by appending the flag path to the configured server
     * base URL.
     */
    String URL = AppConstant.getServerUrl() + "hunts/flag_task";
    AlertDialog alertDialog, alertDialog1, alertDialog2;
    RequestQueue requestQueue;
    /**
     * Written by the radio listener and read later by the dialog callbacks, so they hold the most
     * recent choice when Confirm is tapped.
     */
    String selectedText, selectedMessage;
    private QuestionDetailPhotoModel questionDetailPhotoModel;
    private Serializable questionDetailNonPhotoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests after
        // the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_flag_task);


        // The pattern here only affects the line printed to standard output; dateFlagged keeps
        // Date.toString's own format instead.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        // Records the moment the screen was opened, not the moment a flag is confirmed.
        dateFlagged = date.toString();
        System.out.println(dateFormat.format(date));

        // Each branch below reads the same eleven keys; the type marker key only decides whether
        // extras are read at all. With no extras, or none of the four markers, every task field
        // stays null.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("nonphototype")) {
            taskName = getIntent().getExtras().getString("taskName");
            location = getIntent().getExtras().getString("location");
            clientHuntId = getIntent().getExtras().getString("clientHuntId");
            taskType = getIntent().getExtras().getString("taskType");
            status = getIntent().getExtras().getString("status");
            userId = getIntent().getExtras().getString("userId");
            hunt_id = getIntent().getExtras().getString("hunt_id");
            points = getIntent().getExtras().getString("points");
            description = getIntent().getExtras().getString("description");
            archive = getIntent().getExtras().getString("archive");
            feature = getIntent().getExtras().getString("feature");
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("phototype"))
        {
            taskName = getIntent().getExtras().getString("taskName");
            location = getIntent().getExtras().getString("location");
            clientHuntId = getIntent().getExtras().getString("clientHuntId");
            taskType = getIntent().getExtras().getString("taskType");
            status = getIntent().getExtras().getString("status");
            userId = getIntent().getExtras().getString("userId");
            hunt_id = getIntent().getExtras().getString("hunt_id");
            points = getIntent().getExtras().getString("points");
            description = getIntent().getExtras().getString("description");
            archive = getIntent().getExtras().getString("archive");
            feature = getIntent().getExtras().getString("feature");
        }else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("videotype")) {
            taskName = getIntent().getExtras().getString("taskName");
            location = getIntent().getExtras().getString("location");
            clientHuntId = getIntent().getExtras().getString("clientHuntId");
            taskType = getIntent().getExtras().getString("taskType");
            status = getIntent().getExtras().getString("status");
            userId = getIntent().getExtras().getString("userId");
            hunt_id = getIntent().getExtras().getString("hunt_id");
            points = getIntent().getExtras().getString("points");
            description = getIntent().getExtras().getString("description");
            archive = getIntent().getExtras().getString("archive");
            feature = getIntent().getExtras().getString("feature");
        }
        else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("nonphototypeQuiz")) {
            taskName = getIntent().getExtras().getString("taskName");
            location = getIntent().getExtras().getString("location");
            clientHuntId = getIntent().getExtras().getString("clientHuntId");
            taskType = getIntent().getExtras().getString("taskType");
            status = getIntent().getExtras().getString("status");
            userId = getIntent().getExtras().getString("userId");
            hunt_id = getIntent().getExtras().getString("hunt_id");
            points = getIntent().getExtras().getString("points");
            description = getIntent().getExtras().getString("description");
            archive = getIntent().getExtras().getString("archive");
            feature = getIntent().getExtras().getString("feature");
        }

        // Created before listeners() so the dialog callbacks always have a queue to add to;
        // onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        // initviews must come first, since listeners() calls methods on ivBack and rgFlagTask and
        // would throw on null views otherwise.
        initviews();
        listeners();
    }

    private void initviews() {
        ivBack = findViewById(R.id.backBtn);
        rgFlagTask = findViewById(R.id.rg_flagtask);
        rbArea = findViewById(R.id.rb_area);
        rbItem = findViewById(R.id.rb_item);
        rbVenue = findViewById(R.id.rb_venue);
        pbLoader = findViewById(R.id.progress_bar);
        rbOther = findViewById(R.id.rb_other);
    }

    private void listeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });
        rgFlagTask.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Converts the checked button's id into its position among the group's children,
                // so the reason is chosen by layout order and not by id. For example, tapping the
                // second button gives selectedIndex 1.
                int selectedIndex = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
                RadioButton radioButton = (RadioButton) rgFlagTask.getChildAt(selectedIndex);
                // The visible label is what gets sent as reason_flagged, so changing the button
                // text changes the value the server receives.
                selectedText = radioButton.getText().toString();
                // The first three options are fixed reasons; any later option asks for a free-text comment
                if (selectedIndex <= 2)
                {

                    // Matching is by substring of the label. A label containing none of Area, Item
                    // or Name leaves selectedMessage with whatever it held from an earlier pick.
                    if (selectedText.contains("Area"))
                    {
                        selectedMessage = "You are saying that the area is inaccessible";
                    }
                    else if (selectedText.contains("Item"))
                    {
                        selectedMessage = "You are saying that the Item is no longer there";
                    }
                    else if (selectedText.contains("Name"))
                    {
                        selectedMessage = "You are saying that the name of the venue has changed";
                    }
                    // Assigned to a field but used only to show the dialog; nothing is sent until
                    // Confirm is pressed, and Cancel simply dismisses it.
                    alertDialog = new AlertDialog.
                            Builder(FlagTaskActivity.this).
                            setIcon(android.R.drawable.ic_dialog_alert).
                            setTitle("Please confirm").
                            setMessage((selectedMessage) + ".").
                            setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pbLoader.setVisibility(View.VISIBLE);
                            // setProgress is the Activity's window progress setting, separate from
                            // the pbLoader spinner made visible above.
                            setProgress(0);
                            JSONObject jsonObj = new JSONObject();
                            try {
                                jsonObj.put("team_id", userId);
                                jsonObj.put("clientHuntId", clientHuntId);
                                jsonObj.put("task_name", taskName);
                                jsonObj.put("task_type", taskType);
                                jsonObj.put("task_location", location);
                                // The fixed-reason branch sends the button label under
                                // reason_flagged, while the free-text branch sends the typed text
                                // under comments instead; the other keys are the same in both.
                                jsonObj.put("reason_flagged", selectedText);
                                jsonObj.put("hunt_id", hunt_id);
                                // The key is spelled descripition here and in the free-text
                                // branch, and that spelling is what the request actually sends.
                                jsonObj.put("descripition", description);
                            } catch (JSONException e) {
                                // A failed put only logs the error; the request is still sent with
                                // whatever keys were added before the failure.
                                e.printStackTrace();
                            }
                            // Serialised once here and held in a final local so the anonymous
                            // request subclass can read it in getBody.
                            final String requestBody = jsonObj.toString();

                            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Volley delivers this listener on the main thread, so the
                                    // spinner and toast can be updated directly.
                                    pbLoader.setVisibility(View.GONE);
                                    Toast.makeText(FlagTaskActivity.this, "Task Flagged Successfully", Toast.LENGTH_SHORT).show();
                                    Log.i("VOLLEY", response);
                                    finish();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    pbLoader.setVisibility(View.GONE);
                                    Toast.makeText(FlagTaskActivity.this, "SomeThing went Wrong", Toast.LENGTH_SHORT).show();
                                    // A failed flag also closes the screen, so the player has to
                                    // reopen it to try again.
                                    finish();
                                    Log.e("VOLLEY", error.toString());
                                }
                            }) {
                                @Override
                                public String getBodyContentType() {
                                    // Replaces StringRequest's default form content type so the
                                    // server parses the body as JSON.
                                    return "application/json; charset=utf-8";
                                }

                                @Override
                                public byte[] getBody() throws AuthFailureError {
                                    try {
                                        // Encodes the JSON text as UTF-8 bytes; the null check
                                        // guards against getBody being asked for a body that was
                                        // never built.
                                        return requestBody == null ? null : requestBody.getBytes("utf-8");
                                    } catch (UnsupportedEncodingException uee) {
                                        VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                        return null;
                                    }
                                }

                                @Override
                                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                                    String responseString = "";
                                    if (response != null) {
                                        // Discards the response body and passes only the HTTP
                                        // status code on as text, so onResponse logs something
                                        // like 200 rather than the server's reply.
                                        responseString = String.valueOf(response.statusCode);
                                    }
                                    // Volley sends error statuses to the error listener instead,
                                    // so this path is reached only for responses Volley treats as
                                    // successful.
                                    return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
                                }
                            };
                            requestQueue.add(stringRequest);
                        }
                    })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                }
                            }).show();
                }

                else
                {
                    // Any option past the third index opens a text-input dialog, so the player
                    // must describe the problem in their own words.
                    new LovelyTextInputDialog(FlagTaskActivity.this)
                            .setTitle("Please confirm")
                            .setMessage("You are saying that")
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setInputFilter("Please Enter Text", new LovelyTextInputDialog.TextFilter() {
                                @Override
                                public boolean check(String text) {
                                    // Rejects empty input before the confirm listener runs and
                                    // tells the player why with a toast.
                                    if (text.isEmpty()) {
                                        Toast.makeText(getApplicationContext(), "Please Enter the text", Toast.LENGTH_LONG).show();
                                        return false;
                                    }
                                    return true;
                                }
                            })
                            .setConfirmButton(android.R.string.ok, new LovelyTextInputDialog.OnTextInputConfirmListener() {
                                @Override
                                public void onTextInputConfirmed(String text) {
                                    // Checks again for null or empty text, so an empty comment
                                    // never reaches the server even if the filter is bypassed.
                                    if (text!=null && !text.equalsIgnoreCase("")) {
                                        pbLoader.setVisibility(View.VISIBLE);
                                        JSONObject jsonObj = new JSONObject();
                                        try {
                                            jsonObj.put("team_id", userId);
                                            jsonObj.put("clientHuntId", clientHuntId);
                                            jsonObj.put("task_name", taskName);
                                            jsonObj.put("task_type", taskType);
                                            jsonObj.put("task_location", location);
                                            // The typed comment replaces reason_flagged; the radio
                                            // label is not sent on this path.
                                            jsonObj.put("comments", text);
                                            jsonObj.put("hunt_id", hunt_id);
                                            jsonObj.put("descripition", description);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        final String requestBody = jsonObj.toString();

                                        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                                            @Override
                                            public void onResponse(String response) {
                                                // Unlike the fixed-reason branch, pbLoader is not
                                                // hidden here because finish() closes the screen
                                                // right after.
                                                setProgress(4);
                                                Log.i("VOLLEY", response);
                                                Toast.makeText(FlagTaskActivity.this,"Task Flagged Successfully",Toast.LENGTH_SHORT).show();
                                                finish();
                                            }
                                        }, new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError error) {
                                                // On failure this branch keeps the activity open and
                                                // hides the spinner, so the player can edit the text
                                                // and confirm again.
                                                setProgress(4);
                                                pbLoader.setVisibility(View.GONE);
                                                Toast.makeText(FlagTaskActivity.this, "SomeThing went Wrong", Toast.LENGTH_SHORT).show();
                                                Log.e("VOLLEY",error.toString());
                                            }
                                        }) {
                                            @Override
                                            public String getBodyContentType() {
                                                return "application/json; charset=utf-8";
                                            }

                                            @Override
                                            public byte[] getBody() throws AuthFailureError {
                                                try {
                                                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                                                } catch (UnsupportedEncodingException uee) {
                                                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                                                    return null;
                                                }
                                            }

                                            @Override
                                            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                                                String responseString = "";
                                                if (response != null) {
                                                    // Same status-only parsing as the fixed-reason
                                                    // request, so response is the status code as a
                                                    // string.
                                                    responseString = String.valueOf(response.statusCode);
                                                }
                                                return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
                                            }
                                        };
                                        // The request runs on the queue's worker threads, and its
                                        // listeners report back on the main thread.
                                        requestQueue.add(stringRequest);
                                    }
                                    else {
                                        Toast.makeText(getApplicationContext(), "Please Enter Comments", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the cache and network dispatcher threads started by Volley.newRequestQueue so they
        // do not outlive the activity; finish() in the listeners leads here.
        requestQueue.stop();
    }
}
