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

/******************************
   Class CENMAN_EM_PrintDataMaxIncReport Method Query1
 ******************************/
    public class CENMAN_EM_PrintDataMaxIncReport_Query1 implements IExecutorMethod {

        /** Error message */
        private String strError = null;

        /** Method Name */
        private String strMethodName = null;

        /** Method Arguments */
        private Vector vArguments = null;

        /** Method Query results */
        private Vector qSResultSet = null;

        /** Flag for set Connection */
        private boolean bSetConnection = false;

        /** preparedStatement */
        private PreparedStatement preparedStatement = null;

        /** Connection pool */
        private Pool refPool = Pool.getInstance();

        /** Connection dbcenman**/
        private Connection conndbcenman = null;

         /**
         * Creates an instance of CENMAN_EM_PrintDataMaxIncReport_Query1 Query
         */
        public CENMAN_EM_PrintDataMaxIncReport_Query1() {
        }

        /**
          * Init Query, stores the method name and its arguments
          *
          * @param String strMethod, Vector vArgumentValues, long lUserId, String strUserName
          *        long lProfileId, String strLanguage, String strCountry
          * @return void
          **/
        public void init (String strMethod, Vector vArgumentValues, long lUserId,
                           String strUserName, long lProfileId,
                           String strLanguage, String strCountry) {

            // Only the method name and argument blocks are kept. The user, profile and locale
            // values are not used.
            strMethodName = strMethod;
            vArguments = vArgumentValues;
        }

         /**
         * Use the connection externally provided
         * The Query must not close the connection
         *
         * @param Connection conn
         * Database connection
         *
         * @return void
         */
        public void setConnection (Connection conn) {
            // A null connection is ignored and the current one is kept.
            if (conn!=null) {
                // The held pooled connection is released before bSetConnection becomes true. With
                // the flag already set, closeConnections would skip the release.
                closeConnections () ;
                conndbcenman = conn ;
                // From here on openConnections and closeConnections leave this connection alone,
                // so this class never closes it or returns it to the pool. The flag is never
                // cleared.
                bSetConnection = true ;
            }
        }

        /**
         * Obtains the maximum number of records making up the result
         *
         * @return Vector, the Vector should contain an Integer object for each
         *   result set, indicating the maximum number of record for that query.
         *   any Vector element lower than 0 indicates that there not are
         *   a maximum number
         */
        public Vector getMaxNumberOfRecords() {
            // One entry because there is a single query. Its value 0 matches the setMaxRows(0) in
            // prepare.
            Vector vMaxNumberOfRecords = new Vector(1);
            vMaxNumberOfRecords.add(0,new Integer(0) );

            return vMaxNumberOfRecords;
        }

         /**
         * Obtains the ResultSet of the query with the given name.
         *
         * @param String name
         * The name of the query whose result is required.
         *
         * @return ResultSet
         *
         * @exception NameNotFoundException
         *
         */
         public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

            // Only this name is known. Element 0 of qSResultSet is the pair built in
            // executeQuerys, with the ResultSet at index 1. execute must have run first, since
            // qSResultSet stays null until then.
            if (strQueryName.equals("CENMAN_EM_PRINT_MULTI_DATA_MAX_REPORT"))
                return (((Vector) qSResultSet.get(0)).get(1) != null ? (ResultSet) ((Vector) qSResultSet.get(0)).get(1) : null);
                else
                throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
        }

        /**
         * Do the query with a forward-only result.
         *
         * @return boolean True is the query completed successfully. False otherwise.
         */
        public boolean execute() throws GcqsQuerySystemException {
            // Forward-only is the default when no scroll mode is given.
            return execute(ResultSet.TYPE_FORWARD_ONLY);
        }

        /**
         * Do the query sequentially, so the result can be scrolled.
         * The type of scroll can be specified.
         * @param nBrowseMode,
         * Type of scroll:
         * ResultSet.TYPE_SCROLL_INSENSITIVE,
         * ResultSet.TYPE_SCROLL_SENSITIVE,
         * ResultSet.TYPE_FORWARD_ONLY.
         * An ResultSet that is going to be scrolled should always be of one
         * of the 2 first types. A 3rd type indicates a type of forward scrolling
         * only.
         *
         * @return boolean, Indicated query completed successfully.
         */
        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
            try {
                // prepare rejects anything but one argument block, opens or reuses the connection
                // and prepares the statement in the requested scroll mode.
                prepare(nBrowseMode);
                // executeQuerys returns true or throws, so the false branch is never taken.
                if ( executeQuerys() ) {
                    return true;
                } else {
                    return false;
                }
            } catch(GcqsQuerySystemException gcqsqlex ) {
                throw gcqsqlex;
            } catch(SQLException sqlex) {
                // Only SQLException is rewrapped here, as code -1. A parse error inside
                // executeQuerys already arrives as code -2.
                throw new GcqsQuerySystemException(-1,sqlex.toString());
            }
        }

        /**
         * The name of querys execute
         *
         * @param strMethod,
         * name of querys execute
         *
         * @param vArgumentsParam,
         * parameters of querys execute.
         *
         * @return boolean, Indicated query completed successfully.
         */
        public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
            return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
        }

        /**
         * The name of querys execute
         *
         * @param strMethod,
         * name of querys execute
         *
         * @param vArgumentsParam,
         * parameters of querys execute.
         *
         * @param nBrowseMode,
         * Type of scroll:
         * ResultSet.TYPE_SCROLL_INSENSITIVE,
         * ResultSet.TYPE_SCROLL_SENSITIVE,
         * ResultSet.TYPE_FORWARD_ONLY.
         * An ResultSet that is going to be scrolled should always be of one
         * of the 2 first types. A 3rd type indicates a type of forward scrolling
         * only.
         *
         * @return boolean, Indicated query completed successfully.
         */
        public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

            // closeStatements runs first and closes the previous statement, which also closes any
            // ResultSet handed out by the last run. The new arguments are assigned below before
            // prepare, so prepare checks their block count.
            try {
                /* Close PreparedStatement */
                closeStatements();

                /* Define strMethodName */
                strMethodName = strMethod;

                /* Define vArguments */
                vArguments = vArgumentsParam;

                /* Prepare PreparedStatement */
                prepare(nBrowseMode);

                /* Executing query */
                if ( executeQuerys() ) {
                    return true;
                } else {
                    return false;
                }

            } catch(GcqsQuerySystemException gcqsqlex ) {
                throw gcqsqlex;
            } catch(SQLException sqlex) {
                throw new GcqsQuerySystemException(-1,sqlex.toString());
            }


        }

        /**
         * Obtains all the result of the query (s) made
         *
         * @return Vector
         * The Vector returned by the hierarchical follows the following structure:
         * One record (Vector) for each of the querys executed in order, which in turn is made
         * also a record (vector of length 2) with the following two fields:
         * - The name of the query
         * - The ResultSet associated
         */
        public Vector getResults() {
            // The vector itself is returned. It is null until a query has run.
            return qSResultSet;
        }

        /**
         * Close all the Statement used by the Query (Prepared, Callable or static)
         *
         * @return void
         */
        public void closeStatements() throws SQLException {

            // Reset so the message describes only this close.
            strError = new String();
            boolean bError=false;

            /* Tries close PreparedStatement */
            try {
                if ( preparedStatement != null )
                    preparedStatement.close();
            } catch(SQLException sqlex) {
                strError = strError + "Msg=" + sqlex.getMessage()      + ", " +
                                    "Error code=" + sqlex.getErrorCode() + ", " +
                                    "State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }

            // Dropped even when the close failed, so the same statement is not closed twice.
            preparedStatement = null;

            /* Finishing */
            if (bError || !closeConnections()) {
                // The || short-circuits: when the statement failed to close, closeConnections is
                // not called and a pooled connection stays held. When only the release fails,
                // closeConnections has reset strError, so the message describes that failure
                // alone.
                throw new SQLException(strError);
            }
        }

        /**
         * Privates Methods
         *
         */

         /**
          * Prepares all the Statements of the querys.
          *
          * @return void
          *
          * @exception GcqsQuerySystemException, SQLException
          */
        private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

            /* Checking number of arguments against query number */
            if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

            /* Obtaining connections */
            if (!openConnections())
                throw new SQLException(strError);

            /* Preparing Statements */
            preparedStatement = conndbcenman.prepareStatement("SELECT DISTINCT "+
                                                              "  CENMAN_EM_OT_PARTE_TRABAJO. "+
                                                              "  ID_SECUENCIAL_ELEMENTOS , "+
                                                              "  CENMAN_EM_OT_PARTE_TRABAJO. "+
                                                              "  ID_PARTE , "+
                                                              "  CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO , "+
                                                              "  NVL ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS , 0 ) + "+
                                                              "  NVL ( CENMAN_EM_PARTE_ADMIN.NUM_HORAS_TOTAL , 0 ) + "+
                                                              "  NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS , 0 ) + "+
                                                              "  NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) AS HORAS , "+
                                                              "  NVL ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL , 0 ) + "+
                                                              "  NVL ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL , 0 ) + "+
                                                              "  NVL ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL , 0 ) + "+
                                                              "  NVL ( ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA * "+
                                                              "  CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) + "+
                                                              "  NVL ( ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO * "+
                                                              "  CENMAN_EM_PARTE_REPUESTOS.CAN_REAL ) , 0 ) AS COSTES , "+
                                                              "  CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO "+
                                                              "  FROM CENMAN_INV_MANTENIMIENTO , "+
                                                              "  CENMAN_EM_ORDEN_TRABAJO , "+
                                                              "  CENMAN_EM_OT_PARTE_TRABAJO , "+
                                                              "  CENMAN_EM_PARTE_TOTAL_UUOO , "+
                                                              "  CENMAN_EM_PARTE_TANTO_ALZADO , "+
                                                              "  CENMAN_EM_PARTE_RRHH_PROPIO , "+
                                                              "  CENMAN_EM_PARTE_ADMIN , "+
                                                              "  CENMAN_EM_PARTE_REPUESTOS , "+
                                                              "   ( SELECT ID_SECUENCIAL_ELEMENTOS "+
                                                              "   FROM CENBDE_V_ELEMENTOS "+
                                                              "   START WITH ID_SECUENCIAL_ELEMENTOS IN ( "+
                                                              "   SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
                                                              "  \t\tFROM CENBDE_V_ELEMENTOS , "+
                                                              "  \t\tCENBDE_V_INVENTARIO , "+
                                                              "  \t\tCENMAN_INV_MANTENIMIENTO , "+
                                                              "  \t\t ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS "+
                                                              "  \t\tFROM "+
                                                              "  \t\tCENBDE_V_ELEMENTOS ELEM1 "+
                                                              "  \t\tSTART WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?  "+
                                                              "  \t\tCONNECT BY PRIOR COD_FUNCIONAL =  "+
                                                              "  \t\tCOD_FUNCIONAL_PADRE ) TABLA "+
                                                              "   WHERE "+
                                                              "   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = "+
                                                              "  \tCENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO "+
                                                              "  \tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO = ? OR 0= ? ) "+
                                                              "  \tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = "+
                                                              "  \tTABLA.ID_SECUENCIAL_ELEMENTOS ) "+
                                                              "  \tAND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO "+
                                                              "= CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) "+
                                                              "  \tAND ( CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = ? OR 0=? ) "+
                                                              ") "+
                                                              "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+
                                                              ") TABLA "+
                                                              "  WHERE "+
                                                              "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) "+
                                                              "  AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? ) "+
                                                              "  AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) "+
                                                              "  AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) "+
                                                              "  \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL "+
                                                              "  OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) "+
                                                              "  \t AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) "+
                                                              "  AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) "+
                                                              "  AND ( CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) "+
                                                              "  AND ( CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) "+
                                                              "  AND ( CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) "+
                                                              "  AND ( CENMAN_EM_PARTE_ADMIN.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) "+
                                                              "  AND ( CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) "+
                                                              "  AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

            /* Not use any max-rows query */
            preparedStatement.setMaxRows(0);
        }

        /**
         * Obtains the connection, possibly from a pool of connections
         *
         * @return boolean, true if connection OK, false otherwise
         */
        private boolean openConnections() {

            boolean bOk = true;
            strError = new String();

            /* Checking connection assigned via setConnection() */
            if ( !bSetConnection ) {
                try {
                    // A connection already held is reused. The pool is asked only when none is
                    // held.
                    if ( conndbcenman == null ) {
                        // The same pool name and owner are passed to freeConnection in
                        // closeConnections.
                        conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PrintDataMaxIncReport_Query1");
                    }
                } catch (Exception excp) {
                    // Any exception from the pool becomes a false return, and prepare then throws
                    // an SQLException with this message.
                    strError = strError + "Msg=" + excp.getMessage()      + "\r\n";
                    bOk = false;
               }
            }
           return bOk;
        }

        /**
         * Releases connections, optionally returning to the pool of connections
         *
         * @return boolean, true if connections OK, false otherwise
         */
        private boolean closeConnections() {
            boolean bOk=true;

            strError = new String();
            // A connection supplied through setConnection is never released here.
            if (!bSetConnection) {
                try {
                    if (conndbcenman != null)
                        refPool.freeConnection("dbcenman","CENMAN_EM_PrintDataMaxIncReport_Query1", conndbcenman);
                } catch (Exception excp) {
                    strError = strError + "Msg=" + excp.getMessage()  + "\r\n";
                    bOk = false;
                }
                // Cleared even when freeConnection failed, so the next openConnections takes a
                // fresh connection from the pool.
                conndbcenman = null;
            }
            return bOk;
        }

        /**
         * Executes all querys
         *
         * @return boolean, true if the querys were executed
         *
         * @exception GcqsQuerysystemException
         */
         private boolean executeQuerys() throws GcqsQuerySystemException {

            try {
                Vector vResultSetAux = new Vector(1);
                Vector vResultSetQuery = null;

                /* Query Number 1 */
                Vector vQueryArgument = (Vector) vArguments.get(0);

                /* Checking number of arguments */
                if ( vQueryArgument.size() != 15 ) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

                /* Setting arguments into the statement */
                preparedStatement.setLong( 1, new Double((String) vQueryArgument.get(0)).longValue() );
                // Parameter 1 is the element where the CONNECT BY walk over COD_FUNCIONAL_PADRE
                // starts. Every filter after it is written as "column = ? OR 0 = ?", so it takes a
                // value and a switch. A switch of 0 makes the condition true for every row, and
                // the value is ignored. Parameters 2 and 3 are the element class and its switch.
                preparedStatement.setString( 2, (String)vQueryArgument.get(1) );
                // Numeric arguments are strings parsed through Double and truncated, so "12" and
                // "12.0" both bind 12 and "3.9" binds 3. Text that is not a number, or an element
                // that is not a String, ends in the generic catch as code -2.
                preparedStatement.setLong( 3, new Double((String) vQueryArgument.get(2)).longValue() );
                // Parameters 4 and 5 are the technical group and its switch.
                preparedStatement.setString( 4, (String)vQueryArgument.get(3) );
                preparedStatement.setLong( 5, new Double((String) vQueryArgument.get(4)).longValue() );
                // Parameters 6 and 7 are the executing service and its switch.
                preparedStatement.setString( 6, (String)vQueryArgument.get(5) );
                preparedStatement.setLong( 7, new Double((String) vQueryArgument.get(6)).longValue() );
                // Parameters 8 and 9 are the work type and its switch.
                preparedStatement.setLong( 8, new Double((String) vQueryArgument.get(7)).longValue() );
                preparedStatement.setLong( 9, new Double((String) vQueryArgument.get(8)).longValue() );
                // Parameters 10 to 12 give an inclusive FEC_EJECUCION range and its switch,
                // applied to parts that have an execution date. Both dates are parsed even when
                // the switch is 0, so these arguments must hold parseable dates in every call.
                preparedStatement.setDate(10, new Date(DateConverse.stringToDate((String)vQueryArgument.get(9)).getTime()));
                preparedStatement.setDate(11, new Date(DateConverse.stringToDate((String)vQueryArgument.get(10)).getTime()));
                preparedStatement.setLong(12, new Double((String) vQueryArgument.get(11)).longValue() );
                // Parameters 13 to 15 filter the order's FEC_REAL_FINAL_TS with the same BETWEEN
                // and switch, but only for parts with no execution date. The null test splits the
                // parts, so each one is checked by exactly one of the two date ranges.
                preparedStatement.setDate(13, new Date(DateConverse.stringToDate((String)vQueryArgument.get(12)).getTime()));
                preparedStatement.setDate(14, new Date(DateConverse.stringToDate((String)vQueryArgument.get(13)).getTime()));
                preparedStatement.setLong(15, new Double((String) vQueryArgument.get(14)).longValue() );

                /* Executing query */
               vResultSetQuery = new Vector(2);
               // getResultSet looks the result up by this exact name.
               vResultSetQuery.add(0, "CENMAN_EM_PRINT_MULTI_DATA_MAX_REPORT");
               // Each row is one work part. HORAS adds the four hour sources. COSTES adds three
               // amounts plus own-staff hours times rate and spare quantity times unit price. NVL
               // turns a missing outer-joined row into 0. For example, 2 own hours at 30 and 3
               // spares at 5 add 60 + 15 = 75 to COSTES. The ResultSet stays open and lasts only
               // as long as the statement.
               vResultSetQuery.add(1, preparedStatement.executeQuery());
               vResultSetAux.add(0,vResultSetQuery);

                    // Replaced only after executeQuery succeeds, so a failed run leaves the
                    // previous results in place.
                    qSResultSet = vResultSetAux;
            } catch(java.sql.SQLException sqlex) {
                // SQL errors are reported as code -1 with the driver message.
                throw new GcqsQuerySystemException(-1,sqlex.toString());
            } catch(GcqsQuerySystemException ex) {
                // Rethrown as is, so its own code, such as 1 for a wrong argument count, is not
                // rewrapped as -2 by the catch below.
                throw ex;
            } catch(Exception ex) {
                // Any other failure, such as a number parse error or a bad cast, is reported as
                // code -2.
                throw new GcqsQuerySystemException(-2L,ex.toString());
            }

            return true;
        }
     }
