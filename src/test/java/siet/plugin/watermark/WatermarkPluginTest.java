/*
 * Checks the watermark plugin through the running application window. One test selects each of the
 * nine position radio buttons in turn, watermarks a blank transparent image and measures the box
 * around the pixels drawn. The other opens the color chooser from the plugin's color button,
 * cancels it and checks the color is kept. Both tests open a frame through Gui, change Swing state
 * on the event thread with edt, and dispose the frame at the end.
 */
package siet.plugin.watermark;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import siet.application.SIETApplication;
import unnamed.ColorButton;

class WatermarkPluginTest
{
	@Test
	void textGoesToEachOfTheNinePositionsWithItsPadding() throws Exception
	{
		SIETApplication frame = open();
		// The test relies on the plugin list order: the plugin at index 1 is the watermark plugin.
		WatermarkPlugin plugin = (WatermarkPlugin)siet(frame).getPlugins().get(1);
		edt(() -> {
			plugin.setEnabled(true);
			// The shadow is turned off so that only the text itself leaves non-zero pixels, and
			// the measured box is the text's own.
			plugin.shadowCheckBox.setSelected(false);
		});
		// The first nine radio buttons, in the order they were added, are taken as the positions
		// row by row, left to right.
		List<JRadioButton> positions = find(plugin, JRadioButton.class);
		int width = 1200, height = 600, padding = 10;
		for (int i = 0; i < 9; i++)
		{
			JRadioButton position = positions.get(i);
			edt(() -> position.setSelected(true));
			BufferedImage marked = plugin.process(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
			Rectangle text = null;
			// The source image starts with every pixel 0, so any pixel that is not 0 was drawn. If
			// nothing is drawn, text stays null and the assertions below fail.
			for (int x = 0; x < width; x++)
				for (int y = 0; y < height; y++)
					if (marked.getRGB(x, y) != 0)
						text = text == null ? new Rectangle(x, y, 1, 1) : text.union(new Rectangle(x, y, 1, 1));
			// For example, i = 5 gives row 1, column 2, so the box's center x must be in [800,
			// 1200): 800 * 3 / 1200 = 2.
			int row = i / 3, column = i % 3;
			assertEquals(column, (int)(text.getCenterX() * 3 / width), "column of " + i);
			assertEquals(row, (int)(text.getCenterY() * 3 / height), "row of " + i);
			// Together with the next assertion, this keeps the whole box at least 10 pixels inside
			// every edge.
			assertTrue(text.x >= padding && text.y >= padding, "padding of " + i);
			assertTrue(text.getMaxX() <= width - padding && text.getMaxY() <= height - padding, "padding of " + i);
		}
		frame.dispose();
	}

	@Test
	void cancellingTheColorChooserKeepsTheColor() throws Exception
	{
		SIETApplication frame = open();
		WatermarkPlugin plugin = (WatermarkPlugin)siet(frame).getPlugins().get(1);
		edt(() -> plugin.setEnabled(true));
		ColorButton button = find(plugin, ColorButton.class).get(0);
		edt(() -> button.setSelectedColor(Color.ORANGE));

		// The click is queued rather than run through invokeAndWait. If the click blocks while the
		// dialog is open, invokeAndWait would never return, and the test thread could not close
		// the dialog.
		SwingUtilities.invokeLater(button::doClick);
		// dialog polls for up to 5 s. The window ancestor of the chooser is the dialog whose
		// buttons are searched.
		JDialog chooser = (JDialog)SwingUtilities.getWindowAncestor(dialog(JColorChooser.class));
		// The Cancel button is found by the look and feel's cancel text, so the test does not
		// depend on the language.
		for (JButton shown: find(chooser, JButton.class))
			if (UIManager.getString("ColorChooser.cancelText").equals(shown.getText()))
				edt(() -> shown.doClick());
		// The empty action waits until the events queued by closing the dialog have run, before
		// the color is read.
		edt(() -> {});
		assertEquals(Color.ORANGE, button.getSelectedColor());
		frame.dispose();
	}
}
