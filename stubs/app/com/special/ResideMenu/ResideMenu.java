package com.special.ResideMenu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the ResideMenu library (not served by any registry here), with only the members the
 * app calls. attachToActivity puts the menu behind the activity's screen; openMenu shrinks that
 * screen to the right (turned in 3D if asked) and shows the left menu, which is the app's layout
 * residemenu_custom_left_scrollview with the items added to its layout_left_menu. The menu opens
 * only through openMenu: this stand-in has no swipe gesture. The shrunken screen moves right by
 * the scale's share of its width, and a touch on it closes the menu.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private final View leftMenuView;
    private final LinearLayout leftMenuItems;
    private Activity activity;
    private View screen;
    private OnMenuListener menuListener;
    private boolean use3D;
    private float scaleValue = 0.5f;
    private boolean opened;

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }

    public ResideMenu(Activity context) {
        super(context);
        leftMenuView = LayoutInflater.from(context).inflate(R.layout.residemenu_custom_left_scrollview, this, false);
        leftMenuItems = leftMenuView.findViewById(R.id.layout_left_menu);
        addView(leftMenuView);
        setVisibility(GONE);
    }

    public void setUse3D(boolean use3D) {
        this.use3D = use3D;
    }

    public void setBackground(int imageResource) {
        setBackgroundResource(imageResource);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        screen = decor.getChildAt(0);
        decor.addView(this, 0);
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    /**
     * Swipe is never on in this stand-in, so every direction stays disabled.
     */
    public void setDirectionDisable(int direction) {
    }

    public View getLeftMenuView() {
        return leftMenuView;
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        leftMenuItems.addView(menuItem);
    }

    public void openMenu(int direction) {
        opened = true;
        setVisibility(VISIBLE);
        screen.setPivotX(0);
        screen.setPivotY(screen.getHeight() / 2f);
        screen.setScaleX(scaleValue);
        screen.setScaleY(scaleValue);
        screen.setTranslationX(screen.getWidth() * scaleValue);
        screen.setRotationY(use3D ? -10 : 0);
        if (menuListener != null) menuListener.openMenu();
    }

    public void closeMenu() {
        opened = false;
        screen.setScaleX(1);
        screen.setScaleY(1);
        screen.setTranslationX(0);
        screen.setRotationY(0);
        setVisibility(GONE);
        if (menuListener != null) menuListener.closeMenu();
    }

    /**
     * The activity hands every touch here: while open the menu takes it, and a touch on the
     * shrunken screen closes the menu; while closed the touch goes on to the activity's screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!opened) {
            return activity.getWindow().superDispatchTouchEvent(ev);
        }
        if (ev.getX() >= screen.getTranslationX()) {
            if (ev.getAction() == MotionEvent.ACTION_UP) closeMenu();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
