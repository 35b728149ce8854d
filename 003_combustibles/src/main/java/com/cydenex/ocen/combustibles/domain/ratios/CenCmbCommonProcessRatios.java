package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapConsumes;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosCombMezcla;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorConsExist;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Class to be used by various processes in the ratio calculation.
 */
public class CenCmbCommonProcessRatios {
	Log log = Log.getInstance();

	/** Variable to return values which are not codes******************/
	public static String TOTAL_DIFFERENCE = "___DIFFERENCE";

	/* This is the minimum size of a vector to be created. */
   private  static final int _MIN_SIZE = 10;

	/* Format of the code lists used in the sentences: (null) or (n,n,...). */
	private static final Pattern ID_LIST = Pattern
			.compile("\\(\\s*(null|-?\\d+(\\s*,\\s*-?\\d+)*)\\s*\\)");

	/**
	 * Doubles single quotes so the value cannot end the SQL string literal it is placed in. Null
	 * is returned unchanged; StringBuffer then appends the text "null", which matches no month.
	 */
	private static String quoteLiteral(String value) {
		return (value == null) ? null : value.replace("'", "''");
	}

	/**
	 * Accepts "(null)" or a parenthesized comma list of optionally negative integers with any
	 * spacing, for example "( 1, -2 )". Null or any other text throws IllegalArgumentException
	 * before it reaches the SQL.
	 */
	private static String checkIdList(String list) {
		if (list == null || !ID_LIST.matcher(list).matches()) {
			throw new IllegalArgumentException("Invalid code list: " + list);
		}
		return list;
	}

	/**
	 * This method composes the String which contains a list of the groups which
	 * will be used in the sentences. If a vector is received with no groups in
	 * it, the list will contain null
	 * 
	 * @param vecGroups
	 *           Vector with the groups
	 * @return String with the list to be used in the sentences
	 */
	public String getStringListGroups(Vector vecGroups) {
		int size = vecGroups.size();
		StringBuffer strListGroups = new StringBuffer("(");
		// An empty vector yields "(null)". IN (null) is never true in SQL, so the query returns no
		// rows rather than failing, and the text still passes checkIdList.
		if (size == 0) {
			strListGroups.append("null");
		} else {
			// Vector implementation
			for (int i = 0; i < size; i++) {
				CenCmbGroups cmbGroups = (CenCmbGroups) vecGroups.get(i);
				// Example: groups 5 and 8 give "(5,8)".
				strListGroups.append(cmbGroups.getNCodGrupo());
				if (i < (size - 1)) {
					strListGroups.append(",");
				}
			}
		}
		strListGroups.append(")");
		return strListGroups.toString();
	}

	/**
	 * This method composes the String which contains a list of the simple
	 * storage elements which will be used in the sentences. If a vector is
	 * received with no elements in it, the list will contain null
	 * 
	 * @param vecStorageElements
	 *           Vector with the simple storage elements
	 * @return String with the list to be used in the sentences
	 */
	public String getStringListStorageElements(Vector vecStorageElements) {
		int size = vecStorageElements.size();
		StringBuffer strListElements = new StringBuffer("(");
		if (size == 0) {
			strListElements.append("null");
		} else {
			// Vector implementation
			for (int i = 0; i < size; i++) {
				CenCmbStorageElements cmbStorageElements = (CenCmbStorageElements) vecStorageElements
						.get(i);
				strListElements.append(cmbStorageElements.getNCodElemAlmac());
				if (i < (size - 1)) {
					strListElements.append(",");
				}
			}
		}
		strListElements.append(")");
		return strListElements.toString();
	}

	/**
	 * This method composes the String which contains a list of the simple
	 * storage elements which will be used in the sentences. If no elements are
	 * found, the list will contain null
	 * 
	 * @param pllCodCentral
	 *           central used in the ratio
	 * @param pllCodcompany
	 *           company of the current user
	 * @return String with the list to be used in the sentences
	 */
	public String getStringListStorageElements(long pllCodCentral,
			long pllCodcompany) {
		String strListElements = null;

		List vecStores = null;
		// Elements are gathered across every store and fuel combination of the central. An element
		// reached twice is listed twice.
		Vector vecStorageElements = new Vector(_MIN_SIZE);
		Vector vecStorageElementsAux = null;
		List vecFuelComb = null;
		CenCmbStores objStores = null;
		CenCmbFuelCombination objFuelCombination = null;

		int intNumStores = 0;
		int intComb = 0;
		int i = 0;

		CenCmbBdiElements ccBdiElements = CenCmbBdiElements
				.getInstance(pllCodcompany);

		// Take the stores by central
		vecStores = ccBdiElements.getStoresByCentral(pllCodCentral);
		intNumStores = vecStores.size();
		for (i = 0; i < intNumStores; i++) {
			objStores = (CenCmbStores) vecStores.get(i);

			// Take all the fuel combinations associated to each specified store
			vecFuelComb = ccBdiElements.getFuelCombinationsByStore(objStores
					.getNCodAlmacen());

			// Take all storage elements by store for each type, subtype and
			// fuel
			for (intComb = 0; intComb < vecFuelComb.size(); intComb++) {
				objFuelCombination = (CenCmbFuelCombination) vecFuelComb
						.get(intComb);

				// Take the elements by store
				vecStorageElementsAux = ccBdiElements.getStorageElementsByStore(
						objStores.getNCodAlmacen(), objFuelCombination
								.getNTipoCombustible(), objFuelCombination
								.getNSubtipoCombustible(), objFuelCombination
								.getNCombustible());

				// Add this elements to the final storage elements vector
				vecStorageElements.addAll(vecStorageElementsAux);
				// addAll has already copied the references, so clearing the source list does not
				// empty the gathered vector.
				vecStorageElementsAux.clear();
			}
		}

		// Get the string with the list of elements
		strListElements = getStringListStorageElements(vecStorageElements);
		return strListElements;
	}

	/**
	 * This method gets all the simple consumes without mixes which are first
	 * version.
	 * 
	 * @param conn
	 *           Connection
	 * @param strMonthRatio
	 *           String with the month of the ratio
	 * @param strListGroups
	 *           List of the selected groups
	 * @param strListElements
	 *           List of the simple elements and mixes requested
	 * @return Vector with the simple consumes found.
	 */
	public Vector getFirstVersionSimpleConsumes(Connection conn,
			String strMonthRatio, String strListGroups,
			String strListElements) throws SQLException {
		log.trace("BEGIN getFirstVersionSimpleConsumes");
		strMonthRatio = quoteLiteral(strMonthRatio);
		strListGroups = checkIdList(strListGroups);
		strListElements = checkIdList(strListElements);
		StringBuffer strWhere = new StringBuffer("COD_VERSION=1 AND COD_GRUPO "
				+ "IN ");
		strWhere.append(strListGroups);
		strWhere.append(" AND TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM')='");
		strWhere.append(strMonthRatio);
		strWhere.append("' AND COD_ELEM_ALMAC_SIMPLE IN ");
		strWhere.append(strListElements);
		Vector vecSearch = CencmbConsumos.search(conn, strWhere.toString(),
				null);
		log.trace("END getFirstVersionSimpleConsumes");
		return vecSearch;
	}

