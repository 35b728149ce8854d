/*
 * Finds the distinct elements and inventory items tied to work-order spare parts within an
 * element's subtree and ancestor chain, using one query over the predicted part tables and one
 * over the real part tables. The caller passes a vector of two string argument blocks through init
 * or the execute overloads. prepare checks the block count, gets a connection and prepares both
 * statements. executeQuerys binds each block and stores the two open result sets, paired with
 * their query names, for getResults and getResultSet. bSetConnection decides who owns the
 * connection: once a caller supplies one, this class never takes one from the pool or returns it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/* Runs two queries over the work orders of an element tree, each taking a block of 14 arguments:
 * the predicted spare parts (CENMAN_EM_EQUIPMENT_SPARE_PARTS_WO_PREDICTED) and
 * the real spare parts (CENMAN_EM_EQUIPMENT_SPARE_PARTS_WO_REAL).
 * Both result sets include the CENTRAL column.
 */
public class CENMAN_EM_EquipmentsSparePartsWorkOrder implements IExecutorMethod
{
    private String            strError = null;      // Method execution error
    private String            strMethodName = null; // Method
    private Vector            vArguments = null;    // Method arguments
    private Vector            vResultSet = null;    // Method returned result sets
    /**
     * True once setConnection has supplied an outside connection; openConnections and
     * closeConnections then leave conndbcenman alone.
     */
    private boolean           bSetConnection = false;
    private PreparedStatement psPredicted = null;
    private PreparedStatement psReal = null;
    /**
     * Source of the "dbcenman" connection when no outside connection has been set.
     */
    private Pool              refPool = Pool.getInstance();
    /**
     * Either taken from the pool by openConnections or supplied by setConnection; closeConnections
     * only returns and clears it in the pool case.
     */
    private Connection        conndbcenman = null;

