/*
 * Serves a chart image over HTTP: the request body carries an XML measurement-list request, and
 * query parameters give the image size and axis labels. doPost loads language, country and
 * database-profile settings from a properties file, then getGraphic parses the body into a request
 * object and lets CenMamMeasurementCreateGraph write the image straight to the response stream
 * while the JVM default locale is switched to the configured one. When that work throws, doPost
 * turns the failure into a localized message and returnMessage renders an HTML error template from
 * the reports URL instead. GET requests go through the same path as POST.
 */
package com.cydenex.ocen.mam.measures.servlets;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasurementCreateGraph;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Servlet that sends a graph generated from the XML request in the body
 * 
 */
public class CenMamReadGraphic extends HttpServlet 
{

	//Cte. used for error control.
	private static final String 
							_CORRUPTED_REGISTER = "CorruptedRegister" ,
							_CORRUPTED_DATA = "CorruptedData" ,
							_ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod" ,
							_CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase" ,
							_CEN_ERR_FILE_NOT_FOUND = "FileNotFound";

							
	//Constants for bundle locale and properties reading
	private static final String  _PARAM = "PAR" ,
    							 /*Constants for other uses*/
    	                         _TABLE_NAME="Cenbdt_Documentos",
    	                         _FIELD_DOCUMENT = "DOC_BYTES",
    	                         _FIELD_ID_DOCUMENTO ="ID_DOCUM =",
    	                         _BLANK="",
    	                         _CTE_DB = "dbProfile",
    	                         _CTE_LANGUAGE_CODE = "languageCode",
    	                         _CTE_COUNTRY_CODE = "countryCode",
	                             _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
	                             _SZFILEPROPERTIES = "ocen.medioambiente.CenMamGraph.properties",
	                             /*Process name*/
	                             _PROCESSNAME ="com.cydenex.ocen.mam.measures.servlets.CenMamReadGraphic",
	                             /*Name of the HTML page used to show error messages*/
     							 _REPORT_ERROR="GetBlobWithError.htm";
     	                  	     /*Parameters for entrance*/
     private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
	 private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
	 private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";
	 /**
	  * Query parameter names read by getGraphic; width and height must be present and parse as
	  * int, while the axis names may be null.
	  */
	 private static final String _PARAM_HEIGHT="height";
     private static final String _PARAM_WIDTH="width";
	 private static final String _PARAM_X_AXIS="x_axis";
     private static final String _PARAM_Y_AXIS="y_axis";
     private static final String _PARAM_Y_AXISB="y_axisb";

	public	void
	doGet(
		HttpServletRequest req
		,HttpServletResponse res
	)
	throws IOException
	{
		// Delegating keeps GET and POST on one code path, so both read the XML from the request
		// body.
		this.doPost(req,res);
	}
    
	public String 
	   toString()
	   {
		return ObjectAnalyzer.toString(this, false, true);
	   }
	   
	/**
	 * Responds to servlet service (HttpServletRequest and HTTPServletResponse).
	 * It reads the graph request from the body and writes the generated graph to the response.
	 * If an error occurs an HTML error page is sent instead.
	 * @throws IOException
	 */
	public void
		doPost(
		HttpServletRequest req
		,HttpServletResponse res
	)
	throws IOException
	 {
	 	Pool refPool = null;
	 	Connection conn = null;	 
		// Stays empty here, so the error page always receives an empty NAME_FILE value.
		String    str_nameFile = "";
		Properties  propiedades = null;
		ResourceBundle errorBundle = null;
		String profileDb = null; 
		// Set only in the catch block; it decides whether the HTML error page is written after the
		// try.
		boolean boo_got_error = false;			    
		String str_message = " ";
		String str_extendedMessage = " ";
		try
		{		
				    
		    // The properties file supplies the database profile and the language and country codes
		    // used by the next lines.
		    propiedades=PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
	     	profileDb = (String)propiedades.getProperty(_CTE_DB);
		    // The same language and country pair builds both the error bundle and the chart
		    // locale, so messages and chart formatting share one locale.
		    errorBundle =ResourceBundle.getBundle(_SZBUNDLECLASSNAME,new Locale((String)propiedades.getProperty(_CTE_LANGUAGE_CODE),(String)propiedades.getProperty(_CTE_COUNTRY_CODE)));
		    Locale locGraphic = new Locale((String)propiedades.getProperty(_CTE_LANGUAGE_CODE),(String)propiedades.getProperty(_CTE_COUNTRY_CODE));
		    CenMamReadGraphic.this.getGraphic(res,req,errorBundle,locGraphic);				    
		 }catch(Exception ex)
		 {
			ex.printStackTrace();
			boo_got_error = true;
			str_message = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
			// The full stack trace is kept as the extended message; returnMessage logs it but puts
			// a blank in the page.
			str_extendedMessage = Exception_helper.getStackTrace(ex);
		 }
		 // On success nothing more is written, because getGraphic has already flushed and closed
		 // the output stream.
		 if(boo_got_error) 
			 returnMessage(res,str_message,str_extendedMessage,str_nameFile);
    }
			
