package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Class that encapsulates all the actions and methods that work with the global constants table (cenbdt_global_cte).
 * @see com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte
 */
public final class CenBdiGlobalCteHelper{
	
	/**
	 * Obtiene la cadena de caracteres que representa al objeto
	 * @see com.cydenex.ocen.util.ObjectAnalyzer#toString(Object, boolean, boolean)
	 * @return String
	 */
	public String toString(){
		// The two flags are passed to ObjectAnalyzer exactly as shown; the output depends on that
		// call.
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	// ===================================================================================
	// Métodos (Acceso a datos)
	// ===================================================================================/
	
	/**
	 * Deletes a 'CenbdtGlobalCte' Body.
	 * @param alCenbdtGlobalCte The object to delete.
	 * @param stHeader The header that contains the connection and the user data.
	 * @param errorBundle Used if there are any error due to corrupted data or errors when operating the database.
	 * @throws BusinessRuleException ErrorWhileOperatingDatabase Error while interacting with the database.
	 * @throws BusinessRuleException CorruptedData If the data is corrupted the method will throw a 'CorruptedData' message.
	 * @see com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte#delete
	 */
	public static void deleteGlobalCte(CenbdtGlobalCte alCenbdtGlobalCte, CenRqHeaderData stHeader, ResourceBundle errorBundle) throws BusinessRuleException {
		// Both values start at 0, so a null id or lock flag leaves 0 and fails the check below
		// before any database access.
		long		l_idGlobalCte 	= 0;
		long		l_optimistLock	= 0;
		CenbdtGlobalCte cgcte_aux	= null;
		// if function is trace (saveLogTrace.....) , a trace will be written in the logs.
		setLogWithTime("trace","Comienzo del proceso deleteGlobalCte","");
		try {
			// Get the 'optimistLock' and 'id'
			if(!alCenbdtGlobalCte.isNullIdGlobalCte()) {
				l_idGlobalCte = alCenbdtGlobalCte.getIdGlobalCte();
			}
			if(!alCenbdtGlobalCte.isNullOptimistLock()){
				l_optimistLock = alCenbdtGlobalCte.getOptimistLock();
			}
			// Delete requires an id and an optimistic-lock value of at least 1. Input errors throw
			// with code 100; database and stored-row errors below use -100.
			if( l_idGlobalCte < 1 || l_optimistLock < 1 ) { 
				// -- !! ERROR CORRUPTED DATA
				// if function is error (saveLoglxxxError) , a error will be written in the logs.
				setLogWithTime("error","Error",((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("CorruptedData"),(long)100);
			}

			// First, reads the object to delete
			cgcte_aux = CenbdtGlobalCte.read(stHeader.getConn(), l_idGlobalCte);

			// The read above only proves that a row with this id exists; the caller's object is deleted.
			if( cgcte_aux == null ) { 
				// -- !! NO EXISTE LA VARIABLE GLOBAL
				// if function is error (saveLoglxxxError) , a error will be written in the logs.
				setLogWithTime("error","Error",((CenBdiResourceBundle)errorBundle).getString("NoExistsGlobalVar"));
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("NoExistsGlobalVar"),(long)100);
			}

			// Deletes the CgCte
			alCenbdtGlobalCte.delete(stHeader.getConn());
		}
		catch (SQLException e) { 
			// -- !! ERROR: DATABASE ERROR
			// if function is error (saveLoglxxxError) , a error will be written in the logs.
			Object[] errores = {e.toString() };
			setLogWithTime("error","Error",e.toString());
			// The SQLException text is passed as the message argument of the
			// ErrorWhileOperatingDatabase entry.
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores), -100L);

		}
		catch(GcgcCorruptedRegisterException e){
			// -- !! ERROR: CORRUPTED REGISTER
			// if function is error (saveLoglxxxError) , a error will be written in the logs.
			setLogWithTime("error","Error",e.toString());
			// A corrupted stored row gets the same CorruptedData message as invalid input, but
			// with code -100 instead of 100.
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("CorruptedData"), -100L);
		}
		// if function is trace (saveLogTrace.....) , a trace will be written in the logs.
		setLogWithTime("trace", "FIN del proceso deleteGlobalCte", "");
	} // deleteGlobalCte


	/**
	 * Inserts a new 'CenbdtGlobalCte' in the database.
	 * @param alCenbdtGlobalCte The object to insert.
	 * @param stHeader The header that contains the connection and the user data.
	 * @param errorBundle Used if there are any error due to corrupted data or errors when operating the database.
	 * @return Returns the inserted 'CenbdtGlobalCte'.
	 * @throws BusinessRuleException ErrorWhileOperatingDatabase Error while interacting with the database.
	 * @throws BusinessRuleException CorruptedData If the data is corrupted the method will throw a 'CorruptedData' message.
	 * @see com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte#insert
	 */
	public static CenbdtGlobalCte insertGlobalCte(CenbdtGlobalCte alCenbdtGlobalCte, CenRqHeaderData stHeader, ResourceBundle errorBundle) throws BusinessRuleException {
		// These copies only feed the checks below. Insert requires just the user code and the
		// constant code; the id and lock are not checked here.
		String		s_codGlobalCte	= null;
		String		s_codUsuarioAct	= null;
		String		s_codTipoVarPb	= null;
		String		s_valor			= null;
		String		s_desGlobalCte	= null;
		String		s_modulos		= null;
		long		l_idGlobalCte	= 0;
		boolean		b_isBorrable	= false;
		CenbdtGlobalCte cgcte_aux	= null;
		// if function is trace (saveLogTrace.....) , a trace will be written in the logs.
		setLogWithTime("trace","Comienzo del proceso insertGlobalCte","");

		try {
			// Get data to check
			s_codGlobalCte 	= alCenbdtGlobalCte.getGlobalCte();
			s_codUsuarioAct	= alCenbdtGlobalCte.getCodUsuarioAct();
			s_codTipoVarPb	= alCenbdtGlobalCte.getCodTipoVarPb();
			s_valor			= alCenbdtGlobalCte.getValor();
			s_desGlobalCte	= alCenbdtGlobalCte.getDesGlobalCte();
			s_modulos		= alCenbdtGlobalCte.getModulos();

			if(!alCenbdtGlobalCte.isNullIsBorrable()){
				b_isBorrable = alCenbdtGlobalCte.getIsBorrable();
			}

			// validate that there is 's_codUsuarioAct' is correct.
			if(s_codUsuarioAct == null || s_codGlobalCte == null) {
				// -- !! ERROR CORRUPTED DATA
				setLogWithTime("error","Error",((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("CorruptedData"),(long)100);
			}

			// Check if the CgCte already exists (single quotes are doubled to keep the literal intact)
			String stWhere = "GLOBAL_CTE='"+s_codGlobalCte.replace("'", "''")+"'";
			List list_GlobalCte = null;

			try {
				// The duplicate check is by constant code. For a code O'K the filter reads
				// GLOBAL_CTE='O''K'. Any row found makes the insert fail with ExistsGlobalVar.
				list_GlobalCte  = CenbdtGlobalCte.search(stHeader.getConn(),stWhere, null /*stOrderBy*/);
			}
			catch(SQLException sqle){
				// -- !! ERROR: SQL ERROR
				// if function is error (saveLoglxxxError) , a error will be written in the logs.
				setLogWithTime("error","Error",sqle.toString());
				// This constructor takes the code first and the SQL text as a separate argument,
				// unlike the outer catch.
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), sqle.toString());
			}

			// An empty list means no row has that code yet.
			if (!list_GlobalCte.isEmpty()) {
				// -- !! ERROR: VARIABLE GLOBAL EXISTS
				// if function is error (saveLoglxxxError) , a error will be written in the logs.
				setLogWithTime("error","Error",((CenBdiResourceBundle)errorBundle).getString("ExistsGlobalVar"));
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ExistsGlobalVar"),(long)100);
			}

			// Get unique id
			alCenbdtGlobalCte.newId(stHeader.getConn());
			// newId sets the id on the caller's object. It is read back here so it can be checked
			// against existing rows.
			l_idGlobalCte = alCenbdtGlobalCte.getIdGlobalCte();

			cgcte_aux=null;

			try {
				// A row already holding the new id also counts as a duplicate, so insert never
				// proceeds over an existing id.
				cgcte_aux = CenbdtGlobalCte.read(stHeader.getConn(), l_idGlobalCte);
			}
			catch(SQLException sqle){
				// -- !! ERROR: SQL ERROR
				// if function is error (saveLoglxxxError) , a error will be written in the logs.
				setLogWithTime("error","Error",sqle.toString());
				throw new BusinessRuleException(-100L, ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"),	sqle.toString());
			}

			// Check if the CgCte already exists
			if(cgcte_aux!=null){
				// -- !! ERROR: VARIABLE GLOBAL EXISTS
				// if function is error (saveLoglxxxError) , a error will be written in the logs.
				setLogWithTime("error","Error",((CenBdiResourceBundle)errorBundle).getString("ExistsGlobalVar"));
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ExistsGlobalVar"),(long)100);
			}
			// The update stamp is set just before insert, as a java.sql.Date taken from the
			// current time.
			alCenbdtGlobalCte.setFecHorAct(new Date(System.currentTimeMillis())); 
			alCenbdtGlobalCte.insert(stHeader.getConn() );
		}
		catch (SQLException e) { 
			// -- !! ERROR: DATABASE ERROR
			// if function is error (saveLoglxxxError) , a error will be written in the logs.
			Object[] errores = {e.toString()};
			setLogWithTime("error","Error",e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores), -100L);
		}
		// if function is trace (saveLogTrace.....) , a trace will be written in the logs.
		setLogWithTime("trace", "FIN del proceso insertGlobalCte", "");

		// Returns the caller's object, now holding the new id and stamp. It is not a re-read of
		// the stored row.
		return alCenbdtGlobalCte;		
	} // insertGlobalCte


	/**
	 * Updates a 'CenbdtGlobalCte' Body.
	 * @param alCenbdtGlobalCte The object to update.
	 * @param stHeader The header that contains the connection and the user data.
	 * @param errorBundle Used if there are any error due to corrupted data or errors when operating the database.
	 * @return Returns the updated 'CenbdtGlobalCte'.
	 * @throws BusinessRuleException ErrorWhileOperatingDatabase Error while interacting with the database.
	 * @throws BusinessRuleException CorruptedData If the data is corrupted the method will throw a 'CorruptedData' message.
	 * @see com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte#update
	 */
	public static CenbdtGlobalCte updateGlobalCte(CenbdtGlobalCte alCenbdtGlobalCte, CenRqHeaderData stHeader, ResourceBundle errorBundle) throws BusinessRuleException {
		// Unlike insert, update also requires a positive id and a positive optimistic-lock value.
		String		s_codGlobalCte	= null;
		String		s_codUsuarioAct	= null;
		long		l_optimistLock	= 0;
		String		s_codTipoVarPb	= null;
		String		s_valor			= null;
		String		s_desGlobalCte	= null;
		String		s_modulos		= null;
		long		l_idGlobalCte	= 0;
		boolean		b_isBorrable	= false;
		CenbdtGlobalCte cgcte_aux	= null;
		// if function is trace (saveLogTrace.....) , a trace will be written in the logs.
		setLogWithTime("trace","Comienzo del proceso updateGlobalCte","");

		try {
			// Get data to check
			s_codGlobalCte 	= alCenbdtGlobalCte.getGlobalCte();
			s_codUsuarioAct	= alCenbdtGlobalCte.getCodUsuarioAct();
			l_optimistLock	= alCenbdtGlobalCte.getOptimistLock();
			s_codTipoVarPb	= alCenbdtGlobalCte.getCodTipoVarPb();
			s_valor			= alCenbdtGlobalCte.getValor();
			s_desGlobalCte	= alCenbdtGlobalCte.getDesGlobalCte();
			s_modulos		= alCenbdtGlobalCte.getModulos();

			if(!alCenbdtGlobalCte.isNullIsBorrable()){
				b_isBorrable = alCenbdtGlobalCte.getIsBorrable();
			}

			l_idGlobalCte	= alCenbdtGlobalCte.getIdGlobalCte();
			// validate that there is 's_codUsuarioAct' is correct.
			if(s_codUsuarioAct == null || l_idGlobalCte < 1 || s_codGlobalCte == null || l_optimistLock < 1) {
				// -- !! ERROR CORRUPTED DATA
				// if function is error (saveLoglxxxError) , a error will be written in the logs.
				setLogWithTime("error","Error",((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("CorruptedData"),(long)100);
			}

			// First, reads the object to update
			cgcte_aux = CenbdtGlobalCte.read(stHeader.getConn(), l_idGlobalCte);

			// if the object does not exist will throw an exception.
			if( cgcte_aux == null ) { 
				// -- !! ERROR: VARIABLE GLOBAL DOES NOT EXISTS
				// if function is error (saveLoglxxxError) , a error will be written in the logs.
				setLogWithTime("error","Error",((CenBdiResourceBundle)errorBundle).getString("NoExistsGlobalVar"));
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("NoExistsGlobalVar"),(long)100);
			}

			// Updates the CenbdtGlobalCte
			alCenbdtGlobalCte.setFecHorAct(new Date(System.currentTimeMillis())); 
			// The caller's object is written. The read above only proves that a row with this id
			// exists.
			alCenbdtGlobalCte.update(stHeader.getConn() );
		}
		catch (SQLException e) { 
			// -- !! ERROR: DATABASE ERROR
			// if function is error (saveLoglxxxError) , a error will be written in the logs.
			Object[] errores = {e.toString()};
			setLogWithTime("error","Error",e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores), -100L);
		}
		catch(GcgcCorruptedRegisterException e){
			// -- !! ERROR: CORRUPTED REGISTER
			// if function is error (saveLoglxxxError) , a error will be written in the logs.
			setLogWithTime("error","Error",e.toString());
			// Same mapping as in delete: a corrupted stored row is reported as CorruptedData with
			// code -100.
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("CorruptedData"), -100L);
		}
		// if function is trace (saveLogTrace.....) , a trace will be written in the logs.
		setLogWithTime("trace", "FIN del proceso updateGlobalCte", "");

		return alCenbdtGlobalCte;		
	} // updateGlobalCte


	/**
	 * Reads a 'CenbdtGlobalCte' Body.
	 * @param alCenbdtGlobalCte The object that identifies the row to read.
	 * @param stHeader The header that contains the connection and the user data.
	 * @param errorBundle Used if there are any error due to corrupted data or errors when operating the database.
	 * @return Returns a new 'CenbdtGlobalCte' with the result of the readen row.
	 * @throws BusinessRuleException ErrorWhileOperatingDatabase Error while interacting with the database.
	 * @throws BusinessRuleException CorruptedData If the data is corrupted the method will throw a 'CorruptedData' message.
	 * @see com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte#read
	 */
	public static CenbdtGlobalCte readGlobalCte(CenbdtGlobalCte alCenbdtGlobalCte, CenRqHeaderData stHeader, ResourceBundle errorBundle) throws BusinessRuleException {
		// Read demands a positive optimistic-lock value, but only the id is used for the lookup.
		long		l_idGlobalCte 	= 0;
		long		l_optimistLock	= 0;
		CenbdtGlobalCte cgcte_aux	= null;
		// if function is trace (saveLogTrace.....) , a trace will be written in the logs.
		setLogWithTime("trace","Comienzo del proceso readGlobalCte","");

		try {
			// Get 'optimistLock'/'id'
			l_idGlobalCte 	= alCenbdtGlobalCte.getIdGlobalCte();
			l_optimistLock	= alCenbdtGlobalCte.getOptimistLock();
			if( l_idGlobalCte < 1 || l_optimistLock < 1 ) { 
				// -- !! ERROR CORRUPTED DATA
				// if function is error (saveLoglxxxError) , a error will be written in the logs.
				setLogWithTime("error","Error",((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
				throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("CorruptedData"),(long)100);
			}

			// Reads the object to select
			cgcte_aux = CenbdtGlobalCte.read(stHeader.getConn(), l_idGlobalCte);
		}
		catch (SQLException e) { 
			// -- !! ERROR: DATABASE ERROR
			// if function is error (saveLoglxxxError) , a error will be written in the logs.
			Object[] errores = {e.toString()};
			setLogWithTime("error","Error",e.toString());
			throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase",errores), -100L);
		}
		// if function is trace (saveLogTrace.....) , a trace will be written in the logs.
		setLogWithTime("trace", "FIN del proceso readGlobalCte", "");

		// Returns null when no row has that id. Unlike delete and update, a missing row is not an
		// error here.
		return cgcte_aux;
	} // readGlobalCte


	// ===================================================================================
	// Utilities
	// ===================================================================================

	/**
	 * setLogWithTime This method sets the 'Logs' with time.
	 * @param str_type Which type of log will be set. 
	 * @param str_message1 Log content.
	 * @param str_message2 Log content.
	 **/
	private static void setLogWithTime (String str_type, String str_message1, String str_message2) {
		// Output looks like "[timestamp]: Comienzo del proceso deleteGlobalCte []". An empty
		// second message still prints its brackets.
		String strTypeError = "error";
		String strTypeTrace = "trace";
		// Saves Log content.
		StringBuffer strBuffer = new StringBuffer(0); 
		strBuffer.append("[");
		strBuffer.append(new Timestamp(System.currentTimeMillis()).toString());
		strBuffer.append("]: ");
		strBuffer.append(str_message1);
		strBuffer.append(" [");
		strBuffer.append(str_message2);
		strBuffer.append("]");
		// Types are compared case-sensitively. Any value other than "error" or "trace", such as
		// "ERROR", builds the text but logs nothing.
		if (str_type.equals(strTypeError)) { 
			Log.getInstance().error(strBuffer.toString()); 
		}
		else if(str_type.equals(strTypeTrace)){		 
			Log.getInstance().trace(strBuffer.toString()); 
		}
	} // setLogWithTime

} //CenBdiGlobalCteHelper
