// Stand-in for the obfuscated crypto engine factory interface.
package m7;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface l1_2 {
    Object f(String algorithm, Provider provider) throws GeneralSecurityException;
}
