/*
 * Counts the automatic consumption rows whose group code is in a given list and whose timestamp
 * falls in the calendar month of a given date. prepare validates the two arguments and builds the
 * SQL with one placeholder per group. It also binds every value, so executeQuerys only runs the
 * statement and stores the one-row count under the query name that getResultSet accepts.
 * Connections come from the pool and go back in closeStatements, unless the caller supplied one
 * through setConnection.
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

public class CENCMB_BUS_RATIOS_CONSUMOS_AUTOMATICOS implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   /**
    * Expected as one block of two values: a String[] of group codes and a date String in
    * 'YYYY-MM-DD' form.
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
    * Releases any pooled connection before taking the caller's, since closeConnections frees pool
    * connections only while bSetConnection is false.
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
    * Valid only after a successful execute; other names give NameNotFoundException code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_RATIOS_CONSUMOS_AUTOMATICOS_QUERY")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   /**
    * 1003 is ResultSet.TYPE_FORWARD_ONLY; here the value reaches prepare but is not passed on to
    * the statement.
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
    * Closes the previous statement and pooled connection first, so a new connection and statement
    * are used for the new arguments.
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
    * ps is cleared even when close fails; either a close failure or a failed return to the pool
    * raises an SQLException.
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

   /**
    * nBrowseMode is accepted but not given to prepareStatement, so the statement uses the driver's
    * default result type and concurrency.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      if (this.vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         // Fewer or more than two values give error 1 before anything is cast.
         if (vQueryArgument.size() != 2) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // tells which kind of value was expected when a cast fails
            boolean bArrayExpected = false;

            try {
               // The flag is set before each cast so the catch below can tell them apart: a
               // non-array first value gives code 11, a non-String second value gives code 12.
               bArrayExpected = true;
               String[] astrGroups = (String[])vQueryArgument.get(0);
               // An empty list is refused with code 19 because "IN ( )" with no placeholders is
               // not valid SQL.
               if (astrGroups.length == 0) {
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               }

               bArrayExpected = false;
               String strDate = (String)vQueryArgument.get(1);

               StringBuffer sbPlaceholders = new StringBuffer();
               // One "?" per group, separated by commas; three groups give "? , ? , ?".
               for (int i = 0; i < astrGroups.length; i++) {
                  if (i > 0) {
                     sbPlaceholders.append(" , ");
                  }
                  sbPlaceholders.append("?");
               }

               // The range starts at TRUNC(date, 'MONTH'), the first day of the date's month, and
               // ends just before the first day of the following month.
               this.ps = this.conndbcencom.prepareStatement("SELECT   COUNT ( * ) AS CONSUMOS_AUTOMATICOS   FROM   CENCMB_CONSUMOS_AUT   WHERE COD_GRUPO IN ( " + sbPlaceholders.toString() + " ) AND   FEC_HOR_CONSUMO_TS >= TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND   FEC_HOR_CONSUMO_TS < ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) , 1 )");
               this.ps.setMaxRows(0);

               // Groups fill placeholders 1 to n in array order and the date takes n+1 and n+2;
               // with three groups the date goes to 4 and 5.
               int nIndex = 1;
               for (int i = 0; i < astrGroups.length; i++) {
                  this.ps.setString(nIndex++, astrGroups[i]);
               }
               // The date is bound twice because it appears in both bounds of the month range.
               this.ps.setString(nIndex++, strDate);
               this.ps.setString(nIndex, strDate);
            } catch (ClassCastException ex) {
               throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
            }
         }
      }
   }

   /**
    * Reuses an existing connection and asks the pool only when none is held; on failure the
    * message is kept in strError for prepare to throw.
    */
   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom == null) {
               this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_BUS_RATIOS_CONSUMOS_AUTOMATICOS");
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Only a pool-owned connection is returned and forgotten; a caller-supplied one stays in
    * conndbcencom.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom != null) {
               this.refPool.freeConnection("dbcencom", "CENCMB_BUS_RATIOS_CONSUMOS_AUTOMATICOS", this.conndbcencom);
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
    * All binding happened in prepare, so this only runs the query; COUNT(*) without grouping
    * always returns one row, holding 0 when nothing matches.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_RATIOS_CONSUMOS_AUTOMATICOS_QUERY");
         vResultSetQuery.add(1, this.ps.executeQuery());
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
