/*
 * Lets the user pick date, time, currency and distance formats from four buttons built in code.
 * Each button opens the managed dialog whose id matches its position, 0 to 3. List dialogs and the
 * currency OK button all report through a FormatChoiceListener that carries the preference key.
 * saveFormat stores the choice, copies it into BaseApplication and calls updateLabels, which
 * repaints every button from the stored values. The currency and distance buttons are always built
 * but stay hidden unless their extras are true.
 */
package com.britenex.share.mod.pref;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.share.BaseApplication;
import com.britenex.share.utils.DateTimeUtils;

/**
 * Date, time, currency and distance formats. The date and time formats are stored as indexes into
 * DateTimeUtils' examples under format_date1 and format_time1, the currency symbol under
 * format_currency1 (empty: the locale's symbol), the distance unit under format_distance1.
 * Extras mExtraIncludeCurrency and mExtraIncludeDistance show the last two rows.
 */
public class PrefDateTimeFormat extends Activity {
    SharedPreferences prefs;
    Button dateButton, timeButton, currencyButton, distanceButton;
    EditText currencyField;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        prefs = PreferenceManager.getDefaultSharedPreferences( this );
        Bundle extras = getIntent().getExtras();
        // Missing extras count as false, which hides both optional rows.
        boolean includeCurrency = extras != null && extras.getBoolean( "mExtraIncludeCurrency" );
        boolean includeDistance = extras != null && extras.getBoolean( "mExtraIncludeDistance" );

        LinearLayout layout = new LinearLayout( this );
        layout.setOrientation( LinearLayout.VERTICAL );
        dateButton = addButton( layout, 0 );
        timeButton = addButton( layout, 1 );
        currencyButton = addButton( layout, 2 );
        distanceButton = addButton( layout, 3 );
        currencyButton.setVisibility( includeCurrency ? View.VISIBLE : View.GONE );
        distanceButton.setVisibility( includeDistance ? View.VISIBLE : View.GONE );
        setContentView( layout );
        updateLabels();
    }

    /**
     * dialogId is final so the anonymous listener can capture it. It equals the case that
     * onCreateDialog builds for it.
     */
    private Button addButton( LinearLayout layout, final int dialogId ) {
        Button button = new Button( this );
        button.setOnClickListener( new View.OnClickListener() {
            public void onClick( View v ) {
                showDialog( dialogId );
            }
        } );
        layout.addView( button, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );
        return button;
    }

    void updateLabels() {
        // When nothing is stored, the defaults are date example 7, time example 0 and distance
        // unit 0. A stored index is used directly as an array index.
        dateButton.setText( "Date format: " + DateTimeUtils.DATE_FORMAT_EXAMPLES[prefs.getInt( "format_date1", 7 )] );
        timeButton.setText( "Time format: " + DateTimeUtils.TIME_FORMAT_EXAMPLES[prefs.getInt( "format_time1", 0 )] );
        String symbol = prefs.getString( "format_currency1", "" );
        // An empty stored symbol is shown as BaseApplication's current symbol, marked as the
        // default.
        currencyButton.setText( "Currency symbol: " + (symbol.length() > 0 ? symbol : "(default) " + BaseApplication.currencySymbol) );
        distanceButton.setText( "Distance unit: " + DateTimeUtils.DISTANCE_UNIT_NAMES[prefs.getInt( "format_distance1", 0 )] );
    }

    @Override
    protected Dialog onCreateDialog( int id ) {
        // Managed dialogs are created once per id and then reused, so anything that must change
        // for each showing belongs in onPrepareDialog.
        switch (id) {
            case 0:
                return new AlertDialog.Builder( this ).setTitle( "Date format" )
                        .setItems( DateTimeUtils.DATE_FORMAT_EXAMPLES, new FormatChoiceListener( this, "format_date1" ) ).create();
            case 1:
                return new AlertDialog.Builder( this ).setTitle( "Time format" )
                        .setItems( DateTimeUtils.TIME_FORMAT_EXAMPLES, new FormatChoiceListener( this, "format_time1" ) ).create();
            case 2:
                // Kept in a field so onPrepareDialog and saveFormat work on the same text box.
                currencyField = new EditText( this );
                return new AlertDialog.Builder( this ).setTitle( "Currency symbol" ).setView( currencyField )
                        .setPositiveButton( android.R.string.ok, new FormatChoiceListener( this, "format_currency1" ) )
                        .setNegativeButton( android.R.string.cancel, null ).create();
            case 3:
                return new AlertDialog.Builder( this ).setTitle( "Distance unit" )
                        .setItems( DateTimeUtils.DISTANCE_UNIT_NAMES, new FormatChoiceListener( this, "format_distance1" ) ).create();
        }
        // Ids other than 0 to 3 get no dialog.
        return null;
    }

    @Override
    protected void onPrepareDialog( int id, Dialog dialog ) {
        // Runs before every showing and refills the stored symbol, so text typed and then
        // cancelled is not carried over.
        if (id == 2) currencyField.setText( prefs.getString( "format_currency1", "" ) );
    }

    /** Stores the choice and carries it into BaseApplication's fields. */
    void saveFormat( String key, int which ) {
        SharedPreferences.Editor editor = prefs.edit();
        // For the currency dialog, which is the OK button's code rather than a list index. It is
        // ignored here and the text box is read instead.
        if (key.equals( "format_currency1" )) {
            String symbol = currencyField.getText().toString().trim();
            editor.putString( key, symbol );
            // An empty symbol is still stored, while the in-memory symbol is left as it was.
            if (symbol.length() > 0) BaseApplication.currencySymbol = symbol;
        } else {
            // List choices are stored as their index. Picking the second distance name stores 1
            // and sets distanceUnit to "km", while index 0 gives "mile".
            editor.putInt( key, which );
            if (key.equals( "format_date1" )) BaseApplication.weekStartDay = which;
            else if (key.equals( "format_time1" )) BaseApplication.backupMode = which;
            else BaseApplication.distanceUnit = which == 0 ? "mile" : "km";
        }
        editor.commit();
        // Repaints all four buttons from prefs, so each label matches what was just committed.
        updateLabels();
    }
}
