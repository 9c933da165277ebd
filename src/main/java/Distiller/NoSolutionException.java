/*
 * Checked exception optimise may throw; WeightAlgo then keeps the old weight.
 */
package Distiller;

public class NoSolutionException extends Exception {
  public static long serialVersionUID=-4990357771780227071l;
  
 public NoSolutionException(String s){
  super(s);
 }
}
