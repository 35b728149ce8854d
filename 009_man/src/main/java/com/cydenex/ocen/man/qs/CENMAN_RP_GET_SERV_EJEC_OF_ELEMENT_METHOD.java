/*
 * Fetches the execution-service code, the code and the description of one element, selected by its
 * ID_ELEMENTO, through the IExecutorMethod interface. Arguments come from init or from an execute
 * overload. prepare checks them, obtains a connection and builds the statement, and executeQuerys
 * binds the element id and keeps the open ResultSet in vResultSet. Connection, statement and
 * results are shared fields, so a caller reads the results before calling closeStatements, which
 * releases both the statement and any pooled connection.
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

public class CENMAN_RP_GET_SERV_EJEC_OF_ELEMENT_METHOD implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   /**
    * Expected to hold one argument block, itself a Vector whose only entry is the element id as a
    * String.
    */
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false; 

   
   /**
    * Replaced on every prepare and closed by closeStatements, which also invalidates the ResultSet
    * it produced.
    */
   private PreparedStatement ps = null;
   private Pool refPool = Pool.getInstance();

   //descripción: Obtiene los servicios de ejecución de un elemento
   private Connection conndbcenman = null;

    public CENMAN_RP_GET_SERV_EJEC_OF_ELEMENT_METHOD() {
    }
   
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
    }
   
    /**
		* If you have a valid connection, close current open and save new external connection.
		*/
		public void setConnection(Connection conn) {
      // Any pooled connection is returned first. The supplied one is then owned by the caller, and
      // this object never closes it.
      if (conn!=null) {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
    }
      
    /**
     * A single entry of 0, one value for the only query this class runs.
     */
    public Vector getMaxNumberOfRecords() {  
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
    }
   
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
       // Only this query name is served. The result set is element 1 of the first block stored by
       // executeQuerys, so calling this before any execute has nothing to read.
       if (strQueryName.equals("CENMAN_RP_GET_SERV_EJEC_OF_ELEMENT_QUERY")) {
          return (ResultSet)(((Vector)vResultSet.get(0)).get(1)); 
       }
       else {
          throw new NameNotFoundException(13, strQueryName);
       }   
    }
   
    public boolean execute() throws GcqsQuerySystemException {   
      return execute(ResultSet.TYPE_FORWARD_ONLY);    
    }
   
    /**
     * Without closeStatements, the connection fetched earlier is kept and reused by prepare.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {    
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
   
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    } 
   
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closing first releases the previous statement and any pooled connection, and prepare
         // then takes a fresh one. The block-count check in prepare sees the new arguments,
         // because they are assigned first.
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
   
    public Vector getResults() {
      return vResultSet;
    }
   
    public void closeStatements() throws SQLException {   
      strError = new String();  
      boolean bError = false;
      try {
         if (ps!=null) {
            ps.close();                  
         }  
      } 
      catch (SQLException sqlex) {
         // The error text keeps the driver message, the vendor error code and the SQLState on one
         // line.
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps = null;
      // A statement-close failure short-circuits the test, so the thrown message is that failure.
      // Otherwise the message comes from a failed connection release.
      if (bError ||  closeConnections() == false) {
            throw new SQLException(strError);
      }
    }
   
   
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // A count other than one, including an empty vector, is rejected with code 6 before any
      // connection is touched.
      if (vArguments.size()!=1) {
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      }      
      
      if (openConnections() == false) {
         throw new SQLException(strError);
      }
         
      // Filters by primary element id, so at most one row is expected. The ResultSet type comes
      // from nBrowseMode, TYPE_FORWARD_ONLY when the caller gives none, and is always read-only.
      ps = conndbcenman.prepareStatement("select cenman_rp_elementos.cod_serv_ejec , " +
				 "  cenman_rp_elementos.cod_elemento , " +
				 "  cenman_rp_elementos.des_elemento " +
				 "  from cenman_rp_elementos " +
				 "  where cenman_rp_elementos.ID_ELEMENTO = ?",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
   
      ps.setMaxRows(0);
      
        
    }
   
    private boolean openConnections() {
        
       boolean bOk = true;   
       strError = new String();  
       // With an external connection set, this reports success without touching the pool.
       if (bSetConnection == false) {
         try {
            if (conndbcenman==null) {
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_SERV_EJEC_OF_ELEMENT_METHOD");
            }   
               
         } 
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
       }
        
       return bOk;   
    }
   
    private boolean closeConnections() {
         
      boolean bOk = true;   
      strError = new String();   
      // An externally supplied connection is neither released nor forgotten here.
      if (bSetConnection == false) {
         try {
            if (conndbcenman!=null) {
               refPool.freeConnection("dbcenman", "CENMAN_RP_GET_SERV_EJEC_OF_ELEMENT_METHOD", conndbcenman);
            }   
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcenman = null; 
      }
   
      return bOk;
    }
   
    private boolean executeQuerys()
            throws GcqsQuerySystemException {
         
      try {
         Vector vResultSetAux = new Vector(1);
         
         Vector vQueryArgument = (Vector)vArguments.get(0);
         // The inner block must hold exactly one value; two ids or none give code 1.
         if (vQueryArgument.size()!=1) {
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
         }
         // The text goes through Double and is truncated, so "7.0" binds 7. Bad text raises
         // NumberFormatException, reported with code -2.
         ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());   
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENMAN_RP_GET_SERV_EJEC_OF_ELEMENT_QUERY");
         vResultSetQuery.add(1, ps.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);
         // vResultSet changes only after executeQuery succeeds.
         vResultSet = vResultSetAux;   
         return true;
      }
      catch (SQLException sqlex) {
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
