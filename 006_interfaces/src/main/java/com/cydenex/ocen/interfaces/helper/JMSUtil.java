/*
 * Wraps JMS access for the OCEN interfaces. Each instance looks up a connection factory and its
 * destinations through one JNDI context shared by all instances. It then opens its own connection
 * and a non-transacted, auto-acknowledge session, and keeps one producer and one consumer for
 * sending text messages and for receiving them either synchronously or through a listener.
 * Instances set up with init(true) become their connection's exception listener and join a static
 * list. On a connection failure, onException waits a random time, closes that instance's objects,
 * closes every registered instance, and rebuilds one listener consumer per configured queue,
 * retrying until this succeeds. init must run before any producer, consumer or message is created,
 * because those all use the session.
 */
package com.cydenex.ocen.interfaces.helper;

import com.cydenex.ocen.interfaces.JMSInterfaceListener;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;

import isf.util.log.Log;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;


/**
 * Reconnection helper and JMS wrapper. The JNDI context is shared; each instance holds its own
 * connection, session, producer and consumer.
 */
public class JMSUtil implements ExceptionListener {
    /**
     * Shared count of failures handled by onException, raised on every call and reset only by
     * reiniciarReintentos; once it reaches reintentosMax, no further reconnection is attempted.
     */
    public static int reintentos = 0;
    public static final int reintentosMax = 50;
    /**
     * Allows only one reconnection to run at a time across all instances; a failure reported while
     * one is running is dropped rather than queued.
     */
    private static volatile boolean reconectando = false;

    /**
     * Resets the counter for every instance, since the counter is static.
     */
    public void reiniciarReintentos() {
        reintentos = 0;
    }

    /**
     * Called by the JMS provider when the connection fails; it claims the shared reconnection flag
     * and returns at once if another reconnection already holds it.
     */
    public void onException(JMSException exception) {
        log.trace("####EXCEPCION EN EL LISTENER - OCEN");
        // Check and set happen under the class lock, so two failures arriving together cannot both
        // start a reconnection.
        synchronized (JMSUtil.class) {
            if (reconectando) {
                return;
            }
            reconectando = true;
        }
        boolean hayExcepcion = false;
        reintentos++;
        log.trace("Levantando la conexion..." + reintentos);
        // The counter is raised before this test, so failures 1 to 49 reconnect; the 50th and any
        // later ones skip straight to clearing the flag.
        if (reintentos < reintentosMax) {
            try {
                Random rnd = new Random();
                // nextInt(9) gives 0 to 8; times 10000 this is a wait of 0 to 80000 ms in 10 s
                // steps (for example, 3 gives 30000 ms).
                int millis = rnd.nextInt(9);
                millis = millis * 10000;
                log.trace("El numero random que va a dormir" + millis);

                Thread.sleep(millis);
                // Closes consumer, then session, then connection, so that each object is closed
                // before the object it belongs to.
                if (mcConsumer != null) {
                    mcConsumer.close();
                }

                if (session != null) {
                    session.close();
                    session = null;
                }

                if (connection != null) {
                    connection.close();
                    connection = null;
                }

            } catch (JMSException e) {
                // Marks the close as failed so that the finally block waits again and retries the
                // close.
                hayExcepcion = true;
                log.trace("JMS Exception");
                e.printStackTrace();
                Exception le = e.getLinkedException();
                if (le != null)
                    log.error("onException - Linked exception: "
                            + le.getMessage());
            } catch (InterruptedException e) {
                // An interrupted wait skips the closes, leaves hayExcepcion false and goes
                // straight to rebuilding the listeners.
                e.printStackTrace();
            } finally {
                // The second close attempt happens only when the first one threw a JMSException.
                if (hayExcepcion) {
                    Random rnd = new Random();
                    int millis = rnd.nextInt(9);
                    millis = millis * 10000;
                    log.trace("El numero random que nuevamente va a dormir : "
                            + millis);
                    try {
                        Thread.sleep(millis);
                        if (mcConsumer != null) {
                            mcConsumer.close();
                        }

                        if (session != null) {
                            session.close();
                            session = null;
                        }

                        if (connection != null) {
                            connection.close();
                            connection = null;
                        }
                        // The consumer reference is cleared only on this second-attempt path.
                        mcConsumer = null;
                    } catch (JMSException e) {
                        log.trace("Error al destruir los objetos para la conexion con la cola.");
                        log.trace("JMS Exception : " + e.getMessage());
                        if (e.getLinkedException() != null)
                            log.trace("JMS Exception : "
                                    + e.getLinkedException().getMessage());
                    } catch (InterruptedException e) {
                        log.trace("No se ha podido detener el proceso");
                    }
                }
                // Runs whether or not the closes succeeded, and blocks until the rebuild works;
                // because it closes every registered instance, this one is closed too if it was
                // set up with init(true).
                checkErrorsInitListener();
            }
        }
        // Also reached when the retry limit is exceeded; the flag is cleared without the lock so
        // that later failures can reconnect.
        reconectando = false;
    }

