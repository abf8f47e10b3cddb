/*
 * BaseAdapter version of the same task row display, for list widgets that pass recycled views to
 * getView. getView inflates row_tasks_view when it has no view to reuse and stores a ViewHolder as
 * the view's tag. On reuse it reads the holder back from the tag, then fills points, title,
 * description and type icon. refreshAdapter swaps in a copy of a new list. setTextViewHTML and
 * makeLinkClickable render the description HTML and turn its links into toasts of their URLs. Both
 * the inflater and the context come only from the two-argument constructor.
 */
package com.velrino.ui.main_task_screen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrino.model.TaskListModel;
import com.velrino.ui.R;

import java.util.ArrayList;

public class TaskListAdapter extends BaseAdapter {

    /**
     * Set only by the two-argument constructor. getView uses it to decode icons and to show link
     * toasts.
     */
    private Context context;
    /**
     * Set only by the two-argument constructor and used by getView to inflate new rows.
     */
    private LayoutInflater inflater;
    private ArrayList<TaskListModel> arrayValues;

    /**
     * Stores a copy, so only another call here changes which items appear. notifyDataSetChanged
     * asks the list to call getView again for the rows it shows.
     */
    public void refreshAdapter(ArrayList<TaskListModel> mList) {

        this.arrayValues = new ArrayList<>(mList);
        notifyDataSetChanged();

    }

    public TaskListAdapter() {

    }

    /**
     * Keeps the caller's list object, so items the caller changes are read the next time getView
     * runs.
     */
    public TaskListAdapter(Context ctx, ArrayList<TaskListModel> _arrayValues) {

        this.inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = ctx;
        this.arrayValues = _arrayValues;

    }

    /**
     * Reports 0 while no list has been supplied, so getView is not asked for any row.
     */
    @Override
    public int getCount() {
        if (arrayValues == null) {
            return 0;
        } else {
            return arrayValues.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every view this adapter returns carries a ViewHolder tag, so a recycled convertView can be
     * cast back without another lookup.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        Bitmap bitmap = null;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.row_tasks_view, null);


            holder.poinstTxt = (TextView) convertView
                    .findViewById(R.id.points_TextView);
            holder.titleTxt = (TextView) convertView
                    .findViewById(R.id.title_TextView);
            holder.descTxt = (TextView) convertView
                    .findViewById(R.id.desc_TextView);

            holder.quesType = (ImageView) convertView.findViewById(R.id.questions_imageView);

            // Attaching the holder here is what lets the else branch below recover the cached
            // views from a recycled row.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // Null values blank the recycled row's earlier text.
            if (arrayValues.get(position).getHuntPoints() != null)
                holder.poinstTxt.setText(arrayValues.get(position).getHuntPoints());
            else holder.poinstTxt.setText("");
            if (arrayValues.get(position).getHuntTaskName() != null)
                holder.titleTxt.setText(arrayValues.get(position).getHuntTaskName());
            else holder.titleTxt.setText("");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Left at 0 if the type cannot be parsed, which selects the description branch below. For
        // example, a null type makes parseInt throw, so no icon is set and the description is
        // shown.
        int quesType = 0;

        // pick the icon for the task type
        try {
            quesType = Integer.parseInt(arrayValues.get(position).getHuntTaskType());


            // "0" to "5" each pick one drawable, so "4" gives ic_quiz. Any other number leaves
            // bitmap null and clears the icon.
            switch (quesType) {
                case 0:

                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_photo);
                    break;
                case 1:
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_question);
                    break;
                case 2:
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_checkpoint);
                    break;
                case 3:
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_voting);
                    break;
                case 4:
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_quiz);
                    break;
                case 5:
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_video);
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Photo (0) and video (5) tasks show their description. All other types show the child
            // question.
            if (!(quesType == 0 || quesType == 5)) {
                if (arrayValues.get(position).getHuntChildQuestion() != null
                        && !arrayValues.get(position).getHuntChildQuestion().equalsIgnoreCase("")
                        && !arrayValues.get(position).getHuntChildQuestion().equalsIgnoreCase("null")) {
                    setTextViewHTML(holder.descTxt, arrayValues.get(position).getHuntChildQuestion());
                } else {
                    holder.descTxt.setText("");
                }
            } else {
                // The literal string "null" is rejected like an empty or null value, so a text
                // field holding "Null" leaves the row blank.
                if (arrayValues.get(position).getHuntDescription() != null
                        && !arrayValues.get(position).getHuntDescription().equalsIgnoreCase("")
                        && !arrayValues.get(position).getHuntDescription().equalsIgnoreCase("null")) {

                    setTextViewHTML(holder.descTxt, arrayValues.get(position).getHuntDescription());
                } else {
                    holder.descTxt.setText("");
                }
            }

            Log.d("description", arrayValues.get(position).getHuntDescription());
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // A recycled row's old icon is cleared when bitmap is null.
        if (bitmap != null)
            holder.quesType.setImageBitmap(bitmap);
        else holder.quesType.setImageDrawable(null);


        // Returns the same view that was filled, whether it was newly inflated or recycled.
        return convertView;
    }

    /**
     * Holds the four row views found in getView. It is stored as the row's tag, so a row is
     * searched for its views only once.
     */
    class ViewHolder {


        TextView poinstTxt;
        TextView titleTxt;
        TextView descTxt;

        ImageView quesType;

    }

    /**
     * Moves the link's range and flags onto a ClickableSpan before dropping the URLSpan, so the
     * link text stays marked but a tap only shows the URL in a long toast.
     */
    void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                Toast.makeText(context, span.getURL(), Toast.LENGTH_LONG).show();
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    /**
     * Copies the parsed HTML into a builder that can be changed and replaces every URLSpan before
     * the text reaches the TextView.
     */
    void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
    }


}
