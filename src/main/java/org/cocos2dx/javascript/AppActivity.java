package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity; the ad managers reach it through Get() and lay their ad views over the game
 * view in containers that the add methods make under the ids they are given.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Only onCreate sets this and nothing clears it, so Get() gives null before the first create
     * and the last created activity after.
     */
    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
    }

    public static AppActivity Get() {
        return app;
    }

    public void addBannerAdContainer(int id) {
        addOverGameView(new RelativeLayout(this), id);
    }

    public void addSplashAdContainer(int id) {
        addOverGameView(new RelativeLayout(this), id);
    }

    public void addTopOnSplashAdContainer(int id) {
        addOverGameView(new FrameLayout(this), id);
    }

    /**
     * The skip text sits at the top right of its own full-screen container, laid over the game
     * like the other ad containers.
     */
    public void addSplashSkipView(int textViewId, int containerId) {
        RelativeLayout container = new RelativeLayout(this);
        TextView skipView = new TextView(this);
        skipView.setId(textViewId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(skipView, params);
        addOverGameView(container, containerId);
    }

    // A view added again under the same id replaces the earlier one, so findViewById finds the new one.
    private void addOverGameView(View view, int id) {
        View old = mFrameLayout.findViewById(id);
        if (old != null) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        view.setId(id);
        // Full-screen and added last, so it is drawn over the game view and over containers added
        // earlier.
        mFrameLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
