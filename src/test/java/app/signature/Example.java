/*
 * Reports rather than asserts: the test never fails on a bad or missing file, because every
 * exception is caught and only its message is printed.
 */
package app.signature;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prints verifySignature's verdict on the APK named by -Dapk=FILE, or the exception's message. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void verify() {
        // Without -Dapk, the relative name app.apk is resolved against the working directory.
        File apk = new File(System.getProperty("apk", "app.apk"));
        try {
            System.out.println(apk + ": " + ApkSignatureHelper.sharedInstance.verifySignature(apk));
        } catch (Exception e) {
            System.out.println(apk + ": " + e.getMessage());
        }
    }
}
