/*
 * Lets the user type a four-digit agency code into four single-character boxes and submit it
 * through JoinAgencyViewModel. If the user already has an agency code above zero, the boxes are
 * prefilled with its digits, dimmed and made unfocusable, and the connect button is disabled. Text
 * watchers move focus to the next box when a box receives text and back to the previous box when a
 * box is emptied. The connect handler joins the boxes, parses the result as an int and calls the
 * API only when the network is available and the tap is not a double click.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.common.SingletonUserInfo;
import com.landelio.jaldilive.databinding.ActivityJoinAgencyBinding;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.JoinAgencyViewModel;

import java.util.ArrayList;
import java.util.List;

public class JoinAgencyActivity extends AppCompatActivity
{
    public Context context;
    public ActivityJoinAgencyBinding binding;
    public JoinAgencyViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityJoinAgencyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // init fills the boxes before setListeners adds the watchers, so prefilling does not
        // trigger the focus jumps.
        init();
        setListeners();
    }

    private void init()
    {
        context=this;
        viewModel=new JoinAgencyViewModel(this);
        // A code of zero or less leaves the boxes empty and editable.
        if(SingletonUserInfo.getInstance().getUserDetails().agencyCode>0)
        {
            // digits returns the least significant digit first, so 1234 gives [4,3,2,1].
            List<Integer> digits =digits(SingletonUserInfo.getInstance().getUserDetails().agencyCode);
            // codes entered with leading zeros have fewer digits than boxes
            while (digits.size() < 4)
            {
                // Zeros are appended at the high end of the list, so 56 becomes [6,5,0,0] and the
                // boxes show 0,0,5,6.
                digits.add(0);
            }
            // Reading the indexes in reverse puts the most significant digit in the first box, so
            // 1234 shows as 1,2,3,4.
            binding.etNum1.setText(String.valueOf(digits.get(3)));
            binding.etNum2.setText(String.valueOf(digits.get(2)));
            binding.etNum3.setText(String.valueOf(digits.get(1)));
            binding.etNum4.setText(String.valueOf(digits.get(0)));
            binding.etNum1.setAlpha(0.4f);
            binding.etNum2.setAlpha(0.4f);
            binding.etNum3.setAlpha(0.4f);
            binding.etNum4.setAlpha(0.4f);
            binding.etNum1.setFocusable(false);
            binding.etNum2.setFocusable(false);
            binding.etNum3.setFocusable(false);
            binding.etNum4.setFocusable(false);
            binding.tvConnect.setAlpha(0.4f);
            binding.tvConnect.setEnabled(false);
        }

    }


    private void setListeners()
    {
        binding.imgBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        binding.tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Each box needs at least one character; any box left empty shows the invalid-code
                // toast instead.
                if (binding.etNum1.length()>=1 && binding.etNum2.length()>=1 && binding.etNum3.length()>=1
                        && binding.etNum4.length()>=1)
                {
                    // Joining the boxes "0","0","5","6" gives "0056", which parses to 56, so
                    // leading zeros do not reach the API.
                    String code1=binding.etNum1.getText().toString().trim()
                                    +binding.etNum2.getText().toString().trim()
                                    +binding.etNum3.getText().toString().trim()
                                    +binding.etNum4.getText().toString().trim();
                    int code = Integer.parseInt(code1);
                    // The network check comes first, so every offline tap shows the dialog and
                    // only online taps go through the double-click guard.
                    if (Utils.isNetworkAvailable(context)) {
                        if (!Utils.isDoubleClick()) {
                            viewModel.joinAgencyApi(code);
                        }
                    } else {
                        Utils.showNoInternetDialog(context, context.getString(R.string.str_no_Internet));
                    }
                }
                else
                {
                    Toast.makeText(context, getString(R.string.str_valid_agent_code), Toast.LENGTH_SHORT).show();
                }

            }
        });


        binding.etNum1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A non-zero count means characters were inserted. The first box only moves
                // forward, because there is no earlier box to return to.
                if (count!=0)
                {
                    binding.etNum1.clearFocus();
                    binding.etNum2.requestFocus();
                    binding.etNum2.setCursorVisible(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {



            }
        });

        binding.etNum2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A count of zero means text was removed without inserting any, so focus goes back
                // to the first box; any insertion moves it on to the third.
                if (count==0)
                {
                    binding.etNum2.clearFocus();
                    binding.etNum1.requestFocus();
                    binding.etNum1.setCursorVisible(true);
                }
                else
                {
                    binding.etNum2.clearFocus();
                    binding.etNum3.requestFocus();
                    binding.etNum3.setCursorVisible(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etNum3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The same back-or-forward rule as the second box, between the second and fourth
                // boxes.
                if (count==0)
                {
                    binding.etNum3.clearFocus();
                    binding.etNum2.requestFocus();
                    binding.etNum2.setCursorVisible(true);
                }
                else
                {
                    binding.etNum3.clearFocus();
                    binding.etNum4.requestFocus();
                    binding.etNum4.setCursorVisible(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etNum4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The last box only moves back when emptied; typing a digit here keeps focus so
                // the user can tap connect.
                if (count==0)
                {
                    binding.etNum4.clearFocus();
                    binding.etNum3.requestFocus();
                    binding.etNum3.setCursorVisible(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Peels digits off with modulo and division, lowest first. Zero or negative input returns an
     * empty list, which the padding in init turns into zeros.
     */
    public List<Integer> digits(int n){


        List<Integer> digits = new ArrayList<>();

        while(n > 0)
        {
            digits.add(n % 10);
            n /= 10;
        }

        return digits;

    }


    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour; the back image calls this method, so both close
        // the screen the same way.
        super.onBackPressed();
    }
}
