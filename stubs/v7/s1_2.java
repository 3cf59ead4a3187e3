// Stand-in for the obfuscated holder of the flags object.
package v7;

public final class s1_2 {
    public static final r1_2 b = new r1_2(Boolean.FALSE);

    private s1_2() {}
}
