package com.cydenex.ocen.combustibles.qs;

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
 * Runs the single query CENCMB_QRY_LIST_US_FOR_AGR on the dbcencom pool. The statement and
 * connection stay open after execute because the returned ResultSet reads through them, and
 * closeStatements releases both.
 */
public class CENCMB_MET_LIST_US_FOR_AGR implements IExecutorMethod {

    /**
     * Error text from the open and close helpers. Each helper resets it, so it only holds the
     * latest call's messages.
     */
    private String strError           = null;
	private String strMethodName      = null;
	private Vector vArguments         = null;
	private Vector vResultSet         = null;
	/**
	 * True once a caller supplies the connection. After that the pool is never asked for or given
	 * back a connection, and the flag is never reset.
	 */
	private boolean bSetConnection    = false;
    
    //Statement of the query
    private PreparedStatement ps0 = null;

    //Connection pool
    private Pool refPool = Pool.getInstance();

    //All resources that manage connections here
    private Connection conndbcencom = null;
        
    /**
     *  Initializes arguments at startup time.
     *
	 *  @param strMethod Method name
	 *  @param vArgumentValues Vector that contains the values of the arguments that the query needs to be executed
	 *  @param lUserId user identifier
	 *  @param strUserName String with user name
	 *  @param lProfileId Profile identifier
	 *  @param strLanguage String with language
	 *  @param strCountry String with country
     */
    public void init( String strMethod, Vector vArgumentValues, 
                      long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) 
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    
    /**
     *  Sets a connection initialized outside query execution mechanism. 
     *  A null connection is ignored.
     *
     *  @param conn connection to use
     */
    public void setConnection( Connection conn ) {
        if ( null != conn ) {
            // Any pooled connection goes back first, since once the flag is set closeConnections
            // no longer releases it.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }
    
    /**
     *  Gets the maximum number of records expected by each query
     *
     *  @return a Vector containing the maximum number of records expected by each query
     */
    public Vector getMaxNumberOfRecords() 
    {
        Vector vMaxNumberOfRecords = new Vector( 1 );
        // One entry per query, and there is only one, at index 0.
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
        return vMaxNumberOfRecords;
    }
    
    /**
     *  Gets the result set named by the parameter
     *
     *  @return the result set
     *  @param strQueryName is the name of the result set we hope to obtain
     */
    public ResultSet getResultSet( String strQueryName ) 
        throws NameNotFoundException
    {
		// Works only after a successful execute, because vResultSet is null until then. The
		// ResultSet sits at index 1 of the single pair stored at index 0.
		if ( strQueryName.equals( "CENCMB_QRY_LIST_US_FOR_AGR" ) )
			return ( (ResultSet)( (Vector)vResultSet.get(0) ).get(1) );
		else
	        throw new NameNotFoundException( 13L, strQueryName );
    }
    
	/** 
	 *  Execute queries 
     *
     *  @return true if execution has been accomplished correctly
	 */
    public boolean execute() 
        throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }
    
	/** 
	 *  Execute queries. Scrollable result set can be obtained with this method.
     *  
     *  @param nBrowseMode one of ResultSet' constants 
     *  @return true if execution has been accomplished correctly
	 */
    public boolean execute( int nBrowseMode ) 
        throws GcqsQuerySystemException
    {
        try {
            // Releases the old statement and any pooled connection before prepare borrows again.
            closeStatements();
            prepare( nBrowseMode );
            return executeQuerys();
        } catch( GcqsQuerySystemException e ) {
            throw e;
        } catch( SQLException e ) {
            throw new GcqsQuerySystemException( -1L, e.toString() );
        }
    }
    
	/** 
	 *  Execute queries
     *
     *  @param strMethod method name
     *  @param vArgumentsParam Vector that contains the arguments that the query needs to be executed
	 *  @return true if execution has been accomplished correctly
	 */
    public boolean execute( String strMethod, Vector vArgumentsParam ) 
        throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }
    
