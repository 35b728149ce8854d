package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.div.components.SIEOplCont.ComponenteContable;
import com.cydenex.div.wsclient.DIVClient;
import com.cydenex.div.wsclient.stub.request.DIVRequest;
import com.cydenex.div.wsclient.stub.request.Message;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Vector;

/**
 * Holds, per instance, the accounting components, their component ids and their origin references
 * for one company. Origin references generated once stay in the fields, so later calls on the same
 * broker reuse them.
 */
public class CenCmbOcenDIVBroker  {

	//Identificador del Hecho Contable (IdHec Div)
    private String _idHecho = null;
    private String _idCompany = null;

    //Contable
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelConComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelConComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelConComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelOutComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegOutComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegConsComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciExpedComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsExpedComp = null;
    
    private String _ocPciFuelConIdCc = null;
    private String _ocEurFuelConIdCc = null;
    private String _ocPhUnitsFuelConIdCc = null;
    private String _ocPciFuelOutIdCc = null;
    private String _ocPciRegOutIdCc = null;
    private String _ocPhUnitsRegConsIdCc = null;
    private String _ocPciExpedIdCc = null;
    private String _ocPhUnitsExpedIdCc = null;
    
    private String _ocPciFuelConOR = null;
    private String _ocEurFuelConOR = null;
    private String _ocPhUnitsFuelConOR = null;
    private String _ocPciFuelOutOR = null;
    private String _ocPciRegOutOR = null;
    private String _ocPciExpedOR = null;
    private String _ocPhUnitsExpedOR = null;
    private String _ocPhUnitsRegConsOR = null;
    
    private String _ocEurFuelFTollIdCc = null;
    private String _ocEurFuelFTollOR = null;
    
    private String _ocEurFuelVTollIdCc = null;
    private String _ocEurFuelVTollOR = null;
    
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelFTollComp = null;
    private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelVTollComp = null;
    
    private Log _log = null;
    private DIVRequest _divRequest = null;
    private Message _message = null;
    private CenCmbOfficeControlConstants _parms = null;
    
    private Connection _conn = null;
    
    
    
	/* 
	 * Envio de DIV a Oficio control
	 */
	
