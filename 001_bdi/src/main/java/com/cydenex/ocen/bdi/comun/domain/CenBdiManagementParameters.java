package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiManagementParametersRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiManagementParametersResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiManagementParametersRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiManagementParametersResult;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Clase que implementa Parámetros de gestión
 * de la tabla Cenbdt_Ref_Cod_Param
 */
public class CenBdiManagementParameters extends CenBdiStandardService {
    // Constantes de clase
    /**
     * Constante INVALID_XML_FORMAT.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Constante MISSING_MANDATORY_FIELD.
     */
    private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
    /**
     * Constante INVALID_REQ_XML_FORMAT.
     */
    private static final String _INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";
    /**
     * Constante CANT_MAKE_ACTION_IN_TABLE.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /**
     * Constante TABLE_NAME.
     */
    private static final String _TABLE_NAME = "Cenbdt_Ref_Cod_Param";
    /**
     * Constante CORRUPTED_REGISTER.
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Constante ERROR_BUSSINES_CODE.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Constante REGISTER_ALREADY_EXISTS.
     */
    private static final String _REGISTER_ALREADY_EXISTS = "ExistsParameter";
    /**
     * nivel de error correspondiente al 'nivel de entrada'.
     */    

    private static final int _INPUT = 0;

    // Fin declaración de variables de clase

    /**
     * Method toString.
     * 
     * @return String
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    /**
     * 
     * @param object
     * @return Result
     * @throws CenBusinessRuleException
     */
    protected Result getResult(final ExecuteObject object) throws CenBusinessRuleException {
        // Returns whatever executeBusiness stored; null when no result was set.
        ICenBdiManagementParametersResult result = (ICenBdiManagementParametersResult) object.getBusinessObject();
        return result;
    }
 
