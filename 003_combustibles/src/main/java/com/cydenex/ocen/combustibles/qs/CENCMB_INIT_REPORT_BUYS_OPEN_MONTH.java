/*
 * Runs a fixed batch of thirteen read-only SQL queries on the dbcencom connection and returns
 * their result sets by query name, implementing IExecutorMethod. A caller stores the method name,
 * language and argument blocks with init, may supply its own connection with setConnection, and
 * then calls an execute overload. Execute has prepare fill one template per query from its
 * argument block and prepare a statement for each. executeQuerys then runs them in a fixed order
 * into vResultSet, read back through getResults or getResultSet. closeStatements closes every
 * statement and returns a pooled connection; index k names the same query in the argument blocks,
 * the record list, the result list and the name lookup, so all four must change together.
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
 * Instances keep per-call state (arguments, statements, connection) in plain fields with no
 * synchronization, so one instance serves one caller at a time.
 */
public class CENCMB_INIT_REPORT_BUYS_OPEN_MONTH implements IExecutorMethod
{
	/**
	 * Error text shared by the close and connection helpers; openConnections, closeConnections and
	 * closeStatements reset it to empty on entry, and prepare and closeStatements throw it as an
	 * SQLException message.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Thirteen argument blocks, one Vector per query in result-index order; set by init or by the
	 * execute overload that takes arguments.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful run, thirteen two-element Vectors of query name and ResultSet; null until
	 * the first executeQuerys completes.
	 */
	private Vector vResultSet = null;
	/**
	 * True once an outside connection has been given; from then on openConnections and
	 * closeConnections leave the pool alone and never release conndbcencom.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * One prepared statement per query, replaced by prepare and nulled by closeStatements; under
	 * JDBC, closing a statement also closes the ResultSet it produced.
	 */
	private PreparedStatement psSu = null;
	private PreparedStatement psSumaPago = null;
	private PreparedStatement psDifRegul = null;
	private PreparedStatement psQualityV1 = null;
	private PreparedStatement psFhV1 = null;
	private PreparedStatement psQualityVn = null;
	private PreparedStatement psFhVn = null;
	private PreparedStatement psSumCompr = null;
	private PreparedStatement psSumPrefac = null;
	private PreparedStatement psSumDesv = null;
	private PreparedStatement psValEstim = null;
	private PreparedStatement psCantValReal = null;
	private PreparedStatement psQualityTran = null;

