// Stand-in for the obfuscated keyset: key entries by prefix, the primary entry and annotations.
package q;

import com.google.crypto.tink.internal.MonitoringAnnotations;

import java.util.List;
import java.util.concurrent.ConcurrentMap;

import m7.pu1;

public final class c_2 {
    public final ConcurrentMap<Object, List<pu1>> a;
    public final pu1 b;
    public final MonitoringAnnotations d;

    public c_2(ConcurrentMap<Object, List<pu1>> a, pu1 b, MonitoringAnnotations d) {
        this.a = a;
        this.b = b;
        this.d = d;
    }
}
