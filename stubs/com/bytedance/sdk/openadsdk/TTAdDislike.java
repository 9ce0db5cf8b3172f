// Stand-in for the Pangle ad SDK's dislike callback type; the stand-in express ad calls it from its
// close control.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
