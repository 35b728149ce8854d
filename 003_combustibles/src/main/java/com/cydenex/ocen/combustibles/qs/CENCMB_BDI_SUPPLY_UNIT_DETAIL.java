/*
 * Serves three named queries from the pooled "dbcencom" database. Each returns a single row of
 * constant zero values selected from DUAL. The call path is the same as for the other executors:
 * execute runs prepare, which checks for three argument blocks, gets a connection and prepares ps0
 * to ps2, and then executeQuerys, which runs them in order and stores [name, ResultSet] pairs.
 * getResultSet maps each query name to its position in that vector. closeStatements closes all
 * three statements and, when the connection came from the pool, returns it.
 */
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

public class CENCMB_BDI_SUPPLY_UNIT_DETAIL implements IExecutorMethod
{

    /**
     * Reset by closeStatements and by the connection helpers; it collects the messages from every
     * failed close so they can be raised together.
     */
    private String strError = null;

    private String strMethodName = null;

    /**
     * Three argument blocks are expected, one per query, and every block must be empty. vResultSet
     * holds three pairs in query order and is null before the first successful run.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * Set only by setConnection; while true the pool is never asked for or given a connection.
     */
    private boolean bSetConnection = false;

    /**
     * Indexes match positions in vResultSet: ps0 for centrals, ps1 for storage, ps2 for the BDI
     * storage elements.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;

    private Pool refPool = Pool.getInstance();

    /**
     * In pool mode this is non-null only between openConnections and closeConnections.
     */
    private Connection conndbcencom = null;


    /**
     * Inicializa el executor
     * @param strMethod Nombre del metodo
     * @param vArgumentValues vector para los argumentos
     * @param lUserId ID del usuario
     * @param strUserName nombre del usuario
     * @param lProfileId ID del perfil
     * @param strLanguage lenguaje
     * @param strCountry pais
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
    * Establecer la conexion de la base de datos.
     * @param conn la conexion
     */
    public void setConnection(Connection conn)
    {
        // Any pool connection borrowed so far is freed before the caller's connection replaces it,
        // but only on the first injection, while bSetConnection is still false.
        if (conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true; // Connection set!
        }
    }

