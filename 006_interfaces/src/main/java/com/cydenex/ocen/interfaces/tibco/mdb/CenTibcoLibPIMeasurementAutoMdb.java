package com.cydenex.ocen.interfaces.tibco.mdb;

import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjb;
import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjbHome;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibPIMeasurementAutoData;

import isf.util.log.Log;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Timestamp;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Message-driven bean that forwards CenTibPIMeasurementAutoData messages to the CenTibcoLibEjb.
 */
public class CenTibcoLibPIMeasurementAutoMdb implements javax.ejb.MessageDrivenBean, javax.jms.MessageListener
{
	private javax.ejb.MessageDrivenContext ejbContext;

	/**
	 * setMessageDrivenContext method
	 */
	public void setMessageDrivenContext(javax.ejb.MessageDrivenContext mdc)
	{
		ejbContext = mdc;
	}

	/**
	 * ejbCreate method
	 */
	public void ejbCreate()
	{
		//Nada.
	}

	/**
	 * ejbRemove method
	 */
	public void ejbRemove()
	{
        //Nada.
	}

	/**
	 * onMessage method
	 */
	public void onMessage(javax.jms.Message message)
	{
		//Path del EJB a Invocar
		String jndiEjbName = "ocen.interfases.tibco.ejb.CenTibcoLibEjb";
        //Cabecera del Error de registro de LOG.
		String zsCabError = "Error: CenTibcoLibPIMeasurementAutoMdb";		
        //Nombre descriptivo de la función que esta siendo tratada.
		String zsNombreFuncion = "CenIntPIMeasurementAuto";
		
       //Inicializa objetos necesarios utilizados
		CenTibcoLibEjbHome ejbHome = null;
		CenTibcoLibEjb cEjb = null;
		Context cInitialContext = null;
		Object oLookUpResult;
		ObjectMessage objMsg = null;
		CenTibPIMeasurementAutoData stData = null;
		Serializable iosData = null;

		//Trata el objeto y lo transforma a un objeto de clase CenTibPIMeasurementAutoData
	    try{
	    	
	    	Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": Inicio Funcion CenTibcoPIMeasurementAutoMdb");
			
			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": Se recupera el mensaje en un ObjectMessage ");
	    	objMsg = (ObjectMessage) message;

	    	Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": Se recupera el objeto del mensaje (Clase Data).");
	    	stData = (CenTibPIMeasurementAutoData) objMsg.getObject();
	    	
	    	//Se asigna el objeto recuperado de la Clase Data a un objeto serializable.
			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": Se Asigna la Clase Data a un objeto serializable.");
			iosData = (Serializable) stData;

	    	//Inicializa el Ontexto JNDI
			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": Se inicia el contexto.");
	        cInitialContext = new InitialContext();
		
	        //Busca el nombre del EJB a invocar
			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": Se busca por JNDI el nombre del EJB a invocar.");		
	        oLookUpResult = cInitialContext.lookup(jndiEjbName);
	        
	        //Crea el HOME a partir del nombre su nombre del JNDI
			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": Se crea el HOME");		
	        ejbHome = (CenTibcoLibEjbHome) PortableRemoteObject.narrow(oLookUpResult, CenTibcoLibEjbHome.class);
	        
	        //Crea el EJB con el HOME creado anteriormente
			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": Se crea el EJB");		
	        cEjb = ejbHome.create();
	        
	        //invoca el metodo que necesita utilizar
			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": Se invoca el metodo subscribe del EJB");		
	        cEjb.subscribeExecute(zsNombreFuncion, iosData);
	        
	        //Retorna el EJB auna instancia removida.
			Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": Se destruye el EJB");		
	        cEjb.remove();
	    }
	    
	    //Captura el error JMSException
	    catch (JMSException e) {
			Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": " + zsCabError + ": JMSException --->" + e);		
	    }
	    
	    //Captura el error NamingException
	    catch (NamingException e1) {
			Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": " + zsCabError + ": Error NamingException --->" + e1);
			throw new javax.ejb.EJBException(e1);
	    }    	

	    //Captura el error RemoteException
	    catch (RemoteException e2) {
			Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": " + zsCabError + ": Error RemoteException --->" + e2);		
			throw new javax.ejb.EJBException(e2);
	    }  	  
	    
	    //Captura el error CreateException
	    catch (CreateException e3) {
			Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": " + zsCabError + ": Error CreateException --->" + e3);		
			throw new javax.ejb.EJBException(e3);
	    }  	  

	    //Captura el error RemoveException
	    catch (RemoveException e4) {
			Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": " + zsCabError + ": Error RemoveException --->" + e4);	    	
	    }  	  

	    //Error genérico
	    catch (Exception e) {
			Log.getInstance().error("[" + (new Timestamp(System.currentTimeMillis())).toString() +  "]: " + zsNombreFuncion + ": " + zsCabError + ": Error Exception --->" + e);		
			throw new javax.ejb.EJBException(e);
	    }
	    Log.getInstance().trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " + zsNombreFuncion + ": Fin Funcion CenTibcoLibPIMeasurementAutoMdb");	
	}
}
