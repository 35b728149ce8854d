package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 Class CENMAN_EM_GET_AC_MEJORA_INICIATIVA_OT_METHOD :
 <DL>
 <DD>
 This class implements iSF gcqs (gestion de consultas) services methods,
 which are used for executing SQLs defined methods.
 The method name is CENMAN_EM_GET_AC_MEJORA_INICIATIVA_OT_METHOD, and contains 1
 query:
 CENMAN_EM_GET_AC_MEJORA_INICIATIVA_OT_QUERY.
 </DD>
 </DL>
 */
public class CENMAN_EM_GET_AC_MEJORA_INICIATIVA_OT_METHOD
    implements IExecutorMethod
{

    // Members

    // Error string
    private String                strError               = null;
    // Method name
    private String                strMethodName          = null;
    // Vector of SQL Arguments
    private Vector                vArguments             = null;
    // Vector of ResultSet
    private Vector                vResultSet             = null;
    // Check connection set
    private boolean               bSetConnection         = false;

    // Statements
    private PreparedStatement     ps                     = null;

    // Connections
    private Pool           refPool                = Pool.getInstance();
    /**
     * Either borrowed from the pool as dbcenman or handed in through setConnection. bSetConnection
     * tells which, and only a pooled one is ever released here.
     */
    private java.sql.Connection conndbcenman           = null;


    /******************************************************************************
     * Public Area
     ******************************************************************************/

    /**
     * Init method. Sets method name and arguments
     * @param  : strMethod
     * @return :
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId,
                      String strUserName, long lProfileId,
                      String strLanguage, String strCountry)
    {
        // Language and user data are not kept, because the single query binds only the initiative
        // id.
        strMethodName      = strMethod;

        vArguments = vArgumentValues;
    }

    /**
     * Set Connection
     * @param  : Connection object
     * @return : void
     */
    public void setConnection( java.sql.Connection conn )
    {
        if ( conn != null )
        {
            // A connection already borrowed from the pool is released before it is replaced. From
            // then on bSetConnection keeps the pool out of it, so the caller owns this connection.
            // A null argument is ignored.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }


    /**
    * Get maximum number of records to retrieve for iSF gcqs caching vector
    * @param  : void
    * @return : Vector
    */
   public Vector getMaxNumberOfRecords()
   {
      // One entry for the single result set, at the same index 0.
      Vector vMaxNumberOfRecords = new Vector(1);
      // One for each vResultSet value
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

    /**
     * Get Resultset
     * @param  : strQueryName : Query name
     * @return : ResultSet
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Check query name
        if (strQueryName.equals( "CENMAN_EM_GET_AC_MEJORA_INICIATIVA_OT_QUERY" ))
            return (( ResultSet) (((Vector) vResultSet.get(0)).get( 1 ))) ;
        // The vResultSet entry is a Vector of query name and ResultSet, so index 1 holds the
        // ResultSet. It exists only after a successful execute. Unknown names end here with code
        // 13.
        throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Executes method in forward cursor.
     * @param
     * @return : boolean
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes method with the given cursor type.
     * @param  : nBrowseMode : result set type
     * @return : boolean
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Executes method with new arguments in forward cursor.
     * @param
     * @return : boolean
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes method with new arguments and the given cursor type.
     * @param
     * @return : boolean
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
       try
       {
          // closeStatements also returns a pooled connection, which prepare then borrows again.
          closeStatements();
          strMethodName  = strMethod;
          vArguments     = vArgumentsParam;
          prepare(nBrowseMode);
          return executeQuerys();
       }
       catch (GcqsQuerySystemException ex)
       {
          throw ex;
       }
       catch (SQLException ex)
       {
          throw new GcqsQuerySystemException(-1L, ex.toString());
       }
    }

    /**
     * Get ResultSet-s
     * @param  : void
     * @return : Vector
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * CloseStatements
     * @param  : void
     * @return : void
     */
    public void closeStatements() throws SQLException
    {
        // A failed close is recorded in strError and the field is still nulled. Because of the
        // short-circuit, closeConnections runs only when the close succeeded.
        strError   = new String();
        boolean bError = false;

        try { if (ps!=null) ps.close(); }
        catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; }
        ps = null;
        if (bError || !closeConnections() )
        {
            throw new SQLException(strError);
        }
    }


    /******************************************************************************
     * Private Area
     ******************************************************************************/

    /**
     * Prepares the query statement.
     * @param  : nBrowseMode : result set type
     * @return : void
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        // Check arguments
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        // Open connections
        if (!openConnections() )
            throw new SQLException(strError);

        // Query, aux variables
        String sQuery           =
            "SELECT MEJ.ID_AC_MEJORA, MEJ.CODIGO AS COD_AC_MEJORA, MEJ.DESCRIPCION AS DES_AC_MEJORA,   " +
            "ID_INICIATIVA, INI.NUM_INICIATIVA, INI.DESCRIPCION AS DES_INICIATIVA " +
            "FROM CENMAN_ACCION_MEJORA MEJ, CENMAN_AC_MEJORA_INICIATIVAS INI WHERE   " +
            "INI.ID_AC_MEJORA = MEJ.ID_AC_MEJORA   " +
            "AND INI.ID_INICIATIVA = ?";

        // Prepare query statement
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC. The only placeholder is the initiative id. The join
        // returns the improvement action the initiative belongs to, so an unknown id yields no
        // row.
        ps.setMaxRows( 0 );


    }

    /**
     * Open connections to iSF ddbb-s defined
     * @param  : void
     * @return : boolean
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            // Open connections
             try
            {
                // An existing connection is reused. The pool is asked only when none is held and
                // none was handed in.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_AC_MEJORA_INICIATIVA_OT_METHOD");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Close connections to iSF ddbb-s defined
     * @param  : void
     * @return : boolean
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            // Close connections
            try
            {
                if (conndbcenman!=null)
                    refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_AC_MEJORA_INICIATIVA_OT_METHOD", conndbcenman );
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection throws, so the next openConnections borrows a new
            // one.
            conndbcenman = null;
        }
       return bOk;
    }

    /**
     * Query execution
     * @param  : void
     * @return : boolean
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
           // Vector of resultset of all queries
           Vector vResultSetAux = new Vector(1);

            /******************************* QUERY ******************************/
           // Arguments of current query
           Vector vQueryArgument  = (Vector) vArguments.get(0);
           // Exactly one value is required, or the call fails with code 1. It is a String parsed
           // as a Double and truncated to long: "42.7" binds 42. A non-numeric, null or non-String
           // value ends as code -2.
           if (vQueryArgument.size()!=1)
               throw new GcqsQuerySystemException(1L,
                                                  "Invalid number of arguments");
            // Set parameters according to query definition
            ps.setLong( 1, (new Double ((String) vQueryArgument.get(0))).longValue() );
            // Executing statement
            // Resultset of current query
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_AC_MEJORA_INICIATIVA_OT_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            // Add current Resultset to vector of resultset at the suitable position
            vResultSetAux.add(0, vResultSetQuery);


            // Vector of query resultsets
            vResultSet = vResultSetAux;
            // vResultSet was replaced only after the query ran, so a failure leaves the previous
            // result in place.
            return true;
        }
        catch (SQLException sqlex)
        {
            // SQL errors map to -1 and framework errors pass through. Anything else, such as
            // parsing, cast or null errors, maps to -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
