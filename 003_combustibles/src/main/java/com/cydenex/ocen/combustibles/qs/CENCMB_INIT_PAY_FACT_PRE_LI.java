/*
 * Runs nine fixed read-only SQL queries on one database connection and hands back their open
 * result sets by label. The caller supplies a method name and nine argument blocks, either through
 * init or through the three-argument execute. prepare checks the block count, gets a connection
 * from the pool or uses one given to setConnection, and prepares every statement. executeQuerys
 * then binds each block and runs the queries in order, storing label and ResultSet pairs that
 * getResultSet and getResults read. closeStatements must come only after the results have been
 * read, since it closes the statements and releases a pooled connection.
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
 * Implements the IExecutorMethod contract with all working state in instance fields (statements,
 * connection, error text, last results) and no synchronization, so overlapping calls on one
 * instance would share that state.
 */
public class CENCMB_INIT_PAY_FACT_PRE_LI implements IExecutorMethod
{
  //________________________________________________________________________
  // Parse errors data
  //________________________________________________________________________
  private String strError = null;

  //________________________________________________________________________
  // Variable that stores the current method name
  //________________________________________________________________________
  private String strMethodName = null;

  //________________________________________________________________________
  // Vector that stores the values associated to the current method
  // defined arguments
  //________________________________________________________________________
  private Vector vArguments = null;

  //________________________________________________________________________
  // Vector that stores the returned query results. This vector is defined
  // in the same order those queries were defined in this method
  //________________________________________________________________________
  private Vector vResultSet = null;

  //________________________________________________________________________
  // Connections management data
  //________________________________________________________________________
  private boolean bSetConnection = false;

  //________________________________________________________________________
  // User parameters
  //________________________________________________________________________
  private String strLanguageUser = null;

  //________________________________________________________________________
  // PreparedStatement defined for each query
  //________________________________________________________________________
  private PreparedStatement  psScb = null;
  /**
   * Together with psScb above, the nine statement fields map one to one, in declaration order, to
   * the argument blocks, the result slots and the labels in getResultSet; prepare assigns each one
   * and closeStatements closes and nulls each one.
   */
  private PreparedStatement  psTcb = null;
  private PreparedStatement  psContractCurrency = null;
  private PreparedStatement  psQualityParameter = null;
  private PreparedStatement  psSupplierList = null;
  private PreparedStatement  psAvailableFuelList = null;
  private PreparedStatement  psContractCse = null;
  private PreparedStatement  psPayConceptData = null;
  private PreparedStatement  psPayFactPre = null;

  //________________________________________________________________________
  // Pool access and connections
  //________________________________________________________________________
  private Pool       refPool        = Pool.getInstance();
  /**
   * Either taken from the pool under the name dbcencom by openConnections or supplied by
   * setConnection; bSetConnection records which, and only a pooled connection is released and
   * nulled by closeConnections.
   */
  private Connection conndbcencom = null;


  //********************************************************************************
  public CENCMB_INIT_PAY_FACT_PRE_LI()
  //--------------------------------------------------------------------------------
  // Default constructor
  //********************************************************************************
  {
  }


  //********************************************************************************
  public void init(String    strMethod,          Vector vArgumentValues,
                   long      lUserId,
                   String    strUserName,
                   long      lProfileId,
                   String    strLanguage,        String strCountry)
  //--------------------------------------------------------------------------------
  // Initializes the search parameters
  //********************************************************************************
  {
    // Stored by reference with no checks here; prepare later rejects an argument Vector that does
    // not hold exactly nine blocks.
    strMethodName  = strMethod;
    // Upper-cased once and later substituted for the LAN_i18N token in each query text; a null
    // strLanguage throws NullPointerException here, and the user id, name, profile and country are
    // not kept.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments     = vArgumentValues;
  }


  //********************************************************************************
  public void setConnection(Connection conn)
  //--------------------------------------------------------------------------------
  // Sets an active connection to use during all the class lifetime
  //********************************************************************************
  {
    // A null connection is ignored, so the instance keeps whatever connection mode it already had.
    if ( conn != null )
    {
      // Runs before the swap so that a connection taken from the pool is handed back first; once
      // bSetConnection is true, closeConnections does nothing, and an earlier external connection
      // is simply replaced and left to its owner.
      closeConnections();
      conndbcencom = conn;
      // From here on openConnections and closeConnections bypass the pool, so the caller owns this
      // connection and must close it; nothing shown ever sets the flag back to false.
      bSetConnection = true;
    }
  }


  //********************************************************************************
  public Vector getMaxNumberOfRecords()
  //--------------------------------------------------------------------------------
  // Returns the maximum number of records to return of each query
  //********************************************************************************
  {
    // One entry per query, index-aligned with the result slots; every limit is 0, the same value
    // prepare passes to setMaxRows, which JDBC reads as no row limit.
    Vector vMaxNumberOfRecords = new Vector(9);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    vMaxNumberOfRecords.add(5,new Integer(0));
    vMaxNumberOfRecords.add(6,new Integer(0));
    vMaxNumberOfRecords.add(7,new Integer(0));
    vMaxNumberOfRecords.add(8,new Integer(0));
    return vMaxNumberOfRecords;
  }


