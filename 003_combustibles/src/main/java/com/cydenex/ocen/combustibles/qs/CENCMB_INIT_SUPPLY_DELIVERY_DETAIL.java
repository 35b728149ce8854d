/*
 * Runs thirteen fixed read-only SQL queries over one database connection and hands their open
 * result sets back to the calling query framework: code and description lookups, fuel subtype and
 * fuel lists, rows from CENCMB_TEST_CALIDAD_NIVEL_AGR, and one CENCMB_UNIDAD_SUMIN row. A caller
 * stores arguments with init or passes them to an execute overload as a vector of thirteen
 * argument vectors. Execute closes the previous statements and releases any pooled connection;
 * prepare then checks the block count, gets a connection and prepares every statement, and
 * executeQuerys binds each block and runs its query in a fixed order. Results are kept as thirteen
 * name and result-set pairs, read through getResults or by name through getResultSet. Statements
 * and a pooled connection stay open after execute until closeStatements or the next execute.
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

/**
 * Each instance keeps one set of thirteen prepared statements and one connection between calls, so
 * the result sets from one execute stay readable only until the next execute or closeStatements on
 * the same instance.
 */
public class CENCMB_INIT_SUPPLY_DELIVERY_DETAIL implements IExecutorMethod
{
	/**
	 * Message text built by closeStatements, openConnections and closeConnections; each of them
	 * resets it first, and prepare and closeStatements throw it as the SQLException message.
	 */
	private String strError = null;  
	private String strMethodName = null; // Name of method called
	private Vector vArguments =null; // Java objects with the arguments
	/**
	 * Null until the first successful executeQuerys; after that a vector of thirteen two-element
	 * vectors, with the query name at index 0 and the open ResultSet at index 1, in the index
	 * order that getResultSet uses.
	 */
	private Vector vResultSet =null; // Java object with resultset
	/**
	 * Once true, openConnections and closeConnections leave the connection alone, so a
	 * caller-supplied connection is never taken from or returned to the pool; nothing in the class
	 * sets it back to false.
	 */
	private boolean bSetConnection =false; // Connection to database has been set

	// Prepared statements, one per query
	private PreparedStatement lmuStatement = null;
	private PreparedStatement menStatement = null;
	private PreparedStatement mexStatement = null;
	private PreparedStatement scbStatement = null;
	private PreparedStatement talStatement = null;
	private PreparedStatement tanStatement = null;
	private PreparedStatement tcbStatement = null;
	private PreparedStatement tmeStatement = null;
	private PreparedStatement tmuStatement = null;
	private PreparedStatement tusStatement = null;
	private PreparedStatement fuelStatement = null;
	private PreparedStatement testStatement = null;
	private PreparedStatement unitStatement = null;

	private Pool refPool = Pool.getInstance(); // Connections pool
	/**
	 * Either a connection borrowed from the pool under the name dbcencom or the one passed to
	 * setConnection; it is null between a release and the next prepare.
	 */
	private Connection conndbcencom = null;

	//-----------------------------------------------------------------------
	// Public methods
	//-----------------------------------------------------------------------

    // Initialize method executor
	public void init(String strMethod, Vector vArgumentValues
		, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only the method name and the argument blocks are kept; the user, profile, language and
		// country parameters are not stored.
		strMethodName=strMethod;
		vArguments=vArgumentValues;
  }

	// Set database connection as an argument
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the current one stays in use. Otherwise any pooled
		// connection is returned first, while bSetConnection is still false, so it is not lost
		// when the field is overwritten.
		if(conn!=null)
		{
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	// Get maximum number of records returned to client for each query
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same order as the result pairs; every entry is zero, the
		// same value prepare passes to setMaxRows on each statement.
		Vector vMaxNumberOfRecords=new Vector(13);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		vMaxNumberOfRecords.add(8, new Integer(0));
		vMaxNumberOfRecords.add(9, new Integer(0));
		vMaxNumberOfRecords.add(10, new Integer(0));
		vMaxNumberOfRecords.add(11, new Integer(0));
		vMaxNumberOfRecords.add(12, new Integer(0));
		return vMaxNumberOfRecords;
	}

