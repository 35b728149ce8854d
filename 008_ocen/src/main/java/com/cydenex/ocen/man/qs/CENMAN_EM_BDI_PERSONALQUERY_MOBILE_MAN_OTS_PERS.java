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
 * Same contract as the class without the _PERS suffix. Here personal data is joined directly and
 * nodes are matched through CENMAN_PERS_NODO.
 */
public class CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS implements IExecutorMethod {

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
	public CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS(){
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
		// strLanguage must not be null. It is used only to replace "LAN_i18N", which this query
		// text does not contain.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

    /**
    * set a connection to querysystem
    */
	public void setConnection(Connection conn){
		if (conn != null) {
			// Returns a pooled connection before switching to the caller's one. Once switched, the
			// pool is never used for this instance again.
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
			
		// Requires a prior successful execute. Any other name raises NameNotFoundException with
		// code 13.
		if (strQueryName.equals("CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS"))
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
	  		// Frees the old statement and any pooled connection before preparing again. A
	  		// connection given by setConnection is kept.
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
			// Set to null even on a failed close, so prepare always creates a new statement.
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
			// One argument block per query is required. Otherwise code 6 is thrown.
			if (vArguments.size() != 1)  //Quantity of querys
				throw new GcqsQuerySystemException(
						6L, 
						"Arguments blocks and number queries do not match");
			if (!openConnections())
				throw new SQLException(strError);
			
			// CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE walks downward from the bound
			// element to its descendants. A person is kept when one of their nodes lies in that
			// subtree. DISTINCT removes the repeats that arise when a person is linked to several
			// nodes in the subtree. The inner joins drop users without a CENMAN_PERSONAL row or
			// without any node.
			String sQueryToken0 = 
"SELECT distinct   " +
"\tU.LOGIN_NAME AS COD_USUARIO,   " +
"\tU.NAME AS DES_USUARIO,   " +
"\tU.USER_ID AS ID_USUARIO,  "+
"  (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENBDT_SYP_MOBILE.COD_PERFIL || ','))).EXTRACT ('//text()'), ',') FROM CENBDT_SYP_MOBILE WHERE CENBDT_SYP_MOBILE.USER_ID = UBDI.USER_ID) AS LISTA_PERFILES,  " +
"  PERS.COD_EQUIP_TBJO AS COD_PUESTO_TBJO,  " +
"  PERS.COD_CATEGORIA AS COD_CATEGORIA,  " +
"  PERS.FLG_SUPERVISOR AS FLG_SUPERVISOR,  " +
"  PERS.FLG_JEFE_TALLER AS FLG_JEFE_TALLER,  " +
"  PERS.FLG_JEFE_TRAB_RESP AS FLG_JEFE_TRAB_RESP,  " +
"  PERS.FLG_EMPRESA_EXT AS FLG_EMPRESA_EXT,  " +
"  PERS.FLG_SUPERVISOR_PCI AS FLG_SUPERVISOR_PCI,  " +
"  PERS.COD_CONTRATISTA AS COD_CONTRATISTA,  " +
"  PERS.COD_AMB_PERS AS COD_AMB_PERS, OBSERVACIONES   " +
"FROM   " +
"\tGCSS_USER U,   " +
"\tCENBDT_CONFIG_USU UBDI,   " +
" CENMAN_PERSONAL PERS,   " +
" CENMAN_PERS_NODO PERS_NODO,   " +
" (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS   " +
"\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   " +
"WHERE   " +
"\tU.USER_ID = UBDI.USER_ID AND   " +
" PERS.COD_PERSONAL = U.LOGIN_NAME AND   " +
" PERS.ID_PERSONAL = PERS_NODO.ID_PERSONAL AND   " +
"\t/* El usuario tiene activo el check de usuario mobile y perfil de rondas asignado */   " +
"\tUBDI.USER_INGEN_MOBILE = 1 AND EXISTS (   " +
"\t\tSELECT 1 FROM CENBDT_SYP_MOBILE WHERE USER_ID = U.USER_ID)   " +
"\t/* El usuario est P_NODO_ENTIDAD conectado a un nodo en el que puede ver la entidad para el modulo de rondas   " +
"\t Se deben obtener aquellos que tengan un nodo de conexion superior (consulta jerarquica ascendente) */   " +
" AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TO_NUMBER(PERS_NODO.ID_SECUENCIAL_ELEMENTOS)";

sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
			ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// Zero means no row limit.
			ps0.setMaxRows(0);
		}
	
		public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
			// Guards against an endless loop: an empty pattern would match at the same index
			// forever.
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
				if (conndbcenman == null)
					conndbcenman= refPool.getConnection("dbcenman","CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS");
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
					refPool.freeConnection("dbcenman","CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS", conndbcenman);
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared whether or not freeing succeeded.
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
			// Exactly one value is expected, for the START WITH placeholder. Otherwise code 1 is
			// thrown.
			if (vQueryArgument.size() != 1)
			   throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The value is parsed as a Double and truncated, so "7.8" binds 7. Non-numeric text or
			// a non-String value is reported as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue()) ;
			
			//The resultset contain two objects the name of query 
			// and the resultset result of the queries execution
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(
				0,	//Index of the name query 
				"CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS_PERS" );	// Query name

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
