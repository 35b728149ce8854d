/*
 * Maintains a mail address book and mail groups stored through the Cenbdt persistence classes, and
 * sends notification mail to the group configured for a process. Each public update or delete
 * method walks its request list in order, using the connection and user in the CenRqHeaderData for
 * every read and write. Updates pass each entry through a private check method first, which
 * validates required fields, edit permission, name uniqueness and the optimistic lock before any
 * row is written. Group updates replace membership by deleting the group's detail rows and
 * inserting one per listed address id, and the get...Result methods reload the saved rows to
 * return ids and lock values. sendMailProcess resolves a process's configured group, expands it to
 * addresses through getMailList and hands them to CenMailHelper.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoGrupos;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoGruposDet;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoProceso;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;


/**
 * Holds only static methods and constants, with no instance state, so calls share nothing but the
 * connection and user carried by the header each caller passes in.
 */
public class CenBdiListMailHelper
{

  /**
   * Resource keys for the error bundle; validation failures pass the looked-up text with code 100,
   * while database and corrupted-register failures pass the key itself together with code -100.
   */
  static final private String CEN_ERR_REG_MODIFIED = "RegisterWasModified";
  static final private String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  static final private String CEN_ERR_CORRUPTED_DATA = "CorruptedData";
  static final private String CEN_ERR_NULL_USER_CODE_MAIL = "NoNullUserCodeMail";
  static final private String CEN_ERR_NULL_USER_NAME_MAIL = "NoNullUserNameMail";
  static final private String CEN_ERR_NULL_USER_ADDR_MAIL = "NoNullUserAddrMail";
  static final private String CEN_ERR_EXIS_USER_CODE_MAIL = "ExistsUserCodeMail";
  static final private String CEN_ERR_EXIS_USER_NAME_MAIL = "ExistsUserNameMail";
  static final private String CEN_ERR_NOT_EXIST_USER_MAIL = "NoExistsUserMail";
  static final private String CEN_ERR_NULL_GROUP_NAME_MAIL = "NoNullGroupNameMail";
  static final private String CEN_ERR_EXIS_GROUP_NAME_MAIL = "ExistsGroupNameMail";
  /**
   * Used both when a private row belongs to another user and when the caller lacks the
   * public-modify flag in its user configuration.
   */
  static final private String CEN_ERR_PERMISION_GROUP_MAIL = "PermissionGroupMail";
  static final private String CEN_ERR_NOT_EXIST_GROUP_MAIL = "NoExistsGroupMail";
  /**
   * Bundle keys for sendMailProcess and getMailList, which raise CenBusinessRuleException instead
   * of BusinessRuleException.
   */
  static final private String ERR_MSG_MAIL_LIST = "MailConceptsErrRetrievingMailList";
  static final private String ERR_MSG_CONF_PROCESS = "NoExistsConfProcess";
  static final private String ERR_MSG_ACTIVE_NOTIFICATION = "NoActiveNotification";
  /**
   * Error code attached to every CenBusinessRuleException raised or converted in sendMailProcess
   * and getMailList.
   */
  static final private int _ERROR_BUSSINES_CODE = -100;

  /**
   * Plain-text variant without attachments; delegates with isHTML false and a null attachment map.
   */
  public static void sendMailProcess(CenRqHeaderData header, String codProceso, Long idNodo, String subject, String body)
      throws CenBusinessRuleException
  {
    sendMailProcess(header, codProceso, idNodo, subject, body, false, null);
  }

  /**
   * Looks up the process configuration, checks that it names a group and is active, expands the
   * group to addresses and sends one message to all of them. The send method is chosen by isHTML
   * and by whether hAttachments is null, e.g. isHTML true with a map calls sendMailHTMLAttachment.
   */
  public static void sendMailProcess(CenRqHeaderData header, String codProceso, Long idNodo, String subject, String body,
      boolean isHTML, Map hAttachments) throws CenBusinessRuleException
  {
    List                lstParam = null;
    CenbdtCorreoProceso rCorreoProceso = null;
    String              idNodoQuery = "";
    // The header's error bundle formats the configuration messages and is also handed to
    // CenMailHelper.
    ResourceBundle      bundle = header.getErrBundle();
    String listaCorreos[] = null;
    try
    {
      // Builds the node filter: idNodo 7 gives AND ID_NODO = 7, while null needs IS NULL because
      // an equality test against NULL matches no row in SQL.
      if (idNodo != null)
        idNodoQuery = "AND ID_NODO = " + idNodo;
      else
        idNodoQuery = "AND ID_NODO IS NULL";

      // The process code is escaped by quoteSql before going inside the literal; only the first
      // returned row is used, so any further rows matching the same code and node are ignored.
      lstParam = CenbdtCorreoProceso.search(header.getConn(), "COD_PROCESO = '" + quoteSql(codProceso) + "' " + idNodoQuery, null);

      if (!lstParam.isEmpty())
      {
        rCorreoProceso = (CenbdtCorreoProceso) lstParam.get(0);
      }

      // The short-circuit keeps rCorreoProceso from being dereferenced when the search returned
      // nothing; a row without a group id is treated the same as a missing configuration.
      if (lstParam.isEmpty() || rCorreoProceso.isNullIdCorreoGrupo())
      {
        String MESSAGE = String_helper.format(bundle.getString(ERR_MSG_CONF_PROCESS), codProceso, idNodo);
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ERR_MSG_CONF_PROCESS, MESSAGE);
      }

      // A null active flag counts as inactive, so mail is only sent when the flag is explicitly
      // true.
      if (rCorreoProceso.isNullActivo() || !rCorreoProceso.getActivo())
      {
        String MESSAGE = String_helper.format(bundle.getString(ERR_MSG_ACTIVE_NOTIFICATION), codProceso, idNodo);
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ERR_MSG_ACTIVE_NOTIFICATION, MESSAGE);
      }

      // getMailList turns the group id into the address array; a group with no members yields an
      // empty array that is still passed on as the recipient list.
      listaCorreos = getMailList(header, rCorreoProceso.getIdCorreoGrupo());
      
      // A new mail helper is built per call, and recipients, subject and body are all set on it
      // before one of the send methods runs.
      CenMailHelper cenMail = new CenMailHelper(bundle);

      cenMail.setBufTo(listaCorreos);
      
