package com.cydenex.ocen.combustibles.qs;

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
 * Runs two read-only queries over the pooled "dbcencom" connection for one contract: its included
 * fuels and its payment terms. Each result is kept as a pair of query name and ResultSet, in query
 * order.
 */
public class CENCMB_BUS_COMB_CONTRACT_PAYMENT implements IExecutorMethod
{
        private String strError         = null;
        private String strMethodName    = null;
        private Vector vArguments       = null;
        private Vector vResultSet       = null;
        /**
         * True once a caller has supplied the connection. Opening and closing then leave the pool
         * alone.
         */
        private boolean bSetConnection  = false;
        private PreparedStatement ps0   = null;
        private PreparedStatement ps1   = null;
        private Pool refPool            = Pool.getInstance();
        private Connection conndbcencom = null;


        /** Creates a new instance of CENCMB_BUS_COMB_CONTRACT_PAYMENT */
        public CENCMB_BUS_COMB_CONTRACT_PAYMENT() {
        }

        /**
          * Initialize the query to be executed.
          *
          * @param strMethod            Name of the method to be executed.
          *
          * @param vArgumentValues      Vector with the arguments of the different
          *                             querys of the method to be executed. The arguments of every
          *                             query are sent in a Vector object.
          *
          * @param lUserId              User id
          *
          * @param strUserName          User name
          *
          * @param lProfileId           Profile id
          *
          * @param strLanguage          Language code. i18n
          *
          * @param strCountry           Country code. i18n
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
                vArguments = vArgumentValues;
        }


        /**
          * Assign the Connection object instance to be used by the object.
          *
          * @param conn     Connection with the database
          */
        public void setConnection(java.sql.Connection conn)
        {
                if ( conn!= null )
                {
                        // Any pooled connection is returned before the caller's connection
                        // replaces it. This must happen while bSetConnection is still false,
                        // because closeConnections ignores the pool once it is true. From then on
                        // the pool is never used and the caller keeps ownership of the connection.
                        // A null argument leaves everything unchanged.
                        closeConnections();
                        conndbcencom = conn;
                        bSetConnection = true;
                }
        }


        /**
          * Method for obtaining the maximum number of records per block for paging
          * execution queries.
          *
          * @return    Vector object with the maximum number of records per block for each query.
          */
        public Vector getMaxNumberOfRecords()
        {
                // One entry per query, in query order. Zero is the value given for both queries.
                Vector vMaxNumberOfRecords = new Vector (2);
                
                // Maximum number of records per block of query CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY
                vMaxNumberOfRecords.add(0, new Integer(0));
           
                // Maximum number of records per block of query CENCMB_GET_COMB_CONTRACT_PAYMENT_QUERY
                vMaxNumberOfRecords.add(1, new Integer(0));
           
          
                return vMaxNumberOfRecords;

        }


        /**
          * Returns the ResultSet obtained when executing the query with the given name.
          *
          * @return The ResultSet object
          */
        public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
        {
                // Indexes 0 and 1 follow the order in which executeQuerys stores the results, and
                // element 1 of each pair is the ResultSet. Before the first successful execution
                // vResultSet is null, so this throws NullPointerException rather than
                // NameNotFoundException.
                if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY"))
                        return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
                else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_PAYMENT_QUERY"))
                        return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
                 else
                        throw new NameNotFoundException(13, strQueryName);
        }


        /**
          * Execution of the query method that uses the class.
          *
          * The arguments are already defined by using the method init().
          *
          * If this method is called, the browse mode default of the ResultSet is used (ResulSet.TYPE_FORWARD_ONLY )
          *
          * @Return boolean. True if the sentence SQL is correctly executed.
          *
          * @throws GcqsQuerySystemException
          */
        public boolean execute() throws GcqsQuerySystemException
        {

                return this.execute(ResultSet.TYPE_FORWARD_ONLY);
        }


