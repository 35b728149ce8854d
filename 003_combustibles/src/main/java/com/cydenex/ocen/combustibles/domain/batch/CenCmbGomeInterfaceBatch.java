package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.omega.CenCmbUtilsOmega;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbSimulationNominations;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtpVer;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class sends a txt file to GOME with combustibles
 */
public class CenCmbGomeInterfaceBatch extends CenCmbBatchProcessInterface {
  /** Log para trazas y tiempo de ejecuci&oacute;n.*/
  private Log _log = Log.getInstance();
  
  /** Constantes varias. */
  private final String _SEPARATOR = ";";
  private final String _QS_CGE_COSTS_METHOD = "CENCMB_INIT_CGE_REPORT_COSTS";
  private final String _QS_GROUPS_METHOD = "CENCMB_BATCH_GOME_INTERFACE_METHOD";
  private final String _QS_PCI_METHOD = "CENCMB_BATCH_GOME_PCI_METHOD";
  private final String _QS_PRICE_METHOD = "CENCMB_BATCH_GOME_PRICE_METHOD";
  private final String _COL_PRICE = "PRICE";
  private final String _COL_PCI = "PCI";
  
  /** Array que contiene los datos de: cod_grupo y Unidad_oferta */
  private String[][] _groupCodes = null;
  
  /** HashMap de Ratios de Consumo donde:<br>
   * Key = cod_central<br>
   * value = ratio de consumo<br>
   */
  private HashMap _ratioByCentral = null;
  
  /** HashMap donde:<br>
   * Key = codigo_grupo<br>
   * value = codigo de la medida en NGS<br>
   */
  private HashMap _ngsMeasureCodes = null;
  
  /** HashMap que contiene los valores de PCI de una central:<br>
   * key = centralID_Fuel_Subtype_Fuel<br>
   * qvalue = PCI value<br>
   */
  private HashMap _pciValues = null;
  
  /** HashMap que contiene los precios de una central:<br>
   * key = centralID_Fuel_Subtype_Fuel<br>
   * qvalue = price<br>
   */
  private HashMap _priceValues = null;
  
  /** Número de combustibles sobre los que se mide el PCI. */
  private int _pciFuelsNo;
  
  /** Número de combustibles sobre los que se mide el PRECIO. */
  private int _priceFuelsNo;
  
  /** Array que contiene el código (cod_tip_comb, cod_subtip_comb, cod_comb) de los
   * combustibles a los que hay que medir el PCI. */
  private String[] _pciFuelCodes = null;
  
  /** Array que contiene el código (cod_tip_comb, cod_subtip_comb, cod_comb) de los
   * combustibles a los que hay que medir el PRECIO. */
  private String[] _priceFuelCodes = null;
  
  /**
   * Method main
   * @param args Command line args
   */
  public static void main(String[] args) {
    CenCmbGomeInterfaceBatch batch = null;

    /*
     * Inicializamos la operativa de BATCH y ejecutamos el proceso
     */
    batch = new CenCmbGomeInterfaceBatch();
    batch.start();
  }

  /**
   * Ejecuta el proceso batch; los argumentos no se usan.
   * @param args Command line args
   */
  @Override
  public void start(String[] args) {
    this.start();
  }

  /**
   * Method start on launcher......
   */
  @Override
  public void start() {
    _log.trace("Running Batch GOME-Interfase file sending...");
    
    try {
      /*
       * Inicializamos la operativa
       */
      CenBdiLogMonitor.initExecution("OCENCBGO");
      
      // Obtenemos el objeto que "conoce" todos los ficheros de properties.
      String sClass = this.getClass().getName();
      StringBuffer sPathProperties = new StringBuffer();
      sPathProperties.append("ocen.combustible.batchProcessList");
      // The substring keeps the leading dot, so the path is
      // ocen.combustible.batchProcessList.CenCmbGomeInterfaceBatch.UsersBatch.
      sPathProperties.append(sClass.substring(sClass.lastIndexOf('.')));
      sPathProperties.append(".UsersBatch");
      PropertiesManager propManager = PropertiesManager.getInstance();
      IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties.toString());
      
      // Obtenemos todos los ficheros de properties.
      Enumeration batchList = dirBrowser.getAll();
      
      // Por cada uno ...
      while(batchList.hasMoreElements()) {
        // Obtenemos los datos del usuario a utilizar.
        IDirectoryBrowser dirBatch = (IDirectoryBrowser)batchList.nextElement();
        URL url = dirBatch.getURL();
        Properties batchProp = propManager.getProperties(url.getRef());
        String loginName = batchProp.getProperty("loginName");
        String language = batchProp.getProperty("languageCode");
        String country = batchProp.getProperty("countryCode");
        // A missing or non-numeric companyCode throws here, before any file is sent for that
        // entry.
        long companyID = Long.parseLong(batchProp.getProperty("companyCode"));
        
        // Obtenemos el "bundle" para los mensajes de error.
        ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
        new Locale(language, country));
        
        // Enviamos el fichero a GOME
        sendFileToGome(companyID, loginName, language, country, bundle);
      }
      
