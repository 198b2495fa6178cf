/*
 * Stand-in for the EJS library (org.colos.ejs.library.control.swing), written for this project: a
 * button bound to a boolean. On, it shows imageOn and a click runs actionOn; off, imageOff and
 * actionOff. A click turns it to the other state.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlTwoStateButton extends ControlElement {
  private JButton button;
  private ImageIcon imageOn, imageOff;
  private boolean on;

  protected Object createObject() {
    button = new JButton();
    button.addActionListener(event -> {
      boolean wasOn = on;
      write(!wasOn);
      runAction(wasOn ? "actionOn" : "actionOff");
    });
    return button;
  }

  protected void setValue(String property, Object value) {
    switch (property) {
      case "variable": on = toBoolean(value); break;
      case "imageOn": imageOn = toImage(value); break;
      case "imageOff": imageOff = toImage(value); break;
    }
    button.setIcon(on ? imageOn : imageOff);
  }
}
