// Stand-in for the TopOn ad SDK's splash ad: no ad service here. It loads at once; its view is a
// plain placeholder, a solid block in the container, shown for a few seconds on the main looper with
// a tick each second, and dismissed at the end or on a click of the skip view.
package com.anythink.splashad.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATSplashAd {
    static final long SHOW_MILLIS = 5000;
    static final long TICK_MILLIS = 1000;

    private final ATSplashAdListener listener;
    private View view;
    private long millisLeft = SHOW_MILLIS;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (millisLeft <= 0) {
                dismiss();
                return;
            }
            listener.onAdTick(millisLeft);
            millisLeft -= TICK_MILLIS;
            view.postDelayed(this, TICK_MILLIS);
        }
    };

    public ATSplashAd(Activity activity, ViewGroup container, View skipView, String placementId,
                      ATSplashAdListener listener, long fetchTimeout) {
        this.listener = listener;
        if (placementId == null || placementId.isEmpty()) {
            listener.onNoAdError(new AdError("-1", "empty placement id"));
            return;
        }
        listener.onAdLoaded();
        view = new View(activity);
        view.setBackgroundColor(0xFF6A1B9A);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skipView.setOnClickListener(v -> dismiss());
        // A posted action runs once the view is attached to the window.
        view.post(() -> {
            listener.onAdShow(new ATAdInfo());
            tick.run();
        });
    }

    private void dismiss() {
        view.removeCallbacks(tick);
        listener.onAdDismiss(new ATAdInfo());
    }
}
