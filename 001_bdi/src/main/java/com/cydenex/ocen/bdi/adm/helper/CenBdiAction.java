/*
 * Maps one action onto a CenbdtAcciones row and its ordered interface links onto CenbdtAccionesDet
 * rows. The action's values are held in this object's fields, and all database work uses the
 * connection and user taken from the CenRqHeaderData header. A new action is built with the code
 * constructor and saved with newAction, which fills in _idAction. An existing action is built from
 * its id and given its values and lock value through the setters. It is then saved with
 * updateAction or removed with deleteAction. Inserts and updates of the action row first check
 * that the normalised code is unused by another action. Database failures are logged and rethrown
 * as a BusinessRuleException with code -100 and a message from the error bundle.
 */
package com.cydenex.ocen.bdi.adm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtAccionesDet;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

/**
 * Define the action functional mapping to the action DAOs.
 * 
 */
public class CenBdiAction
{
  private static final String ORDENAR_POR = "ORDEN";
  
  /**
   * Keys looked up in the error bundle. The bundle is cast to CenBdiResourceBundle on every
   * lookup, so a different ResourceBundle type fails with ClassCastException.
   */
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_CORRUPTED_DATA = "CorruptedData";
  private static final String CEN_ERR_REG_MODIFIED = "RegisterWasModified";
  private static final String CEN_ERR_ACTION_DESCRIPTION = "ErrorActionDescriptor";

  // module data
  Long _idAction = null;
  /**
   * Required before newAction or updateAction: validateCodeAction calls replace on it, so a null
   * code throws NullPointerException.
   */
  String _codAction = null;
  String _desAction = null;
  String _typeAction = null;
  /**
   * Lock value the client last read. updateAction unboxes it, so it must be set through setOpLock
   * first.
   */
  Long _opLock = null;
  /**
   * The four Long fields are written as SQL nulls when unset. deleteAction uses the stored values
   * of these same columns, not these fields.
   */
  Long _fieldIn = null;
  Long _typeDataIn = null;
  Long _fieldOut = null;
  Long _typeDataOut = null;

  // helpers
  ResourceBundle _errorBundle = null;
  /**
   * Both helpers belong to each instance. Each one uses the bundle and header given to its own
   * constructor.
   */
  CenRqHeaderData _header = null;

  /**
   * Builds an action to be created. _idAction stays null, so validateCodeAction compares the code
   * against every stored action.
   */
  public CenBdiAction(String codAction, String desAction, String typeAction, 
                      ResourceBundle errorBundle, CenRqHeaderData header)
  {
    _codAction = codAction;
    _desAction = desAction;
    _typeAction = typeAction;
    _errorBundle = errorBundle;
    _header = header;
  }

  /**
   * Builds a handle on a stored action. The other fields stay null until set, and updateAction
   * would then write nulls into the description, type and the four Long columns.
   */
  public CenBdiAction(Long idAction, ResourceBundle errorBundle, CenRqHeaderData header)
  {
    _idAction = idAction;
    _errorBundle = errorBundle;
    _header = header;
  }

