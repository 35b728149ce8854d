/*
 * Computes cost totals for one inventory item by running two aggregate SQL queries on the dbcenman
 * connection and handing their result sets to the query framework. Callers supply the method name
 * and arguments through init or the three-argument execute. execute then calls prepare, which
 * checks for two argument blocks, opens a connection and prepares both statements. executeQuerys
 * then binds ten parameters per block and runs them. Statements, connection and results are shared
 * fields, so results can be read through getResults or getResultSet until closeStatements closes
 * the statements and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_INV_EQUIPMENTS_ECONOMICAL_DATAS_METHOD implements IExecutorMethod
{
	/**
	 * Error text built by openConnections, closeConnections and closeStatements, each of which
	 * resets it before use.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold two Vectors of ten entries each; the first is bound to ps0 and the second
	 * to ps1.
	 */
	private Vector vArguments = null;
	/**
	 * Two [query name, ResultSet] pairs, assigned by executeQuerys only after both queries have
	 * run; null before the first successful execute.
	 */
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies the connection; from then on openConnections and closeConnections
	 * never touch the pool, so the caller keeps ownership of it.
	 */
	private boolean bSetConnection = false;
	//	method attributes
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Connection used by both statements, either borrowed from the pool under the name dbcenman or
	 * given through setConnection.
	 */
	private Connection conndbcenman = null;

	public CENMAN_INV_EQUIPMENTS_ECONOMICAL_DATAS_METHOD()
	{
	}

	/**
	 * Only the method name and argument blocks are kept; user, profile, language and country
	 * values are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs while bSetConnection is still false, so
	 * a pooled connection is returned before the caller's one replaces it.
	 */
	public void setConnection(Connection conn){
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a new two-element vector holding Integer zeros.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(2);
			vMaxNumberOfRecords.add(0, new Integer(0));
			vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Requires a successful execute, because vResultSet is null until then. A matching name
	 * returns the ResultSet stored at position 1 of a pair; any other name throws
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_DATAS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_DATAS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the method name and arguments from init; a SQLException is wrapped with code -1
	 * and framework exceptions pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statements first, which also returns a pooled connection, so prepare
	 * borrows a fresh one before the new arguments are bound.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on ps0 still lets ps1 close, and both
	 * fields are nulled either way.
	 */
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{
			if (ps0 != null)
				ps0.close();
		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
				+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
				+ "\r\n";
			bError = true;
		}
		ps0 = null;
		try{
			if (ps1 != null)
				ps1.close();
		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
				+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
				+ "\r\n";
			bError = true;
		}
		ps1 = null;
		// Throws after both statements and the connection have been handled, if any close or the
		// release failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// Exactly two blocks are required, one per statement; otherwise code 6 is raised before
		// any connection is opened.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// openConnections fills strError when the pool cannot supply a connection.
		if (!openConnections())
			throw new SQLException(strError);
		
		// For each work part of the inventory item, sums material and other costs split by two
		// ambit codes (parameters 1–4), external staff as admin plus lump-sum totals, own staff as
		// rate times hours, and work units. Parameter 5 is the inventory id. Parameter 6 is a year
		// string, ignored when parameter 7 is 0. Parameters 8 and 9 bound a 'YYYY-MM-DD' range on
		// the execution date, or on the order's real end timestamp when that date is null; the
		// range is ignored when parameter 10 is 0.
		ps0 = (PreparedStatement)conndbcenman.prepareStatement(
		"SELECT " +
		"   SUM ( " +
		"            ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) " +
		"                FROM CENMAN_EM_PARTE_MATERIAL MAT " +
		"               WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) " +
		"                 AND ( MAT.COD_AMBITO = ? ) " +
		"            ) " +
		"        ) AS MATERIAL_EXTERNO , " +
		"   SUM ( " +
		"            ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) " +
		"                FROM CENMAN_EM_PARTE_MATERIAL MAT " +
		"               WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) " +
		"                 AND ( MAT.COD_AMBITO = ? ) " +
		"            ) " +
		"        ) AS MATERIAL_PROPIO , " +
		"   SUM ( " +
		"            ( NVL ( " +
		"                     ( SELECT SUM ( ADM.IMP_TOTAL ) " +
		"                         FROM CENMAN_EM_PARTE_ADMIN ADM " +
		"                        WHERE ADM.ID_PARTE = PARTE.ID_PARTE " +
		"                     ) , " +
		"                     0 " +
		"                     ) + " +
		"              NVL ( " +
		"                     ( SELECT SUM ( TA.IMP_TOTAL ) " +
		"                         FROM CENMAN_EM_PARTE_TANTO_ALZADO TA " +
		"                        WHERE TA.ID_PARTE = PARTE.ID_PARTE " +
		"                     ) , " +
		"                     0 " +
		"                     ) " +
		"            ) " +
		"        ) AS PERSONAL_EXTERNO , " +
		"   SUM ( " +
		"            ( SELECT SUM ( PER.IMP_HORA * PER.NUM_HORAS ) " +
		"                FROM CENMAN_EM_PARTE_RRHH_PROPIO PER " +
		"               WHERE PER.ID_PARTE = PARTE.ID_PARTE " +
		"            ) " +
		"        ) AS PERSONAL_PROPIO , " +
		"   SUM ( " +
		"            ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) " +
		"                FROM CENMAN_EM_PARTE_OTROS OTR " +
		"               WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) " +
		"                 AND ( OTR.COD_AMBITO = ? ) " +
		"            ) " +
		"        ) AS OTROS_EXTERNO , " +
		"   SUM ( " +
		"            ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) " +
		"                FROM CENMAN_EM_PARTE_OTROS OTR " +
		"               WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) " +
		"                 AND ( OTR.COD_AMBITO = ? ) " +
		"            ) " +
		"        ) AS OTROS_PROPIO , " +
		"   SUM ( " +
		"            ( SELECT SUM ( UO.IMP_TOTAL ) " +
		"                FROM CENMAN_EM_PARTE_TOTAL_UUOO UO " +
		"               WHERE UO.ID_PARTE = PARTE.ID_PARTE " +
		"            ) " +
		"        ) AS UNIDADES_OBRA " +
		"     FROM CENMAN_EM_OT_PARTE_TRABAJO PARTE " +
		"  WHERE " +
		"   ( PARTE.ID_SECUENCIAL_INVENTARIO = ? ) AND " +
		"   ( " +
		"    ( " +
		"     ( TO_CHAR ( PARTE.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) " +
		"    ) " +
		"    AND " +
		"    ( " +
		"     ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= " +
		"   DECODE ( PARTE.FEC_EJECUCION , NULL , " +
		"   ( SELECT OT.FEC_REAL_FINAL_TS " +
		"    FROM CENMAN_EM_ORDEN_TRABAJO OT " +
		"   WHERE OT.ID_OT = PARTE.ID_OT ) , " +
		"   PARTE.FEC_EJECUCION ) " +
		"   AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= " +
		"   DECODE ( PARTE.FEC_EJECUCION , NULL , " +
		"   ( SELECT OT.FEC_REAL_FINAL_TS " +
		"    FROM CENMAN_EM_ORDEN_TRABAJO OT " +
		"   WHERE OT.ID_OT = PARTE.ID_OT ) , " +
		"   PARTE.FEC_EJECUCION ) " +
		"   OR ? = 0 " +
		"    ) " +
		"   ) " +
		"  )"
		,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit in JDBC; without GROUP BY the aggregate returns exactly one row,
		// with NULL sums when no part matches.
		ps0.setMaxRows(0);
		// Same SQL as ps0, so the second argument block can compute the same totals under
		// different codes or filters.
		ps1 = (PreparedStatement)conndbcenman.prepareStatement(
		"SELECT " +
		"   SUM ( " +
		"            ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) " +
		"                FROM CENMAN_EM_PARTE_MATERIAL MAT " +
		"               WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) " +
		"                 AND ( MAT.COD_AMBITO = ? ) " +
		"            ) " +
		"        ) AS MATERIAL_EXTERNO , " +
		"   SUM ( " +
		"            ( SELECT SUM ( MAT.IMP_UNITARIO * MAT.CAN_REAL ) " +
		"                FROM CENMAN_EM_PARTE_MATERIAL MAT " +
		"               WHERE ( MAT.ID_PARTE = PARTE.ID_PARTE ) " +
		"                 AND ( MAT.COD_AMBITO = ? ) " +
		"            ) " +
		"        ) AS MATERIAL_PROPIO , " +
		"   SUM ( " +
		"            ( NVL ( " +
		"                     ( SELECT SUM ( ADM.IMP_TOTAL ) " +
		"                         FROM CENMAN_EM_PARTE_ADMIN ADM " +
		"                        WHERE ADM.ID_PARTE = PARTE.ID_PARTE " +
		"                     ) , " +
		"                     0 " +
		"                     ) + " +
		"              NVL ( " +
		"                     ( SELECT SUM ( TA.IMP_TOTAL ) " +
		"                         FROM CENMAN_EM_PARTE_TANTO_ALZADO TA " +
		"                        WHERE TA.ID_PARTE = PARTE.ID_PARTE " +
		"                     ) , " +
		"                     0 " +
		"                     ) " +
		"            ) " +
		"        ) AS PERSONAL_EXTERNO , " +
		"   SUM ( " +
		"            ( SELECT SUM ( PER.IMP_HORA * PER.NUM_HORAS ) " +
		"                FROM CENMAN_EM_PARTE_RRHH_PROPIO PER " +
		"               WHERE PER.ID_PARTE = PARTE.ID_PARTE " +
		"            ) " +
		"        ) AS PERSONAL_PROPIO , " +
		"   SUM ( " +
		"            ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) " +
		"                FROM CENMAN_EM_PARTE_OTROS OTR " +
		"               WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) " +
		"                 AND ( OTR.COD_AMBITO = ? ) " +
		"            ) " +
		"        ) AS OTROS_EXTERNO , " +
		"   SUM ( " +
		"            ( SELECT SUM ( OTR.IMP_UNITARIO * OTR.CAN_REAL ) " +
		"                FROM CENMAN_EM_PARTE_OTROS OTR " +
		"               WHERE ( OTR.ID_PARTE = PARTE.ID_PARTE ) " +
		"                 AND ( OTR.COD_AMBITO = ? ) " +
		"            ) " +
		"        ) AS OTROS_PROPIO , " +
		"   SUM ( " +
		"            ( SELECT SUM ( UO.IMP_TOTAL ) " +
		"                FROM CENMAN_EM_PARTE_TOTAL_UUOO UO " +
		"               WHERE UO.ID_PARTE = PARTE.ID_PARTE " +
		"            ) " +
		"        ) AS UNIDADES_OBRA " +
		"     FROM CENMAN_EM_OT_PARTE_TRABAJO PARTE " +
		"  WHERE " +
		"   ( PARTE.ID_SECUENCIAL_INVENTARIO = ? ) AND " +
		"   ( " +
		"    ( " +
		"     ( TO_CHAR ( PARTE.FEC_EJECUCION , 'YYYY' ) = ? OR ? = 0 ) " +
		"    ) " +
		"    AND " +
		"    ( " +
		"     ( TO_DATE ( ? , 'YYYY-MM-DD' ) <= " +
		"   DECODE ( PARTE.FEC_EJECUCION , NULL , " +
		"   ( SELECT OT.FEC_REAL_FINAL_TS " +
		"    FROM CENMAN_EM_ORDEN_TRABAJO OT " +
		"   WHERE OT.ID_OT = PARTE.ID_OT ) , " +
		"   PARTE.FEC_EJECUCION ) " +
		"   AND   TO_DATE ( ? , 'YYYY-MM-DD' ) >= " +
		"   DECODE ( PARTE.FEC_EJECUCION , NULL , " +
		"   ( SELECT OT.FEC_REAL_FINAL_TS " +
		"    FROM CENMAN_EM_ORDEN_TRABAJO OT " +
		"   WHERE OT.ID_OT = PARTE.ID_OT ) , " +
		"   PARTE.FEC_EJECUCION ) " +
		"   OR ? = 0 " +
		"    ) " +
		"   ) " +
		"  )"
		,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Prepared statements hold the connection, so they must be closed through closeStatements
		// before the connection is released.
		ps1.setMaxRows(0);
	}

	/**
	 * Borrows from the pool only when no caller connection was set and none is held; a failure is
	 * recorded in strError and reported as false instead of thrown.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection){
			try{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman",
						"CENMAN_INV_EQUIPMENTS_ECONOMICAL_DATAS_METHOD");
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection and clears the field so the next openConnections borrows again;
	 * a connection from setConnection is left untouched.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection){
			try{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman",
						"CENMAN_INV_EQUIPMENTS_ECONOMICAL_DATAS_METHOD", conndbcenman);
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Binds and runs each block in turn and maps failures: SQLException to code -1, a wrong
	 * argument count to code 1, and any other exception to code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{
			// Results are collected here and published to vResultSet only after both queries
			// succeed, so a failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(2);

			// each argument block holds the ten parameters of one query, numeric ones as strings
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// A block of any size other than ten is rejected before any parameter is bound.
			if (vQueryArgument.size() != 10)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Parameters 1 to 4 are the ambit codes compared with COD_AMBITO in the material and
			// other-cost subqueries.
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setString(3, (String)vQueryArgument.get(2));
			ps0.setString(4, (String)vQueryArgument.get(3));
			// Numeric parameters arrive as strings, are parsed as Double and truncated, so "7.0"
			// and "7.9" both bind 7; a non-numeric string raises NumberFormatException, which
			// surfaces as code -2.
			ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setString(6, (String)vQueryArgument.get(5));
			// With 0 here the clause "? = 0" is true, so every part passes the year filter;
			// otherwise only parts whose execution year equals parameter 6 pass, and parts with a
			// null execution date are excluded.
			ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			ps0.setString(8, (String)vQueryArgument.get(7));
			ps0.setString(9, (String)vQueryArgument.get(8));
			// With 0 the date range is skipped, because AND binds tighter than the OR in the SQL.
			ps0.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_EQUIPMENTS_ECONOMICAL_DATAS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size() != 10)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps1.setString(1, (String)vQueryArgument1.get(0));
			ps1.setString(2, (String)vQueryArgument1.get(1));
			ps1.setString(3, (String)vQueryArgument1.get(2));
			ps1.setString(4, (String)vQueryArgument1.get(3));
			ps1.setLong(5, new Double((String)vQueryArgument1.get(4)).longValue());
			ps1.setString(6, (String)vQueryArgument1.get(5));
			ps1.setLong(7, new Double((String)vQueryArgument1.get(6)).longValue());
			ps1.setString(8, (String)vQueryArgument1.get(7));
			ps1.setString(9, (String)vQueryArgument1.get(8));
			ps1.setLong(10, new Double((String)vQueryArgument1.get(9)).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_INV_EQUIPMENTS_ECONOMICAL_DATAS_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// Both pairs carry the same query name.
			vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
