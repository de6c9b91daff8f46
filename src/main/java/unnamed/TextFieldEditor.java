package unnamed;

import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

final class TextFieldEditor extends BasicComboBoxEditor
{
	private final JTextField textField;
	
	TextFieldEditor(TextFieldComboBox textFieldComboBox, JTextField textField)
	{
		this.textField = textField;
		// BasicComboBoxEditor's constructor ran createEditorComponent before textField was set.
		editor = textField;
	}
	
	/**
	 * BasicComboBoxEditor calls this from its constructor, before textField is assigned, so the
	 * constructor above sets the editor itself.
	 */
	protected final JTextField createEditorComponent() {
		return textField;
	}
}
