/*
 * Static helpers for the SIE/SAP fuel accounting entries. They pick or generate
 * supporting-document numbers, build internal references and ship names, format amounts as
 * fixed-width text, renumber entries taken over from an older consumption ratio and decide whether
 * a ratio's entries count as sent. Every query is a WHERE string built here and passed to a
 * persistence class's search, read or countByCriteria on the caller's Connection, so no state is
 * kept between calls. Dates enter SQL through java.sql.Date.toString, whose yyyy-mm-dd text
 * matches the TO_DATE masks. getNRatiosConsumoAnnulAndNotBackDown returns 0 when nothing is found,
 * and changeNRatiosConsumo does nothing for an old number of 0.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapCuentas;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcDesvios;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.User;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no instance fields and every method is static, so all database work goes through the
 * Connection or Pool each caller passes in.
 */
public class CenCmbSieUtil {

  private static final String FORMAT_DATE_REFERENCE = "MMMMyyyy";

  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }
  
  /**
   * Metodo encargado de obtener el número del documento soporte. Si existe reutiliza
   * el número secuencial del primer apunte para incorporar al resto de apuntes.
   * @param dbPool
   * @param _conn
   * @param _lon_nRatiosConsumo
   * @param _lon_nDatosNivelAgr
   * @param _lon_codCentral
   * @param _str_typeOperation
   * @param _dat_fecha_ratio
   * @param _str_typeDocSoporte
   * @param _errorBundle
   * @param _lon_codTipoCombustible
   * @param _lon_codSubtipoCombustible
   * @return
   * @throws SQLException
   * @throws BusinessRuleException
   */  
  public static String getDocSoporte(Pool dbPool, Connection _conn, long _lon_nRatiosConsumo, long _lon_nDatosNivelAgr,
                                     long _lon_codCentral, String _str_typeOperation, Date _dat_fecha_ratio, String _str_typeDocSoporte,
                                     ResourceBundle _errorBundle, long _lon_codTipoCombustible,
                                     long _lon_codSubtipoCombustible)
      throws SQLException, BusinessRuleException {
    // The operation-type codes are read from global constants on every call, so the comparisons
    // below follow the configured values rather than fixed literals.
    String str_typeOperationCU = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", _errorBundle);
    String str_typeOperationEC = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", _errorBundle);
    String str_typeOperationIE = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_EC_IE", _errorBundle);
    String str_typeOperationCC = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_CO", _errorBundle);
    String str_typeOperationCI = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_CI", _errorBundle);
    CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_CP", _errorBundle);
    String str_docSoporte = "";
    String str_where = "";
    CencmbDatosNivelAgr cmbDNA = CencmbDatosNivelAgr.read(_conn, _lon_nDatosNivelAgr);
    // For consumptions whose aggregate data has fuel type code 1, existing entries are matched by
    // fuel type, subtype and operation type instead of by aggregate-data number. Entries of that
    // type and subtype therefore reuse one document whatever aggregate row they came from.
    if (cmbDNA.getCodTipoCombustible() == 1 && _str_typeOperation.equals(str_typeOperationCU)) {
      str_where = "COD_TIPO_COMBUSTIBLE = " + _lon_codTipoCombustible + " AND " +
                  "COD_SUBTIPO_COMBUSTIBLE = " + _lon_codSubtipoCombustible + " AND " +
                  "COD_TIPO_OPERACION = '" + _str_typeOperation + "'";
    } else {
      // In every other case entries are matched by aggregate-data number and operation type, so
      // each aggregate row keeps its own document.
      str_where = "N_DATOS_NIVEL_AGR = " + _lon_nDatosNivelAgr + " AND " +
                  "COD_TIPO_OPERACION = '" + _str_typeOperation + "'";
    }
    // _lon_nRatiosConsumo selects the lookup mode. 0 matches entries of the transit date whose
    // SEC_HECHO_RETORNO is null. -1 matches the batch date. A positive value matches that ratio
    // number. Any other negative value adds nothing to the base filter.
    if (_lon_nRatiosConsumo == 0) {
      str_where += " AND FECHA_TRANSITOS = TO_DATE('" + _dat_fecha_ratio + "','YYYY-MM-DD') " +
                   "AND SEC_HECHO_RETORNO IS NULL ";
    }
    if (_lon_nRatiosConsumo == -1) {
      str_where += " AND FECHA_BATCH = TO_DATE('" + _dat_fecha_ratio + "','YYYY-MM-DD') ";
      // In batch mode only these five operation types are narrowed to the given central; any other
      // operation type is matched across all centrals.
      if (_str_typeOperation.equals(str_typeOperationCU) || _str_typeOperation.equals(str_typeOperationEC) ||
          _str_typeOperation.equals(str_typeOperationCC) || _str_typeOperation.equals(str_typeOperationCI) ||
          _str_typeOperation.equals(str_typeOperationIE)) {
        str_where += " AND COD_CENTRAL = " + _lon_codCentral;
      }
    }
    if (_lon_nRatiosConsumo > 0) {
      str_where += " AND N_RATIOS_CONSUMO = " + _lon_nRatiosConsumo;
    }
    // Only the first returned row is used and no order clause is given, so when several entries
    // match, the document number reused is the one the search happens to return first.
    Vector vApuntes = CencmbRatiosSieCcApuntes.search(_conn, str_where, "");
    if (vApuntes.size() > 0) {
      CencmbRatiosSieCcApuntes apunte = (CencmbRatiosSieCcApuntes) vApuntes.get(0);
      str_docSoporte = apunte.getDocSoporte();
    } else {
      // No entry exists yet for this combination, so a fresh number is drawn; each call that
      // reaches this line consumes one sequence value.
      str_docSoporte = getSequenceDocSoporte(dbPool, _conn, _str_typeDocSoporte, _errorBundle);
    }
    return str_docSoporte;
  }

  /**
   * Metodo encargado de obtener el número del documento soporte. Si existe reutiliza
   * el número secuencial del primer apunte para incorporar al resto de apuntes.
   * @param dbPool
   * @param _conn
   * @param _lon_nRatiosConsumo
   * @param _lon_nDatosNivelAgr
   * @param _str_typeOperation
   * @param _dat_fecha_ratio
   * @param _str_typeDocSoporte
   * @param _errorBundle
   * @param _lon_codTipoCombustible
   * @param _lon_codSubtipoCombustible
   * @return
   * @throws Exception
   */
  public static String getDocSoporteDeviation(Pool dbPool, Connection _conn, long _lon_nRatiosConsumo, long _lon_nDatosNivelAgr,
                                     String _str_typeOperation, Date _dat_fecha_ratio, String _str_typeDocSoporte,
                                     ResourceBundle _errorBundle, long _lon_codTipoCombustible,
                                     long _lon_codSubtipoCombustible)
      throws Exception {
    // Same lookup as getDocSoporte but without the batch mode. -1, or any other negative number,
    // keeps only the base filter on aggregate data or fuel type and operation type.
    String str_typeOperationCU = CenCmbShared.getGlobalCteString(_conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", _errorBundle);
    String str_docSoporte = "";
    String str_where = "";
    CencmbDatosNivelAgr cmbDNA = CencmbDatosNivelAgr.read(_conn, _lon_nDatosNivelAgr);
    if (cmbDNA.getCodTipoCombustible() == 1 && _str_typeOperation.equals(str_typeOperationCU)) {
      str_where = "COD_TIPO_COMBUSTIBLE = " + _lon_codTipoCombustible + " AND " +
                  "COD_SUBTIPO_COMBUSTIBLE = " + _lon_codSubtipoCombustible + " AND " +
                  "COD_TIPO_OPERACION = '" + _str_typeOperation + "'";
    } else {
      str_where = "N_DATOS_NIVEL_AGR = " + _lon_nDatosNivelAgr + " AND " +
                  "COD_TIPO_OPERACION = '" + _str_typeOperation + "'";
    }
    if (_lon_nRatiosConsumo == 0) {
      str_where += " AND FECHA_TRANSITOS = TO_DATE('" + _dat_fecha_ratio + "','YYYY-MM-DD') " +
                   "AND SEC_HECHO_RETORNO IS NULL ";
    }
    if (_lon_nRatiosConsumo > 0) {
      str_where += " AND N_RATIOS_CONSUMO = " + _lon_nRatiosConsumo;
    }
    // As in getDocSoporte, the first matching entry's document is reused; only when the list is
    // empty is a new sequence number generated.
    List vApuntes = CencmbRatiosSieCcApuntes.search(_conn, str_where, "");
    if (vApuntes.isEmpty()) {
      str_docSoporte = getSequenceDocSoporte(dbPool, _conn, _str_typeDocSoporte, _errorBundle);
    } else {
      CencmbRatiosSieCcApuntes apunte = (CencmbRatiosSieCcApuntes) vApuntes.get(0);
      str_docSoporte = apunte.getDocSoporte();
    }
    return str_docSoporte;
  }
  
  /**
   * Builds a new document number by appending the next value of SEQUENCE_SIE_DOC_SOPORTE to the
   * literal configured under the given constant name. For example, a literal AB and sequence value
   * 57 give AB57. The numeric part is not padded, so its width grows with the sequence.
   */
  private static String getSequenceDocSoporte(Pool dbPool, Connection _conn, String _str_typeDocSoporte, ResourceBundle _errorBundle) throws SQLException, BusinessRuleException {
    // Se obtiene el literal configurado para el tipo de documento soporte.
    String str_secuencial = CenCmbShared.getGlobalCteString(_conn, _str_typeDocSoporte, _errorBundle);
    // Se saca el siguiente entero de la secuencia.
    long lon_newSequence = dbPool.getSequence("SEQUENCE_SIE_DOC_SOPORTE");
    // Se concatena el literal con el número de secuencia
    str_secuencial += lon_newSequence;
    return str_secuencial;
  }

  /**
   * Obtiene la referencia interna: mes y año de la fecha del ratio (ejemplo: FEB 2003).
   * Para entregas de coal import se le añade el identificador del medio de entrega
   * (barco) de la entrega EO; si la unidad de suministro es EA se usa la del marco anterior.
   * @param _conn
   * @param datFecRatio
   * @param nUnidadSumin
   * @param strType
   * @param typeCoalImport
   * @param subtypeCoalImport
   * @return Devuelve la referencia interna.
   * @throws SQLException
   */
  public static String getReferenceInternal(Connection _conn, Date datFecRatio, long nUnidadSumin, String strType, long typeCoalImport, long subtypeCoalImport) throws SQLException {
    // The reference starts empty and receives a ship identifier only on the delivery path;
    // bConcatenar records that an identifier was found.
    String strReference = "";
    boolean bConcatenar = false;
    // Only delivery documents look for a ship, and only for a supply unit whose fuel type and
    // subtype both equal the passed coal-import codes. Every other case goes straight to the
    // month-year text.
    if (strType.equals("CMB_SIE_DOC_SOPORTE_DELIVERY")) {
      CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(_conn, nUnidadSumin);
      long lonTypeFuel = cmbUnidadSumin.getCodTipoCombustible();
      long lonSubTypeFuel = cmbUnidadSumin.getCodSubtipoCombustible();
      if (lonTypeFuel == typeCoalImport && lonSubTypeFuel == subtypeCoalImport) {
        String strWhere = "";
        // For an EA supply unit the ship comes from the unit of the previous frame. The first
        // delivery frame of this unit is read and, when it points to a previous frame,
        // nUnidadSumin is replaced by that frame's supply unit for the rest of the lookup.
        if (cmbUnidadSumin.getCodTipoUdSumin().equals("EA")) {
          strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
          Vector vMarcosEntrega = CencmbMarcosEntrega.search(_conn, strWhere, "");
          if (vMarcosEntrega.size() > 0) {
            CencmbMarcosEntrega cmbMarcosEntrega = (CencmbMarcosEntrega) vMarcosEntrega.get(0);
            if (!cmbMarcosEntrega.isNullNMarcoAnt()) {
              CencmbMarcosEntrega cmbMarcosEntregaAnt = CencmbMarcosEntrega.read(_conn, cmbMarcosEntrega.getNMarcoAnt());
              nUnidadSumin = cmbMarcosEntregaAnt.getNUnidadSumin();
            }
          }
        }
        // Deliveries are limited to those in an EO-type frame of the same supply unit. Only the
        // first delivery and its first delivery means are inspected, and a null identifier leaves
        // the reference empty.
        strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
        strWhere += ( " AND N_MARCOS_ENTREGA IN " +
                    "(SELECT N_MARCOS_ENTREGA " +
                    "FROM CENCMB_MARCOS_ENTREGA " +
                    "WHERE N_UNIDAD_SUMIN = " + nUnidadSumin + " AND " +
                    "COD_TIPO_MARCO = '" + "EO" + "')" );
        Vector vDelivery = CencmbEntregas.search(_conn, strWhere, "");
        if (vDelivery.size() > 0) {
          CencmbEntregas cmbEntregas = (CencmbEntregas) vDelivery.get(0);
          strWhere = "N_ENTREGAS = " + cmbEntregas.getNEntregas();
          Vector vMedio = CencmbMedioEntrega.search(_conn, strWhere, "");
          if (vMedio.size() > 0) {
            CencmbMedioEntrega cmbMedioEntrega = (CencmbMedioEntrega) vMedio.get(0);
            if (!cmbMedioEntrega.isNullCodIdMedioEnt()) {
              strReference = cmbMedioEntrega.getCodIdMedioEnt();
              bConcatenar = true;
            }
          }
        }
      }
    }
    // Both paths reach this block. When no identifier was found the reference is empty; when one
    // was found bConcatenar is set. So the month and year are always prefixed.
    if (strReference.equals("") || bConcatenar) {
      Calendar datCalendar = Calendar.getInstance();
      datCalendar.setTime(datFecRatio);
      // Calendar.MONTH is zero-based, so 0 maps to ENE and 11 to DIC; each abbreviation is
      // upper-cased before use.
      int intMonth = datCalendar.get(Calendar.MONTH);
      int intYear = datCalendar.get(Calendar.YEAR);
      String sYear = String.valueOf(datCalendar.get(Calendar.YEAR));
      String strMonth = "";
      switch (intMonth) {
        case 0:
          strMonth = "ene";
          strMonth = strMonth.toUpperCase();
          break;
        case 1:
          strMonth = "feb";
          strMonth = strMonth.toUpperCase();
          break;
        case 2:
          strMonth = "mar";
          strMonth = strMonth.toUpperCase();
          break;
        case 3:
          strMonth = "abr";
          strMonth = strMonth.toUpperCase();
          break;
        case 4:
          strMonth = "may";
          strMonth = strMonth.toUpperCase();
          break;
        case 5:
          strMonth = "jun";
          strMonth = strMonth.toUpperCase();
          break;
        case 6:
          strMonth = "jul";
          strMonth = strMonth.toUpperCase();
          break;
        case 7:
          strMonth = "ago";
          strMonth = strMonth.toUpperCase();
          break;
        case 8:
          strMonth = "sep";
          strMonth = strMonth.toUpperCase();
          break;
        case 9:
          strMonth = "oct";
          strMonth = strMonth.toUpperCase();
          break;
        case 10:
          strMonth = "nov";
          strMonth = strMonth.toUpperCase();
          break;
        case 11:
          strMonth = "dic";
          strMonth = strMonth.toUpperCase();
          break;
      }
        // The year is the plain Calendar.YEAR value. Month index 1 with ship ABC gives FEB, the
        // year, then ABC. Without a ship the text is FEB and the year followed by one trailing
        // space, because the empty reference is still concatenated after a space.
        String strRefenceDate = strMonth + " " + intYear;
        strReference = strRefenceDate.concat(" ").concat(strReference);
    }
    return strReference;
  }

  /**
   * Resolves the ship identifier for a supply unit by the same chain as getReferenceInternal, but
   * without the coal-import fuel check. An EA unit is first redirected to the supply unit of its
   * first frame's previous frame. Then the first delivery in an EO frame and its first delivery
   * means are read. Returns an empty string when any step finds nothing or the identifier is null.
   */
  public static String getShipName(Connection _conn, long nUnidadSumin) throws SQLException {
    Log log = Log.getInstance();
    // This trace shows the unit as passed in; the closing trace shows nUnidadSumin after any EA
    // redirection, so the two values can differ.
    log.trace("Inicio getShipName N_UNIDAD_SUMIN = " + nUnidadSumin);
    String shipName = "";
    CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(_conn, nUnidadSumin);
    String strWhere = "";
    if (cmbUnidadSumin.getCodTipoUdSumin().equals("EA")) {
      strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
      List listME = CencmbMarcosEntrega.search(_conn, strWhere, "");
      if (!listME.isEmpty()) {
        CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega) listME.get(0);
        if (!cmbME.isNullNMarcoAnt()) {
          CencmbMarcosEntrega cmbMEant = CencmbMarcosEntrega.read(_conn, cmbME.getNMarcoAnt());
          nUnidadSumin = cmbMEant.getNUnidadSumin();
        }
      }
    }
    strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin;
    strWhere += ( " AND N_MARCOS_ENTREGA IN " +
                    "(SELECT N_MARCOS_ENTREGA " +
                    "FROM CENCMB_MARCOS_ENTREGA " +
                    " WHERE N_UNIDAD_SUMIN = " + nUnidadSumin + " AND " +
                    "COD_TIPO_MARCO = '" + "EO" + "')" );
    List listDelivery = CencmbEntregas.search(_conn, strWhere, "");

    if (!listDelivery.isEmpty()) {
      CencmbEntregas cmbEntregas = (CencmbEntregas) listDelivery.get(0);

      strWhere = "N_ENTREGAS = " + cmbEntregas.getNEntregas();
      List listMedioEnt = CencmbMedioEntrega.search(_conn, strWhere, "");
      if (!listMedioEnt.isEmpty()) {
        CencmbMedioEntrega cmbMedioEntrega = (CencmbMedioEntrega) listMedioEnt.get(0);
        if (!cmbMedioEntrega.isNullCodIdMedioEnt()) {
          shipName = cmbMedioEntrega.getCodIdMedioEnt();
        }
      }
    }
    log.trace("Fin getShipName N_UNIDAD_SUMIN = " + nUnidadSumin + " BARCO = [" + shipName + "]");
    return shipName;
  }


  /**
   * Se compone de String referencia 1 y los espacios necesarios hasta que el
   * campo tenga una longitud de 12 caracteres.
   * @param _conn
   * @param concepAgre
   * @param nUnidadSumin
   * @param idUser
   * @param bundle
   * @return
   * @throws BusinessRuleException
   * @throws SQLException
   */
  public static String getReferenciaOne(Connection _conn, String concepAgre, long nUnidadSumin, long idUser, ResourceBundle bundle) throws BusinessRuleException, SQLException {
    // Stays empty unless the user's actRefere1ApuntesSAP parameter is exactly S and at least one
    // SAP account for this aggregate concept has COMPLETA_REFER1 = 1. Any other parameter value,
    // including null, skips the lookup.
    String referencia = "";
    String actRefere1ApuntesSAP = CenCmbParamFuncComb.getParamStringByUser(_conn, idUser, "actRefere1ApuntesSAP", bundle);
    if ("S".equals(actRefere1ApuntesSAP)) {
      String strWhere = "CONCEPTO_AGREGADO = '" + concepAgre + "' AND " +
          "COMPLETA_REFER1 = 1";
      if (CencmbSapCuentas.countByCriteria(_conn, strWhere) > 0) {
        // The ship name is looked up only after both checks pass. A unit without a ship yields an
        // empty name, which is still handed to the padding helper.
        referencia = getShipName(_conn, nUnidadSumin);
        referencia = CenCmbSieCcInterfaceHelper.rellenarDerecha(referencia, ' ', 12);
      }
    }
    return referencia;
  }

  /**
   * Returns true only when every row of BDI table C71 has a consumption ratio of the given type on
   * the given date with a matching central code. An empty C71 table returns false, and the first
   * central without a ratio ends the scan with false.
   */
  public static boolean allCentralsThermicAreClosed(Connection _conn, CenCmbBdiElements cmbBdiElements,
    Date datFecRatio, Log log, String strCodTipoRatio) throws
    SQLException {
    log.trace("START allCentralsThermicAreClosed");
    // Ratio rows of this type and date form the set that the C71 centrals are matched against.
    String strWhere = "COD_TIPO_RATIO = '" + strCodTipoRatio + "'" +
      " AND FEC_RATIO = " + "TO_DATE('" + datFecRatio + "','YYYY-MM-DD')";
    List lstRatios = CencmbRatiosConsumo.search(_conn, strWhere, "");
    // This counts matching ratio rows, not distinct centrals. Duplicate ratios for one central do
    // not change the result, because each central is looked up by code.
    long lonNumberCentralsClosed = lstRatios.size();
    log.trace("allCentralsThermicAreClosed CencmbRatiosConsumo.search [" +
              strWhere + "] = " + lonNumberCentralsClosed);
    // Table C71 supplies the full list of central codes to check.
    strWhere = "IDTAB = 'C71'";
    List lstAllCentrals = CenbdtTabla.search(_conn, strWhere, "");
    CenbdtTabla cmbCentral;
    CencmbRatiosConsumo cmbRatios;
    String strCentral = "";
    boolean booCentralFind;
    long vAllCentralsSize = lstAllCentrals.size();
    log.trace("allCentralsThermicAreClosed CenbdtTabla.search [" + strWhere +
              "] = " + vAllCentralsSize);
    boolean booAllCentralsThermicsClosed = true;
    // An empty central list is reported as false rather than as a vacuous true.
    if (vAllCentralsSize == 0) {
      booAllCentralsThermicsClosed = false;
    }
    for (int i = 0; i < vAllCentralsSize; i++) {
      cmbCentral = (CenbdtTabla) lstAllCentrals.get(i);
      booCentralFind = false;
      // Nested scan over C71 rows and ratio rows, so the work grows with their product; break
      // leaves the inner loop at the first match.
      for (int j = 0; j < lonNumberCentralsClosed; j++) {
        cmbRatios = (CencmbRatiosConsumo) lstRatios.get(j);
        // The ratio's central code goes through Long, so the compared text has no leading zeros:
        // central 7 matches a C71 code of 7 but not 07.
        strCentral = new Long(cmbRatios.getCodCentral()).toString();
        if (strCentral.equals(cmbCentral.getCod())) {
          booCentralFind = true;
          log.trace(
            "allCentralsThermicAreClosed booCentralFind [" +
            cmbCentral.getCod() + "] = " + booCentralFind);
          break;
        }
      }
      if (!booCentralFind) {
        booAllCentralsThermicsClosed = false;
        log.trace(
          "allCentralsThermicAreClosed booAllCentralsThermicsClosed [" +
          cmbCentral.getCod() + "] = " + booAllCentralsThermicsClosed);
        break;
      }
    }
    log.trace("END allCentralsThermicAreClosed = " +
              booAllCentralsThermicsClosed);
    return booAllCentralsThermicsClosed;
  }

  
  /**
   * Obtiene el número de Datos Agregados para el tipo de combustible; si no hay
   * uno único, lo busca también por subtipo de combustible.
   * @param _conn Connection
   * @param _lon_codTipoCombustible long
   * @param _lon_codSubtipoCombustible long   
   * @return long
   * @throws SQLException 
   */
  public static long getDatosNivelAgr(Connection _conn, long _lon_codTipoCombustible,long _lon_codSubtipoCombustible) throws SQLException {
    
    // 0 is returned when no unique aggregate row is found, so 0 means either none or several.
    long lon_nDatosNivelAgr = 0;
    Vector vDatas;        
    
    //Primero se localiza la tupla con el tipo de combustible
    String str_where = "COD_TIPO_COMBUSTIBLE = "+_lon_codTipoCombustible;
    vDatas = CencmbDatosNivelAgr.search(_conn, str_where, "");
    // Exactly one row for the fuel type wins outright; with zero or several rows the search is
    // repeated with the subtype added. With zero rows for the type, the narrower search also finds
    // none and the result stays 0.
    if (vDatas.size() == 1) {
        CencmbDatosNivelAgr cmbDatosNivelAgr = (CencmbDatosNivelAgr) vDatas.get(0);
        lon_nDatosNivelAgr = cmbDatosNivelAgr.getNDatosNivelAgr();
    } else {
        //Si es de tipo subtipo hay que recargar filtro.
        str_where += " AND COD_SUBTIPO_COMBUSTIBLE = "+_lon_codSubtipoCombustible;
        vDatas = CencmbDatosNivelAgr.search(_conn, str_where, "");
        if (vDatas.size() == 1) {
            CencmbDatosNivelAgr cmbDatosNivelAgr = (CencmbDatosNivelAgr) vDatas.get(0);
            lon_nDatosNivelAgr = cmbDatosNivelAgr.getNDatosNivelAgr();                                
        }                                                
    }        
    return lon_nDatosNivelAgr;
  }
  
  
  
  /**
   * Da formato 0000000000000.000 al importe. Si es positivo o cero le antepone el signo +.
   * @param douImporte Double
   * @return String
   */
  public static String getFormatoImporte(double douImporte) {
    String strImporte = "";    
    // Pattern with 13 integer and 3 fraction digits. A DecimalFormat built from a pattern uses the
    // default locale's symbols, so the decimal separator follows that locale.
    DecimalFormat dcfFormatter = new DecimalFormat("0000000000000.000"); //Utilizada para DES
    // new BigDecimal(double) carries the exact binary value, and setScale then rounds it half-up
    // to 3 decimals. 99725.568732 becomes 99725.569, and the result is +0000000099725.569 in a
    // locale using a point.
    BigDecimal bigDecimal = new BigDecimal(douImporte).setScale(3,BigDecimal.ROUND_HALF_UP);
    // Zero and positive values get an explicit +. Negative values get only the minus sign
    // DecimalFormat adds, so -1.5 gives -0000000000001.500.
    if (bigDecimal.signum() >= 0) {
      strImporte = "+";
    } 
    
    // The rounded value is converted back to double and formatted; the three-decimal pattern keeps
    // the digits already fixed by setScale.
    strImporte =  strImporte + dcfFormatter.format(bigDecimal.doubleValue()).toString();
    return strImporte;
  }
  
  
  /**
   * Da formato 0000000000000,dd0 al importe, redondeado a dos decimales. Si es positivo
   * o cero le antepone el signo +.
   * @param douImporte Double
   * @return String
   */
  public static String getFormatoImporteSIE(double douImporte) {
    String strImporte = "";
    // Only the integer part goes through this 13-digit pattern. The fraction is built by hand, so
    // its separator is always a comma regardless of locale.
    DecimalFormat dcfFormatter = new DecimalFormat("0000000000000");  //Utilizada para SIE
    // Rounding is half-up to 2 decimals, so the third output decimal is always 0. 99725.568732
    // gives 99725.57 and finally +0000000099725,570.
    BigDecimal bigDecimal = new BigDecimal(douImporte).setScale(2,BigDecimal.ROUND_HALF_UP);
    if (bigDecimal.signum() >= 0) {
      strImporte = "+";
    } 
    int position=0;
    // BigDecimal.toString never writes a comma, so the point search is what sets position. With
    // scale 2 the text is plain notation such as 99725.57 or -12.30.
    String strDouImporte = bigDecimal.toString();
    if (strDouImporte.indexOf(',')>0) {
      position = strDouImporte.indexOf(',');
    }
    if (strDouImporte.indexOf('.')>0) {
      position = strDouImporte.indexOf('.');
    }
    // Fallback when no separator sits after the first character. The whole value is formatted to
    // 13 digits, with DecimalFormat's own rounding, and ,000 is appended.
    if (position == 0) {
        strImporte =  strImporte + dcfFormatter.format(douImporte).toString();
        strImporte =  strImporte+",000";
    } else {
      String strParteEntera  = strDouImporte.substring(0, position); 
      String strParteDecimal = strDouImporte.substring(position+1, strDouImporte.length());
      // Brings the fraction to two digits plus a trailing 0. 5 becomes 500 and stays 500 under the
      // length-three rule; 57 becomes 570 and stays 570.
      if (strParteDecimal.length()==1) {
        strParteDecimal = strParteDecimal+"00";
      }
      if (strParteDecimal.length()==2) {
          strParteDecimal = strParteDecimal+"0";
      }
      if (strParteDecimal.length()>2) {
          strParteDecimal = strParteDecimal.substring(0,2)+"0";
      }                
      // The integer part is reparsed and reformatted to 13 digits. For a negative value the minus
      // sign comes from DecimalFormat and no + is added, so -12.3 gives -0000000000012,300.
      strImporte =  strImporte + dcfFormatter.format(new Double(strParteEntera).doubleValue()).toString() + ","+ strParteDecimal;
    }     
    return strImporte;
  }
  
  /**
   * Este método busca una versión del ratio que esté "Anulado" y "No enviado hacia atrás".
   *
   * @param _conn Connection
   * @param _lon_nRatiosConsumo long
   * @return long Ratio Antiguo
   * @throws SQLException
   */
  public static long getNRatiosConsumoAnnulAndNotBackDown(Connection _conn, long _lon_nRatiosConsumo) throws SQLException, GcgcCorruptedRegisterException {
    CencmbRatiosConsumo cmbRatiosConsumo = CencmbRatiosConsumo.read(_conn, _lon_nRatiosConsumo);
    String str_codCentral = cmbRatiosConsumo.getCodCentral();
    // Finds an earlier ratio already sent for the same central and ratio date. It considers
    // entries with a different ratio number, a non-null SECUENCIA_HECHO, a null SEC_HECHO_RETORNO
    // and an information type that is null or FIR. The first such row's ratio number is returned,
    // or 0 when none match.
    String str_where = "COD_CENTRAL = " + str_codCentral + " AND N_RATIOS_CONSUMO <> " +
                       _lon_nRatiosConsumo + " AND FECHA_RATIO = " +
                       " TO_DATE('" + cmbRatiosConsumo.getFecRatio() + "','YYYY-MM-DD')" +
                       " AND SECUENCIA_HECHO IS NOT NULL " +
                       " AND SEC_HECHO_RETORNO IS NULL" +
                       " AND (TIPO_INFORMACION IS NULL OR TIPO_INFORMACION = '"+
                       "FIR" + "')";
    Vector vNotesRatioOld = CencmbRatiosSieCcApuntes.search(_conn, str_where, "");
    long lon_nRatiosConsumoOld = 0;
    if (vNotesRatioOld.size() > 0) {
      CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntesOld = (CencmbRatiosSieCcApuntes) vNotesRatioOld.get(0);
      lon_nRatiosConsumoOld = cmbRatiosSieCcApuntesOld.getNRatiosConsumo();
    }
    return lon_nRatiosConsumoOld;
  }

  /**
   * Este método modifica el nº más antiguo por el nº más reciente. Esto es para el caso de enviar ratios antiguos
   * SOLO leemos los apuntes que nos interesan.
   *
   * @param _conn Connection
   * @param _lon_nRatiosConsumo long
   * @param _lon_nRatiosConsumoOld long
   * @param _errorBundle ResourceBundle
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   * @throws BusinessRuleException
   */
   public static void changeNRatiosConsumo(Connection _conn, long _lon_nRatiosConsumo,
                                              long _lon_nRatiosConsumoOld,
                                              ResourceBundle _errorBundle,
                                              User _user,
                                              long _profileId,
                                              String _language,
                                              String _country) throws SQLException,
      GcgcCorruptedRegisterException, BusinessRuleException {
    String str_where = "";
    // Nothing happens for an old number of 0 or less, which is what
    // getNRatiosConsumoAnnulAndNotBackDown returns when no earlier sent ratio exists.
    if (_lon_nRatiosConsumoOld > 0) {
      // The new ratio is read first so that its enviadoSie flag can be set at the end.
      CencmbRatiosConsumo cmbRatiosConsumo = CencmbRatiosConsumo.read(_conn, _lon_nRatiosConsumo);
      str_where = "N_RATIOS_CONSUMO = " + _lon_nRatiosConsumo;
      Vector vNotesRatioNew = CencmbRatiosSieCcApuntes.search(_conn, str_where, "");
      int int_vNotesRatioNewSize = vNotesRatioNew.size();
      // The new ratio's own entries are detached first, with ratio number 0 and a non-null
      // SEC_HECHO_RETORNO marker. This must come before the move below: the moved old entries take
      // the new number, and detaching afterwards would catch them too. The marker also keeps these
      // rows out of this class's SEC_HECHO_RETORNO IS NULL filters.
      for (int i = 0; i < int_vNotesRatioNewSize; i++) {
        CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = (CencmbRatiosSieCcApuntes) vNotesRatioNew.get(i);
        cmbRatiosSieCcApuntes.setNRatiosConsumo(0);
        cmbRatiosSieCcApuntes.setSecHechoRetorno("N_RATIOS = 0");
        cmbRatiosSieCcApuntes.update(_conn);
      }
      str_where = "N_RATIOS_CONSUMO = " + _lon_nRatiosConsumoOld;
      //Se buscan las notas del ratio antiguo.
      Vector vNotesRatioOld = CencmbRatiosSieCcApuntes.search(_conn, str_where, "");
      int int_vNotesRatioOldSize = vNotesRatioOld.size();
      // Starts true and is cleared only by an unsent old entry whose first UUPP row has EnvioSie
      // set. With no old entries, or none unsent, the new ratio is marked as sent.
      boolean boo_allNotesAreSended = true;
      for (int i = 0; i < int_vNotesRatioOldSize; i++) {
        CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = (CencmbRatiosSieCcApuntes) vNotesRatioOld.get(i);
        // Each old entry is moved to the new ratio number before its sent state is checked. Every
        // old entry is moved, even after one has been found unsent.
        cmbRatiosSieCcApuntes.setNRatiosConsumo(_lon_nRatiosConsumo);
        cmbRatiosSieCcApuntes.update(_conn);
        // El número de ratio ha cambiado y el envío del mismo no se ha completado.
        // Se busca en CENCMB_SIE_CC_UUPP si el registro ya ha sido
        // enviado a SAP/SIE.
        List lstUupp = null;
        StringBuffer strWhereSieCcUupp = new StringBuffer();
        CenCmbSieCcInterfaceParams params = null;
        params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
        CenCmbSieCcInterfaceQS qs = null;
        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(_user.getId(), "CMB");
        // Long.parseLong throws NumberFormatException when the user's company code for module CMB
        // is not a plain integer. That ends the method after the updates already made in earlier
        // iterations.
        long lCodCompany = Long.parseLong(objCenBdiSearchUserInfoData.getCodEmpresa());
        qs = new CenCmbSieCcInterfaceQS(_conn, Log.getInstance(), _errorBundle, _user.getId(), _user.getName(), _profileId, _language, _country);
        // The SIE company is resolved with a null first argument and the port-entries operation
        // type. It is used only for the four port and coal-import operation types below.
        String strCompanySIE = qs.getSIECompanyCode(null, params.getPortEntries());
        // Only entries with a null SECUENCIA_HECHO are checked against UUPP rows; entries that
        // have one never clear the flag.
        if (cmbRatiosSieCcApuntes.isNullSecuenciaHecho()) {
          strWhereSieCcUupp.append("COD_TIPO_OPERACION = '");
          strWhereSieCcUupp.append(cmbRatiosSieCcApuntes.getCodTipoOperacion());
          strWhereSieCcUupp.append("'");
          // For the four port and coal-import operation types, the UUPP row is identified by
          // operation and SIE company. For all others it is identified by operation, central and
          // fuel type, plus subtype and group where the checks below add them.
          if(cmbRatiosSieCcApuntes.getCodTipoOperacion().equals(params.getPlantEntriesCoalImport()) || cmbRatiosSieCcApuntes.getCodTipoOperacion().equals(params.getPortEntries()) ||
              cmbRatiosSieCcApuntes.getCodTipoOperacion().equals(params.getPlantPurchasesCoalImport()) || cmbRatiosSieCcApuntes.getCodTipoOperacion().equals(params.getPortPurchasesCoal())
          ) {
            strWhereSieCcUupp.append(" AND COD_EMPRESA_SIE = '");
            strWhereSieCcUupp.append(strCompanySIE);
            strWhereSieCcUupp.append("'");
          } else {
            strWhereSieCcUupp.append(" AND COD_CENTRAL = ");
            strWhereSieCcUupp.append(cmbRatiosSieCcApuntes.getCodCentral());
            strWhereSieCcUupp.append(" AND COD_TIPO_COMBUSTIBLE = ");
            strWhereSieCcUupp.append(cmbRatiosSieCcApuntes.getCodTipoCombustible());
            long aggrLevel = CenCmbGeneralCalc.getAggregationLevelForCentral(cmbRatiosSieCcApuntes.getCodTipoCombustible(), lCodCompany, Long.parseLong(String.valueOf(cmbRatiosSieCcApuntes.getCodCentral())));
            // At aggregation level 2 the subtype joins the filter. At any other level, UUPP rows
            // of every subtype of that fuel type can match.
            if (aggrLevel == 2){
              strWhereSieCcUupp.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
              strWhereSieCcUupp.append(cmbRatiosSieCcApuntes.getCodSubtipoCombustible());
            }
            if (cmbRatiosSieCcApuntes.getCodTipoOperacion().equals(params.getConsumptions())){   
              strWhereSieCcUupp.append(" AND COD_GRUPO = ");
              strWhereSieCcUupp.append(cmbRatiosSieCcApuntes.getCodGrupo());
            }
          }
          lstUupp = CencmbSieCcUupp.search(_conn, strWhereSieCcUupp.toString(), "");
          // Only the first UUPP row is examined, and a missing row leaves the flag unchanged.
          if (lstUupp != null && !lstUupp.isEmpty()) {
            CencmbSieCcUupp objUupp = (CencmbSieCcUupp) lstUupp.get(0);
            if (objUupp.getEnvioSie()) {
              boo_allNotesAreSended = false;
            }
          }
        }
      }
      // enviadoSie is only ever set to 1 here and never reset by this method, so a ratio already
      // marked stays marked.
      if (boo_allNotesAreSended) {
        cmbRatiosConsumo.setEnviadoSie(1L);
        cmbRatiosConsumo.update(_conn);
      }
    }
  }

  
  
  
  /**
   * Este método comprueba los apuntes del ratio original y se mira si se están enviados TODOS
   * A falso si tiene al menos un apunte no enviado, si todos los apuntes enviados está a true.
   * @param conn
   * @param nRatiosConsumo
   * @param log
   * @param errorBundle
   * @param userId
   * @return
   * @throws Exception
   */
  public static boolean checkSendSieRatioCompleted(Connection conn, long nRatiosConsumo, Log log,
    ResourceBundle errorBundle, long userId) throws Exception {
    log.trace("Begin checkSendSieRatioCompleted ");
    // The result is the inverse of bNotSend: true unless some unsent entry has a UUPP row with
    // EnvioSie set.
    boolean booSendOK = true;
    StringBuffer where = new StringBuffer(1000);
    List lstUupp = null;
    boolean bNotSend = false;
    StringBuffer strWhereSieCcUupp = new StringBuffer(1000);
    CenCmbSieCcInterfaceParams params = new CenCmbSieCcInterfaceParams(conn, errorBundle);
    CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB");
    long lCodCompany = Long.parseLong(objCenBdiSearchUserInfoData.getCodEmpresa());
    //Miramos si hay alguna nota NO enviada: primero en desvíos, si no en apuntes
    where.append(" N_RATIOS_CONSUMO_ENVIO = ").append(nRatiosConsumo);
    List lstNotesNotSend = CencmbRatiosSieCcDesvios.search(conn, where.toString(), "");
    if (lstNotesNotSend != null && !lstNotesNotSend.isEmpty()) {
      where = new StringBuffer(1000);
      //APUNTES A SIE, Miramos si existen pendientes de enviar
      where.append(" N_RATIOS_CONSUMO_ENVIO = ").append(nRatiosConsumo)
      .append(" AND SECUENCIA_HECHO IS NULL ");
      // This second search keeps only deviations without SECUENCIA_HECHO. If all of them have one,
      // the loop does not run and the result is true.
      lstNotesNotSend = CencmbRatiosSieCcDesvios.search(conn, where.toString(), "");

      CencmbRatiosSieCcDesvios noteNotSend;
      for (int z = 0; z < lstNotesNotSend.size(); z++) {
        noteNotSend = (CencmbRatiosSieCcDesvios) lstNotesNotSend.
            get(z);
        // The shared buffer is cleared for each entry so that conditions from earlier entries do
        // not accumulate.
        strWhereSieCcUupp.setLength(0);
        //Comprobamos la UUPP del apunte
        strWhereSieCcUupp.append("COD_TIPO_OPERACION = '").
            append(noteNotSend.getCodTipoOperacion()).append("'");
        if(noteNotSend.getCodTipoOperacion().equals(params.getPlantEntriesCoalImport()) || noteNotSend.getCodTipoOperacion().equals(params.getPortEntries()) ||
           noteNotSend.getCodTipoOperacion().equals(params.getPlantPurchasesCoalImport()) || noteNotSend.getCodTipoOperacion().equals(params.getPortPurchasesCoal())
        ) {
          // Unlike changeNRatiosConsumo, these four operation types match a UUPP row that has no
          // central and no group, rather than one for the SIE company.
          strWhereSieCcUupp.append(" AND COD_CENTRAL IS NULL AND COD_GRUPO IS NULL AND ").
            append(" COD_TIPO_OPERACION = '").
            append(noteNotSend.getCodTipoOperacion()).append("'");
        } else {
          strWhereSieCcUupp.append(" AND COD_CENTRAL = ").
            append(noteNotSend.getCodCentral()).append(" AND COD_TIPO_COMBUSTIBLE = ").
            append(noteNotSend.getCodTipoCombustible());
            long aggrLevel = CenCmbGeneralCalc.getAggregationLevelForCentral(noteNotSend.getCodTipoCombustible(), lCodCompany, Long.parseLong(String.valueOf(noteNotSend.getCodCentral())));
            if (aggrLevel == 2){
              strWhereSieCcUupp.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
              strWhereSieCcUupp.append(noteNotSend.getCodSubtipoCombustible());
            }
            if (noteNotSend.getCodTipoOperacion().equals(params.getConsumptions())){   
              strWhereSieCcUupp.append(" AND COD_GRUPO = ");
              strWhereSieCcUupp.append(noteNotSend.getCodGrupo());
            }
        }
        // The first entry whose UUPP row has EnvioSie set stops the scan and makes the method
        // return false.
        lstUupp = CencmbSieCcUupp.search(conn, strWhereSieCcUupp.toString(), "");
        if (lstUupp != null && !lstUupp.isEmpty()) {
          CencmbSieCcUupp objUupp = (CencmbSieCcUupp) lstUupp.get(0);
          if (objUupp.getEnvioSie()) {
            bNotSend = true;
            break;
          }
        }
      }
    } else {
      where = new StringBuffer(1000);
      //APUNTES A SAP
      where.append(" N_RATIOS_CONSUMO = ").append(nRatiosConsumo).
          append(" AND SECUENCIA_HECHO IS NULL ");
      // Without deviations, the ratio's SAP entries that lack SECUENCIA_HECHO are checked with the
      // same UUPP filter rules.
      lstNotesNotSend = CencmbRatiosSieCcApuntes.search(conn, where.toString(),
          "");

      CencmbRatiosSieCcApuntes noteNotSend;
      if (lstNotesNotSend != null) {
        for (int z = 0; z < lstNotesNotSend.size(); z++) {
          noteNotSend = (CencmbRatiosSieCcApuntes) lstNotesNotSend.
              get(z);
          strWhereSieCcUupp.setLength(0);
          //Comprobamos la UUPP del apunte
          strWhereSieCcUupp.append("COD_TIPO_OPERACION = '").
              append(noteNotSend.getCodTipoOperacion()).append("'");
          if(noteNotSend.getCodTipoOperacion().equals(params.getPlantEntriesCoalImport()) || noteNotSend.getCodTipoOperacion().equals(params.getPortEntries()) ||
             noteNotSend.getCodTipoOperacion().equals(params.getPlantPurchasesCoalImport()) || noteNotSend.getCodTipoOperacion().equals(params.getPortPurchasesCoal())
          ) {
            strWhereSieCcUupp.append(" AND COD_CENTRAL IS NULL AND COD_GRUPO IS NULL AND ").
              append(" COD_TIPO_OPERACION = '").
              append(noteNotSend.getCodTipoOperacion()).append("'");
          } else {
            strWhereSieCcUupp.append(" AND COD_CENTRAL = ").
              append(noteNotSend.getCodCentral()).append(" AND COD_TIPO_COMBUSTIBLE = ").
              append(noteNotSend.getCodTipoCombustible());
              long aggrLevel = CenCmbGeneralCalc.getAggregationLevelForCentral(noteNotSend.getCodTipoCombustible(), lCodCompany, Long.parseLong(String.valueOf(noteNotSend.getCodCentral())));
              if (aggrLevel == 2){
                strWhereSieCcUupp.append(" AND COD_SUBTIPO_COMBUSTIBLE = ");
                strWhereSieCcUupp.append(noteNotSend.getCodSubtipoCombustible());
              }
              if (noteNotSend.getCodTipoOperacion().equals(params.getConsumptions())){   
                strWhereSieCcUupp.append(" AND COD_GRUPO = ");
                strWhereSieCcUupp.append(noteNotSend.getCodGrupo());
              }
          }
          lstUupp = CencmbSieCcUupp.search(conn, strWhereSieCcUupp.toString(), "");
          if (lstUupp != null && !lstUupp.isEmpty()) {
            CencmbSieCcUupp objUupp = (CencmbSieCcUupp) lstUupp.get(0);
            if (objUupp.getEnvioSie()) {
              bNotSend = true;
              break;
            }
          }
        }
      }
    }
    if (bNotSend) {
      booSendOK = false;
    }
    log.trace("End checkSendSieRatioCompleted " + booSendOK);
    return booSendOK;
  }

