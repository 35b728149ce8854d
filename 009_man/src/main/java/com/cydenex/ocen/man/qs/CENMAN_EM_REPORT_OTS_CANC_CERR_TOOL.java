/*
 * Runs one parameterised count query through the IExecutorMethod interface and exposes its open
 * ResultSet under a fixed query name. Arguments arrive as a Vector holding one block, through init
 * or the three-argument execute. execute calls prepare to check the block count, obtain the
 * connection and build the statement, then executeQuerys to bind the block's three values and
 * store the result. getResultSet and getResults only read that stored result. A pooled connection
 * is taken in prepare and returned by closeStatements, unless setConnection supplied one, which
 * this instance then never returns to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_REPORT_OTS_CANC_CERR_TOOL implements IExecutorMethod {

private java.lang.String strError 							= null; 
private java.lang.String strMethodName						= null; 

private java.util.Vector  vArguments	  						= null;  
private java.util.Vector  vResultSet  						= null;  

/**
 * Set once setConnection accepts a non-null connection and never reset; while true,
 * openConnections and closeConnections leave conndbcenman untouched, so the caller owns that
 * connection.
 */
private boolean bSetConnection    						= false; 
private java.sql.PreparedStatement preparedStatement 	= null; 
private Pool refPool 					 	= Pool.getInstance(); 
private java.sql.Connection conndbcenman 				= null; 

public void init(java.lang.String strMethod, Vector vArgumentValues, long lUserId, java.lang.String strUserName , long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) 
{ 


	this.strMethodName   = strMethod; 
	this.vArguments= vArgumentValues; 

}
/**
 * Any pooled connection held so far goes back to the pool first, since once the flag is set
 * closeConnections would no longer release it; the release result is ignored here, and a null
 * argument changes nothing.
 */
public void setConnection(java.sql.Connection conn) 
{ 
	if(conn != null) 
	{ 
		closeConnections(); 
		this.conndbcenman = conn;
		bSetConnection        = true;  
	}  
}
public java.util.Vector getMaxNumberOfRecords() 
{ 
	java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1); 
 
		    	vMaxNumberOfRecords.add(0, new Integer(0));
		    	
	return vMaxNumberOfRecords; 
}
/**
 * Accepts only the name executeQuerys stored and throws NameNotFoundException with code 13
 * otherwise; before a successful execute vResultSet is null, so the lookup fails with a
 * NullPointerException.
 */
public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException 
{ 
	ResultSet rs = null; 

	if(strQueryName.equals("CENMAN_EM_REPORT_OTS_CERR_CANC_TOOL")) 
		rs= (ResultSet)((Vector)vResultSet.get(0)).get(1); 
	else 
		throw new NameNotFoundException(13L,strQueryName); 
	
	return rs; 
}
public boolean execute() throws GcqsQuerySystemException  
{ 
	return this.execute(ResultSet.TYPE_FORWARD_ONLY); 

}
public boolean execute( int nBrowseMode) 
throws GcqsQuerySystemException 
{ 

	boolean bOk = false;
	
	try  
	{ 
		this.prepare(nBrowseMode); 
		bOk = this.executeQuerys(); 
	} 
	catch(GcqsQuerySystemException ex) 
	{ 
		throw ex; 
	} 
	catch(SQLException ex) 
	{ 
		throw new GcqsQuerySystemException(-1L, ex.toString()); 
	} 
	return bOk;
}
public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException  
{ 
	return this.execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 

}
public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) 
throws GcqsQuerySystemException 
{ 

	boolean bOk = false;
	
	try  
	{ 
		this.closeStatements(); 
		this.strMethodName   = strMethod; 
		this.vArguments= vArgumentsParam;
		this.prepare(nBrowseMode); 
		bOk = this.executeQuerys(); 
	} 
	catch(GcqsQuerySystemException ex) 
	{ 
		throw ex; 
	} 
	catch(SQLException ex) 
	{ 
		throw new GcqsQuerySystemException(-1L, ex.toString()); 
	} 
	return bOk;
}
public java.util.Vector getResults() 
{ 
	return this.vResultSet; 
}
/**
 * Closing the statement also closes the ResultSet it produced, so sets handed out earlier become
 * unusable; a failure closing the statement or releasing a pooled connection is thrown as a
 * SQLException.
 */
