/*
 * Runs one hierarchical query that, for a given element id, returns the location-linked elements
 * at or below that element together with all of their ancestors. A caller supplies the method name
 * and a vector of argument blocks, either through init or through the three-argument execute.
 * Execute first calls prepare, which checks the block count, borrows a pooled "dbcenbdi"
 * connection unless setConnection supplied one, and prepares the SQL. It then calls executeQuerys,
 * which binds the single id and stores the result set under the query name. getResultSet and
 * getResults only have data after a successful execute, and closeStatements releases the statement
 * and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_STRUCTURE_BDI_TREE_METHOD implements IExecutorMethod 
{

    private String strError = null;
    private String strMethodName = null;
    /**
     * The outer vector needs exactly one block, which is itself a Vector holding one String
     * element id, e.g. [["42"]].
     */
    private Vector vArguments = null;
    /**
     * Filled by executeQuerys as [[queryName, ResultSet]] and null until the first successful
     * execute.
     */
    private Vector vResultSet = null;
    /**
     * Set to true once a caller supplies a connection, after which openConnections and
     * closeConnections neither borrow it from nor return it to the pool.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public CENBDM_STRUCTURE_BDI_TREE_METHOD() 
    {
    }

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
     * A null argument is ignored. Any pooled connection still held is returned first, while
     * bSetConnection is still false, so it is not lost when the field is overwritten.
     */
    public void setConnection(Connection conn) 
    {
        if (conn != null) 
        {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports a single entry of 0, the same value prepare passes to setMaxRows, which in JDBC
     * means no row limit.
     */
    public Vector getMaxNumberOfRecords() 
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Only the one query name is recognised, and any other name raises code 13. Before a
     * successful execute, vResultSet is null and this lookup fails.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
    {
        if (strQueryName.equals("CENBDM_STRUCTURE_BDI_TREE_QUERY")) 
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException 
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments stored by init and prepares a new statement without closing any earlier
     * one first.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
    {
        try 
        {
            prepare(nBrowseMode);
            return executeQuerys();
        } 
        catch (GcqsQuerySystemException ex) 
        {
            throw ex;
        } 
        catch (SQLException ex) 
        {
            // SQL failures from prepare reach the caller as code -1 with the exception text,
            // including a connection the pool could not supply.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
    {
        try 
        {
            // Releases the previous statement and any pooled connection before the new arguments
            // are stored, and a failure here is reported as code -1.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        } 
        catch (GcqsQuerySystemException ex) 
        {
            throw ex;
        } 
        catch (SQLException ex) 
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
            if (preparedStatement != null) preparedStatement.close();
        } 
        catch (SQLException sqlex) 
        {
            strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
        }

        // The reference is cleared even when close failed, so a later call will not try to close
        // the same statement again.
        preparedStatement = null;

        if (bError || !closeConnections()) 
        {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
    {
        // The method runs a single query, so it needs exactly one argument block; for example, two
        // blocks raise code 6 before any connection is taken.
        if (vArguments.size() != 1) 
        {
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) 
        {
            // strError holds the pool's message left by openConnections.
            throw new SQLException(strError);
        }

        // DECODE turns each location row into an element id. Type 1 uses cod_ubicacion directly,
        // type 2 takes the first element whose inventory id equals it, and any other type gives
        // null. EXISTS keeps a location element only if walking up its parents (PRIOR parent code
        // = child code) reaches the bound id. The outer CONNECT BY then walks up from each kept
        // element, and DISTINCT merges ancestors shared by several chains.
        preparedStatement = conndbcenbdi.prepareStatement("SELECT DISTINCT " + 
        "   COD_FUNCIONAL AS CFUN, " + 
        "   COD_FUNCIONAL_PADRE AS CFUNP, " + 
        "   NOM_FUNCIONAL AS NFUN, " + 
        "   ID_SECUENCIAL_ELEMENTOS AS IDSEC, " + 
        "   NUM_NIVEL AS NIV " + 
        "  FROM CENBDE_ELEMENTOS " + 
        "  START WITH ID_SECUENCIAL_ELEMENTOS IN " + 
        "  (SELECT ID_ELEM FROM " + 
        "  (SELECT DECODE (cod_tipo_ubicacion , 1,cod_ubicacion,2, (SELECT el_aux0.id_secuencial_elementos " + 
        "  FROM cenbde_elementos el_aux0 WHERE el_aux0.id_secuencial_inventario = cod_ubicacion AND ROWNUM <2) ) " + 
        "  AS ID_ELEM " + 
        "  FROM CENBDM_UBICACION) ubic " + 
        "  WHERE EXISTS (SELECT el_aux1.id_secuencial_elementos FROM cenbde_elementos el_aux1 " + 
        "  WHERE el_aux1.id_secuencial_elementos = ? " + 
        "   START WITH el_aux1.ID_SECUENCIAL_ELEMENTOS = ubic.ID_ELEM " + 
        "   CONNECT BY PRIOR el_aux1.COD_FUNCIONAL_PADRE = el_aux1.COD_FUNCIONAL ) " + 
        "  ) " + 
        "  CONNECT BY PRIOR " + 
        "  COD_FUNCIONAL_PADRE = COD_FUNCIONAL " + 
        "  ORDER BY NIV, CFUNP, NFUN", nBrowseMode,
                                                           ResultSet.CONCUR_READ_ONLY);

        preparedStatement.setMaxRows(0);
    }

    /**
     * Borrows from the pool only when no connection is held and none was supplied; otherwise the
     * current one is reused. A failure is returned as false, with the message left in strError.
     */
    private boolean openConnections() 
    {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) 
        {
            try 
            {
                if (conndbcenbdi == null) 
                {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_STRUCTURE_BDI_TREE_METHOD");
                }
            } 
            catch (Exception excp) 
            {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }
        return (bOk);
    }

    /**
     * Returns a pooled connection and clears the field, but leaves a supplied connection
     * untouched. A pool error is recorded in strError and reported as false.
     */
    private boolean closeConnections() 
    {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) 
        {
            try 
            {
                if (conndbcenbdi != null) 
                {
                    refPool.freeConnection("dbcenbdi", "CENBDM_STRUCTURE_BDI_TREE_METHOD", conndbcenbdi);
                }
            } 
            catch (Exception excp) 
            {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return (bOk);
    }

    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
         try 
         {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // The single block must carry exactly one value, the element id; any other size gives
            // code 1.
            if (vQueryArgument.size() != 1) 
            {
                  throw new GcqsQuerySystemException(1L,
                                                     "Invalid number of arguments");
            }
            // The id is parsed as a Double and then truncated, so "42" and "42.0" both bind 42,
            // and "42.9" also binds 42.
            preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()));

            {
                Vector vResultSetQuery = new Vector(2);

                vResultSetQuery.add(0, "CENBDM_STRUCTURE_BDI_TREE_QUERY");
                // Closing the statement in closeStatements also closes this result set under JDBC,
                // so callers must read it before then.
                vResultSetQuery.add(1, preparedStatement.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);
            }
            vResultSet = vResultSetAux;
            return (true);
         } 
         catch (SQLException sqlex) 
         {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
         } 
         catch (GcqsQuerySystemException ex) 
         {
            throw ex;
         } 
         catch (Exception ex) 
         {
            // Other runtime failures become code -2, such as a non-numeric id
            // (NumberFormatException) or a non-String value failing the cast.
            throw new GcqsQuerySystemException(-2L, ex.toString());
         }
    }
}
