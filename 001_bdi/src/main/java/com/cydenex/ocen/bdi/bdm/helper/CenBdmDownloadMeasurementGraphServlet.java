/*
 * Sends a chart of one download's measurements straight to the browser as the HTTP response body.
 * doPost, which doGet also calls, loads the properties file and opens a pooled connection. It
 * builds a request header for the configured login user through fillHeader, then calls getGraphic.
 * getGraphic parses the posted XML, fills the download data through readDataDownload, reads graph
 * options and series through the helper class, and streams the chart out. Any failure becomes a
 * message pair that returnMessage renders as an HTML error page, and that happens only after the
 * connection has been released in finally.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdmGraphDownloadMeasurementsRequestDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmGraphDownloadMeasurementsRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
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
 * -Servlet que genera una gráfica de las mediciones de una descarga.</br>
 * -Recibe un XML con los parámetros de las series a representar.</br>
 * El servlet devuelve la grafica directamente al navegador, con el "Content-type"
 * correspondiente al formato configurado en las opciones de la gráfica.
 */

public class CenBdmDownloadMeasurementGraphServlet extends HttpServlet {


    /**
     * Constants.
     */
     private final static String _CORRUPTED_DATA="CorruptedData";
     private final static String _BLANK = "";
     private final static String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
     /**
      * Keys read from the properties file named by _SZFILEPROPERTIES; the language and country
      * codes serve both the error bundle and the chart locale.
      */
     private final static String _CTE_DB = "dbProfile";
     private final static String _CTE_LANGUAGE_CODE = "languageCode";
     private final static String _CTE_COUNTRY_CODE = "countryCode";
     private final static String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
     private final static String _SZFILEPROPERTIES = "ocen.bdi.bdm.CenBdmDownloadMeasurement.properties";
     private final static String _CTE_PROFILE_QS = "profileQS";
     private final static String _CTE_LOGIN_NAME = "loginName";
     private final static String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
     private final static String _PROCESSNAME = "com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeasurementGraphServlet";

     /**
      * Name of the HTML template used for error pages; the three keys below are the placeholders
      * returnMessage fills in the Hashtable it passes to the template.
      */
     private final static String _REPORT_ERROR = "GetBlobWithError.htm";
     private final static String _PARAM_REPORT_MESSAGE = "DES_ERROR";
     private final static String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
     private final static String _PARAM_REPORT_NAME_FILE = "NAME_FILE";
     
     
     /**
      * Names of query parameters: the width and height in pixels of the chart and the user id used
      * for server-date conversion.
      */
     private final static String _PARAM_HEIGHT = "height";
     private final static String _PARAM_WIDTH = "width";
     private final static String _PARAM_ID_USER = "ID_USER";
     

     /**
      * GET and POST take the same path, so the query parameters and the optional XML body are read
      * the same way for both.
      */
     public void doGet(HttpServletRequest req, HttpServletResponse res) throws java.io.IOException {
         doPost(req, res);
     }

     public String toString() {
         return ObjectAnalyzer.toString(this,false,true);
     }

