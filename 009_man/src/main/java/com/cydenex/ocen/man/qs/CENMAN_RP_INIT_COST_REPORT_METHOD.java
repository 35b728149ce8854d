/*
 * Runs three read queries for one revision id over a single "dbcenman" connection: the revision's
 * elements, with code and description joined into COD_ELEMENTO; its levels, each flagged when it
 * is the revision's work-order level; and the distinct contractors on its orders. A caller stores
 * arguments through init or the execute overload that takes them, and execute then prepares all
 * three statements and runs them in that order. The results are kept as name/ResultSet pairs that
 * getResultSet and getResults return. closeStatements closes the statements and gives a pool
 * connection back, but a connection handed in through setConnection is never returned to the pool.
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

public class CENMAN_RP_INIT_COST_REPORT_METHOD implements IExecutorMethod
{
	//Stuff for controling the IExecutorMethod object state
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection, and never reset in this class, so
	 * openConnections and closeConnections skip the pool from then on.
	 */
	private boolean bSetConnection = false;
	
	// Prepared Statements for the queries in the Named Query
	private PreparedStatement psElements = null;	
	private PreparedStatement psLevels = null;
	private PreparedStatement psContracts = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection( Connection conn )
	{
		if(conn!=null)
		{
			// A pool connection held from an earlier run is released before the supplied one
			// replaces it, and the boolean result is ignored; a null argument changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{		
		// Holds one zero per query, in the same slot order as the results, which matches the
		// setMaxRows(0) calls in prepare (in JDBC, zero means no row limit).
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Each name maps to a fixed slot built by executeQuerys; a slot is a Vector holding the
		// name and then the ResultSet, so get(1) is the ResultSet. A successful execute must come
		// first, and an unknown name throws code 13.
		if (strQueryName.equals("CENMAN_RP_GET_REVISION_ELEMNTS_BY_REVISION_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_RP_REVISION_LEVELS_DETAIL"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENMAN_RP_GET_CONTRACT_REVISION_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		// The browse mode becomes the result set type for every prepareStatement call, with
		// CONCUR_READ_ONLY concurrency.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{		
		try
		{
			// Uses the arguments stored by init; an SQLException from prepare is rethrown as a
			// GcqsQuerySystemException with code -1.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the earlier statements and, for a pool connection, the
			// connection itself, so prepare borrows a fresh one; a failure here aborts the run
			// with code -1.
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
		catch(java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		// Each close is tried on its own and its field is nulled either way, so one failure does
		// not stop the others; strError collects one line per failure.
		strError = new String();
		boolean bError = false;
		try
		{
			if (psElements != null)
				psElements.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psElements = null;
		try
		{
			if (psLevels != null)
				psLevels.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psLevels = null;
		try
		{
			if (psContracts != null)
				psContracts.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psContracts = null;
		// closeConnections resets strError before it adds its own message, so the thrown text
		// holds either the statement errors or the pool release error, never both.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// There must be exactly three argument blocks, in the order elements, levels, contracts;
		// otherwise code 6 is thrown before any connection is taken.
		if(vArguments.size() != 3)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");	
		
		if(!openConnections())
			throw new SQLException(strError);
		
		// COD_ELEMENTO joins the code, a space and the description, so code "A1" with description
		// "Pump" gives "A1 Pump".
		psElements = conndbcenman.prepareStatement("SELECT " +
				"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
				"  CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK , " +
				"  CONCAT ( " +
				"  CONCAT ( CENMAN_RP_ELEMENTOS.COD_ELEMENTO , ' ' ) , " +
				"  CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) " +
				"  AS COD_ELEMENTO " +
				"  FROM " +
				"  CENMAN_RP_ELEMENTOS " +
				"  WHERE " +
				"  ( CENMAN_RP_ELEMENTOS.ID_REVISION=? )",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psElements.setMaxRows(0);
	
		// DECODE gives NIVEL_OT 1 only for the level whose NUM_NIVEL equals the revision's
		// NIVEL_OT, and 0 for the rest; with NIVEL_OT 3, only level 3 is flagged.
		psLevels = conndbcenman.prepareStatement("SELECT DISTINCT " +
		" CENMAN_RP_REVISION_NIVEL.ID_NIVEL, " +
		" CENMAN_RP_REVISION_NIVEL.CREATE_DATE, " +
		" CENMAN_RP_REVISION_NIVEL.UPDATE_DATE, " +
		" CENMAN_RP_REVISION_NIVEL.UPDATE_USER, " +
		" CENMAN_RP_REVISION_NIVEL.UPDATE_PROGRAM, " +
		" CENMAN_RP_REVISION_NIVEL.OPTIMIST_LOCK, " +
		" CENMAN_RP_REVISION_NIVEL.ID_REVISION, " +
		" CENMAN_RP_REVISION_NIVEL.NUM_NIVEL, " +
		" CENMAN_RP_REVISION_NIVEL.DES_NIVEL, " +
		" DECODE ( CENMAN_RP_REVISION.NIVEL_OT , CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , 1, 0 ) AS NIVEL_OT " +
		" FROM CENMAN_RP_REVISION_NIVEL, CENMAN_RP_REVISION " +
		" WHERE CENMAN_RP_REVISION_NIVEL.ID_REVISION = ? " +
		" AND CENMAN_RP_REVISION.ID_REVISION = CENMAN_RP_REVISION_NIVEL.ID_REVISION " +
		" ORDER BY NUM_NIVEL ASC",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	psLevels.setMaxRows(0);
	
	// The inline view takes the contractor codes from the revision's orders. The (+) outer join
	// keeps codes that have no row in the contractor view, and NVL then uses the code itself as
	// the description.
	psContracts = conndbcenman.prepareStatement("SELECT DISTINCT " +
	"  PED.COD_CONTRATISTA AS CODIGO , " +
	"  NVL ( CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA , PED.COD_CONTRATISTA ) AS DESCRIPCION " +
	"  FROM " +
	"  CENBDT_V_CONTRATA_EMPRESA , ( SELECT CENMAN_PEDIDO.COD_CONTRATISTA " +
	"  			 	 FROM " +
	"  			 	 CENMAN_PEDIDO " +
	"  			 	 WHERE CENMAN_PEDIDO.ID_REVISION = ? ) PED " +
	"  WHERE " +
	"  CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) = PED.COD_CONTRATISTA " +
	"  ORDER BY DESCRIPCION",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	psContracts.setMaxRows(0);
	
	}
	private boolean openConnections()
	{
		// With a supplied connection this returns true without touching the pool; otherwise it
		// borrows only when no connection is held, so repeated prepare calls reuse the one it has.
		boolean bOk = true;
		strError = new String();			
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_INIT_COST_REPORT_METHOD");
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
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_INIT_COST_REPORT_METHOD", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when the release failed, so the next openConnections
			// borrows a new connection.
			conndbcenman = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// SQL errors become code -1, wrong argument counts pass through with code 1, and anything
		// else, such as an unparsable number, becomes code -2.
		try
		{
			Vector vResultSetAux = new Vector(3);
			
			
			// Each block is a Vector holding one String; parsing it through Double and then
			// longValue truncates, so "42.0" gives 42 and "42.9" also gives 42.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psElements.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_GET_REVISION_ELEMNTS_BY_REVISION_QUERY");
			vResultSetQuery.add(1,psElements.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psLevels.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_RP_REVISION_LEVELS_DETAIL");
			vResultSetQuery1.add(1,psLevels.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if(vQueryArgument2.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psContracts.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENMAN_RP_GET_CONTRACT_REVISION_QUERY");
			vResultSetQuery2.add(1,psContracts.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			
			
			// Results are published only after all three queries succeed, so a failure partway
			// leaves the previous results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}		
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
	
}
