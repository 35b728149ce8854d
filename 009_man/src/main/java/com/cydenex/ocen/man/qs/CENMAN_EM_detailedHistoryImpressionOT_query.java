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

/**
 * Runs one fixed query that returns the print history of one OT, ordered by print date, through
 * the IExecutorMethod contract. The expected order of calls is init, then setConnection if wanted,
 * then execute. Results are read with getResults or getResultSet and released with
 * closeStatements.
 */
public class CENMAN_EM_detailedHistoryImpressionOT_query implements IExecutorMethod
{
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/***
	 * init: Method that initializes a new instance of this Class
	 *  @param strMethod name of the method that will be processed
	 *  @param vArgumentValues vector containing method arguments
	 *  @param lUserId id of the user that executes this instance
	 *  @param strUserName name of the user that executes this instance
	 *  @param lProfileId profile id of the user that executes this instance
	 *  @param strLanguage language of the application
	 *  @param strCountry country of the application
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
		String strCountry)
	{
		strMethodName = strMethod;
		// The upper-cased language is later written into the SQL text in place of LAN_i18N, so a
		// null language fails here with a NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/***
	 * setConnection: Method that sets the DB connection to be used
	 *  @param conn Connection to database
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the instance keeps using the pool.
		if (conn != null)
		{
			// If there were any previous connection, we close it...
			closeConnections();
			// Assign the new Connection
			conndbcenman = conn;
			// From here on the pool is skipped, so the caller owns this connection and must close
			// it. A connection the caller set earlier is not closed by the call above.
			bSetConnection = true;
		}
	}
	
	/***
	 * getMaxNumberOfRecords: Get the maximum number of rows returned by each SQL query in the Result Sets. 0 represents ALL
	 *  return a java.util.Vector containing the maximum number of rows for each SQL query 
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry per query, and 0 means no row limit, matching setMaxRows(0) in
		// prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/***
	 * getResultSet: Get the ResultSet that corresponds to the SQL query specified (by name)
	 *  @param strQueryName name for the SQL query that we want the ResultSet for
	 *  return a ResultSet object containing the results of the specified SQL query
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The name must equal the one stored in executeQuerys. vResultSet stays null until an
		// execute succeeds, so an earlier call throws NullPointerException.
		if (strQueryName.equals("CENMAN_EM_DETAILED_HISTORY_IMPRESSION_OT_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	/***
	 * execute: Really this method executes the SQL query, assigning to the corresponding ResultSet
	 *          the results returned by the query
	 *          NOTE: the flag that determines the "type" of the ResultSet will be by default TYPE_FORWARD_ONLY
	 *  return a boolean flag that indicates whether the process was successful or not
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/***
	 * execute: Really this method executes the SQL query, assigning to the corresponding ResultSet
	 *          the results returned by the query
	 *          NOTE: the flag that determines the "type" of the ResultSet will be the specified as
	 *          the input parameter
	 *  @param nBrowseMode flag that determines the "type" of the ResultSet
	 *  return a boolean flag that indicates whether the process was successful or not
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// This is rethrown unchanged so the codes 6, 1 and -2 reach the caller; only raw SQL
			// errors are wrapped, with code -1.
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/***
	 * execute: Really this method executes the SQL query, assigning to the corresponding ResultSet
	 *          the results returned by the query
	 *          NOTE: the flag that determines the "type" of the ResultSet will be by default TYPE_FORWARD_ONLY
	 *  @param strMethod name of the method that will be processed
	 *  @param vArgumentsParam vector containing method arguments
	 *  return a boolean flag that indicates whether the process was successful or not
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/***
	 * execute: Really this method executes the SQL query, assigning to the corresponding ResultSet
	 *          the results returned by the query
	 *          NOTE: the flag that determines the "type" of the ResultSet will be the specified as
	 *                the input parameter
	 *  @param strMethod name of the method that will be processed
	 *  @param vArgumentsParam vector containing method arguments
	 *  @param nBrowseMode flag that determines the "type" of the ResultSet
	 *  return a boolean flag that indicates whether the process was successful or not
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// This closes the previous statement and returns any pooled connection before prepare
			// takes one again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	/***
	 * getResults: Method to obtain the results of the SQL query in the default format:
	 *             Vector = {
	 *                       (Vector) {
	 *                                 "NAME OF THE ResultSet ASSOCIATED WITH THIS QUERY",
	 *                                 ResultSet
	 *                       }
	 *             }
	 *  return a Vector containing the ResultSet obtained by the SQL query and its name
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/***
	 * closeStatements: Closes the Statements and releases the pooled connection
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (psQuery != null)
				psQuery.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// It is cleared even when close failed, so a later call does not try to close it again.
		psQuery = null;
		// A failure in either step, closing the statement or releasing the pooled connection, ends
		// in an SQLException.
		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}
	
	/***
	 * prepare: Method that prepares all SQL statements to be executed against DB
	 *  @param nBrowseMode flag that determines the "type" of the ResultSet
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, one per query. Any other count fails with code 6
		// before a connection is taken.
		if (vArguments.size() != 1) // Validates the number of arguments!
			throw new GcqsQuerySystemException(6L,
																											"Arguments blocks and number queries do not match");
		// Open connections
		if (!openConnections())
			throw new SQLException(strError);

		// Prepare a statement for each SQL query
		String sQuery = "SELECT " +
		 "  \tCENMAN_EM_OT_HCO_IMPRESION.FEC_IMPRESION , " +
		 "  \tCENBDT_V_USUARIOS.DESCRIPCION AS COD_USUARIO , " +
		 "  \tCENBDT_V_USUARIOS_CL.DESCRIPCION AS DES_USUARIO , " +
		 "  \t(CENBDT_TRASLATE_VIEWID('M33', 'DES', CENMAN_EM_OT_HCO_IMPRESION.TIPO_IMP, 'LAN_i18N')) AS TIPO " +
		 "  FROM " +
		 "  \tCENMAN_EM_OT_HCO_IMPRESION , " +
		 "  \tCENBDT_V_USUARIOS , " +
		 "  \tCENBDT_V_USUARIOS_CL\t" +
		" " +
		 "  WHERE " +
		 "  \t CENMAN_EM_OT_HCO_IMPRESION.ID_OT = ? AND " +
		 "  \t CENMAN_EM_OT_HCO_IMPRESION.USER_ID = CENBDT_V_USUARIOS.CODIGO ( + ) AND " +
		 "  \t CENMAN_EM_OT_HCO_IMPRESION.USER_ID = CENBDT_V_USUARIOS_CL.CODIGO ( + ) " +
		 "\t \t " +
		 "  ORDER BY CENMAN_EM_OT_HCO_IMPRESION.FEC_IMPRESION";
		
		// LAN_i18N inside the quoted literal becomes the user language as plain text; for example
		// "es" gives 'ES' for the TIPO translation. Both user joins are outer joins, so a print by
		// an unknown user still appears, with null user columns.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// The caller's result set type is passed through, and concurrency is always read-only.
		psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQuery.setMaxRows(0);
        }

	/***
	 * replaceLanguage: Replaces every occurrence of aOldPattern in aInput with aNewPattern
	 */
	 public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
        {
            // This check is needed because indexOf with an empty pattern matches at every position
            // without advancing, so the loop would never end.
            if (aOldPattern.equals("")) {
                return aInput;
            }
            StringBuffer result = new StringBuffer();
            int startIdx = 0;
            int idxOld = 0;
            // For example, ("a LAN_i18N b", "LAN_i18N", "ES") gives "a ES b".
            while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
                result.append(aInput.substring(startIdx, idxOld));
                result.append(aNewPattern);
                		
		// Scanning resumes after the match in aInput, so inserted text is never searched again.
		startIdx = idxOld + aOldPattern.length();
                
            }
            result.append(aInput.substring(startIdx));
            return result.toString();
        
        
        }

	/***
	 * openConnections: Method to open the DB connections
	 *  return a boolean flag that indicates whether the connections were successfully opened or not
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Only pooled connections are taken here; a caller-supplied one is used as is.
		if (!bSetConnection)
		{
			try
			{
				// An already held pooled connection is reused. "dbcenman" and the class name must
				// match the ones passed to freeConnection.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_detailedHistoryImpressionOT_query");
			}
			catch (java.lang.Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/***
	 * closeConnections: Method to close the DB connections
	 *  return a boolean flag that indicates whether the connections were successfully closed or not
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is never released here.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_detailedHistoryImpressionOT_query", conndbcenman);
			}
			catch (java.lang.Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// It is cleared even if the release failed, so the next openConnections asks the pool
			// for a new connection.
			conndbcenman = null;
		}
		return bOk;
	}
	
	/***
	 * executeQuerys: Really this method executes the SQL query, assigning to the corresponding ResultSet
	 *                the results returned by the query
	 *  return a boolean flag that indicates whether the process was successful or not
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The single block must hold exactly one value, the OT id, or the call fails with code
			// 1. That value must be a String; it is parsed as a double and then truncated, so
			// "42.0" and "42.9" both bind 42. A non-numeric or non-String value ends as code -2.
			if (vQueryArgument.size() != 1) // Validates the number of arguments!
				throw new GcqsQuerySystemException(1L,
																											"Invalid number of arguments");
			// Set variables and execute the query
			psQuery.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_DETAILED_HISTORY_IMPRESSION_OT_QUERY");
			// The ResultSet belongs to psQuery and is closed with it in closeStatements.
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// This is replaced only after the query has run, so a failure keeps the previous
			// results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.lang.Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
