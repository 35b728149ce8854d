/*
 * Creates, updates and deletes CenmanMlFichaCaract records tied to a regulation/equipment-type id,
 * along with their CenmanMlValEquip value rows. obtainCaractParameterRequest first turns one
 * request element into a detached record. modifyOrInsert then reads the stored row with that
 * record's id and either inserts it or overwrites the stored copy. An insert also writes one value
 * row per CenmanMlReglamentoEquipos row of the same regulation id, and deleteCaractNotSended
 * removes stored records the caller did not send. Records whose id appears as sqlOCh(<id>) in a
 * CenbdtFor DES_IDI_SQL text cannot be deleted, and some changes to them are refused; SQL and
 * request errors become CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlCaracteristica;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaCaract;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquip;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlModifyDetailRegulationsRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlModifyDetailRegulationsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class CenManMlCaractOperationsHelper
{
  /**
   * Passed as the only argument when the InvalidXMLFormat bundle message is formatted, so that
   * message reports position 0, the input side.
   */
  private static final int _INPUT = 0;
  
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";  
  private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
  private static final String _CORRUPTED_REGISTER = "CorruptedRegister";  
  private static final String _CHARAC_FORM = "ErrorCharacteristicForm";
  private static final String _CHARAC_FORM_MODIFY = "ErrorCharactModifyForm";
  private static final String _TABLE_NAME = "CenmanMlFichaCaract";
  /**
   * Prefix of a search criterion; the id is appended with no space, so 7 gives
   * "id_regl_tipo_equipo =7".
   */
  private static final String _ID_REGL_TIP_EQUIP = "id_regl_tipo_equipo =";
  /**
   * Same pattern as above, for the value rows of one characteristic record, e.g.
   * "id_ml_ficha_caract =42".
   */
  private static final String _ID_ML_FICHA_CARACT = "id_ml_ficha_caract =";
  /**
   * This and the next two are the action words formatted into the CantMakeTheActionInTable
   * message, together with the table name.
   */
  private static final String _INSERT = "Insert";
  private static final String _MODIFY = "Modify";
  private static final String _READ = "Read";
  /**
   * The single error code given to every business exception this class raises.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;    
  private static final String _DOUBLE_QUOTE = "";

  /**
   * Entry point for saving one characteristic. The stored row is looked up by the id in pNewData:
   * no row leads to insert, and an existing row is passed to modify as the base to overwrite. The
   * result is the record that was written.
   */
  public CenmanMlFichaCaract modifyOrInsert(CenmanMlFichaCaract pNewData,ExecuteObject object)
                                                throws CenBusinessRuleException
  {
    CenmanMlFichaCaract pCenmanMlFichaCaract = new CenmanMlFichaCaract();
    try{
        pCenmanMlFichaCaract = CenmanMlFichaCaract.read(object.getConnection(),pNewData.getIdMlFichaCaract());
        if (pCenmanMlFichaCaract == null)
          pCenmanMlFichaCaract = insert(pNewData,object);
        else
          pCenmanMlFichaCaract = modify(pCenmanMlFichaCaract,pNewData,object);
    }catch (SQLException e){
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      // The bundle text is formatted with the action and table name, e.g. "Read" and
      // "CenmanMlFichaCaract".
      String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                      _READ,_TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
                                                               _CANT_MAKE_ACTION_IN_TABLE,strMessage);                                                                         
    }  
    return pCenmanMlFichaCaract;
  }
  
  /**
   * Copies one request element into a new, unsaved record under the given regulation id. Every
   * optional field whose getter returns null is marked null explicitly instead of being left
   * unset. An InvalidRequest thrown by any getter becomes a business exception.
   */
  public static CenmanMlFichaCaract obtainCaractParameterRequest(ICenManMlModifyDetailRegulationsRequest.Global.TipoCaracteristica.TipoCaracteristicaSec tipoCaracteristicaSec,
                                                                                                                                                  Long loIdReglTipoEquipo,ExecuteObject object)
                                                                                                                                                    throws CenBusinessRuleException
  {
    CenmanMlFichaCaract pCenmanMlFichaCaract = new CenmanMlFichaCaract();
    Long loIdMlFichaCaract = null;
    Long loOptimistLock = null;
    Double doValorNoTab = null;
    String strDesCaractNoTab = null;
    Long loIdMlCaract = null;
    Long loIdMlCaractVal = null;
    Date dateValorFecha = null;
    String strTipo = null;
    String strValorAlf = null;
    try{
       loIdMlFichaCaract = tipoCaracteristicaSec.getIdMlFichaCaract();
       loOptimistLock = tipoCaracteristicaSec.getOptimistLock();
       doValorNoTab = tipoCaracteristicaSec.getValorNoTab();
       strDesCaractNoTab = tipoCaracteristicaSec.getDesCaractNoTab();
       loIdMlCaract = tipoCaracteristicaSec.getIdMlCaract();
       loIdMlCaractVal = tipoCaracteristicaSec.getIdMlCaractVal();
       dateValorFecha = tipoCaracteristicaSec.getValorFecha();
       strTipo = tipoCaracteristicaSec.getTipo();
       strValorAlf = tipoCaracteristicaSec.getValorAlfanumerico();
       // The id and optimistic-lock value are copied as received. The id is what modifyOrInsert
       // later uses to decide between insert and update.
       pCenmanMlFichaCaract.setIdMlFichaCaract(loIdMlFichaCaract);
       pCenmanMlFichaCaract.setIdReglTipoEquipo(loIdReglTipoEquipo);
       pCenmanMlFichaCaract.setOptimistLock(loOptimistLock);
       // The request's "no-table" numeric value is stored in the record's numeric value column.
       if(doValorNoTab == null)
         pCenmanMlFichaCaract.setNullValorNumerico();
       else
         pCenmanMlFichaCaract.setValorNumerico(doValorNoTab.doubleValue());

       if (strDesCaractNoTab == null)
         pCenmanMlFichaCaract.setNullDesCaractNoTab();
       else
         pCenmanMlFichaCaract.setDesCaractNoTab(strDesCaractNoTab);
         
       if (loIdMlCaract== null)
         pCenmanMlFichaCaract.setNullIdMlCaract();
       else
         pCenmanMlFichaCaract.setIdMlCaract(loIdMlCaract.longValue());
         
       if (loIdMlCaractVal == null)
         pCenmanMlFichaCaract.setNullIdMlCaractVal();
       else
         pCenmanMlFichaCaract.setIdMlCaractVal(loIdMlCaractVal.longValue());
         
       if (dateValorFecha == null)
         pCenmanMlFichaCaract.setNullValorFecha();
       else
       {
               // The request date is converted through its millisecond value, because the record
               // field takes a java.sql.Date.
               java.sql.Date SQLDate =new java.sql.Date(dateValorFecha.getTime());
               pCenmanMlFichaCaract.setValorFecha(SQLDate);
       }       
       
       if(strValorAlf == null)
         pCenmanMlFichaCaract.setNullValorAlfanumerico();
       else
         pCenmanMlFichaCaract.setValorAlfanumerico(strValorAlf);
         
       if(strTipo == null)
         pCenmanMlFichaCaract.setNullTipo();
       else
         pCenmanMlFichaCaract.setTipo(strTipo);       
         
    }catch(InvalidRequest e){
          String strKey = _INVALID_XML_FORMAT;
          String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
                    throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
                           _INVALID_XML_FORMAT,strMessage);                          
    }
    return pCenmanMlFichaCaract;
  }    
  
  
  /**
   * Builds a new row instead of reusing pNewData, so it gets a freshly generated id, creation and
   * update dates, and the requesting user and class name as audit data. Only one group of value
   * fields is copied: the free-text/number/date group when pNewData has no catalog characteristic
   * id, otherwise the catalog group.
   */
  public CenmanMlFichaCaract insert(CenmanMlFichaCaract pNewData, 
                                    ExecuteObject object)
                                        throws CenBusinessRuleException
  {
    CenmanMlFichaCaract pCenmanMlFichaCaract = new CenmanMlFichaCaract();
    try{
      String strUserId = String.valueOf(object.getRequest().getUser().getId());
      String strClassName = this.getClass().getName();
      // newId must run before insertValuesCaract, because every value row stores this id as its
      // parent.
      pCenmanMlFichaCaract.newId(object.getConnection());
      pCenmanMlFichaCaract.setIdReglTipoEquipo(pNewData.getIdReglTipoEquipo());
      pCenmanMlFichaCaract.setCreateDate(new java.sql.Date((new Date()).getTime()));
      pCenmanMlFichaCaract.setUpdateDate(new java.sql.Date((new Date()).getTime()));
      pCenmanMlFichaCaract.setUpdateUser(strUserId);
      pCenmanMlFichaCaract.setUpdateProgram(strClassName);
      if(pNewData.isNullIdMlCaract())
            pCenmanMlFichaCaract = insertNoTabValues(pCenmanMlFichaCaract,pNewData,object);
      else
            pCenmanMlFichaCaract = insertTabValues(pCenmanMlFichaCaract,pNewData,object);
      // The record is inserted before its value rows are written.
      pCenmanMlFichaCaract.insert(object.getConnection());
      insertValuesCaract(pCenmanMlFichaCaract,object);
    }catch (SQLException e){
      String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                      _INSERT,_TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
                                                               _CANT_MAKE_ACTION_IN_TABLE,strMessage);                                                                         
    }catch(InvalidRequest e){
          String strKey = _INVALID_XML_FORMAT;
          String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
                    throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
                           _INVALID_XML_FORMAT,strMessage);                          
    }

    return pCenmanMlFichaCaract;    
  }
  
  /**
   * Writes one CenmanMlValEquip per CenmanMlReglamentoEquipos row that shares the record's
   * regulation id. Three matching rows give three inserts, and none give no inserts. The catalog
   * value id, numeric value and alphanumeric value are copied, or marked null when the record has
   * none.
   */
  private void insertValuesCaract(CenmanMlFichaCaract pCenmanMlFichaCaract,
                                    ExecuteObject object) 
                                     throws CenBusinessRuleException,
                                            InvalidRequest,SQLException
  {
    String strUserId = String.valueOf(object.getRequest().getUser().getId());
    String strClassName = this.getClass().getName();
    // A single value object is reused for every equipment row. Only its id and equipment id change
    // between inserts.
    CenmanMlValEquip pCenmanMlValEquip = new CenmanMlValEquip();    
    CenmanMlReglamentoEquipos pFactTemp = new CenmanMlReglamentoEquipos();

    long loIdMlFichaCaract = pCenmanMlFichaCaract.getIdMlFichaCaract();
    long loIdReglTipoEquipo = pCenmanMlFichaCaract.getIdReglTipoEquipo();
    long loIdMlCaractVal = pCenmanMlFichaCaract.getIdMlCaractVal();
    double doValorNumerico = pCenmanMlFichaCaract.getValorNumerico();
    String strValorAlf = pCenmanMlFichaCaract.getValorAlfanumerico();    
    
    pCenmanMlValEquip.setCreateDate(new java.sql.Date((new Date()).getTime()));
    pCenmanMlValEquip.setUpdateDate(new java.sql.Date((new Date()).getTime()));
    pCenmanMlValEquip.setUpdateUser(strUserId);
    pCenmanMlValEquip.setUpdateProgram(strClassName);
    pCenmanMlValEquip.setIdMlFichaCaract(loIdMlFichaCaract);
    //Campos que pueden ser nulos
    if(pCenmanMlFichaCaract.isNullIdMlCaractVal())
       pCenmanMlValEquip.setNullIdMlCaractVal();
    else     
       pCenmanMlValEquip.setIdMlCaractVal(loIdMlCaractVal);

    if(pCenmanMlFichaCaract.isNullValorNumerico())
        pCenmanMlValEquip.setNullValorNumerico();
    else
        pCenmanMlValEquip.setValorNumerico(doValorNumerico);        

    if(strValorAlf == null)
       pCenmanMlValEquip.setNullValorAlfanumerico();
    else    
       pCenmanMlValEquip.setValorAlfanumerico(strValorAlf);

    Vector vecRegEquip = null;
    vecRegEquip = CenmanMlReglamentoEquipos.search(object.getConnection(),_ID_REGL_TIP_EQUIP +loIdReglTipoEquipo,null);
    int nElementsSize = vecRegEquip.size();
    for(int i = 0;i < nElementsSize;i++){
      pFactTemp = (CenmanMlReglamentoEquipos)vecRegEquip.elementAt(i);
            // Calling newId on each pass gives every inserted value row its own id. Without it,
            // every insert after the first would reuse the same id.
            pCenmanMlValEquip.newId(object.getConnection());
      pCenmanMlValEquip.setIdMlRegEquipos(pFactTemp.getIdMlRegEquipos());
      pCenmanMlValEquip.insert(object.getConnection());
    }
  }
  
  /**
   * Deletes every value row that belongs to the given characteristic record. deleteCaractNotSended
   * runs it before deleting the record itself. Errors are passed to the caller.
   */
  private static void deleteValuesCaract(long loIdMlFichaCaract,
                              ExecuteObject object) 
                               throws CenBusinessRuleException,InvalidRequest,
                                                                  SQLException,GcgcCorruptedRegisterException
  {
    
    CenmanMlValEquip pCenmanMlValEquip = new CenmanMlValEquip();    
    Vector vecCaractEquip = null;
    vecCaractEquip = CenmanMlValEquip.search(object.getConnection(),
                                                   _ID_ML_FICHA_CARACT +loIdMlFichaCaract,null);
    int nElementsSize = vecCaractEquip.size();
    for(int i=0;i<nElementsSize;i++){
      pCenmanMlValEquip = (CenmanMlValEquip)vecCaractEquip.elementAt(i);
      pCenmanMlValEquip.delete(object.getConnection());
    }
  }
  
  /**
   * Overwrites the stored row, whose original type and characteristic id are compared first.
   * Unlike insert, both field groups are copied from pNewData, so fields marked null there also
   * become null on the stored row. The caller's optimistic-lock value is put on the row before
   * update, which passes it to the persistence layer's version check.
   */
  public CenmanMlFichaCaract modify(CenmanMlFichaCaract pCenmanMlFichaCaract,
                                    CenmanMlFichaCaract pNewData, 
                                    ExecuteObject object)
                                        throws CenBusinessRuleException
  {
    
    try{
      String strUserId = String.valueOf(object.getRequest().getUser().getId());
      String strClassName = this.getClass().getName();
            // Runs before any field is overwritten, so the check sees the stored type and
            // characteristic id.
            checkChagedCharacteristic(pCenmanMlFichaCaract,pNewData,object);
      pCenmanMlFichaCaract.setIdReglTipoEquipo(pNewData.getIdReglTipoEquipo());
            pCenmanMlFichaCaract = insertNoTabValues(pCenmanMlFichaCaract,pNewData,object);
            pCenmanMlFichaCaract = insertTabValues(pCenmanMlFichaCaract,pNewData,object); 
      pCenmanMlFichaCaract.setOptimistLock(pNewData.getOptimistLock());
      pCenmanMlFichaCaract.setUpdateDate(new java.sql.Date((new Date()).getTime()));
      pCenmanMlFichaCaract.setUpdateUser(strUserId);
      pCenmanMlFichaCaract.setUpdateProgram(strClassName);
      pCenmanMlFichaCaract.update(object.getConnection());
    }catch(SQLException e){
                String strKey = _CANT_MAKE_ACTION_IN_TABLE;
      String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
                                                                      _MODIFY,_TABLE_NAME);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
                                                               _CANT_MAKE_ACTION_IN_TABLE,strMessage);                                                                         
    }catch(GcgcCorruptedRegisterException e){
      String strKey = _CORRUPTED_REGISTER;
      String strMessage = object.getBundleValue(_CORRUPTED_REGISTER);
      throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
                                                               _CORRUPTED_REGISTER,strMessage);                                                                         
    }catch(InvalidRequest e){
          String strKey = _INVALID_XML_FORMAT;
          String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
                    throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,
                           _INVALID_XML_FORMAT,strMessage);                          
    }
    return pCenmanMlFichaCaract;    
  }

  /**
   * Deletes every stored characteristic under regulation id loId whose id is not among the
   * hashtable's values. Hashtable.contains tests values, not keys, so the caller must store the
   * sent ids as Long values. A record referenced from a CenbdtFor text aborts the call with a
   * business exception. An SQL or corrupted-register error ends the loop and returns a result with
   * a single entry naming the record that failed. A run without errors returns an empty result.
   */
  public static ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica deleteCaractNotSended(Hashtable listOfCaractSended,
                                                                          Long loId,
                                                                          ExecuteObject object)
                                                                            throws CenBusinessRuleException,InvalidResult,
                                                                                                      InvalidRequest
  {
                ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica rTypeCaract = new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica();
                CenmanMlFichaCaract pCenmanMlFichaCaract = null;
                Vector veclistOfCaract = null;
                long lonumberOfCaract = 0;
                long loIdMlFichaCaract = 0;
                String strCodCaract = null;
                
    try{
        veclistOfCaract = CenmanMlFichaCaract.search(object.getConnection(),_ID_REGL_TIP_EQUIP +loId.longValue(),
                                                                                  null);
        lonumberOfCaract = veclistOfCaract.size();
        
        for(int i=0;i < lonumberOfCaract;i++){
          pCenmanMlFichaCaract = (CenmanMlFichaCaract)veclistOfCaract.elementAt(i);
      // The code is read for every record, before the id check, so it is already available if that
      // record's deletion fails.
      strCodCaract = returnCodCaract(pCenmanMlFichaCaract,
                                                             object.getConnection());
      loIdMlFichaCaract = pCenmanMlFichaCaract.getIdMlFichaCaract();     
          if(!listOfCaractSended.contains(new Long(loIdMlFichaCaract)))
          {
		    	    // The reference check comes first, so a referenced record keeps both its value
		    	    // rows and its own row.
		    	    checkCharacteristicInForm(loIdMlFichaCaract,object);
                  // Value rows are removed before their parent record.
                  deleteValuesCaract(loIdMlFichaCaract,
                                     object);
                  pCenmanMlFichaCaract.delete(object.getConnection());
          }
        }
    }catch(SQLException e){
      // Records deleted before the failure stay deleted here; only the current id and code are
      // reported.
      rTypeCaract = addResultNotDeleted(loIdMlFichaCaract,strCodCaract);
    }catch(GcgcCorruptedRegisterException e){
                  rTypeCaract = addResultNotDeleted(loIdMlFichaCaract,strCodCaract);
    }
                return rTypeCaract;    
  }
  /**
   * Wraps one id and its code into a result holding a single characteristic entry.
   */
  public static ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica addResultNotDeleted(long loIdMlFichaCaract,
                                                                                                                           String strCodCaract)
                                                                                                                            throws InvalidResult
  {
    ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica rTypeCaract = new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica();
    ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica.TipoCaracteristicaSec rTypeCaractSec = null;
    rTypeCaractSec = 
      new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoCaracteristica.TipoCaracteristicaSec();
    rTypeCaractSec.setIdMlFichaCaract(new Long(loIdMlFichaCaract));
    rTypeCaractSec.setCodCaracteristica(strCodCaract);
    rTypeCaract.addTipoCaracteristicaSec(rTypeCaractSec);
    return rTypeCaract;
  }
 /**
  * Picks a readable label for a record. When the catalog value id is null, the free-text
  * description is returned. Otherwise the catalog characteristic is read by the record's
  * characteristic id and its description is returned.
  */
 private static String returnCodCaract(CenmanMlFichaCaract pCenmanMlFichaCaract,
                                              Connection conn) 
                                              throws SQLException
 {
  CenmanMlCaracteristica pCenmanMlCaract = null;
              long loIdMlCaract = 0;
    String strDesCaract = null;
    if(pCenmanMlFichaCaract.isNullIdMlCaractVal())
                strDesCaract = pCenmanMlFichaCaract.getDesCaractNoTab();
    else
    {
                loIdMlCaract = pCenmanMlFichaCaract.getIdMlCaract();
    
                pCenmanMlCaract = CenmanMlCaracteristica.read(conn,loIdMlCaract);
                strDesCaract = pCenmanMlCaract.getDesCaract();
    }
    return strDesCaract;
  }

