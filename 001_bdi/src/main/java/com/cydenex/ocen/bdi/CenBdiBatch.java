package com.cydenex.ocen.bdi;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiStartupInterfacesLauncher;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.ResourceFileNotFound;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Base class of the batch launchers.
 * 
 */
public abstract class CenBdiBatch
{
  public static final String BATCH_PROP_CLASS_NAME    = "className";
  public static final String BATCH_PROP_DBPROFILE     = "dbProfile";
  public static final String BATCH_PROP_LOGIN_NAME    = "loginName";
  public static final String BATCH_PROP_LANGUAGE_CODE = "languageCode";
  public static final String BATCH_PROP_COUNTRY_CODE  = "countryCode";
  public static final String BATCH_PROP_COMPANY_CODE  = "companyCode";
  public static final String BDI_BUNDLE               = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  
  protected static final String CEN_ERR_USAGE            = "UsageError";
  protected static final String CEN_ERR_USER_NOT_FOUND   = "UserNotFound";
  protected static final String CEN_ERR_PROP_NOT_FOUND   = "PropertyNotFound";
  protected static final String CEN_ERR_OPERATING_DB     = "ErrorWhileOperatingDatabase";
  protected static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
  
  protected static final String sEmptyArgument     = "empty";
  protected static final String sBatchDateFormat   = "yyyy-MM-dd:HH:mm:ss";
  /**
   * Shared by every caller and used for both logging and parsing arguments. The pattern expects
   * four-digit year, month and day, then hour, minute and second, all separated by '-' or ':'.
   */
  protected static final DateFormat dtFormatter    = new SimpleDateFormat(sBatchDateFormat);
  
  /**
   * These fields are static, so every instance in the JVM shares them. A setter call or a later
   * constructor changes them for all instances.
   */
  protected static String      sSubmodule      = null;
  protected static String      sProcessCode    = null;
  protected static String      sPathProperties = null;
  protected static String      sBatchName      = null;
  protected static String[]    sUsage          = null;
  protected        CenRqHeaderData header       = null;
  protected        Date        dtExecutionDate = null;
  protected        Date        dtProcessDate   = null;
  
  public CenBdiBatch()
  {
    // Both dates come from one clock reading, so they start out equal until a subclass changes the
    // process date.
    long millis = System.currentTimeMillis();
    this.dtExecutionDate = new Date(millis);
    this.dtProcessDate = new Date(millis);
    // Each new instance overwrites the shared batch name with its own simple class name.
    sBatchName = getClass().getSimpleName();
    // Must run before initPathProperties, because the properties path is built from sSubmodule.
    initSubmodule();
    initPathProperties();
  }
  
  public void start()
  {
    start(new String[0]);
  }
  
  /**
   * Logs batch initialization, process arguments for execution and execute batch
   * task
   * 
   * @param args
   *          Arguments from batch command
   */
  public void start(String[] args)
  {
    int exitStatus = 0;
    try
    {
      Log.getInstance().trace("INIT " + sBatchName);
      // A false result leads to throwsUsageError, which always throws. That exception is handled
      // by the CenBusinessRuleException branch below.
      if (processArguments(args))
      {
        // When initExecution returns false, execute is skipped but the run is still closed as OK
        // below.
        if (CenBdiLogMonitor.initExecution(sProcessCode))
        {
          Log.getInstance().detail(
              "Execution date: " + dtFormatter.format(dtExecutionDate));
          Log.getInstance().detail(
              "Process date: " + dtFormatter.format(dtProcessDate));
          CenBdiStartupInterfacesLauncher.startup();
          header = initHeader();
          execute(args);
        }
      }
      else
      {
        throwsUsageError();
      }
      CenBdiLogMonitor.endExecutionOK();
      Log.getInstance().trace("END OK " + sBatchName);

    }
    catch (SQLException e)
    {
      // The specific exceptions are caught first and reported as BUSINESS. Anything else falls
      // through to the Throwable branch, which is reported as CRITICAL.
      exitStatus = Exception_helper.getExitStatus(e);

      CenBdiLogMonitor.endExecutionNOK("BUSINESS",
          CenBdiLogMonitor.standardMessage("Process finished with errors", e));
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      Log.getInstance().trace("END WITH ERRORS " + sBatchName);
    }
    catch (CenBusinessRuleException e)
    {
      exitStatus = Exception_helper.getExitStatus(e);
      
      CenBdiLogMonitor.endExecutionNOK("BUSINESS",
          CenBdiLogMonitor.standardMessage("Process finished with errors", e));
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      Log.getInstance().trace("END WITH ERRORS " + sBatchName);
    }
    catch (BusinessRuleException e)
    {
      exitStatus = Exception_helper.getExitStatus(e);
      
      CenBdiLogMonitor.endExecutionNOK("BUSINESS",
          CenBdiLogMonitor.standardMessage("Process finished with errors", e));
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      Log.getInstance().trace("END WITH ERRORS " + sBatchName);
    }
    catch (Throwable e)
    {
      exitStatus = Exception_helper.getExitStatus(e);
      
      CenBdiLogMonitor.endExecutionNOK("CRITICAL",
          CenBdiLogMonitor.standardMessage("Process finished with errors", e));
      Log.getInstance().error(Exception_helper.getStackTrace(e));
      Log.getInstance().trace("END WITH ERRORS " + sBatchName);
    }
    finally
    {
      // header is still null if the failure happened before initHeader returned. In that case no
      // connection is freed here.
      if (header != null && header.getConn() != null)
      {
        freeConnection(header.getConn());
      }
      
      Log.getInstance().detail("Exit " + exitStatus);
      Log.getInstance().dump();
      // Terminates the JVM, so nothing after start() in the caller runs.
      exit(exitStatus);
    }
  }
  
