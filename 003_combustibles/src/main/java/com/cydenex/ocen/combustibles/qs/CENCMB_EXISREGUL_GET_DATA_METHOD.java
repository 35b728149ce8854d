/*
 * Runs two parameterised read-only SELECTs for one stock regularisation record: one reads the
 * detail rows joined to their supply units, the other reads the header row with user and unit
 * descriptions. A caller supplies a method name and a Vector of two argument blocks. execute
 * checks the blocks and prepares both statements on a connection, either taken from the shared
 * "dbcencom" pool or supplied through setConnection. It then binds one number to each statement
 * and stores each ResultSet paired with its query name in vResultSet, where getResultSet looks
 * them up by name. closeStatements closes both statements and hands a pooled connection back to
 * the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_EXISREGUL_GET_DATA_METHOD implements isf.domain.gcqs.IExecutorMethod
{
    /**
     * Collects error messages from the last open or close attempt; openConnections and
     * closeConnections reset it, so closeStatements must copy it before freeing the connection.
     */
    private String strError       = null;
    private String strMethodName  = null;
    private Vector vArguments     = null;
    private Vector vResultSet     = null;
    /**
     * True once the caller has supplied the connection; openConnections and closeConnections then
     * skip the pool, so that connection is never fetched or freed here.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0      = null;
    private PreparedStatement ps1      = null;
    private isf.db.Pool refPool   = isf.db.Pool.getInstance();
    private Connection conndbcencom 	= null;

    /**
     * Only the method name and argument blocks are kept; the user, profile and locale values are
     * ignored.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,  long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments    = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        // A null connection is ignored and the current state stays as it is; otherwise any pooled
        // connection still held is returned before the caller's one replaces it.
        if (conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        // Two entries, both zero, one per query position; both statements likewise call
        // setMaxRows(0), which JDBC treats as no row limit.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String     strQueryName)
        throws isf.domain.gcqs.NameNotFoundException
    {
        // Positions 0 and 1 follow the order executeQuerys fills; each entry is [name, ResultSet],
        // so get(1) takes the ResultSet. Before a successful execute, vResultSet is null and this
        // throws NullPointerException.
        if (strQueryName.equals("CENCMB_EXISREGUL_GET_DATA_UNIDAD_SUMIN"))
            return (ResultSet)  ((Vector)  vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_EXISREGUL_GET_GENERAL_DATA"))
            return (ResultSet)  ((Vector)  vResultSet.get(1)).get(1);
        // Any other query name is reported with code 13.
        throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
    }

    public boolean execute()
        throws isf.util.GcqsQuerySystemException
    {
        // Forward-only scrolling is used when the caller gives no browse mode.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int    nBrowseMode)
        throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Prepare the queries
            prepare(nBrowseMode);
            // execute the querys
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {
            // Rethrown as is so its own code (6 from prepare, 1 or -2 from executeQuerys) is not
            // replaced by -1.
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String     strMethod, Vector     vArgumentsParam)
        throws isf.util.GcqsQuerySystemException
    {
        // Same default scroll type as execute().
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String     strMethod, Vector     vArgumentsParam, int        nBrowseMode)
        throws isf.util.GcqsQuerySystemException
    {
        // Unlike execute(int), this closes the earlier statements first; with a pooled connection
        // this also returns it, and prepare fetches a new one. A failure while closing surfaces as
        // code -1 and the new run does not start.
        try
        {
            // Close the statements
            closeStatements();
            // Change the mathod name and the argument blocks
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            // Prepare the queries
            prepare(nBrowseMode);
            // Execute the querys
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException
    {
        // Both statements are closed and set to null even if the first close fails; errors are
        // collected and thrown together at the end.
        strError = new String();
        boolean bError = false;
        // Close statement ps0
        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        // Close statement ps1
        try
        {
            if (ps1 != null)
                ps1.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        // Free connections
        String strStmtError = strError;
        boolean bFreed = closeConnections();
        if (bError || !bFreed)
            throw new SQLException(strStmtError + strError);
    }

    private void prepare(int nBrowseMode)
        throws SQLException, isf.util.GcqsQuerySystemException
    {
        // Comporbamos el numero de arguments de los querys no coincide con el
        // numero de queries
        if (vArguments.size() != 2)
            throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        // Se piden las conexiones
        if (!openConnections())
            throw new SQLException(strError);

        // Prepare the statement named ps0
        // We create the query sentence
        String strQuery = "SELECT   \t DETALLE.N_EXIST_REGUL_ALM_INT_DET,   \t DETALLE.OPTIMIST_LOCK,   \t DETALLE.N_EXIST_REGUL_ALMACEN_INT,   \t US.N_UNIDAD_SUMIN,   \t US.COD_UD_SUMIN || ' ' || US.NOM_UD_SUMIN AS COD_UNIDAD_SUMIN,   \t US.COD_ESTADO,   \t DETALLE.N_MARCOS_ENTREGA,   \t DETALLE.VAL_EXIST_ANT AS VALORACION_CIERRE,   \t DETALLE.VAL_EXIST_FIN AS VALORACION_REGUL,   \t DETALLE.EXIST_ANT_TOT AS CANT_CIERRE,   \t DETALLE.EXIST_FINALES_TOT AS CANT_REGUL,   \t DETALLE.PRECIO_UNIT_ANT AS PRECIO_CIERRE,   \t DETALLE.PRECIO_UNIT_FIN AS PRECIO_REGUL   FROM   \t CENCMB_EXIST_REGUL_ALM_INT_DET DETALLE,   \t CENCMB_UNIDAD_SUMIN US   WHERE   \t DETALLE.N_EXIST_REGUL_ALMACEN_INT = ?   \t AND US.N_UNIDAD_SUMIN = DETALLE.N_UNIDAD_SUMIN";
        // nBrowseMode sets the scroll type and results are read-only; the single ? is bound in
        // executeQuerys.
        ps0 = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        // Prepare the statement named ps1
        // We create the query sentence
        strQuery = "SELECT   \t N_EXIST_REGUL_ALMACEN_INT,   \t OPTIMIST_LOCK,   \t FEC_REGUL AS FEC_CIERRE,   \t COD_ALMACEN,   \t COD_TIPO_COMBUSTIBLE,   \t FEC_APLICACION AS FEC_REGUL,   \t COD_TIPO_AUDITORIA,   \t MOTIVO_MODIF AS MOTIVO,   \t N_USUARIO_REGUL AS N_USUARIO,   \t USUARIO.DESCRIPCION AS NOM_USUARIO,   \t USER_CL.DESCRIPCION AS COD_USUARIO,   \t COD_SUBTIPO_COMBUSTIBLE,   \t N_COMBUSTIBLE,   \t COD_UNIDAD,   \t UNID.DESCRIPCION AS DES_UNIDAD,   \t COD_TERM_EN,   \t NOM_AUDITOR   FROM   \t CENCMB_EXIST_REGUL_ALMACEN_INT,   \t CENBDT_V_USUARIOS USUARIO,   \t CENBDT_V_USUARIOS_CL USER_CL,   \t CENBDT_V_UNIDADES_ABRV UNID   WHERE   \t N_EXIST_REGUL_ALMACEN_INT = ?   \t AND USUARIO.CODIGO (+) = N_USUARIO_REGUL   \t AND USER_CL.CODIGO (+) = N_USUARIO_REGUL   \t AND UNID.CODIGO (+) = COD_UNIDAD";
        // The (+) outer joins keep the header row even when no user or unit description matches.
        ps1 = conndbcencom.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
    }

    /**
     * Returns false only when the pool throws, leaving the message in strError.
     */
    private boolean openConnections()
    {
        // Initialize control variables
        boolean bOk = true;
        strError = new String();
        // Ask for connection to conndbcencom
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_EXISREGUL_GET_DATA_METHOD");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Does nothing for a caller connection; a pooled one is set to null even when freeing fails,
     * so the next open fetches a fresh connection.
     */
    private boolean closeConnections()
    {
        // Initialize control variables
        boolean bOk = true;
        strError = new String();
        // Free connection conndbcencom
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_EXISREGUL_GET_DATA_METHOD", conndbcencom);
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

    private boolean executeQuerys()
        throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Crearemos un array con los resultsets de cada query, manteniendo el mismo orden
            // que el especificado en el vArguments, y lo inicializamos con su tamano
            Vector vResultSetAux = new Vector(2);
            // Aniadimos el argumento para el query CENCMB_EXISREGUL_GET_DATA_UNIDAD_SUMIN
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Each block must hold exactly one value, otherwise code 1 is thrown before that query
            // runs.
            if (vQueryArgument.size() != 1) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            // The value arrives as a String, is parsed as a Double and truncated: "12.9" binds 12.
            // A non-numeric string or a non-String element ends in the generic catch as code -2.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

            // La tabla resultado contendra dos elementos, el primero
            // sera siempre el identificador del query y el segundo el resultset obtenido
            Vector vResultSetQuery = new Vector(2);
            // Aniadimos el ID del query
            vResultSetQuery.add(0, "CENCMB_EXISREGUL_GET_DATA_UNIDAD_SUMIN");
            // Ejecutamos el query
            vResultSetQuery.add(1, ps0.executeQuery());
            // El resultado al vector de resultset
            vResultSetAux.add(0, vResultSetQuery);
            // Aniadimos el argumento para el query CENCMB_EXISREGUL_GET_GENERAL_DATA
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            // The second block follows the same rule, checked only after the first query has run.
            if (vQueryArgument1.size() != 1) throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
            // Parsed the same way as the first argument.
            ps1.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());

            // La tabla resultado contendra dos elementos, el primero
            // sera siempre el identificador del query y el segundo el resultset obtenido
            Vector vResultSetQuery1 = new Vector(2);
            // Aniadimos el ID del query
            vResultSetQuery1.add(0, "CENCMB_EXISREGUL_GET_GENERAL_DATA");
            // Ejecutamos el query
            vResultSetQuery1.add(1, ps1.executeQuery());
            // El resultado al vector de resultset
            vResultSetAux.add(1, vResultSetQuery1);
            // El vector de resultados al atributo
            vResultSet = vResultSetAux;
            // The field is replaced only once both queries succeed, so a failure leaves its
            // earlier value; failures are always exceptions, never a false return.
            return true;
        }
        catch (SQLException sqlex)
        {
            // SQL errors map to -1, this class's own exceptions pass through, and anything else
            // maps to -2.
            throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
