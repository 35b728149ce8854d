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
 * Runs one fixed query per execute and keeps its ResultSet open in vResultSet. The pooled
 * connection stays held until closeStatements or setConnection releases it.
 */
public class CENCMB_GET_MAX_FEC_RATIO_BY_CENTRAL_FOR_US_METHOD implements IExecutorMethod  
{
	private String strError = null;
	private String strMethodName = null;

	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	
	
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;


/**
 * Inicializa los distintos miembros privados de la clase
 */
public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
	strMethodName = strMethod;
 	vArguments = vArgumentValues;
}

/**
 * Permite establecer una  connection externa para  acceder a la base  de datos  (en principio,   a la  misma base  de datos
 * para  todas  las  queries,   no  pudiendo  establecer distintas connections  para distintas  queries de  este ensamblado)
 * para que no sean abiertas al  ejecutar el método de forma individual.  Sólo se  soportan ensamblados  con una  query,  por
 * lo que este método sólo es válido en este tipo de ensamblados.
 *
 * Cuando  se establezca un  connection externa,  el ensamblado  deduce que es  responsabilidad del cliente liberarlo,  por
 * lo  que NO  realizará el  close de la  connection cuando  se  cierren el/los PreparedStatement.
 */
public void setConnection (Connection conn)
{
	// A null argument is ignored. Any pooled connection is freed before it is replaced. After
	// this, open and close never touch the pool, so the caller owns the connection.
	if (conn != null)
	{ 
		closeConnections ();
		conndbcencom = conn;

		bSetConnection = true;
	}
}


/**
 * Método para obtener el número máximo de registros para cada query
 * 
 */
public Vector getMaxNumberOfRecords ()
{
	Vector vMaxNumberOfRecords = new Vector (1);
	vMaxNumberOfRecords.  add (0, new Integer (0));

	return vMaxNumberOfRecords;
}


/**
 * Método para obtener el resultset, dado el nombre de una query
 *
 * @param strQueryName, nombre de la query
 *
 * @throws isf.domain.gcqs.NameNotFoundException
 */
public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
{

	// Entry 0 of vResultSet holds [query name, ResultSet]. This is only usable after a successful
	// execute. Before that, vResultSet is null.
	if (strQueryName.equals("CENCMB_GET_MAX_FEC_RATIO_BY_CENTRAL_FOR_US_QUERY"))
		return (ResultSet) (((Vector) (vResultSet.	get(0))).		get(1));
		
	else throw new NameNotFoundException (13L, strQueryName);
}


/**
 * Ejecuta todas las querys contenidas en el ensamblado con modo de acceso a los datos por defecto (browse).
 *
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute () throws GcqsQuerySystemException
{
	return execute (1003);
}


/**
 * Ejecuta todas las querys contenidas en el ensamblado.
 * El modo de acceso indicado no se aplica al preparar el statement.
 *
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		prepare (nBrowseMode);
		return executeQuerys ();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException (-1L, ex.toString());
	}	
}


/**
 * Ejecuta todas las querys contenidas en el ensamblado con modo de acceso a los datos por defecto (browse).
 *
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
{
	return execute (strMethod, vArgumentsParam, 1003);
}

/**
 * Ejecuta todas las querys contenidas en el ensamblado con los argumentos dados.
 * El modo de acceso indicado no se aplica al preparar el statement.
 *
 * @exception isf.util.GcqsQuerySystemException
 */
public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		// Closing the statement also closes the ResultSet from any earlier execute. It also
		// returns a pooled connection, which prepare then fetches again.
		closeStatements ();

		strMethodName = strMethod;
		// A null argument vector keeps the arguments given to init.
		if (vArgumentsParam != null)
			vArguments = vArgumentsParam;
		prepare (nBrowseMode);
		
		return executeQuerys ();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException (-1L, ex.toString());
	}
}


/**
 * Método para  obtener el vector de resultset
 *
 * El vector de resultset es el propio miembro privado, por lo que los cambios en la estructura se reflejarán en el mismo
 */
public Vector getResults ()
{
 	return vResultSet;
}


/**
 * Método para cerrar todos los statements
 */
public void closeStatements () throws SQLException
{
	strError = new String();
 	boolean bError = false;

	try
	{
		if (ps0 != null)
			ps0.close ();
	}
	catch (SQLException sqlex)
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ps0 = null;


	// If the statement close failed, closeConnections is skipped and the connection stays held. In
	// every failure case the collected text is thrown.
	if ((bError == false) &&
		(closeConnections () == true)) return;

	throw new SQLException (strError);
}


/**
 * @throws isf.util.GcqsQuerySystemException
 */
