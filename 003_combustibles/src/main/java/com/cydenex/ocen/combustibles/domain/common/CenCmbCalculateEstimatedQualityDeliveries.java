/*
 * Estimates fuel-quality analysis results for deliveries that have no measured quality, and saves
 * them as a new, automatically authorized analysis. executeBusiness loads the requested
 * deliveries, keeps those without any non-null result, and passes each one to
 * calculateEstimatedDelivery. That method tries three sources in order, stopping at the first that
 * yields values: same-month deliveries, then up to a configured number of earlier months, then the
 * stored quality of the storage element. The delivery-based sources use getWeightQuality and
 * calculateWeightQuality to build a quantity-weighted average per parameter, and every source ends
 * in generateNewAnalysisDelivery. All database work shares the one connection held in
 * CenRqHeaderData.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbEstimatedQualityRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbEstimatedQualityRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Stateless service apart from the two static fields, so every helper is static and takes the
 * connection and user context through CenRqHeaderData.
 */
public final class CenCmbCalculateEstimatedQualityDeliveries extends CenCmbStandardService {
  /**
   * Shared by all static helpers; executeBusiness and calculateEstimatedDelivery both re-fetch the
   * instance before use.
   */
  private static Log   logger = Log.getInstance();
  /**
   * Static and shared across calls: executeBusiness loads it for the request locale,
   * calculateEstimatedDelivery then overwrites it with a fixed locale, and the helpers pass
   * whichever was set last to the calls that need it.
   */
  private static ResourceBundle errorBundle;
  
  /**
   * Constructor 
   */
  public CenCmbCalculateEstimatedQualityDeliveries() {
  }
  
  /**
   * Returns the Result stored by executeBusiness through setBusinessObject, so it only has a value
   * after executeBusiness has run on the same ExecuteObject.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    return (Result) object.getBusinessObject();
  }
  
  /**
   *
   * @param object ExecuteObject
   * @throws CenBusinessRuleException
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    Result rs = null;
    Request request = null;
    Connection conn = null;
    Pool dbPool = null;
    ICenCmbEstimatedQualityRequest rq = null;
    ICenCmbEstimatedQualityRequest.ObjectsList objectList = null;
    List objectsForEstimated = null;
    ICenCmbEstimatedQualityRequest.ObjectsList.Object objectEstimated =null;
    CencmbEntregas objDelivery = null;
    CenRqHeaderData rqHeader = null;
    logger = Log.getInstance();
    logger.trace("BEGIN método 'executeBusiness'");
    
    // The request must be the CenCmbEstimatedQualityRequestDOMImpl type cast below; any other type
    // raises a ClassCastException, which the catch block wraps.
    request = object.getRequest();
    try{
      // The returned result is an empty ResultDOMImpl; the estimates are written to the database
      // rather than sent back.
      rs = new ResultDOMImpl();
      String language = request.getLanguage().getLanguageCode();
      String country = request.getCountry().getCountryCode();
      errorBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country) );
      
      dbPool = Pool.getInstance();
      // Auto-commit is turned off so that every analysis written for every delivery commits
      // together, or not at all if an exception escapes.
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      conn.setAutoCommit(false);


      rq = (CenCmbEstimatedQualityRequestDOMImpl) request;
      objectList = rq.getObjectsList();
      //Cargar la cabecera de seguridad.
      rqHeader = new CenRqHeaderData();
      rqHeader.setLanguage(rq.getLanguage());
      rqHeader.setConn(conn);
      rqHeader.setUser(rq.getUser());
      rqHeader.setProfile(rq.getProfile());
      rqHeader.setCountry(rq.getCountry());

      if (objectList != null) {
        // Deliveries whose key and version cannot be read come back null and are left out, so a
        // request may estimate fewer deliveries than it lists.
        objectsForEstimated = new ArrayList();

        for (int i = 0; i < objectList.getObjectCount(); i++) {
          objectEstimated = objectList.getObject(i);

          objDelivery = CencmbEntregas.read(conn, objectEstimated.getPrimaryKey(), objectEstimated.getCodVersion());
          if (objDelivery != null)
            objectsForEstimated.add(objDelivery);
        }

        // Narrows the list to deliveries with no non-null quality result, so deliveries that
        // already have measured quality are never estimated here.
        objectsForEstimated = CenCmbCalculateEstimatedQualityDeliveries.getDelWithoutQuality(objectsForEstimated, conn);

        for (int i = 0; i < objectsForEstimated.size(); i++) {
          objDelivery = (CencmbEntregas)objectsForEstimated.get(i);

          // The false flag marks a direct call rather than one from ratios, and the boolean result
          // is ignored: a delivery for which no source gives values is skipped without error.
          CenCmbCalculateEstimatedQualityDeliveries.calculateEstimatedDelivery(rqHeader, objDelivery, false);
        }
      }//FIn de la condición:  if(objectList != null)

      object.setBusinessObject(rs);
      
      // Commit comes after every delivery has been processed; the rollback in finally then has
      // nothing left to undo on success, but discards partial writes when an exception skips the
      // commit.
      conn.commit();
      logger.trace("COMMIT ejecutado.");
    }
    catch(Exception e) {
      // Any failure, including SQL and cast errors, becomes a CenBusinessRuleException with code 1
      // that carries the original message.
      logger.trace(e.getMessage());
      e.printStackTrace();
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
      
    }
    finally{
      try{
        // Runs on both paths, so the connection always goes back to the pool; conn is only null
        // here when getConnection itself failed.
        if(conn != null){
          conn.rollback();
          dbPool.freeConnection("dbcencom", this.getClass().getName(), conn); 
          conn = null;
        }
      }
      catch(SQLException sqle){
        logger.trace(sqle.getMessage());
        sqle.printStackTrace();
        throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
      }
    }
    logger.trace("END método 'executeBusiness'");
  }

  
  /**
   * 
   * @param objHeader CenRqHeaderData
   * @param objEntrega CencmbEntregas
   * @param isRatio boolean
   * @return boolean
   * @throws Exception
   */
  public static boolean calculateEstimatedDelivery(CenRqHeaderData objHeader,
                                                   CencmbEntregas objEntrega,
                                                   boolean isRatio) throws Exception {
    boolean bResult = false;
    logger = Log.getInstance();
    // Replaces the shared bundle with a fixed locale, so later helper calls use it even when
    // executeBusiness loaded another one.
    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale("ES", "es"));
    logger.trace("BEGIN calculateEstimatedDelivery");
    
