package siet.plugin.watermark;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemChangeListener implements ItemListener
{
	private WatermarkPlugin plugin;
	
	ItemChangeListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * Reacts to both selection states, so checkbox toggles refresh in either direction.
	 */
	public final void itemStateChanged(ItemEvent e) {
		plugin.apply();
	}
}