	/**
	 * Shared pool singleton, used only while bSetConnection is false.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a connection borrowed from the pool under the name dbcencom or one supplied through
	 * setConnection.
	 */
	private Connection conndbcencom = null;

	
	/**
	 * Only records the inputs; no query is built and no connection taken until execute runs. The
	 * language is upper-cased here because prepare substitutes it into query text, and a null
	 * language would throw NullPointerException at toUpperCase.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored, leaving any pool-based setup as it was.
		if (conn != null)
		{
			// Runs while bSetConnection may still be false, so a connection borrowed from the pool
			// earlier is returned to it before the field is overwritten.
			closeConnections();
			conndbcencom = conn;
			// Never reset to false, so this instance uses outside connections for the rest of its
			// life.
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// Every entry is an Integer zero, placed at the same index as the matching pair in
		// vResultSet; the trailing names show which query each index belongs to.
		Vector vMaxNumberOfRecords = new Vector(13);
		vMaxNumberOfRecords.add(0, new Integer(0));	// CENCMB_GET_REPORT_BUYS_SU_OPEN_MONTH
		vMaxNumberOfRecords.add(1, new Integer(0));	// CENCMB_GET_REPORT_BUYS_SUMA_PAGO_OPEN_MONTH
		vMaxNumberOfRecords.add(2, new Integer(0));	// CENCMB_GET_REPORT_BUYS_DIF_REGUL_OPEN_MONTH
		vMaxNumberOfRecords.add(3, new Integer(0));	// CENCMB_GET_REPORT_BUYS_QUALITY_V1_OPEN_MONTH
		vMaxNumberOfRecords.add(4, new Integer(0));	// CENCMB_GET_REPORT_BUYS_FH_V1_OPEN_MONTH
		vMaxNumberOfRecords.add(5, new Integer(0));	// CENCMB_GET_REPORT_BUYS_QUALITY_VN_OPEN_MONTH
		vMaxNumberOfRecords.add(6, new Integer(0));	// CENCMB_GET_REPORT_BUYS_FH_VN_OPEN_MONTH
		vMaxNumberOfRecords.add(7, new Integer(0));	// CENCMB_GET_REPORT_BUYS_SUM_COMPR_OPEN_MONTH
		vMaxNumberOfRecords.add(8, new Integer(0));	// CENCMB_GET_REPORT_BUYS_SUM_PREFAC_OPEN_MONTH
		vMaxNumberOfRecords.add(9, new Integer(0));	// CENCMB_GET_REPORT_BUYS_SUM_DESV_OPEN_MONTH
		vMaxNumberOfRecords.add(10, new Integer(0));	// CENCMB_GET_REPORT_BUYS_VAL_ESTIM_OPEN_MONTH
		vMaxNumberOfRecords.add(11, new Integer(0));	// CENCMB_GET_REPORT_BUYS_CANT_VAL_REAL_OPEN_MONTH
		vMaxNumberOfRecords.add(12, new Integer(0));	// CENCMB_GET_REPORT_BUYS_QUALITY_TRAN_OPEN_MONTH
		return vMaxNumberOfRecords;
	}

	/**
	 * Exact, case-sensitive String.equals lookup from a query name to its fixed index in
	 * vResultSet, returning element 1 of that pair. Callable only after a successful execute,
	 * since vResultSet is null before that.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SU_OPEN_MONTH"))
		{
			// Element 0 of each pair is the query name and element 1 the ResultSet, as
			// executeQuerys builds them.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUMA_PAGO_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_DIF_REGUL_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_QUALITY_V1_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_FH_V1_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_QUALITY_VN_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_FH_VN_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_COMPR_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_PREFAC_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_SUM_DESV_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_VAL_ESTIM_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_CANT_VAL_REAL_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		}
		if(strQueryName.equals("CENCMB_GET_REPORT_BUYS_QUALITY_TRAN_OPEN_MONTH"))
		{
			return (ResultSet)((Vector)vResultSet.get(12)).get(1);
		}
		
		// Any other name, including a known name in different letter case, ends with
		// NameNotFoundException code 13.
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// prepare finishes all thirteen statements before any is run, so a bad argument block
			// fails the call without executing anything.
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) 
		{
			// Rethrown unchanged so validation codes such as 1, 6, 11, 12 and 19 reach the caller
			// as they were raised.
			throw ex;
		} 
		catch (SQLException ex) 
		{
			// SQL errors from connection setup, statement preparation or template completion
			// become code -1 carrying the driver text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor type, like the no-argument overload.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Closes the previous run's statements and returns a pooled connection before the new
			// arguments replace the old ones; prepare then borrows a fresh connection. Result sets
			// from the earlier run are closed along with their statements.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} 
		catch (SQLException ex) 
		{
			// Also covers a failure while closing the previous statements, in which case the new
			// method name and arguments are never stored.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Returns the field itself, so its ResultSets become unusable after closeStatements or the
	 * next argument-taking execute.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Attempts to close all thirteen statements even when some fail, nulling each field either
	 * way, then releases a pooled connection. Any close failure, or a failed release, ends in one
	 * SQLException raised after every statement has been tried.
	 */
	public void closeStatements()throws SQLException 
	{

		// Fresh error buffer; each failed close below appends its message, vendor code and SQL
		// state on its own line.
		strError = new String();
		boolean bError = false;
		
		try
		{
			if(psSu != null)
				psSu.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		// Nulled even when close threw, so the null check stops a later call from closing the same
		// statement again; the same pattern repeats for each field below.
		psSu = null;
		
		try
		{
			if(psSumaPago != null)
				psSumaPago.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psSumaPago = null;
		
		try
		{
			if(psDifRegul != null)
				psDifRegul.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psDifRegul = null;
		
		try
		{
			if(psQualityV1 != null)
				psQualityV1.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psQualityV1 = null;

		try
		{
			if(psFhV1 != null)
				psFhV1.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psFhV1 = null;

		try
		{
			if(psQualityVn != null)
				psQualityVn.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psQualityVn = null;
		
		try
		{
			if(psFhVn != null)
				psFhVn.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psFhVn = null;
		
		try
		{
			if(psSumCompr != null)
				psSumCompr.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psSumCompr = null;

		try
		{
			if(psSumPrefac != null)
				psSumPrefac.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psSumPrefac = null;		
		
		try
		{
			if(psSumDesv != null)
				psSumDesv.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psSumDesv = null;		
		
		try
		{
			if(psValEstim != null)
				psValEstim.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psValEstim = null;		
		
		try
		{
			if(psCantValReal != null)
				psCantValReal.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psCantValReal = null;		
		
		try
		{
			if(psQualityTran != null)
				psQualityTran.close();	
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}	
		psQualityTran = null;		
		
		
		// Because || short-circuits, closeConnections is reached only when every statement closed
		// without error.
		if(bError || !closeConnections())
			throw new SQLException(strError);
		
	}

	/**
	 * Builds and prepares the thirteen statements in index order, each from the matching block of
	 * vArguments; nothing is executed here. Each block is size-checked first, array elements must
	 * be non-empty String[] and the others String, or a GcqsQuerySystemException with code 1, 19,
	 * 11 or 12 stops the run. When a later block fails, statements already prepared for earlier
	 * blocks stay open on conndbcencom until closeStatements.
	 */
	private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException
	{
		// One block per query is required; any other count is code 6.
		if(vArguments.size() != 13){
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		
		// Borrows a pool connection only when none is held and none was supplied; the collected
		// message becomes the SQLException text.
		if(!openConnections())
			throw new SQLException(strError);

		// Two-branch query over EC frames in the given list. The first branch takes frames at
		// NUM_NIVEL 2, sets TRANSITOS to 0 and adds three counts into SIN_COMPR_PREF: version-1
		// entries in range with neither N_PREFACTURAS nor N_COMPR_PAGO, those tied to a
		// PREFACTURAS row not in CON or CAL, and those tied to a COMPR_PAGO row not in CON, AUT or
		// GEN. The second takes NUM_NIVEL above 2 with TRANSITOS 1 and SIN_COMPR_PREF 0. AGR joins
		// by COD_TIPO_COMBUSTIBLE when TIP.NIVEL_AGREGACION is 1, by COD_SUBTIPO_COMBUSTIBLE when
		// it is 2.
		String sqlSu = "SELECT "+ 
			"  US.N_UNIDAD_SUMIN , "+ 
			"  US.NOM_UD_SUMIN , "+ 
			"  US.COD_TIPO_UD_SUMIN , "+ 
			"  US.COD_ESTADO , "+ 
			"  0 AS TRANSITOS , "+ 
			"  CONT.COD_FACTUR_REAL , "+ 
			"  AGR.N_DATOS_NIVEL_AGR , "+ 
			"  AGR.COD_UNIDAD_CON , "+ 
			"  ( SELECT COUNT ( * ) FROM CENCMB_ENTREGAS ENT WHERE "+  
			"   ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "+  
			"   ENT.COD_VERSION=1 AND "+  
			"   ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) AND "+  
			"   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+  
			"   ENT.N_PREFACTURAS IS NULL AND ENT.N_COMPR_PAGO IS NULL ) "+  
			"   + "+  
			"   ( SELECT COUNT ( * ) FROM CENCMB_ENTREGAS ENT , CENCMB_PREFACTURAS PREF WHERE "+  
			"   ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "+  
			"   ENT.COD_VERSION=1 AND "+  
			"   ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) AND "+  
			"   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+  
			"   ENT.N_PREFACTURAS=PREF.N_PREFAC_VERSION AND "+  
			"   PREF.COD_ESTADO NOT IN ( 'CON' , 'CAL' ) ) "+  
			"   + "+  
			"   ( SELECT COUNT ( * ) FROM CENCMB_ENTREGAS ENT , CENCMB_COMPR_PAGO COMPR WHERE "+  
			"   ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "+  
			"   ENT.COD_VERSION=1 AND "+  
			"   ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) AND "+  
			"   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+  
			"   ENT.N_COMPR_PAGO=COMPR.N_COMPR_VERSION AND "+  
			"   COMPR.COD_ESTADO NOT IN ( 'CON' , 'AUT' , 'GEN' ) ) AS SIN_COMPR_PREF "+  
			" FROM "+  
			"  CENCMB_UNIDAD_SUMIN US , "+  
			"  CENCMB_MARCOS_ENTREGA MAR , "+  
			"  CENCMB_CONTRATOS_COMB CONT , "+  
			"  CENCMB_DATOS_NIVEL_AGR AGR , "+ 
			"  CENBDT_V_TIPO_COMBUSTIBLE TIP "+
			" WHERE "+  
			"  MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+  
			"  AND "+  
			"  MAR.NUM_NIVEL=2 "+  
			"  AND "+  
			"  MAR.COD_TIPO_MARCO='EC' "+  
			"  AND "+  
			"  US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN "+  
			"  AND "+  
			"  CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB "+  
			"  AND "+ 
			" 	TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND "+
			"  ( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND "+
			"  TIP.NIVEL_AGREGACION = 1 ) "+ 
			"  OR "+  
			"  ( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND "+
			"  TIP.NIVEL_AGREGACION = 2 ) ) "+  
			"  AND "+  
			"  AGR.COD_EMPRESA=US.COD_EMPRESA "+ 
			"  AND "+ 
			"  ( "+ 
			"  EXISTS ( SELECT * FROM CENCMB_ENTREGAS ENT WHERE "+  
			"  ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "+  
			"  ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) AND "+  
			"  ENT.FEC_REGUL IS NULL AND "+  
			"  ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "+  
			"  OR "+  
			"  EXISTS ( SELECT * FROM CENCMB_PREFACTURAS PREF , CENCMB_GRUPO_DESVIOS DESV , CENCMB_CONCEPTOS_MARCO CONC WHERE "+  
			"  PREF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "+  
			"  PREF.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND "+  
			"  DESV.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND "+  
			"  CONC.N_CONCEPTOS_MARCO = PREF.N_CONCEPTOS_MARCO AND "+  
			"  CONC.COD_TIPO_CONCEPTO = 'CC' ) "+  
			"  OR "+ 
			"  EXISTS ( SELECT * FROM CENCMB_COMPR_PAGO COMPR , CENCMB_GRUPO_DESVIOS DESV , CENCMB_CONCEPTOS_MARCO CONC WHERE  "+
			"  COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND  "+
			"  COMPR.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND  "+
			"  DESV.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) AND  "+
			"  CONC.N_CONCEPTOS_MARCO = COMPR.N_CONCEPTOS_MARCO AND  "+
			"  CONC.COD_TIPO_CONCEPTO = 'CC' ) "+  
			"  OR "+  
			"  EXISTS ( SELECT * FROM CENCMB_COMPR_PAGO COMPR WHERE "+  
			"  COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "+  
			"  COMPR.FEC_REGUL IS NULL AND "+  
			"  COMPR.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "+ 
			"  ) "+ 
			" UNION "+  
			" SELECT "+ 
			"  US.N_UNIDAD_SUMIN , "+  
			"  US.NOM_UD_SUMIN , "+  
			"  US.COD_TIPO_UD_SUMIN , "+  
			"  US.COD_ESTADO , "+  
			"  1 AS TRANSITOS , "+  
			"  CONT.COD_FACTUR_REAL , "+  
			"  AGR.N_DATOS_NIVEL_AGR , "+  
			"  AGR.COD_UNIDAD_CON , "+ 
			"  0 AS SIN_COMPR_PREF "+
			" FROM "+   
			"  CENCMB_UNIDAD_SUMIN US , "+  
			"  CENCMB_MARCOS_ENTREGA MAR , "+  
			"  CENCMB_CONTRATOS_COMB CONT , "+  
			"  CENCMB_DATOS_NIVEL_AGR AGR , "+
			"  CENBDT_V_TIPO_COMBUSTIBLE TIP "+ 
			" WHERE "+  
			"  MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+  
			"  AND "+  
			"  MAR.NUM_NIVEL > 2 "+  
			"  AND "+ 
			"  MAR.COD_TIPO_MARCO='EC' "+  
			"  AND "+ 
			"  US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN "+  
			"  AND "+ 
			"  CONT.N_CONTRATOS_COMB=US.N_CONTRATOS_COMB "+ 
			"  AND "+ 
			" 	TIP.N_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND "+
			"  ( ( AGR.COD_TIPO_COMBUSTIBLE=US.COD_TIPO_COMBUSTIBLE AND "+
			"  TIP.NIVEL_AGREGACION = 1 ) "+ 
			"  OR "+  
			"  ( AGR.COD_SUBTIPO_COMBUSTIBLE=US.COD_SUBTIPO_COMBUSTIBLE AND "+
			"  TIP.NIVEL_AGREGACION = 2 ) ) "+  
			"  AND "+  
			"  AGR.COD_EMPRESA=US.COD_EMPRESA "+ 
			"  AND "+ 
			"  ( "+ 
			"  EXISTS ( SELECT * FROM CENCMB_ENTREGAS ENT WHERE "+  
			"  ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "+  
			"  ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) AND "+  
			"  ENT.FEC_REGUL IS NULL AND "+  
			"  ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "+  
			"  OR "+  
			"  EXISTS ( SELECT * FROM CENCMB_HISTORICOS HIS WHERE "+  
			"  US.COD_ESTADO = 'CER' AND "+  
			"  HIS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND  "+
			"  HIS.COD_ESTADO = US.COD_ESTADO AND "+  
			"  HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) ";
			// Swaps each LAN_i18N marker in the text for the upper-cased user language; the same
			// step is applied to every query text below.
			sqlSu = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlSu, "LAN_i18N", strLanguageUser);
		 	
		// UNION removes only identical rows, and TRANSITOS is 0 in one branch and 1 in the other,
		// so a unit with frames both at level 2 and above 2 yields at least two rows. A unit
		// passes a branch when any of its EXISTS tests holds: four in the first branch, two in the
		// second.
		Vector argsSu = (Vector)vArguments.get(0);

		// Block 0 holds a String[] used for both MAR.COD_ELEM_ALMAC_ENT IN lists and two
		// 'YYYY-MM-DD' strings, element 1 as the lower and element 2 as the upper bound of every
		// BETWEEN.
		if(argsSu.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		// Tracks whether the cast now under way is to String[], so a ClassCastException below
		// reports code 11 for a missing array or 12 for a missing plain string.
		boolean arrayExpectedSu = false;
		try{
			PatternTemplateSQL templateSu = new PatternTemplateSQL(sqlSu);

			arrayExpectedSu = false;
			// Positions count the ? marks in text order: 0 to 5 are the three date pairs inside
			// SIN_COMPR_PREF, 6 the first IN list, 7 to 14 the four EXISTS date pairs, 15 the
			// second IN list and 16 to 19 the two date pairs of the second branch.
			templateSu.setArgument(0, (String)argsSu.get(1), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(1, (String)argsSu.get(2), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(2, (String)argsSu.get(1), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(3, (String)argsSu.get(2), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(4, (String)argsSu.get(1), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(5, (String)argsSu.get(2), 0);
			arrayExpectedSu = true;
			// An empty array is refused with code 19 before it reaches an IN list; the same array
			// is checked again before position 15.
			if(((String[])argsSu.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Array placements pass 1 as the last argument and single values pass 0, a pairing
			// kept in every template below.
			templateSu.setArgumentArray(6, (String[])argsSu.get(0), 1);
			arrayExpectedSu = false;
			templateSu.setArgument(7, (String)argsSu.get(1), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(8, (String)argsSu.get(2), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(9, (String)argsSu.get(1), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(10, (String)argsSu.get(2), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(11, (String)argsSu.get(1), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(12, (String)argsSu.get(2), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(13, (String)argsSu.get(1), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(14, (String)argsSu.get(2), 0);
			arrayExpectedSu = true;
			if(((String[])argsSu.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateSu.setArgumentArray(15, (String[])argsSu.get(0), 1);
			arrayExpectedSu = false;
			templateSu.setArgument(16, (String)argsSu.get(1), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(17, (String)argsSu.get(2), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(18, (String)argsSu.get(1), 0);
			arrayExpectedSu = false;
			templateSu.setArgument(19, (String)argsSu.get(2), 0);

			try
			{
				// No setter is called on the statement later, so getCompleteForm has to return
				// text with every argument already in place; a template still short of arguments
				// throws NotEnoughArgumentsException, rewrapped as SQLException and finally
				// reported as code -1.
				this.psSu = conndbcencom.prepareStatement(templateSu.getCompleteForm());	
				// Zero means no row limit under JDBC; each statement below is set up the same way.
				this.psSu.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			// Chooses code 11 or 12 from the flag set just before the failing cast.
			throw new GcqsQuerySystemException((arrayExpectedSu?11L:12L), (arrayExpectedSu?"An array value":"A primitive value")+" was expected");
		}

		// Sums CANTIDAD_ENT_PAGO per unit in two branches. The first covers units in CUR, CFI or
		// CER whose EC frame is at level 2 with unit type CO, or of any level with type AL, over
		// version-1 entries in NOR, CON or LEV recalculated in range. The second covers frames
		// above level 2 of units with a PREVIS_PAGO whose COSTE_ESTIM_PREV is set, over entries of
		// any version with no FEC_REGUL.
		String sqlSumaPago = "SELECT  "+ 
			"	US.N_UNIDAD_SUMIN , "+ 
			"	SUM ( ENT.CANTIDAD_ENT_PAGO ) AS SUMA_PAGO "+
			" FROM "+
			"	CENCMB_UNIDAD_SUMIN US , "+ 
			"	CENCMB_MARCOS_ENTREGA MAR , "+ 
			"	CENCMB_ENTREGAS ENT "+ 
			" WHERE "+ 
			"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+ 
			"	AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"	AND MAR.COD_TIPO_MARCO='EC' "+ 
			"	AND ( "+ 
			"		(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "+
			"		OR "+  
			"		(US.COD_TIPO_UD_SUMIN='AL') "+  					
			"	) "+ 
			"	AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			"	AND ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA "+ 
			"	AND ENT.COD_VERSION=1 "+ 
			"	AND ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) "+ 
			"	AND ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+ 
			" GROUP BY "+  
			"	US.N_UNIDAD_SUMIN  "+      
			" UNION "+   
			" SELECT "+
			"	US.N_UNIDAD_SUMIN , "+ 
			"	SUM ( ENT.CANTIDAD_ENT_PAGO ) AS SUMA_PAGO "+
			" FROM "+
			"	CENCMB_UNIDAD_SUMIN US , "+
			"	CENCMB_MARCOS_ENTREGA MAR , "+
			"	CENCMB_PREVIS_PAGO PREV , "+ 
			"	CENCMB_ENTREGAS ENT "+
			" WHERE "+
			"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+
			"	AND "+
			"	MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+
			"	AND "+
			"	MAR.COD_TIPO_MARCO='EC' "+
			"	AND "+
			"	MAR.NUM_NIVEL>2 "+ 
			"	AND "+
			"	MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			"	AND "+
			"	PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"	AND "+
			"	PREV.COSTE_ESTIM_PREV IS NOT NULL "+
			"	AND "+
			"	ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA "+
			"	AND "+ 
			"	ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+
			"	AND "+ 
			"	ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) "+
			"	AND "+ 
			"	ENT.FEC_REGUL IS NULL "+
			" GROUP BY "+ 
			" 	US.N_UNIDAD_SUMIN "+
			"   "+ 
			" "+ 	
			"   "+ 
			" "+ 	
		"	 			  ";
		sqlSumaPago = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlSumaPago, "LAN_i18N", strLanguageUser);
		 	
		// UNION merges the two branches' rows for a unit only when both sums are equal, so a unit
		// reached by both branches may appear once or twice.
		Vector argsSumaPago = (Vector)vArguments.get(1);

		// Block 1: a String[] for both IN lists and the two range bounds, each used once per
		// branch.
		if(argsSumaPago.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedSumaPago = false;
		try{
			PatternTemplateSQL templateSumaPago = new PatternTemplateSQL(sqlSumaPago);

			// Positions 0 to 2 fill the first branch (list, lower, upper) and 3 to 5 repeat the
			// same values for the second.
			arrayExpectedSumaPago = true;
			if(((String[])argsSumaPago.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateSumaPago.setArgumentArray(0, (String[])argsSumaPago.get(0), 1);
			arrayExpectedSumaPago = false;
			templateSumaPago.setArgument(1, (String)argsSumaPago.get(1), 0);
			arrayExpectedSumaPago = false;
			templateSumaPago.setArgument(2, (String)argsSumaPago.get(2), 0);
			arrayExpectedSumaPago = true;
			if(((String[])argsSumaPago.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateSumaPago.setArgumentArray(3, (String[])argsSumaPago.get(0), 1);
			arrayExpectedSumaPago = false;
			templateSumaPago.setArgument(4, (String)argsSumaPago.get(1), 0);
			arrayExpectedSumaPago = false;
			templateSumaPago.setArgument(5, (String)argsSumaPago.get(2), 0);

			try
			{
				this.psSumaPago = conndbcencom.prepareStatement(templateSumaPago.getCompleteForm());	
				this.psSumaPago.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedSumaPago?11L:12L), (arrayExpectedSumaPago?"An array value":"A primitive value")+" was expected");
		}

		// For each entry version above 1 that has no FEC_REGUL, is in NOR, CON or LEV and was
		// recalculated in range, subtracts the CANTIDAD_ENT_PAGO of the version just before it for
		// the same N_ENTREGAS, and sums the differences per unit. Example: version 3 at 120
		// against version 2 at 100 adds 20, and a lowered quantity adds a negative amount. The
		// earlier version is joined with no state or date filter.
		String sqlDifRegul = "SELECT  "+ 
			"	US.N_UNIDAD_SUMIN , "+ 
			"	SUM ( ENT_ULT.CANTIDAD_ENT_PAGO - ENT_PREV.CANTIDAD_ENT_PAGO ) AS DIFERENCIA_REGUL "+ 
			" FROM "+ 
			"	CENCMB_UNIDAD_SUMIN US , "+ 
			"	CENCMB_MARCOS_ENTREGA MAR , "+ 
			"	CENCMB_ENTREGAS ENT_ULT , "+ 
			"	CENCMB_ENTREGAS ENT_PREV "+ 
			" WHERE "+ 
			"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+ 
			"	AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"	AND MAR.COD_TIPO_MARCO='EC' "+ 
			"	AND ( "+ 
			"		(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "+
			"		OR "+  
			"		(US.COD_TIPO_UD_SUMIN='AL') "+  
			"	) "+ 
			"	AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			"	AND ENT_ULT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA "+ 
			"	AND ENT_ULT.COD_VERSION>1 "+ 
			"	AND ENT_ULT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) "+ 
			"	AND ENT_ULT.FEC_REGUL IS NULL "+ 
			"	AND ENT_ULT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+
			"	AND ENT_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS "+ 
			"	AND ENT_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1 "+
			" GROUP BY "+ 
			"	US.N_UNIDAD_SUMIN "+
			" "+  		
			"	 			  ";
		sqlDifRegul = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlDifRegul, "LAN_i18N", strLanguageUser);
		 	
		Vector argsDifRegul = (Vector)vArguments.get(2);

		// Block 2: IN list, then lower and upper range bounds, each used once.
		if(argsDifRegul.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedDifRegul = false;
		try{
			PatternTemplateSQL templateDifRegul = new PatternTemplateSQL(sqlDifRegul);

			// Positions 0, 1 and 2 are the list, lower bound and upper bound in text order.
			arrayExpectedDifRegul = true;
			if(((String[])argsDifRegul.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateDifRegul.setArgumentArray(0, (String[])argsDifRegul.get(0), 1);
			arrayExpectedDifRegul = false;
			templateDifRegul.setArgument(1, (String)argsDifRegul.get(1), 0);
			arrayExpectedDifRegul = false;
			templateDifRegul.setArgument(2, (String)argsDifRegul.get(2), 0);

			try
			{
				this.psDifRegul = conndbcencom.prepareStatement(templateDifRegul.getCompleteForm());	
				this.psDifRegul.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedDifRegul?11L:12L), (arrayExpectedDifRegul?"An array value":"A primitive value")+" was expected");
		}

		// Per unit and COD_PARAMETRO, averages RESULTADO weighted by CANTIDAD_ENT_PAGO times
		// FACTOR_HUMEDAD over version-1 entries in range, only for CO units at level 2 with
		// N_COD_TEST_ENT set; null and zero results are left out of both sums. Example: quantities
		// 10 and 30 at factor 1 with results 2 and 4 give (20 + 120) / 40 = 3.5.
		String sqlQualityV1 = "SELECT  "+
			"  US.N_UNIDAD_SUMIN , "+  
			"  CAL.COD_PARAMETRO , "+  
			"  SUM ( ENT.CANTIDAD_ENT_PAGO*CAL.RESULTADO*CAL.FACTOR_HUMEDAD ) /SUM ( ENT.CANTIDAD_ENT_PAGO*CAL.FACTOR_HUMEDAD ) AS VALOR "+  
			" FROM "+  
			"  CENCMB_UNIDAD_SUMIN US , "+  
			"  CENCMB_MARCOS_ENTREGA MAR , "+  
			"  CENCMB_ENTREGAS ENT , "+  
			"  CENCMB_CALIDAD_RESULTADOS CAL "+  
			" WHERE "+  
			"  US.COD_TIPO_UD_SUMIN='CO' "+  
			"  AND "+  
			"  US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+  
			"  AND "+  
			"  MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+  
			"  AND "+  
			"  MAR.COD_TIPO_MARCO='EC' "+  
			"  AND "+  
			"  MAR.NUM_NIVEL=2 "+  
			"  AND "+  
			"  MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+  
			"  AND "+  
			"  MAR.N_COD_TEST_ENT IS NOT NULL "+  
			"  AND "+  
			"  ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA "+  
			"  AND "+  
			"  ENT.COD_VERSION=1 "+  
			"  AND "+  
			"  ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) "+  
			"  AND "+  
			"  ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+  
			"  AND "+  
			"  CAL.N_ENTREGAS = ENT.N_ENTREGAS "+  
			"  AND "+  
			"  CAL.COD_VERSION=ENT.COD_VERSION "+  
			"	AND "+  
			"	CAL.RESULTADO IS NOT NULL "+  
			"	AND "+  
			"	CAL.RESULTADO<>0 "+  
			" GROUP BY "+  
			" 	US.N_UNIDAD_SUMIN , CAL.COD_PARAMETRO";
			
		sqlQualityV1 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlQualityV1, "LAN_i18N", strLanguageUser);
		 	
		Vector argsQualityV1 = (Vector)vArguments.get(3);

		// Block 3 has the same three-element shape and placement as block 2.
		if(argsQualityV1.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedQualityV1 = false;
		try{
			PatternTemplateSQL templateQualityV1 = new PatternTemplateSQL(sqlQualityV1);

			arrayExpectedQualityV1 = true;
			if(((String[])argsQualityV1.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateQualityV1.setArgumentArray(0, (String[])argsQualityV1.get(0), 1);
			arrayExpectedQualityV1 = false;
			templateQualityV1.setArgument(1, (String)argsQualityV1.get(1), 0);
			arrayExpectedQualityV1 = false;
			templateQualityV1.setArgument(2, (String)argsQualityV1.get(2), 0);

			try
			{
				this.psQualityV1 = conndbcencom.prepareStatement(templateQualityV1.getCompleteForm());	
				this.psQualityV1.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedQualityV1?11L:12L), (arrayExpectedQualityV1?"An array value":"A primitive value")+" was expected");
		}

			// Per unit and COD_PARAMETRO, averages FACTOR_HUMEDAD weighted by CANTIDAD_ENT_PAGO
			// over the same version-1 entries as the quality query but without its RESULTADO
			// filter, so rows can appear for parameters that query drops. Example: quantity 10 at
			// 0.9 and 30 at 1.0 give (9 + 30) / 40 = 0.975.
			String sqlFhV1 = "SELECT   "+ 
			"     US.N_UNIDAD_SUMIN , "+ 
			"     CAL.COD_PARAMETRO , "+ 
			"     SUM ( ENT.CANTIDAD_ENT_PAGO*CAL.FACTOR_HUMEDAD ) /SUM ( ENT.CANTIDAD_ENT_PAGO ) AS FACTOR_HUMEDAD "+ 
			" FROM "+ 
			"     CENCMB_UNIDAD_SUMIN US , "+ 
			"     CENCMB_MARCOS_ENTREGA MAR , "+ 
			"     CENCMB_ENTREGAS ENT , "+ 
			"     CENCMB_CALIDAD_RESULTADOS CAL "+ 
			" WHERE "+ 
			"     US.COD_TIPO_UD_SUMIN='CO' "+ 
			"     AND "+ 
			"     US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+ 
			"     AND "+ 
			"     MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"     AND "+ 
			"     MAR.COD_TIPO_MARCO='EC' "+ 
			"     AND "+ 
			"     MAR.NUM_NIVEL=2 "+ 
			"     AND "+ 
			"     MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			"     AND "+ 
			"     MAR.N_COD_TEST_ENT IS NOT NULL "+ 
			"     AND "+ 
			"     ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA "+ 
			"     AND "+ 
			"     ENT.COD_VERSION=1 "+ 
			"     AND "+ 
			"     ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) "+ 
			"     AND "+ 
			"     ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+ 
			"     AND "+ 
			"     CAL.N_ENTREGAS = ENT.N_ENTREGAS "+ 
			"     AND "+ 
			"     CAL.COD_VERSION=ENT.COD_VERSION "+ 
			" GROUP BY  "+
			" 	US.N_UNIDAD_SUMIN , CAL.COD_PARAMETRO "+  
			" 			  ";
			
		sqlFhV1 = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlFhV1, "LAN_i18N", strLanguageUser);
		 	
		Vector argsFhV1 = (Vector)vArguments.get(4);

		// Block 4 has the same three-element shape and placement as block 2.
		if(argsFhV1.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedFhV1 = false;
		try{
			PatternTemplateSQL templateFhV1 = new PatternTemplateSQL(sqlFhV1);

			arrayExpectedFhV1 = true;
			if(((String[])argsFhV1.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateFhV1.setArgumentArray(0, (String[])argsFhV1.get(0), 1);
			arrayExpectedFhV1 = false;
			templateFhV1.setArgument(1, (String)argsFhV1.get(1), 0);
			arrayExpectedFhV1 = false;
			templateFhV1.setArgument(2, (String)argsFhV1.get(2), 0);

			try
			{
				this.psFhV1 = conndbcencom.prepareStatement(templateFhV1.getCompleteForm());	
				this.psFhV1.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedFhV1?11L:12L), (arrayExpectedFhV1?"An array value":"A primitive value")+" was expected");
		}
		
		// Pairs each entry version above 1 (no FEC_REGUL, NOR, CON or LEV, recalculated in range)
		// with the version before it and divides the difference of weighted RESULTADO sums by the
		// difference of quantity-times-factor sums. DECODE returns 0 when that denominator
		// difference is zero, which keeps the division from running on zero. Example with one
		// result row per version at factor 1: newer 50 at 3, older 40 at 2.5 gives (150 − 100) /
		// (50 − 40) = 5. Both versions need a non-null, non-zero RESULTADO.
		String sqlQualityVn = "SELECT  "+ 
			"	US.N_UNIDAD_SUMIN ,  "+
			"	CAL_ULT.COD_PARAMETRO , "+ 
			"	DECODE ( SUM ( ENT_ULT.CANTIDAD_ENT_PAGO*CAL_ULT.FACTOR_HUMEDAD ) " + 
			"	- SUM ( ENT_PREV.CANTIDAD_ENT_PAGO*CAL_PREV.FACTOR_HUMEDAD ) , 0 , 0 ,  " + 
			"	( SUM ( ENT_ULT.CANTIDAD_ENT_PAGO*CAL_ULT.RESULTADO*CAL_ULT.FACTOR_HUMEDAD ) -  " + 
			"	SUM ( ENT_PREV.CANTIDAD_ENT_PAGO*CAL_PREV.RESULTADO*CAL_PREV.FACTOR_HUMEDAD ) ) /  " + 
			"	( SUM ( ENT_ULT.CANTIDAD_ENT_PAGO*CAL_ULT.FACTOR_HUMEDAD ) -  " + 
			"	SUM ( ENT_PREV.CANTIDAD_ENT_PAGO*CAL_PREV.FACTOR_HUMEDAD ) ) ) AS VALOR "+ 
			" FROM "+ 
			"	CENCMB_UNIDAD_SUMIN US , "+  
			"	CENCMB_MARCOS_ENTREGA MAR , "+  
			"	CENCMB_ENTREGAS ENT_ULT , "+  
			"	CENCMB_ENTREGAS ENT_PREV , "+  
			"	CENCMB_CALIDAD_RESULTADOS CAL_ULT , "+  
			"	CENCMB_CALIDAD_RESULTADOS CAL_PREV "+  
			" WHERE "+ 
			"	US.COD_TIPO_UD_SUMIN='CO' "+ 
			"	AND "+ 
			"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+ 
			"	AND "+ 
			"	MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"	AND "+ 
			"	MAR.COD_TIPO_MARCO='EC' "+ 
			"	AND "+ 
			"	MAR.NUM_NIVEL=2 "+ 
			"	AND "+ 
			"	MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			"	AND "+ 
			"	MAR.N_COD_TEST_ENT IS NOT NULL "+ 
			"	AND "+ 
			"	ENT_ULT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA "+ 
			"	AND "+ 
			"	ENT_ULT.COD_VERSION>1 "+ 
			"	AND "+ 
			"	ENT_ULT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) "+ 
			"	AND "+ 
			"	ENT_ULT.FEC_REGUL IS NULL "+ 
			"	AND "+ 
			"	ENT_ULT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+ 
			"	AND "+ 
			"	CAL_ULT.N_ENTREGAS = ENT_ULT.N_ENTREGAS "+ 
			"	AND "+ 
			"	CAL_ULT.COD_VERSION=ENT_ULT.COD_VERSION "+ 
			"	AND "+  
			"	CAL_ULT.RESULTADO IS NOT NULL "+  
			"	AND "+  
			"	CAL_ULT.RESULTADO<>0 "+  
			"	AND "+ 
			"	ENT_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS "+ 
			"	AND "+ 
			"	ENT_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1 "+ 
			"	AND "+ 
			"	CAL_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS "+ 
			"	AND "+ 
			"	CAL_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1 "+
			"	AND "+  
			"	CAL_PREV.RESULTADO IS NOT NULL "+  
			"	AND "+  
			"	CAL_PREV.RESULTADO<>0 "+ 
			" GROUP BY "+  
			" 	US.N_UNIDAD_SUMIN , CAL_ULT.COD_PARAMETRO "+
			" "+ 
		"	 			  ";
		
		sqlQualityVn = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlQualityVn, "LAN_i18N", strLanguageUser);
		 	
		Vector argsQualityVn = (Vector)vArguments.get(5);

		// Block 5 has the same three-element shape and placement as block 2.
		if(argsQualityVn.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedQualityVn = false;
		try{
			PatternTemplateSQL templateQualityVn = new PatternTemplateSQL(sqlQualityVn);

			arrayExpectedQualityVn = true;
			if(((String[])argsQualityVn.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateQualityVn.setArgumentArray(0, (String[])argsQualityVn.get(0), 1);
			arrayExpectedQualityVn = false;
			templateQualityVn.setArgument(1, (String)argsQualityVn.get(1), 0);
			arrayExpectedQualityVn = false;
			templateQualityVn.setArgument(2, (String)argsQualityVn.get(2), 0);

			try
			{
				this.psQualityVn = conndbcencom.prepareStatement(templateQualityVn.getCompleteForm());	
				this.psQualityVn.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedQualityVn?11L:12L), (arrayExpectedQualityVn?"An array value":"A primitive value")+" was expected");
		}
		
		// Same version pairing as the previous query, applied to FACTOR_HUMEDAD weighted by
		// CANTIDAD_ENT_PAGO, with no RESULTADO filter; DECODE yields 1 rather than 0 when the
		// quantity difference is zero. Example: newer 50 at 0.98, older 40 at 0.95 gives (49 − 38)
		// / (50 − 40) = 1.1.
		String sqlFhVn = "SELECT  " + 
			"	US.N_UNIDAD_SUMIN , "+	
			"	CAL_ULT.COD_PARAMETRO , "+  
			"	DECODE (SUM ( ENT_ULT.CANTIDAD_ENT_PAGO ) - SUM ( ENT_PREV.CANTIDAD_ENT_PAGO), 0, 1, " + 
			"	( SUM ( ENT_ULT.CANTIDAD_ENT_PAGO*CAL_ULT.FACTOR_HUMEDAD ) - SUM ( ENT_PREV.CANTIDAD_ENT_PAGO*CAL_PREV.FACTOR_HUMEDAD ) ) / " + 
			"	( SUM ( ENT_ULT.CANTIDAD_ENT_PAGO ) - SUM ( ENT_PREV.CANTIDAD_ENT_PAGO) ) ) AS FACTOR_HUMEDAD " + 
			" FROM "+  
			"	CENCMB_UNIDAD_SUMIN US , "+  
			"	CENCMB_MARCOS_ENTREGA MAR , "+  
			"	CENCMB_ENTREGAS ENT_ULT , "+  
			"	CENCMB_ENTREGAS ENT_PREV , "+  
			"	CENCMB_CALIDAD_RESULTADOS CAL_ULT , "+  
			"	CENCMB_CALIDAD_RESULTADOS CAL_PREV "+  
			" WHERE "+ 
			"	US.COD_TIPO_UD_SUMIN='CO' "+ 
			"	AND "+ 
			"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+ 
			"	AND "+ 
			"	MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"	AND "+ 
			"	MAR.COD_TIPO_MARCO='EC' "+ 
			"	AND "+ 
			"	MAR.NUM_NIVEL=2 "+ 
			"	AND "+ 
			"	MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			"	AND "+ 
			"	MAR.N_COD_TEST_ENT IS NOT NULL "+ 
			"	AND "+ 
			"	ENT_ULT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA "+ 
			"	AND "+ 
			"	ENT_ULT.COD_VERSION>1 "+ 
			"	AND "+ 
			"	ENT_ULT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' ) "+ 
			"	AND "+ 
			"	ENT_ULT.FEC_REGUL IS NULL "+ 
			"	AND "+ 
			"	ENT_ULT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+ 
			"	AND "+ 
			"	CAL_ULT.N_ENTREGAS = ENT_ULT.N_ENTREGAS "+ 
			"	AND "+ 
			"	CAL_ULT.COD_VERSION=ENT_ULT.COD_VERSION "+ 
			"	AND "+ 
			"	ENT_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS "+ 
			"	AND "+ 
			"	ENT_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1 "+ 
			"	AND "+ 
			"	CAL_PREV.N_ENTREGAS=ENT_ULT.N_ENTREGAS "+ 
			"	AND "+ 
			"	CAL_PREV.COD_VERSION=ENT_ULT.COD_VERSION-1 "+
			" GROUP BY "+ 
			" US.N_UNIDAD_SUMIN , CAL_ULT.COD_PARAMETRO "+  
			" "+ 
		"	 			  ";
		
		sqlFhVn = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlFhVn, "LAN_i18N", strLanguageUser);
		 	
		Vector argsFhVn = (Vector)vArguments.get(6);

		// Block 6 has the same three-element shape and placement as block 2.
		if(argsFhVn.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedFhVn = false;
		try{
			PatternTemplateSQL templateFhVn = new PatternTemplateSQL(sqlFhVn);

			arrayExpectedFhVn = true;
			if(((String[])argsFhVn.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateFhVn.setArgumentArray(0, (String[])argsFhVn.get(0), 1);
			arrayExpectedFhVn = false;
			templateFhVn.setArgument(1, (String)argsFhVn.get(1), 0);
			arrayExpectedFhVn = false;
			templateFhVn.setArgument(2, (String)argsFhVn.get(2), 0);

			try
			{
				this.psFhVn = conndbcencom.prepareStatement(templateFhVn.getCompleteForm());	
				this.psFhVn.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedFhVn?11L:12L), (arrayExpectedFhVn?"An array value":"A primitive value")+" was expected");
		}

		// Sums IMP_COMPR2 and IMP_COMPR_SIST per unit over COMPR_PAGO rows in AUT, CON or GEN,
		// with the same CO-at-level-2 or AL unit filter as the payment sums. Version-1 rows are
		// picked by FEC_HASTA in range and later versions by FEC_ALTA in range.
		String sqlSumCompr = "SELECT  "+
			" 	US.N_UNIDAD_SUMIN , "+  
			" 	SUM ( COMPR.IMP_COMPR2 ) AS SUMA_COMPR , "+  
			" 	SUM ( COMPR.IMP_COMPR_SIST ) AS SUMA_COMPR_SIST "+  
			" FROM "+  
			" 	CENCMB_UNIDAD_SUMIN US , "+  
			" 	CENCMB_MARCOS_ENTREGA MAR , "+  
			" 	CENCMB_COMPR_PAGO COMPR "+  
			" WHERE "+  
			" 	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+  
			" 	AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+  
			" 	AND MAR.COD_TIPO_MARCO='EC' "+  
			" 	AND ( "+  
			" 		(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "+
			" 		OR "+  
			" 		(US.COD_TIPO_UD_SUMIN='AL') "+  							
			" 	) "+  
			" 	AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+  
			" 	AND COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "+  
			" 	AND COMPR.COD_ESTADO IN ( 'AUT' , 'CON' , 'GEN' ) "+  
			" 	AND  "+  
			" 	 ( ( COMPR.COD_VERSION=1 AND COMPR.FEC_HASTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "+  
			" 	 OR "+  
			" 	 ( COMPR.COD_VERSION>1 AND COMPR.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) "+ 
			" GROUP BY "+  
			"	US.N_UNIDAD_SUMIN  "+      
			"   "+ 
			" "+ 
		"	 			  ";
		
		sqlSumCompr = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlSumCompr, "LAN_i18N", strLanguageUser);
		 	
		Vector argsSumCompr = (Vector)vArguments.get(7);

		// Block 7: its two bounds are placed twice, positions 1 and 2 for the FEC_HASTA range and
		// 3 and 4 for the FEC_ALTA range.
		if(argsSumCompr.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedSumCompr = false;
		try{
			PatternTemplateSQL templateSumCompr = new PatternTemplateSQL(sqlSumCompr);

			arrayExpectedSumCompr = true;
			// Same empty-array rule as every other IN list: code 19 before any placement.
			if(((String[])argsSumCompr.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateSumCompr.setArgumentArray(0, (String[])argsSumCompr.get(0), 1);
			arrayExpectedSumCompr = false;
			templateSumCompr.setArgument(1, (String)argsSumCompr.get(1), 0);
			arrayExpectedSumCompr = false;
			templateSumCompr.setArgument(2, (String)argsSumCompr.get(2), 0);
			arrayExpectedSumCompr = false;
			templateSumCompr.setArgument(3, (String)argsSumCompr.get(1), 0);
			arrayExpectedSumCompr = false;
			templateSumCompr.setArgument(4, (String)argsSumCompr.get(2), 0);

			try
			{
				this.psSumCompr = conndbcencom.prepareStatement(templateSumCompr.getCompleteForm());	
				this.psSumCompr.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedSumCompr?11L:12L), (arrayExpectedSumCompr?"An array value":"A primitive value")+" was expected");
		}

		// Sums IMP_PREFACT2 and IMP_PREFACT_SIST per unit over version-1 PREFACTURAS in CAL or CON
		// whose FEC_HASTA falls in range, using the same unit and frame filter as the payment
		// sums.
		String sqlSumPrefac = "SELECT "+  
			"	US.N_UNIDAD_SUMIN , "+  
			"	SUM ( PREF.IMP_PREFACT2 ) AS SUMA_PREF2 , "+  
			"	SUM ( PREF.IMP_PREFACT_SIST ) AS SUMA_PREF_SIST "+  
			" FROM "+  
			"	CENCMB_UNIDAD_SUMIN US , "+  
			"	CENCMB_MARCOS_ENTREGA MAR , "+  
			"	CENCMB_PREFACTURAS PREF "+  
			" WHERE "+  
			"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+  
			"	AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+  
			"	AND MAR.COD_TIPO_MARCO='EC' "+  
			"	AND ( "+  
			"		(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "+
			"		OR "+  
			"		(US.COD_TIPO_UD_SUMIN='AL') "+  							
			"	) "+  
			"	AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+  
			"	AND PREF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "+  
			"	AND PREF.COD_VERSION=1 "+  
			"	AND PREF.COD_ESTADO IN ( 'CAL' , 'CON' ) "+  
			"	AND PREF.FEC_HASTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+  
			" GROUP BY "+  
			"	US.N_UNIDAD_SUMIN  "+
			"   "+ 
			" "+ 
		"	 			  ";
		
		sqlSumPrefac = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlSumPrefac, "LAN_i18N", strLanguageUser);
		 	
		Vector argsSumPrefac = (Vector)vArguments.get(8);

		// Block 8: list, lower bound, upper bound, each placed once.
		if(argsSumPrefac.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedSumPrefac = false;
		try{
			PatternTemplateSQL templateSumPrefac = new PatternTemplateSQL(sqlSumPrefac);

			arrayExpectedSumPrefac = true;
			if(((String[])argsSumPrefac.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateSumPrefac.setArgumentArray(0, (String[])argsSumPrefac.get(0), 1);
			arrayExpectedSumPrefac = false;
			templateSumPrefac.setArgument(1, (String)argsSumPrefac.get(1), 0);
			arrayExpectedSumPrefac = false;
			templateSumPrefac.setArgument(2, (String)argsSumPrefac.get(2), 0);

			try
			{
				this.psSumPrefac = conndbcencom.prepareStatement(templateSumPrefac.getCompleteForm());	
				this.psSumPrefac.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedSumPrefac?11L:12L), (arrayExpectedSumPrefac?"An array value":"A primitive value")+" was expected");
		}	
		
		// Sums IMP_DESVIO per unit in two branches, each over a SELECT DISTINCT of unit,
		// N_GRUPO_DESVIOS and IMP_DESVIO, so a group reached through several documents or frames
		// counts once; a group of 100 linked from three PREFACTURAS adds 100, not 300. The first
		// branch reaches groups through PREFACTURAS in CAL or CON, the second through COMPR_PAGO
		// in AUT, CON or GEN; both need a CC concept and MES_CONTAB in range.
		String sqlSumDesv = "SELECT  "+ 
			" N_UNIDAD_SUMIN , SUM ( IMP_DESVIO ) AS SUMA_DESVIO FROM  "+ 
			"  ( SELECT DISTINCT "+ 
			"  	US.N_UNIDAD_SUMIN , "+ 
			"  	DES.N_GRUPO_DESVIOS , "+ 
			"  	DES.IMP_DESVIO "+ 
			"  	FROM "+ 
			"			CENCMB_UNIDAD_SUMIN US , "+ 
			"			CENCMB_MARCOS_ENTREGA MAR , "+ 
			"			CENCMB_PREFACTURAS PREF , "+ 
			"			CENCMB_GRUPO_DESVIOS DES , "+ 
			"			CENCMB_CONCEPTOS_MARCO CONC "+ 
			"		WHERE "+ 
			"			US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+ 
			"			AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"			AND MAR.COD_TIPO_MARCO='EC' "+ 
			"			AND ( "+ 
			"				(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "+
			"				OR "+  
			"				(US.COD_TIPO_UD_SUMIN='AL') "+  							
			"			) "+ 
			"			AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			"			AND PREF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "+ 
			"			AND PREF.COD_ESTADO IN ( 'CAL' , 'CON' ) "+ 
			"			AND DES.N_GRUPO_DESVIOS=PREF.N_GRUPO_DESVIOS "+ 
			"			AND DES.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+ 
			"			AND CONC.N_CONCEPTOS_MARCO = PREF.N_CONCEPTOS_MARCO "+ 
			"			AND CONC.COD_TIPO_CONCEPTO = 'CC'  "+ 
			" "+   
			"   ) "+  
			" GROUP BY N_UNIDAD_SUMIN "+    
			" UNION "+   
			" SELECT  "+
			" N_UNIDAD_SUMIN , SUM ( IMP_DESVIO ) AS SUMA_DESVIO FROM  "+ 
			"  ( SELECT DISTINCT "+ 
			"  		US.N_UNIDAD_SUMIN , "+ 
			"  		DES.N_GRUPO_DESVIOS , "+ 
			"  		DES.IMP_DESVIO "+ 
			"  	FROM "+ 
			"  		CENCMB_UNIDAD_SUMIN US , "+ 
			"  		CENCMB_MARCOS_ENTREGA MAR , "+ 
			"  		CENCMB_COMPR_PAGO COMPR , "+ 
			"  		CENCMB_GRUPO_DESVIOS DES , "+ 
			"  		CENCMB_CONCEPTOS_MARCO CONC "+ 
			"  	WHERE "+ 
			"  		US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+ 
			"  		AND MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"  		AND MAR.COD_TIPO_MARCO='EC' "+ 
			"  		AND ( "+ 
			"  			(MAR.NUM_NIVEL=2 AND US.COD_TIPO_UD_SUMIN='CO') "+
			"  			OR "+  
			"  			(US.COD_TIPO_UD_SUMIN='AL') "+  							
			"  		) "+ 
			"  		AND MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			"  		AND EXISTS  "+   
			"  		 ( SELECT N_HISTORICO FROM CENCMB_HISTORICOS HIS WHERE  "+					
			" 		 HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN AND "+					
			" 		 HIS.COD_ESTADO=US.COD_ESTADO AND "+					
			" 		 ( "+					
			" 		 ( HIS.COD_ESTADO='CUR' AND "+					
			" 		 TRUNC ( HIS.FEC_CAMBIO , 'MONTH' ) <=TO_DATE ( ? , 'YYYY-MM-DD' ) ) "+					
			" 		 OR "+					
			" 		 ( HIS.COD_ESTADO IN ( 'CER' , 'CFI' ) AND "+					
			" 		 HIS.FEC_CAMBIO >= TO_DATE ( ? , 'YYYY-MM-DD' ) ) "+					
			" 		 ) "+					
			" 		 ) "+							
			" 		AND COMPR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN "+ 
			" 		AND COMPR.COD_ESTADO IN ( 'AUT' , 'CON' , 'GEN' ) "+			 					
			"  		AND DES.N_GRUPO_DESVIOS=COMPR.N_GRUPO_DESVIOS "+ 
			"  		AND DES.MES_CONTAB BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+ 
			"  		AND CONC.N_CONCEPTOS_MARCO = COMPR.N_CONCEPTOS_MARCO "+ 
			"  		AND CONC.COD_TIPO_CONCEPTO = 'CC'  "+ 
			" "+ 
			"  ) GROUP BY N_UNIDAD_SUMIN   	 			  ";
			
		sqlSumDesv = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlSumDesv, "LAN_i18N", strLanguageUser);
		 	
		// The second branch also needs a HISTORICOS row in the unit's current state: CUR with a
		// change month on or before the lower bound, or CER or CFI changed on or after it. UNION
		// keeps a single row per unit only when both branches give the same sum.
		Vector argsSumDesv = (Vector)vArguments.get(9);

		// Block 9: list and the two bounds, with the lower bound reused for the HISTORICOS tests.
		if(argsSumDesv.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedSumDesv = false;
		try{
			PatternTemplateSQL templateSumDesv = new PatternTemplateSQL(sqlSumDesv);

			// Positions 0 to 2 fill the first branch; in the second, 3 is the list, 4 and 5 both
			// take the lower bound for the two HISTORICOS tests, and 6 and 7 bound MES_CONTAB.
			arrayExpectedSumDesv = true;
			if(((String[])argsSumDesv.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateSumDesv.setArgumentArray(0, (String[])argsSumDesv.get(0), 1);
			arrayExpectedSumDesv = false;
			templateSumDesv.setArgument(1, (String)argsSumDesv.get(1), 0);
			arrayExpectedSumDesv = false;
			templateSumDesv.setArgument(2, (String)argsSumDesv.get(2), 0);
			arrayExpectedSumDesv = true;
			if(((String[])argsSumDesv.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateSumDesv.setArgumentArray(3, (String[])argsSumDesv.get(0), 1);
			arrayExpectedSumDesv = false;
			templateSumDesv.setArgument(4, (String)argsSumDesv.get(1), 0);
			arrayExpectedSumDesv = false;
			templateSumDesv.setArgument(5, (String)argsSumDesv.get(1), 0);
			arrayExpectedSumDesv = false;
			templateSumDesv.setArgument(6, (String)argsSumDesv.get(1), 0);
			arrayExpectedSumDesv = false;
			templateSumDesv.setArgument(7, (String)argsSumDesv.get(2), 0);

			try
			{
				this.psSumDesv = conndbcencom.prepareStatement(templateSumDesv.getCompleteForm());	
				this.psSumDesv.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedSumDesv?11L:12L), (arrayExpectedSumDesv?"An array value":"A primitive value")+" was expected");
		}
		
		// Sums VALOR_ESTIM of PREVPAGO_REPARTO rows per unit for frames above level 2, where
		// COD_ALMACEN matches the frame's COD_ALMACEN_ENTREGAS. The frame needs an entry with no
		// FEC_REGUL recalculated in range, or the CER unit a HISTORICOS change in range. The
		// PREVIS_PAGO needs COSTE_ESTIM_PREV set, or the given revision type plus a PREFACTURAS
		// with FEC_DESDE on the given date or a FACTURAS, PREFACTURAS desvio or FACTURAS desvio in
		// that month.
		String sqlValEstim = "SELECT  "+ 
			" US.N_UNIDAD_SUMIN , "+  
			" SUM ( REP.VALOR_ESTIM ) AS VALOR_ESTIM "+  
			" FROM "+  
			" CENCMB_UNIDAD_SUMIN US , "+  
			" CENCMB_MARCOS_ENTREGA MAR , "+  
			" CENCMB_PREVIS_PAGO PREV , "+  
			" CENCMB_PREVPAGO_REPARTO REP "+  
			" WHERE "+  
			" US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+  
			" AND "+  
			" MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+  
			" AND "+  
			" MAR.COD_TIPO_MARCO='EC' "+  
			" AND "+  
			" MAR.NUM_NIVEL>2 "+  
			" AND " + 							
			" MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			" AND " + 
			" (  "+ 
			" EXISTS ( SELECT NULL FROM CENCMB_ENTREGAS ENT WHERE  "+ 
			" ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND  "+ 
			" ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) AND "+			 
			" ENT.FEC_REGUL IS NULL AND "+ 
			" ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )  "+
			" OR  "+ 
			" EXISTS ( SELECT NULL FROM CENCMB_HISTORICOS HIS WHERE  "+
			" US.COD_ESTADO = 'CER' AND  "+ 
			" HIS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND  "+ 
			" HIS.COD_ESTADO = US.COD_ESTADO AND  "+ 
			" HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )  "+		 
			" ) "+  
			" AND "+  
			" PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+  
			" AND "+  							
			" ( "+ 
			" PREV.COSTE_ESTIM_PREV IS NOT NULL "+  
			" OR "+  
			" (  "+ 
			" PREV.COD_TIPO_REVISION = ? "+  
			" AND "+  
			" (EXISTS (SELECT NULL FROM CENCMB_PREFACTURAS PF WHERE PF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND  "+ 
			" PF.FEC_DESDE = TO_DATE ( ? , 'YYYY-MM-DD' ) )  "+
			" OR"+    							
			" EXISTS (SELECT NULL FROM CENCMB_FACTURAS FT WHERE FT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND " +
			" TO_CHAR(FT.MES_CONTAB,'YYYY-MM') = SUBSTR ( ? , 1,7 ) ) "+   
			" OR "+   
			" EXISTS (SELECT NULL FROM CENCMB_PREFACTURAS PF, CENCMB_GRUPO_DESVIOS DESV WHERE PF.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "+ 
			" PF.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND TO_CHAR(DESV.MES_CONTAB,'YYYY-MM') = SUBSTR ( ? , 1,7 ) ) "+  
			" OR "+   
			" EXISTS (SELECT NULL FROM CENCMB_FACTURAS FT, CENCMB_GRUPO_DESVIOS DESV WHERE FT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "+ 
			" FT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS AND TO_CHAR(DESV.MES_CONTAB,'YYYY-MM') = SUBSTR ( ? , 1,7 ) ) " +
			" ) "+
			" ) "+ 
			" ) "+
			" AND "+ 
			" REP.N_PREVIS_PAGO=PREV.N_PREVIS_PAGO "+ 
			" AND "+ 
			" REP.COD_ALMACEN=MAR.COD_ALMACEN_ENTREGAS "+ 
			" AND (PREV.COD_TIPO_REVISION <> ? OR (PREV.COD_TIPO_REVISION = ? AND REP.MES = TO_DATE ( ? , 'YYYY-MM-DD' )) ) "+
			" GROUP BY "+  
			" US.N_UNIDAD_SUMIN "+
			" "+  
			"	 			  ";
			
		sqlValEstim = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlValEstim, "LAN_i18N", strLanguageUser);
		 	
		// SUBSTR(?, 1, 7) cuts a 'YYYY-MM-DD' argument to 'YYYY-MM' so it compares with
		// TO_CHAR(MES_CONTAB, 'YYYY-MM'), matching any day of that month.
		Vector argsValEstim = (Vector)vArguments.get(10);

		// Block 10 has four elements ordered unlike the others: element 0 the list, element 3 the
		// lower bound and month date, element 1 the upper bound, element 2 the value compared with
		// COD_TIPO_REVISION.
		if(argsValEstim.size() != 4){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedValEstim = false;
		try{
			// Rows whose revision type differs from element 2 contribute every REPARTO month,
			// while rows with that type contribute only the month equal to element 3. A null
			// COD_TIPO_REVISION makes both comparisons unknown, so such rows are dropped by that
			// last condition.
			PatternTemplateSQL templateValEstim = new PatternTemplateSQL(sqlValEstim);

			arrayExpectedValEstim = true;
			if(((String[])argsValEstim.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateValEstim.setArgumentArray(0, (String[])argsValEstim.get(0), 1);
			arrayExpectedValEstim = false;
			// Positions follow the ? order: 1 and 2 bound the entry range, 3 and 4 the HISTORICOS
			// range, 5 the revision type, 6 the PREFACTURAS FEC_DESDE, 7 to 9 the three month
			// tests, 10 and 11 the revision type again, 12 the REPARTO month.
			templateValEstim.setArgument(1, (String)argsValEstim.get(3), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(2, (String)argsValEstim.get(1), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(3, (String)argsValEstim.get(3), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(4, (String)argsValEstim.get(1), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(5, (String)argsValEstim.get(2), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(6, (String)argsValEstim.get(3), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(7, (String)argsValEstim.get(3), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(8, (String)argsValEstim.get(3), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(9, (String)argsValEstim.get(3), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(10, (String)argsValEstim.get(2), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(11, (String)argsValEstim.get(2), 0);
			arrayExpectedValEstim = false;
			templateValEstim.setArgument(12, (String)argsValEstim.get(3), 0);

			try
			{
				this.psValEstim = conndbcencom.prepareStatement(templateValEstim.getCompleteForm());	
				this.psValEstim.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedValEstim?11L:12L), (arrayExpectedValEstim?"An array value":"A primitive value")+" was expected");
		}
		
		
		// Sums CANTIDAD_REAL and VALOR_REAL per unit for CER units with frames above level 2, a
		// PREVIS_PAGO with COSTE_ESTIM_PREV set, and a HISTORICOS row in state CER whose change
		// month equals the given date. TRUNC(..., 'MONTH') moves a change on the 17th to the 1st
		// of its month, so the date argument has to be a first-of-month date to match; the
		// revision-type rule is the same as in the previous query.
		String sqlCantValReal = "SELECT  "+ 
			"	US.N_UNIDAD_SUMIN , "+ 
			"	SUM ( REP.CANTIDAD_REAL ) AS CANTIDAD_REAL , "+ 
			"	SUM ( REP.VALOR_REAL ) AS VALOR_REAL "+ 
			" FROM "+ 
			"	CENCMB_UNIDAD_SUMIN US , "+ 
			"	CENCMB_MARCOS_ENTREGA MAR , "+ 
			"	CENCMB_PREVIS_PAGO PREV , "+ 
			"	CENCMB_PREVPAGO_REPARTO REP "+ 
			" WHERE "+ 
			"	US.COD_ESTADO='CER' "+ 
			"	AND "+ 
			"	MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			" 	AND "+ 
			"	MAR.COD_TIPO_MARCO='EC' "+ 
			" 	AND "+ 
			"	MAR.NUM_NIVEL>2 "+ 
			" 	AND "+ 
			"	MAR.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			"	AND " +
			"	EXISTS ( SELECT N_HISTORICO FROM CENCMB_HISTORICOS HIS WHERE "+ 
			"	HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN AND "+ 
			"	HIS.COD_ESTADO=US.COD_ESTADO AND "+ 
			"	TRUNC ( HIS.FEC_CAMBIO , 'MONTH' ) =TO_DATE ( ? , 'YYYY-MM-DD' ) ) "+ 
			" 	AND "+ 
			"	PREV.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"	AND "+ 
			"	PREV.COSTE_ESTIM_PREV IS NOT NULL "+ 
			"	AND "+ 
			"	REP.N_PREVIS_PAGO=PREV.N_PREVIS_PAGO "+ 
			"	AND "+ 
			"	REP.COD_ALMACEN=MAR.COD_ALMACEN_ENTREGAS "+ 
			"	AND (PREV.COD_TIPO_REVISION <> ? OR (PREV.COD_TIPO_REVISION = ? AND REP.MES = TO_DATE ( ? , 'YYYY-MM-DD' )) ) "+
			" GROUP BY "+ 
			"	US.N_UNIDAD_SUMIN "+ 
			" 			  ";
			
		sqlCantValReal = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlCantValReal, "LAN_i18N", strLanguageUser);
		 	
		Vector argsCantValReal = (Vector)vArguments.get(11);

		// Block 11 is also ordered differently: element 0 the list, element 1 the revision-type
		// value, element 2 the month date used for both HISTORICOS and REP.MES.
		if(argsCantValReal.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedCantValReal = false;
		try{
			PatternTemplateSQL templateCantValReal = new PatternTemplateSQL(sqlCantValReal);

			arrayExpectedCantValReal = true;
			if(((String[])argsCantValReal.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateCantValReal.setArgumentArray(0, (String[])argsCantValReal.get(0), 1);
			arrayExpectedCantValReal = false;
			// Position 1 is the HISTORICOS month, 2 and 3 the revision type, 4 the REPARTO month.
			templateCantValReal.setArgument(1, (String)argsCantValReal.get(2), 0);
			arrayExpectedCantValReal = false;
			templateCantValReal.setArgument(2, (String)argsCantValReal.get(1), 0);
			arrayExpectedCantValReal = false;
			templateCantValReal.setArgument(3, (String)argsCantValReal.get(1), 0);
			arrayExpectedCantValReal = false;
			templateCantValReal.setArgument(4, (String)argsCantValReal.get(2), 0);

			try
			{
				this.psCantValReal = conndbcencom.prepareStatement(templateCantValReal.getCompleteForm());	
				this.psCantValReal.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedCantValReal?11L:12L), (arrayExpectedCantValReal?"An array value":"A primitive value")+" was expected");
		}
		
		
		// Lists distinct unit, COD_PARAMETRO and RESULTADO triples for entries under the unit's
		// level-2 frames whose type is not EC and whose N_COD_TEST_ENT is set, when the unit also
		// has an EC frame above level 2 in the list. The entry must lack FEC_REGUL and be in NOR,
		// CON, LEV or TRA, but its own date is not filtered; the range applies only through the
		// EXISTS tests, whose ENT and HIS aliases hide the outer ones. One parameter with two
		// different results yields two rows.
		String sqlQualityTran = "SELECT DISTINCT  "+ 
			"	US.N_UNIDAD_SUMIN , "+ 
			"	CAL.COD_PARAMETRO , "+ 
			"	CAL.RESULTADO "+
			" FROM "+ 
			"	CENCMB_UNIDAD_SUMIN US , "+ 
			"	CENCMB_HISTORICOS HIS , "+ 
			"	CENCMB_MARCOS_ENTREGA MAR , "+ 
			"	CENCMB_MARCOS_ENTREGA MAR_EC , "+ 
			"	CENCMB_ENTREGAS ENT , "+ 
			"	CENCMB_CALIDAD_RESULTADOS CAL "+ 
			" WHERE "+ 
			"	US.COD_ESTADO IN ( 'CUR' , 'CFI' , 'CER' ) "+ 
			"	AND "+ 
			"	MAR_EC.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"	AND "+ 
			"	MAR_EC.NUM_NIVEL>2 "+ 
			"	AND "+ 
			"	MAR_EC.COD_TIPO_MARCO='EC' "+ 
			"	AND "+ 
			"	MAR_EC.COD_ELEM_ALMAC_ENT IN ( ? ) "+ 
			"	AND "+ 
			"	MAR.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"	AND "+ 
			"	MAR.NUM_NIVEL=2 "+ 
			"	AND "+ 
			"	MAR.COD_TIPO_MARCO<>'EC' "+ 
			"	AND "+ 
			"	MAR.N_COD_TEST_ENT IS NOT NULL "+ 
			"	AND "+ 
			"	HIS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN "+ 
			"	AND "+ 
			"	HIS.COD_ESTADO=US.COD_ESTADO "+ 
			"	AND "+  
			"	( "+ 
			"	EXISTS ( SELECT * FROM CENCMB_ENTREGAS ENT WHERE "+ 
			"	ENT.N_MARCOS_ENTREGA=MAR.N_MARCOS_ENTREGA AND "+ 
			"	ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) AND "+ 
			"	ENT.FEC_REGUL IS NULL AND "+ 
			"	ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "+  
			"	OR  "+
			"	EXISTS ( SELECT * FROM CENCMB_HISTORICOS HIS WHERE "+  
			"	US.COD_ESTADO = 'CER' AND "+  
			"	HIS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN AND "+  
			"	HIS.COD_ESTADO = US.COD_ESTADO AND "+  
			"	HIS.FEC_CAMBIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "+  
			"	) "+  
			"	AND "+  
			"	ENT.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN "+  
			"	AND "+  
			"	ENT.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA "+  
			"	AND  "+ 
			"	ENT.COD_ESTADO IN ( 'NOR' , 'CON' , 'LEV' , 'TRA' ) "+  
			"	AND "+  
			"	ENT.FEC_REGUL IS NULL "+  
			"	AND "+  
			"	CAL.N_ENTREGAS = ENT.N_ENTREGAS "+  
			"	AND "+  
			"	CAL.COD_VERSION=ENT.COD_VERSION "+  
			" 			  ";
		 	
		sqlQualityTran = CENCMB_INIT_REPORT_BUYS_OPEN_MONTH.replaceLanguage(sqlQualityTran, "LAN_i18N", strLanguageUser);
		 	
		Vector argsQualityTran = (Vector)vArguments.get(12);

		// Block 12: list, then the lower and upper bounds, used first for the entry range and
		// again for the HISTORICOS range.
		if(argsQualityTran.size() != 3){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean arrayExpectedQualityTran = false;
		try{
			PatternTemplateSQL templateQualityTran = new PatternTemplateSQL(sqlQualityTran);

			arrayExpectedQualityTran = true;
			if(((String[])argsQualityTran.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			templateQualityTran.setArgumentArray(0, (String[])argsQualityTran.get(0), 1);
			arrayExpectedQualityTran = false;
			// Positions 1 and 2 bound FECHA_RECALCULO, 3 and 4 repeat the same bounds for
			// FEC_CAMBIO.
			templateQualityTran.setArgument(1, (String)argsQualityTran.get(1), 0);
			arrayExpectedQualityTran = false;
			templateQualityTran.setArgument(2, (String)argsQualityTran.get(2), 0);
			arrayExpectedQualityTran = false;
			templateQualityTran.setArgument(3, (String)argsQualityTran.get(1), 0);
			arrayExpectedQualityTran = false;
			templateQualityTran.setArgument(4, (String)argsQualityTran.get(2), 0);

			try
			{
				this.psQualityTran = conndbcencom.prepareStatement(templateQualityTran.getCompleteForm());	
				this.psQualityTran.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((arrayExpectedQualityTran?11L:12L), (arrayExpectedQualityTran?"An array value":"A primitive value")+" was expected");
		}
		
	}
	
	

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and
	 * resuming after each match, so text inserted from aNewPattern is never searched again.
	 * Example: "A LAN_i18N B LAN_i18N" with "ES" gives "A ES B ES"; input without the pattern
	 * comes back with the same content.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

		// An empty pattern returns the input as it is; without this, indexOf would keep matching a
		// zero-length pattern at startIdx and the loop would never advance.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			
			// gets the piece of data between the startIdx
			// and the matching pattern
			
			result.append(aInput.substring(startIdx, idxOld));

			// puts the new pattern inside
			result.append(aNewPattern);

			// thus we continue with the position
			// after the matched pattern
			startIdx = idxOld + aOldPattern.length();
		}

		// we must now put the remaining data from
		// inputString after the last aOldPatern
		// occurence
		
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Returns false, with the exception message in strError, when the pool cannot supply a
	 * connection; any Exception is caught here, not only SQLException. With an outside connection,
	 * or one already held, nothing is borrowed and the result is true.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try 
			{
				// Reuses a held connection, so repeated execute calls without closeStatements keep
				// working on the same one.
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_REPORT_BUYS_OPEN_MONTH");
			} 
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				
				bOk = false;
			}
		}
		
		return(bOk);
	}


	/**
	 * Returns a borrowed connection to the pool and forgets it; an outside connection is neither
	 * freed nor cleared. Returns false with the message in strError when freeing fails.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try 
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_REPORT_BUYS_OPEN_MONTH",  conndbcencom);
			} 
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				
				bOk = false;
			}
			// Cleared even when freeConnection threw, so the next openConnections borrows a new
			// connection instead of reusing the failed reference.
			conndbcencom = null;
		}
		return bOk;
	}


	/**
	 * Runs the thirteen prepared statements in index order, pairing each ResultSet with its query
	 * name in a new Vector. Result sets opened in this run stay tied to their statements until
	 * closeStatements, even if a later query fails.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(13);

			Vector resultSu = new Vector(2);
			resultSu.add(0, "CENCMB_GET_REPORT_BUYS_SU_OPEN_MONTH");
			// Results stay open together, so the driver and connection must allow thirteen open
			// cursors at once until closeStatements.
			resultSu.add(1, psSu.executeQuery());
			vResultSetAux.add(0, resultSu);

			Vector resultSumaPago = new Vector(2);
			resultSumaPago.add(0, "CENCMB_GET_REPORT_BUYS_SUMA_PAGO_OPEN_MONTH");
			resultSumaPago.add(1, psSumaPago.executeQuery());
			vResultSetAux.add(1, resultSumaPago);

			Vector resultDifRegul = new Vector(2);
			resultDifRegul.add(0, "CENCMB_GET_REPORT_BUYS_DIF_REGUL_OPEN_MONTH");
			resultDifRegul.add(1, psDifRegul.executeQuery());
			vResultSetAux.add(2, resultDifRegul);

			Vector resultQualityV1 = new Vector(2);
			resultQualityV1.add(0, "CENCMB_GET_REPORT_BUYS_QUALITY_V1_OPEN_MONTH");
			resultQualityV1.add(1, psQualityV1.executeQuery());
			vResultSetAux.add(3, resultQualityV1);

			Vector resultFhV1 = new Vector(2);
			resultFhV1.add(0, "CENCMB_GET_REPORT_BUYS_FH_V1_OPEN_MONTH");
			resultFhV1.add(1, psFhV1.executeQuery());
			vResultSetAux.add(4, resultFhV1);

			Vector resultQualityVn = new Vector(2);
			resultQualityVn.add(0, "CENCMB_GET_REPORT_BUYS_QUALITY_VN_OPEN_MONTH");
			resultQualityVn.add(1, psQualityVn.executeQuery());
			vResultSetAux.add(5, resultQualityVn);

			Vector resultFhVn = new Vector(2);
			resultFhVn.add(0, "CENCMB_GET_REPORT_BUYS_FH_VN_OPEN_MONTH");
			resultFhVn.add(1, psFhVn.executeQuery());
			vResultSetAux.add(6, resultFhVn);

			Vector resultSumCompr = new Vector(2);
			resultSumCompr.add(0, "CENCMB_GET_REPORT_BUYS_SUM_COMPR_OPEN_MONTH");
			resultSumCompr.add(1, psSumCompr.executeQuery());
			vResultSetAux.add(7, resultSumCompr);

			Vector resultSumPrefac = new Vector(2);
			resultSumPrefac.add(0, "CENCMB_GET_REPORT_BUYS_SUM_PREFAC_OPEN_MONTH");
			resultSumPrefac.add(1, psSumPrefac.executeQuery());
			vResultSetAux.add(8, resultSumPrefac);

			Vector resultSumDesv = new Vector(2);
			resultSumDesv.add(0, "CENCMB_GET_REPORT_BUYS_SUM_DESV_OPEN_MONTH");
			resultSumDesv.add(1, psSumDesv.executeQuery());
			vResultSetAux.add(9, resultSumDesv);			

			Vector resultValEstim = new Vector(2);
			resultValEstim.add(0, "CENCMB_GET_REPORT_BUYS_VAL_ESTIM_OPEN_MONTH");
			resultValEstim.add(1, psValEstim.executeQuery());
			vResultSetAux.add(10, resultValEstim);
			
			Vector resultCantValReal = new Vector(2);
			resultCantValReal.add(0, "CENCMB_GET_REPORT_BUYS_CANT_VAL_REAL_OPEN_MONTH");
			resultCantValReal.add(1, psCantValReal.executeQuery());
			vResultSetAux.add(11, resultCantValReal);
			
			Vector resultQualityTran = new Vector(2);
			resultQualityTran.add(0, "CENCMB_GET_REPORT_BUYS_QUALITY_TRAN_OPEN_MONTH");
			resultQualityTran.add(1, psQualityTran.executeQuery());
			vResultSetAux.add(12, resultQualityTran);
			
			// Assigned only after all thirteen have run, so a failure part-way leaves the previous
			// list in place and getResults never sees a partly filled one.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Driver errors become code -1 with the driver text.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any other exception becomes code -2 with its text.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}
	
}
