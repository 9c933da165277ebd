package Distiller;

/**
 * This class represents a feed that used as a source for another feed
 */
public class Input {
  /**
   * inid is this source's own id; feedid is the feed it feeds into.
   */
  private int  inid;
  private int  feedid;
  private String feed_url;
  private String feed_param;
  private String feed_type;
  private String title;
  /**
   * Column names in field order; keep them in step with the fields when one is added or renamed.
   */
  public static final String fields="inid, feedid, feed_url, feed_param, feed_type,title";
  
/**
 * Gets the unique id for this feed source
 */  
  public int getInid(){
    return inid;
  }
/**
 * sets id (not usually needed)
 */  
 public void setInid(int s){
   inid=s;
  }
/**
 * returns the feed that this connects to
 */  
  public int getFeedid(){
    return feedid;
  }
/**
 * Sets the feed that this connects to (not usually needed)
 */  
  public void setFeedid(int s){
    feedid=s;
  }
/**
 * Returns the url of the feed source
 */  
  public String getFeed_url(){
    return feed_url;
  }
/**
 * Sets the feed source url
 */  
  public void setFeed_url(String fu){
    feed_url=fu;
  }
/**
 * Gets optional parameters for GOOG Search feeds
 * or matching Categories for distiller feeds
 */  
  public String getFeed_param(){
    // What feed_param holds depends on feed_type, so read the two together. It is null until set.
    return feed_param;
  }
/**
 * Sets optional parameters
 */  
  public void setFeed_param(String pa){
    feed_param=pa;
  }
/**
 * gets the format of the source (such as rss, coral)
 */  
  public String getFeed_type(){
    // Stored exactly as given; nothing here checks the format name against a known list.
    return feed_type;
  }
/**
 * sets the format of the source
 */  
  public void setFeed_type(String s){
    feed_type=s;
  }
/**
 * get the syntheic title for a feed
 */ 
   public String getTitle() {
  	  return title;
  }
/**
 * sets the synthetic title
 */ 
   public void setTitle(String t) {
	    title=t;
   }
}
