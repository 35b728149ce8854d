/*
 * Finds, for a reference date, the ID_FC values that have at least one active measure due for a
 * new reading, each paired with the earliest LAST_DATE_MEASURE_TS among those measures. Arguments
 * come from init or the three-argument execute, and setConnection can supply the caller's own
 * connection. execute runs prepare, which checks the argument block, borrows a pool connection if
 * none was supplied and compiles the statement. executeQuerys then binds the parameters and stores
 * the open ResultSet under CENMAM_MEA_OBTAIN_FC_LIST, where getResultSet or getResults read it.
 * closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.mam.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_MeaObtainIdsList_Query implements isf.domain.gcqs.IExecutorMethod {

	private java.lang.String strError  = null;

	private java.lang.String strMethodName  = null;

	private java.util.Vector vArguments = null;

	private java.util.Vector vResultSet = null;

	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections skip the pool, so the caller owns and closes that connection.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	private Connection conndbcenmam = null;

	public CENMAM_MeaObtainIdsList_Query() {}

	public void init (String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;		
	}

	/**
	 * A null argument is ignored. Any pooled connection is freed first, while bSetConnection is
	 * still false, so adopting the caller's connection does not keep a borrowed one.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();	
			conndbcenmam = conn;
			bSetConnection = true;
		}		
	}

	/**
	 * Always one element holding 0, in line with setMaxRows(0) in prepare, which in JDBC means no
	 * row limit.
	 */
	public java.util.Vector getMaxNumberOfRecords () {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Needs a prior successful execute, since vResultSet is null before that; element 0 is the
	 * pair [name, ResultSet], hence index 1. Other names fail with code 13.
	 */
	public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAM_MEA_OBTAIN_FC_LIST")) {
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1); 
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException {
		return execute  (ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute (String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException  {
		try {
			// Frees the old statement and pooled connection before taking the new arguments, so
			// prepare borrows afresh; a close failure surfaces as code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;		
			prepare(nBrowseMode);	
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public java.util.Vector getResults () {
		return vResultSet;
	}

	public void closeStatements () throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
		if (ps!=null) ps.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
						+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		ps = null;
		if(bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One block is required because the class runs one query; any other count fails with code
		// 6 before a connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		// Each union half keeps active measures that are due. For hour or day units, the reference
		// date must reach LAST_DATE_MEASURE_TS plus PERIODICITY in days, e.g. 36 hours adds
		// 36*1/24 = 1.5 days and 3 days adds 3*24/24 = 3. For month units, the months since the
		// last date must equal PERIODICITY, or reach it with no matching measurement. The halves
		// cover CENMAM_MEASURES_BDM and CENMAM_MEASURES_FORMULA, and the outer GROUP BY merges an
		// ID_FC found in both into one row with the earlier date.
		ps = conndbcenmam.prepareStatement("SELECT ID_FC , MIN ( MINIMO )   FROM (   SELECT DISTINCT ID_FC , MIN ( LAST_DATE_MEASURE_TS ) AS MINIMO   FROM   CENMAM_MEASURES   WHERE    (    ( ( ? >= LAST_DATE_MEASURE_TS + ( PERIODICITY *    ( SELECT DECODE ( CODIGO , ? , 1 , ? , 24 ) AS HORAS   FROM CENBDT_V_MAM_PERIODICITY   WHERE CENBDT_V_MAM_PERIODICITY.CODIGO IN ( ? , ? )   AND CENMAM_MEASURES.PERIODICITY_UNITS = CENBDT_V_MAM_PERIODICITY.CODIGO ) ) /24   AND CENMAM_MEASURES.LAST_DATE_MEASURE_TS IS NOT NULL ) )   OR    ( ( CENMAM_MEASURES.PERIODICITY = ( SELECT MONTHS_BETWEEN ( ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS ) FROM DUAL )   AND CENMAM_MEASURES.PERIODICITY_UNITS = ?   AND CENMAM_MEASURES.LAST_DATE_MEASURE_TS IS NOT NULL ) )   OR    ( CENMAM_MEASURES.PERIODICITY <=   \t\t ( SELECT MONTHS_BETWEEN ( ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS ) FROM DUAL )   AND CENMAM_MEASURES.PERIODICITY_UNITS = ?   AND CENMAM_MEASURES.LAST_DATE_MEASURE_TS IS NOT NULL   AND CENMAM_MEASURES.ID_MEASURE NOT IN    ( SELECT ID_MEASURE FROM CENMAM_MEASURES_BDM , CENMAM_MEASUREMENTS WHERE   CENMAM_MEASURES_BDM.ID_MEASURE_BDM = CENMAM_MEASUREMENTS.ID_MEASURE_BDM   AND TO_CHAR ( MEASUREMENT_DATE_TS , 'MM/YYYY' ) <= TO_CHAR ( ? , 'MM/YYYY' ) ) ) )   AND CENMAM_MEASURES.ID_MEASURE IN ( SELECT ID_MEASURE FROM CENMAM_MEASURES_BDM )   AND ( CENMAM_MEASURES.ACTIVE = 1 )   GROUP BY ID_FC   UNION   SELECT DISTINCT ID_FC , MIN ( LAST_DATE_MEASURE_TS ) AS MINIMO   FROM   CENMAM_MEASURES   WHERE    (    ( ( ? >= LAST_DATE_MEASURE_TS + ( PERIODICITY *    ( SELECT DECODE ( CODIGO , ? , 1 , ? , 24 ) AS HORAS   FROM CENBDT_V_MAM_PERIODICITY   WHERE CENBDT_V_MAM_PERIODICITY.CODIGO IN ( ? , ? )   AND CENMAM_MEASURES.PERIODICITY_UNITS = CENBDT_V_MAM_PERIODICITY.CODIGO ) ) /24   AND CENMAM_MEASURES.LAST_DATE_MEASURE_TS IS NOT NULL ) )   OR    ( ( CENMAM_MEASURES.PERIODICITY = ( SELECT MONTHS_BETWEEN ( ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS ) FROM DUAL )   AND CENMAM_MEASURES.PERIODICITY_UNITS = ?   AND CENMAM_MEASURES.LAST_DATE_MEASURE_TS IS NOT NULL ) )   OR    ( CENMAM_MEASURES.PERIODICITY <=   \t\t ( SELECT MONTHS_BETWEEN ( ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS ) FROM DUAL )   AND CENMAM_MEASURES.PERIODICITY_UNITS = ?   AND CENMAM_MEASURES.LAST_DATE_MEASURE_TS IS NOT NULL   AND CENMAM_MEASURES.ID_MEASURE NOT IN    ( SELECT ID_MEASURE FROM CENMAM_MEASURES_FORMULA , CENMAM_MEASUREMENTS_FORMULA WHERE   CENMAM_MEASURES_FORMULA.ID_M_FORMULA = CENMAM_MEASUREMENTS_FORMULA.ID_M_FORMULA   AND TO_CHAR ( MEASUREMENT_DATE_TS , 'MM/YYYY' ) <= TO_CHAR ( ? , 'MM/YYYY' ) ) ) )   AND CENMAM_MEASURES.ID_MEASURE IN ( SELECT ID_MEASURE FROM CENMAM_MEASURES_FORMULA )   AND ( CENMAM_MEASURES.ACTIVE = 1 )   GROUP BY ID_FC ) AUX   GROUP BY ID_FC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				// Borrows only when nothing is held, so a repeated prepare reuses the open
				// connection; a pool exception is kept in strError and reported as false.
				if (conndbcenmam==null) conndbcenmam = refPool.getConnection("dbcenmam","CENMAM_MeaObtainIdsList_Query");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenmam!=null)
					refPool.freeConnection("dbcenmam", "CENMAM_MeaObtainIdsList_Query", conndbcenmam);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenmam = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
		Vector vResultSetAux = new Vector(1);
		
		// A non-String element fails its cast and ends as code -2 through the generic catch.
		Vector vQueryArgument = (java.util.Vector) vArguments.get(0);
		if (vQueryArgument.size() != 4)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		
		// Arguments: 0 = unit code counted in hours, 1 = unit code counted in days, 2 = unit code counted in months, 3 = reference date
		ps.setTimestamp(1, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(3)).getTime()));
		// Parameters 1 to 10 follow the first union half in SQL order: date, then hour and day
		// codes for DECODE, both codes again for the IN list, then date and month code twice for
		// the two month tests, then the date for the month comparison. Parameters 11 to 20 repeat
		// this layout.
		ps.setString(2,(String)vQueryArgument.get(0));
		ps.setString(3,(String)vQueryArgument.get(1));
		ps.setString(4,(String)vQueryArgument.get(0));
		ps.setString(5,(String)vQueryArgument.get(1));
		ps.setTimestamp(6, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(3)).getTime()));
		ps.setString(7,(String)vQueryArgument.get(2));
		ps.setTimestamp(8, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(3)).getTime()));
		ps.setString(9,(String)vQueryArgument.get(2));
		ps.setTimestamp(10, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(3)).getTime()));
		ps.setTimestamp(11, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(3)).getTime()));
		ps.setString(12,(String)vQueryArgument.get(0));
		ps.setString(13,(String)vQueryArgument.get(1));
		ps.setString(14,(String)vQueryArgument.get(0));
		ps.setString(15,(String)vQueryArgument.get(1));
		ps.setTimestamp(16, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(3)).getTime()));
		ps.setString(17,(String)vQueryArgument.get(2));
		ps.setTimestamp(18, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(3)).getTime()));
		ps.setString(19,(String)vQueryArgument.get(2));
		ps.setTimestamp(20, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(3)).getTime()));

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENMAM_MEA_OBTAIN_FC_LIST");
		vResultSetQuery.add(1, ps.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);
		// Replaced only after the query ran, so a failed execute leaves earlier results readable;
		// the ResultSet closes when ps is closed.
		vResultSet = vResultSetAux;
		return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
