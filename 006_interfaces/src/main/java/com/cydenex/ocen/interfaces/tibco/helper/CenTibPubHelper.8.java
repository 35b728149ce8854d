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
import javax.jms.QueueRequestor;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Sends a serializable object to a JMS queue and waits for the reply. JNDI settings come either
 * from JVM system properties (online) or from the "ocen.interfaces.tibco.publish" node properties
 * (batch), with fixed defaults when a value is absent.
 */
public class CenTibPubHelper
{

  /**
   * Same call as the four-argument overload, with the queue name and result list swapped and
   * pBatch false. The other overload still switches to batch when none of the three system
   * properties is set.
   */
  private static int sendMessageSynchro(Serializable pData,
                                        ArrayList arrObjectResult,
                                        String pNombreCola)
  {
  
    return sendMessageSynchro(pData,
                              pNombreCola,
                              arrObjectResult,
                              false);
                                    }                                    

  /**
   * Enviamos un mensaje a la cola y esperamos la respuesta
   *
   * @param pData               Serializable: Datos a enviar.
   * @param pNombreCola         String: Nombre de la cola
   * @param arrObjectResult     ArrayList: Recibe el objeto de la respuesta
   * @param pBatch              boolean: true, lanzado desde proceso Batch, false: en caso contrario
   *
   * @return                    integer: 0 si todo va bien, valor negativo en caso de error
   */
  private static int sendMessageSynchro(Serializable pData,
                                        String pNombreCola,
                                        ArrayList arrObjectResult,
                                        boolean pBatch)
  {
    Log logInstance = null;
    QueueSession qSession = null;
    String szProfileFactory = null;
    String szProfileProvider = null;
    String szProfileContexto = null;
    String szTemp = null;
    String szProfileFactoryLast = null;
    String szProfileProviderLast = null;
    Properties pContextProperties = null;
    Context cContextoInicial = null;
    QueueConnectionFactory qcFactory = null;
    Queue qColaMensajes = null;
    QueueConnection qcConexion = null;
    QueueRequestor qsEnviaACola = null;
    ObjectMessage omMensaje = null;
    ObjectMessage omMessageResult = null;
    Serializable obResult = null;

    try
    {
        logInstance = Log.getInstance();

       logInstance.trace(
        "[" +
        new Timestamp(System.currentTimeMillis()) .
        toString() +
        "]" +
        ": Inicio funcion sendMessage en modo " + (pBatch ? "Batch" : "Online"));
        
        szTemp = System.getProperty("OcenInterfTibcoPublishFactory",
                                                      "-1");

        // "-1" marks an unset property. A property whose value is literally "-1" is treated as
        // unset.
        if (!szTemp.equals("-1"))
        {
            szProfileFactory = szTemp;
        } 
        
        szTemp = System.getProperty("OcenInterfTibcoPublishProvider",
                                                      "-1");
                                        
        if (!szTemp.equals("-1"))
        {
            szProfileProvider = szTemp; 
        } 

        szTemp = System.getProperty("OcenInterfTibcoPublishContexto",
                                                        "-1");

        if (!szTemp.equals("-1"))
        {
            szProfileContexto = szTemp; 
        } 
        
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis()) .
            toString() +
            "]" +
            ":" +
            " sendMessage con configuracion " +
            " [-DOcenInterfTibcoPublishFactory= " +
            (szProfileFactory == null ? "Vacio]" : szProfileFactory + "]") +
            "[-DOcenInterfTibcoPublishProvider= " +
            (szProfileProvider == null ? "Vacio]" : szProfileProvider + "]") + 
            "[-DOcenInterfTibcoPublishContexto= " +
            (szProfileContexto == null ? "Vacio]" : szProfileContexto + "]")                                                                
            );

        //Si no se ha llamado como Batch y no se encuentra el PROFILE, se llama como Batch al subsistema
        if ((szProfileFactory == null) &&
            (szProfileProvider == null) &&
            (szProfileContexto == null)) 
        {
            // Setting any one of the three system properties keeps the call online. Setting none
            // forces batch mode, whatever the caller passed.
            pBatch = true;  
        }
                
