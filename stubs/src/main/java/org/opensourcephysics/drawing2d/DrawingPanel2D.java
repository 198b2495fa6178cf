/*
 * Stand-in for the OSP library (org.opensourcephysics.drawing2d), written for this project: a
 * panel that shows the world from minimumX to maximumX and minimumY to maximumY, y up, and lets
 * each of its elements draw itself.
 */
package org.opensourcephysics.drawing2d;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  public double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;
  /** One scale on both axes */
  public boolean square;
  private final List<BiConsumer<DrawingPanel2D,Graphics2D>> elements = new ArrayList<BiConsumer<DrawingPanel2D,Graphics2D>>();

  public void addElement(BiConsumer<DrawingPanel2D,Graphics2D> element) { elements.add(element); }

  /**
   * From world coordinates to the panel's pixels, the middle of the world in the middle of the panel.
   */
  AffineTransform worldToPixels() {
    double scaleX = getWidth()/(maximumX-minimumX), scaleY = getHeight()/(maximumY-minimumY);
    if (square) scaleX = scaleY = Math.min(scaleX,scaleY);
    AffineTransform transform = AffineTransform.getTranslateInstance(getWidth()/2.0,getHeight()/2.0);
    transform.scale(scaleX,-scaleY);
    transform.translate(-(minimumX+maximumX)/2,-(minimumY+maximumY)/2);
    return transform;
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    for (BiConsumer<DrawingPanel2D,Graphics2D> element : elements) element.accept(this,g2);
    g2.dispose();
  }
}
