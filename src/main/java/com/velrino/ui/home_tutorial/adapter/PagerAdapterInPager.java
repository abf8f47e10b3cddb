/*
 * Shows the pages of a tutorial slider, one page per list item, each with the drawable whose
 * resource id its item holds. The constructor casts the context to an Activity and resets the
 * shared UtilityClass.PAGER_COUNT_ID to "0". The button on the first page calls onButtonClick on
 * the HomeTutorialActivity that hosts the pager. Each page's root view is itself the key returned
 * to the pager, so isViewFromObject compares by identity and destroyItem removes that same view.
 * refereshAdapter swaps in a new list and makes the pager re-read its count.
 */
package com.velrino.ui.home_tutorial.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.velrino.model.HomePageSlider;
import com.velrino.ui.R;
import com.velrino.ui.home_tutorial.HomeTutorialActivity;
import com.velrino.utils.UtilityClass;

import java.util.ArrayList;

/**
 * <h>ViewPagerAdapter class</h>
 **/
public class PagerAdapterInPager extends PagerAdapter {

    private Context mContext;
    private Activity activity;
    private LayoutInflater mLayoutInflater;
    private ArrayList<HomePageSlider> dataListImage;



    /**
     * Constructor to initialize the objects
     *
     * @param mContext
     * @param mArrayList
     */
    public PagerAdapterInPager(Context mContext,
                               ArrayList<HomePageSlider> mArrayList) {
        super();

        this.mContext = mContext;
        // The cast throws ClassCastException unless the context passed in is an Activity.
        this.activity = (Activity) mContext;
        this.dataListImage = mArrayList;
        // This shared static is reset each time an adapter is built, so the page counter starts at
        // "0" for every new pager.
        UtilityClass.PAGER_COUNT_ID = "0";
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // With no list the pager shows zero pages instead of failing.
        if(dataListImage == null)
        {
            return 0;
        }
        return dataListImage.size();
    }


    /**
     * Method to notify adapter and refresh the values in adapter
     *
     * @param mArrayList
     */
    public void refereshAdapter(ArrayList<HomePageSlider> mArrayList) {
        // A null list keeps the current data, but the pager is still notified.
        if (mArrayList != null)
            dataListImage = mArrayList;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The pager adds the page to the container itself, so it is inflated with attachToRoot
        // false.
        View itemView = mLayoutInflater.inflate(R.layout.view_pager_inpager, container, false);
        /** Initializing the instances */
        final ImageView logoView = (ImageView) itemView.findViewById(R.id.image_logo);
        RelativeLayout rlButton = (RelativeLayout) itemView.findViewById(R.id.rl_button);
        rlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click listener captures the page's position, so only the first page's button
                // does anything; the cast needs the context to be a HomeTutorialActivity.
                if(position == 0)
                {
                    ((HomeTutorialActivity)mContext).onButtonClick();
                }
            }
        });

        // The item holds a drawable resource id, not a bitmap.
        int imageId = dataListImage.get(position).getDrawableImage();
        /** Checking the api version to set the image */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable(int) exists only from API 21, so below that the page is left
            // without an image.
            logoView.setImageDrawable(mContext.getDrawable(imageId));

        }
        /** Adding the view to container */
        container.addView(itemView);

        // The page view is the key object that isViewFromObject and destroyItem receive later.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the root of view_pager_inpager to be a RelativeLayout, or removal throws.
        container.removeView((RelativeLayout) object);
    }


    /**
     * Scales the bitmap so one side equals the box; a non-positive width or height returns the
     * bitmap unchanged.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            // The branch depends on the box's shape, not the image's. A 400x200 image in a 300x100
            // box: ratioMax 3, so width becomes 100*2=200, giving 200x100. In a 100x200 box:
            // ratioMax 0.5, so height becomes 100/2=50, giving 100x50.
            if (ratioMax > 1) {

                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {

            return image;
        }
    }

}
