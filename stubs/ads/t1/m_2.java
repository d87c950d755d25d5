// Stand-in for the ads SDK (not served, not rebuilt): a load error.
package t1;

public class m_2 extends b_2 {
}
