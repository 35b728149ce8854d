package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPartSequence;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderSeveralPartInsertRequest;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper methods for inserting work order part nodes and updating the work order state.
 */
public class CenManEmWorkOrderPartHelper {
		
	// Constants for exceptions
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    
	/**
	 * Leaves every running total and the regularization factor at zero, the default for primitive
	 * fields. The cost methods multiply by that factor.
	 */
	public CenManEmWorkOrderPartHelper(){}
	/**
	 * A regularization part uses a factor of -1, which makes its amounts, hours, units and people
	 * count negative. Those negative values cancel earlier positive entries in the running totals
	 * and in the stored rows. Every other part uses +1.
	 */
	CenManEmWorkOrderPartHelper (boolean booRegularization){
    	
		_dou_internalPersonnel = 0;
		_dou_adminPersonnel = 0;
		_dou_cashSettlement = 0;
		_dou_internalPersonnelHours = 0;
		_dou_externalPersonnelHours = 0;
		_dou_cashSettlementHours = 0;
		_dou_workUnits = 0;
		_dou_ownMaterial = 0;
		_dou_workUnitsHours = 0;
		_dou_workUnitsNumber = 0;
		_lon_workUnitsPeople = 0;
		_dou_internalMaterial = 0;
		_dou_spareMaterial = 0;
		_dou_externalMaterial = 0;
		_dou_internalOthers = 0;
		_dou_externalOthers = 0;
		
		_dou_ownMaterialSpecific = 0;
		_dou_ownMaterialGeneral = 0;
		
		_dou_externalPersonnelCashSettlement = 0;
		_dou_externalPersonnelAdmin = 0;

        if (booRegularization){
			_int_regularizationFactor = -1;
        }else{
			_int_regularizationFactor = 1;
        }
    }
	  
	public double getTotalMoneyOwnMaterialSpecific(){
        return _dou_ownMaterialSpecific;
	}
	
	public double getTotalMoneyOwnMaterialGeneral(){
        return _dou_ownMaterialGeneral;
	}
	
	public double getTotalMoneyPersonnelCashSettlement(){
		return _dou_externalPersonnelCashSettlement;
	}
	
	public double getTotalMoneyPersonnelAdmin(){
		return _dou_externalPersonnelAdmin;
	}
    
    public double getTotalMoneyAdminPersonnel(){
        return _dou_adminPersonnel;
    }
    
    public double getTotalMoneyCashSettlement(){
        return _dou_cashSettlement;
    }
    
    public double getTotalMoneyInternalPersonnel(){
        return _dou_internalPersonnel;
    }
    
    public double getTotalHoursExternalPersonnel(){
        return _dou_externalPersonnelHours;
    }
    
    public double getTotalHoursCashSettlement(){
        return _dou_cashSettlementHours;
    }
    
    public double getTotalHoursInternalPersonnel(){
        return _dou_internalPersonnelHours;
    }
    
    public double getTotalMoneyWorkUnits(){
        return _dou_workUnits;
    }
    
    public double getTotalNumberWorkUnits(){
        return _dou_workUnitsNumber;
    }
    
    public double getTotalHoursWorkUnits(){
        return _dou_workUnitsHours;
    }
    
    public long getTotalPeopleWorkUnits(){
        return _lon_workUnitsPeople;
    }
    
    public double getTotalMoneyExternalMaterial(){
        return _dou_externalMaterial;
    }
    
    public double getTotalMoneyInternalMaterial(){
        return _dou_internalMaterial;
    }
    
    public double getTotalMoneySpareMaterial(){
        return _dou_spareMaterial;
    }
    
    public double getTotalMoneyOwnMaterial(){
        return _dou_ownMaterial;
    }
    
    public double getTotalMoneyExternalOthers(){
        return _dou_externalOthers;
    }
    
    public double getTotalMoneyInternalOthers(){
        return _dou_internalOthers;
    }
	
	public double getTotalPartAmount(){
		
		// Sums only the eight totals named here. The own material specific and general totals and
		// the spare material total are left out. Cash settlement and admin personnel are read from
		// their Personnel* totals. The parallel _dou_cashSettlement and _dou_adminPersonnel
		// receive the same increments, so adding them as well would count those amounts twice.
		return getTotalMoneyInternalPersonnel() + getTotalMoneyPersonnelCashSettlement() + getTotalMoneyPersonnelAdmin() + getTotalMoneyWorkUnits()
		+ getTotalMoneyInternalMaterial() + getTotalMoneyExternalMaterial() + getTotalMoneyInternalOthers() + getTotalMoneyExternalOthers();
	}
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnel: datos del elemento de rrhh propio a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertOwnPersonnelNode(Connection conn, long lonIdParte,
    	ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnel, Request request) throws 
		SQLException, InvalidRequest, InvalidResult{
    	
		CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio = null;
        
		// Creamos un nuevo registro de personal propio y le inicializamos los atributos que nos facilitan
		// en la entrada.
		pCenmanEmParteRrhhPropio = new CenmanEmParteRrhhPropio();
		pCenmanEmParteRrhhPropio.setCodCategoria(cenmanEmOwnPersonnel.getCodCategoria());
		pCenmanEmParteRrhhPropio.setTipoHora(cenmanEmOwnPersonnel.getTipoHora());
		
		if (cenmanEmOwnPersonnel.getIdPersonal() == null) {
		  	pCenmanEmParteRrhhPropio.setNullIdPersonal();
		} else {
		  	pCenmanEmParteRrhhPropio.setIdPersonal(cenmanEmOwnPersonnel.getIdPersonal());
		}
		
		if (cenmanEmOwnPersonnel.getNumPersonas() == null) {
		  	pCenmanEmParteRrhhPropio.setNullNumPersonas();
		}else{
		  	pCenmanEmParteRrhhPropio.setNumPersonas(cenmanEmOwnPersonnel.getNumPersonas());
		}
		
		if (cenmanEmOwnPersonnel.getNumHoras() == null) {
		  	pCenmanEmParteRrhhPropio.setNullNumHoras();
		} else {
		  	pCenmanEmParteRrhhPropio.setNumHoras(cenmanEmOwnPersonnel.getNumHoras());
		}
		
		if (cenmanEmOwnPersonnel.getObservaciones() == null) {
		  	pCenmanEmParteRrhhPropio.setNullObservaciones();
		} else {
		  	pCenmanEmParteRrhhPropio.setObservaciones(cenmanEmOwnPersonnel.getObservaciones());
		}
		
		if( cenmanEmOwnPersonnel.getFecInicio() != null){
			pCenmanEmParteRrhhPropio.setFecInicioTs( new Timestamp(cenmanEmOwnPersonnel.getFecInicio().getTime()));
		}
		
		if( cenmanEmOwnPersonnel.getFecFin() != null){
			pCenmanEmParteRrhhPropio.setFecFinTs( new Timestamp(cenmanEmOwnPersonnel.getFecFin().getTime()));
		}
		
		// Llamamos al metodo que nos inserta un nuevo nodo de personal propio.
		insertOwnPersonnelNode(conn, lonIdParte, pCenmanEmParteRrhhPropio, request);
    }

	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnel: datos del elemento de rrhh propio a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertOwnPersonnelNode(Connection conn, long lonIdParte,
    	ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnel, Request request) throws 
		SQLException, InvalidRequest, InvalidResult{
    	
		CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio = null;
        
		// Creamos un nuevo registro de personal propio y le inicializamos los atributos que nos facilitan
		// en la entrada.
		pCenmanEmParteRrhhPropio = new CenmanEmParteRrhhPropio();
		pCenmanEmParteRrhhPropio.setCodCategoria(cenmanEmOwnPersonnel.getCodCategoria());
		pCenmanEmParteRrhhPropio.setTipoHora(cenmanEmOwnPersonnel.getTipoHora());
		
		if (cenmanEmOwnPersonnel.getIdPersonal() == null) {
		  	pCenmanEmParteRrhhPropio.setNullIdPersonal();
		} else {
		  	pCenmanEmParteRrhhPropio.setIdPersonal(cenmanEmOwnPersonnel.getIdPersonal());
		}
		
		if (cenmanEmOwnPersonnel.getNumPersonas() == null) {
		  	pCenmanEmParteRrhhPropio.setNullNumPersonas();
		}else{
		  	pCenmanEmParteRrhhPropio.setNumPersonas(cenmanEmOwnPersonnel.getNumPersonas());
		}
		
		if (cenmanEmOwnPersonnel.getNumHoras() == null) {
		  	pCenmanEmParteRrhhPropio.setNullNumHoras();
		} else {
		  	pCenmanEmParteRrhhPropio.setNumHoras(cenmanEmOwnPersonnel.getNumHoras());
		}
		
		if (cenmanEmOwnPersonnel.getObservaciones() == null) {
		  	pCenmanEmParteRrhhPropio.setNullObservaciones();
		} else {
		  	pCenmanEmParteRrhhPropio.setObservaciones(cenmanEmOwnPersonnel.getObservaciones());
		}
		
		if( cenmanEmOwnPersonnel.getFecInicio() != null){
			pCenmanEmParteRrhhPropio.setFecInicioTs( new Timestamp(cenmanEmOwnPersonnel.getFecInicio().getTime()));
		}
		
		if( cenmanEmOwnPersonnel.getFecFin() != null){
			pCenmanEmParteRrhhPropio.setFecFinTs( new Timestamp(cenmanEmOwnPersonnel.getFecFin().getTime()));
		}
		
		// Llamamos al metodo que nos inserta un nuevo nodo de personal propio.
		insertOwnPersonnelNode(conn, lonIdParte, pCenmanEmParteRrhhPropio, request);
    }

	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnel: datos del elemento de rrhh propio a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertOwnPersonnelNode(Connection conn, long lonIdParte,
    	ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnel, Request request) throws 
		SQLException, InvalidRequest, InvalidResult{
    	
		// Unlike the other two overloads, start and end times are not copied from this request
		// type.
		CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio = null;
        
		// Creamos un nuevo registro de personal propio y le inicializamos los atributos que nos facilitan
		// en la entrada.
		pCenmanEmParteRrhhPropio = new CenmanEmParteRrhhPropio();
		pCenmanEmParteRrhhPropio.setCodCategoria(cenmanEmOwnPersonnel.getCodCategoria());
		pCenmanEmParteRrhhPropio.setTipoHora(cenmanEmOwnPersonnel.getTipoHora());
		
		if (cenmanEmOwnPersonnel.getIdPersonal() == null) {
		  	pCenmanEmParteRrhhPropio.setNullIdPersonal();
		} else {
		  	pCenmanEmParteRrhhPropio.setIdPersonal(cenmanEmOwnPersonnel.getIdPersonal());
		}
		
		if (cenmanEmOwnPersonnel.getNumPersonas() == null) {
		  	pCenmanEmParteRrhhPropio.setNullNumPersonas();
		}else{
		  	pCenmanEmParteRrhhPropio.setNumPersonas(cenmanEmOwnPersonnel.getNumPersonas());
		}
		
		if (cenmanEmOwnPersonnel.getNumHoras() == null) {
		  	pCenmanEmParteRrhhPropio.setNullNumHoras();
		} else {
		  	pCenmanEmParteRrhhPropio.setNumHoras(cenmanEmOwnPersonnel.getNumHoras());
		}
		
		if (cenmanEmOwnPersonnel.getObservaciones() == null) {
		  	pCenmanEmParteRrhhPropio.setNullObservaciones();
		} else {
		  	pCenmanEmParteRrhhPropio.setObservaciones(cenmanEmOwnPersonnel.getObservaciones());
		}
		
		// Llamamos al metodo que nos inserta un nuevo nodo de personal propio.
		insertOwnPersonnelNode(conn, lonIdParte, pCenmanEmParteRrhhPropio, request);
    }

    public void insertOwnPersonnelNode(Connection conn, long lonIdParte, 
										CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio, Request request) throws 
										SQLException, InvalidRequest, InvalidResult{
        	
        Double douImpHora = null;
		
		CenmanTarifaCategoria pCenmanTarifaCategoria = null;
		Vector listOfFares = null;
        
		// Inicializamos el importe hora a cero.
		douImpHora = new Double(0);
        
		// Si tenemos en cuenta los datos entrantes, recuperamos el codigo y tipo de hora para los que buscar
		// el importe hora en la base de datos usando el metodo search.
		if(	!pCenmanEmParteRrhhPropio.isNullCodCategoria() & !pCenmanEmParteRrhhPropio.isNullTipoHora())
		{
			// Single quotes in the category code and hour type are doubled, so the values stay
			// inside the SQL string literals of the filter.
			listOfFares = CenmanTarifaCategoria.search(conn,
				"cod_categoria='" + pCenmanEmParteRrhhPropio.getCodCategoria().replace("'", "''") + "' AND " +
				"tipo_hora='" + pCenmanEmParteRrhhPropio.getTipoHora().replace("'", "''") + "'",
				null);

			if (listOfFares != null){
				// Exactly one fare row is needed. No match, or several matches, leave the rate at
				// zero without an error, unlike external personnel, which throws.
				if((listOfFares.size() == 1)){
                
					pCenmanTarifaCategoria = (CenmanTarifaCategoria) listOfFares.elementAt(0);
					douImpHora = new Double(pCenmanTarifaCategoria.getImpHora()*_int_regularizationFactor);
				}
			}
		}
		
		// Si realmente tenemos un importe hora de tarifa_categoria, lo asignamos a ese registro que vamos a insertar.
		// Si no lo dejamos nulo.
		if (douImpHora == null){
			pCenmanEmParteRrhhPropio.setNullImpHora();
		}else{
			pCenmanEmParteRrhhPropio.setImpHora(douImpHora);
		}
		
		// Llamamos al metodo al que tambien llama el de insertar un personal propio con más detalle para insertar un nuevo
		// nodo de personal propio.
		pCenmanEmParteRrhhPropio.setIdParte(lonIdParte);
		insertOwnPersonnelNode(conn, pCenmanEmParteRrhhPropio, request);
    }

