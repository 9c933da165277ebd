/*
 * Opens one JDBC connection from the static url, user and password, and runs SQL on it through a
 * shared QueryRunner. connect must be called before getBeans or updateSQL, because both pass the
 * conn field to the runner.
 */
package Distiller;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanListHandler;

/**
 * Connection to the distiller database. Rows are mapped to beans by column name, so a column
 * fills the bean property of the same name.
 */
public class DbBean {
  /**
   * These fields are static and not final, so the target database can be changed before connect is
   * called, as UpDateBlogStatsTest does to reach the test database.
   */
  static String url="jdbc:mariadb://localhost/distiller";
  static String user="distiller";
  static String password="distiller";

  /**
   * Null until connect runs.
   */
  Connection conn;
  QueryRunner runner=new QueryRunner();

  public void connect() throws SQLException {
    conn=DriverManager.getConnection(url,user,password);
  }

  /**
   * Runs a query and returns one bean of the given class for each row
   */
  public <T> List<T> getBeans(Class<T> type,String sql) throws SQLException {
    // A query that matches no rows gives an empty list, not null.
    return runner.query(conn,sql,new BeanListHandler<T>(type));
  }

  /**
   * Runs an update, insert or replace and returns the number of rows it changed
   */
  public int updateSQL(String sql) throws SQLException {
    return runner.update(conn,sql);
  }
}