/**
 * Este método devolverá: <Texto regularización> <mes/año> <-literal>
 * 
 * El mes y el año en el que comienza el periodo de prefacturación se localiza a partir de
 * la prefactura del apunte SAP que viene por parámetro.
 * El literal depende de si hay importe en euros y/o cantidad física. Los literales se
 * configuran en constantes globales.
 * @param conn
 * @param errorBundle
 * @param cmbSapApunte
 * @return
 * @throws BusinessRuleException
 * @throws SQLException
 */

  public static String getTextNoteRegul(Connection conn, ResourceBundle errorBundle,
      CencmbSapApuntes cmbSapApunte) throws BusinessRuleException, SQLException {
    String strText = "";
    String strEspacio = " ";
    String strBarra = "/";
    String strGuion = "-";
    String strRegul = CenCmbShared.getGlobalCteString(conn,
                                     "CMB_TEXTO_REGULARIZACION",
                                     errorBundle);
    String strVolImp = CenCmbShared.getGlobalCteString(conn,
                                      "CMB_TEXTO_REGUL_VOL_IMP",
                                      errorBundle);
    String strVol = CenCmbShared.getGlobalCteString(conn,
                                    "CMB_TEXTO_REGUL_VOL",
                                    errorBundle);
    String strImp = CenCmbShared.getGlobalCteString(conn,
                                    "CMB_TEXTO_REGUL_IMP",
                                    errorBundle);
    

    // With a null SAP entry, a missing pre-invoice or a null from-date, the result is just the
    // regularisation literal.
    strText = strRegul;
    
    if (cmbSapApunte != null ) {
      //Obtenemos el mes y año mediante el número de prefacturación.
      CencmbPrefacturas cmbPrefactura;
      
      // The month and year come from the from-date of the pre-invoice the entry references, not
      // from the entry itself.
      cmbPrefactura = CencmbPrefacturas.read(conn,cmbSapApunte.getNPrefacturas());
      if (cmbPrefactura!=null && cmbPrefactura.getFecDesde()!= null) {
        Calendar datCalendar = Calendar.getInstance();
        datCalendar.setTime(cmbPrefactura.getFecDesde());
        int intMonth = datCalendar.get(Calendar.MONTH);
        String sYear = String.valueOf(datCalendar.get(Calendar.YEAR));
        String strMonth = "";
         switch (intMonth) {
          case 0:
            strMonth = "ene";
            strMonth = strMonth.toUpperCase();
            break;
          case 1:
            strMonth = "feb";
            strMonth = strMonth.toUpperCase();
            break;
          case 2:
            strMonth = "mar";
            strMonth = strMonth.toUpperCase();
            break;
          case 3:
            strMonth = "abr";
            strMonth = strMonth.toUpperCase();
            break;
          case 4:
            strMonth = "may";
            strMonth = strMonth.toUpperCase();
            break;
          case 5:
            strMonth = "jun";
            strMonth = strMonth.toUpperCase();
            break;
          case 6:
            strMonth = "jul";
            strMonth = strMonth.toUpperCase();
            break;
          case 7:
            strMonth = "ago";
            strMonth = strMonth.toUpperCase();
            break;
          case 8:
            strMonth = "sep";
            strMonth = strMonth.toUpperCase();
            break;
          case 9:
            strMonth = "oct";
            strMonth = strMonth.toUpperCase();
            break;
          case 10:
            strMonth = "nov";
            strMonth = strMonth.toUpperCase();
            break;
          case 11:
            strMonth = "dic";
            strMonth = strMonth.toUpperCase();
            break;
        }        
          // Appends a space, the upper-case month abbreviation, a slash and the third and fourth
          // characters of the year, which are the last two digits of a four-digit year; month
          // index 2 gives MAR/ plus those two digits.
          strText = strText + strEspacio +strMonth +strBarra +sYear.substring(2, 4);
          //Con importe y cantidad se añade el literal de volumen e importe.
          //Sin importe y con cantidad se añade el literal de volumen.
          //Con importe y sin cantidad se añade el literal de importe.
          if (cmbSapApunte.getImporteEur() != 0 && cmbSapApunte.getCantidadFisica() != 0){
            strText = strText + strGuion + strVolImp;
          } else if (cmbSapApunte.getImporteEur() == 0 && cmbSapApunte.getCantidadFisica() != 0){
            strText = strText + strGuion + strVol;
          } else if (cmbSapApunte.getImporteEur() != 0 && cmbSapApunte.getCantidadFisica() == 0 ) {
            strText = strText + strGuion + strImp;
          }          
      } 
   }
   return strText;
  }

  /**
   * Prints one sample amount through both formatters: the DES form +0000000099725.569, whose
   * separator follows the default locale, and the SIE form +0000000099725,570.
   */
  public static void main(String[] args) {
    double dou_importe = 99725.568732;
    System.out.println("Double = " + dou_importe);
    System.out.println("String DES= "+getFormatoImporte(dou_importe));
    System.out.println("String SIE= "+getFormatoImporteSIE(dou_importe));

  }
}
