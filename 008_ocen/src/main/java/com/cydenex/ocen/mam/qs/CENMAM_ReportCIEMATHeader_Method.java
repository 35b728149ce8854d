/*
 * Runs two fixed queries keyed by a report element id and a date string in DD/MM/YYYY form. The
 * first reads the energy report row: gross and net consumption and energy, the optimistic-lock
 * value and the validating user. The second reads the lock value of the matching PAI history row
 * for day 1. Arguments arrive through init or the three-argument execute. prepare checks that
 * there are two argument blocks and prepares ps0 and ps1; executeQuerys binds each block to its
 * statement, runs both and stores name/ResultSet pairs at indexes 0 and 1, which getResultSet maps
 * by name. The pooled-versus-supplied connection handling follows bSetConnection, as in the
 * sibling executor.
 */
package com.cydenex.ocen.mam.qs;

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
 * <p>Title:Clase generada con la herramienta </p>
 * <p>Description: G-CQS: GESTIÓN DE CONSULTAS SEGÚN ISF </p>
 *
 * La sentencia SQL que se genera debe ser interpretada como:
 *
 *  SELECT
 *        "SQL template used to build the SQL statement "
 *  FROM
 *	  "FROM tables list, if there are parenthesis to begin are not unit 1"
 *  [
 *  WHERE
 *	  "Conditions list which belong to JOIN clause and which are added to condition of WHERE clause if exist"
 *  ]
 */

