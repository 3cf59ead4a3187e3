// Stand-in for the obfuscated keyset info builder.
package m7;

import com.google.crypto.tink.internal.MonitoringAnnotations;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;

public final class ix {
    /** The entries; null once b() has built. */
    public ArrayList<ty1> a = new ArrayList<>();
    public MonitoringAnnotations c;
    /** The primary key id; null until set. */
    public Integer d;

    public uy1 b() throws GeneralSecurityException {
        if (d != null && a.stream().noneMatch(entry -> entry.b == d)) {
            throw new GeneralSecurityException("primary key id " + d + " is not among the entries");
        }
        uy1 info = new uy1(c, Collections.unmodifiableList(a), d);
        a = null;
        return info;
    }
}