	public DIVResponse sendConsumptions2OfficeControl(Vector rows,  boolean booDeviations) throws Exception{
	
		boolean trace = true ; //se presenta mas informacion
		
		_log.trace("BEGIN sendConsumptions2OfficeControl");

		try {
			
			Object[] components = null;

			/*
			* Determinar componentes a enviar si la empresa es UFG o NGS
			*/
			if (_idCompany.equals("UFG")) {
				// The components, originRefId and msgComponentId arrays are matched by index when
				// the message is loaded. UFG uses 10 slots and NGS 7, and the three arrays must
				// keep the same order and length.
				components = new Object[10];
				components[0] = _ocPciFuelConComp; 
				components[1] = _ocEurFuelConComp; 
				components[2] = _ocPhUnitsFuelConComp; 
				components[3] = _ocPciFuelOutComp;
				components[4] = _ocPciRegOutComp;
				components[5] = _ocPciExpedComp;
				components[6] = _ocPhUnitsExpedComp;
				components[7] = _ocPhUnitsRegConsComp;
				components[8] = _ocEurFuelFTollComp; 
				components[9] = _ocEurFuelVTollComp;
			} else { // "NGS"
				components = new Object[7];
				components[0] = _ocPciFuelConComp; 
				components[1] = _ocEurFuelConComp; 
				components[2] = _ocPhUnitsFuelConComp;
				components[3] = _ocPciExpedComp;
				components[4] = _ocPhUnitsExpedComp;
				components[5] = _ocEurFuelFTollComp; 
				components[6] = _ocEurFuelVTollComp;
			}

			String[] originRefId = null;
			if (_idCompany.equals("UFG")) {
				// Si la empresa es UFG
				originRefId = new String[10];
				
				// A reference is generated only when the field is null or empty, so a value set
				// earlier is sent unchanged.
				if(_ocPciFuelConOR == null || "".equals(_ocPciFuelConOR)){
					_ocPciFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelConOR == null || "".equals(_ocEurFuelConOR)){
					_ocEurFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPhUnitsFuelConOR == null || "".equals(_ocPhUnitsFuelConOR)){	
					_ocPhUnitsFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPciFuelOutOR == null || "".equals(_ocPciFuelOutOR)){
					_ocPciFuelOutOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPciRegOutOR == null || "".equals(_ocPciRegOutOR)){
					_ocPciRegOutOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPciExpedOR == null || "".equals(_ocPciExpedOR)){
					_ocPciExpedOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPhUnitsExpedOR == null || "".equals(_ocPhUnitsExpedOR)){
					_ocPhUnitsExpedOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPhUnitsRegConsOR == null || "".equals(_ocPhUnitsRegConsOR)){
					_ocPhUnitsRegConsOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelFTollOR == null || "".equals(_ocEurFuelFTollOR)){
					_ocEurFuelFTollOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelVTollOR == null || "".equals(_ocEurFuelVTollOR)){
					_ocEurFuelVTollOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}

				originRefId[0]=_ocPciFuelConOR;
				originRefId[1]=_ocEurFuelConOR;
				originRefId[2]=_ocPhUnitsFuelConOR;
				originRefId[3]=_ocPciFuelOutOR;
				originRefId[4]=_ocPciRegOutOR;
				originRefId[5]=_ocPciExpedOR;
				originRefId[6]=_ocPhUnitsExpedOR;
				originRefId[7]=_ocPhUnitsRegConsOR;
				originRefId[8]=_ocEurFuelFTollOR;
				originRefId[9]=_ocEurFuelVTollOR;
	
			}	else { // si la empresa es NGS
				// NGS has no fuel-out, regulation-out or regulation-consumption slots, so
				// references 3 and 4 here are the expedition ones, not those of the UFG layout.
				originRefId = new String[7];
				if(_ocPciFuelConOR == null || "".equals(_ocPciFuelConOR)){
					_ocPciFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelConOR == null || "".equals(_ocEurFuelConOR)){
					_ocEurFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPhUnitsFuelConOR == null || "".equals(_ocPhUnitsFuelConOR)){	
					_ocPhUnitsFuelConOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPciExpedOR == null || "".equals(_ocPciExpedOR)){
					_ocPciExpedOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocPhUnitsExpedOR == null || "".equals(_ocPhUnitsExpedOR)){
					_ocPhUnitsExpedOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelFTollOR == null || "".equals(_ocEurFuelFTollOR)){
					_ocEurFuelFTollOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}
				if(_ocEurFuelVTollOR == null || "".equals(_ocEurFuelVTollOR)){
					_ocEurFuelVTollOR = getOcenDivSequenceId(_parms.getOcenDivPrefix());
				}

				originRefId[0]=_ocPciFuelConOR;
				originRefId[1]=_ocEurFuelConOR;
				originRefId[2]=_ocPhUnitsFuelConOR;
				originRefId[3]=_ocPciExpedOR;
				originRefId[4]=_ocPhUnitsExpedOR;
				originRefId[5]=_ocEurFuelFTollOR;
				originRefId[6]=_ocEurFuelVTollOR;
			}  				
			
			
			//se guardan los originRefId en cada registro con grupo - para que no se generen cada vez
			
			CencmbInfoDespacho info = null;
			CencmbInfoDespachoDesvios infoDesvios = null;
			// Each row is cast by booDeviations, so every element must be a
			// CencmbInfoDespachoDesvios when it is true and a CencmbInfoDespacho otherwise. A
			// mixed Vector throws ClassCastException.
			for (int i = 0 ; i < rows.size() ; i++ ){
				
				if (booDeviations) {
					infoDesvios = (CencmbInfoDespachoDesvios) rows.get(i);
		
					// Rows without a group are neither stamped nor updated.
					if (!infoDesvios.isNullCodGrupo()) {
						
						if (_idCompany.equals("UFG")) {
							
							infoDesvios.setRoTermConsumos(originRefId[0]);
							infoDesvios.setRoValConsumos(originRefId[1]);
							infoDesvios.setRoCantConsumos(originRefId[2]);
							infoDesvios.setRoTermConsumosPila(originRefId[3]);
							infoDesvios.setRoTermRegulConsumosPila(originRefId[4]);
							infoDesvios.setRoTermExpediciones(originRefId[5]);
							infoDesvios.setRoCantExpediciones(originRefId[6]);
							infoDesvios.setRoCantRegulConsumos(originRefId[7]);
							infoDesvios.setRoValPeajeFijo(originRefId[8]);
							infoDesvios.setRoValPeajeVar(originRefId[9]);
							
							
						} else { // "NGS"
							
							infoDesvios.setRoTermConsumos(originRefId[0]);
							infoDesvios.setRoValConsumos(originRefId[1]);
							infoDesvios.setRoCantConsumos(originRefId[2]);
							infoDesvios.setRoTermExpediciones(originRefId[3]);
							infoDesvios.setRoCantExpediciones(originRefId[4]);
							infoDesvios.setRoValPeajeFijo(originRefId[5]);
							infoDesvios.setRoValPeajeVar(originRefId[6]);
							
												
						}	
						
						// Rows are written before the DIV call. If the call later fails, the
						// stored references remain and are reused on the next send.
						infoDesvios.update(_conn);
					}
					
				} else {
				
					info = (CencmbInfoDespacho) rows.get(i);
						
					if (!info.isNullCodGrupo()) {
						
						if (_idCompany.equals("UFG")) {
							
							info.setRoTermConsumos(originRefId[0]);
							info.setRoValConsumos(originRefId[1]);
							info.setRoCantConsumos(originRefId[2]);
							info.setRoTermConsumosPila(originRefId[3]);
							info.setRoTermRegulConsumosPila(originRefId[4]);
							info.setRoTermExpediciones(originRefId[5]);
							info.setRoCantExpediciones(originRefId[6]);
							info.setRoCantRegulConsumos(originRefId[7]);
							info.setRoValPeajeFijo(originRefId[8]);
							info.setRoValPeajeVar(originRefId[9]);
							
							
						} else { // "NGS"
							
							info.setRoTermConsumos(originRefId[0]);
							info.setRoValConsumos(originRefId[1]);
							info.setRoCantConsumos(originRefId[2]);
							info.setRoTermExpediciones(originRefId[3]);
							info.setRoCantExpediciones(originRefId[4]);
							info.setRoValPeajeFijo(originRefId[5]);
							info.setRoValPeajeVar(originRefId[6]);
							
												
						}	
						
						info.update(_conn);
					}
				}
			}
			
			//identificadores de los componentes contables
			String[] msgComponentId = null;
			 
			if (_idCompany.equals("UFG")) {
				
				msgComponentId = new String[10];
				
				msgComponentId[0]=_ocPciFuelConIdCc; 
				msgComponentId[1]=_ocEurFuelConIdCc;
				msgComponentId[2]=_ocPhUnitsFuelConIdCc;
				msgComponentId[3]=_ocPciFuelOutIdCc;
				msgComponentId[4]=_ocPciRegOutIdCc;
				msgComponentId[5]=_ocPciExpedIdCc;
				msgComponentId[6]=_ocPhUnitsExpedIdCc;
				msgComponentId[7]=_ocPhUnitsRegConsIdCc;
				msgComponentId[8]=_ocEurFuelFTollIdCc;
				msgComponentId[9]=_ocEurFuelVTollIdCc;
			
				
			} else {
				msgComponentId = new String[7];
				
				msgComponentId[0]=_ocPciFuelConIdCc; 
				msgComponentId[1]=_ocEurFuelConIdCc;
				msgComponentId[2]=_ocPhUnitsFuelConIdCc;
				msgComponentId[3]=_ocPciExpedIdCc;
				msgComponentId[4]=_ocPhUnitsExpedIdCc;
				msgComponentId[5]=_ocEurFuelFTollIdCc;
				msgComponentId[6]=_ocEurFuelVTollIdCc;	
				
			}
			
			// An explicit _idHecho wins. Otherwise the accounting event is taken from grouped rows
			// (false selects COD_GRUPO IS NOT NULL), then from findSieHecDivInDb. If both return
			// null, the message keeps whatever id it already had.
			if (_idHecho == null) {
				String hecDiv = findOfficeControlHecDivInDb(false);
				if (hecDiv != null) {
					_message.setIdHecDiv(hecDiv);
				} else {
					hecDiv = findSieHecDivInDb();
					if (hecDiv != null) {
						_message.setIdHecDiv(hecDiv);
					}
				}

			}else {
				_message.setIdHecDiv(_idHecho);
			}
			
			_message.loadMessageComponents(components, originRefId, msgComponentId);
			
		    _divRequest.setMessage(_message);
			
		    DIVClient client = new DIVClient(_parms.getDivWsEndPoint());
		    DIVResponse divResponse = null; 
			divResponse = client.process(_divRequest);
			
			// trace is always true, so every response is printed.
			if (trace) printResponse(divResponse);

			_log.trace("END sendConsumptions2OfficeControl");
			return divResponse;
			
		} catch (Exception e){ 
			_log.error("Error sendConsumptions2OfficeControl: " + e.getMessage());
			throw e;
		}
	}
	

	
	
