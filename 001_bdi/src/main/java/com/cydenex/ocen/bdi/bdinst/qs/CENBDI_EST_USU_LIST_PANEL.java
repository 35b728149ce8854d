/*
 * Runs one report query that totals, for one user and date range, the accesses to each panel along
 * with its module and description. Arguments arrive through init or execute. prepare gets a
 * connection, pooled unless setConnection gave one, and prepares the statement. executeQuerys then
 * binds the parameters, runs the query and stores the open ResultSet under the query name. The
 * statement uses the caller's browse mode as its result set type, and the argument count is
 * checked only in executeQuerys, after preparing.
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

public class CENBDI_EST_USU_LIST_PANEL implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet =   null;
    /**
     * Once a caller passes a connection, the pool is bypassed for both opening and closing.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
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
            // Done before bSetConnection changes, so a connection taken from the pool is given
            // back rather than dropped.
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
     * Needs an earlier successful execute; it returns the ResultSet stored second in the single
     * name/result pair, and other names throw code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENBDI_EST_USU_LIST_PANEL"))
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
     * Clears the old statement and pooled connection before taking the new method name and
     * arguments.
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
     * Only the block count is checked here; the three values inside the block are checked and
     * bound later in executeQuerys.
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
    {
        if( vArguments.size() != 1 )
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if( !openConnections() )
            throw new SQLException(strError);

            // nBrowseMode becomes the result set type, TYPE_FORWARD_ONLY from the short execute
            // overloads, with read-only concurrency. The two date markers give a range that
            // includes the start and excludes the end, and the join to CENBDT_EST_USU_PANEL adds
            // the module and description of each panel.
            ps0 = conndbcenbdi.prepareStatement("SELECT modulo.cod_modulo,  " +
				"\t ceua.cod_panel,  " +
				"\t modulo.des_panel,  " +
				"\t sum(ceua.num_acceso) as num_acceso  " +
				"FROM CENBDT_EST_USU_ACCESO ceua,  " +
				"\t(SELECT cod_modulo,  " +
				"\t\tcod_panel,  " +
				"\t\tdes_panel  " +
				"\tFROM CENBDT_EST_USU_PANEL) modulo\t  " +
				"WHERE \tceua.fecha >= ? AND ceua.fecha < ?  " +
				"\tAND ceua.user_id = ?  " +
				"\tAND ceua.cod_panel = modulo.cod_panel \t    " +
				"GROUP BY modulo.cod_modulo, ceua.cod_panel, modulo.des_panel",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
            ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USU_LIST_PANEL");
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
     * Returns a pooled connection and clears the field; a supplied connection is kept.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDI_EST_USU_LIST_PANEL", conndbcenbdi);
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

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            Vector vQueryArgument;


            // The block must hold the start date string, the end date string and the user id
            // string; a value of the wrong type raises ClassCastException, reported as code -2 by
            // the last handler.
            vQueryArgument = (Vector)vArguments.get(0);

            if(vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // DateConverse.stringToDate parses the text, and its milliseconds become a
            // java.sql.Date for the date markers.
            ps0.setDate(1, new Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
            ps0.setDate(2, new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            // The id passes through Double, so "42" and "42.0" both bind as 42 and any fraction is
            // truncated.
            ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
                    
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USU_LIST_PANEL");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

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
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
