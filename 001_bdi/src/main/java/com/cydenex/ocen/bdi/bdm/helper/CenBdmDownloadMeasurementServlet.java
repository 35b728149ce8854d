package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdmDescarga;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.activation.MimetypesFileTypeMap;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Clase Servlet para descargar las medidas
 */
public class CenBdmDownloadMeasurementServlet extends HttpServlet {

  /**
   * Clave del mensaje de datos corruptos
   */
  private static final String _CORRUPTED_DATA = "CorruptedData";

  /**
   * Cte para extraer valor de html Ocurrio error al ejecutar metodo
   */
  private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";

  /**
   * Nombre de los parámetros recibidos desde la pantalla
   */
  private static final String _PARAM_ID_DESCARGA = "ID_DESCARGA";
  /**
   * Nombre de los parámetros recibidos desde la pantalla
   */
  private static final String _PARAM_FECHA_INI_MED = "FECHA_INI_MED";
  /**
   * Nombre de los parámetros recibidos desde la pantalla
   */
  private static final String _PARAM_FECHA_FIN_MED = "FECHA_FIN_MED";
  /**
   * Nombre de los parámetros recibidos desde la pantalla
   */
  private static final String _PARAM_FECHA_INI_MOD = "FECHA_INI_MOD";
  /**
   * Nombre de los parámetros recibidos desde la pantalla
   */
  private static final String _PARAM_FECHA_FIN_MOD = "FECHA_FIN_MOD";
  /**
   * Nombre de los parámetros recibidos desde la pantalla
   */
  private static final String _PARAM_SEP_CAMPO = "SEP_CAMPO";
  /**
   * Nombre de los parámetros recibidos desde la pantalla
   */
  private static final String _PARAM_FOR_FECHA = "FOR_FECHA";
  /**
   * Nombre de los parámetros recibidos desde la pantalla
   */
  private static final String _PARAM_SEP_DEC = "SEP_DEC";
  /**
   * Nombre de los parámetros recibidos desde la pantalla
   */
  private static final String _PARAM_SEP_MIL = "SEP_MIL";

  private static final String _ROUND = "ROUND";
  private static final String _NUM_DEC = "NUM_DEC";
  private static final String _TIPO_FICH = "TIPO_FICH";
  private static final String _INC_HEAD = "INC_HEAD";

  /**
   * Nombre de los parámetros recibidos desde la pantalla
   */
  private static final String _PARAM_ID_USER = "ID_USER";

  private static final String _BLANK = "";

  /**
   * properties del application
   */
  private static final String _CTE_DB = "dbProfile";
  /**
   * properties del application
   */
  private static final String _CTE_LANGUAGE_CODE = "languageCode";
  /**
   * properties del application
   */
  private static final String _CTE_COUNTRY_CODE = "countryCode";

  /**
   * Nombre de la clase que contiene los mensajes del bundle
   */
  private static final String _SZBUNDLECLASSNAME =
          "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  /**
   * Nombre del fichero properties
   */
  private static final String _SZFILEPROPERTIES = "ocen.bdi.bdm.CenBdmDownloadMeasurement.properties";
  /**
   * Nombre del proceso para las conexiones a la base de datos
   */
  private static final String _PROCESSNAME = "com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeasurementServlet";
  /**
   * Nombre del fichero donde se recojen errores
   */
  private static final String _REPORT_ERROR = "DownloadMeasurementWithError.htm";
  /**
   * Nombre del parámetro con la descripción del error
   */
  private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
  /**
   * Nombre del parámetro con el detalle del error
   */
  private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
    /**
   * Nombre del fichero a descargar
   */
  private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

  /**
   * Clave del mensaje de error de formato de fecha
   */
  private static final String _CEN_ERROR_DATE_FORMAT = "ErrorDateFormat";
  /**
   * Servlet Constructor
   */
  public CenBdmDownloadMeasurementServlet() {
    super();
  }


