package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs the single query CENCMB_QRY_MANUAL_CHARGE_MEASUREMENTS on the dbcencom pool. Its argument
 * is an array that is written into the SQL text, so the statement is prepared only after the
 * values are known.
 */
public class CENCMB_MET_MANUAL_CHARGE_MEASUREMENTS implements IExecutorMethod {

    /**
     * Message text from the open and close helpers, reset by each of them.
     */
    private String strError           = null;
	private String strMethodName      = null;
	private Vector vArguments         = null;
	private Vector vResultSet         = null;
	/**
	 * Set once an outside connection is supplied. The pool is then never used to get or free one,
	 * and nothing clears the flag.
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
            // Returns a pooled connection before it is replaced, since the flag below stops later
            // releases.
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
        // One entry for the single query, at index 0.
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
		// Only valid after a successful execute. vResultSet is null until then, and index 1 of its
		// single pair holds the ResultSet.
		if ( strQueryName.equals( "CENCMB_QRY_MANUAL_CHARGE_MEASUREMENTS" ) )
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
            // openConnections keeps a connection already held, so this path closes nothing first.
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
            // Frees the old statement and any pooled connection so prepare starts fresh.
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
        
        // Cleared even when close failed, so the same statement is not retried.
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
		// One argument block per query, and this class has one query.
		if ( vArguments.size() != 1 ) 
            throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" ); 
       
        if ( !openConnections() )
            throw new SQLException( strError );
        
		// The block is read here, not in executeQuerys, because its values go into the SQL text
		// before preparing.
		Vector vQueryArgument = null;
		vQueryArgument = (Vector)vArguments.get(0);
		// Exactly one value is expected: an array of element type codes.
		if ( vQueryArgument.size() != 1 ) 
			throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
		// Stays false until just before the array cast. A ClassCastException raised from then on
		// is reported as code 11, and one raised before it as code 12.
		boolean bArrayExpected = false;
		// For each location, the subquery climbs the element tree from COD_UBICACION through
		// COD_FUNCIONAL_PADRE. It takes the lowest ID_SECUENCIAL_ELEMENTOS whose type is in the
		// array, and DISTINCT keeps one row per central and measurement type.
		try
		{
		
			//Query compose
			PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(
			  "SELECT DISTINCT " + 
			  "  (SELECT MIN(ID_SECUENCIAL_ELEMENTOS) " + 
			  "  \tFROM CENBDE_ELEMENTOS " + 
			  "  \tWHERE COD_TIPO_ELEMENTO IN (? ) " + 
			  "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS = CENBDM_UBICACION.COD_UBICACION " + 
			  "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) COD_CENTRAL, " + 
			  "  CENBDM_MEDIDAS.COD_TIPO_MEDIDA " + 
			  "  FROM " + 
			  "  CENBDT_V_CMB_TIP_MED_CARGA_MAN, " + 
			  "  CENBDM_MEDIDAS, " + 
			  "  CENBDM_UBICACION " + 
			  "  WHERE " + 
			  "  CENBDM_MEDIDAS.ID_UBICACION=CENBDM_UBICACION.ID_UBICACION AND " + 
			  "  CENBDT_V_CMB_TIP_MED_CARGA_MAN.CODIGO=CENBDM_MEDIDAS.COD_TIPO_MEDIDA"
			);
			// An empty array is rejected with code 19 before it reaches the IN list, which would
			// otherwise get no values.
			bArrayExpected = true;
			//Arguments are filled up
            if ( ((String [])vQueryArgument.get(0)).length == 0 )
                throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
			// Fills template argument 0, the IN placeholder, with the whole array.
			ptSQL0.setArgumentArray( 0, ((String [])vQueryArgument.get(0)), 0 );
		
			try
			{
				//Query prepare
				if ( null != ps0 )
					ps0.close();
				ps0 = conndbcencom.prepareStatement( ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
				ps0.setMaxRows( 0 );
			}
			catch ( NotEnoughArgumentsException neaex )
			{
				// Turned into SQLException so callers report it with code -1 like other SQL
				// failures.
				throw new SQLException( neaex.toString() );
			}
		}
		catch ( ClassCastException ex )
		{
            throw new GcqsQuerySystemException( (bArrayExpected?11L:12L), 
                                                (bArrayExpected?"An array value":"A primitive value") + " was expected" ); 
		}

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
                    conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_MET_MANUAL_CHARGE_MEASUREMENTS" );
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
                    refPool.freeConnection( "dbcencom", "CENCMB_MET_MANUAL_CHARGE_MEASUREMENTS", conndbcencom );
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
			// No values are bound here, because they are already in the prepared SQL text.
			Vector vResultSetAux = new Vector( 1 );
			
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_QRY_MANUAL_CHARGE_MEASUREMENTS" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			// Replaced only on success, so a failed run keeps the earlier results.
			vResultSet = vResultSetAux;	
			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}
}