        if (pBatch)
        {
            // Any of these may be null. A null factory or provider falls back to the defaults
            // below, and a null contexto selects the fixed connection-factory name at the lookup
            // stage.
            szProfileFactory = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish",
                                                "factory");
            
            szProfileProvider = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish",
                                                       "provider");

            szProfileContexto = Properties_helper.getPropertyFromNode("ocen.interfaces.tibco.publish",
                                                       "contexto");
            // When a node property is missing, the log shows the default that will be applied in
            // its place.
            logInstance.trace(
                        "[" +
                        new Timestamp(System.currentTimeMillis())          .
                        toString()     +
                            "]" +
                        ":" + 
                        " sendMessage con configuracion Batch " +
                        "[" + "ocen.interfaces.tibco.publish" + "." + "factory" + "= " + 
                            (szProfileFactory == null ? "Vacio (weblogic.jndi.WLInitialContextFactory)]" : szProfileFactory + "]") + 
                        "[" + "ocen.interfaces.tibco.publish" + "." + "provider" + "= " + 
                            (szProfileProvider == null ? "Vacio (t3://queuehost.example:7001)]" : szProfileProvider + "]") +                            
                        "[" + "ocen.interfaces.tibco.publish" + "." + "contexto" + "= " + 
                            (szProfileContexto == null ? "Vacio (QueueConnectionFactory)]" : szProfileContexto + "]")                                                                
                    );
            
            //Solo cogemos TIBCO de las propiedades del nodo
            pContextProperties = new Properties();
            
            // The contexto value is not part of the JNDI environment. It is only the JNDI name of
            // the QueueConnectionFactory.
            if (szProfileFactory != null) 
            {
                pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,                     
                                    szProfileFactory);
    
            }
            else 
            {
                pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,                     
                                    "weblogic.jndi.WLInitialContextFactory");            
            }

            if (szProfileProvider != null) 
            {
                pContextProperties.put(Context.PROVIDER_URL,                     
                                    szProfileProvider);
            }
            else 
            {
                pContextProperties.put(Context.PROVIDER_URL,                     
                                    "t3://queuehost.example:7001");            
            }
            // In batch mode the context comes only from these explicit properties, never from
            // system properties.
            cContextoInicial = new InitialContext(pContextProperties);        
            
                        
        }
        else 
        {
            //Solo cogemos desde las propiedades del sistema    
            //Obtener el contexto inicial para buscar la cola destino en el JNDI  
            cContextoInicial = new InitialContext();   
                                    
            if (szProfileFactory != null) 
            {
                // addToEnvironment returns the previous value. It is kept in szProfileFactoryLast
                // so the online path can put it back after sending.
                szProfileFactoryLast = (String)
                    cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,                                         
                                                    szProfileFactory);
    
            }
            else
            {
                try 
                {
                    // Online with no factory property, the environment key name itself is looked
                    // up as a JNDI name. Only a NamingException leads to the default factory being
                    // added. Setting szProfileFactory here makes the later fallback branch and the
                    // log use that default.
                    szProfileFactoryLast = (String)
                        cContextoInicial.lookup(Context.INITIAL_CONTEXT_FACTORY);
                }
                catch (NamingException en) 
                {
                    szProfileFactory = "weblogic.jndi.WLInitialContextFactory";
                    logInstance.trace(
                        "[" +
                        new Timestamp(System.currentTimeMillis())          .
                        toString()     +
                        "]: sendMessageSynchro: No se encuentra la variable (" + 
                        "java.naming.factory.initial" + 
                        "). Se añade con el valor [" + szProfileFactory + 
                        "]"
                        );
                    szProfileFactoryLast = (String)
                        cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,                                         
                                                    szProfileFactory);                              
                }                                                        
            }

            if (szProfileProvider != null) 
            {
                szProfileProviderLast = (String)
                    cContextoInicial.addToEnvironment(Context.PROVIDER_URL,                                         
                                                    szProfileProvider);    
            }
            else
            {
                try 
                {                    
                    // Same fallback as for the factory: a NamingException adds the default
                    // provider URL and records it in szProfileProvider.
                    szProfileProviderLast = (String)
                        cContextoInicial.lookup(Context.PROVIDER_URL);                                                    
                }
                catch (NamingException en) 
                {                    
                    szProfileProvider = "t3://queuehost.example:7001";
                    logInstance.trace(
                        "[" +
                        new Timestamp(System.currentTimeMillis())          .
                        toString()     +
                        "]: sendMessageSynchro: No se encuentra la variable (" + 
                        "java.naming.provider.url" + 
                        "). Se añade con el valor [" + szProfileProvider + 
                        "]"
                        );
                    szProfileProviderLast = (String)
                        cContextoInicial.addToEnvironment(Context.PROVIDER_URL,                                         
                                                    szProfileProvider);                
                }                                                                                                                
            }
                        

            // When no system property was given, the log shows the previous environment value for
            // the factory and provider.
            logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())          .
            toString()     +
            "]" +
                ":" +
                " sendMessage con configuracion Online " +
                "[" + "ocen.interfaces.tibco.publish" + "." + "factory" + "= " + 
                    (szProfileFactory == null ? szProfileFactoryLast + "]" : szProfileFactory + "]") + 
                "[" + "ocen.interfaces.tibco.publish" + "." + "provider" + "= " + 
                    (szProfileProvider == null ? szProfileProviderLast + "]" : szProfileProvider + "]") + 
                "[" + "ocen.interfaces.tibco.publish" + "." + "contexto" + "= " + 
                    (szProfileContexto == null ? "Vacio(QueueConnectionFactory)]" : szProfileContexto + "]")                                                                
                );

        }
        
        //Creamos un nuevo contexto con el entorno recuperado
        Hashtable environment = cContextoInicial.getEnvironment(); 
        // Lookups use this rebuilt context. It is built from the current environment, so the
        // factory and provider added above apply to it.
        cContextoInicial = new InitialContext(environment);
                                                                
        if (szProfileContexto != null)
        {
            qcFactory =
                (QueueConnectionFactory) cContextoInicial.lookup(szProfileContexto);
          
        } else 
        {
            // With no connection-factory name, a further context is built from the factory and
            // provider (or their defaults). The fixed factory name is looked up there, and the
            // queue lookup below also uses this context.
            pContextProperties = new Properties();
            
            if (szProfileFactory != null) 
            {
                pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,                     
                                    szProfileFactory);
    
            }
            else 
            {
                pContextProperties.put(Context.INITIAL_CONTEXT_FACTORY,                     
                                    "weblogic.jndi.WLInitialContextFactory");            
            }

            if (szProfileProvider != null) 
            {
                pContextProperties.put(Context.PROVIDER_URL,                     
                                    szProfileProvider);
            }
            else 
            {
                pContextProperties.put(Context.PROVIDER_URL,                     
                                    "t3://queuehost.example:7001");            
            }            

            cContextoInicial = new InitialContext(pContextProperties);                    
            qcFactory =
                (QueueConnectionFactory) cContextoInicial.lookup("OCEN.INTERFASES.TIBCO.JMS.CONNECTION_FACTORY.QueueConnectionFactory");
                
        }
        
        // obtener cola destino 
        qColaMensajes = (Queue)cContextoInicial.lookup(pNombreCola);     
        
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())                    .
            toString()     +
                "]: sendMessageSynchro: Especificada la Cola de Mensajes [" + pNombreCola + 
                "]"
            );

        // crear conexion y sesion 
        qcConexion = qcFactory.createQueueConnection();
        qSession = qSession; 
        // A QueueRequestor needs a non-transacted session with AUTO_ACKNOWLEDGE or
        // DUPS_OK_ACKNOWLEDGE, which is why false and AUTO_ACKNOWLEDGE are used.
        qSession =
                qcConexion.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);

        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Creada la conexion y la sesion"
            );

        // enviar mensaje a cola 

        qsEnviaACola = new QueueRequestor(qSession, qColaMensajes);

        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())                         .
            toString()     +
            "]: sendMessageSynchro: Capturada la cola de mensajes" 
            );
            
        //creamos el mensaje 
        omMensaje = qSession.createObjectMessage();
        
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Creado el mensaje" 
            );
        
        //Insertamos los datos a enviar al mensaje
        omMensaje.setObject(pData);
        
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Asignado el mensaje" 
            );
        
        //Inicio de la Conexion
        qcConexion.start();
        
        // request() blocks until a reply arrives and has no timeout. It only works because
        // qcConexion.start() runs first; on a stopped connection the reply is never delivered. A
        // reply that is not an ObjectMessage causes a ClassCastException, which the generic
        // handler turns into -5.
        omMessageResult = (ObjectMessage)qsEnviaACola.request(omMensaje);
        
        // The reply object may be null and is still appended. arrObjectResult must be non-null, or
        // the NullPointerException ends as -5. The result is added to whatever the list already
        // holds.
        obResult = omMessageResult.getObject();
        
        //Insertamos el resultado en el ArrayList.
        arrObjectResult.add(obResult);

        // Closing the connection also closes its session and the requestor. This happens only when
        // the reply has been received.
        qcConexion.close();
        
        
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Mensaje enviado" 
             );        

        logInstance.trace(
        "[" +
        new Timestamp(System.currentTimeMillis())               .
        toString()     +
        "]: sendMessageSynchro: Inicio Conexion" 
         );        

        logInstance.trace(
        "[" +
        new Timestamp(System.currentTimeMillis())               .
        toString()     +
        "]: sendMessageSynchro: Fin Conexion" 
         );        

        // Batch contexts are closed here. Online contexts instead get back the factory and
        // provider values that existed before this call; values that were absent (null) are not
        // put back.
        if (pBatch)
        {
            //Solo en el caso que sea batch se cierra el contexto
            cContextoInicial.close();            
        }           
        else
        {
            //Solo en caso que no sea batch es necesario restaurar los valores del contexto
            if (szProfileFactoryLast != null) 
            {
                cContextoInicial.addToEnvironment(Context.INITIAL_CONTEXT_FACTORY,                     
                                                  szProfileFactoryLast);                        
            }
            
            if (szProfileProviderLast != null) 
            {
                cContextoInicial.addToEnvironment(Context.PROVIDER_URL,                     
                                                    szProfileProviderLast);

            }                                                            
        }
        
        logInstance.trace(
        "[" +
        new Timestamp(System.currentTimeMillis())               .
        toString()     +
        "]: sendMessageSynchro: Restaurados los valores de los contextos" 
         );        
         
    }

    catch (UnsupportedOperationException e)
    {
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Excepcion java.lang.UnsupportedOperationException: " +
            e.toString() 
            );        
        
        e.printStackTrace();
        // Return codes: -1 unsupported operation, -2 message format, -3 JNDI naming, -4 other JMS
        // error, -5 anything else. On every error path the result list is left unchanged.
        return -1;
    }

    catch (MessageFormatException e)
    {
    
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Excepcion MessageFormatException: " +
            e.toString() 
            );        
    
        e.printStackTrace();
        return -2;
    }

    catch (NamingException e)
    {
    
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Excepcion NamingException: " +
            e.toString() 
            );        
    
        e.printStackTrace();
        return -3;
    }

    catch (JMSException e)
    {
    
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Excepcion JMSException: " +
            e.toString() 
            );        
    
        e.printStackTrace();
        return -4;
    }

    catch (Exception e)
    {
    
        logInstance.trace(
            "[" +
            new Timestamp(System.currentTimeMillis())               .
            toString()     +
            "]: sendMessageSynchro: Excepcion : " +
            e.toString() 
            );        
    
        e.printStackTrace();
        return -5;
    }
    
    logInstance.trace(
        "[" +
        new Timestamp(System.currentTimeMillis())               .
        toString()     +
        "]: sendMessageSynchro: Fin" 
        );        

    // 0 means the reply object was appended to arrObjectResult.
    return 0;
  }
}
