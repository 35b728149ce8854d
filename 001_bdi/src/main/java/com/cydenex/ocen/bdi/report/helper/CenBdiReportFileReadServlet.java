/*
 * Serves a stored report file from the database over HTTP, or an HTML error page if it cannot.
 * doGet hands every request to doPost, which loads the properties file for the database profile
 * and the locale of the error bundle, borrows a pooled connection and calls readDoc. readDoc
 * validates the ID_INFORME_ALMACENADO parameter and loads the record. It sets the content type and
 * Content-Disposition from the stored file name, then streams the FICHERO column into the
 * response. readDoc reports each failure as a CenBusinessRuleException. doPost catches it, returns
 * the connection, and only then has returnMessage render the error template.
 */
package com.cydenex.ocen.bdi.report.helper;

import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeAlmacenado;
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

public class CenBdiReportFileReadServlet extends HttpServlet {

  /**
   * Bundle keys; readDoc also passes each one as the error code of the CenBusinessRuleException it
   * throws, alongside the localized text.
   */
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  private static final String _CORRUPTED_DATA = "CorruptedData";

  private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
  private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  private static final String _CEN_ERR_FILE_NOT_FOUND = "FileNotFound";
  
  /**
   * Request parameter with the report id; it must be non-blank and parse as a long.
   */
  private static final String _PARAM_ID_INFORME = "ID_INFORME_ALMACENADO";
  private static final String _TABLE_NAME = "CENBDT_INFORME_ALMACENADO";
  private static final String _FIELD_INFORME = "FICHERO";
  /**
   * The trailing "=" makes this the start of a where clause, e.g. id "42" gives
   * "ID_INFORME_ALMACENADO =42".
   */
  private static final String _FIELD_ID_INFORME = "ID_INFORME_ALMACENADO =";
  /**
   * Only the presence of this parameter is tested, so any value, even an empty one, selects an
   * attachment download.
   */
  private static final String _PARAM_DOWNLOAD = "DOWNLOAD";
  private static final String _BLANK = "";  //BLANK STRING
  
  /**
   * Property names looked up in the properties file loaded at the start of doPost.
   */
  private static final String _CTE_DB = "dbProfile";
  private static final String _CTE_LANGUAGE_CODE = "languageCode";
  private static final String _CTE_COUNTRY_CODE = "countryCode";
  private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  private static final String _SZFILEPROPERTIES = "ocen.bdi.docum.CenBdiDocFiles.properties";
  private static final String _PROCESSNAME = "com.cydenex.ocen.bdi.report.helper.ReportFileReadServlet";
  /**
   * Error template resolved against the reports URL; returnMessage hands it the DES_ERROR,
   * EXTENDED_ERROR and NAME_FILE values.
   */
  private static final String _REPORT_ERROR = "GetBlobWithError.htm";
  private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";  //MENSAJES DE ERROR
  private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR"; //MENSAJE DE ERROR EXTENDIDO
  private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE"; //NOMBRE DE FICHERO  

  public CenBdiReportFileReadServlet() {
    super();
  }

