/*
 * Draws an alarm-versus-measurement chart for one instant alarm. The XML request body names the
 * alarm. Its ids and row limit drive a database query, the rows become a CenMamGraphList XML
 * document, and CenMamCreateGraph renders that document straight into the response stream.
 * Connection settings come from a properties file. loadConfiguration copies them into static
 * fields at the start of every request, and getGraphicDataFromDB reads those fields later, so
 * loadConfiguration must run first. Any failure is caught in doPost and turned into an HTML error
 * page built from a template.
 */
package com.cydenex.ocen.mam.alarms.servlets;

import com.cydenex.ocen.mam.common.domain.CenMamCreateGraph;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.common.servlets.CenMamGraphListExtendedRequestDOMImpl;
import com.cydenex.ocen.mam.common.servlets.ICenMamGraphListExtendedRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Servlet que pinta una gráfica de datos.
 *
 * <br>PD.- Se ha elegido un Servlet para este método porque la clase imágen
 * no ofrece una buena manejabilidad vía XML. Sin embargo la lógica del xml 
 * es muy parecida a la del web service.
 */
public class CenMamInstantAlarmGraphic extends HttpServlet
{
private static final String _ERRORWHILEEXECUTINGMETHOD="ErrorWhileExecutingMethod";
private static final String _BLANK="";
private static final String _CTE_DB="dbProfile";
private static final String _CTE_LANGUAGE_CODE="languageCode";
private static final String _CTE_COUNTRY_CODE="countryCode";

private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
private static final String _SZFILEPROPERTIES = "ocen.medioambiente.CenMamGraph.properties";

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

/**identificador usuario*/
private static final String _PARAM_ID_USER = "id_user";

