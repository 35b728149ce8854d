package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Executor for the single query CENMAN_EM_BDI_NEW_PART_FROM_OT_QUERY, which reads one work order
 * by ID_OT. Call init, or the execute overload that takes arguments, first. With vArguments still
 * null, prepare throws a NullPointerException that the execute methods pass on unwrapped.
 */
public class CENMAN_EM_BDI_NEW_PART_FROM_OT_METHOD implements IExecutorMethod 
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
     * Borrowed from the pool "dbcenman" unless setConnection supplied one. bSetConnection records
     * which, and closeConnections only releases pool connections.
     */
    private Connection conndbcenman;
 

	public CENMAN_EM_BDI_NEW_PART_FROM_OT_METHOD()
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
   		// strLanguage must not be null. The upper-cased value is used only to replace LAN_i18N in
   		// the query text.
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
			// Releases any pool connection held before it is replaced. Once bSetConnection is
			// true, closeConnections neither frees nor drops conn, so the caller keeps ownership
			// of it.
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
			
		// One entry for the one query. 0 matches the ps.setMaxRows(0) set in prepare.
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
		// Valid only after a successful execute, because vResultSet is null until then. Entry 0 is
		// the pair {query name, ResultSet}.
		if (strQueryName.equals("CENMAN_EM_BDI_NEW_PART_FROM_OT_QUERY"))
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
				// Uses the connection still held from an earlier run, or borrows one if none is
				// held.
				prepare(nBrowseMode);
				
				return executeQuerys();

			} // End try
			catch (GcqsQuerySystemException ex)
			{
				throw ex; // lo si tiro en prepare
			}
			catch (java.sql.SQLException ex)
			{
				// Only SQL errors from prepare reach here. executeQuerys wraps its own errors as
				// code -1 or -2.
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
		   	// Releases a pool connection, so prepare borrows a fresh one. A connection given
		   	// through setConnection is kept.
		   	closeStatements();
		   	
		   	strMethodName = strMethod;
		   	vArguments = vArgumentsParam;

				// The new arguments are stored first, so prepare checks their block count, and
				// executeQuerys reads them too.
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
		// Cleared even when close failed, so a later call never closes the same statement again.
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
		// The query returns the work order whose ID_OT is bound to the single ?. Every other table
		// is outer-joined with Oracle (+), so a missing contractor, order, revision or grouping
		// gives nulls instead of dropping the row. IDS_CUADROS counts non-null contract
		// price-table ids over all joined rows: 3 CENMAN_EM_OT_ELEMENTOS rows and 2 matching
		// contract rows give 6, and no contract rows give 0.
		String sQuery;

		// Exactly one argument block, one per query. Any other count fails with code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match");		

		//    Abrimos conexion con la BBDD por si estuviera cerrada.
		if (openConnections() != true)
			throw new java.sql.SQLException(strError);

        /********** CENMAN_EM_BDI_NEW_PART_FROM_OT_QUERY ************************************************************/
        sQuery = "SELECT DISTINCT " +
                 "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
                 "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , " +
                 "  CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , " +
                 "  CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA , " +
                 "  CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA , " +
                 "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS_OT , " +
                 "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO AS ID_SECUENCIAL_INVENTARIO_OT , " +
                 "  CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION , " +
                 "  CENMAN_PEDIDO.COD_PEDIDO , " +
                 "  CENMAN_RP_REVISION.COD_REVISION , " +
                 "  CENMAN_RP_REVISION.ID_REVISION , " +
                 "  CENMAN_INV_AGRUPACION.COD_AGRUPACION , " +
                 "  CENMAN_INV_AGRUPACION.DES_AGRUPACION , " +
                 "  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS , " +
                 "  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO , " +
                 "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS AGRUPACION_COD_FUNCIONAL , " +
                 "  CENBDE_V_INVENTARIO.COD_INVENTARIO AS AGRUPACION_COD_FISICO , " +
                 "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
                 "  CENBDE_V_INVENTARIO.NOM_INVENTARIO , " +
                 "  ELEMENTOS.COD_FUNCIONAL AS OT_COD_FUNCIONAL , " +
                 "  INVENTARIO.COD_INVENTARIO AS OT_COD_FISICO , " +
                 "  COUNT ( CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ) AS IDS_CUADROS," +
                 "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO," +
                 "   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK " + 
				 "  FROM " +
				 "  CENMAN_EM_ORDEN_TRABAJO , " +
                 "  CENMAN_PEDIDO , " +
                 "  CENBDT_V_CONTRATA_EMPRESA , " +
                 "  CENMAN_RP_REVISION , " +
                 "  CENMAN_INV_AGRUPACION , " +
                 "  CENBDE_V_ELEMENTOS , " +
                 "  CENBDE_V_INVENTARIO , " +
                 "  CENMAN_EM_OT_ELEMENTOS , " +
                 "  CENBDE_V_ELEMENTOS ELEMENTOS , " +
                 "  CENBDE_V_INVENTARIO INVENTARIO , " +
				 "  CENMAN_CUADRO_PRECIOS , " +
				 "  CENMAN_CONTR_CUADRO_PRECIOS " +
				 "  WHERE " +
				 "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND " +
				 "   ( CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) ) AND " +
				 "   ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ( + ) ) AND " +
				 "   ( CENMAN_PEDIDO.ID_CUADRO = CENMAN_CUADRO_PRECIOS.ID_CUADRO ( + ) ) AND " +
				 "   ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO ( + ) ) AND " +
				 "   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ( + ) ) AND " +
				 "   ( CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND " + 
				 "   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND " +	
				 "   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND " +
				 "   ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND " +
				 "   ( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND " +
				 "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT ( + ) ) " +
				 "   GROUP BY " +
                 "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
                 "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , " +
                 "  CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , " +
                 "  CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA , " +
                 "  CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA , " +
                 "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS , " +
                 "  CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO , " +
                 "  CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION , " +
                 "  CENMAN_PEDIDO.COD_PEDIDO , " +
                 "  CENMAN_RP_REVISION.COD_REVISION , " +
                 "  CENMAN_RP_REVISION.ID_REVISION , " +
                 "  CENMAN_INV_AGRUPACION.COD_AGRUPACION , " +
                 "  CENMAN_INV_AGRUPACION.DES_AGRUPACION , " +
                 "  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS , " +
                 "  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO , " +
                 "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
                 "  CENBDE_V_INVENTARIO.COD_INVENTARIO , " +
                 "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
                 "  CENBDE_V_INVENTARIO.NOM_INVENTARIO , " +
                 "  ELEMENTOS.COD_FUNCIONAL , " +
                 "  INVENTARIO.COD_INVENTARIO," +
                 "   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO," +
                 "   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK";
        
        // The query above contains no LAN_i18N, so the text passes through unchanged.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

       	// Read-only. nBrowseMode decides whether the result set can scroll.
       	ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit in JDBC.
		ps.setMaxRows(0);

	} // End prepare
	
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, left to right, and does not rescan
	 * inserted text. Example: ("A LAN_i18N B LAN_i18N", "LAN_i18N", "ES") gives "A ES B ES".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at startIdx on every pass without advancing, so the loop
		// would never end.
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
			// Resumes after the match, so a replacement that contains the pattern is not replaced
			// again.
			startIdx = idxOld + aOldPattern.length();
		} // end while
	
		// Copies the tail after the last match, or the whole input when nothing matched.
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
		// A connection supplied through setConnection is never replaced here.
		if (bSetConnection != true)
		{
			try
			{	
                // A connection is borrowed only on first use or after closeConnections released
                // the previous one.
                if(conndbcenman == null){
                    conndbcenman  = refPool.getConnection( "dbcenman", "CENMAN_EM_BDI_NEW_PART_FROM_OT_METHOD" );
                }
			} // End try
			catch( Exception excp ){
				// Failure is reported as false plus strError, and prepare turns that into an
				// SQLException.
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
				// Uses the same pool and caller names as getConnection in openConnections.
				if(conndbcenman != null)  refPool.freeConnection( "dbcenman", "CENMAN_EM_BDI_NEW_PART_FROM_OT_METHOD", conndbcenman );
			} // End try
			catch( Exception excp ){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}// fin catch
            
            // Dropped even if the release failed, so openConnections borrows a new one next time.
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

			// Block for the single query. Its one element is the ID_OT value as a String.
			vQueryArgument = (Vector)vArguments.get(0);
					
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
						
			// Parsed as a Double, then truncated: "42.9" binds 42 and "1e3" binds 1000. A
			// non-numeric, null or non-String element ends in code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
					
			vResultSetQuery = new Vector(2);
           		        vResultSetQuery.add(0, "CENMAN_EM_BDI_NEW_PART_FROM_OT_QUERY");
           		        vResultSetQuery.add(1, ps.executeQuery());
					
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query ran, so a failure leaves the previous results in
			// place.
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
			// Rethrown as is, so the argument-count error keeps code 1 instead of becoming -2.
			throw ex;			
		} // End catch if es una excepcion que se tiro adentro
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
			 
	} // End executeQuerys
	 
} // End class
