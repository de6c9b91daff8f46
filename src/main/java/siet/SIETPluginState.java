package siet;

import java.io.Serializable;

/**
 * The serializable base of each plugin's state; SIETPlugin writes it to the plugin's state file.
 */
public class SIETPluginState implements Serializable
{
	private static final long serialVersionUID = 0x1L;

	/**
	 * Defaults to false, so a fresh state describes a disabled plugin.
	 */
	private boolean enabled;

	public boolean isEnabled()
	{
		return this.enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
