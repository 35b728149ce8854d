package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Executor for the single query CENMAN_EM_BDI_PERSONALQUERY_MOBILE, which lists mobile users whose
 * BDI node is a given element or one of its ancestors. Call init, or the execute overload that
 * takes arguments, first, because prepare reads vArguments.
 */
public class CENMAN_EM_BDI_PERSONALQUERY_MOBILE implements IExecutorMethod 
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
 	private boolean bSetConnection;
 	private String strLanguageUser;

    // Queries
    private java.sql.PreparedStatement ps;

    // Conexiones
    private isf.db.Pool refPool;
    /**
     * From the pool "dbcenman" unless setConnection supplied one. Only pool connections are
     * released by closeConnections.
     */
    private Connection conndbcenman;
 

	public CENMAN_EM_BDI_PERSONALQUERY_MOBILE()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		strLanguageUser = null;
		ps = null;
		refPool = isf.db.Pool.getInstance();
		conndbcenman = null;	
	} 
	
	/**
	 * Method used to intialize value attributes
	 *
	 * @param strMethod The name of the called method
	 * @param vArgumentValues Values of arguments, sorted by queries
	 * @param lUserId Identifier of current user
	 * @param strUserName User's login name
	 * @param lProfileId Identifier of current user's profile
	 * @param strLanguage Lenguage of current user  (ISO)
	 * @param strCountry Country of current user
	 */
	 public void init(String strMethod, Vector vArgumentValues,
						   long lUserId, String strUserName, long lProfileId,
						   String strLanguage, String strCountry)
   	{
   		strMethodName = strMethod;
   		// strLanguage must not be null.
   		strLanguageUser = strLanguage.toUpperCase();
   		vArguments = vArgumentValues;
   	} // End init

	/**
	 * Method used to set a connection to database to be used insted of the pool one
	 *
	 * @param conn  The connection to be set
	 */
 	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Frees a held pool connection first. After this call, closeConnections leaves conn
			// open and in place.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	} // End setConnection
	
	
	/**
	 * Method used to return the maximum number of rows that each query will return.
	 *
	 * @return A vector containing, for each query into the method, the
	 *			number of rows that its resultset will have as most.
	 *			A value of 0 means there is no restriction.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
			
		vMaxNumberOfRecords.add(0, new Integer(0));
					
		return vMaxNumberOfRecords;
	} // End getMaxNumberOfRecords


	/**
	 * Method used to get a resulset resulting of execute the method.
	 *
	 * @param strQueryName The name of the query of which resulset is required.
	 *
	 * @return The resultset of the query that has as name the same name
	 *			as strQueryName.
	 * @throws NameNotFoundException if there isnt a query with name strQueryName.
	 */
	public ResultSet getResultSet(String strQueryName)  throws NameNotFoundException
	{
		// The query name here equals the class name. This is valid only after a successful
		// execute, since vResultSet is null before.
		if (strQueryName.equals("CENMAN_EM_BDI_PERSONALQUERY_MOBILE"))
		{
			return (ResultSet) ((Vector)(vResultSet.get(0))).get(1);
		}
		else
			throw new NameNotFoundException(13L, strQueryName);
	} // End getResultSet


	// Execute methods

	/**
	 * Method used to execute the queries, as it has been defined in the
	 * XML description file, with the arguments values given in vArguments,
	 * using a forward-only result set.
	 *
	 * @return true if the method is executed properly,
	 *			otherwise, it throws an exception
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} // End execute
	 
		/**
		 * Method used to execute the queries, as it has been defined in the
		 * XML description file, with the arguments values given in vArguments.
		 *
		 * @param nBrowseMode Result set type used to prepare the statement.
		 *
		 * @return true if the method is executed properly,
		 * otherwise, it throws an exception
		 */
		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
		{
			try
			{
				prepare(nBrowseMode);
				
				return executeQuerys();

			} // End try
			catch (GcqsQuerySystemException ex)
			{
				throw ex; // lo si tiro en prepare
			}
			catch (java.sql.SQLException ex)
			{
				throw new GcqsQuerySystemException(-1L, ex.toString());
			}
			
		} // End execute

	/**
	 * Method used to execute the queries, as it has been defined in the
	 * XML description file, with arguments values given in vArgumentsParam,
	 * using a forward-only result set. Previous statements and connections
	 * are closed first.
	 *
	 * @param strMethod The name of the called method
	 * @param vArgumentsParam Values of arguments, sorted by queries
	 *
	 * @return true if the method is executed properly,
	 *			otherwise, it throws an exception
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} // End execute

		/**
		 * Method used to execute the queries, as it has been defined in the
		 * XML description file, with arguments values given in vArgumentsParam.
		 * Previous statements and connections are closed first.
		 *
		 * @param strMethod The name of the called method
		 * @param vArgumentsParam Values of arguments, sorted by queries
		 * @param nBrowseMode Result set type used to prepare the statement.
		 *
		 * @return true if the method is executed properly,
		 * otherwise, it throws an exception
		*/
		public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	   {
		   try
		   {
		   	// Releases a pool connection so prepare borrows a fresh one.
		   	closeStatements();
		   	
		   	strMethodName = strMethod;
		   	vArguments = vArgumentsParam;
		   	
				// prepare checks the block count of the new vArguments, and executeQuerys
				// uses them too.
				prepare(nBrowseMode);
				
				return executeQuerys();
			} // End try
			catch (GcqsQuerySystemException ex)
			{
				throw ex; // lo si tiro en prepare
			}
			catch (java.sql.SQLException ex)
			{
				throw new GcqsQuerySystemException(-1L, ex.toString());
			}
		} // End execute
		
		
		// Close and get methods
		
		/**
		 * Method used to get the results of the method, after its
		 * execution.
		 *
		 * @return A vector with, for each query, its name and its resultset,
		 *  			or null, if the method has not been executed yet.
		 */
		public Vector getResults()
		{
			return vResultSet;
		} // End getResults

	/**
	 * Method used to close all statements that are not closed yet
	 * and the connections to the database.
	 *
	 * @throws SQLException with a message that includes
	 *			the errors found while closing
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		boolean bError;
		
		strError = new String();
		bError = false;
		// Close statements
		try
		{
			if(ps != null )
			  ps.close();
		} // End try
		catch (java.sql.SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() +
							", Error code=" + sqlex.getErrorCode() +
							", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed.
		ps = null;
			
		
		// Close connections to the DB
		if ((bError) || (closeConnections() != true))
			throw new java.sql.SQLException(strError);
	} // End closeStatements
	 
	 
	// Private methods

	/**
	 * Method used previous to the execution of the queries into the method
	 * 
	 * @param nBrowseMode Result set type used to prepare the statement.
	 * 
	 * @exception SQLException if there is an error.
	 * @exception GcqsQuerySystemException if there is a problem with the arguments
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
	{
		// A row needs USER_INGEN_MOBILE = 1 and at least one CENBDT_SYP_MOBILE profile. There is
		// one row per matching CENBDT_CONFIG_USU_BDI row, with no DISTINCT. LISTA_PERFILES joins
		// COD_PERFIL values with commas, and RTRIM drops the trailing comma: A and B give "A,B".
		// COD_CATEGORIA is null when no CENMAN_PERSONAL row matches the login, and the query fails
		// if more than one matches. CONNECT BY climbs from the bound element through
		// COD_FUNCIONAL_PADRE, so the node element must be that element or an ancestor of it.
		// MODULO_BDI_INI must equal the value stored under RON_module_id.
		String sQuery;

		// One argument block for the one query, or code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match");		

		//    Abrimos conexion con la BBDD por si estuviera cerrada.
		if (openConnections() != true)
			throw new java.sql.SQLException(strError);

		/********** CENMAN_EM_BDI_PERSONALQUERY_MOBILE ********************************************************/
		sQuery = "SELECT " +
				 "  	U.LOGIN_NAME AS COD_USUARIO, " +
				 "  	U.NAME AS DES_USUARIO, " +
				 "  	U.USER_ID AS ID_USUARIO, " +
				 "   (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENBDT_SYP_MOBILE.COD_PERFIL || ','))).EXTRACT ('//text()'), ',') FROM CENBDT_SYP_MOBILE WHERE CENBDT_SYP_MOBILE.USER_ID = UBDI.USER_ID) AS LISTA_PERFILES, "+
				 "   (select COD_CATEGORIA FROM CENMAN_PERSONAL where COD_PERSONAL = U.LOGIN_NAME) as COD_CATEGORIA " +
				 "  FROM " +
				 "  	GCSS_USER U, " +
				 "  	CENBDT_CONFIG_USU UBDI, " +
				 "  	CENBDT_CONFIG_USU_BDI NODO " +
				 "  WHERE " +
				 "  	U.USER_ID = UBDI.USER_ID AND " +
				 "  	UBDI.USER_ID = NODO.USER_ID AND " +
				 "  	/* El usuario tiene activo el check de usuario mobile y perfil de rondas asignado */ " +
				 "  	UBDI.USER_INGEN_MOBILE = 1 AND EXISTS ( " +
				 "  		SELECT 1 FROM CENBDT_SYP_MOBILE WHERE USER_ID = U.USER_ID) " +
				 "   AND " +
				 "  	/* El usuario est P_NODO_ENTIDAD conectado a un nodo en el que puede ver la entidad para el modulo de rondas " +
				 "  	 Se deben obtener aquellos que tengan un nodo de conexion superior (consulta jerarquica ascendente) */ " +
				 "  	NODO.MODULO_BDI_INI = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'RON_module_id') AND " +
				 "  	EXISTS ( " +
				 "  		SELECT 1 FROM CENBDE_ELEMENTOS " +
				 "  		WHERE ID_SECUENCIAL_ELEMENTOS = TO_NUMBER(NODO.ELEMENTO_BDI_INI) " +
				 "  		CONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
				 "  	)"; 
        
        // The query contains no LAN_i18N, so it is unchanged.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

       	if (ps != null)
       		ps.close();
       	ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);

	} // End prepare
	
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would never advance startIdx and would loop forever.
		if (aOldPattern.equals("")) 
		{
			return aInput;
		} // end if

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);    
			startIdx = idxOld + aOldPattern.length();
		} // end while
	
		result.append(aInput.substring(startIdx));   
		return result.toString();
	} // end replaceLanguage
	 

	/**
	 * Method used to open conections to the database
	 *
	 * @return true if there is no error, or false if there is an error.
	 */
	private boolean openConnections()
	{
		boolean bOk;
		
		bOk = true;
		strError = new String();
		if (bSetConnection != true)
		{
			try
			{	
                // A borrowed connection is kept across runs until closeConnections releases it.
                if(conndbcenman == null){
                    conndbcenman  = refPool.getConnection( "dbcenman", "CENMAN_EM_BDI_PERSONALQUERY_MOBILE" );
                }
			} // End try
			catch( Exception excp ){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // fin catch
		}
			
		return bOk;
	} // End openConnections

	/**
	 * Method used to close conections to the database
	 *
	 * @return true if there is no error, or false if there is an error.
	 */
	private boolean closeConnections()
	{
		boolean bOk;
		
		bOk = true;
		strError = new String();

		if (bSetConnection != true)
		{

			try
			{                
				if(conndbcenman != null)  refPool.freeConnection( "dbcenman", "CENMAN_EM_BDI_PERSONALQUERY_MOBILE", conndbcenman );
			} // End try
			catch( Exception excp ){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}// fin catch
            
            // Dropped even if the release failed, so the next run borrows again.
            conndbcenman = null;
			
		}
		
		return bOk;
	} // End closeConnections


	/**
	 * Method used to execute the querys of the method, as it has been prepared by
	 * prepare method, and using the instance variable vArguments
	 *
	 * @return true if there is no error, otherwise it throws an exception.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetQuery;
		Vector vResultSetAux;
		Vector vQueryArgument = null; 

		try
		{
               		vResultSetAux = new  Vector(1);

			// Its one element is the starting ID_SECUENCIAL_ELEMENTOS as a String.
			vQueryArgument = (Vector)vArguments.get(0);
					
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
						
			// Truncated through Double: "42.9" binds 42. Non-numeric, null or non-String input
			// ends in code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
					
			vResultSetQuery = new Vector(2);
           		        vResultSetQuery.add(0, "CENMAN_EM_BDI_PERSONALQUERY_MOBILE");
           		        vResultSetQuery.add(1, ps.executeQuery());
					
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after success, so a failure keeps earlier results.
			vResultSet = vResultSetAux;	
		
			
			return true;
		// End try
		}
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} // End catch 
		catch (GcqsQuerySystemException ex)
		{
			throw ex;			
		} // End catch if es una excepcion que se tiro adentro
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
			 
	} // End executeQuerys
	 
} // End class
