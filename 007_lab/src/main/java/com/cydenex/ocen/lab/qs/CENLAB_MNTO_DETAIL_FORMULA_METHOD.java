/*
 * Runs one read-only query that lists the data rows of a formula, with descriptions joined from
 * two lookup tables, and returns the ResultSet under its query name. init or the three-argument
 * execute sets the single argument block. prepare opens a pooled dbcenlab connection unless
 * setConnection supplied one, and executeQuerys binds the value and runs the statement.
 * closeStatements closes the statement and releases a pooled connection, which ends the life of
 * the result.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_MNTO_DETAIL_FORMULA_METHOD  implements IExecutorMethod
{
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   /**
    * Null until executeQuerys succeeds. After that it holds one two-element Vector made of the
    * query name and its ResultSet.
    */
   private Vector vResultSet = null;

   private boolean bSetConnection = false;
   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
   private Connection conndbcenlab = null;


   public CENLAB_MNTO_DETAIL_FORMULA_METHOD()
   {
   }

   public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
   {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
   }

   /**
    * A null connection is ignored. Otherwise any pooled connection is released before the supplied
    * one is adopted and the flag stops further pool use.
    */
   public void setConnection( Connection conn )
   {
      if ( conn != null )
      {
         closeConnections();
         conndbcenlab = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      // One zero entry, for the single query.
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
    }

   public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
   {
      // Valid only after a successful execute, since vResultSet is null before that. Any other
      // name throws NameNotFoundException with code 13.
      if ( strQueryName.equals("CENLAB_MNTO_DETAIL_FORMULA_QUERY") )
      {
         return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
      }
      else
      {
         throw new NameNotFoundException(13L,strQueryName);
      }
   }


   public boolean execute() throws GcqsQuerySystemException
   {
      return ( execute(ResultSet.TYPE_FORWARD_ONLY) );
   }

   public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         prepare(nBrowseMode);
         return ( executeQuerys() );
      }
      catch ( GcqsQuerySystemException slsex )
      {
         throw slsex;
      }
      catch ( SQLException sqlex )
      {
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
   }

   public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
   {
      return ( execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY) );
   }

   public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
         // Closes the previous statement and its ResultSet and returns a pooled connection before
         // the new arguments take effect. A failed close becomes a code -1 error.
         closeStatements();

         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         prepare(nBrowseMode);

         return ( executeQuerys() );
      }
      catch ( GcqsQuerySystemException slsex )
      {
         throw slsex;
      }
      catch ( SQLException sqlex )
      {
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
   }

   public Vector getResults()
   {
      return vResultSet;
   }

   public void closeStatements() throws SQLException
   {
      boolean bError = false;
      strError = new String();

      try
      {
         if (ps0 != null)
         {
            ps0.close();
         }
      }
      catch ( SQLException sqlex )
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;

      // When the statement close failed, closeConnections is skipped and the thrown message holds
      // the statement error. Otherwise closeConnections resets strError, so the message holds only
      // a release error.
      if ( bError || ( ! closeConnections() ) )
      {
         throw new SQLException(strError);
      }
   }

   private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
   {
      // Exactly one argument block is accepted, and the count is checked before a connection is
      // taken.
      if ( vArguments.size() != 1 )
      {
         throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
      }
      if ( ! openConnections() )
      {
         throw new SQLException(strError);
      }

      // The (+) outer join keeps data rows that have no COD_FOR, leaving DES_FOR null. The plain
      // join to CENBDT_V_LAB_TYPE_DATA drops rows whose COD_TYPE_DATA has no matching CODIGO.
      ps0 = conndbcenlab.prepareStatement("SELECT CENLAB_FORMULAS_DATA.ID_FORM_DATA,   \t CENLAB_FORMULAS_DATA.COD_TYPE_DATA,   \t CENBDT_V_LAB_TYPE_DATA.DESCRIPCION,   \t CENLAB_FORMULAS_DATA.ORDEN,   \t CENLAB_FORMULAS_DATA.COD_FOR,   \t CENBDT_FOR.DES_FOR,   \t CENLAB_FORMULAS_DATA.VALUE,   \t CENLAB_FORMULAS_DATA.OPTIMIST_LOCK   FROM CENLAB_FORMULAS_DATA,   \t CENBDT_FOR,   \t CENBDT_V_LAB_TYPE_DATA   WHERE ID_FORMULA = ? AND   \t CENLAB_FORMULAS_DATA.COD_FOR = CENBDT_FOR.COD_FOR(+) AND   \t CENLAB_FORMULAS_DATA.COD_TYPE_DATA = CENBDT_V_LAB_TYPE_DATA.CODIGO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
   }

   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();

      if ( ! bSetConnection )
      {
         try
         {
            if ( conndbcenlab == null )
            {
               conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_MNTO_DETAIL_FORMULA_METHOD");
            }
         }
         catch ( Exception excp )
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

      if ( ! bSetConnection )
      {
         try
         {
            if ( conndbcenlab != null )
            {
               refPool.freeConnection("dbcenlab","CENLAB_MNTO_DETAIL_FORMULA_METHOD",conndbcenlab);
            }
         }
         catch ( Exception excp )
         {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Cleared even when the release fails, so the next open fetches a new connection.
         conndbcenlab = null;
      }
      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux = new Vector(1);


         // Query CENLAB_MNTO_DETAIL_FORMULA_QUERY calling
         Vector vQueryArgument = (Vector)vArguments.get(0);
         if ( vQueryArgument.size() != 1 )
         {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         }
         // Bound as the String given, without the numeric parsing the analyzer queries apply, so a
         // non-numeric value is not rejected at this point.
         ps0.setString(1, (String) vQueryArgument.get(0));

         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENLAB_MNTO_DETAIL_FORMULA_QUERY");
         vResultSetQuery.add(1,ps0.executeQuery());
         vResultSetAux.add(0,vResultSetQuery);


         // Published only after the query succeeds, so a failure leaves the previous result in
         // place.
         vResultSet = vResultSetAux;
         return true;
      }
      catch ( SQLException sqlex )
      {
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
      catch ( GcqsQuerySystemException slsex )
      {
         throw slsex;
      }
      catch ( Exception except )
      {
         // A non-String argument fails the cast and ends here with code -2.
         throw new GcqsQuerySystemException(-2L,except.toString());
      }
   }
}
