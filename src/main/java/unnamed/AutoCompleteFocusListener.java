package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Highlights the whole editor text whenever the editor gains focus, by placing the caret at the
 * end and moving it back to 0.
 */
final class AutoCompleteFocusListener extends FocusAdapter
{
	private AutoCompleteComboBox combo;
	
	AutoCompleteFocusListener(AutoCompleteComboBox combo)
	{
		this.combo = combo;
	}
	
	public final void focusGained(FocusEvent e) {
		combo.setCaret(0);
	}
}
