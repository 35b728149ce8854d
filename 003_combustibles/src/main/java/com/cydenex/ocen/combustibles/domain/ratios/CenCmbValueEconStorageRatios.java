/*
 * Computes a supply unit's monthly purchase and stock-valuation figures for a consumption ratio
 * and writes them into the CencmbValorCompraUs record the caller passes in. For "FIR" ratios it
 * then moves the related deviation groups, prebills or payment vouchers, bills and deliveries to
 * state "CON". CValorEconAlm serves storage frames, where received quantity is valued at a stock
 * or expedition-frame price. CValorEconCompra serves purchase units and sums prebills or payment
 * vouchers, with a second pass that regularises deliveries of version above 1 against their
 * previous version. Both read deliveries through WhereAndResult queries, total them with
 * sumFieldsOfDeliveries and add deviation sums from sumImpDesvio. Further helpers compute
 * price-change adjustments for "EA" units and value service contracts that have no prebill, using
 * stored query methods, formulas and banded amounts.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateEstimatedQualityDeliveries;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.cont_comb.CenCmbContCombUtil;
import com.cydenex.ocen.combustibles.domain.reports.CenCmbReportExitTran;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistencias;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbCalidadRatios;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every member is static, so no per-call state is kept between calls; the only shared values are
 * the log, a date taken once when the class loads and the constants below.
 */
public class CenCmbValueEconStorageRatios {
    /**
     * Log variable.
     */
    private static Log _log = Log.getInstance();	
	
	/**
	 * Current date of the system.
	 */
	private static Date _dat_fec_today = new java.sql.Date((new java.util.Date()).getTime());
	/**
	 * Description stored with every history record written by contabilizaFacturas,
	 * setDeviationState and update_prefact_compr when they change a row's state.
	 */
	private static String STR_TEXT_CONTABILIZATION = "Contabilizaci\u00f3n por cierre del mes";
	
	//Limits for the Vector sizes.
	private static final int _INI_SIZE = 1000;
    
  	/**
	 * _V_COMPRA_US provisioning cost function.
	 */
	public static final String _V_COMPRA_US_CONCEPT = "V_COMPRA_US_CONCEPT";
	
	/**
	 * Company parameter read by getParamFormulateFindPrev; its normalised "1" or "0" value reaches
	 * formula evaluation as the "buscar_anterior" argument.
	 */
	private static final String _FORMULATE_FIND_PREV = "CMB_PARAM_FIND_PREV_ACTIVATED";
    
    
	
	/**
	 * Calculates the economic value of the storage ratio.
	 * 
	 * @param lonUS ratio supply unit.
	 * @param cmbME delivery frame.
	 * @param datFec ratio date.
	 * @param strTipoRatio FIR or PRO
	 * @param central ratio central code.
	 * @param vVCompraUS vector <CencmbValorCompraUs>
	 */
	public static void CValorEconAlm(
		long lonUS, CencmbMarcosEntrega cmbME, java.sql.Date datFec,
		long lonNRatiosC, String strTipoRatio, long central, 
		Vector vVCompraUS, long userId, 
		ResourceBundle errBundle, Connection conn, Vector vParam, long idEnterprise, 
		String strLanguage, String strCountry, Request rq, CencmbValorCompraUs cmbVCUS,
		long lSequence)
		throws
			BusinessRuleException,
			java.sql.SQLException, Exception {
				
		// datFirstDay and datLastDay bound the ratio month in every query below; datLastDayAnt is
		// the cut-off date used to read stock from before that month.
		java.sql.Date datFirstDay = null, datLastDay = null, datLastDayAnt = null;
		CencmbRatiosConsumo cmbRC = null;
		Vector vVector = null;
		String sWhere = "";
		Vector vDel = null;
		// dblSum and dblSum1 are reused. First they hold the paid and stock quantity totals of the
		// deliveries, and later the "CAL" prebill amount and the deviation amount of the month.
		double dblSum = 0, dblSum1 = 0, dblCosteEnt = 0, dblCosteTotal = 0;
		double dblCoste = 0;
		long nCombustible = 0, nTipoComb = 0, nSubtipoComb = 0, nRatioOri = 0;
		// Used through round(x, 2) so that the costs written into cmbVCUS keep two decimals.
		ComparatorDouble cd = new ComparatorDouble(2);
		// Stays true when no BDI elements exist for the enterprise. Otherwise it is true only when
		// the expedition store belongs to the ratio's central, and that decides where the unit
		// value of received fuel comes from.
		boolean booOrigen = true;
		double valExistPrecmed = 0;
		
		CencmbContratosComb cmbCC = null;
		Vector vDeviation = new Vector();
		// Quoted list that is placed inside an SQL IN clause by sumImpDesvio and getDesvUSEA.
		String strStateDes = "'CAL','CON'";
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(idEnterprise);
		CenCmbStores cmbStore = null;
		CenCmbStorageElements cmbStorageElem = null;
		// Set when the delivery store belongs to the ratio central; together with updateUSEA it
		// decides whether a "FIR" run marks documents as "CON".
		boolean actualizar = false;
		boolean lbSumValExistMesAnt = true;
		
		// The first and last day of datFec's month are computed once and shared by every delivery,
		// prebill and deviation query in this method.
		datFirstDay = CenCmbValueInitialPPRatios.firstDay(datFec);
		datLastDay = CenCmbValueInitialPPRatios.lastDay(datFirstDay);
		
		// Without BDI elements the fuel codes stay 0, booOrigen stays true, actualizar stays
		// false, and the central checks below are skipped.
		if(cmbBdiElements != null){
			//Combustibles de la instalaci\u00f3n
		    cmbStorageElem = cmbBdiElements.getStorageElement(cmbME.getCodElemAlmacExp());
		    // These fuel codes are used only by getValorConsExist; a value of 0 there becomes an
		    // IS NULL condition.
		    if(cmbStorageElem != null){
		        nCombustible = cmbStorageElem.getNCombustible();
		        nTipoComb = cmbStorageElem.getNTipoCombustible();
		        nSubtipoComb = cmbStorageElem.getNSubtipoCombustible();
		    }

		    //Comprobaciones centrales
		    cmbStore = cmbBdiElements.getStore(cmbME.getCodAlmacenExped());
		    booOrigen = 
	        		((cmbStore != null && cmbStore.getNCodCentral() == central)? 
	        		    true : false);
	    	// The expedition store belongs to another central. That central must already have a
	    	// ratio of the same type dated the first day of the month, unless the supply unit is
	    	// in the closed state named by the global constant CMB_agr_udsumin_state_cer. The
	    	// ratio number found is later passed to getValorConsExist.
	    	if(cmbStore != null && cmbStore.getNCodCentral() != central){
	        	CencmbUnidadSumin unidadSumin = new CencmbUnidadSumin();
	        	unidadSumin = CencmbUnidadSumin.read(conn, lonUS);
	        	String strEstado = CenCmbShared.getGlobalCteString(conn, "CMB_agr_udsumin_state_cer", 
							         						errBundle);
	        	boolean booSuminClose = false;
	        	
	        	if(unidadSumin.getCodEstado().equals(strEstado))
	        		booSuminClose = true;
	        	
	        	// The month's first day is used as FEC_RATIO, so the search matches only ratios
	        	// registered on that exact date.
	        	List vRatio = CencmbRatiosConsumo.search(conn, "COD_CENTRAL='" + 
	        	        cmbStore.getNCodCentral() + "'" + " AND FEC_RATIO = TO_DATE('" + 
	        	        CenCmbDate.getDateString(datFirstDay) + "','YYYY-MM-DD') AND COD_TIPO_RATIO = '" + 
	        	        strTipoRatio + "'", "");
	        	// No ratio and an open supply unit stops the run with errCentralNoClose. A closed
	        	// unit with no ratio continues with nRatioOri left at 0.
	        	if(vRatio.size() == 0){
	        		if(!booSuminClose){
	        			String error = CenCmbError.getString(errBundle, "errCentralNoClose") + 
	        						" N_UNIDAD_SUMIN = " + cmbME.getNUnidadSumin() + " CENTRAL = " +
	        						cmbStore.getNCodCentral();
	        			throw new BusinessRuleException(error, 1L);
	        		}
	        	} else if(vRatio.size() != 0){
	        		nRatioOri = ((CencmbRatiosConsumo) vRatio.get(0)).getNRatiosConsumo();
	        	}
	    	} else if (cmbStore == null && !cmbME.isNullNUnidadSuminExped()) {
                List lstCentrals = 
                    CenCmbGeneralCalc.getCentralsOfUS(cmbME.getNUnidadSuminExped(), conn, errBundle); 
                for (int i = 0; i < lstCentrals.size(); i++) {
                    List vRatio = CencmbRatiosConsumo.search(conn, 
                                    "COD_CENTRAL='" + ((Long)lstCentrals.get(i)).longValue() + "'" +
                                    " AND FEC_RATIO = TO_DATE('" + CenCmbDate.getDateString(datFirstDay) +
                                    "','YYYY-MM-DD')", 
                                    "");
                    if (vRatio.isEmpty()) {
                        String error = CenCmbError.getString(errBundle, "errCentralNoClose") + 
                            " N_UNIDAD_SUMIN = " + cmbME.getNUnidadSumin() + " CENTRAL = " +
                            ((Long)lstCentrals.get(i)).longValue();
                        throw new BusinessRuleException(error, 1L);
                    }
                }
	    	}
	    	// actualizar is judged on the delivery store, not the expedition store; an unknown
	    	// delivery store leaves it false.
	    	cmbStore = cmbBdiElements.getStore(cmbME.getCodAlmacenEntregas());
        	if (cmbStore != null) {
                actualizar = ((central == cmbStore.getNCodCentral())? true : false); 
        	}
		}
		// Derived from the first day with a "DIA" offset of -1 and passed to getPrecMedExistences
		// as its date limit.
		datLastDayAnt = CenCmbDate.calculaFecha(datFirstDay, "DIA", -1);
		
		WhereAndResult data = null;
		// The WhereAndResult keeps the delivery list together with its WHERE text, because
		// qualityProcess later receives the whole object.
		data = getDeliveMeMonth(conn, cmbME, datFirstDay, 
		        datLastDay, errBundle);
		vDel = data.getResult();

		// Quality checks apply only when the supply unit has test units for this frame. If some
		// deliveries lack quality, the user parameter MEJ_RQ_V2009_07_CIERRES_ESTIMADOS must be
		// "S" to allow estimating it; otherwise the run fails.
		if (CenCmbCalculatePriceBill.haveTestUS(lonUS, conn,cmbME.getNMarcosEntrega())) {
			
			if(!CenCmbCalculatePriceBill.haveQualityAllDeliveries(vDel, conn)) {
				String strActive = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "MEJ_RQ_V2009_07_CIERRES_ESTIMADOS", errBundle);
				if (!"S".equals(strActive)) {
					throw new BusinessRuleException(CenCmbError.getString(errBundle, "ratioErrDelNoQuality"), 1L);
				}
				// new method, closures with estimated quality
				Pool dbPool = Pool.getInstance();
				CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = 
				    CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB"); 
				long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();
				Connection connProcess = dbPool.getConnection("dbcencom", "CenCmbValueEconStorageRatios.class");
				try {
					connProcess.setAutoCommit(false);
					// The message is inserted at most once per execution sequence lSequence,
					// because the process table is checked for the same text first.
					if (!CenCmbGeneralCalc.existMessageOnProcessTable(lSequence, CenCmbError.getString(errBundle, 
							"ratioWarningDelQualityEstimated"), connProcess)) { 
						CencmbProcesos cmbProcesos = new CencmbProcesos();
						cmbProcesos.newId(connProcess);
						cmbProcesos.setNUsuario(userId);
						cmbProcesos.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime())); 
						cmbProcesos.setTipoProceso("RAT");
						cmbProcesos.setFechaTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
						cmbProcesos.setDescripcion(CenCmbError.getString(errBundle, 
								"ratioWarningDelQualityEstimated"));
						cmbProcesos.setIdEjec(lSequence);
						cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
						cmbProcesos.insert(connProcess);
						connProcess.commit();
					}
				} catch (SQLException e) {
					e.printStackTrace();
					throw e;
				} finally {
				    // The rollback in finally cannot undo a committed insert; it only drops an
				    // insert that an exception stopped before commit. After that the connection is
				    // returned to the pool under the same name it was borrowed with.
				    try {
				        if (connProcess != null) {
				            connProcess.rollback();
				            dbPool.freeConnection("dbcencom", "CenCmbValueEconStorageRatios.class", connProcess);
				            connProcess = null;
				        }
				    } catch (SQLException sqle) {
				        _log.trace(sqle.getMessage());
				        throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
				    }
				  } 
				
				// The ratio row is read before any estimation so it can be flagged afterwards; a
				// missing row simply skips the flag.
				List delForEstimated = new ArrayList();
				CencmbEntregas objDelivery = null;
		    	CenRqHeaderData rqHeader = new CenRqHeaderData();
				CencmbRatiosConsumo objRatio = CencmbRatiosConsumo.read(conn,lonNRatiosC);
		    	rqHeader.setLanguage(rq.getLanguage());
		    	rqHeader.setConn(conn);
		    	rqHeader.setUser(rq.getUser());
		    	rqHeader.setProfile(rq.getProfile());
		    	rqHeader.setCountry(rq.getCountry());
		    	
		    	// An empty list is treated as an error, because haveQualityAllDeliveries has just
		    	// reported deliveries without quality.
		    	delForEstimated = CenCmbCalculateEstimatedQualityDeliveries.getDelWithoutQuality(vDel, conn);
		    	if((delForEstimated == null) || delForEstimated.isEmpty()){
		    		throw new BusinessRuleException(CenCmbError.getString(errBundle, "deliveryErrEstNoQuality"), 
                                                		1L); 
		    	}
	    		// The loop stops at the first delivery that cannot be estimated. Deliveries
	    		// estimated before it keep their estimates on conn, and the caller decides whether
	    		// that work is committed.
	    		for (int i=0; i < delForEstimated.size(); i++) {
	    			objDelivery = (CencmbEntregas) delForEstimated.get(i);
    		        if(objDelivery.getCodAlmacen() == 0) {
    		            throw new BusinessRuleException(
    		                    CenCmbError.getString(errBundle, "ratioErrDelNoQuality"), 
    		                    1L);
    		        }
    		        // Each delivery's own company is used to find its store, and the store type
    		        // must be "EC" for the estimate to proceed.
    		        CenCmbBdiElements elements =
    		            CenCmbBdiElements.getInstance(objDelivery.getCodEmpresa());
    		        CenCmbStores store = elements.getStore(
    		                objDelivery.getCodAlmacen());
    		        if((store == null) || !"EC".equals(store.getSTipoAlmacen())) {
    		            throw new BusinessRuleException(
    		                    CenCmbError.getString(errBundle, "ratioErrDelNoQuality"), 
    		                    1L);
    		        }
		    		// !booOrigen tells the estimator whether the expedition store lies outside
		    		// this central.
		    		if (!CenCmbCalculateEstimatedQualityDeliveries.calculateEstimatedDelivery(rqHeader, objDelivery, !booOrigen)) {
		    			throw new BusinessRuleException(CenCmbError.getString(errBundle, "deliveryErrEstNoQuality"), 
                                                		1L); 
		    		}
				}
	    		
	    		// setCalidadEstimada(true) records on the ratio row that estimated quality took
	    		// part in this closure.
	    		if( objRatio != null){
		    		objRatio.setCalidadEstimada(true);
		    		objRatio.update(conn);
	    		}			    	
		    	
