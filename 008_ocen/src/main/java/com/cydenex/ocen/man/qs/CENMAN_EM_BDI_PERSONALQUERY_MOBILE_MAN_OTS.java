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
 * Runs one fixed query that selects mobile users with their profile list and personal data. Each
 * call returns one group holding the query name and its open ResultSet. The ResultSet stays
 * readable until closeStatements closes the statement that produced it.
 */
public class CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS implements IExecutorMethod {

	/**************************************************
	* Instance variables
	**************************************************/
	//Variables those contain the error occurs while the domains methods are
	//used. Before return the methods result, the error are saved 
	//in this object
	private String strError = null;
	
	//Variable that contain the name of the executing domain method 
	private String strMethodName = null;

	//Variable those contain the arguments used in the executing domain method 
   	private Vector vArguments = null;

 	//Variable that contain the result of the executing domain method 
	private Vector vResultSet = null;

	//Boolean variable that allows to determine if the conection comne from
	//the Session EJB
	private boolean bSetConnection = false;
	
	//contains the language used to call the actual method
	private String strLanguageUser = null;

	// PreparedStatement's
	private PreparedStatement ps0 = null;

	// Pool instance
	private Pool refPool = Pool.getInstance();
		
	//JDBC Connections
	private Connection conndbcenman = null;

	/**************************************************
	* Instance methods
	**************************************************/

	/**
	* default constructor
	*/
	public CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS(){
	}


