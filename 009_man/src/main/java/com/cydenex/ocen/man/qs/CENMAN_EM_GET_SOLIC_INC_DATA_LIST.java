package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed query that lists work requests with their incidences and keeps its ResultSet for
 * the caller. getResults holds one entry, a two-element Vector of the query name and the open
 * ResultSet.
 */
public class CENMAN_EM_GET_SOLIC_INC_DATA_LIST implements IExecutorMethod {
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
		    // The language is uppercased because it replaces the LAN_i18N token in the SQL text. A
		    // null language throws NullPointerException here.
		    strMethodName	=	strMethod;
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
		// A null connection is ignored. Any pooled connection is returned first. Once
		// bSetConnection is true, the given connection is never fetched from or freed to the pool
		// by this class.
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
		// Zero means no row limit and matches setMaxRows(0) in prepare. There is one entry because
		// there is one query.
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
		// Only the exact query name is accepted. execute must have succeeded first, since
		// vResultSet is filled there.
		if (strQueryName.equals("CENMAN_EM_GET_SOLIC_INC_DATA_LIST")){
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
			// This prepare builds the statement with the driver's default result-set type, so
			// nBrowseMode does not reach the statement.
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
			// Closing the statement also returns a pooled connection, so prepare fetches a fresh
			// one. A close failure surfaces as code -1.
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
			// ps0 is cleared even if close failed, so the next prepare never reuses it. Closing a
			// Statement also closes its ResultSet, so results from an earlier execute become
			// unusable.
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

		// Exactly one argument block is expected, one per query. Otherwise code 6 is raised before
		// any connection is taken.
		if (vArguments.size()!=1) 	throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if ( !openConnections() ) throw new SQLException( strError );

		// The (+) outer join keeps work requests that have no incidence, with null incidence
		// columns. The second and fourth markers are switches: 0 ignores the id list, and 0
		// ignores the request number.
		String sQueryToken0	= 	"SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD,   \t" +
								" CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD,   \t" +
								" CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') AS ESTADO,   \t" +
								" CENBDT_TRASLATE_VIEWID('M81', 'DES', CENMAN_EM_SOL_INCIDENCIA_DIS.ESTADO, 'LAN_i18N') AS ESTADO_SOL_INC,   \t" +
								" CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOL_INCIDENCIA,   \t"+
								" CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD,   \t"+
								" CENMAN_EM_SOL_INCIDENCIA_DIS.NUM_INCIDENCIA,   \t"+
								" CENMAN_EM_SOL_INCIDENCIA_DIS.ASUNTO,   \t"+
								" CENMAN_EM_SOL_INCIDENCIA_DIS.CAUSA,   \t"+
								" CENMAN_EM_SOL_INCIDENCIA_DIS.BRIGADA,   \t"+
								" CENMAN_EM_SOL_INCIDENCIA_DIS.COMENTARIOS   "+
								"FROM CENMAN_EM_SOL_INCIDENCIA_DIS , CENMAN_EM_SOLICITUD_TRABAJO   "+
								"WHERE CENMAN_EM_SOL_INCIDENCIA_DIS.ID_SOLICITUD (+) = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD   "+
								"\t AND (CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD IN (? ) OR ? = 0)   " +
								"\t AND (CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ? OR ? = 0)";

 		sQueryToken0		= replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
										
						// The block holds [0] a String[] of request ids, [1] the id-filter switch,
						// [2] the request number and [3] the number-filter switch.
						Vector vQueryArgument = (Vector)vArguments.get(0);
							if (vQueryArgument.size()!=4)  throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

							// Tells the catch below which cast failed. If it is true at that
							// point, element 0 was not a String[] (code 11). Otherwise one of the
							// String elements was not a String (code 12).
							boolean bArrayExpected = false;	
							try {
								PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
								
								bArrayExpected = true;
		 						// An empty id array is refused with code 19 before any argument is
		 						// set.
		 						if (((String[])vQueryArgument.get(0)).length == 0)
 								   throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
 						   							ptSQL0.setArgumentArray(0,(String[])vQueryArgument.get(0),0);
 						   							bArrayExpected = false;ptSQL0.setArgument(1,(String)vQueryArgument.get(1),1);
 						   							bArrayExpected = false;ptSQL0.setArgument(2,(String)vQueryArgument.get(2),1);
 						   							bArrayExpected = false;ptSQL0.setArgument(3,(String)vQueryArgument.get(3),1);
								try {
									// The arguments are already merged into the SQL text, so
									// nothing is bound afterwards. Missing arguments surface as
									// SQLException and then as code -1.
									ps0=conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
									ps0.setMaxRows(0);
								} catch (NotEnoughArgumentsException neaex) {
									throw new SQLException(neaex.toString());
								}
					}catch (ClassCastException ex){
						throw new GcqsQuerySystemException( (bArrayExpected?11L:12L),
								(bArrayExpected?"An array value":"A primitive value")+" was expected");
					}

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
    // An empty pattern returns the input unchanged. Otherwise indexOf("") would match at the same
    // index forever.
    if ( aOldPattern.equals("") ) return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Replaces left to right without overlap. The search resumes after the token in the input, so
    // inserted text is never rescanned. Example: "'LAN_i18N'" with "ES" gives "'ES'".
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
		// A caller-supplied connection is used as is. A pooled one is fetched only when none is
		// held yet.
		if ( !bSetConnection){
 			try {
 				if (conndbcenman==null) conndbcenman 	= refPool.getConnection("dbcenman","CENMAN_EM_GET_SOLIC_INC_DATA_LIST");
 			}
 			catch (Exception excp){
 								// Any pool failure is kept in strError and reported as false,
 								// which prepare turns into SQLException.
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
   			// A caller-supplied connection belongs to the caller and is never freed here.
   			if ( !bSetConnection){
				try{
 				if (conndbcenman!=null	) refPool.freeConnection("dbcenman","CENMAN_EM_GET_SOLIC_INC_DATA_LIST",conndbcenman);
 				}catch (Exception excp){
  									strError +="Msg="+excp.getMessage()+"\r\n";
  									bOk	= false;
 				}
  				// Cleared even if freeing failed, so openConnections asks the pool again next
  				// time.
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
									// The ResultSet stays open and tied to ps0 until
									// closeStatements.
									vResultSetQuery.add(0,"CENMAN_EM_GET_SOLIC_INC_DATA_LIST");	 				vResultSetQuery.add(1,ps0.executeQuery());
								vResultSetAux.add(0,vResultSetQuery);
				// vResultSet is replaced only after the query has run, so a failure leaves the
				// previous Vector in place.
				vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex){
  			// SQL errors become code -1. Any other failure, such as a null ps0, becomes -2.
  			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
    	catch(Exception ex){
 			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}
