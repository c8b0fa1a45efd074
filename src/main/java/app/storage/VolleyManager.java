package app.storage;

import android.content.Context;

import c.a.b.f;
import c.a.b.h;
import c.a.b.i;
import c.a.b.o.c_2;
import c.a.b.q.d_2;

import java.io.File;

/**
 * Holds one request queue per process, built from the application context of whichever context
 * arrived first.
 */
public class VolleyManager {

    public static Context appContext;
    public i requestQueue;
    public static VolleyManager instance;

    public VolleyManager(Context context){
        appContext = context;
        this.requestQueue=getRequestQueue();
    }

    /**
     * The first caller's context wins. Later arguments are ignored once an instance exists.
     */
    public static synchronized VolleyManager getInstance(Context context){
        if(instance==null)
            instance=new VolleyManager(context);

        return instance;
    }

    /**
     * Builds the queue lazily, once. The constructor calls this while requestQueue is still null,
     * so later calls just return the stored queue.
     */
    public i getRequestQueue(){

        if(requestQueue==null){
            Context context = appContext.getApplicationContext();
            String DEFAULT_CACHE_DIR = "volley";
            // Cached files live in the "volley" subdirectory of the app cache dir, which the
            // system may clear.
            File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
            c_2.a();
            d_2 stack = new d_2();
            c.a.b.q.a_2 network = new c.a.b.q.a_2(stack);
            i queue = new i(new c.a.b.m.a_2(cacheDir), network);

            // stop any running dispatchers before starting new ones
            c.a.b.b_2 cacheDispatcher = queue.j;
            // Old threads are flagged and interrupted before their slots are reused, so none keeps
            // running beside the replacements.
            if (cacheDispatcher != null) {
                cacheDispatcher.f = true;
                cacheDispatcher.interrupt();
            }
            for (int index = 0; index < queue.i.length; index++) {
                f dispatcher = queue.i[index];
                if (dispatcher != null) {
                    dispatcher.f = true;
                    dispatcher.interrupt();
                }
            }

            // j is started before the i threads. The length of queue.i fixes how many of those
            // run, and every slot gets a new f.
            queue.j = new c.a.b.b_2(queue.d, queue.e, queue.f, queue.h);
            queue.j.start();
            for (int index = 0; index < queue.i.length; index++) {
                f dispatcher = new f(queue.e, queue.g, queue.f, queue.h);
                queue.i[index] = dispatcher;
                dispatcher.start();
            }

            // Stored only after every thread has been started.
            requestQueue = queue;
        }
        return requestQueue;
    }

    /**
     * Every add also calls a() on the queue's f, cast to c.a.b.m.a_2. That cast throws
     * ClassCastException if f holds any other type.
     */
    public <T> void addToRequestQueue(h<T> req) {
        getRequestQueue().a(req);
        ((c.a.b.m.a_2) getRequestQueue().f).a();
    }
}
