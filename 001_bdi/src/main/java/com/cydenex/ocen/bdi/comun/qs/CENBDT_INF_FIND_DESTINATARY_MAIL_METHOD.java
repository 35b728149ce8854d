/*
 * Runs one parameterized Oracle query that lists the mail recipients set up for a single report
 * template, and exposes its open result set under a fixed query name. A caller either supplies a
 * method name and argument blocks through init and then calls execute, or passes them straight to
 * execute. Execution first runs prepare, which checks that there is exactly one argument block,
 * gets a pooled connection unless one was supplied, and prepares the statement. It then runs
 * executeQuerys, which binds the template code, executes the query and stores the result. The
 * statement, the connection and the error text live in fields shared by these steps, and
 * closeStatements releases them.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.util.Vector;

/**
 * Executor for the recipient-lookup query. An instance holds at most one prepared statement and
 * one connection at a time, so it is not meant to be shared between concurrent callers.
 */
public class CENBDT_INF_FIND_DESTINATARY_MAIL_METHOD implements isf.domain.gcqs.IExecutorMethod{


/**
	* Error message
*/
	private String strError                  = null ;
/**
	* Method name 
*/
	private String strMethodName             = null;
/**
	* Method arguments
*/
	private Vector vArguments               = null;
/**
	* Result set
*/
	private Vector vResultSet               = null;
/**
	* True when the connection was supplied from outside
*/
	private boolean bSetConnection           = false;
/**
	* Language User
*/
	private String strLanguageUser = null;

/**
	* Prepared statement
*/
	private java.sql.PreparedStatement ps0  = null;

/**
	* Connection pool
*/
	private   Pool  refPool                  = Pool.getInstance();
/**
	* Database Connection
*/
	private Connection conndbcenbdi = null;

