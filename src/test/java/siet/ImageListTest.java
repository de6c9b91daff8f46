/*
 * Drives the list's buttons through the built window. Each test opens a fresh frame with every
 * plugin disabled, so the preview shows the file unchanged and its width tells which file is
 * shown.
 */
package siet;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import siet.application.SIETApplication;
import unnamed.FileChooser;

/**
 * The Add, Remove and Remove all buttons of SIET's image list, as SIETApplication builds it.
 */
class ImageListTest
{
	@TempDir
	File folder;

	private SIETApplication frame;
	private SIET siet;
	private ImageEditor editor;

	@BeforeEach
	void open() throws Exception
	{
		frame = unnamed.Gui.open();
		siet = siet(frame);
		editor = find(siet, ImageEditor.class).get(0);
		// With a plugin on, the preview width could differ from the width the file was made with.
		edt(() -> siet.getPlugins().forEach(plugin -> plugin.setEnabled(false)));
	}

	@AfterEach
	void close()
	{
		frame.dispose();
	}

	@Test
	void addTakesAFolderOneLevelDeepSkipsWhatIsListedAndPreviewsTheFirstNewFile() throws Exception
	{
		File listed = image(folder, 30);
		File chosen = new File(folder, "chosen");
		// The nested folder holds an image that must not be added, since a chosen folder is read
		// one level deep.
		new File(chosen, "sub").mkdirs();
		File[] added = {image(chosen, 40), image(chosen, 50)};
		image(new File(chosen, "sub"), 60);
		edt(() -> siet.imageListModel.addElement(listed));

		// The click opens a modal chooser, so it is queued rather than run and waited on.
		SwingUtilities.invokeLater(() -> click(siet, "imagesListAddButton.text"));
		FileChooser chooser = dialog(FileChooser.class);
		edt(() -> {
			// Choosing both the folder and an already listed file means 1 listed plus 2 new files,
			// for 3 in all: the nested image and the duplicate are skipped.
			chooser.setSelectedFiles(new File[] {chosen, listed});
			chooser.approveSelection();
		});
		// This empty task lets work queued by the approval finish before the checks.
		edt(() -> {});
		assertEquals(3, siet.imageListModel.getSize());
		assertEquals(new HashSet<>(Arrays.asList(listed, added[0], added[1])), new HashSet<>(Collections.list(siet.imageListModel.elements())));
		// Index 1 is the first new file, just after the single file listed before.
		assertEquals(1, siet.imageList.getSelectedIndex());
		assertEquals(((File)siet.imageList.getSelectedValue()).getName(), shown(editor).getWidth() + ".png");
	}

	@Test
	void removeDropsTheSelectedAndSelectsTheFirstLeftAndRemoveAllClearsThePreview() throws Exception
	{
		File[] files = {image(folder, 30), image(folder, 40), image(folder, 50)};
		edt(() -> {
			Arrays.stream(files).forEach(siet.imageListModel::addElement);
			// Removing rows 0 and 2 leaves the file of width 40, which then becomes row 0 and is
			// selected.
			siet.imageList.setSelectedIndices(new int[] {0, 2});
			click(siet, "imagesListRemoveButton.text");
		});
		assertEquals(Arrays.asList(files[1]), Collections.list(siet.imageListModel.elements()));
		assertEquals(0, siet.imageList.getSelectedIndex());
		assertEquals(40, shown(editor).getWidth());

		edt(() -> click(siet, "imagesListRemoveAllButton.text"));
		assertEquals(0, siet.imageListModel.getSize());
		assertNull(shown(editor));
	}
}
