/*
 * Holds one report about a feed source: its id, owning feed id, url, failure text, and counts of
 * items sourced and good items, each behind a plain setter and getter with no checks, so any
 * value, including null strings, is kept as given.
 */
package Distiller;

/**
 * A struct like class to hold data about feeds
 */
public class InputReport {
  private int inrid;
  private int feedid;
  private String feed_url;
  private String failed;
  private int sourced;
  private int gooditems;
  /**
   * Lists the six field names in declaration order, in the same way as the other record classes'
   * fields strings.
   */
  public static final String fields="inrid, feedid, feed_url, failed, sourced, gooditems";
  
  public void setInrid(int i){
    inrid=i;
  }
  public int getInrid(){
    return inrid;
  }
  public void setFeedid(int i){
    feedid=i;
  }
  public int getFeedid(){
    return feedid;
  }
  public void setFeed_url(String s){
    feed_url=s;
  }
  public String getFeed_url(){
    return feed_url;
  }
  public void setFailed(String s){
    failed=s;
  }
  public String getFailed(){
    return failed;
  }
  public void setSourced(int i){
    sourced=i;
  }
  public int getSourced(){
    return sourced;
  }
  public void setGooditems(int i){
    gooditems=i;
  }
  public int getGooditems(){
    return gooditems;
  }
}
