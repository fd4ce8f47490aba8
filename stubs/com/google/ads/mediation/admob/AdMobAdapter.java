// Stand-in for Google Mobile Ads (an ad service, not served with this API): see README.
package com.google.ads.mediation.admob;

/** Names the AdMob network whose extras an AdRequest carries. */
public class AdMobAdapter {
}
