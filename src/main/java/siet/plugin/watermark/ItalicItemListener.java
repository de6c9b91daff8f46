/*
 * Calls WatermarkPlugin.apply on every item event, whether the new state is selected or
 * deselected.
 */
package siet.plugin.watermark;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItalicItemListener implements ItemListener
{
	private WatermarkPlugin plugin;
	
	ItalicItemListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		plugin.apply();
	}
}
