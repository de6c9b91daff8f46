package unnamed;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * A scroll pane around an image canvas, which is not Scrollable and so would scroll one pixel per
 * arrow click.
 */
public final class ImageScrollPane extends JScrollPane
{
	/**
	 * Pixels scrolled per arrow click while a scroll bar shows.
	 */
	private static final int UNIT_INCREMENT = 16;

	public ImageScrollPane(JComponent view)
	{
		super(view);
	}

	/**
	 * Call again whenever the scroll bars show or hide; false returns to one pixel per click.
	 */
	public final void updateScrollBars(boolean visible)
	{
		int increment = visible ? UNIT_INCREMENT : 1;
		getHorizontalScrollBar().setUnitIncrement(increment);
		getVerticalScrollBar().setUnitIncrement(increment);
	}
}
