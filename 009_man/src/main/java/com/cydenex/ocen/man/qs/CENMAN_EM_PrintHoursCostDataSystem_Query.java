/*
 * Runs one fixed Oracle report query that totals own and outside hours and costs for the work
 * parts of closed work orders, and returns the result as a single element row. The caller either
 * calls init and then execute(), or passes the method name and arguments straight to
 * execute(String, Vector). Each run follows the same path: prepare gets a connection and builds
 * the statement, executeQuerys binds the twelve arguments and stores the open ResultSet in
 * vResultSet, and getResultSet or getResults hands it out. Connections come from the shared pool
 * unless setConnection supplied one; closeStatements releases the statement and any pooled
 * connection.
 */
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

public class CENMAN_EM_PrintHoursCostDataSystem_Query implements IExecutorMethod
{
    /**
     * Holds the messages from the last open or close attempt; openConnections and closeConnections
     * reset it, and closeStatements throws it as the SQLException text.
     */
    private String strError       = null;
    private String strMethodName  = null;
    /**
     * Expected to hold exactly one element, which is itself a Vector of twelve String arguments.
     */
    private Vector vArguments     = null;
    /**
     * After a successful run this holds one entry, a two-element Vector of the query name and its
     * open ResultSet.
     */
    private Vector vResultSet     = null;

    /**
     * When true, the connection belongs to the caller, so openConnections and closeConnections
     * leave it alone and never touch the pool.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;


    /**
     * Only the method name and argument vector are kept; the user, profile and locale values are
     * not stored.
     */
    public void init(String strMethod, 
                     Vector vArgumentValues, 
                     long lUserId, 
                     String strUserName, 
                     long lProfileId, 
                     String strLanguage, 
                     String strCountry)
    {
        strMethodName  = strMethod;
        vArguments = vArgumentValues;
    }


    /**
     * A pooled connection held at this point is returned to the pool before the caller's
     * connection replaces it; a null argument changes nothing.
     */
    public void setConnection(Connection conn) 
    {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }


