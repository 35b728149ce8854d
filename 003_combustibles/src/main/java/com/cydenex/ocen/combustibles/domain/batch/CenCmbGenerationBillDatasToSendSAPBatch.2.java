package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CenCmbGenerationBillDatasToSendSAPBatch extends CenCmbBatchProcessInterface {
	/**
	 * Both dates are passed as query arguments and must hold values before the queries run.
	 * sFechaEjecucion is used only by getBillsDatasFromQS.
	 */
	private String sFecha;
	private String sFechaEjecucion;

	/**
	 * Método que obtiene los datos necesarios para cada factura, según GCQS.
	 */
	private List getBillsDatasFromQS(CenRqHeaderData rqHeader, String sCodEstado, Long lonValid) throws SQLException, BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio getBillsDatasFromQS");
		List lisDatas = new ArrayList();
		ResultSet lrsDatos = null;
		Map lhtFila = new HashMap();
		Vector vecArgument1 = new Vector<>();
		Vector vecQueriesArguments = new Vector();
		GcqsQuerySystem querySystem = null;
		
		// Se rellenan los datos del GCQS y se ejecuta
		vecArgument1.add(sFechaEjecucion);
		vecArgument1.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_send", rqHeader.getErrBundle()));
		vecArgument1.add("ANU");
		vecArgument1.add("ASO");
		vecArgument1.add(sFecha);
		vecArgument1.add(sCodEstado);
		vecArgument1.add(lonValid.toString());
		vecQueriesArguments.add(vecArgument1);
		
		querySystem = new GcqsQuerySystem("CENCMB_MET_SAP_GET_BILLS_TO_SEND", vecQueriesArguments, rqHeader.getUser().getId(), rqHeader.getUser().getName(),
				rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
		querySystem.setConnection(rqHeader.getConn());

		// A query failure is logged and not rethrown. The caller gets whatever rows were read
		// before it, possibly an empty list.
		try {
			querySystem.execute();
			lrsDatos = querySystem.getResultSet("CENCMB_QRY_SAP_GET_BILLS_TO_SEND");
			while (lrsDatos.next()) {
				
				lhtFila.put("N_FACTURAS", lrsDatos.getString("N_FACTURAS")); // Viene como string pero en el modelo entidad es Long
				lhtFila.put("COD_FACTURA", lrsDatos.getString("COD_FACTURA"));
				lhtFila.put("FEC_FACTURA", lrsDatos.getDate("FEC_FACTURA"));
				lhtFila.put("FEC_ALTA", lrsDatos.getString("FEC_ALTA"));
				lhtFila.put("N_FACT_MULTICONC_PADRE", lrsDatos.getString("N_FACT_MULTICONC_PADRE"));
				lhtFila.put("N_PREFACTURAS", lrsDatos.getString("N_PREFACTURAS"));
				lhtFila.put("N_COMPR_PAGO", lrsDatos.getString("N_COMPR_PAGO"));
				lhtFila.put("N_PRECARGOS", lrsDatos.getString("N_PRECARGOS"));
				lhtFila.put("COD_PREF_COMP_PREC", lrsDatos.getString("COD_PREF_COMP_PREC"));
				lhtFila.put("N_UNIDAD_SUMIN", lrsDatos.getString("N_UNIDAD_SUMIN"));
				lhtFila.put("N_GRUPO_DESVIOS", lrsDatos.getString("N_GRUPO_DESVIOS"));
				// getLong and getDouble return 0 for SQL NULL, so missing numeric columns arrive
				// as 0, not null. String and date columns keep null.
				lhtFila.put("N_SUMIN", new Long(lrsDatos.getLong("N_SUMIN")));
				lhtFila.put("COD_SUBTIPO_COMBUSTIBLE", new Long(lrsDatos.getLong("COD_SUBTIPO_COMBUSTIBLE")));
				lhtFila.put("COD_ELEM_ALMAC", new Long(lrsDatos.getLong("COD_ELEM_ALMAC")));
				lhtFila.put("COD_EMPRESA", new Long(lrsDatos.getLong("COD_EMPRESA")));
				lhtFila.put("FECHA_CONTABLE", lrsDatos.getDate("FECHA_CONTABLE"));
				lhtFila.put("FECHA_DOCUMENTO", lrsDatos.getDate("FECHA_DOCUMENTO"));
				lhtFila.put("IMPORTE_DOCU", new Double(lrsDatos.getDouble("IMPORTE_DOCU")));
				lhtFila.put("MONEDA_DOCU", new Long(lrsDatos.getLong("MONEDA_DOCU")));
				lhtFila.put("IMPORTE_EUR", new Double(lrsDatos.getDouble("IMPORTE_EUR")));
				lhtFila.put("IMPORTE_DOCU_PAD", new Double(lrsDatos.getDouble("IMPORTE_DOCU_PAD")));
				lhtFila.put("MONEDA_DOCU_PAD", new Long(lrsDatos.getLong("MONEDA_DOCU_PAD")));
				lhtFila.put("IMPORTE_EUR_PAD", new Double(lrsDatos.getDouble("IMPORTE_EUR_PAD")));
				lhtFila.put("CANTIDAD_FISICA", new Double(lrsDatos.getDouble("CANTIDAD_FISICA")));
				lhtFila.put("COD_UNIDAD_FISICA", new Long(lrsDatos.getLong("COD_UNIDAD_FISICA")));
				lhtFila.put("IMP_PREF_COMP_PREC", new Double(lrsDatos.getDouble("IMP_PREF_COMP_PREC")));
				lhtFila.put("MONEDA_DOCU_PREF_COMP_PREC", new Long(lrsDatos.getLong("MONEDA_DOCU_PREF_COMP_PREC")));
				lhtFila.put("IMP_EUR_PREF_COMP_PREC", new Double(lrsDatos.getDouble("IMP_EUR_PREF_COMP_PREC")));
				lhtFila.put("N_SAP_APUNTES", lrsDatos.getString("N_SAP_APUNTES"));
				lhtFila.put("ASIGNACION", lrsDatos.getString("ASIGNACION"));
				lhtFila.put("TEXTO_APUNTE", lrsDatos.getString("TEXTO_APUNTE"));
				lhtFila.put("SOCIEDAD", lrsDatos.getString("SOCIEDAD"));
				lhtFila.put("COD_TIPO_OPERACION", lrsDatos.getString("COD_TIPO_OPERACION"));
				lhtFila.put("COD_TIPO_MARCO", lrsDatos.getString("COD_TIPO_MARCO"));
				lhtFila.put("COD_FACTURA_PAD", lrsDatos.getString("COD_FACTURA_PAD"));
				lhtFila.put("FEC_FACTURA_PAD", lrsDatos.getDate("FEC_FACTURA_PAD"));
				lhtFila.put("COD_CENTRAL", new Long(lrsDatos.getLong("COD_CENTRAL")));
				lhtFila.put("COD_GRUPO", new Long(lrsDatos.getLong("COD_GRUPO")));
				lhtFila.put("FEC_CAMBIO", lrsDatos.getDate("FEC_CAMBIO"));
				lhtFila.put("COD_TIPO_CONCEPTO", lrsDatos.getString("COD_TIPO_CONCEPTO"));
				
				// The same map is reused and cleared for every row, so each row is stored as a
				// shallow copy. Adding lhtFila itself would leave every list entry pointing at one
				// map that ends up empty.
				lisDatas.add(((HashMap) lhtFila).clone());
				lhtFila.clear();
			}
		}
		catch (GcqsQuerySystemException e) {
			e.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
		}
		finally {
			if (lrsDatos != null) {
				lrsDatos.close();
			}
			// A failure while closing the statements is only logged, so it never replaces the
			// method's result.
			if (querySystem != null) {
				try {
					querySystem.closeStatements();
					querySystem = null;
				}
				catch (SQLException e) {
					CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
				}
			}
		}
		log.trace("Fin getBillsDatasFromQS");
		
		return lisDatas;
	}
	
	/**
	 * Método que obtiene el importe del grupo asociado a una factura y en función de si la cantidad consumida sobre la prefactura es 0
	 * o no, tiene en cuenta unas cosas u otras
	 */
	private double getImporteByGroup(Connection conn, List billsDatas, String nFacturas, double cantidad, double importe, int numGrupos, int numGroupsWithCant, long nPrefacturas) throws SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio getImporteByGroup");
		double importeGroup = 0;
		HashMap lhtFila = new HashMap();
		String strNFacturas ="";
		double allQuantity = 0;
		double porcentajeGroup = 0;
		 // Se recorre la lista
		for (int i=0; i<billsDatas.size(); i++) {
			lhtFila = ((HashMap) billsDatas.get(i));
			strNFacturas = (String) lhtFila.get("N_FACTURAS");
			if (strNFacturas.equals(nFacturas)) // Si coinciden las facturas se coge la cantidad y se suma 
				allQuantity += (Double) lhtFila.get("CANTIDAD_FISICA");
		}
		if (allQuantity == 0) { // Hay que dividir el importe entre el numero de grupos
			if (numGroupsWithCant == 0) { // Son 0, Se reparte el importe
				if (nPrefacturas == 0) { // Por defecto
					// With no prefactura, the amount is split among all groups only when the bill
					// is tied to a PF regularization. Otherwise each group keeps the full amount.
					// nFacturas must parse as a number here, or Long.valueOf throws
					// NumberFormatException.
					if (isFactAssoPFregul(conn, Long.valueOf(nFacturas))) 
						importeGroup = importe / numGrupos;
					else 
						importeGroup = importe; // El importe se deja tal cual
				} else 
					importeGroup = importe / numGrupos; 
			} else {
				if (nPrefacturas == 0) // Por defecto
					importeGroup = importe / numGroupsWithCant; // El importe se divide entre los grupos con cantidad no nula 
				else { // si hay nPrefacturas se mira la cantidad
					// With a prefactura, its summed physical quantity in the SAP entries picks the
					// divisor. A zero sum means all groups share the amount.
					if (CencmbSapApuntes.sumCantidadFisica(conn, "N_PREFACTURAS="+nPrefacturas) == 0)
						importeGroup = importe / numGrupos; // El importe se divide entre todos los grupos
					else
						importeGroup = importe / numGroupsWithCant; // El importe se divide entre los grupos con cantidad no nula
				}
			}
		} else { // En caso contrario 
			// The group's share follows its quantity. With cantidad 30, allQuantity 120 and
			// importe 1000, the group gets 25%, which is 250.
			porcentajeGroup = (cantidad*100)/allQuantity;
			importeGroup = (porcentajeGroup * importe)/100;
		}
		log.trace("Inicio getImporteByGroup = "+importeGroup);
		return importeGroup;
	}

	/**
	 * Es una factura PF con 2 version de prefactura, los cuales tienen el mismo
	 * GN, y que la prefactura en su segunda versión tenga IMP_PREFACT2=0(PFREGUL). 
	 * @param conn
	 * @param nFacturas
	 * @return
	 * @throws SQLException 
	 */
	public static boolean isFactAssoPFregul(Connection conn, long nFacturas) throws SQLException {
		// Stays false when the bill is not found, or when its deviation group has no later
		// prefactura version with zero IMP_PREFACT2.
		boolean asPFregul = false;
		
		CencmbFacturas cmbFactura = CencmbFacturas.read(conn, nFacturas);

		if (cmbFactura != null) {
			// Version 1 is excluded; only versions from 2 upward with IMP_PREFACT2 equal to 0 are
			// counted.
			StringBuffer strWhere = new StringBuffer("N_GRUPO_DESVIOS = " + cmbFactura.getNGrupoDesvios()).append(" AND COD_VERSION > ").append(1)
					.append(" AND IMP_PREFACT2 = ").append(0);
			if (CencmbPrefacturas.countByCriteria(conn, strWhere.toString()) > 0) {
				asPFregul = true;
			}
		}
		return asPFregul;
	}

	/**
	 * Método que obtiene el número de grupos con el que tiene que dividir el importe. Se obtiene en función de si la cantidad de
	 * estos grupos es 0 o no. Si la cantidad suministrada de todos son iguales a 0, se divide el importe entre todos los grupos. En
	 * caso contrario sólo se divide entre los grupos con cantidad distinta a 0
	 * @param rqHeader
	 * @param lstGroups
	 * @param nPrefacturas
	 * @param bdiElem
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private int numGroupsWithQuantity(CenRqHeaderData rqHeader, List<CenCmbGroups> lstGroups, long nPrefacturas, CenCmbBdiElements bdiElem) throws SQLException, BusinessRuleException {
		int numGroups = 0;
		
		// The GN type, subtype and fuel constants are read again on every call.
		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
		// If the prefactura is not found, no group is counted and 0 is returned.
		CencmbPrefacturas cmbPrefact = CencmbPrefacturas.read(rqHeader.getConn(), nPrefacturas);
		if (cmbPrefact != null) {
			for (int i = 0; i < lstGroups.size(); i++) {
				CenCmbGroups cmbGroups = lstGroups.get(i);
				String strElemAlmacs = CenCmbConsumeUtil.getElemAlmacGroupTSC(bdiElem, rqHeader.getConn(), cmbGroups.getNCodGrupo(), tipoGN, subtipoGN, combusGN);
				// A group counts only when its consumption over the prefactura's FecDesde to
				// FecHasta period is strictly positive.
				if (CenCmbConsumeUtil.getQuantityConsume(rqHeader.getConn(), String.valueOf(cmbGroups.getNCodGrupo()), strElemAlmacs, cmbPrefact.getFecDesde(),
						cmbPrefact.getFecHasta()) > 0) 
					numGroups++;
			}
		}

		return numGroups;
	}
	
	/**
	 * Comprueba si ya hay un apunte con importe o cantidad para el grupo y la factura
	 * @param listApuntes
	 * @param codGrupo
	 * @param nFacturas
	 * @return
	 */
	private boolean isBillRepeat(List listApuntes, long codGrupo, long nFacturas) {
		boolean repeat = false;
		
		// Non-positive group or bill codes, and a null or empty list, never count as repeats.
		if (codGrupo > 0 && nFacturas > 0 && listApuntes != null && !listApuntes.isEmpty()) {
			for (int i = 0; i < listApuntes.size(); i++) {
				CencmbSapApuntes cmbSap = (CencmbSapApuntes) listApuntes.get(i);
				// Entries whose euro amount and quantity are both zero are ignored, so they do not
				// count as an existing entry.
				if (cmbSap.getCodGrupo() == codGrupo && cmbSap.getNFacturas() == nFacturas && (cmbSap.getImporteEur() != 0 || cmbSap.getCantidadFisica() != 0)) {
					repeat = true;
					break;
				}
			}
		}
		
		return repeat;
	}
	
	/**
	 * Se comprueba si hay un compromiso pago en versión anterior en un histórico para retenerlo.
	 * En este caso lo añadimos a la lista de datos que se usara para generar los apuntes.
	 * @param rqHeader
	 * @param listCompromisosPago
	 * @param listBills
	 * @throws SQLException
	 * @throws BusinessRuleException 
	 */
	private List<List> checkCompPagVerAnt(CenRqHeaderData rqHeader, List<String> listCompromisosPago, List listBills)  throws SQLException, BusinessRuleException { 
		ResultSet lrsDatos = null;
		Map lhtFila = new HashMap();			
		Vector vecArgument = new Vector();
		Vector vecQueriesArguments = new Vector();
		GcqsQuerySystem querySystem = null;
		String[] lstCompPago = new String[1];

		// With no payment commitments, no query runs and listBills is returned unchanged.
		if (!listCompromisosPago.isEmpty()) {
			lstCompPago = new String[listCompromisosPago.size()];
			for (int i = 0; i < listCompromisosPago.size(); i++)
				lstCompPago[i] = ((String) listCompromisosPago.get(i));
		
			// The whole array goes in as a single argument. Unlike the bill query, no execution
			// date, state code or validity value is passed.
			vecArgument.add(lstCompPago);
			vecArgument.add(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_send", rqHeader.getErrBundle()));
			vecArgument.add("ANU");
			vecArgument.add("ASO");
			vecArgument.add(sFecha);
			
			vecQueriesArguments.add(vecArgument);
			
			querySystem = new GcqsQuerySystem("CENCMB_MET_SAP_GET_COMPR_PAGO_TO_RET", vecQueriesArguments, rqHeader.getUser().getId(), rqHeader.getUser().getName(),
					rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
	
			querySystem.setConnection(rqHeader.getConn());
	
			try {
				querySystem.execute();
				lrsDatos = querySystem.getResultSet("CENCMB_QRY_SAP_GET_COMPR_PAGO_TO_RET");
	
				while (lrsDatos.next()) {
					// The keys match those built in getBillsDatasFromQS, so retained commitment
					// rows can be handled alongside the bill rows.
					lhtFila.put("N_FACTURAS",lrsDatos.getString("N_FACTURAS")); // Viene como string pero en el modelo entidad es Long
					lhtFila.put("COD_FACTURA",lrsDatos.getString("COD_FACTURA"));
					lhtFila.put("FEC_FACTURA",lrsDatos.getDate("FEC_FACTURA"));
					lhtFila.put("FEC_ALTA",lrsDatos.getString("FEC_ALTA"));
					lhtFila.put("N_FACT_MULTICONC_PADRE",lrsDatos.getString("N_FACT_MULTICONC_PADRE"));
					lhtFila.put("N_PREFACTURAS",lrsDatos.getString("N_PREFACTURAS"));
					lhtFila.put("N_COMPR_PAGO",lrsDatos.getString("N_COMPR_PAGO"));
					lhtFila.put("N_PRECARGOS",lrsDatos.getString("N_PRECARGOS"));
					lhtFila.put("COD_PREF_COMP_PREC",lrsDatos.getString("COD_PREF_COMP_PREC"));
					lhtFila.put("N_UNIDAD_SUMIN",lrsDatos.getString("N_UNIDAD_SUMIN"));
					lhtFila.put("N_GRUPO_DESVIOS",lrsDatos.getString("N_GRUPO_DESVIOS"));
					lhtFila.put("N_SUMIN",new Long(lrsDatos.getLong("N_SUMIN")));
					lhtFila.put("COD_SUBTIPO_COMBUSTIBLE",new Long(lrsDatos.getLong("COD_SUBTIPO_COMBUSTIBLE")));
					lhtFila.put("COD_ELEM_ALMAC",new Long(lrsDatos.getLong("COD_ELEM_ALMAC")));
					lhtFila.put("COD_EMPRESA",new Long(lrsDatos.getLong("COD_EMPRESA")));
					lhtFila.put("FECHA_CONTABLE",lrsDatos.getDate("FECHA_CONTABLE"));
					lhtFila.put("FECHA_DOCUMENTO",lrsDatos.getDate("FECHA_DOCUMENTO"));
					lhtFila.put("IMPORTE_DOCU",new Double(lrsDatos.getDouble("IMPORTE_DOCU")));
					lhtFila.put("MONEDA_DOCU",new Long(lrsDatos.getLong("MONEDA_DOCU")));
					lhtFila.put("IMPORTE_EUR",new Double(lrsDatos.getDouble("IMPORTE_EUR")));
					lhtFila.put("IMPORTE_DOCU_PAD",new Double(lrsDatos.getDouble("IMPORTE_DOCU_PAD")));
					lhtFila.put("MONEDA_DOCU_PAD",new Long(lrsDatos.getLong("MONEDA_DOCU_PAD")));
					lhtFila.put("IMPORTE_EUR_PAD",new Double(lrsDatos.getDouble("IMPORTE_EUR_PAD")));
					lhtFila.put("CANTIDAD_FISICA",new Double(lrsDatos.getDouble("CANTIDAD_FISICA")));
					lhtFila.put("COD_UNIDAD_FISICA",new Long(lrsDatos.getLong("COD_UNIDAD_FISICA")));
					lhtFila.put("IMP_PREF_COMP_PREC",new Double(lrsDatos.getDouble("IMP_PREF_COMP_PREC")));
					lhtFila.put("MONEDA_DOCU_PREF_COMP_PREC",new Long(lrsDatos.getLong("MONEDA_DOCU_PREF_COMP_PREC")));
					lhtFila.put("IMP_EUR_PREF_COMP_PREC",new Double(lrsDatos.getDouble("IMP_EUR_PREF_COMP_PREC")));
					
					lhtFila.put("N_SAP_APUNTES", lrsDatos.getString("N_SAP_APUNTES"));
					lhtFila.put("ASIGNACION", lrsDatos.getString("ASIGNACION"));
					lhtFila.put("TEXTO_APUNTE", lrsDatos.getString("TEXTO_APUNTE"));
					lhtFila.put("SOCIEDAD", lrsDatos.getString("SOCIEDAD"));
					lhtFila.put("COD_TIPO_OPERACION", lrsDatos.getString("COD_TIPO_OPERACION"));
					lhtFila.put("COD_TIPO_MARCO", lrsDatos.getString("COD_TIPO_MARCO"));
					lhtFila.put("COD_FACTURA_PAD", lrsDatos.getString("COD_FACTURA_PAD"));
					lhtFila.put("FEC_FACTURA_PAD", lrsDatos.getDate("FEC_FACTURA_PAD"));
					lhtFila.put("COD_CENTRAL",new Long(lrsDatos.getLong("COD_CENTRAL")));
					lhtFila.put("COD_GRUPO", new Long(lrsDatos.getLong("COD_GRUPO")));
					lhtFila.put("FEC_CAMBIO", lrsDatos.getDate("FEC_CAMBIO"));
					lhtFila.put("COD_TIPO_CONCEPTO", lrsDatos.getString("COD_TIPO_CONCEPTO"));
				
					// Rows are appended to the caller's own list, which is also the value
					// returned.
					listBills.add(((HashMap)lhtFila).clone());
				
					lhtFila.clear();
				}
			}
			catch (GcqsQuerySystemException e) {
				e.printStackTrace();
				CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
			}
			finally {
				if (lrsDatos != null) {
					lrsDatos.close();
				}
				if (querySystem != null) {
					try {
						querySystem.closeStatements();
						querySystem = null;
					}
					catch (SQLException e) {
						CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
					}
				}
			}
		}
		
		return listBills;
		
	}
}
