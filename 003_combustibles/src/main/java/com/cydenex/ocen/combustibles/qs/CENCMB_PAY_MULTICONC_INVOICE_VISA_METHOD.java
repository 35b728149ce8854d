/*
 * Runs a read-only SELECT on CENCMB_FACT_MULTICONC_VISADOS for one N_FACT_MULTICONC_VERSION passed
 * as a numeric string, ordered by N_VISADO, and returns the ResultSet under
 * CENCMB_PAY_MULTICONC_INVOICE_VISA_QUERY. Unlike the template-based variants, prepare only
 * prepares SQL with a JDBC placeholder. The argument is checked and bound later in executeQuerys,
 * so a bad value surfaces only after a connection is open and the statement prepared. Connections
 * come from the pool under "dbcencom" unless setConnection provided one. closeStatements releases
 * the statement and any pooled connection, and the argument-taking execute calls it before each
 * run.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_PAY_MULTICONC_INVOICE_VISA_METHOD implements IExecutorMethod{
         
  /**
   * Reset and filled by the close and connection helpers. Its contents become the message of the
   * SQLException those failures raise.
   */
  private String                strError =          null; 
  private String                strMethodName =     null;
  private Vector                vArguments    =     null;
  private Vector                vResultSet    =     null;
  /**
   * True after setConnection, making the pool open and free steps no-ops so the supplied
   * connection stays with the caller.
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
           // Still runs in pooled mode here, so a connection borrowed earlier goes back to the
           // pool before the caller's one is stored.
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
    // Looks up the ResultSet at index 1 of the one stored [name, ResultSet] pair. Other names
    // raise code 13.
    if(strQueryName.equals("CENCMB_PAY_MULTICONC_INVOICE_VISA_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get((int)1);
    else
        throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{  
    return execute(ResultSet.TYPE_FORWARD_ONLY);    
  }
  
  /**
   * Takes its arguments from init. Codes from prepare and executeQuerys pass through unchanged,
   * and raw SQLExceptions become -1.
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
			// Must run before vArguments is replaced so the previous statement and pooled
			// connection are released first.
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
      // Short-circuit: when the statement close failed, closeConnections is skipped and the
      // SQLException carries the statement error.
      if(bError || !closeConnections())  throw new SQLException(strError);
  }   
    
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // Only the block count is checked here. The value inside is validated in executeQuerys.
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    
    if(!openConnections()) throw new SQLException(strError);
    
    // The single ? is bound with setLong in executeQuerys. The cursor type follows the caller's
    // browse mode, with read-only concurrency.
    ps0 = conndbcencom.prepareStatement("SELECT "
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
   +"    N_FACT_MULTICONC_VERSION = ? "
   +"   ORDER BY "
   +"    N_VISADO",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }
  
  private boolean openConnections(){
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection){
          try{
              if (this.conndbcencom == null)
                  this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PAY_MULTICONC_INVOICE_VISA_METHOD");    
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
                  refPool.freeConnection("dbcencom", "CENCMB_PAY_MULTICONC_INVOICE_VISA_METHOD", this.conndbcencom); 
          }catch(Exception  excp){
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;  
          }
          this.conndbcencom = null;
      } 
      return bOk;
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux;
      vResultSetAux = new Vector(1);
          Vector vQueryArgument;
          vQueryArgument = (Vector)vArguments.get(0);
		      // Thrown inside the try, then passed on unchanged by the dedicated catch below.
		      if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		      // The string is parsed as a double and truncated to a long. For example, "42.9"
		      // binds 42 and "1e3" binds 1000. A non-numeric string throws NumberFormatException,
		      // which ends in code -2.
		      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		      
        Vector vResultSetQuery;
        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENCMB_PAY_MULTICONC_INVOICE_VISA_QUERY");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);
        // Set only after the query succeeds, so a failure keeps the earlier result.
        vResultSet = vResultSetAux;
        return true;
      
    }catch(SQLException sqlex){
	       throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
     catch(GcqsQuerySystemException ex) {
        throw ex;
    }
    
    catch(Exception ex){
           // Catches cast and parse failures of the argument, among others, reporting them as code
           // -2 with the exception text.
           throw new GcqsQuerySystemException(-2, ex.toString());            
    }
  }    

}
