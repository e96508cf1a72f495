// Stand-in for an outside callback type known only by this name: hands a result to a tracker.
package l0;

public interface l_2 {
    void a(k_2 tracker, m_2 result);
}
