package Distiller;

import java.util.Date;

/**
 * Represents a user who wants to add their blog feed to a particular feed
 */
public class BlogRequest {
  /**
   * abrid is an auto-increment value, so it is normally left for the database to assign.
   */
  private int abrid;
  private Date added;
  private String url,email,subject;
  /**
   * target is an aggregator id and targetowner a user id; both are plain ints and nothing checks
   * them.
   */
  private int target,targetowner;  
  /**
   * Column names in field order, spaces included; keep this in step with the fields when one is
   * added or renamed.
   */
  public static final String fields="abrid, added, url, email, subject, target, targetowner";
  /**
   * Returns the auto-increment field (not used)
   */
  public int getAbrid(){
    return abrid;
  }
  /**
   * Sets the auto-increment field (not used)
   */
  public void setAbrid(int i){
    abrid=i;
  }
  /**
   * Returns the date added to database
   */
  public Date getAdded(){
    // Returns the stored Date itself, and Date is mutable, so a caller that changes it changes
    // this request too.
    return added;
  }
  /**
   * Sets the date added to database (not normally used)
   */
  public void setAdded(Date d){
    added=d;
  }
  /**
   * Returns the url of the feed
   */
  public String getUrl(){
    return url;
  }
  /**
   * Sets the URL of the feed
   */
  public void setUrl(String s){
    url=s;
  }
  /**
   * Gets the email address of the requester
   */
  public String getEmail(){
    return email;
  }
  /**
   * Sets the email address of the requester
   */
  public void setEmail(String s) {
    email=s;
  }
  /**
   * Gets the subject string for the requester to put in their mail
   */
  public String getSubject(){
    return subject;
  }
  /**
   * Sets the subject
   */
  public void setSubject(String s){
    subject=s;
  }
  /**
   * Returns the target Aggregator Id
   */
  public int getTarget(){
    return target;
  }
  /**
   * sets the target aggregator
   */
  public void setTarget(int i){
    target=i;
  }
  /**
   * gets the user id of the owner of the target blog
   */
  public int getTargetowner(){
    return targetowner;
  }
  /**
   * Sets the user id of the target aggregator
   */
  public void setTargetowner(int i){
    targetowner=i;
  }
}
