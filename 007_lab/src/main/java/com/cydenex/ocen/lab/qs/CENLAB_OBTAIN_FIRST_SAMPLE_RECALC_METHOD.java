/*
 * Looks up a recalculation record for one sequence, returning at most one row with ID_RECALC,
 * ID_SAMPLE and rownum, through a single prepared query on the "dbcenlab" connection. The query
 * runs in execute after init or the three-argument execute has supplied arguments. The ResultSet
 * sits in a shared result vector read by getResultSet or getResults. The connection comes from the
 * pool unless setConnection injected one, and closeStatements releases the statement and any pool
 * connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_OBTAIN_FIRST_SAMPLE_RECALC_METHOD implements IExecutorMethod{

	/**
	 * Holds the messages of failed close or pool calls; it becomes the text of the SQLException
	 * raised by closeStatements or prepare.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True after setConnection; from then on the connection is never fetched from or returned to
	 * the pool.
	 */
	private boolean bSetConnection = false;
	
	private java.sql.PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenlab = null;


	

	public CENLAB_OBTAIN_FIRST_SAMPLE_RECALC_METHOD() {
		super();
	}
	

	/**
	 * Only the method name and argument blocks are stored.
	 */
	public void init(String strMethod, Vector vArgumentValues,	long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		
		strMethodName = strMethod;
		vArguments = vArgumentValues;	
	}
		
	public void setConnection(java.sql.Connection conn) {
			// Returns any pooled connection before taking the caller's one, since closeConnections
			// still treats the connection as pooled here.
			if(conn != null) {
				closeConnections();
				conndbcenlab = conn;
				bSetConnection = true;				
			}
		}
	
	public Vector getMaxNumberOfRecords() {	
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;		
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The result is kept as [query name, ResultSet] at vResultSet[0]. Only this query name is
		// accepted, with code 13 for others, and a prior successful execute is needed because
		// vResultSet starts null.
		if (strQueryName.equals("CENLAB_OBTAIN_FIRST_SAMPLE_RECALC_QUERY")) 
				return  (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);		
	}
		
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
		
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{		
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
		
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
		
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException 
	{			
		try {
			// The old statement and pooled connection are released before preparing again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		
		// Close prepared statements
		try {if (ps0 != null) ps0.close();} catch (java.sql.SQLException sqlex) {strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError = true;}		
		ps0 = null;		
		// Close connections
		if (!bError&&closeConnections()==true) return;
		else throw new java.sql.SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		// Exactly one argument block must be supplied.
		if(!(vArguments.size() == 1)) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Open connections
		if (!(openConnections()==true)) throw new java.sql.SQLException(strError);
		
		// The subquery orders the sequence's recalculation rows by ID_RECALC, and the outer rownum
		// filter keeps at most one row; a sequence with no rows yields an empty ResultSet.
		ps0 = conndbcenlab.prepareStatement(new String(
				"select * from ( "+
				"   select ID_RECALC, ID_SAMPLE, rownum from CENLAB_ANALYSIS_RECALC where "+
				"   ID_SECUENCIAL_ELEMENTS = ? ORDER BY ID_RECALC) where rownum <= 1"),
								nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			// Get connections
			try {
				// Obtained lazily and reused by later executes until released.
				if (conndbcenlab == null)  conndbcenlab = (java.sql.Connection) refPool.getConnection("dbcenlab","CENLAB_OBTAIN_FIRST_SAMPLE_RECALC_METHOD");
			}
			catch (Exception excp) {strError += "Msg="+excp.getMessage()+"\r\n"; bOk=false;}
		}
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			// Free connections
			try {
				if (conndbcenlab!=null) refPool.freeConnection("dbcenlab","CENLAB_OBTAIN_FIRST_SAMPLE_RECALC_METHOD",conndbcenlab);
			}
			catch (Exception excp) {strError += "Msg="+excp.getMessage()+"\r\n"; bOk=false;}
			// Cleared even if returning it to the pool failed.
			conndbcenlab = null;
		}	
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try {  
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			
			// Execute query 0 - CENLAB_OBTAIN_FIRST_SAMPLE_RECALC_QUERY
			vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold one string, the sequence id.
			if(!(vQueryArgument.size()==1)) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Parsed as a double, then truncated, so "3.0" binds as 3.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue()); 
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENLAB_OBTAIN_FIRST_SAMPLE_RECALC_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
						
			// Set only after the query ran, so a failure leaves the old result.
			vResultSet = vResultSetAux;
			return true;
		}	
		catch (java.sql.SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
