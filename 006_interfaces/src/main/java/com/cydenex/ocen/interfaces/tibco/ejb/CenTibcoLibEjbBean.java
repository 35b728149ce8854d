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
	
	/**
	 * The session context is not stored. Nothing in this class can use it afterwards.
	 */
	public void setSessionContext(SessionContext ctx) 
    {
        return;
    }
}
