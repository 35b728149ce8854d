package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcSumin;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.ObjectAnalyzer;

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

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Computes SIE delivery notes per fuel combination of a central. Constants and the four result
 * maps are instance fields reassigned on each call, so concurrent calls on one instance would
 * overwrite each other.
 */
public class CenCmbSieCcDeliveriesInCentral {

  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Method calculateNotesSie. Method to calculate the ratios that must be inserted in SIE notes.
   *
   * @param dbPool
   * @param conn Connection and the variables needed by a previous calculation of the ratios.
   * @param lonCodCentral The code of the central.
   * @param lonNRatiosConsumo The identifier of the Ratios de Consumo process.
   * @param datFecRatio The date used to calcutate the parameters in the CENCMB_INIT_SIE_CC.
   * @param errorBundle The locator of the errors.
   * @param cmbBdiElements
   * @param language
   * @param country
   * @param profile
   * @param user
   * @throws BusinessRuleException In the case of business exceptions.
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   * @throws Exception
   */
  public void calculateNotesSie(Pool dbPool, Connection conn, long lonCodCentral, long lonNRatiosConsumo,
      Date datFecRatio, ResourceBundle errorBundle, CenCmbBdiElements cmbBdiElements, Language language,
      Country country, Profile profile, User user, Map hmFuelsPrebills, Map hmFuelsTolls)
      throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException, Exception {

    // Must run before insertNotes, which compares against these constants; until then they hold ""
    // and 0.
    getConstantes(conn, errorBundle);
    // Gets all storage elements of the central.
    Vector<CenCmbStorageElements> vElemAlmacAll = cmbBdiElements.getStorageElementsByCentral(lonCodCentral);

    // Gets all types's fuels of the central.
    Vector<CenCmbFuelCombination> vFuelCombinations = cmbBdiElements.getFuelCombinationsByCentral(lonCodCentral);

    for (int i = 0; i < vFuelCombinations.size(); i++) {
      CenCmbFuelCombination cmbFuelCombination = (CenCmbFuelCombination) vFuelCombinations.get(i);
      // Search the storage elements of the central for the same types of combustible and fuel.
      Vector<CenCmbStorageElements> vElemAlmac =
          getStorageElementsByCentralTSC(vElemAlmacAll, cmbFuelCombination.getNTipoCombustible(),
              cmbFuelCombination.getNSubtipoCombustible(), cmbFuelCombination.getNCombustible());

      // Initializes the auxiliary data structures for each type of fuel.
      LDS_REPORT = new Hashtable();
      // The maps are rebuilt per fuel combination because insertNotes writes every unit in
      // LDS_REPORT. Reusing them would repeat the previous combination's notes.
      LDS_COMPRAS_COSTES = new Hashtable();
      LDS_DESVIO = new Hashtable();
      LDS_PREFACT = new Hashtable();

      // Read the datas by the query system.
      loadDatasFromQuerySystem(conn, lonCodCentral, vElemAlmac, datFecRatio, errorBundle, language, country, profile,
          user);
      // Calculates the values to insert in the ratios SIE for each destine unit of supply.
      completeReport(datFecRatio);
      // Generates ratios SIE for each destine unit of supply.
      insertNotes(dbPool, conn, user.getId(), lonNRatiosConsumo, lonCodCentral, datFecRatio, errorBundle,
          user.getName(), profile, language, country, hmFuelsPrebills, hmFuelsTolls);
    }
  }

