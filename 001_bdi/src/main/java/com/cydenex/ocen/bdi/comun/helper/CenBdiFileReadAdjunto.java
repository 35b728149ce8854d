/*
 * Serves a stored attachment over HTTP. GET is handed to POST, which loads the profile and locale
 * from a properties file and takes a pooled connection. It then calls readDoc to stream the
 * DOCUMENTO column of CENBDT_MENSAJES for the ID_MENSAJE parameter. readDoc turns any failure into
 * a CenBusinessRuleException with a localized message. doPost catches it, frees the connection in
 * finally, and only afterwards calls returnMessage to fill an HTML error template with the short
 * and extended messages.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtMensajes;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CenBdiFileReadAdjunto extends HttpServlet {

	private static final String _CORRUPTED_REGISTER= "CorruptedRegister";
	private static final String _CORRUPTED_DATA= "CorruptedData";
	private static final String _ERRORWHILEEXECUTINGMETHOD= "ErrorWhileExecutingMethod";
	private static final String _CEN_ERR_OPERATING_DB= "ErrorWhileOperatingDatabase";
	private static final String _CEN_ERR_FILE_NOT_FOUND = "FileNotFound";

	private static final String   _PARAM_ID_DOCUM       	= "ID_MENSAJE";
	private static final String   _TABLE_NAME            	= "CENBDT_MENSAJES";
	private static final String   _FIELD_DOCUMENT   		= "DOCUMENTO";
	private static final String   _FIELD_ID_DOCUMENTO   	= "ID_MENSAJE =";
    private static final String _BLANK = "";
	private static final String _CTE_DB="dbProfile";
	private static final String _CTE_LANGUAGE_CODE="languageCode";
	private static final String _CTE_COUNTRY_CODE="countryCode";

	private static final String _SZBUNDLECLASSNAME="com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _SZFILEPROPERTIES="ocen.bdi.comun.CenBdiInsertDocFiles.properties";

	private static final String _PROCESSNAME="com.cydenex.ocen.bdi.docum.helper.DocumFileWriteServlet";

	private static final String _REPORT_ERROR = "GetBlobWithError.htm";
	private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
	private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
	private static final String _PARAM_REPORT_NAME_FILE = "NOMBRE_ARCHIVO";


// ServletMethods

	public void doGet(HttpServletRequest req, HttpServletResponse res)throws IOException{
		// Both verbs take the same path, so the ID can arrive as a query string or as a form
		// field.
		doPost (req,res); 
	}

	public String toString () {
	    return ObjectAnalyzer.toString (this, false, true);
	}

	public void doPost (HttpServletRequest req, HttpServletResponse res)throws IOException{

		Pool refPool=null;
		Connection conn=null;

		String strNameFile="";
		Properties propiedades=null;
		ResourceBundle errorBundle=null;

		String profileDb=null;
		// Set by either catch so the error page is written only after finally has returned the
		// connection.
		boolean booGotError=false;

		String strMessage=" ";
		String strExtendedMessage=" ";

		try{

			propiedades=PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);

			profileDb=propiedades.getProperty(_CTE_DB);

			// The locale comes from languageCode and countryCode in the same properties file, not
			// from the request.
			errorBundle=ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
			new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),propiedades.getProperty(_CTE_COUNTRY_CODE)));

			refPool		=Pool.getInstance();
			conn=refPool.getConnection(profileDb,_PROCESSNAME);

			readDoc(res,req,conn,errorBundle);

		} catch (CenBusinessRuleException bex) {
			booGotError = true;
			strMessage          = bex.getErrorDescription ();
			strExtendedMessage  = bex.getExtendedErrorDescription ();
		} catch (Exception ex) {
			booGotError=true;
			// If the failure came before the bundle was loaded, for example a missing properties
			// file, the bare key is shown instead of a translation.
			strMessage=(errorBundle!=null)?errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD):_ERRORWHILEEXECUTINGMETHOD;
			strExtendedMessage=Exception_helper.getStackTrace(ex);
		} finally {
			// refPool is still null when Pool.getInstance was never reached; otherwise the
			// connection goes back under the same profile and process name used to take it.
			if(refPool!=null) refPool.freeConnection(profileDb,_PROCESSNAME,conn);
		}
		if(booGotError){
			returnMessage(res,strMessage,strExtendedMessage,strNameFile);
		}// fin if

	}// fin doPost

	/**
	 * Validates the ID, checks that the row has a file name and a non-null document, sets the
	 * headers, then copies the binary column into the response. Every failure carries code -100:
	 * CorruptedData for a missing or non-numeric ID, CorruptedRegister when no row matches,
	 * FileNotFound for an empty name or null document.
	 */
	private static void readDoc(HttpServletResponse res, HttpServletRequest req, Connection conn, ResourceBundle errorBundle) throws CenBusinessRuleException{
		
		long lonIdDocum=0;
	    CenbdtMensajes pDocum=null;
	    
		try {
		
		    String strNombreDocum;
			String strIdDocum=req.getParameter(_PARAM_ID_DOCUM);
			if (strIdDocum==null||strIdDocum.trim().equals(_BLANK))
				throw new CenBusinessRuleException (-100, _CORRUPTED_DATA, errorBundle.getString (_CORRUPTED_DATA));
			try{
				// parseLong does not trim, so " 42" fails here as CorruptedData even though the
				// blank check above let it through.
				lonIdDocum=Long.parseLong(strIdDocum);
			}catch(NumberFormatException nex){
				throw new CenBusinessRuleException (-100, _CORRUPTED_DATA, errorBundle.getString (_CORRUPTED_DATA), Exception_helper.getStackTrace(nex));
			}
	        pDocum=CenbdtMensajes.read(conn,lonIdDocum);
	        if(pDocum!=null){

				MimetypesFileTypeMap map = new MimetypesFileTypeMap ();

				strNombreDocum=pDocum.getNombreFichero();
				if(strNombreDocum==null||strNombreDocum.equals(_BLANK))throw new CenBusinessRuleException (-100, _CEN_ERR_FILE_NOT_FOUND, errorBundle.getString (_CEN_ERR_FILE_NOT_FOUND));
				if(pDocum.isNullDocumento()) throw new CenBusinessRuleException (-100, _CEN_ERR_FILE_NOT_FOUND, errorBundle.getString (_CEN_ERR_FILE_NOT_FOUND));
				// The lookup uses the lower-cased name, so "Informe.PDF" matches the pdf
				// extension; an unknown extension yields application/octet-stream.
				res.setContentType (map.getContentType (strNombreDocum.toLowerCase ()));
				res.setHeader ("Content-Disposition","filename="+strNombreDocum);

				// Builds the row condition from the raw parameter text, which parseLong has
				// already accepted, so ID_MENSAJE=42 gives "ID_MENSAJE =42".
				StringBuffer strBuffer=new StringBuffer(_FIELD_ID_DOCUMENTO);
				strBuffer.append(strIdDocum);
				CampoBinarioOracle pCB=new CampoBinarioOracle();
				// The headers are set before this call because it writes the body straight into
				// the response output stream.
				pCB.obtenerCampoBinario(res.getOutputStream(),conn,_TABLE_NAME,_FIELD_DOCUMENT,strBuffer.toString());

			}else{
				throw new CenBusinessRuleException (-100, _CORRUPTED_REGISTER, errorBundle.getString (_CORRUPTED_REGISTER));
			}// fin if

		} catch(CenBusinessRuleException bex) {
			throw bex;
    	} catch(GcgcCorruptedRegisterException gcre) {
			throw new CenBusinessRuleException (-100, _CORRUPTED_REGISTER, errorBundle.getString (_CORRUPTED_REGISTER), Exception_helper.getStackTrace(gcre));
    	} catch(SQLException sex) {
			throw new CenBusinessRuleException (-100, _CEN_ERR_OPERATING_DB, errorBundle.getString (_CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(sex));
    	} catch(Exception nex) {
			throw new CenBusinessRuleException (-100, _ERRORWHILEEXECUTINGMETHOD, errorBundle.getString (_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(nex));
    	}// fin try


	}// fin readDoc
	
	/**
	 * Builds the substitution map for GetBlobWithError.htm, logs both messages at trace level, and
	 * renders the page as text/html through an auto-flushing writer on the response stream.
	 */
	private static void returnMessage(HttpServletResponse res, String strMessage, String strExtendedMessage, String strNameFile)throws IOException{

		PrintWriter out=null;
		String strReportOut=null;
		Hashtable datos=new Hashtable(10);
		Od_Text_Analisis myOdTextAnalisis=new Od_Text_Analisis();
		String strPath=ConfigurationManager.getInstance().getReportsURL().toString().trim();
		String strExtendedMessageOneLine=null;

		datos.put(_PARAM_REPORT_NAME_FILE, strNameFile);
		
		Log.getInstance().trace(strMessage+"||"+strExtendedMessage);

		strReportOut=_REPORT_ERROR;

		datos.put (_PARAM_REPORT_MESSAGE, strMessage);

		// Stack traces span many lines, and joining them with spaces keeps the extended message on
		// one line, so "at A\nat B" becomes "at A at B" on a Unix host.
		strExtendedMessageOneLine = String_helper.replace (strExtendedMessage, System.getProperty ("line.separator"), " ");
		datos.put (_PARAM_REPORT_EXTENDED_MESSAGE, strExtendedMessageOneLine);

		res.setContentType ("text/html");

		try{

			out=new PrintWriter (res.getOutputStream (), true);

			myOdTextAnalisis.setPathHtml (strPath);
			myOdTextAnalisis.interpretaFicheroRelativoUrl (strReportOut, out, datos);

    	}catch(MalformedURLException mex){
    		// A bad reports URL is only logged and not rethrown, so doPost sees no exception from
    		// here.
    		Log.getInstance().error (Exception_helper.getStackTrace (mex));
    	}finally{
    		out.close();
    	}// fin try

	}// fin returnMessage

}// fin clase
