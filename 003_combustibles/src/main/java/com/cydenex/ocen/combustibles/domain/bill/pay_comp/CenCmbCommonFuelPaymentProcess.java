package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateEstimatedQualityDeliveries;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcess;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbCommonFuelPaymentProcess {

  /**
   * This method checks the billing type of the commercial contract
   * and returns the contract object if it is "CP", null otherwise
   *
   * @param  conn           connection to data base.
   * @param  nContratosComb commercial contract id
   * @param  errorBundle    bundle of error resources
   * @return                return de commercial contract object
   * @throws Exception      Any exception that happends
   */
  public static CencmbContratosComb checkContractBilling(Connection conn, long nContratosComb,
      ResourceBundle errorBundle) throws Exception {

    CencmbContratosComb cmbContratosComb = CencmbContratosComb.read(conn, nContratosComb);

    // A missing contract is an error, while a contract with another billing type only gives null.
    // Callers must handle both outcomes.
    if (cmbContratosComb == null) {
      Log
          .getInstance()
          .trace("CenCmbCommonFuelPaymentProcess.checkContractBilling - throw Exception: errRegisterNotFound");
      throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1L);
    }
    String cmbContratosCodFacturReal = cmbContratosComb.getCodFacturReal();

    // only Commont Contract
    if (!cmbContratosCodFacturReal.equals("CP")) {
      cmbContratosComb = null;
    }

    return cmbContratosComb;
  }

  /**
   * This method obtains the starting date of the contract's validity
   *
   * @param  conn           connection to data base.
   * @param  nContratos     contract id
   * @param  errorBundle    bundle of error resources
   * @return                return de starting date of the contract's validity
   * @throws Exception      Any exception that happends
   */
  public static Date getInitContractDate(Connection conn, long nContratos, ResourceBundle errorBundle)
      throws Exception {

    // get contract object
    CencmbContratos cmbContratos = CencmbContratos.read(conn, nContratos);

    if (cmbContratos == null) {
      Log
          .getInstance()
          .trace("CenCmbCommonFuelPaymentProcess.getInitContractDate - throw Exception: errRegisterNotFound");
      // Unlike a missing commitment in getLastCompEndDate, a missing contract is an error.
      throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1L);
    }
    return cmbContratos.getFecVigenciaDesde();
  }

  /**
   * This method obtains the ending date of the last compromise
   *
   * @param  conn             connection to data base.
   * @param  nUnidadSumin     Consumer unit id
   * @param  nConceptosMarco  Frame concept id
   * @param  errorBundle      bundle of error resources
   * @return                  return the ending date of the last compromise
   * @throws Exception        Any exception that happends
   */
  public static Date getLastCompEndDate(Connection conn, long nUnidadSumin, long nConceptosMarco, ResourceBundle errorBundle)
      throws Exception {

    String searchExpresion = "";
    searchExpresion += "N_UNIDAD_SUMIN = " + String.valueOf(nUnidadSumin);
    searchExpresion += " AND N_CONCEPTOS_MARCO = " + String.valueOf(nConceptosMarco);
    // Only fuel commitments ("COM") that are not cancelled ("ANU") count.
    searchExpresion += " AND COD_TIPO_COMPR = '" + "COM" + "'";
    searchExpresion += " AND COD_ESTADO != '" + "ANU" + "'";

    // Sorted by end date descending, so element 0 holds the latest end date. Which row comes first
    // among equal end dates is up to the database.
    Vector allComprPago = CencmbComprPago.search(conn, searchExpresion, "FEC_HASTA DESC");

    // Null means the unit has no live commitment for this concept yet.
    if (allComprPago.size() == 0) {
      return null;
    }

    CencmbComprPago cmbComprPago = (CencmbComprPago) allComprPago.elementAt(0);

    return cmbComprPago.getFecHasta();
  }

  /**
   * verify if exists an commitment with this criteria
   *
   * @param  conn            connection to data base.
   * @param  nUnidadSumin    Consumer unit id
   * @param  nConceptosMarco Frame concept id
   * @param  fecDesde        initial date
   * @param  fecHasta        end date
   * @param  errorBundle     bundle of error resources
   * @return                 returns true if commitment is OK, false otherwise
   * @throws Exception       Any exception that happends
   */
  public static boolean existsCompromise(Connection conn, long nUnidadSumin, long nConceptosMarco, Date fecDesde,
      Date fecHasta, ResourceBundle errorBundle) throws Exception {

    String strInitDate = CenCmbDate.getDateString(fecDesde);
    String strEndDate = CenCmbDate.getDateString(fecHasta);

    String searchExpresion = "";
    // Unlike getLastComp, cancelled commitments are not excluded here. Both period ends must match
    // exactly, not overlap.
    searchExpresion = "N_UNIDAD_SUMIN = " + String.valueOf(nUnidadSumin);
    searchExpresion += " AND N_CONCEPTOS_MARCO = " + String.valueOf(nConceptosMarco);
    // The TO_DATE mask must match the text produced by CenCmbDate.getDateString.
    searchExpresion += " AND COD_TIPO_COMPR = '" + "COM" + "' AND FEC_DESDE = TO_DATE('" + strInitDate
        + "','YYYY-MM-DD') AND FEC_HASTA =TO_DATE('" + strEndDate + "','YYYY-MM-DD')";

    long allComprPago = CencmbComprPago.countByCriteria(conn, searchExpresion);

    if (allComprPago == 0) {
      return false;
    }

    return true;
  }

  /**
   * returns the latest not cancelled commitment with this criteria
   *
   * @param  conn            connection to data base.
   * @param  nUnidadSumin    Consumer unit id
   * @param  nConceptosMarco Frame concept id
   * @param  errorBundle     bundle of error resources
   * @return                 returns the latest commitment,
   * if it doesn't exist it will return null,
   * if there are several that comply it will bring the one with the latest end date
   * @throws Exception       Any exception that happends
   */
  public static CencmbComprPago getLastComp(Connection conn, long nUnidadSumin, long nConceptosMarco,
      ResourceBundle errorBundle) throws Exception {
    CencmbComprPago cmbComprPago = null;
    String searchExpresion = "";
    searchExpresion += "N_UNIDAD_SUMIN = " + String.valueOf(nUnidadSumin);
    searchExpresion += " AND N_CONCEPTOS_MARCO = " + String.valueOf(nConceptosMarco);
    searchExpresion += " AND COD_TIPO_COMPR = '" + "COM" + "'";
    searchExpresion += " AND COD_ESTADO != '" + "ANU" + "'";

    // Same criteria and order as getLastCompEndDate, but the whole commitment is returned.
    Vector allComprPago = CencmbComprPago.search(conn, searchExpresion, "FEC_HASTA DESC");

    if (!allComprPago.isEmpty()) {
      cmbComprPago = (CencmbComprPago) allComprPago.elementAt(0);
    }

    return cmbComprPago;
  }

  /**
   * return list of deliveries for a consumer unit within a period of days it has only validated deliveries
   *
   * @param  rqHeader        structure with generic request information.
   * @param  nUnidadSumin    Consumer unit id
   * @param  nMarcosEntrega  supply frame id
   * @param  initDate        initial date to search
   * @param  endDate         and date to search
   * @param  isFrameContract true if it is a contract for supply frame
   * @return                 returns vector with the list of deliveries
   * @throws Exception       Any exception that happends
   */
  public static java.util.Vector getFilteredDeliveryList(CenRqHeaderData rqHeader, long nUnidadSumin, long nMarcosEntrega,
      Date initDate, Date endDate, boolean isFrameContract) throws Exception {

    Vector deliveryList = new Vector();
    boolean deliveryFrameHasQuality = false;
    boolean isFirstFrame = false;
    String cons = "MEJ_RQ_V2009_07_CIERRES_ESTIMADOS";
    String strValueConst = "";
    boolean haveQuality = false;

    Hashtable lotKeySetValid = new Hashtable();

    String strInitDate = "";
    String strEndDate = "";
    String searchExpresion = "";
    Vector searchDeliveries = null;
    strInitDate = CenCmbDate.getDateString(initDate);
    strEndDate = CenCmbDate.getDateString(endDate);
    searchExpresion += "N_UNIDAD_SUMIN = " + String.valueOf(nUnidadSumin);
    searchExpresion += " AND N_MARCOS_ENTREGA = " + String.valueOf(nMarcosEntrega);
    // Only version 1 deliveries not yet linked to a payment commitment, in state CON, LEV, NOR or
    // TRA, are candidates. BETWEEN includes both the initial and the end date.
    searchExpresion += " AND COD_VERSION = 1 AND N_COMPR_PAGO IS NULL AND ";
    searchExpresion += "(COD_ESTADO = '" + "CON" + "' OR COD_ESTADO = '"
        + "LEV" + "' OR COD_ESTADO = '" + "NOR" + "' OR COD_ESTADO = '"
        + "TRA" + "') AND ";
    searchExpresion += "(FECHA_RECALCULO BETWEEN TO_DATE('" + strInitDate + "','YYYY-MM-DD') AND TO_DATE('" + strEndDate
        + "','YYYY-MM-DD')) ";

    // Frame contracts only bill deliveries that come from a fuel request.
    if (isFrameContract) {
      searchExpresion += " AND N_PETICIONES_COMB IS NOT NULL";
    }

    searchDeliveries = CencmbEntregas.search(rqHeader.getConn(), searchExpresion, "");

    // get frame delivery object
    CencmbMarcosEntrega cmbMarcoEntrega = CenCmbCommonDeliveryProcess.getMarcoEntrega(rqHeader.getConn(), nMarcosEntrega,
        rqHeader.getErrBundle());

    // The frame requires quality results only when it has an entry test code.
    if (!cmbMarcoEntrega.isNullNCodTestEnt()) {
      deliveryFrameHasQuality = true;
    } else {
      deliveryFrameHasQuality = false;
    }

    if (!searchDeliveries.isEmpty()) {
      CencmbEntregas cmbEntregas = (CencmbEntregas) searchDeliveries.elementAt(0);

      // check if is the first supply
      isFirstFrame = CenCmbCommonDeliveryProcess.isFirstFrame(rqHeader.getConn(), cmbEntregas.getNEntregas(),
          cmbEntregas.getCodVersion(), rqHeader.getErrBundle());

      strValueConst = CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(), cmbEntregas.getCodEmpresa(), cons,
          rqHeader.getErrBundle());

    }

    CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(rqHeader.getConn(), nUnidadSumin);
    // if is a all contract then is first supply
    if (cmbUS != null && cmbUS.getCodTipoUdSumin().equals("AL")) {
      isFirstFrame = true;
    }

    // When isFirstFrame is false no delivery is ever added, so the result is empty whatever the
    // query found.
    for (int indexVector = 0; indexVector < searchDeliveries.size(); indexVector++) {
      CencmbEntregas cmbEntregas = (CencmbEntregas) searchDeliveries.elementAt(indexVector);

      //if is first supply, select only with quality result
      if (isFirstFrame) {
        // only bill with quality results
        if (deliveryFrameHasQuality) {
          String keySet = String.valueOf(cmbEntregas.getNEntregas());
          if (lotKeySetValid.get(keySet) == null) {

            // if the delivery has quality result associated
            if (deliveryLotHasQuality(rqHeader.getConn(), cmbEntregas.getNEntregas(), 0, cmbEntregas.getCodVersion(),
                rqHeader.getErrBundle())) {
              deliveryList.add(cmbEntregas);
              lotKeySetValid.put(keySet, keySet);
            } else {

              //if it not has quality, then verify if we want to calculate it
              if (!"S".equals(strValueConst)) {
                // if we don't have Q result, then get out
                deliveryList = new Vector();
                return deliveryList;
              }

              // if we have flag for calculate estimated quality deliveries, then calculate estimated
              haveQuality = CenCmbCalculateEstimatedQualityDeliveries.calculateEstimatedDelivery(rqHeader, cmbEntregas, false);
              // if we don't have Q result, then get out
              if (!haveQuality) {
                deliveryList = new Vector();
                return deliveryList;
              }

              /*
                * Get the delivery again
               */
              cmbEntregas = CencmbEntregas.read(rqHeader.getConn(), cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion());
              if (!"REC".equals(cmbEntregas.getCodEstado())) {
                deliveryList.add(cmbEntregas);
                lotKeySetValid.put(keySet, keySet);
              }
            }
          } else {
            // it has Q result
            deliveryList.add(cmbEntregas);
          }
        } else {
          // add it without having Q result
          deliveryList.add(cmbEntregas);
        }
      }
    }

    return deliveryList;
  }

  /**
   * return the list of supply lots based on a list of entries
   *
   * @param  conn           connection to data base.
   * @param  nMarcosEntrega supply frame id
   * @param  deliveryList   delivery list to find lots
   * @param  lotList        lots list returned
   * @param  errorBundle    bundle of error resources
   * @return                return null if it is OK, in other cases it will bring an error message
   * @throws Exception      Any exception that happends
   */
  public static String getFilteredlotList(Connection conn, long nMarcosEntrega, Vector deliveryList, Vector lotList,
      ResourceBundle errorBundle) throws Exception {

    String errorMessage = null;
    Hashtable lotKeySet = new Hashtable();
    String strWhere = "";
    Vector searchResult = null;
    CencmbEntregasLotes cmbEntregasLote = null;

    // get frame delivery object
    CencmbMarcosEntrega cmbMarcoEntrega = CenCmbCommonDeliveryProcess.getMarcoEntrega(conn, nMarcosEntrega, errorBundle);

    boolean deliveryFrameHasQuality = false;
    if (!cmbMarcoEntrega.isNullNCodTestEnt()) {
      deliveryFrameHasQuality = true;
    } else {
      deliveryFrameHasQuality = false;
    }

    // Stops at the first problem and returns its message. Lots already placed in lotList stay
    // there, so the caller should only use lotList when null is returned.
    for (int indexVector = 0; indexVector < deliveryList.size(); indexVector++) {
      CencmbEntregas cmbEntregas = (CencmbEntregas) deliveryList.elementAt(indexVector);

      // A delivery must belong to a lot. The message shows reference, version and delivery time so
      // the user can find it.
      if (cmbEntregas.isNullNEntregasLote()) {
        Object[] arguments = new Object[1];
        arguments[0] = cmbEntregas.getCodReferencia() + " V." + cmbEntregas.getCodVersion() + " "
            + CenCmbDate.getDateString(cmbEntregas.getFecHorEntregaTs(), "dd-MM-yyyy hh:mm");
        errorMessage = MessageFormat.format(errorBundle.getString("errDeliveryWithoutLot"), arguments);
        return errorMessage;
      }

      long cmbEntregas_nEntregasLote = cmbEntregas.getNEntregasLote();
      String keySet = String.valueOf(cmbEntregas_nEntregasLote);

      // Several deliveries can share one lot. The key set makes each lot checked and added to
      // lotList once, in the order it first appears.
      if (lotKeySet.get(keySet) == null) {
        // Only a lot that has not been regularised counts. If there are several, the first row
        // returned is used.
        strWhere = "N_ENTREGAS_LOTE = " + cmbEntregas_nEntregasLote + " AND FEC_REGUL IS NULL ";
        searchResult = CencmbEntregasLotes.search(conn, strWhere, null);

        cmbEntregasLote = searchResult.isEmpty() ? null : (CencmbEntregasLotes) searchResult.elementAt(0);

        lotList.add(cmbEntregasLote);
        lotKeySet.put(keySet, keySet);

        if (cmbEntregasLote == null) {
          Log.getInstance().trace("CenCmbCommonFuelPaymentProcess.getFilteredlotList - throw Exception: errRegisterNotFound");
          throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"), 1L);
        }

        // lot has price
        if (!cmbEntregasLote.isNullPrecioLotePago()) {
          Object[] arguments = new Object[1];
          arguments[0] = cmbEntregasLote.getCodLote() + " V." + cmbEntregasLote.getCodVersion() + " "
              + CenCmbDate.getDateString(cmbEntregasLote.getFecHorLoteTs(), "dd-MM-yyyy");
          errorMessage = MessageFormat.format(errorBundle.getString("errLotHasPrice"), arguments);
          return errorMessage;
        }

        // lot not has quality
        if (deliveryFrameHasQuality
            && !deliveryLotHasQuality(conn, 0, cmbEntregasLote.getNEntregasLote(), cmbEntregasLote.getCodVersion(), errorBundle)) {

          Object[] arguments = new Object[1];
          arguments[0] = cmbEntregasLote.getCodLote() + " V." + cmbEntregasLote.getCodVersion() + " "
              + CenCmbDate.getDateString(cmbEntregasLote.getFecHorLoteTs(), "dd-MM-yyyy");
          errorMessage = MessageFormat.format(errorBundle.getString("errLotNoQuality"), arguments);
          return errorMessage;
        }
      }

    }

    return null;
  }

  /**
   * verify if the delivery has quality results
   *
   * @param  conn             connection to data base.
   * @param  nEntregas        delivery id
   * @param  nEntregasLote    supply lot id
   * @param  codVersion       version code
   * @param  errorBundle      bundle of error resources
   * @return                  return true if it has quality, and false otherwise
   * @throws Exception        Any exception that happends
   */
  public static boolean deliveryLotHasQuality(Connection conn, long nEntregas, long nEntregasLote, long codVersion,
      ResourceBundle errorBundle) throws Exception {
    String searchExpresion;
    // A non-zero delivery id wins and the lot id is then ignored. Pass 0 as nEntregas to search by
    // lot. Either way the version must match.
    if (nEntregas != 0) {
      searchExpresion = "N_ENTREGAS =" + String.valueOf(nEntregas) + " AND COD_VERSION =" + String.valueOf(codVersion);
    } else {
      searchExpresion = "N_ENTREGAS_LOTE =" + String.valueOf(nEntregasLote) + " AND COD_VERSION =" + String.valueOf(codVersion);
    }
    long asociatedQuality = CencmbCalidadResultados.countByCriteria(conn, searchExpresion);
    if (asociatedQuality == 0) {
      return false;
    }
    return true;
  }

  /**
   * Check if the delivery or delivery lot is estimated quality
   *
   * @param  conn             connection to data base.
   * @param  nEntregas        delivery id
   * @param  nEntregasLote    supply lot id
   * @param  codVersion       version code
   * @return                  return true if the indicated delivery is estimated
   * @throws Exception        Any exception that happens
   */
  public static boolean hasDelLotEstimtedQuality(Connection conn, long nEntregas, long nEntregasLote, long codVersion)
      throws Exception {
    StringBuffer strWhere = new StringBuffer(100);
    // Same selection rule as deliveryLotHasQuality: 0 for nEntregas means search by lot. Only rows
    // flagged CALIDAD_ESTIMADA = 1 count.
    if (nEntregas != 0) {
      strWhere.append("N_ENTREGAS =").append(nEntregas).append(" AND COD_VERSION =").append(codVersion);
    } else {
      strWhere.append("N_ENTREGAS_LOTE =").append(nEntregasLote).append(" AND COD_VERSION =").append(codVersion);
    }

    strWhere.append(" AND CALIDAD_ESTIMADA = 1");

    long asociatedQuality = CencmbCalidadResultados.countByCriteria(conn, strWhere.toString());
    return (asociatedQuality > 0);
  }

  /**
   * This method save the history, if comes error aborts.
   *
   * @param  key              id of the registered entity
   * @param  codVersion       version code
   * @param  state            state to register
   * @param  entityType       entity type
   * @param  isPrebill        if it is a Prebill
   * @param  n_user           user id
   * @param  conn             connection to data base.
   * @param  dbPool           connection pool
   * @param  resourceBundle   bundle of resources
   * @throws Exception        Any exception that happens
   */
  public static void historicalRegister(long key, long codVersion, String state, String entityType, boolean isPrebill, long n_user,
      Connection conn, Pool dbPool, ResourceBundle resourceBundle) throws Exception {

    boolean boo_result = true;
    String Str_codTipoDocumento = "";
    String message = "";
    java.util.Date nowDate = new java.util.Date();
    // The change time is taken when this method is called, not from the entity.
    Date Dte_changeDate = new Date(nowDate.getTime());

    // get mesage parameters
    Object[] arguments = new Object[1];
    arguments[0] = "";

    // PRE is recorded for prebills and CPA for payment commitments. The entity type only selects
    // the text put into the history message.
    if (isPrebill) {
      Str_codTipoDocumento = "PRE";
      if (entityType.equals("COM")) {
        arguments[0] = resourceBundle.getString("billErrFuelPreBills");
      } else if (entityType.equals("SER")) {

        arguments[0] = resourceBundle.getString("billErrServicePreBills");

      } else if (entityType.equals("DES")) {

        arguments[0] = resourceBundle.getString("billErrUnbalancePreBills");

      } else {
        arguments[0] = resourceBundle.getString("billErrPenaltyPreBills");
      }
    } else {
      Str_codTipoDocumento = "CPA";
      if (entityType.equals("COM")) {
        arguments[0] = resourceBundle.getString("billErrFuelCompromises");
      } else if (entityType.equals("DES")) {

        arguments[0] = resourceBundle.getString("billErrUnbalanceCompromises");

      } else {
        arguments[0] = resourceBundle.getString("billErrPenaltyCompromises");
      }
    }

    // register the state in history
    message = MessageFormat.format(resourceBundle.getString("histNewState"), arguments);
    boo_result = CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, conn, Str_codTipoDocumento, state, Dte_changeDate, message, key,
        n_user, codVersion);
    // A failed history write is turned into a business error so the caller's transaction does not
    // go on without its history.
    if (!boo_result) {
      Log iLog = Log.getInstance();
      iLog.error("CenCmbCommonFuelPaymentProcess.historicalRegister - throw Exception: errRegisterHistoric");
      throw new BusinessRuleException(resourceBundle.getString("errRegisterHistoric"), 1L);
    }
  }

  /**
   * Calculate the weighed price of a vector of deliveries, based on the payment price of each delivery
   *
   * @param  CmbDeliveries List of deliveries to calculate de weighed price refered to the list
   * @param  conn          connection to data base.
   * @param  errorBundle   bundle of resources
   * @return               It returns the weighed price
   * @throws Exception     Any exception that happends
   */
  public static double WeighedPriceReferofDelliveries(Vector CmbDeliveries, Connection conn, ResourceBundle errorBundle)
      throws Exception {
    CencmbEntregas _cmbEntregas = null;
    double totalQuantity = 0.0;
    double weightPrice = 0.0;
    // Quantity-weighted mean of the payment prices. For example, 10 units at 2.0 and 30 units at
    // 4.0 give (20 + 120) / 40 = 3.5.
    for (int indexVector = 0; indexVector < CmbDeliveries.size(); indexVector++) {
      _cmbEntregas = (CencmbEntregas) CmbDeliveries.elementAt(indexVector);
      totalQuantity += _cmbEntregas.getCantidadEntPago();
      weightPrice += _cmbEntregas.getCantidadEntPago() * _cmbEntregas.getPrecioEntPago();
    }

    weightPrice = weightPrice / totalQuantity;
    return weightPrice;
  }

  /**
   * main method used for testing
   * @param  args
   */
  public static void main(String[] args) {
    Pool dbPool = null;
    Connection conn = null;

    try {
      System.out.println("Unitary proofs");

      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", new CenCmbCommonPaymentUnbalancedProcess().getClass().getName());
      // Auto-commit is off, so the test commits on success and rolls back on any exception.
      conn.setAutoCommit(false);
      ResourceBundle rb = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale("es", "es"));
      Vector vectorDelivery = new Vector();
      System.out.println(getLastCompEndDate(conn, 10374, 10434, rb));
      conn.commit();
    } catch (Exception e) {
      try {
        conn.rollback();
      } catch (Exception e1) {
      }
      System.out.println("Captured Exception :" + e);
      return;
    } finally {
      // The connection is released under the same owner name it was taken with.
      dbPool.freeConnection("dbcencom", new com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbCommonPaymentUnbalancedProcess()
          .getClass().getName(), conn);
      conn = null;
    }
  }

  /**
   * Returns the sequential elements id of the company, 0 if the company is not found
   *
   * @param  conn
   * @param  codEmpresa
   * @return
   * @throws SQLException
   */
  private static long getIdSecuencialElementosCompany(Connection conn, long codEmpresa) throws SQLException{
    Vector vEmpresa = null;
    CenbdeEmpresa cenbdeEmpresa = null;
    long idSecuencialElementos = 0L;

    // When no company matches, 0 is returned, as the method comment states.
    vEmpresa = CenbdeEmpresa.search(conn,"cod_empresa='" + codEmpresa + "'", null );
    if(vEmpresa.size() > 0){
      cenbdeEmpresa = (CenbdeEmpresa)vEmpresa.get(0);
      idSecuencialElementos = cenbdeEmpresa.getIdSecuencialElementos();
    }

    return idSecuencialElementos;
  }
}
