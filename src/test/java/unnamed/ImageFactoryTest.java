/*
 * Checks ImageFactory's resizing, scaling, JPEG round trip and shadow drawing. It uses solid-color
 * images built by a local helper and asserts sizes and sampled pixel colors. The JPEG test writes
 * into a JUnit temporary folder.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageFactoryTest
{
	/**
	 * Fills every pixel of a new image from createImage with the one color, so any sampled pixel
	 * should show that color.
	 */
	private static BufferedImage image(int width, int height, Color color)
	{
		BufferedImage image = ImageFactory.createImage(width, height, true);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				image.setRGB(x, y, color.getRGB());
		return image;
	}

	@Test
	void fitKeepsTheWholeImageCropFillsTheSizeAndNoSideIsUnderOnePixel()
	{
		BufferedImage wide = image(1000, 500, Color.RED);
		// Fitting 1000x500 into 400x300 scales by the smaller ratio, 400/1000 = 0.4 against
		// 300/500 = 0.6. That gives 400x200.
		BufferedImage fit = ImageFactory.resizeImage(wide, 400, 300, false);
		assertEquals(400, fit.getWidth());
		assertEquals(200, fit.getHeight());
		// Cropping fills the whole 400x300. Red at both opposite corners shows no empty margin is
		// left.
		BufferedImage crop = ImageFactory.resizeImage(wide, 400, 300, true);
		assertEquals(400, crop.getWidth());
		assertEquals(300, crop.getHeight());
		assertEquals(Color.RED.getRGB(), crop.getRGB(0, 0));
		assertEquals(Color.RED.getRGB(), crop.getRGB(399, 299));

		// A 0x0 target still gives a 1x1 image, so no side ever drops below one pixel.
		BufferedImage tiny = ImageFactory.resizeImage(wide, 0, 0, true);
		assertEquals(1, tiny.getWidth());
		assertEquals(1, tiny.getHeight());
		assertEquals(1, ImageFactory.scale(wide, 1, 1).getHeight());
		// Scaling the 1000-pixel width by 200 gives 2000, so the single int acts as a percentage.
		assertEquals(2000, ImageFactory.scale(wide, 200).getWidth());
	}

	@Test
	void aJpegOfAnImageWithAlphaKeepsItsColors(@TempDir File folder) throws Exception
	{
		File file = new File(folder, "red.jpg");
		// The JPEG check allows for lossy coding: red must be within 10 of 200, and green and blue
		// must stay under 45.
		ImageFactory.write(image(64, 48, new Color(200, 30, 30)), file, 90);
		BufferedImage read = ImageFactory.read(file, true);
		assertEquals(64, read.getWidth());
		Color color = new Color(read.getRGB(32, 24));
		assertTrue(Math.abs(color.getRed() - 200) < 10 && color.getGreen() < 45 && color.getBlue() < 45, color.toString());
	}

	@Test
	void aShadowFallsAtTheAngleAndDistanceAtItsOpacityAndIsSoftenedByTheBlur()
	{
		BufferedImage white = image(20, 10, Color.WHITE);
		// An angle of 90 and a distance of 4 move the shadow straight down by 4 pixels. The 20x10
		// image therefore grows to 20x14: row 9 is still white, and row 13 is pure shadow.
		BufferedImage sharp = ImageFactory.addShadow(white, 90, 4, 0, 0.5f, Color.BLUE);
		assertEquals(20, sharp.getWidth());
		assertEquals(14, sharp.getHeight());
		assertEquals(Color.WHITE.getRGB(), sharp.getRGB(5, 9));
		Color shadow = new Color(sharp.getRGB(5, 13), true);
		assertEquals(Color.BLUE.getRGB() & 0xffffff, shadow.getRGB() & 0xffffff);
		// An opacity of 0.5 gives 0.5 * 255 = 127.5, so the shadow's alpha is checked as 128 with
		// a tolerance of 1.
		assertEquals(128, shadow.getAlpha(), 1);

		// A blur of 2 makes the result taller than the sharp 14 rows, and its bottom rows must
		// fade.
		BufferedImage soft = ImageFactory.addShadow(white, 90, 4, 2, 0.5f, Color.BLUE);
		assertTrue(soft.getHeight() > 14);
		int[] alphas = new int[soft.getHeight()];
		for (int y = 0; y < alphas.length; y++)
			alphas[y] = new Color(soft.getRGB(soft.getWidth() / 2, y), true).getAlpha();
		// below the image the shadow fades out over the blur instead of ending at once
		assertTrue(0 < alphas[alphas.length - 1] && alphas[alphas.length - 1] < alphas[alphas.length - 2] && alphas[alphas.length - 2] < alphas[alphas.length - 3], java.util.Arrays.toString(alphas));
	}
}
