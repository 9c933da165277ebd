package Distiller;

import java.util.Hashtable;

/**
 * This defines a callback class for any element of an outline 
 */
public interface OPMLOutlineCallBack {
  /**
   * Called once for each outline element, with that element's attributes keyed by attribute name.
   */
  public void outline(Hashtable<String,String> attributes);
}
