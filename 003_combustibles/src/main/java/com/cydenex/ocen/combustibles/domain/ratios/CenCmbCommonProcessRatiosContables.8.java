package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCcProduccion;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbSaldos;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for the accounting ratios: they accumulate consume quality by fuel, merge
 * estimated and real PCI, and compute and store the PCI and quantities of the CencmbSaldos
 * balances.
 */
public class CenCmbCommonProcessRatiosContables {

	/**
	 * Inserts into the map <code>hmQuality</code> the combustible 
	 * <code>consume</code> (if it is fuel simple) or <code>mixcons</code>
	 *  (if it is fuel mix) with the corresponding quality according the 
	 * CC <code>lCodCentral</code> and the level <code>storageElem</code>
	 *
	 * @param hmQuality <code>Map</code> where the values of each fuel are accumulated:
	 *  the quantity, the <em>quantity * quality</em>, the quality parameter code,
	 *  the quality value and the unit code.
	 * @param consume Combustible consumes where obtain the value which will be inserted
	 * @param mixcons Combustible consumes mixes where 
	 *  obtain the value which will be inserted
	 * @param storageElem Level which the consume have arrived.
 	 * @param lCodCentral Id of the central
	 * @param objHeader Structure with the general information to carry out 
	 *  a complete query.
	 * @throws SQLException
	 */
	private static void insertQualityConsume(Map hmQuality,
						 CencmbConsumos consume,
						 CencmbConsumosCombMezcla mixcons,
						 CenCmbStorageElements storageElem, long lCodCentral,
						 CenRqHeaderData objHeader) 
						 throws SQLException {
		String strKey = "";
		List lstValues = null;
		List lstConfigDespacho = null;
		List lstCalidadConsumos = null;
		CencmbCalidadConsumos objCalidadCons = null;
		double quantity = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		long lCodPCIParam = 0;
		long lCodUnidad = 0;
		double dResultado = 0;
		double dQualityPCI = 0;
		
		// Exactly one source is expected. A non-null consume wins, otherwise mixcons must be
		// non-null. The same choice selects the quality search condition below.
		if(consume == null)
			quantity = mixcons.getCantidad();
		else
			quantity = consume.getCantidad();

		// The key is "type/subtype/fuel", e.g. "1/4/27". All consumes of the same fuel share one
		// entry.
		strKey = storageElem.getNTipoCombustible() + "/" + 
			 storageElem.getNSubtipoCombustible() + "/"+  
			 storageElem.getNCombustible(); 
		
		// Entry layout: 0 accumulated quantity, 1 accumulated quantity * quality, 2 quality
		// parameter code, 3 quality value, 4 unit code. Dividing 1 by 0 gives the weighted mean
		// quality. For example, 100 at 9.5 plus 50 at 10.0 gives [150, 1450, ...], and 1450 / 150
		// ≈ 9.67.
		if(hmQuality.containsKey(strKey)) {
			lstValues = (ArrayList) hmQuality.get(strKey);
			lstValues.set(0, new Double(((Double)lstValues.get(0)).doubleValue() + quantity));
			// The parameter fixed by the first consume of this key is reused, so the despacho
			// configuration is read only once per key.
			lCodPCIParam = ((Long)lstValues.get(2)).longValue();			
			if(consume == null)
				sbWhere.append("N_CONSUMOS_COMB_MEZCLA").append(" = ")
					.append(mixcons.getNConsumosCombMezcla());
			else
				sbWhere.append("N_CONSUMOS").append(" = ")
				       .append(consume.getNConsumos());
				       
			sbWhere.append(" AND ").append("COD_PARAMETRO").append(" = ")
					       .append(lCodPCIParam);
			lstCalidadConsumos = CencmbCalidadConsumos.search(objHeader.getConn(), 
							sbWhere.toString(), null);
			
			if(!lstCalidadConsumos.isEmpty()) {
				objCalidadCons = (CencmbCalidadConsumos)lstCalidadConsumos.get(0);
				if(objCalidadCons.isNullResultado()) 
					dResultado = 0;
				else
					dResultado = objCalidadCons.getResultado();
			}else
				dResultado = 0;
				
			// Without a measured result the stored quality value is used
			if(dResultado == 0) {
				dResultado = ((Double)lstValues.get(3)).doubleValue();
			}	
			lstValues.set(1, new Double(((Double)lstValues.get(1)).doubleValue() + (dResultado * quantity)));
			hmQuality.put(strKey, lstValues);		
		} else {
			lstValues = new ArrayList(5);
			lstValues.add(new Double(quantity));
			// The parameter and unit come from the despacho configuration of the central and fuel
			// type/subtype. When none exists, both stay 0 and the quality search below looks for
			// parameter 0.
			sbWhere.append("COD_CENTRAL")
			       .append(" = ").append(lCodCentral)
			       .append(" AND ").append("N_TIPO_COMBUSTIBLE")
			       .append(" = ").append(storageElem.getNTipoCombustible())
			       .append(" AND ").append("N_SUBTIPO_COMBUSTIBLE")
			       .append(" = ").append(storageElem.getNSubtipoCombustible());
			lstConfigDespacho = CencmbConfigDespacho.search(objHeader.getConn(), sbWhere.toString(), null);
			if(!lstConfigDespacho.isEmpty()) {
				lCodPCIParam = ((CencmbConfigDespacho)lstConfigDespacho.get(0)).getCodParamEnerg();
				lCodUnidad = ((CencmbConfigDespacho)lstConfigDespacho.get(0)).getCodUnidad();
			}
			// Cleared because it still holds the despacho condition.
			sbWhere = new StringBuffer(500);			
			if(consume == null)
				sbWhere.append("N_CONSUMOS_COMB_MEZCLA").append(" = ")
					.append(mixcons.getNConsumosCombMezcla());
			else
				sbWhere.append("N_CONSUMOS").append(" = ")
				       .append(consume.getNConsumos());
			sbWhere.append(" AND ").append("COD_PARAMETRO").append(" = ")
					       .append(lCodPCIParam);
			lstCalidadConsumos = CencmbCalidadConsumos.search(objHeader.getConn(), sbWhere.toString(), null);
			
			if(!lstCalidadConsumos.isEmpty()) {
				objCalidadCons = (CencmbCalidadConsumos)lstCalidadConsumos.get(0);
				if(objCalidadCons.isNullResultado()) 
					dResultado = 0;
				else
					dResultado = objCalidadCons.getResultado();
			}
			
			// A consume without a quality row, or with a null result, still adds its quantity but
			// contributes 0 to the weighted sum.
			lstValues.add(new Double(quantity * dResultado));
			lstValues.add(new Long(lCodPCIParam));
			lstValues.add(new Double(dQualityPCI));
			lstValues.add(new Long(lCodUnidad));
			hmQuality.put(strKey, lstValues);
		} // if(hmQuality.containsKey(strKey))
	} // insertQualityConsume(Map, CencmbConsumos, CencmbConsumosCombMezcla, CenCmbStorageElements, long, CenRqHeaderData)
	
