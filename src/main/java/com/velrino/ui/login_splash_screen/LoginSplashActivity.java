/*
 * Reads the client hunt id and team id from preferences, asks LoginSplashViewModel for the hunt
 * and waits behind a progress dialog. On success it stores the raw reply under "login_detail",
 * parses it into a LoginDetailModel, opens HomeTutorialActivity and finishes itself. On an error,
 * or with no network, it shows an alert and stays open.
 */
package com.velrino.ui.login_splash_screen;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.velrino.data.parser.LoginJsonParser;
import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.LoginDetailModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.home_tutorial.HomeTutorialActivity;
import com.velrino.ui.login_splash_screen.view_model.LoginSplashViewModel;
import com.velrino.utils.AppConstant;

/**
 * Shown after sign-in: loads the signed-in team's hunt, then opens the tutorial with it.
 */
public class LoginSplashActivity extends BaseActivity {

    private String clientHuntId;
    private String teamId;

    @Override
    protected int getResourceLayout() {
        setLayoutAnimaton();
        return R.layout.activity_login_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clientHuntId = AppPreferenceClass.getInstance().getString("client_hunt_id");
        teamId = AppPreferenceClass.getInstance().getString("id");

        LoginSplashViewModel model = ViewModelProviders.of(this).get(LoginSplashViewModel.class);
        model.getClientHunt().observe(this, resource -> {
            if (resource == null) return;
            // LOADING has no case, so the progress dialog stays up until success or error.
            switch (resource.status) {
                case SUCCESS:
                    dismissProgressDialog();
                    AppPreferenceClass.getInstance().putString("login_detail", resource.data, this);
                    openTutorial(LoginJsonParser.getInstance().getLoginDetailModel(resource.data));
                    break;
                case ERROR:
                    dismissProgressDialog();
                    AppConstant.showAlertDialog(resource.message, this);
                    break;
            }
        });

        if (AppConstant.checkNetworkState(this)) {
            // The array order, client hunt id then AppConstant.getARandomNumber(), reaches
            // LoginSplashParser unchanged through the view model.
            model.getClientHunt(new String[]{clientHuntId, AppConstant.getARandomNumber()});
            showProgressDialog();
        } else {
            AppConstant.showAlertDialog(getString(R.string.no_internet), this);
        }
    }

    private void openTutorial(LoginDetailModel loginDetailModel) {
        Intent intent = new Intent(this, HomeTutorialActivity.class);
        // LoginDetailModel is Serializable, which this putExtra needs; the extra key "logindetail"
        // differs from the preference key "login_detail".
        intent.putExtra("logindetail", loginDetailModel);
        intent.putExtra("clientHunt", clientHuntId);
        intent.putExtra("id", teamId);
        startActivity(intent);
        // finish drops this screen from the back stack, so Back from the tutorial does not return
        // here.
        finish();
    }
}
