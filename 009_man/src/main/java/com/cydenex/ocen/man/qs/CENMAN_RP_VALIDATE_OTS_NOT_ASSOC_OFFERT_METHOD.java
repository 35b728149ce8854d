/*
 * Runs one read-only query that takes a list of work-order IDs and returns, without duplicates,
 * those IDs whose ID_OT also appears in CENMAN_RP_OFER_ELEMENTOS joined to a CENMAN_RP_OFERTA with
 * the same revision as the work order. The caller first sets the arguments, either with init or
 * with the execute overload that takes a method name. Execute then calls prepare, which checks the
 * arguments, gets a connection and builds the statement, and then executeQuerys, which runs it and
 * stores the ResultSet under a fixed query name. The caller reads the results through getResults
 * or getResultSet. CloseStatements closes the statement and, unless setConnection supplied the
 * connection, returns the pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_VALIDATE_OTS_NOT_ASSOC_OFFERT_METHOD implements IExecutorMethod {
	private String 					strError						= null;
	private String 					strMethodName				= null;
	private Vector 					vArguments					= null;
	private Vector 					vResultSet					= null;
	/**
	 * Becomes true once setConnection supplies an outside connection. From then on openConnections
	 * and closeConnections leave conndbcenman alone, so the caller owns that connection.
	 */
	private boolean					bSetConnection				= false;
	private PreparedStatement		preparedStatement			= null;
	private Pool					refPool						= Pool.getInstance();
	private Connection				conndbcenman                = null;
	
    public CENMAN_RP_VALIDATE_OTS_NOT_ASSOC_OFFERT_METHOD() {
		super();
	}
	
	public void init(String strMethod, Vector vArgumentValues, 
					 long lUserId, String strUserName, long lProfileId, 
					 String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments	  = vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		if (conn!=null) {
			// Returns any pooled connection held so far before switching. If an outside connection
			// was already set, closeConnections does nothing and the old reference is simply
			// replaced.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0, the same value prepare passes to setMaxRows, which JDBC reads as no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_RP_VALIDATE_OTS_NOT_ASSOC_OFFERT_QUERY")) {
			// vResultSet holds one entry, a pair of query name and ResultSet, so index 1 is the
			// ResultSet. Before a successful execute, vResultSet is null and this line fails.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}					   
	
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Needs init to have set vArguments first. Unlike the overload with a method name, it does not
	 * close a statement left from an earlier run. SQLExceptions from prepare come out as code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also returns a pooled connection and, per JDBC, closes the previous
			// run's ResultSet, so earlier results must be read before this call.
			closeStatements();
			strMethodName = strMethod;
			vArguments	  = vArgumentsParam;			
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector getResults() {
		return vResultSet;
	}	
	
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (preparedStatement!=null) preparedStatement.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() +
								 ", Error code=" + sqlex.getErrorCode() +
								 ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;
		// Because || short-circuits, a failure closing the statement throws with that statement's
		// message and never reaches closeConnections. Otherwise the connection is released, and a
		// pool error becomes the message.
		if (bError==true || closeConnections()==false) throw new SQLException(strError);
	}				   
	
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    	if (vArguments.size()!=1) {
    		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    	}
    	
    	if (openConnections()==false) throw new SQLException(strError);
    	
		Vector			vQueryArgument		= (Vector)vArguments.get(0);
		boolean			bArrayExpected		= false;
		if (vQueryArgument.size()!=1) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
			
		try {
	PatternTemplateSQL template = new PatternTemplateSQL(	"SELECT DISTINCT " + 
	"  \t CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
	"  FROM CENMAN_EM_ORDEN_TRABAJO " + 
	"  \t  " + 
	" WHERE " + 
	"   CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( ? )" + 
	" AND " + 
	"  CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( SELECT " + 
	"ID_OT" + 
	" FROM " + 
	"CENMAN_RP_OFER_ELEMENTOS , CENMAN_RP_OFERTA" + 
	" WHERE " + 
	"CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA" + 
	"   \t\t\t\t\t\t\t \t \t AND" + 
	" CENMAN_RP_OFERTA.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION" + 
	" )");
			// the single argument is expected as a String array
			bArrayExpected = true;
			// bArrayExpected is set before this cast, so a value that is not a String array ends
			// in the catch below with code 11. An empty array is refused with code 19 before the
			// template expands it into the IN list.
			if ( ((String[])(String[])vQueryArgument.get(0)).length==0 )
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");												
			template.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 1);			
			
			try {
				// getCompleteForm can raise NotEnoughArgumentsException, which is rewrapped as an
				// SQLException so execute reports it as code -1.
				preparedStatement = conndbcenman.prepareStatement(template.getCompleteForm());			
				preparedStatement.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new GcqsQuerySystemException((bArrayExpected == true) ? 11L : 
				12L, 
				((bArrayExpected == true) ? "An array value" : "A primitive value") + " was expected");
		}
	}
	
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_VALIDATE_OTS_NOT_ASSOC_OFFERT_METHOD");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_VALIDATE_OTS_NOT_ASSOC_OFFERT_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {	
		try {
			Vector vResultSetAux = new Vector(1);
				
            Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_VALIDATE_OTS_NOT_ASSOC_OFFERT_QUERY");
			// The statement and its ResultSet stay open after this returns, and only
			// closeStatements closes them.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
            return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
    }
}
