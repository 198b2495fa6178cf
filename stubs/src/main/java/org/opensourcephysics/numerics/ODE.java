/*
 * Stand-in for the OSP library (org.opensourcephysics.numerics), written for this project: a
 * system of ordinary differential equations, state' = rate(state).
 */
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
