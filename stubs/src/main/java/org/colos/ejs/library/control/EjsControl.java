/*
 * Stand-in for the EJS library (org.colos.ejs.library.control), written for this project: the base
 * of a view. It holds the view's variables and elements, binds element properties to variables,
 * and calls the model's and the simulation's methods that the elements name.
 */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.colos.ejs.library.Simulation;

public abstract class EjsControl {
  private static int defaultScreen = -1;

  final Map<String,Object> variables = new HashMap<String,Object>();
  final Map<String,ControlElement> elements = new LinkedHashMap<String,ControlElement>();
  final String replacementName;
  private final Simulation simulation;
  private final Map<String,Object> targets = new HashMap<String,Object>();
  private final Map<String,List<String>> listeners = new HashMap<String,List<String>>();
  private boolean updateSimulation = true;
  private URL userCodebase;

  /**
   * @param replacementName the window that is to be a panel instead of a window, or null
   */
  public EjsControl(Simulation simulation, String replacementName, Frame replacementOwner) {
    this.simulation = simulation;
    this.replacementName = replacementName;
  }

  public abstract void propagateValues();
  public abstract void read(String variable);

  static public void setDefaultScreen(int screen) { defaultScreen = screen; }
  static public int getDefaultScreen() { return defaultScreen; }

  public void initialize() {} // nothing to prepare
  public void addElementsMenuEntries() {} // no popup menu
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }
  public void setUserCodebase(URL codebase) { userCodebase = codebase; }
  public void addTarget(String name, Object target) { targets.put(name,target); }

  public void addListener(String variable, String method) {
    listeners.computeIfAbsent(variable, key -> new ArrayList<String>()).add(method);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    element.object = element.createObject();
    elements.put(name,element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) {
    Object object = elements.get(name).getObject();
    return object instanceof Component ? (Component) object : null;
  }

  /**
   * Sets a variable of the view, and every property bound to it.
   */
  public void setValue(String name, Object value) {
    variables.put(name,value);
    for (ControlElement element : elements.values()) element.variableChanged(name,value);
  }

  public Value getValue(String name) { return new Value(variables.get(name)); }
  public Object getObject(String name) { return variables.get(name); }
  public double getDouble(String name) { return ((Number) variables.get(name)).doubleValue(); }
  public int getInt(String name) { return (int) Math.round(getDouble(name)); }
  public boolean getBoolean(String name) { return (Boolean) variables.get(name); }

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  /**
   * Windows that wait for the reset may show now.
   */
  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /**
   * A variable that the user changed: its listeners copy it into the model.
   */
  void userChanged(String variable) {
    if (!updateSimulation) return;
    for (String method : listeners.getOrDefault(variable, List.of())) invoke(method);
  }

  /**
   * Calls "target.method()", or "method()" or "method(\"text\")" on the simulation.
   */
  Object invoke(String call) {
    String head = call.substring(0,call.indexOf('(')).trim();
    String argument = call.substring(call.indexOf('(')+1,call.lastIndexOf(')')).trim();
    int dot = head.lastIndexOf('.');
    Object target = dot<0 ? simulation : targets.get(head.substring(0,dot));
    String method = head.substring(dot+1);
    try {
      if (argument.isEmpty()) return target.getClass().getMethod(method).invoke(target);
      return target.getClass().getMethod(method,String.class).invoke(target,ControlElement.unquote(argument));
    }
    catch (InvocationTargetException exc) {
      throw exc.getCause() instanceof RuntimeException ? (RuntimeException) exc.getCause() : new RuntimeException(exc.getCause());
    }
    catch (ReflectiveOperationException exc) { throw new IllegalArgumentException("Cannot call "+call,exc); }
  }

  /**
   * The value of a variable, as getValue gives it.
   */
  public static class Value {
    private final Object object;
    Value(Object object) { this.object = object; }
    public Object getObject() { return object; }
  }
}
