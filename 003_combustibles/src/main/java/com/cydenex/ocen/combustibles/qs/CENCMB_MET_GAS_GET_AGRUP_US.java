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
 * 
 * Descripcion: Datos agrupaciones de US.
 * MÉTODO CENCMB_MET_GAS_GET_AGRUP_US: sin parámetros
 * 
 */
public class CENCMB_MET_GAS_GET_AGRUP_US implements IExecutorMethod {

	/**
	 * Per-call state for one query. Results stay valid only while preparedStatement is open and,
	 * for a pooled connection, until closeStatements returns it.
	 */
	private String strError					= null;
	private String strMethodName			= null;
	private Vector vArguments				= null;
	private Vector vResultSet				= null;
	/**
	 * Once true, the connection came from setConnection and belongs to the caller. Open and close
	 * never take it from the pool or give it back. Nothing sets this back to false.
	 */
	private boolean bSetConnection			= false;
	/**
	 * Replaced on every prepare. Closing it also closes the ResultSet given out by getResultSet,
	 * so rows must be read first.
	 */
	private PreparedStatement preparedStatement = null;

	private Pool    refPool            		= Pool.getInstance();
	private Connection conndbcencom			= null;

   /**
    * Constructor por defecto de la clase
    *
    */
	public CENCMB_MET_GAS_GET_AGRUP_US(){
	}

