/*
 * Finds the regulations linked to one inventory item, ordered by description, and exposes the
 * single result set under CENMAN_ML_RB_REGULATION_OF_EQUIP. prepare checks there is one argument
 * block, takes a connection and prepares the statement with the requested browse mode.
 * executeQuerys then binds the item ID from that block, runs the statement and stores one [name,
 * ResultSet] pair in vResultSet. Connections come from the pool unless setConnection supplied one,
 * which the caller then owns.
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

public class CENMAN_ML_Reg_to_equipment_query implements IExecutorMethod
{
   /*Class attributes*/
	private String strError = null;
	private String strMethodName =  null;
	/**
	 * Must hold one Vector whose only element is the inventory item ID as a numeric String.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection; from then on the pool is neither asked
	 * for nor given back a connection.
	 */
	private boolean bSetConnection = false;
	
	/*Query attributes*/
	private PreparedStatement ps = null;
	
	/*Single instance to connection pool*/
	private Pool refPool = Pool.getInstance ();
	
	/*Connections*/
	private Connection conndbcenman = null;
	
	/**
	 * Language, user and profile values are not used by this query; only the method name and
	 * argument blocks are kept.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
	                  String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
      
		/*Fill arguments*/
		vArguments = vArgumentValues;
	}
	
	public void setConnection (Connection conn)
	{
      if (conn != null)
      {
         /*Release any pooled connection before using the given one*/
         closeConnections ();

         // closeConnections ran while bSetConnection was still false, so a pooled connection went
         // back to the pool before being replaced.
         conndbcenman = conn;
         bSetConnection = true;
      }
   }
	
	/**
	 * A single zero entry for the single query, matching setMaxRows (0), which JDBC treats as no
	 * limit.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		/*One maximum-records entry per query*/
		Vector vMaxNumberOfRecords = new Vector (1);

		vMaxNumberOfRecords.add (0, new Integer (0));

		return vMaxNumberOfRecords;
	}
	
	/**
	 * Only the one query name is known, and it maps to the pair at index 0; any other name raises
	 * code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals ("CENMAN_ML_RB_REGULATION_OF_EQUIP"))
			return (ResultSet) ((Vector) vResultSet.get (0)).get (1);
		else
			throw new NameNotFoundException (13, strQueryName);
	}
	
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// openConnections keeps a connection that is still held from an earlier run, and
			// prepare assigns a new statement to ps.
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}
	
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, the same mode execute () uses.
		return execute (strMethod, vArgumentsParam, 1003);
	}
	
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			/*Close all resultSet and statements*/
			closeStatements ();

			/*Prepare with this browse mode*/
			/* To change the details */
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// prepare only checks the block count; the item ID is read and bound later in
			// executeQuerys.
			prepare (nBrowseMode);

			/*Execute and return*/
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException (-1, ex.toString());
		}
	}
	
	public Vector getResults ()
	{
		return vResultSet;
	}
	
	/**
	 * ps is nulled even if its close fails; an SQLException follows when the close or the pool
	 * release failed.
	 */
	public void closeStatements () throws java.sql.SQLException
	{
		strError = new String ();
		boolean bError = false;

		/*Try to close all db cursos and connections*/
		try
		{
			if (ps != null) ps.close ();
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}

      ps = null;

		if (bError || !closeConnections ())
			throw new java.sql.SQLException (strError);
	}
	
	/**
	 * The block count is checked before a connection is taken, so a wrong count fails with code 6
	 * without touching the pool.
	 */
	private void prepare (int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
	{
		/*Check the number of querys*/
		if (vArguments.size () != 1)
			throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
      
		/*Obtain a connection*/
		if (!openConnections ()) throw new java.sql.SQLException (strError);

		/*QUERY: CENMAN_ML_RB_REGULATION_OF_EQUIP*/
		String sQueryPs = "SELECT DISTINCT " + 
                        "  CENMAN_ML_REGLAMENTO.ID_REGLAMENTO , " + 
                        "  CENMAN_ML_REGLAMENTO.COD_REGLAMENTO , " + 
                        "  CENMAN_ML_REGLAMENTO.DES_REGLAMENTO , " + 
                        "  CENMAN_ML_REGLAMENTO.NUM_VERSION " + 
                        "  FROM " + 
                        "  CENMAN_ML_REGLAMENTO , " + 
                        "  CENMAN_ML_REGL_TIPO_EQUIPO , " + 
                        "  CENMAN_ML_REGLAMENTO_EQUIPOS " + 
                        "  WHERE " + 
                        "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ? ) AND " + 
                        "   ( CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO ) AND " + 
                        "   ( CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) " + 
                        "  ORDER BY CENMAN_ML_REGLAMENTO.DES_REGLAMENTO";
            
		// The statement uses the caller's browse mode with read-only concurrency; the single
		// placeholder is bound in executeQuerys.
		ps = conndbcenman.prepareStatement (sQueryPs, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		/*No row limit*/
		ps.setMaxRows (0);
	}
	
	/**
	 * Fetches a pool connection only when none was set externally and none is held; a failure is
	 * returned as false with the text in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String ();

		/*Get the connections*/
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null) conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_ML_Reg_to_equipment_query");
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
	 * Nulls the pooled connection even if freeConnection throws; a connection from setConnection
	 * is left open for its owner.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		/*Release the connection*/
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection ("dbcenman", "CENMAN_ML_Reg_to_equipment_query", conndbcenman);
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
	
	/**
	 * Validates and binds the single argument, runs the query and stores its [name, ResultSet]
	 * pair; vResultSet changes only on success.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
         /*Run the query and store its name with the result set*/
			Vector vResultSetAux = new Vector (1);
            
			/*ORDER AND QUERIES CORRESPONDENCE*/
			/*CENMAN_ML_RB_REGULATION_OF_EQUIP*/

			Vector vQueryArgument = (Vector) vArguments.get (0);

			if (vQueryArgument.size () != 1)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");

			// The ID is parsed as a double and truncated toward zero, so 42 and 42.9 both bind 42
			// and 1e3 binds 1000; text that is not a number fails and is reported as code -2.
			ps.setLong (1, new Double ((String) vQueryArgument.get (0)).longValue ());

			/*Consults and is added to the overall*/
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENMAN_ML_RB_REGULATION_OF_EQUIP");
			vResultSetQuery.add (1, ps.executeQuery ());

			vResultSetAux.add (0, vResultSetQuery);
            
			/*Assigned to the general*/
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
	}
}
