// Stand-in for Google Mobile Ads (an ad service, not served with this API): see README.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request; the stand-in serves every request alike, whatever its network extras. */
public class AdRequest {

    public static class Builder {
        /**
         * Extras are dropped here; the real builder attaches them to the request.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
