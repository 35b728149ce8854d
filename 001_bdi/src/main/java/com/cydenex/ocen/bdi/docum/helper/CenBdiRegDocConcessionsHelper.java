/*
 * Builds and runs a SQL query on CENBDT_CONCESION from the values of a filter request.
 * concessionsQuery joins a fixed column list from buildSelect with a WHERE clause from
 * buildFilter, then runs it on the header's connection through DynamicQueryObject. buildFilter
 * reads the request's filter fields in a fixed order and adds one condition for each non-null
 * value. The append overloads and the two subquery helpers write each condition into one shared
 * StringBuffer, and every string value passes through escapeLiteral first. The buffer's length
 * decides whether AND is placed before a new condition, so only the first condition written goes
 * without it.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.docum.servlets.CenBdiRegDocConcessionsQueryRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiRegDocConcessionsQueryRequest;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;


/**
 * Holds no state; every member is static, and the only thing calls share is the buffer passed
 * between them.
 */
public class CenBdiRegDocConcessionsHelper {

	/**
	 * Used both as the error code and as the resource bundle key for the localized message.
	 */
	private final static String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private final static String AND = " AND ";
	private final static String OR = " OR ";
	private final static String LIKE = "LIKE";
	/**
	 * DESDE and HASTA give inclusive bounds; a from/to pair on one date column becomes two
	 * conditions joined by AND.
	 */
	private final static String DESDE = ">=";
	private final static String HASTA = "<=";
	private final static String EQUAL = "=";

