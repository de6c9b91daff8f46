package siet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JFileChooser;

final class AddImagesListener implements ActionListener
{
	private SIET owner;

	AddImagesListener(SIET component)
	{
		this.owner = component;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		int result = this.owner.imagesFileChooser.showOpenDialog(this.owner);

		if (result == JFileChooser.APPROVE_OPTION)
		{
			List files = new ArrayList();

			// Directories are scanned only one level deep, and only regular files are kept. A file
			// filter is not applied to directory contents. A directory that cannot be listed adds
			// nothing.
			for (File selectedFile: this.owner.imagesFileChooser.getSelectedFiles())
				if (selectedFile.isDirectory())
					for (File file: Objects.requireNonNullElse(selectedFile.listFiles(), new File[0]))
						if (file.isFile())
							files.add(file);
						else ;
				else if (selectedFile.isFile())
					files.add(selectedFile);
				else ;

			int count = 0;

			// Files already in the list are skipped, so adding the same file twice does not
			// duplicate it.
			for (Object file: files)
				if (!this.owner.imageListModel.contains(file))
				{
					this.owner.imageListModel.addElement(file);

					count++;
				}
				else ;

			if (count > 0)
			{
				// Selects the first newly added file, which triggers its preview.
				this.owner.imageList.setSelectedIndex(this.owner.imageListModel.getSize()-count);
				this.owner.imageList.ensureIndexIsVisible(this.owner.imageList.getSelectedIndex());
			}

			this.owner.imageList.repaint();
		}
	}
}
