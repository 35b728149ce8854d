/*
 * Runs six read-only SQL queries as one batch and hands back their open result sets: fuel types,
 * fuel subtypes, fuels, aggregation-level data for a company's element hierarchy, currencies, and
 * consumption ratio details with their group code. A caller supplies a method name and six
 * argument blocks through init or an execute overload. Execute closes any earlier statements,
 * prepare checks the blocks, gets the connection and prepares every statement, and executeQuerys
 * binds each block and runs it. Results are kept as six [name, ResultSet] pairs in a fixed order
 * and read back by name through getResultSet or whole through getResults. A connection passed to
 * setConnection is used as given and is not freed to the "dbcencom" pool here; otherwise one is
 * taken from and returned to that pool.
 */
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

public class CENCMB_INIT_RATIOS_DET implements IExecutorMethod {
	// variables de la clase

	private String strError                         = null;
	private String strMethodName                    = null;
	/**
	 * Six argument blocks, each a Vector of String values. Block positions must follow the query
	 * order used in executeQuerys: tcb, scb, fuel, magnitude, currency, ratios.
	 */
	private Vector vArguments                       = null;
	/**
	 * Pairs of [query name, ResultSet]. Assigned only at the end of a fully successful
	 * executeQuerys.
	 */
	private Vector vResultSet                       = null;

	/**
	 * Set to true once a caller supplies a connection and never reset, so openConnections and
	 * closeConnections skip the pool from then on.
	 */
	private boolean    bSetConnection                     = false;

	/**
	 * One statement per query. Each execute closes them and creates them again, and all of them
	 * share conndbcencom.
	 */
	private PreparedStatement          tcbStatement              = null;
	private PreparedStatement          scbStatement              = null;
	private PreparedStatement          fuelStatement             = null;
	private PreparedStatement          magnitudeStatement        = null;
	private PreparedStatement          currencyStatement         = null; 
	private PreparedStatement          ratiosStatement           = null;

	private Pool                  refPool                           = Pool.getInstance();  
	private Connection                 conndbcencom                   = null;


	  
	/**
	 * Stores only the method name and the argument blocks; the user, profile, language and country
	 * parameters are ignored.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise closeConnections first frees any pooled connection
	 * still held (this happens only while bSetConnection is false), and then the caller's
	 * connection is adopted for all later queries.
	 */
	public void setConnection(Connection conn) {
		if(conn != null){      
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		} 
	}
	  