public class CENMAM_ReportCIEMATHeader_Method implements IExecutorMethod {
//  -------------------------------------------------------------------------------------------
//  Atributos datos miembros necesarios para la ejecución de las query
//  -------------------------------------------------------------------------------------------
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Outer vector of two-element pairs (query name, ResultSet), in query order: head query at 0,
     * PAI validation query at 1. It is null until the first successful execute.
     */
    private Vector vResultSet = null;
    /**
     * True once setConnection supplies a connection; from then on the pool is neither asked for
     * nor given back a connection.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    /**
     * Statement for the PAI history lock query; it is bound from the second argument block.
     */
    private PreparedStatement ps1 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenmam = null;

//  -------------------------------------------------------------------------------------------
//  Implementación de los métodos de la interfaz
//  -------------------------------------------------------------------------------------------
    public void init (String strMethod, Vector vArgumentValues,long lUserId,
                      String strUserName, long lProfileId, String strLanguage,
                      String strCountry)
    {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    public void setConnection (Connection conn)
    {
        if (conn != null) {
            // Returns any pooled connection before the field is overwritten with the caller's; the
            // result is ignored.
            closeConnections ();
            this.conndbcenmam = conn;
            this.bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector (2);
        // Two entries, one per query, both 0, consistent with setMaxRows(0) in prepare.
        vMaxNumberOfRecords.add (0,new Integer(0));
        vMaxNumberOfRecords.add (1,new Integer(0));
        return (vMaxNumberOfRecords);
    }

    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException

    {
        // Index 0 holds the head query pair and index 1 the PAI validation pair; element 1 of each
        // pair is the ResultSet. Both need a prior successful execute.
        if (strQueryName.equals("CENMAM_REPORT_CIEMAT_HEAD_QUERY")) {
            return ((ResultSet)((Vector)this.vResultSet.get(0)).get(1));
        } else if (strQueryName.equals("CENMAM_REPORT_CIEMAT_VALIDATE_PAI_QUERY")) {
            return ((ResultSet)((Vector)this.vResultSet.get(1)).get(1));
        } else
            throw new NameNotFoundException(13L,
                                           strQueryName);
    }

    public boolean execute () throws GcqsQuerySystemException
    {
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException

    {
        try {
            prepare(nBrowseMode);
            // Reuses the arguments from init; prepare overwrites ps0 and ps1 without closing the
            // earlier statements, while the three-argument execute calls closeStatements first.
            return(executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public boolean execute (String strMethod,Vector vArgumentsParam)
                            throws GcqsQuerySystemException
    {
        return (execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
    }

    public boolean execute (String strMethod,Vector vArgumentsParam,int nBrowseMode)
                            throws GcqsQuerySystemException
    {
        try {
            // Closes both statements and, for a pooled connection, returns it before new arguments
            // are installed; a failure here stops the call with code -1.
            closeStatements ();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return(executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public Vector getResults ()
    {
        return(this.vResultSet);
    }

    public void closeStatements () throws SQLException
    {
        // Each statement close is attempted independently, so a failure on ps0 still lets ps1
        // close, and both messages accumulate in strError.
        this.strError = new String();
        boolean bError = false;
        try {
            if (ps0!=null) ps0.close();
        } catch (SQLException sqlex) {
            this.strError +=
            "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        ps0=null;
        try {
            if (ps1!=null) ps1.close();
        } catch (SQLException sqlex) {
            this.strError +=
            "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError=true;
        }
        ps1=null;
        // When either close failed, closeConnections is skipped by the short-circuit, so strError
        // still holds the close messages; otherwise it reports only the connection release.
        if (bError || !closeConnections()) throw new SQLException(this.strError);
    }

//  -------------------------------------------------------------------------------------------
//  Implementación privada
//  -------------------------------------------------------------------------------------------

    private void prepare (int nBrowseMode)
                          throws SQLException,GcqsQuerySystemException
    {
        // One argument block per query. Their contents are checked and bound later in
        // executeQuerys, not here.
        if (vArguments.size()!=2) throw new GcqsQuerySystemException(6L,
                                                                    "Arguments blocks and number queries do not match");
        // Both statements are prepared on the same connection with the requested result set type,
        // read-only concurrency and no row limit.
        if (!openConnections()) throw new SQLException(this.strError);

// 		Establecer por tanto,	query a la que corresponde el bloque

        this.ps0 = conndbcenmam.prepareStatement("SELECT    	 CENMAM_REPORT_CIEMAT_ENERGY.ID_REPORT_CIEMAT,   	 CENMAM_REPORT_CIEMAT_ENERGY.GROSS_CONSUM,   	 CENMAM_REPORT_CIEMAT_ENERGY.GROSS_ENERGY,   	 CENMAM_REPORT_CIEMAT_ENERGY.NET_CONSUM,   	 CENMAM_REPORT_CIEMAT_ENERGY.NET_ENERGY,    CENMAM_REPORT_CIEMAT_ENERGY.OPTIMIST_LOCK ,   CENMAM_REPORT_CIEMAT_ENERGY.USER_VALIDATE   FROM   	 CENMAM_REPORT_CIEMAT_ENERGY	   WHERE   	 CENMAM_REPORT_CIEMAT_ENERGY.ID_REP_ELEMENT = ? AND   	 CENMAM_REPORT_CIEMAT_ENERGY.DATE_REPORT = TO_DATE(? , 'DD/MM/YYYY')",
                                           nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        this.ps0.setMaxRows(0);
        // Same two parameters as the head query, with the same id and date binding order, plus a
        // fixed DAY = 1 filter.
        this.ps1 = conndbcenmam.prepareStatement("SELECT CENMAM_REPORT_PAI_HISTORY.OPTIMIST_LOCK   FROM   CENMAM_REPORT_PAI_HISTORY   WHERE   CENMAM_REPORT_PAI_HISTORY.ID_REP_ELEMENT = ? AND   CENMAM_REPORT_PAI_HISTORY.DATE_REPORT = TO_DATE(? , 'DD/MM/YYYY') AND   CENMAM_REPORT_PAI_HISTORY.DAY = 1",
                                           nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        this.ps1.setMaxRows(0);
    }

    private boolean openConnections ()
    {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenmam==null)
                    this.conndbcenmam = this.refPool.getConnection("dbcenmam","CENMAM_ReportCIEMATHeader_Method");
            } catch (Exception excp)
            {
                this.strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return (bOk);
    }

     private boolean closeConnections ()
     {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenmam!=null)
                    this.refPool.freeConnection("dbcenmam","CENMAM_ReportCIEMATHeader_Method",this.conndbcenmam);
            } catch (Exception excp)
            {
                this.strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            this.conndbcenmam = null;
        }
        return (bOk);
    }

    /**
     * The value in each block's first slot must be a numeric string and the second slot a date
     * string matching the query's DD/MM/YYYY format.
     */
    private boolean executeQuerys () throws GcqsQuerySystemException
    {
        try {
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector)vArguments.get(0);

            // The size check happens after ps0 and ps1 already exist, so a bad block surfaces as
            // code 1 during execution rather than during prepare.
            if (vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,
                                                                            "Invalid number of arguments");
            // The id arrives as a String and is parsed through Double, then truncated: "12" and
            // "12.9" both bind 12. A non-numeric string throws NumberFormatException, and a
            // non-String entry throws ClassCastException; either is reported as code -2.
            ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            // Passed as text and converted by TO_DATE in the database, so the string must match
            // DD/MM/YYYY.
            ps0.setString(2,(String)vQueryArgument.get(1));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAM_REPORT_CIEMAT_HEAD_QUERY");
            vResultSetQuery.add(1,this.ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // The second block feeds ps1; the blocks are consumed in the same order as the
            // statements.
            vQueryArgument = (Vector)vArguments.get(1);

            if (vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,
                                                                            "Invalid number of arguments");
            ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
            ps1.setString(2,(String)vQueryArgument.get(1));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENMAM_REPORT_CIEMAT_VALIDATE_PAI_QUERY");
            vResultSetQuery1.add(1,this.ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            // Results are published only after both queries succeed; if the second fails, the
            // first ResultSet is not reachable through getResultSet.
            this.vResultSet = vResultSetAux;
            return (true);
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // This clause must stay before the generic Exception clause so that the argument-count
            // error keeps code 1 instead of being rewrapped as -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }

}
