package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p>Query System Executor Method: CENBDM_MET_INTERFACE_NEPTUNO</p>
 */
public class CENBDM_MET_INTERFACE_NEPTUNO implements IExecutorMethod {

    //********* Error Messages **********+
    private String strError = null;

    //*** General ***+
    private String strMethodName = null;
    /**
     * Outer vector with one argument block per query. This class runs one query, so it must hold
     * exactly one block, which is itself a vector of String values.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys. After that it is a one-element vector whose
     * entry is [query name, open ResultSet].
     */
    private Vector vResultSet = null;

    //*** Connections ***//
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    //*** dbcenbdi variables ***//
    private PreparedStatement ps0 = null;

    //*** dbcenbdi connection ***//
    private Pool refPool = Pool.getInstance();
    /**
     * Either taken from the pool while bSetConnection is false, or supplied by setConnection. A
     * supplied connection is never freed or nulled by this class.
     */
    private Connection conndbcenbdi = null;

    /**
     * Constructor of CENBDM_MET_INTERFACE_NEPTUNO
     */
    public CENBDM_MET_INTERFACE_NEPTUNO() {
    }

    /**
     * Initialize the executor method.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String
        strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must not be null. It is upper-cased once here for substitution into the
        // query text by prepare.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Include a connection in the transaction
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Releases any pooled connection this object holds before adopting the caller's. This
            // must run before bSetConnection is set, because closeConnections skips all work once
            // the flag is true.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Return Max Number of Records for each query of CENBDM_MET_INTERFACE_NEPTUNO
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per query. 0 matches setMaxRows(0), which in JDBC means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Return the resultset identifying by query name.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
       if (strQueryName.equals("CENBDM_GET_INTERFACE_NEPTUNO")) {
          // Only valid after a successful execute, because vResultSet is null before that. The
          // ResultSet stays open until closeStatements closes ps0.
          return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
       }
       throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Execute the conection to dbcenbdi.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Execute the conection to dbcenbdi with a especify resultset.
     *
     * @param nBrowseMode ResultSet mode
     * @return true    executed
     * @see ResultSet
     */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

      try {
         // Argument check errors keep their own codes (6 or 1), while SQL and connection failures
         // are rewrapped with code -1.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }

   /**
    *    Execute the conection to dbcenbdi initializing with a specified alternative
    *    method name and arguments.
    *
    *    @param strMethod              Method Name in alternative case.
    *    @param vArgumentsParam        Arguments in alternative case.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    *    Execute the conection to dbcenbdi initializing with a specified alternative
    *    method name and arguments with a especify resultset mode.
    *
    *    @param strMethod              Method Name in alternative case.
    *    @param vArgumentsParam        Arguments in alternative case.
    *    @param nBrowseMode                      ResultSet mode.
    *    @return true    executed
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException {
      try {
         // Closes the previous statement and releases a pooled connection, so prepare below opens
         // one again.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      }catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }


   /**
    * Return the result set.
    *
    * @return vResultSetQuery
    */
   public Vector getResults() {
      return vResultSet;
   }


   /**
    * Close the statements and connections.
    */
   public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;

      try {
         if (ps0 != null) ps0.close();
      }
      catch (SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
            "\r\n";
         bError = true;
      }

      // Cleared even when close failed, so a later prepare never reuses that statement.
      ps0 = null;

      // Both the statement and the connection are closed first; the method throws if either step
      // failed.
      if (bError || !closeConnections()) throw new SQLException(strError);

   }


   /////////// Class private methods //////////

   /**
    * Prepare Query Statement
    *
    * @param nBrowseMode Cursor type: ResultSet Constants
    * @exception SQLException Error preparing statement.
    * @exception GcqsQuerySystemException Error arguments.
    */
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      // Returns each CENBDM_INTERFACE_NEPTUNO row whose element is the bound element or any
      // descendant reached through COD_FUNCIONAL_PADRE with Oracle CONNECT BY, plus that element's
      // NOM_FUNCIONAL. GROUP BY leaves one row per element id.
      String sQueryToken0 = null;

            //*** Check the Block Argument ***//
            if (vArguments.size() != 1) {
               // Exactly one argument block is required, and this is checked before any connection
               // is taken.
               throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
            }

            //*** Connect ***//
            if (!openConnections()) throw new SQLException(strError);