	/**
	 * Returns the rows as a ResultDBQueryDOMImpl, or throws BusinessRuleException when the
	 * database call fails.
	 */
	public static ResultDOMImpl concessionsQuery(CenRqHeaderData header, CenBdiRegDocConcessionsQueryRequestDOMImpl rq)
			throws InvalidRequest, InvalidResult, BusinessRuleException {

		StringBuffer sbQuery = null;
		String szSelect = null;
		String szFilter = null;
		ResultDBQueryDOMImpl result = null;

		szSelect = buildSelect(rq);
		szFilter = buildFilter(rq);

		sbQuery = new StringBuffer();
		sbQuery.append("SELECT ");
		sbQuery.append(szSelect);
		sbQuery.append(" FROM CENBDT_CONCESION C ");
		// An empty filter means no request value was set, so WHERE is left out and every row of
		// the table is returned.
		if (szFilter.length() > 0) {
			sbQuery.append("WHERE ");
			sbQuery.append(szFilter);
		}

		try {
			result = DynamicQueryObject.executeSentence(header.getConn(), sbQuery
					.toString(), false);
		} catch (SQLException e) {
			// The SQLException text becomes the argument put into the bundle message.
			Object[] errArg = { e.toString() };

			// Rethrows the failure as a BusinessRuleException with the localized message, so
			// callers never get a SQLException from here.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
					CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) header
							.getErrBundle()).getString(CEN_ERR_OPERATING_DB,
							errArg));

		}
		return result;
	}

	/**
	 * The column list is fixed and does not depend on the request; the SELECT returns these
	 * columns in this order.
	 */
	private static String buildSelect(CenBdiRegDocConcessionsQueryRequestDOMImpl rq) throws InvalidRequest {
		StringBuffer sbSelect = null;

		sbSelect = new StringBuffer();

		sbSelect
				.append("ID_CONCESION,OPTIMIST_LOCK,CONCESION,LOCALIZACION,DOC_OFICIAL,FEC_COMPUTO,PERIODO,FEC_CADUCIDAD,FEC_OTORGAMIENTO,TIT_LEGAL,TIT_ADMINISTRATIVO,CONFEDERACION_HIDRO,CUENCA,RIO_PRINCIPAL,RIO_SECUNDARIO,USOS,EST_ADMINISTRATIVO,EST_LEGAL,C_TURBINA,C_BOMBA,C_ECOLOGICO,SALTO_B_MAX,SALTO_B_MIN");
		
		return sbSelect.toString();
	}

	/**
	 * Adds one parenthesized condition for each non-null value: LIKE prefix match for free text,
	 * inclusive bounds for dates, equality for codes, and IN subqueries for installations and
	 * municipio. For example, concesion "AB" with cuenca "X" gives " (CONCESION LIKE 'AB%' )  AND
	 * (CUENCA = 'X' ) ".
	 */
	private static String buildFilter(CenBdiRegDocConcessionsQueryRequestDOMImpl rq) throws InvalidRequest {
		ICenBdiRegDocConcessionsQueryRequest.Filter rqFilter = null;

		String szField = null;
		String szSubField = null;
		String szOp = null;
		String szCond = null;
		Long lCond = null;
		Date dtCond = null;
		StringBuffer sbFilter = null;

		// rqFilter is dereferenced for every field, so a null filter would throw
		// NullPointerException at the first getter.
		rqFilter = rq.getFilter();
		sbFilter = new StringBuffer();

		szField = "CONCESION";
		szCond = rqFilter.getConcesion();
		if (szCond != null) {
			// A non-empty buffer means an earlier condition was written, so AND is needed to join
			// the two.
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			// With LIKE, append adds a trailing %, so "AB" matches any value that starts with AB.
			szOp = LIKE;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		szField = "LOCALIZACION";
		szCond = rqFilter.getLocalizacion();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = LIKE;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		szField = "DOC_OFICIAL";
		szCond = rqFilter.getDocOficial();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = LIKE;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}

		szField = "FEC_COMPUTO";
		// The Desde and Hasta bounds are checked separately, so setting only one gives an
		// open-ended range.
		dtCond = rqFilter.getFecComputoDesde();
		if (dtCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = DESDE;
			append(sbFilter, szField, szOp, dtCond);

			sbFilter.append(") ");
		}

		dtCond = rqFilter.getFecComputoHasta();
		if (dtCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = HASTA;
			append(sbFilter, szField, szOp, dtCond);

			sbFilter.append(") ");
		}

		szField = "FEC_CADUCIDAD";
		dtCond = rqFilter.getFecCaducidadDesde();
		if (dtCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = DESDE;
			append(sbFilter, szField, szOp, dtCond);

			sbFilter.append(") ");
		}

		dtCond = rqFilter.getFecCaducidadHasta();
		if (dtCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = HASTA;
			append(sbFilter, szField, szOp, dtCond);

			sbFilter.append(") ");
		}

		szField = "FEC_OTORGAMIENTO";
		dtCond = rqFilter.getFecOtorgamientoDesde();
		if (dtCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = DESDE;
			append(sbFilter, szField, szOp, dtCond);

			sbFilter.append(") ");
		}

		dtCond = rqFilter.getFecOtorgamientoHasta();
		if (dtCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = HASTA;
			append(sbFilter, szField, szOp, dtCond);

			sbFilter.append(") ");
		}

		// The installation helpers write their own AND and subquery. Setting more than one of
		// embalse, presa and central adds one IN clause for each, and a concession must satisfy
		// every one of them.
		szField = "ID_EMBALSE";
		szCond = rqFilter.getEmbalse();
		if (szCond != null)
			appendInstallations(sbFilter, szField, szCond);

		szField = "ID_PRESA";
		szCond = rqFilter.getPresa();
		if (szCond != null)
			appendInstallations(sbFilter, szField, szCond);

		szField = "ID_CENTRAL";
		szCond = rqFilter.getCentral();
		if (szCond != null)
			appendInstallations(sbFilter, szField, szCond);

		szField = "MUNICIPIO";
		szCond = rqFilter.getMunicipio();
		// Like appendInstallations, appendMunicipio adds its own AND and subquery, so this call is
		// not wrapped in parentheses.
		if (szCond != null)
			appendMunicipio(sbFilter, szField, szCond);
			
		szField = "CONDICIONADO";
		szCond = rqFilter.getCondicionado();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = LIKE;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		
		szField = "OBSERVACIONES";
		szCond = rqFilter.getObservaciones();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = LIKE;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		
		// With EQUAL no % is added, so these code fields must match the value exactly.
		szField = "TIT_LEGAL";
		szCond = rqFilter.getTitLegal();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = EQUAL;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		
		szField = "TIT_ADMINISTRATIVO";
		szCond = rqFilter.getTitAdministrativo();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = EQUAL;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		
		szField = "CONFEDERACION_HIDRO";
		szCond = rqFilter.getConfederacionHidro();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = EQUAL;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		
		szField = "CUENCA";
		szCond = rqFilter.getCuenca();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = EQUAL;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		
		szField = "RIO_PRINCIPAL";
		szCond = rqFilter.getRioPrincipal();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = EQUAL;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		
		szField = "RIO_SECUNDARIO";
		szCond = rqFilter.getRioSecundario();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = EQUAL;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		
		szField = "USOS";
		szCond = rqFilter.getUsos();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = EQUAL;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		
		szField = "EST_ADMINISTRATIVO";
		szCond = rqFilter.getEstAdministrativo();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = EQUAL;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}
		
		szField = "EST_LEGAL";
		szCond = rqFilter.getEstLegal();
		if (szCond != null) {
			if (sbFilter.length() != 0)
				sbFilter.append(AND);

			sbFilter.append(" (");

			szOp = EQUAL;
			append(sbFilter, szField, szOp, szCond, true);

			sbFilter.append(") ");
		}

		return sbFilter.toString();
	}

	/**
	 * Writes the number without quotes, so it is compared as a numeric literal; a null Long would
	 * be written as the text null.
	 */
	private static void append(StringBuffer sbWhere, String szField,
			String szOperator, Long lCondition) {
		sbWhere.append(szField);
		sbWhere.append(' ');
		sbWhere.append(szOperator);
		sbWhere.append(' ');
		sbWhere.append(lCondition);
	}

	/**
	 * Writes a quoted string comparison; callers in buildFilter always pass bMandatory as true.
	 */
	private static void append(StringBuffer sbWhere, String szField,
			String szOperator, String szCondition, boolean bMandatory) {
		sbWhere.append(szField);
		sbWhere.append(' ');

		sbWhere.append(szOperator);
		sbWhere.append(" '");
		sbWhere.append(escapeLiteral(szCondition));

		// The operator is trimmed and compared case-insensitively, so " like " also gets the %
		// wildcard.
		if (szOperator.trim().equalsIgnoreCase(LIKE)
				|| szOperator.trim().equalsIgnoreCase("NOT " + LIKE)) {
			sbWhere.append('%');
		}

		sbWhere.append("' ");

		// For a non-mandatory NOT LIKE, an OR ... IS NULL clause keeps rows whose column is NULL,
		// because NOT LIKE on NULL matches nothing. buildFilter puts each condition in
		// parentheses, so this OR stays inside its own condition.
		if (!bMandatory && szOperator.trim().equalsIgnoreCase("NOT " + LIKE)) {
			sbWhere.append(OR);
			sbWhere.append(szField);
			sbWhere.append(" IS NULL ");
		}
	}

	/**
	 * Formats the date as day, month and four-digit year in the JVM's default time zone and reads
	 * it back with TO_DATE in the same pattern, so the time of day of dtCondition is dropped.
	 */
	private static void append(StringBuffer sbWhere, String szField,
			String szOperator, Date dtCondition) {
		sbWhere.append(szField);
		sbWhere.append(' ');

		sbWhere.append(szOperator);
		sbWhere.append(" TO_DATE('");
		sbWhere.append(new SimpleDateFormat("ddMMyyyy").format(dtCondition));
		sbWhere.append("', 'DDMMYYYY')");
		dtCondition.toString();
	}

	/**
	 * Keeps only concessions that have a row in CENBDT_CONC_INSTALACION whose szField column
	 * equals the value; several matching rows still count the concession once because of IN.
	 */
	private static void appendInstallations(StringBuffer sbWhere,
			String szField, String szInstallations) {
		if (sbWhere.length() != 0)
			sbWhere.append(AND);

		sbWhere
				.append(" C.ID_CONCESION IN (SELECT ID_CONCESION FROM CENBDT_CONC_INSTALACION");
		sbWhere.append(" WHERE ");
		sbWhere.append(szField);
		sbWhere.append(EQUAL);
		sbWhere.append("'");
		sbWhere.append(escapeLiteral(szInstallations));
		sbWhere.append("'");
		sbWhere.append(") ");
	}

	/**
	 * Works like appendInstallations, but checks the municipio link table instead.
	 */
	private static void appendMunicipio(StringBuffer sbWhere, String szField,
			String szMunicipio) {
		if (sbWhere.length() != 0)
			sbWhere.append(AND);

		sbWhere
				.append(" C.ID_CONCESION IN (SELECT ID_CONCESION FROM CENBDT_CONC_MUNICIPIO");
		sbWhere.append(" WHERE ");
		sbWhere.append(szField);
		sbWhere.append(EQUAL);

		sbWhere.append(" '");
		sbWhere.append(escapeLiteral(szMunicipio));
		sbWhere.append("') ");
	}

	// Doubles single quotes so the value stays inside its SQL string literal
	private static String escapeLiteral(String szValue) {
		// A null value would throw NullPointerException, but every caller checks the value for
		// null first.
		return szValue.replace("'", "''");
	}
}
