/*
 * Builds a semicolon-separated text file with one row per day, central, group and storage element,
 * holding stock, consumption and their PCI and PCS values, then appends port stock rows and sends
 * the text through CenCmbUtilsOmega.sendFTPOmega before running the delivery step in
 * CenCmbSimmerDelivery. start() reads one property set per configured batch user and calls
 * interfazSimmer for each one. interfazSimmer opens a connection and works out the date range, and
 * loadDatasExistences and loadQuantityConsumes fill the static maps. processDatasConsExist then
 * walks the range day by day, and getDatasCentrals, getDatasExistences and getDatasConsumes write
 * each row only from those maps and lookups. The maps and the desglosarUS flag are static, so they
 * are shared by every instance and run, and they must be filled before any rows are built. Each
 * loader clears its own maps first.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtTipoCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCalculateEstimatedQualityDeliveries;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbConsumeUtil;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbExistencesUtil;
import com.cydenex.ocen.combustibles.domain.omega.CenCmbUtilsOmega;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbElemAlmacGrupos;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Proceso Batch que genera un plano con los consumos y existencias para el Simmer.
 * <p>
 * El nombre del plano (CONS_EXIST) se obtiene de la tabla <code>CENCMB_INTERFASE_FTP</code>,
 *  campo <code>NOMBRE_FICHERO</code>. El fichero contendrá un registro por cada día del período
 *  y elemento de almacenaje, además de los registros de existencias en puerto.
 */
public class CenCmbConsumesExistencesSimmerBatch extends CenCmbBatchProcessInterface
{

  /**
   * Método que se ejecuta cuando el proceso batch es arrancado desde la
   * ejecución de un método main.
   * Recibe como parámetro un array de objetos.
   *
   * @param args parámetros recibidos
   */
  @Override
  public void start(String [] args)
  {
    // The arguments are not used; this overload only delegates to the no-argument start(), which
    // reads all its settings from the batch properties.
    this.start();
  }

  /**
   * Método para lanzar el Batch desde consola
   * (java CenCmbConsumesExistencesSimmerBatch)
  */

  public static void main(String[] args)
  {
    // The command-line arguments are not forwarded; the instance runs the same per-user loop as
    // any other entry point.
    CenCmbConsumesExistencesSimmerBatch cSS = new CenCmbConsumesExistencesSimmerBatch();
    cSS.start();
  }

