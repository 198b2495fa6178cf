/*
 * Connects the fields of an illusion_pacman model to an EJS window made of a drawing panel,
 * shapes, buttons and sliders, and keeps the two in step. The constructor wires the model and
 * simulation as action targets, builds every control on the Swing event thread, then registers a
 * listener per model variable. When a control changes a variable, read(name) copies that one value
 * into the model and lifts its block. propagateValues pushes model values back out, skipping any
 * variable blocked through blockVariable. reset restores the fixed control properties and clears
 * every block before handing over to the library's own reset.
 */
package users.ntnu.fkh.illusion_pacman_pkg;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.ControlSegment2D;
import org.colos.ejs.library.control.drawing2d.ControlShapeSet2D;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlRadioButton;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.drawing2d.DrawingPanel2D;
import org.opensourcephysics.drawing2d.ElementSegment;
import org.opensourcephysics.drawing2d.Set;

class illusion_pacmanView extends EjsControl implements View {
  /**
   * Back-link to the simulation; its play and pause state is pushed to the view on every
   * propagateValues call.
   */
  private illusion_pacmanSimulation _simulation;
  /**
   * The model whose public fields are read and written by name throughout this class.
   */
  private illusion_pacman _model;
  /**
   * Handles to the built Swing and drawing objects; they stay null until createControl has run.
   */
  public Component drawingFrame;
  public DrawingPanel2D drawingPanel;
  public Set shapeSet;
  public ElementSegment segment2;
  public ElementSegment segment;
  public JPanel panel;
  public JPanel buttonsPanel;
  public JButton playPauseButton;
  public JButton resetButton;
  public JPanel panel2;
  public JRadioButton magnet;
  public JRadioButton radioButton;
  public JRadioButton radioButton2;
  public JSliderDouble slider;
  public JSliderDouble sliderR;
  public JSliderDouble sliderbg;
  /**
   * One flag per model variable, all starting true. blockVariable clears a flag, and read of the
   * same name or reset sets it again. While a flag is false, propagateValues leaves that control
   * alone, so a value the user is changing is not overwritten by the model's copy.
   */
  private boolean __t_canBeChanged__ = true;
  private boolean __dt_canBeChanged__ = true;
  private boolean __range_canBeChanged__ = true;
  private boolean __xmin_canBeChanged__ = true;
  private boolean __xmax_canBeChanged__ = true;
  private boolean __ymin_canBeChanged__ = true;
  private boolean __ymax_canBeChanged__ = true;
  private boolean __size_canBeChanged__ = true;
  private boolean __pi_canBeChanged__ = true;
  private boolean __n_canBeChanged__ = true;
  private boolean __dc_canBeChanged__ = true;
  private boolean __x_canBeChanged__ = true;
  private boolean __y_canBeChanged__ = true;
  private boolean __R_canBeChanged__ = true;
  private boolean __d_canBeChanged__ = true;
  private boolean __show_canBeChanged__ = true;
  private boolean __id_canBeChanged__ = true;
  private boolean __ids_canBeChanged__ = true;
  private boolean __stroke_canBeChanged__ = true;
  private boolean __transparance_canBeChanged__ = true;
  private boolean __magnet_canBeChanged__ = true;
  private boolean __yellow_canBeChanged__ = true;
  private boolean __cyan_canBeChanged__ = true;
  private boolean __bg_canBeChanged__ = true;
  private boolean __clr_canBeChanged__ = true;
  private boolean __clr2_canBeChanged__ = true;

