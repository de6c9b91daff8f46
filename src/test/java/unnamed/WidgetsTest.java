/*
 * Checks several widgets built directly, without a window. It covers IntegerField's digit
 * filtering, its fallback value and its focus handling, using Gui.focus, which calls the listeners
 * directly. It also covers AutoCompleteComboBox completion, ImageCache key matching and
 * least-recently-used eviction, FileChooser remembering a folder per key, and ImageFileFilter's
 * rules.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.focus;

import java.awt.event.FocusEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WidgetsTest
{
	@Test
	void anIntegerFieldTakesDigitsOnlyAndFallsBackWhenItHoldsNoNumber()
	{
		IntegerField field = new IntegerField();
		field.setNumeric(true);
		// Input with a non-digit is refused whole, so the text stays empty. Likewise,
		// setText("3x") below leaves "12".
		field.replaceSelection("12a");
		assertEquals("", field.getText());
		field.replaceSelection("12");
		field.setText("3x");
		assertEquals("12", field.getText());
		// parseValue returns the number held, or the given fallback 7 when there is none, as after
		// setText(null).
		assertEquals(12, field.parseValue(7));
		field.setText(null);
		assertEquals(7, field.parseValue(7));

		// With numeric input off, "3x" can be set but still parses to the fallback 7.
		field.setNumeric(false);
		field.setText("3x");
		assertEquals(7, field.parseValue(7));
	}

	@Test
	void anIntegerFieldSelectsAllOnFocusAndShowsTheLastNumberItHeldWhenLeftEmpty()
	{
		IntegerField field = new IntegerField();
		field.setSelectAllOnFocus(true);
		field.setValue(5);
		// Gaining focus selects the whole text.
		focus(field, FocusEvent.FOCUS_GAINED);
		assertEquals("5", field.getSelectedText());

		field.setText("8");
		focus(field, FocusEvent.FOCUS_LOST);
		// Losing focus on "8" records it. Losing focus again on an empty field restores that 8.
		field.setText("");
		focus(field, FocusEvent.FOCUS_LOST);
		assertEquals("8", field.getText());

		// With commit on focus lost turned off, an empty field stays empty.
		field.setCommitOnFocusLost(false);
		field.setText("");
		focus(field, FocusEvent.FOCUS_LOST);
		assertEquals("", field.getText());
	}

	@Test
	void anAutoCompleteComboBoxCompletesWhatIsTypedAndWithNothingSelectedUndoesWhatMatchesNothing()
	{
		AutoCompleteComboBox combo = new AutoCompleteComboBox(new Object[] {"Serif", "SansSerif"});
		combo.textComponent.selectAll();
		// "sa" completes to "SansSerif" even though the case differs; "Serif" does not begin with
		// "sa".
		combo.textComponent.replaceSelection("sa");
		assertEquals("SansSerif", combo.getSelectedItem());

		combo.setSelectedItem(null);
		// With nothing selected, "x" matches no item and is undone, leaving the text empty.
		combo.textComponent.replaceSelection("x");
		assertEquals("", combo.textComponent.getText());
	}

	@Test
	void theImageCacheMatchesKeysElementByElementAndDropsTheLeastRecentlyUsed()
	{
		ImageCache cache = new ImageCache();
		BufferedImage source = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		BufferedImage twin = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		BufferedImage first = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		// The first argument is the cached image, and the rest form the key. A twin image of the
		// same size and type misses, and so does a different flag, so the key is matched element
		// by element.
		cache.put(first, source, 1, true);
		assertSame(first, cache.get(source, Integer.valueOf(1), Boolean.TRUE));
		assertNull(cache.get(twin, 1, true));
		assertNull(cache.get(source, 1, false));

		cache.put(first, source, 2);
		// Each round touches the key (source, 1, true) and then adds a new key, so (source, 2)
		// becomes the least recently used and is dropped, while the touched entry stays.
		for (int i = 3; i < 6; i++)
		{
			cache.get(source, 1, true);
			cache.put(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), source, i);
		}
		assertSame(first, cache.get(source, 1, true));
		assertNull(cache.get(source, 2));
	}

	@Test
	void aFileChooserOpensWhereItWasLastApprovedAndTheFilterTakesImagesAndFolders(@TempDir File folder)
	{
		// The string keys the remembered folder. Approving stores the current folder, a new
		// chooser with the same key opens there, and another key does not.
		FileChooser chooser = new FileChooser("WidgetsTest.chooser");
		chooser.setCurrentDirectory(folder);
		chooser.approveSelection();
		assertEquals(folder, new FileChooser("WidgetsTest.chooser").getCurrentDirectory());
		assertNotEquals(folder, new FileChooser("WidgetsTest.other").getCurrentDirectory());

		// Folders pass, extensions match regardless of case, and a file named "png" with no dot is
		// refused.
		ImageFileFilter filter = new ImageFileFilter("Images", new String[] {"png", "jpg"});
		assertEquals("Images", filter.getDescription());
		assertTrue(filter.accept(folder));
		assertTrue(filter.accept(new File(folder, "a.PNG")));
		assertFalse(filter.accept(new File(folder, "a.txt")));
		assertFalse(filter.accept(new File(folder, "png")));
	}
}
