/*
 * Re-applies the watermark after every key release in the observed component, even for keys that
 * leave the text unchanged.
 */
package siet.plugin.watermark;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PaddingVerticalKeyListener extends KeyAdapter
{
	private WatermarkPlugin plugin;
	
	PaddingVerticalKeyListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	public final void keyReleased(KeyEvent e) {
		plugin.apply();
	}
}
