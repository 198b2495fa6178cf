/*
 * Tests the model's public calls: enabling pages, reaching and replacing an ODE's solver, the
 * prompt after a failed step, and html page lookup by locale. Each test starts its own model and
 * closes it afterwards. Tests that step first pause and then call _simulation.step by hand on the
 * EDT, so t advances by exact amounts.
 */
package users.ntnu.fkh.illusion_pacman_pkg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.answerDialog;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.hidden;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.onEdt;
import static users.ntnu.fkh.illusion_pacman_pkg.Gui.waitFor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.UIManager;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.rk.RK4;

/** The model's public calls, on the model as main builds it. */
class ModelCallsTest {
  private final illusion_pacman model = Gui.startModel();

  @AfterEach
  void close() {
    Gui.close(model);
  }

  private void step(int steps) {
    // Each step is its own EDT call, as a timer tick would be.
    for (int i = 0; i < steps; i++) onEdt(model._simulation::step);
  }

  /** What the call prints, to standard output and error alike. */
  private static String printed(Runnable call) {
    // Both streams go into one buffer, and the finally block restores them even when the call
    // throws.
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream text = new ByteArrayOutputStream();
    System.setOut(new PrintStream(text, true));
    System.setErr(new PrintStream(text, true));
    try { call.run(); }
    finally {
      System.setOut(out);
      System.setErr(err);
    }
    return text.toString();
  }

  @Test
  void pagesCanBeDisabled() {
    // Paused, so only the steps below can move t.
    onEdt(model::_pause);
    model._setPageEnabled("Evol Page", false);
    double t = model.t;
    step(4);
    assertEquals(t, model.t);
    model._setPageEnabled("Evol Page", true);
    step(1);
    // With the evolution page back on, a single step advances t by 0.05.
    assertEquals(t + 0.05, model.t, 1e-9);

    model._setPageEnabled("FixRel Page", false);
    // A copy, so any change to model.show since this point, in place or not, shows up in the
    // comparison.
    boolean[] show = model.show.clone();
    // Six steps are 0.3 of time, enough to move the hidden disc three times, yet show must stay
    // unchanged while this page is off.
    step(6);
    assertArrayEquals(show, model.show);
    model._setPageEnabled("FixRel Page", true);

    model._setPageEnabled("Init Page", false);
    double x = model.x[0];
    onEdt(() -> {
      model.R = 0.8;
      model._initialize();
    });
    // With the initialization page off, the new R does not move disc 0.
    assertEquals(x, model.x[0]);

    // An unknown name only prints a warning.
    String warning = printed(() -> model._setPageEnabled("Other Page", false));
    assertEquals("_setPageEnabled() warning. Page not found: Other Page", warning.trim());
    // The pages are still in effect: t keeps advancing after the warning.
    step(2);
    assertTrue(model.t > t + 0.1);
  }

  @Test
  void odeAndSolverCanBeReachedAndReplaced() {
    onEdt(model::_pause);
    // Looked up by page name; an unknown name gives null for both the ODE and the solver.
    EJSODE ode = model._getODE("Evol Page");
    ODEInterpolatorEventSolver solver = model._getEventSolver("Evol Page");
    assertSame(ode.getEventSolver(), solver);
    assertTrue(solver.getSolver() instanceof RK4);
    assertNull(model._getODE("Other"));
    assertNull(model._getEventSolver("Other"));

    step(3);
    double t = model.t;
    // Setting a solver class, even the same one, makes a new solver instance that continues from
    // the current t.
    model._setSolverClass("Evol Page", RK4.class);
    assertNotSame(solver, model._getEventSolver("Evol Page"));
    step(2);
    assertEquals(t + 0.1, model.t, 1e-9);
    assertEquals(model.t, model._getEventSolver("Evol Page").getIndependentVariableValue());
    // The hidden disc is the tenths of t, modulo 12: at t = 0.25 it is disc 2, and at t = 1.35 it
    // is disc 1.
    assertEquals((int) (model.t * 10) % 12, hidden(model.show));

    // An unknown ODE name only prints an error.
    String error = printed(() -> model._setSolverClass("Other", RK4.class));
    assertEquals("There is no ODE with this name Other", error.trim());
  }

  private static boolean dialogShowing() {
    // True when any JDialog is showing.
    for (Window window : Window.getWindows()) if (window instanceof JDialog && window.isShowing()) return true;
    return false;
  }

  @Test
  void aFailedStepAsksWhetherToGoOn() throws Exception {
    // A NaN step size needs more internal steps than allowed: every step fails.
    onEdt(() -> model.dt = Double.NaN);
    // The button text comes from UIManager, so it matches whatever the look and feel puts on the
    // dialog; join gives the answering thread up to 5 s.
    answerDialog(UIManager.getString("OptionPane.cancelButtonText")).join(5000);
    waitFor("Cancel to pause", model._simulation::isPaused);
    waitFor("the dialog to close", () -> !dialogShowing());
    // Every step fails, so t must not move from here on.
    double t = model.t;

    onEdt(model::_play);
    // Yes answers the library's question of whether to ignore this and later errors.
    answerDialog(UIManager.getString("OptionPane.yesButtonText")).join(5000);
    waitFor("the dialog to close", () -> !dialogShowing());
    // After 300 ms of failed steps, the simulation still plays, no dialog shows again and t has
    // not moved.
    Thread.sleep(300);
    assertTrue(model._simulation.isPlaying());
    assertTrue(!dialogShowing());
    assertEquals(t, model.t);
  }

  @Test
  void htmlPagesFallBackToTheDefaultLocale() {
    // These registrations are static and stay in place for the rest of the JVM's life.
    illusion_pacman._addHtmlPageInfo("Pages", "default", "pages.html", "Pages");
    illusion_pacman._addHtmlPageInfo("Pages", "es", "pages_es.html", "Paginas");
    illusion_pacman._addHtmlPageInfo("Spanish", "es", "es.html", "Solo");
    illusion_pacman._addHtmlPageInfo("Unknown", "xx", "xx.html", "Xx");
    LocaleItem es = LocaleItem.getLocaleItem("es"), fr = LocaleItem.getLocaleItem("fr");

    HtmlPageInfo exact = model._getHtmlPageInfo("Pages", es);
    assertEquals(es, exact.getLocaleItem());
    // French has no entry, so the default-locale entry is returned.
    assertTrue(illusion_pacman._getHtmlPageClassInfo("Pages", fr).getLocaleItem().isDefaultItem());
    // An entry in one locale only, with no default entry, gives null for any other locale.
    assertNull(illusion_pacman._getHtmlPageClassInfo("Spanish", fr));
    assertNull(illusion_pacman._getHtmlPageClassInfo("Unknown", LocaleItem.getLocaleItem("default")));
    // A name never registered gives null.
    assertNull(illusion_pacman._getHtmlPageClassInfo("None", es));
  }
}
