package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs one query listing the CENBDE_TIPO_RESTO rows of one COD_TIPO_ELEMENTO that have
 * DECOD_CONTRA set, with the description translated to the user's language. Results are read under
 * the query name "CENBDI_GET_CHARACT_DEPENDS".
 */
public class CENBDI_GET_CHARACT_DEPENDS implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, this object never returns the connection to the pool; the caller who supplied it
	 * keeps ownership.
	 */
	private boolean bSetConnection = false;
	
	private String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


/**
 * Constructor de la clase CENBDI_GET_CHARACT_DEPENDS
 */
	public CENBDI_GET_CHARACT_DEPENDS() 
	{
	}


/**
 * Permite inicializar de la clase creada
 * @param	strMethod			Nombre del metodo a ejecutar del objeto
 * @param vArgumentValues 	Objeto Vector con cada flujo de argumentos para un grupo de querys
 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must not be null. It is uppercased here and later written into the SQL text,
		// not bound as a parameter.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


/**
 * Permite definir una conexion para la clase.
 * Esta conexion no la cerrara al ejecutar el metodo closeStatements
 * @param	conn	Conexion
 * @see 	IExecutorMethod
 */
	public void setConnection(Connection conn) 
	{
		if (conn != null) 
		{
			// Any pooled connection already held is returned before the caller's one is taken, so
			// it is not left checked out. A failure to free it is ignored here.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


/**
 * Entrega el vector con el número máximo de registros por cada query
 * @return vMaxNumberOfRecords	El objeto Vector con el número máximo de registros definidos por cada query
 *
 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
			  vMaxNumberOfRecords.add(0, new Integer(0));	// Sin limite de registros

		return vMaxNumberOfRecords;
	}


/**
 * Entrega el objeto ResultSet.
 * @param  strQueryName	Identificador del query al que pertenece el ResultSet
 * @see    IExecutorMethod
 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Valid only after a successful execute; before that vResultSet is null and this throws
		// NullPointerException.
		if (strQueryName.equals("CENBDI_GET_CHARACT_DEPENDS"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}  


/**
 * Ejecuta el método con las opciones predefinidas
 * @return boolean		true si no hubo error en la ejecucion el método.
 * @see  IExecutorMethod
 */
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


/**
 * Ejecuta el método con las opciones predefinidas
 * @return boolean		true si no hubo error en la ejecucion el método.
 * @see  IExecutorMethod
 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			// This overload closes only the previous statement, keeps the connection, and runs with
			// the method name and arguments given to init.
			if (ps0 != null)
				ps0.close();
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
 * Ejecuta el método con las opciones predefinidas
 * @param	strMethod			Nombre del método a ejecutar del objeto
 * @param vArgumentsParam 	Objeto Vector con cada flujo de argumentos para un grupo de querys
 * @return boolean		true si no hubo error en la ejecucion el método.
 * @see  IExecutorMethod
 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


/**
 * Ejecuta el método con las opciones predefinidas
 * @param	strMethod			Nombre del método a ejecutar del objeto
 * @param vArgumentsParam 	Objeto Vector con cada flujo de argumentos para un grupo de querys
 * @return boolean		true si no hubo error en la ejecución del método
 * @see  IExecutorMethod
 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try 
		{
			// Releases the previous statement and pooled connection before prepare opens them
			// again.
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
 * Entrega un objeto Vector con los resultados del método
 * El objeto Vector contiene a su vez objetos Vectores.
 * Los objetos vector hijos, están compuestos por el índice 0,
 * el cual indica el nombre del query, y
 * el índice 1, el cual es objeto Resultset proporcionado por la base de datos. 
 */
	public Vector getResults() 
	{ 
		return vResultSet; 
	}


/**
 * Libera todos los estados del método 
 * @see	IExecutorMethod
 */
	public void closeStatements() throws SQLException 
	{
		strError = new String();

		boolean bError = false;

		try 
		{ 
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex) 
		{ 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true; 
		}

		ps0 = null;

		// The connection is released even when closing the statement failed; either failure ends
		// in one SQLException.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


/**
 * Prepara todos los objetos necesarios para la ejecución del método 
 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// There is one query, so exactly one argument block is accepted.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// LAN_i18N is replaced as text below, so the language reaches the driver already inside
		// the quotes. For example, "es" becomes "ES", giving CENBDT_TRASLATE_TEXT
		// (DES_CARACTERISTICA, 'ES').
		String sQueryToken0 = "SELECT ID_TIPO_RESTO, CENBDT_TRASLATE_TEXT (DES_CARACTERISTICA, 'LAN_i18N') AS DES_CARACTERISTICA " +
				   							   "   FROM CENBDE_TIPO_RESTO RESTO " +
				   							   "   WHERE COD_TIPO_ELEMENTO = ? " +
				   							   "   AND DECOD_CONTRA IS NOT NULL";		

		// El idioma se inserta dentro de un literal SQL: se duplican las comillas simples
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser.replace("'", "''"));

		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);		// Maximo rows: sin limite
	}


	/**
	 * Replaces every occurrence of aOldPattern, scanning left to right without overlap; inserted
	 * text is never searched again. For example, ("aaa", "aa", "X") gives "Xa". An empty pattern
	 * returns aInput unchanged.
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
	      if ( aOldPattern.equals("") ) //an empty pattern would never advance the search
	      {
	         return aInput;
	      }
	      StringBuffer result = new StringBuffer();
	      //startIdx and idxOld delimit various chunks of aInput; these 
	      //chunks always end where aOldPattern begins
	      int startIdx = 0;
	      int idxOld = 0;
	      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	      {
	         //grab a part of aInput which does not include aOldPattern
	         result.append( aInput.substring(startIdx, idxOld) );
	         //add aNewPattern to take place of aOldPattern
	         result.append( aNewPattern );
	         
	         //reset the startIdx to just after the current match, to see 
	         //if there are any further matches
	         startIdx = idxOld + aOldPattern.length();
	      }
	      //the final chunk will go to the end of aInput
	      result.append( aInput.substring(startIdx) );
	      return result.toString();
	   }
	
	


/**
 * Realiza la apertura de la conexion con la base de datos
 * 
 */
	private boolean openConnections() 
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// A connection left open by an earlier execute is reused instead of taking another
				// from the pool.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_CHARACT_DEPENDS");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


/**
 * Realiza el cierre de la conexion con la base de datos
 *
 */
	private boolean closeConnections() 
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_GET_CHARACT_DEPENDS", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeing failed, so the same connection is never freed twice.
			conndbcenbdi = null;
		}

		return bOk;
	}


/**
 * Activa los querys y entrega el resultado a los objetos 
 * Vectores de manera anidada 
 */
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try 
		{
			/** * Querys a ejecutar de acuerdo al arreglo de argumentos **/

			Vector vResultSetAux = new Vector(1);
			
			{
				/** * Obtiene el flujo de argumentos **/
					
				Vector vQueryArgument = (Vector) vArguments.get(0);

				// The single value is the element type code bound to the one placeholder. A value
				// that is not a String fails the cast and is reported with code -2.
				if (vQueryArgument.size() != 1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
					
				ps0.setString(1, (String)vQueryArgument.get(0));
			}
			
			/** * Query **/
	
			Vector vResultSetQuery = new Vector(2);
	
			vResultSetQuery.add(0, "CENBDI_GET_CHARACT_DEPENDS"); 
			// The ResultSet stays open and belongs to ps0. Closing the statement closes it, so
			// callers must read it before closeStatements or the next execute with arguments.
			vResultSetQuery.add(1, ps0.executeQuery());
	
			vResultSetAux.add(0, vResultSetQuery);
	
			// Assigned only after the query ran, so a failure leaves the previous value in place.
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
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

		return true;
	}
}
