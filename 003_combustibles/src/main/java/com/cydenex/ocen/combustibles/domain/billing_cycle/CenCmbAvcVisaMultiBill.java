package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncVisados;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that visa a multi-concept parent bill. The parent is visaed only when the count
 * query returns NUM_NO_VISADAS = 0 for its version and state "VIS".
 */
public class CenCmbAvcVisaMultiBill  {

	/**
	 * Metodo que se encarga visar la factura multiconcepto padre de una factura
	 *
	 * @param conn
	 *            Conexion
	 * @param rq
	 * 			  Peticion de la sesion activa que realiza la llamada
	 * @param bundle
	 *            Bundle con los mensajes de error
	 * @param strObserv
	 * 			  Observaciones del visado
	 * @param fact
	 * 			  Factura de la que se parte
	 */
	public static void visaParentBill(Connection conn, Request rq, ResourceBundle bundle, String strObserv, CencmbFacturas fact)
													throws SQLException, GcqsQuerySystemException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException {
		
			
			//Se recupera la factura hija y a partir de ella la padre, que es la que se visa
			CencmbFactMulticoncHija factHija=null;
			CencmbFactMulticoncPadre factPadre = null;
			StringBuffer sbWhere= new StringBuffer(100);
			
			//Se recupera la factura multiconceptoHija
			if (!fact.isNullNFactHijaVersion()){
				// Only unregularized rows are searched. If several match, the first one is used.
				sbWhere.append("N_FACT_HIJA_VERSION=").append(fact.getNFactHijaVersion()).append(" AND FEC_REGUL IS NULL");
				List vList =CencmbFactMulticoncHija.search(conn, sbWhere.toString(), "");
				
				// An empty result ends the method quietly, with no exception.
				if (vList.size()>0){
					factHija = (CencmbFactMulticoncHija)vList.get(0);
					//Se recupera la factura multiconceptoPadre
					sbWhere.setLength(0);
					sbWhere.append("N_FACT_MULTICONC_VERSION=").append(factHija.getNFactMulticoncVersion()).append(" AND FEC_REGUL IS NULL");
					vList= CencmbFactMulticoncPadre.search(conn, sbWhere.toString(),"");
					if (vList.size()>0){
						factPadre=(CencmbFactMulticoncPadre)vList.get(0);
						// This id is copied into the visado row as both the visa user and the
						// updating user.
						factPadre.setNUsuario(rq.getUser().getId());
						visaMultiConceptBill(conn, rq, bundle, strObserv, factPadre);
					}
				}
			}
	}
	
	
	/**
	 * Metodo que se encarga visar las facturas multiconceptos
	 *
	 * @param conn
	 *            Conexion
	 * @param rq
	 * 			  Peticion de la sesion activa que realiza la llamada
	 * @param bundle
	 *            Bundle con los mensajes de error
	 * @param strObserv
	 * 			  Observaciones del visado
	 * @param factMulti
	 * 			  Factura multiconcepto padre
	 */
	public static void visaMultiConceptBill(Connection conn, Request rq,  ResourceBundle bundle, String strObserv, CencmbFactMulticoncPadre factMulti) 
									throws BusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException, GcqsQuerySystemException, SQLException {
		
		// callQS casts the list to Vector, so this must stay a Vector. It holds one row of two
		// strings: the parent version and the state code "VIS".
		List vArgList = new Vector<Vector >(1);
		List vArg = new Vector (2);
		vArg.add(Long.toString(factMulti.getNFactMulticoncVersion()));
		vArg.add("VIS");
		vArgList.add(vArg);
		GcqsQuerySystem querySystem = null;
		
		try{
			querySystem = callQS( conn, _METHOD, vArgList, rq.getActiveSession() );
			
			ResultSet rs = querySystem.getResultSet( _QUERY );
			
			// A null result set or no rows also does nothing.
			if(rs != null && rs.next()) {
				
				long lo_visa = rs.getLong("NUM_NO_VISADAS");
				// Any count other than 0 leaves the parent untouched, and the caller is not told.
				if (lo_visa==0){
					//Se da de alta el visado, se actualiza el estado de la factura padre y se graba entrada historica
					createMulticoncVisado(conn, strObserv, factMulti);
					changeState(conn, strObserv, factMulti, "VIS", rq, bundle);
				}	
			}
			
		} catch( GcqsQuerySystemException ex ) {
			// Query failures become BusinessRuleException with the bundle key "errReadingRegister"
			// and code 1.
			ex.printStackTrace();
			throw new BusinessRuleException( bundle.getString( "errReadingRegister" ), 1L);
		}finally {
			// Close errors are only printed, so they never replace the result or an exception
			// already thrown.
			try {
				if( querySystem != null )
					querySystem.closeStatements();
			} catch( SQLException e ) {
				e.printStackTrace();
			}
		
			querySystem = null;
		}
		
	
		
	}
	
	

	/******************************************************************************************************/
	/**
	 * Cambia el estado de una factura multiconcepto, graba el historico y envia la conformidad
	 * 
	 * @throws CenBusinessRuleException 
	 */
	
