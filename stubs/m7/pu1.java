// Stand-in for an obfuscated keyset entry: key id, key data and status code.
package m7;

import app.signature.ApkSignatureHelper;

public final class pu1 {
    public final int c;
    public final ApkSignatureHelper d;
    public final int e;

    public pu1(int c, ApkSignatureHelper d, int e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
