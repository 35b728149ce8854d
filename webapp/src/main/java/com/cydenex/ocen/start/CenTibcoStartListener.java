package com.cydenex.ocen.start;

import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjb;
import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjbHome;

import isf.util.log.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.MessageDrivenBean;
import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

/**
 * Starts, with the web app, what the Tibco message beans of interfaces.tibco.mdb need without an
 * EJB container:
 * <ul>
 * <li>an embedded ActiveMQ broker standing in for Tibco EMS, named "ocen", reached in this JVM as
 * vm://ocen and from outside as tcp://127.0.0.1:61616 (system property ocen.jms.brokerUrl changes
 * it; the settings node ocen.bdi.interfaces.CenBdiInterfaceJms of JMSInterfaceListener points at
 * the same URL);</li>
 * <li>an in-memory JNDI (simple-jndi, shared) as the default InitialContext, where the home of
 * CenTibcoLibEjb is bound under the name the beans look up; its create() hands out the real
 * CenTibcoLibEjbBean behind a proxy of the remote interface;</li>
 * <li>one consumer per message bean. Destination naming rule: the queue is named exactly as the
 * bean's simple class name, e.g. queue "CenTibcoLibExt15PVMdb" feeds CenTibcoLibExt15PVMdb.</li>
 * </ul>
 */
public class CenTibcoStartListener implements ServletContextListener
{
	/** Nombre JNDI con el que los MDB buscan el home del EJB. */
	public static final String JNDI_EJB_NAME = "ocen.interfases.tibco.ejb.CenTibcoLibEjb";
	public static final String BROKER_NAME = "ocen";
	public static final String DEFAULT_BROKER_URL = "tcp://127.0.0.1:61616";
	private static final String MDB_PACKAGE = "com.cydenex.ocen.interfaces.tibco.mdb.";
	private static final String EJB_BEAN_CLASS = "com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjbBean";
	private static final String[] MDB_NAMES = {
		"CenTibcoLibExt15PVMdb",
		"CenTibcoLibGeodeAssocGrupCombMdb",
		"CenTibcoLibGeodeDatiRettificheMdb",
		"CenTibcoLibGeodeInvioAnagraficaMdb",
		"CenTibcoLibGeodeInvioConsumiMdb",
		"CenTibcoLibGeodeModCanConMdb",
		"CenTibcoLibGeodeModCanDatMdb",
		"CenTibcoLibGeodeNotificaBloccoMdb",
		"CenTibcoLibIppPianoGiornalieroMdb",
		"CenTibcoLibPIMeasurementAutoMdb",
		"CenTibcoLibPwayAnagraficaMeasureMdb",
		"CenTibcoLibPwayAnagraficaModS6Mdb",
		"CenTibcoLibPwayMeasurementMdb",
		"CenTibcoLibPwayNoteMdb",
		"CenTibcoLibPwayReportS6Mdb",
		"CenTibcoLibRupAnagraficaUPMdb",
		"CenTibcoLibRupDinamicoMdb",
		"CenTibcoLibRupPianoGiorDecaMdb",
		"CenTibcoLibRupVariazioniPianoMdb",
		"CenTibcoLibSapPmAnagraficaMdb",
		"CenTibcoLibSapPmCatAdmMdb",
		"CenTibcoLibSapPmCatPerfilAddMdb",
		"CenTibcoLibSapPmCreaAdmMdb",
		"CenTibcoLibSapPmModifAdmMdb",
		"CenTibcoLibSapPmOdmPmidDegeAddMdb",
		"CenTibcoLibSapPmOdmPmidNewMdb",
		"CenTibcoLibSapPmOdmPmidUpdateMdb",
		"CenTibcoLibSapPsIpNetDegeAddMdb",
		"CenTibcoLibSapPsIpNetNewMdb",
		"CenTibcoLibSapPsIpNetUpdateMdb",
		"CenTibcoLibSirapMeeteringMdb",
		"CenTibcoLibSirapPVMCMdb",
		"CenTibcoLibSirapProMeasurementMdb"
	};

	private static Log log = Log.getInstance();

	private BrokerService broker = null;
	private Connection connection = null;
	private final List beans = new ArrayList();

	public void contextInitialized(ServletContextEvent event)
	{
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try
		{
			start(loader);
		}
		catch (Exception e)
		{
			log.error("CenTibcoStartListener: " + e);
			e.printStackTrace();
		}
	}

