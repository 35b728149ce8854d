/*
 * Records one or more waste entries for a production center from one request. It validates the
 * request, settles the list of code ids to attach, then inserts one data-warehouse row per entry
 * plus one code link row per id. processDefaultCodeList builds the code list first and may replace
 * the node's stored default codes; processSelectedCodeList then extends it, and every entry reuses
 * the same list. Each entry number is either taken straight from the first component, or built by
 * getEntryNumber and checked by checkExistingEntryNumber; the loop stops at the first number
 * already in use. The connection is committed only when every entry passes, and the outcome is
 * stored as the business object that getResult returns.
 */
package com.cydenex.ocen.mam.waste.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasCode;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasCodeNode;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouse;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasDataWarehouseCode;
import com.cydenex.ocen.mam.waste.persistence.CenmamWasProdCenter;
import com.cydenex.ocen.mam.waste.servlets.CenMamWasteWasteEntryResultDOMImpl;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteWasteEntryRequest;
import com.cydenex.ocen.mam.waste.servlets.ICenMamWasteWasteEntryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Holds no instance fields beyond static constants. Every helper receives the request and the
 * ExecuteObject, whose connection carries all reads and writes of one call.
 */
public class CenMamWasteCreateWasteEntryService extends CenMamStandardService{
  
  /**
   * Inicial size of the vector containing the code ids
   */
  private static final int _INITIAL_SIZE = 10;
  /**
   * Counter type of entry code value
   */
  private static final String _COUNTER = "counter";
  /**
   * This file class
   */
  private static final String _CLASS_NAME = "CenMamWasteCreateWasteEntryService";

  /**
   * Transform this class to a String for a efficient debugging process
   * 
   * @return this class in a String format
   */
  public String toString () {
    return ObjectAnalyzer.toString (this, false, true);
  }

  /**
   * Delegates straight to executeBusinessImpl, which converts every checked failure into a
   * CenBusinessRuleException.
   */
  protected void executeBusiness (ExecuteObject object) throws CenBusinessRuleException {
    executeBusinessImpl (object);
  }

