/*
 * Runs one SELECT that joins CENCMB_FACTURAS, CENCMB_FACT_MULTICONC_HIJA,
 * CENCMB_FACT_MULTICONC_PADRE and CENCMB_FACT_VISADOS, keeping rows whose parent version is in a
 * caller-supplied list of strings and whose FEC_REGUL is null on both FACTURAS and HIJA. The open
 * ResultSet, ordered by N_VISADO, is returned under the name
 * CENCMB_PAY_MULTICONCEPT_FACT_VIS_MULTI_QUERY. Callers give arguments through init or the execute
 * overloads. prepare checks them, expands the array into the IN list and prepares the statement,
 * and executeQuerys runs it and stores the result. Connection handling is the same as in the
 * single-value variant: pooled under "dbcencom" unless setConnection installed one.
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

public class CENCMB_PAY_MULTICONCEPT_FACT_VIS_MULTI_METHOD implements IExecutorMethod{
         
  /**
   * Error text from the last statement close, connection open or free. Each resets it and then
   * passes it on as the SQLException message.
   */
  private String                strError =          null; 
  private String                strMethodName =     null;
  private Vector                vArguments    =     null;
  private Vector                vResultSet    =     null;
  /**
   * Set by setConnection. While true, the pool is neither asked for nor given back a connection,
   * so the caller owns conndbcencom.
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
           // Called before bSetConnection turns true, so any pooled connection held until now is
           // returned to the pool first.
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
    // Only this exact name is recognised. The ResultSet sits at index 1 of the single stored
    // [name, ResultSet] pair, and any other name gives code 13.
    if(strQueryName.equals("CENCMB_PAY_MULTICONCEPT_FACT_VIS_MULTI_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get((int)1);
    else
        throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{  
    return execute(ResultSet.TYPE_FORWARD_ONLY);    
  }
  
  /**
   * Works on the arguments stored by init. Argument errors keep their codes from prepare, and
   * SQLExceptions become code -1.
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
			// Closes the old statement and releases a pooled connection before the new arguments
			// replace the old ones.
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
      // The connection is freed only if the statement closed cleanly, since || skips the call when
      // bError is true.
      if(bError || !closeConnections())  throw new SQLException(strError);
  }   
    
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // One argument block for the one query; any other count fails with code 6.
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    if(!openConnections()) throw new SQLException(strError);
    //Argumentos de la query
    Vector vQueryArgument;
    vQueryArgument = (Vector)vArguments.get(0);
    
    // The block must hold exactly one value, the array of versions. Zero or two values give code
    // 1.
    if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected= false;
    try{
     			
      // The three OPTIMIST_LOCK columns from FACTURAS, PADRE and HIJA are aliased so each can be
      // read by its own name beside VISADOS.OPTIMIST_LOCK.
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT   FACTURAS.N_FACTURAS, "
  +"  FACTURAS.OPTIMIST_LOCK FACT_OPTIMIST_LOCK, "
  +"  PADRE.OPTIMIST_LOCK PADRE_OPTIMIST_LOCK, "
  +"  HIJA.OPTIMIST_LOCK HIJA_OPTIMIST_LOCK, "
  +"  VISADOS.N_FACT_VERSION, "
  +"  VISADOS.N_USUARIO_VIS, "
  +"  VISADOS.N_VISADO, "
  +"  VISADOS.OPTIMIST_LOCK, "
  +"  VISADOS.FECHA, "
  +"  VISADOS.OBSERVACIONES "
  +"  FROM "
  +"  CENCMB_FACTURAS FACTURAS, "
  +"  CENCMB_FACT_MULTICONC_HIJA HIJA, "
  +"  CENCMB_FACT_MULTICONC_PADRE PADRE, "
  +"  CENCMB_FACT_VISADOS VISADOS "
  +"  WHERE "
  +"  FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND "
  +"  HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND "
  +"  PADRE.N_FACT_MULTICONC_VERSION IN (? ) AND "
  +"  VISADOS.N_FACT_VERSION = FACTURAS.N_FACT_VERSION AND "
  +"  FACTURAS.FEC_REGUL IS NULL AND HIJA.FEC_REGUL IS NULL "
  +"  ORDER BY N_VISADO");
      // Set before any cast, so a plain String in place of the array reports code 11, "An array
      // value was expected".
      bArrayExpected= true;

      // An empty array is refused with code 19 before it can reach the IN clause. An array such as
      // {"5","8"} passes.
      if(((String [])(String [])vQueryArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

      // The whole array is handed to the template for placeholder 0, which is what fills the IN
      // list, since no JDBC parameter is set later.
      ptSQL0.setArgumentArray(0,(String [])(String [])vQueryArgument.get(0),1);
      try{
        // Unlike the single-value variant, nBrowseMode is not passed here, so JDBC's default
        // forward-only, read-only statement is created whatever mode the caller asked for.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
        // 0 lifts any JDBC row limit.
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
              // Reuses a held connection, so the pool is asked only after closeConnections has set
              // conndbcencom to null.
              if (this.conndbcencom == null)
                  this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PAY_MULTICONCEPT_FACT_VIS_MULTI_METHOD");    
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
                  refPool.freeConnection("dbcencom", "CENCMB_PAY_MULTICONCEPT_FACT_VIS_MULTI_METHOD", this.conndbcencom); 
          }catch(Exception  excp){
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;  
          }
          // Nulled even if freeConnection threw, so the next open fetches a new connection.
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
      vResultSetQuery.add(0, "CENCMB_PAY_MULTICONCEPT_FACT_VIS_MULTI_QUERY");
      // vResultSet is replaced only after executeQuery succeeds, and SQL errors become code -1.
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
