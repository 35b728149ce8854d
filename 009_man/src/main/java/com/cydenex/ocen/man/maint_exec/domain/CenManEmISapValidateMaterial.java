package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanRptoKit;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvDespieces;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * CenManEmISapValidateMaterial.<br>
 * Clase con métodos para la validación del material. 
 *
 */
public class CenManEmISapValidateMaterial {

	/**
	 * Nombre del profile.
	 */
	private static final String _DB_PROFILE = "dbcenman";

	/**
	 * Literal para el recurso asociado al mensaje de error a mostrar.
	 */
	private static final String _WO = "WorkOrderValidation";

	/**
	 * Literal para el recurso asociado al mensaje de error a mostrar.
	 */
	private static final String _SAVING_ERROR = "ErrorSavingInDB";

	/**
	 * Código de error a devolver
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	/**
	 * Parametro a devolver.
	 */
	private static final int _INPUT = 0;	
	
	/**
	 * Error tamaño input
	 */
	private static final String BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
	
	/**
	 * Material en uso en ot.
	 */
	private static final String _MATERIAL_IN_USE_WO = "Material en uso en ot ni cerrada ni cancelada.";

	/**
	 * Material en uso en AM.
	 */
	private static final String _MATERIAL_IN_USE_PM = "Material en uso en AM activa.";
	
	/**
	 * Material en uso en kit.
	 */
	private static final String _MATERIAL_IN_USE_KIT = "Material en uso en kit de repuestos.";
	
	/**
	 * Material en uso en despiece.
	 */
	private static final String _MATERIAL_IN_USE_DES = "Material en uso en despiece de repuestos.";
	
	/**
	 * Texto fijo del mensaje de error para borrar.
	 */
	private static final String _MES_DEL_SUP = "No se puede borrar el repuesto =";
	
	/**
	 * Este valor se usa para realizar el search sobre la tabla CENMAN_PARAMETRIZACION_INSTALC.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1L;
	
	/**
	 * Error parametro no existe.
	 */
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";	
		
	/**
	 * Objeto de tipo Log para el registro de trazas.
	 */
	private static Log log=null;

	/**
	 * Default constructor 
	 */	
	public CenManEmISapValidateMaterial() {
		super();
	}
	
	/**
	 * Dumps this object to a string.
	 * 
	 * @return the dump string
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true); 
	}
		
	/**
	 * Recibe el repuesto y el el almacén y valida su material.
	 * 
	 * @param strInData Datos recibidos via parametro. 
	 * @return ArrayList Lista con los datos de salida.
	 * @exception CenBusinessRuleException Excepción producida por un error de servidor.
	 */		
	public static ArrayList interfaseValidateMaterial(String strInData) throws CenBusinessRuleException{
		
		// Lista donde devolver datos
		ArrayList arrLstRetorno = new ArrayList(); 
		// Código del repuesto
		String strRepuesto = "";
		// Código del alamacén.
		String strAlmacen = null;
		// Booleano que determina si hay error.
		boolean booHayError = false;
		
		// Validates whether a part may be removed from a warehouse. The result list holds "1"
		// followed by the message of the first check that fails, or "0" when none fails. Checks
		// run in this order (active work order, maintenance action, kit, breakdown), and each one
		// runs only if the previous ones found nothing.
		log = Log.getInstance();
		// The instance is created only to take its class name, which serves as the owner key. The
		// same key is used when the connection is returned to the pool.
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, (new CenManEmISapValidateMaterial()).getClass().getName());
		ResourceBundle bundle = null;		
		// Messages use the language and country held by CenManEmInterfacesDataHelper.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
									      new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
									    		  	 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		CenmanRptoAlmacen pRptoAlm1 = null;
		CenmanRptoAlmacen pRptoAlm2 = null;
		CenmanAlmacenNodo pAlmNodo1 = null;
		CenmanAlmacenNodo pAlmNodo2 = null;
		
		// Creamos los canales para recoger los datos
		CenmanEmOrdenTrabajo pOt = null;
		CenmanEmAccionMantenimiento pAm = null;
		