  /**
   * To be redefined by subclasses
   * 
   * @param args
   * @return <code><b>true</b></code> if all Ok, <code><b>false</b></code>
   *         otherwise
   * @throws CenBusinessRuleException
   */
  protected boolean processArguments(String[] args) throws CenBusinessRuleException
  {
    return true;
  }
  
  /**
   * To be redefined by subclasses
   * 
   * @param args
   * @throws Exception
   */
  protected void execute(String[] args) throws Exception
  {
    
  }
  
  /**
   * Initializes the header of the execution.
   * 
   * @return CenRqHeaderData with basic header data
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  protected CenRqHeaderData initHeader() throws CenBusinessRuleException,
      SQLException
  {
    CenRqHeaderData rqHeaderData = null;
    Connection      conn         = null;
    String          sLoginName   = null;
    String          sLanguage    = null;
    String          sCountry     = null;
    Country         country      = null;
    Language        language     = null;
    ResourceBundle  bundle       = null;
    User            user         = null;
    Profile         profile      = null;
    // Remains -1 when no user matches the login name. The user id and profile id are then both -1,
    // and only a warning is logged.
    long            userId       = -1;
    List<GcssUser>  lstUser      = null;
    
    try
    {
      sLoginName = getProperty(sPathProperties, BATCH_PROP_LOGIN_NAME, true);
      sLanguage = getProperty(sPathProperties, BATCH_PROP_LANGUAGE_CODE, true);
      sCountry = getProperty(sPathProperties, BATCH_PROP_COUNTRY_CODE, true);
      conn = getConnection();
      country = new Country();
      country.setCountryCode(sCountry);
      language = new Language();
      language.setLanguageCode(sLanguage);
      bundle = ResourceBundle.getBundle(
          BDI_BUNDLE,
          new Locale(sLanguage, sCountry));
      lstUser = GcssUser.search(conn, 
          "LOGIN_NAME = '" + sLoginName.replace("'", "''") + "'", null);
      
      if (lstUser.isEmpty())
      {
        String sMessage = "User not found: " + sLoginName;
        Log.getInstance().warning(sMessage);
      }
      else
      {
        // When several rows match, only the first one is used.
        userId = lstUser.get(0).getUserId();
      }
      
      user = new User();
      user.setId(userId);
      user.setName(sLoginName);
      profile = new Profile();
      profile.setId(userId);
      
      rqHeaderData = new CenRqHeaderData(conn, user, profile, language, country);
      rqHeaderData.setConn(conn);
      rqHeaderData.setErrBundle(bundle);
    }
    catch (CenBusinessRuleException e)
    {
      // Free the connection before rethrowing.
      if (conn != null)
      {
        freeConnection(conn);
      }
      throw e;
    }
    return rqHeaderData;
  }
  
  /**
   * Initializes submodule name (based on package name)
   * 
   * @return Submodule string
   */
  protected String initSubmodule()
  {
    
    // It is computed only once per JVM, by the first instance constructed.
    if (sSubmodule == null)
    {
      // Index 4 is the fifth dotted segment. For com.cydenex.ocen.bdi.x.Foo the submodule is
      // "x". For a class directly in com.cydenex.ocen.bdi, such as CenBdiBatch itself, it is
      // the class name. With fewer than five segments it is "batch".
      String[] packages = getClass().getName().split("\\.");
      if (packages != null && packages.length > 4)
      {
        sSubmodule = packages[4];
      }
      else
      {
        sSubmodule = "batch";
      }
    }
    return sSubmodule;
  }
  
