/*
 * Encrypts a file by handing it to an external Crypto class that is reached only through
 * reflection. On its first successful call, getInstance reads a passphrase file path from a
 * properties file and reads and trims the passphrase. It passes a resource bundle and the
 * passphrase to the Crypto class's static setters, then keeps the object from its getInstance in a
 * singleton. encriptar invokes crypt on that kept object to write the input to a sibling file
 * ending in .enc, logging failures and returning null for most of them. main runs this on its
 * first argument.
 */
package com.cydenex.ocen.bdi.comunef.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.FileInputStream_helper;

import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * <code>CryptoSdee</code> encripta archivos.
 */
public class CryptoSdee {
	// Archivo de Propiedades
	private static final String _SZ_FILE_PROPERTIES =
		"ocen.bdi.bdm.CenBdmDownloadMeasurement.properties";

	// clave de la propiedad con la ruta del fichero de la passphrase
	private static final String CTE_PASSCRYPT_FILE_PATH="cryptPassFile";
	/**
	 * Becomes false only after the whole reflective setup has succeeded, so a failed attempt is
	 * tried again on the next getInstance call.
	 */
	private static boolean notInitObject=true;
	private static CryptoSdee instance=null;
	/**
	 * The object returned by the Crypto class's getInstance; encriptar uses it as the receiver of
	 * crypt.
	 */
	private Object encripta=null;

	/**
	 * Encripta el archivo indicado como primer argumento
	 * @param args
	 */
	public static void main(String[] args) throws Exception
	{
		CryptoSdee cripto= getInstance();
		// args[0] is required; with no arguments this throws ArrayIndexOutOfBoundsException before
		// any encryption.
		cripto.encriptar(args[0]);
	}


	/**
	 * Obtiene la instancia de la clase, aplicando el patron singleton
	 *
	 * @return	la instancia de la clase CryptoSdee
	 */
	public static synchronized CryptoSdee getInstance()
	throws	NoSuchMethodException,
			ClassNotFoundException,
			IllegalAccessException,
			InvocationTargetException {

		// Starts from the stored singleton, so once initialised the method returns it without
		// reading anything again; synchronized stops two threads from initialising at the same
		// time.
		CryptoSdee criptoInit=instance;
		StringBuffer sPassphrase = null;
		String passphrase = null;

		if (notInitObject)
		{
			Properties properties =
				PropertiesLoader.getInstance().getProperties(
						_SZ_FILE_PROPERTIES);
			String pathFile =
				properties.getProperty(CTE_PASSCRYPT_FILE_PATH);
			File ficPath = new File(pathFile);

			if (ficPath.exists())
			{
				try
				{
					// A failed read, or a file that does not exist, is only logged at trace level
					// and leaves sPassphrase null.
					sPassphrase= FileInputStream_helper.readFile(pathFile);
				}
				catch (IOException e)
				{
					Log.getInstance().trace(
					"Error getting passphrase, file path ");
				}
			}
			else
			{
				Log.getInstance().trace(
				"Error getting passphrase, file path: " + pathFile);
			}

			if (sPassphrase== null)
			{
				Log.getInstance().trace("Error getting passphrase");
				passphrase=" ";
			}
			else
			{
				passphrase=sPassphrase.toString();
				// trim drops surrounding whitespace, such as a trailing line break in the
				// passphrase file.
				passphrase = passphrase.trim();
			}
			ResourceBundle rbundle = ResourceBundle.getBundle("Application");
			try
			{
				Class claseEncriptaSdee =Class.forName("it.enel.sdee.crypto.Crypto");
				Class[] paramList ={Class.forName("java.util.ResourceBundle")};
				Object[] argList=new Object[]{rbundle};
				// The resource bundle and then the passphrase are set through static methods,
				// invoked with a null receiver, before the Crypto instance is requested.
				Method setMethod = claseEncriptaSdee.getDeclaredMethod("setResourceBundle",paramList);
				setMethod.invoke(null, argList);
				Class[] paramList2 = {Class.forName("java.lang.String")};
				Object[] argList2=new Object[]{passphrase};
				setMethod = claseEncriptaSdee.getDeclaredMethod("setPassphrase",paramList2);
				setMethod.invoke(null,argList2);
				Class[] paramList3 = new Class[]{};
				Object[] argList3 = new Object[]{};
				setMethod = claseEncriptaSdee.getDeclaredMethod("getInstance",paramList3);

				criptoInit= new CryptoSdee();
				criptoInit.encripta= setMethod.invoke(null, argList3);
				instance=criptoInit;
				// The flag and the singleton are set only here, after every reflective call has
				// returned.
				notInitObject=false;
			}
			catch (SecurityException e)
			{
				Log.getInstance().error("Error for instance claseEncriptaSdee");
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				criptoInit= null;
				// Each handler logs the stack trace and rethrows, leaving notInitObject true and
				// instance unchanged.
				throw e;
			}
			catch (NoSuchMethodException e)
			{
				Log.getInstance().error("Error for calling claseEncriptaSdee, NoSuchMethodException");
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				criptoInit= null;
				throw e;
			}
			catch (ClassNotFoundException e)
			{
				Log.getInstance().error("Error in claseEncriptaSdee: class it.enel.sdee.crypto.Crypto not found");
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				criptoInit= null;
				throw e;
			}
			catch (IllegalArgumentException e)
			{
				Log.getInstance().error("Error for calling claseEncriptaSdee, IllegalArgumentException");
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				criptoInit= null;
				throw e;
			}
			catch (IllegalAccessException e)
			{
				Log.getInstance().error("Error for calling claseEncriptaSdee, IllegalAccessException");
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				criptoInit= null;
				throw e;
			}
			catch (InvocationTargetException e)
			{
				Log.getInstance().error("Error for calling claseEncriptaSdee, InvocationTargetException");
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				criptoInit= null;
				throw e;
			}
		}
		return criptoInit;
	}

