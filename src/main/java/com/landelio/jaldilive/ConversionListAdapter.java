/*
 * Shows a list of chat conversations in a RecyclerView and tracks which rows are selected. Binding
 * reads each conversation's users, splitting them into the other party, whose name and picture are
 * shown, and the signed-in user, whose entry carries the last message, unread count and pin flag.
 * The selected set drives each row's activated state and how taps are routed: while any row is
 * selected, a tap is reported as a long click to the ClickAdapterListener, otherwise as a normal
 * click. Callers change the list with updateList or removeData and the selection with
 * toggleSelection or clearSelections.
 */
package com.landelio.jaldilive;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.model.chat.ChatConversion;
import com.landelio.jaldilive.utils.CircleImageView;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.Utils;

import java.text.ParseException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversionListAdapter extends RecyclerView.Adapter<ConversionListAdapter.MyViewHolder> {
    private List<ChatConversion.SuccessBean.DataBean> modelList;
    private Context mContext;
    private ClickAdapterListener listener;
    /**
     * Selected conversations, matched by the DataBean's equals and hashCode; the set is kept
     * across updateList and only emptied by clearSelections or toggling.
     */
    private final Set<ChatConversion.SuccessBean.DataBean> selected;


    public ConversionListAdapter(Context mContext, List<ChatConversion.SuccessBean.DataBean> modelList, ClickAdapterListener clickListener) {
        this.mContext = mContext;
        this.modelList = modelList;
        this.listener = clickListener;
        selected = new HashSet<>();
    }


    @Override
    public ConversionListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_conversion, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Each user entry is checked against the signed-in user's id: any other user sets the name
        // and picture, and the signed-in user's own entry sets the message, counter and pin; with
        // several other users, the last one in the list wins.
        for (int i = 0; i < modelList.get(position).users.size(); i++) {

            if (modelList.get(position).users.get(i).userId!=SingletonUserInfo.getInstance().getUserDetails().id) {
                holder.tvUserName.setText(modelList.get(position).users.get(i).userName);
                // A NullPointerException from the image load is swallowed, so the row still binds
                // without a picture.
                try {
                    if (modelList.get(position).users.get(i).userImage != null)
                    ImageUtils.loadVideoProfileImage(holder.ivChatUser, modelList.get(position).users.get(i).userImage);

                } catch (NullPointerException e) {
                }

            } else {
                holder.tvLastMessage.setText(modelList.get(position).users.get(i).lastMessage);
                // A count of 3, for example, shows "3" in the badge and colours the time purple;
                // zero hides the badge and restores black.
                if (modelList.get(position).users.get(i).unreadMessagesCount != 0) {
                    holder.tvMessageCount.setVisibility(View.VISIBLE);
                    holder.tvMessageCount.setText("" + modelList.get(position).users.get(i).unreadMessagesCount);
                    holder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorPurple));
                } else {
                    holder.tvMessageCount.setVisibility(View.GONE);
                    holder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack));

                }
                if (modelList.get(position).users.get(i).isPinned) {
                    holder.ivPin.setVisibility(View.VISIBLE);
                } else {
                    holder.ivPin.setVisibility(View.INVISIBLE);
                }
            }

        }
        // Starts empty so that a ParseException leaves the time blank rather than showing a
        // recycled row's value.
        String date="";
        try {
            // Reformats lastMessageTime from the ISO-style pattern with milliseconds to day,
            // abbreviated month and two-digit year.
            date = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yy", modelList.get(position).lastMessageTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvTime.setText(date);
        // Activated state is set both ways because views are recycled and may still carry another
        // row's state.
        if (selected.contains(modelList.get(position))) {
            holder.itemView.setActivated(true);
        } else {
            holder.itemView.setActivated(false);
        }
        applyClickEvents(holder, position);


    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public int getSelectedItemCount() {
        return selected.size();
    }

    /**
     * Returns a copy, so callers can change it without affecting the selection.
     */
    public Set<ChatConversion.SuccessBean.DataBean> getSelectedItems() {
        Set<ChatConversion.SuccessBean.DataBean> items = new HashSet<>(selected.size());
        items.addAll(selected);
        return items;
    }

    public void removeData(ChatConversion.SuccessBean.DataBean dataObj) {
        // No notify call is made here, so the visible rows only change once the adapter is told
        // separately.
        modelList.remove(dataObj);
    }

    public void toggleSelection(ChatConversion.SuccessBean.DataBean dataObj, int position) {
        if (selected.contains(dataObj)) {
            selected.remove(dataObj);
        } else {
            selected.add(dataObj);
        }
        // The payload marks this as a partial change, but since only the two-argument
        // onBindViewHolder is overridden, the whole row is rebound.
        notifyItemChanged(position, dataObj);
    }

    public void clearSelections() {
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without clearing selected, then rebinds every row.
     */
    public void updateList(List<ChatConversion.SuccessBean.DataBean> list) {
        modelList = list;
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView tvUserName, tvLastMessage;
        public AppCompatTextView tvMessageCount, tvTime;
        public RelativeLayout relativeLayout,lytImg;
        private CircleImageView ivChatUser;
        public AppCompatImageView ivPin;


        public MyViewHolder(View view) {
            super(view);
            tvUserName = view.findViewById(R.id.tvUserName);
            tvLastMessage = view.findViewById(R.id.tvLastMessage);
            tvTime = view.findViewById(R.id.tvTime);
            tvMessageCount = view.findViewById(R.id.tvMessageCount);
            ivChatUser = view.findViewById(R.id.ivChatUser);
            ivPin = view.findViewById(R.id.ivPin);
            lytImg = view.findViewById(R.id.lytImg);
            relativeLayout=view.findViewById(R.id.relativeLayout);
            view.setOnLongClickListener(this);

        }

        @Override
        public boolean onLongClick(View view) {
            // Uses the holder's current adapter position, unlike the click handlers below, which
            // use the position captured at bind time.
            listener.onRowLongClicked(getAdapterPosition());
            view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            return true;
        }
    }


    /**
     * On item click listener interface
     */
    public interface ClickAdapterListener {
        void onRowClicked(View view, int position);

        void onRowLongClicked(int position);
    }

    /**
     * Handlers are replaced on every bind, so each row's listeners report the position it was last
     * bound to.
     */
    private void applyClickEvents(ConversionListAdapter.MyViewHolder holder, final int position) {
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.size()>0){
                    listener.onRowLongClicked(position);
                }else {
                listener.onRowClicked(v, position);}
            }
        });
        holder.lytImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.size()>0){
                    listener.onRowLongClicked(position);
                }else {
                    listener.onRowClicked(v, position);}
            }
        });
        holder.relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onRowLongClicked(position);
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                return true;
            }
        });
    }

}
