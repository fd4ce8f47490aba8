// Stand-in for Firebase Remote Config (a server, not served in Maven Central): see README.
package com.google.firebase.remoteconfig;

/** Fetch settings; the stand-in reads its file on every fetch, whatever the interval. */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
