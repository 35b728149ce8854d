/*
 * Lists the levels of one revision with a parameterized SELECT and hands the open ResultSet back
 * through the IExecutorMethod interface. The revision table is joined in only to flag each level
 * with NIVEL_OT. prepare validates the argument blocks, gets a connection and builds the
 * statement. executeQuerys then binds the revision id, runs the query and stores the result. The
 * statement, connection and results live in shared fields, so the ResultSet must be read before
 * closeStatements, because closing a JDBC statement also closes its results.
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

public class CENMAN_RP_GET_REVISION_LEVELS_METHOD implements IExecutorMethod {
   /**
    * Holds the messages of the last failed open, close or release. Each of those steps resets it
    * first, and it becomes the text of the SQLException that prepare or closeStatements throws.
    */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Once set, this is never cleared, so from then on no connection is taken from or returned to
    * the pool.
    */
   private boolean bSetConnection = false; 

   
   private PreparedStatement ps = null;
   private Pool refPool = Pool.getInstance();

   //descripción: Obtiene los niveles de una revisión
   private Connection conndbcenman = null;

    public CENMAN_RP_GET_REVISION_LEVELS_METHOD() {   
    }
   
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
    }
   
    /**
		* If you have a valid connection, close current open and save new external connection.
		*/
		public void setConnection(Connection conn) {
      // A null argument is ignored and the connection already held stays in use.
      if (conn!=null) {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
    }
      
    public Vector getMaxNumberOfRecords() {  
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
    }
   
    /**
     * Needs a prior successful execute, because the result set is read from the first block of
     * vResultSet. Any other name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
       if (strQueryName.equals("CENMAN_RP_REVISION_LEVELS_DETAIL")) {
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
     * Uses the arguments given to init. SQL errors become GcqsQuerySystemException with code -1,
     * and framework exceptions pass through unchanged.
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
         // The old statement is closed and a pooled connection is returned before preparing again.
         // The new arguments are stored first, so prepare checks their block count; their inner
         // size is checked in executeQuerys.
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
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps = null;
      // The || short-circuits: when the statement close fails, closeConnections is skipped and the
      // thrown message is the close error. Otherwise a failed release throws with the release
      // message.
      if (bError ||  closeConnections() == false) {
            throw new SQLException(strError);
      }
    }
   
   
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      if (vArguments.size()!=1) {
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      }      
      
      if (openConnections() == false) {
         throw new SQLException(strError);
      }
         
      // DECODE gives 1 for the level whose NUM_NIVEL equals the revision's NIVEL_OT and 0 for
      // every other level. For NIVEL_OT 2 and levels 1, 2 and 3, the rows come back in that order
      // flagged 0, 1, 0.
      ps = conndbcenman.prepareStatement("SELECT DISTINCT" +
				 "   CENMAN_RP_REVISION_NIVEL.ID_NIVEL ," +
				 "   CENMAN_RP_REVISION_NIVEL.CREATE_DATE ," +
				 "   CENMAN_RP_REVISION_NIVEL.UPDATE_DATE ," +
				 "   CENMAN_RP_REVISION_NIVEL.UPDATE_USER ," +
				 "   CENMAN_RP_REVISION_NIVEL.UPDATE_PROGRAM ," +
				 "   CENMAN_RP_REVISION_NIVEL.OPTIMIST_LOCK ," +
				 "   CENMAN_RP_REVISION_NIVEL.ID_REVISION ," +
				 "   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ," +
				 "   CENMAN_RP_REVISION_NIVEL.DES_NIVEL ," +
				 "   DECODE ( CENMAN_RP_REVISION.NIVEL_OT , CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , 1 , 0 ) AS NIVEL_OT" +
				 "   FROM" + 
				 "   CENMAN_RP_REVISION_NIVEL , CENMAN_RP_REVISION" +
				 "   WHERE" +
				 "   CENMAN_RP_REVISION_NIVEL.ID_REVISION = ?" +
				 "   AND" +
				 "   CENMAN_RP_REVISION.ID_REVISION = CENMAN_RP_REVISION_NIVEL.ID_REVISION" +
				 "   ORDER BY NUM_NIVEL ASC",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
   
      // In JDBC a limit of 0 means no row limit.
      ps.setMaxRows(0);
      
        
    }
   
    private boolean openConnections() {
        
       boolean bOk = true;   
       strError = new String();  
       // With an external connection nothing is opened and the method reports success. A pooled
       // connection is fetched only when none is held, so it is reused until closeConnections
       // returns it.
       if (bSetConnection == false) {
         try {
            if (conndbcenman==null) {
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_REVISION_LEVELS_METHOD");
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
      if (bSetConnection == false) {
         try {
            if (conndbcenman!=null) {
               refPool.freeConnection("dbcenman", "CENMAN_RP_GET_REVISION_LEVELS_METHOD", conndbcenman);
            }   
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even when the release failed, so the next open asks the pool again.
         conndbcenman = null; 
      }
   
      return bOk;
    }
   
    private boolean executeQuerys()
            throws GcqsQuerySystemException {
         
      try {
         Vector vResultSetAux = new Vector(1);
         
         Vector vQueryArgument = (Vector)vArguments.get(0);
         if (vQueryArgument.size()!=1) {
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
         }
         // The id arrives as a String and passes through Double, so "42" and "42.9" both bind 42.
         // Non-numeric text or a non-String value ends in the generic catch with code -2.
         ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());   
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENMAN_RP_REVISION_LEVELS_DETAIL");
         // The ResultSet stays open and is stored as [name, ResultSet] inside a one-element outer
         // vector, the shape that getResultSet and getResults expose.
         vResultSetQuery.add(1, ps.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);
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