      // This point is reached only if every configured user's file was sent.
      CenBdiLogMonitor.endExecutionOK();
      
    } catch (Exception e) {
      e.printStackTrace();
      // Cerramos la operativa con problemas.
      CenBdiLogMonitor.endExecutionNOK("Error inesperado: " +
      CenBdiLogMonitor.standardMessage(e.toString(), e));
    } finally {
      _log.trace("End Batch GOME-Interfase file sending... ");
      _log.dump();
    } // finally

  }
  
  /**
   * This method sends the file to a remote server
   * @throws Exception exception in method
   * @param companyID id of company
   * @param loginName bsoME login
   * @param languageCode language code
   * @param countryCode country code
   * @param bundle bundle
   */
  public void sendFileToGome(long companyID, String loginName, String languageCode, String countryCode, ResourceBundle bundle) throws Exception {
    
    Pool dbPool = null;
    Connection conn = null;
    Date today = null;
    Date yesterday = null;
    Date monthForward = null;
    Date yearBack = null;
    String batchUserName = null;
    long batchUserID = 0L;
    boolean done = true;
    StringBuffer msg = null;
    StringBuffer line = null;
    StringBuffer content = null;
    CenCmbSimulationNominations sim = null;
    Vector stores = null;
    Simulation simulation = null;
    double kwhPcs2TermiasPci = 0;
    String NEW_LINE = "\n";
    
    // we obtain today and one month forward
    today = new Date(new java.util.Date().getTime());
    // yesterday is today minus one day. monthForward is yesterday plus one month minus one day.
    // For example, if today is the 15th, yesterday is the 14th and monthForward is the 13th of the
    // following month. yearBack is twelve months before today.
    yesterday = CenCmbDate.calculaFecha(today, "DIA", -1);
    monthForward = CenCmbDate.calculaFecha(yesterday, "MEN", 1);
    monthForward = CenCmbDate.calculaFecha(monthForward, "DIA", -1);
    yearBack = CenCmbDate.calculaFecha(today, "MEN", -12);
    
    _log.trace("BEGIN sendFileToGome " + today);
    
    try {
      // we create the language, country and profile objects
      Language language = new Language();
      language.setLanguageCode(languageCode);
      Country country = new Country();
      country.setCountryCode(countryCode);
      Profile profile = new Profile();
      profile.setId(1L); // we set the profile to 1 because is not necessary another one
      
      CenCmbBdiElements bdi = null;
      Vector groups = null;
      CenCmbGroups group = null;
     
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      // With auto-commit off, the FTP version row is committed or rolled back together with the
      // rest of the run.
      conn.setAutoCommit(false);
      
      // we get the user (with the loginName specified)
      GcssUser ocenUser = (GcssUser) getUser(conn, loginName).get(0);
      batchUserID = ocenUser.getUserId();
      
      // get the elements from Snapshot
      bdi = CenCmbBdiElements.getInstance(companyID);
      groups = bdi.getGroups();
      
      // we get the groups and the fuels to be measured
      getGroupsAndFuelCodes(conn, batchUserID, loginName, profile.getId(), languageCode, countryCode, bundle);
     
      CencmbRatiosConsumo ratio = null;
      StringBuffer where = null;
      
      // initialization
      _ratioByCentral = new HashMap<Long, Long>();
      _pciValues = new HashMap<CentralFuel, Double>();
      _priceValues = new HashMap<CentralFuel, Double>();
      content = new StringBuffer();
      
      kwhPcs2TermiasPci = CenCmbShared.getGlobalCteDouble(conn, "CMB_Kwh_Pcs_a_Termias_Pci", bundle);
      
      // we get some global parameters
      CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", bundle);
      long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", bundle);
      CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", bundle);
      
      // loop through all groups to be measured
      for(int i=0; i<_groupCodes.length; i++) {
         
        line = new StringBuffer();
        
        // get the group from the code
        Long offerUnitGroup = new Long(_groupCodes[i][0]);
        String offerUnitString = _groupCodes[i][1];
        
        // Group codes that the snapshot does not contain are skipped silently.
        if((group = getBdiGroup(offerUnitGroup, groups)) != null) {
          
          line.append(offerUnitString);
          line.append(_SEPARATOR);
          
          // first we check if ratio is already in "cache" (memory)
          if(!_ratioByCentral.containsKey(new Long(group.getNCodCentral()))) {
            
            // if not, we query the base to search for the ratio
            where = new StringBuffer();
            where.append(" COD_CENTRAL = ");
            where.append(group.getNCodCentral());
            where.append(" AND ");
            where.append(" FEC_RATIO BETWEEN TO_DATE('");
            where.append(yearBack);
            where.append("','yyyy-mm-dd') AND ");
            where.append(" TO_DATE('");
            where.append(today);
            where.append("','yyyy-mm-dd') ");
             
            Vector ratios = null;
            ratios = CencmbRatiosConsumo.search(conn, where.toString(), " FEC_RATIO DESC ");
            
            // The rows are ordered by FEC_RATIO descending, so the first one is the most recent
            // ratio within the last twelve months. A central with no ratio in that window is not
            // cached, and every group of that central is skipped with no output line.
            if(ratios.size() > 0) {
              
              ratio = (CencmbRatiosConsumo) ratios.get(0);
              
              // we save the ratio in the HashMap
              _ratioByCentral.put(new Long(group.getNCodCentral()), new Long(ratio.getNRatiosConsumo()));
            }
          } // end of ratio
          
          // A group is written only when its central has a ratio. Without one, no line at all is
          // produced for the group, not even the offer unit.
          if(_ratioByCentral.containsKey(new Long(group.getNCodCentral()))) {
            
            Long ratioId = (Long) _ratioByCentral.get(new Long(group.getNCodCentral()));
            
            // loop through all the PCI fuels to be measured
            for(int j=0; j<_pciFuelsNo; j++) {
                        
              Long[] tsc = getFuelTSC(_pciFuelCodes[j]);
              Double value = null;
              
              if(tsc != null) { // check for right fuel configuration
                            
                Long pciParam = getPciParam(conn, tsc);
                  
                Long fuelSubtype = tsc[1];
                Long fuel = tsc[2];
                CentralFuel cf = new CentralFuel();
                cf.centralId = group.getNCodCentral();
                cf.fuelSubtype = fuelSubtype.longValue();
                if(fuel != null) {
                  cf.fuel = fuel.longValue();
                }
                
                // Values are cached per central, fuel subtype and fuel, so groups sharing a
                // central reuse the first value read. A null result is not cached and is queried
                // again for the next group.
                if((value = hasPciValue(cf)) == null) { // we keep a track to avoid medium weighting
                
                  value = getPriceOrPci(conn, batchUserID,
                      loginName, profile.getId(),
                      languageCode, countryCode,
                      bundle, ratioId, fuelSubtype, fuel, pciParam, false);
                  
                  if(value != null) {
                    // we add the PCI value to the Map
                    _pciValues.put(cf, value);
                  }
                } // end of -> if((value = hasPciValue(cf)) == null)
              } // end of -> if(tsc != null)
              
              // A missing value still writes its separator, so every line keeps one field per
              // configured PCI fuel.
              if(value != null) {
                // longValue truncates toward zero, so a PCI of 12.9 is sent as 12.
                line.append(formatInteger(value.longValue()));
              }
              line.append(_SEPARATOR);
            } // end of -> for(int j=0; j<_pciFuelsNo; j++)
            
            // loop through all the price fuels to be measured
            for(int j=0; j<_priceFuelsNo; j++) {
              
              Long[] tsc = getFuelTSC(_priceFuelCodes[j]);
              Double value = null;
              
              if(tsc != null) { // check for right fuel configuration
                          
                Long pciParam = getPciParam(conn, tsc);
                  
                Long fuelSubtype = tsc[1];
                Long fuel = tsc[2];
                CentralFuel cf = new CentralFuel();
                cf.centralId = group.getNCodCentral();
                cf.fuelSubtype = fuelSubtype.longValue();
                if(fuel != null) {
                  cf.fuel = fuel.longValue();
                }
                
                // A cached price has already had the GN conversion applied, so it is used as
                // stored and not converted a second time.
                if((value = hasPriceValue(cf)) == null) { // we keep a track to avoid medium weighting
                  
                  value = getPriceOrPci(conn, batchUserID,
                      loginName, profile.getId(),
                      languageCode, countryCode,
                      bundle, ratioId, fuelSubtype, fuel, pciParam, true);
                  
                  if(value != null) {
                    if(fuelSubtype.longValue() == subtipoGN) {
                      // convert the GN price
                      value = new Double((value.doubleValue()/10)*(1/kwhPcs2TermiasPci));
                    }
                    // we add the price value to the Map
                    _priceValues.put(cf, value);
                  }
                } // end of -> if((value = hasPriceValue(cf)) == null)
              } // end of -> if(tsc != null)
              
              // As with PCI, a missing price leaves an empty field, but the separator is still
              // written.
              if(value != null) {
                line.append(formatDecimal(value.doubleValue()));
              }
              
              line.append(_SEPARATOR);
              
            } // end of -> for(int j=0; j<_priceFuelsNo; j++)
          
            CenRqHeaderData header = new CenRqHeaderData();
            header.setCountry(country);
            header.setLanguage(language);
            header.setProfile(profile);
            
            User usr = new User();
            usr.setId(batchUserID);
            usr.setName(loginName);
            header.setUser(usr);
            
            header.setConn(conn);
            
            //TODO NGS measures on day D? or D - 1?
            //TODO EC max solo para EPC y EC max-85% para EBV-S?
            
            // we have to add the different NGS measures (for the day D-1) to the line
            String ngsMeasures = null;
            // This appends the 25 (or more) NGS fields after the PCI and price fields.
            ngsMeasures = getNGSMeasurements(conn, bundle, group.getNCodGrupo(), header);
         
            line.append(ngsMeasures);
          
            sim = new CenCmbSimulationNominations(language, country, usr, profile, bundle);
            stores = bdi.getStoresByCentral(group.getNCodCentral());
            
            simulation = new Simulation();
            Vector molecules = new Vector();
            
            // if there is no simulation for yesterday, the cost fields are left empty
            if(loadSimulation(conn, stores, yesterday, monthForward, simulation, molecules,
                              batchUserID, loginName, languageCode, countryCode, bundle)) {
              
              sim.simulate(conn, simulation.simulationId, null, null);
              
              // Costs are read only when the simulation actually holds yesterday.
              if(sim.isSimulationDate(CenCmbDate.getDate(yesterday))) {
                
                double fixedCosts = 0;
                double moleculePrice = 0;
                double variableCosts = 0;
                double ecMax85 = 0;
                double ecMin = 0;
                double ecMax = 0;
                
                //Operando Fijo (hasta 1 m)
                fixedCosts = getFixedCosts(yesterday, sim);
                // Each cost field is left empty when its value is exactly zero, but its separator
                // is always written, so the six-field block keeps its width.
                if(Double.compare(fixedCosts, 0) != 0) {
                  line.append(formatInteger(new Double(fixedCosts).longValue()));
                }
                line.append(_SEPARATOR);
                
                //Operando Variable (hasta 1)
                moleculePrice = getMoleculePrice(conn, simulation.providerUnitId, yesterday, molecules, bundle);
                // The variable cost field already includes the molecule price, which is also
                // written alone in the next field.
                variableCosts = getVariableCosts(yesterday, sim);
                variableCosts += moleculePrice;
                if(Double.compare(variableCosts, 0) != 0) {
                  line.append(format3Decimal(variableCosts));
                }
                line.append(_SEPARATOR);
                
                //Mollecula (hasta 1)
                if(Double.compare(moleculePrice, 0) != 0) {
                  line.append(format3Decimal(moleculePrice));
                }  
                line.append(_SEPARATOR);
                
                //EC Max 85
                ecMax85 = sim.getValue(CenCmbDate.getDate(yesterday), 17); // end_content_munder_85_percentage
                if(Double.compare(ecMax85, 0) != 0) {
                  line.append(formatInteger(new Double(ecMax85).longValue()));
                }
                line.append(_SEPARATOR);
                
                //EC Min (hasta 1)
                ecMin = sim.getValue(CenCmbDate.getDate(yesterday), 15); // end_content_min
                if(Double.compare(ecMin, 0) != 0) {
                  line.append(format3Decimal(ecMin));
                }
                line.append(_SEPARATOR);
                
                //EC Max (hasta 1)
                ecMax = sim.getValue(CenCmbDate.getDate(yesterday), 14); // end_content_max
                if(Double.compare(ecMax, 0) != 0) {
                  line.append(format3Decimal(ecMax));
                }
                line.append(_SEPARATOR);
              } else {
                line.append(_SEPARATOR);
                line.append(_SEPARATOR);
                line.append(_SEPARATOR);
                line.append(_SEPARATOR);
                line.append(_SEPARATOR);
                line.append(_SEPARATOR);
              }
            } else {
              // Without both a simulation and a molecule, the same six empty cost fields are
              // written.
              line.append(_SEPARATOR);
              line.append(_SEPARATOR);
              line.append(_SEPARATOR);
              line.append(_SEPARATOR);
              line.append(_SEPARATOR);
              line.append(_SEPARATOR);
            }
            
            content.append(line);
            content.append(NEW_LINE);
            
          } // end of -> if(_ratioByCentral.containsKey(new Long(group.getNCodCentral())))
        } // end of -> if((group = getBdiGroup(offerUnitGroup, groups)) != null)        
      } // end of -> for(int i=0; i<_groupCodes.length; i++)
      
      // we get the file name
      String fileName = getFtpFileName(conn, today, batchUserID);
      
      // we send the file by FTP to GOME
      CenCmbUtilsOmega.sendFTPOmega(conn, fileName, content, "GOME", _log);
      
      // The commit comes after the FTP send. If the send throws, the rollback in the catch also
      // undoes the version row written by getFtpFileName, so the next run reuses the same version
      // number.
      conn.commit();
      
    } catch (Exception e) {
      e.printStackTrace();
      // By default, it is a business error.
      CenBdiLogMonitor.criticalError("Error al enviar a GOME :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]");
      try {
        _log.trace("Rollback CenCmbGomeInterfaceBatch");
        conn.rollback();
      } catch (Exception e2) {
        e2.printStackTrace();
        CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e2.toString(), e2) + "]", true);
      }
      throw e;
    }
    finally {
      dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      conn = null;
      
      _log.trace("END sendFileToGome");
    } // finally
  } // end of -> public void sendFileToGome(long companyID, String loginName, String languageCode, String countryCode, ResourceBundle bundle)
  
  /**
   * This method gets the owner of the corresponding loginName.
   * @throws Exception exception in method
   * @return Vector
   * @param conn connection
   * @param loginName loginName
   */
  private Vector getUser(Connection conn, String loginName) throws Exception {
    StringBuffer searchCondition = new StringBuffer("LOGIN_NAME = '");
    // quotes are doubled so the login name stays a literal in the condition
    searchCondition.append(loginName == null ? null : loginName.replace("'", "''"));
    searchCondition.append("'");

    return GcssUser.search(conn, searchCondition.toString(), "");
  }
  
  /**
   * This method executes a group of Query System to get the groups and fuel codes configured
   * @throws Exception exception in method
   * @param conn connection
   * @param userID user id
   * @param userName user name
   * @param profileID profile id
   * @param language language
   * @param country country
   * @param bundle bundle
   * @return boolean (true if everything is fine)
   */
  public boolean getGroupsAndFuelCodes(Connection conn, long userID, String userName, long profileID, String language, String country, ResourceBundle bundle) throws Exception {
    
    GcqsQuerySystem qs = null;
    Vector args = new Vector();
    Vector queryArgs1 = new Vector();
    Vector queryArgs2345 = new Vector();
    ResultSet rs = null;
    boolean done = true;
    
    final String COL_GROUP_CODE = "COD_GRUPO";
    final String COL_SUPPLY_UNIT = "UNIDAD_OFERTA";
    final String COL_FUEL_CODE = "CODIGO";
    final String COL_NGS_GROUP = "CODIGO";
    final String COL_NGS_MEASURE = "DESCRIPCION";
    
    _log.trace("BEGIN getGroupsAndFuelCodes");
    
    try {
    
      final long PARAM_KEY_CODE = 112L;
      final String PARAM_ELEMENT_TYPE = "GRU";
      
      // arguments for query 1
      queryArgs1.add(new Long(PARAM_KEY_CODE).toString());
      queryArgs1.add(PARAM_ELEMENT_TYPE);
      // Query 1 takes the key code and element type. Queries 2 to 5 all share this single vector
      // holding only the language.
      queryArgs2345.add(language);
      
      // The argument vectors are added in query order. The results are read back by the same
      // positions: 0 groups, 1 fuel counts, 2 PCI codes, 3 price codes, 4 NGS measure codes.
      args.add(queryArgs1);
      args.add(queryArgs2345);
      args.add(queryArgs2345);
      args.add(queryArgs2345);
      args.add(queryArgs2345);
      
      qs = new GcqsQuerySystem(_QS_GROUPS_METHOD, args, userID, userName, profileID,
          language, country);
      qs.setConnection(conn);
      qs.execute();
      
      Vector results = qs.getResults();
      
      if (results.size() > 0) {
        // result 1
        rs = (ResultSet) ((Vector)results.get(0)).get(1);
        
        ArrayList groups = new ArrayList();
        ArrayList units = new ArrayList();
        
        while(rs.next()) {
          // we check if we bring the Oferta_Unidad field
          if(rs.getObject(COL_SUPPLY_UNIT) != null) {
            groups.add(new Long(rs.getLong(COL_GROUP_CODE)));
            units.add(rs.getString(COL_SUPPLY_UNIT));
          }
        }
        
        if(groups.size() > 0) {
          // we save the codes in the _groupCodes array
          _groupCodes = new String[groups.size()][2];
          for(int i=0; i<groups.size(); i++) {
            _groupCodes[i][0] = ((Long)groups.get(i)).toString();
            _groupCodes[i][1] = (String) units.get(i);
          }
        }
        
        // result 2
        rs = (ResultSet) ((Vector)results.get(1)).get(1);
        
        if(rs.next()) {
          // we must check if there are fields PCI/PRICE to measure PCI or PRICE
          if(rs.getObject(_COL_PCI) != null) {
            _pciFuelsNo = rs.getInt(_COL_PCI);
          }
          if(rs.getObject(_COL_PRICE) != null) {
            _priceFuelsNo = rs.getInt(_COL_PRICE);
          }
        }
        
        // result 3
        rs = (ResultSet) ((Vector)results.get(2)).get(1);
        
        // The array is sized from the PCI count in result 2. Result 3 is expected to hold exactly
        // that many rows, one code per slot.
        _pciFuelCodes = new String[_pciFuelsNo];
        
        int i = 0;
        
        while(rs.next()) {
          // we save the fuel codes in the _pciFuelCodes array
          _pciFuelCodes[i] = rs.getString(COL_FUEL_CODE);
          i++;
        }
        
        
        // result 4
        rs = (ResultSet) ((Vector)results.get(3)).get(1);
        
        // The array is sized from the PRICE count in result 2. Result 4 is expected to hold
        // exactly that many rows.
        _priceFuelCodes = new String[_priceFuelsNo];
        
        i = 0;
        
        while(rs.next()) {
          // we save the fuel codes in the _priceFuelCodes array
          _priceFuelCodes[i] = rs.getString(COL_FUEL_CODE);
          i++;
        }
    
        // result 5
        rs = (ResultSet) ((Vector)results.get(4)).get(1);
        
        // we create the hash "ng_group,ng_measure"
        _ngsMeasureCodes = new HashMap<Long, Long>();
        
        while(rs.next()) {
          // we save the ng codes in the HashMap
          _ngsMeasureCodes.put(new Long(rs.getString(COL_NGS_GROUP)), new Long(rs.getString(COL_NGS_MEASURE)));
        }
        
      } else {
        // no values found
        done = false;
      }

      return done;
    }
    catch (Exception e){//Error inesperado
      e.printStackTrace();
      CenBdiLogMonitor.criticalError("Error inesperado:[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
      throw new BusinessRuleException(CenCmbError.getString(bundle, "errReadingRegister"), 1L);
    }
    finally { // Cerramos la sentencia sql.
      if (qs != null){
        qs.closeStatements();
        qs = null;
      }
      if (rs != null) {
        rs.close();
      }
      _log.trace("END getGroupsAndFuelCodes");
    } //finally
  } // end of -> public boolean getGroupsAndFuelCodes(Connection conn, long userID, String userName, long profileID, String language, String country, ResourceBundle bundle)
  
  /**
   * This method gets the price or the pci (depending on retrieve method) from the corresponding ratio, fuel subtype and fuel
   * @throws Exception exception in method
   * @param conn connection
   * @param userID user id
   * @param userName user name
   * @param profileID profile id
   * @param language language
   * @param country country
   * @param bundle bundle
   * @param nRatio central ratio id
   * @param fuelSubtype fuel subtype id
   * @param fuel fuel id
   * @param parameter parameter of the pci
   * @param retrievePrice retrieve price, if not the system retrieves the pci
   * @return Double
   */
  public Double getPriceOrPci(Connection conn, long userID, String userName, long profileID, String language, String country, ResourceBundle bundle, Long nRatio, Long fuelSubtype, Long fuel, Long parameter, boolean retrievePrice) throws Exception {
    GcqsQuerySystem qs = null;
    Vector args = new Vector();
    Vector queryArgs1 = new Vector();
    ResultSet rs = null;
    Double value = null;
    
    final String COL_AVG_UNIT_PRICE = "AVG_UNIT_PRICE";
    
    // we get some global parameters
    CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", bundle);
    long subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", bundle);
    CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", bundle);
    
    try{
      // prepare the arguments for query
      queryArgs1.add(nRatio.toString());
      queryArgs1.add(fuelSubtype.toString());
      // Arguments go in this order: ratio, fuel subtype, fuel, flag, parameter. The flag is "1"
      // when a fuel is given. Without a fuel, both the fuel and the flag are sent as "0".
      if(fuel != null) {
        queryArgs1.add(fuel.toString());
        queryArgs1.add("1");
      } else {
        queryArgs1.add("0");
        queryArgs1.add("0");
      }
      queryArgs1.add(parameter.toString());
      
      args.add(queryArgs1);
      
      if(retrievePrice) { 
        qs = new GcqsQuerySystem(_QS_PRICE_METHOD, args, userID, userName, profileID,
                language, country);
      } else {
        qs = new GcqsQuerySystem(_QS_PCI_METHOD, args, userID, userName, profileID,
            language, country);
      }
      
      qs.setConnection(conn);
      qs.execute();
      
      Vector results = qs.getResults();
      
      if (results.size() > 0) {
        // result 1
        rs = (ResultSet) ((Vector)results.get(0)).get(1);
        
        if(rs.next()) {
          if(retrievePrice) { // retrieve method of the price
            if(rs.getObject(_COL_PRICE) != null) {
              // For the GN subtype, the value is taken from AVG_UNIT_PRICE. It is read only when
              // the PRICE column itself is not null.
              if(fuelSubtype.longValue() == subtipoGN) { // GN case
                value = new Double(rs.getDouble(COL_AVG_UNIT_PRICE));
              } else {
                value = new Double(rs.getDouble(_COL_PRICE));
              }
            }
          } else {
            if(rs.getObject(_COL_PCI) != null) {
              value = new Double(rs.getDouble(_COL_PCI));
            }
          }
        }
      }
      
      return value;
    } catch (Exception e){//Error inesperado
      e.printStackTrace();
      CenBdiLogMonitor.criticalError("Error inesperado:[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
      throw new BusinessRuleException(CenCmbError.getString(bundle, "errReadingRegister"), 1L);
    } finally {
      if (qs != null){
        qs.closeStatements();
        qs = null;
      }
      if (rs != null) {
        rs.close();
      }
    }
  } // end of -> public Double getPriceOrPci(Connection conn, long userID, String userName, long profileID, String language, String country, ResourceBundle bundle, Long nRatio, Long fuelSubtype, Long fuel, Long parameter, boolean retrievePrice) throws Exception
  
  /**
   * Splits a fuel code "tip_comb/subtip_comb/comb" into its parts.
   * @param fuelStr fuel code
   * @return (Long[3]) TSC, or null when the code has no "/"
   * @throws Exception exception in method
   */
  private Long[] getFuelTSC(String fuelStr) throws Exception {
    
    Long[] tsc = null;
    
    // A code without "/" is logged as a configuration error and yields null, and the caller then
    // leaves that field empty.
    if(fuelStr.indexOf("/") == -1) {
      CenBdiLogMonitor.paramError("Error, bad fuels configuration. See Administration >> Tables Management.", true);
    } else {
      tsc = new Long[3]; // (tip_comb, subtip_comb, comb)
      // FIXME NOT EVALUATE IF tsc[0] to tsc[2] IS NOT NUMBER (AVERIGUAR INT (tsc[0]))
      StringTokenizer st = new StringTokenizer(fuelStr, "/");
      
      int i = 0;
      
      // Example: "1/2/3" gives {1, 2, 3}, while "1/2" gives {1, 2, null}, which callers treat as
      // no specific fuel. Each part must parse as a long.
      while(st.hasMoreTokens()) {
        tsc[i] = new Long(st.nextToken());
        i++;
      } // end of -> while(st.hasMoreTokens())
    } // end of -> if(fuelStr.indexOf(/) == -1).. else
    
    return tsc;
  } // end of -> private Long[] getFuelTSC(String fuelStr) throws Exception
  
  /**
   * This method gets the PCI parameter following the specifications.
   * Any error is logged and the value found so far (possibly null) is returned.
   * @throws SQLException exception in the method
   * @param conn connection
   * @param tsc (tip_comb, subtip_comb, comb)
   * @return Long
   */
  public Long getPciParam(Connection conn, Long[] tsc) throws SQLException {
    Long pciParam = null;
    StringBuffer where = new StringBuffer();
    Vector rows = null;
    try {
      
      //Look for the agrupacion of the central and the combustible.
      if (tsc[0].equals(new Long(1L))) {
        //Combustibles Fosiles (Tipo = 1): solo se filtra por tipo.
        where.append(" COD_TIPO_COMBUSTIBLE = ");
        where.append(1L);
      } else {
        where.append(" COD_TIPO_COMBUSTIBLE = ");
        where.append(tsc[0]);
        where.append(" AND ");
        where.append(" COD_SUBTIPO_COMBUSTIBLE = ");
        where.append(tsc[1]);
      }
      
      //Get nom sb of central and fuel. Only 1 row.
      rows = CencmbDatosNivelAgr.search(conn, where.toString(), null);
      if (rows.size() > 0) {//Always one. Because the where clause only brings one.
        CencmbDatosNivelAgr aggr = null;
        aggr = (CencmbDatosNivelAgr) rows.get(0);//Only 1 row.
        pciParam = new Long(aggr.getCodParametroPciSb());
      } 
      
      return pciParam;
    
    } catch (SQLException e) {
      // By default, it is a business error.
      CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]");
      throw e;
    } finally {
      return pciParam;
    }    
  } // end of -> public Long getPciParam(Connection conn, Long[] tsc) throws SQLException
  
  /**
   * This method formats the double to send to GOME
   * @throws Exception exception in method
   * @param number number
   * @return String
   */
  private String formatDecimal(double number) throws Exception {
    String fmtNumber = null;
    // The output has at least one and at most four decimals. For example, 3 gives "3.0" and
    // 1.234567 gives "1.2346". The pattern has no grouping, so the ',' grouping symbol never
    // appears.
    String sFormat = "##########0.0###";
    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    char decSeparator = symbols.getDecimalSeparator();
    char groupingSeparator = symbols.getGroupingSeparator();

    // A fixed '.' keeps the decimal separator independent of the default locale.
    symbols.setDecimalSeparator('.');
    symbols.setGroupingSeparator(',');

    // the number that we edit...
    DecimalFormat formatter = new DecimalFormat(sFormat, symbols);

    // the next instruction formats the number, using the separator by default.
    fmtNumber = formatter.format(number);

    // we change our DecimalFormatSymbols object interior to reutilize in others DecimalFormat objects.
    symbols.setDecimalSeparator(decSeparator);
    symbols.setGroupingSeparator(groupingSeparator);

    return fmtNumber;
  }
  
  /**
   * This method formats the double to send to GOME
   * @throws Exception exception in method
   * @param number number
   * @return String
   */
  private String format3Decimal(double number) throws Exception {
    String fmtNumber = null;
    // The output always has exactly three decimals, with '.' as separator. For example, 2.5 gives
    // "2.500".
    String sFormat = "##########0.000";
    DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    char decSeparator = symbols.getDecimalSeparator();
    char groupingSeparator = symbols.getGroupingSeparator();

    symbols.setDecimalSeparator('.');
    symbols.setGroupingSeparator(',');

    // the number that we edit...
    DecimalFormat formatter = new DecimalFormat(sFormat, symbols);

    // the next instruction formats the number, using the separator by default.
    fmtNumber = formatter.format(number);

    // we change our DecimalFormatSymbols object interior to reutilize in others DecimalFormat objects.
    symbols.setDecimalSeparator(decSeparator);
    symbols.setGroupingSeparator(groupingSeparator);

    return fmtNumber;
  }
  
  /**
   * This method formats the long to send to GOME
   * @throws Exception exception in method
   * @param number number
   * @return String
   */
  private String formatInteger(long number) throws Exception {
    String fmtNumber = null;
    // There is no grouping and no decimals, so 1234 gives "1234". This formatter keeps the
    // default-locale symbols.
    String sFormat = "##########0";

    // the number that we edit...
    DecimalFormat formatter = new DecimalFormat(sFormat);

    // the next instruction formats the number, using the separator by default.
    fmtNumber = formatter.format(number);

    return fmtNumber;
  } // end of -> private String formatInteger(long number) throws Exception
  
  /**
   * This method returns a textual representation of the 25 NGS measurements
   * of the day D - 1
   * @throws Exception exception in method
   * @param conn connection
   * @param bundle bundle
   * @param groupCode group code
   * @param header headerData
   * @return String
   */
  public String getNGSMeasurements(Connection conn, ResourceBundle bundle, long groupCode, CenRqHeaderData header) throws Exception {
    
    StringBuffer measurements = new StringBuffer();
    CenCmbInterfazBdm bdm = null;
    Timestamp initDate = null;
    Timestamp endDate = null;
    ArrayList measures = null;
    Calendar cal = Calendar.getInstance();
    int count = 0;
    
    if(_ngsMeasureCodes.containsKey(new Long(groupCode))) {
      // we put day D - 1
      cal.add(Calendar.DATE, -1);
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      initDate = new Timestamp(cal.getTime().getTime());
      cal.set(Calendar.HOUR_OF_DAY, 23);
      cal.set(Calendar.MINUTE, 59);
      cal.set(Calendar.SECOND, 59);
      endDate = new Timestamp(cal.getTime().getTime());
      
      long measureCode = ((Long)_ngsMeasureCodes.get(new Long(groupCode))).longValue();
      bdm = new CenCmbInterfazBdm();
      
      measures = bdm.getMeasureValueList(measureCode, initDate, endDate, header, conn, bundle);
      Iterator it = measures.iterator();
      CenBdiMeasureReadingsValuesData data = null;
    
      while(it.hasNext()) {
        data = (CenBdiMeasureReadingsValuesData) it.next();
        // Measure values are appended as returned, without the decimal formatting used for prices.
        measurements.append(data.getValue());
        measurements.append(_SEPARATOR);
        count++;
      }
    }
    
    // The NGS block always holds at least 25 fields. For example, 23 measures add 2 empty fields
    // and no measures add 25 empty fields. More than 25 measures are all appended, which lengthens
    // the line.
    if(count < 25) {
      for(int i=count+1; i<=25; i++) {
        measurements.append(_SEPARATOR);
      }
    }
    
    return measurements.toString();
  } // end of -> public String getNGSMeasurements(Connection conn, ResourceBundle bundle, long groupCode, CenRqHeaderData header) throws Exception
  
  /**
   * This method gets the fixed costs.
   * @throws BusinessRuleException when simulation not found
   * @param date date
   * @param sim nominations simulation
   * @return fixed costs
   */
  private double getFixedCosts(Date date, CenCmbSimulationNominations sim) throws BusinessRuleException {

    double tfr = 0;
    double trc = 0;
    double tfc = 0;

    date = CenCmbDate.getDate(date);

    // The fixed cost is the sum of three products of simulation values: (2 * 1) + (4 * 3) + (6 *
    // 5). For example, values 10 and 2, 5 and 4, and 1 and 3 give 20 + 20 + 3 = 43.
    tfr = sim.getValue(date, 2) * sim.getValue(date, 1);
    trc = sim.getValue(date, 4) * sim.getValue(date, 3);
    tfc = sim.getValue(date, 6) * sim.getValue(date, 5);

    return (tfr + trc + tfc);
  }
  
  /**
   * This method gets the variable costs.
   * @throws BusinessRuleException when simulation not found
   * @param date date
   * @param sim nominations simulation
   * @return variable costs
   */
  private double getVariableCosts(Date date, CenCmbSimulationNominations sim) throws BusinessRuleException {

    double variableCosts = 0;

    date = CenCmbDate.getDate(date);

    // The variable cost is the plain sum of simulation values 7 to 12. The caller then adds the
    // molecule price.
    variableCosts = sim.getValue(date, 7) + sim.getValue(date, 8) +
                    sim.getValue(date, 9) + sim.getValue(date, 10) +
                    sim.getValue(date, 11) + sim.getValue(date, 12);

    return variableCosts;
  }

  /**
   * This method gets the molecule price.
   * @throws Exception exception in method
   * @param conn connection
   * @param providerUnit supply unit id
   * @param date date
   * @param molecules molecules vector
   * @param bundle resources
   * @return molecule price to be applied
   */
  private double getMoleculePrice(Connection conn, long providerUnit, Date date, Vector molecules, ResourceBundle bundle) throws Exception {

    double value = 0;
    Molecule molecule = null;
    boolean found = false;

    // The first molecule of the supply unit whose FEC_DESDE to FEC_HASTA range contains the date,
    // both ends inclusive, is used. With no match the price is 0, which leaves the molecule field
    // empty.
    for (int i = 0; i < molecules.size() && !found; i++) {
      molecule = (Molecule) molecules.get(i);

      if (providerUnit == molecule.providerUnitId &&
          CenCmbDate.compareDate(molecule.initDate, date) <= 0 &&
          CenCmbDate.compareDate(molecule.endDate, date) >= 0) {

        // With no formula, the stored price is used. Otherwise the formula is evaluated for that
        // single date.
        if (molecule.isNullFormula) {
          value = molecule.moleculePrice;
        } else {
          value = evalFormula(conn, molecule.moleculeFormula, date, bundle);
        }
        found = true;
      }
    }
    return value;
  } // end of -> private double getMoleculePrice(Connection conn, long providerUnit, Date date, Vector molecules, ResourceBundle bundle) throws Exception

  /**
   * Evaluates the formula at the specified date.
   * @param conn Connection.
   * @param formula formula identifier.
   * @param date date.
   * @param bundle bundle.
   * @throws Exception exception in method
   * @throws BusinessRuleException when there is a temporal exception, see BusinessRuleException.getLevelParam()
   * @return double
  */
  private double evalFormula(Connection conn, long formula, Date date, ResourceBundle bundle) throws BusinessRuleException, Exception {

    CenCmbFormulationEvaluation fEval = new CenCmbFormulationEvaluation();
    Hashtable args = new Hashtable();
    Vector result = null;
    double evaluation;

    // fec_ini and fec_fin are the same date, so the formula is evaluated for one day. A null first
    // result counts as 0.
    args.put("fec_ini", date.toString());
    args.put("fec_fin", date.toString());
    result = fEval.evalue(formula, args, conn, bundle);

    Double value = (Double) result.elementAt(0);

    if (value == null) {
      _log.warning("Formula " + formula +
          " return nulls value with parameters " +
          args +
          ". Check that information market indexes have values");
      evaluation = 0;
    } else {
      evaluation = value.doubleValue();
    }

    return evaluation;
  }
  
  /**
   * This method gets the information needed to execute a simulation.
   * Errors are logged and the method returns what was retrieved so far.
   *
   * @param conn connection
   * @param stores Vector of storages
   * @param initDate initial Date
   * @param endDate end date
   * @param simulation object to store non-nomination simulation data
   * @param molecules vector where the fuel molecules are added
   * @throws java.sql.SQLException
   * @throws BusinessRuleException
   * @return true if both the simulation and a molecule were retrieved
   */
  private boolean loadSimulation(Connection conn, Vector stores, Date initDate, Date endDate,
      Simulation simulation, Vector molecules, long userId, String userName, String languageCode, String countryCode, ResourceBundle bundle)
      throws SQLException, BusinessRuleException {

    GcqsQuerySystem qs = null;
    Vector args = new Vector();
    Vector query1args = new Vector();
    Vector query2args = new Vector();
    Vector results = null;
    ResultSet rs = null;
    CenCmbStores store = null;
    boolean retrievedSimulation = false;
    boolean retrievedMolecule = false;
    Molecule molecule = null;

    /*
     * parameters query 1
     */
    String[] aStores = new String[stores.size()];
    for (int i = 0; i < aStores.length; i++) {
      store = (CenCmbStores) stores.get(i);
      aStores[i] = Long.toString(store.getNCodAlmacen());
    }

    // The single-day range (initDate to initDate) selects the simulation active on that day. Query
    // 2 reads molecules across initDate to endDate.
    query1args.add(aStores);
    query1args.add(CenCmbDate.getDateString(initDate));
    query1args.add(CenCmbDate.getDateString(initDate));

    /*
     * parameters query 2
     */
    query2args.add(aStores);
    query2args.add(CenCmbDate.getDateString(initDate));
    query2args.add(CenCmbDate.getDateString(endDate));

    /*
     * execute method
     */
    args.add(query1args);
    args.add(query2args);

    //TODO comprobar si es aqui donde se desbloquea la simulacion, si es asi pasarlo al metodo se
    // se encarga de simular el rango de fechas.
    try {
      qs = new GcqsQuerySystem(_QS_CGE_COSTS_METHOD, args, userId, userName, 0,
          languageCode, countryCode);

      qs.setConnection(conn);
      qs.execute();
      results = qs.getResults();

      // result 1: Simulacion y Unidad de suministro.
      rs = (ResultSet) ((Vector)results.get(0)).get(1);

      // If several rows match, the last row read sets the simulation fields.
      while (rs.next()) {
        simulation.providerUnitId = rs.getLong("N_UNIDAD_SUMIN");
        simulation.simulationId = rs.getLong("N_SIMULACION");
        simulation.fuelId = rs.getLong("N_COMBUSTIBLE"); // this parameter is not used
        retrievedSimulation = true;
      }
      // result 2: Moleculas de Combustible
      rs = (ResultSet) ((Vector)results.get(1)).get(1);

      while (rs.next()) {
        molecule = new Molecule();
        molecule.providerUnitId = rs.getLong("N_UNIDAD_SUMIN");
        molecule.initDate = rs.getDate("FEC_DESDE");
        molecule.endDate = rs.getDate("FEC_HASTA");
        molecule.moleculePrice = rs.getDouble("PRECIO_PMOL");
        molecule.moleculeFormula = rs.getLong("FORMULA_PMOL");
        // wasNull refers to the FORMULA_PMOL column just read, so a null formula is flagged here
        // even though getLong returned 0.
        molecule.isNullFormula = rs.wasNull();

        molecules.add(molecule);
        retrievedMolecule = true;
      } // end of -> while(rs.next())
    } catch (Exception e) { // Error inesperado
      e.printStackTrace();
      CenBdiLogMonitor.criticalError("Error inesperado:[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
      throw new BusinessRuleException(CenCmbError.getString(bundle, "errReadingRegister"), 1L);
    }
    finally {
      rs = null;
      if (qs != null) {
        qs.closeStatements();
        qs = null;
      }
      if (rs != null) {
        rs.close();
      }
      return (retrievedSimulation && retrievedMolecule);
    } // finally
  } // end of -> private boolean loadSimulation(Connection conn, Vector stores, Date initDate, Date endDate, Simulation simulation, Vector molecules) throws SQLException, BusinessRuleException
  
  /**
  * Class to store central_id and type, subtype and fuel
  */
  private class CentralFuel {
  long centralId;
  long fuelSubtype;
  long fuel;
  }
  
  /**
   * Class to store non-nomination simulation data
   */
  private class Simulation {
    long providerUnitId;
    long simulationId;
    long fuelId; // This parameter is not used.
  }
  
  /**
   * Class to store fuel molecule data
   */
  private class Molecule {
    long providerUnitId;
    Date initDate;
    Date endDate;
    double moleculePrice;
    long moleculeFormula;
    boolean isNullFormula;
  }
  
  /**
   * This method checks whether a certain pci value has already been calculated
   * @throws Exception exception in method
   * @param centralFuel centralFuel object
   * @return Double
   */
  private Double hasPciValue(CentralFuel centralFuel) throws Exception {
    Double pciValue = null;
    
    Iterator keys = null;
    Iterator values = null;
    
    keys = _pciValues.keySet().iterator();
    values = _pciValues.values().iterator();
    
    CentralFuel cf = null;
    
    while(keys.hasNext()) {
      cf = (CentralFuel) keys.next();
      // CentralFuel does not override equals or hashCode, so a map lookup with a freshly built
      // instance would never match. The keys are scanned and the three fields compared one by one.
      if((cf.centralId == centralFuel.centralId) && (cf.fuelSubtype == centralFuel.fuelSubtype) && (cf.fuel == centralFuel.fuel)) {
        pciValue = (Double) _pciValues.get(cf);
        break;
      }
    }
    
    return pciValue;
  } // end of -> private Double hasPciValue(CentralFuel centralFuel) throws Exception
  
  /**
   * This method checks whether a certain price value has already been calculated
   * @throws Exception exception in method
   * @param centralFuel centralFuel object
   * @return Double
   */
  private Double hasPriceValue(CentralFuel centralFuel) throws Exception {
    Double priceValue = null;
    
    Iterator keys = null;
    Iterator values = null;
    
    keys = _priceValues.keySet().iterator();
    values = _priceValues.values().iterator();
    
    CentralFuel cf = null;
    
    while(keys.hasNext()) {
      cf = (CentralFuel) keys.next();
      // CentralFuel does not override equals or hashCode, so the keys are scanned and compared
      // field by field, as in hasPciValue.
      if((cf.centralId == centralFuel.centralId) && (cf.fuelSubtype == centralFuel.fuelSubtype) && (cf.fuel == centralFuel.fuel)) {
        priceValue = (Double) _priceValues.get(cf);
        break;
      }
    }
    
    return priceValue;
  } // end of -> private Double hasPriceValue(CentralFuel centralFuel) throws Exception
  
  /**
   * This method gets the file name
   * @throws Exception exception in method
   * @param conn connection
   * @param today today
   * @param batchUserId batch user id
   * @return String
   */
  private String getFtpFileName(Connection conn, Date today, long batchUserId) throws Exception, SQLException {
    
    StringBuffer fileName = new StringBuffer();
    
    StringBuffer where = new StringBuffer();
    
    // first we search for the interfaz Ftp
    where.append("COD_INTERFASE = '");
    where.append("GOME");
    where.append("'");
    Vector rows = CencmbInterfaseFtp.search(conn, where.toString(), "");
    
    if(rows.size() > 0) {
      Iterator iterator = rows.iterator();
      CencmbInterfaseFtp iFtp = (CencmbInterfaseFtp) iterator.next();
      
      fileName.append(iFtp.getNombreFichero());
      // The file name is the configured prefix, an eight-digit yyyyMMdd date, a dot and the day's
      // version. For example, a second run on the same day ends in ".2". With no GOME interface
      // row, the name is empty.
      fileName.append(CenCmbDate.getDateString(today, "yyyyMMdd"));
      fileName.append(".");
      
      // then the corresponding "versionFichero" of that date
      CencmbInterfaseFtpVer iFtpVer = null;
      iFtpVer = getFtpFileVersion(conn, iFtp, today, batchUserId);
      
      // A version of 1 means getFtpFileVersion found no row for this interface and date, so the
      // row is inserted. Any higher version means an existing row was read and incremented, so it
      // is updated instead.
      if(iFtpVer.getVersionFichero() == 1) {
        iFtpVer.insert(conn);  
      } else {
        iFtpVer.update(conn);
      }
      
      fileName.append(iFtpVer.getVersionFichero());
      
    }
    
    return fileName.toString();
  } // end of -> private String getFtpFileName(Connection conn, Date today, long batchUserId) throws Exception, SQLException 
  
  /**
   * This method gets the specific version of file given the interface
   * @throws Exception exception in method
   * @param conn connection
   * @param iFtp interface object
   * @param date date
   * @param batchUserId batch user id
   * @return CencmbInterfaseFtpVer object
   */
  private CencmbInterfaseFtpVer getFtpFileVersion(Connection conn, CencmbInterfaseFtp iFtp, Date date, long batchUserId) throws Exception {
    StringBuffer where = new StringBuffer();
    CencmbInterfaseFtpVer iFtpVer = null;
    Vector versions = null;
    
    where.append(" N_INTERFASE_FTP = ");
    where.append(iFtp.getNInterfaseFtp());
    where.append(" AND FECHA_FICHERO = TO_DATE('");
    where.append(CenCmbDate.getDateString(date));
    where.append("','YYYY-MM-DD')");
    
    // Only the first row for this interface and date is used.
    versions = CencmbInterfaseFtpVer.search(conn, where.toString(), null);
    
    if(versions.size() == 0) {
      // new vesion
      iFtpVer = new CencmbInterfaseFtpVer();
      
      // new id
      iFtpVer.newId(conn);
      
      // NInterfaseFtp
      iFtpVer.setNInterfaseFtp(iFtp.getNInterfaseFtp());
      
      // fecha_fichero
      date = CenCmbDate.getDate(date);
      iFtpVer.setFechaFichero(date);
      
      //versionFichero
      iFtpVer.setVersionFichero(1L); // first version
      
    } else {
      // new version of previous one
      iFtpVer = (CencmbInterfaseFtpVer) versions.get(0);
      // Each run on the same date increments the stored version by one.
      iFtpVer.setVersionFichero(iFtpVer.getVersionFichero() + 1); // new version
      iFtpVer.setOptimistLock(iFtpVer.getOptimistLock());
    }
    
    // nUsuario
    iFtpVer.setNUsuario(batchUserId);
    // fechaHoraActual
    Date today = new Date(System.currentTimeMillis());
    iFtpVer.setFecHorAct(today);
    
    return iFtpVer;
  } // end of -> private CencmbInterfaseFtpVer getFtpFileVersion(Connection conn, CencmbInterfaseFtp iFtp, Date date, long batchUserId) throws Exception

  /**
   * This returns the first group with the given code, or null when none matches.
   */
  private CenCmbGroups getBdiGroup(Long offerUnitGroup, Vector groups) {
    CenCmbGroups group = null;
    
    for(int i=0; i<groups.size(); i++) {
      CenCmbGroups temp = (CenCmbGroups) groups.get(i);
      if(temp.getNCodGrupo() == offerUnitGroup.longValue()) {
        group = temp;
        break;
      }
    }
    
    return group;
  }
}
