package com.velrino.ui.base.base_listeners;

/**
 * Listener for user breath time Clicked.
 *
 */
public interface BreathTimeSaveListener {
    /**
     * Same two values as BreathTimeListener, delivered on the done click.
     */
    void onDoneClick(String db_value, String show_value);
}
