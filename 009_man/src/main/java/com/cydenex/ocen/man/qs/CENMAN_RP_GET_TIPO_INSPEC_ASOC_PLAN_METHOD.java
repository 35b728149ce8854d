/*
 * Lists the distinct inspection-type codes of one inspection plan together with a description
 * column. The description is computed in the database for the user's language, which is written
 * into the SQL text before preparing. init stores the upper-cased, quote-escaped language beside
 * the arguments. prepare substitutes it for the LAN_i18N marker and builds the statement.
 * executeQuerys binds the plan id and keeps the open ResultSet. Results live in shared fields
 * until closeStatements closes the statement and returns any pooled connection.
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

public class CENMAN_RP_GET_TIPO_INSPEC_ASOC_PLAN_METHOD implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false; 

        /**
         * Set only by init, so prepare depends on init having been called with a non-null language
         * first.
         */
        private String strLanguageUser = null;
   private PreparedStatement ps = null;
   private Pool refPool = Pool.getInstance();

   //descripción: Obtiene el tipo de inspeccion de un plan de inspecciones 
   private Connection conndbcenman = null;

    public CENMAN_RP_GET_TIPO_INSPEC_ASOC_PLAN_METHOD() {  
    }
   
    /**
     * strLanguage must not be null, since it is upper-cased here; for example "es" becomes "ES".
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
              // quotes are doubled because the language is placed inside an SQL string literal
              strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
      vArguments = vArgumentValues;
    }
   
    /**
		* If you have a valid connection, close current open and save new external connection.
		*/
		public void setConnection(Connection conn) {
      // A null argument changes nothing. Otherwise the pooled connection is released and the
      // caller's connection is used from then on.
      if (conn!=null) {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
    }
      
    /**
     * One entry, 0, for the single query.
     */
    public Vector getMaxNumberOfRecords() {  
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
    }
   
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
       // Returns the ResultSet kept by the last successful execute. Other names throw
       // NameNotFoundException with code 13.
       if (strQueryName.equals("CENMAN_RP_GET_TIPO_INSPEC_ASOC_PLAN_QUERY")) {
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
     * A SQLException is wrapped with code -1, and GcqsQuerySystemException is rethrown as it is.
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
         // Releases the old statement and any pooled connection before preparing anew. prepare
         // checks the new argument blocks, which are stored first.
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
      // If closing the statement failed, the release is not attempted and that error is thrown.
      // Otherwise a failed release throws with its own message.
      if (bError ||  closeConnections() == false) {
            throw new SQLException(strError);
      }
    }
   
   
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Exactly one argument block is required, matching the single query; otherwise code 6.
      if (vArguments.size()!=1) {
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      }      
      
      if (openConnections() == false) {
         throw new SQLException(strError);
      }
         
              // The marker sits inside a quoted SQL literal, so after substitution the call
              // receives 'ES' for language ES. The plan id stays a bind parameter.
              String sQuery="select distinct cod_tipo_inspeccion, (CENBDT_TRASLATE_VIEWID('M2C', 'DES', cod_tipo_inspeccion, 'LAN_i18N')) as des_tipo_inspeccion   "+  
                            "from cenman_rp_plan_inspec_detalle   "+
                            "where id_plan_inspecciones = ?";
			// Substitution happens before prepareStatement, so the statement text is fixed to the
			// language stored by the last init.
			sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);		 
      ps = conndbcenman.prepareStatement(sQuery,
            nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
   
      ps.setMaxRows(0);
      
        
    }
   		/**
   		 * Replaces every occurrence, scanning left to right and resuming after each match. For "a
   		 * X b X" with X replaced by "ES" it returns "a ES b ES". Input without the pattern comes
   		 * back unchanged.
   		 */
   		public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern){
		// An empty pattern would match at the same index forever, so the input is returned as it
		// is.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
   
    private boolean openConnections() {
        
       boolean bOk = true;   
       strError = new String();  
       // Only when no external connection is set is the pool asked, and only if none is held yet.
       if (bSetConnection == false) {
         try {
            if (conndbcenman==null) {
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_TIPO_INSPEC_ASOC_PLAN_METHOD");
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
               refPool.freeConnection("dbcenman", "CENMAN_RP_GET_TIPO_INSPEC_ASOC_PLAN_METHOD", conndbcenman);
            }   
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Nulled even after a failed release, so the next open fetches a fresh connection.
         conndbcenman = null; 
      }
   
      return bOk;
    }
   
    private boolean executeQuerys()
            throws GcqsQuerySystemException {
         
      try {
         Vector vResultSetAux = new Vector(1);
         
         Vector vQueryArgument = (Vector)vArguments.get(0);
         // The block must contain exactly one value, the plan id; otherwise code 1.
         if (vQueryArgument.size()!=1) {
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
         }
         // The id text is parsed as a Double and truncated, so "15.8" binds 15. Bad text ends as
         // code -2 through the generic catch.
         ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());   
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENMAN_RP_GET_TIPO_INSPEC_ASOC_PLAN_QUERY");
         // The ResultSet is left open for the caller and paired with the query name that
         // getResultSet checks.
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
