package oracle.help.wizard.colorChooser;

/**
 * Conversions between RGB and HSL (hue, saturation, luminance). Hue is in
 * degrees, saturation and luminance run from 0 to 1.
 */
final class HSLUtil
{
  /**
   * Converts HSL to a packed opaque ARGB value, as Color.HSBtoRGB does.
   * The hue wraps around 360 degrees; saturation and luminance are
   * clamped to 0..1.
   */
  static int HSLtoRGB(double h, double s, double l)
  {
    // Java's % keeps the sign, so -30 % 360 is -30, and adding 360 gives 330.
    h = h % 360.0;
    if (h < 0)
      h += 360.0;
    s = Math.min(1.0, Math.max(0.0, s));
    l = Math.min(1.0, Math.max(0.0, l));

    // q and p are the upper and lower limits of a channel; l=0.5 and s=1 give q=1 and p=0.
    double q = (l < 0.5) ? l * (1.0 + s) : l + s - l * s;
    double p = 2.0 * l - q;
    double hk = h / 360.0;

    // Red is shifted a third of a turn ahead and blue a third behind. HSLtoRGB(0,1,0.5) gives
    // 0xFFFF0000.
    int r = _toChannel(p, q, hk + 1.0 / 3.0);
    int g = _toChannel(p, q, hk);
    int b = _toChannel(p, q, hk - 1.0 / 3.0);

    // Each channel is 0..255, so the shifts never overlap; alpha is always FF.
    return 0xFF000000 | (r << 16) | (g << 8) | b;
  }

  /**
   * Converts RGB (each 0..255) to {hue in degrees [0,360), saturation,
   * luminance}. Greys have hue 0 and saturation 0.
   */
  static double[] RGBtoHSL(int r, int g, int b)
  {
    double rd = r / 255.0;
    double gd = g / 255.0;
    double bd = b / 255.0;
    double max = Math.max(rd, Math.max(gd, bd));
    double min = Math.min(rd, Math.min(gd, bd));
    double l = (max + min) / 2.0;
    double h = 0.0;
    double s = 0.0;

    if (max != min)
    {
      double d = max - min;
      // For example, pure red gives max=1 and min=0, so l=0.5 and s=1/1=1.
      s = (l > 0.5) ? d / (2.0 - max - min) : d / (max + min);

      if (max == rd)
        h = (gd - bd) / d + ((gd < bd) ? 6.0 : 0.0);
      else if (max == gd)
        h = (bd - rd) / d + 2.0;
      else
        h = (rd - gd) / d + 4.0;
      h *= 60.0;
    }

    return new double[] { h, s, l };
  }

  private static int _toChannel(double p, double q, double t)
  {
    // t lies in -1/3..4/3, so one wrap brings it into 0..1.
    if (t < 0.0)
      t += 1.0;
    if (t > 1.0)
      t -= 1.0;

    double c;
    if (t < 1.0 / 6.0)
      c = p + (q - p) * 6.0 * t;
    else if (t < 0.5)
      c = q;
    else if (t < 2.0 / 3.0)
      c = p + (q - p) * (2.0 / 3.0 - t) * 6.0;
    else
      c = p;

    // c stays within p..q inside 0..1, so the channel is 0..255.
    return (int)Math.round(c * 255.0);
  }
}