  /**
   * Método que ejecuta el proceso para cada usuario batch configurado.
  */
  @Override
  public void start()
  {
    // These values are reassigned for every user in the loop, so after the loop they hold the last
    // user's settings.
    String sPathProperties,  strLoginName = "";
    String strLanguage = "";
    String strCountry = "";
    Log log = Log.getInstance();
    // Only a starting value; each user's companyCode property replaces it before interfazSimmer is
    // called.
    long lonIdCompany = 1;
    
    try
    {
      // Opens the monitored execution under the process code; every path below closes it with
      // endExecutionOK or endExecutionNOK.
      CenBdiLogMonitor.initExecution("OCENCBSI");
      //Obtengo el nombre del fichero de propiedades (ej. CenCmbBatchProcessList.properties) usado
      // por el proceso batch definido a través de la clase hija que ha heredado de esta clase.
      String sClass = this.getClass().getName();
      // The key keeps the dot returned by lastIndexOf, so for this class it becomes
      // "ocen.combustible.batchProcessList.CenCmbConsumesExistencesSimmerBatch.UsersBatch"; a
      // subclass gets its own simple name in the same place.
      sPathProperties = "ocen.combustible.batchProcessList" +
                        sClass.substring(sClass.lastIndexOf('.')) + ".UsersBatch";

      PropertiesManager propManager = PropertiesManager.getInstance();
      IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties);
      // Each element is a directory browser for one configured batch user, whose URL fragment
      // names that user's property set.
      Enumeration batchList = dirBrowser.getAll();

      //lanzo aplicación recorriendo la lista de usuarios
      while(batchList.hasMoreElements())
      {
        IDirectoryBrowser dirBatch = (IDirectoryBrowser)batchList.nextElement();
        URL url = dirBatch.getURL();

        // url.getRef() is the part after '#' in the URL, and it is used as the name of the
        // properties to load for this user.
        Properties batchProp = propManager.getProperties(url.getRef());
        strLoginName  = batchProp.getProperty("loginName");
        strLanguage= batchProp.getProperty("languageCode");
        strCountry = batchProp.getProperty("countryCode");
        // Long.parseLong throws NumberFormatException when companyCode is missing or not numeric;
        // the outer catch then ends the whole run as NOK and no later user is processed.
        lonIdCompany= Long.parseLong(batchProp.getProperty("companyCode"));

        // interfazSimmer rethrows its exceptions, so a failure for one user leaves the loop, and
        // the users after it are not processed.
        this.interfazSimmer(lonIdCompany, strLoginName, strLanguage,strCountry);
      }
      // Reached only when every configured user finished without an exception; with no configured
      // users it is reached straight away.
      CenBdiLogMonitor.endExecutionOK();
    }
    catch(Exception e)
    {
      // Both catch blocks send the same message built from the exception text; the Throwable
      // branch also covers Errors that are not Exceptions.
      CenBdiLogMonitor.
      endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(e.toString(), e));
    }
    catch(Throwable e)
    {
      CenBdiLogMonitor.
      endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(e.toString(), e));
    }
    finally
    {
      // Runs whatever the outcome, so the trace collected during the run is always dumped.
      log.dump();
    }
  }

  /**
   * Generar fichero de interfaz.
   * @param lonIdCompany identificador de la compañia.
   * @param String strLoginName nombre usrio
   * @param strLanguage idioma de usuario
   * @param strCountry pais de usuario
   * @throws Exception error
   */
  private void interfazSimmer(long lonIdCompany, String strLoginName, String strLanguage,String strCountry)
      throws Exception
  {
    // Declared before the try so that the catch can roll back and the finally can free the same
    // connection.
    Pool dbPool = null;
    Connection conn = null;
    int iMonth = 0;
    // By default the period ends at the current moment; manual mode replaces this with a parameter
    // date.
    Date datHasta= new Date(new java.util.Date().getTime());
    long lonIdBatchUser = 0;
    ResourceBundle errorBundle = null;
    Log log = Log.getInstance();
    List vCentrals = new ArrayList();
    log.trace("INIT interfazSimmer");

    try
    {
      Language language = new Language();
      language.setLanguageCode(strLanguage);
      Country country = new Country();
      country.setCountryCode(strCountry);
      Profile profile = new Profile();
      profile.setId(1);
      errorBundle = null;
      // The bundle follows the user's language and country and is passed to every helper that
      // reports errors.
      errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                               new Locale(strLanguage, strCountry));

      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      // Auto-commit is turned off, which lets the catch block roll back the work done on this
      // connection.
      conn.setAutoCommit(false);
      // The global constant CMB_PERIODO_SIMMER is the period length in months; a value that is not
      // numeric makes new Integer throw NumberFormatException, and that leads into the rollback
      // path.
      iMonth = new Integer(CenCmbShared.getGlobalCteString(conn, "CMB_PERIODO_SIMMER", errorBundle)).intValue();
      // The start date is datHasta moved back iMonth units of "MEN"; with iMonth 3 the range is
      // the three months before today up to today.
      Date datDesde = CenCmbDate.calculaFecha(datHasta, "MEN", -iMonth);

      // The user is looked up by LOGIN_NAME and only the first match is used; no match stops this
      // user with an exception.
      List vUser = GcssUser.search(conn, "LOGIN_NAME = '" + strLoginName + "'", "");
      if (vUser.isEmpty())
      {
        throw new Exception("Batch User " + strLoginName + " doesn't exist");
      }
      else
      {
        lonIdBatchUser = ((GcssUser) vUser.get(0)).getUserId();
      }

      User user = new User();
      user.setId(lonIdBatchUser);

      String fechaDesde="";
      String fechaHasta="";
      DateFormat df ;
      java.util.Date fecha ;
      // PROCESO_SIMMER_MANUAL equal to "S" replaces both computed dates with the SIMMER_MES_DESDE
      // and SIMMER_MES_HASTA parameters.
      String manual = CenCmbParamFuncComb.getParamStringByCompany(conn, lonIdCompany, "PROCESO_SIMMER_MANUAL", errorBundle);
      // Sets the static flag before any row is built; "S" adds the US code, US description and
      // boat columns to every row, and any other value leaves them out.
      desglosarUS = CenCmbParamFuncComb.getParamStringByCompany(conn, lonIdCompany, "SIMMER_DESGLOSAR_US", errorBundle);
      // Stays "N" unless manual mode reads it, so an automatic run always builds the CONS_EXIST
      // file.
      String onlyDelivery="N";
      if("S".equals(manual))
      {
        fechaDesde= CenCmbParamFuncComb.getParamStringByCompany(conn, lonIdCompany, "SIMMER_MES_DESDE", errorBundle);
        // Both parameter dates are parsed with the Spanish short date format; text that does not
        // match throws ParseException, which leads to rollback and rethrow.
        df = DateFormat.getDateInstance(DateFormat.SHORT, new Locale("ES", "es"));
        fecha = df.parse(fechaDesde);
        datDesde = new Date(fecha.getTime());

        fechaHasta= CenCmbParamFuncComb.getParamStringByCompany(conn, lonIdCompany, "SIMMER_MES_HASTA", errorBundle);
        fecha = df.parse(fechaHasta);
        datHasta = new Date(fecha.getTime());
        // A value other than "N", null included, skips the stock and consumption file below and
        // leaves only the delivery step.
        onlyDelivery = CenCmbParamFuncComb.getParamStringByCompany(conn, lonIdCompany, "PROCESO_SIMMER_SOLO_ENTREGAS", errorBundle);
      }
      // Per-company cache of centrals, groups, stores and storage elements, used for every row and
      // lookup below.
      CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(lonIdCompany);
      // All aggregation-level rows are read once and passed down, so getDatasByNivelAgr searches
      // this list instead of querying for each row.
      List vDatosNivelAgr = CencmbDatosNivelAgr.search(conn, "", "");
      if("N".equals(onlyDelivery))
      {
	      // Both loads must come before processDatasConsExist, because the row builders only read
	      // the static maps these calls clear and fill.
	      this.loadDatasExistences(conn, datDesde, datHasta, errorBundle, language, country, profile, user);
	      this.loadQuantityConsumes(conn, cmbBdiElements, datDesde, datHasta, errorBundle, language,country, profile, user);
	
	      StringBuffer strbDatas = this.processDatasConsExist(conn, cmbBdiElements,vDatosNivelAgr,datDesde,datHasta, 
	    		  errorBundle, language, country, profile, user);
	      // getFileName returns "" when no SIMMER row exists for CONS_EXIST, and that empty name
	      // is passed on as it is.
	      String strFileName = this.getFileName(conn, "CONS_EXIST");
	      CenCmbUtilsOmega.sendFTPOmega(conn, strFileName, strbDatas,"CONS_EXIST", log);
      }
      // The delivery step runs in both modes with the same date range, after the stock and
      // consumption file has been sent or skipped.
      CenCmbSimmerDelivery.simmerDelivey(conn, lonIdCompany, strLoginName, strLanguage,strCountry, errorBundle, datDesde, datHasta);
    }
    catch(Exception e)
    {
      // The exception is printed and logged as critical, the connection is rolled back, and the
      // same exception is then rethrown to start().
      e.printStackTrace();
      CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(),e) + "]");
      try
      {
        log.trace("Rollback interfazSimmer");
        // If the connection was never obtained, conn is null and this call throws; the inner catch
        // absorbs that so the original exception is still the one rethrown.
        conn.rollback();
      }
      catch(Exception e2)
      {
        log.trace("Rollback interfazSimmer");
      }
      throw e;
    }
    finally
    {
      // The connection is returned under the same pool name and owner class used to get it, on
      // both success and failure.
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn= null;
    }
    log.trace("END interfazSimmer");
  }

  /**
   * Joins every subtype code with commas in table order; codes 1, 2 and 5 give "1,2,5", and an
   * empty table gives "".
   */
  private String getSubtypeFuel(Connection conn) throws SQLException
  {
    String subtypeFuel="";
    List listSubtype = CenbdtSubtipoCombustible.search(conn,"1=1", "");
    CenbdtSubtipoCombustible bdtSubtype = null;
    for(int i = 0; i < listSubtype.size(); i ++)
    {
      bdtSubtype = (CenbdtSubtipoCombustible) listSubtype.get(i);
      if(i>0)
      {
        subtypeFuel+=",";
      }
      subtypeFuel += bdtSubtype.getNSubtipoCombustible();
    }
    return subtypeFuel;
  }
  /**
   * getDatas de Central
   * @param conn, conexión.
   * @param cmbBdiElements, datos gnerales comunes.
   * @param vDatosNivelAgr, tabla CENCMB_DATOS_NIVEL_AGR.
   * @param datDesdeIni, fecha inico
   * @param datHasta, fecha fin.
   * @param errorBundle, ResourceBundle
   * @param language, idioma
   * @param country, pais
   * @param profile, profile
   * @param user, usuario
   * @throws Exception error.
   * @return StringBuffer
   */
  private StringBuffer processDatasConsExist(Connection conn, CenCmbBdiElements cmbBdiElements,
                                      List vDatosNivelAgr,Date datDesdeIni, Date datHasta, ResourceBundle errorBundle,
                                      Language language, Country country, Profile profile, 
                                      User user) throws Exception
  {
    Log log = Log.getInstance();
    log.trace("Inicio processDatasConsExist");
    StringBuffer strbDatas;
    // The centrals come from the company cache, so only centrals known to CenCmbBdiElements get
    // rows.
    List vCentrals = cmbBdiElements.getCentrals();
    long lonCodCentral = 0;
    long lonCodGroup = 0;
    Date datDesde;
    // The element-to-group links are read once, sorted by group, and used in getDatasCentrals to
    // choose which elements are written under each group.
    List vElemGrupos = CencmbElemAlmacGrupos.search(conn, "", "COD_GRUPO ASC");
    
    strbDatas = new StringBuffer();
    // The three code-to-description maps are built once per file and reused for every day and for
    // the port rows.
    Map<Long,String> hmTypeFuel= this.getTypeFuel(conn);
    Map<Long,String> hmSubTypeFuel= this.getSubTypeFuel(conn);
    Map<Long,String> hmFuel= this.getFuel(conn);
    // Monthly cache of consumption quality maps, keyed by the first day of the month.
    Map hmQualityConsume = new HashMap();
    Map hmPcsPciCons = new HashMap();
    Date dateQuery= null;
    CenRqHeaderData rqHeaderData = new CenRqHeaderData(conn, user, profile, language, country);
    // datDesde is advanced day by day, while datDesdeIni keeps the start of the range for the port
    // query after the loop.
    datDesde = datDesdeIni;
    //Recorro cada día desde la fecha desde hasta la fecha hasta.
    while((CenCmbDate.compareDate(datDesde, datHasta) <= 0))
    {
      // Every day of a month maps to the same first-day key, so with the 5th and the 20th of one
      // month only the first visit queries getPcsPciConsume, and the second reads the cache.
      dateQuery = CenCmbDate.firstDay(datDesde);
      //La calidad de consumo se obtiene por mes y se guarda para no repetir la consulta.
      if (hmQualityConsume.containsKey(dateQuery))
      {
        hmPcsPciCons = (Map) hmQualityConsume.get(dateQuery);
      }
      else
      {
        hmPcsPciCons = CenCmbConsumeUtil.getPcsPciConsume(conn, dateQuery, errorBundle, language, country,
            profile, user);
        hmQualityConsume.put(dateQuery, hmPcsPciCons);
      }
      // Each pass appends the rows of every central for one day, all using the same month's
      // quality map.
      strbDatas = this.getDatasCentrals(conn, errorBundle, strbDatas,vCentrals,cmbBdiElements,
    		  vElemGrupos,datDesde, hmTypeFuel,hmSubTypeFuel,hmFuel,vDatosNivelAgr, hmPcsPciCons);
      // The loop includes both ends, so a range from the 1st to the 3rd produces three days of
      // rows.
      datDesde = CenCmbDate.calculaFecha(datDesde, "DIA", 1); //Se suma un día a fechaDesde.
    }
    
    // Port rows are added once for the whole range, after all the daily central rows, and carry
    // their own dates.
    strbDatas = this.getDatasPorts(conn, errorBundle, strbDatas, rqHeaderData, datDesdeIni, datHasta, cmbBdiElements,
    		  hmTypeFuel,hmSubTypeFuel,hmFuel,vDatosNivelAgr);
    log.trace("Fin processDatasConsExist");
    return strbDatas;
  }

  private StringBuffer getDatasPorts(Connection conn, ResourceBundle errBundle, StringBuffer strbDatas,
		  CenRqHeaderData rqHeaderData, Date datDesde, Date datHasta, CenCmbBdiElements cmbBdiElements, 
                              Map<Long,String> hmTypeFuel,Map<Long,String> hmSubTypeFuel,Map<Long,String> hmFuel,
                              List vDatosNivelAgr) throws SQLException, InvalidRequest, BusinessRuleException, ParseException {
		Log log = Log.getInstance();
		log.trace("Inicio getDatasPorts " + datDesde + " - " + datHasta);
		List listExistPorts = null;
		// With the US breakdown the port query returns three more values per row (US code, US
		// description, boat), which are read further down.
		if ("S".equals(desglosarUS)) {
			listExistPorts = CenCmbExistencesUtil.getCantCalExistPortByUS(rqHeaderData, datDesde, datHasta);
		} else {
			listExistPorts = CenCmbExistencesUtil.getCantCalExistPort(rqHeaderData, datDesde, datHasta);
		}
		// The helper returns a two-element list: element 0 maps each port row key to its quantity
		// list, and element 1 maps quality keys to quality lists.
		Map mapCantPortDia = (Map) listExistPorts.get(0);
		Map mapCalPortDia = (Map) listExistPorts.get(1);

		List listCantPort = null;
		List listCalPort = null;
		Date dateQuery = null;
		long puerto = 0;
		long typeFuel = 0;
		long subTypeFuel = 0;
		long fuel = 0;
		double cantidad = 0;
		double valuePCI = 0;
		double valuePCS = 0;
		String boatName = "";
		String descUS = "";
		String codUS = "";
		Iterator iter = mapCantPortDia.keySet().iterator();
		String strKey = "";
		while (iter.hasNext()) {
			// strKey is reused below for the quality lookups; this is harmless because the
			// iterator already holds its position.
			strKey = (String) iter.next();
			List listCantApo = (List) mapCantPortDia.get(strKey);
			// list[0]-> fecha, list[1]-> almacen, list[2]-> tipo de combustible,
			// list[3]-> subtipo de combustible, list[4]-> combustible, list[5]-> cantidad
			// con desglose de US: list[6]-> codigo US, list[7]-> descripcion US, list[8]-> buque
			listCantPort = listCantApo;
			dateQuery = (Date) listCantPort.get(0);
			puerto = ((Long) listCantPort.get(1)).longValue();
			CenCmbStores cmbStore = cmbBdiElements.getStore(puerto);
			typeFuel = ((Long) listCantPort.get(2)).longValue();
			subTypeFuel = ((Long) listCantPort.get(3)).longValue();
			fuel = ((Long) listCantPort.get(4)).longValue();
			cantidad = ((Double) listCantPort.get(5)).doubleValue();
			// Concatenating with "" turns a null flag into "null", so only the exact value "S"
			// reads the three extra list positions.
			if ("S".equals("" + desglosarUS)) {
				codUS = (String) listCantPort.get(6);
				descUS = (String) listCantPort.get(7);
				boatName = (String) listCantPort.get(8);
			}

			// "EXI" selects the entry unit and incoterm; positions 6 and 7 of the returned array
			// are the quality parameter codes used below for PCI and PCS.
			String[] strDatosNivelAgr = this.getDatasByNivelAgr(rqHeaderData, errBundle, vDatosNivelAgr, "EXI", typeFuel, subTypeFuel);

			String strCodUnidadExis = strDatosNivelAgr[0];
			String strIncotermExis = strDatosNivelAgr[1];
			String strCodUnidadPciExis = strDatosNivelAgr[2];
			String strCodUnidadPcsExis = strDatosNivelAgr[4];
			// When no aggregation row matches, positions 6 and 7 hold "0", so the quality keys end
			// in 0.
			long codPCI = new Long(strDatosNivelAgr[6]).longValue();
			long codPCS = new Long(strDatosNivelAgr[7]).longValue();

			// Port rows leave central, group and storage element columns empty and put the port in
			// the store columns, so they have the same number of columns as the central rows.
			strbDatas.append(CenCmbDate.getDateString(dateQuery, FORMAT_DATE1));
			strbDatas.append(DELIMITED);// Fecha
			strbDatas.append("");
			strbDatas.append(DELIMITED);// Central
			strbDatas.append("");
			strbDatas.append(DELIMITED);// Descripcion central
			strbDatas.append("");
			strbDatas.append(DELIMITED);// Grupo
			strbDatas.append("");
			strbDatas.append(DELIMITED);// Descripcion grupo
			strbDatas.append(puerto);
			strbDatas.append(DELIMITED);//Puerto
			strbDatas.append(cmbStore.getSDescripcion());
			strbDatas.append(DELIMITED);//Puerto desc
			strbDatas.append("");
			strbDatas.append(DELIMITED);//Elemento de almacenaje
			strbDatas.append("");
			strbDatas.append(DELIMITED);//Descr elemento de almacenaje
            if ("S".equals("" + desglosarUS))
            {
                strbDatas.append(codUS);
                strbDatas.append(DELIMITED);//US
                strbDatas.append(descUS);
                strbDatas.append(DELIMITED);//Descr US
                strbDatas.append(boatName);
                strbDatas.append(DELIMITED);//Buque
            }
			strbDatas.append(typeFuel);
			strbDatas.append(DELIMITED);// tipo de combustible
			strbDatas.append(hmTypeFuel.get(new Long(typeFuel)));
			strbDatas.append(DELIMITED);// Descripcion de tipo de combustible
			strbDatas.append(subTypeFuel);
			strbDatas.append(DELIMITED);// Subtipo de combustible
			strbDatas.append(hmSubTypeFuel.get(new Long(subTypeFuel)));
			strbDatas.append(DELIMITED);// Descripcion de Subtipo de combustible
			strbDatas.append(fuel);
			strbDatas.append(DELIMITED);// combustible
			if (hmFuel.get(new Long(fuel)) == null)
				strbDatas.append("");
			else
				strbDatas.append(hmFuel.get(new Long(fuel)));
			strbDatas.append(DELIMITED);// descripcion del combustible
			// Rounded to three decimals and written with a decimal comma: 12.3456 becomes "12.346"
			// and then "12,346".
			String strCantidad = Double.toString(roundDecimals(cantidad, 3));
			strbDatas.append(strCantidad.replace('.', ','));
			strbDatas.append(DELIMITED);// Cantidad de existencias
			strbDatas.append(strCodUnidadExis);
			strbDatas.append(DELIMITED);// Codigo de medida de existencias
			strbDatas.append(strIncotermExis);
			strbDatas.append(DELIMITED);// Incoterm de existencias

			// Pci de existencias
			strKey = CenCmbDate.getDateString(dateQuery, "dd-MM-yyyy") + "-";
			strKey = strKey + puerto + "-" + typeFuel + "-" + subTypeFuel + "-" + fuel + "-" + codPCI;
            if ("S".equals("" + desglosarUS))
                strKey = strKey + "-" + codUS;
			String strPciExis = "";
			String strTerExisPci = "";
			// With no quality row for the key, the PCI value and its term column stay empty, but
			// their delimiters are still written.
			if (mapCalPortDia.get(strKey) != null) {
				listCalPort = (List) mapCalPortDia.get(strKey);
				valuePCI = ((Double) listCalPort.get(6)).doubleValue();
				strPciExis = Double.toString(roundDecimals(valuePCI, 2));
				// The term is the unrounded quantity times the unrounded PCI, rounded to three
				// decimals; 10.5 times 9.8 gives "102.9", written as "102,9".
				BigDecimal bD = new BigDecimal(Double.toString(roundDecimals(cantidad * valuePCI, 3)));
				strTerExisPci = bD.toString();
			}
			strbDatas.append(strPciExis.replace('.', ','));
			strbDatas.append(DELIMITED);// PCI de existencias
			strbDatas.append(strCodUnidadPciExis);
			strbDatas.append(DELIMITED);// Codigo de medida de existencias PCI
			strbDatas.append(strTerExisPci.replace('.', ','));
			strbDatas.append(DELIMITED);// Term de existencias PCI
			// The term unit is the fixed label tePCI, and tePCS is used for the PCS block below,
			// for every fuel.
			strbDatas.append(tePCI);
			strbDatas.append(DELIMITED);// Codigo del Term de existencias PCI

			// Pcs de existencias
			strKey = CenCmbDate.getDateString(dateQuery, "dd-MM-yyyy") + "-";
			strKey = strKey + puerto + "-" + typeFuel + "-" + subTypeFuel + "-" + fuel + "-" + codPCS;
            if ("S".equals("" + desglosarUS))
                strKey = strKey + "-" + codUS;
			String strPcsExis = "";
			String strTerExisPcs = "";
			if (mapCalPortDia.get(strKey) != null) {
				listCalPort = (List) mapCalPortDia.get(strKey);
				valuePCS = ((Double) listCalPort.get(6)).doubleValue();
				strPcsExis = Double.toString(roundDecimals(valuePCS, 2));
				BigDecimal bD = new BigDecimal(Double.toString(roundDecimals(cantidad * valuePCS, 3)));
				strTerExisPcs = bD.toString();
			}
			strbDatas.append(strPcsExis.replace('.', ','));
			strbDatas.append(DELIMITED);// PCS de existencias
			strbDatas.append(strCodUnidadPcsExis);
			strbDatas.append(DELIMITED);// Codigo de medida de existencias PCS
			strbDatas.append(strTerExisPcs.replace('.', ','));
			strbDatas.append(DELIMITED);// Term de existencias PCS
			strbDatas.append(tePCS);
			strbDatas.append(DELIMITED);// Codigo del Term de existencias PCS

			// Eleven empty fields stand in for the consumption block, which getDatasConsumes
			// writes as eleven delimited values on central rows.
			strbDatas.append(DELIMITED);// Campos de consumo vacios
			strbDatas.append(DELIMITED);
			strbDatas.append(DELIMITED);
			strbDatas.append(DELIMITED);
			strbDatas.append(DELIMITED);
			strbDatas.append(DELIMITED);
			strbDatas.append(DELIMITED);
			strbDatas.append(DELIMITED);
			strbDatas.append(DELIMITED);
			strbDatas.append(DELIMITED);
			strbDatas.append(DELIMITED);

			// The newline ends the row; rows have no header line.
			strbDatas.append(ENTER);
		}
		log.trace("Fin getDatasPorts");
		return strbDatas;
	}

  private StringBuffer getDatasCentrals(Connection conn, ResourceBundle errorBundle, StringBuffer strbDatas,
		  List vCentrals, CenCmbBdiElements cmbBdiElements, List vElemGrupos, Date dateQuery,Map<Long,String> hmTypeFuel,
                                        Map<Long,String> hmSubTypeFuel,Map<Long,String> hmFuel,
                                        List vDatosNivelAgr, Map hmPcsPciCons)
	      throws SQLException, BusinessRuleException
	  {
	    Log log = Log.getInstance();
	    List vGroups;
	    List vStorEle;
	    CenCmbStorageElements cmbSE;
	    CenCmbCentrals cmbCentrals = null;
	    CenCmbGroups cmbGroup = null;
	    long lonCodCentral = 0;
	    long lonCodGroup = 0;

	    // Rows come from three nested loops, central then group then storage element, all taken
	    // from the company cache.
	    Iterator iCen = vCentrals.iterator();
	    while (iCen.hasNext())
	    {
	      cmbCentrals = (CenCmbCentrals) iCen.next();
	      lonCodCentral = cmbCentrals.getNCodCentral();
	      log.trace(cmbCentrals.getSDescripcion() + " " + dateQuery);
	      vStorEle = cmbBdiElements.getStorageElementsByCentral(lonCodCentral);
	      vGroups = cmbBdiElements.getGroupsByCentral(lonCodCentral);
	      Iterator iGru = vGroups.iterator();
	      while (iGru.hasNext())
	      {
	        cmbGroup = (CenCmbGroups) iGru.next();
	        lonCodGroup = cmbGroup.getNCodGrupo();
	        Iterator iStE = vStorEle.iterator();
	        while (iStE.hasNext())
	        {
	          cmbSE = (CenCmbStorageElements) iStE.next();

	          //Se deben mostrar sólo los elementos de almacenaje que estén asociados al grupo
	          //en la tabla CENCMB_ELEM_ALMAC_GRUPOS
	          if (isElemAlmacInTableCencmbElemAlmacGrupos(lonCodGroup, cmbSE.getNCodElemAlmac(), vElemGrupos))
	          {
	            strbDatas.append(CenCmbDate.getDateString(dateQuery, FORMAT_DATE1));
	            strbDatas.append(DELIMITED);
	            strbDatas.append(Long.toString(lonCodCentral));
	            strbDatas.append(DELIMITED);
	            strbDatas.append(cmbCentrals.getSDescripcion());
	            strbDatas.append(DELIMITED);
	            strbDatas.append(Long.toString(lonCodGroup));
	            strbDatas.append(DELIMITED);
	            strbDatas.append(cmbGroup.getSDescripcion());
	            strbDatas.append(DELIMITED);
	            strbDatas.append(cmbSE.getNCodAlmacen());
	            strbDatas.append(DELIMITED);
                // The store description comes from the cache by the element's store code and fills
                // the column the port rows use for the port description.
                CenCmbStores cmbStore = cmbBdiElements.getStore(cmbSE.getNCodAlmacen());
                strbDatas.append(cmbStore.getSDescripcion());//Almacen desc
	            strbDatas.append(DELIMITED);
	            strbDatas.append(Long.toString(cmbSE.getNCodElemAlmac()));
	            strbDatas.append(DELIMITED);
	            strbDatas.append(cmbSE.getSDescripcion());
                // With the US breakdown on, three empty columns keep central rows aligned with the
                // port rows' US, description and boat columns.
                if ("S".equals("" + desglosarUS))
                {
                    strbDatas.append(DELIMITED);
                    strbDatas.append(DELIMITED);
                    strbDatas.append(DELIMITED);
                }
	            // Closes the element description, or the last empty US column when the breakdown
	            // is on.
	            strbDatas.append(DELIMITED);
	            strbDatas.append(cmbSE.getNTipoCombustible());
	            strbDatas.append(DELIMITED);
	            strbDatas.append(hmTypeFuel.get(new Long(cmbSE.getNTipoCombustible())));
	            strbDatas.append(DELIMITED);
	            strbDatas.append(cmbSE.getNSubtipoCombustible());
	            strbDatas.append(DELIMITED);
	            strbDatas.append(hmSubTypeFuel.get(new Long(cmbSE.getNSubtipoCombustible())));
	            strbDatas.append(DELIMITED);
	            strbDatas.append(cmbSE.getNCombustible());
	            strbDatas.append(DELIMITED);
	            // A fuel code missing from the description map gives an empty column instead of
	            // the text "null".
	            if (hmFuel.get(cmbSE.getNCombustible()) == null)
	            	strbDatas.append("");
	            else 
	            	strbDatas.append(hmFuel.get(cmbSE.getNCombustible()));
	            strbDatas.append(DELIMITED);
	            // The existence block and then the consumption block are appended, and each ends
	            // with its own delimiter before the newline.
	            strbDatas = this.getDatasExistences(conn, errorBundle, vDatosNivelAgr, strbDatas, cmbSE,dateQuery);
	            strbDatas = this.getDatasConsumes(conn, errorBundle, vDatosNivelAgr, strbDatas, cmbSE,dateQuery,lonCodGroup,hmPcsPciCons);
	
	            strbDatas.append(ENTER);
	          }
	        }
	      }
	    }
	    return strbDatas;
	  }

 
  /**
   * Maps each fuel type code to its description; if a code appears twice, the later row wins.
   */
  private Map<Long,String> getTypeFuel(Connection conn) throws SQLException
  {
    Map<Long,String> hmTypeFuel= new HashMap();
    List listTypeFuel = CenbdtTipoCombustible.search(conn,"1=1", "");
    CenbdtTipoCombustible bdtTipo = null;
    for(int i = 0; i < listTypeFuel.size(); i ++)
    {
      bdtTipo = (CenbdtTipoCombustible) listTypeFuel.get(i);
      hmTypeFuel.put(bdtTipo.getNTipoCombustible(), bdtTipo.getDescripcion());
    }
    return hmTypeFuel;
  }
  /**
   * Same code-to-description map as getTypeFuel, built from the subtype table.
   */
  private Map<Long,String> getSubTypeFuel(Connection conn) throws SQLException
  {
    Map<Long,String> hmTypeFuel= new HashMap();
    List listTypeFuel = CenbdtSubtipoCombustible.search(conn,"1=1", "");
    CenbdtSubtipoCombustible bdtTipo = null;
    for(int i = 0; i < listTypeFuel.size(); i ++)
    {
      bdtTipo = (CenbdtSubtipoCombustible) listTypeFuel.get(i);
      hmTypeFuel.put(bdtTipo.getNSubtipoCombustible(), bdtTipo.getDescripcion());
    }
    return hmTypeFuel;
  }
  /**
   * Same code-to-description map, built from the fuel table.
   */
  private Map<Long,String> getFuel(Connection conn) throws SQLException
  {
    Map<Long,String> hmTypeFuel= new HashMap();
    List listTypeFuel = CenbdtCombustible.search(conn,"1=1", "");
    CenbdtCombustible bdtTipo = null;
    for(int i = 0; i < listTypeFuel.size(); i ++)
    {
      bdtTipo = (CenbdtCombustible) listTypeFuel.get(i);
      hmTypeFuel.put(bdtTipo.getNCombustible(), bdtTipo.getDescripcion());
    }
    return hmTypeFuel;
  }

  /**
   * Obtener nombre de fichero.
   * @param conn conexión
   * @param codFichero tipo fichero
   * @return String nombre de fichero
   * @throws SQLException error
   */
  private String getFileName(Connection conn, String codFichero)
      throws SQLException
  {
    // Uses the first row for the SIMMER interface and the given file code, and returns "" when
    // there is none.
    String strFileName = "";
    List vFtp = CencmbInterfaseFtp.search(conn, "COD_INTERFASE = 'SIMMER' AND COD_FICHERO = '" +
                                       codFichero + "'", "");
    if(!vFtp.isEmpty())
    {
      Iterator iFtp = vFtp.iterator();
      CencmbInterfaseFtp cmbFtp = (CencmbInterfaseFtp) iFtp.next();
      strFileName = cmbFtp.getNombreFichero();
    }
    return strFileName;
  }
  private StringBuffer getDatasConsumes(Connection conn, ResourceBundle errorBundle, List vDatosNivelAgr,
                                  StringBuffer strbDatas, CenCmbStorageElements cmbSE,
                                  Date datFecha, long lonCodGroup, Map hmPcsPciCons) throws SQLException, BusinessRuleException
  {
    Log log = Log.getInstance();
    // The key has the form group, type, subtype, fuel, element and date (dd/MM/yyyy) joined by
    // '-', the same layout loadQuantityConsumes uses for the three consumption maps.
    String strClave = lonCodGroup + "-" + cmbSE.getNTipoCombustible() + "-" +
        cmbSE.getNSubtipoCombustible() + "-" + cmbSE.getNCombustible() + "-" +
        cmbSE.getNCodElemAlmac() + "-" + CenCmbDate.getDateString(datFecha, FORMAT_DATE1);
    DatasQS datasFirstConsumes = (DatasQS) ldsQuantityFirstConsumes.get(strClave);
    double douFirstQuantity=0;
    if(datasFirstConsumes!=null)
      douFirstQuantity = roundDecimals(datasFirstConsumes.consumo, 3);
    DatasQS datasLastConsumes = (DatasQS) ldsQuantityLastConsumes.get(strClave);
    double douLastQuantity=0;
    if(datasLastConsumes!=null)
      douLastQuantity = roundDecimals(datasLastConsumes.consumo, 3);
    DatasQS datasPenulConsumes = (DatasQS) ldsQuantityPenulConsumes.get(strClave);
    double douPenulQuantity=0;
    if(datasPenulConsumes!=null)
      douPenulQuantity = roundDecimals(datasPenulConsumes.consumo, 3);
    // Daily consumption is first plus last minus penultimate, with each part rounded to three
    // decimals and a missing part counted as 0; 10.0 + 4.5 - 3.2 gives 11.3.
    double douConsume= douFirstQuantity+douLastQuantity-douPenulQuantity;
    String strConsume = Double.toString(douConsume);

    // "CON" selects the consumption unit and incoterm from the aggregation row that matches this
    // element.
    String[] strDatosNivelAgr = this.getDatasByNivelAgr(conn, errorBundle, vDatosNivelAgr, "CON", cmbSE);

    String strCodUnidadCon = strDatosNivelAgr[0];
    String strIncotermCon = strDatosNivelAgr[1];
    String strCodUnidadPciCon = strDatosNivelAgr[2];
    // The factors come back as text and are parsed again; "0" is returned when no aggregation row
    // matched.
    long lonFactorConversionPCI = new Long(strDatosNivelAgr[3]).longValue();
    String strCodUnidadPcsCon = strDatosNivelAgr[4];
    long lonFactorConversionPCS = new Long(strDatosNivelAgr[5]).longValue();

    strClave += "-" + lonFactorConversionPCI;
    // The global constant CMB_Fuel_GN is read on every call; elements with that fuel code get no
    // PCI or PCS values.
    long combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);
    String strPciCon = "";
    String strPcsCon = "";
    String strTerPciCon = "";
    String strTerPcsCon = "";
    //Calidad por grupo, tipo, subtipo y combustible
    strClave = lonCodGroup + "-" + cmbSE.getNTipoCombustible() + "-" +
               cmbSE.getNSubtipoCombustible() + "-" + cmbSE.getNCombustible();
    
		if (hmPcsPciCons.containsKey(strClave)
				&& cmbSE.getNCombustible() != combusGN) {
			List datasQuality = (List) hmPcsPciCons.get(strClave);
			if (!datasQuality.isEmpty()) {
				// Position 5 of the quality list is PCI and position 4 is PCS, each rounded to two
				// decimals for output.
				strPciCon = Double.toString(roundDecimals(((Double) datasQuality
						.get(5)).doubleValue(), 2));
				// Term equals consumption rounded to three decimals times PCI rounded to two,
				// rounded again to three; 11.3 times 9.876 (rounded to 9.88) gives 111.644.
				BigDecimal bD = new BigDecimal(Double.toString(roundDecimals(
						roundDecimals(douConsume, 3)
								* roundDecimals(
										((Double) datasQuality.get(5))
												.doubleValue(), 2), 3)));
				strTerPciCon = bD.toString();
				strPcsCon = Double.toString(roundDecimals(((Double) datasQuality
						.get(4)).doubleValue(), 2));
				bD = new BigDecimal(Double.toString(roundDecimals(
						roundDecimals(douConsume, 3)
								* roundDecimals(
										((Double) datasQuality.get(4))
												.doubleValue(), 2), 3)));
				strTerPcsCon = bD.toString();
			}
		}
		// Eleven fields are written: consumption, unit, incoterm, PCI, PCI unit, PCI term, tePCI,
		// PCS, PCS unit, PCS term and tePCS, which matches the eleven empty fields on port rows.
		strbDatas.append(strConsume.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(strCodUnidadCon);
		strbDatas.append(DELIMITED);
		strbDatas.append(strIncotermCon);
		strbDatas.append(DELIMITED);
		strbDatas.append(strPciCon.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(strCodUnidadPciCon);
		strbDatas.append(DELIMITED);
		strbDatas.append(strTerPciCon.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(tePCI);
		strbDatas.append(DELIMITED);
		strbDatas.append(strPcsCon.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(strCodUnidadPcsCon);
		strbDatas.append(DELIMITED);
		strbDatas.append(strTerPcsCon.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(tePCS);
		strbDatas.append(DELIMITED);
		return strbDatas;
	}
  private StringBuffer getDatasExistences(Connection conn, ResourceBundle errorBundle, List vDatosNivelAgr,
                                    StringBuffer strbDatas, CenCmbStorageElements cmbSE,
                                    Date datFecha) throws SQLException, BusinessRuleException
  {
    Log log = Log.getInstance();
    //Obtengo la cantidad de existencias del elemento de almacenaje para el día.
    String strClave = cmbSE.getNCodElemAlmac() + "-" + cmbSE.getNCodAlmacen() +
        "-" + CenCmbDate.getDateString(datFecha, FORMAT_DATE1);
    DatasQS datasExistencias = (DatasQS) ldsDatasExistences.get(strClave);
    String strCantidad="";
    // With no stock row for the day, the quantity is empty and so are both PCI and PCS, since they
    // also require datasExistencias.
    if(datasExistencias!=null)
      strCantidad = Double.toString(roundDecimals(datasExistencias.cantidad, 3));
    String[] strDatosNivelAgr = this.getDatasByNivelAgr(conn, errorBundle, vDatosNivelAgr, this.EXI, cmbSE);
    String strCodUnidadExis = strDatosNivelAgr[0];
    String strIncotermExis = strDatosNivelAgr[1];
    String strCodUnidadPciExis = strDatosNivelAgr[2];
    long lonFactorConversionPCI = new Long(strDatosNivelAgr[3]).longValue();
    String strCodUnidadPcsExis = strDatosNivelAgr[4];
    long lonFactorConversionPCS = new Long(strDatosNivelAgr[5]).longValue();

    // Quality is monthly (MM/yyyy), and the aggregation factor takes the place that COD_PARAMETRO
    // holds in the keys from loadDatasExistences, so a value is found only when the two numbers
    // are equal.
    strClave = cmbSE.getNCodElemAlmac() + "-" + lonFactorConversionPCI + "-" +
        CenCmbDate.getDateString(datFecha, FORMAT_DATE2);
    String strPciExis="";
    String strTerExisPci="";
    DatasQS datas = (DatasQS)ldsQualityExistences.get(strClave);
		if (datas != null && datasExistencias != null) {
			strPciExis = Double.toString(roundDecimals(datas.resultado, 2));
			// Term equals stock rounded to three decimals times the quality value rounded to two,
			// rounded again to three; 5.25 times 9.8 gives 51.45.
			BigDecimal bD = new BigDecimal(Double.toString(roundDecimals(
					roundDecimals(datasExistencias.cantidad, 3) *
							roundDecimals(datas.resultado, 2), 3)));
			strTerExisPci = bD.toString();
		}
    strClave = cmbSE.getNCodElemAlmac() + "-" + lonFactorConversionPCS + "-" +
        CenCmbDate.getDateString(datFecha, FORMAT_DATE2);
    String strPcsExis="";
    String strTerExisPcs="";
    datas = (DatasQS)ldsQualityExistences.get(strClave);
		if (datas != null && datasExistencias != null) {
			strPcsExis = Double.toString(roundDecimals(datas.resultado, 2));
			BigDecimal bD = new BigDecimal(Double.toString(roundDecimals(
					roundDecimals(datasExistencias.cantidad, 3) *
							roundDecimals(datas.resultado, 2), 3)));
			strTerExisPcs = bD.toString();
		}

		// Same eleven-field layout as the consumption block, so existence and consumption columns
		// sit side by side on each central row.
		strbDatas.append(strCantidad.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(strCodUnidadExis);
		strbDatas.append(DELIMITED);
		strbDatas.append(strIncotermExis);
		strbDatas.append(DELIMITED);
		strbDatas.append(strPciExis.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(strCodUnidadPciExis);
		strbDatas.append(DELIMITED);
		strbDatas.append(strTerExisPci.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(tePCI);
		strbDatas.append(DELIMITED);
		strbDatas.append(strPcsExis.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(strCodUnidadPcsExis);
		strbDatas.append(DELIMITED);
		strbDatas.append(strTerExisPcs.replace('.', ','));
		strbDatas.append(DELIMITED);
		strbDatas.append(tePCS);
		strbDatas.append(DELIMITED);
		return strbDatas;
	}

	/**
	 * Almacen todos los datos de las existencias para el periodo en un Map.
	 * 
	 * @param conn
	 *            conexión.
	 * @param datFechaDesde,
	 *            fecha inicio.
	 * @param datFechaHasta,
	 *            fecha fin.
	 * @throws GcqsQuerySystemException
	 *             error.
	 */
	private void loadDatasExistences(Connection conn, Date datFechaDesde,
			Date datFechaHasta, ResourceBundle errorBundle, Language language,
			Country country, Profile profile, User user)
			throws GcqsQuerySystemException, SQLException, BusinessRuleException {
		GcqsQuerySystem querySystem = null;
		Vector vArguments = new Vector();
		Vector vArgQuery1 = new Vector();
		Vector vArgQuery2 = new Vector();

		Vector vResults = null;
		ResultSet rs = null;
		Log log = Log.getInstance();
		log.trace("BEGIN loadDatasExistences");
		// Both static maps are cleared first so that data from an earlier user or run cannot be
		// read for this one.
		ldsDatasExistences.clear();
		ldsQualityExistences.clear();
		try {
			// The first sub-query gets the two range dates, and the second gets the last day of
			// the start month and the last day of the end month.
			vArgQuery1.add(CenCmbDate.getDateString(datFechaDesde));
			vArgQuery1.add(CenCmbDate.getDateString(datFechaHasta));
			vArgQuery2.add(CenCmbDate.getDateString(CenCmbDate
					.lastDay(datFechaDesde)));
			vArgQuery2.add(CenCmbDate.getDateString(CenCmbDate
					.lastDay(datFechaHasta)));
			vArguments.addElement(vArgQuery1);
			vArguments.addElement(vArgQuery2);
			querySystem = new GcqsQuerySystem("CENCMB_BUS_DISCHARGE_EXISTENCES_REPORTS",
					vArguments, user.getId(), user.getName(), profile.getId(),
					language.getLanguageCode(), country.getCountryCode());
			querySystem.setConnection(conn);
			querySystem.execute();
			vResults = querySystem.getResults();
			// Each result entry is a Vector whose position 1 holds the ResultSet of the matching
			// sub-query.
			rs = (ResultSet) ((Vector) vResults.get(0)).get(1);
			String strClave = "";
			while (rs.next()) {
				DatasQS ldsData = new DatasQS();
				ldsData.codElemAlmac = rs.getLong("COD_ELEM_ALMAC");
				ldsData.codAlmacen = rs.getLong("COD_ALMACEN");
				ldsData.cantidad = rs.getDouble("CANT_EXIST_FIN_PER");
				ldsData.codUnidad = rs.getLong("COD_UNIDAD");
				ldsData.fecha = rs.getDate("FEC_REGISTRO");
				// Rows with the same element, store and day overwrite each other, so the last one
				// read is kept.
				strClave = ldsData.codElemAlmac + "-" + ldsData.codAlmacen
						+ "-"
						+ CenCmbDate.getDateString(ldsData.fecha, FORMAT_DATE1);
				ldsDatasExistences.put(strClave, ldsData);
			}

			rs = (ResultSet) ((Vector) vResults.get(1)).get(1);
			while (rs.next()) {
				DatasQS ldsData = new DatasQS();
				ldsData.codParametro = rs.getLong("COD_PARAMETRO");
				ldsData.resultado = rs.getDouble("RESULTADO");
				ldsData.codElemAlmac = rs.getLong("COD_ELEM_ALMAC");
				ldsData.fecha = rs.getDate("FEC_REGISTRO");
				// Quality is keyed by element, parameter code and month, so there is one value per
				// element, parameter and month.
				strClave = ldsData.codElemAlmac + "-" + ldsData.codParametro
						+ "-"
						+ CenCmbDate.getDateString(ldsData.fecha, FORMAT_DATE2);
				ldsQualityExistences.put(strClave, ldsData);
			}

		} catch (Exception e) {
			// Any failure during the load is logged as a business error and rethrown as
			// BusinessRuleException with the errReadingRegister text.
			CenBdiLogMonitor.businessError(CenCmbError.getString(errorBundle,
					"errReadingRegister"), true);
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,
					"errReadingRegister"), 1);
		} finally {
			rs = null;
			if (querySystem != null) {
				// Statements are closed in finally so they are released on both success and
				// failure.
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		log.trace("END loadDatasExistences");
	}

	/**
	 * Almacen todos los datos de las cantidades de consumo para el periodo en
	 * un Map.
	 * 
	 * @param conn
	 *            conexión.
	 * @param cmbBdiElements,object
	 *            datos generales comunes de combustible.
	 * @param datFechaDesde,
	 *            fecha inicio.
	 * @param datFechaHasta,
	 *            fecha fin.
	 * @throws GcqsQuerySystemException
	 *             error.
	 */
	private void loadQuantityConsumes(Connection conn,
			CenCmbBdiElements cmbBdiElements, Date datFechaDesde,
			Date datFechaHasta, ResourceBundle errorBundle, Language language,
			Country country, Profile profile, User user)
			throws GcqsQuerySystemException, SQLException, BusinessRuleException {
		GcqsQuerySystem querySystem = null;
		Vector vArguments = new Vector();
		Vector vArgQuery1 = new Vector();
		Vector vArgQuery2 = new Vector();
		Vector vArgQuery3 = new Vector();
		Vector vResults = null;
		ResultSet rs = null;
		Log log = Log.getInstance();
		log.trace("BEGIN loadQuantityConsumes");
		// The three maps are cleared together before reloading, which keeps first, last and
		// penultimate values from the same run.
		ldsQuantityFirstConsumes.clear();
		ldsQuantityLastConsumes.clear();
		ldsQuantityPenulConsumes.clear();
		try {
			// All three sub-queries receive the same range and the "DIA" granularity; they differ
			// only in which reading per day each one returns.
			vArgQuery1.add(CenCmbDate.getDateString(datFechaDesde));
			vArgQuery1.add(CenCmbDate.getDateString(datFechaHasta));
			vArgQuery1.add("DIA");
			vArgQuery2.add(CenCmbDate.getDateString(datFechaDesde));
			vArgQuery2.add(CenCmbDate.getDateString(datFechaHasta));
			vArgQuery2.add("DIA");
			vArgQuery3.add(CenCmbDate.getDateString(datFechaDesde));
			vArgQuery3.add(CenCmbDate.getDateString(datFechaHasta));
			vArgQuery3.add("DIA");
			vArguments.addElement(vArgQuery1);
			vArguments.addElement(vArgQuery2);
			vArguments.addElement(vArgQuery3);
			querySystem = new GcqsQuerySystem("CENCMB_BUS_DISCHARGE_CON_QUANTITY",
					vArguments, user.getId(), user.getName(), profile.getId(),
					language.getLanguageCode(), country.getCountryCode());
			querySystem.setConnection(conn);
			querySystem.execute();
			vResults = querySystem.getResults();
			// Rows of the first result set fill the map of first values; the type, subtype and
			// fuel in the key come from the cached storage element, not from the query.
			rs = (ResultSet) ((Vector) vResults.get(0)).get(1);
			String strClave = "";
			while (rs.next()) {
				DatasQS ldsData = new DatasQS();
				ldsData.fecha = rs.getDate("FEC_HOR_CONSUMO");
				ldsData.codGrupo = rs.getLong("COD_GRUPO");
				ldsData.codElemAlmac = rs.getLong("COD_ELEM_ALMAC");
				ldsData.consumo = rs.getDouble("CANTIDAD");
				ldsData.codUnidadCon = rs.getLong("COD_UNIDAD");
				// Read the storage element
				CenCmbStorageElements cmbSE = cmbBdiElements
						.getStorageElement(ldsData.codElemAlmac);
				ldsData.tipoCombustible = cmbSE.getNTipoCombustible();
				ldsData.subtipoCombustible = cmbSE.getNSubtipoCombustible();
				ldsData.combustible = cmbSE.getNCombustible();
				// data used to get the first value of the period
				strClave = ldsData.codGrupo + "-" + ldsData.tipoCombustible
						+ "-" + ldsData.subtipoCombustible + "-"
						+ ldsData.combustible + "-" + ldsData.codElemAlmac
						+ "-"
						+ CenCmbDate.getDateString(ldsData.fecha, FORMAT_DATE1);
				ldsQuantityFirstConsumes.put(strClave, ldsData);
			}
			// Rows of the second result set fill the map of last values under the same key layout.
			rs = (ResultSet) ((Vector) vResults.get(1)).get(1);
			while (rs.next()) {
				DatasQS ldsData = new DatasQS();
				ldsData.fecha = rs.getDate("FEC_HOR_CONSUMO");
				ldsData.codGrupo = rs.getLong("COD_GRUPO");
				ldsData.codElemAlmac = rs.getLong("COD_ELEM_ALMAC");
				ldsData.consumo = rs.getDouble("CANTIDAD");
				ldsData.codUnidadCon = rs.getLong("COD_UNIDAD");
				// Read the storage element
				CenCmbStorageElements cmbSE = cmbBdiElements
						.getStorageElement(ldsData.codElemAlmac);
				ldsData.tipoCombustible = cmbSE.getNTipoCombustible();
				ldsData.subtipoCombustible = cmbSE.getNSubtipoCombustible();
				ldsData.combustible = cmbSE.getNCombustible();
				// data used to get the last value of the period
				strClave = ldsData.codGrupo + "-" + ldsData.tipoCombustible
						+ "-" + ldsData.subtipoCombustible + "-"
						+ ldsData.combustible + "-" + ldsData.codElemAlmac
						+ "-"
						+ CenCmbDate.getDateString(ldsData.fecha, FORMAT_DATE1);
				ldsQuantityLastConsumes.put(strClave, ldsData);
			}
			// Rows of the third result set fill the map of penultimate values, which
			// getDatasConsumes subtracts.
			rs = (ResultSet) ((Vector) vResults.get(2)).get(1);
			while (rs.next()) {
				DatasQS ldsData = new DatasQS();
				ldsData.fecha = rs.getDate("FEC_HOR_CONSUMO");
				ldsData.codGrupo = rs.getLong("COD_GRUPO");
				ldsData.codElemAlmac = rs.getLong("COD_ELEM_ALMAC");
				ldsData.consumo = rs.getDouble("CANTIDAD");
				ldsData.codUnidadCon = rs.getLong("COD_UNIDAD");
				// Read the storage element
				CenCmbStorageElements cmbSE = cmbBdiElements
						.getStorageElement(ldsData.codElemAlmac);
				ldsData.tipoCombustible = cmbSE.getNTipoCombustible();
				ldsData.subtipoCombustible = cmbSE.getNSubtipoCombustible();
				ldsData.combustible = cmbSE.getNCombustible();
				// data used to get the penultimate value of the period
				strClave = ldsData.codGrupo + "-" + ldsData.tipoCombustible
						+ "-" + ldsData.subtipoCombustible + "-"
						+ ldsData.combustible + "-" + ldsData.codElemAlmac
						+ "-"
						+ CenCmbDate.getDateString(ldsData.fecha, FORMAT_DATE1);
				ldsQuantityPenulConsumes.put(strClave, ldsData);
			}
		} catch (Exception e) {
			CenBdiLogMonitor.businessError(CenCmbError.getString(errorBundle,
					"errReadingRegister"), true);
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,
					"errReadingRegister"), 1);
		} finally {
			rs = null;
			if (querySystem != null) {
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		log.trace("END loadQuantityConsumes");
	}

	/**
	 * Almacena todos los datos de calidad de los consumos para el periodo en un Map.
	 * 
	 * @param conn
	 *            conexión.
	 * @param cmbBdiElements,
	 *            datos generales de combustibles.
	 * @param datFechaDesde,
	 *            Fecha Desde.
	 * @param datFechaHasta,
	 *            Fecha Hasta.
	 * @param errorBundle,
	 *            ResourceBundle.
	 * @param language,
	 *            Idioma.
	 * @param country,
	 *            pais.
	 * @param profile,
	 *            profile.
	 * @param user,
	 *            usuario.
	 * @throws GcqsQuerySystemException,
	 *             Error.
	 * @throws SQLException,
	 *             Error.
	 * @throws BusinessRuleException,
	 *             Error.
	 */
	private void loadQualityConsumes(Connection conn,
			CenCmbBdiElements cmbBdiElements, Date datFechaDesde,
			Date datFechaHasta, ResourceBundle errorBundle, Language language,
			Country country, Profile profile, User user)
			throws GcqsQuerySystemException, SQLException, BusinessRuleException {
		GcqsQuerySystem querySystem = null;
		Vector vArguments = new Vector();
		Vector vArgQuery1 = new Vector();
		Vector vResults = null;
		ResultSet rs = null;
		Log log = Log.getInstance();
		log.trace("BEGIN loadQualityConsumes");
		// This load does not clear ldsQualityConsumes first, so entries from an earlier call stay
		// unless the same key overwrites them.
		try {
			vArgQuery1.add(CenCmbDate.getDateString(datFechaDesde));
			vArgQuery1.add(CenCmbDate.getDateString(datFechaHasta));
			vArgQuery1.add("DIA");
			vArguments.addElement(vArgQuery1);
			querySystem = new GcqsQuerySystem("CENCMB_BUS_DISCHARGE_CON_QUALITY",
					vArguments, user.getId(), user.getName(), profile.getId(),
					language.getLanguageCode(), country.getCountryCode());
			querySystem.setConnection(conn);
			querySystem.execute();
			vResults = querySystem.getResults();
			rs = (ResultSet) ((Vector) vResults.get(0)).get(1);
			String strClave = "";
			while (rs.next()) {
				DatasQS ldsData = new DatasQS();
				ldsData.fecha = rs.getDate("FECHA");
				ldsData.codGrupo = rs.getLong("GRUPO");
				ldsData.codElemAlmac = rs.getLong("COD_ELEM_ALMAC");
				ldsData.resultado = rs.getDouble("RESULTADO");
				ldsData.codParametro = rs.getLong("COD_PARAMETRO");
				// Read the storage element
				CenCmbStorageElements cmbSE = cmbBdiElements
						.getStorageElement(ldsData.codElemAlmac);
				ldsData.tipoCombustible = cmbSE.getNTipoCombustible();
				ldsData.subtipoCombustible = cmbSE.getNSubtipoCombustible();
				ldsData.combustible = cmbSE.getNCombustible();
				// The key joins group, type, subtype, fuel, element, date and parameter code,
				// giving one quality value per day and parameter.
				strClave = ldsData.codGrupo + "-" + ldsData.tipoCombustible
						+ "-" + ldsData.subtipoCombustible + "-"
						+ ldsData.combustible + "-" + ldsData.codElemAlmac
						+ "-"
						+ CenCmbDate.getDateString(ldsData.fecha, FORMAT_DATE1)
						+ "-" + ldsData.codParametro;
				ldsQualityConsumes.put(strClave, ldsData);
			}
		} catch (Exception e) {
			CenBdiLogMonitor.businessError(CenCmbError.getString(errorBundle,
					"errReadingRegister"), true);
			throw new BusinessRuleException(CenCmbError.getString(errorBundle,
					"errReadingRegister"), 1);
		} finally {
			rs = null;
			if (querySystem != null) {
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		log.trace("END loadQualityConsumes");
	}

	/**
	 * Obtiene datos de cantidad y calidad entregadas
	 * 
	 * @param conn
	 *            Conexion.
	 * @param cmbBdiElements
	 *            , datos generales comunes de combustibles.
	 * @param datFechaDesde
	 *            , fecha Desde.
	 * @param datFechaHasta
	 *            , fecha Hasta.
	 * @param errorBundle
	 *            , Resrouce bundle.
	 * @param strSubtypes
	 *            , string de subtipos.
	 * @return List
	 * @throws Exception
	 */
	public List loadQuanAndQualDeliveries(Connection conn,
			CenCmbBdiElements cmbBdiElements, Date datFechaDesde,
			Date datFechaHasta, ResourceBundle errorBundle, String strSubtypes)
			throws Exception {
		// Walks every day of the range and every cached storage element, queries the deliveries
		// for that element and day, and returns a two-element list of the quantity map and the
		// quality map.
		List lstDeliveries = null;
		StringBuffer sbWhere = new StringBuffer(5000);
		Map hmQuantityDeliveries = new Hashtable();
		Map hmQualityDeliveries = new Hashtable();
		List lstResult = new ArrayList();

		// Objetos
		DatasQS ldsDataAux = new DatasQS();
		DatasQS ldsData = new DatasQS();
		CencmbEntregas cmbEntregas = null;

		String strClave = "";
		Log log = Log.getInstance();
		log.trace("BEGIN loadQuantityDeliveries");
		CenCmbStorageElements cmbStorageElements = null;
		List listStorageElemenst = cmbBdiElements.getStorageElements();
		// Realizar por cada día desde la fecha Desde a Hasta
		while (CenCmbDate.compareDate(datFechaDesde, datFechaHasta) <= 0) {
			// Obtenemos los datos para cada uno de los elementos existentes
			for (int i = 0; i < listStorageElemenst.size(); i++) {
				cmbStorageElements = (CenCmbStorageElements) listStorageElemenst
						.get(i);
				sbWhere = new StringBuffer(5000);
				// The filter matches type and subtype, and also the fuel when its code is above 0;
				// it keeps states LEV, CON and NOR with FEC_REGUL null, recalculated on or after
				// that day and before the next, for this store and element.
				sbWhere.append("COD_TIPO_COMBUSTIBLE = ").append(
						cmbStorageElements.getNTipoCombustible()).append(
						" AND COD_SUBTIPO_COMBUSTIBLE = ").append(
						cmbStorageElements.getNSubtipoCombustible());
				if (cmbStorageElements.getNCombustible() > 0)
					sbWhere.append(" AND N_COMBUSTIBLE = ").append(
							cmbStorageElements.getNCombustible());
				sbWhere.append(" AND COD_ESTADO IN ('").append(
						"LEV").append("','")
						.append("CON").append("','")
						.append("NOR").append("') ").append(
						"AND FEC_REGUL IS NULL ").append(
						"AND FECHA_RECALCULO >= TO_DATE('").append(
						CenCmbDate.getDateString(datFechaDesde)).append(
						"', 'YYYY/MM/DD')").
						append(" AND FECHA_RECALCULO < TO_DATE('").append(
						CenCmbDate.getDateString(CenCmbDate.calculaFecha(datFechaDesde, "DIA", +1))).append(
						"', 'YYYY/MM/DD') AND COD_ALMACEN = ").append(
						cmbStorageElements.getNCodAlmacen()).append(
						" AND COD_ELEM_ALMAC = ").append(
						cmbStorageElements.getNCodElemAlmac());
				// Select to the CencmbEntregas object
				lstDeliveries = CencmbEntregas.search(conn, sbWhere.toString(), "");
				// Recorrer las entregas por cada elemento/dia
				for (int j = 0; j < lstDeliveries.size(); j++) {
					// A new holder is made for each delivery, so the put below stores this
					// delivery merged with any earlier total.
					cmbEntregas = (CencmbEntregas) lstDeliveries.get(j);
					ldsData = new DatasQS();
					ldsData.fecha = datFechaDesde;
					ldsData.codAlmacen = cmbStorageElements.getNCodAlmacen();
					ldsData.codElemAlmac = cmbStorageElements
							.getNCodElemAlmac();
					ldsData.cantidadEntPago = cmbEntregas
							.getCantidadEntPago();
					ldsData.tipoCombustible = cmbStorageElements.getNTipoCombustible();
					ldsData.subtipoCombustible = cmbStorageElements.getNSubtipoCombustible();
					ldsData.combustible = cmbStorageElements.getNCombustible();
					ldsData.nSumin = cmbEntregas.getNSumin();

					// The key adds the supply number (NSumin) to store, type, subtype, fuel,
					// element and day.
					strClave = cmbStorageElements.getNCodAlmacen() + "-"
							+ cmbStorageElements.getNTipoCombustible() + "-"
							+ cmbStorageElements.getNSubtipoCombustible()
							+ "-"
							+ cmbStorageElements.getNCombustible() + "-"
							+ cmbStorageElements.getNCodElemAlmac() + "-"
							+ CenCmbDate.getDateString(datFechaDesde, FORMAT_DATE1)
							+ "-" + cmbEntregas.getNSumin();
					// Deliveries with the same key are added up: 100 and then 50 under one key
					// leave 150 in the map.
					if (hmQuantityDeliveries.containsKey(strClave)) {
						ldsDataAux = (DatasQS) hmQuantityDeliveries
								.get(strClave);
						ldsData.cantidadEntPago += ldsDataAux.cantidadEntPago;
					}
					hmQuantityDeliveries.put(strClave, ldsData);
				}
				// Obtenemos la calidad de las entregas de un elemento para un
				// día.
				if (!lstDeliveries.isEmpty()) {
					hmQualityDeliveries = this.loadQualityDeliveries(conn,
							lstDeliveries, hmQualityDeliveries, ldsData);
				}
			}
			// Se suma un día a fechaDesde.
			datFechaDesde = CenCmbDate.calculaFecha(datFechaDesde, "DIA", +1);
		}
		log.trace("END loadQuantityDeliveries");

		lstResult.add(hmQuantityDeliveries);
		lstResult.add(hmQualityDeliveries);

		return lstResult;
	}

	/**
	 * Obtiene todos los datos de calidad para las entregas seleccionadas.
	 * 
	 * @param conn
	 *            , Conexion
	 * @param lstDeliveries
	 *            , entregas filtradas
	 * @param hmQualityDeliveries
	 *            , map a rellenar con datos
	 * @param ldsDataExist
	 *            , datos de existencia
	 * @return Map map rellenado
	 * @throws Exception
	 *             Error.
	 */
	private Map loadQualityDeliveries(Connection conn, List lstDeliveries,
			Map hmQualityDeliveries, DatasQS ldsDataExist) throws Exception {
		StringBuffer sbWhere = null;
		Log log = Log.getInstance();
		String sbOrderBy = "";
		CencmbEntregas objDelivery = null;
		Map hmQuality = new LinkedHashMap();
		List lstResults = null;
		double dResultado = 0;
		DatasQS ldsData = new DatasQS();
		Long lCodParam = null;
		String strClave = "";

		sbWhere = new StringBuffer();
		// Builds a tuple IN list; deliveries (10,1) and (11,2) give "(N_ENTREGAS,COD_VERSION) IN (
		// (10,1),  (11,2) ) ". The caller only calls this with a non-empty list.
		sbWhere.append("(N_ENTREGAS,COD_VERSION) IN ( ");
		sbOrderBy = "COD_PARAMETRO, N_ENTREGAS, COD_VERSION";
		for (int i = 0; i < lstDeliveries.size(); i++) {
			objDelivery = (CencmbEntregas) lstDeliveries.get(i);

			if (i + 1 == lstDeliveries.size()) {
				sbWhere.append("  (").append(objDelivery.getNEntregas())
						.append(',').append(objDelivery.getCodVersion())
						.append(')');
			} else {
				sbWhere.append("  (").append(objDelivery.getNEntregas())
						.append(',').append(objDelivery.getCodVersion()).append(
								"),");
			}

		}
		sbWhere.append(" ) ");
		// Obtenemos calidades resultado
		List lstQualityDel = CenCmbCommonQualityDeliveryProcess.getCalidadResultadoByCondition(
				conn, sbWhere.toString(), sbOrderBy);
		// A null result leaves hmQuality empty, and the incoming map is returned unchanged.
		if (lstQualityDel != null) {
			// getWeightQuality returns two maps that calculateWeightQuality combines into
			// parameter code to weighted Double value.
			lstResults = CenCmbCalculateEstimatedQualityDeliveries
					.getWeightQuality(lstQualityDel, lstDeliveries);
			hmQuality = (LinkedHashMap) CenCmbCalculateEstimatedQualityDeliveries
					.calculateWeightQuality((Map) lstResults.get(0),
							(Map) lstResults.get(1));
		}
		if (!hmQuality.isEmpty()) {
			Iterator iterCodParametros = hmQuality.keySet().iterator();
			while (iterCodParametros.hasNext()) {
				lCodParam = (Long) iterCodParametros.next();
				dResultado = ((Double) hmQuality.get(lCodParam)).doubleValue();
				ldsData = new DatasQS();
				ldsData.fecha = ldsDataExist.fecha;
				ldsData.codAlmacen = ldsDataExist.codAlmacen;
				ldsData.codElemAlmac = ldsDataExist.codElemAlmac;
				ldsData.resultado = dResultado;
				ldsData.codParametro = lCodParam.longValue();
				ldsData.tipoCombustible = ldsDataExist.tipoCombustible;
				ldsData.subtipoCombustible = ldsDataExist.subtipoCombustible;
				ldsData.combustible = ldsDataExist.combustible;
				// One entry per parameter, keyed by store, type, subtype, fuel, element, day and
				// parameter; a later call for the same key replaces it.
				strClave = ldsData.codAlmacen + "-"
						+ ldsData.tipoCombustible + "-"
						+ ldsData.subtipoCombustible + "-"
						+ ldsData.combustible + "-" + ldsData.codElemAlmac
						+ "-"
						+ CenCmbDate.getDateString(ldsData.fecha, FORMAT_DATE1)
						+ "-" + ldsData.codParametro;
				hmQualityDeliveries.put(strClave, ldsData);
			}
		}
		// The same map passed in is filled and returned, so results build up across the caller's
		// loop.
		return hmQualityDeliveries;
	}

	/**
	 * Redondear un número a un determinado número de decimales.
	 * 
	 * @param cifra,
	 *            cifra a redondear.
	 * @param numDecimeales,
	 *            número de decimales.
	 * @return douCifra, double.
	 */
	private double roundDecimals(double cifra, int numDecimeales) {
		// The input is returned unchanged when rounding fails, for example for NaN or infinity,
		// which the BigDecimal constructor rejects; the failure is only logged.
		double douCifra = cifra;

		try {
			// new BigDecimal(double) uses the exact binary value, so a number whose binary form
			// lies just below a half rounds down under ROUND_HALF_UP.
			BigDecimal objRound = new BigDecimal(cifra);
			douCifra = objRound.setScale(numDecimeales, BigDecimal.ROUND_HALF_UP)
					.doubleValue();
		} catch (Exception e) {
			CenBdiLogMonitor.criticalError("Error :["
					+ CenBdiLogMonitor.standardMessage(e.toString(), e) + "]",
					true);
		}
		return douCifra;
	}

  /**
   * Indica el elemento de almacenaje está o no en la tabla CCMBELEMALMAGRUPOS.
   * Por el elemento de almacenaje y el grupo de la tabla
   * @param long lonCodGrupo, código de grupo
   * @param long lonElemAlmac, código de elemento de almacenaje
   * @param List vElemAlmacGrupos, vector de elementos de la tabla CCMBELEMALMACGRUPOS
   * @return boolean, true cuando sí se debe mostrar y false cuando no.
   */
  private boolean isElemAlmacInTableCencmbElemAlmacGrupos(long lonCodGrupo, long lonElemAlmac, List vElemAlmacGrupos)
  {
    CencmbElemAlmacGrupos cmb = null;
    boolean booReturn = false;

    // Linear scan that stops at the first row matching both group and element; an empty list gives
    // false.
    Iterator iElemAlmac = vElemAlmacGrupos.iterator();
    while(iElemAlmac.hasNext())
    {
      cmb = (CencmbElemAlmacGrupos) iElemAlmac.next();
      if(cmb.getCodGrupo() == lonCodGrupo && cmb.getCodElemAlmac() == lonElemAlmac)
      {
        booReturn = true;
        break;
      }
    }
    return booReturn;
  }

  /*Obtener datos de nivel agregación que son:
    código de unidad de consumo, incoterm de consumo, código de unidad de PCI de consumo,
    factor de conversión de PCI de consumo, código de unidad de PCS de consumo
    y factor de conversión de PCS de consumo

    de la tabla
    CCMBDATOSNIVELAGR

    si:
    código de tipo de combustible = al código de tipo de combustible del elemento de almacenaje
    y ese código de tipo de combustible de la tabla CCMBDATOSNIVELAGR sea nivel Agregación=1

    código de subtipo de combustible = al código de tipo de combustible del elemento de almacenaje
    =  al código de subtipo de combustible del elemento de almacenaje
    y ese código de tipo de combustible y subtipo de combustible de la tabla CCMBDATOSNIVELAGR
    sea nivel Agregación=2*/
  /**
   * Obtener datos de nivel agregación
   * @param conn, connection.
   * @param errorBundle, Resource bundle
   * @param vDatosNivelAgr,List CENCMB_DATOS_NIVEL_AGR.
   * @param strObject, Exiwstencias o consumos.
   * @param cmbSE, elemento almacenaje.
   * @throws SQLException error.
   * @throws BusinessRuleException error.
   * @return String[]
   */
  private String[] getDatasByNivelAgr(Connection conn, ResourceBundle errorBundle, List vDatosNivelAgr,
                                      String strObject, CenCmbStorageElements cmbSE)
      throws SQLException, BusinessRuleException
  {
    // The three global constants are read on every call, which happens once per row for stock and
    // once for consumption.
    long tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", errorBundle);
    long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", errorBundle);
    long fuellGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);
    String strCodUnidad = "";
    String strIncoterm = "";
    String strCodUnidadPci = "";
    String strCodUnidadPcs = "";
    long lonFactorConversionPCI = 0;
    long lonFactorConversionPCS = 0;
    CencmbDatosNivelAgr cmbDNA;
    Iterator iDNA = vDatosNivelAgr.iterator();
    while (iDNA.hasNext())
    {
      cmbDNA = (CencmbDatosNivelAgr) iDNA.next();

      // nivel Agregación=1
      if (cmbSE.getNNivelAgr() == 1 && cmbSE.getNTipoCombustible() == cmbDNA.getCodTipoCombustible())
      {
        if (strObject.equals(this.EXI))
        {
          strCodUnidad = new Long(cmbDNA.getCodUnidadEnt()).toString();
          strIncoterm = cmbDNA.getCodTermEnEnt();
        }
        else
        {
          strCodUnidad = new Long(cmbDNA.getCodUnidadCon()).toString();
          strIncoterm = cmbDNA.getCodTermEnCon();
        }
        lonFactorConversionPCI = cmbDNA.getFactorConversionPci();
        lonFactorConversionPCS = cmbDNA.getFactorConversionPcs();
        //Con respecto a la unidad del PCI y PCS en caso de GN es siempre térmias
        if(cmbSE.getNTipoCombustible()!=tipoGN || cmbSE.getNSubtipoCombustible()!=subtipoGN){
          if (strObject.equals(this.EXI))
            strCodUnidadPci = this.TERMIAS + new Long(cmbDNA.getCodUnidadEnt()).toString();
          else
            strCodUnidadPci = this.TERMIAS + new Long(cmbDNA.getCodUnidadCon()).toString();
          strCodUnidadPcs=getDesUnidadMedida(conn, cmbDNA.getFactorConversionPcs());
          strCodUnidadPci=getDesUnidadMedida(conn, cmbDNA.getFactorConversionPci());
        }
        break;
      }
      else
      {
        // código de subtipo de combustible = al código de tipo de combustible del elemento de almacenaje
        //= al código de subtipo de combustible del elemento de almacenaje
        //y ese código de tipo de combustible y subtipo de combustible de la tabla CCMBDATOSNIVELAGR
        //sea nivel Agregación=2
        if (cmbSE.getNNivelAgr() == 2 && cmbSE.getNTipoCombustible() == cmbDNA.getCodTipoCombustible()
            && cmbSE.getNSubtipoCombustible() == cmbDNA.getCodSubtipoCombustible())
        {
          if (strObject.equals(this.EXI))
          {
            strCodUnidad = new Long(cmbDNA.getCodUnidadEnt()).toString();
            strIncoterm = cmbDNA.getCodTermEnEnt();
          }
          else
          {
            strCodUnidad = new Long(cmbDNA.getCodUnidadCon()).toString();
            strIncoterm = cmbDNA.getCodTermEnCon();
          }
          lonFactorConversionPCI = cmbDNA.getFactorConversionPci();
          lonFactorConversionPCS = cmbDNA.getFactorConversionPcs();
          //Con respecto a la unidad del PCI y PCS en caso de GN es siempre térmias
          if(cmbSE.getNTipoCombustible()!=tipoGN || cmbSE.getNSubtipoCombustible()!=subtipoGN){
            if (strObject.equals(this.EXI))
              strCodUnidadPci = this.TERMIAS + new Long(cmbDNA.getCodUnidadEnt()).toString();
            else
              strCodUnidadPci = this.TERMIAS + new Long(cmbDNA.getCodUnidadCon()).toString();
            strCodUnidadPcs=getDesUnidadMedida(conn, cmbDNA.getFactorConversionPcs());
            strCodUnidadPci=getDesUnidadMedida(conn, cmbDNA.getFactorConversionPci());
          }
          break;
        }
      }
    }
    // Layout: 0 unit, 1 incoterm, 2 PCI unit text, 3 PCI factor, 4 PCS unit text, 5 PCS factor;
    // with no match the texts are "" and the factors "0".
    String astrReturn[] = new String[6];
    astrReturn[0] = strCodUnidad;
    astrReturn[1] = strIncoterm;
    astrReturn[2] = strCodUnidadPci;
    astrReturn[3] = Long.toString(lonFactorConversionPCI);
    astrReturn[4] = strCodUnidadPcs;
    astrReturn[5] = Long.toString(lonFactorConversionPCS);
    return astrReturn;
  }
  
	/**
	 * Obtener datos de nivel agregación por tipo y subtipo de combustible.
	 * 
	 * @param rqHeaderData
	 * @param errBundle
	 * @param vDatosNivelAgr
	 * @param strObject
	 * @param typeFuel
	 * @param subTypeFuel
	 * @return String[]
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private String[] getDatasByNivelAgr(CenRqHeaderData rqHeaderData, ResourceBundle errBundle, List vDatosNivelAgr,
			String strObject, long typeFuel, long subTypeFuel) throws SQLException, BusinessRuleException {
		// Port version: it matches by type, and either a row with no subtype or a row with the
		// same subtype; the first match in list order wins.
		long tipoGN = CenCmbShared.getGlobalCteLong(rqHeaderData.getConn(), "CMB_Type_GN", errBundle);
		long subtipoGN = CenCmbShared.getGlobalCteLong(rqHeaderData.getConn(), "CMB_Subtype_GN", errBundle);
		long fuellGN = CenCmbShared.getGlobalCteLong(rqHeaderData.getConn(), "CMB_Fuel_GN", errBundle);
		String strCodUnidad = "";
		String strIncoterm = "";
		String strCodUnidadPci = "";
		String strCodUnidadPcs = "";
		long codPCI = 0;
		long codPCS = 0;
		long lonFactorConversionPCI = 0;
		long lonFactorConversionPCS = 0;
		CencmbDatosNivelAgr cmbDNA;
		boolean find = false;
		for (int i = 0; i < vDatosNivelAgr.size(); i++) {
			cmbDNA = (CencmbDatosNivelAgr) vDatosNivelAgr.get(i);
			// Coincide el tipo y, si está informado, el subtipo de combustible
			if (cmbDNA.getCodTipoCombustible() == typeFuel) {
				// A row with no subtype accepts any subtype, so if it comes before a row with a
				// specific subtype for the same type, it is the one chosen.
				if (cmbDNA.isNullCodSubtipoCombustible()) {
					find = true;
				} else {
					if (cmbDNA.getCodSubtipoCombustible() == subTypeFuel)
						find = true;
				}
				if (find) {
					if (strObject.equals(this.EXI)) {
						strCodUnidad = new Long(cmbDNA.getCodUnidadEnt()).toString();
						strIncoterm = cmbDNA.getCodTermEnEnt();
					} else {
						strCodUnidad = new Long(cmbDNA.getCodUnidadCon()).toString();
						strIncoterm = cmbDNA.getCodTermEnCon();
					}
					lonFactorConversionPCI = cmbDNA.getFactorConversionPci();
					lonFactorConversionPCS = cmbDNA.getFactorConversionPcs();
					// Con respecto a la unidad del PCI y PCS en caso de GN es
					// siempre térmias
					if (typeFuel != tipoGN || subTypeFuel != subtipoGN) {
						if (strObject.equals(this.EXI))
							strCodUnidadPci = this.TERMIAS + new Long(cmbDNA.getCodUnidadEnt()).toString();
						else
							strCodUnidadPci = this.TERMIAS + new Long(cmbDNA.getCodUnidadCon()).toString();
						strCodUnidadPcs = getDesUnidadMedida(rqHeaderData.getConn(), cmbDNA.getFactorConversionPcs());
						strCodUnidadPci = getDesUnidadMedida(rqHeaderData.getConn(), cmbDNA.getFactorConversionPci());
					}
					// Here the PCI and PCS quality parameter codes are also returned, and
					// getDatasPorts uses them to build its quality keys.
					codPCI = cmbDNA.getCodParametroPciSb();
					codPCS = cmbDNA.getCodParametroPcsSb();
					break;
				}
			}
		}
		// Same first six positions as the storage element version, plus 6 for the PCI parameter
		// code and 7 for the PCS parameter code, with "0" when nothing matched.
		String astrReturn[] = new String[8];
		astrReturn[0] = strCodUnidad;
		astrReturn[1] = strIncoterm;
		astrReturn[2] = strCodUnidadPci;
		astrReturn[3] = Long.toString(lonFactorConversionPCI);
		astrReturn[4] = strCodUnidadPcs;
		astrReturn[5] = Long.toString(lonFactorConversionPCS);
		astrReturn[6] = Long.toString(codPCI);
		astrReturn[7] = Long.toString(codPCS);
		return astrReturn;
	}

  /**
   * Obtener del maestro BD el texto del código de la unidad de medida.
   * cod Medida->BDMMedidas->BDTUnidad->arvUnidad
   * @param conn, connection
   * @param long codMedida, código de medida.
   * @throws SQLException error.
   * @return String
   */
  private String getDesUnidadMedida(Connection conn, long codMedida)throws SQLException
  {
    // Two reads, measure and then unit; "" comes back when either record is missing.
    String desUnidad="";
    CenbdmMedidas bdmMedidas = CenbdmMedidas.read(conn, codMedida);
    if(bdmMedidas!=null){
      CenbdtUnidad bdtUnidades = CenbdtUnidad.read(conn, bdmMedidas.getCodUnidad());
      if(bdtUnidades!=null){
        desUnidad=bdtUnidades.getArvUnidad();
      }
    }
    return desUnidad;
  }

  /**
   * Obtiene descripcion de unidad dado su código
   * @param conn, connection
   * @param lngCodUnidad, código unidad.
   * @throws SQLException error.
   * @return String
   */
  private String getDesUnidad(Connection conn, long lngCodUnidad)throws SQLException
  {
    // Direct unit read by code; "" when the unit does not exist.
    String desUnidad = "";
    CenbdtUnidad bdtUnidades = CenbdtUnidad.read(conn, lngCodUnidad);
    if(bdtUnidades!=null){
      desUnidad = bdtUnidades.getArvUnidad();
    }
    return desUnidad;
  }

  /**
   * Datos leídos de las consultas.
   */
  static private class DatasQS
  {
    /**
     * One holder type for every query row; each loader fills only its own fields and leaves the
     * rest at their defaults.
     */
    long codElemAlmac;
    long codAlmacen;
    /**
     * Stock quantity read from CANT_EXIST_FIN_PER.
     */
    double cantidad;
    long codUnidad;
    Date fecha;
    long codParametro;
    /**
     * Quality value read from RESULTADO, or the weighted value in delivery quality entries.
     */
    double resultado;
    long codGrupo;
    /**
     * Consumption quantity read from CANTIDAD in the three consumption result sets.
     */
    double consumo;
    long codUnidadCon;
    long tipoCombustible;
    long subtipoCombustible;
    long combustible;
    /**
     * Paid delivery quantity, added up across deliveries that share the same key.
     */
    double cantidadEntPago;
    long nSumin;
    double valPCSCon;
    double valPCICon;

  }

  // Datos del querySystem de existencias.
  /** Variable de ldsDatasExistences */
  static private Map ldsDatasExistences = new Hashtable();
  /** Variable de ldsQualityExistences */
  static private Map ldsQualityExistences = new Hashtable();

  // Datos del querySystem de consumos para consumos.
  /** Variable de ldsQuantityFirstConsumes */
  static private Map ldsQuantityFirstConsumes = new Hashtable();
  /** Variable de ldsQuantityLastConsumes */
  static private Map ldsQuantityLastConsumes = new Hashtable();
  /** Variable de ldsQuantityPenulConsumes */
  static private Map ldsQuantityPenulConsumes = new Hashtable();

  /** Variable de ldsQualityConsumes */
  static private Map ldsQualityConsumes = new Hashtable();

  /** Variable de cons FORMAT_DATE1 */
  private static final String FORMAT_DATE1 = "dd/MM/yyyy";
  /** Variable de cons FORMAT_DATE2 */
  private static final String FORMAT_DATE2 = "MM/yyyy";
  /** Variable de cons DELIMITED */
  private static final String DELIMITED = ";";
  /** Variable de cons ENTER */
  private static final char ENTER = '\n';
  /** Variable de cons EXI */
  private static final String EXI = "EXI";
  /** Variable de cons TERMIAS */
  private static final String TERMIAS = "te/";
  /** Variable de cons tePCI */
  private static final String tePCI = "tePCI";
  /** Variable de cons tePCS */
  private static final String tePCS = "tePCS";

	/** desglosar US */
	private static String desglosarUS = "N";

}
