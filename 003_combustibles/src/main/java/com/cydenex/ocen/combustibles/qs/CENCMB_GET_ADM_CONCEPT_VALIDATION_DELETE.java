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
 * The CENCMB_GET_ADM_CONCEPT_VALIDATION_DELETE query.
 */
public class CENCMB_GET_ADM_CONCEPT_VALIDATION_DELETE implements IExecutorMethod {


    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement psFormats = null;
    private PreparedStatement psFormulas = null;
    private PreparedStatement psMercValores = null;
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
            // A null connection is ignored and the current state is kept. A pool connection held
            // from an earlier run is returned first. From then on bSetConnection stays true, so
            // this object never opens or frees the connection again and the caller owns it.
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
     * 0 - CENCMB_GET_ADM_CONCEPT_FORMATS_QUERY
     * 1 - CENCMB_GET_ADM_CONCEPT_FORMULAS_QUERY
     * 2 - CENCMB_GET_ADM_CONCEPT_MERC_VALOR_QUERY
     */
    public Vector getMaxNumberOfRecords() {
        // One entry per query, at the same index as its argument block.
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );		
        vMaxNumberOfRecords.add( 1, new Integer( 0 ) );		
        vMaxNumberOfRecords.add( 2, new Integer( 0 ) );		
        return vMaxNumberOfRecords;
    }

    /**
     * Get the result set of the executed query.
     * @param strQueryName The name that identifies the query
     * @return Object which containes the rows in the database.
     */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Each entry of vResultSet is a pair, the name at 0 and the ResultSet at 1, in query
		// order. This is valid only after a successful execute, since vResultSet is null before
		// that.
		if ( strQueryName.equals( "CENCMB_GET_ADM_CONCEPT_FORMATS_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else 
                    if ( strQueryName.equals( "CENCMB_GET_ADM_CONCEPT_FORMULAS_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else 
                    if ( strQueryName.equals( "CENCMB_GET_ADM_CONCEPT_MERC_VALOR_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else
                    throw( new NameNotFoundException( 13L, strQueryName ) );	
	}
	
    /**
     * Execute the query.
     * @return true once the queries have been executed
     * @exception GcqsQuerySystemException If any error occurs during the execution.
     */
	public boolean execute() throws GcqsQuerySystemException {
            return ( execute( ResultSet.TYPE_FORWARD_ONLY ) );
	}
	
    /**
     * Execute the query.
     * @param nBrowseMode Mode scrollable
     * @return true once the queries have been executed
     * @exception GcqsQuerySystemException If any error occurs during the execution.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {		
        try {

            // Runs with the arguments given to init. Unlike the overload taking a method name, it
            // does not close earlier statements first, and prepare overwrites the statement
            // fields.
            this.prepare( nBrowseMode );
            return ( this.executeQuerys() );
        }
        catch (GcqsQuerySystemException ex) {
            // Rethrown as is so its code is kept. Only a SQLException from prepare is wrapped, as
            // -1.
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
     * @return true once the queries have been executed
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
     * @return true once the queries have been executed
     * @exception GcqsQuerySystemException If any error occurs during the execution.
     */
    public boolean execute(
        String strMethod, 
        Vector vArgumentsParam, 
        int nBrowseMode ) throws GcqsQuerySystemException {
        try {
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // Closes the previous run's statements and, when the pool owns the connection, returns
            // it, so prepare fetches a fresh one. A failure here aborts the call as error -1
            // before anything is prepared.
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
        // Errors from all three closes are collected, so each statement is still closed when an
        // earlier one fails.
        strError = new String();
        boolean bError = false;
            
        try {
            if ( psFormats != null )
                psFormats.close();
		}
        catch (SQLException sqlex ) {
            strError = strError + 
                "Msg=" + sqlex.getMessage() + ", " + 
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n"; 
            bError = true;
		}
        // Cleared even when close failed, so a later call does not close it again.
        psFormats = null;

        try {
            if ( psFormulas != null )
                psFormulas.close();
		}
        catch (SQLException sqlex ) {
            strError = strError + 
                "Msg=" + sqlex.getMessage() + ", " + 
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n"; 
            bError = true;
		}
        psFormulas = null;

        try {
            if ( psMercValores != null )
                psMercValores.close();
		}
        catch (SQLException sqlex ) {
            strError = strError + 
                "Msg=" + sqlex.getMessage() + ", " + 
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n"; 
            bError = true;
		}
        psMercValores = null;
            
        // Because of the short-circuit, closeConnections runs only when the statement closed
        // cleanly. It resets strError, so the thrown message then holds only the pool error. When
        // a statement close failed, the pool connection is kept and the message lists the
        // statement errors.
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

	// One argument block per query, in the order listed in getMaxNumberOfRecords. Any other count
	// is error 6.
	if ( vArguments.size() != 3 )
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
                
        if ( !this.openConnections() )
            throw new SQLException( strError );

        // CENCMB_GET_ADM_CONCEPT_FORMATS_QUERY ------------------------------------------------------------
        strQuery = "SELECT"
            + " "
            + " "
            + " COUNT ( DISTINCT CENCMB_CONCEP_FORMATO.N_FORMATO ) AS NUM_FORMATOS"
            + "  "
            + " FROM"
            + "  "
            + " CENCMB_CONCEP_FORMATO"
            + "  "
            + " WHERE"
            + "  "
            + " CENCMB_CONCEP_FORMATO.N_CONCEPTO=?";            
        // nBrowseMode becomes the result set type. The overloads without it pass
        // TYPE_FORWARD_ONLY.
        psFormats = conndbcencom.prepareStatement(
            strQuery,
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit, matching the 0 entries of getMaxNumberOfRecords.
        psFormats.setMaxRows(0);

        // CENCMB_GET_ADM_CONCEPT_FORMULAS_QUERY -----------------------------------------------------------
        strQuery = "SELECT"
            + " "
            + " "
            + " COUNT ( DISTINCT CENBDT_FOR_DET.COD_FOR ) AS NUM_FORMULAS"
            + "  "
            + " FROM"
            + "  "
            + " CENBDT_FOR_TIPO_ELEM"
            + " ,  "
            + " CENBDT_FOR_ELEM"
            + " ,  "
            + " CENBDT_FOR_SUB_ELEM"
            + " ,  "
            + " CENBDT_FOR_DET"
            + "  "
            + " WHERE"
            + "  "
            + " CENBDT_FOR_TIPO_ELEM.EXT_VISTA='CENCMB_CONCEPTOS'"
            + "  "
            + " AND"
            + "  "
            + " CENBDT_FOR_ELEM.COD_TIPO_ELEM=CENBDT_FOR_TIPO_ELEM.COD_TIPO_ELEM"
            + "  "
            + " AND"
            + "  "
            + " CENBDT_FOR_SUB_ELEM.COD_ELEM=CENBDT_FOR_ELEM.COD_ELEM"
            + "  "
            + " AND"
            + "  "
            + " CENBDT_FOR_DET.COD_SUB_ELEM=CENBDT_FOR_SUB_ELEM.COD_SUB_ELEM"
            + "  "
            + " AND"
            + "  "
            + " CENBDT_FOR_DET.DES_IDI_SQL=?";            
        psFormulas = conndbcencom.prepareStatement(
            strQuery,
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psFormulas.setMaxRows(0);

        // CENCMB_GET_ADM_CONCEPT_MERC_VALOR_QUERY -----------------------------------------------------------
        strQuery = "SELECT"
            + " " 
            + "COUNT(N_CONC_MERC_VALORES) NUM_MERC_VALORES"
            + "  " 
            + " FROM CENCMB_CONC_MERC_VALORES"
            + "  " 
            + " WHERE N_CONCEPTO = ?";            
        psMercValores = conndbcencom.prepareStatement(
            strQuery,
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psMercValores.setMaxRows(0);

    }

    /**
     * Gets a connection from the pool unless one was set from outside.
     */		
    private boolean openConnections() {
        boolean bOk = true;
            // Reset so a failure message reflects only this attempt. A connection already held is
            // reused, not fetched again.
            strError = new String();
            if ( !bSetConnection ) {
                try {
                    if ( conndbcencom == null )
                        conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_GET_ADM_CONCEPT_VALIDATION_DELETE" );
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
                        refPool.freeConnection( "dbcencom", "CENCMB_GET_ADM_CONCEPT_VALIDATION_DELETE", conndbcencom );
                }
                catch (Exception excp) {
                    strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
                // Cleared even if freeing failed, so the same connection is never handed back
                // twice. A caller-set connection is left untouched.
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
            // 1) CENCMB_GET_ADM_CONCEPT_FORMATS_QUERY --------------------------------------------
            vResultSetAux = new Vector(3);
            vQueryArgument = (Vector) vArguments.get(0);
            if ( vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        
            // Bound as a string, while the third block's value is parsed into a number.
            psFormats.setString( 1, (String)vQueryArgument.get(0) );

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENCMB_GET_ADM_CONCEPT_FORMATS_QUERY" );
            vResultSetQuery.add( 1, psFormats.executeQuery() );
            vResultSetAux.add(0, vResultSetQuery );

            // 2) CENCMB_GET_ADM_CONCEPT_FORMULAS_QUERY -------------------------------------------    
            vQueryArgument = (Vector) vArguments.get(1);
            if ( vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        
            psFormulas.setString( 1, (String)vQueryArgument.get(0) );

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENCMB_GET_ADM_CONCEPT_FORMULAS_QUERY" );
            vResultSetQuery.add( 1, psFormulas.executeQuery() );
            vResultSetAux.add(1, vResultSetQuery );

            // 3) CENCMB_GET_ADM_CONCEPT_MERC_VALOR_QUERY -------------------------------------------    
            vQueryArgument = (Vector) vArguments.get(2);
            if ( vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                        
            // The text is parsed as a double and truncated toward zero, so "12" and "12.9" both
            // bind 12. A non-numeric or null value surfaces as error -2.
            psMercValores.setLong( 1, new Double( (String)vQueryArgument.get(0) ).longValue() );

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENCMB_GET_ADM_CONCEPT_MERC_VALOR_QUERY" );
            vResultSetQuery.add( 1, psMercValores.executeQuery() );
            vResultSetAux.add(2, vResultSetQuery );

            // Results are published only after all three queries ran. On any failure getResults
            // still returns the previous run, or null if none succeeded.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(
                -1L, 
                sqlex.toString());
        }
        catch (GcqsQuerySystemException ex ) {
            // This must stay before the generic catch so that error 1 keeps its code instead of
            // becoming -2.
            throw ex;
        }
        catch (Exception ex ) {
            // Catches cast and parse failures of the argument values, such as a block element that
            // is not a String.
            throw new GcqsQuerySystemException(
                -2L, 
                ex.toString());
        }
	}
}
