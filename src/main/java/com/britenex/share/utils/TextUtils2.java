package com.britenex.share.utils;

import android.text.TextUtils;

public class TextUtils2
{
    /**
     * True when the text has a printable character and none that a file or document name may
     * not hold: \ / : * ? " < > |
     */
    public static boolean isValidText(String text)
    {
        return text != null && TextUtils.isGraphic(text) && !text.matches("(?s).*[\\\\/:*?\"<>|].*");
    }

    /**
     * One CSV field: quoted, with inner quotes doubled. Null gives an empty field.
     */
    public static String csvEscape(String text)
    {
        return text == null ? "" : "\"" + text.replace("\"", "\"\"") + "\"";
    }
}
