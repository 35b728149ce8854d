/*
 * Runs one read-only SQL query that lists, for one work-order id, the regulation equipment linked
 * to it, with element and inventory details and a translated equipment-type description. The flow
 * is: arguments from init or execute, then prepare to validate them, take a connection and prepare
 * the language-substituted SQL, then executeQuerys to bind the id and store the ResultSet under a
 * fixed name. The statement and any pooled connection are held in fields until closeStatements.
 * They are reused only through setConnection, after which the caller owns the connection.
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

public class CENMAN_ML_equips_wo_query implements IExecutorMethod{
	
	/**
	 * Reset at the start of each open or close step and filled with the failure text, so it
	 * describes only the latest step.
	 */
	private String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;		
	private boolean bSetConnection=false;
	private String strLanguageUser = null;
											
	private PreparedStatement ps = null;			
	private Pool refPool = Pool.getInstance();		
	private Connection conndbcenman = null;	

	public CENMAN_ML_equips_wo_query () {
		
	}

	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;

	}

	public void setConnection(Connection conn){

		if (conn != null){
			closeConnections();
			this.conndbcenman = conn;
			bSetConnection = true;		
		}
	}	
	
	/**
	 * One entry for the single query; 0 matches the setMaxRows(0) call, which in JDBC means no row
	 * limit.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
vMaxNumberOfRecords.add(0,new Integer(0));		
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName ) throws isf.domain.gcqs.NameNotFoundException {

		if (strQueryName.equals("CENMAN_ML_EQUIPS_WO_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute () throws isf.util.GcqsQuerySystemException {

		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the method and arguments already set by init; a SQLException from prepare is rethrown
	 * with code -1.
	 */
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

	/**
	 * ps is cleared whether or not close succeeds. The pooled connection is released only after a
	 * clean close, and either failure is thrown as one SQLException carrying strError.
	 */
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
		
		// The block count is checked before any connection is taken, so a wrong argument shape
		// never touches the pool.
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match"); 	
		}
		
		if (!openConnections()) throw new SQLException(strError);		
						
		// All joins are inner, so an equipment row with no matching type, element or inventory is
		// dropped. Elements are matched by inventory id, so an inventory with three elements
		// yields three rows for the same equipment.
		String sQuery = "SELECT  "+
		" \t CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ,  "+
		" \t CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO ,  "+
		" \t ( CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO, 'LAN_i18N'))  "+
		" \t\t\tAS DES_TIPO_EQUIPO ,  "+
		" \t CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,  "+
		" \t CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,  "+
		" \t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,  "+
		" \t CENBDE_V_INVENTARIO.COD_INVENTARIO,  "+
		" \t CENBDE_V_INVENTARIO.NOM_INVENTARIO  "+
		" FROM  "+
		" \tCENMAN_ML_REGLAMENTO_EQUIPOS ,  "+
		" \tCENMAN_ML_VAL_EQUIP_ACT ,  "+
		" \tCENMAN_ML_REGL_TIPO_EQUIPO ,  "+
		" \tCENBDE_V_ELEMENTOS ,  "+
		" \tCENBDE_V_INVENTARIO  "+
		" WHERE  "+
		" \t CENMAN_ML_VAL_EQUIP_ACT.ID_OT = ?  "+ 
		" \t AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS  ";
		 
		 sQuery += " \t AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO  "+
		" \t AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO  "+
		" \t AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO";
		
		
		sQuery = replaceLanguage(sQuery,"LAN_i18N", strLanguageUser);		
				
			
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		ps.setMaxRows(0);
	}
	
	/**
	 * Same substitution as in the inspection query: each LAN_i18N becomes the upper-cased
	 * language. An empty pattern returns the input unchanged rather than looping.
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

	/**
	 * With a caller connection this returns true at once; otherwise it fetches from the pool only
	 * when no connection is held. A failure is reported as false with strError set.
	 */
	private boolean openConnections() {
		
		boolean bOk = true;
				
		strError = new String();

		if (!bSetConnection){
		    try{
	
		    	if (conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_equips_wo_query");
		    	}
		    }
		    catch(Exception excp){
		    	strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
		    }
		}
		
		return bOk;
	}

	/**
	 * Does nothing for a caller connection. A pooled connection is returned to the pool, and the
	 * field is cleared even if the release throws.
	 */
	private boolean closeConnections() {
		
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection){
			try{ 
		    	if (conndbcenman != null)	
					refPool.freeConnection("dbcenman","CENMAN_ML_equips_wo_query",conndbcenman);
			}
			catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
	
			conndbcenman= null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
			
		try{

			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);

			if ( vQueryArgument.size() != 1 ) {
				
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			} else {

				// A String such as "88.0" is parsed as a double and truncated to 88. A missing or
				// extra value raises code 1, and a non-numeric value reaches the generic handler
				// as code -2.
				ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());

			}

			Vector vResultSetQuery = new Vector(2); 

			vResultSetQuery.add (0,"CENMAN_ML_EQUIPS_WO_QUERY");
			// Opens the result immediately; it stays readable only while ps is open, so
			// closeStatements ends its use.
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
