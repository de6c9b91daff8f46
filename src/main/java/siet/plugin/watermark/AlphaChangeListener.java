/*
 * Re-applies the watermark through WatermarkPlugin.apply on every change event, including each
 * intermediate value during a drag.
 */
package siet.plugin.watermark;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class AlphaChangeListener implements ChangeListener
{
	private WatermarkPlugin plugin;
	
	AlphaChangeListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	public final void stateChanged(ChangeEvent e) {
		plugin.apply();
	}
}
