/*
 * Base for SwingWorker tasks that show a modal progress dialog with an icon, a message, a 0 to 100
 * progress bar and a cancel button. The constructor builds and packs the dialog; start launches
 * the work, then blocks in the modal dialog. WorkerProgressListener copies progress into the bar
 * and closes the dialog once the worker is DONE, while CancelListener cancels without
 * interrupting. Subclasses report through setMessage and SwingWorker's setProgress.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

/**
 * A progress worker.
 *
 */
public abstract class ProgressWorker extends SwingWorker
{
	JDialog dialog;
	private JLabel messageLabel;
	JProgressBar progressBar;
	private JButton cancelButton;

	public ProgressWorker(JComponent parent, Icon icon, String title, String cancelButtonText)
	{
		// The parent's top-level ancestor must be a JFrame, or null, or this cast fails.
		dialog = new JDialog((JFrame)parent.getTopLevelAncestor(), title);
		// The window's close control does nothing, so the dialog closes only when the worker
		// reaches DONE.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.setModal(true);
		
		// A single space keeps the label's height before any message arrives.
		messageLabel = new JLabel(" ");
		
		progressBar = new JProgressBar(0, 100);
		// Widens the bar to at least 300 pixels while keeping its natural height.
		progressBar.setPreferredSize(new Dimension(Math.max(300, progressBar.getPreferredSize().width), progressBar.getPreferredSize().height));
		
		cancelButton = new JButton(cancelButtonText);
		cancelButton.addActionListener(new CancelListener(this));
		
		addPropertyChangeListener(new WorkerProgressListener(this));
		
		JPanel messagePanel = new JPanel(new BorderLayout(10, 10));
		messagePanel.add(new JLabel(icon), BorderLayout.WEST);
		messagePanel.add(messageLabel, BorderLayout.CENTER);
		messagePanel.add(progressBar, BorderLayout.SOUTH);
		
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttonPanel.add(cancelButton);
		
		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.add(messagePanel, BorderLayout.CENTER);
		panel.add(buttonPanel, BorderLayout.SOUTH);
		
		JPanel topPanel = new JPanel(new BorderLayout(10, 10));
		topPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		topPanel.add(panel, BorderLayout.CENTER);
		dialog.add(topPanel);
		
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
	}
	
	/**
	 * Called by the subclass once its own fields are set, since the work may read them at once.
	 */
	protected final void start()
	{
		execute();
		
		// Blocks the caller until the worker finishes and the listener disposes the dialog.
		dialog.setVisible(true);
	}
	 
	protected final void setMessage(String message)
	{
		messageLabel.setText(" " + message);
	}
}
