/*
 * Runs four read-only queries on the "dbcenbdi" connection and hands out their result sets by
 * name: workflow steps per graph, current/next step pairs, every step, and the graphs whose
 * association has not yet ended. The caller first calls init to store the language and argument
 * blocks, and may then inject a connection with setConnection. An execute overload then calls
 * prepare, which checks the blocks, opens a pooled connection if none was injected and prepares
 * ps0..ps3. Next executeQuerys binds each block to its statement and stores (name, ResultSet)
 * pairs in vResultSet for getResults and getResultSet. closeStatements closes the statements and
 * gives a pooled connection back.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

// qsbase Class
public class CENBDT_MET_GET_WF_PERIODS_STATUS_DDDW implements isf.domain.gcqs.IExecutorMethod {

    /**
     * Holds the error text for the latest openConnections, closeConnections or closeStatements
     * call and becomes the SQLException message. Each of those calls resets it first, so earlier
     * text is lost.
     */
    private String strError = null;
    private String strMethodName = null;
    // External (Vector)
    private Vector vArguments = null;
    // External (Vector (with 4 elemets))
    private Vector vResultSet = null;
    /**
     * Set to true once a non-null connection is injected; from then on openConnections and
     * closeConnections leave the pool alone, so the caller keeps ownership of that connection.
     * Nothing shown sets it back to false.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    // One Object PreparedStatement by Query
    private java.sql.PreparedStatement ps0 = null;
    private java.sql.PreparedStatement ps1 = null;
    private java.sql.PreparedStatement ps2 = null;
    private java.sql.PreparedStatement ps3 = null;
    // Reference to Pool class
    private Pool refPool = Pool.getInstance();
    // Connection objects
    private Connection conndbcenbdi = null;

    // Implementation of qsbase interface
    // init method -> must be executed like a first method call to set the structure
    public void init(String strMethod, Vector vArguments, long id, String login, long idProfile, String language, String institution)
    {
        this.strMethodName = strMethod;
        // Throws NullPointerException if language is null.
        this.strLanguageUser = language.toUpperCase();
        this.vArguments = vArguments;
    }

    // A Connection objects arrives
    // The caller must ensure the "connection-possibility" of this object
    // and the status of this.
    public void setConnection(Connection conn)
    {
        if (conn != null) {
            // While bSetConnection is still false, this returns any connection taken from the pool
            // before the injected one replaces it. After the first injection the call does
            // nothing.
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
        // One zero per query, in result order; zero means no known limit, matching the
        // setMaxRows(0) calls.
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        return vMaxNumberOfRecords;
    }

    // qsbase implementation
    // Returns one of the result set contained by a class variable
    public ResultSet getResultSet(String strQueryName)
            throws isf.domain.gcqs.NameNotFoundException
    {

        // Positions 0..3 match the order executeQuerys fills them, and the names must match
        // exactly, including the "DDD" spelling at position 2. Before any successful execute,
        // vResultSet is null and the lookup throws NullPointerException. An unknown name gives
        // code 13.
        if (strQueryName.equals("CENBDT_QRY_GET_WF_PERIODS_STATUS_INI_DDDW"))
            return (ResultSet) ((Vector)this.vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENBDT_QRY_GET_WF_PERIODS_STATUS_WORKFLOW_DDDW"))
            return (ResultSet) ((Vector)this.vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENBDT_QRY_GET_WF_PERIODS_STATUS_ALL_DDD"))
            return (ResultSet) ((Vector)this.vResultSet.get(2)).get(1);
        else if (strQueryName.equals("CENBDT_QRY_GET_WF_GRAPH"))
            return (ResultSet) ((Vector)this.vResultSet.get(3)).get(1);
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
            // Goes straight to prepare. Only the overload that takes a method name calls
            // closeStatements first.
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
            // Closes the previous statements and returns a pooled connection before the new
            // arguments are taken. If that fails, the SQLException is wrapped as code -1 and no
            // query runs.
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

    /**
     * Each statement is closed in its own try, so one failure does not stop the rest. Every field
     * is nulled whatever happens.
     */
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
        try {
            if (this.ps2 != null)
                this.ps2.close();
        } catch (SQLException sqlex) {
            this.strError+= "Msg=" + sqlex.getMessage()
            + ", Error code=" + sqlex.getErrorCode()
            + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps2 = null;
        try {
            if (this.ps3 != null)
                this.ps3.close();
        } catch (SQLException sqlex) {
            this.strError+= "Msg=" + sqlex.getMessage()
            + ", Error code=" + sqlex.getErrorCode()
            + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.ps3 = null;
        // The || short-circuits: if a statement close failed, closeConnections is not called, so
        // the thrown message keeps the statement errors and a pooled connection stays held.
        if (bError || !this.closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int resultSetType) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

        String sQueryToken;
        String sReplaceString;

        // Exactly four blocks are required, one per query. Otherwise this throws code 6 before any
        // connection is opened.
        if (this.vArguments.size() != 4) {
            throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }

        // The pool's error text becomes the SQLException, which execute wraps as code -1.
        if (!this.openConnections()) {
            throw new SQLException(this.strError);
        }

        // Query (Query0)
        sQueryToken = "select distinct id_graph, current_step_id, NAME_TYPE || ' ('|| graph_name||')' AS current_step_desc"
                + "    from ("
                + "    select distinct a.id_graph, b.current_step current_step_id, /*i18n*/c.NAME_TYPE as name_type,d.graph_name"
                + "    from CENBDT_WF_MODEL_ASOC a, CENBDT_WF_STEP_MODEL B"
                + "     LEFT JOIN CENBDT_WF_STEP c ON b.current_step = c.cod_develop"
                + "     LEFT JOIN CENBDT_WF_STEP_GRAPH d on d.id_graph =b.id_graph"
                + "    WHERE a.criteria_code like ?"
                + "     and (0 = ? or b.id_graph = ? )"
                + "     and a.id_graph = b.id_graph"
                + "     and SYSDATE <= A.end_date"
                + "    )"
                + "    order by current_step_desc";
        sReplaceString = "LAN_i18N";
        sQueryToken = this.replaceLanguage(sQueryToken,sReplaceString,this.strLanguageUser);
        // Query0 takes three parameters: a LIKE pattern for criteria_code, then a graph id twice.
        // A 0 in the first id slot turns off the graph filter. For example, (pattern, 0, 0)
        // returns steps of every graph and (pattern, 5, 5) only graph 5. It keeps associations
        // whose end_date is not before SYSDATE and orders them by "step name (graph name)".
        this.ps0 = this.conndbcenbdi.prepareStatement(sQueryToken,resultSetType,ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC.
        this.ps0.setMaxRows(0);
        // Query (Query1)
        sQueryToken = "select distinct a.id_graph, b.current_step current_step_id, /*i18n*/c.NAME_TYPE AS current_step_desc, b.next_step next_step_id, D.des_short next_step_desc"
                + "    from CENBDT_WF_MODEL_ASOC a, CENBDT_WF_STEP_MODEL B"
                + "    LEFT JOIN CENBDT_WF_STEP c ON b.current_step = c.cod_develop"
                + "    LEFT JOIN CENBDT_WF_STEP D ON b.NEXT_step = D.cod_develop"
                + "    WHERE a.criteria_code like ? and a.id_graph = b.id_graph"
                + "    and SYSDATE <= A.end_date order by next_step_desc";
        sReplaceString = "LAN_i18N";
        sQueryToken = this.replaceLanguage(sQueryToken,sReplaceString,this.strLanguageUser);
        // Query1 takes one parameter, a LIKE pattern for criteria_code. It returns current/next
        // step pairs of live associations, ordered by the next step's short description.
        this.ps1 = this.conndbcenbdi.prepareStatement(sQueryToken,resultSetType,ResultSet.CONCUR_READ_ONLY);
        this.ps1.setMaxRows(0);
        // Query (Query2)
        sQueryToken = "SELECT CENBDT_WF_STEP.COD_DEVELOP, /*i18n*/CENBDT_WF_STEP.NAME_TYPE FROM CENBDT_WF_STEP ORDER BY NAME_TYPE";
        sReplaceString = "LAN_i18N";
        sQueryToken = this.replaceLanguage(sQueryToken,sReplaceString,this.strLanguageUser);
        // Query2 has no parameters and lists every step, ordered by name.
        this.ps2 = this.conndbcenbdi.prepareStatement(sQueryToken,resultSetType,ResultSet.CONCUR_READ_ONLY);
        this.ps2.setMaxRows(0);
        // Query (Query3)
        sQueryToken = "select distinct a.id_graph,d.graph_name"
                + "    from CENBDT_WF_MODEL_ASOC a"
                + "    LEFT JOIN CENBDT_WF_STEP_GRAPH d on d.id_graph =a.id_graph   "
                + "\tWHERE a.criteria_code like ? AND TO_DATE(TO_CHAR(SYSDATE, 'dd/MM/yyyy'), 'dd/MM/yyyy') <= A.END_DATE   "
                + "\torder by d.graph_name asc";
        sReplaceString = "LAN_i18N";
        sQueryToken = this.replaceLanguage(sQueryToken,sReplaceString,this.strLanguageUser);
        // Query3 takes one parameter, a LIKE pattern. The TO_CHAR/TO_DATE round trip cuts SYSDATE
        // to midnight, so an association ending earlier today still qualifies here, while Query0
        // and Query1 compare against the full SYSDATE with its time.
        this.ps3 = this.conndbcenbdi.prepareStatement(sQueryToken,resultSetType,ResultSet.CONCUR_READ_ONLY);
        this.ps3.setMaxRows(0);
    }

    // method used in prepare method
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // indexOf with an empty pattern matches at startIdx every time. Without this early return
        // the loop would never end.
        if ( aOldPattern.equals("") ) { return aInput;}
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces matches left to right without overlap. For example, ("aXbX", "X", "Y") finds
        // index 1 → "aY", start 2; then index 3 → "aYbY", start 4; no more matches, so it appends
        // "" and gives "aYbY".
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
        // With no injected connection, a connection already held is reused; otherwise one is
        // requested under "dbcenbdi", labelled with the class name. A failure stores the message
        // and returns false instead of throwing.
        if (!bSetConnection) {
            try {
                if (this.conndbcenbdi == null)
                    this.conndbcenbdi = this.refPool.getConnection("dbcenbdi","CENBDT_MET_GET_WF_PERIODS_STATUS_DDDW");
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
        if (!bSetConnection) {
            try {
                if (this.conndbcenbdi != null)
                    this.refPool.freeConnection("dbcenbdi","CENBDT_MET_GET_WF_PERIODS_STATUS_DDDW",this.conndbcenbdi);
            } catch (Exception excp) {
                this.strError+= "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even if freeConnection threw, so the next openConnections asks the pool for a
            // new connection.
            this.conndbcenbdi = null;
        }
        return bOk;
    }

//  It will only iterate the arguments, fill the arguments for the objects PreparedStatement (Query)
//  and execute the result of the process will be a vector, each component will correspond with a vector.
//  This vector will have as a first component the result set name and as a second the result set.
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {
            // Results go into a local vector and reach the field only after all four queries
            // succeed. On failure, vResultSet keeps the previous value or stays null.
            Vector vResultSetAux = new Vector(4);
            Vector vQueryArgument;
            Vector vResultSetQuery;

            // Query (Query0) Input Arguments Definition
            vQueryArgument = (Vector) this.vArguments.get(0);
            // Block sizes must be 3, 1, 0 and 1 for Query0..Query3. A mismatch throws code 1, and
            // queries already executed are not undone.
            if (vQueryArgument.size() != 3) {
                throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            this.ps0.setString(1,(String)vQueryArgument.get(0));
            // Numeric arguments arrive as Strings and pass through Double, then truncate: "5" → 5,
            // "5.9" → 5. A non-numeric string or a non-String element fails here and surfaces as
            // code -2.
            this.ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
            this.ps0.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
            // Query (Query0) Result Vectors Fill
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDT_QRY_GET_WF_PERIODS_STATUS_INI_DDDW");
            // The ResultSet belongs to ps0 and stays usable until the next closeStatements closes
            // that statement.
            vResultSetQuery.add(1,this.ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Query (Query1) Input Arguments Definition
            vQueryArgument = (Vector) this.vArguments.get(1);
            if (vQueryArgument.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            this.ps1.setString(1,(String)vQueryArgument.get(0));
            // Query (Query1) Result Vectors Fill
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDT_QRY_GET_WF_PERIODS_STATUS_WORKFLOW_DDDW");
            vResultSetQuery.add(1,this.ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery);

            // Query (Query2) Input Arguments Definition
            vQueryArgument = (Vector) this.vArguments.get(2);
            if (vQueryArgument.size() != 0) {
                throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            // Query (Query2) Result Vectors Fill
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDT_QRY_GET_WF_PERIODS_STATUS_ALL_DDD");
            vResultSetQuery.add(1,this.ps2.executeQuery());
            vResultSetAux.add(2,vResultSetQuery);

            // Query (Query3) Input Arguments Definition
            vQueryArgument = (Vector) this.vArguments.get(3);
            if (vQueryArgument.size() != 1) {
                throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            this.ps3.setString(1,(String)vQueryArgument.get(0));
            // Query (Query3) Result Vectors Fill
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDT_QRY_GET_WF_GRAPH");
            vResultSetQuery.add(1,this.ps3.executeQuery());
            vResultSetAux.add(3,vResultSetQuery);

            // Add all the result sets for class variable
            this.vResultSet = vResultSetAux;

            // Only ever returns true; failures arrive as exceptions. SQLException becomes -1, this
            // class's own exceptions pass through unchanged, and anything else becomes -2.
            return true;
        } catch (SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
        }
    }

}
