package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Multiparte;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcrs.ConfigurationManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

 /** Este servlet es el encargado de grabar el fichero y actualizar la informaci&oacute;n del Documento en
  * sus atributos que no se rellenaron el momento de crear el documento.
  */
public class DocumFileWriteServlet extends HttpServlet
{
  /** Longitud m&aacute;xima del nombre del fichero */
  private static final int _MAX_SIZE_NAME_FILE = 120;
  /** Clave del mensaje de error cuando el registro operado es corrupto */
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  /** Clave del mensaje de error cuando los datos operados son corruptos */
  private static final String _CORRUPTED_DATA = "CorruptedData";
  /** Clave del mensaje de error cuando se produce un error */
  private static final String _ERRORWHILEEXECUTINGMETHOD = "ErrorWhileExecutingMethod";
  /** Clave del mensaje de error cuando se produce un error tipo SQLException */
  private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  /** Clave del mensaje de error cuando no existe el fichero que se va a importar */
  private static final String _CEN_ERR_FILE_NOT_FOUND = "FileNotFound";
  /** Par&aacute;metro del multiparte con el identificador del documento */
  private static final String _PARAM_ID_DOCUM = "ID_DOCUM";
  /** Campo optimistLock del documento a actualizar */
  private static final String _PARAM_OPTIMIST = "OPTIMIST_LOCK";
  /** Nombre de fichero a procesar */
  private static final String _PARAM_FICHERO = "FICHERO";
  /** Tipo de almacenamiento elegido */
  private static final String _PARAM_TIPO_ALMACENAMIENTO = "TIPO_ALMACENAMIENTO";
  /** Tipo de almacenamiento WDMT */
  private static final String _PARAM_ALMACENAMIENTO_WDMT = "WDMT";

  /** Nombre en la base de datos de la tabla documentos*/
  private static final String _TABLE_NAME = "Cenbdt_Documentos";
  /** Nombre del campo de la tabla de documentos que contiene el documento */
  private static final String _FIELD_DOCUMENT = "DOC_BYTES";
  /** Where para buscar por id el documento. */
  private static final String _FIELD_ID_DOCUMENTO =  "ID_DOCUM =";
  /** Nombre de la clave buscada en el fichero de propiedades para obtener el nombre del perfil de base de datos */
  private static final String _CTE_DB = "dbProfile";
  /** C&oacute;digo de lenguaje usado para los mensajes de error */
  private static final String _CTE_LANGUAGE_CODE = "languageCode";
  /** C&oacute;digo de pa&iacute;s usado para los mensajes de error */
  private static final String _CTE_COUNTRY_CODE = "countryCode";
  /** Nombre de la clase que contiene los mensajes de error */
  private static final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  /** Nombre del fichero de propiedades que contiene la configuraci&oacute;n para poder acceder a la base de datos */
  private static final String _SZFILEPROPERTIES = "ocen.bdi.docum.CenBdiDocFiles.properties";
  /** Nombre del proceso que se utiliza en la base de datos cuando se graba*/
  private static final String _PROCESSNAME = "com.cydenex.ocen.bdi.docum.helper.DocumFileWriteServlet";
  /**Informe que devuelve cuando se ha producido un error*/
  private static final String _REPORT_ERROR = "SaveBlobWithError.htm";
  /**Informe que devuelve al finalizar el proceso de grabaci&oacute;n*/
  private static final String _REPORT_SUCCESS = "SaveBlobWithSuccess.htm";

  /**Nombre del par&aacute;metro propio del informe que hace referencia a un mensaje de error*/
  private static final String _PARAM_REPORT_MESSAGE = "DES_ERROR";
  /**Nombre del par&aacute;metro propio del informe que hace referencia al mensaje de error extendido*/
  private static final String _PARAM_REPORT_EXTENDED_MESSAGE = "EXTENDED_ERROR";
  /**Nombre del par&aacute;metro propio del informe que hace referencia al nombre del fichero*/
  private static final String _PARAM_REPORT_NAME_FILE = "NAME_FILE";

