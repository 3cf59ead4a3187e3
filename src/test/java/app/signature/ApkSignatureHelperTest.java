/*
 * Exercises ApkSignatureHelper through its shared instance, chiefly verifySignature and
 * buildKeyset, plus its pass-through, factory, flag and colour methods. The apk helper writes a
 * small zip with an uncompressed payload and signs it v2-only with freshly made EC keys. That lets
 * the signature tests choose the signer count, and lets them corrupt signed bytes in place after
 * indexOf finds them. The keyset helper wraps pu1 entries into a c_2, which buildKeyset turns into
 * a uy1. The flag test changes the static s1_2.b, so it must restore that value in finally,
 * because the value outlives the test.
 */
package app.signature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.android.apksig.ApkSigner;
import com.google.crypto.tink.KeyStatus;
import com.google.crypto.tink.internal.MonitoringAnnotations;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.KeyAgreement;

import m7.pu1;
import m7.uy1;
import m7.vf;
import m7.xe;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import q.c_2;
import v7.s1_2;

@RunWith(RobolectricTestRunner.class)
public class ApkSignatureHelperTest {
    /**
     * Stored uncompressed, so these exact bytes appear in the written file and indexOf can find
     * them to flip a bit; they lie inside the zip contents that the v2 signature digests.
     */
    private static final byte[] PAYLOAD = "payload bytes that the v2 digest covers".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ApkSignatureHelper helper = ApkSignatureHelper.sharedInstance;

    @Test
    public void attributeSetsAreAscendingAndResolved() throws Exception {
        int sets = 0;
        // getFields lists only public fields, inherited ones included; field.get(null) requires
        // every int[] field to be static, or it throws NullPointerException.
        for (Field field : ApkSignatureHelper.class.getFields()) {
            if (field.getType() != int[].class) {
                continue;
            }
            sets++;
            int[] ids = (int[]) field.get(null);
            for (int i = 0; i < ids.length; i++) {
                assertNotEquals(field.getName(), 0, ids[i]);
                // i == 0 short-circuits, so ids[-1] is never read; the strict < also rejects
                // duplicates, e.g. {5, 5} fails at i = 1.
                assertTrue(field.getName(), i == 0 || ids[i - 1] < ids[i]);
            }
        }
        assertEquals(28, sets);
    }

    @Test
    public void verifySignatureRejectsKeysOtherThanTheStoredOnes() throws Exception {
        // The single signer's key is generated inside apk(), so it can match no key the helper
        // holds, and the result must be false rather than an exception.
        File apk = apk(1);
        assertFalse(helper.verifySignature(apk));
        // The same APK must still be rejected once Build.TYPE reads "user".
        ShadowBuild.setType("user");
        assertFalse(helper.verifySignature(apk));
    }

    @Test
    public void verifySignatureErrors() throws Exception {
        assertVerifyFails(apk(0), "Package is not signed");
        assertVerifyFails(apk(2), "APK has more than one signature.");
        // A path that does not exist must give the same message as a tampered APK.
        assertVerifyFails(new File(folder.getRoot(), "missing.apk"), "Failed to verify signatures");

        File changed = apk(1);
        byte[] bytes = Files.readAllBytes(changed.toPath());
        int at = indexOf(bytes, PAYLOAD);
        // Flipping the low bit of the payload's first byte keeps the zip readable but breaks the
        // v2 content digest.
        bytes[at] ^= 1;
        Files.write(changed.toPath(), bytes);
        assertVerifyFails(changed, "Failed to verify signatures");
    }

    @Test
    public void buildKeysetMapsStatusesAndPrimary() {
        MonitoringAnnotations annotations = MonitoringAnnotations.newBuilder().add("name", "value").build();
        // pu1 arguments are id, key data and status code; codes 3, 4 and 5 are expected to become
        // ENABLED, DISABLED and DESTROYED, and the primary's id 7 is expected to become info.c.
        pu1 primary = new pu1(7, helper, 3);
        List<pu1> keys = List.of(primary, new pu1(8, helper, 4), new pu1(9, helper, 5));
        uy1 info = ApkSignatureHelper.buildKeyset(keyset(keys, primary, annotations));

        // The annotations and the key data must come back as the very same objects.
        assertSame(annotations, info.a);
        assertEquals(Integer.valueOf(7), info.c);
        assertEquals(3, info.b.size());
        assertEquals(List.of(KeyStatus.ENABLED, KeyStatus.DISABLED, KeyStatus.DESTROYED), List.of(info.b.get(0).a, info.b.get(1).a, info.b.get(2).a));
        assertEquals(8, info.b.get(1).b);
        assertSame(helper, info.b.get(1).c);
        // The entry list handed out must be unmodifiable.
        assertThrows(UnsupportedOperationException.class, () -> info.b.clear());
    }

