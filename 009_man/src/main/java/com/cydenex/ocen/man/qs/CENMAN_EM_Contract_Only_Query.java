/*
 * Runs one parameterised contractor lookup against the pooled "dbcenman" database and returns the
 * open result through the IExecutorMethod calls. A caller supplies arguments through init or the
 * three-argument execute. execute then prepares the SELECT, binds the single argument block and
 * stores the ResultSet under the name CENMAN_EM_CONTRACT_ONLY_QUERY, which getResultSet and
 * getResults expose. The connection is either borrowed from the pool on demand or supplied through
 * setConnection, in which case the pool is left untouched.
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

public class CENMAN_EM_Contract_Only_Query implements IExecutorMethod 
{
   
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Becomes true once a caller-supplied connection is installed; from then on openConnections and
    * closeConnections skip the pool, so the caller owns that connection.
    */
   private boolean bSetConnection = false; 

   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenman = null;
   
   public CENMAN_EM_Contract_Only_Query() 
   {
   }

   public void init(String strMethod, Vector vArgumentValues, long lUserId,
                    String strUserName, long lProfileId, String strLanguage,
                    String strCountry)
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * Any pooled connection held so far is handed back before the supplied one replaces it; a null
    * argument is ignored and leaves the current mode unchanged.
    */
   public void setConnection(Connection conn)
   {
      if (conn != null)
      {
         this.closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      // Has no limitations on records.
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));

      return vMaxNumberOfRecords;
   }

   /**
    * Valid only after a successful execute, since vResultSet is filled there; any other query name
    * fails with error code 13.
    */
   public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException
   {
      if (strQueryName.equals("CENMAN_EM_CONTRACT_ONLY_QUERY"))
      {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      else
      {
         throw new NameNotFoundException(13, strQueryName);
      }

   }

   public boolean execute()
      throws GcqsQuerySystemException
   {
      return this.execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try
      {
         this.prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException
   {
      return this.execute(strMethod,
                          vArgumentsParam,
                          ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Closing the previous statement first also closes the ResultSet it produced and, for a pooled
    * connection, returns that connection, so earlier results can no longer be read after this
    * call.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try
      {
         this.closeStatements();
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;
         this.prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }

   /**
    * Failure of either the statement close or the pool release is reported as one SQLException;
    * ps0 is cleared even on failure.
    */
   public void closeStatements()
      throws SQLException
   {
      strError = new String();
      boolean bError = false;
      try
      {
         if (ps0 != null) ps0.close();
      }
      catch (SQLException sqlex)
      {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;
      if (bError || !this.closeConnections()) throw new SQLException(strError);
   }

   private void prepare(int nBrowseMode)
      throws SQLException, GcqsQuerySystemException
   {
      // Exactly one argument block is accepted because only one statement runs; a count of 0 or 2
      // fails with code 6 before any connection is taken.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(
                                          6,
                                          "Arguments blocks and number queries do not match");
      if (!this.openConnections()) throw new SQLException(strError);
      // The first placeholder is a LIKE pattern matched case-insensitively against DESCRIPCION
      // with trailing spaces trimmed. The second is a switch: when it is 0 the pattern is ignored
      // and every row is returned, sorted by DESC_CONTRATA.
      ps0 = conndbcenman.prepareStatement(
"SELECT DISTINCT " +
"  CENBDT_V_CONTRATA_EMPRESA.CODIGO , " +
"  CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA " +
"  FROM " +
"  CENBDT_V_CONTRATA_EMPRESA " +
"  WHERE " +
"   ( ( UPPER ( RTRIM(CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION) ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) " +
"  ORDER BY DESC_CONTRATA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

        // Under JDBC a limit of 0 means no row limit, which matches the 0 reported by
        // getMaxNumberOfRecords.
        ps0.setMaxRows(0); 
   }

   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection)
      {
         try
         {
            if (conndbcenman == null) conndbcenman =
               refPool.getConnection(
                                     "dbcenman",
                                    "CENMAN_EM_Contract_Only_Query");
         }
         catch (Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection)
      {
         try
         {
            if (conndbcenman != null) refPool.freeConnection(
                                                             "dbcenman",
                                                            "CENMAN_EM_Contract_Only_Query",
                                                            conndbcenman);
         }
         catch (Exception excp)
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcenman = null;
      }
      return bOk;
   }

   private boolean executeQuerys()
      throws GcqsQuerySystemException
   {
      try
      {
         int nRowCounter = 0;
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = (Vector)vArguments.get(nRowCounter);
         if (vQueryArgument.size() != 2)
         {
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
         }
         
         // The switch arrives as text and goes through Double, so a decimal is truncated. For
         // example "%SUR%" with "1" filters by that pattern, while "0.9" becomes 0 and disables
         // the filter. A non-numeric or non-String entry surfaces as error code -2.
         ps0.setString(1,(String)vQueryArgument.get(0));ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENMAN_EM_CONTRACT_ONLY_QUERY");
         vResultSetQuery.add(1,ps0.executeQuery());
         // Results form a Vector holding one [name, ResultSet] pair, which is the layout
         // getResultSet reads with get(0).get(1).
         vResultSetAux.add(nRowCounter++,vResultSetQuery);
         vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (Exception ex)
      {
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
   }

}