  public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
    // Invocamos al 'doPost' para evitar duplicidad de c&oacute;digo
    doPost(req, res);
  } // FIN doGet
  
  public String toString() {
	    return ObjectAnalyzer.toString(this, false, true);
	  }
  
 /**Heredado de la clase HttpServlet.
  *Realiza el acceso al documento y efect&uacute;a la escritura del documento devolviendo un informa del estado.
  *@param req Petici&oacute;n HTTP.
  *@param res Provee la salida informando del estado de la grabaci&oacute;n del fichero.
  *@throws IOException Se produce alg&uacute; error cuando lee o escribe en los flujos de e/s
  *(peticionario o respuesta).
  *@see javax.servlet.http.HttpServlet
  */
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
    // Declaramos las variables
    ByteArrayOutputStream data = new ByteArrayOutputStream();

    Multiparte multiPart = null;
    Pool refPool = null;
    Connection conn = null;
    String str_nameFile = "";
    // Propiedades de configuraci&oacute;n (perfil de base de datos e idioma)
    Properties propiedades = null;
    // RecursoDeIdiomas que nos indicar&aacute; el idioma en que se mostrar&aacute;n los errores
    ResourceBundle errorBundle = null;
    // Profile con el que se conectar&aacute; al pool de conexiones
    String profileDb = null;
    boolean boo_got_error = false;
    String str_message = " ";
    String str_extendedMessage = " ";
    String tipoAlmacena=" ";
    //Revisado por si hay errores y cierra y libera todo en el finally.
    try
    {
      // Obtenemos las propiedades
      propiedades = PropertiesLoader.getInstance().getProperties( _SZFILEPROPERTIES );
      // Obtenemos el profile para conectar con la base de datos
      profileDb = propiedades.getProperty( _CTE_DB );
      errorBundle = ResourceBundle.getBundle( _SZBUNDLECLASSNAME ,
    new Locale( propiedades.getProperty ( _CTE_LANGUAGE_CODE ),
                propiedades.getProperty ( _CTE_COUNTRY_CODE )));
      multiPart = new Multiparte(req, data, 10000000);
      // Obtenemos el pool de conexiones
      refPool = Pool.getInstance();
      // Obtenemos una conexi&oacute;n
      conn = refPool.getConnection(profileDb, _PROCESSNAME);
      // Deshabilitamos el autocommit
      conn.setAutoCommit(false);
      // Comprobamos que el fichero 'deseado' exista en el multiparte
      str_nameFile = multiPart.getNombreFicheroParametro("FICHERO");
      if (str_nameFile == null || str_nameFile.equals("")) {
        // El fichero en cuesti&oacute;n no existe, generamos un error
        str_message = errorBundle.getString (_CEN_ERR_FILE_NOT_FOUND);
        str_nameFile = " ";
        boo_got_error = true;
      }
      else {
    	//Chequeo para saber como almaceno el doc., wdmt o bbdd
    	tipoAlmacena=multiPart.getParametro(_PARAM_TIPO_ALMACENAMIENTO); 
    	if(tipoAlmacena != null && tipoAlmacena.equals(_PARAM_ALMACENAMIENTO_WDMT)){
    		insertDocInDMT(multiPart,data,conn,errorBundle,str_nameFile);    			
    	}else{
           	insertDoc(multiPart,data,conn,errorBundle);
      	}
               
        conn.commit();
      } // FIN else str_nameFile
    }catch (CenBusinessRuleException bex) {
        boo_got_error = true;
        str_message = bex.getErrorDescription();
        str_extendedMessage = bex.getExtendedErrorDescription();
    } // FIN catch BusinessRuleException.
    catch (SQLException sex){
        boo_got_error = true;
        Object[] errores = {sex.toString()};
        str_message = MessageFormat.format(errorBundle.getString(_CEN_ERR_OPERATING_DB),
                                           errores );
        str_extendedMessage = Exception_helper.getStackTrace (sex);
    } // FIN catch SQLException.
    catch (Exception ex){
        boo_got_error = true;
        boo_got_error = true;
        str_message = errorBundle.getString (_ERRORWHILEEXECUTINGMETHOD);
        str_extendedMessage = Exception_helper.getStackTrace (ex);
    } // FIN catch Exception.
    finally {
      try{
        //si la conexi&oacute;n a&uacute;n est&aacute; abierta
        if (conn != null)
        {
          //realizamos un rollback
          conn.rollback();
        } // FIN if
      } // FIN try
      catch (SQLException sex){
        //Error al realizar el rollback.
        Log.getInstance().error(Exception_helper.getStackTrace (sex));
      } // FIN catch SQLException.

      //liberamos conexi&oacute;n.
      if (refPool != null) {
        refPool.freeConnection(profileDb,
                               _PROCESSNAME,
                               conn);
      }
    } // FIN finally.
    returnMessage(res, boo_got_error, str_message, str_extendedMessage,
                  str_nameFile);
  } // FIN doPost

  /**
   * M&eacute;todo que se encarga de generar la pantalla con el error que se ha producido durante la
   * ejecuci&oacute;n o un mensaje informando que la importaci&oacute;n se realiz&oacute; correctamente e
      informaci&oacute;n adicional.
   * @param res Response con el que responde al HttpServlet. Result that will be shown to the user.
   *        Muestra la informaci&oacute;n final al usuario.
   * @param boo_got_error a valor cierto cuando se ha producido alg&uacute; error
   * @param str_message Descripci&oacute;n del mensaje final
   * @param str_extendedMessage Descripci&oacute;n visible en el log cuando se ha producido una excepci&oacute;n.
   * @param str_nameFile Nombre del fichero importado
   * @exception IOException Exception thrown when an I/O problem occurred.
   *            It does it to tell the client that the action has not been successfully
   *            executed.
   *            Excepci&oacute;n cuando se produce un fallo en E/S.
   */
  private static void returnMessage(HttpServletResponse res,
                                    boolean boo_got_error,
                                    String str_message,
                                    String str_extendedMessage,
                                    String str_nameFile) throws IOException {
    // Declaramos las variables
    PrintWriter out = null;
    String str_reportOut = null;
    Hashtable datos = new Hashtable(10); // Objeto donde almacenaremos los datos del informe
    // Objeto que buscar&aacute; el informe en el servidor de informes
    Od_Text_Analisis my_Od_Text_Analisis = new Od_Text_Analisis ();
    String str_path = ConfigurationManager.getInstance().getReportsURL().toString().trim();
    String str_extendedMessageOneLine = "";

    datos.put(_PARAM_REPORT_NAME_FILE, str_nameFile);
    if (boo_got_error) {
      // A&ntilde;adimos el error en el LOG
      Log.getInstance().error(str_message + "||" + str_extendedMessage);
      str_reportOut = _REPORT_ERROR;
      datos.put (_PARAM_REPORT_MESSAGE, str_message);
      str_extendedMessageOneLine = String_helper.replace(str_extendedMessage, System.getProperty("line.separator")," ");
      str_extendedMessageOneLine = String_helper.replace(str_extendedMessageOneLine,"\n"," ");
      datos.put (_PARAM_REPORT_EXTENDED_MESSAGE, str_extendedMessageOneLine);
    } // FIN if
    else {
      str_reportOut = _REPORT_SUCCESS;
    }
    // Indicamos el tipo de objeto que se env&iacute;a
    res.setContentType("text/html");

    try {

      out = new PrintWriter(res.getOutputStream(), true);
      my_Od_Text_Analisis.setPathHtml(str_path);
      my_Od_Text_Analisis.interpretaFicheroRelativoUrl(str_reportOut, out, datos);
    }
    catch (MalformedURLException mex) {
      Log.getInstance().error (Exception_helper.getStackTrace(mex));
    }
    finally
    {
      //cerramos el print writer
      out.close();
    }
  } // FIN returnMessage

  /**Grabar un documento en la base de datos.
   * @param pMultiParte objeto con el contenido de los datos del multiparte
   * @param data contenido del fichero a grabar.
   * @param conn Conexion abierta con la base de datos
   * @param errorBundle Mensajes de error.
   * @exception CenBusinessRuleException si se produce alg&uacute; problema
   *            espec&iacute;fico de l&oacute;gica de negocios.
   *            It's throw when a business rule problem occurs.
  */
  private static void insertDoc(Multiparte pMultiParte,
                                ByteArrayOutputStream data,
                                Connection conn,
                                ResourceBundle errorBundle) throws CenBusinessRuleException {

    // Declarar las variables.
    long lon_id_docum = 0;

    long lon_optimist_lock = 0;
    //Documento que se va a actualizar con los parametros y datos almacenados en el multiparte.
    CenbdtDocumentos pDocum = null;

    String str_nameFile ="";
    try {
      // Obtener los par&aacute;metros  del multiparte
      String str_id_docum = pMultiParte.getParametro (_PARAM_ID_DOCUM);
      String str_optimist_lock = pMultiParte.getParametro (_PARAM_OPTIMIST);
      if (str_id_docum == null || str_id_docum.trim().equals("") ||
          str_optimist_lock == null || str_optimist_lock.trim().equals("")){
        // Tenemos los datos corruptos
        // CorruptedData
        throw new CenBusinessRuleException(-100,
                                           _CORRUPTED_DATA,
                                           errorBundle.getString(_CORRUPTED_DATA));
      } // Fin if

      try {
        lon_id_docum = Long.parseLong( str_id_docum );
        lon_optimist_lock = Long.parseLong(str_optimist_lock );
       } // FIN try.
      catch (NumberFormatException nex) {
        // Ocurri&oacute; alg&uacute;n error al convertir el n&uacute;mero.
        throw new CenBusinessRuleException(-100,
                                           _CORRUPTED_DATA,
                                           errorBundle.getString(_CORRUPTED_DATA),
                                           Exception_helper.getStackTrace(nex));
      } // FIN catch NumberFormatException.

      pDocum = CenbdtDocumentos.read(conn,lon_id_docum);
      if (pDocum == null ) {
        // Tenemos los datos corruptos
        throw new CenBusinessRuleException(-100,
                                           _CORRUPTED_REGISTER,
                                           errorBundle.getString(_CORRUPTED_REGISTER));
      }// Fin if
      // Comprobar si el documento est&aacute; protegido, generar&aacute; un error en este caso.
      //Para ello llamaremso a una funcion esProtegido() dentro de un helper
      CenBdiDocumentHelper.esProtegido(pDocum,conn,errorBundle);

      pDocum.setOptimistLock(lon_optimist_lock);
      pDocum.setFecHorActExtended(new Date(new java.util.Date().getTime()));
      pDocum.setProgramaAct(_PROCESSNAME);

      str_nameFile = pMultiParte.getNombreFicheroParametro(_PARAM_FICHERO);
      //Comprobamos la logitud del string y si es superior al permitido lo reducimos.
      str_nameFile = checkNameFile(str_nameFile);

      pDocum.setNombreFichero(str_nameFile);
      pDocum.setDocFlag(true);

      StringBuffer str_Buffer = new StringBuffer(_FIELD_ID_DOCUMENTO);
      str_Buffer.append(str_id_docum);

      CampoBinarioOracle pCB = new CampoBinarioOracle();
      pCB.escribirCampoBinario (data, conn, _TABLE_NAME, _FIELD_DOCUMENT,str_Buffer.toString());

      pDocum.update(conn);

    } // FIN try.
    catch (CenBusinessRuleException bex) {
      throw bex;
    } // FIN catch BusinessRuleException.
    catch (GcgcCorruptedRegisterException gcre) {
      // Se acaba de producir un error de registro corrupto en la base de datos.
      // CorruptedRegister
      // An optimistic lock problem has occurred when trying to access
      // the database.
      // -100
      // The register does not exist or has been modified.
      throw new CenBusinessRuleException( -100,
                                          _CORRUPTED_REGISTER,
                                          errorBundle.getString(_CORRUPTED_REGISTER),
                                          Exception_helper.getStackTrace(gcre));
    } // FIN catch GcgcCorruptedRegisterException.
    catch (SQLException sex) {
      Object[] errores = {sex.toString()};
      String str_message = MessageFormat.format(errorBundle.getString(_CEN_ERR_OPERATING_DB),
                                                errores );
      throw new CenBusinessRuleException( -100,
                                          _CEN_ERR_OPERATING_DB,
                                          str_message,
                                          Exception_helper.getStackTrace(sex));
    } // FIN catch SQLException.
    catch (Exception nex) {
      // Ocurri&oacute; un error durante la ejecuci&oacute;n del m&eacute;todo.
    throw new CenBusinessRuleException (-100,
                                            "ErrorWhileExecutingMethod",
                                            errorBundle.getString( "ErrorWhileExecutingMethod"),
                                            Exception_helper.getStackTrace(nex));
    } // FIN catch Exception.
  } // FIN insertDoc

  /**Grabar un documento en la base de datos DMT y actualizar su fila en la tabla de documentos
   * @param pMultiParte objeto con el contenido de los datos del multiparte
   * @param data contenido del fichero a grabar.
   * @param conn Conexion abierta con la base de datos
   * @param errorBundle Mensajes de error.
   * @param pNameFile nombre del fichero
   * @exception CenBusinessRuleException si se produce alg&uacute; problema
   *            espec&iacute;fico de l&oacute;gica de negocios.
   *            It's throw when a business rule problem occurs.
  */
  private static void insertDocInDMT(Multiparte pMultiParte,
                                     ByteArrayOutputStream data,
                                     Connection conn,
                                     ResourceBundle errorBundle,
                                     String pNameFile) throws CenBusinessRuleException {

    // Declarar las variables.
    long lon_id_docum = 0;
    //Documento que se va a actualizar con los parametros y datos almacenados en el multiparte.
    CenbdtDocumentos pDocum = null;

    String codExterno = null;
    CenBdiDocumentumInfo docInfo = null;
    Properties metadatos = null;
    String extension = "";
    String typeDocument = null;
    String folder = null;
    byte[] content = null;
    try {
      // Obtener los par&aacute;metros  del multiparte
      String str_id_docum = pMultiParte.getParametro (_PARAM_ID_DOCUM);

      if (str_id_docum == null || str_id_docum.trim().equals("")){
        // Tenemos los datos corruptos
        // CorruptedData
        throw new CenBusinessRuleException(-100,
                                           _CORRUPTED_DATA,
                                           errorBundle.getString(_CORRUPTED_DATA));
      } // Fin if

      try {
        lon_id_docum = Long.parseLong( str_id_docum );
       } // FIN try.
      catch (NumberFormatException nex) {
        // Ocurri&oacute; alg&uacute;n error al convertir el n&uacute;mero.
        throw new CenBusinessRuleException(-100,
                                           _CORRUPTED_DATA,
                                           errorBundle.getString(_CORRUPTED_DATA),
                                           Exception_helper.getStackTrace(nex));
      } // FIN catch NumberFormatException.

      pDocum = CenbdtDocumentos.read(conn,lon_id_docum);
      if (pDocum == null ) {
        // Tenemos los datos corruptos
        throw new CenBusinessRuleException(-100,
                                           _CORRUPTED_REGISTER,
                                           errorBundle.getString(_CORRUPTED_REGISTER));
      }// Fin if
      // Comprobar si el documento est&aacute; protegido, generar&aacute; un error en este caso.
      //Para ello llamaremso a una funcion esProtegido() dentro de un helper
      CenBdiDocumentHelper.esProtegido(pDocum,conn,errorBundle);

      codExterno = pDocum.getCodExterno();
      int posExtension = pNameFile.lastIndexOf(".") + 1;
      if (posExtension > 0 && posExtension < pNameFile.length()) {
        extension = pNameFile.substring(posExtension);
      }
      content = data.toByteArray();
      //Comprobamos la logitud del string y si es superior al permitido lo reducimos.
      pNameFile = checkNameFile(pNameFile);
      metadatos = CenBdiDmtHelper.getMetadataForDMT(conn,pDocum,(CenBdiResourceBundle)errorBundle);
      if(metadatos == null ) metadatos = new Properties();

      //Si no tiene cod. externo es nuevo y se podra registrar en el DMT
      if(codExterno.length() == 0) {
        //Obtenemos el tipo de documento
        typeDocument = CenBdiDmtHelper.getTipoDocumental(conn,pDocum.getCodTipoDocum(),(CenBdiResourceBundle)errorBundle);
        //Obtenemos la enrtrada donde se guardara el documento.
        folder = CenBdiDmtHelper.getFolder(typeDocument);
        docInfo = new CenBdiDocumentumInfo("",pNameFile,extension,"",
                                            folder,typeDocument,content,metadatos);

        codExterno= CenBdiDocumentumAgent.registerDocument(docInfo);
        //Actualizamos el codigo externo del docmento
        pDocum.setCodExterno(codExterno);
      }else{
        //Es un modificar y recuperamos el documento.
        docInfo = CenBdiDocumentumAgent.retrieveDocumentById(codExterno);
        docInfo.setName(pNameFile);
        docInfo.setExtension(extension);
        docInfo.setContent(content);
        //Actualizamos los metadatos
        docInfo.setMetadata(metadatos);
        CenBdiDocumentumAgent.modifyDocument(docInfo);
      }

      pDocum.setFecHorActExtended(new Date(new java.util.Date().getTime()));
      pDocum.setProgramaAct( _PROCESSNAME );

      pDocum.setNombreFichero(pNameFile);
      pDocum.setDocFlag(true);

      pDocum.update(conn);

    } // FIN try.
    catch (CenBusinessRuleException bex) {
      throw bex;
    } // FIN catch BusinessRuleException.
    catch (GcgcCorruptedRegisterException gcre) {
      // Se acaba de producir un error de registro corrupto en la base de datos.
      // CorruptedRegister
      // An optimistic lock problem has occurred when trying to access
      // the database.
      // -100
      // The register does not exist or has been modified.
      throw new CenBusinessRuleException( -100,
                                          _CORRUPTED_REGISTER,
                                          errorBundle.getString(_CORRUPTED_REGISTER),
                                          Exception_helper.getStackTrace(gcre));
    } // FIN catch GcgcCorruptedRegisterException.
    catch (SQLException sex) {
      Object[] errores = {sex.toString()};
      String str_message = MessageFormat.format(errorBundle.getString(_CEN_ERR_OPERATING_DB),
                                                errores );
      throw new CenBusinessRuleException( -100,
                                          _CEN_ERR_OPERATING_DB,
                                          str_message,
                                          Exception_helper.getStackTrace(sex));
    } // FIN catch SQLException.
    catch (Exception nex) {
      // Ocurri&oacute; un error durante la ejecuci&oacute;n del m&eacute;todo.
    throw new CenBusinessRuleException (-100,
                                            _ERRORWHILEEXECUTINGMETHOD,
                                            errorBundle.getString(_ERRORWHILEEXECUTINGMETHOD),
                                            Exception_helper.getStackTrace(nex));
    } // FIN catch Exception.
  } // FIN insertDocInDMT

  /**Comprobara la longitud del string para que se adapte al campo de bbdd de 120 caracteres.
  *@param pNameFile String con el texto del nombre del fichero.
  *@return pNameFile String con el nombre del fichero con una longitud maxima de 120 caracteres.
  */
  public static String checkNameFile(String pNameFile){
    String nameFileMod = "";
    //puede ser mayor de 120 caracteres
    if (pNameFile.length()>_MAX_SIZE_NAME_FILE) {
      // Tiene extensi&oacute;n
      int posExtension = pNameFile.lastIndexOf(".") + 1;
      if (posExtension > 0 && posExtension < pNameFile.length()) {
        // Pongo el nombre del documento
        String extension = pNameFile.substring(posExtension);
        //Desplazamos el punto
        int maxsize = _MAX_SIZE_NAME_FILE-extension.length()-1;
        nameFileMod = pNameFile.substring(0,maxsize)+ '.' + extension;
      }else{
        //por si no tiene extensi&oacute;n.
        nameFileMod = pNameFile.substring(0,_MAX_SIZE_NAME_FILE);
      }
    }else{
      nameFileMod = pNameFile;
    }
    return nameFileMod;
  }

} // FIN DocumFileWriteServlet.
