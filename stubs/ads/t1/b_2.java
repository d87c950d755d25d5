// Stand-in for the ads SDK (not served, not rebuilt): an ad error.
package t1;

public class b_2 {
}
