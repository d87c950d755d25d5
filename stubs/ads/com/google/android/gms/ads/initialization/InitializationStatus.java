// Stand-in for the ads SDK (not served, not rebuilt): the initialization status.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
