/*
 * Shows a web page whose URL and toolbar title come from the intent extras webURL and webTITLE,
 * with a loading indicator tied to page events. The WebViewClient shows the indicator when a page
 * starts and hides it when the page finishes or fails, and it keeps followed links inside the same
 * WebView. Back steps through the WebView history before closing the screen.
 */
package com.landelio.jaldilive.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.landelio.jaldilive.R;
import com.landelio.jaldilive.utils.CustomPBar;

public class WebLinkActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private ImageView ivBackArrow;
    private TextView txt_toolbar_title;
    private WebView mWebview;
    private String webUrl, webTitle;
    private CustomPBar customProgressBar;
    private String screenName = "Social Web Link Screen";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_link);
        context = WebLinkActivity.this;
        if (getIntent() != null) {
            webTitle = getIntent().getStringExtra("webTITLE");
            webUrl = getIntent().getStringExtra("webURL");
        }
        initviews();
        // Without a webURL extra nothing is loaded and the WebView stays blank.
        if (webUrl != null) {
            mWebview.loadUrl(webUrl);
        }
    }


    private void initviews() {
        // onCreate sets context first, so the indicator exists here. The start callback checks it
        // for null; the finish and error callbacks rely on their try blocks.
        if (context != null)
            customProgressBar = new CustomPBar(context, "Loading...");

        txt_toolbar_title = findViewById(R.id.tv_title);
        ivBackArrow = findViewById(R.id.img_back);
        ivBackArrow.setOnClickListener(this);
        mWebview = (WebView) findViewById(R.id.webView);
        mWebview.clearCache(true);
        mWebview.clearHistory();
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setBuiltInZoomControls(true);
        // Wide viewport with overview mode zooms the page out to fit the screen width, and
        // built-in zoom lets the user pinch.
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);
        txt_toolbar_title.setText(webTitle);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    customProgressBar.hideProgressBar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                try {
                    if (customProgressBar != null) {
                        if (!customProgressBar.isShowing())
                            customProgressBar.showProgressBar();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

                try {
                    customProgressBar.hideProgressBar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each link loads in this WebView and true is returned, so navigation stays in the app
            // and every page joins the back history.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Forwards the request-based error callback (API 23+) to the older form, so both paths
            // hide the indicator; it also fires when any subresource fails.
            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;


        }
    }

    /**
     * Back first steps through WebView history and only closes the screen once there is none.
     */
    @Override
    public void onBackPressed() {
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before destruction so the indicator's window is not left attached to a
        // finished activity.
        if (customProgressBar != null && customProgressBar.isShowing()) {
            customProgressBar.hideProgressBar();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
