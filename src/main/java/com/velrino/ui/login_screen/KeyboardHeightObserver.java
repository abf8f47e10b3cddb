package com.velrino.ui.login_screen;

public interface KeyboardHeightObserver {
    /**
     * Called when the keyboard height has changed.
     *
     * @param height        The height of the keyboard
     * @param orientation   The screen orientation
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
