/*
 * Base RecyclerView adapter over a list of string-keyed maps. It inflates the item layout given by
 * the subclass and calls onBind to fill each row. Row taps go to one optional listener with the
 * row's position and map.
 */
package com.ralverel.box.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

/** A list of the screen's items, each shown in the item layout that the subclass names. */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy, so changes made to it elsewhere show up after a notify
     * call.
     */
    protected final ArrayList<HashMap<String, Object>> data;
    private final int layout;
    private OnItemClickListener onItemClickListener;

    protected BaseAdapter(ArrayList<HashMap<String, Object>> data, int layout) {
        this.data = data;
        this.layout = layout;
    }

    /** Shows one item in its view. */
    protected abstract void onBind(View view, HashMap<String, Object> item);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Empties the list and what it shows. */
    public void removeDataAll() {
        // Clears the caller's list as well, since it is the same object.
        data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HashMap<String, Object> item = data.get(position);
        onBind(holder.itemView, item);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                // The listener is read at tap time, so one set after binding still works; the
                // position is also read at tap time, while item is the map bound earlier.
                onItemClickListener.onItemClick(view, holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, HashMap<String, Object> item);
    }
}
