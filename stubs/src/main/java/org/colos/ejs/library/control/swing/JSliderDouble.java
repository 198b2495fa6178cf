/*
 * Stand-in for the EJS library (org.colos.ejs.library.control.swing), written for this project: a
 * slider that holds a double between a double minimum and maximum.
 */
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

public class JSliderDouble extends JSlider {
  private double minimum = 0, maximum = 1, value = 0;
  private boolean placing;

  public JSliderDouble() { super(0,1000,0); }

  double getDoubleValue() { return value; }

  void setDoubleValue(double value) {
    this.value = value;
    place();
  }

  /**
   * The value stays what it was; only the knob moves.
   */
  void setDoubleMinimum(double minimum) {
    this.minimum = minimum;
    place();
  }

  void setDoubleMaximum(double maximum) {
    this.maximum = maximum;
    place();
  }

  private void place() {
    placing = true;
    setValue((int) Math.round((value-minimum)/(maximum-minimum)*getMaximum()));
    placing = false;
  }

  /**
   * A knob that the user moved sets the value.
   */
  protected void fireStateChanged() {
    if (!placing) value = minimum+(maximum-minimum)*getValue()/getMaximum();
    super.fireStateChanged();
  }
}
