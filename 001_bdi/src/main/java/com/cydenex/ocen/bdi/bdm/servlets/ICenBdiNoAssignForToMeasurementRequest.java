/*
 * Describes a request that removes a formula assignment from a measure. It holds a repeatable
 * No_Assign_For_Measurement list whose entries carry the measure code, the formula code, and the
 * start and end dates of the assignment. The outer structure registers one NoAssignForMeasurement
 * prototype and reads instances by index through the offset it got back. Each entry reads its four
 * fields by offset plus array position: the two codes as unboxed longs and the two dates as
 * java.util.Date values that may be null. The outer class keeps a static Session shared by all its
 * instances.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Interfaz de la Peticion.
 */
public interface ICenBdiNoAssignForToMeasurementRequest
                    extends Request, IValidable
{

  /** Acceso a la información. */
  int getNoAssignForMeasurementCount() throws InvalidRequest;

  /** Acceso a la información. */
  NoAssignForMeasurement getNoAssignForMeasurement(int index) throws InvalidRequest;
  /** Comprueba si existe el nodo */
  boolean  existsNoAssignForMeasurement();

  //@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class __CenBdiNoAssignForToMeasurement__ extends ExchangeStructure3
{
  protected __CenBdiNoAssignForToMeasurement__(String strName, boolean bRepeatable, boolean bMandatory)
  {
    super(strName, bRepeatable, bMandatory);
    // This is the only complex definition, so every list accessor below uses offset+0.
    ExchangeStructure[] temp = {(NoAssignForMeasurement) new NoAssignForMeasurement()};

    nInitialComplexDefinition = appendComplexDefinitions(temp);
  }
  public __CenBdiNoAssignForToMeasurement__()
  {
    this("CenBdiNoAssignForToMeasurement", false, false);
    writeArranger(new StructureArrangerNudeImpl2(this));
  }
  private int nInitialComplexDefinition;

  //@isfpp.javablock{structureDefinition}
  // Session estatica compartida por todas las instancias

  static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };

  /** Cambia la session compartida */
  void writeSession(Session s)
  {
    // Assigns the static field, so the change is seen by every __CenBdiNoAssignForToMeasurement__
    // instance.
    SESSION = s;
  }
  /** Lee la session compartida */
  Session readSession()
  {
    return SESSION;
  }
  /** No_Assign_For_Measurement: Desasociar formula a medida */
  public int getNoAssignForMeasurementCount() throws InvalidRequest
  {
    // Count of list entries; getNoAssignForMeasurement takes an index into the same instance list.
    return readFinalStructureForRead(nInitialComplexDefinition+0)
            .readInstanceCount();
  }
  public NoAssignForMeasurement getNoAssignForMeasurement(int index)
      throws InvalidRequest
  {
    return (NoAssignForMeasurement) readFinalStructureForRead(nInitialComplexDefinition+0)
            .readInstance(index);
  }
  public boolean existsNoAssignForMeasurement()
  {
    try {
      // Gives false for an empty list as well as for an InvalidRequest raised during the count.
      return getNoAssignForMeasurementCount() > 0;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }


}

//@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class NoAssignForMeasurement extends ExchangeStructure3
{
  protected NoAssignForMeasurement(String strName, boolean bRepeatable, boolean bMandatory)
  {
    super(strName, bRepeatable, bMandatory);
    // Positions are Cod_Measurement 0, Cod_Formula 1, Fecha_Desde 2 and Fecha_Hasta 3. All four
    // are built with the extra true argument.
    ExchangeVariable[] temp = {new ExchangeVariable_Long("Cod_Measurement","Código de la medida a la que se va ha desasignar una fórmula",
                                                         true),
                               new ExchangeVariable_Long("Cod_Formula","Código de la formula que se va ha desasignar a la medida",
                                                         true),
                               new ExchangeVariable_DateTime("Fecha_Desde","Fecha desde la que era válida la asignacion",
                                                         true),
                               new ExchangeVariable_DateTime("Fecha_Hasta","Fecha hasta la que era válida la asignacion",
                                                         true)};

    nInitialSimpleDefinition = appendSimpleDefinitions(temp);
  }
  public NoAssignForMeasurement()
  {
    // Both flags are true, so the superclass gets repeatable and mandatory both set.
    this("No_Assign_For_Measurement", true, true);
    writeArranger(new StructureArrangerNudeImpl2(this));
  }
  private int nInitialSimpleDefinition;

  //@isfpp.javablock{structureDefinition}
  /** Cod_Measurement: Código de la medida a la que se va ha desasignar una fórmula */
  public long getCodMeasurement() throws InvalidRequest
  {
    // Unboxes the Long that is read, so the method never returns null. existsCodMeasurement
    // therefore only checks that the read does not throw InvalidRequest.
    return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true)).longValue();
  }
  public boolean existsCodMeasurement()
  {
    try {
      getCodMeasurement();
      return true;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }
  /** Cod_Formula: Código de la formula que se va ha desasignar a la medida */
  public long getCodFormula() throws InvalidRequest
  {
    return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],true)).longValue();
  }
  public boolean existsCodFormula()
  {
    try {
      getCodFormula();
      return true;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }
  /** Fecha_Desde: Fecha desde la que era válida la asignacion */
  public Date     getFechaDesde() throws InvalidRequest
  {
    // Date fields are read with false as the second argument and returned without conversion;
    // existsFechaDesde treats a null here as absent.
    return ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
  }
  public boolean existsFechaDesde()
  {
    try {
      return getFechaDesde() != null;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }
  /** Fecha_Hasta: Fecha hasta la que era válida la asignacion */
  public Date     getFechaHasta() throws InvalidRequest
  {
    // Position 3 of the array, the end of the validity interval, read the same way as Fecha_Desde.
    return ((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
  }
  public boolean existsFechaHasta()
  {
    try {
      return getFechaHasta() != null;
    }
    catch (InvalidRequest ir) {
      return false;
    }
  }


}


}
