/*
 * Counts how many CENMAN_EM_ORDEN_TRABAJO rows of one revision link through CENMAN_EM_OT_DOC_INT
 * to each CENMAN_EM_DOCUMENTO_INT document of a given type. The count is returned as NUM_OTS,
 * grouped by document code, version and description. The execute, prepare and executeQuerys flow,
 * the connection handling and the result storage work the same way as in the project list query.
 * The difference is that the single argument block must hold eight strings, which are bound to the
 * eight placeholders. getResultSet answers only to CENMAN_EM_RANGE_LISTQUERY.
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

public class CENMAN_EM_RANGE_LIST implements IExecutorMethod 
{
	//Error message
	private String strError = null;

	//Input parameters
	private String strMethodName = null;				
	private Vector vArguments = null;				

	//Output
	//Result set recordsets	
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	
	//Statement
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
	
	//Connections
	private Connection conndbcenman = null;
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
    				String strLanguage, String strCountry)
    {
		//Set input parameters
		strMethodName = strMethod;				
		vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn)
    {
		// A non-null connection switches this instance to caller-owned mode for good. A pooled
		// connection held before that is freed first.
		if (conn != null)
		{
			//Close connections
			closeConnections();
			//Set the connection
			conndbcenman = conn;
			//Set the flag that indicates that the connection is set
			bSetConnection = true;
		}
    }
    
    public Vector getMaxNumberOfRecords()
    {
		//Create output data
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return (vMaxNumberOfRecords);
    }
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
		//Check query name
		if (strQueryName.equals("CENMAN_EM_RANGE_LISTQUERY"))
			return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException((long)13, strQueryName);
    }
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		//Exit variable
		boolean bOk = false;
		
		try
		{
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException((long)-1, ex.toString());
		}
		
		return (bOk);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		//Exit variable
		boolean bOk = false;
		
		try
		{
			// Releases the previous statement and pooled connection before the new arguments are
			// stored, so prepare starts from a fresh connection.
			closeStatements();
			strMethodName = strMethod;				
			vArguments = vArgumentsParam;				
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException((long)-1, ex.toString());
		}
		
		return (bOk);
	}
	
	public Vector getResults()
	{
		return (vResultSet);
	}
	
	public void closeStatements() throws SQLException
	{				
		//Exception control variable
		strError = new String();
		boolean bError = false;

		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
		strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
		}

		//Free memory
		ps0 = null;

		// Because of short-circuit evaluation, a failed statement close skips connection release,
		// and the statement error text is thrown.
		if (bError || (!closeConnections()))
			throw new SQLException(strError);

		return;
	}
	
	/**
	 * Three filters use the pattern "? = 0 OR column = ?": a first parameter of 0 makes that
	 * condition true regardless of the second. For example, parameters 4 and 5 set to 0 and 9
	 * ignore ID_PEDIDO, while 1 and 9 keep only ID_PEDIDO 9.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{		
		// Check arguments
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException((long)6, "Arguments blocks and number queries do not match");

		//Open connections
		if (!openConnections())
		//If there is an error, throw a SQLException
			throw new SQLException(strError);

		// Prepare query
		ps0 = conndbcenman.prepareStatement("SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,   "
 											+ "\t CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,   "
 											+ "\t CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ,   "
 											+ "\t COUNT ( * ) AS NUM_OTS   "
 											+ "FROM CENMAN_EM_ORDEN_TRABAJO ,   "
 											+ "\t CENMAN_EM_DOCUMENTO_INT ,   "
 											+ "\t CENMAN_EM_OT_DOC_INT   "
 											+ "WHERE    "
 											+ "( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) AND    " //#1 
 											+ "( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ) AND    "
 											+ "( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? ) AND    " //#2#3 
 											+ "( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND    " //#4#5 
 											+ "( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) AND    " //#6#7 
 											+ "( CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) AND    " 											
 											+ "( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? )   " //#8 
 											+ "GROUP BY CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,   "
 											+ "\t \t CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,   "
 											+ "\t\t CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO",nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		//Set the maximum number of records to return.
			ps0.setMaxRows(0);	
    }
	
	//Open connection
	private boolean openConnections()
	{
		//Exit variable
		boolean bOk = true;
		
		strError = new String();
		
		//Get connections
		if (!bSetConnection)
		{
			try
			{
				// An existing connection is kept, so calling execute(int) again reuses it without
				// going back to the pool.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_RANGE_LIST");
			}
			catch (Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return (bOk);
	}
	
	//Close connections
	private boolean closeConnections()
	{
		//Exit variable
		boolean bOk = true;
		
		strError = new String();
		
		if (!bSetConnection)
		{
			//Close conndbcenman connection
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_RANGE_LIST", conndbcenman);
			}
			catch (Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			//Free memory
			conndbcenman = null;
		}
		
		return (bOk);
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			//Vector that contains the result sets
			Vector vResultSetAux = new Vector(1);

			//vQueryArgument holds the set of arguments corresponding to a query
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// The block must have exactly eight entries, in placeholder order. Any other size is
			// rejected with code 1 before anything is bound.
			if (vQueryArgument.size() != 8)
				throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");

			// Numeric arguments arrive as strings and pass through Double, so "15.7" binds as 15.
			// A non-numeric string throws NumberFormatException and a null throws
			// NullPointerException, and both reach the generic handler as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			// The COD_SERV_EJEC value is bound as a string, while its on/off flag at index 1 is
			// numeric.
			ps0.setString(3, (String)vQueryArgument.get(2));
			ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			ps0.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());			
			ps0.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
			// The COD_CONTRATISTA value is bound as a number, unlike the service code.
			ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			// The document type is bound as a string and, unlike the three filters, is always
			// applied.
			ps0.setString(8, (String)vQueryArgument.get(7));
			
			//Execute query
			Vector vResultSetQuery = new Vector(2);
			// Index 0 holds the query name and index 1 holds the ResultSet; getResultSet reads
			// index 1.
			vResultSetQuery.add(0, "CENMAN_EM_RANGE_LISTQUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return (true);
		}
		catch (SQLException sqlex)
		{
		throw new GcqsQuerySystemException((long)-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
		throw ex;
		}
		catch (Exception ex)
		{
		// Parsing and cast failures from the binding steps end here, carrying code -2.
		throw new GcqsQuerySystemException((long)-2, ex.toString());
		}
	}
}
