// Stand-in for a small library holder: keeps the one object it is given.
package util;

public final class ViewGroupHelper {
    public final Object value;

    public ViewGroupHelper(Object value) {
        this.value = value;
    }
}
