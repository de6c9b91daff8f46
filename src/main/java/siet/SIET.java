/*
 * Builds the main panel: an image list with add and remove buttons, a save section with target
 * folder, overwrite or rename, JPEG or PNG with quality, a scrollable column of plugin panels, and
 * a preview editor. Listener classes in the package read and change its package-private fields
 * directly. Selecting a list entry calls showImage, which reads the file and hands it to each
 * plugin and the editor. Plugins call refresh through apply; refresh re-renders the preview and
 * writes this panel's state and each plugin's state. The constructor must create the editor and
 * plugin list before it initialises plugins.
 */
package siet;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import unnamed.FileChooser;
import unnamed.ImageFactory;
import unnamed.ImageFileFilter;
import net.miginfocom.swing.MigLayout;
import unnamed.SliderSpinnerPanel;

/**
 * A component to create the user interface for the image editor.
 */
public class SIET extends JPanel
{
	/**
	 * Package-visible so the save worker logs through the same logger.
	 */
	static final Logger logger = Logger.getLogger(SIET.class.getName());

	/**
	 * Kept in a SIET folder in the user's home directory; plugins keep theirs in subfolders named
	 * after their class.
	 */
	private static final File STATE_FILE = new File(new File(new File(System.getProperty("user.home")), "SIET"), "state.obj");

	final ResourceLoader resources = new ResourceLoader(this);
	/**
	 * Loaded once here and written back on every refresh.
	 */
	private final SIETState state;

	final JList imageList;
	/**
	 * Holds File entries; the listeners add, remove and read them, casting to File.
	 */
	final DefaultListModel imageListModel;
	private final JButton addButton, removeButton, removeAllButton;

	final FileChooser imagesFileChooser;

	private final JLabel locationLabel;
	final JTextField locationField;
	final JButton locationButton;

	final FileChooser locationChooser;

	private final JLabel overwriteLabel;
	final JRadioButton overwriteRadio;
	private final JRadioButton renameRadio;
	private final ButtonGroup overwriteGroup;

	private final JLabel saveFormatLabel;
	final JRadioButton jpegRadio;
	private final JRadioButton pngRadio;
	private final ButtonGroup saveFormatGroup;

	final JLabel qualityLabel;
	final SliderSpinnerPanel qualitySlider;

	private final JButton startButton;

	private final ImageEditor imageEditor;

	final List<SIETPlugin> plugins;

	/**
	 * Creates a new image editor.
	 *
	 * @param plugins the plugins to add
	 */
	public SIET(SIETPlugin... plugins)
	{
		this(null, plugins);
	}

