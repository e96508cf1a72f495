package util;

public final class Builders {
    private Builders() {}

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder(str);
    }
}
