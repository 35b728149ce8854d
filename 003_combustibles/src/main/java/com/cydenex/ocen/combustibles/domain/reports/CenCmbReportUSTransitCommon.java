/*
 * Static helpers that read supply-unit, delivery-frame, delivery, pre-invoice, invoice and
 * deviation-group data through the persistence classes and return totals, maps and small
 * positional lists for transit reports. Most methods build the text of a SQL WHERE condition by
 * concatenation and pass it to a persistence search, sum or count call on the caller's Connection,
 * which the class never opens or closes. Frame lookup is layered: getFirstFrame and getPortFrame
 * pick frame numbers, and the delivery, quality, port-cost and concept-existence methods build on
 * them, so each of those calls repeats the frame queries. The cost methods share one rule: within
 * a call, a deviation group's amount is added at most once, tracked in a local map keyed by group
 * number. calculateHumidityFactor writes to the database, updating quality rows chosen through
 * getParametersApply.
 */
package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateEstimatedQualityDeliveries;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamTestCalidad;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadPuntoEntrega;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Holds no state: every method is static and works only on its arguments and the database reached
 * through the given Connection.
 */
public class CenCmbReportUSTransitCommon {

	/**
	 * Devuelve el código de suministrador del concepto de combustible del primer marco
	 * de la unidad de suministro y su descripción.
	 */
	public static List getSupplierData(Connection conn, long nUnidadSumin, ResourceBundle errorBundle)
	throws SQLException, BusinessRuleException{
		
		// The result is positional. Index 0 holds the supplier code as a Long, and index 1 holds
		// the description that CenCmbSapUtil returns for that code.
		List lstSupplier = new ArrayList();		
		String strWhere;
		List listMarcos, listConceptos;
		CencmbMarcosEntrega cmbMarco;
		CencmbConceptosMarco cmbConcepto;	
		// Stays 0 when the unit has no frame at level 2, node 1, or when that frame has no
		// fuel-type concept. The description is then looked up for code 0.
		long nSumin = 0;				
				
		// Level 2, node 1 is the same test getFirstFrame applies in Java. Only the first row found
		// is used.
		strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin + " AND NUM_NIVEL = "+2+" AND NUM_NODO = "+1;	
		
		listMarcos = CencmbMarcosEntrega.search(conn, strWhere, "");
		
		if(!listMarcos.isEmpty()){			
			cmbMarco = (CencmbMarcosEntrega)listMarcos.get(0);
			
			// The fuel concept type code comes from the global constant CMB_su_concept_fuel,
			// resolved with errorBundle, and is placed inside quotes as a string literal.
			strWhere = "N_MARCOS_ENTREGA = " + cmbMarco.getNMarcosEntrega()+
				" AND COD_TIPO_CONCEPTO =  '"+CenCmbShared.getGlobalCteString(conn, "CMB_su_concept_fuel", errorBundle)+"'";				
			
			listConceptos = CencmbConceptosMarco.search(conn, strWhere, "");
			
			if(!listConceptos.isEmpty()){
				cmbConcepto = (CencmbConceptosMarco) listConceptos.get(0);	
			
				nSumin = cmbConcepto.getNSumin();				
			}			
		}
		lstSupplier.add(new Long(nSumin));		
		lstSupplier.add(CenCmbSapUtil.getSupplierDescription(conn,nSumin));	
		return lstSupplier;	
	}	
	
	/**
	 * Recupera las centrales representadas por una unidad de suministro via
	 * Marco de Entrega.
	 */
	public static Map getCentralsSupplyUnit(Connection conn, List listSupplyUnit,CenCmbBdiElements cmbBdiElements)
			throws SQLException {
		
		CencmbUnidadSumin cmbUnidadSumin = null;		
		CencmbMarcosEntrega cmbMarco = null;
		CenCmbStores cmbStore = null;
		CenCmbCentrals cmbCentral = null;
		Map mapCentrals   = new HashMap();
		String strWhere = "";
		
		// Only frames of type EC are considered for each unit. Each frame's delivery store is
		// resolved to its central through cmbBdiElements, whose getStore and getCentral must
		// return an object for every such frame.
		for (int i = 0; i < listSupplyUnit.size(); i++) {
			cmbUnidadSumin = (CencmbUnidadSumin) listSupplyUnit.get(i);
			strWhere = "N_UNIDAD_SUMIN = "+ cmbUnidadSumin.getNUnidadSumin()+" AND COD_TIPO_MARCO = '"+"EC"+"'";
			List listFrames = CencmbMarcosEntrega.search(conn, strWhere, "");
			for (int j = 0; j < listFrames.size(); j++) {
			 cmbMarco = (CencmbMarcosEntrega) listFrames.get(j);
			 cmbStore = cmbBdiElements.getStore(cmbMarco.getCodAlmacenEntregas());
			 cmbCentral = cmbBdiElements.getCentral(cmbStore.getNCodCentral());
			 // Keyed by central description, the first store code seen for a central wins, in
			 // unit-then-frame order. Later frames of the same central, even from other units, add
			 // nothing. Example: frames with stores 10 and 11, both in central X, give X -> 10.
			 if (!mapCentrals.containsKey(cmbCentral.getSDescripcion()))
				mapCentrals.put(cmbCentral.getSDescripcion(),new Long(cmbStore.getNCodAlmacen()));
			}
		}
	    return mapCentrals;
	}
	
	/**
	 * Obtiene la suma de las cantidades de las entregas que componen
	 * la central.
	 */
	public static double getQuantityCentral(Connection conn, long nUnidadSumin,
			long codAlmacen, Date fechaDesde, Date fechaHasta) throws SQLException  {

		double quantity = 0;
		StringBuffer strWhere = new StringBuffer(10000);
		
		strWhere =  new StringBuffer(10000);
		// Sums CantidadEntPago of the unit's deliveries in store codAlmacen that are in state NOR,
		// CON or LEV and have no FEC_REGUL. FECHA_RECALCULO must fall between
		// CenCmbDate.firstDay(fechaDesde) and fechaHasta, so the lower bound is firstDay of
		// fechaDesde, not fechaDesde itself.
		strWhere.append("FECHA_RECALCULO")
		        .append(" BETWEEN ")
	            .append(" TO_DATE('").append(CenCmbDate.firstDay(fechaDesde)).append("','YYYY/MM/DD') ")
	            .append(" AND ")
	            .append(" TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD') ")
	            .append(" AND ")
	            .append(" N_UNIDAD_SUMIN").append(" =").append(nUnidadSumin)
	            .append(" AND ")
	            .append(" COD_ESTADO").append(" IN (").append("'")
	            .append("NOR").append("'").append(",")
	            .append("'").append("CON").append("'").append(",")
	            .append("'").append("LEV").append("'").append(")")
	            .append(" AND ")
	            .append(" FEC_REGUL").append(" IS NULL ")
	            .append(" AND ")
	            .append(" COD_ALMACEN").append("=").append(codAlmacen);	
		
		quantity = CencmbEntregas.sumCantidadEntPago(conn, strWhere.toString());
		
		return quantity;
		
	}
	
