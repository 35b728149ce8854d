/*
 * Runs two parameterized SQL queries against the dbcencom database for one set of warehouse codes
 * and a date range. One query returns open or current supply units with simulations overlapping
 * the range, and the other returns framework-contract prices whose validity overlaps it. Callers
 * pass two argument blocks, each a Vector of a String array of warehouse codes and two date
 * strings. Each execute closes the previous statements and releases the pooled connection, then
 * prepares and runs both queries, storing their result sets under their query names. A connection
 * comes from the shared pool unless setConnection supplied one, and a supplied connection is never
 * released here.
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

//+-----------------------------------------------------------------------------+
//|	CENCMB_INIT_CGE_REPORT_COSTS - QuerySystem object for dbcencom
//+-----------------------------------------------------------------------------+

public class CENCMB_INIT_CGE_REPORT_COSTS implements IExecutorMethod
{
	/**
	 * Accumulates error text from the latest open, close or statement cleanup; each of those
	 * methods resets it to empty first, so it only reflects the most recent one.
	 */
	private String                        strError             = null ;
	private String                        strMethodName        = null ;
	private Vector                        vArguments           = null ;
	private Vector                        vResultSet           = null ;
	/**
	 * Once true, the connection came from the caller: openConnections and closeConnections then
	 * leave it alone, and nothing here sets the flag back to false.
	 */
	private boolean                       bSetConnection       = false ;
	private String                        strLanguageUser      = null ;
	private PreparedStatement             psSimulations       = null ;
	private PreparedStatement             psPmol       = null ;
	private Pool                          refPool              = Pool.getInstance() ;
	/**
	 * Holds either the pooled connection, acquired lazily in openConnections and set to null again
	 * when freed, or the caller's connection from setConnection.
	 */
	private Connection                    conndbcencom        = null ;


	/**
	 * public init() method
	 *
	 * @param strMethod				The method name
	 * @param vArgumentValues		The arguments values
	 * @param lUserId				The user id
	 * @param strUserName			The user name
	 * @param lProfileId			The profile id
	 * @param strLanguage			The committed language
	 * @param strCountry			The committed country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName     = strMethod ;
		// Stored upper-cased for replaceLanguage in prepare; a null strLanguage throws
		// NullPointerException here.
		this.strLanguageUser   = strLanguage.toUpperCase() ;
		this.vArguments        = vArgumentValues ;
	}

	/**
	 * public setConnection() method
	 *
	 * @param conn			Connection to set.
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the object keeps its current connection mode.
		if (conn != null)
		{
			// Frees any pooled connection still held before it is overwritten; if a caller
			// connection was already set, this does nothing and the old one is simply replaced.
			closeConnections() ;
			this.conndbcencom = conn ;
			this.bSetConnection = true ;

		}
	}

	/**
	 * public getMaxNumberOfRecords methods
	 * Array position index is the number of the query referenced in structure
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in the same order as the result Vector; both are zero.
		Vector  vMaxNumberOfRecords = new Vector(2) ;
		vMaxNumberOfRecords.add(0, new Integer(0)) ;
		vMaxNumberOfRecords.add(1, new Integer(0)) ;

		return vMaxNumberOfRecords ;
	}

	/**
	 * public getResultSet(String strQueryName) method
	 *
	 * @return Queries
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Indexes 0 and 1 match the order in which executeQuerys stores the simulations and price
		// queries; in each entry, slot 0 holds the name and slot 1 the ResultSet.
		if (strQueryName.equals("CENCMB_GET_CGE_REPORT_COSTS_SIMULATIONS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1) ;
		else
		if (strQueryName.equals("CENCMB_GET_CGE_REPORT_COSTS_PMOL_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1) ;
		else
			throw new NameNotFoundException(13, strQueryName) ;
	}

	/**
	 * public execute() method
	 * Just a call for the next method
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to forward-only browse mode and reuses the arguments given to init.
		return execute(ResultSet.TYPE_FORWARD_ONLY) ;
	}

	/**
	 * public execute(int nBrowseMode)
	 *
	 * @param nBrowseMode		Browse mode
	 * @return boolean		True if all is OK
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the old statements also closes any ResultSet they produced, per JDBC, so
			// results from an earlier run become unusable after this call.
			this.closeStatements() ;
			this.prepare(nBrowseMode) ;
			return executeQuerys() ;
		}
		catch(GcqsQuerySystemException catchEx)
		{
			throw catchEx ;
		}
		catch(SQLException sqlex)
		{
			// An SQLException from closeStatements or prepare is wrapped with code -1, the same
			// code executeQuerys uses for query failures.
			throw new GcqsQuerySystemException(-1, sqlex.toString()) ;
		}
	}

	/**
	 * public execute(String strMethod, Vector vArguments)
	 *
	 * @param strMethod			The method name
	 * @param vArguments		The arguments values
	 * @return boolean		True if all is OK
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
	}

	/**
	 * public execute(String strMethod, Vector vArguments, int nBrowseMode)
	 *
	 * @param strMethod			The method name
	 * @param vArguments		The arguments values
	 * @param nBrowseMode		Browse mode
	 * @return boolean		True if all is OK
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{

			// Replaces the arguments from init, so a later execute() without arguments reruns with
			// this block.
			this.strMethodName = strMethod ;
			this.vArguments = vArgumentsParam ;

			this.closeStatements() ;
			this.prepare(nBrowseMode) ;

			return executeQuerys() ;
		}
		catch(GcqsQuerySystemException catchEx)
		{
			throw catchEx ;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString()) ;
		}
	}


	/**
	 * public getResults()   method
	 * get result of query execute
	 * @return Vector  result
	 */
	public Vector getResults()
	{
		return vResultSet ;
	}


	/**
	 * public closeStatements method
	 * Closes the statements and frees the pooled connection
	 */
	public void closeStatements() throws SQLException
	{
		// Each statement is closed in its own try, so a failure on the first still closes the
		// second.
		strError = new String();
		boolean bError = false;
		try
		{
			if (psSimulations!= null)
				this.psSimulations.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
			sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled even when close failed, so the next prepare starts from a fresh reference.
		this.psSimulations = null;

		try
		{
			if (psPmol!= null)
				this.psPmol.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
			sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		this.psPmol = null;


		// The connection is released even if a statement failed to close, and any failure becomes
		// one SQLException. With a caller connection set, closeConnections does nothing and
		// returns true.
		if (bError || !this.closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * private prepare(int nBrowseMode)  methods
	 *
	 * @param nBrowseMode		Browse mode
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException

	{
		String       sQueryToken ;

		// Exactly two argument blocks are required: index 0 for the simulations query and index 1
		// for the price query.
		if (this.vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match") ;

 		// A pooled connection is only requested when none is held and no caller connection was
 		// set.
 		if (!openConnections())
			throw new SQLException(strError) ;

		// Matches a simulation to a supply unit by unit number or by grouped-unit number, and
		// keeps simulations whose start-to-end span overlaps the requested range; the markers are
		// the warehouse list, then the two dates.
		sQueryToken = "SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   CENCMB_SIMULACION.N_SIMULACION ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE   FROM   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_SIMULACION   WHERE   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? )   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   AND   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' )   AND (CENCMB_SIMULACION.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN OR CENCMB_SIMULACION.N_UNIDAD_SUMIN_AGRUP=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP)   AND ((CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN IS NOT NULL) OR ( CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP IS NOT NULL ))   AND   CENCMB_SIMULACION.FEC_FIN_SIM >= TO_DATE ( ? , 'YYYY-MM-DD' )   AND   CENCMB_SIMULACION.FEC_INI_SIM <= TO_DATE ( ? , 'YYYY-MM-DD' )" ;

		sQueryToken        = replaceLanguage(sQueryToken, "LAN_i18N", this.strLanguageUser) ;



		Vector vQueryArgument = (Vector) vArguments.get(0) ;

		// Each block must hold exactly three values: a String array of warehouse codes, then a
		// from-date and a to-date as 'YYYY-MM-DD' strings for TO_DATE.
		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments") ;

		boolean bArrayExpected = false;
		try
		{
			// bArrayExpected marks which cast is in progress, so a ClassCastException reports code
			// 11 for the array slot or 12 for a date slot.
			bArrayExpected = true;
			String[] asAlmacenes = (String[]) vQueryArgument.get(0) ;
			// Rejected because expandInList always emits at least one marker, which would then
			// have no value to bind.
			if (asAlmacenes.length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed") ;

			bArrayExpected = false;
			String strFecDesde = (String) vQueryArgument.get(1) ;

			bArrayExpected = false;
			String strFecHasta = (String) vQueryArgument.get(2) ;

			// For three codes the statement holds IN ( ? , ? , ? ), and bindArguments fills
			// markers 1 to 3 with the codes, 4 with the from-date and 5 with the to-date.
			this.psSimulations = conndbcencom.prepareStatement(expandInList(sQueryToken, asAlmacenes.length));
			// Zero means no row limit under JDBC.
			this.psSimulations.setMaxRows(0) ;
			bindArguments(this.psSimulations, asAlmacenes, strFecDesde, strFecHasta) ;
		}
		catch(ClassCastException cce)
		{
			throw new GcqsQuerySystemException((bArrayExpected) ? 11 : 12 , ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected") ;
		}



		// Finds price periods of the framework contract linked either directly to the supply unit
		// or through the delivery frame's concept of type 'CC', and keeps periods overlapping the
		// date range; DISTINCT collapses repeated rows from the joins.
		sQueryToken = "SELECT DISTINCT    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE ,    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA ,    CENCMB_CONT_COMB_PRECIOS_MARCO.VALOR AS PRECIO_PMOL ,    CENCMB_CONT_COMB_PRECIOS_MARCO.COD_FORMULA AS FORMULA_PMOL   FROM    CENCMB_UNIDAD_SUMIN ,    CENCMB_MARCOS_ENTREGA ,    CENCMB_CONTMARCO_COMB ,    CENCMB_CONT_COMB_PRECIOS_MARCO   WHERE    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN ( ? )    AND    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN    AND    CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'ABI' , 'CUR' )    AND    (CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB    OR    CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB = (SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM WHERE CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC')    )    AND    CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONTMARCO_COMB=CENCMB_CONTMARCO_COMB.N_CONTMARCO_COMB    AND    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA >= TO_DATE ( ? , 'YYYY-MM-DD' )    AND    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE <= TO_DATE ( ? , 'YYYY-MM-DD' )" ;

		sQueryToken        = replaceLanguage(sQueryToken, "LAN_i18N", this.strLanguageUser) ;



	    // The second block is validated and bound the same way as the first, so the two queries
	    // may receive different warehouse lists and dates.
	    vQueryArgument = (Vector) vArguments.get(1) ;

		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments") ;

		bArrayExpected = false;
		try
		{
			bArrayExpected = true;
			String[] asAlmacenes = (String[]) vQueryArgument.get(0) ;
			if (asAlmacenes.length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed") ;

			bArrayExpected = false;
			String strFecDesde = (String) vQueryArgument.get(1) ;

			bArrayExpected = false;
			String strFecHasta = (String) vQueryArgument.get(2) ;

			this.psPmol = conndbcencom.prepareStatement(expandInList(sQueryToken, asAlmacenes.length));
			this.psPmol.setMaxRows(0) ;
			bindArguments(this.psPmol, asAlmacenes, strFecDesde, strFecHasta) ;
		}
		catch(ClassCastException cce)
		{
			throw new GcqsQuerySystemException((bArrayExpected) ? 11 : 12 , ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected") ;
		}
	}

	/**
	 * private expandInList method
	 * Expands the "IN ( ? )" placeholder to one marker per value
	 */
	private static String expandInList(String sQuery, int nValues)
	{
		// Starts with one marker and adds " , ?" for each further value; an nValues of 1 leaves
		// the query text unchanged.
		StringBuffer sbMarks = new StringBuffer("?") ;
		for (int i = 1; i < nValues; i++)
			sbMarks.append(" , ?") ;
		// Only the first occurrence is replaced. Both queries contain the placeholder once, before
		// the date markers, which is why bindArguments binds the list first.
		int nIdx = sQuery.indexOf("IN ( ? )") ;
		return sQuery.substring(0, nIdx) + "IN ( " + sbMarks.toString() + " )" + sQuery.substring(nIdx + "IN ( ? )".length()) ;
	}

	/**
	 * private bindArguments method
	 * Binds the list values and the two dates in placeholder order
	 */
	private static void bindArguments(PreparedStatement ps, String[] asValues, String strFrom, String strTo) throws SQLException
	{
		// JDBC parameter indexes start at 1.
		int nIndex = 1 ;
		for (int i = 0; i < asValues.length; i++)
			ps.setString(nIndex++, asValues[i]) ;
		ps.setString(nIndex++, strFrom) ;
		ps.setString(nIndex, strTo) ;
	}

	/**
	 * public replaceLanguage methods
	 * Replaces every occurrence of a pattern with another one
	 *
	 * @param aInput			String to replace
	 * @param aOldPattern		Pattern to look for
	 * @param aNewPattern		Replacement
	 * @return String		Result
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every index without advancing startIdx and loop forever,
		// so the input is returned unchanged.
		if ( aOldPattern.equals( "" ))
			return aInput;

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		// Scans left to right without overlap: for input "aXXb" with pattern "X" and replacement
		// "Y", the result is "aYYb".
		while( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 )
		{
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}

		result.append( aInput.substring( startIdx ) );
		return result.toString();
	}

	/**
	 * private openConnections()   methods
	 * Open DB connections
	 */
	private boolean openConnections()
	{
		boolean bOk = true ;
		strError = new String() ;

		// A caller connection skips the pool entirely, and the method returns true.
		if (!bSetConnection){
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CGE_REPORT_COSTS") ;
			} catch (Exception    excp){
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}
		}
		return bOk ;
	}


	/**
	 * private closeConnections()   methods
	 * Close DB connections
	 */
	private boolean closeConnections()
	{
		boolean bOk = true ;
		strError = new String() ;

		if (!bSetConnection){

			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_INIT_CGE_REPORT_COSTS", conndbcencom) ;
			}
			catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n" ;
				bOk = false ;
			}

			// Cleared even if freeing failed, so openConnections requests a new pooled connection
			// next time.
			conndbcencom = null ;
		}
		return bOk ;
	}


	/**
	 * private executeQuerys method
	 * Execute query system
	 */

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector     vResultSetAux   ;
			vResultSetAux = new Vector(2) ;
			Vector     vResultSetQuery ;

			//
            // QUERY CENCMB_GET_CGE_REPORT_COSTS_SIMULATIONS_QUERY
			//

			{

				vResultSetQuery = new Vector(2) ;
				vResultSetQuery.add(0, "CENCMB_GET_CGE_REPORT_COSTS_SIMULATIONS_QUERY") ;

				// Runs the simulations query first; if it throws, the price query is not run and
				// vResultSet keeps the previous Vector.
				vResultSetQuery.add(1, psSimulations.executeQuery()) ;

				vResultSetAux.add(0, vResultSetQuery) ;

			}
			//
            // QUERY CENCMB_GET_CGE_REPORT_COSTS_PMOL_QUERY
			//

			{

				vResultSetQuery = new Vector(2) ;
				vResultSetQuery.add(0, "CENCMB_GET_CGE_REPORT_COSTS_PMOL_QUERY") ;

				vResultSetQuery.add(1, psPmol.executeQuery()) ;

				vResultSetAux.add(1, vResultSetQuery) ;

			}
			// Assigned only after both queries succeed, so getResults never sees a half-filled
			// Vector from this run.
			vResultSet = vResultSetAux ;

			return true ;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString()) ;
		}
		catch (Exception ex)
		{
			// Any non-SQL failure maps to code -2.
			throw new GcqsQuerySystemException(-2, ex.toString()) ;
		}
	}



}
