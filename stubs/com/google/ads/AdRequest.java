// Stand-in for the old AdMob ad request (carries nothing).
package com.google.ads;

public class AdRequest {
    public AdRequest() {
    }
}
