/*
 * Stand-in for the EJS library (org.colos.ejs.library.control.swing), written for this project: a
 * panel that draws its elements in world coordinates.
 */
package org.colos.ejs.library.control.swing;

import java.awt.Graphics2D;
import java.util.function.BiConsumer;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private DrawingPanel2D panel;

  protected Object createObject() { return panel = new DrawingPanel2D(); }

  @SuppressWarnings("unchecked")
  protected void add(ControlElement child) {
    panel.addElement((BiConsumer<DrawingPanel2D,Graphics2D>) child.getObject());
  }

  protected void setValue(String property, Object value) {
    switch (property) {
      case "minimumX": panel.minimumX = toDouble(value); break;
      case "maximumX": panel.maximumX = toDouble(value); break;
      case "minimumY": panel.minimumY = toDouble(value); break;
      case "maximumY": panel.maximumY = toDouble(value); break;
      case "square": panel.square = toBoolean(value); break;
      case "background": panel.setBackground(toColor(value)); break;
      // autoscaleX and autoscaleY: the view always shows the minimum to the maximum
    }
  }
}
