/*
 * Selects rows of CENMAN_EM_SOL_INCIDENCIA_DIS whose ID_SOLICITUD equals one bound id,
 * outer-joined to CENMAN_EM_SOL_INC_REL_OTS, and returns the open ResultSet inside a result
 * vector. Callers either call init and then execute, or pass the method and arguments straight to
 * the three-argument execute. Both paths run prepare, which checks the argument blocks, obtains a
 * connection and compiles the statement, and then executeQuerys, which binds the id and runs the
 * query. The connection comes from the shared Pool unless setConnection supplied one, which the
 * class then never releases.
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

public class CENMAN_EM_GET_ASSOC_INCIDENCES_REQUEST implements IExecutorMethod {

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Set once setConnection accepts a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller owns that connection.
	 */
	private boolean bSetConnection = false;
	
	
	private  PreparedStatement preparedStatement=null;
			
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman= null;

	
	public CENMAN_EM_GET_ASSOC_INCIDENCES_REQUEST(){

	}
	
	/**
	 * Keeps only the method name and argument blocks; the user, profile, language and country
	 * values are not used by this query.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the pool stays in use; otherwise any pooled connection
		// still held is returned first, so it is not dropped when the field is overwritten.
		if( conn != null )
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return(vMaxNumberOfRecords);
	}

	/**
	 * Only this exact query name is accepted; any other raises code 13. The ResultSet is element 1
	 * of the first entry stored by executeQuerys, so execute must have succeeded first.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if( strQueryName.equals("CENMAN_EM_GET_ASSOC_INCIDENCES_REQUEST") )
		{
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		}
		else
		{
			throw(new NameNotFoundException(13, strQueryName));
		}
	}

	public boolean execute()throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	
	/**
	 * Reuses the arguments given to init and, unlike the three-argument overload, does not call
	 * closeStatements first; SQL errors are rewrapped with code -1.
	 */
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1, ex.toString()));
		}
	}

	//If argument arrayType Vector is null -> error.
	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	//If argument arrayType Vector is null -> error.
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode );
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1, ex.toString()));
		}
	}

	public Vector getResults()
	{
		return(vResultSet);
	}

	public void closeStatements()throws SQLException
	{
		
		strError =  new String();
		boolean bError = false;
		
		
		
		try
		{
			if(preparedStatement != null)
				preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;
		
		// Throws if either the statement close or the connection release failed; the statement
		// field is cleared in both cases.
		if(bError || !closeConnections())
			throw(new SQLException(strError));
	}

	//Prepare the query: check that the number of argument blocks fits the number
	// of queries, then compile it.
	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required because there is one query; none or two raise
		// code 6.
		if(vArguments.size() != 1)
		{
			throw(new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"));
		}
		if(!openConnections())
		{
			throw(new SQLException(strError));
		}		
		 // The (+) makes CENMAN_EM_SOL_INC_REL_OTS the optional side of the Oracle outer join, so
		 // an incidence with no related row still appears with ID_OT null; DECODE maps
		 // FLG_CERR_CANC values 0 and NULL to 0 and any other value to 1.
		 String query ="SELECT CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA,   "+
          "\t ID_SOLICITUD,   "+
          "\t NUM_INCIDENCIA,   "+
          "\t ASUNTO,   "+
          "\t ESTADO,   "+
          "\t CAUSA,   "+
          "\t BRIGADA,   "+
          "\t COMENTARIOS,   "+
          "\t DECODE (FLG_CERR_CANC, 0, 0, NULL, 0, 1) AS FLG_CERR,   "+
          "\t CENMAN_EM_SOL_INC_REL_OTS.ID_OT  "+
          " FROM CENMAN_EM_SOL_INCIDENCIA_DIS , CENMAN_EM_SOL_INC_REL_OTS  "+
          " WHERE CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOLICITUD = ? AND   "+
          "\t CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA = CENMAN_EM_SOL_INC_REL_OTS.ID_SOL_INCIDENCIA (+)";	          
		   preparedStatement = conndbcenman.prepareStatement(query, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
           // In JDBC a maximum of zero rows means no limit.
           preparedStatement.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();
		// A connection from setConnection is used as is; otherwise one is taken from the dbcenman
		// pool only when none is held yet.
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_ASSOC_INCIDENCES_REQUEST");
			}
			catch (Exception excp)
			{
				strError +=  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_ASSOC_INCIDENCES_REQUEST", conndbcenman);
			}
			catch (Exception excp)
			{
				strError +=  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
		}
		return(bOk);
	}

	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			Vector vQueryArgument = null;

			//Execute query 1
						vQueryArgument =(Vector)vArguments.get(0);
											
						if(vQueryArgument.size() != 1)
						{
							throw(new GcqsQuerySystemException(1, "Invalid number of arguments"));
						}		 
						// The value must be a String; it is parsed as a double and truncated, so
						// "42" and "42.9" both bind 42. A non-numeric or non-String value ends in
						// the generic catch with code -2.
						preparedStatement.setLong(1, ((Double)new Double((String) vQueryArgument.get(0))).longValue());

						// Each entry is [query name, ResultSet], the layout getResultSet reads.
						vResultSetQuery = new Vector(2);
						vResultSetQuery.add(0, "CENMAN_EM_GET_ASSOC_INCIDENCES_REQUEST");
						vResultSetQuery.add(1, preparedStatement.executeQuery());
						vResultSetAux.add(0, vResultSetQuery);
											

																																			
			// Replaced only after the query ran, so a failed call leaves the earlier results in
			// place.
			vResultSet = vResultSetAux;

			return(true);
		}
		catch(SQLException sqlex)
		{
			throw(new GcqsQuerySystemException(-1, sqlex.toString()));
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw(new GcqsQuerySystemException(-2, ex.toString()));
		}
	}
}
