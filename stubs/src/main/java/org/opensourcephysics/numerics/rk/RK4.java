/*
 * Stand-in for the OSP library (org.opensourcephysics.numerics.rk), written for this project: the
 * classical fourth-order Runge-Kutta method.
 */
package org.opensourcephysics.numerics.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ODESolverInterpolator;

public class RK4 implements ODESolverInterpolator {
  private final ODE ode;
  private double stepSize = 0.1;

  public RK4(ODE ode) { this.ode = ode; }

  public ODE getODE() { return ode; }
  public double getInternalStepSize() { return stepSize; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  public double step() {
    double[] state = ode.getState();
    int n = state.length;
    double[] k1 = new double[n], k2 = new double[n], k3 = new double[n], k4 = new double[n], temp = new double[n];
    ode.getRate(state,k1);
    for (int i=0; i<n; i++) temp[i] = state[i]+stepSize*k1[i]/2;
    ode.getRate(temp,k2);
    for (int i=0; i<n; i++) temp[i] = state[i]+stepSize*k2[i]/2;
    ode.getRate(temp,k3);
    for (int i=0; i<n; i++) temp[i] = state[i]+stepSize*k3[i];
    ode.getRate(temp,k4);
    for (int i=0; i<n; i++) state[i] += stepSize*(k1[i]+2*k2[i]+2*k3[i]+k4[i])/6;
    return stepSize;
  }
}
