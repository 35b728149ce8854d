/*
 * Runs one read-only lookup of OPTIMIST_LOCK from CENBDM_V_MEDIDAS for a single COD_MEDIDA and
 * returns the ResultSet through the IExecutorMethod contract. A caller supplies one argument
 * block, through init or the execute overload that takes arguments, and then calls execute.
 * execute runs prepare, which gets a connection and builds the statement, and then executeQuerys,
 * which binds the value and runs the query. The result is kept as a one-entry Vector holding a
 * [query name, ResultSet] pair, which getResults and getResultSet expose. The connection comes
 * from the shared pool unless setConnection supplied one, and closeStatements closes the statement
 * and returns any pooled connection.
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

public class CENMAN_EM_OtMeasuresOLQuery implements IExecutorMethod
{
	//Variables de la clase	
	private String strError					= null;
	private String strMethodName			= null;
	/**
	 * Outer Vector of argument blocks: prepare requires exactly one block, and executeQuerys
	 * requires that block to hold exactly one String.
	 */
	private Vector vArguments				= null;
	private Vector vResultSet				= null;
	/**
	 * Becomes true once setConnection adopts an outside connection; after that openConnections and
	 * closeConnections skip the pool, and this class never frees that connection.
	 */
	private boolean bSetConnection			= false;
	private PreparedStatement ps			= null;
	private Pool refPool					= Pool.getInstance();

	private Connection conndbcenman			= null;

	public CENMAN_EM_OtMeasuresOLQuery()
	{
	}

	/**
	 * Metodo de inicializacion
	 */

	public void init (String strMethod, Vector vArgumentValues, long lUserId,
					String strUserName, long lProfileId, String strLanguage,
					String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// This runs while bSetConnection is still false, so a connection left over from the
			// pool is returned before it is replaced. A null argument changes nothing.
			closeConnections();

			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the single query, matching the setMaxRows(1) call in prepare.
		vMaxNumberOfRecords.add(0, new Integer(1));	
		
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName)
                     throws NameNotFoundException
	{
		// Valid only after a successful execute, because vResultSet is null until then. Entry 0 is
		// the only query pair, and index 1 of that pair is the ResultSet.
		if (strQueryName.equals("CENMAN_EM_OT_MEASURES_OL_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);	
	}
	
	public boolean execute()
						  throws GcqsQuerySystemException
	{
		// Uses a forward-only cursor and the arguments already stored by init.
		return execute(ResultSet.TYPE_FORWARD_ONLY);	
	}
	
	public boolean execute( int nBrowseMode)
						  throws GcqsQuerySystemException
	{
		try
		{
		    prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
        {
        	// Rethrown unchanged so the codes set in prepare and executeQuerys are kept; only an
        	// SQLException is wrapped, with code -1.
        	throw ex;		
        }			
        catch(SQLException ex)
        {
        	throw new GcqsQuerySystemException(-1,ex.toString());	
        }									  	
	}

	public boolean execute(	String strMethod, Vector vArgumentsParam)
						  throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);	
	}

	public boolean execute(	String strMethod, Vector vArgumentsParam, int nBrowseMode)
						  throws GcqsQuerySystemException
	{
		try
		{
			// Releases the old statement and pooled connection before the new arguments are taken.
			// If that close fails, the call ends with code -1 and nothing new runs.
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
        	throw new GcqsQuerySystemException(-1,ex.toString());	
        }					
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// Reset on each call so the thrown message covers only this close.
		strError = new String();
		boolean bError = false;

		try {if (ps!=null) ps.close();} 
		catch (SQLException sqlex)
    	{
			strError += "Msg=" + sqlex.getMessage() +
		  	", Error code=" + sqlex.getErrorCode() +
        	", State=" + sqlex.getSQLState() + "\r\n";
        	bError = true;
        }

        ps = null;

        // If the statement close failed, short-circuit evaluation skips closeConnections and the
        // message is the statement error. Otherwise a failure to free the pooled connection
        // supplies the message.
        if(bError || !closeConnections())
        	throw new SQLException(strError);
	}

	// ------------------------------------------------------------------------
	// Metodos privados de preparacion
	// ------------------------------------------------------------------------

	private void prepare(int nBrowseMode)
		throws SQLException,GcqsQuerySystemException
	{
    	//Comprobamos el numero de bloques de argumentos
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// A pool failure leaves its text in strError, which becomes an SQLException here and code
		// -1 in execute.
		boolean bOpen = openConnections();
		if(!bOpen)
			throw new SQLException(strError);

		int nExecuteMode = ResultSet.CONCUR_READ_ONLY;

        ps = conndbcenman.prepareStatement(
	"SELECT OPTIMIST_LOCK " +
	"FROM CENBDM_V_MEDIDAS " +
	"WHERE COD_MEDIDA= ?",
	nBrowseMode, nExecuteMode);
	// Limits the cursor to one row, so when several rows share a COD_MEDIDA only the first one
	// returned is visible.
	ps.setMaxRows(1);
}	

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// Reuses a connection still held from an earlier run rather than taking a second
				// one from the pool.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OtMeasuresOLQuery");
			} 
			catch (Exception excp)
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
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_OtMeasuresOLQuery",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
        		bOk = false;
    		}

    		// Cleared even when freeing fails, so the next openConnections asks the pool for a new
    		// connection.
    		conndbcenman = null;
    	}

		return bOk;
	}

	// ------------------------------------------------------------------------
	// Metodos privados de ejecucion
	// ------------------------------------------------------------------------

	private boolean executeQuerys()
                 throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			int nCurrentArgument = 0;
            Vector vQueryArgument = (Vector) vArguments.get(nCurrentArgument);
            nCurrentArgument = 0;

            if(vQueryArgument.size() != 1)
            	throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            // The String is parsed as a Double and then truncated, so "1234" and "1234.9" both
            // bind 1234. Non-numeric text throws NumberFormatException, which becomes code -2.
            ps.setLong(++nCurrentArgument, new Double((String) vQueryArgument.get(0)).longValue());

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,"CENMAN_EM_OT_MEASURES_OL_QUERY");
            ResultSet rsQueryResult = ps.executeQuery();
			vResultSetQuery.add(1,rsQueryResult);

			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after executeQuery succeeds, so a failed run leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
        {
        	throw ex;		
        }			
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
