/*
 * Counts rows whose timestamp falls in a date range in five tables or table pairs (user
 * configuration, functional groups, e-mail, BDI user configuration, and export definitions plus
 * reports) and returns each count as a ResultSet under a fixed query name. The caller supplies
 * five argument blocks, through init or the three-argument execute, each a two-element Vector of
 * start and end date strings. execute prepares the five statements on a pooled or caller-supplied
 * connection, binds the dates, runs them and stores name/ResultSet pairs in resultSets. The
 * results are read by name with getResultSet or all at once with getResults, and closeStatements
 * releases the statements and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDI_BDM
        implements IExecutorMethod
{

    /**
     * The pool is fetched once here; connection stays null until openConnections borrows one or
     * setConnection injects one.
     */
    public CENBDI_EST_USO_BDI_BDM()
    {
        errorMessage = null;
        methodName = null;
        arguments = null;
        resultSets = null;
        connectionSet = false;
        usersStatement = null;
        profilesStatement = null;
        mailsStatement = null;
        nodeChangeStatement = null;
        plantStatement = null;
        pool = Pool.getInstance();
        connection = null;
    }

    /**
     * Only the method name and argument blocks are kept; the user, profile, language and country
     * values are not stored. init must run before the no-argument execute, because prepare calls
     * arguments.size().
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        methodName = strMethod;
        arguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        // A null connection is ignored, leaving the current connection and its ownership
        // unchanged.
        if(conn != null)
        {
            // This runs while connectionSet is still false, so a connection previously borrowed
            // from the pool is returned before being replaced. Afterwards the class never borrows
            // or frees pool connections again, because connectionSet is never reset, so the caller
            // owns the connection.
            closeConnections();
            connection = conn;
            connectionSet = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        // One zero per query, in the same order as the five result pairs.
        Vector maxNumberOfRecords = new Vector(5);
        maxNumberOfRecords.add(0, new Integer(0));
        maxNumberOfRecords.add(1, new Integer(0));
        maxNumberOfRecords.add(2, new Integer(0));
        maxNumberOfRecords.add(3, new Integer(0));
        maxNumberOfRecords.add(4, new Integer(0));
        return maxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // The name selects the pair at index 0 to 4 fixed in executeQuerys, and element 1 of that
        // pair is the ResultSet. A known name called before a successful execute fails on the null
        // resultSets, and an unknown name raises code 13.
        if(strQueryName.equals("CENBDI_EST_USO_BDI_USUARIOS"))
            return (ResultSet)((Vector)resultSets.get(0)).get(1);
        if(strQueryName.equals("CENBDI_EST_USO_BDI_PERFILES"))
            return (ResultSet)((Vector)resultSets.get(1)).get(1);
        if(strQueryName.equals("CENBDI_EST_USO_BDI_CORREOS"))
            return (ResultSet)((Vector)resultSets.get(2)).get(1);
        if(strQueryName.equals("CENBDI_EST_USO_BDI_CAMBIO_NODO"))
            return (ResultSet)((Vector)resultSets.get(3)).get(1);
        if(strQueryName.equals("CENBDI_EST_USO_BDI_PLANT"))
            return (ResultSet)((Vector)resultSets.get(4)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default each count row can only be read
        // forward.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // The statements are built from the methodName and arguments left by init.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            // Rethrown unchanged so its own error code (1 or 6) reaches the caller instead of
            // becoming -1.
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the statements from an earlier run and, when pool-owned, the
            // connection, which openConnections then borrows again. A failure here becomes code -1
            // and no query runs.
            closeStatements();
            methodName = strMethod;
            arguments = vArgumentsParam;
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
        // The stored Vector itself is returned; it is null until executeQuerys completes.
        return resultSets;
    }

    public void closeStatements()
        throws SQLException
    {
        // Reset so that only errors from this call end up in the thrown message.
        errorMessage = new String();
        boolean bError = false;
        // Each close has its own try block, so one failing statement does not stop the others from
        // being closed, and every field is nulled either way. Closing a statement also closes its
        // ResultSet, so results from getResults cannot be read after this call.
        try
        {
            if(usersStatement != null)
                usersStatement.close();
        }
        catch(SQLException sqlex)
        {
            errorMessage = errorMessage + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        usersStatement = null;
        try
        {
            if(profilesStatement != null)
                profilesStatement.close();
        }
        catch(SQLException sqlex)
        {
            errorMessage = errorMessage + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        profilesStatement = null;
        try
        {
            if(mailsStatement != null)
                mailsStatement.close();
        }
        catch(SQLException sqlex)
        {
            errorMessage = errorMessage + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        mailsStatement = null;
        try
        {
            if(nodeChangeStatement != null)
                nodeChangeStatement.close();
        }
        catch(SQLException sqlex)
        {
            errorMessage = errorMessage + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        nodeChangeStatement = null;
        try
        {
            if(plantStatement != null)
                plantStatement.close();
        }
        catch(SQLException sqlex)
        {
            errorMessage = errorMessage + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        plantStatement = null;
        // closeConnections runs only when every statement closed cleanly, and it resets
        // errorMessage. The thrown message therefore lists either the statement errors or the
        // connection error, never both.
        if(!bError && closeConnections())
        {
            return;
        } else
        {
            throw new SQLException(errorMessage);
        }
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Exactly five blocks are required, one per query in the order users, profiles, mails,
        // node change, plant; for example, four blocks fail here with code 6.
        if(arguments.size() != 5)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // The pool's error text from openConnections becomes the SQLException message, which
        // execute wraps as code -1.
        if(!openConnections())
            throw new SQLException(errorMessage);
        // 1007 is ResultSet.CONCUR_READ_ONLY. Each query returns a single count row, with BETWEEN
        // making both dates inclusive (the end bound is the last moment of its day).
        usersStatement = connection.prepareStatement("Select count (1) as cuenta  from cenbdt_config_usu  where fec_hor_act between ?  and ?", nBrowseMode, 1007);
        // Zero means no row limit under JDBC; each query yields a single row anyway.
        usersStatement.setMaxRows(0);
        profilesStatement = connection.prepareStatement("Select count (1) as cuenta  from gcss_functional_group  where create_date between ?  and ?", nBrowseMode, 1007);
        profilesStatement.setMaxRows(0);
        mailsStatement = connection.prepareStatement("Select count (1) as cuenta  from cenbdt_correo_electronico  where fec_hor_act between ?  and ?", nBrowseMode, 1007);
        mailsStatement.setMaxRows(0);
        nodeChangeStatement = connection.prepareStatement("Select count (1) as cuenta  from cenbdt_config_usu_bdi  where fec_hor_act between ?  and ?", nBrowseMode, 1007);
        nodeChangeStatement.setMaxRows(0);
        // Each subquery returns one count row, so the cross join yields exactly one row whose
        // value is the sum. For example, 3 exports and 4 reports give 7. This statement takes four
        // placeholders, not two.
        plantStatement = connection.prepareStatement("Select exp.cuenta + inf.cuenta as cuenta from   (Select count (1) as cuenta   from cenbdt_export_dw_def   where fec_hor_act between ?   and ? ) exp,   (Select count (1) as cuenta   from cenbdt_informe   where fec_hor_act between ?   and ? ) inf", nBrowseMode, 1007);
        plantStatement.setMaxRows(0);
    }

    private boolean openConnections()
    {
        // With an injected connection nothing is done and true is returned. Otherwise a connection
        // is borrowed only when none is held, so repeated executes reuse it until closeConnections
        // frees it.
        boolean bOk = true;
        errorMessage = new String();
        if(!connectionSet)
            try
            {
                if(connection == null)
                    connection = pool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM");
            }
            catch(Exception excp)
            {
                // Any failure from the pool is turned into a false result plus text, and prepare
                // throws that text.
                errorMessage = errorMessage + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        errorMessage = new String();
        // An injected connection is left open for its owner.
        if(!connectionSet)
        {
            try
            {
                if(connection != null)
                    pool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM", connection);
            }
            catch(Exception excp)
            {
                errorMessage = errorMessage + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even when freeing failed, so the next openConnections borrows a fresh
            // connection.
            connection = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector resultSetsAux = new Vector(5);
            Vector queryArgument = (Vector)arguments.get(0);
            // Each block is checked just before its own query runs. A bad block at index 3
            // therefore raises code 1 after three queries have already executed.
            if(queryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The start date is bound as a java.sql.Date while the end date is bound through
            // endOfDay as a Timestamp.
            usersStatement.setDate(1, new Date(DateConverse.stringToDate((String)queryArgument.get(0)).getTime()));
            usersStatement.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)queryArgument.get(1))));
            Vector resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENBDI_EST_USO_BDI_USUARIOS");
            resultSetQuery.add(1, usersStatement.executeQuery());
            resultSetsAux.add(0, resultSetQuery);
            queryArgument = (Vector)arguments.get(1);
            if(queryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            profilesStatement.setDate(1, new Date(DateConverse.stringToDate((String)queryArgument.get(0)).getTime()));
            profilesStatement.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)queryArgument.get(1))));
            resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENBDI_EST_USO_BDI_PERFILES");
            resultSetQuery.add(1, profilesStatement.executeQuery());
            resultSetsAux.add(1, resultSetQuery);
            queryArgument = (Vector)arguments.get(2);
            if(queryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            mailsStatement.setDate(1, new Date(DateConverse.stringToDate((String)queryArgument.get(0)).getTime()));
            mailsStatement.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)queryArgument.get(1))));
            resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENBDI_EST_USO_BDI_CORREOS");
            resultSetQuery.add(1, mailsStatement.executeQuery());
            resultSetsAux.add(2, resultSetQuery);
            queryArgument = (Vector)arguments.get(3);
            if(queryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            nodeChangeStatement.setDate(1, new Date(DateConverse.stringToDate((String)queryArgument.get(0)).getTime()));
            nodeChangeStatement.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)queryArgument.get(1))));
            resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENBDI_EST_USO_BDI_CAMBIO_NODO");
            resultSetQuery.add(1, nodeChangeStatement.executeQuery());
            resultSetsAux.add(3, resultSetQuery);
            queryArgument = (Vector)arguments.get(4);
            if(queryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The same date range is bound once for each of the two subqueries
            plantStatement.setDate(1, new Date(DateConverse.stringToDate((String)queryArgument.get(0)).getTime()));
            plantStatement.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)queryArgument.get(1))));
            plantStatement.setDate(3, new Date(DateConverse.stringToDate((String)queryArgument.get(0)).getTime()));
            plantStatement.setTimestamp(4, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)queryArgument.get(1))));
            resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENBDI_EST_USO_BDI_PLANT");
            resultSetQuery.add(1, plantStatement.executeQuery());
            resultSetsAux.add(4, resultSetQuery);
            // resultSets is replaced only after all five queries succeed, so a failure part-way
            // leaves the previous results in place.
            resultSets = resultSetsAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Any other exception becomes code -2, for example a ClassCastException when a block
            // holds something other than Strings.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

    /**
     * Rebuilt by openConnections, closeConnections and closeStatements, and carried into the
     * SQLExceptions they cause.
     */
    private String errorMessage;
    private String methodName;
    private Vector arguments;
    /**
     * Five two-element Vectors, each holding a query name and its ResultSet, or null before the
     * first successful run.
     */
    private Vector resultSets;
    /**
     * True once setConnection has supplied a connection; from then on the pool is no longer used.
     */
    private boolean connectionSet;
    private PreparedStatement usersStatement;
    private PreparedStatement profilesStatement;
    private PreparedStatement mailsStatement;
    private PreparedStatement nodeChangeStatement;
    private PreparedStatement plantStatement;
    private Pool pool;
    private Connection connection;
}
