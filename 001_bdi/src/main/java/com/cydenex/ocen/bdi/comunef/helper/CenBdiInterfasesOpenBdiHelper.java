/*
 * Applies create, modify and delete requests from an external equipment interface to the
 * functional element and inventory tables, and leaves the final write to the BDI engine helpers.
 * createElement and modifyElement first build a CenBdiInventoryData through setRequest2DataAnyadir
 * or setRequest2DataModificar. These builders validate codes, names and parents, map the entity
 * type to an element type, choose classes by level, generate inventory codes and names and
 * register characteristics, writing type, relation and class rows as they go. deleteElement either
 * marks rows deleted with direct UPDATE statements or validates, deactivates the installation and
 * calls the engine delete, and afterwards may rename the inventory through modifyElement. All work
 * runs on the connection carried by the request header, and outcomes and warnings are collected in
 * the CenBdiInterfasesOpenBdiInfo that every step receives.
 */
package com.cydenex.ocen.bdi.comunef.helper;

import com.cydenex.ocen.bdi.adm.helper.CenBdiAdminHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiActivateDeactivateHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiCreateModifyElementHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiDeleteElementHelper;
import com.cydenex.ocen.bdi.bdinst.helper.CenBdiInterfasesHelper;
import com.cydenex.ocen.bdi.bdinst.helper.ConvertHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comunef.domain.CenBdiEquipmentElementsData;
import com.cydenex.ocen.bdi.comunef.domain.CenBdiInterfasesOpenBdiInfo;
import com.cydenex.ocen.bdi.persistence.CenBdiAdminData;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeCaracteristicas;
import com.cydenex.ocen.bdi.persistence.CenbdeElementoNivel;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeRelTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeValorFicha;
import com.cydenex.ocen.bdi.persistence.CenbdtRelaciones;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibPwayAnagraficaMeasure;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Esta clase contiene los metodos necesarios para llevar a cabo
 * la interfase genérica de Open Services: alta, baja y modificacion de elementos.
 */
public class CenBdiInterfasesOpenBdiHelper {

	private final static String _MODE_1_NEW_HF = "1";
	/**
	 * Resource-bundle keys for error texts, used either through getMessage or through the bundle's
	 * getString. Each text is filled with the table name or value placed in the argument array
	 * next to it.
	 */
	private final static String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
	private final static String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowedByModule";
	private final static String _CEN_ERR_REG_EXI = "RegisterNotFound";
	private final static String _CEN_ERR_REG_MOD = "RegisterWasModified";
	private final static String _CEN_ERR_NOT_ACTIV = "NotActivCauseDeactivated";
	/**
	 * Action code handed to CenBdiInterfasesHelper.interfasesListBDI in desactivarInstalacion; any
	 * module returned for it blocks the deactivation.
	 */
	private final static String _COD_ACTION_CHECK_DEACTIVATE = "ACC-012"; //deactivate
	/**
	 * Separator placed between old and new values in change messages, giving old value, arrow, new
	 * value.
	 */
	private final static String _TO = " -> ";
	/**
	 * Each key serves both as the code of a CenBusinessRuleException and as the bundle key of its
	 * text. OPEN_BDI_5 is the code used for every wrapped database failure in this class.
	 */
	private final static String _OPEN_BDI_2= "OPEN_BDI_2";
	private final static String _OPEN_BDI_3= "OPEN_BDI_3";
	private final static String _OPEN_BDI_4= "OPEN_BDI_4";
	private final static String _OPEN_BDI_5= "OPEN_BDI_5";
	private final static String _OPEN_BDI_6= "OPEN_BDI_6";
	private final static String _OPEN_BDI_7= "OPEN_BDI_7";
	private final static String _OPEN_BDI_9= "OPEN_BDI_9";
	private final static String _OPEN_BDI_10= "OPEN_BDI_10";
	private final static String _OPEN_BDI_YA_EXISTE = "OPEN_BDI_YA_EXISTE";
	private final static String _OPEN_BDI_CHARACT_NOT_INSERTED = "OPEN_BDI_CharactNotInserted";
	
	/**
	 * The static formatter and the two fields below are shared by every call of this class.
	 * deleteElement writes fechaSistema and fechaHorSistema and reads them back at once to build
	 * the rename suffix.
	 */
	private static SimpleDateFormat dateFormatExtendedDB = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static Date fechaSistema;
	private static String fechaHorSistema;
	/**
	 * Table names substituted into SQL built here and into database error messages.
	 */
	private static final String _CENBDE_ELEMENTOS_TABLE = "CENBDE_ELEMENTOS";
	private static final String _CENBDE_INVENTARIO_TABLE = "CENBDE_INVENTARIO";
	/**
	 * Bundle key, also used as the exception code, that checkElementLevel raises when a level is
	 * at or below the configured threshold.
	 */
	private static final String _OPEN_BDI_INFO_CantModifCauseLevel = "OPEN_BDI_INFO_CantModifCauseLevel";
	/**
	 * Prefix of classes created per level: level 4 yields class code CL4.
	 */
	private static final String CLASS_BY_LEVEL_PREFIX = "CL";