		List lstRpto = null;
		List lstOtPrRpto = null;
		List lstAmPrRpto = null;
		List lstRptoAlm = null;
		List lstRptoKit = null;
		List lstDespiece = null;
		List vAlmNodo = null;
		// The session supplies user, profile, language and country for the named queries below.
		CenManBatchSessionObject object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
		long lNum = 0;
		Vector vAux = null;
		ResultSet rs = null;
		Hashtable htAlmNodo = new Hashtable();
		boolean booExisteAlmNodoDup = false;
		boolean booTodosIguales = false;
		
		// Input must be exactly 28 characters. A null input throws NullPointerException here,
		// before the try block.
		if (strInData.length() != 28) {
			log.info("Tamaño entrada=" + strInData.length() + " Esperado=" + "28");
			Pool.getInstance().freeConnection(_DB_PROFILE, (new CenManEmISapValidateMaterial()).getClass().getName(), conn);
			launchException(BAD_SIZE_INPUT_DATA);
		}
			
		try {
			// Characters 0–1 are ignored, 2–19 hold the part code (18 chars) and 20–27 the
			// warehouse (8 chars). Trailing padding is trimmed, so a warehouse field "ALM1    "
			// becomes "ALM1".
			strRepuesto = strInData.substring(2, 20).trim();
			strAlmacen = strInData.substring(20, 28).trim();

			// ********************************************************************************************
			log.info("Repuesto:" + strRepuesto);
			log.info("Almacen:" + strAlmacen);
			// ********************************************************************************************
			
			// Buscamos el repuesto por el cod_rpto.
			if (strRepuesto != null && strAlmacen != null){

				// Single quotes are doubled so the code stays inside the SQL literal. Only the
				// first matching part is used.
				lstRpto = CenmanRepuesto.search(conn, "cod_rpto = '" + strRepuesto.replace("'", "''") + "'", null);
				if (!lstRpto.isEmpty()) {
					// Obtenemos el id del repuesto
					long lIdRpto = ((CenmanRepuesto) lstRpto.get(0)).getIdRpto();

					// Miramos los almacenes donde se encuentra el repuesto. 
					lstRptoAlm = CenmanRptoAlmacen.search(conn, "id_rpto = " + lIdRpto, null);		
					log.info("El repuesto " + lIdRpto + " está en " + lstRptoAlm.size() + " almacenes: ");
					
					// Tenemos en cuenta los duplicados de nodo.
					/* Obtenemos los códigos de almacenes para el repuesto. */					
					List vRptoAlm = CenmanRptoAlmacen.search(conn, "ID_RPTO = " + lIdRpto, null);
					// Decides whether the part's warehouses share a node. A true result skips the
					// kit and breakdown checks below.
					if (!vRptoAlm.isEmpty()) {
						// Si solo hay uno no puede existir duplicado.
						if (vRptoAlm.size() == 1) booExisteAlmNodoDup = false;
						
						// Si hay dos, podemos comprobar el nodo directamente.
						else if (vRptoAlm.size() == 2) {
							pRptoAlm1 = (CenmanRptoAlmacen) vRptoAlm.get(0);
							pRptoAlm2 = (CenmanRptoAlmacen) vRptoAlm.get(1);
								
							/* Traemos el nodo del primero almacén */ 
							vAlmNodo = CenmanAlmacenNodo.search(conn, "COD_ALMACEN = '" + pRptoAlm1.getCodAlmacen() + "'", null);
							// Each warehouse is assumed to have a node row. An empty result throws
							// IndexOutOfBoundsException, which is not caught here.
							pAlmNodo1 = (CenmanAlmacenNodo) vAlmNodo.get(0);
		

							/* Traemos el nodo del segundo almacén */ 
							vAlmNodo = CenmanAlmacenNodo.search(conn, "COD_ALMACEN = '" + pRptoAlm2.getCodAlmacen() + "'", null);
							pAlmNodo2 = (CenmanAlmacenNodo) vAlmNodo.get(0);


							/* Comprobamos */
							if (pAlmNodo1.getIdNodo() == pAlmNodo2.getIdNodo())
								booExisteAlmNodoDup = true;
							else booExisteAlmNodoDup = false;
						
						} else if (vRptoAlm.size() > 2) {
							// Tenemos 3 o más almacenes donde comparar.
							pRptoAlm1 = (CenmanRptoAlmacen) vRptoAlm.get(0);
							
							/* Traemos el nodo del primero almacén */ 
							vAlmNodo = CenmanAlmacenNodo.search(conn, "COD_ALMACEN = '" + pRptoAlm1.getCodAlmacen() + "'", null);
							// The node of the first warehouse is the reference. The loop starts
							// again at index 0, so this warehouse is looked up a second time.
							long lIdNodoAnt = ((CenmanAlmacenNodo) vAlmNodo.get(0)).getIdNodo();
							booTodosIguales = true;
							
							for (int i = 0; i < vRptoAlm.size(); i++) {
								pRptoAlm1 = (CenmanRptoAlmacen) vRptoAlm.get(i);
								
								/* Traemos el nodo del almacén actual */ 
								vAlmNodo = CenmanAlmacenNodo.search(conn, "COD_ALMACEN = '" + pRptoAlm1.getCodAlmacen() + "'", null);
								CenmanAlmacenNodo pAlmNodo = (CenmanAlmacenNodo) vAlmNodo.get(0);

								// Buscamos el nodo en la hasttable.
								if (htAlmNodo.containsKey(String.valueOf(pAlmNodo.getIdNodo()))) {										
									log.info("Existe la clave " + pAlmNodo.getIdNodo() + " con valor" + pAlmNodo.getCodAlmacen());
									if (vRptoAlm.size() > 2) {
										String sAlm = (String) htAlmNodo.get(String.valueOf(pAlmNodo.getIdNodo()));
										// Comparación para conocer si el código entrada es válido
										if (sAlm.equals(strAlmacen)) {										
											booExisteAlmNodoDup = true;
										}
									} else booExisteAlmNodoDup = true;
								} else {
									log.info("No existe la clave " + pAlmNodo.getIdNodo() + " con valor" + pAlmNodo.getCodAlmacen());
									// Only the first warehouse per node is stored, and later ones
									// on the same node are not kept.
									htAlmNodo.put(String.valueOf(pAlmNodo.getIdNodo()), pAlmNodo.getCodAlmacen());
								}
								
								// Comprobamos que todos los nodos sean iguales.
								if (i > 0 && pAlmNodo.getIdNodo() != lIdNodoAnt) 
									booTodosIguales = false;
							}
							// Si todos los nodos son iguales no se puede saber en cual se ha encontrado el almacén con
							// lo que saltamos la comprobación.
							if (booTodosIguales) booExisteAlmNodoDup = true;													
						}
					}
					
					log.info("Existen almacenes/nodo duplicados:" + booExisteAlmNodoDup);									
									
					// Ahora vamos a buscar si está en uso en OTs
					lstOtPrRpto = CenmanEmOtPrRepuestos.search(conn, "id_rpto = " + lIdRpto + 
																	  " and cod_almacen = '" + strAlmacen.replace("'", "''") + "'", null);
					log.info("OTs, res->" + lstOtPrRpto.size());
					if (!lstOtPrRpto.isEmpty()) {
						// Only the work order of the first matching row is examined. If that order
						// is closed or cancelled, the part passes this check even if other rows
						// exist.
						pOt = CenmanEmOrdenTrabajo.read(conn, ((CenmanEmOtPrRepuestos)lstOtPrRpto.get(0)).getIdOt());
						// A null state code throws NullPointerException.
						if (!pOt.getCodEstado().equals(CenManShared.getManOtEstadoCerr()) &&
							!pOt.getCodEstado().equals(CenManShared.getManOtEstadoCanc())) {
							arrLstRetorno.add("1" + _MATERIAL_IN_USE_WO);
							log.info(_MES_DEL_SUP + strRepuesto + " en ot " + pOt.getNumOt());
							booHayError = true;
						}
					}
					
					if (!booHayError) {
						// Ahora vamos a buscar si está en uso en AMs
						lstAmPrRpto = CenmanEmAcMtoRepuestos.search(conn, "id_rpto = " + lIdRpto + 
																		  " and cod_almacen = '" + strAlmacen.replace("'", "''") + "'", null);
						log.info("AMs, res->" + lstAmPrRpto.size());
						// Unlike work orders, any matching maintenance action row blocks, whatever
						// its state.
						if (!lstAmPrRpto.isEmpty()) {
							pAm = CenmanEmAccionMantenimiento.read(conn, ((CenmanEmAcMtoRepuestos)lstAmPrRpto.get(0)).getIdAccionMto());
							arrLstRetorno.add("1" + _MATERIAL_IN_USE_PM);
							log.info(_MES_DEL_SUP + strRepuesto + " en am " + pAm.getCodAccionMto());
							booHayError = true;
						}
					}
						
					if (!booHayError && !booExisteAlmNodoDup) {
						// Cuando el repuesto está en un solo almacén buscamos utilizando
						// querys normales.
						if (lstRptoAlm.size() == 1) {
							log.info("(1)Buscando para un solo almacén.");
							// Ahora vamos a buscar si está en algun kit de repuestos
							lstRptoKit = CenmanRptoKit.search(conn, "id_rpto = " + lIdRpto, null);
							if (!lstRptoKit.isEmpty()) {
								arrLstRetorno.add("1" + _MATERIAL_IN_USE_KIT);
								log.info("#" + _MES_DEL_SUP + strRepuesto + " en rpto_kit " + 
								  ((CenmanRptoKit)lstRptoKit.get(0)).getIdKit());							
								booHayError = true;
							}
						} else { // cuando el repuesto está en más de un almacén tenemos que buscar
							   // a través de una query especifica.
							// Array para realizar la consulta
							Vector vArgsQuery = new Vector();
							
							// Arguments are passed as warehouse code first, then part id as a
							// string.
							vArgsQuery.add(strAlmacen);														
							vArgsQuery.add(String.valueOf(lIdRpto));																	
							
							// Se añade la key al método
							Vector vArgsMethod = new Vector();
							vArgsMethod.add(vArgsQuery);
							GcqsQuerySystem querySystem = new GcqsQuerySystem("CENMAN_EM_VALIDATE_DELETE_GRUPO_RPTO_METHOD",
							vArgsMethod, object.getSession().getUser().getId(), object.getSession().getUser().getName(), 
							object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
							querySystem.setConnection(conn);
				
							querySystem.execute();
							Vector vResults = querySystem.getResults();
							
							// Recorremos los resultados obtenidos			
							for (int i = 0; i < querySystem.getResults().size(); i ++){
								vAux = (Vector) vResults.elementAt(i);
								rs = (ResultSet) vAux.elementAt(1);
								while (rs.next()) {
									lNum = rs.getLong(1);
									log.info("CENMAN_EM_VALIDATE_DELETE_GRUPO_RPTO_METHOD, res->" + lNum);
								}
							}
							querySystem.closeStatements();
							
							// Any positive count means the part is used in a kit.
							if (lNum > 0) {
								arrLstRetorno.add("1" + _MATERIAL_IN_USE_KIT);
								log.info(_MES_DEL_SUP + strRepuesto + " en rpto_kit ");
								booHayError = true;
							}						
						}
					}
					
					// This block is reached only when lNum is not positive. The breakdown query
					// therefore starts from a count that cannot trigger the error by itself.
					if (!booHayError && !booExisteAlmNodoDup) {
						if (lstRptoAlm.size() == 1) {
							log.info("(2)Buscando para un solo almacén.");
							// Ahora vamos a buscar si está en algun despiece
							lstDespiece = CenmanInvDespieces.search(conn, "id_rpto = " + lIdRpto, null);
							if (!lstDespiece.isEmpty()) {
								arrLstRetorno.add("1" + _MATERIAL_IN_USE_DES);
								log.info("##" + _MES_DEL_SUP + strRepuesto + " en inv_despieces " + 
								  ((CenmanInvDespieces)lstDespiece.get(0)).getIdDespiece());							
								booHayError = true;
							}
						} else {
							// Array para realizar la consulta
							Vector vArgsQuery = new Vector();
							
							// Same argument order as the kit query: warehouse code, then part id.
							vArgsQuery.add(strAlmacen);														
							vArgsQuery.add(String.valueOf(lIdRpto));																	
							
							// Se añade la key al método
							Vector vArgsMethod = new Vector();
							vArgsMethod.add(vArgsQuery);
							GcqsQuerySystem querySystem = new GcqsQuerySystem("CENMAN_EM_VALIDATE_DELETE_DESPIECE_METHOD",
							vArgsMethod, object.getSession().getUser().getId(), object.getSession().getUser().getName(), 
							object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
							querySystem.setConnection(conn);
				
							querySystem.execute();
							Vector vResults = querySystem.getResults();
							
							// Recorremos los resultados obtenidos			
							for (int i = 0; i < querySystem.getResults().size(); i ++){
								vAux = (Vector) vResults.elementAt(i);
								rs = (ResultSet) vAux.elementAt(1);
								while (rs.next()) {
									lNum = rs.getLong(1);
									log.info("CENMAN_EM_VALIDATE_DELETE_DESPIECE, res->" + lNum);
								}
							}
							querySystem.closeStatements();
							
							if (lNum > 0) {
								arrLstRetorno.add("1" + _MATERIAL_IN_USE_DES);
								log.info(_MES_DEL_SUP + strRepuesto + " en inv_despieces ");
								booHayError = true;
							}							
						}
					}
									
				} else {				
					// No existe el repuesto.
					arrLstRetorno.add("1" + String_helper.format(bundle.getString("ErrorRptoNotExists"),
							new Integer(_INPUT)));							
				}
				
			} 
			// "0" is appended only when no check flagged an error.
			if (!booHayError) arrLstRetorno.add("0");
			
			// **********************************************************************************************
			log.info("Resultado:" + arrLstRetorno.get(0));
			// **********************************************************************************************
			 
		} catch (SQLException e) {
			 // SQL and query-system failures are routed through treatSQLException with business
			 // code -100.
			 treatSQLException(e);
		} catch (GcqsQuerySystemException e) {
			 treatSQLException(e);
		} finally {
			try {
				if (rs != null) rs.close();
			} catch (SQLException e) {
				treatSQLException(e);
			}
			//Liberar la conexión en el Pool
			Pool.getInstance().freeConnection(_DB_PROFILE, (new CenManEmISapValidateMaterial()).getClass().getName(), conn);
			try {
				 if (conn != null && !conn.isClosed()) conn.close();
			} catch (SQLException e) {
				treatSQLException(e); 
			}
		}
		
		return arrLstRetorno;
	}
	
	/**
	 * Relanzamos una excepción del tipo CenBusinessRuleException.
	 * @param e SQLException
	 */
	private static void treatSQLException(Exception e) throws CenBusinessRuleException {
		// Builds the ErrorSavingInDB message with WorkOrderValidation as its argument. It then
		// passes the cause, code -100, key and message to Exception_helper.
		ResourceBundle bundle = null;		
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
									      new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
									    		  	 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKEY     = _SAVING_ERROR;
		Object[] objARGS  = {_WO};
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(_INPUT), objARGS);
		Exception_helper.convertToCenBusinessRuleException(
			e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
	}
	
	/**
	 * Lanza una excepción de negocio.
	 * @param strKey clave del mensaje de error
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException {
		// This method always throws. If strKey is missing from the bundle, ResourceBundle throws
		// MissingResourceException instead.
		ResourceBundle bundle = null;		
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
									      new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
									    		  	 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strMESSAGE = String_helper.format(bundle.getString(strKey), new Integer(_INPUT));
		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);				     
	    throw e;							    
	}
	
	/**
	 * Method checkParametrizationInstalationInterfazSap.<br>
	 * This methods checks that the parametrization of installation CENMAN_PARAMETRIZACION_INSTALC for CENMAN_ENABLE_SAP_SEGAS_INT
	 * is enabled.<br>
	 * @param conn
	 * @return boolean  true in case that parameter value is the enabled value; false in other case
	 * @throws CenBusinessRuleException
	 */
	public static boolean checkParametrizationInstalationInterfazSap(Connection conn) throws CenBusinessRuleException{
		
		// Returns true only when exactly one parameter row exists for company sequence 1 and its
		// value equals the enabled value.
		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		
		try{
			/** Search for parametrization */
			vecParam = CenmanParametrizacionInstalc.search(conn, 
					   "cod_parametro='"+CenManShared.getManEnableSapSegasInt()+
					   "' and id_secuencial_empresa="+
					   _ID_SECUENCIAL_EMPRESA, null);
			
			/** Exception if isn't any parameter or there are more than one. */
			if (vecParam.size()!=1){
				launchException(_NOT_EXIST_PARAMETER);
			} else{
				pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(0);
				// A null parameter value throws NullPointerException.
				if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
					booResult = true; 
				}
			}				
	
		} catch (SQLException e) {
			treatSQLException(e);
		}
		
		return booResult;
	}
}
