/*
 * Builds and runs nine Oracle SQL queries for a report on in-transit fuel stock, and returns each
 * ResultSet under a fixed query name for the caller to read. A caller first calls init to store
 * the method name, nine argument blocks and the user language. It may then pass its own connection
 * through setConnection before calling execute. execute runs prepare, which checks the argument
 * blocks, takes a pooled connection if none was given and fills each query template, and then
 * executeQuerys, which runs the statements and publishes the name and ResultSet pairs. The
 * statement fields, the connection, bSetConnection and strError are instance state shared by all
 * these steps, and closeStatements releases the statements and any pooled connection once the
 * results have been read.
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

/**
 * Class that implements IExecutorMethod interface providing the "CENCMB_GET_REPORT_TRANS_EXISTENCES_SAP"
 * query method
 * @see isf.domain.gcqs.IExecutorMethod
 */
public class CENCMB_GET_REPORT_TRANS_EXISTENCES_SAP implements IExecutorMethod
{

	/**
	 * Current error message
	 */
	private String strError = null;

	/**
	 * Current method name
	 */
	private String strMethodName = null;

    /**
	 * Contains the arguments passed to each query
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	private Vector vArguments = null;

	/**
	 * Contains the results from each query
	 * @see isf.domain.gcqs.IExecutorMethod
	 */
	private Vector vResultSet = null;

	/**
	 * TRUE if the connection has been passed directly
	 */
	private boolean bSetConnection = false;

	/**
	 * Language of user
	 */
	private String strLanguageUser = null;

	/**
	 * Prepared statement for query MermEstim
	 * @see java.sql.PreparedStatement
	 */
	private PreparedStatement psMermEstim = null;

	/**
	 * Prepared statement for query MermCant
	 * @see java.sql.PreparedStatement
	 */
	private PreparedStatement psMermCant = null;

	/**
	 * Prepared statement for query MermEstimComSap
	 * @see java.sql.PreparedStatement
	 */
	private PreparedStatement psMermEstimComSap = null;

	/**
	 * Prepared statement for query MermEstimSalSap
	 * @see java.sql.PreparedStatement
	 */
	private PreparedStatement psMermEstimSalSap = null;

	/**
	 * Prepared statement for query MermEstCantSalSap
	 * @see java.sql.PreparedStatement
	 */
	private PreparedStatement psMermEstCantSalSap = null;

	/**
	 * Prepared statement for query DelMagnitude
	 * @see java.sql.PreparedStatement
	 */
	private PreparedStatement psDelMagnitude = null;

	/**
	 * Prepared statement for query Observations
	 * @see java.sql.PreparedStatement
	 */
	private PreparedStatement psObservations = null;

	/**
	 * Prepared statement for query MermClosed
	 * @see java.sql.PreparedStatement
	 */
	private PreparedStatement psMermClosed = null;

	/**
	 * Prepared statement for query CantUs
	 * @see java.sql.PreparedStatement
	 */
	private PreparedStatement psCantUs = null;

    /**
	 * Reference to Pool class
	 */
	private Pool refPool = Pool.getInstance();

	/**
	 * Connection to a Database
	 */
	private Connection conndbcencom = null;

