package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Class CENMAN_EM_CONTRACT_BY_CODE_METHOD has the queries:
 *     CENMAN_EM_CONTRACT_BY_CODE_QUERY
 * 
 */
public class CENMAN_EM_CONTRACT_BY_CODE_METHOD implements IExecutorMethod
{    
    // Object attributes //
      private java.lang.String strError               = null;
      private java.lang.String strMethodName          = null;
      private java.util.Vector vArguments             = null;
      private java.util.Vector vResultSet             = null;
      private boolean bSetConnection                  = false;
    
    // Prepared Statements //
      private java.sql.PreparedStatement psContractByCode = null;
    
    // Pool //
      private Pool refPool                            = Pool.getInstance();
    
    // Connections //
      private java.sql.Connection conndbcenman        = null;
    
    /**
     * Inits the method with all the parameters needed.
     * @param strMethod Method name.
     * @param vArgumentValues Vector with the parameters values.
     * @param lUserId User identifier.
     * @param strUserName User name.
     * @param lProfileId Profile identifier.
     * @param strLanguage Language.
     * @param strCountry Country.
     */
    public void init(java.lang.String strMethod,
                     java.util.Vector vArgumentValues,
                     long lUserId,
                     java.lang.String strUserName,
                     long lProfileId,
                     java.lang.String strLanguage,
                     java.lang.String strCountry)
    {
        // Only stores the values. The connection is opened later, in prepare.
        strMethodName = strMethod;
        vArguments    = vArgumentValues;
    }
    
    /**
     * Sets the Connection to be used by the GCQS instead of the Pool.
     * @param conn Connection to use.
     */
    public void setConnection(java.sql.Connection conn)
    {
        // A null connection is ignored and the current connection is kept. A pool connection
        // already held is returned before the caller's one replaces it.
        if (conn != null)
        {
            //free old connection
            closeConnections();

            //set new connection
            conndbcenman = conn;

            // Once set, this stays true. The pool is then never used or freed here, so the caller
            // keeps ownership of the connection.
            bSetConnection = true;
        }
    }
     
    /**
     * Gets the maximum number of records expected for each query.
     * @return Maximum number of records for each query.
     */
    public java.util.Vector getMaxNumberOfRecords()
    {
        // One entry per query, in the same order as the arguments and results.
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

        // CENMAN_EM_CONTRACT_BY_CODE_QUERY            
            vMaxNumberOfRecords.add(0, new Integer(0));
        
        return vMaxNumberOfRecords;
    }
    
