/*
 * Shows a list of TaskListModel entries as RecyclerView rows built from row_tasks_view, filling
 * points, title, an HTML description and an icon chosen by the numeric task type. refreshAdapter
 * swaps in a copy of a new list and redraws every row. onCreateViewHolder inflates a row and
 * caches its views in ViewHolder, and onBindViewHolder fills them for one position. The
 * description text comes through setTextViewHTML, which uses makeLinkClickable so that tapping a
 * link shows its URL in a toast instead. onCreateViewHolder replaces the context with the
 * parent's, and binding and toasts then use that context.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrino.model.TaskListModel;
import com.velrino.ui.R;

import java.util.ArrayList;

public class CustomTaskAdapter extends RecyclerView.Adapter<CustomTaskAdapter.ViewHolder> {

    /**
     * Set by the two-argument constructor and replaced on every onCreateViewHolder call. Used to
     * decode icons and to show link toasts.
     */
    private Context context;
    private LayoutInflater inflater;

    /**
     * Null until a constructor or refreshAdapter supplies a list. getItemCount treats null as an
     * empty list.
     */
    private ArrayList<TaskListModel> arrayValues;

    /**
     * Leaves the list and context null, so getItemCount reports 0 until refreshAdapter supplies a
     * list; the context is taken from the list when rows are created.
     */
    public CustomTaskAdapter() {

    }

    /**
     * Copies mList, so items later added to or removed from the caller's list do not reach the
     * adapter until this is called again. notifyDataSetChanged then rebinds every visible row. A
     * null mList throws NullPointerException from the ArrayList constructor.
     */
    public void refreshAdapter(ArrayList<TaskListModel> mList) {

        this.arrayValues = new ArrayList<>(mList);
        notifyDataSetChanged();

    }


    /**
     * Keeps the caller's list object rather than a copy, so changes the caller makes to it are
     * read at the next bind.
     */
    public CustomTaskAdapter(Context ctx, ArrayList<TaskListModel> _arrayValues) {

        this.inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = ctx;
        this.arrayValues = _arrayValues;

    }

    @NonNull
    @Override
    public CustomTaskAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rebinding the context here gives onBindViewHolder a usable context even after the
        // no-argument constructor left it null.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View listItem = inflater.inflate(R.layout.row_tasks_view, parent, false);
        return new ViewHolder(listItem);
    }

    /**
     * Each section sits in its own try block, so an exception in one is printed and the later
     * sections still run.
     */
    @Override
    public void onBindViewHolder(@NonNull CustomTaskAdapter.ViewHolder holder, int position) {

        // A null points or name value blanks the text a recycled row already held.
        try {
            if (arrayValues.get(position).getHuntPoints() != null)
                holder.poinstTxt.setText(arrayValues.get(position).getHuntPoints());
            else holder.poinstTxt.setText("");
            if (arrayValues.get(position).getHuntTaskName() != null)
                holder.titleTxt.setText(arrayValues.get(position).getHuntTaskName());
            else holder.titleTxt.setText("");
        } catch (Exception ex) {
            ex.printStackTrace();
        }



        // Stays null unless the task type parses to 0 through 5, and the icon is then cleared at
        // the end of the method.
        Bitmap bitmap = null;


        // Defaults to 0 so that an unparsable type falls into the description branch. For example,
        // type "abc" makes parseInt throw before the switch. quesType stays 0, no icon is chosen,
        // and the description rather than the child question is shown.
        int quesType = 0;


        // pick the icon for the task type
        try {
            quesType = Integer.parseInt(arrayValues.get(position).getHuntTaskType());


            // Maps 0 through 5 to one drawable each, so "3" gives ic_voting. A value such as 7
            // matches no case and leaves bitmap null.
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
            // Types 0 and 5 (photo and video icons) show the description. Every other value,
            // including unmatched ones like 7, shows the child question.
            if (!(quesType == 0 || quesType == 5)) {
                // Null, an empty string, or the literal text "null" in any letter case (such as
                // "NULL") all count as no text and blank the field.
                if (arrayValues.get(position).getHuntChildQuestion() != null
                        && !arrayValues.get(position).getHuntChildQuestion().equalsIgnoreCase("")
                        && !arrayValues.get(position).getHuntChildQuestion().equalsIgnoreCase("null")) {
                    setTextViewHTML(holder.descTxt, arrayValues.get(position).getHuntChildQuestion());
                } else {
                    holder.descTxt.setText("");
                }
            } else {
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


        // When no icon was chosen, the icon from a recycled row's previous binding is cleared.
        if (bitmap != null)
            holder.quesType.setImageBitmap(bitmap);
        else holder.quesType.setImageDrawable(null);


    }

    @Override
    public int getItemCount() {
        // Null only when the no-argument constructor was used and refreshAdapter has not run yet.
        if (arrayValues == null) {
            return 0;
        } else {
            return arrayValues.size();
        }
    }

    /**
     * Looks up the four row views once, when the row is created, so each later bind reuses the
     * references without searching the layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        TextView poinstTxt;
        TextView titleTxt;
        TextView descTxt;

        ImageView quesType;

        public ViewHolder(View itemView) {

            super(itemView);
            poinstTxt = (TextView) itemView.findViewById(R.id.points_TextView);
            titleTxt = (TextView) itemView.findViewById(R.id.title_TextView);
            descTxt = (TextView) itemView.findViewById(R.id.desc_TextView);
            quesType = (ImageView) itemView.findViewById(R.id.questions_imageView);

        }
    }


    /**
     * Reads start, end and flags before removing the URLSpan, because a removed span has no
     * position. The ClickableSpan then covers exactly the same text with the same flags. Tapping
     * it shows the URL in a long toast through the adapter's context instead of running the
     * URLSpan's own click action.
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
     * Html.fromHtml returns styled text that cannot be changed, so it is copied into a
     * SpannableStringBuilder that can swap spans before being set on the TextView.
     */
    void setTextViewHTML(TextView text, String html) {
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Collects every link span over the whole text. The array is a snapshot, so swapping spans
        // inside the loop does not disturb the iteration.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
    }


}
