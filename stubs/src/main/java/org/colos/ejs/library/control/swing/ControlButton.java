/*
 * Stand-in for the EJS library (org.colos.ejs.library.control.swing), written for this project: a
 * button that runs its action.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  private JButton button;

  protected Object createObject() {
    button = new JButton();
    button.addActionListener(event -> runAction("action"));
    return button;
  }

  protected void setValue(String property, Object value) {
    if (property.equals("image")) button.setIcon(toImage(value));
  }
}
