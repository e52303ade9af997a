/*
 * Static helpers used across the app: fixed date, time and number formats; parsers that return
 * defaults instead of throwing; conversions between amounts and whole cents; and device reports
 * built from the configuration, package info and Build fields. The format instances are static, so
 * every caller shares the same objects. parseDate and parseTime try several of them in a fixed
 * fallback order. emailDeviceReport and PostMortemHandler each put one of the deviceInfo reports
 * into a mail.
 */
package com.britenex.share.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.share.BaseApplication;
import com.share.StringIds;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiscUtils {

    /**
     * These instances are shared by all callers. SimpleDateFormat is not synchronized, so use from
     * several threads at once needs outside locking. parseDate and parseTime switch these formats
     * to non-lenient, and that setting stays in force for every later user. The kk pattern means
     * the 1..24 hour.
     */
    public static SimpleDateFormat dateFormatIso = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat dateFormatUs = new SimpleDateFormat("MM/dd/yyyy");
    public static SimpleDateFormat dateFormatUnderscore = new SimpleDateFormat("yyyy_MM_dd");
    public static SimpleDateFormat timeFormatHm = new SimpleDateFormat("kk:mm");
    public static SimpleDateFormat timeFormatHms = new SimpleDateFormat("kk:mm:ss");
    public static SimpleDateFormat timeFormatHmUnderscore = new SimpleDateFormat("kk_mm");
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm");
    public static SimpleDateFormat dateTimeFormatUnderscore = new SimpleDateFormat("yyyy-MM-dd_kk:mm");
    public static SimpleDateFormat dateTimeFormatFull = new SimpleDateFormat("MM/dd/yyyy kk:mm:ss");

    public static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE");

    /**
     * These patterns use the default locale's separators. For example, shortDecimal turns 3.456
     * into 3.46, signedDecimal turns 2.5 into +2.5, groupedDecimal turns 1234.5 into 1,234.5,
     * groupedPreciseDecimal turns 1.5 into 1.50, and groupedInteger turns 1234.6 into 1,235.
     */
    public static final NumberFormat shortDecimal = new DecimalFormat("#0.##");
    public static final NumberFormat signedDecimal = new DecimalFormat("+#0.##;-#0.##");
    public static final NumberFormat groupedDecimal = new DecimalFormat("#,##0.##");
    public static final NumberFormat plainDecimal = new DecimalFormat("###0.##");
    public static final NumberFormat groupedPreciseDecimal = new DecimalFormat("#,##0.00#");
    public static final NumberFormat plainPreciseDecimal = new DecimalFormat("###0.00#");
    public static final NumberFormat groupedInteger = new DecimalFormat("#,##0");
    public static final NumberFormat groupedTwoDecimal = new DecimalFormat("#,##0.00");

    /**
     * Korean and Japanese amounts have no decimals: ("ja", "¥", 1234.6) gives ¥1,235, while ("en",
     * "$", 1234.5) gives $1,234.50.
     */
    public static String formatCurrency(String lang, String symbol, double amount) {
        if (lang.equals("ko") || lang.equals("ja")) {
            return symbol + groupedInteger.format(amount);
        } else {
            return symbol + groupedTwoDecimal.format(amount);
        }
    }

    /**
     * Joins the list with commas and no spaces, so [3, 1, 4] gives "3,1,4". A null or empty list
     * gives an empty string.
     */
    public static String joinIntegers(List<Integer> list) {
        StringBuilder joined = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i=0,mi=list.size(); i<mi; i++) {
                if (joined.length() > 0) {
                    joined.append(",");
                }
                joined.append("" + list.get(i));
            }
        }
        return joined.toString();
    }

    /**
     * Returns true only when the text parses as a float from 0 up to but not including 1000.
     * "999.5" passes; "1000", "-1", null and unparsable text fail.
     */
    public static boolean isNonNegativeFloat(String value) {
        boolean isFloat = false;
        try {
            float test = Float.parseFloat(value);
            if (test < 1000 && test >= 0) {
                isFloat = true;
            } else {
                isFloat = false;
            }
        } catch (Exception ex) {
            isFloat = false;
        }
        return isFloat;
    }

    public static boolean isGradeValue(String value) {

        boolean isGrade = true;

        // indexOf matches substrings, so any piece of the grade string counts, such as "B+", "A"
        // or "+B". Any other text must pass the same 0-to-1000 numeric test as isNonNegativeFloat.
        if ("A+A-B+B-C+C-D+D-F".indexOf(value) < 0) {
            try {
                float test = Float.parseFloat(value);
                if (test < 1000 && test >= 0) {
                    isGrade = true;
                } else {
                    isGrade = false;
                }
            } catch (Exception ex) {
                isGrade = false;
            }
        }
        return isGrade;
    }

    /**
     * Amounts are stored as whole cents, so 1234 cents becomes 12.34.
     */
    public static double centsToDouble(long value) {

        return value / 100.00;
    }

    /**
     * Rounds to the nearest cent. For 12.34, the product with 100 comes out slightly below 1234 in
     * binary, and rounding still gives 1234.
     */
    public static long doubleToCents(double value) {
        return Math.round(value * 100);
    }

    public static double centsIntToDouble(int value) {

        return value / 100.00;
    }

    /**
     * Rounds like doubleToCents, then casts the long result to int, so amounts beyond the int
     * range wrap.
     */
    public static int doubleToCentsInt(double value) {
        return (int) Math.round(value * 100);
    }

    public static float centsIntToFloat(int value) {

        return value / 100.0f;
    }

    /**
     * Float version: 12.5f gives 1250, since Math.round(float) already returns an int.
     */
    public static int floatToCents(float value) {
        return Math.round(value * 100.0f);
    }

    /**
     * Builds a problem-report mail. The subject carries the app name, version, device model, OS
     * release and locale. The body is the given log followed by the deviceInfo report. The context
     * must be an Activity, because it is cast both for deviceInfo and for starting the send
     * intent.
     */
    public static void emailDeviceReport(Context context, String logContent) {
        // This fallback version appears in the subject when the package lookup fails.
        String versionName = "0.0.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException nnfex) {
            if(BaseApplication.debugEnabled) Log.e("Util","NameNotFoundException");
        }
        String phoneInfo = context.getResources().getConfiguration().locale.toString();

        final String subject = context.getResources().getString(StringIds.app_name) + " v" + versionName + " Problem report (" + Build.MODEL + " \u2022 v" + Build.VERSION.RELEASE + " \u2022 " + phoneInfo + ")";
        String content = logContent == null ? "" : logContent;
        content += "\n\n\n\n\n\n\u2022 device info \u2022 \n" + deviceInfo((Activity)context);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"reports@mail.example"});
        if(subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if(content != null) intent.putExtra(Intent.EXTRA_TEXT, content);
        ((Activity)context).startActivity(intent);
    }

    /**
     * Uses decimal units of 1000, not 1024: 1536 gives 1.54KB and 2500000 gives 2.5MB. Anything
     * under 1000, negatives included, gets a B suffix.
     */
    public static String formatBytes(float value) {
        if (value >= 1000000) {
            return MiscUtils.groupedDecimal.format(value / 1000000) + "MB";
        } else if (value < 1000000 && value >= 1000) {
            return MiscUtils.groupedDecimal.format(value / 1000) + "KB";
        } else {
            return MiscUtils.groupedDecimal.format(value) + "B";
        }
    }

    /**
     * Formats milliseconds as hh:mm:ss, with a leading minus for negative input. Hours do not wrap
     * at 24. For example, 3723000 gives 01:02:03 and -61000 gives -00:01:01.
     */
    public static String formatDuration(int value) {
        int valueAbs = Math.abs(value);
        // Produces the pattern %02d, which pads each part to two digits.
        String format = String.format("%%0%dd", 2);
        long elapsedSeconds = valueAbs / 1000;
        String secondsString = String.format(format, elapsedSeconds % 60);
        String minutesString = String.format(format, (elapsedSeconds % 3600) / 60);
        String hoursString = String.format(format, elapsedSeconds / 3600);
        return (value < 0 ? "-" : "") + hoursString + ":" + minutesString + ":" + secondsString;
    }

    /**
     * Null or unparsable text gives 0, so callers cannot tell a real 0 from a failure. The other
     * parse*Safe methods behave the same way.
     */
    public static int parseIntSafe(String value) {
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception ex) {
        }
        return result;
    }

    public static double parseDoubleSafe(String value) {
        double result = 0;
        try {
            result = Double.parseDouble(value);
        } catch (Exception ex) {
        }
        return result;
    }

    public static long parseLongSafe(String value) {
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (Exception ex) {
        }
        return result;
    }

    public static float parseFloatSafe(String value) {
        float result = 0.0f;
        try {
            // Empty text skips parsing and stays 0. Null throws in length(), and the catch turns
            // that into 0 as well.
            if (value.length() > 0) {
                result = Float.parseFloat(value);
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Tries yyyy-MM-dd, then MM/dd/yyyy, then yyyy_MM_dd, each in strict mode, so an impossible
     * field such as month 13 fails instead of rolling over. A result of 0 counts as a failure and
     * moves on to the next format. If every format fails, or the text is null or empty, the
     * current time is returned.
     */
    public static long parseDate(String value) {
        long date = 0;

        if (value != null && value.length() != 0) {
            try {
                dateFormatIso.setLenient(false);
                date = (dateFormatIso.parse(value)).getTime();
            } catch (Exception ex) {
                if(BaseApplication.debugEnabled) Log.e("Util","DATE1 parsing fail " + value);
            }
            if (date == 0) {
                try {
                    dateFormatUs.setLenient(false);
                    date = (dateFormatUs.parse(value)).getTime();
                } catch (Exception ex) {
                    if(BaseApplication.debugEnabled) Log.e("Util","DATE2 parsing fail " + value);
                }                
            }
            if (date == 0) {
                try {
                    dateFormatUnderscore.setLenient(false);
                    date = (dateFormatUnderscore.parse(value)).getTime();
                } catch (Exception ex) {
                    if(BaseApplication.debugEnabled) Log.e("Util","DATE3 parsing fail " + value);
                }                
            }
            if (date == 0) {
                date = System.currentTimeMillis();
            }
            DateTimeUtils.roundToHour(date);
        } else {
            date = System.currentTimeMillis();
        }
        return date;
    }

    public static long parseTime(String value) {
        long time = 0;

        // Null or empty text returns 0, which is the same value as a failed parse.
        if (value == null || value.length() == 0) {
            return time;
        }

        String lower = value.toLowerCase();
        // Any 'a' is read as AM and checked before 'p'; a leading "12:" becomes "24:", which kk
        // reads as hour 0, so "12:30 am" turns into "24:30".
        if (lower.contains("a")) {
            value = lower.replaceAll("[^0-9:]", "").replaceFirst("^12:", "24:");
        } else if (lower.contains("p")) {
            value = lower.replaceAll("[^0-9:]", "");
            String[] parts = value.split(":");
            if (parts != null && parts.length == 2 && !parts[0].equals("12")) {
                int newHour = parseIntSafe(parts[0]) + 12;
                value = "" + newHour + ":" + parts[1];
            }
        }

        // Text containing neither a nor p is parsed as written. The result is the milliseconds for
        // that time on the epoch day in the default time zone, so zones east of UTC give negative
        // values for early hours. A result of 0 means every format failed.
        try {
            timeFormatHm.setLenient(false);
            time = (timeFormatHm.parse(value)).getTime();
        } catch (Exception ex) {
            if(BaseApplication.debugEnabled) Log.e("Util","TIME1 parsing fail " + value);
        }
        if (time == 0) {
            try {
                timeFormatHms.setLenient(false);
                time = (timeFormatHms.parse(value)).getTime();
            } catch (Exception ex) {
                if(BaseApplication.debugEnabled) Log.e("Util","TIME2 parsing fail " + value);
            }            
        }
        if (time == 0) {
            try {
                timeFormatHmUnderscore.setLenient(false);
                time = (timeFormatHmUnderscore.parse(value)).getTime();
            } catch (Exception ex) {
                if(BaseApplication.debugEnabled) Log.e("Util","TIME3 parsing fail " + value);
            }
        }
        return time;
    }

    /**
     * Cuts the text to at most length characters, so ("abcdef", 3) gives "abc". Shorter text comes
     * back unchanged.
     */
    public static String truncate(String value, int length) {
        return value.length() > length ? value.substring(0, length) : value;
    }

    /**
     * Builds a report with one line per field: time with zone, app version code, model and maker,
     * OS release with locale code, storage root path, and screen size class, pixel size and
     * density.
     */
    public static String deviceInfo(Activity context) {
        Configuration config = context.getResources().getConfiguration();
        Display display = context.getWindowManager().getDefaultDisplay();
        PackageManager packageManager = context.getPackageManager();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        boolean isPlayStore = isPlayStoreInstalled(context);
        // The store check shows only in this separator after Screen: a colon when the store is
        // found, a semicolon otherwise.
        String sep = isPlayStore ? ":" : ";";
        StringBuilder report = new StringBuilder();
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz");
        String date = formatter.format(now);
        report.append("Time: " + date + "\n");
        try {
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
            // replaceAll takes a regex, so each dot in this prefix matches any character.
            String appTitle = context.getPackageName().replaceAll("com.britenex.", "");
            report.append("AppName: " + appTitle + " v" + pi.versionCode + "\n");
        } catch (NameNotFoundException e) {
        }
        report.append("Model: " + Build.MODEL + " by " + Build.MANUFACTURER + "\n");
        report.append("Android: " + Build.VERSION.RELEASE + ", " + config.locale.toString() + "\n");
        report.append("Root path: " + BaseApplication.externalStoragePath + "\n");
        // The masked value is the size-class constant for small, normal, large or xlarge.
        report.append("Screen" + sep + " Layout " + (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) + ", " + display.getWidth() + "x" + display.getHeight() + ", " + dm.densityDpi + "dpi\n");
        report.append("\n");
        return report.toString();
    }

    /**
     * Same as deviceInfo, except that it shows the locale's display name on a Language line, has
     * no OS release line, and prints density before pixel size.
     */
    public static String deviceInfoDetailed(Activity context) {
        Configuration config = context.getResources().getConfiguration();
        Display display = context.getWindowManager().getDefaultDisplay();
        PackageManager packageManager = context.getPackageManager();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        boolean isPlayStore = isPlayStoreInstalled(context);
        String sep = isPlayStore ? ":" : ";";
        StringBuilder report = new StringBuilder();
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz");
        String date = formatter.format(now);
        report.append("Time: " + date + "\n");
        try {
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
            String appTitle = context.getPackageName().replaceAll("com.britenex.", "");
            report.append("AppName: " + appTitle + " v" + pi.versionCode + "\n");
        } catch (NameNotFoundException e) {
        }
        report.append("Language: " + config.locale.getDisplayName() + "\n");
        report.append("Model: " + Build.MODEL + " by " + Build.MANUFACTURER + "\n");
        report.append("Root path: " + BaseApplication.externalStoragePath + "\n");
        report.append("Screen" + sep + " Layout " + (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) + ", ");
        report.append(dm.densityDpi + "dpi, ");
        report.append(display.getWidth() + "x" + display.getHeight() + "\n");
        report.append("\n");
        return report.toString();
    }

    /**
     * A shorter report that needs only a Context, so it has no display metrics. It lists model,
     * time, package name, version name and code, language, maker, screen size class and storage
     * root.
     */
    public static String deviceInfoBrief(Context context) {
        boolean isPlayStore = isPlayStoreInstalled(context);
        Configuration config = context.getResources().getConfiguration();
        PackageManager packageManager = context.getPackageManager();
        String sep = isPlayStore ? ":" : ";";
        StringBuilder report = new StringBuilder();
        report.append("Model: " + Build.MODEL + "\n");
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz");
        String date = formatter.format(now);
        report.append("Time: " + date + "\n");
        report.append("Package: " + context.getPackageName() + "\n");
        try {
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
            report.append("Version: " + pi.versionName + " (build " + pi.versionCode + ")\n");
        } catch (NameNotFoundException e) {
        }
        report.append("Language: " + config.locale.getDisplayName() + "\n");
        report.append("Manufacturer: " + Build.MANUFACTURER + "\n");
        report.append("Screen" + sep + " Layout " + (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) + ", ");
        report.append("Root path: " + BaseApplication.externalStoragePath + "\n");
        report.append("\n");
        return report.toString();
    }

    /**
     * Asks which activities handle a store details link for a fixed package. Returns true if any
     * of them belongs to a package whose name starts with com.android.vending.
     */
    public static boolean isPlayStoreInstalled(Context context) {
        boolean installed = false;
        String packageName = "com.britenex.formsxpressproa";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(i, 0);
        if (list != null && list.size() > 0) {
            for (int ii = 0; ii < list.size(); ii++) {
                if (list.get(ii).activityInfo.packageName.startsWith("com.android.vending")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }

    /**
     * Returns true for the large and xlarge size classes, since both are at or above
     * SCREENLAYOUT_SIZE_LARGE.
     */
    public static boolean isLargeScreen(Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
