package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.bdi.persistence.CenbdtSubtipoCombustible;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPeriodFuelVig;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosParamOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbTestCalidadOpe;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *Helper para el tratamiento de consumos en la interfaz 52 
 */

public class CenCmbIntTibcoGeodeConsumeHelper
{
  //Constaste con los posibles mensajes de error
  private static final String _OK = "OK";
  /**
   * These status codes are exchanged with callers through StringBuffer out-parameters. isOk, the
   * getters, and the comparisons in this class rely on these exact texts.
   */
  private static final String _WR_1 = "WR-1";
  private static final String _WR_2 = "WR-2";
  private static final String _KO_1 = "KO-1";
  private static final String _KO_2 = "KO-2";
  private static final String _KO_3 = "KO-3";
  private static final String _KO_4 = "KO-4";
  private static final String _KO_5 = "KO-5";
  
  //Constastes de los tipos de consumos
  private static final int _WITHOUT_COAL = 0;    //Sin Carbon
  /**
   * These values are returned by getConsumptionType and exposed through the getters, so callers
   * should compare against the getters and not against literals.
   */
  private static final int _COAL = 1;            //Solo Carbon
  private static final int _MIX = 2;             //Mezcla
  private static final int _WITHOUT_CLASS = 3;   //Sin Clase
  private static final int _ALL_INACTIVES = 4;   //Todos Inactivos
  
  //Constates propias de la funcionalidad
  private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeConsumeHelper";
  private static final String _USER = "GEODE";
  private static final String _FORMAT_DATE = "yyyy-MM-dd HH:mm:ss";
  /**
   * This SQL mask must stay in step with _FORMAT_DATE, because getFuels formats with one and
   * parses with the other.
   */
  private static final String _FORMAT_DATE_SQL = "YYYY-MM-DD HH24:MI:SS";
  
  /**
   * getEnergyWhitOutCoal inverts the heat curve T = A·E² + B·E + C and returns the positive-root
   * output E for a thermal energy T. Example: A=0.01, B=2, C=100, T=400 gives discriminant 4 +
   * 0.04·300 = 16 and E = (−2 + 4) / 0.02 = 100. Coefficient A must be non-zero, because double
   * division by zero yields Infinity or NaN here instead of an exception.
   */
  public String toString() {
		return com.cydenex.ocen.util.ObjectAnalyzer.toString( this , false , true );
	}


  /**
   * Realiza comprobaciones de consistencia de datos entre lo recibido y lo existente:
   *  - El Grupo esta definido.
   *  - Los Subtipos enviados estan dados de alta.
   *  - Los Combustibles enviados estan dados de alta.
   *  - Existe la asociacion Grupo/Combustible.
   */
  public static boolean checkIntegrity( StringBuffer strState, String strCodInvetoryGroup, HashMap hmFuels, HashMap hmCodFuels, HashMap hmCodSubtypes, Connection conn, String strIdSAP){
    boolean booResult = true;
    CenbdeElementos pCenbdeElementos = null;
    CenbdtSubtipoCombustible pCenbdtSubtipoCombustible = null;
    CenbdtCombustible pCenbdtCombustible = null;
    List listSubtype = null;
    List listSearch = null;
    int intNumSubtypes =0;
    String strCodSubtipe = null;
    String strCodFuel = null;
    String strWhere = null;
    List listFuels = null;
    int intNumFuels = 0;
    
    try{
      //Comprobamos que exista el Grupo recibido en el fichero
      pCenbdeElementos = CenTibSearchElementsHelper.searchElementByCodInventario(conn, strCodInvetoryGroup, strIdSAP);
      if (pCenbdeElementos==null){
        booResult = false;
        Log.getInstance().error("ERROR INTERFAZ 52/56: No existe el Grupo: " + strCodInvetoryGroup);
        strState.append(_KO_4);
      }
      if (booResult){
        //buscamos el subtipo de combustible
        listSubtype = getKeys(hmFuels);
        intNumSubtypes = listSubtype.size();
        for (int i=0; i < intNumSubtypes && booResult; i++){
          strCodSubtipe = (String) listSubtype.get(i);
          strWhere = "DESC_CORTA = '" + escapeSql(strCodSubtipe) + "'";
          listSearch = CenbdtSubtipoCombustible.search(conn, strWhere, null);
          if (listSearch != null && listSearch.size() > 0){
            pCenbdtSubtipoCombustible = (CenbdtSubtipoCombustible) listSearch.get(0);
            // The output maps are filled as codes are found, so after a failure they may hold only
            // part of the codes.
            hmCodSubtypes.put(strCodSubtipe, new Long(pCenbdtSubtipoCombustible.getNSubtipoCombustible()));
          }else{
            booResult = false;
            Log.getInstance().error("ERROR INTERFAZ 52/56: No existe el Subtipo: " + strCodSubtipe);            
            strState.append(_KO_5);
          }  
          //Por subtipo recibido en el fichero listamos sus combustibles
          listFuels = (List) hmFuels.get(strCodSubtipe);
          intNumFuels = listFuels.size(); 
          for (int j=0; j < intNumFuels && booResult; j++){
            strCodFuel = (String) listFuels.get(j);
            strWhere = "COD_COMBUSTIBLE = '" + escapeSql(strCodFuel) + "'";
            listSearch = CenbdtCombustible.search(conn, strWhere, null);
            if (listSearch != null && listSearch.size() > 0){
              //comprobamos si el combustible existe
              pCenbdtCombustible = (CenbdtCombustible) listSearch.get(0);
              hmCodFuels.put(strCodFuel, new Long(pCenbdtCombustible.getNCombustible()));
            }else{
              booResult = false;
              Log.getInstance().error("ERROR INTERFAZ 52: No existe el Combustible: " + strCodFuel);              
              strState.append(_KO_5);
            }
            if (booResult){
              //comprobamos la asociacion entre el grupo y el combustible
					    strWhere = "ID_SECUENCIAL_ELEMENTOS = " + pCenbdeElementos.getIdSecuencialElementos() + " AND FUEL_USE = '" + pCenbdtCombustible.getNCombustible() + "'";
					    listSearch =  CencmbPeriodFuelVig.search(conn, strWhere, null);
					    if (listSearch==null || listSearch.size() <= 0){
                booResult = false;
                Log.getInstance().error("ERROR INTERFAZ 52/56: No existe la asociacion: " + strCodInvetoryGroup + " - " + strCodFuel);                
                strState.append(_KO_4);
              }
            }
          }
        }
        //Si no han enviado subtipos quiere decir que estan todos Inactivos
        if (intNumSubtypes == 0){
          booResult = true;
          strState.append(_OK);
        }
      }
      
      // On success the buffer is cleared so it holds exactly OK, whatever the caller had put in
      // it.
      if (booResult){
        strState.delete(0, strState.length());
        strState.append(_OK);
      }        
    }catch (CenBusinessRuleException ex) {
      ex.printStackTrace();
      booResult = false;
      Log.getInstance().error("ERROR INTERFAZ 52: " + ex);
      strState.append(_KO_4);
    } catch (SQLException ex) {
      ex.printStackTrace();
      booResult = false;
      Log.getInstance().error("ERROR INTERFAZ 52: " + ex);
      strState.append(_KO_4);
      
    }
    return booResult;
  }
  
  
  /**
   * Devuelve las claves/subtipo en formato List
   * @param hm
   * @return List subtipo
   */
  private static List getKeys(HashMap hm){
    Iterator it = null;
    Object obObject = null;
    List list = null;
    
    // The keys are copied in HashMap iteration order. An empty map gives an empty list.
    it = hm.keySet().iterator();
    list = new ArrayList();
    if (it != null){
      while(it.hasNext()){
        obObject = it.next();
        list.add(obObject);
      }
    }
    return list;
  }