    // Estimation only happens when CenCmbCalculatePriceBill.haveTestUS returns true for the
    // delivery's supply unit and frames; otherwise the method returns false without touching the
    // database.
    if(CenCmbCalculatePriceBill.haveTestUS(objEntrega.getNUnidadSumin(), objHeader.getConn(), objEntrega.getNMarcosEntrega())) {
    //Estimar la calidad de este medidor para el mes actual de medida.
      
      bResult = calculateDeliveryQualCurrentMonth(objHeader, objEntrega, isRatio);
      // Each fallback runs only if the previous source produced no parameter values, so at most
      // one new analysis is generated per call.
      if(!bResult) {
        //Estimar la calidad de este medidor en base a entregas del mes anterior.
        bResult = calculateDeliveryQualPreviousMonth(objHeader, objEntrega, isRatio);
      }
      
      if(!bResult) {
        //Estimar la calidad de este medidor en base a la calidad de las inspecciones realizadas al elemento de almacén.
        bResult = calculateDeliveryQualOfStorageElem(objHeader, objEntrega, isRatio);
      }
    }
    
    logger.trace("END calculateEstimatedDelivery");
    
    return bResult;
  }    


  /**
   * 
   * @param conn Connection
   * @param objEntrega CencmbEntregas
   * @return List
   * @throws SQLException
   */
  private static List findDeliveriesCurrentMonth(Connection conn, CencmbEntregas objEntrega) throws SQLException {
    List lstDeliveries = null;
    StringBuffer sbWhere = new StringBuffer(5000);

    logger.trace("BEGIN findDeliveriesCurrentMonth");
    
    // Matches deliveries of the same fuel type, subtype, fuel number and supply, in one of three
    // status codes, not yet regularized, and whose recalculation date falls in the calendar month
    // of this delivery's timestamp (TRUNC to MONTH up to LAST_DAY).
    sbWhere.append("COD_TIPO_COMBUSTIBLE = ").append(objEntrega.getCodTipoCombustible())
           .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(objEntrega.getCodSubtipoCombustible())
           .append(" AND N_COMBUSTIBLE = ").append(objEntrega.getNCombustible())
           .append(" AND N_SUMIN = ").append(objEntrega.getNSumin())
           .append(" AND COD_ESTADO IN ('").append("LEV").append("','").append("CON").append("','").append("NOR").append("')")
           .append(" AND FEC_REGUL IS NULL")
           .append(" AND FECHA_RECALCULO BETWEEN TRUNC(TO_DATE('").append(CenCmbDate.getDateString(objEntrega.getFecHorEntregaTs())).append("', 'YYYY/MM/DD'), 'MONTH') AND LAST_DAY(TO_DATE('").append(CenCmbDate.getDateString(objEntrega.getFecHorEntregaTs())).append("', 'YYYY/MM/DD'))");
    // The order argument is empty, so the row order is whatever the search method returns.
    lstDeliveries = CencmbEntregas.search(conn, sbWhere.toString(), "");
    
    logger.trace("END findDeliveriesCurrentMonth");

    return lstDeliveries;
  }
  
  
  /**
   * 
   * @param conn Connection
   * @param objEntrega CencmbEntregas
   * @param iMonth int
   * @return List
   * @throws SQLException
   */
  private static List findDeliveriesPreviousMonth(Connection conn, CencmbEntregas objEntrega, int iMonth) throws SQLException {
    List lstDeliveries = null;
    StringBuffer sbWhere = new StringBuffer(5000);

    logger.trace("BEGIN findDeliveriesPreviousMonth");
    
    // Same filter as findDeliveriesCurrentMonth, but the month window is shifted back iMonth
    // months with ADD_MONTHS; iMonth 1 covers the whole previous calendar month, iMonth 2 the one
    // before it.
    sbWhere.append("COD_TIPO_COMBUSTIBLE = ").append(objEntrega.getCodTipoCombustible())
           .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(objEntrega.getCodSubtipoCombustible())
           .append(" AND N_COMBUSTIBLE = ").append(objEntrega.getNCombustible())
           .append(" AND N_SUMIN = ").append(objEntrega.getNSumin())
           .append(" AND COD_ESTADO IN ('").append("LEV").append("','").append("CON").append("','").append("NOR").append("')")
           .append(" AND FEC_REGUL IS NULL")
           .append(" AND FECHA_RECALCULO BETWEEN TRUNC(ADD_MONTHS(TO_DATE('").append(CenCmbDate.getDateString(objEntrega.getFecHorEntregaTs())).append("', 'YYYY/MM/DD'), - ").append(iMonth).append("), 'MONTH')")
           .append(" AND LAST_DAY(ADD_MONTHS(TO_DATE('").append(CenCmbDate.getDateString(objEntrega.getFecHorEntregaTs())).append("', 'YYYY/MM/DD'),- ").append(iMonth).append("))");
    lstDeliveries = CencmbEntregas.search(conn, sbWhere.toString(), "");
    
    logger.trace("END findDeliveriesPreviousMonth");

    return lstDeliveries;
  }  
  

  
  /**
   * 
   * @param objHeader CenRqHeaderData
   * @param objEntrega CencmbEntregas
   * @return boolean
   * @throws Exception
   */
  private static boolean calculateDeliveryQualCurrentMonth(CenRqHeaderData objHeader, CencmbEntregas objEntrega, boolean callFromRatios) throws Exception {
    
  boolean bResult = false;
  CencmbEntregas objDelivery = null;
  List lstDeliveries = null;
  List lstQualityDel = null;
  List lstResults = null;

  StringBuffer sbWhere = new StringBuffer(5000);
  StringBuffer sbOrderBy = new StringBuffer(5000);

  Map hmResultadosCalidad = null;

  logger.trace("BEGIN calculateDeliveryQualCurrentMonth");

    // The list may include the delivery being estimated, but it reaches this point only when it
    // has no non-null result, so it adds nothing to the weighting.
    lstDeliveries = findDeliveriesCurrentMonth(objHeader.getConn(), objEntrega);

    if(lstDeliveries != null && !lstDeliveries.isEmpty()) {
      sbWhere = new StringBuffer();
      // Builds a tuple list such as "(N_ENTREGAS,COD_VERSION) IN (  (10,1),  (11,2) ) "; the comma
      // goes after every tuple except the last, so the SQL stays valid for one tuple or many.
      sbWhere.append("(N_ENTREGAS,COD_VERSION) IN ( ");
      // Ordering by parameter first keeps each parameter's rows together, although
      // getWeightQuality accumulates through maps and does not depend on this order.
      sbOrderBy.append("COD_PARAMETRO, N_ENTREGAS, COD_VERSION");
      for(int i = 0; i < lstDeliveries.size(); i++) {
        objDelivery = (CencmbEntregas)lstDeliveries.get(i);
        if ((i+1) == lstDeliveries.size())
          sbWhere.append("  (")
            .append(objDelivery.getNEntregas()).append(',').append(objDelivery.getCodVersion()).append(')');
        else
          sbWhere.append("  (")
            .append(objDelivery.getNEntregas()).append(',').append(objDelivery.getCodVersion()).append("),");
      }
      sbWhere.append(" ) ");

      lstQualityDel = CenCmbCommonQualityDeliveryProcess.getCalidadResultadoByCondition(objHeader.getConn(), sbWhere.toString(), sbOrderBy.toString());

      if(lstQualityDel != null) {
        // Element 0 holds the per-parameter dividends and element 1 the divisors; both maps always
        // share the same keys.
        lstResults = CenCmbCalculateEstimatedQualityDeliveries.getWeightQuality(lstQualityDel, lstDeliveries);

        hmResultadosCalidad = CenCmbCalculateEstimatedQualityDeliveries.calculateWeightQuality((Map)lstResults.get(0), (Map)lstResults.get(1));

        // An empty map means no parameter had a non-null result with a known quantity and non-zero
        // divisor, so the caller falls through to the next source.
        if(!hmResultadosCalidad.isEmpty()) {
          bResult = true;

          CenCmbCalculateEstimatedQualityDeliveries.generateNewAnalysisDelivery(hmResultadosCalidad, objEntrega, objHeader,callFromRatios);
        }
      }
    }

    logger.trace("END calculateDeliveryQualCurrentMonth");

    return bResult;
  }  
  

  /**
   * 
   * @param objHeader CenRqHeaderData
   * @param objEntrega CencmbEntregas
   * @return boolean
   * @throws Exception
   */
  private static boolean calculateDeliveryQualPreviousMonth(CenRqHeaderData objHeader, CencmbEntregas objEntrega, boolean callFromRatios) throws Exception {
    boolean bResult = false;
    List lstDeliveries = null;
    CencmbEntregas objDelivery = null;
    StringBuffer sbWhere = new StringBuffer(5000);
    StringBuffer sbOrderBy = new StringBuffer(5000);
    List lstQualityDel = null;
    List lstResults = null;
    Map hmResultadosCalidad = null;
    //Se busca el nº de meses máximos a buscar hacia atrás de una entrega.
    int lMonthMax = 0;

    logger.trace("BEGIN calculateDeliveryQualPreviousMonth");

    // The look-back depth is read from a global constant as text and parsed; a non-numeric value
    // throws NumberFormatException, and a value of 0 or less skips the loop entirely.
    lMonthMax = new Integer(CenCmbShared.getGlobalCteString(objHeader.getConn(), "CMB_ESTIMATED_QUALITY_MONTHS_NUMBER", errorBundle)).intValue();

    // Walks back one month at a time and stops at the first month that produces an estimate, so
    // nearer months take priority; with a maximum of 3, months 1, 2 and 3 back are tried in turn.
    for(int iMonth = 1; iMonth <= lMonthMax && !bResult; iMonth++) {
      lstDeliveries = findDeliveriesPreviousMonth(objHeader.getConn(), objEntrega, iMonth);

      if(lstDeliveries != null && !lstDeliveries.isEmpty()) {
        // Both buffers are rebuilt on each month so one month's tuple list never carries over into
        // the next query.
        sbWhere = new StringBuffer(5000);
        sbOrderBy = new StringBuffer(5000);
        sbWhere.append("(N_ENTREGAS,COD_VERSION) IN ( ");
        sbOrderBy.append("COD_PARAMETRO, N_ENTREGAS, COD_VERSION");
        for(int i = 0; i < lstDeliveries.size(); i++) {
          objDelivery = (CencmbEntregas)lstDeliveries.get(i);
          if ((i+1) == lstDeliveries.size())
            sbWhere.append("  (")
                   .append(objDelivery.getNEntregas()).append(',').append(objDelivery.getCodVersion()).append(')');
          else
            sbWhere.append("  (")
                   .append(objDelivery.getNEntregas()).append(',').append(objDelivery.getCodVersion()).append("),");
        }
        sbWhere.append(" ) ");

        lstQualityDel = CenCmbCommonQualityDeliveryProcess.getCalidadResultadoByCondition(objHeader.getConn(), sbWhere.toString(), sbOrderBy.toString());

        if(lstQualityDel != null) {
          lstResults = CenCmbCalculateEstimatedQualityDeliveries.getWeightQuality(lstQualityDel, lstDeliveries);

          hmResultadosCalidad = CenCmbCalculateEstimatedQualityDeliveries.calculateWeightQuality((Map)lstResults.get(0), (Map)lstResults.get(1));

          if(!hmResultadosCalidad.isEmpty()) {
            bResult = true;

            CenCmbCalculateEstimatedQualityDeliveries.generateNewAnalysisDelivery(hmResultadosCalidad, objEntrega, objHeader,callFromRatios);
          }
        }
      }
    }
    logger.trace("END calculateDeliveryQualPreviousMonth");

    return bResult;
  }

  /**
   *
   * @param objHeader CenRqHeaderData
   * @param objEntrega CencmbEntregas
   * @param isRatio boolean
   * @return boolean
   * @throws Exception
   */
  private static boolean calculateDeliveryQualOfStorageElem(CenRqHeaderData objHeader, CencmbEntregas objEntrega, boolean isRatio) throws Exception {
    boolean bResult = false;
    Map hmResult = new HashMap();
    Date datCountableDate = null;
    List lstExist = null;
    List lstQualityExist = null;
    CencmbExistencias objExistencias = null;
    CencmbCalidadExistencias objCalidadExist = null;
    StringBuffer sbWhere = new StringBuffer(1000);
    logger.trace("BEGIN calculateDeliveryQualOfStorageElem");
    
    // The countable date is looked up by supply unit (type 2) when the delivery has no warehouse,
    // and by warehouse (type 3) when it has one.
    if(objEntrega.isNullCodAlmacen()) {
    datCountableDate = CenCmbOpenMonth.getMaxRateDate(objHeader.getConn(), objEntrega.getNUnidadSumin(), 2,
                                                        objHeader.getUser().getId(), objHeader.getUser().getName(), objHeader.getProfile().getId(),
                                                        objHeader.getLanguage().getLanguageCode(), objHeader.getCountry().getCountryCode(), objEntrega.getCodEmpresa(),
                                                        errorBundle);
     }
    else{
    datCountableDate = CenCmbOpenMonth.getMaxRateDate(objHeader.getConn(), objEntrega.getCodAlmacen(), 3,
                                                        objHeader.getUser().getId(), objHeader.getUser().getName(), objHeader.getProfile().getId(),
                                                        objHeader.getLanguage().getLanguageCode(), objHeader.getCountry().getCountryCode(), objEntrega.getCodEmpresa(),
                                                        errorBundle);
      
    }
    // For ratio calls the date is moved by -1 through CenCmbDate.calculaFecha with the "MEN" code
    // before the stock lookup.
    if (isRatio)
      datCountableDate = CenCmbDate.calculaFecha(datCountableDate, "MEN", -1);




    if(datCountableDate != null) {
      // The warehouse condition is added only when the delivery has one, so without a warehouse
      // the search matches on storage element and date alone.
      if (!objEntrega.isNullCodAlmacen())
        sbWhere.append("COD_ALMACEN = ").append(objEntrega.getCodAlmacen()).append(" AND ");

      // FEC_REGISTRO is compared with the last day of the countable date's month, so only the
      // stock record registered at that month end can match.
      sbWhere.append(" COD_ELEM_ALMAC =").append(objEntrega.getCodElemAlmac())
             .append(" AND FEC_REGISTRO = LAST_DAY(TO_DATE('").append(CenCmbDate.getDateString(datCountableDate))
             .append("', 'YYYY/MM/DD'))");
      
      lstExist = CencmbExistencias.search(objHeader.getConn(), sbWhere.toString(), "");
      
      if(lstExist != null && !lstExist.isEmpty()) {
        // Only the first matching stock record is used; any further matches are ignored.
        objExistencias = (CencmbExistencias)lstExist.get(0);
        
        sbWhere = null;
        sbWhere = new StringBuffer(1000);
        sbWhere.append("N_EXISTENCIAS = ").append(objExistencias.getNExistencias());

        lstQualityExist = CencmbCalidadExistencias.search(objHeader.getConn(), sbWhere.toString(), "");
        if(lstQualityExist != null && !lstQualityExist.isEmpty()) {
          for(int i = 0; i < lstQualityExist.size(); i++) {
            objCalidadExist = (CencmbCalidadExistencias)lstQualityExist.get(i);
            // Copies each stored quality value unchanged, with no weighting; if two rows share a
            // parameter, the later one overwrites the earlier.
            hmResult.put(new Long(objCalidadExist.getCodParametro()), new Double(objCalidadExist.getResultado()));
          }
          
          if(!hmResult.isEmpty()) {
            bResult = true;
            CenCmbCalculateEstimatedQualityDeliveries.generateNewAnalysisDelivery(hmResult, objEntrega, objHeader, isRatio);
          }
        }
      }
          
    }



    logger.trace("END calculateDeliveryQualOfStorageElem");
    return bResult;
  }  
  /**
   * 
   * @param lstCalidadResultados List
   * @param lstEntregas List
   * @throws Exception
   * @return List
   */
  public static List getWeightQuality(List lstCalidadResultados, List lstEntregas) throws Exception {
    int j = 0;
    Long lCodParamIndex = null;
    Map hmNewResultados = new HashMap();
    Map hmDivisor = new HashMap();
    double douResultado = 0,
           douCantEntPago = 0,
           dDivisor = 0;
    CencmbCalidadResultados cmbCalidadResultados = null;
    List lstResults = null;
/*SE ACUMULAN, POR PARAMETRO, LAS CONTRIBUCIONES (RESULTADO * CANTIDAD * FACTOR DE HUMEDAD) DE CADA UNA DE LAS ENTREGAS. EL DIVISOR (CANTIDAD * FACTOR DE HUMEDAD) SE VA CALCULANDO EN PARALELO PARA CADA PARAMETRO. */  
    logger.trace("BEGIN getWeightQuality");
    
    // For each result row with a non-null value, adds result times paid quantity times humidity
    // factor to the parameter's dividend, and quantity times factor to its divisor. Example for
    // one parameter: results 10 and 20, quantities 100 and 300, factor 1 give dividend
    // 10*100+20*300 = 7000 and divisor 400.
    for(; j < lstCalidadResultados.size(); j++) {
      cmbCalidadResultados = (CencmbCalidadResultados)lstCalidadResultados.get(j);
      
      if(!cmbCalidadResultados.isNullResultado()) {
        lCodParamIndex = new Long(cmbCalidadResultados.getCodParametro());
        
        if(hmNewResultados.containsKey(lCodParamIndex)) {
          douResultado = ((Double)hmNewResultados.get(lCodParamIndex)).doubleValue();
          
          // getDeliveryCantEntPago looks up the row's delivery in lstEntregas by number and
          // version; a return of -1 means no quantity was found, and the row is skipped. The cast
          // means lstEntregas has to be a Vector at run time.
          douCantEntPago = CenCmbCommonQualityDeliveryProcess.getDeliveryCantEntPago(cmbCalidadResultados.getNEntregas(), cmbCalidadResultados.getCodVersion(), (Vector)lstEntregas);
          
          if(Double.compare(douCantEntPago, -1) != 0) {
            douResultado += (cmbCalidadResultados.getResultado() * douCantEntPago * cmbCalidadResultados.getFactorHumedad());
            hmNewResultados.put(lCodParamIndex, new Double(douResultado));
            
            dDivisor = ((Double)hmDivisor.get(lCodParamIndex)).doubleValue();
            dDivisor += (douCantEntPago * cmbCalidadResultados.getFactorHumedad());
            hmDivisor.put(lCodParamIndex, new Double(dDivisor));
          }
        }
        else {
          douCantEntPago = CenCmbCommonQualityDeliveryProcess.getDeliveryCantEntPago(cmbCalidadResultados.getNEntregas(), cmbCalidadResultados.getCodVersion(), (Vector)lstEntregas);
          
          if(Double.compare(douCantEntPago, -1) != 0) {
            douResultado = (cmbCalidadResultados.getResultado() * douCantEntPago * cmbCalidadResultados.getFactorHumedad());
            hmNewResultados.put(lCodParamIndex, new Double(douResultado));
            
            dDivisor = douCantEntPago * cmbCalidadResultados.getFactorHumedad();
            hmDivisor.put(lCodParamIndex, new Double(dDivisor));
          }
        }
      }
    }
/*Se devuelven los dividendos y los divisores de cada parametro; el resultado ponderado Sigma(calidad * cantidad * factor) / Sigma(cantidad * factor) se obtiene en calculateWeightQuality. */     
    lstResults = new ArrayList();
    lstResults.add(hmNewResultados);
    lstResults.add(hmDivisor);

    logger.trace("END getWeightQuality");
    
    return lstResults;
  }

  /**
   * 
   * @param hmDividendo Map
   * @param hmDivisor Map
   * @return Map
   */
  public static Map calculateWeightQuality(Map hmDividendo, Map hmDivisor) {
    // A LinkedHashMap keeps the dividend map's iteration order for the results.
    Map hmResult = new LinkedHashMap();
    
    Long lCodParamIndex = null;
    double dResultado = 0,
           dDivisor = 0;
    Iterator iterCodParametros = null;
    
    logger.trace("BEGIN calculateWeightQuality");
    
    if(!hmDividendo.isEmpty()) {
      iterCodParametros = hmDividendo.keySet().iterator();
      
      while(iterCodParametros.hasNext()) {
        lCodParamIndex = (Long)iterCodParametros.next();
        // Safe to unbox because getWeightQuality always writes dividend and divisor keys together.
        dDivisor = ((Double)hmDivisor.get(lCodParamIndex)).doubleValue();
        
        // Parameters whose divisor is exactly 0, for example all quantities or humidity factors
        // zero, are left out instead of dividing; the example in getWeightQuality gives 7000 / 400
        // = 17.5.
        if(Double.compare(dDivisor, 0) != 0) {
          dResultado = ((Double)hmDividendo.get(lCodParamIndex)).doubleValue() / dDivisor;
          hmResult.put(lCodParamIndex, new Double(dResultado));
        }
      }
    }
    
    logger.trace("END calculateWeightQuality");
    
    return hmResult;
  }


  /**
   * 
   * @param hmResults Map
   * @param objEntregas CencmbEntregas
   * @param objHeader CenRqHeaderData
   * @throws Exception
   */
  private static void generateNewAnalysisDelivery(Map hmResults, CencmbEntregas objEntregas, CenRqHeaderData objHeader, boolean callFromRatios) throws Exception {
    Map hmParameters = new HashMap();

    CencmbCalidadResultados objCalidadResultados = null,
                            objCalidadResultados1 = null;
    List lstCalResult = null;
    List lstQualityLot = null;
    List  lstQuality = null;
    CencmbCalidadMuestras objCalidadMuestras = null;
    StringBuffer sbWhere = new StringBuffer(500);
    long lHumidityParam = 0;
    double dHumidityValue = 0,  dResultado = 0;
    long[] alParameters = null;
    int iIsContains = -2;
    CencmbEntregasLotes objEntregasLote = null;
    
    Map hmParametersWithRealQuality = null;
    Connection conn = null;
    logger.trace("BEGIN generateNewAnalysisDelivery");

    conn = objHeader.getConn();
    
    //Si alguno de los parámetros de la entrega ya tienen calidad,
    //no aplicamos los datos estimados sobre este parámetro
    hmParametersWithRealQuality = CenCmbCalculateEstimatedQualityDeliveries.getDelParametersWithQuality(objEntregas, objHeader);
    
    // Creates a new sample and its result rows for the delivery; the rows fetched next by sample
    // number are the ones that get overwritten.
    objCalidadMuestras = CenCmbNewAnalysis.newAnalysisDelivery(conn, objEntregas, null, errorBundle, logger);

    sbWhere.append("N_CALIDAD_MUESTRAS = ").append(objCalidadMuestras.getNCalidadMuestras());
    lstCalResult = CencmbCalidadResultados.search(conn, sbWhere.toString(), "");

    if(lstCalResult != null && !lstCalResult.isEmpty()) {
        for(int i = 0; i < lstCalResult.size(); i++) {
          objCalidadResultados = (CencmbCalidadResultados)lstCalResult.get(i);
          // If the sample holds several rows for one parameter, only the first one is kept and
          // updated.
          if(!hmParameters.containsKey(new Long(objCalidadResultados.getCodParametro()))) {
            hmParameters.put(new Long(objCalidadResultados.getCodParametro()), objCalidadResultados);
          }
        }
    }

        // The humidity parameter code comes from the database, so the estimate's value for that
        // code sets the factor for the other parameters.
        lHumidityParam = CenCmbCommonQualityDeliveryProcess.getFactorParameter(conn);
        if(hmParameters.containsKey(new Long(lHumidityParam)) && hmResults.containsKey(new Long(lHumidityParam))) {
          
          double dAux = 0;
          dAux  = ((Double)hmResults.get(new Long(lHumidityParam))).doubleValue();
          // Turns the estimated humidity percentage into a factor: 12 gives (100 - 12) / 100 =
          // 0.88. Used only when both the sample and hmResults hold the humidity parameter.
          dHumidityValue = ((double)100 - dAux) / (double)100;
        }
        else {
          // With no humidity parameter in the sample or the estimate, quantities are not corrected.
          dHumidityValue = 1;
        }
        
        // Parameters listed in alParameters get the humidity factor; every other parameter gets
        // factor 1, judged through isContainsOnArray.
        alParameters = CenCmbInterfazAnalysisOutLab.getParametersApplyDeliveries(conn, objHeader, lstCalResult, errorBundle);
        
        if(!hmResults.isEmpty()) {
          Iterator iterCodParametros = hmResults.keySet().iterator();
          
          while(iterCodParametros.hasNext()) {
            Long lCodParamIndex = (Long)iterCodParametros.next();
              
            //Si el parámetro actual ya tiene calidad real, se conserva su valor real
                if(hmParametersWithRealQuality.containsKey(lCodParamIndex)) 
                {
                    dResultado = ((Double)hmParametersWithRealQuality.get(lCodParamIndex)).doubleValue();
                } 
                else
                {
                    dResultado = (((Double)hmResults.get(lCodParamIndex)).doubleValue());
                }
          // Estimated parameters that have no row in the new sample are dropped; rows are updated,
          // never inserted.
          if(hmParameters.containsKey(lCodParamIndex)) {
            
            objCalidadResultados = (CencmbCalidadResultados)hmParameters.get(lCodParamIndex);
            objCalidadResultados.setResultado(dResultado);
            // The action timestamp is the current system time, converted to java.sql.Date.
            objCalidadResultados.setFecHorActExtended(new Date(new java.util.Date().getTime()));
            objCalidadResultados.setCalidadEstimada(true);
            iIsContains = CenCmbCalculateEstimatedQualityDeliveries.isContainsOnArray(lCodParamIndex.longValue(), alParameters);
            if(iIsContains == -1) {
              objCalidadResultados.setFactorHumedad(1);
            }
            else {
              objCalidadResultados.setFactorHumedad(dHumidityValue);
            }
            objCalidadResultados.update(conn);
          }
        }// FIN DEL WHILE
        //Se autoriza el análisis de manera automática.
        CenCmbInterfazAnalysisOutLab.callAuthorizeAnalysisDelivery(conn, objHeader, objCalidadMuestras, errorBundle,callFromRatios);
      }// FIN DEL IF ( !hmResults.isEmpty() )

      // The sample is read again so its codes are set on the stored row rather than on the copy
      // held since it was created.
      objCalidadMuestras = CencmbCalidadMuestras.read(conn, objCalidadMuestras.getNCalidadMuestras());
      objCalidadMuestras.setCodEjecAnalisis("AUT");
      objCalidadMuestras.setTipoAnalisis("ORD");
      objCalidadMuestras.setCodEstado("AIN");
      objCalidadMuestras.update(conn);
      
      
      // Si tiene datos reales no ponemos estimada la calidad de la entrega.
          lstQuality = CencmbCalidadResultados.search(conn, "N_ENTREGAS = "+objEntregas.getNEntregas()+" AND COD_VERSION = "+objEntregas.getCodVersion(), "");
          if (lstQuality!=null && !lstQuality.isEmpty())
          {
                  for(int i=0; i<lstQuality.size();i++)
                  {
                          objCalidadResultados1 = (CencmbCalidadResultados)lstQuality.get(i);
                          Long lCodParamIndex = new Long(objCalidadResultados1.getCodParametro());

                          if(!hmParametersWithRealQuality.containsKey(lCodParamIndex)) {

                            objCalidadResultados1.setCalidadEstimada(true);
                            objCalidadResultados1.update(conn);
                          }
                  }
          }

      
      // When the delivery belongs to a lot, every result row of that lot is marked estimated
      // without checking for real quality.
      objEntregasLote = CencmbEntregasLotes.read(conn, objEntregas.getNEntregasLote(), objEntregas.getCodVersionLote());
      if(objEntregasLote != null) {
        lstQualityLot = CencmbCalidadResultados.search(conn, "N_ENTREGAS_LOTE = "+objEntregasLote.getNEntregasLote()+" AND COD_VERSION = "+objEntregasLote.getCodVersion(), "");

        if(lstQualityLot != null && !lstQualityLot.isEmpty()) {
          for(int i = 0; i < lstQualityLot.size(); i++) {
            objCalidadResultados1 = (CencmbCalidadResultados)lstQualityLot.get(i);
            objCalidadResultados1.setCalidadEstimada(true);
            objCalidadResultados1.update(conn);
          }
        }

      }

      logger.trace("END generateNewAnalysisDelivery");
      }// FIN DEL MÉTODO

  /**
   * Linear search that returns the index of the first match or -1; callers only test for -1, and
   * an empty array always gives -1.
   */
  private static int isContainsOnArray(long lNElement, long[] alArray) {
    int m = 0;
    int intResultado = -1;

    logger.trace("BEGIN isContainsOnArray");

    for(m = 0; m < alArray.length; m++) {
      if(alArray[m] == lNElement) {
        intResultado = m;
        break;
      }
    }

    logger.trace("END isContainsOnArray");

    return intResultado;
  }
  
        /**
         * Obtiene los parámetros y datos de calidad reales de la entrega pasada por parámetro
         * Que devolveremos en hash
         * @param objEntrega CencmbEntregas
         * @param objHeader CenRqHeaderData
         * @return Map
         */
        public static Map getDelParametersWithQuality(CencmbEntregas objEntrega, CenRqHeaderData objHeader)
                                                                                                                    throws Exception {
                
                StringBuffer sbWhere = null;
                Map hmResult = new HashMap();
                CencmbCalidadResultados objQuality;
                logger.trace("BEGIN getDelParametersWithQuality");

                sbWhere = new StringBuffer();
                sbWhere
                        .append("N_ENTREGAS = ")
                        .append(objEntrega.getNEntregas())
                        .append(" AND COD_VERSION = ")
                        .append(objEntrega.getCodVersion());

                                // Takes the delivery's current results with no ordering, so when a
                                // parameter appears more than once, whichever row the query
                                // returns first sets its value.
                                List lstQualityDel = CenCmbCommonQualityDeliveryProcess
                                        .getCalidadResultadoByCondition(objHeader.getConn(), sbWhere.toString(), "");




                for(int i = 0; i<lstQualityDel.size(); i++) {
                        objQuality = (CencmbCalidadResultados)lstQualityDel.get(i);
                        
                        // Null rows and rows with a null result are skipped, so only parameters
                        // with an actual measured value enter the map.
                        if((objQuality != null) && 
                                        !hmResult.containsKey(new Long(objQuality.getCodParametro())) &&
                                        !objQuality.isNullResultado()) {
                                hmResult.put(new Long(objQuality.getCodParametro()), new Double(objQuality.getResultado()));
                        }
                }



                logger.trace("END getDelParametersWithQuality");

                return hmResult;
        }
        
  /**
   * dada un array de entregas retorna una referencia a otro array pero que unicamente contiene las entregas
   * que no tienen calidad. la busqueda se hace por  (N_ENTREGAS, COD_VERSION)
   * Cada elemento del vector es de tipo cmbEntrega
   * @param vDeliveries a vector of cmbEntrega objects
   * @param conn          reference to opened connection object
   * @return List
   * @exception SQLException
   */
  public static List getDelWithoutQuality(List vDeliveries, Connection conn) throws SQLException {
    StringBuffer sbWhere = new StringBuffer(2000);
    String       strAux = "(";
    CencmbEntregas cmbDelivery = null;
    // Starts as an empty Vector so that an empty input returns an empty list without querying.
    List result = new Vector();

    Log.getInstance().trace(" Init  getDelWithoutQuality");

    // Builds "(( N_ENTREGAS =10 AND COD_VERSION =1)  OR ( N_ENTREGAS =11 AND COD_VERSION =2) " and
    // switches the prefix to OR after the first delivery.
    for (Iterator iterator = vDeliveries.iterator(); iterator.hasNext();)
    {
        cmbDelivery = (CencmbEntregas) iterator.next();

        sbWhere
            .append(strAux)
            .append("( N_ENTREGAS =")
            .append(cmbDelivery.getNEntregas())
            .append(" AND COD_VERSION =")
            .append(cmbDelivery.getCodVersion())
            .append(") ");
        strAux = " OR ";
    }

    // strAux is still "(" only when the input was empty; in that case the closing parenthesis and
    // query are skipped, since the condition would be malformed.
    if (!"(".equals(strAux))
    {

        // The correlated NOT EXISTS keeps only deliveries without any non-null RESULTADO row for
        // their number and version; rows holding only null results do not count as quality.
        sbWhere.append(") AND NOT EXISTS (SELECT CAL.N_ENTREGAS FROM CENCMB_CALIDAD_RESULTADOS CAL")
            .append(" WHERE CAL.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS")
            .append(" AND CAL.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION AND RESULTADO IS NOT NULL)");


      result = CencmbEntregas.search(conn, sbWhere.toString(), null);
    }

    Log.getInstance().trace(" End  getDelWithoutQuality");
    return result;
  }

}
