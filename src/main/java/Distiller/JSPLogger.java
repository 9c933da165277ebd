/*
 * Prints an exception's trace to standard output and keeps it and its trace in the session.
 */
package Distiller;

import jakarta.servlet.http.HttpSession;

public class JSPLogger {
 
 public static void logException(HttpSession session,Exception e){
  e.printStackTrace(System.out);
  session.setAttribute("lastError",e);
  session.setAttribute("traceBack",e.getStackTrace());
 }

}
