package com.cydenex.ocen.man.qs;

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

/**
 * Executor for two queries on one grouping: its header row and its inventory rows. vArguments must
 * hold two argument blocks, one per query, each with exactly one value. Results are stored as
 * [name, ResultSet] pairs in query order.
 */
public class CENMAN_INV_BDI_Detail_AgrupationQuery implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   private String strLanguageUser = null;

   private PreparedStatement psAgrupacion = null;
   private PreparedStatement psInventario = null;

   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;

   /**
    * Method to initialize the executor.
    *
    * @param strMethod String with the method name.
    * @param vArgumentValues Vector with the arguments to pass to the query.
    * @param lUserId Long with the database user id.
    * @param strUserName String with the database user name.
    * @param lProfileId Long with the database profile id.
    * @param strLanguage String with the language.
    * @param strCountry String with the country.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                    long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      // A null strLanguage throws NullPointerException here. The uppercased value is later placed
      // inside SQL string literals.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

   /**
    * Method to set the associated connection to the executor.
    *
    * @param conn Connection associated to the executor.
    */
   public void setConnection(Connection conn) {
      // A null connection is ignored. After this, bSetConnection stays true, so the caller owns
      // the connection and this executor never takes it from or returns it to the pool.
      if(conn != null) {
         // This must run before bSetConnection is set; while the flag is still false it returns
         // any pooled connection this executor holds. Its result is ignored.
         closeConnections();
         conndbcenman = conn;

         bSetConnection = true;
      }
   }

   /**
    * Method to retrieve the MaxNumberOfRecords vector for all query in the executor.
    *
    * @return Vector with the MaxNumberOfRecords .
    */
   public Vector getMaxNumberOfRecords() {
      // One entry per query, in the same order as vResultSet; both are 0, matching setMaxRows(0).
      Vector vMaxNumberOfRecords = new Vector(2);

      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));

      return vMaxNumberOfRecords;
   }   

   /**
    * Method to retrieve the result set from the specified query name
    *
    * @param strQueryName name associated to the query
    * 
    * @return ResultSet  
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      // Index 0 and 1 follow the order used in executeQuerys. Before a successful execute,
      // vResultSet is null and this throws NullPointerException.
      if(strQueryName.equals("CENMAN_INV_BDI_AGRUPATION_DETAIL_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else if(strQueryName.equals("CENMAN_INV_BDI_AGRUPATION_DETAIL_QUERY2"))
         return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      else
         throw new NameNotFoundException(13L, strQueryName);
   }   
   /**
    * Method to execute all queries in the executor in forward scroll mode.
    *
    * The arguments used are those already stored in the executor.
    *
    * @return boolean with true if all queries execute ok, false otherwise.
    * @throws GcqsQuerySystemException error message
    * @see #execute(int nBrowseMode)
    */
   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Method to execute all queries in the executor in the specified scroll mode.
    *
    * The arguments used are those already stored in the executor.
    *
    * @param nBrowseMode Integer scroll mode.
    * @return boolean with true if all queries execute ok, false otherwise.
    * @throws GcqsQuerySystemException error message
    * @see #execute()
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         closeStatements();
         prepare(nBrowseMode);

         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex) {
         // Rethrown unchanged so its own error code survives; only SQLException is wrapped, with
         // code -1.
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());      
      }      
   }

   /**
    * Method to execute all queries in the executor in forward scroll mode.
    *
    * @param strMethod String method name.
    * @param vArgumentsParam Vector arguments.
    * @return boolean with true if all queries execute ok, false otherwise.
    * @throws GcqsQuerySystemException error message
    * @see #execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Method to execute all queries in the executor in the specified scroll mode.
    *
    * @param strMethod String method name.
    * @param vArgumentsParam Vector arguments.
    * @param nBrowseMode Integer scroll mode.
    * @return boolean with true if all queries execute ok, false otherwise.
    * @throws GcqsQuerySystemException error message
    * @see #execute(String strMethod, Vector vArgumentsParam) 
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {

      try {
         // This also returns a pooled connection, so prepare takes a fresh one. If any close
         // fails, nothing is prepared and the error is reported with code -1.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         prepare(nBrowseMode);

         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1L, ex.toString());      
      }
   }

   /**
    * Method to retrieve the results of the execution of the queries in the executor.
    *
    * @return Vector with the vector of resultset corresponding of the execution of the
    *         queries in the executor.
    * @see #getResultSet(String strQueryName)
    */
   public Vector getResults() {
      return vResultSet;
   }

   /**
    * Method to close all statements in the executor.
    *
    * @throws SQLException error message
    */
   public void closeStatements() throws SQLException {
      // strError is reset so only this call's messages are collected. Each statement is closed on
      // its own and set to null even if close fails, so one failure doesn't skip the other.
      strError = new String();
      boolean bError = false;

      try {
         if(psAgrupacion != null)
            psAgrupacion.close();
      }
      catch(SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
               ", State=" + sqlex.getSQLState() + "\r\n";               
         bError = true;
      }
      psAgrupacion = null;

      try {
         if(psInventario != null)
            psInventario.close();
      }
      catch(SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
               ", State=" + sqlex.getSQLState() + "\r\n";               
         bError = true;
      }
      psInventario = null;
      
      // Short-circuit: after a statement close error the connection is left as it is, and the
      // exception carries the close messages. Otherwise the release runs and its pool message, if
      // any, becomes the exception text.
      if(bError || !closeConnections())
         throw new SQLException(strError);
   }   

   /**
    * Method to prepare the statements in the executor.
    *
    * @param nBrowseMode Browse mode ResultSet.TYPE_FORWARD_ONLY or ResultSet.TYPE_SCROLL_INSENSITIVE.
    * @throws SQLException error message
    * @throws GcqsQuerySystemException error message
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Block 0 feeds the grouping query and block 1 the inventory query.
      if(vArguments.size() != 2)
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      if(!openConnections())
         throw new SQLException(strError);

      // The (+) outer joins keep the grouping row even when it has no responsible person,
      // regulation, element or inventory. LAN_i18N is a placeholder replaced just below.
      String sQueryAgrupacion =
         "SELECT DISTINCT" +
         "    CENMAN_INV_AGRUPACION.ID_AGRUPACION ," +
         "    CENMAN_INV_AGRUPACION.COD_AGRUPACION ," +
         "    CENMAN_INV_AGRUPACION.DES_AGRUPACION ," +
         "    CENMAN_INV_AGRUPACION.TIPO_AGRUPACION ," +
         "    CENMAN_INV_AGRUPACION.OPTIMIST_LOCK ," +
         "    (CENBDT_TRASLATE_VIEWID('M1A', 'DES', CENMAN_INV_AGRUPACION.TIPO_AGRUPACION, '" + "LAN_i18N" + "')) AS DESCRIPCION ," +
         "    CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO ," +
         "    CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS ," +
         "    CENBDE_V_ELEMENTOS.COD_FUNCIONAL ," +
         "    CENBDE_V_INVENTARIO.COD_INVENTARIO ," +
         "    CENMAN_INV_AGRUPACION.FEC_ULTIMA_MOD ," +
         "    CENMAN_PERSONAL.COD_PERSONAL ," +
         "    CENMAN_INV_AGRUPACION.ID_RESPONSABLE ," +
         "    CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL," +
         "    CENMAN_INV_AGRUPACION.ID_REGLAMENTO," +
         "   (CENMAN_ML_REGLAMENTO.COD_REGLAMENTO)AS COD_REGLAMENTO," +
         "    (CENMAN_ML_REGLAMENTO.DES_REGLAMENTO) AS DES_REGLAMENTO," +
         "   ( CENMAN_INV_AGRUPACION.COD_TIPO_EQUIPO) AS COD_TIPO_EQUIPO," +
         "    (CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_INV_AGRUPACION.COD_TIPO_EQUIPO, '" + "LAN_i18N" + "')) AS DES_TIPO_EQUIPO" +
         "    FROM CENMAN_INV_AGRUPACION ," +
         "    CENBDE_V_ELEMENTOS ," +
         "    CENBDE_V_INVENTARIO ," +
         "    CENMAN_PERSONAL," +
         "    CENMAN_ML_REGLAMENTO" +
         "    WHERE" +
         "    ( CENMAN_INV_AGRUPACION.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND" +
         "    ( CENMAN_INV_AGRUPACION.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ( + ) ) AND" +
         "    ( CENMAN_INV_AGRUPACION.ID_AGRUPACION = ? ) AND" +
         "    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS ) AND" +
         "    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO )";

      // Doubling single quotes keeps the language inside its SQL literal, e.g. X'Y becomes X''Y.
      sQueryAgrupacion = replaceLanguage(sQueryAgrupacion, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));

      Vector vQueryArgument = (Vector) vArguments.get(0);
      // Exactly one value, for the ID_AGRUPACION parameter.
      if(vQueryArgument.size() != 1)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected = false;
      try {
         PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQueryAgrupacion);
         bArrayExpected = false;
         // A value that is not a String raises ClassCastException. bArrayExpected is always false
         // here, so that maps to code 12.
         ptSQL.setArgument(0, (String) vQueryArgument.get(0), 1);
                     
         try {
            // No parameter is bound on psAgrupacion afterwards, so the completed template text
            // must already carry the value. This statement uses the default result set type, not
            // nBrowseMode.
            psAgrupacion = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
            // 0 means no row limit in JDBC.
            psAgrupacion.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex) {
            // Wrapped as SQLException so execute reports it with code -1.
            throw new SQLException(neaex.toString());         
         }
      }
      catch(ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                  (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
      }      
      
      // The outer join to CENBDE_V_ELEMENTOS keeps inventory rows that have no matching element.
      // The ? is bound in executeQuerys from argument block 1.
      String sQueryInventario = 
         "SELECT" +
         "    \t\tCENMAN_INV_AGRUP_INVENTARIO.NUM_ORDEN ," +
         "   \t\tCENMAN_INV_AGRUP_INVENTARIO.FLG_DISPONIBLE ," +
         "    \t\tCENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO ," +
         "    \t\t ( SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE" +
         "   \t\t CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTARIO ," +
         "   \t\t ( SELECT ELE.NOM_FUNCIONAL" +
         "   \t\t FROM" +
         "   \t\t \t CENBDE_V_ELEMENTOS ELE ," +
         "   \t\t\t CENMAN_INV_ELEMENTOS" +
         "    \t\t WHERE" +
         "   \t\t\t \tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
         "   \t\t\t\tCENMAN_INV_ELEMENTOS.ID_PLANTA = ELE.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA ," +
         "   \t\tCENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS ," +
         "    \t\tCENBDE_V_ELEMENTOS.COD_FUNCIONAL ," +
         "    \t\tCENBDE_V_ELEMENTOS.NOM_FUNCIONAL ," +
         "    \t\tCENMAN_INV_AGRUPACION.OPTIMIST_LOCK," +
         "    \t\tCENBDE_V_ELEMENTOS.ITEM_F," +
         "     CENMAN_INV_AGRUP_INVENTARIO.ID_REGL_TIPO_EQUIPO" +
         "    FROM" +
         " \t\t\t\t\t\t\t\t\t\t    \t CENMAN_INV_AGRUP_INVENTARIO ," +
         "    \t CENMAN_INV_AGRUPACION ," +
         "   \t CENBDE_V_ELEMENTOS" +
         "    WHERE" +
         "    \t ( CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION ) AND" +
         "    \t ( CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND" +
         "    \t ( CENMAN_INV_AGRUPACION.ID_AGRUPACION = ? )";

      sQueryInventario = replaceLanguage(sQueryInventario, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));

      // Only this statement uses the caller's scroll mode; it is always read-only.
      psInventario = conndbcenman.prepareStatement(sQueryInventario, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      psInventario.setMaxRows(0);
   }

   /**
    * Method to replace in the given SQL sequence the variable language by the language's user.
    *
    * @param aInput SQL sequence
    * @param aOldPattern constant to replace
    * @param aNewPattern value to replace
    *
    * @return replaced string 
    */
   static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // indexOf("") matches at every position, so an empty pattern would never advance; the input
      // is returned as it is.
      if(aOldPattern.equals("")) return aInput;
 
      StringBuffer result = new StringBuffer();
      
      int startIdx = 0;
      int idxOld = 0;

      // Matches are replaced left to right without overlap. Inserted text is not searched again,
      // so replacing ' with '' cannot loop. Example: a'b becomes a''b.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
         result.append( aInput.substring(startIdx, idxOld) );
         result.append( aNewPattern );
            
         startIdx = idxOld + aOldPattern.length();
      }
      result.append( aInput.substring(startIdx) );
      
      return result.toString();
   }

   /**
    * Method to get connections associated to the executor.
    *
    * @return boolean with true if connections are open ok, false otherwise.
    */
   private boolean openConnections() {
      // With an external connection this does nothing. Otherwise it reuses the held connection or
      // takes one from the "dbcenman" pool. A failure is reported through false and strError,
      // never thrown.
      boolean bOk = true;
      strError = new String();

      if(!bSetConnection) {
         try {
            if(conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_BDI_Detail_AgrupationQuery");
         } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         } 
      }

      return bOk;
   }

   /**
    * Method to close the open connections of the executor.
    * @return boolean with true if connections are closed ok, false otherwise.
    */
   private boolean closeConnections() {
      // An external connection is never released or cleared. A pooled one is returned and the
      // field is set to null even if the release fails.
      boolean bOk = true;
      strError = new String();
            
      if(!bSetConnection) {
         try {
            if(conndbcenman != null)
               refPool.freeConnection("dbcenman", "CENMAN_INV_BDI_Detail_AgrupationQuery", conndbcenman);
         } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         conndbcenman = null;
      }
      
      return bOk;        
   }   
   
   /**
    * Method to execute all query in the executor.
    *
    * @throws GcqsQuerySystemException  error message
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         // Results go into a local vector and replace vResultSet only after both queries succeed;
         // a failure leaves the previous results in place.
         Vector vResultSetAux = new Vector(2);

         Vector vResultSetQuery = new Vector(2);         
         vResultSetQuery.add(0, "CENMAN_INV_BDI_AGRUPATION_DETAIL_QUERY");
         vResultSetQuery.add(1, psAgrupacion.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);

         Vector vQueryArgument = (Vector) vArguments.get(1);         
         // Block 1 is checked only here, after the first query has already run.
         if(vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            
         // The text is parsed as a double and truncated: "12.7" gives 12 and "1e3" gives 1000.
         // Non-numeric or null text ends as code -2.
         psInventario.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
         
         Vector vResultSetQuery1 = new Vector(2);         
         vResultSetQuery1.add(0, "CENMAN_INV_BDI_AGRUPATION_DETAIL_QUERY2");
         vResultSetQuery1.add(1, psInventario.executeQuery());
         vResultSetAux.add(1, vResultSetQuery1);
         
         vResultSet = vResultSetAux;                   
         
         return true;
      }
      catch(SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch(GcqsQuerySystemException ex) {
         // This catch must stay before catch(Exception) so codes set above are not rewrapped as
         // -2.
         throw ex;
      }
      catch(Exception ex) {
         throw new GcqsQuerySystemException(-2L, ex.toString());         
      }
   }      
}
