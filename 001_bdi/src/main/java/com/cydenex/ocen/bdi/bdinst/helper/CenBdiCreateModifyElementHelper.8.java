package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.bdinst.servlets.IInventoryRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSincroVirtualTree;
import com.cydenex.ocen.bdi.persistence.CenBdiInventoryData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper for creating and modifying functional elements and inventories, and for
 * converting request objects into the inventory data model.
 */
public class CenBdiCreateModifyElementHelper {

	/**
	 * Every creation and update timestamp written in this class comes from this one static field,
	 * so both stamps of a new row hold the same value.
	 */
	private static Date fec_hor_act=null;

	/**
	* Search the state for activate the hueco functional. If dont exists code a error message is showing
	* @param header
	* @throws SQLException
	* @throws BusinessRuleException
	*/
	private static CenbdtRelacionesEstados searchActiveHFStatus(CenRqHeaderData header) throws SQLException,BusinessRuleException{
		CenbdtRelacionesEstados retval = null;
		String WHERE = "ACCION = 'ACTIVAR HUECO'";
		Vector v_states_funtional_activate = CenbdtRelacionesEstados.search(header.getConn(),WHERE,null);
		// Only the first matching relation row is used. If none is found, the method throws with
		// the WHERE text as the message argument.
		if(!v_states_funtional_activate.isEmpty()) {
			retval = (CenbdtRelacionesEstados) v_states_funtional_activate.elementAt(0);
		}else {
			Object[] errors={WHERE};
			String msg = getMessage(header.getErrBundle(),"RegisterNotFound",errors);
			throw new BusinessRuleException(msg,100);
		}
		return retval;
	}

	/**
	* Activate the functional element with the inventory associate.In this method the inventory and the functional are activate.
	* To activate the inventory and the functional we need the status to change to each one.
	* @param header
	* @param data
	* @param Active_Inv_status
	* @param Active_Func_status
	* @param id_inventory
	* @return long
	* @throws BusinessRuleException
	* @throws SQLException
	* @throws GcgcCorruptedRegisterException
	* @throws InvalidResult
	* @throws InvalidRequest
	*/
	private static long updateHF(CenRqHeaderData header,CenBdiInventoryData data, CenbdtRelacionesEstados Active_Inv_status, CenbdtRelacionesEstados Active_Func_status,long id_inventory) throws BusinessRuleException,SQLException,GcgcCorruptedRegisterException, InvalidResult, InvalidRequest {
		CenBdiInventoryData._DataGeneral dg = data.get_dataGeneral();
		String where = null;
		Connection conn = header.getConn();
		Vector lstElementos = null;
		CenbdeElementos elem;
	    where = "ID_SECUENCIAL_EMPRESA = " +  toNumericLiteral(dg.getCod_company()) +  " AND COD_FUNCIONAL = '" + (dg.getCod_funcional() == null ? null : dg.getCod_funcional().replace("'", "''")) + "'";
	    lstElementos = CenbdeElementos.search( conn, where, null );
	    if( lstElementos.isEmpty() ) {
	    	Object[] registerNotFound_arg = { where };
			throw new BusinessRuleException( ((CenBdiResourceBundle )header.getErrBundle()).getString( "RegisterNotFound", registerNotFound_arg ),100);
	    }
	    // Only the first matching element is updated when several share the code.
	    elem = (CenbdeElementos)lstElementos.elementAt( 0 );
	    elem.setCodEstadoActivo( Active_Func_status.getValorActivo());
	    elem.setCodEstadoDisponible( Active_Func_status.getValorLevantadoDisponible() );
	    elem.setCodEstadoBorrado( Active_Func_status.getValorBorrado() );
	    elem.setIdSecuencialInventario( id_inventory );
	    elem.setCodTipoElemento(dg.getType_element());
	    elem.setFecHorActExtended( fec_hor_act );
	    // The user id is stored as its decimal text.
	    elem.setCodUsuarioAct( Long.valueOf(header.getUser().getId()).toString() );
	    elem.update( conn );
	    /* Mirar el Historico */
		String loginUser = CenBdiActivateDeactivateHelper.getLoginUser(header.getUser(), header.getErrBundle(), conn, header.getProfile().getId(), header.getCountry().getCountryCode(), header.getLanguage().getLanguageCode());
		// The history entry is written after the update, using the functional state code from the
		// same relation row.
		CenBdiActivateDeactivateHelper.updateHistoryElement(conn,header.getUser(),loginUser,Active_Func_status.getCodEstado(),dg.getCod_inventory(),"","",elem, header.getErrBundle());
	    return elem.getIdSecuencialElementos();
	}

