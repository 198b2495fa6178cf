/*
 * Stand-in for the EJS library (org.colos.ejs.library), written for this project: the simulation
 * loop, which steps the model on a Swing timer and keeps the view up to date.
 */
package org.colos.ejs.library;

import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.swing.Timer;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

public abstract class Simulation {
  private static final Map<String,String> ejsStrings = Map.of(
    "ODEError.Continue", "The ODE solver failed. Do you want to ignore this and later errors?",
    "Error", "Error");
  private static String pathToLibrary;

  protected VideoUtilClass videoUtil;
  private final Timer timer = new Timer(100, event -> step());
  private Model model;
  private View view;
  private int stepsPerDisplay = 1;
  private boolean autoplay, underEjs;
  private URL codebase;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("default");

  static public void setPathToLibrary(String path) { pathToLibrary = path; }

  /**
   * The library's own message for a key, or the key itself when there is none.
   */
  static public String getEjsString(String key) { return ejsStrings.getOrDefault(key, key); }

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  public void setCodebase(URL codebase) { this.codebase = codebase; }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public View getView() { return view; }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  public void processArguments(String[] arguments) {} // no arguments of its own

  public void setFPS(int fps) {
    timer.setDelay(1000/fps);
    timer.setInitialDelay(1000/fps);
  }

  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }

  public void play() {
    timer.start();
    view.update();
  }

  public void pause() {
    timer.stop();
    view.update();
  }

  /**
   * The timer coalesces its events, so a step that a dialog of the model holds up is not stepped
   * into again.
   */
  public void step() {
    for (int i=0; i<stepsPerDisplay; i++) model._stepModel();
    model._updateModel();
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    model._initializeModel();
    model._updateModel();
    view.reset();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    model._updateModel();
    view.update();
  }

  public void updateAfterModelAction() {
    model._updateModel();
    view.update();
  }

  /**
   * Copies a variable that the user changed in the view into the model.
   */
  public void apply(String variable) { view.read(variable); }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean propagate) {
    localeItem = item;
    setViewLocale();
  }

  protected void setViewLocale() {}

  /**
   * The model's text for the key in the current locale, or the default when it has none.
   */
  public String translateString(String key, String defaultValue) {
    String text = Model.__translatorUtil==null ? null : Model.__translatorUtil.getString(key,localeItem);
    return text==null ? defaultValue : text;
  }

  /**
   * Lays out and repaints the applet that captured the view.
   */
  public void initEmersion() {
    LauncherApplet applet = model._getApplet();
    if (applet==null) return;
    applet.validate();
    applet.repaint();
  }
}
