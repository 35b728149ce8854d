package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaCaract;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquip;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/*+----------------------------------------------------------------------+
  | CLASS: CenManMlInsertPlantillaCargaReglamento						 |
  +----------------------------------------------------------------------+
  |                                                    				     |
  | Validacion e insercion de los datos de la plantilla de reglamentos	 |
  |                                                                      |
  +----------------------------------------------------------------------+*/
public class CenManMlInsertPlantillaCargaReglamento {	
   /*--------------------------------------------------------------------
     ATRIBUTOS
	 --------------------------------------------------------------------*/
	private static final String _CLASSNAME = "CenManMlInsertPlantillaCargaReglamento";
	// Claves de los mensajes en el fichero de recursos
	private static final String keyActNoExiste = "ActNoExiste";
	private static final String keyCarNoExiste = "CarNoExiste";
	private static final String keyPlanRegRep = "PlanRegRep";
	private static final String keyPlanActRep = "PlanActRep";
	private static final String keyPlanCarRep = "PlanCarRep";
	// Tipos de valor de las caracteristicas
	private final static String _TIPO_NUM = "NUM";
	private final static String _TIPO_FEC = "FEC";
	private final static String _TIPO_TAB = "TAB";
		
	/*--------------------------------------------------------------------
		FUNCIONES
	 --------------------------------------------------------------------*/
	public CenManMlInsertPlantillaCargaReglamento() {
		
	}
	