private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// Obteniendo el número de bloques de argumentos (por bloque se entiende un conjunto, relativo o composite, de argumentos en un nivel)
	if (vArguments.size() != 1)
		throw new GcqsQuerySystemException (6L,
										  "Arguments blocks and number queries do not match");
	
	if (openConnections () == false)
		throw new SQLException (strError);


 	Vector vQueryArgument = null;
  	vQueryArgument = (Vector) vArguments.get(0);
	
	// The expected order is company, fuel type, subtype, fuel number, state, frame type, warehouse
	// and ratio type. All eight are cast to String.
	if (vQueryArgument.size() != 8)
		throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			
	boolean bArrayExpected = false;
	
	try 
	{
		// Returns one row per central, holding its latest FEC_RATIO. Only ratios of the given type
		// are counted, and only those reached through supply unit, delivery frame and purchase
		// value rows matching the filters.
		String strSQL0 = ("SELECT RATIO.COD_CENTRAL , MAX(RATIO.FEC_RATIO) AS MAX_FEC_RATIO" +
					"   FROM   " +
					"\t CENCMB_RATIOS_CONSUMO RATIO,   " +
					"\t CENCMB_UNIDAD_SUMIN US,   " +
					"\t CENCMB_MARCOS_ENTREGA ME,   " +
					"\t CENCMB_VALOR_COMPRA_US VCUS   " +
					"WHERE   " +
					"\t RATIO.COD_EMPRESA = ?   " +
					"\t AND US.COD_TIPO_COMBUSTIBLE = ?   " +
					"\t AND (? = 0 OR US.COD_SUBTIPO_COMBUSTIBLE = ? )   " +
					"\t AND (? = 0 OR US.N_COMBUSTIBLE = ? )   " +
					"\t AND US.COD_ESTADO = ?   " +
					"\t AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   " +
					"\t AND ME.COD_TIPO_MARCO = ?   " +
					"\t AND ME.COD_ALMACEN_ENTREGAS = ?   " +
					"\t AND VCUS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   " +
					"\t AND VCUS.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA   " +
					"\t AND RATIO.N_RATIOS_CONSUMO = VCUS.N_RATIOS_CONSUMO   " +
					"\t AND RATIO.COD_TIPO_RATIO = ? \t   " +
					"GROUP BY RATIO.COD_CENTRAL");


		// With this flag false, a failed cast is reported as code 12, "A primitive value".
		bArrayExpected = false;
		// Eight arguments fill ten placeholders. Values 2 and 3 are each bound twice because the
		// SQL uses "(? = 0 OR col = ?)". A value of 0 switches that filter off. For example,
		// args[2] = "0" accepts every subtype.
		String[] astrArgs0 = new String[] {
			(String) vQueryArgument.get(0),
			(String) vQueryArgument.get(1),
			(String) vQueryArgument.get(2),
			(String) vQueryArgument.get(2),
			(String) vQueryArgument.get(3),
			(String) vQueryArgument.get(3),
			(String) vQueryArgument.get(4),
			(String) vQueryArgument.get(5),
			(String) vQueryArgument.get(6),
			(String) vQueryArgument.get(7)};

		ps0 = conndbcencom.prepareStatement (strSQL0);
		// Zero means no row limit, which matches the 0 given by getMaxNumberOfRecords.
		ps0.  setMaxRows (0);
		// JDBC parameters start at 1. Every value is bound as a string and left to the database to
		// convert.
		for (int i = 0; i < astrArgs0.length; i++)
			ps0.setString (i + 1, astrArgs0[i]);

	}
	catch (ClassCastException ex)
	 {
 		throw new GcqsQuerySystemException ((bArrayExpected==true ? 11L
							    		      			  : 12L),
                      								  ((bArrayExpected == true ? "An array value" : "A primitive value") + " was expected"));
	 }	
	
}


private boolean openConnections ()
{
	boolean bOk = true;
	strError = new String();

	if (bSetConnection == false)
	{
		try
		{
			if (conndbcencom == null)
				conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_GET_MAX_FEC_RATIO_BY_CENTRAL_FOR_US_METHOD");
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}
	
	return bOk;		
}

private boolean closeConnections ()
{
	boolean bOk = true;
	strError = new String();
	
	if (bSetConnection == false)
	{
		try
		{
			if (conndbcencom != null)
				refPool.freeConnection ("dbcencom", "CENCMB_GET_MAX_FEC_RATIO_BY_CENTRAL_FOR_US_METHOD", conndbcencom);
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}	
		// The reference is dropped even when freeConnection throws.
		conndbcencom = null;
	}
	
	return bOk;
}


/**
 * Ejecuta todas querys en el método con los parámetros dados
 *
 * @exception isf.util.GcqsQuerySystemException
 */
private boolean executeQuerys () throws GcqsQuerySystemException
{
	Vector vResultSetQuery = null;
	
	try
	{
		Vector vResultSetAux = new Vector (1);
		vResultSetQuery = new Vector (2);
		
		vResultSetQuery.add(0, ("CENCMB_GET_MAX_FEC_RATIO_BY_CENTRAL_FOR_US_QUERY"));
		vResultSetQuery.add (1, ps0.executeQuery());
		
		vResultSetAux.add(0, vResultSetQuery);
		// vResultSet is replaced only after executeQuery succeeds. A failed run leaves the
		// previous result in place.
		vResultSet = vResultSetAux;

		return true;
	}
	catch (SQLException sqlex)
	{
		throw new GcqsQuerySystemException (-1L, sqlex.toString());
	}
	catch (Exception ex)
	{
		throw new GcqsQuerySystemException (-2L, ex.toString());
	}
}

}
