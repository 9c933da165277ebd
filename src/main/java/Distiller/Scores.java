package Distiller;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class holds the scores of items (keyed by url) for various filters
 * (represented by filter ids)
 */
public class Scores implements Serializable{
  public static final long serialVersionUID=-4990357775502475263l;
  /**
   * A two-level map from filter id to item url to score. It starts empty, so the readers give no
   * urls and no filters until setScore is called.
   */
  Hashtable<Integer,Hashtable<String,Float>> scores=new Hashtable<Integer,Hashtable<String,Float>>();
 
  public Scores(){
  }
  
  /**
   * Returns the score of the item
   */
  public float getScore(int filter,String url){
    // A missing filter and a missing url both give 0, so an unscored item looks the same as one
    // scored 0.
    Hashtable<String,Float> scores1=scores.get(new Integer(filter));
    if(scores1==null){
      return 0;
    }else{
      Float f=scores1.get(url);
      if(f==null){
        return 0;
      }else{
        return f.floatValue();
      }
    }
  }
  
  /**
   * sets the score of an item
   * @param url the unique identity of the item,
   * @param filter the feed id of the blog whose scores we are considering
   */
  public void setScore(int filter, String url, float score) {
    // Creates the outer map if it is missing.
    if(scores==null){
    	scores=new Hashtable<Integer,Hashtable<String,Float>>();
    }
    Integer fInt=new Integer(filter);
    Hashtable<String,Float> scores1= scores.get(fInt);
    if(scores1==null){
    	scores1=new Hashtable<String,Float>();
        scores.put(fInt,scores1);	  
    }
    // Setting the same filter and url again replaces the earlier score. The url must not be null,
    // because Hashtable rejects null keys.
    scores1.put(url,new Float(score));
  }
  
  /**
   * Gets the urls of the items for which scores exist
   */
  public Enumeration<String> getURLs(){
	  // Used as a set, so a url scored by several filters is listed only once.
	  Hashtable<String,String> urls= new Hashtable<String,String>();
	  Enumeration<Hashtable<String,Float>> fts=scores.elements();
	  while(fts.hasMoreElements()){
		  Hashtable<String,Float> ht=fts.nextElement();
		  Enumeration<String> s=ht.keys();
		  while(s.hasMoreElements()){
			  String u=s.nextElement();
			  urls.put(u,u);
		  }
	  }
	  // Urls come back in Hashtable order, which is neither sorted nor stable.
	  return urls.keys();
  }
  
  /**
   * Gets the urls of the items for which scores exist
   */
  public String[] getURLArray(){
	  Vector<String> v=new Vector<String>();
	  for(Enumeration<String> e=getURLs();e.hasMoreElements();){
		  v.add(e.nextElement());
	  }
	  // Returns an empty array, not null, when no url has a score.
	  return v.toArray(new String[0]);
  }
  
  /**
   * gets an enumaton of filter ids for which score are available
   */
  public Enumeration<Integer> getFilterIds(){
	  return scores.keys();
  }
  
  /**
   * Gets the number of filters for which score ae available
   */
  public int nFilters(){
    return scores.size();
  }
}