	/** Inserción de datos en BBDD
	*@param lstDatosEquip Lista con los datos de equipos a insertar
	*@param lstDatosAct Lista con los datos de actuaciones a insertar
	*@param lstDatosCaract Lista con los datos de caracteristicas a insertar	
	*@param lstErrors Lista donde se añaden los errores
	*@param object Objeto con información de conexión y sesión
	*@throws CenBusinessRuleException en caso de errores
	*/
	public static void insertData(
		List	lstDatosEquip,
		List	lstDatosAct,
		List	lstDatosCaract,
		List 	lstErrors, 
		CenManBatchSessionObject	object) throws CenBusinessRuleException {
		CenManDataEquipRelgBean pReglData = null;
		CenManDataActBean			pActData = null;
		CenManDataCarBean			pCarData = null;
		CenmanMlReglamentoEquipos	pReglEquipos = null;
		CenmanMlValEquip				pValEquip = null;
		CenmanMlValEquipAct			pValEquipAct = null;
		List								vReglEquipos = null;
		String 							strCond = "";
		long 								lCont = 1;
		Date 								dFecAct = new Date(System.currentTimeMillis());
		long 								lNumEquip = lstDatosEquip.size();
		long 								lNumAct = lstDatosAct.size();
		long 								lNumCar = lstDatosCaract.size();
		long 								lNumRegsCommit = 0;
		try {
			// Each phase runs inside one try block, so the first SQLException stops all remaining
			// inserts. It is reported as a single error row on sheet "N/A" and is not rethrown.
			Log.getInstance().info("Equipos a insertar:"+lNumEquip);
			Log.getInstance().info("Actuaciones a insertar:"+lNumAct);
			Log.getInstance().info("Caracteristicas a insertar:"+lNumCar);
			// EQUIPOS
			lCont = 1;
			for (int i = 0; i < lNumEquip ; i++) {
				pReglData = (CenManDataEquipRelgBean)lstDatosEquip.get(i);
				pReglEquipos = new CenmanMlReglamentoEquipos();
				
				// The new id is taken from the connection before insert.
				pReglEquipos.newId(object.getConnection());
				pReglEquipos.setIdSecuencialInventario(pReglData.getIdSecuencialInventario());
				pReglEquipos.setIdReglTipoEquipo(pReglData.getIdReglTipoEquipo());
				if (pReglData.getStrDesSubtipoEquipo() == null ) {
					pReglEquipos.setNullDesSubtipoEquipo();
				} else { pReglEquipos.setDesSubtipoEquipo(pReglData.getStrDesSubtipoEquipo()); }
				if (pReglData.getStrNumIdentificacion() == null ) {
					pReglEquipos.setNullNumIdentificacion();
				} else { pReglEquipos.setNumIdentificacion(pReglData.getStrNumIdentificacion()); }
				// Every newly loaded equipment row is marked as pending recalculation.
				pReglEquipos.setFlgPteRecalcular(true);
				// All equipment and actuation rows of one call share the single timestamp taken at
				// method start.
				pReglEquipos.setCreateDateExtended(dFecAct);
				pReglEquipos.setUpdateDateExtended(dFecAct);
				pReglEquipos.setUpdateProgram(_CLASSNAME);
				pReglEquipos.setUpdateUser(String.valueOf((object.getSession().getUser().getId())));
				pReglEquipos.insert(object.getConnection());
				// Cada cierto numero de registros, hacemos un commit
				lNumRegsCommit = CenManShared.getNumRegCommitCargaML();
				if (lCont > lNumRegsCommit) {
					object.getConnection().commit();
					Log.getInstance().trace("Commit cada: "+CenManShared.getNumRegCommitCargaML()+" registros para los equipos");
					lCont = 1;
				} else {
					lCont++;
				}
			}
			// ACTUACIONES
			lCont = 1;
			for (int i = 0; i < lNumAct; i++) {
				pActData = (CenManDataActBean)lstDatosAct.get(i);
				// The equipment is matched by inventory sequence, regulation equipment type and
				// subtype. Only the first match is used. If nothing matches, the actuation is
				// dropped without any error.
				strCond = "ID_SECUENCIAL_INVENTARIO = " +pActData.getIdSecuencialInventario()+" "
						+ "AND ID_REGL_TIPO_EQUIPO = "+pActData.getIdReglTipoEquipo();
				if( pActData.getStrDesSubtipoEquipo() == null ) {
					// A null subtype needs IS NULL, because "= NULL" never matches in SQL.
					strCond += " AND DES_SUBTIPO_EQUIPO IS NULL";
				} else { strCond += " AND DES_SUBTIPO_EQUIPO = '" + pActData.getStrDesSubtipoEquipo().replace("'", "''")+"'"; }
				vReglEquipos = CenmanMlReglamentoEquipos.search(object.getConnection(),strCond, null);
				if(!vReglEquipos.isEmpty()) {
					pReglEquipos = (CenmanMlReglamentoEquipos)vReglEquipos.get(0);
					// Insertamos la actuacion
					pValEquipAct = new CenmanMlValEquipAct();
					
					pValEquipAct.setIdMlRegEquipos(pReglEquipos.getIdMlRegEquipos());
					pValEquipAct.setIdMlTipoActuacion(pActData.getlIdMlTipoActuacion());
					// If no reference date is given, the field is left unset rather than set to
					// null.
					if (pActData.getFecReferencia()!=null) {
						pValEquipAct.setFecReferenciaExtended(new Date(pActData.getFecReferencia().getTime()));
					}
					pValEquipAct.newId(object.getConnection());
					pValEquipAct.setCreateDateExtended(dFecAct);
					pValEquipAct.setUpdateDateExtended(dFecAct);
					pValEquipAct.setUpdateProgram(_CLASSNAME);
					pValEquipAct.setUpdateUser(String.valueOf((object.getSession().getUser().getId())));
					pValEquipAct.insert(object.getConnection());
				}
				// Cada cierto numero de registros, hacemos un commit
				lNumRegsCommit = CenManShared.getNumRegCommitCargaML();
				if (lCont > lNumRegsCommit) {
					object.getConnection().commit();
					Log.getInstance().trace("Commit cada: "+CenManShared.getNumRegCommitCargaML()+" registros. Actuaciones;");
					lCont = 1;
				} else {
					lCont++;
				}
			}
			// CARACTERISTICAS
			lCont = 1;
			for (int i = 0; i < lNumCar; i++) {
				pCarData = (CenManDataCarBean)lstDatosCaract.get(i);
					strCond = "ID_SECUENCIAL_INVENTARIO = " +pCarData.getIdSecuencialInventario()+" "
						+ "AND ID_REGL_TIPO_EQUIPO = "+pCarData.getIdReglTipoEquipo();
				if( pCarData.getStrDesSubtipoEquipo() == null ) {
					strCond += " AND DES_SUBTIPO_EQUIPO IS NULL";
				} else { strCond += " AND DES_SUBTIPO_EQUIPO = '" + pCarData.getStrDesSubtipoEquipo().replace("'", "''")+"'"; }
				vReglEquipos = CenmanMlReglamentoEquipos.search(object.getConnection(),strCond, null);
				if(!vReglEquipos.isEmpty()) {
					pReglEquipos = (CenmanMlReglamentoEquipos)vReglEquipos.get(0);
					// Insertamos el valor
					pValEquip = new CenmanMlValEquip();
					pValEquip.newId(object.getConnection());
					
					pValEquip.setIdMlRegEquipos(pReglEquipos.getIdMlRegEquipos());
					// The value kinds are checked in a fixed order: numeric, then date, then
					// enumerated id, then alphanumeric. A numeric value of 0 counts as numeric.
					// The date, enum and text branches are only reached when the numeric value is
					// negative. If none applies, the row is inserted without a value.
					if (pCarData.getValorCaractNum() >= 0) {
						pValEquip.setValorNumerico(pCarData.getValorCaractNum());
					} else if (pCarData.getdFecCaract() != null) {
						pValEquip.setValorFechaExtended(new Date(pCarData.getdFecCaract().getTime()));
					} else if (pCarData.getlIdEnum() > 0) {
						pValEquip.setIdMlCaractVal(pCarData.getlIdEnum());
					} else if (pCarData.getValorCaractAlf() !=null) {
						pValEquip.setValorAlfanumerico(pCarData.getValorCaractAlf());
					}
					pValEquip.setIdMlFichaCaract(pCarData.getIdMlFichaCaract());
					// Unlike equipment and actuations, each characteristic row gets its own
					// current timestamp.
					pValEquip.setCreateDateExtended(new Date(System.currentTimeMillis()));
					pValEquip.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pValEquip.setUpdateProgram(_CLASSNAME);
					pValEquip.setUpdateUser(String.valueOf((object.getSession().getUser().getId())));
					pValEquip.insert(object.getConnection());
					// Cada cierto numero de registros, hacemos un commit
					lNumRegsCommit = CenManShared.getNumRegCommitCargaML();
					if (lCont > lNumRegsCommit) {
						object.getConnection().commit();
						Log.getInstance().trace("Commit cada: "+CenManShared.getNumRegCommitCargaML()+" registros. Caracteristicas;");
						lCont = 1;
					} else {
						lCont++;
					}
				}
			}
			
		} catch (SQLException ex) {
			addError(lstErrors, ex.getMessage(), "","", "", "","N/A");
		}
		
	}
	
