package com.cydenex.ocen.combustibles.qs;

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
 * Runs the one query CENCMB_QRY_CEI_GRU_COM_DDDW and exposes its ResultSet. The ResultSet stays
 * readable only while the statement and connection held here remain open.
 */
public class CENCMB_MET_CEI_GRU_COM_DDDW implements IExecutorMethod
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
        if (strQueryName.equals("CENCMB_QRY_CEI_GRU_COM_DDDW"))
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

            // Uses the arguments stored by init or by an earlier execute call.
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
        // Parameters 1 and 2 take the same element id, and -1 turns the element filter off.
        // CONNECT BY PRIOR on the parent code walks upward from the start element, so fuels tied
        // to that element or to any of its ancestors match. Parameters 3 and 4 take the same date.
        // A parameter 5 of 0 ignores both date ranges. Descriptions come only in the language
        // flagged LANGUAGE_DEFAULT = 1.
        sbMyQueryName
        .append("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE AS ID_SUBTIPO, ")
        .append("        CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DES_SUBTIPO, ")
        .append("        CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE AS ID_COMBUSTIBLE, ")
        .append("        CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DES_COMBUSTIBLE ")
        .append("FROM CENCMB_REL_CENTRAL_COMBUSTIBLE, ")
        .append("        cenbdt_v_combustibles, ")
        .append("        cenbdt_v_tipo_combustible, ")
        .append("        cenbdt_v_subtipo_combustible, ")
        .append("        cencmb_period_fuel_vig ")
        .append("WHERE        cenbdt_v_combustibles.n_combustible = CENCMB_REL_CENTRAL_COMBUSTIBLE.N_COMBUSTIBLE ")
        .append(" AND cenbdt_v_subtipo_combustible.cod_idioma = (SELECT LANGUAGE_CODE FROM CENBDT_LANGUAGE WHERE LANGUAGE_DEFAULT = 1) ")
        .append("        and cenbdt_v_tipo_combustible.cod_idioma = cenbdt_v_combustibles.cod_idioma ")
        .append("        and cenbdt_v_subtipo_combustible.cod_idioma = cenbdt_v_combustibles.cod_idioma ")
        .append("        and cenbdt_v_subtipo_combustible.n_subtipo_combustible = cenbdt_v_combustibles.n_subtipo_combustible ")
        .append("        and cenbdt_v_subtipo_combustible.N_TIPO_COMBUSTIBLE = cenbdt_v_tipo_combustible.n_tipo_combustible ")
        .append("        and cencmb_rel_central_combustible.ID_SECUENCIAL_ELEMENTO IN (SELECT ID_SECUENCIAL_ELEMENTOS ")
        .append("                                            FROM CENBDE_V_ELEMENTOS ELEM ")
        .append("                                            START WITH ID_SECUENCIAL_ELEMENTOS = cencmb_period_fuel_vig.id_secuencial_elementos ")
        .append("                                            CONNECT BY PRIOR ELEM.COD_FUNCIONAL_PADRE = ELEM.COD_FUNCIONAL) ")
        .append(" and (cencmb_period_fuel_vig.ID_SECUENCIAL_ELEMENTOs = ? or ? = -1) ")
        .append("                                            ")
        .append(" and cencmb_rel_central_combustible.N_COMBUSTIBLE = cencmb_period_fuel_vig.fuel_use ")
        .append(" AND ((? BETWEEN CENCMB_REL_CENTRAL_COMBUSTIBLE.INI_DATE AND CENCMB_REL_CENTRAL_COMBUSTIBLE.END_DATE ")
        .append(" AND ? BETWEEN CENCMB_PERIOD_FUEL_VIG.INI_DATE AND CENCMB_PERIOD_FUEL_VIG.END_DATE) OR ? = 0)");

        if (ps != null)
        { ps.close(); }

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
        // failure returns false with its message in strError, which prepare throws as an
        // SQLException.
        if (!this.bSetConnection)
        {

            try
            {

                // ACCESS TO DATABASE dbcencom 
                if (this.conndbcencom == null)
                { this.conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_CEI_GRU_COM_DDDW"); }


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
                { this.refPool.freeConnection("dbcencom", "CENCMB_MET_CEI_GRU_COM_DDDW", conndbcencom); }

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
            // The single block must hold exactly three strings in this order: element id (-1 for
            // all), date, and date switch (0 for any period). Any other count fails with code 1.
            Vector vQueryArgument = (Vector)vArguments.get(0);

            //Verify if there are the parameters required to execute the query
            if (vQueryArgument.size() != 3)
            { throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); }


            // Arguments arrive as Strings. Ids go through Double and are truncated, so "15.9"
            // binds 15. Nonnumeric text, a null or a non-String element ends as code -2.
            ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
            // The same date argument is parsed separately for each of the two date slots.
            ps.setDate(3, new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            ps.setDate(4, new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
            ps.setLong(5, new Double((String)vQueryArgument.get(2)).longValue());

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_QRY_CEI_GRU_COM_DDDW");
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