/**
 * Copies the type, catalog characteristic id and catalog value id from pNewData onto the target. A
 * field that is null in pNewData is marked null on the target. The target is changed in place and
 * returned.
 */
private static CenmanMlFichaCaract insertTabValues(CenmanMlFichaCaract pCenmanMlFichaCaract,
                                            CenmanMlFichaCaract pNewData,
                                            ExecuteObject object) 
                                               throws CenBusinessRuleException
{
    if(pNewData.isNullTipo())
      pCenmanMlFichaCaract.setNullTipo();
    else
      pCenmanMlFichaCaract.setTipo(pNewData.getTipo());
      
    if(pNewData.isNullIdMlCaract())
          pCenmanMlFichaCaract.setNullIdMlCaract();
    else
          pCenmanMlFichaCaract.setIdMlCaract(pNewData.getIdMlCaract());
          
    if(pNewData.isNullIdMlCaractVal())
      pCenmanMlFichaCaract.setNullIdMlCaractVal();
    else
      pCenmanMlFichaCaract.setIdMlCaractVal(pNewData.getIdMlCaractVal());         
        
  return pCenmanMlFichaCaract;  
}

/**
 * Copies the type and the free-entry fields (number, date, description, alphanumeric text) from
 * pNewData in the same way. Type is handled in both copy helpers, so either one alone leaves the
 * type set.
 */
