/*
 * Builds the result of a file send: a single Notifications node whose one String field holds the
 * estimated-time notification. The outer structure registers one Notifications prototype, and
 * setNotifications stores a Notifications built by the caller in that slot. Both setters write the
 * value first and then call the matching update method on the same definition slot.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure2;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interfaz del Resultado.
 */
public interface ICenBdiSendFilesResult
                    extends Result, IValidable
{

  /** Cambia la informacion. */
  void     setNotifications(Notifications myNotifications) throws InvalidResult;

  //@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class __CenBdiSendFiles__ extends ExchangeStructure2
{
  protected __CenBdiSendFiles__(String strName, boolean bRepeatable,
      boolean bMandatory)
  {
    super(strName, bRepeatable, bMandatory);
    ExchangeStructure[] temp = {(Notifications) new Notifications()};

    nInitialComplexDefinition = appendComplexDefinitions(temp);
  }
  public __CenBdiSendFiles__()
  {
    this("CenBdiSendFiles", false, false);
    writeArranger(new StructureArrangerNudeImpl2(this));
  }
  private int nInitialComplexDefinition;

  //@isfpp.javablock{structureDefinition}
  /** Notifications: Notificaciones */
  public void setNotifications(Notifications myNotifications)
      throws InvalidResult
  {
    // Passes the caller's object to writeOnlyInstance on the write view of slot offset+0.
    // updateComplexStructure then runs on the definition at that same offset, after the write.
    readFinalStructureForWrite(nInitialComplexDefinition+0)
          .writeOnlyInstance(myNotifications);
    updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
  }


}

//@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class Notifications extends ExchangeStructure2
{
  protected Notifications(String strName, boolean bRepeatable, boolean bMandatory)
  {
    super(strName, bRepeatable, bMandatory);
    ExchangeVariable[] temp = {new ExchangeVariable_String("notif_estimated_time","Notificacion del tiempo estimado para calculo de consumos previstos.")};

    nInitialSimpleDefinition = appendSimpleDefinitions(temp);
  }
  public Notifications()
  {
    this("Notifications", false, false);
    writeArranger(new StructureArrangerNudeImpl2(this));
  }
  private int nInitialSimpleDefinition;

  //@isfpp.javablock{structureDefinition}
  /** notif_estimated_time: Notificacion del tiempo estimado para calculo de consumos previstos. */
  public void setNotifEstimatedTime(String myNotifEstimatedTime)
      throws InvalidResult
  {
    // The String is stored as given, with no conversion. The update that follows uses the same
    // simple-definition slot, offset+0.
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],
       myNotifEstimatedTime);
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
  }


}


}
