/*
 * Re-applies the watermark on any property change it receives, whichever property fired, by
 * calling WatermarkPlugin.apply on the plugin.
 */
package siet.plugin.watermark;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ShadowColorPropertyListener implements PropertyChangeListener
{
	private WatermarkPlugin plugin;
	
	ShadowColorPropertyListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	public final void propertyChange(PropertyChangeEvent e) {
		plugin.apply();
	}
}
