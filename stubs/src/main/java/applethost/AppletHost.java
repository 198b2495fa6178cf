/*
 * Stand-in for a browser's applet host, written for this project, since none runs on this JDK. It
 * does the browser's part and no more: it creates the applet, gives it this stub, puts it in a
 * window, calls init() and start(), and on closing stop() and destroy().
 * Usage: AppletHost <applet class> <width> <height>
 */
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub {
  private final Applet applet;

  public AppletHost(Applet applet) {
    this.applet = applet;
    applet.setStub(this);
  }

  public static void main(String[] args) throws Exception {
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    open(applet,Integer.parseInt(args[1]),Integer.parseInt(args[2])).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  /**
   * Hosts the applet in a window of the given size, and returns the window.
   */
  public static JFrame open(Applet applet, int width, int height) {
    new AppletHost(applet);
    JFrame frame = new JFrame(applet.getClass().getSimpleName());
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        applet.stop();
        applet.destroy();
      }
    });
    frame.add(applet);
    frame.setSize(width,height);
    applet.init();
    applet.start();
    frame.setVisible(true);
    return frame;
  }

  /**
   * The folder or jar of the applet's compiled classes.
   */
  public URL getCodeBase() { return applet.getClass().getProtectionDomain().getCodeSource().getLocation(); }
  public URL getDocumentBase() { return getCodeBase(); }
  public boolean isActive() { return true; }
  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) {}
}
