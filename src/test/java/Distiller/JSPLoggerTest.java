/*
 * Checks that JSPLogger.logException stores the exception under lastError and its stack trace
 * array under traceBack in the given session.
 */
package Distiller;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import jakarta.servlet.http.HttpSession;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JSPLoggerTest {

  @Test
  void storesErrorAndTraceInSession(){
    // Plays the container: a session that only keeps its attributes
    Map<String,Object> attributes=new HashMap<String,Object>();
    // A dynamic proxy stands in for HttpSession without a container. setAttribute puts into the
    // map and every other method returns null.
    HttpSession session=(HttpSession)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class<?>[]{HttpSession.class},(proxy,method,args)->
      method.getName().equals("setAttribute")?attributes.put((String)args[0],args[1]):null);
    Exception e=new IllegalStateException("page failed");
    JSPLogger.logException(session,e);
    assertSame(e,attributes.get("lastError"));
    // assertArrayEquals compares the arrays element by element, so a copy of the trace passes as
    // well as the same array.
    assertArrayEquals(e.getStackTrace(),(Object[])attributes.get("traceBack"));
  }
}
