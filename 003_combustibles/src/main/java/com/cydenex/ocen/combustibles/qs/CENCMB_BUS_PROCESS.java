/*
 * Lists the process records of a company within a date range, optionally only those of one process
 * type, with FECHA_TS returned as text in 'DD/MM/YYYY HH24.MI.SS' form. The company's element and
 * every ancestor element are gathered by a hierarchical subquery, and processes linked to any of
 * them match. init or execute supplies the arguments, and prepare opens a connection and builds
 * the statement. executeQuerys then binds six values and stores the open ResultSet under the one
 * query name that getResultSet accepts. Pooled connections are returned by closeStatements, while
 * one given to setConnection is left open.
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

public class CENCMB_BUS_PROCESS implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   /**
    * Expected as one block of six Strings: company code, type-filter flag, process type, the flag
    * again, start date and end date.
    */
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   private PreparedStatement ps = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   /**
    * The pooled connection is freed while bSetConnection is still false; afterwards the caller's
    * connection is never freed or dropped here.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         this.closeConnections();
         this.conndbcencom = conn;
         this.bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_PROCESS_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   /**
    * 1003 is ResultSet.TYPE_FORWARD_ONLY, the default browse mode.
    */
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

   /**
    * closeStatements runs first so the earlier statement and a pooled connection are released
    * before a new statement is prepared.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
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
         if (this.ps != null) {
            this.ps.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps = null;
      // The statement error is saved because closeConnections resets strError; the thrown message
      // then carries both the statement and the connection text.
      String strStatementError = this.strError;
      boolean bClosed = this.closeConnections();
      if (bError || !bClosed) {
         throw new SQLException(strStatementError + this.strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // One query means exactly one argument block; any other count gives error 6.
      if (this.vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // 1007 = ResultSet.CONCUR_READ_ONLY
         this.ps = this.conndbcencom.prepareStatement("SELECT N_PROCESOS , TO_CHAR ( FECHA_TS , 'DD/MM/YYYY HH24.MI.SS' ) AS FECHA_TS , TIPO_PROCESO , DESCRIPCION , OPTIMIST_LOCK , ID_EJEC   FROM CENCMB_PROCESOS ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE    CENCMB_PROCESOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    ( ( ? = 1 AND TIPO_PROCESO = ? ) OR    ( ? = 0 ) ) AND   FECHA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND   TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )", nBrowseMode, 1007);
         // Zero removes any row limit.
         this.ps.setMaxRows(0);
      }
   }

   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom == null) {
               this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_BUS_PROCESS");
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
            if (this.conndbcencom != null) {
               this.refPool.freeConnection("dbcencom", "CENCMB_BUS_PROCESS", this.conndbcencom);
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         this.conndbcencom = null;
      }

      return bOk;
   }

   /**
    * Needs the six-value block; any other size gives error 1.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         if (vQueryArgument.size() != 6) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // Parameter 1 is the company code; the CONNECT BY walk starts at that company's element
         // and follows COD_FUNCIONAL_PADRE upward, one parent at a time, so processes of the
         // company element or any ancestor match.
         this.ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
         // Parameters 2 and 4 both take the flag: with 1 and 1, only rows whose TIPO_PROCESO
         // equals parameter 3 pass, and with 0 and 0 the type is ignored; if parameter 4 is 0 the
         // whole condition is true whatever the others hold.
         this.ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
         this.ps.setString(3, (String)vQueryArgument.get(2));
         this.ps.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
         // Both dates are 'YYYY-MM-DD'; the end date gets ' 23.59.59' appended, so the last day
         // counts up to its final second and equal start and end dates select that whole day.
         this.ps.setString(5, (String)vQueryArgument.get(4));
         this.ps.setString(6, (String)vQueryArgument.get(5));
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_PROCESS_QUERY");
         vResultSetQuery.add(1, this.ps.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         this.vResultSet = vResultSetAux;
         return true;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