    private void insertOwnPersonnelNode(Connection conn, CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio, Request request) throws SQLException, InvalidRequest, InvalidResult{
    
    	// The cost is added before the hours are negated, because the hourly rate already carries
    	// the regularization sign. This applies the sign exactly once. On a regularization part, 8
    	// hours at a stored rate of -30 add 8 * -30 = -240 to the cost, and the hours are then
    	// stored and totalled as -8. Negating the hours first would turn the cost back into +240.
    	double douHourPrice = 0;
		double douHourNumber = 0;
        
		// Obtenemos el importe hora de rhh propio del registro.
		douHourPrice = pCenmanEmParteRrhhPropio.getImpHora();
        
		// Obtenemos tambien los horas del registro.
		douHourNumber = pCenmanEmParteRrhhPropio.getNumHoras();
        
		// Actualizamos el coste total de rrhh propio.
		_dou_internalPersonnel += douHourNumber * douHourPrice;
        
		// Actualizamos el numero de horas total.
		douHourNumber *= _int_regularizationFactor;
		_dou_internalPersonnelHours += douHourNumber;
		
		pCenmanEmParteRrhhPropio.setNumHoras(douHourNumber);
		
		// Creamos una nueva id de rhh propio.
		pCenmanEmParteRrhhPropio.newId(conn);
		
		// Inicializar tambien la fec de creacion y la de actualizacion.
		pCenmanEmParteRrhhPropio.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteRrhhPropio.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteRrhhPropio.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteRrhhPropio.setUpdateProgram(this.getClass().getName());
		
		// Y por ultimo insertamos ese registro de rrhh propio en la base de datos.
		pCenmanEmParteRrhhPropio.insert(conn);
	}
	
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnel: datos del elemento de rrhh externo a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertExternalPersonnelNode(Connection conn, long lonIdParte, Long loidPedido, ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnel, Request request, CenmanEmOrdenTrabajo pOt)
    				throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException{
			
		CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = new CenmanEmParteRrhhAdmin();
		
		pCenmanEmParteRrhhAdmin.setCodCategoria(cenmanEmExternalPersonnel.getCodCategoria());
		pCenmanEmParteRrhhAdmin.setTipoHora(cenmanEmExternalPersonnel.getTipoHora());
		
		if (cenmanEmExternalPersonnel.getIdPersonal() == null) {
			pCenmanEmParteRrhhAdmin.setNullIdPersonal();
		} else {
			pCenmanEmParteRrhhAdmin.setIdPersonal(cenmanEmExternalPersonnel.getIdPersonal());
		}
		
		if (cenmanEmExternalPersonnel.getNumPersonas() == null) {
			pCenmanEmParteRrhhAdmin.setNullNumPersonas();
		}else{
			pCenmanEmParteRrhhAdmin.setNumPersonas(cenmanEmExternalPersonnel.getNumPersonas());
		}
		
		if (cenmanEmExternalPersonnel.getNumHoras() == null) {
			pCenmanEmParteRrhhAdmin.setNullNumHoras();
		} else {
			pCenmanEmParteRrhhAdmin.setNumHoras(cenmanEmExternalPersonnel.getNumHoras());
		}
		
		if (cenmanEmExternalPersonnel.getObservaciones() == null) {
			pCenmanEmParteRrhhAdmin.setNullObservaciones();
		} else {
			pCenmanEmParteRrhhAdmin.setObservaciones(cenmanEmExternalPersonnel.getObservaciones());
		}
		
		if( cenmanEmExternalPersonnel.getFecInicio() != null){
			pCenmanEmParteRrhhAdmin.setFecInicioTs( new Timestamp(cenmanEmExternalPersonnel.getFecInicio().getTime()));
		}
		
		if( cenmanEmExternalPersonnel.getFecFin() != null){
			pCenmanEmParteRrhhAdmin.setFecFinTs( new Timestamp(cenmanEmExternalPersonnel.getFecFin().getTime()));
		}
		
		// Llamamos al metodo que nos inserta un nuevo nodo de personal admin.
		insertExternalPersonnelNode(conn, lonIdParte, loidPedido, pCenmanEmParteRrhhAdmin, request, pOt);
    }
	
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnel: datos del elemento de rrhh externo a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertExternalPersonnelNode(Connection conn, long lonIdParte, Long loIdPedido, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnel, Request request, CenmanEmOrdenTrabajo pOt)
    				throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException{
			
		CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = new CenmanEmParteRrhhAdmin();
		
		pCenmanEmParteRrhhAdmin.setCodCategoria(cenmanEmExternalPersonnel.getCodCategoria());
		pCenmanEmParteRrhhAdmin.setTipoHora(cenmanEmExternalPersonnel.getTipoHora());
		
		if (cenmanEmExternalPersonnel.getIdPersonal() == null) {
			pCenmanEmParteRrhhAdmin.setNullIdPersonal();
		} else {
			pCenmanEmParteRrhhAdmin.setIdPersonal(cenmanEmExternalPersonnel.getIdPersonal());
		}
		
		if (cenmanEmExternalPersonnel.getNumPersonas() == null) {
			pCenmanEmParteRrhhAdmin.setNullNumPersonas();
		}else{
			pCenmanEmParteRrhhAdmin.setNumPersonas(cenmanEmExternalPersonnel.getNumPersonas());
		}
		
		if (cenmanEmExternalPersonnel.getNumHoras() == null) {
			pCenmanEmParteRrhhAdmin.setNullNumHoras();
		} else {
			pCenmanEmParteRrhhAdmin.setNumHoras(cenmanEmExternalPersonnel.getNumHoras());
		}
		
		if (cenmanEmExternalPersonnel.getObservaciones() == null) {
			pCenmanEmParteRrhhAdmin.setNullObservaciones();
		} else {
			pCenmanEmParteRrhhAdmin.setObservaciones(cenmanEmExternalPersonnel.getObservaciones());
		}
		
		if( cenmanEmExternalPersonnel.getFecInicio() != null){
			pCenmanEmParteRrhhAdmin.setFecInicioTs( new Timestamp(cenmanEmExternalPersonnel.getFecInicio().getTime()));
		}
		
		if( cenmanEmExternalPersonnel.getFecFin() != null){
			pCenmanEmParteRrhhAdmin.setFecFinTs( new Timestamp(cenmanEmExternalPersonnel.getFecFin().getTime()));
		}
		
		// Llamamos al metodo que nos inserta un nuevo nodo de personal admin.
		insertExternalPersonnelNode(conn, lonIdParte, loIdPedido, pCenmanEmParteRrhhAdmin, request, pOt);
    }
	
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnel: datos del elemento de rrhh externo a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertExternalPersonnelNode(Connection conn, long lonIdParte, Long loIdPedido, ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnel, Request request, CenmanEmOrdenTrabajo pOt)
    				throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException{

		// Unlike the other two overloads, start and end times are not copied from this request
		// type.
		CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = new CenmanEmParteRrhhAdmin();

		pCenmanEmParteRrhhAdmin.setCodCategoria(cenmanEmExternalPersonnel.getCodCategoria());
		pCenmanEmParteRrhhAdmin.setTipoHora(cenmanEmExternalPersonnel.getTipoHora());
		
		if (cenmanEmExternalPersonnel.getIdPersonal() == null) {
			pCenmanEmParteRrhhAdmin.setNullIdPersonal();
		} else {
			pCenmanEmParteRrhhAdmin.setIdPersonal(cenmanEmExternalPersonnel.getIdPersonal());
		}
		
		if (cenmanEmExternalPersonnel.getNumPersonas() == null) {
			pCenmanEmParteRrhhAdmin.setNullNumPersonas();
		}else{
			pCenmanEmParteRrhhAdmin.setNumPersonas(cenmanEmExternalPersonnel.getNumPersonas());
		}
		
		if (cenmanEmExternalPersonnel.getNumHoras() == null) {
			pCenmanEmParteRrhhAdmin.setNullNumHoras();
		} else {
			pCenmanEmParteRrhhAdmin.setNumHoras(cenmanEmExternalPersonnel.getNumHoras());
		}
		
		if (cenmanEmExternalPersonnel.getObservaciones() == null) {
			pCenmanEmParteRrhhAdmin.setNullObservaciones();
		} else {
			pCenmanEmParteRrhhAdmin.setObservaciones(cenmanEmExternalPersonnel.getObservaciones());
		}
		
		// Llamamos al metodo que nos inserta un nuevo nodo de personal admin.
		insertExternalPersonnelNode(conn, lonIdParte, loIdPedido, pCenmanEmParteRrhhAdmin, request, pOt);
    }
    
    /**
     * The rate is looked up only when an order id is given and both the category and the hour type
     * are set. Otherwise the rate stays zero and no fare check is made. The bundle locale comes
     * from the request's language and country.
     */
    public void insertExternalPersonnelNode(Connection conn, long lonIdParte, Long loIdPedido, CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin, Request request, CenmanEmOrdenTrabajo pOt) throws 
    					SQLException, InvalidRequest, InvalidResult, BusinessRuleException{
        	
        Double douImpHora = null;
		
		CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;
		CenmanPedido pCenmanPedido = null;
		Vector listOfFares = null;
		
		ResourceBundle resourceBundle = null;
		
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
        
		// Inicializamos el importe hora a cero.
		douImpHora = new Double(0);
		
		// Si se nos facilita un id pedido, buscamos en el cuadro de precios de la OT la tarifa para el cod_categoria
		// y el tipo_hora, y obtenemos el importe hora que asignamos al registro de salida.
		if(loIdPedido != null){
			
			pCenmanPedido = CenmanPedido.read(conn, loIdPedido);

			if((!pCenmanEmParteRrhhAdmin.isNullCodCategoria()) && (!pCenmanEmParteRrhhAdmin.isNullTipoHora()))
			{
				// The fare must come from the price table referenced by the work order's
				// id_cuadro, not from any table.
				listOfFares = CenmanContrCuadroPrecios.search(conn,
					"cod_categoria='" + pCenmanEmParteRrhhAdmin.getCodCategoria().replace("'", "''") + "' AND " +
					"tipo_hora='" + pCenmanEmParteRrhhAdmin.getTipoHora().replace("'", "''") + "' AND " +
					"id_cuadro=" + pOt.getIdCuadro(), null);

				// Both a null result and a count other than one end in the same
				// ErrorFaresDoNotExist rule, with code -100.
				if((listOfFares == null)){
					throw new BusinessRuleException(resourceBundle.getString("ErrorFaresDoNotExist"), -100);
				}

				if ((listOfFares.size() == 1)){

					pCenmanContrCuadroPrecios = (CenmanContrCuadroPrecios) listOfFares.elementAt(0);
					// The regularization sign is put on the rate, not on the hours; the cost step
					// depends on this.
					douImpHora = new Double(pCenmanContrCuadroPrecios.getImpHora() * _int_regularizationFactor);
                }else{
                	throw new BusinessRuleException(resourceBundle.getString("ErrorFaresDoNotExist"), -100);
                }
			}
		}
		
		// Si realmente tenemos un importe hora del cuadro de precios, lo asignamos a ese registro que vamos a insertar.
		// Si no lo dejamos nulo.
		if (douImpHora == null){
			pCenmanEmParteRrhhAdmin.setNullImpHora();
		}else{
			pCenmanEmParteRrhhAdmin.setImpHora(douImpHora);
		}
		
		pCenmanEmParteRrhhAdmin.setIdParte(lonIdParte);
		insertExternalPersonnelNode(conn, pCenmanEmParteRrhhAdmin, request);
	}
    
