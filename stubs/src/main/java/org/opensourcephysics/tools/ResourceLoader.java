/*
 * Stand-in for the OSP library (org.opensourcephysics.tools), written for this project: the paths
 * where a program's resources are searched for.
 */
package org.opensourcephysics.tools;

import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>(), appletSearchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) { searchPaths.add(path); }
  public static void addAppletSearchPath(String path) { appletSearchPaths.add(path); }
}
