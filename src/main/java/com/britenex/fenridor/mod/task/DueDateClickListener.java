package com.britenex.fenridor.mod.task;

import android.view.View;

/**
 * Stores the row id and its due millis on the hosting ListTaskItem before opening the picker. The
 * context must be a ListTaskItem.
 */
class DueDateClickListener implements View.OnClickListener {
    private final long dueMillis;
    final TodoItemDetailView itemView;

    DueDateClickListener(TodoItemDetailView itemView, long due) {
        this.itemView = itemView;
        this.dueMillis = due;
    }

    @Override
    public void onClick(View view) {
        ((ListTaskItem) itemView.context).itemId = itemView.todoId;
        ((ListTaskItem) itemView.context).itemTime = dueMillis;
        ((ListTaskItem) itemView.context).showDatePicker();
    }
}
