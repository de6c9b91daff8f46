/*
 * Runs on a background thread, copying and re-rendering the viewer's image until no new request
 * resets the stop flag, then clears renderThread.
 */
package unnamed;

final class RenderTask implements Runnable {
  private ImageViewer owner;

  RenderTask(final ImageViewer owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    while (!owner.stopped) {
      owner.stopped = true;
      owner.sourceImage = owner.copyImage(owner.image);
      owner.updateView(false);
    }
    synchronized (owner.lock) {
      owner.renderThread = null;
    }
  }
}
