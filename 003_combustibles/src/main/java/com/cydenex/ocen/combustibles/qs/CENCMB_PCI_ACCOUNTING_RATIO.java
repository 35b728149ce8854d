/*
 * Runs three read-only Oracle queries on the dbcencom database. Each returns, per fuel, a
 * quantity-weighted average of an energy parameter: for purchases booked on an accounting date,
 * for a plant's consumption mix on one day, and for supplies that have several delivery frames.
 * Callers supply arguments through init or the argument-taking execute, then call execute, then
 * read results by query name with getResultSet or all at once with getResults. Every execute
 * closes the previous statements and releases the pooled connection, then takes a connection
 * again, prepares all three statements and binds them from three argument blocks. A connection
 * passed to setConnection replaces the pool and is never released here.
 */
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

public class CENCMB_PCI_ACCOUNTING_RATIO  implements IExecutorMethod 
{
	/**
	 * Error text from the latest open, close or statement-close step; each of those steps resets
	 * it first, so it never carries messages from earlier calls.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly three Vectors of String values, one per query in the order purchases,
	 * consumes, transits; prepare checks the outer size and executeQuerys checks each block.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful execute; then three two-element Vectors, each holding the
	 * query name at index 0 and its ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * Once setConnection stores a connection this stays true, and openConnections and
	 * closeConnections then leave the connection untouched, so the caller owns its lifetime.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psPurchases = null;
	private PreparedStatement psConsumes = null;
	private PreparedStatement psTransitos = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	
	/** init
	 * Instance initialization
	 */	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only the method name and arguments are kept; the user, profile and locale values are
		// ignored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	
    /** setConnection
	 * Sets database connection
	 */ 
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the current connection and mode stay as they were.
		if (conn != null)
		{		
			// Releases any pooled connection still held; this must run while bSetConnection is
			// still false, otherwise closeConnections would skip the release.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
  
   /** getMaxNumberOfRecords
	* Vector accessor to retrieve the maximum number of records to obtain from a query
	*/
	public Vector getMaxNumberOfRecords()
	{	
		//One maximum number of records for each of the three queries
		Vector vMaxNumberOfRecords = new Vector(3);
		// A zero for each query matches setMaxRows(0) in prepare, which under JDBC means no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		//Return attribute values
		return vMaxNumberOfRecords;		
	}
		
			
	/** getResultSet
	* ResultSet accessor to retrieve query results
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		//Looks for the query
		if (strQueryName.equals("CENCMB_ACCOUNTING_RATIO_PCI_PURCHASES_QUERY"))
		{	
			//Returns query requested
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		// Each name selects the pair that executeQuerys stored at the same index, so these lookups
		// only work after a successful execute has filled vResultSet.
		if (strQueryName.equals("CENCMB_ACCOUNTING_RATIO_PCI_CONSUMES_QUERY"))
		{	
			//Returns query requested
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		// Any name other than the three stored by executeQuerys ends in NameNotFoundException with
		// code 13.
		if (strQueryName.equals("CENCMB_ACCOUNTING_RATIO_PCI_TRANSITOS_QUERY"))
		{	
			//Returns query requested
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}		
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	
	/**
	 * execute
	 */ 
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode; prepare passes the mode to every
		// prepareStatement call.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

		
	/**
	 * execute
	 */ 
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{	
		try
		{
			// Under JDBC, closing a statement also closes its open ResultSet, so results from an
			// earlier execute become unusable here; a pooled connection is also handed back and
			// prepare takes one again.
			closeStatements();
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Argument and validation errors pass through unchanged, while SQL errors from closing
			// or preparing become code -1.
			throw ex;	
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/**
	 * execute
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	
	/**
	 * execute
	 */ 
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{	
		try
		{
			closeStatements();
		
			//Set new method name and arguments.
			strMethodName = strMethod;
			// The new arguments replace those from init and stay in place for later calls to
			// execute without arguments.
			vArguments = vArgumentsParam;			
			prepare(nBrowseMode);
		
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;	
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

		
	/**
	 * getResults
	 */ 
	public Vector getResults()
	{	
		// Returns the internal vector itself, which is null before any successful execute.
		return vResultSet;		
	}


	/** closeStatements
	* Close PreparedStatements
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		// Each statement is closed in its own try so that one failure does not stop the others,
		// and every reference is set to null even when its close fails.
		boolean bError = false;

		try
		{	
			if(psPurchases != null)
				psPurchases.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPurchases = null;

		try
		{	
			if(psConsumes != null)
				psConsumes.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psConsumes = null;

		try
		{	
			if(psTransitos != null)
				psTransitos.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTransitos = null;

		// After the statements, a pooled connection is released as well; an SQLException carrying
		// the gathered messages is thrown when any close step failed.
		if(bError || !closeConnections())
			throw new SQLException(strError);		
	}


	/** prepare
	* Prepare PreparedStatements
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{		
		//Quick query arguments check
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			
		//Open database connections if necessary
		if(!openConnections())
			throw new SQLException(strError);
				
		//Prepare the three read-only statements; the '?' placeholders are bound in executeQuerys
		psPurchases = conndbcencom.prepareStatement("SELECT    CC_CANTIDAD.COD_ALMACEN,    PRECIOS.FEC_CONTABLE AS FECHA,    PRECIOS.COD_TIPO_COMBUSTIBLE,    PRECIOS.COD_SUBTIPO_COMBUSTIBLE,    PRECIOS.N_COMBUSTIBLE,    CC_CALIDAD.COD_PARAMETRO,    CC_CALIDAD.COD_UNIDAD,    SUM(NVL(CC_CANTIDAD.CANTIDAD_ESTIMADA,0) + NVL(CC_CANTIDAD.CANTIDAD_REAL,0)) AS CANTIDAD,    DECODE(SUM(NVL(CC_CANTIDAD.CANTIDAD_ESTIMADA,0) + NVL(CC_CANTIDAD.CANTIDAD_REAL,0)), 0, 0,    SUM(((NVL(CC_CANTIDAD.CANTIDAD_ESTIMADA,0) + NVL(CC_CANTIDAD.CANTIDAD_REAL,0)) * NVL(CC_CALIDAD.RESULTADO,0)))    / SUM(NVL(CC_CANTIDAD.CANTIDAD_ESTIMADA,0) + NVL(CC_CANTIDAD.CANTIDAD_REAL,0))) AS RESULTADO   FROM    CENCMB_CC_PRECIOS_UNITARIOS PRECIOS,    CENCMB_CC_CANTIDAD_CENTRAL CC_CANTIDAD,    CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN,    CENCMB_CC_CALIDAD CC_CALIDAD,    CENCMB_CONFIG_DESPACHO CONFIG   WHERE    PRECIOS.FEC_CONTABLE = ?    AND PRECIOS.COD_EMPRESA = ?    AND PRECIOS.N_CC_PRECIOS_UNITARIOS = CC_CANTIDAD.N_CC_PRECIOS_UNITARIOS    AND CC_CANTIDAD.COD_ALMACEN = ?    AND PRECIOS.N_CC_PRECIOS_UNITARIOS = CC_CALIDAD.N_CC_PRECIOS_UNITARIOS    AND ((CC_CANTIDAD.COD_CENTRAL IS NOT NULL AND ? = 1) OR (CC_CANTIDAD.COD_CENTRAL IS NULL AND ? = 0))    AND NOT (CC_CANTIDAD.COD_CENTRAL IS NOT NULL AND ? = 1    AND 1 < (SELECT COUNT(N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA ME WHERE ME.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN))    AND PRECIOS.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> (SELECT VALOR FROM CENBDT_GLOBAL_cTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')    AND CC_CALIDAD.COD_PARAMETRO = CONFIG.COD_PARAM_ENERG    AND CONFIG.N_TIPO_COMBUSTIBLE = PRECIOS.COD_TIPO_COMBUSTIBLE    AND CONFIG.N_SUBTIPO_COMBUSTIBLE = PRECIOS.COD_SUBTIPO_COMBUSTIBLE    AND CONFIG.COD_CENTRAL = PRECIOS.COD_CENTRAL   GROUP BY CC_CANTIDAD.COD_ALMACEN, PRECIOS.FEC_CONTABLE, PRECIOS.COD_TIPO_COMBUSTIBLE, PRECIOS.COD_SUBTIPO_COMBUSTIBLE,   PRECIOS.N_COMBUSTIBLE, CC_CALIDAD.COD_PARAMETRO, CC_CALIDAD.COD_UNIDAD",
		    		nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Purchases query parameters are accounting date, company, warehouse, then one flag bound
		// three times: flag 1 keeps quantity rows that have a plant and drops supply units with
		// more than one delivery frame, flag 0 keeps rows without a plant. RESULTADO weights each
		// quality result by estimated plus real quantity, and DECODE returns 0 when the total is
		// 0; quantities 100 and 300 with results 10 and 20 give (1000+6000)/400 = 17.5.
		psPurchases.setMaxRows(0);
		
		// Consumes query parameters are the plant and a date as text. COD_ALMACEN is found by
		// walking the element hierarchy down from the plant to the element whose type is stored in
		// a global constant. PCI_CONSUMO weights each row's energy per unit of estimated
		// consumption by that consumption, counting zero rows as 0: rows (50, 500) and (150, 1800)
		// give ratios 10 and 12, then (10*50+12*150)/200 = 11.5.
		psConsumes = conndbcencom.prepareStatement("SELECT   MIX.COD_CENTRAL,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS    WHERE COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_park_st_element_type_bdi')    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    START WITH ID_SECUENCIAL_ELEMENTOS = MIX.COD_CENTRAL) COD_ALMACEN,   MIX.COD_TIPO_COMBUSTIBLE,   MIX.COD_SUBTIPO_COMBUSTIBLE,   MIX.N_COMBUSTIBLE,   DECODE(SUM(NVL(CONSUMO_ESTIMADO,0)), 0, 0,    SUM ((DECODE(NVL(CONSUMO_ESTIMADO,0), 0, 0 , NVL(CONSUMO_ESTIMADO_ENERGETICO,0) / (NVL(CONSUMO_ESTIMADO,0))))    * (NVL(CONSUMO_ESTIMADO,0))) / (SUM(NVL(CONSUMO_ESTIMADO, 0)))) PCI_CONSUMO,   SUM(NVL(CONSUMO_ESTIMADO,0)) CANTIDAD,   CONFIG.COD_PARAM_ENERG COD_PARAMETRO,   CONFIG.COD_UNIDAD   FROM CENCMB_MIX_CONSUMOS_CONTABLE MIX, CENCMB_CONFIG_DESPACHO CONFIG   WHERE   MIX.COD_CENTRAL = ?   AND FEC_CONSUMO_MIX = TO_DATE(? , 'YYYY-MM-DD')   AND CONFIG.N_TIPO_COMBUSTIBLE = MIX.COD_TIPO_COMBUSTIBLE   AND CONFIG.N_SUBTIPO_COMBUSTIBLE = MIX.COD_SUBTIPO_COMBUSTIBLE   AND CONFIG.COD_CENTRAL = MIX.COD_CENTRAL   GROUP BY MIX.COD_CENTRAL, MIX.COD_TIPO_COMBUSTIBLE, MIX.COD_SUBTIPO_COMBUSTIBLE, MIX.N_COMBUSTIBLE, CONFIG.COD_PARAM_ENERG, CONFIG.COD_UNIDAD",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psConsumes.setMaxRows(0);                

		// Transits query parameters are accounting date, company and the plant, which is bound
		// twice. It keeps only price records without a plant whose supply unit has more than one
		// delivery frame, and so matches the configuration by the given plant instead. Like the
		// purchases query it excludes the supply-unit type stored under a global constant and
		// weights results the same way.
		psTransitos = conndbcencom.prepareStatement("SELECT    CC_CANTIDAD.COD_ALMACEN,    PRECIOS.FEC_CONTABLE AS FECHA,    PRECIOS.COD_TIPO_COMBUSTIBLE,    PRECIOS.COD_SUBTIPO_COMBUSTIBLE,    PRECIOS.N_COMBUSTIBLE,    CC_CALIDAD.COD_PARAMETRO,    CC_CALIDAD.COD_UNIDAD,    SUM(NVL(CC_CANTIDAD.CANTIDAD_ESTIMADA,0) + NVL(CC_CANTIDAD.CANTIDAD_REAL,0)) AS CANTIDAD,    DECODE(SUM(NVL(CC_CANTIDAD.CANTIDAD_ESTIMADA,0) + NVL(CC_CANTIDAD.CANTIDAD_REAL,0)), 0, 0,    SUM(((NVL(CC_CANTIDAD.CANTIDAD_ESTIMADA,0) + NVL(CC_CANTIDAD.CANTIDAD_REAL,0)) * NVL(CC_CALIDAD.RESULTADO,0)))    / SUM(NVL(CC_CANTIDAD.CANTIDAD_ESTIMADA,0) + NVL(CC_CANTIDAD.CANTIDAD_REAL,0))) AS RESULTADO   FROM    CENCMB_CC_PRECIOS_UNITARIOS PRECIOS,    CENCMB_CC_CANTIDAD_CENTRAL CC_CANTIDAD,    CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN,    CENCMB_CC_CALIDAD CC_CALIDAD,    CENCMB_CONFIG_DESPACHO CONFIG   WHERE    PRECIOS.FEC_CONTABLE = ?    AND PRECIOS.COD_EMPRESA = ?    AND PRECIOS.N_CC_PRECIOS_UNITARIOS = CC_CANTIDAD.N_CC_PRECIOS_UNITARIOS    AND PRECIOS.COD_CENTRAL IS NULL    AND CC_CANTIDAD.COD_CENTRAL = ?    AND PRECIOS.N_CC_PRECIOS_UNITARIOS = CC_CALIDAD.N_CC_PRECIOS_UNITARIOS    AND 1 < (SELECT COUNT(N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA ME WHERE ME.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN)    AND PRECIOS.N_UNIDAD_SUMIN = UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> (SELECT VALOR FROM CENBDT_GLOBAL_cTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')    AND CC_CALIDAD.COD_PARAMETRO = CONFIG.COD_PARAM_ENERG    AND CONFIG.N_TIPO_COMBUSTIBLE = PRECIOS.COD_TIPO_COMBUSTIBLE    AND CONFIG.N_SUBTIPO_COMBUSTIBLE = PRECIOS.COD_SUBTIPO_COMBUSTIBLE    AND CONFIG.COD_CENTRAL = ?   GROUP BY CC_CANTIDAD.COD_ALMACEN, PRECIOS.FEC_CONTABLE, PRECIOS.COD_TIPO_COMBUSTIBLE, PRECIOS.COD_SUBTIPO_COMBUSTIBLE,   PRECIOS.N_COMBUSTIBLE, CC_CALIDAD.COD_PARAMETRO, CC_CALIDAD.COD_UNIDAD",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psTransitos.setMaxRows(0);
                
	}

	/** openConnections
	* Opens database conn
	*/
	private boolean openConnections()
	{
		// A connection is taken from the pool only when none was injected and none is held;
		// failure returns false with the message in strError, which prepare turns into an
		// SQLException.
		boolean bOk = true;

		strError = new String();
		//If connections are not stablished using setConnection method
		if(!bSetConnection)
		{
			//Open connection to dbcencom
			try
			{
				//If connection was not set
				if(conndbcencom == null)
				{
					// The same pool name and requester pair must be used in closeConnections so
					// that the pool takes this connection back.
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PCI_ACCOUNTING_RATIO");
				}
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
			
		return bOk;
	}

	
	/** closeConnections
	* Close database connections
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		//If connections were not stablished using setConnection method
		if(!bSetConnection)
		{
			//Close connection
			try
			{
				//If connection was opened
				if(conndbcencom != null)
				{
					refPool.freeConnection("dbcencom", "CENCMB_PCI_ACCOUNTING_RATIO", conndbcencom);
				}
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Set to null even if freeing failed, so the next openConnections takes a new pooled
			// connection rather than reusing a released one.
			conndbcencom = null;
		}
	
		return bOk;
	}


	/** executeQuerys
	* Execute querys
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{	
		try
		{		
			//Create query results object
			Vector vResultSetAux = new Vector(3);

			//--------
			//First query
			//--------
            Vector vQueryArgument = (Vector)vArguments.get(0);
            //Quick check
            if (vQueryArgument.size() != 4)
            	throw new GcqsQuerySystemException(1, "Invalid number of arguments");			
            //Set arguments
            //Transformación a java.sql.Date
            psPurchases.setDate(1, new Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
            // Block one holds date, company, warehouse and flag. Numbers arrive as strings and go
            // through Double, so "12.0" binds as 12 and "12.9" is truncated to 12; non-numeric
            // text fails with code -2.
            psPurchases.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            psPurchases.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            psPurchases.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
            // The flag at index 3 feeds parameters 4, 5 and 6, which must all carry the same value
            // for the plant conditions to agree.
            psPurchases.setLong(5, new Double((String)vQueryArgument.get(3)).longValue());
            psPurchases.setLong(6, new Double((String)vQueryArgument.get(3)).longValue());
			//Create query results object
			Vector vResultSetQuery = new Vector(2);
			// These names are the keys getResultSet compares against, so both places must change
			// together.
			vResultSetQuery.add(0, "CENCMB_ACCOUNTING_RATIO_PCI_PURCHASES_QUERY");
            //Execute query
            vResultSetQuery.add(1, psPurchases.executeQuery());
            //Add to vector
            vResultSetAux.add(0, vResultSetQuery);

			//---------
			//Second query
			//---------
            vQueryArgument = (Vector)vArguments.get(1);
            //Quick check
            if (vQueryArgument.size() != 2)
            	throw new GcqsQuerySystemException(1, "Invalid number of arguments");			
            //Set arguments            
            psConsumes.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            // The date is bound as text and converted by TO_DATE in the query, so it must be in
            // YYYY-MM-DD form, unlike the blocks that go through DateConverse.
            psConsumes.setString(2, (String)vQueryArgument.get(1));
            
			//Create query results object
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_ACCOUNTING_RATIO_PCI_CONSUMES_QUERY");
            //Execute query
            vResultSetQuery.add(1, psConsumes.executeQuery());
            //Add to vector
            vResultSetAux.add(1, vResultSetQuery);
            
            //---------
			//Third query
			//---------
            vQueryArgument = (Vector)vArguments.get(2);
            //Quick check
            if (vQueryArgument.size() != 3)
            	throw new GcqsQuerySystemException(1, "Invalid number of arguments");			
            //Set arguments
            //Transformación a java.sql.Date
            psTransitos.setDate(1, new Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
            // Block three holds date, company and plant; the plant at index 2 is bound to both
            // parameter 3 and parameter 4.
            psTransitos.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            psTransitos.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            psTransitos.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
            
			//Create query results object
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_ACCOUNTING_RATIO_PCI_TRANSITOS_QUERY");
            //Execute query
            vResultSetQuery.add(1, psTransitos.executeQuery());
            //Add to vector
            vResultSetAux.add(2, vResultSetQuery);

			//Set query results 
			vResultSet = vResultSetAux;

			// Reached only after all three queries ran, since vResultSet was replaced just before;
			// a failure part way never stores a partial set.
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL errors become code -1, argument-count errors pass through with code 1, and any
			// other failure, such as a bad cast, number or date parse, becomes code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{	
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