    		    /* Recalculamos las entregas con calidades estimadas. */
    		    data = getDeliveMeMonth(conn, cmbME, 
				        datFirstDay, datLastDay, errBundle);
    		    vDel = data.getResult();				      
			} else {
				// Every delivery already has quality. If estimated closures are enabled and some
				// deliveries carry estimated quality, the same once-per-sequence warning is logged
				// and the ratio row is flagged again.
				String strActive = CenCmbParamFuncComb.getParamStringByUser(conn, userId, "MEJ_RQ_V2009_07_CIERRES_ESTIMADOS", errBundle);
				//if the closure has been made with estimated quallities and all of them have one, warning message
				if ("S".equals(strActive) && CenCmbCalculatePriceBill.haveQualityEstimatedDel(vDel, conn)) {
					// The warning insert runs on a separate pooled connection, exactly as in the
					// branch above.
					Pool dbPool = Pool.getInstance();
					CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = 
					    CenBdiSearchUserInfoHelper.getUserInfoByModule(userId, "CMB"); 
					long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();
					Connection connProcess = dbPool.getConnection("dbcencom", "CenCmbValueEconStorageRatios.class");
					try {
						connProcess.setAutoCommit(false);
						if (!CenCmbGeneralCalc.existMessageOnProcessTable(lSequence, CenCmbError.getString(errBundle, 						
								"ratioWarningDelQualityEstimated"), connProcess)) {
							CencmbProcesos cmbProcesos = new CencmbProcesos();
							cmbProcesos.newId(connProcess);
							cmbProcesos.setNUsuario(userId);
							cmbProcesos.setFecHorAct(new java.sql.Date((new java.util.Date()).getTime())); 
							cmbProcesos.setTipoProceso("RAT");
							cmbProcesos.setFechaTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
							cmbProcesos.setDescripcion(
							        CenCmbError.getString(errBundle, 
							        			     "ratioWarningDelQualityEstimated"));
							cmbProcesos.setIdEjec(lSequence);
							cmbProcesos.setIdSecuencialElementos(lIdSecuencialElementos);
							cmbProcesos.insert(connProcess);
							connProcess.commit();
						}
					} catch (SQLException e) {
						e.printStackTrace();
						throw e;
					} finally {
					    try {
					        if (connProcess != null) {
					            connProcess.rollback();
					            dbPool.freeConnection("dbcencom", "CenCmbValueEconStorageRatios.class", connProcess);
					            connProcess = null;
					        }
					    } catch (SQLException sqle) {
					        _log.trace(sqle.getMessage());
					        throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
					    }
					}
					// The ratio row is flagged only after the warning is handled, and only if it
					// exists.
					CencmbRatiosConsumo objRatio = CencmbRatiosConsumo.read(conn,lonNRatiosC);
					if( objRatio != null){
			    		objRatio.setCalidadEstimada(true);
			    		objRatio.update(conn);
		    		}			    	
				}
			}
		}
		
		// Index 0 holds the paid quantity total and index 1 the stock quantity total; both are
		// billable quantity when the frame bills by that quantity.
		vVector = sumFieldsOfDeliveries(conn, vDel, errBundle);
		dblSum = ((Double)vVector.get(0)).doubleValue();
		// The paid quantity is kept here because dblSum is overwritten below with the prebill
		// amount, while the concept breakdown still needs the quantity.
		double dblSumEntPago = dblSum;
		dblSum1 = ((Double)vVector.get(1)).doubleValue();
		
		// Nothing is stored unless vVCompraUS is non-empty; cmbVCUS is the record being filled,
		// and the caller persists it.
		if(vVCompraUS.size() > 0){
		    cmbVCUS.setComprasPeriodo(dblSum);
		    cmbVCUS.setComprasPeriodoExist(dblSum1);
		    
			
			// Quality is processed only for "FIR" ratios and uses the same delivery query held in
			// data.
			if(strTipoRatio.equals("FIR")) {
                CenCmbValueInitialPPRatios.qualityProcess(lonUS, data, 
                        vVCompraUS, false, vParam, userId, conn, errBundle, false, lonNRatiosC, rq, lSequence);
            }				
			
			// Se usa el valor de la existencia del mes anterior.
			if (booOrigen) {
			    // The stock belongs to this central. The unit value is the average unit price of
			    // the store's latest stock record dated on or before datLastDayAnt.
			    valExistPrecmed = getPrecMedExistences(cmbME.getCodAlmacenExped(), datLastDayAnt, conn);
			} else {
			    // The stock lies in another central. Without an expedition supply unit, the value
			    // comes from that central's ratio nRatioOri for the same fuel; with one, it is the
			    // expedition frame price for the month.
			    if (cmbME.isNullNUnidadSuminExped()) {
			        valExistPrecmed = getValorConsExist(cmbME.getCodAlmacenExped(),
                            							nRatioOri, nTipoComb, nSubtipoComb, 
                            							nCombustible, conn);
			    } else {
			        valExistPrecmed = getPriceOfFrame(cmbME, conn, datFirstDay, errBundle); 
			    }
			}
			/* El valor de compra es el valor de existencia */
			if (valExistPrecmed != 0) {
			    // Example: 1,000 received at a unit value of 50 gives dblCosteEnt = 50,000. When
			    // no value is found it stays 0, so received fuel adds no cost.
			    dblCosteEnt = dblSum * valExistPrecmed;
			}
			
			// From here on, dblSum is the amount of version-1 "CAL" prebills of this frame inside
			// the month.
			dblSum = sumImpPrefact2(lonUS, "CAL", 
									datFirstDay, datLastDay, conn, cmbME.getNMarcosEntrega());
			// Obtenemos el importe de los desv\u00edos si lo tuviere 
			dblSum1 = sumImpDesvio(lonUS, strStateDes, 
					datFirstDay, datLastDay, conn, errBundle, vDeviation, true, cmbME.getNMarcosEntrega());
            
			// Prebill amount plus valued receipts; this total is stored only when the stock is
			// outside this central.
			dblCoste = dblSum;
			dblCosteTotal = dblCoste + dblCosteEnt;				

			/*
			 * Montar datos en la tabla VALOR_COMPRA_US
			 */
			cmbVCUS.setCosteRegulCompras(cd.round(dblSum1, 2));
			// For the origin central only the prebill amount becomes the estimated cost, and
			// dblCosteEnt is left out.
			if(booOrigen){
			    cmbVCUS.setCosteEstimadoPer(dblCoste);
			} else {
			   	// When the company parameter CONT_DESVIOS_US_EA is "S", the total is replaced by
			   	// the deviations of other EA frames that feed the expedition supply unit. Those
			   	// deviation groups are also added to vDeviation.
			   	String countDesEA = CenCmbParamFuncComb.getParamStringByCompany(conn, idEnterprise, "CONT_DESVIOS_US_EA", errBundle);
		    	if("S".equals(countDesEA)) {
			   		dblCosteTotal = getDesvUSEA(conn, cmbME, strStateDes, datFirstDay, 
							   datLastDay, errBundle, vDeviation);
		    	} 
			   cmbVCUS.setCosteEstimadoPer(cd.round(dblCosteTotal, 2));
			}
			String countCostesLog = CenCmbParamFuncComb.getParamStringByCompany(
															conn,
															idEnterprise, 
															"COUNT_COSTES_LOG_US_EXPE",
															errBundle);
			// The check applies to an EA frame with an expedition unit, destination "ELEM", origin
			// "USME" and stock outside this central. In that case the SER and LIB prebills
			// starting on datFec for the previous frame are subtracted, but only when
			// COUNT_COSTES_LOG_US_EXPE is "N".
			if (cmbME.getCodTipoMarco().equals("EA") &&
																!cmbME.isNullNUnidadSuminExped() &&
																cmbME.getDestinoEntrada().equals("ELEM") &&
																cmbME.getOrigenSalida().equals("USME") &&
																!booOrigen) {
				if("N".equals(countCostesLog)){
					double costLogUsExp = getCostesLogFrameEnt(conn, cmbME.getNUnidadSuminExped(), 
																 cmbME.getNMarcoAnt(), 
																 datFec);
					cmbVCUS.setCosteEstimadoPer(cmbVCUS.getCosteEstimadoPer() - costLogUsExp);
				}
			}
			
			//Checking if must be made an adjust on the cost estimation of a US type EA.
			if("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, idEnterprise, 
					"AJUSTES_US_EA_CON_USEXP", errBundle))){
				double ajuste = 0;
				List lstResult = new ArrayList();
				String ajusteEstimado = CenCmbParamFuncComb.getParamStringByCompany(conn, idEnterprise, 
																	  "AJUSTE_US_EA_ESTIMADOS", errBundle);
				if("S".equals(ajusteEstimado)) {
				    lstResult = ajustePreciosEst(conn, lonUS, datFec, errBundle);
				    ajuste = ((Double)lstResult.get(0)).doubleValue();
				} else {
				    lstResult = ajustePreciosReales(conn, lonUS, datFec, errBundle, idEnterprise);
				    ajuste = ((Double)lstResult.get(0)).doubleValue();
				}
				// The adjustment is added to the estimated cost whatever its sign, so a price drop
				// lowers the cost.
				cmbVCUS.setCosteEstimadoPer(cmbVCUS.getCosteEstimadoPer() + ajuste);
				// This sums the unit's "CAL" prebills whose FEC_DESDE equals datFec, the full
				// ratio date rather than the month's first day.
				double sumPFLibres = sumPFLibres(conn, lonUS, datFec, "CAL");
				// The stock record is touched only when there is an EA frame and something to add.
				// The frame's entry element must also have received nothing this month, checked by
				// summing the month's entries.
				if (lstResult.get(1) != null && (ajuste != 0 || sumPFLibres != 0)) {
				    CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega)lstResult.get(1);
				    StringBuffer strWhereEnt = new StringBuffer("COD_ELEM_ALMAC = ").
				    									append(cmbMarco.getCodElemAlmacEnt()).
				    									append(" AND FEC_REGISTRO BETWEEN TO_DATE('").
				    									append(CenCmbDate.getDateString(datFirstDay)).
				    									append("', 'YYYY-MM-DD') AND TO_DATE('").
				    									append(CenCmbDate.getDateString(datLastDay)).
				    									append("', 'YYYY-MM-DD')");
				    if (CencmbExistencias.sumCantEntregas(conn, strWhereEnt.toString()) == 0) { 
					    // No entries between two cut-off dates, and then we take the quantity of the last cut-off.
					    StringBuffer strWhere = new StringBuffer("COD_ELEM_ALMAC = ").
					                                			append(cmbMarco.getCodElemAlmacEnt()).
					                                			append(" AND FEC_REGISTRO = TO_DATE('").
					                                			append(CenCmbDate.getDateString(datLastDay)).
					                                			append("', 'YYYY-MM-DD')");
					    // Only the stock row registered on the month's last day is changed. Its
					    // average price gains both the adjustment and the prebill sum, and with no
					    // such row nothing is updated.
					    List lstExistences = CencmbExistencias.search(conn, strWhere.toString(), null);
					    if (!lstExistences.isEmpty()) {
						    CencmbExistencias objExist = (CencmbExistencias)lstExistences.get(0);
						    if (ajuste != 0) {
						        objExist.setValExistPrecmed(objExist.getValExistPrecmed() + ajuste);
						    }
						    if (sumPFLibres != 0) {
						        objExist.setValExistPrecmed(objExist.getValExistPrecmed() + sumPFLibres);
						    }
						    objExist.update(conn);
					    }
				    }
				}
			}
			
			// Charge the data of service prebills in the provisioning process costs also
			if(strTipoRatio.equals("PRO")) {
				Double dElementCost = null;
				dElementCost = getElementCostServiceWithoutPrebill(
						conn, errBundle, strLanguage, strCountry, lonUS, 
						cmbVCUS.getNMarcosEntrega(), cmbVCUS.getCodAlmacen(), 
						datFirstDay, datLastDay, idEnterprise);
				if (dElementCost != null) {
				    cmbVCUS.setCosteEstimadoPer(cd.round(
					    							cmbVCUS.getCosteEstimadoPer() + 
					    							dElementCost.doubleValue(), 
					    							2));
				}
			}

			// When the company enables V_COMPRA_US_CONCEPT, a per-concept breakdown is written
			// using the same unit value, month and paid quantity.
			if("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, idEnterprise, 
			        _V_COMPRA_US_CONCEPT, errBundle))) {
			    CenCmbValorCompraUsConcepts.CValorEconAlmConcept(
			            conn, valExistPrecmed, datFirstDay, datLastDay, dblSumEntPago, booOrigen, 
			            cmbVCUS, cmbVCUS.getNUsuario());
			}

			boolean updateUSEA = false;
			// MEJ_EXPEDICIONES_ENTRE_PUERTOS lets EA units whose entry and exit types are both
			// "ET" be marked even when actualizar is false.
			if("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, idEnterprise, 
    		"MEJ_EXPEDICIONES_ENTRE_PUERTOS", errBundle))){
    			CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, lonUS);
    			if(cmbUS.getCodTipoUdSumin().equals("EA")
    					&& cmbUS.getTipoEntrada().equals("ET")
    					&& cmbUS.getTipoSalida().equals("ET"))
    				updateUSEA = true;
    	}
			
			//last actualization before month closing, fact and dev must be contabilizadas
			if (strTipoRatio.equals("FIR") && (actualizar || updateUSEA)) {
				setDeviationState(vDeviation, "CON", 
		        				conn, userId, errBundle);
				CenCmbValueInitialPPRatios.setContabilizada(vDel, lonNRatiosC, userId, errBundle, conn, central);
				
				String strState = "";
				strState = "CON";
            
				// The prebills use the same filter as sumImpPrefact2 above, so the rows marked are
				// the ones whose amount was counted.
				vVector = getPrefacturas(lonUS, "CAL", datFirstDay, 
										datLastDay, conn, cmbME.getNMarcosEntrega());
				update_prefact_compr(vVector, true, strState, 
						lonNRatiosC, conn, userId, errBundle);
				
				// The bills are found through the deviation group numbers collected by
				// sumImpDesvio and getDesvUSEA in this run.
				Vector vFacturas = getFacturas(vDeviation, false, conn);
            	contabilizaFacturas(vFacturas, "CON", lonNRatiosC, conn, userId, errBundle);
			}
		}
	}
	
	/**
	 * Obtiene las entregas de un mes para unas marco de entrega.
	 * @param conn Conexi\u00f3n a la BBDD.
	 * @param cmbME Marco de precio.
	 * @param firstDay Primer d\u00eda de un mes.
	 * @param lastDay \u00daltimo d\u00eda del mes.
	 * @param bundle Clase para acceso a recursos
	 * @return La consulta as\u00ed como el vector con las entregas
	 * @throws SQLException 
	 * @throws BusinessRuleException
	 */
	private static WhereAndResult getDeliveMeMonth(Connection conn,
            								CencmbMarcosEntrega cmbME,
            								java.sql.Date firstDay, java.sql.Date lastDay,
            								ResourceBundle bundle)
		throws java.sql.SQLException, BusinessRuleException {
	    
		// The where text is built step by step and returned with the result so that a caller can
		// reuse it.
		StringBuffer where = new StringBuffer();
		Vector result = null;
		WhereAndResult output = null;
		// Deliveries in states NOR, CON and LEV are counted. TRA is added only when the frame has
		// a destination supply unit.
		String stateCode = "'NOR', 'CON', 'LEV'";
		if (!cmbME.isNullNUnidadSuminDestino()) {
		    stateCode += ", 'TRA'";
		}
	
		where.append("COD_ALMACEN = ");
		
		// With accounting criterion "SS", deliveries are read from the expedition store with EXP
		// movements; otherwise from the delivery store with ENT movements. The matching movement
		// check appears further down, and both checks must agree.
		if("SS".equals(cmbME.getCritContab())) {
		    where.append(cmbME.getCodAlmacenExped());
		} else {
		    where.append(cmbME.getCodAlmacenEntregas());
		}
		
		where.append(" AND N_MARCOS_ENTREGA = ").append(cmbME.getNMarcosEntrega());
		
		where.append(" AND COD_ESTADO IN (");
		where.append(stateCode);
		where.append(") AND FEC_REGUL IS NULL ");
		where.append(" AND COD_VERSION = 1");
		where.append(" AND FECHA_RECALCULO >= TO_DATE('")
			.append(CenCmbDate.getDateString(firstDay));
		where.append("','YYYY-MM-DD') AND FECHA_RECALCULO <= TO_DATE('")
			.append(CenCmbDate.getDateString(lastDay)).append("','YYYY-MM-DD')");
		// Only version 1, non-regularised deliveries whose FECHA_RECALCULO falls inside the month
		// reach this point. For store 12 and frame 7 the clause begins "COD_ALMACEN = 12 AND
		// N_MARCOS_ENTREGA = 7 AND COD_ESTADO IN ('NOR', 'CON', 'LEV')".
		if("SS".equals(cmbME.getCritContab())) {
		    where.append(" AND COD_TIPO_MOVIMIENTO='").append("EXP").append("'");
		} else {
		    where.append(" AND COD_TIPO_MOVIMIENTO='").append("ENT").append("'");
		}
	
		result = CencmbEntregas.search(conn, where.toString(), "");
	
		// The method returns null when the search returns null, and callers read getResult()
		// directly from what it returns.
		if(result != null){
		    output = new WhereAndResult(result, where.toString());
		}
	
		return output;
	}
	
	/**
	 * Sums the deviations of the EA supply units whose destination is the expedition supply unit.
	 */
	private static double getDesvUSEA(Connection conn, CencmbMarcosEntrega cmbME, 
			String strStateDes, Date datFirstDay, Date datLastDay, 
			ResourceBundle errBundle, Vector vDeviation) throws Exception {
		// The sum is 0 when the frame has no expedition supply unit.
		double costeDesvio = 0;
		if(!cmbME.isNullNUnidadSuminExped()){
			StringBuffer strWhere = new StringBuffer(200);
			// The filter selects EA frames of other supply units whose destination is this frame's
			// expedition unit. The unit itself is excluded by N_UNIDAD_SUMIN.
			strWhere.append("N_UNIDAD_SUMIN <> " + cmbME.getNUnidadSumin()).
					 append(" AND COD_TIPO_MARCO = 'EA' ").
					 append(" AND N_UNIDAD_SUMIN_DESTINO = " + cmbME.getNUnidadSuminExped());
			
			List listMEEA = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");
			
			double totalDesvio = 0;
			double desvio = 0;
			// Each frame adds its own deviation sum and appends its groups to vDeviation. Example:
			// frames with 300 and -50 give 250.
			for(int i = 0; i < listMEEA.size(); i++){
				CencmbMarcosEntrega cmbUSEAnew = (CencmbMarcosEntrega)listMEEA.get(i);
				desvio = sumImpDesvio(cmbUSEAnew.getNUnidadSumin(), 
									  strStateDes, 
									  datFirstDay, 
									  datLastDay, 
									  conn, errBundle, vDeviation,
									  true, cmbUSEAnew.getNMarcosEntrega());
				totalDesvio = totalDesvio + desvio;
			}
			costeDesvio = costeDesvio + totalDesvio;
		}
		return costeDesvio;
	}
	
	/**
	 * Sums the service and free prebills of the supply unit for the given frame and date.
	 */
	private static double getCostesLogFrameEnt(
							Connection	conn, 
							long		nUnidadSumin, 
							long		nMarcosEntrega,
							Date		dateQuery
						) throws SQLException {
		double coste = 0;
		StringBuffer strWhere = new StringBuffer(200);
		// The filter keeps non-regularised SER and LIB prebills in "CON" or "CAL" that start
		// exactly on dateQuery and belong to concepts of the given frame.
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).
				 append(" AND FEC_REGUL IS NULL ").
				 append(" AND COD_ESTADO IN ('CON','CAL')").
				 append(" AND COD_TIPO_PREF IN ('SER','LIB')").
				 append(" AND FEC_DESDE").
				 		append(" = TO_DATE('").
				 		append(CenCmbDate.getDateString(dateQuery)).
				 		append("', 'YYYY/MM/DD') ").
				 append(" AND N_CONCEPTOS_MARCO IN ").
				 		append("(SELECT N_CONCEPTOS_MARCO ").
				 		append("FROM CENCMB_CONCEPTOS_MARCO").
				 		append(" WHERE N_MARCOS_ENTREGA = ").
				 		append(nMarcosEntrega).append(") ");
		coste = CencmbPrefacturas.sumImpPrefact2(conn, strWhere.toString());
		return coste;
	}
	
	/**
	 * This sums version-1 prebills of the unit in one state whose FEC_DESDE equals fecRatio
	 * exactly. No prebill type is filtered, so every type counts.
	 */
	public static double sumPFLibres(Connection conn, long nUnidadSumin, Date fecRatio, String statePF) throws SQLException {
		StringBuffer strWhere = new StringBuffer(500);
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).
				 append(" AND COD_VERSION = 1 AND COD_ESTADO = '").
				 append(statePF).append("' AND FEC_DESDE = TO_DATE('").
				 append(CenCmbDate.getDateString(fecRatio)).append("','YYYY-MM-DD')");
		
		return CencmbPrefacturas.sumImpPrefact2(conn, strWhere.toString());
	}
	
	/**
	 * Checks if the reception delivery frames from the provisioning unit EA have had
	 * price changes, and if it has had, then calculates the necessary adjusts in the stock
	 * cost.
	 * 
	 * @param  conn				  database connection.
	 * @param  nUnidadSumin		  supply unit's ID.
	 * @param  datFecRatio        date of the ratio proposal.
	 * @param  errBundle		  resource bundle.
	 * @param  idEnterprise id of the enterprise.	  
	 * @throws Exception
	 */
	public static List ajustePrecios(Connection conn, long nUnidadSumin, Date datFecRatio, 
									 ResourceBundle errBundle, long idEnterprise
	) throws Exception {
		CencmbMarcosEntrega cmbMEExp = null;
		CencmbUnidadSumin cmbUSExped = null;
		CencmbMarcosEntrega cmbMarco = null;
		double precioMedioAnt = 0;
		double precioMedioAct = 0;
		double ajustesAnteriores = 0;
		String strWhere = "";
		double sumAjustesAnt = 0;
		double sumAjustesAct = 0;
		CencmbRatiosConsumo cmbRatios = null;
		List lstReturn = new ArrayList();
		
		//Se obtiene el marco de entrega de suministro EA and its Origin
		strWhere = (new StringBuilder()).append("N_UNIDAD_SUMIN = ")
						  				.append(nUnidadSumin)
						  				.append(" AND COD_TIPO_MARCO = '")
						  				.append("EA")
						  				.append("'").toString();
		
		// Only the first EA frame found is used. With none, the method returns [0.0, null].
		List listMarcosEA = CencmbMarcosEntrega.search(conn, strWhere, "");
		if(!listMarcosEA.isEmpty()){
			cmbMarco = (CencmbMarcosEntrega)listMarcosEA.get(0);
			// ajustes when has been made an expedition
			if (!cmbMarco.isNullNUnidadSuminExped()) {
			    // An adjustment needs an origin. The expedition supply unit named by the EA frame
			    // is read to check its state.
			    cmbUSExped = CencmbUnidadSumin.read(conn, cmbMarco.getNUnidadSuminExped());
			    // adjusts only by origin closed->departure closed in the same month
			    if (cmbUSExped.getCodEstado().equals("CFI") ||
			            (cmbUSExped.getCodEstado().equals("CER") &&
			                    CenCmbDate.compareDate(CenCmbDate.firstDay(cmbUSExped.getFecCierreContable()), 
			                            				CenCmbDate.firstDay(datFecRatio)) == 0)) { 
			        // The origin frame, which is the EA frame's previous frame, is used when the
			        // expedition unit is "CFI", or "CER" with its accounting close in the ratio
			        // month. Otherwise it is used only when ESTADO_CERRADO_US_ORIGEN_PARA_AJUSTE
			        // is "N".
			        cmbMEExp = CencmbMarcosEntrega.read(conn, cmbMarco.getNMarcoAnt());
			    } else {
			        String onlyStateClosed = CenCmbParamFuncComb.getParamStringByCompany(conn, idEnterprise, 
							"ESTADO_CERRADO_US_ORIGEN_PARA_AJUSTE", errBundle); 
			        if ("N".equals(onlyStateClosed)) {
			          cmbMEExp = CencmbMarcosEntrega.read(conn, cmbMarco.getNMarcoAnt());
			        } 
			    }
			}
		}
		//Si hay origen
		if (cmbMEExp != null && cmbMarco != null) { 
			// The EA frame is priced with getPriceOfFrame for the month before ("MEN", -1) and for
			// the ratio month.
			precioMedioAnt = getPriceOfFrame(cmbMarco, conn, CenCmbDate.calculaFecha(
	                        							datFecRatio, "MEN", -1), errBundle);
			precioMedioAct = getPriceOfFrame(cmbMarco, conn, datFecRatio, errBundle);
			

			/* Se comprueba si ha habido cambios de precios en el mes */
			CencmbValorCompraUs cmbValorCUS = null;
			// Unequal prices trigger a scan of every stored purchase value of the unit with a
			// nonzero estimated cost.
			if (precioMedioAnt - precioMedioAct != 0) {
				strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin +
						   " AND COSTE_ESTIMADO_PER != 0 AND COSTE_ESTIMADO_PER IS NOT NULL";
				List listValorCompraUS = CencmbValorCompraUs.search(conn, strWhere, "");
				for(int i = 0; i < listValorCompraUS.size(); i++){
					cmbValorCUS = (CencmbValorCompraUs)listValorCompraUS.get(i);
					if(cmbValorCUS.isNullComprasPeriodo() || cmbValorCUS.getComprasPeriodo() == 0){
						sumAjustesAnt = sumAjustesAnt + cmbValorCUS.getCosteEstimadoPer();
					}else{
						// For rows with purchases from "FIR" ratios, the earlier price is re-read
						// for that ratio's own date, and precioMedioAnt is overwritten on each
						// such row.
						cmbRatios = CencmbRatiosConsumo.read(conn, cmbValorCUS.getNRatiosConsumo());
						if(cmbRatios.getCodTipoRatio().equals("FIR")){
							precioMedioAnt = getPriceOfFrame(cmbMarco, conn, cmbRatios.getFecRatio(), errBundle);
							// Example: 1,000 purchased when the price was 40, with the current
							// price at 42, adds (42 − 40) × 1,000 = 2,000.
							sumAjustesAct = sumAjustesAct + (precioMedioAct - precioMedioAnt) * cmbValorCUS.getComprasPeriodo();
						}
					}
				}
				
				strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin + 
						   " AND COSTE_ESTIMADO_PER != 0 AND COSTE_ESTIMADO_PER IS NOT NULL" +
						   " AND COMPRAS_PERIODO = 0";
				// Rows with zero purchases already carry booked amounts, and getAjustesAnteriores
				// totals them so they can be subtracted.
				ajustesAnteriores = getAjustesAnteriores(conn, nUnidadSumin, strWhere);
			}
		}
		// Index 0 is the net adjustment and index 1 the EA frame, or null; callers cast index 0 to
		// Double.
		lstReturn.add(new Double(sumAjustesAct - ajustesAnteriores));
		lstReturn.add(cmbMarco);
		return lstReturn;
	}
	
	/**
	 * Checks if the reception delivery frames from the provisioning unit EA have had
	 * price changes, and if it has had, then calculates the necessary adjusts in the stock
	 * cost with the expedition quantity until the adjust date.
	 * 
	 * @param  conn				  database connection.
	 * @param  nUnidadSumin		  supply unit's ID.
	 * @param  datFecRatio        date of the ratio prosal.
	 * @param  errBundle		  resource bundle.
	 * @throws Exception
	 */
	public static List ajustePreciosEst(Connection conn, long nUnidadSumin, Date datFecRatio, 
									 ResourceBundle errBundle
	) throws Exception {
		CencmbMarcosEntrega cmbMarcoEA = null;
		double precioMedioAnt = 0;
		double precioMedioAct = 0;
		double sumAjustesAct = 0;
		// The leading space in the clause does not affect the query.
		String strWhere = new StringBuilder() 
				.append(" N_UNIDAD_SUMIN = ").append(nUnidadSumin)
				.append(" AND COD_TIPO_MARCO = '").append("EA").append("'")
				.toString();
		List listMarcosEA = CencmbMarcosEntrega.search(conn, strWhere, "");
		if (!listMarcosEA.isEmpty()) {
			cmbMarcoEA = (CencmbMarcosEntrega)listMarcosEA.get(0);
		}
		
		//If any EA marco
		if (cmbMarcoEA != null) {
			// The previous month's date is derived with a "MEN" offset of -1, and both prices come
			// from getPriceOfFrame on the EA frame itself.
			Date datRatioAnt = CenCmbDate.calculaFecha(datFecRatio, "MEN", -1);
			precioMedioAnt = getPriceOfFrame(cmbMarcoEA, conn, datRatioAnt, errBundle);
			precioMedioAct = getPriceOfFrame(cmbMarcoEA, conn, datFecRatio, errBundle);

			/* Se comprueba si ha habido cambios de precios */
			if (precioMedioAnt != precioMedioAct) {
				// The quantity is taken only when the two prices differ; it is what
				// getCantCentralHastaFechaEA returns for the frame up to datFecRatio.
				double cantEntMonthsAnt = CenCmbReportExitTran.getCantCentralHastaFechaEA(conn, nUnidadSumin, 
										cmbMarcoEA.getNMarcosEntrega(), datFecRatio);
				// Example: prices 40 and then 42 with 5,000 units give 10,000. A price drop gives
				// a negative adjustment.
				sumAjustesAct = (precioMedioAct - precioMedioAnt) * cantEntMonthsAnt;
			}
		}
		// The result has the same [adjustment, frame] layout as ajustePrecios, so CValorEconAlm
		// can read either.
		List lstReturn = new ArrayList();
		lstReturn.add(new Double(sumAjustesAct));
		lstReturn.add(cmbMarcoEA);
		return lstReturn;
	}
	
	/**
	 * Checks if the reception delivery frames from the provisioning unit EA have had
	 * price changes, and if it has had, then calculates the necessary adjusts in the stock
	 * cost with the real price of the expedition frame.
	 * 
	 * @param  conn				  database connection.
	 * @param  nUnidadSumin		  supply unit's ID.
	 * @param  datFecRatio        date of the ratio prosal.
	 * @param  errBundle		  resource bundle.
	 * @param  idEnterprise       enterprise id
	 * @throws Exception
	 */
	public static List ajustePreciosReales(Connection conn, long nUnidadSumin, Date datFecRatio, 
									 ResourceBundle errBundle, long idEnterprise 
	) throws Exception {
		CencmbMarcosEntrega cmbMEExp = null;
		CencmbUnidadSumin cmbUSExped = null;
		CencmbMarcosEntrega cmbMarco = null;
		double precioMedioAnt = 0;
		double precioMedioAct = 0;
		double ajustesAnteriores = 0;
		String strWhere = "";
		double sumAjustesAnt = 0;
		double sumAjustesAct = 0;
		CencmbRatiosConsumo cmbRatios = null;
		List lstReturn = new ArrayList();
		
		// Se obtiene el marco de entrega de suministro EA and its Origin
		strWhere = (new StringBuilder()) 
						  .append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
						  .append(" AND COD_TIPO_MARCO = '").append("EA")
						  .append("'").toString();
		// The EA frame and origin are chosen exactly as in ajustePrecios: the first EA frame, and
		// its previous frame when the expedition unit's state allows it.
		List listMarcosEA = CencmbMarcosEntrega.search(conn, strWhere, "");
		if (!listMarcosEA.isEmpty()) {
			cmbMarco = (CencmbMarcosEntrega)listMarcosEA.get(0);
			// ajustes when the has been an expedition
			if (!cmbMarco.isNullNUnidadSuminExped()) {
			    cmbUSExped = CencmbUnidadSumin.read(conn, cmbMarco.getNUnidadSuminExped());
			    // adjusts only by origin closed->departure closed in the same month
			    if (cmbUSExped.getCodEstado().equals("CFI") ||
			            (cmbUSExped.getCodEstado().equals("CER") &&
			                    CenCmbDate.compareDate(CenCmbDate.firstDay(cmbUSExped.getFecCierreContable()), 
			                            				CenCmbDate.firstDay(datFecRatio)) == 0)) { 
			        cmbMEExp = CencmbMarcosEntrega.read(conn, cmbMarco.getNMarcoAnt());
			    } else {
			        String onlyStateClosed = CenCmbParamFuncComb.getParamStringByCompany(conn, idEnterprise, 
							"ESTADO_CERRADO_US_ORIGEN_PARA_AJUSTE", errBundle); 
			        if ("N".equals(onlyStateClosed)) {
			          cmbMEExp = CencmbMarcosEntrega.read(conn, cmbMarco.getNMarcoAnt());
			        } 
			    }
			}
		}
		
		// If there is origin
		if (cmbMEExp != null && cmbMarco != null) { 
			// This price is the real billed price of the origin frame, not an estimate of the EA
			// frame.
			precioMedioAct = getPriceRealOfFrame(conn, cmbMEExp, datFecRatio);

			// Only make adjusts when the real price is higher than 0
			if (precioMedioAct > 0) {
				/* Checks if there have been price changes in the months */
				CencmbValorCompraUs cmbValorCUS = null;
				// Only rows with nonzero estimated cost and nonzero purchases are read here.
				strWhere = (new StringBuilder()) 
								.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
								.append(" AND COSTE_ESTIMADO_PER != 0 AND COSTE_ESTIMADO_PER IS NOT NULL")
								.append(" AND COMPRAS_PERIODO != 0").toString();
				List listValorCompraUS = CencmbValorCompraUs.search(conn, strWhere, "");
				for (int i = 0; i < listValorCompraUS.size(); i++) {
					cmbValorCUS = (CencmbValorCompraUs)listValorCompraUS.get(i);
					if (cmbValorCUS.isNullComprasPeriodo() || cmbValorCUS.getComprasPeriodo() == 0) {
						sumAjustesAnt = sumAjustesAnt + cmbValorCUS.getCosteEstimadoPer();						
					} else {
						cmbRatios = CencmbRatiosConsumo.read(conn, cmbValorCUS.getNRatiosConsumo());
						if (cmbRatios.getCodTipoRatio().equals("FIR")) {
						    // The past price is implied from the stored row. Example: a cost of
						    // 40,000 over 1,000 gives 40, and with a real price of 42 the row adds
						    // (42 − 40) × 1,000 = 2,000.
						    precioMedioAnt = cmbValorCUS.getCosteEstimadoPer() / cmbValorCUS.getComprasPeriodo();
							sumAjustesAct = sumAjustesAct + (precioMedioAct - precioMedioAnt) * cmbValorCUS.getComprasPeriodo();				
						}
					}
				}
				
				// Rows with zero purchases are totalled by getAjustesAnteriores and subtracted
				// from the result.
				strWhere = (new StringBuilder()) 
								.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
								.append(" AND COSTE_ESTIMADO_PER != 0 AND COSTE_ESTIMADO_PER IS NOT NULL")
								.append(" AND COMPRAS_PERIODO = 0").toString();
				ajustesAnteriores = getAjustesAnteriores(conn, nUnidadSumin, strWhere);				
			}
		}
		// The adjustment stays 0 when there is no origin or when the real price is not positive.
		lstReturn.add(new Double(sumAjustesAct - sumAjustesAnt - ajustesAnteriores));
		lstReturn.add(cmbMarco);
		return lstReturn;
	}
	
	public static double getAjustesAnteriores(Connection conn, long nUnidadSumin, String strWhere) throws SQLException {
		double ajustes = 0;
		// A null order argument is passed, so rows come in whatever order the search returns them.
		List listValorCUS = CencmbValorCompraUs.search(conn, strWhere, null);
		for(int i = 0; i < listValorCUS.size(); i++){
			CencmbValorCompraUs cmbValorCUS = (CencmbValorCompraUs)listValorCUS.get(i);
			// Each row contributes its estimated cost minus the "CON" prebills that start on that
			// row's ratio date. Example: 5,000 − 1,200 = 3,800.
			ajustes = ajustes + cmbValorCUS.getCosteEstimadoPer() - sumPFLibres(conn, nUnidadSumin,
					getFechaRatio(conn, cmbValorCUS.getNRatiosConsumo()), "CON");
		}
		return ajustes;
	}
	
	/**
	 * This reads the ratio row by number and returns its FEC_RATIO.
	 */
	public static Date getFechaRatio(Connection conn, long nRatiosConsumo) throws SQLException {
		Date dateRatio = null;
		CencmbRatiosConsumo cmbRatios = CencmbRatiosConsumo.read(conn, nRatiosConsumo);
		dateRatio = cmbRatios.getFecRatio();
		return dateRatio;
	}
    /**
     * Calculates the real average price of the expedition frame from its bills.
     * @param	conn		    database connection.
     * @param  cmbMEExp       marco de entregas de expedici\u00f3n
     * @param  dateRatio      fecha del Ratio
     * @throws Exception          
     */    
	public static double getPriceRealOfFrame(Connection conn, CencmbMarcosEntrega cmbMEExp, Date dateRatio) throws Exception {				
		double priceReal = 0;
		double importeFacturas = 0;
		double cantidadPuerto = 0;		
		
		//Se obtienen los conceptos de marco del marco de expedici\u00f3n
		String strWhere = "N_MARCOS_ENTREGA = " + cmbMEExp.getNMarcosEntrega();
		if(!cmbMEExp.isNullNMarcoAnt()) 
			strWhere = strWhere + " OR N_MARCOS_ENTREGA = " + cmbMEExp.getNMarcoAnt(); 
		List listConceptos = CencmbConceptosMarco.search(conn, strWhere, null);
		// This builds an SQL list. Concepts 11 and 12 give "(11,12)", and no concepts gives "()",
		// which is never used because both queries require a non-empty list.
		String strConceptos="(";
		CencmbConceptosMarco cmbConcepto = null;		
		for(int i = 0; i < listConceptos.size(); i++){
		    cmbConcepto = (CencmbConceptosMarco)listConceptos.get(i);
		    if( i > 0){
		        strConceptos = strConceptos + ",";
		    }
			strConceptos = strConceptos + cmbConcepto.getNConceptosMarco();			
		} 
		strConceptos = strConceptos + ")";
						
		StringBuffer stbWhere = new StringBuffer(1000);		
		// Se obtiene la suma de las facturas del marco de expediciones
		if(!listConceptos.isEmpty()){
		    // The first sum covers only bills not in "REG" whose accounting month is the ratio
		    // month, and it acts as a test for billing activity in that month.
		    stbWhere.append("N_CONCEPTOS_MARCO IN ").append(strConceptos).
		    		 append(" AND COD_ESTADO <> '").append("REG").
		    		 		append("' AND MES_CONTAB = TO_DATE('").
		    		 		append(CenCmbDate.firstDay(dateRatio)).
		    		 		append("','YYYY/MM/DD')");	
			importeFacturas = CencmbFacturas.sumImpFact2(conn, stbWhere.toString());			
		}
		// Si hay facturaciones para este mes se obtienen todas las facturaciones del marco
		if(!(listConceptos.isEmpty()) && (importeFacturas != 0)){
			// When the ratio month has bills, the total is replaced by all non-"REG" bills of
			// those concepts, whatever their month.
			stbWhere = new StringBuffer(1000);
		    stbWhere.append("N_CONCEPTOS_MARCO IN ").append(strConceptos).
		    		 append(" AND COD_ESTADO <> '").append("REG").append("'");
			importeFacturas = CencmbFacturas.sumImpFact2(conn, stbWhere.toString());
		} 
				    	        	
		// Se obtiene las cantidades de las centrales del marco
		double cantidadCentrales = getCantCentral(conn, cmbMEExp);
		
		// Se calcula el precio real medio para el marco de expediciones.
		if (cantidadCentrales != 0 && importeFacturas != 0){
			// Example: bills of 84,000 over 2,000 delivered give 42. A zero total on either side
			// returns 0.
			priceReal = importeFacturas / cantidadCentrales;
		}		
		return priceReal;		
	}
	
	//Se obtiene las cantidades de las entregas a central del marco de expedici\u00f3n.
	public static double getCantCentral(Connection conn, CencmbMarcosEntrega cmbMEExp) 
	    throws SQLException {
		
		double cantidadCentral = 0;		
		boolean exitMarcos = false;
		
		//Se obtienen los marcos de entrega a central de la unidad de suministro de expedici\u00f3n
		String strWhere = "N_UNIDAD_SUMIN = " + cmbMEExp.getNUnidadSumin() +
		    " AND COD_TIPO_MARCO = 'EC'";
		// The expedition unit's "EC" frames start the list; exitMarcos records that a comma is
		// needed before any EA frame is added.
		List listMarcos = CencmbMarcosEntrega.search(conn, strWhere, "");
		CencmbMarcosEntrega cmbMarco = null;
		String strMarcos = "(";
		for(int i = 0; i < listMarcos.size(); i++){
		    cmbMarco = (CencmbMarcosEntrega)listMarcos.get(i);
		    if( i > 0){
		        strMarcos = strMarcos + ",";
		    }
			strMarcos = strMarcos + cmbMarco.getNMarcosEntrega();
			exitMarcos = true;
		} 
		
		//Se obtienen los marcos EA cuyo marco anterior es el marco de expedici\u00f3n
		strWhere = "N_MARCO_ANT = " + cmbMEExp.getNMarcosEntrega() +
		    			" AND COD_TIPO_MARCO = 'EA'";
		// EA frames whose previous frame is the expedition frame are appended. Example: EC frames
		// 5 and 6 with EA frame 9 give "(5,6,9)".
		listMarcos = CencmbMarcosEntrega.search(conn, strWhere, "");
		for(int i = 0; i < listMarcos.size(); i++){
		    cmbMarco = (CencmbMarcosEntrega)listMarcos.get(i);
		    if(exitMarcos || i > 0){
		        strMarcos = strMarcos + ",";
		    }
			strMarcos = strMarcos + cmbMarco.getNMarcosEntrega();
			
		}
		
		strMarcos = strMarcos + ")";
		
		//se obtienen las cantidades en centrales del marco de expedici\u00f3n (Contadas facturaciones sin rectificaci\u00f3n)
		strWhere = "N_MARCOS_ENTREGA IN " + strMarcos + " AND FEC_REGUL IS NULL";
		// Paid quantities are summed only for deliveries that have not been regularised.
		cantidadCentral = CencmbEntregas.sumCantidadEntPago(conn, strWhere);
		
		return cantidadCentral;
	}
	
	/**
	 * Calculates the purchase value of a supply unit for the ratio.
	 */		
	public static void CValorEconCompra(
			long lonUS, CencmbMarcosEntrega cmbME, java.sql.Date datFec,
			long lonNRatiosC, String tipoRatio, long lonCentral, 
			Vector vVCompraUS, long userId, ResourceBundle errBundle,
            Connection conn, Vector vParam, String strLanguage, String strCountry, 
            Request rq, CencmbValorCompraUs cmbCVUS, long lSequence)
			throws 
				BusinessRuleException, java.sql.SQLException, Exception {

		java.sql.Date datFirstDay = null, datLastDay = null;
		// The ratio row provides the company code for parameters and contract fuel prices.
		CencmbRatiosConsumo cmbRC = CencmbRatiosConsumo.read(conn, lonNRatiosC);
		Vector vVector = null; 
		Vector vDel = null, vDelV = null, vDelV1 = null, vDelWithout = new Vector();
		Double dCostFuelDeliveries = null;
		String strNotId = "";
		double dblSum = 0, dblSum1 = 0;
		double dblCoste = 0;
		CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, lonUS);
		boolean isPrefact = false;
		CencmbContratosComb cmbCC = null;
		String strState = "";
		Vector vDeviation = new Vector();
		String strStateDes = "'CAL','CON'";
		// When this global constant is true, delivery and deviation queries are restricted to the
		// given frame rather than to every frame of the unit.
		boolean mejBocamina = CenCmbShared.getGlobalCteBoolean(conn, "CMB_act_V2015_RQ18_Bocamina", errBundle);
		
		// States of the version-1 deliveries; "IN" frames count only "TRA" deliveries.
		strState = "'LEV','CON','NOR'";
		
		if(cmbME.getCodTipoMarco().equals("IN")) {
			strState = "'TRA'";
		}
	
		// A missing supply unit ends the call with nothing stored.
		if(cmbUS == null){
		       return; 
		}    
		vDelWithout.removeAllElements();
		
		// The contract comes from the unit and frame, and its COD_FACTUR_REAL equal to "FA"
		// selects prebill tables instead of payment voucher tables throughout.
		long nContratosComb = CenCmbSupplyUnitUtil.getNContratosComb(conn, cmbUS, cmbME);
		
		cmbCC = CencmbContratosComb.read(conn, nContratosComb);		
		isPrefact = cmbCC.getCodFacturReal().equals("FA");

		//Coger los ratios del mes actual.
		datFirstDay = CenCmbValueInitialPPRatios.firstDay(datFec);
		datLastDay = CenCmbValueInitialPPRatios.lastDay(datFirstDay);

		WhereAndResult data = null;
		// First pass: version-1 deliveries of the month, ordered by delivery number.
		data = getVersionDeliveries(lonUS, datFirstDay, 
		        datLastDay, strState, true, conn, mejBocamina,
		        cmbME.getNMarcosEntrega());
		vDel = data.getResult();
		// si todas tienen factura entonces..
		if (!Del_have_compr_prefact(vDel, vDelWithout, !isPrefact, conn, errBundle, lonCentral)) {
			// Some deliveries lack a usable prebill or voucher. Any ratio type other than "PRO"
			// fails with the unit code in the message.
			if (!tipoRatio.equals("PRO")) {
				String error = 
				    CenCmbError.getString(errBundle, "ratioErrNoPFOrCPOrBadState") 
				    + " " + cmbUS.getCodUdSumin();
				throw new BusinessRuleException(error, 1L);
			} else {
				// For "PRO", the delivery numbers listed in vDelWithout are valued at contract
				// fuel prices, and that cost is added below.
				if (vDelWithout.size() > 0) {
					// Contractual fuel prices are used for the deliveries without bill.
			    	dCostFuelDeliveries = CenCmbValueInitialPPRatios.getContractFuelCost(conn, 
													errBundle, strLanguage, strCountry, 
													vDelWithout, cmbRC.getCodEmpresa());

				}
			}
		}
		// The totals stay 0 when there are no version-1 deliveries.
		if (vDel.size() > 0) {
			vVector = sumFieldsOfDeliveries(conn, vDel, errBundle);
			dblSum = ((Double) vVector.get(0)).doubleValue();
			dblSum1 = ((Double) vVector.get(1)).doubleValue();
		}

		if (vVCompraUS.size() > 0) {
		    cmbCVUS.setComprasPeriodo(dblSum);
		    cmbCVUS.setComprasPeriodoExist(dblSum1);

		    if (tipoRatio.equals("FIR"))
		    	CenCmbValueInitialPPRatios.qualityProcess(lonUS, data, 
		    			vVCompraUS, false, vParam, userId, conn, errBundle, false, lonNRatiosC, rq, lSequence);

			// Second pass: deliveries of version above 1 in the month, and the rows one version
			// earlier found by nesting the same WHERE text.
			data = getVersionDeliveries(lonUS, datFirstDay, datLastDay,
			        strState, false, conn, mejBocamina,
			        cmbME.getNMarcosEntrega());
			vDelV = data.getResult();
			WhereAndResult prevVersion = null;
			prevVersion = getPrevVerDeliveries(data, conn);
			vDelV1 = prevVersion.getResult(); 
			// Every newer version must find its previous version, so the two lists must be the
			// same size.
			if (vDelV.size() != vDelV1.size()) {
				throw new Exception(
						" No existe en la base de datos la versi\u00f3n V-1, para alguna entrega de version V>1 de la us ="
								+ lonUS);
			}
			if (vDelV.size() > 0) {
				vVector = sumFieldsOfDeliveries(conn, vDelV, errBundle);
				dblSum = ((Double) vVector.get(0)).doubleValue();
				dblSum1 = ((Double) vVector.get(1)).doubleValue();
				
				vVector = sumFieldsOfDeliveries(conn, vDelV1, errBundle);
				// Regularisation is the newer total minus the previous total. Example: 1,050
				// against 1,000 gives 50.
				dblSum -= ((Double) vVector.get(0)).doubleValue();
				dblSum1 -= ((Double) vVector.get(1)).doubleValue();
				
				cmbCVUS.setRegulCompras(dblSum);
				cmbCVUS.setRegulComprasExist(dblSum1);
				if (tipoRatio.equals("FIR"))
					procQuality(data, vDelV,vDelV1, vParam, userId, conn, cmbCVUS, errBundle);
			}

			// Prebill path: the "CAL" prebills of the frame and their "CAL"/"CON" deviations,
			// searched without associated bills. "FIR" marks the groups "CON" at once.
			if (isPrefact) {
				dblSum = sumImpPrefact2(lonUS, "CAL",
						datFirstDay, datLastDay, conn, cmbME.getNMarcosEntrega());
				dblSum1 = sumImpDesvio(lonUS, strStateDes, 
                                        datFirstDay, datLastDay, conn, errBundle, vDeviation, 
                                        false, cmbME.getNMarcosEntrega());
				if (tipoRatio.equals("FIR"))                        
					setDeviationState(vDeviation, "CON", 
				        				conn, userId, errBundle); 
			} else {
				// Voucher path: "FIR" sums "AUT" vouchers with "AUT"/"CON" deviations; other types
				// sum "VIS", "AUT" and "GEN" vouchers with deviations in the same states.
				if (tipoRatio.equals("FIR")) {
					strState = "'AUT'";
			    	strStateDes = strState + ",'CON'";

				} else {
					strState = "'VIS','AUT','GEN'";
			    	strStateDes = strState;
				}
				dblSum = sumImpCompr2(lonUS, strState, datFirstDay, datLastDay, conn, cmbME.getNMarcosEntrega());
                dblSum1 = sumImpDesvioCP(lonUS, strStateDes, datFirstDay, datLastDay, conn, vDeviation, cmbME.getNMarcosEntrega(), errBundle);
		    	if (tipoRatio.equals("FIR"))
		    		setDeviationState(vDeviation, "CON", 
		    				conn, userId, errBundle);
			}
			// For "PRO", the groups already counted are listed as exclusions. The prebill
			// deviation sum at the end then cannot count the same group twice.
			strNotId = "";
			if(tipoRatio.equals("PRO")) {
				CencmbGrupoDesvios pCencmbGD = null;
				for(int k = 0; k < vDeviation.size(); k++){
					pCencmbGD = (CencmbGrupoDesvios)vDeviation.get(k);
					if(pCencmbGD != null) {
						strNotId = strNotId + " AND N_GRUPO_DESVIOS <> " + pCencmbGD.getNGrupoDesvios(); 
					}
				}
			}
			
			ComparatorDouble d_cd = new ComparatorDouble(2);
			// For "PRO", the contract-priced cost of deliveries without documents is added before
			// rounding to two decimals.
			dblCoste = dblSum;
			if(dCostFuelDeliveries != null && tipoRatio.equals("PRO"))
				dblCoste += dCostFuelDeliveries.doubleValue();
		    cmbCVUS.setCosteEstimadoPer(d_cd.round(dblCoste, 2));
		    cmbCVUS.setCosteRegulCompras(d_cd.round(dblSum1, 2));
			// One additional insertion if the function has the proper configuration.
            if ("S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, cmbRC.getCodEmpresa(),
                    _V_COMPRA_US_CONCEPT, errBundle))) {
                // When V_COMPRA_US_CONCEPT is "S" for the company, the per-concept rows are
                // written using the record's number and frame.
                CenCmbValorCompraUsConcepts.CValorEconCompraConcept(
                        lonUS, cmbCVUS.getNMarcosEntrega(), 
                        cmbCVUS.getNValorCompraUs(), datFec, 
                        tipoRatio, userId, conn);
            }

			// "FIR" marks both the version-1 and the newer-version deliveries as accounted for
			// this ratio.
			if(tipoRatio.equals("FIR")) {
				CenCmbValueInitialPPRatios.setContabilizada(vDel, lonNRatiosC, userId, errBundle, conn, lonCentral);
				CenCmbValueInitialPPRatios.setContabilizada(vDelV, lonNRatiosC, userId, errBundle, conn, lonCentral);
				
				if (isPrefact) {
		        	vVector = getPrefacturas(lonUS, "CAL", datFirstDay, datLastDay, conn, cmbME.getNMarcosEntrega());
		        	strState = "CON";  
                } else {
					// Las prefacturas en estado CAL tambi\u00e9n se contabilizan y se suman al coste de compra.
					vVector = getComprPago(lonUS, strState, datFirstDay, datLastDay, conn, cmbME.getNMarcosEntrega());
		        	strState = "CON";  
                    
                    Vector vVector1 = new Vector();
                    dblSum = sumImpPrefact2(lonUS, "CAL", 
                            datFirstDay, datLastDay, conn, cmbME.getNMarcosEntrega());
                    strStateDes = "'CAL','CON'";
                    Vector vDeviation1 = new Vector();
                    dblSum1 = sumImpDesvio(lonUS, strStateDes, 
                            datFirstDay, datLastDay, conn, errBundle, vDeviation1, false, cmbME.getNMarcosEntrega());
                    if (dblSum != 0) {
                        cmbCVUS.setCosteEstimadoPer(d_cd.round(
                                cmbCVUS.getCosteEstimadoPer() + dblSum, 2));
                    }
                    if (dblSum1 != 0) {
                        cmbCVUS.setCosteRegulCompras(d_cd.round(
                                cmbCVUS.getCosteRegulCompras() + dblSum1, 2));
                    }
                    if (vDeviation1.size() > 0) {
                        setDeviationState(vDeviation1, "CON", 
                                conn, userId, errBundle);
                    }
                    vVector1 = getPrefacturas(lonUS, "CAL", datFirstDay, datLastDay, conn, cmbME.getNMarcosEntrega());
                    if (vVector1.size() > 0) {
                        update_prefact_compr(vVector1, true, "CON",
                                lonNRatiosC, conn, userId, errBundle);
                        Vector vFacturasAux  = getFacturas(vDeviation1,false,conn);
                		contabilizaFacturas(vFacturasAux,"CON", lonNRatiosC,conn,userId,errBundle);                  
                    }
				}
				// vVector holds prebills or vouchers to match isPrefact, since
				// update_prefact_compr casts each element by that flag.
				update_prefact_compr(vVector, isPrefact, strState, lonNRatiosC, conn, userId, errBundle);
				
				Vector vFacturas = getFacturas(vDeviation, !isPrefact, conn);
                contabilizaFacturas(vFacturas, "CON", lonNRatiosC, conn, userId, errBundle);
                
                // When the user parameter MEJ_RQ03_V2013_EON_ASOC_EST_DIST_US is "S", bills in
                // "ASO" or "CON" with a deviation group and an accounting month inside this month
                // are marked "CON" as well.
                if("S".equals(CenCmbParamFuncComb.getParamStringByUser(conn, userId, 
        				"MEJ_RQ03_V2013_EON_ASOC_EST_DIST_US", errBundle))){	
    				Vector vFacturasDes = getFacturas(conn, lonUS, datFirstDay, datLastDay);
    				contabilizaFacturas(vFacturasDes, "CON", lonNRatiosC, conn, userId, errBundle);
        		}
			}
			else if (tipoRatio.equals("PRO")) {
				// Prebill units get only service SER and LIB prebills here. Voucher units get
				// their "CAL" prebills too, because the first flag is !isPrefact.
				Double dElementCost = null;
				dElementCost = getElementCostService(conn, errBundle, strLanguage, 
						strCountry, !isPrefact, 
				        true, true, lonUS, cmbCVUS.getNMarcosEntrega(), cmbCVUS.getCodAlmacen(), 
						datFirstDay, datLastDay, cmbRC.getCodEmpresa());
				if (dElementCost != null) {
				    cmbCVUS.setCosteEstimadoPer(d_cd.round(
														cmbCVUS.getCosteEstimadoPer() + dElementCost.doubleValue(), 
														2));
				}
				if(!isPrefact) {
					strStateDes = "'CAL','CON'";
					Vector vDeviation1 = new Vector();
		    		// The exclusions built earlier keep groups already in the voucher deviation
		    		// sum from being counted again.
		    		dblSum1 = sumImpDesvio(lonUS, strStateDes, datFirstDay, datLastDay,
		    				conn, errBundle, vDeviation1, false, strNotId, cmbME.getNMarcosEntrega());
				    if (dblSum1 != 0) {
					    cmbCVUS.setCosteRegulCompras(d_cd.round(
					    							cmbCVUS.getCosteRegulCompras() + dblSum1, 
					    							2));
				    }
			    }
			}
		}
	}
	
	/**
	 * Calculates the adjust of the supply unit cost caused by the contract price change
	 * between the previous month and the ratio month.
	 */
	private static double getAjusteUSTypeAL(
            Connection conn, CencmbValorCompraUs cmbValorCUS, 
            long nContratosComb, Date dateRatio, ResourceBundle errBundle)
            throws Exception {
	    
	    double ajuste = 0;
	    
	    Date dateMonthBefore = CenCmbDate.calculaFecha(dateRatio, "MEN", -1);
	    
	    double priceContMonthBefore = 0;
	    priceContMonthBefore = 
	        CenCmbContCombUtil.getPrice(conn, nContratosComb, dateMonthBefore, errBundle);

	    double priceContMonthRatio = 0;
	    priceContMonthRatio = 
	        CenCmbContCombUtil.getPrice(conn, nContratosComb, dateRatio, errBundle);

	    // Both prices are rounded to six decimals before subtracting. Example: 41.5 against 40
	    // gives 1.5, and with 2,000 earlier purchases the adjustment is 3,000.
	    double priceAjuste = 
	        ComparatorDouble.round(priceContMonthRatio, 6) - ComparatorDouble.round(priceContMonthBefore, 6);

	    if (priceAjuste != 0) {
	        double quantityBefore = getQuantityRatios(
	                conn, cmbValorCUS.getNRatiosConsumo(), 
	                cmbValorCUS.getNMarcosEntrega());
	        
	        ajuste = priceAjuste * quantityBefore;
	    }
	    
	    return ajuste;
	}
	
	private static double getQuantityRatios(
	        Connection conn, long nRatiosConsumo, long nMarcosEntrega)
	        throws SQLException {
	    
	    double quantity = 0;
	    StringBuffer strWhere = new StringBuffer(150);
	    // Earlier purchases are those of lower ratio numbers for the same frame.
	    strWhere.append("N_RATIOS_CONSUMO < ").append(nRatiosConsumo).
	    			append(" AND N_MARCOS_ENTREGA = ").append(nMarcosEntrega);
	    
	    quantity = CencmbValorCompraUs.sumComprasPeriodo(conn, strWhere.toString());
	    
	    return quantity;
	}
	

	/**
	 * Searches the bills of the supply unit with deviations accounted in the period.
	 */
	private static Vector getFacturas(Connection conn, long nUnidadSumin, Date firstDay,	Date secondDay) 
	    throws SQLException {

		StringBuffer strWhere = new StringBuffer(150); 
		// Bills in "ASO" or "CON" with a deviation group and an accounting month inside the given
		// range.
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).
			     append(" AND COD_ESTADO IN ('").append("ASO").
			     				append("','").append("CON").append("') ").
			     append("AND N_GRUPO_DESVIOS IS NOT NULL ").
			     append("AND MES_CONTAB BETWEEN TO_DATE('").
			     			append(CenCmbDate.getDateString(firstDay)).
			     			append("','YYYY-MM-DD')").
				 append(" AND TO_DATE('").
				 			append(CenCmbDate.getDateString(secondDay)).
				 			append("','YYYY-MM-DD')");

        Vector vFacturas = CencmbFacturas.search(conn, strWhere.toString(), "");
        
        return vFacturas;
	}
	
	/**
	 * 
	 * @param vDels Vector del tipo CencmbEntregas.
	 * @param booCVersionAnt :True 	if current codversion has to be reduced in one unity.
	 * 			   			 false	doesn't happen anything in the codversion field. 
	 * @return String with the WHERE condition to search deliveries by N_ENTREGAS and COD_VERSION.
	 */
	public static String getWhereCondition(Vector<CencmbEntregas> vDels, boolean booCVersionAnt, 
											Connection conn){
		String strWhere = "", strOR = "";
		int intSize = 0;
		CencmbEntregas cmbDel = null;
		long codVersion = 0;
				
		strWhere = "(";
		intSize = vDels.size();
		// Each delivery adds one pair condition. With booCVersionAnt, version 3 of delivery 7
		// becomes "(N_ENTREGAS =7 AND COD_VERSION =2)", and the pairs are joined by OR.
		for(int i=0; i<intSize; i++) {
			cmbDel = (CencmbEntregas)vDels.get(i);
			codVersion = cmbDel.getCodVersion();
			if(booCVersionAnt) {
				codVersion--;
			}
			strWhere += strOR + "(N_ENTREGAS =" + cmbDel.getNEntregas() + " AND COD_VERSION =" + codVersion + ")";
			strOR = " OR ";
		}
		// An empty vector returns "" rather than "()", so callers must check for an empty
		// condition before using it.
		if(strWhere.equals("(")) {
			strWhere = "";
		} else {
			strWhere += ")"; 
		}
		return strWhere;
	}
	
	public static Vector<Double> sumFieldsOfDeliveries(Connection conn, Vector<CencmbEntregas> vDel,
	        ResourceBundle bundle)
		throws java.sql.SQLException, BusinessRuleException {

		Vector<Double> result = new Vector<Double>();
		// cantFact: Cantidad que se considerara para este ratio, true-> cantFact, false -> cantEntPago		
		int intSize = 0;
		double dblSumCantEntPago = 0, dblSumCantExist = 0;
		CencmbEntregas cmbEntrega = null;
		boolean cantFact = false;
		
		// The first delivery's frame decides whether billable quantity is used, and that choice
		// applies to every delivery in the list.
		if (!vDel.isEmpty()) {
			cmbEntrega = (CencmbEntregas) vDel.get(0);
			if(CenCmbCommonPreBill.billableQuantityMarcoEnt(conn, 
			        cmbEntrega.getNMarcosEntrega(), cmbEntrega.getCodEmpresa(), bundle)) {
				cantFact = true;
			}
		}

		intSize = vDel.size();
		for (int i = 0; i < intSize; i++) {
			cmbEntrega = (CencmbEntregas) vDel.get(i);
			// With billable quantity, both totals receive the same value. Otherwise paid quantity
			// and stock quantity are summed separately; an empty list gives [0.0, 0.0].
			if (cantFact) {
				dblSumCantEntPago = dblSumCantEntPago
							+ cmbEntrega.getCantidadFacturable();
				dblSumCantExist = dblSumCantExist
							+ cmbEntrega.getCantidadFacturable();
			} else {
				dblSumCantEntPago = dblSumCantEntPago
							+ cmbEntrega.getCantidadEntPago();
				dblSumCantExist = dblSumCantExist
							+ cmbEntrega.getCantidadExist();
			}
		}
		result.add(new Double(dblSumCantEntPago));
		result.add(new Double(dblSumCantExist));
		return result;
	}
	
	public static CencmbRatiosConsumo getPrevRatios(long codCentral, 
											 Date datFirstDay, 
											 Date datLastDay, 
											 Connection conn)
	throws java.sql.SQLException{
		// This returns the first "FIR" ratio of the central with FEC_RATIO inside the range, or
		// null when there is none.
		String strWhere = "COD_CENTRAL =" + codCentral +
						  " AND COD_TIPO_RATIO = 'FIR' ";
		Vector<CencmbRatiosConsumo> vVector = null;
		CencmbRatiosConsumo result = null;

		strWhere += " AND FEC_RATIO >= TO_DATE('" + CenCmbDate.getDateString(datFirstDay) + "','YYYY-MM-DD') "+			
					" AND FEC_RATIO <= TO_DATE('" + CenCmbDate.getDateString(datLastDay) + "','YYYY-MM-DD')"; 						
		vVector = CencmbRatiosConsumo.search(conn, strWhere, "");

		if (vVector.size() > 0) {
			result = (CencmbRatiosConsumo) vVector.get(0);
		}
		return result;
	}
	
	public static void procQuality(WhereAndResult data, Vector<CencmbEntregas> vDels,
	        Vector<CencmbEntregas> vDels1, Vector vParam, long userId, Connection conn, 
			CencmbValorCompraUs cmbVCUS, ResourceBundle bundle) 
	throws Exception {

		Log _log = Log.getInstance();
		
		_log.trace("Inicio procQuality");
		
		String strWhere = null;
		Vector vQuality = null, vQuality1 = null;
		Vector vVector = null, vVector1 = null;
		ArrayList aListFacDel = null, aListFacDel1 = null;
		double dblSum = 0, dblWeighed = 0;  
		long lonUnidad = 0, lonCodparam = 0;
		CencmbCalidadRatios cmbCRatios = null;

		//Obtain deliveries quality of the current and the previous version
		vQuality = CenCmbValueInitialPPRatios.getQualityOfDeliveries(vParam, 
		        data, false, conn);			    			    
		// The quality of current versions and of previous versions comes from the same
		// WhereAndResult; the boolean argument selects which set is returned.
		aListFacDel = CenCmbValueInitialPPRatios.getFactorofDeliveries(strWhere, conn);					
		vQuality1 = CenCmbValueInitialPPRatios.getQualityOfDeliveries(vParam, 
				data, true, conn);					
		aListFacDel1 = CenCmbValueInitialPPRatios.getFactorofDeliveries(strWhere, conn);
		int intSize = vParam.size();
				
		// One CencmbCalidadRatios row is written per parameter in vParam, and only when the
		// current versions produced a value for it.
		for (int i = 0; i < intSize;i++) {
		    lonCodparam = ((Long) vParam.get(i)).longValue();
		    // Positions 0 to 5 of each result hold the weighted value, sum, unit, sum times
		    // factor, weighted factor and factor sum; previous-version figures are subtracted from
		    // them.
		    vVector = CenCmbValueInitialPPRatios.getweighedValue(
			    			vQuality, vDels, 0, lonCodparam, aListFacDel);
			vVector1 = CenCmbValueInitialPPRatios.getweighedValue(
		    			vQuality1, vDels1, 0, lonCodparam, aListFacDel1);

			if(vVector.size() > 0){
				dblSum = ((Double)vVector.get(1)).doubleValue();
				double dblSumXfactor = ((Double)vVector.get(3)).doubleValue();
				double dblWeighedFac = ((Double)vVector.get(4)).doubleValue();
				double dblSumFac = ((Double)vVector.get(5)).doubleValue();
	        
				dblWeighed = ((Double)vVector.get(0)).doubleValue();
				lonUnidad = ((Long)vVector.get(2)).longValue();
				if (vVector1.size() > 0) {
				    dblSum = dblSum - ((Double) vVector1.get(1)).doubleValue();
				    dblSumXfactor -= ((Double)vVector1.get(3)).doubleValue();
				    dblWeighed = dblWeighed - ((Double) vVector1.get(0)).doubleValue();
				    dblWeighedFac -= ((Double)vVector1.get(4)).doubleValue();
				    dblSumFac -= ((Double)vVector1.get(5)).doubleValue();
				}
		        // The weighted value becomes an average only when the factor-weighted sum is
		        // nonzero; otherwise the raw difference is stored.
		        if (dblSumXfactor != 0) {
		            dblWeighed = dblWeighed / dblSumXfactor;
		        }
				cmbCRatios = new CencmbCalidadRatios();
				cmbCRatios.newId(conn);
				cmbCRatios.setNValorCompraUs(cmbVCUS.getNValorCompraUs());
	        	cmbCRatios.setCodParametro(lonCodparam);
	        	// Without purchases in the record the value column is set to null.
	        	if (cmbVCUS.getComprasPeriodo() == 0)
	        		cmbCRatios.setNullValor();
	        	else {
	    			cmbCRatios.setValor(dblWeighed);
	        	}
				cmbCRatios.setCodUnidad(lonUnidad);
				cmbCRatios.setCantidad(dblSum);
				cmbCRatios.setNUsuario(userId);
				cmbCRatios.setFecHorActExtended(_dat_fec_today);
				cmbCRatios.setOptimistLock(1L);
				cmbCRatios.setReg(true);
				// El factor de humedad es 1 por defecto, en lugar de NULL.
				if (dblSumFac != 0) {
					// Example: weighted factor 2,100 over factor sum 2,000 gives 1.05. A result of
					// 0 is stored as 1.
					dblWeighedFac = dblWeighedFac / dblSumFac;
				}
				if(dblWeighedFac == 0){
					dblWeighedFac = 1;
				}
				cmbCRatios.setFactorHumedad(dblWeighedFac);
				// An insert failure is reported as errInsertingRegister, and rows inserted for
				// earlier parameters remain on conn.
				try {
					cmbCRatios.insert(conn);
				} catch (java.sql.SQLException e) {
				    _log.error("CAPTURADO " + e.getMessage() + 
				            bundle.getString("errInsertingRegister"));
				    throw new BusinessRuleException(
				            bundle.getString("errInsertingRegister"), 
							1L);
				}
			}
		}
		
		_log.trace("Fin procQuality");
	} 
	
	public static double getPrecMedExistences(long lonAlmacen, java.sql.Date datLastDay, 
							Connection conn)
	throws java.sql.SQLException {
		
		String strWhere = null;
		// The subquery finds the store's latest registration date on or before the given date, and
		// the outer query reads the rows of that date.
		String strAux = "SELECT MAX(FEC_REGISTRO) FROM CENCMB_EXISTENCIAS WHERE FEC_REGISTRO <= " +
						"TO_DATE('" + CenCmbDate.getDateString(datLastDay) + 
						"','YYYY-MM-DD') AND COD_ALMACEN =" + lonAlmacen;
		CencmbExistencias result = null;
		double douValue = 0;

		strWhere = " FEC_REGISTRO = (" + strAux + ") AND COD_ALMACEN = " + lonAlmacen; 

		Vector vVector = CencmbExistencias.search(conn, strWhere, "");

		// The first row's average unit price is returned, or 0 when the store has no stock record
		// by that date.
		if (vVector.size() > 0) {
			result = (CencmbExistencias) vVector.get(0);
			douValue = result.getPrecUnitMedio();
		}
		return douValue;
	}
	
	public static double getValorConsExist(long lonAlmacen, long nRatios, long nTipoComb,
			long nSubtipoComb, long nComb,
			Connection conn)
			throws java.sql.SQLException {
		
		StringBuffer strWhere = new StringBuffer(1000);
		CencmbValorConsExist result = null;
		double douValue = 0.0;
		Vector vVector = null;
		
		strWhere.append(" N_RATIOS_CONSUMO = ").append(nRatios).append(" AND COD_ALMACEN = ").append(lonAlmacen)
											   .append(" AND COD_TIPO_COMBUSTIBLE =").append(nTipoComb);
		// A subtype or fuel of 0 is matched against NULL columns, so the fuel codes must match how
		// the row was stored.
		if(nSubtipoComb != 0)
			strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE =").append(nSubtipoComb);
		else
			strWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE IS NULL");
		
		if(nComb != 0)
			strWhere.append(" AND N_COMBUSTIBLE =").append(nComb);
		else
			strWhere.append(" AND N_COMBUSTIBLE IS NULL");
		
		vVector = CencmbValorConsExist.search(conn, strWhere.toString(), "");

		// This returns the expedition unit value of the first match, or 0 when there is none.
		if (vVector.size() > 0) {
			result = (CencmbValorConsExist) vVector.get(0);
			douValue = result.getValorUnitExpediciones();
		}
		return douValue;
	}
	
	public static Vector getPrefacturas(long lonUS, String strState,
						Date firstDay, Date lastDay, 
						Connection conn, long nMarcosEntrega)
	throws java.sql.SQLException{
		
		String strME = " AND N_CONCEPTOS_MARCO IN " +
			"(SELECT N_CONCEPTOS_MARCO FROM CENCMB_CONCEPTOS_MARCO WHERE N_MARCOS_ENTREGA = " + 
			nMarcosEntrega + ") ";
		String strWhere = "";
		
		// Version-1 prebills of the unit and frame in one state, with FEC_DESDE and FEC_HASTA both
		// inside the period.
		strWhere =  " COD_VERSION = 1 AND N_UNIDAD_SUMIN = " + lonUS +
					 strME + " AND COD_ESTADO= '" + strState + "'" + 
					 " AND FEC_DESDE >= TO_DATE('" + CenCmbDate.getDateString(firstDay) +
					 "','YYYY-MM-DD') AND FEC_HASTA <= TO_DATE('" + CenCmbDate.getDateString(lastDay) +
					 "','YYYY-MM-DD')";
		// For "AL" units, prebills flagged NO_CONTABILIZAR are left out.
		CencmbUnidadSumin cmbUSumin = CencmbUnidadSumin.read(conn, lonUS);
		if (cmbUSumin.getCodTipoUdSumin().equals("AL"))				
			strWhere +=	" AND NO_CONTABILIZAR IS NULL";
		
		return CencmbPrefacturas.search(conn, strWhere, "");
	}
	
	public static double sumImpPrefact2(long lonUS, String strState,
										Date firstDay, Date lastDay, 
										Connection conn, long nMarcosEntrega)
	throws java.sql.SQLException{
		
		String strWhere = "";
		// The filter is identical to getPrefacturas, so the amount summed matches the rows that
		// are marked later.
		strWhere =  " COD_VERSION = 1 AND N_UNIDAD_SUMIN = " + lonUS +
					" AND N_CONCEPTOS_MARCO IN " +
							"(SELECT N_CONCEPTOS_MARCO FROM CENCMB_CONCEPTOS_MARCO " +
								"WHERE N_MARCOS_ENTREGA = " + nMarcosEntrega +") " +
					 " AND COD_ESTADO= '" + strState + "'" + 
					 " AND FEC_DESDE >= TO_DATE('" + CenCmbDate.getDateString(firstDay) +
					 "','YYYY-MM-DD') AND FEC_HASTA <= TO_DATE('" + CenCmbDate.getDateString(lastDay) +
					 "','YYYY-MM-DD')";
		CencmbUnidadSumin cmbUSumin = CencmbUnidadSumin.read(conn, lonUS);
		if(cmbUSumin.getCodTipoUdSumin().equals("AL"))
			strWhere +=	" AND NO_CONTABILIZAR IS NULL";
		
		return CencmbPrefacturas.sumImpPrefact2(conn, strWhere);
	}
	
	public static double sumImpDesvio(long lonUS, String strState,
            					Date firstDay, Date lastDay, 
            					Connection conn, ResourceBundle bundle, Vector vDeviation,
            					boolean serachFact, long nMarcosEntrega)
	throws Exception{
		// This overload passes no exclusion text.
		return sumImpDesvio(lonUS, strState,
						firstDay, lastDay, 
						conn, bundle, vDeviation,
						serachFact, "", nMarcosEntrega);
	}
	
	public static double sumImpDesvio(long lonUS, String strState,
            					Date firstDay, Date lastDay, 
            					Connection conn, ResourceBundle bundle, Vector vDeviation,
            					boolean serachFact, String strNotId, long nMarcosEntrega)
	throws java.sql.SQLException, BusinessRuleException {

		String strWhere = "";
		String strAux = "";
		Vector vVector = null;
		double dResult = 0;
		// With the global constant active, every subquery is restricted to the frame's concepts.
		boolean mejBocamina = CenCmbShared.getGlobalCteBoolean(conn, "CMB_act_V2015_RQ18_Bocamina", bundle);
		String strME = "";
		if(mejBocamina) {
			strME = " AND N_CONCEPTOS_MARCO IN " +
		            "(SELECT N_CONCEPTOS_MARCO FROM CENCMB_CONCEPTOS_MARCO " +
		                "WHERE N_MARCOS_ENTREGA = " + nMarcosEntrega +") ";
		}
		
		// ACCOUNTS_DEVIATION_OF_ANNULED_PREBILL set to "S" adds annulled "ANU" prebills to the
		// state list.
		CencmbUnidadSumin cmbUs = CencmbUnidadSumin.read(conn, lonUS);
		String cONSTANT = "ACCOUNTS_DEVIATION_OF_ANNULED_PREBILL";
		String activate = ""; 
		if (cmbUs != null) {
			activate = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbUs.getCodEmpresa(), cONSTANT, bundle);
		}
		// specific contabilization or only accounted bills.
		strAux = " (SELECT N_GRUPO_DESVIOS " +
        					" FROM CENCMB_PREFACTURAS "+
        					" WHERE N_UNIDAD_SUMIN = " + lonUS + strME + " AND COD_ESTADO IN (" + strState + 
     				("S".equals(activate)?",'ANU'":"") + ")" +
					" AND N_GRUPO_DESVIOS IS NOT NULL)";
		// With serachFact, prebills in the associated states are also searched. "CAL" is replaced
		// by "ASO", so "'CAL','CON'" becomes "'ASO','CON'".
		if (serachFact) {
			strAux = strAux +
							"\nUNION\n " +
							" (SELECT N_GRUPO_DESVIOS " +
	    					" FROM CENCMB_PREFACTURAS "+
	    					" WHERE N_UNIDAD_SUMIN = " + lonUS + strME + " AND COD_ESTADO IN (" + 
	    						StringHelper.replaceString(strState, "CAL", "ASO") + 
	    					")" +
							" AND N_GRUPO_DESVIOS IS NOT NULL)";
		}
		// Bills in "ASO" or "CON" with a deviation group and an accounting month inside the period
		// always contribute group numbers.
		strAux = strAux +
									"\nUNION\n " +
		 			 				" SELECT N_GRUPO_DESVIOS " +
		 							" FROM CENCMB_FACTURAS "+ 
		 							" WHERE N_UNIDAD_SUMIN = " + lonUS + strME +
		 									" AND COD_ESTADO IN ('ASO','CON') " +
		 												" AND N_GRUPO_DESVIOS IS NOT NULL" +
		 												" AND MES_CONTAB BETWEEN TO_DATE('" + 
									 						CenCmbDate.getDateString(firstDay) + "','YYYY-MM-DD')" + 
									 						" AND TO_DATE('"+
									 						CenCmbDate.getDateString(lastDay) +"','YYYY-MM-DD')";
		
		String sSAP = "N";
		sSAP = CenCmbParamFuncComb.getParamStringByCompany(conn, cmbUs.getCodEmpresa(), "MEJ_REGUL_PF_ASOCIADA", bundle);
		// MEJ_REGUL_PF_ASOCIADA set to "S" also brings in the regularisation groups held in
		// N_GRUPO_DESVIOS_RDA.
		if(sSAP.equals("S"))
			strAux = strAux +
							 	"\nUNION\n " +
			 					" (SELECT N_GRUPO_DESVIOS_RDA " +
			 					" FROM CENCMB_PREFACTURAS "+
			 					" WHERE N_UNIDAD_SUMIN = " + lonUS + strME + " AND COD_ESTADO IN ('CAL" +
			 					"','ASO" + 
			 					"','CON') AND N_GRUPO_DESVIOS_RDA IS NOT NULL) ";
		
		// Only "CAL" deviation groups accounted inside the period are taken, whichever document
		// referenced them.
		strWhere = " COD_ESTADO = 'CAL' AND N_GRUPO_DESVIOS IN (" + strAux + ")" +
				   " AND MES_CONTAB >= TO_DATE('" + CenCmbDate.getDateString(firstDay) + "','YYYY-MM-DD') AND " +
				   		"MES_CONTAB <= TO_DATE('" + CenCmbDate.getDateString(lastDay) + "','YYYY-MM-DD')";

		if(!"".equals(strNotId))
			strWhere = strWhere + strNotId;
		
		vVector = CencmbGrupoDesvios.search(conn, strWhere, "");
		// Found groups are appended even when vDeviation already holds groups from earlier calls,
		// so a vector shared across calls accumulates them.
		if (vDeviation != null) {
			vDeviation.addAll(vVector);
		}
		// The amount query runs only when groups exist; otherwise the result is 0.
		if (vVector.size() > 0) {			
			dResult = CencmbGrupoDesvios.sumImpDesvio(conn, strWhere);
		}
		return dResult;
	}
	
	public static void contabilizaFacturas(
			Vector vVectorFac, String strState, long nRatiosConsumo,
			Connection conn, long userId,
			ResourceBundle errBundle)
	throws Exception {

		int intSize = 0;
		CencmbFacturas cmbFactura = null;
		Pool dbPool = Pool.getInstance();
		java.sql.Date datActualTime = new java.sql.Date((new java.util.Date()).getTime());
		
		_log.trace("INIT ContabilizaFacturas");
		
		intSize = vVectorFac.size();
		// Each bill gets the state, ratio number, time and user, and a history record is saved
		// before its update.
		for(int i = 0; i < intSize; i++) {
			cmbFactura = (CencmbFacturas) vVectorFac.get(i);
			cmbFactura.setCodEstado(strState);
			cmbFactura.setNRatiosConsumo(nRatiosConsumo);
			cmbFactura.setFecHorActExtended(datActualTime);
			cmbFactura.setNUsuario(userId);
			// Guardamos en el historico la contabilizacion				
			
			CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, conn, "FAC",
					strState, datActualTime, STR_TEXT_CONTABILIZATION, cmbFactura.getNFactVersion(), userId,cmbFactura.getCodVersion());
			// An update failure is raised as errUpdatingRegister, and bills updated earlier in the
			// loop keep their changes on conn.
			try {
				cmbFactura.update(conn);
				_log.trace("update Nfacturas=" + cmbFactura.getNFacturas() + " ESTADO=" + strState);
			} catch (SQLException e) {			    
			    _log.error("N_facturas =" +cmbFactura.getNFacturas()+ e.getMessage());
				throw new BusinessRuleException(
				        errBundle.getString("errUpdatingRegister"), 
						1L);
			}

		}
		
		_log.trace("END ContabilizaFacturas");
	}
	
	public static Vector getFacturas(Vector<CencmbGrupoDesvios> vVector, 
						   boolean booIsCompr, Connection conn)
	throws java.sql.SQLException{

		String strWhere = " ";
		String strComma = "";
		int intSize = 0;
		CencmbGrupoDesvios cmbGD = null;
		Vector vResult = new Vector();
		
		_log.trace("Init getFacturas");
		
		intSize = vVector.size();
		// Group numbers become a comma list, and entries without a group number are skipped.
		for(int i = 0; i < intSize; i++){
			cmbGD = (CencmbGrupoDesvios)vVector.get(i);
			if(!cmbGD.isNullNGrupoDesvios()){
				strWhere = strWhere + strComma + cmbGD.getNGrupoDesvios();
				strComma = ",";
			}			
		}
		_log.trace("str_Where = " + strWhere);
		//only search when there are deviation groups
		if(!strWhere.trim().equals("")) {
			// The search runs only when at least one group number was found; otherwise an empty
			// Vector is returned.
			strWhere = "N_GRUPO_DESVIOS in (" + strWhere + ")";
			_log.trace(strWhere);
			vResult = CencmbFacturas.search(conn, strWhere, "");
		}
		
		_log.trace("END getFacturas");
		return vResult;
	}
	
	public static Vector getComprPago(long lonUS, String strState, 
						Date firstDay, Date lastDay, 
            			Connection conn, long nMarcosEntrega)
	throws java.sql.SQLException{
		String strME = " AND N_CONCEPTOS_MARCO IN " +
			"(SELECT N_CONCEPTOS_MARCO FROM CENCMB_CONCEPTOS_MARCO WHERE N_MARCOS_ENTREGA = " + 
			nMarcosEntrega + ") ";
		String strWhere = "";	
		// Version-1 vouchers are dated by FEC_HASTA and later versions by FEC_ALTA, and both dates
		// must fall inside the period.
		strWhere = "N_UNIDAD_SUMIN = " + lonUS + strME + " AND COD_ESTADO IN (" + strState + ")" +
					" AND ((COD_VERSION = 1" + 
					" AND FEC_HASTA >= TO_DATE('" + CenCmbDate.getDateString(firstDay) +
					 "','YYYY-MM-DD') AND FEC_HASTA <= TO_DATE('" + CenCmbDate.getDateString(lastDay) +
					 "','YYYY-MM-DD'))" +
					" OR (COD_VERSION > 1" +
					 " AND FEC_ALTA >= TO_DATE('" + CenCmbDate.getDateString(firstDay) +
					 "','YYYY-MM-DD') AND FEC_ALTA <= TO_DATE('" + CenCmbDate.getDateString(lastDay) +
					 "','YYYY-MM-DD')" + "))";
		
		return CencmbComprPago.search(conn, strWhere, "");
	}
	
	public static double sumImpCompr2(long lonUS, String strState, 
			Date firstDay, Date lastDay, 
			Connection conn, long nMarcosEntrega)
	throws java.sql.SQLException{
		
		String strWhere = "";

		// The filter matches getComprPago, so the summed amount corresponds to the vouchers that
		// are marked.
		strWhere = "N_UNIDAD_SUMIN = " + lonUS + " AND N_CONCEPTOS_MARCO IN " + 
							"(SELECT N_CONCEPTOS_MARCO FROM CENCMB_CONCEPTOS_MARCO " +
							"WHERE N_MARCOS_ENTREGA = " + nMarcosEntrega +") " +
				  " AND COD_ESTADO IN (" + strState + ")" +
					" AND ((COD_VERSION = 1" + 
					" AND FEC_HASTA >= TO_DATE('" + CenCmbDate.getDateString(firstDay) +
					 "','YYYY-MM-DD') AND FEC_HASTA <= TO_DATE('" + CenCmbDate.getDateString(lastDay) +
					 "','YYYY-MM-DD'))" +
					" OR (COD_VERSION > 1" +
					 " AND FEC_ALTA >= TO_DATE('" + CenCmbDate.getDateString(firstDay) +
					 "','YYYY-MM-DD') AND FEC_ALTA <= TO_DATE('" + CenCmbDate.getDateString(lastDay) +
					 "','YYYY-MM-DD')" + "))";
		
		
		return CencmbComprPago.sumImpCompr2(conn, strWhere);
	}
	
	public static double sumImpDesvioCP(long lonUS, String strState,
            					Date datFirstDay, Date datLastDay, 
            					Connection conn, Vector vDeviation, long nMarcosEntrega, ResourceBundle bundle)
	throws java.sql.SQLException, BusinessRuleException {

		String strWhere = "";
		String strAux = "";
		Vector vVector = null;
		double dResult = 0;
		// This works like sumImpDesvio but starts from payment vouchers. It has no
		// associated-prebill, annulled or RDA options.
		boolean mejBocamina = CenCmbShared.getGlobalCteBoolean(conn, "CMB_act_V2015_RQ18_Bocamina", bundle);
		String strME = "";
		if(mejBocamina) {
			strME = " AND N_CONCEPTOS_MARCO IN " +
		            "(SELECT N_CONCEPTOS_MARCO FROM CENCMB_CONCEPTOS_MARCO " +
		                "WHERE N_MARCOS_ENTREGA = " + nMarcosEntrega +") ";
		}
		// specific contabilization or only account only bills.
		strAux = "SELECT N_GRUPO_DESVIOS " +
        					" FROM CENCMB_COMPR_PAGO "+
        					" WHERE N_UNIDAD_SUMIN = " + lonUS + strME + " AND COD_ESTADO IN (" + strState + ")" +
        					" AND N_GRUPO_DESVIOS IS NOT NULL" +
		 				 " UNION " +
		 				 " SELECT N_GRUPO_DESVIOS " +
		 				 	" FROM CENCMB_FACTURAS "+ 
		 				 	" WHERE N_UNIDAD_SUMIN = " + lonUS + strME +
								" AND COD_ESTADO IN ('ASO" + 
								"','CON') " +
											" AND N_GRUPO_DESVIOS IS NOT NULL" +
											" AND MES_CONTAB BETWEEN TO_DATE('" + 
												CenCmbDate.getDateString(datFirstDay) + 
												"','YYYY-MM-DD')" + 
												" AND TO_DATE('"+
												CenCmbDate.getDateString(datLastDay) + "','YYYY-MM-DD')";
		
				
		// Only "CAL" groups accounted inside the period are kept.
		strWhere = " COD_ESTADO = 'CAL' AND N_GRUPO_DESVIOS IN (" + strAux + ")" +
				   " AND MES_CONTAB >= TO_DATE('" + CenCmbDate.getDateString(datFirstDay) + "','YYYY-MM-DD') AND " +
				   		"MES_CONTAB <= TO_DATE('" + CenCmbDate.getDateString(datLastDay) + "','YYYY-MM-DD')";
		
		_log.trace("Desvios de la US(" + lonUS + ") " + strWhere);
		vVector = CencmbGrupoDesvios.search(conn, strWhere, "");
	
		if (vDeviation != null) {
			vDeviation.addAll(vVector);
		}
		if (vVector.size() > 0) {			
			dResult = CencmbGrupoDesvios.sumImpDesvio(conn, strWhere);
		}
		return dResult;
	}
	
	public static void setDeviationState(Vector vVector, String strState,
					Connection conn,  long userId,
					ResourceBundle bundle) 
    throws
        java.sql.SQLException, 
        isf.persistence.GcgcCorruptedRegisterException, 
		BusinessRuleException {

	    CencmbGrupoDesvios cmbGD = null;
		int intSize = 0;
		Pool dbPool = Pool.getInstance();
		java.sql.Date datActualTime = new java.sql.Date((new java.util.Date()).getTime());
		
		intSize = vVector.size();
		// Each group gets the new state, user and time, with a history record written before the
		// update; a failure stops the loop with errUpdatingRegister.
		for(int i = 0; i < intSize; i++){
			cmbGD = (CencmbGrupoDesvios)vVector.get(i);
			cmbGD.setNUsuario(userId);
			cmbGD.setFecHorActExtended(datActualTime);
			cmbGD.setCodEstado(strState);
			// Guardamos en el historico la contabilizacion
			CenCmbSaveHistoric.saveHistoric(conn, "DES",
					strState, datActualTime, STR_TEXT_CONTABILIZATION, cmbGD.getNGrupoDesvios(), userId);
			try {
				cmbGD.update(conn);
			} catch (SQLException e) {
			    _log.error("CAPTURADO " + e.getMessage() + bundle.getString("errUpdatingRegister"));
				throw new BusinessRuleException(bundle.getString("errUpdatingRegister"), 
						1L);
			}
		}
	}
	
	public static void update_prefact_compr(Vector _v_vector, boolean _boo_isPrefact, 
											String _str_state, long _lon_NRatiosC,
											Connection _conn, long _lon_userId, ResourceBundle _errBundle)
	throws 
		BusinessRuleException, 
        Exception {
		
		CencmbComprPago CmbCP = null;
		CencmbPrefacturas CmbPF = null;
		int int_size = 0;
		Pool dbPool = Pool.getInstance();
		java.sql.Date dat_actualTime = new java.sql.Date((new java.util.Date()).getTime());
		
		int_size = _v_vector.size();
		for (int i = 0; i < int_size; i++){
			// The flag must match the element type, because elements are cast to CencmbPrefacturas
			// when it is true and to CencmbComprPago when it is false.
			if (_boo_isPrefact){		    					    			    			
				CmbPF = (CencmbPrefacturas) _v_vector.get(i);
				CmbPF.setNUsuario(_lon_userId);
				CmbPF.setFecHorActExtended(dat_actualTime);
				CmbPF.setCodEstado(_str_state);
				CmbPF.setNRatiosConsumo(_lon_NRatiosC);
				// Guardamos en el historico la contabilizacion				
				
				CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, _conn, "PRE",
						_str_state, dat_actualTime, STR_TEXT_CONTABILIZATION, CmbPF.getNPrefacVersion(), 
						_lon_userId, CmbPF.getCodVersion());
						
				try {
					CmbPF.update(_conn);
				} catch (SQLException e) {
				    _log.error("CAPTURADO " + e.getMessage() + _errBundle.getString("errUpdatingRegister"));
					throw new BusinessRuleException(_errBundle.getString("errUpdatingRegister"), 
							1L);
				}				
			}else{			    			  				
				 CmbCP = (CencmbComprPago)_v_vector.get(i);
				 CmbCP.setNUsuario(_lon_userId);
				 CmbCP.setFecHorActExtended(dat_actualTime);
				 CmbCP.setCodEstado(_str_state);
				 CmbCP.setNRatiosConsumo(_lon_NRatiosC);       			
				// Guardamos en el historico la contabilizacion				 
				 CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, _conn, "CPA",
							_str_state, dat_actualTime, STR_TEXT_CONTABILIZATION, CmbCP.getNComprVersion(), 
							_lon_userId,  CmbCP.getCodVersion());
				 try {						 
					CmbCP.update(_conn);						
				} catch (SQLException e) {
				    _log.error("CAPTURADO " + e.getMessage() + _errBundle.getString("errUpdatingRegister"));
					throw new BusinessRuleException(_errBundle.getString("errUpdatingRegister"), 
							1L);
				}			
			}
		}
	}
	
	public static boolean Del_have_compr_prefact(Vector _v_Deliveries, Vector _v_Del_Without, 
										 boolean _boo_compr, Connection _conn, ResourceBundle _errBundle, long codCentral)
	throws Exception{

		int int_result = 1, int_aux = 0;
		boolean boo_result = true, boo_result_aux = true, boo_add = true;
		CencmbEntregas CmbDelivery = null;
		CencmbComprPago CmbCP = null;
		CencmbPrefacturas CmbPF = null;
		String str_state = "";
		Vector v_aux = null;
		//Centrales que se permite que no tengan factura.
		List lstCentralsNotPrefact = new ArrayList();
		// Centrals exempt from the check are read from a global constant split on ";". For example
		// "3;7" gives "3" and "7".
		StringTokenizer sbufCentrals = new StringTokenizer(
		        CenCmbShared.getGlobalCteString(_conn, "VALIDATE_EXIST_PREFACT_FOR_CENTRALS", _errBundle), ";");
		while (sbufCentrals.hasMoreTokens()) {
		    String sTemp = sbufCentrals.nextToken();
		    lstCentralsNotPrefact.add(sTemp);
		}
		// The exemption applies only to deliveries whose fuel subtype equals this constant, which
		// is parsed as a long for each delivery that fails the check.
		String subtypeGNnotPrefact = CenCmbShared.getGlobalCteString(_conn, "VALIDATE_EXIST_PREFACT_FOR_SUBTYPE_FUEL", _errBundle);
		_log.trace(" Init Del_have_compr_prefact");
		int_aux = _v_Deliveries.size();
		for(int i=0; i<int_aux; i++){
		    boo_add = false;
			CmbDelivery = (CencmbEntregas)_v_Deliveries.get(i);        		
			// A delivery passes the first test when it points to a voucher in voucher mode, or to
			// a prebill in prebill mode.
			boo_result_aux = (_boo_compr && !CmbDelivery.isNullNComprPago()) ||
					      	 (!_boo_compr && !CmbDelivery.isNullNPrefacturas());
			boo_add = !boo_result_aux;
			if(boo_result_aux){
				if(_boo_compr){
					// Only a non-regularised voucher with the referenced version number counts.
					v_aux = CencmbComprPago.search(_conn, "N_COMPR_VERSION =" + CmbDelivery.getNComprPago() + " AND FEC_REGUL IS NULL", "");
					if(v_aux.size() > 0){
						CmbCP = (CencmbComprPago)v_aux.get(0);
						str_state = CmbCP.getCodEstado();
						// Vouchers in "AUT" or "CON" pass. "GEN" and "VIS" vouchers fail the check
						// but are not listed as lacking a document.
						boo_result_aux = str_state.equals("AUT") || str_state.equals("CON");
						if (str_state.equals("AUT") || str_state.equals("CON") || 
							str_state.equals("GEN") || str_state.equals("VIS")) {
							boo_add = false;
						} else {
							boo_add = true;
						}
					}else {
						boo_result_aux = false;
						boo_add = true;
					}
				}else{
					// Prebills pass in "CAL" or "CON"; any other state, or no row, lists the
					// delivery as lacking a prebill.
					v_aux = CencmbPrefacturas.search(_conn, "N_PREFAC_VERSION =" + CmbDelivery.getNPrefacturas() + " AND FEC_REGUL IS NULL", "");
					if(v_aux.size() > 0){
						CmbPF = (CencmbPrefacturas)v_aux.get(0);
						str_state = CmbPF.getCodEstado();
						boo_result_aux = str_state.equals("CAL") || str_state.equals("CON");
						boo_add = !boo_result_aux;
					}else{
						boo_result_aux = false;
						boo_add = true;
					}
				}
			}
			
            // A failing delivery makes the result false unless its central is exempt and its
            // subtype is the exempt one. Listing in _v_Del_Without happens independently of this.
            if (!boo_result_aux && 
                    (!(lstCentralsNotPrefact.contains(String.valueOf(codCentral)) && CmbDelivery.getCodSubtipoCombustible() == Long.parseLong(subtypeGNnotPrefact))))
				boo_result = false;
			
			if(boo_add)
				_v_Del_Without.add(new Long(CmbDelivery.getNEntregas()));
		}
		
		_log.trace(" end Del_have_compr_prefact =" + boo_result);
		return boo_result;
	}
	
	/**
	 * Pairs a delivery list with the WHERE text that produced it, so getPrevVerDeliveries can nest
	 * that text in a subquery.
	 */
	public static class WhereAndResult {
	    
	    private Vector _result = null;
	    private String _where = null;
	
	    public WhereAndResult(Vector result, String where) {
	        _result = result;
	        _where = where;
	    }
	    
	    public Vector getResult() {
	        return _result;
	    }
	    
	    public String getWhere() {
	        return _where;
	    }
	}
	
	/**
	 * Obtiene las entregas desde un primer día hasta un último día 
	 * para unas unidad de suminitro 
	 * y con version igual a 1 \u00f3 superior a 1. 
	 * @param providerUnit Unidad de suministro
	 * @param firstDay Primer día del mes
	 * @param lastDay Último día del mes
	 * @param stateCodeSet Conjunto de estados del tipo código de estado
	 * @param firstVersion Indica la versión de la entrega
	 * @param conn Conexi\u00f3n a la BBDD
	 * @param bocamina Indica el m\u00e9todo evolutivo de BOCAMINA
	 * @param nMarcosEntrega Número del marco de entrega
	 * @return Devuelve un objeto con toda la información
	 * @throws SQLException Error de acceso a la BBDD
	 */
     public static WhereAndResult getVersionDeliveries(long providerUnit, 
                                               Date firstDay, 
                                               Date lastDay, 
                                               String stateCodeSet,
                   							   boolean firstVersion, 
                   							   Connection conn, 
                   							   boolean bocamina, 
                   							   long nMarcosEntrega)
               throws java.sql.SQLException {
            
       Vector result = null;
       StringBuffer where = new StringBuffer();
       String orderBy = "N_ENTREGAS ASC";
       WhereAndResult output = null;
       
       // In bocamina mode, only the given frame of the unit is searched; otherwise every frame of
       // the unit is searched through a subquery.
       if(bocamina) {
    	   where
    	   		.append("N_UNIDAD_SUMIN = ").append(providerUnit)
    	   		.append(" AND N_MARCOS_ENTREGA = ").append(nMarcosEntrega);
       } else {
	       where.append("N_MARCOS_ENTREGA IN ");
	       where.append("  ( SELECT N_MARCOS_ENTREGA FROM CENCMB_MARCOS_ENTREGA ");
	       where.append("     WHERE N_UNIDAD_SUMIN = ");
	       where.append(providerUnit);
	       where.append(") ");
       }
       
       where.append(" AND COD_ESTADO IN (");
       where.append(stateCodeSet);
       where.append(") AND FEC_REGUL IS NULL ");
       
       // firstVersion selects version 1 or every version above 1, and only non-regularised
       // deliveries recalculated inside the period are returned.
       if (firstVersion) {
           where.append(" AND COD_VERSION = 1 ");
       } else {
           where.append(" AND COD_VERSION > 1 ");
       }
       
       where.append(" AND FECHA_RECALCULO >= TO_DATE('");
       where.append(CenCmbDate.getDateString(firstDay));
       where.append("', 'YYYY-MM-DD') AND FECHA_RECALCULO <= TO_DATE('");
       where.append(CenCmbDate.getDateString(lastDay));
       where.append("', 'YYYY-MM-DD')");
       
               
       // Deliveries are ordered by number, which keeps them aligned with the previous-version list
       // read in the same order.
       result = CencmbEntregas.search(conn, where.toString(), orderBy);
       if (result != null){
           output = new WhereAndResult(result, where.toString());
       }
       
       return output;
   }
     
    /**
     * Obtiene las entregas de un mes para unas marco de entregas.
     * @param deliveryFrames Marco de entregas
     * @param firstDay Primer día del mes 
     * @param lastDay Último día del mes
     * @param conn Conexi\u00f3n a la BBDD
     * @return Devuelve un objeto con toda la información
     * @throws SQLException Error de acceso a la BBDD
     */
    public static WhereAndResult getDeliveries4FrameMonth(CencmbMarcosEntrega deliveryFrames,
            java.sql.Date firstDay, java.sql.Date lastDay, Connection conn)
            throws java.sql.SQLException {

        StringBuffer where = new StringBuffer();
        Vector result = null;
        WhereAndResult output = null;
        // This uses the same store, state and movement rules as getDeliveMeMonth, but without the
        // version filter, so every version is returned.
        String stateCode = "'NOR', 'CON', 'LEV'";
        if (!deliveryFrames.isNullNUnidadSuminDestino()) {
            stateCode += ", 'TRA'";
        }
        
        where.append("COD_ALMACEN = ");

        if ("SS".equals(deliveryFrames.getCritContab())) {
            where.append(deliveryFrames.getCodAlmacenExped());
        } else {
            where.append(deliveryFrames.getCodAlmacenEntregas());
        }

        where.append(" AND N_MARCOS_ENTREGA = ");
        where.append(deliveryFrames.getNMarcosEntrega());

        where.append(" AND COD_ESTADO IN (");
        where.append(stateCode);
        where.append(") AND FEC_REGUL IS NULL ");

        where.append(" AND FECHA_RECALCULO >= TO_DATE('");
        where.append(CenCmbDate.getDateString(firstDay));
        where.append("','YYYY-MM-DD') AND FECHA_RECALCULO <= TO_DATE('");
        where.append(CenCmbDate.getDateString(lastDay)).append("','YYYY-MM-DD')");
        
        if ("SS".equals(deliveryFrames
                .getCritContab())) {
            where.append(" AND COD_TIPO_MOVIMIENTO='").append(
                    "EXP").append("'");
        } else {
            where.append(" AND COD_TIPO_MOVIMIENTO='").append(
                    "ENT").append("'");
        }

        result = CencmbEntregas.search(conn, where.toString(), "");

        if (result != null) {
            output = new WhereAndResult(result, where.toString());
        }

        return output;
    }
     
     public static WhereAndResult getPrevVerDeliveries(WhereAndResult deliveries, 
             									Connection conn)
     throws java.sql.SQLException {
         _log.trace("BEGIN getPrevVerDeliveries");
         
         // The pair filter maps each delivery of the given query to the row one version lower.
         // Example: delivery 7 at version 3 matches delivery 7 at version 2.
         StringBuffer where = new StringBuffer();
         int delivSize = 0;
         WhereAndResult output = null;
         Vector result = null;
         String orderBy = "N_ENTREGAS ASC";
         
         where.append(" (N_ENTREGAS, COD_VERSION) IN ");
         where.append("   (SELECT N_ENTREGAS, COD_VERSION -1 ");
         where.append("      FROM CENCMB_ENTREGAS WHERE ");
         where.append(deliveries.getWhere());
         where.append("   )");
            
         // A delivery whose lower version is missing is absent from the result, and
         // CValorEconCompra checks for that by comparing sizes.
         result = CencmbEntregas.search(conn, where.toString(), orderBy);
         if (result != null){
           output = new WhereAndResult(result, where.toString());
         }
         _log.trace("END getPrevVerDeliveries");
         return output;
     }
     
	/**
	 * @param  conn, the connection to the database.
	 * @param  bundle, to get any CMB error.
     * @param  strLanguage, current user language.
     * @param  strCountry, current user country.
	 * @param  lonUS, Supply Unit ID.
	 * @param  lonME, Frame ID.
	 * @param  datFirstDay, first day of the initializable month.
	 * @param  datLastDay, last day of the initializable month.
	 * @return Vector with the result returned by the FIND stored PROC.
	 * @throws BusinessRuleException.
	 */	
	public static Vector searchElemCostWithoutPrebill(
			Connection conn, ResourceBundle bundle,
        	String strLanguage, String strCountry, 
			long lonUS, long lonME, 
			Date datFirstDay, Date datLastDay)
	throws BusinessRuleException {
		_log.trace("<----------------BEGIN searchElemCostWithoutPrebill()---------------->");
		List results = new Vector();
	    Vector arguments = new Vector(1);
	    List argV1 = new Vector();
	    List aux = null;
	    Vector vecResultAux = null;
	    Vector vecResults = null;
	    ResultSet result = null;
	    /* Argument for the first stored PROC */
	    _log.trace("<--ARGUMENT(_lon_me=" + lonME + ";)-->");
	    // The arguments are positional and must stay in this order for the stored query method:
	    // frame, "TRA", unit, "CAL", last day, first day, "SER".
	    argV1.add(Long.toString(lonME));
	    _log.trace("<--ARGUMENT(CenCmbShared.TIPO_CONTRATO_SERVICIOS_TRANSPORTE=TRA;)-->");
	    argV1.add(new String("TRA"));
	    _log.trace("<--ARGUMENT(_lon_us=" + lonUS + ";)-->");
	    argV1.add(Long.toString(lonUS));
	    _log.trace("<--ARGUMENT(CenCmbShared.STATE_PREBILL_GENERATED=CAL;)-->");
	    argV1.add(new String("CAL"));
	    _log.trace("<--ARGUMENT(_dat_lastDay=" + datLastDay.toString() + ";)-->");
	    argV1.add(new String(datLastDay.toString()));
	    _log.trace("<--ARGUMENT(_dat_firstDay=" + datFirstDay.toString() + ";)-->");
	    argV1.add(new String(datFirstDay.toString()));
	    _log.trace("<--ARGUMENT(CenCmbShared.TYPE_PREBILL_SERVICE=SER;)-->");
	    argV1.add(new String("SER"));
	    arguments.add(argV1);	    
	    String strMethodName = "CENCMB_GET_ELEM_COST_WITHOUT_PREBILL_METHOD";
	    GcqsQuerySystem querySystem = null;
	    
	    try {
	    	_log.trace("Call to QS=" + strMethodName + ";");	    	
	    	querySystem = new GcqsQuerySystem(strMethodName, arguments, 
							    	0L, null, 0L, strLanguage, strCountry);
	    	querySystem.setConnection(conn);
			querySystem.execute();
			
			results = querySystem.getResults();

			// The first result holds the ResultSet at position 1.
			aux = (Vector) results.get(0); 	//result.Vector 
	    	result = (ResultSet) aux.get(1); //result.ResultSet
	    	vecResults = new Vector();	    	
	    	_log.trace("result.next()????????");
	        // Each row becomes a ten-element Vector in the column order noted, which
	        // getElementCostServiceWithoutPrebill and getAmount read by index.
	        while (result.next()) {
	        	_log.trace(" while (result.next())");
	        	vecResultAux = new Vector();
	        	vecResultAux.add(new Long(result.getLong("N_CONT_SERVICIOS")));						//0 == N_CONT_SERVICIOS
	            vecResultAux.add(result.getString("FEC_DESDE"));                                            //1 == FEC_DESDE
	            vecResultAux.add(result.getString("FEC_HASTA"));                                            //2 == FEC_HASTA
	            vecResultAux.add(new Double(result.getDouble("VALOR")));                                	//3 == VALOR
	            vecResultAux.add(new Long(result.getLong("COD_FORMULA")));                            		//4 == COD_FORMULA
	            vecResultAux.add(result.getString("TIPO_FACTURACION"));                                     //5 == TIPO_FACTURACION
	            vecResultAux.add(result.getString("APLICACION_FAC"));                                    	//6 == APLICACION_FAC
	            vecResultAux.add(new Double(result.getDouble("BANDA_MAX")));                                //7 == BANDA_MAX
	            vecResultAux.add(new Double(result.getDouble("BANDA_MIN")));                                //8 == BANDA_MIN
	            vecResultAux.add(new Double(result.getDouble("PENALIZACION")));                             //9 == PENALIZACION
	            vecResults.add(vecResultAux);	
	        }
	    } catch (SQLException e) {
	        _log.trace(e.toString());
	        e.printStackTrace();
	        throw new BusinessRuleException(CenCmbError.getString(bundle, "errReadingRegister"),
	                		1L);
	      	} catch (GcqsQuerySystemException e) {
		    _log.trace(e.toString());
		    e.printStackTrace();
		    throw new BusinessRuleException(CenCmbError.getString(bundle, "errReadingRegister"),
		            1L);
	    } finally {
	    	// Statements are closed even after an error, and a failure while closing is only
	    	// logged.
	    	try {
	    		if(querySystem != null){
	    			querySystem.closeStatements();
	    		}
			} catch (SQLException e) {
				_log.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			}
	    }
	    
		_log.trace("<----------------END searchElemCostWithoutPrebill()---------------->");		
	    return vecResults;
	}

	/**
	 * 
	 * @param _conn, the connection to the database.
	 * @param _errBundle, to get any CMB error.
     * @param _strLanguage, current user language.
     * @param _strCountry, current user country.
	 * @param _lon_us, Supply Unit ID.
	 * @param _lon_CodAlmac, ID.
	 * @param _dat_firstDay, first day of the initializable month.
	 * @param _dat_lastDay, last day of the initializable month.
	 * @param _lNContServ, contract service to be found.
	 * @param _boo_getDeliveries, indicates if the deliveries are searched.
	 * @param _v_Deliveries, method (if proceeds) search in this param result in the correct format.
	 * @param _boo_getNominations, indicates if the method (if proceeds) 
	 * 		search the Nominations.
	 * @param _v_Nominations, method (if proceeds) search in this param result in the correct format.
	 * @param _strTypeFact
	 * @throws BusinessRuleException.
	 */
  public static void searchDelsNomsByContServ(Connection _conn, ResourceBundle _errBundle,
                								String _strLanguage, String _strCountry,
                								long _lon_us, long _lon_CodAlmac,
                								Date _dat_firstDay, Date _dat_lastDay,
                								long _lNContServ, boolean _boo_getDeliveries, Vector _v_Deliveries,
                								boolean _boo_getNominations, Vector _v_Nominations,
                								String _strTypeFact)
		throws BusinessRuleException {
    	
	_log.trace("<----------------BEGIN searchDelsNomsByContServ()---------------->");
		List results = new Vector();
		Vector arguments = new Vector(1);
		List arg_V1 = new Vector();
		List arg_V2 = new Vector();
		List aux = null;
		Vector vec_resultAux = null;
		Vector vec_results = null;
		ResultSet resultSetDels = null;
		ResultSet resultSetNoms = null;
		String str_methodName = "";
	    GcqsQuerySystem querySystem = null;
	    
		try {
			// "NCO" uses a query method without the unit argument. Other billing types prepend the
			// unit to both argument lists.
			if(_strTypeFact.equals("NCO")){
				str_methodName = "CENCMB_INIT_PAY_PREBILL_NOMS_CONS_METHOD";
				_log.trace("<--" + str_methodName + "-->");		    	
			}else{
				str_methodName = "CENCMB_INIT_PAY_FACT_PRE_CS_TRANSPORT";
				_log.trace("<--" + str_methodName + "-->");		    	
				_log.trace("<--ARGUMENT(_lon_us=" + _lon_us + ";)-->");
				arg_V1.add(Long.toString(_lon_us));
			    arg_V2.add(Long.toString(_lon_us));
			}
			_log.trace("<--ARGUMENT(_lon_CodAlmac=" + _lon_CodAlmac + ";)-->");
			arg_V1.add(Long.toString(_lon_CodAlmac));
			arg_V2.add(Long.toString(_lon_CodAlmac));
			_log.trace("<--ARGUMENT(_lNContServ=" + _lNContServ + ";)-->");
			arg_V1.add(Long.toString(_lNContServ));
			arg_V2.add(Long.toString(_lNContServ));    
			_log.trace("<--ARGUMENT(_dat_firstDay=" + _dat_firstDay.toString() + ";)-->");
			arg_V1.add(new String(_dat_firstDay.toString()));
			arg_V2.add(new String(_dat_firstDay.toString()));    
			_log.trace("<--ARGUMENT(_dat_lastDay=" + _dat_lastDay.toString() + ";)-->");
			arg_V1.add(new String(_dat_lastDay.toString()));
			arg_V2.add(new String(_dat_lastDay.toString()));
			// Two argument lists are sent, one for each result set the method returns.
			arguments.add(arg_V1);
			arguments.add(arg_V2);
	    _log.trace("Call to QS=" + str_methodName + ";");	    	
		    querySystem = new GcqsQuerySystem(str_methodName, arguments, 
							    	0L, null, 0L, _strLanguage, _strCountry);
		    querySystem.setConnection(_conn);
			querySystem.execute();
			
			results = querySystem.getResults();
			// The caller's vectors are cleared and refilled from result set 0 for deliveries and
			// result set 1 for nominations, each row as [number, date, quantity].
			if (_boo_getDeliveries) {
				_v_Deliveries.removeAllElements();
				aux = (Vector) results.get(0); 	//result.Vector 
				resultSetDels = (ResultSet) aux.get(1); //result.ResultSet
				vec_results = new Vector();	    	
				while(resultSetDels.next()) {
		        	_log.trace(" while (resultSetDels.next())");
		        	vec_resultAux = new Vector();
		        	vec_resultAux.add(new Long(resultSetDels.getLong("N_ENTREGAS")));						//0 == N_ENTREGAS
		        	vec_resultAux.add(resultSetDels.getDate("FEC_ENTREGA"));								//1 == FEC_ENTREGA
		        	vec_resultAux.add(new Double(resultSetDels.getDouble("CANTIDAD_TRANSPORTISTA")));		//2 == CANTIDAD_TRANSPORTISTA
		        	_v_Deliveries.add(vec_resultAux);
				}
			}

			if (_boo_getNominations) {	    	
				_v_Nominations.removeAllElements();
				aux = (Vector) results.get(1);
				resultSetNoms = (ResultSet) aux.get(1);	 
				vec_results = new Vector();	    	
				while(resultSetNoms.next()) {
		        	_log.trace(" while (resultSetNoms.next())");
		        	vec_resultAux = new Vector();
		        	vec_resultAux.add(new Long(resultSetNoms.getLong("COD_PETICION")));				//0 == COD_PETICION
		        	vec_resultAux.add(resultSetNoms.getDate("FEC_INICIO"));							//1 == FEC_INICIO
		        	vec_resultAux.add(new Double(resultSetNoms.getDouble("CANTIDAD_TOTAL")));		//2 == CANTIDAD_TOTAL
		        	_v_Nominations.add(vec_resultAux);	        	
				}
			}			
	    } catch (SQLException e) {
		    _log.trace(e.toString());
		    e.printStackTrace();
		    throw new BusinessRuleException(CenCmbError.getString(_errBundle, "errReadingRegister"),
		            1L);
	    } catch (GcqsQuerySystemException e) {
		    _log.trace(e.toString());
		    e.printStackTrace();
		    throw new BusinessRuleException(CenCmbError.getString(_errBundle, "errReadingRegister"),
		            1L);
	    } finally {
	    	try {
	    		if(querySystem != null){
	    			querySystem.closeStatements();
	    		}
			} catch (SQLException e) {
				_log.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
			}
	    }
	    _log.trace("<----------------END searchDelsNomsByContServ()---------------->");	    
	}
        
    
  /**
	 * @param _conn, the connection to the database.
	 * @param _errBundle, to get any CMB error.
     * @param _strLanguage, current user language.
     * @param _strCountry, current user country.
     * @param _booSearchPreBill, if TRUE => Searches PreBills
     * @param _booSearchSERV, if TRUE => Searches PreBill=SERV
     * @param _booSearchFREE, if TRUE => Searches PreBill=FREE
	 * @param _lon_us, Supply Unit ID.
	 * @param _lon_me, Marco ID.
	 * @param _lon_CodAlmac, ID.
	 * @param _dat_firstDay, first day of the initializable month.
	 * @param _dat_lastDay, last day of the initializable month.
	 * @return Double with search result, null if no price found.
	 */
  	public static Double getElementCostService(Connection _conn, ResourceBundle _errBundle, 
  			    							String _strLanguage, String _strCountry, 
	    									boolean _booSearchPreBill,
	    									boolean _booSearchSERV, boolean _booSearchFREE,
	    									long _lon_us, long _lon_me, long _lon_CodAlmac,
	    									Date _dat_firstDay, Date _dat_lastDay,
	    									long _lon_idEnterprise) {
  					 					
  		Double objCostService = null, objElementCost = null;
  		double dCostPrebill = 0, dAux = 0;
  		String strFree = "";
  		String strServ = "";
  		_log.trace("<-------BEGIN getElementCostService()---------->");
  		try{
  			if (_booSearchPreBill) {
  			    if (_booSearchSERV) {
  			        strServ = "SER";
  			    }
  			    if (_booSearchFREE) {
  			        strFree = "LIB";
  			    }
			    // SER and/or LIB "CAL" prebills ending inside the month are added when requested.
			    dCostPrebill = sumImpPrefact2ServFree(_lon_us,"CAL",
			    							strServ, strFree, _dat_firstDay, _dat_lastDay, _conn);
  			}
			
			// A store code of 0 skips valuing contracts that have no prebill.
			if(_lon_CodAlmac != 0){
				objElementCost = getElementCostServiceWithoutPrebill(
												_conn, _errBundle, _strLanguage, _strCountry, 
												_lon_us, _lon_me, _lon_CodAlmac, _dat_firstDay, _dat_lastDay, _lon_idEnterprise);
			}
		
			dAux = 0;
			if (dCostPrebill != 0) {
			    dAux = dAux + dCostPrebill;
			}
			if(objElementCost != null) {
				dAux = dAux + objElementCost.doubleValue();
			}
			// Both parts are added; a total of 0, or any exception, returns null so that callers
			// leave the cost unchanged.
			if (dAux != 0) {
			    objCostService = new Double(dAux); 
			}
  		} catch(Exception e) {
		    _log.trace("CAPTURADO [" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		    _log.error("CAPTURADO " + e.getMessage());
  			e.printStackTrace();
  			objCostService = null;
  		}
  		if (objCostService == null) { 
  			_log.trace("getElementCostService()-->NULL;");
  		} else {
  			_log.trace("getElementCostService()-->" + objCostService.doubleValue() + ";");
  		}
		_log.trace("<-------END getElementCostService()---------->");
  		return objCostService;		
	}
	
	
	/**
	 * @param _conn, the connection to the database.
	 * @param _errBundle, to get any CMB error.
     * @param _strLanguage, current user language.
     * @param _strCountry, current user country.
	 * @param _lon_us, Supply Unit ID.
	 * @param _lon_me, Marco ID.
	 * @param _lon_CodAlmac, ID.
	 * @param _dat_firstDay, first day of the initializable month.
	 * @param _dat_lastDay, last day of the initializable month.
	 * @return Double with search result, null if no price found.
	 */
	public static Double getElementCostServiceWithoutPrebill(Connection _conn, ResourceBundle _errBundle, 
															String _strLanguage, String _strCountry,
															long _lon_us, long _lon_me, long _lon_CodAlmac,
															Date _dat_firstDay, Date _dat_lastDay,
															long _lon_idEnterprise) {
		
		Double objCostService = null;
		Vector vResultQuery = null, vRow = null;
		long lNContServ = 0, lNContServLast = 0, lCodFormula = 0;
		String strDatePriceBegin = "", strDatePriceEnd = "", strTypeFact = "", strApliFact = "";
		double dValor = 0; 
		double dAmount = 0, dPrice = 0, dCostAcum = 0;
		Vector vFormula = null;
		java.util.Hashtable hs_arg = new java.util.Hashtable();
		CenCmbFormulationEvaluation CmbFormulate = new CenCmbFormulationEvaluation();
		Vector vDeliveries = new Vector();
		Vector vNominations = new Vector();
		String strFindPrevActivated = "0";
		_log.trace("<---------BEGIN getElementCostServiceWithoutPrebill()------>");
		
		try {
				vResultQuery = 
					searchElemCostWithoutPrebill(
												_conn, _errBundle, _strLanguage, _strCountry, 
												_lon_us, _lon_me, _dat_firstDay, _dat_lastDay);
				if(vResultQuery != null) {
					if (vResultQuery.size() > 0) {
					    // The parameter is read only once, and only when there are rows to value.
					    strFindPrevActivated = getParamFormulateFindPrev(_conn, _errBundle, _lon_idEnterprise);
					}
					for(int i=0; i<vResultQuery.size(); i++) {
						vRow = (Vector) vResultQuery.get(i);
						lNContServ = ((Long)vRow.get(0)).longValue();							//0 == N_CONT_SERVICIOS
						strDatePriceBegin = (String) vRow.get(1);					    		//1 == FEC_DESDE
						strDatePriceEnd = (String) vRow.get(2);						    		//2 == FEC_HASTA
						dValor = ((Double)vRow.get(3)).doubleValue();								//3 == VALOR
						lCodFormula = ((Long)vRow.get(4)).longValue();							//4 == COD_FORMULA
						
						// The delivery and nomination vectors are reloaded when the service contract changes.
						if(lNContServ != lNContServLast){
							lNContServLast = lNContServ;
							vDeliveries.removeAllElements();
							vNominations.removeAllElements();
						}
						dAmount = 
							getAmount(_conn, _errBundle, _strLanguage, _strCountry, 
									_lon_us, _lon_me, _lon_CodAlmac, 
									_dat_firstDay, _dat_lastDay, 
									vRow, vDeliveries, vNominations);

						//se comprueba si el coste del servicio es numérico
			    		if (lCodFormula != 0) { 
			    			// Formula prices receive the whole price period both as validity and
			    			// as billing dates, plus the unit, frame and find-previous flag.
			    			try {
			    				hs_arg.put("fec_ini", strDatePriceBegin);
				    			hs_arg.put("fec_fin", strDatePriceEnd);
				    			// las fechas de facturación son todo el periodo del precio
				    			hs_arg.put("fec_ini_fac", strDatePriceBegin);
				    			hs_arg.put("fec_fin_fac", strDatePriceEnd);
				    			hs_arg.put("n_unidad_sumin", Long.toString(_lon_us));
				    			hs_arg.put("buscar_anterior", strFindPrevActivated);
				    			hs_arg.put("n_marcos_entrega", Long.toString(_lon_me));
				    			vFormula = CmbFormulate.evalue(lCodFormula, hs_arg, _conn, _errBundle);
				    			//vFormula[0]=valorTotal
				    			if((Double)vFormula.get(0) != null){
				    				dPrice = ((Double)vFormula.get(0)).doubleValue();
				    				_log.trace("///vFormula[" + lCodFormula + "](" + strDatePriceBegin + ", " + strDatePriceEnd + ", " +
				    						_lon_us + ", " + strFindPrevActivated + ").dPrice(" + dPrice + ")");
				    			}else{
				    				_log.trace("///vFormula[" + lCodFormula + "] NULL!!!");
				    				dPrice = 0;
				    			}
			    				
			    			} catch(Exception e) {
							    _log.trace("CAPTURADO [" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
							    _log.error("CAPTURADO " + e.getMessage());
			    				e.printStackTrace();
			    				dPrice = 0;
			    			}
			    		} else {
			    		    // A row without a formula uses its fixed VALOR as the price.
			    		    dPrice = dValor;
			    		}
			    		// Example: price 3.2 and amount 1,500 add 4,800. A zero price or amount
			    		// adds nothing.
			    		if (dPrice != 0 && dAmount != 0) {
			    		    dCostAcum = dCostAcum + dPrice*dAmount;
			    		}
					}
					
					if (dCostAcum != 0) {
					    objCostService = new Double(dCostAcum);
					}
				}
		} catch(Exception e) {
		    _log.trace("CAPTURADO [" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		    _log.error("CAPTURADO " + e.getMessage());
			e.printStackTrace();
			objCostService = null;
		}
		_log.trace("<-------END getElementCostServiceWithoutPrebill()---------->");		
		return objCostService;
	}
	

	/**
	 * @param _conn, the connection to the database.
	 * @param _errBundle, to get any CMB error.
     * @param _strLanguage, current user language.
     * @param _strCountry, current user country.
	 * @param _lon_us, Supply Unit ID.
	 * @param _lon_me, Marco ID.
	 * @param _lon_CodAlmac, ID.
	 * @param _dat_firstDay, first day of the initializable month.
	 * @param _dat_lastDay, last day of the initializable month.
	 * @param _vRow, contains:
	 *  0 == N_CONT_SERVICIOS
	 *  1 == FEC_DESDE
	 *  2 == FEC_HASTA
	 *  3 == VALOR
	 *  4 == COD_FORMULA 
	 *  5 == TIPO_FACTURACION
	 *  6 == APLICACION_FAC
	 *  7 == BANDA_MAX
	 *  8 == BANDA_MIN
	 *  9 == PENALIZACION
	 * @param _vDeliveries write from the Method  NEntregas, fec_deliveries, quantity_tran.
	 * @param _vNominations write from the Method  Cod_peticion, fec_inicio, cantidad_total.
	 * @return double amount, 0 if not numeric.
	 */
	public static double getAmount(Connection _conn, ResourceBundle _errBundle, 
									String _strLanguage, String _strCountry,
									long _lon_us, long _lon_me, long _lon_CodAlmac, 
									Date _dat_firstDay, Date _dat_lastDay,
									Vector _vRow, Vector _vDeliveries, Vector _vNominations) {

		double dAmount = 0, dAmountAux = 0, dBandaMax = 0, dBandaMin = 0, dBandaPen = 0;
		long lNContServ = 0;
		String strDatePriceBegin = "", strDatePriceEnd = "", strTypeFact = "", strApliFact = "";
		Vector vPreAmounts = null;
		boolean bContinue = true, bNeedDels = false, bNeedNoms = false; 
		_log.trace("<---------------BEGIN getAmount()--------------->");
		
		try {
			lNContServ = ((Long)_vRow.get(0)).longValue();											//0 == N_CONT_SERVICIOS
			strDatePriceBegin = (String) _vRow.get(1);												//1 == FEC_DESDE
			strDatePriceEnd = (String) _vRow.get(2);												//2 == FEC_HASTA
			strTypeFact = (String) _vRow.get(5);													//5 == TIPO_FACTURACION
			strApliFact = (String) _vRow.get(6);													//6 == APLICACION_FAC
			dBandaMax = ((Double)_vRow.get(7)).doubleValue();										//7 == BANDA_MAX
			dBandaMin = ((Double)_vRow.get(8)).doubleValue();										//8 == BANDA_MIN
			dBandaPen = ((Double)_vRow.get(9)).doubleValue();										//9 == PENALIZACION

			// "NCO" needs both deliveries and nominations, "NOM" nominations and "ENC" deliveries.
			// Any other billing type yields 0.
			if (strTypeFact.equals("NCO")) {
				if (_vDeliveries.size() == 0 || _vNominations.size() == 0) {
				    bNeedDels = true;
				    bNeedNoms = true;
				}	    		    
				bContinue = true;
			} else if (strTypeFact.equals("NOM")) {
    				if (_vNominations.size() == 0) {
    				    bNeedNoms = true;
    				}
    			    bContinue = true;
    			} else if (strTypeFact.equals("ENC")) {
    				if (_vDeliveries.size() == 0) {
    				    bNeedDels = true;
    				}
				    bContinue = true;
			} else {
			    bContinue = false;
			}
			
			if(bContinue) {
			    // A search happens only when a needed vector is empty. For "NCO" both vectors are
			    // reloaded if either is empty.
			    if (bNeedDels || bNeedNoms) {
					searchDelsNomsByContServ(_conn, _errBundle, _strLanguage, _strCountry,
							_lon_us, _lon_CodAlmac, _dat_firstDay, _dat_lastDay,
							lNContServ, bNeedDels, _vDeliveries, bNeedNoms, _vNominations, strTypeFact);
			    }
				if (strTypeFact.equals("NCO")) {
				    vPreAmounts = chargePreAmounts(_vDeliveries, _vNominations,
	    					            			Date.valueOf(strDatePriceBegin),
									        		Date.valueOf(strDatePriceEnd));	
				} else if (strTypeFact.equals("NOM")) {
				    vPreAmounts = chargePreAmounts(_vNominations,
													Date.valueOf(strDatePriceBegin),
													Date.valueOf(strDatePriceEnd));
				} else if (strTypeFact.equals("ENC")) {
				    vPreAmounts = chargePreAmounts(_vDeliveries,
													Date.valueOf(strDatePriceBegin),
													Date.valueOf(strDatePriceEnd));
				} else {
				    vPreAmounts = null;
				}
				
				// A null pre-amount list, which signals an error while collecting, gives an amount
				// of 0.
				if (vPreAmounts != null) {
				    dAmount = 
			    		calculateAmountByApliFact(vPreAmounts, strApliFact, dBandaMax, dBandaMin, dBandaPen);
				} else {
				    dAmount = 0;
				}
			}
		} catch(Exception e) {
		    _log.trace("CAPTURADO [" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		    _log.error("CAPTURADO " + e.getMessage());
		    e.printStackTrace();
		    // Nonnecessary to raise an exception, continue with the other means.
		    dAmount = 0;
		}
		
		_log.trace("<---------------END getAmount()--------------->");
		
		return dAmount;
	}
	
	
  /**
     * Collects the differences between nominations and deliveries dated in the given range.
     * 
     * @param  _vDeliveries deliveries (N_ENTREGAS, FEC_ENTREGA, CANTIDAD_TRANSPORTISTA).
     * @param  _vNominations nominations (COD_PETICION, FEC_INICIO, CANTIDAD_TOTAL).
     * @return Vector of Double amounts, null on error. 
     */	
	public static Vector chargePreAmounts(Vector _vDeliveries, Vector _vNominations, 
			Date _dat_firstDay, Date _dat_lastDay) {

		Vector vReturn = null;
		Vector vAuxDel = null, vAuxNom = null;
		int nSize = 0;
		double dDel = 0, dNom = 0;
		java.sql.Date dateDel = null, dateNom = null;
		Double dAmount = null;
		double dValueDel = 0, dValueNom = 0;
		
		try {
			_log.trace("<--------------BEGIN chargePreAmounts()-------------->");
			
			vReturn = new Vector();
			// Deliveries and nominations are paired by position up to the shorter list, so both
			// lists must come in matching order.
			if(_vDeliveries.size() == _vNominations.size()) {
				nSize = _vDeliveries.size();
			} else if(_vDeliveries.size() < _vNominations.size()) {
				nSize = _vDeliveries.size();
			} else {
				nSize = _vNominations.size();
			}
			
			for(int i=0; i<nSize; i++) {
				vAuxDel = (Vector) _vDeliveries.get(i);
				vAuxNom = (Vector) _vNominations.get(i);
				
				dateDel = (java.sql.Date) vAuxDel.get(1);
				dateNom = (java.sql.Date) vAuxNom.get(1);	
				
				// A pair counts only when both dates fall inside the range, inclusive.
				if(_dat_firstDay.compareTo(dateDel) <= 0  &&_dat_lastDay.compareTo(dateDel) >= 0) {
					if(_dat_firstDay.compareTo(dateNom) <= 0  &&_dat_lastDay.compareTo(dateNom) >= 0) {
						dValueDel = ((Double) vAuxDel.get(2)).doubleValue(); //2 == CANTIDAD_TRANSPORTISTA
						dValueNom = ((Double) vAuxNom.get(2)).doubleValue(); //2 == CANTIDAD_TOTAL
						// Example: a nomination of 1,200 against a delivery of 1,150 gives 50, and
						// a negative difference is kept as is.
						dAmount = new Double(dValueNom - dValueDel);
						vReturn.add(dAmount);
					}
				}
			}
		} catch(Exception e) {
		    _log.trace("CAPTURADO [" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		    _log.error("CAPTURADO " + e.getMessage());
			e.printStackTrace();
			vReturn = null;
		}
		_log.trace("<--------------END chargePreAmounts()-------------->");
		return vReturn;
	}
  
	/**
     * Collects the quantities of the deliveries or nominations dated in the given range.
     * 
     * @param  _vDelsNoms deliveries or nominations.
     * @return Vector of Double amounts, null on error. 
     */	
	public static Vector chargePreAmounts(Vector _vDelsNoms, Date _dat_firstDay, Date _dat_lastDay) {

		Vector vReturn = null, vAux = null;
		java.sql.Date dateAmount = null;
		Double dAmount = null;
		double dValue = 0; 
		
		try {
			_log.trace("<--------------BEGIN chargePreAmounts()-------------->");
			
			vReturn = new Vector();
			for(int i=0; i<_vDelsNoms.size(); i++) {
				vAux = (Vector) _vDelsNoms.get(i);			
				dateAmount = (java.sql.Date) vAux.get(1);
				// Each item dated inside the range, inclusive, adds its quantity at position 2.
				if(_dat_firstDay.compareTo(dateAmount) <= 0  &&_dat_lastDay.compareTo(dateAmount) >= 0) {
					dValue = ((Double) vAux.get(2)).doubleValue(); //2 == CANTIDAD_TRANSPORTISTA or CANTIDAD_TOTAL
					dAmount = new Double(dValue);
					vReturn.add(dAmount);
				}
			}
		} catch(Exception e) {
		    _log.trace("CAPTURADO [" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		    _log.error("CAPTURADO " + e.getMessage());
			e.printStackTrace();
			vReturn = null;
		}
		_log.trace("<--------------END chargePreAmounts()-------------->");
		return vReturn;
	}
	
  	/**
     * Method that calculates the aggregation of different amounts.
     * 
     * @param  _vPreAmounts Vectors con the quantities to aggregate.
     * 		  <Double>
     * @param	_strApliFact indicated aggregation.
     * @return double amount. 
     */	
	public static double calculateAmountByApliFact(Vector _vPreAmounts, String _strApliFact, 
			double _dBandaMax, double _dBandaMin, double _dBandaPen) {
		
		double dAmount = 0;
		int nCount = 0;
		double dMax = 0, dMin = 0, dAcum = 0;
		double dCAmountCurrent = 0;

		_log.trace("<------------BEGIN calculateAmountByApliFact()------------->");
		
		try {
			for(nCount=0; nCount<_vPreAmounts.size(); nCount++) {
				dCAmountCurrent = ((Double) _vPreAmounts.get(nCount)).doubleValue();
				dAcum = dAcum +  dCAmountCurrent;

			    // Max and min start from the first amount, so negative amounts are handled.
			    if(dCAmountCurrent > dMax  || nCount == 0) {
			    	dMax = dCAmountCurrent;
			    }
			    if(dCAmountCurrent < dMin  || nCount == 0) {
			    	dMin = dCAmountCurrent;
			    }
			}
			//ACU: Acumulativo...los importes pre-calculados se suman
			//MAX: Maximo...se guarda el maximo importe pre-calculado
			//MED: Media...se suman los importes pre-calculados y se divide entre la cantidad de divisores
			//MIN: Minimo...se guarda el minimo importe pre-calculado
			//BAN: Banda...el maximo importe pre-calculado es la base para el calculo de bandas
			if(_strApliFact.equals("ACU")) {
				dAmount = dAcum;
			} else if(_strApliFact.equals("MAX")) {
				dAmount = dMax; 
			} else if(_strApliFact.equals("MED")) {
				// MED is the mean of the amounts; an empty list or a zero sum gives 0.
				if(dAcum == 0 || nCount == 0) {
					dAmount = 0;
				} else {
					dAmount = dAcum/nCount; 	
				}
			} else if(_strApliFact.equals("MIN")) {
				dAmount = dMin;
			} else if(_strApliFact.equals("BAN")) {
				// BAN with minimum 100, maximum 500 and penalty 1.5: a maximum amount of 80 gives
				// 100, 300 gives 300, and 600 gives 500 + 1.5 × 100 = 650.
				if(dMax <= _dBandaMin) { 
					dAmount = _dBandaMin;
				} else if(_dBandaMin < dMax && dMax <= _dBandaMax) {
					dAmount = dMax;
				} else {
					dAmount = _dBandaMax + (_dBandaPen * (dMax - _dBandaMax));
				}
			} else {
			    dAmount = 0;
			}
		} catch(Exception e) {
		    _log.trace("CAPTURADO [" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		    _log.error("CAPTURADO " + e.getMessage());
			e.printStackTrace();
			dAmount = 0;
		}
		_log.trace("<--------------END calculateAmountByApliFact()------------->");
		return dAmount;
	}
	

	/**
	 * Sums the service and/or free prebills of the supply unit in the given state and period.
	 * 
	 * @param _lon_us, current Supply Unit ID.
	 * @param _str_state, the state in which we want the Prefacturas.
	 * @param _dat_firstDay, first day of the month.
	 * @param _dat_lastDay, last day of the month.
	 * @param _conn, the connection to the database.
	 * @return the sum of the prebill amounts.
	 */ 
	public static double sumImpPrefact2ServFree(long _lon_us, String _str_state,
												String _str_Serv, String _str_Free,
												Date _dat_firstDay, Date _dat_lastDay, 
												Connection _conn)
	throws java.sql.SQLException, Exception{
		
		String str_Where = "";
		str_Where =  " COD_VERSION = 1 AND N_UNIDAD_SUMIN = " + _lon_us +
					" AND COD_ESTADO= '" + _str_state + "'" + 
					" AND FEC_HASTA >= TO_DATE('" + CenCmbDate.getDateString(_dat_firstDay) +
					 "','YYYY-MM-DD') AND FEC_HASTA <= TO_DATE('" + CenCmbDate.getDateString(_dat_lastDay) +
					 "','YYYY-MM-DD')";
		// With both types requested, either type matches; with neither, no type filter is added
		// and every prebill type counts.
		if (!"".equals(_str_Serv) && !"".equals(_str_Free)) {
		    str_Where = str_Where + "AND (COD_TIPO_PREF='SER'  OR COD_TIPO_PREF='LIB')";
		} else if (!"".equals(_str_Serv)) {
		    str_Where = str_Where + "AND COD_TIPO_PREF='SER'";
		} else if (!"".equals(_str_Free)) {
		    str_Where = str_Where + "AND COD_TIPO_PREF='LIB'";
		}
		return CencmbPrefacturas.sumImpPrefact2(_conn, str_Where);
	}
	
	
/**
	 * Obtains the parameter to know if it has to find for a previous formulate or not.
	 * 
	 * @param _conn, the connection to the database.
	 * @param _errorBundle, to get any CMB error.
	 * @param _lon_idEnterprise, enterprise.
	 * @return "1" if the parameter is active, "0" otherwise.
	 */
  public static String getParamFormulateFindPrev(Connection _conn, ResourceBundle _errorBundle,
					long _lon_idEnterprise) {
		String strState = "0";
    	CenbdtGlobalCte cenbdtGlobalCte = null;
    	
		_log.trace("<------------BEGIN getParamFormulateFindPrev()------------->");
    	try {
    		strState = CenCmbParamFuncComb.getParamStringByCompany(_conn, _lon_idEnterprise, 
    															       _FORMULATE_FIND_PREV, _errorBundle);
			// Any value other than "1" or "0", a null value or a read failure becomes "0".
			if (strState == null) {
			    strState = "0";
			} else if(!"1".equals(strState) && !"0".equals(strState)) { // para no introducir errores
			    strState = "0";
			}
    		
    	} catch (Exception e) {
		    _log.trace("CAPTURADO [" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		    _log.error("CAPTURADO " + e.getMessage());
    		e.printStackTrace();
    		strState = "0";
    	}
		_log.trace(_FORMULATE_FIND_PREV + "=" + strState + ";");
		_log.trace("<------------END getParamFormulateFindPrev()------------->");
			return strState;
	}
  
  
    /**
     * Takes the average price (stock cost) from the expedition frame.
     * @param  objFrameEA     marco de entregas 
     * @param	conn		    database connection.
     * @param  fecRatio       fecha del Ratio
     * @throws Exception          
     */
	public static double getPriceOfFrame(CencmbMarcosEntrega objFrameEA, Connection conn, 
	        								Date fecRatio, ResourceBundle errorBundle) throws Exception{
		
		StringBuffer strWhere = new StringBuffer(1000);
		CencmbPrevpagoReparto objPrevPagoReparto = null;
		double douValue = 0;
		List lstResult = null;
		CencmbMarcosEntrega objFrameExp = null;
		java.sql.Date datChangedState = null;
		boolean bMonthCloseEquals = false;
		// These global constants name the monthly revision type and the three valuation modes
		// compared below.
		String strMonthlyRevision = CenCmbShared.getGlobalCteString(conn, 
		        "CMB_COD_TIPO_REVISION_MONTHLY", errorBundle);
		String sValueTransitByCentral = CenCmbShared.getGlobalCteString(conn, 
										"CMB_ratio_value_transit_deliveries_by_central", errorBundle);
		String sValueTransitByFrame = CenCmbShared.getGlobalCteString(conn, 
										"CMB_ratio_value_transit_deliveries_by_frame", errorBundle);
		String sValueTransitByTotal = CenCmbShared.getGlobalCteString(conn, 
										"CMB_ratio_value_transit_deliveries_by_total", errorBundle);

		_log.trace("BEGIN getPriceOfFrame");
		_log.trace("Marco de Entrega de expedici\u00f3n: " + objFrameEA.getNMarcoAnt());
		_log.trace("U. de Suministro de expedici\u00f3n: " + objFrameEA.getNUnidadSuminExped());

		// The price comes from the previous frame of the given EA frame, and without it the price
		// is 0.
		objFrameExp = CencmbMarcosEntrega.read(conn, objFrameEA.getNMarcoAnt());

		// There is origin
		if(objFrameExp != null) {
			// Only the first payment forecast of the expedition unit is used.
			lstResult = CencmbPrevisPago.search(conn,
												" N_UNIDAD_SUMIN = " + 
												objFrameEA.getNUnidadSuminExped(), null);
			if (!lstResult.isEmpty()) {
				CencmbPrevisPago objPrevisPago = (CencmbPrevisPago)lstResult.get(0);
				_log.trace("Tipo de Revisi\u00f3n de la Previsi\u00f3n de Pago: " + objPrevisPago.getCodTipoRevision());
				strWhere.append("N_PREVIS_PAGO = ").append(objPrevisPago.getNPrevisPago());
				// The distribution row is matched by store, with no store, or store 0, treated as
				// a NULL store.
				if(!objFrameExp.isNullCodAlmacenEntregas() && objFrameExp.getCodAlmacenEntregas() != 0) {
				    strWhere.append(" AND COD_ALMACEN = ").append(objFrameExp.getCodAlmacenEntregas());
				} else {
				    strWhere.append(" AND COD_ALMACEN IS NULL ");
				}

				// Monthly revisions also require the distribution row of the ratio date's month.
				if(strMonthlyRevision.equals(objPrevisPago.getCodTipoRevision())) {
				    strWhere.append(" AND MES = TO_DATE('").append(CenCmbDate.getDateString(fecRatio)).
				    							append("', 'YYYY/MM/DD')");
				}
				lstResult = CencmbPrevpagoReparto.search(conn, strWhere.toString(), null);
				
				if (!lstResult.isEmpty()) {
					objPrevPagoReparto = (CencmbPrevpagoReparto)lstResult.get(0);           		
					//comprobamos si se encuentra en estado cerrado para tener en cuenta la pre o definitiva
					CencmbUnidadSumin objSupplyUnit = 
					    CencmbUnidadSumin.read(conn, objFrameEA.getNUnidadSuminExped());
					if (objSupplyUnit!=null){
						// Real values are used only when the expedition unit is "CER" and entered
						// that state in the ratio's month; otherwise estimates are used.
						if("CER".equals(objSupplyUnit.getCodEstado())){
				    		datChangedState = 
				    		    CenCmbValueInitialPPRatios.getDate_changedState(
				    		    objSupplyUnit.getNUnidadSumin(), "CER", conn);
				    		if(datChangedState != null){
				    			bMonthCloseEquals= CenCmbDate.samemonth(fecRatio, datChangedState);
				    		}
						}
						
			    		_log.trace("VALENTTR Previsi\u00f3n de Pago: " + objPrevisPago.getValenttr());
			    		
						//get the real value of the frame
			    		if(sValueTransitByCentral.equals(objPrevisPago.getValenttr()) ||
			    		        sValueTransitByTotal.equals(objPrevisPago.getValenttr())){
			    			// Central and total modes take the forecast's own value, while frame
			    			// mode takes the distribution row's value. An unmatched VALENTTR
			    			// leaves the price at 0.
			    			if(bMonthCloseEquals){
			    				douValue = objPrevisPago.getValorRealPrev();	
			    			}else{
			    				douValue = objPrevisPago.getValorEstimPrev();
			    			}
			    		}else if(sValueTransitByFrame.equals(objPrevisPago.getValenttr())){
			    			if(bMonthCloseEquals){
			    				douValue = objPrevPagoReparto.getValorReal(); 
			    			}else{
			    				douValue = objPrevPagoReparto.getValorEstim(); 
			    			}
			    		}
					}
				}
			}
		}
		_log.trace("END getPriceOfFrame");
		return douValue;
	}
}
