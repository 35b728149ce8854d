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
 * CENCMB_DELETE_DELIVERY_CHECK query
 *
 */

public class CENCMB_DELETE_DELIVERY_CHECK implements IExecutorMethod
{
	//////////////////////////////////////////////////
	// PRIVATE ATTRIBUTES DECLARATION ATTRIBUTES
	//////////////////////////////////////////////////
	private String strError = null, strMethodName = null;
	private Vector vArguments = null,vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement psDeliveryCheck = null;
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
			// Releases any pool connection before switching. Afterwards the caller owns the
			// connection and open and close skip it. A null argument is ignored.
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
		// One entry, for the single query.
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0,new Integer(0));

		return(vMaxNumberOfRecords);
	}

	//////////////////////////////////////////////////
	// METODO: getResultSet
	// DESCRIPCION: Permite obtener un ResultSet de la última invocación del método execute.
	//////////////////////////////////////////////////
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only valid after a successful execute. The name must match the one stored in
		// executeQuerys.
		if (strQueryName.equals("CENCMB_DELETE_DELIVERY_CHECK"))	{
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));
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
			// Frees the previous statement and pool connection before preparing again.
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
			if(psDeliveryCheck != null)
				psDeliveryCheck.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError.concat("Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n");
			bError = true;
		}
		// Cleared even if close fails, so it is never closed twice.
		psDeliveryCheck = null;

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
		// Exactly one argument block is accepted, for the single query, and the check runs before
		// a connection is taken.
		if (vArguments.size() != 1)
		{	throw(new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match")); }

		if (!openConnections())
		{	throw(new SQLException(strError)); }

		// count(*) always yields exactly one row. borrable counts the deliveries with that id that
		// meet every condition, so 0 means none qualify. A delivery linked to a petition passes
		// only if that petition exists and its state is not 'CER'. One with no petition passes
		// that clause.
		psDeliveryCheck = conndbcencom.prepareStatement("select count(*) as borrable"+
 "   from   cencmb_entregas entrega"+
 "   where   entrega.n_entregas = ? and"+
 "   entrega.cod_version = 1 and"+
 "   entrega.fec_regul is null and"+
 "   entrega.n_entregas_lote is null and"+
 "   entrega.cod_estado in ('VIR','REC','NOR') and"+
 "   entrega.contabilizada = 0 and"+
 "   entrega.n_ratios_consumos is null and"+
 "   entrega.n_compr_pago is null and"+
 "   entrega.n_prefacturas is null and"+
 "   (entrega.n_peticiones_comb is null or"+
 "    exists (select null from cencmb_peticiones_comb peticion"+
 "    where entrega.n_peticiones_comb = peticion.n_peticiones_comb and"+
 "    peticion.cod_estado <> 'CER'))",
		nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Establecemos el número máximo de rows
		psDeliveryCheck.setMaxRows(0);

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
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_DELETE_DELIVERY_CHECK");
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
					refPool.freeConnection("dbcencom","CENCMB_DELETE_DELIVERY_CHECK",conndbcencom);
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
		// Published to vResultSet only after the query ran, so on failure the previous result
		// stays.
		Vector vResultSetAux = new Vector(1);
		boolean bOk = false;

	// Preparamos los argumentos
		try {
			Vector vQueryArgument = null;

			// Query invocada = CENCMB_DELETE_DELIVERY_CHECK
			vQueryArgument = ((Vector)(vArguments.get(0)));
			// The block must hold exactly one value, the delivery id.
			if(vQueryArgument.size() != 1)
			{	throw(new GcqsQuerySystemException(1L,"Invalid number of arguments")); }
			// Parsed through Double and truncated, so "17.8" binds 17. A non-numeric or null value
			// ends as code -2.
			psDeliveryCheck.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			// Ejecutamos el query y actualizamos el Vector de resultado
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_DELETE_DELIVERY_CHECK");
			// The ResultSet is closed together with psDeliveryCheck in closeStatements, so callers
			// must read it first.
			vResultSetQuery.add(1,psDeliveryCheck.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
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
