/*
 * Runs nine fuel report queries as one executor method and returns their result sets by query
 * name. The caller supplies a vector of nine argument blocks, one per query in a fixed order.
 * prepare builds and prepares all nine statements on one connection, and executeQuerys runs them
 * and stores [name, ResultSet] pairs in that same order. The connection comes from the shared pool
 * unless setConnection supplied one, and closeStatements closes every statement and returns a
 * pooled connection. Call init, or the execute overload that takes a method name, before running;
 * then read results through getResultSet or getResults, and close last.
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
 * Clase que implementa el método del informe de soporte de combustibles, formado por nueve QS.
 */
public class CENCMB_GET_FUEL_SUPPORT_REPORT_METHOD implements IExecutorMethod
{
	/**
	 * Error text gathered by closeStatements, openConnections and closeConnections. Each of them
	 * restarts it as an empty string, and it becomes the message of the SQLException they lead to.
	 */
	private	String			strError = null;
	private	String			strMethodName = null;
	/**
	 * Nine argument blocks, each itself a Vector; block n feeds query n. Index 0 holds the
	 * language for the fuel list, index 1 the seven values of the ANU_PREF query, and so on up to
	 * index 8. prepare rejects any other block count with code 6.
	 */
	private	Vector			vArguments = null;
	/**
	 * Nine [query name, ResultSet] pairs in the same order as the argument blocks. It stays null
	 * until executeQuerys has run all nine queries, and it is only ever replaced as a whole.
	 */
	private	Vector			vResultSet = null;
	/**
	 * Becomes true once setConnection has supplied a non-null connection and is never reset. From
	 * then on openConnections and closeConnections leave the pool alone, so the caller keeps
	 * ownership of that connection.
	 */
	private boolean			bSetConnection = false;
	/**
	 * Upper-cased session language from init; replaceLanguage writes it over any LAN_i18N marker
	 * in the query texts.
	 */
	private String			strLanguageUser = null;

	/**
	 * One prepared statement per query and argument block, in result order from 0, the available
	 * fuel list, to 8, MERM_EN_CENTRAL. prepare creates them, executeQuerys runs them, and
	 * closeStatements closes each one and sets it back to null.
	 */
	private	PreparedStatement psAvailableFuel = null;
	private	PreparedStatement psAnuPref = null;
	private	PreparedStatement psFacAbonPfCp = null;
	private	PreparedStatement psAnuFactAbon = null;
	private	PreparedStatement psEntOtherCen = null;
	private	PreparedStatement psExistenceInitial = null;
	private	PreparedStatement psConsExpExist = null;
	private	PreparedStatement psCostPortCan = null;
	private	PreparedStatement psMermEnCentral = null;

	/**
	 * Shared pool taken at construction; it is used only while bSetConnection is false, always
	 * under the pool name dbcencom.
	 */
	private Pool			refPool = Pool.getInstance ();
	/**
	 * Connection that every statement is prepared on. It is either taken from the pool by
	 * openConnections or handed in by setConnection, and it is null while no pooled connection is
	 * held.
	 */
	private	Connection		conndbcencom = null;
	
	/**
	 * Inicializa el método.
	 * @param strMethod Nombre de la query.
	 * @param vArgumentValues Vector con el block de argumentos.
	 * @param lUserId Código del usuario que ejecuta el método.
	 * @param strUserName Nombre del usuario que ejecuta el método.
	 * @param lProfileId Código del perfil del usuario que ejecuta el método.
	 * @param strLanguage Código del idioma de la sesión.
	 * @param strCountry Código del país de la sesión.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only stores values; nothing touches the database until execute calls prepare.
		strMethodName = strMethod;
		// toUpperCase on a null language throws NullPointerException, so init needs a language
		// code. The upper-cased form is what replaceLanguage later puts into the query texts.
		strLanguageUser = strLanguage.toUpperCase ();
		// The vector is kept by reference, and prepare reads it again on every execute.
		vArguments = vArgumentValues;
	}

	/**
	 * Asigna una conexión al método.
	 * @param conn Conexión que se va a asignar.
	 */
	public void setConnection (Connection conn)
	{
		// A null connection is ignored, and the current connection mode stays as it is.
		if (conn != null)
		{
			// Runs while bSetConnection may still be false, so a connection already taken from the
			// pool is returned to it before being replaced. Once an external connection has been
			// set, this call does nothing.
			closeConnections ();
			conndbcencom = conn;
			// From here on this object never gets or frees pool connections, and closing the
			// external connection is left to the caller.
			bSetConnection = true;
		}
	}

	/**
	 * Devuelve el número máximo de registros que se desea recuperar de cada uno de los resultset.
	 * Por defecto está inicializado a cero por lo que recuperará todos los elementos. 
	 * @return Vector con un Integer por cada QS con el número máximo de registros a recuperar.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		// Index i corresponds to result pair i, so the vector must keep nine entries to match
		// getResults. Zero matches the setMaxRows(0) that prepare gives every statement.
		Vector vMaxNumberOfRecords = new Vector (9);
		vMaxNumberOfRecords.add (0, new Integer (0));
		vMaxNumberOfRecords.add (1, new Integer (0));
		vMaxNumberOfRecords.add (2, new Integer (0));
		vMaxNumberOfRecords.add (3, new Integer (0));
		vMaxNumberOfRecords.add (4, new Integer (0));
		vMaxNumberOfRecords.add (5, new Integer (0));
		vMaxNumberOfRecords.add (6, new Integer (0));
		vMaxNumberOfRecords.add (7, new Integer (0));
		vMaxNumberOfRecords.add (8, new Integer (0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Obtiene el resultset asociado a una determinada QS.
	 * @param strQueryName Nombre de la QS de la que se desea obtener el resultset.
	 * @return Resultset de la QS.
	 * @throws NameNotFoundException
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// Maps the query name to its fixed slot in vResultSet and returns element 1 of that pair,
		// the ResultSet. Names must equal, character for character, the tags that executeQuerys
		// stores. Before a successful execute vResultSet is null, so the lookup throws
		// NullPointerException. An unknown name raises NameNotFoundException with code 13.
		if (strQueryName.equals ("CENCMB_GET_AVALAIBLE_FUEL_LIST_REPORT_QUERY")) return (ResultSet) ((Vector)vResultSet.get (0)).get (1);
		else if (strQueryName.equals ("CENCMB_GET_FUEL_SUPPORT_ANU_PREF_REPORT_QUERY")) return (ResultSet) ((Vector)vResultSet.get (1)).get (1);
		else if (strQueryName.equals ("CENCMB_GET_FUEL_SUPPORT_FAC_ABON_PF_CP_REPORT_QUERY")) return (ResultSet) ((Vector)vResultSet.get (2)).get (1);
		else if (strQueryName.equals ("CENCMB_GET_FUEL_SUPPORT_ANU_FACT_ABON_REPORT_QUERY")) return (ResultSet) ((Vector)vResultSet.get (3)).get (1);
		else if (strQueryName.equals ("CENCMB_GET_FUEL_SUPPORT_ENT_OTHER_CEN_REPORT_QUERY")) return (ResultSet) ((Vector)vResultSet.get (4)).get (1);
		else if (strQueryName.equals ("CENCMB_GET_FUEL_SUPPORT_EXISTENCE_INITIAL_REPORT_QUERY")) return (ResultSet) ((Vector)vResultSet.get (5)).get (1);
		else if (strQueryName.equals ("CENCMB_GET_FUEL_SUPPORT_CONS_EXP_EXIST_REPORT_QUERY")) return (ResultSet) ((Vector)vResultSet.get (6)).get (1);
		else if (strQueryName.equals ("CENCMB_GET_FUEL_SUPPORT_COST_PORT_CAN_REPORT_QUERY")) return (ResultSet) ((Vector)vResultSet.get (7)).get (1);
		else if (strQueryName.equals ("CENCMB_GET_FUEL_SUPPORT_MERM_EN_CENTRAL_QUERY")) return (ResultSet) ((Vector)vResultSet.get (8)).get (1);
		else throw new NameNotFoundException (13, strQueryName);
	}

	/**
	 * Ejecuta el método. Esta versión utilizará el valor por defecto ResultSet.TYPE_FORWARD_ONLY.
	 * @return Si se ejecutó correctamente devuelve un <b>true</b>.
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute () throws GcqsQuerySystemException
	{
		// Forward-only reaches only the fuel-list statement. prepare passes the browse mode to
		// that one and prepares the other eight with the driver defaults.
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecuta el método.
	 * @param nBrowseMode Define si el Resultset es Insensitive, Sensitive, etc.
	 * @return Si se ejecutó correctamente devuelve un <b>true</b>.
	 * @throws GcqsQuerySystemException
	 * @see isf.domain.gcqs.IExecutorMethod#execute()
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare must finish before executeQuerys, which binds and runs the statements it
			// creates. A GcqsQuerySystemException from either one passes through unchanged. Any
			// SQLException, including one wrapping a NotEnoughArgumentsException from prepare,
			// becomes code -1 with the exception text.
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex) { throw ex; }
		catch (SQLException ex) { throw new GcqsQuerySystemException (-1, ex.toString ()); }
	}

	/**
	 * Ejecuta el método con el valor por defecto de ResultSet.TYPE_FORWARD_ONLY.
	 * @param strMethod Nombre del método.
	 * @param vArgumentsParam Vector con el block de argumentos.
	 * @return Si se ejecutó correctamente devuelve un <b>true</b>.
	 * @throws GcqsQuerySystemException
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector)
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Defaults the browse mode to forward-only; as in execute(int), it only affects the
		// fuel-list statement.
		return execute  (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Ejecuta el método.
	 * @param strMethod Nombre del método.
	 * @param vArgumentsParam Vector con el block de argumentos.
	 * @param nBrowseMode Define si el Resultset es Insensitive, Sensitive, etc.
	 * @return Si se ejecutó correctamente devuelve un <b>true</b>.
	 * @throws GcqsQuerySystemException
	 * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector)
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the statements of any earlier run first. Under JDBC rules this also closes
			// their ResultSets, and a pooled connection goes back to the pool; prepare then takes
			// a connection again. A failure to close aborts the run as code -1 before the new
			// arguments are stored.
			closeStatements ();
			// The new name and argument blocks replace those given to init; the language from init
			// is kept.
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex) { throw ex; }
		catch (SQLException ex) { throw new GcqsQuerySystemException (-1, ex.toString ()); }
	}

	/**
	 * Recupera la referencia al resultado del método.
	 * @return El resultado del método.
	 * @see isf.domain.gcqs.IExecutorMethod#getResults()
	 */
	public Vector getResults () { return vResultSet; }

	/**
	 * Cierra todas las <b>PreparedStatement</b> y <b>Connection</b> que se utilicen en la ejecución de la QS.
	 * @throws SQLException
	 * @see isf.domain.gcqs.IExecutorMethod#closeStatements()
	 */
	public void closeStatements () throws SQLException
	{
		// Restarts the error text, so only failures from this call are reported.
		strError = new String ();

		// Each statement is closed in its own try, so one failure does not keep the rest open;
		// bError records that at least one of them failed.
		boolean bError = false;
		// Closing a statement also closes the ResultSet it produced, so results obtained through
		// getResults or getResultSet cannot be read after this call.
		try { if (psAvailableFuel != null) psAvailableFuel.close (); }
		catch (SQLException sqlex)
		{
			// Each failure adds one line holding the message, the vendor error code and the SQL
			// state, ended by CR LF.
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		// The field is cleared even when close failed, so a later call does not try that statement
		// again.
		psAvailableFuel = null;
		
		try { if (psAnuPref != null) psAnuPref.close (); }
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psAnuPref = null;
		
		try { if (psFacAbonPfCp != null) psFacAbonPfCp.close (); }
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psFacAbonPfCp = null;
		
		try { if (psAnuFactAbon != null) psAnuFactAbon.close (); }
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psAnuFactAbon = null;
		
		try { if (psEntOtherCen != null) psEntOtherCen.close (); }
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psEntOtherCen = null;
		
		try { if (psExistenceInitial != null) psExistenceInitial.close (); }
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psExistenceInitial = null;
		
		try { if (psConsExpExist != null) psConsExpExist.close (); }
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psConsExpExist = null;
		
		try { if (psCostPortCan != null) psCostPortCan.close (); }
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psCostPortCan = null;
		
		try { if (psMermEnCentral != null) psMermEnCentral.close (); }
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}
		psMermEnCentral = null;

		// Throws with the collected messages when a statement failed to close, or with the pool
		// error when returning the connection failed. A connection given through setConnection is
		// not closed here.
		if (bError || !closeConnections ()) throw new SQLException (strError);
	}

