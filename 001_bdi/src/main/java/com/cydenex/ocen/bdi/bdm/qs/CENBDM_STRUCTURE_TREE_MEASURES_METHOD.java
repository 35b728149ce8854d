/*
 * Runs one query that lists the measures at locations of a given location type whose code matches
 * an element of a given virtual tree, along with the tree and tree-element ids. Argument blocks
 * are stored by init or by the three-argument execute. Execute then calls prepare, which checks
 * the block count, borrows a pooled "dbcenbdi" connection unless setConnection supplied one, and
 * prepares the SQL with the requested browse mode. executeQuerys then binds the two values and
 * keeps the result set under the query name, and closeStatements later closes the statement and
 * returns a pooled connection.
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

public class CENBDM_STRUCTURE_TREE_MEASURES_METHOD implements IExecutorMethod 
{

    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds one block, a Vector of two Strings: the location type code, then the tree id, e.g.
     * [["1", "7"]].
     */
    private Vector vArguments = null;
    /**
     * Becomes [[queryName, ResultSet]] after executeQuerys and stays null before that.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the connection belongs to the caller: it is never taken from or returned to the
     * pool here.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public CENBDM_STRUCTURE_TREE_MEASURES_METHOD() 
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
     * Null is ignored; otherwise any pooled connection is released before the caller's connection
     * takes its place.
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
     * A single 0, matching the setMaxRows(0) call in prepare, which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() 
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Only the one query name is served and others raise code 13; vResultSet must already be set
     * by execute.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
    {
        if (strQueryName.equals("CENBDM_STRUCTURE_TREE_MEASURES_QUERY")) 
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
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
        catch (GcqsQuerySystemException ex) 
        {
            throw ex;
        } 
        catch (SQLException ex) 
        {
            // Any SQLException from prepare, such as the pool being unable to give a connection,
            // is rethrown as code -1.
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
            // Frees the prior statement and pooled connection before the new arguments are stored,
            // so prepare borrows afresh.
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

        // Nulled even after a failed close, so the next call will not close this statement again.
        preparedStatement = null;

        if (bError || !closeConnections()) 
        {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
    {
        // Exactly one argument block is accepted for the single query; other counts raise code 6.
        if (vArguments.size() != 1) 
        {
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) 
        {
            throw new SQLException(strError);
        }

        // UBICACION keeps locations of the type bound to the first ?, and TABLA keeps the elements
        // of the tree bound to the second ?. A measure is returned when its location code equals a
        // tree element's id, so arguments "1" and "7" list measures at type 1 locations that point
        // to elements of tree 7.
        preparedStatement = conndbcenbdi.prepareStatement("SELECT CENBDM_MEDIDAS.COD_MEDIDA , " + 
        "  \t TABLA.ID_ARBOL, " + 
        "  \t TABLA.ID_ELEM_ARBOL, " + 
        "  \t CENBDM_MEDIDAS.DES_MEDIDA , \t " + 
        "  \t CENBDM_MEDIDAS.COD_PERIODO, " + 
        "  \t CENBDM_MEDIDAS.COD_TIPO_MEDIDA " + 
        "  FROM CENBDM_MEDIDAS, " + 
        "  \t ( SELECT ID_UBICACION, COD_UBICACION " + 
        "  \t FROM CENBDM_UBICACION " + 
        "  \t WHERE COD_TIPO_UBICACION = ? ) UBICACION, \t " + 
        "  \t ( select ID_ARBOL, ID_ELEM_ARBOL, ID_ELEMENTO " + 
        "  \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM " + 
        "  \t WHERE ID_ARBOL = ? ) TABLA " + 
        "  WHERE " + 
        "  \t UBICACION.COD_UBICACION = TABLA.ID_ELEMENTO " + 
        "   AND CENBDM_MEDIDAS.ID_UBICACION = UBICACION.ID_UBICACION", nBrowseMode,
                                                           ResultSet.CONCUR_READ_ONLY);

        preparedStatement.setMaxRows(0);
    }

    /**
     * Borrows only when no connection is held and none was supplied; a failure returns false, with
     * the message in strError.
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
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_STRUCTURE_TREE_MEASURES_METHOD");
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
     * Returns only a borrowed connection and then nulls the field; a pool error is reported as
     * false.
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
                    refPool.freeConnection("dbcenbdi", "CENBDM_STRUCTURE_TREE_MEASURES_METHOD", conndbcenbdi);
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

            // The block must hold exactly two values; other sizes raise code 1.
            if (vQueryArgument.size() != 2) 
            {
                  throw new GcqsQuerySystemException(1L,
                                                     "Invalid number of arguments");
            }
            // Parameter 1 is the location type and parameter 2 the tree id, in the order of the ?
            // marks in the SQL. Each is parsed as a Double and truncated, so "7.0" binds 7, and a
            // non-numeric value ends as code -2.
            preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()));

            preparedStatement.setLong(2, (new Double((String)vQueryArgument.get(1)).longValue()));

            {
                Vector vResultSetQuery = new Vector(2);

                vResultSetQuery.add(0, "CENBDM_STRUCTURE_TREE_MEASURES_QUERY");
                // Closing the statement later in closeStatements also closes this result set, per
                // JDBC.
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
            throw new GcqsQuerySystemException(-2L, ex.toString());
         }
    }
}
