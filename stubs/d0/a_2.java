// Stand-in for the obfuscated colour utility: turns CIE XYZ (D65, 0..100) into an sRGB colour.
package d0;

import android.graphics.Color;

public final class a_2 {
    private static final double[][] XYZ_TO_SRGB = {
            {3.2406, -1.5372, -0.4986}, {-0.9689, 1.8758, 0.0415}, {0.0557, -0.2040, 1.0570}};

    private a_2() {}

    /** Returns the opaque sRGB colour int for the given XYZ, each channel clamped to 0..255. */
    public static int a(float x, float y, float z) {
        int[] channels = new int[3];
        for (int i = 0; i < 3; i++) {
            double linear = (XYZ_TO_SRGB[i][0] * x + XYZ_TO_SRGB[i][1] * y + XYZ_TO_SRGB[i][2] * z) / 100.0;
            double encoded = linear <= 0.0031308 ? linear * 12.92 : 1.055 * Math.pow(linear, 1.0 / 2.4) - 0.055;
            channels[i] = (int) Math.max(0, Math.min(255, Math.round(encoded * 255.0)));
        }
        return Color.rgb(channels[0], channels[1], channels[2]);
    }
}
