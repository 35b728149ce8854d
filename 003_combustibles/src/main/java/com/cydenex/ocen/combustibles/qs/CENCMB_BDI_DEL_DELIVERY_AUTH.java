package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs the supplier list query alone on a connection from the "dbcencom" pool. The result Vector
 * holds one entry at index 0: a two-element Vector with the query name, then its ResultSet.
 * getResultSet and getMaxNumberOfRecords both assume this layout.
 */
public class CENCMB_BDI_DEL_DELIVERY_AUTH implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement supplierListStatement = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/*
	 * Method that initializes class attributes
	 * 
	 * @param strMethod Method to execute
	 * 
	 * @param vArgumentValues Values of arguments for qs prepared
	 * statements
	 * 
	 * @param lUserId Identifier of user id in system
	 * 
	 * @param lProfileId Identifier of profile id
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/*
	 * Method that sets a connection to database
	 * 
	 * @param conn Connection to be set
	 */
	public void setConnection(Connection conn) {
		// A null connection is ignored. A pooled connection held so far is returned first. Once
		// set, bSetConnection is never cleared, so closeConnections leaves this connection open
		// and referenced, and the caller remains its owner.
		if (conn != null) {
			// If it is already a connection open, it closes
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/*
	 * Returns the maximum number of records per Query
	 * 
	 * @return Vector containing the maximum number of records for each
	 * Query
	 */
	public Vector getMaxNumberOfRecords() {
		// Create a vector of size 1
		Vector vMaxNumberOfRecords = new Vector(1);

		// Fill the vector with values
		vMaxNumberOfRecords.add(0, new Integer(0)); // Query 1

		// A single entry, matching the single query. Zero means no limit.
		return vMaxNumberOfRecords;
	}

	/*
	 * Obtains the ResultSet of the given query
	 * 
	 * @param strQueryName Query name
	 * 
	 * @return ResultSet of the query
	 * 
	 * @throw NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Check the query name to return the proper query ResultSet
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L, strQueryName);
	}
	
	/*
	 * Method that executes prepared statements. Also, the connection to
	 * database is opened
	 * 
	 * @return True if there aren't problems executing prepared
	 * statements or false in another case
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Defaults to a forward-only cursor. Scrollable modes go through the int overload.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/*
	 * Method that executes prepared statements. Also, the connection to
	 * database is opened
	 * 
	 * @param nBrowseMode Initialization flag to resultset
	 * 
	 * @return True if there aren't problems executing prepared
	 * statements or false in another case
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepare prepared statements for execution to obtain result
			// according to received parameters
			prepare(nBrowseMode);

			// Execute prepared statements
			return executeQuerys();
		} // try
		catch (GcqsQuerySystemException ex) {
			// Already in the query system's form, so it is rethrown unchanged with its own code.
			throw ex;
		} catch (SQLException ex) {
			// SQL failures from opening the connection or preparing become code -1 with the
			// exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} // catch
	}

	/*
	 * Method that executes prepared statements with the given method name
	 * and arguments. Also, the connection to database is opened
	 * 
	 * @param strMethod Query name
	 * 
	 * @param vArgumentsParam Vector containing positioned arguments
	 * 
	 * @return True if there aren't problems executing prepared
	 * statements or false in another case
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/*
	 * Method that executes prepared statements with the given method name
	 * and arguments. Also, the connection to database is opened
	 * 
	 * @param strMethod Query name
	 * 
	 * @param vArgumentsParam Vector containing positioned arguments
	 * 
	 * @param nBrowseMode Initialization flag to resultset
	 * 
	 * @return True if there aren't problems executing prepared
	 * statements or false in another case
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Close prepared statements
			closeStatements();

			// Closing first returns a pooled connection and closes the earlier ResultSet, so
			// results from a previous run are unusable after this call. The overloads without a
			// method name do not close first.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare prepared statements for execution to obtain result
			// according to received parameters
			prepare(nBrowseMode);

			// Execute prepared statements
			return executeQuerys();
		} // try
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		} // catch
	}

	/*
	 * Function that return the ResultSet result
	 * 
	 * @return ResultSet Vector of prepared statements execution result
	 */
	public Vector getResults() {
		return vResultSet;
	}

	/*
	 * Method that closes all prepared statements
	 * 
	 * @throws SQLException
	 */
	public void closeStatements() throws SQLException {
		// Reset so the thrown message reflects only failures from this call.
		strError = new String();
		boolean bError = false;

		try {
			// If prepared statement 1 isn't null -> close it
			if (supplierListStatement != null)
			// Close prepared statement 1
					supplierListStatement.close();
		} // try
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // catch
		// Cleared regardless of the close outcome, so a failed close is not retried on the next
		// call.
		supplierListStatement = null;

		// Close the connection
		if (bError || (!closeConnections()))
			throw new SQLException(strError);
	}

	/* Internal methods definition */

	/*
	 * Method that creates all qs prepared statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check that there are as many queries to execute as sets
		// of arguments to pass on
		if (vArguments.size() != 1) {
			// Exactly one argument block is required. This is checked before a connection is taken
			// from the pool, so a malformed call never opens one.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Open database connections
		if (!openConnections())
			throw new SQLException(strError);

		// Preparation of prepared statements and settings
		// to these

		// ---------------SUPPLIER LIST QUERY-------------------
		supplierListStatement = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO, " +
															  "   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',  " + 
															  "		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,  " +
															  "		 TEMP_TABLE.DESCRIPCION) AS NOMBRE, " +
															  "   TEMP_TABLE.DESCRIPCION AS DESCRIPCION, " +
															  "		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
															  "   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
															  "   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, " +
															  "			 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, " +
															  "			 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, " +
															  "			 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, " +
															  "			 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) " +
															  "			 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB " +
															  "			 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " + 
															  "   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +      
															  "   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' " +
															  "			 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
															  "														FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
															  "														WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
															  "														AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)" + 
															  "   ) AS COD_CONTRATA_INFORMES " +
															  "	 FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " +
															  "   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+
															  "	 AND CD.COD_DELEGACION = CEB.COD_DELEGACION " + 
															  "	 AND CEB.COD_MODULO = 'CMB' " +
															  "	 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS " + 
															  "	 		FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " + 
															  "			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
															  "			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
															  "		 IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
															  "			 		FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL," +
															  " COD_FUNCIONAL_PADRE " + 
															  "					FROM CENBDE_ELEMENTOS ELEM_DOWN " + 
															  "						) ELEMENTOS_VIRTU " +
															  "			 START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI " + 
															  "			 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
															  "			)" + 
															  "		 ) TEMP_TABLE, " +
															  "	 CENCMB_PARAM_FUNC_COMB" +  
															  " WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " +
															  " AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = "+ 
															  "	(SELECT EMP.COD_EMPRESA " + 
															  "		 	FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " + 
															  "		 	WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
															  "		 	AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)" +
															  "	ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// Zero removes any row limit, consistent with the 0 returned by getMaxNumberOfRecords.
		supplierListStatement.setMaxRows(0);
		
	}

	/*
	 * Method that opens the connections to database
	 * 
	 * @return True if all connections to database were opened or false
	 * in another case
	 */
	private boolean openConnections() {
		boolean bOk = true;
		// Reset on each open so that the message covers only this attempt.
		strError = new String();

		// If the class has not been given a connection, we obtain some
		// of the
		// pool
		if (!bSetConnection) {
			try {
				// Reuses a connection already held, so repeated prepare calls take at most one
				// from the pool.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_DEL_DELIVERY_AUTH");

			} // try
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch
		} // if

		return bOk;
	}

	/*
	 * Method that closes the connections to database
	 * 
	 * @return True if all connections to database were close or false in
	 * another case
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// If the class has not been given a connection, we return it
		// to the pool
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BDI_DEL_DELIVERY_AUTH", conndbcencom);
			} // try
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch
			// Cleared even if freeing failed, so the next open requests a fresh connection instead
			// of reusing this one.
			conndbcencom = null;
		} // if

		return bOk;
	}

	/*
	 * Method that executes each prepared statements
	 * 
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
		
			// Execute query 1
			vQueryArgument = (Vector)vArguments.get(0);
			// The supplier query needs exactly one value, the element id, which is bound three
			// times below.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The single argument is a String parsed as a Double and truncated toward zero, so
			// "57.9" binds 57. That element id fills all three placeholders, each of which
			// resolves the element to its company. A non-String or non-numeric value fails here
			// and is reported as code -2.
			supplierListStatement.setLong(1, (new Double(((String)vQueryArgument.get(0))).longValue()));
			supplierListStatement.setLong(2, (new Double(((String)vQueryArgument.get(0))).longValue()));
			supplierListStatement.setLong(3, (new Double(((String)vQueryArgument.get(0))).longValue()));
			// Name first, ResultSet second; getResultSet reads index 1 of this Vector.
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery1.add(1, supplierListStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery1);
			
			// Published only after the query succeeds. A failure leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		} // try
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} // catch
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} // catch
		catch (Exception ex) {
			// Casting and number format failures end up here as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}// catch
	}
}
