/*
 * Saves the unit-price records sent in a request, each with its list of quality-test rows, and
 * then recomputes the humidity factor of every quality row that belongs to each saved price.
 * executeBusiness prepares the shared inputs: a header carrying the error bundle, the accounting
 * date and the central code. It then calls saveUnitsPrices, which inserts or updates each price
 * and passes it to saveQualityCC. saveQualityCC writes that price's quality rows and collects
 * their parameter results for saveFactorHumedadCC. The commit runs only after every price has been
 * processed. Failures are rethrown as CenBusinessRuleException with code 100.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonQualityDeliveryProcess;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbSaveQualityCCRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbSaveQualityCCRequest;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class CenCmbSaveQualityCC extends CenCmbStandardService {

  /**
   * Bundle key for the error raised when a request carries the id of a price or quality row that
   * cannot be read back.
   */
  private static final String _ERR_NOTFOUNT      = "errRegisterNotFound";
  
  protected void executeBusiness(ExecuteObject object)
                   throws CenBusinessRuleException {
    CenCmbSaveQualityCCRequestDOMImpl rq = (CenCmbSaveQualityCCRequestDOMImpl) object.getRequest();
    long codCentral = 0;
    Date date = null;
    try {
      CenRqHeaderData rqHeader = new CenRqHeaderData(rq, object.getConnection());

      // The locale comes from the request's language and country; the header keeps the bundle so
      // the static humidity step can resolve its messages without the ExecuteObject.
      ResourceBundle errorBundle = ResourceBundle.getBundle(
          "com.cydenex.ocen.util.bundle.CenComResourceBundle",
          new Locale(rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode()));
      rqHeader.setErrBundle(errorBundle);
      // Rebuilt from milliseconds as java.sql.Date so the same accounting date is stamped on every
      // price row.
      date = new Date(rq.getFechaContable().getTime());
      // A missing central code stays 0, which saveUnitsPrices turns into a null column rather than
      // a stored zero.
      if (rq.getCodCentral() != null) {
        codCentral = rq.getCodCentral().longValue();
      }
      
      saveUnitsPrices(object, rq, date, codCentral, rqHeader);
      object.setBusinessObject(new ResultDOMImpl());
      // Reached only when every price and quality row was written; any exception above jumps past
      // the commit.
      object.commit();
    } catch (InvalidRequest e) {
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
            e, 100, "InvalidRequest", e.getMessage());
    } catch (CenBusinessRuleException e) {
      e.printStackTrace();
        throw e;
    } catch (SQLException e) {
      e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
            e, 100, "DatabaseError",
            object.getBundleValue("ErrorDatabase"));
    } catch (GcgcCorruptedRegisterException e) {
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
            e, 100, "CorruptedRegister",
            object.getBundleValue("CorruptedRegister"));
    } catch (BusinessRuleException e) {
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
            e, 100, "Error en saveUnitsPrices",
            object.getBundleValue("Error en saveUnitsPrices"));
    } catch (InvalidResult e) {
        e.printStackTrace();
        throw Exception_helper.convertToCenBusinessRuleException(
            e, 100, "Error en InvalidResult", 
            object.getBundleValue("Error en InvalidResult"));
    }
  }

  /**
   * Processes the prices in request order, and each price's quality rows are saved right after it.
   * A missing stored row throws at once, so earlier prices in the same call stay uncommitted.
   */
  private void saveUnitsPrices(ExecuteObject object, 
                               CenCmbSaveQualityCCRequestDOMImpl rq,
                               Date date, long codCentral, CenRqHeaderData rqHeader) 
  throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
    ICenCmbSaveQualityCCRequest.UnitsPricesList unitPricesList = rq.getUnitsPricesList();
    ICenCmbSaveQualityCCRequest.UnitsPricesList.UnitPrice rqPrice = null;
    CencmbCcPreciosUnitarios cmbPrices = null;;
    boolean booInsert = false;
    String companyId="";
    
    // The default operation code is read once before the loop and fills both the concept and the
    // operation type when the request omits them.
    String strOperationEC = CenCmbShared.getGlobalCteString(object.getConnection(),"CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", rqHeader.getErrBundle());

    for (int i = 0; i< unitPricesList.getUnitPriceCount(); i++) {
      rqPrice = unitPricesList.getUnitPrice(i);
      // A null id marks a new row, which gets its key from newId before insert; any other id must
      // match an existing row or the call fails with errRegisterNotFound.
      booInsert = rqPrice.getNCcPreciosUnitarios() == null;
      if (booInsert) {
        cmbPrices = new CencmbCcPreciosUnitarios();
        cmbPrices.newId(object.getConnection());
      } else {
        cmbPrices = CencmbCcPreciosUnitarios.read(object.getConnection(), rqPrice.getNCcPreciosUnitarios().longValue());
        if (cmbPrices == null) {
            throw new CenBusinessRuleException(100, 
                    _ERR_NOTFOUNT,
                    object.getBundleValue(_ERR_NOTFOUNT));
        }
      }
      cmbPrices.setNUsuario(rq.getUser().getId());
      cmbPrices.setFecContable(date);
      // Zero is the "no central" marker set in executeBusiness, stored as null.
      if (codCentral==0){
          cmbPrices.setNullCodCentral();
      } else {
          cmbPrices.setCodCentral(codCentral);
      }
      
      if (rqPrice.getCodConcepto() == null) {
          cmbPrices.setConcepto(strOperationEC);
      }else {
          cmbPrices.setConcepto(rqPrice.getCodConcepto());                 
      }
      
      if (rqPrice.getCodGrupo() == null) {
          cmbPrices.setNullCodGrupo();
      } else {
          cmbPrices.setCodGrupo(rqPrice.getCodGrupo());
      }

      if (rqPrice.getCodSubtipoCombustible() == null) {
          cmbPrices.setNullCodSubtipoCombustible();
      } else {
          cmbPrices.setCodSubtipoCombustible(rqPrice.getCodSubtipoCombustible());
      }
      
      if (rqPrice.getCodTipoCombustible() == null) {
          cmbPrices.setNullCodTipoCombustible();
      } else {
          cmbPrices.setCodTipoCombustible(rqPrice.getCodTipoCombustible());
      }

      if (rqPrice.getCodTipoOperacion() == null) {
          cmbPrices.setCodTipoOperacion(strOperationEC);
      }else {
          cmbPrices.setCodTipoOperacion(rqPrice.getCodTipoOperacion());                 
      }
      
      if (rqPrice.getCodUnidad() == null) {
          cmbPrices.setNullCodUnidad();
      } else {
          cmbPrices.setCodUnidad(rqPrice.getCodUnidad());
      }
      if (rqPrice.getNTestCalidad()== null) {
          cmbPrices.setNullNTestCalidad();
      } else {
          cmbPrices.setNTestCalidad(rqPrice.getNTestCalidad());
      }
      if (rqPrice.getNCombustible()== null) {
          cmbPrices.setNullNCombustible();     
      } else {
          cmbPrices.setNCombustible(rqPrice.getNCombustible());
      }
      if (rqPrice.getNSumin()== null) {
          cmbPrices.setNullNSumin();     
      } else {
          cmbPrices.setNSumin(rqPrice.getNSumin());
      }
      if (rqPrice.getNUnidadSumin() == null) {
          cmbPrices.setNullNUnidadSumin();
      } else {   
          cmbPrices.setNUnidadSumin(rqPrice.getNUnidadSumin());
      }
      
      // New rows start at lock value 1; for existing rows the client's lock value is passed to
      // update.
      if (rqPrice.getOptimistLock() == null) {
          cmbPrices.setOptimistLock(1L);
      } else {
          cmbPrices.setOptimistLock(rqPrice.getOptimistLock());
      }

      if (rqPrice.getValor() == null) {
          cmbPrices.setNullValor();
      } else {
          // Stored value is rounded to six decimal places by ComparatorDouble.round.
          cmbPrices.setValor(ComparatorDouble.round(rqPrice.getValor().doubleValue(),6));
      }
    
      CenBdiSearchUserInfoData objBdi;
      // The company is looked up again for each price using the same user and module "CMB". A null
      // or empty code stores null; any other code is parsed with Long.valueOf, and a non-numeric
      // code throws NumberFormatException.
      objBdi = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), "CMB");
      companyId =objBdi.getCodEmpresa();
      if (companyId == null || companyId.equals("")) {
          cmbPrices.setNullCodEmpresa();
      }else{
          long codEmpresa = Long.valueOf(companyId).longValue();
          cmbPrices.setCodEmpresa(codEmpresa);
      }

      // The price is written before its quality rows because each quality row stores this record's
      // key.
      if (booInsert) {
        cmbPrices.insert(object.getConnection());
      } else {
        cmbPrices.update(object.getConnection());
      }
      
      saveQualityCC(object, rqPrice, cmbPrices, rqHeader);
      
    }
  }

  
  /**
   * Writes one price's quality rows and builds the parameter map used by the humidity step. A
   * quality row with a null id is inserted; any other id must already exist or the call fails.
   */
  private void saveQualityCC(ExecuteObject object, ICenCmbSaveQualityCCRequest.UnitsPricesList.UnitPrice rqPrice,
                             CencmbCcPreciosUnitarios cmbPrices, CenRqHeaderData rqHeader)
  throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException {
      ICenCmbSaveQualityCCRequest.UnitsPricesList.UnitPrice.UnitQualityList.UnitQuality rqQuality = null;
      CencmbCcCalidad cmbQuality = null;
      boolean booInsert = false;
      // Keys are parameter codes as Long; the value is the Double result, or null when the row has
      // a code but no result.
      Map hmParameters = new HashMap();

      for (int i = 0; i< rqPrice.getUnitQualityList().getUnitQualityCount(); i++) {
        rqQuality = rqPrice.getUnitQualityList().getUnitQuality(i);
        booInsert = rqQuality.getNCcCalidad() == null;
        if (booInsert) {
          cmbQuality = new CencmbCcCalidad();
          cmbQuality.newId(object.getConnection());
        } else {
          cmbQuality = CencmbCcCalidad.read(object.getConnection(), rqQuality.getNCcCalidad().longValue());
          if (cmbQuality == null) {
              throw new CenBusinessRuleException(100, 
                      _ERR_NOTFOUNT,
                      object.getBundleValue(_ERR_NOTFOUNT));
          }
        }
        cmbQuality.setNUsuario(cmbPrices.getNUsuario());

        if (rqQuality.getOptimistLock() == null) {
            cmbQuality.setOptimistLock(1L);
        } else {
            cmbQuality.setOptimistLock(rqQuality.getOptimistLock());
        }

        if (rqQuality.getCodParametro() == null) {
            cmbQuality.setNullCodParametro();
        } else {
            cmbQuality.setCodParametro(rqQuality.getCodParametro());
            // The null entry records that the parameter was present even without a result; a
            // result below overwrites it.
            hmParameters.put(new Long(rqQuality.getCodParametro().longValue()),null);
        }

        if (rqQuality.getResultado() == null) {
            cmbQuality.setNullResultado();
        } else {
            cmbQuality.setResultado(rqQuality.getResultado());
            if (rqQuality.getCodParametro() != null) {
                // For example, parameter 7 with result 12.5 gives the entry {7=12.5}; if the same
                // code appears twice, the later row wins.
                hmParameters.put(new Long(rqQuality.getCodParametro().longValue()),new Double(rqQuality.getResultado().doubleValue()));
            }
        }
        if (rqQuality.getCodUnidad()== null) {
            cmbQuality.setNullCodUnidad();
        } else {
            cmbQuality.setCodUnidad(rqQuality.getCodUnidad());
        }
        if (rqQuality.getFactorHumedad() == null){
            cmbQuality.setNullFactorHumedad();
        }else{
            cmbQuality.setFactorHumedad(rqQuality.getFactorHumedad());  
        }
        
        // Links the quality row to the price saved just before; this key is also what
        // saveFactorHumedadCC searches by.
        cmbQuality.setNCcPreciosUnitarios(cmbPrices.getNCcPreciosUnitarios());
        if (booInsert) {
            cmbQuality.insert(object.getConnection());
        } else {
            cmbQuality.update(object.getConnection());
        }
                
      }
      // Runs once after all rows of this price are written, so its search also finds the rows
      // inserted in this loop.
      saveFactorHumedadCC(rqHeader, cmbPrices, hmParameters);      
    
  }  
  
    /**
     * Sets the humidity factor only when the humidity parameter appears in this request's map. It
     * reads that parameter's code, loads every stored quality row of the price, and gives each row
     * either 1.0 or a humidity-based value. Rows are chosen by the parameter list returned from
     * CenCmbGeneralCalc.
     */
    private static void saveFactorHumedadCC(CenRqHeaderData rqHeader, CencmbCcPreciosUnitarios cmbPrices, Map hmParameters)
    throws CenBusinessRuleException {
        long alParameters[] = null; 
        int iIsContains = 0;
        String strWhere = "";
        CencmbCcCalidad cmbQuality = null;
        try {
            long lHumidityParam = CenCmbCommonQualityDeliveryProcess.getFactorParameter(rqHeader.getConn());
            strWhere = "N_CC_PRECIOS_UNITARIOS=" + cmbPrices.getNCcPreciosUnitarios();
            // The search covers all stored rows of the price, so rows not in this request are
            // updated too.
            List lstcmbQuality = CencmbCcCalidad.search(rqHeader.getConn(),strWhere,null);
            // If the request did not include the humidity parameter, no factor is changed.
            if (hmParameters.containsKey(new Long(lHumidityParam))) {
                Double dValor = (Double)hmParameters.get(new Long(lHumidityParam));
                // Humidity given without a result: rows whose parameter is in the applicable list
                // get a null factor, and all others get 1.0.
                if (dValor==null) {
                    alParameters = CenCmbGeneralCalc.getParametersApplyHumidityFactor(rqHeader, new ArrayList(hmParameters.keySet()));
                    for(int k = 0; k < lstcmbQuality.size(); k++) {
                        cmbQuality = (CencmbCcCalidad)lstcmbQuality.get(k);
                        long lCodParametro = cmbQuality.getCodParametro();
                        iIsContains = isContainsOnArray(lCodParametro, alParameters);
                        if (iIsContains == -1) {
                            cmbQuality.setFactorHumedad(1.0);
                        } else {
                            cmbQuality.setNullFactorHumedad();
                        }
                        cmbQuality.update(rqHeader.getConn());
                    }
                } else {
                    double dHumidityValue; 
                    double dAux = ((Double)hmParameters.get(new Long(lHumidityParam))).doubleValue();
                    // A humidity result of 12 gives (100 - 12) / 100 = 0.88, stored on rows with
                    // applicable parameters; other rows get 1.0.
                    dHumidityValue = (100 - dAux)/100;
                    alParameters = CenCmbGeneralCalc.getParametersApplyHumidityFactor(rqHeader, new ArrayList(hmParameters.keySet()));
                    for(int k = 0; k < lstcmbQuality.size(); k++) {
                        cmbQuality = (CencmbCcCalidad)lstcmbQuality.get(k);
                        long lCodParametro = cmbQuality.getCodParametro();
                        iIsContains = isContainsOnArray(lCodParametro, alParameters);
                        if (iIsContains == -1) {
                            cmbQuality.setFactorHumedad(1.0);
                        } else {
                            cmbQuality.setFactorHumedad(dHumidityValue);
                        }
                        cmbQuality.update(rqHeader.getConn());
                    }
                } 
              } 
        } catch (InvalidRequest e) {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(
                e, 100, "InvalidRequest", e.getMessage());
        } catch (CenBusinessRuleException e) {
          e.printStackTrace();
            throw e;
        } catch (SQLException e) {
          e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(
                e, 100, "DatabaseError",
                rqHeader.getErrBundle().getString("ErrorDatabase"));
        } catch (GcgcCorruptedRegisterException e) {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(
                e, 100, "CorruptedRegister",
                rqHeader.getErrBundle().getString("CorruptedRegister"));
        } catch (BusinessRuleException e) {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(
                e, 100, "Error en saveUnitsPrices",
                e.getMessage());
        } catch (InvalidResult e) {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(
                e, 100, "Error InvalidResult",
                e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(
                e, 100, "Error Exception",
                e.getMessage());
        }
    }

    // Index of the first occurrence of the element in the array, or -1 if it is not there
    private static int isContainsOnArray(long lNElement, long[] alArray) {
        // Linear scan; callers only compare the result with -1, so the position itself is not
        // used.
        int intResultado = -1;
        for (int m = 0; m < alArray.length; m++) {
            if (alArray[m] == lNElement) {
                intResultado = m;
                break;
            }
        }
        return intResultado;
    }
  
    /**
     * Returns the empty ResultDOMImpl stored by executeBusiness; nothing else is put in the
     * response.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
      return (ResultDOMImpl) object.getBusinessObject();
    }    
    
}
