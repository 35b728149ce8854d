package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbMedidasGrupos;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FilesFTPClient;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Interface que carga desde un fichero excel (FTP) la medida del d\u00eda anterior para la UP de Castejon.
 */
public class CenCmbCastejonInterfaceBatch extends CenCmbBatchProcessInterface
{
  public void start(String[] args)
	{
		start();
	}

	public static void main(String args[])
	{
		CenCmbCastejonInterfaceBatch batch = new CenCmbCastejonInterfaceBatch();

		// Run from the command line with manualExec false; the no-argument start() passes true
		// instead.
		batch.start(false);
	}

	public void start()
	{
		start(true);
	}

	public void start(boolean manualExec)
	{
		Log log = Log.getInstance();

		ArrayList resultado = new ArrayList();

		// obtener la conexi¢n a la base de datos
			// obtener el pool de conexiones a la base de datos
		Pool dbPool = Pool.getInstance();
			// obtener la conexi¢n a la base de datos
		Connection conn = dbPool.getConnection("dbcencom", this.getClass().getName());

		// Conexi¢n con FTP
		FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
		IFTPClient ftp = null;

	  try
	  {
			ftp = ftpFactory.getFTPClient();
	  }
	  catch(UnavailableFTPClientException e1)
	  {
	  		log.error("Unable to connect to FTP client");

	  		return;
	  }

	  try
	  {
			File tempDir = new File( CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper","path") );

			conn.setAutoCommit(false);

			String sClass = this.getClass().getName();
			// The substring keeps the leading dot, so for a class named x.y.Foo the key becomes
			// "ocen.combustible.batchProcessList.Foo.UsersBatch".
			String sPathProperties = "ocen.combustible.batchProcessList"+sClass.substring(sClass.lastIndexOf('.'));
			sPathProperties += ".UsersBatch";

			// ---------------------------------
			// obtenci¢n de las propiedades
			//
				// obtener el manager de propiedades
		  PropertiesManager propManager = PropertiesManager.getInstance();
				// obtener el browser para la URL con las propiedades
		  IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties);
			// obtener el primer valor del browser
			Enumeration batchList = dirBrowser.getAll();
			// Only the first UsersBatch entry is used. If there is none, nextElement throws, and
			// the generic handler logs it and rolls back.
			IDirectoryBrowser dirBatch = (IDirectoryBrowser)batchList.nextElement();
			// obtener la localizaci¢n de las propiedades
			URL url = dirBatch.getURL();
			// cargar las propiedades en memoria
			Properties batchProp = propManager.getProperties(url.getRef());
			// obtener el nombre del usuario para el process batch

			String loginName = batchProp.getProperty("loginName");
			String languageCode = batchProp.getProperty("languageCode");
			String countryCode = batchProp.getProperty("countryCode");
			// A missing or non-numeric companyCode throws NumberFormatException before any
			// database work is done.
			long companyCode = Long.parseLong(batchProp.getProperty("companyCode"));

			// obtenemos los resourcebundle
			ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(languageCode, countryCode));
			String codigoInterfaz = CenCmbParamFuncComb.getParamStringByCompany(conn, companyCode, "COD_PROCOM_CASTEJON", errorBundle);

			// Obtenemos los datos necesarios del fichero excel
			Vector ficheros = CencmbInterfaseFtp.search(conn, "COD_INTERFASE = '" + codigoInterfaz + "'", "");
			// Only the first interface row for the code is used. An empty result throws here and
			// ends up in the generic handler.
			CencmbInterfaseFtp fichero = (CencmbInterfaseFtp) ficheros.get(0);
			CenRqHeaderData header = createHeader(countryCode, languageCode, conn, loginName);

			// Directory, host, user and password are all passed through translate before use; the
			// file name and extension are used as stored.
			String directorio = CenBdiTranslateFilesHelper.getInstance().translate(fichero.getDirectorio());
			String fileName = fichero.getNombreFichero();
			String extension = fichero.getExtensionFichero();
			String servidor = CenBdiTranslateFilesHelper.getInstance().translate(fichero.getHost());
			String usuario = CenBdiTranslateFilesHelper.getInstance().translate(fichero.getUsuario());
			String password = CenBdiTranslateFilesHelper.getInstance().translate(fichero.getPassword());
			// The stored port is narrowed to int.
			int puerto = (new Long(fichero.getPuerto())).intValue();

			// excel --> connect to ftp server
			FilesFTPClient ftpClient = new FilesFTPClient(ftp, tempDir);
			ftpClient.open(InetAddress.getByName(servidor), puerto);
			ftpClient.login(usuario, password);

			// excel --> change current working directory to a specific directory
			ftpClient.setCurrentPath(directorio);

			// intentamos recuperar el fichero correspondiente al día anterior
			java.util.Calendar yesterday = new GregorianCalendar();

			// Going back one calendar day also rolls the year and month. A run on the first of
			// January reads the previous year's file and the December sheet.
			yesterday.add(Calendar.DATE,-1);
			// Everything below (file name, sheet, row and measure timestamp) is derived from this
			// same calendar value.
			yesterday.set(Calendar.HOUR_OF_DAY, 0);
			yesterday.set(Calendar.MINUTE, 0);
			yesterday.set(Calendar.SECOND, 0);

			// excel --> process
			ftpClient.setModeBinary();

  		// There is one workbook per year. The name is the stored prefix, then the four-digit year,
  		// then the stored extension.
  		File excel = ftpClient.getFile(fileName + yesterday.get(java.util.Calendar.YEAR) + extension);
  		// The downloaded copy is removed only when the JVM exits, not when this run ends.
  		excel.deleteOnExit();

			Workbook workbook = Workbook.getWorkbook(excel);
			// jxl sheet indexes start at 0 and Calendar.MONTH starts at 0, so January reads sheet
			// 1 and December reads sheet 12. The workbook needs at least 13 sheets.
			Sheet sheet = workbook.getSheet(yesterday.get(java.util.Calendar.MONTH) + 1);

			// puede fallar si no encontramos el dato en la celda indicada (línea/columna)
			NumberCell cell = (NumberCell) sheet.getCell(9, 6 + yesterday.get(java.util.Calendar.DAY_OF_MONTH));

			// excel --> disconnect from server
			workbook.close();

			try
			{
				// If the close fails it is only logged, and the value already read is still
				// inserted.
				ftp.close();
			}
			catch(IOException e)
			{
				log.error("Unable to close FTP connection");
			}

		  // inicializacion
			log.trace("Comienza la inserci\u00f3n.");

			// búsqueda de la medida
			Vector medidasGrupos = CencmbMedidasGrupos.search(conn, "COD_INTERFASE = '" + codigoInterfaz + "' AND COD_FICHERO = 'CASTEJON'", "");
			// firstElement throws NoSuchElementException when no group row matches the interface
			// code and 'CASTEJON'.
			CencmbMedidasGrupos medidaGrupo = (CencmbMedidasGrupos)medidasGrupos.firstElement();

			// insert de la medida
			CenBdiMeasureReadingsValuesData measureData = new CenBdiMeasureReadingsValuesData();
			measureData.setMeasureCode(medidaGrupo.getCodMedida());
  		// The measure is dated with yesterday's calendar value, not the time of the run.
  		measureData.setMeasureDate(new Timestamp(yesterday.getTime().getTime()));
  		measureData.setValue(cell.getValue());
			measureData.setCalendarDespl(0);
			measureData.initReading(); // número de lectura
			measureData.initTurnNumber(); // número de turno
			// The list carries exactly one reading, so this insert handles a single value per run.
			resultado.add(measureData);

			// insert en la BD
			CenBdiMeasurementHelper.insertMeasurement(header, resultado);

			// OK
			conn.commit();

			log.trace("Fin de la inserci\u00f3n.");
	  }
	  catch(CenActionNotAllowedException e)
	  {
		  e.printStackTrace();
		  log.error("Action not allowed.");
	  }
	  catch(BusinessRuleException e)
	  {
	  	e.printStackTrace();
		  log.error("Business rule broken: " + e.getMessage());
	  }
	  catch(UnknownHostException e)
	  {
	  	// UnknownHostException is a subclass of IOException, so this handler must stay before the
	  	// IOException one or it becomes unreachable.
	  	e.printStackTrace();
	  	log.error("Unable to connect to FTP server: unknown host.");
	  }
	  catch(IOException e)
	  {
	  	e.printStackTrace();
	  	log.error(e.getMessage());
	  }
	  catch (Exception e)
	  {
		  e.printStackTrace();
		  log.error("Internal error: " + e.getMessage());
		  // The finally block rolls back on every path.
		  log.trace("Rollback.");
	  }
	  finally
	  {
			log.trace("Fin del proceso.");
			log.dump();

			try
			{
				conn.rollback();
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}

			// Runs on every path that passed the FTP client check, so the pooled connection is
			// returned after both success and failure.
			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
	  }
	}

	/**
	 * Construye la cabecera de la petici¢n para el usuario batch indicado.
	 */
	private CenRqHeaderData createHeader(String countryCode, String languageCode, Connection conn, String loginName) throws Exception
	{
		String batchUserName = null;
		long batchUserID = 0;

		CenRqHeaderData header = new CenRqHeaderData();

	  //	Informo los parametros que se deber¡an generar a nivel de ejecuci¢n
			// sobre un proceso batch
		Country country = new Country();
		country.setCountryCode(countryCode);

	  header.setCountry(country);

		Language language = new Language();
		language.setLanguageCode(languageCode);

	  header.setLanguage(language);


		// informo User/Profile
		Profile profile = new Profile();
		// The profile id is fixed at 1 for batch requests.
		profile.setId(1);
		header.setProfile(profile);

		User usr = new User();
		Vector vUser =  GcssUser.search(conn, "LOGIN_NAME = '" + loginName + "'", "");

		// The first user matching the login is taken; the header gets its id, name and the open
		// connection.
		if (vUser.size() > 0)
		{
			batchUserID = ((GcssUser)vUser.elementAt(0)).getUserId();
  			batchUserName = ((GcssUser)vUser.elementAt(0)).getName();

			usr.setId(batchUserID);
			usr.setName(batchUserName);

			header.setUser(usr);
			header.setConn(conn);

			return header;
		}
		else
		{
			// An unknown login aborts the run before anything is read or inserted.
			throw new Exception("Batch User "+loginName+" doesn't exist");
		}
	}

	/**
	 * Returns the users of the dataBase with the given login name.
	 */
	private Vector getUser(Connection conn, String loginName) throws Exception
	{
	  // This builds the same LOGIN_NAME condition that createHeader writes inline.
	  StringBuffer searchCondition = new StringBuffer("LOGIN_NAME = '");

	  searchCondition.append(loginName);
	  searchCondition.append("'");
		Vector vUser =  GcssUser.search(conn, searchCondition.toString(), "");
		return vUser;
	}
}
