/*
 * Application subclass that keeps itself in a static field, so any class can reach the shared
 * Volley queue and the greenDAO session. Both are created on first use and then reused for the
 * life of the process.
 */
package com.sellanex.nitin.vehicleregistration;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sellanex.nitin.genericproject.model.DaoMaster;
import com.sellanex.nitin.genericproject.model.DaoSession;

/**
 * The application: one Volley request queue and one greenDAO session over the app's database.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    /**
     * Set in onCreate; getInstance returns null until the application has been created.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            // Opens or creates the database named vehicleregistration-db. The session is built
            // once and shared, so every caller works through the same session.
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(this, "vehicleregistration-db", null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // The lazy creation is synchronized so that two threads cannot each build a queue.
        synchronized (this) {
            if (mRequestQueue == null) {
                mRequestQueue = Volley.newRequestQueue(getApplicationContext());
            }
        }
        // A request with no tag gets the class name as its tag, so untagged requests can be
        // cancelled together by that tag.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        mRequestQueue.add(req);
    }
}