	/** 
	 *  Obtains a scrollable result set from the query executed.
     *	
     *  @param strMethod method name
     *  @param vArgumentsParam Vector that contains the arguments that the query needs to be executed
     *  @param nBrowseMode one of ResultSet' constants 
     *  @return true if execution has been accomplished correctly
	 */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) 
        throws GcqsQuerySystemException
    {
        try {
            // Releases the old statement and any pooled connection before prepare borrows again.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare( nBrowseMode );
            return executeQuerys();
        } catch( GcqsQuerySystemException e ) {
            throw e;
        } catch( SQLException e ) {
            throw new GcqsQuerySystemException( -1L, e.toString() );
        }	        
    }
    
    /**
     *  Gets a vector with result sets of queries
     *
     *  @return the result set
     */
    public Vector getResults() 
    {
        return vResultSet;
    }

    /**
     *  Closes all resources initialized
     */    
    public void closeStatements() 
    throws SQLException 
    {
        strError = new String();
        boolean bError = false;
        try 
        {
            if ( null != ps0 )
                ps0.close();
        } 
        catch ( SQLException sqlex ) 
        {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        
        // Dropped even if close failed, so the same statement is not closed twice.
        ps0 = null;
        // Throws when either the statement close or the connection release failed.
        if ( bError || !closeConnections() )
            throw new SQLException( strError );
    }
    

    /**
     *  Prepares all resources to execute this query
     */    
    private void prepare( int nBrowseMode ) 
    throws SQLException, GcqsQuerySystemException
    {
		// One argument block per query, and this class runs one query.
		if ( vArguments.size() != 1 ) 
            throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" ); 
       
        if ( !openConnections() )
            throw new SQLException( strError );
        
        // The derived table has one row per unit of the given group that has at least one
        // CENCMB_MARCOS_ENTREGA row, holding the highest UND_SUMIN_DEFECT among those rows.
        // Joining on it drops units of the group that have no such row. Both placeholders take the
        // same group value.
        ps0 = conndbcencom.prepareStatement(
          "SELECT " + 
          "  \tUD_SUMIN.N_UNIDAD_SUMIN,\t " + 
          "  \tUD_SUMIN.COD_UD_SUMIN, " + 
          "  \tUD_SUMIN.COD_TIPO_UD_SUMIN, " + 
          "  \tUD_SUMIN.COD_ESTADO, " + 
          "  \tUD_SUMIN.FEC_ALTA, " + 
          "  \tUD_SUMIN.OPTIMIST_LOCK, " + 
          "  \tUD_SUMIN.NOM_UD_SUMIN, " + 
          "  \tUD_SUMIN.COD_TIPO_COMBUSTIBLE, " + 
          "  \tUD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, " + 
          "  \tUD_SUMIN.N_COMBUSTIBLE, " + 
          "  \tUD_SUMIN.N_CONTRATOS_COMB, " + 
          "  \tUD_SUMIN.N_UNIDAD_SUMIN_AGRUP, " + 
          "  \tV_UD_SUMIN_DEF.UD_SUMIN_DEFECT\t " + 
          "  FROM " + 
          "  CENCMB_UNIDAD_SUMIN UD_SUMIN, " + 
          "  \t\t(SELECT " + 
          "  \t\t\tUD_SUMIN.N_UNIDAD_SUMIN, " + 
          "  \t\t\tMAX(MARCOS.UND_SUMIN_DEFECT) UD_SUMIN_DEFECT\t\t " + 
          "  \t\tFROM CENCMB_UNIDAD_SUMIN UD_SUMIN, " + 
          "  \t\t\t CENCMB_MARCOS_ENTREGA MARCOS \t " + 
          "  \t\tWHERE " + 
          "  \t\t\tUD_SUMIN.N_UNIDAD_SUMIN_AGRUP = ? " + 
          "  \t\t\tAND UD_SUMIN.N_UNIDAD_SUMIN = MARCOS.N_UNIDAD_SUMIN " + 
          "  \t\tGROUP BY UD_SUMIN.N_UNIDAD_SUMIN) V_UD_SUMIN_DEF\t " + 
          "  WHERE " + 
          "  \tUD_SUMIN.N_UNIDAD_SUMIN_AGRUP = ? " + 
          "  \tAND UD_SUMIN.N_UNIDAD_SUMIN = V_UD_SUMIN_DEF.N_UNIDAD_SUMIN"
            ,nBrowseMode
            ,ResultSet.CONCUR_READ_ONLY
        );
        // Zero means no row limit in JDBC.
        ps0.setMaxRows( 0 );

    }
    
    /**
     *  Obtains all resources requested managing connections
     */
    private boolean openConnections() 
    {
    	boolean bOk = true;
        strError = new String();
        if ( !bSetConnection )
        { 
            try {
                if ( null == conndbcencom )
                    conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_MET_LIST_US_FOR_AGR" );
            } catch ( Exception excp ) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    /**
     *  Frees all resources requested managing connections
     */
    private boolean closeConnections() 
    {
        boolean bOk = true;
        strError = new String();
        if ( !bSetConnection )
        { 
            try {
                if ( null != conndbcencom )
                    refPool.freeConnection( "dbcencom", "CENCMB_MET_LIST_US_FOR_AGR", conndbcencom );
            } catch ( Exception excp ) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }
    
	/**
	* Execute queries 
	*
	*  @return true if execution has been accomplished correctly
	*  @throws GcqsQuerySystemException when something goes wrong
	*/
	private boolean executeQuerys() 
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 1 );
			Vector vQueryArgument = null;
			
			vQueryArgument = (Vector)vArguments.get(0);
			// Exactly one String is expected, the group unit, which is bound to both placeholders.
			// A value of another type fails the cast and is reported with code -2.
			if ( vQueryArgument.size() != 1 ) 
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			ps0.setString( 1, ((String)vQueryArgument.get(0)) ); //UD_SUMIN_AGR
			ps0.setString( 2, ((String)vQueryArgument.get(0)) ); //UD_SUMIN_AGR

			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_QRY_LIST_US_FOR_AGR" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			// Replaced only after the query succeeds, so a failure keeps the previous results.
			vResultSet = vResultSetAux;	
			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
        catch ( GcqsQuerySystemException gcex )
        {
			// Passed through unchanged so code 1 is not turned into -2 by the handler below.
			throw gcex;
        }
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}
}