    @Test
    public void buildKeysetErrors() {
        // Status code 6 has no mapping, and that error must be raised even though the primary is
        // null.
        IllegalStateException status = assertThrows(IllegalStateException.class,
                () -> ApkSignatureHelper.buildKeyset(keyset(List.of(new pu1(1, helper, 6)), null, MonitoringAnnotations.EMPTY)));
        assertEquals("Unknown key status", status.getMessage());

        // The primary's id 2 is absent from the entries, which hold only id 1: ix.b() throws
        // GeneralSecurityException, and buildKeyset is expected to rethrow it wrapped in
        // IllegalStateException.
        IllegalStateException primary = assertThrows(IllegalStateException.class,
                () -> ApkSignatureHelper.buildKeyset(keyset(List.of(new pu1(1, helper, 3)), new pu1(2, helper, 3), MonitoringAnnotations.EMPTY)));
        assertTrue(primary.getCause() instanceof GeneralSecurityException);
    }

    @Test
    public void keyAgreementEngine() throws Exception {
        // A null provider means the default provider lookup; passing the provider found that way
        // must give an instance from that same provider.
        KeyAgreement fromDefault = (KeyAgreement) helper.getInstance("ECDH", null);
        assertEquals("ECDH", fromDefault.getAlgorithm());
        KeyAgreement fromProvider = (KeyAgreement) helper.getInstance("ECDH", fromDefault.getProvider());
        assertSame(fromDefault.getProvider(), fromProvider.getProvider());
        // An unknown algorithm must surface as NoSuchAlgorithmException, not wrapped in another
        // exception.
        assertThrows(NoSuchAlgorithmException.class, () -> helper.getInstance("NoSuchAgreement", null));
    }

    @Test
    public void flagReadsItsDefaultUntilSet() {
        // s1_2.b starts at its default, Boolean.FALSE.
        assertEquals(Boolean.FALSE, helper.zza_4());
        try {
            s1_2.b.set(Boolean.TRUE);
            assertEquals(Boolean.TRUE, helper.zza_4());
        } finally {
            // r1_2.set(null) restores the default; without this, the static flag would stay TRUE
            // for later tests that share the class.
            s1_2.b.set(null);
        }
    }

    @Test
    public void callbackCallsO() {
        int[] calls = new int[1];
        // gl0 has the single method o(), so a lambda fits; the one-element array lets the lambda
        // count calls while capturing only an effectively final local, and exactly one call is
        // required.
        helper.a_6((m7.gl0) () -> calls[0]++);
        assertEquals(1, calls[0]);
    }

    @Test
    public void jsonPassesThrough() {
        JSONObject json = new JSONObject();
        assertSame(json, helper.d(json));
        assertSame(json, helper.b(json));
    }

    @Test
    public void extractorFactoryGivesOneExtractor() {
        xe[] extractors = helper.zza_3();
        assertEquals(1, extractors.length);
        assertTrue(extractors[0] instanceof vf);
    }

