/*
 * Lists every contractor login joined with its contractor description, through the same
 * IExecutorMethod lifecycle: init or execute(method, args) supplies the arguments, execute
 * prepares and runs the statement, getResultSet or getResults exposes the open cursor, and
 * closeStatements releases the statement and any pooled connection. The query takes no parameters,
 * so the single argument block must be empty. State is kept in ps0, conndbcenman and vResultSet
 * between calls, and connections come from the Pool under "dbcenman" unless setConnection injected
 * one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_CONTRATISTAS_LOGIN implements IExecutorMethod {

	///////////////
    // ATRIBUTOS //
    ///////////////

    // Atributos de uso interno de la clase
    private String strError=null,strMethodName=null;
    /**
     * vArguments must contain exactly one block, and that block must be empty; vResultSet becomes
     * [[query name, ResultSet]] after a successful execute.
     */
    private Vector vArguments=null,vResultSet=null;
    /**
     * This stays true once set, so an injected connection is never freed here and the pool is
     * never used again by this instance.
     */
    private boolean bSetConnection=false;

    // Query PreparedStatements para ejecuciones multiples de las querys
    private PreparedStatement ps0=null;

    // Atributo referencia a Pool
    private Pool refPool=Pool.getInstance();

    // Atributos locales de conexiones
    private Connection conndbcenman=null;
    
    //////////////////////////////
    // MÉTODOS PUBLICOS DE GCQS //
    //////////////////////////////

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }
    
    

    public void setConnection(Connection conn)
    {
        // setConnection frees any pooled connection before adopting the new one, because
        // bSetConnection is still false during that closeConnections call.
        if (conn!=null)
        {
            // Attention: close previous connections!!!
            closeConnections();
            conndbcenman=conn;

            bSetConnection=true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords=new Vector(1);
        // One element holding 0 is returned for the single query.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // The name must match exactly, and the call relies on vResultSet having been filled by a
        // prior successful execute.
        if (strQueryName.equals("CENMAN_CONTRATISTAS_LOGIN_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        // This path skips closeStatements, so a statement from an earlier run is replaced by
        // prepare without being closed here.
        try
        {
            // Open connections, create statements and initialize querys
            prepare(nBrowseMode);

            // Execute querys
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L ,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closing the old statement also closes its ResultSet (per JDBC) and returns a pooled
            // connection, which prepare then takes again.
            closeStatements();
            
            // We can override the setting parameters of init
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            // Open connections, create statements and initialize querys
            prepare(nBrowseMode);

            // Execute querys
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L ,ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException
    {
        // If the statement close fails, the && short-circuit skips closeConnections. Otherwise a
        // failed pool release throws with the message closeConnections wrote into strError.
        strError=new String();
        boolean bError=false;

        // Close query PreparedStatements
        try
        {
            if (ps0!=null)    ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        // ps0 is cleared regardless of the outcome so the next close does not repeat it.
        ps0=null;
        // Close connections if connection object not set by user
        if (!(bError==false && closeConnections()))
          throw new SQLException(strError);
    }
    
    ////////////////////
    // MÉTODOS LOCALES//
    ////////////////////
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Validate arguments of instance
        if (vArguments.size()!=1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Open connections
        if (!openConnections())
            throw new SQLException(strError);

        // Create query
        ps0=conndbcenman.prepareStatement ("SELECT DISTINCT "
                                            +"   CENMAN_CONTRATISTAS_LOGIN.ID_CONTRATISTAS_LOGIN ,   "
                                            +"\t CENMAN_CONTRATISTAS_LOGIN.COD_CONTRATISTA ,   "
                                            +"\t CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA AS DES_CONTRATISTA ,    "
                                            +"\t CENMAN_CONTRATISTAS_LOGIN.LOGIN ,    "
                                            +"\t CENMAN_CONTRATISTAS_LOGIN.PASSWORD ,    "
                                            +"\t CENMAN_CONTRATISTAS_LOGIN.ID_SECUENCIAL_ELEMENTOS ,    "
                                            +"\t CENMAN_CONTRATISTAS_LOGIN.OPTIMIST_LOCK  "
                                            +" FROM   "
                                            +"\t CENMAN_CONTRATISTAS_LOGIN ,   "
                                            +"\t CENBDT_V_CONTRATA_EMPRESA  "
                                            +" WHERE   "
                                            +"\t CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_CONTRATISTAS_LOGIN.COD_CONTRATISTA"
                                          , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The query inner-joins logins to CENBDT_V_CONTRATA_EMPRESA on contractor code, so logins
        // whose COD_CONTRATISTA has no match are left out; DISTINCT removes duplicate rows.
        // setMaxRows(0) means no row limit.
        ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk=true;

        strError=new String();

        // Open connection if connection object wasn't set by user
        if (!bSetConnection)
        {
            try
            {
                // A connection is taken from the pool only when none is held, and is kept across
                // executions until closeConnections.
                if (conndbcenman==null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_CONTRATISTAS_LOGIN");
            }
            catch (Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }

        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk=true;

        strError=new String();

        // Close connection if connection object wasn't set by user
        if (!bSetConnection)
        {
            try
            {
                // Pool failures become a false return with the message in strError, and
                // conndbcenman is cleared either way.
                if (conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_CONTRATISTAS_LOGIN", conndbcenman);
            }
            catch (Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            conndbcenman=null;
        }

        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux=new Vector(1),vResultSetQuery;
            Vector vQueryArgument;

            // Check if block contains enough arguments to execute query
            vQueryArgument=(Vector)vArguments.get(0);
            // Any argument in the block is rejected, because the statement has no placeholders.
            if (vQueryArgument.size()!=0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENMAN_CONTRATISTAS_LOGIN_QUERY");
            // The cursor is stored unread and remains usable only until ps0 is closed.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSet=vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L ,sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // This catches failures such as a ClassCastException when the block is not a Vector,
            // and reports them as code -2.
            throw new GcqsQuerySystemException(-2L ,ex.toString());
        }
    }

}