	/**
	* Create and activate a hueco Functional
	* @throws BusinessRuleException
	* @throws SQLException
	* @throws GcgcCorruptedRegisterException
	*/
	private static long insertHF(CenRqHeaderData header,CenBdiInventoryData data, CenbdtRelacionesEstados Active_Inv_status, CenbdtRelacionesEstados Active_Func_status, long id_inventory) throws BusinessRuleException,SQLException,GcgcCorruptedRegisterException{
		Connection conn = header.getConn();
		CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
		CenbdeElementos element = new CenbdeElementos();
		Vector lstInventory = null;
		CenbdeInventario invent = null;
		CenBdiInventoryData._DataGeneral dg = data.get_dataGeneral();
		String errMsg=null;
		String where;
		// This check runs before any row is read or written, so a rejected parent leaves the
		// database unchanged.
		CenBdiSincroVirtualTree.checkVirtualElementChildCreation(header, dg.getFuntional_parent());

		/* Comprobar que no exite otro funcional con el mismo codigo igual */
		boolean duplicated_code = validateCodeFunctional(conn,dg.getCod_company(),dg.getCod_funcional(),bundle);
		if(duplicated_code){
			errMsg = bundle.getString("CodFunExist");
			throw new BusinessRuleException(errMsg,100);
		}
		// Type "1" links the inventory id passed in, and type "2" looks the inventory up by
		// company and code and activates it. Any other type inserts the element with no inventory
		// link.
		if(dg.getType().trim().equals("1")) {
			element.setIdSecuencialInventario(id_inventory);

		}else if(dg.getType().trim().equals("2")) {
			/* Recuperar al inventario de la base de datos */
			where = "ID_SECUENCIAL_EMPRESA = " +  toNumericLiteral(dg.getCod_company()) +  " AND COD_INVENTARIO = '" + (dg.getCod_inventory() == null ? null : dg.getCod_inventory().replace("'", "''")) + "'";
			lstInventory = CenbdeInventario.search( conn, where, null );
			if( lstInventory.isEmpty() ) {
		    	Object[] errores = { "COD INVENTARIO: " + dg.getCod_inventory() } ;
				errMsg = MessageFormat.format(bundle.getString("RegisterNotFound"),errores);
				throw new BusinessRuleException(errMsg,100);
		    }
			invent = (CenbdeInventario)lstInventory.elementAt( 0 );
			// The element is linked to the inventory, and the inventory switched to the active
			// states, only when validateInventory returns true. Otherwise the element is inserted
			// with no inventory id.
			if(validateInventory(conn,invent,dg.getType_element(),bundle)) {
			    element.setIdSecuencialInventario( invent.getIdSecuencialInventario() );
			    invent.setCodEstadoActivo( Active_Inv_status.getValorActivo());
			    invent.setCodEstadoLevantado( Active_Inv_status.getValorLevantadoDisponible() );
			    invent.setCodEstadoBorrado( Active_Inv_status.getValorBorrado() );
			    // Activation clears the special location to an empty string.
			    invent.setCodUbicacionEspecial("");
			    invent.setFecHorActExtended(fec_hor_act );
			    invent.setCodUsuarioAct( Long.valueOf(header.getUser().getId()).toString() );
				invent.update( conn );
			}
		}

		/* Inserta el elemento */
		element.setIdSecuencialEmpresa(new Long(dg.getCod_company()));
		element.setCodFuncional(dg.getCod_funcional());
		if( dg.getName_funcional() == null || dg.getName_funcional().equals("") ) {
			Object[] errores = {"NAME_FUNTIONAL"};
	    	errMsg = MessageFormat.format(bundle.getString("ConceptIsEmptyInRequestXML"), errores);
			throw new BusinessRuleException(errMsg,100);
		}else {
			/* Mirar si no esta repetido */
			if(validateNameFunctional(conn,dg.getCod_company(),dg.getFuntional_parent(),dg.getName_funcional(),bundle) && !data.getCheckNameFunc()) {
				Object[] errores = {dg.getName_funcional()};
	    		errMsg = MessageFormat.format(bundle.getString("NameFunExist"), errores);
				throw new BusinessRuleException(errMsg,100);
			}
			element.setNomFuncional(dg.getName_funcional());
		}
		element.setCodTipoElemento(dg.getType_element());
		// The new element sits one level below the given level, so level "3" stores 4. An empty
		// level leaves the level unset.
		if(!dg.getLevel().equals(""))
			element.setNumNivel(Long.valueOf(dg.getLevel())+1);
		element.setItemF(dg.getItem_f());
		element.setCodFuncionalPadre(dg.getFuntional_parent());
		element.setCodEstadoActivo( Active_Func_status.getValorActivo());
		element.setCodEstadoDisponible( Active_Func_status.getValorLevantadoDisponible() );
		element.setCodEstadoBorrado( Active_Func_status.getValorBorrado() );
		element.setFecHorCreacionExtended( fec_hor_act );
		element.setFecHorActExtended(  fec_hor_act );
		element.setCodUsuarioAct( Long.valueOf(header.getUser().getId()).toString() );
		// newId must run before insert, because the virtual tree sync and the history entry
		// afterwards both use the id it assigns.
		element.newId( conn );
		element.insert( conn );
		// Sync runs after insert so the virtual tree receives the stored element with its id.
		CenBdiSincroVirtualTree.sincroCreation(header, element);

		//Introducir el Historico
		CenBdiElementHistoricalHelper.insertHistorical(header, "A", element.getIdSecuencialElementos(), header.getUser().getId(), new Timestamp( fec_hor_act.getTime() ), null);
	    return element.getIdSecuencialElementos();
	}

