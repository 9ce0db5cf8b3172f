// Stand-in for the TopOn ad SDK's shown-ad info: no ad network pays here, so the eCPM is 0.
package com.anythink.core.api;

public class ATAdInfo {
    public double getEcpm() {
        return 0;
    }
}
