// Stand-in for the Pangle ad SDK's express (template) ad: no ad service here. Its view is a plain
// placeholder, a solid block with a close control that calls the dislike callback; onAdShow comes
// each time the view is put on screen.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    // A landing-page ad: nothing here downloads.
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final AdSlot slot;
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = placeholder(context, 0xFF1565C0, "Close", v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "Close");
            }
        });
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (slot.expressHeight * density)));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, getInteractionType());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    // A solid block of the given colour with one control at its top right that says what it does.
    static FrameLayout placeholder(Context context, int color, String word, View.OnClickListener onClick) {
        FrameLayout block = new FrameLayout(context);
        block.setBackgroundColor(color);
        Button control = new Button(context);
        control.setText(word);
        control.setOnClickListener(onClick);
        block.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return block;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored. The SDK shows its dislike dialog in it, but here the close control
     * answers at once.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    // One ad per slot here, so there is nothing to rotate.
    public void setSlideIntervalTime(int intervalTime) {
    }

    /**
     * Always a landing page here. The SDK reports each ad's own type.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void render() {
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    public void showInteractionExpressAd(Activity activity) {
        activity.addContentView(view, view.getLayoutParams());
    }
}
