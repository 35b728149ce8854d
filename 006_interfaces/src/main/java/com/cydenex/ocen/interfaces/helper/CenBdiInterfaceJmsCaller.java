/*
 * Sends a text message over JMS to a request queue and waits a limited time for the matching reply
 * on a response queue. The reply text is returned in a one-element list. All JMS state is held in
 * static fields shared by every instance: the JNDI context, connection, session, producer,
 * consumer, queue names and message type. callInterfaceJMS and send both lock on the class, so one
 * exchange runs at a time. callInterfaceJMS reads the JNDI settings, stores the queue names and
 * type and calls send. send opens the connection, session, producer and consumer, sends and
 * receives, then closes them again. The JNDI context is built on first use and kept.
 */
package com.cydenex.ocen.interfaces.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

public class CenBdiInterfaceJmsCaller
{
	/**
	 * Written by callInterfaceJMS and initProperties under the class lock and read by send and the
	 * create methods.
	 */
	private static String initialContextFactory, providerUrl, connectionFactory, destinationSend, jmsType, destinationReceive;
    /**
     * Once built it is never reset, so later changes to the factory or provider URL properties do
     * not affect the context.
     */
    private static Context	ctx = null;
    private static Connection connection;
    private static Session session;
    private static MessageProducer mpProducer;
    private static MessageConsumer mcConsumer;
	
    public ArrayList callInterfaceJMS(String colaEnvio, String colaRecepcion, String sType, String trama)
	{
		// Holds the reply text, one of send's fallback strings, or null when send ended in an
		// exception.
		ArrayList lReturn = new ArrayList(1);
		String sReturn = "";
		// The lock covers both setting the shared queue names and sending, so another caller
		// cannot swap the queues in between; send takes the same lock again, which Java allows.
		synchronized (CenBdiInterfaceJmsCaller.class)
		{
		// Re-reads the three JNDI settings on every call, but only connectionFactory takes effect
		// each time, because the context keeps the first factory and URL.
		initProperties();
		destinationSend = colaEnvio;
		destinationReceive = colaRecepcion;
		jmsType = sType;
		logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de callInterfaceJMS");
		logInstance.trace("Cabecera adaptador: --"+sType+"--");
		logInstance.trace("Cola de envío: --"+colaEnvio+"--");
    	logInstance.trace("cola de recepción: --"+colaRecepcion+"--");
		logInstance.trace("Trama: --"+trama+"--");
		sReturn = send(trama);
		}
		lReturn.add(sReturn);
		logInstance.trace("RESPUESTA DEL LISTENER: --"+sReturn+"--");
		return lReturn;
	}	
    