     public void doPost(HttpServletRequest req, HttpServletResponse res) throws java.io.IOException {
    	 Pool    refPool = null;
    	 Connection conn = null;
    	 String strNameFile = _BLANK;
    	 Properties propiedades = null; 
    	 ResourceBundle errorBundle = null;
    	 String profileDb = null;
    	 // Set only in the catch blocks; the error page is written after finally and only when
    	 // this is true, so a successful chart response is never followed by HTML.
    	 boolean booGotError = false;
         String strMessage = " ";
         String strExtendedMessage = " ";
         //El usuario se obtendrá de las propiedades
         CenRqHeaderData header = null;
    	 
    	 try{
    		propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);        	
        	profileDb = propiedades.getProperty(_CTE_DB);
        	errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME, new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE), propiedades.getProperty(_CTE_COUNTRY_CODE)));
            Locale locGraphic = new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),propiedades.getProperty(_CTE_COUNTRY_CODE));
    		refPool = Pool.getInstance();
            conn = refPool.getConnection(profileDb, _PROCESSNAME);
            header = new CenRqHeaderData();
            // Throws a plain Exception when the configured login is not found; the generic catch
            // below then reports it with the bundle's generic message.
            fillHeader(conn, header);
    		getGraphic(res, req, conn, errorBundle, locGraphic, header);
    		
    	}catch(CenBusinessRuleException bex){
            booGotError = true;
            strMessage = bex.getErrorDescription();
            strExtendedMessage = bex.getExtendedErrorDescription();            
        }catch(Exception ex){
        	 ex.printStackTrace();
            booGotError =true;            
            strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
            strExtendedMessage = Exception_helper.getStackTrace(ex);
        }finally{
        	// Returns the connection to the pool on every outcome, including failures inside
        	// fillHeader or getGraphic.
        	refPool.freeConnection(profileDb, _PROCESSNAME, conn);
        }
    	if(booGotError){
            returnMessage(res, strMessage, strExtendedMessage, strNameFile);
        }
     }
     
     /**
      * Builds and streams one chart, in this order: read the body, parse the size and user
      * parameters, parse the XML request, fill the download data, optionally convert dates, read
      * options and series, set the content type, draw, then flush and close. The content type has
      * to be set before createGraph writes to the stream. Any non-business exception becomes a
      * CenBusinessRuleException with code -100.
      */
     private static void getGraphic(HttpServletResponse res, HttpServletRequest req, Connection conn, ResourceBundle errorBundle, Locale locGraphic, CenRqHeaderData header) throws CenBusinessRuleException
     {
    	 CenBdmGraphOptionsData cenBdmGraphOptionsData = null;
    	 CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData = null;
    	 CenBdmGraphSeriesData cenBdmGraphSeriesData = null;
    	 String formato = null;
    	 String strReq = _BLANK;
    	 String strIdUser = _BLANK;
    	 try{
    		 // The body is read only when a positive content length is declared; otherwise strReq
    		 // stays blank and that blank string goes to buildRequest.
    		 if(req.getContentLength() > 0)
    			 strReq =  readData(req);
    		 // A missing or non-numeric width or height, for example width=abc, raises
    		 // NumberFormatException here, and the outer catch wraps it as a code -100 business
    		 // error.
    		 int width = Integer.parseInt(req.getParameter(_PARAM_WIDTH));
    		 int height = Integer.parseInt(req.getParameter(_PARAM_HEIGHT));
    		 strIdUser = req.getParameter(_PARAM_ID_USER);
    		 
    		 ICenBdmGraphDownloadMeasurementsRequest request = buildRequest(strReq);
    		 ServletOutputStream out = res.getOutputStream();
    		 cenBdmGraphOptionsData = new CenBdmGraphOptionsData(request);
    		 cenBdmDownloadMeaServletData = new CenBdmDownloadMeaServletData();   		 
    		
    		 //Establecer datos de la descarga asociada con req  		
    		
    		 readDataDownload(request, errorBundle, cenBdmDownloadMeaServletData);
	    		 // Conversion runs only when the shared flag equals 1 and CenBdmMTZ reports itself
	    		 // enabled; in that case ID_USER must parse as a long, or the request fails with
	    		 // the wrapped -100 error.
	    		 if(CenBdiShared.getBdiActivarMtz() == 1L && CenBdmMTZ.isEnabled()){
     				cenBdmDownloadMeaServletData.convertToServerDate(Long.parseLong(strIdUser));
     			}
    		 cenBdmGraphSeriesData = new CenBdmGraphSeriesData();
    		 CenBdmDownloadMeaGraphServletHelper.readGraphOptions(strIdUser, header, conn, errorBundle, cenBdmGraphOptionsData, cenBdmDownloadMeaServletData, cenBdmGraphSeriesData, true); 
    		 CenBdmMeasurementGraph refGraph = new CenBdmMeasurementGraph();
    		 formato = cenBdmGraphOptionsData.getFormato();
    		 // The MIME type is set only for a non-blank format; otherwise the response keeps
    		 // whatever content type the container gives it.
    		 if ((formato != null) && (!formato.equals(_BLANK))) {
    	    		res.setContentType(CenMailHelper.getMimeType(formato));
      	     }
    		 //Crear gráfica
    		 refGraph.createGraph(cenBdmGraphOptionsData, cenBdmGraphSeriesData, out, width, height);
    		 
    		 out.flush();
    		 out.close();
    		 
       }catch(CenBusinessRuleException bex){
          throw bex; 
       }catch(Exception nex){
    	  	nex.printStackTrace();
            throw new CenBusinessRuleException(-100, _ERRORWHILEEXECUTINGMETHOD, errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),Exception_helper.getStackTrace(nex));
            
       }
     }
     
     /**
      * Fills a Hashtable with the file name, the message and the extended message, logs both
      * messages, and renders the error template found relative to the reports URL from
      * ConfigurationManager. Line separators in the extended message are replaced by spaces, so on
      * a "\n" system "at a\nat b" becomes "at a at b". A MalformedURLException is only logged, and
      * the writer is closed in finally either way.
      */
     private static void returnMessage(HttpServletResponse res, String str_message, String str_extendedMessage, String str_nameFile) throws java.io.IOException {
         PrintWriter out = null;
         String str_reportOut = null;
         Hashtable datos = new Hashtable(10);
         Od_Text_Analisis my_Od_Text_Analisis=new Od_Text_Analisis();
         String str_path = ConfigurationManager.getInstance().getReportsURL().toString().trim();
         String str_extendedMessageOneLine = null;
           
         datos.put(_PARAM_REPORT_NAME_FILE, str_nameFile);

         Log.getInstance().trace(str_message+"||"+str_extendedMessage);

         str_reportOut = _REPORT_ERROR;
         datos.put(_PARAM_REPORT_MESSAGE, str_message);
         str_extendedMessageOneLine = String_helper.replace(str_extendedMessage, System.getProperty("line.separator"), " ");
         datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);

         res.setContentType("text/html");
         try{
             out = new PrintWriter(res.getOutputStream(),true);
             my_Od_Text_Analisis.setPathHtml(str_path);
             my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut,out,datos);
         }catch(MalformedURLException mex){
             isf.util.log.Log.getInstance().error(Exception_helper.getStackTrace(mex));
         }finally{
             out.close();
         }
       
         return;
       }
     
     /**
      * Only parses the string into a DOM and wraps it in the DOM-backed request; no field is
      * checked here, and readDataDownload reads and validates the values later.
      */
     private static ICenBdmGraphDownloadMeasurementsRequest buildRequest(String str_req)
     {
    	 ICenBdmGraphDownloadMeasurementsRequest req_return = null;
         Document document = DOMHelper.stringToDOM(str_req);
         CenBdmGraphDownloadMeasurementsRequestDOMImpl request_ = new CenBdmGraphDownloadMeasurementsRequestDOMImpl(document);
         req_return = request_;
         return req_return;
     }
     
     
     /**
      * Lee los datos de la peticion.
      *
      * @param req
      *            <code>HttpServletRequest</code>
      *
      * @return El String a interpretar como XML
      * @exception java.io.IOException
      */
     private static String readData(HttpServletRequest req) throws java.io.IOException
     {
         // Reads the whole body into memory and decodes it with the platform default charset.
         return new String(req.getInputStream().readAllBytes());
     }
     /**
      * The download id is required. If it is null, blank or not a valid long, the method throws
      * CorruptedData with code -100. Because the trim is used only for the blank test, " 42 "
      * passes that test but fails Long.parseLong and is rejected. Each of the four dates is
      * optional: a non-blank one is parsed by CenBdmDownloadMeasurementServlet.stringToDate and
      * stored as a Timestamp, and a blank one leaves its setter uncalled.
      */
     private static void readDataDownload(ICenBdmGraphDownloadMeasurementsRequest req, ResourceBundle errorBundle, CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData) throws CenBusinessRuleException
     {
    	long lon_id_descarga = 0;
    	String str_id_descarga = null;
    	String str_fecha_ini_med = null;
    	String str_fecha_fin_med = null;
    	String str_fecha_ini_mod = null;
    	String str_fecha_fin_mod = null;
        Date d_fecha_ini_med = null;
        Date d_fecha_fin_med = null;
        Date d_fecha_ini_mod = null;
        Date d_fecha_fin_mod = null;
        try{
        	ICenBdmGraphDownloadMeasurementsRequest.DescargaGrafica descargaGrafica =  req.getDescargaGrafica();
        	str_id_descarga = descargaGrafica.getIdDescarga();
        	str_fecha_ini_med = descargaGrafica.getFechaIniMed();
        	str_fecha_fin_med = descargaGrafica.getFechaFinMed();
        	str_fecha_ini_mod = descargaGrafica.getFechaIniMod();
        	str_fecha_fin_mod = descargaGrafica.getFechaFinMod();
        	if (( null == str_id_descarga ) || (str_id_descarga.trim().equals(""))) {
                throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
            }
            try{
                lon_id_descarga = Long.parseLong(str_id_descarga);
            } catch (NumberFormatException nex) {
                throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA),Exception_helper.getStackTrace(nex));
            }
            cenBdmDownloadMeaServletData.setIdDownload(lon_id_descarga);
            if (( null != str_fecha_ini_med ) && (!str_fecha_ini_med.trim().equals(""))) {
            	d_fecha_ini_med = CenBdmDownloadMeasurementServlet.stringToDate(errorBundle, str_fecha_ini_med);    
            	cenBdmDownloadMeaServletData.setDateStartMea(new Timestamp(d_fecha_ini_med.getTime()));
            }
            if (( null != str_fecha_fin_med ) && (!str_fecha_fin_med.trim().equals(""))) {
            	d_fecha_fin_med = CenBdmDownloadMeasurementServlet.stringToDate(errorBundle, str_fecha_fin_med);
            	cenBdmDownloadMeaServletData.setDateEndMea(new Timestamp(d_fecha_fin_med.getTime()));
            }
            if (( null != str_fecha_ini_mod ) && (!str_fecha_ini_mod.trim().equals(""))) {
            	d_fecha_ini_mod = CenBdmDownloadMeasurementServlet.stringToDate(errorBundle, str_fecha_ini_mod);                            
            	cenBdmDownloadMeaServletData.setDateStartMod(new Timestamp(d_fecha_ini_mod.getTime()));
            }
            if (( null != str_fecha_fin_mod ) && (!str_fecha_fin_mod.trim().equals(""))) {
            	d_fecha_fin_mod = CenBdmDownloadMeasurementServlet.stringToDate(errorBundle, str_fecha_fin_mod);            
            	cenBdmDownloadMeaServletData.setDateEndMod(new Timestamp(d_fecha_fin_mod.getTime()));
            }
        }	
        catch(CenBusinessRuleException bex){
              throw bex; 
        }catch(Exception nex){
               throw new CenBusinessRuleException(-100, _ERRORWHILEEXECUTINGMETHOD, errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),Exception_helper.getStackTrace(nex));
               
        }
     }
     
     /**
      * Reads the login name, language, country and profile id from the properties file, looks the
      * login up with GcssUser.search, and on a match puts the connection, user, language, country
      * and profile on the header. A non-numeric profile id makes Long.valueOf throw
      * NumberFormatException. When no user matches, it logs a timestamped error and throws an
      * Exception carrying the UserNotFound key.
      */
     private static void fillHeader(Connection conn, CenRqHeaderData header) throws java.sql.SQLException, Exception
     {
    	 Log logInstance = Log.getInstance();
         String sWhere = null;
         Vector vUser = null;
         Properties propiedades = null;		
 		
         propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);	
         
         //Si cargamos el User por properties debemos sacarlo de este archivo:
		 String loginName = propiedades.getProperty(_CTE_LOGIN_NAME);
		 String sLanguage= (String)propiedades.getProperty("languageCode");
		 String sCountry= (String)propiedades.getProperty("countryCode");
		 String szProfile= (String)propiedades.getProperty(_CTE_PROFILE_QS);
		 
	 	 sWhere = "LOGIN_NAME = '"+loginName+"'";
	 	 
		 vUser = GcssUser.search(conn, sWhere, _BLANK);
  		 if ((vUser!=null) && (vUser.size() > 0))
 		 {
  			User user = null;
  	        Country country = null;    
  	        Language language= null;    
  	        Profile profile = null;
  	        
  	        profile = new Profile();
            profile.setId(Long.valueOf(szProfile));
            
 			user = new User();
 			// When several rows match, only the first user's id is used.
 			user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
 			user.setName(loginName);
 			
 			language = new Language();
 			language.setLanguageCode(sLanguage);
 			
 			country = new Country();
 			country.setCountryCode(sCountry);
 			header.setConn(conn);
            header.setUser(user);
            header.setLanguage(language);
            header.setCountry(country);
            header.setProfile(profile);
 				
 		}else{
 			logInstance.error("[" + ((new java.sql.Timestamp(java.lang.System.currentTimeMillis())).toString()) + "]: Error: User not found." );
            throw new Exception(CEN_ERR_USER_NOT_FOUND);
 			
 		}
     }
     
}
