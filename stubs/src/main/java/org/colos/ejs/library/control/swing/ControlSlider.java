/*
 * Stand-in for the EJS library (org.colos.ejs.library.control.swing), written for this project: a
 * slider bound to a number, with the value shown in its border.
 */
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private JSliderDouble slider;
  private DecimalFormat format;
  private boolean adjusting;

  protected Object createObject() {
    slider = new JSliderDouble();
    slider.addChangeListener(event -> {
      showValue();
      if (adjusting) return;
      write(slider.getDoubleValue());
      runAction("dragaction");
    });
    return slider;
  }

  protected void setValue(String property, Object value) {
    adjusting = true;
    switch (property) {
      case "variable": slider.setDoubleValue(toDouble(value)); break;
      case "minimum": slider.setDoubleMinimum(toDouble(value)); break;
      case "maximum": slider.setDoubleMaximum(toDouble(value)); break;
      case "format": format = new DecimalFormat(value.toString()); break;
    }
    adjusting = false;
    showValue();
  }

  private void showValue() {
    if (format==null) return;
    String text = format.format(slider.getDoubleValue());
    if (slider.getBorder() instanceof TitledBorder && text.equals(((TitledBorder) slider.getBorder()).getTitle())) return;
    slider.setBorder(BorderFactory.createTitledBorder(text));
  }
}