	  private void insertExternalPersonnelNode(Connection conn, CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin, Request request) throws SQLException, InvalidRequest, InvalidResult{
	
		// Same ordering as for own personnel: the cost uses the unsigned hours and the already
		// signed rate, and only then are the hours negated. For example, 10 hours at a stored rate
		// of -20 add -200 to both admin totals and -10 to the external hours.
		double douHoursNumber = 0;
		double douHourPrice = 0;

        // Obtenemos el numero horas de rhh admin.
        douHoursNumber = pCenmanEmParteRrhhAdmin.getNumHoras();
        
        // Y ademas recuperamos el importe hora de este registro.
        douHourPrice = pCenmanEmParteRrhhAdmin.getImpHora();
        
        // Actualizamos el coste de personal externo contratado por administracion.
        _dou_externalPersonnelAdmin += douHoursNumber * douHourPrice;
        _dou_adminPersonnel += douHoursNumber * douHourPrice;
        
        // Actualizamos las horas de personal externo.
        douHoursNumber *= _int_regularizationFactor;
        _dou_externalPersonnelHours += douHoursNumber;
		pCenmanEmParteRrhhAdmin.setNumHoras(douHoursNumber);
        
		// Creamos un nuevo id para el registro.
		pCenmanEmParteRrhhAdmin.newId(conn);
		
		// ... y anadimos la fec de creacion, la fec de actualizacion y el programa desde el que se lanza.
		pCenmanEmParteRrhhAdmin.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteRrhhAdmin.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteRrhhAdmin.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteRrhhAdmin.setUpdateProgram(this.getClass().getName());
		  		  
		// Una vez inicializado bien el registro de personal externo, lo insertamos.
		pCenmanEmParteRrhhAdmin.insert(conn);
    }
    	
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlement: datos del tanto alzado a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertCashSettlementNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlement, Request request) throws SQLException, InvalidRequest, InvalidResult{
        
		Double douNumHoras = null;
		Long loNumHombres = null;
		Double douImpTotal = null;
		String strObservaciones = null;
        
		// Sacamos los datos de entrada y los guardamos en variable para enviarlos a continuacion al metodo que inserta
		// el tanto alzado.
		douNumHoras = cenmanEmCashSettlement.getNumHoras();
		loNumHombres = cenmanEmCashSettlement.getNumHombres();
		douImpTotal = cenmanEmCashSettlement.getImpTotal();
		strObservaciones = cenmanEmCashSettlement.getObservaciones();
        
		// Lanzamos el metodo para insertar un nuevo tanto alzado con los datos de entrada.
		insertCashSettlementNode(conn, lonIdParte, douNumHoras, loNumHombres, douImpTotal, strObservaciones, request);
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlement: datos del tanto alzado a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertCashSettlementNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlement, Request request) throws SQLException, InvalidRequest, InvalidResult{
        
		Double douNumHoras = null;
		Long loNumHombres = null;
		Double douImpTotal = null;
		String strObservaciones = null;
        
		// Sacamos los datos de entrada y los guardamos en variable para enviarlos a continuacion al metodo que inserta
		// el tanto alzado.
		douNumHoras = cenmanEmCashSettlement.getNumHoras();
		loNumHombres = cenmanEmCashSettlement.getNumHombres();
		douImpTotal = cenmanEmCashSettlement.getImpTotal();
		strObservaciones = cenmanEmCashSettlement.getObservaciones();
        
		// Lanzamos el metodo para insertar un nuevo tanto alzado con los datos de entrada.
		insertCashSettlementNode(conn, lonIdParte, douNumHoras, loNumHombres, douImpTotal, strObservaciones, request);
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlement: datos del tanto alzado a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertCashSettlementNode(Connection conn, long lonIdParte, ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlement, Request request) throws SQLException, InvalidRequest, InvalidResult{
        
		Double douNumHoras = null;
		Long loNumHombres = null;
		Double douImpTotal = null;
		String strObservaciones = null;
        
		// Sacamos los datos de entrada y los guardamos en variable para enviarlos a continuacion al metodo que inserta
		// el tanto alzado.
		douNumHoras = cenmanEmCashSettlement.getNumHoras();
		loNumHombres = cenmanEmCashSettlement.getNumHombres();
		douImpTotal = cenmanEmCashSettlement.getImpTotal();
		strObservaciones = cenmanEmCashSettlement.getObservaciones();
        
		// Lanzamos el metodo para insertar un nuevo tanto alzado con los datos de entrada.
		insertCashSettlementNode(conn, lonIdParte, douNumHoras, loNumHombres, douImpTotal, strObservaciones, request);
    }
    
    private void insertCashSettlementNode(Connection conn, long lonIdParte, Double douNumHoras, Long lonNumHombres, Double douImpTotal, String strObservaciones, Request request) throws SQLException, InvalidRequest, InvalidResult{

		CenmanEmParteTantoAlzado pCenmanEmParteTantoAlzado = null;
		double doImpTotal = 0;
		double doNumHoras = 0;
		long loNumHombres = 0;
		
		if(douNumHoras != null){
			doNumHoras = douNumHoras*_int_regularizationFactor;
		}
		
		if(lonNumHombres != null){
			loNumHombres = lonNumHombres*_int_regularizationFactor;
		}
		
		// A null total amount, hour count or head count is stored as null but adds zero to the totals.
		// With regularization, a total of 500 adds -500 to both cash settlement totals.
		if(douImpTotal != null){
			doImpTotal = douImpTotal * _int_regularizationFactor;
		}
		_dou_externalPersonnelCashSettlement += doImpTotal;
		_dou_cashSettlement += doImpTotal;
		_dou_cashSettlementHours += doNumHoras;
       
		// Creamos un nuevo nodo tanto alzado, un nodo del cual tendremos que inicializar todos sus valores con los datos
		// de entrada.
		pCenmanEmParteTantoAlzado = new CenmanEmParteTantoAlzado();
		
		// Asignamos un nuevo id al registro.
		pCenmanEmParteTantoAlzado.newId(conn);
		
		// Pasamos la fec de creacion, la fec de actualizacion y el nombre del programa.
		pCenmanEmParteTantoAlzado.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteTantoAlzado.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteTantoAlzado.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteTantoAlzado.setUpdateProgram(this.getClass().getName());
		
		pCenmanEmParteTantoAlzado.setIdParte(lonIdParte);
		
		if (null == lonNumHombres){
			pCenmanEmParteTantoAlzado.setNullNumHombres();
		}else{
			pCenmanEmParteTantoAlzado.setNumHombres(loNumHombres);
		}
		
		if (null == douNumHoras){
			pCenmanEmParteTantoAlzado.setNullNumHoras();
		}else{
			pCenmanEmParteTantoAlzado.setNumHoras(doNumHoras);
		}
		
		if (null == douImpTotal){
			pCenmanEmParteTantoAlzado.setNullImpTotal();
		}else{
			Log.getInstance().trace("El importe total a insertar es " + doImpTotal);
			pCenmanEmParteTantoAlzado.setImpTotal(doImpTotal);
		}
		
		if (null == strObservaciones){
			pCenmanEmParteTantoAlzado.setNullObservaciones();
		}else{
			pCenmanEmParteTantoAlzado.setObservaciones(strObservaciones);
		}
		
		// Finalmente hemos inicializado bien todos los datos para insertar este nuevo tanto alzado y lo guardamos en la
		// base de datos.
		pCenmanEmParteTantoAlzado.insert(conn);
    }
    
    
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterial: datos del material a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertMaterialNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterial, Request request) throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException{

		String strDesMaterial = null;
		String strCodAmbito = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;

		strDesMaterial = cenmanEmMaterial.getDesMaterial();
		strCodAmbito = cenmanEmMaterial.getCodAmbito();
		douCanReal = cenmanEmMaterial.getCanReal();
		douImpUnitario = cenmanEmMaterial.getImpUnitario();
		strObservaciones = cenmanEmMaterial.getObservaciones();
		
		insertMaterialNode(conn, lonIdParte, strDesMaterial, strCodAmbito, douCanReal, douImpUnitario, strObservaciones, request);
    }

	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterial: datos del material a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertMaterialNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterial, Request request) throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException{

		String strDesMaterial = null;
		String strCodAmbito = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;

		strDesMaterial = cenmanEmMaterial.getDesMaterial();
		strCodAmbito = cenmanEmMaterial.getCodAmbito();
		douCanReal = cenmanEmMaterial.getCanReal();
		douImpUnitario = cenmanEmMaterial.getImpUnitario();
		strObservaciones = cenmanEmMaterial.getObservaciones();
		
		insertMaterialNode(conn, lonIdParte, strDesMaterial, strCodAmbito, douCanReal, douImpUnitario, strObservaciones, request);
    }

	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterial: datos del material a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertMaterialNode(Connection conn, long lonIdParte, ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterial, Request request) throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException{

		String strDesMaterial = null;
		String strCodAmbito = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;

		strDesMaterial = cenmanEmMaterial.getDesMaterial();
		strCodAmbito = cenmanEmMaterial.getCodAmbito();
		douCanReal = cenmanEmMaterial.getCanReal();
		douImpUnitario = cenmanEmMaterial.getImpUnitario();
		strObservaciones = cenmanEmMaterial.getObservaciones();
		
		insertMaterialNode(conn, lonIdParte, strDesMaterial, strCodAmbito, douCanReal, douImpUnitario, strObservaciones, request);
    }
    
    /**
     * Builds and inserts one material row. The unit price carries the regularization sign, and the
     * quantity is stored unsigned after the defaulting rule below. A null unit price is stored as
     * null and adds nothing to the totals.
     */
    private void insertMaterialNode(Connection conn, long lonIdParte, String strDesMaterial, String strCodAmbito, Double douCanReal, Double douImpUnitario, String strObservaciones, Request request) throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException{
       
		CenmanEmParteMaterial pCenmanEmParteMaterial = null;
		double doCanReal = 0;
		double doImpUnitario = 0;

		// Creamos un nuevo material y tomamos solo los datos que nos facilitan de entrada, el resto debemos inicializarlos.
		pCenmanEmParteMaterial = new CenmanEmParteMaterial();
		
		// Asignamos un nuevo id al registro.
		pCenmanEmParteMaterial.newId(conn);
		
		// Pasamos la fec de creacion, la fec de actualizacion y el nombre del programa.
		pCenmanEmParteMaterial.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteMaterial.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteMaterial.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteMaterial.setUpdateProgram(this.getClass().getName());
		
		pCenmanEmParteMaterial.setIdParte(lonIdParte);
        
		// Si los datos que se nos pasan de entrada para desc_material son nulos, lo insertamos con nulo, si no lo insertaremos
		// con el valor que se nos ha introducido.
		if (null == strDesMaterial){
			pCenmanEmParteMaterial.setNullDesMaterial();
		}else{
			pCenmanEmParteMaterial.setDesMaterial(strDesMaterial);
		}
		
		// Dos casos posibles para el cod_ambito: nulo o valor, con lo cual le asignaremos uno de estos dos.
		if (null == strCodAmbito){
			pCenmanEmParteMaterial.setNullCodAmbito();
		}else{
			pCenmanEmParteMaterial.setCodAmbito(strCodAmbito);
		}
        
		// El importe_unitario puede ser o bien nulo o bien un valor cualquiera (incluyendo el cero); si no nos facilitan de entrada
		// importe_unitario, entonces lo ponemos a null.
		if (null == douImpUnitario){
			pCenmanEmParteMaterial.setNullImpUnitario();
		}else{
			doImpUnitario = douImpUnitario * _int_regularizationFactor;
			pCenmanEmParteMaterial.setImpUnitario(doImpUnitario);
		}

		// can_real: si esta a nulo y el importe_unitario es cero, le tomamos por 1; si no, queda nulo.
		// Si esta a cero y el importe_unitario no es cero, lo cambiamos a 1.
		if (null == douCanReal){
			// Double.equals compares bit patterns, so -0.0 does not equal 0 here. A unit price of
			// zero on a regularization part becomes 0 * -1 = -0.0. In that case a null quantity
			// stays null instead of becoming 1, and a zero quantity is changed to 1. A null price
			// leaves the local at +0.0, which does compare equal.
			if (new Double(doImpUnitario).equals(new Double(0)))
			{
				doCanReal = 1;
				pCenmanEmParteMaterial.setCanReal(doCanReal);
			}else{
				pCenmanEmParteMaterial.setNullCanReal();
			}
		}else{
			doCanReal = douCanReal;
			if (new Double(doCanReal).equals(new Double(0)) && (!(new Double(doImpUnitario).equals(new Double(0)))))
			{
				doCanReal = 1;
			}
			pCenmanEmParteMaterial.setCanReal(doCanReal);
		}
		
		if (null == strObservaciones){
			pCenmanEmParteMaterial.setNullObservaciones();
		}else{
			pCenmanEmParteMaterial.setObservaciones(strObservaciones);
		}

		// A null scope is stored above and counts as external material. The internal material
		// scope goes to the specific own-material total, and any other scope goes to external
		// material. Quantity 3 at a signed price of -10 adds -30.
		// A null quantity with a non-zero price adds nothing, because the local quantity stays 0.
		if(strCodAmbito != null && strCodAmbito.equals(CenManShared.getManInternalScopeMaterial()))
			_dou_ownMaterialSpecific += doCanReal * doImpUnitario;
		else
		_dou_externalMaterial += doCanReal * doImpUnitario;
		pCenmanEmParteMaterial.insert(conn);
    }
	
	/**
	 * Same rules as the private version, but the price is a primitive and always stored, and the
	 * update user is passed in rather than taken from the request.
	 */
	public void insertMaterialNode(Connection conn, long lonIdParte, String strDesMaterial, String strCodAmbito, Double douCanReal, double douImpUnitario, String strObservaciones, String strIdUser) throws SQLException, BusinessRuleException{
       
		CenmanEmParteMaterial pCenmanEmParteMaterial = null;
		double doCanReal = 0;
		double doImpUnitario = 0;

		// Creamos un nuevo material y tomamos solo los datos que nos facilitan de entrada, el resto debemos inicializarlos.
		pCenmanEmParteMaterial = new CenmanEmParteMaterial();
		
		// Asignamos un nuevo id al registro.
		pCenmanEmParteMaterial.newId(conn);
		
		// Pasamos la fec de creacion, la fec de actualizacion y el nombre del programa.
		pCenmanEmParteMaterial.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteMaterial.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteMaterial.setUpdateUser(strIdUser);
		pCenmanEmParteMaterial.setUpdateProgram(this.getClass().getName());
		
		pCenmanEmParteMaterial.setIdParte(lonIdParte);
        
		// Si los datos que se nos pasan de entrada para desc_material son nulos, lo insertamos con nulo, si no lo insertaremos
		// con el valor que se nos ha introducido.
		if (null == strDesMaterial){
			pCenmanEmParteMaterial.setNullDesMaterial();
		}else{
			pCenmanEmParteMaterial.setDesMaterial(strDesMaterial);
		}
		
		// Dos casos posibles para el cod_ambito: nulo o valor, con lo cual le asignaremos uno de estos dos.
		if (null == strCodAmbito){
			pCenmanEmParteMaterial.setNullCodAmbito();
		}else{
			pCenmanEmParteMaterial.setCodAmbito(strCodAmbito);
		}
        
		// Aplicamos el factor de regularizacion al importe unitario.
		doImpUnitario = douImpUnitario * _int_regularizationFactor;
		pCenmanEmParteMaterial.setImpUnitario(doImpUnitario);

		// can_real: si esta a nulo y el importe_unitario es cero, le tomamos por 1; si no, queda nulo.
		// Si esta a cero y el importe_unitario no es cero, lo cambiamos a 1.
		if (null == douCanReal){
			if (new Double(doImpUnitario).equals(new Double(0)))
			{
				doCanReal = 1;
				pCenmanEmParteMaterial.setCanReal(doCanReal);
			}else{
				pCenmanEmParteMaterial.setNullCanReal();
			}
		}else{
			doCanReal = douCanReal;
			if (new Double(doCanReal).equals(new Double(0)) && (!(new Double(doImpUnitario).equals(new Double(0)))))
			{
				doCanReal = 1;
			}
			pCenmanEmParteMaterial.setCanReal(doCanReal);
		}
		
		if (null == strObservaciones){
			pCenmanEmParteMaterial.setNullObservaciones();
		}else{
			pCenmanEmParteMaterial.setObservaciones(strObservaciones);
		}

		if(strCodAmbito != null && strCodAmbito.equals(CenManShared.getManInternalScopeMaterial()))
			_dou_ownMaterialSpecific += doCanReal * doImpUnitario;
		else
		_dou_externalMaterial += doCanReal * doImpUnitario;
		pCenmanEmParteMaterial.insert(conn);
    }
    
    /**
     * Unlike the other nodes, the sign goes on the stored quantity while the unit price is stored
     * as given. Two units at 15 on a regularization part are stored as -2 and add -30 to the
     * general own-material total. The update user comes from CenManEmInterfacesDataHelper rather
     * than from a request.
     */
    public void insertSupply(Connection conn, long lonIdParte, long lonSupplyId, String strWareHouseCode, double douRealAmount, double douImport, String strObservations) throws SQLException{
        
		CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;
       
		// Creamos un nuevo registro de repuesto, al cual tendremos que pasarle directamente todos los valores.
		pCenmanEmParteRepuestos = new CenmanEmParteRepuestos();
		
		// Asignamos un nuevo id al repuesto.
		pCenmanEmParteRepuestos.newId(conn);
		
		// Pasamos la fec de creacion, la fec de actualizacion y el nombre del programa.
		pCenmanEmParteRepuestos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteRepuestos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteRepuestos.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
		pCenmanEmParteRepuestos.setUpdateProgram(this.getClass().getName());
		
		// El resto de valores son los tomados de entrada.
		pCenmanEmParteRepuestos.setIdParte(lonIdParte);
		pCenmanEmParteRepuestos.setIdRpto(lonSupplyId);
		pCenmanEmParteRepuestos.setCodAlmacen(strWareHouseCode);
		pCenmanEmParteRepuestos.setCanReal(douRealAmount*_int_regularizationFactor);
		pCenmanEmParteRepuestos.setImpUnitario(douImport);
		pCenmanEmParteRepuestos.setObservaciones(strObservations);

		_dou_ownMaterialGeneral+= douRealAmount*douImport*_int_regularizationFactor;
		pCenmanEmParteRepuestos.insert(conn);
    }
	
	/**
	 * Keeps one row per spare part and work order part. With no row, a new one is inserted with
	 * the signed quantity. Otherwise the first matching row has its quantity adjusted, its unit
	 * price replaced and its warehouse code cleared. The creation date is set only on insert.
	 */
	public void insertSupplyOcl(Connection conn, long lonIdParte,	long lonSupplyId, String strWareHouseCode,
									double douRealAmount, double douImport, String strObservations,
									String strUser, boolean booRegularization) throws SQLException, GcgcCorruptedRegisterException{
								   
		CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;
		// Both ids are numbers, so no quoting is needed in this filter. Only the first match is
		// used when several rows exist.
		List vListParteRep = CenmanEmParteRepuestos.search(conn,"id_rpto = "+lonSupplyId+" and id_parte = "+lonIdParte,"");
		
		if(vListParteRep.isEmpty()){
			// Creamos un nuevo registro de repuesto, al cual tendremos que pasarle directamente todos los valores.
			pCenmanEmParteRepuestos = new CenmanEmParteRepuestos();
			
			// Asignamos un nuevo id al repuesto.
			pCenmanEmParteRepuestos.newId(conn);
			
			// Pasamos la fec de creacion, la fec de actualizacion y el nombre del programa.
			pCenmanEmParteRepuestos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmParteRepuestos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmParteRepuestos.setUpdateUser(strUser);
			pCenmanEmParteRepuestos.setUpdateProgram(this.getClass().getName());
			
			// El resto de valores son los tomados de entrada.
			pCenmanEmParteRepuestos.setIdParte(lonIdParte);
			pCenmanEmParteRepuestos.setIdRpto(lonSupplyId);
			pCenmanEmParteRepuestos.setNullCodAlmacen();
			pCenmanEmParteRepuestos.setCanReal(douRealAmount*_int_regularizationFactor);
			pCenmanEmParteRepuestos.setImpUnitario(douImport);
			pCenmanEmParteRepuestos.setObservaciones(strObservations);
		
			pCenmanEmParteRepuestos.insert(conn);
		}else{
			pCenmanEmParteRepuestos = (CenmanEmParteRepuestos) vListParteRep.get(0);
			// The existing quantity moves by the raw amount, with its direction taken from
			// booRegularization rather than from the factor fixed in the constructor. The running
			// total below uses the factor. Both must describe the same kind of part, or the row
			// and the total move in opposite directions. Example: existing 5, amount 2,
			// regularization gives 3.
			if(booRegularization){
				pCenmanEmParteRepuestos.setCanReal(pCenmanEmParteRepuestos.getCanReal() - douRealAmount);	
			}else{
				pCenmanEmParteRepuestos.setCanReal(pCenmanEmParteRepuestos.getCanReal() + douRealAmount);
			}
			pCenmanEmParteRepuestos.setImpUnitario(douImport);
			pCenmanEmParteRepuestos.setNullCodAlmacen();
			pCenmanEmParteRepuestos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanEmParteRepuestos.setUpdateUser(strUser);
			pCenmanEmParteRepuestos.setUpdateProgram(this.getClass().getName());
			
			pCenmanEmParteRepuestos.update(conn);
		}
		// Runs on both branches, with the same sign rule as insertSupply.
		_dou_ownMaterialGeneral += douRealAmount*douImport*_int_regularizationFactor;
	}
    
    /**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnits: datos de la unidad de obra a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertWorkUnitNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnits, Request request) throws SQLException, InvalidRequest, InvalidResult{
        
		String strCodUnidadObra = null;
		Double douImpUnitario = null;
		Double douNumUuoo = null;
		Long loNumPersonas = null;
		Double douNumHoras = null;
		String strObservaciones = null;
        
		strCodUnidadObra = cenmanEmWorkUnits.getCodUnidadObra();
		douImpUnitario = cenmanEmWorkUnits.getImpUnitario();
		douNumUuoo = cenmanEmWorkUnits.getNumUuoo();
		loNumPersonas = cenmanEmWorkUnits.getNumPersonas();
		douNumHoras = cenmanEmWorkUnits.getNumHoras();
		strObservaciones = cenmanEmWorkUnits.getObservaciones();
		
		insertWorkUnitNode(conn, lonIdParte, strCodUnidadObra, douImpUnitario, douNumUuoo, loNumPersonas, douNumHoras, strObservaciones, request);
    }
    
    /**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnits: datos de la unidad de obra a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertWorkUnitNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnits, Request request) throws SQLException, InvalidRequest, InvalidResult{
        
		String strCodUnidadObra = null;
		Double douImpUnitario = null;
		Double douNumUuoo = null;
		Long loNumPersonas = null;
		Double douNumHoras = null;
		String strObservaciones = null;
        
		strCodUnidadObra = cenmanEmWorkUnits.getCodUnidadObra();
		douImpUnitario = cenmanEmWorkUnits.getImpUnitario();
		douNumUuoo = cenmanEmWorkUnits.getNumUuoo();
		loNumPersonas = cenmanEmWorkUnits.getNumPersonas();
		douNumHoras = cenmanEmWorkUnits.getNumHoras();
		strObservaciones = cenmanEmWorkUnits.getObservaciones();
		
		insertWorkUnitNode(conn, lonIdParte, strCodUnidadObra, douImpUnitario, douNumUuoo, loNumPersonas, douNumHoras, strObservaciones, request);
    }
    
    /**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnits: datos de la unidad de obra a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertWorkUnitNode(Connection conn, long lonIdParte, ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnits, Request request) throws SQLException, InvalidRequest, InvalidResult{
        
		String strCodUnidadObra = null;
		Double douImpUnitario = null;
		Double douNumUuoo = null;
		Long loNumPersonas = null;
		Double douNumHoras = null;
		String strObservaciones = null;
        
		strCodUnidadObra = cenmanEmWorkUnits.getCodUnidadObra();
		douImpUnitario = cenmanEmWorkUnits.getImpUnitario();
		douNumUuoo = cenmanEmWorkUnits.getNumUuoo();
		loNumPersonas = cenmanEmWorkUnits.getNumPersonas();
		douNumHoras = cenmanEmWorkUnits.getNumHoras();
		strObservaciones = cenmanEmWorkUnits.getObservaciones();
		
		insertWorkUnitNode(conn, lonIdParte, strCodUnidadObra, douImpUnitario, douNumUuoo, loNumPersonas, douNumHoras, strObservaciones, request);
    }
    
    
    /**
     * Builds and inserts one work unit row. Null units, people or hours count as zero in the
     * totals but are stored as null.
     */
    private void insertWorkUnitNode(Connection conn, long lonIdParte, String strCodUnidadObra, Double douImpUnitario, Double douNumUuoo, Long loNumPersonas, Double douNumHoras, String strObservaciones, Request request) throws SQLException, InvalidRequest, InvalidResult{
       
		CenmanEmParteUnidadesObra pCenmanEmParteUnidadesObra = null;
		double doImpUnitario = 0;
		double doNumHoras = 0;
		long lonNumPersonas = 0;
		double douNumUnidades = 0;

		if(douNumUuoo != null){
			douNumUnidades = douNumUuoo;
		}

		if(loNumPersonas != null){
			lonNumPersonas = loNumPersonas;
		}

		if(douNumHoras != null){
			doNumHoras = douNumHoras;
		}
		
		// The unit price is unboxed here, so it must be non-null.
		doImpUnitario = douImpUnitario*_int_regularizationFactor;
		
		// Cost is taken before the units are negated, because the price is already signed. For 4
		// units at 25, 2 people and 6 hours on a regularization part, the cost adds -100 and the
		// units, people and hours are totalled and stored as -4, -2 and -6.
		_dou_workUnits += douNumUnidades * doImpUnitario;
		douNumUnidades *= _int_regularizationFactor;
		lonNumPersonas *= _int_regularizationFactor;
		doNumHoras *= _int_regularizationFactor;
		
		_dou_workUnitsHours += doNumHoras;
		_lon_workUnitsPeople += lonNumPersonas;
		_dou_workUnitsNumber += douNumUnidades;
		
		// Creamos un nuevo objeto de unidades de obra del parte, el cual tendremos que inicializar con los parametros que nos
		// hayan facilitado de entrada.
		pCenmanEmParteUnidadesObra = new CenmanEmParteUnidadesObra();
		
		// Asignamos un nuevo id al registro.
		pCenmanEmParteUnidadesObra.newId(conn);
		
		// Fec de creacion
		pCenmanEmParteUnidadesObra.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		
		// Fec de actualizacion
		pCenmanEmParteUnidadesObra.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteUnidadesObra.setUpdateUser(String.valueOf(request.getUser().getId()));
		
		// Programa que lanza el insert
		pCenmanEmParteUnidadesObra.setUpdateProgram(this.getClass().getName());
		
		pCenmanEmParteUnidadesObra.setIdParte(lonIdParte);
		
		if (null == strCodUnidadObra){
			pCenmanEmParteUnidadesObra.setNullCodUnidadObra();
		}else{
			pCenmanEmParteUnidadesObra.setCodUnidadObra(strCodUnidadObra);
		}
		
		if (null == douImpUnitario){
			pCenmanEmParteUnidadesObra.setNullImpUnitario();
		}else{
			pCenmanEmParteUnidadesObra.setImpUnitario(doImpUnitario);
		}
		
		if (null == douNumUuoo){
			pCenmanEmParteUnidadesObra.setNullNumUuoo();
		}else{
			pCenmanEmParteUnidadesObra.setNumUuoo(douNumUnidades);
		}
		
		if (null == loNumPersonas){
			pCenmanEmParteUnidadesObra.setNullNumPersonas();
		}else{
			pCenmanEmParteUnidadesObra.setNumPersonas(lonNumPersonas);
		}
		
		if (null == douNumHoras){
			pCenmanEmParteUnidadesObra.setNullNumHoras();
		}else{
			pCenmanEmParteUnidadesObra.setNumHoras(doNumHoras);
		}
		
		if (null == strObservaciones){
			pCenmanEmParteUnidadesObra.setNullObservaciones();
		}else{
			pCenmanEmParteUnidadesObra.setObservaciones(strObservaciones);
		}
		
		pCenmanEmParteUnidadesObra.insert(conn);
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Others.OthersList cenmanEmOthers: datos del elemento otros a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
 	 * @exception  CenBusinessRuleException: si salta un error de regla de negocio.
	 */
    public void insertOthersNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Others.OthersList cenmanEmOthers, Request request) throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException{
        
		String strCodAmbito = null;
		String strTipoOtros = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;
		String strCodConcepto = null;

		strCodAmbito = cenmanEmOthers.getCodAmbito();
		strTipoOtros = cenmanEmOthers.getTipoOtros();
		douCanReal = cenmanEmOthers.getCanReal();
		douImpUnitario = cenmanEmOthers.getImpUnitario();
		strObservaciones = cenmanEmOthers.getObservaciones();
		strCodConcepto  = cenmanEmOthers.getCodConcepto();

		insertOthersNode(conn, lonIdParte, strCodAmbito, strTipoOtros, douCanReal, douImpUnitario, strObservaciones,strCodConcepto, request);
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others.OthersList cenmanEmOthers: datos del elemento otros a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
 	 * @exception  CenBusinessRuleException: si salta un error de regla de negocio.
	 */
    public void insertOthersNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others.OthersList cenmanEmOthers, Request request) throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException{
        
		String strCodAmbito = null;
		String strTipoOtros = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;
		String strCodConcepto = null;

		strCodAmbito = cenmanEmOthers.getCodAmbito();
		strTipoOtros = cenmanEmOthers.getTipoOtros();
		douCanReal = cenmanEmOthers.getCanReal();
		douImpUnitario = cenmanEmOthers.getImpUnitario();
		strObservaciones = cenmanEmOthers.getObservaciones();
		strCodConcepto  = cenmanEmOthers.getCodConcepto();

		insertOthersNode(conn, lonIdParte, strCodAmbito, strTipoOtros, douCanReal, douImpUnitario, strObservaciones,strCodConcepto, request);
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Others.OthersList cenmanEmOthers: datos del elemento otros a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
 	 * @exception  CenBusinessRuleException: si salta un error de regla de negocio.
	 */
    public void insertOthersNode(Connection conn, long lonIdParte, ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Others.OthersList cenmanEmOthers, Request request) throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException{
        
		String strCodAmbito = null;
		String strTipoOtros = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;
		String strCodConcepto = null;

		strCodAmbito = cenmanEmOthers.getCodAmbito();
		strTipoOtros = cenmanEmOthers.getTipoOtros();
		douCanReal = cenmanEmOthers.getCanReal();
		douImpUnitario = cenmanEmOthers.getImpUnitario();
		strObservaciones = cenmanEmOthers.getObservaciones();
		strCodConcepto  = cenmanEmOthers.getCodConcepto();
		
		insertOthersNode(conn, lonIdParte, strCodAmbito, strTipoOtros, douCanReal, douImpUnitario, strObservaciones, strCodConcepto, request);
    }

    /**
     * Builds and inserts one "others" row. The quantity is stored unsigned and the unit price
     * signed. A null quantity counts as zero in the totals.
     */
    private void insertOthersNode(Connection conn, long lonIdParte, String strCodAmbito, String strTipoOtros, Double douCanReal, Double douImpUnitario, String strObservaciones, String strCodConcepto, Request request) throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException{
        
		CenmanEmParteOtros pCenmanEmParteOtros = null;
		double doCanReal = 0;
		double doImpUnitario = 0;

		// Creamos un nuevo registro de partes otros en el cual luego le asignaremos los datos que nos han facilitado
		// de entrada.
		pCenmanEmParteOtros = new CenmanEmParteOtros();
		
		// Asignamos ahora el nuevo id a este nuevo registro otro.
		pCenmanEmParteOtros.newId(conn);
		
		// Fec de creacion de este registro
		pCenmanEmParteOtros.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));

		// Fec de actualizacion
		pCenmanEmParteOtros.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteOtros.setUpdateUser(String.valueOf(request.getUser().getId()));
		
		// Programa que lanza el insert otros
		pCenmanEmParteOtros.setUpdateProgram(this.getClass().getName());
		
		pCenmanEmParteOtros.setIdParte(lonIdParte);
		
		// El resto de valores nos lo facilitan a partir de la entrada
		if (null == strCodAmbito){
			pCenmanEmParteOtros.setNullCodAmbito();
		}else{
			pCenmanEmParteOtros.setCodAmbito(strCodAmbito);
		}
		
		if (null == strTipoOtros){
			pCenmanEmParteOtros.setNullTipoOtros();
		}else{
			pCenmanEmParteOtros.setTipoOtros(strTipoOtros);
		}
		
		// can_real puede ser nulo.
		if (null == douCanReal){
			pCenmanEmParteOtros.setNullCanReal();
		}else{
			doCanReal = douCanReal;
			pCenmanEmParteOtros.setCanReal(doCanReal);
		}
		
		if (null == douImpUnitario){
			pCenmanEmParteOtros.setNullImpUnitario();
		}else{
			doImpUnitario = douImpUnitario;
			pCenmanEmParteOtros.setImpUnitario(doImpUnitario * _int_regularizationFactor);
			
			// Reached only with a price, so the totals do not change when the price is null. A
			// null scope counts as external. The internal others scope goes to the internal
			// total and anything else to the external one. Quantity 2 at 50 on a regularization
			// part adds -100.
			if(strCodAmbito != null && strCodAmbito.equals(CenManShared.getManInternalScopeOthers()))
				_dou_internalOthers += doCanReal * doImpUnitario * _int_regularizationFactor;
			else
				_dou_externalOthers += doCanReal * doImpUnitario * _int_regularizationFactor;
		}
		
		if (null == strObservaciones){
			pCenmanEmParteOtros.setNullObservaciones();
		}else{
			pCenmanEmParteOtros.setObservaciones(strObservaciones);
		}
		
		// Informamos el cod_concepto
		if (null == strCodConcepto){
			pCenmanEmParteOtros.setNullCodConcepto();
		}else{
			pCenmanEmParteOtros.setCodConcepto(strCodConcepto);
		}
		
		// Y finalmente salvamos en la base de datos este registro con todos sus datos informados.
		pCenmanEmParteOtros.insert(conn);
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasks: datos de la tarea a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
 	 * @exception  CenBusinessRuleException: si salta un error de regla de negocio.
	 */
    public void insertTaskNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasks, Request request) throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException{
        
		Double douAvance = null;
		Long loIdTarea = null;
		
		douAvance = cenmanEmTasks.getAvance();
		loIdTarea = cenmanEmTasks.getIdTarea();
		
		// The task id is mandatory: a null id raises NullPointerException at longValue. The same
		// holds in the other two overloads.
		insertTaskNode(conn, lonIdParte, loIdTarea.longValue(), douAvance, request);
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasks: datos de la tarea a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
 	 * @exception  CenBusinessRuleException: si salta un error de regla de negocio.
	 */
    public void insertTaskNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasks, Request request) throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException{
        
		Double douAvance = null;
		Long loIdTarea = null;
		
		douAvance = cenmanEmTasks.getAvance();
		loIdTarea = cenmanEmTasks.getIdTarea();
		
		insertTaskNode(conn, lonIdParte, loIdTarea.longValue(), douAvance, request);
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasks: datos de la tarea a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
 	 * @exception  CenBusinessRuleException: si salta un error de regla de negocio.
	 */
    public void insertTaskNode(Connection conn, long lonIdParte, ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasks, Request request) throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException{
        
		Double douAvance = null;
		Long loIdTarea = null;
		
		douAvance = cenmanEmTasks.getAvance();
		loIdTarea = cenmanEmTasks.getIdTarea();
		
		insertTaskNode(conn, lonIdParte, loIdTarea.longValue(), douAvance, request);
    }
    
    /**
     * Inserts the part task row, then recalculates the task advance when an advance was given.
     */
    private void insertTaskNode(Connection conn, long lonIdParte, long lonIdTarea, Double douAvance, Request request) throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException{
        
		CenmanEmParteTareas pCenmanEmParteTareas = null;
		
		// Creamos un nuevo registro de parte tareas al cual le asignaremos todos sus valores de forma independiente.
		pCenmanEmParteTareas = new CenmanEmParteTareas();
		
		// Asignamos un nuevo id al registro.
		pCenmanEmParteTareas.newId(conn);
		
		// Fec de creacion.
		pCenmanEmParteTareas.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		
		// Fec de actualizacion.
		pCenmanEmParteTareas.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteTareas.setUpdateUser(String.valueOf(request.getUser().getId()));
		
		// Nombre del programa que ha insertado.
		pCenmanEmParteTareas.setUpdateProgram(this.getClass().getName());
		
		pCenmanEmParteTareas.setIdParte(lonIdParte);
		pCenmanEmParteTareas.setIdTarea(lonIdTarea);
		
		if (null == douAvance){
			pCenmanEmParteTareas.setNullAvance();
		}else{
			pCenmanEmParteTareas.setAvance(douAvance);
		}
		
		// Finalmente lo damos de alta en la base de datos.
		pCenmanEmParteTareas.insert(conn);
		
		// Runs after the insert, so the new part task row already exists on this connection when
		// the task advance is updated. A null advance skips the update.
		if( douAvance != null){
			
			ResourceBundle resourceBundle = null;
			resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
					new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));
			CenManEmWoTaskAdvanceUpdateHelper.updateAdvance(lonIdTarea, String.valueOf(request.getUser().getId()), conn, resourceBundle);
		}
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.SparePart.SparePartList cenmanEmRepuestos: datos del repuesto a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertSparePartNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.SparePart.SparePartList cenmanEmRepuestos, Request request) throws SQLException, InvalidRequest, InvalidResult{
        
		Long loIdRpto = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;
        
		loIdRpto = cenmanEmRepuestos.getIdRpto();
		douCanReal = cenmanEmRepuestos.getCanReal();
		douImpUnitario = cenmanEmRepuestos.getImpUnitario();
		strObservaciones = cenmanEmRepuestos.getObservaciones();

		insertSparePartNode(conn, lonIdParte, loIdRpto, douCanReal, douImpUnitario, strObservaciones, request);
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.SparePart.SparePartList cenmanEmRepuestos: datos del repuesto a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertSparePartNode(Connection conn, long lonIdParte, ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.SparePart.SparePartList cenmanEmRepuestos, Request request) throws SQLException, InvalidRequest, InvalidResult{
        
		Long loIdRpto = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;
        
		loIdRpto = cenmanEmRepuestos.getIdRpto();
		douCanReal = cenmanEmRepuestos.getCanReal();
		douImpUnitario = cenmanEmRepuestos.getImpUnitario();
		strObservaciones = cenmanEmRepuestos.getObservaciones();

		insertSparePartNode(conn, lonIdParte, loIdRpto, douCanReal, douImpUnitario, strObservaciones, request);
    }
    
	/**
	 * @param      Connection conn: conexion con BBDD.
	 * @param      long lonIdParte: id del parte a insertar.
	 * @param      ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.SparePart.SparePartList cenmanEmRepuestos: datos del repuesto a insertar.
	 * @param      Request request
	 * @exception  SQLException: excepcion producida por problemas con BBDD.
	 * @exception  InvalidRequest: excepcion producida para indicar que el request no viene correctamente. Se gestiona como InvalidRequest porque
	 *						 		este metodo se utiliza tanto para inserccion online como para planificacion.
	 */
    public void insertSparePartNode(Connection conn, long lonIdParte, ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.SparePart.SparePartList cenmanEmRepuestos, Request request) throws SQLException, InvalidRequest, InvalidResult{
        
		Long loIdRpto = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;
        
		loIdRpto = cenmanEmRepuestos.getIdRpto();
		douCanReal = cenmanEmRepuestos.getCanReal();
		douImpUnitario = cenmanEmRepuestos.getImpUnitario();
		strObservaciones = cenmanEmRepuestos.getObservaciones();

		insertSparePartNode(conn, lonIdParte, loIdRpto, douCanReal, douImpUnitario, strObservaciones, request);
    }
    
	/**
	 * Builds and inserts one spare part row. The unit price is stored with the regularization
	 * sign. The quantity is stored unsigned after the defaulting rule below.
	 */
	private void insertSparePartNode(Connection conn, long lonIdParte, Long loIdRpto, Double doCanReal, Double doImpUnitario, String strObservaciones, Request request) throws SQLException, InvalidRequest, InvalidResult{

		CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;
		double douCanReal = 0;
		double douImpUnitario = 0;

		// Creamos un nuevo parte repuestos en el cual incluiremos todos los valores de forma independiente.
		pCenmanEmParteRepuestos = new CenmanEmParteRepuestos();
		
		// Asignamos un nuevo id al registro.
		pCenmanEmParteRepuestos.newId(conn);
		
		// Fec de creacion
		pCenmanEmParteRepuestos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		
		// Fec de actualizacion y el programa en concreto que lanza el insert de parte repuestos.
		pCenmanEmParteRepuestos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmParteRepuestos.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteRepuestos.setUpdateProgram(this.getClass().getName());
		
		pCenmanEmParteRepuestos.setIdParte(lonIdParte);
		pCenmanEmParteRepuestos.setIdRpto(loIdRpto);
		
		// Importe unitario: lo informamos con el valor de entrada, que puede ser nulo, aplicando el factor
		// de regularizacion.
		if (null == doImpUnitario){
			pCenmanEmParteRepuestos.setNullImpUnitario();
		}else{
			douImpUnitario = doImpUnitario;
			douImpUnitario *= _int_regularizationFactor;
			pCenmanEmParteRepuestos.setImpUnitario(douImpUnitario);
		}

		// can_real: si es nulo y el importe unitario no es cero, le tomamos por 1; si no, queda nulo.
		// Si es cero y el importe unitario no es cero, lo cambiamos a 1.
		if (null == doCanReal){
			// This rule is the reverse of the material rule. Here a null quantity becomes 1 when
			// the price is non-zero, and it stays null when the price is zero. The comparison uses
			// the input price before the factor is applied, so -0.0 never arises. A null unit
			// price is treated as zero here.
			if (null != doImpUnitario && !(doImpUnitario.equals(new Double(0))))
			{
				douCanReal = 1;
				pCenmanEmParteRepuestos.setCanReal(douCanReal);
			}else{
				pCenmanEmParteRepuestos.setNullCanReal();
			}
		}else{
			douCanReal = doCanReal;
			if (new Double(douCanReal).equals(new Double(0)) && null != doImpUnitario && (!(doImpUnitario.equals(new Double(0)))))
			{
				douCanReal = 1;
			}
			pCenmanEmParteRepuestos.setCanReal(douCanReal);
		}

		if (null == strObservaciones){
			pCenmanEmParteRepuestos.setNullObservaciones();
		}else{
			pCenmanEmParteRepuestos.setObservaciones(strObservaciones);
		}

		// Spare part cost goes to the general own-material total, not to the spare material total.
		// A quantity left null adds nothing.
		_dou_ownMaterialGeneral += douCanReal*douImpUnitario;
		// Una vez le hemos dado todos sus valores lo guardamos en base de datos.
		pCenmanEmParteRepuestos.insert(conn);
    }
    
    /**
     * True when the work order has no part other than this one. The filter excludes the part by
     * its id, so the part must already have one.
     */
    private boolean isFirsPart(CenmanEmOrdenTrabajo pOT, CenmanEmOtParteTrabajo pParte, Connection conn) throws SQLException{
    
    boolean booResult = false;
    Vector vecPart = CenmanEmOtParteTrabajo.search(conn, "id_ot=" + pOT.getIdOt() + " AND id_parte <>" + pParte.getIdParte(), "");
    
    // Si la lista no es vacia, entonces, el parte no es el primero.
    if(!vecPart.isEmpty()){
        booResult = false;
    }else{
        booResult = true;
    }
    
    return booResult;
  }
  
	/**
	 * For a non-regularization part, the work order is moved to execution first, and every checked
	 * exception is converted to CenBusinessRuleException with code -100. Only then is the revision
	 * checked. If the revision check throws, the work order has already been updated on this
	 * connection.
	 */
	public void checkRevisions(CenmanEmOrdenTrabajo pOT, CenmanEmOtParteTrabajo pParte, Connection conn, Request request, ResourceBundle resourceBundle) throws com.cydenex.ocen.util.CenBusinessRuleException{

		CenmanRpRevision pRevision = null;

		try{

		// Si el parte no es de regularizacion, primero actualizamos los datos de la OT con los del parte.
		if(!pParte.getFlgRegularizacion()){
			// Como va a dejar de estar pendiente pasamos el estado de las OT a en ejec.
            goExecutionMode(conn, pOT, request, resourceBundle, pParte);
		}

		}catch(SQLException e){
			// Every checked exception from the state change becomes a CenBusinessRuleException
			// with code -100, so callers see a single exception type.
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}catch(InvalidResult e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}catch(GcgcCorruptedRegisterException e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}catch(GcqsQuerySystemException e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}catch(BusinessRuleException e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}catch(InvalidRequest e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}

		// Work orders without a revision skip every check below.
		if(!pOT.isNullIdRevision()){
			try{
			// Leemos la revision correspondiente para comprobar su estado.
				pRevision = CenmanRpRevision.read(conn, pOT.getIdRevision());

					// A revision that is closed or only planned rejects the part, whatever the
					// part type.
					if( pRevision.getCodEstado().equals(CenManShared.getManRevisionStateCerr()) || pRevision.getCodEstado().equals(CenManShared.getManRevisionStatePrevista() ) ){
						throw new CenBusinessRuleException(-100,"ParteOtRevisionCerradaPrevista", resourceBundle.getString("ParteOtRevisionCerradaPrevista"));
					}else{
                        // Solo para el primer parte se comprueban las fechas de la revision.
                        if ( !pParte.getFlgRegularizacion() && isFirsPart(pOT, pParte, conn)){
                          
                            // Dates are checked only for the first non-regularization part and
                            // only when the work order hangs from an element. They compare the
                            // element's planned dates with the real dates just set by
                            // goExecutionMode.
                            if(!pOT.isNullIdPadreRev()){
                                CenmanRpElementos pElemento = CenmanRpElementos.read(conn, pOT.getIdPadreRev());

                                CenManEmWorkOrderHelper.checkRevisionDates(new Long(pOT.getIdPadreRev()), pElemento.getFecPrevInicio(), pElemento.getFecPrevFinal(), pOT.getFecRealInicioTs(), pOT.getFecRealFinalTs(),false, true, true, request, resourceBundle, conn);
                            }
                        }
                    }
			}catch(SQLException e){
				throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
			} catch (GcgcCorruptedRegisterException e) {
				 throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
			} 

		}

	}
	
	/**
	 * Same as checkRevisions, except that the revision dates are checked for every
	 * non-regularization part, not only the first.
	 */
	public void checkRevisionsSeveralPart(CenmanEmOrdenTrabajo pOT, CenmanEmOtParteTrabajo pParte, Connection conn, Request request, ResourceBundle resourceBundle) throws com.cydenex.ocen.util.CenBusinessRuleException{

		CenmanRpRevision pRevision = null;

		try{

		// Si el parte no es de regularizacion, primero actualizamos los datos de la OT con los del parte.
		if(!pParte.getFlgRegularizacion()){
			// Como va a dejar de estar pendiente pasamos el estado de las OT a en ejec.
            goExecutionMode(conn, pOT, request, resourceBundle, pParte);
		}

		}catch(SQLException e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}catch(InvalidResult e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}catch(GcgcCorruptedRegisterException e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}catch(GcqsQuerySystemException e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}catch(BusinessRuleException e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}catch(InvalidRequest e){
			throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}

		if(!pOT.isNullIdRevision()){
			try{
			// Leemos la revision correspondiente para comprobar su estado.
				pRevision = CenmanRpRevision.read(conn, pOT.getIdRevision());

					if( pRevision.getCodEstado().equals(CenManShared.getManRevisionStateCerr()) || pRevision.getCodEstado().equals(CenManShared.getManRevisionStatePrevista() ) ){
						throw new CenBusinessRuleException(-100,"ParteOtRevisionCerradaPrevista", resourceBundle.getString("ParteOtRevisionCerradaPrevista"));
					}else{
                        if ( !pParte.getFlgRegularizacion() && !pOT.isNullIdPadreRev()){
                          
                          CenmanRpElementos pElemento = CenmanRpElementos.read(conn, pOT.getIdPadreRev());
                          CenManEmWorkOrderHelper.checkRevisionDates(new Long(pOT.getIdPadreRev()), pElemento.getFecPrevInicio(), pElemento.getFecPrevFinal(), pOT.getFecRealInicioTs(), pOT.getFecRealFinalTs(),false, true, true, request, resourceBundle, conn);
                            
                        }
                    }
			}catch(SQLException e){
				throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
			} catch (GcgcCorruptedRegisterException e) {
				 throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
			} 

		}

	}
	
	
  // Parametros: pOT --> Orden de trabajo
  // Funcion: Obtener el mayor avance de los partes de la orden de trabajo.
  public double maxAdvance(CenmanEmOrdenTrabajo pOT, Connection conn) throws SQLException{
  
    // Starts at zero, so the result is zero when the work order has no parts or none has an
    // advance. Negative advances are never chosen.
    double douMax = 0;
    CenmanEmOtParteTrabajo pParte = null;
    Vector vecPartes = CenmanEmOtParteTrabajo.search(conn, "id_ot=" + pOT.getIdOt(), "");
 
    if(!vecPartes.isEmpty()){
      	for(int i = 0; i < vecPartes.size(); i++){
          pParte = (CenmanEmOtParteTrabajo) vecPartes.elementAt(i);
          if(!pParte.isNullAvance()){
            // Si tiene avance y es mayor que cualquiera en este momento, entonces lo salvamos.
            if(pParte.getAvance() > douMax){
              douMax = pParte.getAvance();
            }
          }
        }
    }
    
    return douMax;
  }
  
  public void updateAdvaceUpperElements(CenmanRpElementos pElemento, Connection conn, Request request, ResourceBundle resourceBundle) throws SQLException, GcgcCorruptedRegisterException, InvalidValueFormatException, MissingMandatoryFieldException, GcqsQuerySystemException, DeviceException, InvalidRequest, InvalidResult, com.cydenex.ocen.util.CenBusinessRuleException{
  
  
    Vector vecElementos = null;
    CenmanRpElementos pElementoBr = null;
    CenmanRpElementos pElementoFa = null;
    
    Object[][] obQueryValue = new Object[1][1];
    obQueryValue[0][0] = new Long(pElemento.getIdElemento()); // El id del elemento de la OT.
    
    Vector vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_RP_HierarchicalElements", request, resourceBundle, conn) ;
    
    vecElementos = (Vector) vecQS.elementAt(0);
    
    // The hierarchy rows are walked from last to first. Each pass recomputes the parent of the
    // element on that row from all of that parent's children. A parent's new value therefore
    // includes only those children already recalculated in earlier passes. Keep the query's row
    // order and this reverse walk in step.
    for(int i = vecElementos.size() - 1; i >= 0; i--){
		
      Object[] objRow = (Object[]) vecElementos.elementAt(i);
      Long loIdEle = new Long(String.valueOf(objRow[0]));
      // This overwrites the parameter. After the loop, pElemento is the element of the first row
      // of the query result, or the argument itself when the query returns no rows. The revision
      // id below is read from that element.
      pElemento = CenmanRpElementos.read(conn, loIdEle);
      
      // Uno por vuelta de bucle.
      if(!pElemento.isNullIdPadreRev()){
        
        Vector vecBrother = CenmanRpElementos.search(conn, "id_padre_rev=" + pElemento.getIdPadreRev(), "");
        
        double douAdvanceFather = 0;
         
        // Para cada hermano sumamos su avance ponderado por su peso.
        if(!vecBrother.isEmpty()){
          for(int j = 0; j < vecBrother.size(); j++){
            
            pElementoBr = (CenmanRpElementos) vecBrother.elementAt(j);
            
            if(!pElementoBr.isNullAvance() && !pElementoBr.isNullPeso()){

              // Each child's advance is a percentage scaled by its weight. Children at 50% with
              // weight 40 and at 100% with weight 60 give 0.5 * 40 + 1 * 60 = 80. A child with a
              // null advance or null weight contributes nothing. The search by id_padre_rev also
              // returns the element itself.
              douAdvanceFather += (pElementoBr.getAvance()/ 100) * pElementoBr.getPeso() ;
            }
          }
        }
         
        // Una vez calculado el avance de los elementos hermanos actualizamos el avance del elemento padre.
        pElementoFa = CenmanRpElementos.read(conn, pElemento.getIdPadreRev());
        pElementoFa.setAvance(douAdvanceFather);
        pElementoFa.update(conn);
      }
      
    }
    String strCondition = "id_revision=" + pElemento.getIdRevision() + " and id_padre_rev is null";

    // Ahora hacemos que los elementos raiz actualicen el avance de su revision tambien.
    Vector vecSuperiores = CenmanRpElementos.search(conn, strCondition, "");
    
    double douAdvanceRevision = 0;
    
    // With no root elements, the revision's advance is left as it was rather than set to zero.
    if(!vecSuperiores.isEmpty()){
      
          for(int j = 0; j < vecSuperiores.size(); j++){
            
            pElementoBr = (CenmanRpElementos) vecSuperiores.elementAt(j);
            
            if(!pElementoBr.isNullAvance() && !pElementoBr.isNullPeso()){

              douAdvanceRevision += (pElementoBr.getAvance()/ 100) * pElementoBr.getPeso() ;
            }
          }
          
          CenmanRpRevision pRevision = CenmanRpRevision.read(conn, pElemento.getIdRevision());
          pRevision.setAvance(douAdvanceRevision);
          pRevision.update(conn);
    }
  }

  // Parametros: pParte --> Nuevo parte de trabajo.
  // Funcion: Actualizar el avance del nodo de su padre inmediato
  public void checkAdvance(CenmanEmOrdenTrabajo pOT, CenmanEmOtParteTrabajo pParte, Connection conn, Request request, ResourceBundle resourceBundle) throws com.cydenex.ocen.util.CenBusinessRuleException{

    // Only a part with a positive advance that is not below any stored part of its work order
    // rolls up. A part already saved with this advance compares equal and passes.
    double douMax = 0;
    double douFatherAdvance = 0;
    CenmanEmOrdenTrabajo pOtBrother = null;
    
    try{
	
    // Si el avance es nulo, entonces no continuamos.
    if(!pParte.isNullAvance()){
    
      // Si el avance del parte es 0 no hay nada que trasladar al padre.
      if(pParte.getAvance() > 0){
      douMax = maxAdvance(pOT, conn);
      
      // Si el avance de este nuevo parte es superior o igual al maximo de la ot, entonces
      // actualizamos el elemento padre y todos sus superiores.
        if(pParte.getAvance() >= douMax){
        
          // The search returns every work order under the same parent element, including this one.
          Vector vecOT = CenmanEmOrdenTrabajo.search(conn, "id_padre_rev=" + pOT.getIdPadreRev(), "");
          
          CenmanRpElementos pElemento = null;
          
          if(!vecOT.isEmpty()){
            for(int i = 0; i < vecOT.size(); i++){
              pOtBrother = (CenmanEmOrdenTrabajo) vecOT.elementAt(i);
              // Para cada una de ellas obtener avance como el mayor de sus partes.
              douMax = maxAdvance(pOtBrother, conn);
              // Acumulamos el avance ponderado por el peso de la OT.
              if(!new Double(douMax).equals(new Double(0))){
                if(!pOtBrother.isNullPeso()){
                  // Weighted sum of the largest part advance of each sibling work order. Orders at
                  // 80 and 40, each with weight 50, give 40 + 20 = 60. A sibling with no advance
                  // or a null weight adds nothing.
                  douFatherAdvance += (douMax * pOtBrother.getPeso()) / 100;
                }
              }
            }
            // Guardamos en el elemento padre de las OT el avance obtenido.
            pElemento = CenmanRpElementos.read(conn, pOT.getIdPadreRev());
            
            pElemento.setAvance(douFatherAdvance);
            pElemento.update(conn);
          }
           // Actualizamos el avance de los elementos superiores.
           if(!pOT.isNullIdPadreRev()){
             // Continues the roll-up from the parent element through every ancestor up to the
             // revision.
             updateAdvaceUpperElements(pElemento, conn, request, resourceBundle);
           }
          }
        }
      }
      }catch(SQLException e){
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
      }catch(InvalidResult e){
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
      } catch (GcgcCorruptedRegisterException e) {
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
      } catch (BusinessRuleException e) {
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
      } catch (InvalidRequest e) {
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
      }
      catch (InvalidValueFormatException e) {
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
      } catch (MissingMandatoryFieldException e) {
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
      } catch (DeviceException e) {
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
      } catch (GcqsQuerySystemException e) {
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
      }
  }
    /**
     * Suma todos los costes de la orden de trabajo.
     */
    public double calculateAmount(CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo) 
    {
        // Sums the nine cost columns of the work order, including both own material columns, which
        // getTotalPartAmount leaves out.
        double douAmount = 0;
        
        douAmount = pCenmanEmOrdenTrabajo.getCostePersonalPropio() 
        + pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl()
        + pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini()
        + pCenmanEmOrdenTrabajo.getCosteUnidadesObra() 
        + pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale()
        + pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi()
        + pCenmanEmOrdenTrabajo.getCosteMaterialExterno()
        + pCenmanEmOrdenTrabajo.getCosteOtrosPropio()
        + pCenmanEmOrdenTrabajo.getCosteOtrosExterno();
        
        return douAmount;    
    }
    
  /**
   * Moves a requested or planned work order to execution, with the real start set to now. Any
   * other state leaves the order untouched. This variant sends no logbook entry and calls no
   * integration helper.
   */
  public void goExecutionMode(Connection conn, CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Request reques,
           ResourceBundle resourceBundle)  
           throws SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, BusinessRuleException {
      Timestamp tsActualTime = null;
      CenmanEmOtEstados pCenmanEmOtEstados = null;

      String strInitialState = pCenmanEmOrdenTrabajo.getCodEstado();
      // El estado cambiara a ejec si estaba en estado solic o planif.
        
      if(pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoSolic())
          || pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif())){
      
          // El estado cambiara a estado en ejecucion.
          pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoEjec());
          // Completamos la fecha real de inicio, incluyendo la hora.
           tsActualTime = new java.sql.Timestamp(System.currentTimeMillis());
          pCenmanEmOrdenTrabajo.setFecRealInicioTs(tsActualTime);
          
          pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
          pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(reques.getUser().getId()));
          pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());
          
          // The work order is written before the state record is built. The record takes its state
          // and reason from the updated order.
          pCenmanEmOrdenTrabajo.update(conn);
            
          // Creamos el registro de cambio de estado de la OT.
          pCenmanEmOtEstados = new CenmanEmOtEstados();
            
          pCenmanEmOtEstados.newId(conn);
        
          pCenmanEmOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
          pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
          pCenmanEmOtEstados.setUpdateUser(String.valueOf(reques.getUser().getId()));
          pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
          
            pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
              pCenmanEmOtEstados.setCodResponsable(String.valueOf(reques.getUser().getId()));
            pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
            pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
            pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp((new java.util.Date()).getTime()));
            
            // Log de cambios de estado de OT segun la parametrizacion.
            this.logChangeState (pCenmanEmOtEstados,strInitialState,conn, resourceBundle);
        }
    }

	  /**
	   * Like the four-argument version, but the real start comes from the part's execution date
	   * when it has one. On a real state change, it also writes the logbook and calls the
	   * integration helpers.
	   */
	  public void goExecutionMode(Connection conn, CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo, Request request, ResourceBundle resourceBundle, CenmanEmOtParteTrabajo pParte)  
      throws SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {

        Timestamp tsactualTime = null;
        CenmanEmOtEstados pCenmanEmOtEstados = null;

        String strInitialState = pCenmanEmOrdenTrabajo.getCodEstado();
          // El estado cambiara a ejec si estaba en estado solic o planif.
        
          if(pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoSolic())
                || pCenmanEmOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoPlanif())){
      
            // El estado cambiara a estado en ejecucion.
            pCenmanEmOrdenTrabajo.setCodEstado(CenManShared.getManOtEstadoEjec());
          // Completamos la fecha real de inicio, incluyendo la hora.
          if( pParte.isNullFecEjecucion()){
              tsactualTime = new java.sql.Timestamp((new java.util.Date()).getTime());
              tsactualTime = new java.sql.Timestamp(System.currentTimeMillis());
          }else{
            // Se pone la fecha de inicio real indicada en el parte.
              tsactualTime = new java.sql.Timestamp(pParte.getFecEjecucion().getTime());
          }
          pCenmanEmOrdenTrabajo.setFecRealInicioTs(tsactualTime);            
            
          pCenmanEmOrdenTrabajo.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
          pCenmanEmOrdenTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
          pCenmanEmOrdenTrabajo.setUpdateProgram(this.getClass().getName());
                  
          pCenmanEmOrdenTrabajo.update(conn);
                
          // Creamos el registro de cambio de estado de la OT.
          pCenmanEmOtEstados = new CenmanEmOtEstados();
                
          pCenmanEmOtEstados.newId(conn);
                
          pCenmanEmOtEstados.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
          pCenmanEmOtEstados.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
          pCenmanEmOtEstados.setUpdateUser(String.valueOf(request.getUser().getId()));
          pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
              
          pCenmanEmOtEstados.setIdOt(pCenmanEmOrdenTrabajo.getIdOt());
          pCenmanEmOtEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
          pCenmanEmOtEstados.setCodEstado(pCenmanEmOrdenTrabajo.getCodEstado());
          pCenmanEmOtEstados.setCodMotivo(pCenmanEmOrdenTrabajo.getCodMotivo());
          // La fecha del estado se desplaza un segundo.
          pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp((new java.util.Date()).getTime() + 1000));
                
              Log.getInstance().trace("Ex "+pCenmanEmOtEstados.getFecEstadoTs());
          // Log de cambios de estado de OT segun la parametrizacion.
          this.logChangeState (pCenmanEmOtEstados,strInitialState,conn, resourceBundle);
          // These calls run only when the state actually changed, after the state record has been
          // handed to logChangeState.
          com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper.insertLogBook(pCenmanEmOrdenTrabajo, request, conn);
          // Si esta integrado con seos, se envian los datos de seos
          com.cydenex.ocen.man.maint_exec.domain.CenManEmIntSeosHelper.sendSeosData(pCenmanEmOrdenTrabajo, request, conn);
	      com.cydenex.ocen.man.maint_exec.domain.CenManEmIntAwareHelper aware = new com.cydenex.ocen.man.maint_exec.domain.CenManEmIntAwareHelper();
	      aware.sendWorkOrderStatus(pCenmanEmOrdenTrabajo);

	      // Integracion con iTower: enviar la orden de trabajo con su estado
		  CenManEmCoWsItowerHelper.sendWorkOrderStatus(pCenmanEmOrdenTrabajo);	
      }
  } 
  
 /**
	 * Genera un registro en la tabla de Log de estados de OT, dependiendo las condiciones parametrizadas.
	 * @param      CenmanEmOtEstados pCenmanEmOtEstados
	 * @param      String strInitialStateCod
	 * @param      Connection conn
       * @param      resourceBundle
	 */
    public static void logChangeState (CenmanEmOtEstados pCenmanEmOtEstados, String strInitialStateCod, Connection conn, ResourceBundle resourceBundle) 
	throws SQLException, BusinessRuleException {
		// The general parameter decides whether the state record is written. Any change writes it.
		// State change writes it only when the state differs from the initial one. The
		// state-and-closed value also writes it when the initial state was closed. Any other value
		// writes nothing. Moving to execution always changes the state, so the last two values
		// always log it.
		String strParameterValue = CenManMethodShared.readGeneralParameter(CenManShared.getManChangeLogInOt(), conn,resourceBundle);
		String strStateCod = pCenmanEmOtEstados.getCodEstado();
		// insertar por cada cambio
		if (strParameterValue.equals(CenManShared.getResponsableAnyChangeValue())) {
			pCenmanEmOtEstados.insert(conn);
		}

		//  insertar por cada cambio de estado
		if (strParameterValue.equals(CenManShared.getResponsableStateChangeValue())) {
			if (!strInitialStateCod.equals(strStateCod)){
				pCenmanEmOtEstados.insert(conn);
			}
		}

		//  insertar por cerrar la ot o por cada cambio de estado
		if ( strParameterValue.equals(CenManShared.getResponsableStateAndClosedOtChangeValue())) {
			if  (strInitialStateCod.equals(CenManShared.getManOtEstadoCerr()) || !strInitialStateCod.equals(strStateCod)){
                            pCenmanEmOtEstados.insert(conn);
			}
		}

	}

	/**
	 * @param      Connection conn
	 * @param      Long loIdOt
	 * @param      String strUser
	 * @return     num_parte
	 */
	public long readOrCreateSequence(Connection conn, Long loIdOt, String strUser)
	throws SQLException, GcgcCorruptedRegisterException {
		// Returns the next part number for the work order: 1 when no sequence row exists,
		// otherwise the stored value plus one, which is written back. Calling it twice gives two
		// different numbers.
		long lNumParte;

		CenmanEmOtPartSequence pCenmanEmOtPartSequence = null;
		ArrayList arrOtPartSequence = null;
		boolean bNewRegister;
		long lOptimistLock = 0;

		Log.getInstance().trace("id_Ot= '" + loIdOt + "'");
		arrOtPartSequence = new ArrayList(CenmanEmOtPartSequence.search(conn, "id_ot=" + loIdOt.longValue(), ""));

		if (!arrOtPartSequence.isEmpty()){
			bNewRegister = false;
			pCenmanEmOtPartSequence = (CenmanEmOtPartSequence)arrOtPartSequence.get(0);

			lNumParte = pCenmanEmOtPartSequence.getValue();
			lOptimistLock = pCenmanEmOtPartSequence.getOptimistLock();
			Log.getInstance().trace("Actualizamos el sequence:" + loIdOt.longValue() + " de " + lNumParte + " a " + (lNumParte + 1));
			lNumParte++;

		}else{
			bNewRegister = true;
			lNumParte = 1;
			pCenmanEmOtPartSequence = new CenmanEmOtPartSequence();
			pCenmanEmOtPartSequence.newId(conn);
			pCenmanEmOtPartSequence.setIdOt(loIdOt);
			Log.getInstance().trace("Creamos el sequence:" + loIdOt.longValue() + " con valor 1");
			pCenmanEmOtPartSequence.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		}

		pCenmanEmOtPartSequence.setValue(lNumParte);
		pCenmanEmOtPartSequence.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanEmOtPartSequence.setUpdateProgram(this.getClass().getName());
		// A null user is stored as an empty string.
		if(strUser!=null)
			pCenmanEmOtPartSequence.setUpdateUser(strUser);
		else
			pCenmanEmOtPartSequence.setUpdateUser("");

		if (bNewRegister) {
			pCenmanEmOtPartSequence.insert(conn);
		}else{
			// Writes back the lock value read with the row before updating.
			pCenmanEmOtPartSequence.setOptimistLock(lOptimistLock);
			pCenmanEmOtPartSequence.update(conn);
		}
		return lNumParte;
	}

	//Metodo que modifica el fec_real_inicio de la OT a la fecha actual del sistema,
	//se ejecuta solo si el estado de la OT es en solicitud o planificada.
	/**
	 * @param      CenmanEmOrdenTrabajo pOT
	 * @param      Connection conn
	 * @param      Request request
	 */
	public void changeRealInitialDateOt(CenmanEmOrdenTrabajo pOT, Connection conn, Request request, ResourceBundle resourceBundle) throws com.cydenex.ocen.util.CenBusinessRuleException{

	    // Only for requested or planned orders. It sets the real start to now but leaves the state
	    // as it is.
	    try{

		if (pOT.getCodEstado().equals(CenManShared.getManOtEstadoSolic()) || pOT.getCodEstado().equals(CenManShared.getManOtEstadoPlanif()) ){
			pOT.setFecRealInicioTs(new java.sql.Timestamp( System.currentTimeMillis() ));
			pOT.update(conn);
		}

	    }catch(SQLException e){
	    	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
	    }catch(GcgcCorruptedRegisterException e){
	    	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
	    }catch(CenBusinessRuleException e){
	    	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
	    }
	}

	//Metodo que modifica el fec_real_final de la OT a la fecha de ejecucion del ultimo parte
	//y pasa la OT al estado realizada.
	/**
	 * @param      CenmanEmOrdenTrabajo pOT
	 * @param      Connection conn
	 * @param      Request request
	 */
	public void changeToStateToRealizateOt(CenmanEmOrdenTrabajo pOT,Connection conn,Request request, ResourceBundle resourceBundle) throws BusinessRuleException {

	    // Sets the real final date from the part with the latest execution date, then marks the
	    // work order as realized, whatever its previous state. With no parts, the dates are
	    // untouched but the state still changes. Every checked exception is converted with code
	    // -100.
	    Vector vParts = null;
	    String strInitStateOT = "";
	    String strParametro;

	    try{
	    boolean booFecMayorCeroCero = false;

	    //introduciremos la fecha del ultimo parte en la fecha real_final
	    vParts = CenmanEmOtParteTrabajo.search(conn, "ID_OT=" + pOT.getIdOt(), "FEC_EJECUCION DESC");

	    if (!vParts.isEmpty()){

	        CenmanEmOtParteTrabajo tCenmanEmOtParteTrabajo = (CenmanEmOtParteTrabajo)vParts.elementAt(0);

	        // Calculamos si la fecha de inicio real es 01:00:00 AM; en ese caso la fecha final real se pone al final del dia.
	        java.util.Calendar calFecRealIni = java.util.Calendar.getInstance();
	        calFecRealIni.setTime(new java.util.Date(pOT.getFecRealInicioTs().getTime()));

	        java.util.Calendar calFecRealIniAux = java.util.Calendar.getInstance();
	        calFecRealIniAux.setTime(new java.util.Date(pOT.getFecRealInicioTs().getTime()));
	        calFecRealIniAux.set(java.util.Calendar.AM_PM, java.util.Calendar.AM);
	        calFecRealIniAux.set(java.util.Calendar.HOUR, 1);
	        calFecRealIniAux.set(java.util.Calendar.MINUTE,0);
	        calFecRealIniAux.set(java.util.Calendar.SECOND,0);

	        // Both calendars hold the same instant except for the hour, minute and second. The
	        // equality therefore holds only when the real start is exactly 01:00:00 AM. A start of
	        // 01:00:05 or 13:00:00 does not match.
	        if( !calFecRealIni.equals(calFecRealIniAux)){
	          booFecMayorCeroCero = false;
	        }else{
	          booFecMayorCeroCero = true;
	        }

	        java.util.Calendar calFecRealFinal = java.util.Calendar.getInstance();
	        calFecRealFinal.setTime(tCenmanEmOtParteTrabajo.getFecEjecucion());
	        
	        if( booFecMayorCeroCero){
	          calFecRealFinal.set(java.util.Calendar.AM_PM, java.util.Calendar.AM);
	          // Calendar.getInstance is lenient, so HOUR 23 with AM resolves to 23 on the 24-hour
	          // clock. The seconds and milliseconds are kept from the execution date. An execution
	          // at 10:15:30 becomes 23:59:30 of the same day.
	          calFecRealFinal.set(java.util.Calendar.HOUR, 23);
	          calFecRealFinal.set(java.util.Calendar.MINUTE,59);
	        }

	        pOT.setFecRealFinalTs(new java.sql.Timestamp(calFecRealFinal.getTime().getTime()));
	        strParametro = checkParametrization(conn,CenManShared.getManEnableCopyPlStartDate());

	        // && binds tighter than ||, so a parameter value of SI passes on its own. The value
	        // YES passes only when the work order also has both a real start and a real final
	        // date. Keep this grouping in mind before adding brackets or more values.
	        if(strParametro.toUpperCase().equals("SI") || strParametro.toUpperCase().equals("YES") && !pOT.isNullFecRealInicioTs() && !pOT.isNullFecRealFinalTs()){
	        	
	          Log.getInstance().info("ID OT = " + pOT.getIdOt() + " FECHA INICIO PLANIF = " + pOT.getFecPrevInicioTs());
	          
	          // The planned start is filled from the real start only when it is empty; an existing
	          // planned start is kept.
	          if(pOT.isNullFecPrevInicioTs()){
	            pOT.setFecPrevInicioTs(pOT.getFecRealInicioTs());
	          }
	        }
	    }

	    // Actualiza su estado a Realizada.
	    strInitStateOT = pOT.getCodEstado();
	    pOT.setCodEstado (CenManShared.getManOtEstadoReali());
	    pOT.update(conn);

	    //La generamos en log
	    com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper.insertLogBook(pOT,request,conn);
		//Si esta integrado con seos, se envian los datos de seos
		com.cydenex.ocen.man.maint_exec.domain.CenManEmIntSeosHelper.sendSeosData(pOT, request, conn);

	    // Actualiza su estado en el log de estados.
	      CenmanEmOtEstados pCenmanEmOtEstados = new CenmanEmOtEstados();
	      pCenmanEmOtEstados.newId(conn);
	      pCenmanEmOtEstados.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
	      pCenmanEmOtEstados.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
	      pCenmanEmOtEstados.setUpdateUser(Long.toString(request.getUser().getId()));
	      pCenmanEmOtEstados.setUpdateProgram(this.getClass().getName());
	      pCenmanEmOtEstados.setIdOt(pOT.getIdOt());
	      // La fecha del estado se desplaza dos segundos.
	      pCenmanEmOtEstados.setFecEstadoTs(new java.sql.Timestamp(new java.util.Date().getTime() + 2000));
	      pCenmanEmOtEstados.setCodEstado(pOT.getCodEstado());
	      
	        // The state record goes to CenManEmWorkOrderHelper.logChangeState, not to the method
	        // of the same name in this class.
	        pCenmanEmOtEstados.setCodResponsable(Long.toString(request.getUser().getId()));

	        // Log de cambios de estado de OT segun la parametrizacion.
	        CenManEmWorkOrderHelper.logChangeState(pCenmanEmOtEstados,strInitStateOT,conn, resourceBundle);

	    }catch(InvalidRequest e){
	    	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
	    }catch(SQLException e){
	    	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
	    }catch(GcgcCorruptedRegisterException e){
	    	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
	    }catch(CenBusinessRuleException e){
	    	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
	    }catch(GcqsQuerySystemException e) {
	    	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
	    }catch(BusinessRuleException e){
	    	throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(e, -100,"ErrorWhileExecutingMethod", _ERROR_METHOD);
		}

	}
	
	
	//Devuelve el valor del parametro enviado como argumento.
	public static String checkParametrization(Connection conn, String strCodParam)throws CenBusinessRuleException{
		String strResultado = "";
	    List vecParam = null;
	    CenmanParametrizacionInstalc pParametrizacionInstalc = null;
	    try{
	        vecParam = CenmanParametrizacionInstalc.search(conn,"cod_parametro='"+ strCodParam + "' and id_secuencial_empresa="+_ID_SECUENCIAL_EMPRESA,null);
	     // Exactly one row for the code and company is required. Zero or several rows throw
	     // ErrorParametroNoEsta.
	     if(vecParam.size()!=1){
	        launchException(_NOT_EXIST_PARAMETER);
	     }else{
	        pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.get(0);
	        strResultado = pParametrizacionInstalc.getValor();
	     }
	    }catch(SQLException e){
	        // If treatSQLException returns without throwing, the empty string is returned. That
	        // value matches neither SI nor YES in the caller.
	        e.printStackTrace();
	        CenmanEmCalcSimQueryHelper.treatSQLException(e);
	    }
	    return strResultado;
	}
		
	//Lanza una excepcion con el mensaje correspondiente a la clave enviada.
	public static void launchException(String strKey)throws CenBusinessRuleException{
	    ResourceBundle bundle = null;
	    // Language and country come from CenManEmInterfacesDataHelper, not from a request, so this
	    // also works where no request exists.
	    bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
	                                      new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
	                                                 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
	    // The message is formatted with 0 as its only argument. The method always throws.
	    String strMessage = com.cydenex.ocen.util.String_helper.format(bundle.getString(strKey), new Integer(0));
	    CenBusinessRuleException e = new CenBusinessRuleException(- 100, strKey, 
	                                                             strMessage);
	    throw e;
	}
	
	//Error: no existe el parametro especificado.
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
	
    // Constants for exceptions
	private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Running totals for this helper instance. They start at zero in the constructor and nothing
     * here resets them, so they accumulate across every node inserted through the same instance.
     * All amounts already carry the regularization sign.
     */
    private double _dou_internalPersonnel;
    private double _dou_adminPersonnel;
    private double _dou_internalPersonnelHours;
    private double _dou_externalPersonnelHours;
    private double _dou_cashSettlementHours;
    private double _dou_cashSettlement;
    private double _dou_workUnits;
    private double _dou_workUnitsHours;
    private double _dou_workUnitsNumber;
    private long _lon_workUnitsPeople;
    private double _dou_internalMaterial;
    private double _dou_spareMaterial;
    private double _dou_ownMaterial;
    private double _dou_externalMaterial;
    private double _dou_internalOthers;
    private double _dou_externalOthers;
	/**
	 * Either +1 or -1 when built with the boolean constructor. It multiplies prices, quantities,
	 * hours and people before they are stored or totalled.
	 */
	private int _int_regularizationFactor;

	private double _dou_ownMaterialSpecific;
	private double _dou_ownMaterialGeneral;

	private double _dou_externalPersonnelCashSettlement;
	private double _dou_externalPersonnelAdmin;

	private static final int _INPUT = 0;
	// Id secuencial de empresa para la busqueda de parametros
	private static final long _ID_SECUENCIAL_EMPRESA = 1;
	
	// Clave del fichero de bundle
  	private static final String _PARTE_OT_REVISION_CERRADA_PREVISTA = "ParteOtRevisionCerradaPrevista";
  
}
