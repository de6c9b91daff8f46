/*
 * On combo action events not raised by the document's own model update, highlights the whole
 * editor text via setCaret(0).
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoCompleteActionListener implements ActionListener
{
	private AutoCompleteComboBox combo;
	
	AutoCompleteActionListener(AutoCompleteComboBox combo)
	{
		this.combo = combo;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		if(!combo.updatingModel)
		{
			combo.setCaret(0);
		}
	}
}
