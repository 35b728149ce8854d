package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Spare-part helpers for work order parts, plus checks of installation parameters.
 * executeMaintenanceBusiness itself does nothing and returns null.
 */
public class CenManRondaOrderPartInsertService extends CenManTraceService {
////////////////////////////////
//  static -> constants & data-fields
////////////////////////////////
	private static final String DB_PROFILE                         = "dbcenman";
  /**
   * All parameter lookups below use company sequence 1.
   */
  private static final long    _ID_SECUENCIAL_EMPRESA            = 1;

	private static final String  _NOT_EXIST_PARAMETER 						 = "ErrorParametroNoEsta";
 
  private static final int    _INPUT                             = 0;

  private static final int    _ERROR_BUSSINES_CODE              = -100;
  private static final String _ERROR_CAN_NOT_FIND_ENTITY        = "CantFindEntity";
    
  private static final String _STATUS_RECEIVED                  = "R";    


  @Override
  public String toString() {
	  return ObjectAnalyzer.toString(this,false,true);
  }

	  /**
   * No realiza ninguna operacion; devuelve siempre null.
   */
  @Override
  public Result executeMaintenanceBusiness(Request request) throws BusinessRuleException,
                                                                                           SQLException,
                                                                                           InvalidRequest,
                                                                                           InvalidResult,
                                                                                           GcgcCorruptedRegisterException,
                                                                                           MissingMandatoryFieldException,
                                                                                           InvalidValueFormatException,
                                                                                           DeviceException,
																						   GcqsQuerySystemException	{
	  java.sql.Connection            conn       = null;
	  ICenManEmWorkOrderPartResult    result     = null;
		return result;
	}

/**
    * Inserta o actualiza el repuesto aportado en el parte y devuelve el importe
    * total del material.
    * @param conn conexion con la BBDD
    * @param lonIdParte identificador del parte del cual aporto el material
    * @param lonSupplyId identificador del repuesto
    * @param strWareHouseCode codigo del almacen
    * @param douRealAmount cantidad real aportada
    * @param douImport importe global del material
    * @param strObservations observaciones
    * @param strUser nombre del usuario
    * @param booRegularization indica si se quiere hacer regularización
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    */     
    public double insertSupplyOcl2(Connection conn,              
                                   long         lonIdParte,
                                   long         lonSupplyId,
                                   String      strWareHouseCode,
                                   double       douRealAmount,                                    
                                   double        douImport,
                                   String      strObservations,
                                   String       strUser,
                                   boolean       booRegularization
                                   ) throws SQLException,
                                            GcgcCorruptedRegisterException {
    // douImport arrives as the total for douRealAmount units and is divided into a unit price
    // before storing. Example: 50.0 for 4 units stores 12.5 per unit. A zero amount gives an
    // infinite or NaN unit price. The value returned is only this contribution: 4 × 12.5 = 50, or
    // -50 for a regularization.
    double               dblOwnMaterialGeneral = 0;
    CenmanEmParteRepuestos    pCenmanEmParteRepuestos = null;
    //Lista de partes de repuestos que pudiera exsitir con el mismo repuesto
    List vListParteRep = null;
    //Se obtiene el importe unitario a partir del importe recibido y la cantidad
    douImport = douImport/ douRealAmount;
    // If the part already has several rows for the same spare, only the first one is edited.
    vListParteRep = CenmanEmParteRepuestos.search(conn,"id_rpto = "+lonSupplyId +" and id_parte = "+ lonIdParte,"");
    
    //Si el repuesto no existe en el parte se crea; si existe se actualiza
    if(vListParteRep.isEmpty()){
      //Se crea el nuevo objeto
     pCenmanEmParteRepuestos = new CenmanEmParteRepuestos();
     
      pCenmanEmParteRepuestos.newId (conn);
      pCenmanEmParteRepuestos.setCreateDate  (new java.sql.Date(new java.util.Date().getTime()));
      pCenmanEmParteRepuestos.setUpdateDate  (new java.sql.Date(new java.util.Date().getTime()));
      pCenmanEmParteRepuestos.setUpdateUser    (strUser);
      pCenmanEmParteRepuestos.setUpdateProgram (this.getClass().getName());
      pCenmanEmParteRepuestos.setIdParte (lonIdParte);
      pCenmanEmParteRepuestos.setIdRpto        (lonSupplyId);
      // The warehouse column is always set to null; strWareHouseCode is not stored.
      pCenmanEmParteRepuestos.setNullCodAlmacen();
      
      // A regularization stores the quantity as negative, for example -4 instead of 4.
      if(booRegularization){
        //En una regularizacion la cantidad se guarda en negativo
        pCenmanEmParteRepuestos.setCanReal       (-douRealAmount);        
      }else{
        pCenmanEmParteRepuestos.setCanReal       (douRealAmount);
      }
      
      pCenmanEmParteRepuestos.setImpUnitario       (douImport);
      pCenmanEmParteRepuestos.setObservaciones  (strObservations);
 
      pCenmanEmParteRepuestos.insert(conn); 
    }else{
      //En este caso me viene la orden de editar.
      //Obtengo el único
      pCenmanEmParteRepuestos = (CenmanEmParteRepuestos) vListParteRep.get(0);
      
      // For an existing row the quantity is accumulated, for example 3 + 2 = 5, or 3 - 2 = 1 for a
      // regularization. The unit price is overwritten by this call's unit price, so the whole
      // stored quantity now carries the new price.
      if(booRegularization){
        //En una regularizacion se resta la cantidad
        pCenmanEmParteRepuestos.setCanReal(pCenmanEmParteRepuestos.getCanReal()-douRealAmount);
      }else{
        pCenmanEmParteRepuestos.setCanReal(pCenmanEmParteRepuestos.getCanReal()+douRealAmount);
      }
      pCenmanEmParteRepuestos.setImpUnitario       (douImport);
      pCenmanEmParteRepuestos.setNullCodAlmacen();
      
      
      pCenmanEmParteRepuestos.setUpdateDate  (new java.sql.Date(new java.util.Date().getTime()));
      pCenmanEmParteRepuestos.setUpdateUser    (strUser);
      pCenmanEmParteRepuestos.setUpdateProgram (this.getClass().getName());
      pCenmanEmParteRepuestos.update(conn); 

    }
    // The return value covers only this call's quantity, not the accumulated row.
    if(booRegularization){    
      //En una regularizacion el importe se devuelve en negativo
      dblOwnMaterialGeneral = dblOwnMaterialGeneral + (douRealAmount * douImport * -1);
    }else{     
      dblOwnMaterialGeneral = dblOwnMaterialGeneral + (douRealAmount * douImport);
    }
    return dblOwnMaterialGeneral;
  }    
    
