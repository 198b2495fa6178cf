/*
 * Stand-in for the EJS library (org.colos.ejs.library.control.swing), written for this project: a
 * radio button bound to a boolean. The radio buttons of one parent are one exclusive group.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JRadioButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlRadioButton extends ControlElement {
  private JRadioButton button;

  protected Object createObject() {
    button = new JRadioButton();
    button.addActionListener(event -> {
      button.setSelected(true);
      for (ControlElement element : siblings()) {
        if (!(element instanceof ControlRadioButton)) continue;
        ControlRadioButton other = (ControlRadioButton) element;
        if (!other.button.isSelected()) continue;
        other.button.setSelected(false);
        other.write(false);
      }
      write(true);
      runAction("action");
    });
    return button;
  }

  protected void setValue(String property, Object value) {
    switch (property) {
      case "variable": button.setSelected(toBoolean(value)); break;
      case "text": button.setText(value.toString()); break;
      case "background": button.setBackground(toColor(value)); break;
    }
  }
}
