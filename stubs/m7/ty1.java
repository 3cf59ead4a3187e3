// Stand-in for an obfuscated keyset info entry: status, key id and key data.
package m7;

import app.signature.ApkSignatureHelper;

import com.google.crypto.tink.KeyStatus;

public final class ty1 {
    public final KeyStatus a;
    public final int b;
    public final ApkSignatureHelper c;

    public ty1(KeyStatus a, int b, ApkSignatureHelper c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
