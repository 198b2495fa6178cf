/*
 * Runs the model as an applet. It registers resource search paths, builds the model either inside
 * the "drawingFrame" window under a parent frame or with no window name, and forwards reset,
 * initialize and stop to the model.
 */
package users.ntnu.fkh.illusion_pacman_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class illusion_pacmanApplet extends LauncherApplet {

  /**
   * @see java.applet.Applet#init() Initialization method that will be called after the applet is loaded
   * into the browser.
   */
  public void init() {
    super.init();
    ResourceLoader.addAppletSearchPath("/users/ntnu/fkh/"); // for standalone resources
   	ResourceLoader.addSearchPath(getCodeBase()+"users/ntnu/fkh/");
   	ResourceLoader.addSearchPath("users/ntnu/fkh/");
    // With a parent frame the view lives in the named "drawingFrame" window; otherwise no window
    // name is passed.
    if (getParentFrame()!=null){
    	_model = new illusion_pacman("drawingFrame",getParentFrame(),getCodeBase(),this,null,true);
    	_simulation = _model._getSimulation();
    	_view = _model._getView();
    }
    else {      	
      	_model = new illusion_pacman(null,null,getCodeBase(),this,null,true);
    	_simulation = _model._getSimulation();
    	_view = _model._getView();
    }
    // Runs after the model, simulation and view fields are all assigned.
    _simulation.initEmersion();
  }

  /**
   * _reset
   */
  public void _reset() {
  	_model._reset();
  }
  
  /**
   * _initialize
   */
  public void _initialize() {
  	_model._initialize();
  }

  /**
   * @see java.applet.Applet#stop()
   */
  public void stop() {
    _model._onExit();
  }

  static {
    // Runs once when the class loads, before any applet instance is initialized.
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadFourierTool = false;
    OSPRuntime.loadExportTool = false;
  }

}
