// Plain stand-in for Minecraft's Mth: small math helpers.
package net.minecraft.util;

/**
 * sin and cos here call Math.sin and Math.cos directly, unlike Minecraft's Mth, which reads a
 * precomputed table, so results can differ slightly.
 */
public class Mth {
    /** sin */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    /** cos */
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    /** sqrt */
    public static float m_14116_(float v) { return (float) Math.sqrt(v); }
    /** floor */
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static int floor(float v) { return (int) Math.floor(v); }
    /** ceil */
    public static int m_14165_(double v) { return (int) Math.ceil(v); }
    /** clamp */
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    /** clamp */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** clamp */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /** lerp */
    public static float m_14179_(float t, float a, float b) { return a + t * (b - a); }
    /** lerp */
    public static double m_14139_(double t, double a, double b) { return a + t * (b - a); }
    /** atan2 */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    /** wrapDegrees: into [-180, 180) */
    public static float m_14177_(float deg) {
        float d = deg % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }

    /** rotLerp: the short way round from a to b */
    public static float rotLerp(float t, float a, float b) { return a + t * m_14177_(b - a); }

    public static double wrapDegrees(double deg) {
        double d = deg % 360.0;
        if (d >= 180.0) d -= 360.0;
        if (d < -180.0) d += 360.0;
        return d;
    }
}
