package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.persistence.CenbdtMoneda;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCantidadCentral;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbConfigEnvioSie;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconomic;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds accounting ratio data: SIE configuration lookups, fuel configuration
 * lookups, and output figures per store.
 */
public class CenCmbCommonProcessRatiosContables {
	
	/** 
	 * Obtiene la configuracion de envio de informacion para los sistemas 
	 * economico SIE.
	 * @parametro codCentral codigo de la central; 0 si la configuracion
	 * no es por central. 
	 * @parametro dateRatio fecha para la busqueda de Envio al SIE
	 */
	public static List getConfigurationSendSIE (Connection conn,
																							long codCentral,Date dateRatio) throws SQLException {
		List listDatas = new ArrayList();
		List listReturn = new ArrayList();
		List listConfig = null;
		String strWhere = "";
		CencmbConfigEnvioSie cmbConfig = null;
		CencmbEnviosSistemaEconomic cmbEnvio = null;
		
		if (codCentral == 0)
			strWhere = "FLAG_ENVIO_SIST_ECON = 1 "+
								 "AND COD_CENTRAL IS NULL AND COD_ALMACEN IS NULL";
		else
			strWhere = "FLAG_ENVIO_SIST_ECON = 1 "+
								 "AND COD_CENTRAL = "+codCentral;
		
		// codCentral 0 selects only general configurations that have neither a central nor a
		// store.
		listConfig = CencmbConfigEnvioSie.search(conn,strWhere,"");
			
		for (int i = 0; i < listConfig.size(); i++) {
			cmbConfig = (CencmbConfigEnvioSie) listConfig.get(i);
			listDatas = new ArrayList();
			listDatas.add(new Long(cmbConfig.getCodAlmacen()));
			listDatas.add(cmbConfig.getCodTipoAgrupacion());
			
			strWhere  = "N_CONFIG_ENVIO_SIE = "+cmbConfig.getNConfigEnvioSie()+ 
			            " AND MES = TO_DATE('"+CenCmbDate.getDateString(dateRatio) +"', 'YYYY/MM/DD')";
			List listEnvio = CencmbEnviosSistemaEconomic.search(conn,strWhere,"");
			
			// Configurations with no send for the month are left out of the result. Each kept
			// entry is [store code as Long, grouping type, send number as Long].
			if (!listEnvio.isEmpty()) {
				// Only the first matching send is used.
				cmbEnvio = (CencmbEnviosSistemaEconomic) listEnvio.get(0);
				listDatas.add(new Long(cmbEnvio.getNEnvioSistemaEconomico()));
				listReturn.add(listDatas);
			}	
		}
		
		return listReturn;
		
	} // fin getConfigurationSendSIE	
	
	
	/** 
	 * Obtiene la configuracion de envio de informacion para los sistemas 
	 * economico SIE de las configuraciones por almacen.
	 * @parametro dateRatio fecha para la busqueda de Envio al SIE
	 */
	public static List getConfigurationSendSIE (Connection conn,
																							Date dateRatio) throws SQLException {
		List listDatas = new ArrayList();
		List listReturn = new ArrayList();
		List listConfig = null;
		String strWhere = "";
		CencmbConfigEnvioSie cmbConfig = null;
		CencmbEnviosSistemaEconomic cmbEnvio = null;
		
		strWhere = "FLAG_ENVIO_SIST_ECON = 1 "+
							 "AND COD_CENTRAL IS NULL AND COD_ALMACEN IS NOT NULL ";
		
		// Store-level configurations only: central null, store not null. Entries are shaped as in
		// the overload above.
		listConfig = CencmbConfigEnvioSie.search(conn,strWhere,"");
			
		for (int i = 0; i < listConfig.size(); i++) {
			cmbConfig = (CencmbConfigEnvioSie) listConfig.get(i);
			listDatas = new ArrayList();
			listDatas.add(new Long(cmbConfig.getCodAlmacen()));
			listDatas.add(cmbConfig.getCodTipoAgrupacion());
			
			strWhere  = "N_CONFIG_ENVIO_SIE = "+cmbConfig.getNConfigEnvioSie()+ 
			            " AND MES = TO_DATE('"+CenCmbDate.getDateString(dateRatio) +"', 'YYYY/MM/DD')";
			List listEnvio = CencmbEnviosSistemaEconomic.search(conn,strWhere,"");
			
			if (!listEnvio.isEmpty()) {
				cmbEnvio = (CencmbEnviosSistemaEconomic) listEnvio.get(0);
				listDatas.add(new Long(cmbEnvio.getNEnvioSistemaEconomico()));
				listReturn.add(listDatas);
			}	
		}
		
		return listReturn;
		
	} // fin getConfigurationSendSIE		
	

