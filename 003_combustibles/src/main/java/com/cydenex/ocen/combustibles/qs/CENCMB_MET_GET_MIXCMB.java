/*
 * Runs three read-only queries on the "dbcencom" database in one call and returns their open
 * result sets: availability mixes, proposed mixes, and the fuels of plants with their validity
 * periods. A caller supplies a method name and three argument blocks, either through init or
 * through execute. execute prepares all three statements, binds each statement from its own block
 * and stores every result set paired with its query name. getResultSet reads these pairs back by
 * name, and closeStatements releases the statements and any pooled connection. A connection given
 * through setConnection is used as is and is never handed back to the pool here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * An instance keeps its statements, connection and results in fields between calls, so execute,
 * getResultSet and closeStatements must run on the same instance in that order.
 */
public class CENCMB_MET_GET_MIXCMB implements IExecutorMethod{
	
	/**
	 * Collects the text of open or close failures and becomes the message of the SQLException that
	 * is thrown. openConnections, closeConnections and closeStatements each reset it to empty on
	 * entry.
	 */
	private String strError				= null;
	private String strMethodName		= null;
	/**
	 * Holds three Vectors, one per query in the order disp, prop, list. The first two need ten
	 * String entries each and the third needs one.
	 */
	private Vector vArguments			= null;
	
	/**
	 * Has three two-element Vectors of the form [query name, ResultSet] at indexes 0 to 2. It
	 * stays null until executeQuerys completes.
	 */
	private Vector vResultSet			= null;

	/**
	 * Once true, openConnections and closeConnections skip the pool entirely, so the caller owns
	 * the connection.
	 */
	private boolean bSetConnection			= false;
	private PreparedStatement psDispCmb			= null;
	private PreparedStatement psPropCmb			= null;
	private PreparedStatement psListComb		= null;
	private Pool refPool						= Pool.getInstance();
	private Connection conndbcencom			= null;

	public CENCMB_MET_GET_MIXCMB() {
	}

	
	/**
	 * Only the method name and the argument blocks are kept; the user, profile, language and
	 * country values are ignored.
	 */
	public void init (String strMethod, Vector vArgumentValues,
				long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName	= strMethod;
		vArguments			= vArgumentValues;
	}

