/*
 * Converts colors between packed ARGB ints and CAM16-style appearance values: hue, chroma,
 * lightness, a uniform lightness and uniform a/b axes. `fromInt` linearizes sRGB, maps it to XYZ
 * and derives the values under `ViewingConditions.DEFAULT`. `fromJch` builds a color straight from
 * lightness, chroma and hue under the same defaults. `toInt` runs the model backwards for the
 * given viewing conditions and produces ARGB. The matrices come from `CamUtils` and the adaptation
 * constants from `ViewingConditions`.
 */
package privodex;

import android.graphics.Color;

public final class CamColor {

    /**
     * Degrees. From `fromInt` it falls in the 0–360 range. `fromJch` stores the given value
     * unchanged.
     */
    public final float hue;

    public final float chroma;

    public final float lightness;
    /**
     * Derived from lightness J as 1.7·J/(0.007·J+1). For example, J=50 gives 85/1.35 ≈ 62.96.
     */
    public final float ucsLightness;
    /**
     * Cartesian form of the log-compressed colorfulness along the hue angle. `axisB` is the sine
     * counterpart.
     */
    public final float axisA;
    public final float axisB;

    public CamColor(float hue, float chroma, float lightness, float ucsLightness, float axisA, float axisB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.ucsLightness = ucsLightness;
        this.axisA = axisA;
        this.axisB = axisB;
    }

    /**
     * The alpha channel is ignored. Each 0–255 channel goes through `CamUtils.linearized` and then matrix `SRGB_TO_XYZ`.
     */
    public static CamColor fromInt(int argb) {
        float redL = CamUtils.linearized(Color.red(argb));
        float greenL = CamUtils.linearized(Color.green(argb));
        float blueL = CamUtils.linearized(Color.blue(argb));
        float x = CamUtils.SRGB_TO_XYZ[0][0] * redL + CamUtils.SRGB_TO_XYZ[0][1] * greenL + CamUtils.SRGB_TO_XYZ[0][2] * blueL;
        float y = CamUtils.SRGB_TO_XYZ[1][0] * redL + CamUtils.SRGB_TO_XYZ[1][1] * greenL + CamUtils.SRGB_TO_XYZ[1][2] * blueL;
        float z = CamUtils.SRGB_TO_XYZ[2][0] * redL + CamUtils.SRGB_TO_XYZ[2][1] * greenL + CamUtils.SRGB_TO_XYZ[2][2] * blueL;
        CamColor color = fromXyzInViewingConditions(x, y, z, ViewingConditions.DEFAULT);
        return color;
    }

    // Appearance correlates of an XYZ color under the given viewing conditions
    private static CamColor fromXyzInViewingConditions(float x, float y, float z, ViewingConditions viewingConditions) {
        // Moves XYZ into the CAM16 RGB space before chromatic adaptation.
        float r = (CamUtils.XYZ_TO_CAM16RGB[0][0] * x) + (CamUtils.XYZ_TO_CAM16RGB[0][1] * y) + (CamUtils.XYZ_TO_CAM16RGB[0][2] * z);
        float g = (CamUtils.XYZ_TO_CAM16RGB[1][0] * x) + (CamUtils.XYZ_TO_CAM16RGB[1][1] * y) + (CamUtils.XYZ_TO_CAM16RGB[1][2] * z);
        float b = (CamUtils.XYZ_TO_CAM16RGB[2][0] * x) + (CamUtils.XYZ_TO_CAM16RGB[2][1] * y) + (CamUtils.XYZ_TO_CAM16RGB[2][2] * z);

        // The per-channel factors in `rgbD` apply the viewing conditions' chromatic adaptation.
        float rD = viewingConditions.rgbD[0] * r;
        float gD = viewingConditions.rgbD[1] * g;
        float bD = viewingConditions.rgbD[2] * b;

        // Compresses the magnitude with exponent 0.42. The next lines restore the sign with
        // `signum`, so negative components compress symmetrically.
        float rAF = (float) Math.pow(viewingConditions.fl * Math.abs(rD) / 100.0, 0.42);
        float gAF = (float) Math.pow(viewingConditions.fl * Math.abs(gD) / 100.0, 0.42);
        float bAF = (float) Math.pow(viewingConditions.fl * Math.abs(bD) / 100.0, 0.42);
        float rA = (Math.signum(rD) * 400.0f * rAF) / (rAF + 27.13f);
        float gA = (Math.signum(gD) * 400.0f * gAF) / (gAF + 27.13f);
        float bA = (Math.signum(bD) * 400.0f * bAF) / (bAF + 27.13f);
        // Builds the opponent red–green (`a`) and yellow–blue (`b2`) axes from the adapted
        // responses.
        float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        double preB = rA + gA - bA * 2.0;
        float b2 = (float) (preB) / 9.0f;
        float u = (20.0f * gA + 20.0f * rA + 21.0f * bA) / 20.0f;
        float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;
        float atanA = (float) Math.atan2(b2, a);
        float atanDegrees = atanA * 180.0f / (float) Math.PI;
        // `atan2` yields −180..180 degrees, so negative angles are shifted up. For example, −90
        // becomes 270.
        float hue2 = atanDegrees < 0.0f ? atanDegrees + 360.0f : atanDegrees >= 360.0f ? atanDegrees - 360.0f : atanDegrees;
        float hueRadians = hue2 * (float) Math.PI / 180.0f;
        float ac = p2 * viewingConditions.nbb;
        // Lightness J is the achromatic response over the white point's `aw`, raised to c·z, then
        // scaled to 0–100.
        float j = (float) Math.pow(ac / viewingConditions.aw, viewingConditions.c * viewingConditions.z) * 100.0f;
        Math.sqrt(j / 100.0f);
        // Hues below 20.14 are moved up by 360 before the eccentricity term. For example, 10
        // becomes 370.
        float huePrime = hue2 < 20.14 ? hue2 + 360.0f : hue2;
        float eHue = (float) (0.25 * (Math.cos(2.0 + (huePrime * Math.PI / 180.0)) + 3.8));
        float p1 = 50000.0f / 13.0f * eHue * viewingConditions.nc * viewingConditions.nCb;
        float t = (p1 * (float) Math.sqrt((a * a) + (b2 * b2))) / (u + 0.305f);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma scales `alpha` by the square root of J/100. `toInt` divides by that same root to
        // recover `alpha`.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        float m = viewingConditions.flRoot * chroma;
        float jstar = 1.7f * j / (0.007f * j + 1.0f);
        // Colorfulness M is log-compressed into the uniform space, then split into a/b using the
        // hue angle.
        float mstar = (float) Math.log(m * 0.0228f + 1.0f) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new CamColor(hue2, chroma, j, jstar, astar, bstar);
    }