	/** 
	 * Retorna la descripcion corta de la moneda.
	 * @parametro coin codigo de la moneda
	 */
	public static String getDescCoin (Connection conn,
													   		long coin) throws SQLException {
		String descCoin = "";
		CenbdtMoneda bdtMoneda = CenbdtMoneda.read(conn,coin);
		
		// An unknown currency gives an empty string, not null.
		if (bdtMoneda != null)
			descCoin = bdtMoneda.getDesCorta(); 
		
		return descCoin;
		
	}  // fin getDescCoin

	
	/** 
	 * This method obtains the dispatch configuration of a central.
	 * @parametro Connection conn conexion a la base de datos
	 * @parametro central codigo de la central
	 * @return List data obtained, null on error
	 */
	public static List retrieveConfigDespachoData(Connection conn,
													   		String central) {
		StringBuffer where           = new StringBuffer();
		Log logger                   = Log.getInstance();
		List lstConfigDespacho       = null;
		
		logger.trace("BEGIN CenCmbCommonProcess.retrieveConfigDespachoData");
		
		// Any failure, including a null or non-numeric central, is logged and leaves the result
		// null. Surrounding spaces are trimmed before parsing.
		try {
				where.append("COD_CENTRAL = ").append(Long.parseLong(central.trim()));
				lstConfigDespacho = CencmbConfigDespacho.search(conn,
					                                                       where.toString(),"");
		} catch (Exception e) {
			logger.error("Error CenCmbCommonProcess.retrieveInterfaceData: "+
			             e.toString());
		}
		
		logger.trace("END CenCmbCommonProcess.retrieveConfigDespachoData");
		
		return lstConfigDespacho;
			
	} // Fin retrieveConfigDespachoData
	
	
	/**
	 * Returns the first configuration matching both fuel type and subtype, or null when none
	 * matches. A null list also gives null, because the exception is caught and found stays false.
	 */
	public static CencmbConfigDespacho getConfigData(long fuelType,long fuelSubtype, List lstConfigDespacho) {
		CencmbConfigDespacho config = null;
		boolean found               = false;
		Log logger                  = Log.getInstance();
		
		logger.trace("BEGIN getConfigData");
		try {
			for(int i=0;i<lstConfigDespacho.size();i++) {
				config = (CencmbConfigDespacho)lstConfigDespacho.get(i);
				if (config.getNTipoCombustible() == fuelType &&
				    config.getNSubtipoCombustible() == fuelSubtype) {
				    found = true;
					break;
				}
			}
		} catch (Exception e) {
			logger.error("Error getConfigData: "+e.toString());
		}
		// This is needed because config holds the last element examined when the loop ends without
		// a match.
		if (!found)
			config = null;
		logger.trace("END getConfigData");
		
		return config;
		
	} // Fin getConfigData

	
	/**
	 * Obtiene datos para el proceso de envio de ratio al sistema economico.
	 * Retorna una lista con las salidas de los almacenes de entrada (IN)
	 * y las salidas de los almacenes de consumo (EC).
	 * @parametro Connection conexion
	 * @parametro dateRatio parametro para la busqueda de informacion ratio 
	 */	
	public static List getOutputStores(Connection conn, Date dateRatio)
	            throws SQLException, BusinessRuleException {
		
		List listOutPutIN = new ArrayList();
		List listOutPutEC = new ArrayList();
		List listReturn   = null;
		
		Map mpOutput = new HashMap();
		StringBuffer sbWhere = new StringBuffer(500);
		List lsValueStoreEC, lsStoresEC, lsStoresECMonthAct;
		String strWhere = "";
		List lPreciosUnit;
		
		List listCantidades;
		List lCantidad;
		CencmbCcCantidadCentral ccCantidad = null;
		CencmbCcPreciosUnitarios cmbCcPrecios = null;
		long storeIN = 0;
		double douQuantityEC = 0,douQuantityIN = 0, douValoracionIN = 0,douPrecioMedio=0;
		double douOutputValIN = 0,douOutPutCanIN = 0, douOutputValEC = 0,douOutPutCanEC = 0, deviation;
		
		sbWhere.append("COD_CENTRAL IS NULL AND FEC_CONTABLE = ")
		       .append("TO_DATE('").append(CenCmbDate.getDateString(dateRatio)+"', 'YYYY/MM/DD')");
        lPreciosUnit = CencmbCcPreciosUnitarios.search(conn,sbWhere.toString(),"");
		
        for (int i = 0;i < lPreciosUnit.size(); i++) {
        	cmbCcPrecios = (CencmbCcPreciosUnitarios)lPreciosUnit.get(i);
        	strWhere   = "N_CC_PRECIOS_UNITARIOS = " + cmbCcPrecios.getNCcPreciosUnitarios();
    		lCantidad  = CencmbCcCantidadCentral.search(conn,strWhere,"");
    		
    		douQuantityEC = 0.0;
    		douQuantityIN = 0.0;
    		storeIN       = 0;
    		lsStoresEC       = new ArrayList();
    		lsStoresECMonthAct  = new ArrayList();
    		for (int j=0;j<lCantidad.size();j++) {
    			ccCantidad = (CencmbCcCantidadCentral) lCantidad.get(j);
    			// A row with no central is the input (IN) store. If several such rows exist, the
    			// last one wins, because storeIN and douQuantityIN are overwritten rather than
    			// summed.
    			if (ccCantidad.isNullCodCentral()) {
    				// Sin central: se saca el almacen de entradas
    				storeIN   = ccCantidad.getCodAlmacen();
    				douQuantityIN = ccCantidad.getCantidadEstimada() +
			    				       ccCantidad.getCantidadReal();
    			} else {
    				if (!ccCantidad.isNullCodAlmacen()) {
    					double cantMermas = 0.0;
    					// Losses from the supply unit are subtracted only when there is a real
    					// quantity. With a real quantity of 0, the store quantity is just
    					// estimated plus real.
    					if (ccCantidad.getCantidadReal() > 0 ) {
    						CencmbUnidadSumin cmbUnidadSumin = 
		    					CencmbUnidadSumin.read(conn,cmbCcPrecios.getNUnidadSumin());
		    			    cantMermas = cmbUnidadSumin.getMermas();
    					}
    		            
    					lsValueStoreEC     = new ArrayList(2);
    		            lsValueStoreEC.add(new Long(ccCantidad.getCodAlmacen()));
    		            lsValueStoreEC.add(new Double(ccCantidad.getCantidadEstimada() + 
    		            		                      ccCantidad.getCantidadReal()-cantMermas));
    		            lsStoresEC.add(lsValueStoreEC);
    		            // The same list object goes into both lists. lsStoresECMonthAct keeps the
    		            // current-month quantities even if lsStoresEC is replaced further down.
    		            lsStoresECMonthAct.add(lsValueStoreEC);
    		            
    		            douQuantityEC += (ccCantidad.getCantidadEstimada()+ 
	    				       ccCantidad.getCantidadReal()- cantMermas);
    				}
    			}
    		}  //fin for CencmbCcCantidadCentral
    		
    		douPrecioMedio = 0.0;
    		
    		/*Si no se puede sacar el precio medio se intenta por la formula
	    	Valoracion Economica:
	    	Suma Precio economico * cantidad Ejeex  */
    		if (douPrecioMedio == 0.0) {
    			// strWhere still holds the N_CC_PRECIOS_UNITARIOS filter built above, so this only
    			// narrows it to rows without a central. Reassigning strWhere between these points
    			// would drop that filter. Worked example: a valuation of 5000 over an IN quantity
    			// of 200 gives an average price of 25.
    			strWhere = strWhere + " AND COD_CENTRAL IS NULL";
    			douValoracionIN = CencmbCcConceptosMarco.sumValoracionEconomica(conn,strWhere);
    			if (douValoracionIN != 0 && douQuantityIN != 0) {
    				douPrecioMedio   = (douValoracionIN / douQuantityIN);
    			}	
    			else
    				douPrecioMedio = 0.0;
    		}
		    	
    		/*Si el stock EC es 0 hay que calcular el importe con prefacturas y desvios.
	    	Se hace si la US no esta en curso o si no ha habido transferencias en el mes.*/
    		
    		double importePreDes   = 0,sumCantCentrales=0; 
    		// With no EC stock this month, the amount comes from prebills plus deviations. This
    		// happens when isUSNotCurso is true, or otherwise when chechExistZero reports no
    		// positive transfer in the month.
    		if (douQuantityEC == 0) {
    			boolean sumPFAndDesv = false;
    			if (isUSNotCurso (conn,cmbCcPrecios.getNUnidadSumin())) {
    				sumPFAndDesv = true;
    			} else {
    				if (chechExistZero(conn,cmbCcPrecios.getNUnidadSumin(),dateRatio))
    					sumPFAndDesv = true;
    			}
    			
    			if (sumPFAndDesv) {
    				importePreDes = getImpPrebill(conn,cmbCcPrecios.getNUnidadSumin(),storeIN,dateRatio); 
        			deviation = getImpDeviation(conn,cmbCcPrecios.getNUnidadSumin(),storeIN,dateRatio);
        		    				
        			importePreDes += deviation;

        			// This replaces the current-month EC list with per-store delivery sums. The
        			// loop below then prorates importePreDes over these stores.
        			listCantidades   = getCantByStoreEC(conn,cmbCcPrecios.getNUnidadSumin());
        			lsStoresEC          = (List)listCantidades.get(0);
        			sumCantCentrales    = ((Double)listCantidades.get(1)).doubleValue();
    			}
    		}
    		
    		for (int j = 0; j < lsStoresEC.size(); j++) {
    			lsValueStoreEC = (ArrayList)lsStoresEC.get(j);
    			mpOutput= new HashMap();
    			mpOutput.put("COD_ALMACEN",new Double(((Long)lsValueStoreEC.get(0)).longValue()));
    			mpOutput.put("COD_TIPO_COMBUSTIBLE",new Double(cmbCcPrecios.getCodTipoCombustible()));
    			mpOutput.put("COD_SUBTIPO_COMBUSTIBLE",new Double(cmbCcPrecios.getCodSubtipoCombustible()));
    			mpOutput.put("N_COMBUSTIBLE",new Double(cmbCcPrecios.getNCombustible()));
    			
    			douOutPutCanEC  = ((Double)lsValueStoreEC.get(1)).doubleValue();
    			douOutputValEC  = douOutPutCanEC * douPrecioMedio;
    			
    			// Proration by delivered quantity. Example: importePreDes 1000, store quantity 30,
    			// total 120 gives 250. If the total is 0, the value stays quantity times average
    			// price.
    			if (douQuantityEC == 0 && sumCantCentrales != 0) {
    				 douOutputValEC = ((importePreDes * douOutPutCanEC)/sumCantCentrales);
    			}
    			
    			// Entries are paired by position. If the current-month list has fewer entries than
    			// lsStoresEC, CANTIDAD is 0.0 for this store and only IMPORTE comes from the
    			// delivery split.
    			if (lsStoresECMonthAct.size() >= lsStoresEC.size()) {
    				lsValueStoreEC = (ArrayList)lsStoresECMonthAct.get(j);
    				douOutPutCanEC  = ((Double)lsValueStoreEC.get(1)).doubleValue();
    			}
    			else
    				douOutPutCanEC = 0.0;
    			
    			mpOutput.put("IMPORTE"   ,new Double(douOutputValEC));
    			mpOutput.put("CANTIDAD",new Double(douOutPutCanEC));
    			listOutPutEC.add(mpOutput);
    		}
    		
    		
    		douOutputValIN = (douPrecioMedio * douQuantityEC);
    		douOutPutCanIN = douQuantityEC;
    		
    		// CASO DE QUE STOCK MES AC sea 0 y salgan PRE F. P. BILL
    		if (douQuantityEC == 0) {
    			douOutputValIN = importePreDes;
    		}
    				
    		// An IN entry is produced only when a row without a central supplied a store code.
    		if (storeIN != 0) {
    			mpOutput= new HashMap();
    			mpOutput.put("COD_ALMACEN",new Double(storeIN));
    			mpOutput.put("COD_TIPO_COMBUSTIBLE",new Double(cmbCcPrecios.getCodTipoCombustible()));
    			mpOutput.put("COD_SUBTIPO_COMBUSTIBLE",new Double(cmbCcPrecios.getCodSubtipoCombustible()));
    			mpOutput.put("N_COMBUSTIBLE",new Double(cmbCcPrecios.getNCombustible()));
    			mpOutput.put("IMPORTE"   ,new Double(douOutputValIN));
    			mpOutput.put("CANTIDAD",new Double(douOutPutCanIN));
    			listOutPutIN.add(mpOutput);
    		}
        }
		
		// Element 0 holds the IN maps and element 1 the EC maps. Every map value, codes included,
		// is a Double.
		listReturn = new ArrayList();
		listReturn.add(listOutPutIN);
		listReturn.add(listOutPutEC);
	
		return listReturn;
		
	} // fin getOutputStores
	