	/**
	 * This method gets all the consumes without simples which are first
	 * version.
	 * 
	 * @param conn
	 *           Connection
	 * @param strMonthRatio
	 *           String with the month of the ratio
	 * @param strListGroups
	 *           List of the selected groups
	 * @param strListElements
	 *           List of the simple elements and mixes requested
	 * @return Vector with the mix consumes found.
	 */
	public Vector getFirstVersionMixConsumes(Connection conn,
			String strMonthRatio, String strListGroups,
			String strListElements) throws SQLException {
		log.trace("BEGIN getFirstVersionMixConsumes");
		strMonthRatio = quoteLiteral(strMonthRatio);
		strListGroups = checkIdList(strListGroups);
		strListElements = checkIdList(strListElements);
		// Mix rows hang off parent consumes whose simple element is null. The element list filters
		// the mix row's own COD_ELEM_ALMAC, not the parent's.
		StringBuffer strWhere = new StringBuffer("N_CONSUMOS IN (SELECT "
				+ "N_CONSUMOS FROM CENCMB_CONSUMOS WHERE ");
		strWhere.append("COD_VERSION=1 AND COD_GRUPO IN ");
		strWhere.append(strListGroups);
		strWhere.append(" AND TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM')='");
		strWhere.append(strMonthRatio);
		strWhere.append("' AND COD_ELEM_ALMAC_SIMPLE IS NULL)");
		strWhere.append(" AND COD_ELEM_ALMAC IN ");
		strWhere.append(strListElements);
		Vector vecSearch = CencmbConsumosCombMezcla.search(conn, strWhere
				.toString(), null);
		log.trace("END getFirstVersionMixConsumes");
		return vecSearch;
	}

	/**
	 * This method gets the last simple consumes without mixes which have a
	 * recalculation date within the given month and which have not been
	 * regularized.
	 * 
	 * @param conn
	 *           Connection
	 * @param strMonthRatio
	 *           String with the month of the ratio
	 * @param strListGroups
	 *           List of the selected groups
	 * @param strListElements
	 *           List of the simple elements and mixes requested
	 * @return Vector with the simple consumes found.
	 */
	public Vector getLastVersionSimpleConsumes(Connection conn,
			String strMonthRatio, String strListGroups,
			String strListElements) throws SQLException {
		log.trace("BEGIN getLastVersionSimpleConsumes");
		strMonthRatio = quoteLiteral(strMonthRatio);
		strListGroups = checkIdList(strListGroups);
		strListElements = checkIdList(strListElements);
		// Only versions above 1 with no regularization date are selected, and the month is matched
		// on the recalculation date, not on the consume date.
		StringBuffer strWhere = new StringBuffer("COD_VERSION>1 AND "
				+ "FEC_REGUL IS NULL AND TO_CHAR(FEC_RECALCULO,'YYYY-MM')='");
		strWhere.append(strMonthRatio);
		strWhere.append("' AND COD_GRUPO IN ");
		strWhere.append(strListGroups);
		strWhere.append(" AND COD_ELEM_ALMAC_SIMPLE IN ");
		strWhere.append(strListElements);
		Vector vecSearch = CencmbConsumos.search(conn, strWhere.toString(),
				null);
		log.trace("END getLastVersionSimpleConsumes");
		return vecSearch;
	}

	/**
	 * This method gets all the last version mix consumes which are not
	 * regularized and have a recalculation date within the month of the ratio.
	 * 
	 * @param conn
	 *           Connection
	 * @param strMonthRatio
	 *           Month of the ratio
	 * @param strListGroups
	 *           List of the selected groups
	 * @param strListElements
	 *           List of the elements received as parameter
	 * @return Vector with all the mix consumes found.
	 */
	public Vector getLastVersionMixConsumes(Connection conn,
			String strMonthRatio, String strListGroups,
			String strListElements) throws SQLException {
		log.trace("BEGIN getLastVersionMixConsumes");
		strMonthRatio = quoteLiteral(strMonthRatio);
		strListGroups = checkIdList(strListGroups);
		strListElements = checkIdList(strListElements);
		StringBuffer strWhere = new StringBuffer("COD_ELEM_ALMAC IN ");
		strWhere.append(strListElements);
		strWhere.append(" AND N_CONSUMOS IN (SELECT "
				+ "N_CONSUMOS FROM CENCMB_CONSUMOS WHERE ");
		strWhere.append("COD_VERSION>1 AND FEC_REGUL IS NULL AND "
				+ "TO_CHAR(FEC_RECALCULO,'YYYY-MM')='");
		strWhere.append(strMonthRatio);
		strWhere.append("' AND COD_GRUPO IN ");
		strWhere.append(strListGroups);
		strWhere.append(" AND COD_ELEM_ALMAC_SIMPLE IS NULL)");
		Vector vecSearch = CencmbConsumosCombMezcla.search(conn, strWhere
				.toString(), null);
		log.trace("END getLastVersionMixConsumes");
		return vecSearch;
	}

	/**
	 * This method gets the simple consumes which have no regularization date
	 * and are the latest version minus 1.
	 * 
	 * @param conn
	 *           Connection
	 * @param strMonthRatio
	 *           String with the month of the ratio
	 * @param strListGroups
	 *           List of the selected groups
	 * @param strListElements
	 *           List of the simple elements and mixes requested
	 * @return Vector with the simple consumes found.
	 */
	public Vector getPenultVersionSimpleConsumes(Connection conn,
			String strMonthRatio, String strListGroups,
			String strListElements) throws SQLException {
		log.trace("BEGIN getPenultVersionSimpleConsumes");
		strMonthRatio = quoteLiteral(strMonthRatio);
		strListGroups = checkIdList(strListGroups);
		strListElements = checkIdList(strListElements);
		// Each last version row in the month is paired with the row one version older of the same
		// consume. The month, group and element filters test the newer row, not the returned one.
		StringBuffer strWhere = new StringBuffer("(COD_CONSUMO,"
				+ "COD_VERSION) IN (SELECT COD_CONSUMO,COD_VERSION-1 "
				+ "FROM CENCMB_CONSUMOS WHERE ");
		strWhere.append("COD_VERSION>1 AND FEC_REGUL IS "
				+ "NULL AND TO_CHAR(FEC_RECALCULO,'YYYY-MM')='");
		strWhere.append(strMonthRatio);
		strWhere.append("' AND COD_GRUPO IN ");
		strWhere.append(strListGroups);
		strWhere.append(" AND COD_ELEM_ALMAC_SIMPLE IN ");
		strWhere.append(strListElements);
		strWhere.append(")");
		Vector vecSearch = CencmbConsumos.search(conn, strWhere.toString(),
				null);
		log.trace("END getPenultVersionSimpleConsumes");
		return vecSearch;
	}

	/**
	 * This method gets all the penultimate version mix consumes which are not
	 * regularized and have a recalculation date within the month of the ratio.
	 * 
	 * @param conn
	 *           Connection
	 * @param strMonthRatio
	 *           String with the month of the ratio
	 * @param strListGroups
	 *           List of the selected groups
	 * @param strListElements
	 *           List of the elements received as parameter
	 * @return Vector with all the mix consumes found.
	 */
	public Vector getPenultVersionMixConsumes(Connection conn,
			String strMonthRatio, String strListGroups,
			String strListElements) throws SQLException {
		log.trace("BEGIN getPenultVersionMixConsumes");
		strMonthRatio = quoteLiteral(strMonthRatio);
		strListGroups = checkIdList(strListGroups);
		strListElements = checkIdList(strListElements);
		StringBuffer strWhere = new StringBuffer("COD_ELEM_ALMAC IN ");
		strWhere.append(strListElements);
		// Penultimate mix rows are reached through the parent consume that is one version below a
		// last version, unregularized parent with no simple element.
		strWhere.append(" AND N_CONSUMOS IN (SELECT N_CONSUMOS "
				+ "FROM CENCMB_CONSUMOS WHERE (COD_CONSUMO,"
				+ "COD_VERSION) IN (SELECT COD_CONSUMO,"
				+ "COD_VERSION-1 FROM CENCMB_CONSUMOS WHERE ");
		strWhere.append("COD_VERSION>1 AND FEC_REGUL IS "
				+ "NULL AND TO_CHAR(FEC_RECALCULO,'YYYY-MM')='");
		strWhere.append(strMonthRatio);
		strWhere.append("' AND COD_GRUPO IN ");
		strWhere.append(strListGroups);
		strWhere.append(" AND COD_ELEM_ALMAC_SIMPLE IS NULL))");
		Vector vecSearch = CencmbConsumosCombMezcla.search(conn, strWhere
				.toString(), null);
		log.trace("END getPenultVersionMixConsumes");
		return vecSearch;
	}

