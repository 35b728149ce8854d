package com.cydenex.ocen.interfaces.tibco.ejb;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanDatProdNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeNotificaBloccoNEData;
import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;
import javax.ejb.SessionBean;

/**
 * Session bean whose private static methods each pass one inbound message to a named interface
 * through CenBdiInterfaceLaunchHelper and return an int status. The status is the value the last
 * interface returns, -100 when that interface answers under an unexpected value name, or -500 when
 * any exception is caught.
 */
public class CenTibcoLibEjbBean implements SessionBean {
  /**
   * Runs TIBSINT130 on the inbound data, then always sends a reply through TIBPINT030, even when
   * the first call failed, so the sender gets an answer either way.
   */
  private static int receivedGeodeInvioAnagrafica(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibGeodeInvioAnagraficaData pData) throws BusinessRuleException
  {
    Log logInstance = null;
    String szInterfaceCode = null;
    
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    
    CenTibGeodeInvioAnagraficaNEData stDataResult = null;
    
    String szErrorPrincipal = null;
    int iError = 0;
    boolean bPrincipalResult = true;
    String szIdLog = new String("");
    
    try
    {
      logInstance = Log.getInstance();
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedGeodeInvioAnagrafica ");
      
      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);
      
      szInterfaceCode = "TIBSINT130";
      
      lstArguments.add(pData);
      
      lstArgumentsName.add("INVIO_ANAGRAFICA");
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: Datos de entrada introducidos en Work class");
      
      bPrincipalResult = true;
      try
      {
        // A BusinessRuleException or a null result does not stop the method. Either one only marks
        // the first call as failed, so that a KO reply is built below.
        lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
        if (lstResult == null)
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: La funcion principal no devuelve la estructura de vuelta (nulo) ";
          bPrincipalResult = false;
        }
      }
      catch (BusinessRuleException e)
      {
        bPrincipalResult = false;
        szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
        logInstance.trace(szErrorPrincipal);
      }
      
