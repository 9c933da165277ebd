package Distiller;

/**
 * This class represents the presentation information for a feed
 * such as blog title and owner
 */
public class Presentation {
	private int pid,feedid;
	/**
	 * The strings start empty rather than null and pub starts true, so a new object is published
	 * with blank text until it is set.
	 */
	private String title="",description="",dateformat="",author="",authormail="";
    private boolean pub=true;
	private String skin="";
	/**
	 * Column names in field order; pub is held here as a boolean.
	 */
	public static final String fields=
	  "pid, feedid, title, description, dateformat, author, authormail, pub, skin";
    /**
     * Gets unique id of this presentation object
     */
    public int getPid(){
    	return pid;
    }
    /**
     * Sets the unique Id of this object
     */
    public void setPid(int p) {
    	pid=p;
    }
    /**
     * Gets the feed this presentation relates to
     */
    public int getFeedid() {
    	return feedid;
    }
    /**
     * Sets the feed this presentation relates to
     */
    public void setFeedid(int f) {
    	feedid = f;
    }
    /**
     * Gets the title of the feed (HTML title and RSS title
     */
    public String getTitle() {
    	return title;
    }
    /**
     * Sets the Title of the feed
     */
    public void setTitle(String s) {
    	title=s;
    }
    /**
     * Gets a larger description of the feed
     */
    public String getDescription(){
      return description;
    }
    /**
     * Stored as given, so passing null replaces the empty default with null.
     */
    public void setDescription(String d){
      description=d;
    }
    /**
     * Gets dateformat
     */
    public String getDateformat() {
    	return dateformat;
    }
    /**
     * sets dateformat
     */
    public void setDateformat(String d) {
    	// The pattern is stored as given; nothing here checks that it is valid.
    	dateformat=d;
    }
    /**
     * gets name of feed owner
     */
    public String getAuthor() {
    	return author;
    }
    /**
     * Sets name of feed owner
     */
    public void setAuthor(String a) {
    	author=a;
    }
    /**
     * Gets the feed owners email address
     */
    public String getAuthormail() {
    	return authormail;
    }
    /**
     * sets the feedowners email address
     */
    public void setAuthormail(String e) {
    	authormail=e;
    }
    /**
     * Gets and sets the skin to use to make output XML
     */
    public String getSkin() {
    	return skin;
    }
    /**
     * Gets and sets the skin to use to make output XML
     */
    public void setSkin(String sk) {
    	// Stored as given; an empty skin is the default.
    	skin=sk;
    }
    /**
     * Gets whether this feed will be published
     */
    public boolean getPub() {
    	// A new Presentation returns true here until setPub(false) is called.
    	return pub;
    }
    /**
     * sets whether this feed will be published
     */
    public void setPub(boolean pub) {
    	this.pub=pub;
    }
}
