/*
 * Document that keeps the combo editor's text equal to a model item: an insertion is kept only if
 * the whole text is then a case-insensitive prefix of some item, which gets selected and shown in
 * full with its untyped tail highlighted. Otherwise the previous selection is restored. A
 * backspace moves the highlight start instead of deleting text.
 */
package unnamed;

import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class AutoCompleteDocument extends PlainDocument
{
	private AutoCompleteComboBox combo;
	
	AutoCompleteDocument(AutoCompleteComboBox combo)
	{
		this.combo = combo;
	}
	
	/**
	 * Calls the superclass remove and insert directly so the overriding checks and matching are
	 * bypassed; a BadLocationException is rethrown unchecked.
	 */
	final void replaceText(final String newValue)
	{
		try
		{
			super.remove(0, getLength());
			super.insertString(0, newValue, null);
		} catch (final BadLocationException ble) {
			throw new RuntimeException(ble);
		}
	}
	
	public void remove(int offs, int len) throws BadLocationException
	{
		// Edits made while the combo pushes its selected item into the editor are dropped, so the
		// text stays as this document set it.
		if(combo.updatingModel) return;
		
		if(combo.backspacePressed) // Backspace only moves the caret
		{
			// A plain backspace arrives as remove(caret - 1, 1), already one left; over a
			// highlight it arrives at the highlight start, so that is stepped back one. At offset
			// 0 only error feedback is given.
			if(offs > 0)
			{
				if(combo.selectionOnBackspace) offs--;
			} else UIManager.getLookAndFeel().provideErrorFeedback(combo);
			
			combo.setCaret(offs);
		} else super.remove(offs, len);
	}
	
	public void insertString(int offs, final String str, final AttributeSet a) throws BadLocationException
	{
		if(combo.updatingModel) return;
		
		super.insertString(offs, str, a);
		
		// The whole text after the insert is the prefix to match, not just the inserted
		// characters.
		String text = getText(0, getLength());
		
		Object match = null;
		if((match = findMatch(combo, text)) != null)
		{
			combo.updatingModel = true;
			combo.getModel().setSelectedItem(match);
			combo.updatingModel = false;
		} else
		{
			// No item fits: fall back to the current selection and step offs back by the insert
			// length, so typing "b" after "a" against "Apple" reverts to "Apple" with "pple"
			// highlighted.
			match = combo.getSelectedItem();
			offs -= str.length();
			UIManager.getLookAndFeel().provideErrorFeedback(combo);
		}
		
		// With nothing selected either, only the insert is undone.
		if(match == null) super.remove(offs + str.length(), str.length());
		else replaceText(match.toString());
		
		// Highlights from just after the typed characters to the end; typing "a" that matches
		// "Apple" leaves "pple" selected.
		combo.setCaret(offs + str.length());
	}
	
	/**
	 * Prefers the current selection while it still fits, so typing does not jump to an earlier
	 * item with the same prefix; otherwise returns the first non-null item in model order, or
	 * null.
	 */
	private static Object findMatch(AutoCompleteComboBox combo, String text)
	{
		Object selected = combo.getModel().getSelectedItem();
		if((selected != null) && AutoCompleteComboBox.startsWithIgnoreCase(selected.toString(), text))
		{
			return selected;
		}
		
		for(int i = 0, n = combo.getModel().getSize(); i < n; i++)
		{
			Object item;
			if((item = combo.getModel().getElementAt(i)) != null && AutoCompleteComboBox.startsWithIgnoreCase(item.toString(), text))
			{
				return item;
			}
		}
		
		return null;
	}
}
