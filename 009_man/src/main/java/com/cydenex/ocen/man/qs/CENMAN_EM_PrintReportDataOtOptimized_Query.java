/*
 * Runs one fixed Oracle query that totals actual and planned costs and hours per ID_OT, adds
 * lookup columns, and exposes the single ResultSet through the IExecutorMethod contract. A caller
 * supplies one argument block of 48 values, through init or the parameterized execute. prepare
 * checks that block, gets a connection, rewrites the language and state-list markers in the SQL
 * text, and binds every value as a string. executeQuerys then runs the statement and stores the
 * ResultSet under the query name, where getResultSet and getResults read it. The statement, and
 * the pooled connection unless the caller supplied one through setConnection, stay in fields until
 * closeStatements releases them.
 */
package com.cydenex.ocen.man.qs;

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

/**
 * Statement, connection, arguments and results live in unsynchronized instance fields across
 * calls, so one instance serves one sequence of init, execute, read and close.
 */
public class CENMAN_EM_PrintReportDataOtOptimized_Query implements IExecutorMethod
{
    /**
     * Error text from the open and close helpers. openConnections, closeConnections and
     * closeStatements each reset it to empty before collecting messages, and it becomes the
     * message of the SQLException thrown on failure.
     */
    private String strError = null;

    private String strMethodName = null;
    /**
     * Vector of argument blocks. prepare requires exactly one element, itself a Vector of 48 query
     * arguments.
     */
    private Vector vArguments = null;

    /**
     * Shape built by executeQuerys: a one-element Vector holding a two-element Vector of query
     * name and ResultSet. It stays null until the first successful execute.
     */
    private Vector vResultSet = null;

    /**
     * Set once a caller passes a connection to setConnection. From then on openConnections and
     * closeConnections leave the connection alone, so the caller owns it and must close it.
     */
    private boolean bSetConnection = false;

    /**
     * Upper-cased language code from init, written into the SQL text in place of every LAN_i18N
     * marker.
     */
    private String strLanguageUser = null;

    /**
     * Statement created by prepare. Its ResultSet stays usable only until closeStatements closes
     * the statement.
     */
    private PreparedStatement preparedStatement = null;

    /**
     * Pool used to borrow and return the "dbcenman" connection, with this class name as the
     * requester.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Connection used by prepare: either borrowed from the pool or supplied through setConnection.
     */
    private Connection conndbcenman = null;

