package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbPrevPayUtil;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbExistencesUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbTransitosDetalle;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.reports.IReportExistTranRequest;
import com.cydenex.ocen.combustibles.servlets.reports.IReportExistTranResult;
import com.cydenex.ocen.combustibles.servlets.reports.ReportExistTranResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <p>
 * Informe valor compras después de ajustes.
 * </p>
 */
public class CenCmbReportExitTran extends CenCmbStandardService {

  /**
   * Obtiene el Result.
   * 
   * @param executeObject ExecuteObject
   * @return Result
   * @throws CenBusinessRuleException Excepción de negocio, subclase de ApplicationException.
   */
  protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
    return (Result) executeObject.getBusinessObject();
  }

  /**
   * Genera el servicio de Informe valor compras después de ajustes.
   * 
   * @param executeObject ExecuteObject.
   * @throws CenBusinessRuleException Excepción de negocio.
   */
  protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
    ReportExistTranResultDOMImpl rs = null;
    Request request = null;
    Pool dbPool = null;
    Connection conn = null;
    Log logger = Log.getInstance();
    logger.trace("START method CenCmbReportExitTran");

    request = executeObject.getRequest();
    try {
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", getClass().getName());
      // Autocommit is turned off so that the finally block can roll back everything this request
      // touched.
      conn.setAutoCommit(false);

      IReportExistTranRequest rq = (IReportExistTranRequest) request;
      // Mandatory fields are checked before the date and company are read from the request.
      rq.validateMandatoryFields();
      Language language = request.getLanguage();
      Country country = request.getCountry();
      ResourceBundle bundle = null;
      bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
          new Locale(language.getLanguageCode(), country.getCountryCode()));

      CenRqHeaderData rqHeader = new CenRqHeaderData();
      rqHeader.setConn(conn);
      rqHeader.setUser(rq.getUser());
      rqHeader.setLanguage(language);
      rqHeader.setCountry(country);
      rqHeader.setErrBundle(bundle);
      rqHeader.setProfile(request.getProfile());

      // The request date becomes a java.sql.Date holding the same milliseconds.
      Date dateQuery = new Date(rq.getFecha().getTime());
      long idCompany = rq.getCodEmpresa();

      Map hmValTran = getDatasTransitos(rqHeader, dateQuery, idCompany);

      rs = prepareResult(hmValTran);

      executeObject.setBusinessObject(rs);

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
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(100, "1", e.getMessage());
    } finally {
      try {
        if (conn != null) {
          // Autocommit is off, so rolling back discards anything pending before the connection
          // goes back to the pool. This runs on success as well as on failure.
          conn.rollback();
          dbPool.freeConnection("dbcencom", getClass().getName(), conn);
          conn = null;
        }
      } catch (SQLException sqle) {
        logger.trace(sqle.getMessage());
        // An exception thrown here replaces any exception already leaving the try block.
        throw new CenBusinessRuleException(1, sqle.getMessage(), // error no
                sqle.getMessage()); // mensaje error
      }
    }
    logger.trace("END method CenCmbReportExitTran");
  }

  /**
   * Obtiene el valor Compras, cantidad dif. y Ajuste-Salidas para cada mes de cada tránsito
   * en los que este haya llagado.
   * @param rqHeader CenRqHeaderData
   * @param dateQuery Date
   * @param idCompany long
   * @return Map
   * @throws BusinessRuleException Excepción de negocio
   * @throws SQLException Excepción de la base de datos.
   * @throws ParseException Exception
   * @throws GcgcCorruptedRegisterException Exception
   */
  private static Map getDatasTransitos(CenRqHeaderData rqHeader, Date dateQuery, long idCompany)
      throws SQLException, BusinessRuleException, ParseException,
      GcgcCorruptedRegisterException {
    Log log = Log.getInstance();
    log.trace("Inicio getDatasTransitos");

    long nUnidadSumin = 0;

    CencmbUnidadSumin cmbUS = null;
    double costesOrigen = 0.0;
    List listValCom = CenCmbExistencesUtil.getValComExistTran(rqHeader, dateQuery, idCompany);
    listValCom = CenCmbExistencesUtil.getOtherUS(rqHeader, listValCom, dateQuery, idCompany);
    Map<String, List> hmValCom = new HashMap<String, List>();

    int numUS = listValCom.size();
    for (int i = 0; i < numUS; i++) {
      List listDatas = (List) listValCom.get(i);
      // Position 1 of each row holds the supply unit id as a Long, and position 4 holds the origin
      // cost as a Double.
      nUnidadSumin = ((Long) listDatas.get(1)).longValue();
      cmbUS = CencmbUnidadSumin.read(rqHeader.getConn(), nUnidadSumin);
      log.trace("Gestionar " + cmbUS.getCodUdSumin()  + " " + i + " de " + numUS);
      costesOrigen = ((Double) listDatas.get(4)).doubleValue();
      // One map is passed through every unit so that matching month, type and subtype entries add
      // together.
      hmValCom = calculateAllMonths(rqHeader.getConn(), hmValCom, cmbUS, dateQuery, costesOrigen);
    }

    log.trace("Fin getDatasTransitos");
    return hmValCom;
  }

  /**
   * Obtiene la fecha de la entrega con el id marco entregas pasado por parámetro.
   * @param conn Connection
   * @param nMarcosEntrega long
   * @return Date (recalculo esr la fecha de valoracion)
   * @throws SQLException Exception
   */
  public static Date getDateEntrega(Connection conn, long nMarcosEntrega) throws SQLException {
    Date dateRecal = null;
    // Only entries without a regularisation date count. The first one found gives the
    // recalculation date, moved to the first day of its month. The result is null when there is
    // none.
    String strWhere = "N_MARCOS_ENTREGA = " + nMarcosEntrega +
        " AND FEC_REGUL IS NULL";
    List listEntrega = CencmbEntregas.search(conn, strWhere, "");
    if (!listEntrega.isEmpty()) {
      CencmbEntregas cmbEntrega = (CencmbEntregas) listEntrega.get(0);
      dateRecal = cmbEntrega.getFechaRecalculo();
      dateRecal = CenCmbDate.firstDay(dateRecal);
    }
    return dateRecal;
  }

  /**
   * Actualiza el HashMap con el valor compras, la cantidad dif. y el ajuste salidas
   * de cada mes por tipo y subtipo de combustible.
   * 
   * @param hmValCom Map
   * @param strDate String
   * @param typeFuel long
   * @param subTypeFuel long
   * @param compra double
   * @param cantDif double
   * @param ajusteSalidas double
   * @return Map
   */
  private static Map updateHasMapResult(Map hmValCom, String strDate, long typeFuel,
      long subTypeFuel, double compra, double cantDif, double ajusteSalidas) {
    List listDataHash = new ArrayList();
    double compraAux = 0.0;
    double cantDifAux = 0.0;
    double costeAjusteSalidasAux = 0.0;

    // The key joins the month text, the fuel type and the subtype with "/", for example
    // "yyyy-MM/7/2". Every supply unit that falls in the same month, type and subtype adds into
    // one entry, so the report is aggregated by fuel, not by supply unit.
    String strKey = strDate + "/" + typeFuel + "/" + subTypeFuel;

    // Each value list keeps a fixed layout: 0 month text, 1 type, 2 subtype, 3 purchase value, 4
    // quantity difference and 5 exit adjustment. prepareResult reads the same positions, so both
    // places must change together.
    if (hmValCom.containsKey(strKey)) { // La clave existe en el HashMap
      listDataHash = (List) hmValCom.get(strKey);
      compraAux = ((Double) listDataHash.get(3)).doubleValue() + compra;
      listDataHash.set(3, compraAux);

      cantDifAux = ((Double) listDataHash.get(4)).doubleValue() + cantDif;
      listDataHash.set(4, cantDifAux);

      costeAjusteSalidasAux = ((Double) listDataHash.get(5)).doubleValue() + ajusteSalidas;
      listDataHash.set(5, costeAjusteSalidasAux);
    } else { // La clave no existe en el HashMap
      listDataHash.add(strDate);
      listDataHash.add(new Long(typeFuel));
      listDataHash.add(new Long(subTypeFuel));
      listDataHash.add(new Double(compra));
      listDataHash.add(new Double(cantDif));
      listDataHash.add(new Double(ajusteSalidas));
    }
    // A new key needs this put. For an existing key the list was already changed in place, so
    // putting it again has no effect.
    hmValCom.put(strKey, listDataHash);
    return hmValCom;
  }


  /**
   * Obtiene los costes de compras de una us para todos los meses.
   * @param conn Connection
   * @param hmValCom Map
   * @param cmbUS CencmbUnidadSumin
   * @param dateQuery Date
   * @param costesOrigen double
   * @return Map
   * @throws BusinessRuleException Excepción de negocio
   * @throws SQLException Excepción de la base de datos.
   * @throws GcgcCorruptedRegisterException GcgcCorruptedRegisterException
   */
  private static Map calculateAllMonths(Connection conn, Map hmValCom, CencmbUnidadSumin cmbUS,
      Date dateQuery, double costesOrigen) throws BusinessRuleException, SQLException,
      GcgcCorruptedRegisterException {

    Date dateAntCalc = null;

    Log log = Log.getInstance();
    double compra = 0.0;
    double costesDifCantPorCen = 0.0;
    double costeChangePricePort = 0.0;
    double costeTransPuroSalCentrals = 0.0;
    double costeVarPrecioTrans = 0.0;
    double cantDif = 0.0;

    double costesPuerto = 0.0;
    double costeAjusteOrigen = 0.0;

    Date datCUR = CenCmbDate.firstDay(cmbUS.getFecCurso());

    long nMarcoOR = CenCmbReportExitTran.getIDMarcoOR(conn, cmbUS.getNUnidadSumin());
    List listMarcoIN = CenCmbReportExitTran.getCodStorePort(conn, cmbUS.getNUnidadSumin());
    long codAlmaPort = ((Long) listMarcoIN.get(0)).longValue();
    long nMarcoIN = ((Long) listMarcoIN.get(1)).longValue();
    Date dateEntMarcoIN = CenCmbReportExitTran.getDateEntrega(conn, nMarcoIN);

    Date dateCFI = null;
    // dateCFI stays null when there is no physical close. Later checks read null as "not yet
    // closed".
    if (!cmbUS.isNullFecCierreFisico()) {
      dateCFI = CenCmbDate.firstDay(cmbUS.getFecCierreFisico());
    }

    double pricePortMonthM = 0.0;
    double pricePortMonthAntM = 0.0;
    String strDate = "";
    double costeSal = 0.0;
    double costeSalEA = 0.0;

    double ajusteSalidas = 0.0;

    // Fecha de fin de calculo
    Date dateFin = dateQuery;
    // The end of the walk is the earlier of the query date and the first day of the accounting
    // close month. dateCalc is always a first day, so the month that holds the query date is still
    // included.
    if (!cmbUS.isNullFecCierreContable()) {
      Date firtDayCER = CenCmbDate.firstDay(cmbUS.getFecCierreContable());
      if (CenCmbDate.compareDate(firtDayCER, dateQuery) < 0) {
        dateFin = firtDayCER;
      }
    }

    // The month walk starts at the first day of the course month, but never earlier than the first
    // day of the query year. When the course month lies in an earlier year, the origin purchases
    // below are never added, because no loop month equals the course month.
    Date dateCalc = CenCmbDate.firstDay(cmbUS.getFecCurso());
    Date firstDayYear = CenCmbDate.firstDayYear(dateQuery);
    if (CenCmbDate.compareDate(dateCalc, firstDayYear) <= 0) {
      dateCalc = firstDayYear;
    }

    while (CenCmbDate.compareDate(dateCalc, dateFin) <= 0) {
    	compra = 0.0;

       // COMPRAS ORIGEN
      if (CenCmbDate.compareDate(dateCalc, CenCmbDate.firstDay(cmbUS.getFecCurso())) == 0) {
        compra += costesOrigen;
      } else {
        costesOrigen = 0.0;
      }

      // COSTE = AJUSTE EN ORIGEN POR REGULARIZACIONES
      if (CenCmbDate.compareDate(datCUR, dateEntMarcoIN) < 0 &&
          CenCmbDate.compareDate(dateCalc, dateEntMarcoIN) <= 0 && nMarcoOR > 0 &&
          CenCmbDate.compareDate(datCUR, dateCalc) < 0) {

        costeAjusteOrigen = getAjusteOrigen(conn, cmbUS.getNUnidadSumin(), dateCalc);
        compra += costeAjusteOrigen;
      } else {
        costeAjusteOrigen = 0.0;
      }

      // COMPRAS PUETO
      costesPuerto = CenCmbReportExitTran.getCosteOriInt(conn, cmbUS, dateCalc,
    	        dateEntMarcoIN);

      compra += costesPuerto;

      // Precio puerto del mes
      pricePortMonthM = CenCmbPrevPayUtil.getPriceEstimFrame(conn, cmbUS.getNUnidadSumin(),
          codAlmaPort, dateCalc);

      // Precio puerto del mes anterior
      dateAntCalc = CenCmbDate.calculaFecha(dateCalc, "MEN", -1);
      pricePortMonthAntM = CenCmbPrevPayUtil.getPriceEstimFrame(conn, cmbUS.getNUnidadSumin(),
          codAlmaPort, dateAntCalc);

      // These values are reset every month, so months other than the physical close month report a
      // zero quantity difference.
      costesDifCantPorCen = 0.0;
      cantDif = 0.0;
      // COSTE POR DIFERENCIA CANTIDADES CENTRAL Y PUERTO EN EL MES DEL CIERRE FISICO
      if (dateCFI != null && CenCmbDate.compareDate(dateCalc, dateCFI) == 0) {
        cantDif = getDifCantPorCen(conn, cmbUS, codAlmaPort, nMarcoIN);
        if (cantDif != 0.00) {
          if (CenCmbDate.compareDate(dateEntMarcoIN, dateCFI) < 0) { // Puerto con precio estimado
            costesDifCantPorCen = getCostesDifCantPorCen(conn, cmbUS, codAlmaPort, cantDif);
            compra += costesDifCantPorCen;

          } else { // Origen con precio estimado
            if (CenCmbDate.compareDate(datCUR, dateCFI) == 0) { // Misma curso y cierre fisico
              costesDifCantPorCen = getCostesDifCantPriceOri(conn, cmbUS, cantDif);
              compra += costesDifCantPorCen;
            }
          }
        }
      }

      // COSTE por revalorización por cambio de precio de puerto estimado
      costeChangePricePort = 0.0;
      if ((dateCFI == null || CenCmbDate.compareDate(dateCalc, dateCFI) <= 0) &&
          CenCmbDate.compareDate(dateEntMarcoIN, dateCalc) < 0) {
        costeChangePricePort = getCosteChangePricePort(conn, cmbUS, dateCalc, pricePortMonthM,
            pricePortMonthAntM);
        compra += costeChangePricePort;
      }

      // COSTE DE TRANSPORTE PURO POR SALIDAS A CENTRAL
      costeTransPuroSalCentrals = getCosteTransPuroSalCentrals(conn, cmbUS.getNUnidadSumin(),
          pricePortMonthM, dateCalc);
      compra += costeTransPuroSalCentrals;

      // Coste variacion precio unitario transporte
      if (dateCFI != null && CenCmbDate.compareDate(dateCalc, dateCFI) > 0) {
        costeVarPrecioTrans = getCosteSalidas(conn, cmbUS.getNUnidadSumin(), dateCalc, 0, 0);
      } else {
        costeVarPrecioTrans = getCosteVariacionPrecioTrans(conn, cmbUS.getNUnidadSumin(),
            pricePortMonthM, dateCalc, dateCFI);
      }
      compra += costeVarPrecioTrans;

      strDate = CenCmbDate.getDateString(dateCalc, "yyyy-MM");
      costeSal = 0.0;
      // With 0 transits and user, getCosteSalidas only computes and never writes detail rows, so
      // this report only reads.
      ajusteSalidas = getCosteSalidas(conn, cmbUS.getNUnidadSumin(), dateCalc, 0, 0);
      costeSal = ajusteSalidas;
      costeSalEA = getCosteSalidasEA(conn, cmbUS.getNUnidadSumin(), nMarcoIN, nMarcoOR, dateCFI,
          dateCalc, pricePortMonthM, pricePortMonthAntM);

      costeSal += costeSalEA;

      hmValCom = updateHasMapResult(hmValCom, strDate, cmbUS.getCodTipoCombustible(),
          cmbUS.getCodSubtipoCombustible(), compra, cantDif, costeSal);

      logOtrosCostes(log, strDate, cmbUS.getNUnidadSumin(), ajusteSalidas,
          costeSalEA, costeChangePricePort, costeTransPuroSalCentrals, costeVarPrecioTrans,
          costesDifCantPorCen, costesOrigen, costesPuerto, costeAjusteOrigen);

      // Advances one month. dateCalc stays on a first day, which the month comparisons above rely
      // on.
      dateCalc = CenCmbDate.calculaFecha(dateCalc, "MEN", 1);
    }
    return hmValCom;
  }

  /**
   * Coste salidas puro a entregas auxiliares (marcos de entregas). Lo que cuesta + o lo que ahora
   * cuesta menos asociado al traslado de stock por EA.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param nMarcoIN long
   * @param nMarcoOR long
   * @param dateCFI Date
   * @param dateCalc Date
   * @param pricePortMonthM double
   * @param pricePortMonthAntM double
   * @return double
   * @throws BusinessRuleException Excepción de negocio
   * @throws SQLException Excepción de la base de datos.
   */
  public static double getCosteSalidasEA(Connection conn, long nUnidadSumin, long nMarcoIN,
      long nMarcoOR, Date dateCFI, Date dateCalc, double pricePortMonthM, double pricePortMonthAntM)
      throws BusinessRuleException, SQLException {

    double costeSalEA = 0.0;
    if (dateCFI != null && CenCmbDate.compareDate(dateCalc, dateCFI) <= 0) {
    }

    // Exit costs to the EA frame count only up to and including the physical close month, or in
    // every month when there is no physical close.
    if (dateCFI == null || CenCmbDate.compareDate(dateCalc, dateCFI) <= 0) { // No posterior
      // al cierre fisico
      costeSalEA += getCosteSalMarcoEA(conn, nUnidadSumin, nMarcoOR, dateCalc);
    }
    // The price change adjustment is a fallback. It is used only when the direct EA exit cost came
    // out exactly zero, so the two are never added together.
    if ((dateCFI == null || CenCmbDate.compareDate(dateCalc, dateCFI) <= 0) &&
        costeSalEA == 0.0) { // No posterior
      // al cierre fisico
      costeSalEA += getAjusteSalMarEA(conn, nUnidadSumin, nMarcoOR, nMarcoIN, pricePortMonthM,
          pricePortMonthAntM, dateCalc);

    }

    return costeSalEA;
  }

  /**
   * A la fecha de un cierre contable con ajuste manual, debe aparecer en coste de salidas a EA
   * con el ajuste de revalorizacion de cambio de precio de compras que exista entre el precio que se
   * utilizo en estimado en ese cierre fisico anterior y el par precio para el cierre fisico actual.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param nMarcoOR long
   * @param nMarcoIN long
   * @param pricePortMonthM double
   * @param pricePortMonthAntM double
   * @param dateCalc Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   */
  private static double getAjusteSalMarEA(Connection conn, long nUnidadSumin, long nMarcoOR,
      long nMarcoIN, double pricePortMonthM, double pricePortMonthAntM, Date dateCalc)
          throws SQLException {

    double ajuste = 0.0;
    CencmbMarcosEntrega cmbMarcoEA = getMarcoEA(conn, nUnidadSumin, nMarcoIN, nMarcoOR);
    if (cmbMarcoEA != null) {
      // Only EA deliveries whose recalculation date is strictly before dateCalc count, which means
      // deliveries up to the end of the previous month.
      double cantidadEA = getCantCentralHastaFechaEA(conn, cmbMarcoEA.getNUnidadSumin(),
          cmbMarcoEA.getNMarcosEntrega(), dateCalc);

      // Caso stock en estimado en puerto
      if (cmbMarcoEA.getNMarcoAnt() == nMarcoIN) {
        ajuste = (pricePortMonthM - pricePortMonthAntM) * cantidadEA;
      }
      // Caso stock en estimado en origen
      if (cmbMarcoEA.getNMarcoAnt() == nMarcoOR) {
        double priceORMonth = CenCmbPrevPayUtil.getPriceEstimOR(conn, nUnidadSumin, dateCalc);
        Date dateCalcAnt = CenCmbDate.calculaFecha(dateCalc, "MEN", -1);
        double priceORMonthAnt = CenCmbPrevPayUtil.getPriceEstimOR(conn, nUnidadSumin, dateCalcAnt);
        ajuste = (priceORMonth - priceORMonthAnt) * cantidadEA;
      }
    }

    return ajuste;
  }

  /**
   * Calcula el coste de salidas del marco EA asociado al marco de origen (nMarcoIN),
   * solo con los valores de compra sin compras en el periodo.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param nMarcoIN long
   * @param dateCalc Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   */
  private static double getCosteSalMarcoEASinEntMes(Connection conn, long nUnidadSumin,
      long nMarcoIN, Date dateCalc) throws SQLException {

    double costeSal = 0.0;

    CencmbMarcosEntrega cmbMarcoEA = getMarcoEA(conn, nUnidadSumin, nMarcoIN);
    if (cmbMarcoEA != null) {
      StringBuffer strWhere = new StringBuffer(300);
      strWhere.append(" N_UNIDAD_SUMIN = ").append(cmbMarcoEA.getNUnidadSumin()).append(
          " AND COMPRAS_PERIODO = 0 ").append(
          " AND N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO ").append(
          " WHERE COD_TIPO_RATIO = '").append("FIR").append(
          "' AND FEC_RATIO = TO_DATE('").append(dateCalc).append("', 'YYYY-MM-DD')) ");

      // Same as getCosteSalMarcoEA, but only ratio rows with COMPRAS_PERIODO = 0 count.
      double compraRatios = CencmbValorCompraUs.sumCosteEstimadoPer(conn, strWhere.toString());
      if (compraRatios != 0.0) {
        // Obtener la suma de lo valorizado de las prefacturas libres en la entrega
        // Suma de las prefacturas con version 1 y ESTADO = 'CON' (libres)
        // Para esos la fecha desde sea la misma de la entrega
        double sumPF = sumPFLibres(conn, cmbMarcoEA.getNUnidadSumin(), dateCalc);

        // Oferta sobre el transito - costes pf libres en la entrega
        costeSal = compraRatios - sumPF;
      }
    }

    return costeSal;
  }

  /**
   * Calcula el coste de salidas del marco EA asociado al marco de origen (IN O EO).
   * @param conn Connection
   * @param nUnidadSumin long
   * @param nMarcoIN long
   * @param dateCalc Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   */
  private static double getCosteSalMarcoEA(Connection conn, long nUnidadSumin, long nMarcoIN,
      Date dateCalc) throws SQLException {

    double costeSal = 0.0;

    CencmbMarcosEntrega cmbMarcoEA = getMarcoEA(conn, nUnidadSumin, nMarcoIN);
    if (cmbMarcoEA != null) {
      StringBuffer strWhere = new StringBuffer(300);
      strWhere.append(" N_UNIDAD_SUMIN = ").append(cmbMarcoEA.getNUnidadSumin()).append(
          " AND N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO ").append(
          " WHERE COD_TIPO_RATIO = '").append("FIR").append(
          "' AND FEC_RATIO = TO_DATE('").append(dateCalc).append("', 'YYYY-MM-DD')) ");

      double compraRatios = CencmbValorCompraUs.sumCosteEstimadoPer(conn, strWhere.toString());
      // The result is the estimated ratio cost for the month less the free pre-invoices valued
      // from that same date. A zero ratio cost leaves the result at 0.
      if (compraRatios != 0.0) {
        // Obtener la suma de lo valorizado de las prefacturas libres en la entrega
        // Suma de las prefacturas con version 1 y ESTADO = 'CON' (libres)
        // Para esos la fecha desde sea la misma de la entrega
        double sumPF = sumPFLibres(conn, cmbMarcoEA.getNUnidadSumin(), dateCalc);

        // Oferta sobre el transito - costes pf libres en la entrega
        costeSal = compraRatios - sumPF;

      }
    }

    return costeSal;
  }

  /**
   * Obtiene la suma de lo valorizado de las prefacturas libres en la entrega
   * para esos la fecha desde sea la misma de la entrega
   * @param conn Connection
   * @param nUnidadSumin long
   * @param fecRatio Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   */
  public static double sumPFLibres(Connection conn, long nUnidadSumin, Date fecRatio)
      throws SQLException {
    StringBuffer strWhere = new StringBuffer(500);
    // 1- Prefacturas con version 1
    // 2- Estado CON (libres)
    // 3- Fecha desde = Fecha de la entrega
    strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(
        " AND COD_VERSION = 1 AND COD_ESTADO = '").append(
        "CON").append(
        "' AND FEC_DESDE = TO_DATE('").append(CenCmbDate.getDateString(
        fecRatio)).append("','YYYY-MM-DD')");

    return CencmbPrefacturas.sumImpPrefact2(conn, strWhere.toString());
  }

  /**
   * Obtiene el ajuste vs. estimado de la unidad sumnistradora entre el mes anterior al calculado y
   * el calculado.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param dateCalc Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   * @throws BusinessRuleException Excepción de negocio
   */
  private static double getAjusteOrigen(Connection conn, long nUnidadSumin, Date dateCalc)
      throws SQLException, BusinessRuleException {

    // The type code carries its own SQL quotes.
    String strOR = "'EO'";
    double costeM = CenCmbPrevPayUtil.getCosteOriInt(conn, nUnidadSumin, dateCalc, strOR);

    Date dateAntCalc = CenCmbDate.calculaFecha(dateCalc, "MEN", -1);
    double costeAntM = CenCmbPrevPayUtil.getCosteOriInt(conn, nUnidadSumin, dateAntCalc, strOR);

    // The result is the month-on-month change in EO origin cost, so it is negative when the cost
    // went down.
    return (costeM - costeAntM);
  }

  /**
   * Generacion Log con los costes de compras.
   * @param log Log
   * @param fecha String
   * @param nUnidadSumin long
   * @param ajusteSalidas double
   * @param costeSalEA double
   * @param costeChangePricePort double
   * @param costeTransPuroSalCentrals double
   * @param costeVarPrecioTrans double
   * @param costesDifCantPorCen double
   * @param costeOrigen double
   * @param costePuerto double
   * @param costeAjusteOrigen double
   */
  private static void logOtrosCostes(Log log, String fecha, long nUnidadSumin, double ajusteSalidas,
      double costeSalEA,
      double costeChangePricePort, double costeTransPuroSalCentrals, double costeVarPrecioTrans,
      double costesDifCantPorCen, double costeOrigen, double costePuerto, double costeAjusteOrigen) {

    log.trace("INICIO N_UNIDAD_SUMIN ################################# " + fecha + " " +
        nUnidadSumin);
    log.trace(" Compras Origen = " + costeOrigen);
    log.trace(" Compras Puerto = " + costePuerto);
    log.trace(" Coste en origen por ajuste de precios = " + costeAjusteOrigen);
    log.trace(" Revalorización cambio precio puerto = " + costeChangePricePort);
    log.trace(" Costes de transporte puro por salidas a central = " + costeTransPuroSalCentrals);
    log.trace(" Costes variación precio unitario en transporte = " + costeVarPrecioTrans);
    log.trace(" Coste por diferencias cantidad centrales y puerto = " + costesDifCantPorCen);
    log.trace(" Ajuste Salidas = " + ajusteSalidas);
    log.trace(" Salidas a marcos EA = " + costeSalEA);
    log.trace("FIN N_UNIDAD_SUMIN ################################# " + fecha + " " +
        nUnidadSumin);
  }

  /**
   * Si tipo cierre fisico es por inventario el precio del puerto es el mismo que el de origen
   * (si ha habido regulaciones en el interin) Al tipo de precio puerto anterior utilizado para
   * valorizar la m3 en puerto.
   * @param conn Connection
   * @param cmbUS CencmbUnidadSumin
   * @param codAlmacPort long
   * @param cantDif double
   * @return double
   * @throws BusinessRuleException Excepción de negocio
   * @throws SQLException Excepción de la base de datos.
   */
  public static double getCostesDifCantPorCen(Connection conn, CencmbUnidadSumin cmbUS,
      long codAlmacPort, double cantDif)
      throws BusinessRuleException, SQLException {
    double coste = 0.0;

    Date dateFirstCFI = CenCmbDate.firstDay(cmbUS.getFecCierreFisico());

    double pricePort = CenCmbPrevPayUtil.getPriceEstimFrame(conn, cmbUS.getNUnidadSumin(),
        codAlmacPort,
        dateFirstCFI);
    // The quantity difference is valued at the estimated port price of the physical close month.
    coste = cantDif * pricePort;

    return coste;
  }

  /**
   * Si tipo cierre fisico es por inventario el precio del puerto es el mismo que el de origen
   * (si ha habido regulaciones en el interin)
   * @param conn Connection
   * @param cmbUS CencmbUnidadSumin
   * @param cantDif double
   * @return double
   * @throws BusinessRuleException Excepción de negocio
   * @throws SQLException Excepción de la base de datos.
   */
  public static double getCostesDifCantPriceOri(Connection conn, CencmbUnidadSumin cmbUS,
      double cantDif)
      throws BusinessRuleException, SQLException {
    double coste = 0.0;

    Date dateFirstCFI = CenCmbDate.firstDay(cmbUS.getFecCierreFisico());

    double pricePort = CenCmbPrevPayUtil.getPriceEstimOR(conn, cmbUS.getNUnidadSumin(),
        dateFirstCFI);
    // The quantity difference is valued at the estimated origin price of the physical close month.
    coste = cantDif * pricePort;

    return coste;
  }

  /**
   * Recuperar diferencia de cantidades entre central y puerto.
   * @param conn Connection
   * @param cmbUS CencmbUnidadSumin
   * @param codAlmacPort long
   * @param nMarcoIN long
   * @return double
   * @throws BusinessRuleException Excepción de negocio
   * @throws SQLException Excepción de la base de datos.
   */
  public static double getDifCantPorCen(Connection conn, CencmbUnidadSumin cmbUS,
      long codAlmacPort, long nMarcoIN) throws BusinessRuleException,
      SQLException {
    double cantDif = 0.0;

    // The central quantity covers the first day of the course month to the last day of the
    // physical close month, plus the whole EA quantity with no date limit.
    double cantRealAllCen = getCantRealAllCentral(conn, cmbUS.getNUnidadSumin(),
        cmbUS.getFecCurso(), cmbUS.getFecCierreFisico(), nMarcoIN);
    // Cantidades en puerto
    double cantRealPort = getCantRealPort(conn, cmbUS, codAlmacPort);

    // An exact double comparison. When the two are equal the result stays 0. For example, central
    // 980 and port 1000 give -20.
    if (cantRealPort != cantRealAllCen) {
      cantDif = cantRealAllCen - cantRealPort;
    }

    return cantDif;
  }

  /**
   * Coste por la variacion de la rev. de precio en el transporte.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param pricePortMonthM double
   * @param dateCalc Date
   * @param dateCFI Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   * @throws BusinessRuleException Excepción de negocio
   */
  private static double getCosteVariacionPrecioTrans(Connection conn, long nUnidadSumin,
      double pricePortMonthM, Date dateCalc, Date dateCFI) throws SQLException,
      BusinessRuleException {
    double coste = 0.0;
    double cantRealCentral = 0.0;
    double priceTransM = 0.0;
    double priceTransAntM = 0.0;
    Date dateCalcAnt = CenCmbDate.calculaFecha(dateCalc, "MEN", -1);
    CencmbMarcosEntrega cmbME = null;
    String strWhere = new StringBuilder().append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).
        append(" AND COD_TIPO_MARCO = '").append("EC").append("'").
        toString();

    List listMarCen = CencmbMarcosEntrega.search(conn, strWhere, "");
    for (int i = 0; i < listMarCen.size(); i++) {
      cmbME = (CencmbMarcosEntrega) listMarCen.get(i);
      priceTransM = CenCmbReportExitTran.getPrecioMedioTransporte(conn,
          nUnidadSumin, cmbME.getNMarcosEntrega(), cmbME.getCodAlmacenEntregas(),
          dateCalc, dateCFI, CenCmbDate.calculaFecha(dateCalc, "MEN", 1));

      priceTransAntM = CenCmbReportExitTran.getPrecioMedioTransporte(conn,
          nUnidadSumin, cmbME.getNMarcosEntrega(), cmbME.getCodAlmacenEntregas(),
          dateCalcAnt, dateCFI, CenCmbDate.calculaFecha(dateCalc, "MEN", 1));

      cantRealCentral = getCantRealCentralHastaFecha(conn, nUnidadSumin, cmbME.getNMarcosEntrega(),
          dateCalcAnt);

      // Each EC frame adds (transport price this month - previous month) * the real central
      // quantity up to the end of the previous month.
      coste += (priceTransM - priceTransAntM) * cantRealCentral;
    }

    return coste;
  }

  /**
 * Coste de las salidas.
 * @param conn Connection.
 * @param nUnidadSumin Número de unidad suministradora.
 * @param dateCalc Fecha calculada.
 * @param nTransitos Número de tránsitos.
 * @param idUser Id usuario.
 * @return Coste de las salidas.
 * @throws GcgcCorruptedRegisterException Error GCGC.
 * @throws SQLException Error Sql.
 * @throws BusinessRuleException Error Negocio.
 */