    /**
     * Only the method name and the argument blocks are kept; the user, profile and locale
     * parameters are not used.
     */
    public void init (String strMethod,
                      Vector vArgumentValues,
                      long   lUserId,
                      String strUserName,
                      long   lProfileId,
                      String strLanguage,
                      String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection (java.sql.Connection conn)
    {
        //Close previous connections from pool
        if (conn!=null) {
            // Returns any pooled connection held from an earlier prepare before the flag is set,
            // because closeConnections never frees it after that.
            closeConnections();
            conndbcenman=conn;
            bSetConnection=true;
        }

    }

    /**
     * Returns two entries, one per query, both zero; prepare also calls setMaxRows(0), which JDBC
     * treats as no row limit.
     */
    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Result sets are looked up by position: index 0 holds the predicted pair and index 1 the real
     * pair, each pair stored as [name, ResultSet]. An execute call must have succeeded first. Any
     * other name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals ("CENMAN_EM_EQUIPMENT_SPARE_PARTS_WO_PREDICTED"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
        else if (strQueryName.equals ("CENMAN_EM_EQUIPMENT_SPARE_PARTS_WO_REAL"))
                 return (ResultSet)((Vector)vResultSet.get(1)).get(1) ;
        else throw new NameNotFoundException (13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute (ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments from init. Unlike the overload that takes a method name, it does not
     * close the statements of a previous run before preparing new ones.
     */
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
            // JDBC failures are reported as GcqsQuerySystemException with code -1 and the driver's
            // message.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statements, which also returns a pooled connection; prepare then
            // gets a fresh one. A failure to close is raised here as code -1 before the new
            // arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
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
    }

    /**
     * A vector of two [query name, ResultSet] pairs in the order predicted, real; null until an
     * execute call succeeds.
     */
    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Both statements are closed and set to null even when one close fails. Each failure adds a
     * line to strError, and any failure ends in an SQLException carrying those lines.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String ();
        boolean bError = false;

        try{
            if (psPredicted!=null) psPredicted.close();
        }catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
        }
        psPredicted = null;

        try{
            if (psReal!=null) psReal.close();
        }catch (SQLException sqlex)
            {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                       ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
            }
        psReal = null;

        // The && short-circuits, so after a statement close fails closeConnections is not called.
        // This keeps strError intact, since closeConnections resets it, and the pooled connection
        // stays held.
        if ((bError==false) && (closeConnections()==true)) return;
        throw new SQLException(strError);
    }

    /**
     * Requires exactly two argument blocks, otherwise code 6. The connection must open, otherwise
     * an SQLException carries the pool's message.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        //Check number of querys
        if (vArguments.size()!=2) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        //Prepare querys
        if (openConnections()==false) throw new SQLException(strError);

        // Bind order is: 1 part id and 2 a switch (0 drops the part filter); 3 and 4 the date
        // range, compared after the timestamp is cut to its day; 5 the start of the downward tree
        // walk; 6 the start of the upward walk; 7 to 13 up to seven status codes; 14 a switch (0
        // drops the status filter). Example: a block with "0","0" for 1 and 2 and "0" for 14 keeps
        // every part and every status.
        String strSql="SELECT   DISTINCT   CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   " +
        "CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   CENBDE_V_INVENTARIO.COD_INVENTARIO ," +
        "   CENBDE_V_INVENTARIO.NOM_INVENTARIO ,   CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   " +
        " ( SELECT E1.NOM_FUNCIONAL    FROM CENBDE_V_ELEMENTOS E1    " +
        "WHERE CENMAN_INV_ELEMENTOS.ID_PLANTA = E1.ID_SECUENCIAL_ELEMENTOS ) AS CENTRAL " +
        "  FROM   CENMAN_EM_OT_PR_REPUESTOS ,   CENMAN_EM_ORDEN_TRABAJO ,   " +
        "CENMAN_EM_OT_ELEMENTOS ,   CENBDE_V_ELEMENTOS ,   CENBDE_V_INVENTARIO" +
        " ,   CENMAN_INV_ELEMENTOS   WHERE    ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO =? OR ? = 0 )" +
        "   AND   CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_REPUESTOS.ID_OT   " +
        "AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' )" +
        " , 'DD-MON-YY' ) ) BETWEEN ? AND ? )   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = " +
        "CENMAN_EM_OT_ELEMENTOS.ID_OT   AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
        "= CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
        " = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
        "CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN" +
        "   \t ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS" +
        "   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL" +
        "=COD_FUNCIONAL_PADRE ) UNION   \t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   " +
        "\t\tFROM CENBDE_V_ELEMENTOS   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
        "\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ) AND     ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?" +
        " OR   \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = " +
        "? OR   \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   \t \tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = " +
        "? OR   \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   \t \tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO =" +
        " ? OR 0 = ? )";

        // The browse mode passed to execute decides whether the result set can scroll; the
        // statement is always read-only.
        psPredicted = conndbcenman.prepareStatement(strSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psPredicted.setMaxRows(0); //No restriction

        // Uses the same 14-parameter order as the predicted query, so executeQuerys binds both the
        // same way. It reaches work orders through the work reports, uses Oracle's (+) outer-join
        // marker, and selects no ID_OT, so it returns five columns against the predicted query's
        // six.
        strSql="SELECT   DISTINCT   CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL " +
        ",   CENBDE_V_INVENTARIO.COD_INVENTARIO ,   CENBDE_V_INVENTARIO.NOM_INVENTARIO" +
        " ,    ( SELECT E1.NOM_FUNCIONAL    FROM CENBDE_V_ELEMENTOS E1    WHERE CENMAN_INV_ELEMENTOS.ID_PLANTA = E1.ID_SECUENCIAL_ELEMENTOS ) AS CENTRAL   " +
        "FROM   CENMAN_EM_PARTE_REPUESTOS ,   CENMAN_EM_OT_PARTE_TRABAJO ,    CENMAN_EM_ORDEN_TRABAJO " +
        ",   CENBDE_V_ELEMENTOS ,   CENBDE_V_INVENTARIO ,   CENMAN_INV_ELEMENTOS   " +
        "WHERE    ( CENMAN_EM_PARTE_REPUESTOS.ID_RPTO =? OR 0=? )   AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE " +
        "=CENMAN_EM_PARTE_REPUESTOS.ID_PARTE   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
        "= CENMAN_EM_OT_PARTE_TRABAJO.ID_OT   AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
        "= CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO" +
        " = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" +
        " ( + ) = CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS   AND ( ( TO_DATE ( TO_CHAR " +
        "( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) BETWEEN" +
        " ? AND ? ) \t\t   AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN   \t ( " +
        "( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   \t\tFROM CENBDE_V_ELEMENTOS   \t\t" +
        "START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\tCONNECT BY PRIOR COD_FUNCIONAL=" +
        "COD_FUNCIONAL_PADRE ) UNION   \t\t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS" +
        "   \t\tFROM CENBDE_V_ELEMENTOS   \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
        "\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ) AND     (" +
        " CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO " +
        "= ? OR   \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = " +
        "? OR   \t \tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR   \t\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = " +
        "? OR   \t \tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? OR 0 = ? )";

        psReal = conndbcenman.prepareStatement(strSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psReal.setMaxRows(0); //No restriction
    }

    /**
     * Resets strError and, when no outside connection is set, borrows one only if none is held; an
     * already held connection is reused.
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String ();
        if (bSetConnection==false)
        {
          try {
            // Any pool exception is turned into a false return with its message in strError, which
            // prepare then raises as an SQLException.
            if (conndbcenman==null) conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_EquipmentsSparePartsWorkOrder");
          } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk=false;
          }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String ();

        if (bSetConnection==false)
        {
          try{
            // The reference is cleared even when freeing fails, so a later openConnections always
            // asks the pool again.
            if (conndbcenman!=null) refPool.freeConnection ("dbcenman", "CENMAN_EM_EquipmentsSparePartsWorkOrder", conndbcenman);
          } catch(Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk=false;
          }
          conndbcenman = null;
        }

        return bOk;
    }

    /**
     * Each block must hold exactly 14 strings, in the bind order described at the SQL text.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vQueryArgumentBlockList, vQueryArgument;
            // The results are collected here and assigned to vResultSet only after both queries
            // run, so a failure leaves the previous vResultSet in place.
            Vector vResultSetAux = new Vector(2);

            //Arguments block for querys
            vQueryArgumentBlockList = (Vector)vArguments.get(0);

            if (vQueryArgumentBlockList.size()!=14) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Numeric arguments are parsed as doubles and truncated toward zero, so "12.7" binds
            // 12. A non-numeric string or a null ends in the generic handler with code -2.
            psPredicted.setLong(1, new Double((String)vQueryArgumentBlockList.get(0)).longValue());
            psPredicted.setLong(2, new Double((String)vQueryArgumentBlockList.get(1)).longValue());
            // DateConverse turns the string into a date, and only its millisecond value is kept as
            // a java.sql.Date.
            psPredicted.setDate(3, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgumentBlockList.get(2)).getTime()));
            psPredicted.setDate(4, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgumentBlockList.get(3)).getTime()));
            psPredicted.setLong(5, new Double((String)vQueryArgumentBlockList.get(4)).longValue());
            psPredicted.setLong(6, new Double((String)vQueryArgumentBlockList.get(5)).longValue());
            // Parameters 7 to 13 are bound as strings to match the status codes compared in the
            // SQL.
            psPredicted.setString(7, (String)vQueryArgumentBlockList.get(6));
            psPredicted.setString(8, (String)vQueryArgumentBlockList.get(7));
            psPredicted.setString(9, (String)vQueryArgumentBlockList.get(8));
            psPredicted.setString(10, (String)vQueryArgumentBlockList.get(9));
            psPredicted.setString(11, (String)vQueryArgumentBlockList.get(10));
            psPredicted.setString(12, (String)vQueryArgumentBlockList.get(11));
            psPredicted.setString(13, (String)vQueryArgumentBlockList.get(12));
            psPredicted.setLong(14, new Double((String)vQueryArgumentBlockList.get(13)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_EQUIPMENT_SPARE_PARTS_WO_PREDICTED");
            // Runs before the second block is checked, so a bad second block throws after this
            // query has already executed, and its result is not stored.
            vResultSetQuery.add(1, psPredicted.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vQueryArgument = (Vector)vArguments.get(1);

            if (vQueryArgument.size()!=14) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psReal.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            psReal.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            psReal.setDate(3, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            psReal.setDate(4, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime()));
            psReal.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
            psReal.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
            psReal.setString(7, (String)vQueryArgument.get(6));
            psReal.setString(8, (String)vQueryArgument.get(7));
            psReal.setString(9, (String)vQueryArgument.get(8));
            psReal.setString(10, (String)vQueryArgument.get(9));
            psReal.setString(11, (String)vQueryArgument.get(10));
            psReal.setString(12, (String)vQueryArgument.get(11));
            psReal.setString(13, (String)vQueryArgument.get(12));
            psReal.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());
            Vector vResultSetQueryReal = new Vector(2);
            vResultSetQueryReal.add(0, "CENMAN_EM_EQUIPMENT_SPARE_PARTS_WO_REAL");
            // The result set stays open; it relies on psReal and the connection until
            // closeStatements runs.
            vResultSetQueryReal.add(1, psReal.executeQuery());
            vResultSetAux.add(1, vResultSetQueryReal);
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
          // SQL errors map to code -1, block-size errors keep their code 1, and any other
          // exception, such as a bad number or cast, maps to code -2.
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
    }

}
