/*
 * Runs one fixed SELECT over table CENCMB_SIE_CC_UUPP through the GCQS executor interface; the
 * query has no parameters and no WHERE clause. A caller supplies argument blocks via init or the
 * three-argument execute, may hand in its own Connection with setConnection, and then calls
 * execute. Execute runs prepare, which checks the blocks, gets a connection and prepares the
 * statement, and then executeQuerys. The open ResultSet is stored under the name
 * CENCMB_GET_ADM_SIE_CC_UUPP_QUERY and read back with getResultSet or getResults. The fields ps0,
 * conndbcencom, bSetConnection and strError carry state between these steps.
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

/**
 * Querys Implementation.
 *
 * This class is the implementation of the Query System interface, which
 * is used to connect the Entity Application to the database. Queries are
 * implemented following the rules defined on the GCQS subsystem.
 *
 */
public class CENCMB_GetAdmSIECCuupp implements IExecutorMethod {


	/**
	 * Error text used as the message of thrown SQLExceptions; closeStatements and each connection
	 * helper reset it to empty before appending.
	 */
	private String                      strError               = null;
	private String                      strMethodName          = null; 
	private Vector                      vArguments             = null;
	private Vector                      vResultSet             = null;
	/**
	 * Set once setConnection receives a connection; from then on openConnections and
	 * closeConnections leave the pool alone, and the caller owns that connection's lifetime.
	 */
	private boolean                     bSetConnection         = false;
        //QUERY CENCMB_GET_ADM_SIE_CC_UUPP 
	private PreparedStatement           ps0                    = null;

	private Pool                        refPool                = Pool.getInstance();
private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName  = strMethod;
		vArguments     = vArgumentValues;
	}

	/**
	 * A null argument is ignored. A pooled connection still held is returned first, because
	 * closeConnections only frees it while bSetConnection is still false.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
	conndbcencom = conn;
			bSetConnection = true;
		} 
	}

	/**
	 * Holds one entry for the single query; its value 0 matches setMaxRows(0) in prepare, which
	 * JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
//QUERY CENCMB_GET_ADM_SIE_CC_UUPP_QUERY
		if( strQueryName.equals("CENCMB_GET_ADM_SIE_CC_UUPP_QUERY"))
		{	
			// Position 1 of the first result entry holds the ResultSet, so execute must have
			// succeeded before this is called.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} 
	
		else
			throw new NameNotFoundException(13L, strQueryName);
	}	

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments given to init and does not call closeStatements first; SQL errors are
	 * wrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			// Closes the previous statement and returns a pooled connection before the new
			// arguments are stored; prepare then fetches a connection again.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults() 
	{
		return vResultSet;
	}

	/*
	 * This method closes all statements used.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		// querys
		try
		{
			//QUERY CENCMB_GET_ADM_SIE_CC_UUPP
			if(ps0 != null)
			{
				ps0.close();
			}

		}
		catch( SQLException sqlex) 
		{
			// The failure is only recorded here, so that ps0 is still cleared and the connection
			// is still released.
			strError += "Msg=" + sqlex.getMessage() +", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+ "\r\n";
			bError = true;
		}


		ps0 = null;

		// With a caller-supplied connection closeConnections always returns true, so in that case
		// only a failed statement close throws.
		if(bError || !(closeConnections()))
			throw new SQLException(strError);
		
	}

	/*
	 * This method is responsible for preparing the querys
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, one per query, is required; any other count raises code 6.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if( !(openConnections()) )
		{
			throw new SQLException(strError);
		}

		// Uses the caller's cursor type with read-only concurrency.
		ps0 = conndbcencom.prepareStatement("SELECT N_SIE_CC_UUPP, " +
        		"        N_USUARIO, " +
        		"        FEC_HOR_ACT, " +
        		"        OPTIMIST_LOCK, " +
        		"        COD_EMPRESA_SIE, " +
        		"        COD_UUPP, " +
        		"        COD_TIPO_OPERACION, " +
        		"        COD_CENTRAL, " +
        		"        COD_GRUPO, " +
        		"        ENVIO_SIE,  " +
        		"        COD_TIPO_COMBUSTIBLE, " +
        		"        COD_SUBTIPO_COMBUSTIBLE, " +
        		"        DESGLOSAR_CONSUMO   " +
        		" FROM CENCMB_SIE_CC_UUPP" , nBrowseMode , ResultSet.CONCUR_READ_ONLY);


		ps0.setMaxRows(0);
	} 
       
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{

				if(conndbcencom == null)
				{
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GetAdmSIECCuupp");
				}
	
			}
			catch(Exception excp)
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
				if(conndbcencom != null)
				{
					refPool.freeConnection("dbcencom", "CENCMB_GetAdmSIECCuupp", conndbcencom);
				}
						
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections fetches a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/*
	 * This method responsible for making the queries.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
	        	Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The statement has no placeholders, so any argument in the block raises code 1.
			if(vQueryArgument.size() != 0)
                        	throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			Vector vResultSetQuery 	= new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_ADM_SIE_CC_UUPP_QUERY");
			// The ResultSet is stored open; under JDBC it is closed together with ps0 when
			// closeStatements runs.
			vResultSetQuery.add(1, ps0.executeQuery());
                        vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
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
			// Other failures, such as an argument block that is not a Vector, are wrapped with
			// code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
