package unnamed;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;

/**
 * A text field for whole numbers.
 */
public final class IntegerField extends JTextField
{
	/**
	 * The last committed value, given with setValue or left in the field when it lost focus; shown
	 * again when the field loses focus holding no number.
	 */
	int value;
	/**
	 * On by default: leaving the field rewrites its text as the parsed number.
	 */
	boolean commitOnFocusLost = true;
	boolean selectAllOnFocus;

	public IntegerField()
	{
		// The focus listener reads value and both flags directly.
		addFocusListener(new IntegerFocusListener(this));
	}

	/**
	 * When on, only digits can be typed or pasted.
	 */
	public final void setNumeric(boolean numeric) {
		((AbstractDocument)getDocument()).setDocumentFilter(numeric ? new DigitsFilter() : null);
	}

	public final void setSelectAllOnFocus(boolean selectAllOnFocus) {
		this.selectAllOnFocus = selectAllOnFocus;
	}

	public final void setCommitOnFocusLost(boolean commitOnFocusLost) {
		this.commitOnFocusLost = commitOnFocusLost;
	}

	/**
	 * Sets both the committed value and the text, so a later failed parse falls back to this.
	 */
	public final void setValue(int value)
	{
		this.value = value;
		setText(Integer.toString(value));
	}

	/**
	 * Returns the number in the text, or the fallback when the text holds none.
	 */
	public final int parseValue(int fallback)
	{
		try
		{
			// Surrounding spaces are trimmed and a sign is accepted; numbers beyond int range fall
			// back like any other text.
			return Integer.parseInt(getText().trim());
		} catch(NumberFormatException exception) {
			return fallback;
		}
	}
}
