/*
 * Precomputes the CAM16 constants for one set of viewing conditions so that colour conversions can
 * reuse them. The white point is first taken into CAM16 RGB. The degree of adaptation, the
 * luminance adaptation factor, the background ratio and the achromatic white response are then
 * derived in that order, each from values already set.
 */
package privodex;

/** The viewing conditions of CAM16, with the values that its formulas derive from them. */
public final class ViewingConditions {
    /**
     * D65 white, adapting luminance 200 / pi times the relative luminance of L* 50, background
     * L* 50, average surround.
     */
    public static final ViewingConditions DEFAULT =
            new ViewingConditions(new float[] {95.047f, 100f, 108.883f}, (float) (200 / Math.PI * yFromLstar(50) / 100), 50, 2);

    public final float n;
    public final float aw;
    public final float nbb;
    public final float nCb;
    public final float c;
    public final float nc;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    public ViewingConditions(float[] whitePoint, float adaptingLuminance, float backgroundLstar, float surround) {
        float[][] toCam = CamUtils.XYZ_TO_CAM16RGB;
        float[] rgbW = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbW[i] = toCam[i][0] * whitePoint[0] + toCam[i][1] * whitePoint[1] + toCam[i][2] * whitePoint[2];
        }
        // Surround 2 gives f = 1.0 and c = lerp(0.59, 0.69, 1) = 0.69; surround 0 gives f = 0.8
        // and c = 0.525.
        float f = 0.8f + surround / 10f;
        c = f >= 0.9f ? lerp(0.59f, 0.69f, (f - 0.9f) * 10f) : lerp(0.525f, 0.59f, (f - 0.8f) * 10f);
        nc = f;
        float d = f * (1f - (1f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42f) / 92f));
        // Clamped to 0..1 so that each rgbD stays a blend between full adaptation and none.
        d = Math.max(0f, Math.min(1f, d));
        rgbD = new float[3];
        for (int i = 0; i < 3; i++) {
            rgbD[i] = d * (100f / rgbW[i]) + 1f - d;
        }
        float k = 1f / (5f * adaptingLuminance + 1f);
        float k4 = k * k * k * k;
        float k4F = 1f - k4;
        fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        // With background L* 50 and white Y 100, n is about 18.42 / 100 = 0.184, which makes z
        // about 1.48 + 0.429 = 1.91.
        n = (float) yFromLstar(backgroundLstar) / whitePoint[1];
        z = 1.48f + (float) Math.sqrt(n);
        nbb = 0.725f / (float) Math.pow(n, 0.2);
        nCb = nbb;
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            float factor = (float) Math.pow(fl * rgbD[i] * rgbW[i] / 100.0, 0.42);
            rgbA[i] = 400f * factor / (factor + 27.13f);
        }
        aw = (2f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        flRoot = (float) Math.pow(fl, 0.25);
    }

    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }

    /** The relative luminance Y (0 to 100) of a CIE lightness L*. */
    private static double yFromLstar(double lstar) {
        double ft = (lstar + 16.0) / 116.0;
        // Above the threshold 216/24389 the cube of ft is used, and below it the linear segment L*
        // × 27/24389; L* 50 gives ft = 0.569 and Y of about 18.42.
        return 100.0 * (ft * ft * ft > 216.0 / 24389.0 ? ft * ft * ft : lstar * 27.0 / 24389.0);
    }
}
