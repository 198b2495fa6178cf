/*
 * Animates a ring of points on a circle in which one point at a time is hidden, with the hidden
 * point moving around the ring as time advances. Construction builds an illusion_pacmanSimulation,
 * which creates the view and stores both objects back into this model. _resetModel sets every
 * variable, _initializeModel places the points, and _stepModel advances t through a one-variable
 * ODE (t' = 1) solved by RK4 inside an event solver. _updateModel then derives the hidden index
 * from t. Button and slider handlers recolor the points or re-place them, and static helpers map
 * class names to localized HTML pages.
 */
package users.ntnu.fkh.illusion_pacman_pkg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EJSODE;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODEInterpolatorEventSolver;
import org.opensourcephysics.numerics.ODESolverInterpolator;
import org.opensourcephysics.numerics.rk.RK4;
import org.opensourcephysics.tools.ResourceLoader;

public class illusion_pacman extends Model {

  public illusion_pacmanSimulation _simulation = null;
  public illusion_pacmanView _view = null;
  public illusion_pacman _model = this;

//--------------------
// Translation-related
//--------------------

  static {
    __translatorUtil = new TranslatorResourceUtil("users.ntnu.fkh.illusion_pacman_pkg.illusion_pacman");
  }

  /**
   * Maps a class name to its localized page entries; _addHtmlPageInfo fills it and
   * _getHtmlPageClassInfo reads it.
   */
  static private Map<String,Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>>();

  /**
   * Creates the class's set on first use, even when the locale string does not resolve; a locale
   * that LocaleItem cannot resolve adds no page but still leaves an empty set registered.
   */
  public static void _addHtmlPageInfo(String aClassName,String aLocale,String aFile,String title) {
    Set<HtmlPageInfo> pageInfo = __htmlPagesMap.get(aClassName);
    if (pageInfo==null) {
      pageInfo = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put(aClassName,pageInfo);
    }
    LocaleItem locale = LocaleItem.getLocaleItem(aLocale);
    if (locale!=null)
      pageInfo.add(new HtmlPageInfo(locale,aFile,title));
  }

  /**
   * Returns the page whose locale equals aLocale, otherwise a page marked as the default item,
   * otherwise null. If several pages are defaults, the one met last in the set's unordered
   * iteration wins.
   */
  static public HtmlPageInfo _getHtmlPageClassInfo(String aClass,LocaleItem aLocale) {
    Set<HtmlPageInfo> aClassSet = __htmlPagesMap.get(aClass);
    if (aClassSet==null) return null; // There are none
    HtmlPageInfo defaultOne = null;
    for (HtmlPageInfo aPage : aClassSet) {
      // The default is only remembered and the loop keeps going, because an exact locale match
      // later in the set takes priority.
      if (aPage.getLocaleItem().isDefaultItem()) defaultOne = aPage;
      if (aPage.getLocaleItem().equals(aLocale))
        return aPage;
    }
    return defaultOne; // falls back to the default one, if any
  }

  // For running-time access
	public HtmlPageInfo _getHtmlPageInfo(String aClass,LocaleItem aLocale) {
		return _getHtmlPageClassInfo(aClass,aLocale);
	}

  public static String _getEjsModel() {
    return "/users/ntnu/fkh/illusion_pacman.ejs";
  }

  public static String _getModelDirectory() { // for this model and his resources
    return "users/ntnu/fkh/";
  }

	/**
	 * _getEjsAppletDimension
	 * To return the dimension taken from the configuration file
	 * @return Dimension
	 */
  public static Dimension _getEjsAppletDimension() {
    return new Dimension(557,544);
  }

	/**
	 * _getEjsResources
	 * Returns a set with all the resources file names (images, sounds, whatever)
	 * @return Set
	 */
	public static Set<String> _getEjsResources() {
		// The model loads no image or sound files, so the set is empty.
		return new HashSet<String>();
	}

