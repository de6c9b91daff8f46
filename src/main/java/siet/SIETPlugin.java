package siet;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import unnamed.ImageScrollPane;
import net.miginfocom.swing.MigLayout;

/**
 * A class to create plugins for {@link SIET}.
 *
 * <p>Each plugin is represented by a {@link JPanel} and can take one image and
 * return one modified image.</p>
 *
 * <p><strong>Warning:</strong> {@link SIETPlugin}s must override and use
 * {@link SIETPlugin#createState()} to load their state and create a new {@link
 * SIETPluginState} instead of using {@link SIETPlugin#state}.</p>
 */
public abstract class SIETPlugin extends JPanel
{
	private static final Logger logger = Logger.getLogger(SIETPlugin.class.getName());

	/**
	 * Each plugin class has its own state file, named after its fully qualified class name. Two
	 * instances of the same class share that file.
	 */
	private final File stateFile = new File(new File(new File(new File(System.getProperty("user.home")), "SIET"), this.getClass().getName()), "state.obj");

	/** A loader to access the resources. */
	protected final ResourceLoader resources = new ResourceLoader(this);

	/** The current state of the plugin. */
	public final SIETPluginState state = this.loadState();

	private SIET owner;

	private boolean hasCheckBox;
	private JCheckBox enabledCheckBox;
	private JPanel body;

	/**
	 * Creates a plugin with checkbox.
	 */
	public SIETPlugin()
	{
		this(true);
	}

	/**
	 * Creates a plugin and specifies if a checkbox is visible to disable the
	 * plugin.
	 */
	public SIETPlugin(boolean hasCheckBox)
	{
		this.hasCheckBox = hasCheckBox;

		this.enabledCheckBox = new JCheckBox();
		// A plugin without a checkbox is always enabled, whatever its state file says.
		this.enabledCheckBox.setSelected(hasCheckBox ? this.state.isEnabled() : true);
		this.enabledCheckBox.addItemListener(new PluginEnabledListener(this));

		TitledBorder border;
		(border = BorderFactory.createTitledBorder(this.resources.getString("title"))).setTitleFont(border.getTitleFont().deriveFont(Font.BOLD));
		super.setBorder(border);

		// createBody() is called from this constructor, before the subclass constructor body has
		// run.
		this.body = createBody();
	}

	/**
	 * Creates a new state for this plugin.
	 */
	protected abstract SIETPluginState createState();

	/**
	 * Creates a panel to present the plugin.
	 */
	protected abstract JPanel createBody();

	/**
	 * Sets a new preview image for the plugin.
	 */
	protected abstract void setImage(BufferedImage image);

	/**
	 * Applies changes of {@link #state} to an image.
	 */
	protected abstract BufferedImage process(BufferedImage image);

	/**
	 * Paints an overlay onto an image when preview of {@link ImageEditor} gets
	 * updated.
	 *
	 * <p>Overwrite this method to paint into the image of the editor.</p>
	 */
	protected void paintOverlay(ImageEditor editor,
			JComponent image,
			ImageScrollPane scrollPane,
			BufferedImage bufferedImage)
	{}

	/**
	 * Must be called before apply(), because apply() uses owner and would fail on null before
	 * this.
	 */
	final void init(SIET owner)
	{
		this.owner = owner;

		this.enabledCheckBox.setText(owner.getResources().getString("isEnabledCheckBox.text"));

		this.buildLayout();
		this.apply();
	}

	/**
	 * @return if the plugin is enabled.
	 */
	@Override
	public boolean isEnabled()
	{
		return this.enabledCheckBox.isSelected();
	}

	/**
	 * Sets the enabled state of the plugin.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		this.enabledCheckBox.setSelected(enabled);

		if (this.hasCheckBox)
		{
			// The panel is rebuilt so that a disabled plugin shows only its checkbox.
			super.removeAll();

			this.buildLayout();

			// Validates the whole window so the new panel height reaches the scrolling column.
			if (super.getParent() != null)
				super.getTopLevelAncestor().validate();
		}

		this.apply();
	}

	/**
	 * Saves the current state of the plugin and updates the preview.
	 */
	public final void apply()
	{
		// This copies the checkbox into the state, then refresh() renders the preview and saves
		// all state.
		this.state.setEnabled(this.enabledCheckBox.isSelected());

		this.owner.refresh();
	}

	/**
	 * Load the state of the plugin.
	 */
	private synchronized SIETPluginState loadState()
	{
		this.stateFile.getParentFile().mkdirs();

		SIETPluginState state;

		try (FileInputStream file = new FileInputStream(this.stateFile); ObjectInputStream in = new ObjectInputStream(file))
		{
			state = (SIETPluginState)in.readObject();
		}
		catch (Exception exception)
		{
			state = this.createState();

			if (this.stateFile.exists())
				logger.log(Level.WARNING, "Failed to load the state.", exception);
		}

		return state;
	}

	/**
	 * Saves the current state of the plugin.
	 */
	protected final synchronized void saveState()
	{
		try (FileOutputStream file = new FileOutputStream(this.stateFile); ObjectOutputStream out = new ObjectOutputStream(file))
		{
			out.writeObject(this.state);
		}
		catch (IOException exception)
		{
			logger.log(Level.WARNING, "Failed to save the state.", exception);
		}
	}

	private void buildLayout()
	{
		// A body without a checkbox always fills the panel. With a checkbox, the body is added
		// only while the plugin is enabled.
		if (this.hasCheckBox)
		{
			if (this.isEnabled())
			{
				super.setLayout(new MigLayout("fill, wrap 1", "[fill, grow]", "[][fill, grow]"));
				super.add(this.enabledCheckBox);
				super.add(this.body, "gapleft 2*rel");
			}
			else
			{
				super.setLayout(new MigLayout("fill, wrap 1", "[fill, grow]", "[]"));
				super.add(this.enabledCheckBox);
			}
		}
		else
		{
			super.setLayout(new MigLayout("fill", "[fill, grow]", "[fill, grow]"));
			super.add(this.body);
		}
	}
}
