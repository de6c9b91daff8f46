/*
 * After each key release, parses fontSizeField's text as an integer and selects it in fontSizeBox;
 * text that fails to parse is ignored.
 */
package siet.plugin.watermark;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FontSizeKeyListener extends KeyAdapter
{
	private WatermarkPlugin plugin;
	
	FontSizeKeyListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	public final void keyReleased(KeyEvent e) {
		try
		{
			plugin.fontSizeBox.setSelectedItem(Integer.parseInt(plugin.fontSizeField.getText()));
		} catch(Exception exc) { }
	}
}
