/*
 * Static helpers that read and maintain fuel consumption figures, mostly by building SQL WHERE
 * strings and passing them to the search, sum and count methods of the persistence classes.
 * getSearchConsumes builds the shared filter on group, storage elements, date range and FEC_REGUL,
 * and most daily and hourly lookups here reuse it. updateConsumosSinDespl runs the sin-despl chain
 * in a fixed order: the daily quantity record, the quality rows copied onto it, the monthly
 * quantity record, then the monthly weighted qualities, each step reading what the one before
 * wrote. Other methods build consume and output lists from named query methods, daily gas
 * consumption and quality lists, prices, CCEE and mix figures, and percentage splits of a
 * central's consumption between its groups. getConsumptionQualityGas borrows a pooled connection
 * and frees it in its finally block, while the other database methods work on the connection
 * passed in, directly or through CenRqHeaderData.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiUnitConverter;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiConsumptions;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCalculateDatasCCThread;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbRatiosUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalConsSinDesplMen;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsSinDespl;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCceeContable;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConSinDesplMenHis;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosHorarios;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosModificados;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosSinDespl;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosSinDesplMen;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContable;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbQualityParamMam;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbSinDesplHorario;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbMeasurementsUtil;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Métodos utilizados en la gestión de las operaciones principales para el menú Consumos del subsistema de Combustibles.
 */
public class CenCmbConsumeUtil {

  /**
   * Devuelve los parámetros de calidad PCI PCS a partir de la fecha
   *
   * @param conn         Connection.
   * @param dateHasta    Date.
   * @return Map.
   * @throws BusinessRuleException - Business rule errors (bundle, code)
   * @throws SQLException          - Exception handling for database errors
   */
  public static Map getPcsPciConsume(Connection conn, Date dateHasta,
      ResourceBundle errorBundle, Language language, Country country, Profile profile, User user) throws BusinessRuleException, SQLException {
    // Keyed by group, fuel type, subtype and fuel joined with hyphens. A later row with the same
    // four codes replaces the earlier entry, so each combination keeps one PCS/PCI pair.
    Map<String, List> hmQuality = new HashMap<>();

    GcqsQuerySystem querySystem = null;
    Vector vArguments = new Vector();
    Vector vArgQuery1 = new Vector();

    Vector vResults = null;
    ResultSet rs = null;

    Log log = Log.getInstance();
    log.trace("BEGIN getPcsPciConsume " + dateHasta);

    try {
      // The named query takes one argument list holding only the date string. The outer vector
      // holds one inner vector per query, the same layout the two-query methods below use.
      vArgQuery1.add(CenCmbDate.getDateString(dateHasta));

      vArguments.addElement(vArgQuery1);


      querySystem = new GcqsQuerySystem("CENCMB_QUALITY_CONSUMES_RATIOS", vArguments,
          user.getId(), user.getName(), profile.getId(), language.getLanguageCode(),
          country.getCountryCode());
      // The query system is given the caller's connection and does not own it. Only its statements
      // are closed in the finally block, and the connection itself is left to the caller.
      querySystem.setConnection(conn);

      querySystem.execute();
      vResults = querySystem.getResults();

      // Set result of first results SQL
      rs = (ResultSet) ((Vector) vResults.get(0)).get(1);

      String strClave = "";

      // Extract data from the result
      while (rs.next()) {
        List listData = new ArrayList();
        // The list order is fixed: the four codes at indexes 0 to 3, then PCS at index 4 and PCI
        // at index 5.
        listData.add(rs.getLong("COD_GRUPO"));
        listData.add(rs.getLong("COD_TIPO_COMBUSTIBLE"));
        listData.add(rs.getLong("COD_SUBTIPO_COMBUSTIBLE"));
        listData.add(rs.getLong("N_COMBUSTIBLE"));
        listData.add(rs.getDouble("PCS"));
        listData.add(rs.getDouble("PCI"));
        // Example: a row with group 12, type 3, subtype 4 and fuel 7 is stored under "12-3-4-7"
        // with the list [12, 3, 4, 7, PCS, PCI].
        strClave = rs.getLong("COD_GRUPO") + "-" + rs.getLong("COD_TIPO_COMBUSTIBLE") + "-" + rs.getLong("COD_SUBTIPO_COMBUSTIBLE") + "-" + rs.getLong("N_COMBUSTIBLE");
        hmQuality.put(strClave, listData);
      }

    } catch (Exception e) {
      // Any failure, including an SQL error while reading rows, is logged to the business monitor
      // and rethrown as a BusinessRuleException with code 1. The SQLException the method declares
      // therefore does not come out of the query body.
      e.printStackTrace();
      CenBdiLogMonitor.businessError(
          CenCmbError.getString(errorBundle, "errReadingRegister"), true);
      throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errReadingRegister"),
          1L);
    } finally {
      // Close ResultSet and statements related
      rs = null;
      if (querySystem != null) {
        querySystem.closeStatements();
        querySystem = null;
      }
    }

