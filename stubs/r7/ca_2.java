// Stand-in for the obfuscated flag supplier: zza() gives the flags object.
package r7;

import v7.r1_2;
import v7.s1_2;

public final class ca_2 {
    public static final ca_2 c = new ca_2();

    private ca_2() {}

    public r1_2 zza() {
        return s1_2.b;
    }
}
