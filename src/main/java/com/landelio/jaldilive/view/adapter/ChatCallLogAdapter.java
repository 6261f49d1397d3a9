/*
 * Lists video call log entries. Each row shows the other party's name and picture, the call date
 * formatted as "dd MMM yy", and a Missed, Incoming or Outgoing label with a matching icon. For
 * incoming calls the other party is read from userIdData, and for outgoing calls from
 * recepientIdData. Taps on the row and taps on the avatar both go to the ItemSelectionListener
 * with the holder's current adapter position, so the listener must tell them apart by the view it
 * receives.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.interfaces.ItemSelectionListener;
import com.landelio.jaldilive.model.chat.VideoCallLogs;
import com.landelio.jaldilive.utils.ImageUtils;
import com.landelio.jaldilive.utils.Utils;

import java.text.ParseException;
import java.util.List;

public class ChatCallLogAdapter extends RecyclerView.Adapter<ChatCallLogAdapter.MyViewHolder> {

    public int selPos = -1;
    public Context context;
    /**
     * Rows are shown in list order. A null list is treated by getItemCount as having no rows.
     */
    public List<VideoCallLogs.SuccessBean.DataBean> lisData;
    public ItemSelectionListener itemSelectionListener;

    public ChatCallLogAdapter(Context context, List<VideoCallLogs.SuccessBean.DataBean> lisData, ItemSelectionListener itemSelectionListener) {
        this.context = context;
        this.lisData = lisData;
        this.itemSelectionListener = itemSelectionListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return lisData == null ? 0 : lisData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // isIncoming decides whose details are shown: the caller's when true and the recipient's
        // when false.
        if(lisData.get(position).isIncoming) {
            holder.tvUserName.setText(lisData.get(position).userIdData.username);
            ImageUtils.loadVideoProfileImage(holder.ivChatUser,lisData.get(position).userIdData.image );
        } else {
            holder.tvUserName.setText(lisData.get(position).recepientIdData.username);
            ImageUtils.loadVideoProfileImage(holder.ivChatUser,lisData.get(position).recepientIdData.image );
        }

        // Starts empty so that a timestamp that fails to parse leaves the date blank instead of
        // showing stale text from a recycled row.
        String date= "";
        try {
            date = Utils.formatDateFromDateString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","dd MMM yy",lisData.get(position).createdAt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.tvTime.setText(date);
        // Missed takes priority over direction, so a missed incoming call is labelled Missed and
        // its name is drawn in peach. The other branches reset the colour to black because holders
        // are recycled.
        if (lisData.get(position).isCallMissed) {
            holder.tvUserName.setTextColor(ContextCompat.getColor(context, R.color.colorPeach));
            holder.tvCallDescription.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_call_missed_12), null, null, null);
            holder.tvCallDescription.setText("Missed");
        } else if(lisData.get(position).isIncoming) {
            holder.tvUserName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            holder.tvCallDescription.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_call_received_12), null, null, null);
            holder.tvCallDescription.setText("Incoming");
        } else {
            holder.tvUserName.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            holder.tvCallDescription.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_call_outgoing), null, null, null);
            holder.tvCallDescription.setText("Outgoing");
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_call_log, parent, false);
        return new MyViewHolder(v);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemVw;
        public TextView tvCallDescription, tvUserName, tvTime;
        public ImageView ivChatUser;

        public MyViewHolder(@NonNull final View itemVw) {
            super(itemVw);
            this.itemVw = itemVw;
            tvCallDescription = itemVw.findViewById(R.id.tvCallDescription);
            tvUserName = itemVw.findViewById(R.id.tvUserName);
            ivChatUser = itemVw.findViewById(R.id.ivChatUser);
            tvTime = itemVw.findViewById(R.id.tvTime);

            // Both listeners are set once per holder and read getAdapterPosition at tap time, so
            // they follow the row even after items shift.
            itemVw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemSelectionListener.onItemClicked(v, getAdapterPosition());
                }
            });

            ivChatUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemSelectionListener.onItemClicked(v, getAdapterPosition());
                }
            });
        }
    }
}
