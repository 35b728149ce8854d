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

/**
 * Runs one hierarchical query and stores the result as [[query name, ResultSet]]. The argument
 * Vector must hold exactly one block with one numeric string.
 */
public class CENMAN_EM_WarehouseCompanyNode_Query implements IExecutorMethod
{
    //Execution attributes
    private String   strError            = null;
    private String   strMethodName       = null;
    private Vector   vArguments           = null;
    private Vector   vResultSet           = null;
    private boolean  bSetConnection       = false;
  
    /** Prepared Statements */
    private PreparedStatement ps0        = null;
   
    

    //Connections attributes
    private Pool refPool             = Pool.getInstance();
    private Connection conndbcenman  = null;
    /**
     * @see IExecutorMethod#init(String, Vector, long, String, long, String, String)
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;        
        this.vArguments = vArgumentValues;
    }

    /**
     * @see IExecutorMethod#setConnection(Connection)
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // A pooled connection held by this object goes back to the pool before the caller's
            // connection replaces it. From here on bSetConnection stays true, so the pool is not
            // used again and closeConnections() leaves this connection open: the caller owns it. A
            // null connection is ignored.
            closeConnections();
            // The switch has only a default label, so the assignment always runs.
            switch (-1)
            {
                default:
                  if (1 == 1) { conndbcenman = conn; break; }
            }

            bSetConnection = true;
        } 
    }

    /**
     * @see IExecutorMethod#getMaxNumberOfRecords()
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * @see IExecutorMethod#getResultSet(String)
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Return result set
        if (strQueryName.equals("CENMAN_EM_WAREHOUSE_COMPANY_NODE_QUERY"))
            return (ResultSet)((((Vector)vResultSet.get(0)).get(1)));
        else
            throw new NameNotFoundException (13L, strQueryName);
    }
  
    /**
     * @see IExecutorMethod#execute()
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        // nBrowseMode is passed to prepareStatement as the result set type, and concurrency is
        // always read-only.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * @see IExecutorMethod#execute(int)
     */
    public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException
    {
        try
        {
            // Prepare statements and cursors
            prepare(nBrowseMode);

            //Executes all queries
            return executeQuerys();
       }
       catch (GcqsQuerySystemException ex)
       {
           // Pass the exception to the level above
           throw ex;
       }       
       catch (SQLException ex)
       {
           // Wrap the SQL error and return exception
           throw new GcqsQuerySystemException(-1,ex.toString());
       }
    }


    /**
     * @see IExecutorMethod#execute(String, Vector)
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * @see IExecutorMethod#execute(String, Vector, int)
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException
    {
        try
        {
            // Close prepared statements and cursors
            closeStatements();

            // Set method name and arguments
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Prepare statements and cursors
            prepare(nBrowseMode);

            //Executes all queries
            return executeQuerys();
       }
       catch (GcqsQuerySystemException ex)
       {
           // Pass the exception to the level above
           throw ex;
       }       
       catch (SQLException ex)
       {
           // Wrap the SQL error and return exception
           throw new GcqsQuerySystemException(-1,ex.toString());
       }
    }

    /**
     * @see IExecutorMethod#getResults()
     */
    public Vector getResults()
    {
        // This stays null until the first successful execution, and getResultSet() reads it
        // without a check.
        return vResultSet;
    }

    /**
     * @see IExecutorMethod#closeStatements()
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        /** Close all prepared statements */
        try
        {
             if (ps0 != null)
                 ps0.close();

        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() +
                                 ", Error code=" + sqlex.getErrorCode() +
                                 ", State=" + sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        // ps0 is dropped even when close failed, so the next prepare always builds a fresh
        // statement.
        ps0  = null; 

        // Close all connections
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    /**
     * Prepare all statements and cursors
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
         // Check for the correct number of argument blocks:
         // one block of arguments is expected per query.
         if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

         // If the connections are not established, raise an exception
         if (!openConnections()) throw new SQLException(strError);


        // Oracle walks upward here: each next row is the one whose COD_FUNCIONAL equals the prior
        // row's COD_FUNCIONAL_PADRE. The start element and all its ancestors are visited, and
        // ES_EMPRESA = 1 then keeps only the company rows. The result can hold zero, one or
        // several rows.
        ps0 = conndbcenman.prepareStatement("SELECT ID_SECUENCIAL_ELEMENTOS AS ID_NODO " +  
                    "  FROM   CENBDE_V_ELEMENTOS " + 
                    "  WHERE ES_EMPRESA = 1 " + 
                    "  START WITH ID_SECUENCIAL_ELEMENTOS = ? " + 
                    "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
                    , nBrowseMode, ResultSet.CONCUR_READ_ONLY
                );
       
        // In JDBC, zero means no row limit. This matches the single 0 reported by
        // getMaxNumberOfRecords().
        ps0.setMaxRows(0);
    }

    /**
     * Open connection if the Manager didn't set it
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // Get a connection if the Manager didn't set it
        if (!bSetConnection)
        try
        {
            switch (-1)
            {
                default:
                    // Open connection first time
                  if (conndbcenman == null) {
                    // The pooled connection is reused across executions until closeConnections()
                    // frees it. Any pool exception is reported as false, with its message in
                    // strError.
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_WarehouseCompanyNode_Query");
                  }
                  break;
            }
        }
        catch (Exception excp)
        {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
        }

        return bOk;
    }

    /**
     * Close connections and return them to the pool
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        // Close connections if the Executor Method created them
        if (!bSetConnection)
        {
            try
            {
                // return connection to the free connection pool
                switch (-1)
                {
                    default:
                      if (conndbcenman != null) 
                        refPool.freeConnection("dbcenman","CENMAN_EM_WarehouseCompanyNode_Query",conndbcenman);
                      break;
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Set variables in null
            switch (-1)
            {
                default:
                  conndbcenman  = null;
                  break;
            }
        }
        return bOk;
    }

    /**
     * Execute all Querys
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        // Local variables
        // ----------------
        //   vResultSetAux   (Array) : Vector containing the Datasets created in this execution.
        //                             Each vector contains (example):
        //                                  [QueryName,Dataset]
        try
        {
            Vector vResultSetAux  = new Vector(1);

            // get query dependent arguments
            Vector vQueryArgument  = null;

            // Execute Query 0
            //===================================================================
            if (true) {
                // get and check arguments for query 0
                vQueryArgument = (Vector)vArguments.get(0);
                // Exactly one argument is expected, the element id as a string. It is parsed as a
                // double and truncated, so "42.9" binds 42. A wrong count ends as code 1, and a
                // non-numeric, null or non-String entry ends as code -2.
                if (vQueryArgument.size() != 1)
                   throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    
                //set query arguments
                ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
    
                // Create structure [QueryName,ResultSet], add it to the result set and return it
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0,"CENMAN_EM_WAREHOUSE_COMPANY_NODE_QUERY");
                // The ResultSet stays open and belongs to ps0. closeStatements() closes ps0 and
                // this result with it, so callers must read the rows first.
                vResultSetQuery.add(1,ps0.executeQuery());
                vResultSetAux.add(0,vResultSetQuery);
            }

            //Set the result vector
            vResultSet = vResultSetAux;

            return true;
        }
        catch   (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch   (Exception ex)
        {
            // Error codes used here are -1 for SQL errors, 1 for a wrong argument count, 6 for a
            // wrong block count (from prepare) and -2 for anything else.
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}
