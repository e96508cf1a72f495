// Stand-in for an outside result type known only by this name.
package l0;

public class m_2 {
}
