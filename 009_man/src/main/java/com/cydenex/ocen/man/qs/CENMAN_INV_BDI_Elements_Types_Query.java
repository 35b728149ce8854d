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
 * Single-query executor listing element type codes with translated names. It takes one argument
 * block with exactly two values.
 */
public class CENMAN_INV_BDI_Elements_Types_Query implements IExecutorMethod {
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   private boolean bSetConnection = false;
   private String strLanguageUser = null;

   private PreparedStatement psTipoElemento = null;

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
      // A null strLanguage throws NullPointerException. The uppercased value goes into a SQL
      // string literal.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

   /**
    * Method to set the associated connection to the executor.
    *
    * @param conn Connection associated to the executor.
    */
   public void setConnection(Connection conn) {
      // A null connection is ignored. Once one is set, the caller owns it and the pool is never
      // used again.
      if(conn != null) {
         // Runs before the flag is set, so any pooled connection is returned first. Its result is
         // ignored.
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
      // One entry for the single query, matching setMaxRows(0).
      Vector vMaxNumberOfRecords = new Vector(1);

      vMaxNumberOfRecords.add(0, new Integer(0));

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
      // Before a successful execute, vResultSet is null and this throws NullPointerException.
      if(strQueryName.equals("CENMAN_INV_BDI_ELEMENTS_TYPES_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
         // This also returns a pooled connection. A close failure stops the call with code -1.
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
      // strError is reset so only this call's messages are collected. The statement is set to null
      // even if close fails.
      strError = new String();
      boolean bError = false;

      try {
         if(psTipoElemento != null)
            psTipoElemento.close();
      }
      catch(SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
               ", State=" + sqlex.getSQLState() + "\r\n";               
         bError = true;
      }
      psTipoElemento = null;

      // Short-circuit: after a close error the connection is left as it is. Otherwise the release
      // runs and its pool message becomes the exception text.
      if(bError || !closeConnections())
         throw new SQLException(strError);
   }   

   /**
    * Method to prepare the statements in the executor.
    *
    * @param nBrowseMode Browse mode; not used by this query.
    * @throws SQLException error message
    * @throws GcqsQuerySystemException error message
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Exactly one argument block, for the single query.
      if(vArguments.size() != 1)
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

      if(!openConnections())
         throw new SQLException(strError);

      // When the value compared with 0 is 0, every type matches; otherwise only the given
      // COD_TIPO_ELEMENTO.
      String sQuery =
         "SELECT " +
         "  CENBDE_V_TIPO_ELEMENTO.COD_TIPO_ELEMENTO, " +
         "  CENBDT_TRASLATE_TEXT(CENBDE_V_TIPO_ELEMENTO.NOM_TIPO_ELEMENTO , '" + "LAN_i18N" + "') as NOM_TIPO_ELEMENTO " +
         "  FROM " +
         "  CENBDE_V_TIPO_ELEMENTO " +
         "  WHERE ( CENBDE_V_TIPO_ELEMENTO.COD_TIPO_ELEMENTO = ? OR 0 = ? )";

      // Doubling single quotes keeps the language inside the literal passed to
      // CENBDT_TRASLATE_TEXT.
      sQuery = replaceLanguage(sQuery, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));

      Vector vQueryArgument = (Vector) vArguments.get(0);
      // Two values, one for each ? in the WHERE clause.
      if(vQueryArgument.size() != 2)
         throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      boolean bArrayExpected = false;
      try {
         PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
         bArrayExpected = false;
         // A value that is not a String raises ClassCastException. bArrayExpected is always false
         // here, so that maps to code 12.
         ptSQL.setArgument(0, (String) vQueryArgument.get(0), 0);
         bArrayExpected = false;
         ptSQL.setArgument(1, (String) vQueryArgument.get(1), 1);
         
         try {
            // No parameters are bound later, so the completed template text carries both values.
            // nBrowseMode is not applied.
            psTipoElemento = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
            psTipoElemento.setMaxRows(0);
         }
         catch(NotEnoughArgumentsException neaex) {
            throw new SQLException(neaex.toString());         
         }
      }
      catch(ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                  (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
      }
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
      // indexOf("") matches everywhere, so an empty pattern returns the input as it is instead of
      // never advancing.
      if(aOldPattern.equals("")) return aInput;
 
      StringBuffer result = new StringBuffer();
      
      int startIdx = 0;
      int idxOld = 0;

      // Matches are replaced left to right without overlap, and inserted text is not searched
      // again. Example: a'b becomes a''b.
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
      // takes one from the pool, reporting failure through false and strError.
      boolean bOk = true;
      strError = new String();

      if(!bSetConnection) {
         try {
            if(conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_BDI_Elements_Types_Query");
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
      // An external connection is never released. A pooled one is returned and cleared even if the
      // release fails.
      boolean bOk = true;
      strError = new String();
            
      if(!bSetConnection) {
         try {
            if(conndbcenman != null)
               refPool.freeConnection("dbcenman", "CENMAN_INV_BDI_Elements_Types_Query", conndbcenman);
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
         // vResultSet is replaced only after the query succeeds, so a failure keeps the previous
         // result.
         Vector vResultSetAux = new Vector(1);         
         
         Vector vResultSetQuery = new Vector(2);         
         vResultSetQuery.add(0, "CENMAN_INV_BDI_ELEMENTS_TYPES_QUERY");
         vResultSetQuery.add(1, psTipoElemento.executeQuery());
         
         vResultSetAux.add(0, vResultSetQuery);
         
         vResultSet = vResultSetAux;                   
         
         return true;
      }
      catch(SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L, sqlex.toString());
      }
      catch(Exception ex) {
         // Non-SQL failures, such as a null statement, are reported with code -2.
         throw new GcqsQuerySystemException(-2L, ex.toString());         
      }
   }      
}
