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
 * The CENCMB_GET_ADM_CORRECT_PARAM_LIST_SEARCH query.
 */
public class CENCMB_GET_ADM_CORRECT_PARAM_LIST_SEARCH implements IExecutorMethod {


    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement psParamList = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * Set the method to execute and the arguments to execute the method.
     * @param strMethod Name of method to execute
     * @param vArgumentValues Values of arguments to be passed to the method
     * @param lUserId Id of the user making use of the service
     * @param strUserName Name of the user making use of the service
     * @param lProfileId Profile id of the user making use of the service
     * @param strLanguage Language of the user making use of the service
     * @param strCountry Country of the user making use of the service
     */
	public void init(
		String strMethod, 
		Vector vArgumentValues, 
		long lUserId, 
		String strUserName, 
                long lProfileId, 
		String strLanguage, 
		String strCountry) {
                
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

    /**
     * Set the connection to the database used to execute the query or
     * update statement. If this method is not invoked or if the connection is set to null,
     * the method will handle the connection to the database.
     * @param conn Connection to the database
     */
	public void setConnection(Connection conn) {
            // A null connection is ignored. A pool connection held from an earlier run is returned
            // first. From then on this object never opens or frees the connection, and the caller
            // owns it.
            if ( conn != null ) {
                this.closeConnections();
                this.conndbcencom = conn;
                bSetConnection = true;
            }
	}

    /**
     * Get the maximum number of records (for each query) to be returned. The position (index) of the Integer values corresponds to the order of the arguments to execute.
     * 0 means unlimited amount of records.
     * POSITION TO QUERY IN ARGUMENTS
     * ------------------------------
     * 0 - CENCMB_GET_ADM_CORRECT_PARAM_LIST_SEARCH_QUERY
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );		
        return vMaxNumberOfRecords;
    }

    /**
     * Get the result set of the executed query.
     * @param strQueryName The name that identifies the query
     * @return Object which containes the rows in the database.
     */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute. Slot 1 of the single pair holds the ResultSet.
		if ( strQueryName.equals( "CENCMB_GET_ADM_CORRECT_PARAM_LIST_SEARCH_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
                    throw( new NameNotFoundException( 13L, strQueryName ) );	
	}
	
    /**
     * Execute the query.
     * @return true once the query has been executed
     * @exception GcqsQuerySystemException If any error occurs during the execution.
     */
	public boolean execute() throws GcqsQuerySystemException {
            return ( execute( ResultSet.TYPE_FORWARD_ONLY ) );
	}
	
    /**
     * Execute the query.
     * @param nBrowseMode Mode scrollable
     * @return true once the query has been executed
     * @exception GcqsQuerySystemException If any error occurs during the execution.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {		
        try {

            // Uses the arguments from init and does not close an earlier statement first.
            this.prepare( nBrowseMode );
            return ( this.executeQuerys() );
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Execute the query.
     * @param strMethod Name of method to execute
     * @param vArgumentsParam Values of arguments to be passed to the method.
     * @return true once the query has been executed
     * @exception GcqsQuerySystemException If any error occurs during the execution.
     */
    public boolean execute(
        String strMethod, 
        Vector vArgumentsParam ) throws GcqsQuerySystemException {

        return ( this.execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ) );
    }

    /**
     * Execute the query.
     * @param strMethod Name of method to execute
     * @param vArgumentsParam Values of arguments to be passed to the method.
     * @param nBrowseMode Mode scrollable
     * @return true once the query has been executed
     * @exception GcqsQuerySystemException If any error occurs during the execution.
     */
    public boolean execute(
        String strMethod, 
        Vector vArgumentsParam, 
        int nBrowseMode ) throws GcqsQuerySystemException {
        try {
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // Closes the previous statement and returns a pool-owned connection before prepare
            // fetches a fresh one. A close failure aborts the call as error -1.
            this.closeStatements();
            this.prepare( nBrowseMode );
            return ( this.executeQuerys() );
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
		
    /**
     * Get the arrays of results of each query.
     * @return Object contains an array of ResultSet
     */
    public Vector getResults() {            
        return this.vResultSet;		
    }

    /**
     * Close all the statements associated with this query and
     * frees the used resources that are no longer needed.
     * @exception SQLException if a database access error occurs
     */
    public void closeStatements() throws SQLException {		
        strError = new String();
        boolean bError = false;
            
        try {
            if ( psParamList != null )
                psParamList.close();
		}
        catch (SQLException sqlex ) {
            strError = strError + 
                "Msg=" + sqlex.getMessage() + ", " + 
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n"; 
            bError = true;
		}
        psParamList = null;

        // Because of the short-circuit, the connection is returned to the pool only when the
        // statement closed cleanly. closeConnections resets strError, so the message then holds
        // only the pool error.
        if ( bError || !this.closeConnections() ) {
            throw new SQLException( strError );
        }
    }

    /**
     * Set the PreparedStatement object.
     * @param nBrowseMode Mode scrollable
     * @exception SQLException if a database access error occurs
     * @exception GcqsQuerySystemException If any error occurs during the execution.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        String strQuery = null;

	// Exactly one argument block is accepted, otherwise error 6.
	if ( vArguments.size() != 1 )
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
                
        if ( !this.openConnections() )
            throw new SQLException( strError );

        // CENCMB_GET_ADM_CORRECT_PARAM_LIST_SEARCH_QUERY ------------------------------------------------------------    
        strQuery = "SELECT"
            + " "
            + " "
            + " CENCMB_PARAM_CORREC_CALIDAD.N_PARAM_CORREC_CALIDAD ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.OPTIMIST_LOCK ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.N_SUMIN ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.COD_SUBTIPO_COMBUSTIBLE ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.COD_TIPO_COMBUSTIBLE ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.N_COMBUSTIBLE ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.N_UNIDAD_SUMIN ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.COD_GRUPO ,"
            + "  "
            + " CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS UD_SUMIN ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.MESANNO ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.K1 ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.K2 ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.K3 ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.K4 ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.H2 ,"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.COD_CENTRAL"
            + "  "
            + " FROM"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD"
            + " ,  "
            + " CENCMB_UNIDAD_SUMIN"
            + "  "
            + " WHERE"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.COD_CENTRAL= ?"
            + "  "
            + " AND"
            + "  "
            + "  (    '1'=?    OR    CENCMB_PARAM_CORREC_CALIDAD.N_SUMIN=?    )"
            + "  "
            + " AND"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.MESANNO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )"
            + "  "
            + " AND"
            + "  "
            + "  (    '1'=?    OR    CENCMB_PARAM_CORREC_CALIDAD.COD_GRUPO=?    )"
            + "  "
            + " AND"
            + "  "
            + " CENCMB_PARAM_CORREC_CALIDAD.ENTIDAD=?"
            + "  "
            + " AND"
            + "  "
            + " CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ( + ) =CENCMB_PARAM_CORREC_CALIDAD.N_UNIDAD_SUMIN";            
        // The eight placeholders, in order, are COD_CENTRAL, the N_SUMIN flag, N_SUMIN, the start
        // and end of the MESANNO range, the COD_GRUPO flag, COD_GRUPO and ENTIDAD. A flag of "1"
        // switches its filter off, so "1" then "0" at positions 2 and 3 ignores N_SUMIN. The
        // paired number must still parse. BETWEEN includes both range ends. The (+) outer join
        // keeps rows that have no matching supply unit.
        psParamList = conndbcencom.prepareStatement(
            strQuery,
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit, matching getMaxNumberOfRecords.
        psParamList.setMaxRows(0);

    }

    /**
     * Gets a connection from the pool unless one was set from outside.
     */		
    private boolean openConnections() {
        boolean bOk = true;
            strError = new String();
            if ( !bSetConnection ) {
                try {
                    if ( conndbcencom == null )
                        conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_GET_ADM_CORRECT_PARAM_LIST_SEARCH" );
                }
                catch (Exception excp) {
                    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
            }
            return bOk;
	}

    /**
     * Returns the connection to the pool unless it was set from outside.
     */		
    private boolean closeConnections() {
        boolean bOk = true;
            strError = new String();	            		
            if ( !bSetConnection ) {
                try {
                    if ( conndbcencom != null )
                        refPool.freeConnection( "dbcencom", "CENCMB_GET_ADM_CORRECT_PARAM_LIST_SEARCH", conndbcencom );
                }
                catch (Exception excp) {
                    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
                // Cleared even if freeing failed, so the connection is never returned twice.
                conndbcencom = null;	            		
            }
            return bOk;
    }

    /**
     * Execute the query.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException  {
        Vector vResultSetAux = null;
        Vector vResultSetQuery = null;
        Vector vQueryArgument = null;

        try {
            // 1) CENCMB_GET_ADM_CORRECT_PARAM_LIST_SEARCH_QUERY ---------------------------------------------
            vResultSetAux = new Vector(1);
            vQueryArgument = (Vector) vArguments.get(0);
            // The single block must carry exactly eight values, one per placeholder, otherwise
            // error 1.
            if ( vQueryArgument.size() != 8 )
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        
            // Positions 1, 3 and 7 are parsed as doubles and truncated, so "5.9" binds 5. A
            // non-numeric value fails as error -2, even when its flag is "1".
            psParamList.setLong( 1, new Double( (String)vQueryArgument.get(0) ).longValue() );
            psParamList.setString( 2, (String)vQueryArgument.get(1) );
            psParamList.setLong( 3, new Double( (String)vQueryArgument.get(2) ).longValue() );
            // Passed to TO_DATE as text. A string not in YYYY-MM-DD form fails in the database and
            // surfaces as error -1.
            psParamList.setString( 4, (String)vQueryArgument.get(3) );
            psParamList.setString( 5, (String)vQueryArgument.get(4) );
            psParamList.setString( 6, (String)vQueryArgument.get(5) );
            psParamList.setLong( 7, new Double( (String)vQueryArgument.get(6) ).longValue() );
            psParamList.setString( 8, (String)vQueryArgument.get(7) );

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENCMB_GET_ADM_CORRECT_PARAM_LIST_SEARCH_QUERY" );
            vResultSetQuery.add( 1, psParamList.executeQuery() );
            vResultSetAux.add(0, vResultSetQuery );

            // Published only after the query ran. On failure the previous result stays visible.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(
                -1L, 
                sqlex.toString());
        }
        catch (GcqsQuerySystemException ex ) {
            // This must precede the generic catch so that error 1 is not rewrapped as -2.
            throw ex;
        }
        catch (Exception ex ) {
            throw new GcqsQuerySystemException(
                -2L, 
                ex.toString());
        }
	}
}
