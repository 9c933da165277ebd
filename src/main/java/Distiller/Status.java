package Distiller;

import java.io.Serializable;

/**
 *class to hold the status of an item
 *basically just a struct length
 */
public class Status implements Serializable {
  
 /**
  * Fixed so that Status objects passed over RMI stay compatible while the fields are unchanged.
  */
 public static final long serialVersionUID=-4990357775788670975l;
  /**
   * Package-private, so other classes in Distiller can change these without using the setters.
   */
  int nResults,nScanned,nFeeds,nChecked;
  boolean finished;
  
  /**
   *Create a status object initialised to sensible starting values
   */
  public Status(){
    nResults=0;
    nScanned=0;
    nFeeds=0;
    nChecked=0;
    finished=false;
  }
  
  /**
   * The arguments come in the order results, scanned, feeds, checked, finished; the first four are
   * all ints, so swapping two still compiles.
   */
  public Status(int nRes,int nSca,int nFe,int nCh,boolean fin){
   nResults=nRes;
   nScanned=nSca;
   nFeeds=nFe;
   nChecked=nCh;
   finished=fin;
  }

  public int getNResults() {
  	return nResults;
  }

  public int getNScanned() {
  	return nScanned;
  }

  public int getNFeeds() {
  	return nFeeds;
  }

  public int getNChecked() {
  	return nChecked;
  }

  public boolean getFinished() {
  	return finished;
  }

  public void setNResults(int n) {
  	nResults=n;
  }

  public void setNScanned(int n) {
  	nScanned=n;
  }

  public void setNFeeds(int n) {
  	nFeeds=n;
  }

  public void setNChecked(int n) {
  	nChecked=n;
  }

  public void setFinished(boolean f) {
  	finished=f;
  }
 
}