	/**
	* Insert a inventory with the given activation status. Check the code and name inventory
	* @param header
	* @param data
	 * @param states_Inventory_Activate
	* @return the id of the new inventory
	* @throws SQLException
	* @throws BusinessRuleException
	*/
	private static long insertInventory(CenRqHeaderData header,CenBdiInventoryData data, CenbdtRelacionesEstados states_Inventory_Activate) throws SQLException, BusinessRuleException {

		Connection conn = header.getConn();
		CenBdiResourceBundle bundle = (CenBdiResourceBundle)header.getErrBundle();
		String cod_company = null,cod_inventory = null;
		String errMsg;
		boolean duplicated_code = false;	// indica si hay otro inventario con el mismo codigo
		CenbdeInventario pCenbdeInventario = new CenbdeInventario();
		CenBdiInventoryData._DataGeneral dg = data.get_dataGeneral();
		cod_company = dg.getCod_company();
		cod_inventory = dg.getCod_inventory();

		/* Check code of inventory */
		if (CenBdiShared.getBdiActivateMultisap())
			duplicated_code = validateCodeInventoryIdSap(header.getConn(), dg.getIdSap(), cod_inventory, header.getErrBundle());
		else
			duplicated_code = validateCodeInventory(header.getConn(), cod_company, cod_inventory, header.getErrBundle());

		if (duplicated_code){
			throw new BusinessRuleException(bundle.getString("CodInvExist"),100);
		}

		// A non-numeric company code throws NumberFormatException here.
		pCenbdeInventario.setIdSecuencialEmpresa(Long.valueOf(cod_company));
		pCenbdeInventario.setCodInventario(cod_inventory);

		/* Check name of inventory */
		if( dg.getName_inventory() == null || dg.getName_inventory().equals("") ){
			Object[] concep_empty = { "NAME_INVENTORY" };	// empty concept
			errMsg = getMessage( bundle, "ConceptIsEmptyInRequestXML", concep_empty );
			throw new BusinessRuleException( errMsg,100 );
		}else{
			boolean duplicated_name = validateNameInventory(conn, cod_company, dg.getFuntional_parent(), dg.getName_inventory(), bundle);
			// A duplicate inventory name under the same parent is rejected only when
			// getCheckNomInven is false; true lets the duplicate through.
			if(duplicated_name && !data.getCheckNomInven()) {
				Object[] concep_repeat = { dg.getName_inventory() };
				errMsg = getMessage(bundle, "NameInvExist", concep_repeat );
				throw new BusinessRuleException(errMsg, 100);
			}
			pCenbdeInventario.setNomInventario(dg.getName_inventory());
		}

		pCenbdeInventario.setItem(dg.getItem());
		pCenbdeInventario.setCodTipoElemento(dg.getType_element());
		pCenbdeInventario.setFabricante(dg.getCod_manufacturer());
		pCenbdeInventario.setMarca(dg.getMark());
		pCenbdeInventario.setModelo(dg.getModel());
		pCenbdeInventario.setNumSerie(dg.getNum_serie());

		// Date.valueOf needs year-month-day text separated by hyphens and throws
		// IllegalArgumentException otherwise. A null or empty date leaves the field unset.
		if( dg.getDate_service() != null && !"".equals(dg.getDate_service())){
			pCenbdeInventario.setFecPuestaServicio(Date.valueOf(dg.getDate_service()));
		}
		if( dg.getDate_manufacture() != null && !"".equals(dg.getDate_manufacture()))
			pCenbdeInventario.setFecFabricacion(Date.valueOf(dg.getDate_manufacture()));
		pCenbdeInventario.setCodClaseElemento(dg.getClass_element());
		pCenbdeInventario.setCodBarras(dg.getCod_bars());
		pCenbdeInventario.setSituacion(dg.getPosition());
		pCenbdeInventario.setObservaciones(dg.getObservations());
		pCenbdeInventario.setCodUbicacionEspecial(dg.getEspecial_pos());
		pCenbdeInventario.setCodEstadoActivo(states_Inventory_Activate.getValorActivo());
		pCenbdeInventario.setCodEstadoLevantado(states_Inventory_Activate.getValorLevantadoDisponible());
		pCenbdeInventario.setCodEstadoBorrado(states_Inventory_Activate.getValorBorrado());
		// The SAP id is stored only in multi-SAP mode and only when it is neither empty nor "-1".
		// Any other non-numeric text makes parseLong throw.
		if(CenBdiShared.getBdiActivateMultisap() && dg.getIdSap()!=null && !dg.getIdSap().equals("") && !dg.getIdSap().equals("-1"))
			pCenbdeInventario.setIdSap(Long.parseLong(dg.getIdSap()));
		pCenbdeInventario.setFecHorCreacionExtended(fec_hor_act);
		pCenbdeInventario.setFecHorActExtended(fec_hor_act);
		pCenbdeInventario.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
		pCenbdeInventario.newId(conn);
		pCenbdeInventario.insert(conn);
		// The new id is written back into the request data as text so later steps reading data see
		// the inventory just created.
		dg.setId_inventory(String.valueOf(pCenbdeInventario.getIdSecuencialInventario()));
		return pCenbdeInventario.getIdSecuencialInventario();
	}

