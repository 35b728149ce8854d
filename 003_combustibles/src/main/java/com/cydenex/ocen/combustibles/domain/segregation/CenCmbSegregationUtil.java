package com.cydenex.ocen.combustibles.domain.segregation;

import com.cydenex.ocen.bdi.persistence.CenbdtForDet;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.persistence.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.persistence.segregation.CencmbSegregaciones;
import com.cydenex.ocen.combustibles.persistence.segregation.CencmbSegregacionesConfig;
import com.cydenex.ocen.combustibles.persistence.segregation.CencmbSegregacionesDatos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CenCmbSegregationUtil {
	
	/**
	 * Función que retorna el código secuencial de una segregación
	 * 
	 * @return String: Código secuencial para una segregación
	 */
	public static String getSequenceCode() throws SQLException {
		String sIdentifier = "SEGREGA_CODE";
		String sMask = "000000000000";
		String sPrefix = "SG";

		Pool dbPool = Pool.getInstance();
		DecimalFormat dcfFormatter = new DecimalFormat(sMask);

		long lNewSequence = dbPool.getSequence(sIdentifier);
		String sSequence = sPrefix + "/" + dcfFormatter.format(lNewSequence).toString();
		return sSequence;
	}
	
	/**
	 * Función para selección de una segregación de la tabla CENCMB_SEGREGACIONES
	 * 
	 * @param conn
	 * @param codCentral
	 * @param nUnidadSumin
	 * @param nConceptosMarco
	 * @param codEstado
	 * @param dateSegre 
	 * @return cmbSegregation: objeto con la data de la segregación
	 * @throws SQLException
	 */
	public static CencmbSegregaciones getCmbSegregation(Connection conn, long codCentral, long nUnidadSumin, long nConceptosMarco, 
			String codEstado, java.sql.Date dateSegre) throws SQLException {
		StringBuffer strWhere = new StringBuffer(150);
		strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND FECHA = TO_DATE('").append(CenCmbDate.getDateString(dateSegre))
				.append("','YYYY-MM-DD') AND N_UNIDAD_SUMIN = ").append(nUnidadSumin)
				.append(" AND N_CONCEPTOS_MARCO = ").append(nConceptosMarco)
				.append(" AND COD_ESTADO = '").append(escapeLiteral(codEstado)).append("' ");
		CencmbSegregaciones cmbSegregation = null;
		List listSegregaciones = CencmbSegregaciones.search(conn, strWhere.toString(), "");
		if (!listSegregaciones.isEmpty()) {
			cmbSegregation = (CencmbSegregaciones) listSegregaciones.get(0);
		}
		return cmbSegregation;
	}
	
	/**
	 * Función que obtiene la configuración actual de la segregación
	 * 
	 * @param conn
	 * @param codCentral
	 * @param periodicidad
	 * @return listSegregaConfig: lista de objetos con la configuración para segregación
	 * @throws SQLException
	 */
	public static List<CencmbSegregacionesConfig> getSegregationConfigCurrent(Connection conn, long codCentral, 
			String periodicidad) throws SQLException {
		StringBuffer strWhere = new StringBuffer(150);
		strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND PERIODICIDAD = '").append(escapeLiteral(periodicidad))
				.append("' AND ACTUAL = 1");
		return CencmbSegregacionesConfig.search(conn, strWhere.toString(), "ORDEN");
	}
	
	/**
	 * Función que obtiene el valor de la medida por medio de la llave
	 * 
	 * @param codMedida
	 * @param dateMedida 
	 * @param mpMedValues 
	 * @param formatoDate 
	 * @return double: valor de la medida, 0 si no existe la llave
	 */
	public static double getValueMedida(long codMedida, java.sql.Timestamp dateMedida, Map<String, Double> mpMedValues, String formatoDate) {
		double value = 0.0;
		String strKey = codMedida + "-" + CenCmbDate.getTimestampString(dateMedida, formatoDate);
		if (mpMedValues.containsKey(strKey)) {
			value = mpMedValues.get(strKey);
		}
		return value;
	}
	
	/**
	 * Función que evalua las formulas de la configuraciónde segregación
	 * 
	 * @param cenRqData
	 * @param codFormula
	 * @param fecDesde 
	 * @param fecHasta 
	 * @param fecMedicion 
	 * @return double: Valor de la formula
	 */
	public static double evalFormula(CenRqHeaderData cenRqData, long codFormula, String fecDesde, String fecHasta, 
			String fecMedicion) {
		double douValue = 0.0;
		Hashtable<String, String> hasArg = new Hashtable<String, String>();
		hasArg.put("fec_ini", fecDesde); //INI (Desde)
		hasArg.put("fec_fin", fecHasta); //FIN (Hasta)
		hasArg.put("fec_ini_fac", fecDesde); //INI (Desde)
		hasArg.put("fec_fin_fac", fecHasta); //FIN (Hasta)
		hasArg.put("fecha_medicion", fecMedicion);
		
		CenCmbFormulationEvaluation cmbFor = new CenCmbFormulationEvaluation();
		try {
			List lstResult = cmbFor.evalue(codFormula, hasArg, cenRqData.getConn(), cenRqData.getErrBundle());
			if (!lstResult.isEmpty()) {
				douValue = (Double)lstResult.get(0);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return douValue;
	}
	
	/**
	 * Función que borra una segregación y su data detalle
	 * 
	 * @param conn
	 * @param nSegregation
	 * @param optimistLock
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	public static void deleteSegregation(Connection conn, long nSegregation, long optimistLock) throws SQLException, GcgcCorruptedRegisterException {
		Log log   = Log.getInstance();
		log.trace("Init deleteSegregation");
		CencmbSegregaciones cmbSegreDelete = CencmbSegregaciones.read(conn, nSegregation);
		if (cmbSegreDelete != null) {
			PreparedStatement ps = null;
			try {
				StringBuffer strWhere = new StringBuffer(150);
				strWhere.append("DELETE FROM CENCMB_SEGREGACIONES_DATOS WHERE N_SEGREGACION = ").append(nSegregation)
						.append(" AND EXISTS (SELECT 1 FROM CENCMB_SEGREGACIONES WHERE N_SEGREGACION = ").append(nSegregation)
						.append(" AND OPTIMIST_LOCK = ").append(optimistLock).append(")");
				ps = conn.prepareStatement(strWhere.toString());
				ps.executeQuery();
				ps.close();
				strWhere = new StringBuffer(150);
				strWhere.append("DELETE FROM CENCMB_SEGREGACIONES WHERE N_SEGREGACION = ").append(nSegregation)
						.append(" AND OPTIMIST_LOCK = ").append(optimistLock);
				ps = conn.prepareStatement(strWhere.toString());
				if (ps.executeUpdate() == 0) {
					throw new SQLException("Segregación modificada por otro usuario: " + nSegregation);
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			log.trace("Segregación borrada FECHA = " + CenCmbDate.getDateString(cmbSegreDelete.getFecha(), "dd/MM/yyyy"));
		}
		log.trace("End deleteSegregation");
	}
	
	/**
	 * Función que obtiene la configuración de la segregación
	 * 
	 * @param conn
	 * @param nSegregacion
	 * @param periodicidad
	 * @return listSegregaConfig: Lista de objetos con la configuración de la segregación
	 * @throws SQLException
	 */
	public static List<CencmbSegregacionesConfig> getSegregationConfig(Connection conn, long nSegregacion, 
			String periodicidad) throws SQLException {
		StringBuffer strWhere = new StringBuffer(150);
		strWhere.append("N_SEGREGACION_CONFIG IN ")
				.append("(SELECT N_SEGREGACION_CONFIG FROM CENCMB_SEGREGACIONES_DATOS WHERE N_SEGREGACION = ").append(nSegregacion)
				.append(") AND PERIODICIDAD = '").append(escapeLiteral(periodicidad)).append("' ");
		return CencmbSegregacionesConfig.search(conn, strWhere.toString(), "ORDEN");
	}
	
	/**
	 * Función que obtiene la data detalle de una segregación
	 * 
	 * @param conn
	 * @param nSegregacion
	 * @param periodicidad
	 * @return genListDayDet: lista con objetos cencmbSegregacionesDatos
	 * @throws SQLException
	 */
	public static List<CencmbSegregacionesDatos> getCmbSegregationDatos(Connection conn, long nSegregacion, 
   			String periodicidad) throws SQLException {
		StringBuffer strWhere = new StringBuffer(150);
		strWhere.append("N_SEGREGACION = ").append(nSegregacion)
				.append(" AND N_SEGREGACION_CONFIG IN ")
				.append("(SELECT N_SEGREGACION_CONFIG FROM CENCMB_SEGREGACIONES_CONFIG WHERE PERIODICIDAD = '")
				.append(escapeLiteral(periodicidad)).append("')");
		return CencmbSegregacionesDatos.search(conn, strWhere.toString(), "");
	}
	
	/**
	 * Función que verifica la existencia de informacion de mercado distinta de cero en el rango de fechas
	 * 
	 * @param conn
	 * @param strConcept
	 * @param dateInit
	 * @param dateEnd
	 * @return
	 * @throws SQLException 
	 */
	public static boolean existInfMarketValue(Connection conn, String strConcept, Date dateInit, Date dateEnd) throws SQLException {
		StringBuffer strWhere = new StringBuffer(150);
		strWhere.append("N_CONCEPTO = ").append(strConcept).append(" AND FEC_CONCEPTO >= TO_DATE('").append(CenCmbDate.getDateString(dateInit))
				.append("','YYYY-MM-DD') AND FEC_CONCEPTO <= TO_DATE('").append(CenCmbDate.getDateString(dateEnd))
				.append("','YYYY-MM-DD') AND VALOR <> 0");
		return CencmbConcMercValores.sumValor(conn, strWhere.toString()) > 0;
	}
	
	/**
	 * Función que validará la existencia de consumo durante uno de los mese que se esta segregando
	 * 
	 * @param rqHeader
	 * @param codCentral
	 * @param bdiElem 
	 * @param datInit Fecha de inicio
	 * @param datEnd Fecha final
	 * @return
	 * @throws SQLException 
	 * @throws BusinessRuleException 
	 */
	public static boolean existConsumes(CenRqHeaderData rqHeader, long codCentral, CenCmbBdiElements bdiElem, 
			Date datInit, Date datEnd) throws SQLException, BusinessRuleException {
		boolean existCons = false;
		//Obtener tipo, subtipo y combustible GN
		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Type_GN", rqHeader.getErrBundle());
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Subtype_GN", rqHeader.getErrBundle());
		long combusGN = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_Fuel_GN", rqHeader.getErrBundle());
		//Obtenemos el tipo de grupo para los Grupos de ciclo combinado
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC", rqHeader.getErrBundle());
		//Obtenemos los grupos ciclo combinados
		List lstGroups = bdiElem.getGroupsByCentral(codCentral, codTipoGrupoCC);
		//Validamos los consumos de gas de los diferentes grupos ciclos combinados durante el rango de fecha
		for (int i=0; i<lstGroups.size(); i++) {
			CenCmbGroups cmbGroups = (CenCmbGroups)lstGroups.get(i);
			//Obenenmos los elementos almacenamiento de gas
			String strElemAlmacs = CenCmbConsumeUtil.getElemAlmacGroupTSC(bdiElem, rqHeader.getConn(), cmbGroups.getNCodGrupo(), tipoGN, subtipoGN, combusGN);
			//obtenemos la cantidad de consumo acumulado
			if (CenCmbConsumeUtil.getQuantityConsume(rqHeader.getConn(), String.valueOf(cmbGroups.getNCodGrupo()), strElemAlmacs, datInit, datEnd) > 0) {
				existCons = true;
				break;
			}
		}
		//Retornamos si existe consumo
		return existCons;
	}
	
	/**
	 * Función que verifica las formulas con conceptos sin informacion de mercado
	 * 
	 * @param rqHeader
	 * @param listConfigDia
	 * @param datInit
	 * @param datEnd
	 * @return
	 * @throws BusinessRuleException
	 * @throws SQLException
	 */
	public static String existInfMarket(CenRqHeaderData rqHeader, List<CencmbSegregacionesConfig> listConfigDia, 
			Date datInit, Date datEnd) throws BusinessRuleException, SQLException {
		String strDesConcept = "";
		String strWhere = "";
		boolean findFunc = true;
		int iter = 1;
		while (findFunc) {
			String funcInfMarket = "";
			//Obtenemos el valor del parametro de la función informacion de mercado
			try {
				funcInfMarket = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "functionInfMarket_" + iter, rqHeader.getErrBundle());
			} catch(Exception e) {
				e.printStackTrace();
			}			
			if (funcInfMarket != null && !funcInfMarket.equals("")) {
				iter++;
				for (int i=0; i<listConfigDia.size(); i++) {
					CencmbSegregacionesConfig cmbSegConfig = listConfigDia.get(i);
					if (cmbSegConfig.getTipo().equals("FORMULA")) {
						strWhere = "DES_IDI_SQL = '" + escapeLiteral(funcInfMarket) + "' ";
						//Verificar si la formula existe
						List listForDet = CenbdtForDet.search(rqHeader.getConn(), strWhere, "");
						//Recorrer la cadena de formulas para obtener el concepto y verificar si existe información
						for (int j=0; j<listForDet.size(); j++) {
							CenbdtForDet bdtForDet = (CenbdtForDet)listForDet.get(j);
							strWhere = "COD_FOR = " + bdtForDet.getCodFor() + " AND ORDEN = " + (bdtForDet.getOrden() + 1L);
							List listForDetConcept = CenbdtForDet.search(rqHeader.getConn(), strWhere, "");
							if (!listForDetConcept.isEmpty()) {
								CenbdtForDet bdtForDetConc = (CenbdtForDet)listForDetConcept.get(0);
								//Buscar la informacion de mercado del concepto
								if (!existInfMarketValue(rqHeader.getConn(), bdtForDetConc.getDesIdiSql(), datInit, datEnd)) {
									strDesConcept = bdtForDetConc.getDesIdiStr();
									findFunc = false;
									break;
								}
							}
						}
					}
					if (!findFunc) {
						break;
					}
				}
			} else {
				findFunc = false;
			}
		}
		return strDesConcept;
	}
	
	/**
	 * Duplica las comillas simples de un valor para usarlo dentro de un literal SQL
	 * 
	 * @param value
	 * @return String: valor con las comillas simples duplicadas
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