            //*** Query token of query 0 ***//
            sQueryToken0 = "SELECT "+
                                        "   NEPTUNO.ID_SECUENCIAL_ELEMENTOS "+
                           "   , ( "+
                           "   SELECT "+
                           "   NOM_FUNCIONAL "+
                           "   FROM "+
                           "   CENBDE_ELEMENTOS ELEM "+
                           "   WHERE "+
                           "   ELEM.ID_SECUENCIAL_ELEMENTOS = NEPTUNO.ID_SECUENCIAL_ELEMENTOS "+
                           "   ) "+
                           "   AS NOM_FUNCIONAL "+
                           "  FROM "+
                           "   CENBDM_INTERFACE_NEPTUNO NEPTUNO "+
                           "  WHERE "+
                           "   ID_SECUENCIAL_ELEMENTOS IN "+
                           "   ( "+
                           "   SELECT "+
                           "   ID_SECUENCIAL_ELEMENTOS "+
                           "   FROM "+
                           "   CENBDE_ELEMENTOS "+
                           "   START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
                           "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE)"+
                           "   GROUP BY NEPTUNO.ID_SECUENCIAL_ELEMENTOS";

            //// LAN_i18N is replaced with language name
            sQueryToken0=replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

            //*** Create Query 0 ***//
            ps0 = conndbcenbdi.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

            // 0 removes any row cap, consistent with getMaxNumberOfRecords.
            ps0.setMaxRows(0);

   }

   /**
    * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
    * example, ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES". Input without the
    * pattern comes back unchanged.
    */
   public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
      /// check if we need to do anything at all
      if ( aOldPattern.equals("") ) {
        // An empty pattern would match at startIdx on every pass without advancing, so the loop
        // would never end.
        return aInput;
      }

      /// create output string buffer
      StringBuffer result = new StringBuffer();
      // intial search from beginning of input string
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        // grab part of aInput which does not include aOldPattern
        result.append(aInput.substring(startIdx, idxOld));
        // add aNewPattern to take place of aOldPattern
        result.append(aNewPattern);
        // reset the startIdx to just after the current match,
        // to see if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      // the final chunk will go to the end of aInput
      result.append(aInput.substring(startIdx));
      return result.toString();
   }

   /**
    * Open Pool Connection for dbcenbdi.
    *
    * @return true    Connected
    *         false   No Connected, see strError
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();

      //*** Connection to dbcenbdi ***//
      if (!bSetConnection) {
         try {
            // Reuses a connection already held and only asks the pool when none is held, tagged
            // with this class name.
            if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_MET_INTERFACE_NEPTUNO");
         }
         catch (Exception excp) {
            // Failure is reported through the return value and strError rather than thrown.
            // prepare turns it into a SQLException.
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }


      return bOk;
   }


   /**
    * Close dbcenbdi connection.
    *
    * @return true    Close Connected
    *         false   Close Connected, see strError
    */
   private boolean closeConnections() {

      boolean bOk = true;
      strError = new String();


      //*** Connection to dbcenbdi ***//
      if (!bSetConnection) {
         try {
            if (conndbcenbdi != null){
               refPool.freeConnection("dbcenbdi", "CENBDM_MET_INTERFACE_NEPTUNO", conndbcenbdi);
            }
         }
         catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Nulled even if freeing failed, so the next openConnections fetches a fresh connection.
         conndbcenbdi = null;
      }

      return bOk;
   }


   /**
    * Execute Querys 0.
    *
    *
    * @return true    Execution OK.
    * @exception GcqsQuerySystemException
    */
   private boolean executeQuerys() throws GcqsQuerySystemException {

      try {
         //*** Create the result set vector ***//
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = null;

         //*** Bind the arguments in Query 0 ***//
         vQueryArgument = (Vector) vArguments.get(0);
         // Exactly one value is expected, the starting element id as a String. It is parsed as a
         // Double and truncated, so "1234.0" becomes 1234 and "7.9" becomes 7. A non-numeric or
         // non-String value ends as code -2.
         if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         //*** Set arguments in the statement ***+
         ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

         //*** Add the resutset to the result set vector ***//
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENBDM_GET_INTERFACE_NEPTUNO");
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);

         // Replaced only after executeQuery succeeds, so a failure leaves the previous results in
         // place.
         vResultSet = vResultSetAux;

         return true;
      } catch (SQLException sqlex) {
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (Exception ex) {
         // Catches parse and cast failures from the argument values, reported as code -2.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
   }


}
