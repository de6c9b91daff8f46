package unnamed;

import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

final class TextFieldEditor extends BasicComboBoxEditor
{
	private final JTextField textField;
	
	TextFieldEditor(TextFieldComboBox textFieldComboBox, JTextField textField)
	{
		this.textField = textField;
	}
	
	/**
	 * BasicComboBoxEditor calls this from its constructor, before textField is assigned, so the
	 * field only takes effect when the combo later asks for the editor component.
	 */
	protected final JTextField createEditorComponent() {
		return textField;
	}
}