  /*
  *Redefime método doGet
  */
  public void doGet(HttpServletRequest req,
                    HttpServletResponse res) throws IOException {
    doPost(req, res);
  }

  /**
   * Redefinir toString
   *
   * @return String con todos los datos
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /* (non-Javadoc)
   * @see javax.servlet.http.HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
   */
  public void doPost(HttpServletRequest req,
                     HttpServletResponse res) throws IOException {

    Pool refPool = null;
    Connection conn = null;
    String strNameFile ="";
    Properties propiedades = null;
    ResourceBundle errorBundle = null;
    String profileDb = null;
    /*Variables para capturar error*/
    boolean booGotError = false;
    String strMessage = " ";
    String strExtendedMessage = " ";
    CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData = new CenBdmDownloadMeaServletData();
    CenbdmDescarga pDescarga = null;
    String strFileName = _BLANK;
    String strIdUser = _BLANK;
    try {
      /* Obtener propiedades de fichero. */
   
         propiedades = PropertiesLoader.getInstance().getProperties(_SZFILEPROPERTIES);
      
      /*  Obtener el profileDb */
      profileDb = propiedades.getProperty(_CTE_DB);
      /* Obtener el ResourceBundle. */
      String strLanguage=req.getParameter(_PARAM_LANGUAGE);
      if(strLanguage!=null){
         errorBundle = ResourceBundle.getBundle( _SZBUNDLECLASSNAME
                                                   ,new Locale(strLanguage.toLowerCase(),strLanguage.toUpperCase()) );
      }else{
          errorBundle = ResourceBundle.getBundle(_SZBUNDLECLASSNAME
                                              , new Locale(propiedades.getProperty(_CTE_LANGUAGE_CODE)
                                                                    ,propiedades.getProperty(_CTE_COUNTRY_CODE)));
      }
       /** Recojer Conexion */
       refPool = Pool.getInstance();
       conn = (Connection)refPool.getConnection(profileDb,_PROCESSNAME);

      Log.getInstance().detail("INICIO FUNCION - Método llamado :[CenBdmDownloadMeasurementServlet]" );

      /** Cargar parametros de entrada */
      strIdUser = req.getParameter(_PARAM_ID_USER);
      CenBdmDownloadMeasurementServlet.readData(req, errorBundle, cenBdmDownloadMeaServletData);
                
      // Convertir las fechas a las del servidor según el usuario
      if (CenBdiShared.getBdiActivarMtz() ==1 && CenBdmMTZ.isEnabled()) {
        cenBdmDownloadMeaServletData.convertToServerDate((Long.parseLong(strIdUser)));
      }
            
      /**---------------    Obtener fichero    ------------------*/
      String fixedFormatType = CenBdiShared.getBDIDownloadMeaFixedFormat();
      String for01Format = CenBdiShared.getBDIDownloadMeaFOR01Format();
      String for02Format = CenBdiShared.getBDIDownloadMeaFOR02Format();

      pDescarga = CenbdmDescarga.read(conn, cenBdmDownloadMeaServletData.getIdDownload());

      if(pDescarga != null) {
          Log.getInstance().detail("Descarga:[" + pDescarga.getIdDescarga() + "][" + pDescarga.getTipoFormato() + "][" + pDescarga.getFormatoPre() +"]" );

          if(fixedFormatType.equals(pDescarga.getTipoFormato())) {

              /**tipo de descarga tiene formato FOR: medidas en formato FOR0X*/
              /**Formato predefinido es: Formato FOR 0X*/
              if(for01Format.equals(pDescarga.getFormatoPre())) {

                  /** Obtener nombre fichero descarga y tipo fichero*/
                  strFileName = pDescarga.getDesDescarga();
                  readFormatFOR01(strIdUser, res, conn, errorBundle, cenBdmDownloadMeaServletData,strFileName);

              } else if(for02Format.equals(pDescarga.getFormatoPre())) {
                  /** Obtener nombre fichero descarga y tipo fichero*/
                  strFileName = pDescarga.getDesDescarga();
                  readFormatFOR02(strIdUser, res, conn, errorBundle, cenBdmDownloadMeaServletData,strFileName);
              } else {
                  String key = "NoDataFound";
                  String message = String_helper.format(errorBundle.getString(key), pDescarga.getFormatoPre());
                  throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
              }

          } else {

            /**tipo de descarga NO tiene formato FOR*/
              /** Obtener nombre fichero descarga y tipo fichero*/
              strFileName = pDescarga.getDesDescarga();
              readDownload(strIdUser, res, conn, errorBundle, cenBdmDownloadMeaServletData,strFileName);
          }
      }
      Log.getInstance().detail("FIN FUNCION - Método llamado :[CenBdmDownloadMeasurementServlet]" );

    } catch(BusinessRuleException bex) {
      /*Capturamos y mostraremos el error producido para que no el Servidor no lo muestre*/
      booGotError = true;
      strMessage = bex.getErrorDescription();
      strExtendedMessage = Exception_helper.getStackTrace(bex);

    } catch(SQLException e) {
      /*Capturamos y mostraremos el error producido para que no el Servidor no lo muestre*/
      booGotError = true;
      strMessage = errorBundle.getString(_CEN_ERR_OPERATING_DB);
      strExtendedMessage = Exception_helper.getStackTrace(e);

    } catch(Exception e) {
      /*Capturamos y mostraremos el error producido para que no el Servidor no lo muestre*/
      booGotError = true;
      strMessage = errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD);
      strExtendedMessage = Exception_helper.getStackTrace(e);

    } finally {
      /** Librerar la conexion */
      refPool.freeConnection(profileDb,_PROCESSNAME, conn);
    }

