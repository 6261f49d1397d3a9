/*
 * Lists AudioListData rows with a single play/pause toggle tracked by currentPosition, where -1
 * means nothing is playing. Taps on a row's title or thumbnail go through playAudio, which tells
 * the listener whether to play or stop and updates the icons. The Use button clears the playing
 * state and reports the chosen sound through onItemSelect. updateList swaps in new data and resets
 * the toggle.
 */
package com.landelio.jaldilive.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.model.videoupload.AudioListData;
import com.landelio.jaldilive.utils.ImageUtils;

import java.util.ArrayList;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.SoundViewHolder> {

    public ArrayList<AudioListData> datalist;
    public Context context;
    public OnItemClickListener listener;
    /**
     * Holds the index of the row shown with a pause icon, or -1 when no row is playing.
     */
    private int currentPosition = -1;

    public SoundAdapter(Context context, ArrayList<AudioListData> data, OnItemClickListener mlistener) {
        this.context = context;
        datalist = data;
        listener = mlistener;
    }


    /**
     * Tapping the current row again stops it: the listener gets playStop true and only that row's
     * icon changes. Tapping another row makes it current and calls notifyDataSetChanged. For
     * example, with row 2 playing, a tap on row 5 sends playStop false, and the rebind turns row 2
     * back to play and row 5 to pause.
     */
    private void playAudio(View view, int position, AudioListData playlist_audio_items, ImageView playPause) {
        if (currentPosition == position) {
            currentPosition = -1;
            listener.onItemClick(view, playlist_audio_items.soundUrl, playlist_audio_items._id, true);
            playPause.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_play_arrow_24));
        } else {
            currentPosition = position;
            listener.onItemClick(view, playlist_audio_items.soundUrl, playlist_audio_items._id, false);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Requires datalist to be non-null, whether it came from the constructor or from
        // updateList.
        return datalist.size();
    }

    public void updateList(ArrayList<AudioListData> audioData) {
        // The reset keeps an index from the old list from marking a row in the new list as
        // playing.
        currentPosition = -1;
        datalist = audioData;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(SoundViewHolder holder, int position) {

        AudioListData audioData = datalist.get(position);

        // A null title, artist or thumbnail clears that view.
        if (audioData.title != null) {
            holder.titleText.setText(audioData.title);
        } else {
            holder.titleText.setText("");
        }
        if (audioData.artist != null) {
            holder.artistText.setText(audioData.artist);
        } else {
            holder.artistText.setText("");
        }
        if (audioData.thumbnail != null) {
            ImageUtils.loadVideoProfileImage(holder.thumbnailImage, audioData.thumbnail);
        } else {
            holder.thumbnailImage.setImageDrawable(null);
        }

        // The icon is derived only from currentPosition, so each rebind keeps exactly the current
        // row showing pause.
        if (currentPosition == position)
            holder.playPauseImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_pause_24));
        else
            holder.playPauseImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_play_arrow_24));


        // These lambdas capture the bind-time position and item; notifyDataSetChanged rebinds rows
        // and so refreshes them.
        holder.titleText.setOnClickListener(view -> playAudio(view, position, audioData, holder.playPauseImage));

        holder.thumbnailImage.setOnClickListener(view -> playAudio(view, position, audioData, holder.playPauseImage));

        holder.useButton.setOnClickListener(view -> {
            // This row's icon is reset and currentPosition is cleared so the toggle state matches.
            holder.playPauseImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_baseline_play_arrow_24));
            currentPosition = -1;
            notifyDataSetChanged();
            listener.onItemSelect(audioData._id, audioData.soundUrl, audioData.title);
        });

    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_list, parent, false);
        return new SoundViewHolder(view);
    }

    public interface OnItemClickListener {
        /**
         * playStop is true to stop and false to start playback, as playAudio sends it. Note that
         * onItemSelect takes the id before the URL, the reverse of this order.
         */
        void onItemClick(View view, String audioUrl, String id, boolean playStop);

        void onItemSelect(String id, String audioUrl, String audioName);

    }

    public class SoundViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText, artistText, useButton;
        public ImageView thumbnailImage, playPauseImage;

        public SoundViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.title);
            artistText = (TextView) itemView.findViewById(R.id.tvArtist);
            useButton = (TextView) itemView.findViewById(R.id.btnUse);
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.layout);
            // The thumbnail field is bound to the btnPlayAudio view.
            thumbnailImage = (ImageView) itemView.findViewById(R.id.btnPlayAudio);
            playPauseImage = itemView.findViewById(R.id.btnPlayPause);
        }
    }
}
