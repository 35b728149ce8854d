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
 * Runs the single query CENMAN_EM_IMP_MATERIAL_LOG_QUERY over a list of ID_OT values. Expects one
 * argument block holding one String[]. Uses a "dbcenman" pool connection unless setConnection
 * supplied one.
 */
public class CENMAN_EM_IMP_MATERIAL_LOG_METHOD
    implements IExecutorMethod
{
        
    private String strError;
    private String strMethodName;    
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * Once true, openConnections and closeConnections leave the connection alone, and the caller
     * of setConnection keeps ownership of it.
     */
    private boolean bSetConnection;
    private PreparedStatement ps;


    private Pool refPool;
    private Connection conndbcenman;

    public CENMAN_EM_IMP_MATERIAL_LOG_METHOD() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps = null;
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
            // back to the pool before it is replaced. Setting the flag first would skip that
            // release.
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
        Vector vMaxNumberOfRecords = new Vector( 1 );
        vMaxNumberOfRecords.add(0, new Integer(0));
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
        // Valid only after a successful execute, since vResultSet is null until then. Entry 0 is
        // the only query and is stored as [name, ResultSet].
        if( strQueryName.equals("CENMAN_EM_IMP_MATERIAL_LOG_QUERY") )
          return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
            // Passed on unchanged so its own code survives. SQL errors become code -1.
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
            // Releases the previous statement and pooled connection first. If that fails, the new
            // name and arguments are not stored.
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

        try {
            if( ps != null ) ps.close();
        }
        catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;

        // Short-circuit order matters here: when the statement close failed, closeConnections is
        // not called and the connection stays held.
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
        // Exactly one argument block is accepted, one per query; any other count gives code 6.
        if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException( 
            6L, 
            "Arguments blocks and number queries do not match" );
        if( !openConnections() )
          throw new SQLException( strError );
        

          // This cast sits outside the try, so a block that is not a Vector leaves as
          // ClassCastException, not code 11.
          Vector vQueryArgument = (Vector)vArguments.get(0);
          if ( vQueryArgument.size() != 1 ) throw new GcqsQuerySystemException( 
                    1L, 
                     "Invalid number of arguments" );
          boolean bArrayExpected = false;          
          try
          {      
            // Set before the cast, so an element that is not a String[] reports code 11, "An array
            // value was expected".
            bArrayExpected = true;
            String[] astrIdOt = (String[]) vQueryArgument.get(0);
            //throw it if the length equals 0
            if(astrIdOt.length == 0) throw new GcqsQuerySystemException( 
                                                                                                19L, 
                                                                                                "Empty arrays not allowed" );
            // One "?" per ID, so three IDs give "?, ?, ?". The empty array is refused above
            // because it would leave "IN ( )", which is not valid SQL.
            StringBuffer sbPlaceholders = new StringBuffer();
            for( int i = 0; i < astrIdOt.length; i++ )
            {
                if( i > 0 ) sbPlaceholders.append(", ");
                sbPlaceholders.append("?");
            }
            // Keeps only pending rows. For example, can_pedida 5 with a null can_imputada counts
            // as 5 - 0 = 5 and is returned, while 5 against 5 is not. nBrowseMode is not passed
            // here, so the result set has the JDBC defaults: forward-only and read-only.
            // A statement left from an earlier execute is closed before it is replaced.
            if( ps != null ) { ps.close(); ps = null; }
            ps = conndbcenman.prepareStatement("SELECT ID_EM_OT_PET_MAT_LOG, ID_OT FROM " +
               "CENMAN_EM_OT_PET_MATERIAL_LOG WHERE ID_OT IN (" + sbPlaceholders.toString() + " ) AND " +
               "(can_pedida - NVL(can_imputada, 0) > 0)");
            // 0 means no row limit.
            ps.setMaxRows(0);
            for( int i = 0; i < astrIdOt.length; i++ )
            {
                ps.setString(i + 1, astrIdOt[i]);
            }
        }  catch( ClassCastException ex )   {
               throw new GcqsQuerySystemException( 
                     bArrayExpected ? 
                     11L :
                12L, 
                     ( bArrayExpected ? "An array value" : "A primitive value" ) + 
                     " was expected" );
         }

    }

    /**
     *  This method opens the connections
     *  @return boolean
     */
    private boolean openConnections()
    {
        // With a caller-supplied connection this does nothing and returns true. Otherwise a pooled
        // connection is taken only when none is held, so repeated executes reuse it. A failure is
        // recorded in strError and the method returns false.
        boolean bOk = true;
        strError = new String();

      
        if( !bSetConnection )
            try
            {
                if( conndbcenman == null )
                    conndbcenman  = refPool.getConnection( "dbcenman", "CENMAN_EM_IMP_MATERIAL_LOG_METHOD" );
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
        // A caller-supplied connection is never freed or cleared. A pooled one is set to null even
        // when freeing failed, so it is never freed twice.
        boolean bOk = true;
        strError = new String();

      
        if( !bSetConnection )
        {
            try
            {
                if( conndbcenman != null )
                    refPool.freeConnection( "dbcenman", "CENMAN_EM_IMP_MATERIAL_LOG_METHOD",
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
            Vector vResultSetAux = new Vector( 1 );
            Vector vResultSetQuery = new Vector( 2 );
      
            vResultSetQuery.add(0, "CENMAN_EM_IMP_MATERIAL_LOG_QUERY");
            // The result set belongs to ps. closeStatements closes ps, and under JDBC rules this
            // result set closes with it.
            vResultSetQuery.add(1, ps.executeQuery());
    
            vResultSetAux.add(0, vResultSetQuery); 
    
            // Replaced only after the query succeeded, so on failure the previous results stay in
            // place, though their result set was closed with the previous statement.
            vResultSet = vResultSetAux;
                      
            return true;
        } catch( SQLException sqlex )
        {
        throw new GcqsQuerySystemException( 
                -1L, sqlex.toString() );
        } catch( Exception ex )
        {
        throw new GcqsQuerySystemException(
                -2L, ex.toString() );
        }

    }


}
