package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiRegisterClientLogHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiRegisterClientLogResulResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiRegisterClientLogRequest;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio que registra en ficheros el log enviado por el cliente.
 */

public class CenBdiRegisterClientLog
        implements Service {

    /** Nombre del bundle de mensajes */
    private static final String _szBundleClassName =
        "com.cydenex.ocen.util" + ".bundle.CenBdiResourceBundle";

    /** Método desconocido en el servicio */
    private static final String CEN_ERR_UNKNOWN_METHOD =
        "UnknownMethod";

    /** Error en el formato del XML del request */
    private static final String CEN_ERR_INVALID_REQ_XML_FORMAT =
        "InvalidRequestXMLFormat";

    /** Error en el formato del XML del result */
    private static final String CEN_ERR_INVALID_RES_XML_FORMAT =
        "InvalidResultXMLFormat";

    /** Error en el acceso a la base de datos */
    private static final String CEN_ERR_OPERATING_DB =
        "ErrorWhileOperatingDatabase";

    /** Falta un campo obligatorio en el XML del request */
    private static final String CEN_ERR_MISS_MANDATORY_FIELD =
        "MissingMandatoryFieldInRequestXML";

    /**
     * Ejecuta el servicio de registro del log del cliente.
     *
     * @param request petición del servicio
     * @return result
     * @throws BusinessRuleException BusinessRuleException
     */
    public Result execute(final Request request)
            throws BusinessRuleException {
        Result rs = null; // variable de resultado
        Language language = null; // Idioma
        Country country = null; // país
        Method method = null; // método
        String methodName = null; // nombre de método
        Pool dbPool = null; // base de datos
        Connection conn = null; // conexión
        String db = null; // nombre de base de datos
        Log logInstance = null; // log
        ResourceBundle errorBundle = null; // Bundle de errores

        try {
            // Obtiene el idioma y el país del request
            language = request.getLanguage();
            country = request.getCountry();

            // Obtiene método de servicio del request
            method = request.getMethod();
            methodName = method.getMethodName();

            // Obtiene el bundle de errores
            errorBundle =
                ResourceBundle.getBundle(_szBundleClassName,
                                         new Locale(language.getLanguageCode(),
                                                    country.getCountryCode()));

            // Obtiene una instancia del log
            logInstance = Log.getInstance();

            // The bundle is loaded before the database profile is looked up, because the profile
            // helper and every error handler below use it.
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection(db, this.getClass().getName());
            // Autocommit is off, so the registration is committed once, below, after it succeeds.
            conn.setAutoCommit(false);

            // Loguea entrada al método
            logInstance.info("[" +
                             new Timestamp(System.currentTimeMillis()).toString() +
                             "]: Llamada  al  Método:[" +
                             request.getMethod().getMethodName() +
                             "] Módulo:[BDI] IP:[" +
                             request.getIPAddress() +
                             "] Usuario:[" + request.getUser().getName() +
                             "] ");

            // Realiza al servicio correspondiente
            if (methodName.compareTo("CenBdiRegisterClientLog") == 0) {
              //Invocamos al metodo que registrara los logs en files
              rs = registerLog(conn, errorBundle, request);

            } else {
                // Any method name other than CenBdiRegisterClientLog ends here with UnknownMethod,
                // code 100.
                Object[] errores = { methodName, "CenBdi" };
                throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString(
                    CEN_ERR_UNKNOWN_METHOD, errores), 100);
            }

            if (conn != null) {
                conn.commit();
            }

            // Asigna al resultado el usuario y método
            rs.setMethod(method);
            rs.setUser(request.getUser());

            // Loguea salida del método
            logInstance.info("[" +
                             new Timestamp(System.currentTimeMillis()).toString() +
                             "]: Saliendo del Método:[" +
                             request.getMethod().getMethodName() +
                             "] Módulo:[BDI] IP:[" +
                             request.getIPAddress() +
                             "] Usuario:[" + request.getUser().getName() +
                             "] ");

        } catch (InvalidRequest e) { // Request invalido
            throw (Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                      CEN_ERR_INVALID_REQ_XML_FORMAT,
                                                                      ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT)));
        } catch (SQLException e) { // Error de base de datos.
            Object[] errArg = { e.toString() };
            throw (Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                      CEN_ERR_OPERATING_DB,
                                                                      ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB,
                                                                                                                    errArg)));
        } catch (InvalidResult e) { // Result invalido
            throw (Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                      CEN_ERR_INVALID_RES_XML_FORMAT,
                                                                      ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_RES_XML_FORMAT)));
        } catch (BusinessRuleException e) { // Error de negocio.
            // Business errors, including UnknownMethod, pass through unchanged.
            throw e;
        } catch (Exception e) { // Cualquier otra excepción.
            if (logInstance != null) {
                logInstance.trace(e.toString());
            }
            throw new BusinessRuleException(e.toString(), -100);
        } finally {
            // Realiza un rollback en caso de error.
            if (conn != null) {
                try {
                    // The rollback always runs. After the commit it has nothing to undo; on any
                    // failure it discards uncommitted work before the connection goes back to the
                    // pool.
                    conn.rollback();
                } catch (SQLException sex) {
                    logInstance.trace("error making rollback");
                }

                // Libera la conexión.
                dbPool.freeConnection(db, this.getClass().getName(), conn);
                conn = null;
            }
        }
        return rs;
    }

    /**
     * Synchronized and static, so only one call at a time, across all instances, deletes old files
     * and writes a new one.
     */
    private static synchronized CenBdiRegisterClientLogResulResultDOMImpl registerLog(Connection conn, ResourceBundle bundle,
                                                Request request) throws Exception{
      ICenBdiRegisterClientLogRequest rqLog=(ICenBdiRegisterClientLogRequest)request;
      CenBdiRegisterClientLogResulResultDOMImpl result=new CenBdiRegisterClientLogResulResultDOMImpl();
      // Variables de trabajo.
      Log logInstance = null;
      CenRqHeaderData header = null;
      String sType = null;
      String sPath = null;
      String sFileName = null;
      int i = 0;
      int numDays = 0;
      Date fechaActual = new Date();
      List lTexto = new ArrayList();

      header = new CenRqHeaderData(request, conn);
      header.setErrBundle(bundle);

      logInstance = Log.getInstance();

      // Fields are validated before anything is read. Format errors and missing-field errors
      // become business errors with code -100.
      try {
        //Validamos que esten todos los datos necesarios
        rqLog.validateMandatoryFields();
      } catch (InvalidValueFormatException e) {
        throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                  CEN_ERR_INVALID_REQ_XML_FORMAT,
                                                                  ((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
      } catch (MissingMandatoryFieldException e) {
        throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                  CEN_ERR_MISS_MANDATORY_FIELD,
                                                                  ((CenBdiResourceBundle)bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
      }

      // Copies the text lines, in request order, into the list that is written to the file.
      while (i < rqLog.getClienteLog().getListaTextLog().getTextLogCount()) {
        lTexto.add(rqLog.getClienteLog().getListaTextLog().getTextLog(i));
        i++;
      }

      //Obtenemos el tipo de informacion para poder generar el nombre del file
      sType = rqLog.getClienteLog().getInformationType();

      //Obtenemos el path donde los files se guardaran
      sPath = CenBdiRegisterClientLogHelper.obtainRegisterLogPath(conn,result);

      //Si existe el path anterior, procedemos
      if (!sPath.equals("")) {
        //Obtenemos el numero de días una vez alcanzados los files seran borrados
        numDays = CenBdiShared.getRegisterLogIngeDeleteFiles();
        //Si hay un numero de dias definidos, ejecutamos la funcion del delete files
        if (numDays > 0) {
          // Only runs when the number of days is above zero. Old files are deleted before the new
          // one is written, judged against the time captured at the start of the call.
          CenBdiRegisterClientLogHelper.deleteFilesIntoPath(sPath,numDays,logInstance,fechaActual);
        }
        //Obtenemos el file name
        sFileName = CenBdiRegisterClientLogHelper.getFileName(conn,sType,rqLog.getUser().getId());

        //Creamos el file que se generara
        result = CenBdiRegisterClientLogHelper.generateFile(conn,logInstance,sFileName,sPath,lTexto);
        result.setRegisterLogResult("OK");
      }

      // When the path is empty, cleanup and writing are skipped, and the result is returned
      // without the OK status.
      return result;
    }
}