      cenMail.setSubject(subject);
      cenMail.setText(body);
      // A null map selects the attachment-free senders; any non-null map, even an empty one, goes
      // through setHNomBytesFich and the attachment senders.
      if (hAttachments==null) {
	      if (isHTML)
	    	  cenMail.sendMailHTML();
	      else 
	    	  cenMail.sendMail();
      } else {
    	  cenMail.setHNomBytesFich(hAttachments);
	      if (isHTML)
	    	  cenMail.sendMailHTMLAttachment();
	      else 
	    	  cenMail.sendMailAttachment();
      }

    }
    catch (SQLException e)
    {
      // SQL failures are converted using the header's bundle, so the caller sees a
      // CenBusinessRuleException.
      throw Exception_helper.convertToCenBusinessRuleException(e, header.getErrBundle());
    }
    catch (BusinessRuleException e)
    {
      // Business-rule failures from the calls in the try block are re-raised with code -100 while
      // keeping their original descriptions.
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getExtendedErrorDescription());
    }
  }

  /**
   * Saves each entry of the list in order, inserting when its id is below 1 and updating the
   * stored row otherwise. Each entry is validated by checkUpdateUserMail just before it is
   * written, so a failing entry stops the loop after earlier entries have already been written
   * through the same connection. errorBundle must be a CenBdiResourceBundle, because the error
   * paths cast it.
   */
  public static void updateUserMail(ArrayList alUpdateUserMail, CenRqHeaderData stHeader, ResourceBundle errorBundle)
      throws BusinessRuleException
  {
    CenBdiUpdateUserMailData wcUpdateUserMail = null;
    CenbdtCorreoElectronico  rowCEObtained = null;
    int                       iCounter = 0,
                              iTotal = 0;

    Log                      logInstance = null;

    logInstance = Log.getInstance();
    // Start and end traces bracket the batch; an empty list logs both and writes nothing.
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso updateUserMail");

    try
    {
      iTotal = alUpdateUserMail.size();
      for (iCounter = 0; iCounter < iTotal; iCounter++)
      {
        wcUpdateUserMail = (CenBdiUpdateUserMailData) alUpdateUserMail.get(iCounter);

        // Validation must come first: besides its checks it defaults a null private flag to S on
        // the entry, which setPrivado below relies on.
        checkUpdateUserMail(wcUpdateUserMail, stHeader, errorBundle);

        // Uses the same below-1 test as the check method, so id 0 with lock 0 is inserted here,
        // while an id without a lock has already been rejected as corrupted.
        if (wcUpdateUserMail.getIdMailElectronic() < 1)
        {
          rowCEObtained = new CenbdtCorreoElectronico();
          // newId assigns the primary key through the connection before any column is set, so the
          // insert below carries a fresh id.
          rowCEObtained.newId(stHeader.getConn());
          // Audit columns: the current time and the caller's numeric user id stored as text.
          rowCEObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
          rowCEObtained.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());

          // The check has already rejected null code, name and address, so in practice all three
          // are set on every saved row.
          if (!wcUpdateUserMail.getUserCodeIsNull())
          {
            rowCEObtained.setCodUsuario(wcUpdateUserMail.getUserCode());
          }

          if (!wcUpdateUserMail.getUserNameIsNull())
          {
            rowCEObtained.setNombreUsuario(wcUpdateUserMail.getUserName());
          }
          if (!wcUpdateUserMail.getMailDirectionIsNull())
          {
            rowCEObtained.setDireccionCorreo(wcUpdateUserMail.getMailDirection());
          }

          rowCEObtained.setPrivado(wcUpdateUserMail.getPrivate());

          // A new entry is always owned by the calling user, whatever owner the request carries.
          rowCEObtained.setUserId(stHeader.getUser().getId());

          // Type and phone use their explicit null setters when absent instead of leaving the
          // column unset.
          if (wcUpdateUserMail.getType() == null)
          {
            rowCEObtained.setNullTipo();
          }
          else
          {
            rowCEObtained.setTipo(wcUpdateUserMail.getType());
          }

          if (wcUpdateUserMail.getTelNumber() == null)
          {
            rowCEObtained.setNullNumTelefono();
          }
          else
          {
            rowCEObtained.setNumTelefono(wcUpdateUserMail.getTelNumber());
          }

          rowCEObtained.insert(stHeader.getConn());

        }
        else
        {
          // Reloads the stored row so that only the fields handled below change; the check method
          // has already compared its lock value with the request's.
          rowCEObtained = CenbdtCorreoElectronico.read(stHeader.getConn(), wcUpdateUserMail.getIdMailElectronic());

          rowCEObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
          rowCEObtained.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());

          if (!wcUpdateUserMail.getUserCodeIsNull())
          {
            rowCEObtained.setCodUsuario(wcUpdateUserMail.getUserCode());
          }
          if (!wcUpdateUserMail.getUserNameIsNull())
          {
            rowCEObtained.setNombreUsuario(wcUpdateUserMail.getUserName());
          }
          if (!wcUpdateUserMail.getMailDirectionIsNull())
          {
            rowCEObtained.setDireccionCorreo(wcUpdateUserMail.getMailDirection());
          }
          rowCEObtained.setPrivado(wcUpdateUserMail.getPrivate());

          // Ownership changes only when the request names an owner; otherwise the stored owner
          // stays.
          if (!wcUpdateUserMail.getOwnerIsNull())
          {
            rowCEObtained.setUserId(wcUpdateUserMail.getOwner());
          }

          // Unlike code, name and address, a missing type or phone clears the stored value instead
          // of keeping it.
          if (wcUpdateUserMail.getType() == null)
          {
            rowCEObtained.setNullTipo();
          }
          else
          {
            rowCEObtained.setTipo(wcUpdateUserMail.getType());
          }
          if (wcUpdateUserMail.getTelNumber() == null)
          {
            rowCEObtained.setNullNumTelefono();
          }
          else
          {
            rowCEObtained.setNumTelefono(wcUpdateUserMail.getTelNumber());
          }

          rowCEObtained.update(stHeader.getConn());
        }
      }
    }
    catch (SQLException e)
    {
      // Database errors become a BusinessRuleException with code -100 whose message embeds the SQL
      // exception text through the bundle's argument form of getString.
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores));
    }
    catch (GcgcCorruptedRegisterException e)
    {
      // A corrupted-register error from insert or update is reported with the corrupted-data
      // message and code -100.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_CORRUPTED_DATA, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA));
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso updateUserMail");
  }

  /**
   * Validates one address entry before updateUserMail writes it, throwing BusinessRuleException at
   * the first rule that fails. The order is: decide new or existing from id and lock, default and
   * read the private flag, require code, name and address, check edit permission, check code and
   * name uniqueness within the entry's visibility scope, and compare the optimistic lock last. The
   * entry is modified in place when its private flag is null.
   */
  private static void checkUpdateUserMail(CenBdiUpdateUserMailData wcUpdateUserMail, CenRqHeaderData stHeader, ResourceBundle errorBundle)
      throws BusinessRuleException
  {
    CenbdtCorreoElectronico  rowCEToCheck = null;
    CenbdtConfigUsu   rowCUToCheck = null;
    Vector                    rowsCEToCheckSearch = null;
    long                    lIdMailElectronic = 0,
                            lOptimistLock = 0;
    boolean                 bNew = false,
                            bError = false,
                            bPrivate = false,
                            bPermission = false,
                            bCheck = false;

    String                 zsWhere = null;

    Log                      logInstance = null;

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso checkUpdateUserMail");

    try
    {
      // Null id and lock are left as 0, so the comparisons below see a single numeric value for
      // each.
      if (!wcUpdateUserMail.getIdMailElectronicIsNull())
      {
        lIdMailElectronic = wcUpdateUserMail.getIdMailElectronic();
      }

      if (!wcUpdateUserMail.getOptimistLockIsNull())
      {
        lOptimistLock = wcUpdateUserMail.getOptimistLock();
      }

      // Both below 1 means a new entry and both set means an existing one; exactly one set is
      // rejected as corrupted data, e.g. id 5 with lock 0.
      if (lIdMailElectronic < 1 && lOptimistLock < 1)
      {
        bNew = true;
      }
      else if (lIdMailElectronic < 1 || lOptimistLock < 1)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
            + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA) + "]");
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA), 100);
      }
      else
      {
        bNew = false;
      }

      // A missing flag defaults to private and is written back to the entry, so updateUserMail and
      // getUpdateUserMailResult later see S. Any value other than S, compared case-insensitively,
      // counts as public.
      if (wcUpdateUserMail.getPrivateIsNull())
      {
        wcUpdateUserMail.setPrivate("S");
        bPrivate = true;
      }
      else if (wcUpdateUserMail.getPrivate().equalsIgnoreCase("S"))
      {
        bPrivate = true;
      }
      else
      {
        bPrivate = false;
      }

      // Code, name and address are required for inserts and updates alike.
      if (wcUpdateUserMail.getUserCodeIsNull())
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NULL_USER_CODE_MAIL) + "]");
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NULL_USER_CODE_MAIL), 100);
      }
      if (wcUpdateUserMail.getUserNameIsNull())
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NULL_USER_NAME_MAIL) + "]");
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NULL_USER_NAME_MAIL), 100);
      }
      if (wcUpdateUserMail.getMailDirectionIsNull())
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NULL_USER_ADDR_MAIL) + "]");
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NULL_USER_ADDR_MAIL), 100);
      }
      // Creating a new private entry needs no permission; any update, and creating a public entry,
      // goes through the checks below.
      if (!bNew || !bPrivate)
      {
        if (!bNew)
        {
          // Another user's private entry can never be edited, even by a user allowed to modify
          // public entries.
          rowCEToCheck = CenbdtCorreoElectronico.read(stHeader.getConn(), lIdMailElectronic);
          if (rowCEToCheck != null && "S".equalsIgnoreCase(rowCEToCheck.getPrivado())
              && rowCEToCheck.getUserId() != stHeader.getUser().getId())
          {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_PERMISION_GROUP_MAIL) + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_PERMISION_GROUP_MAIL), 100);
          }
        }
        // Turning a stored public entry private still requires the public-modify permission,
        // because bCheck is set when the stored flag is not S; an entry that stays private skips
        // the permission lookup.
        if (bPrivate)
        {
          // Here bNew is false, so rowCEToCheck already holds the row read above
          if (rowCEToCheck != null && rowCEToCheck.getPrivado() != null && !rowCEToCheck.getPrivado().equalsIgnoreCase("S"))
          {
            bCheck = true;
          }
        }
        else
        {
          // Any public target, new or existing, requires the permission.
          bCheck = true;
        }

        if (bCheck)
        {
          // Permission comes from the caller's user configuration: only a ModifPubGroupMail value
          // of S, compared case-insensitively, grants it, and null denies it.
          rowCUToCheck = CenbdtConfigUsu.read(stHeader.getConn(), stHeader.getUser().getId());

          if (rowCUToCheck.isNullModifPubGroupMail())
          {
            bPermission = false;
          }
          else
          {
            bPermission = rowCUToCheck.getModifPubGroupMail().equalsIgnoreCase("S");
          }

          if (!bPermission)
          {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_PERMISION_GROUP_MAIL) + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_PERMISION_GROUP_MAIL), 100);
          }
        }
      }

      // Private entries must be unique per owner: code and name are each searched only among the
      // caller's private rows.
      if (bPrivate)
      {
        zsWhere = new StringBuilder().append(" COD_USUARIO = '").append(quoteSql(wcUpdateUserMail.getUserCode())).append("' AND ").append(
            " PRIVADO = 'S' AND ").append(" USER_ID = ").append(new Long(stHeader.getUser().getId()).toString()).append(" ")
            .toString();
        rowsCEToCheckSearch = CenbdtCorreoElectronico.search(stHeader.getConn(), zsWhere, "");

        // Any match rejects a new entry; for an existing entry only the first match is compared
        // and it must be the entry itself, e.g. editing id 5 when the first row with that code is
        // id 8 fails.
        if (!rowsCEToCheckSearch.isEmpty())
        {
          bError = false;
          if (bNew)
          {
            bError = true;
          }
          else
          {
            rowCEToCheck = (CenbdtCorreoElectronico) rowsCEToCheckSearch.elementAt(0);
            bError = !(rowCEToCheck.getIdCorreoElectronico() == lIdMailElectronic);
          }
          if (bError)
          {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_USER_CODE_MAIL) + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_USER_CODE_MAIL), 100);
          }
        }
        // Name uniqueness follows the same rule as the code check above, with its own error key.
        zsWhere = new StringBuilder().append(" NOMBRE_USUARIO = '").append(quoteSql(wcUpdateUserMail.getUserName())).append("' AND ").append(
            " PRIVADO = 'S' AND ").append(" USER_ID = ").append(new Long(stHeader.getUser().getId()).toString()).append(" ")
            .toString();
        rowsCEToCheckSearch = CenbdtCorreoElectronico.search(stHeader.getConn(), zsWhere, "");

        if (!rowsCEToCheckSearch.isEmpty())
        {
          bError = false;
          if (bNew)
          {
            bError = true;
          }
          else
          {
            rowCEToCheck = (CenbdtCorreoElectronico) rowsCEToCheckSearch.elementAt(0);
            bError = !(rowCEToCheck.getIdCorreoElectronico() == lIdMailElectronic);
          }
          if (bError)
          {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_USER_NAME_MAIL) + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_USER_NAME_MAIL), 100);
          }
        }
      }
      else
      {
        // Public entries must be unique across all public rows, whoever owns them.
        zsWhere = new StringBuilder().append(" COD_USUARIO = '").append(quoteSql(wcUpdateUserMail.getUserCode())).append("' AND ").append(
            " PRIVADO = 'N' ").toString();
        rowsCEToCheckSearch = CenbdtCorreoElectronico.search(stHeader.getConn(), zsWhere, "");

        if (!rowsCEToCheckSearch.isEmpty())
        {
          bError = false;
          if (bNew)
          {
            bError = true;
          }
          else
          {
            rowCEToCheck = (CenbdtCorreoElectronico) rowsCEToCheckSearch.elementAt(0);
            bError = !(rowCEToCheck.getIdCorreoElectronico() == lIdMailElectronic);
          }
          if (bError)
          {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_USER_CODE_MAIL) + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_USER_CODE_MAIL), 100);
          }
        }
        zsWhere = new StringBuilder().append(" NOMBRE_USUARIO = '").append(quoteSql(wcUpdateUserMail.getUserName())).append("' AND ").append(
            " PRIVADO = 'N' ").toString();
        rowsCEToCheckSearch = CenbdtCorreoElectronico.search(stHeader.getConn(), zsWhere, "");

        if (!rowsCEToCheckSearch.isEmpty())
        {
          bError = false;
          if (bNew)
          {
            bError = true;
          }
          else
          {
            rowCEToCheck = (CenbdtCorreoElectronico) rowsCEToCheckSearch.elementAt(0);
            bError = !(rowCEToCheck.getIdCorreoElectronico() == lIdMailElectronic);
          }
          if (bError)
          {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_USER_NAME_MAIL) + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_USER_NAME_MAIL), 100);
          }
        }
      }
      // The lock comparison runs after all field rules, so a stale request reports
      // RegisterWasModified only when it is otherwise valid; a request lock of 3 against a stored
      // 4 fails here.
      if (!bNew)
      {
        rowCEToCheck = CenbdtCorreoElectronico.read(stHeader.getConn(), lIdMailElectronic);
        if (rowCEToCheck.getOptimistLock() != lOptimistLock)
        {
          logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
              + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REG_MODIFIED) + "]");
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REG_MODIFIED), 100);
        }
      }
    }
    catch (SQLException e)
    {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores));
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso checkUpdateUserMail");
  }

  /**
   * Builds the response for a batch already processed by updateUserMail, reloading each saved row
   * and copying its id, lock, code, name, address, private flag and owner into a new data object
   * appended to alUpdateUserMailResult. It must run after updateUserMail so that new rows exist
   * and their private flags have been defaulted.
   */
  public static void getUpdateUserMailResult(ArrayList alUpdateUserMailResult, ArrayList alUpdateUserMail,
      CenRqHeaderData stHeader, ResourceBundle errorBundle) throws BusinessRuleException
  {
    CenBdiUpdateUserMailData  wcUpdateUserMail = null,
                              wcUpdateUserMailResult = null;
    CenbdtCorreoElectronico  rowCERObtained = null;
    Vector                    rowsCERObtained = null;
    int                       iCounter = 0,
                              iTotal = 0;
    String                 zsWhere = null;

    Log                      logInstance = null;

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso getUpdateUserMailResult");

    try
    {
      iTotal = alUpdateUserMail.size();
      for (iCounter = 0; iCounter < iTotal; iCounter++)
      {
        wcUpdateUserMail = (CenBdiUpdateUserMailData) alUpdateUserMail.get(iCounter);
        rowCERObtained = null;
        // A new entry's id is not on the request, so the row is found again by name, private flag
        // and the caller's id, which is the owner every insert sets; the first match is taken.
        if (wcUpdateUserMail.getIdMailElectronic() < 1)
        {
          zsWhere = new StringBuilder().append(" NOMBRE_USUARIO = '").append(quoteSql(wcUpdateUserMail.getUserName())).append("' AND ").append(
              " PRIVADO = '").append(quoteSql(wcUpdateUserMail.getPrivate())).append("' AND ").append(" USER_ID = ").append(
              new Long(stHeader.getUser().getId()).toString()).append(" ").toString();
          rowsCERObtained = CenbdtCorreoElectronico.search(stHeader.getConn(), zsWhere, "");
          if (!rowsCERObtained.isEmpty())
          {
            rowCERObtained = (CenbdtCorreoElectronico) rowsCERObtained.elementAt(0);
          }
        }
        else
        {
          rowCERObtained = CenbdtCorreoElectronico.read(stHeader.getConn(), wcUpdateUserMail.getIdMailElectronic());
        }
        // Entries whose row is not found are skipped, so the result list can be shorter than the
        // request list.
        if (rowCERObtained != null)
        {
          wcUpdateUserMailResult = new CenBdiUpdateUserMailData();

          wcUpdateUserMailResult.setIdMailElectronic(rowCERObtained.getIdCorreoElectronico());
          wcUpdateUserMailResult.setOptimistLock(rowCERObtained.getOptimistLock());
          wcUpdateUserMailResult.setUserCode(rowCERObtained.getCodUsuario());
          wcUpdateUserMailResult.setUserName(rowCERObtained.getNombreUsuario());
          wcUpdateUserMailResult.setMailDirection(rowCERObtained.getDireccionCorreo());
          wcUpdateUserMailResult.setPrivate(rowCERObtained.getPrivado());
          wcUpdateUserMailResult.setOwner(rowCERObtained.getUserId());
          alUpdateUserMailResult.add(wcUpdateUserMailResult);
        }
      }
    }
    catch (SQLException e)
    {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores));
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso getUpdateUserMailResult");
  }

  /**
   * Deletes each listed address entry after confirming it exists and that its lock still matches,
   * removing its group memberships first. The loop stops at the first failing entry, after earlier
   * deletions have already been issued.
   */
  public static void deleteUserMail(ArrayList alDeleteUserMail, CenRqHeaderData stHeader, ResourceBundle errorBundle)
      throws BusinessRuleException
  {
    CenBdiDeleteUserMailData wcDeleteUserMail = null;
    CenbdtCorreoElectronico  rowCEToDelete = null;
    CenbdtCorreoGruposDet   rowCEDToDelete = null;
    long                    lIdMailElectronic = 0,
                            lOptimistLock = 0;
    int                     iCounter = 0,
                            iTotal = 0;
    Vector                  rowsCEDToDelete = null;
    int                     iDelCounter = 0,
                            iDelTotal = 0;

    String          zsWhere = null;

    Log             logInstance = null;

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso deleteUserMail");

    try
    {
      iTotal = alDeleteUserMail.size();
      for (iCounter = 0; iCounter < iTotal; iCounter++)
      {
        wcDeleteUserMail = (CenBdiDeleteUserMailData) alDeleteUserMail.get(iCounter);
        if (!wcDeleteUserMail.getIdMailElectronicIsNull())
        {
          lIdMailElectronic = wcDeleteUserMail.getIdMailElectronic();
        }

        if (!wcDeleteUserMail.getOptimistLockIsNull())
        {
          lOptimistLock = wcDeleteUserMail.getOptimistLock();
        }

        // Both id and lock are mandatory for deletion, unlike updates, where both absent means
        // create.
        if (lIdMailElectronic < 1 || lOptimistLock < 1)
        {
          logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
              + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA) + "]");
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA), 100);
        }

        rowCEToDelete = CenbdtCorreoElectronico.read(stHeader.getConn(), lIdMailElectronic);

        // A missing row reports NoExistsUserMail before the lock comparison below would
        // dereference it.
        if (rowCEToDelete == null)
        {
          logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
              + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NOT_EXIST_USER_MAIL) + "]");
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NOT_EXIST_USER_MAIL), 100);
        }


        // Optimistic lock: the stored counter must equal the value the client read, e.g. request
        // lock 3 against stored 4 fails with RegisterWasModified.
        if (rowCEToDelete.getOptimistLock() != lOptimistLock)
        {
          logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
              + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REG_MODIFIED) + "]");
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REG_MODIFIED), 100);
        }

        // Group detail rows pointing at this entry are deleted one by one before the entry itself,
        // so no group keeps a member id that no longer exists.
        zsWhere = " ID_CORREO_ELECTRONICO = " + new Long(lIdMailElectronic).toString();
        rowsCEDToDelete = CenbdtCorreoGruposDet.search(stHeader.getConn(), zsWhere, "");
        if (!rowsCEDToDelete.isEmpty())
        {
          iDelTotal = rowsCEDToDelete.size();
          for (iDelCounter = 0; iDelCounter < iDelTotal; iDelCounter++)
          {
            rowCEDToDelete = (CenbdtCorreoGruposDet) rowsCEDToDelete.elementAt(iDelCounter);
            rowCEDToDelete.delete(stHeader.getConn());
          }
        }

        rowCEToDelete.delete(stHeader.getConn());

      }
    }
    catch (SQLException e)
    {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores));
    }
    catch (GcgcCorruptedRegisterException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_CORRUPTED_DATA, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA));
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso deleteUserMail");
  }

  /**
   * Saves each listed group and its member set. New groups, with id below 1, are inserted;
   * existing ones are updated and then stripped of all detail rows by deleteUpdateGroupMailDetail,
   * so the detail list in the request fully replaces the previous membership. checkUpdateGroupMail
   * validates each group before it is written.
   */
  public static void updateGroupMail(ArrayList alUpdateGroupMail, CenRqHeaderData stHeader, ResourceBundle errorBundle)
      throws BusinessRuleException
  {
    CenBdiUpdateGroupMailData wcUpdateGroupMail = null;
    ArrayList                alUpdateGroupMailDetail = null;
    CenbdtCorreoGrupos      rowCCGObtained = null;
    CenbdtCorreoGruposDet   rowCCGDObtained = null;
    Long                    valueLong = null;
    long                   lIdMailElectronic = 0,
                            IdMailGroup = 0;
    int                    iCounter = 0,
                            iTotal = 0,
                            iDetailCounter = 0,
                            iDetailTotal = 0;

    Log                     logInstance = null;
    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso updateGroupMail");
    try
    {
      iTotal = alUpdateGroupMail.size();
      for (iCounter = 0; iCounter < iTotal; iCounter++)
      {
        wcUpdateGroupMail = (CenBdiUpdateGroupMailData) alUpdateGroupMail.get(iCounter);
        // The check defaults a null private flag to S on the request, which setPrivado below then
        // writes.
        checkUpdateGroupMail(wcUpdateGroupMail, stHeader, errorBundle);
        if (wcUpdateGroupMail.getIdMailGroup() < 1)
        {
          rowCCGObtained = new CenbdtCorreoGrupos();
          rowCCGObtained.newId(stHeader.getConn());
          rowCCGObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
          rowCCGObtained.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
          if (!wcUpdateGroupMail.getGroupNameIsNull())
          {
            rowCCGObtained.setNombreGrupo(wcUpdateGroupMail.getGroupName());
          }
          rowCCGObtained.setPrivado(wcUpdateGroupMail.getPrivate());
          // New groups always belong to the calling user.
          rowCCGObtained.setUserId(stHeader.getUser().getId());
          if (wcUpdateGroupMail.getType() == null)
          {
            rowCCGObtained.setNullTipo();
          }
          else
          {
            rowCCGObtained.setTipo(wcUpdateGroupMail.getType());
          }
          rowCCGObtained.insert(stHeader.getConn());
        }
        else
        {
          rowCCGObtained = CenbdtCorreoGrupos.read(stHeader.getConn(), wcUpdateGroupMail.getIdMailGroup());
          rowCCGObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
          rowCCGObtained.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
          if (!wcUpdateGroupMail.getGroupNameIsNull())
          {
            rowCCGObtained.setNombreGrupo(wcUpdateGroupMail.getGroupName());
          }
          rowCCGObtained.setPrivado(wcUpdateGroupMail.getPrivate());
          if (!wcUpdateGroupMail.getOwnerIsNull())
          {
            rowCCGObtained.setUserId(wcUpdateGroupMail.getOwner());
          }
          if (wcUpdateGroupMail.getType() == null)
          {
            rowCCGObtained.setNullTipo();
          }
          else
          {
            rowCCGObtained.setTipo(wcUpdateGroupMail.getType());
          }
          rowCCGObtained.update(stHeader.getConn());
          // The old membership is cleared after the update, so an update with a null detail list
          // leaves the group with no members.
          deleteUpdateGroupMailDetail(wcUpdateGroupMail, stHeader, errorBundle);
        }
        if (!wcUpdateGroupMail.getDetailIsNull())
        {
          // For a new group this is the id assigned by newId above, for an existing one the stored
          // id.
          IdMailGroup = rowCCGObtained.getIdCorreoGrupo();
          alUpdateGroupMailDetail = wcUpdateGroupMail.getDetail();
          iDetailTotal = alUpdateGroupMailDetail.size();
          for (iDetailCounter = 0; iDetailCounter < iDetailTotal; iDetailCounter++)
          {
            valueLong = (Long) alUpdateGroupMailDetail.get(iDetailCounter);
            // Null elements are skipped; every other id must name an existing address entry, or
            // the whole call fails with NoExistsUserMail.
            if (valueLong != null)
            {
              lIdMailElectronic = valueLong.longValue();
              if (CenbdtCorreoElectronico.read(stHeader.getConn(), lIdMailElectronic) == null)
              {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                    + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NOT_EXIST_USER_MAIL) + "]");
                throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NOT_EXIST_USER_MAIL), 100);
              }
              // One detail row links this group to one address entry, stamped with the same audit
              // columns as the parent group.
              rowCCGDObtained = new CenbdtCorreoGruposDet();
              rowCCGDObtained.setIdCorreoGrupo(IdMailGroup);
              rowCCGDObtained.setIdCorreoElectronico(lIdMailElectronic);
              rowCCGDObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
              rowCCGDObtained.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
              rowCCGDObtained.insert(stHeader.getConn());
            }
          }
        }
      }
    }
    catch (SQLException e)
    {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB,
          errores));
    }
    catch (GcgcCorruptedRegisterException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_CORRUPTED_DATA, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA));
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso updateGroupMail");
  }

  /**
   * Same rule sequence as checkUpdateUserMail applied to a group: new or existing from id and
   * lock, private flag defaulted to S, group name required, edit permission, name uniqueness
   * within the visibility scope, and the optimistic lock last.
   */
  private static void checkUpdateGroupMail(CenBdiUpdateGroupMailData wcUpdateGroupMail, CenRqHeaderData stHeader, ResourceBundle errorBundle)
      throws BusinessRuleException
  {
    CenbdtCorreoGrupos      rowCCGToCheck = null;
    CenbdtConfigUsu    rowCUGToCheck = null;
    Vector                    rowsCCGToCheckSearch = null;
    long                    lIdMailGroup = 0,
                            lOptimistLock = 0;
    boolean                 bNew = false,
                            bError = false,
                            bPrivate = false,
                            bPermission = false,
                            bCheck = false;
    String                 zsWhere = null;

    Log                      logInstance = null;

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso checkUpdateGroupMail");

    try
    {
      if (!wcUpdateGroupMail.getIdMailGroupIsNull())
      {
        lIdMailGroup = wcUpdateGroupMail.getIdMailGroup();
      }

      if (!wcUpdateGroupMail.getOptimistLockIsNull())
      {
        lOptimistLock = wcUpdateGroupMail.getOptimistLock();
      }
      // Id and lock both below 1 means a new group; exactly one below 1 is corrupted data.
      if (lIdMailGroup < 1 && lOptimistLock < 1)
      {
        bNew = true;
      }
      else if (lIdMailGroup < 1 || lOptimistLock < 1)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
            + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA) + "]");
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA), 100);
      }
      else
      {
        bNew = false;
      }
      if (wcUpdateGroupMail.getPrivateIsNull())
      {
        wcUpdateGroupMail.setPrivate("S");
        bPrivate = true;
      }
      else
      {
        if (wcUpdateGroupMail.getPrivate().equalsIgnoreCase("S"))
        {
          bPrivate = true;
        }
        else
        {
          bPrivate = false;
        }
      }
      // Only the group name is required here; the member ids are validated later, while
      // updateGroupMail inserts them.
      if (wcUpdateGroupMail.getGroupNameIsNull())
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
            + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NULL_GROUP_NAME_MAIL) + "]");
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NULL_GROUP_NAME_MAIL), 100);
      }
      // A new private group needs no permission; updates and public groups go through the checks
      // below.
      if (!bNew || !bPrivate)
      {
        if (!bNew)
        {
          rowCCGToCheck = CenbdtCorreoGrupos.read(stHeader.getConn(), lIdMailGroup);
          // Another user's private group can never be edited, whatever permission the caller
          // holds.
          if (rowCCGToCheck != null && "S".equalsIgnoreCase(rowCCGToCheck.getPrivado())
              && rowCCGToCheck.getUserId() != stHeader.getUser().getId())
          {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_PERMISION_GROUP_MAIL) + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_PERMISION_GROUP_MAIL), 100);
          }
        }
        if (bPrivate)
        {
          // Here bNew is false, so rowCCGToCheck already holds the row read above
          if (rowCCGToCheck != null && rowCCGToCheck.getPrivado() != null && !rowCCGToCheck.getPrivado().equalsIgnoreCase("S"))
          {
            bCheck = true;
          }
        }
        else
        {
          bCheck = true;
        }
        // The public-modify flag in the caller's configuration must be S; null denies.
        if (bCheck)
        {
          rowCUGToCheck = CenbdtConfigUsu.read(stHeader.getConn(), stHeader.getUser().getId());
          if (rowCUGToCheck.isNullModifPubGroupMail())
          {
            bPermission = false;
          }
          else
          {
            bPermission = rowCUGToCheck.getModifPubGroupMail().equalsIgnoreCase("S");
          }
          if (!bPermission)
          {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_PERMISION_GROUP_MAIL) + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_PERMISION_GROUP_MAIL), 100);
          }
        }
      }
      // Private group names are unique per owner, while public names are unique across all public
      // groups.
      if (bPrivate)
      {
        zsWhere = new StringBuilder().append(" NOMBRE_GRUPO = '").append(quoteSql(wcUpdateGroupMail.getGroupName())).append("' AND ").append(
            " PRIVADO = 'S' AND ").append(" USER_ID = ").append(new Long(stHeader.getUser().getId()).toString()).append(" ").toString();
        rowsCCGToCheckSearch = CenbdtCorreoGrupos.search(stHeader.getConn(), zsWhere, "");
        // A new group fails on any match; an existing group fails unless the first match is the
        // group itself.
        if (!rowsCCGToCheckSearch.isEmpty())
        {
          bError = false;
          if (bNew)
          {
            bError = true;
          }
          else
          {
            rowCCGToCheck = (CenbdtCorreoGrupos) rowsCCGToCheckSearch.elementAt(0);
            bError = !(rowCCGToCheck.getIdCorreoGrupo() == lIdMailGroup);
          }
          if (bError)
          {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_GROUP_NAME_MAIL) + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_GROUP_NAME_MAIL), 100);
          }
        }
      }
      else
      {
        zsWhere = new StringBuilder().append(" NOMBRE_GRUPO = '").append(quoteSql(wcUpdateGroupMail.getGroupName())).append("' AND ").append(
            " PRIVADO = 'N' ").toString();
        rowsCCGToCheckSearch = CenbdtCorreoGrupos.search(stHeader.getConn(), zsWhere, "");
        if (!rowsCCGToCheckSearch.isEmpty())
        {
          bError = false;
          if (bNew)
          {
            bError = true;
          }
          else
          {
            rowCCGToCheck = (CenbdtCorreoGrupos) rowsCCGToCheckSearch.elementAt(0);
            bError = !(rowCCGToCheck.getIdCorreoGrupo() == lIdMailGroup);
          }
          if (bError)
          {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
                + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_GROUP_NAME_MAIL) + "]");
            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXIS_GROUP_NAME_MAIL), 100);
          }
        }
      }
      // Rejects a stale request whose lock differs from the stored one.
      if (!bNew)
      {
        rowCCGToCheck = CenbdtCorreoGrupos.read(stHeader.getConn(), lIdMailGroup);
        if (rowCCGToCheck.getOptimistLock() != lOptimistLock)
        {
          logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
              + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REG_MODIFIED) + "]");
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REG_MODIFIED), 100);
        }
      }
    }
    catch (SQLException e)
    {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB,
          errores));
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso checkUpdateGroupMail");

  }
  
  /**
   * Removes every detail row of the group named in the request; a request without a group id does
   * nothing. updateGroupMail calls it after updating an existing group so the new member list can
   * be inserted from scratch.
   */
  private static void deleteUpdateGroupMailDetail(CenBdiUpdateGroupMailData wcDeleteGroupMailDetail,
      CenRqHeaderData stHeader, ResourceBundle errorBundle) throws BusinessRuleException
  {
    CenbdtCorreoGruposDet   rowCCGDDeleteUpdate = null;
    long                    lIdMailGroup = 0;
    int                     iCounter = 0,
                            iTotal = 0;
    Vector                  rowsCCGDDeleteUpdate = null;
    String                 zsWhere = null;

    Log                      logInstance = null;

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso deleteUpdateGroupMailDetail");

    try
    {
      if (!wcDeleteGroupMailDetail.getIdMailGroupIsNull())
      {
        lIdMailGroup = wcDeleteGroupMailDetail.getIdMailGroup();
        zsWhere = " ID_CORREO_GRUPO = " + new Long(lIdMailGroup).toString();
        // Rows are deleted one at a time through the persistence class rather than in a single
        // statement.
        rowsCCGDDeleteUpdate = CenbdtCorreoGruposDet.search(stHeader.getConn(), zsWhere, "");
        if (!rowsCCGDDeleteUpdate.isEmpty())
        {
          iTotal = rowsCCGDDeleteUpdate.size();
          for (iCounter = 0; iCounter < iTotal; iCounter++)
          {
            rowCCGDDeleteUpdate = (CenbdtCorreoGruposDet) rowsCCGDDeleteUpdate.elementAt(iCounter);
            rowCCGDDeleteUpdate.delete(stHeader.getConn());
          }
        }
      }
    }
    catch (SQLException e)
    {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB,
          errores));
    }
    catch (GcgcCorruptedRegisterException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_CORRUPTED_DATA, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA));
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso deleteUpdateGroupMailDetail");
  }

 
  /**
   * Counterpart of getUpdateUserMailResult for groups: after updateGroupMail, reloads each group
   * by id, or by name, private flag and the caller's id for new ones, and appends id, lock, name,
   * private flag and owner to alUpdateGroupMailResult. Member ids are not returned, and groups not
   * found are skipped.
   */
  public static void getUpdateGroupMailResult(ArrayList alUpdateGroupMailResult, ArrayList alUpdateGroupMail,
      CenRqHeaderData stHeader, ResourceBundle errorBundle) throws BusinessRuleException
  {
    CenBdiUpdateGroupMailData wcUpdateGroupMail = null,
                              wcUpdateGroupMailResult = null;
    CenbdtCorreoGrupos      rowCCGRObtained = null;
    Vector                    rowsCCGRObtained = null;
    int                      iCounter = 0,
                              iTotal = 0;
    String                 zsWhere = null;

    Log                      logInstance = null;

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso getUpdateGroupMailResult");

    try
    {
      iTotal = alUpdateGroupMail.size();
      for (iCounter = 0; iCounter < iTotal; iCounter++)
      {
        wcUpdateGroupMail = (CenBdiUpdateGroupMailData) alUpdateGroupMail.get(iCounter);
        rowCCGRObtained = null;
        if (wcUpdateGroupMail.getIdMailGroup() < 1)
        {
          zsWhere = new StringBuilder().append(" NOMBRE_GRUPO = '").append(quoteSql(wcUpdateGroupMail.getGroupName())).append("' AND ").append(
              " PRIVADO = '").append(quoteSql(wcUpdateGroupMail.getPrivate())).append("' AND ").append(" USER_ID = ").append(
              new Long(stHeader.getUser().getId()).toString()).append(" ").toString();
          rowsCCGRObtained = CenbdtCorreoGrupos.search(stHeader.getConn(), zsWhere, "");
          if (!rowsCCGRObtained.isEmpty())
          {
            rowCCGRObtained = (CenbdtCorreoGrupos) rowsCCGRObtained.elementAt(0);
          }
        }
        else
        {
          rowCCGRObtained = CenbdtCorreoGrupos.read(stHeader.getConn(), wcUpdateGroupMail.getIdMailGroup());
        }

        if (rowCCGRObtained != null)
        {
          wcUpdateGroupMailResult = new CenBdiUpdateGroupMailData();
          wcUpdateGroupMailResult.setIdMailGroup(rowCCGRObtained.getIdCorreoGrupo());
          wcUpdateGroupMailResult.setOptimistLock(rowCCGRObtained.getOptimistLock());
          wcUpdateGroupMailResult.setGroupName(rowCCGRObtained.getNombreGrupo());
          wcUpdateGroupMailResult.setPrivate(rowCCGRObtained.getPrivado());
          wcUpdateGroupMailResult.setOwner(rowCCGRObtained.getUserId());
          alUpdateGroupMailResult.add(wcUpdateGroupMailResult);
        }
      }
    }
    catch (SQLException e)
    {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB,
          errores));
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso getUpdateGroupMailResult");
  }

  /**
   * Deletes each listed group after the same existence and lock checks as deleteUserMail, removing
   * its detail rows before the group row. The member address entries themselves remain; only their
   * links to the group are removed.
   */
  public static void deleteGroupMail(ArrayList alDeleteGroupMail, CenRqHeaderData stHeader, ResourceBundle errorBundle)
      throws BusinessRuleException
  {
    CenBdiDeleteGroupMailData wcDeleteGroupMail = null;
    CenbdtCorreoGrupos      rowCCGToDelete = null;
    CenbdtCorreoGruposDet   rowCCGDToDelete = null;
    long                    lIdMailGroup = 0,
                            lOptimistLock = 0;
    int                     iCounter = 0,
                            iTotal = 0;
    Vector                  rowsCCGDToDelete = null;
    int                     iDelCounter = 0,
                            iDelTotal = 0;

    String          zsWhere = null;

    Log             logInstance = null;

    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Comienzo del proceso deleteGroupMail");

    try
    {
      iTotal = alDeleteGroupMail.size();
      for (iCounter = 0; iCounter < iTotal; iCounter++)
      {
        wcDeleteGroupMail = (CenBdiDeleteGroupMailData) alDeleteGroupMail.get(iCounter);
        if (!wcDeleteGroupMail.getIdMailGroupIsNull())
        {
          lIdMailGroup = wcDeleteGroupMail.getIdMailGroup();
        }

        if (!wcDeleteGroupMail.getOptimistLockIsNull())
        {
          lOptimistLock = wcDeleteGroupMail.getOptimistLock();
        }

        // Both id and lock are required; either one missing or below 1 is treated as corrupted
        // data.
        if (lIdMailGroup < 1 || lOptimistLock < 1)
        {
          logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
              + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA) + "]");
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA), 100);
        }

        rowCCGToDelete = CenbdtCorreoGrupos.read(stHeader.getConn(), lIdMailGroup);

        if (rowCCGToDelete == null)
        {
          logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
              + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NOT_EXIST_GROUP_MAIL) + "]");
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_NOT_EXIST_GROUP_MAIL), 100);
        }

        if (rowCCGToDelete.getOptimistLock() != lOptimistLock)
        {
          logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error ["
              + ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REG_MODIFIED) + "]");
          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REG_MODIFIED), 100);
        }
        zsWhere = " ID_CORREO_GRUPO = " + new Long(lIdMailGroup).toString();
        rowsCCGDToDelete = CenbdtCorreoGruposDet.search(stHeader.getConn(), zsWhere, "");
        if (!rowsCCGDToDelete.isEmpty())
        {
          iDelTotal = rowsCCGDToDelete.size();
          for (iDelCounter = 0; iDelCounter < iDelTotal; iDelCounter++)
          {
            rowCCGDToDelete = (CenbdtCorreoGruposDet) rowsCCGDToDelete.elementAt(iDelCounter);

            rowCCGDToDelete.delete(stHeader.getConn());
          }
        }
        rowCCGToDelete.delete(stHeader.getConn());
      }
    }
    catch (SQLException e)
    {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB,
          errores));
    }
    catch (GcgcCorruptedRegisterException e)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100, CEN_ERR_CORRUPTED_DATA, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA));
    }
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN del proceso deleteGroupMail");
  }

  /**
   * Returns the addresses of all entries linked to the group through its detail rows, in the order
   * the search returns them; a group with no members, or an unknown id, gives an empty array. SQL
   * errors are converted with the stack trace as the extended description.
   */
  public static String[] getMailList(CenRqHeaderData header, long lIdCorreoGrupo) throws CenBusinessRuleException
  {
    String[] mailList = new String[0];
	List<CenbdtCorreoElectronico> lstCorreo = null;
    StringBuffer sbWhere = null;
    try
    {
  	  sbWhere = new StringBuffer();
	  // The group id is a long, so it is appended directly without quoting.
	  sbWhere.append("ID_CORREO_ELECTRONICO IN (");
	  sbWhere.append(" SELECT ID_CORREO_ELECTRONICO FROM CENBDT_CORREO_GRUPOS_DET");
	  sbWhere.append(" WHERE ID_CORREO_GRUPO = ");
	  sbWhere.append(lIdCorreoGrupo);
	  sbWhere.append(" )");
  	  lstCorreo = CenbdtCorreoElectronico.search(header.getConn(), sbWhere.toString(), null);
 	  // The array is sized to the row count, holding one address per member entry.
 	  mailList = new String[lstCorreo.size()];
 	  for (int i=0; i<lstCorreo.size(); ++i)
      {
  		 mailList[i] = lstCorreo.get(i).getDireccionCorreo();
      }
      return mailList;
    }
    catch (SQLException e)
    {
      throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, ERR_MSG_MAIL_LIST, Exception_helper
          .getStackTrace(e));
    }
  }

  // Doubles single quotes so the value can go inside a quoted SQL literal
  private static String quoteSql(String value)
  {
    // Example: O'Brien becomes O''Brien, so the quote no longer ends the literal. A null input
    // returns null, which StringBuilder.append and string concatenation then write as the text
    // null inside the quotes.
    return value == null ? null : value.replace("'", "''");
  }


}
