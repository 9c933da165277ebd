/*
 * Interface for a real-valued function of one double, called through func.
 */
package Distiller;

public interface Function {
 public double func(double x);
}