	/** Arranca broker, JNDI y consumidores; separado para poder arrancarlo sin contenedor web. */
	public void start(ClassLoader loader) throws Exception
	{
		// javax.rmi.PortableRemoteObject reads its delegate once, through the context class loader.
		setIfAbsent("javax.rmi.CORBA.PortableRemoteObjectClass", CenTibcoNarrowDelegate.class.getName());
		setIfAbsent(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory");
		setIfAbsent("org.osjava.sj.jndi.shared", "true");
		// Los nombres JNDI de los EJB llevan puntos: el separador de nombres es "/".
		setIfAbsent("org.osjava.sj.delimiter", "/");

		broker = new BrokerService();
		broker.setBrokerName(BROKER_NAME);
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.addConnector(System.getProperty("ocen.jms.brokerUrl", DEFAULT_BROKER_URL));
		broker.start();
		broker.waitUntilStarted();
		log.trace("CenTibcoStartListener: broker " + BROKER_NAME + " arrancado");

		try
		{
			Class beanClass = Class.forName(EJB_BEAN_CLASS, true, loader);
			CenTibcoLibEjbHome home = homeFor(beanClass);
			new InitialContext().rebind(JNDI_EJB_NAME, home);
			PortableRemoteObject.narrow(home, CenTibcoLibEjbHome.class);
			log.trace("CenTibcoStartListener: " + JNDI_EJB_NAME + " enlazado");
		}
		catch (ClassNotFoundException e)
		{
			// Sin el EJB los MDB reciben igualmente sus mensajes; su lookup falla y lo registran.
			log.error("CenTibcoStartListener: " + EJB_BEAN_CLASS + " no esta en la aplicacion; " + JNDI_EJB_NAME + " sin enlazar");
		}

		ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://" + BROKER_NAME + "?create=false");
		factory.setTrustedPackages(Arrays.asList(new String[] {"com.cydenex.ocen", "java.lang", "java.util", "java.sql", "java.math"}));
		connection = factory.createConnection();
		for (int i = 0; i < MDB_NAMES.length; i++)
		{
			MessageDrivenBean mdb = null;
			try
			{
				mdb = (MessageDrivenBean) Class.forName(MDB_PACKAGE + MDB_NAMES[i], true, loader).getDeclaredConstructor().newInstance();
			}
			catch (ClassNotFoundException e)
			{
				log.error("CenTibcoStartListener: " + MDB_NAMES[i] + " no esta en la aplicacion");
				continue;
			}
			mdb.setMessageDrivenContext(null);
			mdb.getClass().getMethod("ejbCreate").invoke(mdb);
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageConsumer consumer = session.createConsumer(session.createQueue(MDB_NAMES[i]));
			consumer.setMessageListener(new BeanListener((MessageListener) mdb, loader));
			beans.add(mdb);
		}
		connection.start();
		log.trace("CenTibcoStartListener: " + beans.size() + " MDB escuchando");
	}

	public void contextDestroyed(ServletContextEvent event)
	{
		try
		{
			if (connection != null)
				connection.close();
			for (int i = 0; i < beans.size(); i++)
				((MessageDrivenBean) beans.get(i)).ejbRemove();
			beans.clear();
			if (broker != null)
				broker.stop();
		}
		catch (Exception e)
		{
			log.error("CenTibcoStartListener: " + e);
		}
	}

	private static void setIfAbsent(String name, String value)
	{
		if (System.getProperty(name) == null)
			System.setProperty(name, value);
	}

	/** Home cuyo create() devuelve un CenTibcoLibEjb que llama a una instancia nueva del bean. */
	private static CenTibcoLibEjbHome homeFor(final Class beanClass)
	{
		final ClassLoader loader = CenTibcoLibEjbHome.class.getClassLoader();
		final CenTibcoLibEjbHome[] home = new CenTibcoLibEjbHome[1];
		home[0] = (CenTibcoLibEjbHome) Proxy.newProxyInstance(loader, new Class[] {CenTibcoLibEjbHome.class}, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
			{
				if (m.getName().equals("create"))
					return remoteFor(beanClass.getDeclaredConstructor().newInstance(), home[0], loader);
				return objectMethod(proxy, m, args, "CenTibcoLibEjbHome");
			}
		});
		return home[0];
	}

	private static CenTibcoLibEjb remoteFor(final Object bean, final CenTibcoLibEjbHome home, ClassLoader loader) throws Exception
	{
		bean.getClass().getMethod("setSessionContext", new Class[] {javax.ejb.SessionContext.class}).invoke(bean, new Object[] {null});
		return (CenTibcoLibEjb) Proxy.newProxyInstance(loader, new Class[] {CenTibcoLibEjb.class}, new InvocationHandler()
		{
			public Object invoke(Object proxy, Method m, Object[] args) throws Throwable
			{
				String name = m.getName();
				if (name.equals("remove"))
					name = "ejbRemove";
				else if (name.equals("getEJBHome"))
					return home;
				else if (name.equals("isIdentical"))
					return Boolean.valueOf(proxy == args[0]);
				else if (m.getDeclaringClass() == Object.class)
					return objectMethod(proxy, m, args, "CenTibcoLibEjb");
				try
				{
					return bean.getClass().getMethod(name, m.getParameterTypes()).invoke(bean, args);
				}
				catch (NoSuchMethodException e)
				{
					throw new RemoteException(m.getName() + " no disponible sin contenedor EJB");
				}
				catch (InvocationTargetException e)
				{
					throw e.getTargetException();
				}
			}
		});
	}

	private static Object objectMethod(Object proxy, Method m, Object[] args, String name) throws RemoteException
	{
		if (m.getName().equals("equals"))
			return Boolean.valueOf(proxy == args[0]);
		if (m.getName().equals("hashCode"))
			return Integer.valueOf(System.identityHashCode(proxy));
		if (m.getName().equals("toString"))
			return name + "@" + Integer.toHexString(System.identityHashCode(proxy));
		throw new RemoteException(m.getName() + " no disponible sin contenedor EJB");
	}

	/** Entrega el mensaje al MDB con el class loader de la aplicacion (deserializacion y JNDI). */
	private static class BeanListener implements MessageListener
	{
		private final MessageListener mdb;
		private final ClassLoader loader;

		BeanListener(MessageListener mdb, ClassLoader loader)
		{
			this.mdb = mdb;
			this.loader = loader;
		}

		public void onMessage(Message message)
		{
			Thread t = Thread.currentThread();
			ClassLoader old = t.getContextClassLoader();
			t.setContextClassLoader(loader);
			try
			{
				mdb.onMessage(message);
			}
			finally
			{
				t.setContextClassLoader(old);
			}
		}
	}
}
