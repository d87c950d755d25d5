// Stand-in for the ads SDK (not served, not rebuilt): the class that keys a request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
