/*
 * Selects rows of CENMAN_EM_ACCION_MANTENIMIENTO whose ID_ACCION_MTO is in a caller-supplied list,
 * outer-joined to their period, counter, case, grouping, element, measure, person and
 * internal-document rows, and hands back the open ResultSet. A caller runs init, optionally
 * setConnection, then an execute overload. execute goes through prepare, which checks arguments,
 * gets a connection, puts the user's language into the SQL and builds the PreparedStatement, and
 * then through executeQuerys, which stores the result for getResults and getResultSet. The
 * connection comes either from the caller or from the shared Pool under the name dbcenman, and
 * bSetConnection decides whether this class gives it back. closeStatements ends a run by closing
 * the statement and releasing a pooled connection.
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
 * Statement, connection and results of the last run live in instance fields and are overwritten by
 * each run, so an instance serves one sequence of calls at a time.
 */
public class CENMAN_EM_GET_AMS_MOD_MASIVA implements IExecutorMethod
{
      /**
       * Shared message buffer: openConnections and closeConnections reset it before use, and its
       * text becomes the message of the SQLException thrown when they fail.
       */
      private String strError = null;
        private String strMethodName = null;
        /**
         * A Vector of argument blocks, one per query; prepare requires exactly one block holding
         * exactly one non-empty String[].
         */
        private Vector vArguments = null;
        /**
         * Null until executeQuerys succeeds; then it holds one entry, itself a Vector of the query
         * name and its ResultSet.
         */
        private Vector vResultSet = null;
        /**
         * Becomes true once a caller hands in a connection and is never reset; from then on the
         * open and close helpers leave the connection alone, so the caller owns it.
         */
        private boolean bSetConnection = false;
        /**
         * Upper-cased in init and put in place of each LAN_i18N marker in the SQL.
         */
        private String strLanguageUser = null;

        //Resultset Connect
        private PreparedStatement preparedStatement = null;

        //Recursos to connect
        private Pool refPool = Pool.getInstance();
        // Aqui agrego las conexiones que me hagan falta
        private Connection conndbcenman = null;

        /**
         * Must run before execute() with no arguments, because prepare reads vArguments and
         * strLanguageUser; a null strLanguage throws at toUpperCase. User id, name, profile and
         * country are not kept.
         */
        public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
        {
                strMethodName = strMethod;
                strLanguageUser = strLanguage.toUpperCase();
                vArguments = vArgumentValues;
        }

        public void setConnection(Connection conn)
        {
                // A null connection is ignored, so the earlier connection source stays in effect.
                if (conn != null)
                {
                        // While bSetConnection is still false this returns any pooled connection
                        // to the Pool before it is replaced. Once it is true the call does
                        // nothing, so a second setConnection only swaps the reference.
                        closeConnections();
                        // Aqui asigno la conexion
                        conndbcenman = conn;
                         bSetConnection = true;
                }
        }

        /**
         * Always returns one entry, an Integer of 0.
         */
        public Vector getMaxNumberOfRecords()
        {
                Vector vMaxNumberOfRecords = new Vector(1);
                vMaxNumberOfRecords.add( 0, new Integer(0));
                return vMaxNumberOfRecords;
        }

        public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
        {
                // Call only after a successful execute, since vResultSet is null before that. The
                // name must match exactly; any other name raises NameNotFoundException with code
                // 13.
                if (strQueryName.equals("CENMAN_EM_GET_AMS_MOD_MASIVA"))
                        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
                else throw new NameNotFoundException(13, strQueryName);
        }

