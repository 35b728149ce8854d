package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
 *	@Title:Calls Select Count de las tablas Conc. Merc, Formato de Carga ,Contratos, Contratos de servicios, Unidad de suministro y los tres tipos de solicitudes de la tabla Peticiones para informe estadístico
 *	@inputs VectoArguments	[8]
 *			FECHA INICIAL 			[FID-1]
 *			FECHA FINAL    			[FFD-2]
 *  @Description:	Incluye el cruce de las tablas Conc. Merc, Formato de Carga ,Contratos, Contratos de servicios, Unidad de suministro y los tres tipos de solicitudes de la tabla 
 *	Peticiones para informe estadístico
 */
public class CENCMB_EST_USO_COMBUSTIBLES implements IExecutorMethod{

	/*
 	* Declaración de variables de la clase
	*/
	private String strError 				= null;
	private String strMethodName 			= null;
	private Vector vArguments 				= null;
	private Vector vResultSet 				= null;
	private boolean bSetConnection 			= false;
	private PreparedStatement psInfMercados	= null;
	private PreparedStatement psFormatoCarga= null;
	private PreparedStatement psConComb		= null;
	private PreparedStatement psConServ		= null;
	private PreparedStatement psUniSum		= null;
	private PreparedStatement psPedidos  	= null;
	private PreparedStatement psNominacion	= null;
	private PreparedStatement psPrograma  	= null;

	/**
	 * The pool instance is obtained once, when the object is built.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom 		= null;

	/*
	 * Constructor de la clase
	 */
	public CENCMB_EST_USO_COMBUSTIBLES(){
	}

	/**
	 * Inicia los argumentos de la consulta
	 * 
	 * strMethod -> String con el nombre del método inicializado
	 * vArgumentValues -> Vector con los parámetros para cada consulta
	 * lUserId -> USER ID del usuario
	 * strUserName -> USER NAME del usuario
	 * lProfileId -> PROFILE ID del usuario
	 * strLanguage -> Español, ingles, portugues
	 * strCountry -> País
	 */

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		// Only the method name and the arguments are kept. The user, profile, language and country
		// values are not stored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Asocia una conexión, evitando crear una nueva conexión
	 * 
	 * conn -> Objeto de tipo Connection ya creada con anterioridad, 
	 *		   se propaga el uso de dicha conexión si es diferente de null
	 */

	public void setConnection(Connection conn){
		// A null argument is ignored and leaves the current mode unchanged.
		if(conn!=null)	{
			// This runs while bSetConnection is still false, so a connection already taken from
			// the pool is returned before it is replaced.
			closeConnections();
			conndbcencom = conn;
			// From here on the caller owns the connection: openConnections and closeConnections
			// never take it from or return it to the pool.
			bSetConnection = true;
		}
	}

