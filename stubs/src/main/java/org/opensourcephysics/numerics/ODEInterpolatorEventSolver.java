/*
 * Stand-in for the OSP library (org.opensourcephysics.numerics), written for this project: steps
 * an ODE by a step size in internal steps of its solver. A step that needs more internal steps
 * than the maximum, or that leaves a NaN in the state, fails: it throws when exceptions are
 * enabled, and otherwise returns NaN and keeps an error message.
 */
package org.opensourcephysics.numerics;

public class ODEInterpolatorEventSolver {
  private final ODESolverInterpolator solver;
  private double stepSize = 0.1, internalStepSize = 0.1, relativeTolerance, absoluteTolerance;
  private int maximumInternalSteps = 10000;
  private boolean enableExceptions = true, bestInterpolation, estimateFirstStep;
  private String errorMessage;

  public ODEInterpolatorEventSolver(ODESolverInterpolator solver) { this.solver = solver; }

  public ODESolverInterpolator getSolver() { return solver; }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public void setInternalStepSize(double stepSize) { internalStepSize = stepSize; }
  public void setMaximumInternalSteps(int steps) { maximumInternalSteps = steps; }
  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }
  public void setBestInterpolation(boolean best) { bestInterpolation = best; }
  public void setEstimateFirstStep(boolean estimate) { estimateFirstStep = estimate; } // RK4 has a fixed step

  public void setTolerances(double relative, double absolute) {
    relativeTolerance = relative;
    absoluteTolerance = absolute;
  }

  public String getErrorMessage() { return errorMessage; }

  /**
   * The independent variable is the last entry of the state.
   */
  public double getIndependentVariableValue() {
    double[] state = solver.getODE().getState();
    return state[state.length-1];
  }

  public void initialize(double stepSize) {
    this.stepSize = internalStepSize = stepSize;
    errorMessage = null;
  }

  /**
   * The solver keeps nothing of earlier steps, so it goes on from the ODE's current state.
   */
  public void reinitialize() { errorMessage = null; }

  /**
   * Advances the state by the step size, the last internal step shortened to fit.
   */
  public double step() {
    double steps = Math.ceil(stepSize/internalStepSize);
    if (!(steps<=maximumInternalSteps))
      return fail("A step of "+stepSize+" needs more than "+maximumInternalSteps+" internal steps of "+internalStepSize);
    for (int i=0; i<steps; i++) {
      solver.setStepSize(Math.min(internalStepSize,stepSize-i*internalStepSize));
      solver.step();
    }
    return checked(stepSize);
  }

  /**
   * Advances the state by one internal step.
   */
  public double maxStep() {
    solver.setStepSize(internalStepSize);
    return checked(solver.step());
  }

  private double checked(double step) {
    for (double value : solver.getODE().getState())
      if (Double.isNaN(value)) return fail("The state became NaN");
    return step;
  }

  private double fail(String message) {
    errorMessage = message;
    if (enableExceptions) throw new IllegalStateException(message);
    return Double.NaN;
  }
}