    /*Insertando en la salida el error*/
    if(booGotError){
      CenBdmDownloadMeasurementServlet.returnMessage(res,strMessage,strExtendedMessage,strNameFile);
    }

  }




/**
 * Descarga el fichero indicado en la tabla CenbdmDescarga
 *
 * @param strIdUser
 * @param res
 * @param conn
 * @param errorBundle
 * @param pServletData
 * @param strFileName
 *
 * @throws CenBusinessRuleException
 *
 */
private static void readDownload(String strIdUser,
                                 HttpServletResponse res,
                                 Connection conn,
                                 ResourceBundle errorBundle,
                                 CenBdmDownloadMeaServletData pServletData,
                                 String strFileName)
                                 throws CenBusinessRuleException {
    String nombreFichero = null;
    MimetypesFileTypeMap map = null;
    try {

      /** si fichero a descargar tiene asociado mimeType entonces asignar a fichero */
      map = new MimetypesFileTypeMap();

      /** Asignar extension y mimeType para abrir fichero */
      if(pServletData.getTypeFile().equals(BDM_TYPE_FICH_TXT)) {
        nombreFichero = (strFileName + "." + CenBdiShared.getCteValue(BDM_MIME_TIPE_DIN));
      }

      if(pServletData.getTypeFile().equals(BDM_TYPE_FICH_EXCEL)) {
        nombreFichero = (strFileName + "." + BDM_TYPE_FICH_EXCEL_EXTENSION);
      }

      if(pServletData.getTypeFile().equals(BDM_TYPE_FICH_EXCEL_XLSX)) {
        nombreFichero = (strFileName + "." + BDM_TYPE_FICH_EXCEL_XLSX_EXTENSION);
      }

      /** Añadir codificación al nombre del fichero */
      nombreFichero = URLEncoder.encode(nombreFichero, URLENCODING_DEFAULT);
      
      res.setContentType(
                      map.getContentType(nombreFichero.toLowerCase()));
         
      /** Asociar nombre del fichero con descarga */
      res.setHeader("Content-Disposition", "filename=" + nombreFichero);

      CenBdmDownloadMeaServletHelper.readDownload(strIdUser,
                                                  res.getOutputStream(),
                                                  conn,
                                                  errorBundle,
                                                  pServletData);
    }
    catch(IOException nex) {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                         ,_ERRORWHILEEXECUTINGMETHOD
                                         ,errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD)
                                         ,Exception_helper.getStackTrace(nex));
    }
  }


  /**
   * Se declar el método returnMessage. Este método será invocado en caso de que ocurra algún
   * error y escribe en la respuesta la página de error.
   *
   * @param res
   * @param strMessage
   * @param strExtendedMessage
    * @param strNameFile
   * @throws IOException
   */
  private static void returnMessage(HttpServletResponse res,
                                    String strMessage,
                                    String strExtendedMessage,
                                    String strNameFile) throws IOException {

    PrintWriter out = null;
    String strReportOut = null;
    Hashtable datos = new Hashtable(10);
    Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
    String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
    String strExtendedMessageOneLine = null;
    datos.put(_PARAM_REPORT_NAME_FILE, strNameFile);


    Log.getInstance().trace(strMessage + "||" + strExtendedMessage);
    strReportOut = _REPORT_ERROR;
    datos.put(_PARAM_REPORT_MESSAGE, strMessage);
    // string extendido haciendo una sola linea multiplataforma.
    strExtendedMessageOneLine = String_helper.replace(strExtendedMessage,
                                                             System.getProperty("line.separator"), " ");
    datos.put(_PARAM_REPORT_EXTENDED_MESSAGE, strExtendedMessageOneLine);

    res.setContentType("text/html");

    try {
      out = new PrintWriter(res.getOutputStream(), true);
      myOdTextAnalisis.setPathHtml(strPath);
      myOdTextAnalisis.interpretaFicheroRelativoUrl(strReportOut, out, datos);

    } catch (MalformedURLException mex) {
      Log.getInstance().error(Exception_helper.getStackTrace(mex));
      return;

    } finally {
      out.close();
    }
  }


  /**
   * Leer los parametros recibidos desde el formulario
   *
   * @param req
   * @param errorBundle
   * @param cenBdmDownloadMeaServletData
   *
   * @throws CenBusinessRuleException
   */
  private static void readData(HttpServletRequest req,
                              ResourceBundle errorBundle,
                              CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData)
                              throws CenBusinessRuleException {
    long lonIdDescarga = 0;
    Date dFechaIniMed = null;
    Date dFechaFinMed = null;
    Date dFechaIniMod = null;
    Date dFechaFinMod = null;
    try {
      /** Leer datos de entrada */
      String strIdDescarga = req.getParameter(_PARAM_ID_DESCARGA);
      String strFechaIniMed = req.getParameter(_PARAM_FECHA_INI_MED);
      String strFechaFinMed = req.getParameter(_PARAM_FECHA_FIN_MED);
      String strFechaIniMod = req.getParameter(_PARAM_FECHA_INI_MOD);
      String strFechaFinMod = req.getParameter(_PARAM_FECHA_FIN_MOD);
      String strSepCampo = req.getParameter(_PARAM_SEP_CAMPO);
      String strForFecha = req.getParameter(_PARAM_FOR_FECHA);
      String strSepDec = req.getParameter(_PARAM_SEP_DEC);
      String strSepMil = req.getParameter(_PARAM_SEP_MIL);
      String strRedondeo = req.getParameter(_ROUND);
      String strNumDec = req.getParameter(_NUM_DEC);
      String strTipoFich = req.getParameter(_TIPO_FICH);
      String strIncHead = req.getParameter(_INC_HEAD);

      /** Validar codigo de descarga */
      if((strIdDescarga == null) || strIdDescarga.trim().equals("")) {
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                           ,_CORRUPTED_DATA
                                           ,errorBundle.getString(_CORRUPTED_DATA));
      }

      /** Validar separador de campos */
      if((strSepCampo == null) || strSepCampo.trim().equals("")) {
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                           ,_CORRUPTED_DATA
                                           ,errorBundle.getString(_CORRUPTED_DATA));
      }

      /** Validar formato de las fechas */
      if((strForFecha == null) || strForFecha.trim().equals("")) {
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                           ,_CORRUPTED_DATA
                                           ,errorBundle.getString(_CORRUPTED_DATA));
      }

      /** validar separador de decimales  */
      if((strSepDec == null) || strSepDec.trim().equals("")) {
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                           ,_CORRUPTED_DATA
                                           ,errorBundle.getString(_CORRUPTED_DATA));
      }

      /** validar separador de miles  */
      if((strSepMil == null) || strSepMil.trim().equals("")) {
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                           ,_CORRUPTED_DATA
                                           ,errorBundle.getString(_CORRUPTED_DATA));
      }

      //** Obtener Tipo del fichero */
      if(strTipoFich == null || strTipoFich.trim().equals("")) {

        strTipoFich = BDM_TYPE_FICH_TXT;
      }

      /** Si no se introduce una cabecera se asigna valor 0 */
      if(strIncHead == null || strIncHead.trim().equals("")) {
          strIncHead = "0";
      }

      /** Validar que sea numerico */
      try {
        lonIdDescarga = Long.parseLong(strIdDescarga);
      }
      catch(NumberFormatException nex) {
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                           ,_CORRUPTED_DATA
                                           ,errorBundle.getString(_CORRUPTED_DATA)
                                           ,Exception_helper.getStackTrace(nex));
      }
      cenBdmDownloadMeaServletData.setIdDownload(lonIdDescarga);

      /** validar y asignar fecha de inicio de medida */
      if((strFechaIniMed != null) && !strFechaIniMed.trim().equals("")) {
        strFechaIniMed = strFechaIniMed.replace('_', ' ');
        dFechaIniMed = stringToDate(errorBundle, strFechaIniMed);

        cenBdmDownloadMeaServletData.setDateStartMea(new Timestamp(dFechaIniMed.getTime()));

      }

      /** validar y asignar fecha de fin de medida */
      if((strFechaFinMed != null) && !strFechaFinMed.trim().equals("")) {
        strFechaFinMed = strFechaFinMed.replace('_', ' ');
        dFechaFinMed = stringToDate(errorBundle, strFechaFinMed);

        cenBdmDownloadMeaServletData.setDateEndMea(new Timestamp(dFechaFinMed.getTime()));

      }

      /** validar y asignar fecha de inicio de modificación */
      if((strFechaIniMod != null) && !strFechaIniMod.trim().equals("")) {
        strFechaIniMod = strFechaIniMod.replace('_', ' ');
        dFechaIniMod = stringToDate(errorBundle, strFechaIniMod);

        cenBdmDownloadMeaServletData.setDateStartMod(new Timestamp(dFechaIniMod.getTime()));

      }

      /** validar y asignar fecha de fin de modificación */
      if((strFechaFinMod != null) && !strFechaFinMod.trim().equals("")) {
        strFechaFinMod = strFechaFinMod.replace('_', ' ');
        dFechaFinMod = stringToDate(errorBundle, strFechaFinMod);

        cenBdmDownloadMeaServletData.setDateEndMod(new Timestamp(dFechaFinMod.getTime()));

      }

      cenBdmDownloadMeaServletData.setSepField(strSepCampo);
      cenBdmDownloadMeaServletData.setForFecha(strForFecha);
      cenBdmDownloadMeaServletData.setSepDec(strSepDec);
      cenBdmDownloadMeaServletData.setSepThou(strSepMil);
      cenBdmDownloadMeaServletData.setRedondeo(strRedondeo);
      cenBdmDownloadMeaServletData.setNumDec(strNumDec);
      cenBdmDownloadMeaServletData.setTypeFile(strTipoFich);
      cenBdmDownloadMeaServletData.setIncludeHeader(Long.parseLong(strIncHead));

      Log.getInstance().detail("Fechas:[" + strFechaIniMed + "][" +
                               strFechaFinMed + "][" + strFechaIniMod +
                               "][" + strFechaFinMod +"]");

    }
    catch(CenBusinessRuleException bex) {
      /**
       * Si el objeto ya de tipo CenBusinessRuleException se reenvia
       */
      throw bex;

    }
    catch(Exception nex) {
      /**
       * se incluye el error producido en la salida para que sepamos cual ha sido el problema
       */
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                         ,_ERRORWHILEEXECUTINGMETHOD
                                         ,errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD)
                                         ,Exception_helper.getStackTrace(nex));
    }
  }


  private static SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

  /**
   * Método auxiliar encargado de convertir la cadena pasada como parametro en un objeto del tipo Date, dando un error
   * de negocio si el formato no es el correcto.
   * @param s
   * @return
   */
  public static Date stringToDate(ResourceBundle errorBundle, String s) throws BusinessRuleException {
    Date date = null;
    try {
      if (s != null) {
        synchronized (CenBdmDownloadMeasurementServlet.formatter) {
          date = CenBdmDownloadMeasurementServlet.formatter.parse(s);
        }
      }
      return date;

    } catch (ParseException nex) {
      /**
       * Se incluye el error producido en la salida para que sepamos cual ha sido el problema
       */
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                          ,((CenBdiResourceBundle)errorBundle).getString(_CEN_ERROR_DATE_FORMAT)
                                          ,nex.toString());
    }
  }

  /**
   * Descarga del servidor el fichero en formato FOR_0X
   *
   * @param strIdUser
   * @param res
   * @param conn
   * @param errorBundle
   * @param pServletData
   * @param strFileName
   *
   * @throws CenBusinessRuleException
   */
  private static void readFormatFOR01(String strIdUser,
                              HttpServletResponse res,
                              Connection conn,
                              ResourceBundle errorBundle,
                              CenBdmDownloadMeaServletData pServletData,
                              String strFileName)
                              throws CenBusinessRuleException{

      String nombreFichero = "";

      MimetypesFileTypeMap map = null;
      try {

          /** si fichero a descargar tiene asociado mimeType entonces asignar a fichero */
          map = new MimetypesFileTypeMap();

          /** Asignar extension y mimeType para abrir fichero */
          if(pServletData.getTypeFile().equals(BDM_TYPE_FICH_TXT)) {
              nombreFichero = (strFileName + "." + CenBdiShared.getCteValue(BDM_MIME_TIPE_PRE));
          }

          if(pServletData.getTypeFile().equals(BDM_TYPE_FICH_EXCEL)) {
              nombreFichero = (strFileName + "." + BDM_TYPE_FICH_EXCEL_EXTENSION);
          }

          if(pServletData.getTypeFile().equals(BDM_TYPE_FICH_EXCEL_XLSX)) {
              nombreFichero = (strFileName + "." + BDM_TYPE_FICH_EXCEL_XLSX_EXTENSION);
          }

          /** codificar el titulo */
          nombreFichero = URLEncoder.encode(nombreFichero, URLENCODING_DEFAULT);

          // Cabeceras de tipo de contenido y de caché
          res.setHeader("expires", "0");
          res.setContentType(map.getContentType(nombreFichero.toLowerCase()));
          res.setHeader("pragma", "no-cache");
          res.setHeader("Pragma", "public");
          res.setHeader("max-age", "0");
          res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");

          /** Asociar nombre del fichero con descarga */
          res.setHeader("Content-Disposition", "filename=" + nombreFichero);

          CenBdmDownloadMeaServletHelper.readFormatFOR01(strIdUser,
                                                         res.getOutputStream(),
                                                         conn,
                                                         errorBundle,
                                                         pServletData);
      }
      catch(IOException nex) {
          throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                             ,_ERRORWHILEEXECUTINGMETHOD
                                             ,errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD)
                                             ,Exception_helper.getStackTrace(nex));
      }
  }


   /**
   * Descarga del servidor el fichero en formato FOR_0X
   *
   * @param strIdUser
   * @param res
   * @param conn
   * @param errorBundle
   * @param pServletData
   * @param strFileName
   *
   * @throws CenBusinessRuleException
   */
  private static void readFormatFOR02(String strIdUser,
                                      HttpServletResponse res,
                                      Connection conn,
                                      ResourceBundle errorBundle,
                                      CenBdmDownloadMeaServletData pServletData,
                                      String strFileName)
                                      throws CenBusinessRuleException{

      String nombreFichero = "";

      MimetypesFileTypeMap map = null;
      try {

          /** si fichero a descargar tiene asociado mimeType entonces asignar a fichero */
          map = new MimetypesFileTypeMap();

          /** Asignar extension y mimeType para abrir fichero */
          if(pServletData.getTypeFile().equals(BDM_TYPE_FICH_TXT)) {
              nombreFichero = (strFileName + "." + CenBdiShared.getCteValue(BDM_MIME_TIPE_PRE));
          }

          if(pServletData.getTypeFile().equals(BDM_TYPE_FICH_EXCEL)) {
              nombreFichero = (strFileName + "." + BDM_TYPE_FICH_EXCEL_EXTENSION);
          }

          if(pServletData.getTypeFile().equals(BDM_TYPE_FICH_EXCEL_XLSX)) {
              nombreFichero = (strFileName + "." + BDM_TYPE_FICH_EXCEL_XLSX_EXTENSION);
          }

          /** codificar el titulo */
          nombreFichero = URLEncoder.encode(nombreFichero, URLENCODING_DEFAULT);

          // Cabeceras de tipo de contenido y de caché
          res.setHeader("expires", "0");
          res.setContentType(map.getContentType(nombreFichero.toLowerCase()));
          res.setHeader("pragma", "no-cache");
          res.setHeader("Pragma", "public");
          res.setHeader("max-age", "0");
          res.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");

          /** Asociar nombre del fichero con descarga */
          res.setHeader("Content-Disposition", "filename=" + nombreFichero);

          CenBdmDownloadMeaServletHelper.readFormatFOR02(strIdUser,
                                                         res.getOutputStream(),
                                                         conn,
                                                         errorBundle,
                                                         pServletData);
      }
      catch(IOException nex) {
          throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE
                                             ,_ERRORWHILEEXECUTINGMETHOD
                                             ,errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD)
                                             ,Exception_helper.getStackTrace(nex));
      }
  }




  /**
   * Constante para capturar los error SQL
   */
  private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

  /** Constante ErrorBussinesCode-Error*/
  private static final int _ERROR_BUSSINES_CODE = -100;

  /** Constante para obtener la extensión del fichero a usar (DES_DIN)*/
  private static final String BDM_MIME_TIPE_DIN = "BDM_MeaDownMimeTypeDin";

  /** Constante para obtener la extensión del fichero a usar (DES_FOR)*/
  private static final String BDM_MIME_TIPE_PRE = "BDM_MeaDownMimeTypePre";

  /** Constante para determinar que la descarga va m formato Excel*/
  public static final String BDM_TYPE_FICH_EXCEL = "XLS";

  /** Constante para determinar que la descarga va m formato Excel-xlsx */
  public static final String BDM_TYPE_FICH_EXCEL_XLSX = "XLSX";

  /** Constante para determinar la exteensión de fichero excel*/
  public static final String BDM_TYPE_FICH_EXCEL_EXTENSION = "xls";

  /** Constante para determinar la exteensión de fichero excel-xlsx*/
  public static final String BDM_TYPE_FICH_EXCEL_XLSX_EXTENSION = "xlsx";

  /** Constante para determinar la codificación de fichero*/
  public static final String URLENCODING_DEFAULT = "UTF-8";

  /** Constante para determinar que la descarga va en formato texto*/
  public static final String BDM_TYPE_FICH_TXT = "TXT";

  /** Parametro con el language */
  private static final String _PARAM_LANGUAGE = "LANGUAGE";


}
