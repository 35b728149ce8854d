package com.cydenex.ocen.man.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one parameterized SELECT against the pooled "dbcenman" database. Results are kept as a
 * Vector of [query name, ResultSet] pairs, which getResultSet reads back.
 */
public class CENMAN_DOC_ENTITIES_TYPE_REVISION_METHOD implements isf.domain.gcqs.IExecutorMethod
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
	public CENMAN_DOC_ENTITIES_TYPE_REVISION_METHOD()
	{
		
	}
	
	// Inicializar los parametros del metodo
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// A null language throws here. The upper-cased value is pasted into the SQL text in place
		// of LAN_i18N.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	// Fijar una conexion
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Any pooled connection is released first. After that, bSetConnection marks the caller
			// as owner, so this class never opens or frees the connection. A null argument is
			// ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	// Obtener maximo numero de registros por cada PS
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry per query. 0 matches setMaxRows(0), which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		
		return vMaxNumberOfRecords;
	}
		
	// Obtener el resultset de cada consulta
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// Only valid after a successful execute. Any other name fails with code 13.
		if (strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_REVISION_QUERY"))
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
			// nBrowseMode becomes the ResultSet type passed to prepareStatement.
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
			// Closes the earlier statement, and releases a pooled connection, before prepare opens
			// one again.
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
		
		// Cleared even when close failed, so a later prepare never reuses the old statement.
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
		String sQueryToken0 = 	"SELECT ID_REVISION AS ID_ENTIDAD , " + 
  					"  \t COD_REVISION AS COD_REVISION , " + 
  					"  \t DES_REVISION AS DES_REVISION , " + 
  					"  \t ( CENBDT_TRASLATE_VIEWID('M1I', 'DES', CENMAN_RP_REVISION.TIPO_REVISION , 'LAN_i18N') " + 
  					"  \t ) AS TIPO , " + 
  					"  \t FEC_PREV_INICIO AS FEC_INIC_PREV , " + 
  					"  \t FEC_PREV_FINAL AS FEC_FIN_PREV , " + 
  					"  \t FEC_REAL_INICIO AS FEC_INIC_REAL , " + 
  					"  \t FEC_REAL_FINAL\tAS FEC_FIN_REAL , " + 
  					"  \t ( CENBDT_TRASLATE_VIEWID('M1F', 'DES', CENMAN_RP_REVISION.COD_ESTADO, 'LAN_i18N') " + 
  					"  \t ) AS ESTADO " + 
  					"  FROM CENMAN_RP_REVISION , " + 
  					"  \t CENBDT_V_DOC_ENTIDADES_DOCUM " + 
  					"  WHERE CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ? " + 
  					"  AND\t CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ? " + 
  					"  AND CENMAN_RP_REVISION.ID_REVISION = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD " + 
  					"\t " + 
  					"  ORDER BY CENMAN_RP_REVISION.COD_REVISION" ;
			// Reemplazar el lenguaje del usuario en la query
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
	
		// Preparar SELECT
		ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, consistent with getMaxNumberOfRecords.
		ps0.setMaxRows(0);
	}
	
	// Reemplazar todas las apariciones de aOldPattern por aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every index without advancing startIdx, so the input is
		// returned unchanged.
		if (aOldPattern.equals(""))
			return aInput;
		
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces left to right without overlap: ("'LAN_i18N'", "LAN_i18N", "ES") gives "'ES'".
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
				// Reuses a connection already held, and takes none while the caller owns it.
				// Failures are collected in strError and reported as false.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_REVISION_METHOD");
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
					refPool.freeConnection("dbcenman","CENMAN_DOC_ENTITIES_TYPE_REVISION_METHOD",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			
			// Dropped even if freeing failed, so the next open takes a fresh connection.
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
			
			// Exactly one block of two String values: the document id, then the entity type id.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Comprobar n argumentos
			if (vQueryArgument.size() != 2)
				throw new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Set the arguments
			ps0.setLong(1,(new Double((String) vQueryArgument.get(0))).longValue());
			// Values are parsed as Double and truncated: "12.0" gives 12 and "7.9" gives 7.
			// Non-numeric text surfaces as code -2.
			ps0.setLong(2,(new Double((String) vQueryArgument.get(1))).longValue());
			
			
			//SELECT
			Vector vResultSetQuery = new Vector(2);
			// Name
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITIES_TYPE_REVISION_QUERY");
			// ResultSet instance
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Replaced only after executeQuery succeeds, so a failure leaves earlier results in
			// place. The ResultSet stays tied to ps0 and is closed with it.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// Code -1 is for database errors and -2 for any other exception.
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
