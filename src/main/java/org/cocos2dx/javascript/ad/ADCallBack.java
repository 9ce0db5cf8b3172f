/*
 * Delivers ad events from Java to the game's script as a call to a global AdProxyListen function,
 * with a JSON object that holds a status and a param.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class ADCallBack 
{
    /**
     * Posts to the UI thread first, then queues the script onto the GL thread, so SDK callbacks on
     * any thread can call this; for example AdListen("onAdClose", "1") becomes AdProxyListen with
     * status onAdClose and param "1".
     */
    public static  void AdListen(final String status,final  String param)
    {
        AppActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try
                {
                    // Building the JSON happens inside the try, so a failure there is only logged
                    // and nothing reaches script.
                    StringBuffer stringBuffer = new StringBuffer("AdProxyListen(");
                    JSONObject jObject = new JSONObject();
                    jObject.put("status", status);
                    jObject.put("param", param);
                    stringBuffer.append(jObject.toString()).append(")");
                    final String script = stringBuffer.toString();
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

                       @Override
                       public void run()
                       {
                           try
                           {
                               Log.v(MIConst.DDZTag, "ADCallBack runOnGLThread:"+script);

                               Cocos2dxJavascriptJavaBridge.evalString(script);
                           }
                           catch (Exception e)
                           {
                               Log.e(MIConst.DDZTag, "ADCallBack error:"+e.getMessage());
                           }
                       }});
                }
                catch (Exception e)
                {
                    Log.e(MIConst.DDZTag, "ADCallBack error:"+e.getMessage());
                }


            }
        });

    }
}
