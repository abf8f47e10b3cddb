/*
 * Activity whose only behavior of its own is returning R.layout.activity_map_view from the
 * getResourceLayout hook; onCreate simply defers to BaseActivity.
 */
package com.velrino.map_view;

import android.os.Bundle;

import com.velrino.ui.R;
import com.velrino.ui.base.BaseActivity;

public class MapViewActivity extends BaseActivity {


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getResourceLayout() {
        return R.layout.activity_map_view;
    }


}
