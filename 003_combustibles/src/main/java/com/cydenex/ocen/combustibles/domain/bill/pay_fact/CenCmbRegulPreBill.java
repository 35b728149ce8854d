/*
 * Regularizes a fuel pre-bill by writing a new version of it with amounts recalculated, then
 * settling the difference against the version it replaces. regularizePrebill rebuilds the amounts
 * from unregularized deliveries or delivery lots, and regularizeServicePrebill rebuilds them per
 * contracted service concept from deliveries, nominations or a quantity formula. Both entry points
 * follow the same order: insert the new version and its history record, compute the difference in
 * the second amount against the old version, create a deviation group of type "RES" or "RDA", and
 * stamp the old version with that group and a regularization date. The delivery path also cancels
 * the old version in SAP and, when a delivery is given, posts the annul and create movements
 * there. None of these methods commits or closes the connection it is given, so the caller decides
 * whether all the inserts and updates are kept together.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbRegulComPayBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCancelDeliveryRegularization;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoServ;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no state besides the log handle, so one instance can serve several calls; the static
 * helpers take all their input through a CenRqHeaderData and a row Hashtable instead.
 */
public class CenCmbRegulPreBill {
	
	/**
	 * Used only by the instance methods for BEGIN/END tracing; the static helpers log through
	 * Log.getInstance() or the header's own log.
	 */
	Log log = Log.getInstance();
	
  /**
   * Method name handed to GcqsQuerySystem in getAmountsServicePrebill; the QRY constant below
   * names the result set read back after execute().
   */
  private static final String QS_CENCMB_MET_DET_PRE_CON = "CENCMB_MET_GAS_GET_DETAIL_PREBILL_SERV_CONTR";
  private static final String QS_CENCMB_QRY_DET_PRE_CON =  "CENCMB_QRY_GAS_GET_DETAIL_PREBILL_SERV_CONTR";
  
  /**
   * These column names double as the keys of the row Hashtables built by getListHashtableFromRS,
   * so a rename here changes both the column read and the key that the amount calculators look up.
   */
  private static final String COL_IDENTIFICADOR = "IDENTIFICADOR";
  private static final String COL_TIPO_FACTURACION = "TIPO_FACTURACION";
  private static final String COL_PRECIO = "PRECIO";
  private static final String COL_COD_FORMULA_CANTIDAD = "COD_FORMULA_CANTIDAD";
  private static final String COL_BANDA_MAX = "BANDA_MAX";
  private static final String COL_BANDA_MIN = "BANDA_MIN";
  private static final String COL_PENALIZACION = "PENALIZACION";
  private static final String COL_APLICACION_FAC = "APLICACION_FAC";
  private static final String COL_N_UNIDAD_SUMIN = "N_UNIDAD_SUMIN";
  private static final String COL_FEC_HASTA = "FEC_HASTA";
  private static final String COL_FEC_DESDE = "FEC_DESDE";
  private static final String COL_N_CONT_SERVICIOS = "N_CONT_SERVICIOS";
  private static final String COL_ALMACEN = "ALMACEN";
  private static final String COL_NOM_CONCEPTO = "NOM_CONCEPTO";
  private static final String COL_COD_COND_PAGOS = "COD_COND_PAGOS";
  
	/**
	 * Method and result-set names for the nominations query run by obtieneNominaciones.
	 */
	private static final String QS_CENCMB_MET_GET_NOM = "CENCMB_MET_GAS_GET_PAY_PREBILL_NOMINATIONS";
	private static final String QS_CENCMB_QRY_GET_NOM = "CENCMB_GET_PAY_PREBILL_NOMINATIONS_QUERY";
	
