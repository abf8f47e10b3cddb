package com.velrino.data.network;

import androidx.annotation.Nullable;

/**
 * A server result as the screens observe it: loading first, then success with the data or an
 * error with a message the user can read.
 */
public class Resource<T> {

    public enum Status {
        LOADING, SUCCESS, ERROR
    }

    public final Status status;
    @Nullable
    public final T data;
    @Nullable
    public final String message;

    private Resource(Status status, @Nullable T data, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> loading(@Nullable T data) {
        return new Resource<>(Status.LOADING, data, null);
    }

    public static <T> Resource<T> success(@Nullable T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * The code and the cause are accepted for the callers' sake; the screens read only the message.
     */
    public static <T> Resource<T> error(String msg, @Nullable T data, int code, @Nullable Throwable cause) {
        return new Resource<>(Status.ERROR, data, msg);
    }
}
