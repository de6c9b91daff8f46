/*
 * Re-applies the watermark once per change of chosen size; DESELECTED events are ignored so
 * switching items does not apply twice.
 */
package siet.plugin.watermark;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FontSizeItemListener implements ItemListener
{
	private WatermarkPlugin plugin;
	
	FontSizeItemListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED)
			plugin.apply();
	}
}