  /**
   * <br>
   * 
   * @param dbPool
   * @param conn
   * @param byLot
   * @param modeNew
   * @param datFecRegul
   * @param datOpenMonth
   * @param nPrefacVersion
   * @param nContratosComb
   * @param cmbEntregas
   * @param rq
   * @param datToday
   * @param codRegul
   * @param errorBundle
   * @throws SQLException
   * @throws BusinessRuleException
   * @throws Exception
   */
  public void regularizePrebill(Pool dbPool, Connection conn, boolean byLot, boolean modeNew,
										                Date datFecRegul, Date datOpenMonth, long nPrefacVersion, long nContratosComb,
										                CencmbEntregas cmbEntregas, Request rq, Date datToday,
										                long codRegul, ResourceBundle errorBundle) throws SQLException, BusinessRuleException, Exception  {
	  
    // The requesting user's id is written as N_USUARIO on every record this regularization inserts
    // or updates.
    long nNUsuario = rq.getUser().getId();
    
    log.trace("BEGIN regularizePrebill");
    CenBdiSearchUserInfoData objInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), "CMB");
    // The user's company code, as a long, selects both the billable-quantity rule in
    // createNewPrebillVersion and the company parameter MEJ_REGUL_PF_ASOCIADA below.
    long company = new Long(objInfoData.getCodEmpresa()).longValue();
    
    //Obtener la prefactura dada por nPrefacVersion y última versión
    CenCmbCommonPreBill common = new CenCmbCommonPreBill();
    
    // This old version is both the source copied into the new version and the record updated at
    // the end, so its fields must not be changed before createNewPrebillVersion has read them.
    CencmbPrefacturas cmbPrefacturas = common.getLastVersionPrebill(conn, nPrefacVersion);
   
    // Copia de la prefactura antigua con versión + 1 y actualiza el imp_prefactura
    CencmbPrefacturas cmbPrefacturasNew = createNewPrebillVersion(dbPool, conn, cmbPrefacturas, byLot, cmbEntregas, nNUsuario, datToday,
                                                                  datFecRegul, errorBundle, company);

    // Si no es modo nuevo, se anula en SAP y se borra la última versión de la prefactura
    if (!modeNew) {
      
      // The new version is already inserted at this point; only the cancellation in SAP and the
      // deletion run when modeNew is false.
      CenCmbDeletePreBill deletePrebill = new CenCmbDeletePreBill();
      long nEntregas;
      // A manual regularization arrives without a delivery, so 0 is passed as the delivery number
      // to the deletion.
      if (cmbEntregas == null) {
        nEntregas = 0;
      } else {
        nEntregas = cmbEntregas.getNEntregas();
      }
      
      // Envío del anulado de datos económicos a SAP de la pre-factura
      CenCmbCancelDeliveryRegularization.sendEconomicDataToSAPForPreBills(conn, rq, cmbPrefacturas, cmbEntregas == null ? null : cmbEntregas.getFechaRecalculo(), errorBundle);
      // A false result aborts the whole regularization with a BusinessRuleException of code 1,
      // leaving the caller to discard what was already inserted on this connection.
      if (!deletePrebill.deleteLastVersionPrebill(conn, nPrefacVersion, nEntregas, errorBundle)) {
          throw new BusinessRuleException(errorBundle.getString("deliveryErrModifRegulPref"), 1L);
      }
    
    } 
    
    // Deviation is the change in the second amount; for example an old version of 1000.00 and a
    // new one of 1150.50 give 150.50, and a drop gives a negative value.
    double douImpDesvio = cmbPrefacturasNew.getImpPrefact2() - cmbPrefacturas.getImpPrefact2();
    // "RES" is the default type; it becomes "RDA" only when the company parameter is "S" and
    // getImporteDeviation reports a "PAS" group.
    String typeDeviation = "RES";
    
    //comprobar si esta variable está marcada por compañía
    String strRegulAsociated = CenCmbParamFuncComb.getParamStringByCompany(conn, 
                                                                           company, 
    		                                                                   "MEJ_REGUL_PF_ASOCIADA", 
                                                                           errorBundle);
    // Comparing from the literal side keeps a null parameter value from throwing; null or any
    // value other than "S" keeps the plain difference.
    if ("S".equals(strRegulAsociated)) {
       // getImporteDeviation returns a Double at index 0 and a Boolean at index 1, and the casts
       // here depend on that order.
       List listReturn = getImporteDeviation(conn, cmbPrefacturas, cmbPrefacturasNew );
       if ((Boolean) listReturn.get(1) ) {
         typeDeviation = "RDA";
         // With "RDA" the offset amount computed against the associated bills replaces the plain
         // version difference.
         douImpDesvio = (Double) listReturn.get(0);
       }
    }
    
    // Creación del grupo desvíos de la prefactura 
    long nGrupoDesvios = createDeviationGroup(conn, datOpenMonth, douImpDesvio, nNUsuario, errorBundle,
    		                                      typeDeviation);
    
    //Actualización del grupo desvíos
    if (typeDeviation.equals("RDA")) {
      // An "RDA" group goes into its own column, so the old version keeps its existing
      // N_GRUPO_DESVIOS, which getImporteDeviation reads on later runs.
      cmbPrefacturas.setNGrupoDesviosRda(nGrupoDesvios);
    } else {
      cmbPrefacturas.setNGrupoDesvios(nGrupoDesvios);
    }
    
    //Actualizar la prefactura completa con el FEC_REGUL
    cmbPrefacturas.setFecRegul(datToday);
    // The old version is written once, after the group is known, so the deviation group,
    // regularization code and date land in a single update.
    cmbPrefacturas.setCodRegul(codRegul);
    cmbPrefacturas.setFecHorActExtended(datToday);
    cmbPrefacturas.setNUsuario(nNUsuario);
    // Setting FEC_REGUL on the old version moves it out of the "FEC_REGUL IS NULL" filters that
    // getImporteDeviation applies to the prebills in a group.
    cmbPrefacturas.update(conn);
    
    //ENVÍO DE LA PREFACTURA A SAP (REGULARIZADA)
    //si se ha realizado regularizacion manual no tengo entrega
    if (cmbEntregas != null) {
      // Only a regularization driven by a delivery reaches SAP here; both pre-bill ids are boxed
      // because the SAP helpers take Long values.
      sendEconomicDataToSAP(conn, rq, cmbEntregas, 
                                new Long(cmbPrefacturas.getNPrefacturas()), 
                                new Long(cmbPrefacturasNew.getNPrefacturas()), 
                                datOpenMonth, errorBundle);
    }
    
    log.trace("END regularizePrebill");
    
  }

  /**
   * <br>
   * 
   * @param dbPool
   * @param conn
   * @param cmbPrefacturasOld
   * @param booByLot
   * @param cmbEntregas
   * @param lonNUsuario
   * @param datToday
   * @param datFecRegul
   * @param errorBundle
   * @param company
   * @return
   * @throws Exception
   */
  private CencmbPrefacturas createNewPrebillVersion(Pool dbPool, Connection conn, CencmbPrefacturas cmbPrefacturasOld,
                                                    boolean booByLot, CencmbEntregas cmbEntregas,
                                                    long lonNUsuario, Date datToday, Date datFecRegul, ResourceBundle errorBundle,
                                                    long company) throws Exception {
    
	  // Builds the new version from the unregularized deliveries, or their lots, tied to the old
	  // version's N_PREFAC_VERSION, inserts it and records a history entry; returns the inserted
	  // copy.
	  log.trace("BEGIN createNewPrebillVersion");
    CencmbPrefacturas cmbPrefacturasNew = null;
    
    // Only assigned and read in the by-delivery branch; the lot branch never consults the
    // billable-quantity rule.
    boolean lbBillableQuantity;
   
    // Holds either CencmbEntregasLotes or CencmbEntregas objects depending on booByLot; the sums
    // helper must match the element type.
    Vector vecDelLot = null;
    Vector vecSums = null;
    
    BigDecimal objRound = null;
    
    // All amounts start at 0, so a prebill with no matching deliveries is re-versioned with zero
    // quantity, zero price and zero amounts.
    double douSumQuantity = 0;
    double douSumQuantityPerPrice = 0;
    double douImportePrima = 0;
    double douAveragePrice = 0;
    double douImpPrefact = 0;
    double douImpPrefact2 = 0;
    double douImpPrefactSist = 0;
      
    // Obtener los lotes de entrega para la prefactura
    if (booByLot) { 
      // Se obtienen los lotes de entrega para la prefactura 
      vecDelLot = getLotsOfPrebill(conn, cmbPrefacturasOld.getNPrefacVersion());
      // Lots are summed through the payment-bill helper, so lot-based prebills share its summing
      // rules.
      vecSums = CenCmbRegulComPayBill.calculateSumsLots(vecDelLot); 
    } else {
      // Obtener las entregas para la prefactura
      vecDelLot = getDeliveriesOfPrebill(conn, cmbPrefacturasOld.getNPrefacVersion());
      // Whether the concept frame has a billable quantity for this company decides which of the
      // two delivery summing helpers runs.
      lbBillableQuantity = CenCmbCommonPreBill.billableQuantityConcepto(conn, cmbPrefacturasOld.getNConceptosMarco(),
                                                                        company, errorBundle);
        
      if (lbBillableQuantity) {
        vecSums = CenCmbCommonPreBill.calcSumsDelFact(vecDelLot);
      } else {
        vecSums = CenCmbRegulComPayBill.calculateSumsDeliveries(vecDelLot);
      }
    }	
    
    // The sums vector is positional: index 0 is quantity times price, index 1 is quantity and
    // index 2 feeds ImportePrima; each must be a Double or the cast fails with ClassCastException.
    douSumQuantityPerPrice = (Double)vecSums.get(0);
    douSumQuantity = (Double)vecSums.get(1);
    douImportePrima = (Double)vecSums.get(2);

    //Obtener el precio medio
    if (douSumQuantity != 0) {
      // Guarding on zero quantity leaves the average price at 0 instead of NaN; for example
      // 12500.00 over 10000 units gives 1.25, stored unrounded.
      douAveragePrice = douSumQuantityPerPrice / douSumQuantity;
    }

    //Obtener el importe de la pre-factura con dos decimales
    douImpPrefact = douSumQuantityPerPrice;
    // new BigDecimal(double) takes the exact binary value, so half-up rounding can go down on
    // values such as 2.675, which is stored as 2.67499… and becomes 2.67.
    objRound = new BigDecimal(douImpPrefact);
    douImpPrefact = objRound.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

    //Obtener el importe2 de la pre-factura con dos decimales
    douImpPrefact2 = douImpPrefact * cmbPrefacturasOld.getCodTipoCambio();
    // The second amount is the already rounded first amount times CodTipoCambio, rounded again;
    // for example 1234.56 × 1.1 = 1358.016 becomes 1358.02.
    objRound = new BigDecimal(douImpPrefact2);
    douImpPrefact2 = objRound.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

    //Obtener el importe de la pre-factura con IVA y dos decimales
    douImpPrefactSist = douImpPrefact2 * (1.0 + cmbPrefacturasOld.getPorcIva()/100.0);
    // PorcIva is a percentage, so 21 gives a factor of 1.21; 1358.02 × 1.21 = 1643.2042 becomes
    // 1643.20.
    objRound = new BigDecimal(douImpPrefactSist);
    douImpPrefactSist = objRound.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
 
    //Obtener nueva versión para la pre-facturación obtenida
    String strSearch = "N_PREFAC_VERSION=" + cmbPrefacturasOld.getNPrefacVersion();
    // The highest COD_VERSION among all rows sharing this N_PREFAC_VERSION is used, not the old
    // object's own version, so versions 1, 2 and 3 give a new version 4 even if an older one was
    // passed in.
    long lonMaxVersion = ((Double)CencmbPrefacturas.maxByCriteria(conn, strSearch, "COD_VERSION")).longValue();
    
    //Copia de la prefactura antigua con versión + 1
    cmbPrefacturasNew = cmbPrefacturasOld.copy();
    // A fresh primary key makes insert() create a separate row; fields not set below keep the
    // values copied from the old version.
    cmbPrefacturasNew.newId(conn);
    
    cmbPrefacturasNew.setCodVersion(lonMaxVersion + 1);
    // The creation date of the new version is the regularization date passed in, while its update
    // timestamp is today.
    cmbPrefacturasNew.setFecAlta(datFecRegul);
    
    // The new version starts without a regularization date, deviation group, requested quantity
    // and Sus value, so it can itself be regularized later.
    cmbPrefacturasNew.setNullFecRegul();
    cmbPrefacturasNew.setCodEstado("CAL");  //Calculado regularizado
    cmbPrefacturasNew.setNullNGrupoDesvios();
    cmbPrefacturasNew.setNullCantidadSol();
    cmbPrefacturasNew.setNullSus();
    cmbPrefacturasNew.setNUsuario(lonNUsuario);
    cmbPrefacturasNew.setFecHorActExtended(datToday);
    
    //Actualizar los campos obtenidos
    cmbPrefacturasNew.setPrecioMedio(douAveragePrice);
    cmbPrefacturasNew.setCantidad(douSumQuantity);
    cmbPrefacturasNew.setImpPrefact(douImpPrefact);
    cmbPrefacturasNew.setImpPrefact2(douImpPrefact2);
    cmbPrefacturasNew.setImpPrefactSist(douImpPrefactSist);
    
    /* Campos a nulo */
    cmbPrefacturasNew.setNullCalidadEstimada();
    // Actualizar campos del regularización
    if (cmbEntregas != null) {
      // The delivery that triggered the regularization is linked to the new version; a manual
      // regularization leaves the link null.
      cmbPrefacturasNew.setNEntregas(cmbEntregas.getNEntregas());
    } else {
      cmbPrefacturasNew.setNullNEntregas();
    }
    
    cmbPrefacturasNew.setImportePrima(douImportePrima);
    cmbPrefacturasNew.setNullNRatiosConsumo();
    // Clearing the economic-system flag marks the new version as not yet sent, independent of the
    // old version's state.
    cmbPrefacturasNew.setNullFlagEnvioSistEcon();
    
    //Insertar nueva versión de pre-facturación en CENCMB_PREFACTURAS
    cmbPrefacturasNew.insert(conn);	
    
    //Guardar el histórico de la nueva versión
    String strHistoric;
    // Minute precision is enough for the delivery timestamp that is embedded in the history text.
    SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
    if( cmbEntregas != null ) {
      // The history text names the triggering delivery by its timestamp and reference so the
      // version can be traced back to it.
      strHistoric = errorBundle.getString("billPrebillRegul") + " (" + 
                    formatter.format(cmbEntregas.getFecHorEntregaTs()) + 
                    "/ Ref." + cmbEntregas.getCodReferencia() + ")";
    } else {
      // Without a delivery the history text carries a fixed suffix instead of delivery details.
      strHistoric = errorBundle.getString("billPrebillRegul") + " (Regularise prices)";
    }
    // The history row is keyed by type "PRE", the new state and the new COD_VERSION, so it must be
    // written after the version number has been set.
    CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, conn, "PRE", cmbPrefacturasNew.getCodEstado(),
                                               datToday, strHistoric, cmbPrefacturasNew.getNPrefacVersion(),    
                                               lonNUsuario, cmbPrefacturasNew.getCodVersion());

	log.trace("END createNewPrebillVersion");
    
    // Callers read ImpPrefact2 and NPrefacturas from this returned object, so they see the values
    // just inserted.
    return cmbPrefacturasNew;
  }
  
  /**
   * <br>
   * 
   * @param conn
   * @param datFecRegul
   * @param douImpDesvio
   * @param lonNUsuario
   * @param errorBundle
   * @param typeDeviation
   * @return
   * @throws Exception
   */
  private long createDeviationGroup(Connection conn, Date datFecRegul, double douImpDesvio, long lonNUsuario,
                                    ResourceBundle errorBundle, String typeDeviation) throws Exception {
    
	  // Creates a deviation group in state "CAL" for the given amount and type, writes its
	  // history, and returns the group number that the caller stores on the old version.
	  log.trace("BEGIN createDeviationGroup");
    // Both callers pass the open accounting month as datFecRegul, so the group is dated by that
    // month and not by today.
    CencmbGrupoDesvios cmbNewGrupoDesvios =
      CenCmbNewBillPrefacToFact.getNewCencmbGrupoDesvios(conn, "CAL", douImpDesvio, typeDeviation, datFecRegul,
                                                         errorBundle.getString("billPrebillRegul"), errorBundle, lonNUsuario);

    // The generated group number must be read before the history call, which records against it.
    long nGrupoDesvios = cmbNewGrupoDesvios.getNGrupoDesvios();
    
    // Creación del histórico de desvíos
    CenCmbNewBillPrefacToFact.setHcoDesvios(conn, nGrupoDesvios, errorBundle, lonNUsuario);
    log.trace("END createDeviationGroup");
    // The caller stores this number in N_GRUPO_DESVIOS or N_GRUPO_DESVIOS_RDA depending on the
    // deviation type.
    return nGrupoDesvios;
  }

  /**
   * <br>
   * 
   * @param conn
   * @param lonNPrefacVersion
   * @return
   * @throws Exception
   */
  private Vector getDeliveriesOfPrebill(Connection conn, long lonNPrefacVersion) throws Exception {
	  
	  log.trace("BEGIN getDeliveriesOfPrebill");
    // Only deliveries not yet regularized count, and they are matched on N_PREFACTURAS against the
    // version-group number passed in by createNewPrebillVersion.
    String strWhere = "FEC_REGUL IS NULL AND N_PREFACTURAS = " + lonNPrefacVersion;
    // An empty order string leaves the delivery order to the database; the summing helpers receive
    // them as returned.
    Vector vecEntregas = CencmbEntregas.search(conn, strWhere, "");
    
    log.trace("END getDeliveriesOfPrebill");
    return vecEntregas;
  }
  
  /**
   * <br>
   * 
   * @param conn
   * @param lonNPrefacVersion
   * @return
   * @throws SQLException
   */
  private Vector getLotsOfPrebill(Connection conn, long lonNPrefacVersion) throws SQLException {
	  log.trace("BEGIN getLotsOfPrebill");
    // The subquery picks the lots of the unregularized deliveries of this prebill, and the outer
    // filter keeps only lots that are themselves unregularized; DISTINCT stops a lot with several
    // deliveries from being listed twice.
    String strWhere = "FEC_REGUL IS NULL AND N_ENTREGAS_LOTE IN "
                   + " (SELECT DISTINCT N_ENTREGAS_LOTE FROM CENCMB_ENTREGAS WHERE "
                   + "FEC_REGUL IS NULL AND N_PREFACTURAS=" + lonNPrefacVersion + ")";
    
    // A null order clause leaves lot order to the database.
    Vector vecEntregasLotes = CencmbEntregasLotes.search(conn, strWhere, null);
    log.trace("END getLotsOfPrebill");
    return vecEntregasLotes;
  }
  
  /**
   * <br>
   * 
   * @param conn
   * @param rq
   * @param cmbEntregas
   * @param lgPreBillOld
   * @param lgPreBillNew
   * @param dtMesContab
   * @param errorBundle
   * @throws BusinessRuleException
   * @throws Exception
   */
  private void sendEconomicDataToSAP(Connection conn, Request rq, 
                                                CencmbEntregas cmbEntregas, Long lgPreBillOld, Long lgPreBillNew,
                                                Date dtMesContab, ResourceBundle errorBundle) 
                                                throws BusinessRuleException, Exception {
	  
    //ANULACIÓN DE LA PREFACTURA EN SAP
    Long lgKeyToSAP = null;
    // The same variable is reused for three successive global constants: the movement type used
    // for the key lookup, then the annul scheme, then the create scheme.
    String strCode = null;
    boolean lbcontinue=false;
    Long lgEntrega=null;
    // The request's country, language, profile and user plus the bundle and connection are packed
    // into one header object because the SAP helpers take only that.
    CenRqHeaderData rqHeader =new CenRqHeaderData();
    rqHeader.setCountry(rq.getCountry());
    rqHeader.setLanguage(rq.getLanguage());
    rqHeader.setProfile(rq.getProfile());
    rqHeader.setUser(rq.getUser());
    rqHeader.setErrBundle(errorBundle);
    rqHeader.setConn(conn);
    // When a delivery is present, SAP is only contacted if its supply unit has exactly one
    // delivery frame; hasTransits decides that.
    if(cmbEntregas==null){
     lbcontinue=true;
    } else {
      lbcontinue=!hasTransits(conn, cmbEntregas.getNUnidadSumin());
    }
   if (lbcontinue) 
   {
    // The accounting month is moved to its last day before being used both for the key lookup and
    // for both movements.
    dtMesContab=CenCmbDate.lastDay(dtMesContab);
    lgEntrega = new Long (cmbEntregas.getNEntregas());
    strCode = CenCmbShared.getGlobalCteString(conn,"CMB_envio_SAP_tipo_ENTREGA",errorBundle);
    // The key is looked up by delivery number and accounting month; a null key skips both
    // movements, leaving SAP untouched.
    lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCode,lgEntrega,dtMesContab,rqHeader);
    if (lgKeyToSAP!=null){
      // ANULAMOS PREFACTURA
      strCode = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_anupref",errorBundle);
      // The old pre-bill is annulled first and the new one is then created under the same movement
      // key and month.
      CenCmbSAPBill_PreBill.AnnulMovementSAP(strCode,lgPreBillOld,lgKeyToSAP,dtMesContab,rqHeader);
      
      // CREAMOS PREFACTURA
      strCode = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_prefact",errorBundle);
      CenCmbSAPBill_PreBill.createMovementSAP(strCode,lgPreBillNew,lgKeyToSAP, dtMesContab, rqHeader);  
    }
   }   
  }
  
  
  
  /**
   * <br>
   * 
   * @param conn
   * @param nUnidadSumin
   * @return
   * @throws Exception
   */
  public static boolean hasTransits(Connection conn, long nUnidadSumin) 
                  throws Exception, BusinessRuleException {
	  
    // Returns false only when exactly one CencmbMarcosEntrega row exists for the supply unit; zero
    // rows or two or more rows both return true.
    String strWhere = "N_UNIDAD_SUMIN = "  + nUnidadSumin;
    
    // The supply unit number is a long, so the concatenated filter holds only digits.
    Vector vMarcosEntrega = CencmbMarcosEntrega.search(conn, strWhere, "");
                
    if (vMarcosEntrega.size() == 1) { //no tiene transitoria
    	
      return false;
    
    } else { //tiene transitoria
    	
      return true;

    }      
    
  }
  
	/**
   * <br>
   * 
   * @param objCenRqHeaderData
   * @param phaDatos
   * @return
   * @throws Exception
   */
  private static List obtieneNominaciones(CenRqHeaderData objCenRqHeaderData, Hashtable phaDatos) throws Exception {

    // Runs the nominations query for the row's supply unit, warehouse, service contract and date
    // range, and returns one CencmbPeticionesComb per result row, in the order the query returns
    // them.
    List vecResult = new ArrayList();
    
    //Datos de la fila leídos del ResultSet de la consulta
    long lNUnidadSumin = 0;
    long lAlmacen = 0;
    long lNContServicios = 0;
    Date datFechaDesde = null;
    Date datFechaHasta = null;
    
    Vector vecArgument1 = new Vector();
    Vector vecQueriesArguments = new Vector();
    GcqsQuerySystem querySystem = null;
    ResultSet lrsDatos = null;
    
    CencmbPeticionesComb objPeticionesComb = null;
    
    // The three ids are read as Long and unboxed, so the row must contain these keys;
    // getListHashtableFromRS always puts them.
    lNUnidadSumin = ((Long)phaDatos.get(COL_N_UNIDAD_SUMIN)).longValue();
    lAlmacen = ((Long)phaDatos.get(COL_ALMACEN)).longValue();
    lNContServicios = ((Long)phaDatos.get(COL_N_CONT_SERVICIOS)).longValue();
    datFechaDesde = (Date)phaDatos.get(COL_FEC_DESDE);
    datFechaHasta = (Date)phaDatos.get(COL_FEC_HASTA);
    
    // The five values go in a fixed order as strings, and java.sql.Date.toString gives yyyy-mm-dd
    // for the two dates.
    vecArgument1.add(Long.toString(lNUnidadSumin));
    vecArgument1.add(Long.toString(lAlmacen));
    vecArgument1.add(Long.toString(lNContServicios));
    vecArgument1.add(datFechaDesde.toString());
    vecArgument1.add(datFechaHasta.toString());
    // GcqsQuerySystem takes a vector of argument vectors, one per query, so the single argument
    // list is wrapped once.
    vecQueriesArguments.add(vecArgument1);
    
    querySystem = new GcqsQuerySystem(QS_CENCMB_MET_GET_NOM, vecQueriesArguments, objCenRqHeaderData.getUser().getId(), 
                                      objCenRqHeaderData.getUser().getName(), objCenRqHeaderData.getProfile().getId(),
                                      objCenRqHeaderData.getLanguage().getLanguageCode(), objCenRqHeaderData.getCountry().getCountryCode());
    // The query runs on the caller's connection and so sees rows inserted earlier in the same unit
    // of work.
    querySystem.setConnection(objCenRqHeaderData.getConn());
    // A query failure is logged and passed on to the caller.
    try {
      querySystem.execute();
      lrsDatos = querySystem.getResultSet(QS_CENCMB_QRY_GET_NOM);
      // A null result set yields an empty list, which every caller treats as having no
      // nominations.
      if (lrsDatos != null) {
        while (lrsDatos.next()) {
          // Only the request code, start, end, total quantity and unit are copied; the callers use
          // just the total quantity.
          objPeticionesComb = new CencmbPeticionesComb();
          objPeticionesComb.setCodPeticion(lrsDatos.getString("COD_PETICION"));
          objPeticionesComb.setFecInicio(lrsDatos.getDate("FEC_INICIO"));
          objPeticionesComb.setFecFin(lrsDatos.getDate("FEC_FIN"));
          objPeticionesComb.setCantidadTotal(lrsDatos.getDouble("CANTIDAD_TOTAL"));
          objPeticionesComb.setCodUnidad(lrsDatos.getLong("COD_UNIDAD"));
          
          vecResult.add(objPeticionesComb);
        }
      }
    } catch (GcqsQuerySystemException e) {
      // A query failure is logged with its code and description and then rethrown unchanged.
      Log.getInstance().error("Error: " + e.getErrorCode() + " " + e.getDescription());
      throw e;
    } finally {
      // The result set is closed before the statements; a failure closing the statements is only
      // logged, while a failure closing the result set propagates.
      if (lrsDatos != null) lrsDatos.close();
      if (querySystem != null) {
        try {
          querySystem.closeStatements();
          querySystem = null;
        } catch (SQLException e) {
          Log.getInstance().error("Error: " + e.getErrorCode());
        }
      }
    }
    return vecResult;
    
  }

  /**
   * <br>
   * 
   * @param objCenRqHeaderData
   * @param phaDatos
   * @return
   * @throws Exception
   */
  private static double obtieneCantidadNominaciones(CenRqHeaderData objCenRqHeaderData, Hashtable phaDatos) 
                                                    throws Exception {

    String sAplicacionFac = null;
    List vecResultNominaciones = null;
    CencmbPeticionesComb objPeticionesComb = null;
    
    double douCantidad = 0.0;
    double douMax = 0.0;
    double douMin = 0.0;
    double douMed = 0.0;
    double douBandaMax = 0.0;
    double douBandaMin = 0.0;
    double douPenalizacion = 0.0;
    
    objCenRqHeaderData.getLog().trace("INICIO de obtieneCantidadNominaciones");
    
    // Nominations come in query order; the non-accumulating modes below rely on the first element
    // to seed max, min and the running sum.
    vecResultNominaciones = obtieneNominaciones(objCenRqHeaderData, phaDatos);
       
    // APLICACION_FAC is only put in the row when the column is not null; a missing one matches no
    // mode.
    sAplicacionFac = (String)phaDatos.get(COL_APLICACION_FAC);
    
    // A band or penalty missing from the row counts as 0, since getListHashtableFromRS only adds
    // these keys when the column is not null.
    if(phaDatos.containsKey(COL_BANDA_MAX))
      douBandaMax = ((BigDecimal)phaDatos.get(COL_BANDA_MAX)).doubleValue();
    if(phaDatos.containsKey(COL_BANDA_MIN))
      douBandaMin = ((BigDecimal)phaDatos.get(COL_BANDA_MIN)).doubleValue();
    if(phaDatos.containsKey(COL_PENALIZACION))
      douPenalizacion = ((BigDecimal)phaDatos.get(COL_PENALIZACION)).doubleValue();
    
    // "ACU" sums every nomination; any other mode keeps the current quantity and tracks maximum,
    // minimum and running total, seeded from the first element.
    for(int i=0; i < vecResultNominaciones.size(); i++) {
      objPeticionesComb = (CencmbPeticionesComb) vecResultNominaciones.get(i);
      
      if("ACU".equals(sAplicacionFac)) {
        douCantidad += objPeticionesComb.getCantidadTotal();
      } else {
        // For a mode that matches none of the checks below, the result is this value from the last
        // nomination; for example totals 10, 20, 30 return 30.
        douCantidad = objPeticionesComb.getCantidadTotal();
        if(i==0) {
          douMax = douCantidad;
          douMin = douCantidad;
          douMed = douCantidad;
        } else {
          if(douCantidad > douMax)
            douMax = douCantidad;
          if(douCantidad < douMin)
            douMin = douCantidad;
          douMed += douCantidad;
        }
      }
    }
    
    // "BAN" bills from the largest nomination: with bands 100 and 200 and penalty 1.5, a maximum
    // of 80 gives 100, 150 gives 200, and 250 gives 200 + 1.5 × 50 = 275.
    if("BAN".equals(sAplicacionFac) && (!vecResultNominaciones.isEmpty())) {
      // Dividing by the nomination count turns the running total into the mean of the totals.
      douMed = douMed / vecResultNominaciones.size();
      if(douMax <= douBandaMin)
        douCantidad = douBandaMin;
      else if((douMax > douBandaMin) && (douMax <= douBandaMax)) {
        douCantidad = douBandaMax;
      } else {
        douCantidad = douBandaMax + douPenalizacion * (douMax - douBandaMax);
      }
    }
    // "MAX" and "MIN" take the tracked extremes; with no nominations both stay at 0.
    if("MAX".equals(sAplicacionFac)) {
      douCantidad = douMax;
    }
    if("MIN".equals(sAplicacionFac)) {
      douCantidad = douMin;
    }
    if("MED".equals(sAplicacionFac) && (!vecResultNominaciones.isEmpty())) {
      // "MED" averages the totals, for example 10, 20 and 30 give 60 / 3 = 20; the empty check
      // avoids dividing by zero and leaves 0.
      douCantidad = douMed / vecResultNominaciones.size();
    }
    objCenRqHeaderData.getLog().trace("FIN de obtieneCantidadNominaciones");
    return douCantidad;
    
  }

  /**
   * <br>
   * 
   * @param objCenRqHeaderData
   * @param phaDatos
   * @return
   * @throws Exception
   */
  private static List obtieneEntregas(CenRqHeaderData objCenRqHeaderData, Hashtable phaDatos) throws Exception {

    List vecResult = null;
    
    //Datos de la fila leídos del ResultSet de la consulta
    long lNUnidadSumin = 0;
    long lAlmacen = 0;
    long lNContServicios = 0;
    String sWhere = null;
    Date datFechaDesde = null;
    Date datFechaHasta = null;
     
    // The same five row keys as in obtieneNominaciones are read, so both lookups cover the same
    // supply unit, warehouse, contract and dates.
    lNUnidadSumin = ((Long)phaDatos.get(COL_N_UNIDAD_SUMIN)).longValue();
    lAlmacen = ((Long)phaDatos.get(COL_ALMACEN)).longValue();
    lNContServicios = ((Long)phaDatos.get(COL_N_CONT_SERVICIOS)).longValue();
    datFechaDesde = (Date)phaDatos.get(COL_FEC_DESDE);
    datFechaHasta = (Date)phaDatos.get(COL_FEC_HASTA);
    
    // Deliveries match the supply unit and warehouse, the service contract or no contract, and a
    // timestamp from the start of FEC_DESDE to 23:59:59 of FEC_HASTA, and must not be regularized
    // yet; Date.toString supplies the yyyy-mm-dd text that the 'YYYY-MM-DD' masks expect.
    sWhere = "CENCMB_ENTREGAS.N_UNIDAD_SUMIN = " + lNUnidadSumin +
      		" AND CENCMB_ENTREGAS.COD_ALMACEN = " + lAlmacen + 
      		" AND (CENCMB_ENTREGAS.N_CONT_SERVICIOS = " + lNContServicios + " OR CENCMB_ENTREGAS.N_CONT_SERVICIOS IS NULL) "+
      		"AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN " +
	      "TO_DATE ('" + datFechaDesde + "', 'YYYY-MM-DD' ) AND TO_DATE (CONCAT('" + datFechaHasta + "', ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' ) AND FEC_REGUL IS NULL";

    // Ordering by delivery timestamp keeps each day's deliveries next to each other, which the
    // day-grouping loops in the callers depend on.
    vecResult = CencmbEntregas.search(objCenRqHeaderData.getConn(), sWhere, "FEC_HOR_ENTREGA_TS");
    
    return vecResult;
    
  }
  
  /**
   * <br>
   * 
   * @param objCenRqHeaderData
   * @param phaDatos
   * @return
   * @throws Exception
   */
  private static double obtieneCantidadNominacionesConsumos(CenRqHeaderData objCenRqHeaderData, Hashtable phaDatos) 
                                                            throws Exception {

    // Bills the shortfall of deliveries against nominations: deliveries are grouped by day, each
    // day's total is subtracted from the matching nomination, and the mode in APLICACION_FAC picks
    // the final quantity.
    String sAplicacionFac = null;
    String sCodMedioEntrega = null;
    // sCodMedioConcepto is never assigned in this method, so the medium check in the loop lets
    // every delivery through.
    String sCodMedioConcepto = null;

    Date datFechaEntrega = null;
    Date datFechaEntregaAnt = null;
    
    List vecResultEntregas = null;
    List vecResultNominaciones = null;
    CencmbEntregas objEntrega = null;
    CencmbPeticionesComb objNominacion = null;

    double douCantidad = 0.0;
    double douMax = 0.0;
    double douMin = 0.0;
    double douMed = 0.0;
    double douBandaMax = 0.0;
    double douBandaMin = 0.0;
    double douPenalizacion = 0.0;
    double douCantidadNominaciones = 0.0;
    
    // iCount counts distinct delivery days, and iIndexNominaciones advances one nomination per
    // closed day, pairing the n-th day with the n-th nomination.
    int iCount = 0;
    int iIndexNominaciones = 0;
    
    objCenRqHeaderData.getLog().trace("INICIO de obtieneCantidadEntregas");
    
    vecResultEntregas = obtieneEntregas(objCenRqHeaderData, phaDatos);
    vecResultNominaciones = obtieneNominaciones(objCenRqHeaderData, phaDatos);
    
    sAplicacionFac = (String) phaDatos.get(COL_APLICACION_FAC);
    
    if(phaDatos.containsKey(COL_BANDA_MAX))
      douBandaMax = ((BigDecimal)phaDatos.get(COL_BANDA_MAX)).doubleValue();
    if(phaDatos.containsKey(COL_BANDA_MIN))
      douBandaMin = ((BigDecimal)phaDatos.get(COL_BANDA_MIN)).doubleValue();
    if(phaDatos.containsKey(COL_PENALIZACION))
      douPenalizacion = ((BigDecimal)phaDatos.get(COL_PENALIZACION)).doubleValue();
    
    // The epoch date cannot match a real delivery day, so the first delivery always starts a new
    // day.
    datFechaEntregaAnt = new Date(0);
    
    for(int i=0; i < vecResultEntregas.size(); i++) {
      objEntrega = (CencmbEntregas) vecResultEntregas.get(i);
      sCodMedioEntrega = objEntrega.getCodMedioEnt();
      if((sCodMedioConcepto == null) || (sCodMedioConcepto.equals(sCodMedioEntrega))) {
        if("ACU".equals(sAplicacionFac)) {
          // "ACU" only totals delivered quantity here; the subtraction from all nominations
          // happens after the loop.
          douCantidad += objEntrega.getCantidadRefer();
        } else {
        	datFechaEntrega = CenCmbDate.getDate(objEntrega.getFecHorEntregaTs());
          // A delivery on the same calendar day as the previous one is added to that day's running
          // total.
          if(datFechaEntrega.compareTo(datFechaEntregaAnt) == 0) {
            douCantidad += objEntrega.getCantidadRefer();
          } else {
            // On a new day the previous day's total is closed, except at i = 0 where there is
            // nothing to close yet.
            iCount++;
            datFechaEntregaAnt=datFechaEntrega;
            if(i>0) {
              if(iIndexNominaciones < vecResultNominaciones.size()) {
                objNominacion = (CencmbPeticionesComb)vecResultNominaciones.get(iIndexNominaciones);
                // A closed day becomes its nomination's total minus the delivered total; once the
                // nominations run out, the remaining days keep their raw delivered total.
                douCantidad = objNominacion.getCantidadTotal() - douCantidad;
              }
              iIndexNominaciones++;
              if(douCantidad > douMax)
                douMax = douCantidad;
              // Minimum starts at 0, so the first closed day (iCount 2) is forced into it,
              // otherwise no shortfall above zero could ever become the minimum.
              if(douCantidad < douMin || iCount == 2)
                douMin = douCantidad;
            }
            douCantidad = objEntrega.getCantidadRefer();
          }
          
          // The last delivery closes the open day the same way; iCount 1 here means only one day
          // exists, so its value also sets the minimum.
          if(i==vecResultEntregas.size()-1) {
            if(iIndexNominaciones < vecResultNominaciones.size()) {
              objNominacion = (CencmbPeticionesComb) vecResultNominaciones.get(iIndexNominaciones);
              douCantidad = objNominacion.getCantidadTotal() - douCantidad;
            }
            
            if(douCantidad > douMax)
              douMax = douCantidad;
            if(douCantidad < douMin || iCount == 1)
              douMin = douCantidad;
          }
          // douMed totals every matching delivered quantity, whichever day it falls on.
          douMed += objEntrega.getCantidadRefer(); 
        }  
      }
    }
    
    // Example: day one deliveries 30 and 20, day two 40, nominations 60 and 55 give daily
    // shortfalls 10 and 15, so "MAX" is 15 and "MIN" is 10.
    for(int i=0; i < vecResultNominaciones.size(); i++) {
      objNominacion = (CencmbPeticionesComb) vecResultNominaciones.get(i);
      douCantidadNominaciones += objNominacion.getCantidadTotal();
    }
    if("ACU".equals(sAplicacionFac))  {
      // For "ACU" the result is all nominations minus all deliveries; in the example 115 - 90 =
      // 25.
      douCantidad = douCantidadNominaciones - douCantidad;
    }
    // "BAN" applies the same band and penalty rule as in obtieneCantidadNominaciones, but to the
    // largest daily shortfall.
    if("BAN".equals(sAplicacionFac)) {
      if(douMax <= douBandaMin)
        douCantidad = douBandaMin;
      else if((douMax > douBandaMin) && (douMax <= douBandaMax)) {
        douCantidad = douBandaMax;
      } else {
        douCantidad = douBandaMax + douPenalizacion * (douMax - douBandaMax);
      }
    }
    if("MAX".equals(sAplicacionFac)) {
      douCantidad = douMax;
    }
    if("MIN".equals(sAplicacionFac)) {
      douCantidad = douMin;
    }
    if("MED".equals(sAplicacionFac) && iCount > 0) {
      // "MED" divides nominations minus deliveries by the number of delivery days: (115 - 90) / 2
      // = 12.5; with no days the result is left unchanged.
      douMed = douCantidadNominaciones - douMed;
      douCantidad = douMed / iCount;
    }
    objCenRqHeaderData.getLog().trace("FIN de obtieneCantidadEntregas");
    return douCantidad;
  }
  
  /**
   * <br>
   * 
   * @param objCenRqHeaderData
   * @param phaDatos
   * @return
   * @throws Exception
   */
  private static double obtieneCantidadEntregas(CenRqHeaderData objCenRqHeaderData, Hashtable phaDatos) throws Exception {

    // Bills from delivered quantities only, optionally restricted to the delivery medium linked to
    // the concept, grouping deliveries by day for the non-accumulating modes.
    String sWhere = null;
    String sAplicacionFac = null;
    String sCodMedioEntrega = null;
    String sCodMedioConcepto = null;
    String sNomConcepto = null;
    String sDesCorta = null;
    
    Date datFechaEntrega = null;
    Date datFechaEntregaAnt = null;
    
    List vecResultEntregas = null;
    List vecResult = null;
    CencmbEntregas objEntrega = null;
    CenbdtTabla objCenbdtTabla = null;
    
    double douCantidad = 0.0;
    double douMax = 0.0;
    double douMin = 0.0;
    double douMed = 0.0;
    double douBandaMax = 0.0;
    double douBandaMin = 0.0;
    double douPenalizacion = 0.0;
    
    int iCount = 0;
    
    objCenRqHeaderData.getLog().trace("INICIO de obtieneCantidadEntregas");
    
    sNomConcepto = (String) phaDatos.get(COL_NOM_CONCEPTO);
    // Comillas duplicadas para que el literal SQL no se rompa
    sWhere = "IDTAB = 'C0A' AND COD = '" + String.valueOf(sNomConcepto).replace("'", "''") + "' AND (COD_IDIOMA = '" + 
             objCenRqHeaderData.getLanguage().getLanguageCode().toUpperCase() + "' OR COD_IDIOMA IS NULL)";
    // The first lookup maps NOM_CONCEPTO through table "C0A" in the user's upper-cased language or
    // a language-free row; a null name is turned into the text "null" by String.valueOf.
    vecResult = CenbdtTabla.search(objCenRqHeaderData.getConn(), sWhere, null);
    if(!vecResult.isEmpty()) {
      objCenbdtTabla = (CenbdtTabla) vecResult.get(0);
      sDesCorta = objCenbdtTabla.getDes();
      sWhere = "IDTAB = 'C1D' AND COD = '" + String.valueOf(sDesCorta).replace("'", "''") + "' AND (COD_IDIOMA = '" + 
      objCenRqHeaderData.getLanguage().getLanguageCode() + "' OR COD_IDIOMA IS NULL)";
      // The "C0A" description is then looked up in table "C1D"; only when it is found there does
      // it become the medium filter, otherwise all deliveries count.
      vecResult = CenbdtTabla.search(objCenRqHeaderData.getConn(), sWhere, null);
      if(!vecResult.isEmpty()) {
        objCenbdtTabla = (CenbdtTabla) vecResult.get(0);
        sCodMedioConcepto = sDesCorta;
      }
    }  
    
    // Deliveries come back ordered by timestamp, which the day grouping below relies on.
    vecResultEntregas = obtieneEntregas(objCenRqHeaderData, phaDatos);
    
    sAplicacionFac = (String) phaDatos.get(COL_APLICACION_FAC);
    
    if(phaDatos.containsKey(COL_BANDA_MAX))
      douBandaMax = ((BigDecimal)phaDatos.get(COL_BANDA_MAX)).doubleValue();
    if(phaDatos.containsKey(COL_BANDA_MIN))
      douBandaMin = ((BigDecimal)phaDatos.get(COL_BANDA_MIN)).doubleValue();
    if(phaDatos.containsKey(COL_PENALIZACION))
      douPenalizacion = ((BigDecimal)phaDatos.get(COL_PENALIZACION)).doubleValue();
    
    datFechaEntregaAnt = new Date(0);
    
    for(int i=0; i < vecResultEntregas.size(); i++) {
      objEntrega = (CencmbEntregas) vecResultEntregas.get(i);
      sCodMedioEntrega = objEntrega.getCodMedioEnt();
      // With a medium set, deliveries of any other medium are skipped entirely: they add to no
      // total and do not open a new day.
      if((sCodMedioConcepto == null) || (sCodMedioConcepto.equals(sCodMedioEntrega))) {
        if("ACU".equals(sAplicacionFac)) {
          douCantidad += objEntrega.getCantidadRefer();
        } else {
        	datFechaEntrega = CenCmbDate.getDate(objEntrega.getFecHorEntregaTs());
          // Consecutive deliveries on the same calendar day are summed into one daily total.
          if(datFechaEntrega.compareTo(datFechaEntregaAnt) == 0) {
            douCantidad += objEntrega.getCantidadRefer();
          } else {
            iCount++;
            datFechaEntregaAnt=datFechaEntrega;
            // When a new day starts, the closed day's total updates max and min; iCount 2 forces
            // the first closed day into the minimum, which starts at 0.
            if(i>0 ) {
              if(douCantidad > douMax)
                douMax = douCantidad;
              if(douCantidad < douMin || iCount == 2)
                douMin = douCantidad;
            }
            douCantidad = objEntrega.getCantidadRefer();
          }
          // The last delivery closes the open day; with a single day, iCount 1 makes that day both
          // maximum and minimum.
          if(i==vecResultEntregas.size()-1) {
            if(douCantidad > douMax)
              douMax = douCantidad;
            if(douCantidad < douMin || iCount == 1)
              douMin = douCantidad;
          }
          douMed += objEntrega.getCantidadRefer(); 
        }  
      }
    }
    // Example: day totals 50 and 40 give a maximum of 50; with bands 30 and 45 and penalty 2 the
    // quantity is 45 + 2 × 5 = 55.
    if("BAN".equals(sAplicacionFac)) {
      if(douMax <= douBandaMin)
        douCantidad = douBandaMin;
      else if((douMax > douBandaMin) && (douMax <= douBandaMax)) {
        douCantidad = douBandaMax;
      } else {
        douCantidad = douBandaMax + douPenalizacion * (douMax - douBandaMax);
      }
    }
    if("MAX".equals(sAplicacionFac)) {
      douCantidad = douMax;
    }
    if("MIN".equals(sAplicacionFac)) {
      douCantidad = douMin;
    }
    if("MED".equals(sAplicacionFac) && iCount > 0) {
      // "MED" is total delivered over the number of delivery days, for example (30 + 20 + 40) / 2
      // = 45.
      douCantidad = douMed / iCount;
    }
    objCenRqHeaderData.getLog().trace("FIN de obtieneCantidadEntregas");
    return douCantidad;
    
  }
  
  /**
   * <br>
   * 
   * @param objCenRqHeaderData
   * @param phaDatos
   * @param adouCant
   * @param booUseNewPrice
   * @param douNewPrice
   * @return
   * @throws Exception
   */
  private static double calcularImporteConceptoSinFormula(CenRqHeaderData objCenRqHeaderData, Hashtable phaDatos,
                                                          double[] adouCant, boolean booUseNewPrice, double douNewPrice) 
                                                          throws Exception {
	  
    BigDecimal bdPrecio = null;
    String sTipoFacturacion = null;
    double douCantidad = 0.0;
    
    objCenRqHeaderData.getLog().trace("INICIO de calcularImporteConceptoSinFormula");
    
    // The billing type picks the quantity source: "ENC" uses deliveries, "NOM" uses nominations,
    // and any other value uses nominations minus deliveries.
    sTipoFacturacion = (String) phaDatos.get(COL_TIPO_FACTURACION);
    
    if(sTipoFacturacion.equals("ENC"))	 
      douCantidad = obtieneCantidadEntregas(objCenRqHeaderData, phaDatos);
    
    else if(sTipoFacturacion.equals("NOM"))
      douCantidad = obtieneCantidadNominaciones(objCenRqHeaderData, phaDatos);
    
    else
      douCantidad = obtieneCantidadNominacionesConsumos(objCenRqHeaderData, phaDatos);
    
    // PRECIO is only in the row when the column is not null; a row without it is priced at 0.
    if(booUseNewPrice) { 
      // The new price overrides the row's PRECIO for every concept when booUseNewPrice is set.
      bdPrecio = new BigDecimal(douNewPrice);
    } else {
      bdPrecio = phaDatos.containsKey(COL_PRECIO) ? (BigDecimal) phaDatos.get(COL_PRECIO) : BigDecimal.ZERO;
    }
    
    objCenRqHeaderData.getLog().trace("FIN de calcularImporteConceptoSinFormula");
    // The quantity is returned through the one-element array so the caller can store it per
    // concept; the amount itself is not rounded here, for example 1200 × 0.85 = 1020.
    adouCant[0] = douCantidad;
    return douCantidad * bdPrecio.doubleValue();
    
  }
  
  /**
   * <br>
   * 
   * @param objCenRqHeaderData
   * @param phaDatos
   * @param adouCant
   * @param booUseNewPrice
   * @param douNewPrice
   * @param nMarcosEntrega
   * @return
   * @throws Exception
   */
  private static double calcularImporteConceptoFormula(CenRqHeaderData objCenRqHeaderData, Hashtable phaDatos,
                                                       double[] adouCant, boolean booUseNewPrice, double douNewPrice,
                                                       long nMarcosEntrega) throws Exception {
    
	  // Evaluates the row's quantity formula over a period ending at FEC_HASTA and prices the
	  // result; FEC_DESDE is not read on this path.
	  long lCodFormulaCantidad = 0;
      
      Long loNUnidadSumin = null;
      
      double lCantidad = 0.0;
      
      // Variables de tipo objeto
      BigDecimal bdPrecio = null;
      Hashtable hsArg = new Hashtable();
      List listResult = null;
      
      Date daFechaInicio = null;
      Date daFechaFin = null;
      
      CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
      
      objCenRqHeaderData.getLog().trace("INICIO de calcularImporteConceptoFormula");
      
      //Cargar los valores de la fila recuperada de la BD
      lCodFormulaCantidad = ((Long) phaDatos.get(COL_COD_FORMULA_CANTIDAD)).longValue();
      
      daFechaFin = (Date)phaDatos.get(COL_FEC_HASTA);
      // The period start is CenCmbDate.firstDay of FEC_HASTA, and the same start and end are
      // passed under both the plain and the "_fac" keys.
      daFechaInicio = CenCmbDate.firstDay(daFechaFin);
      hsArg.put("fec_ini", daFechaInicio.toString());		
      hsArg.put("fec_fin", daFechaFin.toString());
      hsArg.put("fec_ini_fac", daFechaInicio.toString());		
      hsArg.put("fec_fin_fac", daFechaFin.toString());
      
      loNUnidadSumin = (Long) phaDatos.get(COL_N_UNIDAD_SUMIN);
      // The supply unit and delivery-frame number are passed to the formula as strings, like the
      // dates.
      hsArg.put("n_unidad_sumin", loNUnidadSumin.toString());
      hsArg.put("n_marcos_entrega", Long.toString(nMarcosEntrega));
      
      try {
        objCenRqHeaderData.getLog().trace("INICIO de evaluate formula cantidad");
        listResult = cmbFormulate.evalue(lCodFormulaCantidad, hsArg, objCenRqHeaderData.getConn(), 
                                         objCenRqHeaderData.getErrBundle());
        objCenRqHeaderData.getLog().trace("FIN de evaluate formula cantidad");
        // An empty formula result leaves the quantity at 0, which makes the amount 0; a non-empty
        // one must hold a Double first.
        if(!listResult.isEmpty()) {
          lCantidad = ((Double) listResult.get(0)).doubleValue();
        }
      } catch (BusinessRuleException ex) {
        // A BusinessRuleException from the formula is rethrown as is, while any other failure is
        // wrapped into one with code 1 and the original message.
        objCenRqHeaderData.getLog().trace("FIN con error de evaluate formula cantidad");
        throw ex;
      } catch (Exception ex) {
        throw new BusinessRuleException(ex.getMessage(), 1L);
      }
      
      if(booUseNewPrice) { 
        bdPrecio = new BigDecimal(douNewPrice);
      } else {
        bdPrecio = phaDatos.containsKey(COL_PRECIO) ? (BigDecimal) phaDatos.get(COL_PRECIO) : BigDecimal.ZERO;
      }
      
      objCenRqHeaderData.getLog().trace("FIN de calcularImporteConceptoFormula");
      
      // The formula quantity is handed back through the array, the same way as on the non-formula
      // path.
      adouCant[0] = lCantidad;
      return bdPrecio.doubleValue() * lCantidad;
  }
  
  
  /**
   * <br>
   * 
   * @param objCenRqHeaderData
   * @param phaDatos
   * @param adouCant
   * @param booUseNewPrice
   * @param douNewPrice
   * @param nMarcosEntrega
   * @return
   * @throws Exception
   */
  private static double calcularImporteConcepto(CenRqHeaderData objCenRqHeaderData,Hashtable phaDatos,
		  																					double[] adouCant, boolean booUseNewPrice, double douNewPrice,
		  																					long nMarcosEntrega) throws Exception {

    String sTipoFacturacion = null;
    double douImporte = 0.0;
    String sTipoFactVariable = null;
    String sTipoFactVariableDiaria = null;
    
    sTipoFactVariable = "CVA";
    sTipoFactVariableDiaria = "CVD";
    
    objCenRqHeaderData.getLog().trace("INICIO de calcularImporteConcepto");
    
    sTipoFacturacion = (String) phaDatos.get(COL_TIPO_FACTURACION);
    
    // Billing types "CVA" and "CVD" use the quantity formula; every other type goes to the
    // delivery and nomination calculators.
    if(sTipoFacturacion.equals(sTipoFactVariable) || sTipoFacturacion.equals(sTipoFactVariableDiaria)) {
      // The call throws NullPointerException if TIPO_FACTURACION is missing, so every row must
      // carry a billing type.
      douImporte = calcularImporteConceptoFormula(objCenRqHeaderData, phaDatos, adouCant, booUseNewPrice, douNewPrice,
                                                  nMarcosEntrega);
    } else {
      douImporte = calcularImporteConceptoSinFormula(objCenRqHeaderData, phaDatos, adouCant, booUseNewPrice, douNewPrice);
    }
    
    objCenRqHeaderData.getLog().trace("FIN de calcularImporteConcepto");
    return douImporte;
    
  }
  
  /**
   * <br>
   * 
   * @param prsDatos
   * @return
   * @throws Exception
   */
  public List getListHashtableFromRS(ResultSet prsDatos) throws Exception {
    
    // Converts each result row into a Hashtable keyed by column name; the caller walks the
    // returned list in query order.
    Hashtable lhtDatos = null;
    List lisDatas = new ArrayList();
    
    while(prsDatos.next()){
      lhtDatos = new Hashtable();
      // getLong returns 0 for SQL NULL, so a null identifier, contract, supply unit, formula or
      // warehouse column arrives as 0 and not as a missing key.
      lhtDatos.put(COL_IDENTIFICADOR, new Long(prsDatos.getLong(COL_IDENTIFICADOR)));
      lhtDatos.put(COL_TIPO_FACTURACION, prsDatos.getString(COL_TIPO_FACTURACION));
      lhtDatos.put(COL_N_CONT_SERVICIOS, new Long(prsDatos.getLong(COL_N_CONT_SERVICIOS)));
      // N_CONTSERV_CONCEPTOS is kept as a string because getAmountsServicePrebill and
      // insertPrevpagoServ use it as a map key in its text form.
      lhtDatos.put("N_CONTSERV_CONCEPTOS", prsDatos.getString("N_CONTSERV_CONCEPTOS"));
      lhtDatos.put(COL_COD_COND_PAGOS,prsDatos.getString(COL_COD_COND_PAGOS));
      // Hashtable rejects null values, so the nullable numeric and text columns are only put when
      // present; the unguarded string and date columns must be non-null or put throws
      // NullPointerException.
      if(prsDatos.getBigDecimal(COL_PRECIO) != null)
        lhtDatos.put(COL_PRECIO, prsDatos.getBigDecimal(COL_PRECIO));
      lhtDatos.put(COL_FEC_DESDE, prsDatos.getDate(COL_FEC_DESDE));
      lhtDatos.put(COL_FEC_HASTA, prsDatos.getDate(COL_FEC_HASTA));
      lhtDatos.put(COL_N_UNIDAD_SUMIN, new Long(prsDatos.getLong(COL_N_UNIDAD_SUMIN)));
      lhtDatos.put(COL_COD_FORMULA_CANTIDAD, new Long(prsDatos.getLong(COL_COD_FORMULA_CANTIDAD)));
      if(prsDatos.getBigDecimal(COL_BANDA_MAX) != null)
        lhtDatos.put(COL_BANDA_MAX, prsDatos.getBigDecimal(COL_BANDA_MAX));
      if(prsDatos.getBigDecimal(COL_BANDA_MIN) != null)
        lhtDatos.put(COL_BANDA_MIN, prsDatos.getBigDecimal(COL_BANDA_MIN));
      if(prsDatos.getBigDecimal(COL_PENALIZACION) != null)
        lhtDatos.put(COL_PENALIZACION, prsDatos.getBigDecimal(COL_PENALIZACION));
      if(prsDatos.getString(COL_APLICACION_FAC) != null)
        lhtDatos.put(COL_APLICACION_FAC, prsDatos.getString(COL_APLICACION_FAC));
      lhtDatos.put(COL_ALMACEN, new Long(prsDatos.getLong(COL_ALMACEN)));
      lhtDatos.put(COL_NOM_CONCEPTO, prsDatos.getString(COL_NOM_CONCEPTO));
      
      lisDatas.add(lhtDatos);
    }
    
    return lisDatas;
  }
  
  /**
   * <br>
   * 
   * @param objCenRqHeaderData
   * @param objPrefac
   * @param objHashCant
   * @param booUseNewPrice
   * @param douNewPrice
   * @return
   * @throws Exception
   */
  private List getAmountsServicePrebill(CenRqHeaderData objCenRqHeaderData, CencmbPrefacturas objPrefac,
                                        Hashtable objHashCant, boolean booUseNewPrice, double douNewPrice)
                                        throws Exception {

    // Prices every service concept of the prebill, records each concept's quantity in objHashCant,
    // and returns three rounded amounts: base, converted by the exchange rate, and with VAT.
    List<Double> lisAmounts = new ArrayList<Double>();
    
    Vector vecArgument1 = new Vector();
    Vector vecQueriesArguments = new Vector();
    GcqsQuerySystem querySystem = null;
    ResultSet lrsDatos = null;
    List lisDatosPrefac = null;
    
    int i = 0;
    Hashtable objDatas = null;
    String sCodCondPagos = null;
    
    double douImporteNew = 0.0;
    double douImporteNew2 = 0.0;
    double douImporteNewSist = 0.0;
    
    BigDecimal objRound = null;
    
    // One shared single-element array receives the quantity of each concept in turn, so it must be
    // read right after each calculation.
    double[] adouCantidadConcepto = new double[1];
    String sNContServConceptos = null;
    
    //primero obtener el nº de marcos de entrega para este grupo de conceptos de contratación
    CencmbConceptosMarco cmbConceptosMarco = CencmbConceptosMarco.read(objCenRqHeaderData.getConn(),
                                                                       objPrefac.getNConceptosMarco());
    
    long nMarcosEntrega = 0;
    // Without a concept frame the formula receives 0 as n_marcos_entrega.
    if (cmbConceptosMarco != null) { 
      nMarcosEntrega = cmbConceptosMarco.getNMarcosEntrega();
    }
    
    vecArgument1.add(Long.toString(objPrefac.getNPrefacturas()));
    vecQueriesArguments.add(vecArgument1);

    querySystem = new GcqsQuerySystem(QS_CENCMB_MET_DET_PRE_CON, vecQueriesArguments, objCenRqHeaderData.getUser().getId(),
                                      objCenRqHeaderData.getUser().getName(), objCenRqHeaderData.getProfile().getId(), 
                                      objCenRqHeaderData.getLanguage().getLanguageCode(), 
                                      objCenRqHeaderData.getCountry().getCountryCode());
    querySystem.setConnection(objCenRqHeaderData.getConn());
    try {
      querySystem.execute();
      lrsDatos = querySystem.getResultSet(QS_CENCMB_QRY_DET_PRE_CON);
      if (lrsDatos != null){
        lisDatosPrefac = getListHashtableFromRS(lrsDatos);
        for(i=0; i < lisDatosPrefac.size(); i++) {
          objDatas = (Hashtable) lisDatosPrefac.get(i);
          sCodCondPagos = (String) objDatas.get(COL_COD_COND_PAGOS);
          // A "GEN" row resets the amount and the inner loop then prices that row and every row
          // after it, adding them together; the closing decrement leaves i at the last row so the
          // outer loop ends.
          if(sCodCondPagos.equals("GEN")) {
            douImporteNew = 0.0;
            do {
              douImporteNew += calcularImporteConcepto(objCenRqHeaderData, objDatas, adouCantidadConcepto, booUseNewPrice, 
                                                       douNewPrice, nMarcosEntrega);
              sNContServConceptos = (String) objDatas.get("N_CONTSERV_CONCEPTOS");
              // Each concept's quantity is stored under its N_CONTSERV_CONCEPTOS text, which
              // insertPrevpagoServ later looks up.
              objHashCant.put(sNContServConceptos, new Double(adouCantidadConcepto[0]));
              
              i++;
              if(i < lisDatosPrefac.size()) objDatas = (Hashtable) lisDatosPrefac.get(i);
            } while(i < lisDatosPrefac.size());
            i--;
          } else {
            // A row that is not "GEN" sets the amount from that row alone.
            douImporteNew = calcularImporteConcepto(objCenRqHeaderData, objDatas, adouCantidadConcepto, booUseNewPrice,
                                                    douNewPrice, nMarcosEntrega);
            sNContServConceptos = (String) objDatas.get("N_CONTSERV_CONCEPTOS");
            objHashCant.put(sNContServConceptos, new Double(adouCantidadConcepto[0]));
          }
        }
      }
      
    } catch (GcqsQuerySystemException e) {
      // A query failure is logged and passed on to the caller.
      Log.getInstance().error("Error: " + e.getErrorCode() + " " + e.getDescription());
      throw e;
    } finally {
      if (lrsDatos != null) {
        // The result set is closed first, then the statements; a failure closing the statements is
        // only logged.
        lrsDatos.close();
      }
      if (querySystem != null) {
        try {
          querySystem.closeStatements();
          querySystem = null;
        } catch (SQLException e) {
          Log.getInstance().error("Error: " + e.getErrorCode());
        }
      }
    }
    // The same rounding chain as the delivery path: base amount to two places, times
    // CodTipoCambio, then times 1 + PorcIva / 100, each rounded half-up.
    objRound = new BigDecimal(douImporteNew);
    douImporteNew = objRound.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    lisAmounts.add(new Double(douImporteNew));
    douImporteNew2 = douImporteNew * objPrefac.getCodTipoCambio();
    objRound = new BigDecimal(douImporteNew2);
    douImporteNew2 = objRound.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    lisAmounts.add(new Double(douImporteNew2));
    douImporteNewSist = douImporteNew2 * (1.0 + objPrefac.getPorcIva()/100.0);
    objRound = new BigDecimal(douImporteNewSist);
    douImporteNewSist = objRound.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    lisAmounts.add(new Double(douImporteNewSist));

    // The list always holds three Doubles in the order base, converted, with VAT.
    return lisAmounts;
  }
  
  /**
   * <br>
   * 
   * @param objCenRqHeaderData
   * @param objPrefacOld
   * @param objPrefacturasNew
   * @param objHashCantidades
   * @param booUseNewPrice
   * @param douNewPrice
   * @throws Exception
   */
  private void insertPrevpagoServ(CenRqHeaderData objCenRqHeaderData, CencmbPrefacturas objPrefacOld, 
                                  CencmbPrefacturas objPrefacturasNew, Hashtable objHashCantidades, 
                                  boolean booUseNewPrice, double douNewPrice) throws Exception {

    List lisPrevPagoServ = null;
    String sWhere = null;
    CencmbPrevpagoServ objPrevpagoServOld = null;
    CencmbPrevpagoServ objPrevpagoServNew = null;
    Date datFecHorAct = new Date(new java.util.Date().getTime());
    String sNConstServConceptos = null;
    double douCantidad = 0.0;
    
    // Every service line of the old prebill is copied, so the new prebill gets exactly as many
    // lines as the old one.
    sWhere = "N_PREFACTURAS = " + objPrefacOld.getNPrefacturas();
    lisPrevPagoServ = CencmbPrevpagoServ.search(objCenRqHeaderData.getConn(), sWhere, null);
    
    for(int i=0; i<lisPrevPagoServ.size(); i++) {
      objPrevpagoServOld = (CencmbPrevpagoServ) lisPrevPagoServ.get(i);
      
      objPrevpagoServNew = objPrevpagoServOld.copy();
      // A new id makes the copy insert as a separate row; it is then moved onto the new prebill's
      // N_PREFACTURAS.
      objPrevpagoServNew.newId(objCenRqHeaderData.getConn());
      
      objPrevpagoServNew.setNPrefacturas(objPrefacturasNew.getNPrefacturas());
      
      // The numeric concept id is turned into text to match the keys stored by
      // getAmountsServicePrebill; a concept not priced there gives a null lookup and a
      // NullPointerException on unboxing.
      sNConstServConceptos = new Long(objPrevpagoServNew.getNContservConceptos()).toString();
      douCantidad = ((Double) objHashCantidades.get(sNConstServConceptos)).doubleValue();
      objPrevpagoServNew.setNumUnidades(douCantidad);
      
      objPrevpagoServNew.setFecHorActExtended(datFecHorAct);
      objPrevpagoServNew.setNUsuario(objCenRqHeaderData.getUser().getId());
      
      // The unit price is only replaced when a new price is in force; otherwise the copied price
      // stays.
      if(booUseNewPrice) {
        objPrevpagoServNew.setPrecioUnit(douNewPrice);
      }
      objPrevpagoServNew.insert(objCenRqHeaderData.getConn());
    }
  }
  
  /**
   * <br>
   * 
   * @param dbPool
   * @param objCenRqHeaderData
   * @param objPrefacOld
   * @param booUseNewPrice
   * @param douNewPrice
   * @return
   * @throws Exception
   */
  private CencmbPrefacturas createNewServicePrebillVersion(Pool dbPool, CenRqHeaderData objCenRqHeaderData,
                                                           CencmbPrefacturas objPrefacOld, boolean booUseNewPrice,
                                                           double douNewPrice) throws Exception {

    // Creates the new service prebill version from recalculated amounts, inserts it and its
    // service lines, then records history; returns the inserted version.
    CencmbPrefacturas objPrefacturasNew = null;
    Date datFecHorAct = new Date(new java.util.Date().getTime());
    List lisAmounts = new ArrayList();
    
    double douImpPrefact = 0.0;
    double douImpPrefact2 = 0.0;
    double douImpPrefactSist = 0.0;
    Hashtable objHashCantidades = new Hashtable();
    
    // The quantities map is filled as a side effect here and consumed by insertPrevpagoServ
    // further down.
    lisAmounts = getAmountsServicePrebill(objCenRqHeaderData, objPrefacOld, objHashCantidades, booUseNewPrice, douNewPrice);
    
    if(!lisAmounts.isEmpty()) {
      douImpPrefact = ((Double) lisAmounts.get(0)).doubleValue();
      douImpPrefact2 = ((Double) lisAmounts.get(1)).doubleValue();
      douImpPrefactSist = ((Double) lisAmounts.get(2)).doubleValue();
    }
    
    objPrefacturasNew = objPrefacOld.copy();
    objPrefacturasNew.newId(objCenRqHeaderData.getConn());
    
    // The version is the passed version plus one, unlike the delivery path, which takes the
    // highest stored version.
    objPrefacturasNew.setCodVersion(objPrefacOld.getCodVersion()+1);
    objPrefacturasNew.setFecAlta(datFecHorAct);
    
    objPrefacturasNew.setNullFecRegul();
    objPrefacturasNew.setCodEstado("CAL");  //Calculado regularizado
    objPrefacturasNew.setNullNGrupoDesvios();
    objPrefacturasNew.setNullCantidadSol();
    objPrefacturasNew.setNullSus();
    objPrefacturasNew.setNUsuario(objCenRqHeaderData.getUser().getId());
    objPrefacturasNew.setFecHorActExtended(datFecHorAct);
    
    // Average price, quantity, deliveries and premium are cleared because a service prebill is
    // priced per concept line, not by delivered quantity.
    objPrefacturasNew.setNullPrecioMedio();
    objPrefacturasNew.setNullCantidad();
    
    objPrefacturasNew.setImpPrefact(douImpPrefact);
    objPrefacturasNew.setImpPrefact2(douImpPrefact2);
    objPrefacturasNew.setImpPrefactSist(douImpPrefactSist);
    
    objPrefacturasNew.setNullNEntregas();
    objPrefacturasNew.setNullImportePrima();
    
    objPrefacturasNew.setNullCodRegul();
    objPrefacturasNew.setNullNRatiosConsumo();
    
    objPrefacturasNew.setNullFlagEnvioSistEcon();
    
    // The prebill row must exist before its service lines, which take its new N_PREFACTURAS.
    objPrefacturasNew.insert(objCenRqHeaderData.getConn());
    
    insertPrevpagoServ(objCenRqHeaderData, objPrefacOld, objPrefacturasNew, objHashCantidades, booUseNewPrice, douNewPrice);
    
    String strHistoric;
    // The history text carries the regularization code that regularizeServicePrebill copied onto
    // the old version before this call.
    strHistoric = objCenRqHeaderData.getErrBundle().getString("billPrebillRegul") + ". Código de regularización: " + objPrefacOld.getCodRegul();
    CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, objCenRqHeaderData.getConn(), "PRE", objPrefacturasNew.getCodEstado(),
                                               datFecHorAct, strHistoric, objPrefacturasNew.getNPrefacVersion(), 
                                               objCenRqHeaderData.getUser().getId(), objPrefacturasNew.getCodVersion());
    
    return objPrefacturasNew;
  }
  
  /**
   * <br>
   * 
   * @param dbPool
   * @param objCenRqHeaderData
   * @param objPrefac
   * @param datLastCloseMonth
   * @param booUseNewPrice
   * @param douNewPrice
   * @param company
   * @throws Exception
   */
  public void regularizeServicePrebill(Pool dbPool,CenRqHeaderData objCenRqHeaderData,
                                  CencmbPrefacturas objPrefac, Date datLastCloseMonth,
                                  boolean booUseNewPrice, double douNewPrice, long company) throws Exception {
	  
    // Regularizes a service prebill: reloads it, builds and inserts the new version, creates the
    // deviation group for the change in the second amount, and marks the reloaded prebill as
    // regularized.
    CencmbPrefacturas objPrefacturas = null;
    CencmbPrefacturas objPrefacturasNew = null;
    
    long lonNGrupoDesvios = 0L;
    Date datOpenMonth = null;
    
    Log objLog = objCenRqHeaderData.getLog();
    Date datFecHorAct = new Date(new java.util.Date().getTime());
    
    objLog.trace("INICIO method regularizePrebill(CenRqHeaderData, CencmbPrefacturas)");
    
    // The prebill is reloaded by id so the update below starts from the stored row, and the
    // caller's regularization code is copied onto it for both the history text and that update.
    objPrefacturas = CencmbPrefacturas.read(objCenRqHeaderData.getConn(), objPrefac.getNPrefacturas());
    objPrefacturas.setCodRegul(objPrefac.getCodRegul());
    
    objPrefacturasNew = createNewServicePrebillVersion(dbPool, objCenRqHeaderData, objPrefacturas, booUseNewPrice, douNewPrice);
    
    // Same deviation rule as the delivery path: new second amount minus old, for example 980.00 -
    // 1000.00 = -20.00.
    double douImpDesvio = objPrefacturasNew.getImpPrefact2() - objPrefacturas.getImpPrefact2();
    
    // The deviation group is dated by CenCmbDate.calculaFecha applied to datLastCloseMonth with
    // "MEN" and 1.
    datOpenMonth = CenCmbDate.calculaFecha(datLastCloseMonth,"MEN",1);
    
    String typeDeviation = "RES";
    
    //comprobar si esta variable está marcada por compañía
    String strRegulAsociated = CenCmbParamFuncComb.getParamStringByCompany(objCenRqHeaderData.getConn(), 
                                                                           company, 
          		                                                             "MEJ_REGUL_PF_ASOCIADA", 
                                                                           objCenRqHeaderData.getErrBundle()); 
    // The associated-prebill offset from getImporteDeviation is only used when the company
    // parameter is "S" and a "PAS" group was found.
    if ("S".equals(strRegulAsociated)) {
      List listReturn = getImporteDeviation(objCenRqHeaderData.getConn(), objPrefacturas, objPrefacturasNew );
      if ((Boolean) listReturn.get(1) ) {
        typeDeviation = "RDA";
        douImpDesvio = ((Double) listReturn.get(0)).doubleValue();
      }
    }
    
    lonNGrupoDesvios = createDeviationGroup(objCenRqHeaderData.getConn(), datOpenMonth, douImpDesvio, objCenRqHeaderData.getUser().getId(),
                                            objCenRqHeaderData.getErrBundle(), typeDeviation);
    // An "RDA" group goes to its own column, so the prebill's existing N_GRUPO_DESVIOS stays for
    // later offset calculations.
    if (typeDeviation.equals("RDA")) {
      objPrefacturas.setNGrupoDesviosRda(lonNGrupoDesvios);
    } else {
      objPrefacturas.setNGrupoDesvios(lonNGrupoDesvios);
    }
    objPrefacturas.setFecRegul(datFecHorAct);
    objPrefacturas.setFecHorActExtended(datFecHorAct);
    objPrefacturas.setNUsuario(objCenRqHeaderData.getUser().getId());
    // The update also saves the regularization code set when the prebill was reloaded, so no
    // separate setter is needed here.
    objPrefacturas.update(objCenRqHeaderData.getConn());
    
    objLog.trace("FIN method regularizePrebill(CenRqHeaderData, CencmbPrefacturas)");
  }
  
  
  /**
   * Calculate amount to OFFSET of prefact associated
   * @param conn
   * @param cmbPrefacturas old
   * @param cmbPrefacturasNew new
   * @return list the first the value and second boolean if the deviations by RDA
   * @throws Exception
   */
  public List getImporteDeviation(Connection conn, 
                                                 CencmbPrefacturas cmbPrefacturas,
                                                 CencmbPrefacturas cmbPrefacturasNew) throws Exception {

    // Index 0 receives the offset amount and index 1 the flag; both are added unconditionally, so
    // callers can always read two elements.
    List listReturn = new ArrayList(2);
    double importe = 0.0;
    double sumImpBills = 0.0;
    double sumImpPrebills = 0.0;
    boolean typeDeviationByRDA = false;
    boolean booContinue = false;
    
    // The calculation only proceeds when the old version has a deviation group of type "PAS";
    // otherwise 0.0 and false are returned.
    if ( !cmbPrefacturas.isNullNGrupoDesvios() ) {
      CencmbGrupoDesvios desvio = CencmbGrupoDesvios.read( conn, cmbPrefacturas.getNGrupoDesvios() );
      if (desvio.getTipoDesvio().equals("PAS")) {
        booContinue = true;
      }
    }
    if (booContinue) {
      // Takes every version of this prebill up to and including the old one, skipping versions in
      // state "ANU".
      List lstPrebills = CencmbPrefacturas.search( conn, "N_PREFAC_VERSION = " + 
                                                         cmbPrefacturas.getNPrefacVersion() + " AND COD_VERSION <= " + 
                                                         cmbPrefacturas.getCodVersion() +  
                                                         " AND COD_ESTADO <> '" + "ANU" + "'",
                                                        "");
      // The map only records which groups were already counted, so a group shared by several
      // versions adds its bills once.
      Map mapDesvios = new Hashtable();
      for( int i = 0; i < lstPrebills.size(); i++ ) {
        CencmbPrefacturas cmbPrebill = (CencmbPrefacturas) lstPrebills.get(i);
        if ( !cmbPrebill.isNullNGrupoDesvios() ) {
          CencmbGrupoDesvios cmbDesvios = CencmbGrupoDesvios.read( conn, cmbPrebill.getNGrupoDesvios() );
          if ( !mapDesvios.containsKey( new Long(cmbDesvios.getNGrupoDesvios())) ) {
            mapDesvios.put( new Long(cmbDesvios.getNGrupoDesvios()), "0" );
          
            // Each distinct "PAS" group sets the flag and adds the sum of ImpFact2 of the bills
            // that belong to it.
            if (cmbDesvios.getTipoDesvio().equals("PAS")) {
              typeDeviationByRDA = true;
              sumImpBills += CencmbFacturas.sumImpFact2(conn, "N_GRUPO_DESVIOS = " + 
                                                           cmbDesvios.getNGrupoDesvios());
            }
          }
        }
      }    
      // Prebills still unregularized and not "ANU" in the old version's group are summed, leaving
      // out the old version itself.
      sumImpPrebills = CencmbPrefacturas.sumImpPrefact2(conn, "N_GRUPO_DESVIOS = " + 
                                                           cmbPrefacturas.getNGrupoDesvios() + 
                                                           " AND FEC_REGUL IS NULL" +
                                                           " AND N_PREFACTURAS <> " + 
                                                           cmbPrefacturas.getNPrefacturas() +
                                                           " AND COD_ESTADO <> '" + "ANU" + "'");
      // The new version's amount is added in place of the old one's, since the old one was
      // excluded above.
      sumImpPrebills = sumImpPrebills + cmbPrefacturasNew.getImpPrefact2();
      // Offset is prebills minus bills, for example other prebills 3000 plus the new 2500 against
      // bills of 5000 gives 500.
      importe = sumImpPrebills - sumImpBills;
    }
    listReturn.add(new Double(importe));
    listReturn.add(new Boolean(typeDeviationByRDA));
    return listReturn;
  }
}