    /**
     * Reports a limit of 0, which matches setMaxRows(0) in prepare, where JDBC reads 0 as no row
     * limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }


    /**
     * Needs a successful execute first, because vResultSet is null until then; any name other than
     * the single known query raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENMAN_EM_PRINT_HOURS_COST_DATA_SYSTEM_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        throw new NameNotFoundException(13L, strQueryName); 
    }

    
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Unlike the overload taking a method name, this does not close an earlier statement first; it
     * reuses the arguments given to init.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try 
        {
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // Any JDBC failure from prepare is rethrown as a GcqsQuerySystemException with code
            // -1.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Closing the previous statement first also returns a pooled connection, so prepare borrows a
     * fresh one for the new arguments.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    { 
        try 
        {
            closeStatements(); 
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    public Vector getResults()
    {
        return vResultSet;
    }


    /**
     * Closing the statement also closes the ResultSet it produced, so callers must finish reading
     * results before calling this.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try{
            if(preparedStatement != null)
                preparedStatement.close();
        }catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        preparedStatement = null;

        // Throws if either the statement close or the connection release failed; the connection is
        // still released after a statement close error.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }


    /**
     * The argument vector must hold exactly one block, matching the one query; otherwise code 6 is
     * raised before any connection is opened.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

            if (!openConnections()) throw new SQLException(strError);
            // The inner IN subquery picks parts of work orders that have a CERR state dated inside
            // the range and whose element lies in the subtree under the root element; each part is
            // then costed by correlated subqueries wrapped in NVL, so a part with no rows in a
            // table gives 0 and not NULL. Joining with the single AGRUP element and grouping gives
            // one row. For example, 3 admin hours, 2 UUOO hours and no lump-sum hours give
            // HORAS_AJENO = 5.
            preparedStatement = conndbcenman.prepareStatement(
                "SELECT " +
                    "  ID_SECUENCIAL_ELEMENTOS , " +
                    "  COD_FUNCIONAL , " +
                    "  NOM_FUNCIONAL , " +
                    "  SUM ( HORAS_PROPIO ) AS HORAS_PROPIO , " +
                    "  SUM ( HORAS_ADMIN + HORAS_UUOO + HORAS_TTO_ALZADO ) AS HORAS_AJENO , " +
                    "  SUM ( COSTE_PROPIO ) AS COSTE_PROPIO , " +
                    "  SUM ( COSTE_ADMIN + COSTE_UUOO+ COSTE_TTO_ALZADO ) AS COSTE_AJENO , " +
                    "  SUM ( COSTE_MATERIAL_PROPIO_1 +COSTE_MATERIAL_PROPIO_2 ) AS COSTE_MATERIAL_PROPIO , " +
                    "  SUM ( COSTE_MATERIAL_AJENO ) AS COSTE_MATERIAL_AJENO , " +
                    "  SUM ( COSTE_OTROS_PROPIOS ) AS COSTE_OTROS_PROPIOS , " +
                    "  SUM ( COSTE_OTROS_AJENOS ) AS COSTE_OTROS_AJENOS " +
                    "  FROM ( " +
                    "  \tSELECT DISTINCT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , " +
                    "  \t \t ( SELECT " +
                    "  \t\t NVL ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_MATERIAL " +
                    "  \t\t WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND COD_AMBITO =? ) AS COSTE_MATERIAL_AJENO , " +
                    "  \t\t ( SELECT " +
                    "  \t\t NVL ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_MATERIAL " +
                    "  \t\t WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND COD_AMBITO =? ) AS COSTE_MATERIAL_PROPIO_1 , " +
                    "  \t \t ( SELECT " +
                    "  \t\t NVL ( SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_REPUESTOS " +
                    "  \t\t WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL_PROPIO_2 , " +
                    "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA * CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_RRHH_PROPIO " +
                    "  \t\t WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_PROPIO , " +
                    "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA * CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_RRHH_ADMIN " +
                    "  \t\t WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_ADMIN , " +
                    "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO " +
                    "  \t\t FROM CENMAN_EM_PARTE_TANTO_ALZADO " +
                    "  \t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_TTO_ALZADO , " +
                    "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO " +
                    "  \t\t FROM CENMAN_EM_PARTE_TOTAL_UUOO " +
                    "  \t\t WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_UUOO , " +
                    "  \t \t ( SELECT " +
                    "  \t\t NVL ( SUM ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_OTROS " +
                    "  \t\t WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND COD_AMBITO =? ) AS COSTE_OTROS_PROPIOS , " +
                    "  \t\t ( SELECT " +
                    "  \t\t NVL ( SUM ( CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_OTROS " +
                    "  \t\t WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND COD_AMBITO =? ) AS COSTE_OTROS_AJENOS , " +
                    "  \t\t \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_RRHH_PROPIO " +
                    "  \t\t WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_PROPIO , " +
                    "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_RRHH_ADMIN " +
                    "  \t\t WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_ADMIN , " +
                    "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_TANTO_ALZADO " +
                    "  \t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_TTO_ALZADO , " +
                    "  \t\t ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS ) , 0 ) " +
                    "  \t\t FROM CENMAN_EM_PARTE_TOTAL_UUOO " +
                    "  \t\t WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_UUOO , " +
                    "  \t\t AGRUP.ID_SECUENCIAL_ELEMENTOS , AGRUP.COD_FUNCIONAL , AGRUP.NOM_FUNCIONAL " +
                    "  \tFROM " +
                    "  \tCENMAN_EM_OT_PARTE_TRABAJO , CENBDE_V_ELEMENTOS AGRUP " +
                    "  \tWHERE " +
                    "  \tCENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE IN ( " +
                    "  \t\t\t\t SELECT DISTINCT CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
                    "  \t\t\t\t FROM CENMAN_EM_OT_ESTADOS , CENBDE_V_ELEMENTOS , " +
                    "  \t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_ORDEN_TRABAJO " +
                    "  \t\t\t\t WHERE " +
                    "  \t\t\t\t CENMAN_EM_OT_ESTADOS .ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
                    "  \t\t\t\t AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = 'CERR' " +
                    "  \t\t\t\t AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ? ) " +
                    "  \t\t\t\t AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? ) " +
                    "  \t\t\t\t AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) " +
                    "  \t\t\t\t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? ) " +
                    "  \t \t\t\t AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                    "  \t\t\t\t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT " +
                    "  \t\t\t\t AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS " +
                    "  \t\t\t\t \t FROM " +
                    "  \t\t\t\t\t \t CENBDE_V_ELEMENTOS " +
                    "  \t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
                    "  \t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) " +
                    "  \t\t\t\t ) " +
                    "  \t\t AND AGRUP.ID_SECUENCIAL_ELEMENTOS = ? ) " +
                    "  GROUP BY " +
                    "  ID_SECUENCIAL_ELEMENTOS , " +
                    "  COD_FUNCIONAL , " +
                    "  NOM_FUNCIONAL", 
                            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // 0 means no row limit; the grouping already yields at most one row per element.
            preparedStatement.setMaxRows(0);
    }


    /**
     * Borrows a pool connection only when none is held and none was supplied; on failure it
     * returns false and leaves the message in strError.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if(conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintHoursCostDataSystem_Query");
            }catch(Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }


    /**
     * Leaves a caller-supplied connection open; otherwise it returns the pooled one and clears the
     * field even when freeing fails, so it is never freed twice.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if(conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_PrintHoursCostDataSystem_Query", conndbcenman);
            }catch(Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
           }

        return bOk;
    }


    /**
     * On any failure vResultSet keeps its previous value, because it is replaced only after
     * executeQuery succeeds.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    { 
        Vector vResultSetAux = new Vector(1);
        Vector vQueryArgument = null;

        try {
            vQueryArgument = (Vector)vArguments.get(0);
            // Exactly twelve values are needed, one for each placeholder in the statement.
            if(vQueryArgument.size() != (long)12)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // The four scope codes bind, in order, the outside material, own material, own other
            // costs and outside other costs subqueries.
            preparedStatement.setString(1, (String)vQueryArgument.get(0)); //COD_AMBITO
            preparedStatement.setString(2, (String)vQueryArgument.get(1)); //COD_AMBITO
            preparedStatement.setString(3, (String)vQueryArgument.get(2)); //COD_AMBITO
            preparedStatement.setString(4, (String)vQueryArgument.get(3)); //COD_AMBITO
            // The SQL cuts the state timestamp down to its day, so a state stamped late on the
            // upper-bound day still passes the inclusive bound.
            preparedStatement.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime())); //FEC_ESTADO_TS upper bound
            preparedStatement.setDate(6, new Date(DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime())); //FEC_ESTADO_TS lower bound
            preparedStatement.setString(7, (String)vQueryArgument.get(6)); //COD_SERV_EJEC
            // Numeric arguments arrive as strings and are parsed as doubles, then cut to a whole
            // number, so "3.0" and "3.9" both bind 3.
            preparedStatement.setLong(8, (new Double((String)vQueryArgument.get(7)).longValue())); //0 disables the COD_SERV_EJEC filter
            preparedStatement.setLong(9, (new Double((String)vQueryArgument.get(8)).longValue())); //ID_PROYECTO
            preparedStatement.setLong(10, (new Double((String)vQueryArgument.get(9)).longValue())); //0 disables the ID_PROYECTO filter
            // The START WITH root; CONNECT BY walks down from it through child elements whose
            // COD_FUNCIONAL_PADRE matches the parent's COD_FUNCIONAL.
            preparedStatement.setLong(11, (new Double((String)vQueryArgument.get(10)).longValue())); //root ID_SECUENCIAL_ELEMENTOS of the hierarchy
            // Restricts AGRUP to one element, whose id, code and name label the single output row.
            preparedStatement.setLong(12, (new Double((String)vQueryArgument.get(11)).longValue())); //grouping ID_SECUENCIAL_ELEMENTOS
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_PRINT_HOURS_COST_DATA_SYSTEM_QUERY");
            // The ResultSet is left open and tied to preparedStatement until closeStatements is
            // called.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

            return true;
        }catch (SQLException sqlex){
            // SQL errors from binding or execution get code -1 and argument count errors keep code
            // 1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(Exception ex){
            // Anything else, such as an argument that is not a String or a number that will not
            // parse, becomes code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
