/*
 * Checks that the editor's previous and next buttons wrap around the list, and that saving starts
 * in rename mode.
 */
package siet;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import siet.application.SIETApplication;

class NavigationTest
{
	@Test
	void previousWithNothingSelectedShowsTheLastImage(@TempDir File folder) throws Exception
	{
		SIETApplication frame = open();
		SIET siet = siet(frame);
		ImageEditor editor = find(siet, ImageEditor.class).get(0);
		edt(() -> siet.getPlugins().forEach(plugin -> plugin.setEnabled(false)));
		for (int width: new int[] {30, 40, 50})
		{
			File file = image(folder, width);
			edt(() -> siet.imageListModel.addElement(file));
		}

		// With nothing selected, previous jumps to the last row, index 2, whose image is 50 wide.
		edt(() -> editor.getPreviousButton().doClick());
		assertEquals(2, siet.imageList.getSelectedIndex());
		assertEquals(50, shown(editor).getWidth());
		// Next from the last row wraps to row 0.
		edt(() -> editor.getNextButton().doClick());
		assertEquals(0, siet.imageList.getSelectedIndex());
		frame.dispose();
	}

	@Test
	void renameStartsSelected() throws Exception
	{
		SIETApplication frame = open();
		// Overwrite being off at start means renaming is the default.
		assertFalse(siet(frame).overwriteRadio.isSelected());
		frame.dispose();
	}
}
