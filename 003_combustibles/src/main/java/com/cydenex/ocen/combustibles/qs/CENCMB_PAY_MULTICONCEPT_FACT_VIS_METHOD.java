/*
 * Runs one read-only SELECT on CENCMB_FACT_MULTICONC_VISADOS for the N_FACT_MULTICONC_VERSION
 * values given in a single string argument, ordered by N_VISADO, and returns the open ResultSet
 * under the name CENCMB_PAY_MULTICONCEPT_FACT_VIS_QUERY. Arguments arrive through init or the
 * execute overloads that take a method name and argument Vector. Each execute checks them and
 * prepares the statement in prepare, then executeQuerys runs it and stores the result. The
 * connection is taken from the pool under "dbcencom" unless setConnection supplied one, in which
 * case opening and freeing are skipped. closeStatements closes the statement and frees a pooled
 * connection, and the argument-taking execute calls it before each run.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_PAY_MULTICONCEPT_FACT_VIS_METHOD implements IExecutorMethod{
         
  /**
   * Collects error text from the last statement close, connection open or connection free. Each of
   * those resets it first, and it becomes the message of the SQLException they lead to.
   */
  private String                strError =          null; 
  private String                strMethodName =     null;
  private Vector                vArguments    =     null;
  private Vector                vResultSet    =     null;
  /**
   * Set once setConnection installs a caller's connection. From then on openConnections and
   * closeConnections leave conndbcencom untouched, so the caller keeps ownership of it.
   */
  private boolean               bSetConnection=     false;
         // Pre-compiled statements     
  private PreparedStatement     ps0  =              null;   
         // database connections     
  private Pool                  refPool   =         Pool.getInstance();
  private Connection            conndbcencom =      null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName=strMethod;
      vArguments=vArgumentValues;
  }
  
  public void setConnection(java.sql.Connection conn){
      if(conn != null){
           // Runs while bSetConnection is still false, so a connection taken from the pool earlier
           // is given back before it is replaced.
           closeConnections();
           this.conndbcencom=conn;
           bSetConnection=true;
      }
  }
  
  public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords;
      vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    // vResultSet holds one entry, itself a two-element Vector of query name and ResultSet, so
    // index 1 is the result. Any other name raises code 13.
    if(strQueryName.equals("CENCMB_PAY_MULTICONCEPT_FACT_VIS_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get((int)1);
    else
        throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{  
    return execute(ResultSet.TYPE_FORWARD_ONLY);    
  }
  
  /**
   * Uses the arguments stored by init. Argument errors from prepare keep their own codes, while
   * SQL failures are rewrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);				
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}	  
		
  }
   
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Drops the previous statement and frees a pooled connection before the new arguments
			// are stored. prepare then opens a connection again.
			closeStatements();		

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);				
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}	   
  }
  
  public Vector getResults(){
    return vResultSet;
  }

  public void closeStatements() throws SQLException{
      strError = new String();  
      boolean bError = false;
      try{      
            if (ps0 != null) ps0.close();
                  
      }catch(SQLException sqlex){
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" 
                           + sqlex.getErrorCode() + ", State="  + sqlex.getSQLState() + "\r\n";
	        bError = true;
      }
      ps0 = null;
      // Because || stops at a true left side, closeConnections runs only when the statement closed
      // without error. In that case strError ends up holding the connection message.
      if(bError || !closeConnections())  throw new SQLException(strError);
  }   
    
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // Only one argument block is accepted, matching the single query. For example, a Vector
    // holding two blocks fails with code 6.
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    if(!openConnections()) throw new SQLException(strError);
    //Argumentos de la query
    Vector vQueryArgument;
    vQueryArgument = (Vector)vArguments.get(0);
    
    if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected= false;
    try{
     			
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT "
   +"    N_FACT_MULTICONC_VISADOS, "
   +"    N_FACT_MULTICONC_VERSION, "
   +"    N_USUARIO_VIS, "
   +"    N_VISADO, "
   +"    OPTIMIST_LOCK, "
   +"    FECHA, "
   +"    OBSERVACIONES "
   +"   FROM "
   +"    CENCMB_FACT_MULTICONC_VISADOS "
   +"   WHERE "
   +"    N_FACT_MULTICONC_VERSION IN (? ) "
   +"   ORDER BY N_VISADO");
      // The argument must be a single String. A String[] here makes the cast fail and leads to
      // code 12, "A primitive value was expected".
      bArrayExpected= false;
      ptSQL0.setArgument(0,(String)vQueryArgument.get(0),1);
      try{
        // No parameter is bound afterwards, so the SQL text from the template already carries the
        // value. The caller's browse mode sets the cursor type, with read-only concurrency.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC, 0 means no limit on returned rows.
        ps0.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex){
        throw new SQLException(neaex.toString());        
      }    
    }
    catch(java.lang.ClassCastException ex){   
		        throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                                        (bArrayExpected ? "An array value":"A primitive value") + " was expected");
    }
  }
  
  private boolean openConnections(){
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection){
          try{
              // A connection is fetched only when none is held, so a second execute without
              // closeStatements reuses the same one.
              if (this.conndbcencom == null)
                  this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PAY_MULTICONCEPT_FACT_VIS_METHOD");    
          }catch(Exception excp){
             strError += "Msg=" + excp.getMessage() + "\r\n";
             bOk = false; 
          }  
      }
      return bOk;
  }
  
  private boolean closeConnections(){
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection){
          try{
              if (this.conndbcencom != null)
                  refPool.freeConnection("dbcencom", "CENCMB_PAY_MULTICONCEPT_FACT_VIS_METHOD", this.conndbcencom); 
          }catch(Exception  excp){
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;  
          }
          // Cleared even when freeing failed, so the next openConnections asks the pool for a
          // fresh connection.
          this.conndbcencom = null;
      } 
      return bOk;
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux;
      vResultSetAux = new Vector(1);
        Vector vResultSetQuery;
        vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_PAY_MULTICONCEPT_FACT_VIS_QUERY");
      // The query runs before vResultSet is reassigned, so a failing query leaves the previous
      // result in place.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }catch(SQLException sqlex){
	       throw new GcqsQuerySystemException(-1, sqlex.toString());			
    }catch(Exception ex){
	       throw new GcqsQuerySystemException(-2, ex.toString());			      
    }
  }    

}
