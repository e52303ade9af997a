/*
 * Cursor-backed list adapter whose getView builds or reuses a row view and fills it from cursor
 * columns 0, 1, 3 and 6. Rows whose positions are in the selection list get the pressed
 * background. Row views call refresh after a check change, which requeries the cursor and updates
 * the owning ListTaskItem screen's header. toggleSelection and clearSelection maintain the
 * selection.
 */
package com.britenex.fenridor.mod.task;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import com.britenex.share.utils.MiscUtils;
import com.fenridor.R;
import com.fenridor.data.MyApp;

import java.util.ArrayList;
import java.util.List;

public class TaskItemCursorAdapter extends SimpleCursorAdapter {

    /**
     * Stores cursor positions, not row ids.
     */
    private List<Integer> selectedPositions = new ArrayList<>();
    private Context context;
    private int layoutRes;
    private Cursor cursor;

    public TaskItemCursorAdapter(Context context, int layoutRes, Cursor cursor, String[] from, int[] to) {
        super(context, layoutRes, cursor, from, to);

        this.context = context;
        this.layoutRes = layoutRes;
        this.cursor = cursor;
    }

    /**
     * Binding happens in getView, which does not call the superclass, so this has nothing to do.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TodoItemDetailView itemView;
        if (convertView == null) {
            itemView = new TodoItemDetailView(context, layoutRes, this);
        } else {
            itemView = (TodoItemDetailView) convertView;
        }

        cursor.moveToPosition(position);
        long id = cursor.getLong(0);
        String item = cursor.getString(1);
        // Column 3 equal to 1 marks the item completed; any other value leaves it unchecked.
        boolean completed = cursor.getInt(3) == 1;
        long due = cursor.getLong(6);

        itemView.setTodoId(id);
        itemView.setItem(item);
        itemView.setDue(due);
        // setIsChecked detaches the check listener while it sets the state, so binding a row does
        // not write to the database.
        itemView.setIsChecked(completed);

        if (selectedPositions != null) {
            Integer intPos = new Integer(position);
            if (selectedPositions.contains(intPos)) {
                itemView.setBackgroundResource(R.drawable.bt_gen_nnn_pressed);
            } else {
                itemView.setBackgroundResource(R.drawable.bt_gen_nnn_normal);
            }
        } else {
            itemView.setBackgroundResource(R.drawable.bt_gen_nnn_normal);
        }

        return itemView;
    }

    /**
     * The context is cast to ListTaskItem, so this adapter must be created with that screen as its
     * context.
     */
    public void refresh() {
        cursor.requery();
        ((ListTaskItem) context).refreshHeader();
    }

    public void clearSelection() {
        // Does not notify the list view, so the shading changes only when rows next rebind.
        selectedPositions = new ArrayList<>();
    }

    public void toggleSelection(int position) {
        if (MyApp.debugEnabled) {
            Log.e("TaskItemCursorAdapter", "position: " + position);
        }

        // A boxed Integer makes remove resolve to remove(Object), deleting that value. With a
        // plain int, position 7 would remove whatever sits at index 7.
        Integer pos = new Integer(position);
        if (selectedPositions.contains(pos)) {
            selectedPositions.remove(pos);
        } else {
            selectedPositions.add(pos);
        }

        if (MyApp.debugEnabled) {
            Log.e("TaskItemCursorAdapter", "selected: " + MiscUtils.joinIntegers(selectedPositions));
        }

        // Rebinds the visible rows so the new shading appears.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by a caller alter the adapter's selection.
     */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

}