	/**
	 * _common_initialization
	 * Processes the look and feel arguments and sets up the resource and library paths.
	 * @param __theArguments
	 * @return boolean always true
	 */
  static public boolean _common_initialization(String[] __theArguments) {
  	String lookAndFeel = null;
  	boolean decorateWindows = true;
  	if (__theArguments!=null) {
  		for(int i=0;i<__theArguments.length;++i) {
  			// The flag takes the following argument as its value, and ++i skips that value so it
  			// is not parsed again as a flag.
  			if (__theArguments[i].equals("-_lookAndFeel")) lookAndFeel = __theArguments[++i];
  			else if (__theArguments[i].equals("-_decorateWindows")) decorateWindows = true;
  			else if (__theArguments[i].equals("-_doNotDecorateWindows")) decorateWindows = false;
  		}
  	}
		// The decorate flags take effect only together with -_lookAndFeel; alone they change
		// nothing.
		if (lookAndFeel!=null) OSPRuntime.setLookAndFeel(decorateWindows,lookAndFeel);
   	ResourceLoader.addSearchPath("users/ntnu/fkh/");
   	// sim records whether the library path was already set under EJS. If the property is absent or
   	// the call throws, the path is set below instead, and both branches pass the same path.
   	int sim = 0;
   	try {
   		if (System.getProperty("osp_ejs")!=null) {
   			Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/"); // Set the config. only if runninf from EJS
        sim = 1;
   		}
   	}
   	catch(Exception exc){}
   	try {
  		// A missing "screen" property makes parseInt(null) throw NumberFormatException, which is
  		// swallowed and leaves the default screen unchanged.
  		EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
  	}
  	catch(Exception exc){}
    if (sim==0) { // Set a default path
      Simulation.setPathToLibrary("D:/EJS_4.3.2/bin/config/");
    }
    return true;
  }

  /**
   * The main entry point when running the model from outside EJS
   * It creates the model with the given arguments.
   */
  public static void main(String[] __theArguments) {
  	if (!_common_initialization(__theArguments)) {
  		if(OSPRuntime.isLauncherMode()) return;
  		System.exit(-1);
  	}
    new illusion_pacman(__theArguments); // calls this(null,null,null,null,__theArguments,true)
  }

  /**
   * The entry point from a parent EJS model pane
   * @param __theArguments String[] the arguments
   * @param _parentFrame JFrame the parent frame
   * @return JComponent a component that can be added to any container
   */
	public static JComponent getModelPane(String[] __theArguments,JFrame _parentFrame) {
  	if (!_common_initialization(__theArguments)) return null;
		// Builds the model with its view in the named "drawingFrame" window under the caller's
		// frame, then hands back that window's component for embedding.
		illusion_pacman _model = new illusion_pacman("drawingFrame",_parentFrame,null,null,__theArguments,true);
		return (JComponent) _model._getView().getComponent("drawingFrame");
	}

	/**
	 * The overloaded constructors
	 * illusion_pacman
	 */
  public illusion_pacman() { this(null,null,null,null,null,false); };
  public illusion_pacman(String[] __theArguments) { this(null,null,null,null,__theArguments,true); };
  public illusion_pacman(String _windowName,Frame _parentFrame,URL _codeBase,LauncherApplet _theApplet,String[] __theArguments,boolean autoplayFirst) {
  	this.__theArguments = __theArguments;
  	__theApplet = _theApplet;
  	NumberFormat dfrm = NumberFormat.getInstance();
  	if (dfrm instanceof DecimalFormat) {
  	  DecimalFormatSymbols symbols = ((DecimalFormat) dfrm).getDecimalFormatSymbols();
  	  symbols.setDecimalSeparator('.');
  	  ((DecimalFormat) dfrm).setDecimalFormatSymbols(symbols);
  	}
    // Simulation part
  	_simulation = new illusion_pacmanSimulation(this,_windowName,_parentFrame,_codeBase,autoplayFirst);
  	_view = (illusion_pacmanView) _simulation.getView();
    _simulation.processArguments(__theArguments);
  }

  public Set<String> _getClassEjsResources() { return _getEjsResources(); }

  public String _getClassEjsModel() { return _getEjsModel(); }

  public String _getClassModelDirectory() { return _getModelDirectory(); }

	/**
	 * @return View
	 */
	public View _getView() { return _view; }

	/**
	 * @return Simulation
	 */
	public Simulation _getSimulation() { return _simulation; }


	/**
	 * _getPreferredStepsPerDisplay
	 * @return int
	 */
	public int _getPreferredStepsPerDisplay() { return 1; }

