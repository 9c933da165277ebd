package Distiller;

/**
 *This class represents a filter that can be applied  to a weblog
 */
public class Filter {
 /**
  * The fields are public as well as having accessors, so code can change them without using the
  * setters.
  */
 public int filterid;
 public int feedid;
 public String filter_url;
 public  float weighting;
 /**
  * Column names in field order; the spaces are part of the string.
  */
 public static final String fields = "filterid,feedid, filter_url, weighting ";
 
/**
 *Gets the unique filter id
 */
  public int getFilterid() {
    return filterid;
  }
/**
 *Not normally used to set filterid, set automatically on database additions
 */  
  public void setFilterid(int id) {
    filterid=id;
  }
/**
 *Returns the feed id that this filter relates to 
 */  
  public int getFeedid() {
    return feedid;
  }  
/**
 *Sets the associated feed id
 */  
  public void setFeedid(int fi) {
    feedid = fi;
  }
/**
 *Gets the filter URL, which may be relative if the weblog is on this site
 */  
  public String getFilter_url(){
   return filter_url;
  }
/**
 *Sets the URL of this filter
 */  
  public void setFilter_url(String fu){
   filter_url=fu;
  }
/**
 *gets the weighting for this filter
 */  
  public float getWeighting(){
   return weighting;
  }
/**
 *Sets the weighting for this filter
 */
  public void setWeighting(float w) {
    weighting=w;
  }
}