	/**
	 * This method calculates the cost associated to the consumes which match
	 * the requested information, which have a recalculation date within the
	 * given month and which have no regularization date.
	 * 
	 * @param conn
	 *           Connection
	 * @param codCentral
	 *           Central to be used
	 * @param codAlmacen
	 *           Store to be used
	 * @param codTipoCombustible
	 *           Type of fuel
	 * @param codSubtipoCombustible
	 *           Subtype
	 * @param nCombustible
	 *           Kind of fuel
	 * @param vecLastSimpleConsumes
	 *           Vector of simple consumes to be used
	 * @param vecLastMixConsumes
	 *           Vector of mix consumes to be used
	 * @param hasDifference
	 *           Hashtable with the difference, group by consume code.
	 * @param datFecRatio
	 *           Date of the ratio
	 * @return Total cost of the consumes calculated
	 */
	public double calcTotalCost(Connection conn, long codCentral,
			long codAlmacen, long codTipoCombustible,
			long codSubtipoCombustible, long nCombustible,
			Vector vecLastSimpleConsumes, Vector vecLastMixConsumes,
			Hashtable hasDifference, Date datFecRatio,
			ResourceBundle errorBundle) throws SQLException,
			BusinessRuleException {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");

		double douTotalCost = 0;
		log.trace("BEGIN calcTotalCost");

		// Initialize the where query to get the values
		StringBuffer strWhereAll = new StringBuffer("COD_ALMACEN=");
		strWhereAll.append(codAlmacen);
		strWhereAll.append(" AND ");
		strWhereAll.append(getFuelCondition(codTipoCombustible,
				codSubtipoCombustible, nCombustible));
		strWhereAll.append(" AND N_RATIOS_CONSUMO IN "
				+ "(SELECT N_RATIOS_CONSUMO FROM CENCMB_RATIOS_CONSUMO "
				+ "WHERE ");
		strWhereAll.append("COD_CENTRAL=");
		strWhereAll.append(codCentral);
		strWhereAll.append(" AND COD_TIPO_RATIO='");
		strWhereAll.append("FIR");
		// The where clause is left open after the month expression on purpose. The simple loop
		// appends "='yyyy-MM')" and the mix loop appends an IN subquery; the closing parenthesis
		// ends the N_RATIOS_CONSUMO subquery.
		strWhereAll.append("' AND TO_CHAR(FEC_RATIO,'YYYY-MM')");

		// Process first the simple consumes
		CencmbConsumos cmbConsumos = null;
		CencmbValorConsExist cmbValorConsExist = null;
		Vector vecValorConsExist = null;
		double douValorUnitConsumo = 0;
		double douDifference = 0;
		StringBuffer strWhere = null;
		int i = 0;
		int size = vecLastSimpleConsumes.size();
		for (i = 0; i < size; i++) {
			cmbConsumos = (CencmbConsumos) vecLastSimpleConsumes.get(i);

			// Get the value of the consume
			strWhere = new StringBuffer(strWhereAll.toString());
			strWhere.append("='");

			// ------------------------------------------------------------
			// Try with the date of the ratio
			// ------------------------------------------------------------
			strWhere.append(formatter.format(datFecRatio));
			strWhere.append("')");

			vecValorConsExist = CencmbValorConsExist.search(conn, strWhere
					.toString(), null);
			
			// The value of the ratio month is preferred. If it is missing, the month of the
			// consume itself is tried, and only when both are missing is the data inconsistent.
			if(vecValorConsExist.size() == 0){
				// ------------------------------------------------------------
				// If no values exist, try with the date of the consume
				// ------------------------------------------------------------
				strWhere = new StringBuffer(strWhereAll.toString());
				strWhere.append("='");
				strWhere.append(formatter.format(cmbConsumos
						.getFecHorConsumo()));
				strWhere.append("')");
	
				vecValorConsExist = CencmbValorConsExist.search(conn, strWhere
						.toString(), null);
				
				if(vecValorConsExist.size() == 0){
					throwInconsistentDataException(errorBundle);
				}	
			}
			

			if (vecValorConsExist.isEmpty()) {
				douValorUnitConsumo = 0;
			} else {
				cmbValorConsExist = (CencmbValorConsExist) vecValorConsExist
						.get(0);
				douValorUnitConsumo = cmbValorConsExist.getValorUnitConsumo();
			}

			// Get the difference for this simple consume and add its cost to
			// the total
			douDifference = ((Double) hasDifference.get(cmbConsumos
					.getCodConsumo())).doubleValue();
			douTotalCost += (douValorUnitConsumo * douDifference);
		}

		// Process the mix consumes
		cmbConsumos = null;
		CencmbConsumosCombMezcla cmbConsumosCombMezcla = null;

		// Get the fuel value for ALL the mix consumes
		strWhereAll.append(" IN "
				+ "(SELECT TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM') "
				+ "FROM CENCMB_CONSUMOS WHERE N_CONSUMOS=");
		size = vecLastMixConsumes.size();
		for (i = 0; i < size; i++) {
			cmbConsumosCombMezcla = (CencmbConsumosCombMezcla) vecLastMixConsumes
					.get(i);
			strWhere = new StringBuffer(strWhereAll.toString());
			strWhere.append(cmbConsumosCombMezcla.getNConsumos());
			strWhere.append("))");

			vecValorConsExist = CencmbValorConsExist.search(conn, strWhere
					.toString(), null);
			if(vecValorConsExist.size() == 0){
				throwInconsistentDataException(errorBundle);
			}
			// Only the first matching value row is used. The order is not set by this query.
			cmbValorConsExist = (CencmbValorConsExist) vecValorConsExist.get(0);
			douValorUnitConsumo = cmbValorConsExist.getValorUnitConsumo();

			// Get the difference for this mix consume and add its cost to the
			// total
			douDifference = ((Double) hasDifference
					.get(cmbConsumosCombMezcla.getCodConsumo()))
					.doubleValue();
			douTotalCost += (douValorUnitConsumo * douDifference);
		}

		log.trace("END calcTotalCost");
		return douTotalCost;
	}