	/**
	 * Procedimiento para chequear si ha habido transferencia en el mes.
	 * Retorna false si la ultima transferencia del mes tiene cantidad mayor que 0.
	 */
	public static boolean chechExistZero(Connection conn,long nUnidadSumin, Date datRatio)
	       throws SQLException, BusinessRuleException {
		
		boolean existZero    = true;
		StringBuffer strWhere = new StringBuffer();
        List listME, listExist;
        
        strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND COD_TIPO_MARCO = '").append("IN").append("'");
        // Only the first IN delivery frame of the supply unit is checked. Without one, the result
        // stays true.
        listME = CencmbMarcosEntrega.search(conn,strWhere.toString(),"");
                
        if (!listME.isEmpty()) {
        	CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega)listME.get(0);
        	strWhere = new StringBuffer();
        	strWhere.append("N_UNIDAD_SUMIN = ")
        	        .append(nUnidadSumin)
        	        .append(" AND N_MARCOS_ENTREGA = ")
        	        .append(cmbME.getNMarcosEntrega())
        	        .append(" AND FEC_REGISTRO >= TO_DATE('")
        	        .append(CenCmbDate.getDateString(CenCmbDate.firstDay(datRatio)))
        	        .append("', 'YYYY/MM/DD') AND FEC_REGISTRO <= TO_DATE('")
        	        .append(CenCmbDate.getDateString(CenCmbDate.lastDay(datRatio)))
        	        .append("', 'YYYY/MM/DD')");
        	// The registration date range covers the whole month of datRatio, with both ends
        	// included. The descending order makes element 0 the latest movement.
        	listExist = CencmbMermTranRechVirt.search(conn,strWhere.toString(),"FEC_REGISTRO DESC");
        	
        	if (!listExist.isEmpty()) {
        		CencmbMermTranRechVirt cmbMerm = (CencmbMermTranRechVirt)listExist.get(0);
        		// The result is true when there are no movements in the month or when the latest
        		// one has a transfer quantity of 0 or less.
        		if (cmbMerm.getCantTrans() > 0)
        			existZero = false;
        	}
        }
		return existZero;
		
	} // fin chechExistZero
	
	
	/**
	 * Obtiene las cantidades EC por almacen.
	 * @param long nUnidadSumin la unidad de suministro
	 * @return List con las cantidades ec por almacen y el total
	 * @throws SQLException
	 */	
	public static List getCantByStoreEC (Connection conn, long nUnidadSumin) throws SQLException {
		
		List listReturn   = new ArrayList(2);
		List lsStoresEC      =  new ArrayList();
		StringBuffer strWhere = new StringBuffer(100);
		List listME;
		CencmbMarcosEntrega cmbME = null;
		double cantEntPago   = 0;
		double sumCantidad = 0;
		List lsValueStoreEC = null;
		
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
		        .append(" AND COD_TIPO_MARCO = '").append("EC")
		        .append("'");
		// Returns [list of [delivery store code as Long, paid delivered quantity as Double], total
		// as Double]. With no EC frames this is an empty list and 0.0.
		listME = CencmbMarcosEntrega.search(conn,strWhere.toString(),"");
		
		for (int i = 0 ; i < listME.size(); i++) {
			cmbME = (CencmbMarcosEntrega)listME.get(i);
			strWhere = new StringBuffer(100);
			strWhere.append("N_UNIDAD_SUMIN = ")
	                .append(nUnidadSumin)
	                .append(" AND N_MARCOS_ENTREGA = ")
	                .append(cmbME.getNMarcosEntrega());
			cantEntPago = CencmbEntregas.sumCantidadEntPago(conn,strWhere.toString());
			sumCantidad += cantEntPago;
			lsValueStoreEC     = new ArrayList(2);
			lsValueStoreEC.add(new Long(cmbME.getCodAlmacenEntregas()));
			lsValueStoreEC.add(new Double(cantEntPago));
			lsStoresEC.add(lsValueStoreEC);
			
		}
		
		listReturn.add(lsStoresEC);
		listReturn.add(new Double(sumCantidad));

		return listReturn;
		
	} // fin getCantByStoreEC
	
	/**
	 * Procedimiento para sumar los importes de prefacturas
	 */
	public static double getImpPrebill(Connection conn,long nUnidadSumin, long codAlmacen, Date datRatio)
	        throws SQLException{
		
		double importe    = 0.0;
		StringBuffer strWhere = new StringBuffer(50);
        List listME;
        
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND COD_ALMACEN_ENTREGAS = ").append(codAlmacen);
        // Only the first frame delivering to codAlmacen is used. With none, the amount is 0.0.
        listME = CencmbMarcosEntrega.search(conn,strWhere.toString(),"");
        
        if (!listME.isEmpty()) {
        	CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega)listME.get(0);
        	strWhere = new StringBuffer();
        	// Sums prebills in state CAL whose FEC_DESDE equals datRatio, limited to the concepts
        	// of that frame.
        	strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
        	        .append(" AND COD_ESTADO = '").append("CAL")
        	        .append("' AND FEC_DESDE = TO_DATE('")
        	        .append(CenCmbDate.getDateString(datRatio))
        	        .append("', 'YYYY/MM/DD')")
        	        .append(" AND N_CONCEPTOS_MARCO IN ")
        	        .append("(SELECT N_CONCEPTOS_MARCO FROM ")
        	        .append(" CENCMB_CONCEPTOS_MARCO WHERE N_MARCOS_ENTREGA = ")
        	        .append(cmbME.getNMarcosEntrega())
        	        .append(")");
            importe = CencmbPrefacturas.sumImpPrefact2(conn,strWhere.toString());     
        	
        }
		
		return importe;
		
	} // fin getImpPrebill

	
	/**
	 * Procedimiento para sumar los importes de desvios
	 */
	public static double getImpDeviation(Connection conn,long nUnidadSumin, long codAlmacen, Date datRatio)
	        throws SQLException {
		
		double importe    = 0.0;
		StringBuffer strWhere = new StringBuffer(50);
        List listME;
        
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND COD_ALMACEN_ENTREGAS = ").append(codAlmacen);
        // Only the first frame delivering to codAlmacen is used. With none, the amount is 0.0.
        listME = CencmbMarcosEntrega.search(conn,strWhere.toString(),"");
        
        if (!listME.isEmpty()) {
        	CencmbMarcosEntrega cmbME = (CencmbMarcosEntrega)listME.get(0);
        	strWhere = new StringBuffer();
        	// Sums deviation groups in state CAL for the accounting month datRatio, reached
        	// through invoices of the supply unit on that frame's concepts.
        	strWhere.append("(COD_ESTADO = '").append("CAL")
        	        .append("') AND MES_CONTAB = TO_DATE('")
        	        .append(CenCmbDate.getDateString(datRatio))
        	        .append("', 'YYYY/MM/DD')")
        	        .append(" AND N_GRUPO_DESVIOS IN ")
        	        .append("(SELECT N_GRUPO_DESVIOS FROM ")
        	        .append(" CENCMB_FACTURAS WHERE N_UNIDAD_SUMIN = ")
        	        .append(nUnidadSumin)
        	        .append(" AND N_CONCEPTOS_MARCO IN ")
        	        .append("(SELECT N_CONCEPTOS_MARCO FROM ")
        	        .append(" CENCMB_CONCEPTOS_MARCO WHERE N_MARCOS_ENTREGA = ")
        	        .append(cmbME.getNMarcosEntrega())
        	        .append("))");
            importe = CencmbGrupoDesvios.sumImpDesvio(conn,strWhere.toString());      
        	
        }

		return importe;
		
	} // fin getImpDeviation

	
}
