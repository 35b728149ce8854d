package com.cydenex.ocen.combustibles.domain.common;
import com.cydenex.div.components.SIEOplCont.ComponenteContable;
import com.cydenex.div.wsclient.DIVClient;
import com.cydenex.div.wsclient.stub.request.DIVRequest;
import com.cydenex.div.wsclient.stub.request.Message;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespachoDesvios;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Vector;

/**
 * Builds one DIV message per call from fixed accounting components, their origin references and
 * source ids, and records the references on info despacho rows. The company id decides the layout:
 * "UFG" uses 13 slots, any other company uses 7. An unset company id fails on the first equals
 * call.
 */
public class CenCmbOcenDIVBroker  {

	private java.lang.String _idHecho = null;
	private java.lang.String _idCompany = null;
	private isf.util.log.Log _log = null;
	private DIVRequest _divRequest = null;
	private Message _message = null;
	private CenCmbOfficeControlConstants _parms = null;
	private Connection _conn = null;
	
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelPurComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelPurComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciFuelExisComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelExisComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurFuelExisComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegPurComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegPurComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciRegExisComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsRegExisComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPciTransComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsTransComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocEurRegExisComp = null;
	private com.cydenex.div.components.DESFtpCont.ComponenteContable _ocPhUnitsFuelPurComp = null;
	/**
	 * Source ids sent with each component. They are placed in the same slot order as the
	 * components.
	 */
	private java.lang.String _ocPciFuelPurIdCc = null;
	private java.lang.String _ocEurFuelPurIdCc = null;
	private java.lang.String _ocPhUnitsFuelPurIdCc = null;
	private java.lang.String _ocPciFuelExisIdCc = null;
	private java.lang.String _ocEurFuelExisIdCc = null;
	private java.lang.String _ocPhUnitsFuelExisIdCc = null;
	private java.lang.String _ocPciRegPurIdCc = null;
	private java.lang.String _ocPhUnitsRegPurIdCc = null;
	private java.lang.String _ocPciRegExisIdCc = null;
	private java.lang.String _ocEurRegExisIdCc = null;
	private java.lang.String _ocPhUnitsRegExisIdCc = null;
	private java.lang.String _ocPciTransIdCc = null;
	private java.lang.String _ocPhUnitsTransIdCc = null;
	/**
	 * Origin references. They persist across calls, so a second send on the same instance reuses
	 * these values instead of drawing new sequence ids.
	 */
	private java.lang.String _ocPciFuelPurOR = null;
	private java.lang.String _ocEurFuelPurOR = null;
	private java.lang.String _ocPhUnitsFuelPurOR = null;
	private java.lang.String _ocPciFuelExisOR = null;
	private java.lang.String _ocEurFuelExisOR = null;
	private java.lang.String _ocPciRegPurOR = null;
	private java.lang.String _ocPciRegExisOR = null;
	private java.lang.String _ocPciTransOR = null;
	private java.lang.String _ocPhUnitsFuelExisOR = null;
	private java.lang.String _ocPhUnitsRegPurOR = null;
	private java.lang.String _ocEurRegExisOR = null;
	private java.lang.String _ocPhUnitsRegExisOR = null;
	private java.lang.String _ocPhUnitsTransOR = null;

	
	/**
	 * Assigns origin references to the accounting components, stores them on the
	 * rows without group code and sends the message to the DIV service.
	 * @param rows info despacho rows (deviation rows when booDeviations is true)
	 * @param booDeviations whether the rows are deviation rows
	 * @return the DIV service response
	 * @throws Exception
	 */
	public  DIVResponse sendEntries2OfficeControl( Vector rows, boolean booDeviations ) throws Exception {
		
		// This is always true, so the response is printed on every successful send.
		boolean trace = true;
		
		_log.trace("BEGIN sendEntries2OfficeControl");
		
		try{
			//load all the accounting components
			Object [] components = null;
			// This slot order is shared by originRefId, msgComponentId and the row setters below.
			// Index i in each array must describe the same component, so any reordering has to be
			// done in all four places. Other companies leave out the Exis and RegExis components.
			if( _idCompany.equals("UFG")){
				components = new Object[13];
				
				components[0] = this._ocPciFuelPurComp;
				components[1] = this._ocEurFuelPurComp;
				components[2] = this._ocPhUnitsFuelPurComp;

				components[3] = this._ocPciFuelExisComp;
				components[4] = this._ocEurFuelExisComp;
				components[5] = this._ocPhUnitsFuelExisComp;
								
				components[6] = this._ocPciRegPurComp;
				components[7] = this._ocPhUnitsRegPurComp;
				components[8] = this._ocPciRegExisComp;
				components[9] = this._ocEurRegExisComp;
				components[10] = this._ocPhUnitsRegExisComp;
				components[11] = this._ocPciTransComp;
				components[12] = this._ocPhUnitsTransComp;
			}
			else {
				components = new Object[7];
				
				components[0] = this._ocPciFuelPurComp;
				components[1] = this._ocEurFuelPurComp;
				components[2] = this._ocPhUnitsFuelPurComp;
								
				components[3] = this._ocPciRegPurComp;
				components[4] = this._ocPhUnitsRegPurComp;
				
				components[5] = this._ocPciTransComp;
				components[6] = this._ocPhUnitsTransComp;
			}
			
			//load the origin reference
			String [] originRefId = null;
			// A reference is drawn from the sequence only when it is null or empty. With all 13
			// unset, thirteen sequence ids are taken, one per component.
			if( _idCompany.equals("UFG")){
				originRefId = new String[13];
				if( _ocPciFuelPurOR==null || "".equals(_ocPciFuelPurOR) ){
					_ocPciFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocEurFuelPurOR==null || "".equals(_ocEurFuelPurOR)){
					_ocEurFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsFuelPurOR==null || "".equals(_ocPhUnitsFuelPurOR) ){
					_ocPhUnitsFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciFuelExisOR==null || "".equals(_ocPciFuelExisOR) ){
					_ocPciFuelExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocEurFuelExisOR==null || "".equals(_ocEurFuelExisOR) ){
					_ocEurFuelExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsFuelExisOR==null || "".equals(_ocPhUnitsFuelExisOR) ){
					_ocPhUnitsFuelExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciRegPurOR==null || "".equals(_ocPciRegPurOR) ){
					_ocPciRegPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsRegPurOR==null || "".equals(_ocPhUnitsRegPurOR) ){
					_ocPhUnitsRegPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciRegExisOR==null || "".equals(_ocPciRegExisOR) ){
					_ocPciRegExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocEurRegExisOR==null || "".equals(_ocEurRegExisOR) ){
					_ocEurRegExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsRegExisOR==null || "".equals(_ocPhUnitsRegExisOR) ){
					_ocPhUnitsRegExisOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciTransOR==null || "".equals(_ocPciTransOR) ){
					_ocPciTransOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsTransOR==null || "".equals(_ocPhUnitsTransOR) ){
					_ocPhUnitsTransOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				
				originRefId[0] = _ocPciFuelPurOR;
				originRefId[1] = _ocEurFuelPurOR;
				originRefId[2] = _ocPhUnitsFuelPurOR;

				originRefId[3] = _ocPciFuelExisOR;
				originRefId[4] = _ocEurFuelExisOR;
				originRefId[5] = _ocPhUnitsFuelExisOR;
								
				originRefId[6] = _ocPciRegPurOR;
				originRefId[7] = _ocPhUnitsRegPurOR;
				originRefId[8] = _ocPciRegExisOR;
				originRefId[9] = _ocEurRegExisOR;
				originRefId[10] = _ocPhUnitsRegExisOR;
				originRefId[11] = _ocPciTransOR;
				originRefId[12] = _ocPhUnitsTransOR;
			}
			else {
				// Same rule as the UFG branch, but only the seven components sent for other
				// companies get a reference. The Exis and RegExis references are not touched here.
				originRefId = new String[7];
				
				if( _ocPciFuelPurOR==null || "".equals(_ocPciFuelPurOR) ){
					_ocPciFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocEurFuelPurOR==null || "".equals(_ocEurFuelPurOR)){
					_ocEurFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsFuelPurOR==null || "".equals(_ocPhUnitsFuelPurOR) ){
					_ocPhUnitsFuelPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciRegPurOR==null || "".equals(_ocPciRegPurOR) ){
					_ocPciRegPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsRegPurOR==null || "".equals(_ocPhUnitsRegPurOR) ){
					_ocPhUnitsRegPurOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPciTransOR==null || "".equals(_ocPciTransOR) ){
					_ocPciTransOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				if( _ocPhUnitsTransOR==null || "".equals(_ocPhUnitsTransOR) ){
					_ocPhUnitsTransOR = getOcenDivSequenceId( this._parms.getOcenDivPrefix() );
				}
				
				originRefId[0] = _ocPciFuelPurOR;
				originRefId[1] = _ocEurFuelPurOR;
				originRefId[2] = _ocPhUnitsFuelPurOR;
								
				originRefId[3] = _ocPciRegPurOR;
				originRefId[4] = _ocPhUnitsRegPurOR;
				originRefId[5] = _ocPciTransOR;
				originRefId[6] = _ocPhUnitsTransOR;
			}
			
			//save the Origin Reference IDs to the info_despachos records
			CencmbInfoDespacho info = null;
			CencmbInfoDespachoDesvios infoDesvios = null;
			// The rows are updated before the message is sent. If the send fails, the rows already
			// carry the references and the update calls have already run on _conn. An empty vector
			// skips this loop, and the message is still sent.
			for ( int i=0; i < rows.size(); i++ ){
				if( booDeviations ){
					// Every element must match booDeviations. A plain row in deviation mode, or
					// the reverse, throws ClassCastException partway through the loop, after
					// earlier rows were already updated.
					infoDesvios  = (CencmbInfoDespachoDesvios)rows.get(i);
					// Only rows without a group code get references. Rows that have one are
					// neither changed nor updated.
					if( infoDesvios.isNullCodGrupo() ){
						// The setters read originRefId by slot. For other companies, the slots
						// shift: slot 3 becomes RegulCompras rather than Existencias, so the two
						// branches cannot share indices.
						if( _idCompany.equals("UFG")){
							infoDesvios.setRoTermCompras( originRefId[0] );
							infoDesvios.setRoValCompras( originRefId[1] );
							infoDesvios.setRoCantCompras( originRefId[2] );
							infoDesvios.setRoTermExistencias( originRefId[3] );
							infoDesvios.setRoValExistencias( originRefId[4] );
							infoDesvios.setRoCantExistencias( originRefId[5] );
							infoDesvios.setRoTermRegulCompras( originRefId[6] );
							infoDesvios.setRoCantRegulCompras( originRefId[7] );
							infoDesvios.setRoTermRegulExistencias( originRefId[8] );
							infoDesvios.setRoValRegulExistencias( originRefId[9] );
							infoDesvios.setRoCantRegulExistencias( originRefId[10] );
							infoDesvios.setRoTermTrasvases( originRefId[11] );
							infoDesvios.setRoCantTrasvases( originRefId[12] );
						}
						else {
							// The existence and existence-regularisation reference columns are
							// left as they were for other companies.
							infoDesvios.setRoTermCompras(			originRefId[0] );
							infoDesvios.setRoValCompras(			originRefId[1] );
							infoDesvios.setRoCantCompras(			originRefId[2] );
							infoDesvios.setRoTermRegulCompras(		originRefId[3] );
							infoDesvios.setRoCantRegulCompras(		originRefId[4] );
							infoDesvios.setRoTermTrasvases(			originRefId[5] );
							infoDesvios.setRoCantTrasvases(			originRefId[6] );
						}
						// The row is written only when it was changed.
						infoDesvios.update(_conn);
					}
				}
				else {
					info  = (CencmbInfoDespacho)rows.get(i);
					// Same rule as for deviation rows: rows that have a group code are skipped.
					if( info.isNullCodGrupo() ){
						if( _idCompany.equals("UFG")){
							info.setRoTermCompras( originRefId[0] );
							info.setRoValCompras( originRefId[1] );
							info.setRoCantCompras( originRefId[2] );
							info.setRoTermExistencias( originRefId[3] );
							info.setRoValExistencias( originRefId[4] );
							info.setRoCantExistencias( originRefId[5] );
							info.setRoTermRegulCompras( originRefId[6] );
							info.setRoCantRegulCompras( originRefId[7] );
							info.setRoTermRegulExistencias( originRefId[8] );
							info.setRoValRegulExistencias( originRefId[9] );
							info.setRoCantRegulExistencias( originRefId[10] );
							info.setRoTermTrasvases( originRefId[11] );
							info.setRoCantTrasvases( originRefId[12] );
						}
						else {
							info.setRoTermCompras(			originRefId[0] );
							info.setRoValCompras(			originRefId[1] );
							info.setRoCantCompras(			originRefId[2] );
							info.setRoTermRegulCompras(		originRefId[3] );
							info.setRoCantRegulCompras(		originRefId[4] );
							info.setRoTermTrasvases(		originRefId[5] );
							info.setRoCantTrasvases(		originRefId[6] );
						}
						info.update(_conn);
					}
				}
				
			}
			
			//load the source ids for the message
			String [] msgComponentId = null;
			// Must keep the layout of the components array, 13 slots for "UFG" and 7 otherwise.
			if( _idCompany.equals("UFG")){
				msgComponentId = new String[13];
				msgComponentId[0] = this._ocPciFuelPurIdCc;
				msgComponentId[1] = this._ocEurFuelPurIdCc;
				msgComponentId[2] = this._ocPhUnitsFuelPurIdCc;
				
				msgComponentId[3] = this._ocPciFuelExisIdCc;
				msgComponentId[4] = this._ocEurFuelExisIdCc;
				msgComponentId[5] = this._ocPhUnitsFuelExisIdCc;
				
				msgComponentId[6] = this._ocPciRegPurIdCc;
				msgComponentId[7] = this._ocPhUnitsRegPurIdCc;
				msgComponentId[8] = this._ocPciRegExisIdCc;
				msgComponentId[9] = this._ocEurRegExisIdCc;
				msgComponentId[10] = this._ocPhUnitsRegExisIdCc;
				msgComponentId[11] = this._ocPciTransIdCc;
				msgComponentId[12] = this._ocPhUnitsTransIdCc;
			}
			else {
				msgComponentId = new String[7];
				msgComponentId[0] = this._ocPciFuelPurIdCc;
				msgComponentId[1] = this._ocEurFuelPurIdCc;
				msgComponentId[2] = this._ocPhUnitsFuelPurIdCc;
				
				msgComponentId[3] = this._ocPciRegPurIdCc;
				msgComponentId[4] = this._ocPhUnitsRegPurIdCc;
				msgComponentId[5] = this._ocPciTransIdCc;
				msgComponentId[6] = this._ocPhUnitsTransIdCc;
			}
			
			//find and set the hecho IDs: office control first, SIE as fallback.
			if( this._idHecho == null ){
				// With no explicit hecho id, the office-control lookup is tried first and the SIE
				// lookup is used only if the first returns null. If both return null, setIdHecDiv
				// is not called, and the message keeps whatever hecho id it already held.
				String hecDiv = findOfficeControlHecDivInDb( true );
				if( hecDiv!= null ) {
					_message.setIdHecDiv( hecDiv );
				}
				else {
					hecDiv = findSieHecDivInDb();
					if( hecDiv!= null ) {
						_message.setIdHecDiv( hecDiv );
					}
				}
				
			}
			else {
				// An explicit hecho id always wins, and neither lookup runs.
				_message.setIdHecDiv( this._idHecho );
			}
			
			
			//load all the components into the message along with their origin references and source ids.
			_message.loadMessageComponents( components, originRefId, msgComponentId );
			
			//set the message into DIVRequest
			_divRequest.setMessage( _message );
			
			//instantiate the DIV client
			DIVClient client = new  DIVClient(_parms.getDivWsEndPoint());
			
			DIVResponse divResponse = null;
			
			//send the request
			divResponse = client.process(_divRequest);
			if( trace ) {	
				printResponse(divResponse);
			}
			//return the response
			_log.trace("END sendEntries2OfficeControl");
			return divResponse;
		}
		catch(Exception e){
			// The failure is logged and printed, and then the same exception is rethrown to the
			// caller, so callers see the original type.
			_log.error("Error sendEntries2OfficeControl: " + e.getMessage() );
			e.printStackTrace();
			throw e;
		}
		
	}

}
