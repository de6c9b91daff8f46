package siet.application;

/**
 * Builds the application frame when run and keeps no reference to it.
 */
final class MainRunnable implements Runnable
{
	@Override
	public final void run()
	{
		// The frame shows itself from its constructor.
		new SIETApplication();
	}
}