	private SIET(ResourceLoader ignored, SIETPlugin... plugins)
	{
		ResourceLoader r = this.resources;

		// A missing or unreadable state file yields a fresh state rather than an error.
		this.state = loadState();

		this.imageList = new JList(this.imageListModel = new DefaultListModel());
		// Selection changes drive the preview through showImage.
		this.imageList.addListSelectionListener(new ImageSelectionListener(this));

		this.addButton = new JButton(r.getString("imagesListAddButton.text"), r.getIcon("ImagesListAdd.png"));
		this.addButton.setHorizontalAlignment(JButton.LEFT);
		this.addButton.addActionListener(new AddImagesListener(this));

		this.removeButton = new JButton(r.getString("imagesListRemoveButton.text"), r.getIcon("ImagesListRemove.png"));
		this.removeButton.setHorizontalAlignment(JButton.LEFT);
		this.removeButton.addActionListener(new RemoveImagesListener(this));

		this.removeAllButton = new JButton(r.getString("imagesListRemoveAllButton.text"), r.getIcon("ImagesListRemoveAll.png"));
		this.removeAllButton.addActionListener(new RemoveAllImagesListener(this));

		this.imagesFileChooser = new FileChooser(this.getClass().getName() + ".imagesFileChooser");
		// Files and directories, several at a time; AddImagesListener expands chosen directories
		// one level.
		this.imagesFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		this.imagesFileChooser.setMultiSelectionEnabled(true);
		this.imagesFileChooser.setFileFilter(new ImageFileFilter(r.getString("imagesFileChooserFileFilter.name"),
				ImageFactory.getSupportedExtensions()));

		this.locationLabel = new JLabel(r.getString("locationLabel.text"));

		this.locationField = new JTextField();
		// Not editable: the text only comes from the location chooser, and saving reads the
		// chooser's selected file, not this text.
		this.locationField.setEditable(false);

		this.locationButton = new JButton(r.getString("locationButton.text"), r.getIcon("Folder.png"));
		this.locationButton.addActionListener(new ChooseLocationListener(this));

		this.locationChooser = new FileChooser(this.getClass().getName() + ".locationChooser");
		// A single directory, which becomes the save target.
		this.locationChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		this.locationChooser.setMultiSelectionEnabled(false);
		this.locationChooser.setDialogTitle(r.getString("locationDialog.title"));
		this.locationChooser.setApproveButtonText(r.getString("locationDialogApproveButtonText.title"));

		this.overwriteLabel = new JLabel(r.getString("overwriteQuestionLabel.text"));

		// Only renameRadio is created selected, so rename starts selected.
		this.overwriteRadio = new JRadioButton(r.getString("overwriteRadioButton.text"), null, false);
		this.overwriteRadio.getModel().setActionCommand("OVERWRITE");

		this.renameRadio = new JRadioButton(r.getString("renameRadioButton.text"), null, true);
		this.renameRadio.getModel().setActionCommand("RENAME");

		this.overwriteGroup = new ButtonGroup();
		this.overwriteGroup.add(this.overwriteRadio);
		this.overwriteGroup.add(this.renameRadio);

		this.saveFormatLabel = new JLabel(r.getString("saveFormatLabel.text"));

		// JPEG starts selected, matching the quality controls, which start enabled; the two item
		// listeners enable them for JPEG and disable them for PNG.
		this.jpegRadio = new JRadioButton(r.getString("saveFormatJpegRadioButton.text"), null, true);
		this.jpegRadio.getModel().setActionCommand("JPEG");
		this.jpegRadio.addItemListener(new JpegSelectedListener(this));

		this.pngRadio = new JRadioButton(r.getString("saveFormatPngRadioButton.text"), null, false);
		this.pngRadio.getModel().setActionCommand("PNG");
		this.pngRadio.addItemListener(new PngSelectedListener(this));

		this.saveFormatGroup = new ButtonGroup();
		this.saveFormatGroup.add(this.jpegRadio);
		this.saveFormatGroup.add(this.pngRadio);

		// The slider below runs from 0 to 100, starting at 75; its value is the JPEG quality
		// passed to ImageFactory.write when saving.
		this.qualityLabel = new JLabel(r.getString("saveFormatQualityLabel.text"));

		(this.qualitySlider = new SliderSpinnerPanel(0, 100, 75)).setFormat("#'%'");

		this.startButton = new JButton(r.getString("startButton.text"), r.getIcon("Start.png"));
		// Start checks that a location was chosen, then begins the background save.
		this.startButton.addActionListener(new StartSaveListener(this));

		TitledBorder previewBorder = BorderFactory.createTitledBorder(r.getString("preview.title"));
		previewBorder.setTitleFont(previewBorder.getTitleFont().deriveFont(Font.BOLD));

		this.imageEditor = new ImageEditor(this,
				r.getIcon("PrevImage.png"),
				r.getIcon("NextImage.png"),
				r.getIcon("BestFit.png"),
				r.getIcon("RealSize.png"),
				r.getIcon("ZoomIn.png"),
				r.getIcon("ZoomOut.png"));
		this.imageEditor.setBorder(previewBorder);
		this.imageEditor.getPreviousButton().setToolTipText(r.getString("imageEditor.previousImageButton.toolTipText"));
		this.imageEditor.getNextButton().setToolTipText(r.getString("imageEditor.nextImageButton.toolTipText"));
		this.imageEditor.getFitButton().setToolTipText(r.getString("imageEditor.bestFitButton.toolTipText"));
		this.imageEditor.getActualSizeButton().setToolTipText(r.getString("imageEditor.realSizeButton.toolTipText"));
		this.imageEditor.getZoomSlider().setToolTipText(r.getString("imageEditor.zoomSlider.toolTipText"));
		this.imageEditor.getZoomInButton().setToolTipText(r.getString("imageEditor.zoomInButton.toolTipText"));
		this.imageEditor.getZoomOutButton().setToolTipText(r.getString("imageEditor.zoomOutButton.toolTipText"));
		this.imageEditor.setMinimumSize(new Dimension(600, 450));

		// Previous and next move the list selection, wrapping at either end, and the selection
		// listener then loads the image.
		this.imageEditor.getPreviousButton().addActionListener(new PreviousImageListener(this));
		this.imageEditor.getNextButton().addActionListener(new NextImageListener(this));

		// Copied into a new list; this order is the order plugins process images and appear in the
		// panel.
		this.plugins = new ArrayList<>(Arrays.asList(plugins));

		// Must follow creation of the editor and of the plugins list: init calls apply, which
		// calls refresh, and refresh renders in the editor and saves each plugin in this list.
		for (SIETPlugin plugin: plugins)
			plugin.init(this);

		// Runs after plugin init, because plugins lay out their panels there and their preferred
		// widths size the first column.
		buildLayout();
		// Starts with an empty preview: each plugin and the editor get a null image.
		this.showImage(null);
	}