	/**
	 * Method to get Graphic 
	 */
	private static void
		getGraphic(HttpServletResponse res,
		HttpServletRequest req,
		ResourceBundle errorBundle,
		Locale locGraphic ) throws CenBusinessRuleException
	{
	   
	   long lon_id_docum=0L;
	   CenbdtDocumentos pDocum = null;
	   String str_req="";	  
	   try
	   {	     
	      // A length of zero or an unknown length (-1) leaves str_req empty, so the blank check
	      // below skips drawing.
	      if(req.getContentLength() > 0)
			str_req = readData(req);	      
		  int width,height;	      
		  // A missing or non-numeric value throws NumberFormatException, which the generic catch
		  // wraps into a CenBusinessRuleException with code -100.
		  width = Integer.parseInt( req.getParameter( _PARAM_WIDTH ));
		  height = Integer.parseInt( req.getParameter( _PARAM_HEIGHT ));
		  String xAxisName = req.getParameter( _PARAM_X_AXIS );
		  String yAxisName = req.getParameter( _PARAM_Y_AXIS );
		  String yAxisNameb = req.getParameter(_PARAM_Y_AXISB);
	      // With a blank body the method returns without writing anything, leaving an empty
	      // response and no error page.
	      if(str_req != null && !str_req.trim().equals(_BLANK))
	      {    
	        ICenMamMeasurementsGraphListRequest REQUEST = buildRequest(str_req);
	        ServletOutputStream out = res.getOutputStream();            
	        CenMamMeasurementCreateGraph refGraph = new CenMamMeasurementCreateGraph();
	        synchronized (Locale.class) // the default locale is shared by every servlet that sets it
	        {
	        Locale locDefault = Locale.getDefault();
	        // The configured locale is the default only while createGraph runs.
	        Locale.setDefault(locGraphic);
	        try
	        {
	          refGraph.createGraph(REQUEST,out,width,height,xAxisName,yAxisName,yAxisNameb);
	        }
	        finally
	        {
	          // Restoring in finally puts the previous default back even when createGraph throws.
	          Locale.setDefault(locDefault);
	        }
	        }
	        out.flush();
	        out.close();
	      }
	   }
	   catch(CenBusinessRuleException bex)
	   {
	      // Business exceptions are rethrown as they are, so their own code and message reach
	      // doPost without being wrapped again.
	      throw bex;
	   }
	   catch(Exception nex)
	   {
	    nex.printStackTrace();
	    throw new CenBusinessRuleException(-100,_ERRORWHILEEXECUTINGMETHOD,errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),Exception_helper.getStackTrace(nex));
	   }
	}

	/**
	 * Method to show an HTML report with the error message
	 */
	private static void
		returnMessage(HttpServletResponse res,String str_message,String str_extendedMessage,String str_nameFile)
	throws IOException
	{
	     PrintWriter out = null;


		 String str_reportOut = null;
		 // Keys are the parameter names the error template reads, such as NAME_FILE, DES_ERROR and
		 // EXTENDED_ERROR.
		 Hashtable datos = new Hashtable(10);
		 Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();
		 // Base location that the relative template name is resolved against.
		 String    str_path = ConfigurationManager.getInstance().getReportsURL().toString().trim();

		 datos.put(_PARAM_REPORT_NAME_FILE,str_nameFile);
		 Log.getInstance().trace(str_message + "||" + str_extendedMessage);
		 str_reportOut=_REPORT_ERROR;
         datos.put(_PARAM_REPORT_MESSAGE,str_message);
		 datos.put(_PARAM_REPORT_EXTENDED_MESSAGE," "); // the stack trace is not sent in the page
		 res.setContentType("text/html");
		 try
		 {
			// Autoflush is on, so the template output is pushed out as println calls are made.
			out = new PrintWriter(res.getOutputStream(),true);
			my_Od_Text_Analisis.setPathHtml(str_path);
			my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut,out,datos);
		 }
		 catch(MalformedURLException mex)
		 {
			// A bad report URL is only logged, so the client may receive an empty or partial HTML
			// page.
			Log.getInstance().error(Exception_helper.getStackTrace(mex));
		 }
		 finally
		 {
			 out.close();
		 }
	}	
	
	/**
	 * Builds the graph list request from the XML string
	 */
	private static ICenMamMeasurementsGraphListRequest buildRequest(String str_req)
	{
	  org.w3c.dom.Document document= null;
	  ICenMamMeasurementsGraphListRequest req_return = null; 
	  // The XML text becomes a DOM document whose root element the request implementation reads
	  // its fields from.
	  document = DOMHelper.stringToDOM(str_req);
	  CenMamMeasurementsGraphListRequestDOMImpl request_ = new CenMamMeasurementsGraphListRequestDOMImpl(document);
	  req_return=request_;
	  return req_return;
	}
	
	/**
	 *Reads the data
	 * 
	 */
    private static String
        readData(
        HttpServletRequest req)
    throws IOException
    {
        // Reads the whole body into memory and decodes it with the platform default charset, not
        // the request's declared encoding.
        return new String(req.getInputStream().readAllBytes());
    }
}
