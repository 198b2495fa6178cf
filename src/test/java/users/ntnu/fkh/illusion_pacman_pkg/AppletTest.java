/*
 * Tests the model's applet in three settings: hosted in a window by AppletHost, given only a stub
 * and no window, and as a pane that getModelPane builds for a caller's frame. Each test reaches
 * the model through the Applet subclass below, does its Swing work through Gui.onEdt and polls
 * with Gui.waitFor. The first two tests check where the view ends up, that the simulation runs,
 * and that stopping pauses it.
 */
package users.ntnu.fkh.illusion_pacman_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.find;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.onEdt;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.pixel;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.waitFor;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

import applethost.AppletHost;

/**
 * The applet API is deprecated for removal in current JDKs, and this annotation silences the
 * warnings its use raises.
 */
@SuppressWarnings("removal")
class AppletTest {

  /** The applet, with its model in reach of the test. */
  static class Applet extends illusion_pacmanApplet {
    /**
     * _model is declared as a plain Model in LauncherApplet, so the cast is what gives the tests
     * the model's own fields; it throws ClassCastException if _model holds another Model type.
     */
    illusion_pacman model() { return (illusion_pacman) _model; }
  }

  @Test
  void appletRunsInTheHostWindow() throws Exception {
    Applet applet = new Applet();
    JFrame host = AppletHost.open(applet, 557, 544);
    illusion_pacman model = applet.model();
    // getParentFrame walks up to the window holding the applet, which here is the host's JFrame.
    assertSame(host, applet.getParentFrame());
    // With a parent frame, the view's main window is a plain container that captureWindow installs
    // as the applet's content pane itself; the next test shows the other case.
    assertSame(model._view.drawingFrame, applet.getContentPane());
    waitFor("the view to show in the applet", () -> model._view.drawingPanel.isShowing());
    // t is read before waiting, so a later t that is larger proves the timer is stepping the
    // model.
    double t = model.t;
    waitFor("the animation", () -> model.t > t);

    // The whole block runs on the EDT, so no timer step can slip in between an action and its
    // check.
    onEdt(() -> {
      applet._reset();
      assertTrue(model.t < 0.01);
      model.R = 0.8;
      applet._initialize();
      // Initializing again with the new R places disc 0 at (R, 0) without a reset.
      assertEquals(0.8, model.x[0], 1e-9);
    });
    // AppletHost's windowClosing calls stop and destroy; the checks then expect the model paused
    // with its arrays freed, which is what Model._onExit does.
    onEdt(() -> host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING)));
    assertTrue(model._simulation.isPaused());
    assertNull(model.x);
    assertFalse(host.isDisplayable());
  }

  @Test
  void withoutParentFrameTheViewsFrameIsCapturedAndNeverShows() throws Exception {
    Applet applet = new Applet();
    // Only the stub is set and no window is made, so getParentFrame returns null during init.
    new AppletHost(applet);
    onEdt(applet::init);
    illusion_pacman model = applet.model();
    JFrame frame = (JFrame) model._view.drawingFrame;
    // With no parent frame, the view's window is a JFrame, and only its content pane moves into
    // the applet.
    assertSame(frame.getContentPane(), applet.getContentPane());
    onEdt(applet::_reset);
    assertFalse(frame.isShowing());
    assertTrue(model._simulation.isPlaying());
    onEdt(applet::stop);
    assertTrue(model._simulation.isPaused());
  }

  @Test
  void modelPaneShowsInTheCallersWindow() throws Exception {
    JFrame caller = new JFrame("caller");
    JComponent pane = illusion_pacman.getModelPane(new String[0], caller);
    onEdt(() -> {
      caller.add(pane);
      caller.pack();
      caller.setVisible(true);
    });
    try {
      DrawingPanel2D panel = find(pane, DrawingPanel2D.class).get(0);
      waitFor("the pane to show", panel::isShowing);
      assertEquals(3, find(pane, JRadioButton.class).size());
      Color grey = new Color(192, 192, 192);
      Set<Boolean> discShown = new HashSet<>();
      // Collects whether disc 0's centre is non-grey. add returns true only for a value not yet
      // seen, so the condition holds exactly when the second value arrives: shown first gives size
      // 1 and false, then hidden gives size 2 and true.
      waitFor("disc 0 to hide and show again", () -> discShown.add(!grey.equals(pixel(panel, 0.65, 0))) && discShown.size() == 2);
      // find returns components in container order, so index 1 is the second radio button.
      JRadioButton yellow = find(pane, JRadioButton.class).get(1);
      assertEquals("yellow", yellow.getText());
      // If disc 0 is the hidden one at this moment, the opposite disc at (-0.65, 0) is sampled
      // instead. Doing both in one EDT call keeps the hidden disc from moving between the check
      // and the sample.
      Color disc = onEdt(() -> {
        yellow.doClick();
        return grey.equals(pixel(panel, 0.65, 0)) ? pixel(panel, -0.65, 0) : pixel(panel, 0.65, 0);
      });
      // These thresholds accept yellow blended over the grey background.
      assertTrue(disc.getRed() > 200 && disc.getGreen() > 200 && disc.getBlue() < 100, disc.toString());
    } finally {
      onEdt(caller::dispose);
    }
  }
}
