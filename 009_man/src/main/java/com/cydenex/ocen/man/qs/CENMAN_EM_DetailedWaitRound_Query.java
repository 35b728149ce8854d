/*
 * Runs three read-only, single-parameter SQL queries against the dbcenman connection and hands
 * back their open result sets, each tagged with a query name. The first reads a round's order
 * number, service and lock column, plus a service description translated into the user's language;
 * the second lists the round's ESPERA state rows with user descriptions, newest first; the third
 * lists spare parts whose planned quantity minus real quantity is non-zero for one work-order id.
 * Callers run init, optionally setConnection, then execute, then read through getResultSet or
 * getResults, and finally closeStatements. The connection, the three statements and the result
 * vector are shared instance state across these calls.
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

public class CENMAN_EM_DetailedWaitRound_Query implements IExecutorMethod {
   /**
    * Collects close and pool error text that is rethrown as an SQLException message;
    * openConnections and closeConnections reset it to empty on each call.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Expected to hold exactly three Vectors, one per query in order, each holding one numeric
    * String such as "42".
    */
   private Vector vArguments = null;
   /**
    * Null until an execution succeeds, so getResultSet before that throws NullPointerException;
    * afterwards three Vectors of [query name, ResultSet].
    */
   private Vector vResultSet = null;
   /**
    * True once a caller supplied its own connection; from then on openConnections and
    * closeConnections never touch the pool, so the caller owns that connection.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;
   /**
    * Statements for queries 0, 1 and 2, matched by index to the argument blocks and result slots.
    */
   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;
   private PreparedStatement ps2 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      // Uppercased so the language code is inserted in a fixed case; a null strLanguage throws
      // NullPointerException here.
      this.strLanguageUser = strLanguage.toUpperCase();
      this.vArguments = vArgumentValues;
   }

   public void setConnection(Connection conn) {
      if(conn != null) {
         // Releases any pooled connection before the caller's connection replaces it.
         this.closeConnections();
         this.conndbcenman = conn;
         this.bSetConnection = true;
      }

   }


   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // The three names map to fixed slots 0, 1 and 2 of vResultSet, in the order executeQuerys
      // fills them.
      if(strQueryName.equals("CENMAN_EM_LOAD_MODIFY_ROUND_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else if(strQueryName.equals("CENMAN_EM_DETAILED_WAIT_ROUND_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
      } else if(strQueryName.equals("CENMAN_EM_DETAILED_PENDING_SPARE_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   public boolean execute() throws GcqsQuerySystemException {
      // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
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
         // Closes the previous statements and releases a pooled connection so prepare can build
         // fresh statements; open result sets from an earlier run are closed with their
         // statements.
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
      // Each statement is closed in its own try block so one failure does not stop the rest from
      // being closed and nulled.
      this.strError = new String();
      boolean bError = false;

      try {
         if(this.ps0 != null) {
            this.ps0.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps0 = null;

      try {
         if(this.ps1 != null) {
            this.ps1.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps1 = null;

      try {
         if(this.ps2 != null) {
            this.ps2.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps2 = null;
      // Throws after all three statements are handled if any close failed or the pooled connection
      // could not be released.
      if(bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Any count other than three is rejected before a connection is taken.
      if(this.vArguments.size() != 3) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if(!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // the language code is placed inside an SQL string literal, so quotes are doubled
         String sLanguage = this.strLanguageUser == null ? null : this.strLanguageUser.replace("'", "''");
         String sQueryToken0 = "SELECT DISTINCT   CENMAN_EM_RONDAS.NUM_OT ,   CENMAN_EM_RONDAS.COD_SERV_EJEC ,   CENMAN_EM_RONDAS.OPTIMIST_LOCK ,   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, \'LAN_i18N\') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(CENMAN_EM_RONDAS.id_agrupacion, null,   (select id_secuencial_elementos from cenman_em_ronda_elementos el where el.id_ronda=CENMAN_EM_RONDAS.id_ronda and ( num_orden = 1 or num_orden is null )),   (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_RONDAS.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   where codigo = CENMAN_EM_RONDAS.COD_SERV_SOLIC ) AS DES_SERV_EJEC   FROM   CENMAN_EM_RONDAS   WHERE   CENMAN_EM_RONDAS.ID_RONDA = ?";
         sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", sLanguage);
         // 1007 is ResultSet.CONCUR_READ_ONLY; nBrowseMode supplies the scroll type.
         this.ps0 = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
         // Zero means no row limit under JDBC, matching the zeros reported by
         // getMaxNumberOfRecords.
         this.ps0.setMaxRows(0);
         String sQueryToken1 = "SELECT DISTINCT   CENMAN_EM_RONDAS.ID_RONDA AS ID_OT ,   CENMAN_EM_RONDAS.NUM_OT ,   CENMAN_EM_RONDAS.COD_SERV_EJEC ,   CENMAN_EM_RONDA_ESTADOS.FEC_ESTADO_TS ,   CENMAN_EM_RONDA_ESTADOS.COD_MOTIVO ,   CENBDT_V_USUARIOS.DESCRIPCION AS USUARIO ,   CENBDT_V_USUARIOS_CL.DESCRIPCION AS COD_RESPONSABLE,   CENMAN_EM_RONDAS.COD_USUARIO_PDA,   CENMAN_EM_RONDAS.OPTIMIST_LOCK   FROM   CENMAN_EM_RONDAS ,   CENMAN_EM_RONDA_ESTADOS ,   CENBDT_V_USUARIOS ,   CENBDT_V_EM_MOTIVO_OT ,   CENBDT_V_USUARIOS_CL   WHERE    ( CENMAN_EM_RONDA_ESTADOS.ID_RONDA ( + ) = CENMAN_EM_RONDAS.ID_RONDA ) AND    ( CENMAN_EM_RONDA_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO ( + ) ) AND    ( CENMAN_EM_RONDA_ESTADOS.COD_MOTIVO = CENBDT_V_EM_MOTIVO_OT.CODIGO ( + ) ) AND    ( CENMAN_EM_RONDA_ESTADOS.COD_ESTADO = \'ESPERA\' ) AND    ( CENMAN_EM_RONDAS.ID_RONDA = ? ) AND    ( CENMAN_EM_RONDA_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS_CL.CODIGO ( + ) )   ORDER BY FEC_ESTADO_TS DESC";
         sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", sLanguage);
         this.ps1 = this.conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, 1007);
         this.ps1.setMaxRows(0);
         String sQueryToken2 = "SELECT DISTINCT   CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ,   CENMAN_REPUESTO.COD_RPTO ,   CENMAN_REPUESTO.DES_RPTO ,    ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA - NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) AS \"CANT_PENDINETE\"   FROM   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_OT_PR_REPUESTOS ,   CENMAN_EM_PARTE_REPUESTOS ,   CENMAN_REPUESTO   WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_OT_PR_REPUESTOS.ID_OT ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AND    ( ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA - NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) <> 0 ) AND    ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? )    AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO    AND CENMAN_EM_PARTE_REPUESTOS.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN";
         sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", sLanguage);
         this.ps2 = this.conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, 1007);
         this.ps2.setMaxRows(0);
      }
   }

   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern would match at every index, so returning early keeps the loop from never
      // advancing.
      if(aOldPattern.equals("")) {
         return aInput;
      } else {
         StringBuffer result = new StringBuffer();
         int startIdx = 0;
         int idxOld = 0;

         // Each pass copies the text before the match, appends the replacement and resumes after
         // the match; for "a X b X" with X replaced by "ES" the result is "a ES b ES".
         for(; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length()) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
         }

         // Appends the tail after the last match, or the whole input when there was no match.
         result.append(aInput.substring(startIdx));
         return result.toString();
      }
   }

   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      // With a caller-supplied connection nothing is opened and the result is always true.
      if(!this.bSetConnection) {
         try {
            if(this.conndbcenman == null) {
               // A pooled connection is fetched only when none is held, so repeated prepare calls
               // reuse it.
               this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_DetailedWaitRound_Query");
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
      if(!this.bSetConnection) {
         try {
            if(this.conndbcenman != null) {
               this.refPool.freeConnection("dbcenman", "CENMAN_EM_DetailedWaitRound_Query", this.conndbcenman);
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         // Cleared even when release failed, so a later openConnections always fetches a new
         // pooled connection.
         this.conndbcenman = null;
      }

      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(3);
         // Each block is checked just before its query runs, so a bad block 2 throws after queries
         // 0 and 1 have already executed.
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         if(vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // The argument goes through Double and is truncated toward zero, so "42.9" binds 42; a
            // non-numeric string ends in the -2 branch.
            this.ps0.setLong(1, (long)(new Double((String)vQueryArgument.get(0))).doubleValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_LOAD_MODIFY_ROUND_QUERY");
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
            if(vQueryArgument1.size() != 1) {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else {
               this.ps1.setLong(1, (long)(new Double((String)vQueryArgument1.get(0))).doubleValue());
               Vector vResultSetQuery1 = new Vector(2);
               vResultSetQuery1.add(0, "CENMAN_EM_DETAILED_WAIT_ROUND_QUERY");
               vResultSetQuery1.add(1, this.ps1.executeQuery());
               vResultSetAux.add(1, vResultSetQuery1);
               Vector vQueryArgument2 = (Vector)this.vArguments.get(2);
               if(vQueryArgument2.size() != 1) {
                  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
               } else {
                  this.ps2.setLong(1, (long)(new Double((String)vQueryArgument2.get(0))).doubleValue());
                  Vector vResultSetQuery2 = new Vector(2);
                  vResultSetQuery2.add(0, "CENMAN_EM_DETAILED_PENDING_SPARE_QUERY");
                  vResultSetQuery2.add(1, this.ps2.executeQuery());
                  vResultSetAux.add(2, vResultSetQuery2);
                  // Assigned only after all three queries succeed, so a failure leaves the earlier
                  // results in place.
                  this.vResultSet = vResultSetAux;
                  return true;
               }
            }
         }
      } catch (SQLException sqlex) {
         // Error codes: -1 for SQL failures, 1 for a wrong argument count, -2 for anything else
         // such as a parse or cast failure.
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }

   public Vector getMaxNumberOfRecords() {
      // One entry per query in slot order; each is 0, the same value passed to setMaxRows.
      Vector vMaxNumberOfRecords = new Vector(3);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      return vMaxNumberOfRecords;
   }
}
