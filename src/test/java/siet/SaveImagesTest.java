/*
 * Runs whole saves through the window: files are put in the list, a target folder is chosen, Start
 * is clicked, and the written files are read back from disk. Each test gets a fresh frame with
 * both plugins off, renaming on and JPEG output. The plugins are taken by position, resize first
 * and watermark second.
 */
package siet;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import siet.application.SIETApplication;
import unnamed.FileChooser;
import unnamed.IntegerField;

/**
 * Saves through SIET as SIETApplication builds it: files in its list, a folder chosen, Start
 * pressed, the files read back.
 */
class SaveImagesTest
{
	@TempDir
	File folder;

	private SIETApplication frame;
	private SIET siet;
	private SIETPlugin resize, watermark;

	@BeforeEach
	void open() throws Exception
	{
		frame = unnamed.Gui.open();
		siet = siet(frame);
		resize = siet.getPlugins().get(0);
		watermark = siet.getPlugins().get(1);
		edt(() -> {
			resize.setEnabled(false);
			watermark.setEnabled(false);
			// These are set explicitly so that no saved setting from an earlier run changes the
			// mode a test starts in.
			click(siet, "renameRadioButton.text");
			click(siet, "saveFormatJpegRadioButton.text");
		});
	}

	@AfterEach
	void close()
	{
		frame.dispose();
	}

