/*
 * Player events: buffering start, buffering end with position, and video end.
 */
package com.velrino.ui.base.base_listeners;

public interface PlayerCallBack {
    /**
     * Player Call back
     */
    void onBufferingStart();

    void onBufferingEnd(boolean play, long position);

    void onVideoEnd();
}
