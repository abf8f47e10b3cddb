/*
 * Callback that hands a received authentication token string to its implementer.
 */
package com.velrino.ui.base.base_listeners;

public interface AuthenticationListener {
    void onTokenReceived(String auth_token);
}
