/*
 * Opens the combo popup on each key press and records backspace state for
 * AutoCompleteDocument.remove, which then moves the highlight instead of deleting; the Delete key
 * is consumed with error feedback.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.UIManager;

final class AutoCompleteKeyListener extends KeyAdapter
{
	private AutoCompleteComboBox combo;
	
	AutoCompleteKeyListener(AutoCompleteComboBox combo)
	{
		this.combo = combo;
	}
	
	public final void keyPressed(KeyEvent e)
	{
		if(combo.isDisplayable())
		{
			combo.setPopupVisible(true);
		}
		// Reset on every press so a flag left by an earlier backspace cannot affect a later
		// removal.
		combo.backspacePressed = false;
		
		switch(e.getKeyCode())
		{
			case KeyEvent.VK_DELETE: // Deleting is not allowed
				e.consume();
				UIManager.getLookAndFeel().provideErrorFeedback(combo);
				break;
			case KeyEvent.VK_BACK_SPACE: // Handled by the document's remove
				combo.backspacePressed = true;
				int start = combo.textComponent.getSelectionStart(), end = combo.textComponent.getSelectionEnd();
				
				// Remember whether a highlight exists
				combo.selectionOnBackspace = (start != end);
				break;
		}
	}
}
