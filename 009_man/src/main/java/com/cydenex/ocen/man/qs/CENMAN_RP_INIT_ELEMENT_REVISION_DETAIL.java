/*
 * For one revision, fetches three result sets over a single "dbcenman" connection: the revision
 * header, its direct children (elements together with work orders) and data on an element's parent
 * element. Arguments come from init or the execute overload that takes them, and execute prepares
 * the three statements and runs them in that order. The name/ResultSet pairs it stores are read
 * back through getResultSet or getResults. closeStatements closes the statements and returns a
 * pool connection, while a connection from setConnection stays with the caller.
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

public class CENMAN_RP_INIT_ELEMENT_REVISION_DETAIL implements IExecutorMethod
{
	//Stuff for controling the IExecutorMethod object state
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true it stays true, and the pool is bypassed in both openConnections and
	 * closeConnections.
	 */
	private boolean bSetConnection = false;
	
	// Prepared Statements for the queries in the Named Query
	private PreparedStatement psRevision = null;
	private PreparedStatement psElements = null;
	private PreparedStatement psFather = null;
	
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
			// Any pool connection already held goes back to the pool before the caller's
			// connection takes its place; a null argument changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{		
		// One zero per query, in result slot order, matching the setMaxRows(0) calls that JDBC
		// reads as no row limit.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// The names match the labels executeQuerys stores in slots 0, 1 and 2; get(1) of a slot is
		// its ResultSet. This must follow a successful execute, and any other name throws code 13.
		if (strQueryName.equals("CENMAN_RP_REVISION_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAN_RP_DET_ER_HAVE_SOON_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENMAN_RP_DET_ER_DATAS_FATHER_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{		
		try
		{
			// Runs with the arguments saved by init; SQLException is wrapped as code -1.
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
			// Statements and any pool connection from the previous run are released before the new
			// arguments are stored, so prepare starts from a fresh connection.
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
		// Each statement is closed separately and nulled even if its close fails; failures are
		// gathered in strError and thrown together at the end.
		strError = new String();
		boolean bError = false;
		try
		{
			if (psRevision != null)
				psRevision.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psRevision = null;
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
			if (psFather != null)
				psFather.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFather = null;
		// Since closeConnections resets strError, the message carries either the statement errors
		// or the connection release error.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly three blocks are required: revision, children, father. Any other count throws
		// code 6 before a connection is opened.
		if(vArguments.size() != 3)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");	
		
		if(!openConnections())
			throw new SQLException(strError);
		
		psRevision = conndbcenman.prepareStatement("SELECT " +
				"  CENMAN_RP_REVISION.COD_ESTADO , " +                
				"  CENMAN_RP_REVISION.COD_REVISION , " +                    
				"  CENMAN_RP_REVISION.DES_REVISION , " +                    
				"  CENMAN_RP_REVISION.FEC_PREV_INICIO , " +                    
				"  CENMAN_RP_REVISION.FEC_PREV_FINAL , " +
				"  CENMAN_RP_REVISION.NIVEL_OT , " +
				"  CENMAN_RP_REVISION.OPTIMIST_LOCK " +
				"  FROM " +
				"  CENMAN_RP_REVISION " +
				"  WHERE " +
				"  CENMAN_RP_REVISION.ID_REVISION=?",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psRevision.setMaxRows(0);
		
		// UNION merges child elements (TIPO 'EL') with child work orders (TIPO 'OT') under one
		// column layout; work-order rows get the constant ID_NIVEL -2 and FLG_SIN_COSTE 1, and
		// null flags on either side become 0. UNION also drops duplicate rows. The two parameters
		// are bound separately, so block 1 must carry two values.
		psElements = conndbcenman.prepareStatement("SELECT DISTINCT " +
						"  'EL' AS TIPO, " +
				    	"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
				    	"  CENMAN_RP_ELEMENTOS.ID_NIVEL , " +
				    	"  CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO , " +
				    	"  CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , " +
				    	"  NVL ( CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE , 0 ) AS FLG_SIN_COSTE , " +
				    	"  NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) AS FLG_NUEVO " +
				    	"  FROM " +
				    	"  CENMAN_RP_ELEMENTOS " +
				    	"  WHERE " +
				    	"  CENMAN_RP_ELEMENTOS.ID_PADRE_REV=? " +
						"  UNION " +
						"  SELECT DISTINCT " +
						"  'OT' AS TIPO, " +
						"  CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO, " +
						"  -2 AS ID_NIVEL, " +
						"  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO, " +
						"  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL, " +
						"  1 AS FLG_SIN_COSTE, " +
						"  NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) AS FLG_NUEVO " +
						"  FROM " +
						"  CENMAN_EM_ORDEN_TRABAJO " +
						"  WHERE " +
						"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV=?",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psElements.setMaxRows(0);

		// Self join: the element with the given ID_ELEMENTO is linked through its ID_PADRE_REV to
		// its parent element, whose columns are returned. COD_FUNCIONAL comes from a scalar
		// subquery and is null when CENBDE_ELEMENTOS has no matching row.
		psFather = conndbcenman.prepareStatement("SELECT " +
				"  CENMAN_RP_ELEMENTOS_PADRE.COD_SERV_EJEC , " +
				"  NVL ( CENMAN_RP_ELEMENTOS_PADRE.FLG_SIN_COSTE , 0 ) AS FLG_SIN_COSTE , " +
				"  NVL ( CENMAN_RP_ELEMENTOS_PADRE.FLG_NUEVO , 0 ) AS FLG_NUEVO, " +
				"  CENMAN_RP_ELEMENTOS_PADRE.ID_SECUENCIAL_ELEMENTOS, " + 
				"  (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_ELEMENTOS_PADRE.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL " + 
				"  FROM " +
				"  CENMAN_RP_ELEMENTOS , " +
				"  CENMAN_RP_ELEMENTOS CENMAN_RP_ELEMENTOS_PADRE "+
				"  WHERE " +
				"  ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? ) " +
				"  AND " +
				"  ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS_PADRE.ID_ELEMENTO )",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psFather.setMaxRows(0);
		
	}
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();			
		// A supplied connection skips the pool entirely; otherwise a new one is borrowed only when
		// none is held.
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_INIT_ELEMENT_REVISION_DETAIL");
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
					refPool.freeConnection("dbcenman", "CENMAN_RP_INIT_ELEMENT_REVISION_DETAIL", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared regardless of the release result, so the next open borrows again instead of
			// reusing this connection.
			conndbcenman = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Errors are mapped as follows: SQL failures become -1, argument count errors keep code 1,
		// and other exceptions, such as a bad number or a block that is not a Vector, become -2.
		try
		{
			Vector vResultSetAux = new Vector(3);
			
			
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// The String is parsed as a Double and truncated to long, so "7.8" binds 7.
			psRevision.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_REVISION_QUERY");
			vResultSetQuery.add(1,psRevision.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			// Block 1 needs two values: the first binds the element branch and the second the
			// work-order branch, for example ["15","15"] to list both kinds of children of parent
			// 15.
			if(vQueryArgument1.size()!=2)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psElements.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
			psElements.setLong(2, (new Double((String)vQueryArgument1.get(1))).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_RP_DET_ER_HAVE_SOON_QUERY");
			vResultSetQuery1.add(1,psElements.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if(vQueryArgument2.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// This block holds an element id, not a revision id; the result is empty when that
			// element does not exist or has no parent element.
			psFather.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENMAN_RP_DET_ER_DATAS_FATHER_QUERY");
			vResultSetQuery2.add(1,psFather.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);
			
			
			// Assigned only after all three queries have run, so a failure keeps the earlier
			// results.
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
