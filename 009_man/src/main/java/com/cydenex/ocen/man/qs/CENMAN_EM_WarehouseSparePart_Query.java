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
 * Runs one fixed query, a UNION of four selects listing spare parts filtered by 32 string
 * arguments, and returns its ResultSet under the name CENMAN_EM_WAREHOUSE_SPAREPART_QUERY. The
 * connection comes from the pool under "dbcenman" or from setConnection, and only a pooled one is
 * ever released here.
 */
public class CENMAN_EM_WarehouseSparePart_Query implements IExecutorMethod{

	//******************************************
	//private variables
	//******************************************
	private String			strError				= null;
	private String			strMethodName			= null;
	private Vector			vArguments				= null;
	private Vector			vResultSet				= null;
	/**
	 * Set to true once a caller supplies a connection and never reset, so openConnections and
	 * closeConnections leave that connection alone from then on.
	 */
	private boolean			bSetConnection			= false;
	private String			strLanguageUser			= null;

	// Preparated Statement
	private PreparedStatement		ps					= null;

	//Connection
	private Pool					refPool				= Pool.getInstance();
	private Connection			 conndbcenman		  = null;


	/**
	 * Initialize and check contents of class
	 * @param strMethod					Method name
	 * @param vArgumentValues			Arguments
	 * @param lUserId					User id.
	 * @param strUserName				Nombre de usuario
	 * @param lProfileId				Profile id.
	 * @param strLanguage				Language ISO
	 * @param strCountry				Country ISO
	 */
	 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {


		//******************************************
		// Initialize and check contents of class
		//******************************************
		strMethodName = strMethod;
		// strLanguage must not be null; it is uppercased once here and spliced into the SQL at
		// every prepare.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;



	 }// End init()

	


