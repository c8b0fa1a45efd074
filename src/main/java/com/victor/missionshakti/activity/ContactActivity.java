/*
 * Shows a remote helpdesk page in a JavaScript-enabled WebView. A "Please wait..." dialog is shown
 * while each page loads and is dismissed on finish or error. Links load in the same view, except
 * tel: links, which open the phone dialer with the number filled in and then reload the current
 * page.
 */
package com.victor.missionshakti.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.victor.missionshakti.R;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends AppCompatActivity {
    private static List<String> mall_images = new ArrayList<>();
    private List<String> mall_imagethumb = new ArrayList<>();

    public ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);


       WebView myWebView = (WebView) findViewById(R.id.contactwebview);
        // JavaScript is enabled for this view only, so scripts on the helpdesk page can run. A
        // WebView runs no scripts by default.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClient());
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        myWebView.loadUrl("http://203.0.113.22/missionshakti/helpdesk/info");

        // This client replaces the plain WebViewClient set above, because a WebView keeps only the
        // last client set. The progress callbacks and the tel: handling below come from this one.
        myWebView.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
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


            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // A URL such as tel:12345 becomes an ACTION_DIAL intent. It opens the dialer with
                // the number filled in but does not place the call, so no call permission is
                // needed.
                if (url.startsWith("tel:"))
                {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity( intent );
                    // After the number is handed off, the current page is reloaded. Returning true
                    // stops the WebView from trying to load the tel: URL itself.
                    view.reload();
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still up if the activity is destroyed while a page is
        // loading.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }
}
