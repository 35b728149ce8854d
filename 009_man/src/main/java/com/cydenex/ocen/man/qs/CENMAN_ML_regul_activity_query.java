package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query and hands its result set back under the name
 * CENMAN_ML_REGUL_ACTIVITY_QUERY. Each instance holds at most one prepared statement and one
 * connection at a time.
 */
public class CENMAN_ML_regul_activity_query implements IExecutorMethod {
	
	private	String	strError		=	null;
	private	String	strMethodName		=	null;
	private	Vector	vArguments		=	null;
	private	Vector	vResultSet		=	null;
	private	boolean	bSetConnection		=	false;
	private	String	strLanguageUser		=	null;

	private PreparedStatement preparedStatement = null;
	private Pool             refPool            = Pool.getInstance();
	private Connection       conndbcenman            = null;

	/**
	 *  Initializes the data to execute the query.
	 *  
	 *  @param The name of the method to be executed.
	 *  @param The arguments to use in the method execution.
	 *  @param The id of the user.
	 *  @param The name of the user.
	 *  @param  The id of the execution profile of the user.
	 *  @param  The name of the user's language.
	 *  @param  The name of the user's country.
	 */

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
			 String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 *  Sets the connection, if more than one method is going to be
	 *  executed with the same connection.
	 *  
	 *  @param The connection to the database (a null connection is ignored).
	 */

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Any pooled connection is returned before the external one is adopted. Otherwise it
			// would be lost when the field is overwritten.
			closeConnections();
			conndbcenman = conn;
			// From here on, openConnections and closeConnections never touch the connection, so
			// the caller owns closing it. Nothing in this class clears the flag.
			bSetConnection = true;
		}
	}

	/**
	 * @param Void.
	 * @returns A vector holding a single 0 (no record limit).
	 */

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// The comparison is case-sensitive and must match the name stored in executeQuerys. Before
		// a successful execute, vResultSet is null.
		if (strQueryName.equals("CENMAN_ML_REGUL_ACTIVITY_QUERY")) {
			return(ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/**
	 *  Prepares the query with the current arguments and executes it.
	 *  
	 *  @param Void.
	 */

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the three-argument form, this does not call closeStatements. It reuses any connection
	 * still held.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);	
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * Same as execute(String, Vector, int) with a forward-only browse mode.
	*/

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This a helper function that is used when the cached method is changed. It calls to
	 * closeStatements, prepare and execute, in this order.
	*/

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException { 
		
		try {
			// Releasing the old statement and the pooled connection first means prepare fetches a
			// fresh connection. If this close throws, the method name and arguments are left
			// unchanged.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 *  Returns the results of the last execution: a vector holding, for the query,
	 *  a vector with the query name and its result set.
	 *  
	 *  @returns The vector with the results.
	 */

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 *  Closes the statement and releases the connection.
	*/

	public void closeStatements() throws SQLException {

		strError = new String();

		boolean bError = false;
		
		try {
			if(preparedStatement != null) {
				preparedStatement.close();
			}
		}
		catch( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is dropped even if close failed, so a later call will not try to close it
		// again.
		preparedStatement = null;

		if (bError || !closeConnections()){ 
			throw new SQLException(strError);
		}
	}

	/**
	 *  Prepares the query.
	*/

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 1) { 
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}


	// The connection is taken before the arguments are checked. It stays held if a check below
	// throws, until closeStatements runs.
	if (!openConnections()) {
		throw new SQLException(strError);
	} 

		// Each scalar subquery on CENBDT_FOR must yield at most one row per COD_FOR, or the query
		// fails. COD_ACTUACION_EXISTS is null when no CENMAN_ML_CONFIG_PERIODO_ACT row has the
		// same COD_ACTUACION.
		String		sQuery		=	"SELECT DISTINCT    CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO ,    CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO ,    CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION ,    CENMAN_ML_FICHA_ACTUACIONES.OPTIMIST_LOCK ,    CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION ,    CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO ,    CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION, 'LAN_i18N') AS DESCRIPCION,    CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_PER ,    ( SELECT DES_FOR FROM CENBDT_FOR    WHERE COD_FOR = CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_PER ) AS DES_FORMULA_PER ,    CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO ,    CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_PER_CORR ,    ( SELECT DES_FOR FROM CENBDT_FOR    WHERE COD_FOR = CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_PER_CORR ) AS DES_FORMULA_PER_CORR ,    CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO_CORR ,    CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_COMP ,    ( SELECT DES_FOR FROM CENBDT_FOR    WHERE COD_FOR = CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_COMP ) AS DES_FORMULA_COMP ,    CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_GAMA ,    ( SELECT DES_FOR FROM CENBDT_FOR    WHERE COD_FOR = CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_GAMA ) AS DES_FORMULA_GAMA ,    CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_CATEGORIA," +
    "    (SELECT DES_FOR FROM CENBDT_FOR    WHERE COD_FOR = CENMAN_ML_FICHA_ACTUACIONES.ID_FORMULA_CATEGORIA) AS DES_FORMULA_CATEGORIA," +
    "    CENMAN_ML_FICHA_ACTUACIONES.ID_FOR_HORAS_EQ," +
    "    (SELECT DES_FOR FROM CENBDT_FOR    WHERE COD_FOR = CENMAN_ML_FICHA_ACTUACIONES.ID_FOR_HORAS_EQ) AS DES_FOR_HORAS_EQ," +
    "   CENMAN_ML_FICHA_ACTUACIONES.ID_FOR_DIAS_RESTANTES," +
    "    (SELECT DES_FOR FROM CENBDT_FOR    WHERE COD_FOR = CENMAN_ML_FICHA_ACTUACIONES.ID_FOR_DIAS_RESTANTES) AS DES_FOR_DIAS_RESTANTES," +
    "   CENMAN_ML_FICHA_ACTUACIONES.ID_FOR_PERIOD_INHIB," +
    "    (SELECT DES_FOR FROM CENBDT_FOR    WHERE COD_FOR = CENMAN_ML_FICHA_ACTUACIONES.ID_FOR_PERIOD_INHIB) AS DES_FOR_PERIOD_INHIB," +
    "   CENMAN_ML_FICHA_ACTUACIONES.UND_PERIODO_INHIB," +
    "   CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION_COMPRENDIDA," +
    "   CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION_COMPRENDIDA, 'LAN_i18N') AS DES_ACT_COMPRENDIDA," +
    "   CENMAN_ML_FICHA_ACTUACIONES.ID_FOR_DES_OT," +
    "    (SELECT DES_FOR FROM CENBDT_FOR    WHERE COD_FOR = CENMAN_ML_FICHA_ACTUACIONES.ID_FOR_DES_OT) AS DES_FOR_DES_OT," +
    "    CENMAN_ML_FICHA_ACTUACIONES.COD_TIPO_ACTUACION," +
		"    CENMAN_ML_FICHA_ACTUACIONES.HORAS_ACTUACION ," +
		"    (SELECT COD_ACTUACION FROM CENMAN_ML_CONFIG_PERIODO_ACT   WHERE CENMAN_ML_CONFIG_PERIODO_ACT.COD_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION) AS COD_ACTUACION_EXISTS   FROM   CENMAN_ML_REGL_TIPO_EQUIPO ,   CENMAN_ML_FICHA_ACTUACIONES   WHERE    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO IN ( ? ) ) AND    ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO = CENMAN_ML_FICHA_ACTUACIONES.ID_REGL_TIPO_EQUIPO )";
		Vector		vQueryArgument			=	null;
		boolean		bArrayExpected			=	false;
		PatternTemplateSQL	patternTemplate			=	null;

		// Both LAN_i18N placeholders are replaced. The upper-cased language has its single quotes
		// doubled so it stays inside the SQL literal. For example, O'X becomes 'O''X'.
		sQuery = CENMAN_ML_regul_activity_query.replaceLanguage(sQuery, "LAN_i18N", CENMAN_ML_regul_activity_query.replaceLanguage(strLanguageUser, "'", "''"));
		vQueryArgument = (Vector)vArguments.get(0);

		// This loop body runs once. Every path through it either reaches the break or throws.
		do { 

			// The single argument block must be [String[] of ID_REGLAMENTO values for the IN
			// list].
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			try {
				patternTemplate = new PatternTemplateSQL(sQuery);
				// The only cast in this block is to an array, so a ClassCastException here always
				// reports code 11.
				bArrayExpected = true;
				// An empty IN list is rejected with code 19 before the template is filled.
				if (((String[])vQueryArgument.get(0)).length == 0) {
					throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
				} 
				patternTemplate.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);

				try {
					if (preparedStatement != null) {
						preparedStatement.close();
						preparedStatement = null;
					}
					preparedStatement = conndbcenman.prepareStatement(patternTemplate.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					// Zero means no row limit in JDBC, which matches getMaxNumberOfRecords.
					preparedStatement.setMaxRows(0);
					break; 

				}
				 catch (NotEnoughArgumentsException neaex) {
					throw new SQLException(neaex.toString());
				} 
			}
			 catch (ClassCastException ex) {
				throw new GcqsQuerySystemException((bArrayExpected)?11:12, ((bArrayExpected)?"An array value":"A primitive value") + " was expected");
			} 
		}
		 while (true); 
	}

	/**
	 * Replaces every occurrence of a pattern (such as "LAN_i18N") in a string.
	 * @param The imput string
	 * @param The 'old' pattern string
	 * @param The 'new' pattern string
	 * @returns The replaced string
	 */

	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{  
		// With an empty pattern, indexOf would match at startIdx forever without advancing, so the
		// input is returned unchanged.
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;

		// Matches are replaced left to right without overlap, and inserted text is not rescanned.
		// For example, ("a'b'", "'", "''") gives "a''b''".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	/**
	 * Gets a connection from the pool unless one was set from outside.
	 *
	 * @param none
	 * @return False if the connection could not be obtained
	 */

	private boolean openConnections() {

		boolean bOk = true;

		strError = new String();
		
		if(!bSetConnection) {
            try {
				if (conndbcenman == null) {
					// The pool name and owner tag must match those used in freeConnection.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_regul_activity_query");
				}
			} catch( Exception excp ) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns the connection to the pool unless it was set from outside.
	 *
	 * @param none
	 * @return False if the connection could not be released
	 */

	private boolean closeConnections() {

		boolean bOk = true;

		strError = new String();
		
		if(!bSetConnection) {
			try	{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_ML_regul_activity_query", conndbcenman);
			} catch( Exception excp ) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when the pool release fails.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Runs the prepared query and stores its name and result set in the results
	 * vector. Any error is thrown as a GcqsQuerySystemException.
	 *
	 * @param none
	 * @return True
	 */

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try	{
		
			Vector		vResultSetAux		=	null;
			Vector		vResultSetQuery	=	null;
			vResultSetAux = new Vector(1);

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_REGUL_ACTIVITY_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only on success. A failed execution keeps the previous
			// result. The layout is [[name, ResultSet]].
			vResultSet = vResultSetAux; 
			return true;
		}
		catch( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch( Exception ex) {
			// Code -2 covers non-SQL failures, such as executing before a statement was prepared.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
