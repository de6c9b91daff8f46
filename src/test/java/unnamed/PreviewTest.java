/*
 * Drives the preview of the image selected in SIET's list. Before each test, a window opens, every
 * plugin is turned off, and an 800x600 PNG in a temporary folder is listed and selected, so the
 * editor starts by showing it at full width. The tests cover the resize plugin's width field, the
 * scroll steps when zoomed, and the zoom buttons, slider and fit. The Gui helpers shown and settle
 * wait for the render thread to finish before the preview is read, and each frame is disposed
 * after its test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import siet.ImageEditor;
import siet.SIET;
import siet.SIETPlugin;
import siet.application.SIETApplication;

/**
 * The preview of the image selected in SIET's list, as SIETApplication builds it.
 */
class PreviewTest
{
	private SIETApplication frame;
	/**
	 * This is the plugin at index 0 of SIET's list, used here as the resize plugin.
	 */
	private SIETPlugin resize;
	private ImageEditor editor;

	@BeforeEach
	void open(@TempDir File folder) throws Exception
	{
		frame = Gui.open();
		SIET siet = siet(frame);
		resize = siet.getPlugins().get(0);
		editor = find(siet, ImageEditor.class).get(0);
		File file = new File(folder, "photo.png");
		ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", file);
		edt(() -> {
			// Turning every plugin off makes the preview start at the source's 800-pixel width,
			// which the first assertion relies on.
			siet.getPlugins().forEach(plugin -> plugin.setEnabled(false));
			find(siet, javax.swing.JList.class).get(0).setListData(new File[] {file});
			find(siet, javax.swing.JList.class).get(0).setSelectedIndex(0);
		});
	}

	@AfterEach
	void close()
	{
		frame.dispose();
	}

	@Test
	void theResizeWidthFieldTakesDigitsOnlyFallsBackToTheImageWidthAndComesBackWhenLeftEmpty() throws Exception
	{
		assertEquals(800, shown(editor).getWidth());
		edt(() -> {
			resize.setEnabled(true);
			find(resize, javax.swing.JCheckBox.class).get(1).setSelected(false);
		});
		// The fields are picked by their index in add order. The field at index 3 is set to 9999
		// before any width is typed.
		IntegerField width = find(resize, IntegerField.class).get(2);
		type(find(resize, IntegerField.class).get(3), "9999");
		type(width, "400");
		assertEquals(400, shown(editor).getWidth());
		// Letters are refused: the text stays "400" and the preview does not change.
		type(width, "abc");
		assertEquals("400", width.getText());
		assertEquals(400, shown(editor).getWidth());
		// An empty field falls back to the image's own width, 800. Losing focus then puts the last
		// number, 400, back, and the preview follows it.
		type(width, "");
		assertEquals(800, shown(editor).getWidth());
		edt(() -> focus(width, java.awt.event.FocusEvent.FOCUS_LOST));
		assertEquals("400", width.getText());
		assertEquals(400, shown(editor).getWidth());
	}

	@Test
	void theZoomedPreviewScrollsByVisibleSteps() throws Exception
	{
		ImageScrollPane pane = find(editor, ImageScrollPane.class).get(0);
		// At zoom 200 the image is larger than the pane, so a vertical scroll bar shows. Its unit
		// step must be more than one pixel.
		edt(() -> editor.setZoom(200));
		settle(editor);
		assertTrue(pane.getVerticalScrollBar().isVisible());
		assertTrue(pane.getVerticalScrollBar().getUnitIncrement() > 1);
		assertTrue(pane.getHorizontalScrollBar().getUnitIncrement() > 1);
	}

	@Test
	void zoomStepsToTheNextTenStaysWithinOneToTwoHundredAndFitFollowsTheScaledWidth() throws Exception
	{
		settle(editor);
		// A failed assertion inside this action reaches the test as the InvocationTargetException
		// that invokeAndWait throws, so the test still fails.
		edt(() -> {
			editor.getActualSizeButton().doClick();
			assertEquals(100, editor.getZoomPercent());
			assertFalse(editor.isFitToWindow());
			// From 105, zooming in goes to the next ten, 110, and zooming out goes to 100.
			editor.setZoom(105);
			editor.getZoomInButton().doClick();
			assertEquals(110, editor.getZoomPercent());
			editor.getActualSizeButton().doClick();
			editor.setZoom(105);
			editor.getZoomOutButton().doClick();
			assertEquals(100, editor.getZoomPercent());

			// At the top of the range, zooming in leaves 200; at the bottom, zooming out leaves
			// 10.
			editor.getZoomSlider().setValue(20);
			editor.getZoomInButton().doClick();
			assertEquals(200, editor.getZoomPercent());
			editor.getZoomSlider().setValue(1);
			editor.getZoomOutButton().doClick();
			assertEquals(10, editor.getZoomPercent());
			editor.getFitButton().doClick();
		});
		settle(editor);
		assertTrue(editor.isFitToWindow());
		// In fit mode the zoom is the scaled width as a percent of 800. For example, a fitted
		// width of 400 gives 50.
		assertEquals(((ImageViewer)editor).scaledImage.getWidth() * 100 / 800, editor.getZoomPercent());
	}
}
