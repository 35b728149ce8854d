package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class CenTibPubHelper
{	
	/**
	 * Puts the received P-Way report in the message queue configured for it.
	 * 
	 * @param pData		report to send
	 * @return ArrayList with the integer error code: 0 if ok, else code < 0.
	 */
	public static ArrayList receivedPwayReportS6(CenTibPwayReportS6Data pData)
	{
		Log logInstance=null;
		String szNombreColaMensaje=null;
		ArrayList alReturn=new ArrayList();
		Serializable sData = null;
		int iError=0;
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion receivedPwayReportS6 ");
			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedPwayReportS6","NombreColaMensaje");
			
			// A missing entry is reported as -1000 and nothing is sent.
			if (szNombreColaMensaje==null)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayReportS6: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"+"ocen.interfaces.tibco.subscribe"+".receivedPwayReportS6"+"| : En la entrada |"+"NombreColaMensaje"+"|");
				iError=-1000;
			}
			else
				iError = CenTibPubHelper.sendMessage(sData,szNombreColaMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayReportS6: El resultado del envío es "+(new Integer(iError)).toString());	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayReportS6: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			// -500 stands for a failure in this wrapper itself, kept apart from the -1 to -5 codes
			// returned by sendMessage.
			iError = -500;
		}
		alReturn.add(new Integer(iError));
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: FIN FUNCION receivedPwayReportS6 ");
		return alReturn;
	}
	
	/**
	 * Puts the P-Way note in the message queue configured for it.
	 * 
	 * @param pData		note to send
	 * @return ArrayList with the integer error code: 0 if ok, else code < 0.
	 */
	public static ArrayList receivedPwayNote(CenTibPwayNoteData pData)
	{
		Log logInstance=null;
		String szNombreColaMensaje=null;
		ArrayList alReturn=new ArrayList();
		Serializable sData = null;
		int iError=0;
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion receivedPwayNote ");
			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedPwayNote","NombreColaMensaje");
			logInstance.trace("El valor de la cola es: " + szNombreColaMensaje);
			
			if (szNombreColaMensaje==null)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayNote: No se ha encontrado el nombre de"+
						"la cola del mensaje en la clave del properties |"+"ocen.interfaces.tibco.subscribe"+".R"+"| : En la entrada |"+"NombreColaMensaje"+"|");
				iError=-1000;
			}
			else
				iError = CenTibPubHelper.sendMessage(sData,szNombreColaMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayNote: El resultado del envío es "+(new Integer(iError)).toString());	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayNote: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		alReturn.add(new Integer(iError));
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: FIN FUNCION receivedPwayNote ");
		return alReturn;
	}

	
	/**
	 * Puts the P-Way measurement in the message queue configured for it.
	 * 
	 * @param pData		measurement to send
	 * @return ArrayList with the integer error code: 0 if ok, else code < 0.
	 */
	public static ArrayList receivedPwayMeasurement(CenTibPwayMeasurementData pData)
	{
		Log logInstance=null;
		String szNombreColaMensaje=null;
		ArrayList alReturn=new ArrayList();
		Serializable sData = null;
		int iError=0;
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion receivedPwayMeasurement ");
			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedPwayMeasurement","NombreColaMensaje");
			
			if (szNombreColaMensaje==null)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayMeasurement: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"+"ocen.interfaces.tibco.subscribe"+".receivedPwayMeasurement"+"| : En la entrada |"+"NombreColaMensaje"+"|");
				iError=-1000;
			}
			else
				iError = CenTibPubHelper.sendMessage(sData,szNombreColaMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayMeasurement: El resultado del envío es "+(new Integer(iError)).toString());	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPwayMeasurement: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		alReturn.add(new Integer(iError));
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: FIN FUNCION CenTibPwayMeasurementData ");
		return alReturn;
	}
	
	/**
	 * Puts the P-Way measurement notice in the message queue configured for it.
	 * 
	 * @param pData		notice to send
	 * @return ArrayList with the integer error code: 0 if ok, else code < 0.
	 */
	public static ArrayList sendNoticePwayMeasurement(CenTibPwayMeasurementNEData pData)
	{
		Log logInstance=null;
		String szNombreColaMensaje=null;
		ArrayList alReturn=new ArrayList();
		Serializable sData = null;
		int iError=0;
		
		try
		{
			logInstance = Log.getInstance();
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion sendNoticePwayMeasurement ");
			sData = pData;
			
			// The key lives under "ocen.interfaces.tibco.publish", the same prefix sendMessage
			// uses for its factory, provider and contexto entries.
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish.sendNoticePwayMeasurement","NombreColaMensaje");
			
			if (szNombreColaMensaje==null)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendNoticePwayMeasurement: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"+"ocen.interfaces.tibco.publish"+".sendNoticePwayMeasurement"+"| : En la entrada |"+"NombreColaMensaje"+"|");
				iError=-1000;
			}
			else
				iError = CenTibPubHelper.sendMessage(sData,szNombreColaMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendNoticePwayMeasurement: El resultado del envío es "+(new Integer(iError)).toString());	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendNoticePwayMeasurement: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		alReturn.add(new Integer(iError));
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: FIN FUNCION sendNoticePwayMeasurement ");
		return alReturn;
	}
	
	
	/**
	 * Puts the automatic PI measurement in the message queue configured for it.
	 * 
	 * @param pData		measurement to send
	 * @return ArrayList with the integer error code: 0 if ok, else code < 0.
	 */
	public static ArrayList receivedPIMeasurementAuto(CenTibPIMeasurementAutoData pData)
	{
		Log logInstance=null;
		String szNombreColaMensaje=null;
		ArrayList alReturn=new ArrayList();
		Serializable sData = null;
		int iError=0;
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion receivedPIMeasurementAuto ");
			sData = pData;
			
			szNombreColaMensaje = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.subscribe.receivedPIMeasurementAuto","NombreColaMensaje");
			
			if (szNombreColaMensaje==null)
			{
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPIMeasurementAuto: No se ha encontrado el nombre de la cola del mensaje en la clave del properties |"+"ocen.interfaces.tibco.subscribe"+".receivedPIMeasurementAuto"+"| : En la entrada |"+"NombreColaMensaje"+"|");
				iError=-1000;
			}
			else
				iError = CenTibPubHelper.sendMessage(sData,szNombreColaMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPIMeasurementAuto: El resultado del envío es "+(new Integer(iError)).toString());	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: receivedPIMeasurementAuto: Capturando la excepcion "+e.toString());
			e.printStackTrace();
			iError = -500;
		}
		alReturn.add(new Integer(iError));
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: FIN FUNCION receivedPIMeasurementAuto ");
		return alReturn;
	}
	
	/**
	 * Default entry point: asks for online mode, which line 293 may still turn into batch.
	 */
	private static int sendMessage(Serializable pData, String pNombreCola)
	{
		return CenTibPubHelper.sendMessage(pData, pNombreCola, false);
	}
	
	/**
	 * Sends pData as one ObjectMessage to the JNDI queue pNombreCola and returns 0 on success, or
	 * -1 to -5 by exception type. pBatch picks where the JNDI settings come from: the properties
	 * file if true, the JVM system properties and the default InitialContext if false.
	 */
	private static int sendMessage(Serializable pData, String pNombreCola, boolean pBatch)
	{
		Log logInstance=null;
		QueueSession qSession = null;
		String szProfileFactory=null, szProfileProvider=null, szProfileContexto=null, szTemp = null;
		String szProfileFactoryLast = null, szProfileProviderLast=null;
		Properties pContextProperties=null;
		Context cContextoInicial=null;
		QueueConnectionFactory qcFactory = null;
		Queue qColaMensajes=null;
		QueueConnection qcConexion=null;
		QueueSender qsEnviaACola=null;
		ObjectMessage omMensaje=null;
		
		
		
		
		try
		{
			logInstance = Log.getInstance();
			
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Inicio funcion sendMessage en modo "+(pBatch?"Batch":"Online"));
		
			// Check if the system properties are present
			szTemp = System.getProperty("OcenInterfTibcoPublishFactory","-1");
			if (!szTemp.equals("-1")) szProfileFactory = szTemp;
			
			szTemp = System.getProperty("OcenInterfTibcoPublishProvider","-1");
			if (!szTemp.equals("-1")) szProfileProvider = szTemp;
			
			szTemp = System.getProperty("OcenInterfTibcoPublishContexto","-1");
			if (!szTemp.equals("-1")) szProfileContexto = szTemp;
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]:"+" sendMessage con configuracion  "+"[-DOcenInterfTibcoPublishFactory= "+(szProfileFactory==null?"Vacio]":szProfileFactory + "]")+"[-DOcenInterfTibcoPublishProvider= "+(szProfileProvider==null?"Vacio]":szProfileProvider + "]")+"[-DOcenInterfTibcoPublishContexto= "+(szProfileContexto==null?"Vacio]":szProfileContexto + "]"));
			
			
			// Online mode needs at least one of the three -D system properties. With none of them
			// set, the call is switched to batch even when the caller asked for online.
			if (szProfileFactory==null && szProfileProvider==null && szProfileContexto==null)
				pBatch=true;
			if (pBatch)
			{
				logInstance.trace("Estoy dentro de pBatch");
				// Check the properties file
				szProfileFactory = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish","factory");
				szProfileProvider = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish","provider");
				szProfileContexto = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish","contexto");
				
				logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]:"+" sendMessage con configuracion Batch "+"["+"ocen.interfaces.tibco.publish"+"."+"factory"+"= "+(szProfileFactory==null?"Vacio (weblogic.jndi.WLInitialContextFactory)]":szProfileFactory + "]")+"["+"ocen.interfaces.tibco.publish"+"."+"provider"+"= "+(szProfileProvider==null?"Vacio (t3://jms-broker.example:7001)]":szProfileProvider + "]")+"["+"ocen.interfaces.tibco.publish"+"."+"contexto"+"= "+(szProfileContexto==null?"Vacio (QueueConnectionFactory)]":szProfileContexto + "]"));
			
				// Batch builds a fresh environment. Any factory or provider missing from the
				// properties file is filled with the same hard-coded defaults used further down.
				pContextProperties = new Properties();
				
				if (szProfileFactory!=null)
					pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,szProfileFactory);
				else
					pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,"weblogic.jndi.WLInitialContextFactory");
				
				if (szProfileProvider!=null)
					pContextProperties.put(Context.PROVIDER_URL,szProfileProvider);
				else
					pContextProperties.put(Context.PROVIDER_URL,"t3://jms-broker.example:7001");
				
				// Context Creation
				
				cContextoInicial = new InitialContext(pContextProperties);
			}
			else
			{
				// Online starts from the default environment and overrides single entries.
				// addToEnvironment returns the value it replaced, and the *Last variables keep
				// that value so it can be written back after the send.
				cContextoInicial = new InitialContext();
				logInstance.trace("El valor de cContextoInicial es "+cContextoInicial);
				// Reassign the context factory if one was given, otherwise keep or default it
				if (szProfileFactory!=null)
					szProfileFactoryLast = (String) cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,szProfileFactory);
				else
				{
					try
					{
						// If this lookup fails, the hard-coded default factory is added.
						// szProfileFactory is then no longer null, so the later fallback context
						// uses this default as well.
						szProfileFactoryLast = (String) cContextoInicial.lookup(Context.INITIAL_CONTEXT_FACTORY);
					}
					catch(NamingException e)
					{
						szProfileFactory = "weblogic.jndi.WLInitialContextFactory";
						logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: No se encuentra la variable ("+Context.INITIAL_CONTEXT_FACTORY+"). Se añade con el valor ["+szProfileFactory+"]");
						szProfileFactoryLast = (String) cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,szProfileFactory);
					}
				}	
				// Reassign the context provider if one was given, otherwise keep or default it
				if (szProfileProvider!=null)
					szProfileProviderLast = (String) cContextoInicial.addToEnvironment(Context.PROVIDER_URL,szProfileProvider);
				else
				{
					try
					{
						szProfileProviderLast = (String) cContextoInicial.lookup(Context.PROVIDER_URL);
					}
					catch(NamingException e)
					{
						szProfileProvider = "t3://jms-broker.example:7001";
						logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: No se encuentra la variable ("+Context.PROVIDER_URL+"). Se añade con el valor ["+szProfileProvider+"]");
						szProfileProviderLast = (String) cContextoInicial.addToEnvironment(Context.PROVIDER_URL,szProfileProvider);
					}
				
				}
				logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]:"+" sendMessage con configuracion Online "+"["+"ocen.interfaces.tibco.publish"+"."+"factory"+"= "+(szProfileFactory==null?szProfileFactoryLast+"]":szProfileFactory + "]")+"["+"ocen.interfaces.tibco.publish"+"."+"provider"+"= "+(szProfileProvider==null?szProfileProviderLast+"]":szProfileProvider + "]")+"["+"ocen.interfaces.tibco.publish"+"."+"contexto"+"= "+(szProfileContexto==null?"Vacio(QueueConnectionFactory)]":szProfileContexto + "]"));
			}
			
			// The context is rebuilt from a copy of the adjusted environment so that the factory
			// and provider changes apply to the lookups that follow.
			Hashtable _env = cContextoInicial.getEnvironment();
			
			
			// Recreamos el context con las variables de entorno nuevas
			cContextoInicial = new InitialContext(_env);
			
			
			// Connection Factory 
			if (szProfileContexto!=null)
				qcFactory = (QueueConnectionFactory) cContextoInicial.lookup(szProfileContexto);
			else
			{
				pContextProperties = new Properties();
				if (szProfileFactory!=null)
					pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,szProfileFactory);
				else
					pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,"weblogic.jndi.WLInitialContextFactory");
				
				if (szProfileProvider!=null)
					pContextProperties.put(Context.PROVIDER_URL,szProfileProvider);
				else
					pContextProperties.put(Context.PROVIDER_URL,"t3://jms-broker.example:7001");
				
				cContextoInicial = new InitialContext(pContextProperties);
				qcFactory = (QueueConnectionFactory) cContextoInicial.lookup("OCEN.INTERFASES.TIBCO.JMS.CONNECTION_FACTORY.QueueConnectionFactory");
			}
			
			// Queue
			qColaMensajes = (Queue) cContextoInicial.lookup(pNombreCola);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Especificada la Cola de Mensajes [" + pNombreCola + "]");
			
			// Connection and session
			qcConexion = qcFactory.createQueueConnection();
			QueueSession session = qSession;
			qSession = qcConexion.createQueueSession(false,QueueSession.AUTO_ACKNOWLEDGE);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Creada la conexion y la sesion");
			
			// Producer
			qsEnviaACola = qSession.createSender(qColaMensajes);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Capturada la cola de mensajes");
			
			// Message
			omMensaje=qSession.createObjectMessage();
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Creado el mensaje");
			// pData must be serializable in full. A failure here surfaces as
			// MessageFormatException (-2), or as -5 if it is a runtime exception.
			omMensaje.setObject(pData);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Asignado el mensaje");
			qsEnviaACola.send(omMensaje);
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Mensaje enviado");
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Inicio Conexion");
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Fin Conexion");
			
			
			// Close environment
			if (pBatch)
				cContextoInicial.close();
			else
			{
				// Restore properties
				if (szProfileFactoryLast!=null)
					cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,szProfileFactoryLast);
				if (szProfileProviderLast!=null)
					cContextoInicial.addToEnvironment(Context.PROVIDER_URL,szProfileProviderLast);
			}
			
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Restaurados los valores de los contextos");

			
		}
		catch(UnsupportedOperationException e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Excepcion java.lang.UnsupportedOperationException: "+e.toString());
			e.printStackTrace();
			return -1;	
		}
		catch(MessageFormatException e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Excepcion MessageFormatException: "+e.toString());
			e.printStackTrace();
			return -2;	
		}
		catch(NamingException e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Excepcion NamingException: "+e.toString());
			e.printStackTrace();
			return -3;	
		}
		catch(JMSException e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Excepcion JMSException: "+e.toString());
			e.printStackTrace();
			return -4;	
		}
		catch(Exception e)
		{
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Excepcion : "+e.toString());
			e.printStackTrace();
			return -5;	
		}

		
		
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: sendMessage: Fin");
		return 0;
	}
	
}
