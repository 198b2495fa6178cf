/*
 * Connects the model to its view and drives playback. The constructor marks whether the code runs
 * under EJS, sets the codebase, and stores itself and the newly created view into the model's
 * fields. It also fixes 20 frames per second with the model's preferred steps per display, resets
 * with autoplay on, and applies the current locale. setViewLocale sets translated text, sizes,
 * images and formats on the view elements by name, using each translation key's built-in default
 * when no translation is present. "drawingFrame" is the only window and the main window, the same
 * name the model and applet use for embedding.
 */
package users.ntnu.fkh.illusion_pacman_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.VideoUtilClass;

  class illusion_pacmanSimulation extends Simulation {
    public illusion_pacmanSimulation(illusion_pacman _model,String _windowName,Frame _parentFrame,
      URL _codeBase,boolean autoplayFirst) {
    	videoUtil = new VideoUtilClass(); // To allow video handling
    	try {
    		// Only the exact string "true" counts; an absent property gives false, and any
    		// exception also falls back to false.
    		boolean underEjs = "true".equals(System.getProperty("osp_ejs"));
    		setUnderEjs(underEjs);
    	}
    	catch(Exception exc){ setUnderEjs(false); }
      setCodebase(_codeBase);
      setModel(_model);
      _model._simulation=this;
      // The view is created here and written into the model's _view before the applet capture
      // below reads it.
      setView(_model._view = new illusion_pacmanView(this,_windowName,_parentFrame));
    	if (_model._isApplet()) _model._getApplet().captureWindow(_model,"drawingFrame");
      setFPS(20);
      setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    	// Both branches reset and turn on autoplay; they differ only in whether autoplay is set
    	// before or after the reset.
    	if (autoplayFirst) {
    		setAutoplay(true);
    		reset();
    	}
    	else {
    		reset();
        setAutoplay(true);
    	}
      setLocaleItem(getLocaleItem(),false);
    }

    public List<String> getWindowsList() {
      List<String> list = new ArrayList<String>();
      list.add("drawingFrame");
      return list;
    }

    public String getMainWindow() {
      return "drawingFrame";
    }

    /**
     * Elements fetched without setProperty carry no translatable properties here. The superclass
     * call comes last, after this model's own elements are set.
     */
    protected void setViewLocale() { // Check elements created by this model and their locale
      getView().getElement("drawingFrame")
        .setProperty("title",translateString("View.drawingFrame.title","\"Frame\""))
        .setProperty("size",translateString("View.drawingFrame.size","\"557,519\""));
      getView().getElement("drawingPanel");
      getView().getElement("shapeSet");
      getView().getElement("segment2");
      getView().getElement("segment");
      getView().getElement("panel");
      getView().getElement("buttonsPanel");
      getView().getElement("playPauseButton")
        .setProperty("imageOn",translateString("View.playPauseButton.imageOn","/org/opensourcephysics/resources/controls/images/play.gif"))
        .setProperty("imageOff",translateString("View.playPauseButton.imageOff","/org/opensourcephysics/resources/controls/images/pause.gif"));
      getView().getElement("resetButton")
        .setProperty("image",translateString("View.resetButton.image","/org/opensourcephysics/resources/controls/images/reset.gif"));
      getView().getElement("panel2");
      getView().getElement("magnet")
        .setProperty("text",translateString("View.magnet.text","\"magnet\""));
      getView().getElement("radioButton")
        .setProperty("text",translateString("View.radioButton.text","\"yellow\""));
      getView().getElement("radioButton2")
        .setProperty("text",translateString("View.radioButton2.text","\"cyan\""));
      getView().getElement("slider")
        .setProperty("format",translateString("View.slider.format","\"transparance=0\""));
      getView().getElement("sliderR")
        .setProperty("format",translateString("View.sliderR.format","\"R=0.00\""));
      getView().getElement("sliderbg")
        .setProperty("format",translateString("View.sliderbg.format","\"back ground=0\""));
      super.setViewLocale();
    }
  } // end of Simulation subclass