  /**
   * Method loadDatasFromQuerySystem. Reads the query system datas.
   * 
   * @param conn The Connection.
   * @param lonCodCentral The central code.
   * @param vElemAlmac List of the storage elementes of the central.
   * @param datFecRatio The date used to calculate the parameters in the CENCMB_INIT_SIE_CC.
   * @param errorBundle The locator of the errors.
   * @param Language, Country, Profile & User ids.
   * @throws GcqsQuerySystemException Exception in the query system.
   * @throws BusinessRuleException BusinessRuleException
   */
  private void loadDatasFromQuerySystem(Connection conn, long lonCodCentral, Vector vElemAlmac, Date datFecRatio,
      ResourceBundle errorBundle, Language language, Country country, Profile profile, User user)
      throws GcqsQuerySystemException, SQLException, BusinessRuleException {
    GcqsQuerySystem querySystem = null;
    Vector vArguments = new Vector();
    Vector vArgQuery1 = new Vector();
    Vector vArgQuery2 = new Vector();
    Vector vArgQuery3 = new Vector();
    Vector vArgQuery4 = new Vector();
    Vector vResults = null;
    Vector vF = null;
    DatasQS ldsReport = null;
    DatasQS ldsComprasCostes = null;
    DatasQS ldsDesvios = null;
    DatasQS ldsPrefact = null;
    ResultSet rs = null;


    _log.trace("BEGIN loadDatasFromQuerySystem");
    // Element codes are sent as strings; no storage elements gives an empty array, not null.
    String[] asStorageElements = new String[vElemAlmac.size()];
    for (int i = 0; i < vElemAlmac.size(); i++) {
      CenCmbStorageElements cmbStorageElements = (CenCmbStorageElements) vElemAlmac.get(i);
      asStorageElements[i] = new Long(cmbStorageElements.getNCodElemAlmac()).toString();
    }

    try {
      // Parameters of the query system.
      vArgQuery1.add(Long.toString(lonCodCentral));
      vArgQuery1.add(asStorageElements);
      vArgQuery1.add(CenCmbDate.getDateString(datFecRatio));
      // Last day of the ratios month.
      vArgQuery1.add(CenCmbDate.getDateString(CenCmbDate.lastDay(datFecRatio)));

      vArgQuery2.add(Long.toString(lonCodCentral));
      vArgQuery2.add(CenCmbDate.getDateString(datFecRatio));
      vArgQuery2.add(asStorageElements);

      vArgQuery3.add(Long.toString(lonCodCentral));
      vArgQuery3.add(CenCmbDate.getDateString(datFecRatio));
      vArgQuery3.add(asStorageElements);


      vArgQuery4.add(Long.toString(lonCodCentral));
      vArgQuery4.add(CenCmbDate.getDateString(datFecRatio));
      vArgQuery4.add(asStorageElements);

      // The order of these lists fixes the order of vResults read below: report, purchases and
      // costs, deviations, prebills.
      vArguments.addElement(vArgQuery1);
      vArguments.addElement(vArgQuery2);
      vArguments.addElement(vArgQuery3);
      vArguments.addElement(vArgQuery4);
      // The first query takes the storage elements before the dates, and the others after the
      // date, so each list's order must match its query.
      querySystem = new GcqsQuerySystem("CENCMB_INIT_SIE_CC_DELIVERIES_EC", vArguments, user.getId(), user.getName(),
          profile.getId(), language.getLanguageCode(), country.getCountryCode());

      querySystem.setConnection(conn);
      querySystem.execute();
      vResults = querySystem.getResults();

      vF = (Vector) vResults.get(0);

      // Element 1 of each result entry holds the ResultSet.
      rs = (ResultSet) vF.get(1);
      while (rs.next()) {
        ldsReport = new DatasQS();

        ldsReport.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
        ldsReport.transitos = rs.getLong("TRANSITOS");
        ldsReport.cod_factur_real = rs.getString("COD_FACTUR_REAL");
        ldsReport.cod_tipo_ud_sumin = rs.getString("COD_TIPO_UD_SUMIN");
        ldsReport.fec_cambio_estado = rs.getDate("FEC_CAMBIO_ESTADO");
        ldsReport.cod_estado = rs.getString("COD_ESTADO");
        ldsReport.n_datos_nivel_agr = rs.getLong("N_DATOS_NIVEL_AGR");

        // Keyed by supply unit, so a duplicate unit row replaces the earlier one.
        LDS_REPORT.put(new Long(ldsReport.n_unidad_sumin), ldsReport);

      }

      vF = (Vector) vResults.get(1);

      rs = (ResultSet) vF.get(1);
      while (rs.next()) {
        ldsComprasCostes = new DatasQS();

        ldsComprasCostes.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
        ldsComprasCostes.compras = rs.getDouble("COMPRAS");
        ldsComprasCostes.coste_estimado_per = rs.getDouble("COSTE_ESTIMADO_PER");
        ldsComprasCostes.coste_estimado_per_reg = rs.getDouble("COSTE_ESTIMADO_PER_REG");
        ldsComprasCostes.coste_estimado_acum = rs.getDouble("COSTE_ESTIMADO_ACUM");
        ldsComprasCostes.coste_real_total = rs.getDouble("COSTE_REAL_TOTAL");

        LDS_COMPRAS_COSTES.put(new Long(ldsComprasCostes.n_unidad_sumin), ldsComprasCostes);
      }

      vF = (Vector) vResults.get(2);

      rs = (ResultSet) vF.get(1);
      while (rs.next()) {
        ldsDesvios = new DatasQS();

        ldsDesvios.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
        ldsDesvios.imp_desvio = rs.getDouble("IMP_DESVIO");
        ldsDesvios.transitos = rs.getLong("TRANSITOS");
        ldsDesvios.cod_factur_real = rs.getString("COD_FACTUR_REAL");
        ldsDesvios.cod_tipo_ud_sumin = rs.getString("COD_TIPO_UD_SUMIN");
        ldsDesvios.cod_estado = rs.getString("COD_ESTADO");

        LDS_DESVIO.put(new Long(ldsDesvios.n_unidad_sumin), ldsDesvios);
      }

      vF = (Vector) vResults.get(3);

      rs = (ResultSet) vF.get(1);
      while (rs.next()) {
        ldsPrefact = new DatasQS();

        ldsPrefact.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
        ldsPrefact.suma_pref2 = rs.getDouble("SUMA_PREF2");
        ldsPrefact.suma_pref_sist = rs.getDouble("SUMA_PREF_SIST");

        LDS_PREFACT.put(new Long(ldsPrefact.n_unidad_sumin), ldsPrefact);
      }

      // If the datas don't exist in LDS_REPORT and exist in LDS_DESVIO we put the
      // datas of LDS_DESVIO into LDS_REPORT.
      if (LDS_REPORT.isEmpty() && !LDS_DESVIO.isEmpty()) {
        // The rows copied here are the same objects held in LDS_DESVIO. They carry no
        // n_datos_nivel_agr or fec_cambio_estado, so insertNotes falls back to the fuel's
        // aggregation level.
        Enumeration enumNUnidadSumin = LDS_DESVIO.keys();
        while (enumNUnidadSumin.hasMoreElements()) {
          Long Lon_US = (Long) enumNUnidadSumin.nextElement();
          LDS_REPORT.put(Lon_US, (DatasQS) LDS_DESVIO.get(Lon_US));
        }
      }
    } catch (Exception e) {
      // Every failure, SQL errors included, reaches the caller only as errReadingRegister; the
      // cause's message is logged.
      _log.error("Error: " + e.getMessage());
      throw new BusinessRuleException(CenCmbError.getString(errorBundle, "errReadingRegister"), 1L);

    } finally {
      rs = null;
      // Statements are closed even when reading fails.
      if (querySystem != null) {
        querySystem.closeStatements();
        querySystem = null;
      }
    }
    _log.trace("END loadDatasFromQuerySystem");
  }

