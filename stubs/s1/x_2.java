// Stand-in for an outside marker type known only by this name.
package s1;

public interface x_2 {
}
