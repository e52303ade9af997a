/*
 * Receives the id of the term tapped in TermDialog.
 */
package com.britenex.fenridor.dialog;

public interface TermSelectListener {
	public void onTermChosen(long id);
}