	/**
	 * Ordena los parámetros de calidad pasados de acuerdo al orden establecido
	 * en el test de calidad del marco asociado.
	 */
	public static Map sortQualityTestParameters(Connection conn, long nTestCalidad, Map hmQuality) throws SQLException {

		// Parameters are placed by their ORDEN value, so a parameter's list index is ORDEN - 1.
		List lstParamOrder = new ArrayList(100);
		Map hmResult = new LinkedHashMap();
		
		// Recuperamos los parámetros del test de calidad y generamos una lista con orden.
		List lstParamTestCalidad = CencmbParamTestCalidad.search(conn,"N_TEST_CALIDAD = "+nTestCalidad, "ORDEN");
		for (int i=0;i<lstParamTestCalidad.size();i++) {
			CencmbParamTestCalidad obj = (CencmbParamTestCalidad) lstParamTestCalidad.get(i);
			// ArrayList.add(index, value) needs index <= the current size. Because rows arrive
			// sorted by ORDEN, orders must run 1, 2, 3 and so on without gaps, or an
			// IndexOutOfBoundsException is thrown. A repeated order shifts the earlier entry
			// right. Example: ORDEN 1, 2, 2 inserts at 0, 1, 1, so the first order-2 parameter
			// ends at index 2.
			lstParamOrder.add((new Long(obj.getOrden())).intValue()-1, new Long(obj.getCodParametro()));
		}

		// Ordenamos el Map según el orden del test, con la descripción de la medida como clave
		for (int i=0;i<lstParamOrder.size();i++) {
			Long key = (Long) lstParamOrder.get(i);
			// Test parameters missing from hmQuality are skipped. Entries of hmQuality whose code
			// is not in the test never reach the result.
			if (hmQuality.get(key)!=null) {
				Double value = (Double) hmQuality.get(key);
				CenbdmMedidas bdmMedidas = CenbdmMedidas.read(conn,key);
				// Keys change from parameter code to measure description, and the LinkedHashMap
				// keeps test order. Example: test A(1), B(2), C(3) with hmQuality {C=1.2, A=0.5}
				// gives {desc A=0.5, desc C=1.2}. Two codes sharing a description collapse into
				// one entry that holds the later value at the first position.
				hmResult.put(bdmMedidas.getDesMedida(),value);
			}
		}			
		
		return hmResult;

	}
	
	/**
	 * Recupera el primer marco de una Unidad de Suministro (sin incluir el marco de puerto)
	 */
	public static long getFirstFrame(Connection conn, long nUnidadSumin) throws SQLException {

		// A result of 0 means the unit has no frame at level 2, node 1.
		long nMarcoFirst = 0;
		
		//Obtenemos todos los marcos de entrega asociados a la unidad de suministro.
		List framesUS = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = "+nUnidadSumin,"");
						
		for (int i=0; i<framesUS.size();i++) {

			CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega) framesUS.get(i);
			
			// The loop does not stop at a match, so if several frames qualify, the last one
			// returned by the search wins. The search passes no ordering.
			if (cmbMarco.getNumNodo() == 1 && cmbMarco.getNumNivel() == 2) {
				nMarcoFirst = cmbMarco.getNMarcosEntrega();
			}			
			
		}
		
