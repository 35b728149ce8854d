/*
 * Runs three Oracle report queries over one budget's purchase, consumption and stock calculation
 * records and returns their open result sets by query name. A caller stores a method name and an
 * argument vector with init or an execute overload. Each execute first closes the previous
 * statements and frees any pooled connection. prepare then checks for three argument blocks, opens
 * a connection and prepares the three statements, and executeQuerys binds one seven-value block to
 * each and runs them in order. The [name, ResultSet] pairs stay readable through getResults and
 * getResultSet until the next execute or closeStatements closes the statements that own them.
 */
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
 * Keeps statements, connection, arguments and results in unsynchronized instance fields across
 * calls, so the order init or setConnection, then execute, then reading results, then
 * closeStatements matters.
 */
public  class CENCMB_MET_GP_GET_INFORMES_PRESUP implements IExecutorMethod
{
	
	/**
	 * Scratch text for error messages; openConnections, closeConnections and closeStatements each
	 * reset it to empty before appending, and it becomes the message of the SQLException thrown by
	 * prepare or closeStatements.
	 */
	private String          strError            = null;
	private String          strMethodName       = null;
	/**
	 * Expected to hold three Vectors in compras, consumos, existencias order, each with seven
	 * String values; prepare checks the outer count and executeQuerys checks each block's size.
	 */
	private Vector          vArguments          = null;
    /**
     * Null until an execute completes all three queries; afterwards a Vector of three [name,
     * ResultSet] pairs whose positions 0 to 2 getResultSet reads directly.
     */
    private Vector          vResultSet          = null;
	/**
	 * Becomes true once setConnection receives a non-null connection and is never set back to
	 * false here; from then on openConnections and closeConnections leave conndbcencom to the
	 * caller.
	 */
	private boolean         bSetConnection      = false;
	/**
	 * One statement per query; closeStatements closes and nulls each, and prepare builds them
	 * again on every execute.
	 */
	private PreparedStatement psCompras         = null;
	private PreparedStatement psConsumos        = null;
	private PreparedStatement psExistencias     = null;
    
	/**
	 * Shared pool from which connections named "dbcencom" are borrowed and returned, tagged with
	 * this class name.
	 */
	private Pool          refPool                  = Pool.getInstance();
	/**
	 * The connection all three statements are prepared on: borrowed from refPool while
	 * bSetConnection is false, supplied by the caller otherwise.
	 */
	private Connection    conndbcencom             = null;

	public CENCMB_MET_GP_GET_INFORMES_PRESUP()
	{
	}

	/**
	 * Only the method name and argument vector are kept; the user, profile, language and country
	 * parameters are ignored. Nothing is queried until an execute overload runs.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
        strMethodName   = strMethod;
        vArguments      = vArgumentValues;
	}
    
	public void setConnection(Connection conn)
	{
        // A null connection is ignored, leaving the current connection mode as it was.
        if(conn != null)
        {
            // Runs while bSetConnection may still be false, so a connection previously borrowed
            // from the pool is returned before the field is overwritten; if the current connection
            // came from a caller, closeConnections does nothing and it is simply replaced.
            closeConnections();
            conndbcencom = conn;
            // Set after closeConnections on purpose: with the flag already true, the pooled
            // connection above would not have been freed.
            bSetConnection = true;
        }
	}
    
	public Vector getMaxNumberOfRecords()
	{
		// Three entries, one for each query, all zero; the statements themselves get
		// setMaxRows(0), which in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each name maps to a fixed slot in vResultSet (compras 0, consumos 1, existencias 2), and
		// element 1 of that pair is the ResultSet. Names are matched case-sensitively,
		// strQueryName must not be null, and a completed execute must come first because
		// vResultSet starts null.
		if (strQueryName.equals("CENCMB_QRY_GET_VAL_COMPRAS_PRESUP"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_QRY_GET_VAL_CONSUMOS_PRESUP"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		// The stock query's result sits in the third slot, matching the order in which
		// executeQuerys adds it.
		if (strQueryName.equals("CENCMB_QRY_GET_VAL_EXISTS_PRESUP"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		// Any other name, including one differing only in case, ends in NameNotFoundException with
		// code 13.
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses a forward-only result set type; see execute(int) for how the browse mode is
		// applied.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
    
	/**
	 * nBrowseMode is passed as the result set type to all three prepareStatement calls, together
	 * with CONCUR_READ_ONLY. The method either returns true or throws, since executeQuerys only
	 * ever returns true.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
        try
        {
            // This overload closes earlier statements but does not replace the arguments. It runs
            // with whatever init or the previous call stored.
            closeStatements();
            // Must follow closeStatements: that call has just freed a pooled connection, so
            // prepare borrows a fresh one before preparing; skipping the close would leave the old
            // statements and their result sets open.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        // Interfaz exception
        catch (GcqsQuerySystemException ex)
        {
            // Validation errors keep their own codes: 6 from prepare for a wrong block count, 1
            // from executeQuerys for a wrong block size.
            throw ex;
        }
        catch (SQLException ex)
        {
            // Failures in closeStatements, in getting a connection or in preparing the SQL are
            // wrapped with code -1 and the exception text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Same as the three-argument form with a forward-only result set type.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Replaces the stored method name and argument blocks, so a later execute() or execute(int)
	 * reruns with these values.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
        try
        {
            // Close previous statements
            closeStatements();
            // The new method name and arguments are stored before prepare, so prepare validates
            // and executeQuerys binds from this new block.
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            // Prepare with the new arguments
            prepare(nBrowseMode);
            return executeQuerys();
        }
        // Interfaz exception
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // An SQLException from closeStatements is raised before strMethodName and vArguments
            // are assigned, so in that case the previous values remain stored.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
	}

	/**
	 * Returns the field itself, not a copy, and null before the first complete execute; the
	 * entries are in compras, consumos, existencias order.
	 */
	public Vector getResults()
	{
		// Each element: [0] -> Query name, [1] -> ResultSet
        return vResultSet;
	}
    
