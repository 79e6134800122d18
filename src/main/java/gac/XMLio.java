/*
 * Reads, checks and writes XML documents with JDOM. readFromFile parses a file into a Document and
 * wraps parser and I/O failures in MyException with a localized message; validate parses with
 * validation only to print the outcome on standard output; writeToFile pretty-prints a Document to
 * a path. Neither validate nor writeToFile passes errors to its caller.
 */
package gac;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XMLio
{
 
	 public void writeToFile(String arg, Document doc) 
	 {
		 // try-with-resources closes the stream even when output fails; failures are only printed
		 // to standard error.
		 try (FileOutputStream out = new FileOutputStream( arg ))
		 {
			 XMLOutputter op = new XMLOutputter(Format.getPrettyFormat());
		
			 op.output(doc, out);
			 out.flush();
		 }
		 catch (java.io.IOException e)
		 {
			 System.err.println(e);
		 }
		 
     }
	 
	 public void validate(File file) 
	 {
		// The true argument turns on validation, so a document breaking its declared DTD also ends
		// in the JDOMException branch; the built document is discarded.
		SAXBuilder builder = new SAXBuilder(true);
		// do not resolve external general entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
	    try
		{
	    	builder.build(file);
	    	System.out.println("XML loaded fine!");  //$NON-NLS-1$
		} 
		catch (JDOMException e) 
		{
			System.out.println( "Error loading XML (JDOM): " + e.getMessage()); //$NON-NLS-1$
        	} 
		catch (IOException e) 
		{
			System.out.println( "Error loading XML (IO): " + e.getMessage()); //$NON-NLS-1$
        	}
     }
	
	
	
	public Document readFromFile(File file) throws MyException 
	{
        
		try
		{
    		SAXBuilder sxb = new SAXBuilder();
    		// do not resolve external entities
    		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
    		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
    		
    		// Parsing here is non-validating, unlike validate.
    		return sxb.build(file);
        }
		catch (JDOMException e) 
		{
			throw new MyException(Messages.getString("XMLio.3")+e.getMessage(),Messages.getString("XMLio.4")); //$NON-NLS-1$ //$NON-NLS-2$
        } 
		catch (IOException e) 
		{
			throw new MyException(Messages.getString("XMLio.5")+e.getMessage(),Messages.getString("XMLio.4")); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
	
	
}
