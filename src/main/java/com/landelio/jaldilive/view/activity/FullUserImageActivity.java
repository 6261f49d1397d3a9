/*
 * Displays one image full screen: the URL from the "imgUserProfile" extra is loaded into
 * ivUserImage through ImageUtils.loadUrlViaGlide, and the back button finishes the activity.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.ImageUtils;

public class FullUserImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_user_image);

        ImageView btnBack= (ImageView)findViewById(R.id.btnBack);
        ImageView ivUserImage= (ImageView)findViewById(R.id.ivUserImage);
        Intent i= getIntent();
        // A missing extra yields null, which is passed straight to the loader.
        String imgProfile=i.getStringExtra("imgUserProfile");
        ImageUtils.loadUrlViaGlide(this, imgProfile, ivUserImage);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes this screen directly instead of going through onBackPressed.
                finish();
            }
        });
    }
}
