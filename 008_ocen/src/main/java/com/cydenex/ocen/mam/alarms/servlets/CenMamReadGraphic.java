package com.cydenex.ocen.mam.alarms.servlets;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmCreateGraph;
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
 * Servlet que pinta una gráfica de alarmas a partir de una petición xml.
 */
public class CenMamReadGraphic extends HttpServlet
{
private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
private static final String _CORRUPTED_DATA = "CorruptedData";
private static final String _ERRORWHILEEXECUTINGMETHOD="ErrorWhileExecutingMethod";
private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
private static final String _CEN_ERR_FILE_NOT_FOUND = "FileNotFound";

private static final String _PARAM = "PAR";
private static final String _TABLE_NAME = "Cenbdt_Documentos";
private static final String _FIELD_DOCUMENT = "DOC_BYTES";
private static final String _FIELD_ID_DOCUMENTO = "ID_DOCUM =";
private static final String _BLANK="";
private static final String _CTE_DB="dbProfile";
private static final String _CTE_LANGUAGE_CODE="languageCode";
private static final String _CTE_COUNTRY_CODE="countryCode";

private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
private static final String _SZFILEPROPERTIES = "ocen.medioambiente.CenMamGraph.properties";
private static final String 				_PROCESSNAME="com.cydenex.ocen.mam.alarms.servlets.CenMamReadGraphic";

private static final String _REPORT_ERROR = "GetBlobWithError.htm";
private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

/**altura del grafico*/
private static final String _PARAM_HEIGHT = "height";

/**anchura del grafico*/
private static final String _PARAM_WIDTH = "width";

/**nombre eje x*/
private static final String _PARAM_X_AXIS = "x_axis";

/**nombre eje y*/
private static final String _PARAM_Y_AXIS = "y_axis";

/**nombre eje yb*/
private static final String _PARAM_Y_AXISB = "y_axisb";

   /**
    * Standard servlet method.
    *
    *@param HttpRequest
    *@param HttpResponse
    */
    public void doGet (HttpServletRequest req, HttpServletResponse res) throws IOException
    {
    	doPost(req,res);
    }//fin doGet

