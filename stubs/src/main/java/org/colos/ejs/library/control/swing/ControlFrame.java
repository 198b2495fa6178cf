/*
 * Stand-in for the EJS library (org.colos.ejs.library.control.swing), written for this project: a
 * window of the view, or a panel when the view replaces it.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public class ControlFrame extends ControlElement {
  private JFrame frame;
  private boolean visible, waitForReset, exit, resetDone;

  protected Object createObject() {
    if (isReplaced()) return new JPanel();
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.getDefaultScreen();
    frame = screen>=0 && screen<screens.length ? new JFrame(screens[screen].getDefaultConfiguration()) : new JFrame();
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        runAction("onExit");
        frame.dispose();
        if (exit) System.exit(0);
      }
    });
    return frame;
  }

  protected void setValue(String property, Object value) {
    Container pane = frame==null ? (Container) getObject() : frame.getContentPane();
    switch (property) {
      case "title": if (frame!=null) frame.setTitle(value.toString()); break;
      case "size":
        String[] size = value.toString().split(",");
        Dimension dimension = new Dimension(Integer.parseInt(size[0].trim()),Integer.parseInt(size[1].trim()));
        if (frame!=null) frame.setSize(dimension);
        else pane.setPreferredSize(dimension);
        break;
      case "layout": pane.setLayout(toLayout(value,pane)); break;
      case "background": pane.setBackground(toColor(value)); break;
      case "visible": visible = toBoolean(value); show(); break;
      case "waitForReset": waitForReset = toBoolean(value); break;
      case "exit": exit = toBoolean(value); break;
    }
  }

  protected void reset() {
    resetDone = true;
    show();
  }

  /**
   * A frame whose content an applet has captured never shows.
   */
  private void show() {
    if (frame==null || frame.getContentPane().getParent()!=frame.getLayeredPane()) return;
    frame.setVisible(visible && (resetDone || !waitForReset));
  }
}
