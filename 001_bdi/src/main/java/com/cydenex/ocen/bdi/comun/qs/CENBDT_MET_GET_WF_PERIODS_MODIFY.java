package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

// qsbase Class
public class CENBDT_MET_GET_WF_PERIODS_MODIFY implements isf.domain.gcqs.IExecutorMethod {

    /**
     * Cleared by openConnections, closeConnections and closeStatements. It holds the text that
     * later becomes the message of a thrown SQLException.
     */
    private String strError = null;
    private String strMethodName = null;
    // External (Vector)
    private Vector vArguments = null;
    // External (Vector (with 2 elemets))
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection. From then on the pool is never asked for a
     * connection, and none is handed back to it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    // One Object PreparedStatement by Query
    private java.sql.PreparedStatement ps0 = null;
    private java.sql.PreparedStatement ps1 = null;
    // Reference to Pool class
    private Pool refPool = Pool.getInstance();
    // Connection objects
    private Connection conndbcenbdi = null;

    // Implementation of qsbase interface
    // init method -> must be executed like a first method call to set the structure
    public void init(String strMethod, Vector vArguments, long id, String login, long idProfile, String language, String institution)
    {
        this.strMethodName = strMethod;
        // Throws NullPointerException on a null language. The uppercased value is used only as the
        // replacement text in replaceLanguage.
        this.strLanguageUser = language.toUpperCase();
        this.vArguments = vArguments;
    }

    // A Connection objects arrives
    // The caller must ensure the "connection-possibility" of this object
    // and the status of this.
    public void setConnection(Connection conn)
    {
        if (conn != null) {
            // Any pool connection held so far is returned while bSetConnection is still false, and
            // only then replaced. A null conn is ignored and the current connection is kept.
            closeConnections();
            this.conndbcenbdi = conn;
            this.bSetConnection = true;
        }
    }

    // qsbase implementation
    // It is used as orientation
    // Zero value is returned as it is not possible to ensure the maximum query result
    public Vector getMaxNumberOfRecords()
    {
        // One zero per query, in the same order as the result vector. Zero means no known maximum.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords;
    }

