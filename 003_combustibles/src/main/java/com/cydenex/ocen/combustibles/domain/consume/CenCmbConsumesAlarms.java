/*
 * Records consumption alarms for the consumes listed in a request and emails a configured mail
 * group about each new alarm. executeBusiness opens one connection with auto-commit off. It runs
 * checkAlarmType1 (authorized against proposed) and checkAlarmType2 (authorized against
 * theoretical), each only when the user's enabling parameter is "S". Each check compares the
 * per-group difference with a reference parameter. It compares the list totals only when no group
 * exceeded that reference. existAlarm prevents duplicate rows, and insertAlarm writes the row and
 * calls sendMail. All inserts share the connection and are committed together, and the finally
 * block rolls back any uncommitted work before returning the connection to the pool.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbAlarmasConsumos;
import com.cydenex.ocen.combustibles.servlets.consume.ConsumesAlarmsRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.IConsumesAlarmsRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbMeasurementsUtil;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class CenCmbConsumesAlarms extends CenCmbStandardService {

  @Override
  protected Result getResult(ExecuteObject poExecuteObject) throws CenBusinessRuleException {
    // Hands back the ResultDOMImpl that executeBusiness stores at the end of a successful run.
    return (Result)poExecuteObject.getBusinessObject();
  }

  @Override
  protected void executeBusiness(ExecuteObject poExecuteObject) throws CenBusinessRuleException {
    Connection oConn = null;
    Result oRs = null;
    Log oLog = Log.getInstance();
    Pool oConPool = null;

    oLog.trace("START method CenCmbConsumesAlarms");
    try {
      oConPool = Pool.getInstance();
      oConn = oConPool.getConnection("dbcencom", this.getClass().getName());
      // With auto-commit off, the inserts from both checks become durable only at the single
      // commit below.
      oConn.setAutoCommit(false);

      ConsumesAlarmsRequestDOMImpl poRq = (ConsumesAlarmsRequestDOMImpl)poExecuteObject.getRequest();

      // Validation runs before any parameter is read, so a request without required fields does no
      // alarm work.
      poRq.validateMandatoryFields();

      // The result carries no data; alarms are only persisted and mailed.
      oRs = new ResultDOMImpl();

      Language oLang = poRq.getLanguage();
      Country oCountry = poRq.getCountry();

      // The request's language and country pick the bundle passed to every parameter lookup for
      // its error messages.
      ResourceBundle oErrBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(
          oLang.getLanguageCode(), oCountry.getCountryCode()));

      CenRqHeaderData cenRqData = new CenRqHeaderData(oConn, poRq.getUser(), poRq.getProfile(), poRq.getLanguage(), poRq.getCountry());
      cenRqData.setErrBundle(oErrBundle);


      // Only the exact value "S" enables the check; any other value, including null, skips it.
      String sAlarmTipo1 = CenCmbParamFuncComb.getParamStringByUser(oConn, poRq.getUser().getId(), "ACT_ALARMAS_CONSUMOS_TIPO_1", oErrBundle);
      if ("S".equals(sAlarmTipo1)) {
        checkAlarmType1(cenRqData, poRq);
      }

      String sAlarmTipo2 = CenCmbParamFuncComb.getParamStringByUser(oConn, poRq.getUser().getId(), "ACT_ALARMAS_CONSUMOS_TIPO_2", oErrBundle);
      if ("S".equals(sAlarmTipo2)) {
        checkAlarmType2(cenRqData, poRq);
      }

      // The commit is reached only when both checks finish without throwing.
      oConn.commit();
      poExecuteObject.setBusinessObject(oRs);
    } catch (SQLException e) {
      e.printStackTrace();
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    } catch (InvalidRequest e) {
      e.printStackTrace();
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    } catch (InvalidResult e) {
      e.printStackTrace();
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
      throw new CenBusinessRuleException(100, "1", e.getMessage());
    } finally {
      // The rollback also runs after a successful commit, where it finds nothing left to undo. If
      // rollback or release fails, its exception replaces any exception already being thrown.
      try {
        if (oConn != null) {
          oConn.rollback();
          oConPool.freeConnection("dbcencom", this.getClass().getName(), oConn);
          oConn = null;
        }
      } catch (SQLException sqle) {
        oLog.trace(sqle.getMessage());
        throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
      }
    }
    oLog.trace("END method CenCmbConsumesAlarms");
  }

  /**
   * Day-and-hour pattern used as the key format for measurement values in getConsumoTeorico.
   */
  private static String formatoDH = "dd-MM-yyyy HH";

  /**
   * Compares each consume's authorized and proposed amounts against the reference value, and
   * alarms only when the difference is strictly greater. Example with reference 10: groups at
   * 100/95 and 50/58 differ by 5 and 8, so no group alarm is raised. The totals 150/153 then
   * differ by 3, so no alarm is raised at all. If the second group were 50/65, its difference of
   * 15 raises a group alarm and the totals are not checked.
   */
  private static void checkAlarmType1(CenRqHeaderData cenRqData, ConsumesAlarmsRequestDOMImpl oRq) throws InvalidRequest,
      BusinessRuleException, SQLException, UnsupportedEncodingException {
    Log oLog = Log.getInstance();
    oLog.trace("Inicio Alarma 1 - Consumos Autorizados frente a Consumos Propuestos");

    String sTipoAlarma = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), oRq.getUser().getId(), "ALARMAS_CONSUMOS_TIPO_1",
        cenRqData.getErrBundle());
    double dValorReferencia = CenCmbParamFuncComb.getParamDoubleByUser(cenRqData.getConn(), oRq.getUser().getId(), "ALARMAS_CONSUMOS_REFER_1",
        cenRqData.getErrBundle());

    double dDiferencia = 0;
    boolean bExisteAlarmaPorGrupo = false;

    double dSumCantConsAut = 0;
    double dCantConsAut = 0;
    double dSumCantConsPro = 0;
    double dCantConsPro = 0;

    IConsumesAlarmsRequest.ConsumesList list = oRq.getConsumesList();
    IConsumesAlarmsRequest.ConsumesList.Consume oConsume = null;
    for (int i = 0; i < list.getConsumeCount(); i++) {
      oConsume = list.getConsume(i);

      // A null amount counts as 0 for this group's difference and adds nothing to the sum.
      if (oConsume.getConsumoAutorizado() != null) {
        dSumCantConsAut += oConsume.getConsumoAutorizado();
        dCantConsAut = oConsume.getConsumoAutorizado();
      } else {
        dCantConsAut = 0;
      }
      if (oConsume.getConsumoPropuesto() != null) {
        dSumCantConsPro += oConsume.getConsumoPropuesto();
        dCantConsPro = oConsume.getConsumoPropuesto();
      } else {
        dCantConsPro = 0;
      }

      dDiferencia = Math.abs(dCantConsAut - dCantConsPro);
      if (dDiferencia > dValorReferencia) {
        bExisteAlarmaPorGrupo = true;
        // Type 1 rows store no theoretical amount, so 0 is passed for it in the duplicate check.
        if (existAlarm(cenRqData.getConn(), oConsume.getCodCentral(), oConsume.getCodGrupo(), sTipoAlarma, dCantConsPro, dCantConsAut, 0d,
            new Date(oConsume.getFecha().getTime()))) {
          oLog.trace(notInsertAlarm);
        } else {
          // The flag was just set, so the negated argument is false. insertAlarm therefore stores
          // the group and the consume's own amounts, and the zero totals passed here are ignored.
          insertAlarm(cenRqData, oConsume, dValorReferencia, oRq.getUser().getId(), sTipoAlarma, !bExisteAlarmaPorGrupo, 0, 0, 0);
        }
      }
    }
    // No group exceeded the reference: check the totals for the whole central
    if (!bExisteAlarmaPorGrupo && oConsume != null) {
      // An empty list leaves oConsume null and skips this block; otherwise the last consume's
      // central, date and company stand for the whole list.
      dDiferencia = Math.abs(dSumCantConsAut - dSumCantConsPro);
      if (dDiferencia > dValorReferencia) {
        // Group 0 makes existAlarm look for rows whose group is null, which is how insertAlarm
        // stores a central-wide alarm.
        if (existAlarm(cenRqData.getConn(), oConsume.getCodCentral(), 0, sTipoAlarma, dSumCantConsPro, dSumCantConsAut, 0d, new Date(oConsume
            .getFecha().getTime()))) {
          oLog.trace(notInsertAlarm);
        } else {
          // Here the negated flag is true, so insertAlarm leaves the group unset and stores these
          // sums instead of the consume's amounts.
          insertAlarm(cenRqData, oConsume, dValorReferencia, oRq.getUser().getId(), sTipoAlarma, !bExisteAlarmaPorGrupo, dSumCantConsAut,
              dSumCantConsPro, 0);
        }
      }
    }
    oLog.trace("Fin Alarma 1 - Consumos Autorizados frente a Consumos Propuestos");
  }

  /**
   * Same two-level scheme as checkAlarmType1, but authorized amounts are compared with theoretical
   * ones from getConsumoTeorico.
   */
  private static void checkAlarmType2(CenRqHeaderData cenRqData, ConsumesAlarmsRequestDOMImpl oRq) throws InvalidRequest,
      BusinessRuleException, SQLException, UnsupportedEncodingException {
    Log oLog = Log.getInstance();
    oLog.trace("Inicio Alarma 2 - Consumos Autorizados frente a Consumos Teóricos");

    String sTipoAlarma = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), oRq.getUser().getId(), "ALARMAS_CONSUMOS_TIPO_2",
        cenRqData.getErrBundle());
    double dValorReferencia = CenCmbParamFuncComb.getParamDoubleByUser(cenRqData.getConn(), oRq.getUser().getId(), "ALARMAS_CONSUMOS_REFER_2",
        cenRqData.getErrBundle());

    double dDiferencia = 0;
    boolean bExisteAlarmaPorGrupo = false;

    double dSumCantConsAut = 0;
    double dCantConsAut = 0;
    double dSumCantConsTeo = 0;
    double dCantConsTeo = 0;

    IConsumesAlarmsRequest.ConsumesList list = oRq.getConsumesList();
    IConsumesAlarmsRequest.ConsumesList.Consume oConsume = null;
    for (int i = 0; i < list.getConsumeCount(); i++) {
      oConsume = list.getConsume(i);

      if (oConsume.getConsumoAutorizado() != null) {
        dSumCantConsAut += oConsume.getConsumoAutorizado();
        dCantConsAut = oConsume.getConsumoAutorizado();
      } else {
        dCantConsAut = 0;
      }
      // The theoretical amount is computed only when a proposed amount exists; otherwise the group
      // is compared against 0.
      if (oConsume.getConsumoPropuesto() != null) {
        dCantConsTeo = getConsumoTeorico(cenRqData, oConsume.getCodGrupo(), new Date(oConsume.getFecha().getTime()), oConsume.getCodEmpresa());
        dSumCantConsTeo += dCantConsTeo;
      } else {
        dCantConsTeo = 0;
      }

      dDiferencia = Math.abs(dCantConsAut - dCantConsTeo);
      if (dDiferencia > dValorReferencia) {
        bExisteAlarmaPorGrupo = true;
        // The duplicate check uses the proposed amount (0 when null) together with the computed
        // theoretical amount.
        if (existAlarm(cenRqData.getConn(), oConsume.getCodCentral(), oConsume.getCodGrupo(), sTipoAlarma,
            oConsume.getConsumoPropuesto() != null ? oConsume.getConsumoPropuesto() : 0d,
            dCantConsAut, dCantConsTeo, new Date(oConsume.getFecha().getTime()))) {
          oLog.trace(notInsertAlarm);
        } else {
          insertAlarm(cenRqData, oConsume, dValorReferencia, oRq.getUser().getId(), sTipoAlarma, !bExisteAlarmaPorGrupo, 0, 0, dCantConsTeo);
        }
      }
    }
    // No group exceeded the reference: check the totals for the whole central
    if (!bExisteAlarmaPorGrupo && oConsume != null) {
      dDiferencia = Math.abs(dSumCantConsAut - dSumCantConsTeo);
      if (dDiferencia > dValorReferencia) {
        // Proposed is passed as 0, matching the 0 that insertAlarm stores as the proposed total
        // for this alarm type.
        if (existAlarm(cenRqData.getConn(), oConsume.getCodCentral(), 0, sTipoAlarma, 0, dSumCantConsAut, dSumCantConsTeo, new Date(oConsume
            .getFecha().getTime()))) {
          oLog.trace(notInsertAlarm);
        } else {
          insertAlarm(cenRqData, oConsume, dValorReferencia, oRq.getUser().getId(), sTipoAlarma, !bExisteAlarmaPorGrupo, dSumCantConsAut, 0,
              dSumCantConsTeo);
        }
      }
    }
    oLog.trace("Fin Alarma 2 - Consumos Autorizados frente a Consumos Teóricos");
  }

  /**
   * Builds a one-group list and collects the measure codes for the "PR" and "CER" energies of that
   * group. It reads their values starting at the consume date and keys them by day and hour. It
   * then delegates the calculation to CenCmbConsContrastQuery.getConGasTeorico together with both
   * code maps.
   */
  private static double getConsumoTeorico(CenRqHeaderData cenRqData, long codGrupo, Date dateQuery, long idCompany) throws BusinessRuleException, SQLException {
    Log oLog = Log.getInstance();
    oLog.trace("Inicio getConsumoTeorico");

    CenCmbBdiElements bdtElements = CenCmbBdiElements.getInstance(idCompany);

    CenCmbGroups cmbGroups = bdtElements.getGroup(codGrupo);
    List<CenCmbGroups> vGroupsCC = new ArrayList<CenCmbGroups>();
    vGroupsCC.add(cmbGroups);

    List<Long> listCodMedidas = new ArrayList<Long>();

    Map<Long, Long> hmCodMedPR = CenCmbMeasurementsUtil.getCodMedidaEnergias(cenRqData.getConn(), vGroupsCC, "PR");
    listCodMedidas.addAll(hmCodMedPR.values());
    Map<Long, Long> hmCodMedCE = CenCmbMeasurementsUtil.getCodMedidaEnergias(cenRqData.getConn(), vGroupsCC, "CER");
    listCodMedidas.addAll(hmCodMedCE.values());

    List<CenBdiMeasureReadingsValuesData> listMedValues = CenCmbMeasurementsUtil.getMeasuresValues(cenRqData, listCodMedidas, dateQuery, CenCmbDate
        .calculaFecha(dateQuery, "DIA", 1));

    Map<String, Double> mpMedValues = CenCmbMeasurementsUtil.getMeasuresValues(listMedValues, formatoDH);

    double cantConsTeo = CenCmbConsContrastQuery.getConGasTeorico(cenRqData, idCompany, codGrupo, dateQuery, mpMedValues, hmCodMedPR, hmCodMedCE);

    oLog.trace("Fin getConsumoTeorico Grupo=" + codGrupo + "; ConsumoTeorico=" + cantConsTeo + "; Fecha=" + CenCmbDate.getDateString(dateQuery, "dd/MM/yyyy"));
    return cantConsTeo;
  }

  /**
   * When bAgrupacionMultiunidad is true, the alarm is central-wide: the group stays unset and the
   * passed amounts are stored. When it is false, the consume's group and its non-null amounts are
   * stored, and the passed authorized and proposed values are ignored. The unit always comes from
   * the consume, and the theoretical amount always comes from the argument.
   */
  private static void insertAlarm(CenRqHeaderData cenRqData, IConsumesAlarmsRequest.ConsumesList.Consume oConsume, double dValorReferencia,
      long codUser, String sTipoAlarma, boolean bAgrupacionMultiunidad, double dConsumoAutorizado, double dConsumoPropuesto,
      double dConsumoTeorico) throws SQLException, InvalidRequest, UnsupportedEncodingException, BusinessRuleException {
    Log oLog = Log.getInstance();
    oLog.trace("Inicio insertAlarm " + sTipoAlarma);

    CencmbAlarmasConsumos cmbAlarmaConsumo = new CencmbAlarmasConsumos();
    // The id is taken through the same connection before any field is set.
    cmbAlarmaConsumo.newId(cenRqData.getConn());
    cmbAlarmaConsumo.setNUsuario(codUser);
    cmbAlarmaConsumo.setTipoAlarma(sTipoAlarma);
    cmbAlarmaConsumo.setFecha(new Date(oConsume.getFecha().getTime()));
    cmbAlarmaConsumo.setCodCentral(oConsume.getCodCentral());
    cmbAlarmaConsumo.setValorReferencia(dValorReferencia);
    cmbAlarmaConsumo.setCodUnidad(oConsume.getCodUnidad());
    cmbAlarmaConsumo.setConsumoTeorico(dConsumoTeorico);
    if (bAgrupacionMultiunidad) {
      cmbAlarmaConsumo.setConsumoAutorizado(dConsumoAutorizado);
      cmbAlarmaConsumo.setConsumoPropuesto(dConsumoPropuesto);
    } else {
      cmbAlarmaConsumo.setCodGrupo(oConsume.getCodGrupo());
      if (oConsume.getConsumoAutorizado() != null) {
        cmbAlarmaConsumo.setConsumoAutorizado(oConsume.getConsumoAutorizado());
      }
      if (oConsume.getConsumoPropuesto() != null) {
        cmbAlarmaConsumo.setConsumoPropuesto(oConsume.getConsumoPropuesto());
      }
    }
    // The insert joins the open transaction, and the mail is sent right after it, before
    // executeBusiness commits.
    cmbAlarmaConsumo.insert(cenRqData.getConn());

    sendMail(cenRqData, oConsume.getCodEmpresa(), sTipoAlarma, cmbAlarmaConsumo.getCodCentral(), cmbAlarmaConsumo.getFecha());
    oLog.trace("Fin insertAlarm " + sTipoAlarma);
  }

  /**
   * Builds a WHERE clause on central, alarm type, date and the three amounts rounded to 6
   * decimals. A zero proposed or authorized amount also matches NULL, but a zero theoretical
   * amount matches only an exact value. For example, proposed 0 yields a clause for
   * CONSUMO_PROPUESTO that accepts either the rounded zero or NULL. The user is not part of the
   * criteria.
   */
  private static boolean existAlarm(Connection connection, long codCentral, long codGrupo, String typeAlarm, double cantConsPro, double cantConsAut,
      double cantConsTeo, Date datConsume) throws SQLException {
    Log oLog = Log.getInstance();
    oLog.trace("Inicio existAlarm ");
    boolean existAlarms = false;

    StringBuffer strWhere = new StringBuffer(250);
    strWhere.append("COD_CENTRAL = ").append(codCentral);
    strWhere.append(" AND TIPO_ALARMA = '").append(typeAlarm).append("'");
    strWhere.append(" AND (CONSUMO_PROPUESTO = ").append(ComparatorDouble.round(cantConsPro, 6))
        .append(cantConsPro == 0 ? " OR CONSUMO_PROPUESTO IS NULL)" : ")");
    strWhere.append(" AND CONSUMO_TEORICO = ").append(ComparatorDouble.round(cantConsTeo, 6));
    strWhere.append(" AND (CONSUMO_AUTORIZADO = ").append(ComparatorDouble.round(cantConsAut, 6))
        .append(cantConsAut == 0 ? " OR CONSUMO_AUTORIZADO IS NULL)" : ")");
    // TO_DATE reads the text with the mask 'YYYY/MM/DD', so getDateString's default output has to
    // follow that order.
    strWhere.append(" AND FECHA = TO_DATE('").append(CenCmbDate.getDateString(datConsume)).append("', 'YYYY/MM/DD')");
    if (codGrupo == 0) {
      strWhere.append(" AND COD_GRUPO IS NULL");
    } else {
      strWhere.append(" AND COD_GRUPO = ").append(codGrupo);
    }
    oLog.trace("SQL=[" + strWhere.toString() + "]");

    // Any count above zero counts as an existing alarm.
    if (CencmbAlarmasConsumos.countByCriteria(connection, strWhere.toString()) > 0) {
      existAlarms = true;
    }
    oLog.trace("Fin existAlarm " + existAlarms);

    return existAlarms;
  }

  /**
   * Builds the subject from the subject parameter for this alarm type, followed by the central's
   * description and the date as dd/MM/yyyy. Recipients come from the mail group named by a second
   * type-specific parameter. The body is empty, and two empty lists are passed as the last
   * arguments.
   */
  private static void sendMail(CenRqHeaderData cenRqData, long idCompany, String sTipoAlarma, long codCentral, Date datConsume) throws SQLException,
      BusinessRuleException, UnsupportedEncodingException {
    Log oLog = Log.getInstance();
    oLog.trace("Inicio sendMail");

    String sMensaje = "";

    CenCmbBdiElements bdtElements = CenCmbBdiElements.getInstance(idCompany);
    CenCmbCentrals cmbCentral = bdtElements.getCentral(codCentral);

    StringBuffer sSubject = new StringBuffer(200);
    sSubject.append(CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "ALARMAS_CONSUMOS_ASUNTO_"
        + sTipoAlarma, cenRqData.getErrBundle()));
    sSubject.append(" - ").append(cmbCentral.getSDescripcion()).append(" - ").append(CenCmbDate.getDateString(datConsume, "dd/MM/yyyy"));

    String strMailGroup = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(), cenRqData.getUser().getId(), "ALARMAS_CONSUMOS_GRUPO_CORREO_"
        + sTipoAlarma, cenRqData.getErrBundle());

    List<String> listDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(cenRqData, cenRqData.getErrBundle(), strMailGroup);
    // With no recipients, only a log line is written; no mail is sent and nothing is thrown.
    if (listDestinatarios.isEmpty() == true) {
      oLog.trace("NO EXISTEN DESTINATARIOS No se enviarán correos para el grupo [" + strMailGroup + "]");
    } else {
      CenCmbGeneralCalc.sendMessageMail(sMensaje, cenRqData.getConn(), cenRqData.getErrBundle(), listDestinatarios, sSubject.toString(),
          new ArrayList<>(), new ArrayList<>());
    }
    oLog.trace("Fin sendMail");
  }


  /**
   * Log text used whenever existAlarm finds a matching row and the insert is skipped.
   */
  private static String notInsertAlarm = "No se inserta alarma por ya existir alarma en la tabla.";

}
