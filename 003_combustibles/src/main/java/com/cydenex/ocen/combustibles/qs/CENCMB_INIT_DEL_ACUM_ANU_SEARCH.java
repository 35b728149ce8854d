/*
 * Runs two SQL queries over CENCMB_ENTREGAS rows in a date range, each grouped by CLAVE (N_SUMIN,
 * N_UNIDAD_SUMIN and the year of FECHA_RECALCULO): one yields quantity-weighted quality results
 * per COD_PARAMETRO, the other sums quantities split by COD_ESTADO. Callers pass a Vector of two
 * 16-entry argument blocks through init or the argument-taking execute, and may supply their own
 * Connection through setConnection; otherwise one is borrowed from the shared pool. execute calls
 * prepare, which validates the blocks, opens the connection and binds both templates into
 * PreparedStatements, then executeQuerys, which runs them and stores each ResultSet under its
 * query name. getResultSet and getResults read that stored pair, and closeStatements closes both
 * statements and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * Implements IExecutorMethod with per-run state in fields; each execute overwrites the statements
 * and results of the previous one, so a result set stays usable only until the next execute or
 * closeStatements.
 */
public class CENCMB_INIT_DEL_ACUM_ANU_SEARCH implements IExecutorMethod
{
                /**
                 * Collects diagnostic text for the latest open, close or statement-close attempt;
                 * openConnections and closeConnections reset it to empty at their start, and it
                 * becomes the message of the SQLException thrown by prepare or closeStatements.
                 */
                private String strError = null, strMethodName = null;
                /**
                 * vArguments must hold exactly two Vectors of 16 entries, block 0 for the quality
                 * query and block 1 for the search query, each entry a String or a String[]
                 * depending on its position. vResultSet is null until executeQuerys succeeds, then
                 * holds two [query name, ResultSet] pairs in that same order.
                 */
                private Vector vArguments = null, vResultSet = null;
                /**
                 * True once a caller has passed a connection through setConnection; from then on
                 * openConnections and closeConnections leave conndbcencom alone, so the pool is
                 * never asked for a connection nor handed this one back, and the caller keeps
                 * ownership.
                 */
                private boolean bSetConnection = false;
                /**
                 * Upper-cased language code from init, used as the replacement text for the
                 * LAN_i18N marker in both SQL templates before they are parsed.
                 */
                private String strLanguageUser = null;
                /**
                 * Created in prepare and closed and reset to null by closeStatements;
                 * executeQuerys needs both to be non-null.
                 */
                private PreparedStatement psQuality = null, psSearch = null;
                /**
                 * Connections are requested and freed under the pool name dbcencom with this class
                 * name as second argument, and both calls use the same pair.
                 */
                private Pool refPool = Pool.getInstance ();
                /**
                 * Connection on which both statements are prepared, either borrowed from refPool
                 * in openConnections or supplied through setConnection.
                 */
                private Connection conndbcencom = null;

