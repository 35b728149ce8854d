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
 * Inicializaci?n de datos de navegacion para los Contratos de Servicios
 */
public class CENCMB_INIT_SERV_CONTRACT_NAVIGATION implements IExecutorMethod
{

  private String				strError = null;
  private String				strMethodName = null;
  private Vector				vArguments = null;
  private Vector				vResultSet = null;
  private boolean			bSetConnection = false;
  private PreparedStatement		psQuery1 = null;
  private PreparedStatement		psQuery2 = null;
  private PreparedStatement		psQuery3 = null;
  private Pool				refPool = Pool.getInstance();
  private Connection			conndbcencom = null;
  private Connection			conndb = null;

	/**
	 * Las tres querys de este QS son CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY,
	 * CENCMB_GET_SERV_COMPLETE_CHECK y KE_GET_NAVIGATION_BY_ID.
	 * Los argumentos vienen agrupados por querys, un argumento por query: el código
	 * del contrato de servicios para las dos primeras y el código de navegación para la tercera.
	 *
	 * LOS RESULTADOS SE DEVUELVEN COMO:
	 *
	 * |-- RESULT = QUERY
	 *     |-- String = Query Name
	 *     |-- ResultSet = con datos proveniente de la sentencia
	 * |-- RESULT = QUERY
	 *     |-- String = Query Name
	 *     |-- ResultSet = con datos proveniente de la sentencia
	 * |-- RESULT = QUERY
	 *     |-- String = Query Name
	 *     |-- ResultSet = con datos proveniente de la sentencia
	 *
	 */
	public void init(String strMethodName, Vector vArguments, long lUserId, 
					 String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		// Only the method name and the arguments are kept; the user, profile and locale parameters
		// are not used by this class.
		this.strMethodName  = strMethodName;
		this.vArguments         = vArguments;
	}


	/**
	 * Si se establece la conexi?n desde fuera se desconecta a las que se obtiene en el pool.
	 * IMPORTANTE: si se establece la conexion desde fuera no se libera, se deja abierta y
	 * es tarea del que lo invoca cerrarla.
	 *
	 */
	public void setConnection(Connection conn)
	{

	  if ( conn != null )
	  {
		// The pooled connections are released first, while bSetConnection is still false.
		// Afterwards both queries and the navigation query share this one connection.
		// bSetConnection is never reset, so from now on openConnections and closeConnections leave
		// the connections untouched.
		this.closeConnections();
		this.conndbcencom = conn;
		this.conndb = conn;
		this.bSetConnection = true;
	  }

	}

	/**
	 * Recupera el número máximo de registros a obtener. Para las tres querys que se
	 * está por defecto se establece a 0 indicando que se debe de recuperar el mayor
	 * número posible de detalles en la propia sentencia.
	 */
	public Vector getMaxNumberOfRecords()
	{
	  // There is one entry per query, in the same order as the results, and 0 means no limit.
	  Vector vMaxNumberOfRecords = new Vector(3);

	  vMaxNumberOfRecords.add(0, new Integer(0));
	  vMaxNumberOfRecords.add(1, new Integer(0));
	  vMaxNumberOfRecords.add(2, new Integer(0));

	  return vMaxNumberOfRecords;
	}


	/**
	 * La enumeración de querys se hace de forma que a cada result le corresponde
	 * un conjunto de datos, en el mismo orden. Así, si deseas recuperar el resultset
	 * que se consiguió con la segunda query tendrías
	 *
	 * ResultSet rs = (ResultSet)((Vector)vResultSet.get(1)).get(1);
	 *
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{

	 // Before the first successful execute vResultSet is null, so any matching name fails here.
	 ResultSet resResultSet = null;

	 if ( strQueryName.equals("CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY")) 
	 {
		// Each result entry is a pair: index 0 is the query name and index 1 is the ResultSet.
		resResultSet = (ResultSet)((Vector)vResultSet.get(0)).get(1);
	 } else

	 if ( strQueryName.equals("CENCMB_GET_SERV_COMPLETE_CHECK")) 
	 {
		resResultSet = (ResultSet)((Vector)vResultSet.get(1)).get(1);
	 } else if ( strQueryName.equals("KE_GET_NAVIGATION_BY_ID")) 
	 {
		resResultSet = (ResultSet)((Vector)vResultSet.get(2)).get(1);
	 } else 
	 {
		// An unknown query name is reported with code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}

	return resResultSet;

 }


	/**
	 * Ejecución estándar del código de el QS. La sentencia se crea con TYPE_FORWARD_ONLY
	 */
	public boolean execute() throws GcqsQuerySystemException 
	{
	  return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Ejecución estándar del código de el QS.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
	  boolean bOk = true;
	  try {

			// preparar consultas necesarias
			this.prepare(nBrowseMode);

			// ejecutar consultas
			bOk = this.executeQuerys();

	  } catch (GcqsQuerySystemException ex) 
	  {

			// A GcqsQuerySystemException keeps its own code, while an SQLException from connecting
			// or preparing is wrapped with code -1.
			throw ex;

	  } catch (SQLException ex) 
	  {
			throw new GcqsQuerySystemException(-1L, ex.toString());
	  }

	  return bOk;
	}


