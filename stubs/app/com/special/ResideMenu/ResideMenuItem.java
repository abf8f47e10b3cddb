package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ResideMenu library's menu item: an icon and a title in a row.
 */
public class ResideMenuItem extends LinearLayout {

    /**
     * Builds its row in code, while the library's item inflates its own layout instead.
     */
    public ResideMenuItem(Context context, int icon, int title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(32, 24, 32, 24);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        addView(iconView, new LayoutParams(72, 72));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setPadding(24, 0, 0, 0);
        addView(titleView);
    }
}
