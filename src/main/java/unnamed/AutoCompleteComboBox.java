/*
 * Editable combo box whose editor text is completed from the model's items as the user types. It
 * swaps its editor's document for an AutoCompleteDocument and attaches one shared key, focus and
 * action listener each; those helpers read and write the package-visible fields textComponent,
 * updatingModel, backspacePressed and selectionOnBackspace. init must create the document and
 * handlers before installEditor runs, and setEditor reinstalls them on each later editor swap.
 */
package unnamed;

import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 * A ComboBox that autocompletes results.  An AutoCompleteComboBox is much like a subclassed ComboBox,
 * but AutoCompleteComboBox contains additional functionality that uses the ComboBoxModel to complete
 * entries when typed.
 *
 */
public final class AutoCompleteComboBox extends JComboBox
{
	JTextComponent textComponent;

	private AutoCompleteDocument document;

	private KeyListener keyHandler;
	private FocusListener focusHandler;

	/**
	 * True while the document pushes a match into the model, so the document and action listener
	 * ignore the edits and events that push causes.
	 */
	boolean updatingModel = false;
	/**
	 * backspacePressed is set by the key listener for the current key press; selectionOnBackspace
	 * records whether text was highlighted at that moment.
	 */
	boolean backspacePressed = false, selectionOnBackspace;
	
	public AutoCompleteComboBox()
	{
		init();
	}
	
    public AutoCompleteComboBox(final Object[] items)
	{
		super(items);
		init();
	}
	
	private void init()
	{
		setEditable(true);
		
		document = new AutoCompleteDocument(this);
		
		keyHandler = new AutoCompleteKeyListener(this);
		focusHandler = new AutoCompleteFocusListener(this);

		installEditor(getEditor());
		
		addActionListener(new AutoCompleteActionListener(this));
		
		// Shows the initially selected item, if any, in the editor before highlighting it all.
		Object selected = getSelectedItem();
		if(selected != null)
		{
			document.replaceText(selected.toString());
		}
		
		setCaret(0);
	}

	public final void setEditor(ComboBoxEditor anEditor) {
		super.setEditor(anEditor);
		// Any call before init has created the document finds it null and is skipped; init then
		// installs whatever editor is current.
		if(document != null) installEditor(anEditor);
	}
	
	private void installEditor(final ComboBoxEditor anEditor)
	{
		// Detaches the shared handlers from the previous editor component so they are not left on
		// an abandoned editor or attached twice.
		if(textComponent != null)
		{
			textComponent.removeKeyListener(keyHandler);
			textComponent.removeFocusListener(focusHandler);
		}
		
		// The editor component must be a JTextComponent or this cast throws ClassCastException.
		textComponent = (JTextComponent)anEditor.getEditorComponent();
		textComponent.addKeyListener(keyHandler);
		textComponent.addFocusListener(focusHandler);
		textComponent.setDocument(document);
	}
	
	/**
	 * Puts the caret at the end and drags it back to start, leaving start to end highlighted;
	 * setCaret(1) on "Apple" highlights "pple".
	 */
	void setCaret(final int start)
	{
		textComponent.setCaretPosition(document.getLength());
		textComponent.moveCaretPosition(start);
	}
	
    /**
     * Compares upper-cased forms, so ("Apple", "ap") is true; an empty prefix matches any text.
     */
    static boolean startsWithIgnoreCase(String text, String prefix)
	{
		return text.toUpperCase().startsWith(prefix.toUpperCase());
	}
}
