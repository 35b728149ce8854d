/*
 * Runs sixteen fixed read-only SQL queries as one batch and hands back their result sets by query
 * name: one delivery with its related records, one quality sample, that sample's result rows, and
 * a set of code lists. A caller stores the language and the sixteen argument blocks through init,
 * or passes the method name and blocks to the three-argument execute. prepare then opens or reuses
 * a connection and prepares every statement, and executeQuerys binds each block and runs the
 * statements in fixed order. The results are kept in vResultSet as sixteen blocks of query name
 * and ResultSet, read through getResultSet or getResults. closeStatements ends the statements and
 * their result sets, and returns a pooled connection unless setConnection supplied one.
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
 * Each instance holds one connection, sixteen statements and the last batch of results in plain
 * fields that every method reads and writes, and none of the methods are synchronized, so an
 * instance serves one caller at a time.
 */
public class CENCMB_INIT_DEL_SAMPLE implements IExecutorMethod
{
	// private data
private String strError     			 = null;
private String strMethodName 			 = null;
/**
 * Sixteen argument blocks, one Vector per query in the order executeQuerys runs them; each block
 * holds strings and must have the exact size its query expects, checked before binding.
 */
private Vector vArguments 				 = null;
/**
 * Null until the first fully successful executeQuerys; after that it holds sixteen blocks of query
 * name and ResultSet at indexes 0 to 15. It is replaced only when a whole batch succeeds, so a
 * failed run leaves the previous results in place.
 */
private Vector vResultSet               = null;
/**
 * Becomes true once setConnection hands in a connection; from then on openConnections and
 * closeConnections leave conndbcencom alone, so closing it is up to the caller that supplied it.
 */
private boolean bSetConnection         = false;
/**
 * Holds the language as init upper-cased it; prepare passes it to replaceLanguage as the text that
 * replaces the LAN_i18N token.
 */
private String strLanguageUser       = null;
	
/**
 * One statement per query, created by prepare on conndbcencom and closed and set to null by
 * closeStatements; each one's result set stays readable only while the statement is open.
 */
private PreparedStatement eenStatement = null;
private PreparedStatement eexStatement = null;
private PreparedStatement ejaStatement = null;
private PreparedStatement lmuStatement = null;
private PreparedStatement menStatement = null;
private PreparedStatement penStatement = null;
private PreparedStatement scbStatement = null;
private PreparedStatement talStatement = null;
private PreparedStatement tanStatement = null;
private PreparedStatement tcbStatement = null;
private PreparedStatement tmoStatement = null;
private PreparedStatement tmuStatement = null;
private PreparedStatement fuelListStatement = null;
private PreparedStatement delDeliveryStatement = null;
private PreparedStatement delSampleQualityStatement = null;
private PreparedStatement delSampleStatement = null;


  // private objects

  

private Pool                refPool     = Pool.getInstance();
/**
 * Either borrowed from the pool entry dbcencom or supplied through setConnection; null means no
 * connection is held and the next openConnections borrows one.
 */
private Connection          conndbcencom  = null;

	// public methods
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
	                String strLanguage, String strCountry)
{
	strMethodName = strMethod;
	// Upper-casing here means the language is always substituted in capitals, e.g. es becomes ES;
	// a null language throws NullPointerException at this call.
	strLanguageUser=strLanguage.toUpperCase();
	// The blocks are kept by reference; their count and sizes are only checked later, in prepare
	// and executeQuerys.
	vArguments = vArgumentValues;
}

public void setConnection(java.sql.Connection conn)
{
	// A null connection is ignored, so the instance keeps whatever connection source it already
	// had.
	if(conn != null)
	{
		// Frees a connection borrowed from the pool before adopting the new one; this only acts
		// while bSetConnection is still false, because once it is true closeConnections does
		// nothing.
		closeConnections();
		conndbcencom = conn;
		// No code in this class sets the flag back to false, so from here on this instance never
		// borrows from the pool again.
		bSetConnection = true;
	}
}

