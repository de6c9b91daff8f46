/*
 * Background save that writes every listed image through the enabled plugins into the chosen
 * directory as JPEG or PNG, reporting progress per file. It reads the format, quality and
 * overwrite choice from the owner's controls as it goes.
 */
package siet;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JComponent;

import unnamed.ImageFactory;
import unnamed.ProgressWorker;

final class SaveImagesWorker extends ProgressWorker
{
	private SIET owner;

	SaveImagesWorker(SIET component, JComponent parent, Icon icon, String title, String cancelButtonText)
	{
		super(parent, icon, title, cancelButtonText);
		this.owner = component;
		// Started here, so callers only construct it.
		super.start();
	}

	private Void saveAll()
	{
		images:
		for (int i = 0, size = this.owner.imageListModel.getSize(); i < size; i++)
		{
			File file = (File)this.owner.imageListModel.get(i);

			// Progress counts files started, e.g. three files report 33, 66, then 100.
			super.setProgress(100*(i+1)/size);
			super.setMessage(file.getName());

			String name = file.getName();
			int index = name.lastIndexOf('.');

			if (index != -1)
				name = name.substring(0, index);

			// With overwrite chosen, the first name is always used; otherwise photo, photo_1,
			// photo_2 are tried until one does not exist.
			for (int j = 0; true; j++)
			{
				String targetName = j == 0 ? name : name + "_" + j;
				File target;

				if (this.owner.jpegRadio.isSelected())
					target = new File(this.owner.locationChooser.getSelectedFile(), targetName + ".jpg");
				else
					target = new File(this.owner.locationChooser.getSelectedFile(), targetName + ".png");

				if ((j == 0 && this.owner.overwriteRadio.isSelected()) || !target.exists())
				{
					BufferedImage image;

					try
					{
						image = ImageFactory.read(file, true);
					}
					catch (Exception exception)
					{
						SIET.logger.log(Level.WARNING, "Failed to read the image.", exception);

						// An unreadable source is skipped.
						break;
					}

					for (SIETPlugin plugin: this.owner.plugins)
						if (plugin.isEnabled())
							image = plugin.process(image);

					try
					{
						if (this.owner.jpegRadio.isSelected())
							ImageFactory.write(image, target, this.owner.qualitySlider.getValue());
						else
							ImageFactory.write(image, target);

						// Cancellation is only checked after a successful write, and ends the
						// whole run.
						if (super.isCancelled())
							break images;
					}
					catch (IOException exception)
					{
						SIET.logger.log(Level.WARNING, "Failed to write the image.", exception);
					}

					break;
				}
			}
		}

		super.setProgress(100);

		return null;
	}

	@Override
	protected final Object doInBackground()
	{
		return this.saveAll();
	}
}