  private void executeBusinessImpl (ExecuteObject object) throws CenBusinessRuleException {    
    // The request must implement ICenMamWasteWasteEntryRequest; any other request type fails here
    // with a ClassCastException.
    ICenMamWasteWasteEntryRequest request = (ICenMamWasteWasteEntryRequest)(ICenMamWasteWasteEntryRequest)object.getRequest ();
    ICenMamWasteWasteEntryRequest.WasteEntry wasteEntry = null;
    ICenMamWasteWasteEntryResult result = null;
    long lNumOfEntries = 0;
    boolean booOK = true;
    Object[] arrEntryNumber = null;
    try {
      /*** Valida si se encuentran todos los datos necesarios para iniciar la transaccion ***/ 
      request.validateMandatoryFields ();
      wasteEntry = request.getWasteEntry ();
      result = new CenMamWasteWasteEntryResultDOMImpl ();
      result.setUser (request.getUser ());
      // Number of rows to create. The loop below runs the index from 0 to this value minus one,
      // and the index feeds the counter component of each built entry number.
      lNumOfEntries = wasteEntry.getNumberOfEntries ();
      /*** Agrega los codigos exisitentes en el Centro de Produccion ***/
      /*** junto con los seleccionados por el usuario                ***/
      List vIdCodes = processDefaultCodeList (request.getWasteEntry (), object);
      processSelectedCodeList (request.getWasteEntry (), vIdCodes);
      /*** Obtiene el centro de Produccion ***/
      long lIdProdCenter = wasteEntry.getIdWProdCenter ();
      CenmamWasProdCenter cenMamWasProdCenter = null;
      // Read here only for its node id, which selects the numbering mode for each entry.
      cenMamWasProdCenter = CenmamWasProdCenter.read (object.getConnection(), lIdProdCenter);
  
      // The loop ends as soon as booOK turns false, so entries after the first number found in use
      // are never attempted.
      for (int i = 0; i < lNumOfEntries && booOK; i++) {
        // The mode is queried again for each entry rather than once before the loop.
        if (newModeForProdCenter(cenMamWasProdCenter.getIdNode(),object)) {
          // In this mode the first component's value is used as is and the stored counter is 0.
          // Every entry therefore gets the same number, and no duplicate check runs.
          arrEntryNumber = new Object[2];
          arrEntryNumber[0] = wasteEntry.getEntryNumber ().getComponentList().getComponent (0).getValue ();
          arrEntryNumber[1] = new Long(0);
          booOK = true;
        }
        else {
          /*** Obtiene el entry number ***/
          arrEntryNumber = getEntryNumber (i, wasteEntry.getEntryNumber ());
          /*** Verifica si existe un entry number para el, centro de produccion ***/
          /*** y residuo                                                        ***/
          booOK = checkExistingEntryNumber ((String)arrEntryNumber[0], object, wasteEntry);
        }  
        if (booOK) {
          createEntry (wasteEntry, arrEntryNumber, vIdCodes, object);
        }
      }
      // Commit is called only when every entry passed. On a number found in use, the rows already
      // inserted in this call are not committed here.
      if (booOK) {
        object.commit ();
      }
      /*** Setea el resultado ***/
      setUpdateEntryResult (result, booOK, (String)arrEntryNumber[0]);    
      // Stored for getResult, which casts it back to the result interface.
      object.setBusinessObject (result);

    } catch (InvalidRequest e){
      // Each checked failure from the request, result or persistence layer is converted, using the
      // resource bundle, into a CenBusinessRuleException.
      throw CenMamTreatExceptions.getBusinessRuleException (e, object.getBundle ());
    } catch (InvalidResult e){
      throw CenMamTreatExceptions.getBusinessRuleException (e, object.getBundle ());
    } catch (SQLException e){
      throw CenMamTreatExceptions.getBusinessRuleException (e, object.getBundle ());
    } catch (GcgcCorruptedRegisterException e){
      throw CenMamTreatExceptions.getBusinessRuleException (e, object.getBundle ());
    } catch (MissingMandatoryFieldException e) {
      throw CenMamTreatExceptions.getBusinessRuleException (e, object.getBundle ());
    } catch (InvalidValueFormatException e) {
      throw CenMamTreatExceptions.getBusinessRuleException (e, object.getBundle ());
    }
  }

