/*
 * Stand-in for the OSP library (org.opensourcephysics.display), written for this project: runtime
 * settings of a program.
 */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadDataTool = true, loadFourierTool = true, loadExportTool = true;

  /**
   * Sets the look and feel, by class name or by the name of an installed one such as Metal or
   * Nimbus, and whether it decorates frames and dialogs.
   */
  public static void setLookAndFeel(boolean decorateWindows, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
      if (info.getName().equalsIgnoreCase(name)) name = info.getClassName();
    try { UIManager.setLookAndFeel(name); }
    catch (Exception exc) { System.err.println("Look and feel not found: "+name); }
  }

  /**
   * There is no launcher.
   */
  public static boolean isLauncherMode() { return false; }
}
