/*
 * Stand-in for the EJS library (org.colos.ejs.library.control.swing), written for this project: a
 * panel that holds other elements.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private JPanel panel;

  protected Object createObject() { return panel = new JPanel(); }

  protected void setValue(String property, Object value) {
    switch (property) {
      case "layout": panel.setLayout(toLayout(value,panel)); break;
      case "visible": panel.setVisible(toBoolean(value)); break;
      case "borderType": // LOWERED_ETCHED or RAISED_ETCHED
        panel.setBorder(BorderFactory.createEtchedBorder(value.toString().startsWith("LOWERED") ? EtchedBorder.LOWERED : EtchedBorder.RAISED));
        break;
    }
  }
}