	public void setConnection (Connection conn)
	{
		// A null argument leaves the state unchanged. Otherwise closeConnections first returns any
		// pooled connection, but only while no external connection has been set yet. A previously
		// set external connection is simply replaced without being closed.
		if (conn != null) {		// Close current connections...  
			closeConnections ();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Returns one zero for each of the three queries, matching the setMaxRows(0) calls, which in
	 * JDBC mean no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector (3);
		vMaxNumberOfRecords.add (0, new Integer (0));
		vMaxNumberOfRecords.add (1, new Integer (0));
		vMaxNumberOfRecords.add (2, new Integer (0));
		return vMaxNumberOfRecords;
	}
				
	/**
	 * Valid only after a successful execute, because vResultSet is null before that. The name
	 * selects a fixed slot; for example, "CENCMB_QRY_GET_PROPCMB" gives the result set stored at
	 * index 1. An unknown name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if		(strQueryName.equals ("CENCMB_QRY_GET_DISPCMB"))   return (ResultSet)((Vector)vResultSet.get (0)).get (1);
		else if	(strQueryName.equals ("CENCMB_QRY_GET_PROPCMB"))  return (ResultSet)((Vector)vResultSet.get (1)).get (1);
		else if	(strQueryName.equals ("CENCMB_QRY_GET_LIST_COMB"))  return (ResultSet)((Vector)vResultSet.get (2)).get (1);
		throw new NameNotFoundException (13L, strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Uses the arguments stored by init. Unlike the overload that takes arguments, it does not
	 * call closeStatements first. A GcqsQuerySystemException passes through unchanged, and an
	 * SQLException is wrapped with code -1.
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try {
			prepare (nBrowseMode);		
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) { throw ex; }
		catch (SQLException ex) { throw new GcqsQuerySystemException (-1L, ex.toString()); }
	}
	
	public boolean execute (String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			// Closing first releases the previous run's statements, and through JDBC their result
			// sets, along with a pooled connection. prepare then obtains a fresh connection from
			// the pool.
			closeStatements ();
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex) { throw ex; }
		catch (SQLException ex) { throw new GcqsQuerySystemException (-1L, ex.toString()); }
	}
	
	public Vector getResults ()
	{
		// Returns the field itself, so callers see exactly the name and result set pairs built by
		// executeQuerys.
		return vResultSet;
	}

	public void closeStatements () throws SQLException
	{
		boolean bError = false;
		strError		= new String ();

		// Each statement is closed independently, so one failure does not stop the others from
		// being closed. Its field is set to null even when close throws.
		if (psDispCmb != null) {
			try{
				psDispCmb.close();
			}
          	catch (SQLException sqlex){
            	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
							sqlex.getErrorCode () + ", State=" + sqlex.getSQLState()+ "\r\n";
				bError = true;
			}
			psDispCmb = null;
		}

		if (psPropCmb != null) {
			try{
				psPropCmb.close();
			}
          	catch (SQLException sqlex){
            	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
							sqlex.getErrorCode () + ", State=" + sqlex.getSQLState()+ "\r\n";
				bError = true;
			}
			psPropCmb = null;
		}
		if (psListComb != null) {
			try{
				psListComb.close();
			}
          	catch (SQLException sqlex){
            	strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
							sqlex.getErrorCode () + ", State=" + sqlex.getSQLState()+ "\r\n";
				bError = true;
			}
			psListComb = null;
		}
		// Throws a single SQLException carrying every collected message when any step failed.
		if (bError || !closeConnections ()) throw new SQLException (strError);
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The block count is checked before any connection is taken, so a malformed call never
		// touches the pool.
		if (vArguments.size () != 3)
			throw new GcqsQuerySystemException (6L,
							"Arguments blocks and number queries do not match" );
		// A pool failure surfaces as an SQLException carrying the pool's message, which execute
		// wraps with code -1.
		if (!openConnections()) throw new SQLException (strError);
		// Takes 14 placeholders, filled in executeQuerys. They are: 1, the root of the subtree
		// that groups must belong to; 2, the element type looked up upward from each group to find
		// its plant; 3, the group element type; 4 and 5, a group id, or -1 for all; 6 and 7, a
		// plant id, or -1; 8, the required characteristic value; 9 and 10, the mix element id, or
		// -1; 11, the start-date bound; 12, its flag, where 0 disables it; 13, the end-date bound;
		// 14, its flag. For example, binding -1 to 4 and 5 makes "? = -1" true and drops the group
		// filter.
		psDispCmb= conndbcencom.prepareStatement ("SELECT CENCMB_DISPONIBILIDAD_MIX.ID_DISPONIBILIDAD AS ID , "+
			 "  \t (select NOM_FUNCIONAL FROM CENBDE_v_ELEMENTOS WHERE CENCMB_DISPONIBILIDAD_MIX.ID_SECUENCIAL_ELEMENTOS = ID_SECUENCIAL_ELEMENTOS) AS DES_GRUPO , "+
         "  "+
         " (select NOM_FUNCIONAL FROM CENBDE_v_ELEMENTOS WHERE CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO = ID_SECUENCIAL_ELEMENTOS ) AS DES_CENTRAL , "+
         "   CENCMB_DISPONIBILIDAD_MIX.FEC_INI , CENCMB_DISPONIBILIDAD_MIX.FEC_FIN , "+
         "  \t CENCMB_DISPONIBILIDAD_MIX.FEC_ACTUALIZACION AS FEC_MODIF , "+
         "  \t GCSS_USER.NAME AS DES_USER , "+
         "  \t CENBDT_V_TIPO_COMBUSTIBLE.DESCRIPCION AS TIPO_A_COMBUSTIBLE , "+
         "  \t CENBDT_V_COMBUSTIBLES.DESCRIPCION AS SUBTIPO_COMBUSTIBLE , "+
         "  \t CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS TIPO_COMBUSTIBLE , "+
         "  \t CENCMB_DISPONIBILIDAD_COMB.N_COMBUSTIBLE , "+
         "  \t CENCMB_DISPONIBILIDAD_COMB.PORC_MAX_NO_RESP_LIM , "+
         "  \t CENCMB_DISPONIBILIDAD_COMB.PORC_MAX_RESP_LIM , "+
         "  \t CENCMB_DISPONIBILIDAD_MIX.ID_SECUENCIAL_ELEMENTOS AS ID_GRUPO , "+
         "  \t CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO AS ID_CENTRAL , "+
         "  \t CENCMB_DISPONIBILIDAD_MIX.OPTIMIST_LOCK AS OL_DISPON_MIX , "+
         "  \t CENCMB_DISPONIBILIDAD_COMB.ID_DISPONIBILIDAD_COMB AS ID_DISPON_COMB , "+
         "  \t CENCMB_DISPONIBILIDAD_COMB.OPTIMIST_LOCK AS OL_DISPON_COMB "+
 "  FROM CENCMB_DISPONIBILIDAD_MIX , CENCMB_DISPONIBILIDAD_COMB , GCSS_USER , cenbdt_v_combustibles , "+
   "   cenbdt_v_tipo_combustible , cenbdt_v_subtipo_combustible , CENCMB_REL_CENTRAL_COMBUSTIBLE, "+
 "  \t (SELECT ID_SECUENCIAL_ELEMENTOS "+
 "  \t FROM CENBDE_V_ELEMENTOS "+
 "  \t START WITH ID_SECUENCIAL_ELEMENTOS = ? "+      
 "  \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEM, "+ 
 "  \t (SELECT GRUPOS.ID_SECUENCIAL_ELEMENTOS ID_GRUPO, "+
 "  \t \t\t (SELECT ID_SECUENCIAL_ELEMENTOS "+
 "  \t \t\t FROM CENBDE_V_ELEMENTOS "+
 "  \t \t\t WHERE COD_TIPO_ELEMENTO = ? "+
 "  \t \t\t START WITH ID_SECUENCIAL_ELEMENTOS = GRUPOS.ID_SECUENCIAL_ELEMENTOS "+
 "  \t \t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ID_CENTRAL "+
 "  \t FROM CENBDE_V_ELEMENTOS GRUPOS "+
 "  \t WHERE COD_TIPO_ELEMENTO = ? "+
 "  \t AND (GRUPOS.ID_SECUENCIAL_ELEMENTOS = ? OR ? = -1) "+
 "  \t START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS "+
   "  \t FROM CENBDE_ELEMENTOS , CENBDE_VALOR_CARAC_TIPO, CENCMB_REL_CENTRAL_COMBUSTIBLE "+
   "  \t WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO "+
   "  \t AND (CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO = ? OR ? = -1) "+
   "  \t AND CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO "+
   "  \t AND CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = (select CODIGO from CENBDT_REF_COD_PARAM where COD_CLAVE = 108) "+
   "  \t AND CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA = ? ) "+
     "  \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) CENTRALESYGRUPOS "+

 "  WHERE CENCMB_DISPONIBILIDAD_MIX.ID_SECUENCIAL_ELEMENTOS = CENTRALESYGRUPOS.ID_GRUPO  "+
 "  AND CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO= CENTRALESYGRUPOS.ID_CENTRAL "+
 "  \t AND CENCMB_DISPONIBILIDAD_MIX.ID_DISPONIBILIDAD = CENCMB_DISPONIBILIDAD_COMB.ID_DISPONIBILIDAD "+
 "  \t AND GCSS_USER.USER_ID = TO_NUMBER ( CENCMB_DISPONIBILIDAD_MIX.COD_USUARIO ) "+
 "  \t AND cenbdt_v_combustibles.n_combustible = CENCMB_DISPONIBILIDAD_COMB.N_COMBUSTIBLE "+
 "  \t AND cenbdt_v_subtipo_combustible.n_subtipo_combustible = cenbdt_v_combustibles.n_subtipo_combustible "+
 "  \t AND cenbdt_v_subtipo_combustible.N_TIPO_COMBUSTIBLE = cenbdt_v_tipo_combustible.n_tipo_combustible "+
 "  \t AND CENCMB_REL_CENTRAL_COMBUSTIBLE.N_COMBUSTIBLE = CENCMB_DISPONIBILIDAD_COMB.N_COMBUSTIBLE "+
 "  \t AND ELEM.ID_SECUENCIAL_ELEMENTOS = CENTRALESYGRUPOS.ID_GRUPO "+
 "  \t AND ( CENCMB_DISPONIBILIDAD_MIX.ID_SECUENCIAL_ELEMENTOS = ? OR ? = -1 ) "+
 "  \t AND ( CENCMB_DISPONIBILIDAD_MIX.FEC_INI >= ? OR ? = 0 ) "+
 "  \t AND ( ( CENCMB_DISPONIBILIDAD_MIX.FEC_FIN <= ? OR CENCMB_DISPONIBILIDAD_MIX.FEC_FIN IS NULL ) OR ? = 0 ) "+
 "  \t AND ( PORC_MAX_NO_RESP_LIM >= 0 OR PORC_MAX_RESP_LIM >= 0 )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

 		// A value of 0 means no row limit under JDBC, which matches getMaxNumberOfRecords.
 		psDispCmb.setMaxRows (0);
 		// Has the same 14 placeholders in the same order as the availability query, so the same
 		// binding code fits both. It reads the proposal tables, returns PORC_MIX and NOTA, and has
 		// no condition on percentage limits.
 		psPropCmb= conndbcencom.prepareStatement ("SELECT CENCMB_PROPUESTA_MIX.ID_PROPUESTA AS ID, "+
 "   (select nom_funcional from cenbde_v_elementos where id_secuencial_elementos = CENCMB_PROPUESTA_MIX.ID_SECUENCIAL_ELEMENTOS ) AS DES_GRUPO, "+
 "   (select nom_funcional from cenbde_v_elementos where id_secuencial_elementos = "+
 "   \t CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO ) AS DES_CENTRAL, \t "+
 "   CENCMB_PROPUESTA_MIX.FEC_INI, "+
 "   CENCMB_PROPUESTA_MIX.FEC_FIN, "+
 "   CENCMB_PROPUESTA_MIX.FEC_ACTUALIZACION AS FEC_MODIF, \t "+
 "   GCSS_USER.NAME AS DES_USER, "+
 "   CENBDT_V_TIPO_COMBUSTIBLE.DESCRIPCION AS TIPO_A_COMBUSTIBLE, \t "+
 "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS TIPO_COMBUSTIBLE, \t "+
 "   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS SUBTIPO_COMBUSTIBLE, \t "+
 "   CENCMB_PROPUESTA_COMB.PORC_MIX, CENCMB_PROPUESTA_COMB.NOTA, \t "+
 "   CENCMB_PROPUESTA_COMB.N_COMBUSTIBLE, \t "+
 "   CENCMB_PROPUESTA_MIX.ID_SECUENCIAL_ELEMENTOS AS ID_GRUPO, \t "+
 "   CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO AS ID_CENTRAL , \t "+
 "   CENCMB_PROPUESTA_MIX.OPTIMIST_LOCK AS OL_PROPUESTA_MIX, \t "+
 "   CENCMB_PROPUESTA_COMB.ID_PROPUESTA_COMB, \t "+
 "   CENCMB_PROPUESTA_COMB.OPTIMIST_LOCK AS OL_PROPUESTA_COMB "+
 "  FROM CENCMB_PROPUESTA_MIX , CENCMB_PROPUESTA_COMB , GCSS_USER , cenbdt_v_combustibles , "+
 "   \t cenbdt_v_tipo_combustible , cenbdt_v_subtipo_combustible , CENCMB_REL_CENTRAL_COMBUSTIBLE, "+
 "   \t (SELECT ID_SECUENCIAL_ELEMENTOS \t "+
 "   \t FROM CENBDE_V_ELEMENTOS \t "+
 "   \t START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
 "   \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEM, \t "+
 "   \t (SELECT GRUPOS.ID_SECUENCIAL_ELEMENTOS ID_GRUPO, \t \t "+
 "   \t \t\t (SELECT ID_SECUENCIAL_ELEMENTOS \t\t\t "+
 "   \t \t\tFROM CENBDE_V_ELEMENTOS \t\t\t "+
 "   \t \t\tWHERE COD_TIPO_ELEMENTO = ? \t\t\t "+
 "   \t \t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = GRUPOS.ID_SECUENCIAL_ELEMENTOS \t\t\t "+
 "   \t \t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) ID_CENTRAL "+
 "   \t \t\t\tFROM CENBDE_V_ELEMENTOS GRUPOS \t "+
 "   \t \t\t\tWHERE COD_TIPO_ELEMENTO = ? \t \t "+
 "   \t \t\t\tAND (GRUPOS.ID_SECUENCIAL_ELEMENTOS = ? OR ? = -1) "+
 "   \t \t\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS \t \t\t\t\t\t\t\t\t\t "+
 "   \t \t\t\t\t\tFROM CENBDE_ELEMENTOS , "+
 "   \t \t\t\t\t\t\t\tCENBDE_VALOR_CARAC_TIPO, "+
 "   \t \t\t\t\t\t\t\tCENCMB_REL_CENTRAL_COMBUSTIBLE "+
 "   \t \t\t\t\t\tWHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO "+
 "   \t \t\t\t\t\t\tAND (CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO = ? OR ? = -1) "+
 "   \t \t\t\t\t\t\tAND CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO \t\t\t\t\t\t\t\t\t\t\t\t\t "+
 "   \t \t\t\t\t\t\tAND CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = (select CODIGO from CENBDT_REF_COD_PARAM where COD_CLAVE = 108) \t\t\t\t\t\t\t\t\t\t\t\t\t "+
 "   \t \t\t\t\t\t\tAND CENBDE_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA = ? ) \t\t\t\t\t\t\t\t\t\t\t "+
     "   \t \t\t\tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) CENTRALESYGRUPOS  "+
 " WHERE   \t\tCENCMB_PROPUESTA_MIX.ID_SECUENCIAL_ELEMENTOS = CENTRALESYGRUPOS.ID_GRUPO   \t\tAND CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO= CENTRALESYGRUPOS.ID_CENTRAL \t   \t\tAND CENCMB_PROPUESTA_MIX.ID_PROPUESTA = CENCMB_PROPUESTA_COMB.ID_PROPUESTA \t   \t\tAND GCSS_USER.USER_ID = TO_NUMBER ( CENCMB_PROPUESTA_MIX.COD_USUARIO ) \t   \t\tAND cenbdt_v_combustibles.n_combustible = CENCMB_PROPUESTA_COMB.N_COMBUSTIBLE \t   \t\tAND cenbdt_v_subtipo_combustible.n_subtipo_combustible = cenbdt_v_combustibles.n_subtipo_combustible \t   \t\tAND cenbdt_v_subtipo_combustible.N_TIPO_COMBUSTIBLE = cenbdt_v_tipo_combustible.n_tipo_combustible \t   \t\tAND CENCMB_REL_CENTRAL_COMBUSTIBLE.N_COMBUSTIBLE = CENCMB_PROPUESTA_COMB.N_COMBUSTIBLE \t   \t\tAND ELEM.ID_SECUENCIAL_ELEMENTOS = CENTRALESYGRUPOS.ID_GRUPO \t   \t\tAND ( CENCMB_PROPUESTA_MIX.ID_SECUENCIAL_ELEMENTOS = ? OR ? = -1 ) \t   \t\tAND ( CENCMB_PROPUESTA_MIX.FEC_INI >= ? OR ? = 0 ) \t   \t\tAND ( ( CENCMB_PROPUESTA_MIX.FEC_FIN <= ? OR CENCMB_PROPUESTA_MIX.FEC_FIN IS NULL ) OR ? = 0 )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

 		psPropCmb.setMaxRows (0);


 		// Both placeholders take the same plant id, and -1 lists every plant. A period row joins
 		// only when its element lies in the plant's subtree and its fuel_use equals the plant's
 		// fuel number.
 		psListComb= conndbcencom.prepareStatement ("SELECT CENCMB_REL_CENTRAL_COMBUSTIBLE.ID_SECUENCIAL_ELEMENTO, CENCMB_REL_CENTRAL_COMBUSTIBLE.N_COMBUSTIBLE, "+
 "  \t CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS TIPO_A_COMBUSTIBLE, CENBDT_V_COMBUSTIBLES.DESCRIPCION AS SUBTIPO_COMBUSTIBLE, "+
 "  \t CENCMB_PERIOD_FUEL_VIG.INI_DATE, CENCMB_PERIOD_FUEL_VIG.END_DATE, CENCMB_PERIOD_FUEL_VIG.ID_SECUENCIAL_ELEMENTOS AS ID_GRUPO "+ 
 "  FROM CENCMB_REL_CENTRAL_COMBUSTIBLE, cenbdt_v_combustibles, cenbdt_v_tipo_combustible, cenbdt_v_subtipo_combustible, "+ 
 "  \t cencmb_period_fuel_vig "+
 "  WHERE \tcenbdt_v_combustibles.n_combustible = CENCMB_REL_CENTRAL_COMBUSTIBLE.N_COMBUSTIBLE   \tand cenbdt_v_subtipo_combustible.n_subtipo_combustible = cenbdt_v_combustibles.n_subtipo_combustible   \tand cenbdt_v_subtipo_combustible.N_TIPO_COMBUSTIBLE = cenbdt_v_tipo_combustible.n_tipo_combustible   \tand cencmb_period_fuel_vig.id_secuencial_elementos IN (SELECT ID_SECUENCIAL_ELEMENTOS "+
 "  \t \t\t\t\t\t\t\t\t\t\t\t\t \t \t FROM CENBDE_V_ELEMENTOS ELEM   "+
 "\t\t\t\t\t\t\t\t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = cencmb_rel_central_combustible.ID_SECUENCIAL_ELEMENTO   "+
 "\t\t\t\t\t\t\t\t\t\t\t\t\t\tCONNECT BY PRIOR ELEM.COD_FUNCIONAL = ELEM.COD_FUNCIONAL_PADRE)   "+
 "\tand (cencmb_rel_central_combustible.ID_SECUENCIAL_ELEMENTO = ? or ? = -1) "+
 "  and cencmb_rel_central_combustible.N_COMBUSTIBLE = cencmb_period_fuel_vig.fuel_use",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
 		psListComb.setMaxRows (0);

	}

	/**
	 * Takes a connection from the pool only when no external connection was set and none is
	 * already held, so a pooled connection is reused across repeated prepares. Any exception
	 * becomes false, with its message kept in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError		= new String ();
		if (!bSetConnection) {
			try { 
				if (conndbcencom == null) conndbcencom =	refPool.getConnection ("dbcencom","CENCMB_MET_GET_MIXCMB");
			}
	      	catch (Exception excp){
	        	strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * With an external connection this does nothing and returns true. Otherwise the field is
	 * cleared even when freeing fails, so a failed release is never retried.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError		= new String ();
		if (!bSetConnection) {
			try{
	           	if (conndbcencom != null) 
	           		refPool.freeConnection ("dbcencom","CENCMB_MET_GET_MIXCMB", conndbcencom);
	        }
	      	catch (Exception excp){
	        	strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
	        conndbcencom = null;
		}
        return bOk;
	}

	/**
	 * Binds and runs the three statements in order. vResultSet is replaced only after all three
	 * succeed, so a failure on a later query leaves the earlier vResultSet in place.
	 */
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try{
       Vector vResultSetAux = new Vector(3);
    Vector vQueryArgument = (Vector)vArguments.get (0);

    // Block 0 must have exactly ten entries, otherwise code 1 is thrown before anything is bound.
    if (vQueryArgument.size () != 10)
      throw new GcqsQuerySystemException (1L,
              				"Invalid number of arguments");
 		// Numeric arguments go through Double and are truncated to long. For example, "12", "12.0"
 		// and "12.9" all bind 12, and "-1" binds -1. Text that is not a number fails with code -2.
 		psDispCmb.setLong (1 , new Double ((String)vQueryArgument.get (0)).longValue());
 		psDispCmb.setString (2 , (String)vQueryArgument.get (1));
 		psDispCmb.setString (3 , (String)vQueryArgument.get (2));
 		// Index 5 fills placeholders 4, 5, 9 and 10. One value therefore filters both the group
 		// subquery and the mix element.
 		psDispCmb.setLong (4 , new Double ((String)vQueryArgument.get (5)).longValue());
 		psDispCmb.setLong (5 , new Double ((String)vQueryArgument.get (5)).longValue());
 		psDispCmb.setLong (6 , new Double ((String)vQueryArgument.get (3)).longValue());
 		psDispCmb.setLong (7 , new Double ((String)vQueryArgument.get (3)).longValue());
 		psDispCmb.setString (8 , (String)vQueryArgument.get (4));
 		psDispCmb.setLong (9 , new Double ((String)vQueryArgument.get (5)).longValue());
 		psDispCmb.setLong (10 , new Double ((String)vQueryArgument.get (5)).longValue());
 		// The date at index 6 is parsed even when its flag at index 7 is 0, so it must still be
 		// text that DateConverse accepts.
 		psDispCmb.setDate (11 , new java.sql.Date (DateConverse.stringToDate ((String)vQueryArgument.get (6)).getTime()));
 		psDispCmb.setLong (12 , new Double ((String)vQueryArgument.get (7)).longValue());
 		psDispCmb.setDate (13 , new java.sql.Date (DateConverse.stringToDate ((String)vQueryArgument.get (8)).getTime()));
 		psDispCmb.setLong (14 , new Double ((String)vQueryArgument.get (9)).longValue());

    Vector vResultSetQuery = new Vector(2);

    // The stored name matches the one getResultSet maps to index 0.
    vResultSetQuery.add (0, "CENCMB_QRY_GET_DISPCMB");
    vResultSetQuery.add (1, psDispCmb.executeQuery ());

    vResultSetAux.add (0, vResultSetQuery);
    vQueryArgument = (Vector)vArguments.get (1);

    if (vQueryArgument.size () != 10)
      throw new GcqsQuerySystemException (1L,
              				"Invalid number of arguments");
 		// Block 1 is bound with exactly the same index-to-placeholder mapping as block 0.
 		psPropCmb.setLong (1 , new Double ((String)vQueryArgument.get (0)).longValue());
 		psPropCmb.setString (2 , (String)vQueryArgument.get (1));
 		psPropCmb.setString (3 , (String)vQueryArgument.get (2));
 		psPropCmb.setLong (4 , new Double ((String)vQueryArgument.get (5)).longValue());
 		psPropCmb.setLong (5 , new Double ((String)vQueryArgument.get (5)).longValue());
 		psPropCmb.setLong (6 , new Double ((String)vQueryArgument.get (3)).longValue());
 		psPropCmb.setLong (7 , new Double ((String)vQueryArgument.get (3)).longValue());
 		psPropCmb.setString (8 , (String)vQueryArgument.get (4));
 		psPropCmb.setLong (9 , new Double ((String)vQueryArgument.get (5)).longValue());
 		psPropCmb.setLong (10 , new Double ((String)vQueryArgument.get (5)).longValue());
 		psPropCmb.setDate (11 , new java.sql.Date (DateConverse.stringToDate ((String)vQueryArgument.get (6)).getTime()));
 		psPropCmb.setLong (12 , new Double ((String)vQueryArgument.get (7)).longValue());
 		psPropCmb.setDate (13 , new java.sql.Date (DateConverse.stringToDate ((String)vQueryArgument.get (8)).getTime()));
 		psPropCmb.setLong (14 , new Double ((String)vQueryArgument.get (9)).longValue());

    Vector vResultSetQuery1 = new Vector(2);

    vResultSetQuery1.add (0, "CENCMB_QRY_GET_PROPCMB");
    vResultSetQuery1.add (1, psPropCmb.executeQuery ());

    vResultSetAux.add (1, vResultSetQuery1);
    vQueryArgument = (Vector)vArguments.get (2);

    // Block 2 holds a single plant id or -1, which is bound to both placeholders.
    if (vQueryArgument.size () != 1)
      throw new GcqsQuerySystemException (1L,
              				"Invalid number of arguments");
 		psListComb.setLong (1 , new Double ((String)vQueryArgument.get (0)).longValue());
 		psListComb.setLong (2 , new Double ((String)vQueryArgument.get (0)).longValue());

    Vector vResultSetQuery2 = new Vector(2);

    vResultSetQuery2.add (0, "CENCMB_QRY_GET_LIST_COMB");
    vResultSetQuery2.add (1, psListComb.executeQuery ());

    vResultSetAux.add (2, vResultSetQuery2);
       // The results are published only here, once all three queries have run.
       vResultSet = vResultSetAux;
       return true;

		}
	    catch (SQLException sqlex){
	        // SQL failures become code -1. Argument-count errors pass through unchanged, and any
	        // other exception, such as a failed number parse or cast, becomes code -2.
	        throw new GcqsQuerySystemException (-1L, sqlex.toString()); }
		catch (GcqsQuerySystemException ex){ throw ex; }
        catch (Exception ex){throw new GcqsQuerySystemException (-2L, ex.toString()); }
    }

}
