// Stand-in for the multipart request class of the volley-plus library
// (com.android.volley.request.SimpleMultiPartRequest), written for this project, with only the
// members the app calls. It sends string parameters as a multipart/form-data body.
package com.android.volley.request;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SimpleMultiPartRequest extends Request<String> {

    public interface ProgressListener {
        void onProgress(long transferredBytes, long totalSize);
    }

    private static final String CRLF = "\r\n";

    private final Response.Listener<String> listener;
    private final List<String[]> stringParams = new ArrayList<>();
    private final String boundary = "----VolleyBoundary" + UUID.randomUUID().toString().replace("-", "");
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean fixedStreamingMode;
    private ProgressListener progressListener;

    public SimpleMultiPartRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public void addStringParam(String name, String value) {
        stringParams.add(new String[] {name, value});
    }

    /**
     * This stub only stores the flag for isFixedStreamingMode and never applies it when the body
     * is built or sent. In volley-plus, the flag chooses fixed-length streaming on the connection.
     */
    public void setFixedStreamingMode(boolean fixedStreamingMode) {
        this.fixedStreamingMode = fixedStreamingMode;
    }

    public boolean isFixedStreamingMode() {
        return fixedStreamingMode;
    }

    public void setOnProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        List<byte[]> parts = new ArrayList<>();
        for (String[] param : stringParams) {
            String part = "--" + boundary + CRLF
                    + "Content-Disposition: form-data; name=\"" + param[0] + "\"" + CRLF
                    + CRLF
                    + (param[1] == null ? "" : param[1]) + CRLF;
            parts.add(part.getBytes(StandardCharsets.UTF_8));
        }
        // The closing delimiter is written (and reported) as the last part.
        parts.add(("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8));

        long total = 0;
        for (byte[] part : parts) {
            total += part.length;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream((int) total);
        long transferred = 0;
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
            transferred += part.length;
            reportProgress(transferred, total);
        }
        return out.toByteArray();
    }

    private void reportProgress(long transferred, long total) {
        final ProgressListener target = progressListener;
        if (target == null) {
            return;
        }
        // Progress is posted once per part while getBody assembles the whole body in memory,
        // before any byte is sent; the library instead reports progress as the body is written
        // out.
        mainHandler.post(() -> target.onProgress(transferred, total));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
        } catch (IllegalArgumentException e) {
            // Unknown or unsupported charset named by the server.
            parsed = new String(response.data, StandardCharsets.ISO_8859_1);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