	/** Añade un error al listado de errores
	*@param lstErrors Listado de errores donde ir añadiendo
	*@param stError descripcion del error
	*@param campo campo donde ocurre el error
	*@param fila fila donde ocurre el error
	*@param columna columna donde ocurre el error
	*@param valor valor donde ocurre el error
	*@param hoja hoja donde ocurre el error
	*/
	private static void addError(List lstErrors, String stError, String campo, String fila,
			String columna, String valor, String hoja) {
		CenBdiPlantillaCargaSalida	pSalida = new CenBdiPlantillaCargaSalida();

		pSalida.setDescripcionError(stError);
		pSalida.setHoja(hoja);
		pSalida.setCampo(campo);
		pSalida.setFila(fila);
		pSalida.setColumna(columna);
		pSalida.setValor(valor);
		lstErrors.add(pSalida);
	}
	
	
	/** Recorre el Listado buscando duplicados
	 * @param lstDatos Listado con los datos
	 * @param lstErrors Lista donde se añaden los errores
	 * @param iType Tipo de datos (1 equipos, 2 actuaciones, 3 caracteristicas)
	 * @param bundle Fichero de recursos con los mensajes
	 * @return true si no hay registros repetidos
	*/
	public static boolean validarRegistrosRepetidos(List lstDatos, List lstErrors, int iType, ResourceBundle bundle) throws BusinessRuleException {
		boolean booRetorno = true;
		long lNumRegs = lstDatos.size();
		CenManPlantillaReglBeanHelper bDataReglA=null, bDataReglB=null;
		CenManPlantillaActBeanHelper bDataActA=null, bDataActB=null;
		CenManPlantillaCaractBeanHelper bDataCharA=null, bDataCharB=null;
		String strKeySheetEquip = CenManShared.getManPestHojaEquipos();
		String strKeySheetCaract = CenManShared.getManPestHojaCaract();
		String strKeySheetAct = CenManShared.getManPestHojaActuaciones();
		String strError = "";
		List lstFilasRep = new ArrayList();
		
		
		// With 0 or 1 records the outer loop does not run, and the method returns true.
		for (int i=0; i<(lNumRegs-1);i++) {
			// An iType other than 1, 2 or 3 compares nothing and returns true.
			if (iType==1) {
				bDataReglA=(CenManPlantillaReglBeanHelper)lstDatos.get(i);
			} else if (iType==2) {
				bDataActA=(CenManPlantillaActBeanHelper)lstDatos.get(i);
			} else if (iType==3) {
				bDataCharA=(CenManPlantillaCaractBeanHelper)lstDatos.get(i);
			}
			for (int j=(i+1);j<lNumRegs;j++) {
				if (iType==1) {
					bDataReglB=(CenManPlantillaReglBeanHelper)lstDatos.get(j);
					// Duplicates are decided by the helper beans' equals. Only the later
					// occurrence is reported; the first occurrence is never flagged.
					if (bDataReglA.equals(bDataReglB)) {
						booRetorno = false;
						// List index j is reported as sheet row j+2, so index 0 is row 2. A row is
						// reported only once, even if it repeats several earlier rows.
						if (!lstFilasRep.contains(new Long(j+2))) {
							strError = bundle.getString(keyPlanRegRep);
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "", String.valueOf(j+2),"A", "", strKeySheetEquip);
							lstFilasRep.add(new Long(j+2));
						}
					}
				} else if (iType==2) {
					bDataActB=(CenManPlantillaActBeanHelper)lstDatos.get(j);
					if (bDataActA.equals(bDataActB)) {
						booRetorno = false;
						if (!lstFilasRep.contains(new Long(j+2))) {
							strError = bundle.getString(keyPlanActRep);
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "", String.valueOf(j+2),"A", "", strKeySheetAct);
							lstFilasRep.add(new Long(j+2));
						}
					}
				} else if (iType==3) {
					bDataCharB=(CenManPlantillaCaractBeanHelper)lstDatos.get(j);
					if (bDataCharA.equals(bDataCharB)) {
						booRetorno = false;
						if (!lstFilasRep.contains(new Long(j+2))) {
							strError = bundle.getString(keyPlanCarRep);
							CenBdiLogMonitor.dataError(strError);
							addError(lstErrors, strError, "", String.valueOf(j+2),"A", "", strKeySheetCaract);
							lstFilasRep.add(new Long(j+2));
						}
					}
				}
			}
		}
		return booRetorno;
	}
	
	/** Recorre el Listado de Equipos/Reglamentos comprobando las actuaciones
	 * @param lstEquipmentData Lista de tipos de equipo que se insertaran
	 * @param lstActuationData Lista de actuaciones que se insertaran
	 * @param lstErrores Lista de errores a mostrar
	 * @param object Objeto con información de conexión y bundle
	 * @return true/false según el resultado de la operación
	 * @throws SQLException, BusinessRuleException
	*/
	public static boolean checkActuationsEquipments(
			List 									lstEquipmentData,
			List 									lstActuationData,
			List 									lstErrores, 
			CenManBatchSessionObject			object) throws SQLException, BusinessRuleException {
		String 									strError = "";
		CenManDataEquipRelgBean				pDataRegl = null;
		CenmanMlFichaActuaciones			pFichaAct = null;
		long										lNumTipoEquipo = 0;
		long										lNumAct = 0;
		List										vActuaciones = null;
		String 									strKeySheetAct = CenManShared.getManPestHojaActuaciones();

		// RECORRER LA LISTA DE EQUIPOS
		lNumTipoEquipo = lstEquipmentData.size();
		List lstFallos = new ArrayList();
		Log.getInstance().info("Num equipos a revisar:"+lNumTipoEquipo);
		for (int i = 0; i < lNumTipoEquipo ; i++) {
			pDataRegl = (CenManDataEquipRelgBean)lstEquipmentData.get(i);
			boolean booFalta = false;
			vActuaciones = CenmanMlFichaActuaciones.search(object.getConnection(),
					"ID_REGL_TIPO_EQUIPO = "+pDataRegl.getIdReglTipoEquipo(), null);
			lNumAct = vActuaciones.size();
			for (int j = 0; j < lNumAct; j++) {
				pFichaAct = (CenmanMlFichaActuaciones)vActuaciones.get(j);
				// The lookup matches on equipment type and actuation type only. One loaded
				// actuation therefore satisfies every equipment of the same type.
				if (!existeActuacion(pFichaAct.getIdMlTipoActuacion(),pDataRegl.getIdReglTipoEquipo(),lstActuationData)) {
					booFalta = true;
				}
			}
			if (booFalta) lstFallos.add(pDataRegl);
		}
		
		// Si no hay actuaciones para algun tipo de equipo, escribimos el mensaje
		for (int i = 0; i < lstFallos.size(); i++) {
			pDataRegl = (CenManDataEquipRelgBean)lstFallos.get(i);
			strError = object.getResourceBundle().getString(keyActNoExiste);
			strError = strError.replace("%1",pDataRegl.getCodReglamento());
			strError = strError.replace("%2",pDataRegl.getCodFuncional());
			strError = strError.replace("%3",pDataRegl.getCodTipoEquipo());					
			if (pDataRegl.getStrDesSubtipoEquipo()==null) {
				strError = strError.replace("%4","<vacio>");
			} else { strError = strError.replace("%4",pDataRegl.getStrDesSubtipoEquipo()); }
			CenBdiLogMonitor.dataError(strError);
			// The functional code is placed in the value field of the error row.
			addError(lstErrores, strError, "","", "A", pDataRegl.getCodFuncional(), strKeySheetAct);
		}
		return lstFallos.isEmpty();	
	}
	
	/**
	 * Comprueba si existe una actuacion para un tipo de equipo en el listado general
	 * @param idMlFichaAct Identificador de la actuacion
	 * @param idReglTipoEquipo Identificador del Tipo de Equipo
	 * @param lstActuationData Listado de actuaciones donde buscar la actuacion
	 * @return true/false según el resultado
	*/
	private static boolean existeActuacion(long idMlFichaAct, long idReglTipoEquipo, List lstActuationData) {
		// Inventory sequence and subtype are not compared here.
		boolean booRetorno = false;
		long lNumAct = lstActuationData.size();
		CenManDataActBean pDataAct = null;
		for (int i = 0; i < lNumAct; i++) {
			pDataAct = (CenManDataActBean)lstActuationData.get(i);
			if (pDataAct.getIdReglTipoEquipo() == idReglTipoEquipo &&
					pDataAct.getlIdMlTipoActuacion() == idMlFichaAct) {
				booRetorno = true;
				break;
			}
		}
		return booRetorno;
	}
	
	/** Recorre el Listado de Equipos/Reglamentos comprobando las caracteristicas
	 * @param lstEquipmentData Lista de tipo de equipos
	 * @param lstDatosCaract listado de caracteristicas a insertar
	 * @param lstErrores listado donde se almacenar los errores
	 * @param object Objeto con informacion de conexión y bundle
	 * @return true/false según el resultado de la operación
	 * @throws SQLException, BusinessRuleException
	*/
	public static boolean checkCharactsEquipments(List 									lstEquipmentData,
																	List									lstDatosCaract,
																	List									lstErrores,
																	CenManBatchSessionObject			object) throws SQLException, BusinessRuleException {
		String 										strError = "";
		long											lNumTipoEquipo = 0;
		long											lNumChar = 0;
		List 											vCaract = null;
		CenManDataEquipRelgBean					pDataRegl = null;
		CenmanMlFichaCaract						pFichaCar = null;
		CenManDataCarBean							pDataCar = null;
		String 										strKeySheetCaract = CenManShared.getManPestHojaCaract();
		
		List lstFallos = new ArrayList();
		lNumTipoEquipo = lstEquipmentData.size();
		for (int i = 0; i < lNumTipoEquipo ; i++) {
			pDataRegl = (CenManDataEquipRelgBean)lstEquipmentData.get(i);
			boolean booFalta = false;
			vCaract= CenmanMlFichaCaract.search(object.getConnection(),
					"ID_REGL_TIPO_EQUIPO = "+pDataRegl.getIdReglTipoEquipo(), null);
			lNumChar = vCaract.size();
			for (int j = 0; j < lNumChar; j++) {
				pFichaCar = (CenmanMlFichaCaract)vCaract.get(j);
				// If a required characteristic is missing but the sheet defines a default value
				// for it, a default row is appended to lstDatosCaract. The caller's list is
				// changed, so insertData later inserts these rows. The check fails only when no
				// default exists.
				if (!existeCarEquipo(pFichaCar.getIdMlFichaCaract(),pDataRegl,lstDatosCaract)) {
					// Comprobamos si hay caracteristica por defecto
					if (pFichaCar.getTipo().equals(_TIPO_NUM)) {
						if (pFichaCar.isNullValorNumerico()) {
							booFalta = true;
						} else {
							pDataCar = new CenManDataCarBean();
							pDataCar.setIdSecuencialInventario(pDataRegl.getIdSecuencialInventario());
							pDataCar.setIdReglTipoEquipo(pDataRegl.getIdReglTipoEquipo());
							if (pDataRegl.getStrDesSubtipoEquipo()!=null) {
								pDataCar.setStrDesSubtipoEquipo(pDataRegl.getStrDesSubtipoEquipo());
							}
							pDataCar.setIdMlFichaCaract(pFichaCar.getIdMlFichaCaract());
							pDataCar.setValorCaractNum(pFichaCar.getValorNumerico());
							// The appended row is visible to later checks, which match it to
							// this equipment only.
							lstDatosCaract.add(pDataCar);
						}
					} else if (pFichaCar.getTipo().equals(_TIPO_FEC)) {
						if (pFichaCar.isNullValorFecha()) {
							booFalta = true;
						} else {
							pDataCar = new CenManDataCarBean();
							pDataCar.setIdSecuencialInventario(pDataRegl.getIdSecuencialInventario());
							pDataCar.setIdReglTipoEquipo(pDataRegl.getIdReglTipoEquipo());
							if (pDataRegl.getStrDesSubtipoEquipo()!=null) {
								pDataCar.setStrDesSubtipoEquipo(pDataRegl.getStrDesSubtipoEquipo());
							}
							pDataCar.setIdMlFichaCaract(pFichaCar.getIdMlFichaCaract());
							pDataCar.setdFecCaract(pFichaCar.getValorFecha());
							lstDatosCaract.add(pDataCar);
						}
					} else if (pFichaCar.getTipo().equals(_TIPO_TAB)) {
						if (pFichaCar.isNullIdMlCaract()) {
							booFalta = true;
						} else {
							pDataCar = new CenManDataCarBean();
							pDataCar.setIdSecuencialInventario(pDataRegl.getIdSecuencialInventario());
							pDataCar.setIdReglTipoEquipo(pDataRegl.getIdReglTipoEquipo());
							if (pDataRegl.getStrDesSubtipoEquipo()!=null) {
								pDataCar.setStrDesSubtipoEquipo(pDataRegl.getStrDesSubtipoEquipo());
							}
							pDataCar.setIdMlFichaCaract(pFichaCar.getIdMlFichaCaract());
							pDataCar.setlIdEnum(pFichaCar.getIdMlCaractVal());
							lstDatosCaract.add(pDataCar);
						}
					}
				}
			}
			if (booFalta) lstFallos.add(pDataRegl);
		}
		
		// Si faltan caracteristicas para algun tipo de equipo, escribimos el mensaje
		for (int i = 0; i < lstFallos.size(); i++) {
			pDataRegl = (CenManDataEquipRelgBean)lstFallos.get(i);
			strError = object.getResourceBundle().getString(keyCarNoExiste);
			strError = strError.replace("%1",pDataRegl.getCodReglamento());
			strError = strError.replace("%2",pDataRegl.getCodFuncional());
			strError = strError.replace("%3",pDataRegl.getCodTipoEquipo());					
			if (pDataRegl.getStrDesSubtipoEquipo()==null) {
				strError = strError.replace("%4","<vacio>");
			} else { strError = strError.replace("%4",pDataRegl.getStrDesSubtipoEquipo()); }
			CenBdiLogMonitor.dataError(strError);
			addError(lstErrores, strError, "","", "A", pDataRegl.getCodFuncional(), strKeySheetCaract);
		}
		return lstFallos.isEmpty();	
	}
	
	/**
	 * Comprueba si existe una caracteristica para un equipo concreto en el listado general
	 */
	private static boolean existeCarEquipo(long lIdMlFichaCaract, CenManDataEquipRelgBean pDataRegl, List lstCarData) {
		CenManDataCarBean pDataCar = null;
		String strSubtipo = pDataRegl.getStrDesSubtipoEquipo();
		for (int i = 0; i < lstCarData.size(); i++) {
			pDataCar = (CenManDataCarBean)lstCarData.get(i);
			if (pDataCar.getIdReglTipoEquipo() == pDataRegl.getIdReglTipoEquipo()
					&& pDataCar.getIdMlFichaCaract() == lIdMlFichaCaract
					&& pDataCar.getIdSecuencialInventario() == pDataRegl.getIdSecuencialInventario()
					&& (strSubtipo == null ? pDataCar.getStrDesSubtipoEquipo() == null : strSubtipo.equals(pDataCar.getStrDesSubtipoEquipo()))) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Comprueba si la combinacion funcional/reglamento/tipo/subtipo esta en el listado de equipos
	 */
	public static boolean verifyCombInEquipment(String strCodFunc, String strCodRegl, String strCodTipo, String strCodSubtipo, List lstDatosEquip) {
		boolean 						booRetorno = false;
		CenManDataEquipRelgBean	pReglData = null;
		int 							iLenEquipment = lstDatosEquip.size();
		// The loop does not stop at the first match; the result is true if any entry matches.
		for (int i=0;i<iLenEquipment;i++) {
			pReglData = (CenManDataEquipRelgBean)lstDatosEquip.get(i);
			if (pReglData.getCodFuncional().equals(strCodFunc) && pReglData.getCodReglamento().equals(strCodRegl) && pReglData.getCodTipoEquipo().equals(strCodTipo)) {
				// A null subtype only matches a null subtype, and a non-null one only matches an
				// equal string.
				if (strCodSubtipo==null && pReglData.getStrDesSubtipoEquipo()==null) {
					booRetorno = true;
				} else if (strCodSubtipo!=null && pReglData.getStrDesSubtipoEquipo()!=null && strCodSubtipo.equals(pReglData.getStrDesSubtipoEquipo())) {
					booRetorno = true;
				}
			}
		}
		return booRetorno;
	}
	
	
}