    /**
     * The loop ends only when reInicializarListener returns normally and sets errorInicializacion
     * to true; every JMSOcenException or JMSException waits a random 0 to 80 s and tries again,
     * with no limit on attempts.
     */
    private void checkErrorsInitListener() {
        boolean errorInicializacion = false;
        while (!errorInicializacion) {
            try {
                reInicializarListener();
                errorInicializacion = true;
            } catch (JMSOcenException e) {
                this.sleepThreadInJMSException();
                errorInicializacion = false;
            } catch (JMSException e) {
                this.sleepThreadInJMSException();
                errorInicializacion = false;
            }
        }
    }

    /**
     * Waits the same random 0 to 80000 ms; an interruption is logged and cuts the wait short, and
     * the retry goes ahead.
     */
    private void sleepThreadInJMSException() {
        Random rnd = new Random();
        int millis = rnd.nextInt(9);
        millis = millis * 10000;
        log.trace("Excepcion intentando conectar con Gestor de Colas, durmiendo: "
                + millis + " sec.");
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ie) {
            log.trace("Excepcion al dormir thread");
            ie.printStackTrace();
        }
    }

    /**
     * Closes the listener consumers made so far and builds one JMSUtil with a listener consumer per
     * queue name. JMSOcenException propagates as is; business-rule and other exceptions are logged
     * and rethrown as JMSException, so the caller's retry loop tries again. An empty queue list
     * creates nothing and also returns normally.
     */
    private void reInicializarListener() throws JMSException, JMSOcenException {
        JMSUtil jmsUtil = null;
        try {
            // Closes and unregisters the consumers made by earlier calls first; a rebuild that
            // failed partway therefore gets its half-built consumers closed on the next attempt.
            closeListeners();

            // Each element is cast to String and used as the JNDI name of a queue.
            Vector vQueue = new JMSInterfaceListener().getQueue();
            log.trace("vQueue = " + vQueue);

            String initialContextFactory = JMSUtil.getContextFactory();
            log.trace("getContextFactory() -- " + initialContextFactory + "--");
            String providerURL = JMSUtil.getProviderUrl();
            log.trace("getProviderUrl() -- " + providerURL + "--");
            String connectionFactory = JMSUtil.getConnectionFactory();
            log.trace("getConnectionFactory() -- " + connectionFactory + "--");

            int nQueue = vQueue.size();
            String destinationListener = null;

            // Each queue gets its own SistemaListener and its own JMSUtil; init(true) registers
            // that JMSUtil in listeners, which is the only place the new instances stay reachable,
            // so the next rebuild can close them.
            for (int i = 0; i < nQueue; i++) {
                destinationListener = (String) vQueue.get(i);
                SistemaListener listener = new SistemaListener(
                        initialContextFactory, providerURL, connectionFactory);
                jmsUtil = new JMSUtil(initialContextFactory, providerURL,
                        connectionFactory);
                jmsUtil.init(true);
                jmsUtil.createConsumer(destinationListener, listener);
                log.trace("Consumidor para el listener "
                        + destinationListener + " creado");

            }
        } catch (JMSOcenException jmsie) {
            jmsie.printStackTrace();
            log.error(jmsie.toString());
            throw jmsie;
        } catch (CenBusinessRuleException e) {
            e.printStackTrace();
            log.error(e.toString());
            throw new JMSException(e.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            log.error(ex.toString());
            throw new JMSException(ex.toString());
        }
    }

    public static final int COD_RESP_OK = 0;
    public static final int COD_RESP_ERROR = 1;
    public static final int COD_RESP_NO_REPLY = 2;
    public static final int COD_RESP_NOT_TEXT_MESSAGE = 3;

    /**
     * Stores the configuration only, and no connection exists until init runs; because the JNDI
     * context is static, cfClass and provURL take effect only for the instance that first builds
     * it.
     */
    public JMSUtil(String cfClass, String provURL, String cfName) {
        initialContextFactory = cfClass;
        providerURL = provURL;
        connectionFactory = cfName;
    }

    /**
     * REFERRAL set to "throw" makes JNDI raise a ReferralException instead of following referrals;
     * the result replaces the shared context for all instances.
     */
    private void initContext() throws JMSOcenException {
        Hashtable environment = new Hashtable();
        environment.put(Context.INITIAL_CONTEXT_FACTORY,
                initialContextFactory);
        environment.put(Context.PROVIDER_URL, providerURL);
        environment.put(Context.REFERRAL, "throw");

        try {
            ctx = new InitialDirContext(environment);
        } catch (NamingException ne) {
            log.error(ne.toString());
            ne.printStackTrace();
            throw new JMSOcenException(ne);
        }
    }

    /**
     * Builds the shared context on first use, then looks up the factory by name; the connection is
     * left stopped until init starts it.
     */
    private void createConnection(String sConnFactory) throws JMSOcenException {
        if (ctx == null)
            initContext();
        try {

            ConnectionFactory factory = (ConnectionFactory) ctx
                    .lookup(sConnFactory);
            connection = factory.createConnection();

        } catch (JMSException jmse) {
            log.error("Exception 1");
            jmse.printStackTrace();
            log.error(jmse.toString());
            Exception le = jmse.getLinkedException();
            if (le != null)
                log.error("createConnection - Linked exception: "
                        + le.getMessage());
            jmse.printStackTrace();
            throw new JMSOcenException(jmse);
        } catch (NamingException ne) {
            log.error("Exception 2");
            ne.printStackTrace();
            log.error(ne.toString());
            throw new JMSOcenException(ne);
        }
    }

    /**
     * Resolves the name through the shared JNDI context, then delegates to the Destination
     * overload.
     */
    public void createProducer(String sDestination) throws JMSOcenException {
        Destination dest = getDestination(sDestination);
        this.createProducer(dest);
    }

    /**
     * Needs the session from init; PERSISTENT delivery tells the provider to keep messages across
     * a provider restart.
     */
    public void createProducer(Destination dest) throws JMSOcenException {
        try {
            log.trace("Creating the producer. dest = " + dest.toString());
            mpProducer = session.createProducer(dest);
            mpProducer.setDeliveryMode(javax.jms.DeliveryMode.PERSISTENT);
        } catch (JMSException jmse) {
            log.error(jmse.toString());
            jmse.printStackTrace();
            Exception le = jmse.getLinkedException();
            if (le != null)
                log.error("createProducer - Linked exception: "
                        + le.getMessage());
            jmse.printStackTrace();
            throw new JMSOcenException(jmse);
        }
    }

    /**
     * Replaces any consumer this instance holds.
     */
    public void createConsumer(String sDestination) throws JMSOcenException {
        // The lookup sits outside the try because it reports its own failure as JMSOcenException.
        Destination dest = getDestination(sDestination);
        try {
            log.trace("Creating the consumer");
            mcConsumer = session.createConsumer(dest);
        } catch (JMSException jmse) {
            log.error(jmse.toString());
            jmse.printStackTrace();
            Exception le = jmse.getLinkedException();
            if (le != null)
                log.error("createConsumer - Linked exception: "
                        + le.getMessage());
            jmse.printStackTrace();
            throw new JMSOcenException(jmse);
        }
    }

    public void createConsumer(String sDestination, String sFilter)
            throws JMSOcenException {
        Destination dest = getDestination(sDestination);
        try {
            // A null filter creates a plain consumer; any other value is passed on as a JMS
            // message selector.
            if (sFilter == null) {
                log.trace("Creating the consumer");
                mcConsumer = session.createConsumer(dest);
            } else {
                log.trace("Creating the filtered consumer");
                mcConsumer = session.createConsumer(dest, sFilter);
            }
        } catch (JMSException jmse) {
            log.error(jmse.toString());
            jmse.printStackTrace();
            Exception le = jmse.getLinkedException();
            if (le != null)
                log.error("createConsumer - Linked exception: "
                        + le.getMessage());
            jmse.printStackTrace();
            throw new JMSOcenException(jmse);
        }
    }

    /**
     * Messages go to the listener asynchronously rather than through receive; this instance's
     * connection is started by init, so delivery starts as soon as the listener is set.
     */
    public void createConsumer(String sDestination, MessageListener listener)
            throws JMSOcenException {
        try {
            log.trace("Creating the listener consumer");
            Destination dest = getDestination(sDestination);
            mcConsumer = session.createConsumer(dest);
            mcConsumer.setMessageListener(listener);
        } catch (JMSException jmse) {
            log.error(jmse.toString());
            jmse.printStackTrace();
            Exception le = jmse.getLinkedException();
            if (le != null)
                log.error("createConsumer - Linked exception: "
                        + le.getMessage());
            jmse.printStackTrace();
            throw new JMSOcenException(jmse);
        }
    }

    /**
     * Builds the context on first use; a bound object that is not a Destination fails the cast
     * with a ClassCastException, which is not wrapped.
     */
    public Destination getDestination(String sDestination)
            throws JMSOcenException {
        Destination dest;
        try {
            if (ctx == null)
                initContext();
            dest = (Destination) ctx.lookup(sDestination);
            return dest;
        } catch (NamingException ne) {
            log.error(ne.toString());
            ne.printStackTrace();
            throw new JMSOcenException(ne);
        }
    }

    /**
     * Creates the connection, then a non-transacted, AUTO_ACKNOWLEDGE session; the connection is
     * started last, after any exception listener is in place.
     */
    public void init(boolean booListener) throws JMSOcenException {
        boolean transacted = false;
        try {
            log.trace("Initializing the connection");
            createConnection(this.connectionFactory);
            log.trace("Initializing the session");
            session = connection.createSession(transacted,
                    Session.AUTO_ACKNOWLEDGE);
            // Only listener instances are registered, so that closeListeners and the reconnection
            // in onException can find them.
            if (booListener == true) {
                connection.setExceptionListener(this);
                listeners.add(this);
                log.trace("Conexión levantada con ExceptionListener");
            } else {
                log.trace("Conexión levantada sin ExceptionListener");
            }
            log.trace("Starting the connection");
            connection.start();
        } catch (JMSException jmse) {
            log.error(jmse.toString());
            jmse.printStackTrace();
            Exception le = jmse.getLinkedException();
            if (le != null)
                log.error("init - Linked exception: " + le.getMessage());
            jmse.printStackTrace();
            throw new JMSOcenException(jmse);
        }
    }

    /**
     * Closes session, then connection, and nulls each one so that a repeat call does nothing;
     * closing the session also ends its producer and consumer.
     */
    public void closeAll() throws JMSOcenException {
        try {
            log.trace("Closing connection, session ...");
            if (session != null) {
                log.trace("Close Session...");
                session.close();
                session = null;
            }
            if (connection != null) {
                log.trace("Close Connection...");
                connection.close();
                connection = null;
            }
        } catch (JMSException jmse) {
            jmse.printStackTrace();
            log.error(jmse.toString());
            Exception le = jmse.getLinkedException();
            if (le != null)
                log.error("closeAll - Linked exception: " + le.getMessage());
            jmse.printStackTrace();
            throw new JMSOcenException(jmse);
        }
    }

    /**
     * Closes the connections of every instance initialised with an exception listener.
     */
    public static void closeListeners() {
        // Takes a snapshot and clears the list under the lock so that no add is lost between the
        // two steps; closeAll then runs outside the lock, and a failure closing one instance is
        // logged without stopping the rest.
        Object[] aListeners = null;
        synchronized (listeners) {
            aListeners = listeners.toArray();
            listeners.clear();
        }
        for (int i = 0; i < aListeners.length; i++) {
            try {
                ((JMSUtil) aListeners[i]).closeAll();
            } catch (JMSOcenException jmsie) {
                log.error(jmsie.toString());
            }
        }
    }

    /**
     * Needs the session from init.
     */
    public TextMessage createTextMessage(String sMsg) throws JMSOcenException {
        try {
            log.trace("Creating the text message");
            return session.createTextMessage(sMsg);
        } catch (JMSException jmse) {
            log.error(jmse.toString());
            jmse.printStackTrace();
            Exception le = jmse.getLinkedException();
            if (le != null)
                log.error("createTextMessage - Linked exception: "
                        + le.getMessage());
            jmse.printStackTrace();
            throw new JMSOcenException(jmse);
        }
    }

    /**
     * Needs a producer from createProducer; messages go out persistent.
     */
    public void send(TextMessage tm) throws JMSOcenException {
        try {
            log.trace("Sending the message");
            mpProducer.send(tm);
        } catch (JMSException jmse) {
            log.error("Exception Send");
            jmse.printStackTrace();
            log.error(jmse.toString());
            Exception le = jmse.getLinkedException();
            if (le != null)
                log.error("send - Linked exception: " + le.getMessage());
            jmse.printStackTrace();
            throw new JMSOcenException(jmse);
        }
    }

    /**
     * Waits up to timeout ms and returns null if none arrives; a timeout of 0 waits with no limit.
     * Needs a consumer from createConsumer.
     */
    public Message receive(int timeout) throws JMSOcenException {
        try {
            return mcConsumer.receive(timeout);
        } catch (JMSException jmse) {
            log.error(jmse.toString());
            jmse.printStackTrace();
            Exception le = jmse.getLinkedException();
            if (le != null)
                log.error("receive - Linked exception: " + le.getMessage());
            jmse.printStackTrace();
            throw new JMSOcenException(jmse);
        }
    }

    /**
     * Reads from the same property node as getProviderUrl and getConnectionFactory.
     */
    public static String getContextFactory() {
        String initialContextFactory = "";
        initialContextFactory = Properties_helper.getPropertyFromNode(
                CTE_BDI_INTERFACE_JMS, CTE_INITIAL_CONTEXT_FACTORY);
        log.trace("getContextFactory(): " + initialContextFactory);
        return initialContextFactory;
    }

    public static String getProviderUrl() {
        String providerUrl = "";
        providerUrl = Properties_helper.getPropertyFromNode(
                CTE_BDI_INTERFACE_JMS, CTE_PROVIDER_URL);
        log.trace("getProviderUrl(): " + providerUrl);
        return providerUrl;
    }

    public static String getConnectionFactory() {
        String connectionFactory = "";
        connectionFactory = Properties_helper.getPropertyFromNode(
                CTE_BDI_INTERFACE_JMS, CTE_CONNECTION_FACTORY);
        log.trace("getConnectionFactory(): " + connectionFactory);
        return connectionFactory;
    }

    private static Log log = Log.getInstance();

    private String initialContextFactory = null;
    private String providerURL = null;
    private String connectionFactory = null;
    /**
     * Shared by every instance and never reset, so reconnections reuse the context built first.
     */
    private static Context ctx = null;
    private Connection connection;
    private Session session;

    private MessageProducer mpProducer;
    /**
     * One consumer per instance; each createConsumer overload replaces the reference.
     */
    private MessageConsumer mcConsumer;
    /** Instances initialised with an exception listener (the queue consumers). */
    private static final Vector listeners = new Vector();
    /**
     * Property node and keys holding the JNDI and connection factory settings.
     */
    private static final String CTE_BDI_INTERFACE_JMS = "ocen.bdi.interfaces.CenBdiInterfaceJms";
    private static final String CTE_INITIAL_CONTEXT_FACTORY = "InitialContextFactory";
    private static final String CTE_PROVIDER_URL = "ProviderUrl";
    private static final String CTE_CONNECTION_FACTORY = "ConnectionFactory";
    /**
     * Static, so setListener on any instance replaces the value for all of them.
     */
    private static SistemaListener mesListener = null;

    public void setListener(SistemaListener listener) {
        mesListener = listener;
    }

}
