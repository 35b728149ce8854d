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
 * CENCMB_DATAS_LAST_MONTH_PCS_CLOSED query
 *
 */

public class CENCMB_DATAS_LAST_MONTH_PCS_CLOSED implements IExecutorMethod
{
	//////////////////////////////////////////////////
	// PRIVATE ATTRIBUTES DECLARATION ATTRIBUTES
	//////////////////////////////////////////////////
	private String strError = null, strMethodName = null;
	private Vector vArguments = null,vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement psExistences = null,psConsumes = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	//////////////////////////////////////////////////
	// PUBLIC METHODS DECLARATION METHODS
	//////////////////////////////////////////////////

	//////////////////////////////////////////////////
	// METODO: init
	// DESCRIPCION: Obtiene los valores necesarios para la ejecución
	//////////////////////////////////////////////////
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		return;
	}

	//////////////////////////////////////////////////
	// METODO: setConnection
	// DESCRIPCION: Permite asignar al sistema una conexión para que se utilice.
	//////////////////////////////////////////////////
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Any pool connection held is released before switching. From then on open and close
			// leave the connection alone, and the caller owns it. A null argument keeps the
			// current setup.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
		return;
	}

	//////////////////////////////////////////////////
	// METODO: getMaxNumberOfRecords
	// DESCRIPCION: Permite obtener el número máximo de registros por bloque de salida para cada 
	//		SELECT.
	//////////////////////////////////////////////////
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same order as vResultSet.
		Vector vMaxNumberOfRecords = new Vector(2);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));

		return(vMaxNumberOfRecords);
	}

	//////////////////////////////////////////////////
	// METODO: getResultSet
	// DESCRIPCION: Permite obtener un ResultSet de la última invocación del método execute.
	//////////////////////////////////////////////////
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Names and indexes must match those stored in executeQuerys. This is only valid after a
		// successful execute, since before that vResultSet is null.
		if (strQueryName.equals("CENCMB_DATAS_EXISTENCES_MONTH_PCS_CLOSED"))	{
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));
		}
		else if (strQueryName.equals("CENCMB_DATAS_CONSUMES_MONTH_PCS_CLOSED"))	{
			return((ResultSet)((Vector)vResultSet.get(1)).get(1));
		}
		else
		{
			throw(new NameNotFoundException(13L,strQueryName));
		}
	}

	//////////////////////////////////////////////////
	// METODO: execute
	// DESCRIPCION: Permite ejecutar el juego de sentencias utilizando los parámetros
	//			establecidos con init. Utiliza el modo de búsqueda forward.
	//////////////////////////////////////////////////
	public boolean execute() throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	//////////////////////////////////////////////////
	// METODO: execute
	// DESCRIPCION: Permite ejecutar el juego de sentencias utilizando los parámetros
	//			establecidos con init. Permite establecer el modo de búsqueda para el ResultSet 
	//			obtenido.
	//////////////////////////////////////////////////
	// nBrowseMode = Modo de búsqueda en el ResultSet (cursor)
	//////////////////////////////////////////////////
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException gcqsqsex)
		{
			throw(gcqsqsex);
		} catch (SQLException sqlex) {
			// Wrapped as code -1 with the driver's message text.
			throw(new GcqsQuerySystemException(-1L,sqlex.toString()));
		}
	}

	//////////////////////////////////////////////////
	// METODO: execute
	// DESCRIPCION: Permite ejecutar el método strMethod con los parámetros establecidos en
	//			vArgumentsParam. Utiliza el modo de búsqueda forward.
	//////////////////////////////////////////////////
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	//////////////////////////////////////////////////
	// METODO: execute
	// DESCRIPCION: Permite ejecutar el método strMethod con los parámetros establecidos en
	//			vArgumentsParam. Permite establecer el modo de búsqueda para el ResultSet 
	//			obtenido.
	//////////////////////////////////////////////////
	// nBrowseMode = Modo de búsqueda en el ResultSet (cursor)
	//////////////////////////////////////////////////
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statements and any pool connection before preparing again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException gcqsqsex)
		{
			throw(gcqsqsex);
		} catch (SQLException sqlex) {
			throw(new GcqsQuerySystemException(-1L,sqlex.toString()));
		}
	}

	//////////////////////////////////////////////////
	// METODO: getResults
	// DESCRIPCION: Permite obtener un Vector con los ResultSets de la última invocación del método 
	//		execute.
	// NOTAS: Los ResultSets se devuelven como campos de Vector, uno por cada query que se haya ejecutado.
	//////////////////////////////////////////////////
	public Vector getResults()
	{
		return(vResultSet);
	}

	//////////////////////////////////////////////////
	// METODO: closeStatements
	// DESCRIPCION: Permite cerrar los cursores creados por el método execute.
	//////////////////////////////////////////////////
	public void closeStatements() throws SQLException
	{
		boolean bError = false;

		strError = new String();

		try
		{
			if(psExistences != null)
				psExistences.close();
		}
		catch(SQLException sqlex)
		{
			// Messages from both statements accumulate in strError for the thrown SQLException.
			strError = strError.concat("Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n");
			bError = true;
		}
		// Cleared even when close fails, so a later call never closes it twice.
		psExistences = null;
		try
		{
			if(psConsumes != null)
				psConsumes.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError.concat("Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n");
			bError = true;
		}
		psConsumes = null;

		if(bError || !closeConnections())
		{
			throw(new SQLException(strError));
		}

		return;
	}

	//////////////////////////////////////////////////
	// PRIVATE METHODS DECLARATION METHODS
	//////////////////////////////////////////////////
	//////////////////////////////////////////////////
	// METODO: prepare
	// DESCRIPCION: Permite crear las sentencias SQL. 
	//////////////////////////////////////////////////
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// vArguments must hold exactly two blocks, block 0 for existences and block 1 for
		// consumes. Any other count is rejected before a connection is taken.
		if (vArguments.size() != 2)
		{	throw(new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match")); }

		// A pool failure surfaces as a SQLException carrying strError, which execute rewraps as
		// code -1.
		if (!openConnections())
		{	throw(new SQLException(strError)); }

		// The outer joins on CR let fuel rows with no quality ratio through, and DECODE then falls
		// back to the configured PCS value. Energy is quantity * PCS * factor. For example, 100
		// units with no ratio, VALOR_PARAM_ENERG_PCS 9.5 and factor 2 give 1900. COD_GRUPO is
		// fixed at 0 so the columns line up with the consumes query.
		psExistences = conndbcencom.prepareStatement("SELECT CD.COD_CENTRAL,"+
 "    0 COD_GRUPO,"+
 "    CD.N_TIPO_COMBUSTIBLE,"+
 "    CD.N_SUBTIPO_COMBUSTIBLE,"+
 "    CE.N_COMBUSTIBLE,"+
 "    NA.COD_UNIDAD_ENT COD_UNIDAD,"+
 "    SUM(CE.CANT_EXISTENCIAS) UNIDADES_FISICAS,"+
 "    SUM(CE.CANT_EXISTENCIAS * CE.VALOR_UNIT_EXISTENCIAS) UNIDADES_ECONOMICAS,"+
 "    SUM(CE.CANT_EXISTENCIAS * (DECODE(CR.VALOR, NULL, CD.VALOR_PARAM_ENERG_PCS, CR.VALOR)) * CD.FACTOR_CONVERSION_PCS) UNIDADES_ENERGETICAS"+
 "   FROM CENCMB_VALOR_CONS_EXIST CE,"+
 "    CENCMB_CALIDAD_RATIOS CR,"+
 "    (SELECT DISTINCT DES.N_TIPO_COMBUSTIBLE,"+
 "    DES.N_SUBTIPO_COMBUSTIBLE,"+
 "    DES.COD_CENTRAL,"+
 "    DES.COD_PARAM_ENERG_PCS,"+
 "    DES.VALOR_PARAM_ENERG_PCS,"+
 "    DES.FACTOR_CONVERSION_PCS"+
 "    FROM CENCMB_CONFIG_DESPACHO DES,"+
 "    CENCMB_RATIOS_CONSUMO RAC"+
 "    WHERE RAC.N_RATIOS_CONSUMO = ? AND"+
 "    RAC.COD_CENTRAL = DES.COD_CENTRAL) CD,"+
 "    CENCMB_RATIOS_CONSUMO RC,"+
 "    CENCMB_DATOS_NIVEL_AGR NA"+
 "   WHERE RC.N_RATIOS_CONSUMO = ? AND"+
 "    CE.N_RATIOS_CONSUMO = RC.N_RATIOS_CONSUMO AND"+
 "    CE.N_VALOR_CONS_EXIST = CR.N_VALOR_CONS_EXIST(+) AND"+
 "    CR.DIFERENCIADOR(+) = ? AND"+
 "    CD.N_TIPO_COMBUSTIBLE = CE.COD_TIPO_COMBUSTIBLE AND"+
 "    CD.N_SUBTIPO_COMBUSTIBLE = CE.COD_SUBTIPO_COMBUSTIBLE AND"+
 "    RC.COD_CENTRAL = CD.COD_CENTRAL AND"+
 "    CR.COD_PARAMETRO(+) = CD.COD_PARAM_ENERG_PCS AND"+
 "    CD.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE AND"+
 "    (CD.N_SUBTIPO_COMBUSTIBLE = NA.COD_SUBTIPO_COMBUSTIBLE OR NA.COD_SUBTIPO_COMBUSTIBLE IS NULL)"+
 "   GROUP BY CD.COD_CENTRAL, CD.N_TIPO_COMBUSTIBLE, CD.N_SUBTIPO_COMBUSTIBLE, CE.N_COMBUSTIBLE, NA.COD_UNIDAD_ENT"+
 "   ORDER BY CD.COD_CENTRAL, CD.N_TIPO_COMBUSTIBLE, CD.N_SUBTIPO_COMBUSTIBLE, CE.N_COMBUSTIBLE, NA.COD_UNIDAD_ENT",
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Establecemos el número máximo de rows
		psExistences.setMaxRows(0);

		// This has the same column names and order as the existences query, so both ResultSets can
		// be read the same way. Here the unit comes from COD_UNIDAD_CON instead of COD_UNIDAD_ENT.
		psConsumes = conndbcencom.prepareStatement("SELECT CD.COD_CENTRAL,"+
 "    RCG.COD_GRUPO,"+
 "    DRC.COD_TIPO_COMBUSTIBLE,"+
 "    DRC.COD_SUBTIPO_COMBUSTIBLE,"+
 "    DRC.N_COMBUSTIBLE,"+
 "    NA.COD_UNIDAD_CON COD_UNIDAD,"+
 "    SUM(DRC.CANTIDAD_TOTAL_CONSUMO) UNIDADES_FISICAS,"+
 "    SUM(DRC.COSTE_TOTAL_CONSUMO) UNIDADES_ECONOMICAS,"+
 "    SUM(DECODE(CD.N_SUBTIPO_COMBUSTIBLE, ? , DRC.ENERGIA_CONSUMO_PCS, DRC.ENERGIA_CONSUMO_PCS) * CD.FACTOR_CONVERSION_PCS) UNIDADES_ENERGETICAS"+
 "   FROM CENCMB_CONFIG_DESPACHO CD,"+
 "    CENCMB_RATIOS_CONSUMO RC,"+
 "    CENCMB_RATIOS_CONSUMO_GRUPO RCG,"+
 "    CENCMB_DET_RATIOS_CONSUMO DRC,"+
 "    CENCMB_DATOS_NIVEL_AGR NA"+
 "   WHERE RC.N_RATIOS_CONSUMO = ? AND"+
 "    RCG.N_RATIOS_CONSUMO = RC.N_RATIOS_CONSUMO AND"+
 "    RCG.N_RATIOS_CONSUMO_GRUPO = DRC.N_RATIOS_CONSUMO_GRUPO AND"+
 "    CD.N_TIPO_COMBUSTIBLE = DRC.COD_TIPO_COMBUSTIBLE AND"+
 "    CD.N_SUBTIPO_COMBUSTIBLE = DRC.COD_SUBTIPO_COMBUSTIBLE AND"+
 "    CD.COD_CENTRAL = RC.COD_CENTRAL AND"+
 "    CD.COD_GRUPO = RCG.COD_GRUPO AND"+
 "    CD.N_TIPO_COMBUSTIBLE = NA.COD_TIPO_COMBUSTIBLE AND"+
 "    (CD.N_SUBTIPO_COMBUSTIBLE = NA.COD_SUBTIPO_COMBUSTIBLE OR NA.COD_SUBTIPO_COMBUSTIBLE IS NULL)"+
 "   GROUP BY CD.COD_CENTRAL, RCG.COD_GRUPO, DRC.COD_TIPO_COMBUSTIBLE, DRC.COD_SUBTIPO_COMBUSTIBLE, DRC.N_COMBUSTIBLE, NA.COD_UNIDAD_CON"+
 "   ORDER BY CD.COD_CENTRAL, RCG.COD_GRUPO, DRC.COD_TIPO_COMBUSTIBLE, DRC.COD_SUBTIPO_COMBUSTIBLE, DRC.N_COMBUSTIBLE, NA.COD_UNIDAD_CON",
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Establecemos el número máximo de rows
		psConsumes.setMaxRows(0);

	}


	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection){
			try {
				// A held pool connection is reused; only a missing one is requested.
				if (conndbcencom == null) {
					// Pool name and requester tag must match those passed to freeConnection.
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_DATAS_LAST_MONTH_PCS_CLOSED");
				}
			}
			catch(Exception excp){
				strError = strError.concat("Msg="+excp.getMessage()+"\r\n");
				bOk=false;
			}
		}

		return(bOk);
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection){
			try {
				if (conndbcencom != null) {
					refPool.freeConnection("dbcencom","CENCMB_DATAS_LAST_MONTH_PCS_CLOSED",conndbcencom);
				}
			}
			catch(Exception excp){
				strError = strError.concat("Msg="+excp.getMessage()+"\r\n");
				bOk=false;
			}
			// Dropped even when freeing fails, so the next open requests a fresh one.
			conndbcencom = null;
		}

		return(bOk);
	}

	//////////////////////////////////////////////////
	// METODO: executeQuerys
	// DESCRIPCION: Permite ejecutar los SELECTs indicados y preparados. Rellena el
	//			Vector vResultSet con la salida de los mismos.
	//////////////////////////////////////////////////
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Results are collected here and published only after both queries ran, so a failure
		// leaves vResultSet holding the previous call's output.
		Vector vResultSetAux = new Vector(2);
		boolean bOk = false;

	// Preparamos los argumentos
		try {
			Vector vQueryArgument = null;

			// Query invocada = CENCMB_DATAS_EXISTENCES_MONTH_PCS_CLOSED
			vQueryArgument = ((Vector)(vArguments.get(0)));
			// Each block needs exactly two string values.
			if(vQueryArgument.size() != 2)
			{	throw(new GcqsQuerySystemException(1L,"Invalid number of arguments")); }
			// Element 0 fills both placeholders, the one in the inner SELECT and the outer RC
			// filter, so both restrict to the same ratio record. The string goes through Double
			// and is truncated, so "42.9" binds 42. A non-numeric or null element ends as code -2.
			psExistences.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			psExistences.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			// Element 1 is bound as text to CR.DIFERENCIADOR.
			psExistences.setString(3, (String)vQueryArgument.get(1));

			// Ejecutamos el query y actualizamos el Vector de resultado
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_DATAS_EXISTENCES_MONTH_PCS_CLOSED");
			// The ResultSet stays tied to psExistences. closeStatements closes the statement and
			// with it this ResultSet, so callers must read it first.
			vResultSetQuery.add(1,psExistences.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Query invocada = CENCMB_DATAS_CONSUMES_MONTH_PCS_CLOSED
			vQueryArgument = ((Vector)(vArguments.get(1)));
			if(vQueryArgument.size() != 2)
			{	throw(new GcqsQuerySystemException(1L,"Invalid number of arguments")); }
			// Placeholder order follows the SQL text: element 0 goes to the value inside DECODE,
			// element 1 to RC.N_RATIOS_CONSUMO.
			psConsumes.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			psConsumes.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());

			// Ejecutamos el query y actualizamos el Vector de resultado
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_DATAS_CONSUMES_MONTH_PCS_CLOSED");
			vResultSetQuery1.add(1,psConsumes.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
			bOk = true;
		} 
		catch(SQLException sqlex)
		{ throw(new GcqsQuerySystemException(-1L,sqlex.toString())); }
		catch(GcqsQuerySystemException gcqsex)
		{ throw gcqsex; }
		catch(Exception excp)
		{ throw(new GcqsQuerySystemException(-2L,excp.toString())); }

		vResultSet = vResultSetAux;

		return(bOk);
	}


}
