/*
 * Stand-in for the EJS library (org.colos.ejs.library.control.drawing2d), written for this
 * project: a line segment on a drawing panel.
 */
package org.colos.ejs.library.control.drawing2d;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.ElementSegment;

public class ControlSegment2D extends ControlElement {
  private ElementSegment segment;

  protected Object createObject() { return segment = new ElementSegment(); }

  protected void setValue(String property, Object value) {
    switch (property) {
      case "x": segment.x = toDouble(value); break;
      case "y": segment.y = toDouble(value); break;
      case "sizeX": segment.sizeX = toDouble(value); break;
      case "sizeY": segment.sizeY = toDouble(value); break;
      case "lineWidth": segment.lineWidth = toDouble(value); break;
    }
  }
}