		return nMarcoFirst;
		
	}
	
	/**
	 * Recupera el código de test de calidad del primer marco (sin incluir el marco de puerto)
	 */
	public static long getNTestQualityFirstFrame(Connection conn, long nUnidadSumin) throws SQLException {

		long nTestCalidad = 0;
		
		// When there is no first frame, getFirstFrame yields 0 and that number is read. If read
		// returns null, the result stays 0.
		CencmbMarcosEntrega cmbMarco = CencmbMarcosEntrega.read(conn, getFirstFrame(conn,nUnidadSumin));
		
		if (cmbMarco != null) {
			nTestCalidad = cmbMarco.getNCodTestEnt();
		}
		
		return nTestCalidad;
		
	}
	
	/**
	 * Recupera el marco de puerto asociado.
	 */
	public static long getPortFrame(Connection conn, long nUnidadSumin) throws SQLException {

		// A result of 0 means the unit has no frame of type IN.
		long nMarcoPort = 0;
		
		//Obtenemos todos los marcos de entrega asociados a la unidad de suministro.
		List framesUS = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = "+nUnidadSumin,"");
						
		for (int i=0; i<framesUS.size();i++) {

			CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega) framesUS.get(i);
			
			// As in getFirstFrame, the last matching frame wins. getCodTipoMarco must be non-null
			// for every frame of the unit, because equals is called on it.
			if (cmbMarco.getCodTipoMarco().equals("IN")) {
				nMarcoPort = cmbMarco.getNMarcosEntrega();
			}			
			
		}
		
		return nMarcoPort;		
	}
	
	/**
	 * Obtiene la entrega asociada al marco de entrega inicial
	 */
	public static CencmbEntregas getDeliveryFirstFrame(Connection conn, long nUnidadSumin) throws SQLException {

		// Matches transit (TRA) deliveries of the first frame that are not regularized and whose
		// reference is not MERMA. With no first frame, the condition becomes N_MARCOS_ENTREGA = 0.
		String strWhere = "N_UNIDAD_SUMIN ="+nUnidadSumin+
						  " AND N_MARCOS_ENTREGA = "+getFirstFrame(conn, nUnidadSumin)+
						  " AND COD_ESTADO = '"+"TRA"+"'"+
						  " AND FEC_REGUL IS NULL AND COD_REFERENCIA <> '"+"MERMA"+"'"; 
		
		// The order argument is null, so the code does not fix which matching delivery comes
		// first.
		List lstDeliveries = CencmbEntregas.search(conn, strWhere, null);
		
		CencmbEntregas deliveryFrameFirst = null; 
		// Returns null when no delivery matches, and callers check for it:
		// getDeliveryDataSupplyUnit and getCostesFuel both test the result before using it.
		if (!lstDeliveries.isEmpty()) {
			deliveryFrameFirst = (CencmbEntregas) lstDeliveries.get(0);
		} 
		
		return deliveryFrameFirst;
		
	}

	/**
	 * Obtiene la entrega asociada al marco de entrega de puerto
	 */
	public static CencmbEntregas getDeliveryPortFrame(Connection conn, long nUnidadSumin) throws SQLException {

		// Uses the same filter as getDeliveryFirstFrame, but on the port frame of type IN found by
		// getPortFrame.
		String strWhere = "N_UNIDAD_SUMIN = "+nUnidadSumin+
						  " AND N_MARCOS_ENTREGA = "+getPortFrame(conn, nUnidadSumin)+
						  " AND COD_ESTADO = '"+"TRA"+"'"+
						  " AND FEC_REGUL IS NULL AND COD_REFERENCIA <> '"+"MERMA"+"'"; 
		
		List lstDeliveries = CencmbEntregas.search(conn, strWhere, null);
		
		CencmbEntregas deliveryFramePort = null; 
		if (!lstDeliveries.isEmpty()) {
			deliveryFramePort = (CencmbEntregas) lstDeliveries.get(0);
		} 
		
		return deliveryFramePort;
		
	}	
	
	/**
	 * Devuelve en una lista:
	 * -Map con los parámetros de calidad de la entrega en puerto
	 * -Map con los parámetros de calidad en punto de entrega de esa entrega
	 * -Cantidad de la entrega en puerto
	 * -Cantidad en punto de entrega de la entrega en puerto
	 */	
	public static List getDeliveryDataSupplyUnit(Connection conn, long nUnidadSumin) throws Exception {

		// All four slots are always filled, so callers can index 0 to 3 even when the unit has no
		// port delivery.
		List listValues = new ArrayList();
		Map hmQualityInPort = new LinkedHashMap();
		Map hmQualityPuntoEntrega = new LinkedHashMap();
		
		// Obtenemos el test de calidad asociado al marco inicial (primer marco de la unidad de suministro)
		long nTestCalidad = getNTestQualityFirstFrame(conn,nUnidadSumin);
		
		// Quality values come from the port frame's delivery, while their order comes from the
		// first frame's quality test. These are two separate frame lookups.
		CencmbEntregas deliveryFramePort = getDeliveryPortFrame(conn, nUnidadSumin);
		
		// Obtenemos los parametros de calidad de la entrega realizada en el marco de puerto
		if (deliveryFramePort != null) {
			// Results are read for the exact delivery version, N_ENTREGAS together with
			// COD_VERSION. A repeated parameter code keeps the last value read.
			List lstCalidadResult=CencmbCalidadResultados.search(conn,"N_ENTREGAS= "+deliveryFramePort.getNEntregas()+" AND COD_VERSION = "+deliveryFramePort.getCodVersion(),null);
			
			for (int i=0;i<lstCalidadResult.size();i++) {
				CencmbCalidadResultados objCalidadResul=(CencmbCalidadResultados) lstCalidadResult.get(i);
				hmQualityInPort.put(new Long(objCalidadResul.getCodParametro()),new Double(objCalidadResul.getResultado()));
			}
		}
		
		if(deliveryFramePort != null){
			// Uses the same delivery key, but reads the delivery-point table
			// CencmbCalidadPuntoEntrega instead of CencmbCalidadResultados.
			List lstCalidadResult=CencmbCalidadPuntoEntrega.search(conn,"N_ENTREGAS= "+deliveryFramePort.getNEntregas()+" AND COD_VERSION = "+deliveryFramePort.getCodVersion(),null);
			
			for (int i=0;i<lstCalidadResult.size();i++) {
				CencmbCalidadPuntoEntrega objCalidadResul=(CencmbCalidadPuntoEntrega) lstCalidadResult.get(i);
				hmQualityPuntoEntrega.put(new Long(objCalidadResul.getCodParametro()),new Double(objCalidadResul.getResultado()));
			}
		}			
		
		Double quantityPuntoEntrega = null;
		if(deliveryFramePort != null){
			quantityPuntoEntrega = new Double(deliveryFramePort.getCantidadPuntoEntrega()); 
		}		
		
		// Ordenamos los parámetros de calidad de la entrega en puerto de acuerdo al orden
		// definido en el test de calidad del primer marco asociado a la unidad de suministro.
		hmQualityInPort = sortQualityTestParameters(conn, nTestCalidad, hmQualityInPort);
		
		// Ordenamos los parámetros de calidad de la entrega en punto de entrega de acuerdo al orden
		// definido en el test de calidad del primer marco asociado a la unidad de suministro.
		hmQualityPuntoEntrega = sortQualityTestParameters(conn, nTestCalidad, hmQualityPuntoEntrega);
				
		listValues.add(hmQualityInPort);
		listValues.add(hmQualityPuntoEntrega);
		
		// Without a port delivery, both maps stay empty and both quantities default to 0.0. The
		// sort still queries the test parameters but finds nothing to copy.
		if(deliveryFramePort == null){
			listValues.add(new Double(0));
		} else {
			// Slot 2 is the paid quantity, CantidadEntPago. Slot 3 is the delivery-point quantity
			// read earlier.
			listValues.add(new Double(deliveryFramePort.getCantidadEntPago()));	
		}
		
		if(quantityPuntoEntrega == null){
			listValues.add(new Double(0));
		} else {
			listValues.add(quantityPuntoEntrega);
		}		
					
		return listValues;
		
	}

	/**
	 * Obtiene la calidad media y la cantidad comprada por la central
	 * en un período.
	 */
	public static List getQualityQuantityCentrals(Connection conn,
			long nUnidadSumin, Date fechaDesde, Date fechaHasta) throws Exception {
						
		// The result has the weighted quality map at index 0 and the total paid quantity as a
		// Double at index 1. With no deliveries, these are an empty map and 0.0.
		List listResult = new ArrayList();
		double quantityCentral = 0;
		Map hmQualityCentrals=new LinkedHashMap();
		List lstResults=null;
		StringBuffer sbWhere = new StringBuffer(5000);
		StringBuffer sbOrderBy =new StringBuffer(5000);
		CencmbEntregas objDelivery=null;
		
		// Uses the same delivery filter as getQuantityCentral but without the store condition, so
		// it covers every store of the unit.
		sbWhere.append("FECHA_RECALCULO")
        .append(" BETWEEN ")
        .append(" TO_DATE('").append(CenCmbDate.firstDay(fechaDesde)).append("','YYYY/MM/DD') ")
        .append(" AND ")
        .append(" TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD') ")
        .append(" AND ")
        .append(" N_UNIDAD_SUMIN").append(" =").append(nUnidadSumin)
        .append(" AND ")
        .append(" COD_ESTADO").append(" IN (").append("'")
        .append("NOR").append("'").append(",")
        .append("'").append("CON").append("'").append(",")
        .append("'").append("LEV").append("'").append(")")
        .append(" AND ")
        .append(" FEC_REGUL").append(" IS NULL");
		
		List lstDeliveries =CencmbEntregas.search(conn,sbWhere.toString(),"");
		if(lstDeliveries!=null && !lstDeliveries.isEmpty()){
			sbWhere=new StringBuffer();
			// condición sobre la clave primaria de las entregas de lstDeliveries
			sbWhere.append("(N_ENTREGAS,COD_VERSION) IN ( ");
			// Ordering by parameter first places all results of one parameter next to each other,
			// then by delivery and version.
			sbOrderBy.append("COD_PARAMETRO, N_ENTREGAS, COD_VERSION");
			for(int i=0;i<lstDeliveries.size();i++){
				objDelivery=(CencmbEntregas) lstDeliveries.get(i);
				if((i+1)==lstDeliveries.size()){
					sbWhere.append("  (").append(objDelivery.getNEntregas()).append(',').append(objDelivery.getCodVersion()).append(')');
				}else{
					sbWhere.append("  (").append(objDelivery.getNEntregas()).append(',').append(objDelivery.getCodVersion()).append("),");
				}	
				// The total is summed in the same loop over deliveries, so it includes every
				// matched delivery even if that delivery has no quality results. Example: 100 and
				// 250 give 350.
				quantityCentral += objDelivery.getCantidadEntPago(); 
			}
			sbWhere.append(" ) ");
			List lstQualityDel = CenCmbCommonQualityDeliveryProcess.getCalidadResultadoByCondition(conn,sbWhere.toString(),sbOrderBy.toString());
			if(lstQualityDel!=null){
				// getWeightQuality returns a list whose first two entries are maps, which
				// calculateWeightQuality combines. The cast requires that call to return a
				// LinkedHashMap.
				lstResults = CenCmbCalculateEstimatedQualityDeliveries.getWeightQuality(lstQualityDel,lstDeliveries);
				hmQualityCentrals = (LinkedHashMap)CenCmbCalculateEstimatedQualityDeliveries.calculateWeightQuality((Map)lstResults.get(0),(Map)lstResults.get(1));
			}
		}	
		
		listResult.add(hmQualityCentrals);
		listResult.add(new Double(quantityCentral));
		
		return listResult;
	}
	
	/**
	 * Obtención de la tabla de costes de los combustibles de las prefacturas y facturas 
	 * de las Prefacturas COM de una Unidad de Suministro para un período.
	 */
	public static List getCostesFuel(Connection conn, long nUnidadSumin,
			Date fechaDesde, Date fechaHasta) throws SQLException {
		
		// The result holds four Doubles in this order: valorEuro, precioEuro, valorDolar,
		// precioDolar.
		List listCostes = new ArrayList();
		double valorEuro = 0;
		double valorDolar = 0;
		double precioEuro = 0;
		double precioDolar = 0;
		CencmbGrupoDesvios cmbDesvio=null;
		Map mapDesvios = new HashMap(); 

		//Sólo se deben tener en cuenta las Prefacturas COM y las facturas de los conceptos
		//de cargo que correspondan al marco en puerto de la Unidad de Suministro.

		CencmbEntregas cmbEntrega = getDeliveryFirstFrame(conn, nUnidadSumin);
		// Prices are divided by the first frame's paid quantity. With no first-frame delivery, or
		// a zero quantity, the prices stay 0 while the amounts are still summed.
		double quantityFirstFrame = 0;
		if (cmbEntrega != null) {
			quantityFirstFrame = cmbEntrega.getCantidadEntPago();
		}
		
		StringBuffer strWhere = new StringBuffer(1000);   
		strWhere = new StringBuffer(1000);   
		// Selects COM pre-invoices of the unit, not in state ANU, whose FEC_DESDE falls between
		// firstDay(fechaDesde) and fechaHasta.
		strWhere.append("FEC_DESDE")
		        .append(" BETWEEN ")
				.append(" TO_DATE('").append(CenCmbDate.firstDay(fechaDesde)).append("','YYYY/MM/DD') ")
				.append(" AND ")
				.append(" TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD') ")
				.append(" AND ").append(" N_UNIDAD_SUMIN").append(" =").append(nUnidadSumin)
				.append(" AND ").append(" COD_ESTADO").append(" <> '").append("ANU").append("'")
				.append(" AND ").append(" COD_TIPO_PREF").append(" = '").append("COM").append("'");
		List listPrefact = CencmbPrefacturas.search(conn, strWhere.toString(),"");
		
		for (int i=0;i<listPrefact.size();i++) {
			
			CencmbPrefacturas cmbPrefact = (CencmbPrefacturas) listPrefact.get(i);
			// valorEuro accumulates ImpPrefact2, and valorDolar accumulates ImpPrefact.
			valorEuro +=  cmbPrefact.getImpPrefact2();
			valorDolar +=  cmbPrefact.getImpPrefact(); 
			
			// Each pre-invoice adds its own amount divided by the same quantity, so the price
			// equals the period total over that quantity. Example: amounts 1000 and 500 with
			// quantity 300 give valorEuro 1500 and precioEuro 5.
			if(quantityFirstFrame!=0){
				precioEuro += cmbPrefact.getImpPrefact2()/cmbEntrega.getCantidadEntPago();
				precioDolar += cmbPrefact.getImpPrefact()/cmbEntrega.getCantidadEntPago();				
			}			
		}
		
		strWhere = new StringBuffer(10000);
		// Second pass: COM pre-invoices of the unit, not in state ANU, whose concept belongs to
		// the port frame. There is no date filter here. The period is applied to the deviation
		// groups' MES_CONTAB instead.
		strWhere.append("N_UNIDAD_SUMIN").append(" = ").append(nUnidadSumin)
        .append(" AND ")
        .append(" COD_ESTADO").append(" <> '").append("ANU").append("'")
        .append(" AND ").append(" COD_TIPO_PREF").append(" = '").append("COM").append("'")
		.append(" AND ").append(" N_CONCEPTOS_MARCO").append(" IN ").append("(")
		.append("SELECT N_CONCEPTOS_MARCO").append(" FROM ").append("CENCMB_CONCEPTOS_MARCO")
		.append(" WHERE ").append("N_MARCOS_ENTREGA").append(" = ").append(getPortFrame(conn, nUnidadSumin)).append(")");
		
		
		listPrefact = CencmbPrefacturas.search(conn,strWhere.toString(),null);
		CencmbPrefacturas cmbPrefact = null;
		
		for(int i=0;i<listPrefact.size();i++){
			
			cmbPrefact = (CencmbPrefacturas) listPrefact.get(i);
			
			// Pre-invoices without a deviation group add nothing.
			if (!cmbPrefact.isNullNGrupoDesvios()){
				strWhere = new StringBuffer(1000);
				strWhere.append("N_GRUPO_DESVIOS = ").append(cmbPrefact.getNGrupoDesvios())
				.append(" AND ").append("MES_CONTAB BETWEEN ")
				.append("TO_DATE('").append(CenCmbDate.firstDay(fechaDesde)).append("','YYYY/MM/DD')")
				.append(" AND ")
				.append("TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD')");			
				
				List listDesvios = CencmbGrupoDesvios.search(conn,strWhere.toString(),null);
				
				// Only the first group row found in the period is used.
				if (!listDesvios.isEmpty()){
					cmbDesvio = (CencmbGrupoDesvios) listDesvios.get(0);
					// mapDesvios is shared with the invoice loop below, so a group reached from
					// both a pre-invoice and an invoice is added only once.
					if(!mapDesvios.containsKey(new Long(cmbDesvio.getNGrupoDesvios()))){
						mapDesvios.put(new Long(cmbDesvio.getNGrupoDesvios()),"");
						// The same deviation amount is added to both the euro and the dollar
						// totals. It does not change the prices computed above.
						valorEuro += cmbDesvio.getImpDesvio();
						valorDolar += cmbDesvio.getImpDesvio();				
					}
				}	
			}				
		}
		
		
		strWhere = new StringBuffer(10000);
		
		// Selects invoices of the unit, not in state ANU, whose concept is of type CC on the port
		// frame. Only their deviation groups contribute to the totals.
		strWhere.append("N_UNIDAD_SUMIN").append(" = ").append(nUnidadSumin)
        .append(" AND ")
        .append(" COD_ESTADO").append(" <> '").append("ANU").append("'")
        .append(" AND ").append(" N_CONCEPTOS_MARCO").append(" IN ").append("(")
		.append("SELECT N_CONCEPTOS_MARCO").append(" FROM ").append("CENCMB_CONCEPTOS_MARCO")
		.append(" WHERE ").append("N_MARCOS_ENTREGA").append(" = ").append(getPortFrame(conn, nUnidadSumin))
		.append(" AND ").append("COD_TIPO_CONCEPTO").append(" = '").append("CC").append("'").append(")");  
	
		List listPacturas = CencmbFacturas.search(conn,strWhere.toString(),null);
		CencmbFacturas cmbFacturas = null;
		
		for (int i=0;i<listPacturas.size();i++){
			cmbFacturas = (CencmbFacturas) listPacturas.get(i);
			
			if (!cmbFacturas.isNullNGrupoDesvios()){
				strWhere = new StringBuffer(1000);
				strWhere.append("N_GRUPO_DESVIOS = ").append(cmbFacturas.getNGrupoDesvios())
                        .append(" AND ").append("MES_CONTAB BETWEEN ")
                        .append("TO_DATE('").append(CenCmbDate.firstDay(fechaDesde)).append("','YYYY/MM/DD')")
                        .append(" AND ")
                        .append("TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD')");  
		
				List listDesvios = CencmbGrupoDesvios.search(conn,strWhere.toString(),null);
				if (!listDesvios.isEmpty()){
					cmbDesvio = (CencmbGrupoDesvios) listDesvios.get(0);
					if(!mapDesvios.containsKey(new Long(cmbDesvio.getNGrupoDesvios()))){
						mapDesvios.put(new Long(cmbDesvio.getNGrupoDesvios()),"");
						valorEuro += cmbDesvio.getImpDesvio();
						valorDolar += cmbDesvio.getImpDesvio();
					}
				}
			}
		}
		
		listCostes.add(new Double(valorEuro));
		listCostes.add(new Double(precioEuro));
		listCostes.add(new Double(valorDolar));
		listCostes.add(new Double(precioDolar));
		
		return listCostes;
		
	}
	
	/**
	 * Devuelve la descripción de un código de una tabla de valores, o cadena vacía si no existe.
	 */
	public static String getDescValueView(Connection conn, String idTab, String code)  throws SQLException{
		
		// Both values are escaped before being placed inside quoted literals. The method returns
		// the Des field of the first matching row, or an empty string.
		String strWhere = "IDTAB = '"+escapeLiteral(idTab)+"' AND COD = '"+escapeLiteral(code)+"'";
		
		List listTable = CenbdtTabla.search(conn, strWhere, "");
		
		String strDesc ="";
		
		if(!listTable.isEmpty()){
			CenbdtTabla bdtTabla = (CenbdtTabla) listTable.get(0);
			strDesc = bdtTabla.getDes(); 
		}
		
		return strDesc;		
	}

	/**
	 * Duplica las comillas simples de un valor para usarlo dentro de un literal SQL.
	 */
	private static String escapeLiteral(String value) {
		// Example: a'b becomes a''b. A null input returns null, which string concatenation then
		// writes as the text null.
		return value == null ? null : value.replaceAll("'", "''");
	}

	/**
	 * Obtención de los costes del marco de puerto para las Prefacturas (COM, LIB, SER) y facturas
	 * de una Unidad de Suministro para un período.
	 */
	public static List getCostePort(Connection conn, long nUnidadSumin, Date fecDesde, 
			Date fecHasta, String codConcepts, String typePrefact, Log log) throws SQLException{
		
		// Returns the euro cost followed by the dollar cost. The euro side sums ImpPrefact2, and
		// the dollar side sums ImpPrefact.
		List listReturn = new ArrayList(2);
		double douCosteE = 0;
		double douCosteD = 0;
		
		StringBuffer strWhere = new StringBuffer(1000);  
		StringBuffer strSearch = new StringBuffer(1000);
		Map mapDesvios = new HashMap();
		
		log.trace("COMIENZO getCostePort");
		// codConcepts is written as-is inside IN (...), so it must already be SQL list text, for
		// example 1,2. typePrefact is escaped and quoted.
		strWhere.append("FEC_DESDE").append(" BETWEEN TO_DATE('").append(CenCmbDate.firstDay(fecDesde))
				.append("','YYYY/MM/DD')")
				.append(" AND ").append(" TO_DATE('").append(fecHasta).append("','YYYY/MM/DD')")
				.append(" AND ").append(" N_UNIDAD_SUMIN").append(" = ").append(nUnidadSumin)
				.append(" AND ").append(" COD_ESTADO").append(" <> '").append("ANU").append("'")
				.append(" AND ").append(" COD_TIPO_PREF").append(" = '").append(escapeLiteral(typePrefact)).append("'")
				.append(" AND ").append(" N_CONCEPTOS_MARCO").append(" IN ").append("(")
				.append("SELECT N_CONCEPTOS_MARCO").append(" FROM ").append("CENCMB_CONCEPTOS_MARCO")
				.append(" WHERE ").append("N_MARCOS_ENTREGA").append(" = ").append(getPortFrame(conn, nUnidadSumin))
				.append(" AND ").append("NOM_CONCEPTO").append(" IN ").append("(").append(codConcepts).append(")").append(")");
		
		
		// Both sums run over the same condition: pre-invoices of type typePrefact, not in state
		// ANU, starting in the period, for the listed concepts of the port frame.
		douCosteE = CencmbPrefacturas.sumImpPrefact2(conn,strWhere.toString());
		log.trace("getCostePort = [" + strWhere.toString() + "] = " + douCosteE);
		douCosteD = CencmbPrefacturas.sumImpPrefact(conn, strWhere.toString());
		log.trace("getCostePort = [" + strWhere.toString() + "] = " + douCosteD);
		
		strWhere = new StringBuffer(10000);
		// This list drops the FEC_DESDE range, so pre-invoices from any period are scanned for
		// deviation groups. The period is then applied to the groups' MES_CONTAB.
		strWhere.append("N_UNIDAD_SUMIN").append(" = ").append(nUnidadSumin)
        		.append(" AND ")
        		.append(" COD_ESTADO").append(" <> '").append("ANU").append("'")
        		.append(" AND ").append(" COD_TIPO_PREF").append(" = '").append(escapeLiteral(typePrefact)).append("'")
        		.append(" AND ").append(" N_CONCEPTOS_MARCO").append(" IN ").append("(")
        		.append("SELECT N_CONCEPTOS_MARCO").append(" FROM ").append("CENCMB_CONCEPTOS_MARCO")
        		.append(" WHERE ").append("N_MARCOS_ENTREGA").append(" = ").append(getPortFrame(conn, nUnidadSumin))
        		.append(" AND ").append("NOM_CONCEPTO").append(" IN ").append("(").append(codConcepts).append(")").append(")");
	
		List listPrefact = CencmbPrefacturas.search(conn,strWhere.toString(),null);
		log.trace("Prefacturas = [" + strWhere.toString() + "]");
		CencmbPrefacturas cmbPrefact = null;
		CencmbGrupoDesvios cmbDesvio = null;
	
		for(int i=0;i<listPrefact.size();i++){
			
			cmbPrefact = (CencmbPrefacturas) listPrefact.get(i);			
			
			strSearch = new StringBuffer(1000);   
			strSearch.append("N_GRUPO_DESVIOS = ").append(cmbPrefact.getNGrupoDesvios())
					.append(" AND ").append("MES_CONTAB BETWEEN ")
					.append("TO_DATE('").append(CenCmbDate.firstDay(fecDesde)).append("','YYYY/MM/DD')")
					.append(" AND ")
					.append("TO_DATE('").append(fecHasta).append("','YYYY/MM/DD')");			
		
			List listDesvios = CencmbGrupoDesvios.search(conn,strSearch.toString(),null);
			
			if (!listDesvios.isEmpty()){
				cmbDesvio = (CencmbGrupoDesvios) listDesvios.get(0);
				// Groups are counted once per call through mapDesvios, which is shared with the
				// invoice loop. Each new group adds its amount to both totals.
				if(!mapDesvios.containsKey(new Long(cmbDesvio.getNGrupoDesvios()))){
					mapDesvios.put(new Long(cmbDesvio.getNGrupoDesvios()),"");
					log.trace("CencmbGrupoDesvios = [" + strSearch.toString() + "]= " + cmbDesvio.getImpDesvio());
					douCosteE += cmbDesvio.getImpDesvio();
					douCosteD += cmbDesvio.getImpDesvio();				
				}
			}				
		}
		
		// Maps the pre-invoice type to the invoice concept type: LIB to LI, COM to CC and SER to
		// CS. Any other type leaves typeConcept empty.
		String typeConcept = "";
		if(typePrefact.equals("LIB")){
			typeConcept = "LI";
		}
		
		if(typePrefact.equals("COM")){
			typeConcept = "CC";
		}
		
		if(typePrefact.equals("SER")){
			typeConcept = "CS";
		}
		
		strWhere = new StringBuffer(10000);
		
		// Selects invoices of the unit, not in state ANU, whose concept is on the port frame, is
		// listed in codConcepts and has the mapped concept type.
		strWhere.append("N_UNIDAD_SUMIN").append(" = ").append(nUnidadSumin)
        		.append(" AND ")
        		.append(" COD_ESTADO").append(" <> '").append("ANU").append("'")
        		.append(" AND ").append(" N_CONCEPTOS_MARCO").append(" IN ").append("(")
        		.append("SELECT N_CONCEPTOS_MARCO").append(" FROM ").append("CENCMB_CONCEPTOS_MARCO")
        		.append(" WHERE ").append("N_MARCOS_ENTREGA").append(" = ").append(getPortFrame(conn, nUnidadSumin))
        		.append(" AND ").append("NOM_CONCEPTO").append(" IN ").append("(").append(codConcepts).append(")")
        		.append(" AND ").append("COD_TIPO_CONCEPTO").append(" = '").append(typeConcept).append("'").append(")");
	
		List listPacturas = CencmbFacturas.search(conn,strWhere.toString(),null);
		CencmbFacturas cmbFacturas = null;
			
		for (int i=0;i<listPacturas.size();i++) {
			
			cmbFacturas = (CencmbFacturas) listPacturas.get(i);
			
			if (!cmbFacturas.isNullNGrupoDesvios()) {
				
				strWhere = new StringBuffer(1000);
				strWhere.append("N_GRUPO_DESVIOS = ").append(cmbFacturas.getNGrupoDesvios())
                        .append(" AND ").append("MES_CONTAB BETWEEN ")
                        .append("TO_DATE('").append(CenCmbDate.firstDay(fecDesde)).append("','YYYY/MM/DD')")
                        .append(" AND ")
                        .append("TO_DATE('").append(fecHasta).append("','YYYY/MM/DD')");	
				
				List listDesvios = CencmbGrupoDesvios.search(conn,strWhere.toString(),null);
				
				if (!listDesvios.isEmpty()) {				
					cmbDesvio = (CencmbGrupoDesvios) listDesvios.get(0);
					// Checked against the groups already added from pre-invoices, so an amount is
					// never counted twice in one call.
					if(!mapDesvios.containsKey(new Long(cmbDesvio.getNGrupoDesvios()))){
						mapDesvios.put(new Long(cmbDesvio.getNGrupoDesvios()),"");
						douCosteE += cmbDesvio.getImpDesvio();
						douCosteD += cmbDesvio.getImpDesvio();
					}
				}
			}
		}		
		
		log.trace("FINAL getCostePort: douCosteE = [" + douCosteE + "]; douCosteD = " + douCosteD);
		listReturn.add(new Double(douCosteE));
		listReturn.add(new Double(douCosteD));		
		
		return listReturn;
	}

	/**
	 * Indica si existe o no un concepto libre en un Marco de Puerto asociado a una unidad de suministro
	 * cuyo código coincide con el que se pasa por parámetro.
	 */
	public static boolean existConcept(Connection conn, long nUnidadSumin, String codConcepto, ResourceBundle errorBundle) 
	throws SQLException, BusinessRuleException{
		
		boolean booExist = false;
		
		StringBuffer strWhere = new StringBuffer(1000);
		// codConcepto is written without quotes. The concept type is the global constant
		// CMB_su_concept_free, resolved with errorBundle, and the result is true when at least one
		// concept of the port frame matches.
		strWhere.append(" N_MARCOS_ENTREGA").append(" = ").append(getPortFrame(conn, nUnidadSumin))
		.		append(" AND ").append("NOM_CONCEPTO").append(" = ").append(codConcepto)
		.		append(" AND ").append("COD_TIPO_CONCEPTO").append(" = '")
		.		append(CenCmbShared.getGlobalCteString(conn,"CMB_su_concept_free", errorBundle))
		.		append("'");
		
		if(CencmbConceptosMarco.countByCriteria(conn,strWhere.toString()) > 0){
			booExist = true;
		}
		
		return booExist;
		
	}

	/**
	 * Recupera el coste total de un concepto asociado a una unidad de suministro
	 * para un período.
	 */
	public static double getCentralCost(Connection conn, List lstConceptosMarco, Date fechaDesde, 
			Date fechaHasta, long nUnidadSumin) throws SQLException {
		
		double dCost = 0;
		
		StringBuffer strWhere = new StringBuffer(1000); 
		StringBuffer strNConceptos = new StringBuffer(1000);
		StringBuffer strSearch = new StringBuffer(1000);
		CencmbGrupoDesvios cmbDesvio = null;
		CencmbPrefacturas cmbPrefact = null;
		Map mapDesvios = new HashMap();
		
		// lstConceptosMarco holds Long concept numbers, which are joined into a comma list.
		// Example: [5, 7] gives 5,7. The list must have at least one element so the IN clause
		// holds a value.
		for(int i=0;i<lstConceptosMarco.size();i++){
			if(i == 0){
				strNConceptos.append(((Long)lstConceptosMarco.get(i)).longValue());
			} else {
				strNConceptos.append(",").append(((Long)lstConceptosMarco.get(i)).longValue());	
			}
		}

		// The base cost is the ImpPrefact2 sum of the unit's pre-invoices for those concepts that
		// start in the period. No state filter is applied.
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
				.append(" AND ").append("FEC_DESDE BETWEEN")
				.append(" TO_DATE('").append(CenCmbDate.firstDay(fechaDesde)).append("','YYYY/MM/DD') ")
				.append(" AND ")
				.append(" TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD') ")
				.append(" AND ").append("N_CONCEPTOS_MARCO").append(" IN ").append("(").append(strNConceptos.toString()).append(") ");
		
		dCost = CencmbPrefacturas.sumImpPrefact2(conn,strWhere.toString());
		
		strWhere = new StringBuffer(10000);
		// This condition is reused unchanged for the invoice search below, so both lists are
		// limited to rows that have a deviation group.
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
        		.append(" AND ")
        		.append("N_CONCEPTOS_MARCO").append(" IN ").append("(").append(strNConceptos.toString()).append(")")
        		.append(" AND ").append("N_GRUPO_DESVIOS IS NOT NULL");
		
		List listPrefact = CencmbPrefacturas.search(conn,strWhere.toString(),null);
					
		for (int i=0;i<listPrefact.size();i++) {
			
			cmbPrefact = (CencmbPrefacturas) listPrefact.get(i);			
			
			strSearch = new StringBuffer(1000);   
			// For pre-invoices, the group row must also have a null N_PREFAC_VERSION. The invoice
			// branch below has no such condition.
			strSearch.append("N_GRUPO_DESVIOS = ").append(cmbPrefact.getNGrupoDesvios())
					 .append(" AND ").append("N_PREFAC_VERSION IS NULL ")
					 .append(" AND ").append("MES_CONTAB BETWEEN ")
					 .append("TO_DATE('").append(CenCmbDate.firstDay(fechaDesde)).append("','YYYY/MM/DD')")
					 .append(" AND ")
					 .append("TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD')");			
		
			List listDesvios = CencmbGrupoDesvios.search(conn,strSearch.toString(),null);
			
			if (!listDesvios.isEmpty()){
				cmbDesvio = (CencmbGrupoDesvios) listDesvios.get(0);
				// mapDesvios is shared across the pre-invoice and invoice loops, so each group
				// adds its amount once per call.
				if(!mapDesvios.containsKey(new Long(cmbDesvio.getNGrupoDesvios()))){
					mapDesvios.put(new Long(cmbDesvio.getNGrupoDesvios()),"");						
					dCost += cmbDesvio.getImpDesvio();					
				}
			}				
		}
		
		// Uses the same condition text as the pre-invoice list above, applied to the invoices
		// table.
		List listPacturas = CencmbFacturas.search(conn,strWhere.toString(),null);
		CencmbFacturas cmbFacturas = null;		
		
		for(int i=0;i<listPacturas.size();i++){			
			cmbFacturas = (CencmbFacturas) listPacturas.get(i);		
			
			if (!cmbFacturas.isNullNGrupoDesvios()){
				strWhere = new StringBuffer(1000);
				strWhere.append("N_GRUPO_DESVIOS = ").append(cmbFacturas.getNGrupoDesvios())
                        .append(" AND ").append("MES_CONTAB BETWEEN ")
                        .append("TO_DATE('").append(CenCmbDate.firstDay(fechaDesde)).append("','YYYY/MM/DD')")
                        .append(" AND ").append("TO_DATE('").append(fechaHasta).append("','YYYY/MM/DD')");  
		
				List listDesvios = CencmbGrupoDesvios.search(conn,strWhere.toString(),null);
				if (!listDesvios.isEmpty()){
					cmbDesvio = (CencmbGrupoDesvios) listDesvios.get(0);
					if(!mapDesvios.containsKey(new Long(cmbDesvio.getNGrupoDesvios()))){
						mapDesvios.put(new Long(cmbDesvio.getNGrupoDesvios()),"");						
						dCost += cmbDesvio.getImpDesvio();
					}
				}
			}
		}
		
		return dCost;
		
	}

	/**
	 * Recupera los conceptos (CS y LI) de los marcos asociados a una central,
	 * agrupados por su descripción.
	 */
	public static Map getCentralConceptDesc(Connection conn, List listSupplyUnit, long codAlmacen) throws SQLException {

		StringBuffer strWhere = new StringBuffer(10000);
		List lstMarcos = null;
		List lstConceptos = null;
		Map hmResult = new TreeMap();
		CencmbUnidadSumin cmbUnidadSumin = null;
		
		// Collects frames of any listed unit that deliver to store codAlmacen. listSupplyUnit must
		// have at least one element so the IN list holds a value.
		strWhere.append("N_UNIDAD_SUMIN").append(" IN (");
		for (int i=0;i<listSupplyUnit.size();i++) {
			
			cmbUnidadSumin = (CencmbUnidadSumin) listSupplyUnit.get(i);
			
			if (i>0) {strWhere.append(",");}
			
			strWhere.append(cmbUnidadSumin.getNUnidadSumin());
			
		}
		
		strWhere.append(")").append(" AND ").append("COD_ALMACEN_ENTREGAS").append(" = ").append(codAlmacen);
		
		lstMarcos = CencmbMarcosEntrega.search(conn,strWhere.toString(),"");
		
		// With no matching frames, the result is an empty map.
		if (!lstMarcos.isEmpty()) {
			CencmbMarcosEntrega objMarco = null;
			
			strWhere = new StringBuffer(10000);
			strWhere.append("N_MARCOS_ENTREGA").append(" IN (");
			
			for (int i=0;i<lstMarcos.size();i++) {
			
				objMarco = (CencmbMarcosEntrega) lstMarcos.get(i);
			
				if (i>0) {strWhere.append(",");}
			
				strWhere.append(objMarco.getNMarcosEntrega());
			
			}
			
			// Only concepts of type CS or LI are read, which are the two types getConceptName
			// resolves.
			strWhere.append(")")
					.append(" AND ")
					.append("COD_TIPO_CONCEPTO").append(" IN ('")
					.append("CS").append("','")
					.append("LI").append("')");
			
			lstConceptos = CencmbConceptosMarco.search(conn,strWhere.toString(),"");
						
			for (int i=0;i<lstConceptos.size();i++) {
				
				CencmbConceptosMarco objConcepto = (CencmbConceptosMarco) lstConceptos.get(i);
				// Concepts are grouped by resolved name, and the TreeMap keeps names in natural
				// string order. Example: concepts 3 and 9 both named X and concept 4 named Y give
				// {X=[3,9], Y=[4]}. Concepts with no description found are grouped together under
				// the name getConceptName returns in that case.
				String strName = getConceptName(conn,objConcepto);				
				
				if (hmResult.containsKey(strName)) {
					List lstValues = (List) hmResult.get(strName);
					lstValues.add(new Long(objConcepto.getNConceptosMarco()));
					hmResult.put(strName,lstValues);
				} else {
					List lstValues = new ArrayList();
					lstValues.add(new Long(objConcepto.getNConceptosMarco()));
					hmResult.put(strName,lstValues);
				}
				
			}	
			
		}				
		
		return hmResult;
		
	}
	
	/**
	 * Devuelve la descripción del concepto según su tipo (CS o LI), o cadena vacía.
	 */
	public static String getConceptName(Connection conn,CencmbConceptosMarco objConcept) throws SQLException {
		
		String strResult = "";
		StringBuffer strWhere = new StringBuffer(10000);
		
		// CS concepts take the long description from table C0A, and LI concepts take the short
		// description from table C2G. NomConcepto is written without quotes. Any other type, or a
		// missing table row, returns an empty string.
		if ("CS".equals(objConcept.getCodTipoConcepto())) {
			strWhere.append("IDTAB = '").append("C0A").append("'")
					.append(" AND ")
					.append("COD = ").append(objConcept.getNomConcepto());

			List lstConceptView = CenbdtTabla.search(conn, strWhere.toString(), "");
			
			if(!lstConceptView.isEmpty()){
				CenbdtTabla objTabla = (CenbdtTabla) lstConceptView.get(0);
				strResult = objTabla.getDesLarga();
			}
		
		} else if ("LI".equals(objConcept.getCodTipoConcepto())) {
			
			strWhere.append("IDTAB = '").append("C2G").append("'")
					.append(" AND ")
					.append("COD = ").append(objConcept.getNomConcepto());

			List lstConceptView = CenbdtTabla.search(conn, strWhere.toString(), "");
			
			if(!lstConceptView.isEmpty()){
				CenbdtTabla objTabla = (CenbdtTabla) lstConceptView.get(0);
				strResult = objTabla.getDes();
			}			
		}
		
		return strResult;
		
	}

	/**
	 * Suma la cantidad de las entregas de merma de todos los marcos de la unidad de suministro en el período.
	 */
	public static double getLoss(CencmbUnidadSumin objSupplyUnit, Connection conn, Date fechaDesde, Date fechaHasta) 
	throws SQLException, BusinessRuleException{
		
		double ldQuantity = 0;
		StringBuffer sbWhere = new StringBuffer(1000);
		StringBuffer sbFrames = new StringBuffer();
		List lstMarcosEntrega = null;
		
		// Joins all frame numbers of the unit into a comma list. The unit must have at least one
		// frame so the IN list holds a value.
		lstMarcosEntrega = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = "+objSupplyUnit.getNUnidadSumin(), "");
		
		for(int i=0;i<lstMarcosEntrega.size();i++){
				long nMarcosEntrega = ((CencmbMarcosEntrega) lstMarcosEntrega.get(i)).getNMarcosEntrega(); 
				if(i>0){
					sbFrames.append(',');
				}
				sbFrames.append(nMarcosEntrega);	
		}	
		
		// Sums MERMA deliveries with no FEC_REGUL in state LEV, CON, NOR or TRA, so transit
		// deliveries count here. FECHA_RECALCULO must lie between fechaDesde and fechaHasta as
		// given, formatted by getDateString, with no firstDay adjustment.
		sbWhere.append("N_MARCOS_ENTREGA ")
		.append(" IN ")
		.append("(").append(sbFrames.toString()).append(")")
		.append(" AND ")
		.append("FECHA_RECALCULO")
		.append(" BETWEEN ")
		.append(" TO_DATE('").append(CenCmbDate.getDateString(fechaDesde)).append("','YYYY-MM-DD') ")
		.append(" AND ")
		.append(" TO_DATE('").append(CenCmbDate.getDateString(fechaHasta)).append("','YYYY-MM-DD') ")
		.append(" AND ")
		.append(" COD_REFERENCIA").append(" = '").append("MERMA").append("'")
		.append(" AND ")
		.append(" COD_ESTADO").append(" IN (").append("'")
		.append("LEV").append("'").append(",")
		.append("'").append("CON").append("'").append(",")
		.append("'").append("NOR").append("'").append(",")
		.append("'").append("TRA").append("')")
		.append(" AND ")
		.append(" FEC_REGUL").append(" IS NULL ");
		
		ldQuantity = CencmbEntregas.sumCantidadEntPago(conn,sbWhere.toString());
		
		return ldQuantity;
	}

	/**
	 * Suma la cantidad de las entregas de merma de los marcos de la unidad de suministro
	 * que entregan en el almacén indicado, en el período.
	 */
	public static double getLossByCentral(CencmbUnidadSumin objSupplyUnit, Connection conn, long codAlmacen, Date fechaDesde, Date fechaHasta) 
	throws SQLException, BusinessRuleException{
		
		double ldQuantity = 0;
		StringBuffer sbWhere = new StringBuffer(1000);
		StringBuffer sbFrames = new StringBuffer();
		List lstMarcosEntrega = null;
		
		lstMarcosEntrega = CencmbMarcosEntrega.search(conn, 
				"N_UNIDAD_SUMIN = "+objSupplyUnit.getNUnidadSumin()+
				" AND "+
				"COD_ALMACEN_ENTREGAS = "+codAlmacen, "");
		
		// If the unit has no frame delivering to codAlmacen, no query is run and 0 is returned.
		if(!lstMarcosEntrega.isEmpty()){
			for(int i=0;i<lstMarcosEntrega.size();i++){
				long nMarcosEntrega = ((CencmbMarcosEntrega) lstMarcosEntrega.get(i)).getNMarcosEntrega(); 
				if(i>0){
					sbFrames.append(',');
				}
				sbFrames.append(nMarcosEntrega);	
			}
			
			sbWhere.append("N_MARCOS_ENTREGA ")
			.append(" IN ")
			.append("(").append(sbFrames.toString()).append(")")
			.append(" AND ")
			.append("FECHA_RECALCULO")
			.append(" BETWEEN ")
			.append(" TO_DATE('").append(CenCmbDate.getDateString(fechaDesde)).append("','YYYY-MM-DD') ")
			.append(" AND ")
			.append(" TO_DATE('").append(CenCmbDate.getDateString(fechaHasta)).append("','YYYY-MM-DD') ")
			.append(" AND ")
			.append(" COD_REFERENCIA").append(" = '").append("MERMA").append("'")
			.append(" AND ")
			.append(" COD_ESTADO").append(" IN (").append("'")
			.append("LEV").append("'").append(",")
			.append("'").append("CON").append("'").append(",")
			.append("'").append("NOR").append("'").append(",")
			.append("'").append("TRA").append("')")
			.append(" AND ")
			.append(" FEC_REGUL").append(" IS NULL ");
		
			ldQuantity = CencmbEntregas.sumCantidadEntPago(conn,sbWhere.toString());
		}
		
		return ldQuantity;
	}

	/**
	 * Devuelve el código del parámetro de energía (PCI) configurado para el tipo y subtipo de combustible.
	 */
	public static long getCodParametroPCI(Connection conn, long fuelType, long fuelSubtype)
	throws Exception{
		
		// Stays 0 when no row matches.
		long pciParamCode=0;
		// Rows with no subtype match any subtype. A row with a subtype matches only when
		// fuelSubtype is non-zero and equal to it. Example: type 3, subtype 0 gives
		// (COD_SUBTIPO_COMBUSTIBLE IS NULL OR 0 <> 0 AND ...), so only rows without a subtype
		// qualify, because AND binds tighter than OR.
		StringBuffer where = new StringBuffer(1000);
		
		where.append("COD_TIPO_COMBUSTIBLE = ").append(fuelType);
		where.append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR ")
		.append(fuelSubtype).append(" <> 0 AND COD_SUBTIPO_COMBUSTIBLE = ").append(fuelSubtype).append(")");
		List data = null;			
		
		data = CencmbDatosNivelAgr.search(conn, where.toString(), "");					
		
		// The first row returned is used. The search passes no ordering, so when both a generic
		// row and a subtype-specific row match, either may come first.
		if (!data.isEmpty()) {
			CencmbDatosNivelAgr cmbDatos = (CencmbDatosNivelAgr) data.get(0);
			pciParamCode = cmbDatos.getCodParamEnergPp();			
		}
		
		return pciParamCode;
	}

	/**
	 * Devuelve la abreviatura de la unidad de la medida con la descripción indicada.
	 */
	public static String getDescUnitParam(Connection conn, String codParam) 
	throws SQLException {
		
		String descParam = "";
		
		// codParam is compared with DES_MEDIDA, so it carries a measure description, and it is
		// escaped. The first matching measure's unit is read to get its abbreviation.
		List listMedidas = CenbdmMedidas.search(conn, "DES_MEDIDA = '"+escapeLiteral(codParam)+"'", null);
		
		if(!listMedidas.isEmpty()){
			CenbdmMedidas cmbMedidas = (CenbdmMedidas) listMedidas.get(0);			
			CenbdtUnidad bdtUnidad = CenbdtUnidad.read(conn, cmbMedidas.getCodUnidad());		
			// With no measure or no unit found, the result stays an empty string.
			if (bdtUnidad != null) {
				descParam = bdtUnidad.getArvUnidad();			}
		}		
		
		return descParam;
	}

	/**
	 * Calcula el factor de humedad a partir del parámetro de humedad y lo guarda en los
	 * parámetros de calidad a los que aplica.
	 */
	public static void calculateHumidityFactor(Connection conn, List listQuality, 
					CenRqHeaderData objHeader, ResourceBundle errorBundle) throws Exception {
		
		long lonCodParameterHum = 0;
		// Stays 1.0 when no row carries the humidity parameter or when that row's result is null.
		double douHumidityFactor = 1.0;
		// Today's date as a java.sql.Date, written as the update timestamp of every row changed
		// below.
		Date dToday = new java.sql.Date(new java.util.Date().getTime());
		
		//Obtenemos el parámetro de humedad
		 lonCodParameterHum = CenCmbParamFuncComb.getParamLongByCompany(conn, 1L, "FCH",errorBundle);
		
		 //Obtenemos el valor para el parámetro de humedad y calculamos el factor
		for(int i=0;i<listQuality.size();i++){
			CencmbCalidadPuntoEntrega cmbCalidadPuntoEnt = (CencmbCalidadPuntoEntrega) listQuality.get(i);
			
			// The humidity parameter code is the FCH functional parameter read for company 1.
			// Factor = (100 - humidity) / 100; for example, a result of 12 gives 0.88. If several
			// rows carry the parameter, the last non-null one wins.
			if(cmbCalidadPuntoEnt.getCodParametro() == lonCodParameterHum){
				if(!cmbCalidadPuntoEnt.isNullResultado()){
					douHumidityFactor = (100 - cmbCalidadPuntoEnt.getResultado())/100;
				}
			}			
		}
		
		//Recuperamos los parametros de calidad que aplican el factor de humedad
		List listParamApplyFH = getParametersApply(conn, objHeader, listQuality, errorBundle);
		
		//Aplicamos el factor de humedad a los parámetros que corresponden
		long codParamApplyFH = 0;
		// Updates each quality row whose parameter code is in the apply list: it sets the factor
		// and today's date, then writes the row through conn. Every matching row gets the same
		// factor taken from the whole list, and a code listed twice updates the same row twice.
		for(int i=0;i<listQuality.size();i++){
			CencmbCalidadPuntoEntrega cmbCalidadPuntoEnt = (CencmbCalidadPuntoEntrega) listQuality.get(i);
			for(int j=0;j<listParamApplyFH.size();j++){
				
				codParamApplyFH = ((Long)listParamApplyFH.get(j)).longValue();
				
				if ( cmbCalidadPuntoEnt.getCodParametro() == codParamApplyFH ) {
					cmbCalidadPuntoEnt.setFactorHumedad(douHumidityFactor);
					cmbCalidadPuntoEnt.setFecHorActExtended(dToday);
					cmbCalidadPuntoEnt.update(conn);							
				}
			}
		}
		
	}
	
	
	/**
	 * Devuelve los códigos de los parámetros de calidad cuyo tipo de medida coincide con el
	 * valor del parámetro funcional TMS.
	 */
	public static List getParametersApply(Connection conn, CenRqHeaderData objHeader, List lisCalidadEntregas, ResourceBundle errorBundle) 
	throws SQLException, GcqsQuerySystemException {

		// Name of the configured GcqsQuerySystem query, whose rows are read through the columns
		// CODIGO and TIPO_MEDIDA.
		String methodName = "CENCMB_BDI_PARAMETERS_QUALITY";
		String userName = objHeader.getUser().getName();
        String language = objHeader.getLanguage().getLanguageCode();
        String country = objHeader.getCountry().getCountryCode();
        long userId = objHeader.getUser().getId();
        long profileId = objHeader.getProfile().getId();
        GcqsQuerySystem querySystem = null;
        Vector argumentsValues = null;
        List lisResults = null;
        List lisparamFuncComb = null;
        String strAux = "";
        ResultSet rs = null;
        HashMap hshParametros = new HashMap();
        List listParametrosAplican = new ArrayList();
        
        // The query receives one argument set, which is itself empty.
        argumentsValues = new Vector(1);
        Vector argumentsForQuery1 = new Vector(0); 
        argumentsValues.add(argumentsForQuery1);
        
        try
        {
            querySystem = new GcqsQuerySystem(methodName, argumentsValues, userId, userName, profileId, language, country);
            querySystem.setConnection(conn);
            querySystem.execute();
            
            lisResults = querySystem.getResults();
            
            // The first result entry is a list whose element 1 is the ResultSet.
            List aux = (List) lisResults.get(0);
            rs = (ResultSet) aux.get(1);
            // The first row is read without checking the return value. If there are no rows,
            // getLong raises SQLException, which the catch below handles.
            rs.next();
            // Builds a map from parameter code to measure type. A repeated code keeps the last
            // type read.
            hshParametros.put(new Long(rs.getLong("CODIGO")),new Long(rs.getLong("TIPO_MEDIDA")));
            while (rs.next())
            {
				hshParametros.put(new Long(rs.getLong("CODIGO")),new Long(rs.getLong("TIPO_MEDIDA")));
			}
            // Reads the functional parameter TMS. At least one row must exist, and the first one
            // is used.
            lisparamFuncComb = CencmbParamFuncComb.search(conn, "cod_param_func='TMS'", null);
			CencmbParamFuncComb objParamFuncComb = (CencmbParamFuncComb) lisparamFuncComb.get(0);
            
            for ( int i = 0 ; i < lisCalidadEntregas.size () ; i++ )
            {
				CencmbCalidadPuntoEntrega objCalEntregas = (CencmbCalidadPuntoEntrega) lisCalidadEntregas.get(i);
				strAux = "";
				
				if ( hshParametros.containsKey(new Long(objCalEntregas.getCodParametro())) )
				{
					strAux = ((Long) hshParametros.get(new Long(objCalEntregas.getCodParametro()))).toString();
				}
				
				// The parameter's measure type, as text, is compared with the TMS value. A match
				// adds the code to the list that calculateHumidityFactor applies its factor to.
				if ( objParamFuncComb.getCodValorParam().equals(strAux) )
				{
					listParametrosAplican.add(new Long(objCalEntregas.getCodParametro()));
				}
            }
        } 
        catch (SQLException e) 
        {
           // The exception is printed, and whatever was collected so far is returned.
           // GcqsQuerySystemException is not caught and propagates to the caller.
           e.printStackTrace();
           return listParametrosAplican;
        } 
        finally 
        {
        	// The ResultSet and the query's statements are released on every path. The Connection
        	// stays open for the caller.
        	if (rs != null)
        	{
        		rs.close();
        	}
			rs=null;
			
			if (querySystem != null) 
			{
				querySystem.closeStatements();
				querySystem = null;
			}
		}
        return listParametrosAplican;
	}
}
