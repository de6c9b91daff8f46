/*
 * Drops an entire insert or replacement if its text holds any character that is not a digit.
 * Inserts are routed through replace, so one check covers typing and pasting.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Lets only digits into a document, whether typed or pasted.
 */
final class DigitsFilter extends DocumentFilter
{
	public final void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		replace(fb, offset, 0, text, attr);
	}

	public final void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException
	{
		// A null text only deletes and passes, and isDigit also accepts non-ASCII digits.
		if((text != null) && !text.chars().allMatch(Character::isDigit)) return;
		super.replace(fb, offset, length, text, attrs);
	}
}
