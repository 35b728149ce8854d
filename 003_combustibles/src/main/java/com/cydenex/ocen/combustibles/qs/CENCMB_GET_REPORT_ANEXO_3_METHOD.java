/*
 * Builds and runs the eight queries of one report request over a single JDBC connection, then
 * hands the result sets back by query name. Callers set up the request with init, optionally
 * supply their own connection with setConnection, then call an execute overload. Each execute
 * calls prepare, which checks eight argument blocks, builds five report statements from templates
 * and prepares three parameterised lookups. It then calls executeQuerys, which runs all eight in a
 * fixed order and stores them in vResultSet. getResultSet and getResults read that vector, and
 * closeStatements releases the statements and, when the connection came from refPool, the
 * connection too.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implements isf.domain.gcqs.IExecutorMethod; one instance holds one set of prepared statements
 * and one connection at a time, so it is not meant to serve two requests concurrently.
 */
public class CENCMB_GET_REPORT_ANEXO_3_METHOD implements isf.domain.gcqs.IExecutorMethod{

	/**
	 * Collects error text from openConnections, closeConnections and closeStatements; each of
	 * those resets it before appending, so it holds only the latest operation's messages.
	 */
	private String strError = null;			
	private String strMethodName = null;
	/**
	 * Outer vector of eight blocks, one per query in the order prepare and executeQuerys read
	 * them; each block is itself a Vector of that query's arguments.
	 */
	private Vector vArguments = null;       
	/**
	 * Null until the first successful executeQuerys; afterwards eight two-element Vectors of query
	 * name at index 0 and ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection has been given a connection; from then on openConnections and
	 * closeConnections leave dbConnection alone and never touch refPool.
	 */
	private boolean bSetConnection=false;
	/**
	 * The five report statements are built from templates with their argument values written into
	 * the SQL text, so they carry no JDBC parameters at execution time.
	 */
	private PreparedStatement reportStatement1 = null;
	private PreparedStatement reportStatement2 = null;
	private PreparedStatement reportStatement3 = null;
	private PreparedStatement reportStatement4 = null;
	private PreparedStatement reportStatement5 = null;
	/**
	 * The last three statements are prepared with real JDBC parameters, which executeQuerys binds
	 * from argument blocks 5, 6 and 7.
	 */
	private PreparedStatement fuelListStatement = null;
	private PreparedStatement tcbStatement = null;
	private PreparedStatement fuelStatement = null;
	/**
	 * Source of connections when none is supplied; openConnections and closeConnections use it
	 * with the same two string keys.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection dbConnection = null;
	/**
	 * Stores only the method name and the argument blocks; the user, profile, language and country
	 * parameters are not used by this class, so block 5 and 6 values carry any language code the
	 * lookups need.
	 */
	public void init(String strMethod,
	 				 Vector vArgumentValues,
					 long lUserId,
					 String  strUserName,      
					 long    lProfileId,
					 String  strLanguage,
					 String  strCountry)
	{
		strMethodName    = strMethod;

		vArguments       = vArgumentValues;


	}
	/**
	 * A null connection is ignored, leaving the previous connection and ownership state unchanged.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Runs while bSetConnection may still be false, so a connection taken earlier from
			// refPool is released before being replaced; once the flag is true this call does
			// nothing.
			closeConnections();
			dbConnection   = conn;
			// Marks the connection as caller-owned: closeConnections will neither free it nor
			// clear dbConnection, so the caller must close it.
			bSetConnection = true;
		}
	}
	/**
	 * Returns one limit per query, in the same order as vResultSet, all zero to match the
	 * setMaxRows(0) calls in prepare, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
	    Vector vMaxNumberOfRecords = new Vector(8);

	    vMaxNumberOfRecords.add(0, new Integer(0));
	    vMaxNumberOfRecords.add(1, new Integer(0));
	    vMaxNumberOfRecords.add(2, new Integer(0));
	    vMaxNumberOfRecords.add(3, new Integer(0));
	    vMaxNumberOfRecords.add(4, new Integer(0));
	    vMaxNumberOfRecords.add(5, new Integer(0));
	    vMaxNumberOfRecords.add(6, new Integer(0));
	    vMaxNumberOfRecords.add(7, new Integer(0));

		return vMaxNumberOfRecords;
	}
	/**
	 * Requires a successful execute first, since vResultSet is null until then; the name picks a
	 * fixed index, so the order here must match the order executeQuerys adds entries.
	 */
	public ResultSet getResultSet(String strQueryName) 
			throws isf.domain.gcqs.NameNotFoundException
	{
		// For example, CENCMB_TABLE_TCB_QUERY selects element 6, whose index 1 holds the ResultSet
		// from tcbStatement.
		if (strQueryName.equals("CENCMB_GET_REPORT_ANEXO_3_P01AP10"))
		  return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_REPORT_ANEXO_3_P11Y15"))
		  return(ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENCMB_GET_REPORT_ANEXO_3_P12"))
		  return(ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if (strQueryName.equals("CENCMB_GET_REPORT_ANEXO_3_P13"))
		  return(ResultSet)((Vector)vResultSet.get(3)).get(1);
		else if (strQueryName.equals("CENCMB_GET_REPORT_ANEXO_3_P14"))
		  return(ResultSet)((Vector)vResultSet.get(4)).get(1);
		else if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
		  return(ResultSet)((Vector)vResultSet.get(5)).get(1);
		else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
		  return(ResultSet)((Vector)vResultSet.get(6)).get(1);
		else if (strQueryName.equals("CENCMB_TABLE_FUEL_QUERY"))
		  return(ResultSet)((Vector)vResultSet.get(7)).get(1);
		// Reached for any name not in the eight above; 13 is the error code this class uses for an
		// unknown query name.
		throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
	}
	public boolean execute() 
			throws isf.util.GcqsQuerySystemException
	{
		// Forward-only result sets by default
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Uses the argument blocks stored by init; a JDBC failure in prepare or executeQuerys comes
	 * back as GcqsQuerySystemException with code -1, while that exception type from validation
	 * passes through unchanged.
	 */
	public boolean execute(int nBrowseMode) 
			throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}
	/**
	 * Same as the three-argument form with forward-only result sets.
	 */
	public boolean execute(String strMethod, 
						   Vector vArgumentsParam) 
			throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Replaces the stored method name and arguments, so the same instance can run a new request
	 * after init.
	 */
	public boolean execute(String strMethod, 
						   Vector vArgumentsParam, int nBrowseMode)
			throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statements before preparing new ones; this also frees a pooled
			// connection, which prepare then reacquires through openConnections. If any close
			// fails, the SQLException becomes code -1 and nothing new is prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();			
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}
	/**
	 * Returns the same vector getResultSet indexes into, or null before the first successful
	 * execution.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	/**
	 * Each close sits in its own try so one failing statement does not stop the rest from closing;
	 * every field is set to null whether or not its close succeeded.
	 */
	public void closeStatements()
			throws SQLException
	{
		// Starts a fresh message buffer; each failure adds a line with message, vendor error code
		// and SQL state.
		strError = new String();
		boolean bError = false;	
		try
		{
			if (reportStatement1!=null)
				reportStatement1.close();
		}
		catch(SQLException sqlex)
		{
		   strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+ sqlex.getSQLState() + "\r\n";	
		   bError= true;
	 	}
 		reportStatement1 = null;
		try
		{
			if (reportStatement2!=null)
				reportStatement2.close();
		}
		catch(SQLException sqlex)
		{
		   strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+ sqlex.getSQLState() + "\r\n";	
		   bError= true;
	 	}
 		reportStatement2 = null;
		try
		{
			if (reportStatement3!=null)
				reportStatement3.close();
		}
		catch(SQLException sqlex)
		{
		   strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+ sqlex.getSQLState() + "\r\n";	
		   bError= true;
	 	}
 		reportStatement3 = null;
		try
		{
			if (reportStatement4!=null)
				reportStatement4.close();
		}
		catch(SQLException sqlex)
		{
		   strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+ sqlex.getSQLState() + "\r\n";	
		   bError= true;
	 	}
 		reportStatement4 = null;
		try
		{
			if (reportStatement5!=null)
				reportStatement5.close();
		}
		catch(SQLException sqlex)
		{
		   strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+ sqlex.getSQLState() + "\r\n";	
		   bError= true;
	 	}
 		reportStatement5 = null;
		try
		{
			if (fuelListStatement!=null)
				fuelListStatement.close();
		}
		catch(SQLException sqlex)
		{
		   strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+ sqlex.getSQLState() + "\r\n";	
		   bError= true;
	 	}
 		fuelListStatement = null;
		try
		{
			if (tcbStatement!=null)
				tcbStatement.close();
		}
		catch(SQLException sqlex)
		{
		   strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+ sqlex.getSQLState() + "\r\n";	
		   bError= true;
	 	}
 		tcbStatement = null;
		try
		{
			if (fuelStatement!=null)
				fuelStatement.close();
		}
		catch(SQLException sqlex)
		{
		   strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+ sqlex.getSQLState() + "\r\n";	
		   bError= true;
	 	}
 		fuelStatement = null;
		// When any close failed, the collected close messages are thrown. Otherwise
		// closeConnections runs, and its own failure is thrown with the text it wrote into
		// strError.
		if (bError || !closeConnections())
	 		throw new SQLException(strError);
	}
	/**
	 * Validates and binds every block before anything runs: a wrong outer size gives code 6, a
	 * wrong block size code 1, an empty array code 19, and a value of the wrong Java type code 11
	 * or 12 through the ClassCastException handlers.
	 */
	private void prepare(int nBrowseMode)
			throws SQLException, isf.util.GcqsQuerySystemException
	{
		isf.domain.gcqs.PatternTemplateSQL ptSQL = null;

		// Eight blocks are needed, one for each statement, including the three lookup blocks that
		// are only read later in executeQuerys.
		if (vArguments.size()!=8)
			throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// The connection must exist before any prepareStatement call below; failure surfaces the
		// text gathered in strError.
		if (!openConnections())
			throw new SQLException(strError);


		// Block 0 needs six values: number, string, number, string, a date string in YYYY-MM-DD
		// form, and a non-empty String array.
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size()!=6)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		// Records whether the value being cast is an array, so the ClassCastException handler can
		// say which kind was expected.
		boolean bArrayExpected = false;
		try
		{


		// Template with eleven placeholders, filled by index below; 0-1 and 2-3 feed the
		// characteristic subqueries, 4-5 reuse the values of 2-3, 6-9 take the date, and 10 takes
		// the IN list.
		ptSQL = new isf.domain.gcqs.PatternTemplateSQL("SELECT DISTINCT   \t RC.COD_CENTRAL AS ID_CENTRAL,   \t ELE_CENTRAL.NOM_FUNCIONAL AS C01_CENTRAL,   \t (SELECT VCT.VALOR_CARACTERISTICA   \t \t\t FROM \tCENBDT_REF_COD_PARAM RCP,   \t\t\t \t\tCENBDE_VALOR_CARAC_TIPO VCT,   \t\t\t \t\tCENBDE_TIPO_RESTO TR   \t\t\t WHERE VCT.ID_SECUENCIAL_INVENTARIO = ELE_CENTRAL.ID_SECUENCIAL_INVENTARIO   \t\t\t \t\tAND VCT.ID_TIPO_RESTO = TR.ID_TIPO_RESTO   \t\t\t\t\tAND TR.COD_TIPO_ELEMENTO = RCP.CODIGO   \t\t\t\t\tAND RCP.COD_CLAVE = ?   \t\t\t\t\tAND TR.NOM_CARACTERISTICA = ?   \t ) AS C02_COD_CENTRAL,   \t EMP.NOM_EMPRESA AS C03_NON_EMPRESA,   \t TRUNC(RC.FEC_RATIO, 'MONTH') AS C04Y5_MES,   \t ELE_GRUPO.COD_FUNCIONAL AS C06_COD_GRUPO,\t   \t (SELECT CAR.NOM_CARACTERISTICA   \t \t\t FROM \tCENBDT_REF_COD_PARAM RCP,   \t\t\t \t\tCENBDE_CARACTERISTICAS CAR,   \t\t\t \t\tCENBDE_TIPO_RESTO TR   \t\t\t WHERE RCP.COD_CLAVE = ?   \t\t\t \t AND TR.COD_TIPO_ELEMENTO = RCP.CODIGO   \t\t\t\t AND TR.NOM_CARACTERISTICA = ?   \t\t\t\t AND CAR.COD_CARACTERISTICA = TR.COD_CARACTERISTICA   \t ) AS C07_C_POT_BRUTA,\t   \t (SELECT VCT.VALOR_CARACTERISTICA   \t \t\t FROM \tCENBDT_REF_COD_PARAM RCP,   \t\t\t \t\tCENBDE_VALOR_CARAC_TIPO VCT,   \t\t\t \t\tCENBDE_TIPO_RESTO TR   \t\t\t WHERE VCT.ID_SECUENCIAL_INVENTARIO = ELE_GRUPO.ID_SECUENCIAL_INVENTARIO   \t\t\t \t\tAND VCT.ID_TIPO_RESTO = TR.ID_TIPO_RESTO   \t\t\t\t\tAND RCP.COD_CLAVE = ?   \t\t\t\t\tAND TR.COD_TIPO_ELEMENTO = RCP.CODIGO   \t\t\t\t\tAND TR.NOM_CARACTERISTICA = ?   \t ) AS C07_V_POT_BRUTA,\t   \t (SELECT MDG.NOMBRE_MEDIDA   \t \t\t FROM CENCMB_MEDIDAS_GRUPOS MDG   \t\t\t\tWHERE MDG.COD_GRUPO = ELE_GRUPO.ID_SECUENCIAL_ELEMENTOS   \t\t\t\t\t AND MDG.TIPO_MEDIDA = 'PBO'   \t ) AS C08_C_BORNES,   \t (SELECT MDS.VALOR*NVL((select cte_valor_mult from cenbdt_unidad a where a.cod_unidad = mdg.cod_unidad)/     (select cte_valor_mult from cenbdt_unidad a, cenbdm_medidas b where a.cod_unidad = b.cod_unidad and b.cod_medida = MDG.COD_MEDIDA),1)   \t \t\t FROM CENBDM_MEDICION_S MDS,   \t\t\t \t\tCENCMB_MEDIDAS_GRUPOS MDG   \t\t\t\tWHERE MDG.COD_GRUPO = ELE_GRUPO.ID_SECUENCIAL_ELEMENTOS   \t\t\t\t\t AND MDG.TIPO_MEDIDA = 'PBO'   \t\t\t\t\t AND MDG.COD_MEDIDA = MDS.COD_MEDIDA   \t\t\t\t\t AND MDS.FECHA=LAST_DAY(? )   \t ) AS C08_V_BORNES,   \t (SELECT MDG.COD_UNIDAD   \t \t FROM CENCMB_MEDIDAS_GRUPOS MDG   \t\t\tWHERE MDG.COD_GRUPO = ELE_GRUPO.ID_SECUENCIAL_ELEMENTOS   \t\t\t\t AND MDG.TIPO_MEDIDA = 'PBO'   \t ) AS C08_U_BORNES,   \t (SELECT MDG.NOMBRE_MEDIDA   \t \t\t FROM CENCMB_MEDIDAS_GRUPOS MDG   \t\t\t WHERE MDG.COD_GRUPO = ELE_GRUPO.ID_SECUENCIAL_ELEMENTOS   \t\t\t\t\t AND MDG.TIPO_MEDIDA = 'PBA'   \t ) AS C09_C_BARRAS,   \t (SELECT MDS.VALOR*NVL((select cte_valor_mult from cenbdt_unidad a where a.cod_unidad = mdg.cod_unidad)/     (select cte_valor_mult from cenbdt_unidad a, cenbdm_medidas b where a.cod_unidad = b.cod_unidad and b.cod_medida = MDG.COD_MEDIDA),1)   \t \t\t FROM CENBDM_MEDICION_S MDS,   \t\t\t \t\tCENCMB_MEDIDAS_GRUPOS MDG   \t\t\t\tWHERE MDG.COD_GRUPO = ELE_GRUPO.ID_SECUENCIAL_ELEMENTOS   \t\t\t\t\t AND MDG.TIPO_MEDIDA = 'PBA'   \t\t\t\t\t AND MDG.COD_MEDIDA = MDS.COD_MEDIDA   \t\t\t\t\t AND MDS.FECHA=LAST_DAY(? )   \t ) AS C09_V_BARRAS,   \t (SELECT MDG.COD_UNIDAD   \t \t FROM CENCMB_MEDIDAS_GRUPOS MDG   \t\t\tWHERE MDG.COD_GRUPO = ELE_GRUPO.ID_SECUENCIAL_ELEMENTOS   \t\t\t\t AND MDG.TIPO_MEDIDA = 'PBA'   \t ) AS C09_U_BARRAS,   \t (SELECT MDG.NOMBRE_MEDIDA   \t \t\t FROM CENCMB_MEDIDAS_GRUPOS MDG   \t\t\t WHERE MDG.COD_GRUPO = ELE_GRUPO.ID_SECUENCIAL_ELEMENTOS   \t\t\t\t\t AND MDG.TIPO_MEDIDA = 'HFU'   \t ) AS C10_C_HORAS,   \t (SELECT MDS.VALOR   \t \t\t FROM CENBDM_MEDICION_S MDS,   \t\t\t \t\tCENCMB_MEDIDAS_GRUPOS MDG   \t\t\t\tWHERE MDG.COD_GRUPO = ELE_GRUPO.ID_SECUENCIAL_ELEMENTOS   \t\t\t\t\t AND MDG.TIPO_MEDIDA = 'HFU'   \t\t\t\t\t AND MDG.COD_MEDIDA = MDS.COD_MEDIDA   \t\t\t\t\t AND MDS.FECHA=LAST_DAY(? )   \t ) AS C10_V_HORAS,   \t ELE_GRUPO.ID_SECUENCIAL_INVENTARIO,   \t RC.FEC_RATIO   FROM   \tCENBDE_EMPRESA EMP,   \tCENBDE_ELEMENTOS ELE_CENTRAL,   \tCENBDE_ELEMENTOS ELE_GRUPO,\t   \tCENCMB_RATIOS_CONSUMO_GRUPO RCG,   \tCENCMB_RATIOS_CONSUMO RC\t   WHERE TRUNC(RC.FEC_RATIO, 'MONTH')=TRUNC(? , 'MONTH')   \t AND RC.COD_CENTRAL IN (? )   \t AND RC.COD_CENTRAL = ELE_CENTRAL.ID_SECUENCIAL_ELEMENTOS   \t AND RC.COD_EMPRESA = EMP.COD_EMPRESA    \t AND RC.N_RATIOS_CONSUMO = RCG.N_RATIOS_CONSUMO   \t AND RCG.COD_GRUPO = ELE_GRUPO.ID_SECUENCIAL_ELEMENTOS   ORDER BY RC.FEC_RATIO, C06_COD_GRUPO");

		bArrayExpected=false;
 		// Numeric values go through numericArgument and dates are wrapped in TO_DATE, and both are
 		// passed with flag 1; plain strings are passed with flag 0.
 		ptSQL.setArgument(0,numericArgument((String)vQueryArgument.get(0)),1);

		bArrayExpected=false;
 		ptSQL.setArgument(1,(String)vQueryArgument.get(1),0);

		bArrayExpected=false;
 		ptSQL.setArgument(2,numericArgument((String)vQueryArgument.get(2)),1);

		bArrayExpected=false;
 		ptSQL.setArgument(3,(String)vQueryArgument.get(3),0);

		bArrayExpected=false;
 		// Slots 4 and 5 repeat items 2 and 3 because the C07_V_POT_BRUTA subquery filters on the
 		// same key and characteristic as C07_C_POT_BRUTA.
 		ptSQL.setArgument(4,numericArgument((String)vQueryArgument.get(2)),1);

		bArrayExpected=false;
 		ptSQL.setArgument(5,(String)vQueryArgument.get(3),0);

		bArrayExpected=false;
 		// quoteLiteral doubles single quotes so the value stays inside the quoted literal, for
 		// example O'X becomes O''X.
 		ptSQL.setArgument(6,"TO_DATE('"+quoteLiteral((String)vQueryArgument.get(4))+"', 'YYYY-MM-DD')",1);

		bArrayExpected=false;
 		ptSQL.setArgument(7,"TO_DATE('"+quoteLiteral((String)vQueryArgument.get(4))+"', 'YYYY-MM-DD')",1);

		bArrayExpected=false;
 		ptSQL.setArgument(8,"TO_DATE('"+quoteLiteral((String)vQueryArgument.get(4))+"', 'YYYY-MM-DD')",1);

		bArrayExpected=false;
 		// The fourth copy feeds the outer WHERE that limits RC.FEC_RATIO to the month of the given
 		// date; the three before it feed the LAST_DAY measurement lookups.
 		ptSQL.setArgument(9,"TO_DATE('"+quoteLiteral((String)vQueryArgument.get(4))+"', 'YYYY-MM-DD')",1);

		// The empty check must come before setArgumentArray because an empty list would leave IN (
		// ) with nothing in it.
		bArrayExpected=true;
		if (((String[])vQueryArgument.get(5)).length==0)
			throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
		 ptSQL.setArgumentArray(10,(String[])vQueryArgument.get(5),0);

			try
			{
				reportStatement1 = dbConnection.prepareStatement(ptSQL.getCompleteForm());
				// Zero lifts any row limit on this statement, matching the zero returned by
				// getMaxNumberOfRecords.
				reportStatement1.setMaxRows(0);
			}
			catch(isf.util.NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// Codes 11 and 12 distinguish an array sent where a single value belongs from the
			// reverse.
			throw new isf.util.GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}


		// Block 1 needs two values: a non-empty String array of central codes and a date string.
		Vector vQueryArgument1 = (Vector)vArguments.get(1);
		if (vQueryArgument1.size()!=2)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean bArrayExpected1 = false;
		try
		{


		// Two UNION ALL branches with six placeholders in the same order in each. The first keeps
		// rows that have no regularisation dated the month after the given one. The second takes
		// EXISTENCIAS from such a regularisation row instead of summing CANT_EXISTENCIAS.
		ptSQL = new isf.domain.gcqs.PatternTemplateSQL("SELECT DISTINCT   \t RC.COD_CENTRAL AS ID_CENTRAL,   \t VCE.COD_TIPO_COMBUSTIBLE AS TIPO,   \t VCE.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO,   \t VCE.N_COMBUSTIBLE AS COMBUSTIBLE,   \t SUM(VCE.CANT_EXISTENCIAS) AS EXISTENCIAS,   \t SUM(VCE.CANT_CONSUMO) AS CONSUMO,   \t AGR.COD_UNIDAD_CON AS UNIDAD   FROM   \tCENCMB_VALOR_CONS_EXIST VCE,   \tCENCMB_RATIOS_CONSUMO RC,   \tCENCMB_DATOS_NIVEL_AGR AGR   WHERE RC.COD_CENTRAL IN (? )\t    \t AND TRUNC(RC.FEC_RATIO, 'MONTH')=TRUNC(TO_DATE(? ,'YYYY-MM-DD') , 'MONTH')   \t AND RC.N_RATIOS_CONSUMO = VCE.N_RATIOS_CONSUMO   \t AND AGR.COD_EMPRESA = RC.COD_EMPRESA   \t AND AGR.COD_TIPO_COMBUSTIBLE = VCE.COD_TIPO_COMBUSTIBLE   \t AND (AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR   \t AGR.COD_SUBTIPO_COMBUSTIBLE=VCE.COD_SUBTIPO_COMBUSTIBLE)    AND NOT EXISTS (SELECT NULL FROM CENCMB_EXIST_REGULARIZACIONES REGUL WHERE   \t\t REGUL.FEC_APLICACION = ADD_MONTHS(TRUNC(TO_DATE(? ,'YYYY-MM-DD') , 'MONTH'),1) AND   \t REGUL.COD_ALMACEN=VCE.COD_ALMACEN AND   \t REGUL.COD_TIPO_COMBUSTIBLE = VCE.COD_TIPO_COMBUSTIBLE AND   \t NVL(REGUL.COD_SUBTIPO_COMBUSTIBLE,0)=NVL(VCE.COD_SUBTIPO_COMBUSTIBLE,0) AND   \t NVL(REGUL.N_COMBUSTIBLE,0)=NVL(VCE.N_COMBUSTIBLE,0))   GROUP BY COD_CENTRAL,   \t \t VCE.COD_TIPO_COMBUSTIBLE,   \t \t VCE.COD_SUBTIPO_COMBUSTIBLE,   \t \t VCE.N_COMBUSTIBLE,   \t \t AGR.COD_UNIDAD_CON   UNION ALL   SELECT DISTINCT   \t RC.COD_CENTRAL AS ID_CENTRAL,   \t VCE.COD_TIPO_COMBUSTIBLE AS TIPO,   \t VCE.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO,   \t VCE.N_COMBUSTIBLE AS COMBUSTIBLE,   \t SUM(REGUL.EXIST_FINALES_TOT) AS EXISTENCIAS,   \t SUM(VCE.CANT_CONSUMO) AS CONSUMO,   \t AGR.COD_UNIDAD_CON AS UNIDAD   FROM   \tCENCMB_VALOR_CONS_EXIST VCE,   \tCENCMB_RATIOS_CONSUMO RC,   \tCENCMB_DATOS_NIVEL_AGR AGR,   \tCENCMB_EXIST_REGULARIZACIONES REGUL   WHERE RC.COD_CENTRAL IN (? )    \t AND TRUNC(RC.FEC_RATIO, 'MONTH')=TRUNC(TO_DATE(? ,'YYYY-MM-DD') , 'MONTH')   \t AND RC.N_RATIOS_CONSUMO = VCE.N_RATIOS_CONSUMO   \t AND AGR.COD_EMPRESA = RC.COD_EMPRESA   \t AND AGR.COD_TIPO_COMBUSTIBLE = VCE.COD_TIPO_COMBUSTIBLE   \t AND (AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR   \t AGR.COD_SUBTIPO_COMBUSTIBLE=VCE.COD_SUBTIPO_COMBUSTIBLE)   \t AND REGUL.FEC_APLICACION = ADD_MONTHS(TRUNC(TO_DATE(? ,'YYYY-MM-DD') , 'MONTH'),1)   \t AND REGUL.COD_ALMACEN=VCE.COD_ALMACEN   \t AND REGUL.COD_TIPO_COMBUSTIBLE = VCE.COD_TIPO_COMBUSTIBLE   \t AND NVL(REGUL.COD_SUBTIPO_COMBUSTIBLE,0)=NVL(VCE.COD_SUBTIPO_COMBUSTIBLE,0)   \t AND NVL(REGUL.N_COMBUSTIBLE,0)=NVL(VCE.N_COMBUSTIBLE,0)   GROUP BY COD_CENTRAL,   \t \t VCE.COD_TIPO_COMBUSTIBLE,   \t \t VCE.COD_SUBTIPO_COMBUSTIBLE,   \t \t VCE.N_COMBUSTIBLE,   \t \t AGR.COD_UNIDAD_CON   ORDER BY ID_CENTRAL,   \t \t TIPO,   \t \t SUBTIPO DESC,   \t \t COMBUSTIBLE");

		bArrayExpected1=true;
		if (((String[])vQueryArgument1.get(0)).length==0)
			throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
		 ptSQL.setArgumentArray(0,(String[])vQueryArgument1.get(0),0);

		bArrayExpected1=false;
 		// Here the date is passed raw with flag 0 because this template already wraps each slot in
 		// TO_DATE(? ,'YYYY-MM-DD').
 		ptSQL.setArgument(1,(String)vQueryArgument1.get(1),0);

		bArrayExpected1=false;
 		ptSQL.setArgument(2,(String)vQueryArgument1.get(1),0);

		bArrayExpected1=true;
		if (((String[])vQueryArgument1.get(0)).length==0)
			throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
		 // Slots 3 to 5 repeat slots 0 to 2 for the second branch, so both branches see the same
		 // centrals and month.
		 ptSQL.setArgumentArray(3,(String[])vQueryArgument1.get(0),0);

		bArrayExpected1=false;
 		ptSQL.setArgument(4,(String)vQueryArgument1.get(1),0);

		bArrayExpected1=false;
 		ptSQL.setArgument(5,(String)vQueryArgument1.get(1),0);

			try
			{
				reportStatement2 = dbConnection.prepareStatement(ptSQL.getCompleteForm());
				reportStatement2.setMaxRows(0);
			}
			catch(isf.util.NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new isf.util.GcqsQuerySystemException(bArrayExpected1?11:12,(bArrayExpected1?"An array value":"A primitive value")+" was expected");
		}


		// Block 2 holds the date string and the non-empty central array for the quality-parameter
		// query.
		Vector vQueryArgument2 = (Vector)vArguments.get(2);
		if (vQueryArgument2.size()!=2)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean bArrayExpected2 = false;
		try
		{


		// Returns one row per fuel and quality parameter of the consumed fuel for the month.
		// CANTIDAD falls back from the consumption amount to the ratio's own quantity and then to
		// zero.
		ptSQL = new isf.domain.gcqs.PatternTemplateSQL("SELECT DISTINCT   \t RC.COD_CENTRAL AS ID_CENTRAL,   \t VCE.COD_TIPO_COMBUSTIBLE AS TIPO,   \t VCE.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO,   \t VCE.N_COMBUSTIBLE AS COMBUSTIBLE,   \t CR.COD_PARAMETRO,   \t MEDIDAS.DES_MEDIDA,   \t MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,   \t PTC.ORDEN,   \t CR.VALOR,   \t NVL(VCE.CANT_CONSUMO, NVL(CR.CANTIDAD,0)) AS CANTIDAD,   \t CR.FACTOR_HUMEDAD   FROM   \tCENBDM_V_MEDIDAS MEDIDAS,   \tCENCMB_TEST_CALIDAD_NIVEL_AGR TCN_AGR,   \tCENCMB_PARAM_TEST_CALIDAD PTC,   \tCENCMB_DATOS_NIVEL_AGR AGR,   \tCENCMB_CALIDAD_RATIOS CR,   \tCENCMB_VALOR_CONS_EXIST VCE,   \tCENCMB_RATIOS_CONSUMO RC   WHERE TRUNC(RC.FEC_RATIO, 'MONTH')=TRUNC(? , 'MONTH')   \t AND RC.COD_CENTRAL IN (? )   \t AND RC.N_RATIOS_CONSUMO = VCE.N_RATIOS_CONSUMO   \t AND AGR.COD_EMPRESA = RC.COD_EMPRESA   \t AND AGR.COD_TIPO_COMBUSTIBLE = VCE.COD_TIPO_COMBUSTIBLE   \t AND (AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR   \t AGR.COD_SUBTIPO_COMBUSTIBLE=VCE.COD_SUBTIPO_COMBUSTIBLE)   \t AND AGR.N_DATOS_NIVEL_AGR = TCN_AGR.N_DATOS_NIVEL_AGR   \t AND TCN_AGR.COD_TIPO_TEST = 'PRI'   \t AND TCN_AGR.N_TEST_CALIDAD = PTC.N_TEST_CALIDAD   \t AND VCE.N_VALOR_CONS_EXIST = CR.N_VALOR_CONS_EXIST   \t AND CR.DIFERENCIADOR = 'C'   \t AND CR.COD_PARAMETRO = PTC.COD_PARAMETRO   \t AND MEDIDAS.COD_MEDIDA = CR.COD_PARAMETRO");

		bArrayExpected2=false;
 		ptSQL.setArgument(0,"TO_DATE('"+quoteLiteral((String)vQueryArgument2.get(0))+"', 'YYYY-MM-DD')",1);

		bArrayExpected2=true;
		if (((String[])vQueryArgument2.get(1)).length==0)
			throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
		 ptSQL.setArgumentArray(1,(String[])vQueryArgument2.get(1),0);

			try
			{
				reportStatement3 = dbConnection.prepareStatement(ptSQL.getCompleteForm());
				reportStatement3.setMaxRows(0);
			}
			catch(isf.util.NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new isf.util.GcqsQuerySystemException(bArrayExpected2?11:12,(bArrayExpected2?"An array value":"A primitive value")+" was expected");
		}


		// Block 3 has the same two-value layout as block 2, but feeds the purchases query.
		Vector vQueryArgument3 = (Vector)vArguments.get(3);
		if (vQueryArgument3.size()!=2)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean bArrayExpected3 = false;
		try
		{


		// Sums COMPRAS_PERIODO per central and fuel; RC.N_RATIOS_CONSUMO is also in the GROUP BY,
		// so one central can yield several rows for the same fuel.
		ptSQL = new isf.domain.gcqs.PatternTemplateSQL("SELECT DISTINCT   \t RC.COD_CENTRAL AS ID_CENTRAL,   \t VCE.COD_TIPO_COMBUSTIBLE AS TIPO,   \t VCE.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO,   \t VCE.N_COMBUSTIBLE AS COMBUSTIBLE,   \t SUM(VCE.COMPRAS_PERIODO) AS COMPRAS,   \t AGR.COD_UNIDAD_ENT AS UNIDAD   FROM   \tCENCMB_VALOR_COMPRA_EXIST VCE,   \tCENCMB_RATIOS_CONSUMO RC,   \tCENCMB_DATOS_NIVEL_AGR AGR   WHERE TRUNC(RC.FEC_RATIO, 'MONTH')=TRUNC(? , 'MONTH')   \t AND RC.COD_CENTRAL IN (? )   \t AND RC.N_RATIOS_CONSUMO = VCE.N_RATIOS_CONSUMO   \t AND AGR.COD_EMPRESA = RC.COD_EMPRESA   \t AND AGR.COD_TIPO_COMBUSTIBLE = VCE.COD_TIPO_COMBUSTIBLE   \t AND (AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR   \t AGR.COD_SUBTIPO_COMBUSTIBLE=VCE.COD_SUBTIPO_COMBUSTIBLE)   GROUP BY COD_CENTRAL,   \t \t RC.N_RATIOS_CONSUMO,   \t \t VCE.COD_TIPO_COMBUSTIBLE,   \t \t VCE.COD_SUBTIPO_COMBUSTIBLE,   \t \t VCE.N_COMBUSTIBLE,   \t \t AGR.COD_UNIDAD_ENT   ORDER BY COD_CENTRAL,   \t \t VCE.COD_TIPO_COMBUSTIBLE,   \t \t VCE.COD_SUBTIPO_COMBUSTIBLE desc,   \t \t VCE.N_COMBUSTIBLE");

		bArrayExpected3=false;
 		ptSQL.setArgument(0,"TO_DATE('"+quoteLiteral((String)vQueryArgument3.get(0))+"', 'YYYY-MM-DD')",1);

		bArrayExpected3=true;
		if (((String[])vQueryArgument3.get(1)).length==0)
			throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
		 ptSQL.setArgumentArray(1,(String[])vQueryArgument3.get(1),0);

			try
			{
				reportStatement4 = dbConnection.prepareStatement(ptSQL.getCompleteForm());
				reportStatement4.setMaxRows(0);
			}
			catch(isf.util.NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new isf.util.GcqsQuerySystemException(bArrayExpected3?11:12,(bArrayExpected3?"An array value":"A primitive value")+" was expected");
		}


		// Block 4 needs five values: date string, non-empty central array, numeric subtype, a
		// string for COD_TIPO_MARCO, and a non-empty array of numeric parameter codes.
		Vector vQueryArgument4 = (Vector)vArguments.get(4);
		if (vQueryArgument4.size()!=5)
			throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

		boolean bArrayExpected4 = false;
		try
		{


		// Two branches. The first lists stored quality values per fuel, with an outer join so
		// parameters lacking a value still appear. The second builds weighted averages from
		// deliveries of one subtype, and FLAG_CALIDAD is 1 when any delivery in a group had no
		// quality result.
		ptSQL = new isf.domain.gcqs.PatternTemplateSQL("SELECT DISTINCT    SUBTABLA.ID_CENTRAL,    SUBTABLA.TIPO,    SUBTABLA.SUBTIPO,    SUBTABLA.COMBUSTIBLE,    SUBTABLA.COD_PARAMETRO,    SUBTABLA.ORDEN,    MEDIDAS.DES_MEDIDA,    MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,    CR.VALOR,    CR.CANTIDAD,    CR.FACTOR_HUMEDAD,    0 AS FLAG_CALIDAD   FROM    (SELECT    RC.COD_CENTRAL AS ID_CENTRAL,    VCE.COD_TIPO_COMBUSTIBLE AS TIPO,    VCE.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO,    VCE.N_COMBUSTIBLE AS COMBUSTIBLE,    VCE.N_VALOR_COMPRA_EXIST,    PTC.COD_PARAMETRO,    PTC.ORDEN    FROM    CENCMB_RATIOS_CONSUMO RC,    CENCMB_VALOR_COMPRA_EXIST VCE,    CENCMB_DATOS_NIVEL_AGR AGR,    CENCMB_TEST_CALIDAD_NIVEL_AGR TCN_AGR,    CENCMB_PARAM_TEST_CALIDAD PTC    WHERE    TRUNC(RC.FEC_RATIO, 'MONTH')=TRUNC(? , 'MONTH')    AND RC.COD_CENTRAL IN (? )    AND RC.N_RATIOS_CONSUMO = VCE.N_RATIOS_CONSUMO    AND AGR.COD_EMPRESA = RC.COD_EMPRESA    AND AGR.COD_TIPO_COMBUSTIBLE = VCE.COD_TIPO_COMBUSTIBLE    AND (AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR    AGR.COD_SUBTIPO_COMBUSTIBLE=VCE.COD_SUBTIPO_COMBUSTIBLE)    AND AGR.N_DATOS_NIVEL_AGR = TCN_AGR.N_DATOS_NIVEL_AGR    AND TCN_AGR.COD_TIPO_TEST = 'PRI'    AND TCN_AGR.N_TEST_CALIDAD = PTC.N_TEST_CALIDAD    ) SUBTABLA,    CENBDM_V_MEDIDAS MEDIDAS,    CENCMB_CALIDAD_RATIOS CR   WHERE    CR.N_VALOR_COMPRA_EXIST (+) = SUBTABLA.N_VALOR_COMPRA_EXIST    AND CR.COD_PARAMETRO (+) = SUBTABLA.COD_PARAMETRO    AND SUBTABLA.COD_PARAMETRO = MEDIDAS.COD_MEDIDA    AND (? = 0 OR SUBTABLA.SUBTIPO <> ? )    AND MEDIDAS.COD_PARAM IN (? )   UNION ALL   SELECT    RATIOS.COD_CENTRAL AS ID_CENTRAL,    ENTREGAS.COD_TIPO_COMBUSTIBLE AS TIPO,    ENTREGAS.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO,    ENTREGAS.N_COMBUSTIBLE AS COMBUSTIBLE,    PTC.COD_PARAMETRO,    PTC.ORDEN,    MEDIDAS.DES_MEDIDA,    MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,    ROUND(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.RESULTADO,0) * NVL(CALIDAD.FACTOR_HUMEDAD,1)) /    DECODE(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.FACTOR_HUMEDAD,1)), 0, 1,    SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 0, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.FACTOR_HUMEDAD,1))),6) AS VALOR,    SUM(ENTREGAS.CANTIDAD_EXIST) AS CANTIDAD,    ROUND(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 1, ENTREGAS.CANTIDAD_ENT_PAGO) * NVL(CALIDAD.FACTOR_HUMEDAD,1)) /    DECODE(SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 1, ENTREGAS.CANTIDAD_ENT_PAGO)), 0, 1, SUM(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 1, ENTREGAS.CANTIDAD_ENT_PAGO))),6) AS FACTOR_HUMEDAD,    MAX(DECODE(CALIDAD.N_CALIDAD_RESULTADOS, NULL, 1, 0)) AS FLAG_CALIDAD   FROM    CENCMB_RATIOS_CONSUMO RATIOS,    CENCMB_MARCOS_ENTREGA MARCOS,    CENCMB_ENTREGAS ENTREGAS,    CENCMB_CALIDAD_RESULTADOS CALIDAD,    CENCMB_VALOR_COMPRA_US VCUS,    CENCMB_TEST_CALIDAD_NIVEL_AGR TCN_AGR,    CENCMB_PARAM_TEST_CALIDAD PTC,    CENCMB_DATOS_NIVEL_AGR AGR,    CENBDM_V_MEDIDAS MEDIDAS   WHERE    TRUNC(RATIOS.FEC_RATIO, 'MONTH') = TRUNC(? , 'MONTH')    AND RATIOS.COD_CENTRAL IN (? )    AND ENTREGAS.N_RATIOS_CONSUMOS = RATIOS.N_RATIOS_CONSUMO    AND ENTREGAS.FEC_REGUL IS NULL    AND ENTREGAS.COD_SUBTIPO_COMBUSTIBLE = ?    AND CALIDAD.N_ENTREGAS (+) = ENTREGAS.N_ENTREGAS    AND CALIDAD.COD_VERSION (+) = ENTREGAS.COD_VERSION    AND MARCOS.N_MARCOS_ENTREGA = ENTREGAS.N_MARCOS_ENTREGA    AND MARCOS.COD_TIPO_MARCO = ?    AND MARCOS.N_MARCOS_ENTREGA = ENTREGAS.N_MARCOS_ENTREGA    AND VCUS.N_RATIOS_CONSUMO = RATIOS.N_RATIOS_CONSUMO    AND VCUS.N_MARCOS_ENTREGA = ENTREGAS.N_MARCOS_ENTREGA    AND VCUS.N_UNIDAD_SUMIN = ENTREGAS.N_UNIDAD_SUMIN    AND VCUS.COD_ALMACEN = MARCOS.COD_ALMACEN_ENTREGAS    AND AGR.COD_EMPRESA = RATIOS.COD_EMPRESA    AND AGR.COD_TIPO_COMBUSTIBLE = ENTREGAS.COD_TIPO_COMBUSTIBLE    AND NVL(AGR.COD_SUBTIPO_COMBUSTIBLE, ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) = ENTREGAS.COD_SUBTIPO_COMBUSTIBLE    AND TCN_AGR.N_DATOS_NIVEL_AGR = AGR.N_DATOS_NIVEL_AGR    AND TCN_AGR.COD_TIPO_TEST = 'PRI'    AND TCN_AGR.N_TEST_CALIDAD = PTC.N_TEST_CALIDAD    AND MEDIDAS.COD_PARAM IN (? )    AND MEDIDAS.COD_MEDIDA = PTC.COD_PARAMETRO    AND (MEDIDAS.COD_MEDIDA = CALIDAD.COD_PARAMETRO OR CALIDAD.N_CALIDAD_RESULTADOS IS NULL)   GROUP BY RATIOS.COD_CENTRAL, ENTREGAS.COD_TIPO_COMBUSTIBLE, ENTREGAS.COD_SUBTIPO_COMBUSTIBLE, ENTREGAS.N_COMBUSTIBLE,    PTC.COD_PARAMETRO, MEDIDAS.DES_MEDIDA, MEDIDAS.COD_PARAM, PTC.ORDEN");

		bArrayExpected4=false;
 		ptSQL.setArgument(0,"TO_DATE('"+quoteLiteral((String)vQueryArgument4.get(0))+"', 'YYYY-MM-DD')",1);

		bArrayExpected4=true;
		if (((String[])vQueryArgument4.get(1)).length==0)
			throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
		 ptSQL.setArgumentArray(1,(String[])vQueryArgument4.get(1),0);

		bArrayExpected4=false;
 		// Slots 2 and 3 both take the subtype for (? = 0 OR SUBTIPO <> ?). A value of 0 keeps
 		// every subtype in the first branch, while 7 drops subtype 7 there, and slot 7 makes the
 		// second branch take only subtype 7.
 		ptSQL.setArgument(2,numericArgument((String)vQueryArgument4.get(2)),1);

		bArrayExpected4=false;
 		ptSQL.setArgument(3,numericArgument((String)vQueryArgument4.get(2)),1);

		bArrayExpected4=true;
		if (((String[])vQueryArgument4.get(4)).length==0)
			throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
		 // Each code is checked by numericArguments before being written unquoted into the IN
		 // list.
		 ptSQL.setArgumentArray(4,numericArguments((String[])vQueryArgument4.get(4)),1);

		bArrayExpected4=false;
 		ptSQL.setArgument(5,"TO_DATE('"+quoteLiteral((String)vQueryArgument4.get(0))+"', 'YYYY-MM-DD')",1);

		bArrayExpected4=true;
		if (((String[])vQueryArgument4.get(1)).length==0)
			throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
		 ptSQL.setArgumentArray(6,(String[])vQueryArgument4.get(1),0);

		bArrayExpected4=false;
 		// Weighted VALOR example: deliveries of 10 and 30 with results 2 and 4 and no humidity
 		// factor give (10*2+30*4)/(10+30) = 140/40 = 3.5, rounded to six places. A zero divisor is
 		// replaced by 1.
 		ptSQL.setArgument(7,numericArgument((String)vQueryArgument4.get(2)),1);

		bArrayExpected4=false;
 		// Passed as a plain string for the MARCOS.COD_TIPO_MARCO comparison.
 		ptSQL.setArgument(8,(String)vQueryArgument4.get(3),0);

		bArrayExpected4=true;
		if (((String[])vQueryArgument4.get(4)).length==0)
			throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
		 ptSQL.setArgumentArray(9,numericArguments((String[])vQueryArgument4.get(4)),1);

			try
			{
				reportStatement5 = dbConnection.prepareStatement(ptSQL.getCompleteForm());
				reportStatement5.setMaxRows(0);
			}
			catch(isf.util.NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			throw new isf.util.GcqsQuerySystemException(bArrayExpected4?11:12,(bArrayExpected4?"An array value":"A primitive value")+" was expected");
		}

		// Unlike the report statements, the three lookups take nBrowseMode and read-only
		// concurrency, so only their result sets follow the requested scroll type.
		fuelListStatement = dbConnection.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		fuelListStatement.setMaxRows(0);

		// NVL(COD_IDIOMA, ?) = ? with the same value twice lets rows with no language match any
		// language, as well as rows of the given one.
		tcbStatement = dbConnection.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		tcbStatement.setMaxRows(0);

		// Walks the element hierarchy upward from the company's element with CONNECT BY and lists
		// the fuels attached to any element on that path.
		fuelStatement = dbConnection.prepareStatement("SELECT DISTINCT   \t C.N_COMBUSTIBLE AS N_COMBUSTIBLE,   \t C.NOMBRE_COMB_INF_OF AS DESC_COMBUSTIBLE   FROM CENCMB_INF_COMBUSTIBLES C ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   C.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   ORDER BY N_COMBUSTIBLE",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		fuelStatement.setMaxRows(0);
	}
	/**
	 * Returns true without doing anything when the caller supplied the connection or one is
	 * already held; any failure from refPool is turned into a message and false instead of an
	 * exception.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError = new String();

		if (!bSetConnection)
		{
		try{
		   if(dbConnection==null)
		   	dbConnection = refPool.getConnection("dbcencom","CENCMB_GET_REPORT_ANEXO_3_METHOD");
		}
		catch(Exception excp){
		   strError+="Msg="+excp.getMessage()+"\r\n";
		   bOk = false;
		}		
		}

		return bOk;
	}
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError = new String();

		// An externally supplied connection is left open and kept in dbConnection; only pooled
		// connections are returned here.
		if (!bSetConnection)
		{
		try{
		   if(dbConnection!=null)
		   	refPool.freeConnection("dbcencom","CENCMB_GET_REPORT_ANEXO_3_METHOD",dbConnection);
		}
		catch(Exception excp){
		   strError+="Msg="+excp.getMessage()+"\r\n";
		   bOk = false;
		}
		// Cleared even when freeConnection failed, so the next openConnections always asks refPool
		// for a new connection.
		dbConnection = null;	
		}
		return bOk;
	}
	/**
	 * Null stays null; otherwise every single quote is doubled for use inside an SQL string
	 * literal.
	 */
	private static String quoteLiteral(String strValue)
	{
		return strValue==null?null:strValue.replaceAll("'","''");
	}
	/**
	 * Accepts anything BigDecimal can parse after trimming, such as " 12.5 " which comes back as
	 * "12.5", or "1e3" which comes back unchanged. Null passes through as null.
	 */
	private static String numericArgument(String strValue)
			throws SQLException
	{
		if (strValue==null)
			return null;
		try
		{
			new java.math.BigDecimal(strValue.trim());
		}
		catch(NumberFormatException ex)
		{
			// Raised as SQLException so execute reports it as code -1 together with the offending
			// text.
			throw new SQLException("Invalid numeric argument: "+strValue);
		}
		return strValue.trim();
	}
	/**
	 * Checks each element in order and stops at the first invalid one; null elements stay null in
	 * the copy.
	 */
	private static String[] numericArguments(String[] astrValues)
			throws SQLException
	{
		String[] astrResult = new String[astrValues.length];
		for (int i=0;i<astrValues.length;i++)
			astrResult[i] = numericArgument(astrValues[i]);
		return astrResult;
	}
	/**
	 * Runs the statements in the order getResultSet expects and builds a fresh vector, which
	 * replaces vResultSet only after all eight have run. A failure part way leaves vResultSet as
	 * it was.
	 */
	private boolean executeQuerys()
			throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(8);
			Vector vResultSetQuery;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_REPORT_ANEXO_3_P01AP10");
			// The report statements need no binding here, since prepare already wrote their values
			// into the SQL text.
			vResultSetQuery.add(1,reportStatement1.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_REPORT_ANEXO_3_P11Y15");
			vResultSetQuery.add(1,reportStatement2.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_REPORT_ANEXO_3_P12");
			vResultSetQuery.add(1,reportStatement3.executeQuery());
			vResultSetAux.add(2,vResultSetQuery);
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_REPORT_ANEXO_3_P13");
			vResultSetQuery.add(1,reportStatement4.executeQuery());
			vResultSetAux.add(3,vResultSetQuery);
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_REPORT_ANEXO_3_P14");
			vResultSetQuery.add(1,reportStatement5.executeQuery());
			vResultSetAux.add(4,vResultSetQuery);

			// Blocks 5 to 7 are size-checked only here, after the five report queries have already
			// executed.
			Vector vQueryArgument = (Vector)vArguments.get(5);
			if (vQueryArgument.size()!=1)
				throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
 			// All four parameters get the same value, giving both views the NVL language match
 			// described at prepare.
 			fuelListStatement.setString(1,(String)vQueryArgument.get(0));
 			fuelListStatement.setString(2,(String)vQueryArgument.get(0));

 			fuelListStatement.setString(3,(String)vQueryArgument.get(0));
 			fuelListStatement.setString(4,(String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQuery.add(1,fuelListStatement.executeQuery());
			vResultSetAux.add(5,vResultSetQuery);

			Vector vQueryArgument1 = (Vector)vArguments.get(6);
			if (vQueryArgument1.size()!=1)
				throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
 			// The same single value fills both placeholders of the NVL language filter.
 			tcbStatement.setString(1,(String)vQueryArgument1.get(0));
 			tcbStatement.setString(2,(String)vQueryArgument1.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery.add(1,tcbStatement.executeQuery());
			vResultSetAux.add(6,vResultSetQuery);

			Vector vQueryArgument2 = (Vector)vArguments.get(7);
			if (vQueryArgument2.size()!=1)
				throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
 			// The value is parsed as a double and truncated toward zero, so "42.9" binds 42;
 			// unparsable text throws NumberFormatException, which is reported as code -2.
 			fuelStatement.setLong(1,(new Double((String)vQueryArgument2.get(0))).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_TABLE_FUEL_QUERY");
			vResultSetQuery.add(1,fuelStatement.executeQuery());
			vResultSetAux.add(7,vResultSetQuery);
			// Published only after all eight queries have run successfully.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// Database errors from executing or binding become code -1.
			throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}		
		catch(Exception ex)
		{
			// Any other runtime failure, such as a ClassCastException or NumberFormatException on
			// blocks 5 to 7, becomes code -2.
			throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
