/*
 * Runs one read-only SQL query for a single work-order id and returns the inspected equipment
 * rows. Each row is joined with the element and inventory views and carries a translated
 * equipment-type description and an optional grouping code. init or execute supplies the
 * arguments, and prepare checks their shape, takes or reuses a connection, substitutes the user's
 * language into the SQL and prepares it. executeQuerys binds the id and stores the ResultSet under
 * a fixed name, where getResultSet and getResults read it. closeStatements closes the statement
 * and returns a pooled connection, unless setConnection has handed ownership to the caller.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_ML_equips_wo_inspection_query implements IExecutorMethod{
	
	private String strError = null;
	private java.lang.String strMethodName = null;
	/**
	 * Outer Vector of argument blocks, one per query; this class runs one query, so it must hold
	 * exactly one block, itself a Vector holding exactly one String id.
	 */
	private java.util.Vector vArguments = null;
	/**
	 * Built by executeQuerys as [[queryName, ResultSet]]; stays null until the first successful
	 * execute.
	 */
	private java.util.Vector vResultSet = null;		
	/**
	 * Once true, openConnections and closeConnections leave the connection alone instead of going
	 * through the pool.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser = null;
											
	private PreparedStatement ps = null;			
	private Pool refPool = Pool.getInstance();		
	private Connection conndbcenman = null;	

	public CENMAN_ML_equips_wo_inspection_query () {
		
	}

	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
		strMethodName = strMethod;
		// Upper-cased so that an input of es is written into the SQL as ES; a null language throws
		// here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection is released first, while
	 * bSetConnection is still false, and then the given one is adopted; from then on the caller
	 * owns it.
	 */
	public void setConnection(Connection conn){

		if (conn != null){
			closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;		
		}
	}	
	
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
vMaxNumberOfRecords.add(0,new Integer(0));		
		return vMaxNumberOfRecords;
	}

	/**
	 * Only the exact, case-sensitive name stored by executeQuerys matches, and any other name
	 * raises code 13. It needs a prior successful execute, because vResultSet is built there.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName ) throws isf.domain.gcqs.NameNotFoundException {

		if (strQueryName.equals("CENMAN_ML_EQUIPS_WO_INSPECTION_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute () throws isf.util.GcqsQuerySystemException {

		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		
		try {
			prepare(nBrowseMode);
			return executeQuerys();										   
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute (String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {

		return this.execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first drops the old statement and returns a pooled connection, so prepare takes a
	 * fresh one for the new arguments.
	 */
	public boolean execute (String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException{

		try {

	        closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();

		}		
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}						
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());	
		}
	}	

	public java.util.Vector getResults () {

		return vResultSet;
	}

	public void closeStatements ()  throws SQLException {
		
		strError = new String();
		boolean bError= false;

	    try {

			if ( ps != null ) ps.close();

		}
		catch (SQLException sqlex) {
			strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+
				sqlex.getSQLState()+"\r\n";
			bError=true;
	    }		
		
		ps = null;

		if ( bError == false ) {
		 	if (closeConnections()) return;
		}
		
		throw new java.sql.SQLException(strError);
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {		
		
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); 	
		}
		
		if (!openConnections()) throw new SQLException(strError);		
						
		// The (+) on the grouping table is an Oracle outer join, so inspection rows with no
		// grouping link still appear, with AGRUPACION null. The literal LAN_i18N is rewritten to
		// the user's language code below.
		String sQuery = "SELECT  "+
		" \t CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO ,  "+
		" \t CENMAN_ML_INSPECCION.ID_SECUENCIAL_ELEMENTOS ,  "+
		" \t CENMAN_ML_INSPECCION.DES_SUBTIPO_EQUIPO ,  "+
		" \t ( CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_INSPECCION.COD_TIPO_EQUIPO, 'LAN_i18N'))  "+
		" \t AS DES_TIPO_EQUIPO ,"+
		" \t  "+
		" \t CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,  "+
		" \t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,  "+
		" \t CENBDE_V_INVENTARIO.COD_INVENTARIO,  "+
		" \t CENBDE_V_INVENTARIO.NOM_INVENTARIO,   "+
		" \t (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION =  "+
		" \t\t\tCENMAN_INV_AGRUPACION.ID_AGRUPACION) AS AGRUPACION  "+
		" FROM  "+
		" \t CENMAN_INV_AGRUP_INVENTARIO,  "+
		" \tCENMAN_ML_INSPECCION ,  "+
		" \tCENBDE_V_ELEMENTOS ,  "+
		" \tCENBDE_V_INVENTARIO  "+
		" WHERE  "+
		" \t CENMAN_ML_INSPECCION.ID_OT = ? "+ 
		"\t    \t AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_ML_INSPECCION.ID_SECUENCIAL_ELEMENTOS  ";
		 
		 sQuery += " \t AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO  "+
		" \t AND CENMAN_ML_INSPECCION.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO (+)";
		
		
		sQuery = replaceLanguage(sQuery,"LAN_i18N", strLanguageUser);		
				
			
		// Closes a statement left by an earlier prepare on this object before it is replaced.
		if ( ps != null ) ps.close();
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		ps.setMaxRows(0);
	}
	
	/**
	 * Replaces every occurrence, left to right and without overlap: with LAN_i18N and ES,
	 * 'LAN_i18N' becomes 'ES'. An empty pattern returns the input unchanged, because indexOf would
	 * match an empty string at startIdx forever.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
		  if ( aOldPattern.equals("")){
		    return aInput;
		  }
		  final StringBuffer result = new StringBuffer();
		  // startIdx and idxOld delimit various chunks of aInput; these 
		  // chunks always end where aOldPattern begins
		  int startIdx = 0;
		  int idxOld = 0;
		  while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
		    // grab a part of aInput which does not include aOldPattern
		    result.append( aInput.substring(startIdx, idxOld) );
		    // add aNewPattern to take place of aOldPattern
		    result.append( aNewPattern );
    
		    // reset the startIdx to just after the current match, to see 
		    // if there are any further matches
		    startIdx = idxOld + aOldPattern.length();
		  }
		// the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}		 		

	private boolean openConnections() {
		
		boolean bOk = true;
				
		strError = new String();

		if (!bSetConnection){
		    try{
	
		    	if (conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_equips_wo_inspection_query");
		    	}
		    }
		    catch(Exception excp){
		    	strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
		    }
		}
		
		return bOk;
	}

	private boolean closeConnections() {
		
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection){
			try{ 
		    	if (conndbcenman != null)	
					refPool.freeConnection("dbcenman","CENMAN_ML_equips_wo_inspection_query",conndbcenman);
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
	
			conndbcenman= null;
		}

		return bOk;
	}

	/**
	 * Binds the id and runs the query. A value of "1234.7" is parsed as a double and truncated to
	 * 1234. A non-numeric or non-String value maps to code -2, a database error to code -1 and a
	 * wrong value count to code 1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
			
		try{

			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);

			if ( vQueryArgument.size() != 1 ) {
				
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			} else {

				ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			}

			Vector vResultSetQuery = new Vector(2); 

			vResultSetQuery.add (0,"CENMAN_ML_EQUIPS_WO_INSPECTION_QUERY");
			vResultSetQuery.add (1,ps.executeQuery());
											
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet=vResultSetAux;
	
			return true;							

		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());			
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
	
}
