package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.comun.helper.CenRqHeaderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdmHistoricoNeptuno;
import com.cydenex.ocen.bdi.persistence.CenbdmInterfaceNeptuno;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Generates the file Neptuno for a central and a given day.
 */

public class CenBdiGenerationFileNeptunoServlet extends HttpServlet {

  /** Constant for date format dd/MM/yyyy */
  private static final String _FORMAT_DATE                = "dd/MM/yyyy";
  /** Constant for file name separator. "_" */
  private static final String _NOM_SEPARADOR              = "_";
  /** Separator for the fields in the file */
  private static final String _VALUE_SEPARATOR            = ";";
  /** Program that updates the table */
  private static final String _UPDATE_PROGRAM             = "CenBdiGenerationFileNeptunoServlet";
  /** Constant for format type txt */
  private static final long _TXT                        = 1;
  /** Constant for format type prn */
  private static final long _PRN                        = 2;
  /** Constant for filename modi text */
  private static final String _MODI                       = "modi";
  //Errors
  /** Error: corrupted register */
  private static final String _CORRUPTED_REGISTER         = "CorruptedRegister";
  /** Error: corrupted data received */
  private static final String _CORRUPTED_DATA             = "CorruptedData";
  /** Error executing the method */
  private static final String _ERRORWHILEEXECUTINGMETHOD  = "ErrorWhileExecutingMethod";
  /** Constant for getting from properties file the common error message */
  private static final String _CEN_ERR_OPERATING_DB       = "ErrorWhileOperatingDatabase";
  /** Error: file not found */
  private static final String _CEN_ERR_FILE_NOT_FOUND     = "FileNotFound";
  
  /** Constant: parameter ID_CENTRAL */
  private static final String _PARAM_ID_CENTRAL           = "ID_CENTRAL";
  /** Constant: parameter FECHA (Day) */
  private static final String _PARAM_FECHA                = "FECHA";
  /** Constant: parameter FORMATO */
  private static final String _PARAM_FORMATO              = "FORMATO";
  /** Constant: parameter USER */
  private static final String _PARAM_USER                 = "USER";
  
  /** Blank char */
  private static final String _BLANK                      = "";
  
  /** Constant: real database */
  private static final String _CTE_DB                     = "dbProfile";
  /** Constant: language used */
  private static final String _CTE_LANGUAGE_CODE          = "languageCode";
  /** Constant: country used */
  private static final String _CTE_COUNTRY_CODE           = "countryCode";
  /** Constant: name of the bundle */
  private static final String _SZBUNDLECLASSNAME          = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  /** Constant: name of the properties file */
  private static final String _SZFILEPROPERTIES           = "ocen.bdi.docum.CenBdiDocFiles.properties";
  
  
  //Constantes propias del fichero
  /** Constant: page to use for generating report with error*/
  private static final String _REPORT_ERROR                         = "GetBlobWithError.htm";
  /** Constant: name parameter message */
  private static final String _PARAM_REPORT_MESSAGE                 = "DES_ERROR";
  /** Constant: name parameter extended message */
  private static final String _PARAM_REPORT_EXTENDED_MESSAGE        = "EXTENDED_ERROR";
  /** Constant: name parameter file name */
  private static final String _PARAM_REPORT_NAME_FILE               = "NAME_FILE";
    
  /** Constant con el tipo de contenido devuelto */
  private static final String _CONTENT_TYPE                         = "text/plain";
  /** Constant con el tipo de codificación devuelta */
  private static final String _ENCODING                             = "UTF-8";
  
  
	/**
	 * Do Get.
	 * 
	 * @param req The HttpServletRequest object (Request).
	 * @param res The HttpServletResponse object (Response).
	 * @exception java.io.IOException If an operation goes wrong writing in the Writer object is thrown.
	 * @see javax.servlet.http.HttpServlet#doPost(HttpServletRequest, HttpServletResponse)
	 */

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws java.io.IOException{
	  doPost(req, res);
	}
	