    @Test
    public void colourConversion() {
        // Expected greys follow CIE L*: L* 50 gives Y = ((50 + 16) / 116)^3 ≈ 0.1842, and grey
        // 0x77 (119) is the sRGB channel whose linear value is about that. L* 0.5 and 99.5 must
        // reach pure black and pure white.
        assertEquals(0xFF777777, ApkSignatureHelper.lstarToArgb(50f));
        assertEquals(Color.BLACK, ApkSignatureHelper.lstarToArgb(0.5f));
        assertEquals(Color.WHITE, ApkSignatureHelper.lstarToArgb(99.5f));
        assertEquals(0xFF111111, ApkSignatureHelper.lstarToArgb(5f));
        // Luminance on a 0..100 scale: 10/255 ≈ 0.039 lies below 0.04045, on the linear segment,
        // so 0.039 / 12.92 × 100 ≈ 0.30; 128/255 ≈ 0.502 uses the power segment, ((0.502 + 0.055)
        // / 1.055)^2.4 × 100 ≈ 21.59.
        assertEquals(0.30f, ApkSignatureHelper.channelToLuminance(10), 0.01f);
        assertEquals(21.59f, ApkSignatureHelper.channelToLuminance(128), 0.01f);
        // 18.42 is the L* 50 value worked above, Y ≈ 0.1842 scaled by 100.
        assertEquals(18.42f, ApkSignatureHelper.midToneLuminance(), 0.01f);
    }

    @Test
    public void sharedInstancesAreDistinct() {
        assertNotSame(ApkSignatureHelper.instance, ApkSignatureHelper.fallbackInstance);
        assertNotSame(ApkSignatureHelper.fallbackInstance, ApkSignatureHelper.sharedInstance);
        assertNotSame(ApkSignatureHelper.tertiaryHelper, ApkSignatureHelper.quinaryFactory);
        assertNotNull(ApkSignatureHelper.defaultSerializer);
    }

    private static c_2 keyset(List<pu1> keys, pu1 primary, MonitoringAnnotations annotations) {
        // All entries go under one key, "prefix"; the ArrayList copy gives a mutable list where
        // List.of does not.
        ConcurrentMap<Object, List<pu1>> map = new ConcurrentHashMap<>();
        map.put("prefix", new ArrayList<>(keys));
        return new c_2(map, primary, annotations);
    }

    private void assertVerifyFails(File apk, String message) {
        // assertThrows also accepts subclasses of GeneralSecurityException, but the message must
        // match exactly.
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class, () -> helper.verifySignature(apk));
        assertEquals(message, e.getMessage());
    }

    /** A zip with a manifest and a stored payload, v2-signed by {@code signers} keys made here. */
    private File apk(int signers) throws Exception {
        File unsigned = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(unsigned))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[]{1, 2, 3});
            ZipEntry stored = new ZipEntry("assets/payload");
            CRC32 crc = new CRC32();
            crc.update(PAYLOAD);
            // A STORED entry needs its size and CRC set before putNextEntry, or ZipOutputStream
            // throws ZipException.
            stored.setMethod(ZipEntry.STORED);
            stored.setSize(PAYLOAD.length);
            stored.setCrc(crc.getValue());
            zip.putNextEntry(stored);
            zip.write(PAYLOAD);
        }
        // Zero signers returns the raw zip, which verifySignature must report as not signed.
        if (signers == 0) {
            return unsigned;
        }
        List<ApkSigner.SignerConfig> configs = new ArrayList<>();
        for (int i = 0; i < signers; i++) {
            // Each signer gets a fresh P-256 key pair, so with two signers the APK carries two
            // distinct signatures.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(256);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=test" + i);
            // Self-signed: subject and issuer are the same name, the serial is 1, and the
            // certificate is signed with the pair's own private key.
            X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                    new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(0), new Date(4102444800000L), name, pair.getPublic())
                            .build(new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate())));
            configs.add(new ApkSigner.SignerConfig.Builder("signer" + i, pair.getPrivate(), List.of(certificate)).build());
        }
        File signed = folder.newFile();
        // v2 only, which matches i0_2: it reads only v2 signers and checks from platform version
        // 24.
        new ApkSigner.Builder(configs).setInputApk(unsigned).setOutputApk(signed).setV1SigningEnabled(false)
                .setV2SigningEnabled(true).setV3SigningEnabled(false).setMinSdkVersion(24).build().sign();
        return signed;
    }

    private static int indexOf(byte[] haystack, byte[] needle) {
        // Simple scan: the bound i + needle.length <= haystack.length keeps haystack[i + j] in
        // range, and the labelled continue moves to the next start position at the first mismatch.
        outer:
        for (int i = 0; i + needle.length <= haystack.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        // Failing here stops the corruption test from writing at a wrong index.
        throw new AssertionError("payload not found");
    }
}
