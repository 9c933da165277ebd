package Distiller;

/**
 *This class represents an Auto Rejection Filter
 *these are used to discard banal items (such as session  announcements)
 *
 */
public class ARfilter {
 /**
  * arid and feedid are plain ints with no checks; feedid names the weblog feed this filter applies
  * to.
  */
 private int arid,feedid;
 private float arratio; // Ratio of Accepted to Rejected Items at which to reject
 /**
  * Each row is expected to hold one 16 byte MD5 hash. The arrays are stored and returned by
  * reference, not copied.
  */
 private byte[/*n*/][/*16*/] accepted,rejected;
 /**equivalent to fields in sql, acepted and rejected refer to MD5 hashes which are 16 bytes long*/
 public static final String fields="arid,feedid,arratio,accepted,rejected";
 
 /**
  *returns the auto reject id
  */
 public int getArid() {
  return arid;
 }
 
 /**
  *sets the auto reject id, not needed
  */
 public void setArid(int id) {
  this.arid=id;
 }
 
 /**
  *returns the weblog feed id which this filter applies to
  */
 public int getFeedId(){
  return feedid;
 }
 
 /**
  *sets the feed id
  */
 public void setFeedid(int id){
  feedid=id;
 }
 
 /**
  *returns the ratio of Accepted to rejected items at which to reject
  */
 public float getArratio(){
  return arratio;
 }
 
 /**
  *sets the ratio of Accepted to rejected items at which to reject
  */
 public void setArratio(float f){
  arratio=f;
 }
 
 /**
  *returns an array of accepted items represented as md5 sums
  */
 public byte[][] getAccepted(){
  // This is the stored array itself, so changes made by the caller change this filter too.
  return accepted;
 }
 
 /**
  *sets the accepted items with md5 hashes
  */
 public void setAcceptedItems(byte[][] md5){
  accepted=md5;
 }
 
 /**
  *returns an array of rejected items represented as md5 sums
  */
 public byte[][] getRejected(){
  return rejected;
 }
 
 /**
  *sets the rejected items with md5 hashes
  */
 public void setRejectedItems(byte[][] md5){
  rejected=md5;
 }
}