	private File image(String name, int width, int height) throws Exception
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// A fixed seed gives every call the same noisy pixels. Noise keeps the JPEG size sensitive
		// to quality.
		Random random = new Random(1);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				image.setRGB(x, y, random.nextInt());
		File file = new File(folder, name);
		ImageIO.write(image, "png", file);
		return file;
	}

	/**
	 * The list is cleared first, so each save writes only the files given. Saving twice into the
	 * same name reuses the folder, since mkdir then leaves it as it is.
	 */
	private File save(String into, File... files) throws Exception
	{
		File target = new File(folder, into);
		target.mkdir();
		edt(() -> {
			siet.imageListModel.removeAllElements();
			Arrays.stream(files).forEach(siet.imageListModel::addElement);
			siet.locationChooser.setSelectedFile(target);
			click(siet, "startButton.text");
		});
		return target;
	}

	private void resize(int width, int height, boolean crop) throws Exception
	{
		edt(() -> resize.setEnabled(true));
		// The test relies on the resize panel's third and fourth integer fields being width and
		// height, and on its second check box being crop.
		type(find(resize, IntegerField.class).get(2), "" + width);
		type(find(resize, IntegerField.class).get(3), "" + height);
		edt(() -> find(resize, JCheckBox.class).get(1).setSelected(crop));
	}

	private static BufferedImage read(File folder, String name) throws Exception
	{
		return ImageIO.read(new File(folder, name));
	}

	@Test
	void resizedJpegsFitInsideTheSizeOrAreCroppedToIt() throws Exception
	{
		File[] files = {image("wide.png", 800, 600), image("tall.png", 300, 600), image("band.png", 1000, 250)};
		resize(400, 300, false);
		File fit = save("fit", files);
		resize(400, 300, true);
		File crop = save("crop", files);

		// Fitting keeps the aspect ratio at the smaller ratio. For 800x600, min(0.5, 0.5) gives
		// 400x300. For 300x600, min(1.33, 0.5) gives 150x300. For 1000x250, min(0.4, 1.2) gives
		// 400x100. Cropping always gives exactly 400x300.
		int[][] fitSizes = {{400, 300}, {150, 300}, {400, 100}};
		String[] names = {"wide.jpg", "tall.jpg", "band.jpg"};
		for (int i = 0; i < names.length; i++)
		{
			assertEquals(fitSizes[i][0], read(fit, names[i]).getWidth(), names[i]);
			assertEquals(fitSizes[i][1], read(fit, names[i]).getHeight(), names[i]);
			assertEquals(400, read(crop, names[i]).getWidth(), names[i]);
			assertEquals(300, read(crop, names[i]).getHeight(), names[i]);
		}
	}

	@Test
	void renameKeepsTheOldFilesOverwriteReplacesThemAndQualitySetsTheSize() throws Exception
	{
		File source = image("photo.png", 300, 200);
		JSlider quality = find(siet.qualitySlider, JSlider.class).get(0);
		edt(() -> quality.setValue(90));
		// The first save writes photo.jpg at quality 90. In rename mode the second save cannot
		// replace it and writes photo_1.jpg at quality 10.
		File target = save("out", source);
		edt(() -> quality.setValue(10));
		save("out", source);
		long high = new File(target, "photo.jpg").length(), low = new File(target, "photo_1.jpg").length();
		// A low-quality file under half the high-quality size shows that the slider reaches the
		// encoder.
		assertTrue(low < high / 2, low + " against " + high);

		edt(() -> click(siet, "overwriteRadioButton.text"));
		// Overwriting rewrites photo.jpg at quality 10, so it takes the low file's length and no
		// third file appears.
		save("out", source);
		assertEquals(low, new File(target, "photo.jpg").length());
		assertEquals(2, target.list().length);
	}

	@Test
	void pngWithAWatermarkSkipsAnUnreadableFile() throws Exception
	{
		// An all-black image makes any watermark pixel stand out as not black.
		BufferedImage black = new BufferedImage(1000, 400, BufferedImage.TYPE_INT_RGB);
		ImageIO.write(black, "png", new File(folder, "black.png"));
		File broken = new File(folder, "broken.png");
		Files.write(broken.toPath(), "not an image".getBytes());
		edt(() -> {
			click(siet, "saveFormatPngRadioButton.text");
			watermark.setEnabled(true);
			find(watermark, JRadioButton.class).get(0).setSelected(true);
		});

		// The unreadable file comes first, so the save must go on past it, and only black.png is
		// written.
		File target = save("png", broken, new File(folder, "black.png"));
		assertArrayEquals(new String[] {"black.png"}, target.list());
		BufferedImage saved = read(target, "black.png");
		assertEquals(1000, saved.getWidth());
		int marked = 0;
		for (int x = 0; x < 1000; x++)
			for (int y = 0; y < 400; y++)
				if (saved.getRGB(x, y) != Color.BLACK.getRGB())
				{
					// Every changed pixel must lie in the band 10 to 499 across and 10 to 59 down,
					// near the top left.
					assertTrue(x >= 10 && x < 500 && y >= 10 && y < 60, x + "," + y);
					marked++;
				}
		// More than 100 changed pixels rules out a watermark that drew nothing.
		assertTrue(marked > 100);
	}

	@Test
	void startWithNoFolderSaysSoOpensTheFolderChooserAndWritesNothing() throws Exception
	{
		File source = image("photo.png", 30, 20);
		edt(() -> siet.imageListModel.addElement(source));
		// The message that follows is a modal dialog, so the click is queued rather than waited
		// on.
		SwingUtilities.invokeLater(() -> click(siet, "startButton.text"));
		JOptionPane message = dialog(JOptionPane.class);
		assertEquals(siet.resources.getString("locationMissing.message"), message.getMessage());
		// Setting the option pane's value closes its dialog, after which the folder chooser must
		// open.
		edt(() -> message.setValue(JOptionPane.OK_OPTION));
		FileChooser chooser = dialog(FileChooser.class);
		assertSame(siet.locationChooser, chooser);
		edt(() -> chooser.cancelSelection());
		edt(() -> {});
		assertEquals("", siet.locationField.getText());
		// Only the source file is left in the folder, so nothing was written.
		assertArrayEquals(new String[] {"photo.png"}, folder.list());
	}

	@Test
	void pngTurnsTheQualityOffAndJpegOnAgain() throws Exception
	{
		edt(() -> click(siet, "saveFormatPngRadioButton.text"));
		assertFalse(siet.qualityLabel.isEnabled() || siet.qualitySlider.isEnabled());
		edt(() -> click(siet, "saveFormatJpegRadioButton.text"));
		assertTrue(siet.qualityLabel.isEnabled() && siet.qualitySlider.isEnabled());
	}
}
