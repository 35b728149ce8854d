/*
 * Runs two read-only Oracle filter queries through the IExecutorMethod contract: one over a
 * revision's element tree and one over the work orders that hang from it. init stores the user
 * language and the argument blocks. execute prepares both statements, then binds and runs them,
 * and getResultSet returns each result by query name. Arguments arrive as strings in two blocks of
 * 53 and 83 values and are converted to longs, strings or dates at fixed positions. The connection
 * comes either from the shared pool, taken in prepare and returned in closeStatements, or from
 * setConnection, in which case this class never returns it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds one connection, two prepared statements and the last results per instance, all replaced on
 * each execute with no synchronization, so one instance serves one caller at a time.
 */
public class CENMAN_RP_FILTER_ELEMENT_REVISION_DES implements IExecutorMethod
{
	/**
	 * Collects error messages, each ending in CRLF; openConnections, closeConnections and
	 * closeStatements each reset it to empty first, so it only describes the latest of those
	 * calls.
	 */
	private String strError = null;
    private String strMethodName = null;
    /**
     * Two blocks of String values, index 0 for the element query and index 1 for the work-order
     * query; prepare checks the block count and executeQuerys checks the size of each block.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys; after that, a two-entry vector of [query
     * name, ResultSet] pairs in query order.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once a non-null external connection is given; from then on openConnections and
     * closeConnections leave the pool alone and the connection stays assigned.
     */
    private boolean bSetConnection = false;
    // Variable que coge el lenguaje del usuario al iniciar el init.
    private String strLanguageUser = null;

