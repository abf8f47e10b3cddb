/*
 * Shows a seven-slide tutorial pager, then routes the user to the welcome video, welcome text or
 * task list screen. initView reads the login details from the launching intent, builds the slides,
 * and wires up the pager, its indicator and a page listener that sets the title, colours and
 * button labels. The Next button and a repeated scroll on the last slide both go through
 * gotoHomeActivity, which either moves forward one page or, on the last slide, starts the next
 * screen and finishes. The Skip/Back button's label also sets its mode: on the first page it
 * leaves at once, and on any other page it goes back a page.
 */
package com.velrino.ui.home_tutorial;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.HomePageSlider;
import com.velrino.model.LoginDetailModel;
import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;
import com.velrino.ui.home_tutorial.adapter.PagerAdapterInPager;
import com.velrino.ui.main_task_screen.TaskListActivity;
import com.velrino.ui.welcome_screen.WelcomeActivity;
import com.velrino.ui.welcome_video_screen.WelcomeVideoActivity;
import com.velrino.utils.ViewPagerIndicator;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomeTutorialActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "HomeTutorialActivity";
    @BindView(R.id.viewpager_inpager)
    ViewPager viewpagerInpager;
    @BindView(R.id.viewpager_indicator)
    ViewPagerIndicator viewpagerIndicator;
    @BindView(R.id.nextTv)
    TextView nextTv;
    @BindView(R.id.skipTv)
    TextView skipTv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    PagerAdapterInPager mPagerAdapterInPager;
    HomePageSlider mHomePageSlider;
    ArrayList<HomePageSlider> mdataListImage;
    int position = 0;
    /**
     * A single Intent is shared by both exit paths; extras are added to it just before it is
     * started.
     */
    Intent intent = new Intent();
    public static JSONObject array;
    String show_welcome_video = "";
    String show_welcome_text = "";
    private String[] pageTitles;
    private String[] pageHints;
    /**
     * Counts consecutive onPageScrolled callbacks on the last slide; reaching 2 triggers the exit.
     */
    private int count;
    Handler handler = new Handler();
    private String clientHunt_Id;
    private LoginDetailModel loginDetailModel;


    {//Initializations of Arrays
        // Page titles indexed by pager position. There must be at least as many entries as slides
        // built in setBuildItem, because onPageScrolled reads pageTitles[position].
        pageTitles = new String[]{"", "The Main Task List", "The Main Task List",
                "Completed List", "Check Map", "Rules and Tips", "Important!"};
        pageHints = new String[]{"", "Swipe up to see more Tasks.\nTap on any task to complete",
                "Complete tasks in any order\ntap black arrows to sort",
                "tap completed to check progress or resubmit tasks",
                "tap check map\nto see hunt area map", "", "enable ic_photo, photos, location\n and datain your phone setting"};
    }

    @Override
    protected int getResourceLayout() {
        setLayoutAnimaton();
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which uses them straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        loginDetailModel = new LoginDetailModel();
        // The launching intent must carry a LoginDetailModel under "logindetail", because the next
        // lines call it without a null check; the equals checks later also need both welcome flags
        // to be non-null.
        loginDetailModel = (LoginDetailModel) getIntent().getSerializableExtra("logindetail");
        clientHunt_Id = AppPreferenceClass.getInstance().getString("client_hunt_id");

        show_welcome_text = loginDetailModel.getShowWelcomeText();
        show_welcome_video = loginDetailModel.getShowWelcomeVideo();
        Log.e(TAG, "show_welcome_text::" + show_welcome_text);
        Log.e(TAG, "show_welcome_video::" + show_welcome_video);

        // The slides must be built first because the adapter receives mdataListImage.
        setBuildItem();
        mPagerAdapterInPager = new PagerAdapterInPager(this, mdataListImage);
        nextTv.setOnClickListener(this);
        skipTv.setOnClickListener(this);
        viewpagerInpager.setAdapter(mPagerAdapterInPager);
        viewpagerIndicator.setViewPager(viewpagerInpager);
        viewpagerInpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // pageTitles is indexed by the same pager position, so it needs one entry per
                // slide, seven here.
                tvTitle.setText(pageTitles[position]);
                // Example: with 7 slides the last index is 6, so two callbacks in a row at
                // position 6 make count 2 and call gotoHomeActivity, which then exits because the
                // current item is 6. A callback for any other page resets count to 0, and count
                // values above 2 do not repeat the call.
                if (position == mdataListImage.size() - 1) {
                    count++;
                } else {
                    count = 0;
                }
                if (count == 2) {
                    gotoHomeActivity();
                }
            }


            @Override
            public void onPageSelected(int position) {
                // The first slide uses black text and a Skip label, and the rest use white text
                // and Back; onClick reads this label to decide what the button does.
                if (position == 0) {
                    skipTv.setText("Skip");
                    tvTitle.setTextColor(Color.BLACK);
                    nextTv.setTextColor(Color.BLACK);
                    skipTv.setTextColor(Color.BLACK);
                } else {
                    tvTitle.setTextColor(Color.WHITE);
                    nextTv.setTextColor(Color.WHITE);
                    skipTv.setTextColor(Color.WHITE);
                    skipTv.setText("Back");
                }
                // Next becomes Finish on the last slide, where gotoHomeActivity exits instead of
                // moving forward.
                if (position == mdataListImage.size() - 1) {
                    nextTv.setText("Finish");
                } else {
                    nextTv.setText("Next");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void gotoHomeActivity() {
        int currentPage = viewpagerInpager.getCurrentItem();
        // 6 is the last index of the seven slides from setBuildItem, so only there does the user
        // leave; on any earlier page the pager moves one page forward.
        if (currentPage >= 6) {

            if (loginDetailModel != null) {
                intent.putExtra("logindetail", loginDetailModel);
            }

            // A flag counts as on only when it equals "enable" exactly. If both are on, the video
            // screen opens and the text flag is passed along; if one is on, its own screen opens;
            // if neither is, the task list opens.
            if (show_welcome_video.equals("enable") && show_welcome_text.equals("enable")) {
                intent.putExtra("show_welcome_text", show_welcome_text);
                intent.setClass(HomeTutorialActivity.this, WelcomeVideoActivity.class);
            } else if (show_welcome_text.equals("enable")) {
                intent.setClass(HomeTutorialActivity.this, WelcomeActivity.class);
            } else if (show_welcome_video.equals("enable")) {
                intent.setClass(HomeTutorialActivity.this, WelcomeVideoActivity.class);
            } else {
                intent.setClass(HomeTutorialActivity.this, TaskListActivity.class);
            }

            startActivity(intent);
            // finish removes the tutorial, so going back from the next screen does not return
            // here.
            finish();


        } else {
            int currentItem = viewpagerInpager.getCurrentItem();
            currentItem = currentItem + 1;
            viewpagerInpager.setCurrentItem(currentItem);
        }
    }

    /**
     * Does the same as tapping Next.
     */
    public void onButtonClick() {
        gotoHomeActivity();
    }

    /**
     * Adds seven slides, each with empty texts and one drawable; this count sets the last index
     * that gotoHomeActivity and the page listener compare against.
     */
    private void setBuildItem() {
        mdataListImage = new ArrayList<>();
        mHomePageSlider = new HomePageSlider();
        mHomePageSlider.setBoldText("");
        mHomePageSlider.setText("");
        mHomePageSlider.setDrawableImage(R.drawable.first_slice);
        mdataListImage.add(mHomePageSlider);
        mHomePageSlider = new HomePageSlider();
        mHomePageSlider.setBoldText("");
        mHomePageSlider.setText("");
        mHomePageSlider.setDrawableImage(R.drawable.secend_slice);
        mdataListImage.add(mHomePageSlider);

        mHomePageSlider = new HomePageSlider();
        mHomePageSlider.setBoldText("");
        mHomePageSlider.setText("");
        mHomePageSlider.setDrawableImage(R.drawable.third_slice);
        mdataListImage.add(mHomePageSlider);

        mHomePageSlider = new HomePageSlider();
        mHomePageSlider.setBoldText("");
        mHomePageSlider.setText("");
        mHomePageSlider.setDrawableImage(R.drawable.fourth_slice);
        mdataListImage.add(mHomePageSlider);

        mHomePageSlider = new HomePageSlider();
        mHomePageSlider.setBoldText("");
        mHomePageSlider.setText("");
        mHomePageSlider.setDrawableImage(R.drawable.sixth_slice);
        mdataListImage.add(mHomePageSlider);

        mHomePageSlider = new HomePageSlider();
        mHomePageSlider.setBoldText("");
        mHomePageSlider.setText("");
        mHomePageSlider.setDrawableImage(R.drawable.seventh_slice);
        mdataListImage.add(mHomePageSlider);

        mHomePageSlider = new HomePageSlider();
        mHomePageSlider.setBoldText("");
        mHomePageSlider.setText("");
        mHomePageSlider.setDrawableImage(R.drawable.eight_slice);
        mdataListImage.add(mHomePageSlider);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextTv:
                gotoHomeActivity();
                break;

            case R.id.skipTv:
                // Compares the label set in onPageSelected, which is "Skip" only on the first
                // page, so this branch leaves at once; any other label steps back one page.
                if (skipTv.getText().equals("Skip")) {

                    if (loginDetailModel != null) {
                        intent.putExtra("logindetail", loginDetailModel);
                    }

                    // Here any non-empty value other than "disable" counts as on, and the video
                    // screen wins whenever its flag is on; for example, video "" with text "yes"
                    // opens WelcomeActivity.
                    if ((!show_welcome_video.equals("")) && (!show_welcome_video.equals("disable"))) {
                        intent.putExtra("show_welcome_text", show_welcome_text);
                        intent.setClass(HomeTutorialActivity.this, WelcomeVideoActivity.class);
                    } else if ((!show_welcome_text.equals("")) && (!show_welcome_text.equals("disable"))) {
                        intent.setClass(HomeTutorialActivity.this, WelcomeActivity.class);
                    } else {
                        intent.setClass(HomeTutorialActivity.this, TaskListActivity.class);
                    }
                    // The clientHunt and id extras this activity received are passed on unchanged.
                    intent.putExtra("clientHunt", getIntent().getStringExtra("clientHunt"));
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();

                } else {
                    int currentItem = viewpagerInpager.getCurrentItem();
                    viewpagerInpager.setCurrentItem(currentItem - 1);
                }
                break;
        }
    }

}