  //********************************************************************************
  public ResultSet getResultSet(String strQueryName)
     throws NameNotFoundException
  //--------------------------------------------------------------------------------
  // Returns the result set corresponding to the query it label name
  //********************************************************************************
  {
    // Each label maps to a fixed slot of vResultSet, and each slot is a two-element Vector with
    // the label first, so element 1 is the open ResultSet; this needs a prior successful execute,
    // because vResultSet stays null until then.
    if ( strQueryName.equals("CENCMB_TABLE_SCB_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    if ( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);

    if ( strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);

    if ( strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);

    if ( strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);

    // The label is matched exactly as spelled here and in executeQuerys, so callers must use this
    // same spelling.
    if ( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(5)).get(1);

    if ( strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(6)).get(1);

    if ( strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(7)).get(1);

    if ( strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_QUERY") )
      return (ResultSet)((Vector)vResultSet.get(8)).get(1);

    // Any label other than the nine falls through to here, so adding a query also means adding a
    // branch with its slot index.
    throw new NameNotFoundException(
      13L , strQueryName
    );
  }


  //********************************************************************************
  public boolean execute()
     throws     GcqsQuerySystemException
  //--------------------------------------------------------------------------------
  // Executes all the defined  PreparedStatements. Uses default 1003 value for browse mode
  //********************************************************************************
  {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so by default the result sets can
    // only be read forward.
    return execute(1003);
  }


  //********************************************************************************
  public boolean execute(int nBrowseMode)
     throws     GcqsQuerySystemException
  //--------------------------------------------------------------------------------
  // Executes all the defined  PreparedStatements and receives an int attribute to
  // define the browse mode
  //********************************************************************************
  {
  	// This overload reuses the method name and arguments stored by init or by the last
  	// three-argument call, and it does not close the statements of an earlier run before prepare
  	// assigns new ones.
  	try
  	{
	    // Prepares the statements and its arguments
	    prepare(nBrowseMode);

	    // Executes the methods defined querys
	    return executeQuerys();
	  }
    catch ( GcqsQuerySystemException ex )
    {
      // Rethrown as is so that its own code, such as 6 for a wrong block count or 1 for a wrong
      // block size, reaches the caller unchanged.
      throw ex;
    }
    catch ( SQLException sqlex )
    {
      // SQL failures from prepare are wrapped with code -1 and the exception's toString text; a
      // pool connection failure also arrives here, as an SQLException built from strError.
      throw new GcqsQuerySystemException(
        -1 , sqlex.toString()
      );
    }
  }


  //********************************************************************************
  public boolean execute(String strMethod,  Vector vArgumentsParam)
     throws     GcqsQuerySystemException
  //--------------------------------------------------------------------------------
  // Executes all the defined  PreparedStatements. Uses default 1003 value for browse mode
  //********************************************************************************
  {
    // Same default as the no-argument execute: forward-only result sets.
    return execute(strMethod,vArgumentsParam,1003);
  }


  //********************************************************************************
  public boolean execute(String strMethod,  Vector vArgumentsParam,int nBrowseMode)
     throws     GcqsQuerySystemException
  //--------------------------------------------------------------------------------
  // Executes all the defined  PreparedStatements with the given method name and
  // arguments
  //********************************************************************************
  {
  	// Unlike execute(int), this first closes all nine statements and releases a pooled connection,
  	// which also closes result sets from an earlier run; prepare then takes a fresh connection
  	// from the pool.
  	try
  	{
	  	// Closes all possibly previously used statements
	  	closeStatements();

	    // Overwrites what init stored, so later calls to execute(int) reuse this method name and
	    // these arguments.
	    strMethodName  = strMethod;
	    vArguments     = vArgumentsParam;

      // Prepares the statements and its arguments
      prepare(nBrowseMode);
	    
	    // Executes the methods defined querys
      return executeQuerys();
    }
    catch ( GcqsQuerySystemException ex )
    {
    	// Keeps the code set by prepare or executeQuerys instead of rewrapping it.
    	throw ex;
    }
    catch ( SQLException sqlex )
    {
    	// Also catches the plain SQLException that closeStatements throws when a close or release
    	// fails; in that case no query runs and the caller sees code -1.
    	throw new GcqsQuerySystemException(
        -1 , sqlex.toString()
      );
    }
  }

  //********************************************************************************
  public Vector getResults()
  //--------------------------------------------------------------------------------
  // Returns the vector that holds the results
  //********************************************************************************
  {
    // Returns the live Vector of nine label and ResultSet pairs, not a copy; it is null before the
    // first successful run, and its result sets stop being usable after closeStatements, because
    // closing a JDBC statement closes its current result set.
    return vResultSet;
  }


  //********************************************************************************
  public void closeStatements()
     throws SQLException
  //--------------------------------------------------------------------------------
  // Closes all prepared statements
  //********************************************************************************
  {
    // Initialize variable to store error data
    strError = new String();
    // strError is restarted from empty so that the SQLException thrown below carries only this
    // call's messages; bError records whether any close failed.
    boolean bError = false;

    // Each statement is closed in its own try so that one failure does not stop the others; the
    // message, vendor error code and SQLState are appended as one CRLF-terminated line.
    try { if (this.psScb != null) this.psScb.close(); } catch ( SQLException sqlex )
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    // Nulled whether or not the close succeeded, so a second closeStatements call skips this
    // statement.
    this.psScb = null;
    try { if (this.psTcb != null) this.psTcb.close(); } catch ( SQLException sqlex )
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    this.psTcb = null;
    try { if (this.psContractCurrency != null) this.psContractCurrency.close(); } catch ( SQLException sqlex )
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    this.psContractCurrency = null;
    try { if (this.psQualityParameter != null) this.psQualityParameter.close(); } catch ( SQLException sqlex )
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    this.psQualityParameter = null;
    try { if (this.psSupplierList != null) this.psSupplierList.close(); } catch ( SQLException sqlex )
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    this.psSupplierList = null;
    try { if (this.psAvailableFuelList != null) this.psAvailableFuelList.close(); } catch ( SQLException sqlex )
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    this.psAvailableFuelList = null;
    try { if (this.psContractCse != null) this.psContractCse.close(); } catch ( SQLException sqlex )
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    this.psContractCse = null;
    try { if (this.psPayConceptData != null) this.psPayConceptData.close(); } catch ( SQLException sqlex )
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    this.psPayConceptData = null;
    // Last of the nine; the order has no effect on the outcome because each close is independent.
    try { if (this.psPayFactPre != null) this.psPayFactPre.close(); } catch ( SQLException sqlex )
      { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
    this.psPayFactPre = null;

    // Closes the opened connections if no error was detected, otherwise throws
    if ( bError || !( closeConnections() ) )
    {
      // Because of short-circuit evaluation, closeConnections runs only when every statement
      // closed cleanly; after a statement failure the pooled connection stays assigned and the
      // message lists the statement errors, and when the release itself fails, closeConnections
      // has already reset strError, so the message holds only that error.
      throw new SQLException(strError);
    }
  }


  //********************************************************************************
  private void prepare(int nBrowseMode)
  //--------------------------------------------------------------------------------
  // Prepares the statements, defining also the querys
  //********************************************************************************
    throws SQLException, GcqsQuerySystemException
  {
    // Verifies arguments number against querys number
    if ( vArguments.size() != 9 )
      throw new GcqsQuerySystemException (
        6L , "Arguments blocks and number queries do not match"
      );

    // Setups the database connections
    if ( ! ( openConnections() ) )
      throw new SQLException(strError);

    //________________________________________________________________________
    // Defining query labeled as CENCMB_TABLE_SCB_QUERY
    //________________________________________________________________________
    String sQueryToken0 =
       	"SELECT " +
    		"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
    		"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
    		"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
    		"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "+
    	"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE "+
    	"WHERE "+
    	"NVL(COD_IDIOMA, ? ) = ?";
    // Query 0 lists fuel subtypes; by this point prepare has already required nine blocks (code 6)
    // and opened the connection. NVL(COD_IDIOMA, ?) = ? with one value bound twice keeps rows
    // whose language is null or equal to it: with 'ES', a null COD_IDIOMA becomes 'ES' and passes,
    // while 'EN' is dropped. replaceLanguage swaps each LAN_i18N for the upper-cased user
    // language, and a text without the token comes back unchanged.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // Every statement is prepared with the caller's result set type and CONCUR_READ_ONLY, so its
    // rows can be read but not updated.
    psScb =
      conndbcencom.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // A limit of 0 means no row cap under JDBC; every query here uses it.
    psScb.setMaxRows(0);

    //________________________________________________________________________
    // Defining query labeled as CENCMB_TABLE_TCB_QUERY
    //________________________________________________________________________
    String sQueryToken1 =
       	"SELECT "+
       		"N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA "+
       	"FROM CENBDT_V_TIPO_COMBUSTIBLE "+

      	"WHERE "+
      	"NVL(COD_IDIOMA, ? ) = ?";
    // Query 1 lists fuel types with the same null-or-equal language filter as query 0, and both
    // placeholders are bound from a single value.
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    psTcb =
      conndbcencom.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psTcb.setMaxRows(0);

    //________________________________________________________________________
    // Defining query labeled as CENCMB_GET_CONTRACT_CURRENCY_QUERY
    //________________________________________________________________________
    String sQueryToken2 =
       	"SELECT "+
       		"CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , "+
       		"CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE "+
       	"FROM CENBDT_V_MONEDAS";
    // Query 2 lists currency codes and names and has no placeholders, so its argument block must
    // be an empty Vector.
    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
    psContractCurrency =
      conndbcencom.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psContractCurrency.setMaxRows(0);

    //________________________________________________________________________
    // Defining query labeled as CENCMB_GET_QUALITY_PARAMETER_QUERY
    //________________________________________________________________________
    String sQueryToken3 =
       	"SELECT "+
       		"CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , "+
       		"CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , "+
       		"CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , "+
       		"CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , "+
       		"CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , "+
       		"CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  "+
       		// Description and unit abbreviation separated by a line break, for lists that wrap the text
       		"CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "+
       	"FROM "+
       		"CENBDM_V_MEDIDAS "+
       	"WHERE "+
       		"CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 "+
       		"OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 "+
       	"ORDER BY "+
       		"CENBDM_V_MEDIDAS.COD_MEDIDA";
    // Query 3 lists measures of two measure types, ordered by measure code; DESYUNIDAD joins the
    // description and the unit abbreviation with CHR(13) and CHR(10), a carriage return and a line
    // feed. It has no placeholders, so block 3 must be empty.
    sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
    psQualityParameter =
      conndbcencom.prepareStatement(sQueryToken3,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psQualityParameter.setMaxRows(0);

    //________________________________________________________________________
    // Defining query labeled as CENCMB_GET_SUPPLIER_LIST_QUERY
    //________________________________________________________________________
    String sQueryToken4 =
       	"SELECT TEMP_TABLE.CODIGO, "+
       		" DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',  "+
       		" TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, "+
       		" TEMP_TABLE.DESCRIPCION) AS NOMBRE, "+
       		" TEMP_TABLE.DESCRIPCION AS DESCRIPCION, "+
       		"	TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES "+
       	"FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, "+
       		" CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, "+
       		"	  CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, "+
       		" CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, "+
       		" CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, "+
       		"	 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) "+
       		"	FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB "+
       		"	WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+
       		" 	AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM "+
       		" 	AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' "+
       		" 	AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+
       		"					FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
       		"					WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
       		"					AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+
       		"	 ) AS COD_CONTRATA_INFORMES "+
       		" 	FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB "+
       		"WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA "+
       		" 	AND CD.COD_DELEGACION = CEB.COD_DELEGACION "+
       		" 	AND CEB.COD_MODULO = 'CMB' "+
       		" 	AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS "+
       		" 		FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
       		"			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
       		"			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+
       		"	 IN (SELECT ID_SECUENCIAL_ELEMENTOS "+
       		" 		FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, "+
       		" 			 COD_FUNCIONAL_PADRE "+
       		" 				FROM CENBDE_ELEMENTOS ELEM_DOWN "+
       		"				) ELEMENTOS_VIRTU "+
       		"			START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI "+
       		"			CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
       		" 			) "+
       		" 	) TEMP_TABLE, "+
       		" CENCMB_PARAM_FUNC_COMB "+
       		"WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' "+
       		"AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA "+
       		" 						FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP "+
       		" 						WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? "+
       		" 						AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) "+
       		"ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
    // Query 4 lists distinct suppliers whose delegation is linked to module CMB, and all three
    // placeholders take the same element id. Two of them find that element's company for the
    // parameter rows; the third feeds the IN test against the elements reached upward from the
    // delegation's element by CONNECT BY. When the SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S',
    // NOMBRE is the description, a dash and the external code (X and 77 give X-77); otherwise it
    // is the description alone.
    sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
    psSupplierList =
      conndbcencom.prepareStatement(sQueryToken4,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psSupplierList.setMaxRows(0);

    //________________________________________________________________________
    // Defining query labeled as CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
    //________________________________________________________________________
    String sQueryToken5 =
       	"SELECT "+
       		"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, "+
       		"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, "+
       		"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, "+
       		"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE "+
       	"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE "+
       	"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "+
       	"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "+
       	"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    // Query 5 pairs each fuel with its subtype; both views get the null-or-equal language filter,
    // so all four placeholders take the one value of block 5.
    sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
    psAvailableFuelList =
      conndbcencom.prepareStatement(sQueryToken5,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psAvailableFuelList.setMaxRows(0);

    //________________________________________________________________________
    // Defining query labeled as CENCMB_GET_CONTRACT_CSE_QUERY
    //________________________________________________________________________
    String sQueryToken6 =
       	"SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS "+
       	"FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS "+
       	"WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND "+
       	"NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
    // Query 6 lists CSE codes that appear as service concepts, with two language placeholders
    // bound from one value.
    sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
    psContractCse =
      conndbcencom.prepareStatement(sQueryToken6,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psContractCse.setMaxRows(0);

    //________________________________________________________________________
    // Defining query labeled as CENCMB_GET_PAY_CONCEPT_DATA_QUERY
    //________________________________________________________________________
    String sQueryToken7 =
       	"SELECT  "+
       	"	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , "+
       	"	CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK , "+
       	"	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , "+
       	"	CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , "+
       	"	CENCMB_CONCEPTOS_MARCO.N_SUMIN , "+
       	"	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , "+
       	"	CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , "+
       	"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , "+
       	"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , "+
       	"	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , "+
       	"	CENCMB_MARCOS_ENTREGA.COD_MARCO , "+
       	"	CENCMB_MARCOS_ENTREGA.NOM_MARCO , "+
       	"	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , "+
       	"	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , "+
       	"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "+
       	"	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , "+
       	"	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "+
       	"	CENCMB_UNIDAD_SUMIN.COD_ESTADO , "+
       	"	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "+
       	"	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "+
       	"	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "+
       	"	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "+
       	"	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB , "+
       	"	CENCMB_UNIDAD_SUMIN.FEC_ALTA , "+
       	"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP , "+
       	"	(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,"+
       	"	(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,"+
       	"	(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,"+
       	"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO , "+
       	"	CENCMB_CONTRATOS_COMB.DEFIN_LOTE , "+
       	"	CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , "+
       	"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA , "+
       	"	DECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION , "+
       	"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO , "+
       	"	DECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,"+
       	"	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE , "+
       	"	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA , "+
       	"	CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD, "+
       	// TOP limits with MAKE UP
       	"	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES "+
         	"	WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND "+
         	"	CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND "+
         	"		CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL	"+
         	")"+
         	" 	+ "+
          "	(SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US "+
         	"	WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND "+
         	"	CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND "+
         	"		CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,"+
       	// TOP limits with CARRY FORWARD
       	"	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES "+
         	"	WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND "+
         	"	CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND "+
         	"		CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL	"+
         	")"+
         	" 	+ "+
          "	(SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US "+
         	"	WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND "+
         	"	CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND "+
         	"		CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD "+
       	"FROM "+
       	"	CENCMB_UNIDAD_SUMIN , "+
       	"	CENCMB_MARCOS_ENTREGA , "+
       	"	CENCMB_CONCEPTOS_MARCO , "+
       	"	CENCMB_CONT_SERVICIOS , "+
       	"	CENCMB_CONTRATOS , "+
       	"	CENCMB_CONTRATOS_COMB , "+
       	"	CENCMB_CONT_COMB_ALMAC , "+
       	"	CENCMB_CONTMARCO_COMB , "+
       	"	CENCMB_CONT_SOLICITUDES "+
       	"WHERE "+
       	"	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? "+
       	"	AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA "+
       	"	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+

       	"	AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS "+
       	"	AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS "+
       	"	AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB "+

       	"	AND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS "+

       	"	AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "+
       	"	AND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL "+
       	"		OR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' "+
       	"		OR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' "+
       	"			AND "+
       	"			(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS "+
       	"				AND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC) "+
        // Delivery frames of type 'VE' are also accepted
       	"			OR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )"+
       	"		) "+
        "	AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "+
        "	AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
    // Query 7 loads one pay concept by N_CONCEPTOS_MARCO, its only placeholder, outer-joined to
    // contracts, service contracts and fuel contracts. The nested DECODEs prefer the service
    // contract and then the contract: CODIGO is the service contract code when N_CONT_SERVICIOS is
    // set, else the contract code when N_CONTRATOS is set, else empty. NUM_MARCOS is NUM_NIVEL
    // minus one for frame types EC, EA and VE, so level 3 gives 2 for EC and 3 for other types.
    sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
    // For contracts of type MAR, a row is kept only when the warehouse contract matches the
    // frame's delivery warehouse or the frame type is VE. Solicitations of type PRO are left out
    // of the outer join, and the two CLAUSULAS columns add contract TOP limits to unit TOP clauses
    // that have a make-up or carry-forward validity.
    psPayConceptData =
      conndbcencom.prepareStatement(sQueryToken7,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    psPayConceptData.setMaxRows(0);

    //________________________________________________________________________
    // Defining query labeled as CENCMB_GET_PAY_FACT_PRE_QUERY
    //________________________________________________________________________
    String sQueryToken8 =
       	"SELECT  "+
         "	DISTINCT CENCMB_PREFACTURAS.N_PREFACTURAS AS N_ELEMENTO , "+
         "	CENCMB_PREFACTURAS.N_GRUPO_DESVIOS , "+
         "	CENCMB_GRUPO_DESVIOS.COD_DESVIO , "+
       	"	CENCMB_PREFACTURAS.OPTIMIST_LOCK , "+
       	"	CENCMB_PREFACTURAS.COD_PREFAC AS CODIGO , "+
       	"	CENCMB_PREFACTURAS.COD_VERSION , "+
       	"	CENCMB_PREFACTURAS.COD_ESTADO , "+
       	"	CENCMB_PREFACTURAS.COD_TIPO_PREF AS TIPO , "+
       	"	NVL ( CENCMB_PREFACTURAS.N_MONEDA_PREF , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA , "+
       	"	CENCMB_PREFACTURAS.FEC_DESDE , "+
       	"	CENCMB_PREFACTURAS.FEC_HASTA , "+
       	"	CENCMB_PREFACTURAS.FEC_ALTA , "+
       	"	CENCMB_PREFACTURAS.CANTIDAD , "+
       	"	CENCMB_PREFACTURAS.COD_UNIDAD , "+
       	"	CENCMB_PREFACTURAS.PORC_IVA , "+
       	"	CENCMB_PREFACTURAS.IMP_PREFACT AS IMPORTE , "+
       	"	CENCMB_PREFACTURAS.IMP_PREFACT_SIST AS IMPORTE_SIST , "+
       	"	CENCMB_PREFACTURAS.IMP_PREFACT2 AS IMPORTE2 , "+
       	"	CENCMB_PREFACTURAS.FEC_TIP_CAMBIO, "+
       	"	CENCMB_PREFACTURAS.COD_TIPO_CAMBIO , "+
       	"	CENCMB_PREFACTURAS.PRECIO_MEDIO , "+
       	"	CENCMB_PREFACTURAS.FEC_REGUL , "+
       	"	CENCMB_PREFACTURAS.COD_TERM_EN , "+
       	"	CENCMB_PREFACTURAS.CANTIDAD_SOL , "+
       	"	CENCMB_PREFACTURAS.SUS , "+
       	"	CENCMB_PREFACTURAS.COD_PERIODO , "+
       	"	CENCMB_PREFACTURAS.N_PREFAC_VERSION , "+
       	"	NVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX , "+
       	"	CENCMB_PREFACTURAS.CALIDAD_ESTIMADA "+
       	"FROM "+
       	"	CENCMB_PREFACTURAS , "+
       	"	CENCMB_GRUPO_DESVIOS , "+
       	"	CENCMB_UNIDAD_SUMIN , "+
       	"	CENCMB_CONTRATOS_COMB , "+
       	"	CENCMB_CONT_ENTREGAS , "+
       	"	CENCMB_CONT_ENT_PENALIZ A , "+
       	"	CENCMB_CONT_ENT_PENALIZ B , "+
       	"	CENCMB_CONT_SOLICITUDES "+
       	"WHERE "+
       	"	CENCMB_PREFACTURAS.N_PREFACTURAS=? "+
       	"	AND CENCMB_PREFACTURAS.COD_VERSION=? "+
       	"	AND CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_PREFACTURAS.N_GRUPO_DESVIOS "+
       	"	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREFACTURAS.N_UNIDAD_SUMIN "+
       	"	AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "+
       	"	AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "+
       	"	AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES "+
       	"	AND A.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES "+
       	"	AND B.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS";
    // Query 8 loads one prefactura by number and version. N_MONEDA falls back to the fuel contract
    // currency when the prefactura has none, and LIM_MAX takes the penalty limit tied to the
    // solicitation (A) before the one tied to the delivery contract (B); DISTINCT collapses
    // duplicate rows from the joins.
    sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
    psPayFactPre =
      conndbcencom.prepareStatement(sQueryToken8,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // executeQuerys binds and runs these nine statements in the same order they were prepared
    // here.
    psPayFactPre.setMaxRows(0);
  }


  //********************************************************************************
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  //--------------------------------------------------------------------------------
  // Replaces in the string aInput all occurrences of substring aOldPattern with
  // substring aNewPattern.
  //********************************************************************************
  {
    // An empty pattern leaves the input unchanged
    if ( aOldPattern.equals("") ) { return aInput; }

    // Generates a string buffer to retrieve data
    StringBuffer result = new StringBuffer();

    // Scans the string searching occurrences of aOldPattern and
    // replacing each coincidence
    int startIdx = 0;
    // startIdx marks the first character not yet copied; idxOld is the next match at or after it.
    int idxOld   = 0;
    // Matches are found left to right without overlap: for 'x LAN_i18N y LAN_i18N' with new value
    // ES, the loop runs twice and yields 'x ES y ES'. The empty-pattern guard above matters here,
    // because indexOf with an empty pattern would keep matching at startIdx without advancing.
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
    {
      // Grabs the non matching part of the input, including the
      // new replacing pattern
      result.append( aInput.substring(startIdx, idxOld) );
      // StringBuffer appends a null aNewPattern as the text null.
      result.append( aNewPattern );

      // Moves the pointers position for the next search
      startIdx = idxOld + aOldPattern.length();
    }

    // Appends the rest of the input string
    result.append( aInput.substring(startIdx) );

    // Returns the resulting string
    return result.toString();
  }


  //********************************************************************************
  private boolean openConnections()
  //--------------------------------------------------------------------------------
  // Tries to connect to the defined database
  //********************************************************************************
  {
    // Returns true when a connection is held or owned by the caller; on failure it returns false
    // with the reason in strError, which prepare turns into an SQLException.
    boolean bOk = true;

    // Initialize variable to store error data
    strError = new String();

    // With an external connection the pool is never consulted.
    if ( ! bSetConnection )
    {
      try
      {
        // Borrows only when no connection is held, so repeated execute(int) calls reuse the same
        // pooled connection; the second argument is the class label passed to the pool.
        if ( this.conndbcencom   == null )  this.conndbcencom   = refPool.getConnection("dbcencom",  "CENCMB_INIT_PAY_FACT_PRE_LI");
      }
      catch (Exception excp)
      {
        // Any exception from the pool is caught, unchecked ones included, so failure is reported
        // only through the return value and strError.
        strError += "Msg=" + excp.getMessage() +
                    "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }


  //********************************************************************************
  private boolean closeConnections()
  //--------------------------------------------------------------------------------
  // Closes the connection to the defined database
  //********************************************************************************
  {
    // Returns false only when the pool release throws; strError is reset first, which discards any
    // text written earlier by the caller.
    boolean bOk = true;

    // Initialize variable to store error data
    strError = new String();

    // An external connection is neither released nor nulled here; it belongs to whoever called
    // setConnection.
    if ( ! bSetConnection )
    {
      try
      {
        // Given back under the same pool name and class label used to borrow it.
        if ( this.conndbcencom != null )  this.refPool.freeConnection("dbcencom",  "CENCMB_INIT_PAY_FACT_PRE_LI", this.conndbcencom);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() +
                    "\r\n";
        bOk = false;
      }

      // Nulled even when the release failed, so the next openConnections borrows a new connection
      // instead of reusing this one.
      conndbcencom   = null;
    }

    return bOk;
  }


  //********************************************************************************
  private boolean executeQuerys()
     throws     GcqsQuerySystemException
  //--------------------------------------------------------------------------------
  // Binds the argument values and executes all the defined queries
  //********************************************************************************
  {
    // Binds each argument block to its statement and runs the nine queries in slot order, building
    // a new result vector; a failure part way through leaves vResultSet as it was, while result
    // sets already opened in this run stay open on their statements.
    try
    {
      // Initializes the querys result set
      Vector vResultSetAux = new Vector(9);

      //________________________________________________________________________
      //
      // Defines a query labeled as CENCMB_TABLE_SCB_QUERY
      //
      //________________________________________________________________________

      // Captures the query argument values
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // Each block must be a Vector sized to its query's distinct values, one here; a wrong size
      // throws code 1 before binding, and a block that is not a Vector, or a value that is not a
      // String, raises ClassCastException, reported as code -2.
      if ( vQueryArgument.size() != 1 )
        throw new GcqsQuerySystemException (
          1L , "Invalid number of arguments"
        );

      // Replaces the values of the current statement
      psScb.setString(1, (String)vQueryArgument.get(0));
      // The one language value fills both placeholders of the null-or-equal filter.
      psScb.setString(2, (String)vQueryArgument.get(0));

      // Each result entry is a two-element Vector with the label first and the ResultSet second,
      // the layout getResultSet reads.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
      // The query runs as soon as its block is bound, before later blocks are checked, so a size
      // error in block 8 arrives after eight queries have already run.
      vResultSetQuery.add(1,psScb.executeQuery());
      // Adding at an explicit index works only because entries go in order 0 to 8; a gap would
      // throw ArrayIndexOutOfBoundsException, caught below as code -2.
      vResultSetAux.add(0,vResultSetQuery);

      //________________________________________________________________________
      //
      // Defines a query labeled as CENCMB_TABLE_TCB_QUERY
      //
      //________________________________________________________________________

      // Captures the query argument values
      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      // Block 1 also holds exactly one value, the language filter for fuel types.
      if ( vQueryArgument1.size() != 1 )
        throw new GcqsQuerySystemException (
          1L , "Invalid number of arguments"
        );

      // Replaces the values of the current statement
      psTcb.setString(1, (String)vQueryArgument1.get(0));
      psTcb.setString(2, (String)vQueryArgument1.get(0));

      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENCMB_TABLE_TCB_QUERY");
      vResultSetQuery1.add(1,psTcb.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);

      //________________________________________________________________________
      //
      // Defines a query labeled as CENCMB_GET_CONTRACT_CURRENCY_QUERY
      //
      //________________________________________________________________________

      // Captures the query argument values
      Vector vQueryArgument2 = (Vector)vArguments.get(2);
      // Blocks 2 and 3 must be empty Vectors because their queries have no placeholders; any value
      // in them is an error, code 1.
      if ( vQueryArgument2.size() != 0 )
        throw new GcqsQuerySystemException (
          1L , "Invalid number of arguments"
        );

      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY");
      vResultSetQuery2.add(1,psContractCurrency.executeQuery());
      vResultSetAux.add(2,vResultSetQuery2);

      //________________________________________________________________________
      //
      // Defines a query labeled as CENCMB_GET_QUALITY_PARAMETER_QUERY
      //
      //________________________________________________________________________

      // Captures the query argument values
      Vector vQueryArgument3 = (Vector)vArguments.get(3);
      if ( vQueryArgument3.size() != 0 )
        throw new GcqsQuerySystemException (
          1L , "Invalid number of arguments"
        );

      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
      vResultSetQuery3.add(1,psQualityParameter.executeQuery());
      vResultSetAux.add(3,vResultSetQuery3);

      //________________________________________________________________________
      //
      // Defines a query labeled as CENCMB_GET_SUPPLIER_LIST_QUERY
      //
      //________________________________________________________________________

      // Captures the query argument values
      Vector vQueryArgument4 = (Vector)vArguments.get(4);
      // Block 4 holds one element id as text; it is parsed through Double and truncated, so '1234'
      // and '1234.0' both bind 1234 and '12.9' binds 12. A non-numeric value throws
      // NumberFormatException, which surfaces as code -2.
      if ( vQueryArgument4.size() != 1 )
        throw new GcqsQuerySystemException (
          1L , "Invalid number of arguments"
        );

      // Replaces the values of the current statement
      psSupplierList.setLong(1, new Double((String)vQueryArgument4.get(0)).longValue()
      );
      // Replaces the values of the current statement
      psSupplierList.setLong(2, new Double((String)vQueryArgument4.get(0)).longValue()
      );
      // Replaces the values of the current statement
      psSupplierList.setLong(3, new Double((String)vQueryArgument4.get(0)).longValue()
      );

      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
      vResultSetQuery4.add(1,psSupplierList.executeQuery());
      vResultSetAux.add(4,vResultSetQuery4);

      //________________________________________________________________________
      //
      // Defines a query labeled as CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
      //
      //________________________________________________________________________

      // Captures the query argument values
      Vector vQueryArgument5 = (Vector)vArguments.get(5);
      // Block 5 supplies one language value for all four placeholders, two for each joined view.
      if ( vQueryArgument5.size() != 1 )
        throw new GcqsQuerySystemException (
          1L , "Invalid number of arguments"
        );

      // Replaces the values of the current statement
      psAvailableFuelList.setString(1, (String)vQueryArgument5.get(0));
      psAvailableFuelList.setString(2, (String)vQueryArgument5.get(0));
      psAvailableFuelList.setString(3, (String)vQueryArgument5.get(0));
      psAvailableFuelList.setString(4, (String)vQueryArgument5.get(0));

      Vector vResultSetQuery5 = new Vector(2);
      vResultSetQuery5.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
      vResultSetQuery5.add(1,psAvailableFuelList.executeQuery());
      vResultSetAux.add(5,vResultSetQuery5);

      //________________________________________________________________________
      //
      // Defines a query labeled as CENCMB_GET_CONTRACT_CSE_QUERY
      //
      //________________________________________________________________________

      // Captures the query argument values
      Vector vQueryArgument6 = (Vector)vArguments.get(6);
      // Block 6 supplies one language value for both CSE placeholders.
      if ( vQueryArgument6.size() != 1 )
        throw new GcqsQuerySystemException (
          1L , "Invalid number of arguments"
        );

      // Replaces the values of the current statement
      psContractCse.setString(1, (String)vQueryArgument6.get(0));
      psContractCse.setString(2, (String)vQueryArgument6.get(0));

      Vector vResultSetQuery6 = new Vector(2);
      vResultSetQuery6.add(0,"CENCMB_GET_CONTRACT_CSE_QUERY");
      vResultSetQuery6.add(1,psContractCse.executeQuery());
      vResultSetAux.add(6,vResultSetQuery6);

      //________________________________________________________________________
      //
      // Defines a query labeled as CENCMB_GET_PAY_CONCEPT_DATA_QUERY
      //
      //________________________________________________________________________

      // Captures the query argument values
      Vector vQueryArgument7 = (Vector)vArguments.get(7);
      // Block 7 is the pay concept number, parsed through Double and truncated like the element
      // id.
      if ( vQueryArgument7.size() != 1 )
        throw new GcqsQuerySystemException (
          1L , "Invalid number of arguments"
        );

      // Replaces the values of the current statement
      psPayConceptData.setLong(1, new Double((String)vQueryArgument7.get(0)).longValue()
      );

      Vector vResultSetQuery7 = new Vector(2);
      vResultSetQuery7.add(0,"CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
      vResultSetQuery7.add(1,psPayConceptData.executeQuery());
      vResultSetAux.add(7,vResultSetQuery7);

      //________________________________________________________________________
      //
      // Defines a query labeled as CENCMB_GET_PAY_FACT_PRE_QUERY
      //
      //________________________________________________________________________

      // Captures the query argument values
      Vector vQueryArgument8 = (Vector)vArguments.get(8);
      // Block 8 needs two values, the prefactura number first and then its version, each parsed
      // through Double into a long; swapping them selects a different row or none.
      if ( vQueryArgument8.size() != 2 )
        throw new GcqsQuerySystemException (
          1L , "Invalid number of arguments"
        );

      // Replaces the values of the current statement
      psPayFactPre.setLong(1, new Double((String)vQueryArgument8.get(0)).longValue()
      );
      // Replaces the values of the current statement
      psPayFactPre.setLong(2, new Double((String)vQueryArgument8.get(1)).longValue()
      );

      Vector vResultSetQuery8 = new Vector(2);
      vResultSetQuery8.add(0,"CENCMB_GET_PAY_FACT_PRE_QUERY");
      vResultSetQuery8.add(1,psPayFactPre.executeQuery());
      vResultSetAux.add(8,vResultSetQuery8);


      // Stores the implied querys data
      vResultSet = vResultSetAux;
      // Every failure path throws instead of returning, so this method only ever returns true and
      // callers rely on the exception.
      return true;
    }
    catch ( SQLException sqlex )
    {
      // JDBC errors from binding or executing become code -1 with the SQLException text.
      throw new GcqsQuerySystemException (
        -1 , sqlex.toString()
      );
    }
    catch ( GcqsQuerySystemException ex )
    {
      // Placed after the SQLException branch; it rethrows the code 1 size errors unchanged so that
      // the generic branch below does not rewrap them.
      throw ex;
    }
    catch ( Exception ex )
    {
      // Everything else, such as NumberFormatException or ClassCastException from a badly formed
      // block, becomes code -2 with the exception's toString text.
      throw new GcqsQuerySystemException (
        -2, ex.toString()
      );
    }
  }
}
