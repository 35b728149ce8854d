/*
 * Finds the distinct non-null ID_TIPO_TBJO values of CENMAN_EM_ORDEN_TRABAJO rows that are linked
 * through CENMAN_EM_OT_ELEMENTOS to CENBDE_V_ELEMENTOS rows whose ID_SECUENCIAL_EMPRESA equals the
 * first argument. Only rows whose NUM_OT is a multiple of 10 and falls in the same hundred as the
 * second argument are kept. init, or the execute overload that takes arguments, stores one block
 * of two values. execute then calls prepare for the connection and statement and executeQuerys to
 * bind, run and store a [query name, ResultSet] pair. A connection from setConnection replaces the
 * shared pool, and closeStatements closes the statement and returns any pooled connection.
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

public class CENMAN_EM_OtObtainWorkTypeMain_Query implements IExecutorMethod
{
	//Variables de la clase	
	private String strError					= null;
	private String strMethodName			= null;
	private Vector vArguments				= null;
	private Vector vResultSet				= null;
	/**
	 * True after setConnection adopts a connection; from then on openConnections and
	 * closeConnections do nothing, and that connection is never closed here.
	 */
	private boolean bSetConnection			= false;
	private PreparedStatement ps			= null;
	private Pool refPool					= Pool.getInstance();

	private Connection conndbcenman			= null;

	public CENMAN_EM_OtObtainWorkTypeMain_Query()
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
			// Called before the flag changes, so a connection this object took from the pool is
			// returned rather than lost when it is replaced. A null argument has no effect.
			closeConnections();

			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero for the single query, in line with setMaxRows(0), which means unlimited rows in
		// JDBC.
		vMaxNumberOfRecords.add(0, new Integer(0));	
		
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName)
                     throws NameNotFoundException
	{
		// Returns the stored ResultSet only after a successful execute, since vResultSet starts as
		// null. An unknown name raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_EM_OT_OBTAIN_WORK_TYPE_MAIN_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);	
	}
	
	public boolean execute()
						  throws GcqsQuerySystemException
	{
		// Forward-only cursor over the arguments that init stored.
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
        	// Library errors pass through unchanged (6 for a wrong number of blocks, 1 for a wrong
        	// number of arguments). SQL errors become code -1.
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
			// Frees the previous statement and pooled connection before replacing the method name
			// and arguments. A failure here ends the call with code -1 before any query runs.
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
		// Cleared at each call so the thrown message describes only this close.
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

        // If the statement close failed, closeConnections is skipped by short-circuit evaluation
        // and the statement message is thrown. Otherwise closeConnections resets strError, and a
        // pool release failure becomes the message.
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

		// Runs only after the single-block check, so a malformed request takes no connection. A
		// pool error becomes an SQLException carrying the collected text.
		boolean bOpen = openConnections();
		if(!bOpen)
			throw new SQLException(strError);

		int nExecuteMode = ResultSet.CONCUR_READ_ONLY;

        // Same filters as the ID_OT lookup, plus a non-null ID_TIPO_TBJO condition. For a second
        // argument of 98765, TRUNC gives 987, so orders numbered 98700, 98710 and so on up to
        // 98790 qualify. DISTINCT returns each work type once, however many orders share it.
        ps = conndbcenman.prepareStatement(
	"SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO " +
	"  FROM CENMAN_EM_ORDEN_TRABAJO , CENBDE_V_ELEMENTOS , CENMAN_EM_OT_ELEMENTOS " +
	"  WHERE " +
	"   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
	"   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_EMPRESA =? AND " +
	"   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT " +
	"   AND MOD ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT , 10 ) =0 " +
	"   AND ( TRUNC ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT/100 , 0 ) = TRUNC ( ? /100 , 0 ) ) AND  " +
	" CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO IS NOT NULL"
	, nBrowseMode, nExecuteMode);
	// No row cap, because several work types can match.
	ps.setMaxRows(0);
}	

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// A connection still held from an earlier execute(int) is reused rather than
				// taking another from the pool.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OtObtainWorkTypeMain_Query");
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_OtObtainWorkTypeMain_Query",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
        		bOk = false;
    		}

    		// Nulled even if freeing failed, so the next open requests a new pool connection.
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

            // Two values are required, matching the two placeholders in the SQL.
            if(vQueryArgument.size() != 2)
            	throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            // The values bind in placeholder order: first ID_SECUENCIAL_EMPRESA, then the NUM_OT
            // reference. Parsing through Double truncates, so "98765.4" binds 98765, and text that
            // is not a number surfaces as code -2.
            ps.setLong(++nCurrentArgument, new Double((String) vQueryArgument.get(0)).longValue());
			ps.setLong(++nCurrentArgument, new Double((String) vQueryArgument.get(1)).longValue());

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,"CENMAN_EM_OT_OBTAIN_WORK_TYPE_MAIN_QUERY");
            ResultSet rsQueryResult = ps.executeQuery();
			vResultSetQuery.add(1,rsQueryResult);

			vResultSetAux.add(0,vResultSetQuery);

			// Set only after executeQuery returns, so a failed run keeps the previous results
			// available through getResults.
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