  /**
   * Method completeReport. Method to calculate the values to insert in the ratios SIE for each destine unit of supply.
   * 
   * @throws Exception <br>
   */
  private void completeReport(Date datFecRatio) throws Exception {
    Enumeration enumNUnidadSumin = LDS_REPORT.keys();
    Long lonNUnidadSumin = null;
    DatasQS ldsReport = null;
    DatasQS ldsComprasCostes = null;
    DatasQS ldsDesvios = null;
    DatasQS ldsPrefact = null;
    double douImporte = 0;

    while (enumNUnidadSumin.hasMoreElements()) {
      // Reset per unit so one unit's amount never carries into the next.
      douImporte = 0;
      lonNUnidadSumin = (Long) enumNUnidadSumin.nextElement();
      ldsReport = (DatasQS) LDS_REPORT.get(lonNUnidadSumin);

      // Without a purchases and costs row, every cost and compras stay 0 for this unit.
      ldsComprasCostes = (DatasQS) LDS_COMPRAS_COSTES.get(lonNUnidadSumin);
      if (ldsComprasCostes != null) {
        ldsReport.coste_estimado_per = ldsComprasCostes.coste_estimado_per;
        ldsReport.coste_estimado_per_reg = ldsComprasCostes.coste_estimado_per_reg;
        ldsReport.coste_real_total = ldsComprasCostes.coste_real_total;
        ldsReport.coste_estimado_acum = ldsComprasCostes.coste_estimado_acum;
        ldsReport.compras = ldsComprasCostes.compras;
        LDS_REPORT.put(lonNUnidadSumin, ldsReport);
      }

      // If transitos = 0
      if (ldsReport.transitos == 0) {
        if (ldsReport.cod_tipo_ud_sumin.equals("CO") || ldsReport.cod_tipo_ud_sumin.equals("AL")) {
          // If forma facturacion = FA.
          if ((ldsReport.cod_factur_real.equals("FA"))) {
            // For FA billing, the system prebill sum takes precedence over the estimated period
            // cost, and any deviation is added on top. For example, suma_pref2 100.0 with
            // imp_desvio -5.5 gives 94.5.
            ldsPrefact = (DatasQS) LDS_PREFACT.get(lonNUnidadSumin);
            if (ldsPrefact != null) {
              douImporte = ldsPrefact.suma_pref2;
            } else {
              douImporte = ldsReport.coste_estimado_per;
            }
            // Deviation.
            ldsDesvios = (DatasQS) LDS_DESVIO.get(lonNUnidadSumin);
            if (ldsDesvios != null) {
              ldsDesvios.desvio = 1;
              douImporte += ldsDesvios.imp_desvio;
            }
          }
          // Other billing modes.
          else {
            douImporte = ldsReport.coste_estimado_per;
          }
        }

      }
      // Regularised estimated cost.
      else if (ldsReport.cod_estado.equals("CUR")
          || ldsReport.cod_estado.equals("CFI")
          || (ldsReport.cod_estado.equals("CER")
              && (CenCmbDate.compareDate(CenCmbDate.firstDay(ldsReport.fec_cambio_estado),
                  CenCmbDate.firstDay(datFecRatio)) == 1))) {

        douImporte = ldsReport.coste_estimado_per_reg;
      }
      // Estimated cost adjusted by the real total.
      else if (ldsReport.cod_estado.equals("CER")) {
        // In the remaining CER case, the accumulated estimate is swapped for the real total. For
        // example, 1000 + 1200 - 900 = 1300. Any other state leaves importe at 0.
        douImporte = ldsReport.coste_estimado_per + ldsReport.coste_real_total - ldsReport.coste_estimado_acum;
      }
      ldsReport.importe = douImporte;
      LDS_REPORT.put(lonNUnidadSumin, ldsReport);

    }
  }

