/*
 * Gathers the data for the ERM lines report of one connection node, identified by a sequential
 * element id. getDatasERMLines opens a pooled connection, builds a request header from it and asks
 * getCentralsNodeConexion for the central codes linked to that id. The same header and code list
 * then feed getCentrals, getGroups and getDatasLines, and each of them keeps only items whose
 * central is in that list. getTotalEnergiaLinea stands apart: it reads one group's total line
 * energy for a given date.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiCentrals;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiGroups;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiMeasuresERM;
import com.cydenex.ocen.combustibles.domain.batch.CenCmbBatchUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosMedidas;
import com.cydenex.ocen.combustibles.util.CenCmbMeasurementsUtil;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Has only static methods and no fields, so calls share nothing except the request header and
 * lists passed in.
 */
public class CenCmbERMLinesUtil {

	/**
	 * Returns three lists in a fixed order: index 0 holds centrals, index 1 holds groups and index
	 * 2 holds ERM measure lines. Callers read them by position, so the order of the adds below
	 * must stay as it is. The Long argument is unboxed when passed on, so it must not be null.
	 */
	public static ArrayList<List> getDatasERMLines(Long idSecElementos) throws Exception {
		Log log = Log.getInstance();
		log.trace("Inicio getDatasERMLines " + idSecElementos);
		ArrayList<List> listReturn = new ArrayList<List>();
		Pool dbPool = null;
		Connection conn = null;
		try {
			dbPool = Pool.getInstance();
			// The connection is released in the finally block whether or not building the lists
			// succeeds, and the request header is built on top of it.
			conn = dbPool.getConnection("dbcencom", "CenCmbERMLinesUtil");
			
			// The company id from the properties selects which cached element catalogue answers
			// the central and group lookups.
			long idCompany = CenCmbBdiProperties.getInstance().getCompany();
			CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);

			CenRqHeaderData rqHeader = null;
			String nodoProperties = "com.cydenex.ocen.combustibles.domain.batch.CenCmbSendODIMBatch";
			try {
				rqHeader = CenCmbBatchUtil.initRqHeader(conn, nodoProperties);
			} catch (Exception e) {
				e.printStackTrace();
				throw new BusinessRuleException("Falta nodo " + nodoProperties, -100L);
			}
			
			// This list is fetched first because all three builders filter by it. An empty list
			// gives three empty result lists.
			List<Long> listCentrals = getCentralsNodeConexion(rqHeader, idSecElementos);
			
			//Agregando datos
			listReturn = new ArrayList<List>();
			listReturn.add(getCentrals(rqHeader, bdiElements, listCentrals));
			listReturn.add(getGroups(rqHeader, bdiElements, listCentrals));
			listReturn.add(getDatasLines(rqHeader, listCentrals));
			
		} finally {
			dbPool.freeConnection("dbcencom", "CenCmbConsumeUtil", conn);
			conn = null;
		}
		log.trace("Fin getDatasERMLines");
		return listReturn;
	}
	
	
	/**
	 * Reads the global constant CMB_COD_TIPO_GRUPO_CC and asks the catalogue for centrals of that
	 * group technology type. Five fields of each matching central are copied. The output order
	 * follows the catalogue, not the user list. For example, if the catalogue returns 10, 20 and
	 * 30 and the user list is [20, 40], only central 20 is returned, because 40 is not in the
	 * catalogue.
	 */
	public static List<CenBdiCentrals> getCentrals(CenRqHeaderData rqHeader, CenCmbBdiElements bdiElements,
			List<Long> listCentralsUser) throws BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio getCentrals");
		List<CenBdiCentrals> listCentrals = new ArrayList<CenBdiCentrals>();
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC",
				rqHeader.getErrBundle());
		List listCenCMB = bdiElements.getCentralsWithGroupTechnologyType(codTipoGrupoCC);

		for (int i = 0; i < listCenCMB.size(); i++) {
			CenCmbCentrals cmbCentral = (CenCmbCentrals) listCenCMB.get(i);
			if(listCentralsUser.contains(cmbCentral.getNCodCentral())) {
				CenBdiCentrals bdtCentral = new CenBdiCentrals();
				bdtCentral.setNCodCentral(cmbCentral.getNCodCentral());
				bdtCentral.setSDescripcion(cmbCentral.getSDescripcion());
				bdtCentral.setSCodFuncional(cmbCentral.getSCodFuncional());
				bdtCentral.setSCodArea(cmbCentral.getSCodArea());
				bdtCentral.setDParticipacion(cmbCentral.getDParticipacion());
				listCentrals.add(bdtCentral);
			}
		}
		
		log.trace("Fin getCentrals");
		return listCentrals;
	}
	
	
	/**
	 * Unlike getCentrals, this loops over the user list and runs one catalogue lookup per central
	 * code. The output is grouped in user-list order, and a code that appears twice in that list
	 * adds its groups twice.
	 */
	public static List<CenBdiGroups> getGroups(CenRqHeaderData rqHeader, CenCmbBdiElements bdiElements,
			List<Long> listCentralsUser) throws SQLException, BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio getGroups");
		List<CenBdiGroups> listGroups = new ArrayList<CenBdiGroups>();
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC",
				rqHeader.getErrBundle());
		
		for (int i = 0; i < listCentralsUser.size(); i++) {
			List listGroupsCMB = bdiElements.getGroupsByCentralTechnology(listCentralsUser.get(i), codTipoGrupoCC);
			for (int j = 0; j < listGroupsCMB.size(); j++) {
				CenCmbGroups cmbGroup = (CenCmbGroups) listGroupsCMB.get(j);
				CenBdiGroups bdtGroup = new CenBdiGroups();
				bdtGroup.setNCodGrupo(cmbGroup.getNCodGrupo());
				bdtGroup.setNCodCentral(cmbGroup.getNCodCentral());
				bdtGroup.setSDescripcion(cmbGroup.getSDescripcion());
				bdtGroup.setSCodFuncional(cmbGroup.getSCodFuncional());
				bdtGroup.setSCodFuncional(cmbGroup.getSCodFuncional());			
				listGroups.add(bdtGroup);
			}
		}
		log.trace("Fin getGroups");
		return listGroups;
	}
	
	
	/**
	 * The per-user parameter PERIODO_ERM_MAM_0_23 selects which query runs. Only the exact value
	 * "S" picks the 0–23 variant; any other value, including null, picks the default query. Rows
	 * whose COD_CENTRAL is not in the user list are skipped.
	 */
	public static List<CenBdiMeasuresERM> getDatasLines(CenRqHeaderData rqHeader, List<Long> listCentralsUser) throws SQLException, BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio getDatasLines");
		List<CenBdiMeasuresERM> listDatasERMLines = new ArrayList<CenBdiMeasuresERM>();
		
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		List vResuls = new ArrayList();
		Vector vArguments = new Vector();
		String sPeriodoErmMam023 = "";
		String sMethodName = "";
		
		//Periodo ERM de 0 a 23
		sPeriodoErmMam023 = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "PERIODO_ERM_MAM_0_23", rqHeader.getErrBundle());
		if ("S".equals(sPeriodoErmMam023)) {
			sMethodName = "CENCMB_INI_REPORT_ERM_LINES_0_23";
		}else {
			sMethodName = "CENCMB_INI_REPORT_ERM_LINES";
		}
		try {

			// The query takes one argument set that holds no values.
			vArguments.add(new Vector(0));
			
			querySystem = new GcqsQuerySystem(
					sMethodName, 
					vArguments, 
					rqHeader.getUser().getId(), 
					rqHeader.getUser().getName(), 
					rqHeader.getProfile().getId(),
					rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode());
			querySystem.setConnection(rqHeader.getConn());
			querySystem.execute();
				
			//Obtiene los resultados de las querys
			vResuls = querySystem.getResults();
			// The results hold one entry per query. Element 1 of the first entry is the ResultSet
			// that is read here.
			Vector vQuery = (Vector)vResuls.get(0);
			rs = (ResultSet)vQuery.get(1);
			
			while (rs.next()) {
				if(listCentralsUser.contains(rs.getLong("COD_CENTRAL"))) {
					CenBdiMeasuresERM bdiMeasureERM = new CenBdiMeasuresERM();
					bdiMeasureERM.setCodCentral(rs.getLong("COD_CENTRAL"));
					bdiMeasureERM.setLineaERM(rs.getString("LINEA_ERM"));
					bdiMeasureERM.setNumColumnERM(rs.getLong("NUM_COL"));
					// Null text columns become empty strings. Numeric columns read with getLong
					// come back as 0 when they are SQL NULL, so 0 and a missing value look the
					// same.
					bdiMeasureERM.setDescHeader1(rs.getString("DES_CABECERA_1") != null ? rs.getString("DES_CABECERA_1") : "");
					bdiMeasureERM.setDescHeader2(rs.getString("DES_CABECERA_2") != null ? rs.getString("DES_CABECERA_2") : "");
					bdiMeasureERM.setDescHeader3(rs.getString("DES_CABECERA_3") != null ? rs.getString("DES_CABECERA_3") : "");
					bdiMeasureERM.setIdentificadorBDM(rs.getLong("IDENTIFICADOR_BDM"));
					bdiMeasureERM.setnInfBdm(rs.getLong("N_INF_BDM"));
					bdiMeasureERM.setnInfBdmDet(rs.getLong("N_INF_BDM_DET"));
					bdiMeasureERM.setArvUnidad(rs.getString("ARV_UNIDAD") != null ? rs.getString("ARV_UNIDAD") : "");
					bdiMeasureERM.setPropiedad(rs.getString("PROPIEDAD") != null ? rs.getString("PROPIEDAD") : "");
					bdiMeasureERM.setIdentificadorMedida(rs.getString("IDENTIFICADOR_MEDIDA") != null ? rs.getString("IDENTIFICADOR_MEDIDA") : "");
					bdiMeasureERM.setCodMedidaActiva(rs.getLong("COD_MEDIDA_ACTIVA"));
					bdiMeasureERM.setEnergiaDiaria(rs.getLong("ENERGIA_DIARIA"));
					bdiMeasureERM.setUnidadEnergiaDiaria(rs.getString("UNIDAD_ENERGIA_DIARIA") != null ? rs.getString("UNIDAD_ENERGIA_DIARIA") : "");
					bdiMeasureERM.setFormulaEnergiaDiaria(rs.getLong("COD_FOR_ENERGIA_DIARIA"));
					bdiMeasureERM.setCodPartAgr(rs.getLong("COD_PART_AGR"));
					bdiMeasureERM.setCodPartAgrMedActiva(rs.getLong("COD_PART_AGR_MEDIDA_ACTIVA"));
					bdiMeasureERM.setGestionCalendario(rs.getString("GESTION_CALENDARIO") != null ? rs.getString("GESTION_CALENDARIO") : "");
					listDatasERMLines.add(bdiMeasureERM);
				}
			}
		}catch (GcqsQuerySystemException e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage(), e);
		} finally {
			// The ResultSet reference is only dropped here; closing is left to closeStatements on
			// the query system.
			rs = null;
			if (null != querySystem) {
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		
		log.trace("Fin getDatasLines");
		return listDatasERMLines;
	}
	
	
	/**
	 * Passes idSecElementos as a string in a single one-value argument set. Every row's
	 * COD_CENTRAL is collected in the order returned, and duplicates are kept.
	 */
	public static List<Long> getCentralsNodeConexion(CenRqHeaderData rqHeader, long idSecElementos) throws SQLException {
		Log log = Log.getInstance();
		log.trace("Inicio getCentralsNodeConexion ID_SECUENCIAL_ELEMENTOS = " + idSecElementos);
		List<Long> listCentrals = new ArrayList<Long>();
		ResultSet rs = null;
		List vResuls = new ArrayList();
		Vector vArguments = new Vector();
		String sMethodName = "CENCMB_CENTRALS_ERM_CONEX_USER_METHOD";
		GcqsQuerySystem querySystem = null;
		try {
			
			Vector vArgument1 = new Vector(1);
			vArgument1.add(String.valueOf(idSecElementos));		
			vArguments.add(vArgument1);
						
			querySystem = new GcqsQuerySystem(
					sMethodName, 
					vArguments, 
					rqHeader.getUser().getId(), 
					rqHeader.getUser().getName(), 
					rqHeader.getProfile().getId(),
					rqHeader.getLanguage().getLanguageCode(),
					rqHeader.getCountry().getCountryCode());
			querySystem.setConnection(rqHeader.getConn());
			querySystem.execute();
				
			//Obtiene los resultados de las querys
			vResuls = querySystem.getResults();
			Vector vQuery = (Vector)vResuls.get(0);
			rs = (ResultSet)vQuery.get(1);
			
			while (rs.next()) {
				listCentrals.add(rs.getLong("COD_CENTRAL"));
			}
		}catch (GcqsQuerySystemException e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage(), e);
		} finally {
			rs = null;
			if (null != querySystem) {
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		log.trace("Fin getCentralsNodeConexion ID_SECUENCIAL_ELEMENTOS = " + idSecElementos);
		return listCentrals;
	}
	
	
	
	/**
	 * Looks up the consumption-measure rows of the group and takes the total-line-energy measure
	 * code from the first row only. That measure's value is then read for dateQuery. If the group
	 * has no row, 0.0 is returned and codMedida is logged as 0. For example, with group 5 whose
	 * first row carries measure 123, the result is measure 123's value on that date.
	 */
	public static double getTotalEnergiaLinea(CenRqHeaderData rqHeader, long codGrupo, Date dateQuery) throws Exception {
		Log log = Log.getInstance();
		log.trace("Inicio getTotalEnergiaLinea Grupo="+codGrupo + " Fecha="+dateQuery);
		long codMedida = 0;
		double valMedida = 0;
		
		String strWhere = "COD_GRUPO = " + codGrupo;
		List lstConsumosMedidas = CencmbConsumosMedidas.search(rqHeader.getConn(), strWhere, "");
		// An empty search skips the measure lookup entirely, so the defaults set above are what
		// get logged and returned.
		if (!lstConsumosMedidas.isEmpty()) {
			codMedida = ((CencmbConsumosMedidas) lstConsumosMedidas.get(0)).getTotalEnergiaLinea();
			valMedida = CenCmbMeasurementsUtil.getValueMedida(rqHeader, codMedida, dateQuery);
		}
		
		log.trace("Fin Grupo="+codGrupo +" codMedida="+codMedida+" valMedida="+valMedida);
		
		return valMedida;
	}

}