    /**
     * Public so a caller can release the statements, their result sets and a pooled connection
     * once the results have been read; every execute also calls it first. Each statement is closed
     * in its own try, so one failure does not stop the others.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        
        try
        {
            // Closing a statement also closes the ResultSet it last produced, so results from the
            // previous execute become unusable from this point.
            if (psCompras != null) psCompras.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            // One CRLF-terminated line per failed statement, holding the driver message, vendor
            // error code and SQLState.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled outside the try, so a statement whose close failed is neither reused nor closed a
        // second time.
        psCompras = null;
        
        try
        {
            if (psConsumos != null) psConsumos.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psConsumos = null;
        
        try
        {
            if (psExistencias != null) psExistencias.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psExistencias = null;
        
        // Because || short-circuits, closeConnections is reached only when all three statements
        // closed cleanly. In that case the thrown message is what closeConnections left in
        // strError, since it resets that text. When a statement close failed, the message lists
        // the statement errors instead.
        if(bError || !closeConnections())
        {
            throw new SQLException(strError);
        }
    }
    
    // Private methods
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Validate NumQuerys and NumArgumentBlocks
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        // By this point vArguments holds three blocks, one per statement. Failing to get a pooled
        // connection becomes an SQLException carrying the pool's message, which execute reports
        // with code -1.
        if(!openConnections())
            throw new SQLException(strError);

		// Purchases query: one row per COMPRAS record of the selected budget. Its COMPRAS_DAT rows
		// are pivoted into twelve months of CANTIDAD, VALOR, VALOR_DOLAR and CANTIDAD_UE. Each
		// SUM(DECODE(month,'nn',x,NULL)) adds only detail rows dated in that month: rows in month
		// 01 with CANTIDAD 10 and 5 give CANTIDAD_ENE 15, and a month with no rows gives NULL, not
		// 0. Only detail rows whose TIPO_COMPRA equals the single VALOR stored under the
		// CENBDT_GLOBAL_CTE key are summed. If that key has no row, nothing matches.
		psCompras = conndbcencom.prepareStatement("SELECT \t PRESUPUESTOS.ID_PRESUPUESTO,   "
            + "PRESUPUESTOS.COD_PRESUPUESTO,   "
			+ "COMPRAS.ID_CALC_COMPRAS,   "
			+ "\t COMPRAS.ID_TIPO,   "
			+ "\t TIPO_COMBUS.DESCRIPCION DES_TIPO,   "
			+ "\t COMPRAS.ID_SUBTIPO,   "
			+ "\t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   "
			+ "\t COMPRAS.ID_COMBUSTIBLE,   "
			+ "\t COMBUS.DESCRIPCION DES_COMBUSTIBLE,   "
			+ "\t COMPRAS.ID_CFG_UNID_PRESUP,   "
			+ "\t CFG_UNID_PRES.DES_UNID_PRESUP,   "
			+ "\t COMPRAS.ID_UNIDAD,   "
			+ "\t UNIDADES.DESCRIPCION DES_UNIDAD,   "
			+ "\t COMPRAS.ID_UNIDAD_UE,   "
			+ "\t UNIDADES_2.DESCRIPCION DES_UNIDAD_UE,   "
			+ "\t COMPRAS.OPTIMIST_LOCK,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'01',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_ENE,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'01',COMPRAS_DAT.VALOR,NULL)) VALOR_ENE,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'01',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_ENE,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'01',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ENE,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'02',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_FEB,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'02',COMPRAS_DAT.VALOR,NULL)) VALOR_FEB,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'02',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_FEB,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'02',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_FEB,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'03',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_MAR,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'03',COMPRAS_DAT.VALOR,NULL)) VALOR_MAR,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'03',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_MAR,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'03',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAR,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'04',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_ABR,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'04',COMPRAS_DAT.VALOR,NULL)) VALOR_ABR,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'04',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_ABR,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'04',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ABR,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'05',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_MAY,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'05',COMPRAS_DAT.VALOR,NULL)) VALOR_MAY,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'05',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_MAY,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'05',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAY,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'06',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_JUN,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'06',COMPRAS_DAT.VALOR,NULL)) VALOR_JUN,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'06',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_JUN,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'06',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUN,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'07',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_JUL,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'07',COMPRAS_DAT.VALOR,NULL)) VALOR_JUL,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'07',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_JUL,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'07',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUL,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'08',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_AGO,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'08',COMPRAS_DAT.VALOR,NULL)) VALOR_AGO,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'08',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_AGO,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'08',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_AGO,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'09',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_SEP,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'09',COMPRAS_DAT.VALOR,NULL)) VALOR_SEP,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'09',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_SEP,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'09',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_SEP,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'10',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_OCT,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'10',COMPRAS_DAT.VALOR,NULL)) VALOR_OCT,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'10',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_OCT,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'10',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_OCT,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'11',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_NOV,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'11',COMPRAS_DAT.VALOR,NULL)) VALOR_NOV,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'11',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_NOV,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'11',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_NOV,   "
            + "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'12',COMPRAS_DAT.CANTIDAD,NULL)) CANTIDAD_DIC,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'12',COMPRAS_DAT.VALOR,NULL)) VALOR_DIC,   "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'12',COMPRAS_DAT.VALOR_DOLAR,NULL)) VALOR_DOLAR_DIC,    "
			+ "\t SUM(DECODE(TO_CHAR(COMPRAS_DAT.FECHA,'MM'),'12',COMPRAS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_DIC   "
			+ "FROM CENCMB_PPT_CALC_COMPRAS COMPRAS,   "
			+ "\t CENCMB_PPT_CALC_COMPRAS_DAT COMPRAS_DAT,   "
			+ "\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "
			+ "\t CENCMB_PPT_PRESUPUESTOS PRESUPUESTOS,   "
			+ "\t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   "
			+ "\t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   "
			+ "\t CENBDT_COMBUSTIBLE COMBUS,   "
			+ "\t CENBDT_V_UNIDADES_ABRV UNIDADES,   "
			+ "\t CENBDT_V_UNIDADES_ABRV UNIDADES_2   "
			+ "WHERE (0 = ? OR COMPRAS.ID_CFG_UNID_PRESUP = ? ) AND   "
			+ "\t COMPRAS.ID_CALC_COMPRAS = COMPRAS_DAT.ID_CALC_COMPRAS AND   "
			+ "\t COMPRAS_DAT.TIPO_COMPRA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE   "
			+ "\t \t\t\t\t\t\t WHERE GLOBAL_CTE = 'CMB_GP_tipo_compra_necesaria') AND   "
			+ "\t COMPRAS.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND   "
			+ "\t COMPRAS.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   "
			+ "\t COMPRAS.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   "
			+ "\t COMPRAS.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND   "
			+ "\t COMPRAS.ID_UNIDAD = UNIDADES.CODIGO (+) AND   "
			+ "\t COMPRAS.ID_UNIDAD_UE = UNIDADES_2.CODIGO (+) AND    "
			+ "\t PRESUPUESTOS.VERSION = (SELECT MAX(VERSION) FROM CENCMB_PPT_PRESUPUESTOS PPT2 WHERE PPT2.COD_TIPO_PRESUP = ? AND   "
			+ "\t \t\t\t TO_CHAR(PPT2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'DD/MM/YYYY'), 'YYYY') AND PPT2.COD_ESTADO = ? ) AND   "
			+ "\t PRESUPUESTOS.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP)    "
			+ "\t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P2   "
			+ "\t\t\t\t\t WHERE P2.COD_TIPO_PRESUP = ? AND    "
			+ "\t\t\t\t\t TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'DD/MM/YYYY'), 'YYYY') AND P2.COD_ESTADO = ? ) AND   "
			+ "\t PRESUPUESTOS.COD_ESTADO = ? AND   "
			+ "\t PRESUPUESTOS.COD_TIPO_PRESUP = ? AND   "
			+ "\t COMPRAS.ID_PRESUPUESTO = PRESUPUESTOS.ID_PRESUPUESTO AND   "
			+ "\t (0 = ? OR COMPRAS.ID_TIPO = ? ) AND   "
			+ "\t (0 = ? OR COMPRAS.ID_SUBTIPO = ? ) AND   "
			+ "\t (0 = ? OR COMPRAS.ID_COMBUSTIBLE = ? )   "
			+ "GROUP BY   "
			+ "\t COMPRAS.ID_CALC_COMPRAS,   "
			+ "\t COMPRAS.ID_TIPO,   "
			+ "\t TIPO_COMBUS.DESCRIPCION,   "
			+ "\t COMPRAS.ID_SUBTIPO,   "
			+ "\t SUBTIPO_COMBUS.DESCRIPCION,   "
			+ "\t COMPRAS.ID_COMBUSTIBLE,   "
			+ "\t COMBUS.DESCRIPCION,   "
			+ "\t COMPRAS.ID_CFG_UNID_PRESUP,   "
			+ "\t CFG_UNID_PRES.DES_UNID_PRESUP,   "
			+ "\t COMPRAS.ID_UNIDAD,   "
			+ "\t UNIDADES.DESCRIPCION,   "
			+ "\t COMPRAS.ID_UNIDAD_UE,   "
			+ "\t UNIDADES_2.DESCRIPCION,   "
			+ "\t COMPRAS.OPTIMIST_LOCK,   "
            + "\t PRESUPUESTOS.ID_PRESUPUESTO,   "
            + "\t PRESUPUESTOS.COD_PRESUPUESTO   "
			+ "ORDER BY   "
            + "\tCOMPRAS.ID_TIPO, COMPRAS.ID_SUBTIPO, COMPRAS.ID_COMBUSTIBLE", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// In all three queries a budget row must match the given state and type codes and have
		// both the highest VERSION and the latest FECHA_PRESUP among budgets of that type, state
		// and year. The year comes from the DD/MM/YYYY date argument. The two maxima are computed
		// separately, so when they belong to different budgets no row is returned.
		psCompras.setMaxRows(0);
		
		// Consumption query: the monthly pivot happens inside the inline view CONSUMO, grouped by
		// calculation record including ID_CENTRAL and ID_GRUPO, and descriptions are joined
		// afterwards. The config-unit pair (placeholders 1 and 2) sits inside that view, but the
		// placeholder order overall matches the other two queries. DES_CENTRAL and DES_GRUPO come
		// from scalar subqueries on CENBDE_ELEMENTOS and are NULL when no element matches. There
		// are no dollar columns and no TIPO_COMPRA filter here.
		psConsumos = conndbcencom.prepareStatement("SELECT PRESUPUESTOS.ID_PRESUPUESTO,   "
            + "PRESUPUESTOS.COD_PRESUPUESTO,   "
			+ "CONSUMO.ID_CALC_CONSUMOS,   "
			+ "\tCONSUMO.ID_TIPO,   "
			+ " TIPO_COMBUS.DESCRIPCION DES_TIPO,   "
			+ "\tCONSUMO.ID_SUBTIPO,   "
			+ "\tSUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   "
			+ "\tCONSUMO.ID_COMBUSTIBLE,   "
			+ "\tCOMBUS.DESCRIPCION DES_COMBUSTIBLE,   "
			+ "\tCONSUMO.ID_CFG_UNID_PRESUP,   "
			+ "\tCFG_UNID_PRES.DES_UNID_PRESUP,   "
			+ "\tCONSUMO.ID_CENTRAL,    "
			+ "(SELECT ELEM.NOM_FUNCIONAL   "
			+ "\tFROM CENBDE_ELEMENTOS ELEM   "
			+ "\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONSUMO.ID_CENTRAL) DES_CENTRAL,   "
			+ "\tCONSUMO.ID_GRUPO,    "
			+ "(SELECT ELEM.NOM_FUNCIONAL   "
			+ "\tFROM CENBDE_ELEMENTOS ELEM   "
			+ "\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = CONSUMO.ID_GRUPO) DES_GRUPO,   "
			+ "\tCONSUMO.ID_UNIDAD,   "
			+ "\tUNIDADES.DESCRIPCION DES_UNIDAD,   "
			+ "\tCONSUMO.ID_UNIDAD_UE,   "
			+ "\tUNIDADES_2.DESCRIPCION DES_UNIDAD_UE,   "
			+ "\tCONSUMO.OPTIMIST_LOCK,   "
            + "\tCONSUMO.CANTIDAD_ENE,   "
			+ "\tCONSUMO.VALOR_ENE,   "
			+ "\tCONSUMO.CANTIDAD_UE_ENE,   "
            + "\tCONSUMO.CANTIDAD_FEB,   "
			+ "\tCONSUMO.VALOR_FEB,   "
			+ "\tCONSUMO.CANTIDAD_UE_FEB,   "
            + "\tCONSUMO.CANTIDAD_MAR,   "
			+ "\tCONSUMO.VALOR_MAR,   "
			+ "\tCONSUMO.CANTIDAD_UE_MAR,   "
            + "\tCONSUMO.CANTIDAD_ABR,   "
			+ "\tCONSUMO.VALOR_ABR,   "
			+ "\tCONSUMO.CANTIDAD_UE_ABR,   "
            + "\tCONSUMO.CANTIDAD_MAY,   "
			+ "\tCONSUMO.VALOR_MAY,   "
			+ "\tCONSUMO.CANTIDAD_UE_MAY,   "
            + "\tCONSUMO.CANTIDAD_JUN,   "
			+ "\tCONSUMO.VALOR_JUN,   "
			+ "\tCONSUMO.CANTIDAD_UE_JUN,   "
			+ "\tCONSUMO.CANTIDAD_JUL,   "
			+ "\tCONSUMO.VALOR_JUL,   "
			+ "\tCONSUMO.CANTIDAD_UE_JUL,   "
			+ "\tCONSUMO.CANTIDAD_AGO,   "
			+ "\tCONSUMO.VALOR_AGO,   "
			+ "\tCONSUMO.CANTIDAD_UE_AGO,   "
			+ "\tCONSUMO.CANTIDAD_SEP,   "
			+ "\tCONSUMO.VALOR_SEP,   "
			+ "\tCONSUMO.CANTIDAD_UE_SEP,   "
			+ "\tCONSUMO.CANTIDAD_OCT,   "
			+ "\tCONSUMO.VALOR_OCT,   "
			+ "\tCONSUMO.CANTIDAD_UE_OCT,   "
			+ "\tCONSUMO.CANTIDAD_NOV,   "
			+ "\tCONSUMO.VALOR_NOV,   "
			+ "\tCONSUMO.CANTIDAD_UE_NOV,   "
			+ "\tCONSUMO.CANTIDAD_DIC,   "
			+ "\tCONSUMO.VALOR_DIC,   "
			+ "\tCONSUMO.CANTIDAD_UE_DIC   "
			+ "FROM   "
			+ "\t(SELECT CCONSUMOS.ID_CALC_CONSUMOS,   "
			+ "\t\t CCONSUMOS.ID_TIPO,   "
			+ "\t\t CCONSUMOS.ID_SUBTIPO,   "
			+ "\t\t CCONSUMOS.ID_COMBUSTIBLE,   "
			+ "\t\t CCONSUMOS.ID_CFG_UNID_PRESUP,   "
			+ "\t\t CCONSUMOS.ID_PRESUPUESTO,   "
			+ "\t\t CCONSUMOS.ID_CENTRAL,   "
			+ "\t\t CCONSUMOS.ID_GRUPO,   "
			+ "\t\t CCONSUMOS.ID_UNIDAD,    "
			+ "\t\t CCONSUMOS.ID_UNIDAD_UE,   "
			+ "\t\t CCONSUMOS.OPTIMIST_LOCK,   "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'01',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_ENE,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'01',CCONSUMOS_DAT.VALOR,NULL)) VALOR_ENE,   "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'01',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ENE,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'02',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_FEB,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'02',CCONSUMOS_DAT.VALOR,NULL)) VALOR_FEB,    "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'02',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_FEB,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'03',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_MAR,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'03',CCONSUMOS_DAT.VALOR,NULL)) VALOR_MAR,   "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'03',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAR,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'04',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_ABR,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'04',CCONSUMOS_DAT.VALOR,NULL)) VALOR_ABR,    "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'04',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ABR,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'05',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_MAY,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'05',CCONSUMOS_DAT.VALOR,NULL)) VALOR_MAY,    "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'05',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAY,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'06',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_JUN,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'06',CCONSUMOS_DAT.VALOR,NULL)) VALOR_JUN,    "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'06',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUN,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'07',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_JUL,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'07',CCONSUMOS_DAT.VALOR,NULL)) VALOR_JUL,    "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'07',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUL,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'08',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_AGO,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'08',CCONSUMOS_DAT.VALOR,NULL)) VALOR_AGO,    "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'08',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_AGO,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'09',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_SEP,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'09',CCONSUMOS_DAT.VALOR,NULL)) VALOR_SEP,    "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'09',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_SEP,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'10',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_OCT,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'10',CCONSUMOS_DAT.VALOR,NULL)) VALOR_OCT,    "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'10',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_OCT,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'11',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_NOV,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'11',CCONSUMOS_DAT.VALOR,NULL)) VALOR_NOV,    "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'11',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_NOV,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'12',CCONSUMOS_DAT.CANTIDAD,NULL)) CANTIDAD_DIC,   "
			+ "\t\t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'12',CCONSUMOS_DAT.VALOR,NULL)) VALOR_DIC,    "
			+ "\t \t SUM(DECODE(TO_CHAR(CCONSUMOS_DAT.FECHA,'MM'),'12',CCONSUMOS_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_DIC   "
			+ "\tFROM CENCMB_PPT_CALC_CONSUMOS CCONSUMOS,   "
			+ "\t\t CENCMB_PPT_CALC_CONSUMOS_DAT CCONSUMOS_DAT   "
			+ "\tWHERE (0 = ? OR CCONSUMOS.ID_CFG_UNID_PRESUP = ? ) AND   "
			+ "\t\t CCONSUMOS.ID_CALC_CONSUMOS = CCONSUMOS_DAT.ID_CALC_CONSUMOS   "
			+ "\tGROUP BY   "
			+ "\t\t CCONSUMOS.ID_CALC_CONSUMOS,   "
			+ "\t\t CCONSUMOS.ID_TIPO,   "
			+ "\t\t CCONSUMOS.ID_SUBTIPO,   "
			+ "\t\t CCONSUMOS.ID_COMBUSTIBLE,   "
			+ "\t\t CCONSUMOS.ID_CFG_UNID_PRESUP,   "
			+ "\t\t CCONSUMOS.ID_PRESUPUESTO,   "
			+ "\t\t CCONSUMOS.ID_CENTRAL,   "
			+ "\t\t CCONSUMOS.ID_GRUPO,   "
			+ "\t\t CCONSUMOS.ID_UNIDAD,   "
			+ "\t\t CCONSUMOS.ID_UNIDAD_UE,   "
			+ "\t\t CCONSUMOS.OPTIMIST_LOCK) CONSUMO,   "
			+ "\t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   "
			+ "\t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   "
			+ "\t CENBDT_COMBUSTIBLE COMBUS,   "
			+ "\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "
			+ "\t CENCMB_PPT_PRESUPUESTOS PRESUPUESTOS,   "
			+ "\t CENBDT_V_UNIDADES_ABRV UNIDADES,    "
			+ "\t CENBDT_V_UNIDADES_ABRV UNIDADES_2   "
			+ "WHERE CONSUMO.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND   "
			+ "\t CONSUMO.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   "
			+ "\t CONSUMO.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   "
			+ "\t CONSUMO.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND   "
			+ "\t CONSUMO.ID_UNIDAD = UNIDADES.CODIGO (+) AND   "
			+ "\t CONSUMO.ID_UNIDAD_UE = UNIDADES_2.CODIGO (+) AND   "
			+ "\t PRESUPUESTOS.VERSION = (SELECT MAX(VERSION) FROM CENCMB_PPT_PRESUPUESTOS PPT2 WHERE PPT2.COD_TIPO_PRESUP = ? AND   "
			+ "\t \t\t\t TO_CHAR(PPT2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'DD/MM/YYYY'), 'YYYY') AND PPT2.COD_ESTADO = ? ) AND   "
			+ "\t PRESUPUESTOS.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP)    "
			+ "\t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P2   "
			+ "\t\t\t\t\t WHERE P2.COD_TIPO_PRESUP = ? AND    "
			+ "\t\t\t\t\t TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'DD/MM/YYYY'), 'YYYY') AND P2.COD_ESTADO = ? ) AND   "
			+ "\t PRESUPUESTOS.COD_ESTADO = ? AND   "
			+ "\t PRESUPUESTOS.COD_TIPO_PRESUP = ? AND   "
			+ "\t CONSUMO.ID_PRESUPUESTO = PRESUPUESTOS.ID_PRESUPUESTO AND   "
			+ "\t (0 = ? OR CONSUMO.ID_TIPO = ? ) AND   "
			+ "\t (0 = ? OR CONSUMO.ID_SUBTIPO = ? ) AND   "
			+ "\t (0 = ? OR CONSUMO.ID_COMBUSTIBLE = ? )   "
			+ "ORDER BY   "
			+ "\t CONSUMO.ID_TIPO, CONSUMO.ID_SUBTIPO, CONSUMO.ID_COMBUSTIBLE"
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// In all three queries, subtype, fuel and both unit lookups use Oracle (+) outer joins, so
		// a record without a match still appears with a NULL description. The fuel-type and
		// config-unit joins are inner and drop records that have no match.
		psConsumos.setMaxRows(0);
		
		// Stock query: same joins, placeholder order, grouping and ordering as the purchases
		// query, but without the TIPO_COMPRA restriction and without a dollar-value column per
		// month.
		psExistencias = conndbcencom.prepareStatement("SELECT   "
			+ "\t PRESUPUESTOS.ID_PRESUPUESTO,   "
			+ "\t PRESUPUESTOS.COD_PRESUPUESTO,   "
			+ "\t CEXIST.ID_CALC_EXISTS,   "
			+ "\t CEXIST.ID_TIPO,   "
			+ "\t TIPO_COMBUS.DESCRIPCION DES_TIPO,   "
			+ "\t CEXIST.ID_SUBTIPO,   "
			+ "\t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   "
			+ "\t CEXIST.ID_COMBUSTIBLE,   "
			+ "\t COMBUS.DESCRIPCION DES_COMBUSTIBLE,   "
			+ "\t CEXIST.ID_CFG_UNID_PRESUP,   "
			+ "\t CFG_UNID_PRES.DES_UNID_PRESUP,   "
			+ "\t CEXIST.ID_UNIDAD,   "
			+ "\t UNIDADES.DESCRIPCION DES_UNIDAD,    "
			+ "\t CEXIST.ID_UNIDAD_UE,    "
			+ "\t UNIDADES_2.DESCRIPCION DES_UNIDAD_UE,    "
			+ "\t CEXIST.OPTIMIST_LOCK,   "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'01',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_ENE,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'01',CEXIST_DAT.VALOR,NULL)) VALOR_ENE,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'01',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ENE,   "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'02',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_FEB,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'02',CEXIST_DAT.VALOR,NULL)) VALOR_FEB,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'02',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_FEB,   "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'03',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_MAR,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'03',CEXIST_DAT.VALOR,NULL)) VALOR_MAR,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'03',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAR,   "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'04',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_ABR,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'04',CEXIST_DAT.VALOR,NULL)) VALOR_ABR,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'04',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ABR,   "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'05',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_MAY,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'05',CEXIST_DAT.VALOR,NULL)) VALOR_MAY,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'05',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAY,   "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'06',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_JUN,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'06',CEXIST_DAT.VALOR,NULL)) VALOR_JUN,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'06',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUN,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'07',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_JUL,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'07',CEXIST_DAT.VALOR,NULL)) VALOR_JUL,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'07',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUL,   "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'08',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_AGO,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'08',CEXIST_DAT.VALOR,NULL)) VALOR_AGO,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'08',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_AGO,   "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'09',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_SEP,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'09',CEXIST_DAT.VALOR,NULL)) VALOR_SEP,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'09',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_SEP,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'10',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_OCT,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'10',CEXIST_DAT.VALOR,NULL)) VALOR_OCT,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'10',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_OCT,   "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'11',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_NOV,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'11',CEXIST_DAT.VALOR,NULL)) VALOR_NOV,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'11',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_NOV,   "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_DIC,   "
			+ "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.VALOR,NULL)) VALOR_DIC,    "
            + "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_DIC   "
			+ "FROM CENCMB_PPT_CALC_EXISTS CEXIST,   "
			+ "\t CENCMB_PPT_CALC_EXISTS_DAT CEXIST_DAT,   "
			+ "\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "
			+ "\t CENCMB_PPT_PRESUPUESTOS PRESUPUESTOS,   "
			+ "\t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   "
			+ "\t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   "
			+ "\t CENBDT_COMBUSTIBLE COMBUS,   "
			+ "\t CENBDT_V_UNIDADES_ABRV UNIDADES,    "
			+ "\t CENBDT_V_UNIDADES_ABRV UNIDADES_2   "
			+ "WHERE   "
			+ "\t (0 = ? OR CEXIST.ID_CFG_UNID_PRESUP = ? ) AND   "
			+ "\t CEXIST.ID_CALC_EXISTS = CEXIST_DAT.ID_CALC_EXISTS AND   "
			+ "\t CEXIST.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND   "
			+ "\t CEXIST.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   "
			+ "\t CEXIST.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   "
			+ "\t CEXIST.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND   "
			+ "\t CEXIST.ID_UNIDAD = UNIDADES.CODIGO (+) AND   "
			+ "\t CEXIST.ID_UNIDAD_UE = UNIDADES_2.CODIGO (+) AND   "
			+ "\t PRESUPUESTOS.VERSION = (SELECT MAX(VERSION) FROM CENCMB_PPT_PRESUPUESTOS PPT2 WHERE PPT2.COD_TIPO_PRESUP = ? AND   "
			+ "\t \t\t\t TO_CHAR(PPT2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'DD/MM/YYYY'), 'YYYY') AND PPT2.COD_ESTADO = ? ) AND   "
			+ "\t PRESUPUESTOS.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP)    "
			+ "\t\t\t\t \t FROM CENCMB_PPT_PRESUPUESTOS P2   "
			+ "\t\t\t\t\t WHERE P2.COD_TIPO_PRESUP = ? AND    "
			+ "\t\t\t\t\t TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'DD/MM/YYYY'), 'YYYY') AND P2.COD_ESTADO = ? ) AND   "
			+ "\t PRESUPUESTOS.COD_ESTADO = ? AND   "
			+ "\t PRESUPUESTOS.COD_TIPO_PRESUP = ? AND   "
			+ "\t CEXIST.ID_PRESUPUESTO = PRESUPUESTOS.ID_PRESUPUESTO AND   "
			+ "\t (0 = ? OR CEXIST.ID_TIPO = ? ) AND   "
			+ "\t (0 = ? OR CEXIST.ID_SUBTIPO = ? ) AND   "
			+ "\t (0 = ? OR CEXIST.ID_COMBUSTIBLE = ? )   "
			+ "GROUP BY   "
			+ "\t CEXIST.ID_CALC_EXISTS,   "
			+ "\t CEXIST.ID_TIPO,   "
			+ "\t TIPO_COMBUS.DESCRIPCION,   "
			+ "\t CEXIST.ID_SUBTIPO,   "
			+ "\t SUBTIPO_COMBUS.DESCRIPCION,   "
			+ "\t CEXIST.ID_COMBUSTIBLE,   "
			+ "\t COMBUS.DESCRIPCION,   "
			+ "\t CEXIST.ID_CFG_UNID_PRESUP,   "
			+ "\t CFG_UNID_PRES.DES_UNID_PRESUP,   "
			+ "\t CEXIST.ID_UNIDAD,   "
			+ "\t UNIDADES.DESCRIPCION,   "
			+ "\t CEXIST.ID_UNIDAD_UE,    "
			+ "\t UNIDADES_2.DESCRIPCION,   "
			+ "\t CEXIST.OPTIMIST_LOCK,   "
            + "\t PRESUPUESTOS.ID_PRESUPUESTO,   "
            + "\t PRESUPUESTOS.COD_PRESUPUESTO   "
            + "ORDER BY   "
            + "\t CEXIST.ID_TIPO, CEXIST.ID_SUBTIPO, CEXIST.ID_COMBUSTIBLE", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Rows of each query come ordered by type, subtype and fuel ids. The statements stay open
		// after prepare so that the result sets executeQuerys produces can be read once execute
		// returns.
		psExistencias.setMaxRows(0);
	}
    
    // método para abrir la conexión a la base de datos
    private boolean openConnections()
    {
        // Returns false with the pool's message in strError when borrowing fails, true otherwise;
        // with a caller-supplied connection the pool is not consulted at all.
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                // A connection already held is reused; a new one is borrowed only when the field
                // is null, which closeConnections ensures after each release of a pooled
                // connection.
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_GET_INFORMES_PRESUP");
            }
            catch (Exception excp)
            {
                // Any exception from the pool, not only SQLException, is caught and reduced to its
                // message.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    // método para cerrar la conexión a la base de datos
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        // A caller-supplied connection is neither freed nor cleared here; returning it remains the
        // caller's task.
        if(!bSetConnection)
        {
            try
            {
                // Returned under the same pool name and class tag used to borrow it in
                // openConnections.
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GP_GET_INFORMES_PRESUP", conndbcencom);
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection threw, so the next openConnections borrows a new
            // connection.
            conndbcencom = null;
        }
        return bOk;
    }
    
    /**
     * Binds and runs the three queries in fixed order. Every block needs exactly seven String
     * values: [0] is compared with ID_CFG_UNID_PRESUP, [1] is the DD/MM/YYYY date whose year
     * selects budgets, [2] is compared with COD_ESTADO, [3] with COD_TIPO_PRESUP, and [4] to [6]
     * with ID_TIPO, ID_SUBTIPO and ID_COMBUSTIBLE.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // vResultSetAux[0] --> Compras
            // vResultSetAux[1] --> Consumos
            // vResultSetAux[2] --> Existencias
            Vector vResultSetAux = new Vector(3);

            // ---------------------------
            // ---- CENCMB_QRY_GET_VAL_COMPRAS_PRESUP ----
            // ---------------------------
            Vector vQueryArgumentCompras = (Vector)vArguments.get(0);
            // A wrong block size fails with code 1 before this query is bound.
            if(vQueryArgumentCompras.size() != 7)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            
            // Numeric arguments go through Double and then longValue, so "3" and "3.0" both bind 3
            // and "3.9" binds 3. A non-numeric or null string, or a non-String element, ends in
            // the catch-all with code -2.
            psCompras.setLong(1, new Double((String) vQueryArgumentCompras.get(0)).longValue());
            // The same value fills both placeholders of (0 = ? OR col = ?). Binding 0 makes the
            // first test true and drops the filter, so "0" returns every config unit, while "7"
            // makes 0 = 7 false and keeps only ID_CFG_UNID_PRESUP 7.
            psCompras.setLong(2, new Double((String) vQueryArgumentCompras.get(0)).longValue());
            // Placeholders 3 to 10 follow the SQL order: type code, date and state for the version
            // subquery, the same three for the date subquery, then state and type code for the
            // budget row itself, which gives argument indexes 3,1,2,3,1,2,2,3.
            psCompras.setString(3, (String)vQueryArgumentCompras.get(3)); 
            // Bound as text and parsed by Oracle TO_DATE with DD/MM/YYYY; only its year takes part
            // in the comparison, and a string Oracle cannot read in that format makes executeQuery
            // throw, reported with code -1.
            psCompras.setString(4, (String)vQueryArgumentCompras.get(1));
            psCompras.setString(5, (String)vQueryArgumentCompras.get(2));
            psCompras.setString(6, (String)vQueryArgumentCompras.get(3));
            psCompras.setString(7, (String)vQueryArgumentCompras.get(1));
            psCompras.setString(8, (String)vQueryArgumentCompras.get(2));
            psCompras.setString(9, (String)vQueryArgumentCompras.get(2));
            psCompras.setString(10, (String)vQueryArgumentCompras.get(3));
            // Placeholders 11 to 16 pair up the same way for the type, subtype and fuel filters,
            // each with 0 meaning no filter.
            psCompras.setLong(11, new Double((String) vQueryArgumentCompras.get(4)).longValue());
            psCompras.setLong(12, new Double((String) vQueryArgumentCompras.get(4)).longValue());
            psCompras.setLong(13, new Double((String) vQueryArgumentCompras.get(5)).longValue());
            psCompras.setLong(14, new Double((String) vQueryArgumentCompras.get(5)).longValue());
            psCompras.setLong(15, new Double((String) vQueryArgumentCompras.get(6)).longValue());
            psCompras.setLong(16, new Double((String) vQueryArgumentCompras.get(6)).longValue());
            
            Vector vResultSetCompras = new Vector(2);
            // The name strings stored here must match those tested in getResultSet.
            vResultSetCompras.add(0, "CENCMB_QRY_GET_VAL_COMPRAS_PRESUP");
            // The ResultSet stays open, owned by psCompras, until the next closeStatements.
            vResultSetCompras.add(1, psCompras.executeQuery());
            // Slot 0 is the one getResultSet reads for the purchases name.
            vResultSetAux.add(0, vResultSetCompras);

            // ---------------------------
            // ---- CENCMB_QRY_GET_VAL_CONSUMOS_PRESUP ----
            // ---------------------------
            Vector vQueryArgumentConsumos = (Vector)vArguments.get(1);
            // When this check fails, the purchases query has already run; its result set stays
            // open on psCompras until the next closeStatements.
            if(vQueryArgumentConsumos.size() != 7)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            
            // Bound exactly like the purchases statement, since the consumption SQL keeps the same
            // placeholder order even though its first pair sits inside the inline view.
            psConsumos.setLong(1, new Double((String) vQueryArgumentConsumos.get(0)).longValue());
            psConsumos.setLong(2, new Double((String) vQueryArgumentConsumos.get(0)).longValue());
            psConsumos.setString(3, (String)vQueryArgumentConsumos.get(3));
            psConsumos.setString(4, (String)vQueryArgumentConsumos.get(1));
            psConsumos.setString(5, (String)vQueryArgumentConsumos.get(2));
            psConsumos.setString(6, (String)vQueryArgumentConsumos.get(3));
            psConsumos.setString(7, (String)vQueryArgumentConsumos.get(1));
            psConsumos.setString(8, (String)vQueryArgumentConsumos.get(2));
            psConsumos.setString(9, (String)vQueryArgumentConsumos.get(2));
            psConsumos.setString(10, (String)vQueryArgumentConsumos.get(3));
            psConsumos.setLong(11, new Double((String) vQueryArgumentConsumos.get(4)).longValue());
            psConsumos.setLong(12, new Double((String) vQueryArgumentConsumos.get(4)).longValue());
            psConsumos.setLong(13, new Double((String) vQueryArgumentConsumos.get(5)).longValue());
            psConsumos.setLong(14, new Double((String) vQueryArgumentConsumos.get(5)).longValue());
            psConsumos.setLong(15, new Double((String) vQueryArgumentConsumos.get(6)).longValue());
            psConsumos.setLong(16, new Double((String) vQueryArgumentConsumos.get(6)).longValue());
            
            Vector vResultSetConsumos = new Vector(2);
            vResultSetConsumos.add(0, "CENCMB_QRY_GET_VAL_CONSUMOS_PRESUP");
            // Kept open and owned by psConsumos, like the purchases result set.
            vResultSetConsumos.add(1, psConsumos.executeQuery());
            vResultSetAux.add(1, vResultSetConsumos);

            // ---------------------------
            // ---- CENCMB_QRY_GET_VAL_EXISTS_PRESUP ----
            // ---------------------------
            Vector vQueryArgumentExistencias = (Vector)vArguments.get(2);
            // When this check fails, the purchases and consumption queries have already run.
            if(vQueryArgumentExistencias.size() != 7)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            
            // Same binding layout as the other two statements: [0] twice, then 3,1,2,3,1,2,2,3,
            // then [4], [5] and [6] twice each.
            psExistencias.setLong(1, new Double((String) vQueryArgumentExistencias.get(0)).longValue());
            psExistencias.setLong(2, new Double((String) vQueryArgumentExistencias.get(0)).longValue());
            psExistencias.setString(3, (String)vQueryArgumentExistencias.get(3));
            psExistencias.setString(4, (String)vQueryArgumentExistencias.get(1));
            psExistencias.setString(5, (String)vQueryArgumentExistencias.get(2));
            psExistencias.setString(6, (String)vQueryArgumentExistencias.get(3));
            psExistencias.setString(7, (String)vQueryArgumentExistencias.get(1));
            psExistencias.setString(8, (String)vQueryArgumentExistencias.get(2));
            psExistencias.setString(9, (String)vQueryArgumentExistencias.get(2));
            psExistencias.setString(10, (String)vQueryArgumentExistencias.get(3));
            psExistencias.setLong(11, new Double((String) vQueryArgumentExistencias.get(4)).longValue());
            psExistencias.setLong(12, new Double((String) vQueryArgumentExistencias.get(4)).longValue());
            psExistencias.setLong(13, new Double((String) vQueryArgumentExistencias.get(5)).longValue());
            psExistencias.setLong(14, new Double((String) vQueryArgumentExistencias.get(5)).longValue());
            psExistencias.setLong(15, new Double((String) vQueryArgumentExistencias.get(6)).longValue());
            psExistencias.setLong(16, new Double((String) vQueryArgumentExistencias.get(6)).longValue());
            
            Vector vResultSetExistencias = new Vector(2);
            vResultSetExistencias.add(0, "CENCMB_QRY_GET_VAL_EXISTS_PRESUP");
            vResultSetExistencias.add(1, psExistencias.executeQuery());
            // Slot 2 is the one getResultSet reads for the stock name.
            vResultSetAux.add(2, vResultSetExistencias);

            // Assigned only after all three queries have run, so a failure part-way leaves the
            // previous vector in the field and getResultSet never sees a partly filled one.
            vResultSet = vResultSetAux;
    
            // The only return value; every failure leaves through an exception instead.
            return true;
        }
        // Interfaz exception
        catch (SQLException sqlex)
        {
            // SQL errors from binding or executing become code -1 with the driver's text.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            // The size checks above keep their code 1.
            throw ex;
        }
        catch (Exception ex)
        {
            // Everything else, such as number parsing, casts of blocks or values, and null
            // elements, becomes code -2 with the exception text.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
