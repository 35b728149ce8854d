package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

/**
 * Runs two read-only queries on a "dbcencom" pool connection, or on a connection the caller
 * supplies, and keeps each result as a [query name, ResultSet] pair that can be looked up by name.
 * It expects two argument blocks: two values for the first query and fourteen for the second.
 */
public class CENCMB_SIE_CC_OL_INTERFACE_METHOD implements IExecutorMethod{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private java.sql.PreparedStatement ps0 = null;
    private java.sql.PreparedStatement ps1 = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    /*
     * Recibe el nombre del mVetodo y un vector (el primer argumento). Inicializa el
     * nombre del mVetodo vector de argumentos de entrada
     * @parVam strMVtodo Nombre del mVetodo
     * @parVam vArgumentValues Argumentos de entrada (vector de vectores) en vector 0
     */
    public void init(String strMethod, java.util.Vector vArgumentValues,
            long lUserId, java.lang.String strUserName,
            long lProfileId, java.lang.String strLanguage,
            java.lang.String strCountry)
    {
        // Only the name and the arguments are stored; no connection or statement is opened until
        // execute runs. The user, profile and locale values are not kept.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /*
     * Recibe un objeto java.sql.Connection
     * No debe cerrar la conexion en este mVetodo
     * @parVam connection objeto java.sql.Connection
     */
    public void setConnection(java.sql.Connection connection)
    {
        // A null connection is ignored, so the object keeps using the pool.
        if (connection != null)
        {
            // Any pooled connection goes back to the pool before the caller's connection is
            // adopted. After this bSetConnection stays true for the life of the object, so
            // openConnections and closeConnections never take, release or null this connection.
            closeConnections();
            conndbcencom = connection;
            bSetConnection = true;
        }
        return;
    }

    /*
     * Retorna el maximo numero de records por result set
     */
    public java.util.Vector getMaxNumberOfRecords()
    {
        // One entry per query, in query order. Both are 0, the same value passed to setMaxRows on
        // each statement, which JDBC reads as no limit.
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /*
     * Retorna el result set (resultado de query) coorespondiente
     * parVam strQueryName - Nombre de la query
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
    {
        // Valid only after a successful execute, because vResultSet is null until then. Names must
        // exactly match those stored in executeQuerys; any other name raises NameNotFoundException
        // with code 13.
        if (strQueryName.equals("CENCMB_GET_SIE_CC_COD_EXTERNO_QUERY"))
        {
            return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
        }
        else if (strQueryName.equals("CENCMB_GET_SIE_CC_UUPP_QUERY"))
        {
            return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);
        }
        throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }

    /*
     * Ejecuta la secuencia de querys para el mVetodo.
     * En caso de exito la ejecucion, retorna true.
     * De lo contrario, lanza excepcion,
     * ndicando el tipo de error producido
     */
    public boolean execute() throws isf.util.GcqsQuerySystemException
    {
        // 1003 is java.sql.ResultSet.TYPE_FORWARD_ONLY, used as the result set type when the
        // statements are prepared.
        return execute(1003);
    }

    /*
     * Ejecuta la secuencia de querys para el mVetodo.
     * En caso de exito la ejecucion, retorna true.
     * De lo contrario, lanza excepcion,
     * ndicando el tipo de error producido
     * parVam nBrowseMode modo de browse
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        // Uses the name and arguments given to init and does not close statements from an earlier
        // run first.
        try
        {
            //prepara las querys
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException exc)
        {
            // Query-system errors pass through with their own code; SQL errors are wrapped with
            // code -1.
            throw exc;
        }
        catch (java.sql.SQLException exc)
        {
            throw new isf.util.GcqsQuerySystemException(-1L,
                    exc.toString());
        }
    }

    /*
     * Ejecuta la secuencia de querys para el mVetodo.
     * En caso de exito la ejecucion, retorna true.
     * De lo contrario, lanza una excepcion indicando el tipo de error producido
     * parVam strMethodName nombre del mVetodo
     * parVam vArguments vector con parametros
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /*
     * Ejecuta la secuencia de querys para el mVetodo.
     * En caso de exito la ejecucion, retorna true.
     * De lo contrario, lanza una excepcion indicando el tipo de error producido
     * parVam strMethod nombre del mVetodo
     * parVam vArguments vector con parametros
     * parVam nBrowseMode modo de browse
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        // Closing the earlier statements also closes their ResultSets, so results handed out by a
        // previous run can no longer be read. It also returns a pooled connection, which prepare
        // then takes again.
        try
        {
            //cerrar result sets anteriores
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            //prepara las querys
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (isf.util.GcqsQuerySystemException exc)
        {
            throw exc;
        }
        catch (java.sql.SQLException exc)
        {
            throw new isf.util.GcqsQuerySystemException(-1L,
                                                        exc.toString());
        }
    }

    /*
     * Retorna el vector con los resultados (resultado de querys)
     */
    public java.util.Vector getResults()
    {
        return vResultSet;
    }

    /*
     * Cierra los statements y libera la conexion
     * @exception java.sql.SQLException
     *                Lanza SQLException con los errores producidos
     */
    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            // Each statement is closed in its own try, so a failure on ps0 still lets ps1 close.
            // Both fields are set to null either way.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try
        {
            if (ps1 != null)
                ps1.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        // Throws if either statement close or the pool release failed. With a caller-supplied
        // connection, only the statement closes can fail.
        if (bError || !closeConnections())
            throw new java.sql.SQLException(strError);
        return;
    }

    /*
     * Prepara la ejecucion de las querys
     * parVam nBrowseMode modo de browse
     *@exception java.sql.SQLException
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException,
                                                                 isf.util.GcqsQuerySystemException
    {
        //Chequear numero de bloques de argumento versus numero de querys
        if (vArguments.size() != 2)
            throw new isf.util.GcqsQuerySystemException(6L,
                                     "Arguments blocks and number queries do not match");
        // The block count is checked before a connection is taken, so a wrong argument layout
        // (code 6) never touches the pool.
        if(!openConnections())
        {
            throw new java.sql.SQLException(strError);
        }
        // Placeholders: a company code bound as a long, and a string for EM.CODIGO.
        ps0 = conndbcencom.prepareStatement(
            "SELECT   CC.COD_EXTERNO,   TRIM(CC.TIPO_EXTENO) AS TIPO_EXTERNO,   CC.CIF   FROM   CENBDT_V_CONTRATA_CODIGOS CC,   CENBDT_V_SIE_CC_EMPRESAS EM   WHERE   CC.COD_EMPRESA = ? AND   TRIM(CC.TIPO_EXTENO) = EM.TIPO_EXTERNO AND   EM.CODIGO = ?",
            nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        // Each "0 = ?" is a switch: a value of 0 makes its clause true and so drops that filter,
        // and any other value enforces it. The query has 17 placeholders, filled from 14 values in
        // executeQuerys.
        ps1 = conndbcencom.prepareStatement(
            "SELECT COD_UUPP   FROM CENCMB_SIE_CC_UUPP   WHERE (0 = ? OR (COD_GRUPO = ? AND COD_TIPO_COMBUSTIBLE = ? AND (COD_SUBTIPO_COMBUSTIBLE = ? OR 0 = ? ))) AND   \t (0 = ? OR (COD_GRUPO IS NULL AND COD_CENTRAL = ? AND COD_TIPO_OPERACION = ? AND COD_TIPO_COMBUSTIBLE = ? AND (COD_SUBTIPO_COMBUSTIBLE = ? OR 0 = ? ))) AND   \t (0 = ? OR (COD_GRUPO IS NULL AND COD_CENTRAL IS NULL AND COD_TIPO_OPERACION = ? )) AND   \t (0 = ? OR (COD_GRUPO IS NULL AND COD_CENTRAL IS NULL AND COD_TIPO_OPERACION = ? )) AND   \t (0 = ? OR COD_EMPRESA_SIE = ? )",
            nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
    }

    /*
     * Abre las conecciones
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            //camada de seguridad
            //no abrir las conexiones si posee esta ya fue seteada
            try
            {
                // An existing connection is reused, so repeated executes hold one pooled
                // connection until closeStatements releases it.
                if (conndbcencom == null)
                {
                    conndbcencom =  refPool.getConnection("dbcencom", "CENCMB_SIE_CC_OL_INTERFACE_METHOD");
                }
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /*
     * Cierra las conexiones
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            //camada de seguridad
            //no cerrar las conexiones si posee esta ya fue seteada
            try
            {
                if (conndbcencom != null)
                {
                    refPool.freeConnection("dbcencom", "CENCMB_SIE_CC_OL_INTERFACE_METHOD", conndbcencom);
                }
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is dropped even if freeConnection failed, so the next open asks the
            // pool for a new connection.
            conndbcencom = null;
        }
        return bOk;
    }

    /*
     * Ejecucion del conjunto de querys
     * @return boolean true si la ejecucion fue completada con exito
     * @exception GcqsQuerySystemException
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {
        try
        {
            java.util.Vector vResultSetAux = new java.util.Vector(2);

            java.util.Vector vQuery0Arguments = (java.util.Vector)vArguments.get(0);
            // Block 0 must hold exactly two values, a numeric string and a string; any other size
            // raises code 1.
            if (vQuery0Arguments.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Numeric arguments arrive as strings and pass through Double, so any fraction is
            // dropped: "12.9" binds 12 and "1e3" binds 1000. A null, non-numeric or non-String
            // value ends in code -2.
            ps0.setLong(1,(new Double((String)vQuery0Arguments.get(0))).longValue());
            ps0.setString(2,(String)vQuery0Arguments.get(1));
            java.util.Vector vQuery0ResultSet = new java.util.Vector(2);
            vQuery0ResultSet.add(0,"CENCMB_GET_SIE_CC_COD_EXTERNO_QUERY");
            vQuery0ResultSet.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vQuery0ResultSet);

            java.util.Vector vQuery1Arguments = (java.util.Vector)vArguments.get(1);
            if (vQuery1Arguments.size() != 14)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Placeholder to value index: 1=0, 2=1, 3=5, 4=6, 5=7, 6=2, 7=3, 8=4, 9=5, 10=6, 11=7,
            // 12=8, 13=9, 14=10, 15=11, 16=12, 17=13. Values 5, 6 and 7 are bound twice because
            // both the COD_GRUPO clause and the COD_CENTRAL clause test them. Values 0, 2, 8, 10
            // and 12 are the switches.
            ps1.setLong(1,(new Double((String)vQuery1Arguments.get(0))).longValue());
            ps1.setLong(2,(new Double((String)vQuery1Arguments.get(1))).longValue());
            ps1.setLong(3,(new Double((String)vQuery1Arguments.get(5))).longValue());
            ps1.setLong(4,(new Double((String)vQuery1Arguments.get(6))).longValue());
            ps1.setLong(5,(new Double((String)vQuery1Arguments.get(7))).longValue());
            ps1.setLong(6,(new Double((String)vQuery1Arguments.get(2))).longValue());
            ps1.setLong(7,(new Double((String)vQuery1Arguments.get(3))).longValue());
            ps1.setString(8,(String)vQuery1Arguments.get(4));
            ps1.setLong(9,(new Double((String)vQuery1Arguments.get(5))).longValue());
            ps1.setLong(10,(new Double((String)vQuery1Arguments.get(6))).longValue());
            ps1.setLong(11,(new Double((String)vQuery1Arguments.get(7))).longValue());
            ps1.setLong(12,(new Double((String)vQuery1Arguments.get(8))).longValue());
            ps1.setString(13,(String)vQuery1Arguments.get(9));
            ps1.setLong(14,(new Double((String)vQuery1Arguments.get(10))).longValue());
            ps1.setString(15,(String)vQuery1Arguments.get(11));
            ps1.setLong(16,(new Double((String)vQuery1Arguments.get(12))).longValue());
            ps1.setString(17,(String)vQuery1Arguments.get(13));
            java.util.Vector vQuery1ResultSet = new java.util.Vector(2);
            vQuery1ResultSet.add(0,"CENCMB_GET_SIE_CC_UUPP_QUERY");
            vQuery1ResultSet.add(1,ps1.executeQuery());
            vResultSetAux.add(1,vQuery1ResultSet);

            // Results are published only after both queries succeed, so a failed run leaves
            // getResults and getResultSet on the previous results.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (java.sql.SQLException sqlex)
        {
            // SQL errors become code -1, the size checks' code 1 passes through, and anything
            // else, such as a parse or cast failure, becomes -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (isf.util.GcqsQuerySystemException exc)
        {
            throw exc;
        }
        catch (java.lang.Exception exc)
        {
            throw new isf.util.GcqsQuerySystemException(-2L, exc.toString());
        }
    }
}
