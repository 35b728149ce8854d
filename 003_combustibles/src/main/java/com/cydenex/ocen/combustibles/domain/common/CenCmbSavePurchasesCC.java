/*
 * Saves a batch of unit-price records from a purchases request, together with their cost, quality
 * and quantity detail rows, and commits once after the whole batch is written. executeBusiness
 * builds the request header (connection plus an error bundle chosen by the request's language and
 * country) and converts the accounting date. It then calls saveUnitsPrices, which loops over the
 * price list, inserts or updates each price record and writes its children through saveCostCC,
 * saveQualityCC and saveQuantitiesCC, each linked by the price record's id. Unless an entry's fuel
 * subtype equals the configured coal-import subtype, saveQuantitiesNotCoalImport also writes a
 * quantity row copied from the price record. In every save method a null id in the request means
 * insert with a fresh id, otherwise the stored row is read and updated, and a missing row raises a
 * not-found business error.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCantidadCentral;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbSavePurchasesCCRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbSavePurchasesCCRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbSavePurchasesCC extends CenCmbStandardService {
  /**
   * Key looked up in the error bundle for the not-found message; the same string is also passed as
   * the error's code text.
   */
  private static final String _ERR_NOTFOUNT = "errRegisterNotFound";

  /**
   * Entry point of the service: prepares header and date, saves everything, stores an empty result
   * and commits. Each checked failure type is logged and converted to a CenBusinessRuleException
   * with code 100, so the commit is reached only when every save succeeded.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    // The cast requires the request to be the DOM implementation; any other request type fails
    // here before the try block.
    CenCmbSavePurchasesCCRequestDOMImpl rq = (CenCmbSavePurchasesCCRequestDOMImpl)object.getRequest();
    // Zero is the marker for "no central"; saveUnitsPrices turns it into a null column rather than
    // storing 0.
    long codCentral = 0;
    Date date = null;
     
    try {      
      //Objeto Header con informaciones genericas de la peticion
      CenRqHeaderData rqHeader = new CenRqHeaderData(rq, object.getConnection());
      //Recursos del bundle de errores
      ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(rq.getLanguage().getLanguageCode(),rq.getCountry().getCountryCode()));    
      // The bundle is stored on the header because the not-found errors and the global-constant
      // lookups further down read it from there.
      rqHeader.setErrBundle(errorBundle);
      // Converted to java.sql.Date once; saveUnitsPrices stores it as the cut-off date and derives
      // the accounting date from it.
      date = new Date(rq.getFechaContable().getTime());  
      
      /** Si viene nulo asig. un valor */
      if (rq.getCodCentral() != null) {
        // When the request has no central, codCentral keeps 0 and every price row gets a null
        // central.
        codCentral = rq.getCodCentral().longValue();    
       }
      // All price entries and their details are written before the single commit below, so one
      // request is committed as one unit.
      saveUnitsPrices(rq, date, codCentral, rqHeader);  
      // The result carries no data; the caller only learns success or an exception.
      object.setBusinessObject(new ResultDOMImpl());  
      object.commit();   
     }  
    catch (InvalidRequest ee) { 
      ee.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(ee, 100, "InvalidRequest", ee.getMessage());
    }//catch
    catch (CenBusinessRuleException ee) { 
      ee.printStackTrace();
      // Rethrown unchanged so not-found errors keep the message already taken from the error
      // bundle.
      throw ee;
    }//catch
    catch (SQLException ee) {
      ee.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(ee, 100, "DatabaseError", object.getBundleValue("ErrorDatabase"));
    }//catch
    catch (GcgcCorruptedRegisterException ee) {
      ee.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(ee, 100, "CorruptedRegister", object.getBundleValue("CorruptedRegister"));
    }//catch
    catch (BusinessRuleException ee) {
      ee.printStackTrace(); 
      // The same literal text is used both as the error code and as the key looked up in the
      // bundle.
      throw Exception_helper.convertToCenBusinessRuleException(ee, 100, "Error en saveUnitsPrices", object.getBundleValue("Error en saveUnitsPrices"));
    }//catch
    catch (InvalidResult ee) {  
      ee.printStackTrace();
      throw Exception_helper.convertToCenBusinessRuleException(ee, 100, "InvalidResult", ee.getMessage());
    }//catch
  }//executeBusiness


  /**
   * Processes each entry of the request's price list in order. Two global constants are read once
   * before the loop: the default operation string, used for both concept and operation type when
   * the request omits them, and the coal-import subtype that decides whether the extra quantity
   * row is written.
   */
  private void saveUnitsPrices(CenCmbSavePurchasesCCRequestDOMImpl rq, Date date, long codCentral, CenRqHeaderData rqHeader) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException{
    ICenCmbSavePurchasesCCRequest.UnitsPricesList unitPricesList = rq.getUnitsPricesList(); 
    ICenCmbSavePurchasesCCRequest.UnitsPricesList.UnitPrice rqPrice = null;
    CencmbCcPreciosUnitarios cmbPrices = null;
    boolean booInsert = false;
    String companyId = "";
    // Used as the fallback for both Concepto and CodTipoOperacion further down.
    String strOperationEC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", rqHeader.getErrBundle());
    long subtypeCoalImport = CenCmbShared.getGlobalCteLong(rqHeader.getConn(), "CMB_SUBTYPE_COAL_IMPORT", rqHeader.getErrBundle());
    for (int i = 0; i < unitPricesList.getUnitPriceCount(); i++) {
      rqPrice = unitPricesList.getUnitPrice(i);
      // A null price id means the entry is new; a non-null id must match a stored row.
      booInsert = (rqPrice.getNCcPreciosUnitarios() == null);
      if (booInsert){
        cmbPrices = new CencmbCcPreciosUnitarios();
        // The id is taken from the connection before any field is set, so the detail methods can
        // link to it even for new rows.
        cmbPrices.newId(rqHeader.getConn());
       }//if (booInsert)
     else {   
        cmbPrices = CencmbCcPreciosUnitarios.read(rqHeader.getConn(), rqPrice.getNCcPreciosUnitarios().longValue());  
        // An id that is sent but not found aborts the whole request with the not-found error,
        // leaving earlier entries uncommitted.
        if (cmbPrices == null) throw new CenBusinessRuleException(100, _ERR_NOTFOUNT, rqHeader.getErrBundle().getString(_ERR_NOTFOUNT));
       }//if/else
      cmbPrices.setNUsuario(rq.getUser().getId());    
      // The accounting date is derived from the request date through CenCmbDate.firstDay, while
      // the cut-off date keeps the exact request date.
      cmbPrices.setFecContable(CenCmbDate.firstDay(date));
      cmbPrices.setFechaCorte(date);  
      // Zero is the marker set by executeBusiness for a missing central.
      if (codCentral == 0)
        cmbPrices.setNullCodCentral();
      else
        cmbPrices.setCodCentral(codCentral);
        
      /** Recuperar la Empresa a traves del usuario */
      CenBdiSearchUserInfoData objBdi = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), "CMB");
      // The company is looked up for the request user in module "CMB" on every iteration; the user
      // is the same for all entries.
      companyId = objBdi.getCodEmpresa();
       // A null or empty company code stores a null company; otherwise the text is parsed as a
       // long, e.g. "12" gives 12.
       if (companyId != null && !companyId.equals("")) {
        long codEmpresa=Long.valueOf(companyId).longValue();
        cmbPrices.setCodEmpresa(codEmpresa);      
        }
       else
        cmbPrices.setNullCodEmpresa();     
         
      // Missing concept falls back to the global operation string read before the loop.
      if (rqPrice.getCodConcepto() == null) 
        cmbPrices.setConcepto(strOperationEC);  
      else 
        cmbPrices.setConcepto(rqPrice.getCodConcepto());  
      if (rqPrice.getCodGrupo() == null)
        cmbPrices.setNullCodGrupo();
      else 
        cmbPrices.setCodGrupo(rqPrice.getCodGrupo());  
      if (rqPrice.getCodSubtipoCombustible() == null)
        cmbPrices.setNullCodSubtipoCombustible();
      else
        cmbPrices.setCodSubtipoCombustible(rqPrice.getCodSubtipoCombustible());  
      if (rqPrice.getCodTipoCombustible() == null)
        cmbPrices.setNullCodTipoCombustible();
      else
        cmbPrices.setCodTipoCombustible(rqPrice.getCodTipoCombustible());
      // Missing operation type uses the same global string as the concept default.
      if (rqPrice.getCodTipoOperacion()== null)
        cmbPrices.setCodTipoOperacion(strOperationEC);  
      else 
        cmbPrices.setCodTipoOperacion(rqPrice.getCodTipoOperacion()); 
      if (rqPrice.getCodUnidad() == null)
        cmbPrices.setNullCodUnidad();
      else
        cmbPrices.setCodUnidad(rqPrice.getCodUnidad()); 
      if (rqPrice.getNCombustible() == null)
        cmbPrices.setNullNCombustible();
      else
        cmbPrices.setNCombustible(rqPrice.getNCombustible());
      if (rqPrice.getNSumin() == null)
        cmbPrices.setNullNSumin();
      else
        cmbPrices.setNSumin(rqPrice.getNSumin());  
      if (rqPrice.getNUnidadSumin() == null)
        cmbPrices.setNullNUnidadSumin();  
      else
        cmbPrices.setNUnidadSumin(rqPrice.getNUnidadSumin());   
      // A missing lock value starts at 1; each detail method applies the same default.
      if (rqPrice.getOptimistLock() == null)
        cmbPrices.setOptimistLock(1);
      else  
        cmbPrices.setOptimistLock(rqPrice.getOptimistLock());
        
      /**  En CMB_CC_PRECIOS UNITARIOS  VALOR se guarda con decimales=6, CANTIDAD, CANTIDAD_ESTIMADA = decimales=3 */
      if (rqPrice.getValor() == null)
        cmbPrices.setNullValor();
      else  
        cmbPrices.setValor((ComparatorDouble.round(rqPrice.getValor().doubleValue(), 6)));
      
      // Quantities are rounded to 3 decimals (e.g. 12.34567 becomes 12.346) and a missing one is
      // stored as 0.0, not null, unlike the value above which keeps null. CANTIDAD receives the
      // authorized quantity.
      if (rqPrice.getCantidadAutorizada() == null)
        cmbPrices.setCantidad(0.0); //Getting item with field CANTIDAD_AUTORIZADA
      else
        cmbPrices.setCantidad(ComparatorDouble.round(rqPrice.getCantidadAutorizada().doubleValue(), 3)); //Getting item with field CANTIDAD_AUTORIZADA
      if (rqPrice.getCantidadEstimada() == null)
       cmbPrices.setCantidadEstimada(0.0);
      else
       cmbPrices.setCantidadEstimada(ComparatorDouble.round(rqPrice.getCantidadEstimada().doubleValue(),3));
      if (rqPrice.getNTestCalidad() == null) 
       cmbPrices.setNullNTestCalidad();
      else
       cmbPrices.setNTestCalidad(rqPrice.getNTestCalidad());  
      // The labour authorized quantity follows the same rule: 0 when missing, otherwise rounded to
      // 3 decimals.
      if (rqPrice.getCantAutorizadaLaboral() == null)
       cmbPrices.setCantAutorizadaLaboral(0);
      else
       cmbPrices.setCantAutorizadaLaboral(ComparatorDouble.round(rqPrice.getCantAutorizadaLaboral().doubleValue(), 3));   
      
     
      // The price row is written before its details, which all copy its id as their link.
      if (booInsert)
       cmbPrices.insert(rqHeader.getConn());  
      else
       cmbPrices.update(rqHeader.getConn());
      //grabar detalles de la entidad
      saveCostCC(rqPrice, cmbPrices, rqHeader);
      // Quality and quantity details follow the costs; each list is processed independently with
      // the same insert-or-update rule.
      saveQualityCC(rqPrice, cmbPrices, rqHeader);
      // After the request's own quantities, entries whose subtype is null or differs from the
      // coal-import constant get an extra quantity row built from the price record; coal-import
      // entries keep only the request's quantities. That extra step updates the first quantity row
      // found for this price, which may be one just written by saveQuantitiesCC.
      saveQuantitiesCC(rqPrice, cmbPrices, rqHeader);
      //Si el combustible no es importacion de carbon
      if (rqPrice.getCodSubtipoCombustible() == null || rqPrice.getCodSubtipoCombustible().longValue() != subtypeCoalImport)
        saveQuantitiesNotCoalImport(cmbPrices, rqHeader, rq.getCodAlmacen());        
     }//for (int i = 0; i < unitPricesList.getUnitPriceCount(); i++)      
   }//saveUnitsPrices
   

  /**
   * Finds the quantity rows already linked to this price; with none it creates one, otherwise it
   * updates the first in the list. The row takes estimated and authorized quantities, central and
   * user from the price record and the store from the request, e.g. a price with CANTIDAD 50.0
   * gives CantidadReal 50.0.
   */
  private void saveQuantitiesNotCoalImport(CencmbCcPreciosUnitarios cmbPrices, CenRqHeaderData rqHeader, long codAlmacen) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
    CencmbCcCantidadCentral cmbQuantity = null;
    List lstCantidadCentral = null;
    // The filter is built from the numeric price id, e.g. "N_CC_PRECIOS_UNITARIOS = 1234", so only
    // rows of this price are returned.
    lstCantidadCentral = CencmbCcCantidadCentral.search(rqHeader.getConn(), "N_CC_PRECIOS_UNITARIOS = "+cmbPrices.getNCcPreciosUnitarios(), null);   
    if (lstCantidadCentral.isEmpty()){
     cmbQuantity = new CencmbCcCantidadCentral();
     cmbQuantity.newId(rqHeader.getConn());
    }//if (lstCantidadCentral.isEmpty())
    else {
      cmbQuantity = (CencmbCcCantidadCentral)lstCantidadCentral.get(0);
      // A null first element is treated as a missing record.
      if (cmbQuantity == null) throw new CenBusinessRuleException(100, _ERR_NOTFOUNT, rqHeader.getErrBundle().getString(_ERR_NOTFOUNT));
    }//else 
    //setting data
    cmbQuantity.setCantidadEstimada(cmbPrices.getCantidadEstimada());
    // CantidadReal takes the price's CANTIDAD, which holds the rounded authorized quantity.
    cmbQuantity.setCantidadReal(cmbPrices.getCantidad()); //getting the info of the field CANTIDAD_AUTORIZADA
    cmbQuantity.setCodAlmacen(codAlmacen);
    cmbQuantity.setCodCentral(cmbPrices.getCodCentral());
    cmbQuantity.setNCcPreciosUnitarios(cmbPrices.getNCcPreciosUnitarios());
    cmbQuantity.setNUsuario(cmbPrices.getNUsuario());
    // The same emptiness test as above chooses insert for the new row and update for the fetched
    // one.
    if (lstCantidadCentral.isEmpty())
      cmbQuantity.insert(rqHeader.getConn());
    else
      cmbQuantity.update(rqHeader.getConn());
  }//saveQuantitiesNotCoalImport
  
  
  /**
   * Writes each cost entry of one price entry with the insert-or-update rule, linking it to the
   * price id and deriving the central from the cost's store. The element lookup is loaded once per
   * call for the configured company, before the loop.
   */
  private void saveCostCC(ICenCmbSavePurchasesCCRequest.UnitsPricesList.UnitPrice rqPrice, CencmbCcPreciosUnitarios cmbPrices, CenRqHeaderData rqHeader) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {  
    ICenCmbSavePurchasesCCRequest.UnitsPricesList.UnitPrice.CostList.Cost rqCost = null;
    CencmbCcConceptosMarco cmbConceptos = null;
    boolean booInsert = false;       
    CenCmbBdiElements bdiElements;   
    try {
      bdiElements=CenCmbBdiElements.getInstance(CenCmbBdiProperties.getInstance().getCompany());
    } catch(Exception e) {
        // Any failure loading the lookup becomes a business error with code 1 and the exception
        // message as both key and text.
        throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());  
    }  
    for (int i = 0; i < rqPrice.getCostList().getCostCount(); i++) {
      rqCost = rqPrice.getCostList().getCost(i);
      booInsert = (rqCost.getNCcConceptosMarco() == null);
      if (booInsert){
        cmbConceptos = new CencmbCcConceptosMarco();
        cmbConceptos.newId(rqHeader.getConn());
       }//if (booInsert)
      else {   
        cmbConceptos = CencmbCcConceptosMarco.read(rqHeader.getConn(), rqCost.getNCcConceptosMarco().longValue());  
        if (cmbConceptos == null) throw new CenBusinessRuleException(100, _ERR_NOTFOUNT, rqHeader.getErrBundle().getString(_ERR_NOTFOUNT));
       }//if/else
      //seteando datos
      cmbConceptos.setNUsuario(cmbPrices.getNUsuario());
      if (rqCost.getOptimistLock() == null)
        cmbConceptos.setOptimistLock(1);
      else
        cmbConceptos.setOptimistLock(rqCost.getOptimistLock());
      
      if (rqCost.getPrecioUnitario() == null)
        cmbConceptos.setNullPrecioUnitario();
      else
        cmbConceptos.setPrecioUnitario(rqCost.getPrecioUnitario());
      if (rqCost.getValoracionEconomica() == null)
        cmbConceptos.setNullValoracionEconomica();
      else
        cmbConceptos.setValoracionEconomica(rqCost.getValoracionEconomica());
      if (rqCost.getNConceptosMarco() == null) 
        cmbConceptos.setNullNConceptosMarco();
      else
        cmbConceptos.setNConceptosMarco(rqCost.getNConceptosMarco());  
      if (rqCost.getTipoFacturacion() == null)
        cmbConceptos.setNullTipoFacturacion(); 
      else
        cmbConceptos.setTipoFacturacion(rqCost.getTipoFacturacion());
      cmbConceptos.setNCcPreciosUnitarios(cmbPrices.getNCcPreciosUnitarios());
      // Without a store both store and central are null, since the central is only derived from
      // the store.
      if (rqCost.getCodAlmacen() == null) {
        cmbConceptos.setNullCodAlmacen();   
        cmbConceptos.setNullCodCentral(); }
      else  {
        cmbConceptos.setCodAlmacen(rqCost.getCodAlmacen());   
        /** Se obtiene el CodCentral a partir del codAlmacen*/
        if (bdiElements.getCodCentralByStore(cmbConceptos.getCodAlmacen()) == 0) {
            cmbConceptos.setNullCodCentral();}
        else           
            cmbConceptos.setCodCentral(bdiElements.getCodCentralByStore(cmbConceptos.getCodAlmacen()));                     
        } 
      if (booInsert)
        cmbConceptos.insert(rqHeader.getConn());
      else 
        cmbConceptos.update(rqHeader.getConn());
     }//for (int i = 0; i < rqPrice.getCostList().getCostCount (); i++)
   }//saveCostCC
  

  /**
   * Writes each quantity entry of one price entry. Missing quantities become 0.0 and, unlike the
   * price quantities, are stored without rounding; other missing fields become null.
   */
  private void saveQuantitiesCC(ICenCmbSavePurchasesCCRequest.UnitsPricesList.UnitPrice rqPrice, CencmbCcPreciosUnitarios cmbPrices, CenRqHeaderData rqHeader) throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
    ICenCmbSavePurchasesCCRequest.UnitsPricesList.UnitPrice.QuantitiesList.Quantity rqQuantity = null;   
    CencmbCcCantidadCentral cmbCantidad = null; 
    boolean booInsert = false;
    for (int i = 0; i < rqPrice.getQuantitiesList().getQuantityCount(); i++){
      rqQuantity = rqPrice.getQuantitiesList().getQuantity(i);
      // A null quantity id means a new row; a non-null one must exist or the not-found error is
      // raised.
      booInsert = (rqQuantity.getNCcCantidadCentral() == null);
      if (booInsert){
        cmbCantidad = new CencmbCcCantidadCentral();
        cmbCantidad.newId(rqHeader.getConn());
       }//if (booInsert)
      else {   
        cmbCantidad = CencmbCcCantidadCentral.read(rqHeader.getConn(), rqQuantity.getNCcCantidadCentral().longValue()); 
        if (cmbCantidad == null) throw new CenBusinessRuleException(100, _ERR_NOTFOUNT, rqHeader.getErrBundle().getString(_ERR_NOTFOUNT));
       }//if/else
      cmbCantidad.setNUsuario(cmbPrices.getNUsuario());
      if (rqQuantity.getOptimistLock() == null)
        cmbCantidad.setOptimistLock(1);
      else
        cmbCantidad.setOptimistLock(rqQuantity.getOptimistLock());
      
      if (rqQuantity.getCodCentral() == null) 
        cmbCantidad.setNullCodCentral(); 
      else
        cmbCantidad.setCodCentral(rqQuantity.getCodCentral()); 
      if (rqQuantity.getCodAlmacen()== null)
         cmbCantidad.setNullCodAlmacen();
      else
         cmbCantidad.setCodAlmacen(rqQuantity.getCodAlmacen());  
      if (rqQuantity.getCantidadEstimada() == null)  
        cmbCantidad.setCantidadEstimada(0.0);
      else
        cmbCantidad.setCantidadEstimada(rqQuantity.getCantidadEstimada());
      if (rqQuantity.getCantidadReal() == null)
        cmbCantidad.setCantidadReal(0.0);
      else
        cmbCantidad.setCantidadReal(rqQuantity.getCantidadReal());
      if(rqQuantity.getCodTipoMarco() == null)  
        cmbCantidad.setNullCodTipoMarco();  
      else
        cmbCantidad.setCodTipoMarco(rqQuantity.getCodTipoMarco()); 
      // Links the row to its price record, for both new and updated rows.
      cmbCantidad.setNCcPreciosUnitarios(cmbPrices.getNCcPreciosUnitarios());
   
      if (booInsert)
        cmbCantidad.insert(rqHeader.getConn());
      else
        cmbCantidad.update(rqHeader.getConn());
     }//for (int i = 0; i < rqPrice.getQuantitiesList().getQuantityCount(); i++)
   }//saveQuantitiesCC
   

   /**
    * Writes each quality entry of one price entry with the same insert-or-update rule. Apart from
    * the lock, which defaults to 1, every missing field becomes a null column.
    */
   private void saveQualityCC(ICenCmbSavePurchasesCCRequest.UnitsPricesList.UnitPrice rqPrice, CencmbCcPreciosUnitarios cmbPrices, CenRqHeaderData rqHeader) throws CenBusinessRuleException,InvalidRequest,SQLException,GcgcCorruptedRegisterException {
     ICenCmbSavePurchasesCCRequest.UnitsPricesList.UnitPrice.UnitQualityList.UnitQuality rqQuality = null;
     CencmbCcCalidad cmbQuality = null;   
     boolean booInsert = false;
     for (int i = 0; i < rqPrice.getUnitQualityList().getUnitQualityCount(); i++){
       rqQuality = rqPrice.getUnitQualityList().getUnitQuality(i);
       booInsert = (rqQuality.getNCcCalidad() == null);
       if (booInsert){
         cmbQuality = new CencmbCcCalidad();
         cmbQuality.newId(rqHeader.getConn());
        }//if (booInsert)
       else {   
         cmbQuality = CencmbCcCalidad.read(rqHeader.getConn(), rqQuality.getNCcCalidad().longValue());   
         if (cmbQuality == null) throw new CenBusinessRuleException(100, _ERR_NOTFOUNT, rqHeader.getErrBundle().getString(_ERR_NOTFOUNT));
        }//if/else
       cmbQuality.setNUsuario(cmbPrices.getNUsuario());
       if (rqQuality.getOptimistLock() == null)
         cmbQuality.setOptimistLock(1);
       else
         cmbQuality.setOptimistLock(rqQuality.getOptimistLock());
       
       if (rqQuality.getCodParametro() == null)
         cmbQuality.setNullCodParametro();
       else  
         cmbQuality.setCodParametro(rqQuality.getCodParametro());  
       if (rqQuality.getResultado() == null)  
         cmbQuality.setNullResultado(); 
       else
         cmbQuality.setResultado(rqQuality.getResultado());
       if (rqQuality.getCodUnidad() == null)
         cmbQuality.setNullCodUnidad();  
       else
         cmbQuality.setCodUnidad(rqQuality.getCodUnidad());
       if (rqQuality.getFactorHumedad() == null)
         cmbQuality.setNullFactorHumedad(); 
       else
         cmbQuality.setFactorHumedad(rqQuality.getFactorHumedad());  
       // Links the row to its price record, for both new and updated rows.
       cmbQuality.setNCcPreciosUnitarios(cmbPrices.getNCcPreciosUnitarios());
      
       if (booInsert)
         cmbQuality.insert(rqHeader.getConn());
       else 
         cmbQuality.update(rqHeader.getConn());
      }//for (int i = 0; i < rqPrice.getUnitQualityList().getUnitQualityCount(); i++)
    }//saveQualityCC
   
  /**
   * Returns the empty result stored by executeBusiness after a successful save.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException  {
    return (ResultDOMImpl)object.getBusinessObject();
   }//getResult
}//CenCmbSavePurchasesCC