    /**
     * Devuelve los resultados totales de cada QS.
     */
    public Vector getMaxNumberOfRecords()
    {
        // Reports a limit of 0 for each of the three queries, in the same order as vResultSet.
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Devuelve los resultados del ResultSet por QS.
     * @param strQueryName nombre de la QS
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Each name selects the pair at a fixed index: 0, 1 or 2. Any other name raises
        // NameNotFoundException, and a prior successful execute is needed because vResultSet is
        // null until then.
        if (strQueryName.equals("CENCMB_GET_CONTRACT_CENTRALS_QUERY"))
        {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_CONTRACT_STORAGE_QUERY"))
        {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_BDI_ELEM_ALMAC"))
        {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        }
        else
        {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * Ejecuta el metodo
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        // Uses a forward-only ResultSet by default.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Ejecuta el metodo en modo especificado
     * @param nBrowseMode modo del navegador
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // This overload neither closes earlier statements nor replaces the arguments; it
            // relies on init having set vArguments.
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

    /**
    * Ejecuta el metodo con los parametros definidos
     * @param strMethod nombre del metodo
     * @param vArgumentsParam argumentos
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * Ejecuta el metodo con los parametros y modo de navegador definidos
     * @param strMethod nombre del metodo
     * @param vArgumentsParam argumentos
     * @param nBrowseMode modo del navegador
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Earlier statements and a pooled connection are released before the new arguments are
            // taken, so ResultSets from a previous run are closed once this returns.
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

    /**
    * devuelve el Resulset
    */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
    * cierra el statement
    */
    public void closeStatements() throws SQLException
    {
        // Each of the three statements is closed in its own try block, so one failure does not
        // stop the others from being closed and nulled. All messages are appended to strError.
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null) ps0.close();
        }
        catch (SQLException sqlex)
        {

            strError += "Msg=" + sqlex.getMessage()
                      + ", Error code=" + sqlex.getErrorCode()
                      + ", State=" + sqlex.getSQLState() + "\r\n";

            bError = true;
        }
        ps0 = null;

        try
        {
            if (ps1 != null) ps1.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage()
                        + ", Error code=" + sqlex.getErrorCode()
                        + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        try
        {
            if (ps2 != null) ps2.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage()
                        + ", Error code=" + sqlex.getErrorCode()
                        + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;

        // The connection is released only if all three closes succeeded; otherwise it stays held
        // and the exception carries the statement errors.
        if (!bError && closeConnections())
        {
            return;
        }

        // When the pool release is what failed, strError holds only that message, because
        // closeConnections reset it.
        throw new SQLException(strError);
    }


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // The block count must equal the number of queries, three, and it is checked before a
        // connection is opened.
        if (vArguments.size() != 3)
        {
            throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");
        }

        // In pool mode a failure here leaves no connection held, and strError explains why.
        if (!openConnections())
        {
            throw new SQLException(strError);
        }

        // Returns one row with COD_CENTRAL and CENTRAL both set to the text '0'.
        ps0 = conndbcencom.prepareStatement("SELECT '0' AS COD_CENTRAL , '0' AS CENTRAL FROM DUAL", 
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

        // Returns one row: N_ALMACEN and COD_UBICACION as the number 0, and DESCRIPCION and
        // COD_TIPO_ALMAC as '0'.
        ps1 = conndbcencom.prepareStatement("SELECT 0 N_ALMACEN , '0' DESCRIPCION , '0' COD_TIPO_ALMAC , 0 COD_UBICACION FROM DUAL", 
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);

        // Returns one row of eight columns, all zero, with COD_TIPO and DESCRIPCION given as text
        // and the rest as numbers.
        ps2 = conndbcencom.prepareStatement("SELECT " +
                    "    0 N_ELEMENTOS , " +
                    "    '0' COD_TIPO , " +
                    "    0 COD_TIPO_COMBUSTIBLE , " +
                    "    0 COD_SUBTIPO_COMBUSTIBLE , " +
                    "    0 N_COMBUSTIBLE , " +
                    "    0 NIVEL_AGR , " +
                    "    0 COD_ALMACEN , " +
                    "    '0'DESCRIPCION " +
                    "   FROM " +
                    "    DUAL",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero leaves the row count unlimited under JDBC.
        ps2.setMaxRows(0);

    }


    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        // An injected connection is used as is; in pool mode a new connection is borrowed only if
        // none is held.
        if (!bSetConnection)
        {
            try
            {
            	if (conndbcencom == null)
        		{
	                conndbcencom = refPool.getConnection("dbcencom",
	                		"CENCMB_BDI_SUPPLY_UNIT_DETAIL");
	        	}
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }


    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        // Freeing is skipped for an injected connection; in pool mode the reference is cleared
        // even if the pool throws.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom != null)
                {
                    refPool.freeConnection("dbcencom",
                    		"CENCMB_BDI_SUPPLY_UNIT_DETAIL", conndbcencom);
                }
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcencom = null;
        }

        return bOk;
    }


    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Filled in query order so that its indexes match getResultSet and
            // getMaxNumberOfRecords.
            Vector vResultSetAux = new Vector(3);

            /*
             * CENCMB_GET_CONTRACT_CENTRALS_QUERY : devuelve una fila fija desde DUAL
             */
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // Each query takes no parameters, so a non-empty block is rejected before that
            // statement runs. Statements that have already run stay open until closeStatements.
            if (vQueryArgument.size() != 0)
            {
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
            }
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CENTRALS_QUERY");
            // Runs the centrals query; its open ResultSet is stored without being read.
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            /*
             * CENCMB_GET_CONTRACT_STORAGE_QUERY : devuelve una fila fija desde DUAL
             */
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            // The storage query also takes no arguments.
            if (vQueryArgument1.size() != 0)
            {
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }
            Vector vResultSetQuery1 = new Vector(2);

            vResultSetQuery1.add(0, "CENCMB_GET_CONTRACT_STORAGE_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());

            vResultSetAux.add(1, vResultSetQuery1);

            /*
             * CENCMB_GET_BDI_ELEM_ALMAC : devuelve una fila fija desde DUAL
             */
            Vector vQueryArgument2 = (Vector) vArguments.get(2);
            // The BDI storage-element query likewise takes no arguments.
            if (vQueryArgument2.size() != 0)
            {
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }
            Vector vResultSetQuery2 = new Vector(2);

            vResultSetQuery2.add(0, "CENCMB_GET_BDI_ELEM_ALMAC");
            vResultSetQuery2.add(1, ps2.executeQuery());

            vResultSetAux.add(2, vResultSetQuery2);


            // Published only after all three queries succeed, so a failure part-way through leaves
            // the previous vResultSet as it was.
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            // SQL errors become code -1, query-system exceptions pass through unchanged, and other
            // failures, such as a block that is not a Vector, become code -2.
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
