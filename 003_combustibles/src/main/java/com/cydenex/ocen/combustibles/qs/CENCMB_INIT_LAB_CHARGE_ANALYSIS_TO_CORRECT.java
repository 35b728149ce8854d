/*
 * Runs four read-only database queries as one query-system method and hands their result sets
 * back, either as the whole results vector or one at a time by query name. The caller supplies a
 * vector of four argument blocks through init or an execute overload. execute then prepares all
 * four statements on one connection, and executeQuerys binds each block to its statement and runs
 * them in a fixed order to build vResultSet. The connection either comes from the shared pool
 * under "dbcencom" or is handed in through setConnection, in which case this class never returns
 * it to the pool.
 */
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

public class CENCMB_INIT_LAB_CHARGE_ANALYSIS_TO_CORRECT implements IExecutorMethod {
	/**
	 * This class implements the query system method.
	 */
	//-----------------------------------------------------------------------------
	// F I E L D S
	//-----------------------------------------------------------------------------
	private String strError = null; // error code/message.
	private String strMethodName = null; // current method name.
	private Vector vArguments = null; // method arguments.
	/**
	 * Null until an executeQuerys run finishes all four queries; then four two-element vectors,
	 * each with the query name at index 0 and its ResultSet at index 1.
	 */
	private Vector vResultSet = null; // application resultset vector.
	/**
	 * Becomes true once setConnection receives a non-null connection, and nothing in the class
	 * sets it back, so from then on openConnections and closeConnections leave conndbcencom alone.
	 */
	private boolean bSetConnection = false; // true: set connection, false: otherwise.
	/**
	 * The four statements are created together in prepare and cleared together in closeStatements;
	 * each one feeds the vResultSet slot that getResultSet reads for its query name.
	 */
	private PreparedStatement supplyTestStatement = null; // Statement
	private PreparedStatement parameterListStatement = null; // Statement
	private PreparedStatement qualityParameterStatement = null; // Statement
	private PreparedStatement tableScbStatement = null; // Statement
	private Pool refPool = null; // current connection pool instance.
	private Connection conndbcencom = null; // current connection.
	/**
	 * Class Constructor
	 */
	public CENCMB_INIT_LAB_CHARGE_ANALYSIS_TO_CORRECT()
	{
		// Only the pool instance is fetched here; the connection itself is taken lazily in
		// openConnections.
		refPool = Pool.getInstance();
	}
 	//-----------------------------------------------------------------------------
	// P U B L I C M E T H O D S
	//-----------------------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lUserRole, String strLanguageCode, String strCountryCode) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * Allow connection to be passed as an argument. i.e. as part of the 
	 * transaction. Set connection must be the first call before any other call
	 *
	 * @param conn of the connection object.
	 */
	public void setConnection(Connection conn) {
		// A null argument is ignored and the connection mode stays as it was. closeConnections
		// runs before the flag is set, so a connection already taken from the pool goes back to it
		// instead of being overwritten.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true; // connection set, do not get other connections.
		}
	}
	public Vector getMaxNumberOfRecords() {
		// One zero per query, in the same order as the argument blocks and result slots.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Each known name maps to a fixed slot, and the ResultSet is read from index 1 of that slot;
	 * for example "CENCMB_GET_QUALITY_PARAMETER_QUERY" reads vResultSet.get(2).get(1). Any other
	 * name raises NameNotFoundException with code 13. A successful execute must come first.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}

		else throw new NameNotFoundException(13L, strQueryName);

	}
	public boolean execute() throws GcqsQuerySystemException {
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	/**
	  * Execute.
	  *
	  * @param nBrowseMode result set type of the statements.
	  */
	public boolean execute(int nBrowseMode ) throws GcqsQuerySystemException {
		// Uses the arguments stored by init, and unlike the overload that takes a method name it
		// does not close earlier statements first.
		try {
			this.prepare(nBrowseMode);
			return (this.executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {
			// Query-system errors pass through as they are, while SQL errors from prepare are
			// wrapped with code -1 and the driver's text.
			throw ex;
		} 
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	/**
	 * Execute.
	 *
	 * @param strMethodName string of the method to execute.
	 * @param vArguments of arguments to bind.
	 */
	public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
		return (execute(strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY));
	}
	/**
	 * Execute.
	 *
	 * @param strMethodName string of the method to execute.
	 * @param vArguments of arguments to bind.
	 */
	public boolean execute(String strMethodName, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes statements from any earlier run before replacing the method name and
			// arguments. This also releases a pooled connection, so prepare fetches a fresh one.
			// If closing fails, the SQLException is wrapped like any other SQL error and no query
			// runs.
			closeStatements();
			this.strMethodName = strMethodName;
			this.vArguments = vArguments;
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	/**
	 * Get vector containing all the result sets.
	 */
	public Vector getResults() {
		return(vResultSet);
	}
	/**
	 * Close Statement Object.
	 */
	public void closeStatements() throws SQLException {
		// Each statement is closed in its own try so that one failure does not stop the rest, and
		// every field is nulled either way.
		boolean bError = false;
		strError = new String();

	try {
		if(supplyTestStatement != null){
			supplyTestStatement.close();
		}
	} catch (SQLException sqlex) {
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	supplyTestStatement = null;
	try {
		if(parameterListStatement != null){
			parameterListStatement.close();
		}
	} catch (SQLException sqlex) {
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	parameterListStatement = null;
	try {
		if(qualityParameterStatement != null){
			qualityParameterStatement.close();
		}
	} catch (SQLException sqlex) {
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	qualityParameterStatement = null;
	try {
		if(tableScbStatement != null){
			tableScbStatement.close();
		}
	} catch (SQLException sqlex) {
		strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	tableScbStatement = null;
		
		// The connection is released even if a statement failed to close; either kind of failure
		// ends in a single SQLException built from strError.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}
	//-----------------------------------------------------------------------------
	// P R I V A T E M E T H O D S
	//-----------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The outer vector must hold exactly four blocks, one per statement, in the order
		// executeQuerys reads them; the size of each block is checked later.
		if (vArguments.size() != 4) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// This runs after the argument check, so a wrong block count never takes a connection.
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// The single placeholder is the company code. The sub-select starts from that company's
		// element in CENBDE_ELEMENTOS and walks upward through CONNECT BY PRIOR
		// COD_FUNCIONAL_PADRE = COD_FUNCIONAL. Each test row is paired with the 'PRI' test row of
		// the same aggregation data.
		supplyTestStatement = conndbcencom.prepareStatement("SELECT   ACTUAL.N_TEST_CALIDAD,   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   ACTUAL.OPTIMIST_LOCK,   ACTUAL.N_DATOS_NIVEL_AGR,   ACTUAL.COD_TIPO_TEST,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   "+         
		  					"CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   "+
							"CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   "+                  
							"FROM   CENCMB_DATOS_NIVEL_AGR,   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   "+
							"CENCMB_TEST_CALIDAD ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS"+
							"   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN " +
							"(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
		          				" AND   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   "+
		           				"CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   AND   (   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR"+
		          				"   AND   PRIMARIO.COD_TIPO_TEST='PRI'   )   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a max-rows value of zero means no row limit, and the same holds for the other
		// three statements.
		supplyTestStatement.setMaxRows(0);

		// No bind parameters. The unit sub-select matches COD_MEDIDA to the row's COD_PARAMETRO,
		// and COD_PARAMETRO is also returned a second time under the alias COD_UNIDAD.
		parameterListStatement = conndbcencom.prepareStatement("SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM,"+
			  			"  CENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM   CENCMB_PARAM_TEST_CALIDAD   ORDER BY   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		parameterListStatement.setMaxRows(0);
		// No bind parameters. DESYUNIDAD joins the description and the unit with a carriage return
		// and line feed between them.
		qualityParameterStatement = conndbcencom.prepareStatement(	"SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		qualityParameterStatement.setMaxRows(0);
		// Both placeholders get the same language code, so NVL(COD_IDIOMA, ?) = ? keeps rows in
		// that language as well as rows with no language set.
		tableScbStatement = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE," +
				"   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+
				"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA" +
				" FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		tableScbStatement.setMaxRows(0);

	}



	/**
	 * Open connections may be pooled connections or passed as execute arguments.
	 * The connection may already be passed as an argument by the client through
	 * the setConnection call i.e. part of a client transaction.
	 *
	 * @return true if open connection ok, false otherwise.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// With a client-supplied connection nothing is fetched and the method returns true.
		if (!bSetConnection) {  // connection has not been set by the client(i.e not part of a transaction).
			try {
				// An existing pooled connection is reused rather than taking a second one.
				if (conndbcencom == null) {             
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_LAB_CHARGE_ANALYSIS_TO_CORRECT");
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Close pooled connections obtained from the pool connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		// A client-supplied connection is never freed here, so returning it is left to its owner.
		if (!bSetConnection) { // closing only if pooled connections obtained from pool.
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_INIT_LAB_CHARGE_ANALYSIS_TO_CORRECT", conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcencom = null;
		}
		return bOk;
	}
	/**
	 * Binds the arguments and executes the queries.
	 *
	 * @return true if successful.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgument = null; // current argument vector.
			Vector vResultSetQuery = null; // current resultset vector.
			// Block 0 must hold one String. It is parsed as a Double and truncated to long, so
			// "1234.0" binds 1234 and "12.9" binds 12. A non-numeric string throws
			// NumberFormatException, which is wrapped with code -2.
			vQueryArgument = (Vector)vArguments.get(0);

			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			supplyTestStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY");
			vResultSetQuery.add(1, supplyTestStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(1);
			// Blocks 1 and 2 must be empty because their statements take no parameters.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PARAMETER_LIST_QUERY");
			vResultSetQuery.add(1, parameterListStatement.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(2);
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vResultSetQuery.add(1, qualityParameterStatement.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);
			vQueryArgument = (Vector)vArguments.get(3);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Block 3 holds one language code, which is bound to both placeholders.
			tableScbStatement.setString(1, (String)vQueryArgument.get(0));
            tableScbStatement.setString(2, (String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetQuery.add(1, tableScbStatement.executeQuery());
			vResultSetAux.add(3, vResultSetQuery);

			// Assigned only after all four queries ran, so a failure partway through leaves the
			// previous vResultSet in place and does not keep result sets already opened in this
			// run.
			vResultSet = vResultSetAux;

			return(true);
		}
		catch (SQLException sqlex) {
			// SQL errors map to -1 and other unexpected errors, such as bad casts, parsing or
			// indexes, map to -2; the argument-count errors thrown above keep their code 1.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		} 
	}
}
