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
 * Same executor contract as the list query, but the SQL uses JDBC markers bound in executeQuerys.
 * Ten arguments feed eleven markers.
 */
public class CENMAN_EM_GET_SOLIC_INC_DATA_LIST_BY_NUM_SOL implements IExecutorMethod {
/**
 * Store the possible error.
 */
	private String strError = null;
/**
 * Name Of the method that must executed.
 */
	private String strMethodName = null;
/**
 * Vector that contains the arguments of the methods.
 */
	private Vector vArguments = null;
/**
 * Vector that shall content the query's parameters obtained
 * from the database.
 */
	private Vector vResultSet = null;
/**
 * This flag inidcates if the user has set or not the connections.
 */
	private boolean bSetConnection = false;	
/**
 * Users language code.
 */
	private String strLanguageUser = null;
/**
 * PreparedStatement of the query.
 */
	 private PreparedStatement ps0 = null;
/**
   * Pool of connections.
   */
	  private Pool refPool = Pool.getInstance();
/**
 * Connection to the dbcenman database.
 */
	  private Connection conndbcenman = null;
/**
 * Initializes query system operation.
 * <br>M\u00E9todo de inicializaci\u00F3n del sistema de execuci\u00F3n.
 * @param strMethod		: Method name.
 * @param vArgumentValues	: Argument list for the queries.
 * @param lUserId		: User id.
 * @param strUserName		: User name.
 * @param lProfileId		: Profile id.
 * @param strLanguage		: Language.
 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		    strMethodName	=	strMethod;
		    // Uppercased because it replaces the LAN_i18N token in the SQL. A null language throws
		    // NullPointerException.
		    strLanguageUser		=	strLanguage.toUpperCase();
		    vArguments = vArgumentValues;
	}
/**
 * Set the connections used.
 * <br>M\u00E9todo para que el usuario establezca las connections
 * usadas en el m\u00E9todo.
 * @param conn	: Connection.
 */
	public void setConnection(Connection conn){
		// A null connection is ignored. After a pooled connection is returned, the given one is
		// owned by the caller and never freed to the pool here.
		if (conn!=null){
			closeConnections();
			conndbcenman 	= conn;
	    	bSetConnection 	= true;
		}
	}
 /**
  * Returns the maximum number of records for each query.
  * @return vector containing the maximun number of records
  * for each query.
  */
	public Vector getMaxNumberOfRecords()   {
		Vector vMaxNumberOfRecords	= new Vector(1);
		// Zero means no row limit and matches setMaxRows(0). There is one entry for the single
		// query.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
/**
 * Get the query's name and obtains its ResultSet.
 * <br> Recoge el nombre de una de las query y obtiene su ResultSet.
 * @param strQueryName : Query name.
 * @return ResultSet.
 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only the exact query name is accepted, and only after a successful execute has filled
		// vResultSet.
		if (strQueryName.equals("CENMAN_EM_GET_SOLIC_INC_DATA_LIST_BY_NUM_SOL")){
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	 	}
		throw new NameNotFoundException(13L,strQueryName);
    }
/**
 * Execute the required query or queries.
 * <br>Ejecuta la/s query/s requerida/s.
 * @return true <br>false
 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
/**
 * Execute the required query or queries for a concretizated direction.
 * <br>Ejecuta la/s query/s requerida/s en una dirección concreta.
 * @param nBrowseMode	 : Mode exploration.
 * @return true <br>false
 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
 			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
/**
 * Execute the required query or queries, closing possible ResultSets.
 * <br>Ejecuta la/s query/s requerida/s, cerrando los ResultSets obtenidos
 * antes de la nueva ejecución.
 * @param strMethod	 : Method name.
 * @param vArgumentsParam : Arguments list for the queries.
 * @return true <br>false
 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

/**
 * Execute the required query or queries for a concretizated direction, closing possible ResultSets.
 * <br>Ejecuta la/s query/s requerida/s en una dirección concreta, cerrando los ResultSets obtenidos
 * antes de la nueva ejecución.
 * @param strMethod		: Method name.
 * @param vArgumentsParam : Arguments list for the queries.
 * @param nBrowseMode	  : Mode exploration.
 * @return true <br>false
 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try{
			// Closes the statement and returns a pooled connection first. Values are bound only in
			// executeQuerys, so the arguments assigned below are the ones used.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
 			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
/**
 * Obtain all the ResultSet of the queries executed.
 * <br>Método para obtener todos los ResultSets de las queries ejecutadas.
 * @return Vector containing the ResultSet of these.
 */
	public Vector getResults() {
		return vResultSet;
	}

/**
 * Close all opened ResultSet and the Statement found in the
 * queries that the method has.
 * <br>Cierra todos los ResultSet abiertos y los Statement de las queries
 * contenidas en el método.
 * @exception SQLException <br> If fails while closing the ResultSet and
 * the Statement.
 */
	public void closeStatements() throws SQLException {
		    strError 	= new String();
		    boolean bError = false;
			try{
								if (ps0!=null) ps0.close();
				}catch ( SQLException sqlex ) {
			    strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			    bError = true;
				}
			// Cleared even if close failed. Closing the Statement also closes the ResultSet from
			// the previous execute.
			ps0=null;
			if ( bError || (!closeConnections()) )
		        throw new SQLException( strError );
	}
/**
 *  Prepare Statement for each check.
 *  <br>Método de preparación del/los statement/s para cada query.
 * @param nBrowseMode	 : Mode exploration.
 * @exception <br>SQLException
 * @exception <br>GcqsQuerySystemException
 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Exactly one argument block is expected, or code 6 is raised before a connection is
		// taken.
		if (vArguments.size()!=1) 	throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if ( !openConnections() ) throw new SQLException( strError );

		// Incidences and inventory are outer joined, so requests without them still match. The
		// element join is inner, so a request needs a row in CENBDE_V_ELEMENTOS. Because inventory
		// columns are null for unmatched rows, those rows pass only when the inventory switch is
		// 0.
		String sQueryToken0	= 	"SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD,   \t" +
								" CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD,   \t" +
								" (CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N')) ESTADO,   \t" +
								" (CENBDT_TRASLATE_VIEWID('M81', 'DES', CENMAN_EM_SOL_INCIDENCIA_DIS.ESTADO, 'LAN_i18N')) ESTADO_SOL_INC,   \t" +
								" CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA,   \t"+
								" CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD,   \t"+
								" CENMAN_EM_SOL_INCIDENCIA_DIS.NUM_INCIDENCIA,   \t"+
								" CENMAN_EM_SOL_INCIDENCIA_DIS.ASUNTO,   \t"+
								" CENMAN_EM_SOL_INCIDENCIA_DIS.CAUSA,   \t"+
								" CENMAN_EM_SOL_INCIDENCIA_DIS.BRIGADA,   \t"+
								" CENMAN_EM_SOL_INCIDENCIA_DIS.COMENTARIOS   "+
								"FROM CENMAN_EM_SOL_INCIDENCIA_DIS , CENMAN_EM_SOLICITUD_TRABAJO ,    " +
			   					"\tCENBDE_V_INVENTARIO , CENBDE_V_ELEMENTOS   "+
								"WHERE CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOLICITUD (+) = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD   "+
								"\t AND (CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ? OR ? = 0)   " +
								"\t AND (CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO = ? )   " +
								"\t AND (CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = ? )   " +
								"\t AND (CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC = ? OR ? = 0)   " +
								"\t AND (CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP = ? ) and   " +
								"\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND   " + 
								"\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND   " +
								"\t ( CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? OR 0 = ? ) AND   " + 
								"\t ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   " + 
								"\t \t \t\t\t\t\t\t\t\t FROM CENBDE_V_ELEMENTOS   " + 
								"\t\t\t\t\t\t\t\t\t\t START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?   " +
								"\t\t \t\t\t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )   " +
								"\t\t\t\t\t\t\t\t\t UNION   " +
								"\t\t\t\t\t\t\t\t\t \t ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS   " +
								"\t\t\t\t\t\t\t\t\t\t FROM CENBDE_V_ELEMENTOS   " +
								"\t\t\t\t\t\t\t\t\t \t WHERE CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? )   " +
								"\t\t\t\t\t\t\t\t\t ) )";

 		sQueryToken0		= replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
 		// nBrowseMode becomes the ResultSet type, for example TYPE_FORWARD_ONLY from the
 		// no-argument execute, with read-only concurrency.
 		ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}
	/**
 * Replace an old Token by an new one in a string.
 * <br>Método para remplazar en un String inicial un token por otro.
 *
 * @param aInput : Initial string.
 * @param aOldPattern : Old token.
 * @param aNewPattern : New token.
 * @return the string modified.
 */

  public static String replaceLanguage (String aInput,String aOldPattern,String aNewPattern){
    // An empty pattern returns the input unchanged. Otherwise indexOf("") would never advance.
    if ( aOldPattern.equals("") ) return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Non-overlapping, left to right, and inserted text is never rescanned. Example: "'LAN_i18N'"
    // with "EN" gives "'EN'".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }
	/**
	   * Open connections for this class.
	   * <br>M\u00E9todo que abre las conexiones para esta clase.
	   * @return  <br>true <br>false
   */
    private boolean openConnections() {
 	   	boolean bOk=true;
 	   	strError 	= new String();
		if ( !bSetConnection){
 			try {
 				// A pooled connection is fetched only when none is held and the caller has not
 				// supplied one. Any failure is reported through strError and false.
 				if (conndbcenman==null) conndbcenman 	= refPool.getConnection("dbcenman","CENMAN_EM_GET_SOLIC_INC_DATA_LIST_BY_NUM_SOL");
 			}
 			catch (Exception excp){
 								strError += "Msg="+excp.getMessage()+"\r\n";
 								bOk=false;
 			}
 		}
 		return bOk;
 }
/**
 * Close connections.
 * <br>M\u00E9todo que cierra las conexiones.
 * @return  <br>true <br>false
 */
private boolean closeConnections(){
		boolean bOk=true;
		   strError = new String();
   			if ( !bSetConnection){
				try{
 				// Freed only when it came from the pool. The field is cleared even if freeing
 				// fails.
 				if (conndbcenman!=null	) refPool.freeConnection("dbcenman","CENMAN_EM_GET_SOLIC_INC_DATA_LIST_BY_NUM_SOL",conndbcenman);
 				}catch (Exception excp){
  									strError +="Msg="+excp.getMessage()+"\r\n";
  									bOk	= false;
 				}
  				conndbcenman = null;
 	   		}
 	   		   return bOk;
	}

 	/**
 * Execute all the required querys.
 * <br>Método para ejecutar todas las queries requeridas.
 * @return true
 * @exception <br>GcqsQuerySystemException
 */
	private boolean executeQuerys() throws GcqsQuerySystemException  {
		try{
			Vector vResultSetAux = new Vector(1);
 							Vector vResultSetQuery=new Vector(2);
						// Layout: [0] request number, [1] its switch, [2] state, [3] work type,
						// [4] service, [5] its switch, [6] operating condition, [7] inventory
						// pattern, [8] its switch, [9] functional-code pattern. A switch value of
						// 0 disables its filter.
						Vector vQueryArgument = (Vector)vArguments.get(0);
							if (vQueryArgument.size()!=10) 	throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
							// Numbers are parsed as Double and truncated, so "12.0" gives 12 and
							// "7.9" gives 7. Non-numeric, null or non-String elements end as code
							// -2.
							ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
ps0.setString(3,(String)vQueryArgument.get(2));
ps0.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
ps0.setString(5,(String)vQueryArgument.get(4));
ps0.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());
ps0.setString(7,(String)vQueryArgument.get(6));
ps0.setString(8,(String)vQueryArgument.get(7));
ps0.setLong(9,new Double((String)vQueryArgument.get(8)).longValue());
ps0.setString(10,(String)vQueryArgument.get(9));
// Argument 9 fills both markers 10 and 11, so the hierarchy start and the direct match use the
// same pattern. The CONNECT BY walk adds every descendant of the matching elements.
ps0.setString(11,(String)vQueryArgument.get(9));
									// The ResultSet stays open and tied to ps0 until
									// closeStatements.
									vResultSetQuery.add(0,"CENMAN_EM_GET_SOLIC_INC_DATA_LIST_BY_NUM_SOL");	 				vResultSetQuery.add(1,ps0.executeQuery());
								vResultSetAux.add(0,vResultSetQuery);
				vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex){
  			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			// Rethrown before the generic catch so the argument-count error keeps code 1 instead
			// of becoming -2.
			throw ex;
		}
    	catch(Exception ex){
 			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
