/*
 * Shows a search screen whose button stays dimmed and disabled until the text field changes.
 * Pressing the button disables it again and calls the view model's userSearchApi. isSearchEnable
 * is shared between init and the listeners.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.databinding.ActivitySearchBinding;
import com.landelio.jaldilive.viewmodel.SearchViewModel;

public class SearchActivity extends AppCompatActivity {

    public SearchViewModel viewModel;
    public ActivitySearchBinding binding;
    public Context context;
    public boolean isSearchEnable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        setListener();

    }

    public void init() {
        context = SearchActivity.this;
        // The view model is built directly with this activity and the binding, and it uses them
        // for the search call.
        viewModel = new SearchViewModel(this, binding);


        // On a fresh create isSearchEnable is still false here, so the button starts at alpha 0.4
        // and disabled.
        if(isSearchEnable){
            binding.btnSearch.setAlpha(1f);
            binding.btnSearch.setEnabled(true);
        }else{
            binding.btnSearch.setAlpha(0.4f);
            binding.btnSearch.setEnabled(false);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void setListener() {

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit enables the button, including one that leaves the field empty. For
                // example, tapping the field sets the text to "", which fires this method and
                // enables the button.
                isSearchEnable = true;
                binding.btnSearch.setAlpha(1f);
                binding.btnSearch.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isSearchEnable = true;
                // Disabling the button right away blocks a second request until the text changes
                // again; isSearchEnable stays true.
                binding.btnSearch.setEnabled(false);
                binding.btnSearch.setAlpha(0.4f);
                viewModel.userSearchApi();
            }
        });

        binding.etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearch.setText("");
            }
        });

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow follows the same path as the system back button.
                onBackPressed();
            }
        });


    }


}
