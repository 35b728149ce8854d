package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.report.persistence.CenbdtAsocPeriodosLista;
import com.cydenex.ocen.bdi.report.persistence.CenbdtAsociacionPeriodos;
import com.cydenex.ocen.bdi.report.servlets.CenBdiAssocPeriodsDeleteResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsDeleteRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiAssocPeriodsDeleteResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Titulo: CenBdiDeleteAssociation.java</p>
 * <p>Description: Servicio de negocio que borra una asociación de las tablas
 * CENBDT_ASOCIACIONES_PERIODOS y CENBDT_ASOC_PERIODOS_LISTA</p>
 * Clase: CenBdiDeleteAssociation
 * @see ICenBdiAssocPeriodsDeleteRequest
 * @see ICenBdiAssocPeriodsDeleteResult
 * @see CenBdiAssocPeriodsDeleteResultDOMImpl
 */
public class CenBdiDeleteAssociation
    extends CenBdiStandardService {

  /**	Constante INPUT  0 */
  private static final int INPUT = 0;
  /**	Constante ERROR_BUSSINES_CODE -100 */
  private static final int ERROR_BUSSINES_CODE = -100;
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _DELETE = "Delete";
  private static final String TABLE_NAME = "CENBDT_ASOC_PERIODOS_LISTA";
  private static final String TABLE_NAME2 = "CENBDT_ASOCIACIONES_PERIODOS ";

  private static final String CORRUPTED_REGISTER = "CorruptedRegister";

  public CenBdiDeleteAssociation() {
  }

  /**
   * Metodo executeBusiness
   * <p><B>Metodo Heredado: executeBusiness</B></p>
   * @param object
   * @throws CenBusinessRuleException
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }

  /**
   * Metodo executeBusinessImpl
   * <p><B>Metodo que ejecuta el DELETE de una asociacion en PERIODOS de report</B></p>
   * @param object que contiene el idAsociacion
   * @throws CenBusinessRuleException
   */
  private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    Log miLog = Log.getInstance();
    ICenBdiAssocPeriodsDeleteRequest request = (ICenBdiAssocPeriodsDeleteRequest)
        (ICenBdiAssocPeriodsDeleteRequest) object.getRequest();

    try {
      miLog.trace("BEGIN delete process");

      Long lidAsociacion = request.getGlobal().getIdAssociate();
      long idAsociacion = lidAsociacion.longValue();
      long optLock = request.getGlobal().getOptimistLock();

      // Delete rows in table Association Periods list
      deletePeriodsAsocTable(idAsociacion, object);

      // Delete rows in table Association Periods
      deleteTableAsoc(idAsociacion, optLock, object);

      CenBdiAssocPeriodsDeleteResultDOMImpl result = new CenBdiAssocPeriodsDeleteResultDOMImpl();
      ICenBdiAssocPeriodsDeleteResult.Global global = new ICenBdiAssocPeriodsDeleteResult.Global();
      global.setIdAssociate(lidAsociacion.longValue());
      result.setGlobal(global);

      miLog.trace("MAKE commit");
      object.commit();

      miLog.trace("SET result");
      object.setBusinessObject(result);

      miLog.trace("END delete process");
    }
    catch (InvalidRequest e) {
      String key = _INVALID_XML_FORMAT;
      String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
      object.rollback();
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
    catch (GcgcCorruptedRegisterException e) {
      String key = CORRUPTED_REGISTER;
      String message = object.getBundleValue(key);
      throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
    catch (InvalidResult ex) {
      String key = _INVALID_XML_FORMAT;
      String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(ex, ERROR_BUSSINES_CODE, key, message);
    }
  }

  /**
   * Metodo deletePeriodsAsocTable
   * <p><B>Metodo que borra los periodos de la asociacion que entra por parametro</B></p>
   * @param idAsociacion identificador de la asociacion a borrar de TABLE_NAME.
   * @param object
   * @throws CenBusinessRuleException
   */
  private static void deletePeriodsAsocTable(long idAsociacion, ExecuteObject object) throws
      CenBusinessRuleException, GcgcCorruptedRegisterException {

    String sWhere = "";
    Vector vDetalle = new Vector();
    sWhere = "ID_ASOCIACION = " + idAsociacion;

    try {

      CenbdtAsocPeriodosLista periods = new CenbdtAsocPeriodosLista();
      vDetalle = CenbdtAsocPeriodosLista.search(object.getConnection(), sWhere, "");

      for (int i = 0; i < vDetalle.size(); i++) {
        periods = (CenbdtAsocPeriodosLista) vDetalle.elementAt(i);
        periods.delete(object.getConnection());
      }
    }
    catch (SQLException e) {
      String key = CANT_MAKE_ACTION_IN_TABLE;
      String message = String_helper.format(object.getBundleValue(key), _DELETE, TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          ERROR_BUSSINES_CODE, key, message);
    }

  }

  /**
   * Metodo deleteTableAsoc
   * <p><B>Metodo que borra la asociacion que entra por parametro</B></p>
   * @param idAsociacion identificador de la asociacion a borrar de TABLE_NAME2.
   * @param optLock identificador del lock optimista de TABLE_NAME2
   * @param object
   * @throws CenBusinessRuleException
   */
  private static void deleteTableAsoc(long idAsociacion, long optLock, ExecuteObject object) throws
      CenBusinessRuleException, GcgcCorruptedRegisterException {

    Log miLog = Log.getInstance();

    try {

      CenbdtAsociacionPeriodos tabAsoc = new CenbdtAsociacionPeriodos();

      tabAsoc = CenbdtAsociacionPeriodos.read(object.getConnection(), idAsociacion);
      tabAsoc.setOptimistLock(optLock);
      tabAsoc.delete(object.getConnection());

      miLog.trace("DELETED CENBDT_ASOCIACIONES_PERIODOS " + idAsociacion);

    }
    catch (SQLException e) {
      String key = CANT_MAKE_ACTION_IN_TABLE;
      String message = String_helper.format(object.getBundleValue(key), _DELETE, TABLE_NAME2);
      throw Exception_helper.convertToCenBusinessRuleException(e,
          ERROR_BUSSINES_CODE, key, message);
    }

  }

  /**
   * Metodo getResult
   * <p><B>Metodo Heredado: getResult</B></p>
   * @param object
   * @throws CenBusinessRuleException
   */
  @Override
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    return (Result) object.getBusinessObject();
  }
}
