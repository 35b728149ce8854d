/*
 * Runs one parameterised read-only query that lists the work orders linked to a document for a
 * given entity type, with a translated status and a functional code and name. init, or the
 * three-argument execute, supplies a single argument block of two numeric strings. prepare checks
 * that block, obtains a connection and builds the statement; executeQuerys then binds the values
 * and stores the open ResultSet under the query name for getResultSet and getResults.
 * closeStatements closes the statement and hands a pooled connection back, while a connection
 * given through setConnection is never returned to the pool by this class.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;


public class CENMAN_DOC_ENTITIES_TYPE_OT_METHOD implements IExecutorMethod {
   /**
    * Holds the error text of the last open, close or statement-close step; each of those steps
    * resets it before appending.
    */
   private String    strError = null;
   private String    strMethodName = null;
   private Vector    vArguments = null;
   /**
    * Set by executeQuerys to a one-element Vector whose entry is a Vector of the query name
    * followed by its ResultSet; it stays null until a query has run.
    */
   private Vector    vResultSet = null;
   /**
    * True once a caller-supplied connection is installed; from then on openConnections and
    * closeConnections leave the connection alone instead of using the pool.
    */
   private boolean   bSetConnection = false;
   private String    strLanguageUser = null;
   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
   private Connection    conndbcenman = null;