        /**
          * Execution of the query method that uses the class with the given browse mode.
          *
          * The arguments are already defined by using the method init().
          *
          * @param nBrowseMode ResultSet type to be used in the ResultSet.
          *
          * @return boolean. True if the sentence SQL is correctly executed.
          */
        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
        {
                        try {

                                // Uses the arguments given to init. Without an earlier init,
                                // vArguments is null, and the NullPointerException passes through
                                // unwrapped because only GcqsQuerySystemException and SQLException
                                // are caught.
                                this.prepare(nBrowseMode);
                                return (executeQuerys());

                        }
                        catch (GcqsQuerySystemException gcqse) {
                                throw gcqse;
                        }
                        catch (SQLException sqls){
                                throw new GcqsQuerySystemException(-1, sqls.toString());
                        }
        }


        /**
        * Executes the querys included in one method, using the default
        * mode of the ResultSet (ResulSet.TYPE_FORWARD_ONLY).
        *
        * @param strMethod Name of the method to be executed.
        *
        * @param vArgumentsParam Vector with the arguments of the different
        * querys of the method to be executed. The arguments of every
        * query are sent in a Vector object.
        */
        public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
        {

                return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
        }


        /**
        * Executes the querys included in one method, using the given
        * mode of the ResultSet.
        *
        * @param strMethod Name of the method to be executed.
        *
        * @param vArgumentsParam Vector with the arguments of the different
        * querys of the method to be executed. The arguments of every
        * query are sent in a Vector object.
        *
        * @param nBrowseMode ResultSet type to be used in the ResultSet.
        */

        public boolean execute(String strMethod, Vector vArgumentsParam,
                        int nBrowseMode) throws GcqsQuerySystemException
        {
                        try
                        {
                                        // Closing first releases the statements and, for a pooled
                                        // connection, the connection itself, and prepare then
                                        // takes a fresh one. A failure to close becomes error code
                                        // -1 and the new method is not run.
                                        this.closeStatements();
                                        this.strMethodName = strMethod;
                                        vArguments = vArgumentsParam;
                                        this.prepare(nBrowseMode);
                                        return (this.executeQuerys());
                        }
                        catch (GcqsQuerySystemException gcqse)
                        {
                                throw gcqse;
                        }
                        catch (SQLException sqls)
                        {
                                throw new GcqsQuerySystemException(-1, sqls.toString());
                        }
        }


        /**
          * Obtiene el objeto vResulSet, es decir el conjunto de objetos ResultSet creados
          * tras ejecutar todas las sentencias que forman un StrategyMethod.
          *
          * @return El vector vRestulSet que contiene los objetos ResultSet
          */
        public Vector getResults()
        {
                return vResultSet;
        }