                /**
                 * Stores the method name and argument blocks for a later execute() and records the
                 * language; strLanguage must not be null, since toUpperCase on it would throw
                 * NullPointerException.
                 */
                public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                                                                  String strLanguage, String strCountry)
                {
                                this.strMethodName = strMethod;
                                strLanguageUser = strLanguage.toUpperCase ();
                                vArguments = vArgumentValues;
                }

                /**
                 * Adopts a caller-owned connection in place of a pooled one; a null argument is
                 * ignored and leaves the current setup unchanged.
                 */
                public void setConnection (Connection conn)
                {
                                if (conn != null)
                                {
                                                // Runs while bSetConnection may still be false, so a
                                                // connection previously borrowed from the pool is
                                                // handed back before being replaced; once
                                                // bSetConnection is true this call leaves the old
                                                // connection untouched, and its boolean result is
                                                // not checked here.
                                                closeConnections ();
                                                conndbcencom = conn;
                                                bSetConnection = true;
                                }
                }

                /**
                 * Builds a fresh two-element Vector whose entries are both Integer 0, alongside
                 * the setMaxRows(0) call that prepare makes on each statement, where 0 means JDBC
                 * applies no row limit.
                 */
                public Vector getMaxNumberOfRecords ()
                {
                                Vector vMaxNumberOfRecords = new Vector (2);
                                vMaxNumberOfRecords.add (0, new Integer (0));
                                vMaxNumberOfRecords.add (1, new Integer (0));
                                return vMaxNumberOfRecords;
                }

                /**
                 * Looks up a ResultSet by query name: the quality name maps to pair 0 and the
                 * search name to pair 1, element 1 of each pair being the ResultSet. Call it only
                 * after a successful execute; before that vResultSet is null and the lookup throws
                 * NullPointerException.
                 */
                public ResultSet getResultSet (String strQueryName)throws NameNotFoundException
                {
                                if (strQueryName.equals ("CENCMB_GET_DEL_ACUM_ANU_QUALITY_SEARCH_QUERY"))
                                {
                                                return (ResultSet)((Vector)vResultSet.get (0)).get (1);
                                }
                                else if (strQueryName.equals ("CENCMB_GET_DEL_ACUM_ANU_SEARCH_QUERY"))
                                {
                                                return (ResultSet)((Vector)vResultSet.get (1)).get (1);
                                }
                                else
                                {
                                                // Any other name, including one differing only in
                                                // case, fails with code 13 carrying the given name,
                                                // because the comparison uses equals.
                                                throw new NameNotFoundException (13,strQueryName);
                                }
                }

                /**
                 * Runs both queries with the method name and arguments already stored, passing
                 * forward-only as the browse mode.
                 */
                public boolean execute ()throws GcqsQuerySystemException
                {
                                return execute (ResultSet.TYPE_FORWARD_ONLY);
                }

                /**
                 * Chains prepare and executeQuerys; unlike the three-argument overload it closes
                 * nothing first and uses whatever init or an earlier execute call stored.
                 */
                public boolean execute (int nBrowseMode)throws GcqsQuerySystemException
                {
                                try
                                {
                                                prepare (nBrowseMode);
                                                return executeQuerys ();
                                }
                                catch (GcqsQuerySystemException ex)
                                {
                                                // Rethrown unchanged so the codes raised in prepare
                                                // (1, 6, 11, 12, 19) and in executeQuerys (-1, -2)
                                                // reach the caller as they were set.
                                                throw ex;
                                }
                                catch (SQLException ex)
                                {
                                                // Connection-open failures, prepareStatement errors
                                                // and an unfilled template index all arrive here as
                                                // SQLException and become code -1 with the exception
                                                // text.
                                                throw new GcqsQuerySystemException (-1, ex.toString ());
                                }
                }

                /**
                 * Same as the three-argument form with forward-only browse mode.
                 */
                public boolean execute (String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
                {
                                return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
                }

                /**
                 * Replaces the stored method name and arguments and reruns both queries, so one
                 * instance can serve several searches in turn.
                 */
                public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
                {
                                try
                                {
                                                // Closes the previous statements and, for a pooled
                                                // connection, returns it to the pool;
                                                // openConnections inside prepare then borrows a
                                                // fresh one. If a close fails, the SQLException is
                                                // caught below as code -1 before any new argument is
                                                // stored.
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
                                                throw new GcqsQuerySystemException (-1, ex.toString ());
                                }
                }

                /**
                 * Returns the stored Vector itself: two [query name, ResultSet] pairs, or null
                 * before any successful execute.
                 */
                public Vector getResults ()
                {
                                return vResultSet;
                }

                /**
                 * Closes both statements in separate try blocks so a failure on the first still
                 * lets the second close, then releases a pooled connection. Closing a JDBC
                 * statement also closes its current ResultSet, so rows from the last run must be
                 * read before this call.
                 */
                public void closeStatements ()throws SQLException
                {
                                strError = new String ();
                                boolean bError = false;

                                try
                                {
                                                if (psQuality != null)
                                                {
                                                                psQuality.close ();
                                                }
                                }
                                catch (SQLException sqlex)
                                {
                                                // Appends message, vendor code and SQL state for
                                                // each failure, one line each, so two failing closes
                                                // leave two lines.
                                                strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
                                                bError = true;
                                }
                                // Reset even when close threw, so a second call does not try to
                                // close the same statement again.
                                psQuality = null;

                                try
                                {
                                                if (psSearch != null)
                                                {
                                                                psSearch.close ();
                                                }
                                }
                                catch (SQLException sqlex)
                                {
                                                strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
                                                bError = true;
                                }
                                psSearch = null;

                                // When bError is already true, || skips closeConnections and the
                                // connection stays assigned; otherwise the connection is released
                                // and a false result from that step also throws.
                                if (bError || !closeConnections ())
                                {
                                                throw new SQLException (strError);
                                }
                }

                /**
                 * Validates both argument blocks, makes sure a connection is available and turns
                 * each SQL template into a prepared statement. Argument problems throw
                 * GcqsQuerySystemException during validation or binding; connection and template
                 * problems throw SQLException. If block 0 binds but block 1 fails, psQuality stays
                 * prepared until a later closeStatements.
                 */
                private void prepare (int nBrowseMode)throws SQLException, GcqsQuerySystemException
                {
                                // Code 6 when the outer Vector does not hold exactly one block per
                                // query.
                                if (vArguments.size () != 2)
                                {
                                                throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
                                }

                                // The connection is opened before any argument check, so a bad
                                // argument still leaves a pooled connection borrowed until
                                // closeStatements.
                                if (!openConnections ())
                                {
                                                throw new SQLException (strError);
                                }

                                // Each UNION branch groups by CLAVE (N_SUMIN, '_', N_UNIDAD_SUMIN,
                                // '_', four-digit year, as in 12_7_ followed by the year),
                                // COD_PARAMETRO and COD_UNIDAD. RESULTADO is a mean weighted by
                                // CANTIDAD_ENT_PAGO times FACTOR_HUMEDAD over rows with non-null
                                // RESULTADO: quantities 100 and 300, factor 1, results 10 and 20
                                // give 7000/400 = 17.5, and all-null results give NULL instead of
                                // dividing by zero. FACTOR_HUMEDAD averages only factors other
                                // than 1, weighted by quantity: 100 at 0.9 plus 100 at 1 gives
                                // 90/100 = 0.9; with no such rows both sums turn into 1, giving 1.
                                String sQueryQuality = "SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )    / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD    , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO    , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM   FROM   CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR    , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN ,    (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )   AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL )   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD   AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE   AND CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA'   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   GROUP BY   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' )    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD   UNION   SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )    /SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD    , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO    , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM   FROM   CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR    , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA , CENCMB_ENTREGAS E_VINC , CENCMB_MARCOS_ENTREGA ME_VINC, CENCMB_UNIDAD_SUMIN ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) )   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )   AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL )   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD   AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2   AND ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   AND ME_VINC.NUM_NIVEL=2   AND E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA   AND E_VINC.COD_REFERENCIA<>'MERMA'   AND E_VINC.FEC_REGUL IS NULL   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   GROUP BY   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' )    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD";
                                // Substitutes strLanguageUser for each LAN_i18N marker; text
                                // without the marker passes through unchanged.
                                sQueryQuality = replaceLanguage (sQueryQuality, "LAN_i18N",strLanguageUser);
                                Vector vQueryArgumentQuality = (Vector)vArguments.get (0);
                                // Block 0 must hold 16 entries, otherwise code 1; positions 4, 6,
                                // 7, 12, 13 and 14 must be String[] and the others String, as the
                                // casts below require.
                                if (vQueryArgumentQuality.size () != 16)
                                {
                                                throw new GcqsQuerySystemException (1, "Invalid number of arguments");
                                }

                                // Set just before each cast to say whether a String[] or a String
                                // is being read, so the ClassCastException handler can report
                                // which kind the failing position needed.
                                boolean bArrayExpectedQuality = false;

                                try
                                {
                                                // The template is filled by index; the 36 indexes 0
                                                // to 35 match in count the 36 question marks of the
                                                // SQL, 18 in each UNION branch, and getCompleteForm
                                                // below yields the text that is prepared.
                                                PatternTemplateSQL ptSQLQuality = new PatternTemplateSQL (sQueryQuality);

                                                bArrayExpectedQuality = false;
                                                // Argument 0 is the COD_EMPRESA that seeds the
                                                // CONNECT BY walk: it starts at that company's
                                                // CENBDE_ELEMENTOS rows and follows
                                                // COD_FUNCIONAL_PADRE upward, so
                                                // CENCMB_DATOS_NIVEL_AGR rows attached to the
                                                // company element or any ancestor qualify. Arguments
                                                // 1 and 2 are YYYY-MM-DD dates; the end date gets '
                                                // 23 59 59' appended so rows recalculated at any
                                                // time on that last day are included.
                                                ptSQLQuality.setArgument (0, (String)vQueryArgumentQuality.get (0),1);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (1, (String)vQueryArgumentQuality.get (1),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (2, (String)vQueryArgumentQuality.get (2),0);
                                                bArrayExpectedQuality = false;
                                                // Argument 3 is a switch: 1 makes '? = 1' true and
                                                // drops the N_UNIDAD_SUMIN filter, any other value
                                                // applies the list in argument 4. Arguments 5 with 6
                                                // (N_SUMIN) and 11 with 12 (N_COMBUSTIBLE) follow
                                                // the same pattern.
                                                ptSQLQuality.setArgument (3, (String)vQueryArgumentQuality.get (3),1);
                                                bArrayExpectedQuality = true;
                                                // An empty list is rejected with code 19 even when
                                                // its switch turns the filter off, so callers must
                                                // always send at least one element in every String[]
                                                // position.
                                                if (((String[])vQueryArgumentQuality.get (4)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (4, (String[])vQueryArgumentQuality.get (4),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (5, (String)vQueryArgumentQuality.get (5),1);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (6)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (6, (String[])vQueryArgumentQuality.get (6),0);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (7)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                // Argument 7 lists COD_ALMACEN values; argument 8
                                                // set to 1 also lets rows with a null COD_ALMACEN
                                                // through, while other values keep only the listed
                                                // codes.
                                                ptSQLQuality.setArgumentArray (7, (String[])vQueryArgumentQuality.get (7),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (8, (String)vQueryArgumentQuality.get (8),1);
                                                bArrayExpectedQuality = false;
                                                // Argument 9 must equal COD_TIPO_MOVIMIENTO exactly;
                                                // there is no switch for it.
                                                ptSQLQuality.setArgument (9, (String)vQueryArgumentQuality.get (9),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (10, (String)vQueryArgumentQuality.get (10),0);
                                                // Argument 10 is compared with the string '1',
                                                // unlike the numeric '= 1' switches, and when it is
                                                // not '1' the COD_SUBTIPO_COMBUSTIBLE list of
                                                // CENCMB_ENTREGAS comes from argument 14.
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (14)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (11, (String[])vQueryArgumentQuality.get (14),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (12, (String)vQueryArgumentQuality.get (11),1);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (12)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (13, (String[])vQueryArgumentQuality.get (12),0);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (13)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                // Argument 13 is the COD_TIPO_COMBUSTIBLE list for
                                                // CENCMB_DATOS_NIVEL_AGR, whose type must also equal
                                                // the delivery's own COD_TIPO_COMBUSTIBLE through
                                                // the join; it has no switch.
                                                ptSQLQuality.setArgumentArray (14, (String[])vQueryArgumentQuality.get (13),0);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (14)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                // Argument 14 is bound again as the
                                                // COD_SUBTIPO_COMBUSTIBLE list of
                                                // CENCMB_DATOS_NIVEL_AGR; rows with a null subtype
                                                // there match whatever the list holds.
                                                ptSQLQuality.setArgumentArray (15, (String[])vQueryArgumentQuality.get (14),0);
                                                bArrayExpectedQuality = false;
                                                // Argument 15 fills both placeholders of '(? <= 0 OR
                                                // COD_PUERTO_CARGA = ?)': zero or a negative value
                                                // disables the COD_PUERTO_CARGA filter, a positive
                                                // value must match.
                                                ptSQLQuality.setArgument (16, (String)vQueryArgumentQuality.get (15),1);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (17, (String)vQueryArgumentQuality.get (15),1);
                                                bArrayExpectedQuality = false;
                                                // Indexes 18 to 35 repeat the mapping of 0 to 17 for
                                                // the second branch. That branch takes rows in
                                                // frames with NUM_NIVEL above 2 and reads quality
                                                // results from E_VINC, the non-MERMA rows with null
                                                // FEC_REGUL in a level-2 frame sharing the same
                                                // N_UNIDAD_SUMIN; the first branch uses the results
                                                // of level-2 rows themselves. UNION drops rows the
                                                // two branches have in common.
                                                ptSQLQuality.setArgument (18, (String)vQueryArgumentQuality.get (0),1);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (19, (String)vQueryArgumentQuality.get (1),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (20, (String)vQueryArgumentQuality.get (2),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (21, (String)vQueryArgumentQuality.get (3),1);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (4)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (22, (String[])vQueryArgumentQuality.get (4),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (23, (String)vQueryArgumentQuality.get (5),1);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (6)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (24, (String[])vQueryArgumentQuality.get (6),0);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (7)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (25, (String[])vQueryArgumentQuality.get (7),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (26, (String)vQueryArgumentQuality.get (8),1);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (27, (String)vQueryArgumentQuality.get (9),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (28, (String)vQueryArgumentQuality.get (10),0);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (14)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (29, (String[])vQueryArgumentQuality.get (14),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (30, (String)vQueryArgumentQuality.get (11),1);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (12)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (31, (String[])vQueryArgumentQuality.get (12),0);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (13)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (32, (String[])vQueryArgumentQuality.get (13),0);
                                                bArrayExpectedQuality = true;
                                                if (((String[])vQueryArgumentQuality.get (14)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLQuality.setArgumentArray (33, (String[])vQueryArgumentQuality.get (14),0);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (34, (String)vQueryArgumentQuality.get (15),1);
                                                bArrayExpectedQuality = false;
                                                ptSQLQuality.setArgument (35, (String)vQueryArgumentQuality.get (15),1);
                                                try
                                                {
                                                                // setMaxRows(0) means JDBC places no limit on the
                                                                // number of rows returned.
                                                                psQuality = conndbcencom.prepareStatement (ptSQLQuality.getCompleteForm ());
                                                                psQuality.setMaxRows (0);
                                                }
                                                catch (NotEnoughArgumentsException neaex)
                                                {
                                                                // An unfilled template index surfaces from
                                                                // getCompleteForm; it is rethrown as SQLException so
                                                                // execute reports it as code -1.
                                                                throw new SQLException (neaex.toString ());
                                                }
                                }
                                catch (ClassCastException ex)
                                {
                                                // Code 11 when a String[] was expected and 12 when a
                                                // String was expected, chosen from the flag set just
                                                // before the failing cast.
                                                throw new GcqsQuerySystemException (bArrayExpectedQuality ? 11 : 12,
                                                                (bArrayExpectedQuality ? "An array value" : "A primitive value") + " was expected");
                                }

                                // Groups CENCMB_ENTREGAS joined to CENCMB_UNIDAD_SUMIN by N_SUMIN,
                                // CLAVE, NOMBRE_UD_SUMIN, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE,
                                // year, COD_UNIDAD_ENT and COD_ALMACEN. Only state PEN is
                                // excluded, so VIR and REC rows are summed apart in
                                // CANTIDAD_VIRTUALES and CANTIDAD_RECHAZOS, taking
                                // CANTIDAD_ENT_PAGO for ENT movements and CANTIDAD_ENTREGA
                                // otherwise. REGULARIZADO is 0 when the highest COD_VERSION in the
                                // group is 1, and 1 otherwise.
                                String sQuerySearch = "SELECT   CENCMB_ENTREGAS.N_SUMIN ,   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE ,   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )    , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_VIRTUALES ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_RECHAZOS ,   SUM ( DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',    DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',    CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO    ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)    ), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) ) AS CANTIDAD_REALES ,   SUM ( DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',    DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',    CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1    THEN CENCMB_ENTREGAS.CANTIDAD_FACTURABLE    ELSE CENCMB_ENTREGAS.CANTIDAD_FACTURABLE - (SELECT ENT.CANTIDAD_FACTURABLE FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)    ), CENCMB_ENTREGAS.CANTIDAD_FACTURABLE) ) AS CANTIDAD_REALES_FACT ,   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO ,   CENCMB_ENTREGAS.COD_ALMACEN   FROM   CENCMB_ENTREGAS ,   CENCMB_UNIDAD_SUMIN   WHERE   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )    AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' )   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR 'S'=(SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ))   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) )   GROUP BY   CENCMB_ENTREGAS.N_SUMIN ,   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) ,   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.COD_ALMACEN";
                                sQuerySearch = replaceLanguage (sQuerySearch, "LAN_i18N",strLanguageUser);
                                // Block 1 also needs 16 entries, in its own order: positions 3, 6,
                                // 7, 11, 13 and 15 must be String[] and the others String.
                                Vector vQueryArgumentSearch = (Vector)vArguments.get (1);
                                if (vQueryArgumentSearch.size () != 16)
                                {
                                                throw new GcqsQuerySystemException (1, "Invalid number of arguments");
                                }

                                boolean bArrayExpectedSearch = false;

                                try
                                {
                                                PatternTemplateSQL ptSQLSearch = new PatternTemplateSQL (sQuerySearch);
                                                bArrayExpectedSearch = false;
                                                // Argument 10 is the COD_EMPRESA and fills four
                                                // placeholders: the two
                                                // CONSULTA_ENTREGAS_FACTURACION lookups inside the
                                                // quantity sums, the CENCMB_UNIDAD_SUMIN.COD_EMPRESA
                                                // filter and the lookup in the FEC_REGUL condition.
                                                ptSQLSearch.setArgument (0, (String)vQueryArgumentSearch.get (10),1);
                                                bArrayExpectedSearch = false;
                                                // When that parameter is 'S', VIR and REC rows add
                                                // 0, ENT rows at COD_VERSION 1 add their
                                                // CANTIDAD_ENT_PAGO and later versions add only the
                                                // change from the previous version: 100 at version 1
                                                // then 120 at version 2 sum to 100 + 20 = 120. Other
                                                // movement types yield NULL, which SUM skips.
                                                // Otherwise every row adds its full
                                                // CANTIDAD_ENT_PAGO; CANTIDAD_REALES_FACT does the
                                                // same with CANTIDAD_FACTURABLE.
                                                ptSQLSearch.setArgument (1, (String)vQueryArgumentSearch.get (10),1);
                                                bArrayExpectedSearch = false;
                                                // Arguments 0 and 1 are the YYYY-MM-DD start and end
                                                // dates, the end extended to 23:59:59 of that day.
                                                ptSQLSearch.setArgument (2, (String)vQueryArgumentSearch.get (0),0);
                                                bArrayExpectedSearch = false;
                                                ptSQLSearch.setArgument (3, (String)vQueryArgumentSearch.get (1),0);
                                                bArrayExpectedSearch = false;
                                                // Argument 2 set to 1 drops the N_UNIDAD_SUMIN list
                                                // in argument 3; argument 5 does the same for the
                                                // N_SUMIN list in argument 6.
                                                ptSQLSearch.setArgument (4, (String)vQueryArgumentSearch.get (2),1);
                                                bArrayExpectedSearch = true;
                                                if (((String[])vQueryArgumentSearch.get (3)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLSearch.setArgumentArray (5, (String[])vQueryArgumentSearch.get (3),0);
                                                bArrayExpectedSearch = false;
                                                ptSQLSearch.setArgument (6, (String)vQueryArgumentSearch.get (10),1);
                                                bArrayExpectedSearch = false;
                                                // Argument 4 fills both sides of the
                                                // COD_PUERTO_CARGA test, so zero or a negative value
                                                // disables it.
                                                ptSQLSearch.setArgument (7, (String)vQueryArgumentSearch.get (4),1);
                                                bArrayExpectedSearch = false;
                                                ptSQLSearch.setArgument (8, (String)vQueryArgumentSearch.get (4),1);
                                                bArrayExpectedSearch = false;
                                                ptSQLSearch.setArgument (9, (String)vQueryArgumentSearch.get (5),1);
                                                bArrayExpectedSearch = true;
                                                if (((String[])vQueryArgumentSearch.get (6)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLSearch.setArgumentArray (10, (String[])vQueryArgumentSearch.get (6),0);
                                                bArrayExpectedSearch = true;
                                                if (((String[])vQueryArgumentSearch.get (7)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLSearch.setArgumentArray (11, (String[])vQueryArgumentSearch.get (7),0);
                                                bArrayExpectedSearch = false;
                                                // Argument 8 equal to 1 also admits a null
                                                // COD_ALMACEN besides the list in argument 7;
                                                // argument 9 must equal COD_TIPO_MOVIMIENTO.
                                                ptSQLSearch.setArgument (12, (String)vQueryArgumentSearch.get (8),1);
                                                bArrayExpectedSearch = false;
                                                ptSQLSearch.setArgument (13, (String)vQueryArgumentSearch.get (9),0);
                                                bArrayExpectedSearch = false;
                                                // Rows with FEC_REGUL set are kept only when
                                                // CONSULTA_ENTREGAS_FACTURACION is 'S' for this
                                                // company; otherwise FEC_REGUL must be null.
                                                ptSQLSearch.setArgument (14, (String)vQueryArgumentSearch.get (10),1);
                                                bArrayExpectedSearch = true;
                                                if (((String[])vQueryArgumentSearch.get (11)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                // Argument 11 is the COD_TIPO_COMBUSTIBLE list; it
                                                // has no switch.
                                                ptSQLSearch.setArgumentArray (15, (String[])vQueryArgumentSearch.get (11),0);
                                                bArrayExpectedSearch = false;
                                                // Argument 12 is compared with the string '1' to
                                                // drop the COD_SUBTIPO_COMBUSTIBLE list in argument
                                                // 13; argument 14 does the same numerically for the
                                                // N_COMBUSTIBLE list in argument 15.
                                                ptSQLSearch.setArgument (16, (String)vQueryArgumentSearch.get (12),0);
                                                bArrayExpectedSearch = true;
                                                if (((String[])vQueryArgumentSearch.get (13)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLSearch.setArgumentArray (17, (String[])vQueryArgumentSearch.get (13),0);
                                                bArrayExpectedSearch = false;
                                                ptSQLSearch.setArgument (18, (String)vQueryArgumentSearch.get (14),1);
                                                bArrayExpectedSearch = true;
                                                if (((String[])vQueryArgumentSearch.get (15)).length == 0)
                                                {
                                                                throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
                                                }
                                                ptSQLSearch.setArgumentArray (19, (String[])vQueryArgumentSearch.get (15),0);
                                                try
                                                {
                                                                // Prepared on the same connection as psQuality, so
                                                                // both queries run in one session.
                                                                psSearch = conndbcencom.prepareStatement (ptSQLSearch.getCompleteForm ());
                                                                psSearch.setMaxRows (0);
                                                }
                                                catch (NotEnoughArgumentsException neaex)
                                                {
                                                                throw new SQLException (neaex.toString ());
                                                }
                                }
                                catch (ClassCastException ex)
                                {
                                                throw new GcqsQuerySystemException (bArrayExpectedSearch ? 11 : 12,
                                                                (bArrayExpectedSearch ? "An array value" : "A primitive value") + " was expected");
                                }
                }

                /**
                 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right
                 * and resuming after each match. For 'A LAN_i18N B' with 'ES' the first match is
                 * at index 2, giving 'A ' plus 'ES'; scanning resumes at 10, finds nothing,
                 * appends ' B' and returns 'A ES B'.
                 */
                public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
                {
                                // Without this guard an empty pattern would match at startIdx
                                // every time, startIdx would never advance and the loop would not
                                // end.
                                if (aOldPattern.equals (""))
                                {
                                                return aInput;
                                }

                                StringBuffer result = new StringBuffer ();
                                int startIdx = 0;
                                int idxOld = 0;

                                while ( (idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0)
                                {
                                                result.append (aInput.substring (startIdx, idxOld));
                                                result.append (aNewPattern);
                                                startIdx = idxOld + aOldPattern.length ();
                                }
                                // Appends the tail after the last match, or the whole input when
                                // nothing matched.
                                result.append (aInput.substring (startIdx));
                                return result.toString ();
                }

                /**
                 * Makes sure conndbcencom is usable before prepare binds statements, reporting
                 * failure as false with the message in strError rather than throwing.
                 */
                private boolean openConnections ()
                {
                                boolean bOk = true;

                                strError = new String ();

                                // A caller-supplied connection is used as is and never replaced
                                // from the pool.
                                if (!bSetConnection)
                                {
                                                try
                                                {
                                                                // An already borrowed connection is reused, so
                                                                // repeated execute() calls without closeStatements
                                                                // keep a single pooled connection.
                                                                if (conndbcencom == null)
                                                                {
                                                                                conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_INIT_DEL_ACUM_ANU_SEARCH");
                                                                }
                                                }
                                                catch (Exception excp)
                                                {
                                                                // Any exception from the pool, not only
                                                                // SQLException, turns into a false result here.
                                                                strError += "Msg=" + excp.getMessage () + "\r\n";
                                                                bOk = false;
                                                }
                                }

                                return bOk;
                }

                /**
                 * Returns a pooled connection and forgets it; with a caller-supplied connection
                 * nothing happens and the result is true.
                 */
                private boolean closeConnections ()
                {
                                boolean bOk = true;

                                strError = new String ();
                                if (!bSetConnection)
                                {
                                                try
                                                {
                                                                if (conndbcencom != null)
                                                                {
                                                                                refPool.freeConnection ("dbcencom", "CENCMB_INIT_DEL_ACUM_ANU_SEARCH", conndbcencom);
                                                                }
                                                }
                                                catch (Exception excp)
                                                {
                                                                strError += "Msg=" + excp.getMessage () + "\r\n";
                                                                bOk = false;
                                                }
                                                // Cleared even when freeConnection threw, so the
                                                // next openConnections borrows a new connection
                                                // instead of reusing this one.
                                                conndbcencom = null;
                                }
                                return bOk;
                }

                /**
                 * Runs the quality query, then the search query, and stores both ResultSets under
                 * the names getResultSet accepts; it either returns true or throws.
                 */
                private boolean executeQuerys ()throws GcqsQuerySystemException
                {
                                try
                                {
                                                Vector vResultSetAux = new Vector (2);
                                                Vector vResultSetQuery = new Vector (2);
                                                vResultSetQuery.add (0, "CENCMB_GET_DEL_ACUM_ANU_QUALITY_SEARCH_QUERY");
                                                // This order fixes the positions getResultSet relies
                                                // on: quality pair at 0, search pair at 1.
                                                vResultSetQuery.add (1, psQuality.executeQuery ());
                                                vResultSetAux.add (0, vResultSetQuery);

                                                Vector vResultSetQuery1 = new Vector (2);
                                                vResultSetQuery1.add (0, "CENCMB_GET_DEL_ACUM_ANU_SEARCH_QUERY");
                                                vResultSetQuery1.add (1, psSearch.executeQuery ());
                                                vResultSetAux.add (1, vResultSetQuery1);
                                                // Assigned only after both queries ran, so a failure
                                                // leaves the previous results, or null, in
                                                // vResultSet.
                                                vResultSet = vResultSetAux;
                                                return true;
                                }
                                catch (SQLException sqlex)
                                {
                                                // Code -1 for database errors, the same code execute
                                                // uses for SQLException.
                                                throw new GcqsQuerySystemException (-1, sqlex.toString ());
                                }
                                catch (Exception ex)
                                {
                                                // Code -2 for any other exception thrown while
                                                // running the queries.
                                                throw new GcqsQuerySystemException (-2, ex.toString ());
                                }
                }
}