  /***
   * Agrega los codigos marcados por default porel
   * centro de produccion
   */
  private static List processDefaultCodeList (ICenMamWasteWasteEntryRequest.WasteEntry wasteEntry, ExecuteObject object)
      throws InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, SQLException {

    // Settles the default code ids for the waste at the production center's node. The first list
    // with action "I" deletes the node's stored non-CRETIBM code links; then each code in such
    // lists is found or created and linked anew. Any other list, or no list at all, keeps the
    // stored codes after checkTypesCode filters them. The returned ids are extended by the caller
    // and attached to each entry.
    ICenMamWasteWasteEntryRequest.WasteEntry.DefaultCodeList codeList = null;
    long lIdWaste = wasteEntry.getIdWWaste ();
    boolean booDefault = true;
    // Stays empty when the production center is not found, so the search and any new links then
    // use an empty node id.
    String strNode = "";
    CenmamWasProdCenter cenMamWasProdCenter = CenmamWasProdCenter.read (object.getConnection(),
        wasteEntry.getIdWProdCenter ());
    if (cenMamWasProdCenter != null) {
      strNode = cenMamWasProdCenter.getIdNode ();
    }
    ICenMamWasteWasteEntryRequest.WasteEntry.DefaultCodeList.DefaultCode code = null;
    List vExistingIdCodes = null;
    long lSizeExistingCodes = 0;
    boolean booDelete = false;
    CenmamWasCodeNode cenMamWasCodeNode = null;
    CenmamWasCode cenMamWasCode = null;
    List vIdCodes = new Vector(_INITIAL_SIZE);
    List vCenMamWasCode = null; 
    // Codes of the CRETIBM type are excluded, so they are neither deleted nor picked up as
    // defaults here. Quotes in the node id are doubled to fit the SQL literal.
    String strWhere = "ID_W_WASTE = " + lIdWaste + " AND ID_NODE = '" + strNode.replace("'", "''") + "'" +
                      " AND ID_W_CODE NOT IN (SELECT ID_W_CODE FROM CENMAM_WAS_CODE " +
                      "WHERE ID_WAS_TYPE_CODE = '" +CenMamShared.getMamWasTypeCodeCRETIBM()+"') ";

    vExistingIdCodes = CenmamWasCodeNode.search (object.getConnection(), strWhere, "");
    lSizeExistingCodes = vExistingIdCodes.size ();

    // With no lists the loop still runs once: j is 0, codeList stays null and the else branch
    // clears booDefault, which stops the loop at j = 1. With two lists it runs for j = 0 and 1
    // only.
    for (int j = 0; (j < wasteEntry.getDefaultCodeListCount ()) ||
      ((wasteEntry.getDefaultCodeListCount () == 0) && (booDefault)); j++) {
      if (wasteEntry.getDefaultCodeListCount () > 0) {
        codeList = wasteEntry.getDefaultCodeList (j);
      }
      if ((codeList != null) && (codeList.getAction () != null) &&
        (codeList.getAction ().equals ("I"))) {
        // booDelete makes the stored rows go only once, even when several lists carry action "I".
        if (!booDelete) {
          for(int i = 0; i < lSizeExistingCodes; i++) {
             cenMamWasCodeNode = (CenmamWasCodeNode)vExistingIdCodes.get (i);
             cenMamWasCodeNode.delete(object.getConnection());
          }
          booDelete = true;
        }
        long lIdCode = 0;
        for (int i = 0; i < codeList.getDefaultCodeCount (); i++) {
          code = codeList.getDefaultCode (i);
          // Codes with neither an id nor a description are skipped entirely.
          if (code.getIdWCode () != null || code.getDescription () != null) {
            if (code.getIdWCode () == null) {
              cenMamWasCode = new CenmamWasCode ();
              // Without an id, a code is looked up by its description, compared through rtrim, and
              // by its type. The first match is reused; only when none exists is a new code row
              // inserted with lock value 1.
              strWhere = "DESCRIPTION LIKE rtrim('"+code.getDescription().replace("'", "''")+
                         "') AND ID_WAS_TYPE_CODE = '"+ String.valueOf(code.getIdWasTypeCode()).replace("'", "''") + "'";
              vCenMamWasCode = CenmamWasCode.search (object.getConnection(), strWhere, "");
              if ((vCenMamWasCode ==null) || vCenMamWasCode.isEmpty()) {
                cenMamWasCode.newId (object.getConnection());
	              setCodeData (cenMamWasCode, code, object, true);
	              cenMamWasCode.setOptimistLock (1);
	              cenMamWasCode.insert (object.getConnection());
              }
              else {
                cenMamWasCode= (CenmamWasCode) vCenMamWasCode.get(0);
              }
              lIdCode = cenMamWasCode.getIdWCode ();
            }
            else {
              lIdCode = code.getIdWCode ();
            }
            // Every processed code gets a fresh link row for this waste and node. Its id joins the
            // returned list without a duplicate check.
            cenMamWasCodeNode = new CenmamWasCodeNode ();
            cenMamWasCodeNode.newId (object.getConnection());
            setCodeNodeData (cenMamWasCodeNode, lIdCode, lIdWaste, strNode, object, true);
            cenMamWasCodeNode.setOptimistLock (1);
            cenMamWasCodeNode.insert (object.getConnection());
            vIdCodes.add (new Long(lIdCode));
          }
        }
      }
      else {
        /*****************************************************/
        /** Validaciones para el DefaultCode              ****/
        /** - Tiene un tipo de Codigo diferente a CRETIBM ****/
        /**   - Tiene algun otro tipo de codigo diferente ****/
        /**   - Tiene algun otro tipo de codigo similar   ****/
        /*****************************************************/
        checkTypesCode(vExistingIdCodes, object);
        // checkTypesCode removes rows from vExistingIdCodes in place, so the size is read again
        // after the call.
        lSizeExistingCodes = vExistingIdCodes.size ();
        for (int i = 0; i < lSizeExistingCodes; i++) {
          // Stored ids are added only if not already in the list, so repeated non-"I" lists add
          // nothing new.
          if (!vIdCodes.contains (new Long(((CenmamWasCodeNode)vExistingIdCodes.get (i)).getIdWCode ()))) {
            vIdCodes.add (new Long(((CenmamWasCodeNode)vExistingIdCodes.get (i)).getIdWCode ()));
          }
        }
        // Clearing booDefault ends the single pass that is made when there are no lists.
        booDefault = false;
      }
    }
    return vIdCodes;
  }