  /**
   * Assigns a new key, copies the fields after the code check, and inserts. _idAction is recorded
   * only after insert succeeds, so it stays null when validation or insert fails.
   */
  public void newAction() throws BusinessRuleException 
  {  
    Log logInstance = Log.getInstance();
    CenbdtAcciones accion = new CenbdtAcciones();
    try 
    {  
      accion.newId(_header.getConn());

      setValuesAction( accion);
      accion.insert(_header.getConn());
      _idAction = new Long(accion.getIdAccion());
    }
    catch(SQLException sqle)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" 
                         + sqle.toString() + "]");
      throw new BusinessRuleException(-100L, 
          ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_OPERATING_DB), 
          sqle.toString());
    }
  }

  /**
   * Reads the stored row, overwrites it with this object's fields, and saves only when _opLock
   * equals the stored lock. For example, if the client read lock 4 and another save has since made
   * it 5, 4 != 5 raises RegisterWasModified. The copy and code check run before the comparison, so
   * a duplicate code is reported even on a stale lock.
   */
  public void updateAction() throws BusinessRuleException
  {
    Log logInstance = Log.getInstance();
    CenbdtAcciones accion = null;
    try 
    {   
      accion = CenbdtAcciones.read(_header.getConn(), _idAction);
    
      setValuesAction( accion);

      if (_opLock.longValue() != accion.getOptimistLock())
      {
        throw new BusinessRuleException(
            ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_REG_MODIFIED),  
            -100L);
      }
      else
      {
        // Reached only when the client's lock equals the stored one, so the value written back is
        // unchanged.
        accion.setOptimistLock(_opLock);
        accion.update(_header.getConn());
      }
    }
    catch(SQLException sqle)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" 
                         + sqle.toString() + "]");
      throw new BusinessRuleException(-100L, 
          ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_OPERATING_DB), 
          sqle.toString());
    }
    catch(GcgcCorruptedRegisterException gcre)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" 
                         + gcre.toString() + "]");
      throw new BusinessRuleException(-100L, 
          ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_CORRUPTED_DATA), 
          gcre.toString());
    }
  }

  /**
   * Each nullable field is either set or explicitly nulled, so an update clears any column this
   * object holds as null instead of keeping the stored value. The code check runs first, so
   * nothing is copied when it fails. The updating user and the timestamp are restamped on every
   * call.
   */
  private void setValuesAction( CenbdtAcciones accion) throws BusinessRuleException
  {
    java.sql.Date fecHorAct = new java.sql.Date(System.currentTimeMillis());
    this.validateCodeAction();
    
    accion.setCodAccion(_codAction);
    if (_desAction != null)
    {
        accion.setDesAccion(_desAction);
    }
    else
    {
        accion.setNullDesAccion();
    }   
    if (_typeAction != null)
    {
        accion.setTipoAccion(_typeAction);
    }
    else
    {
        accion.setNullTipoAccion();
    }

    if (_fieldIn != null)
    {
        accion.setCamposIda(_fieldIn);
    }
    else
    {
        accion.setNullCamposIda();
    }
    if (_typeDataIn != null)
    {
        accion.setClaseDatosIda(_typeDataIn);
    }
    else
    {
        accion.setNullClaseDatosIda();
    }
    if (_fieldOut != null)
    {
        accion.setCamposVuelta(_fieldOut);
    }
    else
    {
        accion.setNullCamposVuelta();
    }
    if (_typeDataOut != null)
    {
        accion.setClaseDatosVuelta(_typeDataOut);
    }
    else
    {
        accion.setNullClaseDatosVuelta();
    }
    accion.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
    accion.setFecHorActExtended(fecHorAct);

  }

  /**
   * Compares codes after turning spaces into underscores and upper-casing both sides, so 'send
   * mail', 'Send Mail' and 'SEND_MAIL' count as one code. When _idAction is set, the action's own
   * row is excluded, so an update may keep its code. Throws ErrorActionDescriptor when any other
   * row matches.
   */
  public void validateCodeAction() throws BusinessRuleException
  {   
    Log logInstance = Log.getInstance();
    Collection listAc = null;
    String newCode = null;
    String stWhere = null;
    try
    {  
       newCode = new String( _codAction.replace( ' ', '_').toUpperCase()); 
       // Escaping follows the case and space changes, so the literal is compared in the same form
       // the SQL side produces with REPLACE(UPPER(...)).
       newCode = SQLLanguageHelper.escapeQuote(newCode);
       if( _idAction == null)
       {
            stWhere = "REPLACE(UPPER(COD_ACCION),' ','_')=" + "'" + newCode + "'";
       }
       else
       {
            stWhere = "REPLACE(UPPER(COD_ACCION),' ','_')=" + "'" + newCode + "' AND ID_ACCION" 
                + "<>" + "'" + _idAction + "'";
       }
       listAc = CenbdtAcciones.search(_header.getConn(), stWhere, null);
    }
    catch(SQLException sqle)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" 
                         + sqle.toString() + "]");
      throw new BusinessRuleException(-100L, 
          ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_OPERATING_DB), 
          sqle.toString());
    }
    // Reached only after a successful search, because the catch above always throws.
    if (!listAc.isEmpty())
    {
        throw new BusinessRuleException(
            ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_ACTION_DESCRIPTION),  
            -100L);
    }
  }

  /**
   * Removes the action's interface links first. It then reads the action and passes its four
   * stored field and data-class values to CenBdiInterListDatosHelper, and finally deletes the
   * action row. The read must come before the helper calls, because those values come from the
   * stored row, not from this object's fields.
   */
  public void deleteAction()  throws BusinessRuleException
  {
    Log logInstance = Log.getInstance();
    Collection listAc = null;
    Iterator itAcDet = null;
    CenbdtAccionesDet acDet = null;
    CenbdtAcciones accion = null;
    try 
    {
       String stWhere = "ID_ACCION" + "=" + "'" + _idAction + "'";
       listAc = CenbdtAccionesDet.search(_header.getConn(), stWhere, null);
       itAcDet = listAc.iterator();
       while( itAcDet.hasNext())
       {
            acDet = ( CenbdtAccionesDet)itAcDet.next();
            acDet.delete(_header.getConn());
       }
       accion= CenbdtAcciones.read(_header.getConn(), _idAction);
       
       //Procedemos a borrar las clases de datos, de ida y vuelta
       CenBdiInterListDatosHelper.deleteInterfLisDat(accion.getCamposIda(), _header, _errorBundle);
       CenBdiInterListDatosHelper.deleteInterfLisDat(accion.getClaseDatosIda(), _header, _errorBundle);
       CenBdiInterListDatosHelper.deleteInterfLisDat(accion.getCamposVuelta(), _header, _errorBundle);
       CenBdiInterListDatosHelper.deleteInterfLisDat(accion.getClaseDatosVuelta(), _header, _errorBundle);

       // Eliminamos la accion
       accion.delete(_header.getConn());
    }
    catch(SQLException sqle)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" 
                         + sqle.toString() + "]");
      throw new BusinessRuleException(-100L, 
          ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_OPERATING_DB), 
          sqle.toString());
    }
    catch(GcgcCorruptedRegisterException gcre)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" 
                         + gcre.toString() + "]");
      throw new BusinessRuleException(-100L, 
          ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_CORRUPTED_DATA), 
          gcre.toString());
    }
  }

  /**
   * Adds one link row from this action to an interface at the given position, stamped with the
   * header's user and the current time. It needs _idAction, so call it after newAction or on an
   * action built from its id. Repeated calls add further rows; nothing here compares them with
   * existing links.
   */
  public void associateInterface(Long order, Long idInterfase, Long idModInter ) throws BusinessRuleException
  {
    Log logInstance = Log.getInstance();
    Collection listModIn = null;
    Iterator it = null;
    CenbdtAccionesDet accDet = null;
    java.sql.Date fecHorAct = new java.sql.Date(System.currentTimeMillis());
    accDet = new CenbdtAccionesDet();
    try
    {
        accDet.newId(_header.getConn());
        accDet.setIdAccion(_idAction);
        accDet.setOrden(order);
        accDet.setIdModInterfase(idModInter);
        accDet.setIdInterfase(idInterfase);
        accDet.setCodUsuarioAct(Long.toString(_header.getUser().getId()));
        accDet.setFecHorActExtended(fecHorAct);

        accDet.insert(_header.getConn());
        
    }
    catch(SQLException sqle)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" 
                         + sqle.toString() + "]");
      throw new BusinessRuleException(-100L, 
          ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_OPERATING_DB), 
          sqle.toString());
    }
  }

  /**
   * Deletes every link row whose ID_ACCION is this action's id. Unlike deleteAction, it leaves the
   * action row and its data lists in place.
   */
  public void desassociateInterfacesOfAction() throws BusinessRuleException
  {
    Log logInstance = Log.getInstance();
    Collection listAcDet = null;
    Iterator it = null;
    CenbdtAccionesDet accDet = null;
    try
    {
        String where = "ID_ACCION" + "=" + "'" + _idAction + "'";
        listAcDet = CenbdtAccionesDet.search(_header.getConn(), where, null);
        it = listAcDet.iterator();
        while (it.hasNext())
        {
            accDet = (CenbdtAccionesDet)it.next();
            accDet.delete(_header.getConn());
        }
    }
    catch(SQLException sqle)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" 
                         + sqle.toString() + "]");
      throw new BusinessRuleException(-100L, 
          ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_OPERATING_DB), 
          sqle.toString());
    }
    catch(GcgcCorruptedRegisterException gcre)
    {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" 
                         + gcre.toString() + "]");
      throw new BusinessRuleException(-100L, 
          ( ( CenBdiResourceBundle )_errorBundle ).getString(CEN_ERR_CORRUPTED_DATA), 
          gcre.toString());
    }
  }

  public String getCodAction() 
  {
    return _codAction;
  }


  public void setCodAction( String _codAction) 
  {
    this._codAction = _codAction;
  }


  public String getDesAction() 
  {
    return _desAction;
  }


  public void setDesAction( String _desAction) 
  {
    this._desAction = _desAction;
  }


  public Long getFieldIn() 
  {
    return _fieldIn;
  }


  public void setFieldIn( Long _fieldIn) 
  {
    this._fieldIn = _fieldIn;
  }


  public Long getFieldOut() 
  {
    return _fieldOut;
  }


  public void setFieldOut( Long _fieldOut) 
  {
    this._fieldOut = _fieldOut;
  }


  /**
   * Null for an action built with the code constructor until newAction succeeds.
   */
  public Long getIdAction() 
  {
    return _idAction;
  }


  public void setIdAction( Long _idAction) 
  {
    this._idAction = _idAction;
  }


  public Long getTypeDataIn() 
  {
    return _typeDataIn;
  }


  public void setTypeDataIn( Long _typeDataIn) 
  {
    this._typeDataIn = _typeDataIn;
  }


  public Long getTypeDataOut() 
  {
    return _typeDataOut;
  }


  public void setTypeDataOut( Long _typeDataOut) 
  {
    this._typeDataOut = _typeDataOut;
  }


  public Long getOpLock() 
  {
    return _opLock;
  }


  /**
   * Must be called before updateAction, which compares this value with the stored lock.
   */
  public void setOpLock( Long _opLock) 
  {
    this._opLock = _opLock;
  }


  public String getTypeAction() 
  {
    return _typeAction;
  }


  public void setTypeAction( String _typeAction) 
  {
    this._typeAction = _typeAction;
  } 
}
