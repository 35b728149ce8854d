/*
 * Recalculates the generation dates of active maintenance actions whose current work order has
 * been closed or cancelled within the last month. obtenerAms opens a pooled connection and selects
 * those actions. It reads each action's current work order and hands the action to
 * updateDatesAMsCanc or updateAmsCloseOTs according to the order's state. Both run the cancel or
 * close service for every generation type the action has (periodic, counter, measurement, case,
 * included actions), then clear the action's current order. Every service call gets a fresh
 * synthetic Request built by getRequest from the batch session. All changes share one connection
 * and are committed once, after the whole loop.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenCaso;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * <p>
 * Helper para el Recalculo de Fechas de las Acciones de Mantenimiento.
 * </p>
 */
public class CenmanUpdateDatesAmsHelper {

  /**
   * Handles an action whose current order was cancelled, delegating to
   * CenManEmOtCancelUpdateService; the generation flags are checked independently, so an action
   * with several flags runs several blocks in sequence.
   */
  public static void updateDatesAMsCanc(CenmanEmAccionMantenimiento pAm, CenManBatchSessionObject object,
      CenmanEmOrdenTrabajo pOt) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException,
      BusinessRuleException, GcqsQuerySystemException, DeviceException, MissingMandatoryFieldException,
      InvalidResult, InvalidValueFormatException {

    // These generation records are passed to the cancel services as null; only the periodic one is
    // later assigned, from a database read.
    CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
    CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = null;
    CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = null;
    CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;
    // Only actions with task number zero go through the per-generation handling; any other value
    // only clears the current order in the else branch.
    if (pAm.getNumTarea() == 0) {

      // Procesamiento de generaciones y actualización de fechas de AM
      if (pAm.getFlgGenPeriod()) {
        // Cancellation of the periodic generation runs before the date recalculation below, so the
        // recalculation reads the period record as the cancel service left it.
        CenManEmOtCancelUpdateService.cancelPeriodicAccMto(pCenmanEmAcMtoGenPeriod, pAm, pOt, object.getConnection(),
            object.getResourceBundle(), getRequest(object));

        // Variable update type: the generation date is always recalculated from the working
        // calendar, then both the action and its period record are written back.
        if (pAm.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())) {
          pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(), pAm.getIdAccionMto());
          CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pCenmanEmAcMtoGenPeriod, getRequest(object),
              object.getResourceBundle(), object.getConnection());
          pAm.update(object.getConnection());
          pCenmanEmAcMtoGenPeriod.update(object.getConnection());
        } else if (pAm.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction())) {
          // Fixed update type: ldFecGen is the scheduled generation date, the reference date plus
          // canPeriodo units of undPeriodo; with canPeriodo 3 it lies three period units after the
          // reference. The long count is narrowed to int by intValue.
          pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(), pAm.getIdAccionMto());
          Date ldFecGen = new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriod.getFecReferencia(),
              new Long(pCenmanEmAcMtoGenPeriod.getCanPeriodo()).intValue(), pCenmanEmAcMtoGenPeriod.getUndPeriodo())
              .getTime());
          // The schedule is recalculated only when the order has a real end timestamp later than
          // ldFecGen; an order without a real end, or one ending on or before that date, leaves
          // the fixed dates unchanged.
          if (!pOt.isNullFecRealFinalTs() && pOt.getFecRealFinalTs().after(ldFecGen)) {
            CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pCenmanEmAcMtoGenPeriod, getRequest(object),
                object.getResourceBundle(), object.getConnection());
            pAm.update(object.getConnection());
            pCenmanEmAcMtoGenPeriod.update(object.getConnection());
          }

        }
      }

      // Counter generation: cancel the counter data, then clear the current order on the action.
      if (pAm.getFlgGenContad()) {
        CenManEmOtCancelUpdateService.cancelCountAccMto(pCenmanEmAcMtoGenContador, pAm, object.getConnection(),
            object.getResourceBundle(), getRequest(object));
        CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
      }

      // Measurement generation follows the same cancel-then-clear sequence as the counter block.
      if (pAm.getFlgGenMedida()) {
        CenManEmOtCancelUpdateService.cancelMeasureMentAccMto(pCenmanEmAcMtoGenMedida, pAm, object.getConnection(),
            object.getResourceBundle());
        CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
      }

      // Case generation follows the same cancel-then-clear sequence.
      if (pAm.getFlgGenCaso()) {
        CenManEmOtCancelUpdateService.cancelCaseAccMto(pCenmanEmAcMtoGenCaso, pAm, object.getConnection(),
            object.getResourceBundle());
        CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
      }

      // Si la acción tiene acciones de mantenimiento comprendidas
      if (CenmanEmAcMtoComprendidas.countByCriteria(object.getConnection(), "id_accion_mto =" + pAm.getIdAccionMto()) != 0) {
        // Runs when at least one included-action row exists for this action id; the criteria
        // string concatenates the numeric id directly.
        CenManEmOtCancelUpdateService.accMtoIncluded(pOt, pAm, object.getResourceBundle(), object.getConnection(),
            getRequest(object));
        CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
      }

    } else {

      // Actions with a non-zero task number skip every generation type and only have their current
      // order cleared.
      CenManEmOtCancelUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
    }

  }

  /**
   * Handles an action whose current order was closed, using CenManEmOtCloseUpdateService. Unlike
   * the cancel path, pAm is replaced by the object each service returns, so later type and flag
   * checks read the returned action.
   */
  public static void updateAmsCloseOTs(CenmanEmAccionMantenimiento pAm, CenManBatchSessionObject object,
      CenmanEmOrdenTrabajo pOt) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException,
      BusinessRuleException, GcqsQuerySystemException, DeviceException, MissingMandatoryFieldException,
      InvalidResult, InvalidValueFormatException {

    // Only the periodic record is ever assigned here; the others are passed to the close services
    // as null.
    CenmanEmAcMtoGenPeriod pCenmanEmAcMtoGenPeriod = null;
    CenmanEmAcMtoGenContador pCenmanEmAcMtoGenContador = null;
    CenmanEmAcMtoGenCaso pCenmanEmAcMtoGenCaso = null;
    CenmanEmAcMtoGenMedida pCenmanEmAcMtoGenMedida = null;

    if (pAm.getNumTarea() == 0) {

      // Procesamiento de generaciones y actualización de fechas de AM

      if ((pAm.getFlgGenPeriod())) {

        // The returned action replaces pAm before its update type is read, so any change the close
        // service makes to the action is seen by the branch below.
        pAm =
            CenManEmOtCloseUpdateService.closePeriodicAccMto(pCenmanEmAcMtoGenPeriod, pAm, pOt,
                object.getConnection(), object.getResourceBundle(), getRequest(object));

        // Variable update type: the dates are recalculated from the working calendar and both the
        // action and its period record are persisted.
        if (pAm.getTipoActualiz().equals(CenManShared.getManVariableTipActualizMaintenanceAction())) {
          pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(), pAm.getIdAccionMto());

          CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pCenmanEmAcMtoGenPeriod, getRequest(object),
              object.getResourceBundle(), object.getConnection());

          pAm.update(object.getConnection());
          pCenmanEmAcMtoGenPeriod.update(object.getConnection());

        } else if (pAm.getTipoActualiz().equals(CenManShared.getManFijaTipActualizMaintenanceAction())) {
          pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(), pAm.getIdAccionMto());

          // Same scheduled-date derivation as the cancel path: reference date plus canPeriodo
          // units of undPeriodo.
          Date ldFecGen = new java.sql.Date(CenManDatesHelper.addDateType(pCenmanEmAcMtoGenPeriod.getFecReferencia(),
              new Long(pCenmanEmAcMtoGenPeriod.getCanPeriodo()).intValue(), pCenmanEmAcMtoGenPeriod.getUndPeriodo())
              .getTime());

          // Si la fecha real de fin de la OT es posterior a la fecha de generación
          if (pOt.getFecRealFinalTs().after(ldFecGen)) {

            // The period record is read again just before the calendar recalculation.
            pCenmanEmAcMtoGenPeriod = CenmanEmAcMtoGenPeriod.read(object.getConnection(), pAm.getIdAccionMto());

            CenManEmWorkingCalendarHelper.updateGenDateByCalendarPeriod(pAm, pCenmanEmAcMtoGenPeriod,
                getRequest(object), object.getResourceBundle(), object.getConnection());

            // Only the action is persisted in this branch.
            pAm.update(object.getConnection());

          }

        }

      }

      if (pAm.getFlgGenContad()) {
        CenManEmOtCloseUpdateService.closeCountAccMto(pOt, pCenmanEmAcMtoGenContador, pAm, object.getConnection(),
            object.getResourceBundle(), getRequest(object));
        // Each setNullOtCurse result replaces pAm, so the flags checked in the following blocks
        // come from the updated action.
        pAm = CenManEmOtCloseUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
      }

      if (pAm.getFlgGenMedida()) {
        CenManEmOtCloseUpdateService.closeMeasureMentAccMto(pCenmanEmAcMtoGenMedida, pAm, object.getConnection(),
            object.getResourceBundle());
        pAm = CenManEmOtCloseUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
      }

      if (pAm.getFlgGenCaso()) {
        CenManEmOtCloseUpdateService.closeCaseAccMto(pCenmanEmAcMtoGenCaso, pAm, object.getConnection(),
            object.getResourceBundle());
        pAm = CenManEmOtCloseUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
      }

      // Si la acción tiene acciones de mantenimiento comprendidas
      if (CenmanEmAcMtoComprendidas.countByCriteria(object.getConnection(), "id_accion_mto =" + pAm.getIdAccionMto()) != 0) {
        // Included actions are processed only when at least one row exists for this action id,
        // followed by clearing the current order.
        CenManEmOtCloseUpdateService.accMtoIncluded(pOt, pAm, object.getResourceBundle(), object.getConnection(),
            getRequest(object));
        pAm = CenManEmOtCloseUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));
      }

    } else {

      // A non-zero task number skips the generation handling; only the current order is cleared.
      pAm = CenManEmOtCloseUpdateService.setNullOtCurse(pOt, pAm, object.getConnection(), getRequest(object));

    }
  }

  /**
   * Builds a minimal request for the services from the batch session: a single content element
   * with method, sessionId and authorityId fixed to "1", plus user, language, country and profile.
   */
  private static Request getRequest(CenManBatchSessionObject object) {
    String strXml = null;
    Document document = null;
    RequestDOMImp request = null;

    // Obtención de la solicitud XML
    strXml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
    // The user id and name go through escapeXml because they are placed inside double-quoted
    // attributes; the other values are inserted unescaped.
    strXml +=
        "<content method=\"" + "1" + "\" sessionId=\"" + "1" + "\" authorityId=\"" + "1" + "\" user=\""
            + escapeXml(object.getSession().getUser().getId()) + "\" userName=\""
            + escapeXml(object.getSession().getUser().getName()) + "\" language=\""
            + object.getSession().getLanguage().getLanguageCode() + "\" country=\""
            + object.getSession().getCountry().getCountryCode() + "\" profileId=\""
            + object.getSession().getProfile().getId() + "\">";
    strXml += "</content> ";
    // The string is parsed into a DOM and wrapped; a new document is built on every call, once per
    // service invocation.
    document = DOMHelper.stringToDOM(strXml);
    request = new RequestDOMImp(document);

    return request;
  }

  // Escapa los caracteres especiales para usar el valor dentro de un atributo XML
  private static String escapeXml(Object value) {
    // "&" must be replaced first, or the entities added by the later replacements would be escaped
    // again: "a<b" gives "a&lt;b", but with "&" last it would become "a&amp;lt;b".
    return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;");
  }

  /**
   * Batch entry point that takes no arguments, returns nothing and reports failures only as
   * printed stack traces.
   */
  public static void obtenerAms() {
    CenManBatchSessionObject object = null;
    CenmanEmAccionMantenimiento pAm = null;
    String profileDB;

    try {
      // //** Obtener el ProfileId **//
      profileDB = CenManBatchRequestsHelper.getProfileDB();

      // The session object is obtained without a connection; one is then taken from the pool for
      // the batch profile, tagged with this class name.
      object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
      // //** PROFILE JDBC DEL USUARIO **//
      object.setConnection(Pool.getInstance().getConnection(profileDB,
          new CenmanUpdateDatesAmsHelper().getClass().getName()));

      // The window spans from one month before now up to today; run on day 15 of a month, it
      // starts on day 15 of the previous month.
      Date daActual = new Date(System.currentTimeMillis());
      Date daInicial = CenManDatesHelper.addDateMonths(daActual, -1);

      // Both bounds are formatted as day/month/year text and inserted into TO_DATE with a
      // DD-MM-YYYY mask.
      SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
      String strFin = formato.format(daActual);
      String strIni = formato.format(daInicial);
      String strWhere = "";
      // The two branches differ only in day truncation: TRUNC on Oracle, date_trunc('day', ...)
      // otherwise. The upper bound is truncated to today's midnight, so orders generated later
      // today fall outside the window.
      if (CenBdiComunHelper.isOracle()) {
        strWhere =
            "ID_OT_CURSO IN(SELECT ID_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE COD_ESTADO IN( '"
                + CenManShared.getManOtEstadoCerr() + "'" + " , " + "'"
                + CenManShared.getManOtEstadoCanc() + "') "
                + "AND FEC_GENERACION_TS >= TRUNC(TO_DATE ('" + strIni + "', 'DD-MM-YYYY')) "
                + " AND FEC_GENERACION_TS <= TRUNC(TO_DATE( '" + strFin + "', 'DD-MM-YYYY')))  "
                + "AND COD_ESTADO = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'";
      } else {
        // Same filter as the Oracle branch: active actions whose current order is closed or
        // cancelled and was generated inside the window.
        strWhere =
            "ID_OT_CURSO IN(SELECT ID_OT FROM CENMAN_EM_ORDEN_TRABAJO WHERE COD_ESTADO IN( '"
                + CenManShared.getManOtEstadoCerr() + "'" + " , " + "'"
                + CenManShared.getManOtEstadoCanc() + "') "
                + "AND FEC_GENERACION_TS >= date_trunc('day',TO_DATE ('" + strIni
                + "', 'DD-MM-YYYY')) "
                + " AND FEC_GENERACION_TS <= date_trunc('day',TO_DATE( '" + strFin
                + "', 'DD-MM-YYYY')))  " + "AND COD_ESTADO = '"
                + CenManShared.getEmActiveStateMaintenanceAction() + "'";
      }

      // An empty order clause is passed, so the actions are processed in whatever order the search
      // returns them.
      Vector vAms = CenmanEmAccionMantenimiento.search(object.getConnection(), strWhere, "");

      Log.getInstance().info("Hay AMS:" + vAms.size());
      for (int i = 0; i < vAms.size(); i++) {
        pAm = (CenmanEmAccionMantenimiento) vAms.get(i);
        Log.getInstance().info("Procesando AM:" + pAm.getIdAccionMto());
        // The current order is read by the action's ID_OT_CURSO, the id the search matched on.
        CenmanEmOrdenTrabajo pOt =
            CenmanEmOrdenTrabajo.read(object.getConnection(), pAm.getIdOtCurso());
        // The two state checks are separate ifs; an order in any other state is skipped.
        if (pOt.getCodEstado().equals(CenManShared.getManOtEstadoCanc())) {

          Log.getInstance().info("Tratanto AMs Canceladas.");
          updateDatesAMsCanc(pAm, object, pOt);

        }
        if (pOt.getCodEstado().equals(CenManShared.getManOtEstadoCerr())) {

          Log.getInstance().info("Tratanto AMs Cerradas.");
          updateAmsCloseOTs(pAm, object, pOt);
        }
      }
      // One commit covers every action processed; an exception inside the loop jumps to the
      // catches before this line, so nothing from that run is committed here.
      object.getConnection().commit();

    } catch (CenBusinessRuleException e1) {
      // Each handler only prints the stack trace, so a failure on one action ends the run for all
      // remaining actions.
      e1.printStackTrace();
    } catch (SQLException e) {
      e.printStackTrace();
    } catch (InvalidRequest e) {
      e.printStackTrace();
    } catch (GcgcCorruptedRegisterException e) {
      e.printStackTrace();
    } catch (BusinessRuleException e) {
      e.printStackTrace();
    } catch (GcqsQuerySystemException e) {
      e.printStackTrace();
    } catch (DeviceException e) {
      e.printStackTrace();
    } catch (MissingMandatoryFieldException e) {
      e.printStackTrace();
    } catch (InvalidResult e) {
      e.printStackTrace();
    } catch (InvalidValueFormatException e) {
      e.printStackTrace();
    }

  }
}