    private void initContext() throws NamingException
	{
		Hashtable hEnvironment = new Hashtable();
		hEnvironment.put(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
		hEnvironment.put(Context.PROVIDER_URL, providerUrl);
		// Makes the context throw on a referral instead of following it.
		hEnvironment.put(Context.REFERRAL, "throw"); 
		ctx = new InitialDirContext(hEnvironment);
	    logInstance.trace("Inicializado contexto: --"+ctx+"--");
    }
    
    private void createConnection(String sConnFactory)
    	throws NamingException, JMSException
    {
    	logInstance.trace("Init createConnection: --"+sConnFactory+"--");
    	if (ctx==null)
    	{
    		initContext();    		
    	}
    	ConnectionFactory factory = (ConnectionFactory) ctx.lookup(sConnFactory); 
    	logInstance.trace( "factory: --" + factory + "--" ); 
        // A failure to create the connection is only logged; connection then keeps its last value,
        // which send's finally leaves null, so the later createSession call fails and lands in
        // send's generic catch.
        try
    	{
            connection = factory.createConnection(); 
	        logInstance.trace("Creada conexión: --"+ connection+"--");
    	}
        catch (JMSException jmse)
        {
        	logInstance.error(jmse.toString());
        }
    }
    
    /**
     * Needs session already set by send; a JMSException here is logged and leaves mpProducer as it
     * was. The returned destination is not used by send.
     */
    private Destination createProducer(String sDestination, int iDeliveryMode)
    	throws NamingException, JMSException
    {
        Destination dest = null;
        try
        {        
            if (ctx==null)
            {
            	initContext();
            }
            dest = (Destination) ctx.lookup(sDestination); 	        	
            mpProducer = session.createProducer(dest);
            mpProducer.setDeliveryMode(iDeliveryMode);
            logInstance.trace("Producer creado: --"+dest+"--");        	
        }
        catch (JMSException jmse)
        {
        	logInstance.error(jmse.toString());
        }
        return dest;
    }
    
    private Destination createConsumer(String sDestination, String sFilter)
    	throws NamingException, JMSException
    {
        if (ctx==null)
        {
        	initContext();        	
        }
        Destination dest = (Destination) ctx.lookup(sDestination);
        // Without a filter every message on the queue can be received; with one, only messages
        // matching the JMS selector are.
        if (sFilter==null)
        {
            mcConsumer = session.createConsumer(dest); 
        }
        else
        {
	        mcConsumer = session.createConsumer(dest, sFilter); 
        }
        logInstance.trace("Consumer creado: --"+dest+"--");
        return dest;
    }
    
    /**
     * Closing the session also closes any consumer created on it, which covers the filtered
     * consumer left in mcConsumer.
     */
    private void closeAll() throws JMSException
    {
        mpProducer.close();
        session.close();
        session = null;
        connection.close();
        connection = null;
        logInstance.trace("Cerrada conexión, sesión...");
    }
    
    private static void initProperties()
    {
    	logInstance.trace("initProperties()");
    	initialContextFactory = Properties_helper.getPropertyFromNode(CTE_BDI_INTERFACE_JMS,CTE_INITIAL_CONTEXT_FACTORY);
    	providerUrl = Properties_helper.getPropertyFromNode(CTE_BDI_INTERFACE_JMS,CTE_PROVIDER_URL);
    	connectionFactory = Properties_helper.getPropertyFromNode(CTE_BDI_INTERFACE_JMS,CTE_CONNECTION_FACTORY);
    }
    
    public String send( String sMsgRequest)
    {
        String sMsgResponse = null; 
        boolean transacted = false;
        // Se utiliza un Session normal (no transaccional) 
        int ackMode = Session.AUTO_ACKNOWLEDGE ;
        synchronized (CenBdiInterfaceJmsCaller.class)
        {
        try
        {
        	createConnection(connectionFactory);
        	logInstance.trace("creacion de sesion");
            session = connection.createSession(transacted, ackMode);
            logInstance.trace("sesion creada");
            
            // Non-persistent delivery: the request may be lost if the broker restarts before
            // delivery.
            createProducer(destinationSend, DeliveryMode.NON_PERSISTENT);
            // This unfiltered consumer mainly supplies the reply destination for JMSReplyTo. It is
            // closed at once; the filtered consumer below replaces it in mcConsumer.
            Destination destReceive = createConsumer(destinationReceive, null);
            mcConsumer.close();
            // Messages are delivered to consumers only after the connection is started.
            connection.start();
            
            TextMessage tmRequest = session.createTextMessage(sMsgRequest);
            tmRequest.setJMSType(jmsType);
   	    	logInstance.trace("JMSType: --"+tmRequest.getJMSType()+"--");
        	tmRequest.setJMSReplyTo(destReceive);
        	logInstance.trace("Reply to: --"+tmRequest.getJMSReplyTo()+"--");
        	mpProducer.send(tmRequest);
            logInstance.trace("Enviado mensaje: --"+tmRequest+"--");
        	// The message ID exists only after send, so the filter is built here; for ID "ID:abc"
        	// it becomes "JMSCorrelationID = 'ID:abc'", and the responder must copy the request ID
        	// into the reply's correlation ID.
        	String sFilter = "JMSCorrelationID = '"+tmRequest.getJMSMessageID()+"'";
        	logInstance.trace("Filtro: "+sFilter);
            createConsumer(destinationReceive, sFilter);            
            // The timeout in milliseconds comes from the BDI_TIME_OUT_JMS constant; receive
            // returns null when it expires, and a non-numeric value throws NumberFormatException
            // into the generic catch.
            Message msgResponse = mcConsumer.receive(Integer.parseInt(CenBdiShared.getCteValue(CTE_BDI_TIME_OUT_JMS))); // time-out en ms
		    logInstance.trace("recibido: "+msgResponse);
            if ( msgResponse == null ) 
            {
            	sMsgResponse = "No reply";
            }
            else if ( msgResponse instanceof TextMessage )
            {
                sMsgResponse = ((TextMessage)msgResponse).getText();
    		    logInstance.trace("-- Respuesta: "+msgResponse);
            } 
            else
            { 
            	sMsgResponse = "Reply not text message";
            } 
            // On success the connection is closed here and again in finally; closing an already
            // closed JMS connection does nothing.
            closeAll();            
        }
        catch (JMSException je)
        { 
        	logInstance.error("JMSException: "+je.getMessage());
            // Provider-level causes are often carried as the linked exception, so it is logged as
            // well.
            Exception le = je.getLinkedException(); 
            if ( le != null ) 
            {
            	logInstance.error("Linked exception: "+le);
            } 
        } 
         catch (Exception e)
        {
        	logInstance.error("Exception: "+e.getMessage());
            e.printStackTrace(); 
        }
        finally
        {
            // Clears connection and session so the next send starts from scratch; producer and
            // consumer are rebuilt on each send.
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (JMSException jmse)
                {
                    logInstance.error(jmse.toString());
                }
                connection = null;
                session = null;
            }
        }
        }
	    logInstance.trace("return send() --"+": "+sMsgResponse+"--");
        return sMsgResponse; 
    }
    
    private static Log logInstance = Log.getInstance(); 
    private static final String CTE_BDI_INTERFACE_JMS = "ocen.bdi.interfaces.CenBdiInterfaceJms";
    private static final String CTE_INITIAL_CONTEXT_FACTORY = "InitialContextFactory";
    private static final String CTE_PROVIDER_URL = "ProviderUrl";
    private static final String CTE_CONNECTION_FACTORY = "ConnectionFactory";
    private static final String CTE_BDI_TIME_OUT_JMS = "BDI_TIME_OUT_JMS";
}