  /*****************************************************************************/
  /** Agrega los codigos seleccionados por el usuario                         **/
  /*****************************************************************************/
  private static void processSelectedCodeList (ICenMamWasteWasteEntryRequest.WasteEntry wasteEntry, List vIdCodes)
      throws InvalidRequest {
    // Appends the id of every code in lists with action "C" to vIdCodes as given, after the
    // defaults and without checking for repeats. The elements must be Long values, because
    // createEntryCodes casts each element to Long.
    ICenMamWasteWasteEntryRequest.WasteEntry.DefaultCodeList codeList = null;
    ICenMamWasteWasteEntryRequest.WasteEntry.DefaultCodeList.DefaultCode code = null;
    /*****************************************************************************/
    /** Agrega los codigos seleccionados por el usuario                         **/
    /*****************************************************************************/
    for (int j = 0; j < wasteEntry.getDefaultCodeListCount (); j++) {
      codeList = wasteEntry.getDefaultCodeList (j);
      if ((codeList.getAction () != null) && (codeList.getAction ().equals ("C"))) {
        for (int i = 0; i < codeList.getDefaultCodeCount (); i++) {
          code = codeList.getDefaultCode (i);
          vIdCodes.add (code.getIdWCode ());
        }
      }
    }
  }

  /*****************************************************************************/
  /** Validaciones para el DefaultCode                                        **/
  /** - Tiene un tipo de Codigo diferente a CRETIBM                           **/
  /**   - Tiene algun otro tipo de codigo diferente                           **/
  /**   - Tiene algun otro tipo de codigo similar                             **/
  /*****************************************************************************/
  private static void checkTypesCode (List vExistingIdCodes, ExecuteObject object)
                                                  throws CenBusinessRuleException {
    // Filters the stored code-node rows so that at most one code per non-CRETIBM type remains,
    // keeping the first one seen. Each row's code is looked up by id. Rows whose found code, or
    // its type, is null are removed, while rows whose code is not found stay. Example: codes A and
    // B of type X and C of type Y leave A and C. The list passed in is changed in place.
    CenmamWasCodeNode cnCode = null;
    CenmamWasCode cCode = null;
    Hashtable htCodigos = null;
    try {
      Vector vCode = null;
      String strCon = "";
      htCodigos = new Hashtable();
      String lTypeCode = null;
      for (int i = 0; i < vExistingIdCodes.size(); i++) {
        cnCode = (CenmamWasCodeNode)vExistingIdCodes.get(i);
        strCon = "ID_W_CODE = '" + cnCode.getIdWCode()+"'";
        vCode = CenmamWasCode.search (object.getConnection(), strCon, "");
        if (!vCode.isEmpty()) {
          cCode = (CenmamWasCode) vCode.get(0);
          if (cCode != null && cCode.getIdWasTypeCode()!= null) {
            lTypeCode = cCode.getIdWasTypeCode();
            if (!lTypeCode.equals(CenMamShared.getMamWasTypeCodeCRETIBM())) {
              if (htCodigos.containsKey(lTypeCode)) {
                // After the row at index i is removed, the next row shifts into that index, so i
                // is stepped back to visit it.
                vExistingIdCodes.remove (i);
                i--;
                Log.getInstance ().trace("No se inserta el codigo = "+cCode.getIdWCode()+
                                         " porque ya tenemos un codigo del tipo = "+lTypeCode);
              }
              else {
                htCodigos.put(lTypeCode, "");
              }
            }
          }
          else {
             Log.getInstance ().trace("No se inserta el codigo porque es null o porque tiene" +
                                      " un codigo del tipo null");
             vExistingIdCodes.remove (i);
             i--;
          }
        }
        Log.getInstance ().trace("No se encuentran c\u00f3digos con id_w_code = "+cnCode.getIdWCode());
      }
    } catch (SQLException e) {
      throw CenMamTreatExceptions.getBusinessRuleException (e, object.getBundle ());
    }
    htCodigos = null;
    cnCode = null;
    cCode = null;
  }

