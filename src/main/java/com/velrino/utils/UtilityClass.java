/*
 * Holds one mutable static string shared across the app.
 */
package com.velrino.utils;

public class UtilityClass {

    public static String PAGER_COUNT_ID;
}
