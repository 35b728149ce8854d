/*
 * Runs two related read-only SELECTs over delivery rows for one request and hands back their open
 * result sets by query name. The caller supplies a two-block argument vector, through init or the
 * argument-taking execute, then calls execute. That closes any earlier statements, obtains a
 * connection, prepares both statements and binds each block of twelve strings to twenty
 * placeholders. Results are kept in vResultSet as two [name, ResultSet] pairs, read through
 * getResults or getResultSet. The connection comes from the shared Pool unless setConnection
 * supplied one; a supplied connection is never freed by this class.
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

public class CENCMB_MET_GAS_REGUL_MASS_DEL implements IExecutorMethod {
   /**
    * Error text collected by the close and open helpers. Each helper resets it first, so it only
    * holds messages from the most recent helper call.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Expected to hold exactly two Vectors of twelve Strings each: block 0 feeds psRegulMassDel and
    * block 1 feeds psRegularizeDel.
    */
   private Vector vArguments = null;
   /**
    * Stays null until the first executeQuerys succeeds. After that it holds two entries, each a
    * two-element Vector of query name and ResultSet.
    */
   private Vector vResultSet = null;
   /**
    * Once true, it is never reset. openConnections and closeConnections then leave conndbcencom
    * alone, because the caller owns that connection.
    */
   private boolean bSetConnection = false;
   private PreparedStatement psRegulMassDel = null;
   private PreparedStatement psRegularizeDel = null;
   private Pool refPool;
   private Connection conndbcencom;

   public CENCMB_MET_GAS_REGUL_MASS_DEL() {
      this.refPool = Pool.getInstance();
      this.conndbcencom = null;
   }

   /**
    * Only the method name and argument vector are kept; the user, profile and locale values are
    * ignored.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored. Otherwise any pooled connection is returned to the pool before
    * the caller's connection takes its place. If a caller connection is already set,
    * closeConnections does nothing and the old connection is simply replaced.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         this.closeConnections();
         this.conndbcencom = conn;
         this.bSetConnection = true;
      }

   }

   /**
    * Returns two entries, as many as the queries this class runs, both 0. This matches the
    * setMaxRows(0) calls in prepare, which under JDBC mean no row limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Must follow a successful execute, since vResultSet is null before then. Position 0 holds the
    * first query and position 1 the second, in the order executeQuerys builds them. Any other name
    * raises NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_QRY_GAS_REGUL_MASS_DEL")) {
         return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GAS_REGULARIZE_DEL")) {
         return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   /**
    * 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY, so the default result sets can only be read
    * forward.
    */
   public boolean execute() throws GcqsQuerySystemException {
      return this.execute(1003);
   }

   /**
    * Statements are closed before re-preparing. Under JDBC, closing a statement also closes its
    * ResultSet, so result sets from an earlier call become unusable. The same close releases a
    * pooled connection, which prepare then reopens. SQL failures are wrapped with code -1.
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.closeStatements();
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
    * Replaces the stored method name and arguments, then runs the same close, prepare and execute
    * sequence as the single-argument execute.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;
         this.closeStatements();
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());
      }
   }

   /**
    * The returned Vector is the live field, not a copy, and it holds open ResultSets that the next
    * execute will close.
    */
   public Vector getResults() {
      return this.vResultSet;
   }

   /**
    * Each statement is closed in its own try, so a failure on the first still lets the second be
    * closed. Both fields are nulled whatever the outcome.
    */
   public void closeStatements() throws SQLException {
      this.strError = new String();
      boolean bError = false;

      try {
         if (this.psRegulMassDel != null) {
            this.psRegulMassDel.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.psRegulMassDel = null;

      try {
         if (this.psRegularizeDel != null) {
            this.psRegularizeDel.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.psRegularizeDel = null;
      // Because of short-circuit evaluation, closeConnections runs only when both statement closes
      // succeeded. When it does run, it resets strError, so the thrown message then holds only its
      // own connection error.
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   /**
    * The argument vector must have exactly two blocks, one per statement, or code 6 is raised
    * before any connection is opened. If opening the connection fails, the pool error text becomes
    * a SQLException, which execute wraps with code -1.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      if (this.vArguments.size() != 2) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // Twenty placeholders. A pair of the form "col = ? OR ? = 0" receives the same value
         // twice, so passing 0 turns that filter off. The end date gets ' 23 59 59' appended, so
         // the range covers the whole last day. Compared with the second statement, this one also
         // requires a pre-invoice or payment voucher, the listed row states, a null FEC_REGUL and
         // CONTABILIZADA = 1. The 1007 value is JDBC's CONCUR_READ_ONLY.
         this.psRegulMassDel = this.conndbcencom.prepareStatement("SELECT   \tDISTINCT CENCMB_ENTREGAS.N_ENTREGAS,   \tCENCMB_ENTREGAS.N_SUMIN,   \tCENCMB_ENTREGAS.N_UNIDAD_SUMIN,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN,   \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO,   \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   \tCENCMB_MARCOS_ENTREGA.NUM_NODO,   \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,   \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE,   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,   \tCENCMB_ENTREGAS.N_COMBUSTIBLE,   \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA,   \tCENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION,   \tCENCMB_ENTREGAS.COD_ESTADO,   \tCENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA,   \tCENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT,   \tCENCMB_ENTREGAS.N_ENTREGAS_LOTE,   \tCENCMB_ENTREGAS_LOTES.COD_LOTE,   \tCENCMB_ENTREGAS_LOTES.COD_VERSION AS COD_VERSION_LOTE,   \tCENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK AS OPTIMIST_LOCK_LOTE,   \tCENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE,   \tCENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGA,   \tCENCMB_ENTREGAS.COD_UNIDAD_ENT,   \tCENCMB_ENTREGAS.COD_TERM_EN_ENT,   \tCENCMB_ENTREGAS.OPTIMIST_LOCK,   \tCENCMB_ENTREGAS.CONTABILIZADA,   \tCENCMB_ENTREGAS.N_COMPR_PAGO,   \tCENCMB_ENTREGAS.N_PREFACTURAS,   \tCENCMB_ENTREGAS.FEC_REGUL,   \tCENCMB_ENTREGAS.FECHA_RECALCULO,   \tCENCMB_ENTREGAS.COD_ALMACEN,   \tCENCMB_ENTREGAS.CANTIDAD_ENTREGA AS CANTIDAD_MEDIDA,   \tCENCMB_ENTREGAS.CANTIDAD_ALBARAN,   \tCENCMB_ENTREGAS.AUTOMATICO,   \tCENCMB_ENTREGAS.COD_ELEM_ALMAC,   \tCENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB,   \tCENCMB_MEDIO_ENTREGA.COD_ID_TREN,   \tCENCMB_PETICIONES_COMB.N_PETICIONES_COMB   FROM   \tCENCMB_ENTREGAS,   \tCENCMB_UNIDAD_SUMIN,   \tCENCMB_MARCOS_ENTREGA,   \tCENCMB_PETICIONES_COMB,   \tCENCMB_MEDIO_ENTREGA,   \tCENCMB_ENTREGAS_LOTES,   \tCENCMB_CONTRATOS_COMB   WHERE   \tCENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   \tAND (CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'DD/MM/YYYY')   \t\tAND TO_DATE (CONCAT (? , ' 23 59 59'), 'DD/MM/YYYY HH24 MI SS'))   \tAND (CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ? OR ? = 0)   \tAND (CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0)   \tAND (TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) = ? OR ? = 0)   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = ?   \tAND (((CENCMB_ENTREGAS.COD_ALMACEN = ? OR CENCMB_ENTREGAS.COD_ALMACEN = 0)   \t\tOR (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ? )) OR ? = 0)   \tAND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   \tAND (CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = ? OR ? = 0)   \tAND (CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE = ? OR ? = 0)   \tAND (CENCMB_ENTREGAS.N_COMBUSTIBLE = ? OR ? = 0)   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \tAND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB   \tAND CENCMB_MEDIO_ENTREGA.N_ENTREGAS (+)= CENCMB_ENTREGAS.N_ENTREGAS   \tAND CENCMB_MEDIO_ENTREGA.COD_VERSION (+)= CENCMB_ENTREGAS.COD_VERSION   \tAND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE   \tAND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   \tAND ((CENCMB_ENTREGAS.N_PREFACTURAS IS NOT NULL) OR (CENCMB_ENTREGAS.N_COMPR_PAGO IS NOT NULL))   \tAND CENCMB_ENTREGAS.COD_ESTADO IN ('NOR','CON','LEV')   \tAND CENCMB_UNIDAD_SUMIN.COD_ESTADO NOT IN('CFI','CER')   \tAND CENCMB_ENTREGAS.FEC_REGUL IS NULL   \tAND CENCMB_ENTREGAS.CONTABILIZADA = 1   ORDER BY FEC_HOR_ENTREGA_TS", nBrowseMode, 1007);
         this.psRegulMassDel.setMaxRows(0);
         // Same columns, joins, placeholders and ordering as the first statement, but without its
         // five trailing status conditions. It therefore returns a superset of the first query's
         // rows for the same arguments.
         this.psRegularizeDel = this.conndbcencom.prepareStatement("SELECT   \tDISTINCT CENCMB_ENTREGAS.N_ENTREGAS,   \tCENCMB_ENTREGAS.N_SUMIN,   \tCENCMB_ENTREGAS.N_UNIDAD_SUMIN,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN,   \tCENCMB_ENTREGAS.N_MARCOS_ENTREGA,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO,   \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   \tCENCMB_MARCOS_ENTREGA.NUM_NODO,   \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,   \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   \tCENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE,   \tCENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,   \tCENCMB_ENTREGAS.N_COMBUSTIBLE,   \tCENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA,   \tCENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION,   \tCENCMB_ENTREGAS.COD_ESTADO,   \tCENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA,   \tCENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT,   \tCENCMB_ENTREGAS.N_ENTREGAS_LOTE,   \tCENCMB_ENTREGAS_LOTES.COD_LOTE,   \tCENCMB_ENTREGAS_LOTES.COD_VERSION AS COD_VERSION_LOTE,   \tCENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK AS OPTIMIST_LOCK_LOTE,   \tCENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE,   \tCENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGA,   \tCENCMB_ENTREGAS.COD_UNIDAD_ENT,   \tCENCMB_ENTREGAS.COD_TERM_EN_ENT,   \tCENCMB_ENTREGAS.OPTIMIST_LOCK,   \tCENCMB_ENTREGAS.CONTABILIZADA,   \tCENCMB_ENTREGAS.N_COMPR_PAGO,   \tCENCMB_ENTREGAS.N_PREFACTURAS,   \tCENCMB_ENTREGAS.FEC_REGUL,   \tCENCMB_ENTREGAS.FECHA_RECALCULO,   \tCENCMB_ENTREGAS.COD_ALMACEN,   \tCENCMB_ENTREGAS.CANTIDAD_ENTREGA AS CANTIDAD_MEDIDA,   \tCENCMB_ENTREGAS.CANTIDAD_ALBARAN,   \tCENCMB_ENTREGAS.AUTOMATICO,   \tCENCMB_ENTREGAS.COD_ELEM_ALMAC,   \tCENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB,   \tCENCMB_MEDIO_ENTREGA.COD_ID_TREN,   \tCENCMB_PETICIONES_COMB.N_PETICIONES_COMB   FROM   \tCENCMB_ENTREGAS,   \tCENCMB_UNIDAD_SUMIN,   \tCENCMB_MARCOS_ENTREGA,   \tCENCMB_PETICIONES_COMB,   \tCENCMB_MEDIO_ENTREGA,   \tCENCMB_ENTREGAS_LOTES,   \tCENCMB_CONTRATOS_COMB   WHERE   \tCENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   \tAND (CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'DD/MM/YYYY')   \t\tAND TO_DATE (CONCAT (? , ' 23 59 59'), 'DD/MM/YYYY HH24 MI SS'))   \tAND (CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ? OR ? = 0)   \tAND (CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP = ? OR ? = 0)   \tAND (TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) = ? OR ? = 0)   \tAND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = ?   \tAND (((CENCMB_ENTREGAS.COD_ALMACEN = ? OR CENCMB_ENTREGAS.COD_ALMACEN = 0)   \t\tOR (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS = ? )) OR ? = 0)   \tAND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   \tAND (CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = ? OR ? = 0)   \tAND (CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE = ? OR ? = 0)   \tAND (CENCMB_ENTREGAS.N_COMBUSTIBLE = ? OR ? = 0)   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \tAND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB   \tAND CENCMB_MEDIO_ENTREGA.N_ENTREGAS (+)= CENCMB_ENTREGAS.N_ENTREGAS   \tAND CENCMB_MEDIO_ENTREGA.COD_VERSION (+)= CENCMB_ENTREGAS.COD_VERSION   \tAND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE   \tAND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   ORDER BY FEC_HOR_ENTREGA_TS", nBrowseMode, 1007);
         this.psRegularizeDel.setMaxRows(0);
      }
   }

   /**
    * A pool connection is requested only when no caller connection is set and none is held yet. A
    * failure is reported through strError and a false return, not an exception.
    */
   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom == null) {
               this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GAS_REGUL_MASS_DEL");
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * When the connection is pool-owned, conndbcencom is nulled even if freeConnection throws, so
    * the next openConnections asks the pool for a new one.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom != null) {
               this.refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_REGUL_MASS_DEL", this.conndbcencom);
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
    * The twelve argument strings map to placeholders as follows: 0→1, 1→2, 2→3, 3→4,5, 4→6,7,
    * 5→8,9, 6→10, 7→11,12,13, 8→14, 9→15,16, 10→17,18, 11→19,20. Indexes 1, 2, 6 and 8 bind as
    * Strings; all others are parsed with new Double and truncated by longValue.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(2);
         Vector vQueryArgument = (Vector)this.vArguments.get(0);
         // A block of the wrong size raises code 1 before anything is bound. The catch below
         // rethrows this unchanged.
         if (vQueryArgument.size() != 12) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // Parsing through Double accepts values such as "3.0" and turns "3.9" into 3. A null or
         // non-numeric string throws, and that exception lands in the final catch as code -2.
         this.psRegulMassDel.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
         this.psRegulMassDel.setString(2, (String)vQueryArgument.get(1));
         this.psRegulMassDel.setString(3, (String)vQueryArgument.get(2));
         this.psRegulMassDel.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
         this.psRegulMassDel.setLong(5, (new Double((String)vQueryArgument.get(3))).longValue());
         this.psRegulMassDel.setLong(6, (new Double((String)vQueryArgument.get(4))).longValue());
         this.psRegulMassDel.setLong(7, (new Double((String)vQueryArgument.get(4))).longValue());
         this.psRegulMassDel.setLong(8, (new Double((String)vQueryArgument.get(5))).longValue());
         this.psRegulMassDel.setLong(9, (new Double((String)vQueryArgument.get(5))).longValue());
         this.psRegulMassDel.setString(10, (String)vQueryArgument.get(6));
         this.psRegulMassDel.setLong(11, (new Double((String)vQueryArgument.get(7))).longValue());
         this.psRegulMassDel.setLong(12, (new Double((String)vQueryArgument.get(7))).longValue());
         // Argument 7 fills three placeholders: the COD_ALMACEN match, the COD_ALMACEN_ENTREGAS
         // match and the "? = 0" switch. A value of 0 therefore disables the whole store
         // condition.
         this.psRegulMassDel.setLong(13, (new Double((String)vQueryArgument.get(7))).longValue());
         this.psRegulMassDel.setString(14, (String)vQueryArgument.get(8));
         this.psRegulMassDel.setLong(15, (new Double((String)vQueryArgument.get(9))).longValue());
         this.psRegulMassDel.setLong(16, (new Double((String)vQueryArgument.get(9))).longValue());
         this.psRegulMassDel.setLong(17, (new Double((String)vQueryArgument.get(10))).longValue());
         this.psRegulMassDel.setLong(18, (new Double((String)vQueryArgument.get(10))).longValue());
         this.psRegulMassDel.setLong(19, (new Double((String)vQueryArgument.get(11))).longValue());
         this.psRegulMassDel.setLong(20, (new Double((String)vQueryArgument.get(11))).longValue());
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENCMB_QRY_GAS_REGUL_MASS_DEL");
         // The first statement runs before the second block is checked. If the second block is
         // rejected or its query fails, the first ResultSet stays open until the next
         // closeStatements.
         vResultSetQuery.add(1, this.psRegulMassDel.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         vQueryArgument = (Vector)this.vArguments.get(1);
         if (vQueryArgument.size() != 12) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         this.psRegularizeDel.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
         this.psRegularizeDel.setString(2, (String)vQueryArgument.get(1));
         this.psRegularizeDel.setString(3, (String)vQueryArgument.get(2));
         this.psRegularizeDel.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
         this.psRegularizeDel.setLong(5, (new Double((String)vQueryArgument.get(3))).longValue());
         this.psRegularizeDel.setLong(6, (new Double((String)vQueryArgument.get(4))).longValue());
         this.psRegularizeDel.setLong(7, (new Double((String)vQueryArgument.get(4))).longValue());
         this.psRegularizeDel.setLong(8, (new Double((String)vQueryArgument.get(5))).longValue());
         this.psRegularizeDel.setLong(9, (new Double((String)vQueryArgument.get(5))).longValue());
         this.psRegularizeDel.setString(10, (String)vQueryArgument.get(6));
         this.psRegularizeDel.setLong(11, (new Double((String)vQueryArgument.get(7))).longValue());
         this.psRegularizeDel.setLong(12, (new Double((String)vQueryArgument.get(7))).longValue());
         this.psRegularizeDel.setLong(13, (new Double((String)vQueryArgument.get(7))).longValue());
         this.psRegularizeDel.setString(14, (String)vQueryArgument.get(8));
         this.psRegularizeDel.setLong(15, (new Double((String)vQueryArgument.get(9))).longValue());
         this.psRegularizeDel.setLong(16, (new Double((String)vQueryArgument.get(9))).longValue());
         this.psRegularizeDel.setLong(17, (new Double((String)vQueryArgument.get(10))).longValue());
         this.psRegularizeDel.setLong(18, (new Double((String)vQueryArgument.get(10))).longValue());
         this.psRegularizeDel.setLong(19, (new Double((String)vQueryArgument.get(11))).longValue());
         this.psRegularizeDel.setLong(20, (new Double((String)vQueryArgument.get(11))).longValue());
         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0, "CENCMB_QRY_GAS_REGULARIZE_DEL");
         vResultSetQuery1.add(1, this.psRegularizeDel.executeQuery());
         vResultSetAux.add(1, vResultSetQuery1);
         // The field is replaced only after both queries succeed. On any failure, callers still
         // see the previous results, or null if none exist.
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
