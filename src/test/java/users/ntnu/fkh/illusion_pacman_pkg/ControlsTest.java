/*
 * Drives each control of the view the way a user's click or drag would, then checks the model
 * fields, shape colours and slider titles that follow. Every test gets a fresh model from
 * Gui.startModel through the field initialisers, and close() pauses it and disposes its window
 * afterwards. Actions run on the EDT via onEdt; the checks then read the results from the test
 * thread.
 */
package users.ntnu.fkh.illusion_pacman_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.hidden;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.onEdt;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.startModel;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.waitFor;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Drives the controls that the view created, as a user would. */
class ControlsTest {
  /**
   * JUnit makes a new instance for each test method, so each test starts its own model.
   */
  private final illusion_pacman model = startModel();
  private final illusion_pacmanView view = model._view;

  @AfterEach
  void close() {
    // Stops the timer and disposes the window so the model does not keep stepping into the next
    // test.
    Gui.close(model);
  }

  private static String title(JSlider slider) {
    // Slider titles hold the current value; the cast throws if a slider has another kind of
    // border.
    return ((TitledBorder) slider.getBorder()).getTitle();
  }

  @Test
  void radioButtonsChooseTheColourAsOneGroup() {
    // radioButton is the "yellow" button; clicking it must clear the model's other two colour
    // flags.
    onEdt(() -> view.radioButton.doClick());
    assertFalse(model.magnet);
    assertTrue(model.yellow);
    assertFalse(model.cyan);
    assertFalse(view.magnet.isSelected());
    // The alpha stays at its default of 192; only the hue changes.
    assertEquals(new Color(255, 255, 0, 192), view.shapeSet.fillColor);
    onEdt(() -> view.radioButton2.doClick());
    assertEquals(new Color(0, 255, 255, 192), view.shapeSet.fillColor);
    assertFalse(model.yellow || view.radioButton.isSelected());
    // Clicking the selected button again leaves it selected, as a button group does.
    onEdt(() -> view.radioButton2.doClick());
    assertTrue(model.cyan && view.radioButton2.isSelected());
    onEdt(() -> view.magnet.doClick());
    assertEquals(new Color(255, 0, 255, 192), view.shapeSet.fillColor);
    // Only the magnet colour is also checked on the line colour.
    assertEquals(new Color(255, 0, 255, 192), view.shapeSet.lineColor);
  }

  @Test
  void transparencySliderSetsTheAlpha() {
    onEdt(() -> view.slider.setValue(view.slider.getMaximum()));
    assertEquals(255, model.transparance);
    assertEquals(255, view.shapeSet.fillColor.getAlpha());
    assertEquals("transparance=255", title(view.slider));
    // The slider value is not the alpha itself: 400 gives an alpha of 102.
    onEdt(() -> view.slider.setValue(400));
    assertEquals(102, model.transparance);
    assertEquals(102, view.shapeSet.fillColor.getAlpha());
    assertEquals("transparance=102", title(view.slider));
    // The model setting the slider is no user change: changeColor() does not run.
    onEdt(() -> {
      model.transparance = 10;
      view.update();
    });
    assertEquals("transparance=10", title(view.slider));
    // clr keeps the alpha set by the last user change, 102, not the model field's 10.
    assertEquals(102, model.clr.getAlpha());
  }

  @Test
  void radiusSliderMovesTheDiscsAlsoWhilePaused() {
    // Paused, so any change to the disc positions can only come from the slider.
    onEdt(model::_pause);
    // The slider's ends map to R = 0.5 and R = 0.9.
    onEdt(() -> view.sliderR.setValue(0));
    assertEquals(0.5, model.R, 1e-9);
    assertEquals("R=0.50", title(view.sliderR));
    onEdt(() -> view.sliderR.setValue(view.sliderR.getMaximum()));
    assertEquals(0.9, model.R, 1e-9);
    assertEquals("R=0.90", title(view.sliderR));
    // The shape set draws the model's own array, so moving the discs needs no copy.
    assertSame(model.x, view.shapeSet.x);
    for (int i = 0; i < 12; i++) assertEquals(0.9, Math.hypot(model.x[i], model.y[i]), 1e-9);
    // Disc 3 sits at the top of the circle, a quarter turn from disc 0 on the x axis.
    assertEquals(0.9, model.y[3], 1e-9);
  }

  @Test
  void backgroundSliderSetsTheGrey() {
    onEdt(() -> view.sliderbg.setValue(0));
    assertEquals(0, model.bg);
    assertEquals(Color.BLACK, view.drawingPanel.getBackground());
    assertEquals("back ground=0", title(view.sliderbg));
  }

  @Test
  void playPauseAndResetButtons() throws Exception {
    // The buttons are hidden but still work, since doClick needs no visible button.
    assertFalse(view.buttonsPanel.isVisible());
    onEdt(() -> view.playPauseButton.doClick());
    assertTrue(model._simulation.isPaused());
    // The icon's description ends in its file name, which tells which icon is showing.
    assertTrue(((ImageIcon) view.playPauseButton.getIcon()).getDescription().endsWith("play.gif"));
    double t = model.t;
    int hidden = hidden(model.show);
    // With no step in 300 ms, both t and the hidden disc must stay as they were.
    Thread.sleep(300);
    assertEquals(t, model.t);
    assertEquals(hidden, hidden(model.show));
    onEdt(() -> view.playPauseButton.doClick());
    assertTrue(model._simulation.isPlaying());
    assertTrue(((ImageIcon) view.playPauseButton.getIcon()).getDescription().endsWith("pause.gif"));
    waitFor("t to advance", () -> model.t > t);

    // Moves every control away from its default, so the reset below has each of them to restore.
    onEdt(() -> {
      view.radioButton.doClick();
      view.sliderR.setValue(0);
      view.slider.setValue(0);
      view.sliderbg.setValue(0);
    });
    // Waiting until t passes 0.5 makes the reset's return to near 0 unmistakable.
    waitFor("t to pass 0.5", () -> model.t > 0.5);
    onEdt(() -> {
      // Simulation.reset pauses, resets, initializes, updates the view and then plays again when
      // autoplay is set; the checks run in the same EDT call, before any timer step.
      view.resetButton.doClick();
      assertTrue(model.t < 0.01);
      assertTrue(model.magnet && !model.yellow && !model.cyan);
      assertTrue(view.magnet.isSelected() && !view.radioButton.isSelected());
      assertEquals(new Color(255, 0, 255, 192), view.shapeSet.fillColor);
      assertEquals(0.65, model.R);
      assertEquals(0.65, Math.hypot(model.x[0], model.y[0]), 1e-9);
      assertEquals("R=0.65", title(view.sliderR));
      assertEquals("transparance=192", title(view.slider));
      assertEquals("back ground=192", title(view.sliderbg));
      // Checks the slider's own value too, not only its title.
      assertNotEquals(0, view.sliderbg.getValue());
      assertEquals(new Color(192, 192, 192), view.drawingPanel.getBackground());
      assertTrue(model._simulation.isPlaying());
    });
  }
}
