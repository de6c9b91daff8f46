/*
 * Covers the application from the outside. It checks the window that main opens, the return of
 * plugin settings when a second frame is opened, and, in a separate JVM started in a temporary
 * folder, the log files written there.
 */
package siet.application;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import siet.SIET;
import siet.SIETPlugin;
import siet.plugin.resize.ResizePlugin;
import siet.plugin.watermark.WatermarkPlugin;
import unnamed.ImageScrollPane;
import unnamed.IntegerField;

class SIETApplicationTest
{
	@Test
	void mainOpensTheWindowWithAllItsPanels() throws Exception
	{
		SIETApplication.main(new String[0]);
		// This empty task lets any frame setup main queued on the event thread finish before the
		// search.
		edt(() -> {});
		SIETApplication frame = null;
		// Only a showing frame counts, since frames from earlier tests may still be listed.
		for (Frame shown: Frame.getFrames())
			if (shown instanceof SIETApplication && shown.isShowing())
				frame = (SIETApplication)shown;
		assertNotNull(frame);
		assertEquals("SIET - batch image editor", frame.getTitle());

		SIET siet = siet(frame);
		List<SIETPlugin> plugins = siet.getPlugins();
		assertTrue(plugins.get(0) instanceof ResizePlugin && plugins.get(1) instanceof WatermarkPlugin);
		assertEquals(1, find(siet, ImageScrollPane.class).size());
		for (SIETPlugin plugin: plugins)
		{
			edt(() -> plugin.setEnabled(true));
			assertTrue(plugin.isShowing());
		}
		// Labels, button texts, titled borders and tooltips are all checked for a leftover ${
		// placeholder.
		for (JComponent component: find(siet, JComponent.class))
		{
			String text = component instanceof JLabel ? ((JLabel)component).getText()
					: component instanceof AbstractButton ? ((AbstractButton)component).getText()
					: component.getBorder() instanceof TitledBorder ? ((TitledBorder)component.getBorder()).getTitle() : null;
			assertFalse(text != null && text.contains("${"), text);
			String tip = component.getToolTipText();
			assertFalse(tip != null && tip.contains("${"), tip);
		}
		frame.dispose();
	}

	@Test
	void settingsComeBackAfterARestart() throws Exception
	{
		SIETApplication frame = open();
		List<SIETPlugin> plugins = siet(frame).getPlugins();
		edt(() -> plugins.forEach(plugin -> plugin.setEnabled(true)));
		type(find(plugins.get(0), IntegerField.class).get(2), "432");
		JRadioButton bottomCentre = find(plugins.get(1), JRadioButton.class).get(7);
		edt(() -> bottomCentre.doClick());
		// The second frame must read back what the first one stored, so the first is disposed
		// before it opens.
		frame.dispose();

		SIETApplication again = open();
		List<SIETPlugin> restored = siet(again).getPlugins();
		assertEquals("432", find(restored.get(0), IntegerField.class).get(2).getText());
		assertTrue(find(restored.get(1), JRadioButton.class).get(7).isSelected());
		again.dispose();
	}

	@Test
	void startedOutsideTheSourceTreeItLogsToFilesAfterRenamingABigOldLog(@TempDir File folder) throws Exception
	{
		File logs = new File(folder, "logs");
		logs.mkdir();
		// The log is just over 1 MiB, 1048577 bytes, so it is treated as big.
		Files.write(new File(logs, "SystemOut.log").toPath(), new byte[1024 * 1024 + 1]);
		// The child's working directory and user.home are both the temporary folder, so its logs
		// and preferences land there and not in the real ones.
		Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Duser.home=" + folder, "-cp", System.getProperty("java.class.path"), SIETApplication.class.getName())
				.directory(folder).inheritIO().start();
		// Polls every 10 ms, at most 1000 times, for about ten seconds in all, until three files
		// exist: the new out log, the err log and the renamed old log.
		for (int i = 0; i < 1000 && logs.list().length < 3; i++)
			Thread.sleep(10);
		child.destroy();
		child.waitFor();

		assertTrue(new File(logs, "SystemErr.log").isFile());
		File out = new File(logs, "SystemOut.log");
		assertTrue(out.isFile() && out.length() < 1024 * 1024);
		// The renamed file carries a 14-digit stamp, and exactly one must exist.
		File[] renamed = logs.listFiles((dir, name) -> name.matches("SystemOut_\\d{14}\\.log"));
		assertEquals(1, renamed.length);
		// The renamed file keeps the old log's bytes, so nothing was truncated.
		assertEquals(1024 * 1024 + 1, renamed[0].length());
	}
}
