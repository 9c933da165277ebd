/*
 * Implements optimise by sampling the derivative on a fixed grid and collecting brackets and
 * qualifying ends as candidates, then comparing the function's values at them. narrow does the
 * root finding inside one bracket, on an Interval it changes in place.
 */
package Distiller;

import java.util.Vector;

/**
 * Finds where a function is greatest in a range from the sign changes of its derivative. The
 * range is cut into pieces, and each piece where the derivative falls from positive to negative
 * is narrowed by secant steps, with a bisection every other step so that it keeps shrinking. An
 * end of the range is a candidate when the derivative points out of the range there. Of all
 * candidates, the one with the greatest function value wins.
 */
public class HybridOptimiser extends Optimiser {
  /** Number of pieces the range is cut into when looking for sign changes */
  static int pieces=64;
  /** Width at which a bracket is narrow enough */
  static double tolerance=1e-10;

  public double optimise(double x1,double x2,Function func,Function derivative)
   throws NoSolutionException {
    Vector<Double> candidates=new Vector<Double>();
    double dl=derivative.func(x1);
    // A negative derivative at x1 means the function falls on moving into the range, so x1 is a
    // local maximum within it; the test at x2 is the mirror case.
    if(dl<0) candidates.add(x1);
    if(derivative.func(x2)>0) candidates.add(x2);
    double left=x1;
    for(int i=1;i<=pieces;i++){
      // The last right end is x2 itself, so rounding in x1+(x2-x1)*i/pieces cannot leave the top
      // of the range unchecked; for x1=-2 and x2=4 each piece is 6/64 wide.
      double right=(i==pieces)?x2:x1+(x2-x1)*i/pieces;
      double dr=derivative.func(right);
      // Only a rise followed by a fall is taken, so minima are ignored. A zero at the left end
      // counts, so a stationary grid point is bracketed by the piece to its right.
      if(dl>=0 && dr<0){
        candidates.add(narrow(new Interval(left,right),dl,dr,derivative));
      }
      // Reusing dr as the next dl means the derivative is evaluated once per grid point.
      left=right;
      dl=dr;
    }
    if(candidates.isEmpty()){
      throw new NoSolutionException("No maximum between "+x1+" and "+x2);
    }
    // Ties keep the earlier candidate, because only a strictly greater value replaces best.
    double best=candidates.get(0);
    double bestValue=func.func(best);
    for(double x:candidates){
      double value=func.func(x);
      if(value>bestValue){
        best=x;
        bestValue=value;
      }
    }
    return best;
  }

  /**
   * Narrows a bracket whose derivative is dl, at least 0, at its left and dr, below 0, at its
   * right, to the point where the derivative is 0.
   */
  double narrow(Interval in,double dl,double dr,Function derivative){
    // Stops when the bracket is narrower than tolerance or after 200 steps, so a derivative that
    // never reaches exactly zero still ends.
    for(int i=0;in.right-in.left>tolerance && i<200;i++){
      // Even steps take the root of the secant through (left,dl) and (right,dr), which lies inside
      // the bracket since dl>=0>dr; for left 0, dl 2, right 2 and dr -2 this gives
      // 2-(-2)*2/(-4)=1. Odd steps halve the bracket, so its width at least halves every two
      // steps, even when secant steps creep in from one side.
      double x=(i%2==0)?in.right-dr*(in.right-in.left)/(dr-dl):(in.left+in.right)/2;
      double dx=derivative.func(x);
      if(dx==0){
        return x;
      }
      // Keeps the bracket's invariant: the left end has a non-negative derivative and the right
      // end a negative one.
      if(dx>0){
        in.left=x;
        dl=dx;
      }else{
        in.right=x;
        dr=dx;
      }
    }
    // If no exact zero was hit, the midpoint of the final bracket is returned.
    return (in.left+in.right)/2;
  }
}