  /**
   * Values are recomputed in the same order as the field initializers because later ones depend on
   * earlier ones. With range=2: xmin=-1, xmax=1, size=0.1, dc=2π/12≈0.5236, R=0.65, d=0.25. The
   * arrays are reallocated with n entries. A new ODE object is created, which re-registers itself
   * under "Evol Page" and replaces the old entry.
   */
  public void _resetModel() {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    // ____________ model variables ______________
    t = 0;
    dt = 0.05;
    range = 2;
    xmin = -range/2;
    xmax = range/2;
    ymin = -range/2;
    ymax = range/2;
    size = range/20;
    pi = Math.PI;
    n = 12;
    dc = 2*pi/n;
    x = new double[n];
    y = new double[n];
    R = xmax*0.65;
    d = 2.5*size;
    show = new boolean[n];

    // Every point starts visible. ids=n-1=11 serves as the previously hidden index, so the first
    // constraint pass with id=0 hides point 0 and re-shows point 11.
    for (int i=0; i<n; i++) {
      show[i] = true;
    }
    id = 0;
    ids = n-1;
    stroke = 2.5;
    transparance = 192;
    magnet = true;
    yellow = false;
    cyan = false;
    bg = 192;
    // Starts magenta, matching magnet=true; the alpha 192 of 255 comes from transparance.
    clr = new Color(255, 0, 255, transparance);
    clr2 = new Color(bg, bg, bg);
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  /**
   * _initializeSolvers
   * Initializes all registered ODE solvers
   */
  public void _initializeSolvers() {
		// The table holds at most the single "Evol Page" entry, because only the ODE constructor
		// adds to it and always under that key.
		for (EJSODE _ode : _privateOdesList.values()) _ode.initializeSolver();
	}

  /**
   * Points are placed before the solvers are initialized, so the solver starts from the current t.
   */
  public void _initializeModel() {
    if (_isEnabled_initialization1)  _initialization1();
    _initializeSolvers();
  }

  public void _resetSolvers() {
    // Only flags the ODE for reinitialization; the actual reinitialize happens at the start of its
    // next step.
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }

  public void _stepModel() {
    if (_isEnabled_evolution1)  _ODEi_evolution1.step();
  }

  public void _updateModel() {
    if (_isEnabled_constraints1)  _constraints1();
  }

  /**
   * Drops the arrays and the ODE object before requesting garbage collection; _resetModel must run
   * again before stepping, since it reallocates them.
   */
  public void _freeMemory() {
    x = null;
    y = null;
    show = null;
    _ODEi_evolution1 = null;
    System.gc();
  }

  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;


  /**
   * Keyed by page name; each _ODE_evolution1 registers itself here from its constructor.
   */
  protected Hashtable<String,EJSODE> _privateOdesList = new Hashtable<String, EJSODE>();

  /**
   * _getODE - Search for the ODE
   * @param _node String
   * @return EJSODE
   */
  public EJSODE _getODE(String _node) {
    // An unknown name yields null from get. A null name makes Hashtable throw, which is also
    // turned into null.
    try { return (_privateOdesList.get(_node)); }
    catch(Exception exc) { return null; }
  }

  /**
   * _getEventSolver - Search for the ODE
   * @param _node String
   * @return ODEInterpolatorEventSolver
   */
  public ODEInterpolatorEventSolver _getEventSolver(String _node) {
    // For an unknown name, get returns null and the chained call throws; the catch turns that into
    // null.
    try { return (_privateOdesList.get(_node)).getEventSolver(); }
    catch(Exception exc) { return null; }
  }

  /**
   * _setSolverClass
   * @param _odeNodeName String
   * @param _solverClass Class
   */
  public void _setSolverClass(String _odeNodeName,Class<?> _solverClass) {
    // An unknown name only prints a message; no exception reaches the caller.
    try { (_privateOdesList.get(_odeNodeName)).setSolverClass(_solverClass); }
    catch(Exception exc) { System.err.println("There is no ODE with this name "+_odeNodeName); }
  }

  public String _externalInitCommand(String _initCommand) { return null; }
  public void _externalSetValues(boolean retry,ExternalApp _externalApp) {}
  public void _externalGetValues(boolean retry,ExternalApp _externalApp) {}
  /**
   * _resetSolvers calls resetIC on this handler, so it must exist before any reset.
   */
  private ExternalAppsHandler _external = new ExternalAppsHandler(this);



  // ____________ model variables ______________

  /** t public double */
  public double t = 0;

  /** dt public double */
  public double dt = 0.05;

  /** range public double */
  public double range = 2;

  /** xmin public double */
  public double xmin = -range/2;

  /** xmax public double */
  public double xmax = range/2;

  /** ymin public double */
  public double ymin = -range/2;

  /** ymax public double */
  public double ymax = range/2;

  /** size public double */
  public double size = range/20;

  /** pi public double */
  public double pi = Math.PI;

  /** n public int */
  public int n = 12;

  /** dc public double */
  public double dc = 2*pi/n;

  /** x public double[] */
  public double[] x;

  /** y public double[] */
  public double[] y;

  /** R public double */
  public double R = xmax*0.65;

  /** d public double */
  public double d = 2.5*size;

  /** show public boolean[] */
  public boolean[] show;

  /** id public int */
  public int id = 0;

  /** ids public int */
  public int ids = n-1;

  /** stroke public double */
  public double stroke = 2.5;

  /** transparance public int */
  public int transparance = 192;

  /** magnet public boolean */
  public boolean magnet = true;

  /** yellow public boolean */
  public boolean yellow = false;

  /** cyan public boolean */
  public boolean cyan = false;

  /** bg public int */
  public int bg = 192;

  /** clr public Color */
  public Color clr = new Color(255, 0, 255, transparance);

  /** clr2 public Color */
  public Color clr2 = new Color(bg, bg, bg);

  /** _ODEi_evolution1 - EJS ODE */
  private _ODE_evolution1 _ODEi_evolution1;
  /**
   * Wraps a one-element state {t} and a reflectively built solver. Two flags record whether the
   * solver still needs a first initialize or a reinitialize because t was changed outside the
   * solver.
   */
  private class _ODE_evolution1 implements EJSODE {
    private ODESolverInterpolator __solver = null;
    private ODEInterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double [] __state = null;
    private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean __mustReinitialize = true;

// -------------- constructor --------
    _ODE_evolution1() {
      // RK4 is the default solver. Registering under "Evol Page" lets _getODE, _getEventSolver and
      // _setSolverClass find this object by the same name that _setPageEnabled uses.
      __solverClass = RK4.class;
      __instantiateSolver();
      _privateOdesList.put("Evol Page",this);
    }

    public ODEInterpolatorEventSolver getEventSolver() { return __eventSolver; }

    public void setSolverClass(Class<?> _class) {
      __solverClass = _class;
      __instantiateSolver();
    }

    /**
     * The chosen class must declare a constructor taking one ODE. If reflection fails, the stack
     * trace is printed and __solver keeps its old value (null on the first call), which is then
     * wrapped anyway. __mustInitialize makes the next step initialize the new solver.
     */
    private void __instantiateSolver() {
      __state = new double[1];
      __pushState();
      try {
        Class<?>[] solverConsDefinition = { ODE.class };
        Object[] solverArguments = { this };
        Constructor<?> cons = __solverClass.getDeclaredConstructor(solverConsDefinition);
        __solver = (ODESolverInterpolator) cons.newInstance(solverArguments);

      }
      catch(Exception exc) { exc.printStackTrace(); }
      __eventSolver = new ODEInterpolatorEventSolver(__solver);
      __mustInitialize = true;
    }

    public void setEnabled(boolean _enabled) { __isEnabled = _enabled; }
    public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }
    public double getInternalStepSize() { return __eventSolver.getSolver().getInternalStepSize(); }

    /**
     * Copies t into the state, initializes with the current dt and fixed settings, and then forces
     * a reinitialize on the next step.
     */
    public void initializeSolver() {
      __pushState();
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __eventSolver.setTolerances(0.00001, 0.00001);
      __mustReinitialize = true;
      __mustInitialize = false;
    }

    /**
     * Detects t being changed from outside, for example a reset setting t=0 while the state still
     * holds 3.2. It copies t into the state and flags a reinitialize so the solver does not
     * continue from the stale value.
     */
    private void __pushState() {
      if (__state[0]!=t) __mustReinitialize = true;
      __state[0] = t;
    }

    public void resetSolver() {
      __mustReinitialize = true;
    }

    /**
     * Yes suppresses every later error report, Cancel pauses the simulation, and No continues but
     * asks again at the next error.
     */
    private void __errorAction() {
      if (__ignoreErrors) return; // keep going
      System.err.println(__eventSolver.getErrorMessage());
      int input = JOptionPane.showConfirmDialog(_view.getComponent(_simulation.getMainWindow()),
        Simulation.getEjsString("ODEError.Continue"),Simulation.getEjsString("Error"),
        JOptionPane.YES_NO_CANCEL_OPTION);
      if (input==JOptionPane.YES_OPTION) {
        __ignoreErrors = true;
      } else if (input==JOptionPane.CANCEL_OPTION) {
        _pause();
      }
    }

    public double step() {
      return __privateStep(false);
    }

    public double solverStep() {
       return __privateStep(true);
    }

    /**
     * A disabled ODE returns 0 without touching t. Step size and tolerances are reapplied on every
     * call, so a changed dt takes effect on the next step. Example: t=0 and dt=0.05 give t=0.05
     * after one step, read back from the state. A NaN step triggers the error dialog.
     */
    private double __privateStep(boolean fullStep) {
      if (!__isEnabled) return 0;
      if (__mustInitialize) initializeSolver();
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.setTolerances(0.00001, 0.00001);
      __pushState();
      if (__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
      }
      double step = fullStep ? __eventSolver.maxStep() : __eventSolver.step();
      t = __state[0];
      if (Double.isNaN(step)) __errorAction();
      return step;
    }

    public double[] getState() {
      return __state;
    }

    /**
     * The rate array has length 1, so both writes hit index 0 and the final value is 1.
     */
    public void getRate(double[] _state, double[] _rate) {
       _rate[_rate.length-1] = 0;
       _rate[0] = 1.0; // t' = 1
    }
  } // End of class _ODE_evolution1

