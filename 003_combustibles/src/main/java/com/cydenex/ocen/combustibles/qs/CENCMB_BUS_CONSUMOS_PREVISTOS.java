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
 * Runs one read-only query over the pooled "dbcencom" connection: the COD_MEDIDA values in
 * CENCMB_CONSUMOS_PREVISTOS for one COD_CENTRAL and N_COMBUSTIBLE. The result is kept as a pair of
 * query name and ResultSet.
 */
public class CENCMB_BUS_CONSUMOS_PREVISTOS implements IExecutorMethod
{
        private String strError         = null;
        private String strMethodName    = null;
        private Vector vArguments       = null;
        private Vector vResultSet       = null;
        private boolean bSetConnection  = false;
        /**
         * Reassigned by each prepare and nulled by closeStatements.
         */
        private PreparedStatement ps0   = null;
        private Pool refPool            = Pool.getInstance();
        private Connection conndbcencom = null;


        /** Creates a new instance of CENCMB_BUS_CONSUMOS_PREVISTOS */
        public CENCMB_BUS_CONSUMOS_PREVISTOS() {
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
                        // Returns any pooled connection while bSetConnection is still false, since
                        // closeConnections ignores the pool once it is true. Afterwards the pool
                        // is never used and the caller owns the connection. A null argument is
                        // ignored.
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
                // One entry per query, and zero is the value given for this one.
                Vector vMaxNumberOfRecords = new Vector (1);
                
                // Maximum number of records per block of query CENCMB_GET_COD_MEDIDA_CON_PREVISTOS_QUERY
                vMaxNumberOfRecords.add(0, new Integer(0));
           
          
                return vMaxNumberOfRecords;

        }


        /**
          * Returns the ResultSet obtained when executing the query with the given name.
          *
          * @return The ResultSet object
          */
        public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
        {
                // Element 1 of the stored pair is the ResultSet. Before a successful execution
                // vResultSet is null, and this throws NullPointerException rather than
                // NameNotFoundException.
                if (strQueryName.equals("CENCMB_GET_COD_MEDIDA_CON_PREVISTOS_QUERY"))
                        return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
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

                                // Relies on the arguments from init. Without an earlier init,
                                // vArguments is null and the NullPointerException is not wrapped,
                                // because only GcqsQuerySystemException and SQLException are
                                // caught.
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
                                        // Releases the statement and, when pooled, the connection
                                        // before prepare takes a new one. A close failure becomes
                                        // error code -1 and the query is not run.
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

                try {if (ps0 != null) ps0.close();}
                catch (SQLException sqlex)
                {
                        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                        bError = true;
                }
                ps0 = null;
                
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

                // Exactly one argument block, because the method has one query.
                if (vArguments.size() != 1)
                        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

                if (!openConnections()) throw new SQLException(strError);

                /* SQL sentence of the query CENCMB_GET_COD_MEDIDA_CON_PREVISTOS_QUERY */
                ps0 = conndbcencom.prepareStatement(
                "SELECT COD_MEDIDA   FROM CENCMB_CONSUMOS_PREVISTOS   WHERE   COD_CENTRAL = ?   AND   N_COMBUSTIBLE = ?",
                nScroll,
                ResultSet.CONCUR_READ_ONLY);
                // Zero means no row limit.
                ps0.setMaxRows(0);

        }


        /** Open all the connections. If there is already any connection opened the method will have no effect */
        private boolean openConnections()
        {
                boolean bOk = true;
                strError = new String();

                if (!bSetConnection)
                {
                        // Takes a connection from the pool only when none was injected and none is
                        // held, so repeated calls reuse one connection. A failure is collected in
                        // strError, and prepare raises it as an SQLException.
                        try {if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_CONSUMOS_PREVISTOS");}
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
                        try {if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_BUS_CONSUMOS_PREVISTOS", conndbcencom);}
                        catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
                        // Cleared even if freeing failed, so the next open requests a new
                        // connection from the pool.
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
                        Vector vResultSetAux        = new Vector(1);
                        Vector vQueryArgument       = null;
                        Vector vResultSetQuery     = null;



                        // *** QUERY CENCMB_GET_COD_MEDIDA_CON_PREVISTOS_QUERY ***/
                        vQueryArgument = (Vector)vArguments.get(0);
                        // The single argument block must hold exactly these two values.
                        if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
                        // The first value binds COD_CENTRAL and the second N_COMBUSTIBLE,
                        // following placeholder order. Both strings pass through Double and are
                        // truncated, so "7.0" and "7.9" bind as 7. Non-numeric or null values end
                        // as error code -2.
                        ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
                        ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
                        vResultSetQuery = new Vector(2);
                        vResultSetQuery.add(0, "CENCMB_GET_COD_MEDIDA_CON_PREVISTOS_QUERY");
                        vResultSetQuery.add(1, ps0.executeQuery());
                        vResultSetAux.add(0, vResultSetQuery);


                        // Published only after the query ran, so a failure leaves the previous
                        // result in place.
                        vResultSet = vResultSetAux;
                        return true;
                }
                catch (SQLException sqlex)
                {
                        throw new GcqsQuerySystemException(-1, sqlex.toString());
                }
                catch (GcqsQuerySystemException qse)
                {
                        // Rethrown unchanged, so the validation code 1 is not turned into -2.
                        throw qse;
                }
                catch (Exception e)
                {
                                // Catches parse and cast failures of the argument values, such as
                                // NumberFormatException or ClassCastException.
                                throw new GcqsQuerySystemException(-2, e.toString());
                }
        }

}
