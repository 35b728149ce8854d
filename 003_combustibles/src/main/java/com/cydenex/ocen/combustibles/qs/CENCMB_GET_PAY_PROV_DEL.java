/*
 * Runs two read-only queries for one provision, identified by a provision number and a type code,
 * and returns their open result sets. The first query lists the provision's deliveries that have
 * not been regularised, with the quantity consumed on each delivery's day. The second lists the
 * rows in CENCMB_ENTREGAS_PREV for the same provision. A caller runs init, optionally
 * setConnection, then an execute overload, and reads the results through getResultSet or
 * getResults. The result sets stay usable until closeStatements closes both statements and gives a
 * pool-borrowed connection back to the pool.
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

//-----------------------------------------------------------------------------
//
// Class CENCMB_GET_PAY_PROV_DEL
//
//-----------------------------------------------------------------------------
public class CENCMB_GET_PAY_PROV_DEL implements IExecutorMethod
{
	// Request data	
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly two Vectors, one per query, each with two Strings: index 0 is the
	 * provision number and index 1 is the provision type code.
	 */
	private Vector vArguments = null;

	// Response data
	private Vector vResultSet = null;

	// Others
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init, so a null language passed to init throws there.
	 */
	private String strLanguageUser = null;

	// Connection aplication data base: CENCOM
	private PreparedStatement mainStatement = null;
	private PreparedStatement prevStatement = null;

	// Reference of pool instance
	private Pool refPool = Pool.getInstance();

	// Connection pool
	private Connection conndbcencom = null;

	// Constructor
	public CENCMB_GET_PAY_PROV_DEL()
	{
	}

	// Initialize properties
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	// Set connection
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Runs while bSetConnection is still false, so a connection already borrowed from the
			// pool is given back before the caller's connection replaces it. Once set, the flag is
			// never cleared, and this object never opens or frees that connection.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// Holds two zeros, one entry for each of the two positions of the result list.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));		
		vMaxNumberOfRecords.add(1, new Integer(0));		

		return vMaxNumberOfRecords;
	}


	// Query Result Sets
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only valid after a successful execute; before that vResultSet is null. Any name other
		// than the two query names throws NameNotFoundException with code 13.
		if (strQueryName.equals("CENCMB_GET_PAY_PROV_DEL_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			if(strQueryName.equals("CENCMB_GET_PAY_PROV_DEL_PREV_QUERY"))
				return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
			else
				throw new NameNotFoundException(13L, strQueryName);
	}

	// Execute the queries and manage errors
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// This overload does not close earlier statements; prepare assigns new ones to both
			// statement fields.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// Driver errors are wrapped with code -1, and the query system's own exceptions pass
			// through unchanged.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
   	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{	
			// Closing the statements also closes their earlier result sets and frees a pooled
			// connection, so prepare borrows a new one.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// Close statements
		boolean bError = false;

		strError = new String();

		try
		{ if (mainStatement != null) mainStatement.close(); }
		catch (SQLException sqlex)
		{
			// Each statement is closed in its own try, so a failure on the first still lets the
			// second be closed, and both fields are nulled either way.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		mainStatement = null;
		try
		{ if (prevStatement != null) prevStatement.close(); }
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		prevStatement = null;
		// If a statement failed to close, the || short-circuits and closeConnections is not
		// called, so the exception carries only the statement messages. closeConnections also
		// resets strError.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Checked before any connection is borrowed, so a bad argument count holds no pool
		// resource.
		if(vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// need to open connections
		if (!openConnections()) throw new SQLException(strError);

		//Prepare statements
		String mainQuery="SELECT   \t\t" +
				"CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FECHA_HORA ,   \t\t" +
				"CONCAT ( CONCAT ( CENCMB_ENTREGAS.COD_REFERENCIA , '/' ) , CENCMB_ENTREGAS.COD_VERSION ) AS REFERENCIA ,   \t\t" +
				"CENCMB_ENTREGAS.COD_ESTADO ,    "  +
				"CENCMB_ENTREGAS.OPTIMIST_LOCK,   \t\t" +
				"CENCMB_PETICIONES_COMB.COD_PETICION ,   \t\t" +
				"CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD ,   \t\t" +
				"CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   \t\t" +
				"CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   \t\t" +
				"CENCMB_ENTREGAS.PRECIO_ENT_PAGO_PRO AS PRECIO ,   \t\t" +
				"CENCMB_ENTREGAS.PRECIO_REFER_PRO,   \t\t" +
				"CENCMB_ENTREGAS.PRECIO_PEN_ENT AS PRECIO_PEN ,   \t\t" +
				"CENCMB_ENTREGAS.PRECIO_PEN_PER ,   \t\t" +
				"CENCMB_ENTREGAS.PRECIO_PEN_DESB ,   \t\t" +				
				"CENCMB_ENTREGAS.PRECIO_PEN_CANT,   \t\t" +			
				"CENCMB_ENTREGAS.N_ENTREGAS ,   \t\t" +
				"CENCMB_ENTREGAS.COD_VERSION ,   \t\t" +
				"CENCMB_ENTREGAS.N_ENTREGAS_LOTE ,   \t\t" +
				"CENCMB_ENTREGAS.COD_VERSION_LOTE,   \t\t" +
				"CENCMB_ENTREGAS.PRIMA,   \t\t" +
				"CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANT_NOMINADA,   \t\t" +			
				"CENCMB_ENTREGAS.N_CONT_DESBALANCES,   \t\t" +			
				"DECODE(CENCMB_PROVISIONES.COD_TIPO, ? ,   \t\t" +			
				" DECODE(CENCMB_ENTREGAS.N_CONT_DESBALANCES, NULL, CENCMB_CONT_DESBALANCES.COD_DESBALANCE, NULL),   \t\t" +			
				"\t CENCMB_CONT_DESBALANCES.COD_DESBALANCE) AS COD_DESBALANCE,   \t\t" +
				"CENCMB_CDG.DESB_RELATIVO,   \t\t" +
				"CENCMB_CDG.DESB_ACUMULADO,   \t\t" +				
				"(   \t\t" +
				" NVL((SELECT SUM(CENCMB_CONSUMOS.CANTIDAD) FROM CENCMB_CONSUMOS WHERE   \t\t" +
				" CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE=CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT AND   \t\t" +
				" TRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO)=TRUNC(CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS)),0)   \t\t" +
				" +   \t\t" +
				" NVL((SELECT SUM(CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD) FROM CENCMB_CONSUMOS, CENCMB_CONSUMOS_COMB_MEZCLA WHERE   \t\t" +
				" CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IS NULL AND   \t\t" +
				" TRUNC(CENCMB_CONSUMOS.FEC_HOR_CONSUMO)=TRUNC(CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS) AND   \t\t" +
				" CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS=CENCMB_CONSUMOS.N_CONSUMOS AND   \t\t" +
				" CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC=CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT),0)   \t\t" +
				") AS CANT_CONSUMIDA,   \t\t" +
				"CENCMB_ENTREGAS.CANTIDAD_FACTURABLE   \t" +
			"FROM   \t\t" +
				"CENCMB_ENTREGAS,   \t\t" +
				"CENCMB_MARCOS_ENTREGA,   \t\t" +
				"CENCMB_UNIDAD_SUMIN ,   \t\t" +
				"CENCMB_PETICIONES_COMB ,   \t\t" +
				"CENCMB_PROVISIONES,   \t\t" +
				"CENCMB_CDG,   \t\t" +
				"CENCMB_CONT_DESBALANCES   \t" +
			"WHERE   \t\t" +
				"CENCMB_PROVISIONES.N_PROVISIONES=?   \t\t" +
				"AND   \t\t" +
				"(CENCMB_PROVISIONES.COD_TIPO = ? " +
				"AND " +
				"CENCMB_ENTREGAS.N_PROVISIONES = CENCMB_PROVISIONES.N_PROVISIONES)   \t\t" +
				"AND   \t\t" +
				"CENCMB_ENTREGAS.FEC_REGUL IS NULL   \t\t" +
				"AND   \t\t" +
				"CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   \t\t" +
				"AND   \t\t" +
				"CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   \t\t" +
				"AND   \t\t" +
				"CENCMB_CDG.N_UNIDAD_SUMIN (+)= CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN   \t\t" +
				"AND   \t\t" +			
				"CENCMB_CDG.FECHA_CDG (+)= CENCMB_PETICIONES_COMB.FEC_INICIO   \t\t" +				
				"AND   \t\t" +			
				"CENCMB_CONT_DESBALANCES.N_CONT_DESBALANCES (+)= CENCMB_ENTREGAS.N_CONT_DESBALANCES   \t\t" +				
				"AND   \t\t" +			
				"CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA  "+
				"  " +
				"ORDER BY FECHA_HORA";
		// Neither query text contains LAN_i18N, so this call returns the text unchanged.
		mainQuery = replaceLanguage(mainQuery, "LAN_i18N", strLanguageUser);
		// The browse mode comes from execute (forward-only by default), and the statements are
		// opened with read-only concurrency.
		mainStatement = conndbcencom.prepareStatement(mainQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC a max-rows value of zero means no row limit.
		mainStatement.setMaxRows(0);			
		
		
		// Binds the provision number first and the type code second. The type code filters on the
		// provision, and the rows are ordered by delivery timestamp.
		String prevQuery = "SELECT " +
			 "  CENCMB_ENTREGAS_PREV.N_USUARIO , " +
			 "  CENCMB_ENTREGAS_PREV.N_ENTREGAS_PREV, " +
			 "  CENCMB_ENTREGAS_PREV.FEC_HOR_ACT , " +
			 "  CENCMB_ENTREGAS_PREV.OPTIMIST_LOCK , " +
			 "  CENCMB_ENTREGAS_PREV.COD_REFERENCIA, " +
			 "  CENCMB_ENTREGAS_PREV.FEC_HOR_ENTREGA_TS, " +
			 "  CENCMB_ENTREGAS_PREV.COD_MEDIO_ENT , " +
			 "  CENCMB_ENTREGAS_PREV.N_UNIDAD_SUMIN , " +
			 "  CENCMB_ENTREGAS_PREV.N_MARCOS_ENTREGA , " +
			 "  CENCMB_ENTREGAS_PREV.COD_TIPO_COMBUSTIBLE , " +
			 "  CENCMB_ENTREGAS_PREV.COD_SUBTIPO_COMBUSTIBLE, " +
			 "  CENCMB_ENTREGAS_PREV.N_COMBUSTIBLE , " +
			 "  CENCMB_ENTREGAS_PREV.FEC_ALTA , " +
			 "  CENCMB_ENTREGAS_PREV.CANTIDAD_ENTREGA , " +
			 "  CENCMB_ENTREGAS_PREV.COD_UNIDAD_ENT , " +
			 "  CENCMB_ENTREGAS_PREV.CANTIDAD_ENT_PAGO , " +
			 "  CENCMB_ENTREGAS_PREV.CANTIDAD_REFER , " +
			 "  CENCMB_ENTREGAS_PREV.PRECIO_REFER , " +
			 "  CENCMB_ENTREGAS_PREV.PRECIO_ENT_PAGO, "+
			 "  CENCMB_ENTREGAS_PREV.PRECIO_REFER_PRO, "+
			 "  CENCMB_ENTREGAS_PREV.PRECIO_ENT_PAGO_PRO   "+
		  	 "FROM " +
			 "  CENCMB_ENTREGAS_PREV, " +
			 "  CENCMB_PROVISIONES   " +
		  	  "WHERE " +
	  		  "  CENCMB_ENTREGAS_PREV.N_PROVISIONES = CENCMB_PROVISIONES.N_PROVISIONES AND " +
			  "  CENCMB_ENTREGAS_PREV.N_PROVISIONES=? AND " +
			  "  (CENCMB_PROVISIONES.COD_TIPO = ? AND CENCMB_ENTREGAS_PREV.N_PROVISIONES = CENCMB_PROVISIONES.N_PROVISIONES) " +
			 "   ORDER BY FEC_HOR_ENTREGA_TS";
		prevQuery = replaceLanguage(prevQuery ,"LAN_i18N" ,strLanguageUser);
		prevStatement = conndbcencom.prepareStatement(prevQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		prevStatement.setMaxRows(0);
	}

	// Replace every occurrence of a pattern in the input
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at startIdx on every pass without advancing, so the input
		// is returned as is.
		if (aOldPattern.equals("")) return aInput;

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Scans left to right for matches that do not overlap. For example, replacing "ab" with
		// "Z" in "xabyab" appends "x","Z" and moves to 3, then "y","Z" and moves to 6, then the
		// empty tail, giving "xZyZ".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

  	
	// Open connection
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// Borrows from the pool only when the caller supplied no connection and none is
				// held. A connection already held is reused.
				if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PAY_PROV_DEL"); 
			}
			catch(Exception excp)
			{
				// The message is kept in strError, and prepare throws it as an SQLException when
				// this returns false.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
		}
		return bOk;
	}

	// Close connections
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// Only a connection borrowed from the pool is freed. A connection supplied through
				// setConnection is left to its owner.
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_GET_PAY_PROV_DEL", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeing failed, so the next openConnections borrows a new
			// connection.
			conndbcencom = null;
		}

		return bOk;
	}
	
	// Execute the query 
	private boolean  executeQuerys() throws GcqsQuerySystemException		
	{
		try
		{		
			// Results are gathered here and assigned to vResultSet only after both queries run, so
			// a failure leaves the earlier results in place.
			Vector vResultSetAux = new Vector(2);

			
			// Get arguments for query 
			Vector vQueryArgument = (Vector) vArguments.get(0);	
			if(vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The main query has three placeholders: the type code for the DECODE, the provision
			// number, and the type code filter. Because the same type code is bound to the DECODE
			// and to the filter, every returned row takes the DECODE's first branch.
			mainStatement.setString(1, (String)vQueryArgument.get(1));
			mainStatement.setString(2, (String)vQueryArgument.get(0));
			mainStatement.setString(3, (String)vQueryArgument.get(1));
			
			// Execute select 
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_PAY_PROV_DEL_QUERY");
			// Among the main query's columns, CANT_CONSUMIDA adds two daily sums. The first is
			// consumption recorded directly against the delivery frame's storage element on the
			// delivery's calendar day (TRUNC). The second is blend consumption assigned to that
			// element, from consumptions whose simple element is null. NVL turns a missing sum
			// into 0, so 100 direct plus no blend gives 100. Rows need a matching frame and supply
			// unit, while requests, CDG rows and imbalance contracts are outer-joined.
			vResultSetQuery.add(1, mainStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
	
			
			// Get arguments for query 
			Vector prevQueryArgument = (Vector) vArguments.get(1);			
			// By the time this check runs, the main query has already been executed.
			if(prevQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Binds the provision number to the first placeholder and the type code to the second,
			// the same index order as the main block.
			prevStatement.setString(1,(String)prevQueryArgument.get(0));
			prevStatement.setString(2,(String)prevQueryArgument.get(1));			
			// Execute select 
			Vector prevResultSetQuery = new Vector(2);
			prevResultSetQuery.add(0, "CENCMB_GET_PAY_PROV_DEL_PREV_QUERY");
			prevResultSetQuery.add(1, prevStatement.executeQuery());
			vResultSetAux.add(1, prevResultSetQuery);

	
			vResultSet = vResultSetAux;
						
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as a non-String argument failing the cast, are wrapped with
			// code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return true;
	}
}
