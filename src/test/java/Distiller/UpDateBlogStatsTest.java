package Distiller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import SiteBridge.StandInServer;

import com.sleepycat.je.Database;
import com.sleepycat.je.DatabaseEntry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs UpDateBlogStats.main against the distiller_test database, JE stats made with makeDB in a
 * temporary statsBase, and the site search stand-in on localhost.
 */
class UpDateBlogStatsTest {
  @TempDir
  static Path dir;
  static Connection db;
  /**
   * English month names keep keys in the MMM/yyyy form the same whatever the default locale is.
   */
  static DateTimeFormatter monthKey=DateTimeFormatter.ofPattern("MMM/yyyy",Locale.ENGLISH);

  @BeforeAll
  static void setUp() throws Exception {
    // DbBean's static url is changed, so this connection and any DbBean connected later in the
    // same JVM use the test database.
    DbBean.url="jdbc:mariadb://localhost/distiller_test";
    db=DriverManager.getConnection(DbBean.url,DbBean.user,DbBean.password);
    UpDateBlogStats.statsBase=dir.toString();
    UpDateBlogStats.logFile=dir.resolve("update.log").toString();
    UpDateBlogStats.indexFile=dir.resolve("index.ss").toString();
    // The first URL carries the blog name with its space as %20, as escape writes it. Both index
    // categories differ from the stored ones (news against tech, tech against none), so the cats
    // test can tell which source was used.
    Files.writeString(dir.resolve("index.ss"),
      "http://site/blogs/My%20Blog\tCATEGORY=news\nhttp://site/blogs/plain\tCATEGORY=tech\n");
    stats("My Blog",42);
    stats("plain",5);
    // Started once, after the stats are written, because createRegistry fails if a registry is
    // already exported on that port in this JVM.
    StandInServer.start();
  }

  /** Stores a page count for last month, and a decoy for this month */
  static void stats(String blog,int count) throws Exception {
    // The directory is named with the escaped blog name, so My Blog gets My%20Blog.
    Files.createDirectories(dir.resolve(UpDateBlogStats.escape(blog)));
    Database months=new UpDateBlogStats().makeDB(blog,"months");
    // Only last month's count (42 for My Blog) should reach popularity. The current month gets
    // 999, so reading the wrong month shows up as a wrong popularity.
    months.put(null,entry(monthKey.format(LocalDate.now().minusMonths(1))),entry(""+count));
    months.put(null,entry(monthKey.format(LocalDate.now())),entry("999"));
    months.close();
    // The database and then the blog's environment are closed, so main can open them afresh.
    UpDateBlogStats.closeEnvironment(blog);
  }

  static DatabaseEntry entry(String s){
    // ISO-8859-1 stores one byte per character, so month keys and counts become plain bytes.
    return new DatabaseEntry(s.getBytes(StandardCharsets.ISO_8859_1));
  }

  @BeforeEach
  void tables() throws SQLException {
    // Deleting and re-inserting before each test keeps one test's updates from reaching another.
    // popularity is left to the table default, which the usage test reads as 0.
    db.createStatement().executeUpdate("delete from feeds");
    db.createStatement().executeUpdate("delete from categories");
    db.createStatement().executeUpdate("insert into feeds (feedid,feedname,category) values "+
      "(1,'My Blog','tech'),(2,'plain','none')");
    // old is a category that no feed uses, and tech has a stale count of 7, so the results show
    // whether main recounts categories and what it does with unused ones.
    db.createStatement().executeUpdate("insert into categories values ('old',9),('tech',7)");
  }

  /** The rows of a query, columns split by spaces and rows ended by ; */
  static String rows(String sql) throws SQLException {
    StringBuilder sb=new StringBuilder();
    ResultSet rs=db.createStatement().executeQuery(sql);
    while(rs.next()){
      for(int c=1;c<=rs.getMetaData().getColumnCount();c++){
        // getString gives text for numbers, so popularity 42 appears as 42 in the expected
        // strings.
        sb.append(c>1?" ":"").append(rs.getString(c));
      }
      sb.append(";");
    }
    return sb.toString();
  }

  static String feeds() throws SQLException {
    return rows("select feedid,feedname,popularity,category from feeds order by feedid");
  }

  static String categories() throws SQLException {
    return rows("select cname,npages from categories order by cname");
  }

  @Test
  void keepsStoredCategories() throws Exception {
    // Expected result: plain, whose stored category is none, keeps popularity 0 although its stats
    // hold 5. The tech count drops from 7 to 1, since only My Blog has tech, and old stays at 9.
    UpDateBlogStats.main(new String[0]);
    assertEquals("1 My Blog 42 tech;2 plain 0 none;",feeds());
    assertEquals("old 9;tech 1;",categories());
  }

  @Test
  void catsTakesCategoriesFromSearch() throws Exception {
    // With cats, each blog's category comes from its index line. My Blog becomes news and plain
    // becomes tech, and plain now gets its count of 5; news is added with 1, and tech is recounted
    // to 1.
    UpDateBlogStats.main(new String[]{"cats"});
    assertEquals("1 My Blog 42 news;2 plain 5 tech;",feeds());
    assertEquals("news 1;old 9;tech 1;",categories());
  }

  @Test
  void otherArgumentPrintsUsageOnly() throws Exception {
    PrintStream err=System.err;
    ByteArrayOutputStream out=new ByteArrayOutputStream();
    // System.err is swapped and then restored in finally, so the usage text is captured without
    // redirecting later tests' output.
    System.setErr(new PrintStream(out));
    try{
      UpDateBlogStats.main(new String[]{"x"});
    }finally{
      System.setErr(err);
    }
    assertTrue(out.toString().startsWith("Usage: UpDateBlogStats"));
    // popularity stays 0 and tech stays 7, so an unknown argument leaves both tables untouched.
    assertEquals("1 My Blog 0 tech;2 plain 0 none;",feeds());
    assertEquals("old 9;tech 7;",categories());
  }

  @Test
  void escapeNamesBlogDirectories(){
    // A space becomes %20 and a percent sign becomes %25, the same encoding the index URLs use.
    assertEquals("My%20100%25%20blog",UpDateBlogStats.escape("My 100% blog"));
  }
}