	public CENBDT_INF_FIND_DESTINATARY_MAIL_METHOD () {
	}

/**
	* Initialization of parameters
  * @param strMethod method name
  * @param vArgumentValues vector of method arguments
  * @param lUserId user id
  * @param strUserName user name
  * @param lProfileId profile id
  * @param strLanguage identify user language
  * @param strCountry identify user's country
* @return void
*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
									 String strUserName,    long   lProfileId,
									 String strLanguage,    String strCountry) {

		strMethodName   = strMethod;
                // A null language throws NullPointerException here. The uppercased value is later
                // substituted for the LAN_i18N token in the query text.
                strLanguageUser = strLanguage.toUpperCase() ;
		vArguments      = vArgumentValues;

	}
/**
	* Set JDBC input Connection
  *
  * @param conn JDBC connection
* @return void
*/
	public void setConnection(Connection conn) {
		// A null connection is ignored. Otherwise any pooled connection held so far is returned to
		// the pool first, and from then on the caller owns the connection: openConnections and
		// closeConnections leave it alone.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
/**
	* Max number of records in query
* @return Vector
*/
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry for the single query. The value 0 matches setMaxRows(0) in prepare,
		// which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
/**
	* Get result set
  *
  * @param strQueryName  query name
* @return java.sql.ResultSet
  * @see isf.domain.gcqs.NameNotFoundException
  *
*/

	public java.sql.ResultSet getResultSet(String strQueryName) throws
		isf.domain.gcqs.NameNotFoundException {
		// The name must equal the one stored at index 0 in executeQuerys, and the ResultSet is at
		// index 1 of that pair. Any other name raises NameNotFoundException with code 13. Calling
		// this before a successful execute fails on the null vResultSet.
		if (strQueryName.equals("CENBDT_INF_FIND_DESTINATARY_MAIL")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}
/**
	* Execute method
  *
* @return boolean
  * @see isf.util.GcqsQuerySystemException
*/
	public boolean execute() throws
		isf.util.GcqsQuerySystemException {
		// Forward-only is the default browse mode.
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
/**
	* Execute method
  *
  * @param nBrowseMode 
* @return boolean
  * @see isf.util.GcqsQuerySystemException
*/
	public boolean execute(int nBrowseMode) throws
		isf.util.GcqsQuerySystemException {
		try {
			// This overload uses the method name and arguments stored by init.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex2) {
			// SQL failures from prepare reach the caller as GcqsQuerySystemException with code -1
			// and the driver's text.
			throw new GcqsQuerySystemException(-1L, ex2.toString());
		}
	}
/**
	* Execute method
  *
  * @param strMethod name of method
  * @param vArgumentsParam arguments of method
* @return boolean
  * @see isf.util.GcqsQuerySystemException
*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws
		isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
/**
	* Execute method
  *
  * @param strMethod name of method
  * @param vArgumentsParam arguments of method
  * @param nBrowseMode 
* @return boolean
  * @see isf.util.GcqsQuerySystemException
*/
	public boolean execute(String strMethod, Vector vArgumentsParam,
												 int nBrowseMode) throws
		isf.util.GcqsQuerySystemException {
		try {
			// The previous statement is closed and a pooled connection is returned before a new
			// one is taken. If closing fails, the SQLException is wrapped with code -1 and the
			// query does not run.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex2) {
			throw new GcqsQuerySystemException(-1L, ex2.toString());
		}
	}
	public Vector getResults() {
		return vResultSet;
	}
/**
	* Close all Statements
  *
  * @throws java.sql.SQLException
* @return void
*/
	public void closeStatements() throws
		java.sql.SQLException {
		// Error text is rebuilt on every call rather than carried over from earlier calls.
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) {
				ps0.close();
			}
		}
		catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState()
				+ "\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so later calls do not try to close the same
		// statement again.
		ps0 = null;
		// Because of short-circuit evaluation, closeConnections is not reached when closing the
		// statement already failed, so the connection stays held in that case.
		if (bError || (!closeConnections())) {
			throw new java.sql.SQLException(strError);
		}
	}
/**
	* Prepare all querys for execution
  *
  * @param nBrowseMode
  * @see isf.util.GcqsQuerySystemException
* @throws java.sql.SQLException
  *
* @return void
*/

	private void prepare(int nBrowseMode) throws
		java.sql.SQLException, isf.util.GcqsQuerySystemException {
		// There must be exactly one argument block, matching the one query. Its contents are
		// checked later in executeQuerys.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}

		// openConnections has already filled strError with the pool's failure message.
		if (!openConnections()) {
			throw new java.sql.SQLException(strError);
		}

            // The two UNION branches return the same columns. The first reads
            // CENBDT_INFORME_CORREO for templates whose send mode differs from the
            // BDI_INFORME_ENVIO_BATCH global constant. The second reads CENBDT_INF_PLAN_CORREO for
            // templates whose mode equals it, so a template's mode picks the recipient table. When
            // ID_CORREO_ELECTRONICO is null, DESTINATARY takes the group name (or '' if there is
            // no group) and ADRESSE takes the raw CORREO column. Example: a null mail id with
            // group 5 gives group 5's NOMBRE_GRUPO and correo.CORREO. UNION also drops duplicate
            // rows.
            String sQueryToken0 = "SELECT " +
                    "   correo.cod_informe_plantilla as COD_INFORME_PLANTILLA, " +
                    "   correo.ID_GRUPO_CORREO AS ID_GRUPO_CORREO, " +
                    "   correo.CORREO AS CORREO, " +
                    "   correo.ID_CORREO_ELECTRONICO AS ID_CORREO_ELEC, " +
                    "   (SELECT " +
                    "   CE.DIRECCION_CORREO " +
                    "   FROM "+
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO)" +
                    "as EMAIL, " +
                    "   (SELECT " +
                    "   CE.USER_ID " +
                    "   FROM " +
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO ) as USER_ID, " +
                    "   DECODE(correo.ID_CORREO_ELECTRONICO, NULL, '', " +
                    "   (SELECT " +
                    "   CE.COD_USUARIO " +
                    "   FROM " +
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO )" +

                    "   ) AS CODUSUARIO, " +
                    "   DECODE(ID_CORREO_ELECTRONICO, NULL, DECODE (ID_GRUPO_CORREO, NULL, '', " +
                    "   (SELECT GRU.NOMBRE_GRUPO FROM CENBDT_CORREO_GRUPOS GRU WHERE GRU.ID_CORREO_GRUPO = correo.ID_GRUPO_CORREO)), " +
                    "   (SELECT " +
                    "   CE.NOMBRE_USUARIO " +
                    "   FROM " +
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO)" +

                    ") AS DESTINATARY, " +
                    "   DECODE(ID_CORREO_ELECTRONICO, NULL, correo.CORREO, ( " +

                    "   SELECT " +
                    "   CE.DIRECCION_CORREO " +
                    "   FROM " +
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO)" +

                    "   ) AS ADRESSE," +
                    "   (SELECT " +
                    "   NUM_TELEFONO " +
                    "   FROM " +
                    "   CENBDT_CONFIG_USU CU " +
                    "   WHERE " +
                    "   CU.USER_ID = " +
                    "   (SELECT " +
                    "   CE.USER_ID " +
                    "   FROM " +
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO ))" +
                    "AS SMS "+

                    "  FROM CENBDT_INFORME_CORREO correo, "+
                    "   CENBDT_INFORME_PLANTILLA_EXTRA plantilla "+
                    "  WHERE correo.cod_informe_plantilla = ? "+
                    "   AND correo.cod_informe_plantilla = plantilla.cod_informe_plantilla "+
                    "   AND plantilla.MODO_ENVIO_CORREO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_INFORME_ENVIO_BATCH') "+
                    "  UNION "+
                    "  SELECT " +
                    "   correo.cod_informe_plantilla as COD_INFORME_PLANTILLA, " +
                    "   correo.ID_CORREO_GRUPO AS ID_GRUPO_CORREO, " +
                    "   correo.CORREO AS CORREO, " +
                    "   correo.ID_CORREO_ELECTRONICO AS ID_CORREO_ELEC, " +
                    "   (SELECT " +
                    "   CE.DIRECCION_CORREO " +
                    "   FROM "+
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO)" +
                    "as EMAIL, " +
                    "   (SELECT " +
                    "   CE.USER_ID " +
                    "   FROM " +
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO ) as USER_ID, " +
                    "   DECODE(correo.ID_CORREO_ELECTRONICO, NULL, '', " +
                    "   (SELECT " +
                    "   CE.COD_USUARIO " +
                    "   FROM " +
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO )" +

                    "   ) AS CODUSUARIO, " +
                    "   DECODE(ID_CORREO_ELECTRONICO, NULL, DECODE (ID_CORREO_GRUPO, NULL, '', " +
                    "   (SELECT GRU.NOMBRE_GRUPO FROM CENBDT_CORREO_GRUPOS GRU WHERE GRU.ID_CORREO_GRUPO = correo.ID_CORREO_GRUPO)), " +
                    "   (SELECT " +
                    "   CE.NOMBRE_USUARIO " +
                    "   FROM " +
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO)" +

                    ") AS DESTINATARY, " +
                    "   DECODE(ID_CORREO_ELECTRONICO, NULL, correo.CORREO, ( " +

                    "   SELECT " +
                    "   CE.DIRECCION_CORREO " +
                    "   FROM " +
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO)" +

                    "   ) AS ADRESSE," +
                    "   (SELECT " +
                    "   NUM_TELEFONO " +
                    "   FROM " +
                    "   CENBDT_CONFIG_USU CU " +
                    "   WHERE " +
                    "   CU.USER_ID = " +
                    "   (SELECT " +
                    "   CE.USER_ID " +
                    "   FROM " +
                    "   CENBDT_CORREO_ELECTRONICO CE " +
                    "   WHERE " +
                    "   CE.ID_CORREO_ELECTRONICO = correo.ID_CORREO_ELECTRONICO ))" +
                    "AS SMS "+

                    "  FROM CENBDT_INF_PLAN_CORREO correo, "+
                    "   CENBDT_INFORME_PLANTILLA_EXTRA plantilla "+
                    "  WHERE correo.cod_informe_plantilla = ? "+
                    "   AND correo.cod_informe_plantilla = plantilla.cod_informe_plantilla "+
                    "   AND plantilla.MODO_ENVIO_CORREO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_INFORME_ENVIO_BATCH')";
		 String sQueryToken = sQueryToken0 ; 
		// Every LAN_i18N token in the SQL is replaced by the uppercased user language.
		sQueryToken = replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser) ;
		// The browse mode becomes the ResultSet type, with read-only concurrency.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);


	}

