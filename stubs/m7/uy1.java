// Stand-in for the obfuscated keyset info: annotations, entries and primary key id.
package m7;

import java.util.List;

public final class uy1 {
    public final ry1 a;
    public final List<ty1> b;
    public final Integer c;

    uy1(ry1 a, List<ty1> b, Integer c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
