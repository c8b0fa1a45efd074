/*
 * Shows a remote about page in a WebView under a toolbar with an up arrow. A modal "Please
 * wait..." dialog covers each page load: the WebViewClient shows it when a load starts and
 * dismisses it when the load finishes or fails, and onDestroy cancels it if it is still up.
 */
package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.victor.missionshakti.R;

public class AboutActivity extends AppCompatActivity {
    /**
     * This one dialog is used by onCreate, the WebViewClient callbacks and onDestroy. It is
     * created in onCreate, so it is null only before that runs.
     */
    public ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final WebView webview = (WebView) findViewById(R.id.webview);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");


        webview.loadUrl("http://203.0.113.22/missionshakti/about/info");
        webview.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The isShowing check stops show() from being called again when a redirect or a
                // followed link starts a new load while the dialog is already up.
                if(!progressDialog.isShowing())
                {
                    progressDialog.show();
                }

            }

            public void onPageFinished(WebView view, String url) {

                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {


                if(progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
            // Every link loads in this same WebView instead of going to another app. Returning
            // true tells the WebView that the load was handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a dialog that is still showing from outliving the activity's
        // window when the screen is closed during a load.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
