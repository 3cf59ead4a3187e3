/*
 * Groups several helpers in one class that has no instance state: Android styleable attribute
 * arrays, color matrices and a white point, and implementations of several interfaces whose
 * methods mostly forward or recast their arguments. buildKeyset walks every key list in a keyset
 * and maps each entry's numeric status to a KeyStatus. It passes those results, the annotations
 * and an optional primary id into an ix builder, and the build call at the end finishes the job.
 * verifySignature computes a SHA-256 digest of the first certificate of the file's single
 * certificate chain and compares it with one of two stored digests, chosen by Build.TYPE. The
 * color methods turn a lightness L* into an ARGB color and turn 8-bit channels into linear
 * luminance on a 0 to 100 scale.
 */
package app.signature;

import ab.i0_2;

import android.graphics.Color;
import android.os.Build;

import androidx.core.graphics.ColorUtils;

import com.google.crypto.tink.KeyStatus;
import com.google.crypto.tink.internal.MonitoringAnnotations;
import com.google.crypto.tink.subtle.EngineWrapper;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.crypto.KeyAgreement;

import m7.av;
import m7.bd0;
import m7.cn0;
import m7.e6_2;
import m7.ek;
import m7.gl0;
import m7.ix;
import m7.pu1;
import m7.tx;
import m7.ty1;
import m7.ue0;
import m7.ux;
import m7.uy1;
import m7.v22;
import m7.vf;
import m7.we0;
import m7.xe;
import m7.xe0;
import m7.ye;
import m7.zx1;

import org.json.JSONObject;

import q.c_2;

import r7.ca_2;

import v7.q1_2;

/**
 * There are no instance fields, and none of the instance methods below reads per-object data, so
 * every instance of this class gives the same results.
 */