  /**
   * Returns true when the number is free, that is, no data-warehouse row of this production center
   * carries it. When the center's getWasteNumber flag is set, the search is narrowed to the same
   * waste, so the number may then already exist under other wastes.
   */
  private boolean checkExistingEntryNumber (String strEntryNumber, ExecuteObject object,
      ICenMamWasteWasteEntryRequest.WasteEntry wasteEntry) throws CenBusinessRuleException,
      SQLException, InvalidRequest  {
    
    CenmamWasProdCenter cenMamWasProdCenter = null;
    List vCheck = null;
    long lIdProdCenter = wasteEntry.getIdWProdCenter ();
    cenMamWasProdCenter = CenmamWasProdCenter.read (object.getConnection(), lIdProdCenter);
    String strSearch = "ID_W_PROD_CENTER = " + lIdProdCenter + " AND ENTRY_NUMBER = '" + strEntryNumber.replace("'", "''") + "'";
    if (cenMamWasProdCenter.getWasteNumber()){
      strSearch = strSearch + " AND ID_W_WASTE = "+wasteEntry.getIdWWaste();
    }
    vCheck = CenmamWasDataWarehouse.search (object.getConnection(), strSearch, "");
    return vCheck.isEmpty();
  }

  /**
   * Fills a link row between a code and the waste at a node, plus audit fields. The create date is
   * set only when bInserting; the update date is set on every call, with the request user's id as
   * text and this class name as the program.
   */
  private static void setCodeNodeData (CenmamWasCodeNode cenMamWasCodeNode, long lIdCode, long lIdWaste,
                                       String strNode, ExecuteObject object, boolean bInserting)
      throws SQLException, InvalidRequest 
  {
    cenMamWasCodeNode.setIdWCode (lIdCode);
    cenMamWasCodeNode.setIdWWaste (lIdWaste);
    cenMamWasCodeNode.setIdNode (strNode);
    if (bInserting) {
      cenMamWasCodeNode.setCreateDateExtended (new Date(new java.util.Date ().getTime ()));
    }
    cenMamWasCodeNode.setUpdateDateExtended (new Date(new java.util.Date ().getTime ()));
    cenMamWasCodeNode.setUpdateUser (Long.toString(object.getRequest().getUser().getId ()));
    cenMamWasCodeNode.setUpdateProgram (_CLASS_NAME);
  }
  /**
   * Copies the description and type from the requested code and sets the same audit fields as
   * setCodeNodeData.
   */
  private static void setCodeData (CenmamWasCode cenMamWasCode,
      ICenMamWasteWasteEntryRequest.WasteEntry.DefaultCodeList.DefaultCode code, ExecuteObject object,
      boolean bInserting) throws SQLException, InvalidRequest {
    cenMamWasCode.setDescription (code.getDescription ());
    cenMamWasCode.setIdWasTypeCode (code.getIdWasTypeCode ()); 
    if (bInserting) {
      cenMamWasCode.setCreateDateExtended (new Date(new java.util.Date ().getTime ()));
    }
    cenMamWasCode.setUpdateDateExtended (new Date(new java.util.Date ().getTime ()));
    cenMamWasCode.setUpdateUser (Long.toString(object.getRequest().getUser().getId ()));
    cenMamWasCode.setUpdateProgram (_CLASS_NAME);
  }