private static CenmanMlFichaCaract insertNoTabValues(CenmanMlFichaCaract pCenmanMlFichaCaract,
                                            CenmanMlFichaCaract pNewData,
                                            ExecuteObject object) 
                                               throws CenBusinessRuleException
{                                                                                       
      //TIPO
    if(pNewData.isNullTipo())                                                 
        pCenmanMlFichaCaract.setNullTipo();
    else
      pCenmanMlFichaCaract.setTipo(pNewData.getTipo());
      
    if(pNewData.isNullValorNumerico())
      pCenmanMlFichaCaract.setNullValorNumerico();
    else
      pCenmanMlFichaCaract.setValorNumerico(pNewData.getValorNumerico());  

    if(pNewData.isNullValorFecha())
      pCenmanMlFichaCaract.setNullValorFecha();
    else
      pCenmanMlFichaCaract.setValorFecha(pNewData.getValorFecha());
            
      if(pNewData.isNullDesCaractNoTab())
      pCenmanMlFichaCaract.setNullDesCaractNoTab();
    else
      pCenmanMlFichaCaract.setDesCaractNoTab(pNewData.getDesCaractNoTab());

      
      if(pNewData.isNullValorAlfanumerico())
      pCenmanMlFichaCaract.setNullValorAlfanumerico();
    else
      pCenmanMlFichaCaract.setValorAlfanumerico(pNewData.getValorAlfanumerico());              
  return pCenmanMlFichaCaract;  
}

