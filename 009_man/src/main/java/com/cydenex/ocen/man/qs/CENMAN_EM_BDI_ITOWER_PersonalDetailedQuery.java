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

/**
 * Runs three read-only statements, each bound to the single value of its own argument block, and
 * exposes their result sets under fixed query names.
 */
public class CENMAN_EM_BDI_ITOWER_PersonalDetailedQuery implements IExecutorMethod
{
    // Variables globales
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    // Declaración de las sentencias a ejecutar
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;

    // Declaración de objetos de acceso a datos
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    // Métodos públicos

    public CENMAN_EM_BDI_ITOWER_PersonalDetailedQuery()
    {
    }

    // Al método init se le llama en primer lugar, hay que guardar los parámetros
    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUsername,
            long lProfileId, String strLanguage,
            String strCountry)
    {
        strMethodName = strMethod;
        // The language must not be null. Uppercasing it here means every query receives the same
        // form of the code.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;

        return;
    }

    // Si tenemos que guardar la conexión (método setConnection)
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // A pooled connection held from an earlier execute is released before it is replaced.
            // This must happen while bSetConnection is still false, or the release is skipped.
            closeConnections();
            conndbcenman = conn;
            // Once a connection is supplied here, the flag is never cleared. From then on,
            // openConnections and closeConnections leave the connection alone, and the caller
            // keeps ownership of it. A null argument changes nothing.
            bSetConnection = true;
        }

        return;
    }

    // Vector con N componentes donde la primera componente es el número máximo de registros a visualizar,
    // la segunda componente es el número máximo de registros a obtener de la primera query y así para cada una de las queries
    public Vector getMaxNumberOfRecords()
    {
        // One entry per position, all 0, which the caller reads as no limit.
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));

        return vMaxNumberOfRecords;
    }

    // Se recorre vResultSet buscando el nombre del RS a visualizar y se retorna
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Each index must match the position at which executeQuerys stores that query's name and
        // result set. Calling this before a successful execute throws a NullPointerException,
        // because vResultSet is still null.
        if(strQueryName.equals("CENMAN_BDI_EXTERNAL_ITOWER_CAT_PERSONALDETAILEDQUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        if(strQueryName.equals("CENMAN_BDI_INTERNAL_ITOWER_CAT_PERSONALDETAILEDQUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);

        if(strQueryName.equals("CENMAN_FUNCTIONAL_CODE_PERSONALDETAILEDQUERY"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);

        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // With no arguments, execution uses the forward-only result set type.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            // This is rethrown as is so that its own codes, 6 for a block count mismatch and 1 for
            // an argument count mismatch, are not replaced by the -1 used for SQL errors.
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closing the statements also closes any result sets from the last run, so callers
            // must read them first. For a pooled connection this also returns it to the pool, and
            // prepare then takes a new one. Any close failure surfaces here as an SQLException,
            // wrapped with code -1.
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
            if(ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        try
        {
            if(ps1 != null)
                ps1.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps1 = null;

        try
        {
            if(ps2 != null)
                ps2.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps2 = null;

        // closeConnections runs only when every statement closed without error. The thrown message
        // therefore holds either the statement close errors or the pool release error.
        if(!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }

    // Métodos privados

    // nBrowseMode es el tipo de ResultSet con el que se preparan las sentencias
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // There must be exactly one argument block per statement, in the order ps0, ps1, ps2. init
        // or the argument-taking execute must have set vArguments, or this throws a
        // NullPointerException.
        if(vArguments.size() != 3)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if(!openConnections())
            throw new SQLException(strError);

        String sQueryToken0 = "SELECT ID_PERSONAL ,    COD_PERSONAL ,    NOMBRE ,    DNI ,    CENMAN_PERSONAL.COD_ESTADO ,    CENBDT_TRASLATE_VIEWID('M06', 'DES', UPPER ( CENMAN_PERSONAL.COD_ESTADO ) , 'LAN_i18N') AS DESCRIPCION_ESTADO_PERSONAL ,    CENMAN_PERSONAL.COD_AMB_PERS ,    CENBDT_TRASLATE_VIEWID('M05', 'DES', UPPER ( CENMAN_PERSONAL.COD_AMB_PERS ) , 'LAN_i18N') AS DESCRIPCION_AMBITO_PERSONAL ,    CENMAN_PERSONAL.COD_SERVICIO ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI    FROM CENBDT_CONFIG_USU_BDI , GCSS_USER WHERE ( GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID ) AND    ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND ( gcss_user.login_name = cenman_personal.COD_PERSONAL ) )    ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where UPPER ( codigo ) = UPPER ( CENMAN_PERSONAL.COD_SERVICIO ) ) AS DESCRIPCION_SERVICIOS ,    CENMAN_PERSONAL.COD_EQUIP_TBJO ,    CENBDT_TRASLATE_VIEWID('M09', 'DES', UPPER ( CENMAN_PERSONAL.COD_EQUIP_TBJO ) , 'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO ,    CENMAN_PERSONAL.COD_CATEGORIA ,   ( select distinct TRIM ( CENBDT_V_MAN_CATEG_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_CATEG_PERSONAL    where CENBDT_V_MAN_CATEG_PERSONAL.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CATEGORIA ) and rownum = 1 ) AS DESCRIPCION_CATEGORIA_EXTERNA,    CENMAN_PERSONAL.COD_CONTRATISTA ,    ( select distinct TRIM ( CENBDT_V_MAN_ROL_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_ROL_PERSONAL    where CENBDT_V_MAN_ROL_PERSONAL.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CONTRATISTA ) and rownum = 1 )    AS DESCRIPCION_CONTRATISTA ,    CENMAN_PERSONAL.OBSERVACIONES ,    CENMAN_PERSONAL.ID_TIPO_TBJO AS TIPO_TRABAJO ,    ( select CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO from cenman_em_tipo_tbjo    where CENMAN_PERSONAL.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO )    AS DESCRIPCION_TIPO_TRABAJO ,    CENMAN_PERSONAL.ZONA AS ZONA ,    ( SELECT DESCRIPCION FROM CENBDT_V_ZONA_PERSONAL    WHERE CENMAN_PERSONAL.ZONA = CODIGO )    AS DESCRIPCION_ZONA ,    CENMAN_PERSONAL.OPTIMIST_LOCK,    NVL(CENMAN_PERSONAL.FLG_SOLDADOR ,0) AS FLG_SOLDADOR,    NVL(CENMAN_PERSONAL.FLG_ADMINISTRADOR ,0) AS FLG_ADMINISTRADOR ,    NVL(CENMAN_PERSONAL.FLG_PDA, 0) AS FLG_PDA,    NVL(CENMAN_PERSONAL.FLG_GEST_DOC_25K,0) AS FLG_GEST_DOC_25K, FLG_MOD_OT   FROM CENMAN_PERSONAL   WHERE ( CENMAN_PERSONAL.ID_PERSONAL = ? )";
        // The language code is pasted into the SQL text in place of every LAN_i18N marker. It is
        // not a bind parameter, so the replacement must happen before prepareStatement.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // A limit of 0 means no row limit under JDBC. This matches the zeros returned by
        // getMaxNumberOfRecords.
        ps0.setMaxRows(0);

        // This text is the same as the first query except for the alias of the category
        // description, DESCRIPCION_CATEGORIA_INTERNA instead of DESCRIPCION_CATEGORIA_EXTERNA.
        // Both are bound to the same kind of value, ID_PERSONAL.
        String sQueryToken1= "SELECT ID_PERSONAL ,    COD_PERSONAL ,    NOMBRE ,    DNI ,    CENMAN_PERSONAL.COD_ESTADO ,   CENBDT_TRASLATE_VIEWID('M06', 'DES', UPPER ( CENMAN_PERSONAL.COD_ESTADO ) , 'LAN_i18N') AS DESCRIPCION_ESTADO_PERSONAL ,    CENMAN_PERSONAL.COD_AMB_PERS ,   CENBDT_TRASLATE_VIEWID('M05', 'DES', UPPER ( CENMAN_PERSONAL.COD_AMB_PERS ) , 'LAN_i18N') AS DESCRIPCION_AMBITO_PERSONAL ,    CENMAN_PERSONAL.COD_SERVICIO ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI    FROM CENBDT_CONFIG_USU_BDI , GCSS_USER WHERE ( GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID ) AND    ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND ( gcss_user.login_name = cenman_personal.COD_PERSONAL ) )    ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where UPPER ( codigo ) = UPPER ( CENMAN_PERSONAL.COD_SERVICIO ) ) AS DESCRIPCION_SERVICIOS ,    CENMAN_PERSONAL.COD_EQUIP_TBJO ,    CENBDT_TRASLATE_VIEWID('M09', 'DES', UPPER ( CENMAN_PERSONAL.COD_EQUIP_TBJO ) , 'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO ,    CENMAN_PERSONAL.COD_CATEGORIA ,    ( select distinct TRIM ( CENBDT_V_MAN_CATEG_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_CATEG_PERSONAL    where CENBDT_V_MAN_CATEG_PERSONAL.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CATEGORIA ) and rownum = 1 ) AS DESCRIPCION_CATEGORIA_INTERNA,    CENMAN_PERSONAL.COD_CONTRATISTA ,    ( select distinct TRIM ( CENBDT_V_MAN_ROL_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_ROL_PERSONAL    where CENBDT_V_MAN_ROL_PERSONAL.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CONTRATISTA ) and rownum = 1 )    AS DESCRIPCION_CONTRATISTA ,    CENMAN_PERSONAL.OBSERVACIONES ,    CENMAN_PERSONAL.ID_TIPO_TBJO AS TIPO_TRABAJO ,    ( select CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO from cenman_em_tipo_tbjo    where CENMAN_PERSONAL.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO )    AS DESCRIPCION_TIPO_TRABAJO ,    CENMAN_PERSONAL.ZONA AS ZONA ,    ( SELECT DESCRIPCION FROM CENBDT_V_ZONA_PERSONAL    WHERE CENMAN_PERSONAL.ZONA = CODIGO )    AS DESCRIPCION_ZONA ,    CENMAN_PERSONAL.OPTIMIST_LOCK,    NVL(CENMAN_PERSONAL.FLG_SOLDADOR,0) AS FLG_SOLDADOR,    NVL(CENMAN_PERSONAL.FLG_ADMINISTRADOR ,0) AS FLG_ADMINISTRADOR,    NVL(CENMAN_PERSONAL.FLG_PDA, 0) AS FLG_PDA,    NVL(CENMAN_PERSONAL.FLG_GEST_DOC_25K, 0) AS FLG_GEST_DOC_25K, FLG_MOD_OT   FROM CENMAN_PERSONAL   WHERE ( CENMAN_PERSONAL.ID_PERSONAL = ? )";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);

        // This query has no LAN_i18N marker, so replaceLanguage returns it unchanged.
        String sQueryToken2 = "SELECT     \t   CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS,    \t   CENBDE_V_ELEMENTOS.COD_FUNCIONAL,   \t   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL     FROM     \t CENMAN_PERS_NODO,     \t CENBDE_V_ELEMENTOS     WHERE     \t  ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS= CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND         \t  ( CENMAN_PERS_NODO.ID_PERSONAL=? )";
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
        ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);

        return;
    }

    /**
        Reemplaza el texto, cada vez que aparece uno de los patrones viejos por uno nuevo.
        @param aInput Texto inicial.
        @param aOldPattern Patrón de texto a sustituir.
        @param aNewPattern Patrón de texto sustituto.
        @return Texto final con todas las substituciones efectuadas.
    */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match at every index without advancing startIdx, so the loop
        // would never end.
        if ( aOldPattern.equals("") )
        {
           return aInput;
        }
        final StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
        {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            // Scanning resumes after the matched pattern in the input, so the inserted text is
            // never rescanned and matches never overlap. For example, "a LAN_i18N b LAN_i18N" with
            // "ES" becomes "a ES b ES".
            startIdx = idxOld + aOldPattern.length();
        }

        result.append( aInput.substring(startIdx) );
        return result.toString();
    }


    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // Takes a connection from the pool only when none was supplied and none is already held. A
        // pool failure is kept in strError and makes prepare throw it as an SQLException.
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_ITOWER_PersonalDetailedQuery");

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

        if(!bSetConnection)
        {
            try
            {
                if(conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_ITOWER_PersonalDetailedQuery", conndbcenman);

            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Only a pooled connection is dropped here. An externally supplied one stays set for
            // the next run.
            conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Se crea un vector con N componentes donde N es el número de queries
            // que se declaran en la cabecera de la query global
            Vector vResultSetAux = new Vector(3);
            // Each block must hold exactly one String. It is parsed as a Double and truncated to a
            // long, so "12.7" binds 12 and "1e3" binds 1000. Text that is not a number, or a value
            // that is not a String, ends as code -2.
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // Se comprueba si existen argumentos en el bloque de argumentos y se configura la sentencia
            if(vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Se configura la sentencia
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

            // Campo QueryName + ResultSet
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_BDI_EXTERNAL_ITOWER_CAT_PERSONALDETAILEDQUERY");
            vResultSetQuery.add(1, ps0.executeQuery());

            // Se añade el vector al vector nivel 0 para que sea utilizado por execute y getResultSet
            vResultSetAux.add(0, vResultSetQuery);

            // Se hace el tratamiento de cada una de las queries incluidas en el objeto, así que
            // cada una empieza igual, sólo cambia el número de bloque (cada query está en nivel 1
            // del vector general (vArguments) y el número de argumentos
            Vector vQueryArgument1 = (Vector)vArguments.get(1);

            // Se comprueba si existen argumentos en el bloque de argumentos y se configura la sentencia
            if(vQueryArgument1.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Se configura la sentencia
            ps1.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());

            // Campo QueryName + ResultSet
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_BDI_INTERNAL_ITOWER_CAT_PERSONALDETAILEDQUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());

            // Se añade el vector al vector nivel 0 para que sea utilizado por execute y getResultSet
            vResultSetAux.add(1, vResultSetQuery1);

            // Se hace el tratamiento de cada una de las queries incluidas en el objeto, así que
            // cada una empieza igual, sólo cambia el número de bloque (cada query está en nivel 1
            // del vector general (vArguments) y el número de argumentos
            Vector vQueryArgument2 = (Vector)vArguments.get(2);

            // Se comprueba si existen argumentos en el bloque de argumentos y se configura la sentencia
            if(vQueryArgument2.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Se configura la sentencia
            ps2.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());

            // Campo QueryName + ResultSet
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENMAN_FUNCTIONAL_CODE_PERSONALDETAILEDQUERY");
            vResultSetQuery2.add(1, ps2.executeQuery());

            // Se añade el vector al vector nivel 0 para que sea utilizado por execute y getResultSet
            vResultSetAux.add(2, vResultSetQuery2);

            // Results are published only after all three statements have run. If any step fails,
            // getResultSet keeps returning the result sets of the previous successful run, or
            // fails if none exists.
            vResultSet = vResultSetAux;

            return true;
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
            // Any other failure, such as a bad number or cast while binding, is reported with code
            // -2. SQL errors are reported with -1.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
