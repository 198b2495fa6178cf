/*
 * Stand-in for the EJS library (org.colos.ejs.library.control), written for this project: the base
 * of the view's elements. A property value is the name of a view variable (bound to it),
 * "%target.method()%" (the method's result, again at every update), an action to call, or a
 * constant that the element parses.
 */
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;

public abstract class ControlElement {
  EjsControl control;
  String name;
  Object object;
  /** The variable that a change the user makes is written to */
  protected String variable;
  private ControlElement parent;
  private String position;
  private final Map<String,String> variables = new HashMap<String,String>();
  private final Map<String,String> methods = new HashMap<String,String>();
  private final Map<String,String> actions = new HashMap<String,String>();

  /**
   * Creates the Swing or drawing object, once the element has a name in its view.
   */
  protected abstract Object createObject();

  /**
   * Takes a value for a property, already read from a variable, a method or a constant.
   */
  protected abstract void setValue(String property, Object value);

  public Object getObject() { return object; }

  public ControlElement setProperty(String property, String value) {
    variables.remove(property);
    methods.remove(property);
    if (property.toLowerCase().contains("action") || property.equals("onExit")) actions.put(property,value);
    else if (control.variables.containsKey(value)) {
      variables.put(property,value);
      if (property.equals("variable")) variable = value;
      setValue(property,control.variables.get(value));
    }
    else if (value.length()>1 && value.startsWith("%") && value.endsWith("%")) {
      methods.put(property,value.substring(1,value.length()-1));
      setValue(property,control.invoke(methods.get(property)));
    }
    else if (property.equals("position")) position = value;
    else if (property.equals("parent")) {
      parent = control.getElement(value);
      parent.add(this);
    }
    else setValue(property,unquote(value));
    return this;
  }

  /**
   * Adds a child element's object to this container, where the child's position says.
   */
  protected void add(ControlElement child) {
    Container container = (Container) object;
    if (child.position==null) container.add((Component) child.object);
    else container.add((Component) child.object,
      child.position.substring(0,1).toUpperCase()+child.position.substring(1).toLowerCase());
  }

  /**
   * The view has been reset.
   */
  protected void reset() {}

  /**
   * Whether this window is the one that the view replaces with a panel.
   */
  protected boolean isReplaced() { return name.equals(control.replacementName); }

  /**
   * The elements with the same parent as this one.
   */
  protected List<ControlElement> siblings() {
    List<ControlElement> list = new ArrayList<ControlElement>();
    for (ControlElement element : control.elements.values())
      if (element!=this && element.parent==parent) list.add(element);
    return list;
  }

  /**
   * A change the user made: sets the variable in the view and applies it to the model.
   */
  protected void write(Object value) {
    control.setValue(variable,value);
    control.userChanged(variable);
  }

  /**
   * Calls the action of the property, then, but after onExit, the second action.
   */
  protected void runAction(String property) {
    String call = actions.get(property);
    if (call==null) return;
    control.invoke(call);
    String second = actions.get("_ejs_SecondAction_");
    if (second!=null && !property.equals("onExit")) control.invoke(second);
  }

  void variableChanged(String name, Object value) {
    for (Map.Entry<String,String> entry : variables.entrySet())
      if (entry.getValue().equals(name)) setValue(entry.getKey(),value);
  }

  void refresh() {
    for (Map.Entry<String,String> entry : methods.entrySet()) setValue(entry.getKey(),control.invoke(entry.getValue()));
    if (object instanceof Component) ((Component) object).repaint();
  }

  static String unquote(String value) {
    return value.length()>1 && value.startsWith("\"") && value.endsWith("\"") ? value.substring(1,value.length()-1) : value;
  }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
  }

  /**
   * A Color, or the name of a java.awt.Color field such as green or MAGENTA.
   */
  protected static Color toColor(Object value) {
    if (value instanceof Color) return (Color) value;
    try { return (Color) Color.class.getField(value.toString()).get(null); }
    catch (ReflectiveOperationException exc) { throw new IllegalArgumentException("Not a colour: "+value); }
  }

  /**
   * border or HBOX.
   */
  protected static LayoutManager toLayout(Object value, Container container) {
    if ("HBOX".equals(value)) return new BoxLayout(container,BoxLayout.X_AXIS);
    if ("border".equals(value)) return new BorderLayout();
    throw new IllegalArgumentException("Not a layout: "+value);
  }

  /**
   * An image on the class path.
   */
  protected static ImageIcon toImage(Object path) {
    return new ImageIcon(ControlElement.class.getResource(path.toString()));
  }
}
