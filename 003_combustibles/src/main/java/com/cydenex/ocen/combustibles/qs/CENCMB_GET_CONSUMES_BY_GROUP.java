/*
 * Runs one read-only query that lists CENCMB_CONSUMOS rows for a set of group codes, a date range
 * and a company, outer-joined to their CENCMB_CALIDAD_CONSUMOS rows. init or the argument-taking
 * execute stores one argument block. execute then calls prepare, which gets a connection, checks
 * the arguments and binds the SQL, and then executeQuerys, which runs the query and stores the
 * ResultSet under CENCMB_GET_CONSUMES_BY_GROUP_QUERY for getResultSet and getResults. The
 * connection comes from the shared pool unless setConnection supplied one. closeStatements closes
 * the statement and returns a pool connection, so results must be read before it is called.
 */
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

//----------------------------------------------------------------
// Implementation class
//----------------------------------------------------------------
public class CENCMB_GET_CONSUMES_BY_GROUP implements IExecutorMethod
{

    //Instance data
    private String strError = null;//Error diagnosis
    private String strMethodName = null;//Current method name
    private Vector vArguments = null;//Current method arguments
    private Vector vResultSet = null;//Current method result set
    /**
     * When true, the caller owns the connection, and openConnections and closeConnections neither
     * take it from the pool nor give it back.
     */
    private boolean bSetConnection = false;//User has called setConnection()?

    //Prepared statements
    private PreparedStatement ps0 = null;

    //Connection pool
    private Pool refPool = Pool.getInstance();

    //Logical connections
    private Connection conndbcencom = null;

    /**
     * Keeps only the method name and the argument vector; the user, profile, language and country
     * values are not used by this class. The vector must hold the single argument block that
     * prepare reads.
     */
    public void init(String strMethod,
            Vector vArgumentValues,
            long lUserId,
            String strUserName,
            long lProfileId,
            String strLanguage,
            String strCountry)
    {

        strMethodName = strMethod;
        vArguments = vArgumentValues;

    }

