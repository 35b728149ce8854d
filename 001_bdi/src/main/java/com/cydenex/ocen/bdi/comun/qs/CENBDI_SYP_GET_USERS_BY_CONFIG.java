/*
 * Looks up the users tied to one configuration id. Each row holds the configuration description,
 * login and name from GCSS_USER, and the company description. Users with USER_ID 0 are left out.
 * Unlike the sibling method class, prepare only builds the statement, and executeQuerys checks the
 * single argument, binds it as a long and runs the query. The result is stored as one [name,
 * ResultSet] pair. Connection handling follows the same rule: a pooled connection is used unless a
 * caller supplied one through setConnection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_GET_USERS_BY_CONFIG implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   private String strLanguageUser = null;
   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenbdi = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      // strLanguage must not be null; it is upper-cased once here and used later by prepare when
      // the query text is built.
      this.strLanguageUser = strLanguage.toUpperCase();
      this.vArguments = vArgumentValues;
   }

   public void setConnection(Connection conn) {
      if (conn != null) {
         this.closeConnections();
         this.conndbcenbdi = conn;
         this.bSetConnection = true;
      }

   }

   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // The registered query name equals the class name, and only that name is accepted; any other
      // raises error 13.
      if (strQueryName.equals("CENBDI_SYP_GET_USERS_BY_CONFIG")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   public boolean execute() throws GcqsQuerySystemException {
      return this.execute(1003);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return this.execute(strMethod, vArgumentsParam, 1003);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Releases the earlier statement and any pooled connection before the new arguments are
         // stored.
         this.closeStatements();
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public Vector getResults() {
      return this.vResultSet;
   }

   /**
    * Closes the statement and returns a pooled connection, raising an SQLException built from
    * strError if either step fails.
    */
   public void closeStatements() throws SQLException {
      this.strError = new String();
      boolean bError = false;

      try {
         if (this.ps0 != null) {
            this.ps0.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps0 = null;
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // One argument block is required; the block's own size is checked only later, in
      // executeQuerys.
      if (this.vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         String sQueryToken0 = "SELECT    USU.ID_CONFIG,    (SELECT CFG.DES_CONFIG FROM CENBDT_SYP_CONFIG CFG WHERE CFG.ID_CONFIG = USU.ID_CONFIG) AS DES_CONFIG,    USU.USER_ID,    ARQ_USU.LOGIN_NAME,    ARQ_USU.NAME,    USU.ID_SECUENCIAL_EMPRESA,    (SELECT EMP.DESCRIPCION FROM CENBDT_V_EMPRESAS EMP WHERE EMP.CODIGO = USU.ID_SECUENCIAL_EMPRESA) DESC_EMPRESA,    USU.OPTIMIST_LOCK   FROM    CENBDT_CONFIG_USU USU,    GCSS_USER ARQ_USU   WHERE    USU.USER_ID <> 0 AND    ARQ_USU.USER_ID = USU.USER_ID AND    USU.ID_CONFIG = ?";
         // Replaces every LAN_i18N token in the query text with the upper-cased user language
         // before the statement is prepared.
         sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
         // 1007 = ResultSet.CONCUR_READ_ONLY
         this.ps0 = this.conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, 1007);
         this.ps0.setMaxRows(0);
      }
   }

   /**
    * Replaces each non-overlapping match from left to right. For example, replacing "X" with "ES"
    * in "a_X_b_X" gives "a_ES_b_ES".
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // indexOf with an empty pattern matches at every start index and startIdx would never move
      // on, so an empty pattern returns the input unchanged.
      if (aOldPattern.equals("")) {
         return aInput;
      } else {
         StringBuffer result = new StringBuffer();
         int startIdx = 0;

         int idxOld;
         for(; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length()) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
         }

         result.append(aInput.substring(startIdx));
         return result.toString();
      }
   }

   /**
    * Gets a connection from the pool on first use only, unless one was supplied from outside; a
    * failure is reported through strError and a false result.
    */
   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcenbdi == null) {
               this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_USERS_BY_CONFIG");
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * The connection is cleared and freed only when the pool owns it; a connection supplied from
    * outside survives.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcenbdi != null) {
               this.refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_USERS_BY_CONFIG", this.conndbcenbdi);
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         this.conndbcenbdi = null;
      }

      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         // The block must hold exactly one value, the configuration id.
         if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // The id is parsed as a Double and cut to a long, so "12" and "12.0" both bind 12 and
         // "7.9" binds 7. A value that is not numeric, or is not a String, ends in the generic
         // handler with code -2.
         this.ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENBDI_SYP_GET_USERS_BY_CONFIG");
         vResultSetQuery.add(1, this.ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         this.vResultSet = vResultSetAux;
         return true;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         // Lets the argument-count error through unchanged so that its code 1 is not replaced by
         // -2.
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
