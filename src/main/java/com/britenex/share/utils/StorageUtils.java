package com.britenex.share.utils;

import android.os.Environment;

import java.io.File;

public class StorageUtils
{
    /**
     * Read once, when the class is loaded.
     */
    public static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath();

    // known mount prefixes of the external storage
    public static final String[] SDCARD_PREFIXES =
    {
        "/sdcard",
        "/mnt/sdcard",
        "/storage/sdcard0",
        "/storage/emulated"
    };

    /**
     * Returns null when the path starts with none of the known prefixes. Only the leading
     * prefix is replaced.
     */
    public static String replaceSdcardPrefix(String path)
    {
        String prefix = findSdcardPrefix(path);
        String result = null;

        if (prefix != null)
        {
            result = EXTERNAL_STORAGE_PATH + path.substring(prefix.length());
        }

        return result;
    }

    public static String findSdcardPrefix(String path)
    {
        String result = null;
        String[] splitPath = null;

        // The trailing "/" is part of the check, so "/sdcard2/x" does not match "/sdcard".
        if (path.startsWith(SDCARD_PREFIXES[0] + "/")) // /sdcard/
        {
            result = SDCARD_PREFIXES[0]; // /sdcard
        }
        else if (path.startsWith(SDCARD_PREFIXES[1] + "/")) // /mnt/sdcard/
        {
            result = SDCARD_PREFIXES[1]; // /mnt/sdcard
        }
        else if (path.startsWith(SDCARD_PREFIXES[2] + "/")) // /storage/sdcard0/
        {
            result = SDCARD_PREFIXES[2]; // /storage/sdcard0
        }
        else if (path.startsWith(SDCARD_PREFIXES[3] + "/")) // /storage/emulated/
        {
            // "/storage/emulated/0/x" splits into ["", "storage", "emulated", "0", "x"], length 5,
            // and index 3 is the user segment. "/storage/emulated/0/" gives length 4 and therefore
            // null.
            splitPath = path.split("/");

            if (splitPath.length > 4) // need the user segment as well
            {
                result = SDCARD_PREFIXES[3] + File.separator + splitPath[3]; // /storage/emulated/<user>
            }
        }

        return result;
    }
}
