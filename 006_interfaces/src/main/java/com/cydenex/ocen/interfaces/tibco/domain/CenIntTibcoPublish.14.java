package com.cydenex.ocen.interfaces.tibco.domain;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEGenData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmCatData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmGrupoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmTipoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmModifAdmData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibIppPianoGiornalieroNERequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCatAdmRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmModifAdmRequestDOMImpl;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibIppPianoGiornalieroNERequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmCatAdmRequest;
import com.cydenex.ocen.interfaces.tibco.servlets.ICenTibSapPmModifAdmRequest;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Each private method handles one kind of subscribe request. It validates the request, copies it
 * into a helper data object, passes that to CenTibPubHelper and commits on the given connection.
 * Failures are reported as BusinessRuleException with code -100 and a message taken from the error
 * bundle.
 */
public class CenIntTibcoPublish implements Service {

	/**
	 * Procesa una solicitud CenTibSapPmModifAdm.subscribe()
	 * 
	 * @param conn Conexion en uso
	 * @param errorBundle Bundle de errores a utilizar
	 * @param request Request a procesar
	 * 
	 * @return ResultDOMImpl el resultado generado
	 * 
	 * @exception BusinessRuleException si la solicitud no es valida o falla la base de datos
	 * @exception InvalidResult excepcion que no deberia producirse
	 * @exception InvalidRequest excepcion que no deberia producirse
	 */
	private ResultDOMImpl subscribeSapPmModifAdm( Connection conn, ResourceBundle errorBundle, Request request )
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibSapPmModifAdmRequestDOMImpl rq = null;
		ICenTibSapPmModifAdmRequest.SapPmModifAdm rqSapPmModifAdm = null;
		CenTibSapPmModifAdmData stSapPmModifAdmData = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		Log logInstance = null;
		
		// The request must really be a CenTibSapPmModifAdmRequestDOMImpl. Any other Request type
		// fails here with a ClassCastException, which this method does not catch.
		rq = ( CenTibSapPmModifAdmRequestDOMImpl ) request;
		rqSapPmModifAdm = rq.getSapPmModifAdm();
		
		result = new ResultDOMImpl();
		// The result carries only the requesting user. Nothing returned by the helper is put into
		// it.
		result.setUser( request.getUser() );
		logInstance = Log.getInstance();
		logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Comienzo del método CenIntSapPmModifAdm" );
		
