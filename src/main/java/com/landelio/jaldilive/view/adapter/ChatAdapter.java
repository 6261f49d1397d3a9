/*
 * Shows a chat thread in a RecyclerView with three row kinds: incoming bubbles, outgoing bubbles
 * and standalone date rows. getItemViewType picks the kind for each item and onCreateViewHolder
 * inflates the matching layout. Items whose dateTime is non-empty are date rows. Every other item
 * is a message that gets its text, a time of day and, when it starts a new calendar day, a day
 * header that processDate works out against the item before it. A set of selected messages is kept
 * beside the list and shown as each row's activated state. Taps and long taps on message rows go
 * to the listener given at construction.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.chat.ChatsData;
import com.landelio.jaldilive.utils.DateTimeUtils;
import com.landelio.jaldilive.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
    private static final String TAG = "CommentAdapter";

    private ArrayList<ChatsData> chats;

    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Holds the messages picked for multi-select. Membership relies on ChatsData equality, and
     * changes here only show after a rebind such as the one in clearSelection.
     */
    private final Set<ChatsData> selected;

    /**
     * Receives message taps and long taps; date rows never reach it.
     */
    private final ItemLongClickListener mLongClickListener;

    // data is passed into the constructor
    public ChatAdapter(Context context, ArrayList<ChatsData> data, ItemLongClickListener itemClickListener) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.chats = data;
        selected = new HashSet<>();
        mLongClickListener = itemClickListener;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates the left bubble and 2 the right bubble; anything else, in practice
        // 3 for date rows, gets the date layout.
        View view;
        if (viewType == 1) {
            view = mInflater.inflate(R.layout.layout_chat_left, parent, false);
        } else if (viewType == 2) {
            view = mInflater.inflate(R.layout.layout_chat_right, parent, false);
        } else {
            view = mInflater.inflate(R.layout.time_layout, parent, false);
        }
        return new ViewHolder(view);

    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A message row shows its text and its ISO createdAt reformatted to hours, minutes and
        // AM/PM. If parsing throws, the time is set to the empty string.
        if (chats.get(position).dateTime.isEmpty()) {
            String message = chats.get(position).message;
            holder.tvMessage.setText(message);
            String date = "";
            try {
                date = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm a", chats.get(position).createdAt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvMessageTime.setText(date);
        } else if (!chats.get(position).dateTime.isEmpty()) {
            String datetime;
            datetime = DateTimeUtils.getMyPrettyDate(chats.get(position).dateTime);

            holder.timeTextView.setText(datetime);
        }

        // Activated is set both ways because a recycled holder may still carry another item's
        // state.
        if (selected.contains(chats.get(position))) {
            holder.itemView.setActivated(true);
        } else {
            holder.itemView.setActivated(false);
        }

        // The listener is attached on every bind and captures this bind's position. A tap on a
        // date row is ignored.
        holder.layoutChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chats.get(position).dateTime.isEmpty()) {
                    mLongClickListener.onItemClick(v, position);
                }
            }
        });


        // This is to compare two dates. If date is same then date should hide.
        if (!chats.get(position).dateTime.isEmpty()) {
            // Date rows keep the pretty date set above.
        } else if (position != 0) {
            // A message after the first compares its day with the previous item's createdAt,
            // whatever kind that item is. Consecutive messages on the same day therefore show the
            // header only on the first of them.
            String currentDate = chats.get(position).createdAt;
            String previousDate = chats.get(position - 1).createdAt;
            processDate(holder.timeTextView, currentDate, previousDate, false);
        } else {
            // The first item has no predecessor, so its header is shown whenever its date parses.
            String currentDate = chats.get(position).createdAt;
            processDate(holder.timeTextView, currentDate, null, true);
        }
    }

    /**
     * Reduces both timestamps to "yyyy-MM-dd", then shows the header as "Today", "Yesterday" or
     * the plain date, or hides it. If a reformat throws, the original string is kept; if sdf.parse
     * then fails, the header is hidden. Two messages stamped 09:00 and 21:00 on one day reduce to
     * the same string, so the second one's header is GONE.
     */
    private void processDate(@NonNull TextView dateTextView, String currentDate, String previousDate, boolean isFirstNotification) {
        try {
            currentDate = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd", currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (previousDate != null) {
            try {
                previousDate = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd", previousDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        if (isFirstNotification) {
            try {
                Date date = sdf.parse(currentDate);

                if (DateUtils.isToday(date.getTime())) {
                    dateTextView.setText("Today");
                } else if (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)) {
                    dateTextView.setText("Yesterday");
                } else {
                    dateTextView.setText(currentDate);
                }
                // Visibility is set explicitly on every path because a recycled holder may have
                // had its header hidden.
                dateTextView.setIncludeFontPadding(false);
                dateTextView.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                e.printStackTrace();
                dateTextView.setVisibility(View.GONE);
            }
        } else {
            // The header is shown only when this row's day string differs from the previous row's.
            if (!currentDate.equalsIgnoreCase(previousDate)) {
                try {
                    Date date = sdf.parse(currentDate);

                    if (DateUtils.isToday(date.getTime())) {
                        dateTextView.setText("Today");
                    } else if (DateUtils.isToday(date.getTime() + DateUtils.DAY_IN_MILLIS)) {
                        dateTextView.setText("Yesterday");
                    } else {
                        dateTextView.setText(currentDate);
                    }
                    dateTextView.setIncludeFontPadding(false);
                    dateTextView.setVisibility(View.VISIBLE);
                } catch (ParseException e) {
                    e.printStackTrace();
                    dateTextView.setVisibility(View.GONE);
                }
            } else {
                dateTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empties the selection and rebinds every row so that all rows lose their activated look.
     */
    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return chats.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView tvMessage, tvMessageTime, timeTextView;
        public RelativeLayout layoutChat;
        public MaterialCardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
            tvMessageTime = itemView.findViewById(R.id.tvMessageTime);
            timeTextView = itemView.findViewById(R.id.timeTextView);
            layoutChat = itemView.findViewById(R.id.layoutChat);
            layoutChat.setOnLongClickListener(this);
        }

        /**
         * Long taps are forwarded only for message rows. The event is always consumed, so no
         * ordinary click follows it.
         */
        @Override
        public boolean onLongClick(View view) {
            if (chats.get(getAdapterPosition()).dateTime.isEmpty()) {
                if (mLongClickListener != null)
                    mLongClickListener.onItemLongClick(view, getAdapterPosition());
            }
            return true;
        }
    }

    /**
     * Date rows are type 3. A message is type 2 (right side) when either of its first two
     * participants is the logged-in user flagged as sender, and type 1 otherwise. users must hold
     * two entries unless the first entry already matches, because users.get(1) is read in every
     * other case.
     */
    @Override
    public int getItemViewType(int position) {
        if (!chats.get(position).dateTime.isEmpty()) {
            return 3;
        } else if ((chats.get(position).users.get(0).userId == SingletonUserInfo.getInstance().getUserDetails().id) && chats.get(position).users.get(0).isSender ||
                (chats.get(position).users.get(1).userId == SingletonUserInfo.getInstance().getUserDetails().id) && chats.get(position).users.get(1).isSender
        ) {
            return 2;
        }
        return 1;
    }

    /**
     * Returns a copy, so callers can iterate over it while the adapter keeps changing its own set.
     */
    public Set<ChatsData> getSelectedItems() {
        return new HashSet<>(selected);
    }

    /**
     * Function to remove an item from the adapter
     */
    public void removeData(ChatsData chat) {
        // Only the list changes here; the caller must notify the adapter before the row
        // disappears.
        chats.remove(chat);
    }

    /**
     * Function to toggle the selection of item
     */
    public void toggleSelection(ChatsData chat) {

        // The row is not refreshed here; the caller must rebind it to show the new activated
        // state.
        if (selected.contains(chat))
            selected.remove(chat);
        else {
            selected.add(chat);
        }
    }

    // parent activity will implement this method to respond to click events
    public interface ItemLongClickListener {
        /**
         * For long taps position is the holder's adapter position; for taps it is the position
         * captured at bind time.
         */
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    /**
     * Swaps in the new list but reports only its last index as inserted. It suits a new list that
     * equals the old one plus one message appended at the end.
     */
    public void updateList(ArrayList<ChatsData> chatsData) {
        this.chats = chatsData;
        notifyItemInserted(chatsData.size() - 1);
    }
}
