/*
 * Runs one parameterized query that lists maintenance templates (CENMAN_EM_PLANTILLAS) attached to
 * an element or to any element below it in the functional hierarchy, with optional filters. init
 * stores the method name, the upper-cased language and the argument blocks. execute calls prepare,
 * which checks that there is one block, opens a pooled connection and prepares the statement, and
 * then executeQuerys, which binds the arguments and stores the result set under the query name.
 * getResultSet and getResults read that stored result, and closeStatements releases the statement
 * and any pooled connection. All of these steps share psQuery, conndbcenman, strError and
 * vResultSet.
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

public class CENMAN_EM_TEMPLATES_AND_ROUTINES_METHOD_NEW implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		// strLanguage must be non-null, since it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase();			
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Otherwise any pooled connection is returned first, and
	 * bSetConnection then stops openConnections and closeConnections from using the pool, so this
	 * class never frees the external connection.
	 */
	public void setConnection(Connection conn){
		if(conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;  
	    }				
	}

	/**
	 * Returns one element holding 0, which matches the setMaxRows(0) call in prepare; JDBC treats
	 * 0 as no row limit.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException{
		// Works only after a successful execute, because vResultSet is null until executeQuerys
		// fills it.
		if (strQueryName.equals("CENMAN_EM_TEMPLATES_AND_ROUTINES_QUERY_NEW")){
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13L, strQueryName);
		}	
	}

	public boolean execute()
		throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);			
	}
		
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException{	
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);	
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException{
		try{
			// Releases the previous statement and pooled connection before new arguments are
			// taken; prepare reopens a connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements()
		throws SQLException{			
		strError = new String();
		boolean bError = false;
		try{
			if(psQuery!=null) psQuery.close();
		}catch(SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		psQuery=null;
		// closeConnections is skipped after a statement error, so strError keeps that message;
		// otherwise strError holds any pool error.
		if (bError==false&&closeConnections()) return;
		throw new SQLException(strError);
	}
		
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException{					
		// Exactly one argument block is expected, one per query.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");	
		if(!openConnections()) throw new SQLException(strError);

		// The inline view walks CENBDE_V_ELEMENTOS from the start element down through
		// COD_FUNCIONAL_PADRE links. Each "? = 0 OR ? = column" pair lets a 0 flag turn that
		// filter off, and a first flag of 1 drops the exact-element match so the whole subtree is
		// kept.
		String sQuery = "SELECT AM.ID_PLANTILLA AS ID_ACCION_MTO, "
						+"   AM.COD_ACCION_MTO, "
						+"   AM.DES_TRABAJO, "
						+"   AM.OPTIMIST_LOCK, "
						+"   AM.FEC_ENT_VIGOR, "
						+"   AM.FEC_VENCIMIENTO, "
						+"   AM.HRS_DURACION, "
						+"   AM.FEC_GEN_OT, "
						+"   AM.DIAS_ADELANTO, "
						+"   AM.FEC_LIMITE_GEN, "
						+"   AM.FEC_PROXIMA_GEN, "
						+"   AM.HOR_PROXIMA_GEN, "
						+"   AM.CALENDAR_DAY_TYPE, "
						+"   AM.COD_SERV_EJEC, "
						+"   AM.COD_PRIORIDAD, "
						+"   AM.ID_SECUENCIAL_ELEMENTOS "
						 +"  FROM CENMAN_EM_PLANTILLAS AM, "
						 +"   (SELECT ID_SECUENCIAL_ELEMENTOS, "
						 +"   COD_FUNCIONAL, "
						 +"   NOM_FUNCIONAL, "
						 +"   ITEM_F "
						 +"   FROM CENBDE_V_ELEMENTOS "
						 +"   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "
						 +"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
						 +"   ) ELEMENTOS "
						 +"  WHERE AM.ID_SECUENCIAL_ELEMENTOS=ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
						 +"  AND (1  = ? "
						 +"  OR AM.ID_SECUENCIAL_ELEMENTOS = ? ) "
						 +"  AND (? =0 "
						 +"  OR ? =AM.COD_ACCION_MTO) "
						 +"  AND (? =0 "
						 +"  OR ? =AM.COD_TIPO_RUTINA) "
						 +"  AND ?  =AM.ID_TIPO_TBJO "
						 +"  AND (?  =0 "
						 +"  OR ? =AM.COD_PRIORIDAD) "
						 +"  AND (? =0 "
						 +"  OR ?  =AM.COD_SERV_EJEC) "
					 	 +"  AND (? = 0 "
						 +"  OR ?  =AM.COD_ESTADO) "
						 +"  ORDER BY AM.ID_PLANTILLA"; 
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);		
		
		psQuery = conndbcenman.prepareStatement(sQuery,
												nBrowseMode,
												ResultSet.CONCUR_READ_ONLY);
		psQuery.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of aOldPattern, for example ("x LAN_i18N y", "LAN_i18N", "ES")
	 * gives "x ES y". An empty pattern returns the input unchanged, because indexOf would
	 * otherwise match at startIdx forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		// startIdx marca el comienzo de la substring restante que será scanneada.
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// copiamos la substring desde nuestro punto de comienzo hasta donde se produce el patrón
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			// movemos comienzo más allá del patrón eliminado.
			startIdx = idxOld + aOldPattern.length();
		}
		// adjuntamos el resto.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
		
	private boolean openConnections(){
		boolean bOk = true;			
		strError = new String();
		if(!bSetConnection){	//Solo se pide conexión al pool si no se ha asignado una externa
			try{
				// A connection that is already held is reused rather than requested again.
				if(conndbcenman==null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TEMPLATES_AND_ROUTINES_METHOD_NEW");
			} catch (Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections(){
		boolean bOk = true;			
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenman!=null) refPool.freeConnection("dbcenman", "CENMAN_EM_TEMPLATES_AND_ROUTINES_METHOD_NEW", conndbcenman);
			} catch(Exception excp){
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}				
			// Cleared even when freeing fails, so a later openConnections asks the pool for a
			// fresh connection.
			conndbcenman  = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() 
		throws GcqsQuerySystemException{
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// All 13 arguments are Strings. Numeric ones are parsed as Double and truncated, so
			// "3" or "3.0" gives 3 and "3.9" gives 3, while non-numeric text ends as error -2.
			if (vQueryArgument.size()!=13) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Argument 1 (element id) is bound twice, and argument 0 is the whole-subtree flag.
			// With args "1","500" the query covers element 500 and everything below it; with
			// "0","500" only templates on 500 itself remain.
			psQuery.setLong(1, new Double((String)vQueryArgument.get(1)).longValue());
			psQuery.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
			psQuery.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
			// Arguments then run as flag/value pairs: (2,3) action code, (4,5) routine type, (7,8)
			// priority, (9,10) executing service, (11,12) state. Argument 6 is the work type and
			// always filters.
			psQuery.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());
			psQuery.setString(5, (String)vQueryArgument.get(3));
			psQuery.setLong(6, new Double((String)vQueryArgument.get(4)).longValue());
			psQuery.setString(7, (String)vQueryArgument.get(5));
			psQuery.setLong(8, new Double((String)vQueryArgument.get(6)).longValue());
			psQuery.setLong(9, new Double((String)vQueryArgument.get(7)).longValue());
			psQuery.setString(10, (String)vQueryArgument.get(8));
			psQuery.setLong(11, new Double((String)vQueryArgument.get(9)).longValue());
			psQuery.setString(12, (String)vQueryArgument.get(10));
			psQuery.setLong(13, new Double((String)vQueryArgument.get(11)).longValue());
			psQuery.setString(14, (String)vQueryArgument.get(12));
			// The name stored here is the one getResultSet looks up, and vResultSet changes only
			// after the query succeeds.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_TEMPLATES_AND_ROUTINES_QUERY_NEW");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}		
	}
	
}
