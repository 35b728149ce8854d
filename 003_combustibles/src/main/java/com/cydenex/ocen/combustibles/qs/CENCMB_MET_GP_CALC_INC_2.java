/*
 * Runs seven read-only SELECT queries for one ID_CFG_PRESUP on a single JDBC connection and hands
 * their result sets to a caller that looks them up by query name. init, or the execute overload
 * that takes a method name and arguments, stores seven argument blocks. execute then calls
 * prepare, which checks the block count, opens the connection and prepares every statement. It
 * then calls executeQuerys, which binds each block to its statement, runs it and stores a
 * name/ResultSet pair at the matching index. The statements, the connection and the result vector
 * are shared fields, so the result sets stay readable only until closeStatements closes their
 * statements and releases a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GP_CALC_INC_2 implements IExecutorMethod {
   /**
    * Error text collected by openConnections, closeConnections and closeStatements; each of them
    * resets it to an empty string, and it becomes the message of the SQLException that follows a
    * failure.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Seven argument blocks, each a Vector of String values, at indices 0 to 6 in the same order as
    * the statement fields below, from psCompr to psCostesListaSinEscenarios.
    */
   private Vector vArguments = null;
   /**
    * Set only by a successful executeQuerys: seven two-element Vectors, each holding the query
    * name at 0 and its open ResultSet at 1.
    */
   private Vector vResultSet = null;
   /**
    * Becomes true once a caller supplies its own connection through setConnection. From then on
    * openConnections and closeConnections leave the pool alone, so the caller decides when that
    * connection is opened and closed.
    */
   private boolean bSetConnection = false;

   /**
    * One prepared statement per query, created in prepare and closed and nulled in
    * closeStatements; each one keeps open the ResultSet that is published in vResultSet.
    */
   private PreparedStatement psCompr = null;
   private PreparedStatement psComprDat = null;
   private PreparedStatement psExists = null;
   private PreparedStatement psExistsDat2 = null;
   private PreparedStatement psCostesLista = null;
   private PreparedStatement psCostContr = null;
   private PreparedStatement psCostesListaSinEscenarios = null;

   /**
    * Pool singleton taken when the object is built; connections are requested from it and returned
    * to it under the name dbcencom, with this class name as the second argument.
    */
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   /**
    * Only stores the method name and the argument blocks; nothing is prepared or run until execute
    * is called.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored. Otherwise any pooled connection held so far is handed back
    * first, because closeConnections still acts while bSetConnection is false. The given
    * connection is then adopted, and the flag ensures this class never returns it to the pool.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   /**
    * Returns one zero per query, in the same index order as the result vector; every statement is
    * also prepared with setMaxRows(0), which JDBC treats as no row limit.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(7);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      vMaxNumberOfRecords.add(2, new Integer(0));
      vMaxNumberOfRecords.add(3, new Integer(0));
      vMaxNumberOfRecords.add(4, new Integer(0));
      vMaxNumberOfRecords.add(5, new Integer(0));
      vMaxNumberOfRecords.add(6, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Maps each of the seven query names to its fixed index in vResultSet and returns element 1 of
    * that entry. It gives a result only after a successful execute. The returned set belongs to
    * its statement, so it is closed by closeStatements. An unknown name throws
    * NameNotFoundException with code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_COMPR")) {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_COMPR_DAT")) {
         return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_EXISTS")) {
         return (ResultSet)((Vector)vResultSet.get(2)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_EXISTS_DAT_2")) {
         return (ResultSet)((Vector)vResultSet.get(3)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GP_CALC_COSTES_LISTA")) {
         return (ResultSet)((Vector)vResultSet.get(4)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_COST_CONTR")) {
         return (ResultSet)((Vector)vResultSet.get(5)).get(1);
      } else if (strQueryName.equals("CENCMB_QRY_GP_CALC_COSTES_LISTA_SIN_ESCENARIOS")) {
         return (ResultSet)((Vector)vResultSet.get(6)).get(1);
      } else {
         throw new NameNotFoundException(13L, strQueryName);
      }
   }

   /**
    * Uses browse mode 1003, the JDBC constant ResultSet.TYPE_FORWARD_ONLY, so by default each
    * result set can be read only once, from the first row to the last.
    */
   public boolean execute() throws GcqsQuerySystemException {
      return this.execute(1003);
   }

   /**
    * Runs with the method name and arguments kept by init and does not call closeStatements first,
    * unlike the overload that takes new arguments. A SQLException from prepare is rethrown as
    * GcqsQuerySystemException with code -1; errors from the queries already arrive wrapped.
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

   /**
    * Applies the same forward-only default of 1003 as execute().
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return this.execute(strMethod, vArgumentsParam, 1003);
   }

   /**
    * Closing the previous statements first also returns a pooled connection, so prepare takes a
    * fresh one. A failure while closing surfaces here as code -1, before the new method name and
    * arguments are stored.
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
      // Starting from an empty string means the thrown message holds only failures from this call.
      this.strError = new String();
      boolean bError = false;

      // Each statement gets its own try block, so a failed close does not stop the remaining ones
      // from being closed; each failure adds its message, error code and SQL state to strError.
      try {
         if (this.psCompr != null) {
            this.psCompr.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      // The field is nulled even when close failed, so no later call retries a broken statement
      // and prepare always starts from null fields.
      this.psCompr = null;

      try {
         if (this.psComprDat != null) {
            this.psComprDat.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.psComprDat = null;

      try {
         if (this.psExists != null) {
            this.psExists.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.psExists = null;

      try {
         if (this.psExistsDat2 != null) {
            this.psExistsDat2.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.psExistsDat2 = null;

      try {
         if (this.psCostesLista != null) {
            this.psCostesLista.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.psCostesLista = null;

      try {
         if (this.psCostContr != null) {
            this.psCostContr.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.psCostContr = null;

      try {
         if (this.psCostesListaSinEscenarios != null) {
            this.psCostesListaSinEscenarios.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.psCostesListaSinEscenarios = null;
      // The || short-circuits. When any statement failed to close, closeConnections is not called,
      // the connection stays held, and the thrown message lists the statement errors. Otherwise
      // closeConnections runs and resets strError, and a failed release throws with the pool's
      // message instead. With nothing open, nothing is thrown.
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Exactly one argument block per query is required; a wrong count fails with code 6 before
      // any connection is taken.
      if (this.vArguments.size() != 7) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // Query 0 returns the configured fuel rows for one ID_CFG_PRESUP, with descriptions of
         // type, subtype, fuel and units, filtered by the COD_EMPRESA bound second. Subtype and
         // fuel are outer-joined, and an aggregation row whose COD_SUBTIPO_COMBUSTIBLE is null
         // matches any subtype. Each statement uses the caller's browse mode with concurrency
         // 1007, the JDBC constant ResultSet.CONCUR_READ_ONLY.
         this.psCompr = this.conndbcencom.prepareStatement("SELECT CFG_PRESUP.ID_CFG_PRESUP,   \t CFG_COMB.ID_TIPO,   \t TIPO_COMBUS.DESCRIPCION DES_TIPO,   \t CFG_COMB.ID_SUBTIPO,   \t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   \t CFG_COMB.ID_COMBUSTIBLE,   \t COMBUS.DESCRIPCION DES_COMBUSTIBLE,   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   \t CFG_UNID_PRES.DES_UNID_PRESUP,   \t CFG_COMB.ID_UNIDAD_COMBUS,   \t (SELECT DESCRIPCION   \t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   \t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS,   \t CFG_COMB.ID_UNIDAD_PCI_COMPRA,   \t (SELECT DESCRIPCION   \t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   \t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_COMPRA) DES_UNIDAD_PCI_COMPRA,   COD_UNIDAD_EN_PPTO ID_UNIDAD_UE,   \t (SELECT DESCRIPCION   \t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   \t WHERE UNIDADES.CODIGO = COD_UNIDAD_EN_PPTO) DES_UNIDAD_UE\t   FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \t CENCMB_PPT_CFG_COMB CFG_COMB,   \t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   \t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   \t CENBDT_COMBUSTIBLE COMBUS,    \t CENCMB_DATOS_NIVEL_AGR NIVEL_AGR   WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND   \t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND   \t CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   \t CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   \t CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND   \t CFG_COMB.ID_TIPO = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND   \t (NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE) AND   \tNIVEL_AGR.COD_EMPRESA = ?", nBrowseMode, 1007);
         this.psCompr.setMaxRows(0);
         // Query 1 returns purchases per store element for the configured fuels. Stores are
         // elements of the type bound second whose COD_FUNCIONAL_PADRE is the COD_FUNCIONAL of a
         // configured CENTRAL. The two date strings go to TO_DATE with YYYY-MM-DD, so they must be
         // in that form, and BETWEEN includes both ends. PCI_COMPRA falls back to 0 through NVL
         // when no quality value exists.
         this.psComprDat = this.conndbcencom.prepareStatement("SELECT COMBUS_ALMAC.ID_CFG_UNID_PRESUP,   \t COMBUS_ALMAC.COD_CENTRAL,   \t COMBUS_ALMAC.ID_ALMACEN,   \t COMBUS_ALMAC.ID_TIPO,   \t COMBUS_ALMAC.ID_SUBTIPO,   \t COMBUS_ALMAC.ID_COMBUSTIBLE,   \t COMPRA_EXIST.COMPRAS_PERIODO,   \t COMPRA_EXIST.COSTE_PERIODO,   \t RATIOS_CONSUMO.FEC_RATIO,   \t COMBUS_ALMAC.PCI_COMPRA PCI_UNIDAD_PRESUP,   \t NVL((SELECT VALOR    FROM CENCMB_CALIDAD_RATIOS CALIDAD_RATIOS   \t \t WHERE   \t\t \t\tCOMPRA_EXIST.N_VALOR_COMPRA_EXIST = CALIDAD_RATIOS.N_VALOR_COMPRA_EXIST (+) AND   \t\t\t\tCALIDAD_RATIOS.COD_PARAMETRO = (SELECT COD_PARAM_ENERG_PPTO   \t\t\t\t\t\t\t\t\t\t\t\tFROM CENCMB_DATOS_NIVEL_AGR NIVEL_AGR   \t\t\t\t\t\t\t\t\t\t\t\tWHERE COMPRA_EXIST.COD_TIPO_COMBUSTIBLE = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND   \t\t\t\t\t\t\t\t\t\t\t\t (NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR    (COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE IS NOT NULL AND   \t\t\t\t\t\t\t\t\t\t\t\t\t COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE)))),0) PCI_COMPRA   FROM\t\t\t\t\t   \t(SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   \t\t CFG_UNID_PRES_ELEM.COD_CENTRAL,   \t\t ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN,   \t\t CFG_COMB.ID_TIPO,   \t\t CFG_COMB.ID_SUBTIPO,   \t\t CFG_COMB.ID_COMBUSTIBLE,   \t\t CFG_COMB.PCI_COMPRA   \tFROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   \t\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \t\t CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   \t\t CENCMB_PPT_CFG_COMB CFG_COMB,   \t\t CENBDE_V_ELEMENTOS ALMACEN,    \t \t CENBDE_V_ELEMENTOS CENTRAL   \tWHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND   \t\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   \t \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   \t\t CFG_COMB.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND   \t\t CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND   \t\t ALMACEN.COD_TIPO_ELEMENTO = ? AND   \t\t ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL   \t) COMBUS_ALMAC,   \t CENCMB_VALOR_COMPRA_EXIST COMPRA_EXIST,   \t CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO   WHERE RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR   \t FROM CENBDT_GLOBAL_CTE   \t WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') AND    RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') AND    COMPRA_EXIST.COD_TIPO_COMBUSTIBLE = COMBUS_ALMAC.ID_TIPO AND   \t COMBUS_ALMAC.ID_ALMACEN = COMPRA_EXIST.COD_ALMACEN AND   \t (COMBUS_ALMAC.ID_SUBTIPO IS NULL OR   \t \t\t\t\t COMBUS_ALMAC.ID_SUBTIPO = COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE) AND   \t (COMBUS_ALMAC.ID_COMBUSTIBLE IS NULL OR   \t \t\t\t\t COMBUS_ALMAC.ID_COMBUSTIBLE = COMPRA_EXIST.N_COMBUSTIBLE) AND   \t RATIOS_CONSUMO.N_RATIOS_CONSUMO = COMPRA_EXIST.N_RATIOS_CONSUMO AND   \t RATIOS_CONSUMO.COD_CENTRAL = COMBUS_ALMAC.COD_CENTRAL", nBrowseMode, 1007);
         this.psComprDat.setMaxRows(0);
         // Query 2 returns the same configured rows as query 0 but without the aggregation-level
         // filter, and carries the consumption PCI and its unit instead of the purchase units; it
         // binds only the ID_CFG_PRESUP.
         this.psExists = this.conndbcencom.prepareStatement("SELECT CFG_PRESUP.ID_CFG_PRESUP,   \t CFG_COMB.ID_TIPO,   \t TIPO_COMBUS.DESCRIPCION DES_TIPO,   \t CFG_COMB.ID_SUBTIPO,   \t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   \t CFG_COMB.ID_COMBUSTIBLE,   \t COMBUS.DESCRIPCION DES_COMBUSTIBLE,   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   \t CFG_UNID_PRES.DES_UNID_PRESUP,   \t CFG_COMB.ID_UNIDAD_COMBUS,    \t (SELECT DESCRIPCION   \t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   \t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS,   \t CFG_COMB.PCI_CONSUMO,     CFG_COMB.ID_UNIDAD_PCI_CONSUMO,   \t (SELECT DESCRIPCION   \t FROM CENBDT_V_UNIDADES_ABRV UNIDADES   \t WHERE UNIDADES.CODIGO = CFG_COMB.ID_UNIDAD_PCI_CONSUMO) DES_UNIDAD_PCI_CONSUMO   FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   \t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \t CENCMB_PPT_CFG_COMB CFG_COMB,   \t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   \t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   \t CENBDT_COMBUSTIBLE COMBUS   WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND   \t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMB.ID_CFG_UNID_PRESUP AND   \t CFG_COMB.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   \t CFG_COMB.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   \t CFG_COMB.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+)", nBrowseMode, 1007);
         this.psExists.setMaxRows(0);
         // Query 3 returns stock per configured line and month. The inner query sums quantity,
         // quantity times unit value, and quantity times PCI per store and month. The outer query
         // adds the stores together and derives PCI as summed weighted PCI over summed quantity,
         // or 0 when quantity sums to 0. For example, 100 units at 40 and 300 units at 44 give
         // (4000 + 13200) / 400 = 43. Months are compared as YYYYMM text: the first date is
         // inclusive and the second exclusive.
         this.psExistsDat2 = this.conndbcencom.prepareStatement("SELECT EXISTENCIAS.ID_CFG_UNID_PRESUP,    EXISTENCIAS.ID_TIPO,   \t EXISTENCIAS.ID_SUBTIPO,    EXISTENCIAS.ID_COMBUSTIBLE,   \t SUM(EXISTENCIAS.CANT_EXISTENCIAS) CANT_EXISTENCIAS,   \t SUM(EXISTENCIAS.VALOR_EXISTENCIAS) VALOR_EXISTENCIAS,   \t EXISTENCIAS.FECHA,   \t DECODE(SUM(EXISTENCIAS.CANT_EXISTENCIAS),0,0,SUM(EXISTENCIAS.PCI_PONDERADO) / SUM(EXISTENCIAS.CANT_EXISTENCIAS)) PCI   FROM   \t(SELECT CONFIG_PRESUP.ID_CFG_UNID_PRESUP,   \t\t CONFIG_PRESUP.ID_TIPO,   \t\t CONFIG_PRESUP.ID_SUBTIPO,   \t\t CONFIG_PRESUP.ID_COMBUSTIBLE,   \t\t CONFIG_PRESUP.ID_ALMACEN,   \t\t SUM(VALOR_CONS.CANT_EXISTENCIAS) CANT_EXISTENCIAS,   \t\t SUM(VALOR_CONS.CANT_EXISTENCIAS * VALOR_CONS.VALOR_UNIT_EXISTENCIAS) VALOR_EXISTENCIAS,   \t\t SUM(VALOR_CONS.CANT_EXISTENCIAS * NVL((SELECT VALOR   \t\t \t\t\t\t\t\t\t\t \t FROM CENCMB_CALIDAD_RATIOS CALIDAD_RATIOS   \t \t\t\t\t\t\t\t\t\t\t WHERE VALOR_CONS.N_VALOR_CONS_EXIST = CALIDAD_RATIOS.N_VALOR_CONS_EXIST (+) AND   \t\t\t\t\t\t\t\t\t\t\t\t \t\t CALIDAD_RATIOS.COD_PARAMETRO = (SELECT COD_PARAM_ENERG_PPTO   \t\t\t\t\t\t\t\t\t\t\t \t\t \t\t\t\t\t\t\t \t FROM CENCMB_DATOS_NIVEL_AGR NIVEL_AGR   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE VALOR_CONS.COD_TIPO_COMBUSTIBLE = NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \t \t\t\t\t\t\t\t(NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t(VALOR_CONS.COD_SUBTIPO_COMBUSTIBLE IS NOT NULL AND   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\tVALOR_CONS.COD_SUBTIPO_COMBUSTIBLE = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE))) AND   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t CALIDAD_RATIOS.DIFERENCIADOR = (SELECT VALOR   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t \t\t\t\t\t \t\t\t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_exist_differentiating')),0)) PCI_PONDERADO,   \t\t TRUNC(RATIOS_CONSUMO.FEC_RATIO,'MONTH') FECHA   \tFROM   \t\t(SELECT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   \t\t \t CFG_UNID_PRES_ELEM.COD_CENTRAL,   \t\t\t ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN,   \t\t\t CFG_COMB.ID_TIPO,   \t\t\t CFG_COMB.ID_SUBTIPO,   \t\t\t CFG_COMB.ID_COMBUSTIBLE   \t\tFROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   \t\t\t\tCENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \t\t\t\tCENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   \t\t\t\tCENCMB_PPT_CFG_COMB CFG_COMB,   \t\t\t\tCENBDE_ELEMENTOS ALMACEN,   \t\t\t\tCENBDE_ELEMENTOS CENTRAL   \t\tWHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND   \t\t\t\tCFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   \t\t\t\tCFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   \t\t\t\tCFG_COMB.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND   \t\t\t\tCENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND   \t\t\t\tALMACEN.COD_TIPO_ELEMENTO = ? AND   \t\t\t\tALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL) CONFIG_PRESUP,   \t\t\t\tCENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,   \t\t\t\tCENCMB_VALOR_CONS_EXIST VALOR_CONS   \tWHERE   \t\t RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR   \t\t\t\t\t \t\t\t\t\t\t FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') AND   \t \t RATIOS_CONSUMO.N_RATIOS_CONSUMO = VALOR_CONS.N_RATIOS_CONSUMO AND   \t\t\tRATIOS_CONSUMO.COD_CENTRAL = CONFIG_PRESUP.COD_CENTRAL AND   \t\t\t(TO_CHAR(RATIOS_CONSUMO.FEC_RATIO, 'YYYYMM') >= TO_CHAR(? , 'YYYYMM') AND   \t\t\tTO_CHAR(RATIOS_CONSUMO.FEC_RATIO, 'YYYYMM') < TO_CHAR(? , 'YYYYMM')) AND   \t\t\tVALOR_CONS.COD_TIPO_COMBUSTIBLE = CONFIG_PRESUP.ID_TIPO AND   \t\t\t(CONFIG_PRESUP.ID_SUBTIPO IS NULL OR   \t\t\t\tCONFIG_PRESUP.ID_SUBTIPO = VALOR_CONS.COD_SUBTIPO_COMBUSTIBLE) AND   \t\t\t(CONFIG_PRESUP.ID_COMBUSTIBLE IS NULL OR   \t\t\t\tCONFIG_PRESUP.ID_COMBUSTIBLE = VALOR_CONS.N_COMBUSTIBLE)   \t\t\tGROUP BY   \t\t\t\t\tCONFIG_PRESUP.ID_CFG_UNID_PRESUP,   \t\t\t\t\tCONFIG_PRESUP.ID_TIPO,   \t\t\t\t\tCONFIG_PRESUP.ID_SUBTIPO,   \t\t\t\t\tCONFIG_PRESUP.ID_COMBUSTIBLE,   \t\t\t TRUNC(RATIOS_CONSUMO.FEC_RATIO,'MONTH'),   \t\t\t\t\tCONFIG_PRESUP.ID_ALMACEN) EXISTENCIAS   GROUP BY EXISTENCIAS.ID_CFG_UNID_PRESUP,    EXISTENCIAS.ID_TIPO,   \t EXISTENCIAS.ID_SUBTIPO,    EXISTENCIAS.ID_COMBUSTIBLE,   \t EXISTENCIAS.FECHA", nBrowseMode, 1007);
         this.psExistsDat2.setMaxRows(0);
         // Query 4 returns cost elements per configured fuel. In each pair NVL(COD_IDIOMA, ?) = ?,
         // a row with a null language matches whatever language is bound. DES_ELEM_COSTE comes
         // from the element-type view when ID_TIPO_ELEM_COSTE equals the global constant, and from
         // the CSE view otherwise. The final (0 = ? OR ESCENARIO = ?) returns every scenario when
         // 0 is bound, and only the matching ESCENARIO otherwise.
         this.psCostesLista = this.conndbcencom.prepareStatement("SELECT CFG_COSTES.ESCENARIO, CFG_UNID_PRES.DES_UNID_PRESUP,   \t CFG_COMBUS.ID_TIPO,   \t CFG_COMBUS.ID_SUBTIPO,   \t CFG_COMBUS.ID_COMBUSTIBLE,   \t CFG_COMBUS.ID_CFG_UNID_PRESUP,   \t CFG_COSTES.ID_TIPO_ELEM_COSTE,   \t (SELECT TIPO_ELEM.DESCRIPCION   \t \t FROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM   \t\t WHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND   \t\t\t\t \t NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ?   \t ) DES_TIPO_ELEM_COSTE,   \t CFG_COSTES.ID_ELEM_COSTE,   \t DECODE(ID_TIPO_ELEM_COSTE,   \t \t (SELECT VALOR   \t \t \t\t FROM CENBDT_GLOBAL_CTE   \t\t \t\t \t\tWHERE GLOBAL_CTE = 'CMB_GP_tipo_elemento_combustibles'),   \t\t \t(SELECT TIPO_ELEM.DESCRIPCION   \t \t \tFROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM   \t\t \tWHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND   \t\t\t\t \t NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ? ),   \t\t (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE   \t\t \t\t WHERE CSE.CODIGO = CFG_COSTES.ID_ELEM_COSTE AND   \t\t\t\t \t NVL(CSE.COD_IDIOMA, ? ) = ? )   \t ) DES_ELEM_COSTE,   \t CFG_COSTES.VALOR,   \t CFG_COSTES.ID_FORMULA,   \t CFG_COSTES.ID_MONEDA,   \t CFG_COSTES.ID_UNIDAD,   \t CFG_COMBUS.ID_UNIDAD_PCI_COMPRA   FROM   \tCENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \tCENCMB_PPT_CFG_COMB CFG_COMBUS,   \tCENCMB_PPT_CFG_COSTES CFG_COSTES   WHERE   \t CFG_UNID_PRES.ID_CFG_PRESUP = ? AND   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMBUS.ID_CFG_UNID_PRESUP AND   \t CFG_COMBUS.ID_CFG_COMB = CFG_COSTES.ID_CFG_COMB AND   \t (0 = ? OR CFG_COSTES.ESCENARIO = ? )", nBrowseMode, 1007);
         this.psCostesLista.setMaxRows(0);
         // Query 5 returns contracts whose state is one of three global constants and that supply
         // the configured stores, together with the count of delivery frames per supply unit. The
         // date bound last is compared by year only: a row matches when that year lies between the
         // years of FEC_VIGENCIA_DESDE and FEC_VIGENCIA_HASTA, both included.
         this.psCostContr = this.conndbcencom.prepareStatement("SELECT CONTRATOS.N_CONTRATOS,   \t CONTRATOS_COMB.N_CONTRATOS_COMB,   \t CONTRATOS.COD_TIPO_CONTRATO,    NUM_MARCOS_ENTREGA.NUM_MARCOS NUM_MARCOS_ENTREGA,   \t ALMACENES_PRESUP.COD_TIPO_COMBUSTIBLE,   \t ALMACENES_PRESUP.ID_SUBTIPO,   \t ALMACENES_PRESUP.ID_COMBUSTIBLE,   \t ALMACENES_PRESUP.ID_CFG_UNID_PRESUP,   \t ALMACENES_PRESUP.ID_ALMACEN,   \t ALMACENES_PRESUP.N_UNIDAD_SUMIN   FROM   \tCENCMB_CONT_COMB_ALMAC COMB_ALMAC,   \tCENCMB_CONTRATOS CONTRATOS,   \tCENCMB_CONTRATOS_COMB CONTRATOS_COMB,   \t(SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   \t\t CFG_UNID_PRES_ELEM.COD_CENTRAL,   \t\t CFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE,   \t\t CFG_PPT_COMBUSTIBLES.ID_SUBTIPO,   \t\t CFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE,   \t\t CFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS,   \t\t ALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN,   \t\t UNID_SUMIN.N_UNIDAD_SUMIN   \tFROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   \t\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \t\t CENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES,   \t\t CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,    \t\t CENCMB_UNIDAD_SUMIN UNID_SUMIN,    \t\t CENCMB_MARCOS_ENTREGA MARCOS,   \t\t CENBDE_V_ELEMENTOS ALMACEN,    \t \t CENBDE_V_ELEMENTOS CENTRAL   \tWHERE   \t\t CFG_PRESUP.ID_CFG_PRESUP = ? AND   \t\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   \t \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   \t\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND   \t\t CENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND   \t\t ALMACEN.COD_TIPO_ELEMENTO = ? AND   \t\t ALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL AND   \t\t MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND   \t\t MARCOS.COD_ALMACEN_ENTREGAS = ALMACEN.ID_SECUENCIAL_ELEMENTOS   \t) ALMACENES_PRESUP,   \t(SELECT US.N_UNIDAD_SUMIN, COUNT(ME.N_MARCOS_ENTREGA) NUM_MARCOS   \t \t FROM CENCMB_UNIDAD_SUMIN US,   \t \t\t\tCENCMB_MARCOS_ENTREGA ME   \t WHERE ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   \t GROUP BY US.N_UNIDAD_SUMIN) NUM_MARCOS_ENTREGA,   \tCENCMB_UNIDAD_SUMIN UNID_SUMIN,   \tCENCMB_MARCOS_ENTREGA MARCOS   WHERE    UNID_SUMIN.N_UNIDAD_SUMIN = ALMACENES_PRESUP.N_UNIDAD_SUMIN AND   \tUNID_SUMIN.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND   \tUNID_SUMIN.N_UNIDAD_SUMIN = NUM_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND   \t ((MARCOS.COD_TIPO_MARCO = (SELECT VALOR   \t FROM CENBDT_GLOBAL_CTE   \t WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND COMB_ALMAC.COD_ALMACEN = ALMACENES_PRESUP.ID_ALMACEN AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)) OR   \t\t\t (MARCOS.COD_TIPO_MARCO = (SELECT VALOR   \t FROM CENBDT_GLOBAL_CTE   \t WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin')) OR\t\t\t\t\t\t\t\t   \t\t\t (MARCOS.COD_TIPO_MARCO = (SELECT VALOR   \t FROM CENBDT_GLOBAL_CTE   \t WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate' AND (MARCOS.COD_ALMACEN_ENTREGAS = COMB_ALMAC.COD_ALMACEN)))) AND   \t COMB_ALMAC.N_CONTRATOS (+) = CONTRATOS.N_CONTRATOS AND   \t MARCOS.N_UNIDAD_SUMIN = UNID_SUMIN.N_UNIDAD_SUMIN AND   \t CONTRATOS.COD_ESTADO IN (   \t\t\tSELECT VALOR   \t\t\tFROM CENBDT_GLOBAL_CTE   \t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_signed' OR   \t\t\t\t GLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR   \t\t\t\t GLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'   \t ) AND   \t CONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES_PRESUP.COD_TIPO_COMBUSTIBLE AND   \t CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   \t (ALMACENES_PRESUP.ID_COMBUSTIBLE IS NULL OR   \t \t\t\tALMACENES_PRESUP.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND   \t (ALMACENES_PRESUP.ID_SUBTIPO IS NULL OR   \t \t\tCONTRATOS_COMB.N_COMBUSTIBLE IN   \t\t\t\t(SELECT V_COMBUS.N_COMBUSTIBLE   \t\t\t\tFROM CENBDT_V_COMBUSTIBLES V_COMBUS   \t\t\t\tWHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES_PRESUP.ID_SUBTIPO)\t\t\t   \t ) AND /* EL MES de la fecha del presupuesto debe estar entre las fechas de vigencia del contrato */   \t (TO_NUMBER(TO_CHAR(? ,'YYYY')) BETWEEN TO_NUMBER(TO_CHAR(CONTRATOS.FEC_VIGENCIA_DESDE,'YYYY')) AND   \t \t\t\t\t\t\t\t\t\t\tTO_NUMBER(TO_CHAR(CONTRATOS.FEC_VIGENCIA_HASTA,'YYYY')))", nBrowseMode, 1007);
         this.psCostContr.setMaxRows(0);
         // Query 6 returns the same cost-element list as query 4 without scenario, value, formula,
         // currency or unit, so DISTINCT folds the copies an element has in several scenarios into
         // one row.
         this.psCostesListaSinEscenarios = this.conndbcencom.prepareStatement("SELECT DISTINCT CFG_UNID_PRES.DES_UNID_PRESUP,   \t CFG_COMBUS.ID_TIPO,   \t CFG_COMBUS.ID_SUBTIPO,   \t CFG_COMBUS.ID_COMBUSTIBLE,   \t CFG_COMBUS.ID_CFG_UNID_PRESUP,   \t CFG_COSTES.ID_TIPO_ELEM_COSTE,   \t (SELECT TIPO_ELEM.DESCRIPCION   \t \t FROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM   \t\t WHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND   \t\t\t\t \t NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ?   \t ) DES_TIPO_ELEM_COSTE,   \t CFG_COSTES.ID_ELEM_COSTE,   \t DECODE(ID_TIPO_ELEM_COSTE,   \t \t (SELECT VALOR   \t \t \t\t FROM CENBDT_GLOBAL_CTE   \t\t \t\t \t\tWHERE GLOBAL_CTE = 'CMB_GP_tipo_elemento_combustibles'),   \t\t \t(SELECT TIPO_ELEM.DESCRIPCION   \t \t \tFROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM   \t\t \tWHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND   \t\t\t\t \t NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ? ),   \t\t (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE   \t\t \t\t WHERE CSE.CODIGO = CFG_COSTES.ID_ELEM_COSTE AND   \t\t\t\t \t NVL(CSE.COD_IDIOMA, ? ) = ? )   \t ) DES_ELEM_COSTE   FROM   \tCENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \tCENCMB_PPT_CFG_COMB CFG_COMBUS,   \tCENCMB_PPT_CFG_COSTES CFG_COSTES   WHERE   \t CFG_UNID_PRES.ID_CFG_PRESUP = ? AND   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMBUS.ID_CFG_UNID_PRESUP AND   \t CFG_COMBUS.ID_CFG_COMB = CFG_COSTES.ID_CFG_COMB", nBrowseMode, 1007);
         this.psCostesListaSinEscenarios.setMaxRows(0);
      }
   }

   /**
    * Takes a pooled connection only when none was supplied through setConnection and none is held
    * yet, so repeated calls reuse the same one. Any exception from the pool becomes a false
    * result, with its message in strError.
    */
   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom == null) {
               this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_MET_GP_CALC_INC_2");
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Hands a pooled connection back and clears the field even when freeConnection throws, so the
    * next openConnections asks the pool again. A connection supplied by the caller is left open
    * and kept.
    */
   private boolean closeConnections() {
      boolean bOk = true;
      this.strError = new String();
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom != null) {
               this.refPool.freeConnection("dbcencom", "CENCMB_MET_GP_CALC_INC_2", this.conndbcencom);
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
    * Reads the blocks in index order and checks each block's size just before binding, failing
    * with code 1 on a mismatch. The statements earlier in the order have therefore already run
    * when a later block is rejected.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      boolean bResult;
      try {
         // The result list is built locally and assigned to vResultSet only after all seven
         // queries have run, so a failure partway never publishes a partial list.
         Vector vResultSetAux = new Vector(7);
         Vector vComprArgs = (Vector)this.vArguments.get(0);
         if (vComprArgs.size() != 2) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // Numeric arguments arrive as strings and pass through Double before longValue, so "12.0"
         // binds 12 and "12.9" also binds 12. Text that is not a number throws
         // NumberFormatException, which is wrapped below as code -2.
         this.psCompr.setLong(1, (new Double((String)vComprArgs.get(0))).longValue());
         this.psCompr.setLong(2, (new Double((String)vComprArgs.get(1))).longValue());
         Vector vComprQuery = new Vector(2);
         vComprQuery.add(0, "CENCMB_QRY_GP_CALC_INC_COMPR");
         vComprQuery.add(1, this.psCompr.executeQuery());
         vResultSetAux.add(0, vComprQuery);
         // Block 1 holds the ID_CFG_PRESUP, the element type code, and start and end dates as
         // YYYY-MM-DD strings, which are bound as text and not as dates.
         Vector vComprDatArgs = (Vector)this.vArguments.get(1);
         if (vComprDatArgs.size() != 4) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         this.psComprDat.setLong(1, (new Double((String)vComprDatArgs.get(0))).longValue());
         this.psComprDat.setString(2, (String)vComprDatArgs.get(1));
         this.psComprDat.setString(3, (String)vComprDatArgs.get(2));
         this.psComprDat.setString(4, (String)vComprDatArgs.get(3));
         Vector vComprDatQuery = new Vector(2);
         vComprDatQuery.add(0, "CENCMB_QRY_GP_CALC_INC_COMPR_DAT");
         vComprDatQuery.add(1, this.psComprDat.executeQuery());
         vResultSetAux.add(1, vComprDatQuery);
         // Block 2 holds only the ID_CFG_PRESUP.
         Vector vExistsArgs = (Vector)this.vArguments.get(2);
         if (vExistsArgs.size() != 1) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         this.psExists.setLong(1, (new Double((String)vExistsArgs.get(0))).longValue());
         Vector vExistsQuery = new Vector(2);
         vExistsQuery.add(0, "CENCMB_QRY_GP_CALC_INC_EXISTS");
         vExistsQuery.add(1, this.psExists.executeQuery());
         vResultSetAux.add(2, vExistsQuery);
         // Block 3 holds the ID_CFG_PRESUP, the element type code, and from- and to-dates parsed
         // by DateConverse.stringToDate. Because of the YYYYMM comparison, a from-month M and a
         // to-month M+3 cover M, M+1 and M+2, and the day and time of either date make no
         // difference.
         Vector vExistsDat2Args = (Vector)this.vArguments.get(3);
         if (vExistsDat2Args.size() != 4) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         this.psExistsDat2.setLong(1, (new Double((String)vExistsDat2Args.get(0))).longValue());
         this.psExistsDat2.setString(2, (String)vExistsDat2Args.get(1));
         this.psExistsDat2.setDate(3, new Date(DateConverse.stringToDate((String)vExistsDat2Args.get(2)).getTime()));
         this.psExistsDat2.setDate(4, new Date(DateConverse.stringToDate((String)vExistsDat2Args.get(3)).getTime()));
         Vector vExistsDat2Query = new Vector(2);
         vExistsDat2Query.add(0, "CENCMB_QRY_GP_CALC_INC_EXISTS_DAT_2");
         vExistsDat2Query.add(1, this.psExistsDat2.executeQuery());
         vResultSetAux.add(3, vExistsDat2Query);
         Vector vCostesListaArgs = (Vector)this.vArguments.get(4);
         if (vCostesListaArgs.size() != 3) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         // The language code from element 0 fills all six string placeholders, because each NVL
         // pair uses it both as the fallback and as the value to match.
         this.psCostesLista.setString(1, (String)vCostesListaArgs.get(0));
         this.psCostesLista.setString(2, (String)vCostesListaArgs.get(0));
         this.psCostesLista.setString(3, (String)vCostesListaArgs.get(0));
         this.psCostesLista.setString(4, (String)vCostesListaArgs.get(0));
         this.psCostesLista.setString(5, (String)vCostesListaArgs.get(0));
         this.psCostesLista.setString(6, (String)vCostesListaArgs.get(0));
         // Element 1 is the ID_CFG_PRESUP.
         this.psCostesLista.setLong(7, (new Double((String)vCostesListaArgs.get(1))).longValue());
         // The scenario fills both halves of (0 = ? OR ESCENARIO = ?), so "0" lists all scenarios
         // and "3" only scenario 3.
         this.psCostesLista.setLong(8, (new Double((String)vCostesListaArgs.get(2))).longValue());
         this.psCostesLista.setLong(9, (new Double((String)vCostesListaArgs.get(2))).longValue());
         Vector vCostesListaQuery = new Vector(2);
         vCostesListaQuery.add(0, "CENCMB_QRY_GP_CALC_COSTES_LISTA");
         vCostesListaQuery.add(1, this.psCostesLista.executeQuery());
         vResultSetAux.add(4, vCostesListaQuery);
         // Block 5 holds the ID_CFG_PRESUP, the element type code and a date whose year selects
         // the contracts in force that year.
         Vector vCostContrArgs = (Vector)this.vArguments.get(5);
         if (vCostContrArgs.size() != 3) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         this.psCostContr.setLong(1, (new Double((String)vCostContrArgs.get(0))).longValue());
         this.psCostContr.setString(2, (String)vCostContrArgs.get(1));
         this.psCostContr.setDate(3, new Date(DateConverse.stringToDate((String)vCostContrArgs.get(2)).getTime()));
         Vector vCostContrQuery = new Vector(2);
         vCostContrQuery.add(0, "CENCMB_QRY_GP_CALC_INC_COST_CONTR");
         vCostContrQuery.add(1, this.psCostContr.executeQuery());
         vResultSetAux.add(5, vCostContrQuery);
         // Block 6 holds the language code for the six language placeholders and the
         // ID_CFG_PRESUP.
         Vector vCostesListaSinEscenariosArgs = (Vector)this.vArguments.get(6);
         if (vCostesListaSinEscenariosArgs.size() != 2) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         }

         this.psCostesListaSinEscenarios.setString(1, (String)vCostesListaSinEscenariosArgs.get(0));
         this.psCostesListaSinEscenarios.setString(2, (String)vCostesListaSinEscenariosArgs.get(0));
         this.psCostesListaSinEscenarios.setString(3, (String)vCostesListaSinEscenariosArgs.get(0));
         this.psCostesListaSinEscenarios.setString(4, (String)vCostesListaSinEscenariosArgs.get(0));
         this.psCostesListaSinEscenarios.setString(5, (String)vCostesListaSinEscenariosArgs.get(0));
         this.psCostesListaSinEscenarios.setString(6, (String)vCostesListaSinEscenariosArgs.get(0));
         this.psCostesListaSinEscenarios.setLong(7, (new Double((String)vCostesListaSinEscenariosArgs.get(1))).longValue());
         Vector vCostesListaSinEscenariosQuery = new Vector(2);
         vCostesListaSinEscenariosQuery.add(0, "CENCMB_QRY_GP_CALC_COSTES_LISTA_SIN_ESCENARIOS");
         vCostesListaSinEscenariosQuery.add(1, this.psCostesListaSinEscenarios.executeQuery());
         vResultSetAux.add(6, vCostesListaSinEscenariosQuery);
         this.vResultSet = vResultSetAux;
         bResult = true;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }

      // bResult is true on every path that returns; each failure throws instead.
      return bResult;
   }
}
