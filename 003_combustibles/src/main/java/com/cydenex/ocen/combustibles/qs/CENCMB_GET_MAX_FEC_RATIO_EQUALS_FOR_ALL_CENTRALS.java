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
 * Runs one fixed query per execute. It finds the latest ratio date on which every listed central
 * has a ratio of the same type.
 */
public class CENCMB_GET_MAX_FEC_RATIO_EQUALS_FOR_ALL_CENTRALS implements IExecutorMethod  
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
	if (conn != null)
	{ 
		// Any pooled connection is freed first. From then on the caller owns the connection, and
		// closing never releases it.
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

	if (strQueryName.equals("CENCMB_GET_MAX_FEC_RATIO_EQUALS_FOR_ALL_CENTRALS"))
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
		closeStatements ();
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
		// Closing the statement closes the previous ResultSet and returns a pooled connection
		// before prepare opens a new one.
		closeStatements ();

		strMethodName = strMethod;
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
	
	// The expected order is a String[] of centrals, ratio type, value, from date and to date.
	// Dates are strings in 'YYYY-MM-DD' form, as TO_DATE requires.
	if (vQueryArgument.size() != 5)
		throw new GcqsQuerySystemException (1L, "Invalid number of arguments");
			
	boolean bArrayExpected = false;
	
	try 
	{
		// A failed cast of argument 0 reports code 11, "An array value". Once the flag is reset,
		// later casts report code 12.
		bArrayExpected = true;
		/*
		* No se permiten arrays vacíos.
		*/
		String[] astrCentrales = (String[]) vQueryArgument.get (0);
		// An empty array would produce "IN ( )", which is not valid SQL. This exception is not a
		// ClassCastException, so it passes out of the catch below unchanged.
		if (astrCentrales.length == 0)
			throw new GcqsQuerySystemException (19L,
												"Empty arrays not allowed");

		bArrayExpected = false;
		String strTipoRatio = (String) vQueryArgument.get(1);
		String strValor = (String) vQueryArgument.get(2);
		String strFecDesde = (String) vQueryArgument.get(3);
		String strFecHasta = (String) vQueryArgument.get(4);

		// strIn appears three times in the SQL, so the central list is bound three times. A length of 3 gives
		// "?, ?, ?".
		String strIn = getPlaceholders (astrCentrales.length);

		// CERRADAS counts the other listed centrals that have a ratio of the same type on that
		// date. It must equal the number of distinct centrals with any ratio in the date range,
		// minus one. That count covers only the listed centrals and the same type. For
		// example, with A, B and C listed and ratios for all three on one date, CERRADAS is 2 for
		// each row. Those rows pass when three listed centrals have ratios of that type in the range.
		String strSQL0 = ("SELECT MAX(TABLA.FEC_RATIO) AS MAX_FEC_RATIO" +
					"   FROM (" +
					"   \tSELECT RATIO.COD_CENTRAL, RATIO.FEC_RATIO," +
					"   \t\t (SELECT COUNT(*) FROM CENCMB_RATIOS_CONSUMO RATIO1" +
					"   \t\t WHERE RATIO1.COD_CENTRAL <> RATIO.COD_CENTRAL" +
					"   \t\t\tAND RATIO1.FEC_RATIO = RATIO.FEC_RATIO" +
					"   \t\t\tAND RATIO1.COD_CENTRAL IN (" + strIn + " )" +
					"   \t\t\tAND RATIO1.COD_TIPO_RATIO = ? ) AS CERRADAS" +
					"   \tFROM" +
					"   \t\t CENCMB_RATIOS_CONSUMO RATIO" +
					"   \tWHERE" +
					"   \t\t RATIO.COD_CENTRAL IN (" + strIn + " )" +
					"   \t\t AND RATIO.COD_TIPO_RATIO = ?" +
					"   \t) TABLA" +
					"   WHERE" +
					"   \t TABLA.CERRADAS = (SELECT COUNT(DISTINCT R.COD_CENTRAL) -1 AS COD_CENTRAL FROM CENCMB_RATIOS_CONSUMO R" +
					"   \t \t\t\t\t WHERE R.FEC_RATIO BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD')" +
					"   \t \t\t\t\t AND R.COD_CENTRAL IN (" + strIn + " )" +
					"   \t \t\t\t\t AND R.COD_TIPO_RATIO = ? )" +
					"   \t AND ? = ?" +
					"   \t AND" +
					"   \t TABLA.FEC_RATIO BETWEEN TO_DATE(?, 'YYYY-MM-DD') AND TO_DATE(?, 'YYYY-MM-DD')");

		ps0 = conndbcencom.prepareStatement (strSQL0);
		ps0.  setMaxRows (0);

		// Binding order must follow the placeholders: n centrals, type, n centrals, type, from,
		// to, n centrals, type, value, value, from, to. That is 3n + 9 parameters, so three centrals give 18.
		int nIndex = 1;
		for (int i = 0; i < astrCentrales.length; i++)
			ps0.setString (nIndex++, astrCentrales[i]);
		ps0.setString (nIndex++, strTipoRatio);
		for (int i = 0; i < astrCentrales.length; i++)
			ps0.setString (nIndex++, astrCentrales[i]);
		ps0.setString (nIndex++, strTipoRatio);
		ps0.setString (nIndex++, strFecDesde);
		ps0.setString (nIndex++, strFecHasta);
		for (int i = 0; i < astrCentrales.length; i++)
			ps0.setString (nIndex++, astrCentrales[i]);
		ps0.setString (nIndex++, strTipoRatio);
		// Both sides of "? = ?" receive strValor. The condition holds for any non-null value. A
		// null makes it unknown and no row is returned.
		ps0.setString (nIndex++, strValor);
		ps0.setString (nIndex++, strValor);
		ps0.setString (nIndex++, strFecDesde);
		ps0.setString (nIndex++, strFecHasta);

	}
	catch (ClassCastException ex)
	 {
 		throw new GcqsQuerySystemException ((bArrayExpected==true ? 11L
							    		      			  : 12L),
                      								  ((bArrayExpected == true ? "An array value" : "A primitive value") + " was expected"));
	 }	
	
}


/**
 * Builds nCount comma-separated "?" markers. A count of 0 yields an empty string, which prepare
 * never passes in.
 */
private static String getPlaceholders (int nCount)
{
	StringBuffer sb = new StringBuffer ();
	for (int i = 0; i < nCount; i++)
	{
		if (i > 0)
			sb.append (", ");
		sb.append ("?");
	}
	return sb.toString ();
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
				conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_GET_MAX_FEC_RATIO_EQUALS_FOR_ALL_CENTRALS");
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
				refPool.freeConnection ("dbcencom", "CENCMB_GET_MAX_FEC_RATIO_EQUALS_FOR_ALL_CENTRALS", conndbcencom);
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}	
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
		
		vResultSetQuery.add(0, ("CENCMB_GET_MAX_FEC_RATIO_EQUALS_FOR_ALL_CENTRALS"));
		vResultSetQuery.add (1, ps0.executeQuery());
		
		vResultSetAux.add(0, vResultSetQuery);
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
