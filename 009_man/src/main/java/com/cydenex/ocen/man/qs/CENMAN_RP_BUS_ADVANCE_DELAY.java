/*
 * Runs two read-only lookups for one revision id and returns both as JDBC result sets. The first
 * lists the revision's elements with their id, lock value, and code joined to description by a
 * space. The second lists the revision's work orders with their id and lock value. init or the
 * argument-taking execute stores one argument block per query, prepare opens a connection and
 * prepares the statements, and executeQuerys binds and runs them in order. getResultSet then picks
 * each result out by query name.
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

public class CENMAN_RP_BUS_ADVANCE_DELAY implements IExecutorMethod 
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
		
	/**
	 * Once set, openConnections and closeConnections stop using the pool, and the external
	 * connection is neither borrowed nor released here.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psRevisionElements = null;
	private PreparedStatement psOts = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_RP_BUS_ADVANCE_DELAY() {}

	/**
	 * Only the method name and the argument vector are kept; the user, profile and locale values
	 * are ignored.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored; otherwise any pooled connection held so far is returned before
	 * the field is overwritten.
	 */
	public void setConnection( Connection conn ) {
		if( conn != null ) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, both 0, matching setMaxRows(0), which JDBC treats as no row limit.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;			
	}


	/**
	 * Valid only after a successful execute, which fills vResultSet with [name, ResultSet] pairs:
	 * index 0 holds elements and index 1 holds work orders. Any other name raises code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if ( strQueryName.equals("CENMAN_RP_GET_REVISION_ELEMNTS_BY_REVISION_QUERY") )
			return(((ResultSet)((Vector)vResultSet.get(0)).get(1)));
		else if ( strQueryName.equals("CENMAN_RP_GET_OTS_BY_REVISION_QUERY") )
				 return(((ResultSet)((Vector)vResultSet.get(1)).get(1)));
		throw new NameNotFoundException(13,strQueryName);			
	}

	public boolean execute() throws GcqsQuerySystemException { return(execute (1003)); }

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) { throw ex; 
		} catch (SQLException ex) { throw new GcqsQuerySystemException(-1,ex.toString()); }
	}

	
	public boolean execute(String strMethod, java.util.Vector  vArgumentsParam ) throws GcqsQuerySystemException { return(execute(strMethod,vArgumentsParam, 1003)); };

	/**
	 * Closes the previous statements and returns a pooled connection before storing the new
	 * arguments and running again.
	 */
	public boolean execute(String strMethod, java.util.Vector  vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException { 
		try {
    		closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) { throw ex;
		} catch (SQLException ex) { throw new GcqsQuerySystemException(-1,ex.toString()); }
	}

	
	public java.util.Vector getResults() { return(vResultSet); }
	
	
	/**
	 * Each statement is closed in its own try, so a failure on the first still lets the second
	 * close; both are nulled either way.
	 */
	public void closeStatements() throws SQLException {

    	strError = new String();
		boolean bError = false;
		
		try { if (psRevisionElements != null) psRevisionElements.close();
    	} catch (SQLException sqlex) { 
    		strError+= "Msg=" + sqlex.getMessage() +", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
    	}
    	psRevisionElements = null;
		try { if (psOts != null) psOts.close();
    	} catch (SQLException sqlex) { 
    		strError+= "Msg=" + sqlex.getMessage() +", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
    	}
    	psOts = null;
		if (bError || (!closeConnections())) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 2) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
	
		psRevisionElements = conndbcenman.prepareStatement(	"SELECT " + 
																"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " + 
																"  CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK , " + 
																"  CONCAT ( CONCAT ( CENMAN_RP_ELEMENTOS.COD_ELEMENTO , ' ' ) , CENMAN_RP_ELEMENTOS.DES_ELEMENTO )   AS COD_ELEMENTO " + 
																"  FROM " + 
																"  CENMAN_RP_ELEMENTOS " + 
																"  WHERE " + 
																"  ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) ", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psRevisionElements.setMaxRows(0);
		psOts = conndbcenman.prepareStatement(	"SELECT " + 
								"  CENMAN_EM_ORDEN_TRABAJO.ID_OT , " + 
								"  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK " + 
								"  FROM " + 
								"  CENMAN_EM_ORDEN_TRABAJO " + 
								"  WHERE " + 
								"( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) ",
								nBrowseMode,
								ResultSet.CONCUR_READ_ONLY);
		psOts.setMaxRows(0);
	
	}

	
	/**
	 * Borrows only when no external connection is set and none is held, so repeated calls reuse
	 * one connection; a failure returns false with the message in strError.
	 */
	private boolean openConnections() {
				
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try { 
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_BUS_ADVANCE_DELAY");
			} catch (Exception excp) { strError+="Msg=" + excp.getMessage() +"\r\n"; bOk = false; }
		}
		return(bOk);
	} 
						

	/**
	 * A pooled connection is returned and the field cleared; an external connection stays open and
	 * stays assigned.
	 */
	private boolean closeConnections() {
		
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try { 
				if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_RP_BUS_ADVANCE_DELAY",conndbcenman);
			} catch (Exception excp) { strError+="Msg=" + excp.getMessage() +"\r\n"; bOk = false; }
			conndbcenman = null;
		}
		return(bOk);
	} 
 

	/**
	 * Each block must hold exactly one string, parsed as a Double and truncated, so "42.0" binds
	 * 42 and "7.9" binds 7. A wrong count gives code 1, a database error gives -1, and a
	 * non-numeric or non-string value gives -2. vResultSet is replaced only after both queries
	 * run.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException { 

		try {
			Vector vResultSetAux = new Vector(2);
	
			//--- Ejecuta la query: CENMAN_RP_GET_REVISION_ELEMNTS_BY_REVISION_QUERY
			Vector vQueryArgument  = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psRevisionElements.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery  = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_GET_REVISION_ELEMNTS_BY_REVISION_QUERY");
			vResultSetQuery.add(1, psRevisionElements.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
	
			//--- Ejecuta la query: CENMAN_RP_GET_OTS_BY_REVISION_QUERY
			Vector vQueryArgumentOts  = (Vector)vArguments.get(1);
			if (vQueryArgumentOts.size() != 1 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			psOts.setLong(1,(new Double((String)vQueryArgumentOts.get(0))).longValue());
			Vector vResultSetOts  = new Vector(2);
			vResultSetOts.add(0, "CENMAN_RP_GET_OTS_BY_REVISION_QUERY");
			vResultSetOts.add(1, psOts.executeQuery());
			vResultSetAux.add(1,vResultSetOts);
			vResultSet = vResultSetAux;
	
			return(true);
		} catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) { throw ex; 
		} catch (Exception ex) { throw new GcqsQuerySystemException(-2,ex.toString()); }
	} 


} /*Class*/
