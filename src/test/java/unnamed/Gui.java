package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import siet.SIET;
import siet.application.SIETApplication;

/**
 * Test helper: opens the program's window and finds and works its components as a user would.
 */
public final class Gui
{
	public static void edt(Runnable action) throws Exception
	{
		// invokeAndWait throws if it is called on the event thread itself, so these helpers run
		// only from the test thread. Exceptions from the action come back wrapped, so a failed
		// assertion inside still fails the test.
		SwingUtilities.invokeAndWait(action);
	}

	public static SIETApplication open() throws Exception
	{
		// A lambda cannot assign a local variable, so the frame is passed out through a
		// one-element array.
		SIETApplication[] frame = new SIETApplication[1];
		edt(() -> frame[0] = new SIETApplication());
		return frame[0];
	}

	public static SIET siet(SIETApplication frame)
	{
		// The content pane is expected to be the SIET panel. Any other pane makes this cast throw.
		return (SIET)frame.getContentPane();
	}

	/** Waits until the viewer's render thread has drawn its last pass. */
	public static void settle(ImageViewer viewer) throws Exception
	{
		// Polls for up to 1000 × 10 ms = 10 s. On timeout it carries on without failing. The empty
		// event-thread task then lets results posted by the render thread land.
		for (int i = 0; i < 1000 && viewer.renderThread != null; i++)
			Thread.sleep(10);
		edt(() -> {});
	}

	public static BufferedImage shown(ImageViewer viewer) throws Exception
	{
		settle(viewer);
		return viewer.sourceImage;
	}

	/** Every component of that type under the container, in the order they were added. */
	public static <T> List<T> find(Container container, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		// The walk is depth first and visits a component before its children. A matching container
		// is still searched, so the test indices depend on the order the layout added components.
		for (Component component: container.getComponents())
		{
			if (type.isInstance(component))
				found.add(type.cast(component));
			if (component instanceof Container)
				found.addAll(find((Container)component, type));
		}
		return found;
	}

	/** Replaces the text as typing does, then releases a key for the field's listeners. */
	public static void type(JTextField field, String text) throws Exception
	{
		edt(() -> {
			field.selectAll();
			field.replaceSelection(text);
			// replaceSelection fires no key events, so each key listener gets one synthetic
			// release. Its key code is VK_0 whatever the text is.
			for (KeyListener listener: field.getKeyListeners())
				listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
		});
	}

	/** Tells the field's focus listeners that it gained (FOCUS_GAINED) or lost focus. */
	public static void focus(Component field, int id)
	{
		// The listeners are called directly, so real focus never moves. Callers that touch Swing
		// state wrap this in edt.
		for (FocusListener listener: field.getFocusListeners())
			if (id == FocusEvent.FOCUS_GAINED)
				listener.focusGained(new FocusEvent(field, id));
			else
				listener.focusLost(new FocusEvent(field, id));
	}

	/** Clicks the buttons of SIET whose text is the string under that key. */
	public static void click(SIET siet, String key)
	{
		for (AbstractButton button: find(siet, AbstractButton.class))
			if (siet.getResources().getString(key).equals(button.getText()))
				button.doClick();
	}

	/** Waits up to 5 s for a showing dialog that holds a component of that type, and returns it. */
	public static <T> T dialog(Class<T> type) throws Exception
	{
		// 500 × 10 ms = 5 s. The first match in the first showing dialog wins, and null means none
		// appeared.
		for (int i = 0; i < 500; i++)
		{
			Thread.sleep(10);
			for (Window window: Window.getWindows())
				if (window instanceof JDialog && window.isShowing())
					for (T found: find((JDialog)window, type))
						return found;
		}
		return null;
	}

	/** Writes a PNG as wide as its name says, so the preview tells which one it shows. */
	public static File image(File folder, int width) throws Exception
	{
		File file = new File(folder, width + ".png");
		ImageIO.write(new BufferedImage(width, 20, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
}