public class ApkSignatureHelper
        implements EngineWrapper<Object>, tx, ux, cn0, ye, v22, q1_2 {
    // Android-specific resource R attributes as int arrays
    public static final int[] scrollFlagAttrs = new int[]{com.venus.magic.R.attr.layout_scrollEffect, com.venus.magic.R.attr.layout_scrollFlags,
            com.venus.magic.R.attr.layout_scrollInterpolator};
    /**
     * Each array fixes an order of attribute ids. If an array is passed to
     * Context.obtainStyledAttributes, the TypedArray index of each value equals its position here,
     * so inserting or reordering entries shifts every later index. In this array and in the other
     * mixed arrays, framework ids (android.R.attr) come before the app's own ids.
     */
    public static final int[] bottomSheetAttrs = new int[]{android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.venus.magic.R.attr.backgroundTint,
            com.venus.magic.R.attr.behavior_draggable, com.venus.magic.R.attr.behavior_expandedOffset,
            com.venus.magic.R.attr.behavior_fitToContents, com.venus.magic.R.attr.behavior_halfExpandedRatio, com.venus.magic.R.attr.behavior_hideable,
            com.venus.magic.R.attr.behavior_peekHeight, com.venus.magic.R.attr.behavior_saveFlags, com.venus.magic.R.attr.behavior_skipCollapsed,
            com.venus.magic.R.attr.gestureInsetBottomIgnored, com.venus.magic.R.attr.marginLeftSystemWindowInsets, com.venus.magic.R.attr.marginRightSystemWindowInsets,
            com.venus.magic.R.attr.marginTopSystemWindowInsets, com.venus.magic.R.attr.paddingBottomSystemWindowInsets, com.venus.magic.R.attr.paddingLeftSystemWindowInsets,
            com.venus.magic.R.attr.paddingRightSystemWindowInsets, com.venus.magic.R.attr.paddingTopSystemWindowInsets, com.venus.magic.R.attr.shapeAppearance,
            com.venus.magic.R.attr.shapeAppearanceOverlay};
    public static final int[] chipAttrs = new int[]{android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor, android.R.attr.ellipsize,
            android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, com.venus.magic.R.attr.checkedIcon,
            com.venus.magic.R.attr.checkedIconEnabled, com.venus.magic.R.attr.checkedIconTint, com.venus.magic.R.attr.checkedIconVisible,
            com.venus.magic.R.attr.chipBackgroundColor, com.venus.magic.R.attr.chipCornerRadius, com.venus.magic.R.attr.chipEndPadding,
            com.venus.magic.R.attr.chipIcon, com.venus.magic.R.attr.chipIconEnabled, com.venus.magic.R.attr.chipIconSize,
            com.venus.magic.R.attr.chipIconTint, com.venus.magic.R.attr.chipIconVisible, com.venus.magic.R.attr.chipMinHeight,
            com.venus.magic.R.attr.chipMinTouchTargetSize, com.venus.magic.R.attr.chipStartPadding, com.venus.magic.R.attr.chipStrokeColor,
            com.venus.magic.R.attr.chipStrokeWidth, com.venus.magic.R.attr.chipSurfaceColor, com.venus.magic.R.attr.closeIcon, com.venus.magic.R.attr.closeIconEnabled,
            com.venus.magic.R.attr.closeIconEndPadding, com.venus.magic.R.attr.closeIconSize, com.venus.magic.R.attr.closeIconStartPadding,
            com.venus.magic.R.attr.closeIconTint, com.venus.magic.R.attr.closeIconVisible, com.venus.magic.R.attr.ensureMinTouchTargetSize,
            com.venus.magic.R.attr.hideMotionSpec, com.venus.magic.R.attr.iconEndPadding, com.venus.magic.R.attr.iconStartPadding, com.venus.magic.R.attr.rippleColor,
            com.venus.magic.R.attr.shapeAppearance, com.venus.magic.R.attr.shapeAppearanceOverlay, com.venus.magic.R.attr.showMotionSpec,
            com.venus.magic.R.attr.textEndPadding, com.venus.magic.R.attr.textStartPadding};
    public static final int[] clockFaceAttrs = new int[]{com.venus.magic.R.attr.clockFaceBackgroundColor, com.venus.magic.R.attr.clockNumberTextColor};
    public static final int[] clockHandAttrs = new int[]{com.venus.magic.R.attr.clockHandColor, com.venus.magic.R.attr.materialCircleRadius, com.venus.magic.R.attr.selectorSize};
    public static final int[] fabBehaviorAttrs = new int[]{com.venus.magic.R.attr.behavior_autoHide, com.venus.magic.R.attr.behavior_autoShrink};
    /**
     * This is a one-element subset of fabBehaviorAttrs, and behavior_autoHide is at index 0 in
     * both arrays.
     */
    public static final int[] autoHideAttrs = new int[]{com.venus.magic.R.attr.behavior_autoHide};
    public static final int[] foregroundAttrs = new int[]{android.R.attr.foreground, android.R.attr.foregroundGravity, com.venus.magic.R.attr.foregroundInsidePadding};
    public static final int[] spinnerAttrs = new int[]{android.R.attr.inputType, android.R.attr.popupElevation, com.venus.magic.R.attr.simpleItemLayout,
            com.venus.magic.R.attr.simpleItemSelectedColor, com.venus.magic.R.attr.simpleItemSelectedRippleColor, com.venus.magic.R.attr.simpleItems};
    public static final int[] materialButtonAttrs = new int[]{android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, android.R.attr.checkable, com.venus.magic.R.attr.backgroundTint, com.venus.magic.R.attr.backgroundTintMode,
            com.venus.magic.R.attr.cornerRadius, com.venus.magic.R.attr.elevation, com.venus.magic.R.attr.icon, com.venus.magic.R.attr.iconGravity,
            com.venus.magic.R.attr.iconPadding, com.venus.magic.R.attr.iconSize, com.venus.magic.R.attr.iconTint, com.venus.magic.R.attr.iconTintMode,
            com.venus.magic.R.attr.rippleColor, com.venus.magic.R.attr.shapeAppearance, com.venus.magic.R.attr.shapeAppearanceOverlay,
            com.venus.magic.R.attr.strokeColor, com.venus.magic.R.attr.strokeWidth, com.venus.magic.R.attr.toggleCheckedStateOnClick};
    public static final int[] toggleGroupAttrs = new int[]{com.venus.magic.R.attr.checkedButton, com.venus.magic.R.attr.selectionRequired, com.venus.magic.R.attr.singleSelection};
    public static final int[] calendarAttrs = new int[]{android.R.attr.windowFullscreen, com.venus.magic.R.attr.dayInvalidStyle, com.venus.magic.R.attr.daySelectedStyle,
            com.venus.magic.R.attr.dayStyle, com.venus.magic.R.attr.dayTodayStyle, com.venus.magic.R.attr.nestedScrollable,
            com.venus.magic.R.attr.rangeFillColor, com.venus.magic.R.attr.yearSelectedStyle, com.venus.magic.R.attr.yearStyle, com.venus.magic.R.attr.yearTodayStyle};
    public static final int[] navigationItemAttrs = new int[]{android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, com.venus.magic.R.attr.itemFillColor, com.venus.magic.R.attr.itemShapeAppearance,
            com.venus.magic.R.attr.itemShapeAppearanceOverlay, com.venus.magic.R.attr.itemStrokeColor, com.venus.magic.R.attr.itemStrokeWidth,
            com.venus.magic.R.attr.itemTextColor};
    public static final int[] checkBoxAttrs = new int[]{android.R.attr.button, com.venus.magic.R.attr.buttonCompat, com.venus.magic.R.attr.buttonIcon,
            com.venus.magic.R.attr.buttonIconTint, com.venus.magic.R.attr.buttonIconTintMode, com.venus.magic.R.attr.buttonTint,
            com.venus.magic.R.attr.centerIfNoTextEnabled, com.venus.magic.R.attr.checkedState, com.venus.magic.R.attr.errorAccessibilityLabel,
            com.venus.magic.R.attr.errorShown, com.venus.magic.R.attr.useMaterialThemeColors};
    public static final int[] compoundButtonTintAttrs = new int[]{com.venus.magic.R.attr.buttonTint, com.venus.magic.R.attr.useMaterialThemeColors};
    public static final int[] shapeAttrs = new int[]{com.venus.magic.R.attr.shapeAppearance, com.venus.magic.R.attr.shapeAppearanceOverlay};
    /**
     * The two lineHeight entries are different ids, one from the framework and one from the app,
     * so they are not duplicates; they sit at indices 1 and 2.
     */
    public static final int[] textSpacingAttrs = new int[]{android.R.attr.letterSpacing, android.R.attr.lineHeight, com.venus.magic.R.attr.lineHeight};
    /**
     * This holds the same two lineHeight ids as the array above, at the same indices, but index 0
     * is textAppearance instead of letterSpacing.
     */
    public static final int[] textAppearanceLineAttrs = new int[]{android.R.attr.textAppearance, android.R.attr.lineHeight, com.venus.magic.R.attr.lineHeight};
    public static final int[] circleRadiusAttrs = new int[]{com.venus.magic.R.attr.materialCircleRadius};
    public static final int[] overlapTopAttrs = new int[]{com.venus.magic.R.attr.behavior_overlapTop};
    public static final int[] cornerAttrs = new int[]{com.venus.magic.R.attr.cornerFamily, com.venus.magic.R.attr.cornerFamilyBottomLeft, com.venus.magic.R.attr.cornerFamilyBottomRight,
            com.venus.magic.R.attr.cornerFamilyTopLeft, com.venus.magic.R.attr.cornerFamilyTopRight, com.venus.magic.R.attr.cornerSize,
            com.venus.magic.R.attr.cornerSizeBottomLeft, com.venus.magic.R.attr.cornerSizeBottomRight, com.venus.magic.R.attr.cornerSizeTopLeft,
            com.venus.magic.R.attr.cornerSizeTopRight};
    public static final int[] snackbarAttrs = new int[]{android.R.attr.maxWidth, com.venus.magic.R.attr.actionTextColorAlpha, com.venus.magic.R.attr.animationMode,
            com.venus.magic.R.attr.backgroundOverlayColorAlpha, com.venus.magic.R.attr.backgroundTint, com.venus.magic.R.attr.backgroundTintMode,
            com.venus.magic.R.attr.elevation, com.venus.magic.R.attr.maxActionInlineWidth, com.venus.magic.R.attr.shapeAppearance,
            com.venus.magic.R.attr.shapeAppearanceOverlay};
    public static final int[] textAppearanceAttrs = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx,
            android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
            com.venus.magic.R.attr.fontFamily, com.venus.magic.R.attr.fontVariationSettings, com.venus.magic.R.attr.textAllCaps, com.venus.magic.R.attr.textLocale};
    public static final int[] focusedRectAttrs = new int[]{com.venus.magic.R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] textInputAttrs = new int[]{android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth,
            android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, com.venus.magic.R.attr.boxBackgroundColor, com.venus.magic.R.attr.boxBackgroundMode,
            com.venus.magic.R.attr.boxCollapsedPaddingTop, com.venus.magic.R.attr.boxCornerRadiusBottomEnd, com.venus.magic.R.attr.boxCornerRadiusBottomStart,
            com.venus.magic.R.attr.boxCornerRadiusTopEnd, com.venus.magic.R.attr.boxCornerRadiusTopStart, com.venus.magic.R.attr.boxStrokeColor,
            com.venus.magic.R.attr.boxStrokeErrorColor, com.venus.magic.R.attr.boxStrokeWidth, com.venus.magic.R.attr.boxStrokeWidthFocused,
            com.venus.magic.R.attr.counterEnabled, com.venus.magic.R.attr.counterMaxLength, com.venus.magic.R.attr.counterOverflowTextAppearance,
            com.venus.magic.R.attr.counterOverflowTextColor, com.venus.magic.R.attr.counterTextAppearance, com.venus.magic.R.attr.counterTextColor,
            com.venus.magic.R.attr.endIconCheckable, com.venus.magic.R.attr.endIconContentDescription, com.venus.magic.R.attr.endIconDrawable,
            com.venus.magic.R.attr.endIconMode, com.venus.magic.R.attr.endIconTint, com.venus.magic.R.attr.endIconTintMode,
            com.venus.magic.R.attr.errorContentDescription, com.venus.magic.R.attr.errorEnabled, com.venus.magic.R.attr.errorIconDrawable,
            com.venus.magic.R.attr.errorIconTint, com.venus.magic.R.attr.errorIconTintMode, com.venus.magic.R.attr.errorTextAppearance,
            com.venus.magic.R.attr.errorTextColor, com.venus.magic.R.attr.expandedHintEnabled, com.venus.magic.R.attr.helperText, com.venus.magic.R.attr.helperTextEnabled,
            com.venus.magic.R.attr.helperTextTextAppearance, com.venus.magic.R.attr.helperTextTextColor, com.venus.magic.R.attr.hintAnimationEnabled,
            com.venus.magic.R.attr.hintEnabled, com.venus.magic.R.attr.hintTextAppearance, com.venus.magic.R.attr.hintTextColor,
            com.venus.magic.R.attr.passwordToggleContentDescription, com.venus.magic.R.attr.passwordToggleDrawable, com.venus.magic.R.attr.passwordToggleEnabled,
            com.venus.magic.R.attr.passwordToggleTint, com.venus.magic.R.attr.passwordToggleTintMode, com.venus.magic.R.attr.placeholderText,
            com.venus.magic.R.attr.placeholderTextAppearance, com.venus.magic.R.attr.placeholderTextColor, com.venus.magic.R.attr.prefixText,
            com.venus.magic.R.attr.prefixTextAppearance, com.venus.magic.R.attr.prefixTextColor, com.venus.magic.R.attr.shapeAppearance,
            com.venus.magic.R.attr.shapeAppearanceOverlay, com.venus.magic.R.attr.startIconCheckable, com.venus.magic.R.attr.startIconContentDescription,
            com.venus.magic.R.attr.startIconDrawable, com.venus.magic.R.attr.startIconTint, com.venus.magic.R.attr.startIconTintMode,
            com.venus.magic.R.attr.suffixText, com.venus.magic.R.attr.suffixTextAppearance, com.venus.magic.R.attr.suffixTextColor};
    public static final int[] themeEnforceAttrs = new int[]{android.R.attr.textAppearance, com.venus.magic.R.attr.enforceMaterialTheme, com.venus.magic.R.attr.enforceTextAppearance};

    // Constants for color transformations
    public static final float[][] rgbToLmsMatrix = {{0.401288f, 0.650173f, -0.051461f}, {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};
    /**
     * Multiplying this matrix by rgbToLmsMatrix gives approximately the identity. For example, row
     * 0 of rgbToLmsMatrix times column 0 of this matrix is 0.7472 + 0.2520 + 0.0008, which is
     * about 1.000, and row 0 times column 1 is about 0.
     */
    public static final float[][] lmsToRgbMatrix = {{1.8620678f, -1.0112547f, 0.14918678f}, {0.38752654f, 0.62144744f, -0.00897398f}, {-0.0158415f, -0.03412294f, 1.0499644f}};
    /**
     * Y is 100, so the Y factor in lstarToArgb, which lies between 0 and 1, becomes the 0 to 100
     * range that ColorUtils.XYZToColor expects and that channelToLuminance and midToneLuminance
     * also use.
     */
    public static final float[] whitePointD65 = {95.047f, 100f, 108.883f};
    /**
     * Row 1 holds the well-known 0.2126, 0.7152, 0.0722 luminance weights. Applied to channels
     * linearized as in channelToLuminance, it gives Y. For white, each linearized channel is 100
     * and the row sums to 1.0, so Y = 100.
     */
    public static final float[][] rgbToXyzMatrix = {{0.41233894f, 0.35762063f, 0.18051042f}, {0.2126f, 0.7152f, 0.0722f}, {0.01932141f, 0.11916382f, 0.9503448f}};
    public static final int[] maxSizePctAttrs = new int[]{com.venus.magic.R.attr.maxHeightPct, com.venus.magic.R.attr.maxWidthPct};
    public static final int[] recyclerViewAttrs = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability,
            com.venus.magic.R.attr.fastScrollEnabled, com.venus.magic.R.attr.fastScrollHorizontalThumbDrawable, com.venus.magic.R.attr.fastScrollHorizontalTrackDrawable,
            com.venus.magic.R.attr.fastScrollVerticalThumbDrawable, com.venus.magic.R.attr.fastScrollVerticalTrackDrawable, com.venus.magic.R.attr.layoutManager,
            com.venus.magic.R.attr.reverseLayout, com.venus.magic.R.attr.spanCount, com.venus.magic.R.attr.stackFromEnd};
    /**
     * This class has three separately created instances: this one, fallbackInstance and
     * sharedInstance. Because there is no instance state they behave identically, and only an
     * identity comparison can tell them apart.
     */
    public static final ApkSignatureHelper instance=new ApkSignatureHelper();
    public static final ek primaryHelper = new ek(0);
    public static final ue0 secondaryHelper = new ue0(1);
    public static final xe0 tertiaryHelper = new xe0(1);
    public static final ApkSignatureHelper fallbackInstance = new ApkSignatureHelper();
    public static final av tertiaryFactory = new av(5);
    public static final bd0 quaternaryFactory = new bd0(4);
    public static final xe0 quinaryFactory = new xe0(5);
    public static final we0 senaryFactory = new we0(4);
    /**
     * This array has 32 bytes, the length of a SHA-256 digest. verifySignature compares it with
     * Arrays.equals against the certificate digest, and a match is accepted on every build type.
     */
    public static final byte[] releaseCertHash = new byte[]{61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73, -64, -119, 107, -5, 79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74};
    /**
     * This array also has 32 bytes. verifySignature checks it only when Build.TYPE is not "user"
     * and the release digest did not match.
     */
    public static final byte[] debugCertHash = new byte[]{16, 57, 56, -18, 69, 55, -27, -98, -114, -25, -110, -10, 84, 80, 79, -72, 52, 111, -58, -77, 70, -48, -69, -60, 65, 95, -61, 57, -4, -4, -114, -63};

    public static final zx1 defaultSerializer = new zx1(null);
    public static final ApkSignatureHelper sharedInstance = new ApkSignatureHelper();

    public ApkSignatureHelper() {}

    /**
     * The int argument is ignored, so this constructor produces the same object as the no-argument
     * one.
     */
    public ApkSignatureHelper(int i) {}

    // Builds keyset info from the key entries and the primary key.
    public static uy1 buildKeyset(c_2 keyset) {
        // Every setter step first checks that builder.a is not null. The thrown messages treat a
        // null list as meaning the builder was already built, so all fields must be set before
        // builder.b() runs at the end.
        ix builder = new ix();
        MonitoringAnnotations annotations = keyset.d;
        if (builder.a == null) {
            throw new IllegalStateException("setAnnotations cannot be called after build()");
        }
        // The annotations are taken unchanged from keyset.d and stored in builder.c before any
        // entries are added.
        builder.c = annotations;

        // Entries are added in the map's own iteration order, then in list order within each list.
        // Nothing is removed as a duplicate, so a pu1 that appears twice adds two entries.
        for (List<pu1> keyList : keyset.a.values()) {
            Iterator<pu1> iterator = keyList.iterator();
            while (iterator.hasNext()) {
                pu1 entry = iterator.next();
                // Field e must be 3, 4 or 5, giving ordinal 1, 2 or 3 and status ENABLED, DISABLED or
                // DESTROYED; for example e = 3 gives ordinal 1 and ENABLED. Any other value throws.
                int ordinal = entry.e - 2;
                KeyStatus keyStatus;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // For example, e = 2 gives ordinal 0 and reaches this throw, and one
                            // bad entry aborts the whole call before build.
                            throw new IllegalStateException("Unknown key status");
                        }
                        keyStatus = KeyStatus.DESTROYED;
                    } else {
                        keyStatus = KeyStatus.DISABLED;
                    }
                } else {
                    keyStatus = KeyStatus.ENABLED;
                }

                // The id comes from entry.c. entry.d is itself an ApkSignatureHelper and is passed
                // as the third ty1 argument without change.
                int keyId = entry.c;
                final ApkSignatureHelper keyData = entry.d;
                // builder.a is read again on every pass, so the after-build check applies to each
                // added entry.
                ArrayList<ty1> entries = builder.a;
                if (entries == null) {
                    throw new IllegalStateException("addEntry cannot be called after build()");
                }
                entries.add(new ty1(keyStatus, keyId, keyData));
            }
        }

        // The primary key is optional; when keyset.b is null, setPrimaryKeyId is skipped and
        // builder.d keeps whatever value it already holds.
        final pu1 primary = keyset.b;
        if (primary != null) {
            int keyId = primary.c;
            if (builder.a == null) {
                throw new IllegalStateException("setPrimaryKeyId cannot be called after build()");
            }
            builder.d = keyId;
        }

        // A checked GeneralSecurityException from builder.b() is rethrown as an unchecked
        // IllegalStateException with the original as its cause, so callers need not declare it.
        try {
            return builder.b();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * When no provider is given, the standard JCA lookup picks the first registered provider that
     * supports the algorithm. In both branches an unknown algorithm raises
     * NoSuchAlgorithmException, which propagates to the caller.
     */
    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return KeyAgreement.getInstance(algorithm);
        } else {
            return KeyAgreement.getInstance(algorithm, provider);
        }
    }

    /**
     * Returns true only when the certificate digest matches a digest allowed for the current build
     * type. A false result means the file was read as a single-chain signed file but its
     * certificate is not recognized, while unsigned or unreadable files throw instead.
     */
    public boolean verifySignature(File filePath) throws GeneralSecurityException {
        X509Certificate[][] certificateChain;
        try {
            // Failures are mapped to distinct messages: e6_2 becomes "Package is not signed", and
            // IOException or any RuntimeException becomes "Failed to verify signatures". Any other
            // checked exception type is not caught here.
            certificateChain = i0_2.P(filePath.getAbsolutePath());
        } catch (e6_2 ex) {
            throw new GeneralSecurityException("Package is not signed", ex);
        } catch (IOException | RuntimeException ex) {
            throw new GeneralSecurityException("Failed to verify signatures", ex);
        }

        // Any outer length other than 1 throws, including an empty array of length 0.
        if (certificateChain.length != 1) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }

        // Only the first certificate of the single chain is hashed. This line is outside the try
        // block, so an empty inner array raises ArrayIndexOutOfBoundsException instead of a
        // GeneralSecurityException.
        X509Certificate certificate = certificateChain[0][0];
        // getEncoded returns the DER form of the certificate, so the 32-byte SHA-256 result can be
        // compared byte for byte with the stored digests.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
        // On "user" builds the result is just whether the release digest matched. On any other
        // build type, the release digest is accepted first and otherwise the debug digest is
        // tried. For example, a digest equal to debugCertHash returns true under "userdebug" but
        // false under "user".
        boolean isRelease = "user".equals(Build.TYPE);
        boolean isValidReleaseCert = Arrays.equals(releaseCertHash, digest);
        if (isRelease || isValidReleaseCert) {
            return isValidReleaseCert;
        } else {
            return Arrays.equals(debugCertHash, digest);
        }
    }

    @Override
    public Object zza_4() {
        return ca_2.c.zza().o();
    }

    /**
     * The argument is cast to gl0, so any other type raises ClassCastException before o() is
     * called.
     */
    @Override
    public void a_6(Object obj) {
        ((gl0) obj).o();
    }

    /**
     * This method and b convert in opposite directions between a JSONObject and an Object by
     * returning the same reference. Here a value that is not a JSONObject raises
     * ClassCastException, while null passes through as null.
     */
    @Override
    public JSONObject d(Object jsonObject) {
        return (JSONObject) jsonObject;
    }

    /**
     * No copy is made, so changes the caller makes to the returned object are visible through the
     * argument as well.
     */
    @Override
    public Object b(JSONObject jsonObject) {
        return jsonObject;
    }

    /**
     * Each call allocates a new one-element array holding a new vf, so arrays returned by
     * different calls share no elements.
     */
    @Override
    public xe[] zza_3() {
        return new xe[]{new vf()};
    }

    /**
     * Maps a lightness L* to XYZ scaled by the D65 white point, then hands the triple to ColorUtils.XYZToColor.
     * Inputs below 1 return black and above 99 return white, so only 1..99 reach the formula.
     */
    public static int lstarToArgb(float lstar) {
        if (lstar < 1.0f) {
            return Color.BLACK;
        }
        if (lstar > 99.0f) {
            return Color.WHITE;
        }
        // For L = 50, f = 66/116 ≈ 0.5690 and f³ ≈ 0.1842.
        float f = (lstar + 16.0f) / 116.0f;
        // The branch switches at L = 8, where f = 24/116 and f³ ≈ 0.008856. Below that point the
        // linear form is used: L = 5 gives fy = 5/903.2963 ≈ 0.005535.
        float fy = lstar > 8.0f ? f * f * f : lstar / 903.2963f;
        float fx = f * f * f;
        // 0.008856452 × 903.2963 ≈ 8, so this test changes at the same L as the test above. Both
        // branches therefore use the same formula for fx, fy and z, and fx always equals z.
        boolean useCubeRoot = fx > 0.008856452f;
        fx = useCubeRoot ? fx : (f * 116.0f - 16.0f) / 903.2963f;
        float z = !useCubeRoot ? (f * 116.0f - 16.0f) / 903.2963f : fx;
        // For L = 50 the call receives (17.51, 18.42, 20.06), which XYZToColor turns into a gray
        // of about 119 in each of R, G and B.
        return ColorUtils.XYZToColor(fx * whitePointD65[0], fy * whitePointD65[1], z * whitePointD65[2]);
    }

    /**
     * Converts one 0–255 sRGB channel to linear light and scales it to 0–100. Channels 0 through
     * 10 fall below 0.04045 × 255 ≈ 10.31 and use the linear segment; for example, 10 gives
     * 0.3035. Channel 128 gives about 21.59, and 255 gives 100. Input is not clamped, so a value
     * above 255 gives more than 100.
     */
    public static float channelToLuminance(int channel) {
        float normalizedChannel = channel / 255.0f;
        float luminance = normalizedChannel <= 0.04045f
                ? normalizedChannel / 12.92f
                : (float) Math.pow((normalizedChannel + 0.055f) / 1.055f, 2.4f);
        return luminance * 100.0f;
    }

    public static float midToneLuminance() {
        float lstar = 50.0f; // Standard LSTAR (Luminance-Lightness) value for mid-tone
        // cubeRoot holds (50 + 16)/116 ≈ 0.5690, and cubing it and multiplying by 100 gives about
        // 18.42. The cubic branch is the right one because 50 is above 8. Channel 119 in
        // channelToLuminance gives about 18.45, close to this mid-tone value and matching the Y
        // that lstarToArgb uses at L = 50.
        double cubeRoot = (lstar + 16.0) / 116.0;
        return (float) Math.pow(cubeRoot, 3.0) * 100.0f;
    }
}
