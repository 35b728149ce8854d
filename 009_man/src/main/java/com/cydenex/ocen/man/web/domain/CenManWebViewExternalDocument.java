package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.man.web.servlets.CenManWebHTTPConnection;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/** Solicita al servidor la visualización de un documento externo.
  */
public class CenManWebViewExternalDocument
{
	/**
	 * Constructor; obtiene los datos de conexión con el servidor.
	 * 
	 */
	public CenManWebViewExternalDocument()
	{
		 // _connectionData is static, so any constructor call sets it for all instances. The
		 // static treatIOException relies on one instance having been built first.
		 _connectionData = CenManWebServerDataHelper.getInstance();
	}
	
    /**
     Visualización del documento
     @param lonDocument Identificador del documento
     @param p_res HttpServletResponse instancia del response
     @param p_output Stream de salida donde se escribe el documento
    */

    public void requestDocument(long lonDocument, HttpServletResponse p_res, ServletOutputStream p_output)
    {
    	
    	String strParam = _PARAM;
    	String strURL = null;     
    	CenManWebHTTPConnection conn = new CenManWebHTTPConnection();
    	
    	    	
        // The document id is appended directly: document 42 gives "ID_DOCUM=42".
        strParam = strParam + lonDocument;
        // The servlet class name is appended to getUrl() with nothing in between, so the
        // configured URL must end with the separator.
        strURL = CenManWebServerDataHelper.getInstance().getUrl() + _SERVLET;
        
        try
        {
	        conn.sendRequestNoV10(strURL, strParam, p_res, p_output);
        }
	    catch (MalformedURLException e)
	    {
		   e.printStackTrace();
		   // Both failures are turned into business-rule exceptions with a message from the
		   // bundle. Nothing is returned to say the document was not written.
		   treatMalformedURLException(e);
	    }
	    catch (IOException e)
	    {
		   e.printStackTrace();
           treatIOException(e);
	    }
         
    }
    /**
     * Procesa la excepcion al obtener la ruta de acceso al servlet.
     * El mensaje estara en la property ErrorUrlV10.
     * @param p_e Exception
    */
    private void treatMalformedURLException(Exception p_e)
    {
	    ResourceBundle bundle = null;
	    // The message locale comes from the server connection data, not from the user's language.
	    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(_connectionData.getLanguageCode(), _connectionData.getCountryCode()));
        final String KEY = _ERROR_URL_V10;
        // _INPUT (0) is the only argument given to the message format.
        final String MESSAGE = String_helper.format (bundle.getString(KEY), new Integer(_INPUT));
        Exception_helper.convertToCenBusinessRuleException(p_e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }

    /**
     * Procesa la excepcion de entrada/salida al llamar al servlet.
     * El mensaje estara en la property ErrorCallingV10.
     * @param p_e Exception
     */
    private static void treatIOException(Exception p_e)
    {
	    ResourceBundle bundle = null;
	
	    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(_connectionData.getLanguageCode(), _connectionData.getCountryCode()));
        final String KEY = _ERROR_CALL_V10;
        final String MESSAGE = String_helper.format (bundle.getString(KEY), new Integer(_INPUT));
        Exception_helper.convertToCenBusinessRuleException(p_e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }    
    /**
	 * Devuelve el estado del obejto en forma de <code>String</code>
	 * @return  String con el estado del objeto
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this,
		                               false, // static fields
		                               true //parents fields
		                               );
	
	}    
    
	
	///////////////
	/// Privates //
	///////////////
    
    /* Parametro que se pasa al formatear el mensaje */
    private static final int _INPUT = 0;
	
	/* Co~digo de la excepci'on para error*/
    private static final int _ERROR_BUSSINES_CODE = -100;

	/* Key para el bundle ErrorUrlV10 */    
    private static final String _ERROR_URL_V10 = "ErrorUrlV10";

	/* Key para el bundle ErrorCallingV10 */    
    private static final String _ERROR_CALL_V10 = "ErrorCallingV10";
    /* Datos de conexión con el servidor */
    private static CenManWebServerDataHelper _connectionData = null;

    /* Parametros que se envian al servlet */     
    private static final String _PARAM = "ID_DOCUM=";
    private static final String _SERVLET = "com.cydenex.ocen.bdi.docum.helper.DocumFileReadServlet";
}
