/*
 * Switches the class view to the chosen term: it stores the term id, reloads the term name and
 * cursors, rebuilds both lists, then collapses every group in each list.
 */
package com.fenridor;

import com.britenex.fenridor.dialog.TermSelectListener;

class GroupCollapseTask implements TermSelectListener {
  final ClassListHolder list;

  GroupCollapseTask(final ClassListHolder holder) {
    list = holder;
  }

  @Override
  public void onTermChosen(final long term) {
    list.viewClassNC.termId = term;
    list.viewClassNC.loadTermName();
    list.viewClassNC.loadCursors();
    list.viewClassNC.refreshLists();

    // Groups are counted after the refresh, so the loops cover the new term's groups.
    int group_count;
    group_count = list.viewClassNC.typeAdapter.getGroupCount();
    for (int i = 0; i < group_count; i++)
      list.viewClassNC.typeList.collapseGroup(i);
    group_count = list.viewClassNC.courseAdapter.getGroupCount();
    for (int i = 0; i < group_count; i++)
      list.viewClassNC.courseList.collapseGroup(i);
  }
}
