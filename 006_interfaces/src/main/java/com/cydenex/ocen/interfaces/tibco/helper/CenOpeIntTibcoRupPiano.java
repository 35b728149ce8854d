package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.operacion.domain.CenOpeProcaBlockPlanHelper;
import com.cydenex.ocen.operacion.domain.CenOpeShared;
import com.cydenex.ocen.operacion.persistence.CenopeProcaPlanes;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/** This class provide a function: <b>getNoticeRupPiano(CenTibRupPianoGiorDecaNEData )</b><br> */
public class CenOpeIntTibcoRupPiano {

	//Profile's name
	private static final String _PROFILE = "dbProfileName";  
	private static final String _NODE_PROPERTY = "ocen.operacion.general";
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.operacion";
	private static final String _LANGUAGE_CODE = "language_code";//Key to the language internacionalization
	private static final String _COUNTRY_CODE = "country_code";//Key to the country internacionalization
	private static final String _USER = "RUP";
	private static final String _CANT_INSERT_NULL_VALUE="CantInsertNullValue";
	private static final String _CANT_MAKE_ACTION_IN_TABLE="CantMakeTheActionInTable";
	//Nombre de la clase para esta codificacion
	private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoRupPiano";	
	// Tabla que se modifica 
	private static final String _TABLE_NAME = "CENOPE_PROCA_PLANES";
	private static final String _OK ="OK";
	private static final String _KO ="KO";
	public static final String _FORMAT_DATE = "yyyy-MM-dd HH:mm:ss";
	private static final String _FORMAT_DATE_SQL= "YYYY-MM-DD HH24:MI:SS";
	
	
	/** Returns a string representation of the object. 
	* @return String 	*/
	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}

	/**<b>getNoticeRupPiano</b><i> (NE specific)</i>
	 * Processes the notice and returns its result code in a list.
	 * <br>The list contains a single Integer: 0 if the values were processed, 1 on error,
	 * <br>or null if nothing was processed.
	 * @param tibRupPianoGiorDecaNEData 	Contains the IData input
	 * @return ArrayList a list with the result code.	*/
	public static ArrayList getNoticeRupPiano(CenTibRupPianoGiorDecaNEData tibRupPianoGiorDecaNEData) {
		// Always holds exactly one element, which may be null.
		List aLNeData=new ArrayList(1);

		Integer iResult = null;

		// The result is null when the value list is null, 0 after the loop ends, and 1 after an
		// SQLException or another Exception.
		iResult=processNoticeRupPiano(tibRupPianoGiorDecaNEData);
		aLNeData.add(iResult);

		// The cast holds because the list was created as an ArrayList.
		return (ArrayList)aLNeData;
	}// getNoticeRupPiano
	
	/**<b>processNoticeRupPiano</b>
	 * Procesa un idata de entrada para, mediante el uso de actualizaciones realizar las operaciones, altas, modificaciones o bajas, en 
	 * las tablas de tabla.<dl> 
	 * <dd> 	1) Get the connection 
	 * <dd> 	2) Process the idata values (if the list of values isn't null).
	 * <dd> 	3) Commit, or return an error code if there's an error.
	 * <dd> 	4) Free the connection.</dl>
	 * @param tibRupPianoGiordDecaNEData 	Contains the IData input
	 * @return Integer result code of the operation. */
	private static Integer processNoticeRupPiano( CenTibRupPianoGiorDecaNEData  tibRupPianoGiordDecaNEData) {
		//Declarations
		String strMessage=null;
		Connection conn = null;	
		Integer iResult = null;	
		try {
			//1) Get the connection (using the defined profile) and. set AutoCommit = false.
			conn = createConnection();				
			//Chequeo de vacio de la lista de Valores
			if(tibRupPianoGiordDecaNEData.getListaValoresIsNull()) {
				// 2) Si los campos vienen nulos loggeamos un error. 				
				strMessage = getMessage(_CANT_INSERT_NULL_VALUE);
				Log.getInstance().error(" ERROR INTREFASE 38 RUP. " + strMessage);
			} else {				
					iResult = processListaValores(tibRupPianoGiordDecaNEData.getListaValores(), conn);
			}
			// 3) Commit	
			conn.commit();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
			// Loggeamos la excepcion
			Log.getInstance().error(" ERROR INTREFASE 38 RUP. " + ex);
			// Rollback no es necesario
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			iResult =  new Integer(1);
		}	
		catch (GcgcCorruptedRegisterException ex) {
			ex.printStackTrace();
			// Loggeamos la excepcion
			Log.getInstance().error(" ERROR INTREFASE 38 SAP-PM. " + ex);
			
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			iResult = new Integer(1);
		}
		catch (Exception ex){
			ex.printStackTrace();
			// Loggeamos la excepcion
			Log.getInstance().error(" ERROR INTREFASE 38 RUP. " + ex);
			// Rollback no es necesario
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
			iResult = new Integer(1);
		}
		finally {
			// 4) Libera Connection
			if (conn != null) 
				freeConnection(conn);
		}
		return iResult;
	}// processNoticeRupPiano
	
	/**
	 * Looks up the element and the plan for each item, then sets the plan's RUP state to KO or OK
	 * and commits. Returns 0 once every item has been visited.
	 */
	private static Integer processListaValores(List listListaValores, Connection conn) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		Integer iResult = null;
		
		int intNumListaValores = 0;
		long loIdSeqElements = 0L;
		long loIdPlan = 0L;
		String strDesMsg = null;
		CenTibRupPianoGiornaleroListaNEData tibRupPianoGiornaleroListaNEData = null;
		CenopeProcaPlanes pCenopeProcaPlanes = null;
		
		intNumListaValores = listListaValores.size();
		for(int i = 0; i < intNumListaValores; i++) {
			tibRupPianoGiornaleroListaNEData = (CenTibRupPianoGiornaleroListaNEData) listListaValores.get(i);
			strDesMsg = tibRupPianoGiornaleroListaNEData.getDesExito();
			// Only the exact, case-sensitive value "KO" unblocks the plan and marks it KO; any
			// other status, "OK" or not, marks the plan OK.
			if (strDesMsg.equals(_KO)) {
				Log.getInstance().trace("INTREFASE 38 RUP. Desbloquear Piano Giornalero");
				// These lookups sit outside the inner try, so an SQLException here leaves the loop
				// and skips the remaining items, while items already committed stay committed.
				loIdSeqElements = getIdSeqElements(tibRupPianoGiornaleroListaNEData.getCodElem(),conn);
				loIdPlan =  getIdPlan(loIdSeqElements,tibRupPianoGiornaleroListaNEData.getFecha(),conn);
				
				// Failures while unblocking or updating are only logged; the loop goes on and the
				// method still returns 0.
				try {
					//Si la operacion no se pudo realizar, desbloqueamos el piano Giornaliero
					CenOpeProcaBlockPlanHelper.blockPlan(loIdSeqElements, tibRupPianoGiornaleroListaNEData.getFecha(), false, conn, 1L, null, null);
					
			// actualizamos elementos planes - RUP_STATE ko
			// leemos el plan
					pCenopeProcaPlanes = CenopeProcaPlanes.read(conn, loIdPlan);
					if (pCenopeProcaPlanes != null) {
						pCenopeProcaPlanes.setRupState(CenOpeShared.getOpeProcaInterfazKo());
						pCenopeProcaPlanes.update(conn);
						// Each item is committed on its own, so one item's changes persist even if
						// a later item fails.
						conn.commit();
					}
					
				} catch (SQLException ex) {
					ex.printStackTrace();
					// loggeamos la excepcion
					Log.getInstance().error(" ERROR INTREFASE 38 RUP. " + ex);					
				} catch (GcgcCorruptedRegisterException ex) {
					ex.printStackTrace();
					// loggeamos la excepcion
					Log.getInstance().error(" ERROR INTREFASE 38 RUP. " + ex);					
				} catch (Exception ex) {
					ex.printStackTrace();
					// loggeamos la excepcion
					Log.getInstance().error(" ERROR INTREFASE 38 RUP. " + ex);					
				}				
			} else {
				Log.getInstance().trace("INTREFASE 38 RUP.Notificacion de RUP. Estado: " + strDesMsg);								
				loIdSeqElements = getIdSeqElements(tibRupPianoGiornaleroListaNEData.getCodElem(),conn);
				loIdPlan =  getIdPlan(loIdSeqElements,tibRupPianoGiornaleroListaNEData.getFecha(),conn);
				
		// actualizamos elementos planes - RUP_STATE OK
		// leemos el plan
				pCenopeProcaPlanes = CenopeProcaPlanes.read(conn, loIdPlan);
				if (pCenopeProcaPlanes != null) {
					pCenopeProcaPlanes.setRupState(CenOpeShared.getOpeProcaInterfazOk());
					pCenopeProcaPlanes.update(conn);
					conn.commit();
				}				
			}
		} 
		iResult = new Integer(0);
		
		return iResult;
	}
	
	private static long getIdSeqElements(String strCod, Connection conn) throws SQLException {
		CenbdeElementos cenbdeEle = null;
		List listElementos = null;
		long loIdSeqElem = 0;
		String strWhere = null; 
		
		// Escape single quotes so the code stays a literal in the where clause
		strWhere = "COD_FUNCIONAL = '" + (strCod == null ? null : strCod.replace("'", "''")) +"'";
		// Only the first matching element is used; when none matches, 0 is returned and callers
		// pass it on without a check.
		listElementos = (List)CenbdeElementos.search(conn, strWhere, null); 
		if (listElementos != null && listElementos.size() > 0){ 
			cenbdeEle = (CenbdeElementos)listElementos.get(0);
			loIdSeqElem = cenbdeEle.getIdSecuencialElementos();		
		} else {
			Log.getInstance().error("INTREFASE 38 RUP.No existe el elemento con Cod_Funcional: "+strCod);
		}
		return loIdSeqElem;
	}
	
	public static long getIdPlan (long loIdSeqElements, Date datePlan, Connection conn) throws SQLException {
		long loIdPlan = 0;
		CenopeProcaPlanes pCenopeProcaPlanes = null;	
		SimpleDateFormat dateFormat = null;
		String strWhere = null; 
		List listPianos = null;	
		int intNumPianos = 0;
		dateFormat = new SimpleDateFormat(_FORMAT_DATE);
		
		// The Java pattern and the SQL mask must describe the same layout, so changing one
		// requires changing the other. FEC_PLAN must equal the date to the second.
		strWhere = "ID_SECUENCIAL_ELEMENTOS = "+loIdSeqElements+" AND FEC_PLAN = "
		          +"TO_DATE ('"+dateFormat.format(datePlan)+"','"+_FORMAT_DATE_SQL+"')";
		Log.getInstance().trace("strWhere: "+strWhere);
		listPianos = CenopeProcaPlanes.search(conn, strWhere, null);
		intNumPianos = listPianos.size();
		if (intNumPianos > 0){
			Log.getInstance().trace("intNumPianos: "+intNumPianos);
			// Only the first matching plan is used; 0 is returned when none matches.
			pCenopeProcaPlanes = (CenopeProcaPlanes)listPianos.get(0);
			loIdPlan = pCenopeProcaPlanes.getIdPlan();
		} else {
			Log.getInstance().error("intNumPianos: "+intNumPianos);
		}
		return loIdPlan;
		
	}
	
	/**<b>getMessage</b>
	 * Method that recovers the text associated with a message.
	 * @param strKey 	Message key
	 * @return String String with the associated message. */
	private static String getMessage(String strKey){			
		ResourceBundle errorBundle = null;
		String strMessage=null;
		String strLanguage = null;//Code ISO to language
		String strCountry = null;//Code ISO to country
		String[] errors = null;
		//Inicializa el recurso		
		//3) Get the language and the country internalization codes (to get the incident detail message key)
		strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_LANGUAGE_CODE);	
		strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE,_COUNTRY_CODE);
		//4) Get and return the message
		//a) Get the specify resource
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenOpeResourceBundle",new Locale(strLanguage,strCountry));
		
		//b) Get the ERROR_DATABASE_MESSAGES
		//Si el mensaje tiene algún nombre de tabla, hay que pasar dicho nombre por parámetro
		if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)) {
			errors = new String[1];
			errors[0] = _TABLE_NAME;
			strMessage =((CenOpeResourceBundle)errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE,errors);
		}
		else
			strMessage =((CenOpeResourceBundle)errorBundle).getString(strKey);
			
		return strMessage;

	}//getMessage	
	
	/**<b>createConnection</b>
	 * Create a connection using the profileName configured in the node ocen.operacion.general.
	 *<br>
	 *Creates a connection, with AutoCommit = false.
	 *<br>It is neccesary make a Commit or Rollback after use the connection.
	 *<br>With the Pool.freeConnection the connection dissapear. 
	 * @return Connection Connection with AutoCommit = false. */
	private static Connection createConnection() throws SQLException {
		Connection conn = null;
		String profileDB = "";
		// Realizamos la conexion con AutoCommit = false	
		// Se obtiene el profileName que se utiliza en el acceso a la base de datos
		profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY,_PROFILE);
		conn = Pool.getInstance().getConnection(profileDB,_CLASS_NAME);
		// With autocommit off, nothing persists until one of the explicit commits runs.
		conn.setAutoCommit(false);
		
		return conn;
	}//createConnection
	
	/**<b>freeConnection</b>
	 * Frees the connection
	 * @param conn 	Connection to the database */
	private static void freeConnection(Connection conn) {
		String profileDB = "";
		// The profile is read again from the same node and key, so it must still resolve to the
		// profile the connection was taken from.
		profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY,_PROFILE);
		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME, conn);
		return;
	}//freeConnection
	
}// CenOpeIntTibcoRupPiano
