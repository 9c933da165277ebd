/*
 * Pairs two public, mutable doubles; left is not required to be below right.
 */
package Distiller;

class Interval{
 public double left,right;
 public Interval(double l,double r) {
  left=l; right=r;
 }
}
