/*
 * Generic RecyclerView adapter base that keeps its rows in values and adds, inserts, removes,
 * sorts and clears them under a shared lock. getFilter creates an ArrayFilter lazily; its first
 * run copies values into originalValues, and publishResults swaps values for the matching rows
 * until clearFilter restores the full list. Subclasses supply getItemById and the view holder
 * binding, may set an ObjectToStringConverter to give items their filter text, and receive clicks
 * through the stored listener.
 */
package com.velrino.ui.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import com.velrino.ui.R;
import com.velrino.ui.base.base_listeners.OnItemClickedListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * After a filter runs, originalValues holds the full list and values only the filtered rows;
 * additions go to originalValues and stay hidden until filtering runs again, and removals take
 * the item from both.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Guards both lists, because Filter.performFiltering runs on a worker thread while
     * publishResults and the adapter callbacks run on the UI thread.
     */
    private final Object lock = new Object();
    protected ArrayList<T> values = new ArrayList<>(0);
    /**
     * Null until the first filter run. Any non-null value means filtering is active, and each
     * mutator checks this to pick which list to change.
     */
    protected ArrayList<T> originalValues;
    private ArrayFilter filter;
    /**
     * Resource id of the theme's selectableItemBackground, resolved once in init for subclasses to
     * apply to item views.
     */
    protected int background;

    protected OnItemClickedListener<T> listener;

    public void setOnItemClickedListener(final OnItemClickedListener<T> listener){
        this.listener = listener;
    }

    /**
     * No-op listener: clicks do nothing and long clicks return false (not consumed), so a subclass
     * can override just the callback it needs.
     */
    public static class SimpleOnItemClickedListener<T> implements OnItemClickedListener<T> {



        @Override
        public void onItemClicked(View view, T item, int position) {

        }

        @Override
        public boolean onItemLongClicked(View view, T item, int position) {
            return false;
        }
    }

    public abstract T getItemById(final long id);

    public BaseAdapter(final Context context, final List<T> data) {
        init(context, data);
    }

    public BaseAdapter(final Context context) {
        this(context, null);
    }

    private void init(final Context context, final List<T> data) {

        TypedValue outValue = new TypedValue();
        // resolveRefs is true, so references are followed and background receives the final
        // resource id.
        context.getTheme().resolveAttribute(R.attr.selectableItemBackground, outValue, true);
        background = outValue.resourceId;

        if (data != null) {
            // Adds without notifying, since no observer can be attached while the adapter is still
            // being constructed.
            addAll(data, false);
        }
    }


    public int getItemCount() {
        return values == null ? 0 : values.size();
    }


    public T getItemAt(final int index) {
        return values.get(index);
    }

    public void addAll(final Collection<? extends T> collection) {
        addAll(collection, true);
    }

    /**
     * While filtered, the items go only to the full list and stay hidden until the filter runs
     * again. With notify set, a full refresh happens in either case.
     */
    public void addAll(final Collection<? extends T> collection, final boolean notify) {
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.addAll(collection);
            } else {
                values.addAll(collection);
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void add(final T item, final boolean notify) {
        final boolean filtered;
        synchronized (lock) {
            filtered = originalValues != null;
            if (filtered) {
                originalValues.add(item);
            } else {
                values.add(item);
            }
        }

        // The new item is the last visible row; while filtered it stays hidden, so no row changes.
        final int position = values.size() - 1;
        if (notify && !filtered) {
            notifyItemInserted(position);
        }
    }

    /**
     * pos indexes whichever list is active, so while filtered it is a position in the full list.
     * An out-of-range pos throws IndexOutOfBoundsException from ArrayList.add.
     */
    public void addAtIndex(final T item, final boolean notify, int pos) {
        final boolean filtered;
        synchronized (lock) {
            filtered = originalValues != null;
            if (filtered) {
                originalValues.add(pos, item);
            } else {
                values.add(pos, item);
            }
        }

        if (notify && !filtered) {
            notifyItemInserted(pos);
        }
    }

    /**
     * Like addAtIndex, notifies the given position; while filtered the item stays hidden and
     * nothing is notified.
     */
    public void insert(final T item, final int position, final boolean notify) {
        final boolean filtered;
        synchronized (lock) {
            filtered = originalValues != null;
            if (filtered) {
                originalValues.add(position, item);
            } else {
                values.add(position, item);
            }
        }
        if (notify && !filtered) {
            notifyItemInserted(position);
        }
    }

    /**
     * index is a visible row in values, but the removal then goes by equality. With duplicates,
     * the first equal element is removed, which may not be the one at index.
     */
    public void remove(final int index, final boolean notify) {
        remove(values.get(index), notify);
    }

    public void remove(final T item, final boolean notify) {
        // The position is taken before removal so that the notified row matches the removed one.
        // It is -1 when the item is not visible, e.g. hidden by the filter; then nothing is
        // notified, although the item is still taken out of originalValues.
        final int position = values.indexOf(item);

        synchronized (lock) {
            if (originalValues != null) {
                originalValues.remove(item);
            }
            values.remove(item);
        }

        if (notify && position >= 0) {
            notifyItemRemoved(position);
        }
    }

    /**
     * While filtered, only the full list is cleared, so the visible rows remain until the filter
     * runs again or clearFilter is called.
     */
    public void clear(final boolean notify) {
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.clear();
            } else {
                values.clear();
            }
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the full list again, items hidden by the filter included.
     */
    public void clearFilter() {
        synchronized (lock) {
            if (originalValues != null) {
                // The filtered list is dropped and the full list becomes values, so items added
                // while filtered now appear.
                values = originalValues;
            }
            originalValues = null;
            // Resetting both fields means the next filter run takes a new snapshot of values
            // instead of reusing the old full list.
            filter = null;
        }
        notifyDataSetChanged();
    }

    /**
     * While filtered, only the full list is sorted; the visible order follows on the next filter
     * run.
     */
    public void sort(final Comparator<? super T> comparator, boolean notify) {
        synchronized (lock) {
            if (originalValues != null) {
                Collections.sort(originalValues, comparator);
            } else {
                Collections.sort(values, comparator);
            }
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new ArrayFilter();
        }
        return filter;
    }

    /**
     * <p>An array filter constrains the content of the array adapter with
     * a prefix. Each item whose text, or one of whose space-separated words,
     * starts with the supplied prefix is kept; every other item is removed.</p>
     */
    private class ArrayFilter extends Filter {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Without a converter, Filter's default applies: the item's toString, or an empty
            // string for null.
            if (converter != null) {
                return converter.convertToString((T) resultValue);
            }
            return super.convertResultToString(resultValue);
        }

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            final FilterResults results = new FilterResults();

            // Only the first run copies values. Later runs filter from that same full copy, never
            // from rows already narrowed by an earlier prefix.
            if (originalValues == null) {
                synchronized (lock) {
                    originalValues = new ArrayList<>(values);
                }
            }
            // A null or empty prefix returns a copy of the full list while filtering stays active,
            // since originalValues is still set.
            if (prefix == null || prefix.length() == 0) {

                final ArrayList<T> list;
                synchronized (lock) {
                    list = new ArrayList<>(originalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Both the prefix and the item text are lowercased with the default locale, so
                // matching ignores case.
                final String prefixString = prefix.toString().toLowerCase();

                final ArrayList<T> values;
                synchronized (lock) {
                    values = new ArrayList<>(originalValues);
                }

                final int count = values.size();
                final ArrayList<T> newValues = new ArrayList<>();

                // The label lets a word match jump to the next item, so each item is added at most
                // once.
                FOR:
                for (int position = 0; position < count; position++) {

                    final T value = values.get(position);
                    final String valueText = convertResultToString(value).toString().toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        // Splits on single spaces, so leading or doubled spaces give empty words,
                        // which never match a non-empty prefix. E.g. with prefix "wo", the text
                        // "hello world" fails the whole-text test but matches the word "world".
                        final String[] words = valueText.split(" ");
                        final int wordCount = words.length;

                        // Start at index 0, in case valueText starts with space(s)
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(prefixString)) {
                                newValues.add(value);
                                continue FOR;
                            }
                        }
                    }

                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The count is taken before values is replaced, so an empty result removes exactly the
            // rows that were shown.
            final int previousCount = getItemCount();
            values = (ArrayList<T>) results.values;
            // A non-empty result triggers a full refresh. An empty one removes rows from 0 to
            // previousCount-1, e.g. 5 shown rows give notifyItemRangeRemoved(0, 5).
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeRemoved(0, previousCount);
            }
        }
    }

    /**
     * Null unless a subclass sets it, in which case filtering falls back to each item's toString.
     */
    private ObjectToStringConverter<T> converter;

    /**
     * Set the object-to-string converter. This converter is used by {@link #getFilter()}
     * to transform arbitrary objects into string that will be use by {@link android.widget.Filter}s this
     * adapter uses.
     *
     * @param converter The converter.
     * @see #getFilter()
     * @see android.widget.Filter
     */
    protected void setObjectToStringConverter(final ObjectToStringConverter converter) {
        this.converter = converter;
    }

    /**
     * Used to transform arbitrary objects to string.
     *
     * @see BaseAdapter#setObjectToStringConverter(BaseAdapter.ObjectToStringConverter)
     */
    public interface ObjectToStringConverter<T> {
        CharSequence convertToString(final T object);
    }

}
