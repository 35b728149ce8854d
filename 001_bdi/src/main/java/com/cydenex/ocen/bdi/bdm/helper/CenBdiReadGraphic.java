/*
 * Renders a measurement chart directly into the HTTP response. GET and POST share one path: doPost
 * loads a properties file for the locale and resource bundle, then getGraphic reads the XML
 * request body and parses width, height and tipo from the request parameters. It builds a request
 * object from the XML and has CenBdmMeasurementGraph write either a normal chart or, for tipo "0",
 * a comparative JPEG to the output stream. If anything throws, doPost switches to returnMessage,
 * which fills an HTML error template with a localized message and the stack trace.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmMeasurementsGraphListRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeasurementsGraphListRequest;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcrs.ConfigurationManager;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

public class CenBdiReadGraphic extends HttpServlet  {

	/**
	 * Key looked up in the resource bundle to get the user-facing error message.
	 */
	private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
	private static final String _CTE_DB = "dbProfile";
	private static final String _CTE_LANGUAGE_CODE = "languageCode";
	private static final String _CTE_COUNTRY_CODE = "countryCode";
	private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * Properties file that supplies dbProfile, languageCode and countryCode.
	 */
	private static final String _SZFILEPROPERTIES = "ocen.bdi.bdm.graph.CenBdiGraph.properties";	
	private static final String  _PROCESSNAME = "com.cydenex.ocen.bdi.bdm.helper.CenBdiReadGraphic";
	private static final String _REPORT_ERROR ="GetBlobWithError.htm";

	private static final String _PARAM_REPORT_MESSAGE ="DES_ERROR";
	private static final String _PARAM_REPORT_EXTENDED_MESSAGE ="EXTENDED_ERROR";
	private static final String _PARAM_REPORT_NAME_FILE ="NAME_FILE";

	private static final String _PARAM_HEIGHT = "height";
	private static final String _PARAM_WIDTH = "width";
	private static final String _PARAM_X_AXIS = "x_axis";
	private static final String _PARAM_Y_AXIS = "y_axis";
	private static final String _PARAM_Y_AXISB = "y_axisb";
	private static final String _PARAM_TYPE = "tipo";

	/**
	 * Initial capacity for the error-data table and the body string buffer.
	 */
	private static final int _MINIMUM_VECTOR_SIZE = 10;
	/**
	 * Size in bytes of each chunk read from the request body.
	 */
	private static final int _MAXIMUM_VECTOR_SIZE = 4096;

	/**
	 * GET requests are served exactly like POST requests.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
		doPost(req, res);
	}  //doGet

	@Override
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	} //toString


	/**
	 * Nothing is rethrown: any exception from loading properties or drawing the chart is caught,
	 * and an HTML error page is written instead of the chart.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
		String str_nameFile="";
		Properties propiedades = null;
		ResourceBundle errorBundle = null;
		String profileDb = null;
		boolean boo_got_error = false;
		String str_message = " ";
		String str_extendedMessage = " ";
		Log log = Log.getInstance();

		try {
			log.trace("CenBdiReadGraphic - Servicio de Generacion de Graficos de Mediciones - Inicio");			
			
			propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
			profileDb = propiedades.getProperty(_CTE_DB);
			// The same language and country codes build both the bundle locale and the chart
			// locale.
			errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE)));
			Locale locGraphic = new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE));

			getGraphic(res,req,errorBundle,locGraphic);
			
			log.trace("CenBdiReadGraphic - Servicio de Generacion de Graficos de Mediciones - Fin");			
		}//try
		catch(Exception ex){
			ex.printStackTrace();
			
			boo_got_error = true;
			str_message = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
			str_extendedMessage = Exception_helper.getStackTrace(ex);			
		}//catch(Exception ex)
		
		// Only true after the catch block has run; on success the chart has already been written
		// and the stream closed.
		if (boo_got_error )	{
			returnMessage(res,str_message, str_extendedMessage, str_nameFile);
		}//if (boo_got_error )
	} //doPost

	
	
	private static void getGraphic(HttpServletResponse res, HttpServletRequest req, ResourceBundle errorBundle, Locale locGraphic) throws Exception{
		CenBdmGraphOptionsData graphOptions = null;
		CenBdmGraphSeriesData seriesData = null;
		ServletOutputStream out = null;
		String str_req = "";
		Log log = Log.getInstance();
		
		try {
			// No body is read when the content length is 0 or unknown (-1), so str_req stays empty
			// for buildRequest.
			if(req.getContentLength() > 0) {
				str_req = readData(req);
			} //if(req.getContentLength() > 0)

		
			// A missing or non-numeric width or height throws NumberFormatException, which doPost
			// turns into the error page.
			int width = Integer.parseInt(req.getParameter(_PARAM_WIDTH));
			int height = Integer.parseInt(req.getParameter(_PARAM_HEIGHT));
			String strTipo = req.getParameter(_PARAM_TYPE);
			
			log.trace("Parámetros obtenidos: width["+width+"] heigth["+height+"] tipo["+strTipo+"]");
			
			// An absent tipo defaults to "1", which selects the normal chart branch.
			if((strTipo == null) || (strTipo == "")) {
				strTipo = "1";
			} //if((strTipo == null) || (strTipo == ""))
			
			ICenBdmMeasurementsGraphListRequest REQUEST = buildRequest(str_req);
			log.trace("Request: "+REQUEST.toString());
			
			// Any tipo other than "0" draws with the graph options taken from the request; "0"
			// skips them and draws a comparative chart.
			if(!strTipo.equals("0")) {
				
				graphOptions = new CenBdmGraphOptionsData(REQUEST);
				
				// The format comes from the request and falls back to jpg; for example "PNG" is
				// lowercased to "png" for both the MIME type and the suggested file name
				// grafico.png.
				String formato = graphOptions.szFormato;
				if(formato == null || "".equals(formato)) {
					formato = "jpg";
				}//if no tiene formato usar jpg
				
				// Headers are set before the output stream is fetched and written to, because they
				// no longer reach the client once the response is committed.
				res.setContentType(CenMailHelper.getMimeType(formato.toLowerCase()));
				res.setHeader( "Content-Disposition", "filename=grafico." + formato.toLowerCase());
				
				
				out = res.getOutputStream();

				
				seriesData = new CenBdmGraphSeriesData(REQUEST);
				CenBdmMeasurementGraph refGraph = new CenBdmMeasurementGraph();
			    refGraph.createGraph(graphOptions, seriesData, out, width, height);

			}//if(!strTipo.equals("0"))
			else {
				String formato = "jpg";
				res.setContentType(CenMailHelper.getMimeType(formato));
				res.setHeader( "Content-Disposition", "filename=grafico."+formato);
				
				out = res.getOutputStream();

			    seriesData = new CenBdmGraphSeriesData(REQUEST);
				CenBdmMeasurementGraph refGraph = new CenBdmMeasurementGraph();
			    refGraph.createGraphComparative(seriesData, out, width, height);
			}//else
		} //try
		catch(Exception nex){
			// Rethrown unchanged so that doPost produces the error page; the finally block still
			// flushes and closes any stream already opened.
			throw nex;
		}//catch
		finally{
			// Se asegura de cerrar el flujo de salida
			if(out != null) {
				out.flush();
				out.close();
			}//if(out != null)
		}//finally
	} //getGraphic
	
	
	/**
	 * Builds the error page: the file name, the message and the stack trace flattened onto one
	 * line are stored under the keys the GetBlobWithError.htm template reads, and Od_Text_Analisis
	 * renders that template from the reports URL into the response.
	 */
	private static void returnMessage( HttpServletResponse res, String str_message, String str_extendedMessage, String str_nameFile) throws IOException {
		PrintWriter out = null;
		String str_reportOut = null;
		Hashtable datos = new Hashtable<>(_MINIMUM_VECTOR_SIZE);
		Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis ();
		String str_path = ConfigurationManager.getInstance().getReportsURL().toString ().trim();
		String str_extendedMessageOneLine = null;
		
		datos.put(_PARAM_REPORT_NAME_FILE,str_nameFile);
		
		Log.getInstance().trace(str_message + "||" +str_extendedMessage);
		
		str_reportOut=_REPORT_ERROR;
		
		//Variables de entrada de la plantilla de error.
		datos.put(_PARAM_REPORT_MESSAGE,str_message);
		// Line separators become spaces so the whole stack trace fits into a single template
		// value.
		str_extendedMessageOneLine = String_helper.replace(str_extendedMessage,System.getProperty("line.separator")," ");
		datos.put(_PARAM_REPORT_EXTENDED_MESSAGE,str_extendedMessageOneLine);
		
		res.setContentType("text/html");

		try {
			out = new PrintWriter(res.getOutputStream(), true);
			my_Od_Text_Analisis.setPathHtml( str_path );
			my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut,out,datos);
		}//try
		catch(MalformedURLException mex){
		     Log.getInstance().error(Exception_helper.getStackTrace(mex));  
		     return;
		} //catch
		finally {	 
			out.close();
		}//finally
	} //returnMessage
	
	
	/**
	 * Parses the body text into a DOM document and wraps it in the DOM-backed request
	 * implementation that the graph option and series classes read.
	 */
	private static ICenBdmMeasurementsGraphListRequest buildRequest(String str_req){
		Document document;
		ICenBdmMeasurementsGraphListRequest req_return;
		
		document = DOMHelper.stringToDOM(str_req);
		CenBdmMeasurementsGraphListRequestDOMImpl request_= new CenBdmMeasurementsGraphListRequestDOMImpl(document);
		req_return = request_;
		
		return req_return;
	} //buildRequest
	
	
	/**
	 * Reads the whole request body by repeating read calls of up to 4096 bytes until read returns
	 * -1. The bytes are collected first and decoded once, so a multi-byte character split across
	 * two chunks is still decoded correctly.
	 */
	private static String readData(HttpServletRequest req) throws IOException {
		//Leer los datos de la petición.
		StringBuffer retval = null;
		int offset = 0;
		int readed = 0;
		byte[] bin = null;
		ServletInputStream input = null;
		
		input = req.getInputStream();
		retval = new StringBuffer(_MINIMUM_VECTOR_SIZE);
		
		bin = new byte[_MAXIMUM_VECTOR_SIZE];
		ByteArrayOutputStream bytes = new ByteArrayOutputStream(_MAXIMUM_VECTOR_SIZE);

		while (readed >= 0) {
			readed = input.read(bin,0, _MAXIMUM_VECTOR_SIZE);
			// A read that returns 0 bytes is skipped and the loop continues; only -1 ends it.
			if (readed > 0) {
				bytes.write(bin, 0, readed);
				offset += readed;
			}//if (readed > 0)
		}//while (readed >= 0)
		// new String(byte[]) decodes the collected bytes with the platform default charset.
		retval.append(new String(bytes.toByteArray()));

		return retval.toString();
	} //readData
	
}//CenBdiReadGraphic
