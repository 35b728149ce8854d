package com.cydenex.ocen.man.qs.postgres;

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
 * Componente Server Logic para el Query System CENMAN_INV_DeleteElementsCheck.
 * <br><br>Tablas a las que accede: CENMAN_EM_ACCION_MANTENIMIENTO,CENMAN_EM_DOCUMENTO_INT,CENMAN_EM_OT_ELEMENTOS,CENMAN_EM_SOLICITUD_TRABAJO,CENMAN_EM_TAREAS,CENMAN_INV_AGRUPACION,CENMAN_ML_INSPECCION,CENMAN_ML_REGLAMENTO,CENMAN_PARAMETRIZACION_INSTALC,CENMAN_PERS_NODO,
 * 	CENMAN_EM_PROYECTO,CENMAN_EM_AC_MTO_GRUPO_RELAC.
 * <br><br>
 * Procedimiento utilizado para verificar que un elemento puede ser eliminado.
 * Comprueba que no tiene otros elementos asociados que impidan su eliminación.
 */
public  class CENMAN_INV_DeleteElementsCheck implements IExecutorMethod {
	/**
	 * Shared message buffer. openConnections, closeConnections and closeStatements each reset it
	 * before collecting messages.
	 */
	private String strError = null;

	private String strMethodName = null;

	/**
	 * Expected to hold twelve Vectors of Strings, one per query, in index order.
	 */
	private Vector vArguments = null;

	/**
	 * Each entry is a two-element Vector: the query name at 0 and its open ResultSet at 1.
	 */
	private Vector vResultSet = null;

	/**
	 * When true, the connection belongs to the caller. openConnections and closeConnections then
	 * leave it untouched.
	 */
	private boolean bSetConnection=false;

	private PreparedStatement solWorkCount = null;
	private PreparedStatement wordCount = null;
	private PreparedStatement mactCount = null;
	private PreparedStatement tasksCount = null;
	private PreparedStatement docsIntCount = null;
	private PreparedStatement reglamCount = null;
	private PreparedStatement inspeccCount = null;
	private PreparedStatement groupCount = null;
	private PreparedStatement peopleCount = null;
	private PreparedStatement projectCount = null;
	private PreparedStatement groupRelCount = null;
	private PreparedStatement installCount = null;
	private Pool refPool=Pool.getInstance();
	/**
	 * Taken from the pool under the key "dbcenman" unless supplied through setConnection.
	 */
	private Connection conndbcenman=null;