    /**
     * Gets the queryset with name 'strQueryName'.
     * @param strQueryName Query name.
     * @return QuerySet.
     * @exception NameNotFoundException Error getting the queryset.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // A null name throws NullPointerException. Any name other than the single query gets code
        // 13.
        if (strQueryName.equals("CENMAN_EM_CONTRACT_BY_CODE_QUERY"))
        {
            // Only valid after a successful execute, since vResultSet stays null until then. Each
            // entry is a pair of the query name at index 0 and the open ResultSet at index 1.
            return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(0)).get(1);
        }
        else
        {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }    
    
    /**
     * Executes with result set type ResultSet.TYPE_FORWARD_ONLY.
     * @return True if the execute is successfull.
     * @exception GcqsQuerySystemException Error executing the Querys.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        // The default is a forward-only, read-only result set.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Executes with result set type nBrowseMode.
     * @param nBrowseMode Result set type.
     * @return True if the execute is successfull.
     * @exception GcqsQuerySystemException Error executing the Querys.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            //close querys
            closeStatements();
            
            //prepare
            prepare(nBrowseMode);
            
            //execute querys
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown unchanged to keep its own error code.
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQL failures from prepare, including pool errors, are reported as code -1.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Executes with result set type ResultSet.TYPE_FORWARD_ONLY.
     * @param strMethod Method name.
     * @param vArgumentsParam Vector with the arguments.
     * @return True if the execute is successfull.
     * @exception GcqsQuerySystemException Error executing the Querys.
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Executes with result set type nBrowseMode.
     * @param strMethod Method to use.
     * @param vArgumentsParam Vector with the arguments.
     * @param nBrowseMode Result set type.
     * @return True if the execute is successfull.
     * @exception GcqsQuerySystemException Error executing the Querys.
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        // The previous statement and connection are released before preparing again. If that
        // fails, nothing is executed and the error comes back as code -1.
        try
        {
            //close querys
            closeStatements();
            
            //change method and arguments
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            
            //prepare
            prepare(nBrowseMode);
            
            //execute querys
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
     * Gets the method execution results.
     * @return Tabular information storing the results (Null refers that the 
     *         operation was not performed).
     */
    public java.util.Vector getResults()
    {
        return vResultSet;
    }

    
    /**
     * Closes all the PreparedStatements of the method.
     * @exception SQLException Error closing the PreparedStatements.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        // Close Statement
            try
            {
                if (psContractByCode != null)
                    psContractByCode.close();
            }
            catch (SQLException sqlex)
            {
                // Failures are accumulated as CRLF-separated lines so that one message can report
                // them all.
                strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError    = true;
            }
        
        // Cleared even when close failed, so the statement is not closed a second time.
        psContractByCode = null;
        
        // Closing statements also hands a pool connection back, so the next prepare takes a new
        // one from the pool.
        if (bError || !closeConnections())
        {
            throw new SQLException(strError);
        }
    }
    
    /**
     * Prepares all the PreparedStatements of the method.
     * @param   nBrowseMode Result set type.
     * @exception SQLException Error preparing the PreparedStatements.
     * @exception GcqsQuerySystemException Invalid number of arguments.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Check arguments size
            if (vArguments.size() != 1)
                throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        
        //open connections
        if (!openConnections())
        {
            // strError holds the pool's message from openConnections.
            throw new SQLException(strError);
        }
        
        // Prepare Statements  
          // CENMAN_EM_CONTRACT_BY_CODE_QUERY
            psContractByCode = conndbcenman.prepareStatement("SELECT DISTINCT "+
                                                                "  CENBDT_V_CONTRATA_EMPRESA.CODIGO ,"+
                                                                "   CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA "+
                                                              "  FROM "+
                                                                "  CENBDT_V_CONTRATA_EMPRESA "+
                                                              "  WHERE "+
                                                                "   CENBDT_V_CONTRATA_EMPRESA.CODIGO = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
            // A JDBC limit of 0 means no row limit. This matches the 0 reported by
            // getMaxNumberOfRecords.
            psContractByCode.setMaxRows(0);
    }
    
    /**
     * Opens all the Connections of the method.
     * @return True if all the Connections were opened successfully.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        
        strError = new String();
        
        //get connections
        if (!bSetConnection)
        {
            // Create Connection
                try
                {
                    // An existing connection is reused. The pool is asked only when none is held.
                    if (conndbcenman == null)
                        conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_CONTRACT_BY_CODE_METHOD");
                }
                catch (Exception excp)
                {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk       = false;
                }
        }
                
        return bOk;
    }
    
    /**
     * Closes all the Connections of the method.
     * @return True if all the Connections were closed successfully.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        
        strError = new String();
        
        //free connections
        if (!bSetConnection)
        {
            // Free Connection
                try
                {
                    if (conndbcenman != null)
                        refPool.freeConnection("dbcenman", "CENMAN_EM_CONTRACT_BY_CODE_METHOD", conndbcenman);
                }
                catch (Exception excp)
                {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk       = false;
                }

                // Cleared even if freeing failed, so the next open asks the pool for a new
                // connection.
                conndbcenman = null;
        }
        
        return bOk;
    }
    
    /**
     * Execute all the Querys of the method.
     * @return True if the execute is successfull.
     * @exception GcqsQuerySystemException Error executing the Querys.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // vArguments holds one inner Vector per query, and each inner Vector holds one String
            // argument. The String is parsed as a double and then truncated, so "12.7" binds 12
            // and "1e3" binds 1000. A value that is not numeric, or not a String, ends up as error
            // code -2.
            java.util.Vector vResultSetAux     = new java.util.Vector(1);
            
            java.util.Vector vQueryArgument    = null;
                
            
            // CENMAN_EM_CONTRACT_BY_CODE_QUERY             
              vQueryArgument = (java.util.Vector) vArguments.get(0);
              
              //check arguments size
              if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

              //set arguments
              psContractByCode.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
                
              //execute
              java.util.Vector vResultSetQuery = new java.util.Vector(2);
              // The ResultSet is returned open. It lives only as long as psContractByCode, so
              // closeStatements also closes it under JDBC rules.
              vResultSetQuery.add(0, "CENMAN_EM_CONTRACT_BY_CODE_QUERY");
              vResultSetQuery.add(1,  psContractByCode.executeQuery());
              
              vResultSetAux.add(0,vResultSetQuery);
          
            // Results are replaced only when the query succeeds. A failure keeps whatever the
            // previous execute stored.
            vResultSet = vResultSetAux;
          
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            // This catch must stay before the generic Exception catch so that codes 1 and 6 reach
            // the caller unchanged instead of becoming -2.
            throw ex;
        }
        catch (Exception ex)
        {
          throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

}
