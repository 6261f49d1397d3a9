/*
 * Sets up a RecyclerView with a vertical LinearLayoutManager and an inline adapter whose data is
 * the lines list. The adapter reports the list's size as its item count and, on bind, puts the
 * string at that position into the row's logText view. The only constructor takes an AttributeSet,
 * so the view is built by layout inflation.
 */
package com.landelio.jaldilive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.databinding.LogItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * List of log lines on the video call screen, one log_item_layout row per line, oldest first.
 * Nothing in the app writes lines to it yet, so it stays empty.
 */
public class LoggerRecyclerView extends RecyclerView {

    /**
     * The adapter reads this list directly, so row i shows lines.get(i). A change to the list
     * appears on screen only after the adapter is notified.
     */
    private final List<String> lines = new ArrayList<>();

    /**
     * The AttributeSet constructor is the one layout inflation calls.
     */
    public LoggerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<LineHolder>() {
            @NonNull
            @Override
            public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToParent is false because the RecyclerView attaches each row itself.
                return new LineHolder(LogItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull LineHolder holder, int position) {
                // position is always below lines.size(), the count the adapter reported.
                holder.binding.logText.setText(lines.get(position));
            }

            @Override
            public int getItemCount() {
                return lines.size();
            }
        });
    }

    /**
     * Keeps the row binding so that binding a row needs no view lookups.
     */
    private static class LineHolder extends ViewHolder {
        final LogItemLayoutBinding binding;

        LineHolder(LogItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