    /**
     * Does not run the forward model. It keeps j, c and h as given and derives only the uniform
     * coordinates from them.
     */
    public static CamColor fromJch(float j, float c, float h) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float m = viewingConditions.flRoot * c;
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        float hueRadians = h * (float) Math.PI / 180.0f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        float jstar = 1.7f * j / (0.007f * j + 1.0f);
        return new CamColor(h, c, j, jstar, astar, bstar);
    }

    public final int toInt(ViewingConditions viewingConditions) {
        // Zero chroma or zero lightness forces `alpha` to 0. This avoids dividing by sqrt(0) when
        // lightness is 0.
        float alpha = (chroma == 0.0 || lightness == 0.0) ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);
        // Undoes the forward step `alpha = factor · t^0.9` by dividing out the factor and raising
        // to 1/0.9.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.0 / 0.9);
        float hRad = hue * (float) Math.PI / 180.0f;
        float eHue = (float) (0.25 * (Math.cos(2.0 + hRad) + 3.8));
        // Inverts the lightness formula to recover the achromatic response from J.
        float ac = viewingConditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
        float p1 = eHue * 3846.1538f * viewingConditions.nc * viewingConditions.nCb;
        float p2 = ac / viewingConditions.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // Solves for the magnitude of the opponent axes from `t`, the hue angle and the achromatic
        // term.
        float gamma = (23.0f * (p2 + 0.305f) * t) / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        // Turns the achromatic term and the a/b axes back into the three compressed channel
        // responses.
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 + (-891.0f * a) + (-261.0f * b)) / 1403.0f;
        float bA = (460.0f * p2 + (-220.0f * a) + (-6300.0f * b)) / 1403.0f;
        // Undoes the 0.42 compression: 2.380952… is 1/0.42. `max(0, …)` keeps the base
        // non-negative before `pow`, and `signum` reattaches the sign.
        float rcs = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rC = 100.0f / viewingConditions.fl * Math.signum(rA) * (float) Math.pow(rcs, 2.380952380952381);
        float gcs = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = 100.0f / viewingConditions.fl * Math.signum(gA) * (float) Math.pow(gcs, 2.380952380952381);
        float bcs = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = 100.0f / viewingConditions.fl * Math.signum(bA) * (float) Math.pow(bcs, 2.380952380952381);
        // Divides out the chromatic adaptation factors that the forward path multiplied in.
        float rD = rC / viewingConditions.rgbD[0];
        float gD = gC / viewingConditions.rgbD[1];
        float bD = bC / viewingConditions.rgbD[2];
        float rT = (CamUtils.CAM16RGB_TO_XYZ[0][0] * rD) + (CamUtils.CAM16RGB_TO_XYZ[0][1] * gD) + (CamUtils.CAM16RGB_TO_XYZ[0][2] * bD);
        float gT = (CamUtils.CAM16RGB_TO_XYZ[1][0] * rD) + (CamUtils.CAM16RGB_TO_XYZ[1][1] * gD) + (CamUtils.CAM16RGB_TO_XYZ[1][2] * bD);
        float bT = (CamUtils.CAM16RGB_TO_XYZ[2][0] * rD) + (CamUtils.CAM16RGB_TO_XYZ[2][1] * gD) + (CamUtils.CAM16RGB_TO_XYZ[2][2] * bD);
        // The ARGB value comes from `ColorUtils.XYZToColor` applied to the three components after matrix `CAM16RGB_TO_XYZ`.
        int argb = androidx.core.graphics.ColorUtils.XYZToColor(rT, gT, bT);
        return argb;
    }
}