        /**
          * Close all the instanced PreparedSatements (usually when the querys associated to a
          * method are ended or when a error occurs and the method can not complete the execution.
          *
          * @throws SQLException
          */
        public void closeStatements() throws SQLException
        {
                strError = new String();
                boolean bError = false;

                // Each statement is closed in its own try, so one failure does not keep the other
                // open. Both fields are nulled regardless.
                try {if (ps0 != null) ps0.close();}
                catch (SQLException sqlex)
                {
                        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                ps0 = null;
                try {if (ps1 != null) ps1.close();}
                catch (SQLException sqlex)
                {
                        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                ps1 = null;
                
                if (bError || !closeConnections()) throw new SQLException(strError);
        }



        /**
          * It prepares the querys that are part of the method strMethodName to be executed.
          *
          * @param nScroll ResultSet type to be used in the ResultSet.
          *
          * @throws SQLException
          */
        private void prepare(int nScroll) throws SQLException, GcqsQuerySystemException
        {

                // Exactly one argument block per query, in query order: block 0 for the included
                // fuel query, block 1 for the payment query.
                if (vArguments.size() != 2)
                        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

                if (!openConnections()) throw new SQLException(strError);

                /* SQL sentence of the query CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY */
                ps0 = conndbcencom.prepareStatement(
                "SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS , CENCMB_CONTRATOS.COD_CONTRATO , CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ,   CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE ,   CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT ,   CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS ,   CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS ,   CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD ,   CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS ,   CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO ,   CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL ,   CENCMB_CONTRATOS_COMB.N_MONEDA , "+
                "\t   CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , "+
                "\t   CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE ,   CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , "+
                "\t   CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   CENCMB_CONTRATOS_COMB.IND_PROVISIONAL,   CENCMB_CONTRATOS_COMB.COD_MAGNITUD , "+
                "\t   CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE ,   CENCMB_CONTRATOS_COMB.COD_UNIDAD , "+
                "\t   CENCMB_CONTRATOS_COMB.NUM_ENTRADAS ,   CENCMB_CONTRATOS_COMB.INCOTERM , "+
                "\t   CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS ,   CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , "+
                "\t   CENCMB_CONTRATOS_COMB.COD_CONDICION_PAGO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , "+
                "\t   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , "+
                "\t   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , "+
                "\t    ( SELECT COUNT ( DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB )    FROM CENCMB_PETICIONES_COMB , CENCMB_CONT_SOLICITUDES    WHERE CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES    AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB\t ) AS NUM_PETICIONES,   CENCMB_CONTRATOS_COMB.COD_TIPO_PROVEEDOR,   CENCMB_CONTRATOS_COMB.COD_PROVEEDOR_INF,   CENCMB_CONTRATOS_COMB.COD_COMBUSTIBLE_INF,   CENCMB_CONTRATOS_COMB.COD_PROCEDENCIA,   CENCMB_CONTRATOS_COMB.COD_TIPO_MERCADO,   CENCMB_INF_COMBUSTIBLES.COD_COMB_INF_OF || ' ' || CENCMB_INF_COMBUSTIBLES. NOMBRE_COMB_INF_OF as COD_COMBUSTIBLE_INF2,   CENCMB_CONTRATOS_COMB.COD_MINA,   CENCMB_CONTRATOS_COMB.COD_PUERTO_CARGA   "+
                "FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES,    CENCMB_INF_COMBUSTIBLES,    (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   "+
                "WHERE    CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND \t    CENCMB_CONTRATOS.N_CONTRATOS = ? AND \t    CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND \t    CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND \t    CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE   AND CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE (+)= CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE   AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?   AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?",
                nScroll,
                ResultSet.CONCUR_READ_ONLY);
                // The CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL subquery walks upward
                // from the company's elements to all their ancestors, so fuel information tied to
                // any of those elements is joined. A max-rows value of zero means no row limit.
                ps0.setMaxRows(0);


                /* SQL sentence of the query CENCMB_GET_COMB_CONTRACT_PAYMENT_QUERY */
                ps1 = conndbcencom.prepareStatement(
                "SELECT   \t CENCMB_CONT_COMB_PAGOS.N_CONTRATOS_COMB,   \t CENCMB_CONT_COMB_PAGOS.N_CONT_COMB_PAGOS,   \t CENCMB_CONT_COMB_PAGOS.N_MONEDA,   \t CENCMB_CONT_COMB_PAGOS.PORCENTAJE,   \t CENCMB_CONTRATOS_COMB.IND_PROVISIONAL,   \t CENCMB_CONT_COMB_PAGOS.OPTIMIST_LOCK,   \t CENCMB_CONT_COMB_PAGOS_TIPOS.N_CONT_COMB_PAGOS_TIPOS,   \t CENCMB_CONT_COMB_PAGOS_TIPOS.COD_TIPO_PAGO,   \t CENCMB_CONT_COMB_PAGOS_TIPOS.NUM_PERIODOS,   \t CENCMB_CONT_COMB_PAGOS_TIPOS.COD_TIPO_PERIODO,   \t CENCMB_CONT_COMB_PAGOS_TIPOS.PORCENTAJE AS PORCENTAJE_TIPOS,   \t CENCMB_CONT_COMB_PAGOS_TIPOS.OPTIMIST_LOCK AS OPTIMIST_LOCK_TIPOS,   \t CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL   FROM   \t CENCMB_CONTRATOS,   \t CENCMB_CONTRATOS_COMB,   \t CENCMB_CONT_COMB_PAGOS,   \t CENCMB_CONT_COMB_PAGOS_TIPOS   WHERE   \t CENCMB_CONTRATOS.N_CONTRATOS = ?   \t AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   \t AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_COMB_PAGOS.N_CONTRATOS_COMB   \t AND CENCMB_CONT_COMB_PAGOS_TIPOS.N_CONT_COMB_PAGOS(+) =CENCMB_CONT_COMB_PAGOS.N_CONT_COMB_PAGOS",
                nScroll,
                ResultSet.CONCUR_READ_ONLY);
                // The (+) on the payment types join keeps payments that have no type rows. Their
                // type columns then come back null, so one payment yields either several rows or
                // one row with nulls.
                ps1.setMaxRows(0);

        }


        /** Open all the connections. If there is already any connection opened the method will have no effect */
        private boolean openConnections()
        {
                boolean bOk = true;
                strError = new String();

                if (!bSetConnection)
                {
                        // A connection is taken from the pool only when none was injected and none
                        // is held, so repeated calls reuse one connection. A pool failure is
                        // reported through strError, and prepare turns it into an SQLException.
                        try {if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_COMB_CONTRACT_PAYMENT");}
                        catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
                }
                return bOk;
        }


        /** Close all the connections. If there is not any connection opened the method will have no efect */
        private boolean closeConnections()
        {
                boolean bOk = true;
                strError = new String();

                if (!bSetConnection)
                {
                        try {if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_COMB_CONTRACT_PAYMENT", conndbcencom);}
                        catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
                        // The field is cleared even when freeing fails, so the next open asks the
                        // pool for a new connection.
                        conndbcencom = null;
                }
                return bOk;
        }


        /**
          * Binds the arguments of each query of the method, executes them and
          * stores the obtained ResultSet objects.
          */
        private boolean executeQuerys() throws GcqsQuerySystemException
        {
                try
                {
                        Vector vResultSetAux        = new Vector(2);
                        Vector vQueryArgument       = null;
                        Vector vResultSetQuery     = null;



                        // *** QUERY CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY ***/
                        vQueryArgument = (Vector)vArguments.get(0);
                        // Block 0 holds the company code, the contract id and the language code,
                        // in that order.
                        if (vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
                        // Placeholders bind in text order: the first is COD_EMPRESA inside the
                        // START WITH subquery, the second is N_CONTRATOS. Values arrive as strings
                        // and pass through Double, so "42.0" and "42.9" both bind as 42. A
                        // non-numeric or null value ends as error code -2.
                        ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
                        ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());

                        /* Set the language code */
                        ps0.setString(3, (String)vQueryArgument.get(2));
                        // The language code fills the four remaining placeholders, two for each
                        // NVL(COD_IDIOMA, ?) = ? test. Because the default equals the compared
                        // value, rows with a null COD_IDIOMA match any language.
                        ps0.setString(4,(String)vQueryArgument.get(2));
                        ps0.setString(5,(String)vQueryArgument.get(2));
                        ps0.setString(6,(String)vQueryArgument.get(2));
                        vResultSetQuery = new Vector(2);
                        vResultSetQuery.add(0, "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_QUERY");
                        vResultSetQuery.add(1, ps0.executeQuery());
                        vResultSetAux.add(0, vResultSetQuery);


                        // *** QUERY CENCMB_GET_COMB_CONTRACT_PAYMENT_QUERY ***/
                        vQueryArgument = (Vector)vArguments.get(1);
                        // Block 1 holds only the contract id.
                        if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
                        ps1.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
                        vResultSetQuery = new Vector(2);
                        vResultSetQuery.add(0, "CENCMB_GET_COMB_CONTRACT_PAYMENT_QUERY");
                        vResultSetQuery.add(1, ps1.executeQuery());
                        vResultSetAux.add(1, vResultSetQuery);


                        // Results are published only after both queries ran. If either one fails,
                        // the results of the previous execution stay visible.
                        vResultSet = vResultSetAux;
                        return true;
                }
                catch (SQLException sqlex)
                {
                        throw new GcqsQuerySystemException(-1, sqlex.toString());
                }
                catch (GcqsQuerySystemException qse)
                {
                        // Rethrown as is, so validation errors keep their own code instead of
                        // being rewrapped as -2.
                        throw qse;
                }
                catch (Exception e)
                {
                                // Covers parse and cast failures of the argument values, such as
                                // NumberFormatException or ClassCastException.
                                throw new GcqsQuerySystemException(-2, e.toString());
                }
        }

}
