// Stand-in for the old AdMob ad size (only the smart banner constant).
package com.google.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
