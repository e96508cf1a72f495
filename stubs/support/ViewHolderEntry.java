// Stand-in for the library's list entry that is sorted by its order.
package support;

public class ViewHolderEntry {
    public int order;
}
