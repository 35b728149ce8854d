package com.cydenex.ocen.interfaces.tibco.ejb;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanDatProdNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeNotificaBloccoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIMeasurementAutoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaMeasureNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayAnagraficaModS6NEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayMeasurementData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6Data;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupPianoGiorDecaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupVariazioniPianoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilAddData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCreaAdmNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmModifAdmData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidDegeAddNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidUpdateData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetDegeAddNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetUpdateData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapProMeasurementByUpData;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoListaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupDinamicoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapPVMCNEData;
import java.util.ArrayList;
import java.util.Date;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaElemData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmAnagraficaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmModifAdmNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatAdmNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetNewNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPsIpNetUpdateNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmCatPerfilAddNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidUpdateNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibIppPianoGiornalieroNEGenData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupPianoGiornaleroListaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupVariazionePianoListaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheListNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeDatiRettificheNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayReportS6NEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIListMeasurementAutoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIMeasurementAutoNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayMeasurementNEData;

/**
 * Session bean that receives inbound interface messages by function name. For each call it builds
 * a request header from configuration and the database user, then routes the payload to the
 * matching handler.
 */
public class CenTibcoLibEjbBean implements SessionBean {

	public void subscribeExecute(String pNombreFuncion, Serializable pData) throws RemoteException, EJBException
	{
		Log											logInstance 				= null;
		String										zsLanguage					= null;
		String										zsCountry					= null;
		String										zsLoginName					= null;
		String										zsProfileQS					= null;
		String										zsProfileDB					= null;
		Pool										dbPool						= null;
		Connection									conn						= null;
		String										db							= null;
		CenRqHeaderData								stHeader 					= null;
		Profile										pfHeaderProfile				= null;
		User										uHeaderUser					= null;
		Language									lHeaderLanguage				= null;
		Country										lHeaderCountry				= null;
		ResourceBundle								errorBundle					= null;
		int											iError						= 0;
		String										sWhere						= null;
		Vector										vUser						= null;	
		
		try 
		{
			logInstance = Log.getInstance();
			
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Inicio Funcion con el parametros [" + pNombreFuncion + "]." );
			
			// The name is checked before any other work, so every compareTo in the dispatch below
			// runs on a non-null string.
			if( pNombreFuncion == null )
			{
				logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
						"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error: Llamada al EJB " +
						"sin un nombre de funcion." );
				
				throw new EJBException("[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
						"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error: Llamada al EJB " +
						"sin un nombre de funcion." );
			}
			
			zsLanguage = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe", 
															   "languageCode");
			
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Para el Bundle y Header: El lenguaje recuperado es [" + (zsLanguage == null ? "nulo" : zsLanguage) + "]." );
			