	/**
	 * Calculate the pci of the consumes, merging the estimated consumes
	 * with the real consumes of the month.
	 *
	 * @param hmEstimatedConsumes Estimated consumes by fuel key
	 * @param rqHeader Structure with the general information to carry out a query
	 * @param datDate Date of the month to obtain the real consumes
	 * @param bdiElements Instance of the class <code>CenCmbBdiElements</code>
	 * @param lCentralCode Id of the CC
	 * @return Map with the merged consumes by fuel key
	 * @throws SQLException 
	 * @throws BusinessRuleException 
	 */
	private static Map calculatePciConsumes(Map hmEstimatedConsumes, CenRqHeaderData rqHeader, Date datDate, CenCmbBdiElements bdiElements, long lCentralCode) throws SQLException, BusinessRuleException{
		// Merged entry layout: 0 parameter code, 1 unit code, 2 quantity, 3 PCI. Estimated entries
		// must already use it; real entries follow the insertQualityConsume layout and are
		// converted.
		Map hmResult = new HashMap();
		List lstValues = null;		
		List lstValuesReal = null;
		double dPciTotal = 0;
		String strKey = null;
		String comma = "";
		StringBuffer sbGroups = new StringBuffer(500);
		// Groups of the central, separated by commas
		List lstGroups = bdiElements.getGroupsByCentral(lCentralCode);		
		// Builds e.g. "12,15,20", or an empty string when the central has no groups.
		for(int i = 0; i < lstGroups.size(); i++) {
			CenCmbGroups objGroup = (CenCmbGroups)lstGroups.get(i);			
			sbGroups.append(comma).append(objGroup.getNCodGrupo());
			comma = ",";
		}
		// Real consumes and their heat power for the date and central
		Map hmPciReal = getQualityConsumesCurrentMonthByTSC(datDate, bdiElements, lCentralCode, rqHeader, sbGroups.toString());
		// putAll copies only references, so the lists of hmEstimatedConsumes are updated in place
		// and the caller sees the merged values.
		hmResult.putAll(hmEstimatedConsumes);
		Iterator iter = hmPciReal.keySet().iterator();
		
		while(iter.hasNext()){
			strKey = (String)iter.next();			
			lstValuesReal = (ArrayList)hmPciReal.get(strKey);
			if(hmResult.containsKey(strKey)){
				// Quantities add up and the PCI is weighted by quantity. For example, 200 at 9.0
				// estimated and 100 at 10.5 real give 300 at (1800 + 1050) / 300 = 9.5.
				lstValues = (List)hmResult.get(strKey);
				// Validating that the divisor is not zero
				if(((Double)lstValues.get(2)).doubleValue() + ((Double)lstValuesReal.get(0)).doubleValue() > 0)				
					dPciTotal = ((((Double)lstValues.get(2)).doubleValue() * ((Double)lstValues.get(3)).doubleValue()) + (((Double)lstValuesReal.get(0)).doubleValue() * ((Double)lstValuesReal.get(3)).doubleValue())) / (((Double)lstValues.get(2)).doubleValue() + ((Double)lstValuesReal.get(0)).doubleValue());
				lstValues.set(2, new Double(((Double)lstValues.get(2)).doubleValue() + ((Double)lstValuesReal.get(0)).doubleValue()));
				lstValues.set(3, new Double(dPciTotal));
			}else{
				// A fuel with only real consumes is reordered into the merged layout, taking the
				// real quantity and quality as they are.
				lstValues = new ArrayList();
				lstValues.add((Long)lstValuesReal.get(2));
				lstValues.add((Long)lstValuesReal.get(4));
				lstValues.add((Double)lstValuesReal.get(0));
				lstValues.add((Double)lstValuesReal.get(3));
				hmResult.put(strKey, lstValues);
			}
		}
		return hmResult;
	}
	
