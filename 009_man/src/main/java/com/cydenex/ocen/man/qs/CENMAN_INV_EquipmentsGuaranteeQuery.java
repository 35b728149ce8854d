/*
 * Runs one query listing the CENMAN_INV_GARANTIAS rows of a single inventory id and hands its
 * ResultSet back through IExecutorMethod. Arguments arrive through init or the two-argument
 * execute as one block holding one string. prepare checks the block count, opens a pooled
 * connection unless setConnection supplied one, and prepares the fixed SQL. executeQuerys binds
 * the id and stores a [name, ResultSet] pair that getResultSet and getResults read back, while
 * closeStatements closes the statement and returns any pooled connection.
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

public class CENMAN_INV_EquipmentsGuaranteeQuery implements IExecutorMethod
{

	private	String			strError				= null;  		
	private String			strMethodName			= null;
	/**
	 * Must hold one block, itself a one-element vector with the inventory id as a numeric string.
	 */
	private	Vector			vArguments				= null;
	private	Vector			vResultSet				= null;	
	/**
	 * Set by setConnection; while true, the pool is neither asked for a connection nor given one
	 * back.
	 */
	private	boolean			bSetConnection			= false;	
	private PreparedStatement	ps0					= null;
	private Pool             refPool                 = Pool.getInstance();
	private Connection  	 conndbcenman		 	= null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
	 	strMethodName   = strMethod ;			 	
	 	vArguments 		= vArgumentValues ;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored; a pooled connection is freed first, because
		// closeConnections skips the pool once bSetConnection is true.
		if (conn != null) {
			closeConnections(); // puede sobre escribir alguna conexion
			conndbcenman = conn;			
			bSetConnection=true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Matches only the name stored by executeQuerys, spelled as shown; this needs a prior
		// execute, because vResultSet is null until then.
		if(strQueryName.equals("CENMAN_INV_EQUIPMENT_GUARRANTEE_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try  {
		  // This path calls prepare directly, without calling closeStatements first as the
		  // three-argument execute does.
		  prepare(nBrowseMode);
		  return executeQuerys();
		}  catch (GcqsQuerySystemException ex) {
			throw ex;
		}  catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try  {
			closeStatements();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			// Checks the argument blocks of the new arguments stored above.
			prepare(nBrowseMode);
			return executeQuerys();
		}  catch (GcqsQuerySystemException ex) {
			throw ex;
		}  catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException	{ 
		strError = new String();
		boolean bError = false;
		
			if (this.ps0 != null) {				
				try { this.ps0.close(); } 
				catch (SQLException sqlex) {
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";				
				bError = true;
			}
		}
		this.ps0 = null;		
		// Because && short-circuits, closeConnections runs only when the statement closed without
		// error; otherwise the thrown message comes from the statement.
		if (!bError && closeConnections())		return;	    else 			throw new SQLException(strError); 
	}		

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block is required for the single statement; any other size throws code 6
		// before a connection is opened.
		if (vArguments.size()!= 1 ) throw  new GcqsQuerySystemException(6L,	"Arguments blocks and number queries do not match");
		if (!openConnections())			throw new SQLException(strError);		
				  
   	      ps0=conndbcenman.prepareStatement("SELECT     \tCENMAN_INV_GARANTIAS.ID_GARANTIA,    \tCENMAN_INV_GARANTIAS.ID_SECUENCIAL_INVENTARIO,    \tCENMAN_INV_GARANTIAS.REFERENCIA,    \tCENMAN_INV_GARANTIAS.CONCEPTO,    \tCENMAN_INV_GARANTIAS.FEC_INICIO,    \tCENMAN_INV_GARANTIAS.FEC_FIN,   \tCENMAN_INV_GARANTIAS.OPTIMIST_LOCK   FROM    \tCENMAN_INV_GARANTIAS    WHERE    \t CENMAN_INV_GARANTIAS.ID_SECUENCIAL_INVENTARIO= ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);		   	    	   	   
	      // Zero means no row limit under JDBC.
	      ps0.setMaxRows(0);	    	      	  	   
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
		try { 
			// A held connection is reused, and the pool is asked only when none is held.
			if (this.conndbcenman==null)
			conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_INV_EquipmentsGuaranteeQuery");
		} catch (Exception excp) {
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection) {
		try { 
			if (this.conndbcenman!=null)		
			refPool.freeConnection("dbcenman", "CENMAN_INV_EquipmentsGuaranteeQuery", conndbcenman); 
			} catch (Exception excp) {
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	    // Cleared even if freeing failed, so the next open takes a fresh pooled connection.
	    conndbcenman=null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException 	
	{
	 	try {	   
			Vector vResultSetAux= new Vector(1);
			Vector vQueryArgument;			
			vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one string. It is parsed as Double and truncated, so
			// "42.0" binds 42, and a non-numeric value is rewrapped with code -2.
			if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		  	ps0.setLong( 1, (new Double((String) vQueryArgument.get(0))).longValue());	       
	       
			Vector vResultSetQuery= new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_EQUIPMENT_GUARRANTEE_QUERY" );
			// The ResultSet lives on ps0 and is closed with it by the next closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery() );
			vResultSetAux.add(0, vResultSetQuery);
	 
			this.vResultSet = vResultSetAux;
	 	}  catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
	 	}  catch (GcqsQuerySystemException ex) {
			throw ex;
  		}  catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
  		}
	 return true;
	}
}
