/*
 * Runs one fixed Oracle query on the dbcenbdi connection and returns its rows as a ResultSet
 * registered under the name CENBDI_SYP_GET_SYP_NODO_REGISTERS_QUERY. The query returns rows whose
 * matching CENBDT_SYP_NODO row is missing or has ACTIVO set to 0. The caller calls init (or the
 * execute overload taking a method name and arguments) to supply one argument block. Then execute
 * runs prepare, which builds and binds the statement, and executeQuerys, which runs it. The result
 * is read through getResultSet or getResults. A connection handed in through setConnection
 * replaces the pooled one and is never returned to the pool by this class.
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

public class CENBDI_SYP_GET_SYP_NODO_REGISTERS_METHOD implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Becomes true once a caller supplies a connection; after that, openConnections and
    * closeConnections leave conndbcenbdi alone, so the pool never hands it out or takes it back.
    */
   private boolean bSetConnection = false;
   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenbdi = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   public void setConnection(Connection conn) {
      if (conn != null) {
         // Frees any pooled connection held so far; this must run while bSetConnection is still
         // false, or that pooled connection would never be returned.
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

   /**
    * Only valid after a successful execute, since vResultSet holds a single [name, ResultSet]
    * pair; any other query name raises error 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENBDI_SYP_GET_SYP_NODO_REGISTERS_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   public boolean execute() throws GcqsQuerySystemException {
      // 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default the rows can be read once, front to
      // back.
      return this.execute(1003);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Drops the statement of an earlier run but keeps the connection and the stored
         // arguments, so the query is rebuilt against the current vArguments.
         if (this.ps0 != null) {
            this.ps0.close();
            this.ps0 = null;
         }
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
         // Closes the statement and, when the pool owns the connection, returns it; prepare then
         // takes a fresh one.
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
      // The connection is released even if closing the statement failed; either failure is raised
      // as an SQLException built from strError.
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Exactly one argument block is expected, one per query this class runs.
      if (this.vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         // The block holds four values: an array at 0 for both USER_ID IN lists, an array at 1 for
         // the ID_PERFIL_NODE IN list, a string at 2 for both SECTION_ENTRADA tests and a string
         // at 3 for the three TYPE_ENTRADA tests.
         if (vQueryArgument.size() != 4) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // Tracks which kind of value is being read, to report a ClassCastException precisely
            boolean bArrayExpected = false;

            try {
               String strQuery0 = "SELECT DISTINCT * FROM   (SELECT TABLA_SYP_NODE_ENT.*,   \t NODE.ACTIVO AS ACTIVO_EN_NODO   FROM   \t\t(SELECT   \t\t\tENT.OBJET AS NOMBRE_ACCION,   \t\t\t(SELECT ENTRADA.OBJET FROM CENBDT_SYP_CONFIG_ENT ENTRADA   \t\t\t WHERE ENTRADA.TYPE_ENTRADA = ?   \t\t\t START WITH ENTRADA.ID_ENTRADA = ENT.ID_ENTRADA   \t\t\t CONNECT BY PRIOR ENTRADA.ID_ENTRADA_PARENT = ENTRADA.ID_ENTRADA   \t\t\t ) AS NOMBRE_PANEL,   \t\t\tDECODE (NODE_ENT.ID_NODO,0,1,NODE_ENT.ID_NODO) AS COD_FUNCIONAL,   \t\t\tDECODE (NODE_ENT.ID_NODO,0,'S','N') AS FLAG_EMPRESA,   \t\t\t1 AS ACTIVO,   \t\t\tUSU.USER_ID   \t\tFROM   \t\t\tCENBDT_SYP_PERFIL_NODE_ENT NODE_ENT,   \t\t\t (SELECT * FROM   \t\t\t \t\t CENBDT_SYP_CONFIG_ENT CONFIG_ENT,   \t\t\t\t\t CENBDT_SYP_CONFIG_MOD MOD   \t\t\t WHERE   \t\t\t \t \tMOD.ID_CONFIG = (SELECT DISTINCT ID_CONFIG FROM CENBDT_CONFIG_USU USU WHERE USU.USER_ID IN (? ))   \t\t\t\t\tAND   \t\t\t\t\tCONFIG_ENT.ID_ITEM = MOD.ID_ITEM   \t\t\t\t\tAND   \t\t\t \t\tCONFIG_ENT.SECTION_ENTRADA = ?   \t\t\t \t\tAND   \t\t\t \t\tCONFIG_ENT.TYPE_ENTRADA <> ?   \t\t\t ) ENT,\t\t\t   \t \t\tCENBDT_CONFIG_USU USU   \t\tWHERE   \t\t\t \t USU.USER_ID IN (? )   \t\t\t AND NODE_ENT.ID_PERFIL_NODE IN (? )   \t\t\t AND ENT.ID_ENTRADA = NODE_ENT.ID_ENTRADA   \t\t\t AND ENT.SECTION_ENTRADA = ?   \t\t\t AND ENT.TYPE_ENTRADA <> ? ) TABLA_SYP_NODE_ENT,   CENBDT_SYP_NODO NODE   WHERE    NODE.USER_ID (+) = TABLA_SYP_NODE_ENT.USER_ID AND   \t NODE.COD_FUNCIONAL(+) = TABLA_SYP_NODE_ENT.COD_FUNCIONAL AND   \t NODE.NOMBRE_ACCION (+) = TABLA_SYP_NODE_ENT.NOMBRE_ACCION AND   \t NODE.NOMBRE_PANEL (+) = TABLA_SYP_NODE_ENT.NOMBRE_PANEL AND   \t NODE.FLAG_EMPRESA (+) = TABLA_SYP_NODE_ENT.FLAG_EMPRESA) TABLA   WHERE    TABLA.ACTIVO_EN_NODO = 0 OR    TABLA.ACTIVO_EN_NODO IS NULL";
                  // The order of aoArgs0 follows the eight markers of strQuery0 from left to
                  // right, so any change to the query text needs the same change here.
                  Object[] aoArgs0 = new Object[8];
                  bArrayExpected = false;
                  aoArgs0[0] = (String)vQueryArgument.get(3);
                  bArrayExpected = true;
                  // An empty array would expand to no marker at all and leave an empty IN list, so
                  // it is rejected with code 19.
                  if (((String[])((String[])vQueryArgument.get(0))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  aoArgs0[1] = (String[])((String[])vQueryArgument.get(0));
                  bArrayExpected = false;
                  aoArgs0[2] = (String)vQueryArgument.get(2);
                  bArrayExpected = false;
                  aoArgs0[3] = (String)vQueryArgument.get(3);
                  bArrayExpected = true;
                  if (((String[])((String[])vQueryArgument.get(0))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  aoArgs0[4] = (String[])((String[])vQueryArgument.get(0));
                  bArrayExpected = true;
                  if (((String[])((String[])vQueryArgument.get(1))).length == 0) {
                     throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
                  }

                  aoArgs0[5] = (String[])((String[])vQueryArgument.get(1));
                  bArrayExpected = false;
                  aoArgs0[6] = (String)vQueryArgument.get(2);
                  bArrayExpected = false;
                  aoArgs0[7] = (String)vQueryArgument.get(3);

                  // Array markers are widened before the statement is prepared, because JDBC binds
                  // one value per marker; bindArguments then fills them in the same order. With 2
                  // user ids and 3 profile ids the statement gets 1+2+1+1+2+3+1+1 = 12 markers.
                  this.ps0 = this.conndbcenbdi.prepareStatement(expandPlaceholders(strQuery0, aoArgs0), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                  // In JDBC, 0 means no limit on the number of rows returned.
                  this.ps0.setMaxRows(0);
                  bindArguments(this.ps0, aoArgs0);
               } catch (ClassCastException ex) {
                  // The flag set before each cast decides the code: 11 if an array was being read,
                  // 12 if a single string was.
                  throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
               }

         }
      }
   }

   /**
    * Rewrites the SQL so that each marker whose argument is a String[] becomes one marker per
    * element. For example, with arguments "A" and {"1","2","3"}, "x = ? AND y IN (?)" becomes "x =
    * ? AND y IN (?, ?, ?)".
    */
   private static String expandPlaceholders(String strQuery, Object[] aoArgs) {
      StringBuffer sb = new StringBuffer();
      int nArg = 0;
      for (int i = 0; i < strQuery.length(); i++) {
         char c = strQuery.charAt(i);
         // Every '?' character uses up one argument, so the query text must hold no question marks
         // other than parameter markers.
         if (c == '?' && nArg < aoArgs.length && aoArgs[nArg] instanceof String[]) {
            int n = ((String[])aoArgs[nArg]).length;
            for (int j = 0; j < n; j++) {
               if (j > 0) {
                  sb.append(", ");
               }
               sb.append('?');
            }
            nArg++;
         } else {
            if (c == '?') {
               nArg++;
            }
            sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Binds values with JDBC indexes that start at 1, spreading each array over consecutive
    * indexes; this walk must match the order used by expandPlaceholders.
    */
   private static void bindArguments(PreparedStatement ps, Object[] aoArgs) throws SQLException {
      int nIndex = 1;
      for (int i = 0; i < aoArgs.length; i++) {
         if (aoArgs[i] instanceof String[]) {
            String[] asValues = (String[])aoArgs[i];
            for (int j = 0; j < asValues.length; j++) {
               ps.setString(nIndex++, asValues[j]);
            }
         } else {
            ps.setString(nIndex++, (String)aoArgs[i]);
         }
      }
   }

   /**
    * Takes a pooled connection only when none is held and none was supplied from outside; on
    * failure it records the message in strError and returns false instead of throwing.
    */
   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcenbdi == null) {
               this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_SYP_GET_SYP_NODO_REGISTERS_METHOD");
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Returns the connection to the pool and clears it only when this class owns it; a connection
    * supplied from outside is kept.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcenbdi != null) {
               this.refPool.freeConnection("dbcenbdi", "CENBDI_SYP_GET_SYP_NODO_REGISTERS_METHOD", this.conndbcenbdi);
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         this.conndbcenbdi = null;
      }

      return bOk;
   }

   /**
    * Runs the prepared statement and replaces vResultSet with a one-entry vector holding the query
    * name and the live ResultSet. The statement stays open, so the rows can still be read.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENBDI_SYP_GET_SYP_NODO_REGISTERS_QUERY");
         vResultSetQuery.add(1, this.ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         this.vResultSet = vResultSetAux;
         return true;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
