/*
 * Requests cancellation of the progress worker on each action event, without interrupting a
 * running worker thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener
{
	private ProgressWorker worker;
	
	CancelListener(ProgressWorker worker)
	{
		this.worker = worker;
	}
	
	public final void actionPerformed(ActionEvent e) {
		worker.cancel(false);
	}
}
