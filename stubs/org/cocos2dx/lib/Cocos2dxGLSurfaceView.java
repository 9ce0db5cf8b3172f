// Stand-in for the Cocos2d-x engine's game view: it draws nothing, and as there is no GL thread,
// queueEvent runs each event on the main looper.
package org.cocos2dx.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A plain View here, unlike Cocos2d-x's GLSurfaceView.
 */
public class Cocos2dxGLSurfaceView extends View {
    private static Cocos2dxGLSurfaceView mainView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mainView = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mainView;
    }

    public void queueEvent(Runnable event) {
        handler.post(event);
    }
}
