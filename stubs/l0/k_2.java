// Stand-in for an outside tracker type known only by this name: the calls made on it.
package l0;

public interface k_2 {
    void a();

    void c();

    void d(m_2 result);

    void e(m_2 result);

    void f(m_2 result);
}