  /**
   * Escapa las comillas simples de un valor que se incluye como literal en una condicion SQL
   */
  private static String escapeSql(String str){
    // A single quote is doubled so the value stays one SQL literal, for example O'X becomes O''X.
    // A null stays null and is concatenated as the text null.
    return str == null ? null : str.replace("'", "''");
  }


  /**
   * Devuelve el tipo de Consumo atendiendo a los Combustibles enviados
   *  - SOLO Carbon: Sino hay mas que subtipo Carbon
   *  - SOLO Otros Combustibles: Sino hay mas que subtipos con % de utilizacion relativo
   *  - MIX: Mezcla
   *  - SIN Clase: Sino se envia ningun subtipo de combustible
   *  - TODOS Inactivos: Ningun subtipo Activo
   */
  public static int getConsumptionType(CenTibGeodeInvioConsumiData tibInvioConsumiData){
    int intTipo = 0;  
    boolean booWithPercentage = false;  //Con Carbon
    boolean booWithoutpercentage = false; //Sin Carbon
    boolean booWithOutClass = false;   //Sin subtipo
    boolean booActive = false;  //Activo
    
    //Datos de la interfaz GEODE
    CenTibGeodeInvioConsumiClassCombData tibConsumiClassCombData = null;
    CenTibGeodeInvioConsumiCombData tibConsumiCombData = null;
    List listClassComb = null;
    int intClassComb = 0;
    List listTipoComb = null;
    int intTipoComb = 0; 
    
    
    listClassComb = tibInvioConsumiData.getClassComb();
    booWithPercentage = false;
    booWithoutpercentage = false;
    if (listClassComb != null){
      //Buscamos si se trata de consumo mezcla (flag de tipo de dato con % distinto de 0)
      intClassComb = listClassComb.size();
      for (int i=0; i < intClassComb; i++){
        tibConsumiClassCombData = (CenTibGeodeInvioConsumiClassCombData) listClassComb.get(i);
        listTipoComb = tibConsumiClassCombData.getTipoComb(); 
        if (listTipoComb != null){
          intTipoComb = listTipoComb.size();
          for (int j=0; j < intTipoComb; j++){
            tibConsumiCombData = (CenTibGeodeInvioConsumiCombData) listTipoComb.get(j);
            // Only a data-type flag of exactly 1 counts as "with percentage". Any other value,
            // including 0, counts as without percentage.
            if (tibConsumiCombData.getFlagTipData() == 1){
              booWithPercentage = true;
            }else{
              booWithoutpercentage = true;
            }
            if (tibConsumiCombData.getFlagInactivo() == 0){
              booActive = true;
            }
          }
        }
      }
      if (intClassComb == 0){
        booWithOutClass = true;
      }
    }else{
      booWithOutClass = true;
    }
    
    
    // The checks run in priority order. No class list beats everything else. ALL_INACTIVES needs
    // no flag-1 entry at all, so one inactive flag-1 entry still yields COAL. A class list whose
    // fuel lists are all null or empty sets neither data-type flag and falls through to
    // WITHOUT_COAL.
    if (booWithOutClass){
      intTipo =  _WITHOUT_CLASS;
    }else if (!booActive && booWithoutpercentage && !booWithPercentage){
      intTipo =  _ALL_INACTIVES;
    }else if (booWithPercentage && booWithoutpercentage){
      intTipo =  _MIX;
    }else if (booWithPercentage){
      intTipo =  _COAL;
    }else{
      intTipo =  _WITHOUT_COAL;
    }
    Log.getInstance().trace("Tipo Consumo: " + intTipo);
    
    return intTipo;
  }

  /**
   * Calcula la energia Termica total sin Carbon consumida:
   *   - Es la suma del producto del Consumo por el Poder Calorifico para los Combustibles 
   *            cuyo flag de tipo de dato sea 0
   *   - Para los interfaces inactivos se obvian
   * @param tibInvioConsumiData
   * @return
   */
  public static double getWhithOutCoalThermalEnergy(CenTibGeodeInvioConsumiData tibInvioConsumiData){
    double doReturnEnergy = 0;
    
    //Datos de la interfaz GEODE
    CenTibGeodeInvioConsumiClassCombData tibConsumiClassCombData = null;
    CenTibGeodeInvioConsumiCombData tibConsumiCombData = null;
    List listClassComb = null;
    int intClassComb = 0;
    List listTipoComb = null;
    int intTipoComb = 0; 
    
    
    listClassComb = tibInvioConsumiData.getClassComb();
    if (listClassComb != null){
      intClassComb = listClassComb.size();
      for (int i=0; i < intClassComb; i++){
        tibConsumiClassCombData = (CenTibGeodeInvioConsumiClassCombData) listClassComb.get(i);
        listTipoComb = tibConsumiClassCombData.getTipoComb(); 
        if (listTipoComb != null){
          intTipoComb = listTipoComb.size();
          for (int j=0; j < intTipoComb; j++){
            tibConsumiCombData = (CenTibGeodeInvioConsumiCombData) listTipoComb.get(j);
            //Si es subtipo activo
            if ((tibConsumiCombData.getFlagInactivoIsNull() || tibConsumiCombData.getFlagInactivo() == 0)
                && (tibConsumiCombData.getFlagTipDataIsNull() || tibConsumiCombData.getFlagTipData() == 0)
                && !tibConsumiCombData.getQtaConsIsNull() && !tibConsumiCombData.getPodCalorificoIsNull()){
              doReturnEnergy += tibConsumiCombData.getQtaCons()*tibConsumiCombData.getPodCalorifico();
            }
          }
        }
      }
    }
    
    Log.getInstance().trace("WhithOutCoalThermalEnergy: " + doReturnEnergy);
    return doReturnEnergy;
  }

  
  
