/*
 * Runs one parameterized Oracle query that lists the measures with FLG_MANUAL = 1 for a given
 * ID_RONDA, with their location codes, plant, unit, reading and alarm texts, and hands the open
 * ResultSet back under a fixed query name. A caller calls init to store the argument blocks and
 * language, may call setConnection to supply its own connection, then calls execute. execute runs
 * prepare, which checks the arguments, opens a pooled connection if none was supplied and prepares
 * the SQL, and then executeQuerys, which binds the arguments and stores the result. getResultSet
 * or getResults read that stored result, and closeStatements closes the statement and returns any
 * pooled connection.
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

public class CENMAN_EM_RONDAS_Measures_NEW implements IExecutorMethod
{
    /**
     * Error text built by openConnections, closeConnections and closeStatements and used as the
     * message of the SQLException they lead to; each of those methods starts it empty.
     */
    private String strError = null;
    private String strMethodName = null;

    /**
     * List of argument blocks; prepare needs exactly one block, and executeQuerys needs that block
     * to hold three numeric strings.
     */
    private Vector vArguments = null;
    /**
     * After a successful run, a one-element vector whose entry is the pair [query name,
     * ResultSet]; null until then.
     */
    private Vector vResultSet= null;
    /**
     * Set once a caller supplies a connection; from then on openConnections and closeConnections
     * leave the connection alone, so the pool is neither asked nor freed by this instance.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /**
     * The only statement; each prepare replaces it, and closeStatements closes it.
     */
    private PreparedStatement preparedStatement = null;

    /**
     * Pool that supplies the "dbcenman" connection when the caller has not set one.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;



    /**
     * Only the method name, the upper-cased language and the argument blocks are kept; the user,
     * profile and country values are not stored, and the connection state is left as it is.
     */
    public void init ( String strMethod,
                       Vector vArgumentValues,
                       long lUserId,
                       String strUserName,
                       long lProfileId,
                       String strLanguage,
                       String strCountry )
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }



    /**
     * A null connection is ignored. Any pooled connection is returned before the new one is
     * adopted, because closeConnections still acts while bSetConnection is false.
     */
    public void setConnection( Connection conn )
    {
        if ( conn != null )
            {
                closeConnections();
                conndbcenman = conn;
                bSetConnection = true;
            }
    }



    /**
     * Holds a single entry because one result set is produced; its value 0 matches the
     * setMaxRows(0) call in prepare.
     */
    public Vector getMaxNumberOfRecords()
    {
        // This method returns the Maximum Number of Records for each Result Set
        Vector vMaxNumberOfRecords = new Vector(1);
        {
            vMaxNumberOfRecords.add(0,new Integer(0));
        }
        return vMaxNumberOfRecords;
    }



    /**
     * Only the name stored by executeQuerys is accepted, and it yields element 1 of the first
     * pair; this must follow a successful execute, since vResultSet is filled only there. Any
     * other name raises code 13.
     */
    public ResultSet getResultSet( String strQueryName )
        throws NameNotFoundException
    {
        if ( strQueryName.equals("CENMAN_EM_RONDAS_MEASURES_QUERY_NEW") )
            {
                return (ResultSet)((Vector)vResultSet.get(0)).get(1);
            }
        else
            {
                throw new NameNotFoundException(13L, strQueryName);
            }
    }



    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so by default the result can only
        // be read forward.
        return execute(1003);
    }


    /**
     * Uses the arguments stored by init and, unlike the overload that takes a method name, does
     * not close the previous statement first. SQL errors are wrapped with code -1.
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
            {
                prepare(nBrowseMode);
                return executeQuerys();
            }
        catch( GcqsQuerySystemException ex )
            {
                throw ex;
            }
        catch( SQLException ex )
            {
                throw new GcqsQuerySystemException(-1L,ex.toString());
            }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }



    /**
     * closeStatements runs first, so the previous statement and its ResultSet are closed and a
     * pooled connection is returned; prepare then reopens the connection with the new method name
     * and arguments.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
            {
                closeStatements();
                strMethodName = strMethod;
                vArguments = vArgumentsParam;
                prepare(nBrowseMode);
                return executeQuerys();
            }
        catch( GcqsQuerySystemException ex )
            {
                throw ex;
            }
        catch( SQLException ex )
            {
                throw new GcqsQuerySystemException(-1L,ex.toString());
            }
    }



    /**
     * Returns the vector of [name, ResultSet] pairs, or null before the first successful run.
     */
    public Vector getResults()
    {
        return vResultSet;
    }



    /**
     * The statement reference is cleared even if closing it fails, and the pooled connection is
     * then released. An SQLException is thrown if either step failed. Under JDBC, closing the
     * statement also closes any ResultSet already handed out, so callers must finish reading it
     * before this call.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
            {
                if (preparedStatement != null) preparedStatement.close();
            }
        catch( SQLException sqlex )
            {
                strError += "Msg=" + sqlex.getMessage() +", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }

        preparedStatement = null;
        if (bError || !(closeConnections()))
            {
                throw new SQLException(strError);
            }
    }



    private void  prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is expected because only one query is run; any other count
        // raises code 6.
        if ( vArguments.size() != 1 )
            {
                throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
            }
        if ( !openConnections())
            {
                throw new SQLException(strError);
            }

        // Placeholders 1 and 2 pick how U.COD_UBICACION is matched in the COD_FUNCIONAL DECODE:
        // equal to the first, it is looked up by ID_SECUENCIAL_INVENTARIO; equal to the second, by
        // ID_SECUENCIAL_ELEMENTOS; any other type gives NULL. Placeholders 3–4 do the same for
        // NOM_FUNCIONAL and 5–6 for PLANTA, and placeholder 7 is ID_RONDA. VALOR takes the reading
        // from the union of CENBDM_MEDICION_S and CENBDM_MEDICION_C rows with the same measure,
        // timestamp and month partition code. It is shown as text when COD_TIPO_ENUM is null, and
        // otherwise as the matching DES_ENUM.
        String query = "SELECT 0 as FLG_DOC_INT, 0 AS ID_DOCUMENTO,"+
                         " U.COD_UBICACION AS ID_SECUENCIAL_ELEMENTOS,"+
                         " (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION) AS ID_SECUENCIAL_INVENTARIO,"+
                         " M.DES_MEDIDA,"+
                         "  DECODE(U.COD_TIPO_UBICACION, ? ,(SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS"+ 
                         "   WHERE ID_SECUENCIAL_INVENTARIO = U.COD_UBICACION), ? , (SELECT COD_FUNCIONAL"+
                         "   FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION))AS COD_FUNCIONAL,"+                         
                         " "+
                         "  DECODE(U.COD_TIPO_UBICACION, ? ,(SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS"+ 
                         "   WHERE ID_SECUENCIAL_INVENTARIO = U.COD_UBICACION), ? , (SELECT NOM_FUNCIONAL"+
                         "   FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION))AS NOM_FUNCIONAL,    "+                      
                         "   (SELECT PLANTA.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS, CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS PLANTA"+
                         "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
                         "   AND (U.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ="+
                         "   U.COD_UBICACION OR U.COD_TIPO_UBICACION = ? AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION)"+
                         "   AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA) AS PLANTA,"+
                         
                         "   (select descripcion from cenbdt_v_unidades where codigo = m.cod_unidad)"+
                         " as DES_UNIDAD,"+                         
                         " " +
                         
                         "   M.VALOR_MIN,"+
                         "   M.VALOR_MAX,"+
                         "   M.MINIMO_MED,"+
                         "   M.MAXIMO_MED,"+
                         "   M.COD_MEDIDA,"+
                         "   DECODE(COD_TIPO_ENUM, NULL,"+
                         "   TO_CHAR(( (SELECT VALOR"+
                         "   FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS AND S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1)"+
                         "   UNION (SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS and S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1))) ),"+
                         "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM ="+
                         "   (  (SELECT VALOR"+
                         "   FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS AND S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1)"+
                         "   UNION (SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS AND S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1) ) )"+
                         "   ) )) AS VALOR,"+

                         "  (SELECT VALOR"+
                         "   FROM CENBDM_MEDICION_S S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS AND S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1)"+
                         "   UNION SELECT VALOR FROM CENBDM_MEDICION_C S WHERE S.COD_MEDIDA = CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA AND S.FECHA = CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS AND S.cod_part_mes_agr = CENBDM_F_MESAGRCODE(FECHA_MEDIDA_TS,1))"+
                         "   AS VALOR_NUM,"+

                         "   CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS,"+
                         "   CENMAN_EM_RONDA_MEDIDAS.COD_OBSERV,"+
                         "   CENMAN_EM_RONDA_MEDIDAS.OPTIMIST_LOCK, FLG_MANUAL, FLG_COD_BARRAS_LEIDO, CENMAN_EM_RONDA_MEDIDAS.FLG_GENERAL,"+
                         "   FLG_MOBILE, FLG_CHIP_LEIDO, CENMAN_EM_RONDA_MEDIDAS.ORDEN, COMENTARIOS, FLG_A1, FLG_A2, FLG_A3, FLG_OT_NTC_MOD, FLG_OT_NTC_GEN, FLG_OT_NTC_ACT,"+
                         "   CENMAN_EM_RONDA_MEDIDAS.ALARMA_SUP, CENMAN_EM_RONDA_MEDIDAS.ALARMA_INF, CENMAN_EM_RONDA_MEDIDAS.ALARMA_3, DECODE(CENMAN_EM_RONDA_MEDIDAS.FLG_MARCHA,'S',1,'1',1,0) AS F_LECTURA_MARCHA, DECODE(CENMAN_EM_RONDA_MEDIDAS.FLG_PARADA,'S',1,'1',1,0) AS F_LECTURA_PARADA,"+
                         "   M.COD_TIPO_ENUM,"+
                         "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(CENMAN_EM_RONDA_MEDIDAS.ALARMA_SUP,'999999999999990.99'), TO_CHAR("+
                         "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = CENMAN_EM_RONDA_MEDIDAS.ALARMA_SUP))) AS ALARMA_SUP_TEXTO,"+
                         "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(CENMAN_EM_RONDA_MEDIDAS.ALARMA_INF,'999999999999990.99'), TO_CHAR("+
                         "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = CENMAN_EM_RONDA_MEDIDAS.ALARMA_INF))) AS ALARMA_INF_TEXTO,"+
                         "   DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(CENMAN_EM_RONDA_MEDIDAS.ALARMA_3), TO_CHAR("+
                         "   (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = M.COD_TIPO_ENUM AND ID_ENUM = CENMAN_EM_RONDA_MEDIDAS.ALARMA_3))) AS ALARMA_3_TEXTO,"+
                         "  CENMAN_EM_RONDA_MEDIDAS.FLG_ACT_MAN, M.VALOR_DEFECTO, NVL(M.COD_BARRAS,0) AS COD_BARRAS"+
                        
                         "   FROM CENMAN_EM_RONDA_MEDIDAS, CENBDM_MEDIDAS M, cenbdm_ubicacion U" +
                         "   WHERE CENMAN_EM_RONDA_MEDIDAS.ID_RONDA = ?"+
                         "   AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = M.COD_MEDIDA AND CENMAN_EM_RONDA_MEDIDAS.FLG_MANUAL = 1"+
                                 "   AND M.id_ubicacion = U.id_ubicacion";

        // Replaces every LAN_i18N token in the SQL with the upper-cased user language; text
        // without the token comes back unchanged.
        query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
        // The browse mode becomes the result-set type, so a caller can ask for a scrollable
        // result; updates through the result are not allowed.
        preparedStatement = conndbcenman.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, 0 means no row limit.
        preparedStatement.setMaxRows(0);
    }



    public static String replaceLanguage(String  aInput, String  aOldPattern, String  aNewPattern)
    {
        // An empty pattern is returned at once, because indexOf("") always matches at startIdx and
        // the loop would never advance.
        if ( aOldPattern.equals("") )
            {
            return aInput;
            }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        // Replacements are made left to right and do not overlap, and inserted text is never
        // rescanned; for example, replaceLanguage("A LAN_i18N B", "LAN_i18N", "ES") gives "A ES
        // B".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
            {
                result.append( aInput.substring(startIdx, idxOld) );
                result.append( aNewPattern );
                startIdx = idxOld + aOldPattern.length();
            }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }



    /**
     * Returns true without touching anything when the caller supplied the connection; otherwise it
     * reuses a connection already held, or takes one from the pool. A pool failure is recorded in
     * strError and returns false, and prepare turns that into an SQLException.
     */
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();
        if ( !bSetConnection )
            {
                try
                    {
                        if ( conndbcenman == null )
                            {
                                conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_RONDAS_Measures_NEW");
                            }

                    }
                catch( Exception excp )
                    {
                        strError += "Msg=" + excp.getMessage() + "\r\n";
                        bOk = false;
                    }

            }
        return bOk;
    }



    /**
     * With a pooled connection, the reference is cleared even if freeing it fails, so the next
     * openConnections fetches a fresh one. A connection supplied by the caller is never closed
     * here.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();
        if ( !bSetConnection )
            {
                try
                    {
                        if ( conndbcenman != null )
                            {
                                refPool.freeConnection("dbcenman", "CENMAN_EM_RONDAS_Measures_NEW", conndbcenman);
                            }
                    }
                catch( Exception excp )
                    {
                        strError += "Msg=" + excp.getMessage() + "\r\n";
                        bOk = false;
                    }
                conndbcenman = null;
            }
        return bOk;
    }



    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
            {
                Vector vResultSetAux = new Vector(1);
                // Each string is parsed as a Double and then truncated to a long, so "12.0" and
                // "12.7" both bind 12. Argument 0 fills placeholders 1, 3 and 5, argument 1 fills
                // 2, 4 and 6, and argument 2 fills 7 (ID_RONDA).
                Vector vQueryArgument = (Vector)vArguments.get(0);
                if ( vQueryArgument.size() != 3 )
                    throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

                    preparedStatement.setLong( 1,  new Double((String)vQueryArgument.get(0)).longValue() );
                    preparedStatement.setLong( 2,  new Double((String)vQueryArgument.get(1)).longValue() );
                    preparedStatement.setLong( 3,  new Double((String)vQueryArgument.get(0)).longValue() );
                    preparedStatement.setLong( 4,  new Double((String)vQueryArgument.get(1)).longValue() );
                    preparedStatement.setLong( 5,  new Double((String)vQueryArgument.get(0)).longValue() );
                    preparedStatement.setLong( 6,  new Double((String)vQueryArgument.get(1)).longValue() );
                    preparedStatement.setLong( 7,  new Double((String)vQueryArgument.get(2)).longValue() );



                    // The pair's name is the one getResultSet checks for.
                    Vector vResultSetQuery = new Vector(2);
                    vResultSetQuery.add(0,"CENMAN_EM_RONDAS_MEASURES_QUERY_NEW" );
                    vResultSetQuery.add(1,preparedStatement.executeQuery());
                    vResultSetAux.add(0,vResultSetQuery);

                // The field is assigned only after executeQuery returns, so a failing run leaves
                // the earlier vector in place.
                vResultSet= vResultSetAux;
            }
        catch( SQLException sqlex )
            {
                throw new GcqsQuerySystemException(-1L, sqlex.toString());
            }
        catch( GcqsQuerySystemException ex )
            {
                throw ex;
            }
        catch( Exception ex )
            {
                throw new GcqsQuerySystemException(-2L, ex.toString());
            }
        return true;
    }


}
