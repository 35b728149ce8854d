/*
 * Runs one parameterized supplier-list query against the pooled "dbcencom" database and returns
 * its open ResultSet through a vector of name and result pairs. A caller either calls init and
 * then execute, or calls execute with a method name and arguments, which first releases any
 * earlier statement and connection. prepare checks the argument blocks, gets a connection
 * (borrowed from the pool unless one was injected with setConnection) and prepares the statement.
 * executeQuerys then binds the single element id and stores the result. The ResultSet stays open
 * until closeStatements, which also hands a pooled connection back.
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

public class CENCMB_BDI_SUPPLY_PETITION implements IExecutorMethod
{

    /**
     * Collects messages from failed close or pool calls. closeStatements, openConnections and
     * closeConnections each reset it, and it becomes the text of the SQLException they lead to.
     */
    private String strError = null;

    private String strMethodName = null;

    /**
     * Holds one argument block per query, each block a Vector of strings; here it must hold
     * exactly one block with one value. vResultSet is built by executeQuerys as a Vector of
     * [queryName, ResultSet] pairs and stays null until a run succeeds.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * When true, the connection came from setConnection, so openConnections and closeConnections
     * leave it alone and never call the pool.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();

    /**
     * Shared by prepare and the pool helpers; null in pool mode means no connection is currently
     * borrowed.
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
        // A null argument is ignored and pool mode stays in effect. closeConnections frees a
        // borrowed pool connection only while bSetConnection is still false; once a connection has
        // been injected, a later call just replaces the reference.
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
        // Reports a limit of 0 for the single query, at the same index the query has in
        // vResultSet.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * Devuelve los resultados del ResultSet por QS.
     * @param strQueryName nombre de la QS
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this one name is recognised, and its ResultSet is the second element of the first
        // pair. A successful execute must have run first, because vResultSet is null until then.
        if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
        {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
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
        // Defaults to a forward-only ResultSet.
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
            // prepare must run before executeQuerys because it creates ps0. SQLExceptions from
            // either step are wrapped with code -1, while query-system exceptions pass through
            // unchanged.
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
    public boolean execute(
        String strMethod,
        Vector vArgumentsParam,
        int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the previous run's statement and, in pool mode, its
            // connection, so any ResultSet from an earlier execute is closed along with it. If
            // this close fails, the SQLException is wrapped and no new query runs.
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
     * Devuelve el ResultSet
     */
    public Vector getResults()
    {
        return vResultSet;
    }


    /**
     * Cierra el statement
     */
    public void closeStatements() throws SQLException
    {
        // ps0 is nulled even when closing it fails. The connection is released only if the
        // statement closed cleanly, because the && short-circuits past closeConnections once
        // bError is set.
        strError = new String();

        boolean bError = false;

        try
        {
            if (ps0 != null)
            {
                ps0.close();
            }
        }
        catch (SQLException sqlex)
        {

            strError +=
                "Msg=" + sqlex.getMessage()
                + ", Error code=" + sqlex.getErrorCode()
                + ", State=" + sqlex.getSQLState()
                + "\r\n";

            bError = true;
        }

        ps0 = null;

        if (!bError && closeConnections())
        {
            return;
        }

        // Reached either when the statement close failed, so strError holds its message, code and
        // state, or when the pool release failed, since closeConnections replaced strError with
        // its own message.
        throw new SQLException(strError);
    }


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is required, matching the single query, and this is checked
        // before any connection is taken.
        if (vArguments.size() != 1)
        {
            throw  new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");
        }

        // On failure, strError holds the message from the pool exception.
        if (!openConnections())
        {
            throw new SQLException(strError);
        }

        // Lists distinct suppliers whose contractor delegation is tied to a BDI element of module
        // 'CMB'. A value looked up from the element with the bound id must appear among
        // CEB.COD_ELEM_BDI and the ancestors reached through COD_FUNCIONAL_PADRE by the Oracle
        // CONNECT BY walk. NOMBRE is the description plus '-' plus the external code when the
        // company's SUPPLIER_LIST_INVEST_DESCRIPTION parameter is 'S', and the plain description
        // otherwise. COD_CONTRATA_INFORMES is the trimmed external code of the type named by
        // TIPO_EXT_INF_COMB. All three placeholders take the element id, and rows are ordered by
        // upper-cased description.
        ps0 = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)", 
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means JDBC applies no row limit.
        ps0.setMaxRows(0);
    }


    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // In pool mode a connection is borrowed only when none is held, so repeated prepares reuse
        // it. Any exception becomes false plus a message instead of propagating.
        if (!bSetConnection)
        {
            try
            {
            	if (conndbcencom == null)
        		{
	                conndbcencom = refPool.getConnection("dbcencom",
	                		"CENCMB_BDI_SUPPLY_PETITION");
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

        // In pool mode the reference is cleared even if freeing fails, so the next open borrows a
        // fresh connection. An injected connection is never freed here.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom != null)
                {
                    refPool.freeConnection("dbcencom",
                    		"CENCMB_BDI_SUPPLY_PETITION", conndbcencom);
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
            Vector vResultSetAux = new Vector(1);

            /*
             * CENCMB_GET_SUPPLIER_LIST_QUERY : Obtiene la lista de suministradores
             */
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly one value, the element id.
            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
            }

            // The id arrives as a string and is parsed as a Double, then truncated, so "42" and
            // "42.9" both bind 42. A non-numeric string throws NumberFormatException, which is
            // wrapped with code -2 below.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            ps0.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
            ps0.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
            // The ResultSet is stored still open; only closeStatements closes it, through ps0.
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // vResultSet is assigned only after the query succeeds, so a failure leaves it
            // unchanged.
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            // Catch order matters: SQL errors become code -1, query-system exceptions pass
            // through, and anything else, such as a wrong element type in the arguments, becomes
            // code -2.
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
