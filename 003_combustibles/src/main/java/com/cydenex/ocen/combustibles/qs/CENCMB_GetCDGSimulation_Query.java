/*
 * Runs one parameterised SELECT on CENCMB_CDG through the GCQS executor interface. For the rows
 * dated on a given day that pass optional N_UNIDAD_SUMIN_AGRUP and N_UNIDAD_SUMIN filters, it
 * returns CDG_ACUMULADO plus the REGUL_CDG of the matching row dated one day later as CDG_REAL,
 * along with COD_UNIDAD and its description. A caller passes one block of three strings via init
 * or the three-argument execute, may supply its own Connection through setConnection, and then
 * calls execute. Prepare checks the block count, gets a connection and prepares the statement.
 * ExecuteQuerys then binds the ten placeholders and stores the open ResultSet under
 * CENCMB_GET_CDG_SIMULATION_QUERY for getResultSet and getResults.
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
public class CENCMB_GetCDGSimulation_Query implements IExecutorMethod {


	private String                      strError               = null;
	private String                      strMethodName          = null; 
	private Vector                      vArguments             = null;
	private Vector                      vResultSet             = null;
	/**
	 * When true, the connection came from setConnection and is never fetched from or returned to
	 * the pool.
	 */
	private boolean                     bSetConnection         = false;
        //QUERY CENCMB_GET_CDG_SIMULATION
	private PreparedStatement           ps0                    = null;

	private Pool                        refPool                = Pool.getInstance();
private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName  = strMethod;
		vArguments     = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
	conndbcencom = conn;
			bSetConnection = true;
		} 
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
//QUERY CENCMB_GET_CDG_SIMULATION_QUERY
		if( strQueryName.equals("CENCMB_GET_CDG_SIMULATION_QUERY"))
		{	
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} 
	
		else
			throw new NameNotFoundException(13L, strQueryName);
	}	

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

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
			// Closes the old statement and returns a pooled connection before the new arguments
			// take effect.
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
			//QUERY CENCMB_GET_CDG_SIMULATION
			if(ps0 != null)
			{
				ps0.close();
			}

		}
		catch( SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() +", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+ "\r\n";
			bError = true;
		}


		ps0 = null;

		if(bError || !(closeConnections()))
			throw new SQLException(strError);
		
	}

	/*
	 * This method is responsible for preparing the querys
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, matching the single query; any other count
		// raises code 6.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if( !(openConnections()) )
		{
			throw new SQLException(strError);
		}

		// A filter value of 0 disables that filter through the OR ? = 0 tests. The subquery takes
		// REGUL_CDG from the row dated one day later whose unit values equal the outer row's, with
		// nulls compared as 0. If no such row exists the sum is null, and the outer NVL makes
		// CDG_REAL 0.
		ps0 = conndbcencom.prepareStatement("SELECT NVL((CDG_ACUMULADO + REGUL_CDG),0) AS CDG_REAL, COD_UNIDAD, " +
				"  \t (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = COD_UNIDAD ) AS DES_UNIDAD " +
				"  FROM (SELECT CDG_ACUMULADO, COD_UNIDAD, " +
				"  \t \t\t (SELECT NVL(REGUL_CDG,0) FROM CENCMB_CDG WHERE FECHA_CDG = (TO_DATE ( ? , 'YYYY-MM-DD' ) + 1) " +
				"  \t\t\t AND NVL(N_UNIDAD_SUMIN_AGRUP,0) = NVL(CDG.N_UNIDAD_SUMIN_AGRUP,0) AND NVL(N_UNIDAD_SUMIN,0) = NVL(CDG.N_UNIDAD_SUMIN,0) " +
				"  \t\t\t\t\t \t\t \t\t\t\t \t\t AND (N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0) " +
				"  \t\t\t\t\t\t\t\t\t\t\t\t\t AND (N_UNIDAD_SUMIN = ? OR ? = 0) " +
				"  \t\t\t ) AS REGUL_CDG " +
				"  \t FROM CENCMB_CDG CDG " +
				"  \t WHERE FECHA_CDG = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
				"  \t \t AND (N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0) " +
				"  \t\t AND (N_UNIDAD_SUMIN = ? OR ? = 0) " +
				"  \t)", nBrowseMode , ResultSet.CONCUR_READ_ONLY);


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
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GetCDGSimulation_Query");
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
					refPool.freeConnection("dbcencom", "CENCMB_GetCDGSimulation_Query", conndbcencom);
				}
						
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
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

			// The block must hold exactly three strings: the date as YYYY-MM-DD, then the
			// N_UNIDAD_SUMIN_AGRUP filter, then the N_UNIDAD_SUMIN filter.
			if(vQueryArgument.size() != 3)
                        	throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Placeholders follow the SQL text order: 1 to 5 belong to the next-day subquery and 6
			// to 10 to the outer WHERE. Within each part every filter is bound twice, once for its
			// comparison and once for its = 0 test.
			ps0.setString(1,(String) vQueryArgument.get(0));
			// Filter strings are parsed as Double and truncated to long, so "12.7" binds 12; a
			// null or non-numeric string fails with code -2. For example, filters "5" and "0" bind
			// 5, 5, 0, 0. Only rows with N_UNIDAD_SUMIN_AGRUP = 5 then qualify, and N_UNIDAD_SUMIN
			// is left unrestricted.
			ps0.setLong(2,new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setLong(3,new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setLong(4,new Double((String) vQueryArgument.get(2)).longValue());
			ps0.setLong(5,new Double((String) vQueryArgument.get(2)).longValue());
			// The same date is bound again for the outer WHERE.
			ps0.setString(6,(String) vQueryArgument.get(0));
			ps0.setLong(7,new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setLong(8,new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setLong(9,new Double((String) vQueryArgument.get(2)).longValue());
			ps0.setLong(10,new Double((String) vQueryArgument.get(2)).longValue());
			
			Vector vResultSetQuery 	= new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CDG_SIMULATION_QUERY");
			// The ResultSet stays open until closeStatements closes ps0.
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
			// Covers failures such as casts of non-String arguments or a block that is not a
			// Vector.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
