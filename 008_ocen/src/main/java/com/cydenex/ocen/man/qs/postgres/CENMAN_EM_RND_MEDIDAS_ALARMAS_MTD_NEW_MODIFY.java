/*
 * Runs one parameterized PostgreSQL query that lists round measurements with their alarm limits
 * for an element and every element below it in the hierarchy. The results can be narrowed by
 * optional filters for equipment, work order, year, maintenance action, date range, document and
 * measurement description. A caller sets the method and its argument block through init or the
 * three-argument execute, may hand in a connection with setConnection, then calls execute. prepare
 * builds the statement on a pooled or supplied connection, and executeQuerys binds the arguments
 * and stores the open ResultSet that getResults and getResultSet return. The statement and
 * connection are fields shared across calls and are released by closeStatements.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW_MODIFY implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller has supplied the connection; from then on openConnections and
     * closeConnections leave conndbcenman alone, so the caller keeps ownership of it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * The single statement created by prepare and run by executeQuerys; it backs the ResultSet
     * handed out, so closing it in closeStatements also ends that ResultSet under JDBC rules.
     */
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Only the method name, the upper-cased language and the argument vector are kept; the user,
     * profile and country values are ignored. strLanguage must be non-null because toUpperCase is
     * called on it.
     */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        // A null connection is ignored, leaving the current connection and flag unchanged.
        // closeConnections runs before the flag is set, so a connection taken earlier from the
        // pool is returned to it first.
        if (conn != null)
        {
            /* Close old connections */
            this.closeConnections();

            /* Assign new connection */
            this.conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports a one-element vector holding 0 for the single query this method runs.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only valid after a successful execute, because vResultSet stays null until then. Any other
     * name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS_NEW_MODIFY"))
        {
            // vResultSet has one entry, a vector of [query name, ResultSet] built in
            // executeQuerys, so index 1 is the ResultSet.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException((long) 13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments stored by init and, unlike the three-argument form, does not close the
     * previous statement before preparing. SQL errors become GcqsQuerySystemException with code
     * -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            this.prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException((long) (-1), ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod,
                           Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the old statement and, for a pooled connection, returns it,
            // so prepare takes a fresh one. If either close fails, the call ends with code -1
            // before the new name and arguments are stored.
            this.closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException((long) (-1), ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * ps0 is dropped even when its close fails, and closeConnections is still attempted
     * afterwards.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps0 != null) ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        /* Remove the references */
        ps0 = null;
        // Throws only after both the statement close and the connection release have been
        // attempted.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    /**
     * The argument vector must hold exactly one block, matching the single query, or code 6 is
     * raised. A failed connection open is thrown as an SQLException carrying the pool message.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        /* Check the number of queries and argument blocks */
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");
        /* create the connections */
        if (!openConnections()) throw new SQLException(strError);
        // TABLA keeps each element whose cod_jerarquia starts with that of the element bound to
        // parameter 1, which selects that element and all its descendants. Each later group pairs
        // a flag with values, and a flag of '0' disables it. In the work-order group, AND binds
        // tighter than OR, so the value matches NUM_OT-YEAR when the flag is '1', or the bare
        // NUM_OT (for example "125" against 125). Enum-type measurements show alarms as translated
        // enum texts; other measurements show them as numbers with two decimals.
        String sQueryToken0 =
                "SELECT CENMAN_EM_RONDAS.ID_RONDA," +
                " " +
                "     RONDA_MED.ID_RONDA_MEDIDAS, RONDA_MED.ID_MEDIDA AS COD_MEDIDA," +
                "     (SELECT COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS WHERE ID_OT_CURSO = RONDA_MED.ID_RONDA) AS COD_AM," +
                "     (SELECT NUM_OT FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS NUM_OT," +
                "     (SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = RONDA_MED.ID_RONDA) AS DES_OT," +
                "     RONDA_MED.FECHA_MEDIDA_TS," +
                "     MED.DES_MEDIDA," +
                "     (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = " +
                "(SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS COD_EQUIPO," +
                "     (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
                "WHERE ID_SECUENCIAL_ELEMENTOS = " +
                "(SELECT cast(COD_UBICACION as integer) FROM CENBDM_UBICACION WHERE ID_UBICACION = MED.ID_UBICACION)) AS DESC_EQUIPO," +
                "       " +
                "     (SELECT CENBDT_TRASLATE_TEXT (DES_UNIDAD, '"+ "LAN_i18N"+"') FROM CENBDT_UNIDAD WHERE COD_UNIDAD = MED.COD_UNIDAD) AS UNIDAD," +
                "     (" +
                "     CASE WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE " +
                "WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN " +
                "     (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, '"+ "LAN_i18N"+"') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_SUP) "+
                "    ELSE to_char(ronda_med.alarma_sup, '9999999999999990.99') END) AS ALARMA_SUP," +
                "     ("+
                "     CASE WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE " +
                "WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN " +
                "     (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, '"+ "LAN_i18N"+"') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_INF)"+
                " ELSE to_char(ronda_med.alarma_inf, '9999999999999990.99') END) AS ALARMA_INF," +
                "     (" +
                "     CASE WHEN MED.COD_TIPO_VALOR=(SELECT cast(VALOR as integer) FROM CENBDT_GLOBAL_CTE " +
                "WHERE GLOBAL_CTE = 'BDI_tipo_criterio_enum') THEN " +
                "     (SELECT CENBDT_TRASLATE_TEXT (DES_ENUM, '"+ "LAN_i18N"+"') FROM CENBDM_MED_ENUM WHERE ID_ENUM = RONDA_MED.ALARMA_3)" +
                "     ELSE to_char(RONDA_MED.ALARMA_3, '9999999999999990.99') END) AS ALARMA_3," +
                "RONDA_MED.flg_general, RONDA_MED.ORDEN, MED.COD_TIPO_ENUM," +
                "     MED.COD_TIPO_VALOR, VALOR_ALARMA_4_USUARIO, VALOR_DESVIACION," +
                "     RONDA_MED.FLG_A1, RONDA_MED.FLG_A2, RONDA_MED.FLG_A3" +
                "     FROM" +
                "     CENMAN_EM_RONDA_MEDIDAS RONDA_MED, CENMAN_EM_RONDAS, CENMAN_EM_PLANTILLAS," +
                "     (" +
                "     SELECT ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, NOM_FUNCIONAL, COD_FUNCIONAL" +
                "     FROM CENBDE_V_ELEMENTOS" +
                "     where " +
                "     cod_jerarquia like (" +
                "     select cod_jerarquia" +
                "     from cenbde_v_elementos aux" +
                "     where id_secuencial_elementos = cast (? as integer)) || '%'" +
                "     ) TABLA," +
                "     CENBDM_MEDIDAS MED" +
                "     where " +
                "     RONDA_MED.ID_SECUENCIAL_INVENTARIO = TABLA.ID_SECUENCIAL_INVENTARIO" +
                "     And Med.Cod_Medida = Ronda_Med.Id_Medida" +
                "     and RONDA_MED.ID_RONDA = CENMAN_EM_RONDAS.ID_RONDA" +
                "     and CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_RONDAS.ID_PLANTILLA" +
                "     AND ((? = '0') OR ? = '1' AND RONDA_MED.ID_SECUENCIAL_INVENTARIO = (SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = cast(? as integer) ))" +
                "     AND ( (? = '0') OR (? = '1' AND (cast(CENMAN_EM_RONDAS.NUM_OT as varchar) || '-' || YEAR) = ? OR cast(CENMAN_EM_RONDAS.NUM_OT as varchar) = ? )) AND (? = '0' OR CENMAN_EM_RONDAS.YEAR = cast(? as integer) )" +
                "     AND ((? = '0') OR (? = '1' AND ? = CENMAN_EM_PLANTILLAS.COD_ACCION_MTO))" +
                "     AND ((? = '0') OR (? = '1' AND RONDA_MED.FECHA_MEDIDA_TS >= cast(? as timestamp) ))" +
                "     AND ((? = '0') OR (? = '1' AND RONDA_MED.FECHA_MEDIDA_TS <= cast(? as timestamp) ))" +
                "     AND ((? = '0') OR (? = '1' AND ? = (SELECT DISTINCT DOC_INT.COD_DOCUMENTO" +
                "     FROM CENMAN_EM_DOCUMENTO_INT DOC_INT, CENMAN_EM_RONDA_DOC_INT RONDA_INT" +
                "     WHERE DOC_INT.ID_DOCUMENTO = RONDA_INT.ID_DOCUMENTO" +
                "     AND RONDA_INT.ID_RONDA = RONDA_MED.ID_RONDA AND DOC_INT.COD_DOCUMENTO = ? )))" +
                "     AND ((? = '0')" +
                "     OR (? = '1' AND (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = RONDA_MED.ID_MEDIDA) LIKE ? ))" +
                "     AND ((? = '0'))";
        /* The language is placed inside a SQL string literal, so quotes are doubled */
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
                strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
        // The scroll type comes from the caller's browse mode; the concurrency is read-only.
        ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY );
        // Zero means no row limit in JDBC.
        ps0.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern from left to right. For example, "A
     * LAN_i18N B LAN_i18N" with "ES" gives "A ES B ES".
     */
    public static String replaceLanguage(String aInput,
                                         String aOldPattern,
                                         String aNewPattern)
    {
        // An empty pattern is found at startIdx on every pass without advancing it, so the loop
        // would never end; the input is returned unchanged instead.
        if (aOldPattern.equals("")) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();

    }
    /**
     * Takes a connection from the "dbcenman" pool only when none was supplied and none is held, so
     * repeated calls reuse the held connection. A pool failure is recorded in strError and
     * reported as false.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        // create the connections
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW_MODIFY");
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
     * Returns the pooled connection and forgets it even if freeing fails. A supplied connection is
     * left open for its owner.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        // close the connections
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection ("dbcenman", "CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW_MODIFY", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }
    /**
     * The block must hold 17 strings: 0 equipment flag, 1 root element id, 2/3 work-order flag and
     * value, 4/5 action flag and code, 6/7 and 8/9 date-range flags and values, 10/11 document,
     * 12/13 description, 14 final flag, 15/16 year flag and year. Numbers are parsed as Double and
     * truncated, so "1.0" binds 1. Unparsable or non-string values surface as code -2, and SQL
     * errors as -1.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            /* Process the query */
            Vector vQueryArgument =(Vector)this.vArguments.get(0);

            if (vQueryArgument.size() != 17)
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");

            // Parameter 1 roots the hierarchy search. The same id is bound again to parameter 4,
            // so the equipment filter keeps only measurements of that exact element's inventory
            // item.
            ps0.setLong(1,new Double((String)vQueryArgument.get(1)).longValue()); // padre

            ps0.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());//buscar filtro por equipo
            ps0.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setLong(4,new Double((String)vQueryArgument.get(1)).longValue());

            ps0.setLong(5, new Double((String)vQueryArgument.get(2)).longValue());//buscar filtro por OT
            ps0.setLong(6, new Double((String)vQueryArgument.get(2)).longValue());
            ps0.setString(7, (String)vQueryArgument.get(3));
            ps0.setString(8, (String)vQueryArgument.get(3));
            // The year placeholders follow the work-order ones in the SQL text, which is why
            // positions 15 and 16 are bound here.
            ps0.setLong(9, new Double((String)vQueryArgument.get(15)).longValue());
            ps0.setLong(10, new Double((String)vQueryArgument.get(16)).longValue());


            ps0.setLong(11, new Double((String)vQueryArgument.get(4)).longValue());//buscar filtro por AM
            ps0.setLong(12, new Double((String)vQueryArgument.get(4)).longValue());
            ps0.setString(13, (String)vQueryArgument.get(5));

            ps0.setLong(14, new Double((String)vQueryArgument.get(6)).longValue());//buscar filtro por Fecha desde
            ps0.setLong(15, new Double((String)vQueryArgument.get(6)).longValue());
            // Both dates are converted whatever their flags are, so positions 7 and 9 must always
            // hold strings that DateConverse.stringLargerToDate accepts.
            ps0.setTimestamp(16, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(7)).getTime()));

            ps0.setLong(17, new Double((String)vQueryArgument.get(8)).longValue());//buscar filtro por Fecha hasta
            ps0.setLong(18, new Double((String)vQueryArgument.get(8)).longValue());
            ps0.setTimestamp(19, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(9)).getTime()));

            ps0.setLong(20, new Double((String)vQueryArgument.get(10)).longValue());//buscar filtro por Documentos
            ps0.setLong(21, new Double((String)vQueryArgument.get(10)).longValue());//buscar filtro por Documentos
            // The document code is bound twice: the round matches when it has a linked document
            // carrying that code.
            ps0.setString(22, (String)vQueryArgument.get(11));
            ps0.setString(23, (String)vQueryArgument.get(11));

            ps0.setLong(24, new Double((String)vQueryArgument.get(12)).longValue());//buscar filtro por texto
            ps0.setLong(25, new Double((String)vQueryArgument.get(12)).longValue());
            // Bound as given to LIKE, so the caller must supply any % wildcards.
            ps0.setString(26, (String)vQueryArgument.get(13));

            // The last SQL group tests only this flag, so rows come back only when it is 0.
            ps0.setLong(27, new Double((String)vQueryArgument.get(14)).longValue());//buscar filtro por Mediciones

            /* Prepare the result set */
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_RND_MEDIDAS_ALARMAS_NEW_MODIFY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // The previous vResultSet is replaced only after executeQuery has succeeded.
            this.vResultSet = vResultSetAux;
            return true;

        }
        catch (SQLException sqlex)
        {throw new GcqsQuerySystemException((long) (-1), sqlex.toString()); }
        catch (GcqsQuerySystemException ex)
        {throw ex;}
        catch (Exception ex)
        {throw new GcqsQuerySystemException((long) (-2), ex.toString()); }
    }
}
