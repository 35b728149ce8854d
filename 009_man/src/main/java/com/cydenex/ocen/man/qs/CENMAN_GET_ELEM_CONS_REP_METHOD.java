/*
 * Runs one fixed SQL query without parameters that pairs each row of CENBDE_V_ELEMENTOS with the
 * CENBDT_V_MAN_ELEM_CONS_REP row whose NODO equals its ID_SECUENCIAL_ELEMENTOS. The rows come back
 * as COD_FUNCIONAL, NOM_FUNCIONAL and ID_SECUENCIAL_ELEMENTOS, sorted numerically by des_larga.
 * The framework calls init or the three-argument execute to set the arguments, and execute
 * prepares the statement on a pooled or supplied connection and stores the open ResultSet in
 * vResultSet. getResults and getResultSet read that result afterwards, and closeStatements closes
 * the statement and hands a pooled connection back.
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

public class CENMAN_GET_ELEM_CONS_REP_METHOD implements IExecutorMethod
{
   private String                  strError            = null;
   private String                  strMethodName       = null;
   /**
    * Must contain one inner Vector, and that Vector must be empty because the query has no
    * placeholders.
    */
   private Vector                  vArguments          = null;
   /**
    * Null before the first successful query, then [[query name, ResultSet]].
    */
   private Vector                  vResultSet          = null;
   /**
    * Marks a caller-owned connection, which this object never returns to the pool.
    */
   private boolean                 bSetConnection      = false;
   /**
    * Upper-cased in init and used for LAN_i18N substitution in prepare.
    */
   private String                  strLanguageUser   = null;
   private PreparedStatement       preparedStatement   = null;
   
   private Pool            refPool             = null;
   private Connection              conndbcenman        = null; 
   
   //
   // Constructor.
   public CENMAN_GET_ELEM_CONS_REP_METHOD()
   {
      super();
      refPool = Pool.getInstance();   
   }
   
   //
   // Initializes the object with parameters 
   public void init(String strMethod,
           Vector vArgumentValues,
           long lUserId,
           String strUserName,
           long lProfileId,
           String strLanguage,
           String strCountry)
   {
       strMethodName = strMethod;
       // Throws NullPointerException if the language is null.
       strLanguageUser = strLanguage.toUpperCase();
       vArguments = vArgumentValues;
   }
   
   //
   // Signalizes that the method will use the specified connection.
   public void setConnection(Connection conn)
   {
      if (conn != null)
      {
         // Returns a previously pooled connection before taking the caller's, unless one was
         // already supplied.
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }
   
   //
   // Returns the maximum number of elements returned by each query : 0 means "No limitation"
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);

      // 0 for the only query means no row limit, consistent with setMaxRows(0).
      vMaxNumberOfRecords.add(0, new Integer(0));
      
      return vMaxNumberOfRecords;
   }

   //
   // Returns the result set for the specified query.
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Requires a prior successful execute; the ResultSet is at index 1 of the first block, and
      // unknown names raise code 13.
      if (strQueryName.equals("CENMAN_GET_ELEM_CONS_REP_QUERY")){
           
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      else
         throw new NameNotFoundException(13, strQueryName);
   }

   //
   // Executes the end user method in the framework process with default mode.
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   //
   // Executes the end user method in the framework process with the specified mode.
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
       // Works from the arguments stored by init and skips closeStatements, so a connection
       // already held is reused. It only ever returns true, and errors are raised as exceptions.
       try
       {          
          //Initialize needed values.
          prepare(nBrowseMode);
          
          return  executeQuerys();
          
       }
       catch (GcqsQuerySystemException ex)
       {
          throw ex;
       }
       catch (SQLException ex)
       {
          // Failures to obtain a connection in prepare become code -1.
          throw new GcqsQuerySystemException(-1, ex.toString());
       }
   }

   //
   // Executes the end user method with the specified arguments with default mode.
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   //
   // Executes the end user method with the specified arguments and mode.
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
       try
       {
          
          // Closes the old statement and frees the pooled connection before the new arguments are
          // stored; if that fails, the call stops with code -1.
          closeStatements();
          strMethodName = strMethod;
          vArguments = vArgumentsParam;             
          //Initialize needed values.
          prepare(nBrowseMode);
          return  executeQuerys();
          
       }
       catch (GcqsQuerySystemException ex)
       {
          throw ex;
       }
       catch (SQLException ex)
       {
          throw new GcqsQuerySystemException(-1, ex.toString());
       }
   }

   //
   // Returns the result object to return to the GC(QS).
   public Vector getResults()
   {
      return vResultSet;
   }
   
   //
   // Closes all statements created.
   public void closeStatements() throws SQLException
   {
      boolean bError = false;
      
	  strError = new String();

      //Closes all the created statements.
      try
      {
          if (preparedStatement != null)
                preparedStatement.close();
      }
      catch (SQLException sqlex)
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      
      preparedStatement = null;
         
      // The short-circuit means the connection is released only after the statement closed without
      // error.
      if (bError || !closeConnections())
         throw new SQLException(strError);
   }
   
 //
   // Creates all the statements needed by the query(s).
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // The single query needs exactly one argument block; other sizes give code 6 before any
      // connection is opened.
      if (vArguments.size() != 1)
      {
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
      }

      if (!openConnections())
              throw new SQLException(strError);

      // nvl turns a null des_larga into 0, so such rows sort as 0; des_larga text that to_number
      // cannot convert fails inside the database and reaches the caller as code -1.
      String sQuery = new String("SELECT COD_FUNCIONAL, NOM_FUNCIONAL, ID_SECUENCIAL_ELEMENTOS " +
                                "    FROM CENBDE_V_ELEMENTOS, " +
                                "         CENBDT_V_MAN_ELEM_CONS_REP " +
                                "  WHERE NODO = ID_SECUENCIAL_ELEMENTOS " +
                                "   order by to_number(nvl(des_larga,0))");
         // Replaces each LAN_i18N marker with the user language before the text is prepared.
         sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
          
         preparedStatement = conndbcenman.prepareStatement(sQuery,nBrowseMode, ResultSet.CONCUR_READ_ONLY);                                        
                                                         
    // setMaxRows(0) asks JDBC for all rows.
    preparedStatement.setMaxRows(0);                                     
                                   
   }
   
   /**** Traductories ****/
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // Prevents an endless loop, because indexOf of an empty pattern always matches at
        // startIdx.
        if (aOldPattern.equals(""))
            return aInput; // a common edge case

        final StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;

        // Each non-overlapping match is replaced in order, for example "LAN_i18N-LAN_i18N" with
        // "ES" becomes "ES-ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            startIdx = idxOld + aOldPattern.length();
        }

        result.append(aInput.substring(startIdx));
        return result.toString();
    }
   
   //
   // Opens the requiered connecctions
   private boolean openConnections()
   {
      boolean bOk = true;
      
      strError = new String();

      // A supplied connection is left as it is, and an existing pooled one is reused across calls.
      if (!bSetConnection)
      {
         try
         {
            if (conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_ELEM_CONS_REP_METHOD");
         }
         catch (Exception excp)
         {
            // Pool errors turn into false plus a message, which prepare rethrows as an
            // SQLException.
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   } 

   //
   // Closes connections opened.
   private boolean closeConnections()
   {
      boolean bOk = true;
      
      strError = new String();

      if (!bSetConnection)
      {
         try
         {
            if (conndbcenman != null)
                refPool.freeConnection("dbcenman", "CENMAN_GET_ELEM_CONS_REP_METHOD", conndbcenman);
         }
         catch (Exception excp)
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         
         // Nulled even after a failed free, forcing a new pool request next time.
         conndbcenman = null;
      }

      return bOk;
   }

   //
   // Executes the query.
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = null;
         Vector vResultSetQuery = null;
          
         // Verify that the number of arguments correspond to the number and type of replacements.       
         vQueryArgument = (Vector)vArguments.get(0);
         
         // The query takes no values, so any non-empty block is rejected with code 1.
         if ( vQueryArgument.size() != 0)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
   
         vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENMAN_GET_ELEM_CONS_REP_QUERY");
         
            vResultSetQuery.add(1, preparedStatement.executeQuery());
         
         vResultSetAux.add(0, vResultSetQuery);
         // Set only after executeQuery has succeeded.
         vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1, sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (Exception ex)
      {
         // Catches malformed arguments, such as a block that is not a Vector, and reports them as
         // code -2.
         throw new GcqsQuerySystemException(-2, ex.toString());
      }
   }
}