public static double getCosteSalidas(Connection conn, long nUnidadSumin, Date dateCalc,
    long nTransitos, long idUser) throws SQLException,
      BusinessRuleException, GcgcCorruptedRegisterException {
    double coste = 0.0;
    double cantRealCentral = 0.0;
    double priceCentralM = 0.0;
    double priceCentralAntM = 0.0;
    Date dateCalcAnt = CenCmbDate.calculaFecha(dateCalc, "MEN", -1);
    CencmbMarcosEntrega cmbME = null;
    String strWhere = new StringBuilder().append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).
        append(" AND COD_TIPO_MARCO = '").append("EC").append(
        "'").toString();

    List listMarCen = CencmbMarcosEntrega.search(conn, strWhere, "");
    for (int i = 0; i < listMarCen.size(); i++) {
      cmbME = (CencmbMarcosEntrega) listMarCen.get(i);
      priceCentralM = CenCmbPrevPayUtil.getPriceEstimFrame(conn,
          nUnidadSumin, cmbME.getCodAlmacenEntregas(), dateCalc);
      priceCentralAntM = CenCmbPrevPayUtil.getPriceEstimFrame(conn,
          nUnidadSumin, cmbME.getCodAlmacenEntregas(), dateCalcAnt);
      cantRealCentral = getCantRealCentralHastaFecha(conn, nUnidadSumin, cmbME.getNMarcosEntrega(),
          dateCalcAnt);

      // Each EC frame adds (central price this month - previous month) * the real central quantity
      // up to the end of the previous month.
      coste += (priceCentralM - priceCentralAntM) * cantRealCentral;

      // A detail row is written only for a nonzero transit. It is found by transit and frame: it
      // is created with its keys and month when missing, and otherwise updated, keeping its
      // original month.
      if (nTransitos != 0) {
        boolean create = false;
        String strWhereDet = "N_TRANSITOS = " + nTransitos + " AND N_MARCOS_ENTREGA = " +
            cmbME.getNMarcosEntrega();
        CencmbTransitosDetalle cmbTraDetalle = null;
        List listTranDetalle = CencmbTransitosDetalle.search(conn, strWhereDet, "");

        if (listTranDetalle.isEmpty()) {
          cmbTraDetalle = new CencmbTransitosDetalle();
          cmbTraDetalle.newId(conn);
          create = true;
        } else {
          cmbTraDetalle = (CencmbTransitosDetalle) listTranDetalle.get(0);
        }
        cmbTraDetalle.setNUsuario(idUser);
        cmbTraDetalle.setPrecioMedio(priceCentralM);
        cmbTraDetalle.setPrecioMedioAnt(priceCentralAntM);
        cmbTraDetalle.setCantidadMesesAnt(cantRealCentral);
        cmbTraDetalle.setCosteAjusteSalCentral((priceCentralM - priceCentralAntM) * cantRealCentral);
        if (create) {
          cmbTraDetalle.setNTransitos(nTransitos);
          cmbTraDetalle.setNUnidadSumin(nUnidadSumin);
          cmbTraDetalle.setNMarcosEntrega(cmbME.getNMarcosEntrega());
          cmbTraDetalle.setFecha(dateCalc);
          cmbTraDetalle.insert(conn);
        } else {
          cmbTraDetalle.update(conn);
        }
      }
    }

    return coste;
  }

  /**
   * Precio medio de un marco de entregas segun estimado o cantidades reales.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param nMarcosEntrega long
   * @param codAlmacen long
   * @param dateCalc Date
   * @param dateCFI Date
   * @param dateRatio Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   * @throws BusinessRuleException Excepción de negocio
   */
  public static double getPrecioMedioTransporte(Connection conn, long nUnidadSumin,
      long nMarcosEntrega,
      long codAlmacen, Date dateCalc, Date dateCFI, Date dateRatio) throws SQLException,
      BusinessRuleException {
    double price = 0.0;
    StringBuffer strWhere = new StringBuffer(100);
    strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
        .append(" AND N_MARCOS_ENTREGA = ").append(nMarcosEntrega)
        .append(" AND FECHA = TO_DATE('").append(dateCalc).append("', 'YYYY-MM-DD') ");

    // Primero miramos si hay un precio medio en la CENCMB_TRANSITOS DETALLE
    List listTanDetalle = CencmbTransitosDetalle.search(conn, strWhere.toString(), "");
    // From calculateAllMonths, dateRatio is always the month after both dates passed in, so a
    // stored detail price is used whenever a row exists for that month.
    if (!listTanDetalle.isEmpty() && CenCmbDate.compareDate(dateCalc, dateRatio) != 0) {
      CencmbTransitosDetalle cmbTranDetalle = (CencmbTransitosDetalle) listTanDetalle.get(0);
      price = cmbTranDetalle.getPrecioTransporte();
    } else {
      double costeCentralM = CenCmbPrevPayUtil.getCosteCentral(conn, nUnidadSumin, dateCalc,
          nMarcosEntrega);

      double cantCentralM = 0.0;
      // Before the physical close month the estimated central quantity is used. From that month
      // on, the real quantity up to the month end is used.
      if (CenCmbDate.compareDate(dateCalc, dateCFI) < 0) {
        cantCentralM = CenCmbPrevPayUtil.getCantEstimada(conn, nUnidadSumin, codAlmacen,
            dateCalc);
      } else {
        cantCentralM = getCantRealCentralHastaFecha(conn, nUnidadSumin, nMarcosEntrega, dateCalc);
      }

      // A zero quantity or a zero cost gives a price of 0 instead of a division. For example,
      // 12000 / 400 gives 30.
      if (cantCentralM != 0.0 && costeCentralM != 0.0) {
        price = costeCentralM / cantCentralM;
      }
    }

    return price;
  }

  /**
   * recuperar alamcen puerto + id marco entregas.
   * @param conn Connection
   * @param nUnidadSumin long
   * @return List
   * @throws SQLException Excepción de la base de datos.
   */
  public static List getCodStorePort(Connection conn, long nUnidadSumin)
      throws SQLException {
    List listReturn = new ArrayList(2);
    long codAlmacen = 0;
    long nMarcosEntrega = 0;

    String strWhere = new StringBuilder().append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(
        " AND COD_TIPO_MARCO = '").append("IN").append("'").toString();

    List listMarPort = CencmbMarcosEntrega.search(conn, strWhere, "");
    if (!listMarPort.isEmpty()) {
      CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega) listMarPort.get(0);
      codAlmacen = cmbME.getCodAlmacenEntregas();
      nMarcosEntrega = cmbME.getNMarcosEntrega();
    }
    // The list always holds two values, the store code and the frame id. Both are 0 when the unit
    // has no IN frame, so callers can read positions 0 and 1 without a size check.
    listReturn.add(new Long(codAlmacen));
    listReturn.add(new Long(nMarcosEntrega));
    return listReturn;
  }

  /**
  * Calcula el id del marco de entrega origen.
  * @param conn Connection
  * @param nUnidadSumin long
  * @return long
  * @throws SQLException SQLException
  */
  public static long getIDMarcoOR(Connection conn, long nUnidadSumin) throws SQLException {
    long nMarcosEntrega = 0;
    String strWhere = new StringBuilder().append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(
        " AND COD_TIPO_MARCO = '").append("EO").append("'").toString();

    List listMarPort = CencmbMarcosEntrega.search(conn, strWhere, "");
    if (!listMarPort.isEmpty()) {
      CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega) listMarPort.get(0);
      nMarcosEntrega = cmbME.getNMarcosEntrega();
    }
    // 0 means the unit has no EO frame. calculateAllMonths tests for a value greater than 0.
    return nMarcosEntrega;
  }

  /**
   * Coste de transporte puro por salidas a central.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param pricePortMonthM double
   * @param dateCalc Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   * @throws BusinessRuleException Excepción de negocio
   */
  private static double getCosteTransPuroSalCentrals(Connection conn, long nUnidadSumin,
      double pricePortMonthM,
      Date dateCalc) throws SQLException, BusinessRuleException {

    double coste = 0.0;
    double priceCentral = 0.0;
    double cantRealCentral = 0.0;

    CencmbMarcosEntrega cmbME = null;
    String strWhere = new StringBuilder().
        append("N_UNIDAD_SUMIN = ").
        append(nUnidadSumin).
        append(" AND COD_TIPO_MARCO = '").
        append("EC").
        append("'").toString();

    List listMarCen = CencmbMarcosEntrega.search(conn, strWhere, "");
    for (int i = 0; i < listMarCen.size(); i++) {
      cmbME = (CencmbMarcosEntrega) listMarCen.get(i);
      priceCentral = CenCmbPrevPayUtil.getPriceEstimFrame(conn,
          nUnidadSumin, cmbME.getCodAlmacenEntregas(), dateCalc);
      cantRealCentral = getCantRealCentral(conn, nUnidadSumin, cmbME.getNMarcosEntrega(), dateCalc);

      // The margin of the central price over the port price is applied only to central quantities
      // recalculated within this month. For example, (0.62 - 0.55) * 200 gives 14.
      coste += (priceCentral - pricePortMonthM) * cantRealCentral;
    }

    return coste;
  }

  /**
   * obtiene el coste desde el acerpedor y el puerto.
   * @param conn Connection
   * @param cmbUS Unidad Suministradora
   * @param dateCalc Fecha de cálculo
   * @param dateEntIn Fecha entrada
   * @return Coste
   * @throws BusinessRuleException Error reglas negocio
   * @throws SQLException Error SQL
   */
  public static double getCosteOriInt(Connection conn, CencmbUnidadSumin cmbUS, Date dateCalc,
      Date dateEntIn)
      throws BusinessRuleException, SQLException {

    double coste = 0.0;
    String strIN = "'IN'";

    // The port purchase cost appears only in the IN delivery month and only when the unit has an
    // EO frame. Otherwise it is 0.
    if (dateEntIn != null && CenCmbDate.compareDate(dateCalc, dateEntIn) == 0) {
      StringBuffer strWhere = new StringBuffer(200);
      strWhere.append("N_UNIDAD_SUMIN = ").append(cmbUS.getNUnidadSumin()).append(
          " AND COD_TIPO_MARCO = '").append("EO").append("' ");

      if (CencmbMarcosEntrega.countByCriteria(conn, strWhere.toString()) > 0) {
        coste = CenCmbPrevPayUtil.getCosteOriInt(conn, cmbUS.getNUnidadSumin(), dateCalc, strIN);
      }
    }
    return coste;
  }

  /**
   * Calcula el coste de cambio de precio en puerto.
   * @param conn Connection
   * @param cmbUS Unidad Suministradora
   * @param dateMonth Fecha mes
   * @param pricePortMonthM Precio puerto del mes M
   * @param pricePortMonthAntM Precio puerto del mes anterio al mes M
   * @return Coste
   * @throws BusinessRuleException Error reglas negocio
   * @throws SQLException Error SQL
   */
  public static double getCosteChangePricePort(Connection conn, CencmbUnidadSumin cmbUS,
      Date dateMonth,
      double pricePortMonthM, double pricePortMonthAntM) throws BusinessRuleException, SQLException {
    double coste = 0;

    if (!cmbUS.isNullFecCurso()) {
      Date firstDayCurso = CenCmbDate.firstDay(cmbUS.getFecCurso());
      // This counts only when compareDate returns 1, that is, for a month after the course month.
      // The course month itself gets no revaluation.
      if (CenCmbDate.compareDate(dateMonth, firstDayCurso) == 1) {
        // Fecha del mes anterior al mes calculado
        Date dateAntMonth = CenCmbDate.calculaFecha(dateMonth, "MEN", -1);

        // Cantidad en puerto del mes anterior al calculado
        double cantPort = CenCmbReportExitTran.getQuantityPort(
            conn, cmbUS, dateAntMonth);

        // The price change is applied to the port quantity of the previous month. For example,
        // (0.48 - 0.50) * 500 gives -10.
        coste = (pricePortMonthM - pricePortMonthAntM) * cantPort;
      }
    }
    return coste;
  }

  /**
   * Cantidades en puerto reales.
   * @param conn Connection
   * @param cmbUS CencmbUnidadSumin
   * @param codAlmacPort long
   * @return double
   * @throws SQLException Excepción de la base de datos.
   * @throws BusinessRuleException Excepción de negocio
   */
  private static double getCantRealPort(Connection conn, CencmbUnidadSumin cmbUS,
      long codAlmacPort) throws SQLException,
      BusinessRuleException {

    StringBuffer strWhere = new StringBuffer();
    strWhere.append(" N_UNIDAD_SUMIN = ").append(cmbUS.getNUnidadSumin())
        .append(" AND COD_ESTADO NOT IN ('REC', 'PEN', 'VIR') ")
        .append(" AND COD_ALMACEN = ").append(codAlmacPort).append(" AND FEC_REGUL IS NULL");

    CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());

    return CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());
  }

  /**
   * Cantidades estimadas en puerto.
   * @param conn Connection
   * @param cmbUS CencmbUnidadSumin
   * @param datCalc Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   * @throws BusinessRuleException Excepción de negocio
   */
  private static double getQuantityPort(Connection conn,CencmbUnidadSumin cmbUS, Date datCalc)
      throws SQLException, BusinessRuleException {

    double quantity = 0;
    StringBuffer strWhere = new StringBuffer();

    StringBuffer strMarco = new StringBuffer(200);
    strMarco.append("N_UNIDAD_SUMIN = ").append(cmbUS.getNUnidadSumin()).append(
        " AND COD_TIPO_MARCO = '").append("IN").append(
        "' ");

    List listMarcos = CencmbMarcosEntrega.search(conn, strMarco.toString(), "");

    // Without an IN frame the port quantity is 0.
    if (!listMarcos.isEmpty()) {
      CencmbMarcosEntrega cmbMarcosIN = (CencmbMarcosEntrega) listMarcos.get(0);

      // From the physical close month on, the port quantity is the EA central quantity plus all
      // NOR/CON/LEV deliveries of the unit on any frame. Before it, it is the deliveries of the IN
      // frame not in REC/PEN/VIR.
      if (!cmbUS.isNullFecCierreFisico() &&
          CenCmbDate.compareDate(CenCmbDate.firstDay(cmbUS.getFecCierreFisico()), datCalc) <= 0) {
        strWhere.append(" N_UNIDAD_SUMIN = ").append(cmbUS.getNUnidadSumin())
            .append(" AND COD_ESTADO IN ('NOR', 'CON', 'LEV') ")
            .append(" AND FEC_REGUL IS NULL");

        quantity = CenCmbReportExitTran.getCantCentralEA(conn, cmbUS.getNUnidadSumin(),
            cmbMarcosIN.getNMarcosEntrega());
      } else {
        strWhere.append(" N_UNIDAD_SUMIN = ").append(cmbUS.getNUnidadSumin())
            .append(" AND COD_ESTADO NOT IN ('REC', 'PEN', 'VIR') ")
            .append(" AND N_MARCOS_ENTREGA = ").append(cmbMarcosIN.getNMarcosEntrega()).append(
            " AND FEC_REGUL IS NULL");
      }
      quantity += CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());
    }

    return quantity;
  }

  /**
   * Cantidades reales en el almacen del EA.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param nMarcoIN long
   * @return double
   * @throws SQLException Excepción de la base de datos.
   */
  public static double getCantCentralEA(Connection conn, long nUnidadSumin, long nMarcoIN)
      throws SQLException {

    double cantidadEA = 0.0;
    CencmbMarcosEntrega cmbMarcoEA = getMarcoEA(conn, nUnidadSumin, nMarcoIN);
    if (cmbMarcoEA != null) {
      StringBuffer strWhere = new StringBuffer(200);
      strWhere.append(" N_UNIDAD_SUMIN = ").append(cmbMarcoEA.getNUnidadSumin()).append(
          " AND N_MARCOS_ENTREGA = ").append(cmbMarcoEA.getNMarcosEntrega()).append(
          " AND COD_ESTADO IN ('NOR', 'CON', 'LEV') ").append(" AND FEC_REGUL IS NULL");
      cantidadEA = CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());
    }

    return cantidadEA;
  }

  /**
   * Cantidades reales en el almacen del EA, hasta la fecha de recalculco.
   * @param conn Connection
   * @param nUnidadSuminEA long
   * @param nMarcoEA long
   * @param dateCalc Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   */
  public static double getCantCentralHastaFechaEA(Connection conn, long nUnidadSuminEA,
      long nMarcoEA, Date dateCalc) throws SQLException {
    StringBuffer strWhere = new StringBuffer(500);
    strWhere.append(" N_UNIDAD_SUMIN = ").append(nUnidadSuminEA)
        .append(" AND N_MARCOS_ENTREGA = ").append(nMarcoEA)
        .append(" AND COD_ESTADO IN ('NOR', 'CON', 'LEV') ")
        .append(" AND FECHA_RECALCULO < TO_DATE('").append(dateCalc).append("', 'YYYY-MM-DD') ")
        .append(" AND FEC_REGUL IS NULL");
    return CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());
  }

  /**
   * Obtiene el marco EA de otra US cuyo marco anterior es el marco de origen pasado por parametro.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param nMarcoUSOrigen long
   * @return CencmbMarcosEntrega, null si no existe
   * @throws SQLException Excepción de la base de datos.
   */
  private static CencmbMarcosEntrega getMarcoEA(Connection conn, long nUnidadSumin,
      long nMarcoUSOrigen) throws SQLException {
    CencmbMarcosEntrega cmbMarcoEA = null;
    StringBuffer strWhere = new StringBuffer(200);
    // Only frames of other supply units are searched. With no sort order given, the first row
    // returned wins when several match.
    strWhere.append(" N_UNIDAD_SUMIN <> ").append(nUnidadSumin).append(
        " AND N_MARCO_ANT = ").append(nMarcoUSOrigen);

    List listME = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");
    if (!listME.isEmpty()) {
      cmbMarcoEA = (CencmbMarcosEntrega) listME.get(0);
    }
    return cmbMarcoEA;
  }

  /**
   * Obtiene el marco EA de otra US cuyo marco anterior es el marco IN o el marco OR pasados
   * por parametro.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param nMarcoIN long
   * @param nMarcoOR long
   * @return CencmbMarcosEntrega, null si no existe
   * @throws SQLException Excepción de la base de datos.
   */
  private static CencmbMarcosEntrega getMarcoEA(Connection conn, long nUnidadSumin,
      long nMarcoIN, long nMarcoOR) throws SQLException {

    CencmbMarcosEntrega cmbMarcoEA = null;
    StringBuffer strWhere = new StringBuffer(200);
    // The frame matches on either previous frame. Which one comes first among several matches
    // depends on the search order alone.
    strWhere.append(" N_UNIDAD_SUMIN <> ").append(nUnidadSumin).append(
    " AND (N_MARCO_ANT = ").append(nMarcoIN).
    append(" OR N_MARCO_ANT = ").append(nMarcoOR).append(") ");

    List listME = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");
    if (!listME.isEmpty()) {
      cmbMarcoEA = (CencmbMarcosEntrega) listME.get(0);
    }
    return cmbMarcoEA;
  }

  /**
   * Obtener cantidades reales de central en el mes calculado.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param nMarcosEntrega long
   * @param dateCalc Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   * @throws BusinessRuleException Excepción de negocio
   */
  public static double getCantRealCentral(Connection conn, long nUnidadSumin, long nMarcosEntrega,
      Date dateCalc) throws BusinessRuleException, SQLException {

    Date dateFirst = CenCmbDate.firstDay(dateCalc);
    Date dateLast = CenCmbDate.lastDay(dateCalc);
    StringBuffer strWhere = new StringBuffer(300);
    strWhere.append(" N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(
        " AND N_MARCOS_ENTREGA = ").append(nMarcosEntrega).append(
        " AND COD_ESTADO IN ('NOR', 'CON', 'LEV') ").append(" AND FEC_REGUL IS NULL ").append(
        " AND FECHA_RECALCULO >= TO_DATE('").append(dateFirst).append("', 'YYYY-MM-DD') ").append(
        " AND FECHA_RECALCULO <= TO_DATE('").append(dateLast).append("', 'YYYY-MM-DD') ");
    return CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());
  }

  /**
   * Obtener cantidades reales de las existencias de central.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param dateInit Date
   * @param dateEnd Date
   * @param nMarcoIN long
   * @return double
   * @throws SQLException Excepción de la base de datos.
   * @throws BusinessRuleException Excepción de negocio
   */
  public static double getCantRealAllCentral(Connection conn, long nUnidadSumin, Date dateInit,
      Date dateEnd, long nMarcoIN) throws BusinessRuleException,
      SQLException {

    Date dateFirst = CenCmbDate.firstDay(dateInit);
    Date dateLast = CenCmbDate.lastDay(dateEnd);
    StringBuffer strWhere = new StringBuffer(300);
    strWhere.append(" N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(
        " AND COD_ESTADO IN ('NOR', 'CON', 'LEV') ").append(
        " AND FEC_REGUL IS NULL ").append(" AND FECHA_RECALCULO >= TO_DATE('").append(
        dateFirst).append("', 'YYYY-MM-DD') ").append(" AND FECHA_RECALCULO <= TO_DATE('").
        append(dateLast).append("', 'YYYY-MM-DD') ");

    double cantidad = CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());

    // The EA quantity has no date bounds, unlike the central sum above it.
    cantidad += getCantCentralEA(conn, nUnidadSumin, nMarcoIN);

    return cantidad;
  }

  /**
   * Obtener cantidades reales de central hasta la fecha calculada.
   * @param conn Connection
   * @param nUnidadSumin long
   * @param nMarcosEntrega long
   * @param dateCalc Date
   * @return double
   * @throws SQLException Excepción de la base de datos.
   * @throws BusinessRuleException Excepción de negocio
   */
  public static double getCantRealCentralHastaFecha(Connection conn, long nUnidadSumin,
      long nMarcosEntrega, Date dateCalc) throws BusinessRuleException, SQLException {

    Date dateLast = CenCmbDate.lastDay(dateCalc);
    StringBuffer strWhere = new StringBuffer(300);
    strWhere.append(" N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(
        " AND N_MARCOS_ENTREGA = ").append(nMarcosEntrega).append(
        " AND COD_ESTADO IN ('NOR', 'CON', 'LEV') ").append(
            " AND FEC_REGUL IS NULL ").append(
                " AND FECHA_RECALCULO <= TO_DATE('").append(dateLast).append("', 'YYYY-MM-DD') ");

    return CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());
  }

  /**
   * Genera el resultado del Enlace DOM.
   * 
   * @param hmValCom Map
   * @return ReportExistTranResultDOMImpl
   * @throws InvalidResult Excepción en el resultado.
   */
  private static ReportExistTranResultDOMImpl prepareResult(Map<String, List> hmValCom)
      throws InvalidResult {
    ReportExistTranResultDOMImpl rs = new ReportExistTranResultDOMImpl();
    IReportExistTranResult.ListDatas listDatas = new IReportExistTranResult.ListDatas();
    IReportExistTranResult.ListDatas.Row rowData = null;

    String strKey = "";
    Iterator<String> iterKey = hmValCom.keySet().iterator();

    // Rows follow HashMap iteration order, which is not sorted by month or fuel.
    while (iterKey.hasNext()) {
      strKey = (String) iterKey.next();
      // Datos para pintar
      List listValue = (List) hmValCom.get(strKey);

      rowData = new IReportExistTranResult.ListDatas.Row();
      // Rows aggregate fuel across supply units, so no central code applies.
      rowData.setCODCENTRAL("");
      rowData.setFECHA((String) listValue.get(0));
      rowData.setCODTIPOCOMBUSTIBLE(((Long) listValue.get(1)).longValue());
      rowData.setCODSUBTIPOCOMBUSTIBLE(((Long) listValue.get(2)).longValue());
      rowData.setVALORCOMPRAS(((Double) listValue.get(3)).doubleValue());
      rowData.setCANTIDADDIF(((Double) listValue.get(4)).doubleValue());
      rowData.setAJUSTESAL(((Double) listValue.get(5)).doubleValue());

      listDatas.addRow(rowData);
    }
    rs.setListDatas(listDatas);
    return rs;
  }

}
