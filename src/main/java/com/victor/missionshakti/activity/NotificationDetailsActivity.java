/*
 * Shows one notification, chosen by the "position" extra and read from
 * NotificationListAdapter.items. A non-empty url is loaded in a JavaScript-enabled WebView, with a
 * progress dialog tied to page start, finish and error. Otherwise the plain description is shown
 * in a TextView.
 */
package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.model.ImageInfo;
import app.ui.list.NotificationListAdapter;

import com.victor.missionshakti.R;

public class NotificationDetailsActivity extends AppCompatActivity {
    private ImageInfo notification;
    private WebView webView;
    private TextView descriptionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        descriptionText = findViewById(R.id.description);
        webView = findViewById(R.id.descriptionwebview);
        webView.getSettings().setJavaScriptEnabled(true);

        // Expects the "position" extra set by NotificationActivity; the index must be valid for
        // NotificationListAdapter.items.
        int position = getIntent().getExtras().getInt("position");
        notification = NotificationListAdapter.items.get(position);
        String url  = notification.getUrl();
        // A null or empty url falls through to the text view.
        if (url!=null && !url.isEmpty()){
            webView.setVisibility(View.VISIBLE);
            // A local dialog captured by the WebViewClient below; it is created here but shown
            // only when a page starts.
            ProgressDialog progressDialog = new ProgressDialog(NotificationDetailsActivity.this);
            progressDialog.setMessage("Please wait...");

            webView.loadUrl(notification.getUrl());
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
                    view.loadUrl(newurl);
                    return true;
                }
            });
        }else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(notification.getDescription());
        }
    }
}
