/*
 * Runs two read-only SQL searches over fuel deliveries and returns their open ResultSets under
 * fixed query names: one reads the quality results of matching deliveries, the other lists the
 * deliveries with derived quantities and flags. init stores the argument blocks. setConnection can
 * optionally supply a connection, and otherwise one is borrowed from the pool. execute calls
 * prepare, which checks both blocks, opens the connection, fills both SQL templates and prepares
 * the statements. executeQuerys then runs them and stores the name/ResultSet pairs read by
 * getResultSet and getResults. closeStatements releases the statements and, when pooled, the
 * connection, with strError carrying failure text between these steps.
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
 * Instances hold one connection and two statements at a time, so one object serves one search at a
 * time, and its results stay usable only until closeStatements or the next execute with new
 * arguments.
 */
public class CENCMB_INIT_EEN_LIST_SEARCH2 implements IExecutorMethod
{
	/**
	 * Holds the failure text for the last open, close or statement-close step. Each of those
	 * methods resets it first, and it becomes the message of the SQLException they lead to.
	 */
	private String					strError = null;
	private String					strMethodName = null;
    /**
     * Holds exactly two blocks, checked in prepare: block 0 with 25 entries for the quality query
     * and block 1 with 17 entries for the delivery query.
     */
    private Vector					vArguments = null;
    /**
     * Null until executeQuerys succeeds, then a two-element Vector whose entries are Vectors of
     * [query name, ResultSet], in the order quality query then delivery query.
     */
    private Vector					vResultSet = null;
    /**
     * Becomes true once a caller supplies a connection and is never reset. From then on
     * openConnections and closeConnections leave the connection alone, so the caller owns it.
     */
    private boolean					bSetConnection = false;
	private String					strLanguageUser = null;
    /**
     * statement0 runs the quality query and statement1 runs the delivery query. Both are created
     * in prepare and nulled again by closeStatements.
     */
    private PreparedStatement       statement0 = null;
    private PreparedStatement       statement1 = null;

	/**
	 * Shared pool from which the connection is borrowed under the name "dbcencom" when the caller
	 * supplies none.
	 */
	private Pool					refPool = Pool.getInstance();

	/**
	 * Set either by setConnection or lazily by openConnections. When it came from the pool,
	 * closeConnections hands it back and nulls it.
	 */
	private  Connection             conndbcencom = null;
	
	/**
	 * Only the method name, the upper-cased language and the argument blocks are kept. The user,
	 * profile and country parameters are ignored here.
	 */
	public void init(String strMethod,
				     Vector vArgumentValues,
				     long lUserId,
				     String strUserName,
				     long lProfileId,
					 String strLanguage,
					 String strCountry)
	{
		strMethodName = strMethod;
		// The upper-casing throws if strLanguage is null. The result is what replaceLanguage
		// substitutes into both queries, so init must run before any execute.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;	
	}
	
	/**
	 * A null connection is ignored, so the object keeps using the pool.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			// Any connection borrowed earlier from the pool is returned before being replaced.
			// This happens only the first time, since afterwards bSetConnection makes
			// closeConnections do nothing.
			closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns two Integer zeros at indices 0 and 1. Both statements are likewise prepared with
	 * setMaxRows(0), which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Maps each known query name to the index where executeQuerys stored its pair and returns
	 * element 1, the ResultSet. A successful execute must come first, because vResultSet is null
	 * before that.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// An unknown name raises NameNotFoundException with code 13 and the name. The comparison
		// is exact and case-sensitive.
		if (strQueryName.equals("CENCMB_GET_DEL_LIST_QUALITY_SEARCH2_QUERY"))
		   return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENCMB_GET_EEN_LIST_SEARCH2_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	/**
	 * Uses TYPE_FORWARD_ONLY, so the returned ResultSets can only be read front to back.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * nBrowseMode is passed as the ResultSet type to prepareStatement, for example
	 * ResultSet.TYPE_SCROLL_INSENSITIVE for scrollable results. This overload keeps the arguments
	 * stored by init.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQLExceptions from prepare, such as a failed connection or a template left short of
			// arguments, surface as code -1 with the exception text. Query-system exceptions such
			// as the argument-count codes pass through unchanged.
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Replaces the method name and argument blocks before preparing. The language from init is
	 * reused.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{	
			// Closing the statements first also closes the ResultSets they produced, per JDBC, and
			// returns a pooled connection. prepare then borrows a fresh one, so ResultSets
			// obtained before this call must not be read afterwards.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Returns the internal Vector itself, in the layout built by executeQuerys, or null if no
	 * execute has succeeded yet.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * Tries to close both statements even if the first close fails, collecting every message, and
	 * then releases the connection. It throws a single SQLException when anything failed.
	 */
	public void closeStatements() throws SQLException
    {   
		strError = new String();
		boolean bError = false;
		
		// closing statement0...
		try 
		{
			if (statement0!=null)
					statement0.close();
		}
		catch(SQLException sqlex)
		{
			// Each failure adds one CRLF-terminated line with message, vendor error code and
			// SQLState, so two failures produce two lines in the thrown message.
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true;
		}
		// The field is nulled even when close threw, so a later call never retries a statement
		// that failed to close.
		statement0 = null;
		// closing statement1...
		try 
		{
			if (statement1!=null)
					statement1.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true;
		}
		statement1 = null;
		
		// The OR short-circuits. When a statement close failed, closeConnections is not called,
		// the connection stays assigned and strError keeps the statement messages. Otherwise
		// closeConnections runs, resets strError, and its own message, if any, becomes the
		// exception text.
		if (bError || !closeConnections())
			throw (new SQLException(strError));
    }
	
