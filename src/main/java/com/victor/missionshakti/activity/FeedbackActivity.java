/*
 * Lets the user send a description and an email address as a multipart POST. onCreate fills the
 * email box with the name of the first com.google account on the device, if there is one, and
 * wires up the send button. A click shows a horizontal progress dialog, disables the button and
 * queues the request. Upload progress comes back through onProgress, which sets the dialog's
 * percentage. What happens after the reply is up to the success and error listeners, which receive
 * this activity.
 */
package com.victor.missionshakti.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.request.SimpleMultiPartRequest;
import app.net.FeedbackErrorListener;
import app.net.FeedbackSuccessListener;
import app.storage.VolleyManager;

import com.victor.missionshakti.R;

import java.util.LinkedList;
import java.util.List;

public class FeedbackActivity extends AppCompatActivity implements SimpleMultiPartRequest.ProgressListener {

    public EditText descriptionField;
    public EditText emailField;
    public Button sendButton;

    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        emailField = findViewById(R.id.email);
        descriptionField = findViewById(R.id.description);
        sendButton = findViewById(R.id.sendfeedback);

        AccountManager accountManager = AccountManager.get(this);
        // getAccountsByType returns an empty array when no such accounts are visible to the app.
        // The loop then adds nothing and the email box stays blank.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        List<String> possibleEmails = new LinkedList<String>();

        for (Account account : accounts) {
            possibleEmails.add(account.name);
        }

        String email = null;
        // With no accounts, or a null first name, email stays null and the box is set to an empty
        // string instead.
        if(!possibleEmails.isEmpty() && possibleEmails.get(0) != null) {
            email = possibleEmails.get(0);
        }

        emailField.setText(email != null ? email : "");

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_name = emailField.getText().toString();
                String about = descriptionField.getText().toString();

                //Showing the progress dialog
                progressDialog.setProgressStyle(progressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("Data Submit Please wait...");
                progressDialog.show();
                // Disabling the button blocks a second submission while this request is in flight.
                sendButton.setEnabled(false);

                //Creating a string request
                SimpleMultiPartRequest stringRequest = new SimpleMultiPartRequest(Request.Method.POST, "http://203.0.113.22/missionshakti/api/v1/feedback",
                        new FeedbackSuccessListener(FeedbackActivity.this),
                        new  FeedbackErrorListener(FeedbackActivity.this));

                // Both form parts are taken exactly as typed. An empty box is sent as an empty
                // value, not left out.
                stringRequest.addStringParam("email", user_name);
                stringRequest.addStringParam("description", about);
                stringRequest.setFixedStreamingMode(true);
                stringRequest.setOnProgressListener(FeedbackActivity.this);
                // The request gets one attempt with a 60000 ms (60 s) timeout and no retries.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1.0f));
                VolleyManager.getInstance(FeedbackActivity.this).addToRequestQueue(stringRequest);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        float percent = ((float) bytesWritten / totalSize) * 100;
        progressDialog.setProgress((int) percent);
    }


}