  /**
   * Initializes Properties path
   * 
   * @return Properties path string
   */
  protected String initPathProperties()
  {
    // Produces, for example, "ocen.bdi.x.Foo". A path that was already set, whether by an earlier
    // instance or by setPathProperties, is kept.
    if (sPathProperties == null) sPathProperties = "ocen.bdi." + sSubmodule + "."
        + sBatchName;
    
    try
    {
      // The result is ignored. This call only tests whether the file exists, so the code can fall
      // back to the general properties.
      PropertiesLoader.getInstance().getProperties(sPathProperties);
    }
    catch (ResourceFileNotFound e)
    {
      Log.getInstance().detail(
          "Properties not found: " + sPathProperties + ". Using ocen.bdi.general instead");
      sPathProperties = "ocen.bdi.general";
    }
    return sPathProperties;
  }
  
  /**
   * Initializes and returns a connection from a pool
   * 
   * @return Connection
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  protected Connection getConnection() throws CenBusinessRuleException,
      SQLException
  {
    Pool dbPool = null;
    String db = null;
    Connection conn = null;

    // dbProfile is optional. Without it the BDI default profile name is used. freeConnection
    // resolves the name the same way and uses the same class name, so the connection returns to
    // the pool entry it came from.
    db = getProperty(sPathProperties, BATCH_PROP_DBPROFILE, false);
    db = db == null ? (db = CenFilePropertiesHelper.getProfileNameBDI(null)) : db;
    dbPool = Pool.getInstance();
    conn = dbPool.getConnection(db, getClass().getName());
    // Nothing in this class commits, so subclasses must commit their own work.
    conn.setAutoCommit(false);

    return conn;
  }
  
  /**
   * Frees connection
   * 
   * @param conn
   *          Connection to free
   */
  protected void freeConnection(Connection conn)
  {
    Pool dbPool = null;
    String db = null;
    
    try
    {
      db = getProperty(sPathProperties, BATCH_PROP_DBPROFILE, false);
      db = db == null ? (db = CenFilePropertiesHelper.getProfileNameBDI(null)) : db;
      dbPool    = Pool.getInstance();
      dbPool.freeConnection(db, this.getClass().getName(), conn);
    }
    catch (Exception e)
    {
      // Errors are only logged, so the finally block in start still reaches exit.
      Log.getInstance().error("Error while free connection: " + e.toString());
    }
  }
  
  /**
   * @param path
   *          Path of server properties file
   * @param prop
   *          Requested property over path file
   * @param bThrowErr
   *          Indicates whether be throwed an error if property is not found
   * @return Requested property value
   * @throws CenBusinessRuleException
   */
  protected String getProperty(String path, String prop, boolean bThrowErr)
      throws CenBusinessRuleException
  {
    Properties propiedades = null;
    String property = null;
    
    try
    {
      // A missing file is treated like a missing property. Either one throws only when bThrowErr
      // is true, and otherwise yields null.
      propiedades = PropertiesLoader.getInstance().getProperties(path);
      property = propiedades.getProperty(prop);
    }
    catch (ResourceFileNotFound e)
    {
      // A missing properties file is handled like a missing property
    }
    
    if (bThrowErr && property == null)
    {
      String sMessage = "Property not found: " + path + "." + prop;
      throw new CenBusinessRuleException(
          -100,
          CEN_ERR_PROP_NOT_FOUND,
          sMessage);
    }
    
    return property;
  }
  
  /**
   * Converts arguments string to date
   * 
   * @param arg
   *          Argument to convert
   * @return Argument parsed as date
   * @throws CenBusinessRuleException
   */
  protected Date getArgumentDate(String arg)
      throws CenBusinessRuleException
  {
    Date dtDate = null;
    try
    {
      // A null or unparseable argument becomes a usage error. parse may stop before the end of the
      // string, so trailing text is not rejected.
      dtDate = dtFormatter.parse(arg);
    }
    catch (Exception e)
    {
      // Always throws, so a null return never comes from a failed parse.
      throwsUsageError();
    }
    return dtDate;
  }
  
  /**
   * Prepares and throws usage message
   * 
   * @throws CenBusinessRuleException
   */
  protected void throwsUsageError()
      throws CenBusinessRuleException
  {
    StringBuffer sbUsageMessage = null;
    sbUsageMessage = new StringBuffer();
    sbUsageMessage.append("Invalid arguments. Usage: ");
    sbUsageMessage.append(sBatchName);
    sbUsageMessage.append(' ');
    // With no usage defined, the message shows only the batch name.
    if (sUsage != null)
    {
      for (int i = 0; i < sUsage.length; i++)
      {
        sbUsageMessage.append(sUsage[i]);
        sbUsageMessage.append(' ');
      }
    }
    throw new CenBusinessRuleException(-100, CEN_ERR_USAGE,
        sbUsageMessage.toString());
  }
  