	/**
	 * Initialising some properties
	 * @see isf.domain.gcqs.IExecutorMethod#init
	 * @param strMethod method name
	 * @param vArgumentValues arguments for each query
	 * @param lUserId user identification
	 * @param strUserName user name
	 * @param lProfileId user code profile
	 * @param strLanguage language in which methods results is expected
	 * @param strCountry user country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
						long lProfileId, String strLanguage, String strCountry)
	{
        strMethodName = strMethod;
		// The language is upper-cased once here and later passed to replaceLanguage for every
		// query, so a null language throws NullPointerException at this point. vArgumentValues
		// must hold one Vector per query, in the same order getResultSet uses.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

    /**
	 * Setting the connection in order to prevent this class from opening another
	 * one
	 * @see isf.domain.gcqs.IExecutorMethod#setConnection
	 * @param conn the connection to use
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, and any connection this instance already took from the
		// pool stays in place.
		if( conn != null )
		{
            // Runs before bSetConnection becomes true, so a connection this instance took earlier
            // from the pool is handed back rather than dropped. From then on openConnections and
            // closeConnections leave the caller's connection alone and never return it to the
            // pool.
            closeConnections();
            conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Getting an array with the maximun records for each query
	 * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords
	 * @return a vector with the maximun records for each query
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in getResultSet order. Every entry is 0, the same value each
		// statement gets from setMaxRows(0), which JDBC treats as no limit on rows.
		Vector vMaxNumberOfRecords = new Vector(9);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		vMaxNumberOfRecords.add(6,new Integer(0));
		vMaxNumberOfRecords.add(7,new Integer(0));
		vMaxNumberOfRecords.add(8,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Getting the resultset that belongs to a query name identified by strQueryName
	 * @see isf.domain.gcqs.IExecutorMethod#getResultSet
	 * @param strQueryName query name
	 * @return the ResultSet on which strQueryName is pointed
	 * @exception isf.domain.gcqs.NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each entry of vResultSet is a two-element Vector of query name and ResultSet, so get(1)
		// yields the ResultSet. The indexes 0 to 8 must stay in step with the order in which
		// executeQuerys fills them. Before a successful execute, vResultSet is still null and this
		// throws NullPointerException. An unknown name raises NameNotFoundException with code 13.
		if( strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_QUERY") ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if( strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CANT_QUERY") ) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if( strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_SAP_QUERY") ) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if( strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_SAP_QUERY") ) return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		else if( strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_EST_CANT_SAL_SAP_QRY") ) return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		else if( strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY") ) return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		else if( strQueryName.equals("CENCMB_GET_REPORT_TRANS_OBSERVATIONS_QUERY") ) return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		else if( strQueryName.equals("CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY") ) return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		else if( strQueryName.equals("CENCMB_GET_REPORT_TRANS_CANT_US_QUERY") ) return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		else
			 throw new NameNotFoundException(13,strQueryName);
	}

	 /**
	 * Executing the prepared sentences with the forward only browse mode.
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 * @exception isf.util.GcqsQuerySystemException
	 * @return true on successful execution
	 * @see #execute(int nBrowseMode)
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
      // 1003 is the value of the JDBC constant ResultSet.TYPE_FORWARD_ONLY. Inside prepare it only
      // reaches the DelMagnitude statement, because the other eight are prepared with the driver's
      // default type.
      return execute(1003);
	}

	/**
	 * Executing the prepared sentences
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 * @param nBrowseMode browse mode specified
	 * @exception isf.util.GcqsQuerySystemException
	 * @return true on successful execution
	 */
	 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
            // This overload reuses the arguments stored by init and does not call closeStatements
            // first. Statements left from an earlier run are simply replaced in the fields by
            // prepare.
            prepare(nBrowseMode);
            return executeQuerys();
        }
		catch(GcqsQuerySystemException excp)
        {
			// Query-system errors raised by prepare or executeQuerys, such as a wrong argument
			// count or an empty array, pass through unchanged so their codes reach the caller.
			throw excp;
		}
		catch(SQLException excp)
		{
			// SQL failures surface as code -1 with the exception text. These include a failed pool
			// connection and a NotEnoughArgumentsException from a template, since prepare turns
			// both into SQLException.
			throw new GcqsQuerySystemException( -1,excp.toString());
		}
	}

	/**
	 * Executing the prepared sentences with the forward only browse mode.
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String,Vector,int)
	 * @param strMethod method name
	 * @param vArgumentsParam arguments
	 * @exception isf.util.GcqsQuerySystemException
	 * @return true on successful execution
	 * @see #execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
      // Applies the same forward-only default as execute(), but with a new method name and a new
      // set of argument blocks.
      return execute(strMethod,vArgumentsParam,1003);
	}

	/**
	 * Executing the prepared sentences
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String,Vector,int)
	 * @param strMethod method name
	 * @param vArgumentsParam arguments
	 * @param nBrowseMode browse mode specified
	 * @exception isf.util.GcqsQuerySystemException
	 * @return true on successful execution
	 */
	 public boolean execute(String strMethod,Vector vArgumentsParam,
	   int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first frees the statements of any previous run and, when the connection came
			// from the pool, hands it back, so prepare takes a fresh pooled connection. A
			// SQLException raised while closing is reported as code -1 and stops the new run
			// before anything is prepared.
			closeStatements();
			// The new method name and argument blocks replace those stored by init, while the
			// language set by init is kept.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException excp)
		{
			throw excp;
		}
		catch(SQLException excp)
		{
			throw new GcqsQuerySystemException( -1,excp.toString());
		}
	}

	/**
	 * Getting a vector with the resultsets obtained for each query
	 * @see isf.domain.gcqs.IExecutorMethod#getResults()
	 * @return a vector with the ResultSets
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closing every statement on this method
	 * @see isf.domain.gcqs.IExecutorMethod#closeStatements
	 * @exception java.sql.SQLException
	 */
	 public void closeStatements() throws SQLException
	{
		// strError is rebuilt from scratch on each call and gains one line, with message, vendor
		// code and SQL state, for each statement that fails to close.
		strError = new String();
		boolean bError = false;

		try
		{
			// Each statement is closed in its own try block, so a failure on one does not stop the
			// remaining ones from being closed.
			if( psMermEstim != null ) psMermEstim.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The field is cleared whether or not close succeeded, so a second closeStatements call
		// skips this statement.
		psMermEstim = null;

		try
		{
			if( psMermCant != null ) psMermCant.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMermCant = null;

		try
		{
			if( psMermEstimComSap != null ) psMermEstimComSap.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMermEstimComSap = null;

		try
		{
			if( psMermEstimSalSap != null ) psMermEstimSalSap.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMermEstimSalSap = null;

		try
		{
			if( psMermEstCantSalSap != null ) psMermEstCantSalSap.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMermEstCantSalSap = null;

		try
		{
			if( psDelMagnitude != null ) psDelMagnitude.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDelMagnitude = null;

		try
		{
			if( psObservations != null ) psObservations.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psObservations = null;

		try
		{
			if( psMermClosed != null ) psMermClosed.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMermClosed = null;

		try
		{
			if( psCantUs != null ) psCantUs.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psCantUs = null;

		// When every statement closed cleanly, the connection is handed back through
		// closeConnections. A SQLException is thrown when a close failed or when the hand-back
		// returns false.
		if( bError || !closeConnections() ) throw new SQLException(strError);
	}

	/**
	 * Prepare statements for each query for an specific browse mode
	 * @param nBrowseMode browse mode specified
	 * @exception java.sql.SQLException
	 * @exception isf.util.GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// vArguments must hold exactly nine blocks, one per query in getResultSet order, or code 6
		// is raised. Block 5, for DelMagnitude, is only size-checked later, in executeQuerys.
		if( vArguments.size() != 9 )
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// The connection is opened after the block-count check, so a call with the wrong number of
		// blocks never takes a pooled connection. With a connection supplied by the caller, this
		// step always succeeds.
		if( !openConnections() ) throw new SQLException(strError);

		// The first branch values the last transit snapshot of each month. Its inner select takes
		// the highest purchase value per month, warehouse, supply unit and frame, using only 'FIR'
		// ratios of the given centrals. The outer SUM multiplies CANT_TRANS by a price chosen with
		// DECODE. A unit in state 'CER' whose accounting close falls in the ratio month uses the
		// real value, and every other unit uses the estimated one. With 'TOTAL' the price comes
		// from the forecast row itself, otherwise from its split row. Example: CANT_TRANS 10,
		// 'CER' closed that month, 'TOTAL' and VALOR_REAL_PREV 5 give 50.
		String sQueryMermEstim = "SELECT " +
  "	NULL AS COD_CENTRAL , " +
  "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  "	TO_CHAR ( RATIO.FEC_RATIO , 'YYYY-MM' ) AS FECHA , " +
  "	SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS * DECODE (CENCMB_UNIDAD_SUMIN.COD_ESTADO,'CER',  " +
  "  DECODE ( TO_CHAR(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE , 'YYYY-MM'), TO_CHAR(RATIO.FEC_RATIO,'YYYY-MM') , " +
  "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL), " +
  "   DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) , " +
  "  	DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM) )) AS VALOR_EXIST " +
  "	FROM " +
  "   (SELECT   " +
  "		 RATIO.FEC_RATIO, " +
  "  	 VCUS.COD_ALMACEN, " +
  "  	 VCUS.N_UNIDAD_SUMIN, " +
  "  	 VCUS.N_MARCOS_ENTREGA, " +
  "  	 MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US  " +
  "   	FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS " +
  "  	WHERE  " +
  "		RATIO.FEC_RATIO BETWEEN ADD_MONTHS ( TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , -1 ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
  "		AND " +
  "		RATIO.COD_TIPO_RATIO = 'FIR' " +
  "		AND " +
  "		RATIO.COD_CENTRAL IN ( ? ) " +
  "		AND " +
  "		VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO  " +
  "		GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA " +
  "		) RATIO,  " +
  "	CENCMB_MARCOS_ENTREGA,  " +
  "	CENCMB_UNIDAD_SUMIN , " +
  "	CENCMB_MERM_TRAN_RECH_VIRT, " +
  "	CENCMB_PREVIS_PAGO, " +
  "	CENCMB_PREVPAGO_REPARTO " +
  "	WHERE " +
  "	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN " +
  "	AND " +
  "	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA " +
  "	AND " +
  "	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND " +
  "	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " +
  "	AND " +
  "	CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND " +
  "	CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) =CENCMB_PREVIS_PAGO.N_PREVIS_PAGO " +
  "	AND " +
  "	((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND " +
  "	((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL)) " +
  "	OR " +
  "	(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))) " +
  "	OR " +
  "	(CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND " +
  "	(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS " +
  "	OR " +
  "	(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)) " +
  "	AND " +
  "	CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO )) " +
  "	AND " +
  "	CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  "	AND " +
  "	CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
  "	AND " +
  "	CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE  " +
  "	 		 					                    V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  " +
  "	 		 					                    AND  " +
  "	 		 					                    V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA  " +
  "	 		 					                    AND  " +
  "	 		 					                    TRUNC(V.FEC_REGISTRO, 'MM') = RATIO.FEC_RATIO) " +
  "	AND " +
  "	/* TO CHANGE ORDER OF PARAMETERS */ " +
  "	NVL(? ,0) = NVL(? ,0) " +
  "	AND " +
  "	-100 NOT IN (? )  " +
  "	GROUP BY " +
  "	NULL, " +
  "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  "	RATIO.FEC_RATIO " +
  "	UNION ALL " +
  "	/* Existencias en tr\u00bfnsitos de US de tipo Almacenamiento */ " +
  "	SELECT " +
  " 	NULL AS COD_CENTRAL , " +
  " 	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  " 	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  " 	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA , " +
  " 	SUM(CENCMB_MERM_TRAN_RECH_VIRT.VALORACION_TRANS) AS VALOR_EXIST " +
  "	FROM " +
  " 	CENCMB_MARCOS_ENTREGA , " +
  " 	CENCMB_UNIDAD_SUMIN , " +
  " 	CENCMB_MERM_TRAN_RECH_VIRT " +
  "	WHERE " +
  " 	CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI')  " +
  " 	AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage') " +
  " 	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  " 	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " +
  " 	AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  " 	AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
  " 	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
  " 	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE  " +
  " 				 					    V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  " 				 					    AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
  " 				 					    AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM')) " +
  " 	AND EXISTS ( " +
  " 	 	SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  " 	 	FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA " +
  " 	 	WHERE " +
  "		CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? ) " +
  "		AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " +
  "		AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
  "		AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "		AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN " +
  "		AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC' " +
  "		AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 ) " +
  "	GROUP BY " +
  " 	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  " 	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  " 	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )";

		// replaceLanguage swaps every LAN_i18N marker for the upper-cased user language. Text
		// without the marker comes back unchanged.
		sQueryMermEstim = replaceLanguage(sQueryMermEstim,"LAN_i18N",strLanguageUser);
		
		// Block 0 holds three entries. Entry 0 is used only by the NVL pair, entry 1 is the date
		// string in YYYY-MM-DD form and entry 2 is the String[] of centrals. Any other size raises
		// code 1.
		Vector vArgsMermEstim = (Vector)vArguments.get(0);
		if( vArgsMermEstim.size() != 3 )
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		// The flag is set before every cast, so the ClassCastException handler can tell whether a
		// String or a String[] was expected at the slot that failed.
		boolean bArrayExpectedMermEstim = false;
		
		try
		{
		PatternTemplateSQL ptSqlMermEstim = new PatternTemplateSQL(sQueryMermEstim);
		
		bArrayExpectedMermEstim = false;
		// Template slots are numbered in the order the ? marks appear in the SQL. Slots 0 and 1
		// get the same date and bound the first branch from the month before the input year starts
		// to the last day of the input month. For a date in month M of year Y, the range runs from
		// the first of December of Y-1 to the end of M.
		ptSqlMermEstim.setArgument(0, (String)vArgsMermEstim.get(1), 0);
		bArrayExpectedMermEstim = false;
		ptSqlMermEstim.setArgument(1, (String)vArgsMermEstim.get(1), 0);
		// The empty-array test is repeated before each array slot. An empty centrals array raises
		// code 19 before the slot is filled.
		bArrayExpectedMermEstim = true;
		if ( ((String[])vArgsMermEstim.get(2)).length == 0)
			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		ptSqlMermEstim.setArgumentArray(2, (String[])vArgsMermEstim.get(2), 1);
		bArrayExpectedMermEstim = false;
		// Slots 3 and 4 both receive entry 0, so the NVL comparison sets that value against
		// itself.
		ptSqlMermEstim.setArgument(3, (String)vArgsMermEstim.get(0), 0);
		bArrayExpectedMermEstim = false;
		ptSqlMermEstim.setArgument(4, (String)vArgsMermEstim.get(0), 0);
		bArrayExpectedMermEstim = true;
		if ( ((String[])vArgsMermEstim.get(2)).length == 0)
			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		// Slot 5 puts the same centrals array into the -100 NOT IN list.
		ptSqlMermEstim.setArgumentArray(5, (String[])vArgsMermEstim.get(2), 1);
		bArrayExpectedMermEstim = false;
		ptSqlMermEstim.setArgument(6, (String)vArgsMermEstim.get(1), 0);
		bArrayExpectedMermEstim = false;
		ptSqlMermEstim.setArgument(7, (String)vArgsMermEstim.get(1), 0);
		bArrayExpectedMermEstim = true;
		if ( ((String[])vArgsMermEstim.get(2)).length == 0)
			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		// Slot 8 fills the centrals list of the second branch. That branch sums VALORACION_TRANS
		// of storage-type units whose latest monthly snapshot falls in the slot 6 and 7 range. It
		// keeps a unit only if one of its 'EC' frames above level 2 delivers to a warehouse listed
		// under 'FIR' ratios of those centrals.
		ptSqlMermEstim.setArgumentArray(8, (String[])vArgsMermEstim.get(2), 1);

			try
			{
				// Like every statement built from a template, this one is prepared with the
				// driver's default result set type rather than nBrowseMode. setMaxRows(0) leaves
				// the number of rows unlimited.
				psMermEstim = conndbcencom.prepareStatement(ptSqlMermEstim.getCompleteForm());
				psMermEstim.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				// A NotEnoughArgumentsException from getCompleteForm is rethrown as SQLException,
				// which execute then reports as code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// Code 11 means a String[] was expected and code 12 means a String was expected.
			// Example: a String passed as the centrals entry fails the cast at slot 2 while the
			// flag is true, so the result is code 11.
			throw new GcqsQuerySystemException((bArrayExpectedMermEstim ? 11 : 12), (bArrayExpectedMermEstim ? "An array value" : "A primitive value") + " was expected");
		}
// Sums CANT_TRANS per fuel type, subtype and month, using the same range and
// last-snapshot-per-month rule as the MermEstim second branch. The first branch covers units in
// state CUR, CER or CFI that have a payment forecast row and an 'EC' frame above level 2
// delivering to a warehouse of the given centrals' 'FIR' ratios. The second branch adds
// storage-type units under the same warehouse test.
String sQueryMermCant = "SELECT " +
  "	NULL AS COD_CENTRAL , " +
  "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  "	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA , " +
  "	SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS) AS CANT_EXIST " +
  "	FROM " +
  "	CENCMB_MARCOS_ENTREGA , " +
  "	CENCMB_UNIDAD_SUMIN , " +
  "	CENCMB_MERM_TRAN_RECH_VIRT, " +
  "	CENCMB_PREVIS_PAGO " +
  "	WHERE " +
  "	CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI') " +
  "	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " +
  "	AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE  " +
  " 				 					    V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  " 				 					    AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
  " 				 					    AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM')) " +
  "	AND EXISTS ( " +
  " 	SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  " 	FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA " +
  " 	WHERE " +
  "	CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? ) " +
  "	AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " +
  "	AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
  "	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN " +
  "	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC' " +
  "	AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 ) " +
  "	GROUP BY " +
  "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  "	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) " +
  "	UNION ALL " +
  "	/* Existencias en tr\u00bfnsitos de US de tipo Almacenamiento */ " +
  "	SELECT " +
  "	NULL AS COD_CENTRAL , " +
  "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  "	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA , " +
  "	SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS) AS CANT_EXIST " +
  "	FROM " +
  "	CENCMB_MARCOS_ENTREGA , " +
  "	CENCMB_UNIDAD_SUMIN , " +
  "	CENCMB_MERM_TRAN_RECH_VIRT " +
  "	WHERE " +
  "	CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI')  " +
  "	AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage') " +
  "	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR') , -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE  " +
  " 				 					    V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  " 				 					    AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
  " 				 					    AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM')) " +
  "	AND EXISTS ( " +
  " 	SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  " 	FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA " +
  " 	WHERE " +
  "	CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN ( ? ) " +
  "	AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " +
  "	AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
  "	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN " +
  "	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC' " +
  "	AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 ) " +
  "	GROUP BY " +
  "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  "	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )";
		sQueryMermCant = replaceLanguage(sQueryMermCant,"LAN_i18N",strLanguageUser);
		// Block 1 has two entries: the date at 0 and the centrals String[] at 1. Block 0, by
		// contrast, keeps its date at index 1.
		Vector vArgsMermCant = (Vector)vArguments.get(1);
		if( vArgsMermCant.size() != 2 )
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		boolean bArrayExpectedMermCant = false;
		
		try
		{
		PatternTemplateSQL ptSqlMermCant = new PatternTemplateSQL(sQueryMermCant);
		
		bArrayExpectedMermCant = false;
		// Slots 0 to 1 and 3 to 4 take the date for the ranges of the two branches, and slots 2
		// and 5 take the centrals for each EXISTS test. Each range runs from December of the year
		// before the input date to the end of the input month.
		ptSqlMermCant.setArgument(0, (String)vArgsMermCant.get(0), 0);
		bArrayExpectedMermCant = false;
		ptSqlMermCant.setArgument(1, (String)vArgsMermCant.get(0), 0);
		bArrayExpectedMermCant = true;
		if ( ((String[])vArgsMermCant.get(1)).length == 0)
			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		ptSqlMermCant.setArgumentArray(2, (String[])vArgsMermCant.get(1), 1);
		bArrayExpectedMermCant = false;
		ptSqlMermCant.setArgument(3, (String)vArgsMermCant.get(0), 0);
		bArrayExpectedMermCant = false;
		ptSqlMermCant.setArgument(4, (String)vArgsMermCant.get(0), 0);
		bArrayExpectedMermCant = true;
		if ( ((String[])vArgsMermCant.get(1)).length == 0)
			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		ptSqlMermCant.setArgumentArray(5, (String[])vArgsMermCant.get(1), 1);

			try
			{
				psMermCant = conndbcencom.prepareStatement(ptSqlMermCant.getCompleteForm());
				psMermCant.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpectedMermCant ? 11 : 12), (bArrayExpectedMermCant ? "An array value" : "A primitive value") + " was expected");
		}
// Sums IMPORTE_EUR of SAP entries that have N_PRECARGOS and whose operation type equals the value
// stored under 'CMB_SIE_CC_TIPO_OPER_CP' in CENBDT_GLOBAL_CTE. Only entries booked against ratios
// of the type stored under 'CMB_type_ratio_firm', for the given centrals and on units with
// TIPO_US_TRANSITOS = 1, count. The range starts on the first day of the input year rather than in
// the December before it, and rows come ordered by month.
String sQueryMermEstimComSap = "SELECT " +
  "	NULL AS COD_CENTRAL , " +
  "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  "	TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY-MM' ) AS FECHA , " +
  "	SUM(CENCMB_SAP_APUNTES.IMPORTE_EUR) AS VALOR_COMPRAS " +
  "	FROM " +
  "	CENCMB_SAP_APUNTES, " +
  "	CENCMB_RATIOS_CONSUMO, " +
  "	CENCMB_UNIDAD_SUMIN " +
  "	WHERE " +
  "	CENCMB_SAP_APUNTES.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
  "	AND CENCMB_SAP_APUNTES.N_PRECARGOS IS NOT NULL " +
  "	AND CENCMB_SAP_APUNTES.COD_TIPO_OPERACION = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_CP') " +
  "	AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') " +
  "	AND CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')) " +
  "	AND CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) " +
  "	AND CENCMB_SAP_APUNTES.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS = 1 " +
  "	GROUP BY NULL, CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, " +
  "	TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY-MM') " +
  "	ORDER BY TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY-MM')";
		sQueryMermEstimComSap = replaceLanguage(sQueryMermEstimComSap,"LAN_i18N",strLanguageUser);
		// Block 2 keeps the date at 0 and the centrals at 1. Slots 0 and 1 bound the year-to-month
		// range, and slot 2 takes the centrals.
		Vector vArgsMermEstimComSap = (Vector)vArguments.get(2);
		if( vArgsMermEstimComSap.size() != 2 )
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		boolean bArrayExpectedMermEstimComSap = false;
		
		try
		{
		PatternTemplateSQL ptSqlMermEstimComSap = new PatternTemplateSQL(sQueryMermEstimComSap);
		
		bArrayExpectedMermEstimComSap = false;
		ptSqlMermEstimComSap.setArgument(0, (String)vArgsMermEstimComSap.get(0), 0);
		bArrayExpectedMermEstimComSap = false;
		ptSqlMermEstimComSap.setArgument(1, (String)vArgsMermEstimComSap.get(0), 0);
		bArrayExpectedMermEstimComSap = true;
		if ( ((String[])vArgsMermEstimComSap.get(1)).length == 0)
			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		ptSqlMermEstimComSap.setArgumentArray(2, (String[])vArgsMermEstimComSap.get(1), 1);

			try
			{
				psMermEstimComSap = conndbcencom.prepareStatement(ptSqlMermEstimComSap.getCompleteForm());
				psMermEstimComSap.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpectedMermEstimComSap ? 11 : 12), (bArrayExpectedMermEstimComSap ? "An array value" : "A primitive value") + " was expected");
		}
// Uses the same grouping, range and ratio type as ComSap, but admits two kinds of entries. On
// transit units it takes operations stored under the stock-exit and transfer constants. On units
// whose type equals 'CMB_su_type_us_between' it takes the two other operation constants named in
// the SQL. Each constant is read from CENBDT_GLOBAL_CTE when the query runs.
String sQueryMermEstimSalSap = "SELECT " +
  "	NULL AS COD_CENTRAL , " +
  "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  "	TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY-MM' ) AS FECHA , " +
  "	SUM(CENCMB_SAP_APUNTES.IMPORTE_EUR) AS VALOR_SALIDAS " +
  "	FROM " +
  "	CENCMB_SAP_APUNTES, " +
  "	CENCMB_RATIOS_CONSUMO, " +
  "	CENCMB_UNIDAD_SUMIN " +
  "	WHERE " +
  "	CENCMB_SAP_APUNTES.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
  "	AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') " +
  "	AND CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')) " +
  "	AND CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) " +
  "	AND CENCMB_SAP_APUNTES.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND ((CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS = 1 AND CENCMB_SAP_APUNTES.COD_TIPO_OPERACION IN " +
  "	((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_OPERACION_SALIDA_EXISTENCIAS'),(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_OPERACION_TRASPASOS'))) " +
  "	OR (CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') AND CENCMB_SAP_APUNTES.COD_TIPO_OPERACION IN " +
  "	((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_EC_IE'),(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES')))) " +
  "	GROUP BY NULL, CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, " +
  "	TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY-MM') " +
  "	ORDER BY TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY-MM')";
		sQueryMermEstimSalSap = replaceLanguage(sQueryMermEstimSalSap,"LAN_i18N",strLanguageUser);
		// Block 3 uses the same layout as block 2: the date at 0 fills slots 0 and 1, and the
		// centrals at 1 fill slot 2.
		Vector vArgsMermEstimSalSap = (Vector)vArguments.get(3);
		if( vArgsMermEstimSalSap.size() != 2 )
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		boolean bArrayExpectedMermEstimSalSap = false;
		
		try
		{
		PatternTemplateSQL ptSqlMermEstimSalSap = new PatternTemplateSQL(sQueryMermEstimSalSap);
		
		bArrayExpectedMermEstimSalSap = false;
		ptSqlMermEstimSalSap.setArgument(0, (String)vArgsMermEstimSalSap.get(0), 0);
		bArrayExpectedMermEstimSalSap = false;
		ptSqlMermEstimSalSap.setArgument(1, (String)vArgsMermEstimSalSap.get(0), 0);
		bArrayExpectedMermEstimSalSap = true;
		if ( ((String[])vArgsMermEstimSalSap.get(1)).length == 0)
			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		ptSqlMermEstimSalSap.setArgumentArray(2, (String[])vArgsMermEstimSalSap.get(1), 1);

			try
			{
				psMermEstimSalSap = conndbcencom.prepareStatement(ptSqlMermEstimSalSap.getCompleteForm());
				psMermEstimSalSap.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpectedMermEstimSalSap ? 11 : 12), (bArrayExpectedMermEstimSalSap ? "An array value" : "A primitive value") + " was expected");
		}
// Returns the SalSap value sum together with a quantity sum. It also admits, on transit units, the
// operation type stored under 'CMB_SIE_CC_TIPO_OPER_PORT_REGUL'. The CASE negates the physical
// quantity of that type only. Example: exits of 100 and 30, where the second is of that type, give
// CANT_SALIDAS 70, while VALOR_SALIDAS adds IMPORTE_EUR without any sign change.
String sQueryMermEstCantSalSap = "SELECT  " +
  "  NULL AS COD_CENTRAL ,  " +
  "  CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,  " +
  "  CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
	"  TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY-MM' ) AS FECHA , " +
  "  SUM(CENCMB_SAP_APUNTES.IMPORTE_EUR) AS VALOR_SALIDAS,  " +
  "  SUM(CASE WHEN CENCMB_SAP_APUNTES.COD_TIPO_OPERACION = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_PORT_REGUL') " +
  "  THEN -1 * CENCMB_SAP_APUNTES.CANTIDAD_FISICA " +
  "  ELSE CENCMB_SAP_APUNTES.CANTIDAD_FISICA END) AS CANT_SALIDAS " +
  " FROM " +
  "  CENCMB_SAP_APUNTES, " +
  "  CENCMB_RATIOS_CONSUMO, " +
  "  CENCMB_UNIDAD_SUMIN " +
  " WHERE " +
  "  CENCMB_SAP_APUNTES.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
  "  AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_type_ratio_firm') " +
  "  AND CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY') AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD')) " +
  "  AND CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) " +
  "  AND CENCMB_SAP_APUNTES.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "  AND ((CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS = 1  " +
  "  AND CENCMB_SAP_APUNTES.COD_TIPO_OPERACION IN ( " +
  "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_OPERACION_SALIDA_EXISTENCIAS'), " +
  "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_OPERACION_TRASPASOS'), " +
  "  (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_PORT_REGUL'))) " +
  "  OR (CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') AND CENCMB_SAP_APUNTES.COD_TIPO_OPERACION IN " +
  "  ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_EC_IE'),(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES')))) " +
  " GROUP BY NULL, CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY-MM') " +
  " ORDER BY TO_CHAR(CENCMB_RATIOS_CONSUMO.FEC_RATIO, 'YYYY-MM')";
		sQueryMermEstCantSalSap = replaceLanguage(sQueryMermEstCantSalSap,"LAN_i18N",strLanguageUser);
		// Block 4 again holds the date at 0 and the centrals at 1, and fills slots 0, 1 and 2 as
		// blocks 2 and 3 do.
		Vector vArgsMermEstCantSalSap = (Vector)vArguments.get(4);
		if( vArgsMermEstCantSalSap.size() != 2 )
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		boolean bArrayExpectedMermEstCantSalSap = false;
		
		try
		{
		PatternTemplateSQL ptSqlMermEstCantSalSap = new PatternTemplateSQL(sQueryMermEstCantSalSap);
		
		bArrayExpectedMermEstCantSalSap = false;
		ptSqlMermEstCantSalSap.setArgument(0, (String)vArgsMermEstCantSalSap.get(0), 0);
		bArrayExpectedMermEstCantSalSap = false;
		ptSqlMermEstCantSalSap.setArgument(1, (String)vArgsMermEstCantSalSap.get(0), 0);
		bArrayExpectedMermEstCantSalSap = true;
		if ( ((String[])vArgsMermEstCantSalSap.get(1)).length == 0)
			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		ptSqlMermEstCantSalSap.setArgumentArray(2, (String[])vArgsMermEstCantSalSap.get(1), 1);

			try
			{
				psMermEstCantSalSap = conndbcencom.prepareStatement(ptSqlMermEstCantSalSap.getCompleteForm());
				psMermEstCantSalSap.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpectedMermEstCantSalSap ? 11 : 12), (bArrayExpectedMermEstCantSalSap ? "An array value" : "A primitive value") + " was expected");
		}

		
		// Starts from the element rows of the company given by the single parameter and follows
		// CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so each step moves from an element
		// to its parent. The result is the CENCMB_DATOS_NIVEL_AGR settings attached to the
		// company's element or to any element above it.
		String sQueryDelMagnitude =    "SELECT" +
      "   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ," +
      "   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ," +
      "   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ," +
      "   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ," +
      "   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP," +
      "   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR" +
      "   FROM" +
      "   CENCMB_DATOS_NIVEL_AGR," +
      "   (" +
      "   SELECT" +
      "    ID_SECUENCIAL_ELEMENTOS" +
      "   FROM" +
      "    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
      "    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
      "    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
      "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
      "   ) ELEMENTOS" +
      "   WHERE" +
      "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
      		sQueryDelMagnitude = replaceLanguage(sQueryDelMagnitude,"LAN_i18N",strLanguageUser); 
		// This is the one statement prepared with a plain JDBC parameter instead of a template. It
		// uses nBrowseMode as the result set type with read-only concurrency, and its company code
		// is bound later in executeQuerys from block 5.
		psDelMagnitude = conndbcencom.prepareStatement(sQueryDelMagnitude,nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		psDelMagnitude.setMaxRows(0);

		// Reads the stored observation texts for one report code and year, restricted by the SQL
		// to COD_CENTRAL 'TRANSITOS' and ordered by subtype and month.
		String sQueryObservations =    "SELECT" +
      "   CENCMB_OBS_INFORMES.COD_CENTRAL , CENCMB_OBS_INFORMES.COD_TIPO_COMBUSTIBLE , CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE ," +
      "   CENCMB_OBS_INFORMES.N_COMBUSTIBLE , CENCMB_OBS_INFORMES.MES , CENCMB_OBS_INFORMES.OBSERVACIONES" +
      "   FROM" +
      "   CENCMB_OBS_INFORMES" +
      "   WHERE " +
      "    CENCMB_OBS_INFORMES.COD_INFORME = ?" +
      "    AND " +
      "    CENCMB_OBS_INFORMES.COD_CENTRAL='TRANSITOS'" +
      "    AND " +
      "    CENCMB_OBS_INFORMES.ANNO = ?" +
      "   ORDER BY" +
      "   CENCMB_OBS_INFORMES.COD_SUBTIPO_COMBUSTIBLE , CENCMB_OBS_INFORMES.MES";
        sQueryObservations = replaceLanguage(sQueryObservations,"LAN_i18N",strLanguageUser);
		// Block 6 holds the report code at 0 and the year at 1, and each one fills the matching
		// slot.
		Vector vArgsObservations = (Vector)vArguments.get(6);
		if( vArgsObservations.size() != 2 )
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		boolean bArrayExpectedObservations = false;
		
		try
		{
		PatternTemplateSQL ptSqlObservations = new PatternTemplateSQL(sQueryObservations);
		
		bArrayExpectedObservations = false;
		// Both slots get flag 1, the same as the array and company slots elsewhere, while the date
		// slots in the other queries get 0.
		ptSqlObservations.setArgument(0, (String)vArgsObservations.get(0), 1);
		bArrayExpectedObservations = false;
		ptSqlObservations.setArgument(1, (String)vArgsObservations.get(1), 1);

			try
			{
				psObservations = conndbcencom.prepareStatement(ptSqlObservations.getCompleteForm());
				psObservations.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpectedObservations ? 11 : 12), (bArrayExpectedObservations ? "An array value" : "A primitive value") + " was expected");
		}
// Counts, per fuel type, subtype and month, how many distinct centrals of the company have 'FIR'
// ratios with purchase-value rows. The range is the whole calendar year of the input date, built
// by joining its year with '-01-01' and '-12-31', so the month and day of the date do not change
// the result.
String sQueryMermClosed = "SELECT  " +
  "	COUNT ( DISTINCT CENCMB_RATIOS_CONSUMO.COD_CENTRAL ) AS NUM_CENTRALES , " +
  "	CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE , " +
  "	TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' ) AS FECHA " +
  "	FROM " +
  "	CENCMB_RATIOS_CONSUMO , " +
  "	CENCMB_VALOR_COMPRA_EXIST " +
  "	WHERE " +
  "	CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " +
  "	AND " +
  "	CENCMB_RATIOS_CONSUMO.FEC_RATIO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-12-31' ) , 'YYYY-MM-DD' ) " +
  "	AND " +
  "	CENCMB_VALOR_COMPRA_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
  "	AND " +
  "	CENCMB_RATIOS_CONSUMO.COD_EMPRESA = ? " +
  "	GROUP BY " +
  "	CENCMB_VALOR_COMPRA_EXIST.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_VALOR_COMPRA_EXIST.COD_SUBTIPO_COMBUSTIBLE , " +
  "	TO_CHAR ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'YYYY-MM' )";
		sQueryMermClosed = replaceLanguage(sQueryMermClosed,"LAN_i18N",strLanguageUser);
		// Block 7 puts the date at 0, which fills slots 0 and 1, and the company code at 1, which
		// fills slot 2.
		Vector vArgsMermClosed = (Vector)vArguments.get(7);
		if( vArgsMermClosed.size() != 2 )
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		boolean bArrayExpectedMermClosed = false;
		
		try
		{
		PatternTemplateSQL ptSqlMermClosed = new PatternTemplateSQL(sQueryMermClosed);
		
		bArrayExpectedMermClosed = false;
		ptSqlMermClosed.setArgument(0, (String)vArgsMermClosed.get(0), 0);
		bArrayExpectedMermClosed = false;
		ptSqlMermClosed.setArgument(1, (String)vArgsMermClosed.get(0), 0);
		bArrayExpectedMermClosed = false;
		ptSqlMermClosed.setArgument(2, (String)vArgsMermClosed.get(1), 1);

			try
			{
				psMermClosed = conndbcencom.prepareStatement(ptSqlMermClosed.getCompleteForm());
				psMermClosed.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpectedMermClosed ? 11 : 12), (bArrayExpectedMermClosed ? "An array value" : "A primitive value") + " was expected");
		}
// Returns rows per supply unit rather than totals. The first branch lists each unit's last transit
// snapshot per month with a non-zero CANT_TRANS, from the start of the input year to the end of
// its month, with the transport medium of its level 2, node 1 delivery in state 'TRA', version 1.
// The second branch sums CANTIDAD_ENT_PAGO of storage-type units' deliveries not in REC, PEN or
// VIR and without FEC_REGUL, and takes one transport identifier through ROWNUM = 1. MES holds only
// the month number, without the year.
String sQueryCantUs = "SELECT  " +
  "	NULL AS COD_CENTRAL , " +
  "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN, " +
  "	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'MM' ) AS MES, " +
  "	CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS AS CANT_EXIST, " +
  "	(SELECT MED.COD_ID_MEDIO_ENT FROM CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR, CENCMB_MEDIO_ENTREGA MED " +
  "	WHERE ENT.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN AND MAR.NUM_NODO = 1 AND NUM_NIVEL = 2 " +
  " 	AND ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA  " +
  " 	AND ENT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN  " +
  " 	AND ENT.COD_ESTADO = 'TRA' AND ENT.COD_VERSION = 1 " +
  " 	AND MED.N_ENTREGAS = ENT.N_ENTREGAS  " +
  " 	AND MED.COD_VERSION = ENT.COD_VERSION) ID_TRANSPORTE " +
  "	FROM " +
  "	CENCMB_MARCOS_ENTREGA , " +
  "	CENCMB_UNIDAD_SUMIN , " +
  "	CENCMB_MERM_TRAN_RECH_VIRT, " +
  "	CENCMB_PREVIS_PAGO " +
  "	WHERE " +
  "	CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI') " +
  "	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " +
  "	AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
	"	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR') AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE  " +
  " 	V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  " 	AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
  " 	AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM')) " +
  "	AND EXISTS  " +
  " 	(SELECT CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
  " 	FROM CENCMB_VALOR_CONS_EXIST, CENCMB_RATIOS_CONSUMO, CENCMB_MARCOS_ENTREGA  " +
  " 	WHERE  " +
  "	CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) " +
  "	AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " +
  "	AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
  "	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN " +
  "	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC' " +
  "	AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 ) " +
  "	AND CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS <> 0 " +
  "	UNION ALL " +
  "	/* Compras en tr\u00bfnsitos de US de tipo Almacenamiento */ " +
  "	SELECT  " +
  "	COD_CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, COD_UD_SUMIN,MES, CANT_EXIST,  " +
  " 	(SELECT MED.COD_ID_MEDIO_ENT FROM CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MAR, CENCMB_MEDIO_ENTREGA MED  " +
  " 	WHERE ENT.N_UNIDAD_SUMIN = MAR.N_UNIDAD_SUMIN AND MAR.NUM_NODO = 1 AND NUM_NIVEL = 2  " +
  " 	AND ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA  " +
  " 	AND ENT.N_UNIDAD_SUMIN = COMPRAS.N_UNIDAD_SUMIN  " +
  " 	AND ENT.COD_ESTADO = 'TRA' AND ENT.COD_VERSION = 1  " +
  " 	AND MED.N_ENTREGAS = ENT.N_ENTREGAS  " +
  " 	AND MED.COD_VERSION = ENT.COD_VERSION AND ROWNUM = 1) ID_TRANSPORTE  " +
  "	FROM  " +
  "	( " +
  "	SELECT  " +
  "	NULL AS COD_CENTRAL , " +
  "	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , " +
  "	CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
  "	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN, " +
  "	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN, " +
  "	TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM' ) AS MES , " +
  "	SUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANT_EXIST " +
  "	FROM " +
  "	( " +
  "	SELECT " +
  "	DISTINCT CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
  "	FROM " +
  "	CENCMB_RATIOS_CONSUMO , " +
  "	CENCMB_VALOR_CONS_EXIST , " +
  "	CENCMB_MARCOS_ENTREGA M_EC , " +
  "	CENCMB_MARCOS_ENTREGA , " +
  "	CENCMB_UNIDAD_SUMIN " +
  "	WHERE " +
  "	CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? ) " +
  "	AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO='FIR' " +
  "	AND CENCMB_VALOR_CONS_EXIST.N_RATIOS_CONSUMO=CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO " +
  "	AND M_EC.COD_ALMACEN_ENTREGAS=CENCMB_VALOR_CONS_EXIST.COD_ALMACEN " +
  "	AND M_EC.NUM_NIVEL>2 " +
  "	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN " +
  "	AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage') " +
  "	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) " +
  " 	AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 " +
  "	) A , " +
  "	CENCMB_ENTREGAS, " +
  "	CENCMB_UNIDAD_SUMIN " +
  "	WHERE " +
  " 	CENCMB_ENTREGAS.N_MARCOS_ENTREGA = A.N_MARCOS_ENTREGA " +
  "	AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'REC' , 'PEN' , 'VIR' ) " +
  "	AND CENCMB_ENTREGAS.FEC_REGUL IS NULL " +
  "	AND CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( CONCAT ( TO_CHAR ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) , '-01-01' ) , 'YYYY-MM-DD' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
  "	AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " +
  "	GROUP BY  " +
  " 	NULL , " +
  " 	CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE , " +
  " 	CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
  " 	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN, " +
  " 	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN, " +
  " 	TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM' ) " +
  "	) COMPRAS";
		sQueryCantUs = replaceLanguage(sQueryCantUs,"LAN_i18N",strLanguageUser);
		// Block 8 reverses the usual layout: the centrals String[] sits at 0 and the date at 1.
		Vector vArgsCantUs = (Vector)vArguments.get(8);
		if( vArgsCantUs.size() != 2 )
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
		
		boolean bArrayExpectedCantUs = false;
		
		try
		{
		PatternTemplateSQL ptSqlCantUs = new PatternTemplateSQL(sQueryCantUs);
		
		bArrayExpectedCantUs = false;
		// Slots 0 and 1 bound the first branch. Slots 2 and 3 take the centrals for its EXISTS
		// test and for the second branch's frame list. Slots 4 and 5 bound FECHA_RECALCULO. The
		// order of the ? marks in the SQL decides this mapping, not the order of the entries in
		// the block.
		ptSqlCantUs.setArgument(0, (String)vArgsCantUs.get(1), 0);
		bArrayExpectedCantUs = false;
		ptSqlCantUs.setArgument(1, (String)vArgsCantUs.get(1), 0);
		bArrayExpectedCantUs = true;
		if ( ((String[])vArgsCantUs.get(0)).length == 0)
			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		ptSqlCantUs.setArgumentArray(2, (String[])vArgsCantUs.get(0), 1);
		bArrayExpectedCantUs = true;
		if ( ((String[])vArgsCantUs.get(0)).length == 0)
			throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
		ptSqlCantUs.setArgumentArray(3, (String[])vArgsCantUs.get(0), 1);
		bArrayExpectedCantUs = false;
		ptSqlCantUs.setArgument(4, (String)vArgsCantUs.get(1), 0);
		bArrayExpectedCantUs = false;
		ptSqlCantUs.setArgument(5, (String)vArgsCantUs.get(1), 0);

			try
			{
				psCantUs = conndbcencom.prepareStatement(ptSqlCantUs.getCompleteForm());
				psCantUs.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpectedCantUs ? 11 : 12), (bArrayExpectedCantUs ? "An array value" : "A primitive value") + " was expected");
		}

   	}

    /**
	 * Return a String which is the result of replacing all occurrences of aOldPattern by aNewPattern in aInput String
	 * @param aInput input String
	 * @param aOldPattern pattern to replace
	 * @param aNewPattern replacement String
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	  // An empty pattern must return early. indexOf("") matches at startIdx on every pass, so
	  // startIdx would never advance and the loop would never end.
	  if ( aOldPattern.equals("") )
	  {
	    return aInput;
	  }
	  StringBuffer result = new StringBuffer();
	  int startIdx = 0;
	  int idxOld = 0;
	  // Each pass copies the text before the match, then the replacement, and resumes just past
	  // the match. Matches never overlap, and the replacement text is not scanned again. Example:
	  // replacing "ab" with "X" in "abab_ab" gives "XX_X".
	  while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
	  {
	    result.append( aInput.substring(startIdx, idxOld) );
	    result.append( aNewPattern );
	    startIdx = idxOld + aOldPattern.length();
	  }
	  // Appends whatever follows the last match, or the whole input when there was no match.
	  result.append( aInput.substring(startIdx) );
	  return result.toString();
	}


	/**
	 * Getting a connection from the Pool
	 * @return true on successful connection otherwise false
	 * @see isf.db.Pool
	 * @see java.sql.Connection
	 */
	private boolean openConnections()
	{
		// Takes a pooled "dbcencom" connection only when the caller set none. Any exception from
		// the pool becomes a false result, with its message in strError, which prepare then throws
		// as SQLException.
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				// The null check keeps a connection that an earlier prepare already took, so
				// running prepare again without closing does not take a second one.
				if( conndbcencom == null )
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_REPORT_TRANS_EXISTENCES_SAP" );
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Putting back connections to the Pool
	 * @return true on successful disconnection otherwise false
	 * @see isf.db.Pool
	 * @see java.sql.Connection
	 */
	private boolean closeConnections()
	{
		// Hands a pool-owned connection back and clears the field. With a connection supplied by
		// the caller it does nothing and returns true. strError is reset here, so afterwards it
		// holds only a failure message from this method.
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				if( conndbcencom != null )
					refPool.freeConnection("dbcencom","CENCMB_GET_REPORT_TRANS_EXISTENCES_SAP",conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// The field is cleared even when freeConnection throws, so the next openConnections
			// asks the pool for a new connection instead of reusing this one.
			conndbcencom = null;
		}

		return bOk;
   }

	/**
	 * Executing the prepared sentences
	 * @exception isf.util.GcqsQuerySystemException
	 * @return true on successful execution
	 */
	 private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Runs the nine statements in getResultSet order and collects name and ResultSet pairs
			// in a local Vector. Every statement field must have been set by prepare beforehand.
			Vector vResultSetAux = new Vector(9);

			// PreparedStatement psMermEstim
			Vector vResultMermEstim = new Vector(2);
			// Position 0 holds the name that getResultSet matches on, and position 1 the open
			// ResultSet. Closing the statements through closeStatements also closes these
			// ResultSets, as JDBC requires.
			vResultMermEstim.add(0,"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_QUERY");
			vResultMermEstim.add(1,psMermEstim.executeQuery());
			vResultSetAux.add(0,vResultMermEstim);

			// PreparedStatement psMermCant
			Vector vResultMermCant = new Vector(2);
			vResultMermCant.add(0,"CENCMB_GET_REPORT_TRANS_MERM_CANT_QUERY");
			vResultMermCant.add(1,psMermCant.executeQuery());
			vResultSetAux.add(1,vResultMermCant);

			// PreparedStatement psMermEstimComSap
			Vector vResultMermEstimComSap = new Vector(2);
			vResultMermEstimComSap.add(0,"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_COM_SAP_QUERY");
			vResultMermEstimComSap.add(1,psMermEstimComSap.executeQuery());
			vResultSetAux.add(2,vResultMermEstimComSap);

			// PreparedStatement psMermEstimSalSap
			Vector vResultMermEstimSalSap = new Vector(2);
			vResultMermEstimSalSap.add(0,"CENCMB_GET_REPORT_TRANS_MERM_ESTIM_SAL_SAP_QUERY");
			vResultMermEstimSalSap.add(1,psMermEstimSalSap.executeQuery());
			vResultSetAux.add(3,vResultMermEstimSalSap);

			// PreparedStatement psMermEstCantSalSap
			Vector vResultMermEstCantSalSap = new Vector(2);
			vResultMermEstCantSalSap.add(0,"CENCMB_GET_REPORT_TRANS_MERM_EST_CANT_SAL_SAP_QRY");
			vResultMermEstCantSalSap.add(1,psMermEstCantSalSap.executeQuery());
			vResultSetAux.add(4,vResultMermEstCantSalSap);

			// PreparedStatement psDelMagnitude
			Vector vArgsDelMagnitude = (Vector)vArguments.get(5);
			// Block 5 is checked only here, after five queries have already run. It must hold
			// exactly one entry, the company code.
			if( vArgsDelMagnitude.size() != 1 )
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Parameter index 1 is the single ? of the company hierarchy query, bound with the
			// plain JDBC setter.
			psDelMagnitude.setString(1,(String)vArgsDelMagnitude.get(0));
			Vector vResultDelMagnitude = new Vector(2);
			vResultDelMagnitude.add(0,"CENCMB_GET_DEL_MAGNITUDE_QUERY");
			vResultDelMagnitude.add(1,psDelMagnitude.executeQuery());
			vResultSetAux.add(5,vResultDelMagnitude);

			// PreparedStatement psObservations
			Vector vResultObservations = new Vector(2);
			vResultObservations.add(0,"CENCMB_GET_REPORT_TRANS_OBSERVATIONS_QUERY");
			vResultObservations.add(1,psObservations.executeQuery());
			vResultSetAux.add(6,vResultObservations);

			// PreparedStatement psMermClosed
			Vector vResultMermClosed = new Vector(2);
			vResultMermClosed.add(0,"CENCMB_GET_REPORT_TRANS_MERM_CLOSED_QUERY");
			vResultMermClosed.add(1,psMermClosed.executeQuery());
			vResultSetAux.add(7,vResultMermClosed);

			// PreparedStatement psCantUs
			Vector vResultCantUs = new Vector(2);
			vResultCantUs.add(0,"CENCMB_GET_REPORT_TRANS_CANT_US_QUERY");
			vResultCantUs.add(1,psCantUs.executeQuery());
			vResultSetAux.add(8,vResultCantUs);

			// vResultSet is replaced only after all nine queries succeed, so a failure leaves the
			// previous results, or null, visible to getResultSet and getResults.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL errors become code -1 and any other exception becomes code -2, each carrying the
			// text of the original exception.
			throw new GcqsQuerySystemException( -1, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException( -2, ex.toString());
		}
	}
}
