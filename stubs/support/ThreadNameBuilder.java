// Stand-in for the library's outlined "new StringBuilder(prefix)" helper used to build thread names.
package support;

public final class ThreadNameBuilder {

    public static StringBuilder startWith(String str) {
        return new StringBuilder(str);
    }
}
