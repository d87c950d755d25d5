// Stand-in for the ads SDK (not served, not rebuilt): the initialization status.
package a2;

public class b_2 {
}