    /**
     * A null connection is ignored. Otherwise any pool connection held so far is freed first, and
     * the given one is used for every later query and is never freed here.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {

            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;

        }//end if

    }

    /**
     * Returns a one-element vector holding 0, matching the single query that executeQuerys stores
     * at index 0.
     */
    public Vector getMaxNumberOfRecords()
    {

        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));      //CENCMB_GET_CONSUMES_BY_GROUP_QUERY
        return vMaxNumberOfRecords;

    }

    /**
     * Each entry of vResultSet is a [name, ResultSet] pair built by executeQuerys, so index 1 of
     * entry 0 is the ResultSet. Any other name raises NameNotFoundException with code 13, and
     * calling this before a successful execute fails because vResultSet is still null.
     */
    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
    {

        if(strQueryName.equals("CENCMB_GET_CONSUMES_BY_GROUP_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L,
                    strQueryName);

    }

    /** Executor methods */


    public boolean execute()
    throws GcqsQuerySystemException
    {

        // Forward-only browsing is the default; other ResultSet type constants can be passed
        // through execute(int).
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);

    }

    public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
    {

        try
        {
            // Uses the method name and arguments stored by init.
            prepare(nBrowseMode);
            return executeQuerys();
        }//end try
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }//end catch
        catch(SQLException ex)
        {
            // SQL failures are wrapped with code -1, while validation errors from prepare are
            // rethrown with their own codes.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }//end catch

    }

    public boolean execute(String strMethod,
            Vector vArgumentsParam)
    throws GcqsQuerySystemException
    {

        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }

    public boolean execute(String strMethod,
            Vector vArgumentsParam,
            int nBrowseMode)
    throws GcqsQuerySystemException
    {

        try
        {

            // Closing first releases the earlier statement, its ResultSet and any pool connection,
            // so results from a previous call can no longer be read; prepare then takes a fresh
            // connection.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();

        }//end try
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }//end catch
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }//end catch

    }

    public Vector getResults()
    {

        return vResultSet;

    }

    /** Utility methods */

    public void closeStatements()
    throws SQLException
    {

        // A failure to close the statement or to return the connection is turned into one
        // SQLException whose text comes from strError.
        strError = new String();
        boolean bError = false;

        /** Closing Statement Objects */

        try
        {
            if(ps0 != null)
                ps0 .close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", " +
                    "Error code=" + sqlex.getErrorCode() + ", " +
                    "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }//end catch
        // Cleared even when close failed, so the next prepare starts from an empty statement slot.
        ps0 = null;

        /** Freeing connections */

        if((bError) || !(closeConnections()))
            throw new SQLException(strError);

    }

    /** Private methods */

    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
    {

        /** Validate the number of arguments blocks */

        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(
                    6L,
                    "Arguments blocks and number queries do not match");

        /** Acquiring connections */

        if(!openConnections())
            throw new SQLException(strError);

        /** Preparatory query:  */

        Vector vQueryArgument = (Vector)vArguments.get(0);

        /** 0 PreparedStatement */

        if((vQueryArgument.size() != 4))
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        // Records which cast is in progress so the ClassCastException handler reports code 11 when
        // element 0 is not a String[] and code 12 when a later element is not a String.
        boolean bArrayExpected = false;
        try
        {

            bArrayExpected = true;
            // The block order is group array, start date, end date, company. An empty group array
            // is rejected with code 19 because it would leave the IN list with no placeholders.
            String[] astrGroups = (String[])vQueryArgument.get(0);
            if(astrGroups.length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            bArrayExpected = false;
            String strDateFrom = (String)vQueryArgument.get(1);
            String strDateTo = (String)vQueryArgument.get(2);
            String strCompany = (String)vQueryArgument.get(3);

            // Builds one placeholder per group, so three groups give "?, ?, ?" and the group codes
            // are bound as parameters instead of being written into the SQL text.
            StringBuffer sbGroups = new StringBuffer();
            for(int i = 0; i < astrGroups.length; i++)
            {
                if(i > 0)
                    sbGroups.append(", ");
                sbGroups.append("?");
            }//end for

            // The (+) marker outer-joins CENCMB_CALIDAD_CONSUMOS, so a consumption with no quality
            // rows appears once with null parameter columns, and one with several quality rows
            // appears once per row. Only rows of type SIM with a null FEC_REGUL, whose storage
            // element is listed in CENBDT_GLOBAL_CTE under a CMB_ELEM_ALMAC_VISIBLE_ name, are
            // returned. Both dates must be YYYY-MM-DD text for TO_DATE.
            String strSQL0 = "SELECT "
                    + "  CENCMB_CONSUMOS.N_CONSUMOS, "
                    + "  CENCMB_CONSUMOS.OPTIMIST_LOCK, "
                    + "  CENCMB_CONSUMOS.FEC_HOR_CONSUMO, "
                    + "  CENCMB_CONSUMOS.COD_GRUPO, "
                    + "  CENCMB_CONSUMOS.CANTIDAD, "
                    + "  CENCMB_CONSUMOS.COD_UNIDAD, "
                    + "  (SELECT ARV_UNIDAD FROM CENBDT_UNIDAD WHERE "
                    + "  CENBDT_UNIDAD.COD_UNIDAD = CENCMB_CONSUMOS .COD_UNIDAD) AS DES_UNIDAD, "
                    + "  CENCMB_CONSUMOS.COD_TERM_EN , "
                    + "  CENCMB_CONSUMOS.OBSERVACIONES, "
                    + "  CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO, "
                    + "  CENCMB_CALIDAD_CONSUMOS.RESULTADO, "
                    + "  CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD COD_UNIDAD_PARAMETRO "
                    + "  FROM CENCMB_CONSUMOS,CENCMB_CALIDAD_CONSUMOS "
                    + "  WHERE "
                    + "  CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS (+) AND "
                    + "  COD_GRUPO IN (" + sbGroups.toString() + ") AND "
                    + "  FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') AND "
                    + "  COD_TIPO_CONSUMO = 'SIM' AND "
                    + "  COD_EMPRESA = ? AND "
                    + "  COD_ELEM_ALMAC_SIMPLE IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'CMB_ELEM_ALMAC_VISIBLE_%') "
                    + "  AND FEC_REGUL IS NULL";

            // nBrowseMode becomes the ResultSet type, and concurrency is always read-only.
            ps0 = conndbcencom.prepareStatement(strSQL0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // Binding must follow placeholder order. With three groups, indices 1 to 3 take the
            // groups, 4 and 5 take the dates and 6 takes the company.
            int nIndex = 1;
            for(int i = 0; i < astrGroups.length; i++)
                ps0.setString(nIndex++, astrGroups[i]);
            ps0.setString(nIndex++, strDateFrom);
            ps0.setString(nIndex++, strDateTo);
            ps0.setString(nIndex++, strCompany);
            // In JDBC, 0 means no row limit.
            ps0.setMaxRows(0);

        }//end try
        catch(ClassCastException ex)
        {
            throw new GcqsQuerySystemException(bArrayExpected ?
                    11L :
                    12L,
                    (bArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }//end catch

    }

    private boolean openConnections()
    {

        // Returns false and puts the pool's message in strError when getting a connection fails. A
        // connection already held is reused, and none is requested when the caller supplied one.
        boolean bOk = true;
        strError = new String();

        /** Logical connection: Data Base connection */

        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONSUMES_BY_GROUP");
            }//end try
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }//end catch
        }//end if

        return bOk;

    }

    private boolean closeConnections()
    {

        // Only pool connections are freed. The reference is cleared even if freeing throws, so the
        // next openConnections asks the pool again.
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom",
                            "CENCMB_GET_CONSUMES_BY_GROUP",
                            conndbcencom);
            }//end try
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }//end catch
            conndbcencom = null;
        }//end if

        return bOk;

    }

    private boolean executeQuerys()
    throws GcqsQuerySystemException
    {

        // The stored ResultSet stays tied to ps0 and can be read only until closeStatements closes
        // that statement.
        try
        {

            //Method output parameters
            Vector vResultSetAux = new Vector(1);

            //For each vector
            Vector vResultSetQuery = new Vector(2);

            //Executing statements:
            vResultSetQuery.add(0, "CENCMB_GET_CONSUMES_BY_GROUP_QUERY");
            vResultSetQuery.add(1, ps0 .executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after the query succeeds, so a failed run leaves vResultSet unchanged.
            vResultSet = vResultSetAux;
            return true;

        }//end try
        catch(SQLException sqlex)
        {
            // SQL errors map to code -1 and any other exception maps to -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }//end catch
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }//end catch

    }

}
