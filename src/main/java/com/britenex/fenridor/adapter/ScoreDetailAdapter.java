/*
 * Builds score rows from EventRecord items, mostly from the record's preformatted strings. With
 * showWeights set, it adds a weighted line computed as score/100 times weight. Rows are recycled
 * through a ScoreViewHolder tag set at inflation, and every row gets the same header background
 * colour.
 */
package com.britenex.fenridor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenridor.R;
import com.fenridor.data.EventRecord;
import com.fenridor.data.EventTypes;
import com.fenridor.data.MyApp;

import java.util.List;

/**
 * Adapter that shows the score details of a list of events, optionally
 * together with their weights and weighted results.
 */
public class ScoreDetailAdapter
extends BaseAdapter {
  private LayoutInflater inflater;
  private int headerColor;
  private List<EventRecord> items;
  private boolean showWeights;
  
  public ScoreDetailAdapter(Context context, int headerColor, List<EventRecord> items, boolean showWeights) {
    super();
    this.inflater = LayoutInflater.from(context);
    this.headerColor = headerColor;
    this.items = items;
    this.showWeights = showWeights;
    // A header colour of 0 is replaced by a fixed opaque default.
    if (this.headerColor == 0) this.headerColor = 0xFF0079D5;
  }
  
  public int getCount() {
    // A null list counts as empty, but getItemId and getView still index items directly.
    return (items == null ? 0 : items.size());
  }

  public Object getItem(int position) {
    return position;
  }

  public long getItemId(int position) {
    // The id comes from the event's eventId, while getItem returns only the position.
    return items.get(position).eventId;
  }

  //reuse the recycled row or inflate a new one for each score item
  public View getView(int position, View convertView, ViewGroup parent) {
    View v;
    ScoreViewHolder holder;

    if (convertView == null) {
      v = inflater.inflate(R.layout.list_score_detail_0, parent, false);

      holder = new ScoreViewHolder();
      holder.rowView = v.findViewById(R.id.vi_00);
      holder.typeView = (TextView) v.findViewById(R.id.tv_type);
      holder.scoreView = (TextView) v.findViewById(R.id.tv_scoree);
      holder.scoreMinView = (TextView) v.findViewById(R.id.tv_scorel);
      holder.weightView = (TextView) v.findViewById(R.id.tv_weight);
      holder.commentView = (TextView) v.findViewById(R.id.tv_comment);
      holder.weightedView = (TextView) v.findViewById(R.id.tv_weighted);
      v.setTag(holder);
      
    } else {
      holder = (ScoreViewHolder) convertView.getTag();
      v = convertView;
    }
    
    EventRecord listitem = items.get(position);
    float weight = listitem.weight;
    float scorevalue = listitem.score;
    // Example: a score of 80 and a weight of 20 give 80/100*20 = 16.
    float weighted = scorevalue/100f * weight;
    
    String weightstr;
    // listitem.type indexes typeShortNames directly, so it must lie within that array.
    String typename = EventTypes.typeShortNames[listitem.type];
    // The weighted line stays blank when weights are hidden or the weighted value is 0, as when
    // the score or weight is 0.
    if (!showWeights || weighted==0) weightstr = "";
    else weightstr = listitem.weightText+" x "+listitem.scorePercentText+"% = "+MyApp.shortNumberFormat.format(weighted); 
    
    holder.rowView.setBackgroundColor(this.headerColor);
    holder.typeView.setText(typename);
    holder.scoreMinView.setText(listitem.noteText);

    // With weights, scoreView shows weightText/scoreText, or weightText alone when scoreText is
    // empty. weightView shows the percent, blank for a zero score.
    if (showWeights) {
      if (listitem.scoreText.length()>0){
        holder.scoreView.setText(listitem.weightText + "/" + listitem.scoreText);
      }else holder.scoreView.setText(listitem.weightText);
      
      if (listitem.score==0) holder.weightView.setText("");
      else holder.weightView.setText(listitem.scorePercentText + "%");
      
    } else {
      holder.scoreView.setText(listitem.weightText);
      holder.weightView.setText(listitem.scoreText + " ");
    }
    holder.commentView.setText(listitem.startTimeText);
    holder.weightedView.setText(weightstr + " ");

    return v;
  }

  
}