    /**
     * (<B>INTERFAZ</B>) Abstrae la implementación formal de toString
     *
     * Redefinición de toString().
     *
     * @return String [Vcto]
     */
    public String toString ()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }



   /**
    * POST operation for interactive clients.
    *
    */
    public void doPost (HttpServletRequest req, HttpServletResponse res) throws IOException
    {

        Pool dbPool = null;
        Connection conn = null;
    	String str_nameFile="";
    	Properties propiedades = null;
    	ResourceBundle errorBundle = null;
    	String  profileDb = null;

    	boolean boo_got_error = false;
    	String str_message= " ";
    	String str_extendedMessage= " ";

        try
        {
	    	propiedades=PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
	    	profileDb = propiedades.getProperty(_CTE_DB);

			// Cargar el fichero bundle
		    errorBundle= ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
		    		new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),propiedades.getProperty(_CTE_COUNTRY_CODE)));

		        Locale locGraphic = new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),propiedades.getProperty(_CTE_COUNTRY_CODE));
		    	getGraphic(res, req, errorBundle,locGraphic);
        }
        catch (Exception ex)
        {
	    	ex.printStackTrace();
	    	boo_got_error = true;
	    	str_message = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
	    	str_extendedMessage = Exception_helper.getStackTrace(ex);
        }

        if (boo_got_error)
	    	returnMessage(res, str_message, str_extendedMessage,str_nameFile);
    }//fin doPost

    /**
     * Recupera el grafico y lo escribe en el OutputStream.
     *
     * @param HttpResponse
     * @param HttpRequest
     * @param ResourceBundle
     * @param Locale - locale con el que se pinta la gráfica
     *
     * @throws CenBusinessRuleException
     */
    private static void getGraphic(HttpServletResponse res,HttpServletRequest req,ResourceBundle errorBundle,Locale locGraphic) throws CenBusinessRuleException
     {

        long lon_id_docum = 0;
	    CenbdtDocumentos pDocum = null;
     	String str_req = "";

		try
        {
			//lectura de parametros
			if (req.getContentLength()>0)
			    str_req = readData(req);
		    int width = Integer.parseInt(req.getParameter(_PARAM_WIDTH));
		    int height = Integer.parseInt(req.getParameter(_PARAM_HEIGHT));
	        String xAxisName = req.getParameter(_PARAM_X_AXIS );
	        String yAxisName =  req.getParameter( _PARAM_Y_AXIS );
	        String yAxisNameb =  req.getParameter(_PARAM_Y_AXISB );

		    if (str_req!=null && !str_req.trim().equals("") )
            {

            	//obtención de la consulta en xml
                 ICenMamAlarmsGraphListRequest REQUEST=buildRequest(str_req);

                 ServletOutputStream out =res.getOutputStream();

                 //creación gráfica
                 CenMamAlarmCreateGraph refGraph= new CenMamAlarmCreateGraph();

                 // the default locale is shared by every servlet that sets it
                 synchronized (Locale.class)
                 {
                 Locale locDefault = Locale.getDefault();

                 Locale.setDefault(locGraphic);

                 try
                 {
                     refGraph.createGraph(REQUEST,out,width,height,xAxisName,yAxisName,yAxisNameb);
                 }
                 finally
                 {
                     Locale.setDefault(locDefault);
                 }
                 }

	             out.flush();
    	         out.close();
             }//fin if existe parametro
        }
        catch (CenBusinessRuleException bex)
        {
        	throw bex;
        }
        catch (Exception nex)
        {
        	nex.printStackTrace();
            throw new CenBusinessRuleException(-100,_ERRORWHILEEXECUTINGMETHOD,
            errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(nex));
        }

     }//fin getGraphic

    /**
     * Escribe un mensaje de error vía html en la respuesta del servlet.
     *
     * @param HttpResponse
     * @param String - mensaje de error
     * @param String - extendedMessage
     * @param String - Nombre con el nombre del fichero contenido en el blob
     *
     * @throws IOException
     */
    private static void returnMessage(HttpServletResponse res, String str_message, String str_extendedMessage, String str_nameFile) throws IOException
    {
        PrintWriter out = null;
        String str_reportOut=null;
		Hashtable datos = new Hashtable(10);
        Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();
		String str_path=ConfigurationManager.getInstance().getReportsURL().toString().trim();
		String str_extendedMessageOneLine = null;

		datos.put(_PARAM_REPORT_NAME_FILE, str_nameFile);

		Log.getInstance().trace(str_message+"||"+str_extendedMessage);

		str_reportOut=_REPORT_ERROR;
		datos.put(_PARAM_REPORT_MESSAGE, str_message);
		str_extendedMessageOneLine = " "; // the stack trace is not sent in the page

		datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);
        res.setContentType("text/html");
        try {
	        out =new PrintWriter(res.getOutputStream(), true);
            my_Od_Text_Analisis.setPathHtml(str_path);
	        my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut,out,datos);

        }catch (MalformedURLException mex) {
	     	Log.getInstance().error(Exception_helper.getStackTrace(mex));
        } finally {
	        out.close();
        }
    }//fin returnMessage.

    private static ICenMamAlarmsGraphListRequest  buildRequest( String str_req )
    {
        Document document = DOMHelper.stringToDOM( str_req );

        CenMamAlarmsGraphListRequestDOMImpl request_ = new CenMamAlarmsGraphListRequestDOMImpl( document );

        ICenMamAlarmsGraphListRequest req_return = request_;

        return req_return;
    }
     /**
     * Lee el array de bytes de la petición.
     *
     * @param HttpRequest
     *
     * @return String cadena extraida de la request.
     *
     */
    private static String readData(HttpServletRequest req) throws IOException
    {
        return new String(req.getInputStream().readAllBytes());
    } // end readData


}//fin class
