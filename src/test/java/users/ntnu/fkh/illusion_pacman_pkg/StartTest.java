/*
 * Tests start-up and shut-down as main runs them: the window and its defaults, the hidden disc
 * moving round the circle, the command-line options for the look and feel, window decoration and
 * screen, and closing the window in a separate JVM. Global state that the options change is
 * restored in a finally block, so it does not leak into later tests.
 */
package users.ntnu.fkh.illusion_pacman_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.close;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.hidden;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.onEdt;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.pixel;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.startModel;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.waitFor;

import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.colos.ejs.library.control.EjsControl;
import org.junit.jupiter.api.Test;

class StartTest {

  @Test
  void startShowsTheWindowAndAnimates() throws Exception {
    illusion_pacman model = startModel();
    illusion_pacmanView view = model._view;
    try {
      JFrame frame = (JFrame) view.drawingFrame;
      waitFor("the window", frame::isShowing);
      assertEquals("Frame", frame.getTitle());
      assertEquals(557, frame.getWidth());
      assertEquals(519, frame.getHeight());
      // The defaults are a grey background, 12 magenta discs with alpha 192, and a radius of 0.65.
      assertEquals(new Color(192, 192, 192), view.drawingPanel.getBackground());
      assertEquals(12, view.shapeSet.numberOfElements);
      assertEquals(new Color(255, 0, 255, 192), view.shapeSet.fillColor);
      for (int i = 0; i < 12; i++) assertEquals(0.65, Math.hypot(model.x[i], model.y[i]), 1e-9);
      assertEquals("magnet", view.magnet.getText());
      assertEquals("yellow", view.radioButton.getText());
      assertEquals("cyan", view.radioButton2.getText());
      assertTrue(view.magnet.isSelected());
      assertFalse(view.radioButton.isSelected() || view.radioButton2.isSelected());
      assertEquals("transparance=192", ((TitledBorder) view.slider.getBorder()).getTitle());
      assertEquals("R=0.65", ((TitledBorder) view.sliderR.getBorder()).getTitle());
      assertEquals("back ground=192", ((TitledBorder) view.sliderbg.getBorder()).getTitle());

      // Read on the EDT so the show array is seen consistently; the wait then proves the hidden
      // disc moves.
      int first = onEdt(() -> hidden(model.show));
      waitFor("the hidden disc to move on", () -> hidden(model.show) != first);
      // Paused, so the pixel samples below see one fixed frame.
      onEdt(model::_pause);
      int from = hidden(model.show);
      // The disc opposite the hidden one, six places on: hidden disc 10 gives disc 4, which must
      // paint magenta.
      Color shown = pixel(view.drawingPanel, model.x[(from + 6) % 12], model.y[(from + 6) % 12]);
      assertTrue(shown.getRed() > 200 && shown.getGreen() < 100 && shown.getBlue() > 200, shown.toString());
      // The hidden disc's spot shows only the grey background.
      assertEquals(new Color(192, 192, 192), pixel(view.drawingPanel, model.x[from], model.y[from]));
      // The centre of the view paints black.
      assertEquals(Color.BLACK, pixel(view.drawingPanel, 0, 0));

      // Two steps of dt=0.05 move the hidden disc on by one; 24 steps are a whole turn.
      // The turn is counted from the middle of a disc's time, away from rounding at its ends.
      double t = model.t;
      // Steps one at a time until the hidden disc changes; this lands within the new disc's first
      // of two steps.
      int steps = 0;
      while (hidden(model.show) == from) {
        onEdt(model._simulation::step);
        steps++;
      }
      assertTrue(steps <= 2);
      assertEquals((from + 1) % 12, hidden(model.show));
      // One more step keeps the same disc, placing the count in the middle of its time.
      onEdt(model._simulation::step);
      assertEquals((from + 1) % 12, hidden(model.show));
      for (int i = 0; i < 24; i++) onEdt(model._simulation::step);
      assertEquals((from + 1) % 12, hidden(model.show));
      // The steps taken, plus 1 more, plus 24 make steps + 25 steps of 0.05 each.
      assertEquals(t + 0.05 * (steps + 25), model.t, 1e-9);
    } finally {
      close(model);
    }
  }

  @Test
  void startOptionsSetTheLookAndFeelAndTheScreen() throws Exception {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    try {
      // The look and feel can be given by name, and the next call shows a class name works too.
      illusion_pacman._common_initialization(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      illusion_pacman._common_initialization(new String[] {"-_lookAndFeel", MetalLookAndFeel.class.getName(), "-_decorateWindows"});
      assertEquals("Metal", UIManager.getLookAndFeel().getName());
      assertTrue(JFrame.isDefaultLookAndFeelDecorated());
      // Decoration is switched off again so the frames started below are undecorated.
      JFrame.setDefaultLookAndFeelDecorated(false);

      // The screen property picks a device by index, here the last one.
      System.setProperty("screen", String.valueOf(screens.length - 1));
      illusion_pacman model = startModel();
      assertEquals(screens[screens.length - 1], model._view.drawingFrame.getGraphicsConfiguration().getDevice());
      close(model);
      // One past the last index falls back to the default screen.
      System.setProperty("screen", String.valueOf(screens.length));
      model = startModel();
      assertEquals(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice(),
        model._view.drawingFrame.getGraphicsConfiguration().getDevice());
      close(model);
    } finally {
      System.clearProperty("screen");
      EjsControl.setDefaultScreen(-1);
      JFrame.setDefaultLookAndFeelDecorated(false);
      UIManager.setLookAndFeel(new MetalLookAndFeel());
    }
  }

  @Test
  void closingTheWindowRunsOnExitAndEndsTheProgram() throws Exception {
    // Runs this class's main in a new JVM with the same java and class path, so the program can
    // end its own process; output and errors are merged into one stream.
    Process program = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", System.getProperty("java.class.path"), StartTest.class.getName()).redirectErrorStream(true).start();
    assertTrue(program.waitFor(60, TimeUnit.SECONDS));
    String output = new String(program.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // main ends with exit code 1 after 30 s, so exit code 0 shows that closing the window ended
    // the program first.
    assertEquals(0, program.exitValue(), output);
    assertTrue(output.contains("paused=true freed=true"), output);
  }

  /** The program that the test above closes: started as main starts it, then its window closed. */
  public static void main(String[] args) throws Exception {
    illusion_pacman model = startModel(args);
    // The hook runs as the JVM exits and reports whether the model was paused and its arrays
    // freed.
    Runtime.getRuntime().addShutdownHook(new Thread(() ->
      System.out.println("paused=" + model._simulation.isPaused() + " freed=" + (model.x == null))));
    JFrame frame = (JFrame) model._view.drawingFrame;
    // The close is sent on the EDT, as a user's click on the close box would be.
    SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    // If closing does not end the program, it exits with 1 after 30 s instead of hanging.
    Thread.sleep(30000);
    System.exit(1);
  }
}
