/*
 * Moves a batch of work orders back out of the state that CenManShared.getManOtEstadoCerr names,
 * and reports each order's resulting id, optimistic lock and state. executeBusinessImpl reads the
 * request's global block and passes it to operationsProcedOts. It then stores the built result on
 * the ExecuteObject and commits, and getResult later returns that stored object. For each order
 * that is in that state, operationsProcedOts changes its status back, sets its print flag and
 * saves it. When the order has a regulation but no closing date, setWoToPerfomances stamps the
 * order onto matching performance rows found through inspections, regulation equipment types and
 * regulation equipment. Every lower-level exception is rethrown as a CenBusinessRuleException.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOtCancelCloseUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCancelCloseUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtCancelCloseUpdateResult;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmRoundCancelCloseService
  extends CenManStandardService
{
  /**
   * Argument formatted into the InvalidXMLFormat message when the request cannot be read, so that
   * message always receives 0.
   */
  private static final int _INPUT = 0;
  /**
   * Error code given to every exception conversion in executeBusinessImpl, whatever the caught
   * type.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  private static final String _UPDATE = "update";
  /**
   * Table name formatted into the CantMakeTheActionInTable message, together with the action name
   * above.
   */
  private static final String _TABLE_WORK_ORDER = "cenman_em_orden_trabajo";

  public CenManEmRoundCancelCloseService() {}

  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }
  /**
   * Override of the CenManStandardService hook; it only delegates, so all request handling and
   * error mapping live in executeBusinessImpl.
   */
  protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException
  {
    executeBusinessImpl(object);
  }


  private void executeBusinessImpl(ExecuteObject object)
    throws CenBusinessRuleException
  {
    ICenManEmOtCancelCloseUpdateRequest request = 
      (ICenManEmOtCancelCloseUpdateRequest)
      (ICenManEmOtCancelCloseUpdateRequest)object.getRequest();
    ICenManEmOtCancelCloseUpdateRequest.Global global = 
      new ICenManEmOtCancelCloseUpdateRequest.Global();
    ICenManEmOtCancelCloseUpdateResult result = null;
    ICenManEmOtCancelCloseUpdateResult.Global rGlobal = 
      null;
    String strClassName = this.getClass().getName();
    try
    {
      // The result objects are built inside the try so that an InvalidResult raised while building
      // them is mapped like any other failure.
      result = new CenManEmOtCancelCloseUpdateResultDOMImpl();
      rGlobal = 
        new ICenManEmOtCancelCloseUpdateResult.Global();
      global = request.getGlobal();
      // All per-order work happens here; if it throws, the result is never stored and the commit
      // below is never reached.
      rGlobal = operationsProcedOts(global, object, strClassName);
      result.setGlobal(rGlobal);
      // The result is stored on the ExecuteObject before committing, which is where getResult
      // reads it back.
      object.setBusinessObject(result);
      // Commit runs only after every order in the request has been processed, so a single failing
      // order throws before anything is committed here.
      object.commit();
    }
    catch (SQLException e)
    {
      // SQL, query-system and business-rule failures all share this key and are formatted with
      // "update" and the work order table name, so the caller cannot tell these three causes apart
      // by message.
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      String strMessage = 
        String_helper.format(object.getBundleValue(strKey),
                             _UPDATE, _TABLE_WORK_ORDER);
      throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                               _ERROR_BUSSINES_CODE, 
                                                               strKey, 
                                                               strMessage);
    }
    catch (InvalidRequest e)
    {
      // A request that cannot be read maps to InvalidXMLFormat, formatted with _INPUT.
      String strKey = _INVALID_XML_FORMAT;
      String strMessage = 
        String_helper.format(object.getBundleValue(strKey), 
                             new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                               _ERROR_BUSSINES_CODE, 
                                                               strKey, 
                                                               strMessage);
    }
    catch (InvalidResult e)
    {
      String strKey = _INVALID_XML_FORMAT;
      // Same key as for a bad request, but the bundle text is used unformatted.
      String strMessage = object.getBundleValue(strKey);
      throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                               _ERROR_BUSSINES_CODE, 
                                                               strKey, 
                                                               strMessage);
    }
    catch (GcgcCorruptedRegisterException e)
    {
      // Raised when a row read during processing is reported as corrupted.
      String strKey = _CORRUPTED_REGISTER;
      String strMessage = object.getBundleValue(strKey);
      throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                               _ERROR_BUSSINES_CODE, 
                                                               strKey, 
                                                               strMessage);
    }
    catch (GcqsQuerySystemException e)
    {
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      String strMessage = 
        String_helper.format(object.getBundleValue(strKey),
                             _UPDATE, _TABLE_WORK_ORDER);
      throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                               _ERROR_BUSSINES_CODE, 
                                                               strKey, 
                                                               strMessage);
    }
    catch (BusinessRuleException e)
    {
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      String strMessage = 
        String_helper.format(object.getBundleValue(strKey),
                             _UPDATE, _TABLE_WORK_ORDER);
      throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                               _ERROR_BUSSINES_CODE, 
                                                               strKey, 
                                                               strMessage);
    }
  }

  private static ICenManEmOtCancelCloseUpdateResult.Global operationsProcedOts(ICenManEmOtCancelCloseUpdateRequest.Global global,
                                                                                ExecuteObject object,
                                                                                String strClassName) throws InvalidResult,
                                                                                                            InvalidRequest,
                                                                                                            GcgcCorruptedRegisterException,
                                                                                                            SQLException,
                                                                                                            GcqsQuerySystemException,
                                                                                                            BusinessRuleException {
    Request request = object.getRequest();
    ResourceBundle resourceBundle = object.getBundle();
    ICenManEmOtCancelCloseUpdateResult.Global rGlobal =
      new ICenManEmOtCancelCloseUpdateResult.Global();
    // Each request entry is handled in order and each one adds exactly one entry to the result,
    // whether or not its state was changed.
    for (int i = 0; i < global.getOtCancelCloseCount(); i++) {
      long loIdOt = global.getOtCancelClose(i).getIdOt();
      long loOptimistLock = global.getOtCancelClose(i).getOptimistLock();
      // The default target state is recomputed for every entry, so the override below affects only
      // the current order.
      String strState = CenManShared.getManOtEstadoReali();
      // The requesting user's id, kept as text, is written as the update user on performance rows.
      String strUser = String.valueOf(request.getUser().getId());
      CenmanEmRondas pCenmanEmRondas = new CenmanEmRondas();
      pCenmanEmRondas = CenmanEmRondas.read(object.getConnection(), loIdOt);
      // Orders whose work type equals getManTipoTbjoAcciones return to the getManOtEstadoPlanif
      // state instead of getManOtEstadoReali.
      if (pCenmanEmRondas.getIdTipoTbjo() ==
          CenManShared.getManTipoTbjoAcciones()) {
        strState = CenManShared.getManOtEstadoPlanif();
      }
      // The state comparison ignores case; orders in any other state are left unchanged and are
      // only echoed in the result.
      if (pCenmanEmRondas.getCodEstado().compareToIgnoreCase(CenManShared.getManOtEstadoCerr()) ==
          0) {
        // The optimistic lock value comes from the request, not from the row just read, so the
        // caller's view of the row is what gets passed to the status change.
        CenManEmRondaHelper.changeStatusOtBack(pCenmanEmRondas,
                                                 loOptimistLock, strState,
                                                 object.getConnection(),
                                                 request, resourceBundle);
        // The print flag only reaches the database through the update on the next line, which runs
        // after changeStatusOtBack.
        pCenmanEmRondas.setFlgTipoImpresion(true);
        pCenmanEmRondas.update(object.getConnection());
        // Performance rows are linked only when the order carries a regulation id and has no
        // closing date; orders lacking either skip this step.
        if (!pCenmanEmRondas.isNullIdReglamento() &&
            pCenmanEmRondas.isNullFecCierreOt())
          setWoToPerfomances(loIdOt, pCenmanEmRondas.getTipoActuacion(),
                             object, strUser, strClassName);
      }
      // The result is built from the in-memory row after any update, so it reports the state and
      // lock that the object then holds.
      rGlobal.addOtCancelClose(addOrdenTrabajoResult(pCenmanEmRondas));
    }
    return rGlobal;
  }

  private static void setWoToPerfomances(long loIdOt, String strCodActuacion,
                                         ExecuteObject object,
                                         String strUser,
                                         String strProgram) throws CenBusinessRuleException,
                                                                   SQLException,
                                                                   GcgcCorruptedRegisterException {
    String strCodTipoEquipo = null;
    long loIdReglamento = 0;
    long loIdReglTipoEquipo = 0;
    CenmanMlInspeccion pCenmanMlInspeccion = null;
    CenmanMlReglTipoEquipo pCenmanMlReglTipoEquipo = null;
    CenmanMlValEquipAct pCenmanMlValEquipAct = null;
    List lInspeccion = null;
    List lReglTipoEquipo = null;
    List lReglamentoEquipos = null;
    List lValEquipAct = null;
    // Every inspection of the order is loaded; with none, the method returns without writing
    // anything.
    lInspeccion = CenmanMlInspeccion.search(object.getConnection(), "id_ot = " + loIdOt, "");
    for (int i = 0; i < lInspeccion.size(); i++) {
      pCenmanMlInspeccion = (CenmanMlInspeccion)lInspeccion.get(i);
      strCodTipoEquipo = pCenmanMlInspeccion.getCodTipoEquipo();
      loIdReglamento = pCenmanMlInspeccion.getIdReglamento();
      // Matches the regulation equipment types that share both the inspection's regulation and its
      // equipment type code, with quotes in the code doubled before it is placed in the literal.
      lReglTipoEquipo =
          CenmanMlReglTipoEquipo.search(object.getConnection(), "id_reglamento = " + loIdReglamento +
                                        " AND cod_tipo_equipo = '" +
                                        escapeSqlLiteral(strCodTipoEquipo) + "'", "");
      for (int j = 0; j < lReglTipoEquipo.size(); j++) {
        pCenmanMlReglTipoEquipo =
            (CenmanMlReglTipoEquipo)lReglTipoEquipo.get(j);
        loIdReglTipoEquipo =
            pCenmanMlReglTipoEquipo.getIdReglTipoEquipo();
        // The whole inspection list is passed, not just the current inspection, so equipment rows
        // are gathered for every inspection of the order under this regulation equipment type.
        lReglamentoEquipos =
            getReglamentoEquipos(loIdReglTipoEquipo, lInspeccion, object);
        lValEquipAct = getPerfomances(lReglamentoEquipos, strCodActuacion, object);
        // Each performance row whose action code matches is stamped with the order id, today's
        // date as both create and update date, and the requesting user and program, then saved.
        for (int k = 0; k < lValEquipAct.size(); k++) {
          pCenmanMlValEquipAct =
              (CenmanMlValEquipAct)lValEquipAct.get(k);
          pCenmanMlValEquipAct.setIdOt(loIdOt);
          pCenmanMlValEquipAct.setCreateDate(new Date(new java.util.Date().getTime()));
          pCenmanMlValEquipAct.setUpdateDate(new Date(new java.util.Date().getTime()));
          pCenmanMlValEquipAct.setUpdateUser(strUser);
          pCenmanMlValEquipAct.setUpdateProgram(strProgram);
          pCenmanMlValEquipAct.update(object.getConnection());
        }
      }
    }
  }


  /**
   * Gathers regulation equipment rows for one regulation equipment type by running one search per
   * inspection and appending every hit into a single list, so rows are not deduplicated across
   * inspections.
   */
  private static List getReglamentoEquipos(long loIdReglTipoEquipo,
                                           List lInspeccion,
                                           ExecuteObject object) throws CenBusinessRuleException,
                                                                        SQLException {
    String strQuery = null;
    String strDesSubtipoEquipo = null;
    List lReglamentoEquipos = new Vector();
    List lReglamentoEquiposAux = null;
    Iterator iReglamentoEquiposAux = null;
    Iterator iInspeccion = lInspeccion.iterator();
    CenmanMlInspeccion pCenmanMlInspeccion = null;
    while (iInspeccion.hasNext()) {
      // Builds a WHERE clause per inspection; for example, type 7, inventory 42 and no subtype
      // give "ID_REGL_TIPO_EQUIPO = 7 AND ID_SECUENCIAL_INVENTARIO = 42 AND DES_SUBTIPO_EQUIPO IS
      // NULL".
      strQuery =
          "ID_REGL_TIPO_EQUIPO = " + loIdReglTipoEquipo;
      strQuery = strQuery + " AND ID_SECUENCIAL_INVENTARIO = ";
      pCenmanMlInspeccion = (CenmanMlInspeccion)iInspeccion.next();
      strQuery = strQuery + pCenmanMlInspeccion.getIdSecuencialInventario();
      strDesSubtipoEquipo = pCenmanMlInspeccion.getDesSubtipoEquipo();
      // A missing subtype must be matched with IS NULL, because in SQL a comparison with = NULL
      // never matches any row.
      if (pCenmanMlInspeccion.isNullDesSubtipoEquipo()) {
        strQuery = strQuery + " AND DES_SUBTIPO_EQUIPO IS NULL";
      } else {
        strQuery =
            strQuery + " AND DES_SUBTIPO_EQUIPO = '" + escapeSqlLiteral(strDesSubtipoEquipo) + "'";
      }
      lReglamentoEquiposAux =CenmanMlReglamentoEquipos.search(object.getConnection(), strQuery, "");
      iReglamentoEquiposAux = lReglamentoEquiposAux.iterator();
      while (iReglamentoEquiposAux.hasNext()) {
        lReglamentoEquipos.add(iReglamentoEquiposAux.next());
      }
    }
    return lReglamentoEquipos;
  }


  /**
   * Returns the performance rows of the given regulation equipment whose action sheet carries
   * exactly the requested action code.
   */
  private static List getPerfomances(List lReglamentoEquipos,
                                     String strCodActuacion,
                                     ExecuteObject object) throws CenBusinessRuleException,
                                                                  SQLException {
    List lValEquipAct = new Vector();
    List lValEquipActAux = null;
    Iterator iValEquipActAux = null;
    Iterator iReglamentoEquipos = lReglamentoEquipos.iterator();
    long loIdMlRegEquipos;
    long loIdTipoActuacion;
    String strCodActuacionAux = null;
    CenmanMlValEquipAct pCenmanMlValEquipAct = null;
    CenmanMlFichaActuaciones pCenmanMlFichaActuaciones = null;
    while (iReglamentoEquipos.hasNext()) {
      loIdMlRegEquipos =
          ((CenmanMlReglamentoEquipos)iReglamentoEquipos.next()).getIdMlRegEquipos();
      // Each regulation equipment row may have several performance rows, and all of them are
      // checked.
      lValEquipActAux =
          CenmanMlValEquipAct.search(object.getConnection(), "ID_ML_REG_EQUIPOS  = " + loIdMlRegEquipos,
                                     "");
      iValEquipActAux = lValEquipActAux.iterator();
      while (iValEquipActAux.hasNext()) {
        pCenmanMlValEquipAct =
            (CenmanMlValEquipAct)iValEquipActAux.next();
        loIdTipoActuacion =
            pCenmanMlValEquipAct.getIdMlTipoActuacion();
        // Every candidate performance row costs one extra read of its action sheet, to obtain the
        // action code that the filter needs.
        pCenmanMlFichaActuaciones =
            CenmanMlFichaActuaciones.read(object.getConnection(), loIdTipoActuacion);
        strCodActuacionAux =
            pCenmanMlFichaActuaciones.getCodActuacion();
        // The match is case-sensitive and compares against the order's action type; rows with any
        // other code are dropped.
        if (strCodActuacionAux.equals(strCodActuacion)) {
          lValEquipAct.add(pCenmanMlValEquipAct);
        }
      }
    }
    return lValEquipAct;
  }

  // Doubles single quotes so the value stays inside its SQL string literal
  private static String escapeSqlLiteral(String value) {
    // A null value passes through as null; otherwise, for example, a'b becomes a''b.
    return value == null ? null : value.replace("'", "''");
  }

  private static ICenManEmOtCancelCloseUpdateResult.Global.OtCancelClose addOrdenTrabajoResult(CenmanEmRondas pCenmanEmOrdenTrabajo) throws CenBusinessRuleException,
                                                                                                                                            InvalidResult {
    ICenManEmOtCancelCloseUpdateResult.Global.OtCancelClose rOt =
      new ICenManEmOtCancelCloseUpdateResult.Global.OtCancelClose();
    // The order id in the result is taken from the row's idRonda.
    rOt.setIdOt(new Long(pCenmanEmOrdenTrabajo.getIdRonda()));
    rOt.setOptimistLock(new Long(pCenmanEmOrdenTrabajo.getOptimistLock()));
    rOt.setState(pCenmanEmOrdenTrabajo.getCodEstado());
    return rOt;
  }

  /**
   * Returns the object stored by executeBusinessImpl, so it is only meaningful after that method
   * has completed without throwing.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    ICenManEmOtCancelCloseUpdateResult result = (ICenManEmOtCancelCloseUpdateResult)object.getBusinessObject();
    return result;
  }

}
