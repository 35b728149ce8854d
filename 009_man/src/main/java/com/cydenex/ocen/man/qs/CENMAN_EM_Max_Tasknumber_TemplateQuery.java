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
 * Clase generada automaticamente.
 * Esta clase simula el comportamiento de una consulta.
 */
 public class CENMAN_EM_Max_Tasknumber_TemplateQuery implements IExecutorMethod{
	

	/**
	 * Runs the MAX(NUM_TAREA) lookup over the template table and exposes its ResultSet under the
	 * name CENMAN_EM_MAX_TASKNUMBER_TEMPLATEQUERY.
	 */
	private String strError  = null;

	private String strMethodName = null;
	private Vector vArguments = null;	
	private Vector vResultSet = null;

	/**
	 * True once setConnection has supplied a connection. From then on the pool is never used, and
	 * this class never releases the caller's connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	* Constructor.
	*/
	public CENMAN_EM_Max_Tasknumber_TemplateQuery(){
	}


	/**
	 * Inicializa el ejecutor de logica.
	 * @param strMethod Nombre del metodo.
	 * @param vArgumentValues Vector, cada componente es un vector que contiene los valores delos argumentos de la query correspondiente
	 */
   	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
   		strMethodName = strMethod;
   		// strLanguage must not be null. It is upper-cased once here and later used as the
   		// replacement for the language marker.
   		strLanguageUser = strLanguage.toUpperCase();
   		vArguments = vArgumentValues;
   	}
   	
   	
   	/**
	 * @see isf.domain.gcqs.IExecutorMethod#setConnection
	 */
   	public void setConnection(Connection conn) {
   		// A null connection is ignored. Any pooled connection already held goes back to the pool
   		// before the external one is adopted.
   		if (conn != null) {
   			closeConnections();
   			conndbcenman = conn;
   			bSetConnection = true;
   		}
   	}
   	
   	
   	/**
	 * Obtener el maximo numero de datos, para controlar la paginacion.
	 * @return Vector: cada componente indica el numero de registros que
	 * nos devolvera la consulta.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
	
		// Always a single entry of 0, because no record count is computed for paging.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
   	}
	
	
	/**
	* Obtiene el resultSet de la consulta.
	* @param strQueryName Nombre de la consulta
	* @return ResultSet Ejecutor de sentencias SQL
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	
		// A successful execute must run first, otherwise vResultSet is null. Only an exact,
		// case-sensitive name match is accepted, and any other name raises error 13.
		if ( strQueryName.equals("CENMAN_EM_MAX_TASKNUMBER_TEMPLATEQUERY") ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);	
		else throw new NameNotFoundException(13, strQueryName);
	}
	
	
	/**
	* Ejecuta la consulta.
	* @return boolean
	*/
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	
	/**
	* Ejecuta la consulta.
	* @param nBrowseMode Modo de ejecucion
	* @return boolean
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		
		try{
			prepare(nBrowseMode);
			return executeQuerys();		
		}catch(GcqsQuerySystemException ex){ 
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());	//Error en la base de datos
		}
		
	}
	

	/**
	* Ejecuta la consulta con los parametros pasados.
	* @param strMethod Nombre del metodo.
	* @param vArgumentsParam Vector, cada componente es un vector que contiene los valores
	*      de los argumentos de la query correspondiente.
	* @return boolean
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}	

	
	/**
	* Ejecuta la consulta con los parametros pasados.
	* @param strMethod Nombre del metodo
	* @param vArgumentsParam Vector, cada componente es un vector que contiene los valores
	*        de los argumentos de la query correspondiente
	* @param nBrowseMode Modo de ejecucion
	* @return boolean
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		
		try{
			// Releases the previous statement and pooled connection before preparing again. Close
			// failures surface as error -1.
			closeStatements();
			strMethodName = strMethod; //Nombre del metodo
			vArguments = vArgumentsParam;	//Valores de los argumentos
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){ 
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}		
	}
	
	
	/**
	* Obtiene los resultSet de las querys.
	* Los resultSet estan inicializados.
	* @return Vector resultSet, cada componente es un objeto compuesto por el nombre
	* de  la consulta y por otro objeto que es el resultSet
	*/		
	public Vector getResults(){
		return vResultSet;	
	}

	/**
	 * Cierra las sentencias y conecciones abiertas. 
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		
		try	{ if (psQuery != null) psQuery.close(); } 
		catch (SQLException sqlex){ 
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true;
		}

		// Cleared even when close failed, so the same statement is never closed twice.
		psQuery = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	
	/**
	* Prepara la ejecucion de las querys.
	* @param nBrowseMode Modo de ejecucion
	*/		
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {	
		
		// One argument block per query is required, or error 6 is raised.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		if (!openConnections()) throw new SQLException(strError); //SQLExceptions
		
		// MAX yields one row, which is NULL when no template shares the code for that company.
		String sQueryToken0 = "SELECT MAX ( CENMAN_EM_PLANTILLAS.NUM_TAREA ) AS MAX_NUM_TAREA   FROM CENMAN_EM_PLANTILLAS   WHERE CENMAN_EM_PLANTILLAS.COD_ACCION_MTO IN    ( SELECT CENMAN_EM_PLANTILLAS.COD_ACCION_MTO FROM CENMAN_EM_PLANTILLAS   WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA = ? ) AND    ( ID_SECUENCIAL_EMPRESA = ? )";
		// Sustituye el marcador de idioma por el idioma del usuario
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// nBrowseMode becomes the JDBC result set type, and concurrency is always read-only.
		psQuery = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);		
		// In JDBC, 0 means no row limit.
		psQuery.setMaxRows(0);
		
	}
	
	/**
	 * Replaces every non-overlapping occurrence from left to right, and inserted text is not
	 * rescanned. For example, ("A_X_B_X", "X", "ES") gives "A_ES_B_ES". Input without the pattern
	 * comes back with equal content.
	 */
	static public String replaceLanguage( String aInput,
						    String aOldPattern,
						    String aNewPattern){
						    
		
	
		// Needed because an empty pattern matches at every index with length 0. startIdx would
		// then never advance and the loop would not end.
		if ( aOldPattern.equals( "" ) ){
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ){
			// grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring( startIdx, idxOld ) );
			// add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	
	}


	/**
	* Abre la conexion a la base de datos.
	* @return boolean
	*/
	private boolean openConnections(){
		boolean bOk = true;
		
		strError  = new String();

		if (!bSetConnection) { 		
		   	try	{
		   		// Reuses a connection that is already held and only asks the pool when none is
		   		// open.
		   		if (conndbcenman == null )	conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Max_Tasknumber_TemplateQuery");		
		   	}
		   	catch (Exception excp){ strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
					
		}
		return bOk;
	}

	/**
	* Cierra la conexion a base de datos.
	* @return boolean
	*/
	private boolean closeConnections(){
		boolean bOk = true;
	
		strError  = new String();

		if (!bSetConnection) {
			try	{
				if (conndbcenman != null )	refPool.freeConnection("dbcenman", "CENMAN_EM_Max_Tasknumber_TemplateQuery", conndbcenman);	
			}
		   	catch (Exception excp){ strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		   	
		   	// The reference is dropped even if freeing fails, so the next open asks the pool
		   	// again.
		   	conndbcenman = null;	   	
		}
		return bOk;
	}
	

	/**
	* Lanza la ejecucion de la/las query/s con los argumentos establecidos.
	* @return boolean
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException{
		
		try{
	
			//1 Consulta
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			
			
		//2 Valores de la consulta
		vQueryArgument = (Vector)vArguments.get(0); //ID_PLANTILLA = ?, ID_SECUENCIAL_EMPRESA = ?
		// Both values are required, in the order ID_PLANTILLA then ID_SECUENCIAL_EMPRESA, or error
		// 1 is raised.
		if (vQueryArgument.size()!= 2)throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		// Values must be Strings and are truncated toward zero through Double, so "7.9" binds 7. A
		// non-numeric or non-String value ends as error -2.
		psQuery.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		psQuery.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
//3 Ejecucion de la consulta
		Vector vResultSetQuery = new Vector(2);
			// Index 0 holds the name that getResultSet checks, and index 1 holds the open
			// ResultSet.
			vResultSetQuery.add(0,"CENMAN_EM_MAX_TASKNUMBER_TEMPLATEQUERY");
			vResultSetQuery.add(1,psQuery.executeQuery());		
			vResultSetAux.add(0,vResultSetQuery);
		
		// Assigned only after the query has run, so a failed call never installs a partial result.
		vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){ throw new GcqsQuerySystemException(-1, sqlex.toString());	
		}catch(GcqsQuerySystemException ex){	throw ex;
		}catch(Exception ex){ throw new GcqsQuerySystemException(-2, ex.toString());	}
					
		}



}