  /**
   * Needs exactly one row for this parameter code and company 1. Zero or several rows raise
   * ErrorParametroNoEsta. Returns true only when the stored value equals
   * CenManShared.getManEnabled().
   */
  public static boolean checkParametrizationInstalationLoadAssetEbs(Connection conn) throws CenBusinessRuleException,
            SQLException {
        boolean              booResult          = false;
        java.util.Vector     vecParam           = null;
        CenmanParametrizacionInstalc    pParametrizacionInstalc   = null;
            
        vecParam = CenmanParametrizacionInstalc.search(conn,"cod_parametro='"+
                                                   CenManShared.getManLoadAssetEconomicInfoEbs()+
                                                   "' and id_secuencial_empresa="+ _ID_SECUENCIAL_EMPRESA,
                null);

        //Si no esta la parametrización, no continuamos.
        if(vecParam.size() != 1){
            launchException(_NOT_EXIST_PARAMETER);
        }else{

            pParametrizacionInstalc = (com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc) vecParam.elementAt(0);

            if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
                booResult = true;
            }
        }
        return booResult;
  }
  
    /**
     * Same rule as the asset-load check, for the parameter that sends economic data when a work
     * order is closed. Exactly one row is required, and the result is true only when its value
     * equals the enabled value.
     */
    public static boolean checkParametrizationInstalationSendEconomicDataClosingWo(Connection conn) throws CenBusinessRuleException,
            SQLException {
        boolean              booResult          = false;
        java.util.Vector     vecParam           = null;
        CenmanParametrizacionInstalc    pParametrizacionInstalc   = null;
            
        vecParam = CenmanParametrizacionInstalc.search(conn,"cod_parametro='"+
                                                   CenManShared.getManSendEconomicDataClosingWo()+
                                                   "' and id_secuencial_empresa="+ _ID_SECUENCIAL_EMPRESA,
                null);

        //Si no esta la parametrización, no continuamos.
        if(vecParam.size() != 1){
            launchException(_NOT_EXIST_PARAMETER);
        }else{

            pParametrizacionInstalc = (com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc) vecParam.elementAt(0);

            if(pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())){
                booResult = true;
            }
        }
        return booResult;
  }  

  /**
   * Lanza una CenBusinessRuleException con la clave relacionada con el error que se le pasa
   */
  private static void launchException(String strKey) throws CenBusinessRuleException {
      ResourceBundle bundle = null;
      // The locale comes from the language and country held by CenManEmInterfacesDataHelper. A key
      // missing from the bundle makes getString throw MissingResourceException.
      bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
                                      new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                                 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

      String strMessage = String_helper.format(bundle.getString(strKey),
                              new Integer(_INPUT));


    // The bundle key goes in as the second argument and the formatted text as the third.
    CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strKey,strMessage);
    throw e;
  }  

}
