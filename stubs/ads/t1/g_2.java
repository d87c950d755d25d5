// Stand-in for the ads SDK (not served, not rebuilt): an ad request; the stand-in fills every
// request, whatever its extras.
package t1;

import android.os.Bundle;

public class g_2 {
    // The request builder.
    public static class a_2 {
        public a_2 b(Class<?> adapter, Bundle networkExtras) {
            return this;
        }

        public g_2 g() {
            return new g_2();
        }
    }
}