  /**
   * Order matters here: targets are registered before any control is built, updates to the
   * simulation stay off while the view is assembled, and listeners are added last.
   */
  public illusion_pacmanView(illusion_pacmanSimulation simulation, String _viewName, Frame _mainFrame) {
    super(simulation, _viewName, _mainFrame);
    _simulation = simulation;
    // The cast requires the simulation's model to be an illusion_pacman; any other model fails
    // here with a ClassCastException.
    _model = (illusion_pacman) simulation.getModel();
    // Gives the model a reference back to this view.
    _model._view = this;
    // Registers the objects under the names "_simulation" and "_model", which the action and
    // expression strings in createControl, such as "_model._onExit()", use to reach them.
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // Resets the model before initialize and the first update, so the values first pushed to the
    // view are the model's reset values.
    _model._resetModel();
    initialize();
    setUpdateSimulation(false);
    try {
      // If the property is unset, getProperty returns null, the URL constructor throws, and the
      // empty catch leaves the user codebase unset.
      URL url = new URL(System.getProperty ("jnlp.codebase"));
      setUserCodebase (url);
    } catch (Exception exc) {}
    // This first update runs before any control exists.
    update();
    // Swing components must be built on the event dispatch thread. invokeAndWait blocks until
    // createControl returns, so the public component fields are filled before the next lines run.
    if(SwingUtilities.isEventDispatchThread()) createControl();
    else try {
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() { 
          createControl();
        }
      });
    } catch(InvocationTargetException exc) { 
      exc.printStackTrace();
    } catch (InterruptedException exc) { 
      exc.printStackTrace();
    }
    // Menu entries are added only now, after every element has been registered.
    addElementsMenuEntries();
    // The second update pushes the model's values into the controls that now exist.
    update();
    setUpdateSimulation(true);
    // Each of the 26 variable names gets the action apply("name"). The same names appear in read,
    // propagateValues, blockVariable and reset, and also as flag fields, so adding a variable
    // means changing all of these places.
    addListener("t","apply(\"t\")");
    addListener("dt","apply(\"dt\")");
    addListener("range","apply(\"range\")");
    addListener("xmin","apply(\"xmin\")");
    addListener("xmax","apply(\"xmax\")");
    addListener("ymin","apply(\"ymin\")");
    addListener("ymax","apply(\"ymax\")");
    addListener("size","apply(\"size\")");
    addListener("pi","apply(\"pi\")");
    addListener("n","apply(\"n\")");
    addListener("dc","apply(\"dc\")");
    addListener("x","apply(\"x\")");
    addListener("y","apply(\"y\")");
    addListener("R","apply(\"R\")");
    addListener("d","apply(\"d\")");
    addListener("show","apply(\"show\")");
    addListener("id","apply(\"id\")");
    addListener("ids","apply(\"ids\")");
    addListener("stroke","apply(\"stroke\")");
    addListener("transparance","apply(\"transparance\")");
    addListener("magnet","apply(\"magnet\")");
    addListener("yellow","apply(\"yellow\")");
    addListener("cyan","apply(\"cyan\")");
    addListener("bg","apply(\"bg\")");
    addListener("clr","apply(\"clr\")");
    addListener("clr2","apply(\"clr2\")");
  }

  /**
   * The no-argument form copies nothing, so only the per-name read below moves values into the
   * model.
   */
  public void read() {
  }

  /**
   * Exact, case-sensitive matching: "R" and "r" are different names, and an unknown name changes
   * nothing. Each known name matches one pair of tests, which copies that value into the model and
   * re-enables propagation for it.
   */
  public void read(String _vName) {
    if("t".equals(_vName))
      _model.t = getDouble("t");
    if("t".equals(_vName))
      __t_canBeChanged__ = true;
    if("dt".equals(_vName))
      _model.dt = getDouble("dt");
    if("dt".equals(_vName))
      __dt_canBeChanged__ = true;
    if("range".equals(_vName))
      _model.range = getDouble("range");
    if("range".equals(_vName))
      __range_canBeChanged__ = true;
    if("xmin".equals(_vName))
      _model.xmin = getDouble("xmin");
    if("xmin".equals(_vName))
      __xmin_canBeChanged__ = true;
    if("xmax".equals(_vName))
      _model.xmax = getDouble("xmax");
    if("xmax".equals(_vName))
      __xmax_canBeChanged__ = true;
    if("ymin".equals(_vName))
      _model.ymin = getDouble("ymin");
    if("ymin".equals(_vName))
      __ymin_canBeChanged__ = true;
    if("ymax".equals(_vName))
      _model.ymax = getDouble("ymax");
    if("ymax".equals(_vName))
      __ymax_canBeChanged__ = true;
    if("size".equals(_vName))
      _model.size = getDouble("size");
    if("size".equals(_vName))
      __size_canBeChanged__ = true;
    if("pi".equals(_vName))
      _model.pi = getDouble("pi");
    if("pi".equals(_vName))
      __pi_canBeChanged__ = true;
    // Integer variables such as n, id, ids, transparance and bg are read with getInt, and the
    // others with getDouble or getBoolean.
    if("n".equals(_vName))
      _model.n = getInt("n");
    if("n".equals(_vName))
      __n_canBeChanged__ = true;
    if("dc".equals(_vName))
      _model.dc = getDouble("dc");
    if("dc".equals(_vName))
      __dc_canBeChanged__ = true;
    if("x".equals(_vName)) {
      // The model array is kept and overwritten element by element, never replaced. The copy stops
      // at the shorter length: for example, a view array of 10 values into a model array of 8
      // copies 8 values, while a view array of 5 updates only the first 5 and leaves the rest
      // unchanged.
      double temp[] = (double[]) getValue("x").getObject();
      int _il = temp.length;
      if (_il>_model.x.length) _il=_model.x.length;
      for(int _i=0;_i<_il;_i++) _model.x[_i]=temp[_i];
    }
    if("x".equals(_vName))
      __x_canBeChanged__ = true;
    if("y".equals(_vName)) {
      double temp[] = (double[]) getValue("y").getObject();
      int _il = temp.length;
      if (_il>_model.y.length) _il=_model.y.length;
      for(int _i=0;_i<_il;_i++) _model.y[_i]=temp[_i];
    }
    if("y".equals(_vName))
      __y_canBeChanged__ = true;
    if("R".equals(_vName))
      _model.R = getDouble("R");
    if("R".equals(_vName))
      __R_canBeChanged__ = true;
    if("d".equals(_vName))
      _model.d = getDouble("d");
    if("d".equals(_vName))
      __d_canBeChanged__ = true;
    // Same truncating element-wise copy as x and y, for the boolean visibility array that drives
    // the shape set.
    if("show".equals(_vName)) {
      boolean temp[] = (boolean[]) getValue("show").getObject();
      int _il = temp.length;
      if (_il>_model.show.length) _il=_model.show.length;
      for(int _i=0;_i<_il;_i++) _model.show[_i]=temp[_i];
    }
    if("show".equals(_vName))
      __show_canBeChanged__ = true;
    if("id".equals(_vName))
      _model.id = getInt("id");
    if("id".equals(_vName))
      __id_canBeChanged__ = true;
    if("ids".equals(_vName))
      _model.ids = getInt("ids");
    if("ids".equals(_vName))
      __ids_canBeChanged__ = true;
    if("stroke".equals(_vName))
      _model.stroke = getDouble("stroke");
    if("stroke".equals(_vName))
      __stroke_canBeChanged__ = true;
    // transparance is bound to a slider that runs from 0 to 255.
    if("transparance".equals(_vName))
      _model.transparance = getInt("transparance");
    if("transparance".equals(_vName))
      __transparance_canBeChanged__ = true;
    if("magnet".equals(_vName))
      _model.magnet = getBoolean("magnet");
    if("magnet".equals(_vName))
      __magnet_canBeChanged__ = true;
    if("yellow".equals(_vName))
      _model.yellow = getBoolean("yellow");
    if("yellow".equals(_vName))
      __yellow_canBeChanged__ = true;
    if("cyan".equals(_vName))
      _model.cyan = getBoolean("cyan");
    if("cyan".equals(_vName))
      __cyan_canBeChanged__ = true;
    if("bg".equals(_vName))
      _model.bg = getInt("bg");
    if("bg".equals(_vName))
      __bg_canBeChanged__ = true;
    // The view object is cast straight to Color, so a value of any other type would throw a
    // ClassCastException.
    if("clr".equals(_vName))
      _model.clr = (Color) getObject("clr");
    if("clr".equals(_vName))
      __clr_canBeChanged__ = true;
    if("clr2".equals(_vName))
      _model.clr2 = (Color) getObject("clr2");
    if("clr2".equals(_vName))
      __clr2_canBeChanged__ = true;
  }

  /**
   * The two play-state entries are pushed unconditionally because the play/pause button reads
   * _isPaused. Every other variable is pushed only while its flag allows it.
   */
  public void propagateValues() {
    setValue("_isPlaying",_simulation.isPlaying());
    setValue("_isPaused",_simulation.isPaused());
    if(__t_canBeChanged__) setValue("t", _model.t);
    if(__dt_canBeChanged__) setValue("dt", _model.dt);
    if(__range_canBeChanged__) setValue("range", _model.range);
    if(__xmin_canBeChanged__) setValue("xmin", _model.xmin);
    if(__xmax_canBeChanged__) setValue("xmax", _model.xmax);
    if(__ymin_canBeChanged__) setValue("ymin", _model.ymin);
    if(__ymax_canBeChanged__) setValue("ymax", _model.ymax);
    if(__size_canBeChanged__) setValue("size", _model.size);
    if(__pi_canBeChanged__) setValue("pi", _model.pi);
    if(__n_canBeChanged__) setValue("n", _model.n);
    if(__dc_canBeChanged__) setValue("dc", _model.dc);
    // The model's array itself is handed to the view, so the shape set reads the model's current
    // coordinates.
    if(__x_canBeChanged__) setValue("x", _model.x);
    if(__y_canBeChanged__) setValue("y", _model.y);
    if(__R_canBeChanged__) setValue("R", _model.R);
    if(__d_canBeChanged__) setValue("d", _model.d);
    if(__show_canBeChanged__) setValue("show", _model.show);
    if(__id_canBeChanged__) setValue("id", _model.id);
    if(__ids_canBeChanged__) setValue("ids", _model.ids);
    if(__stroke_canBeChanged__) setValue("stroke", _model.stroke);
    if(__transparance_canBeChanged__) setValue("transparance", _model.transparance);
    if(__magnet_canBeChanged__) setValue("magnet", _model.magnet);
    if(__yellow_canBeChanged__) setValue("yellow", _model.yellow);
    if(__cyan_canBeChanged__) setValue("cyan", _model.cyan);
    if(__bg_canBeChanged__) setValue("bg", _model.bg);
    if(__clr_canBeChanged__) setValue("clr", _model.clr);
    if(__clr2_canBeChanged__) setValue("clr2", _model.clr2);
  }

  /**
   * Called with a variable name to stop propagateValues overwriting that control. The block stays
   * in place until read for the same name or reset clears it. Unknown names are ignored.
   */
  public void blockVariable(String _vName) {
    if("t".equals(_vName))
      __t_canBeChanged__ = false;
    if("dt".equals(_vName))
      __dt_canBeChanged__ = false;
    if("range".equals(_vName))
      __range_canBeChanged__ = false;
    if("xmin".equals(_vName))
      __xmin_canBeChanged__ = false;
    if("xmax".equals(_vName))
      __xmax_canBeChanged__ = false;
    if("ymin".equals(_vName))
      __ymin_canBeChanged__ = false;
    if("ymax".equals(_vName))
      __ymax_canBeChanged__ = false;
    if("size".equals(_vName))
      __size_canBeChanged__ = false;
    if("pi".equals(_vName))
      __pi_canBeChanged__ = false;
    if("n".equals(_vName))
      __n_canBeChanged__ = false;
    if("dc".equals(_vName))
      __dc_canBeChanged__ = false;
    if("x".equals(_vName))
      __x_canBeChanged__ = false;
    if("y".equals(_vName))
      __y_canBeChanged__ = false;
    if("R".equals(_vName))
      __R_canBeChanged__ = false;
    if("d".equals(_vName))
      __d_canBeChanged__ = false;
    if("show".equals(_vName))
      __show_canBeChanged__ = false;
    if("id".equals(_vName))
      __id_canBeChanged__ = false;
    if("ids".equals(_vName))
      __ids_canBeChanged__ = false;
    if("stroke".equals(_vName))
      __stroke_canBeChanged__ = false;
    if("transparance".equals(_vName))
      __transparance_canBeChanged__ = false;
    if("magnet".equals(_vName))
      __magnet_canBeChanged__ = false;
    if("yellow".equals(_vName))
      __yellow_canBeChanged__ = false;
    if("cyan".equals(_vName))
      __cyan_canBeChanged__ = false;
    if("bg".equals(_vName))
      __bg_canBeChanged__ = false;
    if("clr".equals(_vName))
      __clr_canBeChanged__ = false;
    if("clr2".equals(_vName))
      __clr2_canBeChanged__ = false;
  }

  /**
   * Each addElement registers a control under a name. A property value naming a model variable
   * binds the control to it, and a "%...%" value is an expression calling a model method. A parent
   * must be registered before its children, so this order of creation has to be kept.
   */
  private void createControl() {
    // Create the windows and elements
    addElement( new ControlFrame(),"_TOP_SECRET_")
      .setProperty("waitForReset","true")
      .setProperty("visible","false")
      .setProperty("background","green")
      .setProperty("size","100,100");
    // Closing this frame triggers the exit action and runs the model's _onExit method. Its title
    // and size pass through translateString, with the quoted defaults used when no translation is
    // found.
    drawingFrame = (Component) addElement( new ControlFrame(),"drawingFrame")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("exit","true")
      .setProperty("onExit","_model._onExit()")
      .setProperty("waitForReset","true")
      .setProperty("title", _simulation.translateString("View.drawingFrame.title", "\"Frame\""))
      .setProperty("layout","border")
      .setProperty("visible","true")
      .setProperty("size", _simulation.translateString("View.drawingFrame.size", "\"557,519\""))
      .getObject();
    // Autoscale is off, so the visible area is fixed by xmin, xmax, ymin and ymax. With square
    // set, one x unit and one y unit have the same on-screen length.
    drawingPanel = (DrawingPanel2D) addElement( new ControlDrawingPanel(),"drawingPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center")
      .setProperty("parent","drawingFrame")
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("minimumX","xmin")
      .setProperty("maximumX","xmax")
      .setProperty("minimumY","ymin")
      .setProperty("maximumY","ymax")
      .setProperty("square","true")
      .setProperty("background","clr2")
      .getObject();
    // Holds n shapes, where shape i sits at x[i], y[i], is d wide and d high, is shown when
    // show[i] is true, and is drawn and filled in clr.
    shapeSet = (Set) addElement( new ControlShapeSet2D(),"shapeSet")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel")
      .setProperty("numberOfElements","n")
      .setProperty("x","x")
      .setProperty("y","y")
      .setProperty("sizeX","d")
      .setProperty("sizeY","d")
      .setProperty("visible","show")
      .setProperty("lineColor","clr")
      .setProperty("fillColor","clr")
      .getObject();
    // A horizontal line: its height is 0, its length is size, it lies on y = 0, and its x start
    // comes from a model method.
    segment2 = (ElementSegment) addElement( new ControlSegment2D(),"segment2")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel")
      .setProperty("x","%_model._method_for_segment2_x()%")
      .setProperty("y","0")
      .setProperty("sizeX","size")
      .setProperty("sizeY","0")
      .setProperty("lineWidth","stroke")
      .getObject();
    // A vertical line: its width is 0 and its length is size. Only its y start is bound, to a
    // model method.
    segment = (ElementSegment) addElement( new ControlSegment2D(),"segment")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","drawingPanel")
      .setProperty("y","%_model._method_for_segment_y()%")
      .setProperty("sizeX","0")
      .setProperty("sizeY","size")
      .setProperty("lineWidth","stroke")
      .getObject();
    // The south strip of the frame, holding the hidden button panel on its east side and the
    // control row in its center.
    panel = (JPanel) addElement( new ControlPanel(),"panel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","south")
      .setProperty("parent","drawingFrame")
      .setProperty("layout","border")
      .getObject();
    // Hidden from the start and again on every reset, so the play/pause and reset buttons it
    // contains are not on screen.
    buttonsPanel = (JPanel) addElement( new ControlPanel(),"buttonsPanel")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","east")
      .setProperty("parent","panel")
      .setProperty("layout","HBOX")
      .setProperty("visible","false")
      .setProperty("borderType","LOWERED_ETCHED")
      .getObject();
    // Its state follows _isPaused, which propagateValues pushes each time. The on and off states
    // use different images and call different model methods.
    playPauseButton = (JButton) addElement( new ControlTwoStateButton(),"playPauseButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel")
      .setProperty("variable","_isPaused")
      .setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
      .setProperty("actionOn","_model._method_for_playPauseButton_actionOn()")
      .setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"))
      .setProperty("actionOff","_model._method_for_playPauseButton_actionOff()")
      .getObject();
    resetButton = (JButton) addElement( new ControlButton(),"resetButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","buttonsPanel")
      .setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"))
      .setProperty("action","_model._method_for_resetButton_action()")
      .getObject();
    panel2 = (JPanel) addElement( new ControlPanel(),"panel2")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center")
      .setProperty("parent","panel")
      .setProperty("layout","HBOX")
      .getObject();
    // Each radio button is bound to a model boolean and calls its own model method when clicked. A
    // translated label and a fixed background color identify it.
    magnet = (JRadioButton) addElement( new ControlRadioButton(),"magnet")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("position","center")
      .setProperty("parent","panel2")
      .setProperty("variable","magnet")
      .setProperty("text", _simulation.translateString("View.magnet.text", "\"magnet\""))
      .setProperty("action","_model._method_for_magnet_action()")
      .setProperty("background","MAGENTA")
      .getObject();
    radioButton = (JRadioButton) addElement( new ControlRadioButton(),"radioButton")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","panel2")
      .setProperty("variable","yellow")
      .setProperty("text", _simulation.translateString("View.radioButton.text", "\"yellow\""))
      .setProperty("action","_model._method_for_radioButton_action()")
      .setProperty("background","YELLOW")
      .getObject();
    radioButton2 = (JRadioButton) addElement( new ControlRadioButton(),"radioButton2")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","panel2")
      .setProperty("variable","cyan")
      .setProperty("text", _simulation.translateString("View.radioButton2.text", "\"cyan\""))
      .setProperty("action","_model._method_for_radioButton2_action()")
      .setProperty("background","CYAN")
      .getObject();
    // Whole-number range 0 to 255 for transparance. The dragaction runs the model method while the
    // knob moves.
    slider = (JSliderDouble) addElement( new ControlSlider(),"slider")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","panel2")
      .setProperty("variable","transparance")
      .setProperty("minimum","0")
      .setProperty("maximum","255")
      .setProperty("format", _simulation.translateString("View.slider.format", "\"transparance=0\""))
      .setProperty("dragaction","_model._method_for_slider_dragaction()")
      .getObject();
    // Unlike the other sliders, its bounds come from model methods, so the range of R is set by
    // the model.
    sliderR = (JSliderDouble) addElement( new ControlSlider(),"sliderR")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","panel2")
      .setProperty("variable","R")
      .setProperty("minimum","%_model._method_for_sliderR_minimum()%")
      .setProperty("maximum","%_model._method_for_sliderR_maximum()%")
      .setProperty("format", _simulation.translateString("View.sliderR.format", "\"R=0.00\""))
      .setProperty("dragaction","_model._method_for_sliderR_dragaction()")
      .getObject();
    // Same 0 to 255 range as the transparance slider, bound to bg.
    sliderbg = (JSliderDouble) addElement( new ControlSlider(),"sliderbg")
      .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
      .setProperty("parent","panel2")
      .setProperty("variable","bg")
      .setProperty("minimum","0")
      .setProperty("maximum","255")
      .setProperty("format", _simulation.translateString("View.sliderbg.format", "\"back ground=0\""))
      .setProperty("dragaction","_model._method_for_sliderbg_dragaction()")
      .getObject();
  }

  /**
   * Reapplies only the constant properties, such as titles, labels, images, fixed ranges and
   * hidden panels. Properties bound to variables are refreshed through propagateValues instead.
   */
  public void reset() {
    getElement("drawingFrame")
      .setProperty("title", _simulation.translateString("View.drawingFrame.title", "\"Frame\""))
      .setProperty("visible","true");
    getElement("drawingPanel")
      .setProperty("autoscaleX","false")
      .setProperty("autoscaleY","false")
      .setProperty("square","true");
    // Looks up the element and sets nothing on it, because every property of this element is bound
    // to a variable.
    getElement("shapeSet");
    getElement("segment2")
      .setProperty("y","0")
      .setProperty("sizeY","0");
    getElement("segment")
      .setProperty("sizeX","0");
    getElement("panel");
    getElement("buttonsPanel")
      .setProperty("visible","false")
      .setProperty("borderType","LOWERED_ETCHED");
    getElement("playPauseButton")
      .setProperty("imageOn", _simulation.translateString("View.playPauseButton.imageOn", "/org/opensourcephysics/resources/controls/images/play.gif"))
      .setProperty("imageOff", _simulation.translateString("View.playPauseButton.imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif"));
    getElement("resetButton")
      .setProperty("image", _simulation.translateString("View.resetButton.image", "/org/opensourcephysics/resources/controls/images/reset.gif"));
    getElement("panel2");
    getElement("magnet")
      .setProperty("text", _simulation.translateString("View.magnet.text", "\"magnet\""))
      .setProperty("background","MAGENTA");
    getElement("radioButton")
      .setProperty("text", _simulation.translateString("View.radioButton.text", "\"yellow\""))
      .setProperty("background","YELLOW");
    getElement("radioButton2")
      .setProperty("text", _simulation.translateString("View.radioButton2.text", "\"cyan\""))
      .setProperty("background","CYAN");
    getElement("slider")
      .setProperty("minimum","0")
      .setProperty("maximum","255")
      .setProperty("format", _simulation.translateString("View.slider.format", "\"transparance=0\""));
    getElement("sliderR")
      .setProperty("format", _simulation.translateString("View.sliderR.format", "\"R=0.00\""));
    getElement("sliderbg")
      .setProperty("minimum","0")
      .setProperty("maximum","255")
      .setProperty("format", _simulation.translateString("View.sliderbg.format", "\"back ground=0\""));
    // Clears every block, so the next propagateValues pushes all model values again, including any
    // that blockVariable had held back.
    __t_canBeChanged__ = true;
    __dt_canBeChanged__ = true;
    __range_canBeChanged__ = true;
    __xmin_canBeChanged__ = true;
    __xmax_canBeChanged__ = true;
    __ymin_canBeChanged__ = true;
    __ymax_canBeChanged__ = true;
    __size_canBeChanged__ = true;
    __pi_canBeChanged__ = true;
    __n_canBeChanged__ = true;
    __dc_canBeChanged__ = true;
    __x_canBeChanged__ = true;
    __y_canBeChanged__ = true;
    __R_canBeChanged__ = true;
    __d_canBeChanged__ = true;
    __show_canBeChanged__ = true;
    __id_canBeChanged__ = true;
    __ids_canBeChanged__ = true;
    __stroke_canBeChanged__ = true;
    __transparance_canBeChanged__ = true;
    __magnet_canBeChanged__ = true;
    __yellow_canBeChanged__ = true;
    __cyan_canBeChanged__ = true;
    __bg_canBeChanged__ = true;
    __clr_canBeChanged__ = true;
    __clr2_canBeChanged__ = true;
    // The library's own reset runs only after the properties and flags above are restored.
    super.reset();
  }

}
