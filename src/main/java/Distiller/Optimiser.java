/*
 * Takes two bounds, a function and its derivative, and returns one double.
 */
package Distiller;

public abstract class Optimiser {

 public abstract double optimise(double x1,double x2,Function func,Function derivative)
  throws NoSolutionException;
}
