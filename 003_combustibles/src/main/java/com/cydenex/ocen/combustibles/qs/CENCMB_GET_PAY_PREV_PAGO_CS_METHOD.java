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
 * Runs one query that totals the paid quantity of deliveries. It expects one argument block of six
 * string values and exposes its result under the name CENCMB_GET_PAY_PREV_PAGO_CS_QUERY.
 */
public class CENCMB_GET_PAY_PREV_PAGO_CS_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * This method should initialize the query
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * This method should set the connection to the database
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null) {
			// Any pooled connection is released first. From here on bSetConnection stays true, so
			// opening and closing never touch the pool and the caller keeps ownership of conn.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * This method returns the maximum number of records of the results.
	 * @return Vector Number of maximun records.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Method that returns a ResultSet.
	 * @param String strQueryName ResultSet to return.
	 * @return ResultSet ResultSet of the <strQueryName> name.
	 * @throws NameNotFoundException Error accesing to the name <strQueryName>.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_PAY_PREV_PAGO_CS_QUERY")) {
			// Valid only after a successful execute, since vResultSet is null before that. Element
			// 0 of the block is the query name and element 1 is the result set.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L,strQueryName);
		}
	}	
	
	/**
	 * This method should execute the query whose arguments are defined
	 * previously
	 * @return true if it has been executed correctly
	 * @exception GcqsQuerySystemException When there are an errror executing the external query.
	 */
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return this.execute( ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			ex.toString());
		}
	}

	/**
	 * This method should execute the query <strMethod> with the arguments <vArgumentsParam>
	 * @return true if it has been executed correctly
	 * @exception GcqsQuerySystemException When there are an errror executing the external query.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return this.execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			// Closing the previous statement also closes the result set it produced, so results
			// from an earlier call are unusable after this. A pooled connection is released here
			// and taken again in prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments	   = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
			ex.toString());
		}
	}

	/**
	 * This method should return the result of the query.
	 * The returned vector will have as much componentes as many queries are
	 * associated to a method 
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
     * This method should close all the statements.
	 * @exception SQLException When there are an error closing the statements. 
	 */
	public void closeStatements()
		throws SQLException
	{
		this.strError   = new String();
		boolean errClose = false;
		
		try {
			if (this.ps0 != null) {
				this.ps0.close();
			}
		} catch(SQLException sqlex) {
			this.strError = this.strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			errClose = true;
		}
		// Cleared even when close failed, so the next call does not try to close it again.
		this.ps0   = null;
		// Short-circuit: if the statement failed to close, the connection is not released and the
		// thrown message is the statement's. Otherwise closeConnections resets strError and any
		// message is its own.
		if (errClose || !closeConnections()) {
			throw new SQLException(this.strError);
		}
	}

	// Reservadas para uso interno o para definir los diferentes query java
	// Internal method to prepare the statements
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Check that we have as much as many sets of arguments than queries
		if (this.vArguments.size() != 1) {
			// There is one query, so there must be exactly one argument block.
			throw new GcqsQuerySystemException(6L,
			"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(this.strError);
		}

		// The inner select groups by delivery, so each delivery's quantity counts once however
		// many rows the joins produce. The outer SUM gives a single row whose value is NULL when
		// nothing matches. Parameters are 1 N_CONCEPTOS_MARCO, 2 N_UNIDAD_SUMIN, 3
		// N_CONTSERV_CONCEPTOS, 4 NOM_CONCEPTO, and 5 and 6 the first and last day as YYYY-MM-DD.
		// The last day is extended to 23.59.59 so that whole day is included. NOM_CONCEPTO only
		// filters when COD_COND_PAGOS is 'CON' and MED.COD_MEDIO_ENT is not null.
		this.ps0 = this.conndbcencom.prepareStatement("SELECT SUM (CANTIDAD_ENT_PAGO) AS NUM_UNIDADES   FROM ( SELECT    CENCMB_ENTREGAS.N_ENTREGAS ,   	 CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ,    CENCMB_ENTREGAS.COD_MEDIO_ENT   FROM   	 CENCMB_ENTREGAS,   	 CENCMB_CONT_SERVICIOS,   	 CENCMB_CONCEPTOS_MARCO,    CENCMB_CONTSERV_CONCEPTOS,   	 CENCMB_MARCOS_ENTREGA,   	 (SELECT COD_MEDIO_ENT, N_MARCOS_ENTREGA FROM CENCMB_CONCEPTOS_MARCO WHERE N_CONCEPTOS_MARCO = ? ) MED   WHERE   	 CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?   AND   	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = MED.N_MARCOS_ENTREGA   AND 	    CENCMB_ENTREGAS.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS 	   AND   	CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS = ?   AND   	CENCMB_ENTREGAS.N_CONT_SERVICIOS= CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS   AND    CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_ENTREGAS.N_CONT_SERVICIOS   AND    CENCMB_ENTREGAS.COD_ESTADO NOT IN ('PEN' , 'REC', 'VIR')   AND    ((CENCMB_CONT_SERVICIOS.COD_COND_PAGOS <> 'CON' OR MED.COD_MEDIO_ENT IS NULL)   	OR   	(CENCMB_CONT_SERVICIOS.COD_COND_PAGOS = 'CON'   	AND   	 MED.COD_MEDIO_ENT IS NOT NULL   	AND   	 CENCMB_ENTREGAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO   	AND   	 CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = ?   	))   AND   	CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   AND   	TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )   GROUP BY CENCMB_ENTREGAS.N_ENTREGAS ,   	 CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ,    CENCMB_ENTREGAS.COD_MEDIO_ENT) ENTREGAS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.ps0.setMaxRows(0);
	}

	// Returns true if the connection is successfull
	private boolean openConnections()
	{
		boolean errConex = false;
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			// Get the connection to dbcencom
			try {
				if (this.conndbcencom == null) {
					// The connection is taken lazily and reused while held. The class name
					// identifies the requester to the pool.
					this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_PAY_PREV_PAGO_CS_METHOD");
				}
			} catch(Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				errConex = true;
			}
		
			if (errConex)
			{
				bOk = false;
			}
		}

		return bOk;
	}

	// Returns true if the connection is released successfully
	private boolean closeConnections()
	{
		boolean errCon   = false;
		boolean bOk = true;

		this.strError = new String();
		if (!this.bSetConnection) {
			// Release the connection to dbcencom
			try {
				if (this.conndbcencom != null) {
					this.refPool.freeConnection("dbcencom", "CENCMB_GET_PAY_PREV_PAGO_CS_METHOD",
					this.conndbcencom);
				}
			} catch(Exception excp) {
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				errCon = true;
			}
			// Cleared even if freeing failed, so this object never frees the same connection
			// twice.
			this.conndbcencom = null;
		
			if (errCon)
			{
				bOk = false;
			}
		}

		return bOk;		
	}


	// Execute the queries. Return true if ok
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		Vector   vResultSetAux = null;
		Vector   vResultSetQuery = null;
		Vector   vQueryArgument = null;
	
		try {
			vResultSetAux = new Vector(1);

			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 6) {
				throw new GcqsQuerySystemException(1L,
				"Invalid number of arguments");
			}

			// Numeric arguments arrive as strings and pass through Double, so "12.0" and "12.7"
			// both bind 12. A non-numeric or null value ends as error -2, and integers above 2^53
			// may not survive exactly.
			this.ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			this.ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
			this.ps0.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
			this.ps0.setString(4, (String) vQueryArgument.get(3));
			this.ps0.setString(5, (String) vQueryArgument.get(4));
			this.ps0.setString(6, (String) vQueryArgument.get(5));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_PAY_PREV_PAGO_CS_QUERY");
			// The result set stays open and belongs to ps0 until the next closeStatements.
			vResultSetQuery.add(1,this.ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only on success, so a failed run leaves the previous results in place.
			this.vResultSet = vResultSetAux;
		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
			sqlex.toString());
		}catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L,
			ex.toString());
		}

		return true;
	}
}
