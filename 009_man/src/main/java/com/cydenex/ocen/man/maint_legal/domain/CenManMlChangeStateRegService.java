/*
 * Changes the state of a regulation, after first adjusting the next-inspection date of each
 * equipment record tied to it. executeBusinessImpl reads the regulation id, optimistic lock and
 * new state code from the request, then fetches rows through getWorkOrders. When the new code is
 * the regulation-off code, checkWorkOrders rejects the change if any row has a pending work order.
 * setNextInspectionDates then clears or recalculates each record's date and stamps the audit
 * fields. setStateRegulation writes the new state with the lock from the request. The result is
 * stored, the transaction committed, and getResult returns the stored result.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamento;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlChangeStateRegResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlChangeStateRegRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlChangeStateRegResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.List;

public class CenManMlChangeStateRegService extends CenManStandardService {

  private static final int _INPUT = 0;
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _TABLE_NAME = "CenmanMlValEquipAct";
  private static final String _INSERT = "Insert";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

  /**
   * Builds text from the parent's toString plus the service and table names, for example
   * "X[_SERVICE_NAME=CENMAN.MlCaractInsert, _TABLE_NAME=CenmanMlValEquipAct]".
   */
  public String toString() {
    Object[] args = {
      super.toString(),
      _SERVICE_NAME,
      _TABLE_NAME};
    String result = _TO_STRING_FMT.format(args);
    return result;
  }

  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

    executeBusinessImpl(object);

  }

  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    ICenManMlChangeStateRegRequest request =
      (ICenManMlChangeStateRegRequest) object.getRequest();
    ICenManMlChangeStateRegRequest.State state = new ICenManMlChangeStateRegRequest.State();
    ICenManMlChangeStateRegResult result = null;
    ICenManMlChangeStateRegResult.State rState = null;

    Long loIdReglamento = null;
    Long loOptimistLock = null;
    String strCodEstado = null;
    List vecQuery = null;
    CenmanMlReglamento pCenmanMlReglamento = null;
    try {

      result = new CenManMlChangeStateRegResultDOMImpl();
      rState = new ICenManMlChangeStateRegResult.State();

      state = request.getState();

      loIdReglamento = state.getIdReglamento();

      loOptimistLock = state.getOptimistLock();

      strCodEstado = state.getCodEstado();

      // The rows are fetched once and shared by the check and the date update; column 0 holds the
      // equipment record id and column 1 the work order id.
      vecQuery = getWorkOrders(loIdReglamento,object);

      // A null state code fails here with a NullPointerException. The work-order check runs before
      // any record is written, so a rejection leaves every record untouched by this call.
      if (strCodEstado.equals(CenManShared.getRegulationOffCode()))
        checkWorkOrders(loIdReglamento,object,vecQuery);
      // Antes de cambiar el estado del reglamento se actualiza la fecha de proxima inspeccion
      // de los equipamientos asociados.

      setNextInspectionDates(strCodEstado,vecQuery,object);


      // The regulation's own state is written only after all equipment dates are updated.
      pCenmanMlReglamento = setStateRegulation(loIdReglamento,loOptimistLock,strCodEstado,object);

      rState.setIdReglamento(loIdReglamento);
      // The returned lock is read back from the entity after update, so the client receives
      // whatever value update left on it.
      rState.setOptimistLock(new Long(pCenmanMlReglamento.getOptimistLock()));
      rState.setCodEstado(strCodEstado);
      result.setState(rState);
      object.setBusinessObject(result);
      object.commit();

    } catch (InvalidRequest e) {
      String strKey = _INVALID_XML_FORMAT;
      String strMessage = String_helper.format(object.getBundleValue(strKey), _INPUT);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,
        strMessage);
    } catch (InvalidResult e) {
      String strKey = _INVALID_XML_FORMAT;
      String strMessage = object.getBundleValue(strKey);
      throw Exception_helper.convertToCenBusinessRuleException(e,
        _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT,
        strMessage);
    } catch (GcgcCorruptedRegisterException e) {
      String strKey = _CORRUPTED_REGISTER;
      String strMessage = object.getBundleValue(strKey);

      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER,
        strMessage);
    } catch (SQLException e) {
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      // Every SQL failure in the transaction gets a message formatted with the _INSERT and
      // _TABLE_NAME values.
      String strMessage = String_helper.format(object.getBundleValue(strKey), _INSERT,
        _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e,
        _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE,
        strMessage);
    }

  }

  /**
   * Throws on the first row whose column 1 parses to a positive number, using the _WO_SLOPE
   * message for both message arguments. For example, rows (10, 0) and (11, 7) pass the first row
   * and throw on the second. Zero or negative ids pass, and a null column fails with a
   * NullPointerException.
   */
  private void checkWorkOrders(Long loIdReglamento, ExecuteObject object, List vecQuery) throws CenBusinessRuleException {

    Object[] record = null;
    Long loIdOt = null;
    int size = vecQuery.size();

    for (int i = 0; i < size; i++) {
      record = (Object[]) (Object[]) vecQuery.get(i);
      loIdOt = new Long(record[1].toString());
      if (loIdOt > 0)
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
        object.getBundleValue(_WO_SLOPE),
        object.getBundleValue(_WO_SLOPE));
    }
  }

  /**
   * Runs "CENMAN_ML_obtain_wo_query" with the regulation id and returns the first element of the
   * result, which holds the rows. Query system failures are converted here because
   * executeBusinessImpl does not catch them.
   */
  private List getWorkOrders(Long loIdReglamento, ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException {

    Object[][] obQueryValue = new Object[1][1];
    List vecQS = null;
    List vecQuery = null;


    obQueryValue[0][0] = loIdReglamento;
    try {
      vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_ML_obtain_wo_query",
        object.getRequest(), object.getBundle(), object.getConnection());
      vecQuery = (List) ((List) vecQS).get(0);

    } catch (GcqsQuerySystemException e) {
      String strKey = _ERROR_QUERY_SYTEM;
      String strMessage = String_helper.format(object.getBundleValue(strKey), _INPUT);
      throw Exception_helper.convertToCenBusinessRuleException(e,
        _ERROR_BUSSINES_CODE, _ERROR_QUERY_SYTEM,
        strMessage);
    }


    return vecQuery;
  }

  /**
   * For each row, reads the record named by column 0. When the state is the off code, it clears
   * the next-inspection date; otherwise CenManFormulationEvaluation recalculates the date. The
   * record then gets update date, user and program stamps and is written back.
   */
  private void setNextInspectionDates(String strCodEstado, List vecQuery, ExecuteObject object) throws InvalidRequest,
    CenBusinessRuleException,
    SQLException,
    GcgcCorruptedRegisterException {

    Object[] record;
    Long loIdMlValEquipAct = null;
    String strUserId = null;
    String strClassName = null;
    CenmanMlValEquipAct pCenmanMlValEquipAct = null;

    // The user id and class name are computed once and stamped on every record in the loop.
    strUserId = String.valueOf(object.getRequest().getUser().getId());
    strClassName = this.getClass().getName();

    int size = vecQuery.size();
    for (int i = 0; i < size; i++) {

      record = (Object[]) (Object[]) vecQuery.get(i);
      loIdMlValEquipAct = new Long(record[0].toString());

      pCenmanMlValEquipAct = CenmanMlValEquipAct.read(object.getConnection(), loIdMlValEquipAct);
      if (strCodEstado.equals(CenManShared.getRegulationOffCode()))
        pCenmanMlValEquipAct.setNullFecProxInspeccion();
      else {
        // si es vigente recalcular la fecha de proxima inspeccion apartir de la fecha de formulacion y la proxima inspeccion
        CenManFormulationEvaluation formulador = new CenManFormulationEvaluation();


        // The evaluator's returned object replaces the one read, and the audit stamps below go
        // onto it.
        pCenmanMlValEquipAct = formulador.executeOperation(pCenmanMlValEquipAct, object);
      }

      // Converts the current time to java.sql.Date for the update-date column.
      pCenmanMlValEquipAct.setUpdateDate(new Date(new java.util.Date().getTime()));
      pCenmanMlValEquipAct.setUpdateUser(strUserId);
      pCenmanMlValEquipAct.setUpdateProgram(strClassName);

      pCenmanMlValEquipAct.update(object.getConnection());


    }
  }

  /**
   * Reads the regulation, stamps the audit fields, sets the new state and replaces the stored lock
   * with the value from the request before updating. The updated entity is returned so the caller
   * can report its lock.
   */
  private CenmanMlReglamento setStateRegulation(Long loIdReglamento, Long loOptimistLock, String strCodEstado, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

    String strUserId = null;
    String strClassName = null;

    CenmanMlReglamento pCenmanMlReglamento = null;

    strUserId = String.valueOf(object.getRequest().getUser().getId());
    strClassName = this.getClass().getName();

    pCenmanMlReglamento = CenmanMlReglamento.read(object.getConnection(), loIdReglamento);

    pCenmanMlReglamento.setUpdateDate(new Date(new java.util.Date().getTime()));
    pCenmanMlReglamento.setUpdateUser(strUserId);
    pCenmanMlReglamento.setUpdateProgram(strClassName);
    pCenmanMlReglamento.setCodEstado(strCodEstado);
    pCenmanMlReglamento.setOptimistLock(loOptimistLock);

    pCenmanMlReglamento.update(object.getConnection());


    return pCenmanMlReglamento;
  }

  /**
   * Returns the object that executeBusinessImpl stored in the execute object.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    return (ICenManMlChangeStateRegResult) object.getBusinessObject();
  }

  /** Cadena de formato para el servicio transaccional. */
  private static final MessageFormat _TO_STRING_FMT =
    new MessageFormat(
    "{0}[_SERVICE_NAME={1}, " +
    "_TABLE_NAME={2}]");

  /** El nombre del servicio transaccional. */
  private static final String _SERVICE_NAME = "CENMAN.MlCaractInsert";

  /**
   * Bundle key used when converting a query system failure in getWorkOrders.
   */
  private static final String _ERROR_QUERY_SYTEM = "ErrorCallingQuerySystem";

  /**
   * Bundle key for the message raised when a regulation being switched off still has pending work
   * orders.
   */
  private static final String _WO_SLOPE = "ErrorMlWoPending";
}
