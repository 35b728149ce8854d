/*
 * Runs one Oracle report query that, for each element of a revision up to a given level, sums
 * own-personnel amounts per budget type in three classes: budgeted, planned (hourly rate times
 * hours) and real work-order cost, each rolled up over the element's descendants. Callers either
 * call init and then execute(), or pass the method name and argument blocks straight to execute.
 * Each execute closes the previous statement, prepares the SQL, binds eighteen string arguments
 * and stores the ResultSet under a fixed query name, which getResultSet and getResults hand back.
 * The connection comes from the pool unless one is supplied through setConnection, in which case
 * this class does not free it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_GET_BUD_SPEND_BY_PER_PRO_METHOD implements IExecutorMethod {
    /**
     * Holds failure text from closing or opening; it is reset at the start of closeStatements,
     * openConnections and closeConnections.
     */
    private String                strError = null;
    private String                strMethodName = null;
    /**
     * List of argument blocks; prepare requires exactly one, and executeQuerys requires that block
     * to be a Vector of 18 Strings.
     */
    private Vector                vArguments = null;
    /**
     * One entry, a two-element Vector of query name and open ResultSet; null until the first
     * successful execute.
     */
    private Vector                vResultSet = null;
    /**
     * Once true, opening and closing leave the connection alone, so the caller keeps ownership of
     * it.
     */
    private boolean               bSetConnection = false;
    private PreparedStatement     ps0 = null;
    private Pool                  refPool = Pool.getInstance();
    private Connection            conndbcenman = null;
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }   

	/**
	 * A null conn is ignored. Otherwise any pooled connection already held is freed first, because
	 * bSetConnection is still false at that point; after that the supplied connection is used and
	 * is not returned to the pool.
	 */
	public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcenman = conn;
            bSetConnection = true;
        }
	}

    /**
     * Returns a one-entry Vector holding 0, matching the setMaxRows(0) in prepare, where 0 means
     * no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the one fixed query name is recognised; any other name raises NameNotFoundException
     * with code 13. The ResultSet sits at index 1 of the single block in vResultSet.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_RP_FOLLOW_BUD_COST_INV_BY_PER_PRO_QUERRY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }
 
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }
   
    /**
     * closeStatements runs first, so a ResultSet from an earlier execute is closed with its
     * statement, and with pooled use the old connection goes back to the pool before prepare takes
     * a new one. SQL failures become GcqsQuerySystemException with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            this.prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }               
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgums) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgums, ResultSet.TYPE_FORWARD_ONLY);
    }   
    
    /**
     * Works like execute(int) but first replaces the stored method name and argument blocks, so
     * later calls to execute() reuse them.
     */
    public boolean execute(String strMethod, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            this.vArguments = vArguments;         
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes ps0, which under JDBC also closes the ResultSet it produced, and then releases a
     * pooled connection. A failure in either step is reported as one SQLException. ps0 is set to
     * null even when its close fails, so it is not closed a second time.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false; // al menos un objeto requiere control de error
 
        try{
                if (ps0 != null)
                        ps0.close();

        }catch(SQLException sqlex){
                this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
                bError = true;         
        }
        ps0 = null;
        
        if (!bError && this.closeConnections()) {   // si ninguna de las sentencias controla el error y se cierra correctamente la conexión
            return;
        } else {       
                throw new SQLException(this.strError);
        }
    }

    /**
     * Requires exactly one argument block, since the single statement takes one; any other count
     * gives code 6 before a connection is opened.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size()!= 1 )
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (!this.openConnections())
            throw new SQLException(this.strError);

        // Each of the three UNION branches takes six placeholders in the same order: revision id,
        // element service code, a switch, maximum level number, service code for the budget or
        // work-order row, and a second switch. Passing 0 as a switch makes 0 = ? true and turns
        // off the matching service-code filter, and elements with no service code always pass.
        // Each element is credited with amounts from itself and all descendants reached through
        // ID_PADRE_REV, so a parent's total includes its children's. Budget rows with a zero or
        // null amount are dropped, and only the planned branch skips rows whose FLG_NUEVO is
        // non-zero.
        ps0 = this.conndbcenman.prepareStatement("SELECT "
+"   CENMAN_RP_ELEMENTOS.ID_ELEMENTO , "
+"   CENMAN_RP_PRESUPUESTO.TIPO_PRESUP , "
+"   SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO , 0 ) ) AS IMPORTE , "
+"   'PRESUPUESTO' AS CLASE "
                    +"  FROM "
+"   CENMAN_RP_ELEMENTOS , "
+"   CENMAN_RP_REVISION_NIVEL , "
+"   CENMAN_RP_PRESUPUESTO "
+"  WHERE "
+"  CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND "
+"   ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR "
+"   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) AND "
+"  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ? "
+"  AND "
+"  CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL "
+"  AND "
+"  CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( \t\t "
+"  \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE "
+"  \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO "
+"  \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV ) "               
+"  AND "
+"   NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO , 0 ) <> 0 "
+"  AND "
+"   ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? ) "
+"     GROUP BY "
+"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , "
+"  CENMAN_RP_PRESUPUESTO.TIPO_PRESUP "
+"  UNION "
+"  SELECT "
+"  \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO , "
+"  \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP , "
+"  \t SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * "
+"CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) ) AS IMPORTE , "
+"  \t 'PLANIFICADO' AS CLASE "
+"  FROM "
+"  \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL , "
+"  \t CENMAN_EM_OT_PR_RRHH_PROPIO "
+"  WHERE "
+"  CENMAN_RP_ELEMENTOS.ID_REVISION = ? "
+"  AND "
+"   ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR "
+"   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) "
+"  AND "
+"  NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0 "
+"  AND "
+"  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ? "
+"  AND "
+"  CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL "
+"  AND "
+"  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION "
+"  AND "
+"  NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 "
+"  AND "
+"   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? ) "
+"  AND "
+"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( "
+"  \t \t\t\t SELECT DISTINCT "
+"  \t\t\t \t\t\tELE.ID_ELEMENTO "
+"  \t\t\t\t FROM "
+"  \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE  "
+"  \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO "
+"  \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV "
+"  \t\t\t\t ) AND "
+"  CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "
+"     GROUP BY "
+"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , "
+"  CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP "
+"  UNION "
+"  SELECT "
+"  \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO , "
+"  \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP , "
+"  \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) ) AS IMPORTE , "
+"  \t 'REAL' AS CLASE "
+"  FROM "
+"  \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL "
+"  WHERE "
+"  CENMAN_RP_ELEMENTOS.ID_REVISION = ? "
+"  AND "
+"   ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR "
+"   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) "
+"  AND "
+"  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ? "
+"  AND "
+"  CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL "
+"  AND "
+"  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION "
+"  AND "
+"   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? ) "
+"  AND "
+"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( "
+"  \t \t\t\t SELECT DISTINCT "
+"  \t\t\t \t\t\tELE.ID_ELEMENTO "
+"  \t\t\t\t FROM "
+"  \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE  "
+"  \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO "
+"  \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV "
+"  \t\t\t\t ) "
+"     GROUP BY "
+"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , "
+"  CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // 0 means no limit on the rows fetched.
        ps0.setMaxRows(0);
}

    /**
     * With a caller-supplied connection this does nothing and succeeds. Otherwise it takes a
     * connection from the pool named dbcenman, only when none is held yet. Pool errors become a
     * false return, with the message left in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;

        this.strError = new String();

        if (!bSetConnection) {
            try {                              
                if (conndbcenman == null)
                    this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_PER_PRO_METHOD");
            } catch(Exception excp){
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk; 
    }

    /**
     * Returns a pooled connection and clears the reference even when freeing fails, so the next
     * open takes a fresh one; a caller-supplied connection is left open.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();

        if (!bSetConnection) {
            try{
                if (conndbcenman != null)
                    this.refPool.freeConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_PER_PRO_METHOD", conndbcenman);
            }catch(Exception excp){
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }            
            conndbcenman = null;
        }
        return bOk; 
    }

    /**
     * Binds the block's eighteen Strings to the placeholders in order. Numeric ones are parsed as
     * Double and truncated, so "12.9" binds 12, while positions 2, 5, 8, 11, 14 and 17 are bound
     * as text unchanged. A non-numeric value throws NumberFormatException, reported as code -2,
     * and a block size other than 18 gives code 1.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1), vResultSetQuery, vQueryArgument;
            
            vQueryArgument = (Vector) vArguments.get(0);
            if ( vQueryArgument.size() != 18 )
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setString(2, (String)vQueryArgument.get(1));
            ps0.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
            ps0.setString(5, (String)vQueryArgument.get(4));
            ps0.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
            ps0.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
            ps0.setString(8, (String)vQueryArgument.get(7));
            ps0.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
            ps0.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
            ps0.setString(11, (String)vQueryArgument.get(10));
            ps0.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
            ps0.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());
            ps0.setString(14, (String)vQueryArgument.get(13));
            ps0.setLong(15, new Double((String)vQueryArgument.get(14)).longValue());
            ps0.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
            ps0.setString(17, (String)vQueryArgument.get(16));
            ps0.setLong(18, new Double((String)vQueryArgument.get(17)).longValue());
            // Stores the result as name and ResultSet inside a one-entry Vector, the layout that
            // getResultSet reads.
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_FOLLOW_BUD_COST_INV_BY_PER_PRO_QUERRY");
            vResultSetQuery.add(1, ps0.executeQuery());                
            vResultSetAux.add(0, vResultSetQuery);
        
            // vResultSet is replaced only after executeQuery returns, so a failed run keeps the
            // previous Vector, though its ResultSet was already closed by closeStatements.
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex){
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
