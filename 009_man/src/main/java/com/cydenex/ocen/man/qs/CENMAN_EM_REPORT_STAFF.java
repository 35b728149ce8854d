/*
 * Sums NUM_HORAS per COD_CATEGORIA over CENMAN_EM_PARTE_RRHH_PROPIO rows whose P row falls in a
 * date range and belongs to an element subtree of CENBDE_V_ELEMENTOS. It follows the same cycle as
 * the other executors here: execute runs prepare, which checks for a single argument block, opens
 * or reuses the connection and builds the statement, then executeQuerys, which binds the block and
 * stores a name and ResultSet pair for getResultSet and getResults. The block holds six values but
 * the SQL has eight placeholders, because the date range appears twice.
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

public class CENMAN_EM_REPORT_STAFF implements IExecutorMethod {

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

	if(strQueryName.equals("CENMAN_EM_REPORT_STAFF")) 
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

	if(vArguments.size()!= 1) 
	{ 
		nCodeNameArgumentsError = 6; 
		throw new GcqsQuerySystemException(nCodeNameArgumentsError, "Arguments blocks and number queries do not match"); 
	} 
	if(!openConnections())throw new SQLException(this.strError);  
    
    	// The inline view walks CENBDE_V_ELEMENTOS downward via CONNECT BY PRIOR COD_FUNCIONAL =
    	// COD_FUNCIONAL_PADRE, and its WHERE filters rows after the walk rather than pruning it.
    	// DECODE picks the column the start value is compared with: COD_FUNCIONAL_PADRE for
    	// selector 0, ID_SECUENCIAL_ELEMENTOS for 3; any other selector gives NULL, so no row
    	// starts the walk and the report is empty.
    	preparedStatement = this.conndbcenman.prepareStatement("SELECT PRH.COD_CATEGORIA , "+
"  \tSUM ( PRH.NUM_HORAS ) AS HOURS "+
"  FROM CENMAN_EM_PARTE_RRHH_PROPIO PRH , "+
"  \tCENMAN_EM_OT_PARTE_TRABAJO P , "+
"\t "+
"  \t ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "+
"  \t\tWHERE ID_SECUENCIAL_EMPRESA =? "+
"  \t\tSTART WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS ) "+
"  \t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEM "+
"  WHERE ( P.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) ) "+
"  \tAND PRH.ID_PARTE = P.ID_PARTE "+
"  \tAND PRH.COD_CATEGORIA = NVL ( RTRIM ( ? ) , PRH.COD_CATEGORIA ) "+
"  \tAND ( P.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) ) "+
"  \tAND P.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS "+
"  \tGROUP BY PRH.COD_CATEGORIA"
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
			if(conndbcenman == null)conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_REPORT_STAFF"); 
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
			if(conndbcenman != null)this.refPool.freeConnection("dbcenman", "CENMAN_EM_REPORT_STAFF", conndbcenman); 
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
/**
 * Placeholder order differs from argument order: values 0, 1, 2 fill placeholders 1 to 3, values 4
 * and 5 fill 4 and 5, value 3 fills 6, and values 4 and 5 fill 7 and 8 again. For ["5", "A1", "0",
 * "C1", d1, d2] the bound sequence is 5, "A1", 0, d1, d2, "C1", d1, d2.
 */
private boolean executeQuerys() throws GcqsQuerySystemException 
{ 

	boolean bOk = true; 
	int indexArgument = 1;

	try  
	{ 
		Vector vResultSetAux 	= new Vector(1); 
		Vector vQueryArgument 	   = (Vector)vArguments.get(0); 
		int numReturnArguments = vQueryArgument.size(); 
		
		

		// Exactly six values are required: the ID_SECUENCIAL_EMPRESA value, the START WITH value,
		// the DECODE selector, the COD_CATEGORIA filter and the two range dates.
		if(numReturnArguments != 6) 
			throw new GcqsQuerySystemException(1L , "Invalid number of arguments");  
		
		
				preparedStatement.setLong(indexArgument++, (new Double((String)vQueryArgument.get(0))).longValue() ); 
				

				preparedStatement.setString(indexArgument++,(String)vQueryArgument.get(1)); 
				

				// The selector is parsed like the first value, so "3.0" binds 3 and takes the
				// ID_SECUENCIAL_ELEMENTOS branch of DECODE.
				preparedStatement.setLong(indexArgument++, (new Double((String)vQueryArgument.get(2))).longValue() ); 
				

				// Dates are parsed by DateConverse and bound as java.sql.Date built from their
				// millisecond time; any exception raised here is reported as code -2.
				preparedStatement.setDate(indexArgument++,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime())); 
				

				preparedStatement.setDate(indexArgument++,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime())); 
				

				// If this binds NULL, or RTRIM turns it into NULL, NVL compares each row's
				// COD_CATEGORIA with itself, so every non-null category passes.
				preparedStatement.setString(indexArgument++,(String)vQueryArgument.get(3)); 
				

				// The same two dates are bound a second time because the SQL repeats the
				// FEC_EJECUCION range condition.
				preparedStatement.setDate(indexArgument++,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime())); 
				

				preparedStatement.setDate(indexArgument++,new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime())); 
				
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENMAN_EM_REPORT_STAFF");
		vResultSetQuery.add(1, preparedStatement.executeQuery());
    	vResultSetAux.add(0,vResultSetQuery); 
    	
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