	/**
	 * Calculates the final stock PCI of every balance of the ratio date.
	 *
	 * @param conn
	 * @param dateRatio
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void calculatePCIFinal(Connection conn, Date dateRatio)throws SQLException, GcgcCorruptedRegisterException{
		double quantity = 0;
		double quantityPorPci = 0;
		
		// getDateString must yield the form matched by 'YYYY/MM/DD'. Every balance of that date is
		// recalculated, whatever its central.
		String strWhere = " FECHA_RATIO = TO_DATE('" + CenCmbDate.getDateString(dateRatio) + "', 'YYYY/MM/DD')";		
		List listSaldo = CencmbSaldos.search(conn, strWhere, "");
		
		for(int i = 0 ; i < listSaldo.size() ; i++){
			CencmbSaldos cmbSaldos = (CencmbSaldos)listSaldo.get(i);
			
			// Reset for each balance so the sums do not carry over from the previous one.
			quantity = 0;
			quantityPorPci = 0;
			
			// Quantities without PCI are left out of the weighted mean
			if(!cmbSaldos.isNullCantExistIniciales() && cmbSaldos.getCantExistIniciales() != 0){
				quantity += cmbSaldos.getCantExistIniciales();				
				if(!cmbSaldos.isNullPciExistIniciales() && cmbSaldos.getPciExistIniciales() != 0)
					quantityPorPci += cmbSaldos.getCantExistIniciales() * cmbSaldos.getPciExistIniciales();
				else
					quantity -= cmbSaldos.getCantExistIniciales();
			}	
			
			if(!cmbSaldos.isNullCantRegulExist() && cmbSaldos.getCantRegulExist() != 0){
				quantity += cmbSaldos.getCantRegulExist();
				if(!cmbSaldos.isNullPciRegulExist() && cmbSaldos.getPciRegulExist() != 0)
					quantityPorPci += cmbSaldos.getCantRegulExist() * cmbSaldos.getPciRegulExist();
				else
					quantity -= cmbSaldos.getCantRegulExist();
			}
			
			if(!cmbSaldos.isNullCantCompras() && cmbSaldos.getCantCompras() != 0){
				quantity += cmbSaldos.getCantCompras();
				if(!cmbSaldos.isNullPciCompras() && cmbSaldos.getPciCompras() != 0)
					quantityPorPci += cmbSaldos.getCantCompras() * cmbSaldos.getPciCompras();
				else
					quantity -= cmbSaldos.getCantCompras();
			}
			
			// Consumes, and outgoing movements below, lower both sums. The other movements are
			// added with the sign they are stored with.
			if(!cmbSaldos.isNullCantConsumos() && cmbSaldos.getCantConsumos() != 0){
				quantity -= cmbSaldos.getCantConsumos();				
				if(!cmbSaldos.isNullPciConsumos() && cmbSaldos.getPciConsumos() != 0)
					quantityPorPci -= cmbSaldos.getCantConsumos() * cmbSaldos.getPciConsumos();
				else
					quantity += cmbSaldos.getCantConsumos();
			}
			
			if(!cmbSaldos.isNullCantMermas() && cmbSaldos.getCantMermas() != 0){
				quantity += cmbSaldos.getCantMermas();				
				if(!cmbSaldos.isNullPciMermas() && cmbSaldos.getPciMermas() != 0)
					quantityPorPci += cmbSaldos.getCantMermas() * cmbSaldos.getPciMermas();
				else
					quantity -= cmbSaldos.getCantMermas();
			}
			
			if(!cmbSaldos.isNullCantMovimientoExistEnt() && cmbSaldos.getCantMovimientoExistEnt() != 0){
				quantity += cmbSaldos.getCantMovimientoExistEnt();
				if(!cmbSaldos.isNullPciMovimientoExistEnt() && cmbSaldos.getPciMovimientoExistEnt() != 0)
					quantityPorPci += cmbSaldos.getCantMovimientoExistEnt() * cmbSaldos.getPciMovimientoExistEnt();
				else
					quantity -= cmbSaldos.getCantMovimientoExistEnt();
			}			
			
			if(!cmbSaldos.isNullCantMovimientoExistSal() && cmbSaldos.getCantMovimientoExistSal() != 0){
				quantity -= cmbSaldos.getCantMovimientoExistSal();
				if(!cmbSaldos.isNullPciMovimientoExistSal() && cmbSaldos.getPciMovimientoExistSal() != 0)
					quantityPorPci -= cmbSaldos.getCantMovimientoExistSal() * cmbSaldos.getPciMovimientoExistSal();
				else
					quantity += cmbSaldos.getCantMovimientoExistSal();
			}			
			
			if(!cmbSaldos.isNullCantSalidasEntradas() && cmbSaldos.getCantSalidasEntradas() != 0){
				quantity += cmbSaldos.getCantSalidasEntradas();
				if(!cmbSaldos.isNullPciSalidasEntradas() && cmbSaldos.getPciSalidasEntradas() != 0)
					quantityPorPci += cmbSaldos.getCantSalidasEntradas() * cmbSaldos.getPciSalidasEntradas();
				else
					quantity -= cmbSaldos.getCantSalidasEntradas();
			}
			
			// For example, initial 1000 at 9.0, purchases 500 at 10.0 and consumes 300 at 9.5 give
			// 11150 / 1200 ≈ 9.29. When the counted quantities cancel out, the final PCI is stored
			// as 0.
			if(quantity != 0)
				cmbSaldos.setPciExistFinales(quantityPorPci / quantity);
			else
				cmbSaldos.setPciExistFinales(0);
			
			// Every balance is written, even when its PCI did not change.
			cmbSaldos.update(conn);
		}
	}
	
	/**
	 * @param conn
	 * @param codCentral
	 * @param typeFuel
	 * @param subtypeFuel
	 * @param fuel
	 * @param dateRatio
	 * @return PCI of the consumes of the balance, or 0 if there is none
	 * @throws SQLException
	 */
	public static double getPCIConsumes(Connection conn, long codCentral, long typeFuel, 
			long subtypeFuel, long fuel, Date dateRatio)throws SQLException{
		double pciConsume = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		
		sbWhere.append("COD_CENTRAL = ").append(codCentral)
				.append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
				.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtypeFuel)
				.append(" AND N_COMBUSTIBLE = ").append(fuel)
				.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");