    /**
     * Convierte los datos de la consulta en un objeto del tipo CenBdiInventoryData
     * @param request consulta.
     * @return objeto CenBdiInventoryData con los datos correspondiente de la consulta request.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static CenBdiInventoryData setRequest2Data( IInventoryRequest request ) throws InvalidRequest {
      CenBdiInventoryData._DataGeneral		dg = null;
      CenBdiInventoryData._DataTechnical	dt = null;
      CenBdiInventoryData._List				list = null;
      CenBdiInventoryData					retval = null;

  	// The parts are inner classes, so they must be created through this instance before being
  	// filled and attached.
  	retval = new CenBdiInventoryData();
  	dg = retval.new _DataGeneral();
  	dt = retval.new _DataTechnical();
  	list = retval.new _List();

      setRequestDataGeneral2Data(request.getDataGeneral(),dg);
      setRequestDataTechnical2Data(request.getDataTechnical(),dt);
        setRequestDataSpecific2Data(request.getList(),list);

  	retval.set_dataGeneral( dg );
  	retval.set_dataTechnical( dt );
          retval.set_list(list);

  	return retval;
    }

    /**
     * Convierte los datos generales de la consulta en un objeto del tipo CenBdiInventoryData._DataGeneral
     * @param request_d_g datos generales de una consulta.
     * @param data_d_g objeto CenBdiInventoryData._DataGeneral donde se depositan los datos extraidos.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static void setRequestDataGeneral2Data( IInventoryRequest.DataGeneral request_d_g, CenBdiInventoryData._DataGeneral data_d_g ) throws InvalidRequest {
      data_d_g.setClass_element(request_d_g.getClassElement());
      data_d_g.setCod_bars(request_d_g.getCodBars());
		data_d_g.setCod_company(request_d_g.getCodCompany());
      data_d_g.setCod_funcional(request_d_g.getCodFuntional());
		data_d_g.setCod_inventory(request_d_g.getCodInventory());
      data_d_g.setCod_manufacturer(request_d_g.getCodManufacturer());
      data_d_g.setDate_manufacture(request_d_g.getDateManufacture());
      data_d_g.setDate_service( request_d_g.getDateService());
      data_d_g.setDes_manufacturer(request_d_g.getDesManufacturer());
      data_d_g.setEspecial_pos(request_d_g.getEspecialPos());
      data_d_g.setFuntional_parent(request_d_g.getFuntionalParent());
      data_d_g.setId_funtional(request_d_g.getIdFuntional());
		data_d_g.setId_inventory(request_d_g.getIdInventory());
      data_d_g.setItem(request_d_g.getItem());
      data_d_g.setItem_f(request_d_g.getItemF());
      data_d_g.setLevel(request_d_g.getLevel());
      data_d_g.setMark(request_d_g.getMark());
      data_d_g.setModel(request_d_g.getModel());
        data_d_g.setModify(request_d_g.getModify());
      data_d_g.setName_funcional(request_d_g.getNameFuntional() );
      data_d_g.setName_inventory(request_d_g.getNameInventory());
		data_d_g.setNum_serie(request_d_g.getNumSerie());
      data_d_g.setObservations(request_d_g.getObservations());
		data_d_g.setOptimist_lock_funcional(request_d_g.getOptimistLockFuntional());
		data_d_g.setOptimist_lock_inventory(request_d_g.getOptimistLockInventory());
      data_d_g.setPosition( request_d_g.getPosition());
      data_d_g.setState_active_funtional(request_d_g.getStateActiveFuntional());
		data_d_g.setState_active_inventory(request_d_g.getStateActiveInventory());
      data_d_g.setState_available_funtional(request_d_g.getStateAvailableFuntional());
      data_d_g.setState_delete_funtional(request_d_g.getStateDeleteFuntional());
      data_d_g.setState_delete_inventory(request_d_g.getStateDeleteInventory());
      data_d_g.setState_raised_inventory(request_d_g.getStateRaisedInventory());
      data_d_g.setType(request_d_g.getType());
      data_d_g.setType_element(request_d_g.getTypeElement());
        data_d_g.setCaractObservation(request_d_g.getCaractObservation());
        // An absent or empty SAP id is not copied, so the data keeps whatever it held before.
        if (request_d_g.getIdSap()!= null && !request_d_g.getIdSap().equals(""))
        	data_d_g.setIdSap( request_d_g.getIdSap() );
        // Consolidate is true only when present and exactly "1"; "0", "true", empty or absent all
        // give false.
        if (request_d_g.existsConsolidate() && request_d_g.getConsolidate()!=null && !request_d_g.getConsolidate().equals(""))
           data_d_g.setConsolidate(request_d_g.getConsolidate().equals("1"));
        else
           data_d_g.setConsolidate(false);
    }

    /**
     * Convierte los datos tecnicos de la consulta en un objeto del tipo CenBdiInventoryData._DataTechnical
     * @param d_technical datos tecnicos de una consulta.
     * @param dt objeto CenBdiInventoryData._DataTechnical donde se depositan los datos extraidos.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static void setRequestDataTechnical2Data( IInventoryRequest.DataTechnical d_technical, CenBdiInventoryData._DataTechnical dt ) throws InvalidRequest {
      // The count is read once. A count of zero adds no registers, but the modification date is
      // still copied.
      int SIZE = d_technical.getRegisterCount();
  	CenBdiInventoryData._DataTechnical._RegisterDT	reg = null;

  	dt.setModificationDate(d_technical.getModificationDate());
  	for( int i=0 ; i<SIZE ; i++ ) {
  	    reg = dt.new _RegisterDT();
          setRequestRegister2Data(d_technical.getRegister(i),reg);
          dt.addRegister(reg);
  	}
    }

    /**
     * Convierte los datos del registro en un objeto del tipo CenBdiInventoryData._DataTechnical._RegisterDT
     * @param register registros de datos tecnicos de una consulta xml.
     * @param reg objeto CenBdiInventoryData._DataTechnical._RegisterDT donde se depositan los datos extraidos.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static void setRequestRegister2Data( IInventoryRequest.DataTechnical.Register register, CenBdiInventoryData._DataTechnical._RegisterDT reg ) throws InvalidRequest {
  	  reg.setNom_character(register.getNomCharacter());
        reg.setValue(register.getValue());
    }

    /**
     * Convierte los datos especificos de la consulta en un objeto del tipo CenBdiInventoryData._List
     * @param registers objeto con la listas de todos los datos especificos.
      * @param list objeto CenBdiInventoryData._List donde se depositan los datos extraidos.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static void setRequestDataSpecific2Data( IInventoryRequest.List registers, CenBdiInventoryData._List list ) throws InvalidRequest {
        // Registers are added in request order, from index 0 to count minus 1.
        int VECTOR_SIZE = registers.getRegisterCount();
        CenBdiInventoryData._List._RegisterL	reg = null;
        for( int i=0 ; i<VECTOR_SIZE ; i++ ) {
  	    reg = list.new _RegisterL();
          setRequestRegisterList2Data(registers.getRegister(i),reg);
          list.addRegister(reg);
  	}
    }

    /**
     * Convierte los datos de la lsita del XML en un objeto del tipo CenBdiInventoryData._List._RegisterL
     * @param register fragmento de consulta.
      * @param reg objeto CenBdiInventoryData._List._RegisterL donde se depositan los datos extraidos.
     * @exception InvalidRequest saltar cuando hay error en la consulta.
     */
    public static void setRequestRegisterList2Data( IInventoryRequest.List.Register register, CenBdiInventoryData._List._RegisterL reg ) throws InvalidRequest {
      reg.setDecimal(register.getDecimal());
        reg.setDecode(register.getDecode());
        reg.setDes_character(register.getDesCharacter());
        reg.setNom_character(register.getNomCharacter());
        reg.setNum_character(register.getNumCharacter());
        reg.setObligatory(register.getObligatory());
        reg.setSize(register.getSize());
        reg.setType_character(register.getTypeCharacter());
        reg.setValue(register.getValue());
        reg.setValue_max(register.getValueMax());
        reg.setValue_min(register.getValueMin());
    }

    /**
     * Recupera los mensajes de error de un ResourceBundle y los formatea
     * @param bundle ResourceBundle de donde se recoge el mensaje.
     * @param key key del mensaje que queremos recuperar.
     * @param errors argumentos con los que se formatea el mensaje.
     * @return mensaje formateado.
     */
    private static String getMessage( ResourceBundle bundle, String key, Object[] errors ) {
        // The bundle must be a CenBdiResourceBundle, otherwise the cast throws ClassCastException.
        // The arguments fill {0}, {1} and so on in the message pattern.
        String errMsg = MessageFormat.format(((CenBdiResourceBundle )bundle).getString(key),errors);
        return errMsg;
    }

    /**
     * Devuelve el valor numerico como literal para una clausula WHERE.
     * @param value valor numerico en texto.
     * @return literal numerico, o null si el valor es null.
     */
    private static String toNumericLiteral( String value ) {
        // Parsing to a long before concatenation means only a plain integer reaches the WHERE
        // text, so " 0042 " becomes "42". Anything non-numeric throws NumberFormatException before
        // a query runs. A null value returns null, which string concatenation then writes as the
        // word null.
        return value == null ? null : String.valueOf(Long.parseLong(value.trim()));
    }

}