	private static CencmbFactMulticoncPadre changeState(Connection conn, String str_observaciones, CencmbFactMulticoncPadre factMulti, String strState, Request rq, ResourceBundle bundle) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException, InvalidRequest, GcqsQuerySystemException, BusinessRuleException {
		
		//Si la factura no esta regularizada se actualiza el estado y se graba el historico
		if (factMulti.isNullFecRegul()){
			
			// State and historic entry are written only while FEC_REGUL is null.
			factMulti.setCodEstado(strState);
			
			CenCmbSaveHistoric.saveHistoricWithVersion(conn, "FMP", factMulti.getCodEstado(), new Date(System.currentTimeMillis()), 
					str_observaciones, "", factMulti.getNFactMulticoncVersion(), rq.getUser().getId(), factMulti.getCodVersion());
		}
		// This update runs even for regularized bills, so the user set by visaParentBill is still
		// saved.
		factMulti.update(conn);
		
		//Si se tiene Envio conformidad, se envia el mensaje de conformidad
		sendAgreement(conn, rq, factMulti, bundle);
		return factMulti;
	}

	
	
	private static void sendAgreement(Connection conn, Request rq, CencmbFactMulticoncPadre f, ResourceBundle bundle) throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, BusinessRuleException, GcqsQuerySystemException {
		//Si se tiene Envio conformidad, se envia el mensaje de conformidad
		if ((f!=null)&&(!f.isNullEnvioConformidad())){
			
			//Las facturas que no se han podido enviar se obtienen con
			//getBillsNotSentConformityProcess()
			CenRqHeaderData strHeader=new CenRqHeaderData(rq, conn);
			CenCmbSendConformityProcess cmbSendConformityProcess = null;
			cmbSendConformityProcess=new CenCmbSendConformityProcess(conn, Log.getInstance(),  rq.getProfile().getId(),  rq.getUser().getName(),  rq.getUser().getId(),  rq.getCountry(),  rq.getLanguage(), rq.getSessionId(), rq.getSessionAuthorityId(), strHeader, bundle);
			boolean testSend=cmbSendConformityProcess.sendingProcessMultiBill(cmbSendConformityProcess, f.getNFactMulticoncPadre());
			
			if (testSend){
				// The parent is re-read before the flag is set, so the update applies to the
				// freshly loaded row.
				f = CencmbFactMulticoncPadre.read(conn, f.getNFactMulticoncPadre());
				f.setEnvioConformidad(1L);
				f.update(conn);
			}else{
				// Unsent bill codes pile up in a static list shared by every call. Nothing here
				// clears it; only the setter replaces it.
				billsNotSentConformityProcess.add(f.getCodFactura());
			}	
		}
	}
	/******************************************************************************************************/
	/**
	 * Se genera una entrada para la factura multiconcepto "Visada"
	 * 
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 * @throws InvalidRequest 
	 */
	private static void createMulticoncVisado(Connection conn, String strObserv, CencmbFactMulticoncPadre factMC) throws CenBusinessRuleException, SQLException, InvalidRequest {
		
		CencmbFactMulticoncVisados factMultiVisados = null;
		
				  
		factMultiVisados = new CencmbFactMulticoncVisados();
		
			//Se crea un nuevo registro
			factMultiVisados.newId(conn);
			factMultiVisados.setNFactMulticoncVersion(factMC.getNFactMulticoncVersion());
			factMultiVisados.setNUsuarioVis(factMC.getNUsuario());
			// The visado number is always 1 here.
			factMultiVisados.setNVisado(1l);
			factMultiVisados.setNUsuario(factMC.getNUsuario());
			// Both dates come from separate clock reads and are stored as java.sql.Date.
			factMultiVisados.setFecHorAct((new Date(System.currentTimeMillis())));
			factMultiVisados.setFecha((new Date(System.currentTimeMillis())));
			factMultiVisados.setObservaciones(strObserv);
			factMultiVisados.insert(conn);
			
	}
	
	public static GcqsQuerySystem callQS( Connection conn, String strMethodName, List lstArg, Request.ActiveSession session ) throws SQLException, GcqsQuerySystemException {
		Log.getInstance().trace( "Llamar al QS: " + strMethodName);
		Log.getInstance().trace( "Parametros: \n" + lstArg.toString() );
		
		GcqsQuerySystem querySystem = null;
		
		querySystem = new GcqsQuerySystem( strMethodName, (Vector)lstArg, session.getUser().getId(), 
				   session.getUser().getName(), session.getProfile().getId(), session.getLanguage().getLanguageCode(),
				   session.getCountry().getCountryCode() );
	
		querySystem.setConnection( conn );
		querySystem.execute();
	
		Log.getInstance().trace( "Fin Llamar al QS: " + strMethodName);
		return querySystem;
	}
	
	/*****************************************************************************************************/
	
	
	//Permite comprobar que facturas no se han enviado
		public static List getBillsNotSentConformityProcess() {
			// This returns the live static list, so callers see later additions.
			return billsNotSentConformityProcess;
		}
	
		public static void setBillsNotSentConformityProcess(List lstBills) {
			billsNotSentConformityProcess=lstBills;
		}
		
		
		//Atributo de clase para almacenar las facturas que no se han enviado
		private static List billsNotSentConformityProcess=new ArrayList();
		
		@Override
		public String toString()
		{
			return ObjectAnalyzer.toString(this, false, true);
		}
		
	private static final String _METHOD = "CENCMB_GET_MULTIBILL_COUNT_FACT_NOT_IN_STATE_METHOD";
	private static final String _QUERY = "CENCMB_GET_MULTIBILL_COUNT_FACT_NOT_IN_STATE_QUERY";
	
	private static final int _INIT_SIZE = 100;
	
	
}
