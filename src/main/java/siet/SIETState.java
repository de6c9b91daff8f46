/*
 * Serializable settings for the main panel, read and written whole by SIET to its state file; when
 * loading fails, SIET falls back to a fresh instance.
 */
package siet;

import java.io.Serializable;

public class SIETState implements Serializable
{
	private static final long serialVersionUID = 0x1L;

	private String imagesFileChooserDirectory;

	public String getImagesFileChooserDirectory()
	{
		return this.imagesFileChooserDirectory;
	}

	public void setImagesFileChooserDirectory(String directory)
	{
		this.imagesFileChooserDirectory = directory;
	}
}
