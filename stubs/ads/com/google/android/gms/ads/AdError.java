// Stand-in for the ads SDK (not served, not rebuilt): an ad error.
package com.google.android.gms.ads;

public class AdError {
}