	/**
	 * Prepara la ejecución del método, creando las <b>PreparedStatement</b> necesarias.
	 * @param nBrowseMode Define si el Resultset es Insensitive, Sensitive, etc.
	 * @throws SQLException, GcqsQuerySystemException
	 */
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Every run needs exactly nine argument blocks, one per query; otherwise code 6 is raised
		// before any connection is taken.
		if (vArguments.size () != 9) throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
		// The connection must exist before any prepareStatement call below. A pool failure
		// surfaces as an SQLException carrying the pool's message, which execute turns into code
		// -1.
		if (!openConnections ()) throw new SQLException (strError);
		// Lists fuels with type, subtype, the unit from CENCMB_DATOS_NIVEL_AGR and its names. Its
		// eight ? markers stay real JDBC parameters and are bound in executeQuerys. Each
		// NVL(COD_IDIOMA, ?) = ? pair gets the same language, so a row with no language passes:
		// with ES, NVL(null,'ES') = 'ES' holds while a row tagged EN fails. At NIVEL_AGREGACION 1
		// every subtype of the type matches its AGR row; at other levels the subtypes must match.
		// Fuels whose unit has no name or abbreviation row are kept through the (+) joins and the
		// NVL.
		String	availableFuelSql = "SELECT   "+
			"CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "+
			"CENBDT_V_TIPO_COMBUSTIBLE.DESCRIPCION AS DESC_TIPO,   "+
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
			"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "+
			"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE,   "+
			"AGR.COD_UNIDAD_CON,   "+
			"UNI.DESCRIPCION,   "+
			"UNI_ABRV.DESCRIPCION AS DES_ABRV,   "+
			"CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION   "+
			"FROM   "+
			"\t CENBDT_V_SUBTIPO_COMBUSTIBLE,   "+
			"\t CENBDT_V_COMBUSTIBLES,   "+
			"\t CENBDT_V_TIPO_COMBUSTIBLE,   "+
			"\t CENCMB_DATOS_NIVEL_AGR AGR,   "+
			"\t CENBDT_V_UNIDADES_IDI UNI,   "+
			"\t CENBDT_V_UNIDADES_ABRV UNI_ABRV   "+
			"WHERE   "+
			"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?   "+
			"AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE   "+
			"AND NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?   "+
			"AND CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   "+
			"AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?   "+
			"AND AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   "+
			"AND (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1 OR AGR.COD_SUBTIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE)   "+
			"AND UNI.CODIGO (+) = AGR.COD_UNIDAD_CON   "+
			"AND NVL(UNI.COD_IDIOMA, ? ) = ?   "+
			"AND UNI_ABRV.CODIGO (+) = AGR.COD_UNIDAD_CON";
		// Writes the session language over every LAN_i18N occurrence before the text is prepared;
		// the same step follows each query below.
		availableFuelSql = replaceLanguage(availableFuelSql, "LAN_i18N", strLanguageUser);