	// Devuelve un vector con el número máximo de registros de cada query.
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same positions as the result vector. Every entry is 0, which
		// matches the setMaxRows(0) applied to each statement in prepare.
		Vector vMaxNumberOfRecords = new Vector(6);
		vMaxNumberOfRecords.add(0, new Integer( 0 )); 
		vMaxNumberOfRecords.add(1, new Integer( 0 )); 
		vMaxNumberOfRecords.add(2, new Integer( 0 )); 
		vMaxNumberOfRecords.add(3, new Integer( 0 )); 
		vMaxNumberOfRecords.add(4, new Integer( 0 )); 
		vMaxNumberOfRecords.add(5, new Integer( 0 )); 
        return vMaxNumberOfRecords;
	}
	  
	// Devuelve el ResultSet del query cuyo nombre se pasa como parametro.
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Each known name maps to a fixed index in vResultSet, and element 1 of that pair is the
		// ResultSet. Any other name throws NameNotFoundException with code 13.
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")){
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")){
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_FUEL_LIST")){
			return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")){
			return (ResultSet) ((Vector)vResultSet.get(3)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")){
			return (ResultSet) ((Vector)vResultSet.get(4)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_RATIOS_DET_QUERY")){
			return (ResultSet) ((Vector)vResultSet.get(5)).get(1);
    } else {
      throw new NameNotFoundException(13,strQueryName);
    }
	}
	  
	// Ejecuta todos los querys relacionados con este método.
	// Esto significa que se prepara el statement,
	// se ejecuta y se obtienen los resultados.
	public boolean execute() throws GcqsQuerySystemException{
		// Forward-only is the default result set type when no browse mode is given.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	  
	// Ejecuta todos los querys relacionados con este método con el ModoDeApertura dado.
	// Esto significa que se prepara el statement,
	// se ejecuta y se obtienen los resultados.
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// prepara los PreparedStatement
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException  ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	  
	// Ejecuta todos los querys con el método y los argumentos
	// recibidos como parametros.
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	  
	// Igual que el anterior, con el ModoDeApertura dado.
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// Statements are closed before the method name and arguments are replaced, so a failed
			// close leaves the previous arguments unchanged.
			closeStatements();    // cerrar los prepareStaments
			strMethodName = strMethod; // método asignado
			vArguments = vArgumentsParam;
			prepare(nBrowseMode); // preparar los prepareStatements
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException  ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	  
	// Devuelve el vector con los resultados de cada query.
	public Vector getResults(){
		return vResultSet;
	}
	  
	public void closeStatements() throws SQLException{
		// Each statement is closed in its own try block, so a failure on one still lets the rest
		// close. Every field is nulled either way, and the error messages pile up in strError.
		strError  = new String();
		boolean bError = false;;
		try{
			if(tcbStatement != null) tcbStatement.close();
		}catch (SQLException sqlex){
			strError += "Msg=" +sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", " +
						"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		tcbStatement = null;
		try{
			if(scbStatement != null) scbStatement.close();
		}catch (SQLException sqlex){
			strError += "Msg=" +sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", " +
						"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		scbStatement = null;
		try{
			if(fuelStatement != null) fuelStatement.close();
		}catch (SQLException sqlex){
			strError += "Msg=" +sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", " +
						"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		fuelStatement = null;
		try{
			if(magnitudeStatement != null) magnitudeStatement.close();
		}catch (SQLException sqlex){
			strError += "Msg=" +sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", " +
						"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		magnitudeStatement = null;
		try{
			if(currencyStatement != null) currencyStatement.close();
		}catch (SQLException sqlex){
			strError += "Msg=" +sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", " +
						"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		currencyStatement = null;
		try{
			if(ratiosStatement != null) ratiosStatement.close();
		}catch (SQLException sqlex){
			strError += "Msg=" +sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", " +
						"State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ratiosStatement = null;
		// cierra las conexiones 
		if(bError || !closeConnections()){
			// Because of the short-circuit, closeConnections runs only when every statement closed
			// cleanly. closeConnections resets strError, so a failure at that point throws its
			// message alone.
			throw new SQLException(strError);
		}
	}
	  
	/**
	 * Requires exactly six argument blocks (code 6). It then obtains the connection and prepares
	 * the six statements in the order executeQuerys and getResultSet index them. Each is
	 * read-only, uses the given result set type and has setMaxRows(0), meaning no row limit in
	 * JDBC. The language filters are written as NVL(COD_IDIOMA, ?) = ?, so rows with a null
	 * language code match whatever code is bound. The magnitude query starts from a company's
	 * elements and walks CENBDE_ELEMENTOS upward with CONNECT BY PRIOR parent = code. The ratios
	 * query turns zero PCS/PCI energy into NULL with DECODE.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// comprueba los argumentos
		if(vArguments.size() != 6){
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}

		// abre las conexiones
		if(!openConnections()){
			throw new SQLException(strError);
		}

		// sentencia SQL
		String strQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA " +
		                     "FROM CENBDT_V_TIPO_COMBUSTIBLE " +
		                     "  WHERE   NVL(COD_IDIOMA, ? ) = ?";

		// obtención del PreparedStatement
		tcbStatement = conndbcencom.prepareStatement(strQueryTcb, nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// las filas listadas son todas
		tcbStatement.setMaxRows(0);

		// sentencia SQL
		String strQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
          "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
          "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
          "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " +
          "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
          "  WHERE   NVL(COD_IDIOMA, ? ) = ?" ;
		// obtención del PreparedStatement
		scbStatement = conndbcencom.prepareStatement(strQueryScb, nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// las filas listadas son todas
		scbStatement.setMaxRows(0);

		// sentencia SQL
		String strQueryFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
        "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
        "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
        "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
        "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
        "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
        "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		// obtención del PreparedStatement
		fuelStatement = conndbcencom.prepareStatement(strQueryFuel, nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// las filas listadas son todas
		fuelStatement.setMaxRows(0);

		// sentencia SQL
		String strQueryMagnitude = "SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   " +
          "CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   " +
          "CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   " +
          "CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   " +
          "CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   " +
          "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR" +
          "   FROM   CENCMB_DATOS_NIVEL_AGR,   " +
          "(   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    " +
          "(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    " +
          "FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    " +
          "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    " +
          "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
          ") ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" ;
		// obtención del PreparedStatement
		magnitudeStatement = conndbcencom.prepareStatement(strQueryMagnitude, nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// las filas listadas son todas
		magnitudeStatement.setMaxRows(0);

		// sentencia SQL
		String strQueryCurrency = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " +
        "FROM CENBDT_V_MONEDAS" ;
		// obtención del PreparedStatement
		currencyStatement = conndbcencom.prepareStatement(strQueryCurrency, nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// las filas listadas son todas
		currencyStatement.setMaxRows(0);

		// sentencia SQL
		String strQueryRatios = "SELECT CENCMB_DET_RATIOS_CONSUMO.COD_TIPO_COMBUSTIBLE ,   " +
          "CENCMB_DET_RATIOS_CONSUMO.COD_SUBTIPO_COMBUSTIBLE ,   " +
          "CENCMB_DET_RATIOS_CONSUMO.N_COMBUSTIBLE ,   " +
          "CENCMB_DET_RATIOS_CONSUMO.COSTE_TOTAL_CONSUMO ,   " +
          "CENCMB_DET_RATIOS_CONSUMO.CANTIDAD_TOTAL_CONSUMO ,   " +
          "DECODE ( CENCMB_DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCS , 0 , NULL , " +
          "CENCMB_DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCS ) AS ENERGIA_CONSUMO_PCS ,   " +
          "CENCMB_DET_RATIOS_CONSUMO.COD_UNIDAD_PCS ,   " +
          "CENCMB_DET_RATIOS_CONSUMO.COD_TERM_EN_PCS ,   " +
          "DECODE ( CENCMB_DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCI , 0 , NULL , " +
          "CENCMB_DET_RATIOS_CONSUMO.ENERGIA_CONSUMO_PCI ) AS ENERGIA_CONSUMO_PCI ,   " +
          "CENCMB_DET_RATIOS_CONSUMO.COD_UNIDAD_PCI ,   " +
          "CENCMB_DET_RATIOS_CONSUMO.COD_TERM_EN_PCI ,   " +
          "CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO " +
          "  FROM CENCMB_DET_RATIOS_CONSUMO , CENCMB_RATIOS_CONSUMO_GRUPO " +
          "  WHERE CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = ? " +
          "  AND CENCMB_DET_RATIOS_CONSUMO.N_RATIOS_CONSUMO_GRUPO = CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO_GRUPO";
		// obtención del PreparedStatement
		ratiosStatement = conndbcencom.prepareStatement(strQueryRatios, nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// las filas listadas son todas
		ratiosStatement.setMaxRows(0);
	}	
	/**
	 * Takes a pooled connection only when none was injected and none is already held, so repeated
	 * calls reuse the same connection. A pool failure is written to strError and returns false,
	 * which prepare turns into a SQLException.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError    = new String();
		if(!bSetConnection){
			try{      
				if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom",  "CENCMB_INIT_RATIOS_DET" );
			}catch (Exception excp){
				strError += "Msg=" +excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection and nulls the field even when freeing fails, in which case it
	 * returns false with the message in strError. An injected connection is left open and kept.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError    = new String();
		if(!bSetConnection){
			try{
				if(conndbcencom != null ) refPool.freeConnection("dbcencom", "CENCMB_INIT_RATIOS_DET", conndbcencom);
			}catch (Exception excp){
				strError += "Msg=" +excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds each argument block to its statement and runs it. Every block holds exactly one value
	 * except the currency block, which must be empty. Error codes: 1 for a wrong argument count,
	 * -1 for a SQLException, and -2 for anything else, such as a ClassCastException when a value
	 * is not a String or a number that cannot be parsed.
	 */
	private boolean executeQuerys() throws  GcqsQuerySystemException {
		try{
			// Results are collected here and published to vResultSet only once all six queries
			// have run, so a failure partway through never stores a partial vector.
			Vector vResultSetAux = new Vector(6);
			// obtener los argumentos por posicion, debe existir un argumento siempre
			Vector vTcbArgument  = (Vector) vArguments.get( 0 );

			if(vTcbArgument.size() != 1){
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}

			// The single value fills both placeholders of NVL(COD_IDIOMA, ?) = ?. With ["ES"],
			// rows whose language is ES or null are returned.
			tcbStatement.setString(1,(String)vTcbArgument.get(0));
			tcbStatement.setString(2,(String)vTcbArgument.get(0));
			Vector vTcbResultSet = new Vector(2);
			vTcbResultSet.add(0, "CENCMB_TABLE_TCB_QUERY");
			vTcbResultSet.add(1, tcbStatement.executeQuery());
			vResultSetAux.add(0, vTcbResultSet);
			// obtener los argumentos por posicion, debe existir un argumento siempre
			Vector vScbArgument  = (Vector) vArguments.get( 1 );

			if(vScbArgument.size() != 1){
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}

			scbStatement.setString(1,(String)vScbArgument.get(0));
			scbStatement.setString(2,(String)vScbArgument.get(0));
			Vector vScbResultSet = new Vector(2);
			vScbResultSet.add(0, "CENCMB_TABLE_SCB_QUERY");
			vScbResultSet.add(1, scbStatement.executeQuery());
			vResultSetAux.add(1, vScbResultSet);
			// obtener los argumentos por posicion, debe existir un argumento siempre
			Vector vFuelArgument  = (Vector) vArguments.get( 2 );

			if(vFuelArgument.size() != 1){
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}

			// The fuel query filters two views by language, so the one value is bound to all four
			// placeholders.
			fuelStatement.setString(1,(String)vFuelArgument.get(0));
			fuelStatement.setString(2,(String)vFuelArgument.get(0));
			fuelStatement.setString(3,(String)vFuelArgument.get(0));
			fuelStatement.setString(4,(String)vFuelArgument.get(0));
			Vector vFuelResultSet = new Vector(2);
			vFuelResultSet.add(0, "CENCMB_GET_FUEL_LIST");
			vFuelResultSet.add(1, fuelStatement.executeQuery());
			vResultSetAux.add(2, vFuelResultSet);
			// obtener los argumentos por posicion, debe existir un argumento siempre
			Vector vMagnitudeArgument  = (Vector) vArguments.get( 3 );

			if(vMagnitudeArgument.size() != 1){
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}

			// The single value is bound as the company code that starts the hierarchy walk.
			magnitudeStatement.setString(1,(String)vMagnitudeArgument.get(0));
			Vector vMagnitudeResultSet = new Vector(2);
			vMagnitudeResultSet.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
			vMagnitudeResultSet.add(1, magnitudeStatement.executeQuery());
			vResultSetAux.add(3, vMagnitudeResultSet);
			// obtener los argumentos por posicion, no debe existir ningun argumento
			Vector vCurrencyArgument  = (Vector) vArguments.get( 4 );

			// The currency query has no placeholders, so its block has to be present but empty for
			// the positions of the later blocks to hold.
			if(vCurrencyArgument.size() != 0){
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}

			Vector vCurrencyResultSet = new Vector(2);
			vCurrencyResultSet.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vCurrencyResultSet.add(1, currencyStatement.executeQuery());
			vResultSetAux.add(4, vCurrencyResultSet);
			// obtener los argumentos por posicion, debe existir un argumento siempre
			Vector vRatiosArgument  = (Vector) vArguments.get( 5 );

			if(vRatiosArgument.size() != 1){
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}

			// The string is parsed as a Double and truncated to a long. "42.9" binds 42, while a
			// non-numeric value throws NumberFormatException, which is reported with code -2.
			ratiosStatement.setLong(1,new Double((String)vRatiosArgument.get(0)).longValue());
			Vector vRatiosResultSet = new Vector(2);
			vRatiosResultSet.add(0, "CENCMB_GET_RATIOS_DET_QUERY");
			vRatiosResultSet.add(1, ratiosStatement.executeQuery());
			vResultSetAux.add(5, vRatiosResultSet);

			// The results are published only after every query has succeeded.
			vResultSet = vResultSetAux;

			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
