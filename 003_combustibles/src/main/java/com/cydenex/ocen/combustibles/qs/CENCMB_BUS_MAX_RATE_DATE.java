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
 * Runs the single query CENCMB_GET_MAX_RATE_DATE_QUERY, which gives the latest FEC_RATIO of type
 * 'FIR' over a list of COD_CENTRAL values. Calls go in this order: init, execute, getResultSet or
 * getResults, then closeStatements.
 */
public class CENCMB_BUS_MAX_RATE_DATE implements IExecutorMethod {


    private String strError        = null;
    private String strMethodName   = null;
    private Vector vArguments     = null;
    private Vector vResultSet     = null;
    private boolean bSetConnection = false;
    // Statements
    private PreparedStatement psQuery    = null;

    private Pool refPool = Pool.getInstance();

    // Connections
    private Connection conndbcencom = null;

    /** Constructor
    */

    public CENCMB_BUS_MAX_RATE_DATE()
    {
    }

    /* Stores the method name and the argument values
         */

    public void init( String strMethod,
                      Vector vArgumentValues,
                      long lUserId,
                      String strUserName,
                      long lProfileId,
                      String strLanguage,
                      String strCountry )
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /** setConnection: public method in order to set a connection.
      * @param conn the connection
      */

    public void setConnection( Connection conn )
    {
        if (conn != null)
        {
            // Return any pooled connection first. Once bSetConnection is true, the pool is never
            // used again and the caller owns the connection.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /* Returns the maximum number of records obtained by the queries contained in the method.
           */

    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        // One entry for the one query. The 0 matches setMaxRows(0), which JDBC treats as no row
        // limit.
        vMaxNumberOfRecords.add( 0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /* Returns an unique and previously defined ResultSet by the method through the
           * queries name
           * If the name is unknown throws NameNotFoundException
           */

    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        // The name match is case-sensitive, and a null name throws NullPointerException. This
        // works only after a successful execute, because vResultSet is null until then.
        if (strQueryName.equals("CENCMB_GET_MAX_RATE_DATE_QUERY") )
        {
            // vResultSet holds one block laid out as [query name, ResultSet].
            return (ResultSet)( (Vector)vResultSet.get(0) ).get(1);
        }
        else
        {
            throw new NameNotFoundException(13L, strQueryName);
        }


    }

    /* Execute the queries
         * If the operation fails throws GcqsQuerySystemException
         */

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Prepare the statements to be executed and argument checking
            prepare( nBrowseMode );
            // Finally executes the queries
            return( executeQuerys() );
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /* Execute the queries
         * If the operation fails throws GcqsQuerySystemException
         */

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        // closeStatements also returns a pooled connection, so prepare takes a fresh one from the
        // pool.
        try
        {
            // Close ALL statements and prepare again the statements with a new SQL sentence
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // Prepare the statements to be executed and argument checking
            prepare( nBrowseMode );
            // Finally executes the queries
            return( executeQuerys() );
        }
        catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException(-1L, ex.toString() );
        }
    }

    /** returns the result sets. */

    public Vector getResults()
    {
        return vResultSet;
    }

    /* Closes all statements and connections to the database
         * If the operation fails throws SQLException
         */

    public void closeStatements() throws SQLException
    {
        strError       = new String();
        boolean bError = false;

        try
        {
            if (psQuery != null)
                psQuery.close();
        }
        catch(SQLException sqlex)
        {
            // The failure is recorded instead of thrown, so psQuery is still cleared below.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psQuery = null;
        // Errors occurred will be launch
        if (!(bError || !closeConnections()))
        {
            return ;
        }
        else
        {
            // Thrown with the collected message when closing the statement or releasing the
            // connection failed.
            throw new SQLException(strError);
        }
    }

    /* Prepare the statements to be executed. Before that process It checks the passed arguments
         * If the operation fails throws SQLException
         */

    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
    {
        // Verifies the number of repetitive elements in order to match
        if( vArguments.size() != 1 )
        {
            // There must be exactly one argument block, matching the single query, or code 6 is
            // thrown.
            throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
        }

        // Opens the connection to the database
        if (!openConnections())
        {
            throw new SQLException(strError);
        }

        Vector vQueryArgument = (Vector)( vArguments.get( 0 ) );
        // Checks number of arguments
        if( vQueryArgument.size() != 1 )
        {
            // The block holds exactly one element, the array of COD_CENTRAL values.
            throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
        }

        // The flag is set to true before the array cast, so a ClassCastException from that cast
        // reports code 11.
        boolean bArrayExpected = false;
        try
        {
            PatternTemplateSQL ptSQL;                                      // pattern
            // The IN ( ? ) list is filled from the array through setArgumentArray, and
            // executeQuerys binds no parameters afterwards.
            ptSQL = new PatternTemplateSQL("SELECT MAX ( CENCMB_RATIOS_CONSUMO.FEC_RATIO ) AS MAX_RATE_DATE "+
"  FROM CENCMB_RATIOS_CONSUMO "+
"  WHERE CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? ) "+
"  AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR'");

            // Processes arguments in the appropriate order and taking into account the
            // repetitive elements. At this stage, each consists of an array
            bArrayExpected = true;
            String strRE[]    = (String[])( vQueryArgument.get(0) );
            if(strRE.length == 0)
            {


                // An empty array is rejected with code 19 before any SQL is built, because an
                // empty IN list is not valid SQL.
                throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed");
            }

            ptSQL.setArgumentArray( 0, strRE, 1 );
            try
            {
                // Create the complete SQL statement and build the prepared statement
                psQuery  = conndbcencom.prepareStatement( ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
                psQuery.setMaxRows(0);
            }
            catch( NotEnoughArgumentsException neaex )
            {
                // Wrapped as SQLException so that execute reports it with code -1.
                throw new SQLException( neaex.toString() );
            }
        }
        catch( ClassCastException ex )
        {
            throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L,
                    bArrayExpected ? "An array value was expected" : "A primitive value was expected");
        }
    }

    /* Opens ALL connections to the database
         * If the operation fails a error is returned as Boolean (TRUE, no errors FALSE otherwise)
         */

    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        if( !bSetConnection )
        {
            try
            {
                // An existing connection is kept and reused until closeConnections frees it. With
                // a caller-supplied connection this block is skipped and the result is true.
                if( conndbcencom == null )
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_BUS_MAX_RATE_DATE");

            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /* Closes ALL connections to the database
         * If the operation fails a error is returned as Boolean (TRUE, no errors FALSE otherwise)
         */

    private boolean closeConnections()
    {
        boolean bOk = true;

        strError    = new String();

        if( !bSetConnection )
        {
            try
            {
                if( conndbcencom != null )
                    refPool.freeConnection("dbcencom","CENCMB_BUS_MAX_RATE_DATE", conndbcencom );

            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The connection is cleared even when freeing failed, so the next openConnections asks
            // the pool again.
            conndbcencom = null;
        }
        return bOk;
    }

    /* Executes all queries
         * If the operation fails throws GcqsQuerySystemException
         */

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        Vector vResultSetAux = null;

        try
        {
            vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENCMB_GET_MAX_RATE_DATE_QUERY" );
            // MAX with no GROUP BY always returns exactly one row. MAX_RATE_DATE is SQL NULL when
            // no row matches.
            vResultSetQuery.add( 1, psQuery.executeQuery() );
            vResultSetAux.add( 0, vResultSetQuery );
            // Results are published only after the query ran, so a failed run leaves the previous
            // results in place.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
