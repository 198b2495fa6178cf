/*
 * Stand-in for the OSP library (org.opensourcephysics.numerics), written for this project: a
 * solver that advances the state of its ODE by one internal step.
 */
package org.opensourcephysics.numerics;

public interface ODESolverInterpolator {
  ODE getODE();
  double getInternalStepSize();
  void setStepSize(double stepSize);
  /**
   * Advances the ODE's state, in place, by the step size, and returns it.
   */
  double step();
}
