/*
 * Re-applies the watermark once per change of chosen item; DESELECTED events are ignored so
 * switching items does not apply twice.
 */
package siet.plugin.watermark;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FontFamilyItemListener implements ItemListener
{
	private WatermarkPlugin plugin;
	
	FontFamilyItemListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	public final void itemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED)
			plugin.apply();
	}
}
