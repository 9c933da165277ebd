package Distiller;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 *Defines an interface for finding feeds
 *it works on a rolling basis, feeds and url's are found then scanned to find out if they really are feeds neat their home pages
 */
public interface FeedFinder extends Remote {
 /**
  *Starts searching for feeds
  *@param urls array of starting urls
  *@return a key to identify this search
  */
 public String startSearch(String[] urls) throws RemoteException;
 /**
  *Returns the status of a search
  *@param key the search key as which returned from startSearch
  */
 public Status searchStatus(String key) throws RemoteException;
 /**
  *returns the results of a search
  *@param key the search key as returned from startSearch
  *@return result vector of FeedInfo objects
  */
 public Vector getResults(String key) throws RemoteException;
}