	public void setConnection(Connection conn) {

		// A null connection is ignored, and any pooled connection keeps being used.
		if(conn != null) {
			// Releases a pooled connection before replacing it; with an external one already set
			// this does nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}

	}// End setConnection()

	/**
	 * Get stored procedure the maximum number of records returned. Each vector member holds the result for
	 * the query with the same relative position.
	 * @return						Maximum number of items of the result set
	 */
	public Vector getMaxNumberOfRecords() {

		// One entry because the class runs one query; 0 matches the setMaxRows(0) used in prepare.
		Vector vMaxNumberOfRecords = new Vector(1);
	
		//Query 1 -------------------
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;

	}//end getMaxNumberOfRecords()

	/**
	 * Get the result set of a query specifying its name. Each vector member holds the result for
	 * the query with the same relative position.
	 * @return						Result set of the query
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Check keyword names
		if(strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPART_QUERY")) {
			// Entry 0 is the [name, ResultSet] pair built in executeQuerys, so this works only
			// after a successful execute; any other name throws code 13.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else {
			throw new NameNotFoundException(13, strQueryName);
		}

	}//end getResultSet()

	/**
	 * Execute all the query. The query parameters values are stored in the class variable vArguments.
	 * Open connections with the database.
	 * @return					If the query is successfully executed
	 * @exception				GcqsQuerySystemException if there was any problem executing the query or closing the connection
	 */
	public boolean execute() throws GcqsQuerySystemException {


		//******************************************
		//open connection with the database
		//******************************************
		return (execute(ResultSet.TYPE_FORWARD_ONLY));

	}// End execute

	/**
	 * Execute all the query. The query parameters values are stored in the class variable vArguments.
	 * Open connections with the database.
	 * @return					If the method is successfully executed
	 * @param nBrowseMode		Browse mode
	 * @exception				GcqsQuerySystemException if there was any problem executing the query or closing the connection
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {


		try{
			
			//Prepared Statement
			prepare(nBrowseMode);

			return (executeQuerys());

		}catch(GcqsQuerySystemException ex) {
			// Rethrown unchanged so its own error code is not replaced by -1.
			throw ex;
		}catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}

	}// End execute

	/**
	 * Execute all the query with a given method name and its parameters.
	 * @return					If the query is successfully executed
	 * @exception				GcqsQuerySystemException if any query is specified or if the parameters quantity is not correct
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

		//******************************************
		//open connection with the database
		//******************************************
		return (execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));

	}//End execute(String, Vector)

	/**
	 * Execute all the query with a given method name and its parameters.
	 * @return					If the query is successfully executed
	 * @param nBrowseMode		Browse mode
	 * @exception				GcqsQuerySystemException if any query is specified or if the parameters quantity is not correct
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

		try {
			
			//******************************************
			//close previous statements and connection
			//******************************************
			closeStatements();

			//******************************************
			//Initialize and check contents of class
			//******************************************
			strMethodName = strMethod;
			// Stored before prepare, so prepare's size check sees the new vArguments.
			vArguments = vArgumentsParam;

			//Prepared Statement
			prepare(nBrowseMode);

			//******************************************
			//execute the query
			//******************************************
			return (executeQuerys());

		}catch(GcqsQuerySystemException ex) {
			throw ex;
		}catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}//End execute(String, Vector)

	/**
	 * Get all the querys result from the last run. Each vector member holds the result for
	 * each query
	 * @return						Querys results
	 */
	public Vector getResults() {

		return vResultSet;

	}//end getResults()

	/**
     * 
     * Close statement objects
     * @exception                                   SQLException if statements or connections could not be closed
     */
    public void closeStatements() throws SQLException{

		//******************************************
		//Close statement objects
		//******************************************
		strError = new String();
		boolean bError = false;

		try{
			if(null != ps) { ps.close(); }
		}catch(SQLException sqlex) {
			strError = strError	 +	 "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even if close failed, so a later call does not try to close it again.
		ps = null;
		
		
		// closeConnections runs only when the statement closed without error, so strError at the
		// throw holds the message of whichever step failed.
		if(!bError && closeConnections()) {
			return;
		}else{
			throw new SQLException(strError);
		}

    }//End closeStatements()


    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		//******************************************
		//Compare the number of querys array
		//and number of input args arraya
		//******************************************
		if(vArguments.size() != 1) {
			// vArguments holds one block per query, and this class has a single query, so its size
			// must be 1.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		//******************************************
		//open connection with the database
		//******************************************
		if(!openConnections()) {
			throw new SQLException(strError);
		}

		// Four selects joined by UNION, so a part found by several branches comes back once. Each
		// branch opens with a 1 = ? gate and yields rows only when that gate is bound to 1. Each
		// "col op ? OR 0=?" pair is an optional filter: a flag of 0 lets every row through, and
		// any other value applies the filter. The last three branches collect inventory ids from
		// CONNECT BY trees over CENBDE_V_ELEMENTOS, one rooted at an element id and, while 0 <> ?
		// holds, one rooted at a COD_FUNCIONAL. SERVICIO keeps ROWNUM = 1 because a scalar
		// subquery that returns more than one row raises an error. The branches own placeholders
		// 1-24, 25-54, 55-84 and 85-114, and executeQuerys binds them in that order.
		String sQuery= 
		"SELECT " +
		"   CENMAN_REPUESTO.ID_RPTO , " +
		"   CENMAN_REPUESTO.COD_RPTO_ALT , " +
		"   CENMAN_REPUESTO.DES_RPTO_ALT , " +
		"   CENMAN_REPUESTO.COD_RPTO , " +
		"   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_RPTO_NODO.COD_SERVICIO AND ROWNUM = 1) AS SERVICIO, " +
		"   ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE , " +
		"   CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO , 'LAN_i18N') AS ESTADO , " +
		"   CENMAN_REPUESTO.DES_RPTO " +
		"  FROM " +
		"   CENMAN_REPUESTO , " +
		"   CENMAN_RPTO_NODO " +
		"  WHERE " +
		"   ( 1 = ? ) AND " +
		"   ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND " +
		"   ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND " +
		"   ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND " +
		"   ( CENMAN_RPTO_NODO.ID_NODO = ? ) AND " +
		"   ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND " +
		"   ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND " +
		"   ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO " +
		"   FROM CENMAN_RPTO_KIT " +
		"   WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ) " +
		"   ) OR 0=? ) " +
		"  UNION " +
		"  SELECT " +
		"   CENMAN_REPUESTO.ID_RPTO , " +
		"   CENMAN_REPUESTO.COD_RPTO_ALT , " +
		"   CENMAN_REPUESTO.DES_RPTO_ALT , " +
		"   CENMAN_REPUESTO.COD_RPTO , " +
		"   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_RPTO_NODO.COD_SERVICIO AND ROWNUM = 1) AS SERVICIO, " +
		"   ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE , " +
		"   CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO , 'LAN_i18N') AS ESTADO , " +
		"   CENMAN_REPUESTO.DES_RPTO " +
		"  FROM " +
		"   CENMAN_REPUESTO , " +
		"   CENMAN_INV_INTERCAMB_RPTO , " +
		"   CENBDE_V_INVENTARIO , " +
		"   CENMAN_RPTO_NODO , " +
		"   ( SELECT DISTINCT ID_SECUENCIAL_INVENTARIO " +
		"   FROM CENBDE_V_ELEMENTOS " +
		"   WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND " +
		"   ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? ) " +
		"   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
		"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
		"   UNION " +
		"   SELECT DISTINCT ID_SECUENCIAL_INVENTARIO " +
		"   FROM CENBDE_V_ELEMENTOS " +
		"   WHERE ( 0 <> ? ) " +
		"   START WITH COD_FUNCIONAL = ? " +
		"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS " +
		"  WHERE " +
		"   ( 1 = ? ) AND " +
		"   CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND " +
		"   CENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO AND " +
		"   CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND " +
		"   CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND " +
		"   ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND " +
		"   ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND " +
		"   ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND " +
		"   ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND " +
		"   ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND " +
		"   ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO " +
		"   FROM CENMAN_RPTO_KIT " +
		"   WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ) " +
		"   ) OR 0=? ) " +
		"  UNION " +
		"  SELECT " +
		"   CENMAN_REPUESTO.ID_RPTO , " +
		"   CENMAN_REPUESTO.COD_RPTO_ALT , " +
		"   CENMAN_REPUESTO.DES_RPTO_ALT , " +
		"   CENMAN_REPUESTO.COD_RPTO , " +
		"   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_RPTO_NODO.COD_SERVICIO AND ROWNUM = 1) AS SERVICIO, " +
		"   ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE , " +
		"   CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO , 'LAN_i18N') AS ESTADO , " +
		"   CENMAN_REPUESTO.DES_RPTO " +
		"  FROM " +
		"   CENMAN_REPUESTO , " +
		"   CENMAN_RPTO_NODO , " +
		"   CENMAN_INV_DESPIECES , " +
		"   ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO " +
		"   FROM CENBDE_V_ELEMENTOS " +
		"   WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND " +
		"   ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? ) " +
		"   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
		"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE UNION " +
		"   SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO " +
		"   FROM CENBDE_V_ELEMENTOS " +
		"   WHERE 0 <> ? " +
		"   START WITH COD_FUNCIONAL = ? " +
		"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS " +
		"  WHERE " +
		"   ( 1=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND " +
		"   ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND " +
		"   ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND " +
		"   ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND " +
		"   ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND " +
		"   ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO " +
		"   FROM CENMAN_RPTO_KIT " +
		"   WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ) " +
		"   ) OR 0=? ) AND " +
		"   ( ( CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND " +
		"   CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) ) " +
		") " +
		"  UNION " +
		"  SELECT " +
		"   CENMAN_REPUESTO.ID_RPTO , " +
		"   CENMAN_REPUESTO.COD_RPTO_ALT , " +
		"   CENMAN_REPUESTO.DES_RPTO_ALT , " +
		"   CENMAN_REPUESTO.COD_RPTO , " +
		"   (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_RPTO_NODO.COD_SERVICIO AND ROWNUM = 1) AS SERVICIO, " +
		"   ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE , " +
		"   CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO , 'LAN_i18N') AS ESTADO , " +
		"   CENMAN_REPUESTO.DES_RPTO " +
		"  FROM " +
		"   CENMAN_REPUESTO , " +
		"   CENMAN_RPTO_NODO , " +
		"   CENMAN_RPTO_KIT , " +
		"   CENMAN_GRUPO_RPTO , " +
		"   CENMAN_INV_GRUPO_RPTO , " +
		"   ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO " +
		"   FROM CENBDE_V_ELEMENTOS " +
		"   WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND " +
		"   ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? ) " +
		"   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
		"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE UNION " +
		"   SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS , ID_SECUENCIAL_INVENTARIO " +
		"   FROM CENBDE_V_ELEMENTOS " +
		"   WHERE 0 <> ? " +
		"   START WITH COD_FUNCIONAL = ? " +
		"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS " +
		"  WHERE " +
		"   ( 1=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND " +
		"   ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND " +
		"   ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND " +
		"   ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND " +
		"   ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND " +
		"   ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND " +
		"   ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_KIT.ID_RPTO ) AND " +
		"   ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ) AND " +
		"   ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO = CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO ) AND " +
		"   ( CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) AND " +
		"   ( CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO=? OR 0=? )";
		
		

		// The language code is written into the SQL text itself, not bound, so the statement text
		// differs per language.
		sQuery = replaceLanguage(sQuery,  "LAN_i18N", strLanguageUser);
		
		
		// nBrowseMode is passed as the JDBC result set type; the overloads without it use
		// TYPE_FORWARD_ONLY.
		ps = conndbcenman.prepareStatement(sQuery,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a limit of 0 means no row limit.
		ps.setMaxRows(0);
		

    }

	public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern){

        // An empty pattern would be found at startIdx forever without advancing, so the input is
        // returned unchanged.
        if ( aOldPattern.equals("") ) return aInput;
        StringBuffer result = new StringBuffer() ;
        int startIdx = 0;
        int idxOld = 0;

        while (( idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 )
        {
            result.append(aInput.substring(startIdx,idxOld));
            result.append(aNewPattern);
            // The scan resumes after the replaced text, so a replacement containing the pattern is
            // not rescanned: "LAN_i18N x" with "ES" gives "ES x".
            startIdx = idxOld+aOldPattern.length();
        }
        // Appends whatever follows the last match, or the whole input when there was none.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * open connection with the database
     * @return						If the connection is established
     */
    private boolean openConnections() {


		//******************************************
		//open connection with the database
		//******************************************
		boolean bOk=true;
		strError = new String();
		// An external connection is used as given, and a pooled one already held is reused instead
		// of taking another.
		if(!bSetConnection)
		{
			try {
				if(conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_WarehouseSparePart_Query");
			}
			} catch (Exception excp) {
				// Failure is reported through strError, which prepare turns into an SQLException
				// and execute into error code -1.
				strError = strError	 +  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		} return bOk;

    }//End openConnections()

    /**
     * Close connections with the database
     * @return						If the connection is closed
     */
    private boolean closeConnections() {

		//******************************************
		//Close connections with the database
		//******************************************

		boolean bOk=true;
		strError = new String();
		// Only a connection taken from the pool is returned to it; an external one stays owned by
		// the caller.
		if(!bSetConnection) {
			try {
				if(conndbcenman != null) {
					refPool.freeConnection("dbcenman","CENMAN_EM_WarehouseSparePart_Query",conndbcenman);
				}
			}catch(Exception excp) {
				strError = strError	 +  "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when release failed, so the next openConnections fetches a new
			// connection.
			conndbcenman = null;
		} return bOk;

    }//End closeConnections()

    /**
     * Execute all the query. The query parameters values are stored in the class variable vArguments.
     * @return					If the query is successfully executed
     * @exception				GcqsQuerySystemException if there was any problem executing the query
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
    	try
    	{
		//******************************************
		//executeQuerys all the query declared
		//******************************************
		int		nIndex			= 0;
		// Built apart and assigned to vResultSet only after executeQuery returns, so a failure
		// leaves the previous results vector in place.
		Vector	vResultSetAux	= new Vector(1);

		//Create vector to store the current result set
			Vector vQueryArgument = (Vector)vArguments.get(0);

			//Check number of arguments
			if(vQueryArgument.size() != 32) {
				// Exactly 32 entries are required, every one a String, or the casts below fail
				// with error code -2.
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			//First select: spare parts of the node

			nIndex = 0;
			// Numbers arrive as strings and go through Double, so "1.9" binds 1, non-numeric text
			// or a null entry ends in error code -2, and whole numbers above 2^53 lose precision:
			// "9007199254740993" binds 9007199254740992.
			ps.setLong(1, new Double((String)vQueryArgument.get(nIndex)).longValue());
			// Arguments 1 to 9 are the gates and element filters of the other selects, so the
			// first select jumps from its gate at 0 straight to the filter pairs starting at 10.
			nIndex += 10;
			ps.setString(2, (String)vQueryArgument.get(nIndex));
			nIndex += 1;
			ps.setLong(3, new Double((String)vQueryArgument.get(nIndex)).longValue());
			nIndex += 1;
			ps.setString(4, (String)vQueryArgument.get(nIndex));
			nIndex += 1;
			ps.setLong(5, new Double((String)vQueryArgument.get(nIndex)).longValue());
			nIndex += 1;
			ps.setString(6, (String)vQueryArgument.get(nIndex));
			nIndex += 1;
			ps.setLong(7, new Double((String)vQueryArgument.get(nIndex)).longValue());
			nIndex += 1;
			ps.setString(8, (String)vQueryArgument.get(nIndex));
			nIndex += 1;
			ps.setLong(9, new Double((String)vQueryArgument.get(nIndex)).longValue());
			nIndex += 1;
			ps.setString(10, (String)vQueryArgument.get(nIndex));
			nIndex += 1;
			ps.setLong(11, new Double((String)vQueryArgument.get(nIndex)).longValue());
			nIndex += 1;
			ps.setString(12, (String)vQueryArgument.get(nIndex));
			nIndex += 1;
			ps.setLong(13, new Double((String)vQueryArgument.get(nIndex)).longValue());
			nIndex += 1;
			ps.setString(14, (String)vQueryArgument.get(nIndex));
			nIndex += 1;
			ps.setLong(15, new Double((String)vQueryArgument.get(nIndex)).longValue());
			nIndex += 1;
			ps.setString(16, (String)vQueryArgument.get(nIndex));
			nIndex += 1;
			ps.setLong(17, new Double((String)vQueryArgument.get(nIndex)).longValue());
			// Placeholder 18 breaks the run: it reads argument 6, which the other three selects
			// bind as the START WITH element id, and nIndex stays at 25 until the next increment.
			ps.setLong(18, new Double((String)vQueryArgument.get(6)).longValue());//ID_NODO
			nIndex += 1;
			ps.setString(19, (String)vQueryArgument.get(nIndex));
			nIndex += 1;
			ps.setLong(20, new Double((String)vQueryArgument.get(nIndex)).longValue());
			nIndex += 1;
			ps.setString(21, (String)vQueryArgument.get(nIndex));
			nIndex += 1;
			ps.setLong(22, new Double((String)vQueryArgument.get(nIndex)).longValue());
			nIndex += 1;
			ps.setLong(23, new Double((String)vQueryArgument.get(nIndex)).longValue());
			nIndex += 1;
			ps.setLong(24,  new Double((String)vQueryArgument.get(nIndex)).longValue());

			//Second select: interchangeable spare parts of the elements
			ps.setLong(25, new Double((String)vQueryArgument.get(3)).longValue());
			// Placeholders 25 to 31 feed the element subquery: 3 and 4 are the flags for the
			// COD_FUNCIONAL and ITEM_F patterns in 8 and 5, 6 is the root element id, and 7
			// enables the second tree rooted at COD_FUNCIONAL 8. The same seven are repeated for
			// the third and fourth selects.
			ps.setString(26, (String)vQueryArgument.get(8));
			ps.setLong(27, new Double((String)vQueryArgument.get(4)).longValue());
			ps.setString(28, (String)vQueryArgument.get(5));
			ps.setLong(29, new Double((String)vQueryArgument.get(6)).longValue());
			ps.setLong(30, new Double((String)vQueryArgument.get(7)).longValue());
			ps.setString(31, (String)vQueryArgument.get(8));
			// Gate of the second select; only argument 1 equal to 1 lets it return rows.
			ps.setLong(32,  new Double((String)vQueryArgument.get(1)).longValue());
			ps.setString(33, (String)vQueryArgument.get(10));
			ps.setLong(34, new Double((String)vQueryArgument.get(11)).longValue());
			ps.setString(35, (String)vQueryArgument.get(12));
			ps.setLong(36, new Double((String)vQueryArgument.get(13)).longValue());
			ps.setString(37, (String)vQueryArgument.get(14));
			ps.setLong(38, new Double((String)vQueryArgument.get(15)).longValue());
			ps.setString(39, (String)vQueryArgument.get(16));
			ps.setLong(40, new Double((String)vQueryArgument.get(17)).longValue());
			ps.setString(41, (String)vQueryArgument.get(18));
			ps.setLong(42, new Double((String)vQueryArgument.get(19)).longValue());
			ps.setString(43, (String)vQueryArgument.get(20));
			ps.setLong(44, new Double((String)vQueryArgument.get(21)).longValue());
			ps.setString(45, (String)vQueryArgument.get(22));
			ps.setLong(46, new Double((String)vQueryArgument.get(23)).longValue());
			ps.setString(47, (String)vQueryArgument.get(24));
			ps.setLong(48, new Double((String)vQueryArgument.get(25)).longValue());
			ps.setString(49, (String)vQueryArgument.get(26));
			ps.setLong(50, new Double((String)vQueryArgument.get(27)).longValue());
			ps.setString(51, (String)vQueryArgument.get(28));
			ps.setLong(52, new Double((String)vQueryArgument.get(29)).longValue());
			ps.setLong(53,  new Double((String)vQueryArgument.get(30)).longValue());
			ps.setLong(54, new Double((String)vQueryArgument.get(31)).longValue());

			//Third select: spare parts of the element breakdowns
			ps.setLong(55, new Double((String)vQueryArgument.get(3)).longValue());
			ps.setString(56, (String)vQueryArgument.get(8));
			ps.setLong(57, new Double((String)vQueryArgument.get(4)).longValue());
			ps.setString(58, (String)vQueryArgument.get(5));
			ps.setLong(59, new Double((String)vQueryArgument.get(6)).longValue());
			ps.setLong(60, new Double((String)vQueryArgument.get(7)).longValue());
			ps.setString(61, (String)vQueryArgument.get(8));
			// Gate of the third select, taken from argument 2.
			ps.setLong(62,  new Double((String)vQueryArgument.get(2)).longValue());
			ps.setString(63, (String)vQueryArgument.get(10));
			ps.setLong(64, new Double((String)vQueryArgument.get(11)).longValue());
			ps.setString(65, (String)vQueryArgument.get(12));
			ps.setLong(66, new Double((String)vQueryArgument.get(13)).longValue());
			ps.setString(67, (String)vQueryArgument.get(14));
			ps.setLong(68, new Double((String)vQueryArgument.get(15)).longValue());
			ps.setString(69, (String)vQueryArgument.get(16));
			ps.setLong(70, new Double((String)vQueryArgument.get(17)).longValue());
			ps.setString(71, (String)vQueryArgument.get(18));
			ps.setLong(72, new Double((String)vQueryArgument.get(19)).longValue());
			ps.setString(73, (String)vQueryArgument.get(20));
			ps.setLong(74, new Double((String)vQueryArgument.get(21)).longValue());
			ps.setString(75, (String)vQueryArgument.get(22));
			ps.setLong(76, new Double((String)vQueryArgument.get(23)).longValue());
			ps.setString(77, (String)vQueryArgument.get(24));
			ps.setLong(78, new Double((String)vQueryArgument.get(25)).longValue());
			ps.setString(79, (String)vQueryArgument.get(26));
			ps.setLong(80, new Double((String)vQueryArgument.get(27)).longValue());
			ps.setString(81, (String)vQueryArgument.get(28));
			ps.setLong(82, new Double((String)vQueryArgument.get(29)).longValue());
			ps.setLong(83, new Double((String)vQueryArgument.get(30)).longValue());
			ps.setLong(84,  new Double((String)vQueryArgument.get(31)).longValue());

			//Fourth select: spare parts of the element spare part groups
			ps.setLong(85, new Double ((String)vQueryArgument.get(3)).longValue());
			ps.setString(86, (String)vQueryArgument.get(8));
			ps.setLong(87, new Double ((String)vQueryArgument.get(4)).longValue());
			ps.setString(88, (String)vQueryArgument.get(5));
			ps.setLong(89, new Double ((String)vQueryArgument.get(6)).longValue());
			ps.setLong(90, new Double ((String)vQueryArgument.get(7)).longValue());
			ps.setString(91, (String)vQueryArgument.get(8));
			// Gate of the fourth select, taken from argument 9.
			ps.setLong(92,  new Double((String)vQueryArgument.get(9)).longValue());
			ps.setString(93, (String)vQueryArgument.get(10));
			ps.setLong(94,  new Double((String)vQueryArgument.get(11)).longValue());
			ps.setString(95, (String)vQueryArgument.get(12));
			ps.setLong(96,  new Double((String)vQueryArgument.get(13)).longValue());
			ps.setString(97, (String)vQueryArgument.get(14));
			ps.setLong(98,  new Double((String)vQueryArgument.get(15)).longValue());
			ps.setString(99, (String)vQueryArgument.get(16));
			ps.setLong(100,  new Double((String)vQueryArgument.get(17)).longValue());
			ps.setString(101, (String)vQueryArgument.get(18));
			ps.setLong(102,  new Double((String)vQueryArgument.get(19)).longValue());
			ps.setString(103, (String)vQueryArgument.get(20));
			ps.setLong(104,  new Double((String)vQueryArgument.get(21)).longValue());
			ps.setString(105, (String)vQueryArgument.get(22));
			ps.setLong(106,  new Double((String)vQueryArgument.get(23)).longValue());
			ps.setString(107, (String)vQueryArgument.get(24));
			ps.setLong(108,  new Double((String)vQueryArgument.get(25)).longValue());
			ps.setString(109, (String)vQueryArgument.get(26));
			ps.setLong(110,  new Double((String)vQueryArgument.get(27)).longValue());
			ps.setString(111, (String)vQueryArgument.get(28));
			ps.setLong(112,  new Double((String)vQueryArgument.get(29)).longValue());
			// Here arguments 30 and 31 filter CENMAN_GRUPO_RPTO directly instead of going through
			// the CENMAN_RPTO_KIT subquery of the other selects.
			ps.setLong(113,  new Double((String)vQueryArgument.get(30)).longValue());
			ps.setLong(114,  new Double((String)vQueryArgument.get(31)).longValue());

			//Fill result set vector
			Vector vResultSetQuery = new Vector(2);
			// This name must match the one getResultSet checks, or the result cannot be fetched by
			// name.
			vResultSetQuery.add(0,"CENMAN_EM_WAREHOUSE_SPAREPART_QUERY");
			// The ResultSet stays tied to ps, so closing ps in closeStatements closes it as well;
			// callers must finish reading before that.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
		
	//Store result sets with key name
		vResultSet = vResultSetAux;
		
		return true;
    	}catch(SQLException sqlex) {
    		// SQL errors become code -1, the checks above keep their own codes, and anything else,
    		// such as a bad number or a non-String argument, becomes -2.
    		throw new GcqsQuerySystemException(-1, sqlex.toString());
    	}catch(GcqsQuerySystemException ex) {
    		throw ex;
    	}catch(Exception ex) {
    		throw new GcqsQuerySystemException(-2, ex.toString());
    	}
    }//End executeQuerys()


}//End class
