/*
 * Runs one parameterized search over supply units on a "dbcencom" connection and returns the open
 * ResultSet under the name "CENCMB_GET_SUPPLY_UNIT_SEARCH_QUERY". A caller passes one nine-value
 * argument block, either through init or through execute(String, Vector). Each execute closes the
 * previous statement, then prepare checks and binds the block, then executeQuerys stores the
 * result in a nested Vector that getResults and getResultSet read. The connection comes from the
 * pool and is released in closeStatements, unless setConnection supplied one; the class never
 * returns a supplied connection to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SUPPLY_SEARCH_UNIT implements IExecutorMethod {
   /**
    * Holds the messages from the latest open, close or release attempt; each of those methods
    * resets it first.
    */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Once true, openConnections and closeConnections leave conndbcencom alone, so the caller owns
    * that connection.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;
   private PreparedStatement ps0 = null;
   private Pool refPool = null;
   private Connection conndbcencom = null;
   
   public CENCMB_INIT_SUPPLY_SEARCH_UNIT() {
      refPool = Pool.getInstance();
   }

   /**
    * The upper-cased language replaces the LAN_i18N placeholder in the query text during prepare;
    * a null language fails here with NullPointerException.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

   /**
    * closeConnections runs while bSetConnection is still false, so a pooled connection held so far
    * goes back to the pool before the caller's connection replaces it. A null argument changes
    * nothing.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   /**
    * The single 0 matches ps0.setMaxRows(0), which JDBC treats as no row limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Only valid after a successful execute, because it reads the ResultSet from slot 1 of the
    * first name/result pair built by executeQuerys.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_SEARCH_QUERY")) {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   public boolean execute() throws GcqsQuerySystemException {
      // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY and is passed to prepareStatement as
      // the result set type.
      return execute(1003);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closing first releases the previous statement and the pooled connection; prepare then
         // opens a fresh connection.
         closeStatements();
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, 1003);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.closeStatements();
         // The method name and arguments given here replace those stored by init before prepare
         // reads them.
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
      return vResultSet;
   }

   public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;
      try {
         if (ps0 != null) {
        	 ps0.close();
         }
      } catch (SQLException sqlex) {
         // Keeps the driver message, vendor error code and SQL state so the thrown SQLException
         // can report why the close failed.
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      // The statement is dropped even when close failed, so a later call never retries closing it.
      ps0 = null;
      if (bError || !this.closeConnections()) {
         throw new SQLException(strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Exactly one argument block is accepted, since this unit runs exactly one query.
      if (vArguments.size() != 1) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!openConnections()) {
         throw new SQLException(strError);
      } else {
         // N_SUMIN is null for unit type 'SE'; otherwise it comes from the delivery frame when the
         // type equals the CMB_su_type_us_sale constant, and from the 'CC' concept in all other
         // cases. DECODE treats NULL as equal to NULL, so N_CONTRATOS_COMB is the unit's own
         // contract when no 'CC' concept exists and the concept's contract when one does. Outer
         // joins keep units that lack a level-2 node-1 frame, a 'CC' concept or 'EC'/'EA' frames.
         // Warehouse codes take the 'EA' frame first and fall back to 'EC'.
         String sQueryToken0 = "SELECT   \tDECODE(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,'SE',null,   \t\t (DECODE(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_sale'), CENCMB_MARCOS_ENTREGA.N_SUMIN,   \t\t\t CENCMB_CONCEPTOS_MARCO.N_SUMIN))) AS N_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.OBSERVACIONES ,   \tCENCMB_UNIDAD_SUMIN.MERMAS ,   \tCENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS ,   \tDECODE(   \t\t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC'),   \t\tNULL,   \t\t(SELECT CCOMB.N_CONTRATOS_COMB FROM CENCMB_CONTRATOS_COMB CCOMB WHERE CCOMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),   \t\t(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC')   \t) AS N_CONTRATOS_COMB,   \tCENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES ,   \t-1 AS REMOVE ,   \t-1 AS PASS ,   \t-1 AS PHYSIC ,   \t-1 AS CLOSE ,   \t-1 AS CANCEL ,   \tNVL ( MARCOS_ENTRE_ALMACENES.COD_ALMACEN_ENTREGAS , MARCOS_CENTRALES.COD_ALMACEN_ENTREGAS ) AS COD_ALMACEN_ENTREGAS ,   \tNVL ( MARCOS_ENTRE_ALMACENES.COD_ALMACEN_EXPED , MARCOS_CENTRALES.COD_ALMACEN_EXPED ) AS COD_ALMACEN_EXPED ,   \tCENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_MARCOS_ENTREGA MARCOS_CENTRALES ,   \tCENCMB_MARCOS_ENTREGA MARCOS_ENTRE_ALMACENES   WHERE   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN LIKE ?   \tAND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN LIKE ?   \tAND CENCMB_UNIDAD_SUMIN.COD_ESTADO LIKE ?   \tAND CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE LIKE ?   \tAND (? = 1 OR CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE IN (? ))   \tAND CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE LIKE ?   \tAND CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN ( + )   \tAND CENCMB_MARCOS_ENTREGA.NUM_NIVEL ( + ) =2   \tAND CENCMB_MARCOS_ENTREGA.NUM_NODO ( + ) =1   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ( + )   \tAND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ( + ) ='CC'   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = MARCOS_CENTRALES.N_UNIDAD_SUMIN ( + )   \tAND MARCOS_CENTRALES.COD_TIPO_MARCO ( + ) ='EC'   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = MARCOS_ENTRE_ALMACENES.N_UNIDAD_SUMIN ( + )   \tAND MARCOS_ENTRE_ALMACENES.COD_TIPO_MARCO ( + ) ='EA'   ORDER BY   CENCMB_UNIDAD_SUMIN.FEC_ALTA";
         sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
         Vector vQueryArgument = (Vector)vArguments.get(0);
         // Block layout: positions 0 to 4 are strings, position 5 is a non-empty String array, and
         // positions 6 to 8 are strings.
         if (vQueryArgument.size() != 9) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // Records which cast is being tried, so a ClassCastException reports code 11 for the
            // array slot and code 12 for a scalar slot.
            boolean bArrayExpected = false;

            try {
               bArrayExpected = false;
               String strArg0 = (String)vQueryArgument.get(0);
               bArrayExpected = false;
               String strArg1 = (String)vQueryArgument.get(1);
               bArrayExpected = false;
               String strArg2 = (String)vQueryArgument.get(2);
               bArrayExpected = false;
               String strArg3 = (String)vQueryArgument.get(3);
               bArrayExpected = false;
               String strArg4 = (String)vQueryArgument.get(4);
               bArrayExpected = true;
               String[] aArg5 = (String[])vQueryArgument.get(5);
               if (aArg5.length == 0) {
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               }

               bArrayExpected = false;
               String strArg6 = (String)vQueryArgument.get(6);
               bArrayExpected = false;
               String strArg7 = (String)vQueryArgument.get(7);
               bArrayExpected = false;
               String strArg8 = (String)vQueryArgument.get(8);

               // Builds one placeholder per array element. For example, three subtypes give
               // "?,?,?", so the statement has 8 + 3 = 11 parameters.
               StringBuffer sbInList = new StringBuffer();
               for (int i = 0; i < aArg5.length; i++) {
                  if (i > 0) {
                     sbInList.append(",");
                  }
                  sbInList.append("?");
               }
               // Only the single IN placeholder is expanded. The literal must match the query text
               // exactly, or the list stays at one placeholder and binding overruns it.
               sQueryToken0 = replaceLanguage(sQueryToken0, "COD_SUBTIPO_COMBUSTIBLE IN (? )", "COD_SUBTIPO_COMBUSTIBLE IN (" + sbInList.toString() + " )");

               ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
               ps0.setMaxRows(0);
               int nParam = 1;
               // The first four values feed the LIKE filters on unit code, unit type, state and
               // fuel type. The fifth feeds "? = 1": when it equals 1, the subtype list is
               // ignored.
               ps0.setString(nParam++, strArg0);
               ps0.setString(nParam++, strArg1);
               ps0.setString(nParam++, strArg2);
               ps0.setString(nParam++, strArg3);
               ps0.setString(nParam++, strArg4);
               // Array values fill the expanded IN list in order. Fuel number and the two
               // 'YYYY-MM-DD' dates bounding FEC_ALTA follow.
               for (int i = 0; i < aArg5.length; i++) {
                  ps0.setString(nParam++, aArg5[i]);
               }
               ps0.setString(nParam++, strArg6);
               ps0.setString(nParam++, strArg7);
               ps0.setString(nParam++, strArg8);
            } catch (ClassCastException ex) {
               throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
            }

         }
      }
   }

   /**
    * Replaces every non-overlapping occurrence from left to right; for example, replacing "ab"
    * with "Z" in "xabyab" gives "xZyZ". An empty pattern returns the input unchanged, because
    * indexOf("") would match without advancing and the loop would never end.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      if (aOldPattern.equals("")) {
         return aInput;
      } else {
         StringBuffer result = new StringBuffer();
         int startIdx = 0;

         int idxOld;
         // Each search resumes just past the last match, so replacement text is never rescanned.
         for(; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length()) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
         }

         result.append(aInput.substring(startIdx));
         return result.toString();
      }
   }

   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();
      // A supplied connection is never replaced, and the pool is asked only when no connection is
      // held. A failure returns false, and prepare turns that into an SQLException carrying
      // strError.
      if (!bSetConnection) {
         try {
            if (conndbcencom == null) {
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SUPPLY_SEARCH_UNIT");
            }
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();
      // Releasing a supplied connection is skipped, and true is returned for it. A pooled
      // connection is nulled even when freeConnection throws, so it is never freed twice.
      if (!bSetConnection) {
         try {
            if (conndbcencom != null) {
               refPool.freeConnection("dbcencom", "CENCMB_INIT_SUPPLY_SEARCH_UNIT", conndbcencom);
            }
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         conndbcencom = null;
      }

      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         // The result is a Vector of one [query name, ResultSet] pair, the shape getResultSet
         // reads. vResultSet is replaced only after executeQuery succeeds.
         Vector vResultSetAux = new Vector(1);
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_SUPPLY_UNIT_SEARCH_QUERY");
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         vResultSet = vResultSetAux;
         return true;
      } catch (SQLException sqlex) {
         // SQL failures map to code -1 and any other exception to -2.
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
