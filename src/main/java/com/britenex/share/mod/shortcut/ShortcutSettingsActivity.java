/*
 * Lets the user choose which shortcut ids are shown and in what order, keeping the choice as a
 * tilde-delimited string in the default SharedPreferences under prefKey. onResume loads that
 * string, and refreshAdapter turns it into the rows in items plus the checked ids in orderedIds,
 * with checked rows first. A row tap opens the item dialog, whose listeners edit orderedIds, call
 * updateOrderString to serialize and save it, then call refreshAdapter to rebuild the list. The
 * base initState sets nothing, so iconResIds and descResIds must be assigned by an override before
 * onResume builds the list.
 */
package com.britenex.share.mod.shortcut;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.share.DrawableIds;
import com.share.ResourceIds;
import com.share.StringIds;
import com.share.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShortcutSettingsActivity extends Activity {

    // -- data members ----------------------------------------------------------------------------------------

    protected String prefKey;

    /**
     * Returned by loadOrderString when prefKey has no stored value, and written back by the revert
     * dialog.
     */
    protected String defaultValue;

    /**
     * Indexed by shortcut id; its length sets both the valid id range 0..length-1 and the number
     * of rows.
     */
    protected int[] iconResIds;

    /**
     * Indexed by the same ids, so it must be at least as long as iconResIds.
     */
    protected int[] descResIds;

    private SharedPreferences prefs;

    /**
     * One editor is kept for the activity's life and reused by every saveOrder.
     */
    private SharedPreferences.Editor prefsEditor;

    String orderString; // tilde-delimited list of the checked ids, in display order

    /**
     * The "order" key holds a checked row's index in orderedIds, or 99 for an unchecked row.
     */
    List<HashMap<String, Object>> items; // list rows with id, icon, description and order

    /**
     * Rebuilt by each buildItemList; index i here is list row i for every checked row.
     */
    List<Integer> orderedIds; // checked ids, in display order

    /**
     * List row of the tapped item; while it is checked this is also its index in orderedIds. It
     * becomes 99 when the item is unchecked in the dialog.
     */
    int selectedPosition;

    int selectedId;

    /**
     * Read by onPrepareDialog to set the checkbox and enable the arrows.
     */
    boolean selectedChecked;

    /**
     * These four views are assigned by createItemDialog and stay null until the item dialog is
     * first built.
     */
    CheckBox checkBox;

    ImageView upButton;

    ImageView downButton;
    
    TextView seqText;
    
    private ShortcutAdapter adapter;

    private ListView listView;

    // -- lifecycle (overriden) ---------------------------------------------------------------------------------------

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView in initLayout, since window features have to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle extras = getIntent().getExtras();

        // OVERRIDE
        initState();

        // default
        if (prefKey == null || prefKey.length() == 0) {
            // Fallback key when initState leaves prefKey unset or empty; it must be settled before
            // prefs are read.
            prefKey = "showhide_shortcut_order1";
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        // Assigns listView, so it has to come before the listener and adapter are attached.
        initLayout();

        listView.setOnItemClickListener(new ItemClickListener(this));
        // Starts with an empty list; onResume fills it.
        initAdapter();
    }

    @Override protected void onResume() {
        // Reloads on every resume, so the list always reflects the stored string.
        loadOrderString();
        refreshAdapter();

        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
    }

    @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        return true;
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        return true;
    }

    // -- lifecycle (overrides) ---------------------------------------------------------------------------------------

    public void loadOrderString() {
        // Falls back to defaultValue when nothing is stored under prefKey.
        orderString = prefs.getString(prefKey, defaultValue);
    }

    // -- dialogs -----------------------------------------------------------------------------------------------------

    @Override protected Dialog onCreateDialog(int id) {

        // Dialogs shown with showDialog are created here once per id and then reused; unknown ids
        // get null.
        switch (id) {
            case 0: // revert to defaults
                return createRevertDialog();

            case 1: // change item
                return createItemDialog();
        }
        return null;
    }

    @Override protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                // A reused dialog keeps its old widget state, so it is reset from the tapped row
                // on every showing; the field shows the one-based row.
                checkBox.setChecked(selectedChecked);
                seqText.setText("" + (selectedPosition + 1));

                // The up and down arrows are only meaningful for an id that is in the checked
                // order.
                if (selectedChecked) {
                    upButton.setEnabled(true);
                    downButton.setEnabled(true);
                }
                else {
                    upButton.setEnabled(false);
                    downButton.setEnabled(false);
                }

                break;

        }
    }

    // -- dialog creation ----------------------------------------------------------------------------------------------

    public AlertDialog createRevertDialog() {
        // OK runs RevertClickListener; the close button has no listener and only dismisses the
        // dialog.
        return new AlertDialog.Builder(this).setTitle(
                StringIds.share_default).setMessage(
                StringIds.share_p_shortcut_revert).setPositiveButton(
                StringIds.share_ok, new RevertClickListener(this)).setNegativeButton(
                StringIds.share_close, null).create();
    }

    public AlertDialog createItemDialog() {
        View in = LayoutInflater.from(this).inflate(
                ResourceIds.mod_shrtcutbt_diag1, null);
        // Stores the dialog views in fields that the click listeners and onPrepareDialog use.
        checkBox = (CheckBox) in.findViewById(ViewIds.cb_01);

        upButton = (ImageView) in.findViewById(ViewIds.iv_up);
        downButton = (ImageView) in.findViewById(ViewIds.iv_down);
        seqText = (TextView) in.findViewById(ViewIds.tv_seq);

        checkBox.setOnClickListener(new CheckClickListener(this));
        upButton.setOnClickListener(new UpClickListener(this));
        downButton.setOnClickListener(new DownClickListener(this));

        return new AlertDialog.Builder(this).setView(in).setNegativeButton(
                StringIds.share_close, null).create();
    }

    // -- layout initialize -------------------------------------------------------------------------------------------

    public void initLayout() {
        // The theme is set before setContentView so that it applies to the inflated views.
        setTheme(android.R.style.Theme_Black_NoTitleBar);
        setContentView(ResourceIds.mod_shrtcutbt_list);

        // Must follow setContentView, because it looks up views in the header.
        initHeader();

        listView = (ListView) findViewById(ViewIds.lv_01);
    }

    public void initHeader() {
        TextView titleText = (TextView) findViewById(ViewIds.inc001_tv_01);
        ImageView revertImage = (ImageView) findViewById(ViewIds.inc001_iv_02);

        titleText.setText(StringIds.share_p_shortcut_buttons);
        revertImage.setImageResource(DrawableIds.ic_menud_revert);
        revertImage.setOnClickListener(new OpenDialogClickListener(this));
    }

    // -- adapter and item-click functions ----------------------------------------------------------------------------

    public void initAdapter() {
        items = new ArrayList<HashMap<String, Object>>();
        adapter = new ShortcutAdapter(this, items);
        listView.setAdapter(adapter);
    }

    public void refreshAdapter() {
        // Replaces both items and orderedIds; the dialog listeners call this after each change so
        // row indexes match orderedIds again.
        items = buildItemList();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public List<HashMap<String, Object>> buildItemList() {
        List<HashMap<String, Object>> theList = new ArrayList<HashMap<String, Object>>();
        // Reset here so that it mirrors exactly the checked rows being built.
        orderedIds = new ArrayList<Integer>();

        if (orderString != null && orderString.length() > 0) {
            // For example, "2~0" with four ids gives rows for id 2 (order 0) and id 0 (order 1),
            // followed by ids 1 and 3 with order 99.
            String[] split = orderString.split("~");

            if (split != null && split.length > 0) {
                Integer value;

                for (int i = 0, len = split.length; i < len; i++) {
                    try {
                        // A non-number or out-of-range id throws before orderedIds.add, so it is
                        // skipped without leaving a gap. A repeated id yields a repeated row.
                        value = Integer.parseInt(split[i]);

                        HashMap<String, Object> item = new HashMap<String, Object>();
                        item.put("id", value);
                        item.put("iconRes", iconResIds[value]);
                        item.put("descRes", descResIds[value]);
                        // The current size is the index this id is about to take in orderedIds.
                        item.put("order", orderedIds.size());
                        orderedIds.add(value);
                        theList.add(item);
                    }
                    catch (Exception e) {
                    } // fail parse
                }
            }
        }

        // add remaining ids (not in order)
        for (int k = 0, len = iconResIds.length; k < len; k++) {
            // Ids absent from the string are appended after all checked rows, in id order.
            if ( ! orderedIds.contains(k)) {
                HashMap<String, Object> oran = new HashMap<String, Object>();
                oran.put("id", k);
                oran.put("iconRes", iconResIds[k]);
                oran.put("descRes", descResIds[k]);
                // The adapter, ItemClickListener and onPrepareDialog all treat an order below 99
                // as checked.
                oran.put("order", 99);

                theList.add(oran);
            }
        }
        return theList;
    }

    public void updateOrderString() {
        // Rebuilt from orderedIds; for example, [3,0] becomes "3~0", and an empty list gives "".
        orderString = "";
        int itemId;

        for (int l = 0; l < orderedIds.size(); l++) {
            itemId = orderedIds.get(l);

            // Ids outside the iconResIds range are left out of the saved string.
            if ((itemId < iconResIds.length) && (itemId >= 0)) {
                // The separator goes only between entries, never before the first.
                if (orderString.length() > 0) {
                    orderString += "~";
                }

                orderString += orderedIds.get(l);
            }
        }

        // Each edit is saved immediately; callers still call refreshAdapter to rebuild the rows.
        saveOrder();
    }

    // -- pref save -------------------------------------------------------------------------------------------

    public void saveOrder() {
        prefsEditor.putString(prefKey, orderString);
        // commit writes synchronously before returning.
        prefsEditor.commit();
    }

    /**
     * Called in onCreate before the prefKey fallback and the prefs lookup, so any values it
     * assigns are seen by both.
     */
    public void initState() { // OVERRIDE item-specific
    }

}
