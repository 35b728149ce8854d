/*
 * Runs two Oracle SQL reports over budget consumption rows, each joined to fuel-type, unit and
 * element descriptions, and hands back their result sets by query name. The "REAL" query keeps
 * only budgets dated on the latest budget date of the requested year, type and state. The
 * "PREDICTED" query keeps every budget of that year and state. A caller sets the method name and
 * arguments through init or the three- and four-argument execute overloads. execute then opens or
 * reuses a connection, prepares both statements, binds the arguments and stores [name, ResultSet]
 * pairs in vResultSet, which getResultSet and getResults read afterwards.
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

public class CENCMB_MET_GP_MIX_CONS implements IExecutorMethod {
   /**
    * Collects error text from opening or closing; the open and close helpers reset it at their
    * start, and its content becomes the message of the SQLException thrown by prepare or
    * closeStatements.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Expected to hold exactly two Vectors of strings: six values for the REAL query and seven for
    * the PREDICTED query.
    */
   private Vector vArguments = null;
   /**
    * Null until a run succeeds; afterwards index 0 holds the REAL pair and index 1 the PREDICTED
    * pair, each a two-element Vector of name and ResultSet.
    */
   private Vector vResultSet = null;
   /**
    * True once a caller has supplied a connection; from then on openConnections and
    * closeConnections leave the connection alone, and nothing here sets it back to false.
    */
   private boolean bSetConnection = false;
   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   /**
    * A null argument is ignored. Otherwise any pooled connection held so far is freed before the
    * supplied one replaces it.
    */
   public void setConnection(Connection conn) {
      if(conn != null) {
         this.closeConnections();
         this.conndbcencom = conn;
         this.bSetConnection = true;
      }

   }

   /**
    * Returns a new two-element Vector holding 0 and 0 on every call, regardless of the queries or
    * arguments.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Fixed positions map names to results, so this must follow a successful execute; before that
    * vResultSet is null and the cast chain throws NullPointerException. Unknown names raise code
    * 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if(strQueryName.equals("CENCMB_QRY_GP_MIX_CONS_REAL")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else if(strQueryName.equals("CENCMB_QRY_GP_MIX_CONS_PREDICTED")) {
         return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   /**
    * 1003 is ResultSet.TYPE_FORWARD_ONLY, used as the default scroll type.
    */
   public boolean execute() throws GcqsQuerySystemException {
      return this.execute(1003);
   }

   /**
    * Uses the method name and arguments stored by init and, unlike the four-argument overload,
    * does not call closeStatements first.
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
         // Closing first also frees a pooled connection, and prepare then takes a fresh one from
         // the pool.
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
    * Each statement is closed in its own try, so a failure on ps0 still lets ps1 close. Both
    * references are nulled either way, and an exception is thrown if either close or the
    * connection release failed.
    */
   public void closeStatements() throws SQLException {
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
      if(bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Exactly two argument blocks are required, one per statement.
      if(this.vArguments.size() != 2) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if(!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // 1007 = ResultSet.CONCUR_READ_ONLY
         this.ps0 = this.conndbcencom.prepareStatement("SELECT    PPT.FECHA_PRESUP,    PPT.COD_PRESUPUESTO,    PPT.ID_PRESUPUESTO,    NVL(CONS.ID_CENTRAL, \'0\') AS CENTRAL,    NVL(CONS.ID_GRUPO, \'0\') AS GRUPO,    CONS_DAT.FECHA,    CONS_DAT.VALOR,    CONS_DAT.CANTIDAD,    CONS_DAT.CANTIDAD_UE,    CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,    CONS.ID_TIPO,    TIPO_COMB.DESCRIPCION DES_TIPO,    CONS.ID_SUBTIPO,    SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO,    CONS.ID_COMBUSTIBLE,    COMB.DESCRIPCION DES_COMBUSTIBLE,    CONS.ID_UNIDAD,    UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV,    UNID.DESCRIPCION DES_UNIDAD,    CONS.ID_UNIDAD_UE,    UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV,    UNID2.DESCRIPCION DES_UNIDAD_UE,    (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE CONS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) DES_UNID_PRESUP,    (SELECT ELEM.NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS ELEM    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONS.ID_CENTRAL) DES_CENTRAL,    (SELECT ELEM.NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS ELEM    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONS.ID_GRUPO) DES_GRUPO   FROM    CENCMB_PPT_PRESUPUESTOS PPT,    CENCMB_PPT_CALC_CONSUMOS CONS,    CENCMB_PPT_CALC_CONSUMOS_DAT CONS_DAT,    CENBDT_TIPO_COMBUSTIBLE TIPO_COMB,    CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB,    CENBDT_COMBUSTIBLE COMB,    CENBDT_V_UNIDADES_ABRV UNID_ABRV,    CENBDT_V_UNIDADES_ABRV UNID_ABRV2,    CENBDT_V_UNIDADES UNID,    CENBDT_V_UNIDADES UNID2   WHERE    PPT.COD_TIPO_PRESUP = ? AND    PPT.VERSION = (SELECT MAX(PPT2.VERSION)    FROM CENCMB_PPT_PRESUPUESTOS PPT2     WHERE PPT2.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO) AND    PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP)     FROM CENCMB_PPT_PRESUPUESTOS P2     WHERE P2.COD_TIPO_PRESUP = ? AND     P2.COD_ESTADO = ? AND     TO_CHAR(P2.FECHA_PRESUP, \'YYYY\') = TO_CHAR(TO_DATE(? , \'YYYY-MM-DD\'), \'YYYY\')) AND    PPT.COD_ESTADO = ? AND    PPT.ID_PRESUPUESTO = CONS.ID_PRESUPUESTO AND    CONS.ID_CALC_CONSUMOS = CONS_DAT.ID_CALC_CONSUMOS AND    (0 = ? OR CONS.ID_CFG_UNID_PRESUP = ? ) AND    (0 = ? OR CONS.ID_CENTRAL = ? ) AND    (0 = ? OR CONS.ID_GRUPO = ? ) AND    CONS.ID_TIPO = TIPO_COMB.N_TIPO_COMBUSTIBLE AND    CONS.ID_SUBTIPO = SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) AND    CONS.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+) AND    CONS.ID_UNIDAD = UNID_ABRV.CODIGO (+) AND    CONS.ID_UNIDAD_UE = UNID_ABRV2.CODIGO (+) AND    CONS.ID_UNIDAD = UNID.CODIGO (+) AND    CONS.ID_UNIDAD_UE = UNID2.CODIGO (+)   ORDER BY UNID_PRESUP, CENTRAL, GRUPO, ID_TIPO, ID_SUBTIPO, ID_COMBUSTIBLE, FECHA", nBrowseMode, 1007);
         // Zero means no row limit in JDBC.
         this.ps0.setMaxRows(0);
         // Same columns, joins and optional filters as ps0, but it keeps every budget of the given
         // year and state. Only budgets whose type equals placeholder 2/3 must also match the
         // exact date in placeholder 4. Other types pass that test unchanged.
         this.ps1 = this.conndbcencom.prepareStatement("SELECT    PPT.FECHA_PRESUP,    PPT.COD_PRESUPUESTO,    PPT.ID_PRESUPUESTO,    NVL(CONS.ID_CENTRAL, \'0\') AS CENTRAL,    NVL(CONS.ID_GRUPO, \'0\') AS GRUPO,    CONS_DAT.FECHA,    CONS_DAT.VALOR,    CONS_DAT.CANTIDAD,    CONS_DAT.CANTIDAD_UE,    CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,    CONS.ID_TIPO,    TIPO_COMB.DESCRIPCION DES_TIPO,    CONS.ID_SUBTIPO,    SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO,    CONS.ID_COMBUSTIBLE,    COMB.DESCRIPCION DES_COMBUSTIBLE,    CONS.ID_UNIDAD,    UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV,    UNID.DESCRIPCION DES_UNIDAD,    CONS.ID_UNIDAD_UE,    UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV,    UNID2.DESCRIPCION DES_UNIDAD_UE,    (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE CONS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) DES_UNID_PRESUP,    (SELECT ELEM.NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS ELEM    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONS.ID_CENTRAL) DES_CENTRAL,    (SELECT ELEM.NOM_FUNCIONAL    FROM CENBDE_ELEMENTOS ELEM    WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONS.ID_GRUPO) DES_GRUPO   FROM CENCMB_PPT_PRESUPUESTOS PPT,    CENCMB_PPT_CALC_CONSUMOS CONS,    CENCMB_PPT_CALC_CONSUMOS_DAT CONS_DAT,    CENBDT_TIPO_COMBUSTIBLE TIPO_COMB,    CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB,    CENBDT_COMBUSTIBLE COMB,    CENBDT_V_UNIDADES_ABRV UNID_ABRV,    CENBDT_V_UNIDADES_ABRV UNID_ABRV2,    CENBDT_V_UNIDADES UNID,    CENBDT_V_UNIDADES UNID2   WHERE    PPT.COD_TIPO_PRESUP = ? AND    PPT.VERSION = (SELECT MAX(PPT2.VERSION)    FROM CENCMB_PPT_PRESUPUESTOS PPT2    WHERE PPT2.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO) AND    ((PPT.COD_TIPO_PRESUP <> ? ) OR    (PPT.COD_TIPO_PRESUP = ? AND TO_CHAR(PPT.FECHA_PRESUP, \'YYYY-MM-DD\') = ? ) ) AND    TO_CHAR(PPT.FECHA_PRESUP, \'YYYY\') = TO_CHAR(TO_DATE(? , \'YYYY-MM-DD\'), \'YYYY\') AND    PPT.COD_ESTADO = ? AND    PPT.ID_PRESUPUESTO = CONS.ID_PRESUPUESTO AND    CONS.ID_CALC_CONSUMOS = CONS_DAT.ID_CALC_CONSUMOS AND    (0 = ? OR CONS.ID_CFG_UNID_PRESUP = ? ) AND    (0 = ? OR CONS.ID_CENTRAL = ? ) AND    (0 = ? OR CONS.ID_GRUPO = ? ) AND    CONS.ID_TIPO = TIPO_COMB.N_TIPO_COMBUSTIBLE AND    CONS.ID_SUBTIPO = SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) AND    CONS.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+) AND    CONS.ID_UNIDAD = UNID_ABRV.CODIGO (+) AND    CONS.ID_UNIDAD_UE = UNID_ABRV2.CODIGO (+) AND    CONS.ID_UNIDAD = UNID.CODIGO (+) AND    CONS.ID_UNIDAD_UE = UNID2.CODIGO (+)   ORDER BY UNID_PRESUP, CENTRAL, GRUPO, ID_TIPO, ID_SUBTIPO, ID_COMBUSTIBLE, FECHA", nBrowseMode, 1007);
         this.ps1.setMaxRows(0);
      }
   }

   /**
    * A pool connection is requested only when none was injected and none is already held, so
    * repeated runs reuse the held one. A failure returns false with the message in strError.
    */
   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if(!this.bSetConnection) {
         try {
            if(this.conndbcencom == null) {
               this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GP_MIX_CONS");
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Only pooled connections are returned to the pool, and the reference is cleared even if the
    * release threw. An injected connection is left open and kept.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();
      if(!this.bSetConnection) {
         try {
            if(this.conndbcencom != null) {
               this.refPool.freeConnection("dbcencom", "CENCMB_MET_GP_MIX_CONS", this.conndbcencom);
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
         Vector vResultSetAux = new Vector(2);
         // Block 0 layout: 0 budget type, 1 date as YYYY-MM-DD, 2 state code, 3 unit, 4 central, 5
         // group.
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         if(vQueryArgument.size() != 6) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // The type fills placeholders 1 and 2 and the state fills 3 and 5, so the subquery
            // looks for the latest date under the same type and state as the outer filter.
            this.ps0.setString(1, (String)vQueryArgument.get(0));
            this.ps0.setString(2, (String)vQueryArgument.get(0));
            this.ps0.setString(3, (String)vQueryArgument.get(2));
            this.ps0.setString(4, (String)vQueryArgument.get(1));
            this.ps0.setString(5, (String)vQueryArgument.get(2));
            // Numeric strings go through Double and are truncated, so "12.9" binds as 12 and "0"
            // disables the filter. A non-numeric or null value throws and ends up as error code
            // -2.
            this.ps0.setLong(6, (new Double((String)vQueryArgument.get(3))).longValue());
            this.ps0.setLong(7, (new Double((String)vQueryArgument.get(3))).longValue());
            this.ps0.setLong(8, (new Double((String)vQueryArgument.get(4))).longValue());
            this.ps0.setLong(9, (new Double((String)vQueryArgument.get(4))).longValue());
            this.ps0.setLong(10, (new Double((String)vQueryArgument.get(5))).longValue());
            this.ps0.setLong(11, (new Double((String)vQueryArgument.get(5))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GP_MIX_CONS_REAL");
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Block 1 layout: 0 budget type, 1 type that needs the exact date, 2 date as
            // YYYY-MM-DD, 3 state code, 4 unit, 5 central, 6 group.
            vQueryArgument = (Vector)this.vArguments.get(1);
            if(vQueryArgument.size() != 7) {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else {
               this.ps1.setString(1, (String)vQueryArgument.get(0));
               this.ps1.setString(2, (String)vQueryArgument.get(1));
               this.ps1.setString(3, (String)vQueryArgument.get(1));
               // The date serves twice: placeholder 4 compares the whole date and placeholder 5
               // only its year.
               this.ps1.setString(4, (String)vQueryArgument.get(2));
               this.ps1.setString(5, (String)vQueryArgument.get(2));
               this.ps1.setString(6, (String)vQueryArgument.get(3));
               this.ps1.setLong(7, (new Double((String)vQueryArgument.get(4))).longValue());
               this.ps1.setLong(8, (new Double((String)vQueryArgument.get(4))).longValue());
               this.ps1.setLong(9, (new Double((String)vQueryArgument.get(5))).longValue());
               this.ps1.setLong(10, (new Double((String)vQueryArgument.get(5))).longValue());
               this.ps1.setLong(11, (new Double((String)vQueryArgument.get(6))).longValue());
               this.ps1.setLong(12, (new Double((String)vQueryArgument.get(6))).longValue());
               Vector vResultSetQuery1 = new Vector(2);
               vResultSetQuery1.add(0, "CENCMB_QRY_GP_MIX_CONS_PREDICTED");
               vResultSetQuery1.add(1, this.ps1.executeQuery());
               vResultSetAux.add(1, vResultSetQuery1);
               // vResultSet is replaced only after both queries have run. If block 1 is rejected,
               // the previous results stay in place, even though ps0 has already executed.
               this.vResultSet = vResultSetAux;
               return true;
            }
         }
      } catch (SQLException sqlex) {
         // Database errors become code -1 and any other unexpected exception becomes -2, while
         // query-system errors propagate unchanged.
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
