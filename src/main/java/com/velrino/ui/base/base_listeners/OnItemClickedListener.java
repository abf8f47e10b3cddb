/*
 * Generic callback for clicks and long clicks on an item at a position.
 */
package com.velrino.ui.base.base_listeners;

import android.view.View;

/**
 * Listener for user item clicked.
 */
public interface OnItemClickedListener<T> {
    void onItemClicked(View view, T item, int position);

    boolean onItemLongClicked(View view, T item, int position);
}
