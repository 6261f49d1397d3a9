/*
 * Shows the number an OTP was sent to, reads a six-digit code from six one-character fields, and
 * asks the view model to verify it or send a new one. The intent extras "countryCode", "mobileNo",
 * "countryWithAlias" and "newUser" supply every value those calls and the edit-number action pass
 * on. A 30-second countdown keeps resend disabled; it starts on creation, restarts on each resend
 * and is cancelled in onDestroy. Text watchers move focus forward when a digit is typed and back
 * when a field is emptied, so the code can be typed or erased in one pass.
 */
package com.landelio.jaldilive.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.databinding.ActivityMobileOTPBinding;
import com.landelio.jaldilive.utils.AppConstants;
import com.landelio.jaldilive.utils.Utils;
import com.landelio.jaldilive.viewmodel.MobileOTPViewModel;

public class MobileOTPActivity extends AppCompatActivity {
    public ActivityMobileOTPBinding activityBinding;
    public MobileOTPViewModel viewModel;
    public Context context;
    /**
     * Only one timer exists at a time, because setTimer cancels the old one before it creates the
     * next.
     */
    private CountDownTimer countDownTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void init() {
        activityBinding = ActivityMobileOTPBinding.inflate(getLayoutInflater());
        setContentView(activityBinding.getRoot());

        viewModel = new MobileOTPViewModel(context, activityBinding);
        // The label shows the country code, " - ", and then the number as passed in the extras.
        activityBinding.tvMobile.setText(getIntent().getStringExtra("countryCode") + " - " + getIntent().getStringExtra("mobileNo"));
        // Starting the countdown here keeps resend locked for the first 30 seconds after the code
        // is sent.
        setTimer();
        setListener();
    }

