/*
 * Copies one configuration, together with its modules, entries, profiles, profile nodes and
 * composite profiles, as new rows tied to a new configuration. executeBusinessImpl calls
 * duplicateConfig, which inserts the configuration copy and then calls
 * duplicateModule/duplicateEntries and duplicatePerfiles, each handing on Hashtables that map
 * original ids to new ids so that child rows can have their foreign keys rewritten. Auto-commit is
 * switched off before the first insert, and commit is called only after every copy and the gcss
 * registrations have returned. Checked exceptions become CenBusinessRuleException with bundle
 * messages, and the new configuration id is returned as the result.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPDuplicateConfigResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDuplicateConfigRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDuplicateConfigResult;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigMod;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfil;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilComp;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilCompEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNode;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNodeEnt;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcss.GcssProfileInsertService;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.gcss.GcssProfileAuxiliaryInsertRequestDOMImpl;
import isf.servlets.gcss.GcssProfileAuxiliaryInsertResultDOMImpl;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Holds no instance state: every helper is static and reaches the connection, session, request and
 * bundle only through the ExecuteObject passed in.
 */
public class CenBdiSyPDuplicateConfigService extends CenBdiStandardService
{


  /**
   * Passed as the only format argument of the InvalidXMLFormat bundle message.
   */
  private final static int _INPUT = 0;
  /**
   * Service name written into the header document that gcssInsertPerfil builds before it adds the
   * profile element.
   */
  private final static String _INSERT_PERFIL              = "gcss.insertProfile";

  /**
   * These keys are looked up in the resource bundle and are also passed as the error key of the
   * converted CenBusinessRuleException.
   */
  private final static String _INVALID_XML_FORMAT         = "InvalidXMLFormat";
  private final static String _CANT_MAKE_ACTION_IN_TABLE  = "CantMakeTheActionInTable";
  private final static String _CORRUPTED_REGISTER         = "CorruptedRegister";
  /**
   * Every exception converted in this class carries this business code.
   */
  private final static int    _ERROR_BUSSINES_CODE        = -100;
  /**
   * Only the initial capacity of the Hashtables and where-clause buffers; both grow past it, so it
   * does not limit how many rows are copied.
   */
  private final static int    _ARRAY_SIZE                 = 100;
  private final static String _MODIFY                     = "Modify";
  /**
   * Inserted into the CantMakeTheActionInTable message, whichever table the failure came from.
   */
  private final static String _TABLE_NAME                 = "Cenbdt_SyP_Config";
  private final static String _CEN_ERR_EXECUTING_INTERFACE= "InterfaceFailedExecutionError";

  public CenBdiSyPDuplicateConfigService() {
    super();
  }

  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Relies on executeBusinessImpl having stored an ICenBdiSyPDuplicateConfigResult as the business
   * object; the cast fails for any other type.
   */
  protected Result getResult(ExecuteObject object)
                             throws CenBusinessRuleException {
    ICenBdiSyPDuplicateConfigResult result =
           (ICenBdiSyPDuplicateConfigResult)object.getBusinessObject();
    return result;

  }

  protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl(object);
  }
  /**
   * The response carries only the id of the new configuration row, which duplicateConfig assigned
   * through newId.
   */
  private static ICenBdiSyPDuplicateConfigResult obtainResult(CenbdtSypConfig pCenbdtSypConfig)
          throws InvalidResult {
    ICenBdiSyPDuplicateConfigResult result =
                                        new CenBdiSyPDuplicateConfigResultDOMImpl();
    ICenBdiSyPDuplicateConfigResult.Configuration rsConfig = new ICenBdiSyPDuplicateConfigResult.Configuration();
    rsConfig.setIdConfig(new Long(pCenbdtSypConfig.getIdConfig()));
    result.setConfiguration(rsConfig);
    return result;
  }
  /**
   * Runs the whole duplication, then publishes and commits the result; each checked failure is
   * logged and turned into a CenBusinessRuleException before commit is reached.
   */
  private static void executeBusinessImpl(ExecuteObject object)
                            throws CenBusinessRuleException {

    CenbdtSypConfig pCenbdtSypConfig = null;
    try
    {
      ICenBdiSyPDuplicateConfigResult result = new CenBdiSyPDuplicateConfigResultDOMImpl();
      pCenbdtSypConfig = duplicateConfig(object);
      // duplicateConfig returns null only when no configuration exists for the requested id, and
      // in that case it has written nothing.
      if (pCenbdtSypConfig == null)
      {
        throw Exception_helper.convertToCenBusinessRuleException
                                (new IllegalArgumentException(_TABLE_NAME),
                                 _ERROR_BUSSINES_CODE,
                                 _CANT_MAKE_ACTION_IN_TABLE,
                                 String_helper.format(object.getBundleValue(
                                                      _CANT_MAKE_ACTION_IN_TABLE),
                                                      object.getBundleValue(_MODIFY),
                                                      _TABLE_NAME));
      }

      result = obtainResult(pCenbdtSypConfig);
      object.setBusinessObject(result);

      // Runs only after every insert and update succeeded; duplicateConfig disabled auto-commit,
      // so the copied rows become durable together here.
      object.commit();
      return;
    }
    catch (InvalidRequest ex)
    {
      // Request and result format errors are reported with the same InvalidXMLFormat message.
      Log.getInstance().error(ex.getMessage());
      final String KEY = _INVALID_XML_FORMAT;
      final String MESSAGE =
         String_helper.format(object.getBundleValue(
                             _INVALID_XML_FORMAT),
                             new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException
                                (ex,
                                 _ERROR_BUSSINES_CODE,
                                 _INVALID_XML_FORMAT,
                                 MESSAGE);
    }
    catch (InvalidResult ex)
    {
      Log.getInstance().error(ex.getMessage());
      final String KEY = _INVALID_XML_FORMAT;
      final String MESSAGE =
         String_helper.format(object.getBundleValue(
                             _INVALID_XML_FORMAT),
                             new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException
                                (ex,
                                 _ERROR_BUSSINES_CODE,
                                 _INVALID_XML_FORMAT,
                                 MESSAGE);
    }
    catch (SQLException e)
    {
      // Every SQL failure, whichever copy step raised it, is reported as a failure to modify the
      // configuration table.
      Log.getInstance().error(e.getMessage());
      final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
      final String MESSAGE =
          String_helper.format(object.getBundleValue(
                               _CANT_MAKE_ACTION_IN_TABLE),
                               object.getBundleValue(_MODIFY),
                               _TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException
                               (e,
                                _ERROR_BUSSINES_CODE,
                                _CANT_MAKE_ACTION_IN_TABLE,
                                MESSAGE);

    }
    catch(GcgcCorruptedRegisterException e)
    {
      // The bundle message is used as it stands, with no format arguments.
      Log.getInstance().error(e.getMessage());
      final String KEY = _CORRUPTED_REGISTER;
      final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException
                                (e,
                                 _ERROR_BUSSINES_CODE,
                                 _CORRUPTED_REGISTER,
                                 MESSAGE);
    }
  }
  /**
   * Copies every profile of the source configuration under dup_id_config and fills htPerfiles with
   * original-to-new profile ids. It builds one ID_PERFIL IN clause from the original ids and
   * reuses it to find the profile entries, profile nodes and composite profiles that hang from
   * those profiles. Profiles must be inserted first because the child copies look up their new
   * profile ids in htPerfiles. The result is the array of composite profile copies, or null when
   * there are none.
   */
  private static CenbdtSypPerfilComp[] duplicatePerfiles(ExecuteObject object,
                                       long id_config,
                                       Hashtable htEntries,
                                       long dup_id_config)
  throws java.sql.SQLException,
         CenBusinessRuleException, isf.servlets.InvalidResult,
         GcgcCorruptedRegisterException
  {
    Log.getInstance().trace("BEGIN duplicatePerfiles");
    CenbdtSypPerfil pCenbdtSypPerfil = null;
    CenbdtSypPerfil dupCenbdtSypPerfil = null;
    CenbdtSypPerfilComp[] dupPerfilesComp = null;
    List vPeriles = null;

    Hashtable htPerfiles = new Hashtable(_ARRAY_SIZE);

    StringBuffer stbWhere = new StringBuffer(_ARRAY_SIZE);
    // The -1 seed keeps the clause valid SQL when the configuration has no profiles; profiles 7
    // and 9 give "ID_PERFIL IN (-1,7,9)".
    stbWhere.append("ID_PERFIL IN (-1");
    vPeriles = CenbdtSypPerfil.search(
                            object.getConnection(),
                            "ID_CONFIG=" + Long.toString(id_config),
                            "");
    Log.getInstance().trace ("Nº perfiles:"+Long.toString(vPeriles.size()));
    for (Iterator iter = vPeriles.iterator(); iter.hasNext(); )
    {
      pCenbdtSypPerfil = (CenbdtSypPerfil)iter.next();
      dupCenbdtSypPerfil = pCenbdtSypPerfil.copy();
      // newId must run before the map is filled, so that the map records the id the copy will be
      // inserted with.
      dupCenbdtSypPerfil.newId(object.getConnection());
      htPerfiles.put(new Long(pCenbdtSypPerfil.getIdPerfil()), new Long(dupCenbdtSypPerfil.getIdPerfil()));
      stbWhere.append(",");
      stbWhere.append(pCenbdtSypPerfil.getIdPerfil());
      // The copy gets the modify state and is moved to the new configuration before it is
      // inserted.
      dupCenbdtSypPerfil.setEstado(CenBdiShared.getSyPModifyStatePerfil());
      dupCenbdtSypPerfil.setIdConfig(dup_id_config);
      dupCenbdtSypPerfil.insert(object.getConnection());
    }
    stbWhere.append(")");
    List vEntries = CenbdtSypPerfilEnt.search(object.getConnection(),
                                              stbWhere.toString(),
                                              "ID_PERFIL");

    // htEntries comes from duplicateEntries, so module entries must already be copied when this
    // runs.
    dupPerfilEntries(object, vEntries, htPerfiles, htEntries);

    vEntries = CenbdtSypPerfilNode.search(object.getConnection(),
                                           stbWhere.toString(),
                                           "ID_PERFIL");
    dupPerfilNode(object, vEntries, htPerfiles, htEntries);

     // Receives the clause text itself, not a list, because dupPerfilComp embeds it in a subquery.
     dupPerfilesComp = dupPerfilComp(object, stbWhere.toString(), htPerfiles);

    Log.getInstance().trace("END duplicatePerfiles");

    return dupPerfilesComp;
  }
  /**
   * Inserts one copy per profile-entry link, with no newId call, rewriting only the profile id and
   * the entry id. A missing or zero mapping leaves the original id on the copy. For example, a
   * link (profile 7, entry 40) with maps 7→107 and 40→140 is inserted as (107, 140).
   */
  private static void dupPerfilEntries(ExecuteObject object,
                                       List vEntries,
                                       Hashtable htPerfiles,
                                       Hashtable htEntries)
  throws java.sql.SQLException,
    CenBusinessRuleException
  {
    Log.getInstance().trace("BEGIN dupPerfilEntries: "+Long.toString(vEntries.size()));
    CenbdtSypPerfilEnt pPerfilEnt = null;
    CenbdtSypPerfilEnt dupPerfilEnt = null;
    Long cLonValue= null;
    for (Iterator iter = vEntries.iterator();  iter.hasNext();)
    {
      pPerfilEnt = (CenbdtSypPerfilEnt)iter.next();
      dupPerfilEnt = pPerfilEnt.copy();
      // The copy records the id of the session user who asked for the duplication.
      dupPerfilEnt.setCodUsuario(Long.toString(object.getSession().getUser().getId()));
      cLonValue = (Long)htPerfiles.get(new Long (pPerfilEnt.getIdPerfil()));
      if(cLonValue!=null && cLonValue.longValue() !=0)
        dupPerfilEnt.setIdPerfil(cLonValue);
      cLonValue = (Long)htEntries.get(new Long (pPerfilEnt.getIdEntrada()));
      if(cLonValue!=null && cLonValue.longValue()!=0)
        dupPerfilEnt.setIdEntrada(cLonValue);
      dupPerfilEnt.insert(object.getConnection());
    }
    Log.getInstance().trace("END dupPerfilEntries: ");
    return;
  }
  /**
   * Copies each profile node with a new id, records original-to-new node ids in htPerfilNode and
   * points the copy at the new profile. Then it copies the node-entry links of the original nodes
   * through dupPerfilNodeEnt, which needs htPerfilNode to be complete.
   */
  private static void dupPerfilNode(ExecuteObject object,
                                    List vPNode,
                                    Hashtable htPerfiles,
                                    Hashtable htEntries)
  throws java.sql.SQLException,
    CenBusinessRuleException
  {
    Log.getInstance().trace("BEGIN dupPerfilNode: "+Long.toString(vPNode.size()));
    CenbdtSypPerfilNode pPerfilNode = null;
    CenbdtSypPerfilNode dupPerfilNode = null;
    List vEntries  = null;
    Long cLonValue= null;
    Hashtable htPerfilNode = new Hashtable(_ARRAY_SIZE);

    StringBuffer stbWhere = new StringBuffer(_ARRAY_SIZE);
    // Same -1 seed as in duplicatePerfiles, so an empty node list still yields a valid
    // "ID_PERFIL_NODE IN (-1)".
    stbWhere.append("ID_PERFIL_NODE IN (-1");

    for (Iterator iter = vPNode.iterator(); iter.hasNext();)
    {
      pPerfilNode = (CenbdtSypPerfilNode)iter.next();
      dupPerfilNode = pPerfilNode.copy();
      dupPerfilNode.newId(object.getConnection());
      htPerfilNode.put(new Long(pPerfilNode.getIdPerfilNode()),
                       new Long(dupPerfilNode.getIdPerfilNode()));
      stbWhere.append(",");
      stbWhere.append(pPerfilNode.getIdPerfilNode());
      dupPerfilNode.setCodUsuario(Long.toString(object.getSession().getUser().getId()));
      cLonValue = (Long)htPerfiles.get(new Long (pPerfilNode.getIdPerfil()));
      // When no new profile is found, the copy keeps the original profile id.
      if(cLonValue!=null && cLonValue.longValue() !=0)
      {
        dupPerfilNode.setIdPerfil(cLonValue);
      }
      dupPerfilNode.insert(object.getConnection());
    }
    stbWhere.append(")");
    vEntries = CenbdtSypPerfilNodeEnt.search(object.getConnection(),
                                             stbWhere.toString(),
                                             "ID_PERFIL_NODE");
    dupPerfilNodeEnt(object, vEntries, htPerfilNode, htEntries);
    Log.getInstance().trace("END dupPerfilNode: ");
    return;
  }
  /**
   * Inserts a copy of each node-entry link, with the node id remapped through htPerfilNode and the
   * entry id remapped through htEntries. A missing or zero mapping leaves the original value, as
   * in dupPerfilEntries.
   */
  private static void dupPerfilNodeEnt(ExecuteObject object, List vEntries,
                                Hashtable htPerfilNode, Hashtable htEntries)
  throws java.sql.SQLException,
    CenBusinessRuleException
  {
    Log.getInstance().trace("BEGIN dupPerfilNodeEnt: "+Long.toString(vEntries.size()));
    CenbdtSypPerfilNodeEnt pPerfilNodeEnt = null;
    CenbdtSypPerfilNodeEnt dupPerfilNodeEnt = null;
    Long cLonValue = null;
    for (Iterator iter = vEntries.iterator(); iter.hasNext();)
    {
      pPerfilNodeEnt = (CenbdtSypPerfilNodeEnt)iter.next();
      dupPerfilNodeEnt = pPerfilNodeEnt.copy();
      dupPerfilNodeEnt.setCodUsuario(Long.toString(object.getSession().getUser().getId()));
      cLonValue = (Long)htPerfilNode.get(new Long (pPerfilNodeEnt.getIdPerfilNode()));
      if(cLonValue!=null && cLonValue.longValue() !=0)
        dupPerfilNodeEnt.setIdPerfilNode(cLonValue);
      cLonValue = (Long)htEntries.get(new Long (pPerfilNodeEnt.getIdEntrada()));
      if(cLonValue!=null && cLonValue.longValue() !=0)
        dupPerfilNodeEnt.setIdEntrada(cLonValue);
      dupPerfilNodeEnt.insert(object.getConnection());
    }
    Log.getInstance().trace("END dupPerfilNodeEnt: ");
   return;
  }
  /**
   * strWhere is the "ID_PERFIL IN (...)" clause from duplicatePerfiles, so prefixing "ENT." turns
   * it into a subquery that selects the composite profiles linked to any copied profile. Each one
   * is copied with a new id, the modify state and a renamed description. Then its link rows are
   * copied with both keys remapped. The array follows search order and is null when nothing is
   * found.
   */
  private static CenbdtSypPerfilComp[] dupPerfilComp(ExecuteObject object,
                                     String strWhere,
                                     Hashtable htPerfiles)
  throws java.sql.SQLException,
    CenBusinessRuleException,
    isf.servlets.InvalidResult,
    GcgcCorruptedRegisterException
  {
    Log.getInstance().trace("BEGIN dupPerfilComp: "+strWhere);
    // Pads ids to ten digits, so 42 becomes "0000000042", matching the suffix that getConfigName
    // appends.
    DecimalFormat formatter = new DecimalFormat ("0000000000");
    CenbdtSypPerfilComp pPerfilComp = null;
    CenbdtSypPerfilComp dupPerfilComp = null;
    CenbdtSypPerfilComp[] duplicados = null;
    Hashtable htPerfilComp = new Hashtable(_ARRAY_SIZE);

    StringBuffer stbWhere = new StringBuffer(_ARRAY_SIZE);
    String strName="";
    stbWhere.append("ID_PERFIL_COMP IN (SELECT ENT.ID_PERFIL_COMP FROM ");
    stbWhere.append("CENBDT_SYP_PERFIL_COMP_ENT ENT WHERE ENT.");
    stbWhere.append(strWhere);
    stbWhere.append(")");
    Log.getInstance().trace(stbWhere.toString());
    List vPComp = CenbdtSypPerfilComp.search(object.getConnection(),
                                             stbWhere.toString(),
                                             "");
    Log.getInstance().trace("Nº PerfilComp: "+Long.toString(vPComp.size()));
    // The array is created only when rows exist; with none, the loop never runs and the caller
    // receives null.
    if(vPComp.size() > 0)
    {
      duplicados = new CenbdtSypPerfilComp[vPComp.size()];
    }
    int i=0;
    Iterator iter = vPComp.iterator();
    while( iter.hasNext())
    {
      pPerfilComp = (CenbdtSypPerfilComp)iter.next();
      dupPerfilComp = pPerfilComp.copy();
      // The array holds the same object that receives the new id and name below, so the caller
      // sees those values.
      duplicados[i]= dupPerfilComp;
      dupPerfilComp.setEstado(CenBdiShared.getSyPModifyStatePerfil());
      i++;
      dupPerfilComp.newId(object.getConnection());
      htPerfilComp.put(new Long(pPerfilComp.getIdPerfilComp()), new Long (dupPerfilComp.getIdPerfilComp()));
      dupPerfilComp.setCodUsuario(Long.toString(object.getSession().getUser().getId()));
      // The new name replaces the original id with the new one, or gets the new id as prefix
      strName = String_helper.replace(pPerfilComp.getDesPerfilComp(),
                       formatter.format(pPerfilComp.getIdPerfilComp()),
                       formatter.format(dupPerfilComp.getIdPerfilComp()));
      // replace left the name unchanged, so the old padded id was not in it. For example,
      // "ADMIN_0000000042" with new id 57 becomes "ADMIN_0000000057", while a plain "ADMIN"
      // becomes "0000000057_ADMIN".
      if(strName.equals(pPerfilComp.getDesPerfilComp()))
      {
        strName = formatter.format(dupPerfilComp.getIdPerfilComp());
        strName = strName.concat("_");
        strName = strName.concat(pPerfilComp.getDesPerfilComp());
      }
      dupPerfilComp.setDesPerfilComp(strName);
      dupPerfilComp.insert(object.getConnection());
    }
    // The link table is searched with the bare profile clause, so its rows belong to the original
    // profiles and still carry the original composite ids that htPerfilComp translates.
    List vPerfilCompEnt = CenbdtSypPerfilCompEnt.search(object.getConnection(),
                                                  strWhere,"ID_PERFIL_COMP");
    dupPerfilCompEnt(object, vPerfilCompEnt, htPerfilComp, htPerfiles);
    Log.getInstance().trace("END dupPerfilComp: ");
    return duplicados;
  }
  /**
   * Inserts a copy of each composite-profile link, remapping the composite id through htPerfilComp
   * and the profile id through htPerfiles. A missing or zero mapping keeps the original id.
   */
  private static void dupPerfilCompEnt(ExecuteObject object,
                                        List vPerfilCompEnt,
                                        Hashtable htPerfilComp,
                                        Hashtable htPerfiles)
  throws
    java.sql.SQLException,
    CenBusinessRuleException
  {
    Log.getInstance().trace("BEGIN dupPerfilCompEnt: "+Long.toString(vPerfilCompEnt.size()));
    CenbdtSypPerfilCompEnt pPerfilCompEnt = null;
    CenbdtSypPerfilCompEnt dupPerfilCompEnt= null;
    Long cLonValue = null;
    for (Iterator iter = vPerfilCompEnt.iterator(); iter.hasNext();)
    {
      pPerfilCompEnt= (CenbdtSypPerfilCompEnt)iter.next();
      dupPerfilCompEnt = pPerfilCompEnt.copy();
      dupPerfilCompEnt.setCodUsuario(Long.toString(object.getSession().getUser().getId()));
      cLonValue = (Long)htPerfilComp.get(new Long (pPerfilCompEnt.getIdPerfilComp()));
      if(cLonValue!=null && cLonValue.longValue()!=0)
          dupPerfilCompEnt.setIdPerfilComp(cLonValue);
      cLonValue = (Long)htPerfiles.get(new Long (pPerfilCompEnt.getIdPerfil()));
      if(cLonValue!=null && cLonValue.longValue()!=0)
           dupPerfilCompEnt.setIdPerfil(cLonValue);
      dupPerfilCompEnt.insert(object.getConnection());
    }
    Log.getInstance().trace("END dupPerfilCompEnt: ");
    return;
  }
  /**
   * Builds the new configuration name by cutting the source name to 89 characters and appending
   * "_" and the ten-digit padded id, so the result is at most 100 characters. For example, "Sales"
   * with id 123 gives "Sales_0000000123".
   */
  private static String getConfigName(String strName, long id_config)
  throws
    java.sql.SQLException,
    CenBusinessRuleException
  {
    Log.getInstance().trace("BEGIN getConfigName: ");
    DecimalFormat formatter = new DecimalFormat ("0000000000");
    StringBuffer stbBuff = new StringBuffer(strName);
    stbBuff = new StringBuffer(strName);
    final int MAX_DES_CONFIG = 89;
    if (strName.length() > MAX_DES_CONFIG) stbBuff.delete(MAX_DES_CONFIG,
                                                          strName.length() );
    stbBuff.append("_").append(formatter.format(id_config));

    Log.getInstance().trace("END getConfigName: "+stbBuff.toString());
    return stbBuff.toString();
  }

  /**
   * Reads the requested configuration and inserts a copy with a new id, name and code. It then
   * copies modules and entries, then profiles, in that order, because the profile copies need the
   * entry id map. The gcss registration comes last, when every row exists, and each registered row
   * is updated afterwards. It returns null, having written nothing, when the id is not found.
   */
  private static CenbdtSypConfig duplicateConfig(ExecuteObject object)
          throws  java.sql.SQLException,
                     CenBusinessRuleException,
                     isf.servlets.InvalidRequest,
                     isf.servlets.InvalidResult,
                     GcgcCorruptedRegisterException
  {
    Log.getInstance().trace("BEGIN duplicateConfig: ");
    Long    cLoValue = null;
    Double  cDoValue = null;
    Hashtable htEntries = null;

    ICenBdiSyPDuplicateConfigRequest REQUEST =
                      (ICenBdiSyPDuplicateConfigRequest ) object.getRequest();

    CenbdtSypPerfilComp[] duplicados = null;

    Connection conn = null;
    conn = object.getConnection();

    // With auto-commit off, all inserts and updates from here on wait for the commit in
    // executeBusinessImpl.
    conn.setAutoCommit(false);

    ICenBdiSyPDuplicateConfigRequest.Configuration rqConfig =
                                    REQUEST.getConfiguration();

    CenbdtSypConfig pCenbdtSypConfig = null;
    CenbdtSypConfig dupCenbdtSypConfig = null;

    cLoValue = rqConfig.getIdConfig();


    pCenbdtSypConfig = (CenbdtSypConfig)CenbdtSypConfig.read(
                                                       conn,
                                                       cLoValue);
    if (pCenbdtSypConfig!= null)
    {
      dupCenbdtSypConfig =  pCenbdtSypConfig.copy();
      dupCenbdtSypConfig.newId(conn);
      // The name is built from the copied name and the new id, so two duplicates of one source get
      // different suffixes.
      dupCenbdtSypConfig.setDesConfig(
                        getConfigName(dupCenbdtSypConfig.getDesConfig(),
                                      dupCenbdtSypConfig.getIdConfig()));
      // The empty criteria takes the maximum COD_CONFIG over the whole table, and the copy takes
      // the next code; a maximum of 314 gives 315.
      cDoValue = (Double)CenbdtSypConfig.maxByCriteria(
                                                       conn,
                                                       "",
                                                       "COD_CONFIG");
      dupCenbdtSypConfig.setCodConfig(cDoValue.longValue()+1);
      dupCenbdtSypConfig.setCodUsuario(Long.toString(
                                            object.getSession().getUser().getId()));
      dupCenbdtSypConfig.setEstado(CenBdiShared.getSyPModifyStateConfig());
      dupCenbdtSypConfig.insert(conn);

      // Returns the original-to-new entry id map that the profile copies use to repoint their
      // entry references.
      htEntries = duplicateModule(object, pCenbdtSypConfig.getIdConfig(),
                                          dupCenbdtSypConfig.getIdConfig());

      duplicados = duplicatePerfiles(object,
                                     pCenbdtSypConfig.getIdConfig(),
                                     htEntries,
                                     dupCenbdtSypConfig.getIdConfig());
      gcssInsertConfig(dupCenbdtSypConfig, object);
      // Writes the configuration row again after gcssInsertConfig has been given the object.
      dupCenbdtSypConfig.update(conn);

      if(duplicados!=null)
      {
        // Each composite copy is registered in gcss under the new configuration's context, and
        // then updated so that the codPerfilComp set by gcssInsertPerfil is stored.
        for(int j=0; j<duplicados.length; j++)
        {
          if(duplicados[j]!=null)
          {
            gcssInsertPerfil(duplicados[j],
                             object,
                             dupCenbdtSypConfig.getIdContexto());
            duplicados[j].update(object.getConnection());
          }
        }
      }
    }
    Log.getInstance().trace("END duplicateConfig: ");
    return dupCenbdtSypConfig;
  }
  /**
   * Copies the modules of the source configuration in ID_ITEM_ORDER order under dup_id_config,
   * building htItems of original-to-new item ids as it goes. A parent reference is remapped only
   * if the parent was copied earlier in that order; otherwise the copy's parent is set to null.
   * For example, item 5 with parent 3, after 3→103, gets parent 103. It then hands the entries of
   * the original items to duplicateEntries.
   */
  private static Hashtable duplicateModule(ExecuteObject object,
                                        long id_config,
                                        long dup_id_config)
  throws
    java.sql.SQLException,
    CenBusinessRuleException
  {
    Log.getInstance().trace("BEGIN duplicateModule: ");
    List vConfigMod  = null;
    CenbdtSypConfigMod pConfigMod = null;
    CenbdtSypConfigMod dupConfigMod = null;
    Hashtable htItems = new Hashtable(_ARRAY_SIZE);
    Long cLonValue = null;


    StringBuffer stbWhere = new StringBuffer(_ARRAY_SIZE);
    // The -1 seed keeps "ID_ITEM IN (-1)" valid when the configuration has no modules.
    stbWhere.append("ID_ITEM IN (-1");

    vConfigMod = CenbdtSypConfigMod.search(object.getConnection(),
                                              "ID_CONFIG="+Long.toString(id_config),
                                              "ID_ITEM_ORDER ASC");
    Log.getInstance().trace("Nº Modulos: "+Long.toString(vConfigMod.size()));
    for (Iterator iter = vConfigMod.iterator(); iter.hasNext();)
    {
      pConfigMod = (CenbdtSypConfigMod)iter.next();
      dupConfigMod = pConfigMod.copy();
      dupConfigMod.newId(object.getConnection());
      dupConfigMod.setIdConfig(dup_id_config);
      dupConfigMod.setCodUsuario(Long.toString(object.getSession().getUser().getId()));
      stbWhere.append(",");
      stbWhere.append(pConfigMod.getIdItem());
      cLonValue = new Long(pConfigMod.getIdItem());
      // The map entry is stored before the parent lookup, so an item that names itself as parent
      // maps to its own copy.
      htItems.put(cLonValue, new Long(dupConfigMod.getIdItem()));

      if (!pConfigMod.isNullIdItemParent())
      {
        cLonValue = (Long)htItems.get(new Long( pConfigMod.getIdItemParent()));
        if(cLonValue !=null)
        {
          dupConfigMod.setIdItemParent(cLonValue);
        }
        else
          dupConfigMod.setNullIdItemParent();
      }
      dupConfigMod.insert(object.getConnection());
    }
    stbWhere.append(")");
    // ID_ENTRADA_ORDER sets the order in which duplicateEntries can resolve parent entries.
    List vEntries = CenbdtSypConfigEnt.search(object.getConnection(), stbWhere.toString(),"ID_ENTRADA_ORDER");
    Log.getInstance().trace("END duplicateModule: ");
    return duplicateEntries(object, vEntries, htItems);
  }
  /**
   * Copies each entry with a new id and returns the map of original-to-new entry ids, which later
   * feeds the profile and node link copies. The item id is rewritten through htItems, and an
   * unknown item becomes null. The parent entry is remapped only when it appeared earlier in the
   * list or is the entry itself; otherwise it is cleared.
   */
  private static  Hashtable duplicateEntries(ExecuteObject object, List vEntries, Hashtable htItems)
  throws
    java.sql.SQLException,
    CenBusinessRuleException
  {
    Log.getInstance().trace("BEGIN duplicateEntries: "+Long.toString(vEntries.size()) );
    CenbdtSypConfigEnt pConfigEnt = null;
    CenbdtSypConfigEnt dupConfigEnt = null;
    Long cLonValue = null;
    Hashtable htEntries = new Hashtable(_ARRAY_SIZE);

    for (Iterator iter = vEntries.iterator(); iter.hasNext();)
    {
      pConfigEnt = (CenbdtSypConfigEnt)iter.next();
      dupConfigEnt = pConfigEnt.copy();
      dupConfigEnt.newId(object.getConnection());
      dupConfigEnt.setCodUsuario(Long.toString(object.getSession().getUser().getId()));
      if (!dupConfigEnt.isNullIdItem())
      {
        // The copy still holds the original item id at this point, so it is the right key for
        // htItems.
        cLonValue = (Long)htItems.get(new Long(dupConfigEnt.getIdItem()));
        if(cLonValue !=null)
          dupConfigEnt.setIdItem(cLonValue);
        else
          dupConfigEnt.setNullIdItem();
      }
      cLonValue = new Long (pConfigEnt.getIdEntrada());
      htEntries.put(cLonValue, new Long(dupConfigEnt.getIdEntrada()));
      if (!pConfigEnt.isNullIdEntradaParent())
      {
        cLonValue = (Long)htEntries.get(new Long(pConfigEnt.getIdEntradaParent()));
        if(cLonValue !=null)
          dupConfigEnt.setIdEntradaParent(cLonValue);
        else
          dupConfigEnt.setNullIdEntradaParent();
      }
      dupConfigEnt.insert(object.getConnection());
    }
    Log.getInstance().trace("END duplicateEntries: ");
    return htEntries;
  }

  /**
   * Delegates to CenBdiSyPConfigService so that duplicated configurations are registered the same
   * way as configurations handled there.
   */
  private static void gcssInsertConfig(CenbdtSypConfig pCenbdtSypConfig,
                                       ExecuteObject object)
                             throws CenBusinessRuleException,
                                    isf.servlets.InvalidResult
  {
    CenBdiSyPConfigService.gcssInsertConfig(pCenbdtSypConfig, object);
  }

  // Escapes the XML special characters of a text value
  private static String escapeXml(String value)
  {
    if (value == null)
      return null;
    StringBuffer stbEscaped = new StringBuffer(value.length());
    for (int k = 0; k < value.length(); k++)
    {
      char c = value.charAt(k);
      switch (c)
      {
        case '&': stbEscaped.append("&amp;"); break;
        case '<': stbEscaped.append("&lt;"); break;
        case '>': stbEscaped.append("&gt;"); break;
        case '"': stbEscaped.append("&quot;"); break;
        case '\'': stbEscaped.append("&apos;"); break;
        default: stbEscaped.append(c);
      }
    }
    return stbEscaped.toString();
  }

  /**
   * Registers one composite profile through GcssProfileInsertService and stores the returned
   * profile_id as the profile's codPerfilComp; the caller then persists it with update. The
   * request starts from a result document header built for the session with an empty row vector,
   * and a gcss_profileInsert element is spliced in before its closing content tag.
   */
  private static void gcssInsertPerfil(CenbdtSypPerfilComp pCenbdtSypPerfilComp,
                                       ExecuteObject object, long id_contexto
                                       )
                             throws CenBusinessRuleException,
                                    isf.servlets.InvalidResult
  {
    Result result = null;
    Log.getInstance().trace("LLamar al servicio "+_INSERT_PERFIL);
    Session session = object.getSession();

    String strXml = isf.xml.ResultSetHelper.getResultDocument(
                      session.getCountry(),
                      session.getLanguage(),
                      _INSERT_PERFIL,
                      session.getUser(),
                      session.getSessionId(),
                      session.getSessionAuthorityId(),
                      new Vector(1));

    // Every insert goes at the same index, so the request is built from its end to its start
    int INDEX = strXml.indexOf("</content>");
    StringBuffer stbXml = new StringBuffer(strXml);
    // Because every insert is made at INDEX, the final text reads gcss_profileInsert,
    // profile_description, profile_name, company_id, in the reverse of the order of these calls.
    stbXml.insert(INDEX, "</gcss_profileInsert>");
    stbXml.insert(INDEX, "</company_id>");
    // The context id of the new configuration is written as decimal text.
    stbXml.insert(INDEX, id_contexto);
    stbXml.insert(INDEX, "<company_id>");
    stbXml.insert(INDEX, "</profile_name>");
    // The composite profile description is sent as both the profile name and the profile
    // description.
    stbXml.insert(INDEX, escapeXml(pCenbdtSypPerfilComp.getDesPerfilComp()));
    stbXml.insert(INDEX, "<profile_name>");
    stbXml.insert(INDEX, "</profile_description>");
    stbXml.insert(INDEX, escapeXml(pCenbdtSypPerfilComp.getDesPerfilComp()));
    stbXml.insert(INDEX, "<profile_description>");
    stbXml.insert(INDEX, "<gcss_profileInsert>");

    GcssProfileAuxiliaryInsertRequestDOMImpl requestdomimp =
           new GcssProfileAuxiliaryInsertRequestDOMImpl(
                XMLHelper.stringToDOM(stbXml.toString()));
    GcssProfileInsertService service = new GcssProfileInsertService();

    try {
      // Any failure here, including a result that fails validateMandatoryFields, is rethrown as an
      // interface execution error; the three values in errores are the format arguments of that
      // bundle message.
      result = service.execute(requestdomimp);
      ((GcssProfileAuxiliaryInsertResultDOMImpl)result).validateMandatoryFields();
    } catch (Exception e) {
      Log.getInstance().error(e.getMessage());
      Object[] errores = null;
      errores = new Object[3];
      errores[0] = new Long(1);
      errores[1] = "execute";
      errores[2] = "GcssProfileInsertService"; 
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                             _ERROR_BUSSINES_CODE,
                                                             _CEN_ERR_EXECUTING_INTERFACE,
                                                             ((CenBdiResourceBundle)object.getBundle()).getString(_CEN_ERR_EXECUTING_INTERFACE, errores));
    }

    // The id is read as text from the result document and parsed into the Long stored on the
    // composite profile copy.
    String strIdPerfilComp =
      isf.xml.DOMHelper.getValueFromNode (((isf.servlets.ResultDOMImpl)result).getDocument(),"profile_id");
    pCenbdtSypPerfilComp.setCodPerfilComp(new Long(strIdPerfilComp));

    Log.getInstance().trace("Llamada terminada");
  }
}