public void closeStatements() throws SQLException 
{ 

	this.strError = new String(); 
	boolean bError = false; 

	try  
	{ 
		if(this.preparedStatement != null)this.preparedStatement.close(); 
	} 
	catch(SQLException sqlex) 
	{ 

		this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 

		bError = true; 
	} 
	this.preparedStatement = null; 
	if(bError || !closeConnections()) throw new SQLException(this.strError); 
}
/**
 * Exactly one argument block is required, one per query, otherwise code 6 is thrown before any
 * connection is taken; a failed pool request becomes a SQLException that execute reports as code
 * -1.
 */
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
{ 

	int nCodeNameArgumentsError = 0; 

	if(vArguments.size()!= 1) 
	{ 
		nCodeNameArgumentsError = 6; 
		throw new GcqsQuerySystemException(nCodeNameArgumentsError, "Arguments blocks and number queries do not match"); 
	} 
	if(!openConnections())throw new SQLException(this.strError);  
    
    	// Counts CENMAN_EM_ORDEN_TRABAJO rows linked through CENMAN_EM_OT_HERRAMIENTAS to one
    	// ID_HERRAM whose COD_ESTADO equals neither bound code; with no GROUP BY it always yields
    	// one TOTAL row, 0 when nothing matches. The browse mode picks the ResultSet type, and the
    	// set is read-only.
    	preparedStatement = this.conndbcenman.prepareStatement("SELECT COUNT(CENMAN_EM_ORDEN_TRABAJO.ID_OT) as TOTAL "+
"  FROM CENMAN_EM_ORDEN_TRABAJO, "+
"  \t CENMAN_EM_OT_HERRAMIENTAS "+
"  WHERE CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAM = ? and "+
"  \t CENMAN_EM_OT_HERRAMIENTAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT and "+
"  \t (CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? )"
, nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
    
	
	preparedStatement.setMaxRows(0); 
}
private boolean openConnections() 
{ 
	boolean bOk = true; 


	this.strError = new String(); 
	if(!bSetConnection) 
	{ 
		try  
		{ 
			if(conndbcenman == null)conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_REPORT_OTS_CANC_CERR_TOOL"); 
		} 

		catch(java.lang.Exception excp) 
		{ 
			this.strError = this.strError + "Msg=" + excp.getMessage() +  "\r\n"; 
			bOk = false; 
		} 
	} 
	return bOk; 
}
private boolean closeConnections() 
{ 
	boolean bOk = true; 
	this.strError = new String(); 
	if(!bSetConnection) 
	{ 

		try  
		{ 
			if(conndbcenman != null)this.refPool.freeConnection("dbcenman", "CENMAN_EM_REPORT_OTS_CANC_CERR_TOOL", conndbcenman); 
		} 
		catch(java.lang.Exception excp) 
		{ 
			this.strError = this.strError + "Msg=" + excp.getMessage() +  "\r\n"; 
			bOk = false; 
		} 
		conndbcenman = null; 
	} 
	return bOk; 
}
private boolean executeQuerys() throws GcqsQuerySystemException 
{ 

	boolean bOk = true; 
	int indexArgument = 1;

	try  
	{ 
		Vector vResultSetAux 	= new Vector(1); 
		Vector vQueryArgument 	   = (Vector)vArguments.get(0); 
		int numReturnArguments = vQueryArgument.size(); 
		
		

		if(numReturnArguments != 3) 
			throw new GcqsQuerySystemException(1L , "Invalid number of arguments");  
		
		
				// The first value must be a numeric String; it is parsed as a Double and
				// truncated, so "42.9" binds 42, and a non-numeric value throws
				// NumberFormatException, reported as code -2 below.
				preparedStatement.setLong(indexArgument++, (new Double((String)vQueryArgument.get(0))).longValue() ); 
				

				preparedStatement.setString(indexArgument++,(String)vQueryArgument.get(1)); 
				

				preparedStatement.setString(indexArgument++,(String)vQueryArgument.get(2)); 
				
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENMAN_EM_REPORT_OTS_CERR_CANC_TOOL");
		vResultSetQuery.add(1, preparedStatement.executeQuery());
    	vResultSetAux.add(0,vResultSetQuery); 
    	
		// Assigned only after executeQuery returns, so a failed run leaves the field as it was;
		// its single entry is a two-element Vector of query name and ResultSet.
		vResultSet = vResultSetAux;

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
		throw new GcqsQuerySystemException(-2L, ex.toString()); 
	} 
	return bOk; 
}
}
