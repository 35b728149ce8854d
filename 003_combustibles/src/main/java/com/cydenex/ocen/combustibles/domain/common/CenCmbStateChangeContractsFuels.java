/*
 * Rescinds a fuel contract by moving the supply units of each of its fuel lines to cancelled or
 * finished states, and then marking the contract itself "RES". The constructor stores the
 * connection, contract id, user, locale and error bundle, and annulContractsFuels reads them
 * through the getters. Supply units are changed first, then the contract is updated, then a
 * history row is written. A false update result stops the run with a BusinessRuleException. No
 * commit is made here, so the caller's transaction decides what is kept.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.common.ChangeStateElementResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbStateChangeContractsFuels {

  /**
   * Id of the contract to rescind, used both to read it and to find its fuel lines.
   */
  private long attContractsFuels;
  private long attNUser; 
  private String attLanguage;
  private String attCountry;
  private Connection conn;  
  private ResourceBundle errorBundle;  
  private String attUserName = ""; 
  private long attProfileId = 0;    

  /**
   * This constructor leaves the user name "" and profile 0, and those defaults are passed to every
   * supply-unit state change.
   */
  public CenCmbStateChangeContractsFuels(Connection conn, long lContractsFuels, 
                                         long nUser, 
                                         ResourceBundle bundle, 
                                         String language, 
                                         String country) {
    setAttContractsFuels(lContractsFuels);
    setAttNUser(nUser);
    setAttLanguage(language);
    setAttCountry(country); 
    setAttErrorBundle(bundle);    

    this.conn = conn;
  } 
  
  
  /**
   * Same as the shorter constructor, but with the user name and profile forwarded to the
   * supply-unit state changes.
   */
  public CenCmbStateChangeContractsFuels(Connection conn, long lContractsFuels, 
          long nUser, String userName, long profileId, ResourceBundle bundle, 
          String language, String country) {

      setAttContractsFuels(lContractsFuels);
      setAttNUser(nUser);
      setAttLanguage(language);
      setAttCountry(country); 
      setAttErrorBundle(bundle);    

      this.conn = conn;
      setAttUserName(userName);
      setAttProfileId(profileId);
      
  }  
  

  /**
   * Returns the contract's stored lock value, signing date and code after the rescission. For the
   * cascade, "BOR" and "ABI" units go to "CAN" and "CUR" units go to "CFI"; units in any other
   * state are left as they are.
   */
  public ChangeStateElementResultDOMImpl annulContractsFuels(String comentario, 
                                                             String place, String funcionalidadVentas)
    throws BusinessRuleException, Exception {
    
    CencmbContratos cmbContratos              = null;
    CencmbContratosComb cmbContratosComb      = null;
    CencmbUnidadSumin cmbUnidadSumin          = new CencmbUnidadSumin();
    CenCmbStateChangeSupplyUnit cmbStateChangeSupplyUnit = null;
    List vUsContractsFuels                    = new ArrayList();    
    Vector vContratosComb                     = new Vector();                                                     
    boolean lbResult                          = false;
    long    nContratosComb                    = 0;
    // One timestamp is shared by every unit change, the contract update and the history row, so
    // all of them carry the same time.
    Date datActualTime                        = new Date((new java.util.Date()).getTime());
    ChangeStateElementResultDOMImpl rs =  new ChangeStateElementResultDOMImpl(); 
    Log log = Log.getInstance();
      
    log.trace("INIT annul_contract_fuels"); 

    try {               
      String message = "Por rescisi\u00f3n del contrato de combustibles";
      
      cmbContratos = CencmbContratos.read(conn, getAttContractsFuels());  

      String strWhereContFuels = " N_CONTRATOS = " + getAttContractsFuels();
      // Fuel lines are found by the contract number column.
      vContratosComb = CencmbContratosComb.search(conn, strWhereContFuels,"");
      
      for (int contContractsFuels=0; contContractsFuels < vContratosComb.size(); contContractsFuels++) {
        cmbContratosComb = (CencmbContratosComb) vContratosComb.elementAt(contContractsFuels);    
        nContratosComb = cmbContratosComb.getNContratosComb();

        vUsContractsFuels = CenCmbSupplyUnitUtil.getUniSuminByContractFuel(conn,nContratosComb);                      

        for (int contUnidadSumin=0; contUnidadSumin < vUsContractsFuels.size(); contUnidadSumin++) {
          cmbUnidadSumin = (CencmbUnidadSumin) vUsContractsFuels.get(contUnidadSumin);
          String strState = cmbUnidadSumin.getCodEstado();
          
          // A state changer is built for every unit with reason "RECC", even when the unit's state
          // leads to no change.
          cmbStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(conn, cmbUnidadSumin.getNUnidadSumin(), 
                                                                     getAttLanguage(), 
                                                                     getAttCountry(),
                                                                     getAttNUser(),
                                                                     getAttUserName(),
                                                                     getAttProfileId(),
                                                                     getAttErrorBundle(), 
                                                                     datActualTime, comentario, "RECC");
            
          if ( strState.equals("BOR") || strState.equals("ABI") ){
            lbResult = cmbStateChangeSupplyUnit.setState_supplyUnit(conn, "CAN", "CCO", place);
          }
          
          if (strState.equals("CUR")) {
            lbResult = cmbStateChangeSupplyUnit.setState_supplyUnit(conn, "CFI", "CCO", place);
            // With sales functionality "S", the sales frames that originate from a running unit
            // are moved to "CFI" as well, each through its own supply unit.
            if ("S".equals(funcionalidadVentas)) {
              List<CencmbMarcosEntrega> listFramesSalesToUsOrigin = CenCmbSupplyUnitUtil.getFramesSalesToUsOrigin(
                  conn, 
                  cmbUnidadSumin.getNUnidadSumin());
              
              for (CencmbMarcosEntrega cmbMarcosEntregaSale: listFramesSalesToUsOrigin) {
                CenCmbStateChangeSupplyUnit cmbStateChangeSupplyUnitSale = new CenCmbStateChangeSupplyUnit(conn, cmbMarcosEntregaSale.getNUnidadSumin(), 
                                                                                           getAttLanguage(),
                                                                                           getAttCountry(), 
                                                                                           getAttNUser(),
                                                                                           getAttUserName(),
                                                                                           getAttProfileId(),
                                                                                           getAttErrorBundle(), 
                                                                                           datActualTime, comentario, "RECC");
                
                lbResult = cmbStateChangeSupplyUnitSale.setState_supplyUnit(conn, "CFI", "CCO", place);
              }
            }
          }          
        }        
      }
      
      
      // The contract is updated only after its units; a false result aborts before the history row
      // is written.
      cmbContratos.setCodEstado("RES");
      cmbContratos.setNUsuario(getAttNUser());
      cmbContratos.setFecHorActExtended(datActualTime);
      lbResult = cmbContratos.update(conn);
      if (!lbResult) {
        throw new BusinessRuleException(CenCmbError.getString(getAttErrorBundle(),"errUpdating","fuelConError"), 1);
      }

      // The history entry is written under type "CCO" with the new state "RES" and the shared
      // timestamp.
      lbResult = CenCmbSaveHistoric.saveHistoric(conn, "CCO", "RES", datActualTime, comentario, getAttContractsFuels(), getAttNUser());
      if (!lbResult) {
        throw new BusinessRuleException(CenCmbError.getString(getAttErrorBundle(), "errUpdating", "histErr"), 1);
      }
    }
    catch(Exception e){
        log.error(e.toString());
        throw e;
    }    
   
    // The contract is read again after the update so the result carries the stored lock value; the
    // change date returned is the signing date.
    cmbContratos = CencmbContratos.read(conn, getAttContractsFuels());  
    
    rs.setOptimistLock(cmbContratos.getOptimistLock()); 
    rs.setFecCambio(cmbContratos.getFecFirma());
    rs.setCodElement(cmbContratos.getCodContrato());
    
    return rs;
  } 


  public String getAttUserName() {
	return attUserName;
}


public long getAttProfileId() {
	return attProfileId;
}


/**
 * Builds a new date from the current clock on each call; annulContractsFuels takes its own single
 * timestamp instead.
 */
public Date getActualTime() {
	return  new Date((new java.util.Date()).getTime());
}


public String getAttCountry() {
	return attCountry;
}



public ResourceBundle getAttErrorBundle(){
  return errorBundle;
}


public String getAttLanguage() {
	return attLanguage;
}


public long getAttContractsFuels() {
	return attContractsFuels;
}


public long getAttNUser() {
	return attNUser;
}


  
public void setAttUserName(String value) {
	attUserName = value;
}


public void setAttProfileId(long value) {
	attProfileId = value;
}

  
public void setAttCountry(String value) {
	attCountry = value;
}



public void setAttErrorBundle(ResourceBundle value){
  errorBundle = value;
}


public void setAttLanguage(String value) {
	attLanguage = value;
}


public void setAttContractsFuels(long value) {
	attContractsFuels = value;
}


public void setAttNUser(long value) {
	attNUser = value;
}

  
}
