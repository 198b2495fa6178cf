/*
 * Stand-in for the OSP library (org.opensourcephysics.drawing2d), written for this project: a set
 * of numberOfElements ellipses, element i centred at (x[i], y[i]), sizeX[i] wide and sizeY[i]
 * high, shown where visible[i]. Each of x, y, sizeX, sizeY and visible is an array, or one value
 * for all.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.util.function.BiConsumer;

public class Set implements BiConsumer<DrawingPanel2D,Graphics2D> {
  public int numberOfElements;
  public Object x = 0.0, y = 0.0, sizeX = 0.1, sizeY = 0.1, visible = true;
  public Color lineColor = Color.BLACK, fillColor = Color.BLUE;

  /**
   * Draws the set on the panel.
   */
  public void accept(DrawingPanel2D panel, Graphics2D g) {
    AffineTransform transform = panel.worldToPixels();
    for (int i=0; i<numberOfElements; i++) {
      boolean shown = visible instanceof boolean[] ? ((boolean[]) visible)[i] : Boolean.parseBoolean(visible.toString());
      if (!shown) continue;
      double width = at(sizeX,i), height = at(sizeY,i);
      Shape shape = transform.createTransformedShape(new Ellipse2D.Double(at(x,i)-width/2,at(y,i)-height/2,width,height));
      g.setColor(fillColor);
      g.fill(shape);
      g.setColor(lineColor);
      g.draw(shape);
    }
  }

  private static double at(Object value, int i) {
    return value instanceof double[] ? ((double[]) value)[i] : Double.parseDouble(value.toString());
  }
}