   /**
    * Standard servlet method.
    *
    *@param HttpRequest
    *@param HttpResponse
    */
    public void doGet (HttpServletRequest req, HttpServletResponse res) throws IOException
    {
    	// GET is handled exactly like POST, so both accept the same body and parameters.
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

    	// Never assigned afterwards, so the error template always receives an empty NAME_FILE.
    	String str_nameFile="";
    	Properties propiedades = null;
    	ResourceBundle errorBundle = null;
    	String  profileDb = null;

    	// These defaults matter only on the error path; on success getGraphic has already written
    	// the image and nothing else is sent.
    	boolean boo_got_error = false;
    	String str_message= " ";
    	String str_extendedMessage= " ";

        try
        {
            // Must run before getGraphic because getGraphicDataFromDB uses the static login,
            // profile and user fields filled here.
            loadConfiguration();
	    	propiedades=PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
	    	profileDb = propiedades.getProperty(_CTE_DB);

			// Cargar el fichero bundle
		    errorBundle= ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
		    		new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),propiedades.getProperty(_CTE_COUNTRY_CODE)));

	    	// Any exception from here, including parse errors in width or height, ends up in the
	    	// catch below.
	    	getGraphic(res, req, errorBundle);
        }
        catch (Exception ex)
        {
	    	ex.printStackTrace();
	    	boo_got_error = true;
	    	// Only the localized message reaches the page; the stack trace is kept for the trace
	    	// log written in returnMessage.
	    	str_message = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
	    	str_extendedMessage = Exception_helper.getStackTrace(ex);
        }

        if (boo_got_error) {
	    	returnMessage(res, str_message, str_extendedMessage,str_nameFile);
        }
    }//fin doPost

    /**
    * Captura la lógica concreta para la obtención del grafico.
    *
    * @param HttpResponse
    * @param HttpRequest
    * @param ResourceBundle
    *
    * @throws CenBusinessRuleException
    */
    private static void getGraphic(HttpServletResponse res,HttpServletRequest req,ResourceBundle errorBundle)
     throws CenBusinessRuleException
     {
     	// Stays empty when the request reports no content length (zero or -1), in which case no
     	// chart is produced and the response is left empty.
     	String str_req = "";
        ServletOutputStream out = null;

		try
        {
			//lectura de parametros
			if (req.getContentLength()>0)
			    str_req = readData(req);
		    // A missing or non-numeric width or height throws NumberFormatException, which the
		    // generic catch below wraps as CenBusinessRuleException code -100.
		    int width = Integer.parseInt(req.getParameter(_PARAM_WIDTH));
		    int height = Integer.parseInt(req.getParameter(_PARAM_HEIGHT));
	        String xAxisName = req.getParameter(_PARAM_X_AXIS );
	        String yAxisName =  req.getParameter( _PARAM_Y_AXIS );
	        String yAxisNameb =  req.getParameter(_PARAM_Y_AXISB );
	        String sIdUser = req.getParameter( _PARAM_ID_USER );


		    // A blank or whitespace-only body skips chart creation entirely without raising an
		    // error.
		    if (str_req!=null && !str_req.trim().equals("") )
            {
            	//obtención de la consulta en xml
                 ICenMamGraphListExtendedRequest REQUEST=buildRequest(str_req, errorBundle);

             	//creación gráfica
                 out =res.getOutputStream();
                 CenMamCreateGraph refGraph= new CenMamCreateGraph();
                 // The chart bytes are written directly to the servlet output stream, so an error
                 // page can no longer be produced cleanly once writing has started.
                 refGraph.createGraph(REQUEST,out,width,height,xAxisName,yAxisName,yAxisNameb,true,sIdUser);

                 out.flush();
                 out.close();
             }//fin if existe parámetro
        }
        catch (CenBusinessRuleException bex)
        {
        	// Business exceptions are rethrown untouched to keep their own code and message; every
        	// other exception is wrapped with code -100 and the localized text.
        	throw bex;
        }
        catch (Exception nex)
        {
        	nex.printStackTrace();
            throw new CenBusinessRuleException(-100,_ERRORWHILEEXECUTINGMETHOD,
            errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(nex));
        }
        finally
        {
	        // out is non-null only after the output stream was obtained, so this also closes the
	        // stream when createGraph fails part-way.
	        if (out!=null)
    	    {
        		try
	            {
        			out.flush();
        			out.close();
	            }
    	        catch (IOException e)
        	    {
    				e.printStackTrace();
    				// Per Java finally semantics, an exception thrown here replaces any exception
    				// already propagating from the try block.
    				throw new CenBusinessRuleException(-100,_ERRORWHILEEXECUTINGMETHOD,
    					errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(e));
        	    }
	        }
        }//fin catch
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
		// Holds the template placeholders NAME_FILE, DES_ERROR and EXTENDED_ERROR that the HTML
		// template substitutes.
		Hashtable datos = new Hashtable(10);
        Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis();
		// The reports URL is the base against which the relative template name is resolved.
		String str_path=ConfigurationManager.getInstance().getReportsURL().toString().trim();
		String str_extendedMessageOneLine = null;

		datos.put(_PARAM_REPORT_NAME_FILE, str_nameFile);

		// The full stack trace goes only to the trace log.
		Log.getInstance().trace(str_message+"||"+str_extendedMessage);

		str_reportOut=_REPORT_ERROR;
		datos.put(_PARAM_REPORT_MESSAGE, str_message);
		str_extendedMessageOneLine = " "; // the stack trace is not sent in the page

		datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);
        // The content type is set before the writer is obtained so it applies to the HTML page.
        res.setContentType("text/html");
        try {
	        out =new PrintWriter(res.getOutputStream(), true);
            my_Od_Text_Analisis.setPathHtml(str_path);
	        // Reads the GetBlobWithError.htm template under str_path and writes it to out with the
	        // values in datos substituted.
	        my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut,out,datos);

        }catch (MalformedURLException mex) {
	     	// A malformed URL is only logged, so the client may receive an empty HTML response.
	     	Log.getInstance().error(Exception_helper.getStackTrace(mex));
        } finally {
	        out.close();
        }
    }//fin returnMessage.

    /**
     * Runs in two stages. The incoming XML is parsed to obtain the alarm id, measure id and row
     * limit, and the data is fetched with them. The data is then rendered into new CenMamGraphList
     * XML and parsed again into the request type that CenMamCreateGraph accepts.
     */
    private static ICenMamGraphListExtendedRequest  buildRequest( String strRequestIn, ResourceBundle bundle ) throws InvalidRequest,CenBusinessRuleException,SQLException,GcqsQuerySystemException {
        Document document = DOMHelper.stringToDOM( strRequestIn );
        CenMamAlaInstantAlarmGraphicRequestDOMImpl requestIn = new CenMamAlaInstantAlarmGraphicRequestDOMImpl( document );
        ICenMamAlaInstantAlarmGraphicRequest.InstantAlarm instantAlarm = requestIn.getInstantAlarm();
        long lIdAlarm = instantAlarm.getIdAlarm(),
                lIdMeasure = instantAlarm.getIdMeasure(),
                lMaxNumberOfRegisters = instantAlarm.getNumber();
        // May return null; createXML then emits only the alarm header without data points.
        List vec_QS = getGraphicDataFromDB( lIdAlarm, lIdMeasure, lMaxNumberOfRegisters, bundle );
        String  strAlaMeaData = createXML(instantAlarm, vec_QS);
        document = DOMHelper.stringToDOM( strAlaMeaData );
        CenMamGraphListExtendedRequestDOMImpl requestOut = new CenMamGraphListExtendedRequestDOMImpl(document);
        ICenMamGraphListExtendedRequest requestReturn = requestOut;
        return requestReturn;
    }

    /**
     * Builds a Global element holding an Al section with the alarm description, the range limits
     * and the max limit, followed by one Alarm element per alarm row. An Ms section with the
     * measure description, an optional aux limit and one Msm element per measure row follows when
     * measures exist.
     */
    private static String createXML ( ICenMamAlaInstantAlarmGraphicRequest.InstantAlarm instantAlarm, List vec_QS) throws InvalidRequest {
        StringBuffer    sbXML = new StringBuffer();
        StringBuffer    sbMeasures = new StringBuffer();
        sbXML.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
        sbXML.append("<CenMamGraphList><Global><Al>");
        sbXML.append("<des>").append(instantAlarm.getAlarmDes()).append("</des>");
        sbXML.append("<val0>").append(instantAlarm.getLimRango0()).append("</val0>");
        sbXML.append("<val1>").append(instantAlarm.getLimRango1()).append("</val1>");
        sbXML.append("<max>").append(instantAlarm.getLimMax()).append("</max>");
        Iterator    iterator = null;
        Object[]    record =  null;
        if (vec_QS!=null) {
            // The query result holds alarm rows at index 0 and measure rows at index 1, each a
            // Vector of Object[] with the value at position 0 and the date at position 1.
            List    vAlarms =(Vector)vec_QS.get(0);
            List    vMeasures =(Vector)vec_QS.get(1);
            for( iterator = vAlarms.iterator(); iterator.hasNext(); ) {
                record = (Object[])(Object[]) iterator.next();
                // Rows with a null value are skipped. For example, the row {12.5, d} yields
                // <Alarm><date>d</date><val>12.5</val></Alarm>, while {null, d} yields nothing.
                if(record[0] != null) {
                    sbXML.append("<Alarm>");
                    // Concatenating with "" turns a null date into the text "null" rather than
                    // failing.
                    sbXML.append("<date>").append(record[1] + "").append("</date>");
                    sbXML.append("<val>").append(record[0] + "").append("</val>");
                    sbXML.append("</Alarm>");
                }
            }
            sbXML.append("</Al>");
            for( iterator = vMeasures.iterator(); iterator.hasNext(); ) {
                record = (Object[])(Object[]) iterator.next();
                if(record[0] != null) {
                    sbMeasures.append("<Msm>");
                    sbMeasures.append("<date>").append(record[1] + "").append("</date>");
                    sbMeasures.append("<val>").append(record[0] + "").append("</val>");
                    sbMeasures.append("</Msm>");
                }
            }
            // The Ms section, with its description and optional aux limit, is written only when at
            // least one measure row had a non-null value.
            if(!sbMeasures.toString().equals("")) {
                sbXML.append("<Ms>");
                sbXML.append("<des>").append(instantAlarm.getMeasureDes()).append("</des>");
                if(instantAlarm.getLimAux() != null)
                    sbXML.append("<aux>").append(instantAlarm.getLimAux()).append("</aux>");
                sbXML.append(sbMeasures.toString());
                sbXML.append("</Ms>");
            }
        }
        sbXML.append("</Global></CenMamGraphList>");
        return sbXML.toString();
    }

     /**
      * Runs the named query with two parameter groups: the alarm id with the row limit, then the
      * measure id, alarm id and row limit. For alarm 7, measure 3 and limit 50 this gives
      * {{7,50},{3,7,50}}.
      */
     private static List    getGraphicDataFromDB( long lIdAlarm, long lIdMeasure, long lMaxNumberOfRegisters, ResourceBundle bundle ) throws GcqsQuerySystemException,InvalidRequest,SQLException,CenBusinessRuleException {
     	List    vec_QS = null;
     	Connection conn = null;
	    try {
             //obtención del dbpool
             Pool dbPool = Pool.getInstance();
             // The connection is taken with the profile and _CLASS_NAME pair, and the finally
             // block must free it with the same pair.
             conn = dbPool.getConnection(_dbProfile, _CLASS_NAME);
             Object  obQueryValue[] = new Object[2];
             obQueryValue[0] = new Object[2];
             obQueryValue[1] = new Object[3];
             ((Object[])obQueryValue[0])[0] = new Long(lIdAlarm);
             ((Object[])obQueryValue[0])[1] = new Long(lMaxNumberOfRegisters);
             ((Object[])obQueryValue[1])[0] = new Long(lIdMeasure);
             ((Object[])obQueryValue[1])[1] = new Long(lIdAlarm);
             ((Object[])obQueryValue[1])[2] = new Long(lMaxNumberOfRegisters);
             // Depends on the static login, language, country, user and profile values set by
             // loadConfiguration.
             vec_QS = CenMamVerifications.callQuerySystem(
                            obQueryValue,
                            "CENMAM_ALA_GET_INST_ALARM_GRAPHIC_METHOD",
                            _loginName,
                            _languageCode,
                            _countryCode,
                            _userId,
                            _profileId,
                            bundle,
                            conn);
         }  catch( SQLException e ) {
	     	// Only SQLException is logged here before being rethrown; other exceptions propagate
	     	// without this trace.
	     	Log.getInstance().trace("SQLException. Se ha producido una excepción al ejecutar el qs...");
            throw e;
         }  finally {
	        // The connection is returned to the pool on every path once it has been obtained.
	        if (conn!=null) {
            	Log.getInstance().trace("Cerrando conexión...");
            	Pool.getInstance().freeConnection(_dbProfile,_CLASS_NAME,conn);
				Log.getInstance().trace("Conexión cerrada...");
     	    }
         }
         return vec_QS;
     }//fin getGraphicDataFromDB

   /**
    * Overwrites the shared static fields on each request with values from the same properties file
    * used by doPost.
    */
   private static void loadConfiguration()
   {
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
	    Properties properties = propertiesLoader.getProperties( _SZFILEPROPERTIES );

		_loginName=properties.getProperty(_CTE_LOGIN_NAME);
        _dbProfile= properties.getProperty(_CTE_DB);
        _languageCode= properties.getProperty(_CTE_LANGUAGE_CODE);
        _countryCode= properties.getProperty(_CTE_COUNTRY_CODE);
		// A missing or non-numeric userId or profileId throws NumberFormatException, which doPost
		// turns into the error page.
		_userId=new Long(properties.getProperty(_CTE_USER_ID)).longValue();
		_profileId=new Long(properties.getProperty(_CTE_PROFILE_ID)).longValue();

   }//fin loadConfiguration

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
        // Reads the whole body into memory and decodes it with the platform default charset.
        return new String(req.getInputStream().readAllBytes());
    } // end readData


    /**
     * Property keys read by loadConfiguration; _CTE_DB and the language and country keys are
     * declared at the top.
     */
    private static String               _CTE_LOGIN_NAME="loginName";
    private static String                       _CTE_USER_ID="userId";
    private static String                       _CTE_PROFILE_ID="profileId";

  	/**
  	 * Static values shared by all requests to this servlet and replaced each time
  	 * loadConfiguration runs.
  	 */
  	private static String 						_loginName="";
  	private static String 						_dbProfile="";
  	private static String 						_languageCode="";
  	private static String 						_countryCode="";
  	private static long 						_userId;
  	private static long							 _profileId;

  	/**
  	 * Passed to the pool as the owner name when a connection is taken and when it is freed.
  	 */
  	private static final String 				_CLASS_NAME= "CenMamInstantAlarmGraphic";

}//fin class
