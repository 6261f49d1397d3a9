/*
 * Shows the customer support layout and does nothing else.
 */
package com.landelio.jaldilive.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.R;

public class CustomerSupportActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);
    }
}
