package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

/**
 * Runs two parameterless read-only queries on a "dbcencom" pool connection, or on a connection the
 * caller supplies. Each result is kept as a [query name, ResultSet] pair that can be looked up by
 * name.
 */
public class CENCMB_SIE_CC_USERS implements IExecutorMethod{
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
        // Only stores the name and arguments; nothing is opened until execute runs.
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
        // A null connection is ignored. Otherwise the pooled connection is released first, and
        // bSetConnection then stays true, so this connection is never released or nulled here.
        if (connection != null)
        {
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
        // One zero entry per query, matching setMaxRows(0), which JDBC reads as no limit.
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
        // Valid only after a successful execute, because vResultSet is null until then. Unknown
        // names raise code 13.
        if (strQueryName.equals("CENCMB_SIE_CC_USUARIOS_QUERY"))
        {
            return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
        }
        else if (strQueryName.equals("CENCMB_SIE_CC_COMPANIES_QUERY"))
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
        // 1003 is java.sql.ResultSet.TYPE_FORWARD_ONLY.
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
        try
        {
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
        // Closing the earlier statements also closes their ResultSets, so results from a previous
        // run become unreadable, and a pooled connection is returned before prepare takes one
        // again.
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
            // Each close has its own try so one failure does not skip the other; both fields are
            // set to null regardless.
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
        // Throws if a statement close or the pool release failed.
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
        // Two blocks are required even though both must be empty, and the count is checked before
        // a connection is taken.
        if(!openConnections())
        {
            throw new java.sql.SQLException(strError);
        }
        // Rows come back ordered by UF_USUARIO.
        ps0 = conndbcencom.prepareStatement(
            "SELECT   N_SIE_CC_USUARIOS,  OPTIMIST_LOCK,  UF_USUARIO,  EMPRESA_SIE,  CENTRO_ORIGEN   FROM CENCMB_SIE_CC_USUARIOS  ORDER BY UF_USUARIO",
            nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        // SELECT * returns whatever columns the view defines.
        ps1 = conndbcencom.prepareStatement(
            "SELECT * FROM CENBDT_V_SIE_CC_EMPRESAS",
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
                // An existing connection is reused until closeStatements releases it.
                if (conndbcencom == null)
                {
                    conndbcencom =  refPool.getConnection("dbcencom", "CENCMB_SIE_CC_USERS");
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
                    refPool.freeConnection("dbcencom", "CENCMB_SIE_CC_USERS", conndbcencom);
                }
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even when freeConnection failed, so the next open asks the pool again.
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
            // Neither query takes parameters, so each block must be present and empty; any value
            // in it raises code 1.
            if (vQuery0Arguments.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            java.util.Vector vQuery0ResultSet = new java.util.Vector(2);
            vQuery0ResultSet.add(0,"CENCMB_SIE_CC_USUARIOS_QUERY");
            vQuery0ResultSet.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vQuery0ResultSet);

            java.util.Vector vQuery1Arguments = (java.util.Vector)vArguments.get(1);
            if (vQuery1Arguments.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            java.util.Vector vQuery1ResultSet = new java.util.Vector(2);
            vQuery1ResultSet.add(0,"CENCMB_SIE_CC_COMPANIES_QUERY");
            vQuery1ResultSet.add(1,ps1.executeQuery());
            vResultSetAux.add(1,vQuery1ResultSet);

            // Published only after both queries succeed, so a failure keeps the previous results.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (java.sql.SQLException sqlex)
        {
            // SQL errors become code -1, code 1 passes through, and anything else becomes -2.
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
