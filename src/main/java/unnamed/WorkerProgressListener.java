/*
 * Drives the progress dialog from the worker's bound properties: each progress event sets the bar,
 * and the state change to DONE hides and disposes the dialog, ending the modal wait in
 * ProgressWorker.start.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingWorker;

final class WorkerProgressListener implements PropertyChangeListener
{
	private ProgressWorker worker;
	
	WorkerProgressListener(ProgressWorker worker)
	{
		this.worker = worker;
	}
	
	public final void propertyChange(PropertyChangeEvent e)
	{
		if("progress".equals(e.getPropertyName()))
		{
			worker.progressBar.setValue((Integer)e.getNewValue());
		}
		
		if("state".equals(e.getPropertyName()) && SwingWorker.StateValue.DONE == e.getNewValue())
		{
			worker.dialog.setVisible(false);
			worker.dialog.dispose();
		}
	}
}
