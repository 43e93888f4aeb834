// Stand-in written for this project for the ad service, which is not rebuilt here: a request that
// carries nothing, since no ad is ever loaded.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
