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
 * Runs the single query CENCMB_GET_PARAM_CORREC_CALIDAD for one COD_CENTRAL and ENTIDAD pair.
 * Calls go in this order: init, execute, getResultSet or getResults, then closeStatements.
 */
public class CENCMB_BUS_LAB_CHARGE_ANALYSIS_TO_CORRECT_PARAM_CORREC implements IExecutorMethod {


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

    public CENCMB_BUS_LAB_CHARGE_ANALYSIS_TO_CORRECT_PARAM_CORREC()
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
            // Return any pooled connection first. Once bSetConnection is true, openConnections and
            // closeConnections no longer touch the pool, and the caller owns the connection.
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

        // One entry for the one query. The 0 matches setMaxRows(0) in prepare, which JDBC treats
        // as no row limit.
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
        if (strQueryName.equals("CENCMB_GET_PARAM_CORREC_CALIDAD") )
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
            // SQL failures from prepare surface with code -1. Argument errors keep their own
            // codes.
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
        // psQuery is cleared even when close failed, so a later call never reuses this statement.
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
        // The result set type comes from nBrowseMode (TYPE_FORWARD_ONLY through execute()), and
        // the result set is always read-only.
        psQuery = conndbcencom.prepareStatement("SELECT COD_GRUPO "+
",   COD_TIPO_COMBUSTIBLE "+
",   COD_SUBTIPO_COMBUSTIBLE "+
",   N_COMBUSTIBLE "+
",   MESANNO "+
",   N_UNIDAD_SUMIN "+
",   K1 , K2 , K3 , K4 , H2 "+
"  FROM CENCMB_PARAM_CORREC_CALIDAD "+
"  WHERE COD_CENTRAL=? AND "+
"  ENTIDAD=?",
                                                nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY);
        psQuery.setMaxRows(0);
    }

    /* Opens ALL connections to the database
         * If the operation fails a error is returned as Boolean (TRUE, no errors FALSE otherwise)
         */

    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        // With a caller-supplied connection nothing is opened, and the result is always true.
        if( !bSetConnection )
        {
            try
            {
                // An existing connection is kept, so repeated prepares reuse it until
                // closeConnections frees it.
                if( conndbcencom == null )
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_BUS_LAB_CHARGE_ANALYSIS_TO_CORRECT_PARAM_CORREC");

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
                    refPool.freeConnection("dbcencom","CENCMB_BUS_LAB_CHARGE_ANALYSIS_TO_CORRECT_PARAM_CORREC", conndbcencom );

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

            Vector vQueryArgument = (Vector)( vArguments.get( 0 ));
            Vector vResultSetQuery = null;
            // The block must hold exactly two Strings, COD_CENTRAL then ENTIDAD, bound in that
            // order.
            if( vQueryArgument.size() != 2 )
            {
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
            }
            // The value is parsed as a double and truncated: "42" binds 42, "42.9" binds 42, "1E3"
            // binds 1000. Non-numeric text raises NumberFormatException, which is reported with
            // code -2.
            psQuery.setLong( 1, (new Double( (String)vQueryArgument.get(0) )).longValue() );
            psQuery.setString( 2, (String)vQueryArgument.get(1) );
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add( 0, "CENCMB_GET_PARAM_CORREC_CALIDAD" );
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
        catch( GcqsQuerySystemException ex)
        {
            // Argument errors are rethrown unchanged, so code 1 does not become -2.
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
