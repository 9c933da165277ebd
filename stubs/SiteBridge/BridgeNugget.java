// Stand-in: one search result of the site search stand-in (see StandInServer).
package SiteBridge;

import java.io.Serializable;
import java.util.Hashtable;

public class BridgeNugget implements Serializable {
  /** The document's fields keyed by name, such as CATEGORY */
  public Hashtable<String,String> fields=new Hashtable<String,String>();
}