	/**
	 * This method calculates the sum of all the consume quantity which match
	 * the requested conditions.
	 * 
	 * @param conn
	 *           Connection
	 * @param strMonthRatio
	 *           String with the month of the ratio
	 * @param strListGroups
	 *           List of the selected groups
	 * @param strListElements
	 *           List of the simple elements and mixes requested
	 * @param cantidadFacturable
	 *           Sum the billable quantity instead of the quantity
	 * 
	 * @return double with the result of the quantity calculation
	 */
	public double calcQuantityConsume(Connection conn, String strMonthRatio,
			String strListGroups, String strListElements,
			boolean cantidadFacturable) throws SQLException,
			BusinessRuleException {
		double douSumSimple = 0;
		double douSumMix = 0;

		log.trace("BEGIN calcQuantityConsume");
		strMonthRatio = quoteLiteral(strMonthRatio);
		strListGroups = checkIdList(strListGroups);
		strListElements = checkIdList(strListElements);

		// To process the first version simple consumes
		StringBuffer strWhereCommon = new StringBuffer("COD_VERSION=1 AND "
				+ "COD_GRUPO IN ");
		strWhereCommon.append(strListGroups);
		strWhereCommon.append(" AND TO_CHAR(FEC_HOR_CONSUMO,'YYYY-MM')='");
		strWhereCommon.append(strMonthRatio);
		strWhereCommon.append("'");
		StringBuffer strWhere = new StringBuffer(strWhereCommon.toString());
		strWhere.append(" AND COD_ELEM_ALMAC_SIMPLE IN ");
		strWhere.append(strListElements);

		// Only first version consumes are summed. The flag chooses the billable quantity column
		// over the plain quantity, for simple and mix rows alike.
		if (cantidadFacturable) {
			// the sum uses the CANTIDAD_FACTURABLE
			douSumSimple = CencmbConsumos.sumCantidadFacturable(conn, strWhere
					.toString());
		} else {
			// the sum uses the CANTIDAD
			douSumSimple = CencmbConsumos.sumCantidad(conn, strWhere.toString());
		}

		// To process the first version mix consumes
		strWhere = new StringBuffer("N_CONSUMOS IN (SELECT N_CONSUMOS FROM "
				+ "CENCMB_CONSUMOS WHERE ");
		// The mix sum reuses the same version, group and month conditions on the parent consume,
		// limited to parents with no simple element, so no quantity is counted in both sums.
		strWhere.append(strWhereCommon.toString());
		strWhere.append(" AND COD_ELEM_ALMAC_SIMPLE IS NULL)");
		strWhere.append(" AND COD_ELEM_ALMAC IN ");
		strWhere.append(strListElements);

		if (cantidadFacturable) {
			// the sum uses the CANTIDAD_FACTURABLE
			douSumMix = CencmbConsumosCombMezcla.sumCantidadFacturable(conn,
					strWhere.toString());
		} else {
			// the sum uses the CANTIDAD
			douSumMix = CencmbConsumosCombMezcla.sumCantidad(conn, strWhere
					.toString());
		}

		log.trace("END calcQuantityConsume");
		// return the sum of both sums
		return douSumSimple + douSumMix;
	}

	/**
	 * This method calculates the amount to be added/substracted from the stock.
	 * 
	 * @param vecLastSimpleConsumes
	 *           Vector with the simple consumes which are latest version,
	 *           without regularization date and their recalculation date is
	 *           within the current month
	 * @param vecLastMixConsumes
	 *           Vector with all the mix consumes which have a recalculation
	 *           date within the month and have no regularization date
	 * @param vecPenulSimpleConsumes
	 *           Vector with the simple consumes which are latest version minus
	 *           one, and they have no regularization date
	 * @param vecPenulMixConsumes
	 *           Vector with all the mix consumes which have a recalculation
	 *           date within the month and have no regularization date and their
	 *           version is the last minus one
	 * @return Hashtable filled with the difference for each consume. The total
	 *         difference will be added to the hashtable as the key
	 *         TOTAL_DIFFERENCE
	 */
	public Hashtable<String, Double> calcDifferenceConsumes(Connection conn,
			Vector vecLastSimpleConsumes, Vector vecLastMixConsumes,
			Vector vecPenulSimpleConsumes, Vector vecPenulMixConsumes,
			boolean cantidadFacturable) throws SQLException {
		Hashtable<String, Double> hasDifference = new Hashtable<String, Double>();

		double douDifference = 0;

		log.trace("BEGIN calcDifferenceConsumes");
		CencmbConsumos cmbConsumos = null;
		CencmbConsumosCombMezcla cmbConsumosCombMezcla = null;

		// First add to the hashtable the last version simples and mixes
		// consumes
		int i = 0;
		int size = vecLastSimpleConsumes.size();
		for (i = 0; i < size; i++) {
			cmbConsumos = (CencmbConsumos) vecLastSimpleConsumes.get(i);
			if (cantidadFacturable) {
				douDifference += cmbConsumos.getCantidadFacturable();
				// A code seen in both the simple and the mix vectors keeps only the later value in
				// the table, while the running total counts both.
				hasDifference.put(cmbConsumos.getCodConsumo(), new Double(
						cmbConsumos.getCantidadFacturable()));
			} else {
				douDifference += cmbConsumos.getCantidad();
				hasDifference.put(cmbConsumos.getCodConsumo(), new Double(
						cmbConsumos.getCantidad()));
			}
		}

		cmbConsumos = null;
		size = vecLastMixConsumes.size();
		for (i = 0; i < size; i++) {
			cmbConsumosCombMezcla = (CencmbConsumosCombMezcla) vecLastMixConsumes
					.get(i);
			if (cantidadFacturable) {
				douDifference += cmbConsumosCombMezcla.getCantidadFacturable();
				hasDifference.put(cmbConsumosCombMezcla.getCodConsumo(),
						new Double(cmbConsumosCombMezcla
								.getCantidadFacturable()));
			} else {
				douDifference += cmbConsumosCombMezcla.getCantidad();
				hasDifference.put(cmbConsumosCombMezcla.getCodConsumo(),
						new Double(cmbConsumosCombMezcla.getCantidad()));
			}
		}

		cmbConsumosCombMezcla = null;

		// Second substract from the hashtable the penultimate version
		// simples and mixes consumes
		size = vecPenulSimpleConsumes.size();
		for (i = 0; i < size; i++) {
			cmbConsumos = (CencmbConsumos) vecPenulSimpleConsumes.get(i);
			if (cantidadFacturable) {
				douDifference -= cmbConsumos.getCantidadFacturable();
				// A penultimate code must already have been stored from the last version vectors,
				// or the unboxing throws NullPointerException. Example: last 120 minus penultimate
				// 100 leaves 20 for that code.
				Double douCantidad = (Double) hasDifference.get(cmbConsumos
						.getCodConsumo());
				hasDifference.put(cmbConsumos.getCodConsumo(), new Double(
						douCantidad.doubleValue()
								- cmbConsumos.getCantidadFacturable()));
			} else {
				douDifference -= cmbConsumos.getCantidad();
				Double douCantidad = (Double) hasDifference.get(cmbConsumos
						.getCodConsumo());
				hasDifference.put(cmbConsumos.getCodConsumo(), new Double(
						douCantidad.doubleValue() - cmbConsumos.getCantidad()));
			}
		}

		cmbConsumos = null;
		size = vecPenulMixConsumes.size();
		for (i = 0; i < size; i++) {
			cmbConsumosCombMezcla = (CencmbConsumosCombMezcla) vecPenulMixConsumes
					.get(i);
			if (cantidadFacturable) {
				douDifference -= cmbConsumosCombMezcla.getCantidadFacturable();
				Double douCantidad = (Double) hasDifference
						.get(cmbConsumosCombMezcla.getCodConsumo());
				hasDifference
						.put(cmbConsumosCombMezcla.getCodConsumo(), new Double(
								douCantidad.doubleValue()
										- cmbConsumosCombMezcla
												.getCantidadFacturable()));
			} else {
				douDifference -= cmbConsumosCombMezcla.getCantidad();
				Double douCantidad = (Double) hasDifference
						.get(cmbConsumosCombMezcla.getCodConsumo());
				hasDifference.put(cmbConsumosCombMezcla.getCodConsumo(),
						new Double(douCantidad.doubleValue()
								- cmbConsumosCombMezcla.getCantidad()));
			}
		}

		cmbConsumosCombMezcla = null;
		// Add the total difference
		hasDifference.put(TOTAL_DIFFERENCE, new Double(douDifference));
		log.trace("END calcDifferenceConsumes");
		return hasDifference;
	}

