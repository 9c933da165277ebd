package Distiller;

import SiteBridge.BridgeNugget;
import SiteBridge.SearchServer;

import com.sleepycat.je.Cursor;
import com.sleepycat.je.Database;
import com.sleepycat.je.DatabaseConfig;
import com.sleepycat.je.DatabaseEntry;
import com.sleepycat.je.DatabaseException;
import com.sleepycat.je.Environment;
import com.sleepycat.je.EnvironmentConfig;
import com.sleepycat.je.LockMode;
import com.sleepycat.je.OperationStatus;
import com.sleepycat.je.Transaction;

import java.io.File;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.rmi.Naming;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/** Queries and updates the popularity scores of distiller-dispatch
    weblogs.  Obtains the information from site search and the blogstats sotrage
    directories on the web server.  Normally only the stats are updated and the categories
    kept fixed, unless it is run with the cats option.
    
    It rewrites the page counts in the categries databse table.
    */
    
public class UpDateBlogStats {
  
  public static String statsBase="/usr/local/webserv/bloglogs";
  
  public Transaction txn=null;
  
  /**
   * Keys and values in the stats databases are decoded one byte per char.
   */
  static Charset charset=Charset.forName("ISO-8859-1");
  
  static String logFile="/usr/webserv/stats/update.log";
  
  /**
   * A cache of open environments keyed by blog name, shared by all callers. It stays null until
   * the first getEnvironment.
   */
  static HashMap<String,Environment> envs;
  static String[] mons= {
  "Jan","Feb","Mar","Apr",
  "May","Jun","Jul","Aug",
  "Sep","Oct","Nov","Dec"};
  
  static String indexFile="/home/distiller/search/index.ss";
  public static void main(String[] args){
	// Accepts no arguments or a first argument of cats in any case; anything after cats is
	// ignored.
	if(args.length!=0 && !args[0].equalsIgnoreCase("cats")){
	  System.err.println("Usage: UpDateBlogStats \n or UpDateBlogStats cats");
	  System.err.println("Updates all the popularities and Categories (if cats flagged) for Feeds");
	  System.err.println("in the MySQL Database");
	  return;
	}
	if(args.length==0){
		UpDate(false);
	}else{
	    UpDate(true);
	}
  }
  
  //Main update logic, called from main, or by a daemon to run after
  //search has been updated
  public static void UpDate(boolean doCats){
	  PrintWriter log=null;
	  // Falls back to stderr when the log file cannot be opened, so a logging problem never stops
	  // the update.
	  try{
		 log=new PrintWriter(logFile);
	  }catch(Exception e){
		 log=new PrintWriter(System.err);
	  }
	  log.println("Starting to Update Feeds DB, "+new Date());
	  DbBean dbBean=new DbBean();
	  // Popularity is read for the previous month, wrapping back into last year
	  Date  now=new Date();
	  // getMonth is 0-based, so monthl is last month's index into mons. Run in March it reads Feb
	  // of the same year; run in January it goes from -1 to 11, which is Dec of the year before.
	  int monthl=now.getMonth()-1;
	  int year=now.getYear()+1900;
	  if(monthl<0){
		monthl+=12;
		year--;
	  }		  
	  // This key must match the key format used in each blog's months database.
	  String lastMonth=mons[monthl]+"/"+year; // for popularity
	  SearchServer s=null;
	  Hashtable<String,Integer> categ=new Hashtable<String,Integer>();
	  try{
		dbBean.connect();
		List<Feed> feeds=dbBean.getBeans(Feed.class,"select feedid,feedname,owner,last_access,"+
	    "last_updated, expiry_time, regularality, no_items, no_scanned, accessname, password, "+
		"priority, nextBuild, popularity, category, filterType from feeds");
		Iterator it=feeds.iterator();
		while(it.hasNext()){
		  Feed f=(Feed)it.next();
		  int fid=f.getFeedid();
		  String fname=f.getFeedname();
		  log.println("Data for feed "+fname);
		  // First do popularity stats
		  int pop=0;
		  String cat="none";
		  // Failures reading popularity are only logged and leave pop at 0, so one bad blog does
		  // not stop the run.
		  try{
		    Hashtable h=readHash(fname,"months");
		    String pops=(String)h.get(lastMonth);
		    if(pops!=null){
			  try{
			    pop=Integer.parseInt(pops);
			  }catch (Exception e){
				log.println("Can't find number for  "+fname+" @ "+lastMonth);
			  }
		    }
		  }catch(Exception e){
            log.println("failed reading popularity for "+fname+"\n"+e);
		  }
		  String fnamex=fname.replace(' ','*');
		  // Looked up again for every feed. A failed lookup or search is not caught here, so it
		  // ends the whole run.
		  s=(SearchServer)Naming.lookup("rmi://localhost/SiteSearch1");
		  BridgeNugget[] results=s.search(indexFile," * urlmatch(*/blogs/"+fnamex+")");
		  if(results.length>0){
		    // Only the first result's CATEGORY is used; a missing or empty value becomes none.
		    cat=(String)results[0].fields.get("CATEGORY");
		    if(cat==null || cat.equals("")){
		      cat="none";
		      log.println(" category not returned for * urlmatch(*/blogs/"+fname+")");
		    }
		  }else{
		    log.println("no results for search * urlmatch(*/blogs/"+fname+")");
		  }
		  // Without cats the stored category is kept, so the search result above only reaches the
		  // log.
		  if(!doCats){
			  cat=f.getCategory();
		  }
		  // Counts feeds per category; none and null are not counted.
		  if(cat!=null && !cat.equals("none")){
			  Integer catcount=categ.get(cat);
			  int c=1;
			  if(catcount!=null){
				c=catcount.intValue()+1;
			  }
			  categ.put(cat,new Integer(c));
		  } 
		  log.println("Fname="+fname+" cat="+cat+" , pop="+pop);
		  // Feeds with no category are skipped entirely, so their popularity is not written
		  // either.
		  if(cat!=null && !cat.equals("none")){
		    dbBean.updateSQL("update feeds set category=\""+sqlEscape(cat)+"\", popularity="+pop+" where feedid="+fid);
		  }
		}
		// replace into overwrites each category's npages with this run's count. Categories not
		// seen in this run keep their old rows.
		for(Iterator ct=categ.keySet().iterator(); ct.hasNext();){
			String cat=(String)ct.next();
			int pop=categ.get(cat).intValue();
			dbBean.updateSQL("replace into categories (cname,npages) values (\""+sqlEscape(cat)+"\","+pop+");");
		}
	  }catch (Exception e){System.err.println("Failed because "+e);System.err.println(e.getMessage());
	 	  e.printStackTrace(System.err);}
	  // The catch does not rethrow, so the log is always closed.
	  log.println("Completed "+new Date());
	  log.close();
  }

