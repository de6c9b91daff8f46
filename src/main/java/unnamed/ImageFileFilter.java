package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts folders and files whose extension is one of the given ones, in any case.
 */
public final class ImageFileFilter extends FileFilter
{
	private final String description;
	private final String[] extensions;

	public ImageFileFilter(String description, String[] extensions)
	{
		this.description = description;
		this.extensions = extensions;
	}

	@Override
	public final boolean accept(File file)
	{
		// Folders always pass, so the chooser can still be browsed into them.
		if(file.isDirectory()) return true;

		String name = file.getName().toLowerCase();
		for(String extension: extensions)
			if(name.endsWith("." + extension.toLowerCase())) return true;

		return false;
	}

	@Override
	public final String getDescription() {
		return description;
	}
}