    public void setListener() {
        activityBinding.tvEditNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored login country and closes this screen, then reopens
                // MobileNumberActivity with the number and the country-with-alias text as its
                // "mobile" and "country" extras, which that screen puts back into its fields.
                AppConstants.loginCountry.clear();
                finish();
                startActivity(new Intent(context, MobileNumberActivity.class).
                        putExtra("mobile", getIntent().getStringExtra("mobileNo"))
                        .putExtra("country", getIntent().getStringExtra("countryWithAlias")));
            }
        });
        activityBinding.tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(context)) {
                    if (!Utils.isDoubleClick()) {
                        // The timer restarts before the request, so resend is disabled again right
                        // away.
                        setTimer();
                        viewModel.resendOTPApi(getIntent().getStringExtra("countryCode"), getIntent().getStringExtra("mobileNo"));
                    }
                } else {
                    Utils.showNoInternetDialog(context, context.getString(R.string.str_no_Internet));
                }
            }
        });
        activityBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every one of the six fields must hold at least one character; otherwise the red
                // error text is shown and nothing is sent.
                if (activityBinding.etNum1.length() >= 1 && activityBinding.etNum2.length() >= 1 && activityBinding.etNum3.length() >= 1 && activityBinding.etNum4.length() >= 1 && activityBinding.etNum5.length() >= 1 && activityBinding.etNum6.length() >= 1) {
                    activityBinding.tvOtpErrors.setVisibility(View.INVISIBLE);
                    // The six trimmed texts are joined and parsed as one int, so a leading zero
                    // drops out: "012345" becomes 12345. Six digits stay well under the int limit,
                    // at most 999999.
                    int otp = Integer.parseInt(activityBinding.etNum1.getText().toString().trim() + activityBinding.etNum2.getText().toString().trim() + activityBinding.etNum3.getText().toString().trim() + activityBinding.etNum4.getText().toString().trim() + activityBinding.etNum5.getText().toString().trim() + activityBinding.etNum6.getText().toString().trim());
                    if (Utils.isNetworkAvailable(context)) {
                        if (!Utils.isDoubleClick()) {
                            // newUser falls back to -1 when the extra is absent.
                            viewModel.verifyOtp(otp, getIntent().getStringExtra("mobileNo"), getIntent().getIntExtra("newUser", -1), getIntent().getStringExtra("countryCode"));
                        }
                    } else {
                        Utils.showNoInternetDialog(context, context.getString(R.string.str_no_Internet));
                    }
                } else {
                    activityBinding.tvOtpErrors.setVisibility(View.VISIBLE);
                    activityBinding.tvOtpErrors.setText(getString(R.string.str_valid_otp));
                    activityBinding.tvOtpErrors.setTextColor(getResources().getColor(R.color.colorRed));
                }
            }
        });


        activityBinding.etNum1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // count is the number of characters just inserted, so any non-zero value means a
                // digit was typed. As the first field, it has no earlier field to step back to.
                if (count != 0) {
                    activityBinding.etNum1.clearFocus();
                    activityBinding.etNum2.requestFocus();
                    activityBinding.etNum2.setCursorVisible(true);
                }
            }
        });
        activityBinding.etNum2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A count of 0 means the text was deleted, so focus returns to the previous field;
                // otherwise it moves to the next one.
                if (count == 0) {
                    activityBinding.etNum2.clearFocus();
                    activityBinding.etNum1.requestFocus();
                    activityBinding.etNum1.setCursorVisible(true);
                } else {
                    activityBinding.etNum2.clearFocus();
                    activityBinding.etNum3.requestFocus();
                    activityBinding.etNum3.setCursorVisible(true);
                }

            }
        });
        activityBinding.etNum3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (count == 0) {
                    activityBinding.etNum3.clearFocus();
                    activityBinding.etNum2.requestFocus();
                    activityBinding.etNum2.setCursorVisible(true);
                } else {
                    activityBinding.etNum3.clearFocus();
                    activityBinding.etNum4.requestFocus();
                    activityBinding.etNum4.setCursorVisible(true);
                }
            }
        });
        activityBinding.etNum4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (count == 0) {
                    activityBinding.etNum4.clearFocus();
                    activityBinding.etNum3.requestFocus();
                    activityBinding.etNum3.setCursorVisible(true);
                } else {
                    activityBinding.etNum4.clearFocus();
                    activityBinding.etNum5.requestFocus();
                    activityBinding.etNum5.setCursorVisible(true);
                }
            }
        });
        activityBinding.etNum5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (count == 0) {
                    activityBinding.etNum5.clearFocus();
                    activityBinding.etNum4.requestFocus();
                    activityBinding.etNum4.setCursorVisible(true);
                } else {
                    activityBinding.etNum5.clearFocus();
                    activityBinding.etNum6.requestFocus();
                    activityBinding.etNum6.setCursorVisible(true);
                }
            }
        });
        activityBinding.etNum6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // As the last field, it only steps back on deletion; a typed digit leaves focus
                // here.
                if (count == 0) {
                    activityBinding.etNum6.clearFocus();
                    activityBinding.etNum5.requestFocus();
                    activityBinding.etNum5.setCursorVisible(true);
                }

            }
        });
    }

    public void setTimer() {
        try {
            //CountDownTimer to show time counting
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Runs for 30,000 ms in total and ticks every 1,000 ms.
            countDownTimer = new CountDownTimer(30 * 1000, 1000) {
                //30 seconds
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, padded to two digits: 7,400 ms gives 7 and "00 : 07",
                    // while 25,000 ms gives "00 : 25".
                    long seconds = millisUntilFinished / 1000;
                    if (seconds < 10) {
                        activityBinding.tvTimeLeft.setText("00 : 0" + seconds);
                    } else {
                        activityBinding.tvTimeLeft.setText("00 : " + seconds);
                    }
                    // Each tick sets resend to dimmed and not clickable again, which keeps it
                    // locked for the whole countdown.
                    activityBinding.tvResend.setAlpha(0.4f);
                    activityBinding.tvResend.setClickable(false);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, resend is shown, made clickable and returned to
                    // full opacity.
                    activityBinding.tvTimeLeft.setText("00 : 00");
                    activityBinding.tvResend.setAlpha(1.0f);
                    activityBinding.tvResend.setClickable(true);
                    activityBinding.tvResend.setVisibility(View.VISIBLE);
                }
            }.start();
        } catch (Exception e) {

        }

    }

}
