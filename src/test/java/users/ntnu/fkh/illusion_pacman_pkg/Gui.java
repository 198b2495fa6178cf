/*
 * Runs the tests' actions the way a user and main would: it builds the model as main does, does
 * Swing work on the event thread and waits there for a condition. It also reads which disc is
 * hidden, samples painted pixels, finds components in a tree and clicks a dialog button from a
 * background thread. The helpers keep no state of their own. startModel needs
 * _common_initialization to run before the constructor.
 */
package users.ntnu.fkh.illusion_pacman_pkg;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * What the tests do as a user would: on the Swing thread, with the model built as main builds it.
 */
class Gui {

  /**
   * The static set-up runs first, then the constructor; the same arguments go to both.
   */
  static illusion_pacman startModel(String... args) {
    illusion_pacman._common_initialization(args);
    return new illusion_pacman(args);
  }

  static void close(illusion_pacman model) {
    onEdt(() -> {
      // Pausing first stops the timer before its window goes away; the window disposed is
      // whichever one holds the drawing panel.
      model._pause();
      SwingUtilities.getWindowAncestor(model._view.drawingPanel).dispose();
    });
  }

  /**
   * invokeAndWait throws an Error when called from the EDT itself, so on the EDT the call runs
   * directly. The AtomicReference carries the result back to the caller. A checked exception from
   * the call is wrapped in RuntimeException, and from invokeAndWait it arrives wrapped once more.
   */
  static <T> T onEdt(Callable<T> call) {
    AtomicReference<T> result = new AtomicReference<>();
    Runnable run = () -> {
      try { result.set(call.call()); }
      catch (Exception exc) { throw new RuntimeException(exc); }
    };
    try {
      if (SwingUtilities.isEventDispatchThread()) run.run();
      else SwingUtilities.invokeAndWait(run);
    } catch (Exception exc) { throw new RuntimeException(exc); }
    return result.get();
  }

  static void onEdt(Runnable run) {
    // The Runnable form returns null through the Callable form.
    onEdt(() -> { run.run(); return null; });
  }

  /**
   * Polls up to 100 times, 50 ms apart, so it gives up after about 5 s; the condition is read on
   * the EDT so that it sees Swing state in a consistent order.
   */
  static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      if (onEdt(() -> condition.getAsBoolean())) return;
      Thread.sleep(50);
    }
    fail("Timed out waiting for " + what);
  }

  /** The index of the one hidden disc; fails unless exactly one is hidden. */
  static int hidden(boolean[] show) {
    List<Integer> hidden = new ArrayList<>();
    for (int i = 0; i < show.length; i++) if (!show[i]) hidden.add(i);
    if (hidden.size() != 1) fail("Hidden discs: " + hidden);
    return hidden.get(0);
  }

  /** The colour that the panel paints at a world point, in a square view of -1..1. */
  static Color pixel(Component panel, double x, double y) {
    // Paints the panel into an off-screen image and maps the world point to a pixel, with y
    // flipped. For a 500 by 400 panel the scale is 200, so (0.65, 0) lands on pixel (380, 200).
    return onEdt(() -> {
      BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
      panel.paint(image.getGraphics());
      double scale = Math.min(panel.getWidth(), panel.getHeight()) / 2.0;
      return new Color(image.getRGB((int) (panel.getWidth() / 2.0 + x * scale), (int) (panel.getHeight() / 2.0 - y * scale)));
    });
  }

  /**
   * Depth first and in container order, nested components included; tests rely on this order to
   * pick a button by index.
   */
  static <T extends Component> List<T> find(Container container, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) found.add(type.cast(child));
      if (child instanceof Container) found.addAll(find((Container) child, type));
    }
    return found;
  }

  /** Clicks the button with this text in the next dialog that shows, from another thread. */
  static Thread answerDialog(String button) {
    // Polls every 50 ms for any showing JDialog with a button of that text, clicks it on the EDT
    // and ends; an interrupt also ends it. It keeps looking for as long as no such dialog shows.
    Thread thread = new Thread(() -> {
      while (true) {
        for (Window window : Window.getWindows())
          if (window instanceof JDialog && window.isShowing())
            for (AbstractButton candidate : find((Container) window, AbstractButton.class))
              if (button.equals(candidate.getText())) {
                SwingUtilities.invokeLater(candidate::doClick);
                return;
              }
        try { Thread.sleep(50); } catch (InterruptedException exc) { return; }
      }
    });
    // As a daemon, a thread still waiting does not keep the JVM alive.
    thread.setDaemon(true);
    thread.start();
    return thread;
  }
}