	/**
	 * @return a loader to access the resources.
	 */
	public final ResourceLoader getResources()
	{
		return this.resources;
	}

	/**
	 * @return a list containing the loaded plugins.
	 */
	public final List<SIETPlugin> getPlugins()
	{
		// Returns the live list, not a copy; ImageEditor and the save worker iterate it.
		return this.plugins;
	}

	/**
	 * Starts to render the image and saves the state and state of all plugins.
	 */
	public final void refresh()
	{
		// Each call also rewrites the state files, so every plugin change writes to disk.
		this.imageEditor.startRendering();
		this.saveState();
	}

	private void buildLayout()
	{
		// build list panel
		ResourceLoader r = this.resources;

		TitledBorder titledBorder = BorderFactory.createTitledBorder(r.getString("images.title"));
		titledBorder.setTitleFont(titledBorder.getTitleFont().deriveFont(Font.BOLD));

		// The list spans every row on the left and the buttons stack on the right; the empty label
		// takes the growing row so remove-all sits at the bottom, and sg keeps the button rows the
		// same height.
		JPanel listP = new JPanel(new MigLayout("fill, wrap 2", "[fill, grow][fill]", "[sg][sg][fill, grow][sg]"));
		listP.setBorder(titledBorder);
		listP.add(new JScrollPane(this.imageList), "spany, growy");
		listP.add(this.addButton);
		listP.add(this.removeButton);
		listP.add(new JLabel());
		listP.add(this.removeAllButton);

		// build location panel
		JPanel locationP = new JPanel(new MigLayout("fill, insets 0", "[]3*rel[fill, grow][]", "[center]"));
		locationP.add(this.locationLabel);
		locationP.add(this.locationField);
		locationP.add(this.locationButton);

		// build overwrite panel
		JPanel overwriteP = new JPanel(new MigLayout("fill, insets 0", "[][][fill, grow]", "[]0px[]"));
		overwriteP.add(this.overwriteLabel, "spanx");
		overwriteP.add(this.overwriteRadio, "gapleft 3*rel");
		overwriteP.add(this.renameRadio);

		// build save format panel
		JPanel saveFormatP = new JPanel(new MigLayout("fill, insets 0", "[]3*rel[][]push"));
		saveFormatP.add(this.saveFormatLabel);
		saveFormatP.add(this.jpegRadio);
		saveFormatP.add(this.pngRadio);

		// build quality panel
		JPanel qualityP = new JPanel(new MigLayout("insets 0", "[]3*rel[]"));
		qualityP.add(this.qualityLabel);
		qualityP.add(this.qualitySlider);

		titledBorder = BorderFactory.createTitledBorder(r.getString("save.title"));
		titledBorder.setTitleFont(titledBorder.getTitleFont().deriveFont(Font.BOLD));

		JPanel saveP = new JPanel(new MigLayout("fill, wrap 2", "[fill, grow]3*rel[]", "[]3*rel[]3*rel[]0px[]"));
		saveP.setBorder(titledBorder);
		// Location spans the full width; the start button spans the rows below on the right,
		// top-aligned beside the overwrite, format and quality rows.
		saveP.add(locationP, "spanx");
		saveP.add(overwriteP);
		saveP.add(this.startButton, "spany, top");
		saveP.add(saveFormatP);
		saveP.add(qualityP);

		// create main panel for plugins
		JPanel pluginsP = new JPanel(new MigLayout("fillx, insets 0, wrap 1", "[fill, grow]"));

		for (SIETPlugin plugin: this.plugins)
			pluginsP.add(plugin);

		JScrollPane scrollPane;

		(scrollPane = new JScrollPane(pluginsP)).setBorder(BorderFactory.createEmptyBorder());
		scrollPane.setViewportBorder(BorderFactory.createEmptyBorder());

		// First column width is the wider of the list panel and the widest plugin plus a vertical
		// scroll bar, e.g. 250 and 280 px with a 15 px bar give 295; the layout fixes it with "!".
		int prefWidth = listP.getPreferredSize().width;

		for (SIETPlugin plugin: this.plugins)
			prefWidth = Math.max(prefWidth, plugin.getPreferredSize().width);

		prefWidth += new JScrollBar(JScrollBar.VERTICAL).getPreferredSize().width;

		// layout
		super.setLayout(new MigLayout("fill, wrap 3", "[fill, " + prefWidth + "!][fill, pref!][fill, grow]", "[fill][fill, grow]"));
		// Row one holds the list and save panels; row two the plugin scroll pane and the growing
		// preview, which spans the remaining columns.
		super.add(listP);
		super.add(saveP, "wrap");
		super.add(scrollPane);
		super.add(this.imageEditor, "spanx");
	}

