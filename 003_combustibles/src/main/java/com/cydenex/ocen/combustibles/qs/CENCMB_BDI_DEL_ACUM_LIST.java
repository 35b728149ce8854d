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
 * Runs two read-only queries on a connection from the "dbcencom" pool and keeps each result as a
 * two-element Vector holding the query name, then its ResultSet. Index 0 is the quality parameter
 * query and index 1 the supplier list. getResultSet and getMaxNumberOfRecords rely on that order,
 * so any change to executeQuerys must be matched in both.
 */
public class CENCMB_BDI_DEL_ACUM_LIST implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement qualityParameterStatement = null;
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
		// A null connection is ignored. A pooled connection held so far is returned first. From
		// then on bSetConnection stays true for the life of the object, so closeConnections never
		// releases or clears the supplied connection and the caller remains its owner.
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
		// Create a vector of size 2
		Vector vMaxNumberOfRecords = new Vector(2);

		// Fill the vector with values
		vMaxNumberOfRecords.add(0, new Integer(0)); // Query 1
		// Both entries are zero, in the same order as the result Vector. Each statement also sets
		// its max rows to 0.
		vMaxNumberOfRecords.add(1, new Integer(0)); // Query 2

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
		if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
				return (ResultSet)((Vector)vResultSet.get(1)).get(1);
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
		// Defaults to a forward-only cursor. A scrollable mode must be requested through the int
		// overload.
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
			throw ex;
		} catch (SQLException ex) {
			// Any SQLException from opening the connection or preparing becomes code -1 carrying
			// the exception text.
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

			// Closing first also closes any ResultSets from the previous run and returns a pooled
			// connection. Results obtained earlier must not be read after this call. The overloads
			// without a method name skip this step.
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
		// Reset so the thrown message lists only failures from this call.
		strError = new String();
		boolean bError = false;

		try {
			// If prepared statement 1 isn't null -> close it
			if (qualityParameterStatement != null)
			// Close prepared statement 1
					qualityParameterStatement.close();
		} // try
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // catch
		// Cleared whether or not the close succeeded, so a later call does not retry a failed
		// close.
		qualityParameterStatement= null;
		
		try {
			// If prepared statement 2 isn't null -> close it
			if (supplierListStatement != null)
			// Close prepared statement 2
					supplierListStatement.close();
		} // try
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // catch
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
		if (vArguments.size() != 2) {
			// One argument block per query is required. This is checked before a connection is
			// taken, so a malformed call never touches the pool.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Open database connections
		if (!openConnections())
			throw new SQLException(strError);

		// Preparation of prepared statements and settings
		// to these
		
		// ---------------GET QUALITY PARAMETER QUERY -------------------
		qualityParameterStatement = conndbcencom.prepareStatement("SELECT " + 
															  "  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO " +
															  ", CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION " +
															  ", CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD " +
															  ", CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD " +
															  ", CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA " +
															  ", CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO " + 
															  ", CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD " + 
														      " FROM " +
														      "  CENBDM_V_MEDIDAS  " +
														      " WHERE " +
														      "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 " +
														      "  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 " +
														      " ORDER BY " +
														      "  CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// Zero means no row limit, matching the 0 that getMaxNumberOfRecords reports for this
		// query.
		qualityParameterStatement.setMaxRows(0);
		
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
		// Reset on every open so that a failure message describes only this attempt.
		strError = new String();

		// If the class has not been given a connection, we obtain some
		// of the
		// pool
		if (!bSetConnection) {
			try {
				// An existing connection is reused, so repeated prepare calls take at most one
				// connection from the pool.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_DEL_ACUM_LIST");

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
					refPool.freeConnection("dbcencom", "CENCMB_BDI_DEL_ACUM_LIST", conndbcencom);
			} // try
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // catch
			// Cleared even when freeing failed, so the next open asks the pool for a new
			// connection instead of reusing this one.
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
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = null;
			
			// Execute query 1
			vQueryArgument = (Vector)vArguments.get(0);
			// Query 1 takes no parameters, but its block must still be present and empty so that
			// the supplier arguments stay at position 1.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery.add(1, qualityParameterStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Execute query 2
			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The only argument is a String parsed as a Double and truncated toward zero, so
			// "1234.9" binds 1234. The same value fills all three placeholders, and each of them
			// resolves that element to its company. A non-String or non-numeric argument fails
			// here and is reported as code -2.
			supplierListStatement.setLong(1, (new Double(((String)vQueryArgument.get(0))).longValue()));
			supplierListStatement.setLong(2, (new Double(((String)vQueryArgument.get(0))).longValue()));
			supplierListStatement.setLong(3, (new Double(((String)vQueryArgument.get(0))).longValue()));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vResultSetQuery1.add(1, supplierListStatement.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			// Results are published only after both queries succeed. On any failure the previous
			// Vector stays in place.
			vResultSet = vResultSetAux;
			return true;
		} // try
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} // catch
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}// catch
		catch (Exception ex) {
			// Anything else, such as a bad cast or number format, is reported as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}// catch
	}
}
