/*
 * Runs four read-only SQL queries as one batch and hands back their result sets by query name. A
 * caller supplies a method name and an argument vector through init or the three-argument execute.
 * execute checks that there are exactly four argument blocks, gets a connection (from the pool
 * unless setConnection supplied one), prepares all four statements, binds their parameters and
 * runs them in a fixed order. The results are kept as four name/result-set pairs, which
 * getResultSet looks up by name. closeStatements releases the statements and returns a pooled
 * connection, which in JDBC also closes their result sets, so read the results before closing.
 */
package com.cydenex.ocen.combustibles.qs;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

/**
 * Executor for one query block, holding per-run state in fields, so one instance serves one caller
 * at a time.
 */
public class CENCMB_MET_GAS_INIT_REGUL_MAS_CONS implements isf.domain.gcqs.IExecutorMethod
{
	/**
	 * Collects error text from the close and open helpers; each of closeStatements,
	 * openConnections and closeConnections resets it to empty before use.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One inner Vector per query, in query order: block 0 is empty, block 1 holds two numeric
	 * strings, block 2 holds one numeric string, and block 3 holds one String[] of consumption
	 * ids.
	 */
	private Vector vArguments = null; 
	/**
	 * Null until a run succeeds; after that it holds four entries, each a two-element Vector of
	 * query name then ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Set to true only by setConnection and never reset, so from then on the open and close
	 * helpers leave the caller's connection alone.
	 */
	private boolean bSetConnection = false;
	
	/**
	 * One statement per query; prepare creates them and closeStatements closes them and sets them
	 * back to null.
	 */
	private PreparedStatement statementMedidas = null;
	private PreparedStatement statementParamTest = null;
	private PreparedStatement statementGroups = null;
	private PreparedStatement statementConsumption = null;
	
	/**
	 * Pool used only while no caller connection has been set.
	 */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcencom = null;
	
	
	/**
	 * The class constructor need do nothing.
	 */
	public CENCMB_MET_GAS_INIT_REGUL_MAS_CONS()
	{
	}


