/*
 * Runs one fixed query that, for a supply-unit number, lists delivery rows (payment quantity, unit
 * code, terminal code and recalculation date). Each row is joined to its delivery framework, and
 * only framework level 2 node 1 rows pass, with states other than 'PEN' and 'REC' and no
 * FEC_REGUL. The caller passes a method name and arguments through init or execute. prepare gets a
 * connection and builds the statement, and executeQuerys binds the number, runs the query and
 * stores the open ResultSet for getResults and getResultSet. The connection comes from the pool
 * unless setConnection supplied one.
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

public class CENCMB_BUS_PAY_PREV_MONTH_FUEL_UNITS implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   /**
    * One argument block per query; with a single query it must hold exactly one Vector whose only
    * element is the supply-unit number as a String.
    */
   private Vector vArguments = null;
   /**
    * After a run this holds one entry, a Vector with the query name at index 0 and the open
    * ResultSet at index 1.
    */
   private Vector vResultSet = null;
   /**
    * Once true, the connection belongs to the caller: openConnections and closeConnections skip
    * the pool and keep conndbcencom. Nothing sets it back to false.
    */
   private boolean bSetConnection = false;
   private PreparedStatement ps = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   /**
    * Any pooled connection is released before the flag is set, because closeConnections frees pool
    * connections only while bSetConnection is still false; a null argument changes nothing.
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

   /**
    * Call only after a successful execute, since vResultSet is null until then; any other query
    * name gives NameNotFoundException code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_PAY_PREV_MONTH_FUEL_UNITS_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   /**
    * 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default the results can only be read forward.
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
    * Closing first releases the previous statement (and with it its ResultSet) and a pooled
    * connection, so prepare then takes a fresh connection from the pool.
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

   /**
    * ps is cleared whether or not close succeeds; a failure closing the statement or returning the
    * connection ends in an SQLException.
    */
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
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // The outer vector must hold exactly one block because this executor runs one query; zero or
      // two blocks give error 6.
      if (this.vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // 1007 = ResultSet.CONCUR_READ_ONLY
         this.ps = this.conndbcencom.prepareStatement("SELECT   CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,   CENCMB_ENTREGAS.COD_UNIDAD_ENT,   CENCMB_ENTREGAS.COD_TERM_EN_ENT,   CENCMB_ENTREGAS.FECHA_RECALCULO   FROM   CENCMB_MARCOS_ENTREGA,   CENCMB_ENTREGAS   WHERE   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN= ? AND   CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND   CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND   CENCMB_ENTREGAS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND   CENCMB_ENTREGAS.COD_ESTADO NOT IN ('PEN','REC') AND   CENCMB_ENTREGAS.FEC_REGUL IS NULL", nBrowseMode, 1007);
         // Zero means no row limit, matching the single 0 that getMaxNumberOfRecords reports.
         this.ps.setMaxRows(0);
      }
   }

   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom == null) {
               this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_PREV_MONTH_FUEL_UNITS");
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
               this.refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_PREV_MONTH_FUEL_UNITS", this.conndbcencom);
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         this.conndbcencom = null;
      }

      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         if (vQueryArgument.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // The text is parsed as a double and truncated, so "42", "42.0" and "42.9" all bind 42;
         // non-numeric text ends as error -2.
         this.ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_PAY_PREV_MONTH_FUEL_UNITS_QUERY");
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