    /**
     * 
     * @param object
     * @throws CenBusinessRuleException
     */
    protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException {
        // All the work and the error conversion happen in executeBusinessImpl.
        executeBusinessImpl(object);
    }
    /**
     * Método privado que implementa el proceso interno de gestión
     * de Parámetros de gestión
     * @param object
     * @throws CenBusinessRuleException
     */
    private static void executeBusinessImpl(final ExecuteObject object) throws CenBusinessRuleException {
        //Variables del método utilizadas en
        // distintas operaciones
        // Parameter y resultado correspondiente:
        CenBdiManagementParametersRequestDOMImpl REQUEST 
            = (CenBdiManagementParametersRequestDOMImpl) object.getRequest();
        ICenBdiManagementParametersRequest.Parameter rqParameter;
        ICenBdiManagementParametersResult.Parameter rsParameter = null;
        ICenBdiManagementParametersResult result = null;
        Log logInstance = Log.getInstance();
        // la variable de la tabla
        CenbdtRefCodParam pCenbdtRefCodParam = null;
        // Inicio la operación
        int intOperation = _INPUT;
        
        // Validation, the table action and the commit all run inside this try, so a failure in any
        // of them goes through the catch blocks below.
        try {
        
            // Validación de campos obligatorios
            REQUEST.validateMandatoryFields();       
    
            // Obtener el parametro:
            rqParameter = REQUEST.getParameter();
            
            // Obtener la operación del parametro:
            intOperation = rqParameter.getOperation();

            // Operation 1 inserts, 2 updates and 3 deletes. Any other value runs no action and
            // leaves pCenbdtRefCodParam null for the result step below.
            if (intOperation == 1) {
                // Insertar Parametro
                pCenbdtRefCodParam = insertParameter(rqParameter, object);
                
            } else if (intOperation == 2) {
                // La operación Actualizar
                pCenbdtRefCodParam = updateParameter(rqParameter, object);
            } else if (intOperation == 3) {
                // La operación Eliminar
                pCenbdtRefCodParam = deleteParameter(rqParameter, object);
            }

            // The commit comes first; the result is built only after the change is committed.
            object.commit();

            // Result Section.
            // Informar en el resultado
            // las llaves de la tabla:
            
            result = new CenBdiManagementParametersResultDOMImpl();
            // The result carries only the key and the lock value, which a later update or delete
            // request sends back.
            rsParameter = new ICenBdiManagementParametersResult.Parameter();

            // Establecer el valor CodClave
            rsParameter.setCodClave(new Long(pCenbdtRefCodParam.getCodClave()));
            // Establecer el valor Optimist Lock
            rsParameter.setOptimistLock(new Long(pCenbdtRefCodParam.getOptimistLock()));
            // Informar el Parameter
            result.setParameter(rsParameter);

            object.setBusinessObject(result);
        } catch (InvalidRequest e) {
          // Capturado el mensaje de error en el formato del XML.
          // Estructura del xml de entrada no valida
          String Key = _INVALID_XML_FORMAT;
          // The message is formatted with the level _INPUT (0), marking the error as one of the
          // input stage.
          String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
          
          throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, Key, MESSAGE);
          
        } catch (MissingMandatoryFieldException e) {
          // Campo obligatorio no encontrado
            logInstance.error("[" + 
              new Timestamp(System.currentTimeMillis()).toString() + "]: " +
              "Error [" +
              e.toString() +
              "]");
          String KEY = _MISSING_MANDATORY_FIELD;
          String MESSAGE = object.getBundleValue(_MISSING_MANDATORY_FIELD);
          
          throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
          
        } catch (InvalidValueFormatException e) {
          // Mensaje si formato XML es correcto, pero con un campo invalido
          String KEY = _INVALID_REQ_XML_FORMAT;
          String MESSAGE = object.getBundleValue(_INVALID_REQ_XML_FORMAT);
          throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (SQLException e) {
          String strAction = null;
          /* Buscar el bundleValue correcto a la acción */
          switch (intOperation) {
            case 1:
              strAction = "insert";
              break;
            case 2:
              strAction = "modify";
              break;
            default:
              strAction = "delete";
          }

          logInstance.error(e.getMessage());
          // Captured Low Level Exception
          // Error al producirse en la acción
          String KEY = _CANT_MAKE_ACTION_IN_TABLE;
          // CantMakeTheActionInTable is filled with the translated verb and the table name, for
          // example the "modify" text and Cenbdt_Ref_Cod_Param.
          String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), object.getBundleValue(strAction), _TABLE_NAME);
          // Lanzada la Excepción
          throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (GcgcCorruptedRegisterException e) {
          // Capturamos el código de error CorruptedRegister
          Log.getInstance().error(e.getMessage());
          // Reconvert to CenBusinessRuleException
          String KEY = _CORRUPTED_REGISTER;
          String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
          // This exception can come from the update or delete path, which are the ones declaring
          // it.
          throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (InvalidResult ex) {
          // Debugging:
          Log.getInstance().error(ex.getMessage());
          // Resumen de errores:
          String KEY = _INVALID_XML_FORMAT;
          String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
          // A result that cannot be built is reported with the same key and message as an invalid
          // request.
          throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }

    }
    /**
     *
     * insertParameter Añade un parámetro a la tabla cenbdt_ref_cod_param 
     * @param rqParameter: Información referida a Parameter
     * @param object: ExecuteObject object
     * @return CenbdtRefCodParam pCenbdtRefCodParam
     * @throws InvalidRequest: Error en estructura xml de entrada.
     * @throws CenBusinessRuleException: Error si Parámetro ya existe
     * @throws SQLException: Error al insertar parámetro
     */
    protected static CenbdtRefCodParam insertParameter(ICenBdiManagementParametersRequest.Parameter rqParameter,
                                        ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException {

        // Variables
        CenbdtRefCodParam pCenbdtRefCodParam = null;
        // The key comes from the request; no id is generated for a new parameter.
        Long loCodClave = null;
        String strCodigo = null;
        String strDescripcion = null;

        // Creación de la Clase de la tabla
        pCenbdtRefCodParam = new CenbdtRefCodParam();

        // Parameter section.
        // Obtener la información de Parameter.
        
        // Obtener loCodClave
        loCodClave = rqParameter.getCodClave();
        // Obtener strCodigo
        strCodigo = rqParameter.getCodigo();
        // Obtener strDescripcion
        strDescripcion = rqParameter.getDescripcion();
        
        // An existing row with the same CodClave stops the insert with ExistsParameter before
        // anything is written.
        if (CenbdtRefCodParam.read(object.getConnection(), loCodClave) != null) {
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                                               _REGISTER_ALREADY_EXISTS,
                                               object.getBundleValue(_REGISTER_ALREADY_EXISTS));
        }

        // set the values:
        pCenbdtRefCodParam.setCodClave(loCodClave);
        pCenbdtRefCodParam.setCodigo(strCodigo);
        pCenbdtRefCodParam.setDescripcion(strDescripcion);
        pCenbdtRefCodParam.setFecHorActExtended(new Date(new java.util.Date().getTime()));
        // The user id is stored as its decimal text.
        pCenbdtRefCodParam.setCodUsuarioAct("" + object.getRequest().getUser().getId());

        // Insertado el nuevo parámetro
        pCenbdtRefCodParam.insert(object.getConnection());

        return pCenbdtRefCodParam;
    }
    /**
     *
     * updateParameter Actualiza un parámetro a la tabla cenbdt_ref_cod_param
     * @param rqParameter: Información de Parameter
     * @param object: ExecuteObject object
     * @return pCenbdtRefCodParam: la clase de la tabla
     * @throws InvalidRequest: Error en estructura xml de entrada.
     * @throws SQLException: Error al actualizar parámetro
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException 
     */
    protected static CenbdtRefCodParam updateParameter(ICenBdiManagementParametersRequest.Parameter rqParameter,
                            ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

        // Variables
        CenbdtRefCodParam pCenbdtRefCodParam = null;
        Long loCodClave = null;
        String strCodigo = null;
        String strDescripcion = null;
        Long loOptimistLock = null;

        // Parameter section.
        // Obtener la información de Parameter.

        // Obtener loCod_Clave
        loCodClave = rqParameter.getCodClave();
        // Obtener strCodigo
        strCodigo = rqParameter.getCodigo();
        // Obtener strDescripcion
        strDescripcion = rqParameter.getDescripcion();
        // Obtener loOptimistLock
        loOptimistLock = rqParameter.getOptimistLock();

        // Localizada la información actual
        pCenbdtRefCodParam = CenbdtRefCodParam.read(object.getConnection(), loCodClave);
        if (pCenbdtRefCodParam == null) {
            throw new SQLException(_TABLE_NAME + ": " + loCodClave);
        }
        
        //Modificadas propiedades:

        // set the values:
        pCenbdtRefCodParam.setCodigo(strCodigo);
        pCenbdtRefCodParam.setDescripcion(strDescripcion);
        pCenbdtRefCodParam.setFecHorActExtended(new Date(new java.util.Date().getTime()));
        pCenbdtRefCodParam.setCodUsuarioAct("" + object.getRequest().getUser().getId());
        // The client's lock replaces the value just read, so the update is tied to the version the
        // client holds rather than the current one.
        pCenbdtRefCodParam.setOptimistLock(loOptimistLock);

        // Actualizado el parámetro
        pCenbdtRefCodParam.update(object.getConnection());

        return pCenbdtRefCodParam;
    }
    /**
    *
    * deleteParameter elimina un parámetro en tabla cenbdt_ref_cod_param
    * @param rqParameter: Información de Parameter
    * @param object: ExecuteObject object
    * @return pCenbdtRefCodParam: la clase de la tabla
    * @throws InvalidRequest: Error en estructura xml de entrada.
    * @throws SQLException: Error al eliminar parámetro
    * @throws CenBusinessRuleException
    * @throws GcgcCorruptedRegisterException 
    */
   protected static CenbdtRefCodParam deleteParameter(
       ICenBdiManagementParametersRequest.Parameter rqParameter,
       ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
   
       // Variables
       CenbdtRefCodParam pCenbdtRefCodParam = null;
       // Only the key and the lock are used; Codigo and Descripcion of the request are ignored for
       // a delete.
       Long loOptimistLock = null;
       Long loCodClave = null;

       // Parameter section.
       // Obtener la información de Parameter.
   
       // Obtener loCodClave
       loCodClave = rqParameter.getCodClave();
       
       // Obtener loOptimistLock
       loOptimistLock = rqParameter.getOptimistLock();

       // Localizada la información actual
       pCenbdtRefCodParam = CenbdtRefCodParam.read(object.getConnection(), loCodClave);
       if (pCenbdtRefCodParam == null) {
           throw new SQLException(_TABLE_NAME + ": " + loCodClave);
       }
       
       //Modificadas propiedades:
   
       // set the values:
       pCenbdtRefCodParam.setOptimistLock(loOptimistLock);
       
   
       // Eliminado el parámetro
       pCenbdtRefCodParam.delete(object.getConnection());
   
       // executeBusinessImpl reads CodClave and OptimistLock from this object to build the result,
       // so the deleted row's key is still reported.
       return pCenbdtRefCodParam;
   }


}
