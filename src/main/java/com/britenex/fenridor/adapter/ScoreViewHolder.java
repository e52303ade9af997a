/*
 * Caches the views of a ScoreDetailAdapter row, looked up once at inflation.
 */
package com.britenex.fenridor.adapter;

import android.view.View;
import android.widget.TextView;

class ScoreViewHolder {
  View rowView;
  TextView typeView;
  TextView scoreView;
  TextView scoreMinView;
  TextView weightView;
  TextView commentView; 
  TextView weightedView;
}