	/**
	 * Builds and prepares both statements from the two argument blocks in order. The quality query
	 * is prepared before the delivery query is even built, so a bad block 1 fails after statement0
	 * already exists.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
		// Code 6 when the caller did not pass exactly one argument block per query.
		if (vArguments.size()!=2)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
			
		// Fails before any SQL is built when the pool cannot supply a connection. The SQLException
		// carries the pool's message from strError.
		if (!openConnections()) throw (new SQLException(strError));

		// Quality results for deliveries under the company's element and all its ancestors. The
		// CONNECT BY walks from the company's element up through COD_FUNCIONAL_PADRE. The date
		// window applies to delivery time when the mode value is 1 and to recalculation date when
		// it is 2. The end date gets ' 23 59 59' appended, so the whole last day is included.
		// Contracts are outer-joined, so deliveries without a contract remain unless a contract
		// filter is active.
		String		sQueryToken0 = "SELECT "  +
		  "  CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS , "  +
		  "  CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK , "  +
		  "  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , "  +
		  "  CENCMB_CALIDAD_RESULTADOS.RESULTADO , "  +
		  "  CENCMB_CALIDAD_RESULTADOS.COD_INCUMPLIMIENTO_CALIDAD , "  +
		  "  CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD , "  +
		  "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS , "  +
		  "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION , "  +
		  "  CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD, "  +
		  "  CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA, "  +
		  "  CENCMB_CONTRATOS.N_CONTRATOS, "  +
		  "  CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS MEDIO_ENTREGA   FROM "  +
		  "  CENCMB_CALIDAD_RESULTADOS , "  +
		  "  CENCMB_DATOS_NIVEL_AGR , "  +
		  "  CENCMB_TEST_CALIDAD_NIVEL_AGR , "  +
		  "  CENCMB_PARAM_TEST_CALIDAD , "  +
		  "  CENCMB_ENTREGAS, "  +
		  "  CENCMB_UNIDAD_SUMIN , "  +
		  "  ( "  +
		  "  SELECT "  +
		  "   ID_SECUENCIAL_ELEMENTOS "  +
		  "  FROM "  +
		  "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "  +
		  "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "  +
		  "   START WITH ID_SECUENCIAL_ELEMENTOS IN "  +
		  "(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA "  +
		  "WHERE COD_EMPRESA=? "  +
		  ") "  +
		  "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "  +
		  "  ) ELEMENTOS, "  +
		  "  CENCMB_CONTRATOS, "  +
		  "  CENCMB_CONTRATOS_COMB, "  +
		  "  CENCMB_MARCOS_ENTREGA "  +
		  "  WHERE "  +
		  "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "  +
		  "   ( "  +
		  "   ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) " +
		  "  AND ? = 1 ) "  +
		  "  OR "  +
		  "   ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) " +
		  "  AND ? = 2 ) "  +
		  "   ) "  +
		  "  AND   CENCMB_ENTREGAS.N_UNIDAD_SUMIN LIKE ? "  +
		  "  AND ( ? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) = ? ) "  +
		  "  AND   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS "  +
		  "  AND   CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION "  +
		  "  AND    ( CENCMB_ENTREGAS.COD_ALMACEN = ? OR CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) "  +
		  "  AND    ( CENCMB_ENTREGAS.FEC_REGUL IS NULL OR "  +
		  "  CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE ( ? , 'YYYY-MM-DD' ) ) "  +
		  "  AND ( ? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? ) "  +
		  "  AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? "  +
		  "  AND    ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL "  +
		  "   OR ? = '1' "  +
		  "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "  +
		  "   ) "  +
		  "  AND   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "  +
		  "  AND   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' "  +
		  "  AND   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD "  +
		  "  AND   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO "  +
		  "  AND   CENCMB_ENTREGAS.COD_ESTADO IN ( ? ) "  +
		  "  AND   CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "  +
		  "  AND   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE "  +
		  "  AND   ( ? = '1' OR "  +
		  "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) "  +
		  "  ) "  +
		  "  AND   CENCMB_ENTREGAS.N_COMBUSTIBLE LIKE ? "  +
		  "  AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "  +
		  "  AND   (? < 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "  +
		  "  AND   ((-1 = ? ) OR CENCMB_CONTRATOS.N_CONTRATOS = ? ) "  +
		  "  AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "  +
		  "  AND   CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS "  +
		  "  AND   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+)= CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT "  +
		  "  AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "  +
		  "  AND   (CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT = ? OR ? IS NULL)";		  
				
		// Replaces every LAN_i18N token with the upper-cased language from init. Text without the
		// token passes through unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
				
		Vector vQueryArgument = (Vector)vArguments.get(0);
		
		// Block 0 must hold 25 values for 28 placeholders, because arguments 22, 23 and 24 each
		// fill two adjacent slots. Any other size gives code 1.
		if (vQueryArgument.size() != 25)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			
		// Set just before each cast, so a ClassCastException can report whether an array (code 11)
		// or a single String (code 12) was expected at the failing position.
		boolean bArrayExpected=false;
		try
		{
			// Slots are numbered by the order of the ? marks in the SQL text, starting at 0.
			// Inserting or removing a ? shifts every later slot, and the setArgument indices below
			// must change with it.
			PatternTemplateSQL template0 = new PatternTemplateSQL(sQueryToken0);
			bArrayExpected=false;
			template0.setArgument(0,(String)vQueryArgument.get(0),1); // client
			bArrayExpected=false;
			// Slots 1 and 2 are the from and to dates for delivery time, and slots 4 and 5 the
			// same for recalculation date. Slots 3 and 6 are compared with 1 and 2, so for example
			// 1 in both selects the delivery-time window and makes the recalculation branch false.
			template0.setArgument(1,(String)vQueryArgument.get(1),0);
			bArrayExpected=false;
			template0.setArgument(2,(String)vQueryArgument.get(2),0);
			bArrayExpected=false;
			template0.setArgument(3,(String)vQueryArgument.get(3),1); // dateSelect
			bArrayExpected=false;
			template0.setArgument(4,(String)vQueryArgument.get(4),0);
			bArrayExpected=false;
			template0.setArgument(5,(String)vQueryArgument.get(5),0);
			bArrayExpected=false;
			template0.setArgument(6,(String)vQueryArgument.get(6),1); // dateSelect
			bArrayExpected=false;
			template0.setArgument(7,(String)vQueryArgument.get(7),0); // esamunitsumin
			bArrayExpected=false;
			// Slot 8 is compared with 1. When it equals 1 the delivery-number filter in slot 9 is
			// skipped, and otherwise TO_CHAR(N_SUMIN) must equal slot 9.
			template0.setArgument(8,(String)vQueryArgument.get(8),1); // intSu
			bArrayExpected=false;
			template0.setArgument(9,(String)vQueryArgument.get(9),0); 
			bArrayExpected=false;
			template0.setArgument(10,(String)vQueryArgument.get(10),0);
			bArrayExpected=false;
			template0.setArgument(11,(String)vQueryArgument.get(11),0);
			bArrayExpected=false;
			// Same switch pattern: 1 here disables the N_PETICIONES_COMB match in slot 13.
			template0.setArgument(12,(String)vQueryArgument.get(12),1);
			bArrayExpected=false;
			template0.setArgument(13,(String)vQueryArgument.get(13),0); 
			bArrayExpected=false;
			template0.setArgument(14,(String)vQueryArgument.get(14),1);
			bArrayExpected=false;
			// A value of '1' here disables the aggregate-level subtype list in slot 16. Rows whose
			// aggregate subtype is NULL pass whatever this value is.
			template0.setArgument(15,(String)vQueryArgument.get(15),0);
			bArrayExpected=true;
			// Empty arrays are rejected with code 19 before binding, since an IN list needs at
			// least one value.
			if(((String[])vQueryArgument.get(16)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			template0.setArgumentArray(16,(String[])vQueryArgument.get(16),0); // subtipoced
			bArrayExpected=true;
			if(((String[])vQueryArgument.get(17)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			// Slot 17 is the list of allowed delivery states for COD_ESTADO IN.
			template0.setArgumentArray(17,(String[])vQueryArgument.get(17),0);
			bArrayExpected=false;
			template0.setArgument(18,(String)vQueryArgument.get(18),0);
			bArrayExpected=false;
			// A value of '1' here disables the delivery subtype list bound next. This switch is
			// separate from the one in slot 15.
			template0.setArgument(19,(String)vQueryArgument.get(19),0);
			bArrayExpected=true;
			if(((String[])vQueryArgument.get(20)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			template0.setArgumentArray(20,(String[])vQueryArgument.get(20),0); // subTipoComb
			bArrayExpected=false;
			template0.setArgument(21,(String)vQueryArgument.get(21),0);
			bArrayExpected=false;
			// Argument 22 fills both the "? < 0" switch and the COD_PUERTO_CARGA match, so one
			// negative value, such as -1, turns the load-port filter off.
			template0.setArgument(22,(String)vQueryArgument.get(22),1);
			bArrayExpected=false;
			template0.setArgument(23,(String)vQueryArgument.get(22),1);
			bArrayExpected=false;
			// Argument 23 fills "-1 = ?" and the contract number, so -1 disables the contract
			// filter and any other value must match N_CONTRATOS.
			template0.setArgument(24,(String)vQueryArgument.get(23),1);
			bArrayExpected=false;
			template0.setArgument(25,(String)vQueryArgument.get(23),1);
			bArrayExpected=false;
			// Argument 24 fills both the COD_MEDIO_ENT match and the "? IS NULL" test, so a value
			// rendered as NULL disables the delivery-medium filter.
			template0.setArgument(26,(String)vQueryArgument.get(24),0);
			bArrayExpected=false;
			template0.setArgument(27,(String)vQueryArgument.get(24),0);
			try
			{
				// getCompleteForm gives the SQL text with the arguments filled in. The result type
				// follows nBrowseMode and concurrency is read-only.
				statement0 = conndbcencom.prepareStatement(template0.getCompleteForm(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
				statement0.setMaxRows(0);		
			}
			catch(NotEnoughArgumentsException neaex)
			{
				// A template with unfilled slots becomes an SQLException, which execute reports as
				// code -1.
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// Also catches the cast of a block that is not a Vector. Such a failure happens before
			// any flag is set and is reported as code 12.
			throw new GcqsQuerySystemException(bArrayExpected? 11L : 12L,(bArrayExpected? "An array value":"A primitive value")+" was expected");
		}

		// Deliveries listed twice through UNION ALL. The first branch matches COD_ALMACEN_ENTREGAS
		// and the second matches COD_ALMACEN_EXPED with all three quantities multiplied by -1, so
		// a delivery matching both appears twice with opposite signs. Each quantity is the raw
		// value unless the company's CONSULTA_ENTREGAS_FACTURACION parameter is 'S' and the flag
		// is not 1. In that case VIR and REC states give 0, version 1 gives the raw value, and
		// later versions give the difference from the previous version: 120 at version 3 against
		// 100 at version 2 gives 20, or -20 in the second branch. Other movement types give NULL.
		// BORRABLE is 1 only when every listed condition holds, and 0 otherwise.
		String		sQueryToken1 = "SELECT DISTINCT CENCMB_ENTREGAS.N_ENTREGAS, CENCMB_ENTREGAS.N_SUMIN,  "  +
		  "  CENCMB_ENTREGAS.N_UNIDAD_SUMIN,  "  +
		  "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' '|| CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN,  "  +
		  "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,  "  +
		  "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,  "  +
		  "  CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN,  "  +
		  "  CENCMB_ENTREGAS.N_MARCOS_ENTREGA,  "  +
		  "  CENCMB_MARCOS_ENTREGA.COD_MARCO,  "  +
		  "  CENCMB_MARCOS_ENTREGA.NOM_MARCO,  "  +
		  "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL,  "  +
		  "  CENCMB_MARCOS_ENTREGA.NUM_NODO,  "  +
		  "  CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,  "  +
		  "  CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,  "  +
		  "  CENCMB_ENTREGAS.N_PETICIONES_COMB,  "  +
		  "  CENCMB_PETICIONES_COMB.COD_PETICION,  "  +
		  "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,  "  +
		  "  CENCMB_ENTREGAS.N_COMBUSTIBLE,  "  +
		  "  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA,  "  +
		  "  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA,  "  +
		  "  CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION,  "  +
		  "  CENCMB_ENTREGAS.COD_ESTADO,  "  +
		  "  CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA,  "  +
		  "  CENCMB_MEDIO_ENTREGA.COD_ALBARAN,  "  +
		  "  (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES  "  +
		  "  WHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT), CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT,  "  +
		  "  CENCMB_ENTREGAS.N_ENTREGAS_LOTE,  "  +
		  "  CENCMB_ENTREGAS_LOTES.COD_LOTE,  "  +
		  "  CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE,  "  +
		  "  DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',  "  +
		  "  DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',  "  +
		  "  CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO  "  +
		  "  ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)  "  +
		  "  )), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGA,  "  +
		  "  CENCMB_ENTREGAS.COD_UNIDAD_ENT,  "  +
		  "  CENCMB_ENTREGAS.COD_TERM_EN_ENT,  "  +
		  "  CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA,  "  +
		  "  CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS,  "  +
		  "  CENCMB_ENTREGAS.FEC_REGUL,  "  +
		  "  (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS  "  +
		  "  AND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1,  "  +
		  "  CENCMB_ENTREGAS.FECHA_RECALCULO,  "  +
		  "  CENCMB_ENTREGAS.COD_ALMACEN,  "  +
		  "  DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',  "  +
		  "  DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENTREGA,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',  "  +
		  "  CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA  "  +
		  "  ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)  "  +
		  "  )), CENCMB_ENTREGAS.CANTIDAD_ENTREGA) AS CANTIDAD_MEDIDA,  "  +
		  "  DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',  "  +
		  "  DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ALBARAN,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',  "  +
		  "  CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ALBARAN  "  +
		  "  ELSE CENCMB_ENTREGAS.CANTIDAD_ALBARAN - (SELECT ENT.CANTIDAD_ALBARAN FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)  "  +
		  "  )), CENCMB_ENTREGAS.CANTIDAD_ALBARAN) AS CANTIDAD_ALBARAN,  "  +
		  "  CENCMB_ENTREGAS.AUTOMATICO,  "  +
		  "  CENCMB_ENTREGAS.COD_ELEM_ALMAC,  "  +
		  "  CENCMB_ENTREGAS.ENTREGA_REPARTIDA,  "  +
		  "  CENCMB_ENTREGAS.N_CONSUMOS,  "  +
		  "  (SELECT COUNT(DISTINCT CENCMB_HISTORICOS.COD_ESTADO )  "  +
		  "  FROM CENCMB_HISTORICOS  "  +
		  "  WHERE CENCMB_HISTORICOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS  "  +
		  "  AND CENCMB_HISTORICOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION)  "  +
		  "  AS NUM_ESTADOS,  "  +
		  "  CENCMB_CONTRATOS_COMB.N_CONTRATOS,  "  +
		  "  CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS MEDIO_ENTREGA,  "  +
		  "  (SELECT COUNT (*) FROM DUAL WHERE CENCMB_ENTREGAS.COD_VERSION = 1  "  +
		  "  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL  "  +
		  "  AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE IS NULL  "  +
		  "  AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL  "  +
		  "  AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL  "  +
		  "  AND (NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0)  "  +
		  "  AND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR','CON','LEV','TRA')  "  +
		  "  AND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR  "  +
		  "  (NOT EXISTS ( SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO  "  +
		  "  WHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN))  "  +
		  "  )  "  +
		  "  AND NVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0  "  +
		  "  AND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL  "  +
		  "  AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL  "  +
		  "  AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL  "  +
		  "  AND (CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL OR EXISTS (SELECT NULL  "  +
		  "  FROM CENCMB_PETICIONES_COMB PETICION  "  +
		  "  WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB = PETICION.N_PETICIONES_COMB  "  +
		  "  AND PETICION.COD_ESTADO <> 'CER'))  "  +
		  "  AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CUR'  "  +
		  "  ) AS BORRABLE,  "  +
		  "  CENCMB_MEDIO_ENTREGA.COD_ID_TREN,  "  +
		  "  (SELECT COD_LABORATORIO FROM CENCMB_CALIDAD_MUESTRAS CM  "  +
		  "  WHERE CM.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND CM.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION  "  +
		  "  AND CM.SELECCIONADA = 1 AND ROWNUM = 1) COD_LABORATORIO  "  +
		  " FROM  "  +
		  "  CENCMB_ENTREGAS,  "  +
		  "  CENCMB_UNIDAD_SUMIN,  "  +
		  "  CENCMB_MARCOS_ENTREGA,  "  +
		  "  CENCMB_PETICIONES_COMB,  "  +
		  "  CENCMB_MEDIO_ENTREGA,  "  +
		  "  CENCMB_ENTREGAS_LOTES,  "  +
		  "  CENCMB_CONTRATOS_COMB  "  +
		  " WHERE CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?  "  +
		  "  AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'YYYY-MM-DD')  "  +
		  "  AND TO_DATE (CONCAT (? , ' 23 59 59'),'YYYY-MM-DD HH24 MI SS')  "  +
		  "  AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN LIKE ?  "  +
		  "  AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? ))  "  +
		  "  AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE (? , 'YYYY-MM-DD'))  "  +
		  "  AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )  "  +
		  "  AND CENCMB_ENTREGAS.COD_ESTADO IN (? )  "  +
		  "  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?  "  +
		  "  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = ?  "   +
		  "  AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )  "  +
		  "  AND CENCMB_ENTREGAS.N_COMBUSTIBLE LIKE ?  "  +
		  "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN  "  +
		  "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA  "  +
		  "  AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB  "  +
		  "  AND CENCMB_MEDIO_ENTREGA.N_ENTREGAS(+) = CENCMB_ENTREGAS.N_ENTREGAS  "  +
		  "  AND CENCMB_MEDIO_ENTREGA.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION  "  +
		  "  AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE  "  +
		  "  AND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE  "  +
		  "  AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB  "  +
		  "  AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')  "  +
		  "  AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT')  "  +
		  "  AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen')  "  +
		  "  AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se')  "  +
		  "  AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')  "  +
		  "  AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')  "  +
		  "  AND ((-1 = ? ) OR CENCMB_CONTRATOS_COMB.N_CONTRATOS = ? )  "  +
		  "  AND (CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT = ? OR ? IS NULL)  "  +
		  "  UNION ALL  "  +
		  "  SELECT DISTINCT CENCMB_ENTREGAS.N_ENTREGAS, CENCMB_ENTREGAS.N_SUMIN,  "  +
		  "  CENCMB_ENTREGAS.N_UNIDAD_SUMIN,  "  +
		  "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' '|| CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN,  "  +
		  "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,  "  +
		  "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,  "  +
		  "  CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN,  "  +
		  "  CENCMB_ENTREGAS.N_MARCOS_ENTREGA,  "  +
		  "  CENCMB_MARCOS_ENTREGA.COD_MARCO,  "  +
		  "  CENCMB_MARCOS_ENTREGA.NOM_MARCO,  "  +
		  "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL,  "  +
		  "  CENCMB_MARCOS_ENTREGA.NUM_NODO,  "  +
		  "  CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,  "  +
		  "  CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,  "  +
		  "  CENCMB_ENTREGAS.N_PETICIONES_COMB,  "  +
		  "  CENCMB_PETICIONES_COMB.COD_PETICION,  "  +
		  "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,  "  +
		  "  CENCMB_ENTREGAS.N_COMBUSTIBLE,  "  +
		  "  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA,  "  +
		  "  CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA,  "  +
		  "  CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION,  "  +
		  "  CENCMB_ENTREGAS.COD_ESTADO,  "  +
		  "  CENCMB_MEDIO_ENTREGA.N_MEDIO_ENTREGA,  "  +
		  "  CENCMB_MEDIO_ENTREGA.COD_ALBARAN,  "  +
		  "  (NVL((SELECT CENCMB_CONT_SERV_BUQUES.NOMBRE FROM CENCMB_CONT_SERV_BUQUES  "  +
		  "  WHERE TO_CHAR(CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES) = CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT), CENCMB_MEDIO_ENTREGA.COD_ID_MEDIO_ENT)) AS COD_ID_MEDIO_ENT,  "  +
		  "  CENCMB_ENTREGAS.N_ENTREGAS_LOTE,  "  +
		  "  CENCMB_ENTREGAS_LOTES.COD_LOTE,  "  +
		  "  CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE,  "  +
		  "  DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',  "  +
		  "  DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',  "  +
		  "  CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO  "  +
		  "  ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)  "  +
		  "  )), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) * -1 AS CANTIDAD_ENTREGA,  "  +
		  "  CENCMB_ENTREGAS.COD_UNIDAD_ENT,  "  +
		  "  CENCMB_ENTREGAS.COD_TERM_EN_ENT,  "  +
		  "  CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA,  "  +
		  "  CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS,  "  +
		  "  CENCMB_ENTREGAS.FEC_REGUL,  "  +
		  "  (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS  "  +
		  "  AND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1,  "  +
		  "  CENCMB_ENTREGAS.FECHA_RECALCULO,  "  +
		  "  CENCMB_ENTREGAS.COD_ALMACEN,  "  +
		  "  DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',  "  +
		  "  DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENTREGA,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',  "  +
		  "  CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA  "  +
		  "  ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)  "  +
		  "  )), CENCMB_ENTREGAS.CANTIDAD_ENTREGA) * -1 AS CANTIDAD_MEDIDA,  "  +
		  "  DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',  "  +
		  "  DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ALBARAN,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',  "  +
		  "  CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ALBARAN  "  +
		  "  ELSE CENCMB_ENTREGAS.CANTIDAD_ALBARAN - (SELECT ENT.CANTIDAD_ALBARAN FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)  "  +
		  "  )), CENCMB_ENTREGAS.CANTIDAD_ALBARAN) * -1 AS CANTIDAD_ALBARAN,  "  +
		  "  CENCMB_ENTREGAS.AUTOMATICO,  "  +
		  "  CENCMB_ENTREGAS.COD_ELEM_ALMAC,  "  +
		  "  CENCMB_ENTREGAS.ENTREGA_REPARTIDA,  "  +
		  "  CENCMB_ENTREGAS.N_CONSUMOS,  "  +
		  "  (SELECT COUNT(DISTINCT CENCMB_HISTORICOS.COD_ESTADO )  "  +
		  "  FROM CENCMB_HISTORICOS  "  +
		  "  WHERE CENCMB_HISTORICOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS  "  +
		  "  AND CENCMB_HISTORICOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION)  "  +
		  "  AS NUM_ESTADOS,  "  +
		  "  CENCMB_CONTRATOS_COMB.N_CONTRATOS,  "  +
		  "  CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS MEDIO_ENTREGA,  "  +
		  "  (SELECT COUNT (*) FROM DUAL WHERE CENCMB_ENTREGAS.COD_VERSION = 1  "  +
		  "  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL  "  +
		  "  AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE IS NULL  "  +
		  "  AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL  "  +
		  "  AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL  "  +
		  "  AND (NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0)  "  +
		  "  AND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR','CON','LEV','TRA')  "  +
		  "  AND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR  "  +
		  "  (NOT EXISTS ( SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO  "  +
		  "  WHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN))  "  +
		  "  )  "  +
		  "  AND NVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0  "  +
		  "  AND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL  "  +
		  "  AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL  "  +
		  "  AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL  "  +
		  "  AND (CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL OR EXISTS (SELECT NULL  "  +
		  "  FROM CENCMB_PETICIONES_COMB PETICION  "  +
		  "  WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB = PETICION.N_PETICIONES_COMB  "  +
		  "  AND PETICION.COD_ESTADO <> 'CER'))  "  +
		  "  AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = 'CUR'  "  +
		  "  ) AS BORRABLE,  "  +
		  "  CENCMB_MEDIO_ENTREGA.COD_ID_TREN,  "  +
		  "  (SELECT COD_LABORATORIO FROM CENCMB_CALIDAD_MUESTRAS CM  "  +
		  "  WHERE CM.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND CM.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION  "  +
		  "  AND CM.SELECCIONADA = 1 AND ROWNUM = 1) COD_LABORATORIO  "  +
		  " FROM  "  +
		  "  CENCMB_ENTREGAS,  "  +
		  "  CENCMB_UNIDAD_SUMIN,  "  +
		  "  CENCMB_MARCOS_ENTREGA,  "  +
		  "  CENCMB_PETICIONES_COMB,  "  +
		  "  CENCMB_MEDIO_ENTREGA,  "  +
		  "  CENCMB_ENTREGAS_LOTES,  "  +
		  "  CENCMB_CONTRATOS_COMB  "  +
		  " WHERE CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?  "  +
		  "  AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'YYYY-MM-DD')  "  +
		  "  AND TO_DATE (CONCAT (? , ' 23 59 59'),'YYYY-MM-DD HH24 MI SS')  "  +
		  "  AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN LIKE ?  "  +
		  "  AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN (? ))  "  +
		  "  AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE (? , 'YYYY-MM-DD'))  "  +
		  "  AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )  "  +
		  "  AND CENCMB_ENTREGAS.COD_ESTADO IN (? )  "  +
		  "  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?  "  +
		  "  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = ?  "   +
		  "  AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )  "  +
		  "  AND CENCMB_ENTREGAS.N_COMBUSTIBLE LIKE ?  "  +
		  "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN  "  +
		  "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA  "  +
		  "  AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB(+) = CENCMB_ENTREGAS.N_PETICIONES_COMB  "  +
		  "  AND CENCMB_MEDIO_ENTREGA.N_ENTREGAS(+) = CENCMB_ENTREGAS.N_ENTREGAS  "  +
		  "  AND CENCMB_MEDIO_ENTREGA.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION  "  +
		  "  AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE(+) = CENCMB_ENTREGAS.N_ENTREGAS_LOTE  "  +
		  "  AND CENCMB_ENTREGAS_LOTES.COD_VERSION(+) = CENCMB_ENTREGAS.COD_VERSION_LOTE  "  +
		  "  AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB(+) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB  "  +
		  "  AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')  "  +
		  "  AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT')  "  +
		  "  AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen')  "  +
		  "  AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se')  "  +
		  "  AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')  "  +
		  "  AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')  "  +
		  "  AND ((-1 = ? ) OR CENCMB_CONTRATOS_COMB.N_CONTRATOS = ? )  "  +
		  "  AND (CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT = ? OR ? IS NULL)";		  
				
		// Same substitution as for the quality query, with the same language.
		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
		Vector vQueryArgument1 = (Vector)vArguments.get(1);
		
		// Block 1 must hold 17 values. Each branch has 24 placeholders filled from them, 48 in
		// total, because arguments 0, 1, 15 and 16 are reused.
		if (vQueryArgument1.size() != (17))
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		
		boolean bArrayExpected1=false;
		try
		{
			PatternTemplateSQL template1 = new PatternTemplateSQL(sQueryToken1);
			bArrayExpected1=false;
			// Slots 0 to 5 are the three quantity DECODEs, each taking the company code (argument
			// 1) and then the flag compared with 1 (argument 0). Slot 6 is the WHERE company
			// filter, again argument 1.
			template1.setArgument(0,(String)vQueryArgument1.get(1),0);
			bArrayExpected1=false;
			template1.setArgument(1,(String)vQueryArgument1.get(0),1);
			bArrayExpected1=false;
			template1.setArgument(2,(String)vQueryArgument1.get(1),0);
			bArrayExpected1=false;
			template1.setArgument(3,(String)vQueryArgument1.get(0),1);
			bArrayExpected1=false;
			template1.setArgument(4,(String)vQueryArgument1.get(1),0);
			bArrayExpected1=false;
			template1.setArgument(5,(String)vQueryArgument1.get(0),1);
			bArrayExpected1=false;
			template1.setArgument(6,(String)vQueryArgument1.get(1),0);
			bArrayExpected1=false;
			// Arguments 2 and 3 are the from and to dates of the delivery-time window, and
			// argument 4 is the LIKE pattern for N_UNIDAD_SUMIN.
			template1.setArgument(7,(String)vQueryArgument1.get(2),0);
			bArrayExpected1=false;
			template1.setArgument(8,(String)vQueryArgument1.get(3),0);
			bArrayExpected1=false;
			template1.setArgument(9,(String)vQueryArgument1.get(4),0);
			bArrayExpected1=true;
			// Argument 5 is the warehouse list for COD_ALMACEN_ENTREGAS in this branch and for
			// COD_ALMACEN_EXPED in the second branch. It must not be empty (code 19).
			if(((String[])vQueryArgument1.get(5)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			template1.setArgumentArray(10,(String[])vQueryArgument1.get(5),0);
			bArrayExpected1=false;
			// Argument 6 is the regularisation cutoff date. Rows with a NULL FEC_REGUL always
			// pass.
			template1.setArgument(11,(String)vQueryArgument1.get(6),0);
			bArrayExpected1=false;
			// Argument 7 equal to 1 disables the N_PETICIONES_COMB match on argument 8.
			template1.setArgument(12,(String)vQueryArgument1.get(7),1);
			bArrayExpected1=false;
			template1.setArgument(13,(String)vQueryArgument1.get(8),0); 
			bArrayExpected1=true;
			if(((String[])vQueryArgument1.get(9)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			// Argument 9 is the allowed delivery-state list. The validation code, 19, is the same
			// as for the other lists.
			template1.setArgumentArray(14,(String[])vQueryArgument1.get(9),0);
			bArrayExpected1=false;
			// Arguments 10 and 11 are the movement type and fuel type. Argument 12 equal to '1'
			// disables the subtype list in argument 13.
			template1.setArgument(15,(String)vQueryArgument1.get(10),0);
			bArrayExpected1=false;
			template1.setArgument(16,(String)vQueryArgument1.get(11),0);
			bArrayExpected1=false;
			template1.setArgument(17,(String)vQueryArgument1.get(12),0);
			bArrayExpected1=true;
			if(((String[])vQueryArgument1.get(13)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			template1.setArgumentArray(18,(String[])vQueryArgument1.get(13),0); // subtipoced
			bArrayExpected1=false;
			// Argument 14 is the LIKE pattern for N_COMBUSTIBLE.
			template1.setArgument(19,(String)vQueryArgument1.get(14),0);
			bArrayExpected1=false;
			// Argument 15 in both slots lets -1 disable the contract filter. Argument 16 in the
			// next two slots lets a NULL value disable the delivery-medium filter.
			template1.setArgument(20,(String)vQueryArgument1.get(15),1);
			bArrayExpected1=false;
			template1.setArgument(21,(String)vQueryArgument1.get(15),1);
			bArrayExpected1=false;
			template1.setArgument(22,(String)vQueryArgument1.get(16),0);
			bArrayExpected1=false;
			template1.setArgument(23,(String)vQueryArgument1.get(16),0);
			bArrayExpected1=false;
			
			// From slot 24 on, the second branch repeats the first branch's argument mapping one
			// for one. Each slot n here takes the same argument as slot n-24, so any change to one
			// branch's placeholders must be mirrored in the other.
			template1.setArgument(24,(String)vQueryArgument1.get(1),0);
			bArrayExpected1=false;
			template1.setArgument(25,(String)vQueryArgument1.get(0),1);
			bArrayExpected1=false;
			template1.setArgument(26,(String)vQueryArgument1.get(1),0);
			bArrayExpected1=false;
			template1.setArgument(27,(String)vQueryArgument1.get(0),1);
			bArrayExpected1=false;
			template1.setArgument(28,(String)vQueryArgument1.get(1),0);
			bArrayExpected1=false;
			template1.setArgument(29,(String)vQueryArgument1.get(0),1);
			bArrayExpected1=false;
			template1.setArgument(30,(String)vQueryArgument1.get(1),0);
			bArrayExpected1=false;
			template1.setArgument(31,(String)vQueryArgument1.get(2),0);
			bArrayExpected1=false;
			template1.setArgument(32,(String)vQueryArgument1.get(3),0);
			bArrayExpected1=false;
			template1.setArgument(33,(String)vQueryArgument1.get(4),0);
			bArrayExpected1=true;
			// The warehouse list is checked again because it is bound again, this time to
			// COD_ALMACEN_EXPED.
			if(((String[])vQueryArgument1.get(5)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			template1.setArgumentArray(34,(String[])vQueryArgument1.get(5),0);
			bArrayExpected1=false;
			template1.setArgument(35,(String)vQueryArgument1.get(6),0);
			bArrayExpected1=false;
			template1.setArgument(36,(String)vQueryArgument1.get(7),1);
			bArrayExpected1=false;
			template1.setArgument(37,(String)vQueryArgument1.get(8),0); 
			bArrayExpected1=true;
			if(((String[])vQueryArgument1.get(9)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			template1.setArgumentArray(38,(String[])vQueryArgument1.get(9),0);
			bArrayExpected1=false;
			template1.setArgument(39,(String)vQueryArgument1.get(10),0);
			bArrayExpected1=false;
			template1.setArgument(40,(String)vQueryArgument1.get(11),0);
			bArrayExpected1=false;
			template1.setArgument(41,(String)vQueryArgument1.get(12),0);
			bArrayExpected1=true;
			if(((String[])vQueryArgument1.get(13)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			template1.setArgumentArray(42,(String[])vQueryArgument1.get(13),0); // subtipoced
			bArrayExpected1=false;
			template1.setArgument(43,(String)vQueryArgument1.get(14),0);
			bArrayExpected1=false;
			template1.setArgument(44,(String)vQueryArgument1.get(15),1);
			bArrayExpected1=false;
			template1.setArgument(45,(String)vQueryArgument1.get(15),1);
			bArrayExpected1=false;
			template1.setArgument(46,(String)vQueryArgument1.get(16),0);
			bArrayExpected1=false;
			template1.setArgument(47,(String)vQueryArgument1.get(16),0);
			
			try
			{
				// Prepared only after every one of the 48 slots is filled. A shortfall from
				// getCompleteForm becomes an SQLException below.
				statement1 = conndbcencom.prepareStatement(template1.getCompleteForm(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
				statement1.setMaxRows(0);		
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex)
		{
			// Same mapping as for the quality query: code 11 when an array was expected and code
			// 12 when a single String was.
			throw new GcqsQuerySystemException(bArrayExpected1? 11L : 12L,(bArrayExpected1? "An array value":"A primitive value")+" was expected");
		}	
    }

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(
		  String aInput,
		  String aOldPattern,
		  String aNewPattern){
		// An empty pattern would match at every position without advancing startIdx, so the input
		// is returned unchanged instead.
		if ( aOldPattern.equals("") ){
		  return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap, and the search resumes after each
		// match. For example, replacing "X" with "ES" in "A_X_B" gives "A_ES_B".
		while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ){
		  result.append( aInput.substring(startIdx,idxOld) );
		  result.append( aNewPattern );
		  startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	/**
	 * Returns false with the reason in strError instead of throwing. prepare turns that into an
	 * SQLException.
	 */
	private boolean openConnections()
	{
	   boolean bOk = true;

	   strError = new String();

	   if(!bSetConnection)
	   {
		   try
		   {	
				// An existing connection is reused, so repeated prepare calls without a close
				// borrow at most one connection.
				if (conndbcencom==null)
		   		     conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_EEN_LIST_SEARCH2");
	      }
	      catch (Exception excp)
	      {
				// Any exception from the pool is caught, not only SQLException, and only its
				// message is kept.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
		  }
	   }
	   return bOk;
	}

