/*
 * Runs one fixed SQL query with no parameters. It returns the T08 rows of CENBDT_TABLA (code,
 * description and ORDEN) for a null language or the caller's language, and keeps the open
 * ResultSet for the framework. init records the arguments and language. execute builds the
 * statement in prepare and runs it in executeQuerys, which wraps the ResultSet as a single [name,
 * ResultSet] entry. getResultSet and getResults read that entry. The connection is borrowed from
 * the pool and released in closeStatements, unless setConnection handed one in.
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

public class CENMAN_C_hour_type_query implements IExecutorMethod
{

        private String strError = null;
        private String strMethodName = null;
        private Vector vArguments = null;
        private Vector vResultSet = null;

        /**
         * Set by setConnection. While true, the connection belongs to the caller, and
         * openConnections and closeConnections skip the pool.
         */
        private boolean bSetConnection = false;
	
	private String strLanguageUser = null;
	
                private PreparedStatement		ps0 = null;
        private Pool refPool = Pool.getInstance();
        private Connection		conndbcenman = null;

        public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Quotes are doubled because the language is placed inside an SQL literal
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		
		vArguments = vArgumentValues;
	}
        public void setConnection(Connection conn)
        {
                // Releases any pooled connection before adopting the caller's one; a null argument
                // changes nothing.
                if(conn != null)
                {
                        closeConnections();
                        conndbcenman = conn;
                        bSetConnection = true;
                }
        }
	public Vector	getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		
		// The single zero agrees with setMaxRows(0) in prepare, meaning no row limit under JDBC.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}
	public ResultSet getResultSet( String strQueryName) throws NameNotFoundException
	{
		// Only this query name is recognised. The lookup needs vResultSet to have been filled by a
		// successful execute.
		if(strQueryName.equals("CENMAN_C_HOUR_TYPE_QUERY"))
		{
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}
	public boolean	execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
        public boolean	execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Unlike the three-argument form, this path does not call closeStatements first.
			// prepare therefore reuses the connection still held and assigns a new statement to
			// ps0.
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}
	}
	public boolean	execute( String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean	execute( String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and frees a pooled connection before the new method
			// name and arguments take effect.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException( -1L, ex.toString());
		}
	}
	public Vector	getResults()
	{
		return vResultSet;
	}
	
        public void closeStatements() throws SQLException
	{
		strError = new String();

		boolean bError = false;

		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" +
						sqlex.getMessage() + ", Error code=" +
						sqlex.getErrorCode() +", State=" +
						sqlex.getSQLState() +"\r\n";
			bError = true;
		}

		ps0 = null;

		// The || short-circuits, so a failed statement close skips returning the connection.
		if(bError || (!closeConnections()))
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{		
		String sQueryToken0;
		// Exactly one argument block is required, one per query, and there is a single query here.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
			
		if(!openConnections())
			throw new SQLException( strError );

		// CENMAN_C_hour_type_query Query 
        sQueryToken0 = "SELECT COD AS CODIGO, "+
	               "         DES AS DESCRIPCION, "+
	               "         ORDEN " +
	               "  FROM CENBDT_TABLA" +
	               " WHERE IDTAB = 'T08' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = 'LAN_i18N')";
		// Turns 'LAN_i18N' into the upper-cased user language, for example 'EN', so rows with a
		// null or matching COD_IDIOMA are returned.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// An empty pattern is matched by indexOf at every position without advancing, so the input
		// is returned as is.
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Adds whatever follows the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
// Private methods
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// A connection already held is reused, so a second prepare without closeStatements
				// does not borrow again.
				if(conndbcenman == null)
                                        conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_C_hour_type_query" );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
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
			try
			{
                                if(conndbcenman != null)
                                        refPool.freeConnection( "dbcenman", "CENMAN_C_hour_type_query", conndbcenman );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

                        // Cleared even when freeing failed, so the next openConnections asks the
                        // pool again.
                        conndbcenman = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			boolean bResult = true;

			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The SQL takes no bind values, so any argument in the block is rejected with code 1.
			if(vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
				
			Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_C_HOUR_TYPE_QUERY");// QUERY NAME
			vResultSetQuery.add(1, ps0.executeQuery()); // ResultSet Object
			vResultSetAux.add(0, vResultSetQuery);
			
			// Only replaced on success; a failed run keeps the earlier result vector.
			vResultSet = vResultSetAux;

			return bResult;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