	/**
	 * Retorna el número máximo de registros en las respectivas consultas.
	 */
	public Vector getMaxNumberOfRecords(){
		// There is one entry per query, in the same order as the results, and every entry is zero.
		Vector vMaxNumberOfRecords = new Vector(8);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Busca un Objeto ResultSet con el nombre de consulta especificado
	 */

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// Call this only after execute has returned true, because vResultSet is null until then.
		// Each entry is a two-element Vector [query name, ResultSet], and its index must match the
		// order used in executeQuerys.
		if(strQueryName.equals("CENCMB_EST_USO_CMB_INF_MERCADOS")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENCMB_EST_USO_CMB_FOR_CARGA")){
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if(strQueryName.equals("CENCMB_EST_USO_CMB_CON_COMB")){
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else if(strQueryName.equals("CENCMB_EST_USO_CMB_CON_SERV")){
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		else if(strQueryName.equals("CENCMB_EST_USO_CMB_UNI_SUM")){
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		else if(strQueryName.equals("CENCMB_EST_USO_CMB_PEDIDOS")){
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}
		else if(strQueryName.equals("CENCMB_EST_USO_CMB_NOMINACION")){
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		}
		else if(strQueryName.equals("CENCMB_EST_USO_CMB_PROGRAM")){
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		}
		else{
			// Names not listed above fail with code 13.
			throw  new NameNotFoundException(13,strQueryName);
		}

	}

	/**
	 * Ejecuta el conjunto de consultas definidas para el método.
	 */
	public boolean execute() throws GcqsQuerySystemException{
		// The default is a forward-only ResultSet. Use execute(int) for a scrollable one.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecuta el conjunto de consultas definidas para el método, dando opción a elegir
	 * el TYPE para el objeto ResultSet.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		boolean bSuccess = false;

		try{ 
			prepare(nBrowseMode);
			// The arguments from init are used. prepare rejects them if fewer or more than eight
			// blocks were given.
			bSuccess = executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		return  bSuccess;

	}

	/**
	 * Ejecuta el conjunto de consultas definidas para el método, recibe como parametro el nombre
	 * del método a ejecutar y el vector con los valores por cada consulta a ejecutar
	 */

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Ejecuta el conjunto de consultas definidas para el método, recibe como parametro el nombre
	 * del método a ejecutar, el vector con los valores por cada consulta a ejecutar y dando
	 * opción a elegir el TYPE para el objeto ResultSet
	 */

	public boolean execute(String strMethod, Vector vArgumentsParam , int nBrowseMode) throws GcqsQuerySystemException{
		boolean bSuccess = false;

		try{
			// Closing the statements also returns a pooled connection, and by JDBC it closes their
			// ResultSets. Results from the previous call cannot be read after this point.
			closeStatements();
			strMethodName = strMethod; 
			vArguments = vArgumentsParam;			
			prepare(nBrowseMode);
			bSuccess=executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		return bSuccess;
	}

	/**
	 * Obtiene los resultados de las consultas como un array dinámico
	 */
	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Cierra todos los objetos PreparedStatements retornando las conexiones al pool.
	 */
	public void closeStatements() throws SQLException{
		// The error text is reset on every call. closeConnections resets it again when it runs.
		strError = new String();
		boolean bError = false;

		// Each statement is closed in its own try, so one failure does not skip the rest. All
		// messages are accumulated and reported in a single SQLException.
		try{if(psInfMercados !=null){psInfMercados.close();} }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		psInfMercados=null;

		try{if(psFormatoCarga !=null){psFormatoCarga.close();} }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		psFormatoCarga=null;

		try{if(psConComb !=null){psConComb.close();} }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		psConComb=null;

		try{if(psConServ !=null){psConServ.close();} }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		psConServ=null;

		try{if(psUniSum !=null){psUniSum.close();} }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		psUniSum=null;

		try{if(psPedidos !=null){psPedidos.close();} }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		psPedidos=null;

		try{if(psNominacion !=null){psNominacion.close();} }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		psNominacion=null;

		try{if(psPrograma !=null){psPrograma.close();} }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		psPrograma=null;

		if( bError || !closeConnections() ){
			throw new SQLException(strError);
		}

	}

	/*Private methods*/

	/**
	 * Inicializa todos los objetos PreparedStatement deseados asignando las respectivas conexiones.
	 */

	private  void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// Exactly eight argument blocks are required, one per query, in the order of
		// executeQuerys. Each block is a Vector of two date Strings: start and end.
		if(vArguments.size()!=8){
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if( !openConnections() ){
			// strError carries the pool's message here.
			throw new SQLException(strError);
		}

		// BETWEEN includes both bounds, so rows stamped exactly at the start or end date are
		// counted.
		psInfMercados = conndbcencom.prepareStatement(
				"select count(*) as cuenta " +
				"  from cencmb_conc_merc_valores " +
				"  where fec_hor_act between ? " +
				"  and ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY );

		// By JDBC, 0 means no row limit. A count(*) query returns a single row anyway.
		psInfMercados.setMaxRows(0);

		psFormatoCarga = conndbcencom.prepareStatement(
				"select count(*) as cuenta " +
				" from cencmb_formatos " +
				" where fec_hor_act between ? " +
				" and ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY );

		psFormatoCarga.setMaxRows(0);

		psConComb = conndbcencom.prepareStatement(
				"select count(*) as cuenta " +
				" from cencmb_contratos " +
				" where fec_hor_act between ? " +
				" and ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY );

		psConComb.setMaxRows(0);

		psConServ = conndbcencom.prepareStatement(
				"select count(*) as cuenta " +
				" from cencmb_cont_servicios " +
				" where fec_hor_act between ? " +
				" and ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY );

		psConServ.setMaxRows(0);

		psUniSum = conndbcencom.prepareStatement(
				"select count(*) as cuenta " +
				" from cencmb_unidad_sumin " +
				" where fec_hor_act between ? " +
				" and ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		psUniSum.setMaxRows(0);

		// Pedidos, nominación and programa count the same table, separated only by tipo_solicitud
		// 'PET', 'NOM' and 'PRO'.
		psPedidos = conndbcencom.prepareStatement(
				"select count(*) as cuenta "+
				" from cencmb_peticiones_comb " +
				" where tipo_solicitud = 'PET' " +
				" and fec_hor_act between ? " + 
				" and ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY );

		psPedidos.setMaxRows(0);

		psNominacion = conndbcencom.prepareStatement(
				"select count(*) as cuenta "+
				" from cencmb_peticiones_comb " +
				" where tipo_solicitud = 'NOM' " +
				" and fec_hor_act between ? " + 
				" and ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY );

		psNominacion.setMaxRows(0);

		psPrograma = conndbcencom.prepareStatement(
				"select count(*) as cuenta "+
				" from cencmb_peticiones_comb " +
				" where tipo_solicitud = 'PRO' " +
				" and fec_hor_act between ? " + 
				" and ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY );

		psPrograma.setMaxRows(0);

	}
	/**
	 * Crea las conexiones respectivas haciendo uso del pool de conexiones, en caso de
	 * ya tenerse una conexión con anterioridad propaga su uso.
	 */

	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();

		// A supplied connection, or one already open, is reused; the pool is asked only when no
		// connection is held.
		if( !bSetConnection ){
			try{
				if( conndbcencom == null ){
					conndbcencom = refPool.getConnection( "dbcencom","CENCMB_EST_USO_COMBUSTIBLES");
				}
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	}

	/**
	 * Se retornan las conexiones al pool de conexiones.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		// A supplied connection is never freed or cleared here.
		if( !bSetConnection ){
			try{
				if( conndbcencom != null ){		
					refPool.freeConnection( "dbcencom","CENCMB_EST_USO_COMBUSTIBLES",conndbcencom);
				}
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is cleared even when freeConnection fails, so the next open fetches a
			// fresh connection.
			conndbcencom = null;	
		}
		return(bOk);
	}

	/**
	 * Ejecuta las consultas respectivas , para cada consulta se crea un Vector 
	 * formado por el nombre de la consulta y un 
	 * objeto ResultSet en el caso de una consulta exitosa.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException{
		try{

			// Indices are added in ascending order from 0 to 7, matching the indices read by
			// getResultSet.
			Vector vResultSetAux = new Vector(8);

			// Query for CENCMB_EST_USO_CMB_INF_MERCADOS
			Vector vInfMercadosArgs = (Vector)vArguments.get(0);
			// A block with anything other than two entries is rejected with code 1 before any
			// value is bound.
			if(vInfMercadosArgs.size()!=2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments
			psInfMercados.setDate(1, new java.sql.Date( (DateConverse.stringToDate( (String)vInfMercadosArgs.get(0) )).getTime() )  );
			psInfMercados.setDate(2, new java.sql.Date( (DateConverse.stringToDate( (String)vInfMercadosArgs.get(1) )).getTime() )  );
			Vector vInfMercadosQuery = new Vector(2);
			vInfMercadosQuery.add(0,"CENCMB_EST_USO_CMB_INF_MERCADOS");
			vInfMercadosQuery.add(1,psInfMercados.executeQuery());
			vResultSetAux.add(0,vInfMercadosQuery);

			// Query for CENCMB_EST_USO_CMB_FOR_CARGA
			Vector vFormatoCargaArgs = (Vector)vArguments.get(1); 
			if(vFormatoCargaArgs.size()!=2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments
			psFormatoCarga.setDate(1, new java.sql.Date( (DateConverse.stringToDate( (String)vFormatoCargaArgs.get(0) )).getTime() )  );
			psFormatoCarga.setDate(2, new java.sql.Date( (DateConverse.stringToDate( (String)vFormatoCargaArgs.get(1) )).getTime() ) );
			Vector vFormatoCargaQuery = new Vector(2);
			vFormatoCargaQuery.add(0,"CENCMB_EST_USO_CMB_FOR_CARGA");
			vFormatoCargaQuery.add(1,psFormatoCarga.executeQuery());
			vResultSetAux.add(1,vFormatoCargaQuery);

			// Query for CENCMB_EST_USO_CMB_CON_COMB
			Vector vConCombArgs = (Vector)vArguments.get(2);
			if(vConCombArgs.size()!=2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments
			psConComb.setDate(1, new java.sql.Date( (DateConverse.stringToDate( (String)vConCombArgs.get(0) )).getTime() )  );
			psConComb.setDate(2, new java.sql.Date( (DateConverse.stringToDate( (String)vConCombArgs.get(1) )).getTime() ) );
			Vector vConCombQuery = new Vector(2);
			vConCombQuery.add(0,"CENCMB_EST_USO_CMB_CON_COMB");
			vConCombQuery.add(1,psConComb.executeQuery());
			vResultSetAux.add(2,vConCombQuery);

			// Query for CENCMB_EST_USO_CMB_CON_SERV
			Vector vConServArgs = (Vector)vArguments.get(3);
			if(vConServArgs.size()!=2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments
			psConServ.setDate(1, new java.sql.Date( (DateConverse.stringToDate( (String)vConServArgs.get(0) )).getTime() )  );
			psConServ.setDate(2, new java.sql.Date( (DateConverse.stringToDate( (String)vConServArgs.get(1) )).getTime() ) );
			Vector vConServQuery = new Vector(2);
			vConServQuery.add(0,"CENCMB_EST_USO_CMB_CON_SERV");
			vConServQuery.add(1,psConServ.executeQuery());
			vResultSetAux.add(3,vConServQuery);

			// Query for CENCMB_EST_USO_CMB_UNI_SUM
			Vector vUniSumArgs = (Vector)vArguments.get(4);
			if(vUniSumArgs.size()!=2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments
			psUniSum.setDate(1, new java.sql.Date( (DateConverse.stringToDate( (String)vUniSumArgs.get(0) )).getTime() )  );
			psUniSum.setDate(2, new java.sql.Date( (DateConverse.stringToDate( (String)vUniSumArgs.get(1) )).getTime() ) );
			Vector vUniSumQuery = new Vector(2);
			vUniSumQuery.add(0,"CENCMB_EST_USO_CMB_UNI_SUM");
			vUniSumQuery.add(1,psUniSum.executeQuery());
			vResultSetAux.add(4,vUniSumQuery);

			// Query for PEDIDOS
			Vector vPedidosArgs = (Vector)vArguments.get(5);
			if(vPedidosArgs.size()!=2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments
			psPedidos.setDate(1, new java.sql.Date( (DateConverse.stringToDate( (String)vPedidosArgs.get(0) )).getTime() )  );
			psPedidos.setDate(2, new java.sql.Date( (DateConverse.stringToDate( (String)vPedidosArgs.get(1) )).getTime() ) );
			Vector vPedidosQuery = new Vector(2);
			vPedidosQuery.add(0,"CENCMB_EST_USO_CMB_PEDIDOS");
			vPedidosQuery.add(1,psPedidos.executeQuery());
			vResultSetAux.add(5,vPedidosQuery);

			// Query for NOMINACION
			Vector vNominacionArgs = (Vector)vArguments.get(6);
			if(vNominacionArgs.size()!=2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments
			psNominacion.setDate(1, new java.sql.Date( (DateConverse.stringToDate( (String)vNominacionArgs.get(0) )).getTime() )  );
			psNominacion.setDate(2, new java.sql.Date( (DateConverse.stringToDate( (String)vNominacionArgs.get(1) )).getTime() ) );
			Vector vNominacionQuery = new Vector(2);
			vNominacionQuery.add(0,"CENCMB_EST_USO_CMB_NOMINACION");
			vNominacionQuery.add(1,psNominacion.executeQuery());
			vResultSetAux.add(6,vNominacionQuery);

			// Query for PROGRAMA
			Vector vProgramaArgs = (Vector)vArguments.get(7);
			if(vProgramaArgs.size()!=2) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Set arguments
			psPrograma.setDate(1, new java.sql.Date( (DateConverse.stringToDate( (String)vProgramaArgs.get(0) )).getTime() )  );
			psPrograma.setDate(2, new java.sql.Date( (DateConverse.stringToDate( (String)vProgramaArgs.get(1) )).getTime() ) );
			Vector vProgramaQuery = new Vector(2);
			vProgramaQuery.add(0,"CENCMB_EST_USO_CMB_PROGRAM");
			vProgramaQuery.add(1,psPrograma.executeQuery());
			vResultSetAux.add(7,vProgramaQuery);

			// Results are published only after all eight queries have run. If any query or
			// argument check throws, getResults and getResultSet still return the previous run's
			// data, or null if no run has succeeded yet.
			vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex) {
			// SQL errors are wrapped with code -1, the same code the public execute methods use.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(GcqsQuerySystemException ex) {
			throw ex;
		}catch(Exception ex) {
			// Any other failure is wrapped with code -2, for example a ClassCastException when a
			// block is not a Vector or a bound is not a String.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

}
