/*
 * Runs two fixed, read-only SQL queries and keeps their open result sets for callers of the
 * IExecutorMethod contract. A caller supplies arguments through init or the execute overloads that
 * take them, may hand in its own connection, and then calls execute. execute closes earlier
 * statements, prepares both statements and runs them in order. The first query lists delivery
 * frames of supply units in state ABI or CUR, filtered by one string array that fills two IN
 * lists. The second reads rows for the elements reached by walking a hierarchy from a company
 * code. Results are stored as [name, ResultSet] pairs that getResultSet looks up by name, and a
 * pooled connection is used only when setConnection was never given one.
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

public class CENCMB_INIT_DEL_DELIVERY_AUTH_LIG implements IExecutorMethod{
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold two blocks, one per query, each a Vector with exactly one value; prepare
	 * and executeQuerys enforce this.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful run, holds two Vectors, each [query name, ResultSet]: index 0 for the
	 * delivery query and index 1 for the magnitude query.
	 */
	private Vector vResultSet = null;

	/**
	 * Once true, it stays true, and openConnections and closeConnections no longer touch the pool,
	 * so the caller keeps ownership of the connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement  ps0 =  null;
	private PreparedStatement  ps1 =  null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	 public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
		 strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	public void setConnection (Connection conn) {
		if (conn != null ){
			// Releases any pooled connection before replacing it. This runs while the flag is
			// still false, so a connection taken from the pool is returned rather than dropped.
			this.closeConnections();
			conndbcencom = conn;
		bSetConnection = true;  
                }    
	}


	public Vector getMaxNumberOfRecords (){
		// Returns two Integer zeros at positions 0 and 1, the same count and order as the two
		// queries.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, 
								new Integer(0));
                vMaxNumberOfRecords.add(1, 
								new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only valid after a successful execute; before that vResultSet is null and the lookup fails.
	 * Unknown names raise NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException{
		if (strQueryName.equals("CENCMB_GET_DEL_DELIVERY_AUTH_SU_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}else if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}else{
			throw new NameNotFoundException(13,strQueryName );
		}
	}

	
	public boolean execute () throws GcqsQuerySystemException {
		  return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		 try {
			// Closing first also frees a pooled connection, so each run opens a new one from the
			// pool unless the caller supplied the connection.
			this.closeStatements();
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) { throw ex;
		} catch (SQLException ex) {
			// SQL failures, including a wrapped NotEnoughArgumentsException from prepare, reach
			// the caller as code -1.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException{
		return this.execute(strMethod,
                                vArgumentsParam,
                                ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException{
		try{
			// Statements are closed before the new method name and arguments are stored. A failure
			// while closing therefore leaves the previous arguments in place.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}catch (GcqsQuerySystemException ex){ throw ex;
		}catch (SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}	
	}

	public Vector getResults(){
		return vResultSet;
	}

	public void closeStatements ( )throws SQLException{
		// Failures from both statements are collected so that one failed close does not stop the
		// other. Both fields are nulled either way.
		strError = new String();
		boolean bError = false;
		try{if (ps0!=null) ps0.close();}catch (SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+
						", Error code="+sqlex.getErrorCode()+
						", State="+sqlex.getSQLState()+
						 "\r\n";
			bError = true;
		}
		ps0=null;
		try{if (ps1!=null) ps1.close();}catch (SQLException sqlex){
			strError += "Msg="+sqlex.getMessage()+
						", Error code="+sqlex.getErrorCode()+
						", State="+sqlex.getSQLState()+
						 "\r\n";
			bError = true;
		}
		ps1=null;
		if (bError || ! this.closeConnections()){
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// Exactly two argument blocks are required, one for each prepared statement; any other
		// count gives code 6.
		if( vArguments.size() != 2 ) {
        		throw new GcqsQuerySystemException( 	6,
       								  "Arguments blocks and number queries do not match" );
    		}
			// With a caller-supplied connection this always succeeds. Otherwise a pool failure
			// surfaces here as an SQLException carrying the pool's message.
			if (!this.openConnections()){
				throw new SQLException (strError);
			}
			//Query base
			String sQueryToken0  = "SELECT   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED ,   \tCENCMB_MARCOS_ENTREGA.COD_MODO_EXPED ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO AS NOMBRE   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA   WHERE   \tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND (   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO='ABI'   \tOR   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR'   \t ) AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN <> 'SE' AND   \tEXISTS   \t(SELECT NULL   \t FROM CENCMB_MARCOS_ENTREGA MARCO   \t WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t (MARCO.COD_ALMACEN_ENTREGAS IN (? ) OR   \t MARCO.COD_ALMACEN_EXPED IN (? ) OR   \t MARCO.COD_TIPO_MARCO = 'VE'))   ORDER BY   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA";
			// language replacement
			sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			PatternTemplateSQL ptSQL0;
			// The first block must hold one element, a String[]. That single array fills both IN
			// (?) lists, so a value matches either the delivery store or the dispatch store.
			if( vQueryArgument.size()!= 1) {
    				throw new GcqsQuerySystemException( 1,
       								  "Invalid number of arguments" );
        					    		    } 
			boolean bArrayExpected = false; 
			try { 
					ptSQL0 = new PatternTemplateSQL(sQueryToken0);
					// The flag is set before each cast, so a wrong element type is reported as
					// code 11, "An array value was expected".
					bArrayExpected = true;
				// An empty array is rejected with code 19 before binding, because it would leave
				// an IN list with nothing in it.
				if (((String[])vQueryArgument.get(0)).length == 0 ){
					throw new GcqsQuerySystemException( 19,"Empty arrays not allowed");
				}
               			ptSQL0.setArgumentArray (0,(String[])vQueryArgument.get(0),1);
					bArrayExpected = true;
				if (((String[])vQueryArgument.get(0)).length == 0 ){
					throw new GcqsQuerySystemException( 19,"Empty arrays not allowed");
				}
               			ptSQL0.setArgumentArray (1,(String[])vQueryArgument.get(0),1);
				
				try{
					// The statement is built from the template's completed text. The template
					// throws NotEnoughArgumentsException if a placeholder is left unbound, and
					// that is rewrapped as an SQLException.
					ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm(),nBrowseMode,ResultSet.CONCUR_READ_ONLY);
					// In JDBC, zero means no limit on the number of rows returned.
					ps0.setMaxRows(0);
				}catch (NotEnoughArgumentsException neaex){
					throw new SQLException (neaex.toString());
				}
        	    		} catch (ClassCastException ex) {
        	    			throw new GcqsQuerySystemException( bArrayExpected ? 11:12,
        	    	  									 (bArrayExpected ? "An array value" : "A primitive value")+
	       	                   							  " was expected" );
            			} 
	    		
	    		//Query base
			String sQueryToken1  = "SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM   CENCMB_DATOS_NIVEL_AGR,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
			// language replacement
			sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
			// This second query uses nBrowseMode, as ps0 does.
			ps1 = conndbcencom.prepareStatement(sQueryToken1 ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			// The single placeholder, the company code, is not bound here. executeQuerys binds it
			// from the second argument block just before running.
			ps1.setMaxRows(0);
    	}

	// language replacement utility
 	  public static String replaceLanguage( String aInput,
   							  String aOldPattern,
   							  String aNewPattern)
			{
    	// Without this guard, indexOf with an empty pattern would keep matching at the same index
    	// and the loop would never end.
    	if(aOldPattern.equals("")){
				return aInput;
			}
    	StringBuffer result= new StringBuffer();
    	int idxOld = 0;
    	int idxOld1= 0;
    	// Replaces every non-overlapping match from left to right. For example,
    	// replaceLanguage("a_X_b_X", "X", "ES") appends "a_", "ES", "_b_", "ES" and returns
    	// "a_ES_b_ES".
    	while ((idxOld1= aInput.indexOf(aOldPattern,idxOld))>=0) {
      result.append(aInput.substring(idxOld,idxOld1));
      result.append(aNewPattern);
      idxOld= idxOld1+ aOldPattern.length();
    	}
    	result.append(aInput.substring(idxOld));
    	return result.toString();
  	}


	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();  
	if(!bSetConnection){
		try{
			// An existing pooled connection is reused rather than fetched again. closeConnections
			// nulls the field, so each execute cycle still gets a fresh one.
			if (conndbcencom == null) {
				conndbcencom = refPool.getConnection("dbcencom" ,"CENCMB_INIT_DEL_DELIVERY_AUTH_LIG"); 
			} 
		} catch (Exception excp){
			// Errors are stored, not thrown. The false return makes prepare raise them as an
			// SQLException.
			strError += "Msg="+excp.getMessage()+
					 "\r\n";
			bOk = false;
		}	
	} 
		return bOk;
	}
	
	private boolean closeConnections ( ) {
		boolean bOk = true;
		strError = new String();
	if(!bSetConnection){
		try{
			if (conndbcencom != null) {
				refPool.freeConnection("dbcencom" ,"CENCMB_INIT_DEL_DELIVERY_AUTH_LIG", conndbcencom); 
			} 
		} catch (Exception excp){
			strError += "Msg="+excp.getMessage()+
					 "\r\n";
			bOk = false;
		}	
			// Nulled even when freeConnection failed, so the next openConnections asks the pool
			// again instead of reusing this connection.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException{
		Vector vResultSetQuery;
		Vector vResultSetAux;
    		try {
    			vResultSetAux = new Vector(2);
        		vResultSetQuery = new Vector(2);
        		vResultSetQuery.add(0, "CENCMB_GET_DEL_DELIVERY_AUTH_SU_QUERY");
        		// The delivery query runs before the second argument block is checked. A bad
        		// second block therefore fails only after the first result set has been opened.
        		vResultSetQuery.add(1,ps0.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);
		Vector vQueryArgument = (Vector)vArguments.get(1);
			if( vQueryArgument.size()!= 1) {
    				throw new GcqsQuerySystemException( 1,
       								  "Invalid number of arguments" );
    			} 
        	    		// Binds the company code used by START WITH. Because the parent code of
        	    		// each row is matched to the functional code of the next, the walk climbs
        	    		// from the company's element through its ancestors.
        	    		ps1.setString(1, (String)vQueryArgument.get(0));
        		vResultSetQuery = new Vector(2);
        		vResultSetQuery.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
        		vResultSetQuery.add(1,ps1.executeQuery());
		vResultSetAux.add(1,vResultSetQuery);
		// Results are replaced only after both queries succeed, so a failure leaves the previous
		// results visible through getResults.
		vResultSet = vResultSetAux;
        		return true;
     		}catch (SQLException sqlex) {
            		throw new GcqsQuerySystemException(-1,sqlex.toString());
   		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;      			
		}catch (Exception ex) {
			// Anything else, such as a non-String company code causing a ClassCastException, is
			// reported as code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());      			
		} 
	}
}
