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
 * Runs the one query CENCMB_QRY_CLAUSES_TOP_SU and exposes its ResultSet. The ResultSet stays
 * readable only while the statement and connection held here remain open.
 */
public class CENCMB_MET_CLAUSES_TOP_SU implements IExecutorMethod
{

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * Init method
     * @param String strMethod: method name
     * @param Vector vArgumentValues: method arguments given by user
     * @param long lUserId: user id
     * @param String strUserName: user login
     * @param long lProfileId: profile to execute queries
     * @param String strLanguage: Language to access Database (Example:es)
     * @param String strCountry: Conutry to acces Database (Example: VE)
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
    
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;

    
    }//method init

    /**
     * Sets the connection used to access DB in this method.
     * @param conn Connection to set
     */
    public void setConnection(Connection conn)
    {

        if (conn != null)
        {

            // Any pooled connection this instance holds is returned before the given one is
            // adopted. From then on bSetConnection stays true, so open and close never use the
            // pool and the caller keeps ownership of the connection.
            closeConnections();
            this.conndbcencom = conn;
            bSetConnection = true;

        }//if conn

    }//SetConnections


    public Vector getMaxNumberOfRecords()
    {

        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;

    }//method getMaxNumberOfRecords

    /**
     * Return the ResultSet of query given
     * @param String strQueryName: query name
     * @return ResultSet
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_QRY_CLAUSES_TOP_SU"))
        {
            // Valid only after a successful execute; before that vResultSet is null. In the inner
            // Vector, entry 0 is the query name and entry 1 the ResultSet.
            Vector vResultSetAux = (Vector)vResultSet.get(0);//get current cycle
            return (ResultSet)(vResultSetAux.get(1));//get MyQueryName resultset in current cycle
        }
        else
        {

            throw new NameNotFoundException(13L,
                    strQueryName);

        }
    }//method getResultSet

    /**
     * Execute the queries defined in this method using default browse mode:
	 * ResultSet type: ResultSet.TYPE_FORWARD_ONLY
	 * ResultSet concurrency (modification mode): ResultSet.CONCUR_READ_ONLY
     * @return true if queries were executed
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        /* ResultSet.TYPE_FORWARD_ONLY = 1003
           ResultSet.CONCUR_READ_ONLY = 1007 */
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }//method execute
	

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
        catch (SQLException ex)
        {

            throw new GcqsQuerySystemException(-1L, ex.toString());

        }


    }//method execute

    /**
     * Set the query and arguments given by user and execute them using default browse mode:
	 * ResultSet type: ResultSet.TYPE_FORWARD_ONLY
	 * ResultSet concurrency (modification mode): ResultSet.CONCUR_READ_ONLY
     * @param String strMethod: method name
     * @param Vector vArgumentsParam: method arguments given by user
     * @return true if queries were executed
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException
    {
        /* ResultSet.TYPE_FORWARD_ONLY = 1003
           ResultSet.CONCUR_READ_ONLY = 1007 */
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }//method execute

     /**
     * Set the query and arguments given by user and execute them
     * @param String strMethod: method name
     * @param Vector vArgumentsParam: method arguments given by user
     * @return true if queries were executed
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException
    {
        try
        {

            // Closing first also frees a pooled connection, so prepare takes a fresh one. If
            // closing fails, the new arguments are not stored and the error surfaces as code -1.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();

        }
        catch (GcqsQuerySystemException ex)
        {

            throw ex;

        }
        catch (SQLException ex)
        {

            throw new GcqsQuerySystemException(-1L, ex.toString());

        }

    }//method execute

    public java.util.Vector getResults()
    {

        return vResultSet;

    }//method getResults

    /**
     * Close prepared statements
     */
    public void closeStatements() throws SQLException
    {

        strError = new String();
        boolean bError = false;

        try
        {

            if (ps != null)
            { ps.close(); }

        }
        catch (SQLException sqlex)
        {

            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;

        }

        // Cleared even when close failed. The connection is released only when the statement
        // closed without error.
        ps = null;

        if (!bError)
        {

            if (!closeConnections())
            { throw new SQLException(strError); }

        }
        else
        { throw new SQLException(strError); }


    }//method closeStatements

    /**
     * Method to prepare the queries
     * @param int nBrowseMode: Browse mode to execute queries
     */
    private void prepare(int nBrowseMode) throws SQLException
            , GcqsQuerySystemException
    {
        /*  VERIFY IF THE NUMBER OF ARGUMENTS (ONE BLOCK FOR EACH QUERY) MATCH WITH NUMBER OF QUERIES */
        if (vArguments.size() != 1)
        { throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); }

        /*  OPEN CONNECTIONS TO DATABASE */
        if (!openConnections())
        { throw new SQLException(strError); }

        StringBuffer sbMyQueryName = new StringBuffer(6000);
        // Returns only rows flagged ULTIMA_VERSION = 1 for a single supply unit, bound through the
        // one parameter on N_UNIDAD_SUMIN.
        sbMyQueryName
        .append("SELECT N_CLAUSULA_TOP_US, N_USUARIO, FEC_HOR_ACT, OPTIMIST_LOCK,")
        .append("  N_UNIDAD_SUMIN, COD_TIPO_LIMITE, COD_UNIDAD, COD_FORMULA, ")
        .append("  VALOR, COD_PERIODO, COD_TIPO_PENALIZ, COD_CONDICION, ")
        .append("  VAL_MAX, VAL_MIN, CODIGO, COD_FORMULA_CANTIDAD, ")
        .append("  COD_VIGENCIA_MAKE_UP, COD_VIGENCIA_CARRY_FORWARD, TIPO_RECUPERACION, ")
        .append("  VALOR_RECUPERACION, COD_FORMULA_RECUPERACION,N_CLAUSULA_TOP_VERSION ")
        .append("  FROM CENCMB_CLAUSULA_TOP_US ")
        .append("  WHERE N_UNIDAD_SUMIN =?")
        .append("  AND ULTIMA_VERSION = 1");

        ps = conndbcencom.prepareStatement(sbMyQueryName.toString(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In JDBC zero means no row limit.
        ps.setMaxRows(0);


    }//method prepare

    /**
     * Open connections to DBs (if needed)
     * @return true if connections were open
     */
    private boolean openConnections()
    {

        boolean bOk = true;
        strError = new String();
        // With a caller-supplied connection nothing is fetched and the result is true. A pool
        // failure returns false with its message in strError.
        if (!this.bSetConnection)
        {

            try
            {

                // ACCESS TO DATABASE dbcencom 
                if (this.conndbcencom == null)
                { this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_CLAUSES_TOP_SU"); }


            }
            catch (Exception excp)
            {

                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;

            }//catch

        }//if setconnection

        return bOk;

    }//method openConnections

    /**
     * Close connections to DBs (if needed)
     * @return true if connections were closed
     */
    private boolean closeConnections()
    {

        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {

            try
            {

                if (conndbcencom != null)
                { this.refPool.freeConnection("dbcencom", "CENCMB_MET_CLAUSES_TOP_SU", conndbcencom); }

            }
            catch (Exception excp)
            {

                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;

            }//catch

            // Cleared even if freeing failed, so the next open takes a new connection from the
            // pool.
            conndbcencom = null;

        }//if setconnection

        return bOk;

    }//method closeConnections

    /**
     * Execute the prepared queries
     * @return true if queries were executed
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {

        try
        {

            Vector vResultSetAux = new Vector(1);//each row represents the results of a query execution
            // The block must hold exactly one string, the supply unit id. Any other count fails
            // with code 1.
            Vector vQueryArgument = (Vector)vArguments.get(0);

            //Verify if there are the parameters required to execute the query
            if (vQueryArgument.size() != 1)
            { throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); }


            // The id goes through Double and is truncated, so "42.7" binds 42. Nonnumeric text, a
            // null or a non-String element ends as code -2.
            ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_QRY_CLAUSES_TOP_SU");
        vResultSetQuery.add(1, ps.executeQuery());

            // vResultSet is replaced only after the query ran; on any failure the previous results
            // stay.
            vResultSetAux.add(0, vResultSetQuery);

            //POR CADA EJECUCION REALIZADA DE LAS QUERIES, SE TIENE UN ROW EN ESTE VECTOR
            this.vResultSet = vResultSetAux;
            return true;

    }
        catch (SQLException sqlex)
        {

            // SQLException maps to -1, the code-1 argument error passes through unchanged, and
            // anything else maps to -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());

        }
    catch (GcqsQuerySystemException ex)
    {

        throw ex;

        }
    catch (Exception ex)
        {

            throw new GcqsQuerySystemException(-2L, ex.toString());

        }

    }//method executeQuerys
	

}
