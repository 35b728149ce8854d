/*
 * Runs one fixed Oracle stock query for a list of spare-part IDs and exposes its ResultSet under
 * the name CENMAN_EM_SE_STOCKS. The caller sets up state with init, may hand in a connection with
 * setConnection, then calls an execute overload. Execute runs prepare, which checks the argument
 * blocks, gets a connection and builds the statement, and then executeQuerys, which stores the
 * result. getResultSet and getResults read that stored result, and closeStatements releases the
 * statement. The connectionSet flag decides whether connections come from and go back to the pool.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_SE_STOCKS_METHOD implements IExecutorMethod 
{	
	/**
	 * Collects messages from the last close or pool step; closeStatements, openConnections and
	 * closeConnections each reset it first, and it becomes the text of the SQLException they lead
	 * to.
	 */
	private String errorText = null;
	private String methodName = null;
	private Vector arguments = null;
	/**
	 * Holds one entry, filled by executeQuerys: a two-element Vector of the query name and the
	 * open ResultSet.
	 */
	private Vector results = null;
	/**
	 * True once an external connection is given; from then on openConnections and closeConnections
	 * leave the connection alone instead of using the pool.
	 */
	private boolean connectionSet = false;
	private String userLanguage = null;
	private PreparedStatement statement = null;
	private Pool pool = Pool.getInstance();
	private Connection connection = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		this.methodName = strMethod;
		// strLanguage must be non-null, since it is upper-cased here.
		this.userLanguage = strLanguage.toUpperCase();
		this.arguments = vArgumentValues;
	}

	public void setConnection(Connection conn) 
	{
		if (conn != null)
		{
			// Any pooled connection is returned while connectionSet is still false, so it is not
			// lost when the field is overwritten.
			closeConnections(); // This is for releasing resources
			this.connection = conn;
			this.connectionSet = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return(vMaxNumberOfRecords);
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// Only this name is known, and results is read without a check, so a successful execute
		// must come first.
		if (strQueryName.equals("CENMAN_EM_SE_STOCKS"))
		{
			// Exactly one set of results
			return((ResultSet) (((Vector)results.get(0)).get(1)));
		}
		throw (new NameNotFoundException(13, strQueryName));
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Reuses the method name and arguments given to init. Argument errors keep their own
	 * GcqsQuerySystemException code, while SQL failures, including a failed connection, become
	 * code -1.
	 */
	public boolean execute(int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(browseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch (SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1,ex.toString()));
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Drops the previous statement and any pooled connection before the new arguments are
			// used; prepare then opens a fresh connection.
			closeStatements();
			this.methodName = strMethod;
			this.arguments = vArgumentsParam;
			prepare(browseMode);
			return(executeQuerys ());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw(ex);
		}
		catch (SQLException ex)
		{
			throw(new GcqsQuerySystemException(-1,ex.toString()));
		}
	}

	public Vector getResults()
	{
		return (this.results);
	}

	public void closeStatements() throws java.sql.SQLException
	{
		this.errorText = new String();
		boolean bError = false;
		try
		{
			if (this.statement != null)
				this.statement.close();
		}
		catch (SQLException  sqlex)
		{
			this.errorText += "Msg=" + sqlex.getMessage() + 
						", Error code=" + sqlex.getErrorCode() + 
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even after a failed close, so a later call does not try to close it again.
		this.statement = null;
		// When the statement close failed, the || skips closeConnections and the connection stays
		// held; otherwise a failed pool release also throws.
		if (bError || (!closeConnections()))
                        throw(new SQLException(this.errorText));
        }

	private void prepare (int browseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, one per query, and the connection is opened only
		// after this check passes.
		if (this.arguments.size() != 1) throw(new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match"));
		if (!this.openConnections()) throw(new SQLException(this.errorText));

	// For each store holding each requested part, STOCK_RESERVA sums the requested quantities
	// (CAN_PEDIR) on work orders at the store's node, and STOCK_IMPUTADO sums the real quantities
	// (CAN_REAL) booked on work-order reports. Both skip orders whose state is listed under
	// MAN_OT_ESTADO_CANC or MAN_OT_ESTADO_CERR. The outer query reports reserve minus booked,
	// floored at zero: 8 and 5 give 3, while 5 and 8 give 0. IMP_UNITARIO is the store's unit
	// price, or PRECIO_DESDE from a store whose centre has DES_LARGA = 0 when that price is 0 or
	// null.
	String query = "SELECT ID_NODO, COD_RPTO, DES_RPTO, INSTALACION, CENTRO, ALMACEN, STOCK, decode (sign(stock_reserva - stock_imputado), -1, 0, (stock_reserva - stock_imputado)) AS STOCK_RESERVA, UNIDAD, IMP_UNITARIO, UBICACION, STOCK_SEG " +
  "  FROM (" +
  "   SELECT" +
  "    CENMAN_ALMACEN_NODO.ID_NODO," + 
  "    COD_RPTO," +
  "    DES_RPTO," +
  "    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT NODO FROM CENBDT_V_MAN_CENTRO_SAP WHERE CODIGO = CENMAN_ALMACEN.COD_CENTRO AND NODO=CENMAN_ALMACEN_NODO.ID_NODO AND ROWNUM = 1)) AS INSTALACION," +
  "    (SELECT DESCRIPCION FROM CENBDT_V_MAN_CENTRO_SAP WHERE CODIGO = CENMAN_ALMACEN.COD_CENTRO AND NODO=CENMAN_ALMACEN_NODO.ID_NODO AND ROWNUM = 1) AS CENTRO," +
  "    CENMAN_ALMACEN.DESCRIPCION AS ALMACEN," +
  "    CENMAN_RPTO_ALMACEN.STOCK," +
  "    (SELECT nvl(SUM(NVL(CAN_PEDIR,0)),0)" +
  "    FROM CENMAN_EM_OT_PR_REPUESTOS, CENMAN_EM_ORDEN_TRABAJO" +
  "    WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.id_rpto" +
  "    and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_REPUESTOS.ID_OT" +
  "    And Cenman_Em_Orden_Trabajo.Id_Planta = Cenman_Almacen_Nodo.Id_Nodo" +
  "    AND CENMAN_EM_OT_PR_REPUESTOS.COD_ESTADO IS NOT NULL" +
  "    AND CENMAN_EM_ORDEN_TRABAJO.cod_estado NOT IN (" +
  "    SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('MAN_OT_ESTADO_CANC','MAN_OT_ESTADO_CERR'))) STOCK_RESERVA," +
  "    (SELECT nvl(SUM(NVL(CAN_REAL,0)),0)" +
  "    FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_PARTE_REPUESTOS, CENMAN_EM_OT_PARTE_TRABAJO" +
  "    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT (+)" +
  "    AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE (+)" +
  "    AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO = CENMAN_REPUESTO.ID_RPTO" +
  "    AND CENMAN_EM_ORDEN_TRABAJO.cod_estado NOT IN (" +
  "    SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('MAN_OT_ESTADO_CANC','MAN_OT_ESTADO_CERR'))) STOCK_IMPUTADO," +
  "    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = CENMAN_REPUESTO.U_MEDIDA) AS UNIDAD," +
  "    DECODE(" +
  "    (" +
  "    SELECT" + 
  "    NVL(CENMAN_RPTO_ALMACEN.IMP_UNITARIO,0) FROM CENMAN_RPTO_ALMACEN" +
  "    WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO" +
  "    AND CENMAN_RPTO_ALMACEN.cod_almacen = CENMAN_ALMACEN_NODO.cod_almacen" +
  "    AND rownum = 1)" +
  "    ,0," +
  "    (" +
  "    SELECT" + 
  "    NVL(CENMAN_RPTO_ALMACEN.PRECIO_DESDE,0)" +
  "    FROM" +
  "    CENMAN_RPTO_ALMACEN," + 
  "    CENMAN_ALMACEN," + 
  "    CENBDT_V_MAN_CENTRO_SAP" +
  "    WHERE" +
  "    CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO" +
  "    AND CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_ALMACEN.CODIGO" +
  "    AND CENMAN_RPTO_ALMACEN.cod_almacen = cenman_almacen.codigo" +
  "    AND CENMAN_ALMACEN.COD_CENTRO = CENBDT_V_MAN_CENTRO_SAP.CODIGO" +
  "    AND CENBDT_V_MAN_CENTRO_SAP.DES_LARGA = 0" +
  "    AND rownum = 1" +
  "    )," +
  "    (SELECT NVL(CENMAN_RPTO_ALMACEN.IMP_UNITARIO,0)" +
  "    FROM CENMAN_RPTO_ALMACEN" +
  "    WHERE CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO" +
  "    AND CENMAN_RPTO_ALMACEN.cod_almacen = CENMAN_ALMACEN_NODO.cod_almacen" +
  "    AND rownum = 1)" +
  "    ) AS IMP_UNITARIO," +
  "    UBICACION," +
  "    STOCK_SEG" +
  "   FROM CENMAN_REPUESTO, CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN, CENMAN_ALMACEN_NODO " +
  "  WHERE CENMAN_REPUESTO.ID_RPTO IN (? ) AND" +
  "    CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO" +
  "    And Cenman_Almacen.Codigo = Cenman_Rpto_Almacen.Cod_Almacen" +
  "    AND CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_ALMACEN.CODIGO)" ;
		// The query text holds no LAN_i18N token, so this leaves it unchanged.
		query = replaceLanguage(query, "LAN_i18N", this.userLanguage);
		Vector queryArgument = (Vector) this.arguments.get(0);
		// The single block must contain exactly one value, the array of part IDs.
		if (queryArgument.size() != 1) throw(new GcqsQuerySystemException (1, "Invalid number of arguments"));
		boolean bArrayExpected = false;
		try
		{
			PatternTemplateSQL patternTemplate = new PatternTemplateSQL(query);
			// Set just before the String[] casts, so a value of another type is reported as code
			// 11, an array expected.
			bArrayExpected = true;
			if (((String[]) (String[]) queryArgument.get(0)).length == 0) throw(new GcqsQuerySystemException(19, "Empty arrays not allowed"));
			// The ID array goes to PatternTemplateSQL as argument 0, matching the query's only
			// placeholder inside IN (?); getCompleteForm gives the SQL text that is actually
			// prepared.
			patternTemplate.setArgumentArray(0, (String[]) (String[]) queryArgument.get(0), 1);
			try
			{
				this.statement = this.connection.prepareStatement (patternTemplate.getCompleteForm(), browseMode, ResultSet.CONCUR_READ_ONLY);
				this.statement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				// Turned into an SQLException, which execute reports as code -1.
				throw(new SQLException(neaex.toString()));
			}
		}
		catch (java.lang.ClassCastException ex) {throw(new GcqsQuerySystemException (bArrayExpected? 11: 12,(bArrayExpected? "An array value": "A primitive value") + " was expected"));}

	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at startIdx on every pass without advancing it, so the
		// input is returned as is.
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}
	
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces every non-overlapping match from left to right, so
		// replaceLanguage("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B".
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{ 
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
	
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections ()
	{
		boolean		bOk = true;
		this.errorText = new String();
		if (!this.connectionSet)
		{
			try {
				// Borrows from the pool only when no connection is held yet, so repeated calls
				// reuse it.
				if (this.connection == null) this.connection = this.pool.getConnection  ("dbcenman", "CENMAN_EM_SE_STOCKS_METHOD");
			}
			catch (Exception excp)
			{
				this.errorText += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
		}	
		return bOk;
	}

	private boolean	closeConnections ()
	{
		boolean		bOk = true;
		this.errorText = new String();
		if (!this.connectionSet)
		{
			try {
				// Only pooled connections go back; one from setConnection stays with its owner.
				if (this.connection != null) this.pool.freeConnection ("dbcenman", "CENMAN_EM_SE_STOCKS_METHOD", this.connection);
			}
			catch (Exception excp)
			{
				this.errorText += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
			this.connection = null;
		}	
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try	
		{
			Vector resultSetsAux = new Vector(1);
			Vector resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENMAN_EM_SE_STOCKS");
			// The ResultSet stays open for getResultSet until closeStatements closes the statement
			// that owns it.
			resultSetQuery.add(1, this.statement.executeQuery()); 
			resultSetsAux.add(0, resultSetQuery);
			this.results =resultSetsAux;
			return true;
		}
		catch(SQLException sqlex) 
		{
			// SQL failures become code -1 and any other failure code -2.
			throw (new GcqsQuerySystemException (-1,sqlex.toString()));
		}
		catch(Exception ex)
		{
			throw (new GcqsQuerySystemException (-2,ex.toString()));
		}
	}
}
