/*
 * Stand-in for the EJS library (org.colos.ejs.library.control.drawing2d), written for this
 * project: a set of ellipses on a drawing panel.
 */
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.Set;

public class ControlShapeSet2D extends ControlElement {
  private Set set;

  protected Object createObject() { return set = new Set(); }

  protected void setValue(String property, Object value) {
    switch (property) {
      case "numberOfElements": set.numberOfElements = (int) toDouble(value); break;
      case "x": set.x = value; break;
      case "y": set.y = value; break;
      case "sizeX": set.sizeX = value; break;
      case "sizeY": set.sizeY = value; break;
      case "visible": set.visible = value; break;
      case "lineColor": set.lineColor = toColor(value); break;
      case "fillColor": set.fillColor = toColor(value); break;
    }
  }
}