		List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
		
		// Only the first matching balance is read. 0 is returned both when there is no balance and
		// when its PCI is null, so callers cannot tell these from a measured 0.
		if(!listSaldo.isEmpty()){
			CencmbSaldos cmbSaldo = (CencmbSaldos)listSaldo.get(0); 
			if(!cmbSaldo.isNullPciConsumos())
				pciConsume = cmbSaldo.getPciConsumos();
		}
		
		return pciConsume;
	}

	/**
	 * @param conn
	 * @param codCentral
	 * @param codGrupo
	 * @param dateRatio
	 * @return Expected production of the group, or 0 if there is none
	 * @throws SQLException
	 */
	public static double getProduccionCC(Connection conn, long codCentral, long codGrupo, Date dateRatio)throws SQLException{
		double produccion = 0;
		StringBuffer sbWhere = new StringBuffer(500);
		sbWhere.append("COD_CENTRAL = ").append(codCentral)
				.append(" AND FEC_PRODUCCION_PREVISTA = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')")
				.append(" AND COD_GRUPO = ").append(codGrupo);
		
		List lstProduccion = CencmbCcProduccion.search(conn, sbWhere.toString(), "");
		
		// Only the first matching row is read. 0 is returned both when there is no row and when
		// the value is null.
		if(!lstProduccion.isEmpty()){
			CencmbCcProduccion cmbProduccion = (CencmbCcProduccion)lstProduccion.get(0);
			if(!cmbProduccion.isNullValorProduccionPrevista())
				produccion = cmbProduccion.getValorProduccionPrevista(); 
		}
		return produccion;
	}

	/**
	 * @param conn
	 * @param codCentral
	 * @param dateRatio
	 * @param cmbBdiElements
	 * @param nUser
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void updateSaldosEA(Connection conn, long codCentral, Date dateRatio, CenCmbBdiElements cmbBdiElements, long nUser)throws SQLException, GcgcCorruptedRegisterException{
		long centralExp = 0;
		StringBuffer sbWhere = new StringBuffer(1500);
		
		// Selects frameworks of supply units of type 'EA' that have unit prices for this central
		// on the accounting date.
		sbWhere.append("N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE ")
				.append(" COD_TIPO_UD_SUMIN = '").append("EA");
		
		sbWhere.append("' AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM CENCMB_CC_PRECIOS_UNITARIOS")
				.append(" WHERE COD_CENTRAL = ").append(codCentral)
				.append(" AND FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')))");
		
		List listMarcosEA = CencmbMarcosEntrega.search(conn, sbWhere.toString(), "");
		
		for(int i = 0 ; i < listMarcosEA.size() ; i++){
			CencmbMarcosEntrega cmbMarcoEA = (CencmbMarcosEntrega)listMarcosEA.get(i);
			CencmbUnidadSumin cmbUnidadEA = CencmbUnidadSumin.read(conn, cmbMarcoEA.getNUnidadSumin());
			
			// Central of the dispatching store
			centralExp = cmbBdiElements.getCodCentralByStore(cmbMarcoEA.getCodAlmacenExped());
			sbWhere = new StringBuffer(500);
			// The balance is looked up under the dispatching central, not codCentral, with the
			// fuel of the supply unit.
			sbWhere.append("COD_CENTRAL = ").append(centralExp)
					.append(" AND COD_TIPO_COMBUSTIBLE = ").append(cmbUnidadEA.getCodTipoCombustible())
					.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(cmbUnidadEA.getCodSubtipoCombustible())
					.append(" AND N_COMBUSTIBLE = ").append(cmbUnidadEA.getNCombustible())
					.append(" AND FECHA_RATIO = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD')");
			
			List listSaldo = CencmbSaldos.search(conn, sbWhere.toString(), "");
			
			if(!listSaldo.isEmpty()){
				CencmbSaldos cmbSaldo = (CencmbSaldos)listSaldo.get(0);
				// The update time is the current moment, stored as a java.sql.Date.
				cmbSaldo.setFecHorActExtended(new Date(new java.util.Date().getTime()));
				cmbSaldo.setNUsuario(nUser);
				
				// Outgoing movement value and quantity are folded into importe and cantidad and
				// then zeroed, so running again for the same date adds nothing more.
				cmbSaldo.setImporte(cmbSaldo.getImporte() + cmbSaldo.getValMovimientoExistSal());
				cmbSaldo.setCantidad(cmbSaldo.getCantidad() + cmbSaldo.getCantMovimientoExistSal());
				
				cmbSaldo.setCantMovimientoExistSal(0);
				cmbSaldo.setValMovimientoExistSal(0);
				
				cmbSaldo.update(conn);
				// Only the first framework that has a balance is applied. The rest of the list is
				// not processed in this call.
				break;
			}
		}
	}

}
