// Stand-in for the obfuscated keyset info: annotations, entries and primary key id.
package m7;

import com.google.crypto.tink.internal.MonitoringAnnotations;

import java.util.List;

public final class uy1 {
    public final MonitoringAnnotations a;
    public final List<ty1> b;
    public final Integer c;

    uy1(MonitoringAnnotations a, List<ty1> b, Integer c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