			zsCountry = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe", 
					   										  "countryCode");
			
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Para el Bundle y Header: El country recuperado es [" + (zsCountry == null ? "nulo" : zsCountry) + "]." );
			
			zsLoginName = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe",
																"loginName");
			
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Para el Bundle y Header: El LoginName recuperado es [" + (zsLoginName == null ? "nulo" : zsLoginName) + "]." );
				
			zsProfileQS = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe",
																"profileQS");
													
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Para el Bundle y Header: El ProfileQS recuperado es [" + (zsProfileQS == null ? "nulo" : zsProfileQS) + "]." );
					
			zsProfileDB = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe",
																"dbProfile");
										
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Para el Bundle y Header: El ProfileQS recuperado es [" + (zsProfileDB == null ? "nulo" : zsProfileDB) + "]." );
			
			// All five properties are required before anything else is built. The Locale, the
			// header and the connection profile all depend on them, and a missing one would
			// otherwise fail later with a less clear error.
			if( (zsLanguage == null) || (zsCountry == null) || (zsLoginName == null) || (zsProfileQS == null) || (zsProfileDB == null) )
			{
				logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
						"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error el metodo <" + pNombreFuncion + "> de la clase CenTibcoLibEjb. " +
						"No se han encontrado los parametros de configuracion (lenguaje,country,loginname,profileQS,profileDB) en los Properties ]" );
					
				throw new EJBException( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
						"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error el metodo <" + pNombreFuncion + "> de la clase CenTibcoLibEjb. " +
						"No se han encontrado los parametros de configuracion (lenguaje,country,loginname,profileQS,profileDB) en los Properties ]" );
			}
			
			// The bundle locale is built from the configured language and country, e.g. "it" and
			// "IT" give it_IT. If no bundle file exists for that locale or a fallback, getBundle
			// throws, and the call fails through the generic catch.
			errorBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new Locale( zsLanguage, zsCountry ) );
			
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": errorBundle inicializado." );
			
			// This reads the same "dbProfile" key already checked as zsProfileDB, so db is
			// non-null here.
			db = Properties_helper.getPropertyFromNode( "ocen.interfaces.tibco.subscribe", "dbProfile" );
			
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Recuperado el nodo dbProfile [" + db + "] .");
		
			dbPool = Pool.getInstance();
			// The connection is tagged with this class name as owner. The same name must be passed
			// when it is freed in the finally block. The connection is held for the whole call and
			// handed to every handler through the header.
			conn = dbPool.getConnection( db, this.getClass().getName() );
			
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Conectada a la BBDD." );

			//Inicia una transaccion en la BBDD
			try
			{
				// Se desactiva el AutoCommit. De esta forma es posible realizar un rollback.
				conn.setAutoCommit(false);
			}
			catch( SQLException e )
			{
				// If auto-commit cannot be switched off, the call is aborted before any handler
				// runs. The finally block still rolls back and frees the connection.
				logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
						"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error [" + e.toString() + "]" );
					
				throw new EJBException( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
						"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error [" + e.toString() + "]" );
			}			
			
			// Comillas duplicadas para que el nombre no altere la condicion SQL
			sWhere = "LOGIN_NAME" + " = '" + zsLoginName.replace("'", "''") + "'"; 
			vUser = GcssUser.search(conn, sWhere, "");
			// A null result and an empty result are treated alike. In both cases no handler runs,
			// and the finally block still releases the connection.
			if( vUser == null || vUser.size() <= 0 )
	        {
	        	logInstance.error( 	new StringBuilder().append("[")
	        						.append(new Timestamp(System.currentTimeMillis()).toString())
	        						.append("]")
	        						.append("{CenTibcoLibEjbBean.subscribeExecute}")
	        						.append(": Error: ")
	    		 					.append("UserNotFound")					 
	        						.append(".").toString());
	    							    		
				throw new EJBException(	new StringBuilder().append("[")
										.append(new Timestamp(System.currentTimeMillis()).toString())
										.append("]")
										.append("{CenTibcoLibEjbBean.subscribeExecute}")
										.append(": Error: ")
										.append("UserNotFound")
										.append(".").toString());
	        }
			
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Comprobado el usuario." );
			
			//Inicializacion asociada a todas las funciones CEN
			stHeader = new CenRqHeaderData();
			
			// A fresh header is built on every call, so nothing carries over between invocations.
			pfHeaderProfile = new Profile();
			uHeaderUser = new User();
			lHeaderLanguage = new Language();
			lHeaderCountry = new Country();
			
			// profileQS must parse as a long. For example, "12" gives 12L, while "12a" throws and
			// the call fails.
			pfHeaderProfile.setId( Long.valueOf(zsProfileQS) );	    			
			// When several users share the login name, only the first row returned by the search
			// is used. The emptiness check above guarantees element 0 exists.
			uHeaderUser.setId( ((GcssUser)vUser.elementAt(0)).getUserId() );
			uHeaderUser.setName( zsLoginName );
			lHeaderLanguage.setLanguageCode( zsLanguage );
			lHeaderCountry.setCountryCode( zsCountry );
			
			
			// Handlers reach the shared connection only through the header. They should not close
			// it, because this method frees it in the finally block.
			stHeader.setConn(conn);
			stHeader.setUser(uHeaderUser);
			stHeader.setLanguage(lHeaderLanguage);
			stHeader.setCountry(lHeaderCountry);
			stHeader.setProfile(pfHeaderProfile);
			
			logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Inicializacion de la estructura " + 
					"CenRqHeaderData" + ".");
			
			logInstance.detail( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": INICIO El proceso principal de la Funcion - Método llamado :[" +
					pNombreFuncion + "]" );
			
			// Dispatch is by exact, case-sensitive string equality on the function name. Each name
			// fixes the concrete class pData must have. A null pData passes the cast and reaches
			// the handler as null. Only the first matching branch runs.
			if( pNombreFuncion.compareTo( "CenIntRupDinamico" ) == 0 )
			{
				iError = receivedRupDinamico( stHeader, errorBundle, (CenTibRupDinamicoData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntSirapMeetering" ) == 0 )
			{
				iError = receivedSirapMeetering( stHeader, errorBundle, (CenTibSirapMeeteringData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntSirapPVMC" ) == 0 )
			{
				iError = receivedSirapPVMC( stHeader, errorBundle, (CenTibSirapPVMCData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntExt15PV" ) == 0 )
			{
				iError = receivedExt15PV( stHeader, errorBundle, (CenTibExt15PVData) pData );
			} 
			else if( pNombreFuncion.compareTo( "CenIntSapPmAnagrafica" ) == 0 )
			{
				iError = receivedSapPmAnagrafica( stHeader, errorBundle, (CenTibSapPmAnagraficaData) pData );
			} 
			else if( pNombreFuncion.compareTo( "CenIntSapPmModifAdm" ) == 0 )
			{
				iError = receivedSapPmModifAdm( stHeader, errorBundle, (CenTibSapPmModifAdmData) pData );
			} 
			else if( pNombreFuncion.compareTo( "CenIntSapPmCatAdm" ) == 0 )
			{
				iError = receivedSapPmCatAdm( stHeader, errorBundle, (CenTibSapPmCatAdmData) pData );
			} 
			else if( pNombreFuncion.compareTo( "CenIntSapPsIpNetNew" ) == 0 )
			{
				iError = receivedSapPsIpNetNew( stHeader, errorBundle, (CenTibSapPsIpNetNewData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntSapPsIpNetUpdate" ) == 0 )
			{
				iError = receivedSapPsIpNetUpdate( stHeader, errorBundle, (CenTibSapPsIpNetUpdateData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntSapPmOdmPmidNew" ) == 0 )
			{
				iError = receivedSapPmOdmPmidNew( stHeader, errorBundle, (CenTibSapPmOdmPmidNewData) pData );
			} 
			else if( pNombreFuncion.compareTo( "CenIntSapPmOdmPmidUpdate" ) == 0 )
			{
				iError = receivedSapPmOdmPmidUpdate( stHeader, errorBundle, (CenTibSapPmOdmPmidUpdateData) pData );
			} 
			else if( pNombreFuncion.compareTo( "CenIntRupAnagraficaUP" ) == 0 )
			{
				iError = receivedRupAnagraficaUP( stHeader, errorBundle, (CenTibRupAnagraficaUPData) pData );
			} 
			else if( pNombreFuncion.compareTo( "CenIntSapPmCatPerfilAdd" ) == 0 )
			{
				iError = receivedSapPmCatPerfilAdd( stHeader, errorBundle, (CenTibSapPmCatPerfilAddData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntIppPianoGiornalieroNE" ) == 0 )
			{
				iError = receivedNoticeIppPianoGiornaliero( stHeader, errorBundle, (CenTibIppPianoGiornalieroNEData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntRupPianoGiorDecaNE" ) == 0 )
			{
				iError = receivedNoticeRupPianoGiorDeca( stHeader, errorBundle, (CenTibRupPianoGiorDecaNEData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntRupVariazioniPianoNE" ) == 0 )
			{
				iError = receivedNoticeRupVariazioniPiano( stHeader, errorBundle, (CenTibRupVariazioniPianoNEData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntSapPmCreaAdmNE" ) == 0 )
			{
				iError = receivedNoticeSapPmCreaAdm( stHeader, errorBundle, (CenTibSapPmCreaAdmNEData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntSapPsIpNetDegeAddNE" ) == 0 )
			{
				iError = receivedNoticeSapPsIpNetDegeAdd( stHeader, errorBundle, (CenTibSapPsIpNetDegeAddNEData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntSapPmOdmPmidDegeAddNE" ) == 0 )
			{
				iError = receivedNoticeSapPmOdmPmidDegeAdd( stHeader, errorBundle, (CenTibSapPmOdmPmidDegeAddNEData) pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntGeodeInvioAnagrafica" ) == 0 )
			{
				iError = receivedGeodeInvioAnagrafica( stHeader, errorBundle, (CenTibGeodeInvioAnagraficaData)pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntGeodeInvioConsumi" ) == 0 )
			{
				iError = receivedGeodeSendConsumption( stHeader, errorBundle, (CenTibGeodeInvioConsumiData)pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntGeodeAssocGrupComb" ) == 0 )
			{
				iError = receivedGeodeAssocGrupComb( stHeader, errorBundle, (CenTibGeodeAssocGrupCombData)pData );
			}
			else if( pNombreFuncion.compareTo( "CenIntGeodeModCanDatNE" ) == 0 )
			{
				iError = receivedNoticeGeodeModCanDat( stHeader, errorBundle, (CenTibGeodeModCanDatProdNEData)pData );
			} 
			else if( pNombreFuncion.compareTo( "CenIntGeodeNotificaBloccoNE" ) == 0 )
			{
				iError = receivedNoticeGeodeNotificaBlocco( stHeader, errorBundle, (CenTibGeodeNotificaBloccoNEData)pData );
			} 
			else if( pNombreFuncion.compareTo( "CenIntGeodeModCanCon" ) == 0 )
			{
				iError = receivedGeodeModCanCon( stHeader, errorBundle, (CenTibGeodeModCanConData)pData );
			}
			else if( pNombreFuncion.compareTo("CenIntGeodeDatiRettifiche" ) == 0 )
			{
				iError = receivedGeodeDatiRettifiche(stHeader,errorBundle,(CenTibGeodeDatiRettificheData) pData);
			}
			else if( pNombreFuncion.compareTo("CenIntPwayReportS6" ) == 0 )
			{
				iError = receivedPwayReportS6(stHeader,errorBundle,(CenTibPwayReportS6Data) pData);
			}
			else if( pNombreFuncion.compareTo("CenIntPwayNote" ) == 0 )
			{
				iError = receivedPwayNote(stHeader,errorBundle,(CenTibPwayNoteData) pData);
			}
			else if( pNombreFuncion.compareTo("CenTibPwayAnagraficaModS6NE" ) == 0 )
			{
				// This branch's key starts with "CenTib" rather than the "CenInt" used by the
				// others. Callers must send exactly this string.
				iError = receivedNoticePwayAnagraficaModS6(stHeader, errorBundle, (CenTibPwayAnagraficaModS6NEData) pData);
			}			
			else if( pNombreFuncion.compareTo("CenIntPwayAnagraficaMeasureNE" ) == 0 )
			{
				iError = receivedNoticePwayAnagraficaMeasure(stHeader,errorBundle,(CenTibPwayAnagraficaMeasureNEData)pData);
			}
			else if( pNombreFuncion.compareTo("CenIntPwayMeasurement" ) == 0 )
			{
				iError = receivedPwayMeasurement(stHeader,errorBundle,(CenTibPwayMeasurementData) pData);
			}
			else if( pNombreFuncion.compareTo( "CenIntPIMeasurementAuto" ) == 0 )
			{
				iError = receivedPIMeasurementAuto(stHeader,errorBundle,(CenTibPIMeasurementAutoData) pData);
			}
			else if( pNombreFuncion.compareTo( "CenIntSirapProMeasurement" ) == 0 )
			{
				iError = receivedSirapProMeasurement(stHeader, errorBundle, (CenTibSirapProMeasurementByUpData) pData); 
			}			
			else
			{
				logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
						"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error el metodo <" + pNombreFuncion + "> de la clase CenTibcoLibEjb " +
						"no esta definido ]" );
						
				throw new EJBException( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
						"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error el metodo <" + pNombreFuncion + "> de la clase CenTibcoLibEjb " +
						"no esta definido ]" );
			}						
		} 
		catch( BusinessRuleException e )
		{
			// Business rule failures from the handlers are turned into EJBException, so the caller
			// only ever sees EJBException or RemoteException.
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
						"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error en la lógica de negocio: [" + e.toString() + "]" );
							
			throw new EJBException( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
				"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error en la lógica de negocio: [" + e.toString() + "]" );
		}
		catch( Exception e )
		{
			// EJBException is unchecked, so every EJBException thrown inside the try block also
			// lands here. That includes the null-name, missing-config, user-not-found and
			// unknown-function cases. It is logged a second time and rewrapped, so the outer
			// message embeds the inner one's text. A ClassCastException from a pData of the wrong
			// type, and a NumberFormatException from profileQS, also end up here as EJBException.
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error [" + e.toString() + "]" );
						
			throw new EJBException( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
					"{CenTibcoLibEjbBean.subscribeExecute}" + ": Error [" + e.toString() + "]" );
		}    	
		finally
        {           
            // Rollback runs on every exit path, including a normal return from a handler. Anything
            // a handler leaves uncommitted on conn is discarded before the connection goes back to
            // the pool. Work meant to persist has to be committed before control gets here. A
            // failed rollback is only traced, so the connection is still freed.
            if( conn != null )
            {
            	try
				{
            		conn.rollback();
				}
            	catch (SQLException e)
				{
            		logInstance.trace("error making rollback");
				}
                // The connection is freed under the same profile name and owner key used to obtain
                // it at line 153. It is freed only when it was actually obtained.
                dbPool.freeConnection(db, this.getClass().getName(), conn);
                conn = null;                        
            }    		
        }
		
		// iError is only written to the trace. The method returns nothing, so a handler's error
		// code never reaches the caller. This line is reached only when no exception escaped the
		// try block.
		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]" +
				"{CenTibcoLibEjbBean.subscribeExecute}" + ": FIN FUNCION con codigo de Error = " + (new Integer(iError)).toString()  );
	}
	
	/**
	 * The bean keeps no instance fields, so there is nothing to save or restore on passivation or
	 * activation.
	 */
	public void	ejbActivate() throws RemoteException
	{
		
	}
	
	public void ejbPassivate() throws RemoteException
	{
		
	}
	
	public void ejbRemove() throws RemoteException
	{
		
	}
	
	/**
	 * The session context is not stored. Nothing in this class can use it afterwards.
	 */
	public void setSessionContext(SessionContext ctx) 
    {
        return;
    }

	/*
	 * Session bean whose static methods each run a receiving interface on an incoming message, always
	 * send a confirmation through a second interface, commit the header connection and return the
	 * confirmation status.
	 */
	/**
	 * Runs TIBSINT112 on the data, then sends a confirmation through TIBPINT012 carrying the
	 * received message id. Returns that interface's status, -100 when the reply name is not
	 * DINAMIC_NE_V, or -500 on any exception.
	 */
	private static int receivedRupDinamico(	CenRqHeaderData stHeader,
												ResourceBundle errorBundle,
												CenTibRupDinamicoData pData) throws BusinessRuleException{
		/* Variables del servicio */
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments=null;
		ArrayList lstArgumentsName=null;
		ArrayList lstResult=null;
		CenTibRupDinamicoNEData stDataResult = null;
		String	szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedRupDinamico ");
			
			
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			/* Prepara los datos de entrada para la llamada al objeto que recibe los
		 	   datos de TIBCO */
			szInterfaceCode = "TIBSINT112";
			lstArguments.add(pData);
			lstArgumentsName.add("DINAMIC");
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: Datos de entrada introducidos en Work class");
			
			
			/* Llama al objeto encargado de recibir los datos de TIBCO */
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
				if (lstResult==null){
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}/* fin if */
			}/* fin try */
			catch(BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: Capturando la excepcion de la llamada a la interfaz principal "+e.toString();
				logInstance.trace(szErrorPrincipal);
			}/* fin catch */
			
			if (bPrincipalResult)
			{
				
				// Index 5 of the launch result holds the statistics log id. It is read before the
				// name check so the mismatch branch can still mark that record as failed.
				szIdLog = (String)lstResult.get(5);
				
				
				// Index 1 holds the list of returned value names and index 0 the matching values.
				// Only the first pair is inspected.
				if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("DINAMIC_V")==0)
				{
					stDataResult = (CenTibRupDinamicoNEData)( (ArrayList)lstResult.get(0)).get(0);
					
					//Verificamos que no haya existido ningun error y, en caso afirmativo, almacenamos el error en el campo texto
					szErrorPrincipal = 	((CenTibRupDinamicoListaNEData) stDataResult.getListaValores().get(0)).getDesExito();
					// A description counts as failure only when it has at least two characters and
					// starts with "KO". For example, "KO sin datos" marks the statistics record
					// failed, while "K" or "OK" do not. The returned structure is still sent on as
					// the confirmation.
					if ((szErrorPrincipal.length()>1) && (szErrorPrincipal.substring(0,2).compareTo("KO")==0))
					{
						//Asegurarse de que el registro no se guarde
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,szErrorPrincipal);

					} /* fin if */
				} /* fin if */
				else
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: El nombre del valor a devolver no coincide con el esperado <DINAMIC_V> ";
					bPrincipalResult = false;
				}/* fin else */

			}/* fin if */
			
			/* Si ha habido algun error en la llamada a la interfaz principal, el objeto
			   stDataResult no se habra rellenado correctamente, por lo que sera necesario crearlo
			   para mandarlo posteriormente a la interfaz secundaria */
			if (!bPrincipalResult)
			{
				// A reply with a single GENERICO element is built here so the confirmation is sent
				// even when the receiving call failed.
				stDataResult = new CenTibRupDinamicoNEData();
				stDataResult.setFecHorAct(new java.util.Date(System.currentTimeMillis()));
				
				//A rellenar la rama de la estructura de datos. 
				ArrayList alDataResultSubLV = new ArrayList();
				CenTibRupDinamicoListaNEData stDataResultSubLV = new CenTibRupDinamicoListaNEData();
				stDataResultSubLV.setFecha(new java.util.Date(System.currentTimeMillis()));
				stDataResultSubLV.setCodElem("GENERICO");
				// The "KO " prefix makes the generated reply pass the same two-character failure
				// test applied to real replies.
				stDataResultSubLV.setDesExito("KO "+szErrorPrincipal);
				alDataResultSubLV.add(stDataResultSubLV);
				stDataResult.setListaValores(alDataResultSubLV);
				
				// szIdLog stays empty when the launch threw or returned null, because no log id
				// was read. In that case there is no statistics record to mark.
				if (szIdLog.length()>0) {
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,"KO "+szErrorPrincipal);
				}
			} /* fin if */
			
			/* Prepara los datos de entrada para la llamada a la interfaz externa que 
			   confirmara la recepcion de los datos 
			   Empleamos el mismo identificador de mensaje recibido. */
			stDataResult.setIdMsg(pData.getIdMsg());
			    		
			// The argument lists are reused. Clearing them keeps the inbound data from reaching
			// the confirmation interface as an extra argument.
			lstArguments.clear();
			lstArgumentsName.clear();
			szInterfaceCode = "TIBPINT012";
			lstArguments.add(stDataResult);
			lstArgumentsName.add("DINAMIC_NE");
			
			/* Llama a la interfaz encargada de confirmar la recepcion a TIBCO */
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
			
			// A null result or an exception from the confirmation call is not caught here. It
			// falls to the outer catch, skips the commit and yields -500.
			if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("DINAMIC_NE_V")==0)
				iError = ( (Integer)( (ArrayList)lstResult.get(0)).get(0)).intValue();
			else	// Si el nombre del valor devuelto no coincide con el esperado emitimos un error 
			{
				// -100 separates an unexpected reply name from any status returned by the
				// confirmation interface.
				iError = -100;
			} /* fin else */
			
			/* Una vez que ha finalizado la ejecucion del servicio, se realizara el commit de
			el objeto de conexion recibido como entrada */
			try
			{
				// The commit runs only after both calls. A commit failure is only logged, so the
				// returned code does not reflect it.
				stHeader.getConn().commit();
			} /* fin try */
			catch(SQLException e)
			{
				/* Continuamos el servicio */
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: Error al realizar el commit ["+e.toString()+"]");
			} /* fin catch */

			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: El resultado es "+(new Integer(iError).toString()));
			
			}/* fin try */
			catch(Exception e)
			{
				logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedRupDinamico: Capturando la excepcion "+e.toString());
				e.printStackTrace();
				// Any exception ends here, including a cast error or an empty list while unpacking
				// results, and no commit is made.
				iError = -500;
			} /* fin catch */
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedRupDinamico ");
				
			
		return iError;
	
	
}/* fin funcion */
	
	/**
	 * Runs TIBSINT105 on the data, then sends a confirmation through TIBPINT005. Returns that
	 * interface's status, -100 when the reply name is not METERIN_NE_V, or -500 on any exception.
	 * This method copies no message id from pData onto the confirmation.
	 */
	private static int receivedSirapMeetering(	CenRqHeaderData stHeader,
												ResourceBundle errorBundle,
												CenTibSirapMeeteringData pData) throws BusinessRuleException{
		/* Variables del servicio */
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments=null;
		ArrayList lstArgumentsName=null;
		ArrayList lstResult=null;
		CenTibSirapMeeteringNEData stDataResult = null;
		String	szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedSirapMeetering ");
			
			
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			/* Prepara los datos de entrada para la llamada al objeto que recibe los
		 	   datos de TIBCO */
			szInterfaceCode = "TIBSINT105";
			lstArguments.add(pData);
			lstArgumentsName.add("METERIN");
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: Datos de entrada introducidos en Work class");
			
			
			/* Llama al objeto encargado de recibir los datos de TIBCO */
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
				if (lstResult==null){
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}/* fin if */
			}/* fin try */
			catch(BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: Capturando la excepcion de la llamada a la interfaz principal "+e.toString();
				logInstance.trace(szErrorPrincipal);
			}/* fin catch */
			
			if (bPrincipalResult)
			{
				// Index 5 holds the statistics log id. It is read before the name check so a
				// mismatch can still mark the record failed.
				szIdLog = (String)lstResult.get(5);
				if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("METERIN_V")==0)
				{
					stDataResult = (CenTibSirapMeeteringNEData)( (ArrayList)lstResult.get(0)).get(0);
					//Verificamos que no haya existido ningun error y, en caso afirmativo, almacenamos el error en el campo texto
					szErrorPrincipal = 	((CenTibSirapMeeteringElemNEData) stDataResult.getListaElementos().get(0)).getDesExito();
					// Failure means at least two characters starting with "KO". The returned
					// structure is still sent as the confirmation.
					if ((szErrorPrincipal.length()>1) && (szErrorPrincipal.substring(0,2).compareTo("KO")==0))
					{
						//Asegurarse de que el registro no se guarde
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,szErrorPrincipal);

					} /* fin if */
				} /* fin if */
				else
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: El nombre del valor a devolver no coincide con el esperado <METERIN_V> ";
					bPrincipalResult = false;
				}/* fin else */

			}/* fin if */
			
			/* Si ha habido algun error en la llamada a la interfaz principal, el objeto
			   stDataResult no se habra rellenado correctamente, por lo que sera necesario crearlo
			   para mandarlo posteriormente a la interfaz secundaria */
			if (!bPrincipalResult)
			{
				stDataResult = new CenTibSirapMeeteringNEData();
				stDataResult.setFecHorAct(new java.util.Date(System.currentTimeMillis()));
				
				//A rellenar la rama de la estructura de datos. 
				ArrayList alDataResultSubLE = new ArrayList();
				CenTibSirapMeeteringElemNEData stDataResultSubLE = new CenTibSirapMeeteringElemNEData();
				stDataResultSubLE.setFecha(new java.util.Date(System.currentTimeMillis()));
				stDataResultSubLE.setCodElem("GENERICO");
				stDataResultSubLE.setDesExito("KO "+szErrorPrincipal);
				alDataResultSubLE.add(stDataResultSubLE);
				stDataResult.setListaElementos(alDataResultSubLE);
				
				// The log id is empty when the launch threw or returned null, so there is no
				// record to mark.
				if (szIdLog.length()>0) {
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,"KO "+szErrorPrincipal);
				}
				
			} /* fin if */
			
			/* Prepara los datos de entrada para la llamada a la interfaz externa que 
			   confirmara la recepcion de los datos */
			    		
			lstArguments.clear();
			// Clearing the reused lists leaves the reply as the only argument to the confirmation
			// interface.
			lstArgumentsName.clear();
			szInterfaceCode = "TIBPINT005";
			lstArguments.add(stDataResult);
			lstArgumentsName.add("METERIN_NE");
			
			/* Llama a la interfaz encargada de confirmar la recepcion a TIBCO */
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
			
			// A null result or an exception from this call falls to the outer catch, skips the
			// commit and yields -500.
			if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("METERIN_NE_V")==0)
				iError = ( (Integer)( (ArrayList)lstResult.get(0)).get(0)).intValue();
			else	// Si el nombre del valor devuelto no coincide con el esperado emitimos un error 
			{
				iError = -100;
			} /* fin else */
			
			/* Una vez que ha finalizado la ejecucion del servicio, se realizara el commit de
			el objeto de conexion recibido como entrada */
			try
			{
				// A commit failure is only logged and does not change the returned code.
				stHeader.getConn().commit();
			} /* fin try */
			catch(SQLException e)
			{
				/* Continuamos el servicio */
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: Error al realizar el commit ["+e.toString()+"]");
			} /* fin catch */

			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: El resultado es "+(new Integer(iError).toString()));
			
			}/* fin try */
			catch(Exception e)
			{
				logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapMeetering: Capturando la excepcion "+e.toString());
				e.printStackTrace();
				iError = -500;
			} /* fin catch */
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedSirapMeetering ");
				
			
		return iError;
	
	
}/* fin funcion */
	
	/**
	 * Runs TIBSINT106 on the data, then sends a confirmation through TIBPINT006 carrying the
	 * received message id. Returns that interface's status, -100 when the reply name is not
	 * SIRPVMC_NE_V, or -500 on any exception.
	 */
	private static int receivedSirapPVMC(	CenRqHeaderData stHeader,
												ResourceBundle errorBundle,
												CenTibSirapPVMCData pData) throws BusinessRuleException{
		/* Variables del servicio */
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments=null;
		ArrayList lstArgumentsName=null;
		ArrayList lstResult=null;
		CenTibSirapPVMCNEData stDataResult = null;
		String	szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedSirapPVMC ");
			
			
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			/* Prepara los datos de entrada para la llamada al objeto que recibe los
		 	   datos de TIBCO */
			szInterfaceCode = "TIBSINT106";
			lstArguments.add(pData);
			lstArgumentsName.add("SIRPVMC");
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: Datos de entrada introducidos en Work class");
			
			
			/* Llama al objeto encargado de recibir los datos de TIBCO */
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
				if (lstResult==null){
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}/* fin if */
			}/* fin try */
			catch(BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: Capturando la excepcion de la llamada a la interfaz principal "+e.toString();
				logInstance.trace(szErrorPrincipal);
			}/* fin catch */
			
			if (bPrincipalResult)
			{
				
				// Index 5 holds the statistics log id. It is read before the name check so a
				// mismatch can still mark the record failed.
				szIdLog = (String)lstResult.get(5);
				if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("SIRPVMC_V")==0)
				{
					stDataResult = (CenTibSirapPVMCNEData)( (ArrayList)lstResult.get(0)).get(0);
					//Verificamos que no haya existido ningun error y, en caso afirmativo, almacenamos el error en el campo texto
					szErrorPrincipal = 	((CenTibSirapPVMCElemNEData) stDataResult.getListaElementos().get(0)).getDesExito();
					// Failure means at least two characters starting with "KO". The returned
					// structure is still sent as the confirmation.
					if ((szErrorPrincipal.length()>1) && (szErrorPrincipal.substring(0,2).compareTo("KO")==0))
					{
						//Asegurarse de que el registro no se guarde
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,szErrorPrincipal);

					} /* fin if */
				}
				else
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: El nombre del valor a devolver no coincide con el esperado <SIRPVMC_V> ";
					bPrincipalResult = false;
				}/* fin else */

			}/* fin if */
			
			/* Si ha habido algun error en la llamada a la interfaz principal, el objeto
			   stDataResult no se habra rellenado correctamente, por lo que sera necesario crearlo
			   para mandarlo posteriormente a la interfaz secundaria */
			if (!bPrincipalResult)
			{
				stDataResult = new CenTibSirapPVMCNEData();
				stDataResult.setFecHorAct(new java.util.Date(System.currentTimeMillis()));
				
				//A rellenar la rama de la estructura de datos. 
				ArrayList alDataResultSubLE = new ArrayList();
				CenTibSirapPVMCElemNEData stDataResultSubLE = new CenTibSirapPVMCElemNEData();
				stDataResultSubLE.setCodElem("GENERICO");
				stDataResultSubLE.setFecha(new java.util.Date(System.currentTimeMillis()));
				stDataResultSubLE.setDesExito("KO "+szErrorPrincipal);
				alDataResultSubLE.add(stDataResultSubLE);
				stDataResult.setListaElementos(alDataResultSubLE);
				
				// The log id is empty when the launch threw or returned null, so there is no
				// record to mark.
				if (szIdLog.length()>0) {
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,szIdLog,false,"KO "+szErrorPrincipal);
				}
				
			} /* fin if */
			
			/* Prepara los datos de entrada para la llamada a la interfaz externa que 
			   confirmara la recepcion de los datos 
			   Empleamos el mismo identificador de mensaje recibido. */
			stDataResult.setIdMsg(pData.getIdMsg());
			    		
			// Clearing the reused lists leaves the reply as the only argument to the confirmation
			// interface.
			lstArguments.clear();
			lstArgumentsName.clear();
			szInterfaceCode = "TIBPINT006";
			lstArguments.add(stDataResult);
			lstArgumentsName.add("SIRPVMC_NE");
			
			/* Llama a la interfaz encargada de confirmar la recepcion a TIBCO */
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,szInterfaceCode,lstArguments,lstArgumentsName);
			
			// A null result or an exception from this call falls to the outer catch, skips the
			// commit and yields -500.
			if (( (String)( (ArrayList)lstResult.get(1)).get(0)).compareTo("SIRPVMC_NE_V")==0)
				iError = ( (Integer)( (ArrayList)lstResult.get(0)).get(0)).intValue();
			else	// Si el nombre del valor devuelto no coincide con el esperado emitimos un error 
			{
				iError = -100;
			} /* fin else */
			
			/* Una vez que ha finalizado la ejecucion del servicio, se realizara el commit de
			el objeto de conexion recibido como entrada */
			try
			{
				// A commit failure is only logged and does not change the returned code.
				stHeader.getConn().commit();
			} /* fin try */
			catch(SQLException e)
			{
				/* Continuamos el servicio */
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: Error al realizar el commit ["+e.toString()+"]");
			} /* fin catch */

			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: El resultado es "+(new Integer(iError).toString()));
			
			}/* fin try */
			catch(Exception e)
			{
				logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSirapPVMC: Capturando la excepcion "+e.toString());
				e.printStackTrace();
				iError = -500;
			} /* fin catch */
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedSirapPVMC ");
				
			
		return iError;
	
	
}/* fin funcion */

	/*
	 * Session bean for the TIBCO interfaces. Its static handlers receive incoming
	 * interface messages (EXT15PV, SAP PM anagrafica and SAP PM modification of
	 * administration data), call the principal interface, build an error reply when
	 * needed, forward the reply and return a result code.
	 */
	/**
	 * receivedExt15PV
	 * 
	 * Trata un mensaje de tipo Ext15PVData
	 * @param stHeader Cabecera del mensaje con todos los datos necesarios
	 * @param inBundle Bundle de mensajes con las descripciones
	 * @param stindata El cuerpo del mensaje
	 * @return el codigo devuelto por la interfaz de respuesta, < 0 si ha habido algun error (el valor absoluto da una idea del tipo de error)
	 */
	private static int receivedExt15PV(CenRqHeaderData stHeader, ResourceBundle inBundle, CenTibExt15PVData stindata) throws BusinessRuleException
	{
		// Objects
		Log									stLog;
		String				 				strInterfaceCode;
		ArrayList			 				lstArguments; 		// Interface Arguments
		ArrayList			 				lstArgumentsName; 	// Arguments name
		ArrayList<Object>	 				lstResult;			// Result objects
		CenTibExt15PVNEData					stResultData;		// Return object data	
		String				 				strErrorDesc; 	
		int				 					iReturnCode;
		boolean								bPrincipalOK;
		String								idLog;
		
		// Inicializacion
		stLog = null;
		strInterfaceCode = null;
		lstArguments = null;
		lstArgumentsName = null;
		lstResult = null;
		stResultData = null;
		strErrorDesc = null; 	
		iReturnCode = 0;
		bPrincipalOK = true;
		// The empty id is the marker tested later to decide whether a statistics entry exists.
		idLog = new String("");
		
		try
		{
			stLog = Log.getInstance();
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"Inicio funcion receivedExt15PV ");
			
			// Inicializamos los argumentos
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBSINT107";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stindata);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("EXT15PV");
			
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"Datos de entrada introducidos en Work class");
			
			
    		// LLamamos a la interfaz principal
			bPrincipalOK = true;
			// Only BusinessRuleException is turned into a KO reply here. Any other exception goes
			// to the outer catch, no reply is sent and the result is -500.
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
				if(lstResult == null)
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"La funcion principal no devuelve la estructura de vuelta (nulo) ");
				}
			}
			catch(BusinessRuleException ex)
			{
				bPrincipalOK = false;
				strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"Capturando la excepcion de la llamada a la interfaz principal "+ex.toString());
				stLog.trace(strErrorDesc);
			}
			
			// Recogida de los datos de salida
			if(bPrincipalOK)
			{
				// The launch result is read by position: index 0 holds the list of returned
				// values, index 1 their names and index 5 the statistics log id. The id is read
				// before the name check, so a name mismatch still gets its statistics marked KO
				// below.
				idLog = (String)lstResult.get(5);
				// Only the first returned value's name is checked. A different name is treated
				// like a failed principal call.
				if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("EXT15PV_V") == 0)
				{
					stResultData = (CenTibExt15PVNEData)((ArrayList)lstResult.get(0)).get(0);
					strErrorDesc = ((CenTibExt15PVElemNEData)stResultData.getListaElementos().get(0)).getDesExito();
					// A description starting with "KO" marks the message as failed in the
					// statistics. The length check keeps substring(0,2) from throwing on "" or a
					// one-character text: "KO timeout" is flagged, while "OK" and "K" are not. A
					// null description throws and ends in the outer catch with -500.
					if((strErrorDesc.length() > 1) && (strErrorDesc.substring(0,2).compareTo("KO") == 0))
					{
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,strErrorDesc);
					}
				}
				else
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"El nombre del valor a devolver no coincide con el esperado <EXT15PV_V> ");
				}
			}
			
			// On any principal failure a substitute reply is built, with one GENERICO element
			// whose description is "KO " plus the reason. This way the reply interface is still
			// called and the sender always gets an answer.
			if(!bPrincipalOK)
			{
				stResultData = new CenTibExt15PVNEData();
	             // Params
	             stResultData.setFecHorAct(new Date(System.currentTimeMillis()));
	             ArrayList alResultElems = new ArrayList();
	             CenTibExt15PVElemNEData stResultElem = new CenTibExt15PVElemNEData();
	             stResultElem.setCodElem("GENERICO");
	             stResultElem.setFecha(new Date(System.currentTimeMillis()));
	             stResultElem.setDesExito("KO"+" "+strErrorDesc);
	             alResultElems.add(stResultElem);
	             stResultData.setListaElementos(alResultElems);
	             // idLog stays "" when the principal call threw or returned null, so statistics
	             // are only updated when a log id came back.
	             if(idLog.length() > 0)
	             {
	                 CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,"KO"+" "+strErrorDesc);
	             }
			}

			
			// The reply carries the incoming message id so the receiver can match it to its
			// request.
			stResultData.setIdMsg(stindata.getIdMsg());
				
			// Inicializamos los argumentos
			lstArguments.clear();
			lstArgumentsName.clear();
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBPINT007";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stResultData);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("EXT15PV_NE");
				
			// Launch interface
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
			// The reply's own return code is used only when the first returned value has the
			// expected name. Otherwise -100 marks an unexpected reply.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("EXT15PV_NE_V") == 0)
			{			
				iReturnCode = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();
		    }
			else
			{
				iReturnCode = -100;
			}
			
			// A failed commit is only logged and does not change the return code already set.
			try
			{
				stHeader.getConn().commit();
			}
			catch(SQLException ex)
			{
				stLog.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"Error al realizar el commit ["+ex.toString()+"]");
			}
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"El resultado es "+new Integer(iReturnCode).toString());	
		}
		catch(Exception ex)
		{
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedExt15PV: "+"Capturando la excepcion "+ex.toString());
			ex.printStackTrace();
			iReturnCode = -500;
		}
		stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"FIN FUNCION receivedExt15PV ");
		
		return iReturnCode;
	}
	
	/**
	 * receivedSapPmAnagrafica
	 * 
	 * Trata un mensaje de tipo SapPmAnagraficaData
	 * @param stHeader Cabecera del mensaje con todos los datos necesarios
	 * @param inBundle Bundle de mensajes con las descripciones
	 * @param stindata El cuerpo del mensaje
	 * @return el codigo devuelto por la interfaz de respuesta, < 0 si ha habido algun error (el valor absoluto da una idea del tipo de error)
	 */
	private static int receivedSapPmAnagrafica(CenRqHeaderData stHeader, ResourceBundle inBundle, CenTibSapPmAnagraficaData stindata) throws BusinessRuleException
	{
		// Objects
		Log					stLog;
		String				 				strInterfaceCode;
		ArrayList			 				lstArguments; 		// Interface Arguments
		ArrayList			 				lstArgumentsName; 	// Arguments name
		ArrayList<Object>	 				lstResult;			// Result objects
		CenTibSapPmAnagraficaNEData			stResultData;		// Return object data	
		String				 				strErrorDesc; 	
		int				 					iReturnCode;
		boolean								bPrincipalOK;
		String								idLog;
		
		// Inicializacion
		stLog = null;
		strInterfaceCode = null;
		lstArguments = null;
		lstArgumentsName = null;
		lstResult = null;
		stResultData = null;
		strErrorDesc = null; 	
		iReturnCode = 0;
		bPrincipalOK = true;
		idLog = new String("");
		
		try
		{
			stLog = Log.getInstance();
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"Inicio funcion receivedSapPmAnagrafica ");
			
			// Inicializamos los argumentos
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBSINT108";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stindata);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("ANAGRAF");
			
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"Datos de entrada introducidos en Work class");
			
			
    		// LLamamos a la interfaz principal
			bPrincipalOK = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
				if(lstResult == null)
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"La funcion principal no devuelve la estructura de vuelta (nulo) ");
				}
			}
			catch(BusinessRuleException ex)
			{
				bPrincipalOK = false;
				strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"Capturando la excepcion de la llamada a la interfaz principal "+ex.toString());
				stLog.trace(strErrorDesc);
			}
			
			// Recogida de los datos de salida
			if(bPrincipalOK)
			{
				// The log id sits at index 5, as in receivedExt15PV, and is read before the name
				// check for the same reason.
				idLog = (String)lstResult.get(5);
				if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("ANAGRAF_V") == 0)
				{
					stResultData = (CenTibSapPmAnagraficaNEData)((ArrayList)lstResult.get(0)).get(0);
					strErrorDesc = stResultData.getCodExito();
					// The success code itself is tested for the "KO" prefix. The length check
					// guards substring against codes shorter than two characters.
					if((strErrorDesc.length() > 1) && (strErrorDesc.substring(0,2).compareTo("KO") == 0))
					{
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,strErrorDesc);
					}
				}
				else
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"El nombre del valor a devolver no coincide con el esperado <ANAGRAF_V> ");
				}
			}
			
			// The substitute reply copies destination system and IDoc number from the incoming
			// message, with success code "KO" and ST code GENERICO.
			if(!bPrincipalOK)
			{
				stResultData = new CenTibSapPmAnagraficaNEData();
	             // Params
	             stResultData.setFecHorAct(new Date(System.currentTimeMillis()));
	             stResultData.setCodExito("KO");                
	             stResultData.setDesExito("KO"+" "+strErrorDesc);
	             stResultData.setCodST("GENERICO");
	             stResultData.setDestSystem(stindata.getSapSorgente());
	             stResultData.setIdocNumber(stindata.getIdDocSap());
	             // SAP system and client are copied only from the first element. With an empty
	             // element list they are left unset in the reply.
	             if(!stindata.getAnagraficaElem().isEmpty())
	             {
	                 stResultData.setSapSystem(((CenTibSapPmAnagraficaElemData)stindata.getAnagraficaElem().get(0)).getSapSystem());
	                 stResultData.setSapClient(((CenTibSapPmAnagraficaElemData)stindata.getAnagraficaElem().get(0)).getSapClient());
	             }
	             // Statistics are only touched when the principal call returned a log id.
	             if(idLog.length() > 0)
	             {
	                 CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,"KO"+" "+strErrorDesc);
	             }
			}

			
			// The reply carries the incoming message id for correlation.
			stResultData.setIdMsg(stindata.getIdMsg());
				
			// Inicializamos los argumentos
			lstArguments.clear();
			lstArgumentsName.clear();
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBPINT008";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stResultData);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("ANAGRAF_NE");
				
			// Launch interface
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
			// -100 marks a reply whose first value name is not ANAGRAF_NE_V.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("ANAGRAF_NE_V") == 0)
			{			
				iReturnCode = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();
		    }
			else
			{
				iReturnCode = -100;
			}
			
			// A failed commit is only logged. The return code stays as computed.
			try
			{
				stHeader.getConn().commit();
			}
			catch(SQLException ex)
			{
				stLog.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"Error al realizar el commit ["+ex.toString()+"]");
			}
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"El resultado es "+new Integer(iReturnCode).toString());	
		}
		catch(Exception ex)
		{
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmAnagrafica: "+"Capturando la excepcion "+ex.toString());
			ex.printStackTrace();
			iReturnCode = -500;
		}
		stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"FIN FUNCION receivedSapPmAnagrafica ");
		
		return iReturnCode;
	}

	/**
	 * receivedSapPmModifAdm
	 * 
	 * Trata un mensaje de tipo SapPmModifAdmData
	 * @param stHeader Cabecera del mensaje con todos los datos necesarios
	 * @param inBundle Bundle de mensajes con las descripciones
	 * @param stindata El cuerpo del mensaje
	 * @return el codigo devuelto por la interfaz de respuesta, < 0 si ha habido algun error (el valor absoluto da una idea del tipo de error)
	 */
	private static int receivedSapPmModifAdm(CenRqHeaderData stHeader, ResourceBundle inBundle, CenTibSapPmModifAdmData stindata) throws BusinessRuleException
	{
		// Objects
		Log									stLog;
		String				 				strInterfaceCode;
		ArrayList			 				lstArguments; 		// Interface Arguments
		ArrayList			 				lstArgumentsName; 	// Arguments name
		ArrayList<Object>	 				lstResult;			// Result objects
		CenTibSapPmModifAdmNEData			stResultData;		// Return object data	
		String				 				strErrorDesc; 	
		int				 					iReturnCode;
		boolean								bPrincipalOK;
		String								idLog;
		
		// Inicializacion
		stLog = null;
		strInterfaceCode = null;
		lstArguments = null;
		lstArgumentsName = null;
		lstResult = null;
		stResultData = null;
		strErrorDesc = null; 	
		iReturnCode = 0;
		bPrincipalOK = true;
		idLog = new String("");
		
		try
		{
			stLog = Log.getInstance();
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"Inicio funcion receivedSapPmModifAdm ");
			
			// Inicializamos los argumentos
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBSINT110";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stindata);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("MOD_ADM");
			
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"Datos de entrada introducidos en Work class");
			
			
    		// LLamamos a la interfaz principal
			bPrincipalOK = true;
			// Only BusinessRuleException from the principal call leads to a KO reply. Other
			// exceptions skip the reply and return -500.
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
				if(lstResult == null)
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"La funcion principal no devuelve la estructura de vuelta (nulo) ");
				}
			}
			catch(BusinessRuleException ex)
			{
				bPrincipalOK = false;
				strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"Capturando la excepcion de la llamada a la interfaz principal "+ex.toString());
				stLog.trace(strErrorDesc);
			}
			
			// Recogida de los datos de salida
			if(bPrincipalOK)
			{
				// Index 5 of the launch result holds the statistics log id. It is read before the
				// name check so mismatches are also recorded as KO.
				idLog = (String)lstResult.get(5);
				if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("MOD_ADM_V") == 0)
				{
					stResultData = (CenTibSapPmModifAdmNEData)((ArrayList)lstResult.get(0)).get(0);
					strErrorDesc = stResultData.getCodExito();
					// The "KO" prefix on the success code marks failure. Codes shorter than two
					// characters are not flagged.
					if((strErrorDesc.length() > 1) && (strErrorDesc.substring(0,2).compareTo("KO") == 0))
					{
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,strErrorDesc);
					}
				}
				else
				{
					bPrincipalOK = false;
					strErrorDesc = new String("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"El nombre del valor a devolver no coincide con el esperado <MOD_ADM_V> ");
				}
			}
			
			if(!bPrincipalOK)
			{
				// The substitute reply fills every field with fixed values, with empty strings for
				// system fields and "0" for the IDoc number, so it can be forwarded without data
				// from the incoming message.
				stResultData = new CenTibSapPmModifAdmNEData();
                
                // Params
                stResultData.setCodAnomaliaSAP("0000000000");
                stResultData.setFecHorAct(new Date(System.currentTimeMillis()));
                stResultData.setCodExito("KO");                
	            stResultData.setDesExito("KO"+" "+strErrorDesc);
	            stResultData.setDestSystem("");
	            stResultData.setSapClient("");
	            stResultData.setSapSystem("");
	            stResultData.setIdocNumber("0");
	            
	            // Statistics are only updated when the principal call returned a log id.
	            if(idLog.length() > 0)
	            {
	                CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,idLog,false,"KO"+" "+strErrorDesc);
	            }
			}		
			
			// Inicializamos los argumentos
			lstArguments.clear();
			lstArgumentsName.clear();
			
			// Inicializamos el nombre de la interfaz
			strInterfaceCode = "TIBPINT010";
			
			// Introducimos el valor de los argumentos
			lstArguments.add(stResultData);
			
			// El nombre del argumento de entrada
			lstArgumentsName.add("MOD_ADM_NE");
				
			// Launch interface
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader,strInterfaceCode,lstArguments,lstArgumentsName);
			// -100 marks a reply whose first value name is not MOD_ADM_NE_V.
			if(((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("MOD_ADM_NE_V") == 0)
			{			
				iReturnCode = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();
		    }
			else
			{
				iReturnCode = -100;
			}
			
			// A failed commit is only logged. The return code stays as computed.
			try
			{
				stHeader.getConn().commit();
			}
			catch(SQLException ex)
			{
				stLog.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"Error al realizar el commit ["+ex.toString()+"]");
			}
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"El resultado es "+new Integer(iReturnCode).toString());	
		}
		catch(Exception ex)
		{
			stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"receivedSapPmModifAdm: "+"Capturando la excepcion "+ex.toString());
			ex.printStackTrace();
			iReturnCode = -500;
		}
		stLog.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: "+"FIN FUNCION receivedSapPmModifAdm ");
		
		return iReturnCode;
	}

    // Session bean CenTibcoLibEjbBean. Among its members are private static handlers for incoming
    // SAP messages: each one launches its principal TIBCO interface, checks the reply, builds an
    // error result when needed, then sends that result on to a follow-up interface and commits the
    // connection.
    /**
     * Handles an incoming catalogue message. It returns the follow-up interface's integer, or -100
     * when that reply is not named "CATADM_NE_V". It returns -500 when any exception escapes,
     * including one from the follow-up launch; in that case the commit is skipped as well.
     */
    private static int receivedSapPmCatAdm(CenRqHeaderData pHeaderData, ResourceBundle pList, CenTibSapPmCatAdmData data) throws BusinessRuleException {
        Log 						log = null;
        String 					sCodInterfaz = null;
        ArrayList 				lstParametros = null;
        ArrayList 				lstNombresParametros = null;
        ArrayList 				lstDatos = null; 
        CenTibSapPmCatAdmNEData stDataResultado=null;
        String					mensaje=null;
        int 						iRetorno=0;
        boolean					esPrincipalCorrecto=true;
        // idLog stays empty until the principal interface returns a list. The error branch checks
        // its length, so if the launch threw or returned null, no statistic row is updated and the
        // detail only travels in DesExito.
        String					idLog=new String("");
        
        try {
            log = Log.getInstance();
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedSapPmCatAdm ");

            lstParametros = new ArrayList(1);
            lstNombresParametros = new ArrayList(1);
            
            // Primero se llama a la interfaz principal
            sCodInterfaz="TIBSINT111";
            // Parameters and their names are matched by position, so both lists must be filled in
            // the same order.
            lstParametros.add(data);
            lstNombresParametros.add("CATADM");
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: Datos de entrada introducidos en Work class");
            
            esPrincipalCorrecto=true;
            try	{
            	// Se invoca a la interfaz principal	
            	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);
                // A null reply counts as a failure, like an exception, so a KO result is still
                // built and sent on.
                if (lstDatos ==null){
                	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: La funcion principal no devuelve la estructura de vuelta (nulo) ";
                	esPrincipalCorrecto=false;
                }
            } catch (BusinessRuleException ebu)	{
            	esPrincipalCorrecto=false;
            	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: Capturando la excepcion de la llamada a la interfaz principal "+ebu.toString();
            	log.trace(mensaje);
            }	
            
        	if (esPrincipalCorrecto){
    			//Se comprueba el valor devuelto
                idLog = (String) lstDatos.get(5);
                	if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("CATADM_V")==0) {//el nombre del dato es correcto                				
                		stDataResultado = ((CenTibSapPmCatAdmNEData) ((ArrayList) lstDatos.get(0)).get(0));                				
                			mensaje=stDataResultado.getCodExito();
                			// The length check guards substring(0,2). A null success code throws
                			// here instead, which ends in the outer catch with -500 and the
                			// follow-up interface is never launched.
                			if (mensaje.length()>1){
                				if (mensaje.substring(0,2).compareTo("KO")==0){                        		
                					// A KO from the principal only updates the statistic.
                					// esPrincipalCorrecto stays true, so the principal's own
                					// result is forwarded unchanged rather than replaced.
                					CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, mensaje);
                				}
                			}
                			
                	}
                	else{//el nombre no es correcto
                		mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: El nombre del valor a devolver no coincide con el esperado <CATADM_V> ";
                		esPrincipalCorrecto=false;
                	}

        	}
        	// Reached when the launch threw, returned null, or replied under an unexpected name.
        	// In each case a new KO result replaces anything taken from the reply.
        	if (!esPrincipalCorrecto){//hay error, y tengo que generar el dato de salida    
        		stDataResultado=new CenTibSapPmCatAdmNEData();
        		
        		stDataResultado.setDataOra(new Date(System.currentTimeMillis()));
        	    ArrayList resultado=new ArrayList(); 
        	    stDataResultado.setTipoCatalogo("N");        	    
        	    // The "KO" code and the "KO " prefix on the description follow the same
        	    // two-character prefix that is tested on the principal's reply.
        	    stDataResultado.setCodExito("KO");
        	   	stDataResultado.setDesExito("KO "+mensaje);
        	    stDataResultado.setDestSystem("");
        	    stDataResultado.setSapClient("");
        	    stDataResultado.setSapSystem("");
                // Guardo el mensaje de error detallado en la base de datos
        	    if (idLog.length()>0)
        	    	CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, "KO "+mensaje); 
        	}  
        	
        	// Se invoca a la interfaz final	
        	lstParametros.clear();
        	lstNombresParametros.clear();
             // Both lists were cleared just above, so the follow-up interface receives only the
             // result, under its own name.
             sCodInterfaz="TIBPINT011";
             lstParametros.add(stDataResultado);
             lstNombresParametros.add("CATADM_NE");
        	// A null reply or an exception here goes to the outer catch. The method then returns
        	// -500 and nothing is committed.
        	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);        	

            
            //Se comprueba el valor devuelto           
            if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("CATADM_NE_V")==0)
            	iRetorno = ((Integer) ((ArrayList) lstDatos.get(0)).get(0)).intValue();
        	else        		
        		iRetorno = -100;  
            
            // The commit runs only after the follow-up call has returned. A failed commit is only
            // logged and does not change iRetorno.
            try {
				pHeaderData.getConn().commit();								
			} catch (SQLException sqle) {
				log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: Error al realizar el commit ["+sqle.toString()+"]");
			}
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: El resultado es "+(new Integer(iRetorno)).toString());
						
        	}catch(Exception e) {
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPmCatAdm: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iRetorno=-500;
        }
					
		log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedSapPmCatAdm ");

		return iRetorno;
	}


	/**
	 * Handles a new IP network message with the same flow as receivedSapPmCatAdm, using TIBSINT121
	 * and then TIBPINT021. It returns -100 when the follow-up reply is not named "IPNETNEW_NE_V"
	 * and -500 on any escaped exception.
	 */
	private static int receivedSapPsIpNetNew(CenRqHeaderData pHeaderData, ResourceBundle pList, CenTibSapPsIpNetNewData data) throws BusinessRuleException {
        Log 						log = null;
        String 					sCodInterfaz = null;
        ArrayList 				lstParametros = null;
        ArrayList 				lstNombresParametros = null;
        ArrayList 				lstDatos = null; 
        CenTibSapPsIpNetNewNEData stDataResultado=null;
        String					mensaje=null;
        int 						iRetorno=0;
        boolean					esPrincipalCorrecto=true;
        // Empty until the principal returns a list, so a failed launch skips the statistic update
        // below.
        String					idLog=new String("");
        
        try {
            log = Log.getInstance();
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedSapPsIpNetNew ");

            lstParametros = new ArrayList(1);
            lstNombresParametros = new ArrayList(1);
            
            // Primero se llama a la interfaz principal
            sCodInterfaz="TIBSINT121";
            lstParametros.add(data);
            lstNombresParametros.add("IPNETNEW");
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: Datos de entrada introducidos en Work class");
            
            esPrincipalCorrecto=true;
            try	{
            	// Se invoca a la interfaz principal	
            	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);
                if (lstDatos ==null){
                	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: La funcion principal no devuelve la estructura de vuelta (nulo) ";
                	esPrincipalCorrecto=false;
                }
            } catch (BusinessRuleException ebu)	{
            	esPrincipalCorrecto=false;
            	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: Capturando la excepcion de la llamada a la interfaz principal "+ebu.toString();
            	log.trace(mensaje);
            }	
            
        	if (esPrincipalCorrecto){
    			//Se comprueba el valor devuelto
                idLog = (String) lstDatos.get(5);
                	if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("IPNETNEW_V")==0) {//el nombre del dato es correcto                				
                		stDataResultado = ((CenTibSapPsIpNetNewNEData) ((ArrayList) lstDatos.get(0)).get(0));                				
                			mensaje=stDataResultado.getCodExito();
                			// A null success code throws here, the method returns -500 and nothing
                			// is forwarded.
                			if (mensaje.length()>1){
                				if (mensaje.substring(0,2).compareTo("KO")==0){                        		
                					CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, mensaje);
                				}
                			}
                			
                	}
                	else{//el nombre no es correcto
                		mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: El nombre del valor a devolver no coincide con el esperado <IPNETNEW_V> ";
                		esPrincipalCorrecto=false;
                	}

        	}
        	// The incoming message id is set after this block, so both the principal's result and
        	// the KO result carry it.
        	if (!esPrincipalCorrecto){//hay error, y tengo que generar el dato de salida    
        		stDataResultado=new CenTibSapPsIpNetNewNEData();
        		        	    
        	    stDataResultado.setCodExito("KO");
        	   	stDataResultado.setDesExito("KO "+mensaje);
        	    stDataResultado.setFecActualizacion(new Date(System.currentTimeMillis()));
        	    stDataResultado.setHorActualizacion(new Date(System.currentTimeMillis()));  
        	    
        	    stDataResultado.setCodNetwork("");
        	    stDataResultado.setNetworkOperation("");
        	    stDataResultado.setCodRdl("");
        	    stDataResultado.setTipoActividad("");
        	     
        	    // Guardo el mensaje de error detallado en la base de datos
        	    if (idLog.length()>0)
        	    	CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, "KO "+mensaje); 
        	}  
        	
        	// Guardo el Idmsg que entra por parametro
        	stDataResultado.setIdMsg(data.getIdMsg());
        	
        	// Se invoca a la interfaz final	
        	lstParametros.clear();
        	lstNombresParametros.clear();
             sCodInterfaz="TIBPINT021";
             lstParametros.add(stDataResultado);
             lstNombresParametros.add("IPNETNEW_NE");
        	// A null reply or an exception here ends in the outer catch with -500, and the commit
        	// is skipped.
        	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);        	

            
            //Se comprueba el valor devuelto           
            if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("IPNETNEW_NE_V")==0)
            	iRetorno = ((Integer) ((ArrayList) lstDatos.get(0)).get(0)).intValue();
        	else        		
        		iRetorno = -100;  
            
            // A commit failure is only logged; the follow-up result is still returned.
            try {
				pHeaderData.getConn().commit();								
			} catch (SQLException sqle) {
				log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: Error al realizar el commit ["+sqle.toString()+"]");
			}
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: El resultado es "+(new Integer(iRetorno)).toString());
						
        	}catch(Exception e) {
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetNew: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iRetorno=-500;
        }
					
		log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedSapPsIpNetNew ");

		return iRetorno;
	}

	/**
	 * Handles an IP network update with the same flow as receivedSapPsIpNetNew, using TIBSINT122
	 * and then TIBPINT022. It returns -100 when the follow-up reply is not named "IPNETUPD_NE_V"
	 * and -500 on any escaped exception.
	 */
	private static int receivedSapPsIpNetUpdate(CenRqHeaderData pHeaderData, ResourceBundle pList, CenTibSapPsIpNetUpdateData data)  throws BusinessRuleException {
        Log 						log = null;
        String 					sCodInterfaz = null;
        ArrayList 				lstParametros = null;
        ArrayList 				lstNombresParametros = null;
        ArrayList 				lstDatos = null; 
        CenTibSapPsIpNetUpdateNEData stDataResultado=null;
        String					mensaje=null;
        int 						iRetorno=0;
        boolean					esPrincipalCorrecto=true;
        // Empty until the principal returns a list, so a failed launch skips the statistic update
        // below.
        String					idLog=new String("");
        
        try {
            log = Log.getInstance();
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedSapPsIpNetUpdate ");

            lstParametros = new ArrayList(1);
            lstNombresParametros = new ArrayList(1);
            
            // Primero se llama a la interfaz principal
            sCodInterfaz="TIBSINT122";
            lstParametros.add(data);
            lstNombresParametros.add("IPNETUPD");
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: Datos de entrada introducidos en Work class");
            
            esPrincipalCorrecto=true;
            try	{
            	// Se invoca a la interfaz principal	
            	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);
                if (lstDatos ==null){
                	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: La funcion principal no devuelve la estructura de vuelta (nulo) ";
                	esPrincipalCorrecto=false;
                }
            } catch (BusinessRuleException ebu)	{
            	esPrincipalCorrecto=false;
            	mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: Capturando la excepcion de la llamada a la interfaz principal "+ebu.toString();
            	log.trace(mensaje);
            }	
            
        	if (esPrincipalCorrecto){
    			//Se comprueba el valor devuelto
                idLog = (String) lstDatos.get(5);
                	if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("IPNETUPD_V")==0) {//el nombre del dato es correcto                				
                		stDataResultado = ((CenTibSapPsIpNetUpdateNEData) ((ArrayList) lstDatos.get(0)).get(0));                				
                			mensaje=stDataResultado.getCodExito();
                			// A null success code throws here, the method returns -500 and nothing
                			// is forwarded.
                			if (mensaje.length()>1){
                				if (mensaje.substring(0,2).compareTo("KO")==0){                        		
                					CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, mensaje);
                				}
                			}
                			
                	}
                	else{//el nombre no es correcto
                		mensaje="["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: El nombre del valor a devolver no coincide con el esperado <IPNETUPD_V> ";
                		esPrincipalCorrecto=false;
                	}

        	}
        	// The incoming message id is set after this block, so both the principal's result and
        	// the KO result carry it.
        	if (!esPrincipalCorrecto){//hay error, y tengo que generar el dato de salida    
        		stDataResultado=new CenTibSapPsIpNetUpdateNEData();
        		        	    
        	    stDataResultado.setCodExito("KO");
        	   	stDataResultado.setDesExito("KO "+mensaje);
        	    stDataResultado.setFecActualizacion(new Date(System.currentTimeMillis()));
        	    stDataResultado.setHorActualizacion(new Date(System.currentTimeMillis()));  
        	    
        	    stDataResultado.setCodNetwork("");
        	    stDataResultado.setNetworkOperation("");
        	    stDataResultado.setCodRdl("");
        	    stDataResultado.setTipoActividad("");
        	     
        	    // Guardo el mensaje de error detallado en la base de datos
        	    if (idLog.length()>0)
        	    	CenBdiInterfaceLaunchHelper.modifyStatisticData(pHeaderData, idLog, false, "KO "+mensaje); 
        	}  
        	
        	// Guardo el Idmsg que entra por parametro
        	stDataResultado.setIdMsg(data.getIdMsg());
        	
        	// Se invoca a la interfaz final	
        	lstParametros.clear();
        	lstNombresParametros.clear();
             sCodInterfaz="TIBPINT022";
             lstParametros.add(stDataResultado);
             lstNombresParametros.add("IPNETUPD_NE");
        	// A null reply or an exception here ends in the outer catch with -500, and the commit
        	// is skipped.
        	lstDatos = CenBdiInterfaceLaunchHelper.launchInterfaceByName(pHeaderData, sCodInterfaz, lstParametros, lstNombresParametros);        	

            
            //Se comprueba el valor devuelto           
            if (((String) ((ArrayList) lstDatos.get(1)).get(0)).compareTo("IPNETUPD_NE_V")==0)
            	iRetorno = ((Integer) ((ArrayList) lstDatos.get(0)).get(0)).intValue();
        	else        		
        		iRetorno = -100;  
            
            // A commit failure is only logged; the follow-up result is still returned.
            try {
				pHeaderData.getConn().commit();								
			} catch (SQLException sqle) {
				log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: Error al realizar el commit ["+sqle.toString()+"]");
			}
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: El resultado es "+(new Integer(iRetorno)).toString());
						
        	}catch(Exception e) {
			log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedSapPsIpNetUpdate: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iRetorno=-500;
        }
					
		log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedSapPsIpNetUpdate ");

		return iRetorno;
	}

	/*
	 * A session bean whose static methods each bridge one incoming message to a main interface and its
	 * matching output interface through CenBdiInterfaceLaunchHelper. Arguments and results are
	 * exchanged as positional lists of values and names.
	 */
	/**
     * &lt;b&gt;Descripcion: &lt;/b&gt;
     *          Funcion de entrada de la interfaz de nuevo OPMID segun ODM.
     * &lt;p&gt;
     * @throws BusinessRuleException si ocurre un error al ejecutar la interfaz.
     * @param pData CenTibSapPmOdmPmidNewData estructura pasada como entrada, que contendra todos
     *               los datos necesarios para la interfaz principal.
     * @return codigo de resultado de la interfaz de salida, -100 si el nombre devuelto no es el
     *         esperado, -500 si se produce una excepcion.
     */
	private static int receivedSapPmOdmPmidNew(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibSapPmOdmPmidNewData pData) throws BusinessRuleException
	{
		// Every method in this class follows the same steps: call the main interface, turn a
		// failure into a KO reply object, forward that reply to the output interface, commit, and
		// return the output interface's code.
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibSapPmOdmPmidNewNEData stDataResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		// This must start as "" rather than null. The fallback checks its length even when the
		// main call threw or returned null and index 5 was never read.
		String szIdLog = new String(""); // Contendra el identificador del registro de estadisticas en caso de que exista

		try
		{
			// Obtenemos la instancia del log
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedSapPmOdmPmidNew ");

			// Introducimos en la lista lstArguments el objeto con identificador 'OPMIDNEW'
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBSINT124";

			// Values and names are parallel lists: the name at each index labels the value at the
			// same index, so both adds must stay in step.
			lstArguments.add(pData);
			lstArgumentsName.add("OPMIDNEW");

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: Datos de entrada introducidos en Work class");

			// Se realiza la llamada a la interfaz principal (TIBSINT124)
			bPrincipalResult = true;
			try
			{
				// Only a BusinessRuleException is turned into a KO reply here. Any other exception
				// from this call skips the output interface entirely and ends in the outer catch
				// with -500.
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

				// Realizamos el control para ver si no ha devuelto valores, se genera el error
				if (lstResult == null)
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}
			}
			catch (BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
				logInstance.trace(szErrorPrincipal);
			}

			if (bPrincipalResult == true)
			{
				// Obtenemos el parametro 5 de la devolucion que sera la identificacion del Log en las estadisticas, si lo hubiera
				szIdLog = (String) lstResult.get(5);

				// The main result is read by position: index 0 holds the list of returned values,
				// index 1 the list of their names, and index 5 the statistics log id. The id is
				// taken just above, before this name check, so a name mismatch can still flag that
				// statistics record in the fallback below.
				if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDNEW_V") == 0)
				{
					// Obtenemos el objeto resultado, suponiendo que todo ha ido bien
					stDataResult = (CenTibSapPmOdmPmidNewNEData) ((ArrayList) lstResult.get(0)).get(0);

					// Debemos revisar el error, por si hubiera alguno y lanzar el error a las estadisticas, en caso de exitir registros
					szErrorPrincipal = stDataResult.getCodExito();

					// The length test guards substring(0, 2), which would throw on a value shorter
					// than two characters and turn the whole call into -500. Only the first two
					// characters matter: "KO" and "KO-17" register a failure, "OK" and "ko" do
					// not. A KO reported here leaves bPrincipalResult true, so the returned object
					// is forwarded unchanged.
					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0,  2).compareTo("KO") == 0)
					{
						// Registramos el error en las estadisticas
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
					}
				}
				else
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: El nombre del valor a devolver no coincide con el esperado <OPMIDNEW_V> ";
					bPrincipalResult = false;
				}
			}

			// Si ha habido un error con la interfaz principal, entonces generamos un resultado NE con un KO, y registramos el error en las estadisticas
			if (bPrincipalResult == false)
			{
				// This runs when the main call threw a BusinessRuleException, returned null, or
				// returned an unexpected name. Only the name-mismatch case has a log id, so only
				// then is the statistics record updated. The description starts with "KO ",
				// matching a failed reply from the main interface. The other text fields become
				// "", and both date fields get the current time.
				stDataResult = new CenTibSapPmOdmPmidNewNEData();
				stDataResult.setCodExito("KO");
				stDataResult.setDesExito("KO " + szErrorPrincipal);
				stDataResult.setFecActualizacion(new Date(System.currentTimeMillis()));
				stDataResult.setHorActualizacion(new Date(System.currentTimeMillis()));
				stDataResult.setTipoActividad("");
				stDataResult.setCodRdl("");
				stDataResult.setOperacionOdm("");
				stDataResult.setCodOdm("");

				// Lanzamos el error si el resultado es que tiene identificador valido en las estadisticas
				if (szIdLog.length() > 0)
				{
					// Lanzamos el error a las estadisticas
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
				}
			}

			// Enviamos el resultado a la interfaz de salida (TIBPINT024)
			stDataResult.setIdMsg(pData.getIdMsg());
			// The lists are reused for the output call. Since names and values are paired by
			// position, both must be emptied, or the input object and "OPMIDNEW" would be sent
			// along with the reply. The reply already carries the incoming message id, copied just
			// above.
			lstArguments.clear();
			lstArgumentsName.clear();

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBPINT024";

			lstArguments.add(stDataResult);
			lstArgumentsName.add("OPMIDNEW_NE");

			// This call sits outside the inner try, so a failure here is not turned into a KO
			// reply; it reaches the outer catch and yields -500. The reply must be named
			// "OPMIDNEW_NE_V", and index 0 of its value list must hold an Integer, which becomes
			// the return value. Any other name gives -100.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// Obtenemos el elemento devuelto en la posicion 0, ya que solo puede venir un elemento
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDNEW_NE_V") == 0)
				iError = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			else
				iError = -100;

			// Commit por si se ha generado algun registro en las estadisticas
			try
			{
				// This commits on the header's connection once the output call has returned, so
				// the statistics updates made above persist. A commit failure is only logged and
				// does not change the returned code. When an exception reaches the outer catch,
				// this commit is not reached.
				stHeader.getConn().commit();
			}
			catch (SQLException e)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: Error al realizar el commit [" + e.toString() + "]");
			}

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: El resultado es " + new Integer(iError).toString());
		}
		catch(Exception e)
		{
			// Capturamos la excepcion
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidNew: Capturando la excepcion " + e.toString());
			// Exceptions from the result casts, the statistics update or the output call all end
			// here with -500. If the failure came before the output call, no reply is sent.
			e.printStackTrace();

			// Codigo de error por excepcion
			iError = -500;
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedSapPmOdmPmidNew ");

		return iError;
	}


	/**
     * &lt;b&gt;Descripcion: &lt;/b&gt;
     *          Funcion de entrada de la interfaz de actualizacion de OPMID segun ODM.
     * &lt;p&gt;
     * @throws BusinessRuleException si ocurre un error al ejecutar la interfaz.
     * @param pData CenTibSapPmOdmPmidUpdateData estructura pasada como entrada, que contendra todos
     *               los datos necesarios para la interfaz principal.
     * @return codigo de resultado de la interfaz de salida, -100 si el nombre devuelto no es el
     *         esperado, -500 si se produce una excepcion.
     */
	private static int receivedSapPmOdmPmidUpdate(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibSapPmOdmPmidUpdateData pData) throws BusinessRuleException
	{
		// Same flow as receivedSapPmOdmPmidNew, with main interface TIBSINT125 under "OPMIDUPD"
		// and output TIBPINT025 under "OPMIDUPD_NE". The reply names must be "OPMIDUPD_V" and
		// "OPMIDUPD_NE_V".
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibSapPmOdmPmidUpdateNEData stDataResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String(""); // Contendra el identificador del registro de estadisticas en caso de que exista

		try
		{
			// Obtenemos la instancia del log
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedSapPmOdmPmidUpdate ");

			// Introducimos en la lista lstArguments el objeto con identificador 'OPMIDUPD'
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBSINT125";

			lstArguments.add(pData);
			lstArgumentsName.add("OPMIDUPD");

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: Datos de entrada introducidos en Work class");

			// Se realiza la llamada a la interfaz principal (TIBSINT125)
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

				// Realizamos el control para ver si no ha devuelto valores, se genera el error
				if (lstResult == null)
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}
			}
			catch (BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
				logInstance.trace(szErrorPrincipal);
			}

			if (bPrincipalResult == true)
			{
				// Obtenemos el parametro 5 de la devolucion que sera la identificacion del Log en las estadisticas, si lo hubiera
				szIdLog = (String) lstResult.get(5);

				if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDUPD_V") == 0)
				{
					// Obtenemos el objeto resultado, suponiendo que todo ha ido bien
					stDataResult = (CenTibSapPmOdmPmidUpdateNEData) ((ArrayList) lstResult.get(0)).get(0);

					// Debemos revisar el error, por si hubiera alguno y lanzar el error a las estadisticas, en caso de exitir registros
					szErrorPrincipal = stDataResult.getCodExito();

					// As in the new-OPMID flow, only a value starting with "KO" marks a failure,
					// and the length test keeps substring from throwing on short values.
					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0,  2).compareTo("KO") == 0)
					{
						// Registramos el error en las estadisticas
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
					}
				}
				else
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: El nombre del valor a devolver no coincide con el esperado <OPMIDUPD_V> ";
					bPrincipalResult = false;
				}
			}

			// Si ha habido un error con la interfaz principal, entonces generamos un resultado NE con un KO, y registramos el error en las estadisticas
			if (bPrincipalResult == false)
			{
				// The log id exists only if the main call returned a result whose name did not
				// match. After a throw or a null result, szIdLog stays "" and the statistics
				// record is left untouched.
				stDataResult = new CenTibSapPmOdmPmidUpdateNEData();
				stDataResult.setCodExito("KO");
				stDataResult.setDesExito("KO " + szErrorPrincipal);
				stDataResult.setFecActualizacion(new Date(System.currentTimeMillis()));
				stDataResult.setHorActualizacion(new Date(System.currentTimeMillis()));
				stDataResult.setTipoActividad("");
				stDataResult.setCodRdl("");
				stDataResult.setOperacionOdm("");
				stDataResult.setCodOdm("");

				// Lanzamos el error si el resultado es que tiene identificador valido en las estadisticas
				if (szIdLog.length() > 0)
				{
					// Lanzamos el error a las estadisticas
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
				}
			}

			// Enviamos el resultado a la interfaz de salida (TIBPINT025)
			stDataResult.setIdMsg(pData.getIdMsg());
			// Both lists must be emptied so that only the reply and its name reach TIBPINT025.
			lstArguments.clear();
			lstArgumentsName.clear();

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBPINT025";

			lstArguments.add(stDataResult);
			lstArgumentsName.add("OPMIDUPD_NE");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// Obtenemos el elemento devuelto en la posicion 0, ya que solo puede venir un elemento
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("OPMIDUPD_NE_V") == 0)
				iError = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			else
				iError = -100;

			// Commit por si se ha generado algun registro en las estadisticas
			try
			{
				// Commit failures are only logged, and the exception path never reaches this
				// commit.
				stHeader.getConn().commit();
			}
			catch (SQLException e)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: Error al realizar el commit [" + e.toString() + "]");
			}

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: El resultado es " + new Integer(iError).toString());
		}
		catch(Exception e)
		{
			// Capturamos la excepcion
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmOdmPmidUpdate: Capturando la excepcion " + e.toString());
			e.printStackTrace();

			// Codigo de error por excepcion
			iError = -500;
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedSapPmOdmPmidUpdate ");

		return iError;
	}


	/***************************************** RUP INTERFACES *********************************************/


	/**
     * &lt;b&gt;Descripcion: &lt;/b&gt;
     *          Funcion de entrada de la interfaz de anagrafica de UP.
     * &lt;p&gt;
     * @throws BusinessRuleException si ocurre un error al ejecutar la interfaz.
     * @param pData CenTibRupAnagraficaUPData estructura pasada como entrada, que contendra todos
     *               los datos necesarios para la interfaz principal.
     * @return codigo de resultado de la interfaz de salida, -100 si el nombre devuelto no es el
     *         esperado, -500 si se produce una excepcion.
     */
	private static int receivedRupAnagraficaUP(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibRupAnagraficaUPData pData) throws BusinessRuleException
	{
		// Same flow with TIBSINT127 under "RUPANAUP" and TIBPINT027 under "RUPANAUP_NE". The reply
		// names must be "RUPANAUP_V" and "RUPANAUP_NE_V".
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibRupAnagraficaUPNEData stDataResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String(""); // Contendra el identificador del registro de estadisticas en caso de que exista

		try
		{
			// Obtenemos la instancia del log
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedRupAnagraficaUP ");

			// Introducimos en la lista lstArguments el objeto con identificador 'RUPANAUP'
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBSINT127";

			lstArguments.add(pData);
			lstArgumentsName.add("RUPANAUP");

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: Datos de entrada introducidos en Work class");

			// Se realiza la llamada a la interfaz principal (TIBSINT127)
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

				// Realizamos el control para ver si no ha devuelto valores, se genera el error
				if (lstResult == null)
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}
			}
			catch (BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
				logInstance.trace(szErrorPrincipal);
			}

			if (bPrincipalResult == true)
			{
				// Obtenemos el parametro 5 de la devolucion que sera la identificacion del Log en las estadisticas, si lo hubiera
				szIdLog = (String) lstResult.get(5);

				if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("RUPANAUP_V") == 0)
				{
					// Obtenemos el objeto resultado, suponiendo que todo ha ido bien
					stDataResult = (CenTibRupAnagraficaUPNEData) ((ArrayList) lstResult.get(0)).get(0);

					// Debemos revisar el error, por si hubiera alguno y lanzar el error a las estadisticas, en caso de exitir registros
					szErrorPrincipal = stDataResult.getDesExito();

					// In this flow the KO marker is read from the description, not from a success
					// code. The fallback below fills only the description, so it is the one field
					// both paths share. A value such as "KO timeout" counts as a failure, while
					// "OK" or a one-character value does not.
					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0,  2).compareTo("KO") == 0)
					{
						// Registramos el error en las estadisticas
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
					}
				}
				else
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: El nombre del valor a devolver no coincide con el esperado <RUPANAUP_V> ";
					bPrincipalResult = false;
				}
			}

			// Si ha habido un error con la interfaz principal, entonces generamos un resultado NE con un KO, y registramos el error en las estadisticas
			if (bPrincipalResult == false)
			{
				// Only the description, the timestamp and the UP code are filled. The "KO " prefix
				// on the description is what marks this reply as a failure, matching the check on
				// the main result above.
				stDataResult = new CenTibRupAnagraficaUPNEData();
				stDataResult.setDesExito("KO " + szErrorPrincipal);
				stDataResult.setFecHorAct(new Date(System.currentTimeMillis()));
				stDataResult.setCodUP("");

				// Lanzamos el error si el resultado es que tiene identificador valido en las estadisticas
				if (szIdLog.length() > 0)
				{
					// Lanzamos el error a las estadisticas
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
				}
			}

			// Enviamos el resultado a la interfaz de salida (TIBPINT027)
			stDataResult.setIdMsg(pData.getIdMsg());
			// Both lists must be emptied so that only the reply and its name reach TIBPINT027.
			lstArguments.clear();
			lstArgumentsName.clear();

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBPINT027";

			lstArguments.add(stDataResult);
			lstArgumentsName.add("RUPANAUP_NE");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// Obtenemos el elemento devuelto en la posicion 0, ya que solo puede venir un elemento
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("RUPANAUP_NE_V") == 0)
				iError = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			else
				iError = -100;

			// Commit por si se ha generado algun registro en las estadisticas
			try
			{
				stHeader.getConn().commit();
			}
			catch (SQLException e)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: Error al realizar el commit [" + e.toString() + "]");
			}

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: El resultado es " + new Integer(iError).toString());
		}
		catch(Exception e)
		{
			// Capturamos la excepcion
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedRupAnagraficaUP: Capturando la excepcion " + e.toString());
			e.printStackTrace();

			// Codigo de error por excepcion
			iError = -500;
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedRupAnagraficaUP ");

		return iError;
	}


	/***************************************** CAT PERFIL INTERFACES *********************************************/


	/**
     * &lt;b&gt;Descripcion: &lt;/b&gt;
     *          Funcion de entrada de la interfaz de alta de perfil de catalogo.
     * &lt;p&gt;
     * @throws BusinessRuleException si ocurre un error al ejecutar la interfaz.
     * @param pData CenTibSapPmCatPerfilAddData estructura pasada como entrada, que contendra todos
     *               los datos necesarios para la interfaz principal.
     * @return codigo de resultado de la interfaz de salida, -100 si el nombre devuelto no es el
     *         esperado, -500 si se produce una excepcion.
     */
	private static int receivedSapPmCatPerfilAdd(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibSapPmCatPerfilAddData pData) throws BusinessRuleException
	{
		// Same flow with TIBSINT128 under "CATPERADD" and TIBPINT028 under "CATPERADD_NE". The
		// reply names must be "CATPERADD_V" and "CATPERADD_NE_V".
		Log logInstance = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibSapPmCatPerfilAddNEData stDataResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String(""); // Contendra el identificador del registro de estadisticas en caso de que exista

		try
		{
			// Obtenemos la instancia del log
			logInstance = Log.getInstance();
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedSapPmCatPerfilAdd ");

			// Introducimos en la lista lstArguments el objeto con identificador 'CATPERADD'
			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBSINT128";

			lstArguments.add(pData);
			lstArgumentsName.add("CATPERADD");

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: Datos de entrada introducidos en Work class");

			// Se realiza la llamada a la interfaz principal (TIBSINT128)
			bPrincipalResult = true;
			try
			{
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

				// Realizamos el control para ver si no ha devuelto valores, se genera el error
				if (lstResult == null)
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}
			}
			catch (BusinessRuleException e)
			{
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
				logInstance.trace(szErrorPrincipal);
			}

			if (bPrincipalResult == true)
			{
				// Obtenemos el parametro 5 de la devolucion que sera la identificacion del Log en las estadisticas, si lo hubiera
				szIdLog = (String) lstResult.get(5);

				if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("CATPERADD_V") == 0)
				{
					// Obtenemos el objeto resultado, suponiendo que todo ha ido bien
					stDataResult = (CenTibSapPmCatPerfilAddNEData) ((ArrayList) lstResult.get(0)).get(0);

					// Debemos revisar el error, por si hubiera alguno y lanzar el error a las estadisticas, en caso de exitir registros
					szErrorPrincipal = stDataResult.getCodExito();

					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0,  2).compareTo("KO") == 0)
					{
						// Registramos el error en las estadisticas
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
					}
				}
				else
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: El nombre del valor a devolver no coincide con el esperado <CATPERADD_V> ";
					bPrincipalResult = false;
				}
			}

			// Si ha habido un error con la interfaz principal, entonces generamos un resultado NE con un KO, y registramos el error en las estadisticas
			if (bPrincipalResult == false)
			{
				// The fallback sets both the code "KO" and a description starting with "KO ". The
				// profile, destination and SAP fields are left as "".
				stDataResult = new CenTibSapPmCatPerfilAddNEData();
				stDataResult.setCodExito("KO");
				stDataResult.setDesExito("KO " + szErrorPrincipal);
				stDataResult.setFecAct(new Date(System.currentTimeMillis()));
				stDataResult.setCodPerfil("");
				stDataResult.setDestSystem("");
				stDataResult.setSapClient("");
				stDataResult.setSapSystem("");

				// Lanzamos el error si el resultado es que tiene identificador valido en las estadisticas
				if (szIdLog.length() > 0)
				{
					// Lanzamos el error a las estadisticas
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
				}
			}

			// Enviamos el resultado a la interfaz de salida (TIBPINT028)
			lstArguments.clear();
			lstArgumentsName.clear();

			// Identificador de la interfaz a lanzar
			szInterfaceCode = "TIBPINT028";

			// Whether it came from the main interface or from the fallback above, this reply
			// object is what TIBPINT028 receives.
			lstArguments.add(stDataResult);
			lstArgumentsName.add("CATPERADD_NE");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);

			// Obtenemos el elemento devuelto en la posicion 0, ya que solo puede venir un elemento
			if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("CATPERADD_NE_V") == 0)
				iError = (Integer) ((ArrayList) lstResult.get(0)).get(0);
			else
				iError = -100;

			// Commit por si se ha generado algun registro en las estadisticas
			try
			{
				// As in the other flows, a commit failure is only logged and the returned code
				// stays as computed.
				stHeader.getConn().commit();
			}
			catch (SQLException e)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: Error al realizar el commit [" + e.toString() + "]");
			}

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: El resultado es " + new Integer(iError).toString());
		}
		catch(Exception e)
		{
			// Capturamos la excepcion
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedSapPmCatPerfilAdd: Capturando la excepcion " + e.toString());
			e.printStackTrace();

			// Codigo de error por excepcion
			iError = -500;
		}

		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedSapPmCatPerfilAdd ");

		return iError;
	}

	/*
	 * Each private static method passes one TIBCO notice to a named interface through
	 * CenBdiInterfaceLaunchHelper and reduces the outcome to an int. That int is the interface's own
	 * code, -100 when the answer carries an unexpected message name, or -500 when anything throws.
	 */
	/**
	 * Recibe el aviso de una nueva notificaci?n procedente de TIBCO
	 */
	private static int receivedNoticeIppPianoGiornaliero (CenRqHeaderData   
								        stHeader,
										ResourceBundle  errorBundle,
										CenTibIppPianoGiornalieroNEData pData)
										
									 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
        String    szErrorReal            = null;
        int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
         	
         	//Definimos la estructura
         	lObjLog.trace("[" + 
							 	new Timestamp(System.currentTimeMillis()).toString() +
							 	"]: Inicio funcion receivedNoticeIppPianoGiornaliero ");
         	
			// The argument and name lists are matched by position. A data item must sit at the
			// same index as the message name it is sent under.
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT102";
			
			//Introducimos los datos
			lstArguments.add(pData);
			
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("PIANOGI_NE");
			
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeIppPianoGiornaliero: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("PIANOGI_NE_V") == 0) {
			 
			 	//Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	//Sacamos el error real de la estructura
			 	szErrorReal = ((CenTibIppPianoGiornalieroNEGenData)pData.getDatosGenerales().get(0)).getDesExito();
			 	
			 	// The result text is read back from pData, so the launch is expected to fill in
			 	// the same object it was given. The length test stops substring(0,2) from throwing
			 	// on a text of zero or one character, so "" or "K" never counts as a failure. A
			 	// null text throws and the method returns -500.
			 	if (szErrorReal.length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		// Index 5 of the result is the key passed to the statistics update. The record
			 		// is marked failed with the full text, such as "KO-..." The interface's own
			 		// code in iError is still returned unchanged.
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,(String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	// -100 means the interface ran but the first output name did not match the input
			 	// name plus "_V". compareTo is exact and case-sensitive, so "pianogi_ne_v" also
			 	// ends here.
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
	         	 // The commit runs on both the matched path and the -100 path. It does not run
	         	 // after an exception, because that jumps straight to the catch. A failed commit
	         	 // is only logged and leaves the returned code as it was.
	         	 stHeader.getConn().commit ();
	         } catch (SQLException ex) {
	         	lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeIppPianoGiornaliero: Error al realizar el commit [" +
								 ex.toString () + "]");
	         }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeIppPianoGiornaliero: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeIppPianoGiornaliero: Capturando la excepcion " +
						  	ex.toString());
			// The stack trace goes to standard error, apart from the short trace line written to
			// the log.
			ex.printStackTrace ();
			// Any exception from the launch, the casts or a missing list element is turned into
			// -500. Nothing is rethrown, so callers see only this code and the trace.
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 	new Timestamp(System.currentTimeMillis()).toString() +
					 	"]: FIN FUNCION receivedNoticeIppPianoGiornaliero ");
		// Callers must tell the two fixed codes, -100 and -500, apart from whatever the interface
		// itself returned.
		return iError;
	}
	
	/**
	 * Recibe el aviso de una nueva notificaci?n procedente de TIBCO
	 */
	private static int receivedNoticeRupPianoGiorDeca (CenRqHeaderData   
								        stHeader,
										ResourceBundle  errorBundle,
										CenTibRupPianoGiorDecaNEData pData)
									 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
        String    szErrorReal            = null;
        int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
         	
         	//Definimos la estructura
         	lObjLog.trace("[" + 
							 	new Timestamp(System.currentTimeMillis()).toString() +
							 	"]: Inicio funcion receivedNoticeRupPianoGiorDeca ");
         	
			// This uses the same message name, PIANOGI_NE, as receivedNoticeIppPianoGiornaliero.
			// Only the interface code TIBSINT103 tells the two calls apart, and both expect
			// PIANOGI_NE_V in the answer.
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT103";
			
			//Introducimos los datos
			lstArguments.add(pData);
			
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("PIANOGI_NE");
			
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupPianoGiorDeca: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("PIANOGI_NE_V") == 0) {
			 
			 	//Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	//Sacamos el error real de la estructura
			 	szErrorReal = ((CenTibRupPianoGiornaleroListaNEData)pData.getListaValores().get(0)).getDesExito();
			 	
			 	// Only the first entry of the value list is checked. An empty list throws, and the
			 	// method returns -500.
			 	if (szErrorReal .length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, (String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	// The same -100 rule applies as in receivedNoticeIppPianoGiornaliero.
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
	         	 // A commit failure is only logged here, just as in the other notice methods.
	         	 stHeader.getConn().commit ();
	         } catch (SQLException ex) {
	         	lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeRupPianoGiorDeca: Error al realizar el commit [" +
								 ex.toString () + "]");
	         }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupPianoGiorDeca: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupPianoGiorDeca: Capturando la excepcion " +
						  	ex.toString());
			ex.printStackTrace ();
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 	new Timestamp(System.currentTimeMillis()).toString() +
					 	"]: FIN FUNCION receivedNoticeRupPianoGiorDeca ");
		return iError;
	}
	
	/**
	 * Recibe el aviso de una nueva notificaci?n procedente de TIBCO
	 */
	private static int receivedNoticeRupVariazioniPiano (CenRqHeaderData stHeader,
										ResourceBundle  errorBundle,
										CenTibRupVariazioniPianoNEData pData)
									 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
        String    szErrorReal            = null;
        int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
         	
         	//Definimos la estructura
         	lObjLog.trace("[" + 
							 	new Timestamp(System.currentTimeMillis()).toString() +
							 	"]: Inicio funcion receivedNoticeRupVariazioniPiano ");
         	
			// The message name is VARPIANO_NE, so a matching answer must carry VARPIANO_NE_V as
			// its first output name.
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT104";
			
			//Introducimos los datos
			lstArguments.add(pData);
			
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("VARPIANO_NE");
			
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupVariazioniPiano: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("VARPIANO_NE_V") == 0) {
			 
			 	//Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	//Sacamos el error real de la estructura
			 	szErrorReal = ((CenTibRupVariazionePianoListaNEData)pData.getListaValores().get(0)).getDesExito();
			 	
			 	// Only the first entry of the variation list is checked. An empty list ends as
			 	// -500, and a text shorter than two characters is never treated as "KO".
			 	if (szErrorReal.length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,(String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
	         	 stHeader.getConn().commit ();
	         } catch (SQLException ex) {
	         	lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeRupVariazioniPiano: Error al realizar el commit [" +
								 ex.toString () + "]");
	         }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupVariazioniPiano: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeRupVariazioniPiano: Capturando la excepcion " +
						  	ex.toString());
			ex.printStackTrace ();
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 	new Timestamp(System.currentTimeMillis()).toString() +
					 	"]: FIN FUNCION receivedNoticeRupVariazioniPiano ");
		return iError;
	}
	
	/**
	 * This sends the CREAADM_NE notice through TIBSINT109. It returns the interface code, -100 or
	 * -500, by the same rules as the methods above.
	 */
	private static int receivedNoticeSapPmCreaAdm(CenRqHeaderData   
									stHeader,
									ResourceBundle  errorBundle,
									CenTibSapPmCreaAdmNEData pData)
								 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
		String    szErrorReal            = null;
		int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
     	
			//Definimos la estructura
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: Inicio funcion receivedNoticeSapPmCreaAdm ");
     	
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
		
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT109";
		
			//Introducimos los datos
			lstArguments.add(pData);
		
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("CREAADM_NE");
		
			lObjLog.trace("[" + 
						 new Timestamp(System.currentTimeMillis()).toString() +
						 "]: receivedNoticeSapPmCreaAdm: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("CREAADM_NE_V") == 0) {
			 
			 	// Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	// Sacamos el error real de la estructura
			 	szErrorReal = pData.getCodExito();
			 	
			 	// The text here is the success code held directly on pData, not a list entry, so
			 	// there is no empty-list case. A null code still ends as -500.
			 	if (szErrorReal.length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,(String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
				 // A commit failure is only logged and does not change iError.
				 stHeader.getConn().commit ();
			 } catch (SQLException ex) {
				 lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeSapPmCreaAdm: Error al realizar el commit [" +
								 ex.toString () + "]");
			 }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPmCreaAdm: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPmCreaAdm: Capturando la excepcion " +
						  	ex.toString());
			ex.printStackTrace ();
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 new Timestamp(System.currentTimeMillis()).toString() +
					 "]: FIN FUNCION receivedNoticeSapPmCreaAdm ");
		return iError;
	}
	
	/**
	 * This sends the IPNETDEGE_NE notice through TIBSINT123. The answer must carry IPNETDEGE_NE_V,
	 * otherwise the method returns -100.
	 */
	private static int receivedNoticeSapPsIpNetDegeAdd(CenRqHeaderData   
									stHeader,
									ResourceBundle  errorBundle,
									CenTibSapPsIpNetDegeAddNEData pData)
								 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
        String    szErrorReal            = null;
        int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
         	
         	//Definimos la estructura
         	lObjLog.trace("[" + 
							 	new Timestamp(System.currentTimeMillis()).toString() +
							 	"]: Inicio funcion receivedNoticeSapPsIpNetDegeAdd ");
         	
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT123";
			
			//Introducimos los datos
			lstArguments.add(pData);
			
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("IPNETDEGE_NE");
			
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPsIpNetDegeAdd: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("IPNETDEGE_NE_V") == 0) {
			 
			 	// Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	// Sacamos el error real de la estructura
			 	szErrorReal = pData.getCodExito();
			 	
			 	// As in receivedNoticeSapPmCreaAdm, the success code is read from pData itself,
			 	// and only a value starting with "KO" updates the statistics.
			 	if (szErrorReal.length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,(String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
	         	 // A failed commit is logged only, so a non-negative return does not prove the
	         	 // work was saved.
	         	 stHeader.getConn().commit ();
	         } catch (SQLException ex) {
	         	lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeSapPsIpNetDegeAdd: Error al realizar el commit [" +
								 ex.toString () + "]");
	         }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPsIpNetDegeAdd: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPsIpNetDegeAdd: Capturando la excepcion " +
						  	ex.toString());
			ex.printStackTrace ();
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 	new Timestamp(System.currentTimeMillis()).toString() +
					 	"]: FIN FUNCION receivedNoticeSapPsIpNetDegeAdd ");
		return iError;
	}
	
	/**
	 * This sends the OPMIDDEGE_NE notice through TIBSINT126. The expected answer name is
	 * OPMIDDEGE_NE_V, and the return codes follow the same rules as the other methods.
	 */
	private static int receivedNoticeSapPmOdmPmidDegeAdd(CenRqHeaderData   
									stHeader,
									ResourceBundle  errorBundle,
									CenTibSapPmOdmPmidDegeAddNEData pData)
								 throws BusinessRuleException {
		Log     lObjLog          		 = null;
		String  szInterfaceCode          = null;
		ArrayList lstArguments           = null;
		ArrayList lstArgumentsName       = null;
		ArrayList lstResult              = null;
        String    szErrorReal            = null;
        int    iError                   = 0;
		
		try {
			//Obtenemos la instancia de log
			lObjLog = Log.getInstance();
         	
         	//Definimos la estructura
         	lObjLog.trace("[" + 
							 	new Timestamp(System.currentTimeMillis()).toString() +
							 	"]: Inicio funcion receivedNoticeSapPmOdmPmidDegeAdd ");
         	
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			//Cargamos el nombre de la interfaz
			szInterfaceCode = "TIBSINT126";
			
			//Introducimos los datos
			lstArguments.add(pData);
			
			//Introducmios el nombre utilizado por la interfaz para introducir el mensaje
			lstArgumentsName.add ("OPMIDDEGE_NE");
			
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPmOdmPmidDegeAdd: Datos de entrada introducidos en Work class");
			                           
			//Lanzamos la invocacion
			 lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (
			 																stHeader,
			 																szInterfaceCode, 
			 																lstArguments, 
			 																lstArgumentsName);
			 
			 //Si la ejecucion de la interfaz ha funcionado el codigo puede no haber dado error
			 if (((String)((ArrayList)lstResult.get (1)).get (0)).compareTo ("OPMIDDEGE_NE_V") == 0) {
			 
			 	// Sacamos el codigo de error de la estructura
			 	iError = ((Integer)((ArrayList)lstResult.get (0)).get (0)).intValue ();
			 	
			 	// Sacamos el error real de la estructura
			 	szErrorReal = pData.getCodExito();
			 	
			 	// Codes of fewer than two characters are skipped, and a null code ends as -500.
			 	if (szErrorReal.length() > 1 && szErrorReal.substring(0,2).compareTo("KO")==0){
			 		CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader,(String)lstResult.get(5),false, szErrorReal);
			 	}
			 
			 } else {
			 
			 	iError = -100;
			 
			 }
			 
			 //Intentamos realizar el commit
			 try {
	         	 // The commit is attempted even when the answer name did not match, but never
	         	 // after an exception.
	         	 stHeader.getConn().commit ();
	         } catch (SQLException ex) {
	         	lObjLog.error("[" + 
								 new Timestamp(System.currentTimeMillis()).toString() +
								 "]: receivedNoticeSapPmOdmPmidDegeAdd: Error al realizar el commit [" +
								 ex.toString () + "]");
	         }

			 lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPmOdmPmidDegeAdd: El resultado es " +
						  	new Integer (iError).toString());
						  
		} catch (Exception ex) {
			lObjLog.trace("[" + 
						 	new Timestamp(System.currentTimeMillis()).toString() +
						 	"]: receivedNoticeSapPmOdmPmidDegeAdd: Capturando la excepcion " +
						  	ex.toString());
			ex.printStackTrace ();
			iError = -500;
		}
		
		lObjLog.trace("[" + 
					 	new Timestamp(System.currentTimeMillis()).toString() +
					 	"]: FIN FUNCION receivedNoticeSapPmOdmPmidDegeAdd ");
		return iError;
	}

  /*
   * Session bean whose private static methods each pass one inbound message to a named interface
   * through CenBdiInterfaceLaunchHelper and return an int status. The status is the value the last
   * interface returns, -100 when that interface answers under an unexpected value name, or -500 when
   * any exception is caught.
   */
  /**
   * Runs TIBSINT130 on the inbound data, then always sends a reply through TIBPINT030, even when
   * the first call failed, so the sender gets an answer either way.
   */
  private static int receivedGeodeInvioAnagrafica(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibGeodeInvioAnagraficaData pData) throws BusinessRuleException
  {
    Log logInstance = null;
    String szInterfaceCode = null;
    
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    
    CenTibGeodeInvioAnagraficaNEData stDataResult = null;
    
    String szErrorPrincipal = null;
    int iError = 0;
    boolean bPrincipalResult = true;
    String szIdLog = new String("");
    
    try
    {
      logInstance = Log.getInstance();
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedGeodeInvioAnagrafica ");
      
      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);
      
      szInterfaceCode = "TIBSINT130";
      
      lstArguments.add(pData);
      
      lstArgumentsName.add("INVIO_ANAGRAFICA");
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: Datos de entrada introducidos en Work class");
      
      bPrincipalResult = true;
      try
      {
        // A BusinessRuleException or a null result does not stop the method. Either one only marks
        // the first call as failed, so that a KO reply is built below.
        lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
        if (lstResult == null)
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: La funcion principal no devuelve la estructura de vuelta (nulo) ";
          bPrincipalResult = false;
        }
      }
      catch (BusinessRuleException e)
      {
        bPrincipalResult = false;
        szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
        logInstance.trace(szErrorPrincipal);
      }
      
      if (bPrincipalResult)
      {
        // Position 5 of the result list holds the log id used for statistics. Position 0 holds the
        // values and position 1 their names, in the same order.
        szIdLog = (String) lstResult.get(5);
        
        // Only the first name is checked. The value at position 0 must be the reply object, or the
        // cast below throws and the method returns -500.
        if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("INVIO_ANAGRAFICA_V") == 0)
        {
          stDataResult = (com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaNEData) ((ArrayList) lstResult.get(0)).get(0);
          szErrorPrincipal = stDataResult.getCodExito();
          // The length check keeps substring(0, 2) from throwing on an empty or one-character
          // code. A null code throws here and the method returns -500. A code starting with "KO",
          // such as "KO" or "KO-xx", marks the statistic as failed; any other code leaves it as it
          // is. In both cases the reply is forwarded unchanged.
          if (szErrorPrincipal.length() > 1)
          {
            if (szErrorPrincipal.substring(0, 2).compareTo("KO") == 0)
            {
              CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
            }
          }
        }
        else
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: El nombre del valor a devolver no coincide con el esperado <INVIO_ANAGRAFICA_V> ";
          bPrincipalResult = false;
        }
      }
      
      if (!bPrincipalResult)
      {
        // Fallback reply for a failed first call: result code "KO" and class code "0000000", so
        // the reply interface still receives a complete object.
        stDataResult = new CenTibGeodeInvioAnagraficaNEData();
        stDataResult.setClassComb("0000000");
        stDataResult.setCodExito("KO");
        // szIdLog stays "" when the first call threw or returned null, because no log id exists
        // then. The statistic is updated here only when a name mismatch left a log id behind. The
        // "KO " prefix makes the stored message start with "KO", like the codes the interface
        // returns itself.
        if (szIdLog.length() > 0)
        {
          CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
        }
      }
      
      // Copies the inbound message id onto the reply in every path, so the reply can be matched to
      // its request.
      stDataResult.setIdMsg(pData.getIdMsg());
      
      // The lists are reused for the second call. They must be cleared, or the reply interface
      // would also receive the inbound data and its name.
      lstArguments.clear();
      lstArgumentsName.clear();
      
      szInterfaceCode = "TIBPINT030";
      lstArguments.add(stDataResult);
      
      lstArgumentsName.add("INVIO_ANAGRAFICA_NE");
      
      // This call is outside the inner try. Any exception, or a null result, goes to the outer
      // catch and gives -500.
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
      if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("INVIO_ANAGRAFICA_NE_V") == 0)
      {
        iError = ((Integer) ((ArrayList) lstResult.get(0)).get(0)).intValue();
      }
      else
      {
        // -100 means the reply interface answered under a name other than INVIO_ANAGRAFICA_NE_V.
        iError = -100;
      }
      
      try
      {
        // Commit once, after both calls, so their work is saved together. A failed commit is only
        // logged, and the status computed above is still returned.
        stHeader.getConn().commit();
      }
      catch (SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: Error al realizar el commit [" + e.toString() + "]");
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: El resultado es " + new Integer(iError).toString());
      
    }
    catch (Exception e)
    {
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: Capturando la excepcion " + e.toString());
      e.printStackTrace();
      // Every exception caught here, including one from a null or wrongly shaped result list,
      // becomes -500. It is not rethrown, even though the method declares BusinessRuleException.
      iError = -500;
    }
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedGeodeInvioAnagrafica ");
    
    return iError;
  }

  /**
   * Same flow as receivedGeodeInvioAnagrafica, using TIBSINT131 and reply interface TIBPINT031.
   * The fallback reply carries only the "KO" code.
   */
  private static int receivedGeodeAssocGrupComb(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibGeodeAssocGrupCombData pData) throws BusinessRuleException
  {
    Log logInstance = null;
    String szInterfaceCode = null;
    
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    
    CenTibGeodeAssocGrupCombNEData stDataResult = null;
    
    String szErrorPrincipal = null;
    int iError = 0;
    boolean bPrincipalResult = true;
    String szIdLog = new String("");
    
    try
    {
      logInstance = Log.getInstance();
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedGeodeAssocGrupComb ");
      
      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);
      
      szInterfaceCode = "TIBSINT131";
      
      lstArguments.add(pData);
      
      lstArgumentsName.add("ASSOC_GRUPCOMB");
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: Datos de entrada introducidos en Work class");
      
      bPrincipalResult = true;
      try
      {
        lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
        if (lstResult == null)
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: La funcion principal no devuelve la estructura de vuelta (nulo) ";
          bPrincipalResult = false;
        }
      }
      catch (BusinessRuleException e)
      {
        bPrincipalResult = false;
        szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
        logInstance.trace(szErrorPrincipal);
      }
      
      if (bPrincipalResult)
      {
        szIdLog = (String) lstResult.get(5);
        
        if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("ASSOC_GRUPCOMB_V") == 0)
        {
          stDataResult = (com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombNEData) ((ArrayList) lstResult.get(0)).get(0);
          szErrorPrincipal = stDataResult.getCodExito();
          if (szErrorPrincipal.length() > 1)
          {
            if (szErrorPrincipal.substring(0, 2).compareTo("KO") == 0)
            {
              CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
            }
          }
        }
        else
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: El nombre del valor a devolver no coincide con el esperado <ASSOC_GRUPCOMB_V> ";
          bPrincipalResult = false;
        }
      }
      
      if (!bPrincipalResult)
      {
        stDataResult = new CenTibGeodeAssocGrupCombNEData();
        stDataResult.setCodExito("KO");
        if (szIdLog.length() > 0)
        {
          CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
        }
      }
      
      stDataResult.setIdMsg(pData.getIdMsg());
      
      lstArguments.clear();
      lstArgumentsName.clear();
      
      szInterfaceCode = "TIBPINT031";
      lstArguments.add(stDataResult);
      
      lstArgumentsName.add("ASSOC_GRUPCOMB_NE");
      
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
      if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("ASSOC_GRUPCOMB_NE_V") == 0)
      {
        iError = ((Integer) ((ArrayList) lstResult.get(0)).get(0)).intValue();
      }
      else
      {
        iError = -100;
      }
      
      try
      {
        stHeader.getConn().commit();
      }
      catch (SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: Error al realizar el commit [" + e.toString() + "]");
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: El resultado es " + new Integer(iError).toString());
      
    }
    catch (Exception e)
    {
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: Capturando la excepcion " + e.toString());
      e.printStackTrace();
      iError = -500;
    }
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedGeodeAssocGrupComb ");
    
    return iError;
  }

  /**
   * One-step variant with no reply interface: the status is the value TIBSINT133 returns. The KO
   * check reads the result text from the inbound data, not from the interface's result.
   */
  private static int receivedNoticeGeodeModCanDat(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibGeodeModCanDatProdNEData pData) throws BusinessRuleException
  {
    Log logInstance = null;
    String szInterfaceCode = null;
    
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    
    String szErrorPrincipal = null;
    int iError = 0;
    
    try
    {
      logInstance = Log.getInstance();
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedNoticeGeodeModCanDat ");
      
      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);
      
      szInterfaceCode = "TIBSINT133";
      
      lstArguments.add(pData);
      
      lstArgumentsName.add("MODCANDAT_NE");
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeModCanDat: Datos de entrada introducidos en Work class");
      
      // The result is not checked for null. A null result throws on the next line and the method
      // returns -500.
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
      if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("MODCANDAT_NE_V") == 0)
      {
        iError = ((Integer) ((ArrayList) lstResult.get(0)).get(0)).intValue();
        // This method reads getDesExito where the others read getCodExito. A null value throws and
        // the method returns -500.
        szErrorPrincipal = pData.getDesExito();
        if (szErrorPrincipal.length() > 1)
        {
          if (szErrorPrincipal.substring(0, 2).compareTo("KO") == 0)
          {
            // The log id is read straight from position 5, since a result list always exists when
            // this line runs.
            CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, (String) lstResult.get(5), false, szErrorPrincipal);
          }
        }
      }
      else
      {
        iError = -100;
      }
      
      try
      {
        stHeader.getConn().commit();
      }
      catch (SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeModCanDat: Error al realizar el commit [" + e.toString() + "]");
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeModCanDat: El resultado es " + new Integer(iError).toString());
      
    }
    catch (Exception e)
    {
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeModCanDat: Capturando la excepcion " + e.toString());
      e.printStackTrace();
      iError = -500;
    }
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedNoticeGeodeModCanDat ");
    
    return iError;
  }

  /**
   * One-step variant like receivedNoticeGeodeModCanDat, using TIBSINT134. The KO check uses the
   * code carried by the inbound data.
   */
  private static int receivedNoticeGeodeNotificaBlocco(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibGeodeNotificaBloccoNEData pData) throws BusinessRuleException
  {
    Log logInstance = null;
    String szInterfaceCode = null;
    
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    
    String szErrorPrincipal = null;
    int iError = 0;
    
    try
    {
      logInstance = Log.getInstance();
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedNoticeGeodeNotificaBlocco ");
      
      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);
      
      szInterfaceCode = "TIBSINT134";
      
      lstArguments.add(pData);
      
      lstArgumentsName.add("NOTIFICA_BLOCCO_NE");
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeNotificaBlocco: Datos de entrada introducidos en Work class");
      
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
      if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("NOTIFICA_BLOCCO_NE_V") == 0)
      {
        iError = ((Integer) ((ArrayList) lstResult.get(0)).get(0)).intValue();
        szErrorPrincipal = pData.getCodExito();
        if (szErrorPrincipal.length() > 1)
        {
          if (szErrorPrincipal.substring(0, 2).compareTo("KO") == 0)
          {
            CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, (String) lstResult.get(5), false, szErrorPrincipal);
          }
        }
      }
      else
      {
        iError = -100;
      }
      
      try
      {
        stHeader.getConn().commit();
      }
      catch (SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeNotificaBlocco: Error al realizar el commit [" + e.toString() + "]");
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeNotificaBlocco: El resultado es " + new Integer(iError).toString());
      
    }
    catch (Exception e)
    {
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeNotificaBlocco: Capturando la excepcion " + e.toString());
      e.printStackTrace();
      iError = -500;
    }
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedNoticeGeodeNotificaBlocco ");
    
    return iError;
  }

  /**
   * Same flow as receivedGeodeInvioAnagrafica, using TIBSINT135 and reply interface TIBPINT035.
   */
  private static int receivedGeodeModCanCon(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibGeodeModCanConData pData) throws BusinessRuleException
  {
    Log logInstance = null;
    String szInterfaceCode = null;
    
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    
    CenTibGeodeModCanConNEData stDataResult = null;
    
    String szErrorPrincipal = null;
    int iError = 0;
    boolean bPrincipalResult = true;
    String szIdLog = new String("");
    
    try
    {
      logInstance = Log.getInstance();
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedGeodeModCanCon ");
      
      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);
      
      szInterfaceCode = "TIBSINT135";
      
      lstArguments.add(pData);
      
      lstArgumentsName.add("MODCAN_CONSUMI");
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: Datos de entrada introducidos en Work class");
      
      bPrincipalResult = true;
      try
      {
        lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
        if (lstResult == null)
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: La funcion principal no devuelve la estructura de vuelta (nulo) ";
          bPrincipalResult = false;
        }
      }
      catch (BusinessRuleException e)
      {
        bPrincipalResult = false;
        szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
        logInstance.trace(szErrorPrincipal);
      }
      
      if (bPrincipalResult)
      {
        szIdLog = (String) lstResult.get(5);
        
        if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("MODCAN_CONSUMI_V") == 0)
        {
          stDataResult = (com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConNEData) ((ArrayList) lstResult.get(0)).get(0);
          // The received reply is checked by its code field, but the fallback below writes "KO"
          // into the description field instead.
          szErrorPrincipal = stDataResult.getCodExito();
          if (szErrorPrincipal.length() > 1)
          {
            if (szErrorPrincipal.substring(0, 2).compareTo("KO") == 0)
            {
              CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
            }
          }
        }
        else
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: El nombre del valor a devolver no coincide con el esperado <MODCAN_CONSUMI_V> ";
          bPrincipalResult = false;
        }
      }
      
      if (!bPrincipalResult)
      {
        // Fallback reply: description "KO" and Id1 set to 0, so the reply interface still receives
        // a complete object.
        stDataResult = new CenTibGeodeModCanConNEData();
        stDataResult.setDesExito("KO");
        stDataResult.setId1(0L);
        if (szIdLog.length() > 0)
        {
          CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
        }
      }
      
      stDataResult.setIdMsg(pData.getIdMsg());
      
      lstArguments.clear();
      lstArgumentsName.clear();
      
      szInterfaceCode = "TIBPINT035";
      lstArguments.add(stDataResult);
      
      lstArgumentsName.add("MODCAN_CONSUMI_NE");
      
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
      if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("MODCAN_CONSUMI_NE_V") == 0)
      {
        iError = ((Integer) ((ArrayList) lstResult.get(0)).get(0)).intValue();
      }
      else
      {
        iError = -100;
      }
      
      try
      {
        stHeader.getConn().commit();
      }
      catch (SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: Error al realizar el commit [" + e.toString() + "]");
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: El resultado es " + new Integer(iError).toString());
      
    }
    catch (Exception e)
    {
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: Capturando la excepcion " + e.toString());
      e.printStackTrace();
      iError = -500;
    }
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedGeodeModCanCon ");
    
    return iError;
  }

    // Handlers that receive Tibco messages, call the main interface, build a fallback reply when the
    // call fails, send the reply back through a second interface, and commit the connection.
	
    ///////////////////////////////////////////////////////////////////////////////
    // METODOS PRIVADOS
    ///////////////////////////////////////////////////////////////////////////////
    
    	/**
    	 * 	Metodo que recibe los datos de rettifiche de Geode.
    	 */
        private static int receivedGeodeDatiRettifiche(CenRqHeaderData stHeader, 
        								  			   ResourceBundle errorBundle, 
        								  			   CenTibGeodeDatiRettificheData pData) 
        															throws BusinessRuleException
    { 
    			
    	// Runs the main interface TIBSINT136, then always sends a reply through TIBPINT036, built
    	// from the main result or from a KO fallback. Returns the reply call's value, -100 when
    	// the reply comes back under an unexpected name, or -500 when anything in the body throws.
    	// In the -500 case the commit below is skipped.
    	Log         	logInstance 			= null;
    	String      	szInterfaceCode 		= null;
    	ArrayList      	lstArguments 			= null;
    	ArrayList      	lstArgumentsName 		= null;
    	ArrayList      	lstResult 				= null;
    	CenTibGeodeDatiRettificheNEData stDataResult = null;
    	String			szErrorPrincipal		= null;
    	int 			iError 					= 0;
    	boolean			bPrincipalResult	 	= true;
    	// Stays empty unless the main call returned a result. The failure path updates the
    	// statistic only when an id was read from index 5.
    	String			szIdLog 				= new String("");
		
		try
		{			
			logInstance = Log.getInstance();
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedGeodeDatiRettifiche ");
						 							
			// Declaramos las variables para llamar a la interfaz principal.										
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBSINT136";
			
			// Informamos los arrayList.
			lstArguments.add(pData);
			lstArgumentsName.add("DATI_RETTIFICHE");												
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: Datos de entrada introducidos en Work class");				

			// Llamamos a la interfaz principal.
			bPrincipalResult = true;									
			// Only a BusinessRuleException from the main call is turned into a KO reply. Any other
			// exception skips the reply and ends in -500.
			try
			{				
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
				// A null result leaves szIdLog empty, so the fallback reply is sent but no
				// statistic is updated.
				if(lstResult==null)
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}				 
			}
			catch(BusinessRuleException bre)
			{		
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: Capturando la excepcion de la llamada a la interfaz principal "+bre.toString();
				logInstance.trace(szErrorPrincipal);
			}	
																	 
			// Nos aseguramos que ha devuelto la estructura de vuelta.
			if (bPrincipalResult)
			{								
				// Cogemos el id del statistic.
				szIdLog = (String)lstResult.get(5);									
																							
				// Chequeamos el nombre de la estructura a visualizar.
				if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("DATI_RETTIFICHE_V")==0))
				{	
					// The result list carries values at index 0 and their names at index 1. Only
					// the first value is used.
					stDataResult = (CenTibGeodeDatiRettificheNEData)((ArrayList)lstResult.get(0)).get(0);
					
					// Cogemos el resultado.
					szErrorPrincipal = stDataResult.getCodExito();
					// A code counts as failure only when its first two characters are KO: "KO" and
					// "KO-5" match, "OK" and a single "K" do not. The length check keeps
					// substring(0,2) from throwing on shorter codes. A null code throws and ends
					// in -500 with no reply. On KO the statistic is marked, but this structure is
					// still sent on unchanged.
					if(szErrorPrincipal.length()>1 && szErrorPrincipal.substring(0,2).compareTo("KO")==0)
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);										
				}
				else
				{
					// Informamos el error.	
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: El nombre del valor a devolver no coincide con el esperado <DATI_RETTIFICHE_V> ";
					// The statistic id was already read above, so the failure path marks the
					// statistic with this message.
					bPrincipalResult = false;				
				}				
			}
			
			// Nos aseguramos que ha ido bien.
			if(!bPrincipalResult)
			{
				// Informamos la estructura de vuelta que provoca un error.
				stDataResult = new CenTibGeodeDatiRettificheNEData();			
				// Informamos el codigo de exito.
				stDataResult.setCodExito("KO"); 
				// Lista de vuelta con un unico elemento de error.
				ArrayList alDataResultListaRet = new ArrayList();
				// The fallback list holds exactly one element. Both ids are 0 and the description
				// is the error text prefixed with KO.
				CenTibGeodeDatiRettificheListNEData stDataResultListRet = new CenTibGeodeDatiRettificheListNEData();
				stDataResultListRet.setDesExito("KO "+szErrorPrincipal);
				stDataResultListRet.setId1(0L);
				stDataResultListRet.setId2(0L);
				alDataResultListaRet.add(stDataResultListRet);
				stDataResult.setListaRet(alDataResultListaRet);
				
				// Modificamos el statistic.
				if(szIdLog.length()>0)
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO "+szErrorPrincipal);				
			}
			
			// Lo informamos con ese parametro.
			stDataResult.setIdMsg(pData.getIdMsg());
			
			// Limpiamos...
			lstArguments.clear();
			// Both lists are reused for the reply call. They must be emptied so that only the
			// reply structure is passed.
			lstArgumentsName.clear();																						
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBPINT036";			
					
			// Informamos los arrayList de entrada...
			lstArguments.add(stDataResult);
			// The reply is sent whether it came from the main call or from the fallback. The
			// message id copied just above ties it to the incoming data.
			lstArgumentsName.add("DATI_RETTIFICHE_NE");														
			
			// Llamamos a la interfaz de salida.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);									
			
			// Chequeamos el nombre de los parametros de salida
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("DATI_RETTIFICHE_NE_V")==0)
				// Cogemos el resultado.
				iError = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();							
			else
				iError = -100;														
			
			// Reached only when nothing above threw, after the reply call has returned.
			try
			{
				stHeader.getConn().commit();
			}
			catch(SQLException sql)
			{
				// A failed commit is only logged. iError keeps the reply call's value.
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: Error al realizar el commit ["+sql.toString()+"]");
			}

			// Informamos el mensaje.
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: El resultado es "+new Integer(iError).toString() );
		}	
		catch(Exception e)
		{
			// Any exception ends here with -500, including a BusinessRuleException from the reply
			// call or from modifyStatisticData.
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeDatiRettifiche: Capturando la excepcion "+e.toString());
										
			e.printStackTrace();
			
			// Ha ido mal.
			iError = -500;
		}
		
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedGeodeDatiRettifiche ");
										
		// Devolvemos el resultado.
		return iError;				
    			    	
    } // receivedGeodeDatiRettifiche Fin metodo.   
    
    	/**
    	 * 	Metodo que recibe el envio de consumos de Geode.
    	 */
        private static int receivedGeodeSendConsumption(CenRqHeaderData stHeader, 
        								  				ResourceBundle errorBundle, 
        								  				CenTibGeodeInvioConsumiData pData) 
        															throws BusinessRuleException
    { 
    			
    	// Same flow as receivedGeodeDatiRettifiche, with main interface TIBSINT132 and reply
    	// interface TIBPINT032. Returns the reply call's value, -100 on an unexpected reply name,
    	// or -500 on any exception.
    	Log         	logInstance 			= null;
    	String      	szInterfaceCode 		= null;
    	ArrayList      	lstArguments 			= null;
    	ArrayList      	lstArgumentsName 		= null;
    	ArrayList      	lstResult 				= null;
    	CenTibGeodeInvioConsumiNEData stDataResult = null;
    	String			szErrorPrincipal		= null;
    	int 			iError 					= 0;
    	boolean			bPrincipalResult	 	= true;
    	String			szIdLog 				= new String("");
		
		try
		{			
			logInstance = Log.getInstance();
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedGeodeSendConsumption ");
						 							
			// Declaramos las variables para llamar a la interfaz principal.										
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBSINT132";
			
			// Informamos los arrayList.
			lstArguments.add(pData);
			lstArgumentsName.add("INVIO_CONSUMPTION");												
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: Datos de entrada introducidos en Work class");				

			// Llamamos a la interfaz principal.
			bPrincipalResult = true;									
			try
			{				
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
				// A null result leaves szIdLog empty, so no statistic is updated on the failure
				// path.
				if(lstResult==null)
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}				 
			}
			catch(BusinessRuleException bre)
			{		
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: Capturando la excepcion de la llamada a la interfaz principal "+bre.toString();
				logInstance.trace(szErrorPrincipal);
			}	
																	 
			// Nos aseguramos que ha devuelto la estructura de vuelta.
			if (bPrincipalResult)
			{								
				// Cogemos el id del statistic.
				szIdLog = (String)lstResult.get(5);									
																							
				// Chequeamos el nombre de la estructura a visualizar.
				if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("INVIO_CONSUMPTION_V")==0))
				{	
					stDataResult = (CenTibGeodeInvioConsumiNEData)((ArrayList)lstResult.get(0)).get(0);
					
					// Cogemos el resultado.
					szErrorPrincipal = stDataResult.getCodExito();
					// A code starting with KO marks the statistic, but the structure is still sent
					// as the reply. A null code throws and ends in -500.
					if(szErrorPrincipal.length()>1 && szErrorPrincipal.substring(0,2).compareTo("KO")==0)
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);										
				}
				else
				{
					// Informamos el error.	
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: El nombre del valor a devolver no coincide con el esperado <INVIO_CONSUMPTION_V> ";
					// The fallback below sets only DesExito, to KO-5, and leaves CodExito unset.
					// The error text reaches only the statistic, and only when an id was read.
					bPrincipalResult = false;				
				}				
			}
			
			// Nos aseguramos que ha ido bien.
			if(!bPrincipalResult)
			{
				// Informamos la estructura de vuelta que provoca un error.
				stDataResult = new CenTibGeodeInvioConsumiNEData();			
				// Informamos la descripcion de exito.
				stDataResult.setDesExito("KO-5"); 
				
				// Modificamos el statistic.
				if(szIdLog.length()>0)
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO "+szErrorPrincipal);				
			}
			
			// Lo informamos con ese parametro.
			stDataResult.setIdMsg(pData.getIdMsg());
			
			// Limpiamos...
			lstArguments.clear();
			lstArgumentsName.clear();																						
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBPINT032";			
					
			// Informamos los arrayList de entrada...
			lstArguments.add(stDataResult);
			// The reply name here is CONSUMPTION_NE, not INVIO_CONSUMPTION_NE. The check below
			// expects CONSUMPTION_NE_V.
			lstArgumentsName.add("CONSUMPTION_NE");														
			
			// Llamamos a la interfaz de salida.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);									
			
			// Chequeamos el nombre de los parametros de salida
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("CONSUMPTION_NE_V")==0)
				// Cogemos el resultado.
				iError = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();							
			else
				iError = -100;														
			
			try
			{
				// Commit failure is only logged and does not change iError.
				stHeader.getConn().commit();
			}
			catch(SQLException sql)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: Error al realizar el commit ["+sql.toString()+"]");
			}

			// Informamos el mensaje.
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: El resultado es "+new Integer(iError).toString() );
		}	
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedGeodeSendConsumption: Capturando la excepcion "+e.toString());
										
			e.printStackTrace();
			
			// Ha ido mal.
			iError = -500;
		}
		
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedGeodeSendConsumption ");
										
		// Devolvemos el resultado.
		return iError;				
    			    	
    } // receivedGeodeSendConsumption Fin metodo.   
    	
    	/**
    	 * 	Metodo que recibe el mensaje en NBL Pway S6.
    	 */    	
        private static int receivedPwayReportS6(CenRqHeaderData stHeader, 
        								  		ResourceBundle errorBundle, 
        								  		CenTibPwayReportS6Data pData) 
        															throws BusinessRuleException
    { 
    			
    	// Same flow as receivedGeodeDatiRettifiche, with main interface TIBSINT164 and reply
    	// interface TIBPINT064. Returns the reply call's value, -100 on an unexpected reply name,
    	// or -500 on any exception.
    	Log         	logInstance 			= null;
    	String      	szInterfaceCode 		= null;
    	ArrayList      	lstArguments 			= null;
    	ArrayList      	lstArgumentsName 		= null;
    	ArrayList      	lstResult 				= null;
    	CenTibPwayReportS6NEData stDataResult   = null;
    	String			szErrorPrincipal		= null;
    	int 			iError 					= 0;
    	boolean			bPrincipalResult	 	= true;
    	String			szIdLog 				= new String("");
		
		try
		{			
			logInstance = Log.getInstance();
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio funcion receivedPwayReportS6 ");
						 							
			// Declaramos las variables para llamar a la interfaz principal.										
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBSINT164";
			
			// Informamos los arrayList.
			lstArguments.add(pData);
			lstArgumentsName.add("PWAYRS6");												
			
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: Datos de entrada introducidos en Work class");				

			// Llamamos a la interfaz principal.
			bPrincipalResult = true;									
			try
			{				
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
				// A null result leaves szIdLog empty, so no statistic is updated on the failure
				// path.
				if(lstResult==null)
				{
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}				 
			}
			catch(BusinessRuleException bre)
			{		
				bPrincipalResult = false;
				szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: Capturando la excepcion de la llamada a la interfaz principal "+bre.toString();
				logInstance.trace(szErrorPrincipal);
			}	
																	 
			// Nos aseguramos que ha devuelto la estructura de vuelta.
			if (bPrincipalResult)
			{								
				// Cogemos el id del statistic.
				szIdLog = (String)lstResult.get(5);									
																							
				// Chequeamos el nombre de la estructura a visualizar.
				if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAYRS6_V")==0))
				{	
					stDataResult = (CenTibPwayReportS6NEData)((ArrayList)lstResult.get(0)).get(0);
					
					// Cogemos el resultado.
					szErrorPrincipal = stDataResult.getCodSuccess().toString();
					// getCodSuccess() is converted with toString(), so a null code throws here and
					// ends in -500 with no reply sent.
					if(szErrorPrincipal.length()>1 && szErrorPrincipal.substring(0,2).compareTo("KO")==0)
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);										
				}
				else
				{
					// Informamos el error.	
					szErrorPrincipal = "["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: El nombre del valor a devolver no coincide con el esperado <PWAYRS6_V> ";
					// In the fallback below, DateReport and IdModS6 are copied from the incoming
					// data, CodMeasure is set to 0, and the error text goes into DesSuccess.
					bPrincipalResult = false;				
				}				
			}
			
			// Nos aseguramos que ha ido bien.
			if(!bPrincipalResult)
			{
				// Informamos la estructura de vuelta que provoca un error.
				stDataResult = new CenTibPwayReportS6NEData();			
				// Informamos el codigo de exito.
				stDataResult.setCodSuccess("KO"); 
				// Informamos la descripcion de exito.
				stDataResult.setDesSuccess("KO "+szErrorPrincipal); 
				// Fecha del report.
				stDataResult.setDateReport(pData.getDateReport()); 
				// Id de la mod s6.
				stDataResult.setIdModS6(pData.getIdModS6()); 
				// Medida del contador.
				stDataResult.setCodMeasure(new Long(0)); 			
				
				// Modificamos el statistic.
				if(szIdLog.length()>0)
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO "+szErrorPrincipal);				
			}
			
			// Lo informamos con ese parametro.
			stDataResult.setIdMsg(pData.getIdMsg());
			
			// Limpiamos...
			lstArguments.clear();
			lstArgumentsName.clear();																						
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBPINT064";			
					
			// Informamos los arrayList de entrada...
			lstArguments.add(stDataResult);
			lstArgumentsName.add("PWAYRS6_NE");														
			
			// Llamamos a la interfaz de salida.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);									
			
			// Chequeamos el nombre de los parametros de salida
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAYRS6_NE_V")==0)
				// Cogemos el resultado.
				iError = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();							
			else
				iError = -100;														
			
			try
			{
				// Commit failure is only logged and does not change iError.
				stHeader.getConn().commit();
			}
			catch(SQLException sql)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: Error al realizar el commit ["+sql.toString()+"]");
			}

			// Informamos el mensaje.
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: El resultado es "+new Integer(iError).toString() );
		}	
		catch(Exception e)
		{
			logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: receivedPwayReportS6: Capturando la excepcion "+e.toString());
										
			e.printStackTrace();
			
			// Ha ido mal.
			iError = -500;
		}
		
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: FIN FUNCION receivedPwayReportS6 ");
										
		// Devolvemos el resultado.
		return iError;				
    			    	
    } // receivedPwayReportS6 Fin metodo.   
    
    /**
     * 	Metodo que recibe la nota Pway.       
     */    	
    private static int receivedPwayNote(CenRqHeaderData stHeader,
    									ResourceBundle errorBundle,
    									CenTibPwayNoteData pData) 
    												throws BusinessRuleException
    {
        				
    	// Same flow as receivedGeodeDatiRettifiche, with main interface TIBSINT165 and reply
    	// interface TIBPINT065. Returns the reply call's value, -100 on an unexpected reply name,
    	// or -500 on any exception.
    	Log         	logInstance 				= null;
    	String      	szInterfaceCode 			= null;
    	ArrayList      	lstArguments 				= null;
    	ArrayList      	lstArgumentsName 			= null;
    	ArrayList      	lstResult 					= null;
    	CenTibPwayNoteNEData stDataResult   		= null;
    	String			szErrorPrincipal			= null;
    	int 			iError 						= 0;
    	boolean			bPrincipalResult	 		= true;
    	String			szIdLog 					= new String("");
		    	

        try
        {
		   	logInstance = Log.getInstance();
		    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedPwayNote ");
		    		    													
			// Declaramos las variables para llamar a la interfaz principal.									
			lstArguments 	 = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBSINT165";
			
			// Informamos los arrayList.
			lstArguments.add(pData);
			lstArgumentsName.add("PWAY_NOTE");												
			
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedPwayNote:" +
							  " Datos de entrada introducidos en Work class");				

			// Llamamos a la interfaz principal.
			bPrincipalResult = true;									
			try
			{				
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
				// A null result leaves szIdLog empty, so no statistic is updated on the failure
				// path.
				if(lstResult==null)
				{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedPwayNote:" +
									   " La funcion principal no devuelve la estructura de" +
									   " vuelta (nulo) ";
					bPrincipalResult = false;
				}				 
			}
			catch(BusinessRuleException bre)
			{		
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedPwayNote: " +
								   "Capturando la excepcion de " +
								   "la llamada a la interfaz principal " + bre.toString();
				logInstance.trace(szErrorPrincipal);
			}	
																	 
			// Nos aseguramos que ha devuelto la estructura de vuelta.
			if (bPrincipalResult)
			{								
				// Cogemos el id del statistic.
				szIdLog = (String)lstResult.get(5);									
																							
				// Chequeamos el nombre de la estructura a visualizar.
				if((((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAY_NOTE_V")==0))
				{	
					stDataResult = (CenTibPwayNoteNEData)((ArrayList)lstResult.get(0)).get(0);
					
					// Cogemos el resultado.
					szErrorPrincipal = stDataResult.getCodSuccess();
					// A null code throws and ends in -500 with no reply. A KO code marks the
					// statistic, but the structure is still sent on.
					if(szErrorPrincipal.length()>1 && szErrorPrincipal.substring(0,2).compareTo("KO")==0)
						CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);										
				}
				else
				{
					// Informamos el error.	
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedPwayNote: El nombre del valor" +
									   " a devolver no coincide con el esperado " +
									   "<PWAY_NOTE_V> ";
					// The fallback below sets only CodSuccess to KO. The error text goes only to
					// the statistic.
					bPrincipalResult = false;				
				}				
			}
			
			// Nos aseguramos que ha ido bien.
			if(!bPrincipalResult)
			{
				// Informamos la estructura de vuelta que provoca un error.
				stDataResult = new CenTibPwayNoteNEData();			
				// Informamos el codigo de exito.
				stDataResult.setCodSuccess("KO"); 				 
				
				// Modificamos el statistic.
				if(szIdLog.length()>0)
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO "+szErrorPrincipal);				
			}
			
			// Lo informamos con ese parametro.
			stDataResult.setIdMsg(pData.getIdMsg());
			
			// Limpiamos...
			lstArguments.clear();
			lstArgumentsName.clear();																						
			
			// Indicamos la interfaz que se debe lanzar.
			szInterfaceCode = "TIBPINT065";			
					
			// Informamos los arrayList de entrada...
			lstArguments.add(stDataResult);
			lstArgumentsName.add("PWAY_NOTE_NE");														
			
			// Llamamos a la interfaz de salida.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);									
			
			// Chequeamos el nombre de los parametros de salida
			if (((String)((ArrayList)lstResult.get(1)).get(0)).compareTo("PWAY_NOTE_NE_V")==0)
				// Cogemos el resultado.
				iError = ((Integer)((ArrayList)lstResult.get(0)).get(0)).intValue();							
			else
				iError = -100;														
			
			try
			{
				// Commit failure is only logged and does not change iError.
				stHeader.getConn().commit();
			}
			catch(SQLException sql)
			{
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
								  "receivedPwayNote: Error al realizar el commit ["+sql.toString()+"]");
			}

			// Informamos el mensaje.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
							  "receivedPwayNote: El resultado es " + new Integer(iError).toString() );
        }
        catch(Exception e)
        {
        	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
							  "receivedPwayNote: Capturando la excepcion " + e.toString());        	
        	
        	e.printStackTrace();
        	
        	// Ha ido mal.
        	iError = -500;
        }
        
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedPwayNote");
    		
        // Devolvemos el resultado.
    	return iError;
        
    }

	/*
	 * Each method passes one data object to a named interface through CenBdiInterfaceLaunchHelper and
	 * returns an int. That int is the interface's own Integer result, or -100 when the returned value
	 * name is not the expected "_V" one, or -500 when any exception reaches the outer catch.
	 */
	private static int receivedNoticePwayAnagraficaModS6 (CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibPwayAnagraficaModS6NEData pData) throws isf.servlets.BusinessRuleException {
		Log log = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		final String LOCALNAME = "receivedNoticePwayAnagraficaModS6";
		final String SALIDA = "DataF62_NE";
		final String SALIDA_V = "DataF62_NE_V";

		try {
			log = Log.getInstance();
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " ");

			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			szInterfaceCode = "TIBSINT162";
			lstArguments.add(pData);
			lstArgumentsName.add(SALIDA);

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Datos de entrada introducidos en Work class");

			// The result list is read by position. Element 0 holds the returned values, element 1
			// their names, and element 5 the String id given to modifyStatisticData. A null result
			// ends in the outer catch with -500.
			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

			if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDA_V) == 0){
				iError = ((Integer) (((ArrayList) lstResult.get(0)).get(0))).intValue();

				szErrorPrincipal = pData.getCodSuccess();
				
				// The length test guards substring(0, 2). "KO01" updates statistics, while "K",
				// "OK" or an empty code do not. A null code from pData throws and ends as -500.
				if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0, 2).compareTo("KO") == 0){

					/** Se actualiza la tabla de estadisticas */
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, (String) lstResult.get(5), false, szErrorPrincipal);
				}
			}
			else{
				// With an unexpected name the values are not read and no statistics row is
				// changed.
				iError = -100;
			}

			// A failed commit is only logged, and iError keeps the value from the interface.
			try {
				stHeader.getConn().commit();
			} catch (SQLException e) {
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
						+ ": Error al realizar el commit [" + e.toString() + "]");
			}

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": El resultado es " + (new Integer(iError)).toString());

		}
		catch (Exception e){
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError =  -500;
		}

		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION " + LOCALNAME + " ");
		return iError;
	}

	/**
	 * Same flow as receivedNoticePwayAnagraficaModS6, with interface TIBSINT160 and the
	 * ANAGMEASURE_NE names.
	 */
	private static int receivedNoticePwayAnagraficaMeasure (CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibPwayAnagraficaMeasureNEData pData) throws isf.servlets.BusinessRuleException {
		Log log = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		final String LOCALNAME = "receivedNoticePwayAnagraficaMeasure";
		final String SALIDA = "ANAGMEASURE_NE";
		final String SALIDA_V = "ANAGMEASURE_NE_V";

		try {
			log = Log.getInstance();
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " ");

			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			szInterfaceCode = "TIBSINT160";
			lstArguments.add(pData);
			lstArgumentsName.add(SALIDA);

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Datos de entrada introducidos en Work class");

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

			if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDA_V) == 0){
				iError = ((Integer) (((ArrayList) lstResult.get(0)).get(0))).intValue();

				szErrorPrincipal = pData.getCodSuccess();
				
				if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0, 2).compareTo("KO") == 0){

					/** Se actualiza la tabla de estadisticas */
					CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, (String) lstResult.get(5), false, szErrorPrincipal);
				}
			}
			else{
				iError = -100;
			}

			try {
				stHeader.getConn().commit();
			} catch (SQLException e) {
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
						+ ": Error al realizar el commit [" + e.toString() + "]");
			}

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": El resultado es " + (new Integer(iError)).toString());

		}
		catch (Exception e){
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError =  -500;
		}

		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION " + LOCALNAME + " ");
		return iError;
	}

	/**
	 * Two steps: TIBSINT166 processes the measurement, then TIBPINT066 sends a
	 * CenTibPwayMeasurementNEData reply. The reply is sent even when the first step fails,
	 * carrying the code "KO", so only the second step's outcome sets iError.
	 */
	private static int receivedPwayMeasurement (CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibPwayMeasurementData pData) throws isf.servlets.BusinessRuleException {
		Log log = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibPwayMeasurementNEData stDataResult =null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		final String LOCALNAME = "receivedPwayMeasurement";
		final String SALIDA = "INVIO_MEASUREMENT";
		final String SALIDA_V = "INVIO_MEASUREMENT_V";
		final String SALIDATIBCO = "MEASURMENT_NE";
		final String SALIDATIBCO_V = "MEASURMENT_NE_V";

		try {
			log = Log.getInstance();
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " ");

			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			szInterfaceCode = "TIBSINT166";
			lstArguments.add(pData);
			lstArgumentsName.add(SALIDA);

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Datos de entrada introducidos en Work class");

			bPrincipalResult = true;
			// Only BusinessRuleException is turned into a failed first step here. Any other
			// exception skips the reply and returns -500.
			try {
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

				if (lstResult == null){
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
								"]: " + LOCALNAME + ": La funcion principal no devuelve la estructura de vuelta (nulo) ";
					bPrincipalResult = false;
				}	
				
			} catch (BusinessRuleException e) {
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() +
					"]: " + LOCALNAME + ": Capturando la excepcion de la llamada a la interfaz principal " +
					e.toString();
				log.trace(szErrorPrincipal);
			}
			
			if (bPrincipalResult){

				// szIdLog is set only once the first call returned a list. Its empty start value
				// therefore marks that no statistics row is known to update.
				szIdLog = (String) lstResult.get(5);
						
				/* Mirar si las interfaces terminan bien */
				if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDA_V) == 0){

					stDataResult = (CenTibPwayMeasurementNEData) (((ArrayList) lstResult.get(0)).get(0));

					szErrorPrincipal = stDataResult.getCodSuccess();
					/** Se actualiza la tabla de estadisticas */
					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0, 2).compareTo("KO") == 0){

						/** Se actualiza la tabla de estadisticas */
						CenBdiInterfaceLaunchHelper.modifyStatisticData (stHeader, szIdLog, false, szErrorPrincipal);						
					}
				}
				else{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + LOCALNAME + ": El nombre del valor a devolver no coincide con el esperado <" + SALIDA_V + "> ";
					bPrincipalResult = false;
				}
			}

			// The fallback reply carries just "KO" and the IdMsg. The detailed message goes to the
			// statistics row, prefixed with "KO ", when an id is known.
			if (!bPrincipalResult){
				stDataResult = new CenTibPwayMeasurementNEData();
				
				stDataResult.setCodSuccess("KO");
				
				if (szIdLog.length() > 0){
					/** Se actualiza la tabla de estadisticas */
					CenBdiInterfaceLaunchHelper.modifyStatisticData (stHeader, szIdLog, false, "KO " + szErrorPrincipal);						
				}
			}
			
			/** copiar el campo IDMSG del dato de entrada al de salida */
			stDataResult.setIdMsg(pData.getIdMsg());

			// Both lists are reused, so clearing them keeps the first call's input out of the
			// reply call.
			lstArguments.clear();
			lstArgumentsName.clear();
			
			szInterfaceCode = "TIBPINT066";
			lstArguments.add(stDataResult);
			lstArgumentsName.add(SALIDATIBCO);

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

			// Unlike the first step, a wrong name here gives -100 without a statistics update.
			if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDATIBCO_V) == 0){
				iError = ((Integer) (((ArrayList) lstResult.get(0)).get(0))).intValue();
			}
			else{
				iError = -100;
			}

			try {
				stHeader.getConn().commit();
			} catch (SQLException e) {
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
						+ ": Error al realizar el commit [" + e.toString() + "]");
			}

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": El resultado es " + (new Integer(iError)).toString());

		}
		catch (Exception e){
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError =  -500;
		}

		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION " + LOCALNAME + " ");
		return iError;
	}

	/**
	 * Same two-step flow as receivedPwayMeasurement, with TIBSINT173 and reply TIBPINT073. Here
	 * the success code sits in the first entry of the result's measurement list.
	 */
	private static int receivedPIMeasurementAuto (CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibPIMeasurementAutoData pData) throws isf.servlets.BusinessRuleException {
		Log log = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		CenTibPIMeasurementAutoNEData stDataResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		final String LOCALNAME = "receivedPIMeasurementAuto";
		final String SALIDA = "PI_MEASUREAUTO";
		final String SALIDA_V = "PI_MEASUREAUTO_V";
		final String SALIDATIBCO = "PI_MEASUREAUTO_NE";
		final String SALIDATIBCO_V = "PI_MEASUREAUTO_NE_V";

		try {
			log = Log.getInstance();
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " ");

			lstArguments = new ArrayList(1);
			lstArgumentsName = new ArrayList(1);
			
			szInterfaceCode = "TIBSINT173";
			lstArguments.add(pData);
			lstArgumentsName.add(SALIDA);

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Datos de entrada introducidos en Work class");

			bPrincipalResult = true;
			try {
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

				if (lstResult == null){
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
								"]: " + LOCALNAME + ": La funcion principal no devuelve la estructura de "
								+ "vuelta (nulo) ";
					bPrincipalResult = false;
				}	
				
			} catch (BusinessRuleException e) {
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() +
					"]: " + LOCALNAME + ": Capturando la excepcion de "
					+ "la llamada a la interfaz principal " + e.toString();
				log.trace(szErrorPrincipal);
			}
			
			if (bPrincipalResult){

				szIdLog = (String) lstResult.get(5);
						
				/* Mirar si las interfaces terminan bien */
				if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDA_V) == 0){
		
					stDataResult = (CenTibPIMeasurementAutoNEData) (((ArrayList) lstResult.get(0)).get(0));

					// Only the first list entry is checked. An empty list or a value that is not
					// an ArrayList throws and returns -500 without a reply.
					CenTibPIListMeasurementAutoNEData PIListtemp = (CenTibPIListMeasurementAutoNEData)
						((ArrayList)stDataResult.getListMeasurementNE()).get(0);
					szErrorPrincipal = PIListtemp.getCodSuccess().toString();
					/** Se actualiza la tabla de estadisticas */
					if (szErrorPrincipal.length() > 1 && szErrorPrincipal.substring(0, 2).compareTo("KO") == 0){

						/** Se actualiza la tabla de estadisticas */
						CenBdiInterfaceLaunchHelper.modifyStatisticData (stHeader, szIdLog, false, szErrorPrincipal);						
					}
				}
				else{
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + LOCALNAME + ": El nombre del valor a devolver no coincide con el esperado <" + SALIDA_V + "> ";
					bPrincipalResult = false;
				}
			}

			if (!bPrincipalResult){
				// The fallback builds a one-entry list with "0" fields and the current date. The
				// reply then has the same one-entry list shape the success path reads from.
				stDataResult = new CenTibPIMeasurementAutoNEData();
				ArrayList alDataListMeasureAuto = new ArrayList();
				CenTibPIListMeasurementAutoNEData stDataListMeasureAuto = new CenTibPIListMeasurementAutoNEData();
				// This "0" is replaced by the input IdMsg before the reply is sent.
				stDataResult.setIdMsg("0");
				stDataListMeasureAuto.setCodSuccess("0");
				stDataListMeasureAuto.setDesSuccess("0");
				stDataListMeasureAuto.setValueType("0");
				stDataListMeasureAuto.setTagPI("0");
				stDataListMeasureAuto.setDateMeasurement(new Date(System.currentTimeMillis()));
				alDataListMeasureAuto.add(stDataListMeasureAuto);
				stDataResult.setListMeasurementNE(alDataListMeasureAuto);

				if (szIdLog.length() > 0){
					/** Se actualiza la tabla de estadisticas */
					CenBdiInterfaceLaunchHelper.modifyStatisticData (stHeader, szIdLog, false, "KO " + szErrorPrincipal);						
				}
			}
			
			// Copies the input IdMsg onto the reply on both the success and the fallback path.
			stDataResult.setIdMsg(pData.getIdMsg());

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " ");
			lstArguments.clear();
			lstArgumentsName.clear();
			
			szInterfaceCode = "TIBPINT073";
			lstArguments.add(stDataResult);
			lstArgumentsName.add(SALIDATIBCO);

			lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

			if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDATIBCO_V) == 0){
				iError = ((Integer) (((ArrayList) lstResult.get(0)).get(0))).intValue();
			}
			else{
				iError = -100;
			}

			try {
				stHeader.getConn().commit();
			} catch (SQLException e) {
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
						+ ": Error al realizar el commit [" + e.toString() + "]");
			}

			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": El resultado es " + (new Integer(iError)).toString());

		}
		catch (Exception e){
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError =  -500;
		}

		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION " + LOCALNAME + " ");
		return iError;
	}

	/**
	 * Single step: calls TIBSINT180 and records failures in statistics only. No reply is sent, but
	 * the work is committed here. The result is 0 unless an exception is caught, in which case it is
	 * -500.
	 */
	private static int receivedSirapProMeasurement (CenRqHeaderData stHeader, ResourceBundle errorBundle,
		CenTibSirapProMeasurementByUpData pData) throws isf.servlets.BusinessRuleException {
		Log log = null;
		String szInterfaceCode = null;
		ArrayList lstArguments = null;
		ArrayList lstArgumentsName = null;
		ArrayList lstResult = null;
		String szErrorPrincipal = null;
		int iError = 0;
		boolean bPrincipalResult = true;
		String szIdLog = new String("");
		final String LOCALNAME = "receivedSirapProMeasurement";
		final String SALIDA = "SIRAP_MEA";
		final String SALIDA_V = "SIRAP_MEA_V";

		try {
			log = Log.getInstance();
			log.trace (
				"[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Inicio funcion " + LOCALNAME + " "
			);

			lstArguments = new ArrayList (1);
			lstArgumentsName = new ArrayList (1);
			
			szInterfaceCode = "TIBSINT180";
			lstArguments.add (pData);
			lstArgumentsName.add (SALIDA);

			log.trace (
				"[" + new Timestamp (System.currentTimeMillis()).toString() + "]: " + LOCALNAME
				+ ": Datos de entrada introducidos en Work class"
			);

			bPrincipalResult = true;
			try {
				lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName (stHeader, szInterfaceCode,
					lstArguments, lstArgumentsName);

				if (lstResult == null){
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + LOCALNAME + ": La funcion principal no devuelve la estructura de "
					+ "vuelta (nulo) ";
					bPrincipalResult = false;
				}	
				
			} catch (BusinessRuleException e) {
				bPrincipalResult = false;
				szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
				log.trace(szErrorPrincipal);
			}
			
			if (bPrincipalResult){

				szIdLog = (String) lstResult.get(5);
						
				/* Mirar si las interfaces terminan bien */
				if (((String) (((ArrayList) lstResult.get(1)).get(0))).compareTo(SALIDA_V) != 0){
					szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + 
						"]: " + LOCALNAME + ": El nombre del valor a devolver no coincide con el esperado <"
						+ SALIDA_V + "> ";
					bPrincipalResult = false;
				}
			}

			if (!bPrincipalResult){
				if (szIdLog.length() > 0){
					/** Se actualiza la tabla de estadisticas */
					CenBdiInterfaceLaunchHelper.modifyStatisticData (stHeader, szIdLog, false, "KO " + szErrorPrincipal);						
				}
			}

			try {
				stHeader.getConn().commit();
			} catch (SQLException e) {
				log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
						+ ": Error al realizar el commit [" + e.toString() + "]");
			}
		}
		catch (Exception e){
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + LOCALNAME
					+ ": Capturando la excepcion " + e.toString());
			e.printStackTrace();
			iError =  -500;
		}

		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION " + LOCALNAME + " ");
		return iError;
	}
}
/* fin clase */
