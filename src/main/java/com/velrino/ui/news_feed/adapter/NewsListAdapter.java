/*
 * Feeds LeaderBoardModel items to a ListView, one row per item. Each row inflates dash_board_view
 * and caches its two TextViews in a ViewHolder stored as the row's tag. The list passed to the
 * constructor or to refreshAdapter is held by reference and read on every getCount and getView
 * call.
 */
package com.velrino.ui.news_feed.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrino.model.LeaderBoardModel;
import com.velrino.ui.R;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {

    private ArrayList<LeaderBoardModel> arrayValues;
    private LayoutInflater inflater;

    public void refreshAdapter(ArrayList<LeaderBoardModel> arrayValues) {
        this.arrayValues = arrayValues;
        notifyDataSetChanged();
    }

    public NewsListAdapter(Context context, ArrayList<LeaderBoardModel> arrayValues) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrayValues = arrayValues;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder, so only new rows pay for inflation and view
        // lookups.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.dash_board_view, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {

            // A null team name blanks the row's current text.
            if (arrayValues.get(position).getTeamName() != null) {
                // The team name is parsed as HTML, so markup in it shows as styling rather than as
                // raw tags.
                holder.tv_name.setText(Html.fromHtml(arrayValues.get(position).getTeamName()));
            } else {
                holder.tv_name.setText("");
            }

            holder.tv_score.setText(arrayValues.get(position).getScore());

        } catch (Exception e) {
            // Any failure while filling a row is only printed; the row is still returned with
            // whatever text it already had.
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_score;
    }

    @Override
    public int getCount() {
        return arrayValues.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the model at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