	// Gets a resultset by its query name
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Needs a prior successful execute: before that vResultSet is null and any known name
		// raises NullPointerException. Each name maps to a fixed index, for example
		// CENCMB_TABLE_SCB_QUERY to index 3. The trailing else binds only to the last test, but
		// every earlier match returns, so any unmatched name reaches NameNotFoundException with
		// 13.
		if(strQueryName.equals("CENCMB_TABLE_LMU_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(0)).get(1));
		if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(1)).get(1));
		if(strQueryName.equals("CENCMB_TABLE_MEX_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(2)).get(1));
		if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(3)).get(1));
		if(strQueryName.equals("CENCMB_TABLE_TAL_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(4)).get(1));
		if(strQueryName.equals("CENCMB_TABLE_TAN_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(5)).get(1));
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(6)).get(1));
		if(strQueryName.equals("CENCMB_TABLE_TME_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(7)).get(1));
		if(strQueryName.equals("CENCMB_TABLE_TMU_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(8)).get(1));
		if(strQueryName.equals("CENCMB_TABLE_TUS_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(9)).get(1));
		if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(10)).get(1));
		if(strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(11)).get(1));
		if(strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_QUERY"))
			return (java.sql.ResultSet) (((Vector) vResultSet.get(12)).get(1));
		else throw new NameNotFoundException(13, strQueryName);
	}

	// Execute
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default scroll mode; nBrowseMode is passed unchanged as the result
		// set type to every prepareStatement.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute (with scrolling)
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// Previous statements and any pooled connection are released first, as in the overload
		// that takes new arguments.
		try
		{
			// Close previous statements used
			closeStatements();

			// Prepare statements
			prepare(nBrowseMode);

			// Execute
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown as is so that codes 1 and 6 from prepare and executeQuerys reach the caller
			// unchanged.
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQL failures from closing or prepare surface with code -1.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	// Execute with new arguments
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute with new arguments (with scrolling)
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Statements and any pooled connection are released first, then the new arguments are
		// stored before the statements are prepared again.
		try
		{
			// Close previous statements used
			closeStatements();

			// The method name and arguments are replaced before prepare, so prepare's check of
			// thirteen argument blocks runs against the new blocks.
			strMethodName=strMethod;
			vArguments=vArgumentsParam;

			// Prepare statements
			prepare(nBrowseMode);

			// Execute
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown as is, so the argument-count codes keep their meaning.
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	// Get method resultset
	public Vector getResults()
	{
		// Returns the live vector itself; its result sets become unusable once the next execute or
		// closeStatements closes their statements, because closing a JDBC Statement also closes
		// its current ResultSet.
		return vResultSet;
	}

	// Close statements in case the method won't go to next arguments
	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try, so one failure does not stop the others from
		// closing. Its message, code and state are appended, and the field is set to null even
		// when close failed, so the next prepare starts from empty fields.
		strError = new String();
		boolean bError = false;
		try { if (lmuStatement != null) lmuStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		lmuStatement = null;
		try { if (menStatement != null) menStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		menStatement = null;
		try { if (mexStatement != null) mexStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		mexStatement = null;
		try { if (scbStatement != null) scbStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		scbStatement = null;
		try { if (talStatement != null) talStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		talStatement = null;
		try { if (tanStatement != null) tanStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		tanStatement = null;
		try { if (tcbStatement != null) tcbStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		tcbStatement = null;
		try { if (tmeStatement != null) tmeStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		tmeStatement = null;
		try { if (tmuStatement != null) tmuStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		tmuStatement = null;
		try { if (tusStatement != null) tusStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		tusStatement = null;
		try { if (fuelStatement != null) fuelStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		fuelStatement = null;
		try { if (testStatement != null) testStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		testStatement = null;
		try { if (unitStatement != null) unitStatement.close(); } catch (SQLException sqlex)
			{strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		unitStatement = null;
		// Because of the short-circuit OR, closeConnections runs only when every statement closed
		// without error. In that case closeConnections resets strError, so the exception carries
		// only the pool message if the release fails.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	// Prepare SQL statements
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Check arguments
		if(vArguments.size()!=13)
			throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");

		// Open connections
		if(!openConnections())
			throw new SQLException(strError);

		// Builds the prepared statement for each query
		lmuStatement = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_LMU", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no row limit; the same setting is applied to all thirteen
		// statements.
		lmuStatement.setMaxRows(0);
		// Three markers: the COD_EMPRESA value, then the same COD_IDIOMA value twice. The inline
		// view starts at the element of that COD_EMPRESA and walks upward, since each step takes
		// the row whose COD_FUNCIONAL equals the prior row's COD_FUNCIONAL_PADRE. Rows of
		// CENCMB_SUBTIPO_MED_ENT attached to that element or any of its ancestors are returned.
		menStatement = conndbcencom.prepareStatement("SELECT   "+
  "CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,   "+
  "CENBDT_V_MEN.CODIGO,   "+
  "CENBDT_V_MEN.DESCRIPCION,   "+
  "CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "+
  "CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA   "+
"FROM   "+
  "CENBDT_V_MEN,   "+
  "CENCMB_SUBTIPO_MED_ENT,   "+
  "CENBDT_SUBTIPO_COMBUSTIBLE ,   "+
  "(   "+
  "SELECT    "+
  "ID_SECUENCIAL_ELEMENTOS   "+
  "FROM   "+
  "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "+
  "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "+
  "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "+
  "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "+
  ") ELEMENTOS   "+
"WHERE   "+
  "CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "+
  "CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO   "+
  "AND   "+
  "CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE   "+
  "AND   "+
  "NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		menStatement.setMaxRows(0);
		mexStatement = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_MEX", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		mexStatement.setMaxRows(0);
		// With one value bound to both markers, NVL(COD_IDIOMA, ?) = ? keeps rows in that language
		// plus rows with no language. With ES bound, a NULL row becomes ES and matches, while an
		// EN row does not.
		scbStatement = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "+
  "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+
  "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
  "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
  "WHERE   "+
  "NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		scbStatement.setMaxRows(0);
		// This is the only simple lookup with an ORDER BY; the other code and description lists
		// come back in whatever order the database returns.
		talStatement = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAL ORDER BY ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		talStatement.setMaxRows(0);
		tanStatement = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		tanStatement.setMaxRows(0);
		tcbStatement = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   "+
  "WHERE   "+
  "NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		tcbStatement.setMaxRows(0);
		tmeStatement = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TME", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		tmeStatement.setMaxRows(0);
		tmuStatement = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TMU", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		tmuStatement.setMaxRows(0);
		tusStatement = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TUS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		tusStatement.setMaxRows(0);
		// Four markers, all bound to the same value by executeQuerys. The language filter applies
		// separately to the subtype view and to the fuel view, so a pair is returned only when
		// both sides pass.
		fuelStatement = conndbcencom.prepareStatement("SELECT "+
  "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+
  "CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
  "CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "+
  "CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "+
  "FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
  "WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "+
  "NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "+
  "NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		fuelStatement.setMaxRows(0);
		// One marker, the COD_EMPRESA value, for the same upward element walk as the men query.
		// PRIMARIO is joined on the same N_DATOS_NIVEL_AGR with COD_TIPO_TEST PRI, so each ACTUAL
		// row is paired with every PRI row of its N_DATOS_NIVEL_AGR, and a N_DATOS_NIVEL_AGR
		// without a PRI row yields no rows.
		testStatement = conndbcencom.prepareStatement("SELECT   "+
  "ACTUAL.N_TEST_CALIDAD,   "+
  "PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   "+
  "ACTUAL.OPTIMIST_LOCK,   "+
  "ACTUAL.N_DATOS_NIVEL_AGR,   "+
  "ACTUAL.COD_TIPO_TEST,   "+
  "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   "+
  "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   "+
  "CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   "+
  "CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   "+
"FROM   "+
  "CENCMB_DATOS_NIVEL_AGR,   "+
  "CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   "+
  "CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   "+
  "CENCMB_TEST_CALIDAD ,   "+
  "(   "+
  "SELECT    "+
  "ID_SECUENCIAL_ELEMENTOS   "+
  "FROM   "+
  "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "+
  "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "+
  "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   "+
  "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "+
  ") ELEMENTOS   "+
"WHERE   "+
  "CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "+
  "ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   "+
  "AND   "+
  "CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   "+
  "AND   "+
  "(   "+
  "PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   "+
  "AND   "+
  "PRIMARIO.COD_TIPO_TEST='PRI'   "+
  ")   "+
"ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		testStatement.setMaxRows(0);
		// One marker, N_UNIDAD_SUMIN. REGUL_MERMAS is always the constant 0. MODIFICA_PUERTO is 1
		// when N_CONTRATOS_COMB is null, and 1 when the contract row has a COD_PUERTO_CARGA. When
		// the contract has none, it is 0 for COD_ESTADO BOR and 1 otherwise; the NULL tests work
		// because Oracle DECODE treats NULL as equal to NULL.
		unitStatement = conndbcencom.prepareStatement("SELECT   "+
  "\t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   "+
  "\t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,   "+
  "\t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   "+
  "\t CENCMB_UNIDAD_SUMIN.COD_ESTADO,   "+
  "\t CENCMB_UNIDAD_SUMIN.FEC_ALTA,   "+
  "\t CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK,   "+
  "\t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   "+
  "\t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   "+
  "\t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,   "+
  "\t CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   "+
  "\t CENCMB_UNIDAD_SUMIN.OBSERVACIONES,   "+
  "\t CENCMB_UNIDAD_SUMIN.MERMAS,   "+
  "\t CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS,   "+
  "\t 0 AS REGUL_MERMAS,   "+
  "\t CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,   "+
  "\t CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES,   "+
  "\t CENCMB_UNIDAD_SUMIN.COD_NAVIO,   "+
  "\t CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA,    "+
  "CENCMB_UNIDAD_SUMIN.DEFINICION_MERMAS,    "+
  "CENCMB_UNIDAD_SUMIN.VALOR_MAX_MERMAS,    "+
  "CENCMB_UNIDAD_SUMIN.FEC_INI_PREVISTA_VINCULANTE,    "+
  "CENCMB_UNIDAD_SUMIN.FEC_FIN_PREVISTA_VINCULANTE,    "+
  "CENCMB_UNIDAD_SUMIN.CANTIDAD_PREVISTA_VINCULANTE,   "+
  "\t DECODE(CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,NULL,1,   "+
  "\t DECODE((SELECT COD_PUERTO_CARGA FROM CENCMB_CONTRATOS_COMB WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),NULL,DECODE(COD_ESTADO,'BOR',0,1),1))   "+
  "\t AS MODIFICA_PUERTO,    "+
  "CENCMB_UNIDAD_SUMIN.COD_MINA,    "+
  "CENCMB_UNIDAD_SUMIN.TIPO_SALIDA ,   "+
  "CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS,   "+
  "CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO,   "+
  "CENCMB_UNIDAD_SUMIN.USO_CANTIDAD_MERMAS,   "+
  "CENCMB_UNIDAD_SUMIN.TIPO_ENTRADA   "+
"FROM CENCMB_UNIDAD_SUMIN   "+
"WHERE   "+
  "\t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		unitStatement.setMaxRows(0);
	}

	/**
	 * Borrows a pooled connection only when no caller connection was set. On failure it returns
	 * false with the message in strError instead of throwing.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				// A connection already held is reused rather than borrowing a second one.
				if(conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SUPPLY_DELIVERY_DETAIL");

			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection under the same pool name and owner string used to borrow it; a
	 * caller-supplied connection is left open.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom!=null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_SUPPLY_DELIVERY_DETAIL", conndbcencom);

			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
			}
			// Cleared even when freeConnection throws, so a failed release is not retried and the
			// next openConnections borrows a new connection.
			conndbcencom = null;
		}
		return bOk;
	}

	// Execute all the querys
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results are built in a local vector and published only after all thirteen queries
			// succeed. A failure leaves vResultSet as it was, although execute has already closed
			// the statements behind those earlier result sets.
			Vector vResultSetAux =new Vector(13);

			// Execute the prepared statements
			Vector lmuArgs =(Vector)vArguments.get(0);
			// Each block must hold exactly the number of values its SQL binds, otherwise code 1 is
			// raised. When a later block fails, the queries already run keep their result sets
			// open until the next closeStatements.
			if(lmuArgs.size()!=0)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			Vector lmuResult =new Vector(2);
			lmuResult.add(0, "CENCMB_TABLE_LMU_QUERY"); // Query name
			lmuResult.add(1, lmuStatement.executeQuery()); // Result set
			vResultSetAux.add(0, lmuResult);
			Vector menArgs =(Vector)vArguments.get(1);
			if(menArgs.size()!=2)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			// Numeric arguments arrive as strings and go through Double: 42 binds as 42, 42.9 as
			// 42 (truncated) and 1e3 as 1000. A non-numeric string raises NumberFormatException,
			// which is reported as code -2.
			menStatement.setLong(1, new Double((String)menArgs.get(0)).longValue());
			// The block's second value fills both NVL markers.
			menStatement.setString(2, (String)menArgs.get(1));
			menStatement.setString(3, (String)menArgs.get(1));
			Vector menResult =new Vector(2);
			menResult.add(0, "CENCMB_TABLE_MEN_QUERY"); // Query name
			menResult.add(1, menStatement.executeQuery()); // Result set
			vResultSetAux.add(1, menResult);
			Vector mexArgs =(Vector)vArguments.get(2);
			if(mexArgs.size()!=0)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			Vector mexResult =new Vector(2);
			mexResult.add(0, "CENCMB_TABLE_MEX_QUERY"); // Query name
			mexResult.add(1, mexStatement.executeQuery()); // Result set
			vResultSetAux.add(2, mexResult);
			Vector scbArgs =(Vector)vArguments.get(3);
			if(scbArgs.size()!=1)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			scbStatement.setString(1, (String)scbArgs.get(0));
			scbStatement.setString(2, (String)scbArgs.get(0));
			Vector scbResult =new Vector(2);
			scbResult.add(0, "CENCMB_TABLE_SCB_QUERY"); // Query name
			scbResult.add(1, scbStatement.executeQuery()); // Result set
			vResultSetAux.add(3, scbResult);
			Vector talArgs =(Vector)vArguments.get(4);
			if(talArgs.size()!=0)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			Vector talResult =new Vector(2);
			talResult.add(0, "CENCMB_TABLE_TAL_QUERY"); // Query name
			talResult.add(1, talStatement.executeQuery()); // Result set
			vResultSetAux.add(4, talResult);
			Vector tanArgs =(Vector)vArguments.get(5);
			if(tanArgs.size()!=0)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			Vector tanResult =new Vector(2);
			tanResult.add(0, "CENCMB_TABLE_TAN_QUERY"); // Query name
			tanResult.add(1, tanStatement.executeQuery()); // Result set
			vResultSetAux.add(5, tanResult);
			Vector tcbArgs =(Vector)vArguments.get(6);
			if(tcbArgs.size()!=1)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			tcbStatement.setString(1, (String)tcbArgs.get(0));
			tcbStatement.setString(2, (String)tcbArgs.get(0));
			Vector tcbResult =new Vector(2);
			tcbResult.add(0, "CENCMB_TABLE_TCB_QUERY"); // Query name
			tcbResult.add(1, tcbStatement.executeQuery()); // Result set
			vResultSetAux.add(6, tcbResult);
			Vector tmeArgs =(Vector)vArguments.get(7);
			if(tmeArgs.size()!=0)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			Vector tmeResult =new Vector(2);
			tmeResult.add(0, "CENCMB_TABLE_TME_QUERY"); // Query name
			tmeResult.add(1, tmeStatement.executeQuery()); // Result set
			vResultSetAux.add(7, tmeResult);
			Vector tmuArgs =(Vector)vArguments.get(8);
			if(tmuArgs.size()!=0)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			Vector tmuResult =new Vector(2);
			tmuResult.add(0, "CENCMB_TABLE_TMU_QUERY"); // Query name
			tmuResult.add(1, tmuStatement.executeQuery()); // Result set
			vResultSetAux.add(8, tmuResult);
			Vector tusArgs =(Vector)vArguments.get(9);
			if(tusArgs.size()!=0)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			Vector tusResult =new Vector(2);
			tusResult.add(0, "CENCMB_TABLE_TUS_QUERY"); // Query name
			tusResult.add(1, tusStatement.executeQuery()); // Result set
			vResultSetAux.add(9, tusResult);
			Vector fuelArgs =(Vector)vArguments.get(10);
			if(fuelArgs.size()!=1)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			fuelStatement.setString(1, (String)fuelArgs.get(0));
			fuelStatement.setString(2, (String)fuelArgs.get(0));
			fuelStatement.setString(3, (String)fuelArgs.get(0));
			fuelStatement.setString(4, (String)fuelArgs.get(0));
			Vector fuelResult =new Vector(2);
			fuelResult.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"); // Query name
			fuelResult.add(1, fuelStatement.executeQuery()); // Result set
			vResultSetAux.add(10, fuelResult);
			Vector testArgs =(Vector)vArguments.get(11);
			if(testArgs.size()!=1)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			// The block's only value fills the COD_EMPRESA marker of the element walk.
			testStatement.setLong(1, new Double((String)testArgs.get(0)).longValue());
			Vector testResult =new Vector(2);
			testResult.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY"); // Query name
			testResult.add(1, testStatement.executeQuery()); // Result set
			vResultSetAux.add(11, testResult);
			Vector unitArgs =(Vector)vArguments.get(12);
			if(unitArgs.size()!=1)
				throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
			// An N_UNIDAD_SUMIN with no matching row gives an empty result set rather than an
			// error.
			unitStatement.setLong(1, new Double((String)unitArgs.get(0)).longValue());
			Vector unitResult =new Vector(2);
			unitResult.add(0, "CENCMB_GET_SUPPLY_UNIT_QUERY"); // Query name
			unitResult.add(1, unitStatement.executeQuery()); // Result set
			vResultSetAux.add(12, unitResult);

			// Update result set
			vResultSet=vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures during binding or execution become code -1 with the driver's text.
			throw new GcqsQuerySystemException(-1,
				sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other failure, such as a ClassCastException when an argument is not a String or
			// a NumberFormatException from Double, becomes code -2.
			throw new GcqsQuerySystemException(-2,
				ex.toString());
		}
	}
}
