// Stand-in for vivo's ad SDK (not served by any registry; ads are not rebuilt here): it keeps the
// media id, tells whether an ad can be served, and draws the placeholder that stands for every ad.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class VivoAdManager {
    /** Ads answer on the main looper, as the real SDK calls back later. */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private String mMediaId;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId) {
        mMediaId = mediaId;
    }

    /** An ad needs its position id and an init before it. */
    public boolean canServe(String posId) {
        return mMediaId != null && !TextUtils.isEmpty(posId);
    }

    /** One solid shape with the word 广告. */
    public static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(20);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        view.setGravity(Gravity.CENTER);
        view.setMinimumWidth(600);
        view.setMinimumHeight(120);
        return view;
    }
}
