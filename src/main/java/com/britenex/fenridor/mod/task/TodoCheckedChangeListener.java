package com.britenex.fenridor.mod.task;

import android.util.Log;
import android.widget.CompoundButton;

class TodoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TodoItemDetailView itemView;

    TodoCheckedChangeListener(TodoItemDetailView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The view's DbAdapter is opened just for this write and closed before the adapter
        // refresh.
        itemView.dataHelper.open();
        int flag = isChecked ? 1 : 0;

        Log.e("TodoItemDetailAdapter", "Id: " + itemView.todoId);
        itemView.dataHelper.setMiscZint1(itemView.todoId, flag);
        itemView.setDoStrike(isChecked);
        itemView.dataHelper.close();

        itemView.adapter.refresh();
    }
}
