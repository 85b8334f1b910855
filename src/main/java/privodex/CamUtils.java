package privodex;

/** Tables of the CAM16 colour appearance model. */
public final class CamUtils {
    /** Linear sRGB (0 to 100) to XYZ. */
    public static final float[][] SRGB_TO_XYZ = {
            {0.4124f, 0.3576f, 0.1805f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.0193f, 0.1192f, 0.9505f},
    };
    /** XYZ to CAM16 RGB. */
    public static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f},
    };
    /** CAM16 RGB to XYZ, the inverse of XYZ_TO_CAM16RGB. */
    public static final float[][] CAM16RGB_TO_XYZ = {
            {1.86206786f, -1.01125463f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897399f},
            {-0.01584150f, -0.03412294f, 1.04996444f},
    };

    private CamUtils() {
    }

    /** An sRGB channel (0 to 255) made linear and scaled to 0 to 100. */
    public static float linearized(int channel) {
        float c = channel / 255f;
        // The sRGB transfer curve: linear up to 0.04045, a 2.4 power above it; channel 0 gives 0
        // and 255 gives 100.
        return 100f * (c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055) / 1.055, 2.4));
    }
}
