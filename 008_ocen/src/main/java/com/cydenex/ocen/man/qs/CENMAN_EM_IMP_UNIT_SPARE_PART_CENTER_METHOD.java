/*
 * Runs one parameterized SQL query that, for a given spare part, returns the unit-of-measure
 * description, a unit price that falls back to a starting price when the unit price is null or
 * zero, the available stock and the stock currency, optionally narrowed to one center and one
 * warehouse. A caller sets arguments through init or the three-argument execute; execute then
 * calls prepare to check the argument blocks, get a connection and build the statement, and
 * executeQuerys to bind the values and run the query. The open ResultSet is read back through
 * getResultSet or getResults. The connection comes from the pool under "dbcenman" unless
 * setConnection injects one, and closeStatements closes the statement and returns only a pooled
 * connection.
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

public class CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_METHOD implements IExecutorMethod {
	// Declarations regarding the executor method
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds the argument blocks: prepare requires exactly one block, and executeQuerys reads that
	 * block as a Vector of five String values.
	 */
	private Vector vArguments = null;
	/**
	 * Holds one entry, a two-element Vector of the query name and its open ResultSet; it stays
	 * null until an execute succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true it is never reset, so openConnections and closeConnections skip the pool and the
	 * caller keeps ownership of the injected connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language code that replaceLanguage substitutes for LAN_i18N tokens; init throws
	 * a NullPointerException when the language is null.
	 */
	private String strLanguageUser = null;

	// Declarations regarding the token 0
	private PreparedStatement ps0 = null;

	// Pool
	private Pool refPool = Pool.getInstance();
	
	// Connections
	private Connection conndbcenman = null;
	
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**
	 * A null argument is ignored; otherwise any pooled connection is returned first so it is not
	 * lost when the field is overwritten.
	 */
	public void setConnection(Connection conn) {
		if (conn != null)
		{
			// Close any connection previously opened (if a connection was already
			// set, this does nothing)
			closeConnections();
			// Sets conndbcenman with the connection received
			conndbcenman = conn;
			bSetConnection = true;
		}		
	}
	
	
	/**
	 * One entry per query, with zero matching the setMaxRows(0) call in prepare, which JDBC treats
	 * as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Must follow a successful execute, because vResultSet is null before then; any name other
	 * than the query key fails with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_QUERY"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Reuses the arguments stored by init; SQL errors from prepare are wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
			ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closing first releases the earlier statement and pooled connection, so prepare gets a fresh
	 * connection for the new arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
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
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}
	}

	
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Collects the statement close error into strError; closeConnections resets strError, so the
	 * second throw carries only the pool's message.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code="+
			sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so the next prepare always builds a new statement.
		ps0 = null;
		if (bError)
			throw new SQLException(strError);
		if (! closeConnections())
			 throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// One argument block is expected per query, and this class has a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
		// Prepare every query
		if (! openConnections()) throw new SQLException(strError);

		// Creating Query's (i18N)
		String sQueryToken0 = "select ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA, " +
				"  decode(nvl(CENMAN_RPTO_ALMACEN.IMP_UNITARIO, 0), 0, NVL(CENMAN_RPTO_ALMACEN.PRECIO_DESDE,0), CENMAN_RPTO_ALMACEN.IMP_UNITARIO) as IMP_UNITARIO, " +
				"  STOCK AS CANT_DISPONIBLE, MONEDA_STOCK " +
				"  from CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN, CENMAN_REPUESTO " +
				"  WHERE CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN.CODIGO " +
				"  AND CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO " +
				"  AND CENMAN_RPTO_ALMACEN.ID_RPTO = ? " +
				"  AND (0 = ? OR CENMAN_ALMACEN.COD_CENTRO = ? ) " +
				"  AND (0 = ? OR CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? )";
		// The query text has no LAN_i18N token, so the replacement returns it unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// Placeholders are 1 part id, 2 and 3 center flag and code, 4 and 5 warehouse flag and
		// code; a flag of 0 makes its "0 = ?" test true and drops that filter. With arguments
		// "123","0","C1","5","W1" only rows of part 123 in warehouse W1 are returned, whatever the
		// center.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	
	/**
	 * Replaces each non-overlapping occurrence from left to right. For example, input
	 * "A_LAN_i18N_B" with pattern "LAN_i18N" and replacement "ES" gives "A_ES_B". An empty pattern
	 * returns the input at once, because indexOf of an empty string matches at every position and
	 * the loop would never end.
	 */
	public static String replaceLanguage(String aInput,
		    String aOldPattern,
		    String aNewPattern)
	  {
	    if ( aOldPattern.equals("") )
	    {
	      return aInput;       
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx ) ) >= 0) 
	    {
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      // Skipping past the match keeps inserted text from being rescanned; pattern "aa" in
	      // "aaa" is replaced once.
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	  }

	
	/**
	 * Keeps an existing connection; a pool failure is recorded in strError and returned as false,
	 * which prepare turns into an SQLException.
	 */
	private boolean openConnections(){
		// Connections opening
		boolean bOk = true;
		strError = new String();
		// If the connection was set externally don't get any connection
		if (! bSetConnection)
		{	
			// dbcenman connection
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_METHOD");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	
	/**
	 * The field is nulled even if freeing fails, so a later openConnections asks the pool again.
	 */
	private boolean closeConnections(){
		// Connections closing
		boolean bOk = true;
		strError = new String();
		// If the connection was set externally don't free any connection
		if (! bSetConnection)
		{
			//dbcenman connection
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_METHOD", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try
		{
			// Vector that will contain entering the Vector with the result set of every
			// query
			Vector vResultSetAux = new Vector(1);
			// Vector of arguments of every query
			Vector vQueryArgument;
			// Vector that will contain for every query a vector with
			// the key of the query and the result set of the query
			Vector vResultSetQuery;	
			
			// Set all the parameters for all queries and execute
			// continuing by query 0
			vQueryArgument = (Vector) vArguments.get(0);
			// The five values map to the five placeholders in order.
			if (vQueryArgument.size() != 5)
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			// Numbers are parsed through Double and truncated, so "12.0" binds 12 and "12.9" also
			// binds 12; a non-numeric string ends in the generic catch with code -2.
			ps0.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setLong(2,new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setString(3,(String) vQueryArgument.get(2));
			ps0.setLong(4,new Double((String) vQueryArgument.get(3)).longValue());
			ps0.setString(5,(String) vQueryArgument.get(4));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_QUERY");
			// The ResultSet is left open for the caller and is closed along with ps0 when
			// closeStatements runs.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Result sets
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,
					sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Caught before the generic Exception handler so the code 1 argument error is not
			// rewrapped as -2.
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,
					ex.toString());
		}
	}
}
