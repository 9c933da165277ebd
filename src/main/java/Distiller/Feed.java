/*
 * Plain bean that holds the feedid, feedname and category columns of one feeds row, filled through
 * its setters when DbBean maps a query result.
 */
package Distiller;

/**
 * A row of the feeds table. Only the columns that are read here have properties; the others
 * in a select are left out of the bean.
 */
public class Feed {
  /**
   * Zero until set, since a primitive int cannot hold null.
   */
  private int feedid;
  private String feedname;
  private String category;

/**
 * Gets the unique feed id
 */
  public int getFeedid(){
    return feedid;
  }
  public void setFeedid(int id){
    feedid=id;
  }
/**
 * Gets the feed's name, which also names its blog
 */
  public String getFeedname(){
    return feedname;
  }
  public void setFeedname(String name){
    feedname=name;
  }
/**
 * Gets the stored category, which may be none or null
 */
  public String getCategory(){
    return category;
  }
  public void setCategory(String cat){
    category=cat;
  }
}
