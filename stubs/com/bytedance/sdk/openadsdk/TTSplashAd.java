// Stand-in for the Pangle ad SDK's splash ad: no ad service here. Its view is a plain placeholder,
// a solid block with a skip control; once it is on screen with its listener set it shows for a few
// seconds on the main looper, then times over, unless skipped first.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    static final long SHOW_MILLIS = 3000;

    private final View view;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private final Runnable timeOver = () -> listener.onAdTimeOver();

    TTSplashAd(Context context) {
        view = TTNativeExpressAd.placeholder(context, 0xFF2E7D32, "Skip", v -> skip());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void skip() {
        view.removeCallbacks(timeOver);
        listener.onAdSkip();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTNativeExpressAd.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        // A posted action runs once the view is attached to the window.
        view.post(() -> {
            listener.onAdShow(view, getInteractionType());
            view.postDelayed(timeOver, SHOW_MILLIS);
        });
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