  /**
   * Inserts one data-warehouse row from the request plus the number and counter in arrEntryNumber,
   * then links it to every id in vIdCodes. Optional fields are set only when present. Internal
   * reference, quantity reference, density value and report manager are explicitly set to null
   * when absent.
   */
  private void createEntry (ICenMamWasteWasteEntryRequest.WasteEntry wasteEntry, Object[] arrEntryNumber,
      List vIdCodes, ExecuteObject object) throws CenBusinessRuleException, SQLException,
      InvalidRequest {

    CenmamWasDataWarehouse  cenMamWasDataWarehouse = new CenmamWasDataWarehouse ();
    // The id is assigned before the insert so that createEntryCodes can read it afterwards.
    cenMamWasDataWarehouse.newId (object.getConnection());
    cenMamWasDataWarehouse.setIdWWaste (wasteEntry.getIdWWaste ());
    // The request date is copied into a new Timestamp through its millisecond value.
    cenMamWasDataWarehouse.setDateWarehouseTs (new Timestamp(wasteEntry.getDateWarehouseTs ().getTime ()));
    cenMamWasDataWarehouse.setIdWProdCenter (wasteEntry.getIdWProdCenter ());
    cenMamWasDataWarehouse.setIdWProdProcess (wasteEntry.getIdWProdProcess ());
    if (wasteEntry.getIdWWasteSource () != null) {
      cenMamWasDataWarehouse.setIdWWasteSource (wasteEntry.getIdWWasteSource ());
    }
    if (wasteEntry.getIdWWarehouse () != null) {
      cenMamWasDataWarehouse.setIdWWarehouse (wasteEntry.getIdWWarehouse ());
    }
    if (wasteEntry.getQuantity () != null) {
      cenMamWasDataWarehouse.setQuantity (wasteEntry.getQuantity ());
    }
    if (wasteEntry.getInternalReference () != null) {
      cenMamWasDataWarehouse.setInternalReference (wasteEntry.getInternalReference ());
    }
    else {
      cenMamWasDataWarehouse.setNullInternalReference ();
    }
    if (wasteEntry.getQuantityReference () != null) {
      cenMamWasDataWarehouse.setQuantityReference (wasteEntry.getQuantityReference ());
    }
    else {
      cenMamWasDataWarehouse.setNullQuantityReference ();
    }
    cenMamWasDataWarehouse.setIdWasUnit (wasteEntry.getIdWasUnit ());
    if (wasteEntry.getRoughWeight () != null) {
      cenMamWasDataWarehouse.setRoughWeigh (wasteEntry.getRoughWeight ());
    }
    if (wasteEntry.getDensityValue () != null) {
      cenMamWasDataWarehouse.setDensityValue (wasteEntry.getDensityValue ());
    }
    else {
      cenMamWasDataWarehouse.setNullDensityValue ();
    }
    cenMamWasDataWarehouse.setCodState (wasteEntry.getCodState ());
    cenMamWasDataWarehouse.setObservations (wasteEntry.getObservations ());
    
    /*** Automaticos ***/
    cenMamWasDataWarehouse.setCountNumber ((Long)arrEntryNumber[1]);
    // Element 0 is the entry number text and element 1 the counter as a Long, as built by
    // getEntryNumber or by the caller's first-component branch.
    cenMamWasDataWarehouse.setEntryNumber ((String)arrEntryNumber[0]);
    if (wasteEntry.getReportManager () != null) {
      cenMamWasDataWarehouse.setReportManager (wasteEntry.getReportManager());
    }
    else {
      cenMamWasDataWarehouse.setNullReportManager ();
    }
    /*** Agrega datos auxiliares ***/
    setAuxiliaryData (cenMamWasDataWarehouse, object, true);
    cenMamWasDataWarehouse.insert (object.getConnection ());
    // Runs after the insert, so each link row references a row already written on this connection.
    createEntryCodes (cenMamWasDataWarehouse.getIdWDataWarehouse (), vIdCodes, object);
  }

