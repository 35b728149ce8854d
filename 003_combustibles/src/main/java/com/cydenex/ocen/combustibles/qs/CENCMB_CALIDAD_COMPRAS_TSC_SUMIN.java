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

public class CENCMB_CALIDAD_COMPRAS_TSC_SUMIN implements IExecutorMethod
{
	private String strError = null;

	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * When true the connection belongs to the caller and is never fetched from or returned to the
	 * pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psPuerto = null;
	private PreparedStatement psCentral = null;
	
	//Connection handlers
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	
	//===============================================================================================================================
	//IExecutorMethod implementation
	//===============================================================================================================================
		/**
		 * Initializes the query to be executed
		 * @param	strMethod	Name of the method=query to be executed
		 * @param	vArgumentValues	Values for each one of the components for the arguments of the query in strMethod
		 * @param lUserId			Id of the user who is requesting a query execution
		 * @param strUserName		Name of the user who is requesting a query execution
		 * @param lProfileId		Profile Id of lUserId
		 * @param strLanguage Language setting for lUserId
		 * @param strCountry	Country setting for lUserId
		*/
		
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		// A null language throws NullPointerException here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	/**
		* Sets the connection to be used internally by the method every time
		* This method provides the transacionability for all queries using the same connection
		*
		* @param	conn			Database Connection reference
	*/	
	public void setConnection(Connection conn)
	{
		//A new one is set. Close the current one if any.
		if(conn!=null)
		{
			// Frees any pooled connection while bSetConnection is still false. After that, open
			// and close leave the caller's connection alone. A null connection is ignored.
			closeConnections();
			this.conndbcencom=conn;
			bSetConnection=true;
		}
	}