    // qsbase implementation
    // Returns one of the result set contained by a class variable
    public ResultSet getResultSet(String strQueryName)
            throws isf.domain.gcqs.NameNotFoundException
    {

        // vResultSet stays null until an execute call succeeds, so calling this earlier throws
        // NullPointerException. Indexes 0 and 1 follow the order that executeQuerys fills.
        if (strQueryName.equals("CENBDT_QRY_GET_WF_PERIODS_MODIFY"))
            return (ResultSet) ((Vector)this.vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENBDT_QRY_GET_WF_PERIODS_MODIFY_CANCELED_STATUS"))
            return (ResultSet) ((Vector)this.vResultSet.get(1)).get(1);
        else
            throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
    }

    // Default Implementation
    // execute with ResultSetType = ResultSet.TYPE_FORWARD_ONLY
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    // Implementation of a qsbase partial method
    // It will execute the Statements
    public boolean execute(int resultSetType) throws isf.util.GcqsQuerySystemException {

        try {
            this.closeStatements();
            prepare(resultSetType);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    // Default Implementation
    // execute with ResultSetType = ResultSet.TYPE_FORWARD_ONLY
    public boolean execute(String strMethod,Vector vArguments) throws isf.util.GcqsQuerySystemException {
        return this.execute(strMethod,vArguments,ResultSet.TYPE_FORWARD_ONLY);
    }

    // Implementation of a qsbase partial method
    // It will execute the Statements
    public boolean execute(String strMethod,Vector vArguments,int resultSetType) throws isf.util.GcqsQuerySystemException {
        try {
            // Closing the old statements also closes their result sets and returns a pool
            // connection. prepare then opens a new one.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments= vArguments;
            this.prepare(resultSetType);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    // qsbase partial method implementation
    // All ResultsSets will be included in a Vector
    public Vector getResults()
    {
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            if (this.ps0 != null)
                this.ps0.close();
        } catch (SQLException sqlex) {
            this.strError+= "Msg=" + sqlex.getMessage()
            + ", Error code=" + sqlex.getErrorCode()
            + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even when close failed, so a later prepare never reuses this statement.
        this.ps0 = null;
        try {
            if (this.ps1 != null)
                this.ps1.close();
        } catch (SQLException sqlex) {
            this.strError+= "Msg=" + sqlex.getMessage()
            + ", Error code=" + sqlex.getErrorCode()
            + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps1 = null;
        if (bError || !this.closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int resultSetType) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

        String sQueryToken;
        String sReplaceString;

        // Checked before openConnections, so a wrong number of blocks does not take a pool
        // connection. There is one argument block per query, in query order.
        if (this.vArguments.size() != 2) {
            throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }

        if (!this.openConnections()) {
            throw new SQLException(this.strError);
        }

        // Query (Query0)
        sQueryToken = "SELECT ID_PERIOD, ID_UTILITY_COMPANY, COD_MODULE, ENTITY_TYPE, INITIAL_STATE,"
                + "    END_STATE, NVL(PERIOD_DAYS, PERIOD_HOURS) AS PERIOD_DAYS, IND_STOP_PERIOD,"
                + "    NVL(COD_ALERT_TYPE, '0') AS COD_ALERT_TYPE, ID_GRAPH,"
                + "    NVL(COD_RECEIVER_TYPE,'0') AS COD_RECEIVER_TYPE, IND_ACTIVE, OPTIMIST_LOCK,"
                + "    DECODE(PERIOD_DAYS, NULL, 2, 1) AS IND_PERIOD_HOURS, SKYP_STEP"
                + "    FROM CENBDT_WF_PERIOD"
                + "    WHERE ID_PERIOD = ?";
        // PERIOD_DAYS falls back to PERIOD_HOURS, and IND_PERIOD_HOURS tells which one was used.
        // For example, days null and hours 12 give PERIOD_DAYS 12 and IND_PERIOD_HOURS 2. Null
        // alert and receiver types come back as '0'.
        sReplaceString = "LAN_i18N";
        sQueryToken = this.replaceLanguage(sQueryToken,sReplaceString,this.strLanguageUser);
        this.ps0 = this.conndbcenbdi.prepareStatement(sQueryToken,resultSetType,ResultSet.CONCUR_READ_ONLY);
        // In JDBC zero means no row limit.
        this.ps0.setMaxRows(0);
        // Query (Query1)
        sQueryToken = "SELECT ST.COD_DEVELOP AS COD_STATUS, /*i18n*/ST.NAME_TYPE AS DES_STATUS"
                + "    FROM CENBDT_WF_PERIOD_CANCEL_STEP PCS, CENBDT_WF_STEP ST"
                + "    WHERE ST.COD_DEVELOP = PCS.CANCEL_STEP AND ID_PERIOD = ?";
        sReplaceString = "LAN_i18N";
        sQueryToken = this.replaceLanguage(sQueryToken,sReplaceString,this.strLanguageUser);
        this.ps1 = this.conndbcenbdi.prepareStatement(sQueryToken,resultSetType,ResultSet.CONCUR_READ_ONLY);
        this.ps1.setMaxRows(0);
    }

    // method used in prepare method
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match at startIdx on every pass without advancing, looping
        // forever, so the input is returned unchanged. Example: ("a X b X", "X", "EN") gives "a EN
        // b EN". The search resumes past each match, so matches never overlap.
        if ( aOldPattern.equals("") ) { return aInput;}
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    // Each Query is an object PreparedStatement
    // This method must be called before the "PrepareStatement Object" definition, using
    // the connection object
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!bSetConnection) {
            try {
                // An existing connection is reused. Only when none is held is one taken from the
                // pool.
                if (this.conndbcenbdi == null)
                    this.conndbcenbdi = this.refPool.getConnection("dbcenbdi","CENBDT_MET_GET_WF_PERIODS_MODIFY");
            } catch (Exception excp) {
                this.strError+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    // close the Connection object
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        // A caller-supplied connection is neither freed nor cleared, so closing it stays with the
        // caller.
        if (!bSetConnection) {
            try {
                if (this.conndbcenbdi != null)
                    this.refPool.freeConnection("dbcenbdi","CENBDT_MET_GET_WF_PERIODS_MODIFY",this.conndbcenbdi);
            } catch (Exception excp) {
                this.strError+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeConnection failed, so the next openConnections takes a fresh
            // one.
            this.conndbcenbdi = null;
        }
        return bOk;
    }

//  It will only iterate the arguments, fill the arguments for the objects PreparedStatement (Query)
//  and execute the result of the process will be a vector, each component will correspond with a vector.
//  This vector will have as a first component the result set name and as a second the result set.
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {
            // Results are built locally and assigned to vResultSet only after both queries ran, so
            // a failure leaves the previous vector in place.
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument;
            Vector vResultSetQuery;

            // Query (Query0) Input Arguments Definition
            vQueryArgument = (Vector) this.vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            // The id arrives as a String, is parsed as a double and then truncated, so "42" and
            // "42.9" both bind 42. A non-numeric or null value ends with code -2.
            this.ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            // Query (Query0) Result Vectors Fill
            vResultSetQuery = new Vector(2);
            // Each entry is [query name, ResultSet]. The name must match the one getResultSet
            // checks.
            vResultSetQuery.add(0,"CENBDT_QRY_GET_WF_PERIODS_MODIFY");
            vResultSetQuery.add(1,this.ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Query (Query1) Input Arguments Definition
            vQueryArgument = (Vector) this.vArguments.get(1);
            if (vQueryArgument.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            this.ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            // Query (Query1) Result Vectors Fill
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDT_QRY_GET_WF_PERIODS_MODIFY_CANCELED_STATUS");
            vResultSetQuery.add(1,this.ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery);

            // Add all the result sets for class variable
            this.vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            // SQL errors map to -1 and wrong argument types or values to -2. Argument-count errors
            // keep their code 1.
            throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
        }
    }

}
