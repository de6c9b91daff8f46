package siet.plugin.watermark;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class PropertyRefreshListener implements PropertyChangeListener
{
	private WatermarkPlugin plugin;
	
	PropertyRefreshListener(WatermarkPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * Repaints the watermark preview on any property change, whatever property name the event
	 * carries.
	 */
	public final void propertyChange(PropertyChangeEvent e) {
		plugin.apply();
	}
}
