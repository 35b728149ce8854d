/*
 * For one inventory id, looks up the element id of the special location named by that inventory
 * record's special location code. The caller passes one argument block holding one numeric String.
 * prepare checks the block count, opens or reuses a connection and compiles the statement;
 * executeQuerys binds the id and stores the ResultSet, and getResultSet returns it by query name.
 * A connection given through setConnection stays the caller's, while a pooled one is returned by
 * closeStatements.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_ELEM_ASOCIADO_UBIC implements IExecutorMethod {
   
  //  ---------------------------------------Internal use variables ------------------------------------------------------
  private  String                  strError = null; 
  private  String                  strMethodName = null;
  /**
   * One block is expected, containing one String that can be parsed as a number.
   */
  private  Vector                  vArguments = null; 
  private  Vector                  vResultSet = null;
  /**
   * Set by setConnection; it keeps the pool handling from touching a caller-supplied connection.
   */
  private  boolean                 bSetConnection = false;  
   
//  ------------------Prepared Statements----------------------------------------------------------------------------------
   private  PreparedStatement  ps0  = null;

//------------------Others --------------------------------------------------------------------------------------------------
   
   private Pool        	refPool = Pool.getInstance();
   private Connection  	conndbcenbdi = null;

       
 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
           	    long lProfileId, String strLanguage,String strCountry) {

        strMethodName = strMethod;
        vArguments = vArgumentValues;
            
    }
 
 public void setConnection(Connection conn) {
   
   if (conn != null) {
     
     // Returns a pooled connection before switching to the supplied one; later calls skip this,
     // because bSetConnection is already true.
     closeConnections();  
     conndbcenbdi = conn;
     bSetConnection = true;    
   }
 }
    

 public Vector getMaxNumberOfRecords() {
        
   Vector vMaxNumberOfRecords = new Vector(1);
        
   vMaxNumberOfRecords.add(0, new Integer(0)  ); // Belongs to CENBDI_BDI_ELEM_ASOCIADO_UBIC
        
   return vMaxNumberOfRecords; 
    }

 public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
     
    // Requires an earlier successful execute, since vResultSet is null before that; other names
    // throw code 13.
    if (strQueryName.equals("CENBDI_BDI_ELEM_ASOCIADO_UBIC"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        
    else throw new NameNotFoundException(13L, strQueryName);
        
  }

public boolean execute() throws GcqsQuerySystemException {
  
  return execute(ResultSet.TYPE_FORWARD_ONLY);
}


public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    
   try {
    
     prepare(nBrowseMode);
    
     return executeQuerys();
   }
    
    catch (GcqsQuerySystemException ex) {
    
      throw ex; 
    }
    
   catch (SQLException ex) {

     throw new GcqsQuerySystemException(-1L, ex.toString());
    }

}

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
  	
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
}
 
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {


		
 try {
        
   // Closing the statement also closes the ResultSet from an earlier run, so callers must finish
   // reading it before executing again.
   closeStatements();
   strMethodName = strMethod;
   vArguments = vArgumentsParam ;
   prepare(nBrowseMode);
   
   return executeQuerys();
    
 }
    
 catch (GcqsQuerySystemException ex) {
    
    throw ex; 
  }
 
 catch (SQLException ex) {

     throw new GcqsQuerySystemException(-1L, ex.toString());
  }
  	
}


public Vector  getResults() {
    
    return vResultSet;
    
  }

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException

   { 
 	
	  // Exactly one argument block, matching the single query; otherwise code 6.
	  if ( vArguments.size() !=  1    )
       
		  throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");      

      if (!openConnections()) throw new SQLException(strError);
       
      // Inner join on the special location code: an inventory record with no code, or with a code
      // missing from CENBDT_UBICACION_ESPECIAL, yields no rows rather than a null.
      ps0 =  conndbcenbdi.prepareStatement
      (  "SELECT UBI.ID_SECUENCIAL_ELEMENTOS AS ID_UBIC"+
   "    FROM    CENBDT_UBICACION_ESPECIAL UBI,"+
   "                  CENBDE_INVENTARIO INV"+
   "    WHERE UBI.COD_UBICACION_ESPECIAL = INV.COD_UBICACION_ESPECIAL AND"+
   "                 INV.ID_SECUENCIAL_INVENTARIO = ?"   
        ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
           
        
	  ps0.setMaxRows(0);
             
  }

private boolean openConnections() { 

 
   boolean bOk = true;
   
   strError = new String();
   
   if (!bSetConnection) {
   
        try {
     
             if ( conndbcenbdi == null)  //CENBDI_BDI_ELEM_ASOCIADO_UBIC --> Belongs to
                 
             conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_ELEM_ASOCIADO_UBIC");   
              
          } catch (Exception excp) {
                 
                    strError = strError + "Msg=" + excp.getMessage() +  "\r\n"; 
                    bOk = false;  
            }
   }
   
   return bOk;
        
}
        
private  boolean closeConnections(){
    
  boolean bOk = true;
  strError = new String();
  
  if (!bSetConnection) {
  
       try {
               if (conndbcenbdi != null) { 
                   refPool.freeConnection("dbcenbdi", "CENBDI_BDI_ELEM_ASOCIADO_UBIC", conndbcenbdi);  
               }
         } catch (Exception excp) { 
                 strError = strError + "Msg=" + excp.getMessage() +  "\r\n"; 
                 bOk = false; 
        }
       
	       // Cleared whatever happened, so a fresh pooled connection is obtained next time.
	       conndbcenbdi = null;
	  }
    
   return bOk;

}


private boolean executeQuerys() throws GcqsQuerySystemException {
	  
 try { 
   
  	Vector  vResultSetAux       = new Vector(1); 
    Vector  vResultSetQuery    ;  
    Vector  vQueryArgument     ;
    // Argument control---------------------------------------------
    vQueryArgument = (Vector)vArguments.get(0);
      
      
     if ( vQueryArgument.size() !=  1  )
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");      
      // The String is parsed as a double and truncated, so "42" and "42.9" both bind 42; text that
      // is not a number throws NumberFormatException, reported as code -2.
      ps0.setLong (1,  new Double ((String) vQueryArgument.get(0)).longValue()); 

      vResultSetQuery  = new Vector(2);
	  vResultSetQuery.add(0, "CENBDI_BDI_ELEM_ASOCIADO_UBIC");  
      vResultSetQuery.add(1, ps0.executeQuery ());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after executeQuery succeeds, so a failure keeps the earlier result.
      vResultSet =   vResultSetAux;
   
      return true;
    
}

catch (SQLException  sqlex) {

     throw new GcqsQuerySystemException(-1L, sqlex.toString());
}

catch (GcqsQuerySystemException ex) {
    
    
      throw ex; 
}

catch (Exception  ex) {

     throw new GcqsQuerySystemException(-2L, ex.toString());
}


}


public void closeStatements() throws SQLException {
  
  boolean bError = false;
  
  strError = new String();
       
    try {
            
        if (ps0 != null) ps0.close();
           
	    }   catch (SQLException sqlex) {
	  
	               		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+", State="+ sqlex.getSQLState()  + "\r\n"; 
	               		bError = true;
	               }
	      
	  ps0 = null;
	     
      // A failed statement close skips closeConnections and throws the statement's message;
      // otherwise any failure while freeing the connection is thrown.
      if (bError ||  !closeConnections()) throw new SQLException (strError);
 
}


}