	/**
	 * Returns false with the reason in strError when the pool refuses the release. A
	 * caller-supplied connection is never released here.
	 */
	private boolean closeConnections()
	{
	   boolean bOk = true;

	   strError = new String();

	   if(!bSetConnection)
	   {
		   try
		   {
			   if (conndbcencom!=null)
					refPool.freeConnection("dbcencom","CENCMB_INIT_EEN_LIST_SEARCH2",conndbcencom);
		   }
		   catch (Exception excp)
		   {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
		   }

		   // The field is nulled even if the release failed, so the next openConnections borrows a
		   // new connection.
		   conndbcencom = null;
	   }	   
	   return bOk;
	}
	
	/**
	 * Runs the quality statement and then the delivery statement and stores both under their names
	 * at indices 0 and 1, which getResultSet relies on.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
    {
		try
		{
			Vector vResultSetAux = new Vector(2);
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_DEL_LIST_QUALITY_SEARCH2_QUERY");
			vResultSetQuery.add(1,statement0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_GET_EEN_LIST_SEARCH2_QUERY");
			vResultSetQuery1.add(1,statement1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			// vResultSet is replaced only after both queries succeeded. If the second query fails,
			// the earlier results stay in place.
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch(SQLException sqlex)
		{
			// Database errors are reported as code -1 with the exception text.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any other exception, for example a runtime error while executing, is reported as
			// code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}	
    }
}