	/**
		* Gets an array of two containing the maximum number of records to be retreived per ResultSet
		*
		* @return	Vector with two integers maximum records per ResultSet (first one is for the
		* CENCMB_CALIDAD_COMPRAS_PUERTO_TSC_SUMIN_QUERY records and the second one is for the
		* CENCMB_CALIDAD_COMPRAS_CENTRAL_TSC_SUMIN_QUERY records), 0 meaning no limit
	*/	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
		* Returns the ResultSet identified by strQueryName
		*
		* @param	strQueryName	Identifier of the result set to be retrieved
		*
		* @throws	NameNotFoundException	Happens when strQueryName is not an identifier of any ResultSet
		*
		* @return	Reference to the ResultSet with identifier strQueryName
		*
	*/	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{ 
		// Requires a prior successful execute, since vResultSet is null until then.
		if(strQueryName.equals("CENCMB_CALIDAD_COMPRAS_PUERTO_TSC_SUMIN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
		if(strQueryName.equals("CENCMB_CALIDAD_COMPRAS_CENTRAL_TSC_SUMIN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	/**
		* Executes the query which was previously initialized with init or execute
		*
		* @throws	GcqsQuerySystemException	Happens when any critical error happen while connecting,
		* parsing any argument, executing the query or getting the results.
		*
		* @return	Always true
	*/	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
		* Executes the query which was previously initialized with init or execute
		*
		* @param	nBrowseMode		The requested ResultSet Type, any of the following values
		* ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
		* (the statements are prepared with the default type)
		*
		* @throws	GcqsQuerySystemException	Happens when any critical error happen while connecting,
		* parsing any argument, executing the query or getting the results.
		*
		* @return	Always true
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
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
		* Executes the query specified in strMethod. It initializes the query which was previously 
		* initialized with init and then executes the query
		*
		* @param	strMethod	Name of the method=query to be executed
		* @param	vArgumentsParam	Values for each one of the components for the arguments of the query in strMethod
		*
		* @throws	GcqsQuerySystemException	Happens when any critical error happen while connecting,
		* parsing any argument, executing the query or getting the results.
		*
		* @return	Always true
	*/		
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
		* Executes the query specified in strMethod. It initializes the query which was previously 
		* initialized with init and then executes the query
		*
		* @param	strMethod	Name of the method=query to be executed
		* @param	vArgumentsParam	Values for each one of the components for the arguments of the query in strMethod
		* @param	nBrowseMode		The requested ResultSet Type, any of the following values
		* ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
		* (the statements are prepared with the default type)
		*
		* @throws	GcqsQuerySystemException	Happens when any critical error happen while connecting,
		* parsing any argument, executing the query or getting the results.
		*
		* @return	Always true
	*/	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
																				throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statements also returns a pooled connection; prepare fetches one again.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
		* Returns the ResultSets from strMethod which was previously executed.
		*
		* @return	Returns a Vector of Vectors of Objects. Each Vector of Objects has two components: The Name of the ResultSet
		* must be a String and the other component is the actual ResultSet (ResultSet).
		* Returns Null if no query has been executed yet.
		*
	*/	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
		* Closes all the PreparedStatement used in this method
		* 
		* @throws SQLException Any error ocurred closing the statements or freeing the connection
		* 
	*/
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		// Each statement is closed in its own try, so a failure on the first still closes the
		// second, and both references are cleared either way.
		try
		{
			if(psPuerto != null)
				psPuerto.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psPuerto = null;

		try
		{
			if(psCentral != null)
				psCentral.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psCentral = null;

		// The connection is released even when a statement close failed.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}
	
	//Builds both prepared statements from the two argument blocks
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Block 0 feeds the port query and block 1 the plant query.
		if(vArguments.size()!=2)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// The connection must be available before either statement is prepared.
		if(!openConnections()) throw new SQLException(strError);
				
		// VALOR_PARAM is a quantity-weighted average. DECODE drops rows with a NULL result from
		// the divisor as well as the dividend. Results 10 at quantity 100 and 20 at quantity 300
		// give (1000+6000)/400 = 17.5. Dates are 'YYYY-MM-DD' strings, and the upper bound of to
		// date + 1 day, exclusive, keeps the whole last day.
		String sQueryPuerto = "SELECT    LAST_DAY(ENT.FECHA_RECALCULO) AS FEC_RATIO,    ENT.COD_TIPO_COMBUSTIBLE,    ENT.COD_SUBTIPO_COMBUSTIBLE,    ENT.N_COMBUSTIBLE,    ENT.N_SUMIN,    ME.COD_ALMACEN_ENTREGAS AS PUERTO,    CAL.COD_PARAMETRO,    SUM(CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO) / SUM(DECODE(CAL.RESULTADO, NULL, 0, ENT.CANTIDAD_ENT_PAGO)) VALOR_PARAM,    CAL.COD_UNIDAD   FROM    CENCMB_ENTREGAS ENT,    CENCMB_CALIDAD_RESULTADOS CAL,    CENCMB_MARCOS_ENTREGA ME   WHERE    ENT.N_ENTREGAS = CAL.N_ENTREGAS    AND ENT.COD_VERSION = CAL.COD_VERSION    AND FEC_REGUL IS NULL    AND ENT.FECHA_RECALCULO >= TO_DATE(? , 'YYYY-MM-DD') AND ENT.FECHA_RECALCULO < (TO_DATE(? , 'YYYY-MM-DD') +1)    AND ENT.COD_SUBTIPO_COMBUSTIBLE IN (? )    AND ENT.COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_pen')    AND CAL.COD_PARAMETRO IN (? )    AND ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA    AND ME.COD_TIPO_MARCO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate')   GROUP BY    LAST_DAY(ENT.FECHA_RECALCULO), ENT.COD_TIPO_COMBUSTIBLE, ENT.COD_SUBTIPO_COMBUSTIBLE, ENT.N_COMBUSTIBLE,    ENT.N_SUMIN, ME.COD_ALMACEN_ENTREGAS, CAL.COD_PARAMETRO, CAL.COD_UNIDAD   ORDER BY    LAST_DAY(ENT.FECHA_RECALCULO), ENT.COD_TIPO_COMBUSTIBLE, ENT.COD_SUBTIPO_COMBUSTIBLE, ENT.N_COMBUSTIBLE, ENT.N_SUMIN,    ME.COD_ALMACEN_ENTREGAS, CAL.COD_PARAMETRO, CAL.COD_UNIDAD";

		sQueryPuerto = replaceLanguage(sQueryPuerto, "LAN_i18N", strLanguageUser);
				
		Vector vQueryArgumentPuerto=(Vector)vArguments.get(0);
		// Each block holds exactly: from date, to date, String[] subtypes, String[] parameters.
		if(vQueryArgumentPuerto.size() != 4) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		boolean bArrayExpectedPuerto = false;
		
		try
		{
			// The flag is set before each cast, so a ClassCastException maps to 11 for an expected
			// array and 12 for an expected String.
			bArrayExpectedPuerto=false;
			String strFechaDesdePuerto = (String)vQueryArgumentPuerto.get(0);
			bArrayExpectedPuerto=false;
			String strFechaHastaPuerto = (String)vQueryArgumentPuerto.get(1);
			bArrayExpectedPuerto=true;
			String[] astrSubtiposPuerto = (String[])vQueryArgumentPuerto.get(2);
			if(astrSubtiposPuerto.length == 0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			bArrayExpectedPuerto=true;
			String[] astrParametrosPuerto = (String[])vQueryArgumentPuerto.get(3);
			if(astrParametrosPuerto.length == 0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			
			// Each call rewrites only the first remaining "IN (? )", so subtypes must be expanded
			// before parameters to match their order in the SQL and in bindArguments.
			sQueryPuerto = expandInList(sQueryPuerto, astrSubtiposPuerto.length);
			sQueryPuerto = expandInList(sQueryPuerto, astrParametrosPuerto.length);
			psPuerto=conndbcencom.prepareStatement(sQueryPuerto);
			// 0 means no row limit, matching getMaxNumberOfRecords.
			psPuerto.setMaxRows(0);
			bindArguments(psPuerto, strFechaDesdePuerto, strFechaHastaPuerto, astrSubtiposPuerto, astrParametrosPuerto);
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpectedPuerto?11:12),(bArrayExpectedPuerto?"An array value":"A primitive value")+" was expected");
		}
		

		// Same weighted average as the port query, but grouped per plant, found through the
		// storage element's COD_FUNCIONAL_PADRE. For frames of type 'EC', N_SUMIN is taken from
		// the delivery itself, otherwise from the previous frame's supply unit.
		String sQueryCentral = "SELECT    FEC_RATIO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, N_SUMIN, COD_CENTRAL, COD_PARAMETRO,    SUM(RESULTADO * CANTIDAD_ENT_PAGO) / SUM(DECODE(RESULTADO, NULL, 0, CANTIDAD_ENT_PAGO)) VALOR_PARAM,    COD_UNIDAD   FROM   (    SELECT    LAST_DAY(ENT.FECHA_RECALCULO) AS FEC_RATIO,    ENT.COD_TIPO_COMBUSTIBLE,    ENT.COD_SUBTIPO_COMBUSTIBLE,    ENT.N_COMBUSTIBLE,    DECODE(ME.COD_TIPO_MARCO, 'EC', ENT.N_SUMIN,     (select n_sumin from cencmb_contratos con, cencmb_contratos_comb comb, cencmb_unidad_sumin us    where con.n_contratos = comb.n_contratos    and comb.n_contratos_comb = us.n_contratos_comb    and us.n_unidad_sumin in (select n_unidad_sumin from cencmb_marcos_entrega where n_marcos_entrega = me.n_marco_ant))) AS N_SUMIN,    BDE_CENTRAL.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL,    ENT.CANTIDAD_ENT_PAGO,    CAL.RESULTADO,    CAL.COD_PARAMETRO,    CAL.COD_UNIDAD    FROM    CENCMB_ENTREGAS ENT,    CENCMB_CALIDAD_RESULTADOS CAL,    CENCMB_MARCOS_ENTREGA ME,    CENBDE_ELEMENTOS BDE_ALMACEN,    CENBDE_ELEMENTOS BDE_CENTRAL    WHERE    ENT.N_ENTREGAS = CAL.N_ENTREGAS    AND ENT.COD_VERSION = CAL.COD_VERSION    AND FEC_REGUL IS NULL    AND ENT.FECHA_RECALCULO >= TO_DATE(? , 'YYYY-MM-DD') AND ENT.FECHA_RECALCULO < (TO_DATE(? , 'YYYY-MM-DD') + 1)    AND ENT.COD_SUBTIPO_COMBUSTIBLE IN (? )    AND ENT.COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_pen')    AND CAL.COD_PARAMETRO IN (? )    AND ENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA    AND ME.COD_TIPO_MARCO in (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE in ('CMB_su_frame_type_central','CMB_su_frame_type_between_storages'))    AND ME.COD_ALMACEN_ENTREGAS = BDE_ALMACEN.ID_SECUENCIAL_ELEMENTOS    AND BDE_ALMACEN.COD_FUNCIONAL_PADRE = BDE_CENTRAL.COD_FUNCIONAL   )   GROUP BY    FEC_RATIO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, N_SUMIN, COD_CENTRAL, COD_PARAMETRO, COD_UNIDAD   ORDER BY    FEC_RATIO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, N_SUMIN, COD_CENTRAL, COD_PARAMETRO, COD_UNIDAD";

		sQueryCentral = replaceLanguage(sQueryCentral, "LAN_i18N", strLanguageUser);
				
		Vector vQueryArgumentCentral=(Vector)vArguments.get(1);
		if(vQueryArgumentCentral.size() != 4) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		boolean bArrayExpectedCentral = false;
		
		try
		{
			bArrayExpectedCentral=false;
			String strFechaDesdeCentral = (String)vQueryArgumentCentral.get(0);
			bArrayExpectedCentral=false;
			String strFechaHastaCentral = (String)vQueryArgumentCentral.get(1);
			bArrayExpectedCentral=true;
			String[] astrSubtiposCentral = (String[])vQueryArgumentCentral.get(2);
			if(astrSubtiposCentral.length == 0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			bArrayExpectedCentral=true;
			String[] astrParametrosCentral = (String[])vQueryArgumentCentral.get(3);
			if(astrParametrosCentral.length == 0) throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			
			sQueryCentral = expandInList(sQueryCentral, astrSubtiposCentral.length);
			sQueryCentral = expandInList(sQueryCentral, astrParametrosCentral.length);
			psCentral=conndbcencom.prepareStatement(sQueryCentral);
			psCentral.setMaxRows(0);
			bindArguments(psCentral, strFechaDesdeCentral, strFechaHastaCentral, astrSubtiposCentral, astrParametrosCentral);
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpectedCentral?11:12),(bArrayExpectedCentral?"An array value":"A primitive value")+" was expected");
		}
		

	}

	//Expands the first single-placeholder IN list into one placeholder per value
	private static String expandInList(String strQuery, int nValues)
	{
		String strToken = "IN (? )";
		// The token must match exactly; the uppercase "IN (? )" is never the "NOT IN (SELECT" or
		// "in (SELECT" subqueries. If the token is missing, idx is -1 and substring throws
		// StringIndexOutOfBoundsException.
		int idx = strQuery.indexOf(strToken);
		StringBuffer sb = new StringBuffer(strQuery.substring(0, idx));
		sb.append("IN (");
		// For nValues = 3 the list becomes "IN (?,?,?)". Callers reject 0, since "IN ()" is not
		// valid SQL.
		for(int i = 0; i < nValues; i++)
		{
			if(i > 0) sb.append(',');
			sb.append('?');
		}
		sb.append(')');
		sb.append(strQuery.substring(idx + strToken.length()));
		return sb.toString();
	}

	//Binds the two dates and both value lists in placeholder order
	private static void bindArguments(PreparedStatement ps, String strDesde, String strHasta, String[] astrSubtipos, String[] astrParametros) throws SQLException
	{
		// Indexes follow placeholder order: 1 is the from date and 2 the to date, then subtypes,
		// then parameters. With 2 subtypes and 3 parameters, subtypes bind at 3-4 and parameters
		// at 5-7.
		int nIndex = 1;
		ps.setString(nIndex++, strDesde);
		ps.setString(nIndex++, strHasta);
		for(int i = 0; i < astrSubtipos.length; i++)
			ps.setString(nIndex++, astrSubtipos[i]);
		for(int i = 0; i < astrParametros.length; i++)
			ps.setString(nIndex++, astrParametros[i]);
	}

	public static String replaceLanguage
	(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every index and never advance, so the input is returned
		// unchanged.
		if(aOldPattern.equals("")) return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces every non-overlapping occurrence from left to right.
		while((idxOld=aInput.indexOf(aOldPattern, startIdx)) >= 0){
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx));
		return result.toString();
	}
	
	private boolean openConnections()
	{
		boolean bOk=true;
		strError = new String();

		// Only a pool-owned connection is fetched, and only when none is held, so repeated
		// executes reuse it.
		if(!bSetConnection)
		{
			try
			{
				if(this.conndbcencom == null)
				{
					this.conndbcencom = refPool.getConnection("dbcencom","CENCMB_CALIDAD_COMPRAS_TSC_SUMIN");
				}
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(this.conndbcencom != null)
				{
					refPool.freeConnection("dbcencom","CENCMB_CALIDAD_COMPRAS_TSC_SUMIN",this.conndbcencom);
				}
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the same connection is never returned twice.
			this.conndbcencom = null;
		}

		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector	vResultSetAux=new Vector(2);
			
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENCMB_CALIDAD_COMPRAS_PUERTO_TSC_SUMIN_QUERY");
			vResultSetQuery.add(1, (Object)psPuerto.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vResultSetQueryCentral=new Vector(2);
			vResultSetQueryCentral.add(0, "CENCMB_CALIDAD_COMPRAS_CENTRAL_TSC_SUMIN_QUERY");
			vResultSetQueryCentral.add(1, (Object)psCentral.executeQuery());
			vResultSetAux.add(1, vResultSetQueryCentral);
			
			// vResultSet is replaced only once both queries succeed, so a failure leaves the
			// previous results in place. Index 0 is port and index 1 is plant, which getResultSet
			// relies on.
			vResultSet=vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}

		return true;
	}
}
