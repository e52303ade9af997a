package com.share;

/**
 * Each *_name constant is a position in the array with the same prefix. Reordering an array
 * without renumbering its constants makes lookups read the wrong attribute.
 */
public final class StyleableAttrs {
    
    
    // MyEditText attributes, offsets into the MyEditText array
    public static final int[] MyEditText = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972};
    /**
     * Offsets 0 to 4 cover all five MyEditText entries. An offset of 5 or more would fall outside
     * the array.
     */
    public static final int MyEditText_text = 0;
    public static final int MyEditText_textColor = 1;
    public static final int MyEditText_textSize = 2;
    public static final int MyEditText_lineColor = 3;
    public static final int MyEditText_lineSize = 4;

    
    
    /**
     * Framework text attributes, indexed by the Android_* offsets.
     */
    public static final int[] Android = {
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHighlight,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
    };
    /**
     * These offsets match the order of the framework attributes above. For example, textColor is
     * the fourth entry, so its offset is 3.
     */
    public static final int Android_android_textSize = 0;
    public static final int Android_android_typeface = 1;
    public static final int Android_android_textStyle = 2;
    public static final int Android_android_textColor = 3;
    public static final int Android_android_textColorHighlight = 4;
    public static final int Android_android_textColorHint = 5;
    public static final int Android_android_textColorLink = 6;

    /**
     * Ten entries, indexed 0 to 9 by the constants below.
     */
    @SuppressWarnings("unused")
    public static final int[] BetterPickersDialogFragment = {
            2130771973,
            2130771974,
            2130771975,
            2130771976,
            2130771977,
            2130771978,
            2130771979,
            2130771980,
            2130771981,
            2130771982,
    };
    public static final int BetterPickersDialogFragment_bpTextColor = 0;
    public static final int BetterPickersDialogFragment_bpTitleColor = 1;
    public static final int BetterPickersDialogFragment_bpDeleteIcon = 2;
    public static final int BetterPickersDialogFragment_bpCheckIcon = 3;
    public static final int BetterPickersDialogFragment_bpKeyBackground = 4;
    public static final int BetterPickersDialogFragment_bpButtonBackground = 5;
    public static final int BetterPickersDialogFragment_bpTitleDividerColor = 6;
    public static final int BetterPickersDialogFragment_bpDividerColor = 7;
    public static final int BetterPickersDialogFragment_bpKeyboardIndicatorColor = 8;
    public static final int BetterPickersDialogFragment_bpDialogBackground = 9;

    /**
     * Two entries: switchStyle at 0 and switchPreferenceStyle at 1.
     */
    public static final int[] BetterPickersSwitchTheme = {
            2130771991,
            2130771992,
    };
    public static final int BetterPickersSwitchTheme_switchStyle = 0;
    public static final int BetterPickersSwitchTheme_switchPreferenceStyle = 1;

    /**
     * <p>This symbol is the offset where the thumb
     * attribute's value can be found in the {@link #Switch} array.
     */
    public static final int Switch_thumb = 0;
    /**
     * <p>This symbol is the offset where the track
     * attribute's value can be found in the {@link #Switch} array.
     */
    public static final int Switch_track = 1;
    /**
     * <p>This symbol is the offset where the textOn
     * attribute's value can be found in the {@link #Switch} array.
     */
    public static final int Switch_textOn = 2;
    /**
     * <p>This symbol is the offset where the textOff
     * attribute's value can be found in the {@link #Switch} array.
     */
    public static final int Switch_textOff = 3;
    /**
     * <p>This symbol is the offset where the thumbTextPadding
     * attribute's value can be found in the {@link #Switch} array.
     */
    public static final int Switch_thumbTextPadding = 4;
    /**
     * <p>This symbol is the offset where the switchTextAppearance
     * attribute's value can be found in the {@link #Switch} array.
     */
    public static final int Switch_switchTextAppearance = 5;
    /**
     * <p>This symbol is the offset where the switchMinWidth
     * attribute's value can be found in the {@link #Switch} array.
     */
    public static final int Switch_switchMinWidth = 6;
    /**
     * <p>This symbol is the offset where the switchPadding
     * attribute's value can be found in the {@link #Switch} array.
     */
    public static final int Switch_switchPadding = 7;

    /**
     * Attributes that can be set on a Switch, indexed by the Switch_* offsets.
     */
    @SuppressWarnings("unused")
    public static final int[] Switch = {
            2130771983,
            2130771984,
            2130771985,
            2130771986,
            2130771987,
            2130771988,
            2130771989,
            2130771990,
    };

}
