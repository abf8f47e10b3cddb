/*
 * Shows the HTML description from the LoginDetailModel passed in the "logindetail" extra. The
 * start button then opens TaskListActivity and closes this screen. The login detail, "clientHunt"
 * and "id" extras are forwarded only when a login detail arrived, so the next screen gets the same
 * session data.
 */
package com.velrino.ui.welcome_screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.model.LoginDetailModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.main_task_screen.TaskListActivity;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.desc_text)
    TextView descriptionText;

    Context context;
    private LoginDetailModel loginDetailModel;

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding sets descriptionText and the start button's listener, so it must run before
        // descriptionText is used below.
        ButterKnife.bind(WelcomeActivity.this);
        context = this;
        // Without the extra, the description keeps whatever text the layout gives it and
        // loginDetailModel stays null.
        if (getIntent().getSerializableExtra("logindetail") != null) {
            loginDetailModel = (LoginDetailModel) getIntent().getSerializableExtra("logindetail");
            descriptionText.setText(Html.fromHtml(loginDetailModel.getDescription()));
        }
    }


    @OnClick(R.id.start_Button)
    public void onClick(View v) {
        if (v.getId() == R.id.start_Button) {
            Intent taskList = new Intent(WelcomeActivity.this, TaskListActivity.class);
            // When no login detail arrived, TaskListActivity is opened with no extras at all.
            if (loginDetailModel != null) {
                taskList.putExtra("logindetail", loginDetailModel);
                taskList.putExtra("clientHunt",getIntent().getStringExtra("clientHunt"));
                taskList.putExtra("id",getIntent().getStringExtra("id"));
            }
            startActivity(taskList);
            // Finishing removes the welcome screen from the back stack, so Back from the task list
            // does not return here.
            finish();
        }

    }
}
