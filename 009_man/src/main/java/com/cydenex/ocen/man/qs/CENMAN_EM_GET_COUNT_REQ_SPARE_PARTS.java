/*
 * Counts the rows of CENMAN_EM_OT_PETICION_MATERIAL whose ID_OT equals a single argument, and
 * hands back the open ResultSet of that COUNT query. Arguments come from init or from the
 * four-argument execute. Each execute calls prepare, which checks the argument blocks, gets a
 * connection and compiles the statement, and then executeQuerys, which binds the value and stores
 * the result. The connection is taken from the pool on demand unless setConnection supplied one,
 * which this class then never frees. closeStatements closes the statement and returns any pooled
 * connection.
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

public class CENMAN_EM_GET_COUNT_REQ_SPARE_PARTS implements IExecutorMethod {
   /**
    * Holds the messages from the latest close or open attempt; each such attempt resets it to
    * empty first.
    */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Once true, openConnections and closeConnections leave conndbcenman alone; nothing here sets
    * it back to false.
    */
   private boolean bSetConnection = false;
   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   public void setConnection(Connection conn) {
      if (conn != null) {
         // Returns any pooled connection first, because once the flag is set closeConnections
         // would no longer free it.
         this.closeConnections();
         this.conndbcenman = conn;
         this.bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      // One entry per query; 0 matches the setMaxRows(0) in prepare, where JDBC treats 0 as no row
      // limit.
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENMAN_EM_GET_COUNT_REQ_SPARE_PARTS")) {
         // vResultSet has the shape [[queryName, ResultSet]], so entry 0, slot 1 is the ResultSet;
         // before a successful execute vResultSet is null.
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   public boolean execute() throws GcqsQuerySystemException {
      // 1003 is ResultSet.TYPE_FORWARD_ONLY; this form relies on init having stored the arguments.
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
         // Closing the old statement also closes its ResultSet, so results from an earlier run
         // become unusable; a pooled connection is released here and taken again in prepare.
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
      // The connection release is attempted even when the statement close failed; either failure
      // raises one SQLException.
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // vArguments holds one Vector of values per query, so exactly one block is allowed here.
      if (this.vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // 1007 is ResultSet.CONCUR_READ_ONLY.
         this.ps0 = this.conndbcenman.prepareStatement("SELECT COUNT (ID_PETICION_MATERIAL) AS NUM FROM CENMAN_EM_OT_PETICION_MATERIAL WHERE ID_OT = ?", nBrowseMode, 1007);
         this.ps0.setMaxRows(0);
      }
   }

   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            // A pooled connection still held from an earlier run is reused rather than fetched
            // again.
            if (this.conndbcenman == null) {
               this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_COUNT_REQ_SPARE_PARTS");
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcenman != null) {
               this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_COUNT_REQ_SPARE_PARTS", this.conndbcenman);
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         // Cleared even if freeing failed, so the next open fetches a fresh connection.
         this.conndbcenman = null;
      }

      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // The value must be a String; it is parsed as a double and truncated, so "42" binds 42
            // and "17.9" binds 17, while a non-numeric string ends as error code -2.
            this.ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_COUNT_REQ_SPARE_PARTS");
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after the query succeeds; on any failure the previous
            // value stays.
            this.vResultSet = vResultSetAux;
            return true;
         }
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