	/**
	 * This method gets the needed data from the table CENCMB_DATOS_NIVEL_AGR
	 * for the given company, fuel and central.
	 * 
	 * @param conn
	 *           Connection
	 * @param aggrLevel
	 *           Aggregation level
	 * @param tipoCombustible
	 *           Type of fuel
	 * @param subtipoCombustible
	 *           Subtype of fuel
	 * @param codEmpresa
	 *           Company
	 * @param errorBundle
	 *           Bundle with the error messages
	 * @return the searched object
	 */
	public CencmbDatosNivelAgr getDatosNivelAgr(Connection conn, long aggrLevel,
			long tipoCombustible, long subtipoCombustible, long codEmpresa,
			ResourceBundle errorBundle, long codCentral) throws SQLException,
			BusinessRuleException {
		log.trace("BEGIN getDatosNivelAgr");

		// Search for the values
		String strWhere = "COD_EMPRESA=" + codEmpresa
				+ " AND COD_TIPO_COMBUSTIBLE=" + tipoCombustible;

		strWhere += " AND (COD_SUBTIPO_COMBUSTIBLE IS NULL "
				+ "OR COD_SUBTIPO_COMBUSTIBLE=" + subtipoCombustible + ")";

		strWhere += " AND (cod_central_agr=" + codCentral
				+ " OR cod_central_agr IS NULL)";

		// Rows with a null subtype or a null central also match as generic entries. With the order
		// left unset, which of several matching rows comes first is not fixed here.
		Vector vecDatosNivelAgr = CencmbDatosNivelAgr.search(conn, strWhere,
				null);
		
		// An empty result is treated as inconsistent data, so callers never get null back.
		if(vecDatosNivelAgr.size() == 0){
			throwInconsistentDataException(errorBundle);
		}

		CencmbDatosNivelAgr cmbDatosNivelAgr = (CencmbDatosNivelAgr) vecDatosNivelAgr
				.get(0);

		log.trace("END getDatosNivelAgr");
		return (cmbDatosNivelAgr);
	}

	/**
	 * This method throws the BusinessRuleException when there is inconsistent
	 * data created. The key "IncoherentData" has to be added in the error
	 * bundle.
	 * 
	 * @param errorBundle
	 *           Bundle with the error messages
	 * @throws BusinessRuleException
	 */
	public void throwInconsistentDataException(ResourceBundle errorBundle)
			throws BusinessRuleException {
		// This method always throws. The "IncoherentData" message is formatted with 0 as its only
		// argument. If the key is missing, ResourceBundle throws MissingResourceException instead.
		Object arguments[] = new Object[1];
		arguments[0] = new Integer(0);
		throw (new BusinessRuleException(MessageFormat.format(errorBundle
				.getString("IncoherentData"), arguments), 1L));
	}

	/**
	 * This method returns a String with the condition for the fuel fields.
	 * 
	 * @param tipoCombustible
	 *           nº of tipo combustible
	 * @param subtipoCombustible
	 *           nº subtipo combustible
	 * @param nCombustible
	 *           nº combustible
	 */
	public String getFuelCondition(long tipoCombustible,
			long subtipoCombustible, long nCombustible) {
		return getFuelCondition("COD_TIPO_COMBUSTIBLE", tipoCombustible,
				"COD_SUBTIPO_COMBUSTIBLE", subtipoCombustible,
				"N_COMBUSTIBLE", nCombustible, true);
	}

	/**
	 * This method returns a String with the condition for the fuel fields.
	 * 
	 * @param tipoCombustible
	 *           nº of tipo combustible
	 * @param subtipoCombustible
	 *           nº subtipo combustible
	 * @param nCombustible
	 *           nº combustible
	 * @param booShowNull
	 *           Flag to determine if null values will be processed
	 */
	public String getFuelCondition(long tipoCombustible,
			long subtipoCombustible, long nCombustible, boolean booShowNull) {
		return getFuelCondition("COD_TIPO_COMBUSTIBLE", tipoCombustible,
				"COD_SUBTIPO_COMBUSTIBLE", subtipoCombustible,
				"N_COMBUSTIBLE", nCombustible, booShowNull);
	}

	/**
	 * This method returns a String with the condition for the fuel fields.
	 * 
	 * @param nameFieldType
	 *           Name used for the type of fuel field
	 * @param tipoCombustible
	 *           nº of tipo combustible
	 * @param nameFieldSubtype
	 *           Name used for the subtype of fuel field
	 * @param subtipoCombustible
	 *           nº subtipo combustible
	 * @param nameFieldFuel
	 *           Name used for the fuel field
	 * @param nCombustible
	 *           nº combustible
	 * @param booShowNull
	 *           Flag to determine if null values will be processed
	 */
	public String getFuelCondition(String nameFieldType, long tipoCombustible,
			String nameFieldSubtype, long subtipoCombustible,
			String nameFieldFuel, long nCombustible, boolean booShowNull) {
		StringBuffer strWhere = new StringBuffer(nameFieldType);
		strWhere.append("=");
		strWhere.append(tipoCombustible);
		// Zero or a negative number means "not given". With booShowNull the column must then be
		// null; without it the column is left out. Example: (3, 0, 7, true) gives
		// "COD_TIPO_COMBUSTIBLE=3 AND COD_SUBTIPO_COMBUSTIBLE IS NULL AND N_COMBUSTIBLE=7".
		if (subtipoCombustible > 0) {
			strWhere.append(" AND ");
			strWhere.append(nameFieldSubtype);
			strWhere.append("=");
			strWhere.append(subtipoCombustible);
		} else {
			if (booShowNull) {
				strWhere.append(" AND ");
				strWhere.append(nameFieldSubtype);
				strWhere.append(" IS NULL");
			}
		}
		if (nCombustible > 0) {
			strWhere.append(" AND ");
			strWhere.append(nameFieldFuel);
			strWhere.append("=");
			strWhere.append(nCombustible);
		} else {
			if (booShowNull) {
				strWhere.append(" AND ");
				strWhere.append(nameFieldFuel);
				strWhere.append(" IS NULL");
			}
		}
		return strWhere.toString();
	}

	/**
	 * This method returns the humidity parameter from the table
	 * CENCMB_PARAM_FUNC_COMB.
	 * 
	 * @return long with the parameter. 0 if nothing was found
	 */
	public long getHumidityParameter(Connection conn) throws SQLException {
		String strWhere = null;
		Vector vecParamFuncComb = null;
		CencmbParamFuncComb cmbParamFuncComb = null;
		long lonHumidityParam = 0;

		// Read the data needed from the parameters table
		strWhere = "COD_PARAM_FUNC='FCH'";
		vecParamFuncComb = CencmbParamFuncComb.search(conn, strWhere, null);

		// Returns 0 when the FCH parameter is absent or not a whole number. A parse failure is
		// only logged.
		if (vecParamFuncComb.size() > 0) {
			cmbParamFuncComb = (CencmbParamFuncComb) vecParamFuncComb.get(0);
			try {
				lonHumidityParam = Long.parseLong(cmbParamFuncComb
						.getCodValorParam());
			} catch (NumberFormatException e) {
				log.error(e.toString());
			}

		}

		return lonHumidityParam;
	}

