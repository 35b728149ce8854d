package com.cydenex.ocen.combustibles.domain.batch;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.div.wsclient.stub.response.ProcessedComponent;
import com.cydenex.div.wsclient.stub.response.Result;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPreciosCombustible;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Batch process helpers for daily contribution margin. Each lookup logs failures through
 * CenBdiLogMonitor.criticalError and returns whatever it had gathered so far instead of throwing,
 * so callers always get a list, string or number.
 */
public class CenCmbMarginOfDailyContribution extends CenCmbBatchProcessInterface 
{

	private Log _log = Log.getInstance();
		
	
	/**
	 * Writes every field of a D-IV response to the trace log. It returns early when the response
	 * has no components.
	 */
	private void printResponse(DIVResponse divResponse)
	{

		StringBuffer msg = new StringBuffer();
		
		msg.append("Hecho D-IV [ID_HECHO_CONTABLE]: [");
		msg.append(divResponse.getIdHecDiv()).append("]");
		_log.trace(msg.toString());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [ESTADO]: [");
		msg.append(divResponse.getState()).append("]");
		_log.trace(msg.toString());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [CODIGO-OK/ERROR]: [");
		msg.append(divResponse.getCode()).append("]");
		_log.trace(msg.toString());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
		msg.append(divResponse.getDetail()).append("]");
		_log.trace(msg.toString());
		
		msg = new StringBuffer();
		msg.append("Hecho D-IV [DETALLE-Mensaje]: [");
		msg.append(divResponse.getIdMensaje()).append("]");
		_log.trace(msg.toString());
		
		ProcessedComponent[] procComp = divResponse.getComponents();
		if(procComp == null) return;
		
		for(int i = 0; i < procComp.length; i++){
			
			msg = new StringBuffer();
			msg.append("   Componente D-IV [ID_COMPONENTE_CONTABLE]: [");
			msg.append(procComp[i].getIdCompMensaje()).append("]");
			_log.trace(msg.toString());
		    
			msg = new StringBuffer();
			msg.append("   Componente D-IV [ID_REF_ORIGEN]: [");
			msg.append(procComp[i].getIdRefOrigen()).append("]");
			_log.trace(msg.toString());
			
			Result[] result = null;
			result = procComp[i].getResults();
			for(int j = 0; j < result.length; j++){
				
				msg = new StringBuffer();
				msg.append("      Resultado D-IV [SISTEMA_DESTINO]: [");
				msg.append(result[j].getSystem()).append("]");
				_log.trace(msg.toString());
			    
				msg = new StringBuffer();
				msg.append("      Resultado D-IV ");
				msg.append("[ID_HECHO_SISTEMA_DESTINO]: [");
				msg.append(result[j].getIdRefSys()).append("]");
				_log.trace(msg.toString());
				
				msg = new StringBuffer();
				msg.append("      Resultado D-IV [CONTENIDO-");
				msg.append("Respuesta del sistema destino]: [");
				msg.append(result[j].getContent()).append("]");
				_log.trace(msg.toString());
				
				msg = new StringBuffer();
				msg.append("      Resultado D-IV [MENSAJE]: [");
				msg.append(result[j].getMessage()).append("]");
				_log.trace(msg.toString());
				
				msg = new StringBuffer();
				msg.append("      Resultado D-IV [ORDEN PAGO]: [");
				msg.append(result[j].getOrdenPago()).append("]");
				_log.trace(msg.toString());
				
			}
		}
	}
	
	/**
	 * Obtiene secuencia OCEN-DIV.
	 */
	private String getOcenDivSequenceId(String ocenDivPrefix) throws SQLException, BusinessRuleException
	{

		Pool pool = Pool.getInstance();
		
		// The sequence number is appended directly to the prefix, so prefix "P" and sequence 42
		// give "P42".
		long seq = pool.getSequence("SEQUENCE_OCEN_DIV_ORIGINREF");
		
		pool = null;

		StringBuffer finalSequence = new StringBuffer(ocenDivPrefix);
		finalSequence.append(seq);
		
		return finalSequence.toString();
	}
	
	/**
	 * Obtiene el ID_UP_GROUP_TYPE en funcion de los otros valores
	 */
	private String getIdUpByGroupType(Connection conn, long codCentral, long group, long fuelType, long fuelSubtype) {
		// Stays null when no configuration row matches or the query fails. Only the first matching
		// row is used.
		String idUp = null;
		try {
			StringBuffer where = new StringBuffer();
			where.append("COD_CENTRAL = ").append(codCentral);
			where.append(" AND N_TIPO_COMBUSTIBLE = ").append(fuelType);
			where.append(" AND N_SUBTIPO_COMBUSTIBLE = ").append(fuelSubtype);
			where.append(" AND COD_GRUPO = ").append(group);

			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
			if (rows.size() > 0) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(0);
				idUp = cfg.getIdUpGroupType();
			}
		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getIdUpByGroupType: " + e.toString(), e) + "]", true);
		}
		return idUp;
	}

