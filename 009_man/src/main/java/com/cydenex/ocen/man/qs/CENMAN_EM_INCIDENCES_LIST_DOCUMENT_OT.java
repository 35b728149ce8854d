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
 * Runs two queries for one ID_OT: a header with NUM_OT and DES_TRABAJO, and the list of
 * incidences. Expects two argument blocks, each holding one ID string.
 */
public class CENMAN_EM_INCIDENCES_LIST_DOCUMENT_OT
    implements IExecutorMethod
{
        
    private String strError;
    private String strMethodName;    
    private Vector vArguments;
    private Vector vResultSet;
    private boolean bSetConnection;

    private PreparedStatement psHeader;
    private PreparedStatement psIncidences;


    private Pool refPool;
    private Connection conndbcenman;

    public CENMAN_EM_INCIDENCES_LIST_DOCUMENT_OT() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        psHeader = null;
        psIncidences = null;        
        refPool = Pool.getInstance();
        conndbcenman = null;
    }

    /**  
     * The initialisation method 
     * @param strMethod the method name   
     * @param vArgumentValues the arguments value
     */
      public void init(String strMethod, Vector vArgumentValues, 
                     long lUserId, String strUserName, long lProfileId, 
                     String strLanguage, String strCountry)  {
    
        strMethodName  = strMethod;

        vArguments = vArgumentValues; 
    }

    public void setConnection(Connection conn) {
        if( conn != null )
        {
            // Runs while bSetConnection is still false, so a pooled connection already held goes
            // back to the pool first.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

     /**
     * This method returns the max number of records to be returned by the queries (this is an optional method)
     * @return Vector 
     */
    public Vector getMaxNumberOfRecords() {
        // One zero entry per query, in the same order as the queries.
        Vector vMaxNumberOfRecords = new Vector(2 );
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * This method returns a result set
     * @param   strQueryName    The identifier name of the query
     * @return                  The result set for the query
     * @throws NameNotFoundException if the query name is unknown
     */
    public ResultSet getResultSet(String strQueryName) 
          throws NameNotFoundException 
    {
        // Names map to positions: the header is at 0 and the incidences at 1. executeQuerys must
        // build vResultSet in that same order.
        if( strQueryName.equals("CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_HEADER_QUERY") )
          return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if( strQueryName.equals("CENMAN_EM_LISTA_INCIDENCIAS_QUERY") )
          return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else
          throw new NameNotFoundException( 13L, strQueryName );
    }  

     /**
     * This method executes the prepare statements and queries related to the 
     * given method.
     * @return boolean The execution result
     */
    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * This method executes the prepare statements and queries related to the 
     * given method.
     * @param   nBrowseMode  The browse mode
     * @return boolean The execution result
     */
    public boolean execute( int nBrowseMode )
        throws GcqsQuerySystemException
    {
        boolean bReturn;
        try
        {
            prepare( nBrowseMode );
            bReturn = executeQuerys();
        } catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException( 
                -1L, ex.toString() );
        }
        return bReturn;
    }
    
   /**
     * This method executes the prepare statements and queries related to the 
     * given method.
     * @param   strMethod             The method name
     * @param   vArgumentsParam      The vector of method arguments
     * @return boolean The execution result
     */
    public boolean execute( String strMethod, Vector vArgumentsParam )
        throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, 
                        ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * This method executes the prepare statements and queries related to the 
     * given method.
     * @param   strMethod             The method name
     * @param   vArgumentsParam      The vector of method arguments
     * @param   nBrowseMode  The browse mode
     * @return boolean The execution result
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
        throws GcqsQuerySystemException
    {
        boolean bReturn;
        try
        {
            // Closes both previous statements and the pooled connection before preparing again.
            closeStatements();
            strMethodName     = strMethod;
            vArguments        = vArgumentsParam;
            prepare( nBrowseMode);
            bReturn = executeQuerys();
        } catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException( 
                -1L, ex.toString() );
        }
        return bReturn;
    }

    /** 
     *  This method returns the result set
     *  @return Vector
     */
     public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * This method  closes the opened statements(result sets)
     * @throws SQLException
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        // Each statement is closed in its own try, so a failure on the header still lets the
        // incidences statement close. Messages from both failures accumulate in strError.
        try {
            if( psHeader != null ) psHeader.close();
        }
        catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psHeader = null;

        try {
            if( psIncidences != null ) psIncidences.close();
        }
        catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psIncidences = null;
        
        // Short-circuit order: any close failure skips closeConnections, so the connection stays
        // held.
        if( bError || !closeConnections() )
            throw new SQLException( strError );
    }


    /**
     * This method  prepares the querys related to the given method.
     * @param nBrowseMode   The browse mode
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private void prepare( int nBrowseMode )
        throws SQLException, GcqsQuerySystemException
    {                                                              
        // Exactly two blocks are accepted: block 0 feeds the header and block 1 feeds the
        // incidences.
        if ( vArguments.size() != 2 ) throw new GcqsQuerySystemException( 
            6L, 
            "Arguments blocks and number queries do not match" );
        if( !openConnections() )
          throw new SQLException( strError );

          // Both statements are prepared before any argument is checked, so a bad block only shows
          // up in executeQuerys.
          psHeader = conndbcenman.prepareStatement
          ("SELECT   \t CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   " +
           "\t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO   " +
           "FROM   " +
           "\t CENMAN_EM_ORDEN_TRABAJO   " +
           "WHERE   " +
           "\t CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?",
           nBrowseMode,
           ResultSet.CONCUR_READ_ONLY);
          psHeader.setMaxRows(0);
        		 
		psIncidences= conndbcenman.prepareStatement("select num_incidencia , des_incidencia   from CENMAN_EM_OT_INCIDENCIAS   where id_ot = ?",
		      nBrowseMode,
		      ResultSet.CONCUR_READ_ONLY);
		psIncidences.setMaxRows(0);

    }
    /**
     *  This method opens the connections
     *  @return boolean
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

      
        // With a caller-supplied connection nothing is opened. Otherwise a pooled connection is
        // taken only when none is held.
        if( !bSetConnection )
            try
            {
                if( conndbcenman == null )
                    conndbcenman  = refPool.getConnection( "dbcenman", "CENMAN_EM_INCIDENCES_LIST_DOCUMENT_OT" );
                } catch( Exception excp )
                {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
    
    return bOk;
    }

    /**
     *  This method closes the connections
     *  @return boolean
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

      
        // A caller-supplied connection is never freed. A pooled one is cleared even if freeing
        // failed.
        if( !bSetConnection )
        {
            try
            {
                if( conndbcenman != null )
                    refPool.freeConnection( "dbcenman", "CENMAN_EM_INCIDENCES_LIST_DOCUMENT_OT",
                        conndbcenman );
            } catch( Exception excp )
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
      
    return bOk;
    }

    /**
     *  This method  executes the querys related to the method
     *  @return boolean 
     *  @throws GcqsQuerySystemException 
     */

      private boolean executeQuerys()
         throws GcqsQuerySystemException
      {  
        try
        {
            Vector vResultSetAux = new Vector( 2 );

            Vector vQueryArgument = (Vector)vArguments.get(0);
            if ( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 
                1L, 
                "Invalid number of arguments" );
            // The ID goes through Double and is truncated, so "42.7" binds 42. Non-numeric text or
            // a null ends as code -2.
            psHeader.setLong(1, new Double((String)vQueryArgument.get(0)).longValue() );

            Vector vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add(0, "CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_HEADER_QUERY");
            // The header query runs first. If block 1 is then rejected, this result set stays open
            // on psHeader until closeStatements, and vResultSet keeps its previous contents.
            vResultSetQuery.add(1, psHeader.executeQuery());
    
            vResultSetAux.add(0, vResultSetQuery); 

            // The two blocks are read independently, and nothing requires the same ID in both.
            Vector vIncidencesArgument = (Vector)vArguments.get(1);
            if ( vIncidencesArgument.size() != 1 ) throw new GcqsQuerySystemException( 
                      1L, 
                "Invalid number of arguments" );
            psIncidences.setLong(1, new Double((String)vIncidencesArgument.get(0)).longValue() );
            Vector vIncidencesResultSetQuery = new Vector( 2 );
			vIncidencesResultSetQuery.add(0, "CENMAN_EM_LISTA_INCIDENCIAS_QUERY");
            // Both result sets stay open together on one connection until closeStatements closes
            // their statements.
            vIncidencesResultSetQuery.add(1, psIncidences.executeQuery());

            vResultSetAux.add( 1, vIncidencesResultSetQuery);
             
            // Published only after both queries succeeded.
            vResultSet = vResultSetAux;
                
            return true;
        } catch( SQLException sqlex )
        {
        throw new GcqsQuerySystemException( 
                -1L, sqlex.toString() );
        } catch( GcqsQuerySystemException ex )
        {
            // Caught before Exception so that code 1 is not rewrapped as -2.
            throw ex;
        } catch( Exception ex )
        {
        throw new GcqsQuerySystemException(
                -2L, ex.toString() );
        }

    }


}
