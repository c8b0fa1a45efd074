/*
 * Opens a fixed web page in a JavaScript-enabled WebView. A progress dialog is shown when a page
 * starts loading and dismissed when it finishes or reports an error. Each clicked link loads in
 * the same view.
 */
package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.victor.missionshakti.R;

public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        ProgressDialog progressDialog = new ProgressDialog(VideoActivity.this);
        progressDialog.setMessage("Please wait...");

        String videoUrl = "http://203.0.113.10/app/video/info";
        webView.loadUrl(videoUrl);
        // This client replaces the plain WebViewClient set above; the progress callbacks come from
        // this one.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!progressDialog.isShowing()){
                    progressDialog.show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                if (progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newurl) {
                // Loading newurl here and returning true keeps link navigation inside this
                // WebView.
                view.loadUrl(newurl);
                return true;
            }
        });
    }
}