	/**
	 * Obtiene los ID_UP_AGGR_TECH de la tabala CENCMB_CONFIG_DESPACHOS
	 */
	private List getGroupsTech(Connection conn, String strCompany) {
		// The Vector keeps insertion order: ids from CENCMB_CONFIG_DESPACHOS come first, then ids
		// found only in CENCMB_PRECIOS_COMBUSTIBLE. The same filter text is used on both tables,
		// so both must have ID_UP_AGGR_TECH and COD_EMPRESA_DD.
		List groups_tech = new Vector();

		try {
			StringBuffer where = new StringBuffer();
			where.append("ID_UP_AGGR_TECH IS NOT NULL ");
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");	
			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
			for (int i = 0; i < rows.size(); i++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(i);
				String id_agrr_tech = cfg.getIdUpAggrTech();
				if (!groups_tech.contains(id_agrr_tech)){
					groups_tech.add(id_agrr_tech);
				}
			}

			/* desde CENCMB_PRECIOS_COMBUSTIBLE*/
			Vector rows2 = CencmbPreciosCombustible.search(conn, where.toString(), "");
			for (int i = 0; i < rows2.size(); i++) {
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows2.get(i);
				String id_agrr_tech = prec.getIdUpAggrTech();
				if (!groups_tech.contains(id_agrr_tech)){
					groups_tech.add(id_agrr_tech);
				}
			}


		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getGroupsTech: " + e.toString(), e) + "]", true);
		}