/**
	* Replaces every occurrence of aOldPattern in aInput with aNewPattern
*/
  public static String replaceLanguage (
			String aInput,
			String aOldPattern,
			String aNewPattern)
	{
		// Without this guard, indexOf("") would keep returning startIdx and the loop would never
		// end.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// The search runs left to right over the original input, so inserted text is never
		// rescanned. Example: ("a_X_b_X", "X", "ES") gives "a_ES_b_ES".
		while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			// The search jumps past the whole match, so matches never overlap. For example, "aaa"
			// with pattern "aa" is replaced once, leaving the trailing "a".
			startIdx = idxOld + aOldPattern.length();
		}
		// This appends the text after the last match, or the whole input when there was no match.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

/**
	* Open all connections
  *
* @return true if the connection is available
*/
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// A connection supplied by the caller is used as given, with no pool call.
		if (!bSetConnection) {
			try {
				// A connection already held is reused rather than taking a second one from the
				// pool.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_INF_FIND_DESTINATARY_MAIL_METHOD");
				}
			}
			catch (Exception excp) {
				// Any exception from the pool is turned into a false result plus a message, which
				// prepare rethrows as SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
        }
		}
		return bOk;
	}
/**
	* Close all connections
* @return true if the connection was released without error
*/
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is neither released nor cleared here.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDT_INF_FIND_DESTINATARY_MAIL_METHOD", conndbcenbdi);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
			// The reference is dropped even when release failed, so the next openConnections takes
			// a fresh connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
/**
	* Execute all querys
  *
  * @see isf.util.GcqsQuerySystemException
* @return boolean
*/
	private boolean executeQuerys() throws
		isf.util.GcqsQuerySystemException{
		try {
        Vector vResultSetAux = new Vector(1);
			// The single argument block must hold exactly one value, the template code.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
			// The value is parsed as a Double and then truncated, so "42" and "42.9" both bind 42.
			// A non-numeric string or a non-String element ends in the generic catch with code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// The second placeholder, in the second UNION branch, gets the same template code.
			ps0.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENBDT_INF_FIND_DESTINATARY_MAIL");
		 // The ResultSet is left open for getResultSet. It should be read before closeStatements,
		 // because closing a JDBC statement also closes its result set.
		 vResultSetQuery.add(1, ps0.executeQuery());
		 vResultSetAux.add(0, vResultSetQuery);
		// Results are replaced only on success, so a failed run leaves the previous vResultSet in
		// place.
		vResultSet = vResultSetAux;
		return true;
    }
    catch (java.sql.SQLException sqlex) {
      // Error codes are -1 for SQL errors, 1 for a wrong argument count, and -2 for any other
      // exception.
      throw new GcqsQuerySystemException(-1L,
                                sqlex.toString());

    }
		catch (GcqsQuerySystemException ex) {
			throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L,
                                ex.toString());

    }
  }

}
