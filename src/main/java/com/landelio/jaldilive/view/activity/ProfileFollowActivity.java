/*
 * Hosts tabbed pages on a ViewPager filled by ProfileFollowPagerAdapter. The TabLayout builds one
 * tab per adapter page through setupWithViewPager, and each tab is then given a custom text view
 * for its title.
 */
package com.landelio.jaldilive.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.landelio.jaldilive.R;
import com.landelio.jaldilive.view.adapter.ProfileFollowPagerAdapter;

public class ProfileFollowActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followers_profile);


        ProfileFollowPagerAdapter adapter = new ProfileFollowPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager so the tabs already exist; the first tab gets tab_text_1
        // behind a fixed numeric prefix, and every later tab gets tab_text_2.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setCustomView(R.layout.custom_tab_textview); // set a custom view to the tab
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title);
            if (i == 0)
                title.setText("44" + "  " + getString(R.string.tab_text_1));
            else
                title.setText("441" + "  " + getString(R.string.tab_text_2));
        }
    }
}
