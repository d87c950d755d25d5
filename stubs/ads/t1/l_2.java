// Stand-in for the ads SDK (not served, not rebuilt): the full-screen ad callback.
package t1;

public abstract class l_2 {
    // Shown.
    public void e() {
    }

    // Closed.
    public void b() {
    }

    // Failed to show.
    public void c(b_2 error) {
    }
}
