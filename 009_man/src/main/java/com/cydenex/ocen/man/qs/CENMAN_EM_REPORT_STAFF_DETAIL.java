/*
 * Lists distinct CENMAN_EM_ORDEN_TRABAJO rows (ID_OT, NUM_OT, DES_TRABAJO) that have
 * CENMAN_EM_PARTE_RRHH_PROPIO entries of one exact COD_CATEGORIA on P rows dated within a range
 * and tied to an element subtree of CENBDE_V_ELEMENTOS. It takes the same six-value argument block
 * as CENMAN_EM_REPORT_STAFF, but here each value fills one placeholder in argument order. execute
 * calls prepare to check the block count, get the connection and build the statement, then
 * executeQuerys binds, runs and stores the result for getResultSet and getResults.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_REPORT_STAFF_DETAIL implements IExecutorMethod {

private java.lang.String strError 							= null; 
private java.lang.String strMethodName						= null; 

private java.util.Vector  vArguments	  						= null;  
private java.util.Vector  vResultSet  						= null;  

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
 * Taking a caller's connection first returns any pooled connection this instance held; from then
 * on closeStatements closes only the statement and leaves the connection open.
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
public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException 
{ 
	ResultSet rs = null; 

	if(strQueryName.equals("CENMAN_EM_REPORT_STAFF_DETAIL")) 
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
/**
 * Closes the earlier statement and releases a pooled connection before reading the new arguments,
 * then prepares and runs afresh.
 */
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
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
{ 

	int nCodeNameArgumentsError = 0; 

	// A Vector with zero or several blocks is rejected with code 6 before any connection is
	// opened.
	if(vArguments.size()!= 1) 
	{ 
		nCodeNameArgumentsError = 6; 
		throw new GcqsQuerySystemException(nCodeNameArgumentsError, "Arguments blocks and number queries do not match"); 
	} 
	if(!openConnections())throw new SQLException(this.strError);  
    
    	// DISTINCT removes duplicates over all three selected columns, the parentheses around
    	// OT.ID_OT notwithstanding, so a row reached through several matching P and PRH rows
    	// appears once. The DECODE selector works as in CENMAN_EM_REPORT_STAFF: 0 starts from rows
    	// whose COD_FUNCIONAL_PADRE equals the start value, 3 from rows whose
    	// ID_SECUENCIAL_ELEMENTOS equals it, anything else starts from none.
    	preparedStatement = this.conndbcenman.prepareStatement("SELECT DISTINCT ( OT.ID_OT ) , OT.NUM_OT , OT.DES_TRABAJO "+
"  FROM CENMAN_EM_ORDEN_TRABAJO OT , "+
"\t   \t CENMAN_EM_PARTE_RRHH_PROPIO PRH , "+
"  \t CENMAN_EM_OT_PARTE_TRABAJO P , "+
"  \t ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "+
"  \t\t\tWHERE ID_SECUENCIAL_EMPRESA =? "+
"  \t\t\tSTART WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS ) "+
"  \t\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEM "+
"  WHERE PRH.COD_CATEGORIA = ? "+
"  \t AND PRH.ID_PARTE = P.ID_PARTE "+
"  \t AND P.ID_OT = OT.ID_OT "+
"  \t AND ( P.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) ) "+
"  \t AND P.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS"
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
			// Requests a pooled connection only when none is held, so repeated prepare calls reuse
			// it until closeConnections clears the field.
			if(conndbcenman == null)conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_REPORT_STAFF_DETAIL"); 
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
			if(conndbcenman != null)this.refPool.freeConnection("dbcenman", "CENMAN_EM_REPORT_STAFF_DETAIL", conndbcenman); 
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
		
		

		// Six values, bound to placeholders 1 to 6 in order; for ["5", "A1", "0", "C1", d1, d2]
		// the statement receives 5, "A1", 0, "C1", d1, d2.
		if(numReturnArguments != 6) 
			throw new GcqsQuerySystemException(1L , "Invalid number of arguments");  
		
		
				preparedStatement.setLong(indexArgument++, (new Double((String)vQueryArgument.get(0))).longValue() ); 
				

				preparedStatement.setString(indexArgument++,(String)vQueryArgument.get(1)); 
				

				// The selector is truncated to a long like the first value, so "0" and "0.5" both
				// bind 0.
				preparedStatement.setLong(indexArgument++, (new Double((String)vQueryArgument.get(2))).longValue() ); 
				

				// Compared with = and no NVL, so a null category binds NULL and the query returns
				// no rows.
				preparedStatement.setString(indexArgument++,(String)vQueryArgument.get(3)); 
				

				// Both dates come from DateConverse and are bound as java.sql.Date from their
				// millisecond time; BETWEEN is inclusive of both bound values, and any exception
				// raised here is reported as code -2.
				preparedStatement.setDate(indexArgument++,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime())); 
				

				preparedStatement.setDate(indexArgument++,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime())); 
				
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENMAN_EM_REPORT_STAFF_DETAIL");
		vResultSetQuery.add(1, preparedStatement.executeQuery());
    	vResultSetAux.add(0,vResultSetQuery); 
    	
		// Replaces the stored result only after the query has run; the stored name is the one
		// getResultSet checks for.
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