	/**
	 * Calcular Consumo Especifico
	 *   - Divido la Energia Termica entre la bruta de produccion
	 *   - Para ello precisara la bruta de produccion
	 * @param doThermalEnergy
	 * @return
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	public static double getSpecificConsumption( double doThermalEnergy, String strCodInventory, Date doDateStart, StringBuffer strMessage, Connection conn, boolean booEE, String strIdSAP) throws CenBusinessRuleException, SQLException{
    double doEnergy = 0;
    double doSpecificConsumption = 0;
    
    //Calculo Bruta de Produccion
    doEnergy = getGrossEnergyPer(strCodInventory, doDateStart, conn, strMessage, strIdSAP);
    // getGrossEnergyPer has just reset the buffer. If it left KO-4 (no measurement), this method
    // returns 0 and keeps that message. isOk accepts KO-1 and KO-2 only when booEE is true, and it
    // never accepts KO-4.
    if (!isOk(strMessage.toString(), booEE)){
      Log.getInstance().trace("52.Geode: " + strMessage.toString());
    }else if (doEnergy == 0 && doThermalEnergy > 0){
      strMessage.delete(0, strMessage.length());
      strMessage.append(_KO_2);
      Log.getInstance().trace("La Energia Bruta es 0 y se han recibido Combustibles valorizados: " + doThermalEnergy);
    }else if (doEnergy == 0 && doThermalEnergy == 0){
      strMessage.delete(0, strMessage.length());
      strMessage.append(_OK);
    }else if (doEnergy == 0){
      strMessage.delete(0, strMessage.length());
      strMessage.append(_KO_4);
      Log.getInstance().trace("La Energia Bruta es 0 y la Energia Termica es: " + doThermalEnergy);
    }else{
      doSpecificConsumption = doThermalEnergy/doEnergy;
      strMessage.delete(0, strMessage.length());
      strMessage.append(_OK);
    }
    
    Log.getInstance().trace("Specific Consumption: " + doSpecificConsumption);
    return doSpecificConsumption;  
	}
	
	/**
	 * Obtiene el consumo especifico del Carbón
	 * @param double doCnCalculate, double doEnergy, StringBuffer strMessage, Connection conn
	 * @throws SQLException 
	 * @throws CenBusinessRuleException 
	 */
	public static double getSpecificConsumptionCoal( double doCnCalculate, double doEnergy, StringBuffer strMessage, Connection conn) throws CenBusinessRuleException, SQLException{
    double doSpecificConsumption = 0;
    
    // Unlike getSpecificConsumption, this method appends to the buffer without clearing it first.
    // The caller must empty the buffer, or isOk will not see an exact status code. Example: 400 /
    // 100 = 4.
    if (doEnergy == 0 && doCnCalculate > 0){
      strMessage.append(_KO_4);
      Log.getInstance().trace("La Energia Bruta es 0 y el valor en la curva de calor: " + doCnCalculate);
    }else if (doEnergy == 0 && doCnCalculate == 0){
      strMessage.append(_OK);
    }else if (doEnergy == 0){
      strMessage.append(_KO_4);
      Log.getInstance().trace("La Energia Bruta es 0 y la Energia en la Curva de Calor: " + doCnCalculate);
    }else{
      doSpecificConsumption =  doCnCalculate / doEnergy;
      strMessage.append(_OK);
    }
    
    Log.getInstance().trace("Specific Consumption Coal: " + doSpecificConsumption);
    return doSpecificConsumption;  
	}	
	
