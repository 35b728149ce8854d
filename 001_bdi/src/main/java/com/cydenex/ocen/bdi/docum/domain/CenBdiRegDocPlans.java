package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.helper.CenBdiRegDocPlansHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocPlansQueryRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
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
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Esta clase pertenece al componente 'BDI Registrar Documentos'.
 * Se utiliza para realizar todos los métodos que abarca dicho componente.
 */

public class CenBdiRegDocPlans implements Service {

  private static final String _szBundleClassName =
  "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

  // --------------------------------------------
  // CONSTANTES DE ERRORES
  // --------------------------------------------
  private static final String CEN_ERR_OPERATING_DB       = "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_EXECUTING_METHOD   = "ErrorWhileExecutingMethod";
  private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
  private static final String CEN_ERR_MISS_MANDATORY_FIELD   = "MissingMandatoryFieldInRequestXML";
  private static final String CEN_ERR_UNKNOWN_METHOD     = "UnknownMethod";

/**
 *  MÉTODO PUBLICO GLOBAL QUE IMPLEMENTA EL INTERFACE SERVICE
 *
 *  METODOS ABARCADOS POR DICHO COMPONENTE:
 *   - CenBdiRegDocPlansQuery (Muestra Datos Plano)
 */
    public Result execute(Request request)
    throws BusinessRuleException {
        Result rs             = null;                  // Objeto Resultado
        Language language     = null;                  // Idioma
        Country country       = null;                  // País
        Method method         = null;                  // Método
        String methodName     = null;                  // Nombre método
        Pool dbPool           = null;                  // Contendra el pool de conexiones
        Connection conn       = null;                  // Conexión desde la cual serán llamadas las funciones que ejecuten operaciones

        String db             = null;                  // Nombre del perfil de base de datos
        Log    logInstance    = null;                  // Contendra una instancia del Log
        ResourceBundle errorBundle = null;              // Contendra el bundle del locale actual

        try {

            // Tomo lenguaje y pais de la petición
            language    = request.getLanguage();
            country     = request.getCountry();
            method      = request.getMethod();
            methodName  = method.getMethodName();
            // Inicializo el bundle del componente
            errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));

            //Obtenemos la instancia del Log

            logInstance = Log.getInstance();

              // Obtengo el nombre del perfil de base de datos
              db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
              // Obtiene la instancia del pool
              dbPool = Pool.getInstance();
              // Obtiene la instancia de la conexión
              conn = dbPool.getConnection(db, this.getClass().getName());

              // Intento desactivar el autocommit
              try {
                conn.setAutoCommit(false);
              }
              // Si no pudo, se aborta la operación
              catch (SQLException e) {
                logInstance.error("Error: [" + e.toString() + "]");
                logInstance.error(Exception_helper.getStackTrace(e));
                throw Exception_helper.convertToCenBusinessRuleException(
                  e,
                  -100,
                  CEN_ERR_OPERATING_DB,
                  ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB)
                 );
              }

        Log.getInstance().info("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: " +
                    "Llamada  al  Método" + ":[" + request.getMethod().getMethodName() + "] " +
                    "Módulo" + ":[" + "BDI" + "] " +
                    "IP" + ":[" + request.getIPAddress() + "] " +
                    "Usuario" + ":[" + request.getUser().getName() + "] ");
            // Ejecuto el método
            if (methodName.compareTo("CenBdiRegDocPlansQuery") == 0) {
                rs = planosQuery(
                 conn           ,
                 errorBundle    ,
                 request
                );
          } // CenBdiRegDocPlansQuery
          else  {
                // Método desconocido
                Object[] errores = {methodName, "CenBdiRegDocPlans"};
                throw new BusinessRuleException(
                  ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores),
                  100L
                );
            }

        Log.getInstance().info("[" + (new java.sql.Timestamp(System.currentTimeMillis())).toString() + "]: " +
                    "Saliendo del Método" + ":[" + request.getMethod().getMethodName() + "] " +
                    "Módulo" + ":[" + "BDI" + "] " +
                    "IP" + ":[" + request.getIPAddress() + "] " +
                    "Usuario" + ":[" + request.getUser().getName() + "] ");

            conn.commit();
            // Completo información de salida
            rs.setMethod(method);
        }  // try

        catch (CenBusinessRuleException e) {
            // El método ya lanza una excepción en formato CEN
            throw e;
        }
        catch (BusinessRuleException e) {
            logInstance.error(Exception_helper.getStackTrace(e));
            throw e;
        }
        catch (InvalidRequest e) {
            throw Exception_helper.convertToCenBusinessRuleException(
                e,
                -100,
                CEN_ERR_INVALID_REQ_XML_FORMAT,
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT)
             );
        }
        catch (InvalidResult e) {
            throw Exception_helper.convertToCenBusinessRuleException(
                e,
                -100,
                CEN_ERR_INVALID_REQ_XML_FORMAT,
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT)
            );
        }
        catch (SQLException e) {
            Object[] errArg = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(
                e,
                -100,
                CEN_ERR_OPERATING_DB,
                ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB, errArg)
            );
        }
        catch (Exception e) {
            throw Exception_helper.convertToCenBusinessRuleException(
              e,
              -100,
              CEN_ERR_EXECUTING_METHOD,
              ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD)
            );
        }
        finally {
           if (conn != null) {
              try {
                // Se deshacen los cambios no confirmados
                conn.rollback();
              }
              catch(SQLException sex) {
                 logInstance.trace("error making rollback");
              }
              dbPool.freeConnection(db, this.getClass().getName(),
                 conn);
              conn = null;
           }
        }
        logInstance.detail("FIN FUNCION - Método llamado :["+methodName+"]");
        return rs;
    } // execute

/** MÉTODO DE CONSULTA DE LOS DATOS DE UN PLANO
 */
    private Result planosQuery(
        Connection conn
        ,ResourceBundle bundle
        ,Request request
    ) throws BusinessRuleException,
             InvalidRequest, InvalidResult {

        CenBdiRegDocPlansQueryRequestDOMImpl rq = null;   // Request service
        ResultDOMImpl result            = null;           // Objeto resultado
        CenRqHeaderData header          = null;           // Datos de cabecera

        rq = ( CenBdiRegDocPlansQueryRequestDOMImpl) request;

        // Tomo los datos comunes
        header = new CenRqHeaderData(request, conn);

        // Genero el bundle para los errores posteriores
        header.setErrBundle(bundle);

        // Creo los resultados
        result = new ResultDOMImpl();

        try{
          rq.validateMandatoryFields();
        }catch (InvalidValueFormatException e){
            throw Exception_helper.convertToCenBusinessRuleException(
                 e,
                 -100,
                 CEN_ERR_INVALID_REQ_XML_FORMAT,
                ((CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT)
             );
        }catch (MissingMandatoryFieldException e){
            throw Exception_helper.convertToCenBusinessRuleException(
                 e,
                 -100,
                 CEN_ERR_MISS_MANDATORY_FIELD,
                ((CenBdiResourceBundle)bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD)
             );
        }
        result   = CenBdiRegDocPlansHelper.plansQuery(header,rq);
        return result;
    } // planosQuery
} // CenBdiRegDocPlans