    /**
     * Statement for the element query, rebuilt by prepare on every execute and released by
     * closeStatements; ps1 plays the same role for the work-order query.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;

    /**
     * Pool handle taken when the instance is created, used only while bSetConnection is false,
     * under the pool name dbcenman with the class name as second argument.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

	/**
	 * Must run before any execute, because prepare reads the language and the argument vector
	 * stored here; a null strLanguage throws at toUpperCase. The user id, name, profile and
	 * country are accepted but not kept.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
						  long lProfileId, String strLanguage, String strCountry)
    {
    	strMethodName = strMethod;
		// Guardamos el lenguaje del usuario en mayúsculas; se escapan las comillas simples
		// porque el valor se inserta dentro de un literal SQL.
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        // The vector is stored by reference, not copied, so changes the caller makes to it
        // afterwards show up in the next execute.
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored and leaves the current setup unchanged. For a non-null one, any
     * pooled connection still held goes back to the pool first, because once bSetConnection is
     * true closeConnections no longer frees it.
     */
    public void setConnection (Connection conn)
    {
        // Cierra la conexión (si la hay)
        if (conn != null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    // No controlamos el número máximo de registros en ninguna query.
    public Vector getMaxNumberOfRecords ()
    {
        // One entry per query, in the same order as the result blocks; the zeros match
        // setMaxRows(0) in prepare, which in JDBC means no row limit.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Block 0 holds the element query and block 1 the work-order query, and element 1 of each
     * block is the ResultSet. This needs a prior successful execute, because vResultSet is null
     * before that.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
    	if (strQueryName.equals("CENMAN_RP_FILTER_ER_ELEMENTOS_WITH_COST"))
        {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
		else if (strQueryName.equals("CENMAN_RP_FILTER_ER_OTS_QUERY_WITH_COST"))
        {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        }
        else
        {
            // Names are matched exactly, so any other name, including one that differs only in
            // case, fails here with code 13.
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    public boolean execute () throws GcqsQuerySystemException
    {
        // TYPE_FORWARD_ONLY is the JDBC default scroll type.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Prepares both statements on the current connection with the current arguments, then binds
     * and runs them. Unlike the overloads that take a method name, it does not close the previous
     * statements first.
     */
    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // JDBC failures raised in prepare, such as bad SQL text or a failed pool checkout,
            // reach the caller as code -1 with the exception text.
            throw new GcqsQuerySystemException( -1, ex.toString());
        }
    }

    public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        // Same as the three-argument form, using a forward-only cursor.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        // Primero cerramos los PreparedStatements y llamamos a prepare() de nuevo.
        try
        {
            // closeStatements also returns a pooled connection, so prepare then takes a fresh one
            // from the pool; an external connection stays in place.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // prepare() checks the block count of the new vector, which is stored just above. The
            // inner block sizes of the new vector are checked in executeQuerys.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // A failure while closing the old statements lands here before the new method name and
            // arguments are stored, so the instance keeps its previous arguments.
            throw new GcqsQuerySystemException( -1, ex.toString());
        }
    }

    public Vector getResults ()
    {
        // Returns the live vector of [name, ResultSet] pairs, not a copy, or null before the first
        // successful run.
        return vResultSet;
    }

    /**
     * Closes both statements, which under JDBC also closes any result sets they produced, and then
     * hands back a pooled connection. Each close is tried even if the other fails, and both
     * references are cleared either way, so a second call finds nothing left to close.
     */
    public void closeStatements() throws SQLException
    {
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
        	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        	bError = true;
        }
        ps0 = null;

        try
        {
            if (ps1 != null)
            {
                ps1.close();
            }
        }
        catch (SQLException sqlex)
        {
        	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
        	bError = true;
        }
        ps1 = null;

        // Throws if a statement close failed or if returning the pooled connection failed. The
        // release runs only when both closes succeeded, because || stops at the first true
        // operand.
        if (bError || ! closeConnections())
        	throw new SQLException(strError);
    }

    /**
     * Checks the block count, opens the connection if needed, then builds, localises and prepares
     * both SQL texts; binding is left to executeQuerys. Both statements are read-only and use the
     * caller's scroll type.
     */
    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly two blocks are required, one per query; a vector of size 1 or 3 fails with code
        // 6 before any connection is taken.
        if (vArguments.size() != 2)
        {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // A pool failure becomes an SQLException carrying the collected message, which the execute
        // methods report as code -1.
        if (! openConnections())
        	throw new SQLException(strError);

        // TOKEN0
        String sQueryToken0 =
			"SELECT " +
				" 	CENMAN_RP_ELEMENTOS.ID_NIVEL , " +
				" 	CENMAN_RP_REVISION_NIVEL.DES_NIVEL , " +
				" 	CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , " +
				" 	CENMAN_RP_ELEMENTOS.COD_ELEMENTO , " +
				" 	CENMAN_RP_ELEMENTOS.DES_ELEMENTO , " +
				" 	 ( SELECT CENMAN_PERSONAL.COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ) AS RESPONSABLE , " +
				" 	CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO , " +
				" 	CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , " +
				" 	CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO , " +
				" 	CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL , " +
				" 	(CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO , 'LAN_i18N')) AS ESTADO , " +
				" 	CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
				" 	CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK , " +
				" 	NVL ( CENMAN_RP_ELEMENTOS.AVANCE , 0 ) AS AVANCE , " +
				" 	 ( SELECT COUNT ( CENMAN_RP_INCIDENCIAS.ID_INCIDENCIA ) FROM CENMAN_RP_INCIDENCIAS WHERE CENMAN_RP_INCIDENCIAS.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS NUMERO_INCIDENCIAS , " +
				" 	CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X , " +
				" 	CENMAN_RP_ELEMENTOS.FLG_NUEVO , " +
				" 	CENMAN_RP_ELEMENTOS.FLG_CRITICO , " +
				" 	CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE , " +
				" 	CENMAN_RP_ELEMENTOS.FEC_ALTA , " +
				" 	CENMAN_RP_ELEMENTOS.PESO , " +
				" 	 ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision rv where rv.id_revision=CENMAN_RP_ELEMENTOS.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ) AS DES_S_EJECUTOR , " +
				" 	CENMAN_RP_ELEMENTOS_PADRE.COD_ELEMENTO AS COD_ELEMENTO_PADRE , " +
				" 	CENMAN_RP_ELEMENTOS_PADRE.DES_ELEMENTO AS DES_ELEMENTO_PADRE , " +
				" 	CENMAN_RP_ELEMENTOS.ID_PADRE_REV , " +
				" 	CENMAN_RP_ELEMENTOS.COD_ESTADO , " +
				" 	CENMAN_RP_ELEMENTOS.COD_SERV_EJEC , " +
				" 	CENMAN_RP_ELEMENTOS.ID_RESPONSABLE , " +
				" 	 ( SELECT SUM ( ( NVL ( OT.COSTE_MATERIAL_EXTERNO , 0 ) + " +
				" 			 	 NVL ( OT.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) + " +
				" 			 	 NVL ( OT.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + " +
				" 			 	 NVL ( OT.COSTE_OTROS_EXTERNO , 0 ) + " +
				" 			 	 NVL ( OT.COSTE_OTROS_PROPIO , 0 ) + " +
				" 			 	 NVL ( OT.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) + " +
				" 			 	 NVL ( OT.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + " +
				" 			 	 NVL ( OT.COSTE_PERSONAL_PROPIO , 0 ) + " +
				" 			 	 NVL ( OT.COSTE_UNIDADES_OBRA , 0 ) ) - " +
				" 			 	  ( NVL ( ( SELECT SUM ( MAT.CAN_PREVISTA * MAT.IMP_UNITARIO ) FROM CENMAN_EM_OT_PR_MATERIAL MAT " +
				" 			 	 WHERE MAT.ID_OT = OT.ID_OT AND NVL ( OT.FLG_NUEVO , 0 ) = ? AND MAT.COD_AMBITO = 'EXTERNO' ) , 0 ) + " +
				" 			 	 NVL ( ( SELECT SUM ( MAT.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_MATERIAL MAT " +
				" 			 	 WHERE MAT.ID_OT = OT.ID_OT AND NVL ( OT.FLG_NUEVO , 0 ) = ? AND MAT.COD_AMBITO = 'PROPIO' ) , 0 ) + " +
				" 		  		 NVL ( ( SELECT SUM ( OTR.CTE_UNITARIO * OTR.CAN_PREVISTA ) FROM CENMAN_EM_OT_PR_OTROS OTR " +
				" 			 	 WHERE OTR.ID_OT = OT.ID_OT AND NVL ( OT.FLG_NUEVO , 0 ) = ? ) , 0 ) + " +
				" 			 	 NVL ( ( SELECT SUM ( REP.CAN_PREVISTA * REP.IMP_UNITARIO ) FROM CENMAN_EM_OT_PR_REPUESTOS REP " +
				" 			 	 WHERE REP.ID_OT = OT.ID_OT AND NVL ( OT.FLG_NUEVO , 0 ) = ? ) , 0 ) + " +
				" 			 	 NVL ( ( SELECT SUM ( PRO.NUM_HORAS * PRO.IMP_HORA ) FROM CENMAN_EM_OT_PR_RRHH_PROPIO PRO " +
				" 			 	 WHERE PRO.ID_OT = OT.ID_OT AND NVL ( OT.FLG_NUEVO , 0 ) = ? ) , 0 ) + " +
				" 			 	 NVL ( ( SELECT SUM ( ADM.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_ADMIN ADM " +
				" 			 	 WHERE ADM.ID_OT = OT.ID_OT AND NVL ( OT.FLG_NUEVO , 0 ) = ? ) , 0 ) + " +
				" 			 	 NVL ( ( SELECT SUM ( TA.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_TANTO_ALZADO TA " +
				" 			 	 WHERE TA.ID_OT = OT.ID_OT AND NVL ( OT.FLG_NUEVO , 0 ) = ? ) , 0 ) + " +
				" 			 	 NVL ( ( SELECT SUM ( UO.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_TOTAL_UUOO UO " +
				" 			 	 WHERE UO.ID_OT = OT.ID_OT AND NVL ( OT.FLG_NUEVO , 0 ) = ? ) , 0 ) ) ) " +
				" 	 	  FROM CENMAN_EM_ORDEN_TRABAJO OT " +
				" 	 	  WHERE " +
				" 	 	  OT.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION AND " +
				" 	 	  OT.ID_PADRE_REV IN ( SELECT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE " +
				" 	 		  	 START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
				" 	 		   	 CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV ) ) AS DESVIO " +
				" FROM " +
				" CENMAN_RP_ELEMENTOS , " +
				" CENMAN_RP_ELEMENTOS CENMAN_RP_ELEMENTOS_PADRE , " +
				" CENMAN_RP_REVISION_NIVEL " +
				" WHERE " +
				" 	 ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS_PADRE.ID_ELEMENTO ( + ) ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND " +
				" 	 ( ( CENMAN_RP_ELEMENTOS.ID_NIVEL=? OR 0=? ) AND  " +
				" 	 CENMAN_RP_ELEMENTOS.ID_NIVEL=CENMAN_RP_REVISION_NIVEL.ID_NIVEL ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? OR 0=? ) AND " +
				" 	 ( UPPER ( CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) LIKE UPPER ( ? ) OR 0=? ) AND " +
				" 	 ( ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN  " +
				" 	 ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
				" 	 START WITH UPPER ( CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) LIKE UPPER ( ? ) " +
				" 		CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV AND 1=? ) ) " +
				" 		OR 0=? ) AND " +
				" 	 ( ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
				" 	  	 ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
				" 		START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
				" 		CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV AND 0=? ) ) " +
				" 		OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
				" 	 ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
				" 		START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
				" 		( SELECT DISTINCT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) " +
				" 		CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) OR 0=? ) AND " +
				" 		 ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
				" 		START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
				" 		( SELECT DISTINCT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) " +
				" 		CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC=? OR 0=? ) AND  " +
				" 	 ( CENMAN_RP_ELEMENTOS.COD_ESTADO=? OR 0=? ) AND  " +
				" 	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO>=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO<=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL>=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL<=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO>=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO<=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL>=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL<=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.FEC_ALTA>=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.FEC_ALTA<=? OR 0=? ) AND " +
				" 	 ( CENMAN_RP_ELEMENTOS.FLG_NUEVO=? OR 0=? ) " +
				" 	  ORDER BY " +
				" 	 CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , " +
				" 	CENMAN_RP_ELEMENTOS.COD_ELEMENTO DESC";

        // Each element filter has the form (condition OR 0=?), so its switch parameter turns it
        // off when 0 and on otherwise: ID_NIVEL=7 with switch 0 returns every level, and with
        // switch 1 only level 7. The description filter uses LIKE, so the caller supplies the
        // wildcards. The two tree filters start from the matched elements and follow children only
        // while their inner 1=? or 0=? holds; otherwise only the start rows pass. The order and
        // contractor filters instead climb from the parent elements of matching work orders up to
        // the root.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        // DESVIO sums, over the revision's work orders whose parent lies in this element's
        // subtree, the nine recorded cost columns minus planned amounts from eight planning
        // tables. Each planned amount counts only when the order's FLG_NUEVO, with null read as 0,
        // equals its placeholder (placeholders 1 to 8). Example: recorded costs of 1000 and
        // planned material of 300 give 700 when the flag matches and 1000 when it does not. An
        // element with no orders gets null, because SUM over no rows is null.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero lifts any JDBC row limit. Rows are sorted by level number, then element code
        // descending. Through the outer join, elements without a parent still appear, with a null
        // parent code and description.
        ps0.setMaxRows(0);

       // TOKEN1
        String sQueryToken1 =
				" SELECT DISTINCT " +
				" 	 11111 AS ID_NIVEL , " +
				" 	 'OT' AS DES_NIVEL , " +
				" 	 TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT ) AS COD_ELEMENTO , " +
				" 	 CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_ELEMENTO , " +
				" 	 CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA AS CONTRATISTA , " +
				" 	 ( SELECT CENMAN_PEDIDO.DES_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS CONTRATO , " +
				" 	 ( SELECT CENMAN_PERSONAL.COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS RESPONSABLE , " +
				" 	 CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO , " +
				" 	 CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL , " +
				" 	 CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO , " +
				" 	 CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL , " +
				"   CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS ESTADO , " +
				" 	 CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_ELEMENTO , " +
				" 	 CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , " +
				" 	 NVL ( ( SELECT MAX ( CENMAN_EM_OT_PARTE_TRABAJO.AVANCE ) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) , 0 ) AS AVANCE , " +
				" 	 ( SELECT COUNT ( CENMAN_EM_OT_INCIDENCIAS.ID_INCIDENCIA ) FROM CENMAN_EM_OT_INCIDENCIAS WHERE CENMAN_EM_OT_INCIDENCIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUMERO_INCIDENCIAS , " +
				" 	 0 AS FLG_NUEVO ,  " +
				" 	 0 AS FLG_CRITICO ,  " +
				" 	 0 AS FLG_SIN_COSTE ,  " +
				" 	 CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS AS FEC_ALTA ,  " +
				" 	 0 AS PESO , " +
				" 	 CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , " +
				" 	 0 AS ID_RESPONSABLE ,  " +
				"   CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD ,  " +
				"   CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO ,  " +
				"   CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP ,  " +
				" 	 ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , " +
				" 			 	" +
				" 			 	" +
				"   CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM , 'LAN_i18N') AS DES_TIPO_AISLAM ,  " +
				"   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS DES_EQUIP_TBJO ,  " +
				" 	 ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) AS DESCRIPCION_FUNCIONAL1 , " +
				" 	 ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) + " +
				" 			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) + " +
				" 			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + " +
				" 			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) + " +
				" 			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) + " +
				" 			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) + " +
				" 			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + " +
				" 			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) + " +
				" 			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) ) - " +
				" 			  ( NVL ( ( SELECT SUM ( MAT.CAN_PREVISTA * MAT.IMP_UNITARIO ) FROM CENMAN_EM_OT_PR_MATERIAL MAT " +
				" 			WHERE MAT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? AND MAT.COD_AMBITO = 'EXTERNO' ) , 0 ) + " +
				" 			 NVL ( ( SELECT SUM ( MAT.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_MATERIAL MAT " +
				" 			WHERE MAT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? AND MAT.COD_AMBITO = 'PROPIO' ) , 0 ) + " +
				" 		 	 NVL ( ( SELECT SUM ( OTR.CTE_UNITARIO * OTR.CAN_PREVISTA ) FROM CENMAN_EM_OT_PR_OTROS OTR " +
				" 			WHERE OTR.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) + " +
				" 			 NVL ( ( SELECT SUM ( REP.CAN_PREVISTA * REP.IMP_UNITARIO ) FROM CENMAN_EM_OT_PR_REPUESTOS REP " +
				" 			WHERE REP.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) + " +
				" 			 NVL ( ( SELECT SUM ( PRO.NUM_HORAS * PRO.IMP_HORA ) FROM CENMAN_EM_OT_PR_RRHH_PROPIO PRO " +
				" 			WHERE PRO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) + " +
				" 			 NVL ( ( SELECT SUM ( ADM.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_ADMIN ADM " +
				" 			WHERE ADM.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) + " +
				" 			 NVL ( ( SELECT SUM ( TA.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_TANTO_ALZADO TA " +
				" 			WHERE TA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) + " +
				" 			 NVL ( ( SELECT SUM ( UO.IMP_TOTAL ) FROM CENMAN_EM_OT_PR_TOTAL_UUOO UO " +
				" 			WHERE UO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = ? ) , 0 ) ) AS DESVIO " +
				" FROM " +
				" 	CENMAN_EM_ORDEN_TRABAJO , " +
				" 	CENBDT_V_CONTRATA_EMPRESA " +
				" WHERE " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
				"  	 	SELECT " +
				"  	 	CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
				"  	 	FROM " +
				"  	 	CENMAN_RP_ELEMENTOS " +
				"  	 	WHERE " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.ID_NIVEL=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? OR 0=? ) AND " +
				"  	 	 ( UPPER ( CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) LIKE UPPER ( ? ) OR 0=? ) AND " +
				"  	 	 ( ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
				"  	 	 ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
				"  	 	 START WITH UPPER ( CENMAN_RP_ELEMENTOS.DES_ELEMENTO ) LIKE UPPER ( ? ) " +
				"  	 	 CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV AND 1=? ) ) " +
				"  	 	 OR 0=? ) AND " +
				"  	 	 ( ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN  " +
				"  	 	 ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
				"  	 	 START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " +
				"  	 	 CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV AND 0=? ) ) " +
				"  	 	 OR 0=? ) AND " +

				"  	 	 ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
				"  	 	 START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
				"  	 	 ( SELECT DISTINCT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) " +
				"  	 	 CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS " +
				"  	 	 START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN " +
				"  	 	 ( SELECT DISTINCT ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO WHERE CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) " +
				"  	 	 CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.COD_ESTADO=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO>=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO<=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL>=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL<=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO>=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO<=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL>=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL<=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FEC_ALTA>=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FEC_ALTA<=? OR 0=? ) AND " +
				"  	 	 ( CENMAN_RP_ELEMENTOS.FLG_NUEVO=? OR 0=? ) ) ) AND	  " +

				"  	 ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA =? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO =? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS>=? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS<=? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS>=? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS<=? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS>=? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS<=? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS>=? OR 0=? ) AND " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS<=? OR 0=? ) AND " +
				"  	 ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >=? OR 0=? ) AND " +
				"  	 ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) <=? OR 0=? ) AND  " +
				"  	 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO=? OR 0=? )  " +
				"  	 ORDER BY " +
				"  	 	 CENMAN_EM_ORDEN_TRABAJO.NUM_OT DESC";

        // The work-order query reuses the element filters as a subquery on ID_PADRE_REV, then adds
        // its own switch-guarded filters on contractor, order, responsible person, executing
        // service, the four timestamp ranges and FLG_NUEVO. The generation-date bounds compare
        // against FEC_GENERACION_TS cut to the day by the TO_CHAR and TO_DATE round trip, so an
        // upper bound equal to that day includes orders generated at any hour of it. Its DESVIO is
        // the same recorded-minus-planned difference, computed per order without summing over a
        // subtree.
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

        // SELECT DISTINCT drops duplicate rows. Fields the work orders lack, such as the flags,
        // PESO and ID_RESPONSABLE, come back as the constant 0, with ID_NIVEL 11111 and DES_NIVEL
        // 'OT' on every row. Rows are sorted by order number, descending.
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);


    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right, with
     * literal text that has no regular-expression meaning. Example: "'X','LAN_i18N'" with pattern
     * LAN_i18N and ES yields "'X','ES'". Because the new text lands inside quoted SQL literals,
     * init doubles single quotes in the language. The method is static and uses no instance state.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match at startIdx forever without advancing, so the input is
        // returned unchanged instead.
        if (aOldPattern.equals(""))
        {
        	return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while( (idxOld = aInput.indexOf(aOldPattern,  startIdx)) >= 0 )
        {
            result.append( aInput.substring( startIdx, idxOld ) );
            result.append( aNewPattern );
            // Resuming after the match means inserted text is never scanned again, so a
            // replacement that contains the pattern cannot cause a loop.
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when there was no match.
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /**
     * Takes a connection from the pool only when no external one was set and none is held yet, so
     * repeated prepares reuse the same pooled connection. On any exception it returns false and
     * leaves the pool's message in strError.
     */
    private boolean openConnections()
    {
    	boolean bOk = true;
    	strError = new String();

		if (! bSetConnection)
		{
			try
			{
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FILTER_ELEMENT_REVISION_DES");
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
     * Returns the pooled connection and forgets it; an external connection is neither freed nor
     * cleared. Returns false if the pool rejects the release, but the field is still cleared, so
     * the next openConnections asks the pool for a new connection.
     */
    private boolean closeConnections()
    {
    	boolean bOk = true;
    	strError = new String();

		if (! bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_FILTER_ELEMENT_REVISION_DES", conndbcenman);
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
     * Binds each block in order and runs the element query before the work-order query; both
     * result sets stay open together. Numeric slots go through Double and are truncated to long,
     * so "12.9" binds 12 and "1e3" binds 1000. A non-numeric string throws NumberFormatException
     * and, like an element that is not a String, ends as code -2. Date slots go through
     * DateConverse.stringToDate even when their switch is 0.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
		try
		{
			Vector vQueryArgument = null;

			// Results are built here and assigned to vResultSet only after both queries have run,
			// so a failure leaves the previous value of vResultSet in place.
			Vector vResultSetAux = new Vector(2);

			// TOKEN0
			vQueryArgument = (Vector) vArguments.get(0);
			// 53 values: placeholders 1 to 8 feed the DESVIO FLG_NUEVO checks, 9 is the revision
			// id, and 10 to 53 are value and switch pairs, except that each tree-filter group
			// takes three.
			if (vQueryArgument.size() != 53)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			ps0.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
			ps0.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
			ps0.setLong(5, (new Double((String) vQueryArgument.get(4))).longValue());
			ps0.setLong(6, (new Double((String) vQueryArgument.get(5))).longValue());
			ps0.setLong(7, (new Double((String) vQueryArgument.get(6))).longValue());
			ps0.setLong(8, (new Double((String) vQueryArgument.get(7))).longValue());
			ps0.setLong(9, (new Double((String) vQueryArgument.get(8))).longValue());
			ps0.setLong(10, (new Double((String) vQueryArgument.get(9))).longValue());
			ps0.setLong(11, (new Double((String) vQueryArgument.get(10))).longValue());
			ps0.setLong(12, (new Double((String) vQueryArgument.get(11))).longValue());
			ps0.setLong(13, (new Double((String) vQueryArgument.get(12))).longValue());
			// Placeholders 14 and 16 are the LIKE patterns for the description filter and the tree
			// start; 28 and 30 are the executing service and status codes, bound as text. The
			// contractor at 24 is bound as a number.
			ps0.setString(14, (String) vQueryArgument.get(13));
			ps0.setLong(15, (new Double((String) vQueryArgument.get(14))).longValue());
			ps0.setString(16, (String) vQueryArgument.get(15));
			ps0.setLong(17, (new Double((String) vQueryArgument.get(16))).longValue());
			ps0.setLong(18, (new Double((String) vQueryArgument.get(17))).longValue());
			ps0.setLong(19, (new Double((String) vQueryArgument.get(18))).longValue());
			ps0.setLong(20, (new Double((String) vQueryArgument.get(19))).longValue());
			ps0.setLong(21, (new Double((String) vQueryArgument.get(20))).longValue());
			ps0.setLong(22, (new Double((String) vQueryArgument.get(21))).longValue());
			ps0.setLong(23, (new Double((String) vQueryArgument.get(22))).longValue());
			ps0.setLong(24, (new Double((String) vQueryArgument.get(23))).longValue());
			ps0.setLong(25, (new Double((String) vQueryArgument.get(24))).longValue());
			ps0.setLong(26, (new Double((String) vQueryArgument.get(25))).longValue());
			ps0.setLong(27, (new Double((String) vQueryArgument.get(26))).longValue());
			ps0.setString(28, (String) vQueryArgument.get(27));
			ps0.setLong(29, (new Double((String) vQueryArgument.get(28))).longValue());
			ps0.setString(30, (String) vQueryArgument.get(29));
			ps0.setLong(31, (new Double((String) vQueryArgument.get(30))).longValue());
			// The even placeholders 32 to 50 are the ten date bounds on FEC_PREV_INICIO,
			// FEC_PREV_FINAL, FEC_REAL_INICIO, FEC_REAL_FINAL and FEC_ALTA, each low bound before
			// high, and each is followed by its switch.
			ps0.setDate(32, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(31))).getTime()));
			ps0.setLong(33, (new Double((String) vQueryArgument.get(32))).longValue());
			ps0.setDate(34, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(33))).getTime()));
			ps0.setLong(35, (new Double((String) vQueryArgument.get(34))).longValue());
			ps0.setDate(36, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(35))).getTime()));
			ps0.setLong(37, (new Double((String) vQueryArgument.get(36))).longValue());
			ps0.setDate(38, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(37))).getTime()));
			ps0.setLong(39, (new Double((String) vQueryArgument.get(38))).longValue());
			ps0.setDate(40, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(39))).getTime()));
			ps0.setLong(41, (new Double((String) vQueryArgument.get(40))).longValue());
			ps0.setDate(42, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(41))).getTime()));
			ps0.setLong(43, (new Double((String) vQueryArgument.get(42))).longValue());
			ps0.setDate(44, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(43))).getTime()));
			ps0.setLong(45, (new Double((String) vQueryArgument.get(44))).longValue());
			ps0.setDate(46, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(45))).getTime()));
			ps0.setLong(47, (new Double((String) vQueryArgument.get(46))).longValue());
			ps0.setDate(48, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(47))).getTime()));
			ps0.setLong(49, (new Double((String) vQueryArgument.get(48))).longValue());
			ps0.setDate(50, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(49))).getTime()));
			ps0.setLong(51, (new Double((String) vQueryArgument.get(50))).longValue());
			ps0.setLong(52, (new Double((String) vQueryArgument.get(51))).longValue());
			ps0.setLong(53, (new Double((String) vQueryArgument.get(52))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_FILTER_ER_ELEMENTOS_WITH_COST");
			// The ResultSet produced here belongs to ps0 and is closed along with it.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// TOKEN1
			vQueryArgument = (Vector) vArguments.get(1);
			// 83 values: the first 53 mirror the element block placeholder for placeholder.
			// Placeholders 54 to 83 are the work-order filters: contractor, order, responsible
			// person, service code as text at 60, eight timestamp bounds, two generation-date
			// bounds and FLG_NUEVO, each with its switch.
			if (vQueryArgument.size() != 83)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			ps1.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps1.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			ps1.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
			ps1.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
			ps1.setLong(5, (new Double((String) vQueryArgument.get(4))).longValue());
			ps1.setLong(6, (new Double((String) vQueryArgument.get(5))).longValue());
			ps1.setLong(7, (new Double((String) vQueryArgument.get(6))).longValue());
			ps1.setLong(8, (new Double((String) vQueryArgument.get(7))).longValue());
			ps1.setLong(9, (new Double((String) vQueryArgument.get(8))).longValue());
			ps1.setLong(10, (new Double((String) vQueryArgument.get(9))).longValue());
			ps1.setLong(11, (new Double((String) vQueryArgument.get(10))).longValue());
			ps1.setLong(12, (new Double((String) vQueryArgument.get(11))).longValue());
			ps1.setLong(13, (new Double((String) vQueryArgument.get(12))).longValue());
			ps1.setString(14, (String) vQueryArgument.get(13));
			ps1.setLong(15, (new Double((String) vQueryArgument.get(14))).longValue());
			ps1.setString(16, (String) vQueryArgument.get(15));
			ps1.setLong(17, (new Double((String) vQueryArgument.get(16))).longValue());
			ps1.setLong(18, (new Double((String) vQueryArgument.get(17))).longValue());
			ps1.setLong(19, (new Double((String) vQueryArgument.get(18))).longValue());
			ps1.setLong(20, (new Double((String) vQueryArgument.get(19))).longValue());
			ps1.setLong(21, (new Double((String) vQueryArgument.get(20))).longValue());
			ps1.setLong(22, (new Double((String) vQueryArgument.get(21))).longValue());
			ps1.setLong(23, (new Double((String) vQueryArgument.get(22))).longValue());
			ps1.setLong(24, (new Double((String) vQueryArgument.get(23))).longValue());
			ps1.setLong(25, (new Double((String) vQueryArgument.get(24))).longValue());
			ps1.setLong(26, (new Double((String) vQueryArgument.get(25))).longValue());
			ps1.setLong(27, (new Double((String) vQueryArgument.get(26))).longValue());
			ps1.setString(28, (String) vQueryArgument.get(27));
			ps1.setLong(29, (new Double((String) vQueryArgument.get(28))).longValue());
			ps1.setString(30, (String) vQueryArgument.get(29));
			ps1.setLong(31, (new Double((String) vQueryArgument.get(30))).longValue());
			ps1.setDate(32, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(31))).getTime()));
			ps1.setLong(33, (new Double((String) vQueryArgument.get(32))).longValue());
			ps1.setDate(34, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(33))).getTime()));
			ps1.setLong(35, (new Double((String) vQueryArgument.get(34))).longValue());
			ps1.setDate(36, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(35))).getTime()));
			ps1.setLong(37, (new Double((String) vQueryArgument.get(36))).longValue());
			ps1.setDate(38, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(37))).getTime()));
			ps1.setLong(39, (new Double((String) vQueryArgument.get(38))).longValue());
			ps1.setDate(40, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(39))).getTime()));
			ps1.setLong(41, (new Double((String) vQueryArgument.get(40))).longValue());
			ps1.setDate(42, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(41))).getTime()));
			ps1.setLong(43, (new Double((String) vQueryArgument.get(42))).longValue());
			ps1.setDate(44, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(43))).getTime()));
			ps1.setLong(45, (new Double((String) vQueryArgument.get(44))).longValue());
			ps1.setDate(46, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(45))).getTime()));
			ps1.setLong(47, (new Double((String) vQueryArgument.get(46))).longValue());
			ps1.setDate(48, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(47))).getTime()));
			ps1.setLong(49, (new Double((String) vQueryArgument.get(48))).longValue());
			ps1.setDate(50, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(49))).getTime()));
			ps1.setLong(51, (new Double((String) vQueryArgument.get(50))).longValue());
			ps1.setLong(52, (new Double((String) vQueryArgument.get(51))).longValue());
			ps1.setLong(53, (new Double((String) vQueryArgument.get(52))).longValue());
			ps1.setLong(54, (new Double((String) vQueryArgument.get(53))).longValue());
			ps1.setLong(55, (new Double((String) vQueryArgument.get(54))).longValue());
			ps1.setLong(56, (new Double((String) vQueryArgument.get(55))).longValue());
			ps1.setLong(57, (new Double((String) vQueryArgument.get(56))).longValue());
			ps1.setLong(58, (new Double((String) vQueryArgument.get(57))).longValue());
			ps1.setLong(59, (new Double((String) vQueryArgument.get(58))).longValue());
			ps1.setString(60, (String) vQueryArgument.get(59));
			ps1.setLong(61, (new Double((String) vQueryArgument.get(60))).longValue());
			// The even placeholders 62 to 80 carry the ten date bounds; the last two are the
			// day-level generation-date limits.
			ps1.setDate(62, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(61))).getTime()));
			ps1.setLong(63, (new Double((String) vQueryArgument.get(62))).longValue());
			ps1.setDate(64, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(63))).getTime()));
			ps1.setLong(65, (new Double((String) vQueryArgument.get(64))).longValue());
			ps1.setDate(66, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(65))).getTime()));
			ps1.setLong(67, (new Double((String) vQueryArgument.get(66))).longValue());
			ps1.setDate(68, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(67))).getTime()));
			ps1.setLong(69, (new Double((String) vQueryArgument.get(68))).longValue());
			ps1.setDate(70, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(69))).getTime()));
			ps1.setLong(71, (new Double((String) vQueryArgument.get(70))).longValue());
			ps1.setDate(72, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(71))).getTime()));
			ps1.setLong(73, (new Double((String) vQueryArgument.get(72))).longValue());
			ps1.setDate(74, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(73))).getTime()));
			ps1.setLong(75, (new Double((String) vQueryArgument.get(74))).longValue());
			ps1.setDate(76, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(75))).getTime()));
			ps1.setLong(77, (new Double((String) vQueryArgument.get(76))).longValue());
			ps1.setDate(78, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(77))).getTime()));
			ps1.setLong(79, (new Double((String) vQueryArgument.get(78))).longValue());
			ps1.setDate(80, new java.sql.Date ((DateConverse.stringToDate((String) vQueryArgument.get(79))).getTime()));
			ps1.setLong(81, (new Double((String) vQueryArgument.get(80))).longValue());
			ps1.setLong(82, (new Double((String) vQueryArgument.get(81))).longValue());
			ps1.setLong(83, (new Double((String) vQueryArgument.get(82))).longValue());

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_RP_FILTER_ER_OTS_QUERY_WITH_COST");
			vResultSetQuery1.add(1, ps1.executeQuery());

			vResultSetAux.add(1, vResultSetQuery1 );

			// Assigned only at this point, so getResultSet never sees a block from one run mixed
			// with a block from another.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// Bind and execute failures become code -1, wrong block sizes keep their code 1, and
			// any other exception becomes code -2.
			throw new GcqsQuerySystemException( -1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException( -2, ex.toString());
		}
	}
}
