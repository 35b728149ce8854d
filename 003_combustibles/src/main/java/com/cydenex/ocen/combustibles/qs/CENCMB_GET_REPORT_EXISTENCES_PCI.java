package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs six report queries against the dbcencom connection and keeps their result sets open until
 * closeStatements is called.
 */
public class CENCMB_GET_REPORT_EXISTENCES_PCI implements IExecutorMethod
{
	// Variables globales
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once a connection has been supplied through setConnection. The class then never opens
	 * or frees that connection itself.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psEtiq = null;
	private PreparedStatement psEtiqTermias = null;
	private PreparedStatement psExist = null;
	private PreparedStatement psComp = null;
	private PreparedStatement psCons = null;
	private PreparedStatement psExpe = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	* This method receives the name of the query system method to execute
	* and the necessary information to setup every query.
	*
	* @param strMethod [in] Query system method name
	* @param vArgumentValues [in] Query arguments
	* @param lUserId [in] User identifier
	* @param strUserName [in] User login name
	* @param lProfileId [in] User profile identifier
	* @param strLanguage [in] User selected language
	* @param strCountry [in] User selected country
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
                  String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	* This method receives the connection object to use for database access.
	* @param conn Connection object
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored. The current pooled connection is returned to the pool
		// first, and only then replaced. From this point bSetConnection stays true, so
		// closeConnections never frees or clears the supplied connection.
		if (conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection=true;
		}
	}
	
	/**
	* This method returns a vector containing the logical number of records
	* that may be returned by every query defined for this method.
	*
	* @return Vector containing a value for every query of this method.
	*         The value equals zero if no limitation is established.
	*/
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same order as getResultSet. 0 means no row limit.
		Vector vMaxNumberOfRecords = new Vector(6);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
	/**
	* This method is called to retrieve the ResultSet from de method results,
	* given the query name.
	*
	* @param strQueryName [in] Query method name
	* @exception NameNotFoundException Query name is not defined
	* @return Result set for specified query
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		//Query name comparison
		if (strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCI_ETIQ_QUERY"))
	    	return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCI_ETIQ_TERMIAS_QUERY"))
	    	return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCI_EXIST_QUERY"))
	    	return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if (strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCI_COMP_QUERY"))
	    	return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		else if (strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCI_CONS_QUERY"))
	    	return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		else if (strQueryName.equals("CENCMB_GET_REPORT_EXISTENCES_PCI_EXPE_QUERY"))
	    	return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		else
	    	throw (new NameNotFoundException(13, strQueryName));
	}
	
	/**
	* This method loads the query system parameters and executes each query that
	* defines the current method.
	*
	* @exception GcqsQuerySystemException Exception from queries execution
	* @return Result of every query execution within the method
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		// 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default the result sets can only be read
		// forward.
		return(execute(1003));
	}
	
	/**
	* This method loads the query system parameters and executes each query that
	* defines the current method.
	*
	* @param nBrowseMode [in] JDBC scrollable result set indicator
	* @exception GcqsQuerySystemException Exception from queries execution
	* @return Result of every query execution within the method
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
	    	// This overload reuses the method name and arguments from init without closing earlier
	    	// statements first.
	    	prepare(nBrowseMode);
	    	return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {
	    	throw ex;
		}
		catch (SQLException ex) {
	    	throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	/**
	* This method receives the name of query system method to execute, and the necessary
	* arguments for each query, loads the query system parameters and executes each query
	* that defines the current method.
	*
	* @param strMethod [in] Query system method name
	* @param vArgumentsParam [in] Array of arguments for each query
	* @exception GcqsQuerySystemException Exception from queries execution
	* @return Result of every query execution within the method
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Uses the same forward-only default as execute().
		return(execute(strMethod, vArgumentsParam, 1003));
	}
	
	/**
	* This method receives the name of query system method to execute, and the necessary
	* arguments for each query, loads the query system parameters and executes each query
	* that defines the current method.
	*
	* @param strMethod [in] Query system method name
	* @param vArgumentsParam [in] Array of arguments for each query
	* @param nBrowseMode [in] JDBC scrollable result set indicator
	* @exception GcqsQuerySystemException Exception from queries execution
	* @return Result of every query execution within the method
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
	    	// Closing the previous statements also closes the result sets from the last run, and
	    	// it returns a pooled connection to the pool. prepare then takes a new one.
	    	closeStatements();
	    	strMethodName = strMethod;
	    	vArguments = vArgumentsParam;
	    	prepare(nBrowseMode);
	    	return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex) {
	    	throw ex;
		}
		catch (SQLException ex) {
	    	throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	
	/**
	 * This method returns the vector with the resultsets of the queries
	 * belonging to this method.
	 *
	 * @return Vector with the result sets of every query of this method.
	 */
	public Vector getResults()
	{
		// Each element is a two-entry Vector of query name and ResultSet, at the indexes used by
		// getResultSet. The list is null until the first successful execute.
		return vResultSet;
	}
	
	/**
	* Closes all prepared statement objects within the method.
	*
	* @exception SQLException Exception from statements closing
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		// Each statement is closed in its own try block, so one failure does not stop the others
		// from being closed. Each reference is set to null whether or not its close failed.
		try
		{
	    	if (psEtiq != null)
		    	psEtiq.close();
		}
		catch(SQLException sqlex)
		{
	    	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
	    	         + ", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
		}
		
		psEtiq = null;
		
		try
		{
	    	if (psEtiqTermias != null)
		    	psEtiqTermias.close();
		}
		catch(SQLException sqlex)
		{
	    	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
	    	         + ", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
		}
		
		psEtiqTermias = null;
		
		try
		{
	    	if (psExist != null)
		    	psExist.close();
		}
		catch(SQLException sqlex)
		{
	    	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
	    	         + ", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
		}
		
		psExist = null;
		
		try
		{
	    	if (psComp != null)
		    	psComp.close();
		}
		catch(SQLException sqlex)
		{
	    	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
	    	         + ", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
		}
		
		psComp = null;
		
		try
		{
	    	if (psCons != null)
		    	psCons.close();
		}
		catch(SQLException sqlex)
		{
	    	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
	    	         + ", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
		}
		
		psCons = null;
		
		try
		{
	    	if (psExpe != null)
		    	psExpe.close();
		}
		catch(SQLException sqlex)
		{
	    	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
	    	         + ", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
		}
		
		psExpe = null;
		
		
		// Throws if any close failed or the pooled connection could not be returned. By this point
		// all six statements are already closed and set to null.
		if (bError==true || !closeConnections())
		{
	    	throw new SQLException(strError);
		}
	}
	
	/**
	* Prepares each statement object of the method and binds the
	* arguments of the queries built from patterns.
	*
	* @exception SQLException Exception from statements preparation
	* @exception GcqsQuerySystemException Exception from invalid argument blocks
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		/*
		*  Check header part
		*/
		if (vArguments.size() != 6)
		{
	    	// Exactly six argument blocks are required, in getResultSet order. Blocks 0 and 1 each
	    	// hold one numeric string. Blocks 2 to 5 each hold a String[] of COD_CENTRAL values
	    	// and a 'YYYY-MM' date string.
	    	throw (new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"));
		}
		
		if (!openConnections())
		{
	    	throw new SQLException(strError);
		}
		
		/* Query block name ETIQ */
		psEtiq = conndbcencom.prepareStatement("SELECT CENBDM_V_MEDIDAS.DES_MEDIDA AS DES_MEDIDA,CENBDM_V_MEDIDAS.DES_UNIDAD, CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, CENBDT_TIPO_COMBUSTIBLE.NIVEL_AGREGACION, CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO   FROM   CENCMB_DATOS_NIVEL_AGR,   CENBDM_V_MEDIDAS,   CENBDT_TIPO_COMBUSTIBLE ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI = CENBDM_V_MEDIDAS.COD_MEDIDA AND    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 removes any JDBC row limit, matching getMaxNumberOfRecords.
		psEtiq.setMaxRows(0);
		/* Query block name ETIQ_TERMIAS */
		psEtiqTermias = conndbcencom.prepareStatement("SELECT CENBDT_V_UNIDADES.DESCRIPCION AS CABECERA, CENBDT_V_TUE.DESCRIPCION AS UNIDAD, CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,CENBDT_TIPO_COMBUSTIBLE.NIVEL_AGREGACION   FROM   CENCMB_DATOS_NIVEL_AGR,   CENBDT_V_UNIDADES,   CENBDT_V_TUE,   CENBDT_TIPO_COMBUSTIBLE ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_EN_CON_PCI=CENBDT_V_UNIDADES.CODIGO AND   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PCI=CENBDT_V_TUE.CODIGO AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psEtiqTermias.setMaxRows(0);
		/****************** Query Block number 2 ***********************/
		/* Query block name EXIST */
		
		Vector vExistArgument = (Vector)vArguments.get(2);
		if (vExistArgument.size() != 2)
		{
	    	throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));
		}
		boolean bArrayExpectedExist = false;
		try
		{
	    	// The lower bound is one month before the start of the date's year, while COMP, CONS
	    	// and EXPE start at the year itself. For a date of month 06, EXIST starts on the first
	    	// of December of the previous year. TO_DATE with 'YYYY-MM' gives the first day of that
	    	// month, which is the upper bound. A regularization result, when present, replaces the
	    	// summed value in VALOR_EXIST_PCI.
	    	String strSQLExist = (
				"SELECT   FEC_RATIO,   COD_CENTRAL,   COD_TIPO_COMBUSTIBLE,   COD_SUBTIPO_COMBUSTIBLE,   N_COMBUSTIBLE,   VALOR_EXIST_PCI as VALOR_EXIST_PCI_RATIO,   VALOR_REGUL_PCI as VALOR_EXIST_PCI_REGUL,   decode(VALOR_REGUL_PCI, NULL, VALOR_EXIST_PCI, VALOR_REGUL_PCI) AS VALOR_EXIST_PCI   FROM   (   SELECT   CENCMB_RATIOS_CONSUMO.FEC_RATIO,   CENCMB_RATIOS_CONSUMO.COD_CENTRAL,   CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE,   SUM(VALOR) AS VALOR_EXIST_PCI,   (SELECT REG_CAL.RESULTADO FROM CENCMB_EXIST_REGULARIZACIONES REGUL, CENCMB_CALIDAD_EXISTENCIAS REG_CAL    WHERE REGUL.COD_ALMACEN = CENCMB_VALOR_CONS_EXIST.COD_ALMACEN AND    (REGUL.FEC_APLICACION = ADD_MONTHS(TRUNC(CENCMB_RATIOS_CONSUMO.FEC_RATIO,'MONTH'), 1) or    REGUL.FEC_APLICACION = LAST_DAY(TRUNC(CENCMB_RATIOS_CONSUMO.FEC_RATIO,'MONTH'))) AND    (REGUL.COD_TIPO_COMBUSTIBLE= CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE and    (REGUL.COD_SUBTIPO_COMBUSTIBLE= CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE or    (REGUL.COD_SUBTIPO_COMBUSTIBLE IS NULL and CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE IS NULL)) AND    (REGUL.N_COMBUSTIBLE= CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE or    (REGUL.N_COMBUSTIBLE IS NULL and CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE IS NULL))) AND    REG_CAL.N_EXIST_REGUL_CAL = REGUL.N_EXIST_REGUL_CAL AND    REG_CAL.COD_PARAMETRO = CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI) AS VALOR_REGUL_PCI   FROM   CENCMB_RATIOS_CONSUMO,   CENCMB_VALOR_CONS_EXIST,   CENCMB_DATOS_NIVEL_AGR,   CENCMB_CALIDAD_RATIOS   WHERE   CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) AND   CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC(TO_DATE(? ,'YYYY-MM'),'YEAR'),-1) AND TO_DATE(? ,'YYYY-MM') AND   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' AND   CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE= CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE AND   (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE OR    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND   CENCMB_CALIDAD_RATIOS.N_VALOR_CONS_EXIST = CENCMB_VALOR_CONS_EXIST.N_VALOR_CONS_EXIST AND   CENCMB_CALIDAD_RATIOS.COD_PARAMETRO=CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI AND   CENCMB_CALIDAD_RATIOS.DIFERENCIADOR = 'E'   GROUP BY   CENCMB_RATIOS_CONSUMO.FEC_RATIO,   CENCMB_RATIOS_CONSUMO.COD_CENTRAL,   CENCMB_VALOR_CONS_EXIST.COD_ALMACEN,   CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI)");
			// The flag is set just before the String[] cast, so a ClassCastException there reports
			// code 11. It is cleared after the cast, so a wrong date type reports code 12.
			bArrayExpectedExist = true;
			// Check array size
			if (((String[])vExistArgument.get(0)).length == 0)
			{
				// An empty list would expand to "IN ( )", which is not valid SQL. This exception
				// is not caught by the ClassCastException handler below.
				throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
			}
			String[] astrExistValues = (String[])vExistArgument.get(0);
			bArrayExpectedExist = false;
			String strExistDate = (String)vExistArgument.get(1);
			// The statement is prepared only after the list length is known, because expandInList
			// needs it to build one placeholder per value.
			psExist = conndbcencom.prepareStatement(expandInList(strSQLExist, astrExistValues.length), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psExist.setMaxRows(0);
			bindArguments(psExist, astrExistValues, strExistDate);
		}
		catch(ClassCastException ex)
		{
			int nQueryIDAux = bArrayExpectedExist == true ? 11:12;
			throw(new GcqsQuerySystemException(nQueryIDAux, (bArrayExpectedExist == true ? "An array value" : "A primitive value") + " was expected"));
		}
		
		/* Query block name COMP */
		
		Vector vCompArgument = (Vector)vArguments.get(3);
		if (vCompArgument.size() != 2)
		{
	    	throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));
		}
		boolean bArrayExpectedComp = false;
		try
		{
	    	// FACTOR_HUMEDAD is the quantity-weighted mean of the humidity factor, leaving out
	    	// rows whose factor is 1 from both sums. DECODE turns a zero sum into 1 so the
	    	// division never fails. For example, 100 at 0.9 plus 50 at 1 gives 90 / 100 = 0.9. If
	    	// every row has factor 1, both sums are 0, become 1, and the result is 1.
	    	String strSQLComp = (
				"SELECT   CENCMB_RATIOS_CONSUMO.FEC_RATIO,   CENCMB_RATIOS_CONSUMO.COD_CENTRAL,   CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE,   CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_VALOR_COMPRA_EXIST.N_COMBUSTIBLE,   SUM(VALOR) AS VALOR_COMPRAS_PCI ,   DECODE ( SUM ( CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO_EXIST * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO_EXIST * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO_EXIST ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_COMPRA_EXIST.COMPRAS_PERIODO_EXIST ) ) ) AS FACTOR_HUMEDAD   FROM   CENCMB_RATIOS_CONSUMO,   CENCMB_VALOR_COMPRA_EXIST,   CENCMB_DATOS_NIVEL_AGR,   CENCMB_CALIDAD_RATIOS   WHERE   CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) AND   CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TRUNC(TO_DATE(? ,'YYYY-MM'),'YEAR') AND TO_DATE(? ,'YYYY-MM') AND   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' AND   CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE= CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE AND   (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE OR    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND   CENCMB_CALIDAD_RATIOS.N_VALOR_COMPRA_EXIST = CENCMB_VALOR_COMPRA_EXIST.N_VALOR_COMPRA_EXIST AND   CENCMB_CALIDAD_RATIOS.COD_PARAMETRO=CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI   GROUP BY   CENCMB_RATIOS_CONSUMO.FEC_RATIO,   CENCMB_RATIOS_CONSUMO.COD_CENTRAL,   CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE,   CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_VALOR_COMPRA_EXIST.N_COMBUSTIBLE");
			bArrayExpectedComp = true;
			// Check array size
			if (((String[])vCompArgument.get(0)).length == 0)
			{
				throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
			}
			String[] astrCompValues = (String[])vCompArgument.get(0);
			bArrayExpectedComp = false;
			String strCompDate = (String)vCompArgument.get(1);
			psComp = conndbcencom.prepareStatement(expandInList(strSQLComp, astrCompValues.length), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psComp.setMaxRows(0);
			bindArguments(psComp, astrCompValues, strCompDate);
		}
		catch(ClassCastException ex)
		{
			int nQueryIDAux = bArrayExpectedComp == true ? 11:12;
			throw(new GcqsQuerySystemException(nQueryIDAux, (bArrayExpectedComp == true ? "An array value" : "A primitive value") + " was expected"));
		}
		
		/* Query block name CONS */
		
		Vector vConsArgument = (Vector)vArguments.get(4);
		if (vConsArgument.size() != 2)
		{
	    	throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));
		}
		boolean bArrayExpectedCons = false;
		try
		{
	    	// Same humidity weighting as COMP, applied to CANT_CONSUMO on rows with DIFERENCIADOR
	    	// 'C'.
	    	String strSQLCons = (
				"SELECT   CENCMB_RATIOS_CONSUMO.FEC_RATIO,   CENCMB_RATIOS_CONSUMO.COD_CENTRAL,   CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE,   SUM(VALOR) AS VALOR_CONSUMOS_PCI,   DECODE ( SUM (CENCMB_VALOR_CONS_EXIST.CANT_CONSUMO * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM (CENCMB_VALOR_CONS_EXIST.CANT_CONSUMO * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_CONS_EXIST.CANT_CONSUMO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_CONS_EXIST.CANT_CONSUMO ) ) ) AS FACTOR_HUMEDAD   FROM   CENCMB_RATIOS_CONSUMO,   CENCMB_VALOR_CONS_EXIST,   CENCMB_DATOS_NIVEL_AGR,   CENCMB_CALIDAD_RATIOS   WHERE   CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) AND   CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TRUNC(TO_DATE(? ,'YYYY-MM'),'YEAR') AND TO_DATE(? ,'YYYY-MM') AND   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' AND   CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE= CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE AND   (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE OR    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND   CENCMB_CALIDAD_RATIOS.N_VALOR_CONS_EXIST = CENCMB_VALOR_CONS_EXIST.N_VALOR_CONS_EXIST AND   CENCMB_CALIDAD_RATIOS.COD_PARAMETRO=CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI AND   CENCMB_CALIDAD_RATIOS.DIFERENCIADOR = 'C'   GROUP BY   CENCMB_RATIOS_CONSUMO.FEC_RATIO,   CENCMB_RATIOS_CONSUMO.COD_CENTRAL,   CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE");
			bArrayExpectedCons = true;
			// Check array size
			if (((String[])vConsArgument.get(0)).length == 0)
			{
				throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
			}
			String[] astrConsValues = (String[])vConsArgument.get(0);
			bArrayExpectedCons = false;
			String strConsDate = (String)vConsArgument.get(1);
			psCons = conndbcencom.prepareStatement(expandInList(strSQLCons, astrConsValues.length), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psCons.setMaxRows(0);
			bindArguments(psCons, astrConsValues, strConsDate);
		}
		catch(ClassCastException ex)
		{
			int nQueryIDAux = bArrayExpectedCons == true ? 11:12;
			throw(new GcqsQuerySystemException(nQueryIDAux, (bArrayExpectedCons == true ? "An array value" : "A primitive value") + " was expected"));
		}
		
		/* Query block name EXPE */
		
		Vector vExpeArgument = (Vector)vArguments.get(5);
		if (vExpeArgument.size() != 2)
		{
	    	throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));
		}
		boolean bArrayExpectedExpe = false;
		try
		{
	    	// Same humidity weighting as COMP, applied to CANT_EXPEDICIONES on rows with
	    	// DIFERENCIADOR 'X'.
	    	String strSQLExpe = (
				"SELECT   CENCMB_RATIOS_CONSUMO.FEC_RATIO,   CENCMB_RATIOS_CONSUMO.COD_CENTRAL,   CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE,   SUM(VALOR) AS VALOR_EXPEDICIONES_PCI,   DECODE ( SUM (CENCMB_VALOR_CONS_EXIST.CANT_EXPEDICIONES * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM (CENCMB_VALOR_CONS_EXIST.CANT_EXPEDICIONES * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_CONS_EXIST.CANT_EXPEDICIONES ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_VALOR_CONS_EXIST.CANT_EXPEDICIONES ) ) ) AS FACTOR_HUMEDAD   FROM   CENCMB_RATIOS_CONSUMO,   CENCMB_VALOR_CONS_EXIST,   CENCMB_DATOS_NIVEL_AGR,   CENCMB_CALIDAD_RATIOS   WHERE   CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) AND   CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TRUNC(TO_DATE(? ,'YYYY-MM'),'YEAR') AND TO_DATE(? ,'YYYY-MM') AND   CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' AND   CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE= CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE AND   (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE OR    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND   CENCMB_CALIDAD_RATIOS.N_VALOR_CONS_EXIST = CENCMB_VALOR_CONS_EXIST.N_VALOR_CONS_EXIST AND   CENCMB_CALIDAD_RATIOS.COD_PARAMETRO=CENCMB_DATOS_NIVEL_AGR.FACTOR_CONVERSION_PCI AND   CENCMB_CALIDAD_RATIOS.DIFERENCIADOR = 'X'   GROUP BY   CENCMB_RATIOS_CONSUMO.FEC_RATIO,   CENCMB_RATIOS_CONSUMO.COD_CENTRAL,   CENCMB_VALOR_CONS_EXIST.COD_TIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_VALOR_CONS_EXIST.N_COMBUSTIBLE");
			bArrayExpectedExpe = true;
			// Check array size
			if (((String[])vExpeArgument.get(0)).length == 0)
			{
				throw (new GcqsQuerySystemException(19, "Empty arrays not allowed"));
			}
			String[] astrExpeValues = (String[])vExpeArgument.get(0);
			bArrayExpectedExpe = false;
			String strExpeDate = (String)vExpeArgument.get(1);
			psExpe = conndbcencom.prepareStatement(expandInList(strSQLExpe, astrExpeValues.length), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			psExpe.setMaxRows(0);
			bindArguments(psExpe, astrExpeValues, strExpeDate);
		}
		catch(ClassCastException ex)
		{
			int nQueryIDAux = bArrayExpectedExpe == true ? 11:12;
			throw(new GcqsQuerySystemException(nQueryIDAux, (bArrayExpectedExpe == true ? "An array value" : "A primitive value") + " was expected"));
		}
	}
	
	/**
	* Replaces the single placeholder of the "IN (? )" list with one placeholder per value.
	*/
	private static String expandInList(String strSQL, int nValues)
	{
		// The SQL must contain the exact text "IN (? )", with that spacing, and only its first
		// occurrence is expanded.
		int nPos = strSQL.indexOf("IN (? )");
		// Keeps everything up to and including "IN (", so the single "?" is dropped.
		StringBuffer sbSQL = new StringBuffer(strSQL.substring(0, nPos + 4));
		for (int i = 0; i < nValues; i++)
		{
			if (i > 0)
				sbSQL.append(',');
			sbSQL.append('?');
		}
		// Resumes at the space after the old "?", so " )" is kept. With 3 values the list becomes
		// "IN (?,?,? )".
		sbSQL.append(strSQL.substring(nPos + 5));
		return sbSQL.toString();
	}
	
	/**
	* Binds the list values followed by the date argument, which is used twice.
	*/
	private static void bindArguments(PreparedStatement ps, String[] astrValues, String strDate) throws SQLException
	{
		// Parameter order must match the SQL: the list placeholders come first, then the two date
		// placeholders of the BETWEEN. With 2 centre codes, indexes 1 and 2 get the codes, and 3
		// and 4 both get the date.
		int nIndex = 1;
		for (int i = 0; i < astrValues.length; i++)
		{
			ps.setString(nIndex++, astrValues[i]);
		}
		ps.setString(nIndex++, strDate);
		ps.setString(nIndex, strDate);
	}
	
	/**
	* Gets the <code>dbcencom</code> connection from the pool, unless a connection
	* was set from outside.
	*
	* @return true if no error occurred, otherwise false and the error is left in strError
	*/
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		
		// A connection that is already open is reused, so repeated prepares without closing do not
		// take another pooled connection.
		if (!bSetConnection)
		try {
			if (conndbcencom == null){
				conndbcencom= refPool.getConnection("dbcencom", "CENCMB_GET_REPORT_EXISTENCES_PCI");			
			}
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		
		return bOk;
		}
	
	/**
	* Returns the <code>dbcencom</code> connection to the pool and nullifies it,
	* unless the connection was set from outside.
	*
	* @return true if no error occurred, otherwise false and the error is left in strError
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
				{
					refPool.freeConnection("dbcencom", "CENCMB_GET_REPORT_EXISTENCES_PCI", conndbcencom);			
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
	    	// Cleared even if freeing failed, so the next openConnections always asks the pool
	    	// again.
	    	conndbcencom = null;
		}	
		
		return bOk;
	}
	
	
	/**
	* Executes all queries that defines the current method of query system.
	*
	* @exception GcqsQuerySystemException Exception from queries execution
	* @return Result of every query execution within the method
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(6);
			
			/****************** Query Block number 1 ***********************/
			/* Query block name ETIQ */
			
			Vector vEtiqArgument = (Vector)vArguments.get(0);
			if (vEtiqArgument.size() != 1)
			{
		    	throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));
			}
			
			// The ETIQ blocks are bound here rather than in prepare. The value is parsed as a
			// Double and truncated, so "12.7" binds 12. An unparseable or null value ends up as
			// code -2.
			psEtiq.setLong(1, new Double((String)vEtiqArgument.get(0)).longValue());
			
			Vector vResultSetEtiq = new Vector(2);
			vResultSetEtiq.add(0, "CENCMB_GET_REPORT_EXISTENCES_PCI_ETIQ_QUERY");
			vResultSetEtiq.add(1, psEtiq.executeQuery());
			vResultSetAux.add(0, vResultSetEtiq);
			
			/* Query block name ETIQ_TERMIAS */
			
			Vector vTermiasArgument = (Vector)vArguments.get(1);
			if (vTermiasArgument.size() != 1)
			{
		    	throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));
			}
			
			psEtiqTermias.setLong(1, new Double((String)vTermiasArgument.get(0)).longValue());
			
			Vector vResultSetTermias = new Vector(2);
			vResultSetTermias.add(0, "CENCMB_GET_REPORT_EXISTENCES_PCI_ETIQ_TERMIAS_QUERY");
			vResultSetTermias.add(1, psEtiqTermias.executeQuery());
			vResultSetAux.add(1, vResultSetTermias);
			
			/****************** Query Block number 2 ***********************/
			/* Query block name EXIST */
			
			Vector vResultSetExist = new Vector(2);
			vResultSetExist.add(0, "CENCMB_GET_REPORT_EXISTENCES_PCI_EXIST_QUERY");
			vResultSetExist.add(1, psExist.executeQuery());
			vResultSetAux.add(2, vResultSetExist);
			
			/* Query block name COMP */
			
			Vector vResultSetComp = new Vector(2);
			vResultSetComp.add(0, "CENCMB_GET_REPORT_EXISTENCES_PCI_COMP_QUERY");
			vResultSetComp.add(1, psComp.executeQuery());
			vResultSetAux.add(3, vResultSetComp);
			
			/* Query block name CONS */
			
			Vector vResultSetCons = new Vector(2);
			vResultSetCons.add(0, "CENCMB_GET_REPORT_EXISTENCES_PCI_CONS_QUERY");
			vResultSetCons.add(1, psCons.executeQuery());
			vResultSetAux.add(4, vResultSetCons);
			
			/* Query block name EXPE */
			
			Vector vResultSetExpe = new Vector(2);
			vResultSetExpe.add(0, "CENCMB_GET_REPORT_EXISTENCES_PCI_EXPE_QUERY");
			vResultSetExpe.add(1, psExpe.executeQuery());
			vResultSetAux.add(5, vResultSetExpe);
			
			// Results are published only after all six queries have run. A failure part way
			// through leaves the previous results in vResultSet.
			vResultSet = vResultSetAux;
			
			return(true);
		}
		catch(SQLException sqlex)
		{
			// SQL errors map to code -1. Any other failure, such as an unparseable number or a
			// wrong cast, maps to code -2.
			throw (new GcqsQuerySystemException(-1, sqlex.toString()));
		}
		catch(Exception ex)
		{
           	throw (new GcqsQuerySystemException(-2, ex.toString()));
		}
	}
	
}
