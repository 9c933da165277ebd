/*
 * Runs XSLTPipe, a Runnable, on its own thread and reads its output through a PipedReader
 * connected to its pipe writer. Checks that a working sheet's HTML comes through and that a
 * malformed sheet yields an error message in the stream instead.
 */
package Distiller;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PipedReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XSLTPipeTest {
  @TempDir
  Path dir;

  /** Transforms a small blog file with the sheet on the pipe's own thread and reads the pipe */
  String transform(String sheet) throws Exception {
    Path xml=dir.resolve("blog.xml");
    Path xsl=dir.resolve("blog.xsl");
    Files.writeString(xml,"<blog><title>Hello</title></blog>");
    Files.writeString(xsl,sheet);
    XSLTPipe pipe=new XSLTPipe(xml.toFile(),xsl.toFile());
    // The reader must be connected before the thread starts, because writing to an unconnected
    // pipe fails.
    PipedReader reader=new PipedReader(pipe.getPipeWriter());
    new Thread(pipe).start();
    StringWriter out=new StringWriter();
    // transferTo reads until the writer closes the pipe, so the test finishes only if XSLTPipe
    // closes it, on failure as well as success.
    reader.transferTo(out);
    return out.toString();
  }

  @Test
  void outputComesThroughThePipe() throws Exception {
    String out=transform("<xsl:stylesheet version=\"1.0\" "+
      "xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"><xsl:output method=\"html\"/>"+
      "<xsl:template match=\"/\"><h1><xsl:value-of select=\"blog/title\"/></h1></xsl:template>"+
      "</xsl:stylesheet>");
    assertTrue(out.contains("<h1>Hello</h1>"),out);
  }

  @Test
  void brokenSheetSendsErrorDownThePipe() throws Exception {
    // The stylesheet's start tag is never finished, so parsing the sheet fails.
    String out=transform("<xsl:stylesheet version=\"1.0\"");
    assertTrue(out.startsWith("Error transforming "),out);
  }
}
