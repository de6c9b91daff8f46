/*
 * Preview editor that runs the loaded image through every enabled plugin and lets enabled plugins
 * draw overlays. Both hooks walk the owner's live plugin list in order, so the preview matches
 * what the save worker writes.
 */
package siet;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JComponent;

import unnamed.ImageScrollPane;
import unnamed.ImageViewer;

/**
 * The editor used to display and edit images for SIET.
 */
public final class ImageEditor extends ImageViewer
{
	private final SIET owner;

	public ImageEditor(SIET owner, Icon prevImageIcon, Icon nextImageIcon, Icon bestFitIcon, Icon realSizeIcon, Icon zoomInIcon, Icon zoomOutIcon)
	{
		super(prevImageIcon, nextImageIcon, bestFitIcon, realSizeIcon, zoomInIcon, zoomOutIcon);

		this.owner = owner;
	}

	@Override
	protected final BufferedImage copyImage(BufferedImage image)
	{
		// Each enabled plugin gets the previous plugin's output; with none enabled, the input
		// image itself is returned.
		BufferedImage copy = image;

		for (SIETPlugin plugin: this.owner.getPlugins())
			if (plugin.isEnabled())
				copy = plugin.process(copy);

		return copy;
	}

	@Override
	protected final void onImageUpdated(JComponent image, ImageScrollPane scrollPane, BufferedImage bufferedImage)
	{
		for (SIETPlugin plugin: this.owner.getPlugins())
			if (plugin.isEnabled())
				plugin.paintOverlay(this, image, scrollPane, bufferedImage);
	}
}