	/**
	 * Initialisation of the global variables
	 *
	 * @param strMethod          method name
	 * @param vArgumentValues        method arguments
	 * @param lUserId            user identification
	 * @param strUserName         user login
	 * @param lProfileId         user profile identification
	 * @param strLanguage        logical language assigned to the user
	 * @param strCountry         user country code
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only the method name and arguments are kept. The user, profile, language and country
		// values are ignored.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Set an existing connection as the connection to be used.
	 *
	 * @param conn          connection to be used to access the database
	 */
	public void setConnection(Connection conn){
		// A null connection is ignored. A pooled connection held so far is returned before the new
		// one is adopted. Once set, bSetConnection stays true, so this object never uses the pool
		// again.
		if (conn!=null) {
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	/**
	 * Function that returns a vector with the maximum number of records to be
	 * returned for each PreparedStatement.
	 * @return the number of maximum records to be returned
	 */
	public Vector getMaxNumberOfRecords(){
		// Twelve entries, one per query in the same index order as executeQuerys. Zero means no
		// row limit.
		Vector vMaxNumberOfRecords= new Vector(12);

		// maximum number of records for solWorkCount
		vMaxNumberOfRecords.add(0,new Integer(0));
		// maximum number of records for wordCount
		vMaxNumberOfRecords.add(1,new Integer(0));
		// maximum number of records for mactCount
		vMaxNumberOfRecords.add(2,new Integer(0));
		// maximum number of records for tasksCount
		vMaxNumberOfRecords.add(3,new Integer(0));
		// maximum number of records for docsIntCount
		vMaxNumberOfRecords.add(4,new Integer(0));
		// maximum number of records for reglamCount
		vMaxNumberOfRecords.add(5,new Integer(0));
		// maximum number of records for inspeccCount
		vMaxNumberOfRecords.add(6,new Integer(0));
		// maximum number of records for groupCount
		vMaxNumberOfRecords.add(7,new Integer(0));
		// maximum number of records for peopleCount
		vMaxNumberOfRecords.add(8,new Integer(0));
		// maximum number of records for projectCount
		vMaxNumberOfRecords.add(9,new Integer(0));
		// maximum number of records for groupRelCount
		vMaxNumberOfRecords.add(10,new Integer(0));
		// maximum number of records for installCount
		vMaxNumberOfRecords.add(11,new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Function that returns the ResultSet associated to a given query
	 *
	 * @param strQueryName query name to get the ResultSet
	 * @return   the ResultSet of the query
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each index must match the slot that executeQuerys fills for that name. The queries are
		// only available after a successful execution; before that vResultSet is null. An unknown
		// name raises code 13.
		if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_SOL_WORK_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_WORD_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_MACT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_TASKS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_DOCS_INT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_REGLAM_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_INSPECC_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_GROUP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_PEOPLE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_PROJECT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_GROUP_REL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		else if(strQueryName.equals("CENMAN_INV_EQUIPMENTS_DELETE_INSTALC_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	 * Prepares and executes the queries
	 * <br>Opens the database connections and executes the specified methods
	 * @return true when no exceptions
	 * @throws GcqsQuerySystemException if there is any exception
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode; the scrollable types can be passed to the other
		// overloads.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Prepares and executes the queries
	 * <br>Opens the database connections and executes the specified methods
	 * @return true when no exceptions
	 * @throws GcqsQuerySystemException if there is any exception
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Runs with the arguments given to init, so init must have been called first.
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			// Rethrown as-is so its own error code is not replaced by -1.
			throw ex;
		}
		catch ( SQLException ex )
		{
			// Driver errors are reported as code -1 carrying the exception text.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * Prepares and executes the queries
	 * <br>Opens the database connections and executes the specified methods
	 * @return true when no exceptions
	 * @throws GcqsQuerySystemException if there is any exception
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Prepares and executes the queries
	 * <br>Opens the database connections and executes the specified methods
	 * @return true when no exceptions
	 * @throws GcqsQuerySystemException if there is any exception
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// closeStatements also returns a pooled connection, so prepare then takes a fresh one.
			// A failure while closing is wrapped as code -1, and nothing is executed.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );

			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * Returns the results of the last execution
	 * @return a Vector containing for each query a Vector with the
	 * query name and its corresponding ResultSet
	 */
	public Vector getResults(){
		// Returns the internal vector itself. It is null until the first execution in which all
		// twelve queries succeed.
		return vResultSet;
	}

	/**
	 * Closes all the statements contained in the querys.
	 * @throws SQLException if there is any exception
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		// Preparestatement solWorkCount statements closing
		try
		{
			if ( solWorkCount != null )
				solWorkCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		// The field is cleared even when close failed, so a later call never closes the same
		// statement twice.
		solWorkCount = null;

		// Preparestatement wordCount statements closing
		try
		{
			if ( wordCount != null )
				wordCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		wordCount = null;

		// Preparestatement mactCount statements closing
		try
		{
			if ( mactCount != null )
				mactCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		mactCount = null;

		// Preparestatement tasksCount statements closing
		try
		{
			if ( tasksCount != null )
				tasksCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		tasksCount = null;

		// Preparestatement docsIntCount statements closing
		try
		{
			if ( docsIntCount != null )
				docsIntCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		docsIntCount = null;

		// Preparestatement reglamCount statements closing
		try
		{
			if ( reglamCount != null )
				reglamCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		reglamCount = null;

		// Preparestatement inspeccCount statements closing
		try
		{
			if ( inspeccCount != null )
				inspeccCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		inspeccCount = null;

		// Preparestatement groupCount statements closing
		try
		{
			if ( groupCount != null )
				groupCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		groupCount = null;

		// Preparestatement peopleCount statements closing
		try
		{
			if ( peopleCount != null )
				peopleCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		peopleCount = null;

		// Preparestatement projectCount statements closing
		try
		{
			if ( projectCount != null )
				projectCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		projectCount = null;

		// Preparestatement groupRelCount statements closing
		try
		{
			if ( groupRelCount != null )
				groupRelCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		groupRelCount = null;

		// Preparestatement installCount statements closing
		try
		{
			if ( installCount != null )
				installCount.close();
			}
			catch( SQLException ex ) {
				strError += "Msg=" + ex.getMessage() +  ", Error code=" +
							ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
				bError = true;
			}
		installCount = null;

		// The connection is only released when every statement closed cleanly
		if ( bError || ( ! closeConnections()) )
			throw new SQLException(strError);
	}

	/**
	 * Prepares the querys
	 * @throws SQLException if there is any exception
	 * @throws GcqsQuerySystemException if the number of queries does not match
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{

		// One argument block per query, in index order. This is checked before any connection is
		// taken. A null vArguments (execute() without init) fails here with NullPointerException.
		if ( vArguments.size() != 12 )
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

	// Preparing the statement solWorkCount in the index position 0
		solWorkCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_EM_SOLICITUD_TRABAJO   WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// COUNT(*) always yields exactly one row, so LIMIT 1 changes nothing and CONTADOR is the
		// full number of matches, not a value capped at 1. setMaxRows(0) is the JDBC value for no
		// row limit, matching the zeros in getMaxNumberOfRecords.
		solWorkCount.setMaxRows(0);

	// Preparing the statement wordCount in the index position 1
		wordCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_EM_OT_ELEMENTOS   WHERE    ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		wordCount.setMaxRows(0);

	// Preparing the statement mactCount in the index position 2
		mactCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_EM_ACCION_MANTENIMIENTO   WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? ) AND (COD_ESTADO = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		mactCount.setMaxRows(0);

	// Preparing the statement tasksCount in the index position 3
		tasksCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_EM_TAREAS   WHERE    ( CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		tasksCount.setMaxRows(0);

	// Preparing the statement docsIntCount in the index position 4
		docsIntCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_EM_DOCUMENTO_INT   WHERE    ( CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		docsIntCount.setMaxRows(0);

	// Preparing the statement reglamCount in the index position 5
		reglamCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_ML_REGLAMENTO   WHERE    ( ID_NODO_CONEXION = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		reglamCount.setMaxRows(0);

	// Preparing the statement inspeccCount in the index position 6
		inspeccCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_ML_INSPECCION   WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		inspeccCount.setMaxRows(0);

	// Preparing the statement groupCount in the index position 7
		groupCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_INV_AGRUPACION   WHERE    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		groupCount.setMaxRows(0);

	// Preparing the statement peopleCount in the index position 8
		peopleCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_PERS_NODO   WHERE    ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		peopleCount.setMaxRows(0);

	// Preparing the statement projectCount in the index position 9
		projectCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_EM_PROYECTO   WHERE    ( ID_NODO_GESTION = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		projectCount.setMaxRows(0);

	// Preparing the statement groupRelCount in the index position 10
		groupRelCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM CENMAN_EM_AC_MTO_GRUPO_RELAC   WHERE    ( ID_NODO_GESTION = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		groupRelCount.setMaxRows(0);

	// Preparing the statement installCount in the index position 11
		installCount=conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR    FROM   CENMAN_PARAMETRIZACION_INSTALC   WHERE    ( CENMAN_PARAMETRIZACION_INSTALC.ID_NODO_GESTION = ? ) LIMIT 1 ",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		installCount.setMaxRows(0);

	}

	/**
	 * Opens needed database connections
	 * @return true if the operation was carried out successfully
	 */
	private boolean openConnections(){
		boolean bOk=true;
		strError =  new String();
		// An externally supplied connection is never taken from the pool
		if (!bSetConnection) 
		{
				try {
					// An already held connection is reused. A new one is requested only when none
					// is held.
					if (conndbcenman==null)
						conndbcenman=refPool.getConnection("dbcenman","CENMAN_INV_DeleteElementsCheck");
				} catch (Exception excp) {
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
		}
		return bOk;
	}

	/**
	 * Closes all the opened database connections
	 * @return true if the operation was carried out successfully
	 */
	private boolean closeConnections(){
		boolean bOk=true;
		strError =  new String();
		// An externally supplied connection is never returned to the pool
		if (!bSetConnection) 
		{
			try {
				if (conndbcenman!=null)
					refPool.freeConnection("dbcenman", "CENMAN_INV_DeleteElementsCheck", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the same connection is never handed back
			// twice.
			conndbcenman=null;
		}
		return bOk;
	}

	/**
	 * Function that executes the queries
	 * @return true when no exceptions
	 * @throws GcqsQuerySystemException if there is any exception
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux;

			// Results are built in a local vector and published only after all twelve queries
			// succeed. If any query fails, vResultSet keeps the previous run's results, or stays
			// null.
			vResultSetAux = new Vector(12);

			// Query 0
			
			Vector vSolWorkArgs = (Vector)vArguments.get(0);
			// Each block must hold exactly the number of values its query binds. A mismatch raises
			// code 1 before that query runs, and the earlier queries' ResultSets are left open on
			// their statements.
			if ( vSolWorkArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			// The id arrives as a String and goes through double before becoming a long. "12.7"
			// binds 12 and "1e3" binds 1000. Ids above 2^53 lose precision: "9007199254740993"
			// binds 9007199254740992. Non-numeric text or a non-String element ends up as error
			// code -2.
			solWorkCount.setLong ( 1, (Double.valueOf((String)vSolWorkArgs.get(0)).longValue()));
			
			
			Vector vSolWorkQuery = new Vector(2);
			vSolWorkQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_SOL_WORK_QUERY");
			// The ResultSet is stored still open and belongs to its statement. It must be read
			// before the next execute(method, args) or closeStatements, because closing a
			// statement closes its ResultSet.
			vSolWorkQuery.add(1,solWorkCount.executeQuery()); 
			vResultSetAux.add(0,vSolWorkQuery);
			// Query 1
			
			Vector vWordArgs = (Vector)vArguments.get(1);
			if ( vWordArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			wordCount.setLong ( 1, (Double.valueOf((String)vWordArgs.get(0)).longValue()));
			
			
			Vector vWordQuery = new Vector(2);
			vWordQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_WORD_QUERY");
			vWordQuery.add(1,wordCount.executeQuery()); 
			
			vResultSetAux.add(1,vWordQuery);
			// Query 2
			
			Vector vMactArgs = (Vector)vArguments.get(2);
			if ( vMactArgs.size() != 2 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			mactCount.setLong ( 1, (Double.valueOf((String)vMactArgs.get(0)).longValue()));
			// Second parameter of mactCount. Only maintenance actions whose COD_ESTADO equals this
			// string are counted. This is the only block that takes two arguments.
			mactCount.setString( 2, (String)vMactArgs.get(1));
			
			
			Vector vMactQuery = new Vector(2);
			vMactQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_MACT_QUERY");
			vMactQuery.add(1,mactCount.executeQuery()); 
			
			vResultSetAux.add(2,vMactQuery);
			// Query 3
			
			Vector vTasksArgs = (Vector)vArguments.get(3);
			if ( vTasksArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			tasksCount.setLong ( 1, (Double.valueOf((String)vTasksArgs.get(0)).longValue()));
			
			
			Vector vTasksQuery = new Vector(2);
			vTasksQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_TASKS_QUERY");
			vTasksQuery.add(1,tasksCount.executeQuery()); 
			vResultSetAux.add(3,vTasksQuery);
			// Query 4
			
			Vector vDocsIntArgs = (Vector)vArguments.get(4);
			if ( vDocsIntArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			docsIntCount.setLong ( 1, (Double.valueOf((String)vDocsIntArgs.get(0)).longValue()));
			
			
			Vector vDocsIntQuery = new Vector(2);
			vDocsIntQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_DOCS_INT_QUERY");
			vDocsIntQuery.add(1,docsIntCount.executeQuery()); 
			vResultSetAux.add(4,vDocsIntQuery);
			// Query 5
			
			Vector vReglamArgs = (Vector)vArguments.get(5);
			if ( vReglamArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			// reglamCount filters on ID_NODO_CONEXION, so this block carries that node id rather
			// than an element id.
			reglamCount.setLong ( 1, (Double.valueOf((String)vReglamArgs.get(0)).longValue()));
			
			
			Vector vReglamQuery = new Vector(2);
			vReglamQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_REGLAM_QUERY");
			vReglamQuery.add(1,reglamCount.executeQuery()); 
			vResultSetAux.add(5,vReglamQuery);
			// Query 6
			
			Vector vInspeccArgs = (Vector)vArguments.get(6);
			if ( vInspeccArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			inspeccCount.setLong ( 1, (Double.valueOf((String)vInspeccArgs.get(0)).longValue()));
			
			
			Vector vInspeccQuery = new Vector(2);
			vInspeccQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_INSPECC_QUERY");
			vInspeccQuery.add(1,inspeccCount.executeQuery()); 
			vResultSetAux.add(6,vInspeccQuery);
			// Query 7
			
			Vector vGroupArgs = (Vector)vArguments.get(7);
			if ( vGroupArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			groupCount.setLong ( 1, (Double.valueOf((String)vGroupArgs.get(0)).longValue()));
			
			
			Vector vGroupQuery = new Vector(2);
			vGroupQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_GROUP_QUERY");
			vGroupQuery.add(1,groupCount.executeQuery()); 
			vResultSetAux.add(7,vGroupQuery);
			// Query 8
			
			Vector vPeopleArgs = (Vector)vArguments.get(8);
			if ( vPeopleArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			peopleCount.setLong ( 1, (Double.valueOf((String)vPeopleArgs.get(0)).longValue()));
			
			
			Vector vPeopleQuery = new Vector(2);
			vPeopleQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_PEOPLE_QUERY");
			vPeopleQuery.add(1,peopleCount.executeQuery()); 
			vResultSetAux.add(8,vPeopleQuery);
			// Query 9
			
			Vector vProjectArgs = (Vector)vArguments.get(9);
			if ( vProjectArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			// projectCount filters on ID_NODO_GESTION.
			projectCount.setLong ( 1, (Double.valueOf((String)vProjectArgs.get(0)).longValue()));
			
			
			Vector vProjectQuery = new Vector(2);
			vProjectQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_PROJECT_QUERY");
			vProjectQuery.add(1,projectCount.executeQuery()); 
			vResultSetAux.add(9,vProjectQuery);
			// Query 10
			
			Vector vGroupRelArgs = (Vector)vArguments.get(10);
			if ( vGroupRelArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			// groupRelCount filters on ID_NODO_GESTION.
			groupRelCount.setLong ( 1, (Double.valueOf((String)vGroupRelArgs.get(0)).longValue()));
			
			
			Vector vGroupRelQuery = new Vector(2);
			vGroupRelQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_GROUP_REL_QUERY");
			vGroupRelQuery.add(1,groupRelCount.executeQuery()); 
			vResultSetAux.add(10,vGroupRelQuery);
			// Query 11
			
			Vector vInstallArgs = (Vector)vArguments.get(11);
			if ( vInstallArgs.size() != 1 )
				 throw new GcqsQuerySystemException ( 1, "Invalid number of arguments");

			// installCount filters on ID_NODO_GESTION.
			installCount.setLong ( 1, (Double.valueOf((String)vInstallArgs.get(0)).longValue()));
			
			
			Vector vInstallQuery = new Vector(2);
			vInstallQuery.add(0,"CENMAN_INV_EQUIPMENTS_DELETE_INSTALC_QUERY");
			vInstallQuery.add(1,installCount.executeQuery()); 
			vResultSetAux.add(11,vInstallQuery);

			vResultSet = vResultSetAux;

			return true;

		}

		catch ( SQLException sqlex )
		{
			// SQLException maps to -1 and query-system errors pass through unchanged. Anything
			// else maps to -2, for example a non-String argument, bad number text or a short
			// argument block.
			throw new GcqsQuerySystemException ( -1, sqlex.toString());
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}

		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException ( -2, ex.toString());
		}
	 }
}