		try {
			try {
				// Validation runs before anything is copied or sent to the helper, so a rejected
				// request never reaches the helper or the commit. Both validation exceptions
				// become code -100, keeping the original exception text as detail.
				rq.validateMandatoryFields();
			}
			catch ( InvalidValueFormatException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            // errorBundle must be a CenBdiResourceBundle, or this cast throws instead of the
	            // intended BusinessRuleException.
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "InvalidRequestXMLFormat" ), e.toString() );
			}
			catch ( MissingMandatoryFieldException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			}
			
			// Copiamos los datos de la solicitud y los enviamos al método de proceso correspondiente
			stSapPmModifAdmData = new CenTibSapPmModifAdmData();
			// Absent request fields are skipped rather than set to null, so the data object keeps
			// its own value for any field the request leaves out.
			if ( rqSapPmModifAdm.getCodAnomaliaOCEN() != null )
				stSapPmModifAdmData.setCodAnomaliaOCEN( rqSapPmModifAdm.getCodAnomaliaOCEN() );
			if ( rqSapPmModifAdm.getCodAnomaliaSAP() != null )
				stSapPmModifAdmData.setCodAnomaliaSAP( rqSapPmModifAdm.getCodAnomaliaSAP() );
			if ( rqSapPmModifAdm.getFechaCierre() != null ) 
				stSapPmModifAdmData.setFechaCierre( new Date( rqSapPmModifAdm.getFechaCierre().getTime() ) );
			if ( rqSapPmModifAdm.getSapClient() != null )
				stSapPmModifAdmData.setSapClient( rqSapPmModifAdm.getSapClient() );
			if ( rqSapPmModifAdm.getSapSystem() != null )
				stSapPmModifAdmData.setSapSystem( rqSapPmModifAdm.getSapSystem() );
			if ( rqSapPmModifAdm.getIdocNumber() != null )
				stSapPmModifAdmData.setIdocNumber( rqSapPmModifAdm.getIdocNumber() );
			if ( rqSapPmModifAdm.getSapSorgente() != null )
				stSapPmModifAdmData.setSapSorgente( rqSapPmModifAdm.getSapSorgente() );
			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Datos de entrada introducidos en Work class" );


			lstResult = CenTibPubHelper.receivedSapPmModifAdm( stSapPmModifAdmData );
			// The first element of the helper's list must be an Integer. An empty list throws
			// IndexOutOfBoundsException here. The value is only logged: it does not change the
			// result or stop the commit.
			iResult = (Integer) lstResult.get( 0 );
			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": El resultado es " + iResult.toString() );
			
			try {
				// The commit happens only after the helper has returned normally. A commit failure
				// is reported with the ErrorWhileOperatingDatabase message.
				conn.commit();
			}
			catch ( SQLException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			}
		}
		catch ( BusinessRuleException e ) {
			// Every BusinessRuleException from the block above, including those just built for
			// validation or commit errors, is logged a second time here and rethrown unchanged.
			logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
			throw e;
		}


		return result;
	}

	/**
	 * Procesa una solicitud CenTibSapPmCatAdm.subscribe()
	 * 
	 * @param conn Conexion en uso
	 * @param errorBundle Bundle de errores a utilizar
	 * @param request Request a procesar
	 * 
	 * @return ResultDOMImpl el resultado generado
	 * 
	 * @exception BusinessRuleException si la solicitud no es valida o falla la base de datos
	 * @exception InvalidResult excepcion que no deberia producirse
	 * @exception InvalidRequest excepcion que no deberia producirse
	 */
	private ResultDOMImpl subscribeSapPmCatAdm( Connection conn, ResourceBundle errorBundle, Request request )
		throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;

		CenTibSapPmCatAdmRequestDOMImpl rq = null;
		ICenTibSapPmCatAdmRequest.SapPmCatAdm rqSapPmCatAdm = null;
		ICenTibSapPmCatAdmRequest.SapPmCatAdm.DatosTipoCatalogo rqSapPmCatAdmSubDTC = null;
		ICenTibSapPmCatAdmRequest.SapPmCatAdm.DatosTipoCatalogo.DatosGrupos rqSapPmCatAdmSubDTCSubDG = null;
		ICenTibSapPmCatAdmRequest.SapPmCatAdm.DatosTipoCatalogo.DatosGrupos.DatosCat rqSapPmCatAdmSubDTCSubDGSubDC = null;
		
		CenTibSapPmCatAdmData stSapPmCatAdmData = null;
		CenTibSapPmCatAdmTipoData stSapPmCatAdmSubDTCData = null;
		CenTibSapPmCatAdmGrupoData stSapPmCatAdmSubDTCSubDGData = null;
		CenTibSapPmCatAdmCatData stSapPmCatAdmSubDTCSubDGSubDCData = null;
		ArrayList alSapPmCASubDTC = null;
		ArrayList alSapPmCASubDTCSubDG = null;
		ArrayList alSapPmCASubDTCSubDGSubDC = null;
		Integer iResult = null;
		ArrayList lstResult = null;
		
		int ll_conta_01 = 0;
		int ll_total_01 = 0;
		int ll_conta_02 = 0;
		int ll_total_02 = 0;
		int ll_conta_03 = 0;
		int ll_total_03 = 0;

		Log logInstance = null;
		
		// The request must be a CenTibSapPmCatAdmRequestDOMImpl. Any other type throws
		// ClassCastException, which is not caught.
		rq = ( CenTibSapPmCatAdmRequestDOMImpl ) request;
		rqSapPmCatAdm = rq.getSapPmCatAdm();
		
		result = new ResultDOMImpl();
		logInstance = Log.getInstance();
		logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Comienzo del método CenIntSapPmCatAdm" );
		
		try {
			try {
				rq.validateMandatoryFields();
			}
			catch ( InvalidValueFormatException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "InvalidRequestXMLFormat" ), e.toString() );
			}
			catch ( MissingMandatoryFieldException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
			}

			// Generamos la información del catálogo y la envíamos al método de proceso correspondiente
			stSapPmCatAdmData = new CenTibSapPmCatAdmData();
			if ( rqSapPmCatAdm.getSapClient() != null )
				stSapPmCatAdmData.setSapClient( rqSapPmCatAdm.getSapClient() );
			if ( rqSapPmCatAdm.getSapSystem() != null )
				stSapPmCatAdmData.setSapSystem( rqSapPmCatAdm.getSapSystem() );
			if ( rqSapPmCatAdm.getIdocNumber() != null )
				stSapPmCatAdmData.setIdocNumber( rqSapPmCatAdm.getIdocNumber() );
			if ( rqSapPmCatAdm.getSapSorgente() != null )
				stSapPmCatAdmData.setSapSorgente( rqSapPmCatAdm.getSapSorgente() );


			// This copies three nested levels, catalogue type, then groups, then catalogues. Each
			// parent gets a fresh list, and entries keep the request's index order. For example, 2
			// types with 3 groups each give 2 type objects, each holding its own list of 3 group
			// objects.
			alSapPmCASubDTC = new ArrayList();
			ll_total_01 = rqSapPmCatAdm.getDatosTipoCatalogoCount();
			for ( ll_conta_01 = 0 ; ll_conta_01 < ll_total_01 ; ll_conta_01++ ) {
				rqSapPmCatAdmSubDTC = rqSapPmCatAdm.getDatosTipoCatalogo( ll_conta_01 );
				stSapPmCatAdmSubDTCData = new CenTibSapPmCatAdmTipoData();
				if ( rqSapPmCatAdmSubDTC.getTipoCatalogo() != null ) 
					stSapPmCatAdmSubDTCData.setTipoCatalogo( rqSapPmCatAdmSubDTC.getTipoCatalogo() );
				
				// A new group list per type keeps groups from one type out of the next.
				alSapPmCASubDTCSubDG = new ArrayList();
				ll_total_02 = rqSapPmCatAdmSubDTC.getDatosGruposCount();
				for ( ll_conta_02 = 0 ; ll_conta_02 < ll_total_02 ; ll_conta_02++ ) {
					rqSapPmCatAdmSubDTCSubDG = rqSapPmCatAdmSubDTC.getDatosGrupos( ll_conta_02 );
					stSapPmCatAdmSubDTCSubDGData = new CenTibSapPmCatAdmGrupoData();
					if ( rqSapPmCatAdmSubDTCSubDG.getCodGrupo() != null )
						stSapPmCatAdmSubDTCSubDGData.setCodGrupo( rqSapPmCatAdmSubDTCSubDG.getCodGrupo() );
					if ( rqSapPmCatAdmSubDTCSubDG.getDesGrupo() != null )
						stSapPmCatAdmSubDTCSubDGData.setDesGrupo( rqSapPmCatAdmSubDTCSubDG.getDesGrupo() );
					if ( rqSapPmCatAdmSubDTCSubDG.getActivo() != null )
						stSapPmCatAdmSubDTCSubDGData.setActivo( rqSapPmCatAdmSubDTCSubDG.getActivo() );		
					
					// A new catalogue list per group, for the same reason. A group with zero
					// catalogues still gets an empty list, not null.
					alSapPmCASubDTCSubDGSubDC = new ArrayList();
					ll_total_03 = rqSapPmCatAdmSubDTCSubDG.getDatosCatCount();
					for ( ll_conta_03 = 0 ; ll_conta_03 < ll_total_03 ; ll_conta_03++ ) {
						rqSapPmCatAdmSubDTCSubDGSubDC = rqSapPmCatAdmSubDTCSubDG.getDatosCat( ll_conta_03 );
						stSapPmCatAdmSubDTCSubDGSubDCData = new CenTibSapPmCatAdmCatData();
						if ( rqSapPmCatAdmSubDTCSubDGSubDC.getCodCatalogo() != null )
							stSapPmCatAdmSubDTCSubDGSubDCData.setCodCatalogo( rqSapPmCatAdmSubDTCSubDGSubDC.getCodCatalogo() );
						if ( rqSapPmCatAdmSubDTCSubDGSubDC.getDesCatalogo() != null )
							stSapPmCatAdmSubDTCSubDGSubDCData.setDesCatalogo( rqSapPmCatAdmSubDTCSubDGSubDC.getDesCatalogo() );
						alSapPmCASubDTCSubDGSubDC.add( stSapPmCatAdmSubDTCSubDGSubDCData );
					}
					
					stSapPmCatAdmSubDTCSubDGData.setDatosCat( alSapPmCASubDTCSubDGSubDC );
					alSapPmCASubDTCSubDG.add( stSapPmCatAdmSubDTCSubDGData );
				}
				
				stSapPmCatAdmSubDTCData.setDatosGrupos( alSapPmCASubDTCSubDG );
				alSapPmCASubDTC.add( stSapPmCatAdmSubDTCData );
				// The same list object is set again on every pass, so the final state holds all
				// types. With zero types this line never runs and setDatosTipoCatalogo is never
				// called.
				stSapPmCatAdmData.setDatosTipoCatalogo( alSapPmCASubDTC );
			}
			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Datos de entrada introducidos en Work class" );


			// The data object is passed only after the whole tree is built, so the helper always
			// sees every type, group and catalogue at once.
			lstResult = CenTibPubHelper.receivedSapPmCatAdm( stSapPmCatAdmData );
			iResult = (Integer) lstResult.get( 0 );
			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": El resultado es " + iResult.toString() );

			
			try {
				conn.commit();
			}
			catch ( SQLException e ) {
				logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
	            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
			}
		}
		catch ( BusinessRuleException e ) {
			logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
			throw e;
		}
		

		return result;
	}

	/**
	 * Procesa una solicitud CenTibIppPianoGiornalieroNE.subscribe()
	 * 
	 * @param conn Conexion en uso
	 * @param errorBundle Bundle de errores a utilizar
	 * @param request Request a procesar
	 * 
	 * @return ResultDOMImpl el resultado generado
	 * 
	 * @exception BusinessRuleException si la solicitud no es valida o falla la base de datos
	 * @exception InvalidResult excepcion que no deberia producirse
	 * @exception InvalidRequest excepcion que no deberia producirse
	 */
	private ResultDOMImpl subscribePianoGiornaliero( Connection conn, ResourceBundle errorBundle, Request request )
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		CenTibIppPianoGiornalieroNERequestDOMImpl rq = null;
		ICenTibIppPianoGiornalieroNERequest.IppPianoGiornalieroNE rqIppPianoGiornalieroNE = null;	
		ICenTibIppPianoGiornalieroNERequest.IppPianoGiornalieroNE.DatosGenerales rqDatosGenerales = null;
		
		CenTibIppPianoGiornalieroNEData stIppPianoGiornalieroNEData = null;
		CenTibIppPianoGiornalieroNEGenData stIppPianoGiornalieroNEGenData = null;
		Log logInstance = null;
		int intDatosGenerales = 0;
		List listDatosGenerales = null;
		List listResult = null;
		Integer iResult = null;
		
		rq = ( CenTibIppPianoGiornalieroNERequestDOMImpl ) request;
		rqIppPianoGiornalieroNE = rq.getIppPianoGiornalieroNE();
		
		result = new ResultDOMImpl();
		result.setUser( request.getUser() );
		
		logInstance = Log.getInstance();
		
		logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Comienzo del método CenIntSapPmCatAdm" );
		
		// Validation exceptions and the commit's SQLException are all caught by this single try
		// and mapped to the same messages as in the other methods. There is no outer rethrow here,
		// so each error is logged once.
		try {
			//Validación de campos obligatorios
			rq.validateMandatoryFields();
			
			
			stIppPianoGiornalieroNEData = new CenTibIppPianoGiornalieroNEData();
			// FecHorAct is copied as returned, including null, unlike the null-guarded copies in
			// the other methods.
			stIppPianoGiornalieroNEData.setFecHorAct( rqIppPianoGiornalieroNE.getFecHorAct() );
			
			// If the request has no DatosGenerales, setDatosGenerales is never called and the data
			// object keeps its own default.
			if ( rqIppPianoGiornalieroNE.existsDatosGenerales() ) {
				intDatosGenerales = rqIppPianoGiornalieroNE.getDatosGeneralesCount();
				// The list is sized to the known count, so it does not grow while being filled.
				listDatosGenerales = new ArrayList( intDatosGenerales );
				for (int i = 0; i < intDatosGenerales; i++) { // Recorremos y almacenamos datos en objeto
					rqDatosGenerales = rqIppPianoGiornalieroNE.getDatosGenerales( i );
				
					stIppPianoGiornalieroNEGenData = new CenTibIppPianoGiornalieroNEGenData();
					stIppPianoGiornalieroNEGenData.setCodCentral( rqDatosGenerales.getCodCentral() );
					stIppPianoGiornalieroNEGenData.setTipoComunicacion( rqDatosGenerales.getTipoComunicacion() );
					// FechaPlan must be present for every entry. Calling getTime on a missing date
					// throws before the helper runs, so nothing is committed.
					stIppPianoGiornalieroNEGenData.setFechaPlan( new Date( rqDatosGenerales.getFechaPlan().getTime() ) );
					stIppPianoGiornalieroNEGenData.setDesExito( rqDatosGenerales.getDesExito() );
					
					listDatosGenerales.add( stIppPianoGiornalieroNEGenData );
				}
				// The list was created as an ArrayList just above, so this cast holds.
				stIppPianoGiornalieroNEData.setDatosGenerales( (ArrayList)listDatosGenerales );
			}

			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Datos de entrada introducidos en Work class" );
			listResult = CenTibPubHelper.receivedNoticeIppPianoGiornaliero( stIppPianoGiornalieroNEData );
			// As in the other methods, the helper's result code is only logged and does not affect
			// the commit or the returned result.
			iResult = (Integer) listResult.get( 0 );
			logInstance.trace( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": El resultado es " + iResult.toString() );
			
			conn.commit();
			
		} catch ( InvalidValueFormatException e ) {
			logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "InvalidRequestXMLFormat" ), e.toString() );
		} catch ( MissingMandatoryFieldException e ) {
			logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "MissingMandatoryFieldInRequestXML" ), e.toString() );
		} catch ( SQLException e ) {
			logInstance.error( "[" + (new Timestamp( System.currentTimeMillis() )).toString() + "]" + ": Error [" + e.toString() + "]" );
            throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), e.toString() );		
		}
		
		return result;
	}
	
	/**
	 * Solicitud CenTibRupPianoGiornaliero.subscribe(): sin implementar.
	 * 
	 * @param conn Conexion en uso
	 * @param errorBundle Bundle de errores a utilizar
	 * @param request Request a procesar
	 * 
	 * @return ResultDOMImpl siempre null
	 * 
	 * @exception BusinessRuleException excepcion que no deberia producirse
	 * @exception InvalidResult excepcion que no deberia producirse
	 * @exception InvalidRequest excepcion que no deberia producirse
	 */
	private ResultDOMImpl subscribeRupPianoGiorDeca( Connection conn, ResourceBundle errorBundle, Request request )
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		
		return result;
	}
	

	
	/**
	 * Solicitud CenTibRupVariazioniPiano.subscribe(): sin implementar.
	 * 
	 * @param conn Conexion en uso
	 * @param errorBundle Bundle de errores a utilizar
	 * @param request Request a procesar
	 * 
	 * @return ResultDOMImpl siempre null
	 * 
	 * @exception BusinessRuleException excepcion que no deberia producirse
	 * @exception InvalidResult excepcion que no deberia producirse
	 * @exception InvalidRequest excepcion que no deberia producirse
	 */
	private ResultDOMImpl subscribeRupVariazioniPiano( Connection conn, ResourceBundle errorBundle, Request request )
			throws BusinessRuleException, InvalidResult, InvalidRequest {

		ResultDOMImpl result = null;
		
		return result;
	}
	
}