/**
 * Refuses a deletion when any CenbdtFor row's DES_IDI_SQL contains the record's reference. For id
 * 42 the criterion is DES_IDI_SQL LIKE '%sqlOCh(42)%'. One matching row is enough to throw; the
 * same bundle text is used for both message arguments.
 */
private static void checkCharacteristicInForm(long loIdMlFichaCaract,
                                                                  ExecuteObject object) 
                                         throws CenBusinessRuleException, SQLException
{
 long loResult = 0;
 String strWhere = "DES_IDI_SQL LIKE '%sqlOCh(" +loIdMlFichaCaract + ")%'";
                loResult = CenbdtFor.countByCriteria(object.getConnection(),
                                                                                                                        strWhere);
    if(loResult > 0)
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_CHARAC_FORM),
                                                object.getBundleValue(_CHARAC_FORM));
}

/**
 * When the stored record is referenced from a CenbdtFor text, as in checkCharacteristicInForm, a
 * change is refused in two cases: the type changes, or the type stays the same but a non-null
 * stored characteristic id differs from the new one. Example: both types equal, stored id 5 and
 * new id 6 throws; stored id null passes. Unreferenced records are never checked further.
 */
private static void checkChagedCharacteristic(CenmanMlFichaCaract pCenManMlFichaCaract,
                                                                           CenmanMlFichaCaract pNewCenManMlFichaCaract,
                                                                           ExecuteObject object) 
                                throws CenBusinessRuleException,SQLException
{
 String strNewType = pNewCenManMlFichaCaract.getTipo();
 String strOldType = pCenManMlFichaCaract.getTipo();
 boolean booResult = false;
 long loNewIdMlCaract = 0;
 long loOldIdMlCaract = 0;
 long loResult = 0;
 // Uses the stored record's id, not the one in pNewData.
 String strWhere = "DES_IDI_SQL LIKE '%sqlOCh(" +pCenManMlFichaCaract.getIdMlFichaCaract() + ")%'";
                loResult = CenbdtFor.countByCriteria(object.getConnection(),
                                                                                                                        strWhere);
 if(loResult > 0)
 {   
         if(strOldType.equals(strNewType))
       {
             if(!pCenManMlFichaCaract.isNullIdMlCaract())
               {
                   loOldIdMlCaract = pCenManMlFichaCaract.getIdMlCaract();
                   loNewIdMlCaract = pNewCenManMlFichaCaract.getIdMlCaract();
                   if(loOldIdMlCaract == loNewIdMlCaract)
                       booResult = false;    
                   else
                       booResult = true; 
               }                                                      
       }else
             booResult = true;
       if(booResult)
           throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                                              object.getBundleValue(_CHARAC_FORM_MODIFY),
                                              object.getBundleValue(_CHARAC_FORM_MODIFY));
 }                                                                                      
}                  

  
}