	/**
	 * Ejecución paramétrica del código de el QS. La sentencia se crea con TYPE_FORWARD_ONLY
	 */
	public boolean execute(String strMethodName, Vector vArguments ) throws GcqsQuerySystemException 
	{
	  return execute(strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Ejecución paramétrica del código de el QS.
	 */
	public boolean execute(String strMethodName, Vector vArguments, int nBrowseMode) throws GcqsQuerySystemException 
	{
	  boolean bOk = true;
	  try {
			// cerrar sentencias y conexiones anteriores
			this.closeStatements();

			this.strMethodName = strMethodName;
			this.vArguments = vArguments;

			// preparar de nuevo con nuevos parámetros
			this.prepare(nBrowseMode);

			// ejecutar consultas
			bOk = this.executeQuerys();

	  } catch (GcqsQuerySystemException ex) 
	  {

			throw ex;

	  } catch (SQLException ex) 
	  {
			throw new GcqsQuerySystemException(-1L, ex.toString());
	  }

	  return bOk;
	}


	/**
	 * Devuelve la información obtenida de las sentencias de consulta
	 */
	public Vector getResults() 
	{
	  // The vector is returned as is; its ResultSets stay usable only until closeStatements is
	  // called.
	  return vResultSet;
	}


	/**
	 * Cierra los statements
	 */
	public void closeStatements() throws SQLException 
	{
	  //INICIALIZAR
	  strError = new String();
	  boolean bError = false;
	  //CERRAR STATEMENTS
	  try {
		if (psQuery1 != null) psQuery1.close();
	  } catch ( SQLException sqlex) 
	  {
		// The messages are accumulated so that one failed close does not stop the remaining
		// statements from being closed and nulled.
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
		bError = true;
	  }       
	  psQuery1 = null;
	  try {
		if (psQuery2 != null) psQuery2.close();
	  } catch ( SQLException sqlex) 
	  {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
		bError = true;
	  }       
	  psQuery2 = null;
	  try {
		if (psQuery3 != null) psQuery3.close();
	  } catch ( SQLException sqlex) 
	  {
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
		bError = true;
	  }       
	  psQuery3 = null;
	  //MIRAR SI HUBO ERROR
	  boolean bConnectionsClosed = true;
	  if ( !bError )
	  {
		bConnectionsClosed = this.closeConnections();
	  }
	  // The connections are released only when all three statements closed without error. The
	  // exception carries the accumulated messages from whichever step failed.
	  if ( bError || !bConnectionsClosed )
	  {
		throw new SQLException(strError);
	  }

	}


	/**
	 * Prepara las sentencias a ejecutar
	 */			
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
	  // There must be exactly three argument blocks, one per query and in query order. Each block
	  // must hold exactly one value, which is checked in executeQuerys.
	  if ( vArguments.size() != 3 ) 
	  {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	  }
	  //CONECTAR
	  if ( !this.openConnections() )
	  {
		throw new SQLException(strError);
	  }

	  //PREPARAR STATEMENTS

	  psQuery1 = conndbcencom.prepareStatement("SELECT "+
										 "CENCMB_CONT_SERVICIOS.FECHA_PAGO_BL, "+
										 "CENCMB_CONT_SERVICIOS.PRIMER_PAGO, "+
										 "CENCMB_CONT_SERVICIOS.FECHA_SEGUNDO_PAGO, "+
										 "CENCMB_CONT_SERVICIOS.RATIO_CARGA, "+
										 "CENCMB_CONT_SERVICIOS.RATIO_DESCARGA, "+
										 "CENCMB_CONT_SERVICIOS.RATIO_DEMORA, "+
										 "CENCMB_CONT_SERVICIOS.AGRUPACION_FAC, "+
										 "CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS, "+
										 "CENCMB_CONT_SERVICIOS.COD_CONTRATO, "+
										 "CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO, "+
										 "CENCMB_CONT_SERVICIOS.COD_ESTADO, "+
										 "CENCMB_CONT_SERVICIOS.DES_CONT_SERV , "+
										 "CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE, "+
										 "CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA, "+
										 "CENCMB_CONT_SERVICIOS.RENOVACION, "+
										 "CENCMB_CONT_SERVICIOS.N_SUMIN, "+
										 "CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO, "+
										 "CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , "+
										 "CENCMB_CONT_SERVICIOS.COD_EMPRESA, "+
										 "CENCMB_CONT_SERVICIOS.OPTIMIST_LOCK, "+
										 "CENCMB_CONT_SERVICIOS.NUM_RENOV, "+
										 "CENCMB_CONT_SERVICIOS.FEC_PRIM_VIGEN, "+
										 "CENCMB_CONT_SERVICIOS.OBSERVACIONES, "+
										 "CENCMB_CONT_SERVICIOS.COND_RESCISION, "+
										 "CENCMB_CONT_SERVICIOS.FEC_FIRMA, "+
										 "CENCMB_CONT_SERVICIOS.ALMAC_INCLUIDOS, "+
										 "CENCMB_CONT_SERVICIOS.FECHA_ADJUDICACION, "+
										 "CENCMB_CONT_SERVICIOS.URL_SC_PDF , "+
										 "CENCMB_CONT_SERVICIOS.COD_TIPO_CONTRATO, "+
										 "CENCMB_CONT_SERVICIOS.N_SUMIN_BROKER, "+
										 "CENCMB_CONT_SERVICIOS.NUM_VIAJES_FIRM, "+
										 "CENCMB_CONT_SERVICIOS.NUM_VIAJES_OPC, "+
										 "CENCMB_CONT_SERVICIOS.PAGO_BROKER, "+
										 "CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED, "+
										 "CENCMB_CONT_SERVICIOS.COD_TIPO_COMBUSTIBLE, "+
										 "CENCMB_CONT_SERVICIOS.COD_SUBTIPO_COMBUSTIBLE, "+
										 "CENCMB_CONT_SERVICIOS.N_COMBUSTIBLE "+
										 "FROM CENCMB_CONT_SERVICIOS "+
										 "WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = ?" 
			, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	  // A value of 0 means JDBC applies no row limit.
	  psQuery1.setMaxRows(0);
	  // Without GROUP BY this aggregate always returns exactly one row. The counts are 0 when the
	  // contract does not exist or has no concepts, because CENCMB_CONTSERV_CONCEPTOS is the only
	  // inner join. DECODE(flag,1,id,NULL) counts an id only where its completeness flag is 1, and
	  // DISTINCT offsets the row multiplication caused by the joins.
	  psQuery2 = conndbcencom.prepareStatement("SELECT "+
										 "COUNT(CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS) AS N_MARCOS_ASOCIADOS, "+
										 "COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,1,CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,NULL)) AS N_PRECIOS_COMPLETOS, "+
										 "COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS,1,CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS,NULL)) AS N_PAGOS_COMPLETOS, "+
										 "COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS,NULL)) AS N_ENTREGAS_COMPLETOS, "+
										 "COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,NULL)) AS N_ENTREGAS_CONCEPTOS, "+
										 "COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,NULL)) AS N_ENTREGAS_ALMACENES, "+
										 "COUNT(DISTINCT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS) AS N_CONCEPTOS, "+
										 "COUNT(DISTINCT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC) AS N_ALMACENES "+
										 "FROM  "+ 
										 "CENCMB_CONCEPTOS_MARCO, "+
										 "(SELECT DISTINCT N_CONT_SERVICIOS, NVL(N_CONTSERV_CONCEPTOS,0) as N_CONTSERV_CONCEPTOS, COMPLETO_PRECIOS "+
										 "FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONT_SERVICIOS=? ) CENCMB_CONTSERV_PRECIOS, "+
										 "CENCMB_CONTSERV_PAGOS, "+
										 "CENCMB_CONTSERV_ENTREGAS,"+ 
                                         "CENCMB_CONTSERV_CONCEPTOS,"+
                                         "CENCMB_CONT_SERV_ALMAC,"+
										 "CENCMB_CONT_SERVICIOS "+
										 "WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? ) AND  "+
										 "( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ) "+
										 "AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  "+
										 "AND ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  "+
										 "AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  "+
                                         "AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )  "+
                                         "AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	  psQuery2.setMaxRows(0);
	  // Only this query uses the "db" connection; the other two use "dbcencom".
	  psQuery3 = conndb.prepareStatement("SELECT NS_SYNTAX FROM GCNS_NAVIGATION "+
										 "     WHERE ID_NAVIGATION = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	  psQuery3.setMaxRows(0);

	}		


	/**
	 * Conecta con las bases de datos necesarias
	 */			
	private boolean openConnections() 
	{

	  boolean bOk = true;

	  //INICIALIZAR
	  strError = new String();

	  //COMPROBAR QUE LA CONEXI?N NO VIENE DE FUERA
	  if ( !this.bSetConnection ) 
	  {
			//dbcencom
			try 
			{
				// A connection is requested only if none is held, so repeated prepares reuse it.
				// Both pools are tried even if the first fails, and their messages are
				// concatenated.
				if(conndbcencom==null)
				conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_NAVIGATION");
			} catch (Exception excp) 
			{
				this.strError += "Msg=" + excp.getMessage() +"\r\n";
				bOk = false;
			}
			//db
			try 
			{
				if(conndb==null)
				conndb = refPool.getConnection("db", "CENCMB_INIT_SERV_CONTRACT_NAVIGATION");
			} catch (Exception excp) 
			{
				this.strError += "Msg=" + excp.getMessage() +"\r\n";
				bOk = false;
			}

	  }

	  return bOk;

	}


	/**
	 * Desconecta con las bases de datos necesarias
	 */			
	private boolean closeConnections() 
	{

	  boolean bOk = true;

	  //INICIALIZAR
	  strError = new String();

	  //COMPROBAR QUE LA CONEXIÓN NO VIENE DE FUERA
	  if ( !this.bSetConnection ) 
	  {
			//dbcencom
			try 
			{
				if(conndbcencom!=null)
				refPool.freeConnection("dbcencom", "CENCMB_INIT_SERV_CONTRACT_NAVIGATION", conndbcencom);
			} catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() +"\r\n";
				bOk = false;
			}
			// The field is nulled even if freeConnection threw, so the next openConnections takes
			// a fresh connection from the pool.
			conndbcencom = null;
			//db
			try 
			{
				if(conndb!=null)
				refPool.freeConnection("db", "CENCMB_INIT_SERV_CONTRACT_NAVIGATION", conndb);
			} catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() +"\r\n";
				bOk = false;
			}
			conndb = null;

	  }

	  return bOk;

	}


	/**
	 * Ejecuta las sentencias necesarias
	 */			
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{

	  boolean bRet = true;

	  try {

		Vector vResultSetAux = new Vector(3);

		Vector vQueryArgument = null;
		Vector vResultSetQuery = null;

		//Query para obtener los datos de cabecera del Contrato de Servicios
		vQueryArgument = (Vector)vArguments.get(0);
		// comprobar que el número de argumentos es el mismo que el necesario
		if ( vQueryArgument.size() != 1) 
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		// establecer los argumentos necesarios
		psQuery1.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
		// ejecutar la query y almacenarse en vResultSetQuery que se añade a la lista
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_GENERAL_DATA_QUERY");
		vResultSetQuery.add(1, psQuery1.executeQuery());
		vResultSetAux.add(0, vResultSetQuery);

		//Query para verificar que el contrato de servicios est? completo para poder ser validado
		vQueryArgument = (Vector)vArguments.get(1);
		// comprobar que el número de argumentos es el mismo que el necesario
		if ( vQueryArgument.size() != 1) 
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		// establecer los argumentos necesarios
		psQuery2.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
		// The completeness query has two placeholders: the first filters the inline subquery on
		// CENCMB_CONTSERV_PRECIOS, the second the contract row. Both take the same contract code,
		// and leaving either unbound makes executeQuery fail.
		psQuery2.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());
		// ejecutar la query y almacenarse en vResultSetQuery que se añade a la lista
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_SERV_COMPLETE_CHECK");
		vResultSetQuery.add(1, psQuery2.executeQuery());
		vResultSetAux.add(1, vResultSetQuery);

		//Query para obtener los datos para la navegación
		vQueryArgument = (Vector)vArguments.get(2);
		// comprobar que el número de argumentos es el mismo que el necesario
		if ( vQueryArgument.size() != 1) 
		{
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		// establecer los argumentos necesarios
		psQuery3.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
		// ejecutar la query y almacenarse en vResultSetQuery que se añade a la lista
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "KE_GET_NAVIGATION_BY_ID");
		vResultSetQuery.add(1, psQuery3.executeQuery());
		vResultSetAux.add(2, vResultSetQuery);

		// The results are replaced only after all three queries succeed. If any query fails, the
		// previous vector, or null before the first run, is kept.
		vResultSet = vResultSetAux;

	  } catch (SQLException sqlex) 
	  {
		 throw new GcqsQuerySystemException(-1L, sqlex.toString());
	  } catch (GcqsQuerySystemException ex) 
	  {
		 throw ex;
	  } catch (Exception ex)
	  {
		 throw new GcqsQuerySystemException(-2L, ex.toString());
	  }

	  return bRet;

	}


}
