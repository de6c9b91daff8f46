package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class IntegerFocusListener extends FocusAdapter
{
	private IntegerField field;

	IntegerFocusListener(IntegerField field)
	{
		this.field = field;
	}

	public final void focusGained(FocusEvent e) {
		if(field.selectAllOnFocus) field.selectAll();
	}

	/**
	 * Leaving the field commits the number it holds; a field left holding no number shows its last
	 * committed value again. Its key listeners, which follow each keystroke, are told as by a key
	 * release.
	 */
	public final void focusLost(FocusEvent e) {
		// With commit off, leaving the field changes nothing and tells no listener.
		if(!field.commitOnFocusLost) return;
		// E.g. text abc with value 12 shows 12 again; text " 7 " becomes 7 and is committed.
		field.setValue(field.parseValue(field.value));
		// No real key: code and char are undefined for listeners that inspect them.
		KeyEvent release = new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED);
		for(KeyListener listener: field.getKeyListeners()) listener.keyReleased(release);
	}
}