	/**
	 * Moves the pre-invoiced natural gas cost (concept PF) of a ratio from a
	 * distribution by consumed quantity to a distribution by net maximum power
	 * among the combined cycle groups of the central. Only applies when the
	 * central has more than one such group.
	 */
	public static void repartirPorPotenciaMaxNeta(Connection conn,
			long nRatiosConsumo, long codCentral, CenCmbBdiElements bdi,
			Date dateRatio, Connection connProcess, long userId,
			long lIdSecElem, long lSequence, ResourceBundle errorBundle)
			throws Exception {

		double cantGrupo = 0;
		double potenGrupo = 0;
		double porcenCant = 0;
		double porcenPote = 0;
		double importePrefact = 0;
		String strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo;
		CencmbRatiosConsumoGrupo cmbRatiosGrupo = null;
		CencmbDetRatiosConsumo cmbDetRatios = null;
		Log log = Log.getInstance();

		log.trace("INIT repartirPorPotenciaMaxNeta");

		// The leading 0 keeps the IN list valid when no supply unit burns natural gas. The list is
		// closed after the loop.
		String strNUnidadSumin = "(0";

		long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN",
				errorBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN",
				errorBundle);
		long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN",
				errorBundle);
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(conn,
				"CMB_COD_TIPO_GRUPO_CC", errorBundle);

		List listGroups = bdi.getGroupsByCentralTechnology(codCentral,
				codTipoGrupoCC);
		// Only a central with two or more groups of the combined cycle technology is processed.
		// With a single group, all the cost already belongs to it.
		if (!listGroups.isEmpty() && listGroups.size() > 1) {

			// Start and end markers are written through connProcess, not conn, so they are kept
			// apart from the ratio updates.
			CenCmbGeneralCalc.guardarErrorProc(connProcess, userId,
					"Inicio repartir por Potencia M\u00e1xima Neta", lIdSecElem,
					"RAT", lSequence);

			CencmbUnidadSumin cmbUnidadSumin = null;
			CencmbValorCompraUs cmbValorCompraUs = null;
			List listValorCUS = CencmbValorCompraUs.search(conn, strWhere, "");
			for (int i = 0; i < listValorCUS.size(); i++) {
				cmbValorCompraUs = (CencmbValorCompraUs) listValorCUS.get(i);
				cmbUnidadSumin = CencmbUnidadSumin.read(conn,
						cmbValorCompraUs.getNUnidadSumin());
				// Only supply units whose fuel is the natural gas fuel constant add their
				// pre-invoices to the PF sum.
				if (cmbUnidadSumin.getNCombustible() == combusGN) {
					strNUnidadSumin += ","
							+ cmbValorCompraUs.getNUnidadSumin();
				}
			}
			strNUnidadSumin += ")";
			double sumPrefacPF = 0;
			CencmbPrefacturas cmbPrefac = null;
			StringBuffer strSearch = new StringBuffer(200);
			strSearch.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo)
					.append(" AND N_UNIDAD_SUMIN IN ").append(strNUnidadSumin)
					.append(" AND COD_TIPO_PREF = '").append("LIB")
					.append("' ");
			List listPrefact = CencmbPrefacturas.search(conn, strSearch
					.toString(), "");
			for (int i = 0; i < listPrefact.size(); i++) {
				cmbPrefac = (CencmbPrefacturas) listPrefact.get(i);
				// Only "LIB" pre-invoices of the ratio whose concept matches PF are summed, using
				// their ImpPrefact2 amount.
				if (CenCmbSapConsumes.equalConcept(conn, "LI", cmbPrefac, "PF")) {
					sumPrefacPF += cmbPrefac.getImpPrefact2();
				}
			}

			// Nothing is redistributed unless the PF pre-invoiced total is positive, so a zero or
			// credit total leaves every group ratio unchanged.
			if (sumPrefacPF > 0) {
				List listCantCons = getCantSumGroups(conn, listGroups, bdi,
						tipoGN, subtipoGN, combusGN, dateRatio);

				double cantAllGroups = ((Double) listCantCons.get(0))
						.doubleValue();
				Map mapCantCons = (Map) listCantCons.get(1);
				CenCmbGroups cmbGroup = null;
				for (int i = 0; i < listGroups.size(); i++) {
					cmbGroup = (CenCmbGroups) listGroups.get(i);
					// A group with no consumption in the month, or a month with no total, gives up
					// no cost here but can still receive its power share below.
					if (mapCantCons.containsKey(cmbGroup.getNCodGrupo())
							&& (cantAllGroups > 0)) {
						cantGrupo = ((Double) mapCantCons.get(cmbGroup
								.getNCodGrupo())).doubleValue();
						if (cantGrupo > 0) {
							porcenCant = (100 * cantGrupo) / cantAllGroups;
						} else {
							porcenCant = 0;
						}
						if (porcenCant > 0) {
							importePrefact = (sumPrefacPF * porcenCant) / 100;
						} else {
							importePrefact = 0;
						}
						// Cost moves out by quantity share and back in by power share. Example:
						// sumPrefacPF 1000, quantities 300 and 100 (75% and 25%), powers 200 and
						// 200 (50% each): group one ends at -750+500 = -250, group two at -250+500
						// = +250.
						if (importePrefact > 0) {
							// actualizar los ratios correspondientes con ese
							// porcentaje
							strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo
									+ " AND COD_GRUPO = "
									+ cmbGroup.getNCodGrupo();
							List listRatiosGrupo = CencmbRatiosConsumoGrupo
									.search(conn, strWhere, "");
							// Only the first group ratio row and the first natural gas detail row
							// found are adjusted. Group and detail must get the same amount so
							// that they stay in step.
							if (!listRatiosGrupo.isEmpty()) {
								cmbRatiosGrupo = (CencmbRatiosConsumoGrupo) listRatiosGrupo
										.get(0);
								cmbRatiosGrupo.setCosteTotal(cmbRatiosGrupo
										.getCosteTotal()
										- importePrefact);
								cmbRatiosGrupo.setCosteTotalReal(cmbRatiosGrupo
										.getCosteTotalReal()
										- importePrefact);
								cmbRatiosGrupo.update(conn);
								strWhere = "N_RATIOS_CONSUMO_GRUPO="
										+ cmbRatiosGrupo
												.getNRatiosConsumoGrupo()
										+ " AND N_COMBUSTIBLE = " + combusGN;
								List listRatiosDet = CencmbDetRatiosConsumo
										.search(conn, strWhere, "");
								if (!listRatiosDet.isEmpty()) {
									cmbDetRatios = (CencmbDetRatiosConsumo) listRatiosDet
											.get(0);
									cmbDetRatios
											.setCosteTotalConsumo(cmbDetRatios
													.getCosteTotalConsumo()
													- importePrefact);
									cmbDetRatios
											.setCosteTotalConsumoReal(cmbDetRatios
													.getCosteTotalConsumoReal()
													- importePrefact);
									cmbDetRatios.update(conn);
								}
							}
						}
					}
					// The power totals are recomputed for every group, but they depend only on
					// listGroups, so each pass gives the same figures.
					List listPotencia = getPotenciaMaxNeta(listGroups);
					double potenciaAllGroups = ((Double) listPotencia.get(0))
							.doubleValue();
					Map mapPotGroup = (Map) listPotencia.get(1);
					if (mapPotGroup.containsKey(cmbGroup.getNCodGrupo())
							&& (potenciaAllGroups > 0)) {
						potenGrupo = ((Double) mapPotGroup.get(cmbGroup
								.getNCodGrupo())).doubleValue();
						if (potenGrupo > 0) {
							porcenPote = (100 * potenGrupo) / potenciaAllGroups;
						} else {
							porcenPote = 0;
						}
						if (porcenPote > 0) {
							importePrefact = (sumPrefacPF * porcenPote) / 100;
						} else {
							importePrefact = 0;
						}
						if (importePrefact > 0) {
							// actualizar los ratios correspondientes con ese
							// porcentaje
							strWhere = "N_RATIOS_CONSUMO = " + nRatiosConsumo
									+ " AND COD_GRUPO = "
									+ cmbGroup.getNCodGrupo();
							List listRatiosGrupo = CencmbRatiosConsumoGrupo
									.search(conn, strWhere, "");
							if (!listRatiosGrupo.isEmpty()) {
								cmbRatiosGrupo = (CencmbRatiosConsumoGrupo) listRatiosGrupo
										.get(0);
								cmbRatiosGrupo.setCosteTotal(cmbRatiosGrupo
										.getCosteTotal()
										+ importePrefact);
								cmbRatiosGrupo.setCosteTotalReal(cmbRatiosGrupo
										.getCosteTotalReal()
										+ importePrefact);
								cmbRatiosGrupo.update(conn);
								strWhere = "N_RATIOS_CONSUMO_GRUPO="
										+ cmbRatiosGrupo
												.getNRatiosConsumoGrupo()
										+ " AND N_COMBUSTIBLE = " + combusGN;
								List listRatiosDet = CencmbDetRatiosConsumo
										.search(conn, strWhere, "");
								if (!listRatiosDet.isEmpty()) {
									cmbDetRatios = (CencmbDetRatiosConsumo) listRatiosDet
											.get(0);
									cmbDetRatios
											.setCosteTotalConsumo(cmbDetRatios
													.getCosteTotalConsumo()
													+ importePrefact);
									cmbDetRatios
											.setCosteTotalConsumoReal(cmbDetRatios
													.getCosteTotalConsumoReal()
													+ importePrefact);
									cmbDetRatios.update(conn);
								}
							}
						}
					}
				}
			}

			CenCmbGeneralCalc.guardarErrorProc(connProcess, userId,
					"Fin repartir por Potencia M\u00e1xima Neta", lIdSecElem,
					"RAT", lSequence);
		}
		log.trace("FIN repartirPorPotenciaMaxNeta");
	}

	/**
	 * Reparte el 100% entre los grupos en proporción a su potencia máxima
	 * neta. Al último grupo le corresponde el porcentaje complementario.
	 * 
	 * @param listGroups
	 *           List with the groups
	 * @return Map with the percentage by group code
	 */
	public static Map getPorcenPotencia(List listGroups) {
		Map mapPorcentaje = new HashMap();
		double potenGrupo = 0;
		double sumPorcen = 0;
		double porcentaje = 0;

		List listPotencia = getPotenciaMaxNeta(listGroups);
		double potenciaAllGroups = ((Double) listPotencia.get(0)).doubleValue();
		Map hasPotGroup = (Map) listPotencia.get(1);

		CenCmbGroups cmbGroup = null;
		for (int i = 0; i < listGroups.size(); i++) {
			cmbGroup = (CenCmbGroups) listGroups.get(i);
			if (hasPotGroup.containsKey(cmbGroup.getNCodGrupo())) {
				potenGrupo = ((Double) hasPotGroup
						.get(cmbGroup.getNCodGrupo())).doubleValue();
				if (potenGrupo > 0) {
					// The last group takes 100 minus the sum of the others, so rounding never
					// leaves the total off 100. Example: powers 400, 400 and 200 give 40, 40 and
					// 100-80 = 20. A group with zero power, last or not, gets no entry.
					if (i == (listGroups.size() - 1)) {
						// El ultimo grupo el porcentaje es el complementario
						mapPorcentaje.put(new Long(cmbGroup.getNCodGrupo()),
								new Double(100 - sumPorcen));
					} else {
						porcentaje = (100 * potenGrupo) / potenciaAllGroups;
						sumPorcen += porcentaje;
						mapPorcentaje.put(new Long(cmbGroup.getNCodGrupo()),
								new Double(porcentaje));
					}
				}
			}
		}
		return mapPorcentaje;
	}

	/**
	 * Devuelve la potencia máxima neta total y por grupo de los grupos
	 * recibidos.
	 * 
	 * @param listGroups
	 *           List with groups to calculate the percentual cost.
	 * 
	 * @return List with the potencia máxima total and a Map with the potencia
	 *         máxima por grupo.
	 */
	public static List getPotenciaMaxNeta(List listGroups) {

		double sumPotencia = 0;
		Map hmPotenciaGrupo = new HashMap();

		CenCmbGroups cmbGroup = null;
		for (int i = 0; i < listGroups.size(); i++) {
			cmbGroup = (CenCmbGroups) listGroups.get(i);
			// A duplicate group code keeps only its last power in the map but is counted twice in
			// the sum. Values are read back as Double, so the power must box to Double.
			hmPotenciaGrupo.put(cmbGroup.getNCodGrupo(), cmbGroup
					.getPotenciaMaxNeta());
			sumPotencia += cmbGroup.getPotenciaMaxNeta();
		}

		List listReturn = new ArrayList(2);
		listReturn.add(new Double(sumPotencia));
		listReturn.add(hmPotenciaGrupo);

		return listReturn;
	}

	/**
	 * Este método devolverá la cantidad total y por grupo consumidos en un mes
	 * concreto de una central y tipo de combustible.
	 * 
	 * @param conn
	 *           Connection to the database
	 * @param listGroups
	 *           List with groups to get the consumptions.
	 * @param bdiElements
	 *           BDI Elements Instance
	 * @param typeFuel
	 *           Type of the fuel
	 * @param subTypeFuel
	 *           Subtype of the fuel
	 * @param fuel
	 *           Fuel
	 * @param dateQuery
	 *           Month to get the total quantity
	 * 
	 * @exception BusinessRuleException
	 * @exception SQLException
	 * 
	 * @return List with the total quantity and a Map with the total quantity by
	 *         group.
	 */
	public static List getCantSumGroups(Connection conn, List listGroups,
			CenCmbBdiElements bdiElements, long typeFuel, long subTypeFuel,
			long fuel, Date dateQuery) throws BusinessRuleException,
			SQLException {

		CenCmbGroups cmbGroup = null;
		Date fecDesde = CenCmbDate.firstDay(dateQuery);
		Date fecHasta = CenCmbDate.lastDay(dateQuery);
		// The leading 0 keeps both IN lists valid when there are no groups or no storage elements.
		String strGroups = "(0";

		List storElements = new ArrayList();
		String storElement = "(0";
		for (int i = 0; i < listGroups.size(); i++) {
			cmbGroup = (CenCmbGroups) listGroups.get(i);
			strGroups += "," + cmbGroup.getNCodGrupo();
			storElements = bdiElements.getStorageElementsByGroupTSC(conn,
					cmbGroup.getNCodGrupo(), typeFuel, subTypeFuel, fuel);
			for (int j = 0; j < storElements.size(); j++) {
				CenCmbStorageElements cmbStorElement = (CenCmbStorageElements) storElements
						.get(j);
				storElement += "," + cmbStorElement.getNCodElemAlmac();
			}
		}
		storElement += ")";
		strGroups += ")";

		StringBuffer strWhere = new StringBuffer();
		// Only unregularized consumes in the month are summed. No version filter is applied, so
		// every such version of a consume counts.
		strWhere.append("COD_GRUPO IN ").append(strGroups).append(
				" AND COD_ELEM_ALMAC_SIMPLE IN ").append(storElement).append(
				" AND FEC_HOR_CONSUMO >= TO_DATE('").append(
				CenCmbDate.getDateString(fecDesde)).append(
				"', 'YYYY-MM-DD') AND FEC_HOR_CONSUMO < TO_DATE('").append(
				CenCmbDate.getDateString(fecHasta)).append("', 'YYYY-MM-DD') + 1")
				.append(" AND FEC_REGUL IS NULL");

		List listConsumos = CencmbConsumos
				.search(conn, strWhere.toString(), "");
		double cantAllGroups = 0;
		double cantidad = 0;
		Map mapCantGroup = new HashMap();
		CencmbConsumos cmbConsumo = null;
		for (int i = 0; i < listConsumos.size(); i++) {
			cmbConsumo = (CencmbConsumos) listConsumos.get(i);
			cantAllGroups += cmbConsumo.getCantidad();
			if (mapCantGroup.containsKey(cmbConsumo.getCodGrupo())) {
				cantidad = ((Double) mapCantGroup.get(cmbConsumo.getCodGrupo()))
						.doubleValue();
				mapCantGroup.put(cmbConsumo.getCodGrupo(), new Double(
						cmbConsumo.getCantidad() + cantidad));
			} else {
				mapCantGroup.put(cmbConsumo.getCodGrupo(), new Double(
						cmbConsumo.getCantidad()));
			}
		}

		// Element 0 is the total as a Double. Element 1 is a map from group code to that group's
		// summed quantity.
		List listReturn = new ArrayList(2);
		listReturn.add(new Double(cantAllGroups));
		listReturn.add(mapCantGroup);

		return listReturn;
	}

	/**
	 * Actualiza el valor de la tabla CENCMB_MERM_TRAN_RECH_VIRT según la
	 * fórmula: Valoracion transformación = Valoracion transformación mes
	 * anterior + calculo de los importes de las primarias prefacturados.
	 * 
	 * @param conn
	 *           Connection
	 * @param listUS
	 *           List with the Gas Natural Units de Supply by GAF.
	 * @param dateRatio
	 *           Date of the calculation.
	 */
	public static void updateValueExistTrans(Connection conn, List listUS,
			Date dateRatio) throws SQLException, BusinessRuleException,
			GcgcCorruptedRegisterException {
		Log log = Log.getInstance();
		log.trace("Inicio updateValueExistTrans");

		double sumPrefact = 0;
		String strWhere = "";
		// The current month runs from dateRatio to its last day, so dateRatio is expected to be
		// the first day of the month.
		Date datLastRat = CenCmbDate.lastDay(dateRatio);
		String strLastRat = "FEC_REGISTRO >= TO_DATE('"
				+ CenCmbDate.getDateString(dateRatio)
				+ "', 'YYYY-MM-DD') AND FEC_REGISTRO <= TO_DATE('"
				+ CenCmbDate.getDateString(datLastRat) + "', 'YYYY-MM-DD') ";
		Date datLastRatAnt = CenCmbDate.calculaFecha(datLastRat,
				"MEN", -1);
		// The previous value is matched on one exact FEC_REGISTRO date derived from the last day
		// of this month.
		String strLastRatAnt = "FEC_REGISTRO = TO_DATE('"
				+ CenCmbDate.getDateString(datLastRatAnt)
				+ "', 'YYYY-MM-DD') ";
		double valLastRatAnt = 0;
		CencmbUnidadSumin cmbUS = null;
		long nUnidadSumin = 0;
		long nMarcosEntrega = 0;
		for (int i = 0; i < listUS.size(); i++) {
			nUnidadSumin = ((Long) listUS.get(i)).longValue();
			cmbUS = CencmbUnidadSumin.read(conn, nUnidadSumin);
			// Only supply units of type "AL" are revalued. Every element of listUS must be a Long.
			if (cmbUS.getCodTipoUdSumin().equals("AL")) {
				// buscar marcos de entrega de tipo IN
				nMarcosEntrega = getMarcoIN(conn, nUnidadSumin);
				// obtener los importes de las primarias prefacturados (suma
				// para cada unidad de suministro)
				sumPrefact = getSumPrefact(conn, dateRatio, nUnidadSumin,
						nMarcosEntrega);
				// recuperar la valoracion del mes anterior
				strWhere = strLastRatAnt + " AND N_UNIDAD_SUMIN = "
						+ nUnidadSumin + " AND N_MARCOS_ENTREGA = "
						+ nMarcosEntrega;
				List listMermTranAnt = CencmbMermTranRechVirt
						.search(conn, strWhere, "");
				// If there is no previous record, or its valuation is null, the previous value
				// counts as 0.
				valLastRatAnt = 0;
				CencmbMermTranRechVirt cmbMermTranAnt = null;
				if (!listMermTranAnt.isEmpty()) {
					cmbMermTranAnt = (CencmbMermTranRechVirt) listMermTranAnt
							.get(0);
					if (!cmbMermTranAnt.isNullValoracionTrans()) {
						valLastRatAnt = cmbMermTranAnt.getValoracionTrans();
					}
				}
				// actualizar la valoracion
				strWhere = strLastRat + " AND N_UNIDAD_SUMIN = "
						+ nUnidadSumin + " AND N_MARCOS_ENTREGA = "
						+ nMarcosEntrega;
				// Only the newest record of the month is updated, because the order is
				// FEC_REGISTRO DESC. With no record in the month nothing is written.
				List listMermTran = CencmbMermTranRechVirt.search(conn,
						strWhere, "FEC_REGISTRO DESC");
				if (!listMermTran.isEmpty()) {
					CencmbMermTranRechVirt cmbMermTran = (CencmbMermTranRechVirt) listMermTran
							.get(0);
					// New valuation = previous valuation + this month's primaries. Example: 5000 +
					// 1200 = 6200.
					cmbMermTran.setValoracionTrans(valLastRatAnt + sumPrefact);
					cmbMermTran.update(conn);
				}
			}
		}
		log.trace("Fin updateValueExistTrans");
	}

	/**
	 * Método que devuelve el Marco de Entrega de tipo IN de una Unidad de
	 * Suministro concreta.
	 * 
	 * @param conn
	 *           Connection
	 * @param nUnidadSumin
	 *           Unidad de Suministro
	 * 
	 * @return Marco de Entrega. 0 if not found
	 */
	public static long getMarcoIN(Connection conn, long nUnidadSumin)
			throws SQLException {
		long nMarcosEntrega = 0;
		String strWhere = "N_UNIDAD_SUMIN = "
				+ nUnidadSumin
				+ " AND COD_TIPO_MARCO = '"
				+ "IN" + "'";
		List listME = CencmbMarcosEntrega.search(conn, strWhere, "");
		// When the unit has no IN frame, 0 is returned and passed on as the frame code.
		if (listME.isEmpty()) {
			nMarcosEntrega = 0;
		} else {
			nMarcosEntrega = ((CencmbMarcosEntrega) listME.get(0))
					.getNMarcosEntrega();
		}
		return nMarcosEntrega;
	}

	/**
	 * Método que suma el Importe de prefacturación de todas las primarias para
	 * una Unidad de Suministro y un Marco Entrega de tipo IN en la fecha del
	 * cálculo.
	 * 
	 * @param conn
	 *           Connection
	 * @param dateRatio
	 *           Date of the calculation
	 * @param nUnidadSumin
	 *           Unidad de Suministro
	 * @param nMarcosEntrega
	 *           Marco de Entrega de tipo IN
	 * 
	 * @return Suma de los Importes de Prefacturación.
	 */
	public static double getSumPrefact(Connection conn, Date dateRatio,
			long nUnidadSumin, long nMarcosEntrega) throws SQLException {
		double sumPrefact = 0;
		StringBuffer strWhere = new StringBuffer(300);
		// Only version 1 pre-invoices in state CAL or CON whose FEC_DESDE equals dateRatio exactly
		// are summed, and only through concepts of the given frame.
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(
				" AND COD_ESTADO IN ('").append("CAL")
				.append("', '").append("CON").append("')")
				.append(" AND COD_VERSION = 1").append(
						" AND FEC_DESDE = TO_DATE('").append(
						CenCmbDate.getDateString(dateRatio)).append(
						"', 'YYYY-MM-DD')").append(
						" AND N_CONCEPTOS_MARCO IN ").append(
						"(SELECT N_CONCEPTOS_MARCO FROM CENCMB_CONCEPTOS_MARCO WHERE N_MARCOS_ENTREGA = ")
				.append(nMarcosEntrega).append(") ");
		sumPrefact = CencmbPrefacturas.sumImpPrefact2(conn, strWhere
				.toString());
		return sumPrefact;
	}
}
