/*
 * Stand-in for the OSP library (org.opensourcephysics.drawing2d), written for this project: a black
 * line from (x, y) to (x+sizeX, y+sizeY), lineWidth pixels wide.
 */
package org.opensourcephysics.drawing2d;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.function.BiConsumer;

public class ElementSegment implements BiConsumer<DrawingPanel2D,Graphics2D> {
  public double x, y, sizeX = 0.1, sizeY = 0.1, lineWidth = 1;

  /**
   * Draws the segment on the panel.
   */
  public void accept(DrawingPanel2D panel, Graphics2D g) {
    g.setColor(Color.BLACK);
    g.setStroke(new BasicStroke((float) lineWidth));
    g.draw(panel.worldToPixels().createTransformedShape(new Line2D.Double(x,y,x+sizeX,y+sizeY)));
  }
}