	/**
	 * Records the method name, language and argument blocks. The user, profile and country values
	 * are not kept. strLanguage must be non-null because it is upper-cased here.
	 */
	public void init (String strMethod, 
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

    /**
     * Switches to a caller-owned connection. A null argument is ignored and leaves the current
     * setup as it is.
     */
    public void setConnection (Connection conn)
    {
        if (conn != null)
        {
            // Returns any pooled connection first, so switching does not leave a borrowed one
            // checked out. This only has an effect while bSetConnection is still false.
            closeConnections ();

            conndbcenman = conn;
            // The flag is set after closeConnections has run, because once it is set
            // closeConnections skips the pool release.
            bSetConnection = true;
        }
    }

    /**
     * Reports a single limit value of 0 for the one query. prepare likewise calls setMaxRows(0),
     * which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector (1);

        vMaxNumberOfRecords.add (0, new Integer (0));

        return vMaxNumberOfRecords;
    }

    /**
     * Returns the ResultSet stored by the last successful execute when asked for the one query
     * name this class knows. Any other name raises NameNotFoundException with code 13. vResultSet
     * must already be set, so execute has to run first.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        ResultSet rs = null;

        // String.equals is case-sensitive, so the name must match exactly the upper-case string
        // that executeQuerys stores.
        if (strQueryName.equals("CENMAN_EM_PRINTREPORTDATAOTOPTIMIZED_QUERY"))
            rs = (ResultSet) ((Vector) vResultSet.get(0)).get (1);
        else
            throw new NameNotFoundException (13, strQueryName);

        return rs;
    }
		
    /**
     * Uses a forward-only cursor mode and the arguments already stored by init.
     */
    public boolean execute () throws GcqsQuerySystemException
    {
        return this.execute (ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Prepares and runs the query with the arguments stored by init. Unlike the parameterized
     * overload, it does not call closeStatements first.
     */
    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare (nBrowseMode);

            return executeQuerys ();

        }
        catch (GcqsQuerySystemException ex)
        {
            // Rethrown unchanged, so the specific codes raised by prepare and executeQuerys reach
            // the caller as they are.
            throw ex;
        }
        catch (SQLException ex)
        {
            // A SQLException here comes from prepare. Examples are openConnections failing, in
            // which case strError becomes the message, or prepareStatement throwing.
            throw new GcqsQuerySystemException (-1, ex.toString());
        } 
    }

    /**
     * Same as the three-argument overload, with a forward-only cursor mode.
     */
    public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return this.execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Releases the previous statement and, for a pooled connection, returns that connection. It
     * then installs the new method name and argument blocks before preparing. As a result, the
     * earlier ResultSet is closed and prepare borrows a fresh pooled connection.
     */
    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // This must run before prepare, because prepare overwrites preparedStatement and the
            // old one could no longer be closed. A failure while closing aborts the call with code
            // -1.
            closeStatements ();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare (nBrowseMode);

            return executeQuerys ();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException (-1, ex.toString());
        }			
    }

    /**
     * Returns the shared result structure itself, or null before the first successful execute.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Closes the current statement, which under JDBC also closes its open ResultSet, then returns
     * a pooled connection. It throws SQLException when either step fails. Because of the ||
     * short-circuit, closeConnections runs only when the statement closed without error. With no
     * statement open, it goes straight to closeConnections.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {         
            if (preparedStatement != null)
                preparedStatement.close();
        }
        catch (SQLException sqlex)
        {
            // Records driver message, vendor code and SQLState. This text reaches the thrown
            // SQLException, because closeConnections, which would reset strError, is skipped in
            // this case.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
 
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        preparedStatement = null;

        if (bError || (!closeConnections()))
            throw new SQLException (strError);				
    }

    /**
     * Validates the single argument block, ensures a connection, assembles the SQL and binds all
     * values in placeholder order, leaving preparedStatement ready for executeQuerys. Failures
     * raise these GcqsQuerySystemException codes: 6 when there is not exactly one block, 1 when
     * the block size is not 48, 19 for an empty state array, and 11 or 12 for a wrong value type.
     * A SQLException is thrown when no connection is obtained or the statement cannot be created.
     */
    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
    
        // Borrows a pooled connection unless one is already held or was supplied by the caller.
        // strError carries the pool's message into the exception.
        if (!openConnections())
            throw new SQLException (strError);


        // The query has three levels. The innermost, AUX, selects DISTINCT per-ID_OT rows from
        // CENMAN_EM_ORDEN_TRABAJO joined to its element links, an element subtree and its state
        // rows, with actual costs and hours plus planned ones from correlated sums. The middle
        // level groups by ID_OT and sums, leaving one row per ID_OT. The outer level joins back to
        // CENMAN_EM_ORDEN_TRABAJO and adds lookups, with NVL turning missing values into 0 or a
        // single space. DISTINCT matters because one ID_OT can match several element or state
        // rows, which would otherwise multiply the sums.
        String queryText = "SELECT " + 
                                      "  NVL ( AUX.NUM_OT , 0 ) AS NUM_OT, " + 

                                      "  NVL ( COD_FUNCIONAL , " + 
                                              " ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION " + 
                                                  "  WHERE AUX.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ) ) AS COD_FUNCIONAL , " + 

                                      "  NVL ( NOM_FUNCIONAL , ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION FROM CENMAN_INV_AGRUPACION " + 
                                                  "  WHERE AUX.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ) ) AS NOM_FUNCIONAL , " + 

                                      "  NVL ( ( SELECT NOM_FUNCIONAL " + 
                                                  "  FROM CENBDE_V_ELEMENTOS , CENBDT_V_REF_COD_PARAM " + 
                                                  "  WHERE COD_TIPO_ELEMENTO = CENBDT_V_REF_COD_PARAM.CODIGO AND " + 
                                                  "  CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? AND " + 
                                                  "  ID_SECUENCIAL_ELEMENTOS = AUX.ID_PLANTA ) , ' ' ) AS PLANTA , " + 

									  "  NVL ( ( SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO FROM CENBDE_V_INVENTARIO " +
                                                  "  WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) , ' ' ) AS COD_INVENTARIO , " + 

									  "  NVL ( CENBDE_V_ELEMENTOS.ITEM_F , ' ' ) AS ITEM , " + 

                                      "  NVL ( ( SELECT   RTRIM " +
									  "  (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ' ' || CENMAN_EM_DOCUMENTO_INT.NUM_VERSION || ','))).EXTRACT ('//text()'), ',') " +
                                                  "  FROM   CENMAN_EM_OT_DOC_INT , CENMAN_EM_DOCUMENTO_INT " + 
                                                  "  WHERE AUX.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT " + 
                                                  "  AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO " + 
                                                  "  AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) , ' ' ) AS DES_DOCUMENTO , " + 

                                      "  NVL ( AUX.DES_TRABAJO , ' ' ) AS DES_TRABAJO , " + 

                                      "  NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION FROM CENMAN_INV_AGRUPACION " + 
                                                  "  WHERE AUX.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ) , ' ' ) AS COD_AGRUPACION , " + 

                                      "  NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION FROM CENMAN_INV_AGRUPACION " + 
                                                  "  WHERE AUX.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ) , ' ' ) AS DES_AGRUPACION , " + 

                                      "   NVL ( AUX.COD_SERV_EJEC , ' ' ) AS SERVICIO_EJECUTOR , " +

                                      "   NVL ( AUX.COD_SERV_SOLIC , ' ' ) AS SERVICIO_SOLICITANTE , " +

                                      "   NVL ( ( SELECT CENMAN_PERSONAL.COD_PERSONAL FROM CENMAN_PERSONAL " + 
                                                  "   WHERE CENMAN_PERSONAL.ID_PERSONAL = AUX.ID_RESPONSABLE ) , ' ' ) AS RESPONSABLE , " + 
                                      "   NVL ( (CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO || ' ' || CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA) , ' ' ) AS ACCION_MTO , " + 

                                      "   NVL ( AUX.COD_CONDIC_OP , ' ' ) AS COD_CONDIC_OP , " + 

                                      "   NVL ( ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO " + 
                                                  "   WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = AUX.ID_TIPO_TBJO ) , ' ' ) AS DES_TIPO_TBJO , " + 
                                      
                                      "   FEC_GENERACION_TS AS FEC_GENERACION , " + 
                                      "   TO_DATE ( TO_CHAR ( AUX.FEC_REAL_FINAL_TS , 'DD-MON-YYYY' ) , 'DD-MON-YYYY' ) AS FEC_REAL_FINAL , " +

                                      "   (NVL(FEC_CIERRE_OT, (SELECT CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS FROM CENMAN_EM_OT_ESTADOS WHERE (CENMAN_EM_OT_ESTADOS.COD_ESTADO = 'CANC') AND CENMAN_EM_OT_ESTADOS.ID_OT = AUX.ID_OT ))) AS FECHA_ESTADO , " +

                                      "   NVL ( ( SELECT CENMAN_RP_REVISION.COD_REVISION FROM CENMAN_RP_REVISION " + 
                                                  "   WHERE CENMAN_RP_REVISION.ID_REVISION = AUX.ID_REVISION ) , ' ' ) AS COD_REVISION , " + 

                                      "   NVL ( ( SELECT CENMAN_EM_PROYECTO.COD_PROYECTO FROM CENMAN_EM_PROYECTO " + 
                                                  "   WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = AUX.ID_PROYECTO ) , ' ' ) AS COD_PROYECTO , " + 

                                      "   NVL ( AUX.TIPO_PRESUP , ' ') AS TIPO_PRESUP , " + 
                                      "   NVL ( ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')   " +
                                                  "   FROM CENMAN_EM_OT_AVERIAS " +
                                                  "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = AUX.ID_OT) , ' ' ) AS ACCION_CORRECTORA , " + 

                                      "   NVL ( ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')   " +
                                                  "   FROM CENMAN_EM_OT_AVERIAS " + 
                                                  "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = AUX.ID_OT ) , ' ' ) AS SINTOMA_AVERIA , " + 
                                      "   NVL ( ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')  " +
                                                  "   FROM CENMAN_EM_OT_AVERIAS " + 
                                                  "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = AUX.ID_OT ) , ' ' ) AS CAUSA_AVERIA , " + 
                                      "   NVL ( ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')  " +
                                                  "   FROM CENMAN_EM_OT_AVERIAS " + 
                                                  "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = AUX.ID_OT ) , ' ' ) AS EFECTO_AVERIA , " + 
                                      "   NVL ( ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS " + 
                                                  "   WHERE CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA " + 
                                                  "   AND AUX.ID_OT = CENMAN_EM_OT_AVERIAS.ID_OT ) , ' ' ) AS TIPO_AVERIA , " + 
                                  
                                      "   NVL ( OT_COSTES_HORAS.COSTE_PRESONAL_CONTRATA_TTO_AL , 0 ) AS COSTE_PRESONAL_CONTRATA_TTO_AL , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_MATERIAL_PROPIO , 0 ) AS COSTE_MATERIAL_PROPIO , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) AS COSTE_PERSONAL_CONTRATA_ADMINI , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO , " +

                                      "   NVL ( CENBDT_TRASLATE_VIEWID('M0R', 'DES', AUX.COD_ESTADO, 'LAN_i18N') , ' ' ) AS ESTADO_OT , " + 
                                      "   NVL ( OT_COSTES_HORAS.HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO , " + 
                                      "   NVL ( OT_COSTES_HORAS.HORAS_PERSONAL_EXTERNO , 0 ) AS HORAS_PERSONAL_EXTERNO , " +

                                      "   NVL ( OT_COSTES_HORAS.COSTE_PR_MATERIAL_PROPIO, 0 ) AS COSTE_PR_MATERIAL_PROPIO , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_PR_PERSONAL_PROPIO , 0 ) AS COSTE_PR_PERSONAL_PROPIO , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_PR_OTROS_PROPIO , 0 ) AS COSTE_PR_OTROS_PROPIO , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_PR_TANTO_ALZ , 0 ) AS COSTE_PR_TANTO_ALZ , " + 
                                      "   NVL ( OT_COSTES_HORAS.COSTE_PR_ADMIN , 0 ) AS COSTE_PR_ADMIN , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_PR_UUOO , 0 ) AS COSTE_PR_UUOO , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_PR_MATERIAL_EXTERNO , 0 ) AS COSTE_PR_MATERIAL_EXTERNO , " +
                                      "   NVL ( OT_COSTES_HORAS.COSTE_PR_OTROS_EXTERNO , 0 ) AS COSTE_PR_OTROS_EXTERNO , " +

                                      "   INDICA_TRABAJO , " +

                                      "   NVL ( ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA " +
                                                  "   WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = AUX.COD_CONTRATISTA ) , ' ' ) AS CONTRATISTA , " +

                                      "   FEC_REAL_INICIO_TS , " +
                                      "   FEC_REAL_FINAL_TS , " +
                                      "   FEC_PREV_INICIO_TS , " +
                                      "   FEC_PREV_FINAL_TS , " + 

                                      "   NVL ( HORAS_PR_PERSONAL_PROPIO , 0 ) AS HORAS_PR_PERSONAL_PROPIO , " +
                                      "   NVL ( HORAS_PR_PERSONAL_AJENO , 0 ) AS HORAS_PR_PERSONAL_AJENO , " +

                                      "   DECODE ( NVL ( AUX.FLG_AVERIA , 0 ) , 0 , ? , 1 , ? ) AS FLG_AVERIA , " +
                                      "   DECODE ( NVL ( AUX.FLG_RELEVANTE , 0 ) , 0 , ? , 1 , ? ) AS FLG_RELEVANTE, " +

                                      " FEC_ESTADO_ESPERA " +

                                      "  FROM " +
                                      "   ( SELECT " +
                                                    "  ID_OT , " +    
                                                    "  SUM ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) ) AS COSTE_PRESONAL_CONTRATA_TTO_AL , " + 
                                                    "  SUM ( NVL ( COSTE_MATERIAL_PROPIO , 0 ) ) AS COSTE_MATERIAL_PROPIO , " + 
                                                    "  SUM ( NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_PERSONAL_CONTRATA_ADMINI , " + 
                                                    "  SUM ( NVL ( COSTE_PERSONAL_PROPIO , 0 ) ) AS COSTE_PERSONAL_PROPIO , " + 
                                                    "  SUM ( NVL ( COSTE_UNIDADES_OBRA , 0 ) ) AS COSTE_UNIDADES_OBRA , " + 
                                                    "  SUM ( NVL ( COSTE_MATERIAL_EXTERNO , 0 ) ) AS COSTE_MATERIAL_EXTERNO , " + 
                                                    "  SUM ( NVL ( COSTE_OTROS_EXTERNO , 0 ) ) AS COSTE_OTROS_EXTERNO , " + 
                                                    "  SUM ( NVL ( COSTE_OTROS_PROPIO , 0 ) ) AS COSTE_OTROS_PROPIO , " + 
                                                    "  SUM ( NVL ( HORAS_PERSONAL_PROPIO , 0 ) ) AS HORAS_PERSONAL_PROPIO , " + 
                                                    "  SUM ( NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO , " + 

                                                    "  SUM ( NVL ( COSTE_PR_MATERIAL_PROPIO_1 , 0 ) ) + SUM ( NVL ( COSTE_PR_MATERIAL_PROPIO_2 , 0 ) ) AS COSTE_PR_MATERIAL_PROPIO , " +
                                                    "  SUM ( NVL ( COSTE_PR_PERSONAL_PROPIO , 0 ) ) AS COSTE_PR_PERSONAL_PROPIO , " +

                                                    "  SUM ( NVL ( COSTE_PR_OTROS_PROPIOS , 0 ) ) AS COSTE_PR_OTROS_PROPIO , " +

                                                    "  SUM ( NVL ( COSTE_PR_TTO_ALZADO , 0 ) ) AS COSTE_PR_TANTO_ALZ , " +
                                                    "  SUM ( NVL ( COSTE_PR_ADMIN , 0 ) ) AS COSTE_PR_ADMIN , " +
                                                    "  SUM ( NVL ( COSTE_PR_UUOO , 0 ) ) AS COSTE_PR_UUOO , " +
                                                    "  SUM ( NVL ( COSTE_PR_MATERIAL_AJENO , 0 ) ) AS COSTE_PR_MATERIAL_EXTERNO , " +
                                                    "  SUM ( NVL ( COSTE_PR_OTROS_AJENOS , 0 ) ) AS COSTE_PR_OTROS_EXTERNO , " +
                                                    "  SUM ( NVL ( HORAS_PR_PROPIO , 0 ) ) AS HORAS_PR_PERSONAL_PROPIO , " +

                                                   "  NVL ( DECODE ( SUM ( NVL ( COSTE_PR_ADMIN , 0 ) ) , 0 , ( DECODE ( SUM ( NVL ( COSTE_PR_TTO_ALZADO , 0 ) ) , 0 , DECODE ( SUM ( NVL ( COSTE_PR_UUOO , 0 ) ) , 0 , NULL , ? ) , ? ) ) , ? ) , ' ' ) AS INDICA_TRABAJO , " +

                                                   "  SUM ( NVL ( HORAS_PR_ADMIN , 0 ) ) + SUM ( NVL ( HORAS_PR_TTO_ALZADO , 0 ) ) + SUM ( NVL ( HORAS_PR_UUOO , 0 ) ) AS HORAS_PR_PERSONAL_AJENO," +

                                                   

                                                   " (SELECT MAX(FEC_ESTADO_TS) FROM CENMAN_EM_OT_ESTADOS WHERE COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_ESPERA') " +
                                                   " AND CENMAN_EM_OT_ESTADOS.ID_OT = AUX.ID_OT) AS FEC_ESTADO_ESPERA " +

                                                    "  FROM " + 

                                                    "   ( SELECT DISTINCT " +
                                                    "  CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
                                                    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) AS COSTE_PERSONAL_CONTRATA_TTO_AL , " +
                                                    "  ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) " + 
                                                    "  + NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) ) AS COSTE_MATERIAL_PROPIO , " + 
                                                    "  ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_PERSONAL_CONTRATA_ADMINI , " + 
                                                    "  ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) ) AS COSTE_UNIDADES_OBRA , " + 
                                                    "  ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) ) AS COSTE_MATERIAL_EXTERNO , " + 
                                                    "  ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) ) AS COSTE_OTROS_EXTERNO , " + 
                                                    "  ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) ) AS COSTE_OTROS_PROPIO , " + 
                                                    "  ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) ) AS COSTE_PERSONAL_PROPIO , " + 
                                                    "  ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO , 0 ) ) AS HORAS_PERSONAL_PROPIO , " +
                                                    "  ( NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO , 0 ) + NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO , 0 ) + " +
                                                    "  NVL ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA , 0 ) ) AS HORAS_PERSONAL_EXTERNO , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA * CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO , 0 ) ) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_MATERIAL " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_AMBITO =? ) AS COSTE_PR_MATERIAL_AJENO , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) ) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_MATERIAL " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_AMBITO =? ) AS COSTE_PR_MATERIAL_PROPIO_1 , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA * CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO , 0 ) ) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_REPUESTOS " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COSTE_PR_MATERIAL_PROPIO_2 , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_RRHH_PROPIO " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COSTE_PR_PERSONAL_PROPIO , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_ADMIN " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COSTE_PR_ADMIN , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_TANTO_ALZADO " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_TANTO_ALZADO .ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COSTE_PR_TTO_ALZADO , " +

                                                    "  ( SELECT " +
                                                    "  NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PR_PROPIO " +
                                                    "  FROM " +
                                                    "  CENMAN_EM_OT_PR_TOTAL_UUOO " +
                                                    "  WHERE " +
                                                    "  CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COSTE_PR_UUOO , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA * CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_OTROS " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_AMBITO =? ) AS COSTE_PR_OTROS_PROPIOS , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA * CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_OTROS " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_AMBITO =? ) AS COSTE_PR_OTROS_AJENOS , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS ) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_RRHH_PROPIO " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS HORAS_PR_PROPIO , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS ) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_RRHH_ADMIN " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS HORAS_PR_ADMIN , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS ) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_TANTO_ALZADO " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_TANTO_ALZADO .ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS HORAS_PR_TTO_ALZADO , " +

						    "  ( SELECT " +
						    "  NVL ( SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS ) , 0 ) " +
						    "  FROM " +
						    "  CENMAN_EM_OT_PR_TOTAL_UUOO " +
						    "  WHERE " +
						    "  CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS HORAS_PR_UUOO " +

                                                    "  FROM " + 
						    "  CENMAN_EM_ORDEN_TRABAJO , " + 
						    "  CENMAN_EM_OT_ESTADOS , " + 
                                                    "  CENMAN_EM_OT_ELEMENTOS , " +
                                                    "  ( SELECT ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,COD_FUNCIONAL,NOM_FUNCIONAL,ITEM_F FROM CENBDE_V_ELEMENTOS " +
                                                    "    WHERE ( ID_SECUENCIAL_ELEMENTOS = ? OR 1= ? )  " +
                                                    "   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
                                                    "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS " +

                                                    "  WHERE " +
                                                    "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ) AND " +
                                                    "  ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " +
                                                    "  ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) " +
                                                    "   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN ( ? ) OR 0=? ) " +
                                                    "   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ? OR 0=? ) " +
                                                    "   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) " +
                                                    "   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) > = TO_DATE ( ? , 'YYYY-MM-DD' ) " +
                                                    "   AND TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) < = TO_DATE ( ? , 'YYYY-MM-DD' ) ) OR 0=? ) " +
                                                    "   AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) >= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
                                                    "   AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) <= TO_DATE ( ? , 'YYYY-MM-DD' ) ) OR 0=? ) " +
                                                    "   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO = ? OR 0=? ) " +
                                                    "   AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? OR 0=? ) " +
                                                    "   AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE = ? OR 0=? ) " +
                                                    "   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) " +
                                                    "   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? OR 0=? ) " +
                                                    
                                                    "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT ( + ) " +

                                                    "   AND ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? " +
                                                    "   AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) >= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
                                                    "   AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) <= TO_DATE ( ? , 'YYYY-MM-DD' ) ) OR 0=? ) " +
                                                    "   AND ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? " +
                                                    "   AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) >= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
                                                    "   AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'YYYY-MM-DD' ) , 'YYYY-MM-DD' ) <= TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
                                                    "   OR 0=? ) " +
                                                    "   AND (0 =? " +
                                                    "   OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) " +
                                                    "   ) " + 
                                                    "   AUX " + 
                                                    "  GROUP BY " +
                                                    "   ID_OT ) OT_COSTES_HORAS , " +
                                                    "  CENMAN_EM_ORDEN_TRABAJO AUX , " +
                                                    "  CENMAN_EM_ACCION_MANTENIMIENTO , " +
                                                    "  CENBDE_V_ELEMENTOS  " +
                                                    "   WHERE " +
                                                    "   ( OT_COSTES_HORAS.ID_OT = AUX.ID_OT ) AND " +
                                                    "   ( AUX.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + ) ) AND " + 
                                                    "   ( AUX.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS (+) )" 
                                                    ;
 
        // Every LAN_i18N marker in the CENBDT_TRASLATE_VIEWID calls becomes the user's upper-cased
        // language. For example, with language es the last argument reads 'ES'. The language goes
        // into the SQL text rather than being bound, so this must happen before prepareStatement.
        queryText = CENMAN_EM_PrintReportDataOtOptimized_Query.replaceLanguage (queryText, "LAN_i18N", strLanguageUser);

        // Only block 0 is used; the earlier check guarantees exactly one block exists.
        Vector queryArguments = (Vector) vArguments.get (0); 
        // The 48 entries are 47 strings plus the String[] at index 16. Values 2 and 3 are bound
        // twice and the array expands, so the SQL gets 49 + n placeholders for n states. For one
        // state that is 50, matching the Vector(50) capacity below.
        if (queryArguments.size () != 48)
           throw new GcqsQuerySystemException (1, "Invalid number of arguments");

        // Tells the ClassCastException handler whether the cast in progress expected the String[],
        // choosing code 11 over 12. It is assigned before each cast because the handler reads
        // whatever value was set last.
        boolean bArrayExpected = false;
        try
        {
            Vector vParams = new Vector (50);
            bArrayExpected = false;
            // Binding follows the order of the placeholders in the SQL text, not the argument
            // order. Arg 0 feeds the COD_CLAVE filter of the PLANTA lookup, and arg 1 feeds the
            // TIPO_DOCUMENTO filter of DES_DOCUMENTO.
            vParams.add ((String) queryArguments.get(0));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(1));
            bArrayExpected = false;
            // Args 2 and 3 are the FLG_AVERIA output values for stored 0 and 1. A NULL flag counts
            // as 0 through NVL, and any other stored value yields NULL because that DECODE has no
            // default.
            vParams.add ((String) queryArguments.get(2));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(3));
            bArrayExpected = false;
            // The same two values are bound again for the FLG_RELEVANTE DECODE, which is why
            // indexes 2 and 3 repeat here.
            vParams.add ((String) queryArguments.get(2));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(3));
            bArrayExpected = false;
            // Args 4, 5 and 6 are the INDICA_TRABAJO values for a nonzero summed COSTE_PR_UUOO,
            // COSTE_PR_TTO_ALZADO and COSTE_PR_ADMIN, with admin checked first. Example: admin sum
            // 0, TTO_ALZADO sum 120 and UUOO sum 50 give arg 5. All three at 0 give NULL, which
            // shows as a single space.
            vParams.add ((String) queryArguments.get(4));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(5));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(6));
            bArrayExpected = false;
            // Args 7 to 10 are COD_AMBITO values. Arg 7 picks CENMAN_EM_OT_PR_MATERIAL rows priced
            // as CAN_PREVISTA times IMP_UNITARIO for COSTE_PR_MATERIAL_AJENO. Arg 8 picks rows
            // summed by IMP_TOTAL for COSTE_PR_MATERIAL_PROPIO_1, which is added to the repuestos
            // sum. Args 9 and 10 split CENMAN_EM_OT_PR_OTROS into COSTE_PR_OTROS_PROPIOS and
            // COSTE_PR_OTROS_AJENOS.
            vParams.add ((String) queryArguments.get(7));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(8));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(9));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(10));
            bArrayExpected = false;
            // Args 11 to 13 drive the element subtree. CONNECT BY starts at the element given by
            // arg 13 and walks down to rows whose COD_FUNCIONAL_PADRE equals the prior
            // COD_FUNCIONAL. The WHERE filter, ID_SECUENCIAL_ELEMENTOS = arg 11 OR 1 = arg 12,
            // keeps one element, or the whole subtree when arg 12 is 1.
            vParams.add ((String) queryArguments.get(11));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(12));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(13));
            bArrayExpected = false;
            // From here most filters come in pairs, value then switch, written as column = value
            // OR 0 = switch. A switch of 0 makes the condition true and turns the filter off; any
            // other switch applies it. Args 14 and 15 filter COD_SERV_EJEC.
            vParams.add ((String) queryArguments.get(14));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(15));
            bArrayExpected = true;
            // Index 16 must be a String[] of states for the COD_ESTADO IN list. A String here
            // throws ClassCastException while bArrayExpected is true, which gives code 11.
            String[] aEstados = (String[]) queryArguments.get (16);
            // An empty array is refused because an IN list with no values is not valid SQL.
            if (aEstados.length == 0)
                    throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
            // Builds one ? per state and binds the values in the same order, right after arg 15.
            // The IN list sits between the COD_SERV_EJEC pair and the arg 17 switch in the SQL
            // text.
            StringBuffer sbEstados = new StringBuffer ();
            for (int i = 0; i < aEstados.length; i++)
            {
                sbEstados.append (i == 0 ? "?" : ", ?");
                vParams.add (aEstados[i]);
            }
            // Rewrites the IN ( ? ) in the text; for example, states X, Y and Z yield IN ( ?, ?, ?
            // ). replaceLanguage replaces every occurrence, so any other IN ( ? ) added to the SQL
            // would be rewritten too.
            queryText = CENMAN_EM_PrintReportDataOtOptimized_Query.replaceLanguage (queryText, "IN ( ? )", "IN ( " + sbEstados.toString () + " )");
            bArrayExpected = false;
            // Arg 17 switches the state list. With 0 the list is ignored, but it still has to be
            // non-empty and its values are still bound.
            vParams.add ((String) queryArguments.get(17));
            bArrayExpected = false;
            // Args 18 to 21 are the value and switch pairs for COD_CONDIC_OP and ID_PROYECTO.
            vParams.add ((String) queryArguments.get(18));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(19));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(20));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(21));
            bArrayExpected = false;
            // Args 22 to 24 filter FEC_GENERACION_TS by day: a from and a to date as YYYY-MM-DD
            // text, then the switch. Both bounds are inclusive, because TO_CHAR and TO_DATE
            // truncate the timestamp to its day before comparing.
            vParams.add ((String) queryArguments.get(22));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(23));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(24));
            bArrayExpected = false;
            // Args 25 to 27 apply the same inclusive day range to FEC_REAL_FINAL_TS.
            vParams.add ((String) queryArguments.get(25));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(26));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(27));
            bArrayExpected = false;
            // Args 28 to 37 are value and switch pairs for COD_MOTIVO, FLG_AVERIA, FLG_RELEVANTE,
            // ID_TIPO_TBJO and ID_REVISION. The flag values here are compared with stored flags,
            // unlike args 2 and 3, which are output values.
            vParams.add ((String) queryArguments.get(28));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(29));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(30));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(31));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(32));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(33));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(34));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(35));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(36));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(37));
            bArrayExpected = false;
            // Args 38 to 41 are a state code, from day, to day and switch. They constrain the
            // CENMAN_EM_OT_ESTADOS row joined to each ID_OT, so a kept ID_OT needs a state row
            // with that code dated within the range.
            vParams.add ((String) queryArguments.get(38));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(39));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(40));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(41));
            bArrayExpected = false;
            // Args 42 to 45 repeat that shape against the same joined state row. Enabling both
            // groups therefore needs one row that meets both codes and ranges.
            vParams.add ((String) queryArguments.get(42));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(43));
            bArrayExpected = false;
            // The order flips for the last pair: arg 46 is the switch and arg 47 the
            // COD_CONTRATISTA value, matching 0 = ? OR column = ? in the SQL.
            vParams.add ((String) queryArguments.get(44));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(45));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(46));
            bArrayExpected = false;
            vParams.add ((String) queryArguments.get(47));

            // Created from the fully rewritten text, so the placeholder count now equals
            // vParams.size().
            preparedStatement = conndbcenman.prepareStatement (queryText);
            // In JDBC, a limit of zero means no row limit.
            preparedStatement.setMaxRows (0);
            // Every value is bound with setString at JDBC's 1-based indexes. Oracle converts the
            // text implicitly for numeric comparisons such as 0 = ? and for TO_DATE.
            for (int i = 0; i < vParams.size (); i++)
                preparedStatement.setString (i + 1, (String) vParams.get (i));
        }
        catch (ClassCastException ex_)
        {
            // Code 11 when the value at index 16 was not a String[]; code 12 when a scalar
            // argument was not a String.
            throw new GcqsQuerySystemException ((bArrayExpected ? 11 : 12 ) , ((bArrayExpected ) ? "An array value" : "A primitive value") + " was expected");
        }

    }

    /**
     * Replaces every non-overlapping occurrence of a literal pattern (not a regex), scanning left
     * to right. It serves both the language marker and the IN list. Example: input "a LAN_i18N b
     * LAN_i18N" with replacement "ES" gives "a ES b ES".
     */
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) 
    {
        // An empty pattern would match at startIdx without advancing it and loop forever, so the
        // input is returned unchanged.
        if (aOldPattern.equals("")) {  
            return aInput;
        }
 
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            // Resumes after the match, so inserted text is never rescanned; replacing ? with ??
            // still terminates.
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Borrows the pooled dbcenman connection when none is held and the caller has not supplied
     * one. It returns false with strError filled if the pool throws. A connection already held is
     * reused, so repeated execute(int) calls keep the same one.
     */
    private boolean openConnections ()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_PrintReportDataOtOptimized_Query");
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
     * Returns a pooled connection and clears the field; a caller-supplied connection is left open
     * and kept. It returns false with strError filled if the pool throws.
     */
    private boolean closeConnections ()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection ("dbcenman", "CENMAN_EM_PrintReportDataOtOptimized_Query", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even after a failed release, so openConnections borrows a new connection
            // next time rather than reusing this one.
            conndbcenman = null;
        }

        return bOk;
    }

    /**
     * Runs the prepared statement and, only on success, replaces vResultSet with a single [query
     * name, ResultSet] entry, the shape getResultSet reads. A failure leaves the previous results
     * in place. SQL errors become code -1 and any other exception, such as no statement having
     * been prepared, becomes code -2.
     */
    private boolean executeQuerys () throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector (1);
            Vector vResultSetQuery = new Vector (2);

            // This name must equal the string that getResultSet compares against.
            vResultSetQuery.add (0, "CENMAN_EM_PRINTREPORTDATAOTOPTIMIZED_QUERY");
            vResultSetQuery.add (1, preparedStatement.executeQuery()); 

            vResultSetAux.add (0, vResultSetQuery);

            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException (-1, sqlex.toString());
        } 
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException (-2, ex.toString());
        } 
    }
}
