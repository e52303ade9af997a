/*
 * Keeps app-wide settings as public static fields that any class can read or overwrite; every
 * field except externalStoragePath is mutable and starts from the default given here.
 */
package com.share;

import android.app.Application;
import android.os.Environment;

public abstract class BaseApplication extends Application {

    public static boolean debugEnabled = false;

    public static boolean testMode = false;

    /**
     * Evaluated once, when the class is initialized, and fixed from then on.
     */
    public static final  String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    public static String language = "en";
    public static int weekStartDay = 7;
    
    public static int backupMode = 0;
    public static int viewMode = 0;
    
    public static int timeFormat;
    public static float scaleFactor;
    public static String defaultQuantity = "1";
    public static String currencySymbol = "$";
    public static String distanceUnit = "mile";
    
}
