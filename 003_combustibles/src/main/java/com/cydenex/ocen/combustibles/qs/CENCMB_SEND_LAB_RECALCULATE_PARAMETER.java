/*
 * Runs two read-only Oracle-style queries over a date range and a list of element codes for the
 * IExecutorMethod framework. One query reads CENCMB_ENTREGAS. The other reads CENCMB_CONSUMOS and
 * CENCMB_CONSUMOS_COMB_MEZCLA. Each execute closes the previous statements, checks the two
 * argument blocks while building each SQL text with PatternTemplateSQL, then prepares and runs
 * both statements on one connection, first CENCMB_ENTREGAS and then the consumption query. The
 * connection comes from the shared pool under the name dbcencom unless setConnection supplied one.
 * The result sets stay open until the next execute or closeStatements, and getResultSet returns
 * them by query name.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.util.Vector;

/**
 * All working state lives in instance fields that every execute overwrites, so one instance
 * carries one execution and its open result sets at a time.
 */
public class CENCMB_SEND_LAB_RECALCULATE_PARAMETER implements IExecutorMethod
{
    /**
     * Scratch error text. closeStatements, openConnections and closeConnections each reset it to
     * empty and then append one line per failure, so it only reflects the most recent of those
     * calls.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * prepare requires exactly two blocks: index 0 feeds the CENCMB_ENTREGAS query and index 1 the
     * consumption query. Each block is a Vector of two Strings and one String[].
     */
    private java.util.Vector vArguments = null;
    /**
     * Null until the first successful execute; afterwards a Vector of two Vectors, each holding
     * the query name at 0 and its open ResultSet at 1.
     */
    private java.util.Vector vResultSet = null;    
    /**
     * Once true it is never cleared in this class, so openConnections and closeConnections leave
     * conndbcencom alone for the rest of the object's life.
     */
    private boolean bSetConnection = false;    
    /**
     * Both statements stay open after execute because the result sets they produced are still
     * being read; closeStatements is what releases them.
     */
    private java.sql.PreparedStatement psDeliveries = null;
    private java.sql.PreparedStatement psConsumes = null;
    /**
     * Taken once when the object is built and used only while no outside connection has been set.
     */
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

    /**
     * Only the method name and the argument blocks are kept; the user, profile and locale values
     * are not used by this class.
     */
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. closeConnections runs before bSetConnection becomes true, so a
     * connection borrowed from the pool goes back to it before being replaced. An earlier outside
     * connection is simply dropped and stays with its supplier.
     */
    public void setConnection(java.sql.Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Builds a new two-element Vector on each call, holding Integer 0 at both positions.
     */
    public java.util.Vector getMaxNumberOfRecords()
    {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Positions are fixed by executeQuerys: block 0 is the CENCMB_ENTREGAS query, block 1 the
     * consumption query, and element 1 of each is the ResultSet. Name matching is exact and
     * case-sensitive. A successful execute must come first, because vResultSet starts null.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_RECALC_DELIVERIES_QUERY"))
            return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);

        if (strQueryName.equals("CENCMB_RECALC_CONSUMES_QUERY"))
            return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);