	private synchronized SIETState loadState()
	{
		// The folder is created up front so a later saveState can write the file.
		STATE_FILE.getParentFile().mkdirs();

		SIETState state;

		try (FileInputStream file = new FileInputStream(STATE_FILE); ObjectInputStream in = new ObjectInputStream(file))
		{
			state = (SIETState)in.readObject();
		}
		catch (Exception exception)
		{
			// Any failure, including a missing file on first run, falls back to a fresh state; a
			// warning is logged only when the file exists, so a first run stays silent.
			state = new SIETState();

			if (STATE_FILE.exists())
				logger.log(Level.WARNING, "Failed to load the state.", exception);
		}

		return state;
	}

	private synchronized void saveState()
	{
		// The whole file is rewritten on each call.
		try (FileOutputStream file = new FileOutputStream(STATE_FILE); ObjectOutputStream out = new ObjectOutputStream(file))
		{
			out.writeObject(this.state);
		}
		catch (IOException exception)
		{
			logger.log(Level.WARNING, "Failed to save the state.", exception);
		}

		// Plugin states are written even when this panel's own write failed.
		for (SIETPlugin plugin: this.plugins)
			plugin.saveState();
	}

	final void showImage(File file)
	{
		BufferedImage image;

		// A null file and an unreadable image both give a null image, which clears the preview and
		// the plugins' images.
		if (file == null)
			image = null;
		else
			try {image = ImageFactory.read(file, true);} catch (IOException exception) {image = null;}

		for (SIETPlugin plugin: this.plugins)
			plugin.setImage(image);

		this.imageEditor.setImage(image);
	}
}
