package com.cydenex.ocen.man.qs;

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
 * Runs one query returning, per element and budget type, summed amounts tagged 'PRESUPUESTO',
 * 'PLANIFICADO' or 'REAL'. The ResultSets stay open until closeStatements, which also releases a
 * pool connection.
 */
public class CENMAN_RP_GET_BUD_SPEND_BY_OTR_PRO_METHOD implements IExecutorMethod {
	//Variables para control de errores.
	private String strError = null;
	//Nombre del método.
	private String strMethodName = null;
	//Valor de Argumentos utilizados durante ejecución de QUERYS de metodo
	//Cada elemento vArguments[i] es el Vector de valores de argumentos de la query i
	//Cada elemento vArguments[i].elementAt(j) es el valor del argumento j de la query i
	private Vector vArguments = null;
	//Resultados. Un vResultSet por cada Query del method
	private Vector vResultSet = null;
	//Indica si la conexión ha sido fijada externamente con setConnection
	private boolean bSetConnection = false;
	//PreparedStatements para ejecutar querys
	private PreparedStatement preparedStatement = null;
	//Conexiones.
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	
	//Constructora.
	public CENMAN_RP_GET_BUD_SPEND_BY_OTR_PRO_METHOD() {
	}
	
	//Inicializa el nombre del method y sus argumentos.
	public void init(String strMethod, Vector avArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguageCode, String strCountryCode) {
		// User, profile and locale values are not kept.
		strMethodName = strMethod;
		vArguments = avArgumentValues;
	}

	//Setea la conexión, y cierra las anteriores.
	public void setConnection(Connection c) {
		// A null is ignored. Once a connection is set, it is never returned to the pool and the
		// pool is never used again by this instance.
		if(c!=null) {
			// Any pool connection held so far is released before the external one replaces it.
			closeConnections();
			conndbcenman = c;
			bSetConnection = true;
		}
	}	

	//Devuelve el nº máximo de registros devueltos por cada query del método en un cursor scrollable.
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	//Devuelve el ResultSet de la query cuyo nombre coincide con strQueryName
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this query name is known; the ResultSet sits at index 1 of the single (name,
		// ResultSet) pair. This is valid only after a successful execute.
		if (strQueryName.equals("CENMAN_RP_FOLLOW_BUD_COST_INV_BY_OTR_PRO_QUERRY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}
	
	//Ejecución del method.
	public boolean execute() throws GcqsQuerySystemException {
		// Defaults to a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	//Ejecución del method.
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	//Ejecución del method con valores de Argumentos.
	public boolean execute(String strMethod, Vector avArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, avArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	//Ejecución del method con valores de Argumentos.
	public boolean execute(String strMethod, Vector avArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the statement also closes the ResultSet of any earlier run, so results
			// already handed out become unusable. A pool connection is released here and fetched
			// again in prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = avArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	//Devolución de resultados.
	public Vector getResults() {
		return vResultSet;
	}

	
	//Cierra los statements y las conexiones. Si hay error lanza exception.
	public void closeStatements() throws SQLException {
		// Throws if closing the statement fails or if releasing a pool connection fails.
		strError = new String();
		boolean bError = false;
		
			try {
				if (preparedStatement != null)
					preparedStatement.close();
			} catch (SQLException sqlex) {
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
			preparedStatement = null;
		
		//Cierre conexiones.
		if(bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}
	
	//Prepara todas las querys del method
	//Si hay error lanza exception.
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		//Control.
		int nQueryNumber = 1;
		// Exactly one argument block is required because this method has exactly one query.
		if (vArguments.size() != nQueryNumber) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		
		//Apertura de conexiones.
		if(!openConnections()) {
			throw new SQLException(strError);
		}
		
		// A statement left from an earlier run is closed before a new one replaces it.
		if (preparedStatement != null)
			preparedStatement.close();
		
		// Each CONNECT BY subquery yields the element plus all its descendants through
		// ID_PADRE_REV, so amounts roll up a whole subtree. Elements with a null service code
		// always pass the element filter.
		preparedStatement = conndbcenman.prepareStatement("SELECT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_PRESUPUESTO.TIPO_PRESUP ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO , 0 ) ) AS IMPORTE ,    'PRESUPUESTO' AS CLASE   FROM    CENMAN_RP_ELEMENTOS ,    CENMAN_RP_REVISION_NIVEL ,    CENMAN_RP_PRESUPUESTO   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( \t\t   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE   \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )   AND    NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO , 0 ) <> 0   AND    ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_RP_PRESUPUESTO.TIPO_PRESUP   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   \t SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA * CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO , 0 ) ) AS IMPORTE ,   \t 'PLANIFICADO' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL ,   \t CENMAN_EM_OT_PR_OTROS   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t ) AND   CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   AND   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO'   GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) ) AS IMPORTE ,   \t 'REAL' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching the 0 reported by getMaxNumberOfRecords.
		preparedStatement.setMaxRows(0);
	}
	
	//Si ok devuelve true. Sino false y el error en strError.
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
	
		//Conexiones.
		//Si no se ha fijado una conexión externa, se obtiene del pool
		if(!bSetConnection) {
			try {
				if(conndbcenman == null) {
					// Only fetched when none is held, so repeated prepares reuse the same pool
					// connection.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_OTR_PRO_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
		
	//Si ok devuelve true. Sino false y el error en strError.
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
	
		//Si la conexión fue fijada externamente no se libera
		if(!bSetConnection) {
			try {
				if(conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_OTR_PRO_METHOD", conndbcenman);
				}
				
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		
		return bOk;
	}
	
	//Devuelve un vResultSet Vector(1)(Vector(2)(QueryName,ResultSet))
	@SuppressWarnings("unchecked")
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			//Inicialización.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
				
			//Query CENMAN_RP_FOLLOW_BUD_COST_INV_BY_OTR_PRO_QUERRY
				//Asignación de argumentos.
				vQueryArgument = (Vector)vArguments.get(0);
				// Must match the 18 markers of the statement prepared in prepare; each block of
				// six is bound in the same order.
				if (vQueryArgument.size() != 18)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				// The 18 markers repeat a six-slot block for each of the three UNION branches:
				// revision id, element service code, element filter switch, max level,
				// budget/order service code, second switch. A 0 in a switch slot makes "0 = ?"
				// true and disables that service filter.
				preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
				preparedStatement.setString(2, (String)vQueryArgument.get(1));
				preparedStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
				preparedStatement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
				preparedStatement.setString(5, (String)vQueryArgument.get(4));
				preparedStatement.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
				preparedStatement.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
				preparedStatement.setString(8, (String)vQueryArgument.get(7));
				preparedStatement.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
				preparedStatement.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
				preparedStatement.setString(11, (String)vQueryArgument.get(10));
				preparedStatement.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
				preparedStatement.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());
				preparedStatement.setString(14, (String)vQueryArgument.get(13));
				preparedStatement.setLong(15, new Double((String)vQueryArgument.get(14)).longValue());
				preparedStatement.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
				preparedStatement.setString(17, (String)vQueryArgument.get(16));
				preparedStatement.setLong(18, new Double((String)vQueryArgument.get(17)).longValue());
				//Ejecución.
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_RP_FOLLOW_BUD_COST_INV_BY_OTR_PRO_QUERRY");
				vResultSetQuery.add(1, preparedStatement.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
		
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