	/**
	 * Obtiene la Energia Termica del Carbon a partir de la curva de calor del grupo
	 * @param strCodInventory
	 * @param doEnergy
	 * @return
	 * @throws SQLException 
	 */
	public static double getThermalEnergyCoal(String strCodInventory, double doEnergy, Connection conn, StringBuffer strMessage, String strIdSAP) throws SQLException{
	  double doThermalEnergy = 0;
	  String strWhere = null;

	  List listElements = null;
	  List listIdTipoResto = null;
	  CenbdeInventario pInventario = null;
	  HashMap hmCharacteristic = null;
	  
	  // Exactly one inventory row must match the code and the SAP id. With none or several, the
	  // method returns 0 and leaves the buffer untouched.
	  strWhere = "COD_INVENTARIO = '" + escapeSql(strCodInventory) + "' AND ID_SAP = '" + escapeSql(strIdSAP) + "'";
	  listElements = CenbdeInventario.search(conn,strWhere,null);
	  if (listElements!=null && listElements.size()==1){
	    pInventario = (CenbdeInventario) listElements.get(0);
	    //Obtenemos los puntos de restos de la curva de Calor
      listIdTipoResto = new ArrayList();
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCoefCurCalorA());
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCoefCurCalorB());
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCoefCurCalorC());
      hmCharacteristic = CenCmbIntTibcoGeodeHelper.getTechnicalCharacteristic(conn, pInventario.getIdSecuencialInventario(), listIdTipoResto);
      
      doThermalEnergy = getThermalEnergyCoal(strCodInventory, 
              doEnergy, 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCoefCurCalorA()), 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCoefCurCalorB()), 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCoefCurCalorC()), 
              strMessage);
	  
	  }
    return doThermalEnergy;
	}


  /**
   * Calculo de la Energia Termica del Carbon
   */
  public static double getThermalEnergyCoal(String strCodInventory, double doEnergy, String strA, String strB, String strC, StringBuffer strMessage){
       double doThermalEnergy = 0;
       double doCoefA = 0;
       double doCoefB = 0;
       double doCoefC = 0;
     
       //Comprobamos que tengamos todos los coeficientes
       if (strA == null || strA.equals("")){
         Log.getInstance().error("No Existe el coeficiente A para el grupo: " + strCodInventory);
         strMessage.append(_KO_4);
       }else if (strB == null || strB.equals("")){
         Log.getInstance().error("No Existe el coeficiente B para el grupo: " + strCodInventory);
         strMessage.append(_KO_4);
       }else if (strC == null || strC.equals("")){
         Log.getInstance().error("No Existe el coeficiente C para el grupo: " + strCodInventory);
         strMessage.append(_KO_4);
       }else{
         strMessage.append(_OK);  
         doCoefA = Double.valueOf(strA).doubleValue();
         doCoefB = Double.valueOf(strB).doubleValue();
         doCoefC = Double.valueOf(strC).doubleValue();
       
         // The heat curve is evaluated at the gross energy. Example: A=0.01, B=2, C=100, E=100
         // gives 0.01·10000 + 200 + 100 = 400. This is the forward form of the curve that
         // getEnergyWhitOutCoal inverts.
         doThermalEnergy = doCoefA*doEnergy*doEnergy + doCoefB*doEnergy + doCoefC;
       }
       return doThermalEnergy;
  }


  /**
   * Obtiene la Energia Total cuando no hay Carbon
   * @param strCodInventory
   * @param doEnergy
   * @param conn
   * @param strMessage
   * @return
   * @throws SQLException
   */
  public static double getEnergyWhitOutCoal(String strCodInventory, double doEnergy, Connection conn, StringBuffer strMessage, HashMap hmCharac) throws SQLException{
    double doThermalEnergy = 0;
    String strWhere = null;

    List listElements = null;
    List listIdTipoResto = null;
    CenbdeInventario pInventario = null;
    HashMap hmCharacteristic = null;
    
    // This lookup matches on the inventory code alone. A code stored under several SAP ids finds
    // no single row, and the method then returns 0.
    strWhere = "COD_INVENTARIO = '" + escapeSql(strCodInventory) + "'";
    listElements = CenbdeInventario.search(conn,strWhere,null);
    if (listElements!=null && listElements.size()==1){
      pInventario = (CenbdeInventario) listElements.get(0);
      //Obtenemos los puntos de restos de la curva de Calor
      listIdTipoResto = new ArrayList();
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCoefCurCalorA());
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCoefCurCalorB());
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCoefCurCalorC());
      hmCharacteristic = CenCmbIntTibcoGeodeHelper.getTechnicalCharacteristic(conn, pInventario.getIdSecuencialInventario(), listIdTipoResto);
      
      hmCharac = hmCharacteristic;
      
      doThermalEnergy = getEnergyWhitOutCoal(strCodInventory, 
              doEnergy, 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCoefCurCalorA()), 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCoefCurCalorB()), 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCoefCurCalorC()), 
              strMessage);
    
    }
    return doThermalEnergy;
  }

  /**
   * Obtiene la Energia Total cuando no hay Carbon
   * @param strCodInventory
   * @param doEnergy
   * @param strA
   * @param strB
   * @param strC
   * @param strMessage
   * @return
   */
  public static double getEnergyWhitOutCoal(String strCodInventory, double doEnergy, String strA, String strB, String strC, StringBuffer strMessage){
     double doEnergyCalculate = 0;
     double doCoefA = 0;
     double doCoefB = 0;
     double doCoefC = 0;
     double doDiscr = 0;
   
     //Comprobamos que tengamos todos los coeficientes
     if (strA == null || strA.equals("")){
       Log.getInstance().error("No Existe el coeficiente A para el grupo: " + strCodInventory);
       strMessage.append(_KO_4);
     }else if (strB == null || strB.equals("")){
       Log.getInstance().error("No Existe el coeficiente B para el grupo: " + strCodInventory);
       strMessage.append(_KO_4);
     }else if (strC == null || strC.equals("")){
       Log.getInstance().error("No Existe el coeficiente C para el grupo: " + strCodInventory);
       strMessage.append(_KO_4);
     }else {
       doCoefA = Double.valueOf(strA).doubleValue();
       doCoefB = Double.valueOf(strB).doubleValue();
       doCoefC = Double.valueOf(strC).doubleValue();
       
       //Calculo del discriminante
       doDiscr = (doCoefB*doCoefB - 4*doCoefA*(doCoefC - doEnergy));
       if (doDiscr < 0){
         Log.getInstance().error("No discriminante de la curva es negativa: " + doDiscr + "para el grupo: " + strCodInventory);
         strMessage.append(_KO_4);
       }else{
         strMessage.append(_OK);
         doEnergyCalculate = ((-doCoefB + Math.sqrt(doDiscr)) / (2*doCoefA));
       }
      
     }
     return doEnergyCalculate;
  }
  
  
  /**
   * Calculo Cantidad de Carbon:
   *   - Cn quitado el Carbon
   *   - Producto de Mezcla
   *   - Para ello precisara los PCIS de los Subtipos enviados
   *   - Si no hay Mezcla el consumo sera 0
   * @param doCn
   * @return
   */
  public static double calculateAmountCoal(double doCn, CenTibGeodeInvioConsumiData tibInvioConsumiData){
    double doAmountCoal = 0;
    double doPCI = 0;
    boolean booCalculate = false;
    
    //Datos de la interfaz GEODE
    CenTibGeodeInvioConsumiClassCombData tibConsumiClassCombData = null;
    CenTibGeodeInvioConsumiCombData tibConsumiCombData = null;
    List listClassComb = null;
    int intClassComb = 0;
    List listTipoComb = null;
    int intTipoComb = 0; 
    
    
    booCalculate = false;
    listClassComb = tibInvioConsumiData.getClassComb();
    if (listClassComb != null){
      //Tomamos el PCI del primer combustible con flag de tipo de dato 1
      intClassComb = listClassComb.size();
      for (int i=0; i < intClassComb; i++){
        tibConsumiClassCombData = (CenTibGeodeInvioConsumiClassCombData) listClassComb.get(i);
        listTipoComb = tibConsumiClassCombData.getTipoComb(); 
      if (listTipoComb != null){
        intTipoComb = listTipoComb.size();
        for (int j=0; j < intTipoComb; j++){
          tibConsumiCombData = (CenTibGeodeInvioConsumiCombData) listTipoComb.get(j);
          // Only the first entry with flag 1 supplies the PCI, and later ones are ignored. A PCI
          // of 0 leaves the amount at 0. Example: 4000 / 25 = 160.
          if (!booCalculate && tibConsumiCombData.getFlagTipData() == 1){
             doPCI = tibConsumiCombData.getPodCalorifico();
             if (doPCI != 0){
                 doAmountCoal = doCn/doPCI;
             }else{
               Log.getInstance().error("El PCI ponderado es 0");  
             }
             booCalculate = true;
          }
        }
      }
      }
    }
    Log.getInstance().trace("La Cantidad de Cn: " + doCn);
    Log.getInstance().trace("La Cantidad de Carbon es: " + doAmountCoal);
    return doAmountCoal;
  }

  /**
   * Obtiene la Energia de Carbon
   * @param doTotalEnergy
   * @param doEn1
   * @return
   */
  public static double getEnergyCoal(double doTotalEnergy, double doEn1){
    // Example: 5000 − 1200 = 3800. The result can be negative when the first energy exceeds the
    // total.
    return doTotalEnergy - doEn1;
  }

  
  /**
   * Comprobar Tolerancia de Consumo Especifico. Resultados:
   *       - KO-1: Si el valor de Cs es menor que Csdl_min2
   *
   *       - KO-2: Si el valor de Cs es mayor que Csdl_max2
   *
   *       - WR-1: Si el valor de Cs está entre 
   *                       Csdl_Min2 <= Cs < Csdl_Min1
   *
   *       - WR-2: Si el valor de Cs está entre 
   *                       Csdl_Max1 < Cs <= Csdl_Max2  
   *       - OK
   */
  public static String checkTolerance(String strCodInventory, double doSpecificConsumption, Connection conn, String strIdSAP) throws SQLException{
    //Variables 
    String strResult = null;
    String strWhere = null;
    HashMap hmCharacteristic = null;
    List listIdTipoResto = null;
    List listElements =  null;
    CenbdeInventario pInventario = null;
   
    strWhere = "COD_INVENTARIO = '" + escapeSql(strCodInventory) + "' AND ID_SAP = '" + escapeSql(strIdSAP) + "'";
    listElements = CenbdeInventario.search(conn,strWhere,null);
    
    // An inventory that is not found gives a null result, not one of the status codes.
    if (listElements!=null && listElements.size()==1){
      pInventario = (CenbdeInventario) listElements.get(0);
      //Obtenemos los limites de tolerancia del consumo especifico
      listIdTipoResto = new ArrayList();
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCsdlMedio());
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCsdlMin1());
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCsdlMin2());
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCsdlMax1());
      listIdTipoResto.add(CenBdiShared.getBDITipoRestoCsdlMax2());
      hmCharacteristic= CenCmbIntTibcoGeodeHelper.getTechnicalCharacteristic(conn, pInventario.getIdSecuencialInventario(), listIdTipoResto);
      
      strResult = checkTolerance(strCodInventory, 
              doSpecificConsumption, 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCsdlMedio()), 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCsdlMin1()), 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCsdlMin2()), 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCsdlMax1()), 
              (String) hmCharacteristic.get(CenBdiShared.getBDITipoRestoCsdlMax2()));
    }else{
      Log.getInstance().trace("Codigo Inventario no encontrado: " + strCodInventory);
    }

    return strResult;
  }
  public static String checkTolerance(String strCodInventory, double doSpecificConsumption, String strCsdlMedio, String strCsdlMin1, String strCsdlMin2, String strCsdlMax1, String strCsdlMax2){
    //Variables 
    String strResult = null;
    double doCsdlMedio = 0;
    double doCsdlMin1 = 0;
    double doCsdlMin2 = 0;
    double doCsdlMax1 = 0;
    double doCsdlMax2 = 0;

    
    //Chequeamos los coeficientes
    strResult = _KO_4;
    if (strCsdlMedio == null || strCsdlMedio.equals("")){
      Log.getInstance().error("No Existe Csdl_Medio para el grupo: " + strCodInventory);
    }else if (strCsdlMin1 == null || strCsdlMin1.equals("")){
      Log.getInstance().error("No Existe Csdl_Min1 para el grupo: " + strCodInventory);
    }else if (strCsdlMin2 == null || strCsdlMin2.equals("")){
      Log.getInstance().error("No Existe Csdl_Min2 para el grupo: " + strCodInventory);
    }else if (strCsdlMax1 == null || strCsdlMax1.equals("")){
      Log.getInstance().error("No Existe Csdl_Max1 para el grupo: " + strCodInventory);
    }else if (strCsdlMax2 == null || strCsdlMax2.equals("")){
      Log.getInstance().error("No Existe Csdl_Max2 para el grupo: " + strCodInventory);
    }else{
      doCsdlMedio = Double.valueOf(strCsdlMedio).doubleValue();
      doCsdlMin1 = Double.valueOf(strCsdlMin1).doubleValue();
      doCsdlMin2 = Double.valueOf(strCsdlMin2).doubleValue();
      doCsdlMax1 = Double.valueOf(strCsdlMax1).doubleValue();
      doCsdlMax2 = Double.valueOf(strCsdlMax2).doubleValue();
      
      
      //comprobamos la tolerancia
      Log.getInstance().trace("doSpecificConsumption: " + doSpecificConsumption);
      Log.getInstance().trace("doCsdlMedio: " + doCsdlMedio);
      Log.getInstance().trace("doCsdlMin1: " + doCsdlMin1);
      Log.getInstance().trace("doCsdlMin2: " + doCsdlMin2);
      Log.getInstance().trace("doCsdlMax1: " + doCsdlMax1);
      Log.getInstance().trace("doCsdlMax2: " + doCsdlMax2);
      
      // The bands are checked in this order, and the limits are expected to satisfy Min2 ≤ Min1 ≤
      // Max1 ≤ Max2. Example with 8/9/11/12: 10 gives OK, 8.5 gives WR-1, 11.5 gives WR-2, 7 gives
      // KO-1 and 13 gives KO-2. If the consumption is NaN, or the limits are out of order, no
      // branch may match and the result stays KO-4.
      if (doCsdlMin1<= doSpecificConsumption && doSpecificConsumption <= doCsdlMax1){
          strResult = _OK;
      }else if (doCsdlMin2<=doSpecificConsumption  && doSpecificConsumption < doCsdlMin1){
          strResult = _WR_1;
      }else if (doCsdlMax1 < doSpecificConsumption  && doSpecificConsumption <= doCsdlMax2){
          strResult = _WR_2;
      }else if (doSpecificConsumption < doCsdlMin2){
          strResult = _KO_1;
      }else if (doSpecificConsumption > doCsdlMax2){
          strResult = _KO_2;
      }
      }
    Log.getInstance().trace("Resultado de checkTolerance: " + strResult);
    return strResult;
  }

	/**
	 * Calcula la carga neta media (Pn)
	 * @param doEnergy
	 * @param doHour
	 * @return
	 */
	public static double getAverageNetLoad( double doEnergy, double doHour, StringBuffer strMessage){
		double doPn = 0;
	
	    // With zero hours, the result depends on the energy. Positive energy gives KO-4. Zero
	    // energy gives OK with a result of 0. Negative energy gives KO-4. Otherwise the result is
	    // energy over hours, for example 2400 / 24 = 100.
	    if (doHour==0 && doEnergy > 0){
	      strMessage.append(CenCmbIntTibcoGeodeConsumeHelper._KO_4);
	      Log.getInstance().trace("Las horas son 0 y la Energia Neta es " + doEnergy);
	    }else if (doEnergy==0 && doHour==0){
	      strMessage.append(CenCmbIntTibcoGeodeConsumeHelper._OK);
	    }else if (doHour==0){
	      strMessage.append(CenCmbIntTibcoGeodeConsumeHelper._KO_4);
          Log.getInstance().trace("La Energia Neta es " + doEnergy + "y las horas de funcionamiento son 0");
	    }else{
	      doPn = doEnergy/doHour;
	      strMessage.append(CenCmbIntTibcoGeodeConsumeHelper._OK);
	    } 
    Log.getInstance().trace("Pn: " + doPn);
    return doPn;

  }	
	
  /**
   * Insertamos los consumos requeridos en el fichero
   * @param hmCodSubtypes
   * @param hmCodFuels
   * @param tibInvioConsumiData
   * @param conn
   * @param strIdSAP
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws BusinessRuleException
   * @throws GcgcCorruptedRegisterException
   */
  public static void insertConsumption(HashMap hmCodSubtypes, HashMap hmCodFuels, CenTibGeodeInvioConsumiData tibInvioConsumiData, Connection conn, String strIdSAP) throws SQLException, CenBusinessRuleException, BusinessRuleException, GcgcCorruptedRegisterException{
      CencmbConsumosOpe pCencmbConsumosOpe = null;
	    CenbdeElementos pCenbdeElementos = null;
	    
      //Datos de la interfaz GEODE
      CenTibGeodeInvioConsumiClassCombData tibConsumiClassCombData = null;
      CenTibGeodeInvioConsumiCombData tibConsumiCombData = null;
      List listClassComb = null;
      int intClassComb = 0;
      List listTipoComb = null;
      int intTipoComb = 0;
	    
	    listClassComb = tibInvioConsumiData.getClassComb();
	    if (listClassComb != null){
	      intClassComb = listClassComb.size();
	      for (int i=0; i < intClassComb; i++){
	        tibConsumiClassCombData = (CenTibGeodeInvioConsumiClassCombData) listClassComb.get(i);
	        listTipoComb = tibConsumiClassCombData.getTipoComb(); 
	        if (listTipoComb != null){
	          intTipoComb = listTipoComb.size();
	          for (int j=0; j < intTipoComb; j++){
	            tibConsumiCombData = (CenTibGeodeInvioConsumiCombData) listTipoComb.get(j);
	            
	            //Borramos los datos existentes
	            deleteConsumptions(conn, tibInvioConsumiData, tibConsumiCombData);
	            
	            
              //Insertamos Cabecera
              pCencmbConsumosOpe = new CencmbConsumosOpe();
              pCencmbConsumosOpe.setId1(tibInvioConsumiData.getId1());
              pCencmbConsumosOpe.setId2(tibConsumiCombData.getId2());
              pCencmbConsumosOpe.setFecha(new java.sql.Date(tibInvioConsumiData.getDataCons().getTime()));
              pCenbdeElementos = CenTibSearchElementsHelper.searchElementByCodInventario(conn, tibInvioConsumiData.getGrupProd(), strIdSAP);
              pCencmbConsumosOpe.setIdSecuencialElementos(pCenbdeElementos.getIdSecuencialElementos());
              // This expects checkIntegrity to have filled hmCodFuels and hmCodSubtypes for every
              // fuel code and class code in the data. A missing key makes the Long cast return
              // null, and the unboxing then throws NullPointerException.
              pCencmbConsumosOpe.setNCombustible(((Long) hmCodFuels.get(tibConsumiCombData.getCodComb())).longValue());
              pCencmbConsumosOpe.setCantidad(tibConsumiCombData.getQtaCons());
              // The production utilization code is used only for an active entry that has both a
              // quantity and a calorific value. Every other entry is stored with the inactive
              // code.
              if (tibConsumiCombData.getFlagInactivo() == 0 && !tibConsumiCombData.getQtaConsIsNull() 
                  && !tibConsumiCombData.getPodCalorificoIsNull()){
                  pCencmbConsumosOpe.setCodUtilizacion(CenCmbShared.getGlobalCteString(conn, "CMB_cod_consum_utiliz_prod", null));
              }else{
                pCencmbConsumosOpe.setCodUtilizacion(CenCmbShared.getGlobalCteString(conn, "CMB_cod_consum_utiliz_inac", null));
              }
              // newId must run before insert, and insert must run before insertParams. The
              // parameter rows are keyed on the getIdConsumo of the stored header.
              pCencmbConsumosOpe.newId(conn);
              pCencmbConsumosOpe.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
              pCencmbConsumosOpe.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
              pCencmbConsumosOpe.setUpdateUser(_USER);
              pCencmbConsumosOpe.setUpdateProgram(_CLASS_NAME);
              pCencmbConsumosOpe.insert(conn);
              
              //Insertamos Poder Calorifico
              insertParams(pCencmbConsumosOpe.getNCombustible(), ((Long) hmCodSubtypes.get(tibConsumiClassCombData.getClassComb())).longValue(), 
                           pCencmbConsumosOpe.getIdConsumo(), tibConsumiCombData.getPodCalorifico(),true, conn);
              //Insertamos Porcentaje de Azufre
              insertParams(pCencmbConsumosOpe.getNCombustible(), ((Long) hmCodSubtypes.get(tibConsumiClassCombData.getClassComb())).longValue(), 
                           pCencmbConsumosOpe.getIdConsumo(), tibConsumiCombData.getPerTenZolfo(),false, conn);
	            
	          }
	        }
	      }
	    }
  }
  
  /**
   * Caso especial de insertar consumo el cual se le asigna un valor de 0 a todos los combustibles asociados
   * al grupo.
   * @param strCodInventory
   * @param dateConsumption
   * @param loId1
   * @param listFuels
   * @param conn
   * @param strIdSAP
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @throws BusinessRuleException
   * @throws GcgcCorruptedRegisterException
   */
  public static void insertConsumption(String strCodInventory, Date dateConsumption, long loId1, List listFuels, Connection conn, String strIdSAP) throws CenBusinessRuleException, SQLException, BusinessRuleException, GcgcCorruptedRegisterException{
    int intNumFuels = 0;
    CencmbPeriodFuelVig pCencmbPeriodFuelVig = null;
    CencmbConsumosOpe pCencmbConsumosOpe = null;
    CenbdtCombustible pCenbdtCombustible = null;
    CenbdeElementos pCenbdeElementos = null;
    boolean booDelete = false;
    
    //Recorremos los combustibles que debe de tener el grupo
    if (listFuels != null){
      intNumFuels = listFuels.size();
      for (int i=0; i < intNumFuels; i++){
        pCencmbPeriodFuelVig = (CencmbPeriodFuelVig) listFuels.get(i);
        //Borramos el consumo anterior
        booDelete = CenCmbIntTibcoGeodeModCanCon.deleteOldConsumo(loId1, conn);
        //Insertamos Cabecera
        pCencmbConsumosOpe = new CencmbConsumosOpe();
        pCencmbConsumosOpe.setId1(loId1);
        pCencmbConsumosOpe.setFecha(new java.sql.Date(dateConsumption.getTime()));
        pCenbdeElementos = CenTibSearchElementsHelper.searchElementByCodInventario(conn, strCodInventory, strIdSAP);
        pCencmbConsumosOpe.setIdSecuencialElementos(pCenbdeElementos.getIdSecuencialElementos());
        // FUEL_USE holds the fuel number as text. A non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        pCencmbConsumosOpe.setNCombustible(Long.parseLong(pCencmbPeriodFuelVig.getFuelUse()));
        // In this variant every fuel valid for the group is stored with quantity 0 and the
        // production utilization code.
        pCencmbConsumosOpe.setCantidad(0);
        pCencmbConsumosOpe.setCodUtilizacion(CenCmbShared.getGlobalCteString(conn, "CMB_cod_consum_utiliz_prod", null));
        pCencmbConsumosOpe.newId(conn);
        pCencmbConsumosOpe.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
        pCencmbConsumosOpe.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
        pCencmbConsumosOpe.setUpdateUser(_USER);
        pCencmbConsumosOpe.setUpdateProgram(_CLASS_NAME);
        pCencmbConsumosOpe.insert(conn);
      
        //Obtenemos el subtipo de combustible
        pCenbdtCombustible = CenbdtCombustible.read(conn, pCencmbConsumosOpe.getNCombustible());
        // The zero PCI and zero sulphur parameters are written only when the fuel row exists.
        // Otherwise the header is kept without parameter rows.
        if (pCenbdtCombustible != null){
          //Rellenamos con Pci a 0
          insertParams(pCencmbConsumosOpe.getNCombustible(), pCenbdtCombustible.getNSubtipoCombustible(), pCencmbConsumosOpe.getIdConsumo(), 0, true, conn);
          //Rellenamos con el Azufre a 0
          insertParams(pCencmbConsumosOpe.getNCombustible(), pCenbdtCombustible.getNSubtipoCombustible(), pCencmbConsumosOpe.getIdConsumo(), 0, false, conn);
        }
      }
    }
  }
  
  
    

  /**
   * Inserta la tabla hija de Test de Calidad
   */
  public static void insertParams(long loNFuel, long loNSubtype, long loIdConsumption, double doValue, boolean boPCI, Connection conn) throws SQLException, BusinessRuleException{
    long loCodParameter = 0;
    String strWhere = null;
    List listTests = null;
    CencmbTestCalidadOpe pCencmbTestCalidadOpe = null;
    CenbdtSubtipoCombustible pCenbdtSubtipo = null;
    
    if (boPCI){
      strWhere = "N_SUBTIPO_COMBUSTIBLE = " + loNSubtype;
      pCenbdtSubtipo = CenbdtSubtipoCombustible.read(conn, loNSubtype);
      if (pCenbdtSubtipo != null){
        //buscamos cual es el parametro
        if (pCenbdtSubtipo.getNTipoCombustible() == CenCmbShared.getGlobalCteLong(conn,"CMB_tipo_combus_gaseoso", null)){
          loCodParameter = CenCmbShared.getGlobalCteLong(conn,"CMB_cod_medida_PCI_Gas", null);
        }else{
          loCodParameter = CenCmbShared.getGlobalCteLong(conn,"CMB_cod_medida_PCI_Resto", null);
        }
      }else{
        loCodParameter = CenCmbShared.getGlobalCteLong(conn,"CMB_cod_medida_PCI_Resto", null);
      }
    }else{
      loCodParameter = CenCmbShared.getGlobalCteLong(conn,"CMB_cod_medida_azufre", null);
    }
    strWhere = "N_COMBUSTIBLE = " + loNFuel + " AND COD_PARAMETRO = " + loCodParameter;
    listTests = CencmbTestCalidadOpe.search(conn, strWhere, null);
    // The first existing quality test for this fuel and parameter is reused. A new one is created
    // only when none exists, so repeated calls attach values to the same test container.
    if (listTests != null && listTests.size() > 0){
      pCencmbTestCalidadOpe = (CencmbTestCalidadOpe)listTests.get(0);
    }else{
      //se crea el contenedor de Test de calidad
      pCencmbTestCalidadOpe = CenCmbIntTibcoGeodeHelper.insertTestCalidadOpe(loNFuel, loCodParameter, conn);
    } 
    CenCmbIntTibcoGeodeHelper.insertConsusmosParamOpe(loIdConsumption, pCencmbTestCalidadOpe.getIdTestCalidadOpe(), doValue, conn);
  }


  /**
   * Obtenemos los combustibles validos en la fecha de medición.
   * @param strCodInventory
   * @param dateConsumption
   * @param conn
   * @param strIdSAP
   * @return
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  public static List getFuels(String strCodInventory, Date dateConsumption, Connection conn, String strIdSAP) throws CenBusinessRuleException, SQLException{
    CenbdeElementos pCenbdeElementos = null;
    List listResult = null;
    String strWhere = null;
    Date dateFuel = null;
    SimpleDateFormat dateFormat = null;
    
    pCenbdeElementos = CenTibSearchElementsHelper.searchElementByCodInventario(conn, strCodInventory, strIdSAP); 
    dateFuel = dateConsumption;
    
    //Buscamos los combustibles que tengan el dia en el periodo de fecha
    dateFormat = new SimpleDateFormat(_FORMAT_DATE);
    // Both date bounds are inclusive, and a null END_DATE means the period is still open. The Java
    // pattern and the SQL mask must describe the same layout, or TO_DATE will misread the value.
    strWhere = "ID_SECUENCIAL_ELEMENTOS = " + pCenbdeElementos.getIdSecuencialElementos() + 
    		   " AND INI_DATE <= TO_DATE ('" + dateFormat.format(dateFuel) + "','" + _FORMAT_DATE_SQL + "')" +
               " AND ( END_DATE >= TO_DATE ('" + dateFormat.format(dateFuel) + "','" + _FORMAT_DATE_SQL + "')"  +
               " OR END_DATE IS NULL ) ";
    
    //Obtenemos los combustibles que SOLO se utilizan para produccion
    String strWhereAux = null;
    strWhereAux = strWhere;
    strWhereAux += " AND UTILIZATION = '1'"; 
    listResult = CencmbPeriodFuelVig.search(conn, strWhereAux, null);
    // The preference order is production fuels (UTILIZATION '1'), then auxiliary fuels ('3'), then
    // every fuel valid on that day. A later search runs only when the earlier one returns nothing.
    if (listResult.size() == 0){
      //Obtenemos los combustibles que SOLO se utilizan Auxiliares (en Geode Genere)
      strWhereAux = strWhere;
      strWhereAux += " AND UTILIZATION = '3'"; 
      listResult = CencmbPeriodFuelVig.search(conn, strWhereAux, null);
      if (listResult.size() == 0){
        //En esta caso volvemos a obtenemos todos
        listResult = CencmbPeriodFuelVig.search(conn, strWhere, null);
      }
    }
    return listResult;
  }

  /**
   * Comprueba la Energía Bruta de Producción (MWh).
   * Si no existe la medicion diaria (ni la mensual si es dia 1) deja KO-4 en el mensaje.
   * 
   * @param strCodInventory
   * @param dateStart
   * @param conn
   * @param strMessage
   * @param strIdSAP
   * @return
   * @throws CenBusinessRuleException
   * @throws SQLException
   * @throws BusinessRuleException
   */
  public static boolean checkBlockGrossEnergyPer(String strCodInventory, Date dateStart, Connection conn, StringBuffer strMessage, String strIdSAP) throws CenBusinessRuleException, SQLException, BusinessRuleException{
    List listCheck = null;
    boolean booResult = true;
    Boolean booExist = null;
    Calendar calDate = null;
    
    listCheck = new ArrayList(1);
    //Insertamos OK antes de comenzar a mirar
    strMessage.append(getOk());
    
    //Obtenemos energia Diaria
    booResult = CenCmbIntTibcoGeodeHelper.checkBlockGrossEnergyDaily(strCodInventory, dateStart, conn, listCheck, strIdSAP);
    booExist = (Boolean) listCheck.get(0);
    //Comprobamos si existe la diaria
    if (!booExist){
      //Si no se ha obtenido la diaria comprobamos si es dia 1
      calDate = Calendar.getInstance();
      calDate.setTime(dateStart);
      if (calDate.get(Calendar.DAY_OF_MONTH) == 1){
        listCheck = new ArrayList(1);
        //Obtenemos energia mensual
        booResult = CenCmbIntTibcoGeodeHelper.checkBlockGrossEnergyMonthly(strCodInventory, dateStart, conn, listCheck, strIdSAP);
        booExist = (Boolean) listCheck.get(0);
        //Si no encuentra ninguna energia aplicamos regla para KO-4
        if (!booExist){
          strMessage.delete(0, strMessage.length());
          strMessage.append(getKo4());
          Log.getInstance().error("Error KO-4. Not Exist monthly measure");
        }
      }else{
        //Si no encuentra ninguna energia aplicamos regla para KO-4
        strMessage.delete(0, strMessage.length());
        strMessage.append(getKo4());
        Log.getInstance().error("Error KO-4. Not Exist daily measure");
      }
    }
    // The boolean returned is the helper's result and can differ from the message. Whether a
    // measurement existed is signalled only through the buffer.
    return booResult;
  }

  /**
   * Obtiene la Energía Bruta de Producción (MWh).
   * Si no existe la medicion diaria (ni la mensual si es dia 1) deja KO-4 en el mensaje.
   * 
   * @param strCodInventory
   * @param doDateStart
   * @param conn
   * @param strMessage
   * @param strIdSAP
   * @return
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  public static double getGrossEnergyPer(String strCodInventory, Date doDateStart, Connection conn, StringBuffer strMessage, String strIdSAP) throws CenBusinessRuleException, SQLException{
    List listCheck = null;
    double dooResult = 0;
    Boolean booExist = null;
    Calendar calDate = null;
    
    listCheck = new ArrayList(1);
    //Insertamos OK antes de comenzar a mirar
    strMessage.delete(0, strMessage.length());
    strMessage.append(getOk());
    
    //Obtenemos energia Diaria
    dooResult = CenCmbIntTibcoGeodeHelper.getGrossEnergyDaily(strCodInventory, doDateStart, conn, listCheck, strIdSAP);
    // The helper must put a Boolean at index 0 of listCheck. When that flag is false, the returned
    // energy is whatever the helper returned, and callers must rely on the message instead.
    booExist = (Boolean) listCheck.get(0);
    //Comprobamos si existe la diaria
    if (!booExist){
      //Si no se ha obtenido la diaria comprobamos si es dia 1
      calDate = Calendar.getInstance();
      calDate.setTime(doDateStart);
      // The monthly measurement is used only as a fallback on the first day of the month, taken in
      // the JVM default time zone. On any other day, a missing daily value gives KO-4.
      if (calDate.get(Calendar.DAY_OF_MONTH) == 1){
        listCheck = new ArrayList(1);
        //Obtenemos energia mensual
        dooResult = CenCmbIntTibcoGeodeHelper.getGrossEnergyMonthly(strCodInventory, doDateStart, conn, listCheck, strIdSAP);
        booExist = (Boolean) listCheck.get(0);
        //Si no encuentra ninguna energia aplicamos regla para KO-4
        if (!booExist){
          strMessage.delete(0, strMessage.length());
          strMessage.append(getKo4());
          Log.getInstance().error("Error KO-4. Not Exist monthly measure");
        }
      }else{
        //Si no encuentra ninguna energia aplicamos regla para KO-4
        strMessage.delete(0, strMessage.length());
        strMessage.append(getKo4());
        Log.getInstance().error("Error KO-4. Not Exist daily measure");
        
      }
    }
    return dooResult;
  }


  /**
   * Busca los consumos existentes con los mismos identificadores. 
   * Los recupera y los borra para poder recalcular
   * @param conn
   * @param tibInvioConsumiData
   * @param tibConsumiCombData
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public static void deleteConsumptions(Connection conn, CenTibGeodeInvioConsumiData tibInvioConsumiData, 
          CenTibGeodeInvioConsumiCombData tibConsumiCombData) throws SQLException, GcgcCorruptedRegisterException{
    
      long lId1 = 0;
      long lId2 = 0;
      List listResultConsum = null;
      List listResultConsumParam = null;
      String strWhere = null;
      long lIdConsumo = 0;
      
      CencmbConsumosOpe pCencmbConsumosOpe = null;
      CencmbConsumosParamOpe pConsumosParamOpe = null;

      lId1 = tibInvioConsumiData.getId1();
      lId2 = tibConsumiCombData.getId2();
      
      //Obtenemos cabeceras insertadas
      strWhere = "ID1 = " + lId1 + " AND ID2 = " + lId2;  
      listResultConsum  = CencmbConsumosOpe.search(conn, strWhere, "");
      if (listResultConsum != null && listResultConsum.size() > 0){
          //Borramos cada uno de ellos
          for(int k = 0; k < listResultConsum.size(); k++){
              pCencmbConsumosOpe = new CencmbConsumosOpe();
              pCencmbConsumosOpe = (CencmbConsumosOpe) listResultConsum.get(k);
              lIdConsumo = pCencmbConsumosOpe.getIdConsumo();
              //Obtenemos lineas pertenecientes a la cabecera seleccionada anteriormente
              strWhere = "ID_CONSUMO = " + lIdConsumo;
              listResultConsumParam = CencmbConsumosParamOpe.search(conn,strWhere,"");
              if (listResultConsumParam != null && listResultConsumParam.size() > 0){
                  //Borramos cada una de sus lineas hijas
                  for(int l = 0; l < listResultConsumParam.size(); l++){
                      pConsumosParamOpe = new CencmbConsumosParamOpe();
                      pConsumosParamOpe = (CencmbConsumosParamOpe) listResultConsumParam.get(l);
                      pConsumosParamOpe.delete(conn);  
                  }
              }
              //Borramos la cabecera
              pCencmbConsumosOpe.delete(conn);            
          }
      }  
  }
  
  
  /**
   * Caso especial de borrar cosnumos. Cuando no exista subtipo de combustible
   * @param conn
   * @param loId1
   * @param listFuels
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public static void deleteConsumptions(Connection conn, long loId1, List listFuels) throws SQLException, GcgcCorruptedRegisterException{
    long lId1 = 0;
    long lId2 = 0;
    List listResultConsum = null;
    List listResultConsumParam = null;
    String strWhere = null;
    long lIdConsumo = 0;
    
    CencmbConsumosOpe pCencmbConsumosOpe = null;
    CencmbConsumosParamOpe pConsumosParamOpe = null;

    //Datos de la interfaz GEODE
    CenTibGeodeInvioConsumiClassCombData tibConsumiClassCombData = null;
    CenTibGeodeInvioConsumiCombData tibConsumiCombData = null;
    
    lId2 = tibConsumiCombData.getId2();
    
    //Obtenemos cabeceras insertadas
    strWhere = "ID1 = " + loId1 + " AND ID2 = " + lId2;  
    listResultConsum  = CencmbConsumosOpe.search(conn, strWhere, "");
    if (listResultConsum != null && listResultConsum.size() > 0){
        //Borramos cada uno de ellos
        for(int k = 0; k < listResultConsum.size(); k++){
            pCencmbConsumosOpe = new CencmbConsumosOpe();
            pCencmbConsumosOpe = (CencmbConsumosOpe) listResultConsum.get(k);
            lIdConsumo = pCencmbConsumosOpe.getIdConsumo();
            //Obtenemos lineas pertenecientes a la cabecera seleccionada anteriormente
            strWhere = "ID_CONSUMO = " + lIdConsumo;
            listResultConsumParam = CencmbConsumosParamOpe.search(conn,strWhere,"");
            if (listResultConsumParam != null && listResultConsumParam.size() > 0){
                //Borramos cada una de sus lineas hijas
                for(int l = 0; l < listResultConsumParam.size(); l++){
                    pConsumosParamOpe = new CencmbConsumosParamOpe();
                    pConsumosParamOpe = (CencmbConsumosParamOpe) listResultConsumParam.get(l);
                    pConsumosParamOpe.delete(conn);  
                }
            }
            //Borramos la cabecera
            pCencmbConsumosOpe.delete(conn);            
        }
    }  
  }

  
  /**
   * Indica si se debe de insertar el valor de la medicion o no en Base de datos
   * Si esta en OK o WR indica que si; con KO-1 o KO-2 solo si booEE es cierto
   * En otro caso se informa que no se debe de insertar
   */
  public static boolean isOk(String strMessage, boolean booEE){
    boolean booResult = false;
    
    // Matches must be exact. KO-3, KO-4, KO-5 and any buffer holding more than one code always
    // give false.
    if (_OK.equals(strMessage) || _WR_1.equals(strMessage) || _WR_2.equals(strMessage)){
      booResult = true;
    }
    if ((_KO_1.equals(strMessage) || _KO_2.equals(strMessage)) && booEE){
      booResult = true;
    }
    
    return booResult;
  }


	/**
	 * @return the _COAL
	 */
	public static int getCoal() {
		return _COAL;
	}

	/**
	 * @return the _MIX
	 */
	public static int getMix() {
		return _MIX;
	}

	/**
	 * @return the _WITHOUT_CLASS
	 */
	public static int getWithOutClass() {
		return _WITHOUT_CLASS;
	}

	/**
	 * @return the _WITHOUT_COAL
	 */
	public static int getWithoutCoal() {
		return _WITHOUT_COAL;
	}

	/**
	 * @return the _ALL_INACTIVES
	 */
	public static int getAllInactives() {
		return _ALL_INACTIVES;
	}

	/**
	 * @return the _KO_1
	 */
	public static String getKo1() {
		return _KO_1;
	}

	/**
	 * @return the _KO_2
	 */
	public static String getKo2() {
		return _KO_2;
	}

	/**
	 * @return the _KO_3
	 */
	public static String getKo3() {
		return _KO_3;
	}

	/**
	 * @return the _KO_4
	 */
	public static String getKo4() {
		return _KO_4;
	}

	/**
	 * @return the _KO_5
	 */
	public static String getKo5() {
		return _KO_5;
	}

	/**
	 * @return the _OK
	 */
	public static String getOk() {
		return _OK;
	}

	/**
	 * @return the _WR_1
	 */
	public static String getWR1() {
		return _WR_1;
	}

	/**
	 * @return the _WR_2
	 */
	public static String getWR2() {
		return _WR_2;
	}

}
