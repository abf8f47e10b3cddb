package com.velrino.ui.base.base_listeners;

/**
 * Listener for user On time Select.
 *
 */
public interface BreathTimeListener {
    /**
     * Receives the selected time in two forms: db_value and show_value.
     */
    void ontimeSelectClick(String db_value, String show_value);
}
