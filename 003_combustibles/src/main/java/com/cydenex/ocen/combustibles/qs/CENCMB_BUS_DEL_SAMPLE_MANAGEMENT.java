/*
 * Runs two fixed SQL reads for one delivery and version: the quality results of its samples, and
 * the samples themselves with their laboratory. Both skip samples whose state code is 'PEN'. A
 * caller sets the arguments through init or the execute overloads. execute closes earlier
 * statements, prepare opens or reuses a connection and builds both statements, and executeQuerys
 * binds the arguments and stores both result sets. Callers then read them by query name through
 * getResultSet, or as name and result pairs through getResults, and closeStatements releases the
 * statements and any pooled connection.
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

public class CENCMB_BUS_DEL_SAMPLE_MANAGEMENT implements IExecutorMethod {
   /**
    * Collects the messages of the last close, open or release step; each of those steps resets it
    * when it starts.
    */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * True once a caller has supplied its own connection; from then on this class neither asks the
    * pool for a connection nor gives one back.
    */
   private boolean bSetConnection = false;
   private PreparedStatement qualityStatement = null;
   private PreparedStatement sampleStatement = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;

   /**
    * Only the method name and arguments are kept; the user, profile and locale values are not used
    * here.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName = strMethod;
      this.vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored. Any pooled connection is returned first, while the flag is
    * still false, so it is not lost when the supplied one replaces it.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         this.closeConnections();
         this.conndbcencom = conn;
         this.bSetConnection = true;
      }
   }

    /**
     * Both limits are zero, in step with setMaxRows(0), which in JDBC means no row limit.
     */
    @Override
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Needs a successful execute first, since it reads the stored pairs. The quality query sits at
     * index 0 and the sample query at index 1, and the ResultSet is the second element of each
     * pair.
     */
    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_DEL_SAMPLE_QUALITY_QUERY")) {
            return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_DEL_SAMPLE_QUERY")) {
            return (ResultSet) ((Vector) this.vResultSet.get(1)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

   public boolean execute() throws GcqsQuerySystemException {
      // 1003 is the JDBC value for a forward-only result set type.
      return this.execute(1003);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         // Closing the old statements also closes any result sets from an earlier run, so those
         // must be read before executing again.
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
   
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.closeStatements();
         // The new method name and arguments replace those given to init before prepare checks
         // them.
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
    * Also returns a pooled connection to the pool, so callers should call this once they have
    * finished reading results; a supplied connection stays open.
    */
   public void closeStatements() throws SQLException {
      this.strError = new String();
      boolean bError = false;

      try {
         if (this.qualityStatement != null) {
            this.qualityStatement.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      // The statement is set to null even when closing it failed, so a later run never reuses a
      // half-closed statement.
      this.qualityStatement = null;

      try {
         if (this.sampleStatement != null) {
            this.sampleStatement.close();
         }
      } catch (SQLException sqlex) {
         this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }

      this.sampleStatement = null;
      if (bError || !this.closeConnections()) {
         throw new SQLException(this.strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // The arguments must hold exactly two blocks, one per query, in the order quality then
      // sample.
      if (this.vArguments.size() != 2) {
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
      } else if (!this.openConnections()) {
         throw new SQLException(this.strError);
      } else {
         // Both statements take the browse mode as their result set type and 1007, the JDBC
         // read-only concurrency. Each has two placeholders, the delivery number then the version
         // code.
         this.qualityStatement = this.conndbcencom.prepareStatement("SELECT   DISTINCT CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD   FROM   CENCMB_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_MUESTRAS   WHERE   CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS=?   AND   CENCMB_CALIDAD_MUESTRAS.COD_VERSION=?   AND   CENCMB_CALIDAD_MUESTRAS.COD_ESTADO<>'PEN'   AND   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS=CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS", nBrowseMode, 1007);
         this.qualityStatement.setMaxRows(0);
         // The outer join on the supplier view keeps samples that have no matching laboratory;
         // their laboratory columns then come back null.
         this.sampleStatement = this.conndbcencom.prepareStatement("SELECT   CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS,   CENCMB_CALIDAD_MUESTRAS.OPTIMIST_LOCK,   CENCMB_CALIDAD_MUESTRAS.COD_LUGAR_MUESTREO,   CENCMB_CALIDAD_MUESTRAS.TIPO_MUESTRA,   CENCMB_CALIDAD_MUESTRAS.COD_MUESTRA,   CENCMB_CALIDAD_MUESTRAS.COD_ANALISIS,   CENCMB_CALIDAD_MUESTRAS.FEC_ANALISIS,   CENCMB_CALIDAD_MUESTRAS.TIPO_ANALISIS,   CENCMB_CALIDAD_MUESTRAS.COD_EJEC_ANALISIS,   CENCMB_CALIDAD_MUESTRAS.COD_ESTADO,   CENCMB_CALIDAD_MUESTRAS.SELECCIONADA,   CENCMB_CALIDAD_MUESTRAS.CANT_PONDER,   CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS,   CENCMB_CALIDAD_MUESTRAS.COD_VERSION,   CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO AS COD_MUESTRA_LABORATORIO,   CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS COD_LABORATORIO,   CENBDT_V_SUMINISTRADORES.COD_EXTERNO||'-'||CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS LABORATORIO   FROM   CENCMB_CALIDAD_MUESTRAS,   CENBDT_V_SUMINISTRADORES   WHERE   CENCMB_CALIDAD_MUESTRAS .COD_LABORATORIO = CENBDT_V_SUMINISTRADORES.COD_CONTRATA (+)   AND   CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS=?   AND   CENCMB_CALIDAD_MUESTRAS.COD_VERSION=?   AND   CENCMB_CALIDAD_MUESTRAS.COD_ESTADO<>'PEN'", nBrowseMode, 1007);
         this.sampleStatement.setMaxRows(0);
      }
   }

   private boolean openConnections() {
      boolean bOk = true;
      this.strError = new String();
      // With a supplied connection nothing is fetched. Otherwise an existing pooled connection is
      // reused, and only a missing one is requested from the pool.
      if (!this.bSetConnection) {
         try {
            if (this.conndbcencom == null) {
               this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_BUS_DEL_SAMPLE_MANAGEMENT");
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
               this.refPool.freeConnection("dbcencom", "CENCMB_BUS_DEL_SAMPLE_MANAGEMENT", this.conndbcencom);
            }
         } catch (Exception excp) {
            this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         // The reference is cleared even if freeing fails, so the next open asks the pool for a
         // new connection.
         this.conndbcencom = null;
      }

      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux = new Vector(2);
         // Each argument block must hold exactly two strings, bound in order to the two
         // placeholders.
         Vector vQueryArgument = (Vector) this.vArguments.get(0);
         if (vQueryArgument.size() != 2) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
         } else {
            // Each string is parsed as a double and truncated, so "42.9" binds 42. A non-numeric
            // string raises NumberFormatException, which is reported below with code -2.
            this.qualityStatement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            this.qualityStatement.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_DEL_SAMPLE_QUALITY_QUERY");
            vResultSetQuery.add(1, this.qualityStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgument1 = (Vector) this.vArguments.get(1);
            if (vQueryArgument1.size() != 2) {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else {
               this.sampleStatement.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());
               this.sampleStatement.setLong(2, new Double((String) vQueryArgument1.get(1)).longValue());
               Vector vResultSetQuery1 = new Vector(2);
               vResultSetQuery1.add(0, "CENCMB_GET_DEL_SAMPLE_QUERY");
               vResultSetQuery1.add(1, this.sampleStatement.executeQuery());
               vResultSetAux.add(1, vResultSetQuery1);
               // The field is replaced only after both queries succeed, so a failure leaves the
               // earlier pairs in place, though closeStatements has already closed their result
               // sets.
               this.vResultSet = vResultSetAux;
               return true;
            }
         }
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());
      }
   }
}
