/*
 * Shows the static activity_follow_list layout and does nothing else; no data, listeners or state
 * are attached.
 */
package com.landelio.jaldilive.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.R;

public class FollowListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_list);
    }
}
