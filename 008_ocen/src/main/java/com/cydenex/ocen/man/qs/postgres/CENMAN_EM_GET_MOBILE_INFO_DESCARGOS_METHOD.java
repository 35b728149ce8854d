package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_MOBILE_INFO_DESCARGOS_METHOD implements IExecutorMethod
{
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Any pooled connection is returned first, while bSetConnection is still false. After
			// the flag is set, this object no longer frees or replaces the connection. A null
			// argument is ignored.
			closeConnections();
			conndbcenman = conn;

			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}


	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
	{
		// Valid only after a successful execute; before that vResultSet is null.
		if (strQueryName.equals("CENMAN_EM_GET_MOBILE_INFO_DESCARGOS_QUERY") )
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);

	}


	public boolean execute() throws GcqsQuerySystemException
	{
		return 	execute( ResultSet.TYPE_FORWARD_ONLY);
	} 

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
		prepare(nBrowseMode);

		return executeQuerys();
		}catch ( GcqsQuerySystemException ex)
		{
				throw ex;
        }
		catch ( SQLException ex)
		{
				throw new GcqsQuerySystemException( -1, ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return 	execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} 
	public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
		closeStatements(); //Close the connections involved in this method		


		strMethodName = strMethod;
		vArguments = vArgumentsParam;

		prepare(nBrowseMode);

		return executeQuerys();
		}catch ( GcqsQuerySystemException ex)
		{
				throw ex;
        }
		catch ( SQLException ex)
		{
				throw new GcqsQuerySystemException( -1, ex.toString());
		}

	}

	public Vector getResults()
	{
		return vResultSet;
	} 

	public void closeStatements() throws SQLException
	{
		strError = new String();

		boolean bError = false;

		try
		{
			if( ps0 != null) ps0.close();
		}
		catch ( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		

		ps0 = null;
	

		// The connection is released only when the statement closed cleanly; otherwise it stays
		// held and the SQLException carries the close message.
		if (!bError)
			if (closeConnections()) return;

		throw new SQLException(strError);

	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, one per query, is accepted before a connection is opened.
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if(!openConnections()) throw new SQLException(strError);

		String sQueryToken0 = "SELECT CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT, ID_PERM_TRABAJO, COD_PERM_TRABAJO, ID_ESTADO, CENMAN_EM_OT_PERM_TRAB_DATA.ID_PLANTA, "+
									"   ID_DOCUM_PLANTILLA, ID_DOCUM_DUPLICADO, ID_JEFE_TRABAJO_OT, "+
									"   ID_PUESTO_TRAB_RESP, FLG_REGLAS_ORO, FLG_ACEPTACION, FLG_DEVOLUCION, FLG_ACEPTACION_DEVOL, FLG_SOLIC_PRUEBAS, "+
									"   FLG_OT_PRINC, FLG_PAQUETE_PRINC, "+
									"   CENMAN_EM_ORDEN_TRABAJO.num_ot, CENMAN_EM_ORDEN_TRABAJO.des_trabajo, CENMAN_EM_ORDEN_TRABAJO.cod_estado, "+
									"   CENMAN_EM_ORDEN_TRABAJO.cod_motivo  "+
									" FROM CENMAN_EM_OT_PERM_TRAB_DATA, CENMAN_EM_ORDEN_TRABAJO "+
									"  WHERE ID_PERM_TRABAJO = ? "+
									"   AND ID_JEFE_TRABAJO_OT = ? "+
									"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT "+
									"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? "+
									"   AND (CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO = ? OR ? = 0)";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}
	/**
	NOMBRE:            replaceLanguage
	DESCRIPCION:       Permite cambiar la definición del lenguaje para la correspondiente latitud.
	PARAMETROS DE SALIDA:
					   Una cadena de caracteres en la definición de la latitud.
	PARAMETROS DE ENTRADA:
					   @aInput       : Definición de la latitud a generar.
					   @aOldPattern  : Identificador de la definición de la latitud por lenguaje.
					   @aNewPattern  : Cadena de caracteres de la definición de la latitud.
	EXCEPTIONS :       No lanza ninguna excepción.
	*/
	public static String replaceLanguage(
	  String aInput, String aOldPattern, String aNewPattern) {
	  // An empty pattern must return early, because indexOf would match it at startIdx on every
	  // pass without advancing, and the loop would never end.
	  if (aOldPattern.equals("")) {
		 return aInput;
	  }
	  StringBuffer result = new StringBuffer();
	  // startIdx and idxOld delimit various chunks of aInput; these
	  // chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		 // grab a part of aInput which does not include aOldPattern
		 result.append(aInput.substring(startIdx, idxOld));
		 // add aNewPattern to take place of aOldPattern
		 result.append(aNewPattern);

		 startIdx = idxOld + aOldPattern.length();
	  }

	  // Whatever remains after the last ocurrence of aOldPattern 

	  result.append(aInput.substring(startIdx));
	  return result.toString();
	}



	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection)
		{
			try
			{
				// A held connection is reused; only a missing one is fetched from the pool.
				if( conndbcenman == null ) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MOBILE_INFO_DESCARGOS_METHOD");

			}
			catch ( Exception excp ){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;

	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection)
		{
			try
			{
				if( conndbcenman != null ) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MOBILE_INFO_DESCARGOS_METHOD", conndbcenman);

			}
			catch ( Exception excp ){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeing fails.
			conndbcenman = null;
		}

		return bOk;

	}

 private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			Vector vResultSetAux = new Vector(1);

			//Get the arguments needed by the first query //
			Vector vQueryArgument = (Vector) vArguments.get(0);
			 			
			// Exactly five strings, in placeholder order: ID_PERM_TRABAJO, ID_JEFE_TRABAJO_OT,
			// COD_ESTADO, COD_MOTIVO and the value compared with 0.
			if (vQueryArgument.size() != 5) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Numeric ids are parsed as doubles and truncated, so "7.0" binds 7; non-numeric text
			// fails with code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			ps0.setString(3, (String) vQueryArgument.get(2));
			ps0.setString(4, (String) vQueryArgument.get(3));
			// The fifth value drives "? = 0". When it truncates to 0, the COD_MOTIVO condition is
			// ignored and rows with any reason are returned; "0.5" also truncates to 0. Any other
			// value keeps only rows whose COD_MOTIVO equals the fourth value.
			ps0.setLong(5, (new Double((String) vQueryArgument.get(4))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MOBILE_INFO_DESCARGOS_QUERY");
			// The result set stays open until closeStatements closes ps0.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Results are replaced only on success, so a failure keeps the previous vector.
			vResultSet = vResultSetAux;

		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

		return true;
	}

	/**
	 * Variable que almacena los mensajes de error en las operaciones sobre
	 * las conexiones.
	 */

	private String strError = null;

	/**
	 * Almacena el nombre del método que se va a usar en el objeto.
	 */

	private String strMethodName = null;

	/**
	 * Bloques de argumentos de las consultas del método.
	 */

	private Vector vArguments = null;

	/**
	 * Vector resultante de la ejecución del método y que contiene todas las consultas
	 * que tiene asociado en el orden especificado en él.
	 */

	private Vector vResultSet = null;

	/**
	 * Indica si se han establecido las conexiones con la base de datos de una
	 * forma externa al objeto.
	 */

	private boolean bSetConnection = false;

   /**
	 * Cadena con el lenguaje del usuario.
	 */

	private String strLanguageUser = null;

	/**
	 * Sentencia SQL de la consulta número 0 del método.
	 */

	private PreparedStatement ps0 = null;

	/**
	 * Objeto para el acceso al POOL de conexiones.
	 */

	private Pool refPool = Pool.getInstance();

	/**
	 * Conexiones con la base de datos con la que está trabajando el objeto.
	 */

	private Connection conndbcenman = null;

}