  /**
   * Exit the process
   * 
   * @param exitStatus
   */
  protected void exit(int exitStatus)
  {
    int levelExitStatus = 0;
    try
    {
      // A missing or non-numeric property gives level 0. Any positive status then exits with 1,
      // and only status 0 exits with 0.
      levelExitStatus = Integer.parseInt(System.getProperty("ocen.getexitstatus"));
    }
    catch (Exception e)
    {
      levelExitStatus = 0;
    }
    
    // The real exit status is only returned up to the level set in the
    // ocen.getexitstatus system property; above it the process exits with 1
    if (levelExitStatus >= exitStatus)
    {
      System.exit(exitStatus);
    }
    else
    {
      System.exit(1);
    }
  }
  
  /**
   * Returns "sSubmodule" attribute
   * 
   * @return "sSubmodule" attribute
   */
  protected static String getSubmodule()
  {
    return sSubmodule;
  }
  
  /**
   * Modifies "sSubmodule" attribute
   * 
   * @param sSubmodule
   *        The "sSubmodule" attribute to set
   */
  protected static void setSubmodule(String sSubmodule)
  {
    CenBdiBatch.sSubmodule = sSubmodule;
  }
  
  /**
   * Returns "sProcessCode" attribute
   * 
   * @return "sProcessCode" attribute
   */
  protected static String getProcessCode()
  {
    return sProcessCode;
  }
  
  /**
   * Modifies "sProcessCode" attribute
   * 
   * @param sProcessCode
   *        The "sProcessCode" attribute to set
   */
  protected static void setProcessCode(String sProcessCode)
  {
    CenBdiBatch.sProcessCode = sProcessCode;
  }
  
  /**
   * Returns "sPathProperties" attribute
   * 
   * @return "sPathProperties" attribute
   */
  protected static String getPathProperties()
  {
    return sPathProperties;
  }
  
  /**
   * Modifies "sPathProperties" attribute
   * 
   * @param sPathProperties
   *        The "sPathProperties" attribute to set
   */
  protected static void setPathProperties(String sPathProperties)
  {
    CenBdiBatch.sPathProperties = sPathProperties;
  }
  
  /**
   * Returns "sBatchName" attribute
   * 
   * @return "sBatchName" attribute
   */
  protected static String getBatchName()
  {
    return sBatchName;
  }
  
  /**
   * Modifies "sBatchName" attribute
   * 
   * @param sBatchName
   *        The "sBatchName" attribute to set
   */
  protected static void setBatchName(String sBatchName)
  {
    CenBdiBatch.sBatchName = sBatchName;
  }
  
  /**
   * Returns "sUsage" attribute
   * 
   * @return "sUsage" attribute
   */
  protected static String[] getUsage()
  {
    return sUsage;
  }
  
  /**
   * Modifies "sUsage" attribute
   * 
   * @param sUsage
   *        The "sUsage" attribute to set
   */
  protected static void setUsage(String[] sUsage)
  {
    CenBdiBatch.sUsage = sUsage;
  }
  
  /**
   * Returns "header" attribute
   * 
   * @return "header" attribute
   */
  protected CenRqHeaderData getHeader()
  {
    return header;
  }
  
  /**
   * Modifies "header" attribute
   * 
   * @param header
   *        The "header" attribute to set
   */
  protected void setHeader(CenRqHeaderData header)
  {
    this.header = header;
  }
  
  /**
   * Returns "executionDate" attribute
   * 
   * @return "executionDate" attribute
   */
  protected Date getExecutionDate()
  {
    return dtExecutionDate;
  }
  
  /**
   * Modifies "executionDate" attribute
   * 
   * @param dtExecutionDate
   *        The "executionDate" attribute to set
   */
  protected void setExecutionDate(Date dtExecutionDate)
  {
    this.dtExecutionDate = dtExecutionDate;
  }
  
  /**
   * Returns "processDate" attribute
   * 
   * @return "processDate" attribute
   */
  protected Date getProcessDate()
  {
    return dtProcessDate;
  }
  
  /**
   * Modifies "processDate" attribute
   * 
   * @param dtProcessDate
   *        The "processDate" attribute to set
   */
  protected void setProcessDate(Date dtProcessDate)
  {
    this.dtProcessDate = dtProcessDate;
  }
}