  /**
   * Escapes backslashes and double quotes for use inside a double quoted SQL string
   */
  static String sqlEscape(String s){
	  // Backslashes are escaped first, so the ones added before quotes are not doubled again. For
	  // example say "hi" becomes say \"hi\".
	  return s.replace("\\","\\\\").replace("\"","\\\"");
  }

  /**
   *Get the JE environment for a particular blog
   *points it to the correct dir 
   */
  public static synchronized Environment getEnvironment(String blog) throws DatabaseException{
	// Synchronized because the cache is one static map shared by every caller.
	if(envs==null){
		envs= new HashMap<String,Environment>();
	}
	Environment env=envs.get(blog);
	if(env!=null){
		return env;
	}
	EnvironmentConfig envConfig=new EnvironmentConfig();
	envConfig.setAllowCreate(true);
	// JE takes the cache size in bytes, so this is about 1 MB for each open environment.
	envConfig.setCacheSize(1000000);
	// Each blog gets its own directory under statsBase, named with spaces and % escaped.
	File home=new File(statsBase+'/'+escape(blog));
	env=new Environment(home,envConfig);
	envs.put(blog,env);
	return env;
  }
  
  /**
   * Closes any blog specific database environments
   * @param blog the blog to lose
   */
  public static synchronized void closeEnvironment(String blog) throws DatabaseException {
    // envs is only created by getEnvironment, so that must have been called first.
    Environment env=envs.get(blog);
    if(env==null){
    	return;
    }
    env.close();
    // Removed from the cache after closing, so the next getEnvironment opens a new one.
    envs.remove(blog);
  }
   /**
    *Gets a Berkley database handle for a particular named blog
    *@param blog url of blog
    *@param dbname name of database (string)
    *@return a berkeleyDB db object
    */
  public static Database getDb(String blog,String dbname) throws DatabaseException {
      Environment env =  getEnvironment(blog);
      // The default config does not allow create, so the named database must already exist.
      DatabaseConfig dbConfig = new DatabaseConfig();
      Database db = env.openDatabase(null, dbname, dbConfig);
      return db;
  }
  
  public Database makeDB(String blog,String dbname) throws DatabaseException {
	  Environment env =  getEnvironment(blog);
	  DatabaseConfig dbConfig = new DatabaseConfig();
	  dbConfig.setAllowCreate(true);
	  dbConfig.setReadOnly(false);
	  Database db = env.openDatabase(null, dbname, dbConfig);
	  return db;
  }
  
  /** Reads the named database of a blog into a hashtable, then closes the blog's environment **/
  public static Hashtable readHash(String blog,String name) throws DatabaseException {
    // The environment is closed even when the database is missing or a read fails.
    try{
	  Database db=getDb(blog,name);
      Hashtable<String,String> hash=new Hashtable<String,String>();
      DatabaseEntry key=new DatabaseEntry();
      getEnvironment(blog);
      DatabaseEntry data = new DatabaseEntry();
      Cursor cursor=db.openCursor(null,null);
      try{
      while(cursor.getNext(key, data, LockMode.DEFAULT) == OperationStatus.SUCCESS){
          String keyS = new String(key.getData(), charset);
          String dataS = new String(data.getData(), charset);
          hash.put(keyS,dataS);
      }
      }finally{
      cursor.close();
      db.close();
      }
      return hash;
    }finally{
      closeEnvironment(blog);
    }
  }
  
  /**
   * Replaces only spaces and % with %xx in hex: a space (32) becomes %20 and % (37) becomes %25.
   * All other chars pass through unchanged.
   */
  public static String escape(String s){
	   StringBuffer sb=new StringBuffer();
	   char[] ch=new char[1];
	   char[] con=new char[3];
	   con[0]='%';
	   // spaces and percent signs become %xx hex escapes
	   for(int i=0;i<s.length();i++){
		 char c=ch[0]=s.charAt(i);
		 if(c == ' ' || c=='%'){
		   int a=c/16; 
		   int b=c-a*16;
		   con[1]=Character.forDigit(a,16);
		   con[2]=Character.forDigit(b,16);
		   sb.append(con);
		 } else {
		   sb.append(ch);
		 }
	   }
	   return sb.toString();
  }

}
