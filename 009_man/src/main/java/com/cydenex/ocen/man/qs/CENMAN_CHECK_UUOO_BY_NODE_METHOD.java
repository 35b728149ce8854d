/*
 * Runs one fixed Oracle query that checks whether a given work-unit code (COD_UUOO) is attached to
 * a given element node, to one of its ancestors or to one of its descendants, and hands the open
 * ResultSet back through the IExecutorMethod contract. A caller first supplies arguments via init
 * or the two-argument execute, may inject a Connection with setConnection, then calls execute,
 * reads the cursor with getResultSet or getResults, and finally calls closeStatements. The fields
 * ps0, conndbcenman and vResultSet are shared state across these calls. The connection comes from
 * the Pool under "dbcenman" unless one was injected.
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

public class CENMAN_CHECK_UUOO_BY_NODE_METHOD implements IExecutorMethod {

	///////////////
    // ATRIBUTOS //
    ///////////////

    // Atributos de uso interno de la clase
    private String strError=null,strMethodName=null;
    /**
     * vArguments must hold exactly one block, itself a Vector of two Strings; vResultSet holds one
     * entry, a Vector of [query name, open ResultSet], filled only by a successful executeQuerys.
     */
    private Vector vArguments=null,vResultSet=null;
    /**
     * Once true it is never reset, so openConnections and closeConnections stop touching the pool
     * and the injected connection stays the caller's to close.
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
        // A null argument is ignored. closeConnections runs while bSetConnection may still be
        // false, so a connection already taken from the pool is freed before it is replaced.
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
        // One element holding 0 is returned for the single query, and no reading of it appears in
        // this class.
        Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // The name match is case-sensitive, and vResultSet is dereferenced directly, so this only
        // works after a successful execute.
        if (strQueryName.equals("CENMAN_CHECK_UUOO_BY_NODE_QUERY"))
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
        // Unlike the overload that takes a method name, this path does not call closeStatements
        // first, so any existing ps0 is simply overwritten by prepare.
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
            // Closing first releases the previous statement (and with it its ResultSet, per JDBC)
            // and any pooled connection; prepare then reopens a pooled connection.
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
        // strError is rebuilt here and is the message of the SQLException thrown below. Because of
        // the && short-circuit, if ps0.close failed then closeConnections is not called and the
        // pooled connection is kept.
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
        // The statement is nulled even if close threw, so a later call does not try to close it
        // again.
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
        ps0=conndbcenman.prepareStatement ("SELECT "
                                            +"  CENMAN_UNIDADES_OBRA.ID_UUOO "
                                            +"  FROM "
                                            +"  CENMAN_UNIDADES_OBRA,   "
                                            +"\t(SELECT ID_SECUENCIAL_ELEMENTOS   "
                                            +"\tFROM CENBDE_V_ELEMENTOS   "
                                            +"\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   "
                                            +"\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL   "
                                            +"\tUNION ALL   "
                                            +"\tSELECT ID_SECUENCIAL_ELEMENTOS   "
                                            +"\tFROM CENBDE_V_ELEMENTOS   "
                                            +"\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   "
                                            +"\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) ELEMENTOS "
                                            +"  WHERE "
                                            +"  UPPER(CENMAN_UNIDADES_OBRA.COD_UUOO) = UPPER(? ) AND "
                                            +"  CENMAN_UNIDADES_OBRA.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS and "
                                            +"  ROWNUM = 1"
                                          , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The query unions two CONNECT BY walks from the same start node: PRIOR
        // COD_FUNCIONAL_PADRE=COD_FUNCIONAL climbs to ancestors and PRIOR
        // COD_FUNCIONAL=COD_FUNCIONAL_PADRE descends to children. The code comparison ignores
        // case, and ROWNUM = 1 returns at most one ID_UUOO, so a non-empty cursor means "found".
        // setMaxRows(0) means no JDBC row limit.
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
                // The pool is only asked when no connection is held, so repeated execute() calls
                // reuse the same pooled connection.
                if (conndbcenman==null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_CHECK_UUOO_BY_NODE_METHOD");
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
                // Any exception from the pool is turned into a false result with its message in
                // strError, and the reference is dropped either way.
                if (conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_CHECK_UUOO_BY_NODE_METHOD", conndbcenman);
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
            // Both arguments are required: the node id first and the UUOO code second.
            if (vQueryArgument.size()!=2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Init arguments
            ps0.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));
            // The node id fills both START WITH placeholders. It is parsed as a Double and
            // truncated, so "42.9" binds 42; a non-numeric string raises NumberFormatException,
            // which is reported as -2 below.
            ps0.setLong(2,((new Double((String)vQueryArgument.get(0))).longValue()));
            ps0.setString(3, ((String)vQueryArgument.get(1)));

            vResultSetQuery=new Vector(2);
            vResultSetQuery.add(0,"CENMAN_CHECK_UUOO_BY_NODE_QUERY");
            // The ResultSet is stored unread and stays valid only until closeStatements closes
            // ps0.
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
            // This catches parsing and cast failures in the argument block, for example a
            // non-String element, and reports them as code -2.
            throw new GcqsQuerySystemException(-2L ,ex.toString());
        }
    }

}