	/**
	 * Stores only the method name and the arguments; the user, profile and locale parameters are
	 * ignored, and a later no-argument execute uses what was stored here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
				String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}


	/**
	 * A null connection is ignored. Otherwise closeConnections runs first, so a connection already
	 * borrowed from the pool is returned before this one replaces it; statements that are open are
	 * not closed here.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			this.closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection = true;
		}
	}


	
	
	/**
	 * This method returns the maximum number of rows that can be obtained of a resultset.
	 * If that number is equal 0, it means there is no limit.
	 * @return Vector A vector with the maximum number of rows of each resultset, by position.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One zero per query position, meaning no row limit, which matches the setMaxRows(0) calls
		// in prepare.
		Vector vMaxNumberOfRecords = new Vector();
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		vMaxNumberOfRecords.add(1, new Integer(0));
		
		vMaxNumberOfRecords.add(2, new Integer(0));
		
		vMaxNumberOfRecords.add(3, new Integer(0));
		
		return vMaxNumberOfRecords;
	}



	/**
	 * Maps each query name to its fixed position in vResultSet and returns element 1 of that pair.
	 * Called before a successful run, vResultSet is null and the lookup throws
	 * NullPointerException. An unknown name throws NameNotFoundException with code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY"))
		{
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1); 
		}
		else if(strQueryName.equals("CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY"))
		{
			return (java.sql.ResultSet) ((Vector)vResultSet.get(1)).get(1); 
		}
		else if(strQueryName.equals("CENCMB_GET_GROUPS_AGR_PARAM_TEST"))
		{
			return (java.sql.ResultSet) ((Vector)vResultSet.get(2)).get(1); 
		}
		else if(strQueryName.equals("CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION"))
		{
			return (java.sql.ResultSet) ((Vector)vResultSet.get(3)).get(1); 
		}
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}


	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		// Uses forward-only result sets by default.
		return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * This method executes de queries using the specified result set type.
	 * @param nBrowseMode The result set type of the prepared statements.
	 * @return boolean true when the queries were executed.
	 * @throws isf.util.GcqsQuerySystemException.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Uses the method name and arguments stored by init; prepare must run before
			// executeQuerys because executeQuerys binds and runs the fields that prepare fills.
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException locex)
		{
			// Rethrown as is so its own code is kept; a SQLException is wrapped with code -1 and
			// its text.
			throw(locex);
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,
												sqlex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	 * This method executes the queries using the specified result set type.
	 * @param strMethod String Block name that represents the queries to be executed.
	 * @param vArgumentsParam Vector Vector that contains for each query, an array of its arguments.
	 * @param nBrowseMode The result set type of the prepared statements.
	 * @return boolean true when the queries were executed.
	 * @throws isf.util.GcqsQuerySystemException.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closes the statements from a previous run, which also closes their result sets and
			// returns a pooled connection; prepare gets a connection again below.
			this.closeStatements();
			
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			
			this.prepare(nBrowseMode);

			return this.executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException locex)
		{
			throw(locex);
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,
												sqlex.toString());
		}
	}
	
	
	public Vector getResults()
	{
		return this.vResultSet;
	}


	/**
	 * Tries to close each of the four statements even if an earlier close fails, appends each
	 * failure's message, code and state to strError, and always sets the field to null.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		boolean bError = false;
		this.strError = new String();
		
		try
		{
			if(statementMedidas != null)
			{
				statementMedidas.close();
			}
		}
		catch(java.sql.SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
							sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statementMedidas = null;
		
		try
		{
			if(statementParamTest != null)
			{
				statementParamTest.close();
			}
		}
		catch(java.sql.SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
							sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statementParamTest = null;
		
		try
		{
			if(statementGroups != null)
			{
				statementGroups.close();
			}
		}
		catch(java.sql.SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
							sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statementGroups = null;
		
		try
		{
			if(statementConsumption != null)
			{
				statementConsumption.close();
			}
		}
		catch(java.sql.SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
							sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statementConsumption = null;
		
		
		// Because of short-circuit evaluation, closeConnections runs only when every statement
		// closed without error; in that case the exception text comes from closeConnections' own
		// error message.
		if(bError || !this.closeConnections())
		{
			throw new java.sql.SQLException(this.strError);
		}
	}	
	
	
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// The block count is checked before any connection is taken; a mismatch gives code 6.
		if(this.vArguments.size() != 4)
		{
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
		}
		// With a caller-supplied connection this always succeeds; a pool failure surfaces as a
		// SQLException carrying the pool's message.
		if(!this.openConnections())
		{
			throw new java.sql.SQLException(this.strError);
		}
		
		/* CENCMB_GET_QUALITY_PARAMETER_QUERY */
		statementMedidas = conndbcencom.prepareStatement(
				"SELECT" + 
				"   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ," + 
				"   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ," + 
				"   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ," +
				"   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ," + 
				"   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ," + 
				"   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO," +
				"  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD " + 
				" FROM" + 
				"   CENBDM_V_MEDIDAS" + 
				"   WHERE" + 
				"   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10" + 
				"   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9" + 
				"   ORDER BY" + 
				"   CENBDM_V_MEDIDAS.COD_MEDIDA",
				nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// In JDBC a max-rows value of zero means no limit.
		statementMedidas.setMaxRows(0);		
		
		/* CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY */
		statementParamTest = conndbcencom.prepareStatement(
				"SELECT" + 
				"    CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ," + 
				"    CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD_NIVEL_AGR ," + 
				"    CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ," + 
				"    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ," + 
				"    CENCMB_PARAM_TEST_CALIDAD.ORDEN ," + 
				"    CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ," + 
				"    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ," + 
				"    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ," + 
				"    CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ," + 
				"    CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ," + 
				"    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON," +
				"    CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR" + 
				"   FROM" + 
				"    CENCMB_PARAM_TEST_CALIDAD ," + 
				"    CENCMB_TEST_CALIDAD_NIVEL_AGR ," + 
				"    CENCMB_DATOS_NIVEL_AGR ," + 
				"    (" + 
				"   SELECT" + 
				"    ID_SECUENCIAL_ELEMENTOS" + 	
				"   FROM" + 
				"    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +   
				"    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +   
				"    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +   
			    "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +   
			    "   ) ELEMENTOS" +
			    "   WHERE" + 
				"    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" + 
				"    AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))" +
				"    OR (? =-1))" +
			    "    AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR (+) = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" + 
				"    AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST (+) = 'PRI'" + 
				"    AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+) = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD",
				nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// The statement above has four placeholders. The first is the company code, which seeds a
		// CONNECT BY walk that goes from that company's elements up through parent codes, since
		// PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL. The other three take one central value: -1
		// turns the central filter off, and any other value keeps rows whose COD_CENTRAL_AGR
		// equals it or is null. The (+) outer joins keep aggregation rows that have no 'PRI' test.
		statementParamTest.setMaxRows(0);
		
		
		/* CENCMB_GET_GROUPS_AGR_PARAM_TEST */
		statementGroups = conndbcencom.prepareStatement(
				"SELECT" + 
				"    CENCMB_GRUPOS_TEST_CALIDAD.N_GRUPOS_TEST_CALIDAD," + 
				"    CENCMB_GRUPOS_TEST_CALIDAD.COD_GRUPO," + 
				"    CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR," + 
				"    CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_MUESTRA," + 
				"    CENCMB_GRUPOS_TEST_CALIDAD.COD_TIPO_ANALISIS," + 
				"    CENCMB_GRUPOS_TEST_CALIDAD.COD_LUGAR_MUESTREO," + 
				"    CENCMB_GRUPOS_TEST_CALIDAD.N_TEST_CALIDAD," + 
				"    CENCMB_GRUPOS_TEST_CALIDAD.N_USUARIO," + 
  				"    CENCMB_GRUPOS_TEST_CALIDAD.FEC_HOR_ACT," +
  				"    CENCMB_GRUPOS_TEST_CALIDAD.OPTIMIST_LOCK," + 
  				"    CENCMB_GRUPOS_TEST_CALIDAD.ANALISIS_LABORATORIO," + 
  				"    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE," + 
  				"    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE," + 
  				"    CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON," + 
  				"    CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON," + 
  				"    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON" + 
  				"   FROM" + 
  				"    CENCMB_GRUPOS_TEST_CALIDAD, CENCMB_DATOS_NIVEL_AGR ," +
  				"    (" +
				"   SELECT" + 
				"    ID_SECUENCIAL_ELEMENTOS" + 	
				"   FROM" + 
				"   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +   
				"   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +   
				"   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +   
			    "   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +   
			    "   ) ELEMENTOS" +
			    "   WHERE" +
  				"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
  				"   CENCMB_GRUPOS_TEST_CALIDAD.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR",
				nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// Same upward element walk with only the company placeholder, joined without outer joins,
		// so only groups that have aggregation data are returned.
		statementGroups.setMaxRows(0);
		
		
		/* CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION */
		Vector vQueryArgument = null;
		boolean bArrayExpected = false;
		
		// Block 3 must hold exactly one element, the String[] of consumption ids; this check
		// happens at prepare time, unlike the other blocks.
		vQueryArgument = (Vector)this.vArguments.get(3);
		if(vQueryArgument.size() != 1)
		{
			throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		
		try
		{
			// The template's two placeholders, indexes 0 and 1, are the two IN lists. The first
			// branch matches quality rows by their own N_CONSUMOS and yields a null IND_PRINCIPAL.
			// The second matches rows through CENCMB_CONSUMOS_COMB_MEZCLA and takes its
			// IND_PRINCIPAL.
			isf.domain.gcqs.PatternTemplateSQL patternConsumption = new isf.domain.gcqs.PatternTemplateSQL(
				"SELECT" + 
				"    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ," + 
				"    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ," + 
				"    CENCMB_CALIDAD_CONSUMOS.RESULTADO ," + 
				"    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ," + 
				"    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ," + 
				"    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ," + 
				"    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ," + 
				"    CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ," + 
				"    TO_NUMBER ( NULL ) AS IND_PRINCIPAL" + 
				"   FROM" + 
				"    CENCMB_CALIDAD_CONSUMOS" + 
				"   WHERE" + 
				"    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND" + 
				"    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS IN (? )" + 
				"   UNION" + 
				"   SELECT" + 
				"    CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ," + 
				"    CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ," + 
				"    CENCMB_CALIDAD_CONSUMOS.RESULTADO ," + 
				"    CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ," + 
				"    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ," + 
				"    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ," + 
				"    CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ," + 
				"    CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ," + 
				"    CENCMB_CONSUMOS_COMB_MEZCLA.IND_PRINCIPAL" + 
				"   FROM" + 
				"    CENCMB_CALIDAD_CONSUMOS ," + 
				"    CENCMB_CONSUMOS_COMB_MEZCLA" + 
				"   WHERE" + 
				"    CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL AND" + 
				"    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS IN (? ) AND" + 
				"    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA");

			/* Setting argument N_CONSUMOS */
			bArrayExpected = true;
			// An empty id array is rejected with code 19. A value that is not a String[] makes the
			// cast throw ClassCastException, which the catch below turns into code 11.
			if(((String[])vQueryArgument.get(0)).length == 0)
			{
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			patternConsumption.setArgumentArray(0,(String[])vQueryArgument.get(0), 1);
			
			
			/* Setting argument N_CONSUMOS */
			bArrayExpected = true;
			// The same id array also fills the second branch's IN list.
			if(((String[])vQueryArgument.get(0)).length == 0)
			{
				throw new isf.util.GcqsQuerySystemException(19L,"Empty arrays not allowed");
			}
			patternConsumption.setArgumentArray(1,(String[])vQueryArgument.get(0), 1);
			
			
			try
			{
				// A NotEnoughArgumentsException from building the SQL becomes a SQLException,
				// which execute then wraps with code -1.
				statementConsumption = conndbcencom.prepareStatement(patternConsumption.getCompleteForm(),
						nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
				statementConsumption.setMaxRows(0);
			}
			catch(isf.util.NotEnoughArgumentsException neaex)
			{
				throw new java.sql.SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex)
		{
			// bArrayExpected is already true when the id-array cast runs, so a wrong element type
			// there reports code 11, "An array value was expected".
			throw new isf.util.GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value") + " was expected"); 
		}
		
	}
	
	
	
	/**
	 * Borrows a connection under the name "dbcencom" only when none is held, so repeated runs
	 * reuse it. On failure it records the message and returns false instead of throwing.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		if(!this.bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
				{
						conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GAS_INIT_REGUL_MAS_CONS");
				}
			}
			catch(java.lang.Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false;
			}
		}
		return bOk;
	}
	
	
	/**
	 * Returns the pooled connection and clears the field even if freeing fails, so the next
	 * openConnections borrows a new one. A caller-supplied connection is neither freed nor
	 * cleared.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		if(!this.bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
				{
					refPool.freeConnection("dbcencom","CENCMB_MET_GAS_INIT_REGUL_MAS_CONS",conndbcencom);
				}
			}
			catch(java.lang.Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false;
			}
			
				conndbcencom = null;
		}
		return bOk;
	}
	
	
	/**
	 * Checks each argument block's size just before its query runs. The results are built in a
	 * local vector and stored in vResultSet only after all four queries succeed, so a failure
	 * leaves the previous results in place.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgumentQuality = null;
			Vector vQualityParameterQuery = null;
			Vector vQueryArgumentParamList = null;
			Vector vParamListQuery = null;
			Vector vQueryArgumentGroups = null;
			Vector vGroupsQuery = null;
			Vector vMixtureConsumptionQuery = null;
			
			
			/* CENCMB_GET_QUALITY_PARAMETER_QUERY */
			vQueryArgumentQuality = (Vector)this.vArguments.get(0);
			// The measures query has no placeholders, so its block must be empty.
			if(vQueryArgumentQuality.size() != 0)
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			vQualityParameterQuery = new Vector(2);
			vQualityParameterQuery.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
			vQualityParameterQuery.add(1,statementMedidas.executeQuery());
			vResultSetAux.add(0, vQualityParameterQuery);
			
			/* CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY */
			vQueryArgumentParamList = (Vector)this.vArguments.get(1);
			if(vQueryArgumentParamList.size() != 2)
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			// Each numeric string is parsed as a Double and truncated to long, so "12.7" binds as
			// 12. A string that is not a number throws NumberFormatException, which is reported as
			// code -2. Element 1 feeds three placeholders, so "-1" disables the central filter and
			// "5" keeps central 5 or null.
			statementParamTest.setLong(1,(new Double((String)vQueryArgumentParamList.get(0))).longValue());
			statementParamTest.setLong(2,(new Double((String)vQueryArgumentParamList.get(1))).longValue());
			statementParamTest.setLong(3,(new Double((String)vQueryArgumentParamList.get(1))).longValue());
			statementParamTest.setLong(4,(new Double((String)vQueryArgumentParamList.get(1))).longValue());
			
			vParamListQuery = new Vector(2);
			vParamListQuery.add(0,"CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY");
			vParamListQuery.add(1,statementParamTest.executeQuery());
			vResultSetAux.add(1, vParamListQuery);
			
			/* CENCMB_GET_GROUPS_AGR_PARAM_TEST */
			vQueryArgumentGroups = (Vector)this.vArguments.get(2);
			if(vQueryArgumentGroups.size() != 1)
			{
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			// Binds the company code that starts the element walk of the groups query.
			statementGroups.setLong(1,(new Double((String)vQueryArgumentGroups.get(0))).longValue());
			
			vGroupsQuery = new Vector(2);
			vGroupsQuery.add(0,"CENCMB_GET_GROUPS_AGR_PARAM_TEST");
			vGroupsQuery.add(1,statementGroups.executeQuery());
			vResultSetAux.add(2,vGroupsQuery);
			
			/* CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION */
			vMixtureConsumptionQuery = new Vector(2);
			vMixtureConsumptionQuery.add(0,"CENCMB_GET_QUALITY_QUERY_MIXTURE_CONSUMPTION");
			// Needs no binding here, because its ids were given to the template in prepare.
			vMixtureConsumptionQuery.add(1,statementConsumption.executeQuery());
			vResultSetAux.add(3,vMixtureConsumptionQuery);
			
			this.vResultSet = vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex)
		{
			// Database failures while binding or running the queries are reported with code -1.
			throw new isf.util.GcqsQuerySystemException(-1L,
												sqlex.toString());
		}
		catch(java.lang.Exception ex)
		{
			// Any other failure, such as a bad cast or an unparsable number, is reported with code
			// -2.
			throw new isf.util.GcqsQuerySystemException(-2L,
												ex.toString());
		}
	}
}
