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
 * Runs the single query CENCMB_QRY_LIST_DESTIN_REPORT on the dbcencom pool. The statement and
 * connection stay open after execute because the returned ResultSet reads through them, and
 * closeStatements releases both.
 */
public class CENCMB_MET_LIST_DESTIN_REPORT implements IExecutorMethod {

    /**
     * Error text built by the open and close helpers. Each helper starts it empty, so it only
     * describes the latest call.
     */
    private String strError           = null;
	private String strMethodName      = null;
	private Vector vArguments         = null;
	private Vector vResultSet         = null;
	/**
	 * Set once a caller supplies its own connection. From then on the pool is never used to get or
	 * free one, and nothing clears the flag.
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
            // A pooled connection held so far goes back to the pool before it is replaced, because
            // the flag below stops closeConnections from releasing it later.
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
        // One entry per query, and this class runs one query, at index 0.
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
		// Valid only after a successful execute, since vResultSet stays null until then. Element 0
		// is the single name and ResultSet pair, and index 1 inside it holds the ResultSet.
		if ( strQueryName.equals( "CENCMB_QRY_LIST_DESTIN_REPORT" ) )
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
            // Nothing is closed first: openConnections keeps a connection already held and only
            // borrows one when none is held.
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
            // Frees the previous statement and any pooled connection, so prepare borrows a fresh
            // one.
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
        
        // Cleared even when close failed, so a later call does not try the same statement again.
        ps0 = null;
        // Throws if either the statement close or the connection release failed.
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
        
        // Placeholders 1 and 2 both take the name pattern. The match ignores case, and a pattern
        // of '%' also returns rows whose NOMBRE is null, which LIKE alone would skip. Placeholders
        // 3 to 5 take the second value: '%' turns the filter off. Otherwise it must equal one of
        // the two CENBDT_GLOBAL_CTE values, which then requires PROGRAMAR = 1 or NOMINAR = 1.
        // Example: ("%", "%") returns every row with no N_UNIDAD_SUMIN_AGRUP.
        ps0 = conndbcencom.prepareStatement(
          "SELECT " + 
          "  \tSUMIN_MAIL.DIR_EMAIL, " + 
          "  \tSUMIN_MAIL.NOMBRE, " + 
          "  \tSUMIN_MAIL.PROGRAMAR, " + 
          "  \tSUMIN_MAIL.NOMINAR, " + 
          "  \tSUMIN_MAIL.RENOMINAR, " + 
          "  \tSUMIN_MAIL.REPROGRAMAR, " + 
          "  \tSUMIN_MAIL.INFORME_LINEAS_ERM, " + 
          "  \tSUMIN_MAIL.N_SUMIN_MAIL, " + 
          "  \tSUMIN_MAIL.N_SUMIN, " + 
          "  \tSUMIN_MAIL.N_UNIDAD_SUMIN_AGRUP " + 
          "  FROM " + 
          "  \tCENCMB_SUMIN_MAIL SUMIN_MAIL " + 
          "  WHERE " + 
          "   N_UNIDAD_SUMIN_AGRUP IS NULL " + 
          "   AND " + 
          "  \t (LOWER(SUMIN_MAIL.NOMBRE) LIKE LOWER(? ) OR (? = '%' AND SUMIN_MAIL.NOMBRE IS NULL)) " + 
          "  \t AND " + 
          "  \t ( " + 
          "  \t ? = '%' " + 
          "  \t OR " + 
          "  \t (? = (SELECT VALOR " + 
          "  \t \t \t \t\tFROM CENBDT_GLOBAL_CTE " + 
          "  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_historics_entity_programming_fuel') AND SUMIN_MAIL.PROGRAMAR = 1) " + 
          "  \t OR " + 
          "  \t (? = (SELECT VALOR " + 
          "  \t \t \t \t\tFROM CENBDT_GLOBAL_CTE " + 
          "  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_historics_entity_nomination_fuel') AND SUMIN_MAIL.NOMINAR = 1) " + 
          "  \t )"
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
                    conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_MET_LIST_DESTIN_REPORT" );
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
                    refPool.freeConnection( "dbcencom", "CENCMB_MET_LIST_DESTIN_REPORT", conndbcencom );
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
			// Exactly two String values are expected: the name pattern and the filter value. A
			// value of another type fails the cast and is reported with code -2.
			if ( vQueryArgument.size() != 2 ) 
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			ps0.setString( 1, ((String)vQueryArgument.get(0)) ); //NOM_CONCAT
			ps0.setString( 2, ((String)vQueryArgument.get(0)) ); //NOM_CONCAT
			ps0.setString( 3, ((String)vQueryArgument.get(1)) ); //PROGRAMAR
			ps0.setString( 4, ((String)vQueryArgument.get(1)) ); //PROGRAMAR
			ps0.setString( 5, ((String)vQueryArgument.get(1)) ); //PROGRAMAR

			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_QRY_LIST_DESTIN_REPORT" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			// Results are replaced only after the query succeeds, so a failed run leaves the
			// earlier ones in place.
			vResultSet = vResultSetAux;	
			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
        catch ( GcqsQuerySystemException gcex )
        {
			// Rethrown as it is, so codes such as 1 are not rewrapped as -2 by the general handler
			// below.
			throw gcex;
        }
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}
}