      if (bPrincipalResult)
      {
        // Position 5 of the result list holds the log id used for statistics. Position 0 holds the
        // values and position 1 their names, in the same order.
        szIdLog = (String) lstResult.get(5);
        
        // Only the first name is checked. The value at position 0 must be the reply object, or the
        // cast below throws and the method returns -500.
        if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("INVIO_ANAGRAFICA_V") == 0)
        {
          stDataResult = (com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioAnagraficaNEData) ((ArrayList) lstResult.get(0)).get(0);
          szErrorPrincipal = stDataResult.getCodExito();
          // The length check keeps substring(0, 2) from throwing on an empty or one-character
          // code. A null code throws here and the method returns -500. A code starting with "KO",
          // such as "KO" or "KO-xx", marks the statistic as failed; any other code leaves it as it
          // is. In both cases the reply is forwarded unchanged.
          if (szErrorPrincipal.length() > 1)
          {
            if (szErrorPrincipal.substring(0, 2).compareTo("KO") == 0)
            {
              CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
            }
          }
        }
        else
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: El nombre del valor a devolver no coincide con el esperado <INVIO_ANAGRAFICA_V> ";
          bPrincipalResult = false;
        }
      }
      
      if (!bPrincipalResult)
      {
        // Fallback reply for a failed first call: result code "KO" and class code "0000000", so
        // the reply interface still receives a complete object.
        stDataResult = new CenTibGeodeInvioAnagraficaNEData();
        stDataResult.setClassComb("0000000");
        stDataResult.setCodExito("KO");
        // szIdLog stays "" when the first call threw or returned null, because no log id exists
        // then. The statistic is updated here only when a name mismatch left a log id behind. The
        // "KO " prefix makes the stored message start with "KO", like the codes the interface
        // returns itself.
        if (szIdLog.length() > 0)
        {
          CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
        }
      }
      
      // Copies the inbound message id onto the reply in every path, so the reply can be matched to
      // its request.
      stDataResult.setIdMsg(pData.getIdMsg());
      
      // The lists are reused for the second call. They must be cleared, or the reply interface
      // would also receive the inbound data and its name.
      lstArguments.clear();
      lstArgumentsName.clear();
      
      szInterfaceCode = "TIBPINT030";
      lstArguments.add(stDataResult);
      
      lstArgumentsName.add("INVIO_ANAGRAFICA_NE");
      
      // This call is outside the inner try. Any exception, or a null result, goes to the outer
      // catch and gives -500.
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
      if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("INVIO_ANAGRAFICA_NE_V") == 0)
      {
        iError = ((Integer) ((ArrayList) lstResult.get(0)).get(0)).intValue();
      }
      else
      {
        // -100 means the reply interface answered under a name other than INVIO_ANAGRAFICA_NE_V.
        iError = -100;
      }
      
      try
      {
        // Commit once, after both calls, so their work is saved together. A failed commit is only
        // logged, and the status computed above is still returned.
        stHeader.getConn().commit();
      }
      catch (SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: Error al realizar el commit [" + e.toString() + "]");
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: El resultado es " + new Integer(iError).toString());
      
    }
    catch (Exception e)
    {
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeInvioAnagrafica: Capturando la excepcion " + e.toString());
      e.printStackTrace();
      // Every exception caught here, including one from a null or wrongly shaped result list,
      // becomes -500. It is not rethrown, even though the method declares BusinessRuleException.
      iError = -500;
    }
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedGeodeInvioAnagrafica ");
    
    return iError;
  }

  /**
   * Same flow as receivedGeodeInvioAnagrafica, using TIBSINT131 and reply interface TIBPINT031.
   * The fallback reply carries only the "KO" code.
   */
  private static int receivedGeodeAssocGrupComb(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibGeodeAssocGrupCombData pData) throws BusinessRuleException
  {
    Log logInstance = null;
    String szInterfaceCode = null;
    
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    
    CenTibGeodeAssocGrupCombNEData stDataResult = null;
    
    String szErrorPrincipal = null;
    int iError = 0;
    boolean bPrincipalResult = true;
    String szIdLog = new String("");
    
    try
    {
      logInstance = Log.getInstance();
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedGeodeAssocGrupComb ");
      
      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);
      
      szInterfaceCode = "TIBSINT131";
      
      lstArguments.add(pData);
      
      lstArgumentsName.add("ASSOC_GRUPCOMB");
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: Datos de entrada introducidos en Work class");
      
      bPrincipalResult = true;
      try
      {
        lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
        if (lstResult == null)
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: La funcion principal no devuelve la estructura de vuelta (nulo) ";
          bPrincipalResult = false;
        }
      }
      catch (BusinessRuleException e)
      {
        bPrincipalResult = false;
        szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
        logInstance.trace(szErrorPrincipal);
      }
      
      if (bPrincipalResult)
      {
        szIdLog = (String) lstResult.get(5);
        
        if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("ASSOC_GRUPCOMB_V") == 0)
        {
          stDataResult = (com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeAssocGrupCombNEData) ((ArrayList) lstResult.get(0)).get(0);
          szErrorPrincipal = stDataResult.getCodExito();
          if (szErrorPrincipal.length() > 1)
          {
            if (szErrorPrincipal.substring(0, 2).compareTo("KO") == 0)
            {
              CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
            }
          }
        }
        else
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: El nombre del valor a devolver no coincide con el esperado <ASSOC_GRUPCOMB_V> ";
          bPrincipalResult = false;
        }
      }
      
      if (!bPrincipalResult)
      {
        stDataResult = new CenTibGeodeAssocGrupCombNEData();
        stDataResult.setCodExito("KO");
        if (szIdLog.length() > 0)
        {
          CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
        }
      }
      
      stDataResult.setIdMsg(pData.getIdMsg());
      
      lstArguments.clear();
      lstArgumentsName.clear();
      
      szInterfaceCode = "TIBPINT031";
      lstArguments.add(stDataResult);
      
      lstArgumentsName.add("ASSOC_GRUPCOMB_NE");
      
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
      if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("ASSOC_GRUPCOMB_NE_V") == 0)
      {
        iError = ((Integer) ((ArrayList) lstResult.get(0)).get(0)).intValue();
      }
      else
      {
        iError = -100;
      }
      
      try
      {
        stHeader.getConn().commit();
      }
      catch (SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: Error al realizar el commit [" + e.toString() + "]");
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: El resultado es " + new Integer(iError).toString());
      
    }
    catch (Exception e)
    {
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeAssocGrupComb: Capturando la excepcion " + e.toString());
      e.printStackTrace();
      iError = -500;
    }
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedGeodeAssocGrupComb ");
    
    return iError;
  }

  /**
   * One-step variant with no reply interface: the status is the value TIBSINT133 returns. The KO
   * check reads the result text from the inbound data, not from the interface's result.
   */
  private static int receivedNoticeGeodeModCanDat(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibGeodeModCanDatProdNEData pData) throws BusinessRuleException
  {
    Log logInstance = null;
    String szInterfaceCode = null;
    
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    
    String szErrorPrincipal = null;
    int iError = 0;
    
    try
    {
      logInstance = Log.getInstance();
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedNoticeGeodeModCanDat ");
      
      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);
      
      szInterfaceCode = "TIBSINT133";
      
      lstArguments.add(pData);
      
      lstArgumentsName.add("MODCANDAT_NE");
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeModCanDat: Datos de entrada introducidos en Work class");
      
      // The result is not checked for null. A null result throws on the next line and the method
      // returns -500.
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
      if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("MODCANDAT_NE_V") == 0)
      {
        iError = ((Integer) ((ArrayList) lstResult.get(0)).get(0)).intValue();
        // This method reads getDesExito where the others read getCodExito. A null value throws and
        // the method returns -500.
        szErrorPrincipal = pData.getDesExito();
        if (szErrorPrincipal.length() > 1)
        {
          if (szErrorPrincipal.substring(0, 2).compareTo("KO") == 0)
          {
            // The log id is read straight from position 5, since a result list always exists when
            // this line runs.
            CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, (String) lstResult.get(5), false, szErrorPrincipal);
          }
        }
      }
      else
      {
        iError = -100;
      }
      
      try
      {
        stHeader.getConn().commit();
      }
      catch (SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeModCanDat: Error al realizar el commit [" + e.toString() + "]");
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeModCanDat: El resultado es " + new Integer(iError).toString());
      
    }
    catch (Exception e)
    {
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeModCanDat: Capturando la excepcion " + e.toString());
      e.printStackTrace();
      iError = -500;
    }
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedNoticeGeodeModCanDat ");
    
    return iError;
  }

  /**
   * One-step variant like receivedNoticeGeodeModCanDat, using TIBSINT134. The KO check uses the
   * code carried by the inbound data.
   */
  private static int receivedNoticeGeodeNotificaBlocco(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibGeodeNotificaBloccoNEData pData) throws BusinessRuleException
  {
    Log logInstance = null;
    String szInterfaceCode = null;
    
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    
    String szErrorPrincipal = null;
    int iError = 0;
    
    try
    {
      logInstance = Log.getInstance();
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedNoticeGeodeNotificaBlocco ");
      
      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);
      
      szInterfaceCode = "TIBSINT134";
      
      lstArguments.add(pData);
      
      lstArgumentsName.add("NOTIFICA_BLOCCO_NE");
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeNotificaBlocco: Datos de entrada introducidos en Work class");
      
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
      if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("NOTIFICA_BLOCCO_NE_V") == 0)
      {
        iError = ((Integer) ((ArrayList) lstResult.get(0)).get(0)).intValue();
        szErrorPrincipal = pData.getCodExito();
        if (szErrorPrincipal.length() > 1)
        {
          if (szErrorPrincipal.substring(0, 2).compareTo("KO") == 0)
          {
            CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, (String) lstResult.get(5), false, szErrorPrincipal);
          }
        }
      }
      else
      {
        iError = -100;
      }
      
      try
      {
        stHeader.getConn().commit();
      }
      catch (SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeNotificaBlocco: Error al realizar el commit [" + e.toString() + "]");
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeNotificaBlocco: El resultado es " + new Integer(iError).toString());
      
    }
    catch (Exception e)
    {
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedNoticeGeodeNotificaBlocco: Capturando la excepcion " + e.toString());
      e.printStackTrace();
      iError = -500;
    }
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedNoticeGeodeNotificaBlocco ");
    
    return iError;
  }

  /**
   * Same flow as receivedGeodeInvioAnagrafica, using TIBSINT135 and reply interface TIBPINT035.
   */
  private static int receivedGeodeModCanCon(CenRqHeaderData stHeader, ResourceBundle errorBundle, CenTibGeodeModCanConData pData) throws BusinessRuleException
  {
    Log logInstance = null;
    String szInterfaceCode = null;
    
    ArrayList lstArguments = null;
    ArrayList lstArgumentsName = null;
    ArrayList lstResult = null;
    
    CenTibGeodeModCanConNEData stDataResult = null;
    
    String szErrorPrincipal = null;
    int iError = 0;
    boolean bPrincipalResult = true;
    String szIdLog = new String("");
    
    try
    {
      logInstance = Log.getInstance();
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio funcion receivedGeodeModCanCon ");
      
      lstArguments = new ArrayList(1);
      lstArgumentsName = new ArrayList(1);
      
      szInterfaceCode = "TIBSINT135";
      
      lstArguments.add(pData);
      
      lstArgumentsName.add("MODCAN_CONSUMI");
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: Datos de entrada introducidos en Work class");
      
      bPrincipalResult = true;
      try
      {
        lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
        if (lstResult == null)
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: La funcion principal no devuelve la estructura de vuelta (nulo) ";
          bPrincipalResult = false;
        }
      }
      catch (BusinessRuleException e)
      {
        bPrincipalResult = false;
        szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: Capturando la excepcion de la llamada a la interfaz principal " + e.toString();
        logInstance.trace(szErrorPrincipal);
      }
      
      if (bPrincipalResult)
      {
        szIdLog = (String) lstResult.get(5);
        
        if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("MODCAN_CONSUMI_V") == 0)
        {
          stDataResult = (com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeModCanConNEData) ((ArrayList) lstResult.get(0)).get(0);
          // The received reply is checked by its code field, but the fallback below writes "KO"
          // into the description field instead.
          szErrorPrincipal = stDataResult.getCodExito();
          if (szErrorPrincipal.length() > 1)
          {
            if (szErrorPrincipal.substring(0, 2).compareTo("KO") == 0)
            {
              CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, szErrorPrincipal);
            }
          }
        }
        else
        {
          szErrorPrincipal = "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: El nombre del valor a devolver no coincide con el esperado <MODCAN_CONSUMI_V> ";
          bPrincipalResult = false;
        }
      }
      
      if (!bPrincipalResult)
      {
        // Fallback reply: description "KO" and Id1 set to 0, so the reply interface still receives
        // a complete object.
        stDataResult = new CenTibGeodeModCanConNEData();
        stDataResult.setDesExito("KO");
        stDataResult.setId1(0L);
        if (szIdLog.length() > 0)
        {
          CenBdiInterfaceLaunchHelper.modifyStatisticData(stHeader, szIdLog, false, "KO " + szErrorPrincipal);
        }
      }
      
      stDataResult.setIdMsg(pData.getIdMsg());
      
      lstArguments.clear();
      lstArgumentsName.clear();
      
      szInterfaceCode = "TIBPINT035";
      lstArguments.add(stDataResult);
      
      lstArgumentsName.add("MODCAN_CONSUMI_NE");
      
      lstResult = CenBdiInterfaceLaunchHelper.launchInterfaceByName(stHeader, szInterfaceCode, lstArguments, lstArgumentsName);
      if (((String) ((ArrayList) lstResult.get(1)).get(0)).compareTo("MODCAN_CONSUMI_NE_V") == 0)
      {
        iError = ((Integer) ((ArrayList) lstResult.get(0)).get(0)).intValue();
      }
      else
      {
        iError = -100;
      }
      
      try
      {
        stHeader.getConn().commit();
      }
      catch (SQLException e)
      {
        logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: Error al realizar el commit [" + e.toString() + "]");
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: El resultado es " + new Integer(iError).toString());
      
    }
    catch (Exception e)
    {
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: receivedGeodeModCanCon: Capturando la excepcion " + e.toString());
      e.printStackTrace();
      iError = -500;
    }
    
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION receivedGeodeModCanCon ");
    
    return iError;
  }
}