        // Any other name fails with code 13 and carries the name that was asked for.
        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // The default browse mode gives forward-only result sets; the other overloads pass their
        // mode through to prepareStatement.
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * The order matters: the previous statements and any pooled connection are released first,
     * then prepare borrows a connection and builds both statements, and only then are the queries
     * run.
     */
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
            throw ex;
        }
        catch (java.sql.SQLException ex)
        {
            // Driver failures from closing or preparing become code -1 carrying the exception
            // text. Validation errors raised by prepare pass through unchanged.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
	return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * The method name and arguments are replaced only after closeStatements succeeds, so a failed
     * close leaves the earlier values in place for a later plain execute.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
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
        catch (java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString()); 
        }
    }
    
    public java.util.Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Also returns a pooled connection, so callers must run it once they finish reading the result
     * sets. With an outside connection, it closes the statements only.
     */
    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;

        // Each close has its own try so a failure on one statement still lets the other close.
        // Under JDBC, closing a statement also closes its current ResultSet, so result sets handed
        // out earlier stop working here.
        try { if (psDeliveries != null) psDeliveries.close(); } catch(java.sql.SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
        psDeliveries = null;

        try { if (psConsumes != null) psConsumes.close(); } catch(java.sql.SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
        psConsumes = null;

        // The copy is needed because closeConnections resets strError. Without it, the statement
        // errors would be lost from the thrown message.
        String strStatementError = strError;
        boolean bConnOk = closeConnections();
        if (bError || !bConnOk)
        {
            // Example: if closing psConsumes fails and freeing the pooled connection also fails,
            // the message is the "Msg=..., Error code=..., State=..." line followed by the pool's
            // "Msg=..." line.
            throw new java.sql.SQLException(strStatementError + strError);
        }
    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
    {
	// Anything other than exactly two blocks is rejected with code 6 before a connection is
	// borrowed.
	if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        // strError here holds the pool's failure message set by openConnections.
        if (!openConnections())
            throw new java.sql.SQLException(strError);

        String[] vQueryArgument;
        // Records which kind of cast is about to run, so the ClassCastException handler can report
        // the right expectation.
        boolean bArrayExpected = false;
        PatternTemplateSQL ptSQL; 

        java.util.Vector vQueryArgumentDeliveries = (java.util.Vector)vArguments.get(0);

        // A block needs exactly three entries: two Strings and a String[]. In the SQL, the first
        // two markers sit inside TO_DATE with the format YYYY-MM-DD and the third sits in an IN
        // list.
        if (vQueryArgumentDeliveries.size() != 3)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

        try
        {
            // Rows are CENCMB_ENTREGAS rows whose FECHA_RECALCULO lies in the range and whose
            // COD_ELEM_ALMAC is listed. They must have COD_ESTADO NOR, CON or LEV, a null
            // FEC_REGUL, and a sample with a laboratory code. That sample needs a result whose
            // COD_PARAMETRO equals the FACTOR_CONVERSION_PCS of the matching
            // CENCMB_DATOS_NIVEL_AGR row. DECODE turns a null TIPO_REPETICION into 'OR', and the
            // GROUP BY collapses several matching result rows into one line per delivery date,
            // unit, number, fuel and laboratory.
            ptSQL = new PatternTemplateSQL("SELECT TO_CHAR(FEC_HOR_ENTREGA_TS, 'YYYY-MM-DD') FECHA_ENTREGA, CENCMB_ENTREGAS.N_UNIDAD_SUMIN,    "
                    + "CENCMB_ENTREGAS.N_SUMIN, CENCMB_ENTREGAS.N_COMBUSTIBLE, COD_LABORATORIO,    DECODE(TIPO_REPETICION,NULL,'OR',TIPO_REPETICION) TIPO_REPETICION,    "
                    + "CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCS COD_PARAMETRO_PCS   FROM CENCMB_ENTREGAS, CENCMB_CALIDAD_MUESTRAS, CENCMB_CALIDAD_RESULTADOS, "
                    + "CENCMB_DATOS_NIVEL_AGR   WHERE    CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')    AND "
                    + "CENCMB_ENTREGAS.COD_ELEM_ALMAC IN (? )    AND CENCMB_ENTREGAS.COD_ESTADO IN ('NOR','CON','LEV')    AND CENCMB_ENTREGAS.N_ENTREGAS = "
                    + "CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS    AND CENCMB_ENTREGAS.COD_VERSION = CENCMB_CALIDAD_MUESTRAS.COD_VERSION    AND CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO IS "
                    + "NOT NULL    AND CENCMB_ENTREGAS.FEC_REGUL IS NULL    AND CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS = CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS    "
                    + "AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE    AND (CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE = "
                    + "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL)    AND "
                    + "CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO = CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCS   GROUP BY TO_CHAR(FEC_HOR_ENTREGA_TS, 'YYYY-MM-DD'), "
                    + "CENCMB_ENTREGAS.N_UNIDAD_SUMIN,   CENCMB_ENTREGAS.N_SUMIN, CENCMB_ENTREGAS.N_COMBUSTIBLE, COD_LABORATORIO,   TIPO_REPETICION,"
                    + "CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCS");
                    
            bArrayExpected = false;
            ptSQL.setArgument(0, (String)vQueryArgumentDeliveries.get(0), 0);
            bArrayExpected = false;
            ptSQL.setArgument(1, (String)vQueryArgumentDeliveries.get(1), 0);
            bArrayExpected = true;
            // Example: if entry 2 is a plain String rather than a String[], this cast fails while
            // bArrayExpected is true, so the caller gets code 11, "An array value was expected".
            vQueryArgument = (String[])vQueryArgumentDeliveries.get(2);
            // An empty list is rejected with code 19 before it reaches the IN clause.
            if (vQueryArgument.length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(2, vQueryArgument, 1);

            try
            {
                // No parameters are set on the PreparedStatement afterwards, so the text from
                // getCompleteForm runs as it is. nBrowseMode becomes the result set type, with
                // read-only concurrency.
                psDeliveries = conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
                // Under JDBC, zero means no limit on the number of rows returned.
                psDeliveries.setMaxRows(0);

            }
            catch(NotEnoughArgumentsException neaex)
            {
                // A template that still lacks arguments is reported as an SQLException, which
                // execute turns into code -1.
                throw new java.sql.SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex)
        {
            // Example: a non-String in entry 0 fails while bArrayExpected is false and yields code
            // 12, "A primitive value was expected".
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }

        // The second block goes through the same checks as the first: three entries, Strings
        // first, and a non-empty String[] last.
        java.util.Vector vQueryArgumentConsumes = (java.util.Vector)vArguments.get(1);

        if (vQueryArgumentConsumes.size() != 3)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

        try
        {
            // Two parts joined by UNION ALL. The first part takes CENCMB_CONSUMOS rows matched
            // through COD_ELEM_ALMAC_SIMPLE. The second takes CENCMB_CONSUMOS_COMB_MEZCLA rows
            // matched through COD_ELEM_ALMAC whose parent CENCMB_CONSUMOS row has COD_TIPO_CONSUMO
            // 'MEZ'. In each part, three scalar subqueries fill COD_TIPO_COMBUSTIBLE,
            // COD_SUBTIPO_COMBUSTIBLE and N_COMBUSTIBLE from characteristics 105, 106 and 107, and
            // each must return at most one row per element. A row is kept only if its sample has a
            // laboratory code and a CENCMB_CALIDAD_CONSUMOS entry for the parameter selected in
            // CENCMB_DATOS_NIVEL_AGR.
            ptSQL = new PatternTemplateSQL("SELECT N_MUESTRAS_CONSUMOS, CONSUMOS.COD_TIPO_COMBUSTIBLE, CONSUMOS.COD_SUBTIPO_COMBUSTIBLE, "
                    + "CONSUMOS.N_COMBUSTIBLE, (SELECT FACTOR_CONVERSION_PCS COD_PARAMETRO_PCS    FROM CENCMB_DATOS_NIVEL_AGR AGR    WHERE    "
                    + "COD_TIPO_COMBUSTIBLE = CONSUMOS.COD_TIPO_COMBUSTIBLE    AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = "
                    + "CONSUMOS.COD_SUBTIPO_COMBUSTIBLE)) COD_PARAMETRO_PCS,   CONSUMOS.COD_GRUPO   FROM   (SELECT   CENCMB_CONSUMOS.*,   "
                    + "(SELECT   VALOR_CARACTERISTICA   FROM   CENBDE_ELEMENTOS ELEM_ALMAC ,   CENBDE_INVENTARIO ,   CENBDT_REF_COD_PARAM ,   "
                    + "CENBDE_ELEMENTOS ALMACEN ,   CENBDE_ELEMENTOS CENTRAL ,   CENBDE_VALOR_CARAC_TIPO ,   CENBDT_REF_COD_PARAM REF_COD_CARACT ,   "
                    + "CENBDE_TIPO_RESTO   WHERE   CENBDT_REF_COD_PARAM.COD_CLAVE IN (204,206) AND   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = "
                    + "CENBDT_REF_COD_PARAM.CODIGO AND   ELEM_ALMAC.ID_SECUENCIAL_EMPRESA = 1 AND   CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = "
                    + "ELEM_ALMAC.ID_SECUENCIAL_INVENTARIO AND   ALMACEN.COD_FUNCIONAL = ELEM_ALMAC.COD_FUNCIONAL_PADRE AND   CENTRAL.COD_FUNCIONAL = "
                    + "ALMACEN.COD_FUNCIONAL_PADRE AND   CENTRAL.COD_FUNCIONAL_PADRE IN ( "
                    + "SELECT IDENTIF FROM CENCMB_AREAS_BDI "
                    + ") "
                    + "  AND   REF_COD_CARACT.COD_CLAVE IN (105) AND   "
                    + "CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND   CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = "
                    + "CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND   CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND   TO_CHAR ( "
                    + "CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE = ELEM_ALMAC.ID_SECUENCIAL_ELEMENTOS) "
                    + "COD_TIPO_COMBUSTIBLE,   (SELECT   VALOR_CARACTERISTICA   FROM   CENBDE_ELEMENTOS ELEM_ALMAC ,   CENBDE_INVENTARIO ,   CENBDT_REF_COD_PARAM ,   "
                    + "CENBDE_ELEMENTOS ALMACEN ,   CENBDE_ELEMENTOS CENTRAL ,   CENBDE_VALOR_CARAC_TIPO ,   CENBDT_REF_COD_PARAM REF_COD_CARACT ,   CENBDE_TIPO_RESTO   WHERE   "
                    + "CENBDT_REF_COD_PARAM.COD_CLAVE IN (204,206) AND   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO AND   ELEM_ALMAC.ID_SECUENCIAL_EMPRESA = 1 AND   "
                    + "CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEM_ALMAC.ID_SECUENCIAL_INVENTARIO AND   ALMACEN.COD_FUNCIONAL = ELEM_ALMAC.COD_FUNCIONAL_PADRE AND   "
                    + "CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE AND   CENTRAL.COD_FUNCIONAL_PADRE IN ( "
                    + "SELECT IDENTIF FROM CENCMB_AREAS_BDI "
                    + ") "
                    + "  AND   REF_COD_CARACT.COD_CLAVE IN (106) AND   CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND   "
                    + "CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND   CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND   "
                    + "TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE = ELEM_ALMAC.ID_SECUENCIAL_ELEMENTOS) "
                    + "COD_SUBTIPO_COMBUSTIBLE,   (SELECT   VALOR_CARACTERISTICA   FROM   CENBDE_ELEMENTOS ELEM_ALMAC ,   CENBDE_INVENTARIO ,   CENBDT_REF_COD_PARAM ,   "
                    + "CENBDE_ELEMENTOS ALMACEN ,   CENBDE_ELEMENTOS CENTRAL ,   CENBDE_VALOR_CARAC_TIPO ,   CENBDT_REF_COD_PARAM REF_COD_CARACT ,   CENBDE_TIPO_RESTO   WHERE   "
                    + "CENBDT_REF_COD_PARAM.COD_CLAVE IN (204,206) AND   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO AND   ELEM_ALMAC.ID_SECUENCIAL_EMPRESA = 1 AND   "
                    + "CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEM_ALMAC.ID_SECUENCIAL_INVENTARIO AND   ALMACEN.COD_FUNCIONAL = ELEM_ALMAC.COD_FUNCIONAL_PADRE AND   "
                    + "CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE AND   CENTRAL.COD_FUNCIONAL_PADRE IN ( "
                    + "SELECT IDENTIF FROM CENCMB_AREAS_BDI "
                    + ") "
                    + "  AND   REF_COD_CARACT.COD_CLAVE IN (107) AND   CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND   "
                    + "CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND   CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND   "
                    + "TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO   AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE = ELEM_ALMAC.ID_SECUENCIAL_ELEMENTOS) "
                    + "N_COMBUSTIBLE   FROM CENCMB_CONSUMOS) CONSUMOS,   CENCMB_MUESTRAS_CONSUMOS   WHERE    CONSUMOS.FEC_HOR_CONSUMO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')    AND "
                    + "CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN (? )    AND CONSUMOS.N_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS    AND CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO IS "
                    + "NOT NULL    AND CONSUMOS.FEC_REGUL IS NULL    AND EXISTS(SELECT * FROM CENCMB_CALIDAD_CONSUMOS CC WHERE CC.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS "
                    + "AND COD_PARAMETRO = ((SELECT FACTOR_CONVERSION_PCS COD_PARAMETRO_PCS    FROM CENCMB_DATOS_NIVEL_AGR AGR    WHERE    COD_TIPO_COMBUSTIBLE = CONSUMOS.COD_TIPO_COMBUSTIBLE    AND "
                    + "(COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = CONSUMOS.COD_SUBTIPO_COMBUSTIBLE))))    UNION ALL   SELECT DISTINCT(N_MUESTRAS_CONSUMOS), "
                    + "CONSUMOS_COMB_MEZCLA.COD_TIPO_COMBUSTIBLE, CONSUMOS_COMB_MEZCLA.COD_SUBTIPO_COMBUSTIBLE, CONSUMOS_COMB_MEZCLA.N_COMBUSTIBLE, (SELECT FACTOR_CONVERSION_PCS COD_PARAMETRO_PCS    "
                    + "FROM CENCMB_DATOS_NIVEL_AGR AGR    WHERE    COD_TIPO_COMBUSTIBLE = CONSUMOS_COMB_MEZCLA.COD_TIPO_COMBUSTIBLE    AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR "
                    + "COD_SUBTIPO_COMBUSTIBLE = CONSUMOS_COMB_MEZCLA.COD_SUBTIPO_COMBUSTIBLE)) COD_PARAMETRO_PCS,   CENCMB_CONSUMOS.COD_GRUPO   FROM (SELECT   CENCMB_CONSUMOS_COMB_MEZCLA.*,   "
                    + "(SELECT   VALOR_CARACTERISTICA   FROM   CENBDE_ELEMENTOS ELEM_ALMAC ,   CENBDE_INVENTARIO ,   CENBDT_REF_COD_PARAM ,   CENBDE_ELEMENTOS ALMACEN ,   CENBDE_ELEMENTOS CENTRAL ,  "
                    + " CENBDE_VALOR_CARAC_TIPO ,   CENBDT_REF_COD_PARAM REF_COD_CARACT ,   CENBDE_TIPO_RESTO   WHERE   CENBDT_REF_COD_PARAM.COD_CLAVE IN (204,206) AND   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = "
                    + "CENBDT_REF_COD_PARAM.CODIGO AND   ELEM_ALMAC.ID_SECUENCIAL_EMPRESA = 1 AND   CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEM_ALMAC.ID_SECUENCIAL_INVENTARIO AND   ALMACEN.COD_FUNCIONAL"
                    + " = ELEM_ALMAC.COD_FUNCIONAL_PADRE AND   CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE AND   CENTRAL.COD_FUNCIONAL_PADRE IN ( "
                    + "SELECT IDENTIF FROM CENCMB_AREAS_BDI "
                    + ") "
                    + "  AND   REF_COD_CARACT.COD_CLAVE IN (105) AND   CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND   CENBDE_VALOR_CARAC_TIPO."
                    + "ID_TIPO_RESTO = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND   CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND   TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) "
                    + "= REF_COD_CARACT.CODIGO   AND CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC = ELEM_ALMAC.ID_SECUENCIAL_ELEMENTOS) COD_TIPO_COMBUSTIBLE,   (SELECT   VALOR_CARACTERISTICA   "
                    + "FROM   CENBDE_ELEMENTOS ELEM_ALMAC ,   CENBDE_INVENTARIO ,   CENBDT_REF_COD_PARAM ,   CENBDE_ELEMENTOS ALMACEN ,   CENBDE_ELEMENTOS CENTRAL ,   CENBDE_VALOR_CARAC_TIPO ,   "
                    + "CENBDT_REF_COD_PARAM REF_COD_CARACT ,   CENBDE_TIPO_RESTO   WHERE   CENBDT_REF_COD_PARAM.COD_CLAVE IN (204,206) AND   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO"
                    + " AND   ELEM_ALMAC.ID_SECUENCIAL_EMPRESA = 1 AND   CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEM_ALMAC.ID_SECUENCIAL_INVENTARIO AND   ALMACEN.COD_FUNCIONAL = ELEM_ALMAC."
                    + "COD_FUNCIONAL_PADRE AND   CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE AND   CENTRAL.COD_FUNCIONAL_PADRE IN ( "
                    + "SELECT IDENTIF FROM CENCMB_AREAS_BDI "
                    + ") "
                    + "  AND   REF_COD_CARACT.COD_CLAVE IN (106) AND   CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND   CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO "
                    + "= CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND   CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND   TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO"
                    + "   AND CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC = ELEM_ALMAC.ID_SECUENCIAL_ELEMENTOS) COD_SUBTIPO_COMBUSTIBLE,   (SELECT   VALOR_CARACTERISTICA   FROM   CENBDE_ELEMENTOS ELEM_ALMAC ,  "
                    + " CENBDE_INVENTARIO ,   CENBDT_REF_COD_PARAM ,   CENBDE_ELEMENTOS ALMACEN ,   CENBDE_ELEMENTOS CENTRAL ,   CENBDE_VALOR_CARAC_TIPO ,   CENBDT_REF_COD_PARAM REF_COD_CARACT ,   CENBDE_TIPO_RESTO"
                    + "   WHERE   CENBDT_REF_COD_PARAM.COD_CLAVE IN (204,206) AND   CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO AND   ELEM_ALMAC.ID_SECUENCIAL_EMPRESA = 1 AND   CENBDE_INVENTARIO."
                    + "ID_SECUENCIAL_INVENTARIO = ELEM_ALMAC.ID_SECUENCIAL_INVENTARIO AND   ALMACEN.COD_FUNCIONAL = ELEM_ALMAC.COD_FUNCIONAL_PADRE AND   CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE AND"
                    + "   CENTRAL.COD_FUNCIONAL_PADRE IN ( "
                    + "SELECT IDENTIF FROM CENCMB_AREAS_BDI "
                    + ") "
                    + "  AND   REF_COD_CARACT.COD_CLAVE IN (107) AND   CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND   CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO"
                    + " = CENBDE_TIPO_RESTO.ID_TIPO_RESTO AND   CENBDE_TIPO_RESTO.COD_TIPO_ELEMENTO = CENBDE_INVENTARIO.COD_TIPO_ELEMENTO AND   TO_CHAR ( CENBDE_TIPO_RESTO.ID_TIPO_RESTO ) = REF_COD_CARACT.CODIGO"
                    + "   AND CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC = ELEM_ALMAC.ID_SECUENCIAL_ELEMENTOS) N_COMBUSTIBLE   FROM CENCMB_CONSUMOS_COMB_MEZCLA) CONSUMOS_COMB_MEZCLA, "
                    + "CENCMB_CONSUMOS, CENCMB_MUESTRAS_CONSUMOS   WHERE    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'    AND CENCMB_CONSUMOS.FEC_REGUL IS NULL    AND "
                    + "CENCMB_CONSUMOS.N_CONSUMOS = CONSUMOS_COMB_MEZCLA.N_CONSUMOS    AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND "
                    + "TO_DATE(? ,'YYYY-MM-DD')    AND CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN (? )    AND CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS    AND "
                    + "CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO IS NOT NULL    AND EXISTS(SELECT * FROM CENCMB_CALIDAD_CONSUMOS CC WHERE CC.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS "
                    + "AND COD_PARAMETRO = ((SELECT FACTOR_CONVERSION_PCS COD_PARAMETRO_PCS    FROM CENCMB_DATOS_NIVEL_AGR AGR    WHERE    COD_TIPO_COMBUSTIBLE = CONSUMOS_COMB_MEZCLA.COD_TIPO_COMBUSTIBLE    "
                    + "AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE = CONSUMOS_COMB_MEZCLA.COD_SUBTIPO_COMBUSTIBLE))))");

            // The same arguments fill both parts of the UNION ALL
            bArrayExpected = false;
            ptSQL.setArgument(0, (String)vQueryArgumentConsumes.get(0), 0);
            bArrayExpected = false;
            ptSQL.setArgument(1, (String)vQueryArgumentConsumes.get(1), 0);

            bArrayExpected = true;
            vQueryArgument = (String[])vQueryArgumentConsumes.get(2);

            if (vQueryArgument.length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

            ptSQL.setArgumentArray(2, vQueryArgument, 1);


            bArrayExpected = false;
            // Indexes 3 to 5 match the date range and element list of the second part, which
            // repeat those of the first.
            ptSQL.setArgument(3, (String)vQueryArgumentConsumes.get(0), 0);
            bArrayExpected = false;
            ptSQL.setArgument(4, (String)vQueryArgumentConsumes.get(1), 0);

            bArrayExpected = true;
            vQueryArgument = (String[])vQueryArgumentConsumes.get(2);

            if (vQueryArgument.length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

            ptSQL.setArgumentArray(5, vQueryArgument, 1);



            try
            {
                // As with psDeliveries, the completed text runs without further binding and uses
                // the same browse mode.
                psConsumes = conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
                psConsumes.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                throw new java.sql.SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex)
        {
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }


    }    

    /**
     * Returns false with the message in strError instead of throwing; prepare turns that into an
     * SQLException. An outside connection, or one already borrowed, is used as it is.
     */
    private boolean openConnections()
    {
	boolean bOk = true;
	strError = new String();

	if (!bSetConnection)
        {
            // The second argument tags the borrowing with this class name; freeConnection later
            // passes the same pair back.
            try { if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_SEND_LAB_RECALCULATE_PARAMETER"); } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
        }

        return bOk;
    }    

    /**
     * With an outside connection, this does nothing and reports success, because that connection's
     * lifetime belongs to whoever supplied it.
     */
    private boolean closeConnections()
    {
	boolean bOk = true;
	strError = new String();

        if (!bSetConnection)
        {
            try { if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_SEND_LAB_RECALCULATE_PARAMETER", conndbcencom); } catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
            // Cleared even if freeing failed, so the next openConnections always borrows a fresh
            // connection instead of reusing one the pool may have taken back.
            conndbcencom = null;
        }

        return bOk;
    }    

    /**
     * Runs the CENCMB_ENTREGAS statement first and the consumption statement second. Each
     * ResultSet is stored with its query name, in the layout that getResultSet reads.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            java.util.Vector vResultSetAux = new java.util.Vector(2);

            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENCMB_RECALC_DELIVERIES_QUERY");
            vResultSetQuery.add(1, psDeliveries.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            java.util.Vector vResultSetConsumesQuery = new java.util.Vector(2);
            vResultSetConsumesQuery.add(0, "CENCMB_RECALC_CONSUMES_QUERY");
            vResultSetConsumesQuery.add(1, psConsumes.executeQuery());
            vResultSetAux.add(1, vResultSetConsumesQuery);


            // vResultSet is replaced only after both queries succeed, so a failure in either
            // leaves the previous vector in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(java.sql.SQLException sqlex)
        {
            // Database errors while running a query become code -1 carrying the driver's text.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
	catch(Exception ex)
        {
            // Any other failure is reported as code -2 rather than escaping as an unchecked
            // exception.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
