package Distiller;

import java.io.File;
import java.io.IOException;
import java.io.PipedWriter;
import java.io.PrintWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Takes an XML file and a XSLT spreadsheet on the file system and generates some HTML
 * This class generates the html in a background thread which can be read through a pipe.
 */
public class XSLTPipe implements Runnable {
	/**
	 * A reader must be connected to this writer before run starts, or the first write fails.
	 */
	PipedWriter pipedWriter;
	StreamResult result;
	StreamSource source;
	StreamSource style;
	File sourceFile;
	
	/**
	 * Creates a new instance trasforming an inout XML file and a sheet
	 * @param inputXMLFile the XML file to transform
	 * @param inputXSLTFile the XSLT stylesheet to apply
	 */
	public XSLTPipe(File inputXMLFile, File inputXSLTFile) throws IOException{
		// Kept only for the error message text.
		sourceFile=inputXMLFile;
		source = new StreamSource(inputXMLFile);
		result = new StreamResult();
		style = new StreamSource(inputXSLTFile);
		pipedWriter=new PipedWriter();
		result=new StreamResult(pipedWriter);
	}
	
	/**
	 * gets the PipeWriter so to read the data
	 * @return the writer the transformation output is sent to
	 */
	public PipedWriter getPipeWriter() {
		return pipedWriter;
	}

	/**
	 * Does the actual transormation, is ran in a seperate thread
	 */
	@Override
	public void run() {
	    // Runs on its own thread. The reader must keep draining the pipe, because a full pipe
	    // blocks the transform.
	    TransformerFactory transFact = TransformerFactory.newInstance();
	    try {
		   Transformer trans=transFact.newTransformer(style);
		   trans.transform(source, result);	    
	    } catch (TransformerException e) {
	    	// On failure the error text and stack trace go down the same pipe, so the reader
	    	// receives them as output.
	    	PrintWriter pw=new PrintWriter(pipedWriter);
	    	pw.println("Error transforming "+sourceFile.getAbsolutePath()+" to html ");
	    	e.printStackTrace(pw);
	    	pw.close();
	    }
	    // Closing tells the reader the data has ended. After an error the pipe may already be
	    // closed, so failures here are ignored.
	    try {
	    	pipedWriter.close();
	    } catch (Exception e) {
	    	// ignore
	    }
	}

}
