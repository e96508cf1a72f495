/*
 * Builder helpers that append to a caller's StringBuilder and return all its contents, plus a sum
 * taken modulo a divisor.
 */
package outlined;

/**
 * Small helpers shared by the ad SDK's classes.
 */
public final class IntMath {
    private IntMath() {}

    public static String appendAndBuild(String str, StringBuilder sb) {
        return sb.append(str).toString();
    }

    public static String appendPairAndBuild(String first, StringBuilder sb, String second) {
        return sb.append(first).append(second).toString();
    }

    public static int addMod(int a, int b, int c, int mod) {
        // Java's % keeps the dividend's sign, so (-5 + 0 + 0) % 3 gives -2.
        return (a + b + c) % mod;
    }
}
