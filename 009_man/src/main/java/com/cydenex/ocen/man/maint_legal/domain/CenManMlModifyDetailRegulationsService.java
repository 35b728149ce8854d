/*
 * Saves a maintenance regulation and its per-equipment-type details in one request, then builds a
 * result describing what was kept and what was not sent. A zero regulation id inserts a new
 * regulation; a non-zero id updates it unless the request asks for deletion. Each equipment type
 * in the request is upserted, and then its characteristics and proceedings, chosen from the
 * request by matching equipment-type code, are upserted and reconciled against the ones sent.
 * After the loop a formulation thread is started for the regulation and types not sent are handed
 * to the type helper. On a delete request with no types left, the regulation row is removed. The
 * result is stored on the ExecuteObject, which getResult returns. Checked failures become
 * CenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaCaract;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamento;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlModifyDetailRegulationsResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlModifyDetailRegulationsRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlModifyDetailRegulationsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManMlModifyDetailRegulationsService extends CenManStandardService {
  private static final int _INPUT = 0;
  private static final int _OUTPUT = 1;
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _TABLE_NAME = "CenmanMlFichaCaract";
  private static final String _INSERT = "Insert";
  private static final String _OPERATION = "";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  private static final String _ID_REGLAMENTO = "ID_REGLAMENTO =";
  /**
   * Oracle ROWNUM filter that caps a query at one row, so a count over it can only be 0 or 1.
   */
  private static final String _ONE_OCCURRENCE = " AND ROWNUM <2";
  private static final long _ID_SECUENCIAL_EMPRESA = 1;
  private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";

  /**
   * Override of the CenManStandardService hook; all the work is in executeBusinessImpl, which also
   * commits and stores the result that getResult reads.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
	  executeBusinessImpl(object);
}
  /**
   * Runs the whole save in a fixed order: check the batch-commit parameter, then insert or update
   * the regulation, then the equipment-type loop, then the formulation thread, then reconcile
   * unsent types, then the optional regulation delete, then store the result and commit. The type
   * rows need the regulation id, so the insert or update has to come first. InvalidRequest,
   * InvalidResult, SQLException and GcgcCorruptedRegisterException raised anywhere inside,
   * including the parameter check, are mapped in the catch blocks below.
   */
  private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
  {
    ICenManMlModifyDetailRegulationsRequest request = (ICenManMlModifyDetailRegulationsRequest)object.getRequest();
    ICenManMlModifyDetailRegulationsRequest.Global global = new ICenManMlModifyDetailRegulationsRequest.Global();
    ICenManMlModifyDetailRegulationsRequest.Global.TipoEquipo tipoEquipo = new ICenManMlModifyDetailRegulationsRequest.Global.TipoEquipo();
    ICenManMlModifyDetailRegulationsRequest.Global.TipoEquipo.TipoEquipoSec tipoEquipoSec = new ICenManMlModifyDetailRegulationsRequest.Global.TipoEquipo.TipoEquipoSec();
    ICenManMlModifyDetailRegulationsResult result = null;
    ICenManMlModifyDetailRegulationsResult.Global rGlobal = null;
    CenmanMlReglamento pCenmanMlReglamento = new CenmanMlReglamento();
    Long loIdReglamento = null;
    // lNumRegs stays -1 when batch commits are off, and the loop test treats any value of zero or
    // less as never commit. lContador counts the equipment types handled since the last commit and
    // starts at 1.
    long lNumRegs = -1;
    long lContador = 1;
    try
    {
      // This runs before any write. If the installation parameter is missing or duplicated, the
      // request fails here with nothing changed.
      boolean booCommitRegs = checkParamInstalcRecalcEquipPend(object);
      if (booCommitRegs)
      {
        lNumRegs = CenManShared.getCalcRelgCommitNumRegs();
      }

      result = new CenManMlModifyDetailRegulationsResultDOMImpl();

      rGlobal = new ICenManMlModifyDetailRegulationsResult.Global();
      ICenManMlModifyDetailRegulationsResult.Global.TipoEquipoNoBo rTipoEquipoNoBo = new ICenManMlModifyDetailRegulationsResult.Global.TipoEquipoNoBo();
      ICenManMlModifyDetailRegulationsResult.Global.CompNoBo rCompNoBo = new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo();
      ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec rCompNoBoSec = null;
      ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica rTipoCaracteristica = new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica();
      ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion rTipoActuacion = new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion();

      CenmanMlReglTipoEquipo pNewTypeEqu = null;
      CenmanMlReglTipoEquipo pCenmanMlReglTipoEquipo = null;
      // Used as a set of the equipment-type ids handled in this request: each id is both key and
      // value, so a repeated id is kept once.
      Hashtable listOfEquipmentsSended = new Hashtable();

      global = request.getGlobal();
      loIdReglamento = global.getIdReglamento();
      boolean bodelete = global.getDeleteRegl();
      tipoEquipo = global.getTipoEquipo();
      CenManMlTypeEquipOperationsHelper typeEquip = new CenManMlTypeEquipOperationsHelper(bodelete);
      int nElementEquip = tipoEquipo.getTipoEquipoSecCount();

      // Keeps the id as it came in. loIdReglamento is replaced after an insert, and this copy
      // makes sure an insert is not followed by an update. Example: a request id of 0 inserts a
      // row with a new id, makeModifyReg stays 0, and the update below is skipped.
      long makeModifyReg = loIdReglamento.longValue();
      if (loIdReglamento.longValue() == 0L) {
        pCenmanMlReglamento = insertRegulation(global, object);
        loIdReglamento = new Long(pCenmanMlReglamento.getIdReglamento());
      }

      // An existing regulation with the delete flag set is not changed here. Whether it is removed
      // depends on the type count checked after the loop.
      if ((makeModifyReg != 0L) && 
        (!bodelete)) {
        pCenmanMlReglamento = modifyRegulation(global, object);
      }

      if (nElementEquip > 0)
      {
        Long loIdReglTipoEquipo = null;

        for (int i = 0; i < nElementEquip; i++)
        {
          tipoEquipoSec = tipoEquipo.getTipoEquipoSec(i);
          pNewTypeEqu = new CenmanMlReglTipoEquipo();
          pCenmanMlReglTipoEquipo = new CenmanMlReglTipoEquipo();
          // Builds the type row from the request item and links it to loIdReglamento, which is
          // either the id sent or the one just allocated by insertRegulation.
          pNewTypeEqu = CenManMlTypeEquipOperationsHelper.obtainTypesParameterRequest(tipoEquipoSec, loIdReglamento, object);
          // The returned row holds the persisted id. The child characteristics and proceedings
          // below are attached to that id, not to anything from the request.
          pCenmanMlReglTipoEquipo = typeEquip.modifyOrInsert(pNewTypeEqu, object);
          loIdReglTipoEquipo = new Long(pCenmanMlReglTipoEquipo.getIdReglTipoEquipo());

          String strCodTipoEquipo = tipoEquipoSec.getCodTipoEquipo();

          listOfEquipmentsSended.put(loIdReglTipoEquipo, loIdReglTipoEquipo);

          // Both calls get the whole request global and pick out only the items whose
          // equipment-type code equals this type's code. A characteristic whose code matches no
          // type in the request is never processed.
          rTipoCaracteristica = executeCaractOperations(global, object, loIdReglTipoEquipo, strCodTipoEquipo);
          rTipoActuacion = executeProcOperations(global, object, loIdReglTipoEquipo, strCodTipoEquipo);
          rCompNoBoSec = new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec();
          rCompNoBoSec.setIdReglTipoEquipo(loIdReglTipoEquipo);
          rCompNoBoSec.setTipoCaracteristica(rTipoCaracteristica);
          rCompNoBoSec.setTipoActuacion(rTipoActuacion);
          rCompNoBo.addCompNoBoSec(rCompNoBoSec);

          // Commit every lNumRegs equipment types when batch commits are enabled
          if ((lContador < lNumRegs) || (lNumRegs <= 0L))
            lContador++;
          else {
            // Example with lNumRegs = 3: the counter goes 1 to 2, then 2 to 3, and on the third
            // type 3 is not below 3, so this commits and resets to 1. The result is a commit after
            // every third type, plus the final commit at the end.
            object.commit();
            lContador = 1;
          }
        }
      }

      long loIdReg = loIdReglamento.longValue();
      CenManFormulationThread formThread = new CenManFormulationThread();
      // The thread gets the final regulation id, so a newly inserted regulation is formulated
      // under its new id. The data has to be set before start is called.
      formThread.setDataExecution(loIdReg, object, false);
      formThread.start();

      // Passes the ids collected in the loop. If the request had no types, the set is empty and
      // every type of the regulation lies outside it.
      rTipoEquipoNoBo = typeEquip.deleteEquipNotSended(listOfEquipmentsSended, loIdReglamento, object);
      rGlobal.setCompNoBo(rCompNoBo);
      rGlobal.setTipoEquipoNoBo(rTipoEquipoNoBo);
      // This counts after the unsent types have been handled, so it reflects what is left. The
      // ROWNUM cap stops at the first match, because only zero versus non-zero matters.
      long loDeleteRegl = CenmanMlReglTipoEquipo.countByCriteria(object.getConnection(), "ID_REGLAMENTO =" + loIdReglamento.longValue() + " AND ROWNUM <2");

      // The regulation row is deleted only when deletion was requested and no equipment type still
      // refers to it. In that case the result carries no regulation id. Otherwise the id, new or
      // existing, is returned to the caller.
      if ((bodelete) && (loDeleteRegl == 0L))
      {
        pCenmanMlReglamento = CenmanMlReglamento.read(object.getConnection(), loIdReglamento);
        // Copies the request's lock value onto the freshly read row before deleting, so the delete
        // uses the client's lock value and not the one just read.
        pCenmanMlReglamento.setOptimistLock(global.getOptimistLock());
        pCenmanMlReglamento.delete(object.getConnection());
      } else {
        rGlobal.setIdRegl(loIdReglamento);
      }
      result.setGlobal(rGlobal);
      // The result is stored before the final commit, and getResult later reads this same object
      // back.
      object.setBusinessObject(result);
      object.commit();
    }
    catch (InvalidRequest e)
    {
      String key = "InvalidXMLFormat";
      String strMessage = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat", strMessage);
    }
    catch (InvalidResult e)
    {
      String key = "InvalidXMLFormat";
      String message = object.getBundleValue("InvalidXMLFormat");
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat", message);
    }
    catch (SQLException e)
    {
      String key = "CantMakeTheActionInTable";
      // Top-level SQL failures are reported with an empty operation name and the characteristics
      // table name.
      String message = String_helper.format(object.getBundleValue("CantMakeTheActionInTable"), "", "CenmanMlFichaCaract");
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "CantMakeTheActionInTable", message);
    }
    catch (GcgcCorruptedRegisterException e)
    {
      String key = "CorruptedRegister";
      String message = object.getBundleValue("CorruptedRegister");
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "CorruptedRegister", message);
    }
  }
  /**
   * Creates a new regulation row in the regulation-on state, with a freshly allocated id that the
   * caller needs for the children. Null observations, version and formula flag are stored as SQL
   * nulls. Only the value 1 means true.
   */
  private CenmanMlReglamento insertRegulation(ICenManMlModifyDetailRegulationsRequest.Global global, ExecuteObject object) throws CenBusinessRuleException {
    CenmanMlReglamento pCenmanMlReglamento = null;

    pCenmanMlReglamento = new CenmanMlReglamento();
    try {
      // The update user column takes the numeric id of the requesting user, turned into text.
      String strUserId = String.valueOf(object.getRequest().getUser().getId());
      String strClassName = getClass().getName();

      Long loIdNodoConexion = global.getIdNodoConexion();
      String strCodReglamento = global.getCodReglamento();
      String strDesReglamento = global.getDesReglamento();
      Long loNumVersion = global.getNumVersion();
      String strObservaciones = global.getObservaciones();
      Long loFlgFormulaHorasEqu = global.getFlgFormulaHorasEqu();

      // The id is allocated on the connection before the row is filled, so getIdReglamento holds
      // the new value that executeBusinessImpl reads after the insert.
      pCenmanMlReglamento.newId(object.getConnection());
      // The creation and update dates come from two separate clock reads, so they are stamped
      // separately and may differ by a few milliseconds.
      pCenmanMlReglamento.setCreateDate(new Date(new java.util.Date().getTime()));
      pCenmanMlReglamento.setUpdateDate(new Date(new java.util.Date().getTime()));
      pCenmanMlReglamento.setUpdateUser(strUserId);
      pCenmanMlReglamento.setUpdateProgram(strClassName);
      pCenmanMlReglamento.setIdNodoConexion(loIdNodoConexion);
      pCenmanMlReglamento.setCodReglamento(strCodReglamento);
      pCenmanMlReglamento.setDesReglamento(strDesReglamento);
      // A new regulation always starts in the state returned by CenManShared.getRegulationOnCode,
      // whatever the request says.
      pCenmanMlReglamento.setCodEstado(CenManShared.getRegulationOnCode());
      if (strObservaciones == null)
        pCenmanMlReglamento.setNullObservaciones();
      else
        pCenmanMlReglamento.setObservaciones(strObservaciones);
      if (loNumVersion == null)
        pCenmanMlReglamento.setNullNumVersion();
      else {
        pCenmanMlReglamento.setNumVersion(loNumVersion);
      }
      if (loFlgFormulaHorasEqu == null)
        pCenmanMlReglamento.setNullFlgFormulaHorasEqu();
      else if (loFlgFormulaHorasEqu.longValue() == 1L)
        pCenmanMlReglamento.setFlgFormulaHorasEqu(true);
      else {
        pCenmanMlReglamento.setFlgFormulaHorasEqu(false);
      }
      // The row is written on the request's shared connection, so it belongs to the same unit of
      // work as the type rows and is made durable by the ExecuteObject commits.
      pCenmanMlReglamento.insert(object.getConnection());
    }
    catch (SQLException e)
    {
      String key = "CantMakeTheActionInTable";
      String message = String_helper.format(object.getBundleValue("CantMakeTheActionInTable"), "Insert", "CenmanMlFichaCaract");
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "CantMakeTheActionInTable", message);
    }
    catch (InvalidRequest e)
    {
      String key = "InvalidXMLFormat";
      String message = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat", message);
    }

    return pCenmanMlReglamento;
  }
  /**
   * Reads the current row by the request id and overwrites only the editable fields. The code,
   * state and creation date are kept. As in insertRegulation, a null formula flag clears the
   * column instead of failing.
   */
  private CenmanMlReglamento modifyRegulation(ICenManMlModifyDetailRegulationsRequest.Global global, ExecuteObject object) throws CenBusinessRuleException { CenmanMlReglamento pCenmanMlReglamento = null;

    pCenmanMlReglamento = new CenmanMlReglamento();
    try {
      String strUserId = String.valueOf(object.getRequest().getUser().getId());
      String strClassName = getClass().getName();

      Long loOptimistLock = null;
      String strDesReglamento = null;
      Long loNumVersion = null;
      String strObservaciones = null;
      Long loIdReglamento = null;
      Long loIdNodoConexion = null;
      Long loFlgFormulaHorasEqu = null;

      loIdNodoConexion = global.getIdNodoConexion();
      loIdReglamento = global.getIdReglamento();
      loOptimistLock = global.getOptimistLock();
      strDesReglamento = global.getDesReglamento();
      loNumVersion = global.getNumVersion();
      strObservaciones = global.getObservaciones();
      loFlgFormulaHorasEqu = global.getFlgFormulaHorasEqu();

      // The row is read by the request id. A damaged row surfaces as
      // GcgcCorruptedRegisterException, mapped below to the CorruptedRegister message.
      pCenmanMlReglamento = CenmanMlReglamento.read(object.getConnection(), loIdReglamento);
      pCenmanMlReglamento.setUpdateDate(new Date(new java.util.Date().getTime()));
      pCenmanMlReglamento.setUpdateUser(strUserId);
      pCenmanMlReglamento.setUpdateProgram(strClassName);
      pCenmanMlReglamento.setDesReglamento(strDesReglamento);
      pCenmanMlReglamento.setIdNodoConexion(loIdNodoConexion);
      // The lock value comes from the client request, not from the row just read. It is written
      // onto the row before update is called.
      pCenmanMlReglamento.setOptimistLock(loOptimistLock);
      if (loNumVersion == null)
        pCenmanMlReglamento.setNullNumVersion();
      else {
        pCenmanMlReglamento.setNumVersion(loNumVersion);
      }
      if (strObservaciones == null)
        pCenmanMlReglamento.setNullObservaciones();
      else {
        pCenmanMlReglamento.setObservaciones(strObservaciones);
      }
      if (loFlgFormulaHorasEqu == null)
        pCenmanMlReglamento.setNullFlgFormulaHorasEqu();
      else if (loFlgFormulaHorasEqu.longValue() == 1L)
        pCenmanMlReglamento.setFlgFormulaHorasEqu(true);
      else {
        pCenmanMlReglamento.setFlgFormulaHorasEqu(false);
      }
      // Runs on the same shared connection and is committed together with the later type and child
      // writes.
      pCenmanMlReglamento.update(object.getConnection());
    }
    catch (SQLException e)
    {
      String key = "CantMakeTheActionInTable";
      String message = String_helper.format(object.getBundleValue("CantMakeTheActionInTable"), "Insert", "CenmanMlFichaCaract");
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "CantMakeTheActionInTable", message);
    }
    catch (InvalidRequest e)
    {
      String key = "InvalidXMLFormat";
      String message = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat", message);
    }
    catch (GcgcCorruptedRegisterException e)
    {
      String key = "CorruptedRegister";
      String message = object.getBundleValue("CorruptedRegister");
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "CorruptedRegister", message);
    }

    return pCenmanMlReglamento;
  }
  /**
   * Reconciles the characteristics of one equipment type. Each request item with a matching code
   * is upserted under loIdReglTipoEquipo and its persisted id is recorded. Then the full set of
   * ids is handed to deleteCaractNotSended, whose return value is this type's characteristic
   * result. With no matching items the set is empty, but the helper is still called.
   */
  private static ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica executeCaractOperations(ICenManMlModifyDetailRegulationsRequest.Global global, ExecuteObject object, Long loIdReglTipoEquipo, String strCodTipoEquipo) throws CenBusinessRuleException {
    ICenManMlModifyDetailRegulationsRequest.Global.TipoCaracteristica tipoCaracteristica = new ICenManMlModifyDetailRegulationsRequest.Global.TipoCaracteristica();
    ICenManMlModifyDetailRegulationsRequest.Global.TipoCaracteristica.TipoCaracteristicaSec tipoCaracteristicaSec = new ICenManMlModifyDetailRegulationsRequest.Global.TipoCaracteristica.TipoCaracteristicaSec();
    ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica rTipoCaracteristica = new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica();
    CenManMlCaractOperationsHelper mlCaract = new CenManMlCaractOperationsHelper();
    Hashtable listOfCaractSended = new Hashtable();

    CenmanMlFichaCaract pCenmanMlFichaCaract = null;
    CenmanMlFichaCaract pNewCaract = null;
    try
    {
      tipoCaracteristica = global.getTipoCaracteristica();
      int nElementCaract = tipoCaracteristica.getTipoCaracteristicaSecCount();
      if (nElementCaract > 0)
      {
        for (int k = 0; k < nElementCaract; k++) {
          tipoCaracteristicaSec = tipoCaracteristica.getTipoCaracteristicaSec(k);
          String strCodTipoEquipoCar = tipoCaracteristicaSec.getCodTipoEquipo();
          // The type code must not be null, because equals is called on it. An item whose code is
          // null simply fails to match.
          if (strCodTipoEquipo.equals(strCodTipoEquipoCar)) {
            pNewCaract = new CenmanMlFichaCaract();
            pCenmanMlFichaCaract = new CenmanMlFichaCaract();
            pNewCaract = CenManMlCaractOperationsHelper.obtainCaractParameterRequest(tipoCaracteristicaSec, loIdReglTipoEquipo, object);
            pCenmanMlFichaCaract = mlCaract.modifyOrInsert(pNewCaract, object);
            // The persisted id is used, not a request value, so newly inserted characteristics are
            // also counted as sent.
            listOfCaractSended.put(new Long(pCenmanMlFichaCaract.getIdMlFichaCaract()), new Long(pCenmanMlFichaCaract.getIdMlFichaCaract()));
          }
        }
      }

      // This runs once, after every item has been seen. Calling it inside the loop would treat
      // items not reached yet as unsent.
      rTipoCaracteristica = CenManMlCaractOperationsHelper.deleteCaractNotSended(listOfCaractSended, loIdReglTipoEquipo, object);
    }
    catch (InvalidRequest e)
    {
      String key = "InvalidXMLFormat";
      String message = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat", message);
    }
    catch (InvalidResult e)
    {
      String key = "InvalidXMLFormat";
      String message = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(1));
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat", message);
    }

    return rTipoCaracteristica;
  }
  /**
   * Works like executeCaractOperations but for proceedings. Matching items are upserted under
   * loIdReglTipoEquipo, their ids are collected through getIdMlTipoActuacion, and the set goes to
   * deleteProcNotSended, which builds this type's proceeding result.
   */
  private static ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion executeProcOperations(ICenManMlModifyDetailRegulationsRequest.Global global, ExecuteObject object, Long loIdReglTipoEquipo, String strCodTipoEquipo) throws CenBusinessRuleException {
    ICenManMlModifyDetailRegulationsRequest.Global.TipoActuacion tipoActuacion = new ICenManMlModifyDetailRegulationsRequest.Global.TipoActuacion();
    ICenManMlModifyDetailRegulationsRequest.Global.TipoActuacion.TipoActuacionSec tipoActuacionSec = new ICenManMlModifyDetailRegulationsRequest.Global.TipoActuacion.TipoActuacionSec();
    ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion rTipoActuacion = new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion();
    CenManMlProceedingOperationsHelper mlProc = new CenManMlProceedingOperationsHelper();
    Hashtable listOfProcSended = new Hashtable();

    CenmanMlFichaActuaciones pCenmanMlFichaActuaciones = null;
    CenmanMlFichaActuaciones pNewProc = null;
    try
    {
      tipoActuacion = global.getTipoActuacion();
      int nElementoProc = tipoActuacion.getTipoActuacionSecCount();

      if (nElementoProc > 0)
      {
        for (int j = 0; j < nElementoProc; j++) {
          tipoActuacionSec = tipoActuacion.getTipoActuacionSec(j);
          String strCodTipoEquipoAct = tipoActuacionSec.getCodTipoEquipo();
          // Same code match as for characteristics. Proceedings for other equipment types are
          // skipped here and handled when the loop reaches their own type.
          if (strCodTipoEquipo.equals(strCodTipoEquipoAct)) {
            pNewProc = new CenmanMlFichaActuaciones();
            pCenmanMlFichaActuaciones = new CenmanMlFichaActuaciones();
            pNewProc = CenManMlProceedingOperationsHelper.obtainProcParameterRequest(tipoActuacionSec, loIdReglTipoEquipo, object);
            pCenmanMlFichaActuaciones = mlProc.modifyOrInsert(pNewProc, object);
            listOfProcSended.put(new Long(pCenmanMlFichaActuaciones.getIdMlTipoActuacion()), new Long(pCenmanMlFichaActuaciones.getIdMlTipoActuacion()));
          }
        }
      }
      // It is always called, even with an empty set, so an equipment type sent without proceedings
      // still goes through the unsent-proceedings step.
      rTipoActuacion = CenManMlProceedingOperationsHelper.deleteProcNotSended(listOfProcSended, loIdReglTipoEquipo, object);
    }
    catch (InvalidRequest e)
    {
      String key = "InvalidXMLFormat";
      String message = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat", message);
    }
    catch (InvalidResult e)
    {
      String key = "InvalidXMLFormat";
      String message = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(1));
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidXMLFormat", message);
    }

    return rTipoActuacion;
  }
  /**
   * Decides whether batch commits are used. It looks up the installation parameter whose code is
   * CenManShared.getParameterCallIpems, filtered by company sequence 1. Exactly one row must
   * match; zero or several rows throw the ErrorParametroNoEsta business error. It returns true
   * only when the row's value equals CenManShared.getManEnabled.
   */
  public static boolean checkParamInstalcRecalcEquipPend(ExecuteObject object) throws CenBusinessRuleException, SQLException
  {
    boolean booResult = false;
    Vector vecParam = null;
    CenmanParametrizacionInstalc pParametrizacionInstalc = null;
    Connection conn = null;
    try {
      conn = object.getConnection();

      // The criterion is built as a SQL text fragment, with the parameter code placed inside
      // single quotes. Passing null as the third argument uses the search's default for that
      // argument.
      vecParam = CenmanParametrizacionInstalc.search(conn, 
        new StringBuilder().append("cod_parametro='").append(CenManShared.getParameterCallIpems()).append("' and id_secuencial_empresa=").append(1L).toString(), null);

      if (vecParam.size() != 1)
      {
        launchException("ErrorParametroNoEsta");
      } else {
        pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
        if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
          booResult = true;
        }
      }
      return booResult;
    }
    catch (SQLException e)
    {
      // SQL errors are rethrown unchanged. When called from executeBusinessImpl, they reach its
      // SQLException handler.
      throw e;
    }
  }
  /**
   * Builds and throws a CenBusinessRuleException with code -100. The message comes from the
   * CenManResourceBundle bundle, in the language and country given by the
   * CenManEmInterfacesDataHelper singleton, formatted with argument 0. A key missing from the
   * bundle makes getString throw MissingResourceException instead.
   */
  private static void launchException(String strKey) throws CenBusinessRuleException {
    ResourceBundle bundle = null;

    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
      new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance()
      .getCountryCode()));

    String strMESSAGE = String_helper.format(bundle.getString(strKey), new Integer(0));
    CenBusinessRuleException e = new CenBusinessRuleException(-100, strKey, strMESSAGE);
    throw e;
  }
  /**
   * Returns the result that executeBusinessImpl stored with setBusinessObject, cast back to the
   * result interface, so it must run after executeBusiness has finished.
   */
  protected
  Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    ICenManMlModifyDetailRegulationsResult result = (ICenManMlModifyDetailRegulationsResult)object.getBusinessObject();
    return result;
  }
}
