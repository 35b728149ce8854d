/*
 * Saves one configuration record from a request, together with its tree of items, and returns the
 * record's id, state and lock. executeBusinessImpl drives manageConfig, which runs in this order:
 * create the row (id null or 0) or read it by id; copy the request fields onto it; optionally flag
 * it and its profiles as modified; register or rename a company in the external company service;
 * write the row; then insert, modify and delete items. All writes share the request's connection
 * with auto-commit off, and commit is called only after everything has succeeded. Checked failures
 * are turned into business exceptions with code -100 and a localized message.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSyPPerfilHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPManagementConfigResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManagementConfigRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManagementConfigResult;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigMod;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfil;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcss.GcssCompanyInsertService;
import isf.domain.gcss.GcssCompanyUpdateService;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.gcss.GcssCompanyInsertExtendedRequestDOMImpl;
import isf.servlets.gcss.GcssCompanyResultDOMImpl;
import isf.servlets.gcss.GcssCompanyUpdateExtendedRequestDOMImpl;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Service class of  a CenBdiSyPConfig business component.
 * @see CenBdiStandardService
 */
public class CenBdiSyPConfigService extends CenBdiStandardService {

	// PRIVATE CONSTANTS
	private static final int    _INPUT                = 0;

	/**
	 * Service names passed to ResultSetHelper so that it builds the request template for the
	 * external company insert and update calls.
	 */
	private static final String _INSERT_COMPANY       = "gcss.insertCompany";
	private static final String _UPDATE_COMPANY       = "gcss.updateCompany";
	/**
	 * Bundle keys; each is used both as the exception key and to look up the localized message
	 * text.
	 */
	private static final String _INVALID_XML_FORMAT      = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE  = "CantMakeTheActionInTable";
	private static final String _CORRUPTED_REGISTER  = "CorruptedRegister";
	/**
	 * Business error code given to every exception this class converts.
	 */
	private static final int    _ERROR_BUSSINES_CODE  = -100;
	/**
	 * Initial capacity of the table that maps request item ids to generated item ids; the table
	 * grows past it if needed.
	 */
	private static final int    _ARRAY_SIZE           = 100;

	/**
	 * Bundle key for the localized action word and the table name, both placed into the
	 * CantMakeTheActionInTable message when an SQLException occurs.
	 */
	private static final String _MODIFY               = "Modify";
	private static final String _TABLE_NAME           = "Cenbdt_SyP_Config";
	/**
	 * Serves as the exception key and as the bundle key whose message is filled from the
	 * three-element errores array.
	 */
	private static final String _CEN_ERR_EXECUTING_INTERFACE = "InterfaceFailedExecutionError";

  /**
   * @return The contents of this string in a human-readable format.
   */
//@begin implementation=document-toString
  public String toString()
  {
    // Builds the text by reflection through ObjectAnalyzer rather than listing fields by hand.
    return ObjectAnalyzer.toString(this, false, true);
  }
//@end toString