	/**
	 * <p>
	 * Da de alta un elemento a partir de los datos recibidos por la interfaz,
	 * invocando al metodo correspondiente del motor de BDI.
	 * 
	 * @param header, Cabecera de la peticion.
	 * @param equipo, Datos de entrada de equipos.
	 * @param info, Objeto para control de errores de la interfaz.
	 * 
	 */
	public static void createElement(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info) throws Exception {

		CenBdiInventoryData data = null;
		Log.getInstance().detail("Inicio ALTA "+ equipo.getCodFuncional());

		// Valida si existe un item
		if(CenBdiShared.getBdiInterfazActivosValidacionItem()) {
			// This check runs only when item validation is configured on. An item already held by
			// an inventory row of the same company aborts the creation before anything is written.
			if(existeItem(header, equipo)) {
				Object[] msgArg = {"ITEM: " + equipo.getItem()};
				throw new CenBusinessRuleException(100, _OPEN_BDI_10,
						((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_10, msgArg));
			}
		}

		// Validation and lookups happen here. They may already insert element types, type
		// mappings, relations, level classes and characteristics before the engine call below, all
		// through the header's connection.
		data = setRequest2DataAnyadir(header, equipo, info);

		// The same configuration switches that let a duplicate functional or inventory name pass
		// the local checks are copied into the request flags handed to the engine.
		if(CenBdiShared.getInterfaseNameFunc()){
			data.setCheckNameFunc(true);
		}

		if(CenBdiShared.getInterfaseNomInvenCheck()){
			data.setCheckNomInven(true);
		}

		// The engine performs the actual insert from the assembled data; the info message is added
		// only if it returns without an exception.
		CenBdiCreateModifyElementHelper.createElement(header, data);
		info.addInfo(header, equipo, "OPEN_BDI_INFO_AltaOK", null);
		Log.getInstance().detail("Fin ALTA");

	}

	/**
	 * Inserts a CENBDT_RELACIONES row that allows the element type mapped from the request's
	 * entity type to hang under the type of the parent element found by codFuncionalPadre in the
	 * same company. If the parent row is missing, Vector.get(0) throws an unchecked index
	 * exception rather than the wrapped database error.
	 */
	private static void createRelationshipTipoElemento(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, String codFuncionalPadre) throws CenBusinessRuleException {

		CenbdeElementos elemento = new CenbdeElementos();
		CenbdeTipoElemento tipoElemento = new CenbdeTipoElemento();
		CenbdtRelaciones relaciones = new CenbdtRelaciones();
		CenbdeRelTipoElemento relTipoElemento = null;
		Vector vElementos = new Vector();
		StringBuffer sbWhere = new StringBuffer();
		sbWhere.append("COD_FUNCIONAL = '");
		sbWhere.append(escape(codFuncionalPadre));
		sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
		sbWhere.append(equipo.getIdEmpresa());

		try {

			// The mapping is looked up here, so it reflects any type or mapping created earlier in
			// the same request.
			relTipoElemento = getRelationFromTypeEntity(header, equipo.getCodTipoEntidad(), equipo.getSystem());
			vElementos=CenbdeElementos.search(header.getConn(), sbWhere.toString(), null);
			elemento = (CenbdeElementos)vElementos.get(0);

		} catch (SQLException e) {

			Object[] concepEmpty = {_CENBDE_ELEMENTOS_TABLE};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		try {

			// The parent's type row supplies the parent name stored with the relation. Both
			// timestamps get the current time, and newId assigns the key before the insert.
			tipoElemento=CenbdeTipoElemento.read(header.getConn(), elemento.getCodTipoElemento());
			relaciones.setCodTipoHijo(relTipoElemento.getCodTipoElemento());
			relaciones.setNomTipoHijo(relTipoElemento.getNomTipoElemento());
			relaciones.setCodTipoPadre(elemento.getCodTipoElemento());
			relaciones.setNomTipoPadre(tipoElemento.getNomTipoElemento());
			relaciones.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			relaciones.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
			relaciones.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
			relaciones.newId(header.getConn());
			relaciones.insert(header.getConn());

		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDT_RELACIONES"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100,_OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		vElementos=null;

	}

	/**
	 * Mirror of createRelationshipTipoElemento one level down. The request element's own type
	 * (equipo.getCodTipoElemento, set by existTypeElementOpenBdi) becomes the parent type, and the
	 * type of the existing child element named codFuncionalHijo becomes the child type.
	 */
	private static void createRelationshipChild(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, String codFuncionalHijo) throws CenBusinessRuleException {

		CenbdeElementos elemento = null;
		CenbdeTipoElemento tipoElemento = null;
		CenbdtRelaciones relaciones = null;
		Vector vElementos = new Vector();
		StringBuffer sbWhere = new StringBuffer();
		sbWhere.append("COD_FUNCIONAL = '");
		sbWhere.append(escape(codFuncionalHijo));
		sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
		sbWhere.append(equipo.getIdEmpresa());

		try {

			vElementos=CenbdeElementos.search(header.getConn(), sbWhere.toString(), null);
			elemento = (CenbdeElementos)vElementos.get(0);

		} catch (SQLException e) {

			Object[] concepEmpty = {_CENBDE_ELEMENTOS_TABLE};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		try{

			tipoElemento = CenbdeTipoElemento.read(header.getConn(), elemento.getCodTipoElemento());
			relaciones = new CenbdtRelaciones();
			relaciones.setCodTipoPadre(equipo.getCodTipoElemento());
			relaciones.setNomTipoPadre(equipo.getNomTipoElemento());
			relaciones.setCodTipoHijo(elemento.getCodTipoElemento());
			relaciones.setNomTipoHijo(tipoElemento.getNomTipoElemento());
			relaciones.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			relaciones.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
			relaciones.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
			relaciones.newId(header.getConn());
			relaciones.insert(header.getConn());

		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDT_RELACIONES"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		vElementos=null;

	}

	/**
	 * Da de baja un elemento a partir de los datos recibidos por la interfaz,
	 * invocando al metodo correspondiente del motor de BDI.
	 * 
	 * @param header, Cabecera de la peticion.
	 * @param equipo, Datos de entrada de equipos.
	 * @param info, Objeto para control de errores de la interfaz.
	 * 
	 */
	public static void deleteElement(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info) throws Exception {

		CenbdeElementos element = null;
		CenbdeInventario inventory = null;
		CenbdeInventario inventoryDeleted = null;
		Log.getInstance().detail("Inicio BAJA "+ equipo.getCodFuncional());
		// The element and inventory rows are read from equipo, where the caller is expected to
		// have loaded them; this method does not query them.
		element = equipo.getElemento();
		inventory = equipo.getInventario();
		// Any value of BDI_INTERFAZ_SKIP_DELETE_VALIDATIONS for this system other than "0" takes
		// the direct logical delete path. That path bypasses validateElement, the installation
		// deactivation and the engine delete.
		if(!"0".equals(CenBdiShared.getCteValueChild("BDI_INTERFAZ_SKIP_DELETE_VALIDATIONS", equipo.getSystem()))){
			deleteElementWithoutValidations(header, equipo, info);
			info.addInfo(header, equipo, "OPEN_BDI_INFO_BajaOK", null);
		}else{
			//Comprueba las validaciones de borrado
			if (CenBdiDeleteElementHelper.validateElement(header.getConn(), element, inventory,  header.getErrBundle())==0) {
				throw new CenBusinessRuleException(100,_OPEN_BDI_9,
						((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_9));
			}
			// Deactivation runs before delElement. By the time the engine delete reads the element
			// and inventory, their states and in-memory optimistic lock counters are already
			// advanced.
			desactivarInstalacion(header, element, inventory);
			// Two arguments of delElement are filled with empty strings, and the user id is passed
			// as text.
			CenBdiDeleteElementHelper.delElement(header, header.getErrBundle(), element, inventory, "", "", String.valueOf(header.getUser().getId()));
			info.addInfo(header, equipo, "OPEN_BDI_INFO_BajaOK", null);
		}
		//Verifica si se desea renombrar en el inventario el elemento eliminado
		if("1".equals(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_RENAME_DEL_INV"))){
			inventoryDeleted = CenbdeInventario.read(header.getConn(),element.getIdSecuencialInventario());
			if(inventoryDeleted != null){
				fechaSistema = new java.sql.Date(System.currentTimeMillis());
				fechaHorSistema = dateFormatExtendedDB.format(fechaSistema);
				// With the pattern yyyy-MM-dd HH:mm:ss, offsets 8-10 give the day, 5-7 the month,
				// 2-4 the last two digits of the year and 11-13 the hour. The suffix is therefore
				// -B followed by eight digits in DDMMYYHH order.
				String dia = fechaHorSistema.substring(8, 10);
				String mes = fechaHorSistema.substring(5, 7);
				String anio = fechaHorSistema.substring(2, 4);
				String hora = fechaHorSistema.substring(11, 13);
				String diaMesAnio = dia + mes + anio + hora;
				// Worked example: a 20-character code plus the 10-character suffix gives 30
				// characters, which are cut back to the first 25, so the tail of the suffix is
				// lost. Names are capped the same way at 70 characters.
				equipo.setCodInventario(equipo.getCodInventario()+"-B"+diaMesAnio);
				if(equipo.getCodInventario().length() > 25) {
					equipo.setCodInventario(equipo.getCodInventario().substring(0, 25));
				}
				equipo.setNomInventario(equipo.getNomInventario()+"-B"+diaMesAnio);
				if(equipo.getNomInventario().length() > 70) {
					equipo.setNomInventario(equipo.getNomInventario().substring(0, 70));
				}
				// modifyElement runs the whole modification flow, including checkElementState,
				// allowModifyElement and hasChanges. Whether the renamed code and name are
				// actually written depends on those rules.
				modifyElement(header, equipo, info);
			}
		}
		Log.getInstance().detail("Fin BAJA");
	}

	/**
	 * Deletes logically with two UPDATE statements instead of going through the engine. The state
	 * columns are set to deleted and inactive, and FEC_HOR_ACT to the database time. A single FROM
	 * clause decides the scope and is reused as the source of both subqueries.
	 */
	private static void deleteElementWithoutValidations(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info) throws BusinessRuleException, SQLException {

		StringBuffer sbUpdateElem = new StringBuffer(200);
		StringBuffer sbUpdateInv = new StringBuffer(200);
		StringBuffer sbWhere = new StringBuffer(200);
		String config = null;
		String infoKeyMessage = null;
		 // The setting is read again here so this method chooses its own scope; the caller only
		 // knows the value is not "0".
		 config = CenBdiShared.getCteValueChild("BDI_INTERFAZ_SKIP_DELETE_VALIDATIONS", equipo.getSystem());
		// Value "1" limits the update to the single element with this functional code in the
		// company. Long.parseLong makes a non-numeric company id fail with NumberFormatException
		// before any SQL runs.
		if("1".equals(config)){
			sbWhere.append(" FROM ").append(_CENBDE_ELEMENTOS_TABLE).append(" WHERE ")
			.append("COD_FUNCIONAL").append(" = '").append(escape(equipo.getCodFuncional())).append("' ")
			.append("AND ID_SECUENCIAL_EMPRESA").append(" = ").append(Long.parseLong(equipo.getIdEmpresa()));
			infoKeyMessage = "OPEN_BDI_INFO_DelLogicElem";
		}else{
			// Any other value walks the hierarchy with CONNECT BY, from the element down through
			// every row whose COD_FUNCIONAL_PADRE points at a row already reached, so the whole
			// branch is marked deleted.
			sbWhere.append(" FROM ").append(_CENBDE_ELEMENTOS_TABLE).append(" CONNECT BY PRIOR ")
			.append("COD_FUNCIONAL").append(" = ").append("COD_FUNCIONAL_PADRE").append(" START WITH ")
			.append("COD_FUNCIONAL").append(" = '").append(escape(equipo.getCodFuncional())).append("' ")
			.append("AND ID_SECUENCIAL_EMPRESA").append(" = ").append(Long.parseLong(equipo.getIdEmpresa()));
			infoKeyMessage = "OPEN_BDI_INFO_DelLogicBranch";
		}
		// The element update selects element ids from the scope. The inventory update selects the
		// inventory ids that those same element rows reference.
		sbUpdateElem.append("UPDATE ").append(_CENBDE_ELEMENTOS_TABLE)
		.append(" SET COD_ESTADO_BORRADO = 1, COD_ESTADO_ACTIVO = 0, FEC_HOR_ACT = SYSDATE ")
		.append("WHERE ").append("ID_SECUENCIAL_ELEMENTOS").append(" IN ( ")
		.append("SELECT ").append("ID_SECUENCIAL_ELEMENTOS").append(" ").append(sbWhere).append(") ");
		sbUpdateInv.append("UPDATE ").append(_CENBDE_INVENTARIO_TABLE)
		.append(" SET COD_ESTADO_BORRADO = 1, COD_ESTADO_ACTIVO = 0, FEC_HOR_ACT = SYSDATE ")
		.append("WHERE ").append("ID_SECUENCIAL_INVENTARIO").append(" IN ( ")
		.append("SELECT ").append("ID_SECUENCIAL_INVENTARIO").append(" ").append(sbWhere).append(") ");
		// Elements are updated before inventories. The subqueries filter only on codes, company
		// and parent links, not on state columns, so the second statement still finds the same
		// rows.
		DynamicQueryObject.executeTempSentence(header.getConn(), sbUpdateElem.toString(), false);
		DynamicQueryObject.executeTempSentence(header.getConn(), sbUpdateInv.toString(), false);
		// The info message names the functional code and says whether one element or a whole
		// branch was deleted.
		Object[] arg = {equipo.getCodFuncional()};
		info.addInfo(header, equipo, infoKeyMessage, arg);

	}

	/**
	 * Deactivates the installation below elemento before a validated delete. Five transition rows
	 * from CENBDT_RELACIONES_ESTADOS are loaded by their ACCION text, and each must exist.
	 * Matching elements of the subtree then move to deactivated states, their inventories are
	 * deactivated, history is written and, when configured, an external interface is notified.
	 */
	private static void desactivarInstalacion(CenRqHeaderData header, CenbdeElementos elemento, CenbdeInventario inventario) throws CenBusinessRuleException {

		Vector lstElements = new Vector();
		int i = 0;
		boolean change = false;
		boolean interfasesOK = false;
		StringBuffer where = null;
		String codInventory = "";
		CenbdeElementos element = new CenbdeElementos();
		CenbdeInventario inventory = new CenbdeInventario();
		CenbdtRelacionesEstados sFuntional = new CenbdtRelacionesEstados();
		Vector lstElementsActivatedDesactivate = new Vector();
		ArrayList modules = new ArrayList();
		CenbdtRelacionesEstados statesFuntionalDeactivate = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados funtionalAvailableDeactivate = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados statesInventoryDeactivate = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados statesFuntionalActivate = new CenbdtRelacionesEstados();
		CenbdtRelacionesEstados funtionalAvailableActivate = new CenbdtRelacionesEstados();
		// ACCION values that select the transition rows. The ACTIVAR HUECO and VACIAR HUECO rows
		// describe the states an element must be in to qualify; the three DESACTIVAR rows give the
		// target states.
		String whereFuntionalDeactivate = "ACCION = 'DESACTIVAR HUECO'";
		String whereFuntionalAvailableDeactivate = "ACCION = 'DESACTIVAR HUECO VACIO'";
		String whereInventoryDeactivate = "ACCION = 'DESACTIVAR INVENTARIO'";
		String whereFuntionalActivate = "ACCION = 'ACTIVAR HUECO'";
		String whereFuntionalAvailableActivate = "ACCION = 'VACIAR HUECO'";

		try {

			//Obtiene estado Hueco
			Vector vStatesFuntionalDeactivate = CenbdtRelacionesEstados.search(header.getConn(), whereFuntionalDeactivate, null);
			// An empty search means a configuration row is missing, and the exception text quotes
			// the where clause that found nothing; the four lookups below follow the same rule.
			if (vStatesFuntionalDeactivate.isEmpty()){

				Object[] registerNotFoundArg = {whereFuntionalDeactivate};
				throw new CenBusinessRuleException(100,_OPEN_BDI_5,
						((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_REG_EXI, registerNotFoundArg));

			}

			statesFuntionalDeactivate = (CenbdtRelacionesEstados)vStatesFuntionalDeactivate.elementAt(0);

			//Obtiene estado Hueco Vacio
			Vector vFuntionalAvailableDeactivate = CenbdtRelacionesEstados.search(header.getConn(), whereFuntionalAvailableDeactivate, null);
			if (vFuntionalAvailableDeactivate.isEmpty()){

				Object[] registerNotFoundArg = {whereFuntionalAvailableDeactivate};
				throw new CenBusinessRuleException(100,_OPEN_BDI_5,
						((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_REG_EXI, registerNotFoundArg));

			}

			funtionalAvailableDeactivate = (CenbdtRelacionesEstados)vFuntionalAvailableDeactivate.elementAt(0);

			//Obtiene estado Inventario
			Vector vStatesInventoryDeactivate = CenbdtRelacionesEstados.search(header.getConn(), whereInventoryDeactivate, null);
			if (vStatesInventoryDeactivate.isEmpty()){

				Object[] registerNotFoundArg = {whereInventoryDeactivate};
				throw new CenBusinessRuleException(100,_OPEN_BDI_5,
						((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_REG_EXI, registerNotFoundArg));

			}

			statesInventoryDeactivate = (CenbdtRelacionesEstados)vStatesInventoryDeactivate.elementAt(0);

			//Obtiene estado Hueco
			Vector vStatesFuntionalActivate = CenbdtRelacionesEstados.search(header.getConn(), whereFuntionalActivate, null);
			if (vStatesFuntionalActivate.isEmpty()){

				Object[] registerNotFoundArg = {whereFuntionalActivate};
				throw new CenBusinessRuleException(100,_OPEN_BDI_5,
						((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_REG_EXI, registerNotFoundArg));

			}

			statesFuntionalActivate = (CenbdtRelacionesEstados)vStatesFuntionalActivate.elementAt(0);

			//Obtiene estado Hueco Vacio
			Vector vFuntionalAvailableActivate = CenbdtRelacionesEstados.search(header.getConn(), whereFuntionalAvailableActivate, null);
			if (vFuntionalAvailableActivate.isEmpty()){

				Object[] registerNotFoundArg = {whereFuntionalAvailableActivate};
				throw new CenBusinessRuleException(100,_OPEN_BDI_5,
						((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_REG_EXI, registerNotFoundArg));

			}

			funtionalAvailableActivate = (CenbdtRelacionesEstados)vFuntionalAvailableActivate.elementAt(0);
			// Each eligible state triple becomes a three-character key. The active, deleted and
			// available flags are converted through ConvertHelper and concatenated in that order,
			// matching COD_ESTADO_ACTIVO || COD_ESTADO_BORRADO || COD_ESTADO_DISPONIBLE in the
			// query.
			String statesVerify = ConvertHelper.convertBoolean(String.valueOf(statesFuntionalActivate.getValorActivo()))
					+ ConvertHelper.convertBoolean(String.valueOf(statesFuntionalActivate.getValorBorrado()))
					+ ConvertHelper.convertBoolean(String.valueOf(statesFuntionalActivate.getValorLevantadoDisponible()));
			String statesDeactivate = ConvertHelper.convertBoolean(String.valueOf(funtionalAvailableActivate.getValorActivo()))
					+ ConvertHelper.convertBoolean(String.valueOf(funtionalAvailableActivate.getValorBorrado()))
					+ ConvertHelper.convertBoolean(String.valueOf(funtionalAvailableActivate.getValorLevantadoDisponible()));

			//Verifica si se puede desactivar
			where = new StringBuffer();
			where.append("ID_SECUENCIAL_EMPRESA=");
			where.append(elemento.getIdSecuencialEmpresa());
			where.append(" START WITH ID_SECUENCIAL_ELEMENTOS = ");
			where.append(elemento.getIdSecuencialElementos());
			where.append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE AND");
			where.append(" COD_ESTADO_ACTIVO || COD_ESTADO_BORRADO" +
					" || COD_ESTADO_DISPONIBLE IN ('");
			where.append(statesVerify);
			where.append("', '");
			where.append(statesDeactivate);
			where.append("')");
			//Obtiene los elementos
			lstElements=CenbdeElementos.search(header.getConn(),where.toString(),null);
			if(lstElements!=null){

				// interfasesListBDI fills modules with the modules that do not allow action
				// ACC-012 on these elements. Any non-empty result aborts, with those module names
				// in the message.
				if (CenBdiInterfasesHelper.interfasesListBDI(header, lstElements, _COD_ACTION_CHECK_DEACTIVATE, "", modules,header.getErrBundle()).size()!=0) {

					String msg=CenBdiInterfasesHelper.getModulesMsg(modules);
					Object[] msgs = {msg};
					throw new CenBusinessRuleException(100, _OPEN_BDI_5,
							((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_INTERF_NOT_ALLOW, msgs));

				}
				interfasesOK=true;

				if(interfasesOK){

					// The enumeration only drives the loop count. The element is read by index i,
					// which advances together with e.nextElement at the end of each pass.
					Enumeration e = lstElements.elements();
					while (e.hasMoreElements()){

						element = (CenbdeElementos)lstElements.elementAt(i);
						// Si se puede,  se cambia el estado del Hueco a INACTIVO, BORRADO, NO DISPONIBLE,
						if (CenBdiActivateDeactivateHelper.validateChange(element, statesFuntionalActivate)){

							CenBdiActivateDeactivateHelper.changeStates(header.getConn(), header.getUser(), element, null, statesFuntionalDeactivate, header.getErrBundle());
							change = true;
							sFuntional = statesFuntionalDeactivate;
							// When the changed row is the element passed in, its in-memory
							// optimistic lock is raised by one. The copy later handed to
							// delElement then carries the counter expected after the state update.
							if (elemento.getIdSecuencialElementos() == element.getIdSecuencialElementos()) {

								elemento.setOptimistLock(elemento.getOptimistLock() + 1);

							}

						}
						//Si se puede, se cambia el estado del Hueco a INACTIVO, BORRADO, NO LEVANTADO DISPONIBLE
						if (CenBdiActivateDeactivateHelper.validateChange(element, funtionalAvailableActivate)){

							CenBdiActivateDeactivateHelper.changeStates(header.getConn(), header.getUser(), element, null, funtionalAvailableDeactivate, header.getErrBundle());
							change = true;
							sFuntional = funtionalAvailableDeactivate;
							if (elemento.getIdSecuencialElementos() == element.getIdSecuencialElementos()) {

								elemento.setOptimistLock(elemento.getOptimistLock() + 1);

							}

						}

						if(change){

							//Verifica si tiene INVENTARIO, si tiene se cambia el estado del
							//Inventario a INACTIVO, BORRADO, NO LEVANTADO DISPONIBLE
							if (!element.isNullIdSecuencialInventario()){

								inventory = CenbdeInventario.read(header.getConn(), element.getIdSecuencialInventario());
								codInventory = inventory.getCodInventario();
								CenBdiActivateDeactivateHelper.changeStates(header.getConn(), header.getUser(), null, inventory, statesInventoryDeactivate, header.getErrBundle());
								lstElementsActivatedDesactivate.add(element);
								// The same optimistic-lock bump applies to the caller's inventory
								// object when it is the one just deactivated.
								if (inventario.getIdSecuencialInventario() == inventory.getIdSecuencialInventario()) {

									inventario.setOptimistLock(inventario.getOptimistLock() + 1);

								}

							}else{

								codInventory = "";

							}

							// History stores the target state code of the last transition applied,
							// together with the inventory code, which is empty when the element
							// has none.
							CenBdiActivateDeactivateHelper.updateHistoryElement(header.getConn(), header.getUser(), String.valueOf(header.getUser().getId()),sFuntional.getCodEstado(),  codInventory, "", "", element, header.getErrBundle());

						}

						// Notification happens only when the shared measure flag equals 1 and the
						// interface coded TIBPINT060 is active. The changed element is passed with
						// method name ModifyStatoElement.
						if ( CenBdiShared.getActivePwayMeasure() == 1) {

							//	Llamada a la interfaz TIBCO
							String strCodeInt = "TIBPINT060";
							if (CenBdiInterfaceLaunchHelper.isInterfaceActive(header, strCodeInt, header.getErrBundle())){

								if (change){

									String strMethod = null;
									ArrayList arrArgument = null;
									strMethod = "ModifyStatoElement";
									arrArgument = new ArrayList();
									arrArgument.add(element);
									CenBdiIntTibPwayAnagraficaMeasure.setAnagraficaParamCont(header.getConn(), strMethod, arrArgument , header);

								}

							}

						}

						i++;
						e.nextElement();

					}

				}
			}
			//Avisa de los inventarios desactivados
			CenBdiInterfasesHelper.interfasesAvisoDesactivarInventario(header, lstElementsActivatedDesactivate, header.getErrBundle());
		} 
		catch(SQLException e) {

			// For database errors, the exception text becomes the message argument.
			Object[] errores = {e.toString()};
			throw new CenBusinessRuleException(100, _OPEN_BDI_5, ((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_DATABASE,errores), Exception_helper.getStackTrace(e));

		}
		catch(Exception e) {

			// This catch also receives the CenBusinessRuleExceptions thrown above and rewraps
			// them, keeping only their message and stack trace under code OPEN_BDI_5.
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, e.getMessage(), Exception_helper.getStackTrace(e));

		} 
	}

	/**
	 * Tells whether any element in the company already uses the functional code. The create path
	 * rejects the request with OPEN_BDI_3 when it does.
	 */
	private static boolean existeCodeFuntional(Connection conn, String strCodFunctional, String strCodCompany, ResourceBundle bundle) throws CenBusinessRuleException {

		boolean exist = false;
		Vector vElementos = null;
		StringBuffer sbWhere = new StringBuffer();
		sbWhere.append("COD_FUNCIONAL='");
		sbWhere.append(escape(strCodFunctional));
		sbWhere.append("' AND ID_SECUENCIAL_EMPRESA=");
		sbWhere.append(strCodCompany);

		try{

			vElementos = CenbdeElementos.search(conn, sbWhere.toString(), null);
			if ((vElementos!=null) && (!vElementos.isEmpty())){

				exist=true;

			}

		} catch (SQLException e) {

			Object[] concepEmpty = {_CENBDE_ELEMENTOS_TABLE};
			String errMsg = getMessage(bundle, _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		vElementos = null;

		return exist;

	}

	/**
	 * Tells whether an inventory with this code exists in the company; the match uses only
	 * inventory code and company. A hit makes the callers generate a fresh code with
	 * getCodInventory.
	 */
	private static boolean existeCodeInventory(Connection conn, String strCodInventory, String codFuncionalPadre, String strCodCompany, ResourceBundle bundle) throws CenBusinessRuleException {

		boolean exist = false;
		Vector vInventarios = null;
		StringBuffer sbWhere = new StringBuffer();
		sbWhere.append("COD_INVENTARIO='");
		sbWhere.append(escape(strCodInventory));
		sbWhere.append("' AND ID_SECUENCIAL_EMPRESA=");
		sbWhere.append(strCodCompany);

		try{

			vInventarios = CenbdeInventario.search(conn, sbWhere.toString(), null);
			if ((vInventarios!=null) && (!vInventarios.isEmpty())){

				exist=true;

			}

          } catch (SQLException e) {

			Object[] concepEmpty = {_CENBDE_INVENTARIO_TABLE};
			String errMsg = getMessage(bundle, _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

          }

		vInventarios = null;

		return exist;

	}

	/**
	 * Returns false without querying when the item is null or empty. Otherwise returns true if any
	 * inventory row of the company carries the item.
	 */
	private static boolean existeItem(CenRqHeaderData header, CenBdiEquipmentElementsData equipo) throws CenBusinessRuleException {

		boolean exist = false;
		List lstInventarios = null;

		try{

			if(equipo.getItem() != null && !"".equals(equipo.getItem())) {

				StringBuffer sbWhere = new StringBuffer();
				sbWhere.append("ITEM='");
				sbWhere.append(escape(equipo.getItem()));
				sbWhere.append("' AND ID_SECUENCIAL_EMPRESA=");
				sbWhere.append(equipo.getIdEmpresa());

				lstInventarios = CenbdeInventario.search(header.getConn(), sbWhere.toString(), null);
				exist = (!lstInventarios.isEmpty());

			}

			return exist;

		} catch (SQLException e) {

			Object[] concepEmpty = {_CENBDE_INVENTARIO_TABLE};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}
	}

	/**
	 * Functional names need only be unique among siblings: the query matches the name under the
	 * same parent code in the same company.
	 */
	private static boolean existeNameFuntional(Connection conn, String strNomFuncional, String strCodFuncionalPadre, String strCodCompany, ResourceBundle bundle) throws CenBusinessRuleException {

		boolean exist = false;
		Vector vElementos = null;
		StringBuffer sbWhere = new StringBuffer();
		sbWhere.append("NOM_FUNCIONAL='");
		sbWhere.append(SQLLanguageHelper.escapeQuote(strNomFuncional));
		sbWhere.append("' AND COD_FUNCIONAL_PADRE = '");
		sbWhere.append(escape(strCodFuncionalPadre));
		sbWhere.append("' AND ID_SECUENCIAL_EMPRESA=");
		sbWhere.append(strCodCompany);

		try{

			vElementos = CenbdeElementos.search(conn, sbWhere.toString(), null);
			if ((vElementos!=null) && (!vElementos.isEmpty())){

				exist=true;

			}

          } catch (SQLException e) {

        	  Object[] concepEmpty = {_CENBDE_ELEMENTOS_TABLE};
        	  String errMsg = getMessage(bundle, _CEN_ERR_DATABASE, concepEmpty);
        	  throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

          }

		vElementos = null;

		return exist;

	}

	/**
	 * Inventory names are also checked among siblings. An inventory counts only if some element
	 * whose parent is strCodFuncionalPadre points at it through ID_SECUENCIAL_INVENTARIO.
	 */
	private static boolean existeNameInventory(Connection conn, String strNomInventario, String strCodFuncionalPadre, String strCodCompany, ResourceBundle bundle) throws CenBusinessRuleException {

		boolean exist = false;
		Vector vInventarios = null;
		StringBuffer sbWhere = new StringBuffer();
		sbWhere.append("NOM_INVENTARIO='");
		sbWhere.append(SQLLanguageHelper.escapeQuote(strNomInventario));

		sbWhere.append("' AND ID_SECUENCIAL_EMPRESA=");
		sbWhere.append(strCodCompany);
		sbWhere.append(" AND ID_SECUENCIAL_INVENTARIO IN (SELECT ID_SECUENCIAL_INVENTARIO FROM ");
		sbWhere.append("CENBDE_ELEMENTOS WHERE COD_FUNCIONAL_PADRE='");
		sbWhere.append(escape(strCodFuncionalPadre));
		sbWhere.append("' AND  ID_SECUENCIAL_EMPRESA=");
		sbWhere.append(strCodCompany);
		sbWhere.append(')');

		try{

			vInventarios = CenbdeInventario.search(conn, sbWhere.toString(), null);
			if ((vInventarios!=null) && (!vInventarios.isEmpty())){

				exist=true;

			}

		} catch (SQLException e) {

			Object[] concepEmpty = {_CENBDE_INVENTARIO_TABLE};
			String errMsg = getMessage(bundle, _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		vInventarios = null;

		return exist;

	}

	/**
	 * Public check that the request's parent code exists in the company. A parent that is found
	 * but inactive raises an error instead of returning false, so callers fall back to a
	 * configured default parent only when the parent is absent.
	 */
	public static boolean existFuntionalParent(CenRqHeaderData header, CenBdiEquipmentElementsData equipo) throws CenBusinessRuleException {

		boolean exist = false;
		Vector vElementos = new Vector();
		CenbdeElementos elemento = null;
		StringBuffer sbWhere = new StringBuffer();
		sbWhere.append("COD_FUNCIONAL = '");
		sbWhere.append(escape(equipo.getCodFuncionalPadre()));
		sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
		sbWhere.append(equipo.getIdEmpresa());

		try {

			vElementos = CenbdeElementos.search(header.getConn(), sbWhere.toString(), null);
			if ((vElementos!=null) && (!vElementos.isEmpty())){

				elemento=(CenbdeElementos)vElementos.get(0);
				if(!elemento.getCodEstadoActivo()){

					throw new CenBusinessRuleException(100, _OPEN_BDI_5,
							((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_NOT_ACTIV));

				}

				exist=true;

			}

		} catch (SQLException e) {

			Object[] concepEmpty = {_CENBDE_ELEMENTOS_TABLE};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		vElementos = null;
		return exist;

	}

	/**
	 * Checks that the type mapped from the entity type may sit under the type of the given parent
	 * element; a subquery takes the parent's type from CENBDE_ELEMENTOS.
	 */
	private static boolean existRelationshipTipoElemento(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, String strCodFuncionalPadre)  throws CenBusinessRuleException {

		boolean exist = false;
		Vector vRelaciones = null;
		StringBuffer sbWhere = null;
		CenbdeRelTipoElemento relTipoElemento = null;

		try {

			relTipoElemento = getRelationFromTypeEntity(header, equipo.getCodTipoEntidad(), equipo.getSystem());
			sbWhere = new StringBuffer();
			sbWhere.append("COD_TIPO_HIJO = '");
			sbWhere.append(escape(relTipoElemento.getCodTipoElemento()));
			sbWhere.append("' AND COD_TIPO_PADRE = (SELECT COD_TIPO_ELEMENTO FROM ");
			sbWhere.append("CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = '");
			sbWhere.append(escape(strCodFuncionalPadre));
			sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
			sbWhere.append(equipo.getIdEmpresa());
			sbWhere.append(')');
			vRelaciones = CenbdtRelaciones.search(header.getConn(), sbWhere.toString(), null);

			if ((vRelaciones!=null) && (!vRelaciones.isEmpty())){
				exist=true;
			}

		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDT_RELACIONES"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		vRelaciones = null;

		return exist;

	}

	/**
	 * Checks the opposite direction: that the request element's type may be the parent of the type
	 * of an existing child element.
	 */
	private static boolean existRelationshipChild(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, String codFuncionalHijo) throws CenBusinessRuleException {

		boolean exist = false;
		Vector vRelaciones = null;
		StringBuffer sbWhere = new StringBuffer();

		try{

			sbWhere.append("COD_TIPO_PADRE = '");
			sbWhere.append(escape(equipo.getCodTipoElemento()));
			sbWhere.append("' AND COD_TIPO_HIJO = (SELECT COD_TIPO_ELEMENTO FROM CENBDE_ELEMENTOS WHERE COD_FUNCIONAL = '");
			sbWhere.append(escape(codFuncionalHijo));
			sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
			sbWhere.append(equipo.getIdEmpresa());
			sbWhere.append(')');
			vRelaciones = CenbdtRelaciones.search(header.getConn(), sbWhere.toString(), null);

			if ((vRelaciones!=null) && (!vRelaciones.isEmpty())){

				exist=true;

			}

		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDT_RELACIONES"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		vRelaciones = null;

		return exist;

	}

	/**
	 * Returns true when an entity-to-type mapping exists for this system, after syncing its names.
	 * When none exists, it creates both the element type and the mapping and returns false; the
	 * create path reads false as a cue to add the parent relation as well.
	 */
	private static boolean existRelTypeElement(CenRqHeaderData header, CenBdiEquipmentElementsData equipo) throws CenBusinessRuleException {

		boolean exist = false;
		CenbdeTipoElemento tipoElemento = null;
		CenbdtRelaciones relacion = null;
		CenbdeRelTipoElemento relTipoElemento = null;
		Vector vRelaciones = null;
		StringBuffer sbWhere = new StringBuffer();
		String codTipoEntidad = null;
		String nomTipoEntidad = null;

		try {

			codTipoEntidad = equipo.getCodTipoEntidad();
			nomTipoEntidad = equipo.getNomTipoEntidad();
			relTipoElemento = getRelationFromTypeEntity(header, codTipoEntidad, equipo.getSystem());

			// Where clause for every relation that names the mapped type on either side; it is
			// used only when a rename is needed.
			if(relTipoElemento != null) {
				sbWhere.append("COD_TIPO_HIJO = '");
				sbWhere.append(escape(relTipoElemento.getCodTipoElemento()));
				sbWhere.append("' OR COD_TIPO_PADRE = '");
				sbWhere.append(escape(relTipoElemento.getCodTipoElemento()));
				sbWhere.append('\'');
				exist = true;

				// A new entity name from the request is copied to the mapping, the type row and
				// every relation row that mentions the type, so the stored names stay equal.
				if(!nomTipoEntidad.equals(relTipoElemento.getNomTipoElemento())) {
					tipoElemento = CenbdeTipoElemento.read(header.getConn(), relTipoElemento.getCodTipoElemento());
					relTipoElemento.setNomTipoEntidad(nomTipoEntidad);
					relTipoElemento.setNomTipoElemento(nomTipoEntidad);
					relTipoElemento.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
					relTipoElemento.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
					relTipoElemento.update(header.getConn());
					tipoElemento.setNomTipoElemento(nomTipoEntidad);
					tipoElemento.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
					tipoElemento.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
					tipoElemento.update(header.getConn());
					vRelaciones = CenbdtRelaciones.search(header.getConn(), sbWhere.toString(), null);
					if ((vRelaciones!=null) && (!vRelaciones.isEmpty())){
						for(int i=0; i<vRelaciones.size(); i++) {
							// Each row is copied before editing. The where clause guarantees one
							// side matches, so a row whose child code differs is one where the
							// type is the parent.
							relacion = ((CenbdtRelaciones)vRelaciones.get(i)).copy();
							if(relacion.getCodTipoHijo().equals(relTipoElemento.getCodTipoElemento())) {
								relacion.setNomTipoHijo(nomTipoEntidad);
							} else {
								relacion.setNomTipoPadre(nomTipoEntidad);
							}
							relacion.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
							relacion.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
							relacion.update(header.getConn());
							relacion = null;
						}
					}

					vRelaciones = null;

				}

			} else {
				//la entidad no tiene equivalencia. Se da de alta el tipo de elemento y su relacion;
				//si el COD_TIPO_ENTIDAD ya existe en CENBDE_TIPO_ELEMENTO se genera un nuevo codigo con indice
				tipoElemento=CenbdeTipoElemento.read(header.getConn(), codTipoEntidad);
				String strCodTipoElementoFinal = codTipoEntidad;

				//si existe el codigo de tipo de elemento, se busca el maximo con el mismo prefijo y se suma uno
				long indice = 1;
				// If that code is taken, the highest code sharing its first two characters is
				// found and its numeric remainder is raised by one. Example: AB7 is taken and the
				// highest is AB12, giving AB13. A non-numeric remainder is only logged and the
				// index stays 1, giving AB1.
				if (tipoElemento != null){
					strCodTipoElementoFinal=(String)CenbdeTipoElemento.maxByCriteria(header.getConn(), "COD_TIPO_ELEMENTO like '" + escape(codTipoEntidad.substring(0, 2)) + "%'", "COD_TIPO_ELEMENTO");
					try {
						if (strCodTipoElementoFinal != null) {
							indice = new Long(strCodTipoElementoFinal.substring(2)).longValue() + 1;
						}
					} catch (NumberFormatException e) {
						Log.getInstance().trace(e.toString());
					}

					strCodTipoElementoFinal = codTipoEntidad.substring(0, 2) + indice;
				}

				// New types are marked liftable and external. The mapping records the system and
				// this class as the updating program.
				tipoElemento = new CenbdeTipoElemento();
				tipoElemento.setCodTipoElemento(strCodTipoElementoFinal);
				tipoElemento.setNomTipoElemento(nomTipoEntidad);
				tipoElemento.setLevantable(true);
				tipoElemento.setGExterno(true);
				tipoElemento.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				tipoElemento.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
				tipoElemento.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				tipoElemento.insert(header.getConn());

				relTipoElemento = new CenbdeRelTipoElemento();
				relTipoElemento.setCodTipoEntidad(codTipoEntidad);
				relTipoElemento.setNomTipoEntidad(nomTipoEntidad);
				relTipoElemento.setCodTipoElemento(strCodTipoElementoFinal);
				relTipoElemento.setNomTipoElemento(nomTipoEntidad);
				relTipoElemento.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				relTipoElemento.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
				relTipoElemento.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				relTipoElemento.setProgramaAct(CenBdiInterfasesOpenBdiHelper.class.getName());
				relTipoElemento.setCodSistema(equipo.getSystem());
				relTipoElemento.insert(header.getConn());

			}

			return exist;

		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDE_TIPO_ELEMENTO"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		} catch (GcgcCorruptedRegisterException e) {

			// A GcgcCorruptedRegisterException from an update is reported with the
			// RegisterWasModified text instead of the database one.
			Object[] concepEmpty = {"CENBDE_TIPO_ELEMENTO"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_REG_MOD, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

	}

	/**
	 * Builds the next inventory code for the mapped type: the type code followed by a zero-padded
	 * number one above the highest all-digit suffix among existing codes that start with the type
	 * code.
	 */
	public static String getCodInventory(CenRqHeaderData header, CenBdiEquipmentElementsData equipo) throws CenBusinessRuleException {

		long indice = 1;
		int indiceSize = 5;
		String strIndice = "00001";
		CenbdeRelTipoElemento relTipoElemento = null;
		String szCodTipoElemento = null;
		ArrayList lstCodInventario = null;
		StringBuffer query = new StringBuffer(200);
		RegOutBD reg = null;
		String strIndiceSubstr = "";

		// Obtain length of inventory index sequential
		try {
			// A missing or non-numeric BDI_INTERFAZ_GENERATED_INV_CODE_LENGTH falls back to a
			// width of 5.
			indiceSize = Integer.parseInt(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_GENERATED_INV_CODE_LENGTH"));
		} catch(NumberFormatException e) {
			// No parameter found => using default value
			indiceSize = 5;
		}

		try {
			relTipoElemento = getRelationFromTypeEntity(header, equipo.getCodTipoEntidad(), equipo.getSystem());
			if(relTipoElemento!=null){
				szCodTipoElemento = relTipoElemento.getCodTipoElemento() ;

				// The query takes the characters after the type code. It keeps only rows where
				// TRANSLATE turns every digit into a space and TRIM leaves nothing, that is, an
				// all-digit suffix, and returns the largest such suffix as a number. Example: for
				// type AB1 with codes AB100041 and AB1X2, only 41 is considered.
				query.append("SELECT MAX(to_number(substr(")
				.append("COD_INVENTARIO").append(",").append(szCodTipoElemento.length() + 1).append("))) AS CALCULATION ")
				.append("FROM ").append(_CENBDE_INVENTARIO_TABLE)
				.append(" where ").append("COD_INVENTARIO")
				.append(" LIKE '").append(escape(szCodTipoElemento))
				.append("%' AND ").append("LENGTH(TRIM(TRANSLATE(substr(").append("COD_INVENTARIO").append(",")
				.append(szCodTipoElemento.length() + 1).append("), '0123456789',' '))) IS NULL");

				// The dynamic query's first entry holds the single computed value. With no
				// matching rows, the maximum is empty and the test below restarts the number at 1.
				lstCodInventario = DynamicQueryObject.executeTempSentence(header.getConn(), query.toString());
				reg = (RegOutBD)lstCodInventario.get(0); //Obtenemos el resultado de la Dynamic Query.
				strIndiceSubstr = reg.getString();
			}

			// Example continued: 41 becomes 42, padded to width 5 as 00042, so the returned code
			// is AB100042.
			if(strIndiceSubstr != null && !strIndiceSubstr.equals(""))
			{
				try {
					indice = new Long(strIndiceSubstr).longValue() + 1;
				} catch (NumberFormatException e) {
					// A suffix that does not parse as a long only logs an error and keeps index 1.
					Log.getInstance().error("Error generating inventory code for " + szCodTipoElemento
							+ ", from last sequencial " + strIndiceSubstr);
				}
			}else{
				indice = 1;
			}

			strIndice = String_helper.leftPad(String.valueOf(indice), indiceSize, '0');

		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDE_INVENTARIO"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		} catch (CenDynamicQueryTooManyRowsException e) {
			//Dynamic Queries
			Object[] concepEmpty = {e.getMessage()};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		} catch (CenDynamicQueryTimeOutException e) {
			//Dynamic Queries
			Object[] concepEmpty = {e.getMessage()};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		} catch (CenDynamicQueryNoDataFoundException e) {
			//Dynamic Queries
			Object[] concepEmpty = {e.getMessage()};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		return szCodTipoElemento + strIndice;

	}

	/**
	 * Reads the bundle text for key and fills its placeholders with the given values through
	 * MessageFormat; the bundle must be a CenBdiResourceBundle.
	 */
	private static String getMessage(ResourceBundle bundle, String key, Object[] errors) {

		String errMsg = MessageFormat.format(((CenBdiResourceBundle)bundle).getString(key), errors);
		return errMsg;

	}

	/**
	 * Quote-escapes a value for the single-quoted literals concatenated into the where clauses
	 * here; null passes through unchanged.
	 */
	private static String escape(String value) {

		return value == null ? null : SQLLanguageHelper.escapeQuote(value);

	}

	/**
	 * Builds the next inventory name: the mapped type name followed by a zero-padded number one
	 * above the suffix of the greatest existing name that starts with it. Example: type name Pump,
	 * greatest Pump00007, width 5 gives Pump00008. A suffix that is not a number, as in Pump
	 * Station, restarts the number at 1.
	 */
	private static String getNameInventory(CenRqHeaderData header, CenBdiEquipmentElementsData equipo) throws CenBusinessRuleException  {

		long indice = 1;
		int indiceSize = 5;
		String strIndice = "00001";
		CenbdeRelTipoElemento relTipoElemento = null;
		String strCodInventario = "";

		// Obtain length of inventory index sequential
		try {
			indiceSize = Integer.parseInt(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_GENERATED_INV_CODE_LENGTH"));
		} catch(NumberFormatException e) {
			// No parameter found => using default value
			indiceSize = 5;
		}

		try {
			relTipoElemento = getRelationFromTypeEntity(header, equipo.getCodTipoEntidad(),equipo.getSystem());
			// maxByCriteria returns the greatest NOM_INVENTARIO with the prefix, compared as text,
			// or null when none exists, which leaves the index at 1.
			strCodInventario=(String)CenbdeInventario.maxByCriteria(header.getConn(), "NOM_INVENTARIO LIKE '" + escape(relTipoElemento.getNomTipoElemento())+ "%'", "NOM_INVENTARIO");

			try {
				if (strCodInventario != null) {
					indice = new Long(strCodInventario.substring(relTipoElemento.getNomTipoElemento().length())).longValue() + 1;
				}
			} catch (NumberFormatException e) {
				Log.getInstance().trace("Start new inventory sequence for: " + relTipoElemento.getNomTipoElemento());
			}

			strIndice = String_helper.leftPad(String.valueOf(indice), indiceSize, '0');

		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDE_INVENTARIO"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		return relTipoElemento.getNomTipoElemento() + strIndice;

	}

	/**
	 * Recupera la clase de un elemento desde los datos recibidos por la interfaz o, en su defecto, 
	 * desde el nivel del elemento
	 * 
	 * @param header información de la cabecera de la llamada
	 * @param equipo datos del equipo recibidos por la interfaz
	 * @param lNivel <code>long</code> nivel
	 * @param bLevelOnly <code>boolean</code> <code>true</code> indica que solo debe generarse la 
	 *             clase a partir del nivel del elemento
	 * @return <code>String</code> clase del elemento
	 * @throws CenBusinessRuleException error producido en el proceso
	 */
	private static String getClassElement(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, long lNivel,
			boolean bLevelOnly) throws CenBusinessRuleException {

		// Tries sources in order and stops at the first one that yields a class: the explicit
		// class in the request, the inventory's class when it is not a level class, a mapping by
		// entity type for this exact system, the class for the level, and finally a new level
		// class that is created and registered.
		String claseElemento = null;
		StringBuffer sbWhere = null;
		CenbdeElementoNivel pElementoNivel = null;
		List<CenbdeElementoNivel> lstElementoNivel = null;
		boolean bFound = false;

		try {
			// bLevelOnly skips the request-provided sources; updateClassChildren relies on this
			// when it passes a null equipo.
			if(equipo != null && equipo.getCodClase() != null && !"".equals(equipo.getCodClase()) && !bLevelOnly) {
				claseElemento = equipo.getCodClase();
			}
			//Se obtiene clase del elemento de inventario
			if(claseElemento == null && equipo != null && equipo.getInventario() != null && equipo
					.getInventario().getCodClaseElemento() != null) {
				sbWhere = new StringBuffer();
				sbWhere.append("COD_CLASE_ELEMENTO").append(" = '");
				sbWhere.append(escape(equipo.getInventario().getCodClaseElemento())).append("' AND ");
				sbWhere.append("COD_SISTEMA").append(" = '").append("DEFAULT").append("'");
				lstElementoNivel = CenbdeElementoNivel.search(header.getConn(), sbWhere.toString(), null);

				// The inventory's current class is kept only if no DEFAULT row of
				// CENBDE_ELEMENTO_NIVEL lists it, meaning it was not assigned because of a level.
				// Level classes are recomputed instead.
				if(lstElementoNivel.isEmpty()) {
					claseElemento = equipo.getInventario().getCodClaseElemento();
				}

			}

			//Se busca clase por el tipo de elemento (si existe)
			if(claseElemento == null && !bLevelOnly) {
				// Rows for the request system and for DEFAULT are both fetched, but only a row
				// whose system equals the request system is used here. Matches that exist only
				// under DEFAULT fall through to the level lookup.
				sbWhere = new StringBuffer();
				sbWhere.append("COD_TIPO_ENTIDAD").append(" = '");
				sbWhere.append(escape(equipo.getCodTipoEntidad())).append("' AND (");
				sbWhere.append("COD_SISTEMA").append(" = '").append(escape(equipo.getSystem()));
				sbWhere.append("' OR ").append("COD_SISTEMA").append(" ='")
				.append("DEFAULT").append("')");
				lstElementoNivel = CenbdeElementoNivel.search(header.getConn(), sbWhere.toString(), null);
				bFound = false;

				for(int i = 0; i < lstElementoNivel.size() && !bFound; i++) {
					pElementoNivel = lstElementoNivel.get(i);
					bFound = pElementoNivel.getCodSistema().equals(equipo.getSystem());
				}

				if(bFound) {
					claseElemento = pElementoNivel.getCodClaseElemento();
				}

			}

			//No se ha encontrado clase por los criterios anteriores, se busca clase por nivel o defecto
			if(claseElemento == null) {
				// Level lookup under DEFAULT; every returned row already has system DEFAULT, so
				// the loop stops at the first one.
				sbWhere = new StringBuffer();
				sbWhere.append("NUM_NIVEL").append(" = ").append(lNivel);
				sbWhere.append(" AND ").append("COD_SISTEMA").append(" = '");
				sbWhere.append("DEFAULT").append("'");
				lstElementoNivel = CenbdeElementoNivel.search(header.getConn(), sbWhere.toString(), null);
				bFound = false;

				for(int i = 0; i < lstElementoNivel.size() && !bFound; i++) {
					pElementoNivel = lstElementoNivel.get(i);
					bFound = pElementoNivel.getCodSistema().equals("DEFAULT");
				}

				if(bFound) {
					claseElemento = pElementoNivel.getCodClaseElemento();
				}
			}

			if(claseElemento == null) {
				// Nothing matched: createClaseElemento ensures the CL-prefixed class and its
				// description exist. A new DEFAULT row then ties the class to the level, so later
				// calls find it at the level lookup.
				claseElemento = createClaseElemento(header, lNivel);

				pElementoNivel = new CenbdeElementoNivel();
				pElementoNivel.newId(header.getConn());
				pElementoNivel.setCodClaseElemento(claseElemento);
				pElementoNivel.setNumNivel(lNivel);
				pElementoNivel.setCodSistema("DEFAULT");
				pElementoNivel.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
				pElementoNivel.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				pElementoNivel.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				pElementoNivel.setProgramaAct(CenBdiInterfasesOpenBdiHelper.class.getName());
				pElementoNivel.insert(header.getConn());
			}

		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDE_ELEMENTO_NIVEL"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));
		}

		return claseElemento;
	}

	/**
	 * Obtiene la clase asociada a un nivel, dando de alta su descripcion si no existe.
	 * 
	 * @param header información para la gestión de errores
	 * @param lNivel nivel
	 * @return clase del elemento para el nivel
	 * @throws CenBusinessRuleException error producido en el proceso
	 */
	private static String createClaseElemento(CenRqHeaderData header, long lNivel) throws CenBusinessRuleException {
		String claseElemento = null;
		CenbdtTabla tabla = null;
		List<CenbdtTabla> lstTabla = null;
		StringBuffer sbWhere = null;
		Object[] arg = {String.valueOf(lNivel)};

		try {

			// The class code is CL followed by the level. The description row in CENBDT_TABLA
			// under IDTAB I00 is inserted only when none exists for the header's language or
			// without a language, and the code is returned either way.
			claseElemento = CLASS_BY_LEVEL_PREFIX + lNivel;
			sbWhere = new StringBuffer();
			sbWhere.append("IDTAB").append(" = '").append("I00").append("'");
			sbWhere.append(" AND ").append("COD").append(" = '").append(claseElemento).append("'");
			sbWhere.append(" AND (UPPER(").append("COD_IDIOMA").append(") = '");
			sbWhere.append(header.getLanguage().getLanguageCode().toUpperCase()).append("' OR COD_IDIOMA IS NULL)");
			lstTabla = CenbdtTabla.search(header.getConn(), sbWhere.toString(), null);

			if(lstTabla.isEmpty()) {
				tabla = new CenbdtTabla();
				tabla.newId(header.getConn());
				tabla.setIdtab("I00");
				tabla.setCod(claseElemento);
				// The description comes from bundle key OPEN_BDI_ClassByLevelDesc with the level
				// as argument; the long description repeats it.
				tabla.setDes(header.getErrBundleString("OPEN_BDI_ClassByLevelDesc", arg));
				tabla.setDesLarga(tabla.getDes());
				tabla.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				tabla.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
				tabla.insert(header.getConn());
			}
		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDT_TABLA"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}
		return claseElemento;
	}

	/**
	 * After an element moves under a parent on a different level, re-derives the level classes of
	 * its descendants. The walk starts at the moved element but excludes it, and keeps descendants
	 * whose inventory class is some level class but not the one for their level shifted by
	 * lLevelIncrement. Example: with increment 2, a child at level 5 with class CL5 gets the
	 * level-7 class. Failures are logged as warnings and reported through info, never thrown.
	 */
	private static void updateClassChildren(CenRqHeaderData header, CenBdiEquipmentElementsData equipo,
			CenbdeElementos element, long lLevelIncrement, CenBdiInterfasesOpenBdiInfo info) {

		List<CenbdeElementos> lstElementos = null;
		CenbdeInventario pInventario = null;
		StringBuffer sbWhere = null;
		String classElement = null;

		try {
			//Se buscan los hijos que actualmente tengan una clase por nivel
			// 					  pero que tras el cambio de nivel no deban tenerla
			sbWhere = new StringBuffer();
			sbWhere.append("ID_SECUENCIAL_ELEMENTOS <> ").append(element.getIdSecuencialElementos());
			sbWhere.append(" AND EXISTS ( SELECT 1 FROM CENBDE_INVENTARIO I");
			sbWhere.append(" WHERE I.ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO");
			sbWhere.append(" AND COD_CLASE_ELEMENTO IN (SELECT COD_CLASE_ELEMENTO");
			sbWhere.append(" FROM CENBDE_ELEMENTO_NIVEL");
			sbWhere.append(" WHERE NUM_NIVEL IS NOT NULL))");
			sbWhere.append(" AND NOT EXISTS ( SELECT 1 FROM CENBDE_INVENTARIO I, ");
			sbWhere.append("CENBDE_ELEMENTO_NIVEL N WHERE CENBDE_ELEMENTOS");
			sbWhere.append(".ID_SECUENCIAL_INVENTARIO = I.ID_SECUENCIAL_INVENTARIO");
			sbWhere.append(" AND I.COD_CLASE_ELEMENTO");
			sbWhere.append(" = N.COD_CLASE_ELEMENTO AND N.");
			sbWhere.append("NUM_NIVEL = CENBDE_ELEMENTOS");
			sbWhere.append(".NUM_NIVEL + ").append(lLevelIncrement).append(")");
			sbWhere.append(" CONNECT BY COD_FUNCIONAL_PADRE = PRIOR ");
			sbWhere.append("COD_FUNCIONAL");
			sbWhere.append(" START WITH ID_SECUENCIAL_ELEMENTOS = ").append(element.getIdSecuencialElementos());
			lstElementos = CenbdeElementos.search(header.getConn(), sbWhere.toString(), null);

			for(CenbdeElementos pElemento : lstElementos) {
				pInventario = CenbdeInventario.read(header.getConn(), pElemento.getIdSecuencialInventario());

				if(pInventario != null) {
					// The stored NUM_NIVEL still holds the level before the move, so the increment
					// is added to it.
					classElement = getClassElement(header, null, pElemento.getNumNivel() + lLevelIncrement, true);
					pInventario.setCodClaseElemento(classElement);
					pInventario.update(header.getConn());
				}

			}

		} catch(Exception e) {
			//los error que se producen en esta actualizacion son tratados como warning
			Log.getInstance().warning(Exception_helper.getStackTrace(e));

			if(info != null) {
				info.addInfo(header, equipo, "OPEN_BDI_INFO_CantUpdateChildrenClass", null);
			}
		}

	}

	/**
	 * Returns the stored level of the element with this functional code in the company, or 0 when
	 * there is none.
	 */
	private static long getNivel(CenRqHeaderData header, String szCodFuntional, String szCodCompany) throws CenBusinessRuleException {

		long lNivel = 0;
		StringBuffer sbWhere = new StringBuffer();
		sbWhere.append("COD_FUNCIONAL = '");
		sbWhere.append(escape(szCodFuntional));
		sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
		sbWhere.append(szCodCompany);
		Vector vElementos = null;

		try {

			vElementos=CenbdeElementos.search(header.getConn(), sbWhere.toString(), null);
			if ((vElementos!=null) && (!vElementos.isEmpty())){

				lNivel = ((CenbdeElementos)vElementos.get(0)).getNumNivel();
			}

		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDE_ELEMENTOS"};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		return lNivel;
	}

	/**
	 * Modifica un elemento a partir de los datos recibidos por la interfaz,
	 * invocando al metodo correspondiente del motor de BDI. Si el elemento no existe
	 * y la configuracion lo permite, se da de alta.
	 * 
	 * @param header, Cabecera de la peticion.
	 * @param equipo, Datos de entrada de equipos.
	 * @param info, Objeto para control de errores de la interfaz.
	 * 
	 */
	public static void modifyElement(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info)
			throws Exception {

		CenBdiInventoryData data = null;
		CenbdeElementos element = null;
		CenbdeInventario inventory = null;
		String modeModify = "";
		Log.getInstance().detail("Inicio MODIFICACION "+ equipo.getCodFuncional());
		// Runs first so that, when configured, a logically deleted element is revived before the
		// change checks read its state.
		checkElementState(header, equipo, info);
		element = equipo.getElemento();
		inventory = equipo.getInventario();

		if(element != null) {

			// modeModify holds three flags. The first digit marks general data to change and the
			// second marks characteristics to store; the third is always 0 here. Characteristics
			// alone give 010.
			if(!equipo.getHCaracteristicas().isEmpty()) {

				modeModify = "010";

			}

			// allowModifyElement is evaluated first. When it refuses, hasChanges does not run, and
			// only characteristics can still be sent.
			if(allowModifyElement(header, element, equipo, info) && hasChanges(header, equipo, info, element, inventory)) {

				modeModify = "100";
				if(!equipo.getHCaracteristicas().isEmpty()) {

					modeModify = "110";

				}

			} else if(equipo.getHCaracteristicas().isEmpty()) {

				// With no allowed change and no characteristics, nothing goes to the engine and
				// only an info message is recorded.
				modeModify = "000";
				info.addInfo(header, equipo, "OPEN_BDI_INFO_NoChanges", null);

			}

			Log.getInstance().detail("Modo modificacion: " + modeModify);
			if(!modeModify.equals("000"))  {

				data = setRequest2DataModificar(header,equipo,modeModify, info);
				//Params configuration: Due to possibility of duplicated name for funcional elements is set to true
				if(CenBdiShared.getInterfaseNameFunc()) {

					data.setCheckNameFunc(true);

				}

				//Params configuration: Due to possibility of duplicated name for inventory elements is set to true
				if(CenBdiShared.getInterfaseNomInvenCheck()) {

					data.setCheckNomInven(true);

				}

				// Engine flags for an external update: characteristics are overwritten only when
				// BDI_INTERFAZ_OVERWRITE_CHARS is 1.
				data.setOverwriteCharacts("1".equals(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_OVERWRITE_CHARS")));
				data.setExterno(true);
				//Do not throw an error when characteristics or characteristic values are not provided
				data.setAllowEmptyCharacts(true);
				//In case of too big length strings truncate them
				data.setTruncateCharacts(true);
				CenBdiCreateModifyElementHelper.modifyElement(header, data);
				info.addInfo(header, equipo, "OPEN_BDI_INFO_ModOK", null);

			}

		} else {

			// Element not found: with the modify-to-new option, the request is created instead and
			// the connection is committed here, the only commit in this class.
			if(CenBdiShared.getInterfaseModifyToNewCheck()) {

				info.addInfo(header, equipo, "OPEN_BDI_INFO_ModifToAlta", null);
				createElement(header, equipo, info);
				header.getConn().commit();

			} else {

				Object[] concepEmpty = {"COD FUNCIONAL: " + equipo.getCodFuncional()};
				throw new CenBusinessRuleException(100, _OPEN_BDI_6,
						((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_6, concepEmpty));

			}

		}

		Log.getInstance().detail("Fin MODIFICACION");

	}

	/**
	 * Decides whether general data differ from what is stored. A BDI_INTERFAZ_FORCE_MOD value of 1
	 * for the system forces true. Otherwise the comparison covers company, codes, names, parent,
	 * type, inventory code and name, and each optional field the request sends as non-null.
	 */
	private static boolean hasChanges(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info,
			CenbdeElementos element, CenbdeInventario inventory) throws SQLException {

		CenbdeRelTipoElemento equivalencia = null;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String szCodTipoElemOpenBdi = "";
		String szNomTipoElemOpenBdi = "";
		boolean bHasChanges = false;

		if("1".equals(CenBdiShared.getCteValueChild("BDI_INTERFAZ_FORCE_MOD", equipo.getSystem()))) {

			bHasChanges = true;

		} else {

			// Compare details to verify if there are changes
			equivalencia = getRelationFromTypeEntity(header, equipo.getCodTipoEntidad(), equipo.getSystem());
			if(equivalencia!=null){

				szCodTipoElemOpenBdi=equivalencia.getCodTipoElemento();
				szNomTipoElemOpenBdi=equivalencia.getNomTipoElemento();

			}

			// Order matters: allowModifyTypeElement, which may add info messages, is reached only
			// when company, code, name and parent are all equal. An empty inventory code or name
			// in the request counts as no change. Dates are compared as yyyy-MM-dd text, with a
			// missing stored date treated as empty.
			bHasChanges = !equipo.getIdEmpresa().equals(String.valueOf(element.getIdSecuencialEmpresa())) || !equipo.getCodFuncional().equals(element.getCodFuncional()) ||
					!equipo.getNomFuncional().equals(element.getNomFuncional()) || !equipo.getCodFuncionalPadre().equals(element.getCodFuncionalPadre()) ||
					(allowModifyTypeElement(header, element, equipo, info) &&
							!szCodTipoElemOpenBdi.equals(element.getCodTipoElemento())) || !szNomTipoElemOpenBdi.equals(
									equipo.getNomTipoEntidad()) ||
									(!equipo.getCodInventario().equals(inventory.getCodInventario()) && !equipo.getCodInventario().equals("")) ||
									(!equipo.getNomInventario().equals(inventory.getNomInventario()) && !equipo.getNomInventario().equals("")) ||
									(equipo.getItemF()!=null && !equipo.getItemF().equals(element.getItemF())) ||
									(equipo.getItem()!=null && !equipo.getItem().equals(inventory.getItem())) ||
									(equipo.getMarca()!=null && !equipo.getMarca().equals(inventory.getMarca())) ||
									(equipo.getModelo()!=null && !equipo.getModelo().equals(inventory.getModelo())) ||
									(equipo.getNSerie()!=null && !equipo.getNSerie().equals(inventory.getNumSerie())) ||
									(equipo.getFPuestaServicio()!=null && !equipo.getFPuestaServicio().equals(inventory.getFecPuestaServicio() ==
									null ? "" : df.format(inventory.getFecPuestaServicio()))) ||
									(equipo.getFFabricacion()!=null && !equipo.getFFabricacion().equals(inventory.getFecFabricacion() == null ? "" :
										df.format(inventory.getFecFabricacion()))) || (equipo.getCodClase()!=null &&
										!equipo.getCodClase().equals(inventory.getCodClaseElemento())) ||
										(equipo.getObservaciones()!=null && !equipo.getObservaciones().equals(inventory.getObservaciones()));

		}

		return bHasChanges;

	}

	/**
	 * When BDI_INTERFAZ_CHEK_LOGICAL_DEL_MOD is 1, a modification aimed at a logically deleted
	 * element first reactivates the element and its inventory in the database, then records a
	 * warning and an info message.
	 */
	private static void checkElementState(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info)
			throws SQLException, GcgcCorruptedRegisterException {

		CenbdeElementos element = null;
		CenbdeInventario inventory = null;
		element = equipo.getElemento();
		inventory = equipo.getInventario();

		if("1".equals(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_CHEK_LOGICAL_DEL_MOD"))) {
			//If element exists and it is logically deleted
			if(element != null && element.getCodEstadoBorrado()) {

				// Then set both states and store it
				element.setCodEstadoBorrado(false);
				element.setCodEstadoActivo(true);
				element.update(header.getConn());
				if(inventory != null) {

					inventory.setCodEstadoBorrado(false);
					inventory.setCodEstadoActivo(true);
					inventory.update(header.getConn());

				}

				Log.getInstance().warning("Recibida MODIFICACION para elemento en estado borrado " + equipo.getCodFuncional()
						+ " --> REACTIVACION");
				info.addInfo(header, equipo, "OPEN_BDI_INFO_AccLenient_M_B", null);

			}

		}

	}

	/**
	 * Fallback lookup used when the functional code is not found. With item validation on and an
	 * item given, it returns the elements pointing at the single inventory of the company that
	 * carries the item. Two or more such inventories raise OPEN_BDI_10; none, or validation off,
	 * yields an empty list.
	 */
	private static List findElementByItem(CenRqHeaderData header, CenBdiEquipmentElementsData equipo) throws SQLException,
	CenBusinessRuleException {

		CenbdeInventario inventory = null;
		List lstElement = new ArrayList();
		List lstInventory = null;
		StringBuffer sbWhere = null;

		// Valida si existe un item
		if(CenBdiShared.getBdiInterfazActivosValidacionItem() && equipo.getItem() != null &&
				!"".equals(equipo.getItem())) {

			sbWhere = new StringBuffer();
			sbWhere.append("ITEM = '");
			sbWhere.append(escape(equipo.getItem()));
			sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
			sbWhere.append(equipo.getIdEmpresa());
			lstInventory = CenbdeInventario.search(header.getConn(), sbWhere.toString(), null);

			if(lstInventory.size() > 1) {

				Object[] msgArg = {"ITEM: " + equipo.getItem()};
				throw new CenBusinessRuleException(100, _OPEN_BDI_10,
						((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_10, msgArg));

			}

			if(lstInventory.size() == 1) {

				inventory = (CenbdeInventario)lstInventory.get(0);
				sbWhere = new StringBuffer();
				sbWhere.append("ID_SECUENCIAL_INVENTARIO").append(" = ").append(inventory.getIdSecuencialInventario());
				sbWhere.append(" AND ").append("ID_SECUENCIAL_EMPRESA").append(" = ").append(equipo.getIdEmpresa());
				lstElement = CenbdeElementos.search(header.getConn(), sbWhere.toString(), null);

			}

		}

		return lstElement;

	}

	/**
	 * Returns direct children only, found by COD_FUNCIONAL_PADRE; after a type change, each child
	 * gets a relation from this list.
	 */
	private static Vector obtenerHijos(Connection conn, String szCodFuntional, String szCodCompany, ResourceBundle bundle) throws CenBusinessRuleException {

		StringBuffer sbWhere = new StringBuffer();
		sbWhere.append("COD_FUNCIONAL_PADRE = '");
		sbWhere.append(escape(szCodFuntional));
		sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
		sbWhere.append(szCodCompany);

		try {

			return CenbdeElementos.search(conn, sbWhere.toString(), null);

		} catch (SQLException e) {

			Object[] concepEmpty = {"CENBDE_ELEMENTOS"};
			String errMsg = getMessage(bundle, _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

	}

	 /**
	  * Crea un objeto de tipo BdiInventoryData con los datos recibidos desde la interfaz
	  * de Open Services, para el alta de un elemento.
	  * 
	  * @param header, Cabecera de la peticion.
	  * @param equipo, Datos de entrada de equipos.
	  * @param info, Objeto para control de errores de la interfaz.
	  * 
	  * @return BdiInventoryData, Objeto con datos de la interfaz.
	  */
	 private static CenBdiInventoryData setRequest2DataAnyadir(CenRqHeaderData header,
	   CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info) throws Exception {

	  CenBdiInventoryData._DataGeneral dg = null;
	  CenBdiInventoryData._DataTechnical dt = null;
	  CenBdiInventoryData._List list = null;
	  CenBdiInventoryData retval = null;

	  retval = new CenBdiInventoryData();
	  dg = retval.new _DataGeneral();
	  dt = retval.new _DataTechnical();
	  list = retval.new _List();

	  // General data are filled first because they resolve the type code. The characteristics step
	  // then reads that code from equipo to find the type's characteristic definitions.
	  setRequestDataGeneral2DataAnyadir(header, equipo, dg, info);

	  if(!equipo.getHCaracteristicas().isEmpty()) {

		  equipo.setCodTipoElemento(dg.getType_element());
		  setRequestDataTechnical2Data(header, equipo, dt, info);

	  }

	  retval.set_dataGeneral(dg);
	  retval.set_dataTechnical(dt);
	  retval.set_list(list);

	  return retval;

	 }

	 /**
	  * Crea un objeto de tipo BdiInventoryData con los datos recibidos desde la interfaz
	  * de Open Services, para la modificacion de un elemento.
	  * 
	  * @param header, Cabecera de la peticion.
	  * @param equipo, Datos de entrada de equipos.
	  * @param strModeModify, Modo de modificacion.
	  * @param info, Objeto para control de errores de la interfaz.
	  * 
	  * @return BdiInventoryData, Objeto con datos de la interfaz.
	  */
	 private static CenBdiInventoryData setRequest2DataModificar(CenRqHeaderData header, CenBdiEquipmentElementsData equipo,
			 String strModeModify, CenBdiInterfasesOpenBdiInfo info)
					 throws Exception {

		 CenBdiInventoryData._DataGeneral dg = null;
		 CenBdiInventoryData._DataTechnical dt = null;
		 CenBdiInventoryData._List list = null;
		 CenBdiInventoryData retval = null;

		 retval = new CenBdiInventoryData();
		 dg = retval.new _DataGeneral();
		 dt = retval.new _DataTechnical();
		 list = retval.new _List();

		 // As in the create builder, the type chosen by the general data step is copied to equipo
		 // before characteristics are resolved against it.
		 setRequestDataGeneral2DataModificar(header, equipo, dg, strModeModify, info);

		 if(!equipo.getHCaracteristicas().isEmpty()) {

			 equipo.setCodTipoElemento(dg.getType_element());
			 setRequestDataTechnical2Data(header, equipo, dt, info);

		 }

		 retval.set_dataGeneral(dg);
		 retval.set_dataTechnical(dt);
		 retval.set_list(list);

		 return retval;

	 }

	 /**
	  * Rellena los datos generales, con datos recibidos desde la 
	  * interfaz de Open Services, para el alta de una instalación.
	  * 
	  * @param header, Cabecera de la peticion.
	  * @param equipo, Datos de entrada de equipos.
	  * @param dataDG, Datos generales a rellenar.
	  * @param info, Objeto para control de errores de la interfaz.
	  */
	 private static void setRequestDataGeneral2DataAnyadir(CenRqHeaderData header, CenBdiEquipmentElementsData equipo
			 , CenBdiInventoryData._DataGeneral dataDG, CenBdiInterfasesOpenBdiInfo info)
					 throws Exception {
		 //textos
		 String szCodCompany = equipo.getIdEmpresa();
		 // Fills the create request. The functional code must be new in the company; names,
		 // parent, type and inventory identifiers are then validated or generated. Several helper
		 // calls here write to the database before the engine runs.
		 String szCodFuntional = equipo.getCodFuncional();
		 String szNameFuntional = equipo.getNomFuncional();
		 String szCodInventory = equipo.getCodInventario();
		 String szNameInventory = equipo.getNomInventario();
		 String szCodParent = equipo.getCodFuncionalPadre();
		 String szCodClassElement = "";
		 long lParentLevel = 0;
		 String szCodTypeEntity = equipo.getCodTipoEntidad();

		 SimpleDateFormat formatoFechas = new SimpleDateFormat();
		 formatoFechas.applyPattern("yyyy-MM-dd");

		 if(!existeCodeFuntional(header.getConn(), szCodFuntional, szCodCompany, header.getErrBundle())) {

			 dataDG.setCod_funcional(szCodFuntional);

			 // A duplicate functional name among siblings is an error only when configuration does
			 // not allow duplicates.
			 if(existeNameFuntional(header.getConn(),szNameFuntional, szCodParent, szCodCompany, header.getErrBundle()) &&
					 !CenBdiShared.getInterfaseNameFunc()){

				 Object[] concepEmpty = {"NOM_FUNCIONAL: " + szNameFuntional};
				 throw new CenBusinessRuleException(100,_OPEN_BDI_3,
						 ((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_3, concepEmpty));

			 } else {

				 dataDG.setName_funcional(szNameFuntional);

			 }

			 // An absent parent is replaced by the configured optional parent, if one is set, and
			 // that substitute must exist too. The substitute is also written into equipo so later
			 // lookups use it.
			 if(existFuntionalParent(header, equipo)){

				 dataDG.setFuntional_parent(szCodParent);

			 } else {

				 if ( CenBdiShared.getInterfaseOptionalCodFuncP().equals("") ) {

					 Object[] concepEmpty = { "COD_FUNCIONAL_PADRE: " + szCodParent };
					 throw new CenBusinessRuleException(100,_OPEN_BDI_4,
							 ((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_4, concepEmpty));

				 } else {

					 szCodParent = CenBdiShared.getInterfaseOptionalCodFuncP();
					 equipo.setCodFuncionalPadre(szCodParent);
					 if(!existFuntionalParent(header, equipo)){

						 Object[] concepEmpty = {"COD_FUNCIONAL_PADRE: " + szCodParent};
						 throw new CenBusinessRuleException(100,_OPEN_BDI_4,
								 ((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_4, concepEmpty));

					 } else {

						 dataDG.setFuntional_parent(szCodParent);

					 }

				 }

			 }

			 // The create data receive the parent's own level, while the class is chosen for the
			 // level one below it. Example: a parent at level 3 gives level 3 here and the class
			 // for level 4.
			 lParentLevel = getNivel(header, szCodParent, szCodCompany);
			 dataDG.setLevel(String.valueOf(lParentLevel));
			 szCodClassElement = getClassElement(header, equipo, lParentLevel + 1, false);
			 dataDG.setClass_element(szCodClassElement);
			 // Resolves or creates the entity-type mapping and sets the type in dataDG and equipo.
			 // It must run before the relation checks, which read the mapping.
			 existTypeElementOpenBdi(header, equipo, dataDG, info);

			 // Without a mapping, one is created and the parent relation is added; with a mapping,
			 // the parent relation is added only if it is missing.
			 if(!existRelTypeElement(header, equipo)) {

				 createRelationshipTipoElemento(header, equipo, szCodParent);

			 } else if(!existRelationshipTipoElemento(header, equipo, szCodParent)) {

				 createRelationshipTipoElemento(header, equipo, szCodParent);

			 }

			 // The type is read again from the mapping so it reflects rows created above.
			 dataDG.setType_element(getCodTypeElemFromCodTypeEntity(header, szCodTypeEntity, equipo.getSystem()));

			 // A missing code, or one already used in the company, is replaced by a generated one.
			 if((null == szCodInventory) || "".equals(szCodInventory) || existeCodeInventory(header.getConn(),szCodInventory,
					 szCodParent, szCodCompany, header.getErrBundle())){

				 szCodInventory = getCodInventory(header, equipo);

			 }

			 dataDG.setCod_inventory(szCodInventory);

			 // && binds tighter than ||: a missing or empty name is always replaced, while a name
			 // already used among siblings is replaced only when duplicate inventory names are not
			 // allowed.
			 if((null == szNameInventory) || "".equals(szNameInventory) || (existeNameInventory(header.getConn(),
					 szNameInventory, szCodParent, szCodCompany, header.getErrBundle())) && !CenBdiShared.getInterfaseNomInvenCheck()){

				 szNameInventory = getNameInventory(header, equipo);

			 }

			 dataDG.setName_inventory(szNameInventory);
			 dataDG.setCod_company(szCodCompany);
			 dataDG.setType("1");	 	//ALTA
			 
			 if(equipo.getItemF()!=null){
				 
				 dataDG.setItem_f(equipo.getItemF());
				 
			 }
			 
			 if(equipo.getItem()!=null){
				 
				 dataDG.setItem(equipo.getItem());
				 
			 }

			 if(equipo.getMarca()!=null){

				 dataDG.setMark(equipo.getMarca());

			 }

			 if(equipo.getNSerie()!=null){

				 dataDG.setNum_serie(equipo.getNSerie());

			 }

			 if(equipo.getModelo()!=null){

				 dataDG.setModel(equipo.getModelo());

			 }

			 if (equipo.getFFabricacion() != null) {
				 
				 dataDG.setDate_manufacture(equipo.getFFabricacion());
				 
			 }

			 if(equipo.getFPuestaServicio()!=null) {

				 dataDG.setDate_service(equipo.getFPuestaServicio());

			 }
			 
			 // The service date set just above is applied again here. An absent or empty date
			 // becomes today's date in yyyy-MM-dd.
			 if(null != equipo.getFPuestaServicio() && !"".equals(equipo.getFPuestaServicio())){
				 dataDG.setDate_service(equipo.getFPuestaServicio());
			 }else{
				 //asigna la fecha actual si no nos traen la fecha de puesta en servicio
				 dataDG.setDate_service(formatoFechas.format(new java.sql.Date(System.currentTimeMillis())));
			 }

			 if(equipo.getObservaciones()!=null){

				 dataDG.setObservations(equipo.getObservaciones());

			 }

			 //campos de solo lectura
			 dataDG.setCod_manufacturer("");
			 // The interface does not supply these fields, so they are sent empty.
			 dataDG.setDes_manufacturer("");
			 dataDG.setEspecial_pos("");
			 dataDG.setCod_bars("");
			 dataDG.setPosition("");

		 }else{

			 // A functional code already present in the company rejects the creation with
			 // OPEN_BDI_3.
			 Object[] concepEmpty = {"COD_FUNCIONAL: " + szCodFuntional};
			 throw new CenBusinessRuleException(100,_OPEN_BDI_3,
					 ((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_3,concepEmpty));

		 }

	 }

	 /**
	  * Rellena los datos tecnicos (caracteristicas), con datos recibidos desde la interfaz
	  * de Open Services.
	  * 
	  * @param header, Cabecera de la peticion.
	  * @param equipo, Datos de entrada de equipos.
	  * @param dataDT, Datos tecnicos a rellenar.
	  * @param info, Objeto para control de errores de la interfaz.
	  * 
	 */

	public static void setRequestDataTechnical2Data(CenRqHeaderData header, CenBdiEquipmentElementsData equipo,
			CenBdiInventoryData._DataTechnical dataDT, CenBdiInterfasesOpenBdiInfo info) throws Exception {

		// instanciamos las variables a usar por cada elemento en la lista
		CenBdiInventoryData._DataTechnical._RegisterDT reg = null;
		CenbdeTipoResto typeCaract = null;
		//datos para interfaz.
		HashMap hCaracteristicas = null;
		HashMap hTypeCharacts = null;
		StringBuffer nombres = new StringBuffer();
		String where = null;
		String codTipoElemento = null;
		String szIdCharact = null;
		String szValueCharact = null;

		//Variables entrada
		hCaracteristicas = equipo.getHCaracteristicas();
		codTipoElemento = equipo.getCodTipoElemento();

		if(!hCaracteristicas.isEmpty()){

			//Check if characteristics not defined must be created
			createNotDefinedCharact(header, equipo, info);

			// createNotDefinedCharact may remove characteristics it failed to register, so the map
			// is tested again.
			if(!hCaracteristicas.isEmpty()) {

				// Builds the quoted IN list: keys A and B give " 'A', 'B'" once the trailing comma
				// is dropped.
				Iterator it = hCaracteristicas.keySet().iterator();

				while(it.hasNext()){

					String key = (String)it.next();
					nombres.append(" '");
					nombres.append(escape(key));
					nombres.append("',");

				}

				if(nombres.length() > 0) {

					nombres.deleteCharAt(nombres.length() - 1);

				}

				// A getFindCharactBy value of nom matches request keys against characteristic
				// names; any other value matches them against descriptions.
				if("nom".equals(equipo.getFindCharactBy())) {

					where = "COD_TIPO_ELEMENTO = '" + escape(codTipoElemento) + "'" +
							" and " + "NOM_CARACTERISTICA" + "  in  (" + nombres + ")";

				} else {

					where = "COD_TIPO_ELEMENTO = '" + escape(codTipoElemento) + "'" +
							" and " + "DES_CARACTERISTICA" + "  in  (" + nombres + ")";

				}

				List resType = CenbdeTipoResto.search(header.getConn(), where, null);

				// Definitions are indexed by the same column the query used, so each request key
				// can be looked up directly.
				hTypeCharacts = new HashMap();

				for(int i = 0; i < resType.size(); i++){

					typeCaract = (CenbdeTipoResto)resType.get(i);
					if("nom".equals(equipo.getFindCharactBy())) {

						hTypeCharacts.put(typeCaract.getNomCaracteristica(), typeCaract);

					} else {

						hTypeCharacts.put(typeCaract.getDesCaracteristica(), typeCaract);

					}

				}

				it = hCaracteristicas.entrySet().iterator();

				while(it.hasNext()){

					Map.Entry entry = (Map.Entry)it.next();
					if(hTypeCharacts.containsKey(entry.getKey())) {

						typeCaract = (CenbdeTipoResto)hTypeCharacts.get(entry.getKey());
						reg = dataDT.new _RegisterDT();
						szIdCharact = String.valueOf(typeCaract.getIdTipoResto());
						szValueCharact = (String)entry.getValue();
						// Values of data type DAT that are longer than ten characters are cut to
						// their first ten.
						if((szValueCharact != null) && (!"".equals(szValueCharact))
								&& (typeCaract.getCodTipoDato().equals("DAT")) && (szValueCharact.length() > 10)) {

							szValueCharact = szValueCharact.substring(0, 10);

						}

						// The register receives the numeric id of the type-characteristic row as
						// text, together with the value.
						reg.setNom_character(szIdCharact);
						reg.setValue(szValueCharact);
						dataDT.addRegister(reg);

					} else {

						// Keys that have no definition for the type are only logged.
						Log.getInstance().warning("La caracteristica ( " + entry.getKey() + " = " + entry.getValue() +
								" ) no se ha insertado y tampoco se ha notificado.");

					}

				}

			}

		}

	}

	/**
	 * Registers request characteristics listed as undefined for the element type. Each one gets a
	 * characteristic row, taken from a configured template, found by name or description, or newly
	 * created, and then a CENBDE_TIPO_RESTO row linking it to the type at the next order. Entries
	 * that fail are removed from the request's characteristic map and reported together as one
	 * error in info.
	 */
	private static void createNotDefinedCharact(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInterfasesOpenBdiInfo info)
			throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException {

		HashMap hCaractNotDefined = null;
		HashMap hCaracteristicas = null;
		List lstCaract = null;
		String where = null;
		Long lCodTemplateCharact = null;
		String szCodTipoElemento = null;
		String szNomCharact = null;
		String szDesCharact = null;
		Object oOrdCharact = null;
		CenbdeCaracteristicas pCenbdeCaract = null;
		CenbdeTipoResto pCenbdeTipoResto = null;
		boolean bNotInserted = false;
		StringBuffer sbCharactNotInserted = new StringBuffer();

		hCaractNotDefined = equipo.getHCaractNotDefined();
		hCaracteristicas = equipo.getHCaracteristicas();
		szCodTipoElemento = equipo.getCodTipoElemento();
		Iterator it = hCaractNotDefined.entrySet().iterator();

		if(!hCaractNotDefined.isEmpty()) {

			//Check if a template characteristic particular for this integration is configured
			try {

				// A missing or non-numeric BDI_INTERFAZ_TEMPLATE_CHAR_CODE is caught as
				// NumberFormatException and leaves no template. A configured code with no matching
				// row is logged and dropped.
				lCodTemplateCharact = Long.parseLong(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_TEMPLATE_CHAR_CODE"));
				Log.getInstance().detail("Template characteristic code is " + lCodTemplateCharact);

				if(lCodTemplateCharact != null) {

					pCenbdeCaract = CenbdeCaracteristicas.read(header.getConn(), lCodTemplateCharact);
					if(pCenbdeCaract == null) {

						Log.getInstance().warning("Configured template characteristic not exist.");
						lCodTemplateCharact = null;

					}

				}

			} catch (NumberFormatException e) {

				// No se ha configurado la caracteristica plantilla
				Log.getInstance().detail("Template characteristic not configured.");

			}

			while(it.hasNext()){

				bNotInserted = false;
				Map.Entry entry = (Map.Entry)it.next();

				// In name mode the key serves as both name and description. In description mode
				// the name is derived from the description by
				// CenBdiAdminHelper.getNormalizedCharactName.
				if("nom".equals(equipo.getFindCharactBy())) {

					szNomCharact = (String)entry.getKey();
					szDesCharact = szNomCharact;
					where = "NOM_CARACTERISTICA = '" + escape(szNomCharact) + "'";

				} else {

					szDesCharact = (String)entry.getKey();
					szNomCharact = CenBdiAdminHelper.getNormalizedCharactName(szDesCharact);
					where = "DES_CARACTERISTICA = '" + escape(szDesCharact) + "'";

				}

				lstCaract = CenbdeCaracteristicas.search(header.getConn(), where, null);

				// With a template configured, pCenbdeCaract keeps the template for every entry, so
				// all undefined characteristics share its data type and limits.
				if(lCodTemplateCharact == null) {
					pCenbdeCaract = lstCaract.isEmpty() ? null : (CenbdeCaracteristicas)lstCaract.get(0);
				}

				// With no template and no existing row, a non-mandatory STR characteristic of size
				// 30 is created and then read back by name; any failure marks the entry as not
				// inserted.
				if(lstCaract.isEmpty() && lCodTemplateCharact == null) {
					try {

						CenBdiAdminData charData = new CenBdiAdminData();
						charData.setTechCharName(szNomCharact);
						charData.setTechCharDescrip(szDesCharact);
						charData.setObligatory("N");
						charData.setCodDataType("STR");
						charData.setSize(30L);
						new CenBdiAdminHelper().modifyTechnicalCharacteristics(header, charData);

						pCenbdeCaract = (CenbdeCaracteristicas)CenbdeCaracteristicas.search(header.getConn(),
								"NOM_CARACTERISTICA = '" + escape(szNomCharact) + "'", null).get(0);
					} catch(Exception e) {

						bNotInserted = true;
						Log.getInstance().error("Characteristic not created. " + e.toString());

					}

				}

				if(pCenbdeCaract == null) {

					bNotInserted = true;

				} else {
					try {
						// max order for element already defined characteristics
						oOrdCharact = CenbdeTipoResto.maxByCriteria(header.getConn(), "COD_TIPO_ELEMENTO = '" + escape(szCodTipoElemento) + "'" , "ORD_CARACTERISTICA" );
						if(oOrdCharact == null) oOrdCharact = new Long(1);
						else oOrdCharact = new Long((long)Double.parseDouble(oOrdCharact.toString())+1) ;

						//  Stablish characteristic as new characteristic of element type
						pCenbdeTipoResto = new CenbdeTipoResto();
						pCenbdeTipoResto.newId(header.getConn());

						pCenbdeTipoResto.setCodTipoElemento(szCodTipoElemento);
						pCenbdeTipoResto.setCodCaracteristica(pCenbdeCaract.getCodCaracteristica());
						pCenbdeTipoResto.setOrdCaracteristica((Long)oOrdCharact);
						pCenbdeTipoResto.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
						pCenbdeTipoResto.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
						pCenbdeTipoResto.setNomCaracteristica(szNomCharact);
						pCenbdeTipoResto.setDesCaracteristica(szDesCharact);
						pCenbdeTipoResto.setCodTipoDato(pCenbdeCaract.getCodTipoDato());
						pCenbdeTipoResto.setValorMaximo(pCenbdeCaract.getValorMaximo());
						pCenbdeTipoResto.setValorMinimo(pCenbdeCaract.getValorMinimo());
						pCenbdeTipoResto.setTamano(pCenbdeCaract.getTamano());
						pCenbdeTipoResto.setNumDecimales(pCenbdeCaract.getNumDecimales());
						pCenbdeTipoResto.setObligatorio(pCenbdeCaract.getObligatorio());
						pCenbdeTipoResto.setDecodContra(pCenbdeCaract.getDecodContra());

						pCenbdeTipoResto.insert(header.getConn());

					} catch (Exception e) {

						bNotInserted = true;
						Log.getInstance().error("Characteristic not associated to element type. " + e.toString());
					}

				}

				if(bNotInserted) {

					// Failed keys are listed as 'key'; and are removed from the characteristics,
					// so setRequestDataTechnical2Data does not send them.
					sbCharactNotInserted.append('\'');
					sbCharactNotInserted.append((String)entry.getKey());
					sbCharactNotInserted.append("'; ");
					hCaracteristicas.remove(entry.getKey());

				}

			}

			if(sbCharactNotInserted.length() > 0) {

				Object[] messageError = {sbCharactNotInserted.toString()};
				info.addError(equipo, _OPEN_BDI_CHARACT_NOT_INSERTED, ((CenBdiResourceBundle)header.getErrBundle()).
						getString(_OPEN_BDI_CHARACT_NOT_INSERTED, messageError));

			}

		}

	}

	/**
	 * Fills the modification request from the stored element and the request. The element is found
	 * by functional code, or by item as a fallback, and must have an inventory. Each field is
	 * compared with its stored value; changed values are validated or regenerated, and each change
	 * is reported in info.
	 */
	private static void setRequestDataGeneral2DataModificar(CenRqHeaderData header, CenBdiEquipmentElementsData equipo, CenBdiInventoryData._DataGeneral dataDG,
			String strModeModify, CenBdiInterfasesOpenBdiInfo info)
					throws Exception {

		CenbdeElementos element = new CenbdeElementos();
		CenbdeInventario inventory = new CenbdeInventario();
		CenbdeTipoElemento telement = new CenbdeTipoElemento();
		CenbdeRelTipoElemento relTipoElemento = new CenbdeRelTipoElemento();
		List lstElement = null;
		StringBuffer sbWhere = new StringBuffer();
		//textos
		String szCodCompany = equipo.getIdEmpresa();
		String szCodFuntional = equipo.getCodFuncional();
		String szNameFuntional = equipo.getNomFuncional();
		String szNameFuntionalOld = "";
		String szCodInventory = equipo.getCodInventario();
		String szCodInventoryOld = "";
		String szNameInventory = equipo.getNomInventario();
		String szNameInventoryOld = "";
		String szCodParent = equipo.getCodFuncionalPadre();
		String szCodParentOld = "";
		String szCodClassElement = "";
		String szCodTypeEntity = equipo.getCodTipoEntidad();
		String szCodTypeElementOld = "";
		String szNameTypeEntity = equipo.getNomTipoEntidad();
		String szNameTypeElementOld = "";
		long lParentLevel = 0;
		long lOldParentLevel = 0;

		SimpleDateFormat formatoFechas = new SimpleDateFormat();
		formatoFechas.applyPattern("yyyy-MM-dd");

		sbWhere.append("COD_FUNCIONAL = '");
		sbWhere.append(escape(szCodFuntional));
		sbWhere.append("' AND ID_SECUENCIAL_EMPRESA = ");
		sbWhere.append(szCodCompany);
		// The element is looked up fresh by functional code and company, not taken from equipo.
		lstElement = CenbdeElementos.search(header.getConn(), sbWhere.toString(), null);

		if(lstElement.isEmpty()) {

			lstElement = findElementByItem(header, equipo);

		}

		if(!lstElement.isEmpty()){

			element = (CenbdeElementos)lstElement.get(0);

			// An element with no inventory id, or whose inventory row is gone, cannot be modified;
			// both cases raise OPEN_BDI_7.
			if(!element.isNullIdSecuencialInventario()) {

				inventory=CenbdeInventario.read(header.getConn(), element.getIdSecuencialInventario());
				if(inventory == null) {

					Object[] concepEmpty = {"ID INVENTARIO: " + element.getIdSecuencialInventario()};
					throw new CenBusinessRuleException(100, _OPEN_BDI_7,
							((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_7, concepEmpty));

				}

			} else {

				Object[] errores = {"ID_INVENTARIO"};
				throw new CenBusinessRuleException(100, _OPEN_BDI_7,
						((CenBdiResourceBundle)header.getErrBundle()).getString(_CEN_ERR_REG_EXI, errores));

			}

			// The ids identify the rows to update, and the lock counters record the versions read
			// here.
			dataDG.setId_funtional(String.valueOf(element.getIdSecuencialElementos()));
			dataDG.setId_inventory(String.valueOf(inventory.getIdSecuencialInventario()));
			dataDG.setOptimist_lock_funcional(String.valueOf(element.getOptimistLock()));
			dataDG.setOptimist_lock_inventory(String.valueOf(inventory.getOptimistLock()));

			// 1. Codigo Funcional
			dataDG.setCod_funcional(equipo.getCodFuncional());

			// 2.Nombre funcional
			szNameFuntionalOld = element.getNomFuncional();
			// A changed name is validated among the siblings of the requested parent, which may
			// differ from the current parent.
			if(!szNameFuntionalOld.equals(szNameFuntional)) {

				// comprobamos la existencia del Nombre
				if(existeNameFuntional(header.getConn(), szNameFuntional, szCodParent, szCodCompany, header.getErrBundle())
						&& !CenBdiShared.getInterfaseNameFunc()){

					Object[] concepEmpty = {"NOM_FUNCIONAL: " + szNameFuntional};
					throw new CenBusinessRuleException(100,_OPEN_BDI_3,
							((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_3, concepEmpty));

				} else {

					dataDG.setName_funcional(szNameFuntional);
					Object[] arg = {szNameFuntionalOld + _TO + szNameFuntional};
					info.addInfo(header, equipo, "OPEN_BDI_INFO_ModifNomFunc", arg);

				}

			} else {

				dataDG.setName_funcional(szNameFuntionalOld);

			}

			// 3. Codigo padre
			boolean bChangedParent = false;
			szCodParentOld = element.getCodFuncionalPadre();
			// An unchanged parent keeps the stored level, and the class comes from the request or,
			// failing that, from the inventory.
			if(szCodParentOld.equals(szCodParent)){

				dataDG.setFuntional_parent(element.getCodFuncionalPadre());
				// 5. Codigo de clase de elemento
				dataDG.setClass_element(equipo.getCodClase() != null ? equipo.getCodClase() :inventory.getCodClaseElemento());
				// 6. Nivel
				dataDG.setLevel(String.valueOf(element.getNumNivel()));

			} else {

				bChangedParent = true;
				// A new parent is validated as in creation, including the configured fallback
				// parent.
				if(existFuntionalParent(header, equipo)){

					dataDG.setFuntional_parent(szCodParent);
					Object[] arg = {szCodParentOld + _TO + szCodParent};
					info.addInfo(header, equipo, "OPEN_BDI_INFO_ModifParent", arg);

				} else {

					if ( CenBdiShared.getInterfaseOptionalCodFuncP().equals("") ) {

						Object[] concepEmpty = { "COD_FUNCIONAL_PADRE: " + szCodParent };
						throw new CenBusinessRuleException(100,_OPEN_BDI_4,
								((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_4, concepEmpty));

					} else {

						szCodParent =  CenBdiShared.getInterfaseOptionalCodFuncP();
						equipo.setCodFuncionalPadre(szCodParent);
						if(!existFuntionalParent(header, equipo)){

							Object[] concepEmpty = {"COD_FUNCIONAL_PADRE: " + szCodParent};
							throw new CenBusinessRuleException(100,_OPEN_BDI_4,
									((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_4, concepEmpty));

						} else {

							dataDG.setFuntional_parent(szCodParent);
							Object[] arg = {szCodParentOld + _TO + szCodParent};
							info.addInfo(header, equipo, "OPEN_BDI_INFO_ModifParent", arg);

						}

					}

				}

				// 6. Nivel y clase segun el nuevo padre
				lParentLevel = getNivel(header, szCodParent, szCodCompany);
				dataDG.setLevel(String.valueOf(lParentLevel + 1));
				szCodClassElement = getClassElement(header, equipo, lParentLevel + 1, false);
				dataDG.setClass_element(szCodClassElement);
				Object[] arg = {szCodClassElement};
				info.addInfo(header, equipo, "OPEN_BDI_INFO_ModifClass", arg);

				// Si el nivel ha cambiado se reactualiza la clase de los hijos inferiores
				lOldParentLevel = getNivel(header, szCodParentOld, szCodCompany);
				if(lParentLevel != lOldParentLevel) {

					updateClassChildren(header, equipo, element, lParentLevel - lOldParentLevel, info);

				}

			}

			// 4.Codigo tipo elemento
			szCodTypeElementOld = element.getCodTipoElemento();
			// A missing mapping is created through existTypeElementOpenBdi and then read again.
			relTipoElemento = getRelationFromTypeEntity(header, szCodTypeEntity, equipo.getSystem());

			if(relTipoElemento == null){

				existTypeElementOpenBdi(header, equipo, dataDG, info);
				relTipoElemento = getRelationFromTypeEntity(header, szCodTypeEntity, equipo.getSystem());

			}

			// Type unchanged: the stored type is kept, and a new entity name is propagated to the
			// mapping, the type row and the relation rows that name the entity code.
			if((relTipoElemento != null) && (szCodTypeElementOld.equals(relTipoElemento.getCodTipoElemento()))) {
				// COD_TIPO_ELEMENTO de OpenServices = COD_TIPO_ELEMENTO de relacion
				dataDG.setType_element(element.getCodTipoElemento());

				//comprobaremos si hay que cambiar el nombre del Tipo Elemento
				szNameTypeElementOld = relTipoElemento.getNomTipoElemento();
				if(!szNameTypeElementOld.equals(szNameTypeEntity)) {

					relTipoElemento.setNomTipoEntidad(szNameTypeEntity);
					relTipoElemento.setNomTipoElemento(szNameTypeEntity);
					relTipoElemento.setFecHorActExtended(new java.sql.Date(System
							.currentTimeMillis()));
					relTipoElemento.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
					relTipoElemento.update(header.getConn());

					// ponemos el mismo nombre en la tabla de tipo de elemento
					telement=CenbdeTipoElemento.read(header.getConn(), relTipoElemento.getCodTipoElemento());
					telement.setNomTipoElemento(szNameTypeEntity);
					telement.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
					telement.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
					telement.update(header.getConn());
					//Actualizacion de nombres en CENBDT_RELACIONES
					//comprobaremos si hay que cambiar el nombre del Tipo Relacion
					//obtenemos la relacion con el codigo dado

					CenbdtRelaciones relacion = null;
					StringBuffer sbWhereRel = new StringBuffer();
					sbWhereRel.append("COD_TIPO_HIJO = '");
					sbWhereRel.append(escape(szCodTypeEntity));
					sbWhereRel.append("' OR COD_TIPO_PADRE = '");
					sbWhereRel.append(escape(szCodTypeEntity));
					sbWhereRel.append('\'');
					Vector vRelaciones = CenbdtRelaciones.search(header.getConn(), sbWhereRel.toString(), null);

					if((vRelaciones != null) && (!vRelaciones.isEmpty())){

						for(int i = 0; i < vRelaciones.size(); i++) {

							relacion=((CenbdtRelaciones)vRelaciones.get(i)).copy();
							if(relacion.getCodTipoHijo().equals(szCodTypeEntity)) {

								relacion.setNomTipoHijo(szNameTypeEntity);

							} else {

								relacion.setNomTipoPadre(szNameTypeEntity);

							}

							relacion.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
							relacion.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
							relacion.update(header.getConn());
							relacion = null;

						}

					}

					vRelaciones = null;
					Object[] arg = {szNameTypeElementOld + _TO + szNameTypeEntity};
					info.addInfo(header, equipo, "OPEN_BDI_INFO_ModifNomTypeElem", arg);

				}

				// A moved element needs a relation that allows its type under the new parent's
				// type.
				if(bChangedParent && !existRelationshipTipoElemento(header, equipo, szCodParent)) {

					createRelationshipTipoElemento(header, equipo, szCodParent);

				}

			} else if(allowModifyTypeElement(header, element, equipo, info)) {

				//Es necesario crear un nuevo tipo de elemento y cambiar el antiguo
				existTypeElementOpenBdi(header, equipo, dataDG, null);
				//Comprobamos si existe o no relacion
				if(!existRelTypeElement(header, equipo)) {

					//creamos relacion
					createRelationshipTipoElemento(header, equipo, szCodParent);
					// obtenemos sus hijos y creamos las relaciones
					Vector hijos = obtenerHijos(header.getConn(), szCodFuntional, szCodCompany, header.getErrBundle());
					// Type change allowed: after the new type and its mapping are ensured and the
					// relation under the parent is added, each direct child whose type is not yet
					// allowed under the new type gets a relation.
					if((hijos != null) && (!hijos.isEmpty())) {

						for(int i = 0; i < hijos.size(); i++) {

							if(!existRelationshipChild(header, equipo, ((CenbdeElementos)hijos.get(i)).getCodFuncional())) {

								createRelationshipChild(header, equipo, ((CenbdeElementos)hijos.get(i)).getCodFuncional());

							}

						}

					}

				} else {
					//existe la relacion, se comprueban los elementos hijos existamos o no previamente la relacion con el hijo
					// se hace siempre el check de la relacion ya que se ha podido crear pero no llegar a guardar los datos de hijo
					if(!existRelationshipTipoElemento(header, equipo, szCodParent)) {

						createRelationshipTipoElemento(header, equipo, szCodParent);

					}

					Vector hijos = obtenerHijos(header.getConn(), szCodFuntional, szCodCompany, header.getErrBundle());
					if((hijos != null) && (!hijos.isEmpty())) {

						for(int i = 0; i < hijos.size(); i++) {

							if(!existRelationshipChild(header, equipo, ((CenbdeElementos)hijos.get(i)).getCodFuncional())) {

								createRelationshipChild(header, equipo, ((CenbdeElementos)hijos.get(i)).getCodFuncional());

							}

						}

					}

				}

				// The new type code comes from the mapping, and the change is reported as old
				// code, arrow, new code.
				dataDG.setType_element(getCodTypeElemFromCodTypeEntity(header, szCodTypeEntity, equipo.getSystem()));
				Object[] arg = {szCodTypeElementOld + " -> " + dataDG.getType_element()};
				info.addInfo(header, equipo, "OPEN_BDI_INFO_ModifTypeElem", arg);

			} else {

				// Type change not allowed: the stored type is sent, and allowModifyTypeElement has
				// already recorded why.
				dataDG.setType_element(szCodTypeElementOld);

			}

			// 2.Codigo inventario
			// comprobacion de codigo nulo
			szCodInventoryOld = inventory.getCodInventario();

			// Si no llega codigo de inventario se mantiene el actual
			if(szCodInventory.equals("")){

				szCodInventory = szCodInventoryOld;

			}

			// A code that differs from the stored one but is already used in the company is
			// replaced by a generated code. In either case a new code is first copied by
			// actualizarTablas to the value tables of this inventory, before the engine runs.
			if(	(null == szCodInventory) || "".equals(szCodInventory) 	|| ((!szCodInventoryOld.equals(szCodInventory)) &&
					(existeCodeInventory(header.getConn(),szCodInventory, szCodParent, szCodCompany, header.getErrBundle())))) {

				szCodInventory = getCodInventory(header, equipo);
				actualizarTablas(header, inventory.getIdSecuencialInventario(), szCodInventory);

			} else if((null != szCodInventory) && (!"".equals(szCodInventory))
					&& (!szCodInventoryOld.equals(szCodInventory))) {

				actualizarTablas(header, inventory.getIdSecuencialInventario(), szCodInventory);

			}

			dataDG.setCod_inventory(szCodInventory);
			if(!szCodInventoryOld.equals(szCodInventory)) {

				Object[] arg = {szCodInventoryOld + _TO + szCodInventory};
				info.addInfo(header, equipo, "OPEN_BDI_INFO_ModifCodInv", arg);

			}

			// 3.nombre inventario
			szNameInventoryOld = inventory.getNomInventario();
			// An empty name is replaced by a generated one. A changed name already used among
			// siblings is replaced only when duplicate inventory names are not allowed.
			if( (null == szNameInventory) || "".equals(szNameInventory) || ((!szNameInventoryOld.equals(szNameInventory)) &&
					(existeNameInventory(header.getConn(), szNameInventory, szCodParent, szCodCompany, header.getErrBundle()))
					&& !CenBdiShared.getInterfaseNomInvenCheck())) {

				szNameInventory = getNameInventory(header, equipo);

			}

			dataDG.setName_inventory(szNameInventory);
			if(!szNameInventoryOld.equals(szNameInventory)) {

				Object[] arg = {szNameInventoryOld + _TO + szNameInventory};
				info.addInfo(header, equipo, "OPEN_BDI_INFO_ModifNomInv", arg);

			}

			// 7.Codigo empresa
			dataDG.setCod_company(szCodCompany);

			// 1.modificar
			dataDG.setModify(strModeModify);

			//2.item_f
			if(equipo.getItemF()!=null){
				
				dataDG.setItem_f(equipo.getItemF());
				
			}
			
			//3.item
			if(equipo.getItem()!=null){
				
				dataDG.setItem(equipo.getItem());
				
			}
			
			//4.1.marca
			if(equipo.getMarca()!=null){

				dataDG.setMark(equipo.getMarca());

			}

			//5.numero de serie
			if(equipo.getNSerie()!=null){

				dataDG.setNum_serie(equipo.getNSerie());

			}

			//6.modelo
			if(equipo.getModelo()!=null){

				dataDG.setModel(equipo.getModelo());

			}

			//8.fecha de fabricacion
			if(equipo.getFFabricacion()!=null){

				dataDG.setDate_manufacture(equipo.getFFabricacion());

			}

			//9.fecha de puesta en servicio
			if(equipo.getFPuestaServicio()!=null){

				dataDG.setDate_service(equipo.getFPuestaServicio());

			}

			//10.observaciones
			if(equipo.getObservaciones()!=null){

				dataDG.setObservations(equipo.getObservaciones());

			}

			// Los campos no visibles se enviaran con valores que se recuperan desde el inventario

			//4. Codigo Fabricante
			if(inventory.isNullFabricante()){

				// Null inventory columns become empty strings, and the manufacturer description is
				// always sent empty.
				dataDG.setCod_manufacturer("");

			} else {

				dataDG.setCod_manufacturer(inventory.getFabricante());

			}

			//4.2.1 descripcion fabricante
			dataDG.setDes_manufacturer("");

			//7.ubicacion especial
			if(inventory.isNullCodUbicacionEspecial()){

				dataDG.setEspecial_pos("");

			} else {

				dataDG.setEspecial_pos(inventory.getCodUbicacionEspecial());

			}

			//8.codigo de barras
			if(inventory.isNullCodBarras()){

				dataDG.setCod_bars("");

			} else {

				dataDG.setCod_bars(inventory.getCodBarras());

			}

			//9.posicion
			if(inventory.isNullSituacion()){

				dataDG.setPosition("");

			} else {

				dataDG.setPosition(inventory.getSituacion());

			}

		} else {

			// When no element is found by code or by item, the request fails with OPEN_BDI_6 and
			// the functional code.
			Object[] errores = {"COD FUNCIONAL: " + szCodFuntional};
			throw new CenBusinessRuleException(100, _OPEN_BDI_6,
					((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_6, errores));

		}

		return;
	}

	/**
	 * Actualiza el codigo de inventario en las tablas de valores de ficha y de caracteristicas.
	 * 
	 * @param header cabecera de la peticion
	 * @param idSecuencialInventario identificador del inventario
	 * @param codInventario nuevo codigo de inventario
	 * @throws CenBusinessRuleException error producido en el proceso
	 */
	private static void actualizarTablas(CenRqHeaderData header, long idSecuencialInventario, String codInventario)
			throws CenBusinessRuleException {
		// Rewrites the inventory code on every CENBDE_VALOR_FICHA row and every
		// CENBDE_VALOR_CARAC_TIPO row of this inventory id, stamping user and time. Each table has
		// its own try block, so the first table is fully updated before the second is read.
		CenbdeValorFicha valorFicha = new CenbdeValorFicha();
		Vector vValorFicha = null;

		CenbdeValorCaracTipo valorCaractTipo = new CenbdeValorCaracTipo();
		Vector vValorCaractTipo = null;
		try {

			vValorFicha = CenbdeValorFicha.search(header.getConn(),
					"ID_SECUENCIAL_INVENTARIO = " + idSecuencialInventario, null);

			if ((vValorFicha != null) && (!vValorFicha.isEmpty())) {

				for(int i = 0; i < vValorFicha.size(); i++) {

					valorFicha = (CenbdeValorFicha)vValorFicha.get(i);
					valorFicha.setCodInventario(codInventario);

					valorFicha.setFecHorActExtended(new java.sql.Date(System
							.currentTimeMillis()));
					valorFicha.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
					valorFicha.update(header.getConn());

				}

			}

		} catch (SQLException e) {

			Object[] concepEmpty={"CENBDE_VALOR_FICHA"};
			String errMsg=getMessage(header.getErrBundle(),_CEN_ERR_DATABASE,concepEmpty);
			// A database error on the first table is wrapped without its stack trace; the other
			// three cases keep it.
			throw new CenBusinessRuleException (100,_OPEN_BDI_5,errMsg);

		} catch (GcgcCorruptedRegisterException e) {

			Object[] concepEmpty={"CENBDE_VALOR_FICHA"};
			String errMsg=getMessage(header.getErrBundle(),_CEN_ERR_REG_MOD,concepEmpty);
			throw new CenBusinessRuleException (100,_OPEN_BDI_5,errMsg,
					Exception_helper.getStackTrace(e));
		}

		//Actualizacion tabla CENBDE_VALOR_CARAC_FICHA
		try {

			vValorCaractTipo = CenbdeValorCaracTipo.search(header.getConn(),
					"ID_SECUENCIAL_INVENTARIO = " + idSecuencialInventario, null);

			if ((vValorCaractTipo != null) && (!vValorCaractTipo.isEmpty())) {

				for(int i = 0; i < vValorCaractTipo.size(); i++) {

					valorCaractTipo = (CenbdeValorCaracTipo) vValorCaractTipo.get(i);
					valorCaractTipo.setCodInventario(codInventario);

					valorCaractTipo.setFecHorActExtended(new java.sql.Date(System
							.currentTimeMillis()));
					valorCaractTipo.setCodUsuarioAct(String.valueOf(header.getUser()
							.getId()));
					valorCaractTipo.update(header.getConn());

				}

			}

		} catch (SQLException e) {

			Object[] concepEmpty={"CENBDE_VALOR_CARAC_FICHA"};
			String errMsg=getMessage(header.getErrBundle(),_CEN_ERR_DATABASE,concepEmpty);
			throw new CenBusinessRuleException (100,_OPEN_BDI_5,errMsg,
					Exception_helper.getStackTrace(e));
		} catch (GcgcCorruptedRegisterException e) {

			Object[] concepEmpty={"CENBDE_VALOR_CARAC_FICHA"};
			String errMsg=getMessage(header.getErrBundle(),_CEN_ERR_REG_MOD,concepEmpty);
			throw new CenBusinessRuleException (100,_OPEN_BDI_5,errMsg,
					Exception_helper.getStackTrace(e));
		}

	}

	/**
	 * Resolves the element type for the request's entity type, creating a type and mapping when
	 * the entity is unmapped. The result goes into dataDG when a type is determined and always
	 * into equipo, which later steps read.
	 */
	private static CenBdiInventoryData._DataGeneral existTypeElementOpenBdi(CenRqHeaderData header, CenBdiEquipmentElementsData equipo,
			CenBdiInventoryData._DataGeneral dataDG, CenBdiInterfasesOpenBdiInfo info)
					throws CenBusinessRuleException, SQLException {

		//relacion Tipo elementos
		CenbdeTipoElemento nuevoTipoElemento = null;
		CenbdeRelTipoElemento tipoElementoOpenBDI = null;
		CenbdeRelTipoElemento nuevaRelTipoElemento = null;
		String codTipoElemento = null;
		String nomTipoElemento = null;
		String codTipoEntidad = null;
		String nomTipoEntidad = null;
		HashMap hTiposElementosExistentes = new HashMap();

		codTipoElemento = equipo.getCodTipoEntidad();
		nomTipoElemento = equipo.getNomTipoEntidad();

		// All element types are loaded into a code-to-name map so new codes can be tested without
		// further queries.
		Vector vTiposElementos = CenbdeTipoElemento.search(header.getConn(), null, null);
		if(!vTiposElementos.isEmpty()){

			for(int i = 0; i < vTiposElementos.size(); i++){

				CenbdeTipoElemento tipoElementoVector = (CenbdeTipoElemento)vTiposElementos.get(i);
				String strTipoElementoVector = tipoElementoVector.getCodTipoElemento();
				String strNomTipoElementoVector = tipoElementoVector.getNomTipoElemento();
				hTiposElementosExistentes.put(strTipoElementoVector,strNomTipoElementoVector);

			}

		}

		try {

			tipoElementoOpenBDI = getRelationFromTypeEntity(header, codTipoElemento, equipo.getSystem());
			if(tipoElementoOpenBDI != null) {
				//ya existe el tipo de elemento y su relacion en la BD asi que cogemos ambos datos
				codTipoElemento = tipoElementoOpenBDI.getCodTipoElemento();
				nomTipoElemento = tipoElementoOpenBDI.getNomTipoElemento();
				dataDG.setType_element(codTipoElemento);

			} else {

				Object[] arg = {codTipoElemento};
				if(info != null) {

					info.addInfo(header, equipo, "OPEN_BDI_INFO_EntityNoRegistered", arg);

				}
				//si ya existe un tipo de elemento con ese nombre se rechaza
				if(existeNameTypeElement(header.getConn(), nomTipoElemento, header.getErrBundle())) {

					Object[] concepEmpty = {"NOM_TIPO_ELEMENTO: " + nomTipoElemento};
					throw new CenBusinessRuleException(100,_OPEN_BDI_YA_EXISTE,
							((CenBdiResourceBundle)header.getErrBundle())
							.getString(_OPEN_BDI_YA_EXISTE, concepEmpty));

				} else {

					//La entidad no tiene equivalencia.
					//en todo caso hay que dar de alta un tipo de elemento asi como una relacion
					codTipoEntidad = codTipoElemento;
					nomTipoEntidad = nomTipoElemento;
					//Si el cod_tipo_elemento es mayor de 3 digitos se obtiene un codigo de la secuencia
					if(codTipoElemento.length() > 3) {

						do {

							String sentenciaSQL = "SELECT CENBDE_SEQ_TIPO_ELEM_OPEN_BDI.NEXTVAL FROM DUAL";
							ArrayList lstEltos = DynamicQueryObject.executeTempSentence(header.getConn(), sentenciaSQL, false);
							RegOutBD reg = (RegOutBD)lstEltos.get(0);
							String sentenciaFinal = reg.getString();
							codTipoElemento = sentenciaFinal;

						} while(hTiposElementosExistentes.containsKey(codTipoElemento));

					}

					//Si tenemos 3 digitos comprobamos si existe el codigo en tipo_elemento, si no existe lo insertamos.
					if(codTipoElemento.length() <= 3 && !hTiposElementosExistentes.containsKey(codTipoElemento)) {

						// The type and mapping are inserted only when the final code has at most
						// three characters and is unused; otherwise no rows are written here.
						dataDG.setType_element(codTipoElemento);
						nuevoTipoElemento = new CenbdeTipoElemento();
						nuevoTipoElemento.setCodTipoElemento(codTipoElemento);
						nuevoTipoElemento.setNomTipoElemento(nomTipoElemento);
						nuevoTipoElemento.setLevantable(true);
						nuevoTipoElemento.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
						nuevoTipoElemento.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
						nuevoTipoElemento.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
						nuevoTipoElemento.setGExterno(true);
						nuevoTipoElemento.insert(header.getConn());

						// creamos la relacion entre ambos tipo elementos
						nuevaRelTipoElemento = new CenbdeRelTipoElemento();
						nuevaRelTipoElemento.setCodTipoEntidad(codTipoEntidad);
						nuevaRelTipoElemento.setNomTipoEntidad(nomTipoEntidad);
						nuevaRelTipoElemento.setCodTipoElemento(codTipoElemento);
						nuevaRelTipoElemento.setNomTipoElemento(nomTipoElemento);
						nuevaRelTipoElemento.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
						nuevaRelTipoElemento.setFecHorCreacionExtended(new java.sql.Date(System.currentTimeMillis()));
						nuevaRelTipoElemento.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
						nuevaRelTipoElemento.setProgramaAct(CenBdiInterfasesOpenBdiHelper.class.getName());
						nuevaRelTipoElemento.setCodSistema(equipo.getSystem());
						nuevaRelTipoElemento.insert(header.getConn());

						Object[] arg2 = {codTipoEntidad, codTipoElemento};
						if(info != null) {

							info.addInfo(header, equipo, "OPEN_BDI_INFO_EntityRelation", arg2);

						}

					}

				}

			}

			//se insertan los valores para futuros usos
			equipo.setCodTipoElemento(codTipoElemento);
			// equipo receives the resolved code and name even when nothing was inserted;
			// createRelationshipChild and the builders read them from there.
			equipo.setNomTipoElemento(nomTipoElemento);

			return  dataDG;

		} catch (SQLException e) {

			Object[] concepEmpty = {e.getMessage()};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		} catch (CenDynamicQueryTooManyRowsException e) {
			//Dynamic Queries
			Object[] concepEmpty = {e.getMessage()};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		} catch (CenDynamicQueryTimeOutException e) {
			//Dynamic Queries
			Object[] concepEmpty = {e.getMessage()};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		} catch (CenDynamicQueryNoDataFoundException e) {
			//Dynamic Queries
			Object[] concepEmpty = {e.getMessage()};
			String errMsg = getMessage(header.getErrBundle(), _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

	}

	/**
	 * Tells whether any element type, in any system, already has this name. Search errors are
	 * reported against CENBDE_ELEMENTOS.
	 */
	private static boolean existeNameTypeElement(Connection conn, String strNomTipo, ResourceBundle bundle) throws CenBusinessRuleException {

		boolean exist = false;
		Vector vElementos = null;
		StringBuffer sbWhere = new StringBuffer();
		sbWhere.append("NOM_TIPO_ELEMENTO='");
		sbWhere.append(escape(strNomTipo));
		sbWhere.append("' ");

		try {

			vElementos = CenbdeTipoElemento.search(conn, sbWhere.toString(), null);
			if ((vElementos!=null) && (!vElementos.isEmpty())){

				exist=true;

			}

        } catch (SQLException e) {

			Object[] concepEmpty = {_CENBDE_ELEMENTOS_TABLE};
			String errMsg = getMessage(bundle, _CEN_ERR_DATABASE, concepEmpty);
			throw new CenBusinessRuleException (100, _OPEN_BDI_5, errMsg, Exception_helper.getStackTrace(e));

		}

		vElementos = null;
		return exist;

	}

	/**
	 * External modification requires the element's type to exist with a non-zero MExterno flag. A
	 * refusal adds OPEN_BDI_INFO_CantModifCauseTElem with the type name, or an empty name when the
	 * type is missing.
	 */
	private static boolean allowModifyElement(CenRqHeaderData header, CenbdeElementos element, CenBdiEquipmentElementsData equipo,
			CenBdiInterfasesOpenBdiInfo info) throws SQLException {

		CenbdeTipoElemento telement = null;
		boolean bAllowModify = false;

		telement = CenbdeTipoElemento.read(header.getConn(), element.getCodTipoElemento());
		bAllowModify = telement != null && telement.getMExterno() != 0;

		if(!bAllowModify) {

			Object[] arg = {(telement != null ? telement.getNomTipoElemento() : "")};
			info.addInfo(header, equipo, "OPEN_BDI_INFO_CantModifCauseTElem", arg);

		}

		return bAllowModify;

	}

	/**
	 * A type change needs the element's level to be above BDI_INTERFAZ_ALLOW_CHANGE_TYPE, which
	 * defaults to -1 so that every non-negative level passes. It also needs a current type that is
	 * missing or has MExterno equal to 1. Example: with threshold 2, level 2 is refused and level
	 * 3 goes on to the type test. Each refusal adds its own info message.
	 */
	private static boolean allowModifyTypeElement(CenRqHeaderData header, CenbdeElementos element, CenBdiEquipmentElementsData equipo,
			CenBdiInterfasesOpenBdiInfo info) throws SQLException {

		int paramLevel = -1;
		boolean bCanModifyType = false;

		try {

			paramLevel = Integer.parseInt(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_ALLOW_CHANGE_TYPE"));

		} catch (NumberFormatException e) {

			paramLevel = -1;

		}

		bCanModifyType = element.getNumNivel() > paramLevel;

		if(!bCanModifyType) {

			Object[] arg = {element.getNumNivel()};
			info.addInfo(header, equipo, "OPEN_BDI_INFO_CantModifElemTypeCauseLevel", arg);

		} else {
			//En caso de comprobar exitosamente los niveles se debera comprobar tambien el tipo de elemento

			CenbdeTipoElemento pTipoElem = CenbdeTipoElemento.read(header.getConn(), element.getCodTipoElemento());
			bCanModifyType = (pTipoElem == null || pTipoElem.getMExterno() == 1);

			if(!bCanModifyType) {

				Object[] arg = {element.getCodTipoElemento()};
				info.addInfo(header, equipo, "OPEN_BDI_INFO_CantModifElemTypeCauseType", arg);

			}

		}

		return bCanModifyType;

	}

	/**
	 * Returns the element type row mapped from the request's entity type for its system, or null
	 * when there is no mapping or no type row.
	 */
	public static CenbdeTipoElemento existsTipoElemento(CenRqHeaderData header, CenBdiEquipmentElementsData equipo)
			throws SQLException {

		CenbdeTipoElemento tipoElemento = null;
		CenbdeRelTipoElemento relTipoElemento = null;
		Vector vTipoElementos = null;
		StringBuffer sbWhere = null;

		relTipoElemento = getRelationFromTypeEntity(header, equipo.getCodTipoEntidad(), equipo.getSystem());
		if(relTipoElemento != null) {

			sbWhere = new StringBuffer();
			sbWhere.append("COD_TIPO_ELEMENTO='");
			sbWhere.append(escape(relTipoElemento.getCodTipoElemento()));
			sbWhere.append("' ");
			vTipoElementos = CenbdeTipoElemento.search(header.getConn(), sbWhere.toString(), null);

			if((vTipoElementos != null) && (!vTipoElementos.isEmpty())){

				tipoElemento = new CenbdeTipoElemento();
				tipoElemento = (CenbdeTipoElemento)vTipoElementos.get(0);

			}

		}

		return tipoElemento;

	}

	/**
	 * True only when BDI_INTERFAZ_MULTI_SYSTEM equals 1.
	 */
	public static boolean isMultiSystemEnabled() {

		return "1".equals(CenBdiShared.getCteValueWithOutException("BDI_INTERFAZ_MULTI_SYSTEM") );

	}

	/**
	 * Finds the mapping for an entity type, preferring the row of the given system over DEFAULT.
	 * The loop stops at the first system match; without one, the last row examined is returned.
	 * Example: rows DEFAULT and SYS1 with system SYS1 give SYS1; only a DEFAULT row gives DEFAULT;
	 * no rows give null.
	 */
	private static CenbdeRelTipoElemento getRelationFromTypeEntity(CenRqHeaderData header, String sCodTypeEntity, String sSystem) throws SQLException {

		CenbdeRelTipoElemento pRelTipoElem = null;
		List<CenbdeRelTipoElemento> lstRelTipoElem = null;
		StringBuffer sbWhere = new StringBuffer(100);

		sbWhere.append("COD_TIPO_ENTIDAD='");
		sbWhere.append(escape(sCodTypeEntity));
		sbWhere.append("' AND (COD_SISTEMA = '");
		sbWhere.append(escape(sSystem));
		sbWhere.append("' OR COD_SISTEMA ='");
		sbWhere.append("DEFAULT");
		sbWhere.append("')");
		lstRelTipoElem = CenbdeRelTipoElemento.search(header.getConn(), sbWhere.toString(), null);
		boolean bFound = false;

		for(int i = 0; i < lstRelTipoElem.size() && !bFound; i++) {

			pRelTipoElem = lstRelTipoElem.get(i);
			bFound = pRelTipoElem.getCodSistema().equals(sSystem);

		}

		return pRelTipoElem;

	}

	/**
	 * Same preference rule as getRelationFromTypeEntity, but the mapping is searched by element
	 * type code instead of entity type.
	 */
	private static CenbdeRelTipoElemento getRelationFromTypeElem(CenRqHeaderData header, String sCodTypeElem, String sSystem) throws SQLException {

		CenbdeRelTipoElemento pRelTipoElem = null;
		List<CenbdeRelTipoElemento> lstRelTipoElem = null;
		StringBuffer sbWhere = new StringBuffer(100);

		sbWhere.append("COD_TIPO_ELEMENTO='");
		sbWhere.append(escape(sCodTypeElem));
		sbWhere.append("' AND (COD_SISTEMA = '");
		sbWhere.append(escape(sSystem));
		sbWhere.append("' OR COD_SISTEMA ='");
		sbWhere.append("DEFAULT");
		sbWhere.append("')");
		lstRelTipoElem = CenbdeRelTipoElemento.search(header.getConn(), sbWhere.toString(), null);
		boolean bFound = false;

		for(int i = 0; i < lstRelTipoElem.size() && !bFound; i++) {

			pRelTipoElem = lstRelTipoElem.get(i);
			bFound = pRelTipoElem.getCodSistema().equals(sSystem);

		}

		return pRelTipoElem;

	}

	/**
	 * Maps an entity type to an element type code through the mapping; returns null when there is
	 * none.
	 */
	public static String getCodTypeElemFromCodTypeEntity(
			CenRqHeaderData header, String sCodTypeEntity, String sSystem) throws SQLException{

		CenbdeRelTipoElemento pRelTipoElemento = null;
		String sCodTypeElem = null;
		pRelTipoElemento = getRelationFromTypeEntity(header, sCodTypeEntity, sSystem);

		if(pRelTipoElemento != null) {

			sCodTypeElem = pRelTipoElemento.getCodTipoElemento();

		}

		return sCodTypeElem;

	}

    /**
     * Maps an element type code back to its entity type code; returns null when there is no
     * mapping.
     */
    public static String getCodTypeEntityFromCodTypeElem(CenRqHeaderData header, String sCodTypeElem, String sSystem)
            throws SQLException {

        CenbdeRelTipoElemento pRelTipoElemento = null;
        String sCodTypeEntity = null;
        pRelTipoElemento = getRelationFromTypeElem(header, sCodTypeElem, sSystem);

        if(pRelTipoElemento != null) {

            sCodTypeEntity = pRelTipoElemento.getCodTipoEntidad();

        }

        return sCodTypeEntity;

    }

	/**
	 * Throws when the level the element would have is not above the configured threshold. For
	 * actions A and M the level is the parent's plus one; for other actions it is the element's
	 * own. No matching row means no check. Example: with threshold 2, a parent at 2 gives 3 and is
	 * allowed, while a parent at 1 gives 2 and is refused.
	 */
	public static boolean checkElementLevel(CenRqHeaderData header, CenBdiEquipmentElementsData equipo)
			throws SQLException, CenBusinessRuleException {
		//Do not allow creating elements which level is higher than the threshold established
		//as configuration parameter (<0 or not set for not applying that rule)
		int paramLevel = -1;
		long numNivel = -1;
		boolean bCanModify = true;
		StringBuffer sbWhere = new StringBuffer();
		CenbdeElementos elementos = null;
		Vector vElementos = null;

		//If configuration is not set or not valid still minus one level
		try {

			// A missing or non-numeric threshold leaves -1, so every non-negative level passes.
			paramLevel = Integer.parseInt(CenBdiShared.getBdiInterfazCheckLevel());

		} catch (NumberFormatException e) {

			paramLevel = -1;

		}

		sbWhere.append("COD_FUNCIONAL").append(" = '");

		if("A".equals(equipo.getAccion()) || "M".equals(equipo.getAccion())) {

			sbWhere.append(escape(equipo.getCodFuncionalPadre()));

		} else {

			sbWhere.append(escape(equipo.getCodFuncional()));

		}

		sbWhere.append("' AND ").append("ID_SECUENCIAL_EMPRESA").append(" = ").append(equipo.getIdEmpresa());
		vElementos = CenbdeElementos.search(header.getConn(), sbWhere.toString(), null);

		//it makes no sense an alta or a modification of an element which parent node does not exists
		if(vElementos != null && !vElementos.isEmpty()) {

			elementos = new CenbdeElementos();
			elementos = (CenbdeElementos)vElementos.get(0);

			if("A".equals(equipo.getAccion()) || "M".equals(equipo.getAccion())) {

				numNivel = elementos.getNumNivel() + 1;

			} else {

				numNivel = elementos.getNumNivel();

			}

			bCanModify = numNivel > paramLevel;

		}

		if(!bCanModify) {

			Object[] concep = {numNivel};
			throw new CenBusinessRuleException(100,_OPEN_BDI_INFO_CantModifCauseLevel,
					((CenBdiResourceBundle)header.getErrBundle()).getString(_OPEN_BDI_INFO_CantModifCauseLevel, concep));

		}

		return bCanModify;

	}

}
