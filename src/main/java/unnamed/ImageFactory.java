package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Reads, scales, draws and writes images; Java2D and javax.imageio do the work.
 */
public final class ImageFactory {

  /**
   * @return the file suffixes the program can read.
   */
  public static String[] getSupportedExtensions() {
    return ImageIO.getReaderFileSuffixes();
  }

  /**
   * Reads an image as int ARGB when alpha is true, int RGB otherwise; a file that is not a
   * readable image throws.
   */
  public static BufferedImage read(final File file, final boolean alpha) throws IOException {
    BufferedImage image = ImageIO.read(file);
    // ImageIO.read returns null when no reader recognizes the file, hence this explicit check.
    if (image == null) throw new IOException("not a readable image: " + file);
    // Redrawing gives a known int type whatever layout the file had, such as an indexed PNG.
    return draw(image, image.getWidth(), image.getHeight(), alpha);
  }

  /**
   * A null URL throws IllegalArgumentException, an unreadable one IOException.
   */
  public static Image loadImage(final URL url) throws IOException {
    BufferedImage image = ImageIO.read(url);
    if (image == null) throw new IOException("not a readable image: " + url);
    // Unlike read, the image keeps the type the reader produced.
    return image;
  }

  /**
   * Writes a JPEG at the given quality, 0 to 100 percent, without the alpha channel.
   */
  public static void write(final BufferedImage image, final File file, final int quality)
      throws IOException {
    ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
    ImageWriteParam param = writer.getDefaultWriteParam();
    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
    // Quality maps 0 to 100 onto 0.0 to 1.0, e.g. 85 gives 0.85; values outside throw
    // IllegalArgumentException.
    param.setCompressionQuality(quality / 100f);
    try (OutputStream stream = new FileOutputStream(file);
        ImageOutputStream out = ImageIO.createImageOutputStream(stream)) {
      writer.setOutput(out);
      // Redrawn into int RGB, dropping alpha; transparent pixels come out over black, the new
      // image's initial color.
      writer.write(null, new IIOImage(draw(image, image.getWidth(), image.getHeight(), false),
          null, null), param);
    } finally {
      // In finally, so the writer is released even when writing throws.
      writer.dispose();
    }
  }

  /**
   * Writes the image in the format its file's extension names.
   */
  public static void write(final BufferedImage image, final File file) throws IOException {
    // The format is the text after the last dot, e.g. photo.PNG gives PNG; a name without a dot
    // gives the whole name.
    String format = file.getName().substring(file.getName().lastIndexOf('.') + 1);
    // ImageIO.write returns false when no writer takes the format, so an unknown extension throws
    // rather than writing nothing.
    if (!ImageIO.write(image, format, file)) throw new IOException("no writer for " + file);
  }

  /**
   * Without crop, fits the image inside width x height; with crop, covers width x height and cuts
   * out the centre. The aspect ratio is kept, and no side is under 1 pixel.
   */
  public static BufferedImage resizeImage(final BufferedImage image, int width, int height,
      final boolean crop) {
    // Clamped first, so a zero or negative size never reaches a ratio or createImage.
    width = Math.max(1, width);
    height = Math.max(1, height);
    if (!crop) return scale(image, width, height);

    // The larger ratio makes both sides at least the target, e.g. 1000x250 into 400x300 scales by
    // 1.2 to 1200x300.
    BufferedImage covering = resample(image, Math.max((double) width / image.getWidth(),
        (double) height / image.getHeight()));
    BufferedImage cropped = createImage(width, height, true);
    Graphics2D g = cropped.createGraphics();
    // Negative offsets centre the cut; for the 1200x300 above x is -400, so columns 400 to 799
    // remain.
    g.drawImage(covering, (width - covering.getWidth()) / 2, (height - covering.getHeight()) / 2,
        null);
    g.dispose();
    return cropped;
  }

  /**
   * Fits the image inside width x height, up or down, aspect ratio kept.
   */
  public static BufferedImage scale(final BufferedImage image, final int width, final int height) {
    // The smaller ratio keeps both sides inside, e.g. 300x600 into 400x300 scales by 0.5 to
    // 150x300.
    return resample(image, Math.min((double) width / image.getWidth(),
        (double) height / image.getHeight()));
  }

  /**
   * @return the image at that percent of its size.
   */
  public static BufferedImage scale(final BufferedImage image, final int percent) {
    // E.g. 50 halves each side; 0 or less still yields 1x1 through resample.
    return resample(image, percent / 100d);
  }

  /**
   * @return a transparent image just large enough for the text, drawn in the color.
   */
  public static BufferedImage renderText(final String text, final Font font, final Color color,
      final boolean antialiasing) {
    Object hint = antialiasing ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON
        : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF;
    // A throwaway 1x1 graphics only measures, since the size must be known before the real image
    // exists.
    Graphics2D g = createImage(1, 1, true).createGraphics();
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, hint);
    // The hint is set before measuring, because widths come from this graphics' rendering context.
    FontMetrics metrics = g.getFontMetrics(font);
    g.dispose();

