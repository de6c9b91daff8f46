/*
 * Re-applies the watermark on every item event, so both selection and deselection trigger a
 * separate apply.
 */
package siet.plugin.watermark;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AntialiasingItemListener implements ItemListener
{
	private WatermarkPlugin plugin;
	
	AntialiasingItemListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		plugin.apply();
	}
}