  /**
   * Spaces n points evenly on a circle of radius R about the origin, starting on the positive x
   * axis. Example: i=3 with dc=π/6 gives angle π/2, so the point is (0, 0.65).
   */
  public void _initialization1() {
    for (int i=0; i<n; i++) {
      x[i] = R*Math.cos(i*dc);
      y[i] = R*Math.sin(i*dc);
    }
  }
  /**
   * Example: t=0.75 gives id=7, and t=1.2 gives 12%n=0 with n=12. Each index lasts 0.1 in t,
   * which is two steps of dt=0.05, and the cycle repeats every 1.2.
   */
  public void _constraints1() {
    id = (int)(t*10)%n;
     // The arrays change only when the index changes: the new index is hidden and the previous one
     // shown again, so after the first change at most one point is hidden.
     if (id!=ids) {
       show[id] = false;
       show[ids] = true;
       ids = id;
     }
  }
  /**
   * changeColor
   */
  public void changeColor() {
     if (cyan) {
       clr = new Color(0, 255, 255,transparance);
     } else if (magnet) {
       clr = new Color(255, 0, 255,transparance);
     } else if (yellow) {
       clr = new Color(255, 255, 0,transparance);
     }
  }
  public double _method_for_segment2_x() {
    // Returns -size/2, which is -0.05 at the default size of 0.1.
    return -size/2;
  }
  public double _method_for_segment_y() {
    return -size/2;
  }
  public void _method_for_playPauseButton_actionOn() {
    _play();
  }
  public void _method_for_playPauseButton_actionOff() {
    _pause();
  }
  public void _method_for_resetButton_action() {
    _reset();
  }
  public void _method_for_magnet_action() {
    changeColor();
  }
  public void _method_for_radioButton_action() {
    changeColor();
  }
  public void _method_for_radioButton2_action() {
    changeColor();
  }
  public void _method_for_slider_dragaction() {
    changeColor();
  }
  public double _method_for_sliderR_minimum() {
    // Bounds the radius slider to half and nine tenths of xmax, which is 0.5 to 0.9 with the
    // default range.
    return xmax*0.5;
  }
  public double _method_for_sliderR_maximum() {
    return xmax*0.9;
  }
  public void _method_for_sliderR_dragaction() {
    // Point positions depend on R only through _initialization1, so a new R requires the
    // initialization to run again.
    _initialize();
  }
  public void _method_for_sliderbg_dragaction() {
    // bg must lie in 0 to 255, or the Color constructor throws.
    clr2 = new Color(bg, bg, bg);
  }

  /**
   * Each recognized name toggles its page. Toggling "Evol Page" also resets the solvers, so a
   * re-enabled evolution restarts from the current t. Any other name only prints a warning.
   */
  public void _setPageEnabled(String _page,boolean enabled) {
  	int found = 0;
	if ("Init Page".equals(_page))  {
		found++;	
		_isEnabled_initialization1 = enabled;	
	}
	if ("Evol Page".equals(_page))  {
		found++;	
		_isEnabled_evolution1 = enabled;	
		_resetSolvers();
	}
	if ("FixRel Page".equals(_page))  {
		found++;	
		_isEnabled_constraints1 = enabled;	
	}
	if (found==0) System.out.println("_setPageEnabled() warning. Page not found: "+_page);
  }

}