  /**
   * Method insertNotes. Method to generate the ratios for each destine unit of supply.
   * 
   * @param conn The Connection.
   * @param lonNRatiosConsumo The identifier of the Ratios de Consumo process.
   * @param lonCodCentral The code central.
   * @param datFecRatio The date used to calcutate the parameters in the CENCMB_INIT_SIE_CC.
   * @param errorBundle The locator of the errors.
   * @throws SQLException
   */
  private void insertNotes(Pool dbPool, Connection conn, long lonNUsuario, long lonNRatiosConsumo, long lonCodCentral,
      Date datFecRatio, ResourceBundle errorBundle, String userName, Profile profile, Language language,
      Country country, Map hmFuelsPrebills, Map hmFuelsTolls) throws SQLException, BusinessRuleException {
    CenCmbSieCcInterfaceQS qs = null;

    qs = new CenCmbSieCcInterfaceQS(conn, _log, errorBundle, lonNUsuario, userName, profile.getId(),
        language.getLanguageCode(), country.getCountryCode());

    DatasQS data = null;
    Enumeration enumReport;
    double douImporteFuel = 0;
    // Read once per call and compared with each unit's subtype below.
    String subtipoGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", errorBundle);
    Double objImportePeajes = null;

    // Every note written in this pass shares this timestamp.
    Date datToday = new Date((new java.util.Date()).getTime());

    enumReport = LDS_REPORT.elements();
    while (enumReport.hasMoreElements()) {
      data = (DatasQS) enumReport.nextElement();
      douImporteFuel = 0;

      // Read the supply unit.
      CencmbUnidadSumin cencmbUnidadSumin = CencmbUnidadSumin.read(conn, data.n_unidad_sumin);

      // Creates the object to insert the ratio SIE.
      CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();

      // Sets its parameters.
      cmbRatiosSieCcApuntes.newId(conn);
      cmbRatiosSieCcApuntes.setNUsuario(lonNUsuario);
      cmbRatiosSieCcApuntes.setFecHorActExtended(datToday);
      cmbRatiosSieCcApuntes.setNRatiosConsumo(lonNRatiosConsumo);
      cmbRatiosSieCcApuntes.setFechaRatio(datFecRatio);

      // Units of the GN subtype ignore the importe built in completeReport. Their amount is the
      // caller's prebill plus toll for that unit, both keyed by the unit number as a String, and a
      // missing entry counts as 0. For example, a prebill of 250.40 and a toll of 30.10 give
      // 280.50. subtipoGN must hold a numeric string or new Long throws.
      if (new Long(subtipoGN).longValue() == cencmbUnidadSumin.getCodSubtipoCombustible()) {
        if (hmFuelsPrebills != null) {
          Double dAux = (Double) hmFuelsPrebills.get(String.valueOf(data.n_unidad_sumin));
          if (dAux != null)
            douImporteFuel = dAux.doubleValue();
        }
        if (hmFuelsTolls != null) {
          objImportePeajes = (Double) hmFuelsTolls.get(String.valueOf(data.n_unidad_sumin));
          if (objImportePeajes != null)
            douImporteFuel += objImportePeajes.doubleValue();
        }

        cmbRatiosSieCcApuntes.setImporte(ComparatorDouble.round(douImporteFuel, 2));

      } else {
        cmbRatiosSieCcApuntes.setImporte(ComparatorDouble.round(data.importe, 2));
      }

      cmbRatiosSieCcApuntes.setNDatosNivelAgr(data.n_datos_nivel_agr);

      // Reads the same unit as above, by the same key.
      CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, data.n_unidad_sumin);
      // Sets its parameters.

      cmbRatiosSieCcApuntes.setCodTipoCombustible(cmbUnidadSumin.getCodTipoCombustible());
      cmbRatiosSieCcApuntes.setCodSubtipoCombustible(cmbUnidadSumin.getCodSubtipoCombustible());
      cmbRatiosSieCcApuntes.setNCombustible(cmbUnidadSumin.getNCombustible());
      String strCompanySIE = qs.getSIECompanyCode(new Long(lonCodCentral), null);

      // Because && binds tighter than ||, imported coal CV makes the operation IE for any SIE
      // company, while plain imported coal needs the UFG company. IE notes skip getNSumin, so
      // their NSumin is never set.
      String strCodTipoOperacion = TYPE_OPERATION_EC;
      // UFG company with imported coal, or imported coal CV: operation IE.
      if ((strCompanySIE != null) && (strCompanySIE.equals(COMPANY_SIE_UFG))
          && cmbUnidadSumin.getCodTipoCombustible() == TYPE_COAL_IMPORT
          && cmbUnidadSumin.getCodSubtipoCombustible() == SUBTYPE_COAL_IMPORT
          || cmbUnidadSumin.getCodTipoCombustible() == TYPE_COAL_IMPORT_CV
              && cmbUnidadSumin.getCodSubtipoCombustible() == SUBTYPE_COAL_IMPORT_CV)
      {
        strCodTipoOperacion = TYPE_OPERATION_IE;
      } else {
        cmbRatiosSieCcApuntes
            .setNSumin(getNSumin(conn, cmbUnidadSumin, lonCodCentral, datFecRatio, errorBundle));
      }

      cmbRatiosSieCcApuntes.setCodTipoOperacion(strCodTipoOperacion);
      cmbRatiosSieCcApuntes.setCodCentral(lonCodCentral);
      // Falls back to the aggregation level of the fuel type and subtype.
      if (cmbRatiosSieCcApuntes.isNullNDatosNivelAgr() || cmbRatiosSieCcApuntes.getNDatosNivelAgr() == 0)
        cmbRatiosSieCcApuntes.setNDatosNivelAgr(
            CenCmbSieUtil.getDatosNivelAgr(conn, cmbRatiosSieCcApuntes.getCodTipoCombustible(),
                cmbRatiosSieCcApuntes.getCodSubtipoCombustible()));
      cmbRatiosSieCcApuntes.setDocSoporte(CenCmbSieUtil.getDocSoporte(dbPool, conn, lonNRatiosConsumo,
          cmbRatiosSieCcApuntes.getNDatosNivelAgr(), lonCodCentral, strCodTipoOperacion, datFecRatio,
          "CMB_SIE_DOC_SOPORTE_DELIVERY", errorBundle, cmbUnidadSumin.getCodTipoCombustible(),
          cmbUnidadSumin.getCodSubtipoCombustible()));
      // The origin reference appends the note id, so newId must already have run for this object.
      cmbRatiosSieCcApuntes.setRefSistOrig(
          CenCmbShared.getGlobalCteString(conn, "CMB_SIE_SYSTEM_ORIGIN", errorBundle)
              + cmbRatiosSieCcApuntes.getNRatiosSieCcApuntes());
      // The reference always passes the imported coal type and subtype, whatever the unit's own
      // fuel is.
      cmbRatiosSieCcApuntes.setReferencia(CenCmbSieUtil.getReferenceInternal(conn, datFecRatio, data.n_unidad_sumin,
          "CMB_SIE_DOC_SOPORTE_DELIVERY", TYPE_COAL_IMPORT, SUBTYPE_COAL_IMPORT));
      cmbRatiosSieCcApuntes.setNUnidadSumin(cmbUnidadSumin.getNUnidadSumin());
      // Physical quantity is the month's purchases, 0 when the unit had no purchases row.
      cmbRatiosSieCcApuntes.setCantidadFisica(data.compras);

      // Notes whose rounded importe is 0 are not written, and neither are their CC or CI copies.
      // Units that completeReport leaves at 0 produce no rows at all.
      if (cmbRatiosSieCcApuntes.getImporte() != 0) {
        // Inserts the new ratio SIE.
        cmbRatiosSieCcApuntes.insert(conn);

        // Inserts the new ratio SIE PURCHASE (If the transaction is EC).
        CencmbRatiosSieCcApuntes copiacmbRatiosSieCcApuntes = new CencmbRatiosSieCcApuntes();
        // An EC note is written twice, as itself and as a CC copy with the purchase support
        // document.
        if (cmbRatiosSieCcApuntes.getCodTipoOperacion().equals(TYPE_OPERATION_EC)) {
          // Creates the object ot insert the ratio SIE PURCHASE.
          copiacmbRatiosSieCcApuntes = cmbRatiosSieCcApuntes.copy();
          // Sets new ID for the copy object.
          copiacmbRatiosSieCcApuntes.newId(conn);
          copiacmbRatiosSieCcApuntes.setCodTipoOperacion(TYPE_OPERATION_CC);
          copiacmbRatiosSieCcApuntes.setDocSoporte(CenCmbSieUtil.getDocSoporte(dbPool, conn, lonNRatiosConsumo,
              copiacmbRatiosSieCcApuntes.getNDatosNivelAgr(), lonCodCentral, TYPE_OPERATION_CC, datFecRatio,
              "CMB_SIE_DOC_SOPORTE_PURCHASE", errorBundle, cmbUnidadSumin.getCodTipoCombustible(),
              cmbUnidadSumin.getCodSubtipoCombustible()));
          // The copy gets its own newId before this, so its reference carries its own id rather
          // than the original note's.
          copiacmbRatiosSieCcApuntes.setRefSistOrig(
              CenCmbShared.getGlobalCteString(conn, "CMB_SIE_SYSTEM_ORIGIN", errorBundle)
                  + copiacmbRatiosSieCcApuntes.getNRatiosSieCcApuntes());
          // Inserts the new ratio SIE.
          copiacmbRatiosSieCcApuntes.insert(conn);
        }

        // Inserts the new ratio SIE PURCHASE INTERNAL (only for the UFG company and TYPE_OPERATION_IE).
        if ((cmbRatiosSieCcApuntes.getCodTipoOperacion().equals(TYPE_OPERATION_IE)) && (strCompanySIE != null)
            && (strCompanySIE.equals(COMPANY_SIE_UFG))) {
          // Creates the object ot insert the ratio SIE PURCHASE.
          copiacmbRatiosSieCcApuntes = cmbRatiosSieCcApuntes.copy();

          // Sets new ID for the copy object.
          copiacmbRatiosSieCcApuntes.newId(conn);
          // Only IE notes under the UFG company get a CI copy, so IE notes for imported coal CV
          // under another company are written once.
          copiacmbRatiosSieCcApuntes.setCodTipoOperacion(TYPE_OPERATION_CI);
          copiacmbRatiosSieCcApuntes.setDocSoporte(CenCmbSieUtil.getDocSoporte(dbPool, conn, lonNRatiosConsumo,
              copiacmbRatiosSieCcApuntes.getNDatosNivelAgr(), lonCodCentral, TYPE_OPERATION_CI, datFecRatio,
              "CMB_SIE_DOC_SOPORTE_PURCHASE", errorBundle, cmbUnidadSumin.getCodTipoCombustible(),
              cmbUnidadSumin.getCodSubtipoCombustible()));
          copiacmbRatiosSieCcApuntes.setRefSistOrig(
              CenCmbShared.getGlobalCteString(conn, "CMB_SIE_SYSTEM_ORIGIN", errorBundle)
                  + copiacmbRatiosSieCcApuntes.getNRatiosSieCcApuntes());

          // Inserts the new ratio SIE.
          copiacmbRatiosSieCcApuntes.insert(conn);
        }
      }

    }
  }

  /**
   * Method getNSumin. Method to get the code supply to several supply units.
   * 
   * @param conn The Connection.
   * @param cmbUnidadSumin The supply unit.
   * @param lonCodCentral The code of the central.
   * @param datFecRatio The date of the ratios.
   * @param errorBundle The locator of the errors.
   * @return The cod of supply unit. <br>
   * @throws BusinessRuleException BusinessRuleException
   * @throws SQLException SQLException
   */
  private long getNSumin(Connection conn, CencmbUnidadSumin cmbUnidadSumin, long lonCodCentral, Date datFecRatio,
      ResourceBundle errorBundle) throws SQLException, BusinessRuleException {
    long lonNSumin = 0;


    Vector vectorSearch = null;
    String strCodEmpresaSIE = "";
    String strWhere = "";
    boolean lbSeguir = false;
    CencmbSieCcSumin cencmbSieCcSumin = null;
    StringBuffer where = new StringBuffer();

    // 1. Entregas.
    // Filters the us by number of us and for the month.
    strWhere = "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin() + " AND FECHA_RECALCULO BETWEEN TO_DATE('"
        + CenCmbDate.getDateString(datFecRatio) + "', 'YYYY/MM/DD') AND LAST_DAY(TO_DATE('"
        + CenCmbDate.getDateString(datFecRatio) + "', 'YYYY/MM/DD'))";

    // Only deliveries recalculated within the ratio month count. No order is given, so which row
    // is first is not fixed by this code.
    vectorSearch = CencmbEntregas.search(conn, strWhere, "");
    if (vectorSearch.size() > 0) {
      CencmbEntregas cmbEntregas = (CencmbEntregas) vectorSearch.get(0);

      lonNSumin = cmbEntregas.getNSumin();
    }
    // If the us doesn't have entry in cmb_entregas.
    else {
      // 2.2. Filters the frame by number of us & level 2 (minimun supply level).
      // Searches the frame, by unité de Suministro and the most restrictive level (2).
      // The us may not have frame associated.
      List vMarcos = CencmbMarcosEntrega
          .search(conn, "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin() + " AND NUM_NIVEL = 2", null);

      // Fallback to the unit's level 2 frame, then to that frame's fuel concept line; in each list
      // the first entry is taken. If neither exists, the supply number stays 0.
      if (!vMarcos.isEmpty()) {
        CencmbMarcosEntrega objFrame = (CencmbMarcosEntrega) vMarcos.get(0);
        // 2.3. Filters the line frames by frame and By Concept Type.
        // Search the fuel lines for the frame, to obtain the cod supply.
        // It should be only one, but there may be several.
        // Only one line of the frame has the same fuel concept.
        List vConceptos = CencmbConceptosMarco.search(conn,
            "N_MARCOS_ENTREGA = " + objFrame.getNMarcosEntrega() + " AND COD_TIPO_CONCEPTO =  '"
                + CenCmbShared.getGlobalCteString(conn, "CMB_su_concept_fuel", errorBundle) + "'",
            "");

        if (vConceptos != null && !vConceptos.isEmpty()) {
          CencmbConceptosMarco objConceptos = (CencmbConceptosMarco) vConceptos.get(0);
          lonNSumin = objConceptos.getNSumin();
        }
      }
    }


    // Gets the value by empresa sie.
    strWhere = "";
    strWhere = "COD_CENTRAL = " + lonCodCentral;
    vectorSearch = null;
    vectorSearch = CencmbSieCcUupp.search(conn, strWhere, "");
    // Without a row for the central there is no SIE company, and the raw supply number is returned
    // unmapped.
    if (vectorSearch.size() > 0) {
      CencmbSieCcUupp cmbSieCcUupp = (CencmbSieCcUupp) vectorSearch.get(0);
      strCodEmpresaSIE = (cmbSieCcUupp.getCodEmpresaSie());
      lbSeguir = true;
    }

    if (lbSeguir) {
      where.append("COD_EMPRESA_SIE = '");
      where.append(strCodEmpresaSIE);
      where.append("' AND N_SUMIN = ");
      where.append(lonNSumin);
      vectorSearch = null;
      vectorSearch = CencmbSieCcSumin.search(conn, where.toString(), "");
      // The mapping is applied only on exactly one match; none or several fall through to the
      // lookup by fuel.
      if (vectorSearch.size() == 1) {
        cencmbSieCcSumin = (CencmbSieCcSumin) vectorSearch.get(0);
        lonNSumin = cencmbSieCcSumin.getNSuminEnvio();
        lbSeguir = false;
      }
    }

    // A lookup by fuel that finds none or several rows leaves the unmapped supply number.
    if (lbSeguir) {
      // Otherwise searches by empresa sie and fuel.
      where = new StringBuffer();
      where.append("COD_EMPRESA_SIE = '");
      where.append(strCodEmpresaSIE);
      where.append("' AND N_COMBUSTIBLE = ");
      where.append(cmbUnidadSumin.getNCombustible());

      vectorSearch = null;
      vectorSearch = CencmbSieCcSumin.search(conn, where.toString(), "");
      if (vectorSearch.size() == 1) {
        cencmbSieCcSumin = (CencmbSieCcSumin) vectorSearch.get(0);
        lonNSumin = cencmbSieCcSumin.getNSuminEnvio();
      }
    }


    return lonNSumin;
  }

  /**
   * Method getStorageElementsByCentralTSC. Method to get the storage elemets of the central that belonging to the type,
   * subtype and fuel passed as parameters.
   * 
   * @param vElemAlmacAll All the storage elements of the central.
   * @param lonCodTipoCombustible The type fuel code.
   * @param lonCodSubtipoCombustible The subtype fuel code.
   * @param lonNCombustible The fuel code.
   * @return Vector The storage elements filteres. <br>
   * 
   */
  private Vector getStorageElementsByCentralTSC(Vector vElemAlmacAll, long lonCodTipoCombustible,
      long lonCodSubtipoCombustible, long lonNCombustible) {
    // A storage element is kept only when type, subtype and fuel all match.
    Vector<CenCmbStorageElements> vStorageElements = new Vector<CenCmbStorageElements>();

    for (int i = 0; i < vElemAlmacAll.size(); i++) {
      CenCmbStorageElements cmbStorageElements = (CenCmbStorageElements) vElemAlmacAll.get(i);
      if (cmbStorageElements.getNTipoCombustible() == lonCodTipoCombustible
          && cmbStorageElements.getNSubtipoCombustible() == lonCodSubtipoCombustible
          && cmbStorageElements.getNCombustible() == lonNCombustible) {
        vStorageElements.add(cmbStorageElements);
      }
    }

    return vStorageElements;
  }

  /**
   * Method getConstantes. Method to get global constants or other parameters.
   * 
   * @param conn The Connection.
   * @throws BusinessRuleException
   * @throws SQLException
   */
  private void getConstantes(Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException {
    // Each lookup reads a global constant; a failure there propagates and stops the whole
    // calculation.
    TYPE_COAL_IMPORT = CenCmbShared.getGlobalCteLong(conn, "CMB_TYPE_COAL_IMPORT", errorBundle);
    SUBTYPE_COAL_IMPORT =
        CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", errorBundle);

    TYPE_COAL_IMPORT_CV =
        CenCmbShared.getGlobalCteLong(conn, "CMB_fuel_type_coal_import_cv", errorBundle);
    SUBTYPE_COAL_IMPORT_CV =
        CenCmbShared.getGlobalCteLong(conn, "CMB_fuel_subtype_coal_import_cv", errorBundle);

    FUEL_ANTRACITA_IMPORTADA =
        CenCmbShared.getGlobalCteLong(conn, "CMB_FUEL_ANTRACITA_IMPORTADA", errorBundle);
    FUEL_COQUE_PETROLEO = CenCmbShared.getGlobalCteLong(conn, "CMB_FUEL_COQUE_PETROLEO",
        errorBundle);

    N_SUMIN_UFG_ANLLARES =
        CenCmbShared.getGlobalCteLong(conn, "CMB_N_SUMIN_UFG_ANLLARES", errorBundle);

    COMPANY_SIE_ANLLARES =
        CenCmbShared.getGlobalCteString(conn, "CMB_COMPANY_SIE_ANLLARES", errorBundle);
    TYPE_OPERATION_EC =
        CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
    TYPE_OPERATION_EP =
        CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", errorBundle);
    TYPE_OPERATION_IE =
        CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_EC_IE", errorBundle);
    TYPE_OPERATION_CC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CO",
        errorBundle);
    TYPE_OPERATION_CI = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CI",
        errorBundle);

    COMPANY_SIE_UFG =
        CenCmbShared.getGlobalCteString(conn, "CMB_COMPANY_SIE_UFG", errorBundle);

  }

  /**
   * Private class DatasQS.
   */
  private class DatasQS {
    // Destini Unit supply.
    long n_unidad_sumin;
    // Transits.
    long transitos;
    // Forma Facturacion.
    String cod_factur_real;
    // Nivel de agregación de los datos.
    long n_datos_nivel_agr;
    // Tipo unidad de Suministro.
    String cod_tipo_ud_sumin;
    // Fecha cambio estado.
    Date fec_cambio_estado;
    // Compras.
    double compras;
    // Coste estimado periodo.
    double coste_estimado_per;
    // Coste estimado Periodo regularizado.
    double coste_estimado_per_reg;
    // Coste real del periodo.
    double coste_real_total;
    // Coste estimado acumulado .
    double coste_estimado_acum;
    // importe del desvio.
    double imp_desvio;
    // Suma del coste del preorden.
    double suma_pref2;
    // Suma del coste de la preorden introducida por sistema.
    double suma_pref_sist;
    // Importe, valor de la nota SIE.
    double importe;
    // Estado de la recepción.
    String cod_estado;
    // Indica si tiene desvio la US.
    long desvio;
  }

  // Constants transaction
  private String TYPE_OPERATION_EC = "";
  private String TYPE_OPERATION_IE = "";
  private String TYPE_OPERATION_EP = "";
  private String TYPE_OPERATION_CC = "";
  private String TYPE_OPERATION_CI = "";
  private long FUEL_ANTRACITA_IMPORTADA = 0;
  private String COMPANY_SIE_ANLLARES = "";
  private String COMPANY_SIE_UFG = "";
  private long FUEL_COQUE_PETROLEO = 0;
  private long N_SUMIN_UFG_ANLLARES = 0;
  private long TYPE_COAL_IMPORT = 0;
  private long SUBTYPE_COAL_IMPORT = 0;
  private long TYPE_COAL_IMPORT_CV = 0;
  private long SUBTYPE_COAL_IMPORT_CV = 0;

  // Global variables

  private Log _log = Log.getInstance();

  /**
   * Reassigned for each fuel combination in calculateNotesSie.
   */
  private Hashtable LDS_REPORT = new Hashtable();
  private Hashtable LDS_COMPRAS_COSTES = new Hashtable();
  private Hashtable LDS_DESVIO = new Hashtable();
  private Hashtable LDS_PREFACT = new Hashtable();

  private final String QS_METHOD = "CENCMB_INIT_SIE_CC_DELIVERIES_EC";

  private final String _CMB_COD_CENTRAL_SABON = "CMB_COD_CENTRAL_SABON";
}