    // Empty text measures 0 wide; createImage needs at least 1 a side.
    BufferedImage image = createImage(Math.max(1, metrics.stringWidth(text)),
        Math.max(1, metrics.getHeight()), true);
    g = image.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, hint);
    g.setFont(font);
    g.setColor(color);
    // Drawn at the ascent, so the baseline sits that far down and the tallest glyphs start at the
    // top edge.
    g.drawString(text, 0, metrics.getAscent());
    g.dispose();
    return image;
  }

  /**
   * Returns a new image holding the image over its shadow: the image's shape filled with the
   * color at that opacity, moved distance pixels towards angle (degrees, clockwise from the right,
   * as y grows downwards) and blurred over blurRadius pixels.
   */
  public static BufferedImage addShadow(final BufferedImage image, final int angle,
      final int distance, final int blurRadius, final float opacity, final Color color) {
    // blurRadius must be 0 or more, else the kernel array size is negative; e.g. a 100x40 image
    // with radius 3 gets a 6-pixel margin on a 112x52 canvas.
    int margin = 2 * blurRadius;
    BufferedImage shadow = createImage(image.getWidth() + 2 * margin,
        image.getHeight() + 2 * margin, true);
    Graphics2D g = shadow.createGraphics();
    g.drawImage(image, margin, margin, null);
    // SRC_IN keeps the drawn shape's alpha, times opacity, and takes the fill color, giving a flat
    // silhouette; opacity outside 0 to 1 throws IllegalArgumentException.
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_IN, opacity));
    g.setColor(color);
    g.fillRect(0, 0, shadow.getWidth(), shadow.getHeight());
    g.dispose();

    int size = 2 * blurRadius + 1;
    float[] weights = new float[size * size];
    // Equal weights summing to 1 make a box blur that spreads alpha without adding to it.
    Arrays.fill(weights, 1f / weights.length);
    // the blur spreads over the inner half of the margin; the outer half only lets the kernel reach
    shadow = new ConvolveOp(new Kernel(size, size, weights), ConvolveOp.EDGE_NO_OP, null)
        .filter(shadow, null).getSubimage(blurRadius, blurRadius, image.getWidth() + margin,
            image.getHeight() + margin);

    // The subimage still carries blurRadius pixels before the shape, hence the subtraction; e.g.
    // distance 5 at 45 degrees with radius 3 gives x = y = 4 - 3 = 1.
    int x = (int) Math.round(distance * Math.cos(Math.toRadians(angle))) - blurRadius;
    int y = (int) Math.round(distance * Math.sin(Math.toRadians(angle))) - blurRadius;
    // A shadow up or left gives negative offsets; left and top shift both layers so nothing is
    // clipped.
    int left = Math.min(0, x);
    int top = Math.min(0, y);
    BufferedImage result = createImage(Math.max(image.getWidth(), x + shadow.getWidth()) - left,
        Math.max(image.getHeight(), y + shadow.getHeight()) - top, true);
    g = result.createGraphics();
    g.drawImage(shadow, x - left, y - top, null);
    // Drawn second, so the image lies over its shadow.
    g.drawImage(image, -left, -top, null);
    g.dispose();
    return result;
  }

  /**
   * @return a new image with the same pixels, alpha kept.
   */
  public static BufferedImage copyImage(final BufferedImage image) {
    // Always ARGB, so an RGB source comes back with an opaque alpha channel.
    return draw(image, image.getWidth(), image.getHeight(), true);
  }

  /**
   * @return a new int ARGB (alpha) or int RGB image.
   */
  public static BufferedImage createImage(final int width, final int height, final boolean alpha) {
    // Width and height must both be at least 1, else BufferedImage throws
    // IllegalArgumentException.
    return new BufferedImage(width, height,
        alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
  }

  /**
   * Scales by the ratio, at least 1 pixel a side; large reductions go in halving steps, so that
   * bicubic interpolation keeps the detail of every source pixel.
   */
  private static BufferedImage resample(final BufferedImage image, final double ratio) {
    // Rounded to the nearest pixel, e.g. 1000x250 at 0.4 gives 400x100.
    int width = Math.max(1, (int) Math.round(image.getWidth() * ratio));
    int height = Math.max(1, (int) Math.round(image.getHeight() * ratio));
    BufferedImage result = image;
    // Runs at least once, so even a ratio of 1 returns a new image; 1000 wide down to 100 goes
    // 500, 250, 125, 100, while enlarging takes a single pass.
    do {
      // Alpha follows the original, so an RGB source stays RGB through every step.
      result = draw(result, Math.max(width, result.getWidth() / 2),
          Math.max(height, result.getHeight() / 2), image.getColorModel().hasAlpha());
    } while (result.getWidth() != width || result.getHeight() != height);
    return result;
  }

  /**
   * @return a new image of that size and kind with the image drawn over all of it.
   */
  private static BufferedImage draw(final BufferedImage image, final int width, final int height,
      final boolean alpha) {
    BufferedImage result = createImage(width, height, alpha);
    Graphics2D g = result.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    // Stretches to exactly width x height; keeping the aspect ratio is up to the caller.
    g.drawImage(image, 0, 0, width, height, null);
    g.dispose();
    return result;
  }
}
