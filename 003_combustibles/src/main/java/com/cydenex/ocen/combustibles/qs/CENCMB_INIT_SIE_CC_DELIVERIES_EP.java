/*
 * Runs one parameterized SQL query through the IExecutorMethod interface. The query returns, per
 * month and fuel subtype, summed transferred quantities and their valued amounts for fuel type 1
 * supply units tied to the given centrals' ratios. Either init or the argument-taking execute
 * stores the arguments. execute then closes the previous statement and any pooled connection.
 * prepare validates and binds the arguments on a connection, and executeQuerys runs the query and
 * stores the cursor in vResultSet, which getResultSet and getResults read back. A connection
 * injected with setConnection is used as is, otherwise one is borrowed from the shared pool for
 * each run.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_SIE_CC_DELIVERIES_EP implements IExecutorMethod {
/*** Attributes ***/
	private String strError;
	private String strMethodName;
	/**
	 * Expected shape: a Vector with exactly one element, itself a three-element Vector holding a
	 * String[] of central codes, then two date strings in 'YYYY-MM-DD' form.
	 */
	private Vector vArguments;
	/**
	 * Holds one entry, a two-element Vector of query name and ResultSet; it stays null until the
	 * first successful run, so getResultSet needs a prior execute.
	 */
	private Vector vResultSet;
	/**
	 * Set once a caller supplies a connection and never cleared afterwards, so from then on
	 * openConnections and closeConnections leave the pool alone.
	 */
	private boolean bSetConnection;
	/**
	 * The ResultSet stored in vResultSet comes from this statement, and JDBC closes it when the
	 * statement is closed, so results must be read before the next execute or closeStatements.
	 */
	private PreparedStatement preparedStatement;
	
	/*** Connection pool instance ***/
	private Pool refPool;
	
	/**** Connection ****/
	private Connection conndbcencom;
	
	/*** CONSTRUCTORS ***/
	public CENCMB_INIT_SIE_CC_DELIVERIES_EP() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		preparedStatement = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	@Override
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,
					 long lProfileId,String strLanguage,String strCountry) {
		// The user, profile and locale parameters are ignored, and no query runs until execute is
		// called.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/*** UTILITIES ***/
	@Override
	public void setConnection(Connection conn) {
		// A null connection is ignored. On the first injection bSetConnection is still false, so a
		// pooled connection held so far is returned before being replaced.
		if(conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	@Override
	public Vector getMaxNumberOfRecords() {
		// Zero matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/*** EXECUTE OPERATIONS ***/
	@Override
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this query name is known; any other name raises NameNotFoundException with code 13.
		if(strQueryName.equals("CENCMB_GET_SIE_CC_DELIVERIES_EP_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L,strQueryName);
	}
	
	@Override
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	@Override
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first releases the previous statement and pooled connection, because prepare
			// overwrites both.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex) {
			// SQL failures from closing or preparing surface as code -1.
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	@Override
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	@Override
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
		//Close cursors and free resources
		try {
			// Arguments are replaced only after the close succeeds, so a failed close leaves the
			// previous ones in place.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) { throw ex; }
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	@Override
	public Vector getResults() { return vResultSet; }

	@Override
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try { if(preparedStatement != null) preparedStatement.close(); }
		catch(SQLException sqlex) {
			strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not retry the same statement.
		preparedStatement = null;
		// Fails if either the statement or the pooled connection could not be released.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}
	
	/**
	 * Validation raises code 6 for a wrong outer size, 1 for a wrong inner size, 19 for an empty
	 * array, and 11 or 12 for a value of the wrong type.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		//Arguments number is validated
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
			  "Arguments blocks and number queries do not match");

		//Connections to DBs are opened
		if(!openConnections()) throw new SQLException(strError);

		//Statements are created and prepared
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Exactly three values are needed: the centrals array and two dates.
		if(vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		/*** CENCMB_GET_SIE_CC_DELIVERIES_EP_QUERY query ***/
		boolean bArrayExpected = false;
		try {
			// Joins ratio-linked supply units with their delivery frames, histories and payment
			// forecasts, and keeps the latest transfer record per frame within the date range.
			// Each quantity is multiplied by a real or estimated value chosen through DECODE on
			// state and month. Negative products count as zero in IMPORTE.
			PatternTemplateSQL template = new PatternTemplateSQL("SELECT    TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA ,    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS) CANT_TRANS,   SUM(DECODE (SIGN (CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS * DECODE (CENCMB_UNIDAD_SUMIN.COD_ESTADO , 'CER' , DECODE ( TO_CHAR (CENCMB_HISTORICOS.FEC_CAMBIO, 'YYYY-MM'), TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ), DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL) , DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM) ) , DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM))    ), -1 , 0 , CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS * DECODE(CENCMB_UNIDAD_SUMIN.COD_ESTADO, 'CER', DECODE (TO_CHAR (CENCMB_HISTORICOS.FEC_CAMBIO, 'YYYY-MM'), TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ), DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL), DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)), DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM) )    )) AS IMPORTE    FROM    (SELECT DISTINCT VCUS.N_MARCOS_ENTREGA,    VCUS.N_UNIDAD_SUMIN    FROM CENCMB_RATIOS_CONSUMO RATIO,    CENCMB_VALOR_COMPRA_US VCUS    WHERE    RATIO.COD_CENTRAL IN ( ? )    AND    RATIO.COD_TIPO_RATIO='FIR'    AND    RATIO.FEC_RATIO BETWEEN ADD_MONTHS(TO_DATE ( ? , 'YYYY-MM-DD' ),-1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )    AND    VCUS.N_RATIOS_CONSUMO=RATIO.N_RATIOS_CONSUMO    ) RATIOS,    CENCMB_MARCOS_ENTREGA ,    CENCMB_UNIDAD_SUMIN ,    CENCMB_MERM_TRAN_RECH_VIRT ,    CENCMB_HISTORICOS,    CENCMB_PREVIS_PAGO,   CENCMB_PREVPAGO_REPARTO    WHERE    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIOS.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIOS.N_MARCOS_ENTREGA    AND    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = 1    AND    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' )    AND    CENCMB_HISTORICOS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_HISTORICOS.COD_ESTADO=CENCMB_UNIDAD_SUMIN.COD_ESTADO    AND    (    (    CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR'    AND    CENCMB_HISTORICOS.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )    )    OR    (    CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CER' , 'CFI' )    AND    CENCMB_HISTORICOS.FEC_CAMBIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) )    )    AND    CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    AND    CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    AND    CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = ( SELECT MAX(MERM.FEC_REGISTRO) FROM    CENCMB_MERM_TRAN_RECH_VIRT MERM WHERE    MERM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    AND    MERM.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    AND    MERM.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ))    AND    CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN= CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND    CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO    AND    ((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND    ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))    OR    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)))    OR    (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND    ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))    OR    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))    AND    CENCMB_PREVPAGO_REPARTO.MES = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM') ))   GROUP BY   TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ),   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE");
			// Tells the catch below which cast was under way: true while element 0 is cast to
			// String[], false for the later String casts. A String in slot 0 yields code 11, and
			// an Integer in slot 1 yields code 12.
			bArrayExpected = true;
			if(((String[])vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L,
				  "Empty arrays not allowed");
			// The first date is bound at indexes 1, 4 and 6, and the second date at indexes 2, 3,
			// 5 and 7.
			template.setArgumentArray(0,(String[])vQueryArgument.get(0),1);
			bArrayExpected = false;
			template.setArgument(1,(String)vQueryArgument.get(1),0);
			bArrayExpected = false;
			template.setArgument(2,(String)vQueryArgument.get(2),0);
			bArrayExpected = false;
			template.setArgument(3,(String)vQueryArgument.get(2),0);
			bArrayExpected = false;
			template.setArgument(4,(String)vQueryArgument.get(1),0);
			bArrayExpected = false;
			template.setArgument(5,(String)vQueryArgument.get(2),0);
			bArrayExpected = false;
			template.setArgument(6,(String)vQueryArgument.get(1),0);
			bArrayExpected = false;
			template.setArgument(7,(String)vQueryArgument.get(2),0);
			try {
				// The browse mode becomes the result set type with read-only concurrency. A
				// missing binding from getCompleteForm is rethrown as SQLException, which execute
				// wraps with code -1.
				preparedStatement = conndbcencom.prepareStatement(template.getCompleteForm(),
				  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				preparedStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex) {
			throw new GcqsQuerySystemException(
				(bArrayExpected) ? 11L : 12L,
				((bArrayExpected) ? "An array value" : "A primitive value") + " was expected"
				);
		}
	}//prepare
	
	
	private boolean openConnections() {
		// A pooled connection is borrowed only when none was injected and none is held. On failure
		// the message goes to strError, and prepare throws it as an SQLException.
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {
			try { if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom",
					  "CENCMB_INIT_SIE_CC_DELIVERIES_EP");
			}
			catch(Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// An injected connection is never closed or returned here, so the caller keeps ownership
		// of it.
		if(!bSetConnection) {
			try { if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_SIE_CC_DELIVERIES_EP", conndbcencom);
			}
			catch(Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeing failed, so the next run borrows a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// vResultSet is replaced only after executeQuery succeeds, so a failed run keeps the
			// previous vector.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			/*** CENCMB_GET_SIE_CC_DELIVERIES_EP_QUERY query ***/
			vResultSetQuery.add(0,"CENCMB_GET_SIE_CC_DELIVERIES_EP_QUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(Exception ex) {
			// Any non-SQL failure during execution is reported with code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}//executeQuerys
	
}//CENCMB_INIT_SIE_CC_DELIVERIES_EP
