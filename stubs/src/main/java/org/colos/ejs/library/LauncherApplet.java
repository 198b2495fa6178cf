/*
 * Stand-in for the EJS library (org.colos.ejs.library), written for this project: the base of a
 * model's applet, which shows a window of the view inside the applet.
 */
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public abstract class LauncherApplet extends JApplet {
  protected Model _model;
  protected Simulation _simulation;
  protected View _view;

  public abstract void _reset();
  public abstract void _initialize();

  /**
   * The frame that holds the applet, or null when it is in none.
   */
  public Frame getParentFrame() {
    Window window = SwingUtilities.getWindowAncestor(this);
    return window instanceof Frame ? (Frame) window : null;
  }

  /**
   * Shows the named window of the model's view in the applet: a replacement panel itself, or the
   * content of a frame, which then never shows (see ControlFrame).
   */
  public void captureWindow(Model model, String name) {
    Component window = model._getView().getComponent(name);
    setContentPane(window instanceof JFrame ? ((JFrame) window).getContentPane() : (Container) window);
  }
}