/* Interface methods */
   public void init(String strMethod,
                    Vector vArgumentValues,
                    long lUserId,                   
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry)
   {
      // init only stores values; no connection or statement is made until execute runs. For
      // example, language "es" becomes "ES" for the translation call.
      strMethodName    = strMethod;
      // the language is spliced into an SQL literal, so quotes are doubled
      strLanguageUser  = strLanguage.toUpperCase().replace("'", "''");
      vArguments       = vArgumentValues;
   }

   public void setConnection(Connection conn)
   {
      if(conn != null)
      {
         // Called while bSetConnection is still false, so a connection taken from the pool is
         // handed back before it is replaced.
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }      
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);

      // Returns a one-element Vector holding 0.
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Only the one query name stored by executeQuerys is known, and any other name throws code
      // 13. This is valid only after a successful execute, because vResultSet is null before that.
      if(strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_OT_QUERY"))
      {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      else
      {
         throw new NameNotFoundException(13,strQueryName);
      }
   }
   
   public boolean execute() throws GcqsQuerySystemException
   {

      // Defaults to a forward-only result set.
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Unlike the three-argument form, this path does not call closeStatements first, so a
         // connection already held is reused as is.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(SQLException ex)
      {
         // SQL failures are wrapped with code -1, while a GcqsQuerySystemException is rethrown
         // unchanged so its own code survives.
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }
   
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closing first releases the statement and any pooled connection, so the new method name
         // and arguments start from a clean state; a close failure surfaces as code -1.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }

   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;

      // ps0 is set to null even when close fails, so a later call does not try to close it again.
      try { if(ps0 != null) { ps0.close(); } }
      catch(SQLException sqlex) 
      {
         strError += ("Msg=" + sqlex.getMessage() + ", "
                   + "Error code=" + sqlex.getErrorCode() + ", "
                   + "State=" + sqlex.getSQLState() + "\r\n");
         bError = true;
      }
      ps0 = null;

      // The SQLException carries the collected strError text.
      if(bError || !closeConnections()) throw new SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException
   {
      // Exactly one argument block is expected, matching the single query; otherwise code 6 is
      // thrown.
      if(vArguments.size() != 1)
      {
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      }

      // This either keeps the caller's connection or takes one from the pool; a pool failure is
      // raised as an SQLException with its message.
      if(!openConnections()) throw new SQLException(strError);


      // The first placeholder binds ID_DOCUM and the second ID_TIPO_ENTIDAD. NVL takes the
      // grouping's code and description when the order has a grouping, and otherwise the element's
      // functional code and name. Rows come ordered by NUM_OT.
      String sQueryToken0 = "SELECT   C_E_O_T.ID_OT AS ID_ENTIDAD ,   C_E_O_T.NUM_OT ,   C_E_O_T.DES_TRABAJO ,   "
  					+ "CENBDT_TRASLATE_VIEWID('M0R', 'DES', C_E_O_T.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, "
  					+ "  NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION   \t\t"
  						+ " FROM CENMAN_INV_AGRUPACION   \t\t \t WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=C_E_O_T.ID_AGRUPACION ) ,   \t\t "
  						+ "( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL   \t\tFROM CENBDE_V_ELEMENTOS   \t\t"
  						+ "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_O_T.ID_SECUENCIAL_ELEMENTOS ) ) AS COD_FUNCIONAL , \t\t "
  					+ "  NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION   \t\t FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION   \t\t"  
  						+ " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS   \t\t \t\t"
  							+ "AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_O_T.ID_AGRUPACION ) ,   \t\t "
  						+ "( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL   \t\tFROM CENBDE_V_ELEMENTOS   \t\t"
  							+ "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_O_T.ID_SECUENCIAL_ELEMENTOS ) ) AS NOM_FUNCIONAL \t\t"
  					+"   FROM   CENMAN_EM_ORDEN_TRABAJO C_E_O_T ,   CENBDT_V_DOC_ENTIDADES_DOCUM   WHERE   CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ?   AND CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ?   AND C_E_O_T.ID_OT = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD   ORDER BY C_E_O_T.NUM_OT";
      // Replaces the 'LAN_i18N' literal in the status translation call with the user's language,
      // so 'LAN_i18N' becomes 'ES' for "es".
      sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

      // nBrowseMode becomes the JDBC result set type, and concurrency is always read-only.
      ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      // In JDBC, 0 means no row limit.
      ps0.setMaxRows(0);
   }
   public static String replaceLanguage(String aInput,
                                        String aOldPattern,
                                        String aNewPattern)
   {

       // An empty pattern would match at every index and the loop would never advance, so the
       // input is returned unchanged.
       if ( aOldPattern.equals("") ) {
            return aInput;
       }

       StringBuffer result = new StringBuffer();

       int startIdx = 0;
       int idxOld = 0;
       // Matches are replaced left to right without overlap; for example, "a LAN_i18N b" with "ES"
       // gives "a ES b".
       while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
          // grab a part of aInput which does not include aOldPattern
          result.append( aInput.substring(startIdx, idxOld) );
          // add aNewPattern to take place of aOldPattern
          result.append( aNewPattern );

          // reset the startIdx to just after the current match, to see
          // if there are any further matches
          startIdx = idxOld + aOldPattern.length();
       }
       // the final chunk will go to the end of aInput
       result.append( aInput.substring(startIdx) );
       return result.toString();
   }
   private boolean openConnections()
   {
      boolean bOk = true;

      strError = new String();
      // With a caller's connection nothing is opened; otherwise a connection is fetched only when
      // none is held, so repeated prepares reuse it.
      if(!bSetConnection)
      {
         try
         {
            if (conndbcenman == null) {
               // Passes "dbcenman" and this class name; any exception becomes a false result with
               // its message in strError.
               conndbcenman = refPool.getConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_OT_METHOD");
            
            }
         }
         catch(Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   private boolean closeConnections()
   {
      boolean bOk = true;

      strError = new String();
      // Only pooled connections are freed, and the field is cleared even if freeing fails, so the
      // same connection is not freed twice by this instance.
      if(!bSetConnection)
      {
         try
         {
            if (conndbcenman != null) {
               refPool.freeConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_OT_METHOD",conndbcenman);
            }
         }
         catch(Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcenman = null;
       }
      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
       try
       {
          Vector vResultSetAux = new Vector(1);
          Vector vQueryArgument;
          Vector vResultSetQuery;


          // The single argument block must hold exactly two values, else code 1 is thrown.
          vQueryArgument = (Vector)vArguments.get(0);
          if(vQueryArgument.size() != 2)
          {
             throw new GcqsQuerySystemException(1,"Invalid number of arguments");
          }
          // Each value is parsed as a double and truncated, so "42" binds 42 and "42.9" binds 42;
          // a non-numeric, null or non-String value ends in code -2.
          ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
          ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
          vResultSetQuery = new Vector(2);
          vResultSetQuery.add(0,"CENMAN_DOC_ENTITIES_TYPE_OT_QUERY");
          // The ResultSet stays open for the caller through getResultSet or getResults until
          // closeStatements closes the statement.
          vResultSetQuery.add(1,ps0.executeQuery());
          vResultSetAux.add(0,vResultSetQuery);
          // vResultSet is replaced only after the query succeeds, so a failed run leaves the
          // previous result in place.
          vResultSet = vResultSetAux;
          return true;
       }
       catch(SQLException sqlex)
       {
          // Database errors map to code -1, and any other runtime failure, such as parsing, maps
          // to -2.
          throw new GcqsQuerySystemException(-1,sqlex.toString());
       }
       catch(GcqsQuerySystemException ex)
       {
          throw ex;
       }
       catch(Exception ex)
       {
          throw new GcqsQuerySystemException(-2,ex.toString());
       }
   }


}
