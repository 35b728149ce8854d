/*
 * Runs eight read-only count queries on one database connection and hands back their open result
 * sets, each keyed by a query name. Most of the queries take a numeric id from the caller. The
 * caller supplies the argument blocks through init or execute(String, Vector). execute then calls
 * prepare, which checks the block count, opens or reuses the connection, prepares all eight
 * statements and binds block 4. executeQuerys then binds the other blocks, runs the statements in
 * index order and stores name/result-set pairs that getResultSet reads by name. closeStatements
 * closes the statements and gives a pooled connection back; a connection passed to setConnection
 * stays the caller's.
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

public class CENCMB_BUS_RATIOS_ANNUL implements IExecutorMethod {
   /**
    * Collects error text for the exception thrown after an open or close fails; openConnections,
    * closeConnections and closeStatements each reset it to empty before they start.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Eight argument blocks, one Vector per query, in query order; expected sizes are 2, 1, 1, 1, 2
    * (a String date and a String[] of groups), 3, 2 and 1.
    */
   private Vector vArguments = null;
   /**
    * Assigned only after all eight queries succeed; each element is a two-element Vector holding
    * the query name and then its ResultSet, and it stays null until the first successful run.
    */
   private Vector vResultSet = null;
   /**
    * Set to true only by setConnection and never reset here; while true, openConnections and
    * closeConnections neither take nor free a pooled connection.
    */
   private boolean bSetConnection = false;
   /**
    * Statement fields ps0 to ps7 match query indexes 0 to 7 and the argument blocks with the same
    * index.
    */
   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;
   private PreparedStatement ps2 = null;
   private PreparedStatement ps3 = null;
   private PreparedStatement ps4 = null;
   private PreparedStatement ps5 = null;
   private PreparedStatement ps6 = null;
   private PreparedStatement ps7 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   /**
    * Only records the method name and argument blocks; no connection or statement is touched until
    * execute runs.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored. Otherwise closeConnections first hands back any pooled
    * connection still held. If a supplied connection is already in use, it just gets replaced,
    * because the flag skips the freeing.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         this.closeConnections();
         this.conndbcencom = conn;
         this.bSetConnection = true;
      }
   }

   /**
    * One zero per query in query order, matching the setMaxRows(0) calls in prepare, where JDBC
    * reads 0 as no row limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(8);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      vMaxNumberOfRecords.add(3, new Integer(0));
      vMaxNumberOfRecords.add(4, new Integer(0));
      vMaxNumberOfRecords.add(5, new Integer(0));
      vMaxNumberOfRecords.add(6, new Integer(0));
      vMaxNumberOfRecords.add(7, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Must follow a successful execute, since vResultSet is null before that; each name maps to a
    * fixed index, and any other name raises NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_RATIOS_ANNUL_VALID_INITIAL")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else if (strQueryName.equals("CENCMB_GET_RATIOS_ANNUL_VALID_ENTREGAS")) {
         return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
      } else if (strQueryName.equals("CENCMB_GET_RATIOS_ANNUL_VALID_COMPROMISOS")) {
         return (ResultSet)((Vector)this.vResultSet.get(2)).get(1);
      } else if (strQueryName.equals("CENCMB_GET_RATIOS_ANNUL_VALID_EXISTENCIAS")) {
         return (ResultSet)((Vector)this.vResultSet.get(3)).get(1);
      } else if (strQueryName.equals("CENCMB_GET_RATIOS_ANNUL_VALID_CONSUMOS")) {
         return (ResultSet)((Vector)this.vResultSet.get(4)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GAS_GET_RATIOS_ANNUL_VALID_NOMINATIONS")) {
         return (ResultSet)((Vector)this.vResultSet.get(5)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GAS_GET_RATIOS_ANNUL_VALID_PREBILLS")) {
         return (ResultSet)((Vector)this.vResultSet.get(6)).get(1);
      } else if (strQueryName.equals("CENCMB_GET_RATIOS_ANNUL_VALID_APUNTES")) {
         return (ResultSet)((Vector)this.vResultSet.get(7)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   public boolean execute() throws GcqsQuerySystemException {
      // 1003 is ResultSet.TYPE_FORWARD_ONLY, so the result sets can only be read forward unless a
      // caller passes another browse mode.
      return this.execute(1003);
   }

   /**
    * Runs with the arguments stored by init. A GcqsQuerySystemException passes through unchanged,
    * and an SQLException is wrapped with code -1.
    */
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
         // Closes the statements from any earlier run before new ones are prepared; for a pooled
         // connection this also frees it, so prepare fetches a fresh one from the pool.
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
      // Gives out the internal vector itself, so its result sets are still tied to the open
      // statements and close with them.
      return this.vResultSet;
   }

   /**
    * Tries every statement even after one fails to close, adding each failure to strError. Each
    * field is set to null either way, so a later call never closes the same statement twice.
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

      try {
         if (this.ps1 != null) {
            this.ps1.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps1 = null;

      try {
         if (this.ps2 != null) {
            this.ps2.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps2 = null;

      try {
         if (this.ps3 != null) {
            this.ps3.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps3 = null;

      try {
         if (this.ps4 != null) {
            this.ps4.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps4 = null;

      try {
         if (this.ps5 != null) {
            this.ps5.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps5 = null;

      try {
         if (this.ps6 != null) {
            this.ps6.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps6 = null;

      try {
         if (this.ps7 != null) {
            this.ps7.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.ps7 = null;
      // Because of the short-circuit, closeConnections runs only when every statement closed
      // without error; its reset of strError then cannot wipe the statement messages.
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   /**
    * Prepares all eight statements on the one connection. Statement 4 is built only after its
    * arguments are checked, because the length of its IN list depends on the array it receives.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // The block count is checked before a connection is opened, so a bad argument vector fails
      // with code 6 and takes nothing from the pool.
      if (this.vArguments.size() != 8) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // 1007 = ResultSet.CONCUR_READ_ONLY
         this.ps0 = this.conndbcencom.prepareStatement("SELECT COUNT ( CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO ) CANTIDAD   FROM CENCMB_RATIOS_CONSUMO   WHERE ROWNUM = 1 AND   COD_CENTRAL= ? AND   FEC_RATIO>= TO_DATE ( ? , 'YYYY-MM-DD' )", nBrowseMode, 1007);
         // With WHERE ROWNUM = 1, Oracle stops at the first matching row, so this count is only
         // ever 0 or 1 and acts as an existence check.
         this.ps0.setMaxRows(0);
         // Like the first query, this yields 0 or 1, testing whether any row of the same
         // N_ENTREGAS with a higher COD_VERSION has no ratio link.
         this.ps1 = this.conndbcencom.prepareStatement("SELECT COUNT ( CENCMB_ENTREGAS.N_ENTREGAS ) CANTIDAD   FROM CENCMB_ENTREGAS ,    ( SELECT CENCMB_ENTREGAS.N_ENTREGAS N_ENTREGAS , CENCMB_ENTREGAS.COD_VERSION COD_VERSION   FROM CENCMB_ENTREGAS WHERE   CENCMB_ENTREGAS.N_RATIOS_CONSUMOS=?   ORDER BY CENCMB_ENTREGAS.COD_VERSION ) ENT_CIERRE   WHERE ROWNUM = 1 AND   CENCMB_ENTREGAS.N_ENTREGAS = ENT_CIERRE.N_ENTREGAS   AND   CENCMB_ENTREGAS.COD_VERSION> ENT_CIERRE.COD_VERSION   AND   CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL", nBrowseMode, 1007);
         this.ps1.setMaxRows(0);
         this.ps2 = this.conndbcencom.prepareStatement("SELECT COUNT ( CENCMB_COMPR_PAGO.N_COMPR_PAGO ) CANTIDAD   FROM CENCMB_COMPR_PAGO ,    ( SELECT CENCMB_COMPR_PAGO.N_COMPR_VERSION , CENCMB_COMPR_PAGO.COD_VERSION   FROM CENCMB_COMPR_PAGO   WHERE CENCMB_COMPR_PAGO.N_RATIOS_CONSUMO=?   ORDER BY CENCMB_COMPR_PAGO.COD_VERSION ) COMPR_CIERRE   WHERE ROWNUM = 1 AND   CENCMB_COMPR_PAGO.N_COMPR_VERSION=COMPR_CIERRE.N_COMPR_VERSION AND   CENCMB_COMPR_PAGO.COD_VERSION>COMPR_CIERRE.COD_VERSION AND   CENCMB_COMPR_PAGO.N_RATIOS_CONSUMO IS NULL", nBrowseMode, 1007);
         this.ps2.setMaxRows(0);
         // The outer query counts how many of the two UNION ALL branches have a count above zero,
         // so it returns 0, 1 or 2; executeQuerys binds the same id to both placeholders.
         this.ps3 = this.conndbcencom.prepareStatement("SELECT COUNT(*) CANTIDAD FROM (   SELECT COUNT ( CENCMB_EXISTENCIAS.N_EXISTENCIAS ) CANTIDAD   FROM CENCMB_EXISTENCIAS , CENCMB_EXIST_REGULARIZACIONES   WHERE   CENCMB_EXISTENCIAS.N_RATIOS_CONSUMOS=? AND   CENCMB_EXIST_REGULARIZACIONES.COD_ALMACEN = CENCMB_EXISTENCIAS.COD_ALMACEN AND   TO_CHAR ( CENCMB_EXIST_REGULARIZACIONES.FEC_APLICACION - 1 , 'YYYYMM' ) =   TO_CHAR ( CENCMB_EXISTENCIAS.FEC_REGISTRO , 'YYYYMM' )   union all   SELECT   \t COUNT ( REGUL.N_EXIST_REGUL_ALMACEN_INT ) CANTIDAD   FROM   \t CENCMB_RATIOS_CONSUMO RATIO,   \t CENCMB_VALOR_COMPRA_US VCUS,   \t CENCMB_EXIST_REGUL_ALMACEN_INT REGUL,   \t CENCMB_EXIST_REGUL_ALM_INT_DET REGUL_DET   WHERE   \t RATIO.N_RATIOS_CONSUMO = ?   \t AND   \t VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   \t AND   \t REGUL_DET.N_UNIDAD_SUMIN = VCUS.N_UNIDAD_SUMIN   \t AND   \t REGUL.N_EXIST_REGUL_ALMACEN_INT = REGUL_DET.N_EXIST_REGUL_ALMACEN_INT   \t AND   \t REGUL.FEC_APLICACION > RATIO.FEC_RATIO) TABLA   WHERE TABLA.CANTIDAD > 0", nBrowseMode, 1007);
         this.ps3.setMaxRows(0);
         // Block 4 is bound here rather than in executeQuerys, because the number of placeholders
         // is known only once the group array has been read.
         Vector vQueryArgument = (Vector)this.vArguments.get(4);
         if (vQueryArgument.size() != 2) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // Tracks which kind of argument was being cast, to report a ClassCastException correctly
            boolean bArrayExpected = false;

            try {
               bArrayExpected = false;
               String strDate4 = (String)vQueryArgument.get(0);
               bArrayExpected = true;
               String[] astrGroups4 = (String[])vQueryArgument.get(1);
               // An empty array would give the clause "IN (  )", which is not valid SQL, so it is
               // rejected with code 19 before any statement is built.
               if (astrGroups4.length == 0) {
                  throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               } else {
                  // Builds one placeholder per group, joined by " , "; for three groups the list
                  // reads "? , ? , ?".
                  StringBuffer sbGroups4 = new StringBuffer();
                  for (int i = 0; i < astrGroups4.length; i++) {
                     if (i > 0) {
                        sbGroups4.append(" , ");
                     }
                     sbGroups4.append("?");
                  }

                  // This overload takes no browse mode, so the JDBC defaults of forward-only and
                  // read-only apply to this statement alone.
                  this.ps4 = this.conndbcencom.prepareStatement("SELECT COUNT ( CENCMB_CONSUMOS.N_CONSUMOS ) CANTIDAD   FROM CENCMB_CONSUMOS   WHERE ROWNUM = 1 AND   CENCMB_CONSUMOS.COD_VERSION > 1 AND   CENCMB_CONSUMOS.FEC_RECALCULO > TO_DATE ( ? , 'YYYY-MM-DD' ) AND   CENCMB_CONSUMOS.COD_GRUPO IN ( " + sbGroups4.toString() + " )");
                  this.ps4.setMaxRows(0);
                  // The date takes parameter 1 and the groups follow from 2; with three groups
                  // they fill parameters 2, 3 and 4.
                  this.ps4.setString(1, strDate4);
                  for (int i = 0; i < astrGroups4.length; i++) {
                     this.ps4.setString(i + 2, astrGroups4[i]);
                  }
               }
            } catch (ClassCastException ex) {
               // The flag tells which cast failed: a bad date value gives code 12, and a group
               // value that is not a String[] gives code 11.
               throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
            }

            // Counts requests with COD_VERSION above 1 whose supply unit or unit group sits under
            // the given element, with FEC_INICIO inclusive between two dates; the element id fills
            // both subquery placeholders.
            this.ps5 = this.conndbcencom.prepareStatement("SELECT COUNT(1) AS CANTIDAD FROM CENCMB_PETICIONES_COMB PETCOM WHERE   (PETCOM.N_UNIDAD_SUMIN IN (   SELECT US.N_UNIDAD_SUMIN   FROM   CENBDE_V_ELEMENTOS ALMACEN ,   CENBDE_V_ELEMENTOS CENTRAL ,   CENCMB_MARCOS_ENTREGA MARCOS ,   CENCMB_UNIDAD_SUMIN US   WHERE MARCOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS   AND MARCOS.COD_TIPO_MARCO = (   \tSELECT VALOR FROM CENBDT_GLOBAL_CTE   \tWHERE GLOBAL_CTE = 'CMB_su_frame_type_central' )   \tAND ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL   \tAND CENTRAL.ID_SECUENCIAL_ELEMENTOS = ? )   OR   PETCOM.N_UNIDAD_SUMIN_AGRUP IN (   SELECT US.N_UNIDAD_SUMIN_AGRUP   FROM   CENBDE_V_ELEMENTOS ALMACEN ,   CENBDE_V_ELEMENTOS CENTRAL ,   CENCMB_MARCOS_ENTREGA MARCOS ,   CENCMB_UNIDAD_SUMIN US   WHERE MARCOS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   AND MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS   AND MARCOS.COD_TIPO_MARCO = (   \tSELECT VALOR FROM CENBDT_GLOBAL_CTE   \tWHERE GLOBAL_CTE = 'CMB_su_frame_type_central' )   \tAND ALMACEN.COD_FUNCIONAL_PADRE = CENTRAL.COD_FUNCIONAL   \tAND CENTRAL.ID_SECUENCIAL_ELEMENTOS = ? )   )   AND PETCOM.FEC_INICIO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') AND   PETCOM.COD_VERSION > 1", nBrowseMode, 1007);
            this.ps5.setMaxRows(0);
            // Counts pre-bills in state CAL or CON with a FEC_REGUL set, linked to the ratio's
            // supply units and to deviation groups whose accounting month comes after the given
            // date.
            this.ps6 = this.conndbcencom.prepareStatement("SELECT COUNT(1) AS CANTIDAD FROM CENCMB_PREFACTURAS PREFAC, CENCMB_GRUPO_DESVIOS GRUDES WHERE   (PREFAC.N_UNIDAD_SUMIN IN ( SELECT VALCOM.N_UNIDAD_SUMIN FROM CENCMB_RATIOS_CONSUMO RATCON, CENCMB_VALOR_COMPRA_US VALCOM WHERE RATCON.N_RATIOS_CONSUMO = VALCOM.N_RATIOS_CONSUMO   AND RATCON.N_RATIOS_CONSUMO = ? )    )   AND PREFAC.N_GRUPO_DESVIOS = GRUDES.N_GRUPO_DESVIOS AND GRUDES.MES_CONTAB > TO_DATE(? , 'YYYY-MM-DD')   AND PREFAC.COD_ESTADO IN ('CAL', 'CON')   AND PREFAC.FEC_REGUL IS NOT NULL", nBrowseMode, 1007);
            this.ps6.setMaxRows(0);
            // Adds the count of sent entries to the count of sent deviations for one ratio of type
            // CON. UNION can merge the two rows only when both are (0, 0), which leaves the sum
            // unchanged.
            this.ps7 = this.conndbcencom.prepareStatement("SELECT SUM(APUNTES_SIE + APUNTES_DESVIO) APUNTES_ENVIADOS FROM (   SELECT COUNT(*) APUNTES_SIE, 0 APUNTES_DESVIO   FROM   CENCMB_RATIOS_SIE_CC_APUNTES APUNTES, CENCMB_RATIOS_CONSUMO RATIO   WHERE   RATIO.N_RATIOS_CONSUMO = APUNTES.N_RATIOS_CONSUMO   AND RATIO.N_RATIOS_CONSUMO = ?   AND RATIO.COD_TIPO_RATIO = 'CON'   AND APUNTES.SECUENCIA_HECHO IS NOT NULL   UNION   SELECT 0 APUNTES_SIE, COUNT(*) APUNTES_DESVIO   FROM   CENCMB_RATIOS_SIE_CC_DESVIOS DESVIOS, CENCMB_RATIOS_CONSUMO RATIO   WHERE   RATIO.N_RATIOS_CONSUMO = DESVIOS.N_RATIOS_CONSUMO_ENVIO   AND RATIO.N_RATIOS_CONSUMO = ?   AND RATIO.COD_TIPO_RATIO = 'CON'   AND DESVIOS.SECUENCIA_HECHO IS NOT NULL )", nBrowseMode, 1007);
            this.ps7.setMaxRows(0);
         }
      }
   }

   /**
    * Takes a connection from the pool only when none was supplied and none is held. A failure is
    * recorded in strError and returned as false, and prepare turns that into an SQLException
    * carrying the message.
    */
   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom == null) {
               this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_BUS_RATIOS_ANNUL");
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Frees and clears only a pooled connection. The field is cleared even if freeing throws, so
    * the next openConnections always asks the pool for a new one. A supplied connection is left
    * alone.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom != null) {
               this.refPool.freeConnection("dbcencom", "CENCMB_BUS_RATIOS_ANNUL", this.conndbcencom);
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
    * Binds each remaining block and runs the statements in index order. The first failure stops
    * the run, so later queries never execute.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         // Results are gathered here and copied to vResultSet only at the end, so a failed run
         // leaves the field as it was.
         Vector vResultSetAux = new Vector(8);
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         if (vQueryArgument.size() != 2) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // Numeric ids come in as strings and pass through Double before being truncated, so "42"
         // and "42.9" both bind 42; a non-numeric string ends up as code -2.
         this.ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
         this.ps0.setString(2, (String)vQueryArgument.get(1));
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_GET_RATIOS_ANNUL_VALID_INITIAL");
         vResultSetQuery.add(1, this.ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
         if (vQueryArgument1.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         this.ps1.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0, "CENCMB_GET_RATIOS_ANNUL_VALID_ENTREGAS");
         vResultSetQuery1.add(1, this.ps1.executeQuery());
         vResultSetAux.add(1, vResultSetQuery1);
         Vector vQueryArgument2 = (Vector)this.vArguments.get(2);
         if (vQueryArgument2.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         this.ps2.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());
         Vector vResultSetQuery2 = new Vector(2);
         vResultSetQuery2.add(0, "CENCMB_GET_RATIOS_ANNUL_VALID_COMPROMISOS");
         vResultSetQuery2.add(1, this.ps2.executeQuery());
         vResultSetAux.add(2, vResultSetQuery2);
         Vector vQueryArgument3 = (Vector)this.vArguments.get(3);
         if (vQueryArgument3.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // The one ratio id in block 3 fills both placeholders, one for each branch of the union.
         this.ps3.setLong(1, (new Double((String)vQueryArgument3.get(0))).longValue());
         this.ps3.setLong(2, (new Double((String)vQueryArgument3.get(0))).longValue());
         Vector vResultSetQuery3 = new Vector(2);
         vResultSetQuery3.add(0, "CENCMB_GET_RATIOS_ANNUL_VALID_EXISTENCIAS");
         vResultSetQuery3.add(1, this.ps3.executeQuery());
         vResultSetAux.add(3, vResultSetQuery3);
         // The arguments of the fifth query are already bound in prepare()
         Vector vResultSetQuery4 = new Vector(2);
         vResultSetQuery4.add(0, "CENCMB_GET_RATIOS_ANNUL_VALID_CONSUMOS");
         vResultSetQuery4.add(1, this.ps4.executeQuery());
         vResultSetAux.add(4, vResultSetQuery4);
         Vector vQueryArgument4 = (Vector)this.vArguments.get(5);
         if (vQueryArgument4.size() != 3) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // Block 5 holds the element id, which is bound twice, then the start and end dates as
         // 'YYYY-MM-DD' strings.
         this.ps5.setLong(1, (new Double((String)vQueryArgument4.get(0))).longValue());
         this.ps5.setLong(2, (new Double((String)vQueryArgument4.get(0))).longValue());
         this.ps5.setString(3, (String)vQueryArgument4.get(1));
         this.ps5.setString(4, (String)vQueryArgument4.get(2));
         Vector vResultSetQuery5 = new Vector(2);
         vResultSetQuery5.add(0, "CENCMB_QRY_GAS_GET_RATIOS_ANNUL_VALID_NOMINATIONS");
         vResultSetQuery5.add(1, this.ps5.executeQuery());
         vResultSetAux.add(5, vResultSetQuery5);
         Vector vQueryArgument5 = (Vector)this.vArguments.get(6);
         if (vQueryArgument5.size() != 2) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // Block 6 holds a ratio id and then a 'YYYY-MM-DD' date compared against the accounting
         // month.
         this.ps6.setLong(1, (new Double((String)vQueryArgument5.get(0))).longValue());
         this.ps6.setString(2, (String)vQueryArgument5.get(1));
         Vector vResultSetQuery6 = new Vector(2);
         vResultSetQuery6.add(0, "CENCMB_QRY_GAS_GET_RATIOS_ANNUL_VALID_PREBILLS");
         vResultSetQuery6.add(1, this.ps6.executeQuery());
         vResultSetAux.add(6, vResultSetQuery6);
         Vector vQueryArgument6 = (Vector)this.vArguments.get(7);
         if (vQueryArgument6.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // The single ratio id fills the placeholder in both branches of the union.
         this.ps7.setLong(1, (new Double((String)vQueryArgument6.get(0))).longValue());
         this.ps7.setLong(2, (new Double((String)vQueryArgument6.get(0))).longValue());
         Vector vResultSetQuery7 = new Vector(2);
         vResultSetQuery7.add(0, "CENCMB_GET_RATIOS_ANNUL_VALID_APUNTES");
         vResultSetQuery7.add(1, this.ps7.executeQuery());
         vResultSetAux.add(7, vResultSetQuery7);
         // Reached only when all eight queries have run, so getResultSet can rely on every index
         // from 0 to 7 being filled.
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
