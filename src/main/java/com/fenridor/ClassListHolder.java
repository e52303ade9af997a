package com.fenridor;

import android.view.View;

import com.britenex.fenridor.dialog.TermDialog;

/**
 * Header click on ViewClassNC: picks another term, which GroupCollapseTask then loads.
 */
class ClassListHolder implements View.OnClickListener {
  final ViewClassNC viewClassNC;

  ClassListHolder(final ViewClassNC nc) {
    viewClassNC = nc;
  }

  @Override
  public void onClick(final View v) {
    new TermDialog(viewClassNC, viewClassNC.dbHelper, new GroupCollapseTask(this)).show();
  }
}
