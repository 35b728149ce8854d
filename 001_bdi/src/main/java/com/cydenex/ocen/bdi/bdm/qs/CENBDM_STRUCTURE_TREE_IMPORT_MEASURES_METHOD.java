/*
 * Runs one query listing the measures attached to the elements of a single virtual tree, with an
 * optional filter on measure type. All three arguments are substituted into a PatternTemplateSQL
 * inside prepare, and the completed SQL text is what gets prepared. executeQuerys therefore only
 * runs the statement and stores its result set under the query name. Arguments come from init or
 * from the three-argument execute. Prepare checks them and borrows a pooled "dbcenbdi" connection
 * unless setConnection supplied one, and closeStatements later releases both the statement and any
 * pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

public class CENBDM_STRUCTURE_TREE_IMPORT_MEASURES_METHOD implements IExecutorMethod 
{

    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds one block, a Vector of three values: the tree id as a String, the type-filter switch
     * as a String, and a String[] of measure types.
     */
    private Vector vArguments = null;
    /**
     * Filled by executeQuerys as [[queryName, ResultSet]] and null until an execute succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Set to true after setConnection, so the pool is no longer consulted and the supplied
     * connection is never handed back to it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public CENBDM_STRUCTURE_TREE_IMPORT_MEASURES_METHOD() 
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
     * Null is ignored, and any connection borrowed earlier goes back to the pool before the
     * supplied one replaces it.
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
     * Reports a single 0, the value passed to setMaxRows in prepare, which JDBC treats as no
     * limit.
     */
    public Vector getMaxNumberOfRecords() 
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Any name other than the one query raises code 13, and calling this before a successful
     * execute fails because vResultSet is still null.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
    {
        if (strQueryName.equals("CENBDM_STRUCTURE_TREE_IMPORT_MEASURES_QUERY")) 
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
            // SQL errors from prepare, including a missing connection or unfilled template slots,
            // become code -1.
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
            // Closes the old statement and returns a pooled connection before switching to the new
            // arguments, and a failure here is reported as code -1.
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

        // Cleared whether or not close succeeded, so the next call starts with no statement.
        preparedStatement = null;

        if (bError || !closeConnections()) 
        {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
    {
        // One query means one argument block; any other count raises code 6 before a connection is
        // borrowed.
        if (vArguments.size() != 1) 
        {
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) 
        {
            throw new SQLException(strError);
        }

        {
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // Three values are required, and any other count raises code 1 before the template is
            // built.
            if (vQueryArgument.size() != 3) 
            {
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }

            {
                // Records which kind of value is about to be cast, so a ClassCastException in this
                // block is reported as code 11 when an array was expected or code 12 when a String
                // was expected.
                boolean bArrayExpected = false;

                try 
                {
                    // The location subquery pairs each element of the tree with its own id and
                    // with the inventory id of its first element row. It keeps type 1 locations
                    // whose code is the element id and type 2 locations whose code is that
                    // inventory id. Measures joined to these locations are limited to the value
                    // type looked up in CENBDT_REF_COD_PARAM under a fixed key. A second argument
                    // of 0 makes the last condition true for every measure type, while any other
                    // value keeps only the listed types.
                    PatternTemplateSQL patternSql = new PatternTemplateSQL("SELECT " + 
                    "   medidas.COD_MEDIDA AS CMED , " + 
                    "   ubicacion.IDELEM AS IDELEM, " + 
                    "   medidas.DES_MEDIDA AS DMED, " + 
                    "   medidas.COD_PERIODO AS PER, " + 
                    "   medidas.COD_TIPO_MEDIDA AS TMED, " + 
                    "   (SELECT param.COD_TIPO_PARAM FROM CENBDM_medidas_PARAM param WHERE param.COD_PARAM = medidas.COD_PARAM) AS TPAR, " + 
                    "   medidas.COD_PARAM AS PAR, " + 
                    "   ubicacion.COD_TIPO_UBICACION AS TUBI " + 
                    "  FROM " + 
                    "   CENBDM_MEDIDAS medidas, " + 
                    "   (SELECT " + 
                    "   ID_UBICACION, " + 
                    "   IDELEM, " + 
                    "   DECODE (COD_TIPO_UBICACION, 1, elem , 2, inv ) AS COD_UBICACION, " + 
                    "   COD_TIPO_UBICACION " + 
                    "   FROM " + 
                    "   CENBDM_UBICACION ubic0 , " + 
                    "   (SELECT " + 
                    "   ID_ELEM_ARBOL AS IDELEM, " + 
                    "   TO_CHAR(e.id_elemento) AS elem, " + 
                    "   (SELECT TO_CHAR(ID_SECUENCIAL_INVENTARIO ) FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = e.id_elemento AND ROWNUM <2 ) AS inv " + 
                    "   FROM CENBDT_ARBOL_VIRTUAL_ELEM e " + 
                    "   WHERE e.ID_ARBOL = ? ) elem " + 
                    "   WHERE " + 
                    "   (cod_tipo_ubicacion =1 AND cod_UBICACION = elem) OR " + 
                    "   (cod_tipo_ubicacion =2 AND cod_UBICACION = inv) " + 
                    "   )ubicacion " + 
                    "  WHERE " + 
                    "   medidas.ID_UBICACION = ubicacion.ID_UBICACION " + 
                    "   AND medidas.COD_TIPO_VALOR = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10457) " + 
                    "   AND (0 = ? OR medidas.COD_TIPO_MEDIDA IN (? ))");

                    bArrayExpected = false;
                    // Slot 0 fills the ID_ARBOL condition with the tree id, and slot 1 fills the
                    // "0 = ?" switch.
                    patternSql.setArgument(0, (String)vQueryArgument.get(0), 1);

                    bArrayExpected = false;
                    patternSql.setArgument(1, (String)vQueryArgument.get(1), 1);

                    // From here on, a failed cast means the third value was not a String[], for
                    // example a single String, and yields code 11.
                    bArrayExpected = true;

                    // An empty type array is rejected with code 19, even when the switch is 0 and
                    // the type list would not be consulted.
                    if (((String[])vQueryArgument.get(2)).length == 0) 
                    {
                        throw new GcqsQuerySystemException(19L,
                                                           "Empty arrays not allowed");
                    }

                    patternSql.setArgumentArray(2, (String[])vQueryArgument.get(2), 0);

                    try 
                    {
                        // getCompleteForm signals unfilled slots with NotEnoughArgumentsException,
                        // which is rethrown as SQLException so that execute reports it as code -1.
                        preparedStatement = 
                          conndbcenbdi.prepareStatement(patternSql.getCompleteForm());
                    } catch (NotEnoughArgumentsException neaex) 
                    {
                        throw new SQLException(neaex.toString());
                    }

                    preparedStatement.setMaxRows(0);
                } catch (ClassCastException ex) 
                {
                    throw new GcqsQuerySystemException((bArrayExpected)?11L:12L,
                                                       ((bArrayExpected)?"An array value":"A primitive value") + " was expected");
                }
            }
        }

    }

    /**
     * Reuses a held or supplied connection and borrows one only when neither exists; a pool
     * failure becomes false, with the text in strError.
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
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_STRUCTURE_TREE_IMPORT_MEASURES_METHOD");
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
     * Hands a borrowed connection back and nulls the field, but a supplied connection is left as
     * is; a pool error becomes false.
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
                    refPool.freeConnection("dbcenbdi", "CENBDM_STRUCTURE_TREE_IMPORT_MEASURES_METHOD", conndbcenbdi);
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

    /**
     * Nothing is bound here because prepare already placed every value into the SQL text.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
         try 
         {
            Vector vResultSetAux = new Vector(1);

            {
                Vector vResultSetQuery = new Vector(2);

                vResultSetQuery.add(0, "CENBDM_STRUCTURE_TREE_IMPORT_MEASURES_QUERY");
                // The result set belongs to the statement and closes with it in closeStatements.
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
         catch (Exception ex) 
         {
            // Failures other than SQLException surface as code -2 with the exception text.
            throw new GcqsQuerySystemException(-2L, ex.toString());
         }
    }
}
