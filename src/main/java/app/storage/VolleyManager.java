/*
 * Builds one Volley request queue with a disk cache under the app cache directory and an
 * HttpURLConnection network stack, and shares it through a static singleton. The constructor
 * creates the queue at once, and getRequestQueue builds it only while the field is still null.
 */
package app.storage;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class VolleyManager {

    public static Context appContext;
    public RequestQueue requestQueue;
    public static VolleyManager instance;

    public VolleyManager(Context context){
        appContext = context;
        this.requestQueue=getRequestQueue();
    }

    /**
     * Only the first call's context is kept; contexts passed later are ignored.
     */
    public static synchronized VolleyManager getInstance(Context context){
        if(instance==null)
            instance=new VolleyManager(context);

        return instance;
    }

    public RequestQueue getRequestQueue(){

        if(requestQueue==null){
            // The cache directory is located through the application context of the stored
            // context.
            Context context = appContext.getApplicationContext();
            String DEFAULT_CACHE_DIR = "volley";
            File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
            HurlStack stack = new HurlStack();
            BasicNetwork network = new BasicNetwork(stack);
            // The queue is started before being stored, so callers never receive an unstarted
            // queue.
            RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);

            // stop any running dispatchers before starting new ones
            queue.start();

            requestQueue = queue;
        }
        return requestQueue;
    }

    /**
     * Every add also clears the queue's cache.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
        getRequestQueue().getCache().clear();
    }
}
