// Stand-in for Google Mobile Ads (an ad service, not served with this API): see README.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request; the stand-in keeps the network extras it was built with. */
public class AdRequest {
    final Bundle networkExtras = new Bundle();

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            request.networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
