// Stand-in: the site search is another program's RMI server, which can't be had here. This is
// the interface its callers use; StandInServer is a small working server for it.
package SiteBridge;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface SearchServer extends Remote {
  /**
   * Searches the index file for the documents that match the query
   */
  public BridgeNugget[] search(String indexFile,String query) throws RemoteException;
}