	/***
	 * Shows the object and the properties found.
	 *
	 * @see com.cydenex.ocen.util.ObjectAnalyzer
	 * @see com.cydenex.ocen.util.ObjectAnalyzer#toString(Object, boolean, boolean)
	 * @return String - The string representing the object and all the properties found.
	 */
	public String toString(){
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Method get called by the doGet method and used to initialize and
	 * start the generation of the file Neptuno
	 * 
	 * @param req The HttpServletRequest object (Request).
	 * @param res The HttpServletResponse object (Response).
	 * @exception java.io.IOException If an operation goes wrong writing in
	 *            the Writer object is thrown.
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws IOException {

	  Pool refPool                  = null;
	  Connection conn               = null;
	  String str_nameFile           = "";
	  Properties propiedades        = null; 
	  ResourceBundle errorBundle    = null;
	  String profileDb              = null;
	  boolean boo_got_error         = false;
	  String str_message            = " ";
	  String str_extendedMessage    = " ";

	  try {
	    propiedades                = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
	    profileDb                   = propiedades.getProperty(_CTE_DB);
      errorBundle                 = ResourceBundle.getBundle(_SZBUNDLECLASSNAME,
                                                              new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE),
                                                                  propiedades.getProperty(_CTE_COUNTRY_CODE)));
      
      refPool   = Pool.getInstance();
      conn = refPool.getConnection(profileDb, this.getClass().getName());
      conn.setAutoCommit(false);

      startGeneration(res, req, conn, errorBundle);
      
      conn.commit();
	  }catch(CenBusinessRuleException bex){
      boo_got_error = true;
      str_message = bex.getErrorDescription();
      str_extendedMessage = bex.getExtendedErrorDescription();
    }catch(Exception ex){
      boo_got_error = true;
      str_message = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
      str_extendedMessage = Exception_helper.getStackTrace(ex);
    }finally{
      if (conn != null && refPool != null){
        refPool.freeConnection(profileDb, this.getClass().getName(), conn);
        conn = null;
        res.getOutputStream().flush();
      }
    }
    if (boo_got_error == true)
      returnMessage(res, str_message, str_extendedMessage, str_nameFile);
	  
  }

  /**
   * This method starts the generation of the file Neptuno.
   * @param res HttpServletResponse the response object.
   * @param req HttpServletRequest The HttpServletRequest object.
   * @param conn Connection the conection to the database.
   * @param errorBundle ResourceBundle the resource for getting error messages.
   * @throws CenBusinessRuleException
   */
  private static void startGeneration(HttpServletResponse res,
                                      HttpServletRequest req,
                                      Connection conn,
                                      ResourceBundle errorBundle) throws CenBusinessRuleException{
    String str_name_file = null;
    try {
      HashMap<String, Object> parametros = checkMandatoryParam(req,
                                                               errorBundle,
                                                               conn);
      str_name_file = assignNameFile(parametros, errorBundle);
      String texto = generateFile(parametros, req, conn, errorBundle);
      byte[] buffer= texto.getBytes();
      res.getOutputStream().write(buffer, 0, buffer.length);
      res.setContentType(_CONTENT_TYPE);
      res.setHeader("Content-Disposition","attachment; filename=\""+str_name_file+"\"");
      insertHistorico(parametros, conn, errorBundle);
    }catch(CenBusinessRuleException bex){
      throw bex;
    }catch(Exception nex){
      throw new CenBusinessRuleException(-100, _ERRORWHILEEXECUTINGMETHOD, errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(nex));
    }
  }
  
  /**
   * Generates the file
   * @param parametros HashMap with all the parameters.
   * @param req HttpServletRequest The HttpServletRequest object.
   * @param conn Connection the conection to the database.
   * @param errorBundle ResourceBundle the resource for getting error messages.
   * @return String whit the file content.
   * @throws CenBusinessRuleException
   */
  private static String generateFile(HashMap<String, Object> parametros,
                                   HttpServletRequest req,
                                   Connection conn,
                                   ResourceBundle errorBundle) throws CenBusinessRuleException{
    ArrayList listaMedReading                 = null;
    ArrayList listaMedidasRq                  = null;
    ArrayList<CenbdmInterfaceNeptuno> arlInterfaces   = null;
    String stFile                             = _BLANK;
    CenBdiMeasureReadingsRequestData measureRead = null;
    Calendar fecha                            = null;
    
    try {
      CenbdeElementos central           = (CenbdeElementos)parametros.get(_PARAM_ID_CENTRAL);
      arlInterfaces             = searchInterface(central.getIdSecuencialElementos(), conn, errorBundle);
      if (arlInterfaces != null){
        for (Object el : arlInterfaces) {
          measureRead                   = new CenBdiMeasureReadingsRequestData();
          fecha                         = (Calendar)parametros.get(_PARAM_FECHA);
          listaMedidasRq                = new ArrayList();
          
          measureRead.setMeasureCode(((CenbdmInterfaceNeptuno)el).getCodMedida());
          fecha.set(Calendar.HOUR_OF_DAY, 0);
          fecha.set(Calendar.MINUTE, 0);
          fecha.set(Calendar.SECOND, 0);
          fecha.set(Calendar.MILLISECOND, 0);
          measureRead.setIniDate(new Timestamp(fecha.getTimeInMillis()));
          fecha.set(Calendar.HOUR_OF_DAY, 23);
          fecha.set(Calendar.MINUTE, 59);
          fecha.set(Calendar.SECOND, 59);
          fecha.set(Calendar.MILLISECOND, 999);
          measureRead.setEndDate(new Timestamp(fecha.getTimeInMillis()));
          listaMedidasRq.add(measureRead);
          listaMedReading               = CenBdiMeasureReadingsHelper.getMeasurementReadings(CenRqHeaderHelper.getHeaderBDI(conn),
                                                                                             listaMedidasRq,
                                                                                             new CenBdiMeasurementReadingsData());
          stFile = stFile.concat(((CenbdmInterfaceNeptuno)el).getEntidad());
          stFile = stFile.concat(_VALUE_SEPARATOR);
          stFile = stFile.concat(((CenbdmInterfaceNeptuno)el).getIdentidad());
          stFile = stFile.concat(_VALUE_SEPARATOR);
          stFile = stFile.concat(((CenbdmInterfaceNeptuno)el).getVariable());
          stFile = stFile.concat(_VALUE_SEPARATOR);
          stFile = stFile.concat(((CenbdmInterfaceNeptuno)el).getIddetail());
          stFile = stFile.concat(_VALUE_SEPARATOR);
          if (listaMedReading.size() > 0){
            CenBdiMeasureReadingsValuesData med = (CenBdiMeasureReadingsValuesData)listaMedReading.get(0);
            stFile = stFile.concat(med.getValueString());
          }else
            stFile = stFile.concat(_BLANK);
          stFile = stFile.concat("\r\n");
        }
      }
      return stFile;  
    }catch(BusinessRuleException e){
      throw new CenBusinessRuleException(-100,
                                         _ERRORWHILEEXECUTINGMETHOD,
                                         errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
                                         Exception_helper.getStackTrace(e));
    }catch(SQLException e){
      throw new CenBusinessRuleException(-100,
                                       _ERRORWHILEEXECUTINGMETHOD,
                                       errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
                                       Exception_helper.getStackTrace(e));
    }
  }
  
  /**
   * Get the interfaces for a given central from the db.
   * @param id_central long the central id.
   * @param conn Connection the connection to use.
   * @param errorBundle ResourceBundle the resource to get the error messages from.
   * @return ArrayList<CenbdmInterfaceNeptuno> a list with the found interfaces.
   * @throws SQLException
   */
  private static ArrayList<CenbdmInterfaceNeptuno> searchInterface(long id_central, 
                                                 Connection conn, 
                                                 ResourceBundle errorBundle) throws SQLException {
    List lstElementos               = null;
    ArrayList<CenbdmInterfaceNeptuno> arlInterfaces = null;
    String szWhere                  = null;

    szWhere = "ID_SECUENCIAL_ELEMENTOS = " + id_central + "";
    lstElementos = CenbdmInterfaceNeptuno.search(conn, szWhere, "ORDEN ASC");
    if (lstElementos.size() > 0) {
      arlInterfaces = new ArrayList<CenbdmInterfaceNeptuno>();
      for (Object el : lstElementos) {
        arlInterfaces.add(((CenbdmInterfaceNeptuno)el));
      }
    }

    return arlInterfaces;
  }

  /**
   * Insert into the db the generation for the central
   * @param parametros HashMap the parameters used.
   * @param conn Connection the connection used.
   * @param errorBundle ResourceBundle the resource to take the error messages from.
   * @throws CenBusinessRuleException
   */
  private static void insertHistorico(HashMap<String, Object> parametros, 
                       Connection conn, 
                       ResourceBundle errorBundle) throws CenBusinessRuleException {
    CenbdmHistoricoNeptuno historico      = new CenbdmHistoricoNeptuno(); 
    try{
      historico.newId(conn);
      GcssUser user             = (GcssUser)parametros.get(_PARAM_USER);
      historico.setCodUsuarioAct(user.getLoginName());
      historico.setFecHorAct(new Date(new java.util.Date().getTime()));
      historico.setCreateDate(new Date(new java.util.Date().getTime()));
      historico.setOptimistLock(1L);
      historico.setUpdateProgram(_UPDATE_PROGRAM);
      
      CenbdeElementos central   = (CenbdeElementos)parametros.get(_PARAM_ID_CENTRAL);
      historico.setIdSecuencialElementos(central.getIdSecuencialElementos());
      historico.setFecGeneracion(new Date(new java.util.Date().getTime()));
      historico.setUsuarioId(user.getUserId());
      Calendar cal              = (Calendar)parametros.get(_PARAM_FECHA);
      historico.setFecPerteneciente(new Date(cal.getTimeInMillis()));
      historico.insert(conn);
    }catch(SQLException e){
      throw new CenBusinessRuleException(-100, _ERRORWHILEEXECUTINGMETHOD, errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD), Exception_helper.getStackTrace(e));
    }
  }
  
  /**
   * Assigns the name to the file.
   * @param parametros HashMap the parameters used.
   * @param errorBundle ResourceBundle the resource to take the error messages from.
   * @return String the generated name for the file, empty if there are no parameters. 
   * @throws CenBusinessRuleException
   */
  private static String assignNameFile(HashMap<String, Object> parametros, ResourceBundle errorBundle) throws CenBusinessRuleException{
    String str_name_file    = "";
    if (!parametros.isEmpty()){
      CenbdeElementos central     = null;
      central               = (CenbdeElementos)parametros.get(_PARAM_ID_CENTRAL);
      if (central != null && !central.getNomFuncional().equals(_BLANK)){
        str_name_file = str_name_file.concat(central.getNomFuncional());
        str_name_file = str_name_file.concat(_NOM_SEPARADOR);
        str_name_file = str_name_file.concat(_MODI);
        str_name_file = str_name_file.concat(_NOM_SEPARADOR);
        Calendar fecha        = (Calendar)parametros.get(_PARAM_FECHA);
        String dato           = String.valueOf(fecha.get(Calendar.DATE));
        dato = (dato.length()==1) ? "0".concat(dato) : dato;
        str_name_file = str_name_file.concat(dato);
        dato = String.valueOf(fecha.get(Calendar.MONTH)+1);
        dato = (dato.length()==1) ? "0".concat(dato) : dato;
        str_name_file = str_name_file.concat(dato);
        dato = String.valueOf(fecha.get(Calendar.YEAR));
        dato = dato.substring(2);
        str_name_file = str_name_file.concat(dato);
        Long formato          = (Long)parametros.get(_PARAM_FORMATO);
        if (formato.equals(_TXT))
          str_name_file = str_name_file.concat(".txt");
        else if (formato.equals(_PRN))
          str_name_file = str_name_file.concat(".prn");
        else
          str_name_file = str_name_file.concat(".txt");
        
      }else
        throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
    }
    
    return str_name_file;
  }
  
  /**
   * Checks if all the parameters are correct. If they are not throws a CenBusinessRuleException.
   * Also takes all the data and put it in a HashMap for later use.
   * @param req HttpServletRequest The HttpServletRequest object.
   * @param errorBundle ResourceBundle the resource to take the error messages from.
   * @param conn Connection the conection to the database.
   * @return HashMap whith all the parameters.
   * @throws CenBusinessRuleException
   */
  private static HashMap<String, Object> checkMandatoryParam(HttpServletRequest req,
                                ResourceBundle errorBundle,
                                Connection conn) throws CenBusinessRuleException{
    HashMap<String, Object> parametros   = new HashMap<String, Object>();
    String str_param                    = req.getParameter(_PARAM_ID_CENTRAL);
    if (str_param != null && !str_param.trim().equals(_BLANK)){
      try{
        long lon_id_central         = Long.parseLong(str_param);
        CenbdeElementos central         = null; 
        central = searchCentral(conn, lon_id_central);
        if (central != null)
          parametros.put(_PARAM_ID_CENTRAL, central);
        else
          throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
      }catch(NumberFormatException nex){
        throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA), Exception_helper.getStackTrace(nex));
      } catch (SQLException e) {
        throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
      }

      str_param                         = req.getParameter(_PARAM_FECHA);
      if (str_param != null && !str_param.trim().equals(_BLANK)) {
        try {
          //Formatea la fecha para el caso en que viene sin formatear de la request
          //para este caso viene en formato dd/mm/yyyy
          DateFormat formato            = new SimpleDateFormat(_FORMAT_DATE,Locale.getDefault());
          formato.setLenient(false);
          Calendar cal                  = Calendar.getInstance();
          cal.setTime(formato.parse(str_param));
          parametros.put(_PARAM_FECHA, cal);
        }catch(ParseException nex){
          throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA), Exception_helper.getStackTrace(nex));
        }
        str_param                       = req.getParameter(_PARAM_FORMATO);
        if (str_param != null && !str_param.trim().equals(_BLANK)) {
          try{
            Long long_formato           = Long.parseLong(str_param);
            if (long_formato.equals(_TXT) || long_formato.equals(_PRN)){
              parametros.put(_PARAM_FORMATO, long_formato);
            }else
              throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
          }catch(NumberFormatException nex){
            throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA), Exception_helper.getStackTrace(nex));
          }
          str_param                         = req.getParameter(_PARAM_USER);
          if (str_param != null && !str_param.trim().equals(_BLANK)) {
            try{
              long lon_user_id              = Long.parseLong(str_param);
              GcssUser pGcssUser            = null;
              pGcssUser              = searchUser(conn, lon_user_id);
              if (pGcssUser != null)
                parametros.put(_PARAM_USER, pGcssUser);
              else
                throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
            }catch(NumberFormatException nex){
              throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA), Exception_helper.getStackTrace(nex));
            } catch (SQLException e) {
              throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
            }
          }else
            throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
        }else
          throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
      }else
        throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
    }else
      throw new CenBusinessRuleException(-100, _CORRUPTED_DATA, errorBundle.getString(_CORRUPTED_DATA));
    
    return parametros;
  }

  /**
   * Gets from the database the CenbdeElementos by the id.
   * @param conn Connection the connection to the database.
   * @param id_central long the id for searching the central.
   * @return CenbdeElementos the found central or null if not found.
   * @throws SQLException
   */
  private static CenbdeElementos searchCentral(Connection conn, long id_central) throws SQLException {
    List lstElementos       = null;
    CenbdeElementos central = null;
    String szWhere          = null;

    szWhere = "ID_SECUENCIAL_ELEMENTOS = " + id_central + "";
    lstElementos = CenbdeElementos.search(conn, szWhere, null);
    if (lstElementos.size() == 1)
      central = (CenbdeElementos)lstElementos.get(0);

    return central;
  }
  
  /**
   * Gets from the database the GcssUser by the user id.
   * @param conn Connection the connection to the database.
   * @param login long the user id for searching the user.
   * @return GcssUser the found user or null if not found.
   * @throws SQLException
   */
  private static GcssUser searchUser(Connection conn, 
                                     long login) throws SQLException {
    List lstGcssUser        = null;
    GcssUser pGcssUser      = null;
    String szWhere          = null;

    szWhere = "USER_ID = " + login + "";
    lstGcssUser = GcssUser.search(conn, szWhere, null);
    if (lstGcssUser.size() == 1)
      pGcssUser = (GcssUser)lstGcssUser.get(0);

    return pGcssUser;
  }
  
  /**
   * Generates a report indicating an error.
   * @param res HttpServletResponse the response object.
   * @param str_message An String object with the message.
   * @param str_extendedMessage An String object with the extended message.
   * @param str_nameFile An String object with the file name.
   * @throws IOException When fail the communication with the client.
   * @see java.io.IOException
   */
  private static void returnMessage(HttpServletResponse res,
                             String str_message,
                             String str_extendedMessage,
                             String str_nameFile) throws IOException{
    PrintWriter out                   = null;
    String str_reportOut                = null;
    Hashtable datos                   = new Hashtable(10);
    Od_Text_Analisis my_Od_Text_Analisis  = new Od_Text_Analisis();
    String str_path                     = ConfigurationManager.getInstance().getReportsURL().toString().trim();
    String str_extendedMessageOneLine   = null;
   
    datos.put(_PARAM_REPORT_NAME_FILE, str_nameFile);

    Log.getInstance().trace (str_message + "||" + str_extendedMessage);
    
    //Paramatros de salida de error
    str_reportOut         = _REPORT_ERROR;
    datos.put(_PARAM_REPORT_MESSAGE, str_message);
    str_extendedMessageOneLine  = String_helper.replace(str_extendedMessage,
                                      System.getProperty("line.separator"),
                                      " ");
    datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);

    //fin de toma de parametros
    
    res.setContentType("text/html");
    try{ 
      out = new PrintWriter(res.getOutputStream(), true);
      //recogemos el path del fichero
      
      my_Od_Text_Analisis.setPathHtml(str_path); 
      my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut, out, datos); 
      
    } catch(MalformedURLException mex){
      Log.getInstance().error(Exception_helper.getStackTrace(mex));
    }finally{
      out.close();
    }
  }
	
}