  /**
   * GET and POST are handled the same way, so a plain link with query parameters works.
   */
  public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
    doPost(req,res);
  }

  /**
   * Print information about this Object.
   * @return String representation (overriden from Object)
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {

    Pool refPool= null;
    Connection conn = null;
    String strNameFile = _BLANK; //nombre del fichero a leer o a descargar

    Properties propiedades = null;
    ResourceBundle errorBundle = null;
    String profileDb = null;
    // The error page is written only when this is set, because on success the response body
    // already holds the file bytes.
    boolean booGotError = false;  //flag ya que si se ha producido un error previamente
    
    String strMessage = " ";
    String strExtendedMessage = " ";    
    try {
      propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);

      profileDb = propiedades.getProperty(_CTE_DB);
      // The locale comes from the languageCode and countryCode properties, so every error text in
      // this servlet is in that language.
      errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),propiedades.getProperty(_CTE_COUNTRY_CODE)));

      refPool = Pool.getInstance();
    
      conn = refPool.getConnection(profileDb, _PROCESSNAME);

      readDoc(res,req,conn,errorBundle);


    } catch(CenBusinessRuleException bex) { //errores propios
      // The descriptions arrive already localized, because readDoc builds them from the same
      // bundle.
      booGotError= true;
      strMessage = bex.getErrorDescription();
      strExtendedMessage = bex.getExtendedErrorDescription();
    } catch(Exception ex) {             //errores en general
      booGotError=true;            
      // Reached by failures outside readDoc, such as loading properties or getting a connection;
      // the full stack trace becomes the extended message.
      strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
      strExtendedMessage = Exception_helper.getStackTrace(ex);
    } finally {
       // The connection is returned on every outcome, before any error page is rendered, so
       // rendering never holds a database connection.
       refPool.freeConnection(profileDb,_PROCESSNAME,conn);
    }
    if (booGotError) {
      returnMessage(res, strMessage, strExtendedMessage, strNameFile);
    }
}
  /**
   * Método que comprueba si se descarga o se lee el documento
   * @param <code>HttpServletResponse</code>
   * @param <code>HttpServletRequest</code>
   * @param <code>Connection</code>
   * @param <code>ResourceBundle</code>
   * @return <code>void</code>
   */

  private static void readDoc(HttpServletResponse res, HttpServletRequest req, Connection conn, ResourceBundle errorBundle)  throws CenBusinessRuleException {

      long lonIdInforme = 0;
      CenbdtInformeAlmacenado pInforme = null;
    try {
  
        String strIdInforme = req.getParameter(_PARAM_ID_INFORME);
      // A missing or whitespace-only id is rejected as CorruptedData before parsing.
      if ((strIdInforme ==null)||(strIdInforme.trim().equals(_BLANK))) {
        throw new CenBusinessRuleException(-100,_CORRUPTED_DATA,errorBundle.getString(_CORRUPTED_DATA));        
      }
      try {
        // parseLong does not trim, so " 42" passes the blank check above but fails here, giving
        // CorruptedData with the stack trace attached.
        lonIdInforme = Long.parseLong(strIdInforme);
      } catch (NumberFormatException nex) {
        throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA), Exception_helper.getStackTrace( nex ));
    }
  
     // A null result is treated as a missing record and reported as CorruptedRegister.
     pInforme = CenbdtInformeAlmacenado.read(conn,lonIdInforme);
  
     if (pInforme == null) {
        throw new CenBusinessRuleException(-100,_CORRUPTED_REGISTER,errorBundle.getString(_CORRUPTED_REGISTER));          
     }
  
      MimetypesFileTypeMap map = new MimetypesFileTypeMap();
      String strName = pInforme.getNombreFichero();
      
      // The name is needed for the content type and the disposition header, so a blank name counts
      // as FileNotFound, just like an empty FICHERO column below.
      if ((strName == null) || (strName.equals(_BLANK))) {
      throw new CenBusinessRuleException(-100,_CEN_ERR_FILE_NOT_FOUND,errorBundle.getString(_CEN_ERR_FILE_NOT_FOUND));                
      }
      // All checks run before any header is set, so a failure can still send the error page as
      // text/html.
      if (pInforme.isNullFichero()){
        throw new CenBusinessRuleException(-100,_CEN_ERR_FILE_NOT_FOUND,errorBundle.getString(_CEN_ERR_FILE_NOT_FOUND));        
      }

      // The name is lowercased so the extension lookup ignores case, e.g. "INFORME.PDF" is looked
      // up as "informe.pdf"; an unknown extension gets application/octet-stream.
      res.setContentType(map.getContentType(strName.toLowerCase()));

           // Headers must be set here, before obtenerCampoBinario starts writing to the output
           // stream.
           if (req.getParameter(_PARAM_DOWNLOAD)!=null) {

                res.setHeader("Content-Disposition", "attachment; filename=" + "\"" + strName + "\"");
      } else {
        res.setHeader("Content-Disposition", "inline; filename=" + "\"" + strName + "\"");
      }

      // The request string is appended as given; it parsed as a long above, so it holds only a
      // signed decimal number.
      StringBuffer strBuffer = new StringBuffer(_FIELD_ID_INFORME);
      strBuffer.append(strIdInforme);

      CampoBinarioOracle pCB = new CampoBinarioOracle();

      pCB.obtenerCampoBinario(res.getOutputStream(), conn, _TABLE_NAME,_FIELD_INFORME, strBuffer.toString());
    } catch(CenBusinessRuleException bex) { //errores propios
        throw bex;     
    } catch (GcgcCorruptedRegisterException gcre) {
      throw new CenBusinessRuleException (-100, _CORRUPTED_REGISTER,errorBundle.getString(_CORRUPTED_REGISTER), Exception_helper.getStackTrace( gcre ));
    } catch (SQLException sex) {
        throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB, errorBundle.getString(_CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace( sex ));
    } catch (Exception nex) {
        throw new CenBusinessRuleException(-100, _ERRORWHILEEXECUTINGMETHOD, errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace( nex ));
    }
  }

  /**
   * Método que devuelve un mensaje de error
   * @param <code>HttpServletResponse</code>
   * @param <code>String</code>
   * @param <code>String</code>
   * @param <code>String</code>
   * @return <code>void</code>
   */
    private static void returnMessage(HttpServletResponse res, String strMessage, String strExtendedMessage, String strNameFile) throws IOException { 

        PrintWriter out = null;  //salida    
        String strReportOut = null; //informe HTML de salida
        
        // Values handed to the template, keyed by the _PARAM_REPORT_ constants.
        Hashtable datos = new Hashtable(10);
        Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
        String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
        String strExtendedMessageOneLine = null;
        
        datos.put(_PARAM_REPORT_NAME_FILE, strNameFile); //nombre del fichero        
        // Both messages are traced before rendering, so they are logged even if the template
        // cannot be read.
        Log.getInstance().trace(strMessage + "||" + strExtendedMessage);

        strReportOut = _REPORT_ERROR;

        datos.put(_PARAM_REPORT_MESSAGE, strMessage);
        // Line separators become spaces so a multi-line stack trace fits on one line of the page,
        // e.g. "a" + separator + "b" becomes "a b".
        strExtendedMessageOneLine = String_helper.replace( strExtendedMessage, System.getProperty ("line.separator"), " ");
        datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, strExtendedMessageOneLine);

        // The content type is set before the output stream is used, so it takes effect.
        res.setContentType("text/html");
        try {
            // Auto-flush is on, so each println reaches the response at once.
            out = new PrintWriter( res.getOutputStream(), true );
            myOdTextAnalisis.setPathHtml(strPath);

            myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut, out, datos);
        } catch( MalformedURLException mex ) {
            Log.getInstance().error( Exception_helper.getStackTrace( mex ));
        } finally {
            // Closing the writer also closes the response output stream.
            out.close();
        }

   }

}