	/**
	 * A codCentral of 0 stands for COD_CENTRAL IS NULL. Only the first matching row is used. Any
	 * exception is logged and swallowed, so null means either no row or an error.
	 */
	private String getIdUp(long codCentral, long fuelType, long fuelSubtype){
		String idUp = null;
		try  {
				
			StringBuffer where = new StringBuffer();
			
			if (codCentral == 0L) {
				where.append("COD_CENTRAL IS NULL ");
			}else{
				where.append("COD_CENTRAL = ");
				where.append(codCentral);
			}
			
			where.append(" AND N_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND N_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			
			Vector rows = CencmbConfigDespacho.search(_conn,  where.toString(),"");
			
			if ( rows.size() > 0 ){
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(0);
				idUp = cfg.getIdUp();
			}
			
		}catch(Exception e){
	    	_log.error("Error getIdUp: " + e.getMessage());
		}
		return idUp;
	}//getIdUp
	
	/**
	 * Obtiene el campo idUpGroupType desde la configuracion de despacho
	 */
	private String getIdUpGroupType(long codCentral, long codGrupo, long fuelType, long fuelSubtype, boolean b_comprs) throws BusinessRuleException{
		String idUpGroupType = null;
		try  {
				
			StringBuffer where = new StringBuffer();
			
			if (codCentral == 0L) {
				where.append("COD_CENTRAL IS NULL ");
			}else{
				where.append("COD_CENTRAL = ");
				where.append(codCentral);
			}
			
			if (codGrupo != 0)
			{
				where.append(" AND COD_GRUPO = ");
				where.append(codGrupo);
			}
			
			where.append(" AND N_TIPO_COMBUSTIBLE = ");
			where.append(fuelType);
			where.append(" AND N_SUBTIPO_COMBUSTIBLE = ");
			where.append(fuelSubtype);
			where.append(" ORDER BY ID_UP_GROUP_TYPE ASC");
			
			Vector rows = CencmbConfigDespacho.search(_conn,  where.toString(),"");
			
			if ( rows.size() > 0 ){
				CencmbConfigDespacho cfg = (CencmbConfigDespacho) rows.get(0);
				idUpGroupType = cfg.getIdUpGroupType();
			}
			
		}catch(Exception e){
	    	_log.error("Error getIdUpGroupType: " + e.getMessage());
		}
		return idUpGroupType;
	}//getIdUpGroupType
	

	/**
	 * Looks up an accounting event id already stored for this company's centrals in the month of
	 * the message's accounting date. Returns null when no active row carries one. Errors are
	 * logged and rethrown.
	 */
	private String findOfficeControlHecDivInDb(boolean search4Entries) throws Exception  {
		String hecDiv = null;
		_log.trace("BEGIN findOfficeControlHecDivInDb");
		try { 
			
			//SERVICIO BASE PARA OFICIO CONTROL (DIV)
			Vector rows = null;

			// search4Entries = true ----> registros sin grupo (COD_GRUPO IS NULL)
			//                = false ----> registros con grupo (COD_GRUPO IS NOT NULL)
				
        	StringBuffer where = null;
        	
			String company = null;
        	
        	Vector centrals = null;
        	
			// The message carries the short code "UG". Every other value is treated as NGS.
			if (_message.getCompany().equals("UG")) {
				company = "UFG";
			} else {
				company = "NGS";
			}
			
			where = new StringBuffer(" COD_EMPRESA_DD = '");
			where.append(company); 
			where.append("' AND COD_CENTRAL IS NOT NULL ");
			
			//obtener las centrales con valor != null desde la config. despacho
			rows = CencmbConfigDespacho.search(_conn,where.toString(),"");
			
			CencmbConfigDespacho config = null;
			
			// Central codes are collected without duplicates to build the IN list.
			for(int i = 0; i<rows.size();i++){
				config = (CencmbConfigDespacho)rows.get(i);
				
				if (centrals == null){
					centrals = new Vector();
				}
				Long central = new Long(config.getCodCentral());
				if (!centrals.contains(central))
					centrals.add(central);
				
			}
			
			// If no configuration row has a central, centrals stays null and this throws. The
			// catch below logs and rethrows it.
			String strCentrals = centrals.toString();

			// Se eliminan los corchetes del inicio y del final
			strCentrals = strCentrals.substring(1, strCentrals.length()-1);
			
			CencmbInfoDespacho info = null;
			rows = null;
			
			// Primer dia del mes de la fecha contable del mensaje
			Date date = null;
			date = new Date(_message.getFecCont().getTime().getTime());
			
			// PERIODO is matched on the first day of the month. java.sql.Date prints as
			// yyyy-mm-dd, which matches the TO_DATE mask below.
			date = CenCmbDate.firstDay(date);

			//Fecha obtenida desde el msg original
			where = new StringBuffer();
			
			where.append(" COD_CENTRAL IN (");
			
			where.append(strCentrals);
			
			where.append(")");

			where.append(" AND COD_GRUPO IS ");

			if  (!search4Entries) {
				where.append(" NOT ");
	        }
			where.append(" NULL ");
			
			where.append(" AND PERIODO = TO_DATE('"); 
			where.append(date); 
			where.append("', 'YYYY-MM-DD')");
			
			where.append(" AND FLAG_ACTIVO = 1 ");
			
			where.append(" AND ID_HECHO_CONTABLE IS NOT NULL ");


			
			rows = CencmbInfoDespacho.search(_conn,where.toString(),"");
			// Only the first row returned is used, even when several rows carry an event id.
			if(rows.size() > 0)
			{
				info = (CencmbInfoDespacho)rows.get(0);
				if (!info.isNullIdHechoContable()) {
					hecDiv = info.getIdHechoContable();
				}
			}

		} catch (Exception e) {
			_log.error("Error findOfficeControlHecDivInDb: " + e.getMessage());
			throw e;
		}
		
		_log.trace("END findOfficeControlHecDivInDb");
		
		return hecDiv;
	}//findOfficeControlHecDivInDb
	


}