	/**
	 * Este metodo se utiliza para inicializar el Objeto con todos los datos
     * necesarios para ejecutar el metodo.
     * @param strMethod - Nombre metodo a ejecutar
     * @param vArgumentValues - Argumentos pasados al metodo
     * @param lUserId - Id de usuario
     * @param strUserName - Nombre del usuario que ejecuta el metodo
     * @param lProfileId - Id del perfil con el que se ejecuta el metodo
     * @param strLanguage - Lenguaje
     * @param strCountry - Pais
	 */	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
		  				String strUserName, long lProfileId, String strLanguage, String strCountry){

		// Only stores the values. No connection is taken until execute.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
              
	/**
	 * Establece una conexión ya obtenida
	 * @param conn - Conexion ya obtenida
	 */	
	public void setConnection(Connection conn) {

		if(conn != null ) {
			// Gives back any pooled connection held so far before switching to the caller's one. A
			// null connection is ignored.
			closeConnections();
			conndbcencom = conn; 
			bSetConnection = true;
		}
	}

	/**
	 * Devuelven el número máximo de resultados que pueden devolver las scentencias select.
	 * @return Vector - Vector con el número máximo de resultados para cada query
	 */	
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		
		// One entry per query. The 0 matches setMaxRows(0) in prepare, meaning no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Devuelve el objeto ResultSet de una query
     * @param strQueryName - Nombre query
     * @return ResultSet - ResultSet de la query
	 * @exception NameNotFoundException
	 */	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		
		ResultSet		resultSet = null;
		Vector			vectorQueryName = null;
		
		// Valid only after a successful execute, since vResultSet is null until then. Any other
		// name fails with code 13.
		if (strQueryName.equals("CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY")){

			// Block 0 is the only query. Element 1 of it is the ResultSet.
			vectorQueryName = (Vector) vResultSet.get(0);
			resultSet = (ResultSet) vectorQueryName.get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
		
		return (resultSet);
	}

	/**
	 * Ejecuta el metodo.
	 * @return boolean - Devuelve una traza de la ejecucion del metodo.
	 * @exception GcqsQuerySystemException
	 */	
	public boolean execute() throws GcqsQuerySystemException{

       	/* No se pasan parametros al metodo ejecutar, tendremos que utilizar las variables globales */
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
		
	}

	/**
	 * Ejecuta el metodo.
	 * @param nBrowseMode. Modo de navegación (típicamente ResultSet.TYPE_FORWARD_ONLY)
	 * @return boolean - Devuelve una traza de la ejecucion del metodo.
	 * @exception GcqsQuerySystemException
	 */	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

		try  {
		
			// Uses the method name and arguments stored by init.
			prepare(nBrowseMode);
			return (executeQuerys());

		}catch (GcqsQuerySystemException ex){ throw ex;
		}catch (SQLException ex) {throw new GcqsQuerySystemException(-1, ex.toString());
		} 
		
	}

	/**
	 * Ejecuta el metodo.
     * @param strMethod - Nombre metodo a ejecutar
     * @param vArgumentsParam - Argumentos pasados al metodo
	 * @return boolean - Devuelve una traza de la ejecucion del metodo.
	 * @exception GcqsQuerySystemException
	 */	
	public boolean execute(String strMethod, Vector vArgumentsParam) 
						throws GcqsQuerySystemException{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Ejecuta el metodo.
     * @param strMethod - Nombre metodo a ejecutar
     * @param vArgumentsParam - Argumentos pasados al metodo
	 * @param nBrowseMode. Modo de navegación (típicamente ResultSet.TYPE_FORWARD_ONLY)
	 * @return boolean - Devuelve una traza de la ejecucion del metodo.
	 * @exception GcqsQuerySystemException
	 */	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
						 throws GcqsQuerySystemException{
		try{
			
			// Closes the earlier statement and returns a pooled connection first, so prepare takes
			// a connection again on every call.
			closeStatements();
						
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

	    	return (executeQuerys());
		
		}catch (GcqsQuerySystemException ex){ throw ex;
		}catch (SQLException ex) {throw new GcqsQuerySystemException(-1, ex.toString());
		}  

	}
		
	/**
	 * Devuelve los resultados de la query
	 * @return Vector - Con los resultados de todas las query
	 */	
	public Vector getResults(){

		return (vResultSet);
	}

	/**
	 * Cierra los statements asociados al metodo.
	 * @exception SQLException
	 */	
	public void closeStatements() throws SQLException {

		boolean				bError = false;
		
		strError = new String();

		try{
			if(preparedStatement != null) preparedStatement.close();
		}catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + 
						", Error code=" + sqlex.getErrorCode() + 
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		// The pooled connection is released even when closing the statement failed. Either failure
		// is reported as a single SQLException.
		if (bError || (closeConnections() == false)){
			throw (new SQLException(strError));
		}

	}

	/**
	 * Prepara las Query para su ejecucion. (Solo preparedStatement disponibles)
     * @param nBrowseMode. Modo de navegación (típicamente ResultSet.TYPE_FORWARD_ONLY)
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 */	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

		// The query has no parameters, but the caller must still send exactly one argument block,
		// otherwise code 6.
		if(vArguments.size() != 1) {
			throw (new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match"));
		}
	
		if((openConnections()) == false){
			throw (new SQLException(strError));
		}

		// Lists every grouping whose COD_ESTADO matches one of the two state constants and whose
		// CDG unit exists in the units view. The (+) marks an Oracle outer join, so a grouping
		// with no request row of the nomination type still appears, with null SOLICITUDES columns.
		// A grouping with several such request rows appears once per row. The nomination-type
		// subquery is compared with =, so it must yield at most one row or the query fails. If it
		// yields none, every SOLICITUDES column is null.
		preparedStatement = conndbcencom.prepareStatement("SELECT "+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP , "+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_AGRUPACION , "+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.DESCRIPCION , "+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_ESTADO,"+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE,"+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE,"+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE,"+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.CDG_MINIMO,"+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.CDG_MAXIMO,"+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_UNIDAD_CDG,"+
				"  UNIDADES.DESCRIPCION DES_UNIDAD,"+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_TERM_EN_CDG,"+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_FORMULA,"+
				"  SOLICITUDES.N_CONT_SOLICITUDES,"+
				"  SOLICITUDES.NUM_PER_INCLUIDOS, "+
				"  SOLICITUDES.COD_TIPO_PER_INC, "+
				"  SOLICITUDES.COD_TIPO_PER_DETALL,"+
				"  SOLICITUDES.NUM_PER_ANTICIPO,"+
				"  SOLICITUDES.COD_TIPO_PER_ANTICIPO"+
				"  FROM "+
				"  CENCMB_UNIDAD_SUMIN_AGRUP,CENBDT_V_UNIDADES_ABRV UNIDADES,"+
				"  (SELECT * FROM CENCMB_CONT_SOLICITUDES "+
				"  \t\tWHERE TIPO_SOLICITUD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE "+
				"  \t\t\t  \t\t\t\t   \t\t   \t\t \t  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_nomination_code')"+
				"  ) SOLICITUDES"+
				"  WHERE "+
				"  CENCMB_UNIDAD_SUMIN_AGRUP.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE "+
				"  \t \t\t\t\t\t\t  \t \t   \t WHERE GLOBAL_CTE = 'CMB_agr_udsumin_state_cur'"+
				"  \t\t\t\t\t\t\t\t\t   \t OR GLOBAL_CTE = 'CMB_agr_udsumin_state_val') AND "+
				" CENCMB_UNIDAD_SUMIN_AGRUP.COD_UNIDAD_CDG = UNIDADES.CODIGO"+ 
				"  AND SOLICITUDES.N_UNIDAD_SUMIN_AGRUP (+)= CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP", nBrowseMode, ResultSet.CONCUR_READ_ONLY);  


		// In JDBC, 0 means no limit on returned rows.
		preparedStatement.setMaxRows(0);

	}

	/**
	 * Abre las conexiones necesarias para esta query.
	 * @return boolean - Devuelve false si se produce algun error
	 */	
    private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false){

			try {

		    	// Keeps a pooled connection that is already held, so repeated prepares without
		    	// closeStatements reuse it.
		    	if(conndbcencom == null) {
					conndbcencom = refPool.getConnection("dbcencom",
							"CENCMB_MET_GAS_GET_AGRUP_US");
				}

			}catch(Exception excp) { 
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		}

        return(bOk);

    }

	/**
	 * Cierra las conexiones necesarias para esta query.
	 * @return boolean - Devuelve false si se produce algun error
	 */	
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false){

			try {

				if(conndbcencom != null) {
					refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_GET_AGRUP_US",conndbcencom);
				}

			}catch(Exception excp) { 
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Dropped even when freeing failed, so the next open asks the pool for a new one.
			conndbcencom = null;

		}

        return(bOk);
		
	}

	/**
	 * Ejecuta las querys contenidas en el metodo. Preparar los statement:
	 * - parametros preparedStatement = statement.value
 	 * @return boolean - Devuelve una traza de la ejecucion del metodo.
 	 * @exception GcqsQuerySystemException
	 */		
	private boolean executeQuerys() throws GcqsQuerySystemException{

		try{

			Vector vResultSetAux 		= null;
			Vector vResultSetQuery 		= null;
			Vector vQueryArgument		= null;

			vResultSetAux 		= new Vector(1);

			vQueryArgument = (Vector) this.vArguments.get(0);  
			// The block must be empty because nothing is bound. Any value in it gives code 1.
			if(vQueryArgument.size() != 0) {
				throw (new GcqsQuerySystemException(1, "Invalid number of arguments")); 
			}

				/* Vector vResultSetQueryName --> .get(0): Nombre del ResultSet.
				 *                                .get(1): Objeto ResultSet 
				 */

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Stored only after the query ran, so a failure leaves the previous results in place.
			this.vResultSet = vResultSetAux;

		}catch (SQLException sqlex){
			// SQL errors map to -1 and this method's own errors pass through unchanged. Anything
			// else maps to -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}

		return (true);

	}
	
};