    /**
    * init
    */
	public void init (
		String strMethod, 
		Vector vArgumentValues, 
		long lUserId, 
		String strUserName, 
		long lProfileId, 
		String strLanguage, 
		String strCountry) {
		//save information in instance variables
		strMethodName = strMethod;
		// strLanguage must not be null. The upper-cased value replaces the "LAN_i18N" token. The
		// current query text has no such token, so the text is left unchanged.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

    /**
    * set a connection to querysystem
    */
	public void setConnection(Connection conn){
		if (conn != null) {
			// Runs while bSetConnection is still false, so a connection already taken from the
			// pool is returned to it. From then on, open and close never touch the pool or clear
			// the given connection.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

    /**
    * Functions for the domain methods for entities resultset. Every domain
    * query with its correspondent resultset has a function which
    * return the quantity of record will return for the domain query execution
    */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(
			0,  //Group query index
			new Integer(
				//Quantity of record
				0));
		return vMaxNumberOfRecords;
	}
	
	/**
	* Return the resultset asociate with the query name given
	*/
	public ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException{
			
		// Only the exact query name is accepted. vResultSet must have been filled by a successful
		// execute before this call.
		if (strQueryName.equals("CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS"))
		// match : return the resultset asociate with the query
	    	return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    	else
    		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
    * Execute a group of querys of the data model. The arguments for this 
    * groups querys are in a instance variable 
    */
	public boolean execute() throws GcqsQuerySystemException{
   		// Forward-only is the default browse mode.
   		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


    /**
    * Execute a group of querys of the data model. The arguments for this 
    * groups querys are in a instance variable 
    */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
	  	try{
	  		prepare(nBrowseMode);
	  		return  executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**
    * Execute a group of querys of the data model. The arguments for this 
    * groups querys are in a instance variable 
    */
	public boolean execute(String strMethod, 
    					   Vector vArgumentsParam) throws GcqsQuerySystemException{
    	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


    /**
    * Execute a group of querys of the data model. The arguments for this 
    * groups querys are in a instance variable 
    */
	public boolean execute(String strMethod, 
    					   Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
	  	try {
	  		// Releases the previous statement and any pooled connection first, so that prepare
	  		// starts from a fresh pool connection. With a connection given by setConnection, only
	  		// the statement is closed.
	  		closeStatements();
	  		strMethodName = strMethod;
	  		vArguments = vArgumentsParam;
	  		prepare(nBrowseMode);
	  		return  executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	    /**
	    * Return the domain method result of execution
	    */
		public Vector getResults(){
	    	return vResultSet;
		}


	  	/**
	  	* closeStatements
	  	*    
	  	*/
		public void closeStatements() throws SQLException{
		   	strError = new String();
		   	boolean bError = false;
			//closing statements
			try{if (ps0 != null) ps0.close();} 
					catch(SQLException sqlex) {
						strError += "Msg=" + sqlex.getMessage() + 
							", Error code=" + sqlex.getErrorCode() + 
							", State=" + sqlex.getSQLState() + "\r\n";
						bError = true;}
			// Cleared even when close failed, so the next prepare always builds a new statement.
			ps0 = null;
			if (bError || !closeConnections())
				throw new SQLException(strError);
		}

	  	/**
	  	* prepare the querys of the data model for execute
	  	*    
	  	*/
		private void prepare(int nBrowseMode) throws 
			SQLException, GcqsQuerySystemException
		{
			// Exactly one argument block is expected, one per query. Otherwise error code 6 is
			// thrown.
			if (vArguments.size() != 1)  //Quantity of querys
				throw new GcqsQuerySystemException(
						6L, 
						"Arguments blocks and number queries do not match");
			if (!openConnections())
				throw new SQLException(strError);
			
			// The only placeholder is the START WITH element id. CONNECT BY COD_FUNCIONAL = PRIOR
			// COD_FUNCIONAL_PADRE walks upward from that element to its ancestors. The EXISTS
			// keeps a user only when the user's initial node is that element or one of its
			// ancestors. Each CENMAN_PERSONAL column is a scalar subquery, so a user with no
			// personal row still appears, with nulls.
			String sQueryToken0 = 
"SELECT   " +
"\tU.LOGIN_NAME AS COD_USUARIO,   " +
"\tU.NAME AS DES_USUARIO,   " +
"\tU.USER_ID AS ID_USUARIO,  "+
"  (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENBDT_SYP_MOBILE.COD_PERFIL || ','))).EXTRACT ('//text()'), ',') FROM CENBDT_SYP_MOBILE WHERE CENBDT_SYP_MOBILE.USER_ID = UBDI.USER_ID) AS LISTA_PERFILES,  " +
"  (SELECT COD_EQUIP_TBJO FROM CENMAN_PERSONAL WHERE COD_PERSONAL = U.LOGIN_NAME) AS COD_PUESTO_TBJO,  " +
"  (SELECT COD_CATEGORIA FROM CENMAN_PERSONAL WHERE COD_PERSONAL = U.LOGIN_NAME) AS COD_CATEGORIA,  " +
"  (SELECT FLG_SUPERVISOR FROM CENMAN_PERSONAL WHERE COD_PERSONAL = U.LOGIN_NAME) AS FLG_SUPERVISOR,  " +
"  (SELECT FLG_JEFE_TALLER FROM CENMAN_PERSONAL WHERE COD_PERSONAL = U.LOGIN_NAME) AS FLG_JEFE_TALLER,  " +
"  (SELECT FLG_JEFE_TRAB_RESP FROM CENMAN_PERSONAL WHERE COD_PERSONAL = U.LOGIN_NAME) AS FLG_JEFE_TRAB_RESP,  " +
"  (SELECT FLG_EMPRESA_EXT FROM CENMAN_PERSONAL WHERE COD_PERSONAL = U.LOGIN_NAME) AS FLG_EMPRESA_EXT,  " +
"  (SELECT FLG_SUPERVISOR_PCI FROM CENMAN_PERSONAL WHERE COD_PERSONAL = U.LOGIN_NAME) AS FLG_SUPERVISOR_PCI,  " +
"  (SELECT COD_CONTRATISTA FROM CENMAN_PERSONAL WHERE COD_PERSONAL = U.LOGIN_NAME) AS COD_CONTRATISTA,  " +
"  (SELECT COD_AMB_PERS FROM CENMAN_PERSONAL WHERE COD_PERSONAL = U.LOGIN_NAME) AS COD_AMB_PERS   " +
"FROM   " +
"\tGCSS_USER U,   " +
"\tCENBDT_CONFIG_USU UBDI,   " +
"\tCENBDT_CONFIG_USU_BDI NODO   " +
"WHERE   " +
"\tU.USER_ID = UBDI.USER_ID AND   " +
"\tUBDI.USER_ID = NODO.USER_ID AND   " +
"\t/* El usuario tiene activo el check de usuario mobile y perfil de rondas asignado */   " +
"\tUBDI.USER_INGEN_MOBILE = 1 AND EXISTS (   " +
"\t\tSELECT 1 FROM CENBDT_SYP_MOBILE WHERE USER_ID = U.USER_ID)   " +
" AND   " +
"\t/* El usuario est P_NODO_ENTIDAD conectado a un nodo en el que puede ver la entidad para el modulo de rondas   " +
"\t Se deben obtener aquellos que tengan un nodo de conexion superior (consulta jerarquica ascendente) */   " +
"\tNODO.MODULO_BDI_INI = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_module_id') AND   " +
"\tEXISTS (   " +
"\t\tSELECT 1 FROM CENBDE_ELEMENTOS   " +
"\t\tWHERE ID_SECUENCIAL_ELEMENTOS = TO_NUMBER(NODO.ELEMENTO_BDI_INI)   " +
"\t\tCONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
"\t)";

sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
			ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// A limit of 0 means no row limit in JDBC, which matches the 0 reported by
			// getMaxNumberOfRecords.
			ps0.setMaxRows(0);
		}
	
		public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
			// An empty pattern must return early, because indexOf("") matches at startIdx every
			// time and the loop would never advance. Matches are replaced left to right without
			// overlap, and the inserted text is not rescanned. For example, ("a_LAN_i18N_b",
			// "LAN_i18N", "ES") gives "a_ES_b".
			if ( aOldPattern.equals("") ) 
				return aInput;
			StringBuffer result = new StringBuffer();  
			int startIdx = 0;
			int idxOld = 0;
			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) { 
				result.append(aInput.substring(startIdx, idxOld));
				result.append(aNewPattern); 
				startIdx = idxOld + aOldPattern.length();
			}  
			result.append( aInput.substring(startIdx) ); 
			return result.toString();   
		}

	/**
	* open conections method
	*/
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
	    //open connection, if this one doesn't come from the beans session
		if (!bSetConnection) {
			try {
				// An existing connection is reused. The pool is asked only when none is held.
				if (conndbcenman == null)
					conndbcenman= refPool.getConnection("dbcenman","CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS");
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	* close connection method
	*/
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		//close connection, if this one doesn't come from the beans session 
		if (!bSetConnection){ 
			//free the connection
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS", conndbcenman);
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}
		return bOk;
	}


	/**
    * Execute the data model querys
    */
	private boolean executeQuerys() throws GcqsQuerySystemException{
    	try {
    		// Vector for storing the result of the querys
    		Vector vResultSetAux = new Vector(1);
    		// Vector for storing the result of a query
			Vector vResultSetQuery=null;
			// Array set by the argument vector
			Vector vQueryArgument= null;
			
			// Set the arguments of the query
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must carry exactly one value, for the single placeholder. Otherwise code 1
			// is thrown.
			if (vQueryArgument.size() != 1)
			   throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The argument must be a String and is parsed as a Double, then truncated, so "42.9"
			// binds 42 and "1e3" binds 1000. A non-numeric or non-String value ends up in the
			// generic catch as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue()) ;
			
			//The resultset contain two objects the name of query 
			// and the resultset result of the queries execution
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(
				0,	//Index of the name query 
				"CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS" );	// Query name

			vResultSetQuery.add(
				1,										  // Index of the result
				ps0.executeQuery()); 					  // Query result

			vResultSetAux.add(0,vResultSetQuery);
			// The vectorand the resultssets returned
			vResultSet = vResultSetAux; 
    		
    		return true;
    	}//try
    	catch(SQLException sqlex){
    		throw new GcqsQuerySystemException(-1L, sqlex.toString());
    	}
    	catch(GcqsQuerySystemException ex){
    		throw ex;
    	}
    	catch(Exception ex){
    		throw new GcqsQuerySystemException(-2L, ex.toString());
    	}
	}//executeQuerys

} // end class
