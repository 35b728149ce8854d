package com.cydenex.ocen.man.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one parameterized SELECT over elements on the pooled "dbcenman" database. The result is
 * stored as a Vector holding one [query name, ResultSet] pair.
 */
public class CENMAN_DOC_ENTITIES_TYPE_REV_ELEM_METHOD implements isf.domain.gcqs.IExecutorMethod
{
	// Objeto con el descripcion del error que se ha generado
	private String strError = null;
	// Nombre del metodo
	private String strMethodName = null;
	// Argumentos de las consultas
	private Vector vArguments = null;
	// Resultado de las consultas
	private Vector vResultSet = null;
	// Set connection
	private boolean bSetConnection = false;
	// Lenguaje del usuario
	private String strLanguageUser = null;
	
	// Statements del metodo
	private PreparedStatement ps0 = null;
	
	// Pool
	private Pool refPool = Pool.getInstance();
	
	// Conexion usada por el metodo
	private Connection conndbcenman = null;
	
	// Constructor
	public CENMAN_DOC_ENTITIES_TYPE_REV_ELEM_METHOD()
	{
		
	}
	
	// Inicializar los parametros del metodo
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Throws on a null language. The upper-cased code replaces every LAN_i18N token in the SQL
		// text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	// Fijar una conexion
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// The pooled connection, if any, goes back to the pool before the caller's is adopted.
			// From then on bSetConnection stops this class from opening or freeing connections. A
			// null argument changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	// Obtener maximo numero de registros por cada PS
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// A single entry for the single query. 0 agrees with setMaxRows(0), meaning no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
	}
		
	// Obtener el resultset de cada consulta
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// Needs a prior successful execute. Unknown names raise code 13.
		if (strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_REV_ELEM_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	
		throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}
	
	// Ejecutar el metodo (por defecto FORWARD_ONLY)
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	// Ejecutar el metodo
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// nBrowseMode is used as the ResultSet type of the prepared statement.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	// Ejecutar el metodo con el nuevo array de argumentos
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	// Ejecutar el metodo con el nuevo array de argumentos
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// The previous statement and any pooled connection are released before prepare
			// acquires them again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	// Obtener Todos los resultset
	public Vector getResults()
	{
		return vResultSet;
	}
	
	// Cerrar los statements
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		// cerrar statements q0
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		
		// Set to null even if close threw, so the failed statement is not kept.
		ps0 = null;
		
		// Cerrar conexiones
		if (bError || ! closeConnections())
			throw new SQLException(strError);
	}
	
	// Preparar el metodo
	private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
	{
		// Comprobar que coincide el numero de bloques de argumentos con el numero de queries
		if (vArguments.size() != 1) 
			throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		
		// Abrir conexion
		if (! openConnections())
			throw new SQLException(strError);
		// QUERY0
		String sQueryToken0 = 	"SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO AS ID_ENTIDAD , " + 
  					"  \t ( SELECT DES_NIVEL " + 
  					"  \t FROM CENMAN_RP_REVISION_NIVEL " + 
  					"  \t WHERE CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL  " + 
  					"  ) AS TIPO , " + 
  					"  \t CENMAN_RP_ELEMENTOS.COD_ELEMENTO AS COD_ELEMENTO , " + 
  					"  \t CENMAN_RP_ELEMENTOS.DES_ELEMENTO AS DES_ELEMENTO , " + 
  					"  \t CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO AS FEC_INIC_PREV , " + 
  					"  \t CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL AS FEC_FIN_PREV , " + 
  					"  \t CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO AS FEC_INIC_REAL , " + 
  					"  \t CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL\tAS FEC_FIN_REAL , " + 
  					"  \t CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO , 'LAN_i18N') AS ESTADO " + 
  					"  FROM CENMAN_RP_ELEMENTOS , " + 
  					"  \t CENBDT_V_DOC_ENTIDADES_DOCUM " + 
  					"  WHERE CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? " + 
  					"  AND\t CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ? " + 
  					"  AND CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD " + 
  					"\t " + 
  					"  ORDER BY CENMAN_RP_ELEMENTOS.COD_ELEMENTO" ;
			// Reemplazar el lenguaje del usuario en la query
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
	
		// Preparar SELECT
		ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// No row cap. The TIPO subquery is scalar, so an ID_NIVEL matching several level rows
		// makes the whole query fail.
		ps0.setMaxRows(0);
	}
	
	// Reemplazar todas las apariciones de aOldPattern por aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// indexOf with an empty pattern matches at startIdx forever, so the input comes back
		// untouched.
		if (aOldPattern.equals(""))
			return aInput;
		
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced in order without overlap: ("a LAN_i18N b", "LAN_i18N", "EN") gives
		// "a EN b".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	// Abrir las conexiones a la BD
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			// BASE DE DATOS dbcenman
			try
			{
				// An existing connection is kept, and none is taken when the caller supplied one.
				// Errors go to strError and the method returns false.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_REV_ELEM_METHOD");
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			
		}
		return bOk;
	}
	
	// Cerrar las conexiones a la BD
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			// BASE DE DATOS dbcenman
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_REV_ELEM_METHOD",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			
			// Cleared even after a failed free, so a stale connection is never reused.
			conndbcenman = null;
		}
		
		// Si hay error se devuelve false
		return bOk;
	}
	
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			
			// Requires one block holding two String values: the document id, then the entity type
			// id.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Comprobar n argumentos
			if (vQueryArgument.size() != 2)
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Set the arguments
			ps0.setLong(1,(new Double((String) vQueryArgument.get(0))).longValue());
			// Each value goes through Double and is truncated to long: "5.0" gives 5 and "3.6"
			// gives 3. Unparseable text ends as code -2.
			ps0.setLong(2,(new Double((String) vQueryArgument.get(1))).longValue());
			
			
			//SELECT
			Vector vResultSetQuery = new Vector(2);
			// Name
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITIES_TYPE_REV_ELEM_QUERY");
			// ResultSet instance
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only once the query has run, so errors keep the previous results. The
			// ResultSet lives on ps0 and closes when ps0 closes.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// Code -1 is for SQL errors and -2 for anything else unexpected.
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