  /*** Agrega los codigos al entry number ***/
  private void createEntryCodes (long idWDataWarehouse, List vIdCodes, ExecuteObject object)
      throws  CenBusinessRuleException, SQLException, InvalidRequest {

      // Writes one link row per id in the list, in list order, each with fresh audit fields. An
      // empty list writes nothing.
      CenmamWasDataWarehouseCode cenMamWasDataWarehouseCode = null;
      long lIdCode = 0;
      int iSize = vIdCodes.size ();
      for (int i = 0; i < iSize; i++) {
        cenMamWasDataWarehouseCode = new CenmamWasDataWarehouseCode ();
        cenMamWasDataWarehouseCode.newId (object.getConnection());
        cenMamWasDataWarehouseCode.setIdWDataWarehouse (idWDataWarehouse);
        lIdCode = ((Long)vIdCodes.get (i)).longValue ();
        cenMamWasDataWarehouseCode.setIdWCode (lIdCode);
        /*** Agrega datos auxiliares ***/
        cenMamWasDataWarehouseCode.setCreateDateExtended (new Date(new java.util.Date ().getTime ()));
        cenMamWasDataWarehouseCode.setUpdateDateExtended (new Date(new java.util.Date ().getTime ()));
        cenMamWasDataWarehouseCode.setUpdateUser (Long.toString(object.getRequest().getUser().getId ()));
        cenMamWasDataWarehouseCode.setUpdateProgram (_CLASS_NAME);
        cenMamWasDataWarehouseCode.insert (object.getConnection ());
      }
  }

  /*** Agrega los datos que la aplicacion pone automaticamente ***/
  private void setAuxiliaryData (CenmamWasDataWarehouse cenMamWasDataWarehouse, ExecuteObject object,
      boolean bInserting) throws InvalidRequest {
    // Same audit pattern for the data-warehouse row. Its only caller passes true, so the create
    // date is always set.
    if (bInserting) {
      cenMamWasDataWarehouse.setCreateDateExtended (new Date(new java.util.Date ().getTime ()));
    }
    cenMamWasDataWarehouse.setUpdateDateExtended (new Date(new java.util.Date ().getTime ()));
    cenMamWasDataWarehouse.setUpdateUser (Long.toString(object.getRequest().getUser().getId()));
    cenMamWasDataWarehouse.setUpdateProgram (_CLASS_NAME);
  }

