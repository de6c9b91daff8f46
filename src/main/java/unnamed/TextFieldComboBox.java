package unnamed;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A combo box that uses a textfield as its editor.
 *
 */
public final class TextFieldComboBox extends JComboBox
{
	/**
	 * The given field becomes the editor component, shared rather than copied.
	 */
	public TextFieldComboBox(JTextField textField, Object[] items)
	{
		super(items);
		setEditor(new TextFieldEditor(this, textField));
	}
}
