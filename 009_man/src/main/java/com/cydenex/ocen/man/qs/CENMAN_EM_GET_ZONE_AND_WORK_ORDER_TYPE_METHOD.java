/*
 * Runs a parameterised query that, for one staff code and one work order id, returns the staff
 * member's zone and DNI together with the work order's budget type, closing date, state and
 * project code. The caller calls init, then execute; prepare checks the block count, takes a
 * pooled connection unless setConnection supplied one, and prepares the statement, and
 * executeQuerys binds the arguments, runs it and stores the ResultSet under the query name. The
 * statement, the connection and the results are shared fields, and closeStatements releases the
 * statement and returns the pooled connection.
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

public class CENMAN_EM_GET_ZONE_AND_WORK_ORDER_TYPE_METHOD implements IExecutorMethod
{
	private String 	strError = null;
	private String 	strMethodName = null;
	private Vector 	vArguments = null;
	private Vector 	vResultSet = null;
	/**
	 * Set once a caller supplies a connection and never cleared; after that the pool is no longer
	 * used to open or free connections.
	 */
	private boolean bSetConnection = false;


 	// Prepared Statement
	private PreparedStatement ps = null;

	// Reference to the pool of connections to the database
	private Pool refPool = isf.db.Pool.getInstance();

	// Reference to the datasources required to perform the method
	private Connection conndbcenman = null;


	public void init(String strMethod, 
			Vector vArgumentValues, long lUserId, String strUserName, 
			long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;					
		vArguments = vArgumentValues;
	}


	/**
	 * Any pooled connection held so far is returned before the supplied one takes its place,
	 * because bSetConnection is still false when closeConnections runs.
	 */
	public void setConnection(Connection conn) {


		if (conn != null)
		{
			closeConnections();

			// Assign connections
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, (new Integer(0)));

		return (vMaxNumberOfRecords);
	}


	/**
	 * Results exist only after a successful execute; before that vResultSet is null and this call
	 * throws a NullPointerException.
	 */
	public ResultSet getResultSet(
		String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_GET_ZONE_AND_WORK_ORDER_TYPE_QUERY"))
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));

		throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute()
		throws GcqsQuerySystemException
	{
    return (execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));    
	}


	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{    
    try
    {
      // Prepare the execution
      prepare(nBrowseMode);
		  return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,  
                                          ex.toString()); 
    }
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
    return (execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}

	    
	/**
	 * Closing first returns a pooled connection, so each call with new arguments starts from a
	 * fresh statement and connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{    
    try
    {
      closeStatements();

		  strMethodName = strMethod;
		  vArguments = vArgumentsParam;

      // Prepare the execution
      prepare(nBrowseMode);

      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,  
                                          ex.toString());
    }
	}


  public Vector getResults()
  {
    return (vResultSet);
  }


  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;

    // Close statements
    try
    {
      if (ps != null)
        ps.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + '\r' + '\n';
      bError = true;
    }

    // Clean objects
    ps = null;

		// Close datasources
		if (bError || !closeConnections())
			throw new SQLException(strError);
  }


  /**
   * Only the block count is checked here; the number and types of the values are checked when they
   * are bound in executeQuerys, after the connection has been opened.
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    String sQuery;

    // Check the number of arguments blocks
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open datasources
		if (!openConnections())
			throw new SQLException(strError);

    // Assemble query: <CENMAN_EM_GET_ZONE_AND_WORK_ORDER_TYPE_QUERY>
    sQuery = "select (select zona from cenman_personal where cod_personal = ? ) as zona, " + 
                    "  \t tipo_presup, " + 
                    "  \t fec_cierre_ot, " + 
                    "  \t cod_estado, " + 
                    "  \t (select cod_proyecto from cenman_em_proyecto where id_proyecto = cenman_em_orden_trabajo.id_proyecto) as tipo_ot, " +
                    "  (select dni from cenman_personal where cenman_personal.COD_PERSONAL = ? ) as centro_coste " + 
                    "  from cenman_em_orden_trabajo " + 
                    "  where id_ot = ?";                  

	  // nBrowseMode sets the ResultSet scroll type, with read-only concurrency.
	  ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);	
    ps.setMaxRows(0);

  }


	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();


		if (!bSetConnection)
		{
			// Initialize connections
			
			// *** dbcenman ***
			try
			{
				if (conndbcenman == null)          
          conndbcenman = refPool.getConnection("dbcenman",  
                                               "CENMAN_EM_GET_ZONE_AND_WORK_ORDER_TYPE_METHOD");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + '\r' + '\n';
				bOk = false;
			}
	
		}


		return (bOk);
	}


	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();


		if (!bSetConnection)
		{
			// Free connections
			
			// *** dbcenman ***
			try
			{
				if (conndbcenman != null)
          refPool.freeConnection("dbcenman",  
                                 "CENMAN_EM_GET_ZONE_AND_WORK_ORDER_TYPE_METHOD",  
                                 conndbcenman);  
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + '\r' + '\n';
				bOk = false;
			}
	  	conndbcenman = null;
		}


		return (bOk);
	}


  /**
   * The result is stored as a one-element Vector holding [query name, ResultSet]; on failure
   * vResultSet keeps its earlier value.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {

    try
    {
      Vector vResultSetQuery, vResultSetAux = new Vector(1);
      Vector vQueryArgument;

      // Get argument of the query: <CENMAN_EM_GET_ZONE_AND_WORK_ORDER_TYPE_QUERY>
	    vQueryArgument = (Vector) vArguments.get(0);
      // The block must hold exactly two Strings: the staff code, then the work order id.
      if (vQueryArgument.size() != 2)
       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

	    ps.setString(1, (String) vQueryArgument.get(0));
      // Both staff subqueries, for zona and centro_coste, are keyed by the same staff code, so
      // both placeholders take the first value.
      ps.setString(2, (String) vQueryArgument.get(0));
      // The id goes through Double and is truncated, so "42" and "42.9" both bind as 42; a value
      // that is not numeric throws NumberFormatException, which ends up as code -2.
      ps.setLong(3, Double.valueOf((String) vQueryArgument.get(1)).longValue());

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_ZONE_AND_WORK_ORDER_TYPE_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;	
      return (true);
    }
    catch(SQLException sqlex)
    {				
      throw new GcqsQuerySystemException(-1L,  
                      	sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;      
    }
    catch(Exception ex)
    {
      // A failure other than an SQL error, such as a wrong argument type causing a
      // ClassCastException, is wrapped with code -2.
      throw new GcqsQuerySystemException(-2L,
                      	ex.toString());			
    }
  }

	

}