  /*****************************************************************************/
  /** Create the Entry Number .                                               **/
  /*****************************************************************************/
  private Object[] getEntryNumber (int iIndex, ICenMamWasteWasteEntryRequest.WasteEntry.EntryNumber entryNumber)
      throws InvalidRequest {
    // Joins the components' values with the separator between them and none after the last. A
    // component whose type equals "counter" contributes its numeric value plus iIndex. Example:
    // components "A" and counter "100" with separator "-" at index 2 give "A-102" and counter 102.
    // With several counters the last one sets the returned counter; with none, every index gives
    // the same text and counter 0.
    Object[] arrResult = new Object[2];
    String strEntryNumber = "";
    long lCounter = 0;
    long lSize = entryNumber.getComponentList ().getComponentCount ();
    ICenMamWasteWasteEntryRequest.WasteEntry.EntryNumber.ComponentList componentList = entryNumber.getComponentList ();
    for (int i = 0; i < lSize; i++) {
      if (componentList.getComponent (i).getValueType ().equals (_COUNTER)) {
        // A counter value that is not a whole number raises NumberFormatException, which
        // propagates out of this class unconverted.
        lCounter = Long.parseLong (componentList.getComponent (i).getValue ()) + iIndex;
        strEntryNumber = strEntryNumber + lCounter + "";
      }
      else {
        strEntryNumber = strEntryNumber + componentList.getComponent (i).getValue ();
      }
      if (i != lSize - 1) {
        strEntryNumber = strEntryNumber + entryNumber.getSeparator ();
      }
    }
    arrResult[0] = strEntryNumber;
    arrResult[1] = new Long(lCounter);
    return arrResult;
  }


  /*****************************************************************************/
  /** Sets the result: 1 on success, 0 and the entry number otherwise .      **/
  /*****************************************************************************/
  private static void setUpdateEntryResult (ICenMamWasteWasteEntryResult result, boolean booOK, String strEntryNumber)
      throws InvalidResult {
    // Result 1 means every entry was created; result 0 comes with the number that was already in
    // use.
    if (booOK) {
      result.setResult (new Long(1));
    }
    else {
      result.setResult (new Long(0));
      result.setEntryNumber (strEntryNumber);
    }
  }

  /*****************************************************************************/
  /**                                                               		    **/
  /**          Indicate if the Production Center Use a New Mode   			**/
  /**                                                                         **/
  /*****************************************************************************/
  private static boolean newModeForProdCenter(String strIdNode, ExecuteObject object) throws CenBusinessRuleException{

    // Runs the query-system query named CENMAM_WAS_GET_CONFIG_NODE_MTD with the node id as its
    // only parameter, along with the session's user, language, country and profile. Only the first
    // record of the first result set counts: the mode is on when its element at index 7 reads as
    // 1. No result, or no record, leaves the mode off.
    boolean booReturn = false;
    Iterator iterator = null;
    Object[] record = null;
    Object[][] obQueryValue = new Object[1][1];
    obQueryValue[0][0] = strIdNode;

    try{
      List vecQS= CenMamVerifications.callQuerySystem (obQueryValue, "CENMAM_WAS_GET_CONFIG_NODE_MTD", 
                                                       object.getSession ().getUser ().getName (),
                                                       object.getSession ().getLanguage ().getLanguageCode (),
                                                       object.getSession ().getCountry ().getCountryCode (),
                                                       object.getSession ().getUser ().getId (),
                                                       object.getSession ().getProfile ().getId (),
                                                       object.getBundle (), object.getConnection ());

      if(vecQS != null){
        List queryNumberOne = (Vector)vecQS.get (0);
        iterator = queryNumberOne.iterator ();
         if (iterator.hasNext ()) {
          record = (Object[])(Object[])iterator.next ();
          if (new Long(record[7].toString()).longValue() ==1){
            booReturn= true;
          }
         }
      }

    }catch (SQLException e) {
      throw CenMamTreatExceptions.getBusinessRuleException (e, object.getBundle ());
    }catch (InvalidRequest e) {
      throw CenMamTreatExceptions.getBusinessRuleException (e, object.getBundle ());
    }catch (GcqsQuerySystemException e) {
      throw CenMamTreatExceptions.getBusinessRuleException (e, object.getBundle ());
    }
    return booReturn;
  }         

  /**
   * Returns the business object that executeBusinessImpl stored, so it depends on that method
   * having run first for this ExecuteObject.
   */
  protected Result getResult (ExecuteObject object) throws CenBusinessRuleException {
    ICenMamWasteWasteEntryResult result = (ICenMamWasteWasteEntryResult)object.getBusinessObject ();
    return result;
  }
}
