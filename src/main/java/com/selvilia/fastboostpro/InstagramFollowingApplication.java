/*
 * Keeps the process-wide Volley request queue and image loader, both built lazily on first use, so
 * every page and image view shares one queue and one bitmap cache. getInstance returns the object
 * Android created; it is set in onCreate and is null before that. Every request passes through a
 * URL rewriter that can send it to another server.
 */
package com.selvilia.fastboostpro;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue and image loader.
 */
public class InstagramFollowingApplication extends Application {
    private static final String TAG = InstagramFollowingApplication.class.getSimpleName();

    private static InstagramFollowingApplication mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized InstagramFollowingApplication getInstance() {
        return mInstance;
    }

    /**
     * When the system property boost.server is set (e.g. http://127.0.0.1:8089), every request goes
     * to that server instead of the scheme and host it names; unset, as on a device, URLs go out as
     * written.
     */
    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    // Read on each request, not when the queue is built, so setting or clearing
                    // the property affects every request made afterwards.
                    String server = System.getProperty("boost.server");
                    return TextUtils.isEmpty(server) ? originalUrl : originalUrl.replaceFirst("^[a-z]+://[^/]+", server);
                }
            }));
        }
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // LruCache counts entries by default, so this keeps the 20 most recently used
                // bitmaps whatever their size.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An empty or null tag falls back to the class name.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
}
