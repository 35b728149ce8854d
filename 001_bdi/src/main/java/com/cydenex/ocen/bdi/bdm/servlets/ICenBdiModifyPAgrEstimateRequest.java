/*
 * Describes a request that carries a repeatable list of Modify_PAgrEstimate entries. Each entry
 * holds a session code, a table code, grouping and measure codes, an optimistic lock value and a
 * row count. The outer structure registers one ModifyPAgrEstimate prototype as its only complex
 * definition and keeps the offset returned for it. Its count and indexed getters read instances
 * through that offset. Each ModifyPAgrEstimate registers its six variables in a fixed order and
 * reads them back by offset plus position, so the array order and the getter indexes must change
 * together.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interfaz de la Peticion.
 */
public interface ICenBdiModifyPAgrEstimateRequest
                    extends Request, IValidable
{

  /** Acceso a la información. */
  int getModifyPAgrEstimateCount() throws InvalidRequest;

  /** Acceso a la información. */
  ModifyPAgrEstimate     getModifyPAgrEstimate(int index) throws InvalidRequest;

  //@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class __CenBdiModifyPAgrEstimate__ extends ExchangeStructure
{
  protected __CenBdiModifyPAgrEstimate__(String strName, boolean bMandatory,
      boolean bRepeatable)
  {
    // The superclass receives the flags as (repeatable, mandatory), which is the reverse of this
    // constructor's parameter order; the public constructor passes false for both.
    super(strName, bRepeatable, bMandatory);
    ExchangeStructure[] temp = {(ModifyPAgrEstimate) new ModifyPAgrEstimate()};

    // The returned value is the slot where this prototype lands among the complex definitions.
    // Every accessor below adds 0 to it because ModifyPAgrEstimate is the first and only entry of
    // temp.
    nInitialComplexDefinition = appendComplexDefinitions(temp);
  }
  public __CenBdiModifyPAgrEstimate__()
  {
    this("CenBdiModifyPAgrEstimate", false, false);
    // The arranger is attached only after the delegated constructor has appended the definitions.
    writeArranger(new StructureArrangerNudeImpl(this));
  }
  private int nInitialComplexDefinition;

  //@isfpp.javablock{structureDefinition}
  /** ModifyPAgrEstimate: Modificar PAgr_Estimate */
  public int getModifyPAgrEstimateCount() throws InvalidRequest
  {
    // Number of ModifyPAgrEstimate instances in the request; getModifyPAgrEstimate takes an index
    // into the same instance list.
    return readFinalStructureForRead(nInitialComplexDefinition+0)
            .readInstanceCount();
  }
  public ModifyPAgrEstimate getModifyPAgrEstimate(int index)
      throws InvalidRequest
  {
    return (ModifyPAgrEstimate) readFinalStructureForRead(nInitialComplexDefinition+0)
            .readInstance(index);
  }


}

//@isfpp.javablock{exchangeStructureDefinitions}

/** Definición de la interfaz de la estructura */
class ModifyPAgrEstimate extends ExchangeStructure
{
  protected ModifyPAgrEstimate(String strName, boolean bMandatory, boolean bRepeatable)
  {
    super(strName, bRepeatable, bMandatory);
    // Each field's position in this array fixes its index: Cod_Session 0, Cod_Table 1, Cod_Agr 2,
    // Cod_Measure 3, Optimist_Lock 4, N_Rows 5. Every variable here gets the extra true argument,
    // and Cod_Table is the only String.
    ExchangeVariable[] temp = {new ExchangeVariable_Long("Cod_Session","Código de la sesión que hay que eliminar",
                                                         true),
                               new ExchangeVariable_String("Cod_Table","Codigo de la tabla particionada que contiene las mediciones",
                                                         true),
                               new ExchangeVariable_Long("Cod_Agr","Código de agrupaciones de medidas",
                                                         true),
                               new ExchangeVariable_Long("Cod_Measure","Código de medidas",
                                                         true),
                               new ExchangeVariable_Long("Optimist_Lock","",
                                                         true),
                               new ExchangeVariable_Long("N_Rows","Numero de filas previsto",
                                                         true)};

    nInitialSimpleDefinition = appendSimpleDefinitions(temp);
  }
  public ModifyPAgrEstimate()
  {
    // Passes true for both flags, so the same value reaches both positions of the superclass call.
    this("Modify_PAgrEstimate", true, true);
    writeArranger(new StructureArrangerNudeImpl(this));
  }
  private int nInitialSimpleDefinition;

  //@isfpp.javablock{structureDefinition}
  /** Cod_Session: Código de la sesión que hay que eliminar */
  public long getCodSession() throws InvalidRequest
  {
    // Long fields are read with true as the second argument and unboxed with longValue. The String
    // field below is read with false and returned as it comes back, so it can be null where a long
    // getter cannot.
    return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],true)).longValue();
  }
  /** Cod_Table: Codigo de la tabla particionada que contiene las mediciones */
  public String getCodTable() throws InvalidRequest
  {
    // Cod_Table is at position 1 of the definition array, so with an offset of k this reads
    // simpleDefinitions[k+1].
    return ((String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false));
  }
  /** Cod_Agr: Código de agrupaciones de medidas */
  public long getCodAgr() throws InvalidRequest
  {
    return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],true)).longValue();
  }
  /** Cod_Measure: Código de medidas */
  public long getCodMeasure() throws InvalidRequest
  {
    return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],true)).longValue();
  }
  /** Optimist_Lock: */
  public long getOptimistLock() throws InvalidRequest
  {
    return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],true)).longValue();
  }
  /** N_Rows: Numero de filas previsto */
  public long getNRows() throws InvalidRequest
  {
    return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],true)).longValue();
  }


}


}
