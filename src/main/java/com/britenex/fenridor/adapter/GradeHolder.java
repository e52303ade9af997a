/*
 * Holds the letter-grade and grade-point text views of a grade row for GradeAdapter.
 */
package com.britenex.fenridor.adapter;

import android.widget.TextView;

class GradeHolder{
	TextView letterGradeView;
	TextView gradePointView;
}
