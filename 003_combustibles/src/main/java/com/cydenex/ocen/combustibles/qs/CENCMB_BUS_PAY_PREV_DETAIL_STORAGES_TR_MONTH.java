/*
 * Builds and runs one aggregate query for a single payment forecast id and a month given as
 * DD-MM-YYYY text. An inner select lists delivery frames for that forecast together with their
 * transfer rows for the month, if any. For each frame it adds up the paid delivery quantity and
 * finds the earliest recalculation date, counting only deliveries with state NOR, CONV or LEV, no
 * FEC_REGUL, and a month no later than the given one. The outer select keeps frames whose first
 * delivery month is not after the given month, then groups them by central, warehouse and
 * TRASVASE. The lifecycle matches the sibling executor: init, execute, getResultSet or getResults,
 * then closeStatements. Here the arguments are checked and bound in executeQuerys rather than in
 * prepare.
 */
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


public class CENCMB_BUS_PAY_PREV_DETAIL_STORAGES_TR_MONTH implements IExecutorMethod {
	//Private Fields to control methods flow. 
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	
	//Private Fields to control Internacionalization. 
	private String strLanguageUser = null;
	
	//Querys Statement.
	private PreparedStatement ps0 = null;

	// DB Connection.
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;


	//Method to init Object
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

		// strLanguage must not be null, because toUpperCase is called on it.
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	//Sets user-defined Connection.
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Returns any pooled connection before it is replaced; after a first caller connection
			// has been set, this does nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	//Returns MaxNumberOfRecords in a Vector, if it is applicable.
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	//Gets ResultSet for a Query.
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_STORAGES_TR_MONTH_QUERY"))
		{
			// Entry [query name, ResultSet] stored by the last successful execute.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	//Method to execute Block of Querys, using default value in browse mode.
	public boolean execute()
		throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	//Method to execute Block of Querys, using the given browse mode.
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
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

	//Method to execute Querys with on-the-fly arguments and default value for browse mode.
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	//Method to execute Querys with on-the-fly arguments and the given browse mode.
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and pooled connection; a failure here is reported as
			// GcqsQuerySystemException code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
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
	//Get All Results
	public Vector getResults()
	{
		return vResultSet;
	}
	//Release all opened statements.
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if(ps0 != null)
			ps0.close();
		}
		catch(java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Fails when the statement close failed or the pooled connection could not be released.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	//Internal preparation method: assures correct arguments and prepares querys.
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Only the number of argument blocks is checked here; the contents of the block are
		// checked in executeQuerys.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);
		// The text has five placeholders. Placeholders 1, 2, 4 and 5 take the month date as
		// DD-MM-YYYY, and placeholder 3 takes the forecast id. The (+) outer join keeps forecast
		// rows that have no transfer row, which is why MES may be NULL. Unit states listed in
		// CENBDT_GLOBAL_CTE under the two CMB_req_udsumin_state keys are excluded.
		String sQueryToken0 = "SELECT   MIN(Q1.N_PREVPAGO_TRASVASE) N_PREVPAGO_TRASVASE,   MIN(Q1.N_PREVIS_PAGO) N_PREVIS_PAGO,   MIN(Q1.OPTIMIST_LOCK) OPTIMIST_LOCK,   Q1.COD_CENTRAL,   MIN(Q1.COD_ALMACEN_ENTREGAS) COD_ALMACEN_ENTREGAS,   Q1.COD_ALMACEN,   MIN(Q1.CANTIDAD_ESTIM) CANTIDAD_ESTIM,   MIN(Q1.MES) MES,   MIN(Q1.N_UNIDAD_SUMIN_TRASVASE) N_UNIDAD_SUMIN_TRASVASE,   MIN(Q1.PORC_ESTIM) PORC_ESTIM,   MIN(Q1.N_MARCOS_ENTREGA) N_MARCOS_ENTREGA,   MIN(Q1.N_MARCO_ANT) N_MARCO_ANT,   Q1.TRASVASE,   SUM(Q1.CANTIDAD_REAL) CANTIDAD_REAL,   MIN(Q1.FECHA_ENTREGA) FECHA_ENTREGA   FROM   (SELECT   PPT.N_PREVPAGO_TRASVASE,   PPT.N_PREVIS_PAGO,   PPT.OPTIMIST_LOCK,   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS WHERE COD_FUNCIONAL = (SELECT COD_FUNCIONAL_PADRE FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ME.COD_ALMACEN_ENTREGAS)) COD_CENTRAL,   ME.COD_ALMACEN_ENTREGAS,   PPT.COD_ALMACEN,   PPT.CANTIDAD_ESTIM,   PPT.MES,   PPT.N_UNIDAD_SUMIN_TRASVASE,   PPT.PORC_ESTIM,   ME.N_MARCOS_ENTREGA,   ME.N_MARCO_ANT,   1 TRASVASE,   (SELECT   SUM(ENT.CANTIDAD_ENT_PAGO) CANTIDAD   FROM   CENCMB_ENTREGAS ENT,   CENCMB_MARCOS_ENTREGA MENT   WHERE   MENT.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA   AND ENT.COD_ESTADO IN ('NOR', 'CONV', 'LEV')   AND ENT.FEC_REGUL IS NULL   AND TRUNC(ENT.FECHA_RECALCULO, 'MONTH') <= TRUNC(TO_DATE(? , 'DD-MM-YYYY' ), 'MONTH')   AND MENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA   GROUP BY   MENT.N_MARCOS_ENTREGA) CANTIDAD_REAL,   (SELECT   MIN(ENT.FECHA_RECALCULO) FECHA_ENTREGA   FROM   CENCMB_ENTREGAS ENT,   CENCMB_MARCOS_ENTREGA MENT   WHERE   MENT.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA   AND ENT.COD_ESTADO IN ('NOR', 'CONV', 'LEV')   AND ENT.FEC_REGUL IS NULL   AND TRUNC(ENT.FECHA_RECALCULO, 'MONTH') <= TRUNC(TO_DATE(? , 'DD-MM-YYYY' ), 'MONTH')   AND MENT.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA   GROUP BY   MENT.N_MARCOS_ENTREGA) FECHA_ENTREGA   FROM   CENCMB_MARCOS_ENTREGA ME,   CENCMB_PREVPAGO_TRASVASE PPT,   CENCMB_PREVIS_PAGO PP,   CENCMB_UNIDAD_SUMIN US   WHERE   PP.N_PREVIS_PAGO = ?   AND PP.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN_EXPED   AND PP.N_PREVIS_PAGO = PPT.N_PREVIS_PAGO (+)   AND US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN   AND (TRUNC(PPT.MES, 'MONTH') = TRUNC(TO_DATE(? , 'DD-MM-YYYY' ), 'MONTH') OR PPT.MES IS NULL)   AND US.COD_ESTADO NOT IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_req_udsumin_state_bor','CMB_req_udsumin_state_abi'))) Q1   WHERE TRUNC(TO_DATE(? , 'DD-MM-YYYY' ), 'MONTH') >= TRUNC(Q1.FECHA_ENTREGA, 'MONTH')   GROUP BY   Q1.COD_CENTRAL,   Q1.COD_ALMACEN,   Q1.TRASVASE";

		// Code to internationalize query
		sQueryToken0 = CENCMB_BUS_PAY_PREV_DETAIL_STORAGES_TR_MONTH.replaceLanguage (sQueryToken0, "LAN_i18N",strLanguageUser);
		// nBrowseMode becomes the result set type, for example TYPE_FORWARD_ONLY from the
		// no-argument execute, and the result set is read-only.
		ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	// Code to internationalize query
	public static String replaceLanguage (String aInput,String aOldPattern, String aNewPattern) 
	{  
		// An empty pattern returns the input as it is; otherwise indexOf would match at startIdx
		// forever, because startIdx would never move forward.
		if ( aOldPattern.equals( "" ) ) return aInput;  
		StringBuffer result = new StringBuffer();
	      
		int startIdx = 0;  
		int idxOld = 0;  
		// Matches are replaced left to right without overlap. For example, with input
		// "A_LAN_i18N_B", pattern "LAN_i18N" and replacement "ES": the match is found at 2, "A_"
		// and "ES" are appended, startIdx becomes 10, and the result is "A_ES_B".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
		{    
			result.append( aInput.substring( startIdx, idxOld ) );    
			result.append( aNewPattern );    
			startIdx = idxOld + aOldPattern.length();  
		}

		// Appends the text after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx)); 
		return result.toString();
    }

	//Open connections if they haven't already been opened.
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		try
		{
			if(conndbcencom == null)
				conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_PREV_DETAIL_STORAGES_TR_MONTH");
		}
		catch(Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		return bOk;
	}

	//Close connections if they were opened previously.
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_PREV_DETAIL_STORAGES_TR_MONTH", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must be [forecast id, date]: index 0 is the id as numeric text and index 1
			// is the DD-MM-YYYY date.
			if(vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The same date string fills all four date placeholders, so every month comparison
			// uses one month.
			ps0.setString(1, (String)vQueryArgument.get(1));
			ps0.setString(2, (String)vQueryArgument.get(1));
			// The id is parsed as a Double and then truncated, so "123.9" binds 123. Text that is
			// not a number throws NumberFormatException, which is reported as code -2.
			ps0.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setString(4, (String)vQueryArgument.get(1));
			ps0.setString(5, (String)vQueryArgument.get(1));

			{
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_PREV_DETAIL_STORAGES_TR_MONTH_QUERY");
			// The ResultSet stays open until closeStatements closes ps0.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			}

			vResultSet = vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown as it is, so the code 1 argument error is not wrapped as code -2.
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
