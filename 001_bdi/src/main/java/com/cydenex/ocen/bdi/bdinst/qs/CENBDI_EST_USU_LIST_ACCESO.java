/*
 * Runs one report query that counts how many panel accesses each user made within a date range,
 * split into five module columns. A caller passes one block of three arguments through init or the
 * execute overloads: a start date, an end date and an array of user ids. prepare checks the
 * arguments, gets a connection and builds the SQL. executeQuerys then runs the query and stores
 * the open ResultSet under the query's name for getResultSet and getResults. The connection comes
 * from the pool unless setConnection supplied one, and closeStatements releases the statement and
 * any pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_EST_USU_LIST_ACCESO implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet =   null;
    /**
     * Set once a caller supplies a connection; from then on openConnections and closeConnections
     * leave conndbcenbdi alone, so closing it is up to that caller.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a pooled connection, kept between openConnections and closeConnections, or the
     * connection the caller supplied.
     */
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // Runs while bSetConnection is still false, so a connection taken from the pool
            // earlier is returned before it is replaced.
            closeConnections();
            conndbcenbdi = conn;

            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute; it reads the ResultSet stored second in the single
     * name/result pair built by executeQuerys, and any other name throws code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENBDI_EST_USU_LIST_ACCESO"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statement and returns a pooled connection first, so running again on the
     * same object does not keep the old statement open.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    public Vector getResults()
    {
        return vResultSet;
    }


    /**
     * Closes the prepared statement, then returns a pooled connection; a failure in either step
     * ends in an SQLException carrying strError.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null) ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        if(bError || !closeConnections())
            throw new SQLException(strError);                
    }

    /**
     * Expects exactly one argument block holding the start date string, the end date string and a
     * String[] of user ids, in that order. A wrong block count gives code 6, a wrong argument
     * count code 1 and an empty id array code 19.
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
    {
        if( vArguments.size() != 1 )
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if( !openConnections() )
            throw new SQLException(strError);

        Vector vQueryArgument = (Vector)vArguments.get(0);


        if(vQueryArgument.size() != 3)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        boolean bArrayExpected = false;
        try
        {
            // The inner query sums accesses per module and user in the date range. DECODE then
            // moves each sum into the column of the module whose id is stored in
            // CENBDT_GLOBAL_CTE, with 0 in the other columns, and the outer SUM folds those rows
            // into one per user. Example: 3 BDI and 2 OPE accesses give rows (3,0,0,0,0) and
            // (0,0,0,0,2), which sum to (3,0,0,0,2).
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT user_id,  " +
				"\t login,  " +
				"\t name,  " +
				"\t SUM(num_bdi) AS num_bdi,   " +
				"\t SUM(num_cmb) AS num_cmb,   " +
				"\t SUM(num_man) AS num_man,  " +
				"\t SUM(num_mam) AS num_mam,  " +
				"\t SUM(num_ope) AS num_ope  " +
				"FROM  " +
				"(SELECT gu.user_id,   " +
				"gu.login_name AS login,   " +
				"gu.name,  " +
				"\t DECODE(accesos.cod_modulo,(SELECT valor FROM CENBDT_GLOBAL_CTE WHERE global_cte = 'BDI_module_id'),accesos.num_accesos,0) AS num_bdi,   " +
				"\t DECODE(accesos.cod_modulo,(SELECT valor FROM CENBDT_GLOBAL_CTE WHERE global_cte = 'CMB_module_id'),accesos.num_accesos,0) AS num_cmb,  " +
				"\t DECODE(accesos.cod_modulo,(SELECT valor FROM CENBDT_GLOBAL_CTE WHERE global_cte = 'MAN_module_id'),accesos.num_accesos,0) AS num_man,  " +
				"\t DECODE(accesos.cod_modulo,(SELECT valor FROM CENBDT_GLOBAL_CTE WHERE global_cte = 'MAM_module_id'),accesos.num_accesos,0) AS num_mam,  " +
				"\t DECODE(accesos.cod_modulo,(SELECT valor FROM CENBDT_GLOBAL_CTE WHERE global_cte = 'OPE_module_id'),accesos.num_accesos,0) AS num_ope  " +
				"FROM GCSS_USER gu,  " +
				"\t (SELECT modulo.cod_modulo,ceua.user_id,  " +
				"\t \t\t SUM(ceua.num_acceso)AS num_accesos  " +
				"\t FROM \tCENBDT_EST_USU_ACCESO ceua,  " +
				"\t\t (SELECT cod_modulo, cod_panel  " +
				"\t\t FROM CENBDT_EST_USU_PANEL ceup  " +
				"\t\t GROUP BY cod_modulo, cod_panel) modulo\t   " +
				"WHERE ceua.user_id IN (? )  " +
				"\t \t\tAND ceua.cod_panel = modulo.cod_panel  " +
				"\t \t\tAND ceua.fecha >= ? AND ceua.fecha < ?    " +
				"\t GROUP BY modulo.cod_modulo,ceua.user_id) accesos  " +
				"WHERE gu.user_id IN (? )  " +
				"\t AND gu.user_id = accesos.user_id) num_acceso_mod  " +
				"GROUP BY user_id, login, name");

            // The flag tells the ClassCastException handler what was being read, so a non-array at
            // position 2 reports code 11 and a non-String date reports code 12.
            bArrayExpected = true;
            if(((String []) vQueryArgument.get(2)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            // The same id list fills both IN clauses, slot 0 for the access rows and slot 3 for
            // GCSS_USER, so both filters use identical ids.
            ptSQL0.setArgumentArray(0,toUserIds((String []) vQueryArgument.get(2)), 1);

            // The dates are inlined into the SQL text, so single quotes are escaped
            bArrayExpected = false;
            // The start date fills slot 1 and is compared with >=, so accesses on that day are
            // counted.
            ptSQL0.setArgument(1,"TO_DATE('" + String.valueOf((String)vQueryArgument.get(0)).replace("'", "''") + "', 'YYYY-MM-DD')", 1);

            bArrayExpected = false;
            // The end date fills slot 2 and is compared with <, so accesses on that day itself are
            // excluded.
            ptSQL0.setArgument(2,"TO_DATE('" + String.valueOf((String)vQueryArgument.get(1)).replace("'", "''") + "', 'YYYY-MM-DD')", 1);

            bArrayExpected = true;
            if(((String []) vQueryArgument.get(2)).length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            ptSQL0.setArgumentArray(3,toUserIds((String []) vQueryArgument.get(2)), 1);

            try
            {
                // A NotEnoughArgumentsException from getCompleteForm is rethrown as an
                // SQLException, which execute reports as code -1; setMaxRows(0) removes the JDBC
                // row limit.
                ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
                ps0.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex)
        {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /**
     * Parses each id as a double and truncates it to a long, so "12", "12.0" and "12.9" all become
     * "12". A non-numeric or null entry throws a runtime exception, reported as code -2.
     */
    private String[] toUserIds(String[] values) throws GcqsQuerySystemException
    {
        String[] ids = new String[values.length];
        try
        {
            for(int i = 0; i < values.length; i++)
                ids[i] = String.valueOf(new Double(values[i]).longValue());
        }
        catch(RuntimeException ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        return ids;
    }

    /**
     * Takes a pooled connection only when none is held and none was supplied; on failure it
     * returns false with the message in strError, which prepare turns into an SQLException.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USU_LIST_ACCESO");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Returns a pooled connection and clears the field so the next openConnections fetches a new
     * one; a caller-supplied connection is left open.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_EST_USU_LIST_ACCESO", conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Publishes the results as a vector holding one pair, the query name and then the open
     * ResultSet. vResultSet is replaced only after executeQuery succeeds, so a failure leaves the
     * earlier results in place.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USU_LIST_ACCESO");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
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
