/*
 * Runs two independent lookups on CENMAN_RP_ELEMENTOS over one dbcenman connection: a count of
 * elements whose ID_PADRE_REV equals the first argument, and the cod_serv_ejec, cod_elemento and
 * des_elemento columns of the element whose ID_ELEMENTO equals the second. Arguments come from
 * init or the four-argument execute as two blocks of one value each. prepare checks the blocks,
 * gets the connection and compiles both statements; executeQuerys then binds and runs them in
 * order and stores both open ResultSets. A connection passed to setConnection is used but never
 * freed here, while a pooled one is returned by closeStatements.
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

public class CENMAN_EM_GET_DATA_ASSOCIATE_OT_REVISION implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   private PreparedStatement ps0 = null;
   /**
    * Second statement; prepared and closed alongside ps0, and read through vResultSet entry 1.
    */
   private PreparedStatement ps1 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   public void setConnection(Connection conn) {
      if (conn != null) {
         // Frees any pooled connection before adopting the caller's, since after the flag is set
         // closeConnections skips freeing.
         this.closeConnections();
         this.conndbcenman = conn;
         this.bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords() {
      // One 0 per query, in query order, matching the setMaxRows(0) calls that put no row limit on
      // either statement.
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // These names are the ones executeQuerys stores with each ResultSet; the count is entry 0
      // and the element lookup entry 1.
      if (strQueryName.equals("CENMAN_RP_GET_NUMBER_SONS_ER_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else if (strQueryName.equals("CENMAN_RP_GET_SERV_EJEC_OF_ELEMENT_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   public boolean execute() throws GcqsQuerySystemException {
      // 1003 is ResultSet.TYPE_FORWARD_ONLY; this form uses the arguments stored by init.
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
         // Closing both statements closes their ResultSets, so results of a previous run must be
         // read before calling this form.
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

      // Cleared even when close failed, so ps1 is still attempted and the next prepare starts
      // fresh.
      this.ps0 = null;

      try {
         if (this.ps1 != null) {
            this.ps1.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps1 = null;
      // The connection is released even after a statement error; any failure ends in one
      // SQLException.
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // One argument block per query, so exactly two blocks; block 0 feeds ps0 and block 1 feeds
      // ps1.
      if (this.vArguments.size() != 2) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         this.ps0 = this.conndbcenman.prepareStatement("SELECT   COUNT(CENMAN_RP_ELEMENTOS.ID_ELEMENTO) AS SONS   FROM   CENMAN_RP_ELEMENTOS   WHERE   CENMAN_RP_ELEMENTOS.ID_PADRE_REV=?", nBrowseMode, 1007);
         this.ps0.setMaxRows(0);
         // 1007 is ResultSet.CONCUR_READ_ONLY.
         this.ps1 = this.conndbcenman.prepareStatement("select cenman_rp_elementos.cod_serv_ejec ,   cenman_rp_elementos.cod_elemento ,   cenman_rp_elementos.des_elemento   from cenman_rp_elementos   where cenman_rp_elementos.ID_ELEMENTO = ?", nBrowseMode, 1007);
         this.ps1.setMaxRows(0);
      }
   }

   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            // Reuses a pooled connection still held from a previous run.
            if (this.conndbcenman == null) {
               this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_DATA_ASSOCIATE_OT_REVISION");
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
               this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_DATA_ASSOCIATE_OT_REVISION", this.conndbcenman);
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         // Reset even if freeing threw, so openConnections will fetch a new one.
         this.conndbcenman = null;
      }

      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(2);
         // Each block must be a Vector holding a single String value.
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // The String is parsed as a double and truncated to long, so "105" binds 105 and
            // "105.8" binds 105; a non-numeric value surfaces as error code -2.
            this.ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_GET_NUMBER_SONS_ER_QUERY");
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
            // A bad second block raises here after ps0 has already run, and vResultSet keeps its
            // previous value.
            if (vQueryArgument1.size() != 1) {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else {
               this.ps1.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
               Vector vResultSetQuery1 = new Vector(2);
               vResultSetQuery1.add(0, "CENMAN_RP_GET_SERV_EJEC_OF_ELEMENT_QUERY");
               vResultSetQuery1.add(1, this.ps1.executeQuery());
               vResultSetAux.add(1, vResultSetQuery1);
               // Both queries succeeded, so the two-entry vector [[name0, rs0], [name1, rs1]] now
               // replaces the old results.
               this.vResultSet = vResultSetAux;
               return true;
            }
         }
      } catch (SQLException sqlex) {
         // SQL errors map to code -1 and other unexpected exceptions to -2, while argument errors
         // pass through with their own codes.
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