  /**
   * Escapes XML special characters so that a value can be embedded as element text.
   */
  private static String escapeXml (String value)
  {
    // A null input gives null back.
    if (value == null)
      return null;
    // Sized to the input length; the buffer grows on its own when entities make the output longer.
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      // Replaces each of the five XML markup characters with its entity, so "A&B<C" becomes
      // "A&amp;B&lt;C"; all other characters are copied unchanged.
      switch (c)
      {
        case '&':  sb.append("&amp;");  break;
        case '<':  sb.append("&lt;");   break;
        case '>':  sb.append("&gt;");   break;
        case '"':  sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Creates a company named after the configuration description in the external service and stores
   * the returned company id in IdContexto. manageConfig calls it before the row insert, so that
   * the id is saved with the row and no row is written if the call fails.
   */
  public static void gcssInsertConfig (CenbdtSypConfig pCenbdtSypConfig, ExecuteObject object)
                            throws CenBusinessRuleException,InvalidResult
  {
    Result         result               = null;
    GcssCompanyInsertExtendedRequestDOMImpl requestdomimp = null;
    GcssCompanyInsertService service    = null;

    String         strIdCompany         = null;
    String         strXml               = null;
    Object []      errores              = null;

    Log.getInstance().trace("LLamar al servicio "+_INSERT_COMPANY);
    Session session = object.getSession ();

      // Gets a template request document for the insert service, built from the session's country,
      // language, user and session ids with no parameters.
      strXml = ResultSetHelper.getResultDocument(session.getCountry(),
                                                 session.getLanguage(),
                                                 _INSERT_COMPANY,
                                                 session.getUser(),
                                                 session.getSessionId(),
                                                 session.getSessionAuthorityId(),
                                                 new Vector(1));
    // Every fragment is inserted at the same index, so each one lands before the fragments already
    // inserted. That is why they are written in reverse order; the result is
    // "<gcss_company><name>desc</name></gcss_company></content>". The template must contain
    // "</content>", because indexOf returns -1 otherwise and StringBuffer.insert then throws.
    final int INDEX = strXml.indexOf("</content>");
     StringBuffer stbXml = new StringBuffer(strXml);
     stbXml.insert(INDEX,"</gcss_company>");
     stbXml.insert(INDEX,"</name>");
     // Escaped so that markup characters in the description cannot change the structure of the
     // request XML.
     stbXml.insert(INDEX,escapeXml (pCenbdtSypConfig.getDesConfig ()));
     stbXml.insert(INDEX,"<name>");
     stbXml.insert(INDEX,"<gcss_company>");

    requestdomimp = new GcssCompanyInsertExtendedRequestDOMImpl (XMLHelper.stringToDOM(stbXml.toString()));

    service = new GcssCompanyInsertService();

    try
    {
      // The mandatory-field check and its cast are inside the try as well, so a failure in either
      // is converted like a failure of the call itself.
      result = service.execute(requestdomimp);
      ((GcssCompanyResultDOMImpl) result).validateMandatoryFields ();
    }
    catch (Exception e)
    {
      Log.getInstance().error (e.getMessage());
      // Parameters for the localized message: the value 1 to mark an unexpected error, then the
      // method name and the service name.
      errores = new Object [3];
      errores[0] = new Long (1L); // Es un error inesperado
      errores[1] = "execute";
      errores[2] = "GcssCompanyInsertService";
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                            _ERROR_BUSSINES_CODE, _CEN_ERR_EXECUTING_INTERFACE,
                                            ((CenBdiResourceBundle) object.getBundle ()).getString(_CEN_ERR_EXECUTING_INTERFACE,errores));

    }
    // The company_id text is parsed outside the try, so a missing or non-numeric value surfaces as
    // a runtime exception rather than as a business exception.
    strIdCompany = DOMHelper.getValueFromNode(((ResultDOMImpl)result).getDocument(),
                                              "company_id");
    pCenbdtSypConfig.setIdContexto(new Long (strIdCompany));
    Log.getInstance().trace ("Llamada terminada");
  }

  
  /**
  * Get the result of the service.
  */
//@begin implementation=document-getResult
  protected Result getResult(ExecuteObject object)
                     throws CenBusinessRuleException
  {
    // Returns the object that executeBusinessImpl stored with setBusinessObject; before that call
    // it is whatever the ExecuteObject held.
    ICenBdiSyPManagementConfigResult result = (ICenBdiSyPManagementConfigResult) object.getBusinessObject();
    return result;
  }
//@end getResult

  /**
  * Execute the business logic.
  */
//@begin implementation=document-executeBusiness
  protected void executeBusiness(ExecuteObject object)
                     throws CenBusinessRuleException
  {
    // All of the work is done in the static executeBusinessImpl.
    executeBusinessImpl(object);
  }
//@end executeBusiness

  private static ICenBdiSyPManagementConfigResult obtainResult (CenbdtSypConfig pCenbdtSypConfig)
                           throws InvalidResult
   {
     // The result carries only the id, state and optimistic-lock value, read from the row after it
     // has been inserted or updated.
     ICenBdiSyPManagementConfigResult result = new CenBdiSyPManagementConfigResultDOMImpl ();
     ICenBdiSyPManagementConfigResult.Configuration rsConfig = new ICenBdiSyPManagementConfigResult.Configuration ();

     rsConfig.setIdConfig (new Long (pCenbdtSypConfig.getIdConfig ()));
     rsConfig.setEstado (pCenbdtSypConfig.getEstado ());
     rsConfig.setOptimistLock (new Long (pCenbdtSypConfig.getOptimistLock ()));
     result.setConfiguration (rsConfig);
     return result;
   }


  /**
   * Runs the whole save and commits only when it completes; any exception skips the commit.
   * InvalidRequest, InvalidResult, SQLException and GcgcCorruptedRegisterException are each
   * converted to a business exception with code -100 and a key-specific message.
   * CenBusinessRuleException from the helpers is declared and passes through unchanged.
   */
  private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
  {
    ICenBdiSyPManagementConfigResult result = null;
    CenbdtSypConfig pCenbdtSypConfig = null;
    String KEY = "";
    String MESSAGE = "";

    try
    {
      // This instance is replaced two lines later by the one obtainResult builds.
      result = new CenBdiSyPManagementConfigResultDOMImpl();
      pCenbdtSypConfig = manageConfig (object);

      result = obtainResult (pCenbdtSypConfig);

      object.setBusinessObject(result);
      // The commit comes last, so the row, profile and item writes made on the shared
      // non-auto-commit connection are committed together only on success.
      object.commit();
      return;
    }
    catch (InvalidRequest ex)
    {
      Log.getInstance().error(ex.getMessage());
      KEY = _INVALID_XML_FORMAT;
      // Both XML-format cases fill the message with _INPUT, which is 0.
      MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
    catch (InvalidResult ex)
    {
      Log.getInstance().error(ex.getMessage());
      KEY = _INVALID_XML_FORMAT;
      MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
    catch (SQLException e)
    {
      Log.getInstance().error(e.getMessage());
      KEY = _CANT_MAKE_ACTION_IN_TABLE;
      // The message is filled with the localized "Modify" word and the table name
      // Cenbdt_SyP_Config.
      MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), object.getBundleValue (_MODIFY), _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
    catch (GcgcCorruptedRegisterException e)
    {
      Log.getInstance().error(e.getMessage());
      KEY = _CORRUPTED_REGISTER;
      // This message takes no parameters.
      MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
    }
 }

  /**
   * Copies the request's general fields onto the row. A null request value calls the explicit
   * set-null method, so on an update a field missing from the request clears the stored column
   * instead of keeping it. The rest of the fields are set in setConfigData2.
   */
  private static void setConfigData (CenbdtSypConfig pCenbdtSypConfig, ICenBdiSyPManagementConfigRequest.Configuration rqConfig)
                     throws SQLException, InvalidRequest
  {
    Long cLoValue = null;
    String strValue = "";

    cLoValue = rqConfig.getCodConfig ();
    if (cLoValue == null)
      pCenbdtSypConfig.setNullCodConfig ();
    else
      pCenbdtSypConfig.setCodConfig (cLoValue);

    strValue = rqConfig.getDesConfig ();
    if (strValue == null)
      pCenbdtSypConfig.setNullDesConfig ();
    else
      pCenbdtSypConfig.setDesConfig (strValue);

    strValue = rqConfig.getUrlHelp ();
    if (strValue == null)
      pCenbdtSypConfig.setNullUrlHelp ();
    else
      pCenbdtSypConfig.setUrlHelp (strValue);

    strValue = rqConfig.getUrlCompany ();
    if (strValue == null)
      pCenbdtSypConfig.setNullUrlCompany ();
    else
      pCenbdtSypConfig.setUrlCompany (strValue);

    strValue = rqConfig.getDirCompanyImage ();
    if (strValue == null)
      pCenbdtSypConfig.setNullDirCompanyImage ();
    else
      pCenbdtSypConfig.setDirCompanyImage (strValue);

    strValue = rqConfig.getDirCompanyLogo ();
    if (strValue == null)
      pCenbdtSypConfig.setNullDirCompanyLogo ();
    else
      pCenbdtSypConfig.setDirCompanyLogo (strValue);

    strValue = rqConfig.getInitialPanel ();
    if (strValue == null)
      pCenbdtSypConfig.setNullInitialPanel ();
    else
      pCenbdtSypConfig.setInitialPanel (strValue);

    cLoValue = rqConfig.getClientTimeout ();
    if (cLoValue == null)
      pCenbdtSypConfig.setNullClientTimeout ();
    else
      pCenbdtSypConfig.setClientTimeout (cLoValue);

    // Sets the remaining language, country, format and compression fields.
    setConfigData2 (pCenbdtSypConfig, rqConfig);
  }

  private static void setConfigData2 (CenbdtSypConfig pCenbdtSypConfig, ICenBdiSyPManagementConfigRequest.Configuration rqConfig)
                      throws SQLException, InvalidRequest
  {
    String strValue = "";
    strValue = rqConfig.getCfgLanguage ();
    if (strValue == null)
      pCenbdtSypConfig.setNullCfgLanguage ();
    else
      pCenbdtSypConfig.setCfgLanguage (strValue);
  
    strValue = rqConfig.getCfgCountry ();
    if (strValue == null)
      pCenbdtSypConfig.setNullCfgCountry ();
    else
      pCenbdtSypConfig.setCfgCountry (strValue);

    strValue = rqConfig.getDateFormat ();
    if (strValue == null)
      pCenbdtSypConfig.setNullDateFormat ();
    else
      pCenbdtSypConfig.setDateFormat (strValue);

    strValue = rqConfig.getDecimalFormat ();
    if (strValue == null)
      pCenbdtSypConfig.setNullDecimalFormat ();
    else
      pCenbdtSypConfig.setDecimalFormat (strValue);

    strValue = rqConfig.getCompression ();
    // Only the exact value "S" is kept; null, "s" or any other value is stored as "N", so
    // compression is never null.
    if ("S".equals (strValue))
      pCenbdtSypConfig.setCompression (strValue);
    else
      pCenbdtSypConfig.setCompression ("N");
  }


  /**
   * Sets every profile whose ID_CONFIG matches to the modified-profile state and updates each one
   * on the request connection. The helper then receives the same list; it is called even when the
   * list is empty.
   */
  private static void updatePerfiles (ExecuteObject object, long id_config) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
  {
    CenbdtSypPerfil pCenbdtSypPerfil = null;
    List vPeriles = null;

    // The filter is built by concatenating the numeric id.
    vPeriles = CenbdtSypPerfil.search (object.getConnection (), "ID_CONFIG="+Long.toString (id_config), "" );

    // We modify the status of the profiles
    for (Iterator iter = vPeriles.iterator(); iter.hasNext(); )
    {
      pCenbdtSypPerfil = (CenbdtSypPerfil) iter.next();
      // The state value comes from CenBdiShared, which keeps the status codes shared by these
      // services.
      pCenbdtSypPerfil.setEstado (CenBdiShared.getSyPModifyStatePerfil ());
      pCenbdtSypPerfil.update (object.getConnection ());
    }
    CenBdiSyPPerfilHelper.setModifiedPerfilListByPers(object, vPeriles);
  }

  /**
   * Carries out the save for executeBusinessImpl in a fixed order. The row is first created or
   * read, then filled from the request and stamped with the lock and user. If the change-general
   * flag is 1, it is flagged as modified together with its profiles. Next the external company
   * service is called, then the row is inserted or updated, and finally the items are processed
   * with the row's id.
   */
  private static CenbdtSypConfig manageConfig (ExecuteObject object)
                                   throws SQLException, CenBusinessRuleException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException
  {
    Connection conn = null;
    ICenBdiSyPManagementConfigRequest REQUEST = null;

    boolean lb_insert = false;
    boolean lb_change_name = false;
    boolean lb_change_general = false;
    Long cLoValue = null;

    REQUEST = (ICenBdiSyPManagementConfigRequest) object.getRequest();
    conn = object.getConnection();
    // Auto-commit is turned off so that every later write stays pending until executeBusinessImpl
    // commits.
    conn.setAutoCommit(false);

    ICenBdiSyPManagementConfigRequest.Configuration rqConfig = REQUEST.getConfiguration ();

    // We get the flag_change_name
    cLoValue = rqConfig.getChangeName ();
    // A flag is treated as set only when it is exactly 1; null, 0 or 2 all count as false.
    lb_change_name = (cLoValue != null && cLoValue.longValue () == 1);

    cLoValue = rqConfig.getChangeGeneral ();
    lb_change_general = (cLoValue != null && cLoValue.longValue () == 1);

    CenbdtSypConfig pCenbdtSypConfig = null;
    cLoValue = rqConfig.getIdConfig ();
    // An id of null or 0 means a new configuration. newId assigns the key at once, because
    // updatePerfiles and the item rows need it before the row itself is inserted.
    if (cLoValue == null || cLoValue.longValue () == 0)
    {
      pCenbdtSypConfig= new CenbdtSypConfig ();
      pCenbdtSypConfig.newId (conn);
      lb_insert = true;
    }
    else
    {
      // An existing row is loaded by id, and its fields are then overwritten from the request.
      pCenbdtSypConfig = CenbdtSypConfig.read (conn, cLoValue);
    }

    setConfigData (pCenbdtSypConfig, rqConfig);
    // The lock value is taken from the request as sent, after the field copy.
    pCenbdtSypConfig.setOptimistLock (rqConfig.getOptimistLock ());
    // The session user's numeric id is stored as a string.
    pCenbdtSypConfig.setCodUsuario (Long.toString (object.getSession ().getUser ().getId ()));

    if (lb_change_general)
    {
      // The state is set before the insert or update below, so it is saved with the row.
      pCenbdtSypConfig.setEstado (CenBdiShared.getSyPModifyStateConfig ());
      updatePerfiles (object, pCenbdtSypConfig.getIdConfig ());
    }

    // Insertamos o modificamos porque iambos va a ser necesarios.
    if (lb_insert)
    {
      // The company is created first so that the row is inserted with the new IdContexto; if the
      // service call throws, the insert is never reached.
      gcssInsertConfig (pCenbdtSypConfig, object);
      pCenbdtSypConfig.insert (conn);
    }
    else
    {
      // On an update the external rename happens only when the change-name flag is exactly 1; it
      // sends the current IdContexto and stores the id returned.
      if (lb_change_name)
        gcssUpdateConfig (pCenbdtSypConfig, object);
      pCenbdtSypConfig.update (conn);
    }
    
//Administración del arbol de la configuracion.
    manageModule (object, rqConfig.getItems(), pCenbdtSypConfig.getIdConfig ());
    // The returned row gives obtainResult its id, state and lock.
    return pCenbdtSypConfig;
  }

  /**
   * Copies a new item's order, code and description, using the set-null methods for missing
   * values. The parent id is passed in already resolved by insertModule.
   */
  private static void setModuleInsertData (CenbdtSypConfigMod pConfigMod, ICenBdiSyPManagementConfigRequest.Configuration.Items.NewItems.Item pItem, Long LoItemParent)
                      throws SQLException, InvalidRequest
  {
    Long cLoValue = null;
    String strValue = "";

    cLoValue = pItem.getOrder ();
    if (cLoValue == null)
      pConfigMod.setNullIdItemOrder ();
    else
      pConfigMod.setIdItemOrder (cLoValue);

    cLoValue   = pItem.getCodItem ();
    if (cLoValue == null)
      pConfigMod.setNullCodItem ();
    else
      pConfigMod.setCodItem (cLoValue);

    strValue = pItem.getDesItem ();
    if (strValue == null)
      pConfigMod.setNullDesItem ();
    else
      pConfigMod.setDesItem (strValue);

    // A parent of null or 0 leaves the item without a parent, for example a top-level node.
    if (LoItemParent == null || LoItemParent.longValue () == 0)
      pConfigMod.setNullIdItemParent ();
    else
      pConfigMod.setIdItemParent (LoItemParent);
  }

  /**
   * Works like setModuleInsertData, and also copies the item's optimistic-lock value from the
   * request.
   */
  private static void setModuleUpdateData (CenbdtSypConfigMod pConfigMod, ICenBdiSyPManagementConfigRequest.Configuration.Items.ModifyItems.Item pItem, Long LoItemParent)
                      throws SQLException, InvalidRequest
  {
    Long cLoValue = null;
    String strValue = "";

    cLoValue = pItem.getOrder ();
    if (cLoValue == null)
      pConfigMod.setNullIdItemOrder ();
    else
      pConfigMod.setIdItemOrder (cLoValue);

    cLoValue = pItem.getCodItem ();
    if (cLoValue == null)
      pConfigMod.setNullCodItem ();
    else
      pConfigMod.setCodItem (cLoValue);

    strValue = pItem.getDesItem ();
    if (strValue == null)
      pConfigMod.setNullDesItem ();
    else
      pConfigMod.setDesItem (strValue);

    // The request's lock value is set on the row that was read, before it is updated.
    pConfigMod.setOptimistLock (pItem.getOptimistLock ());

    if (LoItemParent == null || LoItemParent.longValue () == 0)
      pConfigMod.setNullIdItemParent ();
    else
      pConfigMod.setIdItemParent (LoItemParent);
  }

  /**
   * Processes the item tree in three passes: inserts, then modifications, then deletions. Inserts
   * come first so that the table of generated ids exists when modified items refer to parents
   * created in the same request. items and all three of its lists must be non-null.
   */
  private static void manageModule (ExecuteObject object, ICenBdiSyPManagementConfigRequest.Configuration.Items items, long id_config)
                                                                   throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
  {
    Hashtable htTable = null;
    Long cLoValue = null;
    int i;
    ICenBdiSyPManagementConfigRequest.Configuration.Items.NewItems pNewItems = items.getNewItems ();
    ICenBdiSyPManagementConfigRequest.Configuration.Items.ModifyItems pModItems = items.getModifyItems ();
    ICenBdiSyPManagementConfigRequest.Configuration.Items.DeleteItems pDelItems = items.getDeleteItems ();

    ICenBdiSyPManagementConfigRequest.Configuration.Items.DeleteItems.Item pItemDel= null;
    CenbdtSypConfigMod pConfigMod = null;

/* 1 */
    // Always we inser first. 
    htTable = insertModule (object, pNewItems, id_config);

/* 2 */
    // We modify the Items
    updateModule (object, pModItems, id_config, htTable);

/* 3 */
    // We delete the items
    final int DEL_ITEM_COUNT = pDelItems.getItemCount ();
    // Each deleted item is read by its id, given the lock value from the request, and deleted. Its
    // configuration id is not compared with id_config.
    for (i=0; i < DEL_ITEM_COUNT; i++)
    {
      pItemDel = pDelItems.getItem(i);

      // ID_ITEM
      cLoValue = pItemDel.getIdItem ();
      pConfigMod = CenbdtSypConfigMod.read (object.getConnection (), cLoValue);
      pConfigMod.setOptimistLock (pItemDel.getOptimistLock ());
      pConfigMod.delete (object.getConnection ());
    }
  }

  /**
   * Inserts each new item under a freshly generated id and returns a table that maps the id sent
   * in the request to the generated one. A negative parent id is looked up in that table. For
   * example, items -1 and -2, with -2's parent set to -1, get ids 501 and 502, and -2's parent
   * resolves to 501. A parent must appear earlier in the list; otherwise get returns null and the
   * item is stored with no parent.
   */
  private static Hashtable insertModule (ExecuteObject object, ICenBdiSyPManagementConfigRequest.Configuration.Items.NewItems pNewItems, long id_config)
                                   throws SQLException, CenBusinessRuleException, InvalidRequest
  {
    
    // Hashtable rejects null keys, so every new item must carry a request id.
    Hashtable htTable = new Hashtable (_ARRAY_SIZE);
    Long cLoValue = null;
    int i;

    ICenBdiSyPManagementConfigRequest.Configuration.Items.NewItems.Item pItem = null;
    CenbdtSypConfigMod pConfigMod = null;

    final int NEW_ITEM_COUNT = pNewItems.getItemCount ();
    for (i=0; i < NEW_ITEM_COUNT; i++)
    {
      pItem = pNewItems.getItem(i);

      // ID_ITEM
      cLoValue = pItem.getIdItem ();
      pConfigMod= new CenbdtSypConfigMod ();
      pConfigMod.newId(object.getConnection());
      // The mapping is recorded before the parent is resolved, so later items in the list can
      // refer to this one.
      htTable.put (cLoValue, new Long (pConfigMod.getIdItem ()));

      cLoValue = pItem.getIdItemParent ();
      // Parent ids of zero or more are passed on unchanged as ids of existing items.
      if (cLoValue != null && cLoValue.longValue () < 0)
        cLoValue = (Long) htTable.get(cLoValue);

      setModuleInsertData (pConfigMod, pItem, cLoValue);
      pConfigMod.setIdConfig (id_config);
      pConfigMod.setCodUsuario (Long.toString (object.getSession ().getUser ().getId ()));
      pConfigMod.insert (object.getConnection ());
    }
    
    return htTable;
  }


  /**
   * Reads each modified item by its real id and overwrites its data, config id and user. A
   * negative parent id is resolved through the table from insertModule, so an existing item can be
   * moved under an item created in the same request.
   */
  private static void updateModule (ExecuteObject object, ICenBdiSyPManagementConfigRequest.Configuration.Items.ModifyItems pModItems, long id_config, Hashtable htTable)
                    throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
  {
    Long cLoValue = null;
    int i;

    ICenBdiSyPManagementConfigRequest.Configuration.Items.ModifyItems.Item pItemMod = null;
    CenbdtSypConfigMod pConfigMod = null;

    // We modify the Items
    final int MOD_ITEM_COUNT = pModItems.getItemCount ();
    for (i=0; i < MOD_ITEM_COUNT; i++)
    {
      pItemMod = pModItems.getItem(i);

      // ID_ITEM
      cLoValue = pItemMod.getIdItem ();
      pConfigMod = CenbdtSypConfigMod.read (object.getConnection (), cLoValue);

      cLoValue = pItemMod.getIdItemParent ();
      if (cLoValue != null && cLoValue.longValue () < 0)
        cLoValue = (Long) htTable.get(cLoValue);

      setModuleUpdateData (pConfigMod, pItemMod, cLoValue);
      pConfigMod.setIdConfig (id_config);
      pConfigMod.setCodUsuario (Long.toString (object.getSession ().getUser ().getId ()));
      pConfigMod.update (object.getConnection ());
    }
  }

  /**
   * Renames the external company linked by IdContexto to the configuration description and stores
   * the company id that comes back. The request is built like the one in gcssInsertConfig, with a
   * company_id element added.
   */
  private static void gcssUpdateConfig (CenbdtSypConfig pCenbdtSypConfig, ExecuteObject object)
                        throws CenBusinessRuleException,InvalidResult
  {
    Result         result               = null;
    GcssCompanyUpdateExtendedRequestDOMImpl requestdomimp = null;
    GcssCompanyUpdateService service    = null;

    String         strIdCompany         = null;
    String         strXml               = null;
    Object []      errores              = null;

    Log.getInstance().trace("LLamar al servicio "+_UPDATE_COMPANY);
    Session session = object.getSession ();

      strXml = ResultSetHelper.getResultDocument(session.getCountry(),
                                                 session.getLanguage(),
                                                 _UPDATE_COMPANY,
                                                 session.getUser(),
                                                 session.getSessionId(),
                                                 session.getSessionAuthorityId(),
                                                 new Vector(1));
    // The fragments are again inserted in reverse at one index, which gives
    // "<gcss_company><company_id>id</company_id><name>desc</name></gcss_company>" before
    // "</content>".
    final int INDEX = strXml.indexOf("</content>");
     StringBuffer stbXml = new StringBuffer(strXml);
     stbXml.insert(INDEX,"</gcss_company>");
     stbXml.insert(INDEX,"</name>");
     stbXml.insert(INDEX,escapeXml (pCenbdtSypConfig.getDesConfig ()));
     stbXml.insert(INDEX,"<name>");
     stbXml.insert(INDEX,"</company_id>");
     // The company id is inserted in its string form and is not escaped.
     stbXml.insert(INDEX,pCenbdtSypConfig.getIdContexto (  ));
     stbXml.insert(INDEX,"<company_id>");
     stbXml.insert(INDEX,"<gcss_company>");

    requestdomimp = new GcssCompanyUpdateExtendedRequestDOMImpl (XMLHelper.stringToDOM(stbXml.toString()));

    service = new GcssCompanyUpdateService();

    try
    {
      // A failure in the call, the cast or the mandatory-field check is converted to the same
      // interface-execution business exception.
      result = service.execute(requestdomimp);
      ((GcssCompanyResultDOMImpl) result).validateMandatoryFields ();
    }
    catch (Exception e)
    {
      Log.getInstance().error (e.getMessage());
      errores = new Object [3];
      errores[0] = new Long (1L); // Es un error inesperado
      errores[1] = "execute";
      errores[2] = "GcssCompanyUpdateService";
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                            _ERROR_BUSSINES_CODE, _CEN_ERR_EXECUTING_INTERFACE,
                                            ((CenBdiResourceBundle) object.getBundle ()).getString(_CEN_ERR_EXECUTING_INTERFACE,errores));

    }
    strIdCompany = DOMHelper.getValueFromNode(((ResultDOMImpl)result).getDocument(),
                                              "company_id");
    // Overwrites IdContexto with the id the service returns; manageConfig then saves it in the row
    // update that follows.
    pCenbdtSypConfig.setIdContexto(new Long (strIdCompany));
    Log.getInstance().trace ("Llamada terminada");
  }
}