		// Only this statement receives the caller's browse mode, with read-only concurrency. Its
		// SQL is prepared as it stands, and its parameters are bound later instead of being filled
		// in by PatternTemplateSQL.
		psAvailableFuel = conndbcencom.prepareStatement (availableFuelSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero sets no row limit, matching the zeros from getMaxNumberOfRecords.
		psAvailableFuel.setMaxRows (0);

		// Four UNION ALL branches, all with TIPO_DOC 1, sum amounts per warehouse, fuel and
		// concept. The sources are CENCMB_PREFACTURAS, their previous version (PREFACT_V1, same
		// N_PREFAC_VERSION, COD_VERSION one lower), CENCMB_COMPR_PAGO, and its previous version.
		// Quantity is added only where COD_TIPO_CONCEPTO equals the bound value; other rows give
		// NULL, which SUM skips. A deviation group counts only if one of its invoices is in the
		// bound state and accounted in the ratio month. The outer query merges the branches and
		// turns the concept into text: CC keeps NOM_CONCEPTO, while CS and LI look it up in
		// CENBDT_V_CSE and CENBDT_V_CLI.
		String	anuPrefSql = "SELECT    "+  
			"TIPO_DOC, COD_ALMACEN, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE,    "+   
			"DECODE(COD_TIPO_CONCEPTO, 'CC', NOM_CONCEPTO,    "+   
			"'CS', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = NOM_CONCEPTO),    "+   
			"'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = NOM_CONCEPTO)) CONCEPTO,    "+   
			"IMPORTE, CANTIDAD   "+  
			"FROM   "+  
			"(   "+  
			"SELECT   "+  
			"\t TABLA.TIPO_DOC,   "+  
			"\t TABLA.COD_ALMACEN,   "+  
			"\t TABLA.COD_TIPO_COMBUSTIBLE,   "+  
			"\t TABLA.COD_SUBTIPO_COMBUSTIBLE,   "+  
			"\t TABLA.N_COMBUSTIBLE,   "+  
			"\t TABLA.COD_TIPO_CONCEPTO,   "+  
			"\t TABLA.NOM_CONCEPTO,   "+  
			"\t SUM(TABLA.IMPORTE) AS IMPORTE,   "+  
			"\t SUM(TABLA.CANTIDAD) AS CANTIDAD   "+  
			"FROM   "+  
			"\t(SELECT   "+  
			"\t\t 1 AS TIPO_DOC,   "+  
			"\t\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   "+  
			"\t\t US.COD_TIPO_COMBUSTIBLE,   "+  
			"\t\t US.COD_SUBTIPO_COMBUSTIBLE,   "+  
			"\t\t US.N_COMBUSTIBLE,   "+  
			"\t\t CMARCO.COD_TIPO_CONCEPTO,   "+  
			"\t\t CMARCO.NOM_CONCEPTO,   "+  
			"\t\t SUM(PREFACT.IMP_PREFACT2) AS IMPORTE,   "+  
			"\t\t SUM(DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , PREFACT.CANTIDAD, TO_NUMBER(NULL))) AS CANTIDAD   "+  
			"\tFROM   "+  
			"\t \t (SELECT DISTINCT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA    "+   
			"\t \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   "+  
			"\t \t WHERE RATIO.FEC_RATIO = ?   "+   
			"\t\t \t\tAND RATIO.COD_TIPO_RATIO = ?   "+  
			"\t \t \t\tAND RATIO.COD_CENTRAL IN (? )   "+   
			"\t\t \t\tAND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   "+   
			"\t\t ) RATIO,   "+   
			"\t\t CENCMB_MARCOS_ENTREGA MARCO,   "+   
			"\t\t CENCMB_CONCEPTOS_MARCO CMARCO,   "+   
			"\t\t CENCMB_PREFACTURAS PREFACT,   "+   
			"\t\t CENCMB_UNIDAD_SUMIN US,   "+   
			"\t\t CENCMB_GRUPO_DESVIOS DESV   "+   
			"\tWHERE   "+   
			"\t\t MARCO.COD_ALMACEN_ENTREGAS IN (? )   "+   
			"\t\t AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "+   
			"\t\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   "+   
			"\t\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "+   
			"\t\t AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   "+   
			"\t\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "+   
			"\t\t AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS   "+   
			"\t\t AND DESV.TIPO_DESVIO = ?   "+   
			"\t\t AND EXISTS (   "+   
			"\t\t \t SELECT FACT.N_FACTURAS FROM CENCMB_FACTURAS FACT WHERE FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS   "+  
			"\t\t\t AND FACT.COD_ESTADO = ?   "+  
			"\t\t\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   "+   
			"\t\t )   "+   
			"\tGROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE,   "+   
			"\t\t\tCMARCO.COD_TIPO_CONCEPTO, CMARCO.NOM_CONCEPTO   "+   
			"\tUNION ALL   "+   
			"\tSELECT   "+   
			"\t\t 1 AS TIPO_DOC,   "+   
			"\t\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   "+   
			"\t\t US.COD_TIPO_COMBUSTIBLE,   "+   
			"\t\t US.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t\t US.N_COMBUSTIBLE,   "+   
			"\t\t CMARCO.COD_TIPO_CONCEPTO,   "+   
			"\t\t CMARCO.NOM_CONCEPTO,   "+   
			"\t\t SUM(PREFACT_V1.IMP_PREFACT2) AS IMPORTE,   "+   
			"\t\t SUM(DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , PREFACT_V1.CANTIDAD, TO_NUMBER(NULL))) AS CANTIDAD   "+   
			"\tFROM   "+   
			"\t \t (SELECT DISTINCT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA    "+   
			"\t \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   "+   
			"\t \t WHERE RATIO.FEC_RATIO = ?   "+   
			"\t\t\t\tAND RATIO.COD_TIPO_RATIO = ?   "+   
			"\t \t \t\tAND RATIO.COD_CENTRAL IN (? )   "+   
			"\t\t \t\tAND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   "+   
			"\t\t ) RATIO,   "+   
			"\t\t CENCMB_MARCOS_ENTREGA MARCO,   "+   
			"\t\t CENCMB_CONCEPTOS_MARCO CMARCO,   "+  
			"\t\t CENCMB_PREFACTURAS PREFACT,   "+   
			"\t\t CENCMB_PREFACTURAS PREFACT_V1,   "+   
			"\t\t CENCMB_UNIDAD_SUMIN US,   "+   
			"\t\t CENCMB_GRUPO_DESVIOS DESV   "+   
			"\tWHERE   "+   
			"\t\t MARCO.COD_ALMACEN_ENTREGAS IN (? )   "+   
			"\t\t AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "+   
			"\t\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   "+   
			"\t\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "+   
			"\t\t AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   "+  
			"\t\t AND PREFACT_V1.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO   "+   
			"\t\t AND PREFACT_V1.N_PREFAC_VERSION = PREFACT.N_PREFAC_VERSION   "+  
			"\t\t AND PREFACT_V1.COD_VERSION = PREFACT.COD_VERSION - 1   "+   
			"\t\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "+   
			"\t\t AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS   "+   
			"\t\t AND DESV.TIPO_DESVIO = ?   "+   
			"\t\t AND EXISTS (   "+   
			"\t\t \t SELECT FACT.N_FACTURAS FROM CENCMB_FACTURAS FACT WHERE FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS   "+   
			"\t\t\t AND FACT.COD_ESTADO = ?   "+   
			"\t\t\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   "+   
			"\t\t )   "+   
			"\tGROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE,   "+   
			"\t\t\tCMARCO.COD_TIPO_CONCEPTO, CMARCO.NOM_CONCEPTO   "+   
			"\tUNION ALL   "+   
			"\tSELECT   "+   
			"\t\t 1 AS TIPO_DOC,   "+   
			"\t\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   "+   
			"\t\t US.COD_TIPO_COMBUSTIBLE,   "+   
			"\t\t US.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t\t US.N_COMBUSTIBLE,   "+   
			"\t\t CMARCO.COD_TIPO_CONCEPTO,   "+   
			"\t\t CMARCO.NOM_CONCEPTO,   "+   
			"\t\t SUM(COMPRP.IMP_COMPR2) AS IMPORTE,   "+   
			"\t\t SUM(DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , COMPRP.CANTIDAD, TO_NUMBER(NULL))) AS CANTIDAD   "+   
			"\tFROM   "+   
			"\t \t (SELECT DISTINCT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA    "+   
			"\t \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   "+   
			"\t \t WHERE RATIO.FEC_RATIO = ?   "+   
			"\t\t \t\tAND RATIO.COD_TIPO_RATIO = ?   "+   
			"\t \t \t\tAND RATIO.COD_CENTRAL IN (? )   "+   
			"\t\t \t\tAND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   "+   
			"\t\t ) RATIO,   "+   
			"\t\t CENCMB_MARCOS_ENTREGA MARCO,   "+   
			"\t\t CENCMB_CONCEPTOS_MARCO CMARCO,   "+   
			"\t\t CENCMB_COMPR_PAGO COMPRP,   "+   
			"\t\t CENCMB_UNIDAD_SUMIN US,   "+   
			"\t\t CENCMB_GRUPO_DESVIOS DESV   "+   
			"\tWHERE   "+   
			"\t\t MARCO.COD_ALMACEN_ENTREGAS IN (? )   "+  
			"\t\t AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "+   
			"\t\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   "+   
			"\t\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "+   
			"\t\t AND COMPRP.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   "+   
			"\t\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "+   
			"\t\t AND DESV.N_GRUPO_DESVIOS = COMPRP.N_GRUPO_DESVIOS   "+  
			"\t\t AND DESV.TIPO_DESVIO = ?   "+  
			"\t\t AND EXISTS (   "+   
			"\t\t \t SELECT FACT.N_FACTURAS FROM CENCMB_FACTURAS FACT WHERE FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS   "+  
			"\t\t\t AND FACT.COD_ESTADO = ?   "+   
			"\t\t\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   "+   
			"\t\t )   "+  
			"\tGROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE,   "+   
			"\t\t\tCMARCO.COD_TIPO_CONCEPTO, CMARCO.NOM_CONCEPTO   "+   
			"\tUNION ALL   "+   
			"\tSELECT   "+   
			"\t\t 1 AS TIPO_DOC,   "+   
			"\t\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   "+   
			"\t\t US.COD_TIPO_COMBUSTIBLE,   "+   
			"\t\t US.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t\t US.N_COMBUSTIBLE,   "+  
			"\t\t CMARCO.COD_TIPO_CONCEPTO,   "+  
			"\t\t CMARCO.NOM_CONCEPTO,   "+   
			"\t\t SUM(COMPRP_V1.IMP_COMPR2) AS IMPORTE,   "+   
			"\t\t SUM(DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , COMPRP_V1.CANTIDAD, TO_NUMBER(NULL))) AS CANTIDAD   "+   
			"\tFROM   "+   
			"\t \t (SELECT DISTINCT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA    "+   
			"\t \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   "+   
			"\t \t WHERE \tRATIO.FEC_RATIO = ?   "+   
			"\t \t \t\tAND RATIO.COD_CENTRAL IN (? )   "+   
			"\t\t \t\tAND RATIO.COD_TIPO_RATIO = ?   "+   
			"\t\t \t\tAND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   "+   
			"\t\t ) RATIO,   "+   
			"\t\t CENCMB_MARCOS_ENTREGA MARCO,   "+   
			"\t\t CENCMB_CONCEPTOS_MARCO CMARCO,   "+   
			"\t\t CENCMB_COMPR_PAGO COMPRP,   "+   
			"\t\t CENCMB_COMPR_PAGO COMPRP_V1,   "+  
			"\t\t CENCMB_UNIDAD_SUMIN US,   "+  
			"\t\t CENCMB_GRUPO_DESVIOS DESV   "+   
			"\tWHERE   "+   
			"\t\t MARCO.COD_ALMACEN_ENTREGAS IN (? )   "+   
			"\t\t AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "+   
			"\t\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   "+  
			"\t\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "+   
			"\t\t AND COMPRP.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   "+   
			"\t\t AND COMPRP_V1.N_CONCEPTOS_MARCO = COMPRP.N_CONCEPTOS_MARCO   "+   
			"\t\t AND COMPRP_V1.N_COMPR_VERSION = COMPRP.N_COMPR_VERSION   "+  
			"\t\t AND COMPRP_V1.COD_VERSION = COMPRP.COD_VERSION - 1   "+   
			"\t\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "+   
			"\t\t AND DESV.N_GRUPO_DESVIOS = COMPRP.N_GRUPO_DESVIOS   "+   
			"\t\t AND DESV.TIPO_DESVIO = ?   "+   
			"\t\t AND EXISTS (   "+   
			"\t\t \t SELECT FACT.N_FACTURAS FROM CENCMB_FACTURAS FACT WHERE FACT.N_GRUPO_DESVIOS = DESV.N_GRUPO_DESVIOS   "+  
			"\t\t\t AND FACT.COD_ESTADO = ?   "+   
			"\t\t\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   "+   
			"\t\t )   "+   
			"\tGROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE,   "+   
			"\t\t\tCMARCO.COD_TIPO_CONCEPTO, CMARCO.NOM_CONCEPTO) TABLA   "+  
			"GROUP BY TABLA.TIPO_DOC, TABLA.COD_ALMACEN, TABLA.COD_TIPO_COMBUSTIBLE, TABLA.COD_SUBTIPO_COMBUSTIBLE, TABLA.N_COMBUSTIBLE,   "+   
			"\t\t TABLA.COD_TIPO_CONCEPTO, TABLA.NOM_CONCEPTO)";
		anuPrefSql = replaceLanguage(anuPrefSql, "LAN_i18N", strLanguageUser);

		// Block 1 must hold seven values. Value 0 is compared with COD_TIPO_CONCEPTO, 1 is the
		// ratio date, 2 is the array for COD_CENTRAL, 3 the COD_TIPO_RATIO, 4 the array for
		// COD_ALMACEN_ENTREGAS, 5 the TIPO_DESVIO and 6 the invoice COD_ESTADO.
		Vector vArgsPart = (Vector)vArguments.get (1);
		if (vArgsPart.size () != 7) throw new GcqsQuerySystemException (1, "Invalid number of arguments");
		// Records whether the cast about to run expects a String[] or a String. A
		// ClassCastException from a wrongly typed block element is then reported as code 11, array
		// expected, or 12, single value expected.
		boolean bExpectArray = false;
		try
		{
			// Argument indexes follow the order of the ? markers in the text: 0 to 27 here, seven
			// per branch. For example, index 7 is the DECODE marker of the second branch and takes
			// block value 0 again. The fourth branch lists COD_CENTRAL before COD_TIPO_RATIO,
			// which is why indexes 23 and 24 take block values 2 and 3 in swapped order. The last
			// argument is 1 for every date and for the warehouse array, and 0 for the rest.
			PatternTemplateSQL ptSQL = new PatternTemplateSQL (anuPrefSql);
			bExpectArray = false; ptSQL.setArgument (0, (String)vArgsPart.get (0), 0);
			// Dates are passed as a complete TO_DATE expression built by toDateExpression from a
			// YYYY-MM-DD string, not as the raw value.
			bExpectArray = false; ptSQL.setArgument (1, toDateExpression ((String)vArgsPart.get (1)), 1);
			bExpectArray = false; ptSQL.setArgument (2, (String)vArgsPart.get (3), 0);
			bExpectArray = true;
			// An empty array is refused with code 19 before it reaches the template; the same
			// check comes before every setArgumentArray call in this method.
			if (((String[])vArgsPart.get (2)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (3, (String[])vArgsPart.get (2), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (4)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (4, (String[])vArgsPart.get (4), 1);			
			bExpectArray = false; ptSQL.setArgument (5, (String)vArgsPart.get (5), 0);
			bExpectArray = false; ptSQL.setArgument (6, (String)vArgsPart.get (6), 0);	
			bExpectArray = false; ptSQL.setArgument (7, (String)vArgsPart.get (0), 0);
			bExpectArray = false; ptSQL.setArgument (8, toDateExpression ((String)vArgsPart.get (1)), 1);
			bExpectArray = false; ptSQL.setArgument (9, (String)vArgsPart.get (3), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (2)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (10, (String[])vArgsPart.get (2), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (4)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (11, (String[])vArgsPart.get (4), 1);
			bExpectArray = false; ptSQL.setArgument (12, (String)vArgsPart.get (5), 0);
			bExpectArray = false; ptSQL.setArgument (13, (String)vArgsPart.get (6), 0);
			bExpectArray = false; ptSQL.setArgument (14, (String)vArgsPart.get (0), 0);
			bExpectArray = false; ptSQL.setArgument (15, toDateExpression ((String)vArgsPart.get (1)), 1);
			bExpectArray = false; ptSQL.setArgument (16, (String)vArgsPart.get (3), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (2)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (17, (String[])vArgsPart.get (2), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (4)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (18, (String[])vArgsPart.get (4), 1);
			bExpectArray = false; ptSQL.setArgument (19, (String)vArgsPart.get (5), 0);
			bExpectArray = false; ptSQL.setArgument (20, (String)vArgsPart.get (6), 0);
			bExpectArray = false; ptSQL.setArgument (21, (String)vArgsPart.get (0), 0);
			bExpectArray = false; ptSQL.setArgument (22, toDateExpression ((String)vArgsPart.get (1)), 1);
			bExpectArray = true;
			if (((String[])vArgsPart.get (2)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (23, (String[])vArgsPart.get (2), 0);
			bExpectArray = false; ptSQL.setArgument (24, (String)vArgsPart.get (3), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (4)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (25, (String[])vArgsPart.get (4), 1);
			bExpectArray = false; ptSQL.setArgument (26, (String)vArgsPart.get (5), 0);
			bExpectArray = false; ptSQL.setArgument (27, (String)vArgsPart.get (6), 0);
			try
			{
				// getCompleteForm returns the text with every marker filled, so the statement is
				// prepared with default type and concurrency and later run with no binding. An
				// index left unset raises NotEnoughArgumentsException, which is rethrown as
				// SQLException.
				psAnuPref = conndbcencom.prepareStatement (ptSQL.getCompleteForm ());
				psAnuPref.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new SQLException (neaex.toString ()); }
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException (bExpectArray ? 11 : 12, (bExpectArray ? "An array value" : "A primitive value") + " was expected"); }

		// Returns single documents, with no aggregation, in three UNION ALL branches. The first
		// takes invoices in either of two bound states, accounted in the ratio month; the other
		// two take pre-invoices and CENCMB_COMPR_PAGO rows starting in that month, with TIPO_DOC
		// 19. Invoice TIPO_DOC is 4 when IMP_FACT2 equals its ABS and 7 otherwise, so 100 gives 4
		// and -100 gives 7. Only the lowest COD_FACTURA of a group carries a quantity: the open
		// COMPR_PAGO total when the group has no pre-invoice with null FEC_REGUL, otherwise the
		// open pre-invoice total. All other invoices get NULL, so each group's quantity appears
		// once.
		String	facAbonPfCpSql = "SELECT   "+  
			"\t DECODE(FACT.IMP_FACT2, ABS(FACT.IMP_FACT2), 4, 7) AS TIPO_DOC,   "+   
			"\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   "+   
			"\t US.COD_TIPO_COMBUSTIBLE,   "+   
			"\t US.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t US.N_COMBUSTIBLE,   "+   
			"\t US.NOM_UD_SUMIN || ' ' || FACT.COD_FACTURA AS DESCRIPCION,   "+   
			"\t FACT.IMP_FACT2 AS IMPORTE,   "+   
			"\t DESVIO.COD_DESVIO,   "+   
			"\t DECODE(FACT.N_GRUPO_DESVIOS, NULL, TO_NUMBER(NULL),   "+   
			"\t DECODE(FACT.COD_FACTURA,   "+   
			"\t \t (SELECT MIN(FACT1.COD_FACTURA) FROM CENCMB_FACTURAS FACT1   "+   
			"\t\t\tWHERE FACT1.N_GRUPO_DESVIOS = DESVIO.N_GRUPO_DESVIOS),   "+   
			"\t\t (DECODE((SELECT MAX(PREF.N_PREFACTURAS) FROM CENCMB_PREFACTURAS PREF   "+   
			"\t\t \tWHERE PREF.N_GRUPO_DESVIOS = DESVIO.N_GRUPO_DESVIOS AND PREF.FEC_REGUL IS NULL),   "+   
			"\t\t\t NULL,(SELECT SUM(COMP.CANTIDAD) FROM CENCMB_COMPR_PAGO COMP   "+   
			"\t\t\t WHERE COMP.N_GRUPO_DESVIOS = DESVIO.N_GRUPO_DESVIOS AND COMP.FEC_REGUL IS NULL),   "+   
			"\t\t\t (SELECT SUM(PREF.CANTIDAD) FROM CENCMB_PREFACTURAS PREF   "+   
			"\t\t\t WHERE PREF.N_GRUPO_DESVIOS = DESVIO.N_GRUPO_DESVIOS AND PREF.FEC_REGUL IS NULL)))   "+   
			"\t\t ,NULL)) AS CANTIDAD,    "+    
			"DECODE(CMARCO.COD_TIPO_CONCEPTO, 'CC', CMARCO.NOM_CONCEPTO,    "+   
			"'CS', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO),    "+   
			"'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO)) CONCEPTO   "+   
			"FROM   "+   
			"\t (SELECT DISTINCT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA    "+   
			"\t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   "+   
			"\t WHERE RATIO.FEC_RATIO = ?   "+   
			"\t\t AND RATIO.COD_TIPO_RATIO = ?   "+   
			"\t \t AND RATIO.COD_CENTRAL IN (? )   "+   
			"\t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   "+   
			"\t CENCMB_MARCOS_ENTREGA MARCO,   "+   
			"\t CENCMB_CONCEPTOS_MARCO CMARCO,   "+   
			"\t CENCMB_FACTURAS FACT,   "+   
			"\t CENCMB_UNIDAD_SUMIN US,   "+   
			"\t CENCMB_GRUPO_DESVIOS DESVIO   "+   
			"WHERE   "+   
			"\t MARCO.COD_ALMACEN_ENTREGAS IN (? )   "+   
			"\t AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "+   
			"\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   "+   
			"\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "+   
			"\t AND FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   "+   
			"\t AND (FACT.COD_ESTADO = ? OR FACT.COD_ESTADO = ? )   "+   
			"\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   "+   
			"\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "+   
			"\t AND DESVIO.N_GRUPO_DESVIOS (+) = FACT.N_GRUPO_DESVIOS   "+   
			"UNION ALL   "+   
			"SELECT   "+   
			"\t 19 AS TIPO_DOC,   "+   
			"\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   "+   
			"\t US.COD_TIPO_COMBUSTIBLE,   "+   
			"\t US.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t US.N_COMBUSTIBLE,   "+   
			"\t US.NOM_UD_SUMIN AS DESCRIPCION,   "+   
			"\t PREFACT.IMP_PREFACT2 AS IMPORTE,   "+   
			"\t DESVIO.COD_DESVIO,   "+   
			"\t DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , PREFACT.CANTIDAD, TO_NUMBER(NULL)) AS CANTIDAD,   "+   
			"\t DECODE(CMARCO.COD_TIPO_CONCEPTO, 'CC', CMARCO.NOM_CONCEPTO,    "+   
			"'CS', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO),    "+   
			"'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO)) CONCEPTO   "+   
			"FROM   "+   
			"\t (SELECT DISTINCT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA    "+   
			"\t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   "+   
			"\t WHERE RATIO.FEC_RATIO = ?   "+   
			"\t\t AND RATIO.COD_TIPO_RATIO = ?   "+   
			"\t \t AND RATIO.COD_CENTRAL IN (? )   "+   
			"\t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   "+   
			"\t CENCMB_MARCOS_ENTREGA MARCO,   "+   
			"\t CENCMB_CONCEPTOS_MARCO CMARCO,   "+   
			"\t CENCMB_PREFACTURAS PREFACT,   "+   
			"\t CENCMB_UNIDAD_SUMIN US,   "+   
			"\t CENCMB_GRUPO_DESVIOS DESVIO   "+   
			"WHERE   "+   
			"\t MARCO.COD_ALMACEN_ENTREGAS IN (? )   "+   
			"\t AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "+   
			"\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   "+   
			"\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "+   
			"\t AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   "+   
			"\t AND PREFACT.COD_ESTADO = ?   "+   
			"\t AND TRUNC(PREFACT.FEC_DESDE,'MM') = RATIO.FEC_RATIO   "+   
			"\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "+   
			"\t AND DESVIO.N_GRUPO_DESVIOS (+) = PREFACT.N_GRUPO_DESVIOS   "+   
			"UNION ALL   "+   
			"SELECT   "+   
			"\t 19 AS TIPO_DOC,   "+   
			"\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   "+   
			"\t US.COD_TIPO_COMBUSTIBLE,   "+   
			"\t US.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t US.N_COMBUSTIBLE,   "+   
			"\t US.NOM_UD_SUMIN AS DESCRIPCION,   "+   
			"\t COMPRP.IMP_COMPR2 AS IMPORTE,   "+   
			"\t DESVIO.COD_DESVIO,   "+   
			"\t DECODE(CMARCO.COD_TIPO_CONCEPTO, ? , COMPRP.CANTIDAD, TO_NUMBER(NULL)) AS CANTIDAD,    "+  
			"DECODE(CMARCO.COD_TIPO_CONCEPTO, 'CC', CMARCO.NOM_CONCEPTO,    "+   
			"'CS', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO),    "+   
			"'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = CMARCO.NOM_CONCEPTO)) CONCEPTO\t   "+  
			"FROM   "+   
			"\t (SELECT DISTINCT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA    "+   
			"\t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   "+   
			"\t WHERE RATIO.FEC_RATIO = ?   "+   
			"\t\t AND RATIO.COD_TIPO_RATIO = ?   "+  
			"\t \t AND RATIO.COD_CENTRAL IN (? )   "+   
			"\t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   "+   
			"\t CENCMB_MARCOS_ENTREGA MARCO,   "+   
			"\t CENCMB_CONCEPTOS_MARCO CMARCO,   "+   
			"\t CENCMB_COMPR_PAGO COMPRP,   "+   
			"\t CENCMB_UNIDAD_SUMIN US,   "+   
			"\t CENCMB_GRUPO_DESVIOS DESVIO   "+   
			"WHERE   "+   
			"\t MARCO.COD_ALMACEN_ENTREGAS IN (? )   "+   
			"\t AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "+   
			"\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   "+   
			"\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "+   
			"\t AND COMPRP.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   "+   
			"\t AND COMPRP.COD_ESTADO = ?   "+   
			"\t AND TRUNC(COMPRP.FEC_DESDE,'MM') = RATIO.FEC_RATIO   "+   
			"\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "+   
			"\t AND DESVIO.N_GRUPO_DESVIOS (+) = COMPRP.N_GRUPO_DESVIOS";
		facAbonPfCpSql = replaceLanguage(facAbonPfCpSql, "LAN_i18N", strLanguageUser);

		// Block 2 holds seven values. In the invoice branch the two accepted states are block
		// values 6 and 0, while value 1 is the concept type used by the DECODE of the other two
		// branches.
		vArgsPart = (Vector)vArguments.get (2);
		if (vArgsPart.size () != 7) throw new GcqsQuerySystemException (1, "Invalid number of arguments");
		bExpectArray = false;
		try
		{
			// Markers run from 0 to 17, six per branch. Markers 0 to 5 are ratio date, ratio type,
			// centrals, warehouses and the two invoice states. Each of the next two branches then
			// takes DECODE type, date, ratio type, centrals, warehouses and state.
			PatternTemplateSQL ptSQL = new PatternTemplateSQL (facAbonPfCpSql);
			bExpectArray = false; ptSQL.setArgument (0, toDateExpression ((String)vArgsPart.get (2)), 1);						
			bExpectArray = false; ptSQL.setArgument (1, (String)vArgsPart.get (3), 0);			
			bExpectArray = true;
			if (((String[])vArgsPart.get (4)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (2, (String[])vArgsPart.get (4), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (5)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (3, (String[])vArgsPart.get (5), 1);
			bExpectArray = false; ptSQL.setArgument (4, (String)vArgsPart.get (6), 0);
			bExpectArray = false; ptSQL.setArgument (5, (String)vArgsPart.get (0), 0);
			bExpectArray = false; ptSQL.setArgument (6, (String)vArgsPart.get (1), 0);
			bExpectArray = false; ptSQL.setArgument (7, toDateExpression ((String)vArgsPart.get (2)), 1);
			bExpectArray = false; ptSQL.setArgument (8, (String)vArgsPart.get (3), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (4)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (9, (String[])vArgsPart.get (4), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (5)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (10, (String[])vArgsPart.get (5), 1);
			bExpectArray = false; ptSQL.setArgument (11, (String)vArgsPart.get (6), 0);
			bExpectArray = false; ptSQL.setArgument (12, (String)vArgsPart.get (1), 0);
			bExpectArray = false; ptSQL.setArgument (13, toDateExpression ((String)vArgsPart.get (2)), 1);
			bExpectArray = false; ptSQL.setArgument (14, (String)vArgsPart.get (3), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (4)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (15, (String[])vArgsPart.get (4), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (5)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (16, (String[])vArgsPart.get (5), 1);
			bExpectArray = false; ptSQL.setArgument (17, (String)vArgsPart.get (6), 0);			
			try
			{
				psFacAbonPfCp = conndbcencom.prepareStatement (ptSQL.getCompleteForm ());
				psFacAbonPfCp.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new SQLException (neaex.toString ()); }
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException (bExpectArray ? 11 : 12, (bExpectArray ? "An array value" : "A primitive value") + " was expected"); }

		// For each invoice in the bound state accounted in the ratio month, sums the IMP_FACT2 of
		// its previous version, FACT_V1 (same N_FACT_VERSION, COD_VERSION one lower), per
		// warehouse, fuel, concept and TIPO_DOC. TIPO_DOC is 10 or 13 according to the sign of the
		// current invoice, not the earlier one, so a current -50 gives 13 whatever FACT_V1 holds.
		// CANTIDAD is always NULL, so grouping on it never splits rows. An invoice with no earlier
		// version drops out through the inner join.
		String	anuFactAbonSql = "SELECT TIPO_DOC, COD_ALMACEN, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE,   "+  
			"\t\tDECODE(COD_TIPO_CONCEPTO, 'CC', NOM_CONCEPTO,    "+   
			"'CS', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = NOM_CONCEPTO),    "+   
			"'LI', (SELECT CSE.DESCRIPCION FROM CENBDT_V_CLI CSE WHERE CSE.CODIGO = NOM_CONCEPTO)) CONCEPTO,   "+   
			"\t CANTIDAD,IMPORTE   "+   
			"FROM   "+  
			"(   "+  
			"SELECT   "+  
			"\t\t TABLA.TIPO_DOC,   "+  
			"\t\t TABLA.COD_ALMACEN,   "+  
			"\t\t TABLA.COD_TIPO_COMBUSTIBLE,   "+  
			"\t\t TABLA.COD_SUBTIPO_COMBUSTIBLE,   "+  
			"\t\t TABLA.N_COMBUSTIBLE,   "+  
			"\t\t TABLA.CANTIDAD,   "+	   
			"\t\t TABLA.COD_TIPO_CONCEPTO,   "+  
			"\t\t TABLA.NOM_CONCEPTO,   "+  
			"\t\t SUM(TABLA.IMPORTE) AS IMPORTE   "+  
			"FROM   "+   
			"\t(SELECT DECODE(FACT.IMP_FACT2 , ABS(FACT.IMP_FACT2), 10, 13) AS TIPO_DOC,   "+  
			"\t\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   "+   
			"\t\t US.COD_TIPO_COMBUSTIBLE,   "+   
			"\t\t US.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t\t US.N_COMBUSTIBLE,   "+   
			"\t\t CMARCO.COD_TIPO_CONCEPTO,   "+   
			"\t\t CMARCO.NOM_CONCEPTO,   "+   
			"\t\t FACT_V1.IMP_FACT2 AS IMPORTE,   "+   
			"\t\t NULL AS CANTIDAD   "+   
			"\tFROM   "+   
			"\t \t (SELECT DISTINCT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA    "+   
			"\t \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   "+   
			"\t \t WHERE RATIO.FEC_RATIO = ?   "+  
			"\t\t \t\tAND RATIO.COD_TIPO_RATIO = ?   "+   
			"\t \t \t\tAND RATIO.COD_CENTRAL IN (? )   "+  
			"\t\t \t\tAND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO) RATIO,   "+   
			"\t\t CENCMB_MARCOS_ENTREGA MARCO,   "+  
			"\t\t CENCMB_CONCEPTOS_MARCO CMARCO,   "+   
			"\t\t CENCMB_FACTURAS FACT,   "+   
			"\t\t CENCMB_FACTURAS FACT_V1,   "+   
			"\t\t CENCMB_UNIDAD_SUMIN US,   "+   
			"\t\t CENCMB_GRUPO_DESVIOS DESVIO   "+   
			"\tWHERE   "+   
			"\t\t MARCO.COD_ALMACEN_ENTREGAS IN (? )   "+   
			"\t\t AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "+   
			"\t\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   "+   
			"\t\t AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "+   
			"\t\t AND FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO   "+  
			"\t\t AND FACT.COD_ESTADO = ?   "+  
			"\t\t AND TRUNC(FACT.MES_CONTAB,'MM') = RATIO.FEC_RATIO   "+   
			"\t\t AND FACT_V1.N_CONCEPTOS_MARCO = FACT.N_CONCEPTOS_MARCO   "+   
			"\t\t AND FACT_V1.N_FACT_VERSION = FACT.N_FACT_VERSION   "+   
			"\t\t AND FACT_V1.COD_VERSION = FACT.COD_VERSION - 1   "+   
			"\t\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "+   
			"\t\t AND DESVIO.N_GRUPO_DESVIOS (+) = FACT.N_GRUPO_DESVIOS ) TABLA   "+  
			"GROUP BY TABLA.TIPO_DOC, TABLA.COD_ALMACEN, TABLA.COD_TIPO_COMBUSTIBLE, TABLA.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t \t TABLA.N_COMBUSTIBLE, TABLA.CANTIDAD, TABLA.COD_TIPO_CONCEPTO, TABLA.NOM_CONCEPTO)";
		anuFactAbonSql = replaceLanguage(anuFactAbonSql, "LAN_i18N", strLanguageUser);

		// Block 3 holds five values in marker order 0 to 4: ratio date, ratio type, centrals
		// array, warehouses array and invoice state.
		vArgsPart = (Vector)vArguments.get (3);
		if (vArgsPart.size () != 5) throw new GcqsQuerySystemException (1, "Invalid number of arguments");
		bExpectArray = false;
		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL (anuFactAbonSql);
			bExpectArray = false; ptSQL.setArgument (0, toDateExpression ((String)vArgsPart.get (0)), 1);
			bExpectArray = false; ptSQL.setArgument (1, (String)vArgsPart.get (1), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (2)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (2, (String[])vArgsPart.get (2), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (3)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (3, (String[])vArgsPart.get (3), 1);
			bExpectArray = false; ptSQL.setArgument (4, (String)vArgsPart.get (4), 0);
			try
			{
				psAnuFactAbon = conndbcencom.prepareStatement (ptSQL.getCompleteForm ());
				psAnuFactAbon.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new SQLException (neaex.toString ()); }
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException (bExpectArray ? 11 : 12, (bExpectArray ? "An array value" : "A primitive value") + " was expected"); }

		// TIPO_DOC 34 per warehouse and fuel. Quantity is the sum of COMPRAS_PERIODO_EXIST. Amount
		// is estimated plus regularisation cost minus what is already documented: CON pre-invoices
		// whose FEC_DESDE is the date, plus deviations of the unit's CON pre-invoice groups and
		// CON or RGU invoice groups with MES_CONTAB on the date. NVL turns an empty subtotal into
		// 0, so cost 500, pre-invoices 300 and no deviations give 500 - (300 + 0) = 200. The RATIO
		// subquery keeps the highest N_VALOR_COMPRA_US per ratio date, warehouse, unit and
		// N_MARCOS_ENTREGA. Only units of the bound COD_TIPO_UD_SUMIN count.
		String entOtherCenSql = "SELECT   "+  
			"\t 34 AS TIPO_DOC,   "+  
			"\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   "+   
			"\t US.COD_TIPO_COMBUSTIBLE,   "+   
			"\t US.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t US.N_COMBUSTIBLE,   "+   
			"\t SUM(COMPRA_US.COMPRAS_PERIODO_EXIST) AS CANTIDAD,   "+   
			"\t SUM(COMPRA_US.COSTE_ESTIMADO_PER + COMPRA_US.COSTE_REGUL_COMPRAS   "+   
			"\t -   "+   
			"\t (NVL((SELECT SUM(PREFACT.IMP_PREFACT2)   "+   
			"\t \t FROM CENCMB_PREFACTURAS PREFACT   "+   
			"\t\t WHERE PREFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   "+   
			"\t\t AND PREFACT.COD_ESTADO = 'CON'   "+  
			"\t\t AND PREFACT.FEC_DESDE = ? ),0)   "+   
			"\t\t +   "+   
			"\t\t NVL((SELECT SUM(DESVIO.IMP_DESVIO)   "+   
			"\t \t FROM CENCMB_GRUPO_DESVIOS DESVIO   "+   
			"\t\t WHERE DESVIO.N_GRUPO_DESVIOS IN (   "+   
			"\t\t\t\t SELECT PREFACT.N_GRUPO_DESVIOS\t   "+   
			"\t\t\t\t\t FROM CENCMB_PREFACTURAS PREFACT   "+   
			"\t\t\t\t\t WHERE PREFACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   "+  
			"\t\t\t\t\t AND PREFACT.COD_ESTADO = 'CON'   "+  
			"\t\t\t\t\t UNION ALL   "+  
			"\t\t\t\t SELECT FACT.N_GRUPO_DESVIOS\t   "+  
			"\t\t\t\t\t FROM CENCMB_FACTURAS FACT   "+  
			"\t\t\t\t\t WHERE FACT.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN   "+  
			"\t\t\t\t\t AND FACT.COD_ESTADO IN ('CON', 'RGU')   "+  
			"\t\t\t\t\t )   "+  
			"\t\t\t\tAND DESVIO.MES_CONTAB = ? \t   "+  
			"\t\t\t ), 0))) AS IMPORTE   "+  
			"FROM   "+   
			"\t (SELECT   "+   
			"\t\t RATIO.FEC_RATIO,   "+   
			"\t VCUS.COD_ALMACEN,   "+   
			"\t\t VCUS.N_UNIDAD_SUMIN,   "+   
			"\t\t VCUS.N_MARCOS_ENTREGA,   "+   
			"\t\t MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US    "+   
			"\t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS   "+   
			"\t WHERE   "+   
			"\t\t RATIO.FEC_RATIO = ?   "+   
			"\t\t AND   "+  
			"\t\t RATIO.COD_TIPO_RATIO = ?   "+  
			"\t \t AND   "+  
			"\t\t RATIO.COD_CENTRAL IN (? )   "+  
			"\t\t AND   "+  
			"\t\t VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   "+  
			"\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA   "+   
			"\t )\t RATIO,   "+   
			"\t CENCMB_MARCOS_ENTREGA MARCO,   "+   
			"\t CENCMB_VALOR_COMPRA_US COMPRA_US,   "+   
			"\t CENCMB_UNIDAD_SUMIN US   "+   
			"WHERE   "+   
			"\t MARCO.COD_ALMACEN_ENTREGAS IN (? )   "+   
			"\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "+   
			"\t AND US.COD_TIPO_UD_SUMIN = ?   "+   
			"\t AND MARCO.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN   "+   
			"\t AND MARCO.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA   "+   
			"\t AND MARCO.COD_ALMACEN_ENTREGAS = RATIO.COD_ALMACEN   "+   
			"\t AND COMPRA_US.N_VALOR_COMPRA_US = RATIO.N_VALOR_COMPRA_US   "+   
			"GROUP BY MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE,   "+  
			"\t US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";
		entOtherCenSql = replaceLanguage(entOtherCenSql, "LAN_i18N", strLanguageUser);

		// Block 4 holds five values. Value 0 is the only date and is bound three times: at marker
		// 0 for pre-invoice FEC_DESDE, at 1 for deviation MES_CONTAB and at 2 for the ratio date.
		// It is followed by ratio type, centrals, warehouses and COD_TIPO_UD_SUMIN.
		vArgsPart = (Vector)vArguments.get (4);
		if (vArgsPart.size () != 5) throw new GcqsQuerySystemException (1, "Invalid number of arguments");
		bExpectArray = false;
		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL (entOtherCenSql);
			bExpectArray = false; ptSQL.setArgument (0, toDateExpression ((String)vArgsPart.get (0)), 1);
			bExpectArray = false; ptSQL.setArgument (1, toDateExpression ((String)vArgsPart.get (0)), 1);
			bExpectArray = false; ptSQL.setArgument (2, toDateExpression ((String)vArgsPart.get (0)), 1);
			bExpectArray = false; ptSQL.setArgument (3, (String)vArgsPart.get (1), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (2)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (4, (String[])vArgsPart.get (2), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (3)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (5, (String[])vArgsPart.get (3), 1);
			bExpectArray = false; ptSQL.setArgument (6, (String)vArgsPart.get (4), 0);
			try
			{
				psEntOtherCen = conndbcencom.prepareStatement (ptSQL.getCompleteForm ());
				psEntOtherCen.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new SQLException (neaex.toString ()); }
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException (bExpectArray ? 11 : 12, (bExpectArray ? "An array value" : "A primitive value") + " was expected"); }

		// TIPO_DOC 43 reads opening stock from CENCMB_VALOR_CONS_EXIST under the ratio of
		// TRUNC(date - 1, 'MM'). For a date on the 1st, date - 1 falls in the previous month and
		// that month's first day is used; for the 15th it stays in the same month. It adds the
		// totals and values from CENCMB_EXIST_REGULARIZACIONES applied exactly on the date; each
		// of those scalar subqueries must return at most one row, or Oracle raises an error. MAX
		// collapses each warehouse and fuel group to one value, and a NULL unit value counts as 0
		// in the amount.
		String	existenceInitialSql = "SELECT   "+  
			"\t 43 AS TIPO_DOC,   "+  
			"\t CONS_EXIST.COD_ALMACEN AS COD_ALMACEN,   "+   
			"\t CONS_EXIST.COD_TIPO_COMBUSTIBLE,   "+   
			"\t CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t CONS_EXIST.N_COMBUSTIBLE,   "+   
			"\t MAX((SELECT REGUL.EXIST_FINALES_TOT FROM CENCMB_EXIST_REGULARIZACIONES REGUL   "+   
			"\t WHERE REGUL.COD_ALMACEN = CONS_EXIST.COD_ALMACEN   "+   
			"\t AND REGUL.COD_TIPO_COMBUSTIBLE = CONS_EXIST.COD_TIPO_COMBUSTIBLE   "+   
			"\t AND REGUL.COD_SUBTIPO_COMBUSTIBLE = CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE   "+   
			"\t AND REGUL.N_COMBUSTIBLE = CONS_EXIST.N_COMBUSTIBLE   "+   
			"\t AND REGUL.FEC_APLICACION = ? )) AS EXIST_FINALES_TOT,   "+   
			"\t MAX((SELECT REGUL.VAL_EXIST_FIN FROM CENCMB_EXIST_REGULARIZACIONES REGUL   "+   
			"\t WHERE REGUL.COD_ALMACEN = CONS_EXIST.COD_ALMACEN   "+   
			"\t AND REGUL.COD_TIPO_COMBUSTIBLE = CONS_EXIST.COD_TIPO_COMBUSTIBLE   "+   
			"\t AND REGUL.COD_SUBTIPO_COMBUSTIBLE = CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE   "+   
			"\t AND REGUL.N_COMBUSTIBLE = CONS_EXIST.N_COMBUSTIBLE   "+   
			"\t AND REGUL.FEC_APLICACION = ? )) AS VAL_EXIST_FIN,   "+   
			"\t MAX(CONS_EXIST.CANT_EXISTENCIAS) AS CANTIDAD,   "+   
			"\t MAX(CONS_EXIST.CANT_EXISTENCIAS * NVL(CONS_EXIST.VALOR_UNIT_EXISTENCIAS,0)) AS IMPORTE   "+   
			"FROM   "+   
			"\t CENCMB_RATIOS_CONSUMO RATIO,   "+  
			"\t CENCMB_VALOR_CONS_EXIST CONS_EXIST   "+   
			"WHERE   "+   
			"\t RATIO.FEC_RATIO = TRUNC(? - 1, 'MM')   "+  
			"\t AND RATIO.COD_TIPO_RATIO = ?   "+  
			"\t AND RATIO.COD_CENTRAL IN ( ? )   "+   
			"\t AND CONS_EXIST.COD_ALMACEN IN (? )   "+   
			"\t AND CONS_EXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   "+   
			"GROUP BY CONS_EXIST.COD_ALMACEN, CONS_EXIST.COD_TIPO_COMBUSTIBLE,   "+   
			"\t CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE, CONS_EXIST.N_COMBUSTIBLE";
		existenceInitialSql = replaceLanguage(existenceInitialSql, "LAN_i18N", strLanguageUser);

		// Block 5 holds four values. The date at value 0 fills markers 0 to 2, followed by ratio
		// type, centrals and warehouses.
		vArgsPart = (Vector)vArguments.get (5);
		if (vArgsPart.size () != 4) throw new GcqsQuerySystemException (1, "Invalid number of arguments");
		bExpectArray = false;
		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL (existenceInitialSql);
			bExpectArray = false; ptSQL.setArgument (0, toDateExpression ((String)vArgsPart.get (0)), 1);
			bExpectArray = false; ptSQL.setArgument (1, toDateExpression ((String)vArgsPart.get (0)), 1);
			bExpectArray = false; ptSQL.setArgument (2, toDateExpression ((String)vArgsPart.get (0)), 1);
			bExpectArray = false; ptSQL.setArgument (3, (String)vArgsPart.get (1), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (2)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (4, (String[])vArgsPart.get (2), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (3)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (5, (String[])vArgsPart.get (3), 1);
			try
			{
				psExistenceInitial = conndbcencom.prepareStatement (ptSQL.getCompleteForm ());
				psExistenceInitial.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new SQLException (neaex.toString ()); }
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException (bExpectArray ? 11 : 12, (bExpectArray ? "An array value" : "A primitive value") + " was expected"); }

		// Returns, per warehouse and fuel for the ratio of the given date, CANT_EXISTENCIAS,
		// CANT_CONSUMO and CANT_EXPEDICIONES with their amounts. Each amount is quantity times
		// unit value, with a NULL unit value taken as 0. Consumption is the exception: when
		// CANT_CONSUMO is NULL or 0 the stored VAL_CONSUMOS is used instead, so quantity 0 gives
		// VAL_CONSUMOS while quantity 5 at unit value 2 gives 10. Unlike the other eight, this
		// query has no TIPO_DOC column.
		String consExpExistSql = "SELECT   "+ 
			"\t CONS_EXIST.COD_ALMACEN AS COD_ALMACEN,   "+  
			"\t CONS_EXIST.COD_TIPO_COMBUSTIBLE,   "+  
			"\t CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE,   "+  
			"\t CONS_EXIST.N_COMBUSTIBLE,   "+  
			"\t MAX(CONS_EXIST.CANT_EXISTENCIAS) AS CANTIDAD_EXIST_FINAL,   "+  
			"\t MAX(CONS_EXIST.CANT_EXISTENCIAS * NVL(CONS_EXIST.VALOR_UNIT_EXISTENCIAS,0)) AS IMPORTE_EXIST_FINAL,   "+   
			"\t MAX(CONS_EXIST.CANT_CONSUMO) AS CANTIDAD_CONS,   "+
			"\t MAX(DECODE(NVL(CONS_EXIST.CANT_CONSUMO,0),0,CONS_EXIST.VAL_CONSUMOS , CONS_EXIST.CANT_CONSUMO * NVL(CONS_EXIST.VALOR_UNIT_CONSUMO,0))) AS IMPORTE_CONS,   "+   				
			"\t MAX(CONS_EXIST.CANT_EXPEDICIONES) AS CANTIDAD_EXPED,   "+  
			"\t MAX(CONS_EXIST.CANT_EXPEDICIONES * NVL(CONS_EXIST.VALOR_UNIT_EXPEDICIONES,0)) AS IMPORTE_EXPED   "+   
			"FROM   "+   
			"\t CENCMB_RATIOS_CONSUMO RATIO,   "+  
			"\t CENCMB_VALOR_CONS_EXIST CONS_EXIST   "+  
			"WHERE   "+   
			"\t RATIO.FEC_RATIO = ?   "+  
			"\t AND RATIO.COD_TIPO_RATIO = ?   "+  
			"\t AND RATIO.COD_CENTRAL IN ( ? )   "+  
			"\t AND CONS_EXIST.COD_ALMACEN IN (? )   "+  
			"\t AND CONS_EXIST.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO   "+   
			"GROUP BY CONS_EXIST.COD_ALMACEN, CONS_EXIST.COD_TIPO_COMBUSTIBLE,   "+  
			"\t CONS_EXIST.COD_SUBTIPO_COMBUSTIBLE, CONS_EXIST.N_COMBUSTIBLE"; 
		
		consExpExistSql = replaceLanguage(consExpExistSql, "LAN_i18N", strLanguageUser);

		// Block 6 holds four values: date, ratio type, centrals and warehouses, in marker order.
		vArgsPart = (Vector)vArguments.get (6);
		if (vArgsPart.size () != 4) throw new GcqsQuerySystemException (1, "Invalid number of arguments");
		bExpectArray = false;
		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL (consExpExistSql);
			bExpectArray = false; ptSQL.setArgument (0, toDateExpression ((String)vArgsPart.get (0)), 1);
			bExpectArray = false; ptSQL.setArgument (1, (String)vArgsPart.get (1), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (2)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (2, (String[])vArgsPart.get (2), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (3)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (3, (String[])vArgsPart.get (3), 1);
			try
			{
				psConsExpExist = conndbcencom.prepareStatement (ptSQL.getCompleteForm ());
				psConsExpExist.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new SQLException (neaex.toString ()); }
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException (bExpectArray ? 11 : 12, (bExpectArray ? "An array value" : "A primitive value") + " was expected"); }

		// TIPO_DOC 25, for EC frames in the warehouses paired with their predecessor MARCO_I
		// through N_MARCO_ANT, grouped by predecessor, warehouse and fuel. VALOR_1 is estimated
		// plus regularisation cost. SUM_PREFACT adds the month's pre-invoices in the bound state,
		// deviations reached through those pre-invoices, and deviations reached through invoices,
		// leaving out groups that appear in any pre-invoice. CANTIDAD_EXIST_A and CANTIDAD_EXIST_B
		// sum delivered CANTIDAD_EXIST, on this frame and on the unit's other frames, for units
		// with a nonzero CANT_MERMAS in the month. CANT_MERMAS and VAL_MERMAS use the predecessor,
		// valued at VALOR_ESTIM from its warehouse and month.
		String	costPortCanSql = "SELECT   "+  
			"\t 25 TIPO_DOC,   "+  
			"\t MARCO_I.N_MARCOS_ENTREGA,   "+   
			"\t MARCO.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   "+   
			"\t US.COD_TIPO_COMBUSTIBLE,   "+   
			"\t US.COD_SUBTIPO_COMBUSTIBLE,   "+   
			"\t US.N_COMBUSTIBLE,   "+   
			"\t SUM(COMPRA_US.COMPRAS_PERIODO_EXIST) AS CANTIDAD,   "+   
			"\t SUM(NVL(COMPRA_US.COSTE_ESTIMADO_PER,0) + NVL(COMPRA_US.COSTE_REGUL_COMPRAS, 0) ) AS VALOR_1,    "+  
			
			"\tSUM(NVL((SELECT SUM(PREFACT.IMP_PREFACT2) FROM CENCMB_PREFACTURAS PREFACT, CENCMB_CONCEPTOS_MARCO CMARCO    "+   
			"WHERE CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA    "+  
			"AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    "+  
			"AND PREFACT.COD_ESTADO = ?    "+   
			"AND TRUNC(PREFACT.FEC_DESDE,'MM') = ? ),0) +    "+   
			"NVL((SELECT SUM(DESV.IMP_DESVIO)    "+   
			"FROM CENCMB_GRUPO_DESVIOS DESV, CENCMB_PREFACTURAS PREFACT, CENCMB_CONCEPTOS_MARCO CMARCO    "+   
			"WHERE    "+   
			"DESV.COD_ESTADO = ? AND TRUNC(DESV.MES_CONTAB,'MM') = ?    "+   
			"AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA AND PREFACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    "+   
			"AND DESV.N_GRUPO_DESVIOS = PREFACT.N_GRUPO_DESVIOS),0) +    "+   
			"NVL((SELECT SUM(DESV.IMP_DESVIO)    "+   
			"FROM CENCMB_GRUPO_DESVIOS DESV, CENCMB_FACTURAS FACT, CENCMB_CONCEPTOS_MARCO CMARCO    "+   
			"WHERE    "+   
			"DESV.COD_ESTADO = ? AND TRUNC(DESV.MES_CONTAB,'MM') = ?    "+   
			"AND CMARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA AND FACT.N_CONCEPTOS_MARCO = CMARCO.N_CONCEPTOS_MARCO    "+   
			"AND DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS AND DESV.N_GRUPO_DESVIOS NOT IN (SELECT N_GRUPO_DESVIOS FROM CENCMB_PREFACTURAS)),0)    "+   
			") AS SUM_PREFACT,   "+   
			"\t SUM(NVL((SELECT SUM(ENT.CANTIDAD_EXIST) FROM CENCMB_ENTREGAS ENT   "+  
			"\t WHERE ENT.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "+  
			"\t\t AND ENT.COD_ESTADO = ?   "+
			"\t\t AND EXISTS (SELECT NULL FROM CENCMB_MERM_TRAN_RECH_VIRT MERMAS   "+  
			"\t WHERE MERMAS.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN   "+  
			"\t AND TRUNC(MERMAS.FEC_REGISTRO,'MM') = ?   "+  
			"\t AND MERMAS.CANT_MERMAS IS NOT NULL   "+  
			"\t AND MERMAS.CANT_MERMAS <> 0)),0)) AS CANTIDAD_EXIST_A,    "+  
		
			"SUM(NVL((SELECT SUM(ENT.CANTIDAD_EXIST) FROM CENCMB_ENTREGAS ENT, CENCMB_MARCOS_ENTREGA MARCO_AUX   "+  
			"\t WHERE MARCO_AUX.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN   "+  
			"\t AND MARCO_AUX.N_MARCOS_ENTREGA <> MARCO.N_MARCOS_ENTREGA   "+  
			"\t\t AND MARCO_AUX.N_MARCOS_ENTREGA <> MARCO_I.N_MARCOS_ENTREGA   "+  
			"\t\t AND ENT.N_MARCOS_ENTREGA = MARCO_AUX.N_MARCOS_ENTREGA   "+  
			"\t\t AND ENT.COD_ESTADO = ?   "+
			"\t\t AND EXISTS (SELECT NULL FROM CENCMB_MERM_TRAN_RECH_VIRT MERMAS   "+  
			"\t WHERE MERMAS.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN   "+  
			"\t AND TRUNC(MERMAS.FEC_REGISTRO,'MM') = ?   "+  
			"\t AND MERMAS.CANT_MERMAS IS NOT NULL   "+  
			"\t AND MERMAS.CANT_MERMAS <> 0)),0)) AS CANTIDAD_EXIST_B,\t\t \t\t   "+  

			"\t SUM(NVL((SELECT SUM(MERMAS.CANT_MERMAS) FROM CENCMB_MERM_TRAN_RECH_VIRT MERMAS   "+   
			"\t WHERE MERMAS.N_MARCOS_ENTREGA = MARCO_I.N_MARCOS_ENTREGA   "+  
			"\t\t AND TRUNC(MERMAS.FEC_REGISTRO,'MM') = ? ),0)) AS CANT_MERMAS,    "+  
   
			"SUM(NVL((SELECT SUM(NVL(MERMAS.CANT_MERMAS,0) * NVL(PPR.VALOR_ESTIM,0))    "+  
			"FROM CENCMB_MERM_TRAN_RECH_VIRT MERMAS, CENCMB_PREVIS_PAGO PP, CENCMB_PREVPAGO_REPARTO PPR    "+  
			"WHERE MERMAS.N_MARCOS_ENTREGA = MARCO_I.N_MARCOS_ENTREGA    "+  
			"AND TRUNC(MERMAS.FEC_REGISTRO,'MM') = ?    "+   
			"AND PP.N_UNIDAD_SUMIN = MARCO_I.N_UNIDAD_SUMIN    "+  
			"AND PPR.N_PREVIS_PAGO = PP.N_PREVIS_PAGO    "+ 
			"AND PPR.COD_ALMACEN = MARCO_I.COD_ALMACEN_ENTREGAS    "+   
			"AND TRUNC(PPR.MES,'MM') = ? ),0)) VAL_MERMAS   "+  

			"FROM   "+   
			"\t CENCMB_MARCOS_ENTREGA MARCO,   "+  
			"\t CENCMB_MARCOS_ENTREGA MARCO_I,   "+  
			"\t CENCMB_UNIDAD_SUMIN US,    "+  
			"\t (SELECT DISTINCT CUS.COMPRAS_PERIODO_EXIST, CUS.N_MARCOS_ENTREGA, CUS.N_UNIDAD_SUMIN ,   "+   
			"\t CUS.COSTE_REGUL_COMPRAS, CUS.COSTE_ESTIMADO_PER   "+  
			"\t FROM CENCMB_RATIOS_CONSUMO RAT, CENCMB_VALOR_COMPRA_US CUS   "+  
			"\t WHERE RAT.FEC_RATIO = ?   "+  
			"\t AND RAT.COD_CENTRAL IN ( ? )   "+  
			"\t AND RAT.COD_TIPO_RATIO = ?   "+  
			"\t AND CUS.N_RATIOS_CONSUMO = RAT.N_RATIOS_CONSUMO   "+  
			"\t ) COMPRA_US   "+  
			"WHERE   "+   
			"\t MARCO.COD_ALMACEN_ENTREGAS IN (? )   "+   
			"\t AND MARCO.COD_TIPO_MARCO = 'EC'   "+  
			"\t AND MARCO_I.N_MARCOS_ENTREGA = MARCO.N_MARCO_ANT   "+  
			"\t AND US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN    "+   
			"AND COMPRA_US.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN    "+
			"AND COMPRA_US.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA   "+  
			"GROUP BY MARCO_I.N_MARCOS_ENTREGA, MARCO.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE,   "+  
			"\t US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";
		costPortCanSql = replaceLanguage(costPortCanSql, "LAN_i18N", strLanguageUser);

		// Block 7 holds six values. Value 0 is the pre-invoice and deviation state (markers 0, 2
		// and 4), value 1 the delivery state (markers 6 and 8), and value 2 the date at markers 1,
		// 3, 5, 7 and 9 to 13. Values 3, 4 and 5 are centrals, ratio type and warehouses. The
		// ratio subquery lists COD_CENTRAL before COD_TIPO_RATIO, which is why centrals go to
		// marker 14 and ratio type to 15.
		vArgsPart = (Vector)vArguments.get (7);
		if (vArgsPart.size () != 6) throw new GcqsQuerySystemException (1, "Invalid number of arguments");
		bExpectArray = false;
		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL (costPortCanSql);
			bExpectArray = false; ptSQL.setArgument (0, (String)vArgsPart.get (0), 0);
			bExpectArray = false; ptSQL.setArgument (1, toDateExpression ((String)vArgsPart.get (2)), 1);
			bExpectArray = false; ptSQL.setArgument (2, (String)vArgsPart.get (0), 0);
			bExpectArray = false; ptSQL.setArgument (3, toDateExpression ((String)vArgsPart.get (2)), 1);
			bExpectArray = false; ptSQL.setArgument (4, (String)vArgsPart.get (0), 0);
			bExpectArray = false; ptSQL.setArgument (5, toDateExpression ((String)vArgsPart.get (2)), 1);
			bExpectArray = false; ptSQL.setArgument (6, (String)vArgsPart.get (1), 0);
			bExpectArray = false; ptSQL.setArgument (7, toDateExpression ((String)vArgsPart.get (2)), 1);
			bExpectArray = false; ptSQL.setArgument (8, (String)vArgsPart.get (1), 0);
			
			bExpectArray = false; ptSQL.setArgument (9, toDateExpression ((String)vArgsPart.get (2)), 1);			
			bExpectArray = false; ptSQL.setArgument (10, toDateExpression ((String)vArgsPart.get (2)), 1);
			
			bExpectArray = false; ptSQL.setArgument (11, toDateExpression ((String)vArgsPart.get (2)), 1);			
			bExpectArray = false; ptSQL.setArgument (12, toDateExpression ((String)vArgsPart.get (2)), 1);
			
			bExpectArray = false; ptSQL.setArgument (13, toDateExpression ((String)vArgsPart.get (2)), 1);			
			
			bExpectArray = true;
			if (((String[])vArgsPart.get (3)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (14, (String[])vArgsPart.get (3), 0);
			bExpectArray = false; ptSQL.setArgument (15, (String)vArgsPart.get (4), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (5)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (16, (String[])vArgsPart.get (5), 1);
			try
			{
				psCostPortCan = conndbcencom.prepareStatement (ptSQL.getCompleteForm ());
				psCostPortCan.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new SQLException (neaex.toString ()); }
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException (bExpectArray ? 11 : 12, (bExpectArray ? "An array value" : "A primitive value") + " was expected"); }

		// TIPO_DOC 31 per warehouse and fuel, for EC frames above level 2. Their unit must be in
		// CFI or CER and must have moved to CFI in the month; rows are joined to deliveries with
		// the bound COD_REFERENCIA and to the unit's MARCOS_VINCULANTES_DE_LA_US frames at node 1,
		// level 2. A delivery on such a frame adds -(VALOR_ESTIM × quantity) × report-warehouse
		// total / total at the other warehouses, with a divisor of 0 replaced by 1. For example,
		// value 2, quantity 10 and totals 30 and 60 give -20 × 30 / 60 = -10. A delivery on the
		// report frame adds quantity × the report warehouse's VALOR_ESTIM.
		String mermEnCentralSql = "SELECT   " + " 31 TIPO_DOC   " + " ,MARCO_DEL_INFORME.COD_ALMACEN_ENTREGAS   " + " ,US_CON_TRANSITOS.COD_TIPO_COMBUSTIBLE   " + " ,US_CON_TRANSITOS.COD_SUBTIPO_COMBUSTIBLE   " + " ,US_CON_TRANSITOS.N_COMBUSTIBLE   " + " ,SUM(   " + " DECODE(   " + " ENTREGAS.N_MARCOS_ENTREGA   " + " ,MARCOS_VINCULANTES_DE_LA_US.N_MARCOS_ENTREGA   " + " ,(SELECT   " + " NVL((- 1 * PREVREPARTO_ALMACEN_VINCULANTE.VALOR_ESTIM * ENTREGAS.CANTIDAD_ENT_PAGO),0)   " + " *   " + " (SELECT   " + " NVL(SUM(ENTREGAS_DE_ALMACEN_DE_INFORME.CANTIDAD_ENT_PAGO),0)   " + " FROM   " + " CENCMB_ENTREGAS ENTREGAS_DE_ALMACEN_DE_INFORME   " + " WHERE   " + " ENTREGAS_DE_ALMACEN_DE_INFORME.N_UNIDAD_SUMIN = US_CON_TRANSITOS.N_UNIDAD_SUMIN   " + " AND ENTREGAS_DE_ALMACEN_DE_INFORME.COD_ALMACEN = MARCO_DEL_INFORME.COD_ALMACEN_ENTREGAS   " + " AND ENTREGAS_DE_ALMACEN_DE_INFORME.COD_ESTADO IN ('NOR', 'LEV', 'CON')   " + " ) / DECODE(   " + " NVL((SELECT   " + " SUM(ENTREGAS_DE_MARCO_VINCULANTE.CANTIDAD_ENT_PAGO)   " + " FROM   " + " CENCMB_ENTREGAS ENTREGAS_DE_MARCO_VINCULANTE   " + " WHERE   " + " ENTREGAS_DE_MARCO_VINCULANTE.N_UNIDAD_SUMIN = US_CON_TRANSITOS.N_UNIDAD_SUMIN   " + " AND ENTREGAS_DE_MARCO_VINCULANTE.COD_ALMACEN != MARCOS_VINCULANTES_DE_LA_US.COD_ALMACEN_ENTREGAS   " + " AND ENTREGAS_DE_MARCO_VINCULANTE.COD_ESTADO IN ('NOR', 'LEV', 'CON')   " + " ),0)   " + " ,0, 1, NVL((SELECT   " + " SUM(ENTREGAS_DE_MARCO_VINCULANTE.CANTIDAD_ENT_PAGO)   " + " FROM   " + " CENCMB_ENTREGAS ENTREGAS_DE_MARCO_VINCULANTE   " + " WHERE   " + " ENTREGAS_DE_MARCO_VINCULANTE.N_UNIDAD_SUMIN = US_CON_TRANSITOS.N_UNIDAD_SUMIN   " + " AND ENTREGAS_DE_MARCO_VINCULANTE.COD_ALMACEN != MARCOS_VINCULANTES_DE_LA_US.COD_ALMACEN_ENTREGAS   " + " AND ENTREGAS_DE_MARCO_VINCULANTE.COD_ESTADO IN ('NOR', 'LEV', 'CON')),0)   " + " )   " + " FROM   " + " CENCMB_PREVIS_PAGO PREVISPAGO   " + " ,CENCMB_PREVPAGO_REPARTO PREVREPARTO_ALMACEN_VINCULANTE   " + " WHERE   " + " US_CON_TRANSITOS.N_UNIDAD_SUMIN = PREVISPAGO.N_UNIDAD_SUMIN   " + " AND PREVREPARTO_ALMACEN_VINCULANTE.N_PREVIS_PAGO = PREVISPAGO.N_PREVIS_PAGO   " + " AND(TRUNC(PREVREPARTO_ALMACEN_VINCULANTE.MES, 'MM') = TRUNC(TO_DATE(? ,'YYYY-MM-DD'),'MM'))   " + " AND PREVREPARTO_ALMACEN_VINCULANTE.COD_ALMACEN = MARCOS_VINCULANTES_DE_LA_US.COD_ALMACEN_ENTREGAS)   " + " ,(SELECT   " + " SUM(NVL((ENTREGAS.CANTIDAD_ENT_PAGO * PREVREPARTO_ALMACEN_TRABAJO.VALOR_ESTIM),0))   " + " FROM   " + " CENCMB_PREVIS_PAGO PREVISPAGO   " + " ,CENCMB_PREVPAGO_REPARTO PREVREPARTO_ALMACEN_TRABAJO   " + " WHERE   " + " US_CON_TRANSITOS.N_UNIDAD_SUMIN = PREVISPAGO.N_UNIDAD_SUMIN   " + " AND PREVREPARTO_ALMACEN_TRABAJO.N_PREVIS_PAGO = PREVISPAGO.N_PREVIS_PAGO   " + " AND(TRUNC(PREVREPARTO_ALMACEN_TRABAJO.MES,'MM') = TRUNC(TO_DATE(? ,'YYYY-MM-DD'),'MM'))   " + " AND PREVREPARTO_ALMACEN_TRABAJO.COD_ALMACEN = MARCO_DEL_INFORME.COD_ALMACEN_ENTREGAS))   " + " ) AS VALOR_MERMAS_US   " + " ,SUM(NVL((SELECT   " + " SUM(NVL((ENTREGAS.CANTIDAD_ENT_PAGO),0))   " + " FROM   " + " CENCMB_PREVIS_PAGO PREVISPAGO   " + " ,CENCMB_PREVPAGO_REPARTO PREVREPARTO_ALMACEN_TRABAJO   " + " WHERE   " + " US_CON_TRANSITOS.N_UNIDAD_SUMIN = PREVISPAGO.N_UNIDAD_SUMIN   " + " AND PREVREPARTO_ALMACEN_TRABAJO.N_PREVIS_PAGO = PREVISPAGO.N_PREVIS_PAGO   " + " AND(TRUNC(PREVREPARTO_ALMACEN_TRABAJO.MES,'MM') = TRUNC(TO_DATE(? , 'YYYY-MM-DD'),'MM'))   " + " AND PREVREPARTO_ALMACEN_TRABAJO.COD_ALMACEN = MARCO_DEL_INFORME.COD_ALMACEN_ENTREGAS   " + " AND ENTREGAS.COD_ALMACEN = MARCO_DEL_INFORME.COD_ALMACEN_ENTREGAS   " + " ),0)) AS CANTIDAD_MERMAS_CENTRAL   " + " FROM   " + " CENCMB_MARCOS_ENTREGA MARCO_DEL_INFORME   " + " ,CENCMB_UNIDAD_SUMIN US_CON_TRANSITOS   " + " ,(   " + " SELECT   " + " CENCMB_VALOR_COMPRA_US.N_MARCOS_ENTREGA   " + " ,CENCMB_VALOR_COMPRA_US.N_UNIDAD_SUMIN   " + " FROM   " + " CENCMB_RATIOS_CONSUMO   " + " ,CENCMB_VALOR_COMPRA_US   " + " WHERE   " + " CENCMB_RATIOS_CONSUMO.COD_CENTRAL IN (? )   " + " AND TRUNC(CENCMB_RATIOS_CONSUMO.FEC_RATIO,'MM') = TRUNC(TO_DATE(? ,'YYYY-MM-DD'),'MM')   " + " AND CENCMB_RATIOS_CONSUMO.COD_TIPO_RATIO = ?   " + " AND CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   " + " ) COMPRA_DE_UNIDAD_DE_SUMINISTRO   " + " ,CENCMB_HISTORICOS HISTORICO_DE_ESTADOS   " + " ,CENCMB_ENTREGAS ENTREGAS   " + " ,CENCMB_MARCOS_ENTREGA MARCOS_VINCULANTES_DE_LA_US   " + " WHERE   " + " MARCO_DEL_INFORME.COD_ALMACEN_ENTREGAS IN (? )   " + " AND US_CON_TRANSITOS.N_UNIDAD_SUMIN = COMPRA_DE_UNIDAD_DE_SUMINISTRO.N_UNIDAD_SUMIN   " + " AND COMPRA_DE_UNIDAD_DE_SUMINISTRO.N_MARCOS_ENTREGA = MARCO_DEL_INFORME.N_MARCOS_ENTREGA   " + " AND MARCO_DEL_INFORME.NUM_NIVEL > 2   " + " AND MARCO_DEL_INFORME.COD_TIPO_MARCO = 'EC'   " + " AND(MARCO_DEL_INFORME.NUM_NODO != 1   " + " OR MARCO_DEL_INFORME.NUM_NIVEL != 2   " + " )   " + " AND US_CON_TRANSITOS.N_UNIDAD_SUMIN = MARCO_DEL_INFORME.N_UNIDAD_SUMIN   " + " AND US_CON_TRANSITOS.COD_ESTADO IN ('CFI','CER')   " + " AND HISTORICO_DE_ESTADOS.N_UNIDAD_SUMIN = US_CON_TRANSITOS.N_UNIDAD_SUMIN   " + " AND HISTORICO_DE_ESTADOS.COD_ESTADO = 'CFI'   " + " AND TRUNC(HISTORICO_DE_ESTADOS.FEC_CAMBIO,'MM') = TRUNC(TO_DATE(? ,'YYYY-MM-DD'),'MM')   " + " AND ENTREGAS.COD_REFERENCIA = (? )   " + " AND MARCOS_VINCULANTES_DE_LA_US.NUM_NODO = 1   " + " AND MARCOS_VINCULANTES_DE_LA_US.NUM_NIVEL = 2   " + " AND MARCOS_VINCULANTES_DE_LA_US.COD_TIPO_MARCO <> ?   " + " AND MARCOS_VINCULANTES_DE_LA_US.N_UNIDAD_SUMIN = US_CON_TRANSITOS.N_UNIDAD_SUMIN   " + " AND(   " + " ENTREGAS.N_MARCOS_ENTREGA = MARCOS_VINCULANTES_DE_LA_US.N_MARCOS_ENTREGA   " + " OR ENTREGAS.N_MARCOS_ENTREGA = MARCO_DEL_INFORME.N_MARCOS_ENTREGA   " + " )   " + " GROUP BY   " + " MARCO_DEL_INFORME.COD_ALMACEN_ENTREGAS   " + " ,US_CON_TRANSITOS.COD_TIPO_COMBUSTIBLE   " + " ,US_CON_TRANSITOS.COD_SUBTIPO_COMBUSTIBLE   " + " ,US_CON_TRANSITOS.N_COMBUSTIBLE";

		mermEnCentralSql = replaceLanguage(mermEnCentralSql, "LAN_i18N", strLanguageUser);

		// Block 8 holds six values in its own order: 0 centrals array, 1 ratio type, 2 warehouses
		// array, 3 the date as a plain YYYY-MM-DD string, 4 COD_REFERENCIA and 5 the excluded
		// COD_TIPO_MARCO. The text already wraps its date markers in TO_DATE with that mask, so
		// value 3 goes in as it stands, not through toDateExpression, at markers 0, 1, 2, 4 and 7.
		vArgsPart = (Vector)vArguments.get (8);
		if (vArgsPart.size () != 6) throw new GcqsQuerySystemException (1, "Invalid number of arguments");
		bExpectArray = false;
		try
		{
			PatternTemplateSQL ptSQL = new PatternTemplateSQL (mermEnCentralSql);
			bExpectArray = false; ptSQL.setArgument (0, (String)vArgsPart.get (3), 0);
			bExpectArray = false; ptSQL.setArgument (1, (String)vArgsPart.get (3), 0);
			bExpectArray = false; ptSQL.setArgument (2, (String)vArgsPart.get (3), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (0)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (3, (String[])vArgsPart.get (0), 0);
			bExpectArray = false; ptSQL.setArgument (4, (String)vArgsPart.get (3), 0);
			bExpectArray = false; ptSQL.setArgument (5, (String)vArgsPart.get (1), 0);
			bExpectArray = true;
			if (((String[])vArgsPart.get (2)).length == 0) throw new GcqsQuerySystemException (19, "Empty arrays not allowed");
			ptSQL.setArgumentArray (6, (String[])vArgsPart.get (2), 1);
			bExpectArray = false; ptSQL.setArgument (7, (String)vArgsPart.get (3), 0);
			bExpectArray = false; ptSQL.setArgument (8, (String)vArgsPart.get (4), 0); 
			bExpectArray = false; ptSQL.setArgument (9, (String)vArgsPart.get (5), 0);
			try
			{
				psMermEnCentral = conndbcencom.prepareStatement (ptSQL.getCompleteForm ());
				psMermEnCentral.setMaxRows (0);
			}
			catch (NotEnoughArgumentsException neaex) { throw new SQLException (neaex.toString ()); }
		}
		catch (ClassCastException ex) { throw new GcqsQuerySystemException (bExpectArray ? 11 : 12, (bExpectArray ? "An array value" : "A primitive value") + " was expected"); }
	}

	/**
	 * Reemplaza una cadena por otra en todo el texto.
	 * @param aInput Texto original.
	 * @param aOldPattern Patrón que se quiere sustituir.
	 * @param aNewPattern Nuevo patrón.
	 * @return Texto con el resultado del reemplazo.
	 */
	public static String replaceLanguage (
		final String aInput,
		final String aOldPattern,
		final String aNewPattern) {
		// An empty pattern would be found at startIdx on every pass without advancing, so the loop
		// would never end; the input is returned unchanged instead.
		if (aOldPattern.equals ("")) {
			return aInput;
			}
	
		final StringBuffer result = new StringBuffer ();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// Scanning resumes just past each match, so matches never overlap. Replacing X with YY in
		// a-X-b-X copies a-, YY, -b-, YY and then the empty tail, giving a-YY-b-YY; replacing aa
		// in aaa changes only the first two characters.
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append (aInput.substring (startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append (aNewPattern);
	
			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length ();
			}
	
		// the final chunk will go to the end of aInput
		result.append (aInput.substring (startIdx));
		return result.toString ();
		}

	/**
	 * Construye la expresión TO_DATE para una fecha en formato YYYY-MM-DD.
	 * @param strDate Fecha en formato YYYY-MM-DD.
	 * @return Expresión SQL con la fecha como literal.
	 */
	private static String toDateExpression (String strDate)
	{
		// String.valueOf turns a null date into the text null inside the literal. Each single
		// quote is doubled so the value stays one SQL literal: a'b becomes TO_DATE('a''b',
		// 'YYYY-MM-DD'). The mask requires input in YYYY-MM-DD form.
		return "TO_DATE('" + String.valueOf (strDate).replaceAll ("'", "''") + "', 'YYYY-MM-DD')";
	}
	
	/**
	 * Obtiene del pool la conexión "dbcencom" si no se ha asignado una externamente.
	 * @return <b>true</b> si no hubo errores.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String ();

		// With an external connection nothing is fetched. Otherwise a connection is taken only
		// when none is held, so repeated prepares reuse the same pooled connection until
		// closeConnections releases it.
		if (!bSetConnection)
		{
			// Any exception from the pool is caught and its message recorded in strError; the
			// false result makes prepare throw an SQLException carrying that text.
			try { if (conndbcencom == null) conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_GET_FUEL_SUPPORT_REPORT_METHOD"); } catch (Exception excp) { strError += "Msg=" + excp.getMessage () + "\r\n"; bOk = false; }
		}
		return bOk;
	}

	/**
	 * Devuelve al pool la conexión "dbcencom" si no se ha asignado una externamente.
	 * @return <b>true</b> si no hubo errores.
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String ();
		// Only pooled connections are returned; a connection from setConnection stays open and
		// belongs to the caller.
		if (!bSetConnection)
		{
			try { if (conndbcencom != null) refPool.freeConnection ("dbcencom", "CENCMB_GET_FUEL_SUPPORT_REPORT_METHOD", conndbcencom); } catch (Exception excp) { strError += "Msg=" + excp.getMessage () + "\r\n"; bOk = false; }
			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// for a new connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Ejecuta las diferentes querys y guarda el resultado en vResultSet.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			// Results are gathered in a local vector and stored in vResultSet only after all nine
			// queries have run, so a failure part way leaves vResultSet as it was before this
			// call.
			Vector vResultSetAux = new Vector (9);		
			
			// Block 0 is checked here, not in prepare, because only the fuel-list statement has
			// JDBC parameters. The block must hold exactly one value, the language code.
			Vector vArgsPart = (Vector)vArguments.get (0);
			if (vArgsPart.size () != 1) throw new GcqsQuerySystemException (1, "Invalid number of arguments");
			
			// JDBC indexes start at 1; indexes 1 to 8 cover the four NVL pairs in text order. A
			// non-String block value fails the cast and is reported with code -2.
			psAvailableFuel.setString(1, (String) vArgsPart.get (0));			
			psAvailableFuel.setString(2, (String) vArgsPart.get (0));	
			psAvailableFuel.setString(3, (String) vArgsPart.get (0));
			psAvailableFuel.setString(4, (String) vArgsPart.get (0));	
			psAvailableFuel.setString(5, (String) vArgsPart.get (0));	
			psAvailableFuel.setString(6, (String) vArgsPart.get (0));	
			psAvailableFuel.setString(7, (String) vArgsPart.get (0));	
			psAvailableFuel.setString(8, (String) vArgsPart.get (0));

			Vector vResultSetPart = new Vector (2);
			vResultSetPart.add (0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_REPORT_QUERY");
			// Queries run at executeQuery, so database errors from this and the later queries
			// arrive as SQLException and are reported as code -1.
			vResultSetPart.add (1, psAvailableFuel.executeQuery ());

			vResultSetAux.add (0, vResultSetPart);
			vResultSetPart = new Vector (2);
			vResultSetPart.add (0, "CENCMB_GET_FUEL_SUPPORT_ANU_PREF_REPORT_QUERY");
			// The ResultSets stay open and belong to their statements. They can be read until
			// closeStatements, or the next run of the execute overload that takes a method name,
			// closes them.
			vResultSetPart.add (1, psAnuPref.executeQuery ());
			vResultSetAux.add (1, vResultSetPart);
			
			vResultSetPart = new Vector (2);
			vResultSetPart.add (0, "CENCMB_GET_FUEL_SUPPORT_FAC_ABON_PF_CP_REPORT_QUERY");
			vResultSetPart.add (1, psFacAbonPfCp.executeQuery ());
			vResultSetAux.add (2, vResultSetPart);
			
			vResultSetPart = new Vector (2);
			vResultSetPart.add (0, "CENCMB_GET_FUEL_SUPPORT_ANU_FACT_ABON_REPORT_QUERY");
			vResultSetPart.add (1, psAnuFactAbon.executeQuery ());
			vResultSetAux.add (3, vResultSetPart);
			
			vResultSetPart = new Vector (2);
			vResultSetPart.add (0, "CENCMB_GET_FUEL_SUPPORT_ENT_OTHER_CEN_REPORT_QUERY");
			vResultSetPart.add (1, psEntOtherCen.executeQuery ());		
			vResultSetAux.add (4, vResultSetPart);
			
			vResultSetPart = new Vector (2);
			vResultSetPart.add (0, "CENCMB_GET_FUEL_SUPPORT_EXISTENCE_INITIAL_REPORT_QUERY");
			vResultSetPart.add (1, psExistenceInitial.executeQuery ());			
			vResultSetAux.add (5, vResultSetPart);
			
			vResultSetPart = new Vector (2);
			vResultSetPart.add (0, "CENCMB_GET_FUEL_SUPPORT_CONS_EXP_EXIST_REPORT_QUERY");
			vResultSetPart.add (1, psConsExpExist.executeQuery ());
			vResultSetAux.add (6, vResultSetPart);
			
			vResultSetPart = new Vector (2);
			vResultSetPart.add (0, "CENCMB_GET_FUEL_SUPPORT_COST_PORT_CAN_REPORT_QUERY");
			vResultSetPart.add (1, psCostPortCan.executeQuery ());
			vResultSetAux.add (7, vResultSetPart);

			vResultSetPart = new Vector (2);
			vResultSetPart.add (0, "CENCMB_GET_FUEL_SUPPORT_MERM_EN_CENTRAL_QUERY");
			vResultSetPart.add (1, psMermEnCentral.executeQuery ());
			vResultSetAux.add (8, vResultSetPart);

			// Each pair now sits at the index getResultSet looks up, 0 to 8 in the order executed
			// above.
			vResultSet = vResultSetAux;

		}
		catch (SQLException sqlex) { throw new GcqsQuerySystemException (-1, sqlex.toString ()); }
		catch (Exception ex) { throw new GcqsQuerySystemException (-2, ex.toString ()); }		
		// Returns true whenever it is reached; every failure leaves through an exception instead.
		return true;
	}
}
