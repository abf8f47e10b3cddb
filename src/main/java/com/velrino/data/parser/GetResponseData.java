/*
 * Callback through which request threads deliver the server's reply.
 */
package com.velrino.data.parser;

public interface GetResponseData {
    void getResponse(String response);
}
