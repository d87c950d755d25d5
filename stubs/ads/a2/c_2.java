// Stand-in for the ads SDK (not served, not rebuilt): the initialization listener.
package a2;

public interface c_2 {
    void a(b_2 status);
}