        public boolean execute() throws GcqsQuerySystemException
        {
                // Forward-only is the default browse mode.
                return execute(ResultSet.TYPE_FORWARD_ONLY);
        }

        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
        {
                // GcqsQuerySystemException passes through unchanged; an SQLException from a failed
                // connection or statement build becomes code -1. Unlike the overload taking a
                // method name, this one does not close the previous statement first.
                try
                {
                        prepare(nBrowseMode);
                        return executeQuerys();
                }
                catch(GcqsQuerySystemException ex) { throw ex; }
                catch(SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
        }

        public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
        {
                return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
        }

        public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
        {
                try
                {
                        // Ends the previous run before new arguments are stored. Closing the
                        // statement also closes its ResultSet, and a pooled connection goes back
                        // to the Pool, so prepare fetches a fresh one. A failure here is reported
                        // as code -1.
                        closeStatements();
                        strMethodName = strMethod;
                        vArguments = vArgumentsParam;

                        prepare(nBrowseMode);

                        return executeQuerys();
                }
                catch(GcqsQuerySystemException ex) { throw ex; }
                catch(SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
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
                        // A failed close is recorded with message, vendor error code and SQLState
                        // instead of being thrown at once, so the field below is still cleared.
                        if (preparedStatement != null) preparedStatement.close();
                }
                catch (SQLException sqlex)
                {
                        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                        bError = true;
                }

                // Cleared even when close failed, so the next run never reuses the old statement.
                preparedStatement = null;

                // The || short-circuits: when the statement close failed, closeConnections is not
                // called and a pooled connection stays held.
                if (bError || closeConnections() == false)
                        throw new SQLException(strError);
        }

        private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
        {
                // Exactly one argument block is allowed because only one query runs; any other
                // count gives code 6.
                if (vArguments.size() != 1)
                        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

                // strError holds the Pool's message here; execute turns the SQLException into code
                // -1.
                if (!openConnections())
                        throw new SQLException(strError);

                // The only ? sits in the IN list on ID_ACCION_MTO. The (+) outer joins keep an
                // action row even without period, counter, case, grouping, person or document
                // rows. TIPO_AM joins the configured constant for each generation flag equal to 1,
                // in the order periodic, event, counter: FLG_GEN_PERIOD=1 and FLG_GEN_CONTAD=1
                // give the periodic value followed by the counter value. DISTINCT drops duplicate
                // rows the joins may produce.
                String query0 = "SELECT DISTINCT    ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS    WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA ) AS PLANTA ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA ,   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_VERSION,   CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO ,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION ,   CENMAN_INV_AGRUPACION.COD_AGRUPACION ,   (SELECT DES_CONDIC_GEN FROM CENMAN_EM_CONDICION_GEN WHERE ID_CONDIC_GEN = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN) AS DES_CONDIC_GEN,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC ,    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( DECODE(CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION,NULL,CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS,CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    WHERE CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = CODIGO ) AS DES_SERV_EJEC ,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO ,   (CENBDT_TRASLATE_VIEWID('M0E', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO,   CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ ,   CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO AS DIAS_ADELANTO_ACCION_MTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK AS OPTLOCK_ACCION_MANTENIMIENTO ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD ,   CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_REFERENCIA ,   CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO ,   CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ,   CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_PROX_GEN ,   CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI AS VAL_INT_INHI_PERIOD_DIAS ,   CENMAN_EM_AC_MTO_GEN_PERIOD.OPTIMIST_LOCK AS OPTLOCK_GEN_PERIOD ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_REFERENCIA ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN ,   CONT.VALOR AS VAL_ACTUAL_GEN_CONTADOR ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_ULT_GEN AS VAL_ULT_GEN_CONTADOR ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INT_INHI AS VAL_INT_INHI_CONTADOR ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.OPTIMIST_LOCK AS OPTLOCK_GEN_CONTADOR ,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO ,   CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ,   CENMAN_EM_AC_MTO_GEN_CONTADOR.DAILY_METER_INCREASE,   CONT.FECHA_VALOR,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO,   CENMAN_EM_ACCION_MANTENIMIENTO.CALENDAR_DAY_TYPE,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CALENDAR,   (DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD , 1 , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_TYPE_gen_flag_periodica') , '' ) || DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO , 1 , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_TYPE_gen_flag_event') , '' )   ||DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD, 1 , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_TYPE_gen_flag_counter') , '' )) AS TIPO_AM,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_GRUPO_TEC,   PER.ID_PERSONAL,   PER.NOMBRE,   (SELECT CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO FROM CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT WHERE ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_int_doc_GAMAS_document_type_code')) AS ID_DOCUMENTO,   (SELECT CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO FROM CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT WHERE ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_int_doc_GAMAS_document_type_code')) AS DES_DOCUMENTO,   (SELECT CENMAN_EM_AC_MTO_DOC_INT.ID_AM_DOC_INT FROM CENMAN_EM_AC_MTO_DOC_INT, CENMAN_EM_DOCUMENTO_INT WHERE ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO    AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO    AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_int_doc_GAMAS_document_type_code')) AS ID_AM_DOC_INT   FROM   CENMAN_EM_ACCION_MANTENIMIENTO ,   CENMAN_EM_AC_MTO_GEN_PERIOD ,   CENMAN_EM_AC_MTO_GEN_CONTADOR ,   CENMAN_EM_AC_MTO_GEN_CASO ,   CENMAN_INV_AGRUPACION ,   CENMAN_EM_ORDEN_TRABAJO ,   CENBDE_V_INVENTARIO ,   CENBDE_V_ELEMENTOS ,   CENMAN_EM_CONDICION_GEN ,   CENBDM_V_MEDIDAS CONT ,   CENMAN_PERSONAL PER ,   CENMAN_EM_AC_MTO_DOC_INT   WHERE    ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ) AND    ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ) AND    ( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    ( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND    ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO ) AND    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO IN (? ) ) AND    ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN ) AND    ( CONT.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) AND    ( PER.ID_PERSONAL ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_RESPONSABLE) AND    ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO )";
                // Replaces every marker, so 'LAN_i18N' inside both translation calls becomes, for
                // the language "es", 'ES'.
                query0 = replaceLanguage(query0, "LAN_i18N", strLanguageUser);

                Vector queryArgument = (Vector)vArguments.get(0);
                // The single block must contain exactly one argument, the array of ids; otherwise
                // code 1.
                if (queryArgument.size() != 1)
                        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                // Chooses the error code in the catch below: it turns true just before the array
                // cast, so a failed cast reports code 11 ("An array value was expected"), while
                // code 12 could only come before that point.
                boolean arrayExpected = false;

                try
                {
                        //Crop the querys asigning to blocks and arguments
                        PatternTemplateSQL patternTemplate = new PatternTemplateSQL(query0);

                        arrayExpected = true;
                        // An empty id array is rejected with code 19 rather than being sent as an
                        // empty IN list.
                        if (((String[])queryArgument.get(0)).length == 0)
                                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
                        // The id array goes to the template as argument 0; getCompleteForm below
                        // yields the SQL text that is actually prepared.
                        patternTemplate.setArgumentArray(0, (String[])queryArgument.get(0), 1);

                        try
                        {
                                // A NotEnoughArgumentsException from the template is rewrapped as
                                // SQLException and so surfaces from execute as code -1.
                                preparedStatement = conndbcenman.prepareStatement(patternTemplate.getCompleteForm());
                                // In JDBC, zero means no limit on the number of rows.
                                preparedStatement.setMaxRows(0);
                        }
                        catch (NotEnoughArgumentsException notEnough) { throw new SQLException(notEnough.toString()); }
                }
                catch(ClassCastException ex) { throw new GcqsQuerySystemException((arrayExpected)?11L:12L, ((arrayExpected)?"An array value":"A primitive value") + " was expected"); }
        }

        /**
         * Replaces each substring of this string that matches the literal target sequence with the specified literal replacement sequence.
         * The replacement proceeds from the beginning of the string to the end, for example, replacing "aa" with "b" in the string "aaa" will result in "ba" rather than "ab".
         * @param aInput String to find and replace
         * @param aOldPattern pattern to find
         * @param aNewPattern pattern to replace with
         * */
        public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern) {
          // Needed because indexOf of an empty pattern matches at startIdx every time, which would
          // never advance the loop below.
          if(aOldPattern.equals("")) {
            return aInput;
          }

          // Matches are found left to right without overlap. Null input or replacement is not
          // handled: a null input throws at indexOf, and a null replacement is appended as the
          // text "null".
          final StringBuffer result = new StringBuffer();
          //startIdx and idxOld delimit various chunks of aInput; these
          //chunks always end where aOldPattern begins
          int startIdx = 0;
          int idxOld = 0;
          // Trace with input "x LAN_i18N y", pattern "LAN_i18N", replacement "EN": the match at 2
          // appends "x " and "EN" and sets startIdx to 10; no further match, so " y" is appended,
          // giving "x EN y".
          while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            //add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );

            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
          }
          //the final chunk will go to the end of aInput
          result.append( aInput.substring(startIdx) );
          return result.toString();
        }

        private boolean openConnections()
        {
                boolean bOk = true;
                strError = new String();

                // An injected connection is used as is; otherwise an existing pooled connection is
                // reused and a new one is requested only when none is held.
                if (!bSetConnection)
                {
                        try
                        {
                                // Aqui te conectas a los recursos definidos
                                if( conndbcenman == null )
                                        conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_GET_AMS_MOD_MASIVA" );
                        }
                        catch(Exception excp)
                        {
                                // The failure is only recorded and returned as false; prepare
                                // turns it into an SQLException.
                                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                                bOk = false;
                        }
                }

                return bOk;
        }

        private boolean closeConnections()
        {
                boolean bOk = true;
                strError = new String();

                // An injected connection is neither freed nor cleared, because the caller owns it.
                if (!bSetConnection)
                {
                        try
                        {
                                if( conndbcenman != null )
                                        refPool.freeConnection( "dbcenman", "CENMAN_EM_GET_AMS_MOD_MASIVA", conndbcenman );
                        }
                        catch(Exception excp)
                        {
                                // The reference is still set to null after a failed release, so
                                // the next openConnections asks the Pool for a new connection.
                                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                                bOk = false;
                        }

                        // Aqui te desconectas de los recursos definidos

                        conndbcenman = null;  //Desconecto
                }

                return bOk;
        }

        private boolean executeQuerys() throws GcqsQuerySystemException
        {
                // An SQLException from the query becomes code -1; any other exception, such as a
                // missing statement, becomes code -2.
                try
                {
                        Vector resultSets = new Vector(1);

                        Vector queryResult0 = new Vector(2);
                        queryResult0.add(0, "CENMAN_EM_GET_AMS_MOD_MASIVA");
                        // The ResultSet stays open and tied to preparedStatement until
                        // closeStatements closes that statement.
                        queryResult0.add(1, preparedStatement.executeQuery());
                        resultSets.add(0, queryResult0);

                        // Replaced only after the query succeeded, so a failed run leaves the
                        // previous results in place.
                        vResultSet = resultSets;

                        return true;
                }
                catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1, sqlex.toString()); }
                catch (Exception ex) { throw new GcqsQuerySystemException(-2, ex.toString()); }
        }
}
