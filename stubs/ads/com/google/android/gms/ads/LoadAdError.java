// Stand-in for the ads SDK (not served, not rebuilt): a load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