public Vector getMaxNumberOfRecords()
{
/* Amount of data expected to be returned by each query, according with
its corresponding management of consultment
the each element is int values showing data amount */
	Vector vMaxNumberOfRecords = new Vector(16);
		
	// One entry per query, at the same index as its result block; every entry is 0, the same value
	// prepare passes to setMaxRows, which JDBC treats as no row limit.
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
		
	vMaxNumberOfRecords.add(13, new Integer(0));
		
	vMaxNumberOfRecords.add(14, new Integer(0));
		
	vMaxNumberOfRecords.add(15, new Integer(0));
		
	return(vMaxNumberOfRecords);
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
	// Each name maps to a fixed index from 0 to 15, in the same order executeQuerys fills the
	// blocks, and element 1 of the block is the ResultSet. This is only valid after a successful
	// execute, because before that vResultSet is null and a known name throws
	// NullPointerException.
	if(strQueryName.equals("CENCMB_TABLE_EEN_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_EEX_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_EJA_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_LMU_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_PEN_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_TAL_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_TAN_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(8)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(9)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_TMO_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(10)).get(1);
		
	if(strQueryName.equals("CENCMB_TABLE_TMU_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(11)).get(1);
		
	// The comparison uses equals, so the caller's name must match this spelling exactly, including
	// case.
	if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(12)).get(1);
		
	if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(13)).get(1);
		
	if(strQueryName.equals("CENCMB_GET_DEL_SAMPLE_SINGLE_QUALITY_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(14)).get(1);
		
	if(strQueryName.equals("CENCMB_GET_DEL_SAMPLE_SINGLE_QUERY"))
		return (ResultSet)((Vector)vResultSet.get(15)).get(1);
		
	// Any other name, including one that differs only in case, raises NameNotFoundException with
	// code 13.
	throw new NameNotFoundException(13, strQueryName);
}
		
public boolean execute() throws GcqsQuerySystemException

/*Execute the method in CONSULTMENT mode: result set isn't sensible*/
{
	// Forward-only result sets can be read once, from the first row to the last; callers that need
	// another cursor type use execute(int) with a different ResultSet type constant.
	return(execute(ResultSet.TYPE_FORWARD_ONLY));
}

public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
{
	try
	{
		// Unlike the three-argument form, this does not close earlier statements first, and it
		// relies on the language and arguments already stored by init.
		prepare(nBrowseMode); // here for reutilization
			
		// A GcqsQuerySystemException passes through unchanged, while an SQLException from prepare
		// is wrapped with code -1 and the exception's text.
		return(executeQuerys());
	}
	catch(GcqsQuerySystemException ex){throw (ex);}
	catch(SQLException ex){throw new GcqsQuerySystemException(-1, ex.toString());}
}
		
		
		
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
{
	return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
}

public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{
	try
	{
		// Closing first ends the previous batch's statements and result sets and, for a pooled
		// connection, returns it, so prepare borrows a fresh one. If any close fails, the
		// SQLException is wrapped as code -1 before the new arguments are stored.
		closeStatements(); // Necesary for reuse
		strMethodName = strMethod;
		// This replaces the arguments given to init, but the language stays as init set it.
		vArguments = vArgumentsParam;
		prepare(nBrowseMode); // here for reutilization
		return(executeQuerys());
	}
	catch(GcqsQuerySystemException ex){throw (ex);}
	catch(SQLException ex){throw new GcqsQuerySystemException(-1, ex.toString());}
}

public Vector getResults()
{
	// Returns the field itself, so callers see the same blocks that getResultSet reads, and the
	// result sets inside become unreadable once closeStatements runs.
	return vResultSet;
}

public void closeStatements() throws SQLException
{
	// strError is reset so that its text describes only this close pass.
	strError = new String();
	// bError records whether any close failed; every statement is still closed and set to null, so
	// one failure does not leave later statements open.
	boolean bError = false;
		
	// Closing a statement also closes its current ResultSet, so this query's entry in vResultSet
	// can no longer be read afterwards.
	try{if(eenStatement != null) eenStatement.close();}
	catch(SQLException sqlex)
	{
		// Each failure appends one line ending in CRLF with the message, vendor error code and SQL
		// state, so several failures build a multi-line report in strError.
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	// Setting the field to null even after a failed close means a repeated closeStatements call
	// skips this statement.
	eenStatement = null;
		
	try{if(eexStatement != null) eexStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	eexStatement = null;
		
	try{if(ejaStatement != null) ejaStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	ejaStatement = null;
		
	try{if(lmuStatement != null) lmuStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	lmuStatement = null;
		
	try{if(menStatement != null) menStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	menStatement = null;
		
	try{if(penStatement != null) penStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	penStatement = null;
		
	try{if(scbStatement != null) scbStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	scbStatement = null;
		
	try{if(talStatement != null) talStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	talStatement = null;
		
	try{if(tanStatement != null) tanStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	tanStatement = null;
		
	try{if(tcbStatement != null) tcbStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	tcbStatement = null;
		
	try{if(tmoStatement != null) tmoStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	tmoStatement = null;
		
	try{if(tmuStatement != null) tmuStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	tmuStatement = null;
		
	// The last four statements follow the same close-then-null pattern as the code-list statements
	// above.
	try{if(fuelListStatement != null) fuelListStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	fuelListStatement = null;
		
	try{if(delDeliveryStatement != null) delDeliveryStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	delDeliveryStatement = null;
		
	try{if(delSampleQualityStatement != null) delSampleQualityStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	delSampleQualityStatement = null;
		
	try{if(delSampleStatement != null) delSampleStatement.close();}
	catch(SQLException sqlex)
	{
		strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
		", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}
	delSampleStatement = null;
		
		
	// The short-circuit matters here. When a statement close failed, closeConnections is not
	// called and strError keeps the statement messages. Otherwise closeConnections runs, resets
	// strError and fills it only with a pool error. For a connection supplied through
	// setConnection it returns true and leaves that connection open.
	if(bError || !closeConnections()) throw new SQLException(strError);
}

private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
	// The block count is checked before a connection is opened, so a list of, say, 15 blocks fails
	// with code 6 without borrowing from the pool; the size of each block is checked later in
	// executeQuerys.
	if(vArguments.size() != 16) // validates arguments number
		throw new GcqsQuerySystemException(6,
		                                   "Arguments blocks and number queries do not match");
		                                       
	// openConnections reports pool failures through strError instead of throwing, so that text is
	// rethrown here as an SQLException, which the execute methods wrap with code -1.
	if(!openConnections()) throw new SQLException(strError);
	String eenSql = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EEN ORDER BY ORDEN";

	// Every LAN_i18N token in the SQL is replaced with the user's language before preparing; the
	// same call is applied to each statement below.
	eenSql=replaceLanguage(eenSql, "LAN_i18N", strLanguageUser);	
	// nBrowseMode sets the result set type, e.g. TYPE_FORWARD_ONLY from the no-argument execute,
	// and every statement is opened read-only.
	eenStatement = conndbcencom.prepareStatement(eenSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	// Zero is the JDBC value for no row limit, and it matches the zeros from
	// getMaxNumberOfRecords.
	eenStatement.setMaxRows(0);
		
	String eexSql = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EEX";

	eexSql=replaceLanguage(eexSql, "LAN_i18N", strLanguageUser);	
	eexStatement = conndbcencom.prepareStatement(eexSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	eexStatement.setMaxRows(0);
		
	String ejaSql = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EJA";

	ejaSql=replaceLanguage(ejaSql, "LAN_i18N", strLanguageUser);	
	ejaStatement = conndbcencom.prepareStatement(ejaSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ejaStatement.setMaxRows(0);
		
	String lmuSql = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_LMU";

	lmuSql=replaceLanguage(lmuSql, "LAN_i18N", strLanguageUser);	
	lmuStatement = conndbcencom.prepareStatement(lmuSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	lmuStatement.setMaxRows(0);
		
	// Parameter 1 is the company code, and parameters 2 and 3 are the language. The inline view
	// starts at the elements linked to that company, and CONNECT BY PRIOR COD_FUNCIONAL_PADRE =
	// COD_FUNCIONAL moves each step to the parent element. Delivery means attached to the
	// company's element or to any ancestor are therefore returned. NVL with the same language
	// bound twice keeps rows in that language and rows with no language: with ES, a null row and
	// an ES row pass, but an EN row does not.
	String menSql = "SELECT   "+                                     // SELECT DESCRIPTION+CODE+DESCRIPTION+EQ_MEDIDA_TYPE_COD
	  "CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,   "+            // N_SUB_TIPO_COMBUSTIBLE pareceria que no hace falta 
	  "CENBDT_V_MEN.CODIGO,   "+                                     // Codigo Medio Entrega 
	  "CENBDT_V_MEN.DESCRIPCION,   "+                                // Descripcion del Medio de Entrada de combustible correspondiente
	  "CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "+           // N_TIPO_COMBUSTIBLE pareceria que no hace falta
	  "CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA   "+                //  Codigo del Tipo de equipo de medida 
	"FROM   "+
	  "CENBDT_V_MEN,   "+                                            // CENBDT_V_MEN (Medios de entrega :code , description )
	  "CENCMB_SUBTIPO_MED_ENT,   "+
	  "CENBDT_SUBTIPO_COMBUSTIBLE ,   "+
	  "(   "+                                                        // Tabla derivada de codigos funcionales 
								                                     //  ID_SECUENCIAL_ELEMENTOS 
	  "SELECT    "+                                                   // elementos 
	  "ID_SECUENCIAL_ELEMENTOS   "+
	  "FROM    "+
	  "(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   "+
	  " FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   "+
	  "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
			 // Empresa 
	  "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "+
	  ") ELEMENTOS   "+
	"WHERE   "+
	  "CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "+
	  "CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO   "+
	  "AND   "+
	  "CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE   "+
	  "AND   "+
	  "NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";
		
	menSql=replaceLanguage(menSql, "LAN_i18N", strLanguageUser);	
	menStatement = conndbcencom.prepareStatement(menSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	menStatement.setMaxRows(0);
		
	String penSql = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_PEN";

	penSql=replaceLanguage(penSql, "LAN_i18N", strLanguageUser);	
	penStatement = conndbcencom.prepareStatement(penSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	penStatement.setMaxRows(0);
		
	// Both placeholders take the single language argument of block 6, using the same NVL filter:
	// rows in that language or with no language.
	String scbSql = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "+
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "+
		"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
		"WHERE   "+
			"NVL(COD_IDIOMA, ? ) = ?";
		
	scbSql=replaceLanguage(scbSql, "LAN_i18N", strLanguageUser);	
	scbStatement = conndbcencom.prepareStatement(scbSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	scbStatement.setMaxRows(0);
		
	String talSql = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAL ORDER BY ORDEN";

	talSql=replaceLanguage(talSql, "LAN_i18N", strLanguageUser);	
	talStatement = conndbcencom.prepareStatement(talSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	talStatement.setMaxRows(0);
		
	String tanSql = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TAN";

	tanSql=replaceLanguage(tanSql, "LAN_i18N", strLanguageUser);	
	tanStatement = conndbcencom.prepareStatement(tanSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	tanStatement.setMaxRows(0);
		
	// Both placeholders take the single language argument of block 9, with the same
	// null-or-matching language filter as the subtype query.
	String tcbSql = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   "+
		"WHERE   "+
		"NVL(COD_IDIOMA, ? ) = ?";
		
	tcbSql=replaceLanguage(tcbSql, "LAN_i18N", strLanguageUser);	
	tcbStatement = conndbcencom.prepareStatement(tcbSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	tcbStatement.setMaxRows(0);
		
	String tmoSql = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TMO";

	tmoSql=replaceLanguage(tmoSql, "LAN_i18N", strLanguageUser);	
	tmoStatement = conndbcencom.prepareStatement(tmoSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	tmoStatement.setMaxRows(0);
		
	String tmuSql = "SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TMU";

	tmuSql=replaceLanguage(tmuSql, "LAN_i18N", strLanguageUser);	
	tmuStatement = conndbcencom.prepareStatement(tmuSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	tmuStatement.setMaxRows(0);
		
	// There are four placeholders, two for each view, all bound to the one argument of block 12,
	// so both the subtype row and the fuel row must be in that language or have none to appear.
	String fuelListSql = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+
			"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
			"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "+
			"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "+
		"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
		"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "+
			"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "+
			"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		
	fuelListSql=replaceLanguage(fuelListSql, "LAN_i18N", strLanguageUser);	
	fuelListStatement = conndbcencom.prepareStatement(fuelListSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	fuelListStatement.setMaxRows(0);
		
	// Parameters 1 and 2 are the delivery number and version from block 13, and the numbered
	// comments give each column's position. The (+) marks make the service contract, fuel request,
	// contract delivery and delivery batch rows optional, while the supply unit and frame rows
	// must exist or no row comes back. The final FEC_REGUL IS NULL test also passes deliveries
	// with no batch, because the missing batch columns are null.
	String delDeliverySql =  "SELECT   "+
		/*1*/	  "CENCMB_ENTREGAS.N_ENTREGAS ,   "+
		/*2*/	  "CENCMB_ENTREGAS.COD_VERSION ,   "+
		/*3*/	  "CENCMB_ENTREGAS.COD_ESTADO ,   "+
		/*4*/	  "CENCMB_ENTREGAS.CANTIDAD_ALBARAN ,   "+
		/*5*/	  "CENCMB_ENTREGAS.CANTIDAD_ENTREGA ,   "+
		/*6*/	  "CENCMB_ENTREGAS.CANTIDAD_EXIST ,   "+
		/*7*/	  "CENCMB_ENTREGAS.CANTIDAD_PEN_ENT ,   "+
		/*8*/	  "CENCMB_ENTREGAS.CANTIDAD_PEN_LOTE ,   "+
		/*9*/	  "CENCMB_ENTREGAS.CANTIDAD_PEN_PER ,   "+
		/*10*/	  "CENCMB_ENTREGAS.CANTIDAD_REFER ,   "+
		/*11*/	  "CENCMB_ENTREGAS.CANTIDAD_PUNTO_ENTREGA,   "+
		/*12*/	  "CENCMB_ENTREGAS.COD_ALMACEN ,   "+
		/*13*/	  "CENCMB_ENTREGAS.COD_ELEM_ALMAC ,   "+
		/*14*/	  "CENCMB_ENTREGAS.COD_MEDIO_ENT ,   "+
		/*15*/	  "CENCMB_ENTREGAS.COD_REFERENCIA ,   "+
		/*16*/	  "CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   "+
		/*17*/	  "CENCMB_ENTREGAS.COD_TIPO_CALIDAD ,   "+
		/*18*/	  "CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   "+
		/*19*/	  "CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO ,   "+
		/*20*/	  "CENCMB_ENTREGAS.COD_TIPO_PREC_LEV ,   "+
		/*21*/	  "CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   "+
		/*22*/	  "CENCMB_ENTREGAS.COD_UNIDAD_EXIST ,   "+
		/*23*/	  "CENCMB_ENTREGAS_LOTES.COD_VERSION AS COD_VERSION_LOTE ,   "+
		/*24*/	  "CENCMB_ENTREGAS.CONTABILIZADA ,   "+
		/*25*/	  "CENCMB_ENTREGAS.FACTOR_CONV_ENT ,   "+
		/*26*/	  "CENCMB_ENTREGAS.FACTOR_CONV_EXIST ,   "+
		/*27*/	  "CENCMB_ENTREGAS.FEC_ALTA ,   "+
		/*28*/	  "CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,   "+
		/*29*/	  "CENCMB_ENTREGAS.FEC_REGUL ,   "+  
		/*30*/      "CENCMB_ENTREGAS.FECHA_AUTORIZACION ,   "+
		/*31*/	  "CENCMB_ENTREGAS.FECHA_ALBARAN ,   "+
		/*32*/	  "CENCMB_ENTREGAS.FECHA_FACTURACION ,   "+
		/*33*/	  "CENCMB_ENTREGAS.FECHA_RECALCULO ,   "+
		/*34*/	  "CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA ,   "+
		/*35*/	  "CENCMB_ENTREGAS.N_COMBUSTIBLE ,   "+
		/*36*/	  "CENCMB_ENTREGAS.N_COMPR_PAGO ,   "+
		/*37*/	  "CENCMB_ENTREGAS.N_CONT_SERVICIOS ,   "+
		/*38*/	  "CENCMB_ENTREGAS.N_CONCEPTOS_MARCO,   "+
		/*39*/	  "CENCMB_ENTREGAS.N_ENTREGAS_LOTE ,   "+
		/*40*/	  "CENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   "+
		/*41*/	  "CENCMB_ENTREGAS.N_PETICIONES_COMB ,   "+
		/*42*/	  "CENCMB_ENTREGAS.N_PREFACTURAS ,   "+
		/*43*/	  "DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_movement_sale') ,    "+
				      "CENCMB_MARCOS_ENTREGA.N_SUMIN, CENCMB_ENTREGAS.N_SUMIN) AS N_SUMIN,   "+ 
		/*44*/	  "CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   "+
		/*45*/	  "CENCMB_ENTREGAS.OPTIMIST_LOCK ,   "+
		/*46*/	  "CENCMB_ENTREGAS.PORCENTAJE ,   "+
		/*47*/	  "CENCMB_ENTREGAS.PRECIO_ENT_PAGO ,   "+
		/*48*/	  "CENCMB_ENTREGAS.PRECIO_LEVANT ,   "+
		/*49*/	  "CENCMB_ENTREGAS.PRECIO_PEN_ENT ,   "+
		/*50*/	  "CENCMB_ENTREGAS.PRECIO_PEN_DESB ,   "+
		/*51*/	  "CENCMB_ENTREGAS.PRECIO_PEN_LOTE ,   "+
		/*52*/	  "CENCMB_ENTREGAS.PRECIO_PEN_PER ,   "+
		/*53*/	  "CENCMB_ENTREGAS.PRECIO_REFER ,   "+
		/*54*/	  "CENCMB_ENTREGAS.PUNTO_ENTREGA ,   "+
		/*55*/	  "CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   "+
		/*56*/	  "CENCMB_ENTREGAS.COD_TERM_EN_CON ,   "+
		/*57*/	  "CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   "+
		/*58*/	  "CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_SUMIN ,   "+
		/*59*/	  "CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   "+
		/*60*/	  "CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   "+
		/*61*/	  "(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   "+
				      "WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   "+ 
				      "AND CM.COD_TIPO_CONCEPTO = 'CC') AS N_CONTRATOS_COMB ,   "+
		/*62*/	  "CENCMB_MARCOS_ENTREGA.COD_MARCO ,   "+
		/*63*/	  "CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   "+
		/*64*/	  "CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   "+
		/*65*/	  "CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO ,   "+
		/*66*/	  "CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS ,   "+ 
		/*67*/	  "CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA ,   "+
		/*68*/	  "CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   "+
		/*69*/	  "CENCMB_MARCOS_ENTREGA.NUM_NODO ,   "+
		/*70*/	  "DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'VEN' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT, DECODE ( CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO , 'ENT' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , 'EXP' , CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , NULL )) AS N_TEST_CALIDAD ,   "+
		/*71*/	  "DECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C   "+
				      "WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC   "+ 
							      "WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   "+ 
											    "WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   "+ 
											    "AND CM.COD_TIPO_CONCEPTO = 'CC'))) , "+  
				      "'MAR' , CENCMB_PETICIONES_COMB.COD_PETICION , NULL ) AS COD_PETICION ,   "+
		/*72*/	  "DECODE ( (SELECT C.COD_TIPO_CONTRATO FROM CENCMB_CONTRATOS C   "+
				      "WHERE C.N_CONTRATOS = (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC   "+ 
							      "WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   "+ 
											    "WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   "+ 
											    "AND CM.COD_TIPO_CONCEPTO = 'CC'))) , "+  	     
				      "'MAR' , CENCMB_PETICIONES_COMB.COD_ESTADO , NULL ) AS COD_ESTADO_PETICION ,   "+         			 	   
		/*73*/     "DECODE ( CENCMB_ENTREGAS.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS COD_CONTRATO ,     "+  
		/*74*/     "CENCMB_CONT_ENTREGAS.VALOR_RANGO ,     "+
		/*75*/     "CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO ,     "+ 
		/*76*/     "CENCMB_CONT_ENTREGAS.MODO_CONT_ENT ,     "+
		/*77*/     "CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO ,     "+  
		/*78*/     "CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO ,     "+
		/*79*/     "CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO ,    "+
		/*80*/	 "CENCMB_PETICIONES_COMB.TIPO_SOLICITUD ,    "+    
		/*81*/	 "CENCMB_ENTREGAS.AUTOMATICO ,    "+
		/*82*/	 "(SELECT CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO FROM CENCMB_CONCEPTOS_MARCO   "+
			 "WHERE CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_ENTREGAS.N_CONCEPTOS_MARCO) AS NOM_CONCEPTO,   "+
	         /*83*/	"(SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB CC WHERE CC.N_CONTRATOS_COMB = (SELECT CM.N_CONTRATOS_COMB   "+
		    			 "FROM CENCMB_CONCEPTOS_MARCO CM WHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   "+ 
										 "AND CM.COD_TIPO_CONCEPTO = 'CC')) AS N_CONTRATOS,   "+
		/*84*/	"CENCMB_ENTREGAS.CANT_FIRST_STICK,   "+
		/*85*/	"CENCMB_ENTREGAS.CANT_SECOND_STICK,   "+
		/*86*/ 	"CENCMB_ENTREGAS.CANT_FIRST_BRIDGE,   "+
		/*87*/	"CENCMB_ENTREGAS.CANT_SECOND_BRIDGE,   "+
		/*88*/		"CENCMB_ENTREGAS.CANT_FIRST_TANK,   "+
		/*89*/		"CENCMB_ENTREGAS.CANT_SECOND_TANK   "+
		"FROM   "+
			"CENCMB_ENTREGAS ,   "+
			"CENCMB_UNIDAD_SUMIN ,   "+
			"CENCMB_MARCOS_ENTREGA ,   "+
			"CENCMB_CONT_SERVICIOS ,   "+
			"CENCMB_PETICIONES_COMB ,   "+
			"CENCMB_CONT_ENTREGAS ,   "+
			"CENCMB_ENTREGAS_LOTES   "+
		"WHERE   "+
			"CENCMB_ENTREGAS.N_ENTREGAS=?   "+
			"AND CENCMB_ENTREGAS.COD_VERSION=?   "+
			"AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   "+
			"AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   "+
			"AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_ENTREGAS.N_CONT_SERVICIOS   "+
			"AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) =CENCMB_ENTREGAS.N_PETICIONES_COMB   "+
			"AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   "+
			"AND CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ( + ) =CENCMB_ENTREGAS.N_ENTREGAS_LOTE   "+
			"AND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL";

	// Column 43 takes N_SUMIN from the frame when the movement type equals the VALOR of the global
	// constant CMB_del_movement_sale, and from the delivery otherwise. Column 70 gives
	// N_COD_TEST_ENT for VEN or ENT, N_COD_TEST_EXP for EXP, and null for any other type. Columns
	// 71 and 72 are filled only when the contract type is MAR. Columns 28 and 34 both return
	// FEC_HOR_ENTREGA_TS under two aliases.
	delDeliverySql=replaceLanguage(delDeliverySql, "LAN_i18N", strLanguageUser);	
	// Columns 61, 71, 72 and 83 look up the frame's CC concept through scalar subqueries, and each
	// must yield at most one row or the database raises an error, which executeQuerys reports as
	// code -1.
	delDeliveryStatement = conndbcencom.prepareStatement(delDeliverySql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	delDeliveryStatement.setMaxRows(0);
		
	// Bound with the sample number from block 14, this returns every result row of that sample;
	// because of the inner join there are none if the sample has no results or does not exist.
	String delSampleQualitySql = "SELECT   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   "+
      "CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   "+
      "CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   "+
      "CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   "+
      "CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   "+
      "CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS ,   "+
      "CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD   "+
 	"FROM   "+
		"CENCMB_CALIDAD_RESULTADOS ,   "+
		"CENCMB_CALIDAD_MUESTRAS   "+
	"WHERE   "+
		"CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS=?   "+
		"AND   "+
		"CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS=CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS";

	delSampleQualitySql=replaceLanguage(delSampleQualitySql, "LAN_i18N", strLanguageUser);	
	delSampleQualityStatement = conndbcencom.prepareStatement(delSampleQualitySql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	delSampleQualityStatement.setMaxRows(0);
		
	// Bound with the sample number from block 15, this returns the matching sample rows, including
	// N_ENTREGAS and COD_VERSION, which link the sample to a delivery.
	String delSampleSql = "SELECT   CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS,   "+
            "CENCMB_CALIDAD_MUESTRAS.OPTIMIST_LOCK,   "+
            "CENCMB_CALIDAD_MUESTRAS.COD_LUGAR_MUESTREO,   "+
            "CENCMB_CALIDAD_MUESTRAS.TIPO_MUESTRA,   "+
            "CENCMB_CALIDAD_MUESTRAS.COD_MUESTRA,   "+
            "CENCMB_CALIDAD_MUESTRAS.COD_ANALISIS,   "+
            "CENCMB_CALIDAD_MUESTRAS.FEC_ANALISIS,   "+
            "CENCMB_CALIDAD_MUESTRAS.TIPO_ANALISIS,   "+
            "CENCMB_CALIDAD_MUESTRAS.COD_EJEC_ANALISIS,   "+
            "CENCMB_CALIDAD_MUESTRAS.COD_ESTADO,   "+
            "CENCMB_CALIDAD_MUESTRAS.SELECCIONADA,   "+
            "CENCMB_CALIDAD_MUESTRAS.CANT_PONDER,   "+
            "CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS,   "+
            "CENCMB_CALIDAD_MUESTRAS.COD_VERSION   "+
	"FROM   "+
		"CENCMB_CALIDAD_MUESTRAS   "+
	"WHERE   "+		
		"CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS=?";

	delSampleSql=replaceLanguage(delSampleSql, "LAN_i18N", strLanguageUser);	
	delSampleStatement = conndbcencom.prepareStatement(delSampleSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	delSampleStatement.setMaxRows(0);
		
		
}
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
{
	// An empty pattern returns the input unchanged; without this check, indexOf would keep
	// matching at the same index and the loop would never end.
	if(aOldPattern.equals(""))
		return aInput;
		   
	StringBuffer result = new StringBuffer();
	int startIdx = 0;
   	int idxOld = 0;
    // The scan runs left to right over the original input. For example, with input A LAN_i18N B
    // and ES, it copies A and the space, appends ES, moves past the token, and then finds no
    // further match.
    while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0)
	{
		result.append( aInput.substring(startIdx, idxOld));
	    result.append( aNewPattern );
	    // Resuming right after the matched token means overlapping occurrences are not matched
	    // twice, and inserted text is never rescanned.
	    startIdx = idxOld + aOldPattern.length();
	}

	// Appends the text after the last match, or the whole input when nothing matched.
	result.append( aInput.substring(startIdx) );
	return result.toString();
}
	
//Get connection from pool manager
private boolean openConnections()
{
	// Returns false instead of throwing and leaves the reason in strError; prepare turns that into
	// an SQLException.
	boolean bOk = true;
		
	strError = new String();
		
	// With a connection supplied through setConnection, nothing is borrowed and true is returned.
	if(!bSetConnection)
	{
		try
		{
			// An existing connection is reused, so repeated prepare calls without closeStatements
			// share one borrowed connection.
			if(conndbcencom == null)
			{
				// Borrows from the pool entry dbcencom, passing this class name as the second
				// argument; closeConnections frees it under the same two names.
				conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_DEL_SAMPLE");
			}
		}
		catch(Exception excp)
		{
			// Any exception, not only SQLException, becomes a message line in strError.
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
	}
		
	return bOk;
} 
	
// Return the connection to pool manager
private boolean closeConnections()
{
	// Works like openConnections in reverse: a failure sets strError and returns false instead of
	// throwing.
	boolean bOk = true;
		
	strError = new String();
	// A connection supplied through setConnection is never freed or set to null here; the caller
	// that passed it in keeps responsibility for it.
	if(!bSetConnection)
	{
		try
		{
			if(conndbcencom != null)
			{
				refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_SAMPLE", conndbcencom);
			}
		}
		catch(Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		// Set to null even when freeing failed, so the next openConnections borrows a new
		// connection rather than reusing this one.
		conndbcencom = null;
	}
		
	return bOk;
}
	
// Runs every query with its argument block and keeps the result sets
private boolean executeQuerys() throws GcqsQuerySystemException
{
	// The new batch is built in a local Vector and stored only at the end, so a failure on any
	// query leaves vResultSet unchanged; statements that already ran keep their result sets open
	// until closeStatements.
	try
	{
		Vector vResultSetAux = new Vector(16);
			
		// querys's arguments blocks /
		Vector vQueryArguments;

		// querys's results blocks /
		Vector vQueryResults;

				// Blocks 0 to 3 must be empty Vectors, and a non-empty one fails with code 1
				// before its query runs; a block that is not a Vector throws ClassCastException,
				// reported as code -2.
				vQueryArguments = (Vector)vArguments.get(0); // query's #1
				if(vQueryArguments.size() != 0) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				// Each result block holds the name at index 0 and the ResultSet at index 1, and
				// the names must match the strings getResultSet compares.
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_EEN_QUERY");
				vQueryResults.add(1, eenStatement.executeQuery());
				vResultSetAux.add(0, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(1); // query's #2
				if(vQueryArguments.size() != 0) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_EEX_QUERY");
				vQueryResults.add(1, eexStatement.executeQuery());
				vResultSetAux.add(1, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(2); // query's #3
				if(vQueryArguments.size() != 0) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_EJA_QUERY");
				vQueryResults.add(1, ejaStatement.executeQuery());
				vResultSetAux.add(2, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(3); // query's #4
				if(vQueryArguments.size() != 0) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_LMU_QUERY");
				vQueryResults.add(1, lmuStatement.executeQuery());
				vResultSetAux.add(3, vQueryResults);
			
				// Block 4 must hold exactly two strings: the company code, then the language.
				vQueryArguments = (Vector)vArguments.get(4); // query's #5
				if(vQueryArguments.size() != 2) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				// The company code arrives as a string and is parsed through Double, then
				// truncated: 1024 and 1024.0 both bind 1024, and 1024.9 also binds 1024. A
				// non-numeric string throws NumberFormatException, reported as code -2.
				menStatement.setLong(1, (new Double((String)vQueryArguments.get(0))).longValue());
				// The language fills both NVL placeholders, so delivery means in that language or
				// with no language are returned.
				menStatement.setString(2, (String)vQueryArguments.get(1));
				menStatement.setString(3, (String)vQueryArguments.get(1));
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_MEN_QUERY");
				vQueryResults.add(1, menStatement.executeQuery());
				vResultSetAux.add(4, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(5); // query's #6
				if(vQueryArguments.size() != 0) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_PEN_QUERY");
				vQueryResults.add(1, penStatement.executeQuery());
				vResultSetAux.add(5, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(6); // query's #7
				// Block 6 carries only the language, which is bound to both placeholders of the
				// subtype query.
				if(vQueryArguments.size() != 1) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				scbStatement.setString(1, (String)vQueryArguments.get(0));
				scbStatement.setString(2, (String)vQueryArguments.get(0));
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_SCB_QUERY");
				vQueryResults.add(1, scbStatement.executeQuery());
				vResultSetAux.add(6, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(7); // query's #8
				if(vQueryArguments.size() != 0) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_TAL_QUERY");
				vQueryResults.add(1, talStatement.executeQuery());
				vResultSetAux.add(7, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(8); // query's #9
				if(vQueryArguments.size() != 0) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_TAN_QUERY");
				vQueryResults.add(1, tanStatement.executeQuery());
				vResultSetAux.add(8, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(9); // query's #10
				// Block 9 likewise carries only the language for the fuel type query's two
				// placeholders.
				if(vQueryArguments.size() != 1) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				tcbStatement.setString(1, (String)vQueryArguments.get(0));
				tcbStatement.setString(2, (String)vQueryArguments.get(0));
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_TCB_QUERY");
				vQueryResults.add(1, tcbStatement.executeQuery());
				vResultSetAux.add(9, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(10); // query's #11
				if(vQueryArguments.size() != 0) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_TMO_QUERY");
				vQueryResults.add(1, tmoStatement.executeQuery());
				vResultSetAux.add(10, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(11); // query's #12
				if(vQueryArguments.size() != 0) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_TABLE_TMU_QUERY");
				vQueryResults.add(1, tmuStatement.executeQuery());
				vResultSetAux.add(11, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(12); // query's #13
				// The single language value of block 12 fills all four placeholders of the fuel
				// list.
				if(vQueryArguments.size() != 1) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				fuelListStatement.setString(1, (String)vQueryArguments.get(0));
				fuelListStatement.setString(2, (String)vQueryArguments.get(0));
				fuelListStatement.setString(3, (String)vQueryArguments.get(0));
				fuelListStatement.setString(4, (String)vQueryArguments.get(0));
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
				vQueryResults.add(1, fuelListStatement.executeQuery());
				vResultSetAux.add(12, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(13); // query's #14
				// Block 13 holds the delivery number, then the version; both are parsed through
				// Double and truncated like the company code.
				if(vQueryArguments.size() != 2) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				delDeliveryStatement.setLong(1, (new Double((String)vQueryArguments.get(0))).longValue());
				delDeliveryStatement.setLong(2, (new Double((String)vQueryArguments.get(1))).longValue());
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_GET_DEL_DELIVERY_QUERY");
				vQueryResults.add(1, delDeliveryStatement.executeQuery());
				vResultSetAux.add(13, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(14); // query's #15
				if(vQueryArguments.size() != 1) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				// Block 14's sample number is parsed the same way and selects the sample's result
				// rows.
				delSampleQualityStatement.setLong(1, (new Double((String)vQueryArguments.get(0))).longValue());
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_GET_DEL_SAMPLE_SINGLE_QUALITY_QUERY");
				vQueryResults.add(1, delSampleQualityStatement.executeQuery());
				vResultSetAux.add(14, vQueryResults);
			
				vQueryArguments = (Vector)vArguments.get(15); // query's #16
				if(vQueryArguments.size() != 1) // validates arguments number
					throw new GcqsQuerySystemException(1,
							"Invalid number of arguments");
				// This number is bound separately from block 14's, so the two result sets describe
				// the same sample only when both blocks carry the same number.
				delSampleStatement.setLong(1, (new Double((String)vQueryArguments.get(0))).longValue());
				vQueryResults = new Vector(2); // every block results has lenght 2
				vQueryResults.add(0, "CENCMB_GET_DEL_SAMPLE_SINGLE_QUERY");
				vQueryResults.add(1, delSampleStatement.executeQuery());
				vResultSetAux.add(15, vQueryResults);
			

		// This is reached only when all sixteen queries ran, and it replaces the previous batch as
		// a whole.
		vResultSet = vResultSetAux; // successful conclusion
			
		return(true);
	}
	catch(SQLException sqlex)
	{
		// SQL failures become code -1 with the driver's text, the same code the execute methods
		// use for SQLException.
		throw new GcqsQuerySystemException(-1, sqlex.toString());
	}
	catch(GcqsQuerySystemException ex){throw (ex);}
	catch(Exception ex)
	{
		// Anything else, such as a ClassCastException from a block holding non-strings or a
		// NumberFormatException from a bad number, becomes code -2.
		throw new GcqsQuerySystemException(-2, ex.toString());
	}
}
}