		return groups_tech;
	}



	/**
	 * Obtiene los ID_UP_GROUP_TECH de la tabala CENCMB_CONFIG_DESPACHOS
	 * en función del la agrupación tecnológica
	 */
	private List getSubGroupsTech(Connection conn, String group, String strCompany) {
		// The ids are de-duplicated across both tables in first-seen order, in the same way as
		// getGroupsTech.
		List sub_groups_tech = new Vector();

		try {
			StringBuffer where = new StringBuffer();
			where.append("ID_UP_AGGR_TECH = ").append("'" + group + "'");
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");

			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");

			for (int l = 0; l < rows.size(); l++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(l);
				String id_group_tech = cfg.getIdUpGroupTech();
				if (!sub_groups_tech.contains(id_group_tech)){
					sub_groups_tech.add(id_group_tech);
				}
			}

			/* desde CENCMB_PRECIOS_COMBUSTIBLE*/
			Vector rows2 = CencmbPreciosCombustible.search(conn, where.toString(), "");

			for (int l = 0; l < rows2.size(); l++) {
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows2.get(l);
				String id_group_tech = prec.getIdUpGroupTech();
				if (!sub_groups_tech.contains(id_group_tech)){
					sub_groups_tech.add(id_group_tech);
				}
			}



		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getSubGroupsTech: " + e.toString(), e) + "]", true);
		}

		return sub_groups_tech;
	}

	/**
	 * Devuelve el suatorio del TPCI de los grupos que forman una agrupación 
	 * tecnológica para un día y una CEN, y sobra la que se van a 
	 * calcular las tarifas de Precio agrupación Técnica
	 */
	private double getTPciPrecAgrTech(Connection conn, String totIncDaily , String idUp, String fecha_consumogr, Hashtable calculos, String strCompany) {

		List v_ups = new Vector();
		StringBuffer str_key = new StringBuffer();
		double val_aux = 0;


		try {

			StringBuffer where = new StringBuffer();
			where.append("ID_UP_GROUP_TECH = ").append("'" + idUp + "'");
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");

			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");

			for (int x = 0; x < rows.size(); x++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(x);
				String id_up_group_type = cfg.getIdUpGroupType();
				if (!v_ups.contains(id_up_group_type)){
					v_ups.add(id_up_group_type);
				}

			}
			/* desde CENCMB_PRECIOS_COMBUSTIBLE*/
			Vector rows2 = CencmbPreciosCombustible.search(conn, where.toString(), "");

			for (int x = 0; x < rows2.size(); x++) {
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows2.get(x);
				String id_up_group_type = prec.getIdUpGroupType();
				if (!v_ups.contains(id_up_group_type)){
					v_ups.add(id_up_group_type);
				}

			}

		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getTPciAgrTech: " + e.toString(), e) + "]", true);
		}

		// This runs even if the lookups above failed, in which case v_ups is empty and the method
		// returns 0.
		for(int k = 0; k< v_ups.size(); k++ ){
			str_key = new StringBuffer();
			String id_up_group_type = v_ups.get(k).toString();
			// The key has the form "<groupType>-<totIncDaily>-<date>". A group type with no entry
			// in calculos adds nothing, so with entries 1.5 and 2.0 for two of three group types
			// the result is 3.5.
			str_key.append(id_up_group_type+"-"+totIncDaily+"-"+fecha_consumogr);

			if (calculos.containsKey(str_key.toString())){
				// The stored value is turned into a string and parsed again, so anything whose
				// toString is a number can be summed.
				val_aux += new Double (calculos.get(str_key.toString()).toString()).doubleValue();
			}
		}

		return val_aux;
	}

	/**
	 * Obtiene el ID_UP para un tipo de Combustible 
	 */
	private String getIdUP(Connection conn, long subtipo_comb, String strCompany) {
		// Returns "" when no row matches. When several rows match, the loop keeps the idUp of the
		// last one.
		String idUp = "";
		try {
			StringBuffer where = new StringBuffer();
			where.append("N_SUBTIPO_COMBUSTIBLE = ").append(subtipo_comb);
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");
			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
			for (int l = 0; l < rows.size(); l++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(l);
				idUp = cfg.getIdUp();
			}

		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getIdUP: " + e.toString(), e) + "]", true);
		}
		return idUp;
	}

	/**
	 * Obtiene los ID_UP_GROUP_TYPE de la tabla CENCMB_PRECIOS_COMBUSTIBLE
	 */
	private List getIdUpsNuclear(Connection conn,long subtipo) {
		List ups_group_type = new Vector();

		try {
			StringBuffer where = new StringBuffer();

			where.append("COD_SUBTIPO_COMBUSTIBLE = ").append(subtipo);
			Vector rows = CencmbPreciosCombustible.search(conn, where.toString(), "");
			for (int l = 0; l < rows.size(); l++) {
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows.get(l);

				String id_up_group_type = prec.getIdUpGroupType();

				if (!ups_group_type.contains(id_up_group_type)){
					ups_group_type.add(id_up_group_type);
				}
			}

		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getIdUpsNuclear: " + e.toString(), e) + "]", true);
		}

		return ups_group_type;
	}

	/**
	 * Devuelve el PCI y el precio Medio de una UP
	 * 	A) Mes Incremento
	 *  B) Mes Incremento-1Año
	 * @param idUp
	 * @param fecha_consumo
	 * @throws BusinessRuleException 
	 */
	private List getPrecNuclear(Connection conn, String idUp, String fecha_consumo, Date yesterday ) throws BusinessRuleException{
		// On success the list always has four entries: average price and PCI term for the
		// increment month, then the same pair for the month one year earlier. A missing row
		// contributes 0.0, 0.0. If an exception is thrown partway, the list can have fewer
		// entries.
		List precios = new Vector();

		// Assumes fecha_consumo is "dd/MM/yyyy". The day is replaced with "01", so "dd/MM/yyyy"
		// becomes "01/MM/yyyy" and matches the monthly price row.
		String fec_consumo_ini = "01" + fecha_consumo.substring(2, 10);

		// The year-back month is taken from yesterday, not from fecha_consumo. Its day is then
		// forced to "01" in the same way.
		Date dateOneYearAgo = CenCmbDate.calculaFecha(yesterday, "ANU", -1);
		String fec_consumo_anual = CenCmbDate.getDateString(dateOneYearAgo, "dd/MM/yyyy");
		fec_consumo_anual = "01" + fec_consumo_anual.substring(2, 10);
		try
		{
			StringBuffer where = new StringBuffer();
			where.append("ID_UP_GROUP_TYPE = ").append("'" + idUp + "'");

			where.append(" AND TO_CHAR(FEC_REGISTRO,'DD/MM/YYYY')='").append(fec_consumo_ini + "'");

			Vector cmbPrecComb = CencmbPreciosCombustible.search(
					conn, 
					where.toString(), ""
			);

			if (cmbPrecComb.size() > 0){
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) cmbPrecComb.get(0);
				precios.add(new Double(prec.getPrecioMedio()));
				precios.add(new Double(prec.getTermPciConsumo()));				
			}else{
				precios.add(new Double(0.0));				
				precios.add(new Double(0.0));
			}

			StringBuffer where2 = new StringBuffer();
			where2.append("ID_UP_GROUP_TYPE = ").append("'" + idUp + "'");

			where2.append(" AND TO_CHAR(FEC_REGISTRO,'DD/MM/YYYY')='").append(fec_consumo_anual + "'");

			cmbPrecComb.clear();			
			cmbPrecComb = CencmbPreciosCombustible.search(
					conn, 
					where2.toString(), ""
			);
			if (cmbPrecComb.size() > 0){
				CencmbPreciosCombustible prec = (CencmbPreciosCombustible) cmbPrecComb.get(0);
				precios.add(new Double(prec.getPrecioMedio()));
				precios.add(new Double(prec.getTermPciConsumo()));				
			}else{
				precios.add(new Double(0.0));
				precios.add(new Double(0.0));
			}


		}catch(Exception e)
		{
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getPrecNuclear: " + e.toString(), e) + "]", true);					

		}			
		return precios;
	}


	/**
	 * Devuelve los Peajes (Fijos y Variables) para un Grupo 
	 *  (se supone Fecha Consumo = Incremento primer día del mes)
	 * @param idUp
	 * @param fecha_consumo
	 */
	private List getPeajes(Connection conn, String idUp, String fecha_consumo, String strCompany) {
		// Returns an empty list when the group has no central or the central has no price row for
		// the first day of the month. Otherwise it returns [fixed tolls, variable tolls].
		List centrals = new Vector();

		String fec_consumo_ini = "01" + fecha_consumo.substring(2, 10);
		List v_peajes = new Vector();
		double d_peajFij=0, d_peajVar = 0; 


		try {
			StringBuffer where = new StringBuffer();

			/* Desde CENCMB_CONFIG_DESPACHOS*/
			where.append("ID_UP_GROUP_TECH = ").append("'" + idUp + "'");
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");

			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
			for (int l = 0; l < rows.size(); l++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(l);

				// The code is boxed in a Long so that contains() compares by value and removes
				// duplicates.
				Long cod_central = new Long(cfg.getCodCentral());

				if (!centrals.contains(cod_central)){
					centrals.add(cod_central);
				}
			}

			if (centrals.size() > 0){

				StringBuffer whereP = new StringBuffer();

				// Only the first central found for the group is used for the price lookup.
				whereP.append("COD_CENTRAL = ").append(Long.parseLong(centrals.get(0).toString()));
				whereP.append(" AND TO_CHAR(FEC_REGISTRO,'DD/MM/YYYY')='").append(fec_consumo_ini + "'");

				Vector rows2 = CencmbPreciosCombustible.search (conn, whereP.toString(), "");

				if (rows2.size()>0){
					CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows2.get(0);
					d_peajFij = prec.getPeajesFijos();
					d_peajVar = prec.getPeajesVariables();

					v_peajes.add(new Double (d_peajFij));
					v_peajes.add(new Double (d_peajVar));
				}
				
			}
		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getSubGroupsTech: " + e.toString(), e) + "]", true);
		}

		return v_peajes;
	}


	/** 
	 * Devuelve los Peajes IDA para un Grupo utilizando como fecha incremento
	 * Fecha = Incremento
	 * @param idUp - Identificador del grupo 
	 * @param fecha_consumogr - Fecha Incremento (primer dia del mes de precios)
	 * @return _ Peaje IDA
	 */
	private double getPeajIDA(Connection conn,String idUp, String fecha_consumogr,
			double value, Hashtable peajes, String strCompany){

		List centrals = new Vector();
		double d_peaj=0.0, valPrec = 0.0;	
		// s_fecIniIDA is the first day of the increment month. s_fecEndIDA is the first of January
		// of the same year, so "dd/MM/yyyy" gives "01/MM/yyyy" and "01/01/yyyy".
		String s_fecIniIDA = "01" + fecha_consumogr.substring(2, 10), s_fecEndIDA = "01/01" + fecha_consumogr.substring(5, 10);

		try {
			StringBuffer where = new StringBuffer();

			where.append("ID_UP_GROUP_TECH = ").append("'" + idUp + "'");
			where.append(" AND COD_EMPRESA_DD = '").append(strCompany).append("'");

			Vector rows = CencmbConfigDespacho.search(conn, where.toString(), "");
			for (int l = 0; l < rows.size(); l++) {
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(l);

				Long cod_central = new Long(cfg.getCodCentral());

				if (!centrals.contains(cod_central)){
					centrals.add(cod_central);
				}
			}

			if (centrals.size() > 0){

				StringBuffer whereP = new StringBuffer();

				whereP.append("COD_CENTRAL = ").append(Long.parseLong(centrals.get(0).toString()));
				// The range runs from the first of January inclusive to the first of the increment
				// month exclusive. This covers only the earlier months of that year, so for
				// January it is empty and the tolls stay 0.
				whereP.append(" AND FEC_REGISTRO < TO_DATE('").append(s_fecIniIDA + "','DD/MM/YYYY')");
				whereP.append(" AND FEC_REGISTRO >= TO_DATE('").append(s_fecEndIDA + "','DD/MM/YYYY')");
				Vector rows2 = CencmbPreciosCombustible.search (conn, whereP.toString(), "");

				for(int i = 0; i< rows2.size(); i++ ){

					CencmbPreciosCombustible prec = (CencmbPreciosCombustible) rows2.get(i);
					// Fixed and variable tolls of every month in the range are added into one
					// total.
					d_peaj += prec.getPeajesFijos() + prec.getPeajesVariables();

				}				
			}


			// A zero or negative value leaves the result at 0.0.
			if (value > 0 ){
				// Example: accumulated tolls 50 and value 200 give 50 * 200 / 10000 = 1.0.
				valPrec = (d_peaj * value)/10000; 
			}

		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage("Error getSubGroupsTech: " + e.toString(), e) + "]", true);
		}
		return valPrec;
	}


}
