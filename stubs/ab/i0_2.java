// Stand-in for the obfuscated APK signature reader: hands the work on to Debian's apksig and
// returns the certificates of each APK Signature Scheme v2 signer.
package ab;

import com.android.apksig.ApkVerifier;
import com.android.apksig.apk.ApkFormatException;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.List;

import m7.e6_2;

public final class i0_2 {
    private i0_2() {}

    /** One row per v2 signer, holding that signer's certificate chain in order. */
    public static X509Certificate[][] P(String path) throws e6_2, IOException {
        ApkVerifier.Result result;
        try {
            result = new ApkVerifier.Builder(new File(path)).setMinCheckedPlatformVersion(24).build().verify();
        } catch (ApkFormatException e) {
            throw new IOException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException(e);
        }
        List<ApkVerifier.Result.V2SchemeSignerInfo> signers = result.getV2SchemeSigners();
        if (signers.isEmpty()) {
            throw new e6_2("No APK Signature Scheme v2 signature found");
        }
        if (!result.isVerifiedUsingV2Scheme()) {
            throw new SecurityException("APK Signature Scheme v2 verification failed: " + result.getAllErrors());
        }
        X509Certificate[][] chains = new X509Certificate[signers.size()][];
        for (int i = 0; i < chains.length; i++) {
            chains[i] = signers.get(i).getCertificates().toArray(new X509Certificate[0]);
        }
        return chains;
    }
}
