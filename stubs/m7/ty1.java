// Stand-in for an obfuscated keyset info entry: status, key id and key data.
package m7;

import app.signature.ApkSignatureHelper;

public final class ty1 {
    public final gu1 a;
    public final int b;
    public final ApkSignatureHelper c;

    public ty1(gu1 a, int b, ApkSignatureHelper c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