    log.trace("END getPcsPciConsume");
    return hmQuality;
  }


  /**
   * Builds the shared WHERE clause for the consume tables: IN lists for groups and storage
   * elements, a date range, and only rows whose FEC_REGUL is null. Both lists pass through
   * numericList, so a non-numeric entry throws NumberFormatException. The result always contains
   * text, so callers that must skip the query for an empty element list test strElemAlmacs
   * separately.
   */
  public static StringBuffer getSearchConsumes(Connection conn, String codGrupo,
      String strElemAlmacs, Date dateInit, Date dateEnd, boolean isHorario) {
    StringBuffer strWhere = new StringBuffer(300);
    // FEC_HOR_CONSUMO is the default date column. When isHorario is true, the hourly tables are
    // filtered on FEC_RECALCULO instead.
    String strCampoFecha = "FEC_HOR_CONSUMO";

    if (isHorario) {
      strCampoFecha = "FEC_RECALCULO";
    }

    // Both bounds are TO_DATE values of a plain date string. Passing the same date as start and
    // end is how the single-day lookups below ask for one day.
    strWhere.append("COD_GRUPO IN (").append(numericList(codGrupo)).append(") AND ")
        .append("COD_ELEM_ALMAC_SIMPLE IN (").append(numericList(strElemAlmacs)).append(") AND ")
        .append(strCampoFecha).append(" >= TO_DATE('").append(CenCmbDate.getDateString(dateInit)).append("','YYYY-MM-DD') AND ")
        .append(strCampoFecha).append(" <= TO_DATE('").append(CenCmbDate.getDateString(dateEnd)).append("','YYYY-MM-DD') AND ")
        .append("FEC_REGUL IS NULL"); // Solo se usan los consumos con FEC_REGUL a null

    return strWhere;
  }

  /**
   * Rebuilds a comma-separated list of whole numbers. Each token is trimmed, empty tokens are
   * dropped, and each remaining token goes through Long.parseLong, which throws
   * NumberFormatException for anything else. Example: " 5, ,007" becomes "5,7".
   */
  private static String numericList(String values) {
    StringBuffer list = new StringBuffer(values.length());
    StringTokenizer tokens = new StringTokenizer(values, ",");
    while (tokens.hasMoreTokens()) {
      String token = tokens.nextToken().trim();
      if (token.length() > 0) {
        // A comma goes before every kept value except the first, so skipped empty tokens leave no
        // doubled or trailing commas.
        if (list.length() > 0) {
          list.append(',');
        }
        list.append(Long.parseLong(token));
      }
    }
    return list.toString();
  }

  /**
   * Sums the quantity of the daily consumes that match the shared filter for the given groups,
   * storage elements and date range. Returns 0.0 without querying when strElemAlmacs is empty.
   */
  public static double getQuantityConsume(Connection conn, String codGroup,
      String strElemAlmacs, Date dateInit, Date dateEnd) throws SQLException {
    double quantity = 0.0d;
    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, codGroup, strElemAlmacs, dateInit, dateEnd, false);

    if (!strWhere.toString().equals("") && !strElemAlmacs.equals("")) {
      quantity = CencmbConsumos.sumCantidad(conn, strWhere.toString());
    }

    return quantity;
  }

  /**
   * Uses the same filter and the same empty-element guard as getQuantityConsume, but takes the
   * total from CencmbConsumos.sumCantidadFacturable instead of sumCantidad.
   */
  public static double getQuantityConsumeBill(Connection conn, String codGroup,
      String strElemAlmacs, Date dateInit, Date dateEnd) throws SQLException {
    double quantity = 0.0d;
    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, codGroup, strElemAlmacs, dateInit, dateEnd, false);

    if (!strWhere.toString().equals("") && !strElemAlmacs.equals("")) {
      quantity = CencmbConsumos.sumCantidadFacturable(conn, strWhere.toString());
    }

    return quantity;
  }

  /**
   * Returns true when at least one daily consume row matches. isFiableDia and
   * calcCalConsumeSinDesplMen call it with one day as both bounds, to test that single day.
   */
  public static boolean isAutConsumeDia(Connection conn, String codGroup,
      String strElemAlmacs, Date dateInit, Date dateEnd) throws SQLException {
    boolean isAutorizado = false;
    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, codGroup, strElemAlmacs, dateInit, dateEnd, false);

    if (strWhere.length() > 0) {
      List listCons = CencmbConsumos.search(conn, strWhere.toString(), "");

      if (!listCons.isEmpty()) {
        isAutorizado = true;
      }
    }

    return isAutorizado;
  }

  /**
   * Sums the quantity of CencmbConsumosSinDespl rows under the shared filter, with FEC_HOR_CONSUMO
   * as the date column.
   */
  public static double getQuantityConsumeSinDespl(Connection conn, String codGroup,
      String strElemAlmacs, Date dateInit, Date dateEnd) throws SQLException {
    double quantity = 0.0d;
    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, codGroup, strElemAlmacs, dateInit, dateEnd, false);

    if (!strWhere.toString().equals("")) {
      quantity = CencmbConsumosSinDespl.sumCantidad(conn, strWhere.toString());
    }

    return quantity;
  }

  /**
   * Returns the first CencmbConsumosSinDespl row stamped with dateQuery for the groups and storage
   * elements. Returns null when no row exists or strElemAlmacs is empty, and ignores any rows
   * after the first.
   */
  public static CencmbConsumosSinDespl getConsumeSinDespl(Connection conn, String codGroup,
      String strElemAlmacs, Date dateQuery) throws SQLException {
    CencmbConsumosSinDespl cmbConsumosSinDespl = null;
    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, codGroup, strElemAlmacs, dateQuery, dateQuery, false);

    if (!strWhere.toString().equals("") && !strElemAlmacs.equals("")) {
      List listConsumes = CencmbConsumosSinDespl.search(conn, strWhere.toString(), "");

      if (!listConsumes.isEmpty()) {
        cmbConsumosSinDespl = (CencmbConsumosSinDespl) listConsumes.get(0);
      }
    }

    return cmbConsumosSinDespl;
  }

  /**
   * Sums hourly consume quantities. Passing isHorario as true makes the date range filter
   * FEC_RECALCULO rather than FEC_HOR_CONSUMO.
   */
  public static double getQuantityConsumeHor(Connection conn, String codGroup,
      String strElemAlmacs, Date dateInit, Date dateEnd) throws SQLException {
    double quantity = 0.0d;
    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, codGroup, strElemAlmacs, dateInit, dateEnd, true);

    if (!strWhere.toString().equals("")) {
      quantity = CencmbConsumosHorarios.sumCantidad(conn, strWhere.toString());
    }

    return quantity;
  }

  /**
   * Returns true when any hourly consume row has FEC_RECALCULO in the range. The reliability
   * checks call it with one day as both bounds, for example the first day of a month or the first
   * day of the next one.
   */
  public static boolean isAutConsumeHor(Connection conn, String codGroup,
      String strElemAlmacs, Date dateInit, Date dateEnd) throws SQLException {
    boolean autorizado = false;
    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, codGroup, strElemAlmacs, dateInit, dateEnd, true);

    if (strWhere.length() > 0) {
      List listConsumes = CencmbConsumosHorarios.search(conn, strWhere.toString(), "");
      if (!listConsumes.isEmpty()) {
        autorizado = true;
      }
    }

    return autorizado;
  }

  /**
   * Computes a quantity-weighted average of one quality parameter over the daily sin-despl
   * consumes in the range. Every row's quantity goes into the denominator. Quantity times result
   * goes into the numerator only when the row has a quality row for codParametro with a non-null
   * result.
   */
  public static double getQualityConsumeSinDespl(Connection conn, String strGrupos,
      String strElemAlmacs, Date dateInit, Date dateEnd, long codParametro) throws SQLException {
    Log log = Log.getInstance();
    log.trace("Inicio getQualityConsumeSinDespl");

    double quality = 0.0;
    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, strGrupos, strElemAlmacs, dateInit, dateEnd, false);

    if (!strWhere.toString().equals("")) {
      double sumQuantity = 0.0;
      double sumQuantByQuali = 0.0;
      String strSearch = "";
      CencmbConsumosSinDespl cmbConsumosSinDespl = null;
      List listConsSinDespl = CencmbConsumosSinDespl.search(conn, strWhere.toString(), "");

      // Example: rows of 100 with result 40 and 300 with result 44 give (4000 + 13200) / 400 = 43.
      // A row without a result still adds its quantity, so 100 at 40 plus 300 without a result
      // gives 4000 / 400 = 10.
      for (int i = 0; i < listConsSinDespl.size(); i++) {
        cmbConsumosSinDespl = (CencmbConsumosSinDespl) listConsSinDespl.get(i);
        sumQuantity += cmbConsumosSinDespl.getCantidad();

        strSearch = "N_CONSUMOS_SIN_DESPL = " + cmbConsumosSinDespl.getNConsumosSinDespl() + " AND " +
            "COD_PARAMETRO = " + codParametro;

        // Only the first quality row found for the consume and parameter is used.
        List listCalSinDespl = CencmbCalidadConsSinDespl.search(conn, strSearch, "");

        if (!listCalSinDespl.isEmpty()) {
          CencmbCalidadConsSinDespl cmbCalSinDespl = (CencmbCalidadConsSinDespl) listCalSinDespl.get(0);

          if (!cmbCalSinDespl.isNullResultado()) {
            sumQuantByQuali += cmbConsumosSinDespl.getCantidad() * cmbCalSinDespl.getResultado();
          }
        }
      }

      // If either sum is zero the result stays 0.0, which also avoids a division by zero when no
      // rows matched.
      if (sumQuantity != 0 && sumQuantByQuali != 0) {
        quality = sumQuantByQuali / sumQuantity;
      }
    }

    log.trace("Fin getQualityConsumeSinDespl quality = " + quality);

    return quality;
  }

  // Según la funcionalidad (CONS_CAL_MAM o CONS_OPE_PADI) el criterio de búsqueda es distinto:
  // - CONS_CAL_MAM: se busca por la central y el combustible (N_COMBUSTIBLE) del elemento de almacenamiento.
  // - CONS_OPE_PADI: se busca por la central y el TSC recibido como parámetro de entrada.
  public static boolean usarTablasSinDespl(Connection conn, long nElemAlmac, long codEmpresa,
      String strFuncionalidad, long codCentral, String strTSC) throws BusinessRuleException, SQLException {
    // Returns true only when the criteria built for the requested functionality match at least one
    // CencmbSinDesplHorario row. Any other functionality value leaves the criteria empty and
    // returns false, and so does CONS_CAL_MAM when the storage element is not in the cache.
    boolean useTablesMAM = false;
    StringBuffer strWhere = new StringBuffer(200);
    CenCmbStorageElements cmbSElements = null;

    if (strFuncionalidad.equals("CONS_CAL_MAM")) {
      CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(codEmpresa);
      cmbSElements = cmbBdiElements.getStorageElement(nElemAlmac);

      if (cmbSElements != null) {
        long idCentral = codCentral;

        // A codCentral of 0 makes the central come from the storage element's entry in the
        // company's element cache.
        if (codCentral == 0) {
          idCentral = cmbBdiElements.getCodCentralByStorageElement(nElemAlmac);
        }

        strWhere.append("COD_CENTRAL = ").append(idCentral).append(" AND ").append("N_COMBUSTIBLE = ").append(
            cmbSElements.getNCombustible()).append(" AND ").append("FUNC_CANT_CAL_MAM = 1");
      }
    }

    if (strFuncionalidad.equals("CONS_OPE_PADI")) {
      // Single quotes in strTSC are doubled so the value stays inside its SQL string literal. A
      // null strTSC becomes the text "null" through String.valueOf.
      strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND ").append(
          "CODIGO = '").append(String.valueOf(strTSC).replace("'", "''")).append("' AND ").append("FUNC_CANT_OPE_PADI = 1");
    }

    // The empty-string test comes first and short-circuits, so no count query runs when neither
    // branch built criteria.
    if (!strWhere.toString().equals("") && CencmbSinDesplHorario.countByCriteria(conn, strWhere.toString()) > 0) {
      useTablesMAM = true;
    }

    return useTablesMAM;
  }

  /**
   * Recomputes the daily sin-despl quantity for one storage element and day, then inserts a
   * CencmbConsumosSinDespl row or updates the first one found for that day. The quantity is the
   * day's consume, plus that day's hourly consume, minus the next day's hourly consume. With
   * isModify, the caller-supplied newConsume replaces the stored daily total.
   */
  public static void calcConsumeSinDesplDia(Connection conn, long codCentral, long codGroup,
      long elemAlmac, long userId, long codUnit, Date dateConsume,
      long idCompany, double newConsume, boolean isModify) throws SQLException, GcgcCorruptedRegisterException {
    Log log = Log.getInstance();
    log.trace("Inicio calcConsumeSinDesplDia");

    double cantDiaAct = 0.0d, cantHoraDiaAct = 0.0d, cantHoraDiaSig = 0.0d, cantDiaSinDespl = 0.0d;
    // The next day is needed both for its hourly consume in the formula and for the reliability
    // check.
    Date dateDiaSigui = CenCmbDate.calculaFecha(dateConsume, "DIA", 1);

    if (isModify) {
      cantDiaAct = newConsume;
    }
    else {
      cantDiaAct = getQuantityConsume(conn, String.valueOf(codGroup), String.valueOf(elemAlmac), dateConsume,
          dateConsume);


    }

    cantHoraDiaAct = getQuantityConsumeHor(conn, String.valueOf(codGroup), String.
        valueOf(elemAlmac), dateConsume, dateConsume);
    cantHoraDiaSig = getQuantityConsumeHor(conn, String.valueOf(codGroup), String.
        valueOf(elemAlmac), dateDiaSigui, dateDiaSigui);
    // Example: a daily consume of 1000, with 50 hourly on the day and 80 hourly on the next day,
    // gives 1000 + 50 - 80 = 970.
    cantDiaSinDespl = cantDiaAct + cantHoraDiaAct - cantHoraDiaSig;

    CencmbConsumosSinDespl cmbConsSinDesplDia = null;
    CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(idCompany);
    CenCmbStorageElements cmbSElements = cmbBdiElements.getStorageElement(
        elemAlmac);

    // Buscar si se ha creado algún registro para esa fecha
    StringBuffer strWhere = new StringBuffer(300);
    // This lookup reuses the shared filter with the same day as both bounds, so an existing record
    // is one whose FEC_HOR_CONSUMO falls on dateConsume.
    strWhere = getSearchConsumes(conn, String.valueOf(codGroup), String.
        valueOf(elemAlmac), dateConsume, dateConsume, false);
    List listCantDiaSinDespl = CencmbConsumosSinDespl.search(conn, strWhere.toString(),
        "");

    if (listCantDiaSinDespl.isEmpty()) {
      // newId must run before setCodConsumo, because the consume code is the new record's
      // generated N_CONSUMOS_SIN_DESPL written as text.
      cmbConsSinDesplDia = new CencmbConsumosSinDespl();
      cmbConsSinDesplDia.newId(conn); // Autogenera codigo
      cmbConsSinDesplDia.setNUsuario(userId);
      cmbConsSinDesplDia.setCodConsumo(String.valueOf(cmbConsSinDesplDia.
          getNConsumosSinDespl()));
      cmbConsSinDesplDia.setCodVersion(1);
      cmbConsSinDesplDia.setFecHorConsumo(dateConsume);
      cmbConsSinDesplDia.setCodTipoConsumo("SIM"); // Codigo del menu Simulacion
      cmbConsSinDesplDia.setCodCentral(codCentral);
      cmbConsSinDesplDia.setCodGrupo(codGroup);
      cmbConsSinDesplDia.setCantidad(cantDiaSinDespl);
      cmbConsSinDesplDia.setCodUnidad(codUnit);
      cmbConsSinDesplDia.setCodEmpresa(idCompany);
      cmbConsSinDesplDia.setFecAlta(new Date(new java.util.Date().getTime()));
      cmbConsSinDesplDia.setCodElemAlmacSimple(elemAlmac);
      // The fuel type, subtype and fuel are copied from the storage element held in the company's
      // CenCmbBdiElements cache.
      cmbConsSinDesplDia.setCodTipoCombustible(cmbSElements.getNTipoCombustible());
      cmbConsSinDesplDia.setCodSubtipoCombustible(cmbSElements.
          getNSubtipoCombustible());
      cmbConsSinDesplDia.setNCombustible(cmbSElements.getNCombustible());
      cmbConsSinDesplDia.setFecRecalculo(dateConsume);
      // isFiableDia recomputes reliability on both insert and update. It uses the same day and
      // next day that fed the quantity.
      cmbConsSinDesplDia.setFiable(isFiableDia(conn, String.valueOf(codGroup), String.valueOf(elemAlmac), dateConsume, dateDiaSigui));
      cmbConsSinDesplDia.insert(conn);
      log.trace("Alta consumo en CENCMB_CONSUMOS_SIN_DESPL");
    }
    else {
      // On update only the user, quantity and reliability change. Version, dates, unit and fuel
      // codes keep their stored values.
      cmbConsSinDesplDia = (CencmbConsumosSinDespl) listCantDiaSinDespl.
          get(0);
      cmbConsSinDesplDia.setNUsuario(userId);
      cmbConsSinDesplDia.setCantidad(cantDiaSinDespl);
      cmbConsSinDesplDia.setFiable(isFiableDia(conn, String.valueOf(codGroup), String.valueOf(elemAlmac), dateConsume, dateDiaSigui));
      cmbConsSinDesplDia.update(conn);
      log.trace("Modificar consumo en CENCMB_CONSUMOS_SIN_DESPL");
    }

    log.trace("Fin calcConsumeSinDesplDia");
  }

  /**
   * A day is reliable only when hourly consumes exist on that day and on the next day, and a daily
   * consume exists on that day. The checks stop at the first one that is missing, so the later
   * queries are skipped and the result is false.
   */
  public static boolean isFiableDia(Connection conn, String codGroup, String strElemAlmacs, Date dateConsume, Date dateDiaSigui) throws SQLException {
    boolean fiable = true, isAutConsD = false, isAutConsD1 = false;

    isAutConsD = isAutConsumeHor(conn, codGroup, strElemAlmacs, dateConsume, dateConsume);

    if (isAutConsD) {
      isAutConsD1 = isAutConsumeHor(conn, codGroup, strElemAlmacs, dateDiaSigui, dateDiaSigui);

      if (isAutConsD1) {
        if (!isAutConsumeDia(conn, codGroup, strElemAlmacs, dateConsume, dateConsume)) {
          fiable = false;
        }
      }
      else {
        fiable = false;
      }
    }
    else {
      fiable = false;
    }

    return fiable;
  }

  /**
   * Recomputes the monthly sin-despl quantity for the month of dateConsume, writes it to
   * CencmbConsumosSinDesplMen and may add a history row. When searchTableConsumes allows it, the
   * quantity comes from the month's daily consumes, adjusted by the hourly consumes at both edges
   * of the month. Otherwise it is the sum of the daily sin-despl rows, so the day's own record
   * must be written first to count with its new value.
   */
  public static void calcConsumeSinDesplMen(Connection conn, long codCentral,
      long codGroup, long elemAlmac, long userId, long codUnit,
      Date dateConsume, long idCompany, ResourceBundle bundle, String procesoActualiza, double cantDiariaNew, boolean isModify)
      throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {

    Log log = Log.getInstance();
    log.trace("Inicio calcConsumeSinDesplMen");

    // Calcular el primer y ultimo dia del mes al que pertenece la fecha

    Date dateDiaSigui = null;
    // Every monthly lookup spans the first to the last day of this month. The filter built from
    // these dates also finds the monthly record, whose FEC_HOR_CONSUMO is the month's last day.
    Date datIniMes = CenCmbDate.firstDay(dateConsume);
    Date datFinMes = CenCmbDate.lastDay(dateConsume);

    double cantidadMen = 0.0d, cantHoraDiaSig = 0.0d, cantHoraDiaUno = 0.0d,
        cantDiariaAnt = 0.0d, cantMenSinDesplIni = 0.0d, cantMenConDespl = 0.0d;

    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, String.valueOf(codGroup), String.
        valueOf(elemAlmac), datIniMes, datFinMes, false);

    // Se ve si hay, consumos diarios autorizados
    boolean searchCencmbConsumos = searchTableConsumes(conn, codCentral, dateConsume, codGroup, elemAlmac, bundle);

    // searchCencmbConsumos is also stored in the history row, which records which source the
    // monthly quantity came from.
    if (searchCencmbConsumos) {
      cantidadMen = getQuantityConsume(conn, String.valueOf(codGroup),
          String.valueOf(elemAlmac),
          datIniMes, datFinMes); // Se buscan los diarios con despl autorizados para el mes
      // cantMenConDespl keeps the plain monthly sum of daily consumes, before the hourly edge
      // adjustment, for the history row.
      cantMenConDespl = cantidadMen;

      // Se busca el primer día del mes horario/diario si lo hubiese autorizado
      cantHoraDiaUno = getQuantityConsumeHor(conn, String.valueOf(codGroup),
          String.valueOf(elemAlmac), datIniMes, datIniMes);

      // Se busca primer día del mes siguiente horario autorizado
      dateDiaSigui = CenCmbDate.calculaFecha(datFinMes, "DIA", 1);

      cantHoraDiaSig = getQuantityConsumeHor(conn, String.valueOf(codGroup),
          String.valueOf(elemAlmac), dateDiaSigui, dateDiaSigui);

      // Example: daily consumes of 30000 for the month, 200 hourly on its first day and 150 hourly
      // on the first day of the next month give 30000 + 200 - 150 = 30050.
      cantidadMen = cantidadMen + cantHoraDiaUno - cantHoraDiaSig;

      // With isModify, the stored daily value for dateConsume is still inside the month total, so
      // only the difference to cantDiariaNew is added. An old value of 1000 and a new one of 1100
      // add 100.
      if (isModify) {
        cantDiariaAnt = getQuantityConsume(conn, String.valueOf(codGroup), String.valueOf(elemAlmac), dateConsume, dateConsume);

        cantidadMen = cantidadMen + (cantDiariaNew - cantDiariaAnt);
      }

    }
    else {
      // Se buscan los diarios sin despl para el mes
      cantidadMen = CencmbConsumosSinDespl.sumCantidad(conn, strWhere.toString());
      // cantMenSinDesplIni starts as this sum. If a monthly record already exists, the code below
      // overwrites it with that record's previous quantity.
      cantMenSinDesplIni = cantidadMen;
    }

    CencmbConsumosSinDesplMen cmbConSinDesplMen = null;
    CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(idCompany);
    CenCmbStorageElements cmbSElements = cmbBdiElements.getStorageElement(
        elemAlmac);

    // Buscar si se ha creado algún registro en la tabla
    List listConSinDesplMen = CencmbConsumosSinDesplMen.search(conn,
        strWhere.toString(), "");

    // Inserts a monthly record dated on the last day of the month, or updates the first record
    // found. On update only the user, quantity and reliability change.
    if (listConSinDesplMen.isEmpty()) {
      cmbConSinDesplMen = new CencmbConsumosSinDesplMen();
      cmbConSinDesplMen.newId(conn); // Autogenera codigo
      cmbConSinDesplMen.setNUsuario(userId);
      cmbConSinDesplMen.setCodConsumo(String.valueOf(cmbConSinDesplMen.
          getNConsumosSinDesplMen()));
      cmbConSinDesplMen.setCodVersion(1);
      cmbConSinDesplMen.setFecHorConsumo(datFinMes);
      cmbConSinDesplMen.setCodTipoConsumo("SIM"); // Codigo del menu Simulacion
      cmbConSinDesplMen.setCodCentral(codCentral);
      cmbConSinDesplMen.setCodGrupo(codGroup);
      cmbConSinDesplMen.setCantidad(cantidadMen);
      cmbConSinDesplMen.setCodUnidad(codUnit);
      cmbConSinDesplMen.setCodEmpresa(idCompany);
      cmbConSinDesplMen.setFecAlta(new Date(new java.util.Date().getTime()));
      cmbConSinDesplMen.setCodElemAlmacSimple(elemAlmac);
      cmbConSinDesplMen.setCodTipoCombustible(cmbSElements.getNTipoCombustible());
      cmbConSinDesplMen.setCodSubtipoCombustible(cmbSElements.
          getNSubtipoCombustible());
      cmbConSinDesplMen.setNCombustible(cmbSElements.getNCombustible());
      cmbConSinDesplMen.setFecRecalculo(datFinMes);
      cmbConSinDesplMen.setFiable(isFiableMes(conn, String.valueOf(codGroup), String.valueOf(elemAlmac), dateConsume));
      cmbConSinDesplMen.insert(conn);
      log.trace("Alta de consumo mensual en CENCMB_CONSUMOS_SIN_DESPL_MEN");
    }
    else {
      cmbConSinDesplMen = (CencmbConsumosSinDesplMen) listConSinDesplMen.get(0);
      cmbConSinDesplMen.setNUsuario(userId);
      // Read before setCantidad, so the history keeps the quantity the record had before this
      // recalculation.
      cantMenSinDesplIni = cmbConSinDesplMen.getCantidad(); // Para el historico
      cmbConSinDesplMen.setCantidad(cantidadMen);
      cmbConSinDesplMen.setFiable(isFiableMes(conn, String.valueOf(codGroup), String.valueOf(elemAlmac), dateConsume));
      cmbConSinDesplMen.update(conn);
      log.trace("Modificar consumo mensual en CENCMB_CONSUMOS_SIN_DESPL_MEN");
    }

    // Almacenar en el historico de consumos mensuales sin despl
    if ("S".equals(CenCmbParamFuncComb.getParamStringByUser(conn, userId,
        "SAVE_HISTORIC_CON_MEN_SIN_DESPL", bundle))) {
      // Runs only when the user's SAVE_HISTORIC_CON_MEN_SIN_DESPL parameter is "S". dateDiaSigui
      // is still null here when the daily consumes were not used.
      updatHistoricConMenSinDespl(conn, userId, cmbConSinDesplMen, dateConsume,
          searchCencmbConsumos,
          procesoActualiza, cantMenConDespl, cantMenSinDesplIni, cmbConSinDesplMen.getCantidad(), cantHoraDiaUno, cantHoraDiaSig, datIniMes,
          dateDiaSigui);
    }
    log.trace("Fin calcConsumeSinDesplMen");

  }


  /**
   * Inserts one CencmbConSinDesplMenHis row with the inputs and result of a monthly recalculation:
   * the daily-consume flag, cantMenConDespl, the starting and final monthly sin-despl quantities,
   * and the hourly quantities and dates at both edges of the month. An SQLException is printed and
   * traced but not rethrown, so a failed history insert does not stop the caller.
   */
  public static void updatHistoricConMenSinDespl(Connection conn,
      long nUsuario, CencmbConsumosSinDesplMen cmbConSinDesplMen,
      Date dateConsume, boolean searchCencmbConsumos, String procesoActualiza, double cantMenConDespl,
      double cantMenSinDesplIni, double cantMenSinDesplFin,
      double cantHorariaDiaUno, double cantHorariaDiaSig,
      Date fechaHorariaDiaUno, Date fechaHorariaDiaSig) {

    try {
      CencmbConSinDesplMenHis cmbHistorico = new CencmbConSinDesplMenHis();
      cmbHistorico.newId(conn);
      cmbHistorico.setCodCentral(cmbConSinDesplMen.getCodCentral());
      cmbHistorico.setCodGrupo(cmbConSinDesplMen.getCodGrupo());
      cmbHistorico.setCodElemAlmac(cmbConSinDesplMen.getCodElemAlmacSimple());
      cmbHistorico.setNUsuario(nUsuario);
      cmbHistorico.setNConsumosSinDesplMen(cmbConSinDesplMen.getNConsumosSinDesplMen());
      cmbHistorico.setProcesoActualiza(procesoActualiza);
      cmbHistorico.setFiable(cmbConSinDesplMen.getFiable());
      cmbHistorico.setFechaLlamadaMetodo(dateConsume);
      cmbHistorico.setBuscarConsumos(searchCencmbConsumos);
      cmbHistorico.setCantMenConDespl(cantMenConDespl);
      cmbHistorico.setCantMenSinDesplIni(cantMenSinDesplIni);
      cmbHistorico.setCantMenSinDesplFin(cantMenSinDesplFin);
      cmbHistorico.setCantHorariaDiaUno(cantHorariaDiaUno);
      cmbHistorico.setFechaHorariaDiaUno(fechaHorariaDiaUno);
      cmbHistorico.setCantHorariaDiaSig(cantHorariaDiaSig);
      // fechaHorariaDiaSig is null when calcConsumeSinDesplMen took the sin-despl branch, and in
      // that case this setter is skipped.
      if (fechaHorariaDiaSig != null)
        cmbHistorico.setFechaHorariaDiaSig(fechaHorariaDiaSig);
      cmbHistorico.insert(conn);
    }
    catch (SQLException s) {
      s.printStackTrace();
      Log log = Log.getInstance();
      log.trace("¡¡NO SE ESTÁN GUARDANDO LOS HISTÓRICOS DE LOS " +
          "CONSUMOS MENSUALES SIN DESPLAZAMIENTO!");
    }

  }

  /**
   * Decides whether the monthly calculation may use the daily consume table. Centrals not listed
   * in CMB_centrals_auth_consum_hour_daily get true. Listed centrals get true when dateConsume is
   * the last day of its month, or when hourly consumes exist on the first day of the month and on
   * the first day of the next month.
   */
  public static boolean searchTableConsumes(Connection conn, long codCentral, Date dateConsume,
      long codGroup, long elemAlmac, ResourceBundle bundle) throws
      BusinessRuleException, SQLException {
    Log log = Log.getInstance();
    log.trace("Inicio searchTableConsumes " + codCentral + " " + dateConsume);

    boolean isAutConsD = false;
    boolean isAutConsD1 = false;

    Date datIniMes = null;
    Date datFinMes = null;
    Date datDiaMesSig = null;
    datIniMes = CenCmbDate.firstDay(dateConsume);
    datFinMes = CenCmbDate.lastDay(dateConsume);

    boolean searchCencmbConsumos = false;

    //Buscar si la central está entre el listado de centrales que necesitan autorización horaria para diarios
    if (centralAutConsHourDialy(conn, codCentral, bundle)) {

      // compareDate returning 0 is read as the same day. On the month's last day the hourly checks
      // are skipped.
      if (CenCmbDate.compareDate(dateConsume, datFinMes) == 0) {
        searchCencmbConsumos = true;
      }
      else {

        isAutConsD = isAutConsumeHor(conn, String.valueOf(codGroup), String.valueOf(elemAlmac), datIniMes, datIniMes);

        if (isAutConsD == true) {
          // si el 1ª día del mes está autorizado, se ve si el 1ª día del mes siguiente tiene aut
          datDiaMesSig = CenCmbDate.calculaFecha(datFinMes, "DIA", 1);

          // The next month's check runs only after the first day has passed, so a missing
          // first-day hourly consume costs a single query.
          isAutConsD1 = isAutConsumeHor(conn, String.valueOf(codGroup), String.valueOf(elemAlmac), datDiaMesSig, datDiaMesSig);

          if (isAutConsD1 == true)
            searchCencmbConsumos = true;
        }

      }
    }
    else {
      searchCencmbConsumos = true;
    }

    log.trace("Fin searchTableConsumes " + codCentral + " " + dateConsume + " " + searchCencmbConsumos);
    return searchCencmbConsumos;
  }

  /**
   * Decides the reliability of the monthly sin-despl record. If dateConsume is not the month's
   * last day and the next month's first day is after today, the month is reliable when no daily
   * sin-despl row in it has FIABLE = 0. Otherwise it needs hourly consumes on the first day of
   * this month and of the next month, and one daily consume row per calendar day.
   */
  public static boolean isFiableMes(Connection conn, String codGroup, String strElemAlmacs, Date dateConsume)
      throws SQLException, BusinessRuleException {
    boolean fiable = false;
    StringBuffer strWhere = new StringBuffer(300);

    Date datToday = new Date(new java.util.Date().getTime());
    Date datIniMes = CenCmbDate.firstDay(dateConsume);
    Date datFinMes = CenCmbDate.lastDay(dateConsume);
    // The month's day count is the gap CenCmbDate returns between the last and first day, plus
    // one. A gap of 29 gives 30.
    long numDiasMes = CenCmbDate.getDaysBetweenDates(datFinMes, datIniMes) + 1;

    Date datDiaMesSig = CenCmbDate.calculaFecha(datFinMes, "DIA", 1);

    if (CenCmbDate.compareDate(dateConsume, datFinMes) != 0 && CenCmbDate.compareDate(datDiaMesSig, datToday) > 0) {
      strWhere = getSearchConsumes(conn, codGroup, strElemAlmacs, datIniMes, datFinMes, false);
      // Adding FIABLE = 0 to the month filter makes this a count of unreliable daily rows. Zero
      // such rows makes the month reliable, and that includes a month with no daily rows at all.
      strWhere.append(" AND ").append("FIABLE = 0");

      if (CencmbConsumosSinDespl.countByCriteria(conn, strWhere.toString()) == 0)
        fiable = true;
    }
    else {
      boolean isAutConsD = isAutConsumeHor(conn, codGroup, strElemAlmacs, datIniMes, datIniMes);

      if (isAutConsD) {
        boolean isAutConsD1 = isAutConsumeHor(conn, codGroup, strElemAlmacs, datDiaMesSig, datDiaMesSig);

        if (isAutConsD1) {
          strWhere = getSearchConsumes(conn, codGroup, strElemAlmacs, datIniMes, datFinMes, false);
          long countConsAut = CencmbConsumos.countByCriteria(conn, strWhere.toString());

          // The test compares row counts, so a 30-day month needs exactly 30 matching daily
          // consume rows; with 29 it stays unreliable.
          if (numDiasMes == countConsAut) {
            fiable = true;
          }
        }
      }
    }

    return fiable;
  }

  /**
   * Copies the quality rows of a day's daily consume onto that day's sin-despl record, one row per
   * parameter, inserting parameters that are missing and updating those that exist. Nothing is
   * written unless both a daily consume and a sin-despl record exist for the day.
   * updateConsumosSinDespl therefore runs calcConsumeSinDesplDia first, so the sin-despl record
   * exists.
   */
  public static void calcCalConsumeSinDesplDia(Connection conn, long codGroup,
      long elemAlmac, Date dateConsume, long userId) throws SQLException, GcgcCorruptedRegisterException {
    Log log = Log.getInstance();
    log.trace("Inicio calcCalConsumeSinDesplDia");

    CencmbConsumos cmbConsumo = null;
    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, String.valueOf(codGroup), String.
        valueOf(elemAlmac),
        dateConsume, dateConsume, false);

    List listConsumes = CencmbConsumos.search(conn, strWhere.toString(), "");
    List listConSinDespl = CencmbConsumosSinDespl.search(conn, strWhere.toString(), "");
    CencmbConsumosSinDespl cmbConsSinDespl = null;

    // Only the first row of each list is used, both for the daily consume and for the sin-despl
    // record.
    if (!listConSinDespl.isEmpty())
      cmbConsSinDespl = (CencmbConsumosSinDespl) listConSinDespl.get(0);

    if (!listConsumes.isEmpty() && cmbConsSinDespl != null) {
      cmbConsumo = (CencmbConsumos) listConsumes.get(0);
      log.trace("ID_CONSUMOS = " + cmbConsumo.getNConsumos() + " N_CONSUMOS_SIN_DESPL = " + cmbConsSinDespl.getNConsumosSinDespl());

      CencmbCalidadConsumos cmbCalidad = null;
      CencmbCalidadConsSinDespl cmbCalSinDespl = null;
      StringBuffer strWhereCal = new StringBuffer(200);
      strWhereCal.append("N_CONSUMOS= ").append(cmbConsumo.getNConsumos());
      List listCalidad = CencmbCalidadConsumos.search(conn, strWhereCal.toString(), "");

      for (int i = 0; i < listCalidad.size(); i++) {
        cmbCalidad = (CencmbCalidadConsumos) listCalidad.get(i);

        strWhereCal = new StringBuffer(200);
        strWhereCal.append("N_CONSUMOS_SIN_DESPL = ").append(cmbConsSinDespl.getNConsumosSinDespl()).append(" AND ").append(
            "COD_PARAMETRO = ").append(cmbCalidad.getCodParametro());

        List listCalSinDespl = CencmbCalidadConsSinDespl.search(conn, strWhereCal.toString(), "");

        // A new quality row takes the sin-despl record's version. An existing row only gets its
        // user, result and FactorHumedad refreshed.
        if (listCalSinDespl.isEmpty()) {
          cmbCalSinDespl = new CencmbCalidadConsSinDespl();
          cmbCalSinDespl.newId(conn);
          cmbCalSinDespl.setNUsuario(userId);
          cmbCalSinDespl.setNConsumosSinDespl(cmbConsSinDespl.getNConsumosSinDespl());
          cmbCalSinDespl.setCodVersion(cmbConsSinDespl.getCodVersion());
          cmbCalSinDespl.setCodParametro(cmbCalidad.getCodParametro());
          cmbCalSinDespl.setResultado(cmbCalidad.getResultado());
          cmbCalSinDespl.setFactorHumedad(cmbCalidad.getFactorHumedad());
          cmbCalSinDespl.insert(conn);
        }
        else {
          cmbCalSinDespl = (CencmbCalidadConsSinDespl) listCalSinDespl.get(0);
          cmbCalSinDespl.setNUsuario(userId);
          cmbCalSinDespl.setResultado(cmbCalidad.getResultado());
          cmbCalSinDespl.setFactorHumedad(cmbCalidad.getFactorHumedad());
          cmbCalSinDespl.update(conn);
        }

      }

    }

    log.trace("Fin calcCalConsumeSinDesplDia");

  }

  /**
   * Writes the monthly weighted quality of each parameter onto the month's sin-despl record. If
   * dateConsume is the month's last day, or that last day has a daily consume, the averages come
   * from the month's daily consumes and their qualities. Otherwise they come from the daily
   * sin-despl rows and their qualities. The monthly record must already exist, and
   * calcConsumeSinDesplMen ensures that when it runs first.
   */
  public static void calcCalConsumeSinDesplMen(Connection conn, long codGroup,
      long elemAlmac, Date dateConsume, long userId) throws SQLException,
      GcgcCorruptedRegisterException, BusinessRuleException {

    Log log = Log.getInstance();
    log.trace("Inicio calcCalConsumeSinDesplMen");

    // Maps each quality parameter code to a two-element list. Index 0 accumulates quantity times
    // result and index 1 accumulates quantity, across every consume that carries that parameter.
    Map mapCalidad = new HashMap();

    // Calcular el primer y ultimo dia del mes al que pertenece la fecha
    Date datIniMes = CenCmbDate.firstDay(dateConsume);
    Date datFinMes = CenCmbDate.lastDay(dateConsume);

    StringBuffer strWhere = new StringBuffer(300);
    strWhere = getSearchConsumes(conn, String.valueOf(codGroup), String.
        valueOf(elemAlmac), datIniMes, datFinMes, false);

    boolean autoLastDay = isAutConsumeDia(conn, String.valueOf(codGroup), String.valueOf(elemAlmac), datFinMes, datFinMes);

    // Si la fecha es el último día del mes o ese día tiene consumo diario autorizado se usan los consumos diarios
    if (CenCmbDate.compareDate(dateConsume, datFinMes) == 0 || autoLastDay) {

      List listConsumos = CencmbConsumos.search(conn, strWhere.toString(), "");
      CencmbConsumos cmbConsumos = null;

      for (int i = 0; i < listConsumos.size(); i++) {
        cmbConsumos = (CencmbConsumos) listConsumos.get(i);
        StringBuffer strWhereCal = new StringBuffer(200);
        strWhereCal.append("N_CONSUMOS =").append(cmbConsumos.getNConsumos());
        List listCalidad = CencmbCalidadConsumos.search(conn,
            strWhereCal.toString(), "");
        double sumCanCal = 0.0d;
        double sumCant = 0.0d;

        for (int j = 0; j < listCalidad.size(); j++) {
          CencmbCalidadConsumos cmbCalCons = (CencmbCalidadConsumos) listCalidad.
              get(j);

          if (mapCalidad.containsKey(cmbCalCons.getCodParametro())) {
            List listResultado = (List) mapCalidad.get(cmbCalCons.
                getCodParametro());

            // Example for one parameter: consumes of 100 at 40 and 300 at 44 leave [17200.0,
            // 400.0], which averages to 43. Only consumes that carry the parameter add to its
            // quantity.
            sumCanCal = ( (Double) listResultado.get(0)).doubleValue();
            sumCanCal += cmbConsumos.getCantidad() * cmbCalCons.getResultado();

            sumCant = ( (Double) listResultado.get(1)).doubleValue();
            sumCant += cmbConsumos.getCantidad();

            listResultado.set(0, sumCanCal);
            listResultado.set(1, sumCant);
            mapCalidad.put(cmbCalCons.getCodParametro(), listResultado);

          }
          else {
            List listResultado = new ArrayList(2);
            listResultado.add(cmbConsumos.getCantidad() * cmbCalCons.
                getResultado());
            listResultado.add(cmbConsumos.getCantidad());
            mapCalidad.put(cmbCalCons.getCodParametro(), listResultado);
          }
        }
      }

    }
    else {
      // Se buscan los diarios sin despl para el mes

      CencmbConsumosSinDespl cmbConsSinDespl = null;

      // The same accumulation runs here over the daily sin-despl rows and the qualities that
      // calcCalConsumeSinDesplDia copied onto them.
      List listConSinDespl = CencmbConsumosSinDespl.search(conn, strWhere.toString(), "");

      for (int i = 0; i < listConSinDespl.size(); i++) {
        cmbConsSinDespl = (CencmbConsumosSinDespl) listConSinDespl.get(i);

        StringBuffer strWhereCal = new StringBuffer(200);
        strWhereCal.append("N_CONSUMOS_SIN_DESPL = ").append(cmbConsSinDespl.getNConsumosSinDespl());

        List listCalidad = CencmbCalidadConsSinDespl.search(conn, strWhereCal.toString(), "");

        for (int j = 0; j < listCalidad.size(); j++) {
          CencmbCalidadConsSinDespl cmbCalSinDespl = (CencmbCalidadConsSinDespl) listCalidad.get(j);

          if (mapCalidad.containsKey(cmbCalSinDespl.getCodParametro())) {
            List listResultado = (List) mapCalidad.get(cmbCalSinDespl.
                getCodParametro());

            double sumCanCal = ((Double) listResultado.get(0)).doubleValue();
            sumCanCal += cmbConsSinDespl.getCantidad() * cmbCalSinDespl.getResultado();

            double sumCant = ((Double) listResultado.get(1)).doubleValue();
            sumCant += cmbConsSinDespl.getCantidad();

            listResultado.set(0, sumCanCal);
            listResultado.set(1, sumCant);
            mapCalidad.put(cmbCalSinDespl.getCodParametro(), listResultado);

          }
          else {
            List listResultado = new ArrayList(2);
            listResultado.add(Double.valueOf(cmbConsSinDespl.getCantidad() * cmbCalSinDespl.getResultado()));
            listResultado.add(Double.valueOf(cmbConsSinDespl.getCantidad()));
            mapCalidad.put(cmbCalSinDespl.getCodParametro(), listResultado);
          }
        }

      }

    }


    CencmbConsumosSinDesplMen cmbConsSinDesplMen = null;

    List listConsSinDesplMen = CencmbConsumosSinDesplMen.search(conn, strWhere.toString(), "");

    // Without a monthly record for the month, no quality is written, even though the sums were
    // gathered.
    if (!listConsSinDesplMen.isEmpty()) {
      cmbConsSinDesplMen = (CencmbConsumosSinDesplMen) listConsSinDesplMen.get(0);

      double sumCanCal = 0.0d, sumCant = 0.0d, resultado = 0.0d;
      long codParam = 0L;
      List listResultado = new ArrayList(2);
      Iterator iCodParam = mapCalidad.keySet().iterator();

      while (iCodParam.hasNext()) {
        codParam = Long.valueOf(iCodParam.next().toString()).longValue();
        listResultado = (List) mapCalidad.get(codParam);

        sumCanCal = ( ( (Double) listResultado.get(0)).doubleValue());
        sumCant = (Double) listResultado.get(1);
        resultado = 0.0d;

        // A parameter whose accumulated quantity is zero gets no monthly row. Otherwise its value
        // is the quantity-weighted sum divided by the quantity sum.
        if (sumCant != 0) {
          resultado = sumCanCal / sumCant;

          StringBuffer strWhereCal = new StringBuffer(200);
          strWhereCal.append("N_CONSUMOS_SIN_DESPL_MEN = ").append(
              cmbConsSinDesplMen.getNConsumosSinDesplMen()).append(" AND ").
              append("COD_PARAMETRO = ").append(codParam);

          List listCalSinDesplMen = CencmbCalConsSinDesplMen.search(conn, strWhereCal.toString(), "");

          // A new monthly quality row takes the record's version and a FactorHumedad of 1. An
          // update changes only the user and the result.
          if (listCalSinDesplMen.isEmpty()) {
            CencmbCalConsSinDesplMen cmbCalSinDesplMen = new CencmbCalConsSinDesplMen();
            cmbCalSinDesplMen.newId(conn);
            cmbCalSinDesplMen.setNUsuario(userId);
            cmbCalSinDesplMen.setNConsumosSinDesplMen(cmbConsSinDesplMen.getNConsumosSinDesplMen());
            cmbCalSinDesplMen.setCodVersion(cmbConsSinDesplMen.getCodVersion());
            cmbCalSinDesplMen.setCodParametro(codParam);
            cmbCalSinDesplMen.setResultado(resultado);
            cmbCalSinDesplMen.setFactorHumedad(1d);
            cmbCalSinDesplMen.insert(conn);
          }
          else {
            CencmbCalConsSinDesplMen cmbCalSinDesplMen = (CencmbCalConsSinDesplMen) listCalSinDesplMen.get(0);
            cmbCalSinDesplMen.setNUsuario(userId);
            cmbCalSinDesplMen.setResultado(resultado);
            cmbCalSinDesplMen.update(conn);
          }

        }

      }

    }

    log.trace("Fin calcCalConsumeSinDesplMen");
  }

  /**
   * Runs the four sin-despl steps for one storage element and day in the order they depend on:
   * daily quantity, then daily quality copied from the daily consume, then monthly quantity (whose
   * fallback sums the daily records), then monthly weighted quality, which needs the monthly
   * record. newCantConsume and isModify reach only the two quantity steps.
   */
  public static void updateConsumosSinDespl(Connection conn, long codCentral,
      long codGroup, long nElemAlmac, Date dateCalculate, long codUnit,
      long userId, long idCompany, double newCantConsume, boolean isModify, ResourceBundle bundle, String procesoActualiza)
      throws
      SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

    // Actualizar tablas de cantidad en consumos sin despl
    calcConsumeSinDesplDia(conn, codCentral, codGroup, nElemAlmac, userId,
        codUnit, dateCalculate, idCompany, newCantConsume, isModify);
    calcCalConsumeSinDesplDia(conn, codGroup, nElemAlmac, dateCalculate,
        userId);
    calcConsumeSinDesplMen(conn, codCentral, codGroup, nElemAlmac,
        userId, codUnit, dateCalculate, idCompany, bundle, procesoActualiza, newCantConsume, isModify);
    calcCalConsumeSinDesplMen(conn, codGroup, nElemAlmac, dateCalculate,
        userId);
  }

  /**
   * Returns true when codCentral appears in the comma-separated global constant
   * CMB_centrals_auth_consum_hour_daily. Tokens are compared as written, with no trimming, so
   * "5,7" matches central 7 but "5, 7" does not. The loop stops at the first match.
   */
  public static boolean centralAutConsHourDialy(Connection conn, long codCentral, ResourceBundle bundle) throws
      BusinessRuleException, SQLException {
    boolean autConsHourDialy = false;
    String centrals = CenCmbShared.getGlobalCteString(conn,
        "CMB_centrals_auth_consum_hour_daily", bundle);
    String centralAutConsHourDialy = "";

    StringTokenizer sbufDestin = new StringTokenizer(centrals, ",");

    while (sbufDestin.hasMoreTokens() && !autConsHourDialy) {
      centralAutConsHourDialy = sbufDestin.nextToken();

      if (centralAutConsHourDialy.equals(String.valueOf(codCentral))) {
        autConsHourDialy = true;
      }
    }

    return autConsHourDialy;
  }

  /**
   * Método que se encarga del cálculo de los consumos a quemar durante un periodo concreto
   * (desde el <b>dateDesde</b> hasta <b>dateHasta</b>)
   * @param cenRqData datos de la petición
   * @param dateDesde fecha desde del parámetro de entrada
   * @param dateHasta fecha hasta del parámetro de entrada
   * @param idCompany código de empresa del parámetro de entrada
   * @param listSubtypesFuel Lista de subTiposCombustible del parámetro de entrada
   * @return  List listReturn. Retorna una lista de objetos que contiene los <i>listConsumes</i> además de los <i>listSalidas</i>
   * Ninguna de las 2 listas pueden ser null aunque estas se devuelvan vacías
   * @throws java.text.ParseException ParseException
   * @throws java.sql.SQLException SQLException
   * @throws BusinessRuleException BusinessRuleException
   */
  public static List getConsumesCentral(CenRqHeaderData cenRqData, Date dateDesde,
      Date dateHasta, long idCompany, List<Long> listSubtypesFuel) throws ParseException, SQLException, BusinessRuleException{

    List listReturn;
    List listConsumes = new ArrayList();
    List listSalidas = new ArrayList();


    Log log = Log.getInstance();
    log.trace("BEGIN getConsumesCentral " + CenCmbDate.getDateString(
        dateDesde, "dd/MM/yyyy") + " " + CenCmbDate.getDateString(dateHasta,
        "dd/MM/yyyy"));

    // Caches gas prices per central and month. The key is the central code, a hyphen and the
    // month's first day as a date string. Only non-zero prices are stored.
    Map hmPrecioCentral = new HashMap();
    String strKey = "";
    double precio = 0.0d;
    Date datePrice = null;
    // Each consume row's fuel is compared with this code to decide whether its amount is
    // recomputed from the ratios.
    long combusGN = CenCmbShared.getGlobalCteLong(cenRqData.getConn(),
        "CMB_Fuel_GN", cenRqData.getErrBundle());

    ResultSet rs = null;
    List vResuls = new ArrayList();
    List vArgumentosQuery1, vArgumentosQuery2;

    Vector vArguments = new Vector();

    String sMethodName = "CENCMB_CONSUMOS_ODIM_METHOD";
    GcqsQuerySystem querySystem = null;

    try {

      // Carga de los argumentos que recibe 1ª query
      vArgumentosQuery1 = new Vector(3);

      // The first query takes company, start date and end date. The second takes the fuel subtypes
      // value followed by the same three values, in that order.
      vArgumentosQuery1.add(String.valueOf(idCompany));
      vArgumentosQuery1.add(CenCmbDate.getDateString(dateDesde));
      vArgumentosQuery1.add(CenCmbDate.getDateString(dateHasta));


      vArguments.add(vArgumentosQuery1);

      // Carga de los argumentos que recibe 2ª query
      vArgumentosQuery2 = new Vector(4);
      // getSubtypesFuels turns the subtype list into the single value the second query takes.
      vArgumentosQuery2.add(CenCmbBatchUtil.getSubtypesFuels(listSubtypesFuel));
      vArgumentosQuery2.add(String.valueOf(idCompany));
      vArgumentosQuery2.add(CenCmbDate.getDateString(dateDesde));
      vArgumentosQuery2.add(CenCmbDate.getDateString(dateHasta));
      vArguments.add(vArgumentosQuery2);

      querySystem = new GcqsQuerySystem(sMethodName, vArguments,
          cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(),
          cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
      querySystem.setConnection(cenRqData.getConn());

      querySystem.execute();

      // Get results
      vResuls = querySystem.getResults();

      // Each result entry is a vector with the ResultSet at index 1. Entry 0 holds the consumes
      // query and entry 1 the outputs query.
      if (!vResuls.isEmpty()) {

        //Recogemos primero el resultado de la 1ª query de consumos
        rs = (ResultSet) ( (Vector) vResuls.get(0)).get(1);

        if (rs != null) {

          while (rs.next()) {
            CenCmbConsume cmbConsume = new CenCmbConsume();
            cmbConsume.setFecha(CenCmbDate.getDate(rs.getString("FECHA"),
                "yyyy-MM-dd"));
            cmbConsume.setCentral(rs.getLong("COD_CENTRAL"));
            cmbConsume.setTipoCombustible(rs.getLong("TIPO"));
            cmbConsume.setSubTipoCombustible(rs.getLong("SUBTIPO"));
            cmbConsume.setCombustible(rs.getLong("COMBUSTIBLE"));
            cmbConsume.setCantidad(rs.getDouble("CANTIDAD"));
            cmbConsume.setNumConsumos(rs.getLong("NUM_CONSUMOS"));
            cmbConsume.setCodUnidad(rs.getLong("UNIDAD"));
            cmbConsume.setPCI(rs.getDouble("PCI"));
            cmbConsume.setPCS(rs.getDouble("PCS"));
            cmbConsume.setCenizasSS(rs.getDouble("CENIZAS_SS"));
            cmbConsume.setAzufreSB(rs.getDouble("AZUFRE_SB"));
            cmbConsume.setHumedadSB(rs.getDouble("HUMEDAD_SB"));
            cmbConsume.setVolatilesSS(rs.getDouble("VOLATILES_SS"));

            cmbConsume.setImporte(rs.getDouble("IMPORTE"));

            // For the gas fuel, the IMPORTE value is replaced by quantity times a price from the
            // central's previous-month FIR ratios. If that price is 0, the code tries one month
            // further back.
            if (cmbConsume.getCombustible() == combusGN){
                //se pesca el precio relativo al mes anterior. Si no existe se prueba con el mes anterior
                datePrice = CenCmbDate.firstDay(CenCmbDate.calculaFecha(cmbConsume.getFecha(),"MEN",-1));
                // Example: a consume in month M first uses the price dated on the first day of
                // M-1, and if that is 0, the first day of M-2.
                strKey =  cmbConsume.getCentral() + "-" + CenCmbDate.getDateString(datePrice);
                if (hmPrecioCentral.containsKey(strKey) == false) {
                    //Todavía no se a pescado precio para la central y fecha
                    precio = getPriceRatios(cenRqData.getConn(), cmbConsume.getCentral(), datePrice, cmbConsume.getCombustible());

                    // A zero first-month price is not cached, so each later gas row of the same
                    // central and month queries it again before trying the earlier month. If both
                    // months give 0, the amount becomes 0.
                    if (precio == 0.0) {
                        //No existe precio para el mes anterior se prueba con el anterior
                        datePrice = CenCmbDate.calculaFecha(datePrice,"MEN",-1);

                        strKey = cmbConsume.getCentral() + "-" + CenCmbDate.getDateString(datePrice);
                        if (hmPrecioCentral.containsKey(strKey) == false) {
                            //Todavía no se a pescado precio para la central y fecha
                            precio = getPriceRatios(cenRqData.getConn(), cmbConsume.getCentral(), datePrice, cmbConsume.getCombustible());

                            if (precio != 0.0) {
                                hmPrecioCentral.put(strKey, Double.valueOf(precio));
                            }
                        } else {
                            precio = ((Double) hmPrecioCentral.get(strKey)).doubleValue();
                        }
                    } else {
                        hmPrecioCentral.put(strKey, Double.valueOf(precio));
                    }
                } else {
                    // A cached first-month price is used directly and the fallback is skipped.
                    precio = ((Double) hmPrecioCentral.get(strKey)).doubleValue();
                }
                //El importe se calcula multiplicando la cantidad * precio
                cmbConsume.setImporte(cmbConsume.getCantidad() * precio);
            }
            listConsumes.add(cmbConsume);
          }
        }

        // Resultados de la 2ª query de salidas, en otra lista
        rs = (ResultSet) ( (Vector) vResuls.get(1)).get(1);


        // Output rows use the same object as consumes but read their codes, count and unit from
        // differently named columns, and they keep IMPORTE as returned.
        if (rs != null) {
          while (rs.next()) {
            CenCmbConsume cmbSalida = new CenCmbConsume();
            cmbSalida.setFecha(CenCmbDate.getDate(rs.getString("FECHA"),
                "yyyy-MM-dd"));
            cmbSalida.setCentral(rs.getLong("CENTRAL"));
            cmbSalida.setTipoCombustible(rs.getLong("COD_TIPO_COMBUSTIBLE"));
            cmbSalida.setSubTipoCombustible(rs.getLong(
                "COD_SUBTIPO_COMBUSTIBLE"));
            cmbSalida.setCombustible(rs.getLong("N_COMBUSTIBLE"));
            cmbSalida.setCantidad(rs.getDouble("CANTIDAD"));
            cmbSalida.setNumConsumos(rs.getLong("NUM_SALIDAS"));
            cmbSalida.setCodUnidad(rs.getLong("COD_UNIDAD_ENT"));
            cmbSalida.setPCI(rs.getDouble("PCI"));
            cmbSalida.setPCS(rs.getDouble("PCS"));
            cmbSalida.setCenizasSS(rs.getDouble("CENIZAS_SS"));
            cmbSalida.setAzufreSB(rs.getDouble("AZUFRE_SB"));
            cmbSalida.setHumedadSB(rs.getDouble("HUMEDAD_SB"));
            cmbSalida.setVolatilesSS(rs.getDouble("VOLATILES_SS"));

            cmbSalida.setImporte(rs.getDouble("IMPORTE"));

            listSalidas.add(cmbSalida);
          }
        }

      }

    } catch (GcqsQuerySystemException e) {
      // Query-system errors are logged and swallowed, so the caller gets whatever rows were read
      // before the failure. An SQLException or ParseException still propagates, after the finally
      // block has closed the statements.
      log.error("Error: "+e.getErrorCode()+" "+e.getDescription());
      e.printStackTrace();
    }

    finally {
      rs = null;
      if (querySystem != null) {
        querySystem.closeStatements();
        querySystem = null;
      }
    }

    log.trace("FIN getConsumesCentral");

    // Index 0 holds the consume list and index 1 the output list. Both are created at the start,
    // so neither is null, even when a query-system error was caught or no rows came back.
    listReturn = new ArrayList(2);
    listReturn.add(listConsumes);
    listReturn.add(listSalidas);
    return listReturn;
  }

    /**
   * Método que se encarga del cálculo de los consumos por grupo a quemar durante un periodo concreto
   * (desde el <b>dateDesde</b> hasta <b>dateHasta</b>)
   * @param cenRqData datos de la petición
   * @param dateDesde fecha desde del parámetro de entrada
   * @param dateHasta fecha hasta del parámetro de entrada
   * @param idCompany código de empresa del parámetro de entrada
   * @param listSubtypesFuel Lista de subTiposCombustible del parámetro de entrada
   * @param bdiElements Cache memoria de elementos
   * @return  List listReturn. Retorna una lista de objetos que contiene los <i>listConsumes</i> además de los <i>listSalidas</i>
   * Ninguna de las 2 listas pueden ser null aunque estas se devuelvan vacías
   * @throws java.text.ParseException ParseException
   * @throws java.sql.SQLException SQLException
   * @throws BusinessRuleException BusinessRuleException
   */
  public static List getConsumesGroup(CenRqHeaderData cenRqData, Date dateDesde,
      Date dateHasta, long idCompany, List<Long> listSubtypesFuel, CenCmbBdiElements bdiElements) throws ParseException, SQLException, BusinessRuleException{

    List listReturn;
    List listConsumes = new ArrayList();
    List listSalidas = new ArrayList();


    Log log = Log.getInstance();
    log.trace("BEGIN getConsumesGroup " + CenCmbDate.getDateString(
        dateDesde, "dd/MM/yyyy") + " " + CenCmbDate.getDateString(dateHasta,
        "dd/MM/yyyy"));

    // Holds the central of the current row's group, read from the bdiElements cache rather than
    // from the query.
    long codCentral = 0L;
    // Same caching as getConsumesCentral, but keyed by group code and month, because prices here
    // come from getPriceGroupRatios.
    Map hmPrecioGrupo = new HashMap();
    String strKey = "";
    double precio = 0.0d;
    Date datePrice = null;
    long combusGN = CenCmbShared.getGlobalCteLong(cenRqData.getConn(),
        "CMB_Fuel_GN", cenRqData.getErrBundle());

    ResultSet rs = null;
    List vResuls = new ArrayList();
    List vArgumentosQuery1, vArgumentosQuery2;

    Vector vArguments = new Vector();

    String sMethodName = "CENCMB_CONSUMOS_GRUPOS_ODIM_METHOD";
    GcqsQuerySystem querySystem = null;

    try {

      // Carga de los argumentos que recibe 1ª query
      vArgumentosQuery1 = new Vector(3);

      vArgumentosQuery1.add(String.valueOf(idCompany));
      vArgumentosQuery1.add(CenCmbDate.getDateString(dateDesde));
      vArgumentosQuery1.add(CenCmbDate.getDateString(dateHasta));


      vArguments.add(vArgumentosQuery1);

      // Carga de los argumentos que recibe 2ª query
      vArgumentosQuery2 = new Vector(4);
      vArgumentosQuery2.add(CenCmbBatchUtil.getSubtypesFuels(listSubtypesFuel));
      vArgumentosQuery2.add(String.valueOf(idCompany));
      vArgumentosQuery2.add(CenCmbDate.getDateString(dateDesde));
      vArgumentosQuery2.add(CenCmbDate.getDateString(dateHasta));
      vArguments.add(vArgumentosQuery2);

      querySystem = new GcqsQuerySystem(sMethodName, vArguments,
          cenRqData.getUser().getId(), cenRqData.getUser().getName(), cenRqData.getProfile().getId(),
          cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode());
      querySystem.setConnection(cenRqData.getConn());

      querySystem.execute();

      // Get results
      vResuls = querySystem.getResults();

      if (!vResuls.isEmpty()) {

        //Recogemos primero el resultado de la 1ª query de consumos
        rs = (ResultSet) ( (Vector) vResuls.get(0)).get(1);

        if (rs != null) {

          while (rs.next()) {
            CenCmbConsume cmbConsume = new CenCmbConsume();
            cmbConsume.setFecha(CenCmbDate.getDate(rs.getString("FECHA"),
                "yyyy-MM-dd"));
            // The row's group must be known to bdiElements. Its central is stored on the consume
            // alongside the group code.
            codCentral = bdiElements.getGroup(rs.getLong("COD_GRUPO")).getNCodCentral();
            cmbConsume.setCentral(codCentral);
            cmbConsume.setGrupo(rs.getLong("COD_GRUPO"));
            cmbConsume.setTipoCombustible(rs.getLong("TIPO"));
            cmbConsume.setSubTipoCombustible(rs.getLong("SUBTIPO"));
            cmbConsume.setCombustible(rs.getLong("COMBUSTIBLE"));
            cmbConsume.setCantidad(rs.getDouble("CANTIDAD"));
            cmbConsume.setNumConsumos(rs.getLong("NUM_CONSUMOS"));
            cmbConsume.setCodUnidad(rs.getLong("UNIDAD"));
            cmbConsume.setPCI(rs.getDouble("PCI"));
            cmbConsume.setPCS(rs.getDouble("PCS"));
            cmbConsume.setCenizasSS(rs.getDouble("CENIZAS_SS"));
            cmbConsume.setAzufreSB(rs.getDouble("AZUFRE_SB"));
            cmbConsume.setHumedadSB(rs.getDouble("HUMEDAD_SB"));
            cmbConsume.setVolatilesSS(rs.getDouble("VOLATILES_SS"));

            cmbConsume.setImporte(rs.getDouble("IMPORTE"));

            // For gas, the amount is quantity times the group's previous-month FIR price, and the
            // code tries one month further back when that price is 0. A zero price in both months
            // gives an amount of 0.
            if (cmbConsume.getCombustible() == combusGN){
                //se pesca el precio relativo al mes anterior. Si no existe se prueba con el mes anterior
                datePrice = CenCmbDate.firstDay(CenCmbDate.calculaFecha(cmbConsume.getFecha(),"MEN",-1));
                strKey =  cmbConsume.getGrupo() + "-" + CenCmbDate.getDateString(datePrice);
                if (hmPrecioGrupo.containsKey(strKey) == false) {
                    //Todavía no se a pescado precio para el grupo y fecha
                    precio = getPriceGroupRatios(cenRqData.getConn(), cmbConsume.getGrupo(), datePrice, cmbConsume.getCombustible());

                    if (precio == 0.0) {
                        //No existe precio para el mes anterior se prueba con el anterior
                        datePrice = CenCmbDate.calculaFecha(datePrice,"MEN",-1);

                        strKey = cmbConsume.getGrupo() + "-" + CenCmbDate.getDateString(datePrice);
                        if (hmPrecioGrupo.containsKey(strKey) == false) {
                            //Todavía no se a pescado precio para el grupo y fecha
                            precio = getPriceGroupRatios(cenRqData.getConn(), cmbConsume.getGrupo(), datePrice, cmbConsume.getCombustible());

                            if (precio != 0.0) {
                                hmPrecioGrupo.put(strKey, Double.valueOf(precio));
                            }
                        } else {
                            precio = ((Double) hmPrecioGrupo.get(strKey)).doubleValue();
                        }
                    } else {
                        hmPrecioGrupo.put(strKey, Double.valueOf(precio));
                    }
                } else {
                    precio = ((Double) hmPrecioGrupo.get(strKey)).doubleValue();
                }
                //El importe se calcula multiplicando la cantidad * precio
                cmbConsume.setImporte(cmbConsume.getCantidad() * precio);
            }
            listConsumes.add(cmbConsume);
          }
        }

        // Resultados de la 2ª query de salidas, en otra lista
        rs = (ResultSet) ( (Vector) vResuls.get(1)).get(1);

        // The outputs query is read the same way as in getConsumesCentral, and no group is set on
        // these rows.
        if (rs != null) {
          while (rs.next()) {
            CenCmbConsume cmbSalida = new CenCmbConsume();
            cmbSalida.setFecha(CenCmbDate.getDate(rs.getString("FECHA"),
                "yyyy-MM-dd"));
            cmbSalida.setCentral(rs.getLong("CENTRAL"));
            cmbSalida.setTipoCombustible(rs.getLong("COD_TIPO_COMBUSTIBLE"));
            cmbSalida.setSubTipoCombustible(rs.getLong(
                "COD_SUBTIPO_COMBUSTIBLE"));
            cmbSalida.setCombustible(rs.getLong("N_COMBUSTIBLE"));
            cmbSalida.setCantidad(rs.getDouble("CANTIDAD"));
            cmbSalida.setNumConsumos(rs.getLong("NUM_SALIDAS"));
            cmbSalida.setCodUnidad(rs.getLong("COD_UNIDAD_ENT"));
            cmbSalida.setPCI(rs.getDouble("PCI"));
            cmbSalida.setPCS(rs.getDouble("PCS"));
            cmbSalida.setCenizasSS(rs.getDouble("CENIZAS_SS"));
            cmbSalida.setAzufreSB(rs.getDouble("AZUFRE_SB"));
            cmbSalida.setHumedadSB(rs.getDouble("HUMEDAD_SB"));
            cmbSalida.setVolatilesSS(rs.getDouble("VOLATILES_SS"));

            cmbSalida.setImporte(rs.getDouble("IMPORTE"));

            listSalidas.add(cmbSalida);
          }
        }

      }

    } catch (GcqsQuerySystemException e) {
      log.error("Error: "+e.getErrorCode()+" "+e.getDescription());
      e.printStackTrace();
    }

    finally {
      rs = null;
      if (querySystem != null) {
        querySystem.closeStatements();
        querySystem = null;
      }
    }

    log.trace("FIN getConsumesGroup");

    // The return has the same two-element shape as getConsumesCentral: consumes first, outputs
    // second.
    listReturn = new ArrayList(2);
    listReturn.add(listConsumes);
    listReturn.add(listSalidas);
    return listReturn;
  }

  /**
  * Determina el precio de un combustible para un periodo determinado.
  * @param conn
  * @param codCentral
  * @param dateQuery
  * @param nFuel
  * @return double
  * @throws BusinessRuleException - Business rule errors (bundle, code)
  * @throws SQLException          - Exception handling for database errors
  */
  private static double getPriceRatios(Connection conn, long codCentral,
      Date dateQuery,
      long nFuel) throws BusinessRuleException, SQLException {
    Log log = Log.getInstance();
    log.trace("Inicio getPriceRatios CENTRAL=" + codCentral + " FECHA=" + dateQuery);
    double precio = 0.0d;

    // Selects the consume-ratio detail rows for the fuel with a non-zero total cost that belong to
    // ratio-group rows of the central's FIR ratios dated on the first day of dateQuery's month.
    StringBuffer strWhere = new StringBuffer(200);
    strWhere.
        append("N_COMBUSTIBLE = ").append(nFuel);
    strWhere.append(
      " AND COSTE_TOTAL_CONSUMO <> 0 AND N_RATIOS_CONSUMO_GRUPO IN ")
            .append(" (SELECT N_RATIOS_CONSUMO_GRUPO FROM CENCMB_RATIOS_CONSUMO_GRUPO ")
            .append(" WHERE N_RATIOS_CONSUMO IN ")
            .append(
                " (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO WHERE COD_CENTRAL = ").append(
                codCentral)
        .append(" AND COD_TIPO_RATIO = 'FIR' AND FEC_RATIO = TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.firstDay(dateQuery))).append("','YYYY-MM-DD')))");
    log.trace(strWhere.toString());

    List listRatios = CencmbDetRatiosConsumo.search(conn, strWhere.toString(),
        "");

    double sumImporte = 0.0d, sumCantidad = 0.0d;
    CencmbDetRatiosConsumo cmbRatio = null;

    // Rows with a null or zero total quantity are skipped. The price is the total cost of the
    // remaining rows over their total quantity, which weights each row by its quantity. Example:
    // costs of 5000 and 3000 for quantities 100 and 50 give 8000 / 150 ≈ 53.33.
    for (int i = 0; i < listRatios.size(); i++) {
      cmbRatio = (CencmbDetRatiosConsumo) listRatios.get(i);

      if (!cmbRatio.isNullCantidadTotalConsumo() && cmbRatio.getCantidadTotalConsumo()!=0) {
        sumImporte += cmbRatio.getCosteTotalConsumo();
        sumCantidad += cmbRatio.getCantidadTotalConsumo();
      }

    }

    // With no usable rows the price stays 0.0. The consume readers above treat that as missing and
    // try the month before.
    if (sumCantidad > 0) {
      precio = sumImporte / sumCantidad;
    }

    log.trace("Fin getPriceRatios CENTRAL=" + codCentral + " FECHA=" + dateQuery + " PRECIO=" + precio);

    return precio;
  }


  /**
   * Determina el precio de un combustible para un periodo determinado y un grupo.
   *
   * @param conn
   * @param codGroup  COD_GRUPO
   * @param dateQuery
   * @param nFuel
   * @return double
   * @throws BusinessRuleException
   * @throws SQLException
   */
  private static double getPriceGroupRatios(Connection conn, long codGroup,
      Date dateQuery,
      long nFuel) throws BusinessRuleException, SQLException {
    Log log = Log.getInstance();
    log.trace("Inicio getPriceGroupRatios GRUPO=" + codGroup + " FECHA=" + dateQuery);
    double precio = 0.0d;

    // Filters on COD_GRUPO inside the ratio-group subquery instead of on the central, with the
    // same FIR type and month-start date as getPriceRatios.
    StringBuffer strWhere = new StringBuffer(200);
    strWhere.
        append("N_COMBUSTIBLE = ").append(nFuel);
    strWhere.append(
      " AND COSTE_TOTAL_CONSUMO <> 0 AND N_RATIOS_CONSUMO_GRUPO IN ")
        .append(" (SELECT N_RATIOS_CONSUMO_GRUPO FROM CENCMB_RATIOS_CONSUMO_GRUPO ")
        .append(" WHERE COD_GRUPO = ").append(codGroup)
        .append(" AND N_RATIOS_CONSUMO IN ")
        .append(
            " (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO ")
        .append(" WHERE COD_TIPO_RATIO = 'FIR' AND FEC_RATIO = TO_DATE('")
        .append(CenCmbDate.getDateString(CenCmbDate.firstDay(dateQuery)))
        .append("','YYYY-MM-DD')))");
    log.trace(strWhere.toString());

    List listRatios = CencmbDetRatiosConsumo.search(conn, strWhere.toString(),
        "");

    CencmbDetRatiosConsumo cmbRatio = null;

    // Only the first matching detail row is used, so the price is that row's cost divided by its
    // quantity. The price is 0.0 when there is no row or the row's quantity is null or zero.
    if (!listRatios.isEmpty()) {
      cmbRatio = (CencmbDetRatiosConsumo) listRatios.get(0);

      if (!cmbRatio.isNullCantidadTotalConsumo() && cmbRatio.getCantidadTotalConsumo()!=0) {
        precio = cmbRatio.getCosteTotalConsumo() / cmbRatio.getCantidadTotalConsumo();
      }
    }

    log.trace("Fin getPriceGroupRatios GRUPO=" + codGroup + " FECHA=" + dateQuery + " PRECIO=" + precio);
    return precio;
  }


  /**
   * Obtiene la informacion de consumos y calidad del gas natural generados en el dia para exportar a ODIM
   * @param alArgs ArrayList Lista con argumentos: <br>
   * index 0: Long - codCentral <br>
   * index 1: Long - codGrupo <br>
   * index 2: Date - dateFrom <br>
   * index 3: Date - dateEnd <br>
   *
   * @return ArrayList - Informacion recopilada repartida en 3 listas <br>
   * index 0: List, con informacion diaria de consumos para el GN <br>
   * index 1: List, con informacion de la calidad del GN <br>
   * index 2: Date, fecha de cierre de ultimo mes abierto para contar en la central <br>
   * @throws Exception
   */
  public static ArrayList<List> getConsumptionQualityGas(ArrayList<Object> alArgs) throws Exception{

    Log log = Log.getInstance();
    log.trace("Inicio getConsumptionQualityGas ");

    Pool dbPool = null;
    Connection conn = null;

    List<CenBdiConsumptions> listConsumptions = new ArrayList<CenBdiConsumptions>();
    List<CenBdiMeasureReadingsValuesData> listQuality = new ArrayList<CenBdiMeasureReadingsValuesData>();
    Date lastMonthClosed = null;

    try {
      dbPool = Pool.getInstance();
      // The connection comes from the pool and goes back in the finally block, whether the body
      // succeeds or throws.
      conn = dbPool.getConnection("dbcencom",
          "CenCmbERMLinesUtil");

      long idCompany = CenCmbBdiProperties.getInstance().getCompany();

      CenRqHeaderData rqHeader = null;

      String nodoProperties = "com.cydenex.ocen.combustibles.domain.batch.CenCmbSendODIMBatch";

      try {
        // initRqHeader builds the request header from the batch node named in nodoProperties. Any
        // failure becomes a BusinessRuleException with code -100 that names the node.
        rqHeader = CenCmbBatchUtil.initRqHeader(conn, nodoProperties);
      } catch (Exception e) {
        e.printStackTrace();
        throw new BusinessRuleException("Falta nodo " + nodoProperties, -100L);
      }

      CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);

      // With fewer than four arguments nothing is queried, and the result holds two empty lists
      // and a null date.
      if(!alArgs.isEmpty()&& alArgs.size()>=4){

        // Arguments are read by position as central, group, start date and end date. A value of
        // the wrong type throws ClassCastException at the cast.
        long codCentral = (Long) alArgs.get(0);
        long codGroup = (Long) alArgs.get(1);
        Date dateFrom = (Date) alArgs.get(2);
        Date dateTo = (Date) alArgs.get(3);

        listConsumptions = getConsumptionGas(rqHeader, bdiElements, codCentral, codGroup, dateFrom, dateTo);

        listQuality = getQualityGroupGas(rqHeader, codCentral, codGroup, dateFrom, dateTo, idCompany);

        lastMonthClosed = CenCmbOpenMonth.getMaxRateDate(rqHeader.getConn(), codCentral,
            1, rqHeader.getUser().getId(), rqHeader.getUser().getName(),
            rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode(),
            idCompany, rqHeader.getErrBundle());

      }

    } finally {
        dbPool.freeConnection("dbcencom", "CenCmbConsumeUtil",
        conn);
        conn=null;
    }

    ArrayList listReturn = new ArrayList(3);
    listReturn.add(listConsumptions);
    listReturn.add(listQuality);
    listReturn.add(lastMonthClosed);
    log.trace("Fin getConsumptionQualityGas ");

    return listReturn;
  }

  /**
   * Obtiene lista de consumos validados, estimados y no verificados de GN para exportar a ODIM
   * @param rqHeader CenRqHeaderData
   * @param bdiElements Cache memoria de elementos de almacenamiento
   * @param codCentral Columna
   * @param codGroup Columna
   * @param dateFrom Columna
   * @param dateTo Columna
   * @return List<CenBdiConsumptions> lista con valores de consumos de GN por dias
   * @throws Exception
   */
  public static List<CenBdiConsumptions> getConsumptionGas(CenRqHeaderData rqHeader, CenCmbBdiElements bdiElements,
      long codCentral, long codGroup, Date dateFrom, Date dateTo) throws
      Exception {

    Log log = Log.getInstance();
    log.trace("INI getConsumptionGas COD_GRUPO=" + codGroup + " F.Ini=" + dateFrom +
        " F.Fin=" + dateTo);

    //Obtenemos tipo, subtipo y gas natural
    long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
        "CMB_Type_GN", rqHeader.getErrBundle());
    long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
        "CMB_Subtype_GN", rqHeader.getErrBundle());
    long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(),
        "CMB_Fuel_GN", rqHeader.getErrBundle());

    List<CenBdiConsumptions> listConsumptions = new ArrayList<CenBdiConsumptions>();

    // The group's gas storage elements are built once as a comma-separated list and reused for
    // every day. If the list is empty, each day's validated quantity is 0 and no sin-despl record
    // is found.
    String strElemAlmacs = getElemAlmacGroupTSC(bdiElements, rqHeader.getConn(), codGroup, tipoGN, subtipoGN, combusGN);

    //Obtener codigo unidad para las unidades de GN
    long codUnitGN = getUnitCodeGN(rqHeader.getConn(), rqHeader.getErrBundle());

    // Walks day by day from dateFrom to dateTo inclusive and produces one entry per day, even for
    // a day with no data. A start after the end gives an empty list.
    while (CenCmbDate.compareDate(dateFrom,dateTo)<=0){

      // Every entry carries the same central, group and gas codes; only the date changes from one
      // entry to the next.
      CenBdiConsumptions bdiConsumptions = new CenBdiConsumptions();
      bdiConsumptions.setCentral(codCentral);
      bdiConsumptions.setGroup(codGroup);
      bdiConsumptions.setDate(dateFrom);
      bdiConsumptions.setFuelType(tipoGN);
      bdiConsumptions.setSubTypeFuel(subtipoGN);
      bdiConsumptions.setFuel(combusGN);

      bdiConsumptions.setValidatedConsumption(getQuantityConsume(rqHeader.getConn(), String.valueOf(codGroup), strElemAlmacs,
          dateFrom, dateFrom));
      CencmbConsumosSinDespl cmbConSinDespl = getConsumeSinDespl(rqHeader.getConn(), String.valueOf(codGroup),
          strElemAlmacs, dateFrom);

      if(cmbConSinDespl!=null){
        bdiConsumptions.setAuthorizedConsumption(cmbConSinDespl.getCantidad());
        // A null FIABLE counts as reliable. A day without a sin-despl record leaves the authorized
        // quantity and reliability unset.
        bdiConsumptions.setReliable(cmbConSinDespl.isNullFiable()?true:cmbConSinDespl.getFiable());
      }

      // The unverified figure comes from CenCmbERMLinesUtil.getTotalEnergiaLinea for the group and
      // day.
      bdiConsumptions.setUnverifiedConsumption(CenCmbERMLinesUtil.getTotalEnergiaLinea(rqHeader, codGroup, dateFrom));
      // Every day gets the same unit code, the one getUnitCodeGN returned before the loop.
      bdiConsumptions.setUnitCode(codUnitGN);

      listConsumptions.add(bdiConsumptions);

      //Avanzamos al siguiente día
      dateFrom = CenCmbDate.calculaFecha(dateFrom, "DIA", 1);
    }

    // By this point dateFrom has moved one day past dateTo, so this trace shows the day after the
    // range.
    log.trace("FIN getConsumptionGas COD_GRUPO=" + codGroup + " F.Ini=" + dateFrom +
        " F.Fin=" + dateTo);

    return listConsumptions;
  }

  /**
   * Obtiene codigo de unidad para las unidades de Gas Natural
   * @param conn Connection
   * @param errorBundle ResourceBundle
   * @return long Codigo de unidad de Gas Natural
   * @throws SQLException
   * @throws BusinessRuleException
   */
  public static long getUnitCodeGN(Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException{

    long codUnit = 0L;
    StringBuffer strWhere = new StringBuffer(100);

    //Obtenemos datos de tipo y subtipo del Gas Natural
    long tipoGN = CenCmbShared.getGlobalCteLong(conn,"CMB_Type_GN", errorBundle);
    long subtipoGN = CenCmbShared.getGlobalCteLong(conn,"CMB_Subtype_GN", errorBundle);
    strWhere.append("COD_TIPO_COMBUSTIBLE = ").append(tipoGN)
            .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtipoGN);

    // The unit comes from the first CencmbDatosNivelAgr row for the gas type and subtype, and is 0
    // when no row exists.
    List listDatosNAGR = CencmbDatosNivelAgr.search(conn, strWhere.toString(), "");
    if (!listDatosNAGR.isEmpty()) {
      CencmbDatosNivelAgr cmbDatosNAGR = (CencmbDatosNivelAgr) listDatosNAGR.get(0);
      codUnit = cmbDatosNAGR.getCodUnidadCon();
    }
    return codUnit;
  }

  /**
   * Obtiene cadena de elementos de almacenamiento pertenecientes al grupo y al combustible especificados
   * @param bdiElements Cache memoria
   * @param conn Connection
   * @param codGrupo Columna
   * @param fuelType Columna
   * @param subTypeFuel Columna
   * @param fuel Columna
   * @return String cadena de elementos de almacenamiento
   * @throws SQLException
   */
  public static String getElemAlmacGroupTSC(CenCmbBdiElements bdiElements, Connection conn, long codGrupo, long fuelType, long subTypeFuel, long fuel) throws SQLException{

    StringBuffer storElement = new StringBuffer();

    List storElements = bdiElements.getStorageElementsByGroupTSC(conn, codGrupo, fuelType, subTypeFuel, fuel);

    // Joins the storage-element codes with commas and no spaces, for example "11,12,15", the form
    // getSearchConsumes expects. The result is an empty string when the group has no such
    // elements.
    for (int i = 0; i < storElements.size(); i++) {
      CenCmbStorageElements cmbStorElement = (CenCmbStorageElements) storElements.get(i);

      if (i>0){
        storElement.append(',');
      }
      storElement.append(cmbStorElement.getNCodElemAlmac());
    }

    return storElement.toString();
  }

  /**
   * Obtiene lista de medidas con el valor de calidad especificado asociado al grupo y a la fecha
   * @param cenRqData CenRqHeaderData
   * @param codCentral columna
   * @param codGrupo columna
   * @param dateInit columna
   * @param dateEnd columna
   * @param idCompany columna
   * @return List<CenBdiMeasureReadingsValuesData> Lista de medidas
   * @throws SQLException
   * @throws ParseException
   */
  public static List<CenBdiMeasureReadingsValuesData> getQualityGroupGas(CenRqHeaderData cenRqData, long codCentral, long codGrupo,
      Date dateInit, Date dateEnd, long idCompany) throws SQLException,ParseException {

    List<CenBdiMeasureReadingsValuesData> listQuality = new ArrayList<CenBdiMeasureReadingsValuesData>();

    Log log = Log.getInstance();
    log.trace("INI getQualityGroupGas GRUPO=" + codGrupo + " F.Ini=" + dateInit +
        " F.Fin=" + dateEnd);

    // hmParam caches measure records by code, so each description is read only once per call.
    // mapQualityCompleted records which parameters produced at least one row.
    Map<Long, CenbdmMedidas> hmParam = new HashMap<Long, CenbdmMedidas> ();
    Map<Long,Long> mapQualityCompleted = new HashMap<Long,Long>();

    //Recuperamos valores de calidad asociados a los consumos de la central y agrupados por numero vuelta
    //Se utilizan tambien para hacer el cruce con los datos recogidos de la query a consumos para
    //controlar la lista de valores devueltos
    Map<Long,Long> mapQuality  = getQualityToMAM(cenRqData.getConn(), codCentral);

    ResultSet rs = null;
    List vResuls = new ArrayList();
    List vArgumentosQuery1;

    Vector vArguments = new Vector();

    String sMethodName = "CENCMB_GET_CONSUMES_BY_GROUP";
    GcqsQuerySystem querySystem = null;

    try {
      vArgumentosQuery1 = new Vector(4);

      // The group goes in as a one-element string array, followed by the two dates and the company
      // as strings.
      String[] arrayGroups = new String[1];
      arrayGroups[0]=String.valueOf(codGrupo);
      vArgumentosQuery1.add(arrayGroups);


      vArgumentosQuery1.add(CenCmbDate.getDateString(dateInit));
      vArgumentosQuery1.add(CenCmbDate.getDateString(dateEnd));
      vArgumentosQuery1.add(String.valueOf(idCompany));

      vArguments.add(vArgumentosQuery1);

      querySystem = new GcqsQuerySystem(sMethodName, vArguments,
          cenRqData.getUser().getId(), cenRqData.getUser().getName(),
          cenRqData.getProfile().getId(),
          cenRqData.getLanguage().getLanguageCode(),
          cenRqData.getCountry().getCountryCode());
      querySystem.setConnection(cenRqData.getConn());

      querySystem.execute();

      // Get results
      vResuls = querySystem.getResults();

      if (!vResuls.isEmpty()) {

        //Recogemos resultado de la query
        rs = (ResultSet) ((Vector) vResuls.get(0)).get(1);

        if (rs != null) {

          while (rs.next()) {

            // Rows whose parameter is not configured for the central in getQualityToMAM are
            // dropped, so the output holds only the central's configured parameters.
            if (mapQuality.containsKey(rs.getLong("COD_PARAMETRO"))) {

              CenBdiMeasureReadingsValuesData bdiMeasure = new
                  CenBdiMeasureReadingsValuesData();
              bdiMeasure.setMeasureCode(rs.getLong("COD_PARAMETRO"));
              bdiMeasure.setCodUnidad(rs.getLong("COD_UNIDAD_PARAMETRO"));
              bdiMeasure.setValue(rs.getDouble("RESULTADO"));
              bdiMeasure.setMeasureDate(new Timestamp(CenCmbDate.getDate(rs.
                  getString("FEC_HOR_CONSUMO"),
                  "yyyy-MM-dd").getTime()));

              // Recopilacion de datos de medidas sin repeticion
              CenbdmMedidas bdmMedida = null;
              String descParam = "";

              if (hmParam.containsKey(bdiMeasure.getMeasureCode())) {
                bdmMedida = (CenbdmMedidas) hmParam.get(bdiMeasure.
                    getMeasureCode());
                descParam = bdmMedida.getDesMedida();
              }else {
                bdmMedida = CenbdmMedidas.read(cenRqData.getConn(),
                    bdiMeasure.getMeasureCode());

                // A missing measure record leaves the description empty and is not cached, so
                // later rows with the same code read it again.
                if (bdmMedida != null) {
                  descParam = bdmMedida.getDesMedida();
                  hmParam.put(bdiMeasure.getMeasureCode(), bdmMedida);
                }
              }

              bdiMeasure.setDescMeasure(descParam);

              //Recuperamos numero de vuelta de los parametros de calidad pertenecientes a los consumos
              bdiMeasure.setTurnNumber(mapQuality.get(rs.getLong(
                  "COD_PARAMETRO")));

              // Every matching row is added, so one parameter can appear once per consume day.
              listQuality.add(bdiMeasure);

              if(!mapQualityCompleted.containsKey(bdiMeasure.getMeasureCode())){
                  mapQualityCompleted.put(bdiMeasure.getMeasureCode(), bdiMeasure.getMeasureCode());
              }

            }

          }

        }

      }

    } catch (GcqsQuerySystemException e) {
      log.error("Error: "+e.getErrorCode()+" "+e.getDescription());
      e.printStackTrace();
    }

    finally {
      rs = null;
      if (querySystem != null) {
        querySystem.closeStatements();
        querySystem = null;
      }
    }

    //Comprobamos si se han insertado todos los parametros devueltos por el map
    //y si faltan se añaden ahora
    CenbdmMedidas bdmMedida;
    Iterator iterCodParametros= mapQuality.keySet().iterator();
    long codParam;

    // Parameters configured for the central but absent from the query rows are still added once,
    // with unit, description and turn number but no value or date. This happens only when their
    // measure record exists.
    while (iterCodParametros.hasNext()){
        codParam = Long.valueOf(iterCodParametros.next().toString()).longValue();
        if (!mapQualityCompleted.containsKey(codParam)){
            mapQualityCompleted.put(codParam, codParam);
            bdmMedida = CenbdmMedidas.read(cenRqData.getConn(),codParam);
            if (bdmMedida!=null){
                CenBdiMeasureReadingsValuesData bdiMeasure = new
                  CenBdiMeasureReadingsValuesData();
                bdiMeasure.setMeasureCode(codParam);
                bdiMeasure.setCodUnidad(bdmMedida.getCodUnidad());
                bdiMeasure.setDescMeasure(bdmMedida.getDesMedida());
                bdiMeasure.setTurnNumber(mapQuality.get(codParam));

                listQuality.add(bdiMeasure);
            }
        }
    }

    log.trace("FIN getQualityGroupGas GRUPO=" + codGrupo + " F.Ini=" + dateInit +
        " F.Fin=" + dateEnd);

    return listQuality;
  }

  /**
   * Obtiene map con con valores de calidad asociados a los parametros pertenecientes a los consumos de la central, indicando su numero de vuelta
   * @param conn Connection
   * @param codCentral long
   * @return Map  Mapa, donde la clave es el codigo de parametro y el valor el numero de vuelta
   * @throws SQLException
   */
  public static Map getQualityToMAM(Connection conn, long codCentral) throws SQLException{

      Map<Long,Long> mapQuality = new HashMap<Long,Long>();
      String strWhere = "COD_CENTRAL = " + codCentral;
      CencmbQualityParamMam cmbQualityParamMam = null;

      List listQualityParamMAM = CencmbQualityParamMam.search(conn, strWhere, "");

        // Maps parameter code to its order, which getQualityGroupGas uses as the turn number. If
        // the central has several rows for one parameter, the last one read wins.
        for (int i = 0; i < listQualityParamMAM.size(); i++) {
            cmbQualityParamMam = (CencmbQualityParamMam)  listQualityParamMAM.get(i);
            mapQuality.put(cmbQualityParamMam.getCodParametro(), cmbQualityParamMam.getOrden());
        }

      return mapQuality;
  }

  /**
   * Obtiene lista de los consumos modificados en un periodo, ordenados por grupo y fecha de consumo
   * @param conn Connection
   * @param dateInit Date
   * @param dateEnd Date
   * @return List<CencmbConsumosModificados> lista de los consumos en cuestión
   * @throws SQLException
   */
  public static List<CencmbConsumosModificados> getModifyConsumes(Connection conn, Date dateInit, Date dateEnd) throws SQLException{

    //Añadimos 1 día para tener también los consumos del último día del periodo
    //cuyas horas de creación/modificación sean posteriores a las 00:00 horas

    Date dateHasta = CenCmbDate.calculaFecha(dateEnd,"DIA",1);

    StringBuffer strWhere = new StringBuffer(500);

    // FEC_HOR_ACT runs from dateInit inclusive to the day after dateEnd exclusive, so an update at
    // any time on dateEnd is included.
    strWhere.append("FEC_HOR_ACT >= TO_DATE('").append(CenCmbDate.getDateString(dateInit)).append("','YYYY-MM-DD') AND ")
            .append("FEC_HOR_ACT < TO_DATE('").append(CenCmbDate.getDateString(dateHasta)).append("','YYYY-MM-DD')");

    return CencmbConsumosModificados.search(conn, strWhere.toString(), "COD_GRUPO, FEC_HOR_CONSUMO");
  }

  /**
   * Obtiene lista de los consumos de mezcla y de los consumos simples modificados en un periodo
   * @param conn Connection
   * @param dateInit Date
   * @param dateEnd Date
   * @return List<Object> lista de los consumos en cuestión
   * @throws SQLException
   */
  public static List<Object> getModifyAllConsumesSimples(Connection conn, Date dateInit, Date dateEnd) throws SQLException{

    Log log = Log.getInstance();
    log.trace("Inicio getModifyAllConsumesSimples()");

    List<Object> listConsumos = new ArrayList<Object>();

    //Añadimos 1 día para tener también los consumos del último día del periodo
    //cuyas horas de creación/modificación sean posteriores a las 00:00 horas
    Date dateHasta = CenCmbDate.calculaFecha(dateEnd,"DIA",1);

    StringBuffer strWhere = new StringBuffer(500);

    strWhere.append("FEC_HOR_ACT >= TO_DATE('").append(CenCmbDate.getDateString(dateInit)).append("','YYYY-MM-DD') AND ")
            .append("FEC_HOR_ACT < TO_DATE('").append(CenCmbDate.getDateString(dateHasta)).append("','YYYY-MM-DD')");

    //Buscar los consumos de combustible mezcla
    listConsumos = CencmbConsumosCombMezcla.search(conn,  strWhere.toString(), "");

    //Buscar los consumos con tipo simulado
    strWhere.append(" AND COD_TIPO_CONSUMO = '").append("SIM").append("'");
    // The SIM filter is appended only after the mix search has run, so mix consumes are taken
    // whatever their type. The SIM simple consumes, ordered by group and date, are added to the
    // end of the list the mix search returned.
    listConsumos.addAll(CencmbConsumos.search(conn,  strWhere.toString(), "COD_GRUPO, FEC_HOR_CONSUMO"));

    log.trace("Fin getModifyAllConsumesSimples()");

    return listConsumos;

  }

    /**
   * Obtiene lista calidades de consumos simples modificadas
   * @param conn Connection
   * @param dateInit Date
   * @param dateEnd Date
   * @param listGroups List<Long>
   * @return List<CencmbCalidadConsumos> lista de calidades en cuestión
   * @throws SQLException
   */
  public static List<CencmbCalidadConsumos> getQualityModifyConSimples(Connection conn, Date dateInit, Date dateEnd, List<Long> listGroups) throws SQLException{


    //Añadimos 1 día para tener también los consumos del último día del periodo
    //cuyas horas de creación/modificación sean posteriores a las 00:00 horas
    Date dateHasta = CenCmbDate.calculaFecha(dateEnd,"DIA",1);

    //El in de los grupos
    String strGroups = "(0";

    // The IN list starts with 0 so it always has an entry. Groups 4 and 9 give "(0,4,9)", and an
    // empty group list gives "(0)".
    for (int i =0;i<listGroups.size();i++){
        strGroups = strGroups + "," + listGroups.get(i);
    }

    strGroups = strGroups + ")";

    StringBuffer strWhere = new StringBuffer(500);
    strWhere.append("FEC_HOR_ACT >= TO_DATE('").append(CenCmbDate.getDateString(dateInit)).append("','YYYY-MM-DD') AND ")
            .append("FEC_HOR_ACT < TO_DATE('").append(CenCmbDate.getDateString(dateHasta)).append("','YYYY-MM-DD') AND N_MUESTRAS_CONSUMOS IS NULL");

    // Keeps quality rows without N_MUESTRAS_CONSUMOS that belong either to a mix consume or to a
    // SIM consume of one of the listed groups, updated within the same widened date window.
    strWhere.append(" AND (N_CONSUMOS_COMB_MEZCLA IS NOT NULL OR N_CONSUMOS IN (")
            .append("SELECT N_CONSUMOS FROM CENCMB_CONSUMOS WHERE COD_TIPO_CONSUMO = '")
            .append("SIM").append("' AND COD_GRUPO IN ")
            .append(strGroups)
            .append("))");

    return CencmbCalidadConsumos.search(conn, strWhere.toString(), "");
  }

  /**
   * Returns the quantity for a group and fuel in the month of datClose. It first takes
   * getConsumoRealAutorizado plus getConsumoEstimado from the first CencmbMixConsumosContable row
   * of that month. If that sum is 0, it adds the daily consumes from datClose to the day before
   * the cut-off date, plus the forecast from the cut-off date to the end of its month.
   */
  public static double getConsAutoEstCloseCont(CenRqHeaderData rqHeader, CenCmbBdiElements bdiElem, long codGrupo, Date datClose,
          long typeFuel, long subTypeFuel, long fuel) throws Exception{

      Log log = Log.getInstance();
      log.trace("Inicio getConsAutoEstCloseCont ");

      StringBuffer strWhere = new StringBuffer(200);
      strWhere.append(" COD_GRUPO=").append(codGrupo)
              .append(" AND FEC_CONSUMO_MIX = TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.firstDay(datClose))).append("', 'YYYY/MM/DD')")
              .append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
              .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);

      // A fuel of 0 matches rows whose N_COMBUSTIBLE is null instead of a fuel code.
      if (fuel == 0L){
          strWhere.append(" AND N_COMBUSTIBLE IS NULL ");
      } else {
          strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
      }

      log.trace("[" + strWhere.toString() + "]");

      double cantidad = 0.0;
      List listCons = CencmbMixConsumosContable.search(rqHeader.getConn(), strWhere.toString(), "");

      if(!listCons.isEmpty()){
          CencmbMixConsumosContable cmbMixCons = (CencmbMixConsumosContable) listCons.get(0);

          cantidad = cmbMixCons.getConsumoRealAutorizado() + cmbMixCons.getConsumoEstimado();
      }

      // A zero sum starts the recalculation, whether it came from no row or from zero values.
      if (cantidad == 0.0){
          String strElemAlmacs = getElemAlmacGroupTSC(bdiElem, rqHeader.getConn(), codGrupo, typeFuel, subTypeFuel, fuel);

          Date datCorte = CenCmbRatiosUtil.getFechaCorte(rqHeader.getConn(), datClose);
          // Example: with a cut-off on day 20, consumes are summed from datClose through day 19,
          // and the forecast covers day 20 through the last day of the cut-off month.
          Date dateEnd = CenCmbDate.calculaFecha(datCorte, "DIA", -1);

          cantidad = getQuantityConsume(rqHeader.getConn(), String.valueOf(codGrupo), strElemAlmacs, datClose, dateEnd);
          cantidad += getConsumoPrevisto(rqHeader, codGrupo, datCorte, CenCmbDate.lastDay(datCorte), typeFuel, subTypeFuel, fuel);
      }

      log.trace("Fin getConsAutoEstCloseCont " + cantidad);

      return cantidad;

  }

  /**
   * Forecasts consumption with the formula below. The CCEE and mix are taken once, for dateInit.
   * The PP measure is read for each day from dateInit to dateEnd inclusive.
   */
  public static double getConsumoPrevisto(CenRqHeaderData rqHeader, long codGrupo, Date dateInit, Date dateEnd,
          long typeFuel, long subTypeFuel, long fuel) throws Exception{
      double consPrevisto = 0.0;
      double valueCE = 0.0, valueMix = 0.0;
      long codMeasurePP = 0L;
      double valuePP = 0.0;

      //--------------------------------------------------------------------------------//
      // Consumo_Previsto = Suma(Consumo_Espec x PP[i]) x Mix / 100
      //--------------------------------------------------------------------------------//

      Log log = Log.getInstance();

      valueCE = getConsumoEspecificoCCEE(rqHeader, codGrupo, dateInit);
      valueMix = getUpdatedMix(rqHeader, codGrupo, dateInit, typeFuel, subTypeFuel, fuel);
      log.trace("Valor CCEE -> " + valueCE);
      log.trace("Valor Mix -> " + valueMix + "%");

      while (CenCmbDate.compareDate(dateInit, dateEnd)<=0) {
          codMeasurePP = CenCmbMeasurementsUtil.getCodMedidaEnergias(rqHeader.getConn(), codGrupo, "PP");
          valuePP = CenCmbMeasurementsUtil.getValueMedida(rqHeader, codMeasurePP, dateInit);

          // Example: a CCEE of 2.0 and PP values of 100 and 120 on two days sum to 440, and a mix
          // of 25 then gives 110.
          consPrevisto += valuePP * valueCE;
          log.trace(dateInit + " -> consPrevisto = " + valuePP * valueCE);

          dateInit = CenCmbDate.calculaFecha(dateInit, "DIA", 1);
      }

      // The mix is a percentage, so the product is divided by 100. A range with dateInit after
      // dateEnd skips the loop and returns 0.
      consPrevisto = consPrevisto * valueMix/100;

      return consPrevisto;
  }

  /**
   * Computes the CCEE for a group, rounded to three decimals. It uses the group's real consumes
   * for dateFind, converted to MWh. When the real production is 0 but an estimated production
   * exists, it uses the closing energy and production of the month before from
   * CENCMB_MET_COUNTABLE_CLOSING.
   */
  public static double getConsumoEspecificoCCEE(CenRqHeaderData rqHeader, long codGrupo, Date dateFind) throws Exception {
      double consEspec = 0.0;
      List listConsumosReales = new ArrayList();
      List listConsumosRealesConv = new ArrayList();

      Log log = Log.getInstance();
      // Declaración de Variables usadas para determinar el CCEE
      double lProduccion = 0;
      double lProduccionEstimada = 0;
      double lProduccionCierre = 0;
      double lValorCCEE = 0;

      double lEnergiaCierrePCS = 0;
      double lEnergiaRealPCS = 0;
      double lEnergiaPCS = 0;

      boolean lbUsePCS = false;

      //Obtenemos los datos del usuario
      CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(), "CMB");
      // The company comes from the user's CMB module data, not from the caller. It selects the
      // element cache used to find the group's central.
      long lIdcompany = new Long(userData.getCodEmpresa()).longValue();

      CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lIdcompany);
      long codCentral = cmbBdiElements.getCodCentralByGroup(codGrupo);


      //-- Obtenemos los consumos reales calculados para el grupo en el mes desde el que deseamos calcular el CCEE
      //   de modo que podamos convertirlos a MWh
      long idMWh = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_MWh", rqHeader.getErrBundle());
      CenbdtUnidad bdtUnidad = CenbdtUnidad.read(rqHeader.getConn(), idMWh);
      CenBdiUnitConverter bdiConvert = new CenBdiUnitConverter(bdtUnidad.getCodMagnitud(), rqHeader);

      CenCmbCurrentConsumes consumosReales = new CenCmbCurrentConsumes();
      listConsumosReales = consumosReales.getCurrentConsumes(rqHeader.getConn(), cmbBdiElements, codCentral, dateFind,
          rqHeader, lIdcompany);
      CenCmbCalculateDatasCCThread convertUnitConsume = null;

      // The converted rows are lists. This code reads index 4 as the group, 5 as the PCS energy,
      // and 9 and 10 as production and estimated production.
      listConsumosRealesConv = CenCmbCalculateDatasCCThread.converterUnitReal(listConsumosReales, idMWh, rqHeader, bdiConvert);

      for (int i = 0; i < listConsumosRealesConv.size(); i++) {

          List consumoReal = (List) listConsumosRealesConv.get(i);

          // Rows of other groups are removed in place. The i-- keeps the loop from skipping the
          // element that moves into slot i.
          if ( Long.valueOf(consumoReal.get(4).toString()).longValue() != codGrupo ) {
              listConsumosRealesConv.remove(i);
              i--;
          } else {
              lEnergiaRealPCS = lEnergiaRealPCS + Double.valueOf(consumoReal.get(5).toString()).doubleValue();
              lbUsePCS = true;
          }

      }

      // Both production figures are taken from the first remaining row, which belongs to the
      // group.
      if (listConsumosRealesConv.size() > 0) {
          List consumoReal = (List) listConsumosRealesConv.get(0);
          lProduccion =  ((Double) consumoReal.get(9)).doubleValue();
          lProduccionEstimada =  ((Double) consumoReal.get(10)).doubleValue();
      }

      //-- Obtenemos la información de los consumos directos en base al método de cierre contable
      //   para la central seleccionada.

      GcqsQuerySystem querySystem = null;
      Vector vArguments = new Vector();
      List vResults = new ArrayList();
      ResultSet rs        = null;

      try{
          // Carga de los argumentos que recibe 1ª query
          List vArgumentosQuery1 = new Vector(3);

          // Closing data are requested for the month before dateFind with ratio type FIR. Only the
          // first query's rows are read here.
          Date dateConsumos = CenCmbDate.calculaFecha(dateFind,"MEN",-1);
          vArgumentosQuery1.add(CenCmbDate.getDateString(dateConsumos));
          vArgumentosQuery1.add(String.valueOf(codCentral));
          vArgumentosQuery1.add("FIR".toString());
          vArguments.add(vArgumentosQuery1);

          // Carga de los argumentos que recibe 2ª query
          List vArgumentosQuery2 = new Vector(1);
          vArgumentosQuery2.add(String.valueOf(codCentral));
          vArguments.add(vArgumentosQuery2);

          querySystem = new GcqsQuerySystem ("CENCMB_MET_COUNTABLE_CLOSING", vArguments,
                  rqHeader.getUser().getId(), rqHeader.getUser().getName(),
                  rqHeader.getProfile().getId(),
                  rqHeader.getLanguage().getLanguageCode(),
                  rqHeader.getCountry().getCountryCode());
          querySystem.setConnection(rqHeader.getConn());
          querySystem.execute();

          // Get results
          vResults = querySystem.getResults();

          if (!vResults.isEmpty())
          {
              //Recogemos primero el resultado de la 1ª query de consumos
              rs=(ResultSet) ((Vector) vResults.get(0)).get(1);

              if (rs!=null) {

                  while (rs.next()) {
                      List data = new ArrayList();

                      // Each row of the group adds its PCS energy to the closing total, converted
                      // to MWh when its unit differs. The closing production keeps the value of
                      // the last matching row.
                      if (rs.getLong("COD_GRUPO") == codGrupo){

                          long codUnidadPCS = rs.getLong("COD_UNIDAD_PCS");
                          lEnergiaPCS = rs.getDouble("ENERGIA_CONSUMO_PCS");
                          lProduccionCierre = rs.getDouble("PRODUCCION_CIERRE");

                          //Convertimos la unidad de pcs en MWh si procede
                          if (codUnidadPCS !=idMWh){
                              double newEnergia = 0.0d;

                              //convertimos los consumos de estimados en real a MWh
                              newEnergia = bdiConvert.convertValue(lEnergiaPCS, codUnidadPCS, idMWh);
                              lEnergiaCierrePCS = lEnergiaCierrePCS + newEnergia;
                          } else {
                              lEnergiaCierrePCS = lEnergiaCierrePCS + lEnergiaPCS;
                          }
                      }
                  }

              }
          }

      } catch (GcqsQuerySystemException e){
        log.error("Error: "+e.getErrorCode()+" "+e.getDescription());
        e.printStackTrace();
      }

      finally {
        rs=null;
        if(querySystem != null){
          querySystem.closeStatements();querySystem=null;
        }
      }

      // With non-zero production the CCEE is the real PCS energy divided by production, or by
      // production times 1000 when lbUsePCS is false. With zero production but an estimated one,
      // it is the closing energy over the closing production, or 0 if that production is 0. In
      // every other case it is 0. Example: 5000 over 2000 gives 2.5.
      if (lProduccion != 0) {
          //Una vez actualizada toda la información, determinamos el CCEE en base a los datos obtenidos

          if (!lbUsePCS) {
              //CCEE_R = Consumo_R / Producción
              lValorCCEE = lEnergiaRealPCS / (lProduccion*1000);
          }
          else {
              //CCEE_HCS = Consumo_HCS / Producción
              lValorCCEE = lEnergiaRealPCS / lProduccion;
          }
      } else {
          if (lProduccion == 0 && lProduccionEstimada != 0) {
              //CCEE_R = Consumo_R / Producción
              if (lProduccionCierre != 0) {
                  lValorCCEE = lEnergiaCierrePCS / lProduccionCierre;
              } else {
                  lValorCCEE = 0;
              }
          } else {
              lValorCCEE = 0;
          }
      }

      //Redondeo a 3 decimales
      lValorCCEE = Math.round(lValorCCEE * 1000d) / 1000d;

      // The rounding above keeps three decimals: 2.34567 becomes 2.346.
      return lValorCCEE;
  }

  /**
   * Computes the percentage share of one fuel in the group's consumed energy, in te, rounded to
   * two decimals. Like getConsumoEspecificoCCEE, it uses the real consumes and turns to the
   * previous month's closing data only when real production is 0 and estimated production is not.
   */
  public static double getUpdatedMix (CenRqHeaderData rqHeader, long codGrupo, Date dateFind, long typeFuel,
         long subTypeFuel, long fuel)throws Exception {
        double valueMix = 0.0;
        List listConsumosReales = new ArrayList();
        List listConsumosRealesConv = new ArrayList();

        Log log = Log.getInstance();
        // Declaración de Variables usadas para determinar el Mix
        double produccion = 0;
        double produccionEstimada = 0;
        double energiaConsumoComb = 0;
        double energiaConsumoCombCierre = 0;
        double energiaConsumoTotalCierre = 0;
        double energiaConsumoTotal = 0;
        double energiaPCS = 0;
        boolean usePCS = false;



        //Obtenemos los datos del usuario
        CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(), "CMB");
        long idCompany = new Long(userData.getCodEmpresa()).longValue();

        CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(idCompany);
        long codCentral = cmbBdiElements.getCodCentralByGroup(codGrupo);


        //-- Obtenemos los consumos reales calculados para el grupo en el mes desde el que deseamos calcular el Mix
        //   de modo que podamos convertirlos a te
        long idTe = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_te", rqHeader.getErrBundle());
        CenbdtUnidad bdtUnidad = CenbdtUnidad.read(rqHeader.getConn(), idTe);
        CenBdiUnitConverter bdiConvert = new CenBdiUnitConverter(bdtUnidad.getCodMagnitud(), rqHeader);

        CenCmbCurrentConsumes consumosReales = new CenCmbCurrentConsumes();
        listConsumosReales = consumosReales.getCurrentConsumes(rqHeader.getConn(), cmbBdiElements, codCentral, dateFind,
            rqHeader, idCompany);
        CenCmbCalculateDatasCCThread convertUnitConsume = null;

        // The rows come converted to te. Besides the indexes used for the CCEE, this code reads 1
        // to 3 as fuel type, subtype and fuel, and 6 as the consumed energy.
        listConsumosRealesConv = CenCmbCalculateDatasCCThread.converterUnitReal(listConsumosReales, idTe, rqHeader, bdiConvert);

        for (int i = 0; i < listConsumosRealesConv.size(); i++) {

            List consumoReal = (List) listConsumosRealesConv.get(i);

            // Non-group rows are dropped with the same i-- step. Each group row adds its energy to
            // the total, plus its PCS energy when that is non-zero. usePCS is reset for every row.
            if ( Long.valueOf(consumoReal.get(4).toString()).longValue() != codGrupo ) {
                listConsumosRealesConv.remove(i);
                i--;
            } else {
                //1. Obtenemos la energíaConsumo del grupo --> index 6 del modelo CenCmbCurrentConsumes
                energiaConsumoTotal = energiaConsumoTotal + Double.valueOf(consumoReal.get(6).toString()).doubleValue();
                usePCS = false;
                //Si hay energía PCS (index 5) también se suma y se usa para el combustible
                if (Double.valueOf(consumoReal.get(5).toString()).doubleValue() != 0) {
                    energiaConsumoTotal = energiaConsumoTotal + Double.valueOf(consumoReal.get(5).toString()).doubleValue();
                    usePCS = true;
                }

                //2. Ahora obtenemos la energíaConsumo del combustible analizado
                if (Long.valueOf(consumoReal.get(1).toString()).longValue() == typeFuel & Long.valueOf(consumoReal.get(2).toString()).longValue() == subTypeFuel &
                    Long.valueOf(consumoReal.get(3).toString()).longValue() == fuel) {

                        //Determinado anteriormente, en base al grupo.
                        if (!usePCS) {
                            // The fuel energy is the row's PCS energy when it has any, and its
                            // plain energy otherwise. If several rows match, the last one wins.
                            // Production and estimated production come only from a matching row,
                            // so with no fuel match both stay 0 and the mix ends at 0.
                            energiaConsumoComb = Double.valueOf(consumoReal.get(6).toString()).doubleValue();
                        } else {
                            energiaConsumoComb = Double.valueOf(consumoReal.get(5).toString()).doubleValue();
                        }

                        // Producción
                        produccion = ((Double) consumoReal.get(9)).doubleValue();
                        produccionEstimada = ((Double) consumoReal.get(10)).doubleValue();
                    }
            }

        }


        //-- Obtenemos la información de los consumos directos en base al método de cierre contable
        //   para la central seleccionada.

        GcqsQuerySystem querySystem = null;
        Vector vArguments = new Vector();
        List vResults = new ArrayList();
        ResultSet rs        = null;

        try{
          // Carga de los argumentos que recibe 1ª query
          List vArgumentosQuery1 = new Vector(3);

          Date dateConsumos = CenCmbDate.calculaFecha(dateFind,"MEN",-1);
          vArgumentosQuery1.add(CenCmbDate.getDateString(dateConsumos));
          vArgumentosQuery1.add(String.valueOf(codCentral));
          vArgumentosQuery1.add("FIR".toString());

          vArguments.add(vArgumentosQuery1);

          // Carga de los argumentos que recibe 2ª query
          List vArgumentosQuery2 = new Vector(1);
          vArgumentosQuery2.add(String.valueOf(codCentral));
          vArguments.add(vArgumentosQuery2);

          querySystem = new GcqsQuerySystem ("CENCMB_MET_COUNTABLE_CLOSING", vArguments,
              rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(),
              rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
          querySystem.setConnection(rqHeader.getConn());

          querySystem.execute();

          // Get results
          vResults = querySystem.getResults();

          if (!vResults.isEmpty()) {

            //Recogemos primero el resultado de la 1ª query de consumos
            rs=(ResultSet) ((Vector) vResults.get(0)).get(1);

            if (rs!=null) {

                while (rs.next()) {

                    //Se obtiene el consumo en base al tipo de combustible del central
                    if (rs.getLong("COD_GRUPO") == codGrupo){
                        // The & operators in the fuel check are not short-circuit, so all three
                        // columns are read for every group row. The fuel's closing energy keeps the
                        // last matching row, while the closing total sums every row of the group.
                        boolean isFuel = (rs.getLong("TIPO_COMB") == typeFuel) & (rs.getLong("SUBTIPO_COMB") == subTypeFuel) &
                            (rs.getLong("COMB") == fuel);
                        long codUnidadPCS = rs.getLong("COD_UNIDAD_PCS");
                        energiaPCS = rs.getDouble("ENERGIA_CONSUMO_PCS");

                        //Convertimos la unidad de pcs en te si procede
                        if (codUnidadPCS != idTe) {
                            double newEnergia = 0.0d;

                            newEnergia = bdiConvert.convertValue(energiaPCS, codUnidadPCS, idTe);
                            energiaConsumoTotalCierre = energiaConsumoTotalCierre + newEnergia;
                            if (isFuel) {
                                energiaConsumoCombCierre = newEnergia;
                            }
                        } else {
                            energiaConsumoTotalCierre = energiaConsumoTotalCierre + energiaPCS;
                            if (isFuel) {
                                energiaConsumoCombCierre = energiaPCS;
                            }
                        }

                    }
                  }

              }
          }

        }
        catch (GcqsQuerySystemException e){
          log.error("Error: "+e.getErrorCode()+" "+e.getDescription());
          e.printStackTrace();
        }

        finally {
          rs=null;
          if(querySystem != null){
            querySystem.closeStatements();querySystem=null;
          }
        }

        // Example: 250 of 1000 energy units gives a mix of 25.0. The closing branch applies the
        // same ratio to the closing figures.
        if (produccion != 0) {
            //Una vez actualizada toda la información, determinamos el Mix en base a los datos obtenidos

            if (energiaConsumoTotal != 0) {
                valueMix = energiaConsumoComb * 100.0 / energiaConsumoTotal;
            } else {
                valueMix = 0;
            }
        } else {
            if (produccion == 0 && produccionEstimada != 0) {
                if (energiaConsumoTotalCierre != 0) {
                    valueMix = energiaConsumoCombCierre * 100.0 / energiaConsumoTotalCierre;
                } else {
                    valueMix = 0;
                }
            } else {
                valueMix = 0;
            }
        }

        //Redondeo a 2 decimales --> Ej. 5,16%
        BigDecimal objRound = new BigDecimal(valueMix);
        // HALF_UP rounding to two decimals turns 5.1634 into 5.16. The BigDecimal is built from
        // the exact value of the double.
        valueMix = objRound.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

        return valueMix;
  }

  /**
   * Returns a group's CCEE value for the month of dateFind. It uses the stored CencmbCceeContable
   * value for the month's first day when one exists, and otherwise the group's CE measure value on
   * dateFind.
   */
  public static double getConsumoEspecifico(CenRqHeaderData rqHeader, long codGrupo, Date dateFind) throws Exception{
      double consEspec = 0.0;
      StringBuffer strWhere = new StringBuffer(150);
      strWhere.append("COD_GRUPO=").append(codGrupo)
              .append(" AND FEC_CONSUMO_ESPECIFICO = TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.firstDay(dateFind))).append("', 'YYYY/MM/DD')");

      List lstCCEE = CencmbCceeContable.search(rqHeader.getConn(), strWhere.toString(), "");
      long codMeasureCE = 0L;
      // Only the first stored row is used when several exist.
      if(lstCCEE.isEmpty()){
            codMeasureCE = CenCmbMeasurementsUtil.getCodMedidaEnergias(rqHeader.getConn(), codGrupo, "CE");
            consEspec = CenCmbMeasurementsUtil.getValueMedida(rqHeader, codMeasureCE, dateFind);
      } else {
            CencmbCceeContable objCceeContable = (CencmbCceeContable) lstCCEE.get(0);
            consEspec = objCceeContable.getValorConsumoEspecifico();
      }

      return consEspec;
  }

  /**
   * Returns the getArvUnidad text of the unit, or an empty string when no unit has that code.
   */
  public static String getDescriptionUnit(Connection conn, long codUnit) throws SQLException{
     String strUnit="";

     // Leer la unidad de la tabla CENBDT_UNIDAD

     CenbdtUnidad bdtUnidad = CenbdtUnidad.read(conn, codUnit);

     if(bdtUnidad != null){
       strUnit = bdtUnidad.getArvUnidad();
     }

     return strUnit;
   }

    /**
     * Splits 100 percent between a central's groups by their share of consumes from fecDesde to
     * the last day of its month. It uses the billable sums when billableQuantityCentral says so. A
     * single group gets 100, and an empty list gives an empty map.
     */
    public static Map<Long, Double> getPorcGroup(Connection conn, List<CenCmbGroups> listGroups, Date fecDesde,
        long codCentral, long typeFuel, long subTypeFuel, long fuel, long idCompany, ResourceBundle bundle) throws SQLException, BusinessRuleException {

      Log log = Log.getInstance();
      log.trace("Inicio getPorcGroup");

      double consumeAllGroup = 0.0d;
      double consumeGroup = 0.0d;
      double porcentage = 0.0d;
      double sumPorcen = 0.0;
      CenCmbGroups cmbGroup = null;
      Map<Long, Double> hasPorGroup = new HashMap<Long, Double>();

      // cantFact picks sumCantidadFacturable over sumCantidad for both the total and each group,
      // so every share is computed on the same basis.
      boolean cantFact = CenCmbCommonPreBill.billableQuantityCentral(conn, codCentral,
          typeFuel, subTypeFuel, fuel, idCompany, bundle);

      if (!listGroups.isEmpty()) {
        // A single group gets 100 without any consume query.
        if (listGroups.size() == 1) {
          cmbGroup = (CenCmbGroups) listGroups.get(0);
          hasPorGroup.put(new Long(cmbGroup.getNCodGrupo()), new Double(100.0));
        }
        else {

          // The upper bound is the day after the last day of fecDesde's month and is exclusive, so
          // the whole last day counts. The range starts at fecDesde itself, not at the month's
          // first day.
          StringBuffer strWhere = new StringBuffer(1000);

          // Buscar consumos de los grupos de la central en el mes de fecDesde

          strWhere.append("COD_GRUPO IN ").append(strListGroups(listGroups)).append(" " ).append(
          " AND ").append(
          "FEC_HOR_CONSUMO >= TO_DATE('").append(CenCmbDate.getDateString(fecDesde)).append("', 'YYYY-MM-DD')").append(
          " AND ").append(
          "FEC_HOR_CONSUMO < TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(fecDesde))).append("', 'YYYY-MM-DD') + 1" ).append(
          " AND ").append(
          "FEC_REGUL IS NULL ");

          if (cantFact) {
            consumeAllGroup = CencmbConsumos.sumCantidadFacturable(conn, strWhere.toString());
          }
          else {
            consumeAllGroup = CencmbConsumos.sumCantidad(conn, strWhere.toString());
          }

          // Each group's own sum uses the same date and FEC_REGUL conditions as the total.
          for (int i = 0; i<listGroups.size(); i++) {
            cmbGroup = (CenCmbGroups) listGroups.get(i);

            strWhere = new StringBuffer(1000);

            // Buscar consumos para el grupo en el mes de fecDesde

            strWhere.append("COD_GRUPO= ").append(cmbGroup.getNCodGrupo()).append(" AND ").append(
            " FEC_HOR_CONSUMO >= TO_DATE('").append(CenCmbDate.getDateString(fecDesde)).append("', 'YYYY-MM-DD')").append(
            " AND ").append(
            " FEC_HOR_CONSUMO < TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(fecDesde))).append("', 'YYYY-MM-DD') + 1" ).append(
            " AND ").append(
            "FEC_REGUL IS NULL ");

            if (cantFact) {
              consumeGroup = CencmbConsumos.sumCantidadFacturable(conn, strWhere.toString());
            }
            else {
              consumeGroup = CencmbConsumos.sumCantidad(conn, strWhere.toString());
            }

            porcentage = 0.0;

            // When no group has any consumption, every group gets an equal share, for example 25
            // each for four groups.
            if (consumeAllGroup == 0) { // Reparto en porcion igual
                porcentage = 100.0 / new Double(listGroups.size());
            }
            else {
              porcentage = (100.0 * consumeGroup)/consumeAllGroup;
            }
            sumPorcen += porcentage;
            // The last group absorbs any shortfall so the shares reach 100. Example: earlier
            // shares summing to 40 and a last computed share of 59.5 make 99.5, so the last group
            // stores 100 - 99.5 + 59.5 = 60. A running sum of 100 or more leaves the last share as
            // computed.
            if (i==listGroups.size()-1) {
                if ((100-sumPorcen)>0)
                  hasPorGroup.put(new Long(cmbGroup.getNCodGrupo()), new Double(100-sumPorcen+porcentage));
                else
                  hasPorGroup.put(new Long(cmbGroup.getNCodGrupo()), new Double(porcentage));
            }
            else
              hasPorGroup.put(new Long(cmbGroup.getNCodGrupo()), new Double(porcentage));
          }
        }
      }

      log.trace("Fin getPorcGroup");
      return hasPorGroup;
    }

    /**
     * Same split as getPorcGroup, but counting only consumes whose N_CONSUMOS has a
     * CENCMB_ENTREGAS row with the given N_UNIDAD_SUMIN. A single group gets 100 without any
     * query.
     */
    public static Map<Long, Double> getPorcGroupUS(Connection conn, List<CenCmbGroups> listGroups, Date fecDesde,
        long codCentral, long typeFuel, long subTypeFuel, long fuel, long idCompany, ResourceBundle bundle, long nUnidadSumin) throws SQLException, BusinessRuleException {

      Log log = Log.getInstance();
      log.trace("Inicio getPorcGroupUS");

      double consumeAllGroup = 0.0d;
      double consumeGroup = 0.0d;
      double porcentage = 0.0d;
      double sumPorcen = 0.0;
      CenCmbGroups cmbGroup = null;
      Map<Long, Double> hasPorGroup = new HashMap<Long, Double>();

      boolean cantFact = CenCmbCommonPreBill.billableQuantityCentral(conn, codCentral,
          typeFuel, subTypeFuel, fuel, idCompany, bundle);


        if (listGroups.size() == 1) {
          cmbGroup = (CenCmbGroups) listGroups.get(0);
          hasPorGroup.put(new Long(cmbGroup.getNCodGrupo()), new Double(100.0));
        }
        else {

          StringBuffer strWhere = new StringBuffer(1000);

          // Buscar consumos de los grupos para la unidad de suministro en el mes de fecDesde

          strWhere.append("COD_GRUPO IN ").append(strListGroups(listGroups)).append(
          " AND ").append(
          "FEC_HOR_CONSUMO  >= TO_DATE('").append(CenCmbDate.getDateString(fecDesde)).append("', 'YYYY-MM-DD')").append(
          " AND ").append("FEC_HOR_CONSUMO <  TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(fecDesde))).append("', 'YYYY-MM-DD') + 1" ).append(
          " AND FEC_REGUL IS NULL AND N_CONSUMOS ").append(" IN (SELECT N_CONSUMOS FROM CENCMB_ENTREGAS WHERE N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(") ");

          if (cantFact) {
            consumeAllGroup = CencmbConsumos.sumCantidadFacturable(conn, strWhere.toString());
          }
          else {
            consumeAllGroup = CencmbConsumos.sumCantidad(conn, strWhere.toString());
          }

          for (int i = 0; i<listGroups.size(); i++) {
            cmbGroup = (CenCmbGroups) listGroups.get(i);

            strWhere = new StringBuffer(1000);

            // Buscar consumos para el grupo y la unidad de suministro en el mes de fecDesde

          strWhere.append("COD_GRUPO =").append(cmbGroup.getNCodGrupo()).append(
          " AND ").append(
          "FEC_HOR_CONSUMO >= TO_DATE('").append(CenCmbDate.getDateString(fecDesde)).append("', 'YYYY-MM-DD')").append(
          " AND ").append(
          "FEC_HOR_CONSUMO  < TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(fecDesde))).append("', 'YYYY-MM-DD') + 1" ).append(
          " AND FEC_REGUL IS NULL AND N_CONSUMOS ").append(" IN (SELECT N_CONSUMOS FROM CENCMB_ENTREGAS WHERE N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(") ");

            if (cantFact) {
              consumeGroup = CencmbConsumos.sumCantidadFacturable(conn, strWhere.toString());
            }
            else {
              consumeGroup = CencmbConsumos.sumCantidad(conn, strWhere.toString());
            }

            porcentage = 0.0;

            // A zero total again falls back to equal shares, and the last group again takes up any
            // shortfall below 100.
            if (consumeAllGroup == 0) { // Reparto en porcion igual
                porcentage = 100.0 / new Double(listGroups.size());
            }
            else {
              porcentage = (100.0 * consumeGroup)/consumeAllGroup;
            }
            sumPorcen += porcentage;
            if (i==listGroups.size()-1) {
                if ((100-sumPorcen)>0)
                  hasPorGroup.put(new Long(cmbGroup.getNCodGrupo()), new Double(100-sumPorcen+porcentage));
                else
                  hasPorGroup.put(new Long(cmbGroup.getNCodGrupo()), new Double(porcentage));
            }
            else
              hasPorGroup.put(new Long(cmbGroup.getNCodGrupo()), new Double(porcentage));
          }
        }

      log.trace("Fin getPorcGroupUS");
      return hasPorGroup;
    }

    /**
     * Formats the group codes as a parenthesised SQL list with surrounding spaces, for example "
     * (4, 9) " for groups 4 and 9.
     */
    public static String strListGroups(List listGroups) {

      CenCmbGroups cmbGroup = null;
      StringBuffer strGroups = new StringBuffer(100);
      strGroups.append(" (");
      for (int i = 0; i<listGroups.size(); i++) {
        cmbGroup = (CenCmbGroups) listGroups.get(i);
        if (i==0)
          strGroups.append(cmbGroup.getNCodGrupo());
        else
          strGroups.append(", ").append(cmbGroup.getNCodGrupo());
      }
      strGroups.append(") ");

      return strGroups.toString();

    }

    /**
     * Returns the N_UNIDAD_SUMIN of the first delivery linked to the consume, or 0 when the
     * consume is null or has no delivery.
     */
    public static long getNUnidadSuminCons(Connection conn, CencmbConsumos cmbConsumo) throws SQLException{

      List listEntregas;
      long nUnidadSumin = 0L;

      if (cmbConsumo != null) {

        // Deliveries are matched on N_CONSUMOS. When a consume has several, only the first one
        // returned decides the result.
        listEntregas = CencmbEntregas.search(conn, "N_CONSUMOS=" + cmbConsumo.getNConsumos(), "");
        if (!listEntregas.isEmpty()){
         nUnidadSumin = ( (CencmbEntregas) listEntregas.get(0)).getNUnidadSumin();
        }
      }

      return nUnidadSumin;
    }


}
