package unnamed;

import java.util.prefs.Preferences;

import javax.swing.JFileChooser;

/**
 * A file chooser named by a key: it opens in the folder it was last approved in under that key,
 * remembered across runs.
 */
public final class FileChooser extends JFileChooser
{
	/**
	 * Every key is stored in this one per-user node of the package.
	 */
	private static final Preferences preferences = Preferences.userNodeForPackage(FileChooser.class);

	private final String key;

	public FileChooser(String key)
	{
		// A key never approved gives null, which opens the default folder.
		super(preferences.get(key, null));
		this.key = key;
	}

	@Override
	public final void approveSelection()
	{
		// The folder is stored only on approval; cancelling keeps the one remembered before.
		super.approveSelection();
		preferences.put(key, getCurrentDirectory().getAbsolutePath());
	}
}
