/*
 * Runs three read-only SQL lookups for one identifier each and hands back their result sets, each
 * tagged with a query name, through the IExecutorMethod contract. `init` stores the method name,
 * the argument blocks and the upper-cased language. `setConnection` may hand in a caller-owned
 * connection; otherwise one is taken from the pool. Each `execute` overload goes through
 * `prepare`, which checks for three argument blocks, opens the connection and prepares all three
 * statements, and then through `executeQuerys`, which binds one id per statement and stores the
 * results. `closeStatements` closes the statements and frees a pooled connection, so results
 * should be read through `getResultSet` or `getResults` before calling it.
 */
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
GCQS query.
*/

public class CENMAN_EM_DetailedWaitWorkOrder_Query
	implements IExecutorMethod
{
	
	/**
	 * Collects error text from the close and open helpers; it becomes the message of the
	 * SQLException thrown by closeStatements or prepare.
	 */
	private String		strError = null;
	
	private String		strMethodName = null;
	/**
	 * Expected to be a Vector of exactly three Vectors, each holding one String with a numeric id,
	 * in the same order as the three queries.
	 */
	private Vector		vArguments = null;
	/**
	 * Holds three two-element Vectors, [query name, ResultSet], at indexes 0 to 2; stays null
	 * until executeQuerys has run all three queries.
	 */
	private Vector		vResultSet = null;

	/**
	 * True once a caller has supplied a connection; openConnections and closeConnections then
	 * neither fetch nor free it, leaving its lifetime to the caller.
	 */
	private boolean		bSetConnection = false;
	/**
	 * Upper-cased language code that replaceLanguage puts in place of every LAN_i18N placeholder
	 * in the SQL text.
	 */
	private String		strLanguageUser = null;

	private PreparedStatement psLoadModifyWorkOrder = null;
	private PreparedStatement psDetailedWaitWorkOrder = null;
	private PreparedStatement psDetailedPendingSpare = null;

	// Private object reference
	
	private Pool refPool = Pool.getInstance();

	// Connections
	
	private Connection conndbcenman = null;

	/**
	Init services
	*/
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
		String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		// A null language throws NullPointerException here, because toUpperCase is called on it.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	/**
	Set connection
	*/

	public void setConnection(Connection conn)
	{
		// A null argument is ignored, so the current connection and mode stay as they are.
		if(conn != null)
		{
			// Runs while bSetConnection is still false, so a pooled connection already held is
			// returned to the pool before the caller's connection replaces it.
			this.closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}

	/**
	Get the maximum number of the executable queries. Not implemented
	@return Max possible number of routines
	*/

	public Vector getMaxNumberOfRecords()
	{
		// One zero entry for each of the three queries.
		Vector vMaxNumberOfRecords = new Vector(3);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	Get a result set, given the query name
	@param strQueryName Name of the query
	@return ResultSet
	@throw NameNotFoundException name not found exception
	*/

	public ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException
	{
		// Names must match exactly; element 1 of each stored pair is the ResultSet. A successful
		// execute must come first, since vResultSet is null before then.
		if(strQueryName.equals("CENMAN_EM_LOAD_MODIFY_WORKORDER_QUERY") == true)
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if(strQueryName.equals("CENMAN_EM_DETAILED_WAIT_WORK_ORDER_QUERY") == true)
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if(strQueryName.equals("CENMAN_EM_DETAILED_PENDING_SPARE_QUERY") == true)
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		// Any other name is rejected with code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	Execute the Query. 
	BrowseMode = ResultSet.TYPE_FORWARD_ONLY
	@see java.sql.ResultSet.TYPE_FORWARD_ONLY
	@return true = OK, false = Nok
	@throw GcqsQuerySystemException
	*/

	public boolean execute() 
		throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	Execute the Query
	@param nBrowseMode Browse mode (See statement)
	@return true = OK, false = Nok
	@throw GcqsQuerySystemException
	*/

	public boolean execute(int nBrowseMode) 
		throws GcqsQuerySystemException
	{
		try
		{
			// prepare must run first because it creates the statements that executeQuerys binds.
			// This overload does not close earlier statements first.
			this.prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQL failures from preparing or connecting are wrapped with code -1.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	Execute the Query
	BrowseMode = ResultSet.TYPE_FORWARD_ONLY
	@return true = OK, false = Nok
	@param strMethod Method name
	@param vArgumentsParam Query arguments
	@throw GcqsQuerySystemException
	@see java.sql.ResultSet.TYPE_FORWARD_ONLY
	*/

	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	Execute the Query
	@param strMethod Method name
	@param vArgumentsParam Query arguments
	@param nBrowseMode Browse mode (See statement)
	@return true = OK, false = Nok
	@throw GcqsQuerySystemException
	*/

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statements also closes their JDBC result sets, so results from a
			// previous execute can no longer be used after this call. A pooled connection is freed
			// here and fetched again in prepare.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	Gets the results of the query
	@return Query results
	*/

	public Vector getResults()
	{
		// Null before the first successful execute.
		return this.vResultSet;
	}

	/**
	Close statements
	@throw SQLException
	*/

	public void closeStatements()
		throws SQLException
	{
		// Starts a fresh error message for this round of closing.
		this.strError = new String();
		boolean bError = false;

		try
		{
			if(this.psLoadModifyWorkOrder != null)
			{
				this.psLoadModifyWorkOrder.close();
			}
		}
		catch(SQLException sqlex)
		{
			// The error is recorded and closing continues, so a failure on one statement does not
			// stop the others from being closed.
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared whether or not close succeeded, so a later prepare always builds a new
		// statement.
		this.psLoadModifyWorkOrder = null;

		try
		{
			if(this.psDetailedWaitWorkOrder != null)
			{
				this.psDetailedWaitWorkOrder.close();
			}
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psDetailedWaitWorkOrder = null;

		try
		{
			if(this.psDetailedPendingSpare != null)
			{
				this.psDetailedPendingSpare.close();
			}
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psDetailedPendingSpare = null;

		// Close connection
		
		if(bError == true || this.closeConnections() == false)
		{
			throw new SQLException(strError);
		}
	}

	/**
	Prepare all the statements
	@param nBrowseMode Browse mode
	@throw SQLException
	@throw GcqsQuerySystemException
	*/
	
	private void prepare(int nBrowseMode) 
		throws SQLException, GcqsQuerySystemException
	{
		// Check argument data
		
		if(vArguments.size() != 3)
		{
			// Checked before any connection is opened; the error code is 6.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// Open or get connections
		
		if(this.openConnections() == false)
		{
			// openConnections has already filled strError with the cause.
			throw new SQLException(strError);
		}
	
		// Prepare query

		String sQueryLoadModifyWorkOrder = new String();
		sQueryLoadModifyWorkOrder += "SELECT DISTINCT ";
		sQueryLoadModifyWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , ";
		sQueryLoadModifyWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , ";
		sQueryLoadModifyWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , ";
		// The description comes from the rows returned by CENMAN_F_GET_MAINT_GROUP for one element
		// id. When id_agrupacion is null, decode takes that id from the element row with num_orden
		// 1 or null; otherwise it takes it from cenman_inv_agrupacion. 'LAN_i18N' is replaced with
		// the user language before preparing.
		sQueryLoadModifyWorkOrder += "  ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, ";
		sQueryLoadModifyWorkOrder += "  (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), " ;
		sQueryLoadModifyWorkOrder += "  (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " ;
		sQueryLoadModifyWorkOrder += "  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_EJEC ";
		sQueryLoadModifyWorkOrder += "  FROM ";
		sQueryLoadModifyWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO ";
		sQueryLoadModifyWorkOrder += "  WHERE ";
		// The only bind parameter; executeQuerys fills it from argument block 0.
		sQueryLoadModifyWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?";

		// Replace language identifier
		
		sQueryLoadModifyWorkOrder = replaceLanguage(sQueryLoadModifyWorkOrder, "LAN_i18N", this.strLanguageUser);
			
		// Prepare statement
		
		this.psLoadModifyWorkOrder = this.conndbcenman.prepareStatement
			(sQueryLoadModifyWorkOrder, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// Zero means JDBC applies no row limit.
		this.psLoadModifyWorkOrder.setMaxRows(0);

		// Prepare query

		String sQueryDetailedWaitWorkOrder = new String();
		sQueryDetailedWaitWorkOrder += "SELECT DISTINCT ";
		sQueryDetailedWaitWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO.ID_OT , ";
		sQueryDetailedWaitWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , ";
		sQueryDetailedWaitWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , ";
		sQueryDetailedWaitWorkOrder += "  CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , ";
		sQueryDetailedWaitWorkOrder += "  CENMAN_EM_OT_ESTADOS.COD_MOTIVO , ";
		sQueryDetailedWaitWorkOrder += "  CENBDT_V_USUARIOS.DESCRIPCION AS USUARIO , ";
		sQueryDetailedWaitWorkOrder += "  CENBDT_V_USUARIOS_CL.DESCRIPCION AS COD_RESPONSABLE, ";
		sQueryDetailedWaitWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO.COD_USUARIO_PDA, ";
		sQueryDetailedWaitWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ";
		sQueryDetailedWaitWorkOrder += "  FROM ";
		sQueryDetailedWaitWorkOrder += "  CENMAN_EM_ORDEN_TRABAJO , ";
		sQueryDetailedWaitWorkOrder += "  CENMAN_EM_OT_ESTADOS , ";
		sQueryDetailedWaitWorkOrder += "  CENBDT_V_USUARIOS , ";
		sQueryDetailedWaitWorkOrder += "  CENBDT_V_EM_MOTIVO_OT , ";
		sQueryDetailedWaitWorkOrder += "  CENBDT_V_USUARIOS_CL ";
		sQueryDetailedWaitWorkOrder += "  WHERE ";
		// The (+) markers are Oracle outer joins, but the plain COD_ESTADO = 'ESPERA' filter drops
		// rows that have no matching state row. Results are ordered newest state first.
		sQueryDetailedWaitWorkOrder += "   ( CENMAN_EM_OT_ESTADOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND ";
		sQueryDetailedWaitWorkOrder += "   ( CENMAN_EM_OT_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO ( + ) ) AND ";
		sQueryDetailedWaitWorkOrder += "   ( CENMAN_EM_OT_ESTADOS.COD_MOTIVO = CENBDT_V_EM_MOTIVO_OT.CODIGO ( + ) ) AND ";
		sQueryDetailedWaitWorkOrder += "   ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = 'ESPERA' ) AND ";
		sQueryDetailedWaitWorkOrder += "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) AND ";
		sQueryDetailedWaitWorkOrder += "   ( CENMAN_EM_OT_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS_CL.CODIGO ( + ) ) ";
		sQueryDetailedWaitWorkOrder += "  ORDER BY FEC_ESTADO_TS DESC";

		// Replace language identifier
		
		sQueryDetailedWaitWorkOrder = replaceLanguage(sQueryDetailedWaitWorkOrder, "LAN_i18N", this.strLanguageUser);
			
		// Prepare statement
		
		this.psDetailedWaitWorkOrder = this.conndbcenman.prepareStatement
			(sQueryDetailedWaitWorkOrder, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// No row limit.
		this.psDetailedWaitWorkOrder.setMaxRows(0);

		// Prepare query

		String sQueryDetailedPendingSpare = new String();
		sQueryDetailedPendingSpare += "SELECT DISTINCT ";
		sQueryDetailedPendingSpare += "  CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO , ";
		sQueryDetailedPendingSpare += "  CENMAN_REPUESTO.COD_RPTO , ";
		sQueryDetailedPendingSpare += "  CENMAN_REPUESTO.DES_RPTO , ";
		// The pending amount is CAN_PREVISTA minus CAN_REAL, with a null CAN_REAL counted as 0.
		// For example, 10 planned and 4 real gives 6.
		sQueryDetailedPendingSpare += "   ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA - NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) AS \"CANT_PENDINETE\" ";
		sQueryDetailedPendingSpare += "  FROM ";
		sQueryDetailedPendingSpare += "  CENMAN_EM_OT_PARTE_TRABAJO , ";
		sQueryDetailedPendingSpare += "  CENMAN_EM_OT_PR_REPUESTOS , ";
		sQueryDetailedPendingSpare += "  CENMAN_EM_PARTE_REPUESTOS , ";
		sQueryDetailedPendingSpare += "  CENMAN_REPUESTO ";
		sQueryDetailedPendingSpare += "  WHERE ";
		sQueryDetailedPendingSpare += "   ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_OT_PR_REPUESTOS.ID_OT ) AND ";
		sQueryDetailedPendingSpare += "   ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AND ";
		// Only zero differences are excluded, so an overshoot is kept as a negative amount; for
		// example, 3 planned and 5 real gives -2.
		sQueryDetailedPendingSpare += "   ( ( CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA - NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) ) <> 0 ) AND ";
		sQueryDetailedPendingSpare += "   ( CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND ";
		sQueryDetailedPendingSpare += "   ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? ) ";
		// Parte rows must match on both ID_RPTO and COD_ALMACEN; these are inner joins, so spares
		// with no parte row do not appear.
		sQueryDetailedPendingSpare += "   AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO = CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO ";
		// This SQL contains no LAN_i18N placeholder, so replaceLanguage returns it unchanged.
		sQueryDetailedPendingSpare += "   AND CENMAN_EM_PARTE_REPUESTOS.COD_ALMACEN = CENMAN_EM_OT_PR_REPUESTOS.COD_ALMACEN";
		
		// Replace language identifier
		
		sQueryDetailedPendingSpare = replaceLanguage(sQueryDetailedPendingSpare, "LAN_i18N", this.strLanguageUser);
			
		// Prepare statement
		
		this.psDetailedPendingSpare = this.conndbcenman.prepareStatement
			(sQueryDetailedPendingSpare, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		// No row limit.
		this.psDetailedPendingSpare.setMaxRows(0);

	}
	
	/**
	Replace language identifier in the query
	@param aInput Input string
	@param aOldPattern Old idf LAN_i18N
	@param aNewPattern New idf language
	@return Modified string, if it is possible
	*/
	
	public static String replaceLanguage(String aInput,
									 String aOldPattern,
									 String aNewPattern) {
	    // Without this guard, indexOf("") would match at the same index forever, because startIdx
	    // would never advance.
	    if ( aOldPattern.equals("") ) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    //startIdx and idxOld delimit various chunks of aInput; these 
	    //chunks always end where aOldPattern begins
	    int startIdx = 0;
	    int idxOld = 0;
	    // Matches are found left to right and never overlap. Inserted text is not rescanned
	    // because the search runs on aInput, not on result. For example, "x 'LAN_i18N' y" with
	    // "ES" becomes "x 'ES' y".
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      //grab a part of aInput which does not include aOldPattern
	      result.append( aInput.substring(startIdx, idxOld) );
	      //add aNewPattern to take place of aOldPattern
	      result.append( aNewPattern );
	      
	      //reset the startIdx to just after the current match, to see 
	      //if there are any further matches
	      startIdx = idxOld + aOldPattern.length();
	    }
	    //the final chunk will go to the end of aInput
	    result.append( aInput.substring(startIdx) );
	    // Returns a copy of aInput when no match is found.
	    return result.toString();
	} 


	/**
	Open connections
	@return true = OK, false = Nok
	*/
	
	private boolean openConnections()
	{
		// Stays true when a caller-supplied connection is in use, because nothing needs to be
		// opened.
		boolean bOk = true;

		this.strError = new String();

		if(this.bSetConnection == false)
		{
			// Get dbcenman connection

			try
			{
				// An already-held pooled connection is reused; a new one is fetched only when none
				// is held.
				if(this.conndbcenman == null)
				{
					this.conndbcenman = this.refPool.getConnection
						("dbcenman", "CENMAN_EM_DetailedWaitWorkOrder_Query");
				}
			}
			catch(Exception excp)
			{
				// Any exception from the pool is recorded here, and prepare turns the false result
				// into an SQLException.
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	Close connections
	@return true = OK, false = Nok
	*/
	
	private boolean closeConnections()
	{
		boolean bOk = true;

		this.strError = new String();

		// A caller-supplied connection is never freed or cleared here.
		if(this.bSetConnection == false)
		{
			// Close dbcenman connection

			try
			{
				if(this.conndbcenman != null)
				{
					this.refPool.freeConnection
						("dbcenman", "CENMAN_EM_DetailedWaitWorkOrder_Query", this.conndbcenman);
				}
			}
			catch(Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections fetches a new
			// connection.
			this.conndbcenman = null;
		}
		return bOk;
	}

	/**
	Execute the queries
	@return true = OK, false = Nok
	@throw GcqsQuerySystemException
	*/
		
	private boolean executeQuerys() 
		throws GcqsQuerySystemException
	{
		try
		{
			// Run queries
			
			Vector vResultSetAux = new Vector(3);

			// Argument block i feeds query i; each block must hold exactly one value, otherwise
			// code 1 is thrown.
			Vector vQueryArgument = (Vector)this.vArguments.get(0);

			if(vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// The String is parsed as a Double and then truncated, so "42.9" binds as 42. A
			// non-numeric string or a non-String value falls through to the generic catch as code
			// -2.
			this.psLoadModifyWorkOrder.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_LOAD_MODIFY_WORKORDER_QUERY");
			vResultSetQuery.add(1, this.psLoadModifyWorkOrder.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgumentWaitWorkOrder = (Vector)this.vArguments.get(1);

			if(vQueryArgumentWaitWorkOrder.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			this.psDetailedWaitWorkOrder.setLong(1, new Double((String)vQueryArgumentWaitWorkOrder.get(0)).longValue());
			Vector vResultSetQueryWaitWorkOrder = new Vector(2);
			vResultSetQueryWaitWorkOrder.add(0, "CENMAN_EM_DETAILED_WAIT_WORK_ORDER_QUERY");
			vResultSetQueryWaitWorkOrder.add(1, this.psDetailedWaitWorkOrder.executeQuery());
			vResultSetAux.add(1, vResultSetQueryWaitWorkOrder);

			Vector vQueryArgumentPendingSpare = (Vector)this.vArguments.get(2);

			if(vQueryArgumentPendingSpare.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			this.psDetailedPendingSpare.setLong(1, new Double((String)vQueryArgumentPendingSpare.get(0)).longValue());
			Vector vResultSetQueryPendingSpare = new Vector(2);
			vResultSetQueryPendingSpare.add(0, "CENMAN_EM_DETAILED_PENDING_SPARE_QUERY");
			vResultSetQueryPendingSpare.add(1, this.psDetailedPendingSpare.executeQuery());
			vResultSetAux.add(2, vResultSetQueryPendingSpare);

			// Stored only after all three queries have succeeded, so a failure partway through
			// leaves the previous results in place.
			this.vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// Database errors from binding or running the queries use code -1.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
