// Stand-in for the ads SDK (not served, not rebuilt): an ad request; the stand-in fills every
// request, whatever its extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle networkExtras) {
            // Drops the extras, which the SDK hands on to the adapter.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
