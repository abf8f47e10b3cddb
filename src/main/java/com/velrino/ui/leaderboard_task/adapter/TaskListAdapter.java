/*
 * Feeds LeaderBoardModel rows to a ListView, each row showing a team name and score. The row whose
 * id equals the "id" preference gets highlight backgrounds and white text. Views are recycled
 * through a ViewHolder kept in the view's tag, and the holder keeps the row's original text colors
 * so a recycled row can be reset after a highlight. refreshAdapter swaps the list reference and
 * redraws.
 */
package com.velrino.ui.leaderboard_task.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrino.data.preferences.AppPreferenceClass;
import com.velrino.model.LeaderBoardModel;
import com.velrino.ui.R;

import java.util.ArrayList;

public class TaskListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<LeaderBoardModel> arrayValues;
    private Context mContext;

    public TaskListAdapter() {
    }

    public void refreshAdapter(ArrayList<LeaderBoardModel> arrayValues) {
        this.arrayValues = arrayValues;
        notifyDataSetChanged();
    }

    public TaskListAdapter(Context context, ArrayList<LeaderBoardModel> arrayValue) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        arrayValues = arrayValue;


    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so layout params from the row's root are not applied.
            view = inflater.inflate(R.layout.leader_board_view, null);

            viewHolder.teamName = (TextView) view.findViewById(R.id.team_name);
            viewHolder.score = (TextView) view.findViewById(R.id.score);
            viewHolder.teamelayout = (RelativeLayout) view.findViewById(R.id.layout1);
            viewHolder.scorelayout = (RelativeLayout) view.findViewById(R.id.layout2);
            // Taken on a fresh view before any highlight, so these are the layout's own colors.
            viewHolder.textColors = viewHolder.teamName.getTextColors();


            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Any exception, such as a row whose id is null, stops binding that row and the view is
        // returned as it stands.
        try {
            if (arrayValues.get(position).getTeamName() != null) {
                viewHolder.teamName.setText(arrayValues.get(position).getTeamName());

            }
            // The id saved in preferences marks the current user's team.
            String id = AppPreferenceClass.getInstance().getString("id");

            // highlight the current user's team
            if(arrayValues.get(position).getId().equals(id))
            {
                viewHolder.teamelayout.setBackgroundColor(mContext.getResources().getColor(R.color.leaderbord_team_highlight_color));
                viewHolder.scorelayout.setBackgroundColor(mContext.getResources().getColor(R.color.leaderbord_score_highlight_color));
                viewHolder.teamName.setTextColor(mContext.getResources().getColor(R.color.white));
                viewHolder.score.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                // A recycled row may have been the user's team: back to the row's own look.
                viewHolder.teamelayout.setBackground(null);
                viewHolder.scorelayout.setBackground(null);
                viewHolder.teamName.setTextColor(viewHolder.textColors);
                viewHolder.score.setTextColor(viewHolder.textColors);
            }

            // The score is shown as the text stored in the model.
            viewHolder.score.setText(arrayValues.get(position).getScore());
            Log.d("team name", arrayValues.get(position).getId());
            Log.d("team name", arrayValues.get(position).getTeamName());
            Log.d("rank", "" + arrayValues.get(position).getRank());
            Log.d("score", arrayValues.get(position).getScore());


        } catch (Exception e) {
            e.printStackTrace();

        }

        return view;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list given to the constructor or refreshAdapter.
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


    /**
     * Holds a row's views and its default text colors, kept in the row's tag between getView
     * calls.
     */
    public class ViewHolder {
        TextView teamName;
        TextView score;
        RelativeLayout teamelayout, scorelayout;
        ColorStateList textColors;
    }
}
