package com.britenex.fenridor.mod.task;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britenex.share.utils.DateTimeUtils;
import com.fenridor.R;
import com.fenridor.data.DbAdapter;
import com.fenridor.data.MyApp;

public class TodoItemDetailView extends LinearLayout {

    TaskItemCursorAdapter adapter;
    Context context;
    DbAdapter dataHelper;
    /**
     * Must be set on every bind, because a recycled view still holds the previous row's id.
     */
    protected long todoId;
    private int layoutRes;
    private CompoundButton completedBox;
    /**
     * Created once and reattached after each programmatic check change.
     */
    private CompoundButton.OnCheckedChangeListener checkListener;
    protected TextView itemText, dueText;

    TodoItemDetailView(Context context, int layoutRes, TaskItemCursorAdapter adapter) {
        super(context);

        if (MyApp.debugEnabled) {
            Log.e("TodoItemDetailAdapter", "Constructor");
        }

        this.adapter = adapter;
        this.context = context;
        this.layoutRes = layoutRes;
        // Each row view holds its own DbAdapter, opened only while a check change is written.
        this.dataHelper = new DbAdapter(context);

        // Inflating with this as the root places the layout's views inside this LinearLayout, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(this.layoutRes, this);

        completedBox = (CompoundButton) findViewById(R.id.cb_completed);
        itemText = (TextView) findViewById(R.id.tv_item);
        dueText = (TextView) findViewById(R.id.tv_due);

        checkListener = new TodoCheckedChangeListener(this);
    }

    public void setDue(long due) {
        // A due value of 0 means no date. The text is hidden and its click listener cleared so a
        // recycled row keeps no old listener.
        if (due == 0) {
            dueText.setVisibility(View.GONE);
            dueText.setOnClickListener(null);
        } else {
            dueText.setVisibility(View.VISIBLE);
            // Two lines: day and month with the short weekday, then the time in h:mm style.
            String dueDate = DateTimeUtils.formatDayMonth(MyApp.weekStartDay, due)
                    + " " + DateTimeUtils.formatDayOfWeek(context, "E", due)
                    + "\n" + DateTimeUtils.formatTimeStyled(MyApp.backupMode, due, "h:mm");
            dueText.setText(dueDate);
            // A new listener on each bind captures this row's due value.
            dueText.setOnClickListener(new DueDateClickListener(this, due));
        }
    }

    public void setItem(String item) {
        itemText.setText(item);
    }

    public String getItem() {
        return itemText.getText().toString();
    }

    public TextView getItemTextView() {
        return itemText;
    }

    public long getTodoId() {
        return todoId;
    }

    public void setTodoId(long todoId) {
        this.todoId = todoId;
    }

    void setIsChecked(boolean isChecked) {
        // Clearing the listener first keeps setChecked from triggering a database write during
        // binding.
        completedBox.setOnCheckedChangeListener(null);
        completedBox.setChecked(isChecked);
        completedBox.setOnCheckedChangeListener(this.checkListener);
        setDoStrike(isChecked);
    }

    /**
     * Sets or clears only the strike-through bit, leaving other paint flags as they were. Checked
     * items turn grey and unchecked ones near-black.
     */
    void setDoStrike(boolean isChecked) {
        if (isChecked) {
            itemText.setPaintFlags(itemText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemText.setTextColor(0xFF808080);
        } else {
            itemText.setPaintFlags(itemText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemText.setTextColor(0xFF121212);
        }
    }

}
