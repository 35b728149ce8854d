/*
 * Looks up SIE interface data for the fuel module using a database connection and a user context
 * fixed at construction. executeQSCall runs a two-query call through GcqsQuerySystem and keeps
 * first-row results in instance fields, read afterwards with getDato1, getDato2 and getUupp. The
 * call does not clear those fields first, so a caller reusing the object resets them with
 * setNullDato1Value and setNullUupp. The other methods build WHERE clauses as text and search
 * persistence tables for accounting notes, SIE company and fuel codes and necessity expressions,
 * escaping string literals through quoteLiteral.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbExpresionNecesidad;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcCombustibles;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSieCcInterfaceQS {
	
	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**
	 * Keeps the connection, log, error bundle, user and locale values. Every query here uses the
	 * connection, and executeQSCall passes the user and locale values to the query system.
	 */
	public CenCmbSieCcInterfaceQS(Connection conn, Log log, 
			ResourceBundle errorBundle, long userId, String userName, 
			long profileId,	String language, String country) {
		_conn = conn;
		_log = log;
		_errorBundle = errorBundle;
		_userId = userId;
		_userName = userName;
		_profileId = profileId;
		_language = language;
		_country = country;
	}
	
	/**
	 * Runs the named query-system method with two argument lists and stores what it reads. The
	 * first list holds the supply number and the SIE company; a null or empty supply number
	 * becomes "0". The second list is positional and depends on the operation type. In the
	 * consumption and plant branches, plantCode and the user's company code must parse as longs.
	 */
	public void executeQSCall(String nSumin,String operationTypeCode, 
			String plantCode, String groupCode, String companySIE, long typeFuel,
			long subtypeFuel, long lUserId)
	throws GcqsQuerySystemException, SQLException, BusinessRuleException {
		_log.trace("BEGIN executeQSCall");
		GcqsQuerySystem qs = null;
		Vector args = null;
		Vector query1Args = null; 
		Vector query2Args = null; 
		Vector results = null;
		CenCmbSieCcInterfaceParams params = null;
		ResultSet rs = null;
		
		try {
			params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
			args = new Vector(_QUERY_NUMBER);
			query1Args = new Vector(_QUERY1_PARAMS);
			query2Args = new Vector(_QUERY2_PARAMS);
			if (nSumin == null || nSumin.equals(""))
				nSumin = "0";
			query1Args.addElement(nSumin);
			query1Args.addElement(companySIE);  
			args.addElement(query1Args);

			// Every branch adds exactly 14 positional values, which keeps the query's parameter
			// slots aligned. An operation type that matches no branch leaves the second list
			// empty. For consumptions, slot one is "1", slot two is the group code and slot six is
			// the fuel type.
			if (operationTypeCode.equals(params.getConsumptions())) {               
				query2Args.addElement("1");
				query2Args.addElement(groupCode);
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement(String.valueOf(typeFuel));
				CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(lUserId,"CMB");
				long lCodCompany = Long.parseLong(objCenBdiSearchUserInfoData.getCodEmpresa());
		    	long aggrLevel = CenCmbGeneralCalc.getAggregationLevelForCentral(typeFuel, lCodCompany, Long.parseLong(String.valueOf(plantCode)));
		    	// At aggregation level 2, slot seven gets the fuel subtype and slot eight gets
		    	// "1". Any other level, for example 1, puts "0" in both.
		    	if (aggrLevel == 2) {
					query2Args.addElement(String.valueOf(subtypeFuel));
					query2Args.addElement("1");
		    	}
		    	else {
					query2Args.addElement("0");
					query2Args.addElement("0");
			    }
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
			}
			else if (operationTypeCode.equals(params.getPlantEntries()) ||	operationTypeCode.equals(params.getPlantPurchases())) {
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("1");
				query2Args.addElement(plantCode);
				if (operationTypeCode.equals(params.getPlantEntries())) {
					query2Args.addElement(params.getPlantEntries());
				}
				else {
					query2Args.addElement(params.getPlantPurchases());
				}
				query2Args.addElement(String.valueOf(typeFuel));
				CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(lUserId,"CMB");
				long lCodCompany = Long.parseLong(objCenBdiSearchUserInfoData.getCodEmpresa());
		    	long aggrLevel = CenCmbGeneralCalc.getAggregationLevelForCentral(typeFuel, lCodCompany, Long.parseLong(String.valueOf(plantCode)));
		    	if (aggrLevel == 2) {
					query2Args.addElement(String.valueOf(subtypeFuel));
					query2Args.addElement("1");
		    	}
		    	else {
					query2Args.addElement("0");
					query2Args.addElement("0");
			    }								
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
			}
			else if ((operationTypeCode.equals(params.getPlantEntriesCoalImport())
							|| operationTypeCode.equals(params.getPlantPurchasesCoalImport()))) 
			{
				// Coal-import operations fill the first ten slots with zeros. Slots eleven to
				// fourteen get "1", the operation code, "1" and the SIE company. Fuel type and
				// aggregation level play no part here.
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("1");
				if (operationTypeCode.equals(params.getPlantEntriesCoalImport())) 
				{
					query2Args.addElement(params.getPlantEntriesCoalImport());
				}
				else 
				{
					query2Args.addElement(params.getPlantPurchasesCoalImport());
				}
				query2Args.addElement("1");
				query2Args.addElement(companySIE);
			}
			else if (operationTypeCode.equals(params.getPortEntries()) ||
					operationTypeCode.equals(params.getPortPurchasesCoal())) {
				// Port entries and coal port purchases zero the first eight slots. Slot nine gets
				// "1", slot ten the operation code, and the last four slots are zeros.
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("1");
				if (operationTypeCode.equals(params.getPortEntries()))
					query2Args.addElement(params.getPortEntries());
				else
					query2Args.addElement(params.getPortPurchasesCoal());
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
				query2Args.addElement("0");
			}
			args.addElement(query2Args);
			
			qs = new GcqsQuerySystem(_QS_METHOD_NAME, args,_userId, _userName, 
					_profileId, _language, _country);

			qs.setConnection(_conn);
			qs.execute();
			results = qs.getResults();
			// Results come back in query order, and each element is a Vector whose second entry is
			// the ResultSet. Element 0 is the supply/company query; element 1 is the positional
			// query.
			Vector aux = (Vector) results.elementAt(0);
			rs = (java.sql.ResultSet) aux.elementAt(1);
			// If there is no row, the fields keep whatever values they had before.
			if (rs.next()) {
				_dato1Value = rs.getString(_EXTERNAL_CODE_COL_NAME);
				_dato2Value = rs.getString(_CIF_COL_NAME);	
			}
			aux = (Vector) results.elementAt(1);
			rs = (java.sql.ResultSet) aux.elementAt(1);
			if (rs.next())
				_uuppCode = rs.getString(_UUPP_COL_NAME);

		} finally {
			// Statements and the result set are released even when the call or a read throws.
			if (qs != null) {
				qs.closeStatements();
				qs = null;
			}
			if (rs != null) {
				rs.close();
				rs = null;
			}
			_log.trace("END executeQSCall");
		}
	}
	
	/**
	 * Returns notes for one consumption ratio that have no SECUENCIA_HECHO yet, sorted by
	 * DOC_SOPORTE. A note qualifies if it has no group, or if its group is in CENCMB_SIE_CC_UUPP
	 * with ENVIO_SIE = 1 and a UUPP code.
	 */
	public Vector getNotesByRatio(long ratio) throws SQLException {
		Vector notes = null;

		StringBuffer where = new StringBuffer(" N_RATIOS_CONSUMO = ");
		where.append(ratio);
		where.append(" AND SECUENCIA_HECHO IS NULL ");
		where.append(" AND (COD_GRUPO IS NULL OR COD_GRUPO IN ");
		where.append("(SELECT COD_GRUPO FROM CENCMB_SIE_CC_UUPP WHERE ");
		where.append("ENVIO_SIE = 1 AND COD_UUPP IS NOT NULL)) ");
		String orderBy = " DOC_SOPORTE ";

		notes = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), orderBy);
		return notes;
	}
	
	/**
	 * Returns notes not yet sent or returned whose transit date falls in the inclusive range.
	 * java.sql.Date prints as yyyy-mm-dd, which matches the TO_DATE mask.
	 */
	public Vector getNotesByTransit(Date dateFrom, Date dateTo,
		String strTipoInformacion) throws SQLException {
		Vector notes = null;
		String orderBy = " DOC_SOPORTE ";

		StringBuffer where =
			new StringBuffer("FECHA_TRANSITOS BETWEEN TO_DATE('").append(dateFrom).append(
				"', 'YYYY-MM-DD') AND TO_DATE('").append(
				dateTo).append(
				"', 'YYYY-MM-DD') AND SECUENCIA_HECHO IS NULL ");
		where.append(" AND SEC_HECHO_RETORNO IS NULL ");

		// "FIR" also matches rows with no TIPO_INFORMACION; any other value needs an exact match.
		// strTipoInformacion must not be null.
		if (strTipoInformacion.equals("FIR")) {
			where.append(" AND (TIPO_INFORMACION IS NULL OR TIPO_INFORMACION = '").append(
				quoteLiteral(strTipoInformacion)).append(
				"')");
		} else {
			where.append(" AND TIPO_INFORMACION = '").append(quoteLiteral(strTipoInformacion)).append("'");
		}

		notes = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), orderBy);
		return notes;
	}

	/**
	 * Returns notes with no SECUENCIA_HECHO whose batch date equals the calendar's day. Converting
	 * through java.sql.Date produces text that fits the 'YYYY-MM-DD' mask.
	 */
	public Vector getNotesByDateForAcc(Calendar date) throws SQLException {
		Vector notes = null;
		Date d = new java.sql.Date(date.getTime().getTime());
		StringBuffer where = new StringBuffer(" FECHA_BATCH = TO_DATE('");
		where.append(d);
		where.append("', 'YYYY-MM-DD')");
		where.append(" AND SECUENCIA_HECHO IS NULL");
		String orderBy = " DOC_SOPORTE ";
		notes = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), orderBy);
		return notes;
	}

	/**
	 * Returns notes that were sent (SECUENCIA_HECHO set) but not returned, with a batch date from
	 * secondDay through the given date. Results can be limited to one plant and keep one note per
	 * support document.
	 */
	public Vector getNotesByDateForBck(Calendar date, long _lon_codCentral) throws SQLException {
		Vector result = new Vector();
		Vector notes = null;
		StringBuffer where = null;
		CencmbRatiosSieCcApuntes note = null;
		String curSupportDoc = null;
		// CenCmbDate derives secondDay from firstDay of the given date, stepped by 1 in "DIA"
		// units.
		java.sql.Date yesterday = new java.sql.Date(date.getTime().getTime());
		java.sql.Date secondDay = CenCmbDate.calculaFecha(CenCmbDate.firstDay(yesterday), "DIA", 1);
		where = new StringBuffer(" FECHA_BATCH BETWEEN TO_DATE('");
		where.append(secondDay);
		where.append("', 'YYYY-MM-DD')");
		where.append(" AND TO_DATE('");
		where.append(yesterday);
		where.append("', 'YYYY-MM-DD')");
		where.append(" AND SECUENCIA_HECHO IS NOT NULL");
		where.append(" AND SEC_HECHO_RETORNO IS NULL ");
		
		// A plant code of zero or less applies no plant filter.
		if (_lon_codCentral > 0) {
			where.append(" AND COD_CENTRAL = ");
			where.append(_lon_codCentral);			
		}
		
		String orderBy = " DOC_SOPORTE ";
		notes = CencmbRatiosSieCcApuntes.search(_conn, where.toString(), orderBy);

		// Rows are sorted by DOC_SOPORTE, so a note is added only when its document differs from
		// the previous one; this keeps the first note of each run. For example, A, A, B, C, C
		// gives A, B, C. Index 0 equals curSupportDoc, so it is not added twice.
		if (notes.size() > 0) {
			note = (CencmbRatiosSieCcApuntes) notes.get(0);
			curSupportDoc = note.getDocSoporte();
			result.add(note);
			for (int i = 0; i < notes.size(); i++) {
				note = (CencmbRatiosSieCcApuntes) notes.get(i);
				if (!(note.getDocSoporte()).equals(curSupportDoc)) {
					curSupportDoc = note.getDocSoporte();
					result.add(note);
				}
			}
		}
		return result;
	}

	/**
	 * With no plant, it uses the generic row for the operation type, meaning no plant and no
	 * group. With a plant, only COD_CENTRAL filters and operationType is ignored. It returns the
	 * first row's SIE company code, or null when nothing matches.
	 */
	public String getSIECompanyCode(Long plant,String operationType) 
		throws SQLException, BusinessRuleException {
		Vector rows = null;
		StringBuffer where = null;
		String sieCode = null;

		if (plant == null) {
			where = new StringBuffer(" COD_CENTRAL IS NULL ");
			where.append(" AND ");
			where.append(" COD_GRUPO IS NULL ");
			where.append(" AND ");
			where.append(" COD_TIPO_OPERACION = '");
			where.append(quoteLiteral(operationType));
			where.append("'");
		} else {
			where = new StringBuffer(" COD_CENTRAL = ");
			where.append(plant.toString());
		}
		rows = CencmbSieCcUupp.search(_conn, where.toString(), "");
		if (rows.size()>0) {
			CencmbSieCcUupp uupp = (CencmbSieCcUupp)rows.get(0);
			sieCode = uupp.getCodEmpresaSie();
		} 
		return sieCode;
	}

	/**
	 * Doubles single quotes so the value stays inside a SQL string literal; for example, O'B
	 * becomes O''B. null is returned unchanged.
	 */
	private static String quoteLiteral(String value) {
		if (value == null)
			return null;
		return value.replaceAll("'", "''");
	}
	
	
	private final String _UUPP_COL_NAME = "COD_UUPP";
	private final String _EXTERNAL_CODE_COL_NAME = "COD_EXTERNO";
	private final String _CIF_COL_NAME = "CIF";
	private final String _QS_METHOD_NAME = "CENCMB_SIE_CC_OL_INTERFACE_METHOD";
	/**
	 * Initial capacities of the argument vectors; a Vector grows past its capacity when more
	 * values are added.
	 */
	private final int _QUERY1_PARAMS = 2;
	private final int _QUERY2_PARAMS = 5;
	private final int _QUERY_NUMBER = 2;
	
	private Connection _conn = null;
	private Log _log = null;
	private ResourceBundle _errorBundle = null;
	private long _profileId;
	private String _userName = null;
	private long _userId = 0;
	private String _country = null;
	private String _language = null;
	private String _dato1Value = null;
	private String _dato2Value = null;
	
	public String getDato1() {
		return _dato1Value;
	}
	public String getDato2() {
		return _dato2Value;
	}

	/**
	 * Returns the SIE fuel code of the first fuel row at the given aggregation level.
	 */
	public String getSIEFuelCode(Long aggrLevel) throws SQLException {
 		Vector rows = null;
		StringBuffer where = null;
 		
		if (aggrLevel != null) {
 			where = new StringBuffer(" N_DATOS_NIVEL_AGR = ");
 			where.append(aggrLevel);
		}
 		rows = CencmbSieCcCombustibles.search(_conn, where.toString(), "");
 		CencmbSieCcCombustibles fuels = (CencmbSieCcCombustibles) rows.get(0);
		return fuels.getCodCombustibleSie();
	}
	
	/**
	 * COD_UUPP from executeQSCall's second query. It stays set until the next row overwrites it or
	 * setNullUupp clears it.
	 */
	private String _uuppCode = null;

	public String getUupp() {
		return _uuppCode;
	}
	public void setNullUupp() {
		_uuppCode = null;
	}

	public void setNullDato1Value() {
		_dato1Value = null;
	}
	

	/**
	 * Joins the filters for non-null arguments with AND and returns the first matching row's
	 * necessity expression. It returns null when no row matches or the expression is null. FECHA
	 * is compared with the date's four-digit year text. A null group adds COD_GRUPO IS NULL
	 * instead of dropping the condition, so group-specific rows are left out.
	 */
	public String getNecessityExpression(Date date, Long fuelType,
					Long fuelSubtype, String operationType, Long plant, Long group)
					throws SQLException 
	{
		Vector rows = null;
		StringBuffer where = new StringBuffer();
		String necExpr = null;
		CencmbExpresionNecesidad expr = null;

		if (date != null) {
			where.append("FECHA = '");
			where.append(CenCmbDate.getDateString(date, "yyyy"));
			where.append("'");
		}
		if (fuelType != null) {
			where.append(" AND ");
			where.append("COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType.longValue());
		}
		if (fuelSubtype != null) {
			where.append(" AND ");
			where.append("COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype.longValue());
		}
		if (operationType != null) {
			where.append(" AND ");
			where.append("COD_TIPO_OPERACION = '");
			where.append(quoteLiteral(operationType));
			where.append("'");
		}
		if (plant != null) {
			where.append(" AND ");
			where.append("COD_CENTRAL = ");
			where.append(plant.longValue());
		}
		if (group != null) {
			where.append(" AND COD_GRUPO = ");
			where.append(group.longValue());
		} else{
			where.append(" AND COD_GRUPO IS NULL ");
		}
		rows = CencmbExpresionNecesidad.search(_conn, where.toString(), "");
		if (rows.size() > 0) {
			expr = (CencmbExpresionNecesidad) rows.get(0);
			if (!expr.isNullExpresionNecesidad()) {
				necExpr = expr.getExpresionNecesidad();
			}
		}
		return necExpr;
	}
	
	/**
	 * Uses the same filter as getNecessityExpression but reads the expenditure expression,
	 * returning null when it is absent.
	 */
	public String getNecessityExpenditureExpression(Date date, Long fuelType,
					Long fuelSubtype, String operationType, Long plant, Long group)
					throws SQLException {
		Vector rows = null;
		StringBuffer where = new StringBuffer();
		String necExprGasto = null;
		CencmbExpresionNecesidad expr = null;

		if (date != null) {
			where.append("FECHA = '");
			where.append(CenCmbDate.getDateString(date, "yyyy"));
			where.append("'");
		}
		if (fuelType != null) {
			where.append(" AND ");
			where.append("COD_TIPO_COMBUSTIBLE = ");
			where.append(fuelType.longValue());
		}
		if (fuelSubtype != null) {
			where.append(" AND ");
			where.append("COD_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype.longValue());
		}
		if (operationType != null) {
			where.append(" AND ");
			where.append("COD_TIPO_OPERACION = '");
			where.append(quoteLiteral(operationType));
			where.append("'");
		}
		if (plant != null) {
			where.append(" AND ");
			where.append("COD_CENTRAL = ");
			where.append(plant.longValue());
		}
		if (group != null) {
			where.append(" AND COD_GRUPO = ");
			where.append(group.longValue());
		} else{
			where.append(" AND COD_GRUPO IS NULL ");
		}
		
		rows = CencmbExpresionNecesidad.search(_conn, where.toString(), "");
		if (rows.size() > 0) {
			expr = (CencmbExpresionNecesidad) rows.get(0);
			if (!expr.isNullExpresionNecesidadGasto()) {
				necExprGasto = expr.getExpresionNecesidadGasto();
			}
		}
		return necExprGasto;
	}
}