    /**
     * Encripta el archivo indicado en un archivo con extension .enc
     * y devuelve su ruta, o null si hay error
     */
	public String encriptar(String sInFile)
	{
		// The output path is the input path with .enc appended, for example /data/m.csv becomes
		// /data/m.csv.enc.
		String sOutFile = sInFile + ".enc";
		File oInFile = null;
		File oOutFile = null;
		oInFile = new File(sInFile);
		oOutFile = new File(sOutFile);
		String retorno=sOutFile;

	        // When the input does not exist, the method returns null whatever the crypt call below
	        // does.
	        if (!oInFile.exists())
	        {
	        	retorno=null;
				CenBdiLogMonitor.businessError (
					"Error al encriptar archivo: " + sInFile + " no encontrado!",
					true
				);
	        }

			try
			{
				// crypt(File, File) is looked up and invoked on encripta, which getInstance set
				// before it returned this object.
				Class claseEncriptaSdee =Class.forName("it.enel.sdee.crypto.Crypto");
				Class[] paramList= new Class[]{Class.forName("java.io.File"), Class.forName("java.io.File")};
				Object[] argList=new Object[]{oInFile, oOutFile};
				Method setMethod = claseEncriptaSdee.getDeclaredMethod("crypt",paramList);
				setMethod.invoke(encripta,argList);
			}
			catch (ClassNotFoundException e)
			{
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage ("Error al encriptar archivo", e));
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}
			catch (SecurityException e)
			{
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage ("Error al encriptar archivo", e));
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				retorno=null;
			}
			catch (NoSuchMethodException e)
			{
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage ("Error al encriptar archivo", e));
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				retorno=null;
			}
			catch (IllegalArgumentException e)
			{
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage ("Error al encriptar archivo", e));
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				retorno= null;
			}
			catch (IllegalAccessException e)
			{
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage ("Error al encriptar archivo", e));
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				retorno= null;
			}
			catch (InvocationTargetException e)
			{
				// InvocationTargetException wraps any exception thrown inside crypt itself.
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage ("Error al encriptar archivo", e));
				Log.getInstance().error(Exception_helper.getStackTrace(e));
				retorno= null;
			}

		// Holds the .enc path on success, or null after a missing input or one of the reflective
		// failures that reset it.
		return retorno;
	}
}
