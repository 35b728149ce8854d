/*
 * Runs four single-row existence checks against the dbcenman database and returns each count as a
 * ResultSet under a fixed query name. A caller supplies arguments through init or execute(method,
 * args). execute then calls prepare, which opens or reuses a connection and compiles the four
 * statements, and executeQuerys, which binds one argument per statement and runs them in order.
 * Results are kept as name/ResultSet pairs that getResultSet looks up by name. A connection passed
 * to setConnection is used as is and never returned to the pool; otherwise one is borrowed per run
 * and released in closeStatements.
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

public class CENMAN_EM_BDI_Verify_NewRequest_Query implements IExecutorMethod
{
	/**
	 * Collects error text from closing statements and from pool calls; it is reset at the start of
	 * each open or close attempt and becomes the message of the SQLException thrown afterwards.
	 */
	private String strError			= null;
	private String strMethodName	= null;
	/**
	 * Expected to hold four inner Vectors, one per query in statement order, each with a single
	 * String value.
	 */
	private Vector vArguments = null;

	/**
	 * Four two-element Vectors, with the query name at index 0 and its ResultSet at index 1; stays
	 * null until executeQuerys first completes.
	 */
	private Vector vResultSet	= null;
	/**
	 * True once an external connection has been supplied, which stops openConnections and
	 * closeConnections from touching the pool.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps0	= null;
	private PreparedStatement ps1	= null;
	private PreparedStatement ps2	= null;
	private PreparedStatement ps3	= null;

	private Pool refPool	= Pool.getInstance();
	private Connection conndbcenman		= null;


 	public CENMAN_EM_BDI_Verify_NewRequest_Query() {}


	public void init(String strMethod, Vector vArgumentValues, 
			long lUserId, String strUserName, long lProfileId, 
			String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased here so the language code spliced into the SQL is always in capitals, e.g.
		// "es" becomes "ES"; a null language throws NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Any connection borrowed from the pool is released before it is replaced; a null
			// argument leaves the current setup unchanged.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() 
	{
		// One entry per query, in the same order as the statements and the argument blocks.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only valid after a successful execute; the name selects the index in vResultSet, and the
		// ResultSet sits at position 1 of that pair.
		if(strQueryName.equals("CENMAN_BDI_VERIFY_CONTRACTOR")) {
				return(ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else		if(strQueryName.equals("CENMAN_VERIFY_RP_REVISION_QUERY")) {
				return(ResultSet)(((Vector)vResultSet.get(1)).get(1));
		}
		else		if(strQueryName.equals("CENMAN_BDI_VERIFY_EM_SERVICIOS_QUERY")) {
				return(ResultSet)(((Vector)vResultSet.get(2)).get(1));
		}
		else		if(strQueryName.equals("CENMAN_BDI_VERIFY_TIPO_PRESUP_QUERY")) {
				return(ResultSet)(((Vector)vResultSet.get(3)).get(1));
		}
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{	
		try {
			// Statements and connection are not closed first here, unlike the overload that takes
			// new arguments.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try {
			// Closes the previous run's statements and releases a pooled connection before the new
			// arguments are stored and everything is prepared again.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException 
	{
		strError = new String();
		boolean bError = false;

		try {
			// Each statement is closed in its own try, so one failure does not stop the others;
			// the field is set to null either way.
			if(ps0 != null)
				ps0.close();
		} 
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() 
					+ ", Error code=" + sqlex.getErrorCode() 
					+ ", State=" + sqlex.getSQLState() + "\r\n"; 

			bError = true;
		}
		ps0 = null;

		try {
			if(ps1 != null)
				ps1.close();
		} 
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() 
					+ ", Error code=" + sqlex.getErrorCode() 
					+ ", State=" + sqlex.getSQLState() + "\r\n"; 

			bError = true;
		}
		ps1 = null;

		try {
			if(ps2 != null)
				ps2.close();
		} 
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() 
					+ ", Error code=" + sqlex.getErrorCode() 
					+ ", State=" + sqlex.getSQLState() + "\r\n"; 

			bError = true;
		}
		ps2 = null;

		try {
			if(ps3 != null)
				ps3.close();
		} 
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() 
					+ ", Error code=" + sqlex.getErrorCode() 
					+ ", State=" + sqlex.getSQLState() + "\r\n"; 

			bError = true;
		}
		ps3 = null;

		// closeConnections is evaluated only when no statement close failed; either kind of
		// failure raises an SQLException carrying strError.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		String sQueryToken = null;

		// Verify the arguments size
		if(vArguments.size() != 4)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		// ROWNUM < 2 stops at the first matching row, so CONTADOR is 0 when the code is absent and
		// 1 when it exists.
		sQueryToken = "SELECT COUNT ( ROWNUM ) AS CONTADOR "
+ "  FROM CENBDT_V_CONTRATA_EMPRESA"
+ " WHERE UPPER ( CODIGO ) = UPPER ( ? )"
+ " AND ROWNUM <2";

		// This text has no LAN_i18N token, so the call leaves it unchanged; the same holds for the
		// next two queries.
		sQueryToken = replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);     
		ps0 = conndbcenman.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, a max-rows value of 0 means no row limit.
		ps0.setMaxRows(0);

		sQueryToken = "SELECT COUNT ( ROWNUM ) AS CONTADOR FROM CENMAN_RP_REVISION WHERE ID_REVISION= ?";

		sQueryToken = replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);     
		ps1 = conndbcenman.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		sQueryToken = "SELECT COUNT(ROWNUM) AS CONTADOR"
+ " FROM CENBDT_V_EM_SERVICIOS"
+ " WHERE UPPER(CODIGO) = UPPER( ? )"
+ " AND ROWNUM <2 ";

		sQueryToken = replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);     
		ps2 = conndbcenman.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		// COUNT of a single expression on DUAL yields 1 when the function returns a non-null value
		// and 0 when it returns null.
		sQueryToken = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('M1H', 'COD', UPPER( ? ) , 'LAN_i18N')) AS CONTADOR "
 + "FROM DUAL";

		sQueryToken = replaceLanguage(sQueryToken,"LAN_i18N",strLanguageUser);     
		ps3 = conndbcenman.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every position and never advance the loop, so the input
		// is returned unchanged.
		if ( aOldPattern.equals("") )
			{
				return aInput;
			}
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Matches are found left to right without overlap; for example "'LAN_i18N'" with "ES"
		// becomes "'ES'".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
			{
				//grab a part of aInput which does not include aOldPattern
				result.append( aInput.substring(startIdx, idxOld) );
				//add aNewPattern to take place of aOldPattern
				result.append( aNewPattern );
				//reset the startIdx to just after the current match, to see
				//if there are any further matches
				startIdx = idxOld + aOldPattern.length();
			}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// A connection that is already held is reused rather than drawn again from the
				// pool.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_NewRequest_Query");
			} 
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				// Failure is reported through the return value; prepare turns it into an
				// SQLException with this text.
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		
		if(!bSetConnection)
		{
			try {
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_NewRequest_Query", conndbcenman);
			} 
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even if freeing failed, so the next openConnections borrows a
			// fresh connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results are gathered here and assigned to vResultSet only after all four queries
			// have run, so a failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(4);

			// CENMAN_BDI_VERIFY_CONTRACTOR
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Verify the number of arguments
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The text is parsed as a double and truncated toward zero, so "42.9" binds 42; a
			// non-numeric string raises NumberFormatException, which is reported below with code
			// -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_BDI_VERIFY_CONTRACTOR");
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);            
			// CENMAN_VERIFY_RP_REVISION_QUERY
			vQueryArgument = (Vector)vArguments.get(1);

			// Verify the number of arguments
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			ps1.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_VERIFY_RP_REVISION_QUERY");
			vResultSetQuery.add(1,ps1.executeQuery());

			vResultSetAux.add(1, vResultSetQuery);            
			// CENMAN_BDI_VERIFY_EM_SERVICIOS_QUERY
			vQueryArgument = (Vector)vArguments.get(2);

			// Verify the number of arguments
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Bound as the raw string; the SQL applies UPPER to both sides, so the match ignores
			// case.
			ps2.setString(1, (String)vQueryArgument.get(0));

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_BDI_VERIFY_EM_SERVICIOS_QUERY");
			vResultSetQuery.add(1,ps2.executeQuery());

			vResultSetAux.add(2, vResultSetQuery);            
			// CENMAN_BDI_VERIFY_TIPO_PRESUP_QUERY
			vQueryArgument = (Vector)vArguments.get(3);

			// Verify the number of arguments
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			ps3.setString(1, (String)vQueryArgument.get(0));

			vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_BDI_VERIFY_TIPO_PRESUP_QUERY");
			vResultSetQuery.add(1,ps3.executeQuery());

			vResultSetAux.add(3, vResultSetQuery);
                        vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other failure, such as a non-String argument or a missing argument block,
			// becomes code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
