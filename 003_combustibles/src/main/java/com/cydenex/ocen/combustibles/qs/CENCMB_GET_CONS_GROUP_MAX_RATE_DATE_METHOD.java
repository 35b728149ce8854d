package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_CONS_GROUP_MAX_RATE_DATE_METHOD
           implements IExecutorMethod
{
   //Private attributes definition
   private String           strError        = null;
   private String           strMethodName   = null;
   private java.util.Vector vArguments      = null;
   private java.util.Vector vResultSet      = null;
   private boolean          bSetConnection  = false;

   private java.sql.PreparedStatement ps0       = null;
   private Pool                       refPool     = Pool.getInstance();
   private java.sql.Connection        conndbcencom = null;

   /**
    * The method must be initialized first by calling init() with the name of
    * the method, its arguments, the identifier of the user, user name and
    * profile ID. These values should not be modified.
    */
   public void init(String      strMethod,
                    Vector      vArgumentValues,
                    long        lUserId,
                    String      strUserName,
                    long        lProfileId,
                    String      strLanguage,
                    String      strCountry)
    {
       // Only the method name and the argument blocks are kept; the user, profile and locale
       // parameters are not stored.
       strMethodName = strMethod;
       vArguments    = vArgumentValues;
    }

   /**
    * Sets an externally managed connection, which this method will neither
    * open nor close.
    */
   public void setConnection(java.sql.Connection conn)
    {
      // A null connection is ignored and the current one is kept. Otherwise a pooled connection is
      // released first, and from then on bSetConnection stays true, so this object never opens or
      // frees a pooled connection again.
      if (conn != null)
       {
          closeConnections();
          conndbcencom = conn;
          bSetConnection = true;
       }
    }
   /**
    * Returns a vector containing the maximum number of records that can be
    * retrieved from the query execution of this method.  The order of the
    * vector determines the order of the maximum number of records to be
    * delivered, i.e. the first argument corresponds to the maximum of
    * the first query, second argument to the second query, and so on.
    */
   public Vector getMaxNumberOfRecords()
    {
       Vector vMaxNumberOfRecords = new Vector(1);
       // One entry, because this method has a single query.
       vMaxNumberOfRecords.add(0, new Integer(0));
       return vMaxNumberOfRecords;
    }
            
   /**
    * Returns a ResultSet of the method given its name. If there is no query
    * with that name, throws error 13 (NameNotFoundException).
    */
   public ResultSet getResultSet(String strQueryName)
          throws NameNotFoundException
    {
       // Valid only after a successful execute; before that vResultSet is null. Element 0 is the
       // only query's [name, ResultSet] pair.
       if(strQueryName.equals("CENCMB_GET_CONS_GROUP_MAX_RATE_DATE_QUERY") )
          return (ResultSet)((Vector)vResultSet.get(0)).get(1);
       else
          throw new NameNotFoundException(13 ,strQueryName);
    }

   /**
    * Executes the queries of the method with a forward-only result set.
    * Returns true on success; errors are thrown as GcqsQuerySystemException.
    * This method must be called after init().
    */
   public boolean execute()
          throws GcqsQuerySystemException
    {
       // Forward-only is the default; the result set is always read-only.
       return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

   /**
    * Executes the queries of the method using the given result set type.
    * Returns true on success; errors are thrown as GcqsQuerySystemException.
    * This method must be called after init().
    */
   public boolean execute(int nBrowseMode)
          throws GcqsQuerySystemException
    {

       try
        {
           prepare(nBrowseMode);
           return executeQuerys();
        }
       catch( GcqsQuerySystemException ex ) {throw ex;}
       catch( SQLException             ex ) {throw new GcqsQuerySystemException(-1, ex.toString());}
    }

   /**
    * Executes the queries of the method again. strMethod is the name of the
    * method to run, vArgumentsParam the arguments of the method. Returns true
    * on success; errors are thrown as GcqsQuerySystemException.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam)
          throws GcqsQuerySystemException
    {
       return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


   /**
    * Executes the queries of the method again. strMethod is the name of the
    * method to run, vArgumentsParam the arguments of the method. Returns true
    * on success; errors are thrown as GcqsQuerySystemException.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
          throws GcqsQuerySystemException
    {
       try
        {
           //Close statements, prepare and execute the method again.
           closeStatements();
           strMethodName = strMethod;
           vArguments    = vArgumentsParam;
           prepare(nBrowseMode);
           // executeQuerys binds from vArguments, so the new arguments must be assigned before it
           // runs.
           return executeQuerys();
        }
       catch( GcqsQuerySystemException ex ) {throw ex;}
       catch( SQLException             ex ) {throw new GcqsQuerySystemException(-1, ex.toString());}
    }

   /**
    * Returns a Vector containing the results of the execution of the method.
    * Each element corresponds to a query of the method and is composed of
    * its name and the result set generated.
    */
   public Vector getResults()
    {
       return vResultSet;
    }

   /**
    * Closes the prepared statements and releases the connection.
    */
   public void closeStatements()
          throws SQLException
    {
       strError       = new String();
       boolean      bError = false;

       try { if(ps0        != null) {ps0.close();       } } catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
       // The reference is dropped even when close failed, so prepare always creates a new
       // statement.
       ps0               = null;

       // The connection is released only if the statement closed cleanly. Either failure is thrown
       // as one SQLException carrying the collected messages.
       if( !bError )
          if( closeConnections() )
             return;
          else
             throw new SQLException(strError);
       else
          throw new SQLException(strError);
    }

   /**
    * Prepare the arguments for the method. Verifies that the number of 
    * arrays of arguments coincides with the number of queries in the method.
    * Thereafter it prepares the statement of the query.
    */
   private void prepare(int nBrowseMode)
           throws SQLException,
                  GcqsQuerySystemException
    {
       // Exactly one argument block is required, one per query.
       if( vArguments.size() != 1 )
          throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
       if( !openConnections() )
          throw new SQLException(strError);
       // MAX over no matching rows still returns one row, with MAX_RATE_DATE NULL, when the group
       // has no 'FIR' ratio.
       ps0        = conndbcencom.prepareStatement( "SELECT" +
                                       "        MAX(CENCMB_RATIOS_CONSUMO.FEC_RATIO) AS MAX_RATE_DATE" +
                                    "     FROM" +
                                    "      \tCENCMB_RATIOS_CONSUMO," +
                                    "   \tCENCMB_RATIOS_CONSUMO_GRUPO" +
                                    "             WHERE" +
                                    "                 CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO AND" +
                                    "                CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = ? AND" +
                                    "         CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'",
                                                  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
       // In JDBC, 0 means no row limit, matching the 0 returned by getMaxNumberOfRecords.
       ps0.setMaxRows(0);
    }

   /**
    * Opening connections to the database. bSetConnection is true when
    * setConnection() was used to set an own Connection; in that case the
    * connection is neither opened nor closed here.
    */
   private boolean openConnections()
    {
       boolean bOk = true;
       // strError is reset on every call and holds only the messages from this attempt.
       strError       = new String();
       if( !bSetConnection )
          //Opening DBCENCOM database connection
          try
           {
              // An already open connection is reused, so repeated prepares take only one
              // connection from the pool.
              if( conndbcencom == null )
                 conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONS_GROUP_MAX_RATE_DATE_METHOD");
           }
          catch(Exception excp)
           {
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
           }
       return bOk;
    }

   /**
    * Closing connections to the database. bSetConnection is true when
    * setConnection() was used to set an own Connection; in that case the
    * connection is neither opened nor closed here.
    */
   private boolean closeConnections()
    {
       boolean bOk = true;
       strError   = new String();
       if( !bSetConnection )
        {
           //Closing DBCENCOM database connection
           try
            {
               if( conndbcencom != null )
                  refPool.freeConnection("dbcencom", "CENCMB_GET_CONS_GROUP_MAX_RATE_DATE_METHOD", conndbcencom);
            }
           catch(Exception excp)
            {
               strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
            }
           // The reference is cleared even if freeing failed, so the next open asks the pool
           // again.
           conndbcencom = null;
        }
       return bOk;
    }

   /**
    * Executes all the queries of the method. This procedure is called by the
    * Method in order to handle any exceptions.
    */
   private boolean executeQuerys()
           throws GcqsQuerySystemException
    {
       try
        {
           //The results vector methods is built
           java.util.Vector vResultSetAux;
           java.util.Vector vQueryArgument;
           vResultSetAux = new Vector(1);
           vQueryArgument = (Vector)vArguments.get(0);
           //Verify the number of arguments of the Query
           if( vQueryArgument.size() == 1 )
               ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
           else
              throw new GcqsQuerySystemException(1, "Invalid number of arguments");
           Vector                vResultSetQuery;
           vResultSetQuery = new Vector(2);
           vResultSetQuery.add(0, "CENCMB_GET_CONS_GROUP_MAX_RATE_DATE_QUERY");
           vResultSetQuery.add(1, ps0.executeQuery());
           vResultSetAux.add(0, vResultSetQuery);
           // Results are replaced only after the query ran, so a failed execution leaves the
           // previous results in place.
           vResultSet = vResultSetAux;
           return true;
        }
       catch (SQLException    sqlex) {throw new GcqsQuerySystemException(-1, sqlex.toString());}
       catch( GcqsQuerySystemException ex )   {throw ex;}
       catch( Exception                ex )   {throw new GcqsQuerySystemException(-2, ex.toString());}
    }
}
